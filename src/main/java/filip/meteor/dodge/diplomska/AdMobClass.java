/*
 * Keeps the banner ad's visibility in step with the current scene, reading the scene type from
 * SceneManager and posting the change to the activity's UI thread.
 */
package filip.meteor.dodge.diplomska;

import android.view.View;

import com.google.android.gms.ads.AdView;

import filip.meteor.dodge.diplomska.scenes.SceneManager;

public class AdMobClass {
	
	private static final AdMobClass INSTANCE = new AdMobClass();
	
	/**
	 * Hides the banner in GAME and SPLASH and shows it in any other scene type. Each change is
	 * posted with runOnUiThread because Android views may only be changed on that thread.
	 */
	public void CheckCurrentScene(final AdView ad){
		if(SceneManager.getInstance().sceneType == SceneManager.SceneType.GAME){
			ResourceManager.getInstance().activity.runOnUiThread(new Runnable(){
				public void run(){
					ad.setVisibility(View.INVISIBLE);
				}
			});
		}else if(SceneManager.getInstance().sceneType==SceneManager.SceneType.SPLASH){
			ResourceManager.getInstance().activity.runOnUiThread(new Runnable(){
				public void run(){
					ad.setVisibility(View.INVISIBLE);
				}
			});
		}else{
			ResourceManager.getInstance().activity.runOnUiThread(new Runnable(){
				public void run(){
					ad.setVisibility(View.VISIBLE);
				}
			});
		}
	}
	
	public static AdMobClass getInstance(){
		return INSTANCE;
	}
}
