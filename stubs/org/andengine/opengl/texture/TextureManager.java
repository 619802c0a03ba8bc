// Stand-in for AndEngine's TextureManager: an empty handle, manages nothing.
package org.andengine.opengl.texture;

public class TextureManager {
}
