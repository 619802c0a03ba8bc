// Stand-in for AndEngine's BuildableBitmapTextureAtlas: remembers source sizes, checks each fits, tracks loaded state.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public class BuildableBitmapTextureAtlas implements ITexture {

	private final int mWidth;
	private final int mHeight;
	/** Width and height of each image added by a region factory. */
	private final List<int[]> mSourceSizes = new ArrayList<int[]>();
	private boolean mLoadedToHardware;

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Called by the region factories with the whole source image's size. */
	public void addSource(final int pWidth, final int pHeight) {
		this.mSourceSizes.add(new int[] { pWidth, pHeight });
	}

	/** The only check: every source must fit the atlas on its own. Nothing is packed. */
	public BuildableBitmapTextureAtlas build(final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder) throws TextureAtlasBuilderException {
		// The builder argument is ignored, so spacing and padding never count, while AndEngine's
		// builder throws when the sources cannot all be packed together.
		for (final int[] size : this.mSourceSizes) {
			if (size[0] > this.mWidth || size[1] > this.mHeight) {
				throw new TextureAtlasBuilderException("Source " + size[0] + "x" + size[1] + " does not fit atlas " + this.mWidth + "x" + this.mHeight);
			}
		}
		return this;
	}

	/**
	 * Only sets a flag, and no texture manager is told.
	 */
	@Override
	public void load() {
		this.mLoadedToHardware = true;
	}

	@Override
	public void unload() {
		this.mLoadedToHardware = false;
	}
}
