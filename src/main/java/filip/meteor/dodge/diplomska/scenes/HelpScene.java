/*
 * Builds the help screen and lets Back return to the menu. SceneManager loads the help resources
 * before it creates this scene, and disposing the scene unloads them again.
 */
package filip.meteor.dodge.diplomska.scenes;

import filip.meteor.dodge.diplomska.AdMobClass;
import filip.meteor.dodge.diplomska.ResourceManager;

import org.andengine.entity.sprite.Sprite;

public class HelpScene extends BaseScene{
	private Sprite mTransparent, mHelp;
	
	@Override
	public void OnCreateScene() {
		// Runs first so the banner is set for this scene; SetScene has already stored the HELP
		// type by the time OnCreateScene is called.
		AdMobClass.getInstance().CheckCurrentScene(ResourceManager.getInstance().adView);
		// The transparent panel covers the screen behind the centered help image.
		mTransparent = new Sprite(0, 0, ResourceManager.getInstance().mTransparentTextureRegion, mVbom);
		mTransparent.setSize(mCamera.getWidth(), mCamera.getHeight());
		attachChild(mTransparent);
		
		mHelp = new Sprite(0, 0, ResourceManager.getInstance().mHelpBackgroundTextureRegion, mVbom);
		// Centres the image on both axes, so a 600x400 image on an 800x480 camera lands at 100,
		// 40.
		mHelp.setPosition((mCamera.getWidth() - mHelp.getWidth()) / 2, (mCamera.getHeight() - mHelp.getHeight()) / 2);
		attachChild(mHelp);
	}

	@Override
	public void OnBackButtonPressed() {
		SceneManager.getInstance().setMenuScene();
	}

	@Override
	public void OnDisposeScene() {
		ResourceManager.getInstance().UnloadHelpResources();
	}
}
