/*
 * A test helper that launches GameActivity under Robolectric and advances the paused main looper,
 * so engine updates and timers run on demand. It turns camera coordinates into touches on the
 * render surface. Its static helpers walk the entity tree to find sprites and texts by type,
 * texture region or text prefix. The scene and resource singletons survive between tests, so the
 * constructor resets the shared options before the activity starts.
 */
package filip.meteor.dodge.diplomska;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import filip.meteor.dodge.diplomska.scenes.BaseScene;
import filip.meteor.dodge.diplomska.scenes.SceneManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts GameActivity as Android does, drives the main looper's clock and touches the render surface. */
class GameDriver {
	final ActivityController<GameActivity> controller;
	final GameActivity activity;
	final ResourceManager resources = ResourceManager.getInstance();

	GameDriver() {
		// The singletons outlive an activity, as in one process; each test starts from the defaults.
		resources.mFirstLoaded = true;
		resources.mSoundOption = true;
		resources.mMusicOption = true;
		// setup() takes the activity from create through resume and makes it visible, so the
		// engine and the splash scene exist when the constructor returns.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	GameDriver toMenu() {
		// 4600 ms is past the splash: LaunchTest shows the menu appears between 4400 and 4600 ms.
		idle(4600);
		return this;
	}

	void idle(long pMilliseconds) {
		// Advances the main looper's clock and runs every task that falls due within that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMilliseconds));
	}

	BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	/** Touches the surface where camera point x, y is shown. */
	void touch(int pAction, float pX, float pY) {
		RenderSurfaceView surface = find(activity.getWindow().getDecorView(), RenderSurfaceView.class);
		long now = SystemClock.uptimeMillis();
		// Scales an 800x480 camera point to surface pixels, so camera x 400 on a 1600-wide surface
		// becomes pixel 800.
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * surface.getWidth() / 800f, pY * surface.getHeight() / 480f, 0);
		surface.dispatchTouchEvent(event);
		// Returns the event to the MotionEvent pool once it has been dispatched.
		event.recycle();
	}

	void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		// The up follows the down with no clock advance, so a tap is never seen as a long hold.
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	/** Taps the middle of an entity. */
	void tap(Entity pEntity) {
		// The scene position plus half the size gives the entity's centre; for a 100x50 sprite at
		// 200, 300 the tap lands at 250, 325.
		tap(pEntity.getSceneX() + pEntity.getWidth() / 2, pEntity.getSceneY() + pEntity.getHeight() / 2);
	}

	/**
	 * A depth-first search that returns the first match in child order, or null when no view
	 * matches.
	 */
	static <T extends View> T find(View pView, Class<T> pType) {
		if(pType.isInstance(pView)) {
			return pType.cast(pView);
		}
		if(pView instanceof ViewGroup) {
			for(int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				T found = find(((ViewGroup) pView).getChildAt(i), pType);
				if(found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The entities of a type under an entity, in the order they were attached. */
	static <T> List<T> all(Entity pRoot, Class<T> pType) {
		List<T> found = new ArrayList<T>();
		for(int i = 0; i < pRoot.getChildCount(); i++) {
			Entity child = pRoot.getChildByIndex(i);
			if(pType.isInstance(child)) {
				found.add(pType.cast(child));
			}
			// Descends into every child whether or not it matched, so nested matches follow their
			// parent in the list.
			found.addAll(all(child, pType));
		}
		return found;
	}

	/** The text shown under an entity that starts with a prefix, or null. */
	static String text(Entity pRoot, String pPrefix) {
		for(Text text : all(pRoot, Text.class)) {
			if(text.getText().toString().startsWith(pPrefix)) {
				return text.getText().toString();
			}
		}
		return null;
	}

	/** The sprite under an entity that shows a texture region. */
	static <T extends org.andengine.entity.sprite.Sprite> T sprite(Entity pRoot, Class<T> pType, org.andengine.opengl.texture.region.ITextureRegion pRegion) {
		for(T sprite : all(pRoot, pType)) {
			// The regions are compared by identity, so only a sprite built on that exact region
			// object matches, and the first match wins.
			if(sprite.getTextureRegion() == pRegion) {
				return sprite;
			}
		}
		return null;
	}
}
