// Stand-in for AndEngine's IBitmapTextureAtlasSource: an empty marker type.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
