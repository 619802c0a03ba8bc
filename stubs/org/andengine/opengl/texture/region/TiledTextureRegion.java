// Stand-in for AndEngine's TiledTextureRegion: an image split into columns x rows equal tiles, holds no pixels.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {

	private final ITexture mTexture;
	private final float mTileWidth;
	private final float mTileHeight;
	private final int mTileCount;

	/** pWidth and pHeight are the whole image's; each tile is pWidth / pTileColumns by pHeight / pTileRows. */
	public TiledTextureRegion(final ITexture pTexture, final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		this.mTexture = pTexture;
		this.mTileWidth = pWidth / pTileColumns;
		this.mTileHeight = pHeight / pTileRows;
		this.mTileCount = pTileColumns * pTileRows;
	}

	@Override
	public float getWidth() {
		return this.mTileWidth;
	}

	@Override
	public float getHeight() {
		return this.mTileHeight;
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}

	@Override
	public int getTileCount() {
		return this.mTileCount;
	}
}
