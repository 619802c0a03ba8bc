/*
 * Shows the splash background with an animated loading strip. Back does nothing here, and
 * disposing the scene unloads the splash resources.
 */
package filip.meteor.dodge.diplomska.scenes;

import filip.meteor.dodge.diplomska.AdMobClass;
import filip.meteor.dodge.diplomska.ResourceManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class SplashScene extends BaseScene{
	private Sprite mBackground;
	private AnimatedSprite mLoading;
	
	@Override
	public void OnCreateScene() {
		AdMobClass.getInstance().CheckCurrentScene(ResourceManager.getInstance().adView);
		mBackground = new Sprite(0, 0, ResourceManager.getInstance().mBackgroundITextureRegion, mVbom);
		attachChild(mBackground);
		
		// The loading strip sits centered near the bottom and loops through its three frames.
		mLoading = new AnimatedSprite(0, 0, ResourceManager.getInstance().mTiledTextureRegion, mVbom);
		// Centred horizontally with its bottom edge 30 above the camera's bottom, so a 64-tall
		// strip on a 480-tall camera sits at y 386.
		mLoading.setPosition((mCamera.getWidth() - mLoading.getWidth()) / 2, mCamera.getHeight() - mLoading.getHeight() - 30);
		// Each frame stays for 200 ms.
		mLoading.animate(200);
		attachChild(mLoading);
	}

	@Override
	public void OnBackButtonPressed() {
	}

	@Override
	public void OnDisposeScene() {
		ResourceManager.getInstance().UnloadSplashResources();
	}
}
