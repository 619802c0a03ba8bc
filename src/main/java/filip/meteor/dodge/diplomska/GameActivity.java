/*
 * Hosts the game. It sets up the AndEngine engine on a fixed 800x480 camera and lays the render
 * surface and a banner ad into one frame. It then hands the engine, camera, Facebook lifecycle
 * helper and ads to ResourceManager before showing the splash scene. A one-shot timer moves to the
 * menu after 4.5 seconds and reveals the banner. Activity lifecycle calls are forwarded to the
 * Facebook helper and the banner, while game pause and resume drive the music and the
 * accelerometer.
 */
package filip.meteor.dodge.diplomska;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import filip.meteor.dodge.diplomska.scenes.BaseScene;
import filip.meteor.dodge.diplomska.scenes.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.FixedStepEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.svg.opengl.texture.atlas.bitmap.SVGBitmapTextureAtlasTextureRegionFactory;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements IAccelerationListener{
	/**
	 * Logical scene size in pixels. FillResolutionPolicy stretches it to fill the screen, so
	 * scenes can lay out for 800x480 on any device.
	 */
	static final int CAMERA_WIDTH = 800;
	static final int CAMERA_HEIGHT = 480;
	private BaseScene scene;
	private Camera mCamera;
	private UiLifecycleHelper uiHelper;
	private AdView adView;
	private InterstitialAd interstitial;
	/**
	 * Lets the anonymous timer callback in onPopulateScene reach the activity to post work to the
	 * UI thread.
	 */
	private BaseGameActivity THIS = this;
	
	public Engine onCreateEngine(EngineOptions pEngineOptions){
		// Runs engine updates at a fixed 60 steps per second instead of by the measured time
		// between frames.
		return new FixedStepEngine(pEngineOptions, 60);
	}
	

	public EngineOptions onCreateEngineOptions() {		
		// Sets the global SVG scale factor first, so every SVG texture region built later in
		// onCreateResources uses it.
		FindScaleFactor();
		
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,new FillResolutionPolicy(), mCamera);
		engineOptions.getRenderOptions().setDithering(true);
		engineOptions.getRenderOptions().setMultiSampling(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		
		return engineOptions;
	}

	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)	throws Exception {
		// uiHelper and interstitial are set in onCreate and adView in onSetContentView, and both
		// run before this callback, so ResourceManager receives built objects.
		ResourceManager.getInstance().CreateResources(mEngine, this, mCamera,getVertexBufferObjectManager(), uiHelper, adView, interstitial);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)	throws Exception {
		scene = SceneManager.getInstance().setSplashScene();

		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	public void onPopulateScene(Scene pScene,OnPopulateSceneCallback pOnPopulateSceneCallback)throws Exception {

		// Fires once: after 4.5 seconds it unregisters itself, switches to the menu scene, then
		// posts the banner change to the UI thread, because this callback runs on the engine's
		// update thread.
		mEngine.registerUpdateHandler(new TimerHandler(4.5f, new ITimerCallback() 
		{
			public void onTimePassed(TimerHandler pTimerHandler) 
			{
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().setMenuScene();
				THIS.runOnUiThread (new Runnable()
		        {
		            public void run() 
		            {
		            	// The scene type is checked again when the runnable runs, so the banner
		            	// only appears if the menu is still current by then.
		            	if(SceneManager.getInstance().sceneType == SceneManager.SceneType.MENU){
		        			adView.setVisibility(View.VISIBLE);
		        		}
		            }   
		        });
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) 
	    {
			// Each scene decides what back does; SceneManager supplies whichever scene is current.
			SceneManager.getInstance().getCurrentScene().OnBackButtonPressed();
	    }
		
		// power button
		if(keyCode == KeyEvent.KEYCODE_POWER){
			this.onPauseGame();
			onPause();
		}

	    // Returns false for every key and never calls the superclass handler.
	    return false; 
	}
	
	@Override
	public synchronized void onResumeGame() {
		// Music restarts only if it is loaded, not already playing, and the music option is on.
		// This avoids a second start and never plays music that was turned off.
		if(ResourceManager.getInstance().mGameMusic!=null){
			if(!ResourceManager.getInstance().mGameMusic.isPlaying()){
				if(ResourceManager.getInstance().mMusicOption){
					ResourceManager.getInstance().mGameMusic.play();
				}
			}
		}
		
		super.onResumeGame();
		// Accelerometer events reach this activity only while the game runs; onPauseGame turns
		// them off again.
		this.enableAccelerationSensor(this);
	}

	@Override
	public synchronized void onPauseGame() {
		if(ResourceManager.getInstance().mGameMusic!=null){
			if(ResourceManager.getInstance().mGameMusic.isPlaying()){
				ResourceManager.getInstance().mGameMusic.pause();
			}
		}
		
		super.onPauseGame();
		this.disableAccelerationSensor();
	}

	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {}

	public void onAccelerationChanged(AccelerationData pAccelerationData) {}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// Built before super.onCreate so these fields already exist when later engine callbacks
		// read them. The helper's own onCreate is called after the activity's.
		uiHelper = new UiLifecycleHelper(this, callback);
		CreateInterstitial();
		
		super.onCreate(pSavedInstanceState);
		
        uiHelper.onCreate(pSavedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		uiHelper.onDestroy();
		super.onDestroy();
		adView.destroy();
	}

	@Override
	protected synchronized void onResume() {
		// Forwards the resume to the Facebook helper and the banner so their state follows the
		// activity's.
		uiHelper.onResume();
		super.onResume();
		adView.resume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onPause() {
		adView.pause();
		super.onPause();
	    uiHelper.onPause();
	}
	
	
	/**
	 * Routes every Facebook session state change to onSessionStateChange.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
	    @Override
	    public void call(Session session, SessionState state, Exception exception) {
	    	GameActivity.this.onSessionStateChange(session, state, exception);
	    }
	};
	
	private void onSessionStateChange(Session session, SessionState state, Exception exception) {

		if (state.isOpened()) {

		} else if (state.isClosed()) {

		}
	}
	
	@Override
	protected void onSetContentView() {
		// Replaces AndEngine's default content view with a FrameLayout. The render surface sits
		// underneath, and the banner sits on top at its natural size in the top-right corner.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

		FrameLayout.LayoutParams adParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP|Gravity.RIGHT);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		// Because this method is overridden, the render surface is created and bound to the engine
		// here.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this); 
		
		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(BaseGameActivity.createSurfaceViewLayoutParams());
		
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adParam);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
		// The banner request is sent only after the layout is attached to the activity.
		adView.loadAd(adRequest);
	}
	
	public void CreateInterstitial(){
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		AdRequest adRequest = new AdRequest.Builder().build();
		// Loading starts at creation so the ad can be ready by the time displayInterstitial is
		// called.
		interstitial.loadAd(adRequest);
	}

	  public void displayInterstitial() {
	    // Shows nothing if loading has not finished; it does not wait.
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
	  }
	  
	  public void FindScaleFactor(){
		  float mScaleFactor = 1;
		  DisplayMetrics metrics = getResources().getDisplayMetrics();
		  int dens=metrics.densityDpi;
		    
		    // Maps screen density to an SVG scale factor. For example, DENSITY_HIGH gives 2, while
		    // any density not listed, such as low, keeps the default of 1.
		    switch (dens){

		        case DisplayMetrics.DENSITY_MEDIUM:  
		        mScaleFactor = 1.5f;
		        break;

		        case DisplayMetrics.DENSITY_HIGH:  
		        mScaleFactor = 2;
		        break;

		        case DisplayMetrics.DENSITY_XHIGH:  
		        mScaleFactor = 2;
		        break;

		        case DisplayMetrics.DENSITY_XXHIGH:  
		        mScaleFactor = 2.5f;
		        break;
		    }
		    
		    SVGBitmapTextureAtlasTextureRegionFactory.setScaleFactor(mScaleFactor);
	  }
}
