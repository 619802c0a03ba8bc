/*
 * Checks the app from launch onward through GameDriver. It covers the engine type, the banner and
 * interstitial setup, and the splash-to-menu timing. It also covers Back in each scene, banner
 * visibility per scene, music and engine state across activity pause and resume, and how screen
 * density scales the loaded textures. Each test builds its own GameDriver.
 */
package filip.meteor.dodge.diplomska;

import static org.junit.Assert.*;

import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.AdView;

import filip.meteor.dodge.diplomska.scenes.GameScene;
import filip.meteor.dodge.diplomska.scenes.HelpScene;
import filip.meteor.dodge.diplomska.scenes.HighScoresScene;
import filip.meteor.dodge.diplomska.scenes.MainMenuScene;
import filip.meteor.dodge.diplomska.scenes.SceneManager;
import filip.meteor.dodge.diplomska.scenes.SplashScene;

import org.andengine.engine.FixedStepEngine;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchShowsTheSplashThenTheMenuAfterFourAndAHalfSeconds() {
		GameDriver game = new GameDriver();
		assertTrue(game.activity.getEngine() instanceof FixedStepEngine);
		assertNotNull(GameDriver.find(game.activity.getWindow().getDecorView(), AdView.class));
		// The interstitial is loaded at launch, well before any game over.
		assertTrue(game.resources.interstitial.isLoaded());
		assertTrue(game.scene() instanceof SplashScene);
		// SceneManager's current scene is the very scene the engine shows.
		assertSame(game.scene(), game.activity.getEngine().getScene());
		assertNotNull(GameDriver.sprite(game.scene(), Sprite.class, game.resources.mBackgroundITextureRegion));
		assertTrue(GameDriver.sprite(game.scene(), AnimatedSprite.class, game.resources.mTiledTextureRegion).isAnimationRunning());

		// The switch to the menu happens between 4.4 s and 4.6 s after setup.
		game.idle(4400);
		assertTrue(game.scene() instanceof SplashScene);
		game.idle(200);
		assertTrue(game.scene() instanceof MainMenuScene);
		assertSame(game.scene(), game.activity.getEngine().getScene());
	}

	@Test
	public void backKeyGoesToTheCurrentScene() {
		GameDriver game = new GameDriver().toMenu();
		// Each scene is opened directly through SceneManager, and Back must bring the menu back
		// every time.
		for(Runnable open : new Runnable[] {
				() -> SceneManager.getInstance().setGameScene(),
				() -> SceneManager.getInstance().setHighScoresScene(),
				() -> SceneManager.getInstance().setHelpScene() }) {
			open.run();
			assertFalse(game.scene() instanceof MainMenuScene);
			back(game);
			assertTrue(game.scene() instanceof MainMenuScene);
		}
		assertFalse(game.activity.isFinishing());
		back(game);
		// Back on the menu finishes the activity, but only after the three scenes above have
		// returned to it.
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void bannerIsHiddenInSplashAndGameAndShownElsewhere() {
		GameDriver game = new GameDriver();
		AdView banner = game.resources.adView;
		// The banner is INVISIBLE during the splash and VISIBLE on the menu, high scores and help,
		// then INVISIBLE again in the game.
		assertEquals(View.INVISIBLE, banner.getVisibility());
		game.toMenu();
		assertEquals(View.VISIBLE, banner.getVisibility());
		SceneManager.getInstance().setHighScoresScene();
		assertEquals(View.VISIBLE, banner.getVisibility());
		back(game);
		assertEquals(View.VISIBLE, banner.getVisibility());
		SceneManager.getInstance().setHelpScene();
		assertTrue(game.scene() instanceof HelpScene);
		assertEquals(View.VISIBLE, banner.getVisibility());
		SceneManager.getInstance().setGameScene();
		assertEquals(View.INVISIBLE, banner.getVisibility());

		Sprite pause = GameDriver.sprite(game.scene(), Sprite.class, game.resources.mPauseButtonTextureRegion);
		game.tap(pause);
		// Pausing the game shows the banner, and resuming hides it.
		assertEquals(View.VISIBLE, banner.getVisibility());
		game.tap(GameDriver.sprite(game.scene().getChildScene(), ButtonSprite.class, game.resources.mResumeButtonTextureRegion));
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void pausingTheAppPausesMusicAndGameAndResumingFollowsTheMusicOption() {
		GameDriver game = new GameDriver().toMenu();
		assertTrue(game.resources.mGameMusic.isPlaying());
		// Pausing the activity stops both the music and the engine; resuming with the music option
		// on restarts both.
		game.controller.pause();
		assertFalse(game.resources.mGameMusic.isPlaying());
		assertFalse(game.activity.getEngine().isRunning());
		game.controller.resume();
		assertTrue(game.resources.mGameMusic.isPlaying());
		assertTrue(game.activity.getEngine().isRunning());

		// A power key-down has the same effect here as pausing the activity.
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_POWER));
		assertFalse(game.resources.mGameMusic.isPlaying());
		assertFalse(game.activity.getEngine().isRunning());
		game.controller.resume();

		// With the option off, resuming restarts the engine but leaves the music paused.
		game.resources.mMusicOption = false;
		game.controller.pause().resume();
		assertFalse(game.resources.mGameMusic.isPlaying());
		assertTrue(game.activity.getEngine().isRunning());
	}

	@Test
	public void scaleFactorFollowsScreenDensity() {
		GameDriver game = new GameDriver();
		DisplayMetrics metrics = game.activity.getResources().getDisplayMetrics();
		int[] densities = { DisplayMetrics.DENSITY_LOW, DisplayMetrics.DENSITY_MEDIUM, DisplayMetrics.DENSITY_HIGH,
				DisplayMetrics.DENSITY_XHIGH, DisplayMetrics.DENSITY_XXHIGH, DisplayMetrics.DENSITY_XXXHIGH };
		// The factors follow the densities in order, so DENSITY_HIGH expects 2 and a 40-wide
		// region, while XXXHIGH expects 1.
		float[] factors = { 1, 1.5f, 2, 2, 2.5f, 1 };
		for(int i = 0; i < densities.length; i++) {
			metrics.densityDpi = densities[i];
			// FindScaleFactor rereads the changed densityDpi, and LoadMenuResources reloads the
			// menu textures with the new factor.
			game.activity.FindScaleFactor();
			// The menu's SVG is rasterised at 20x20 times the factor.
			game.resources.LoadMenuResources();
			assertEquals(20 * factors[i], game.resources.mBitCoinButtonTextureRegion.getWidth(), 0.01f);
		}
	}

	static void back(GameDriver pGame) {
		// Only a key-down is sent; no key-up follows.
		pGame.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
