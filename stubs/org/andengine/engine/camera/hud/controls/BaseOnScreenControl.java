// Stand-in for AndEngine's BaseOnScreenControl: a child scene with a base and a knob. Touching
// the base moves the knob; every interval the listener gets the knob's offset from the base
// centre, -1..1 on each axis, and 0,0 once it is let go.
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseOnScreenControl extends Scene {
	private final Sprite mControlBase, mControlKnob;
	private float mValueX, mValueY;

	public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera, final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager, final IOnScreenControlListener pOnScreenControlListener) {
		this.mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
					BaseOnScreenControl.this.setKnob(0, 0);
				} else {
					BaseOnScreenControl.this.setKnob(pTouchAreaLocalX / (this.getWidth() / 2) - 1, pTouchAreaLocalY / (this.getHeight() / 2) - 1);
				}
				return true;
			}
		};
		this.mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
		this.attachChild(this.mControlBase);
		this.attachChild(this.mControlKnob);
		this.registerTouchArea(this.mControlBase);
		this.setKnob(0, 0);
		this.registerUpdateHandler(new TimerHandler(pTimeBetweenUpdates, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				pOnScreenControlListener.onControlChange(BaseOnScreenControl.this, BaseOnScreenControl.this.mValueX, BaseOnScreenControl.this.mValueY);
			}
		}));
	}

	private void setKnob(final float pValueX, final float pValueY) {
		// This stub clamps each axis on its own, so a touch at the base's corner gives 1,1;
		// AndEngine's analog control keeps the knob inside the base's circle, which gives about
		// 0.71,0.71 there.
		this.mValueX = Math.max(-1, Math.min(1, pValueX));
		this.mValueY = Math.max(-1, Math.min(1, pValueY));
		final float halfBaseWidth = this.mControlBase.getWidth() / 2;
		final float halfBaseHeight = this.mControlBase.getHeight() / 2;
		this.mControlKnob.setPosition(this.mControlBase.getX() + halfBaseWidth * (1 + this.mValueX) - this.mControlKnob.getWidth() / 2,
				this.mControlBase.getY() + halfBaseHeight * (1 + this.mValueY) - this.mControlKnob.getHeight() / 2);
	}

	public static interface IOnScreenControlListener {
		public void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
	}
}
