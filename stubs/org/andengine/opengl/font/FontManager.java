// Stand-in for AndEngine's FontManager: an empty handle, manages nothing.
package org.andengine.opengl.font;

public class FontManager {
}
