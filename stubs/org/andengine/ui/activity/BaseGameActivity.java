// Stand-in for AndEngine's BaseGameActivity: makes the engine and the content view in onCreate;
// when the render surface is attached, creates the game once (resources, scene, populate, each
// continuing from its callback) and resumes it. onResume and onPause resume and pause the game.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated, mSurfaceCreated;
	private IAccelerationListener mAccelerationListener;

	public abstract EngineOptions onCreateEngineOptions();
	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;
	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;
	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
		this.onSetContentView();
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		this.setContentView(this.mRenderSurfaceView, createSurfaceViewLayoutParams());
	}

	public static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	/** Called by the render surface once it is attached to its window. */
	public void onSurfaceCreated() {
		// A second call does nothing here, while AndEngine's activity reloads its resources when
		// the surface is created again.
		if(this.mSurfaceCreated) {
			return;
		}
		this.mSurfaceCreated = true;
		try {
			this.onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() throws Exception {
					BaseGameActivity.this.onCreateScene(new OnCreateSceneCallback() {
						@Override
						public void onCreateSceneFinished(final Scene pScene) throws Exception {
							BaseGameActivity.this.mEngine.setScene(pScene);
							BaseGameActivity.this.onPopulateScene(pScene, new OnPopulateSceneCallback() {
								@Override
								public void onPopulateSceneFinished() {
									BaseGameActivity.this.mGameCreated = true;
									BaseGameActivity.this.onResumeGame();
								}
							});
						}
					});
				}
			});
		} catch(final Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(this.mGameCreated) {
			this.onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(this.mGameCreated) {
			this.onPauseGame();
		}
	}

	@Override
	protected void onDestroy() {
		// Only stops the engine, while AndEngine's activity also destroys the engine and its
		// resources.
		this.mEngine.stop();
		super.onDestroy();
	}

	public synchronized void onResumeGame() {
		this.mEngine.start();
	}

	public synchronized void onPauseGame() {
		this.mEngine.stop();
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}

	public boolean enableAccelerationSensor(final IAccelerationListener pAccelerationListener) {
		// The listener is only stored, and no sensor events ever reach it; AndEngine registers it
		// with the device sensor and returns false where none exists, but this always returns
		// true.
		this.mAccelerationListener = pAccelerationListener;
		return true;
	}

	public boolean disableAccelerationSensor() {
		this.mAccelerationListener = null;
		return true;
	}

	public static interface OnCreateResourcesCallback {
		public void onCreateResourcesFinished() throws Exception;
	}

	public static interface OnCreateSceneCallback {
		public void onCreateSceneFinished(Scene pScene) throws Exception;
	}

	public static interface OnPopulateSceneCallback {
		public void onPopulateSceneFinished();
	}
}
