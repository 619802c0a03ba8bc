// Stand-in for AndEngine's TextureOptions: only the BILINEAR constant, no GL parameters.
package org.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR = new TextureOptions();

	private TextureOptions() {}
}
