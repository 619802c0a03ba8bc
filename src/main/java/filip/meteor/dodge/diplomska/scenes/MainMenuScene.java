/*
 * Builds the main menu and wires its touches to the shared state in ResourceManager. The start and
 * scores buttons switch scenes through SceneManager, and the help sprite opens the help scene. The
 * sound and music buttons flip the options kept in the ResourceManager singleton, so their state
 * outlives this scene. Every handler plays its click through PlayButtonSound, which follows the
 * sound option. Back finishes the activity, and disposing the scene unloads the menu resources.
 */
package filip.meteor.dodge.diplomska.scenes;

import filip.meteor.dodge.diplomska.AdMobClass;
import filip.meteor.dodge.diplomska.ResourceManager;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class MainMenuScene extends BaseScene{
	private Sprite mBackground, mTitle, mTransparent, mHelpButton, mBitCoin;
	private ButtonSprite mStartButton, mScoresButton, mSoundButton, mMusicButton;
	
	@Override
	public void OnCreateScene() {
		PopulateScene();
	}

	@Override
	public void OnBackButtonPressed() {
		// Back on the menu leaves the game.
		mActivity.finish();
	}

	@Override
	public void OnDisposeScene() {
		ResourceManager.getInstance().UnloadMenuResources();
	}
	
	/**
	 * Children draw in the order they are attached, so the background goes first and every other
	 * entity is drawn over it.
	 */
	private void PopulateScene(){
		AdMobClass.getInstance().CheckCurrentScene(ResourceManager.getInstance().adView);
		// The press goes to the button that took the touch down, even if the finger slides off.
		setTouchAreaBindingOnActionDownEnabled(true);
		
		mBackground = new Sprite(0, 0, ResourceManager.getInstance().mMenuBackgroundITextureRegion, mVbom);
		attachChild(mBackground);
		
		mTitle = new Sprite(0, 20, ResourceManager.getInstance().mTitleTextureRegion, mVbom);
		// The title is centred horizontally 20 below the top, so a 400-wide title on an 800-wide
		// camera gets x 200.
		mTitle.setPosition((mCamera.getWidth() - mTitle.getWidth()) / 2, 20);
		attachChild(mTitle);
		
		mTransparent = new Sprite(0, 0, ResourceManager.getInstance().mTransparentTextureRegion, mVbom);
		// The panel is centred 140 down, behind the start and scores buttons placed at y 180 and
		// 280.
		mTransparent.setPosition((mCamera.getWidth() - mTransparent.getWidth()) / 2, 140);
		attachChild(mTransparent);
		
		// CreateSceneButton registers and attaches the button itself, so this method only keeps
		// the returned reference.
		mStartButton = CreateSceneButton(ResourceManager.getInstance().mButtonTextureRegion, 180, SceneManager.SceneType.GAME);
		mScoresButton = CreateSceneButton(ResourceManager.getInstance().mScoresbuttonTextureRegion, 280, SceneManager.SceneType.HIGHSCORES);
		
		// Sound and Music tiles: 0 on, 1 off, 2 pressed.
		mSoundButton = new ButtonSprite(20, mCamera.getHeight() - 60, ResourceManager.getInstance().mSoundButtonTextureRegion, mVbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				// The down event only shows the pressed tile, and the option changes on the up
				// event. Because touch binding is on, the up still reaches this button after the
				// finger slides off it.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					setCurrentTileIndex(2);
				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					// The click plays before the option flips, so turning sound off still clicks
					// once and turning it back on is silent.
					PlayButtonSound();
					ResourceManager.getInstance().mSoundOption = !ResourceManager.getInstance().mSoundOption;
					setCurrentTileIndex(ResourceManager.getInstance().mSoundOption ? 0 : 1);
				}
				// Every action is consumed, including moves, so the touch is never passed to areas
				// under the button.
				return true;
			}
		};
		// The first tile follows the stored option, because a new menu scene is built on each
		// return while the option persists.
		mSoundButton.setCurrentTileIndex(ResourceManager.getInstance().mSoundOption ? 0 : 1);
		registerTouchArea(mSoundButton);
		attachChild(mSoundButton);
		
		// Placed 60 to the right of the sound button, on the same row 60 above the bottom edge.
		mMusicButton = new ButtonSprite(80, mCamera.getHeight() - 60, ResourceManager.getInstance().mMusicButtonTextureRegion, mVbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					setCurrentTileIndex(2);
				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					PlayButtonSound();
					ResourceManager.getInstance().mMusicOption = !ResourceManager.getInstance().mMusicOption;
					if(ResourceManager.getInstance().mMusicOption){
						ResourceManager.getInstance().mGameMusic.play();
						setCurrentTileIndex(0);
					} else {
						// Pausing rather than stopping lets the later play call resume the same
						// track.
						ResourceManager.getInstance().mGameMusic.pause();
						setCurrentTileIndex(1);
					}
				}
				return true;
			}
		};
		mMusicButton.setCurrentTileIndex(ResourceManager.getInstance().mMusicOption ? 0 : 1);
		registerTouchArea(mMusicButton);
		attachChild(mMusicButton);
		
		// A plain sprite with no pressed tile, placed 70 in from the right and bottom edges; it
		// acts only on the up event.
		mHelpButton = new Sprite(mCamera.getWidth() - 70, mCamera.getHeight() - 70, ResourceManager.getInstance().mHelpButtonTextureRegion, mVbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					PlayButtonSound();
					SceneManager.getInstance().setHelpScene();
				}
				return true;
			}
		};
		registerTouchArea(mHelpButton);
		attachChild(mHelpButton);
		
		// Nothing says what the BitCoin image does, so it only shows.
		mBitCoin = new Sprite(20, 20, ResourceManager.getInstance().mBitCoinButtonTextureRegion, mVbom);
		attachChild(mBitCoin);
		
		// The music starts with the menu when the option is on.
		if(ResourceManager.getInstance().mMusicOption && !ResourceManager.getInstance().mGameMusic.isPlaying()){
			ResourceManager.getInstance().mGameMusic.play();
		}
	}
	
	/**
	 * A centered button that shows tile 1 while pressed and opens the game or the high scores on
	 * release.
	 */
	private ButtonSprite CreateSceneButton(final ITiledTextureRegion pTextureRegion, final float pY, final SceneManager.SceneType pSceneType){
		// Created at 0, 0 and centred below once the width from the region is known.
		final ButtonSprite button = new ButtonSprite(0, 0, pTextureRegion, mVbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					setCurrentTileIndex(1);
				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					PlayButtonSound();
					// The tile goes back to 0 before the switch, although the switch disposes this
					// scene anyway.
					setCurrentTileIndex(0);
					// Any type other than GAME opens the high scores, so only GAME and HIGHSCORES
					// are meaningful here.
					if(pSceneType == SceneManager.SceneType.GAME){
						SceneManager.getInstance().setGameScene();
					} else {
						SceneManager.getInstance().setHighScoresScene();
					}
				}
				return true;
			}
		};
		button.setPosition((mCamera.getWidth() - button.getWidth()) / 2, pY);
		registerTouchArea(button);
		attachChild(button);
		return button;
	}
	
	private void PlayButtonSound(){
		// When sound is off the click is skipped, but the caller's action still goes ahead.
		if(ResourceManager.getInstance().mSoundOption){
			ResourceManager.getInstance().mButtonSound.play();
		}
	}
}
