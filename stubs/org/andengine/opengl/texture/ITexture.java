// Stand-in for AndEngine's ITexture: a texture that only tracks whether it is loaded.
package org.andengine.opengl.texture;

public interface ITexture {

	void load();

	void unload();
}
