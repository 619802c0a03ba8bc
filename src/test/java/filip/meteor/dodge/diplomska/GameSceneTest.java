/*
 * Plays GameScene end to end through GameDriver. Each test replaces the static MathUtils.RANDOM so
 * meteor spawns are predictable, then taps Start on the menu. From there it steers, thrusts,
 * pauses or lets a meteor hit the rocket, and it checks positions, the clock text, sound play
 * counts, the scores table, the banner and the share flow. The random source is restored after
 * every test because all tests share it.
 */
package filip.meteor.dodge.diplomska;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;

import filip.meteor.dodge.diplomska.database.DbHelper;
import filip.meteor.dodge.diplomska.scenes.GameScene;
import filip.meteor.dodge.diplomska.scenes.SceneManager;

import java.util.List;
import java.util.Random;

import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.math.MathUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {
	/** Meteors fall from the top at x 0, far from the rocket. */
	private static final float AWAY = 0;
	/** Meteors fall from the top onto the rocket in the middle. */
	private static final float ONTO_ROCKET = 0.486f;

	@After
	public void restoreRandom() {
		// A new unseeded Random keeps the fixed sequence from leaking into later tests in the same
		// JVM.
		MathUtils.RANDOM = new Random();
	}

	@Test
	public void rocketStartsInTheMiddleTurnsWithTheStickAndThrustsAlongItsNose() {
		GameDriver game = start(AWAY);
		AnimatedSprite rocket = rocket(game);
		// The rocket's top-left starts at 380, 205, within half a pixel.
		assertEquals(380, rocket.getX(), 0.5f);
		assertEquals(205, rocket.getY(), 0.5f);

		steer(game, 1, 0);
		// Pushing the stick right turns the nose to 90 degrees.
		assertEquals(90, rocket.getRotation(), 1);
		// Thrust is a held touch outside the stick. The play count rises by exactly one over a 300
		// ms hold, so the thruster sound plays once per press.
		int thrusts = game.resources.mThruster.getPlayCount();
		game.touch(MotionEvent.ACTION_DOWN, 600, 100);
		game.idle(300);
		assertTrue(rocket.isAnimationRunning());
		assertEquals(thrusts + 1, game.resources.mThruster.getPlayCount());
		game.touch(MotionEvent.ACTION_UP, 600, 100);
		assertFalse(rocket.isAnimationRunning());
		assertEquals(0, rocket.getCurrentTileIndex());
		// Thrust follows the nose at 90 degrees, so x grows while y stays within 2 pixels.
		assertTrue(rocket.getX() > 390);
		assertEquals(205, rocket.getY(), 2);

		// Steering and thrust took 650 ms, so at about 2.05 s one wave of three meteors is
		// present; 1.75 s later a second wave makes six.
		game.idle(1400);
		assertEquals(3, meteors(game).size());
		game.idle(1750);
		assertEquals(6, meteors(game).size());
	}

	@Test
	public void rocketLeavingAnEdgeComesBackAtTheOtherSide() {
		GameDriver game = start(AWAY);
		// { stick x, stick y, axis (0 x, 1 y), last position before the edge, first position after }
		float[][] ways = { { 1, 0, 0, 815, 50 }, { -1, 0, 0, -15, 730 }, { 0, -1, 1, -20, 400 }, { 0, 1, 1, 490, 40 } };
		for(float[] way : ways) {
			// Each direction restarts the game scene, so the rocket starts again from the middle
			// and at rest.
			SceneManager.getInstance().setGameScene();
			AnimatedSprite rocket = rocket(game);
			steer(game, way[0], way[1]);
			game.touch(MotionEvent.ACTION_DOWN, 600, 100);
			float before = Float.NaN, after = Float.NaN;
			// Steps through at most 200 frames of 16 ms. A jump of more than 300 between two
			// frames marks the wrap, because thrust moves the rocket far less per frame.
			for(int i = 0; i < 200 && Float.isNaN(after); i++) {
				float previous = way[2] == 0 ? rocket.getX() : rocket.getY();
				game.idle(16);
				float now = way[2] == 0 ? rocket.getX() : rocket.getY();
				if(Math.abs(now - previous) > 300) {
					before = previous;
					after = now;
				}
			}
			game.touch(MotionEvent.ACTION_UP, 600, 100);
			// A negative bound means the rocket must leave below it; any other bound means it must
			// leave above it.
			assertTrue("left through " + way[3] + " at " + before, way[3] < 0 ? before < way[3] : before > way[3]);
			// A bound under 100 means the rocket must reappear below it, on the left or top side;
			// otherwise it must reappear above it.
			assertTrue("came back at " + after, way[4] < 100 ? after < way[4] : after > way[4]);
		}
	}

	@Test
	public void clockCountsSecondsAndMeteorsSpeedUpEachMinute() {
		// Each wave's three meteors overlap side by side.
		GameDriver game = start(AWAY, 0.02f, 0.04f);
		game.idle(1500);
		// The clock starts at 00:01 and gains a second each full second, so 1.5 s of play shows
		// 00:02 and 2.5 s shows 00:03.
		assertEquals("Time: 00:02", GameDriver.text(game.scene(), "Time:"));
		game.idle(1000);
		assertEquals("Time: 00:03", GameDriver.text(game.scene(), "Time:"));
		List<Sprite> meteors = meteors(game);
		// They pass through each other, so each keeps the x it came in at.
		for(int i = 0; i < 3; i++) {
			// The expected x values are 0, 15.8 and 31.6.
			assertEquals(0.02f * i * 790, meteors.get(i).getX(), 0.01f);
		}
		// The first meteor falls about 24 pixels per second.
		assertEquals(24, fall(game, meteors.get(0)), 0.5f);

		// The earlier steps used 3.5 s, so this brings the run to 58.5 s and the clock to 1 + 58 =
		// 00:59. The next two steps reach 59.5 s (01:00) and 62.5 s (01:03).
		game.idle(55000);
		assertEquals("Time: 00:59", GameDriver.text(game.scene(), "Time:"));
		game.idle(1000);
		assertEquals("Time: 01:00", GameDriver.text(game.scene(), "Time:"));
		game.idle(3000);
		assertEquals("Time: 01:03", GameDriver.text(game.scene(), "Time:"));
		meteors = meteors(game);
		// The newest meteor, measured after the minute has passed, falls 26.24 pixels per second
		// against the earlier 24.
		assertEquals(26.24f, fall(game, meteors.get(meteors.size() - 1)), 0.5f);
	}

	@Test
	public void pauseFreezesTheGameResumeContinuesAndRestartStartsAfresh() {
		GameDriver game = start(AWAY);
		game.idle(2000);
		Scene scene = game.scene();
		Sprite meteor = meteors(game).get(0);
		Sprite pause = GameDriver.sprite(scene, Sprite.class, game.resources.mPauseButtonTextureRegion);
		game.tap(pause);
		// Pausing opens a child scene that carries the paused text, and the pause button is
		// hidden.
		Scene paused = scene.getChildScene();
		assertEquals("GAME PAUSED!", GameDriver.text(paused, "GAME PAUSED!"));
		assertFalse(pause.isVisible());
		String clock = GameDriver.text(scene, "Time:");
		float y = meteor.getY();
		// During 3 s of pause the clock, the meteor's y and the meteor count all stay unchanged.
		game.idle(3000);
		assertEquals(clock, GameDriver.text(scene, "Time:"));
		assertEquals(y, meteor.getY(), 0);
		assertEquals(3, meteors(game).size());

		game.tap(GameDriver.sprite(paused, ButtonSprite.class, game.resources.mResumeButtonTextureRegion));
		// Resuming puts the analog stick back as the child scene and shows the pause button again.
		assertTrue(scene.getChildScene() instanceof AnalogOnScreenControl);
		assertTrue(pause.isVisible());
		game.idle(1750);
		// 2000 ms before the pause plus 1750 ms after it gives the second wave, so the paused time
		// did not count.
		assertEquals(6, meteors(game).size());
		assertTrue(meteor.getY() > y);
		assertNotEquals(clock, GameDriver.text(scene, "Time:"));

		game.tap(pause);
		game.tap(GameDriver.sprite(scene.getChildScene(), ButtonSprite.class, game.resources.mRestartButtonTextureRegion));
		// Restart builds a new GameScene rather than resetting the old one, so the clock is back
		// at 00:01 and there are no meteors yet.
		assertNotSame(scene, game.scene());
		assertTrue(game.scene() instanceof GameScene);
		assertEquals("Time: 00:01", GameDriver.text(game.scene(), "Time:"));
		assertEquals(0, meteors(game).size());
	}

	@Test
	public void meteorHittingTheRocketEndsTheRunSavesItAndShowsAds() {
		GameDriver game = start(ONTO_ROCKET);
		AnimatedSprite rocket = rocket(game);
		int explosions = game.resources.mExplosion.getPlayCount();
		// Every meteor falls at x ≈ 384 onto the rocket, so this waits for the collision.
		Scene over = gameOver(game);
		assertEquals("GAME OVER!", GameDriver.text(over, "GAME OVER!"));
		// The collision detaches the rocket from the scene and plays the explosion at least once.
		assertNull(rocket.getParent());
		assertTrue(game.resources.mExplosion.getPlayCount() > explosions);
		// An empty table makes any run the best one.
		String shown = GameDriver.text(over, "New High Score!!");
		// A new high score adds two particle systems to the game-over panel.
		assertEquals(2, GameDriver.all(over, BatchedSpriteParticleSystem.class).size());

		Cursor runs = scores(game);
		assertEquals(1, runs.getCount());
		runs.moveToFirst();
		String score = runs.getString(0);
		assertTrue(shown + " shows " + score, shown.endsWith(score));
		// The seconds column equals mm × 60 + ss of the score text, so "01:05" must be stored with
		// 65.
		assertEquals(Integer.parseInt(score.substring(0, 2)) * 60 + Integer.parseInt(score.substring(3)), runs.getInt(1));
		assertEquals(View.VISIBLE, game.resources.adView.getVisibility());
		// The interstitial was loaded at launch and no longer reports loaded after the game over.
		assertFalse(game.resources.interstitial.isLoaded());

		String clock = GameDriver.text(game.scene(), "Time:");
		// The clock stays stopped after the run ends.
		game.idle(2000);
		assertEquals(clock, GameDriver.text(game.scene(), "Time:"));
		Scene ended = game.scene();
		game.tap(GameDriver.sprite(over, ButtonSprite.class, game.resources.mRestartButtonTextureRegion));
		assertNotSame(ended, game.scene());
		assertTrue(game.scene() instanceof GameScene);
		assertEquals(View.INVISIBLE, game.resources.adView.getVisibility());
	}

	@Test
	public void runShorterThanTheBestShowsItsScoreWithoutStars() {
		GameDriver game = start(ONTO_ROCKET);
		SQLiteDatabase db = new DbHelper(game.activity).getWritableDatabase();
		ContentValues best = new ContentValues();
		// 16:40 is 1000 s, longer than any run here, so this run is not the best: there are no
		// particles and no high-score text, yet the run is still saved, giving two rows.
		best.put(DbHelper.SCORE, "16:40");
		best.put(DbHelper.SECONDS, 1000);
		db.insert(DbHelper.TABLE_NAME, null, best);
		db.close();

		Scene over = gameOver(game);
		assertNull(GameDriver.text(over, "New High Score!!"));
		// The prefix keeps the double space found in the game's text.
		assertNotNull(GameDriver.text(over, "Your  Score:"));
		assertEquals(0, GameDriver.all(over, BatchedSpriteParticleSystem.class).size());
		assertEquals(2, scores(game).getCount());
	}

	@Test
	public void shareChecksNetworkThenFacebookAppThenPresentsTheScore() {
		GameDriver game = start(ONTO_ROCKET);
		Scene over = gameOver(game);
		Sprite share = GameDriver.sprite(over, Sprite.class, game.resources.mFacebookButtonTextureRegion);
		ConnectivityManager connectivity = (ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";

		// With both networks disconnected the first tap only shows the no-connection toast.
		// Connecting Wi-Fi then reaches the app check, and installing the package finally starts
		// the share intent.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", false));
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
		game.tap(share);
		assertEquals("No active internet connection ...", ShadowToast.getTextOfLatestToast());

		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", true));
		game.tap(share);
		assertEquals("Facebook app not installed!..", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game.activity).getNextStartedActivity());

		shadowOf(game.activity.getPackageManager()).installPackage(facebook);
		game.tap(share);
		assertEquals("Loading...", ShadowToast.getTextOfLatestToast());
		Intent shared = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(facebook.packageName, shared.getPackage());
		String score = GameDriver.text(over, "New High Score!!");
		// The last five characters of the high-score text are the mm:ss score, and the shared
		// description must contain them.
		assertTrue(shared.getStringExtra("description"), shared.getStringExtra("description").contains(score.substring(score.length() - 5)));
	}

	/** Goes from the menu into a game whose meteors all fall from the top, at these fractions of the width in turn. */
	private static GameDriver start(final float... pFractions) {
		// nextInt always returns 0, and nextFloat returns the fractions in turn, wrapping around.
		// The counter is shared by every nextFloat caller, so any other draw also moves the
		// sequence on.
		MathUtils.RANDOM = new Random() {
			private int mNext;

			@Override
			public int nextInt(int pBound) {
				return 0;
			}

			@Override
			public float nextFloat() {
				return pFractions[mNext++ % pFractions.length];
			}
		};
		// The random source is swapped before launch, so every draw in the game uses it.
		GameDriver game = new GameDriver().toMenu();
		game.tap(GameDriver.sprite(game.scene(), ButtonSprite.class, game.resources.mButtonTextureRegion));
		assertTrue(game.scene() instanceof GameScene);
		return game;
	}

	private static AnimatedSprite rocket(GameDriver pGame) {
		// The rocket is the animated sprite built on the rocket's texture region.
		return GameDriver.sprite(pGame.scene(), AnimatedSprite.class, pGame.resources.mSpriteTextureRegion);
	}

	private static List<Sprite> meteors(GameDriver pGame) {
		List<Sprite> meteors = GameDriver.all(pGame.scene(), Sprite.class);
		// Meteors are told apart from other sprites only by their texture region.
		meteors.removeIf(sprite -> sprite.getTextureRegion() != pGame.resources.mMeteorTextureRegion);
		return meteors;
	}

	/** Pushes the stick to one side, then lets it go. */
	private static void steer(GameDriver pGame, float pX, float pY) {
		// The stick's base lives on the child scene, the AnalogOnScreenControl.
		Sprite base = GameDriver.sprite(pGame.scene().getChildScene(), Sprite.class, pGame.resources.mControllerBaseTextureRegion);
		// The touch goes 0.9 of the half-size from the base's centre toward the given side, so
		// with pX 1 on a 128-wide base it lands 121.6 from the base's left edge.
		float x = base.getSceneX() + base.getWidth() / 2 * (1 + 0.9f * pX);
		float y = base.getSceneY() + base.getHeight() / 2 * (1 + 0.9f * pY);
		pGame.touch(MotionEvent.ACTION_DOWN, x, y);
		// The stick is held for 200 ms so the rotation can follow it, then released and given 150
		// ms more.
		pGame.idle(200);
		pGame.touch(MotionEvent.ACTION_UP, x, y);
		pGame.idle(150);
	}

	/** How far a meteor falls in one second. */
	private static float fall(GameDriver pGame, Sprite pMeteor) {
		float y = pMeteor.getY();
		pGame.idle(1000);
		return pMeteor.getY() - y;
	}

	private static Scene gameOver(GameDriver pGame) {
		// Waits at most 80 × 250 ms, that is 20 s, until the current scene's child scene is a
		// GameScene, which the tests use as the game-over panel.
		for(int i = 0; i < 80 && !(pGame.scene().getChildScene() instanceof GameScene); i++) {
			pGame.idle(250);
		}
		return pGame.scene().getChildScene();
	}

	private static NetworkInfo network(int pType, String pTypeName, boolean pConnected) {
		// The arguments are the detailed state, the type, subtype 0, available and connected.
		NetworkInfo network = ShadowNetworkInfo.newInstance(pConnected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				pType, 0, true, pConnected);
		// The shadow leaves the type name out, and the game reads the network's type by its name.
		ReflectionHelpers.setField(network, "mTypeName", pTypeName);
		return network;
	}

	private static Cursor scores(GameDriver pGame) {
		SQLiteDatabase db = new DbHelper(pGame.activity).getReadableDatabase();
		// The score text comes first and the seconds second, matching the getString(0) and
		// getInt(1) calls.
		return db.query(DbHelper.TABLE_NAME, new String[] { DbHelper.SCORE, DbHelper.SECONDS }, null, null, null, null, null);
	}
}
