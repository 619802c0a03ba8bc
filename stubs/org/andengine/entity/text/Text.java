// Stand-in for AndEngine's Text: keeps the text it shows.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mText = pText;
	}

	public CharSequence getText() {
		return this.mText;
	}

	/**
	 * Accepts text of any length, whereas AndEngine's Text throws once the text exceeds the
	 * character count fixed at construction.
	 */
	public void setText(final CharSequence pText) {
		this.mText = pText;
	}
}
