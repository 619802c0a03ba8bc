/*
 * Drives the main menu through GameDriver. It checks each navigation button with its pressed tile
 * and click, and the sound and music toggles with their tile indices. It also checks that the
 * high-scores list is sorted and padded, and that the help screen returns to the menu on Back.
 */
package filip.meteor.dodge.diplomska;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;

import filip.meteor.dodge.diplomska.database.DbHelper;
import filip.meteor.dodge.diplomska.scenes.GameScene;
import filip.meteor.dodge.diplomska.scenes.HelpScene;
import filip.meteor.dodge.diplomska.scenes.HighScoresScene;
import filip.meteor.dodge.diplomska.scenes.MainMenuScene;
import filip.meteor.dodge.diplomska.scenes.SceneManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void menuButtonsOpenGameScoresAndHelpWithAClick() {
		GameDriver game = new GameDriver().toMenu();
		assertTrue(game.resources.mGameMusic.isPlaying());
		// The baseline for the click count; the three taps below must add exactly three, since the
		// sound option is on.
		int clicks = game.resources.mButtonSound.getPlayCount();

		ButtonSprite start = GameDriver.sprite(game.scene(), ButtonSprite.class, game.resources.mButtonTextureRegion);
		press(game, start);
		// The press alone shows tile 1 and does not switch scenes yet.
		assertEquals(1, start.getCurrentTileIndex());
		release(game, start);
		assertTrue(game.scene() instanceof GameScene);
		assertEquals(SceneManager.SceneType.GAME, SceneManager.getInstance().sceneType);
		// Leaving the menu unloads its SVG atlas too.
		assertFalse((Boolean) ReflectionHelpers.getField(game.resources.mSVGTextureAtlas, "mLoadedToHardware"));
		// Back builds a new menu scene, so every button is looked up again from the current scene.
		LaunchTest.back(game);

		game.tap(GameDriver.sprite(game.scene(), ButtonSprite.class, game.resources.mScoresbuttonTextureRegion));
		assertTrue(game.scene() instanceof HighScoresScene);
		LaunchTest.back(game);

		game.tap(GameDriver.sprite(game.scene(), Sprite.class, game.resources.mHelpButtonTextureRegion));
		assertTrue(game.scene() instanceof HelpScene);
		// The three clicks are Start, Scores and Help.
		assertEquals(clicks + 3, game.resources.mButtonSound.getPlayCount());
	}

	@Test
	public void soundAndMusicButtonsToggleTheirOptions() {
		GameDriver game = new GameDriver().toMenu();
		ButtonSprite sound = GameDriver.sprite(game.scene(), ButtonSprite.class, game.resources.mSoundButtonTextureRegion);
		ButtonSprite music = GameDriver.sprite(game.scene(), ButtonSprite.class, game.resources.mMusicButtonTextureRegion);
		int clicks = game.resources.mButtonSound.getPlayCount();
		// The driver reset sound to on, so the button starts on tile 0.
		assertEquals(0, sound.getCurrentTileIndex());

		press(game, sound);
		assertEquals(2, sound.getCurrentTileIndex());
		release(game, sound);
		assertFalse(game.resources.mSoundOption);
		assertEquals(1, sound.getCurrentTileIndex());
		// Sound was on for that press, and is off for the next ones.
		assertEquals(clicks + 1, game.resources.mButtonSound.getPlayCount());

		// Music off pauses the track and shows tile 1; a second tap plays it again and shows tile
		// 0.
		game.tap(music);
		assertFalse(game.resources.mMusicOption);
		assertFalse(game.resources.mGameMusic.isPlaying());
		assertEquals(1, music.getCurrentTileIndex());
		game.tap(music);
		assertTrue(game.resources.mMusicOption);
		assertTrue(game.resources.mGameMusic.isPlaying());
		assertEquals(0, music.getCurrentTileIndex());

		game.tap(sound);
		assertTrue(game.resources.mSoundOption);
		assertEquals(0, sound.getCurrentTileIndex());
		// Turning sound back on plays no click, because the option is still off when
		// PlayButtonSound runs.
		assertEquals(clicks + 1, game.resources.mButtonSound.getPlayCount());
	}

	@Test
	public void highScoresListTenPlacesLongestRunFirst() {
		GameDriver game = new GameDriver().toMenu();
		SQLiteDatabase db = new DbHelper(game.activity).getWritableDatabase();
		// The three runs are inserted out of order, and only the seconds column decides their
		// order.
		for(Object[] run : new Object[][] { { "00:06", 6 }, { "01:11", 71 }, { "00:31", 31 } }) {
			ContentValues values = new ContentValues();
			values.put(DbHelper.SCORE, (String) run[0]);
			values.put(DbHelper.SECONDS, (Integer) run[1]);
			db.insert(DbHelper.TABLE_NAME, null, values);
		}
		db.close();

		SceneManager.getInstance().setHighScoresScene();
		List<String> times = new ArrayList<String>();
		for(Text text : GameDriver.all(game.scene(), Text.class)) {
			if(text.getText().toString().matches("\\d\\d:\\d\\d")) {
				times.add(text.getText().toString());
			}
		}
		// The list always has ten places, the longest run (71 s) comes first, and empty places
		// show 00:00.
		assertEquals(Arrays.asList("01:11", "00:31", "00:06", "00:00", "00:00", "00:00", "00:00", "00:00", "00:00", "00:00"), times);
		LaunchTest.back(game);
		assertTrue(game.scene() instanceof MainMenuScene);
	}

	@Test
	public void helpShowsTheHelpImageAndBackReturnsToTheMenu() {
		GameDriver game = new GameDriver().toMenu();
		SceneManager.getInstance().setHelpScene();
		Sprite help = GameDriver.sprite(game.scene(), Sprite.class, game.resources.mHelpBackgroundTextureRegion);
		assertTrue(help.isVisible());
		LaunchTest.back(game);
		assertTrue(game.scene() instanceof MainMenuScene);
	}

	static void press(GameDriver pGame, Entity pEntity) {
		// Touches the entity's centre with only a down, so the test can observe the pressed tile
		// before releasing.
		pGame.touch(MotionEvent.ACTION_DOWN, pEntity.getSceneX() + pEntity.getWidth() / 2, pEntity.getSceneY() + pEntity.getHeight() / 2);
	}

	static void release(GameDriver pGame, Entity pEntity) {
		// Sends the matching up at the same centre point, which fires the button's action.
		pGame.touch(MotionEvent.ACTION_UP, pEntity.getSceneX() + pEntity.getWidth() / 2, pEntity.getSceneY() + pEntity.getHeight() / 2);
	}
}
