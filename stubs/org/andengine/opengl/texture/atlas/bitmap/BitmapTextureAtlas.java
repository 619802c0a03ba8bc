// Stand-in for AndEngine's BitmapTextureAtlas: only used as a type argument, holds nothing.
package org.andengine.opengl.texture.atlas.bitmap;

public class BitmapTextureAtlas {
}
