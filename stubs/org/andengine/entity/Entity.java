// Stand-in for AndEngine's Entity: position (top left, y down), size, scale, rotation, colour,
// visibility, children, update handlers and modifiers. Nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class Entity {
	private float mX, mY, mWidth, mHeight;
	private float mScale = 1, mRotation;
	private float mRed = 1, mGreen = 1, mBlue = 1;
	private boolean mVisible = true, mCullingEnabled;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Scales around the centre, as the touch test does. */
	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setColor(final Color pColor) {
		this.setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setCullingEnabled(final boolean pCullingEnabled) {
		this.mCullingEnabled = pCullingEnabled;
	}

	public Entity getParent() {
		return this.mParent;
	}

	public void attachChild(final Entity pEntity) {
		// This stub moves an entity that already has a parent; AndEngine's attachChild throws
		// IllegalStateException for such an entity instead.
		pEntity.detachSelf();
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public boolean detachSelf() {
		if(this.mParent == null) {
			return false;
		}
		this.mParent.mChildren.remove(this);
		this.mParent = null;
		return true;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public final void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	/** Modifiers, then update handlers, then children; each list may change while it runs. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for(final IEntityModifier entityModifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			if(entityModifier.onUpdate(pSecondsElapsed, this)) {
				this.mEntityModifiers.remove(entityModifier);
			}
		}
		for(final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for(final Entity child : new ArrayList<Entity>(this.mChildren)) {
			if(child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** The scene's x of this entity's left edge, through its parents. */
	public float getSceneX() {
		// This stub adds offsets only and ignores the parents' scale and rotation, both of which
		// AndEngine applies when converting to scene coordinates.
		return this.mParent == null ? this.mX : this.mParent.getSceneX() + this.mX;
	}

	public float getSceneY() {
		return this.mParent == null ? this.mY : this.mParent.getSceneY() + this.mY;
	}

	/** Hit test in scene coordinates, on the rectangle scaled around its centre. */
	public boolean contains(final float pX, final float pY) {
		// This stub ignores rotation, which AndEngine's hit test applies: a 100x20 rectangle
		// turned 90 degrees still answers only inside its unturned 100x20 box.
		final float halfWidth = this.mWidth * this.mScale / 2;
		final float halfHeight = this.mHeight * this.mScale / 2;
		final float centerX = this.getSceneX() + this.mWidth / 2;
		final float centerY = this.getSceneY() + this.mHeight / 2;
		return Math.abs(pX - centerX) <= halfWidth && Math.abs(pY - centerY) <= halfHeight;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
