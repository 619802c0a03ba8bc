// Stand-in for AndEngine's ITextureRegion: a size and the texture it lives in.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {

	float getWidth();

	float getHeight();

	ITexture getTexture();
}
