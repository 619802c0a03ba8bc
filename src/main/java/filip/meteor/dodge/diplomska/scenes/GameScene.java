/*
 * Runs one round of a meteor-dodging game on a zero-gravity Box2D world. A rocket turns with an
 * on-screen analog stick and is pushed forward while the finger is held down. Meteors enter from
 * the screen edges on a self-rearming timer, and every 60 seconds they get faster and come more
 * often. A one-second timer builds the mm:ss survival time in mSeconds, mMinutes, mTotalSeconds
 * and mTimeScore, which the game-over screen, the database and the share dialog read later. When
 * the rocket is hit it explodes, the score is saved to SQLite, and a game-over child scene
 * replaces the analog-control child scene.
 */
package filip.meteor.dodge.diplomska.scenes;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.facebook.widget.FacebookDialog;

import filip.meteor.dodge.diplomska.AdMobClass;
import filip.meteor.dodge.diplomska.ResourceManager;
import filip.meteor.dodge.diplomska.database.DbHelper;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.GravityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.triangulation.EarClippingTriangulator;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ContinuousHoldDetector;
import org.andengine.input.touch.detector.HoldDetector;
import org.andengine.util.adt.list.ListUtils;
import org.andengine.util.color.Color;
import org.andengine.util.math.MathUtils;

/**
 * Acts as its own hold-detector listener, so onHold on this scene drives the thrust. Pause and
 * game-over overlays are built as extra GameScene instances and set as child scenes.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener, HoldDetector.IHoldDetectorListener{

	/* -------------------------- VARS -------------------------- */
	private BaseScene THIS;
	/**
	 * Rebuilt on each onHold call from the body angle; kept only as the last force applied.
	 */
	private Vector2 thrustForce;
	/**
	 * Force in Box2D units applied along the rocket heading on every hold update.
	 */
	private float magnitude=50;
    /**
     * One-shot flag read by the first tick of the score timer to add an extra second.
     */
    private boolean begin=true;
	
	/**
	 * isPaused is set by the pause button and cleared by resume. isDead is set when the explosion
	 * finishes, and from then on mTotalSeconds and mTimeScore stop changing.
	 */
	private boolean isPaused=false, isDead=false;
	/**
	 * Seconds between meteor waves. The 60-second timer takes off 0.175 each time, so after five
	 * minutes it is 1.75 - 5 * 0.175 = 0.875.
	 */
	private float mInterval=1.75f;
	private Sprite mPauseButton, mBackground;
	/**
	 * Kept so the spawn callback can re-arm the same timer.
	 */
	private TimerHandler spriteTimerHandler;
	private boolean isSoundOn = false;
	/**
	 * Survival counter compared with the stored best and saved as the "seconds" column. It starts
	 * at 1 to match the initial "00:01" text.
	 */
	private int mTotalSeconds=1;
	/**
	 * Full-screen touch area that feeds the hold detector and starts the thruster animation.
	 */
	private Rectangle rect_back;
	private Text mText;
	/**
	 * Seconds digit for the next timer tick. It is often one ahead of what was just displayed,
	 * because each tick formats first and then increments.
	 */
	private int mSeconds;
	/**
	 * Last mm:ss shown while the rocket was alive; used by the game-over text and the share
	 * description.
	 */
	private String mTimeScore;
	/**
	 * Minutes shown; wraps back to 0 once it exceeds 60.
	 */
	private int mMinutes;
	/**
	 * Launch speed of new meteors in metres per second. At 32 px per metre, 0.75 is 24 px/s.
	 */
	private float mSpeed = 0.75f;
	private ContinuousHoldDetector continousHoldDetector;
	private PhysicsConnector phc;
	/**
	 * Set just before the game-over scene is built and cleared inside GameOverScene.
	 */
	private boolean mNewHighScore=false;
	private AnalogOnScreenControl mAnalogController;
	private AnimatedSprite mExplosionSprite, mRocketSprite;
	/**
	 * Physics body of the rocket; its position is in metres, its angle in radians.
	 */
	private Body mSpriteBody;
	private FixedStepPhysicsWorld mPhysicsWorld;
	
	/**
	 * Box2D category bits must be single powers of two so each can be tested on its own.
	 */
	public static final short CATEGORYBIT_METEOR = 4;
	public static final short CATEGORYBIT_ROCKET = 2;
	public static final short CATEGORYBIT_DEFAULT = 1; //the default category
	
	/**
	 * 1 + 2 = 3. The bits don't overlap, so + gives the same result as bitwise OR.
	 */
	public static final short MASKBITS_ROCKET = CATEGORYBIT_DEFAULT + CATEGORYBIT_ROCKET;
	/**
	 * 1 + 4 = 5, same construction as MASKBITS_ROCKET.
	 */
	public static final short MASKBITS_METEOR = CATEGORYBIT_DEFAULT + CATEGORYBIT_METEOR;
	/**
	 * Density 1, elasticity 0.5, friction 0.5, not a sensor, category 4, mask 3, group 0. The mask
	 * lacks bit 4, so meteors pass through each other but still collide with rocket and
	 * default-category fixtures.
	 */
	public static final FixtureDef METEOR_FIX = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f, false, CATEGORYBIT_METEOR, MASKBITS_ROCKET, (short) 0);
	
	/* -------------------------- SCENE METHODS -------------------------- */
	
	@Override
	public void OnCreateScene(){
		// The whole round is built here when the scene is created.
		PopulateScene();
	}
	
	@Override
	public void OnBackButtonPressed(){
		// Leaving with back goes straight to the menu, without a pause or game-over screen.
		SceneManager.getInstance().setMenuScene();
	}
	
	@Override
	public void OnDisposeScene(){
		// Frees the game textures and the child-scene textures used by the pause and game-over
		// overlays.
		ResourceManager.getInstance().UnloadGameResources();
        ResourceManager.getInstance().UnloadChildResources();
	}
	
	/* -------------------------- SCENE POPULATING -------------------------- */
	
	private void PopulateScene(){

        // initilize google AdMob
        AdMobClass.getInstance().CheckCurrentScene(ResourceManager.getInstance().adView);

        // create and register the continuous detector
		continousHoldDetector = new ContinuousHoldDetector(this);
        // The detector is an update handler, so it must be registered to keep calling onHold every
        // frame while a finger stays down.
        registerUpdateHandler(continousHoldDetector);
		// The timer state starts at 0 minutes and 1 second, matching the "Time: 00:01" text
		// created below.
		mMinutes = 0;
		mSeconds = 1;
		// Anonymous timers and buttons below use THIS, because inside them `this` would mean the
		// anonymous object instead of the game scene.
		THIS = this;
		
		// create the physics world
        mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0,0), false, 8, 3);
        // The world only steps while it is registered and the scene is updating. A modal child
        // scene therefore freezes the physics too.
        registerUpdateHandler(mPhysicsWorld);
        
       // rect_back = screen touch rectangle 
        rect_back = new Rectangle( 0 , 0 , mCamera.getWidth() , mCamera.getHeight() ,  mVbom){
        		@Override
        		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
        			// continousDetector must receive touch first
        			continousHoldDetector.onTouchEvent(pSceneTouchEvent);
                	// With a maximum distance of 1000 px and a minimum of 0 ms, a hold starts at
                	// once and isn't cancelled when the finger wanders.
                	continousHoldDetector.setTriggerHoldMaximumDistance(1000);
                	continousHoldDetector.setTriggerHoldMinimumMilliseconds(0);
                	// analog controller must be allowed to be touched
                	mAnalogController.setTouchAreaBindingOnActionDownEnabled(true);
                	// On press, the rocket flame loops at 55 ms per frame; on release it stops on
                	// frame 0, the idle image.
                	if(pSceneTouchEvent.isActionDown()){
                		mRocketSprite.animate(55, true, new AnimatedSprite.IAnimationListener() {
							public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {}
							public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
							public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
							public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}
						});
                		// The thruster sound plays only when the sound option is on.
                		if(ResourceManager.getInstance().mSoundOption){
                        	ResourceManager.getInstance().mThruster.play();
                		}
                	}
                	else if(pSceneTouchEvent.isActionUp()){
                		mRocketSprite.stopAnimation(0);
                	}
            		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);   		

        		}
        };

        registerTouchArea(rect_back);
        attachChild(rect_back);
        
        // initialize and setup background
        mBackground = new Sprite(0,0, ResourceManager.getInstance().mGameBackgroundTextureRegion, mVbom);
        // Attached after rect_back, so it draws over the rectangle. The rectangle still gets
        // touches because it is registered as a touch area.
        attachChild(mBackground);
        
    	// Density 1, elasticity 0.5, friction 1, with the default filter. Its category bit is 1,
    	// which the meteor mask includes.
    	final FixtureDef ROCKET_FIX = PhysicsFactory.createFixtureDef(1, 0.5f, 1);
        
    	// initialize rocket sprite that we control in game with controller or ontouch holdDetector
        mRocketSprite = new AnimatedSprite(0, 0, ResourceManager.getInstance().mSpriteTextureRegion, mVbom){
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                // make the rocket reappear on the opposite side of the screen when we go offside.
        		if(getX() < -15){
                    final Vector2 v2 = Vector2Pool.obtain((mCamera.getWidth()/32), (getY()/32));
                    mSpriteBody.setTransform(v2, mSpriteBody.getAngle());
                    Vector2Pool.recycle(v2);
                }
                // Past the right edge, the body moves to half the sprite width in metres, so it
                // reappears at the left edge. The y value gains 0.35 m, about 11 px.
                if(getX() > mCamera.getWidth() + 15){
                    final Vector2 v3 = Vector2Pool.obtain(((mRocketSprite.getWidth()/2) / 32), (getY() / 32) + 0.35f);    
                    mSpriteBody.setTransform(v3, mSpriteBody.getAngle());
                    Vector2Pool.recycle(v3);
                }
                // Above the top edge, the body moves to the bottom edge, with x shifted by 0.35 m.
                if(getY() < -20){
                    final Vector2 v4 = Vector2Pool.obtain((getX() / 32) + 0.35f, (mCamera.getHeight() / 32));
                    mSpriteBody.setTransform(v4, mSpriteBody.getAngle());
                    Vector2Pool.recycle(v4);
                }
                // Below the bottom edge, the body moves to half the sprite height in metres, which
                // is at the top.
                if(getY() > mCamera.getHeight() + 10){
                    final Vector2 v5 = Vector2Pool.obtain((getX() / 32) + 0.35f, (getHeight() / 2) / 32);
                    mSpriteBody.setTransform(v5, mSpriteBody.getAngle());
                    Vector2Pool.recycle(v5);
                }
            // The sprite's own update, including animation and modifiers, runs after the wrap
            // check.
            super.onManagedUpdate(pSecondsElapsed);
            }

        };
        // set it to middle of screen after we initialize it.
        mRocketSprite.setPosition((mCamera.getWidth() - mRocketSprite.getWidth()) / 2, (mCamera.getHeight() - mRocketSprite.getHeight()) / 2);

        // The vertices are already in metres, and 32 is the pixels-per-metre ratio used throughout
        // this scene.
        mSpriteBody = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, mRocketSprite, CreateUniqueBody(), BodyDef.BodyType.DynamicBody, ROCKET_FIX, 32);
        
        // Each physics step copies the body's position and angle back onto the rocket sprite.
        phc = new PhysicsConnector(mRocketSprite, mSpriteBody);
        mPhysicsWorld.registerPhysicsConnector(phc);
        
		attachChild(mRocketSprite);
		
		// initialize explosion sprite off screen
		mExplosionSprite = new AnimatedSprite(-100, -100, ResourceManager.getInstance().mExplosionTextureRegion, mVbom);
		attachChild(mExplosionSprite);

		// pause button, hidden while the pause scene is shown
        mPauseButton = new Sprite(mCamera.getWidth()-45, 27, ResourceManager.getInstance().mPauseButtonTextureRegion, mVbom) {
        	@Override
        	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
        		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
        			isPaused = true;
        			setVisible(false);
        			// The last two flags make the child scene modal for updates and touches. The
        			// game's timers, physics and input stop while the pause overlay shows, and the
        			// game itself stays drawn. This also replaces the analog-control child scene,
        			// so resume has to set it again.
        			SceneManager.getInstance().getCurrentScene().setChildScene(pauseScene(), false, true, true);
        			setAdMobVisible();
        		}
        		// Always consumes the touch so it doesn't also reach rect_back underneath.
        		return true;
        	}
        	
        };
        attachChild(mPauseButton);
        registerTouchArea(mPauseButton);
        
        // init controller on touch screen
        mAnalogController = new AnalogOnScreenControl(65, mCamera.getHeight() - 150, mCamera, ResourceManager.getInstance().mControllerBaseTextureRegion, 
        		ResourceManager.getInstance().mControllerKnobTextureRegion, 0.01f, mVbom, new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			
			@Override
			public void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY) {
				// A centred knob reports (0, 0); skipping it keeps the rocket's last heading when
				// the stick is released.
				if(pValueX !=0 || pValueY!=0){
					// The heading is -atan2(-x, -y). Knob up (0, -1) gives 0, pointing up. Knob
					// right (1, 0) gives -atan2(-1, -0) = π/2, a 90° clockwise turn that matches
					// the (sin, -cos) thrust in onHold.
					mRocketSprite.registerEntityModifier(new RotationModifier(0.1f, 0, MathUtils.radToDeg(-(float)Math.atan2(-pValueX, -pValueY))));
					// The body angle is set directly; the physics connector then copies it to the
					// sprite on each step.
					mSpriteBody.setTransform(mSpriteBody.getPosition(), -(float)Math.atan2(-pValueX, -pValueY));
				}
			}
			
			@Override
			public void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl) {}


		});
        // The analog control is a HUD-like child scene; pausing and game over replace it, and
        // resume restores it.
        setChildScene(mAnalogController);
        mAnalogController.setTouchAreaBindingOnActionDownEnabled(true);

        // setup game timer
        if (ResourceManager.getInstance().mFont != null) {
            mText = new Text(25, 25, ResourceManager.getInstance().mFont, "Time: 00:01", mVbom); 
        }
        attachChild(mText);

        // collisions are checked when contact begins
        mPhysicsWorld.setContactListener(new ContactListener() {
            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {    
            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }
            
            @Override
            public void endContact(Contact contact) {}
            
            @Override
            public void beginContact(Contact contact){
               // beginContact runs inside the physics step, so the actual handling is deferred
               // through CheckCollision.
               if(contact.isTouching()){
            	   CheckCollision(contact);
               }
            }
        });
        // score timer, for each second that rocket survives
        registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				String secondString = new String();
				String minuteString = new String();
				if(mSeconds < 10){
					if(begin){
                        mSeconds= mSeconds+1;
                        begin=false;
                    }
					secondString = "0" + mSeconds;
					mSeconds=mSeconds+1;
					if(mMinutes < 10){
						minuteString = "0" + mMinutes;
					}
					else {
						minuteString = String.valueOf(mMinutes);
						if(mMinutes > 60){
							mMinutes = 0;
							minuteString = "0" + mMinutes;
						}
					}
				} // sec >= 10
				else {
					// Rolls minutes over when a minute is complete. The formatting below then
					// prints the reset seconds as "00".
					if(mSeconds >= 60){
						mMinutes=mMinutes+1;
						mSeconds = 0;
						if(mMinutes < 10){
							minuteString = "0" + mMinutes;
						}
						else {
							minuteString = String.valueOf(mMinutes);
							if(mMinutes > 60){
								mMinutes = 0;
								minuteString = "0" + mMinutes;
							}
						}
					}
					// format seconds
					if(mSeconds < 10){
						secondString = "0" + mSeconds;
						mSeconds=mSeconds+1;
					}
					else {
						secondString = String.valueOf(mSeconds);
						mSeconds=mSeconds+1;
					}
					// format minutes
					if(mMinutes < 10){
						minuteString = "0" + mMinutes;
					}
					else {
						minuteString = String.valueOf(mMinutes);
						if(mMinutes > 60){
							mMinutes = 0;
							minuteString = "0" + mMinutes;
						}
					}
				}
				// set up text
				mText.setText("Time: " + minuteString + ":" + secondString);
				// total "time" loop in seconds and make string to post
				if(!isDead){
					mTotalSeconds++;
					mTimeScore = minuteString + ":" + secondString;
				}
			}
		}));
       // Starts the first meteor wave timer; later waves are re-armed from its own callback.
       if(!isPaused){
        createSpriteSpawnTimeHandler();
       }
       // for every 60 seconds games gets harder
       registerUpdateHandler(new TimerHandler(60f, true, new ITimerCallback() {
           @Override
           public void onTimePassed(TimerHandler pTimerHandler) {       
               // Every 60 s, meteors launched afterward are 0.07 m/s (about 2.2 px/s) faster and
               // come 0.175 s sooner. Meteors already flying keep their speed.
               mSpeed = mSpeed + 0.07f;
               mInterval = mInterval -0.175f;
           }
       }));
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Reports the touch as unhandled; gameplay input comes through rect_back, the pause button
		// and the analog control.
		return false;
	}
	
	// hold detectors, for rocket control
	
	@Override
    public void onHoldStarted(final HoldDetector pHoldDetector, final int pPointerID, final float pHoldX, final float pHoldY) {
    }

    /**
     * Called each frame during a hold. The force points along the body angle: at angle 0 it is (0,
     * -50), straight up; at π/2 it is (50, 0), to the right.
     */
    @Override
    public void onHold(final HoldDetector pHoldDetector, final long pHoldTimeMilliseconds, final int pPointerID, final float pHoldX, final float pHoldY) {
         // Keeps the detector enabled so the thrust continues on later frames.
         pHoldDetector.setEnabled(true);
         if (pHoldDetector.isHolding()) {
             thrustForce = new Vector2((float)Math.sin(mSpriteBody.getAngle()) * magnitude, -(float)Math.cos(mSpriteBody.getAngle()) * magnitude);
             // Applied at the body centre, so it pushes without adding spin. The last argument
             // wakes the body.
             mSpriteBody.applyForce(thrustForce, mSpriteBody.getPosition(), true);
         }
    }

    @Override
    public void onHoldFinished(final HoldDetector pHoldDetector, final long pHoldTimeMilliseconds, final int pPointerID, final float pHoldX, final float pHoldY) {
    }
    
    /**
     * Does nothing unless one of the contact's fixtures belongs to pBody. Otherwise it swaps the
     * rocket for the explosion and, once the explosion ends, runs the game-over steps.
     */
    public void isBodyContacted(Body pBody, Contact pContact){
        if(pContact.getFixtureA().getBody().equals(pBody) || pContact.getFixtureB().getBody().equals(pBody)){
        	// set position of explosion sprite to rocket
        	mExplosionSprite.setPosition(mRocketSprite.getX(), mRocketSprite.getY());
        	if(ResourceManager.getInstance().mSoundOption){
            	ResourceManager.getInstance().mExplosion.play();
        	}
        	// Detaching the rocket stops its drawing and its own updates, including the wrap
        	// check.
        	mRocketSprite.detachSelf();
        	// Plays once at 50 ms per frame; the game-over steps wait for the last frame.
        	mExplosionSprite.animate(50, false, new AnimatedSprite.IAnimationListener() {
				
				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}
				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
					mExplosionSprite.setVisible(false);
					isDead = true;
					// check if we have a new high score
					if(GetHighestSeconds()<mTotalSeconds){
		                mNewHighScore=true;
		            }
		            SetDatabase();
		            // show adMob while transitioning to child scene
		        	SceneManager.getInstance().getCurrentScene().setChildScene(GameOverScene(), false, true, true);
		            setAdMobVisible();
		            // show the interstitial ad if it is loaded
		            ResourceManager.getInstance().activity.runOnUiThread(new Runnable() {
		                @Override
		                public void run() {
		                    if (ResourceManager.getInstance().interstitial.isLoaded()) {
		                        ResourceManager.getInstance().interstitial.show();
		                    }
		                }
		            });
				}
			});
        	
         }
     }
	
	// rocket body built from a triangulated polygon, scaled to physics units
	private List<Vector2> CreateUniqueBody(){
    	final List<Vector2> UniqueBodyVertices = new ArrayList<Vector2>();
        UniqueBodyVertices.addAll(ListUtils.toList(new Vector2[]{
				        new Vector2(0,-34), 
				        new Vector2(-6,-27),
				        new Vector2(-12,-18),
				        new Vector2(-15,-2),
				        new Vector2(-14, 10),
				        new Vector2(-20, 22),
				        new Vector2(-18,35),
				        new Vector2(-12,17),
				        new Vector2(-9,25),
				        new Vector2(-1,25),
				        new Vector2(-1,35),
				        new Vector2(1,35),
				        new Vector2(1,25),
				        new Vector2(9,25),
				        new Vector2(12,17),
				        new Vector2(18,35),
				        new Vector2(20, 22),
				        new Vector2(14,10),
				        new Vector2(15, -2),
				        new Vector2(12,-18),
				        new Vector2(6,-27) }));

        // Ear clipping needs a simple polygon; the points go round the rocket in one direction
        // without crossing.
        final List<Vector2> UniqueBodyVerticesTriangulated = new EarClippingTriangulator().computeTriangles(UniqueBodyVertices);

        final float[] MeshTriangles = new float[UniqueBodyVerticesTriangulated.size()*3];
        // scl(1/32) scales each returned vertex in place, e.g. (0, -34) → (0, -1.0625), which is
        // the form createTrianglulatedBody is given.
        for(int i = 0; i < UniqueBodyVerticesTriangulated.size(); i++) {
            MeshTriangles[i * 3]     = UniqueBodyVerticesTriangulated.get(i).x;
            MeshTriangles[(i * 3) + 1] = UniqueBodyVerticesTriangulated.get(i).y;
            UniqueBodyVerticesTriangulated.get(i).scl(1/32.0f);
        }

        return UniqueBodyVerticesTriangulated;
    }
	
	/**
	 * Picks one of four edges; AndEngine's integer random includes both ends, so each of 1 to 4
	 * can come up. Case 1 starts above the top and moves down, case 2 below the bottom and moves
	 * up, case 3 left and moves right, case 4 right and moves left. Each call adds exactly one
	 * meteor at the current mSpeed.
	 */
	private void AddMeteors(){
		final int minInt = 1;
		final int maxInt = 4;
	
		// A single draw selects one branch, so only one of the four blocks runs per call.
		int randInt = MathUtils.random(minInt, maxInt);
		if(randInt == 1){
			final float minFloat = 0.0f;
			float randFloat = MathUtils.random(minFloat, mCamera.getWidth()-10);
			
			Sprite sp = new Sprite(0,0, ResourceManager.getInstance().mMeteorTextureRegion, mVbom);
			sp.setPosition(randFloat, -10f);

			// The circle body is sized from the sprite and uses the shared meteor filter.
			Body bd = PhysicsFactory.createCircleBody(mPhysicsWorld, sp, BodyDef.BodyType.DynamicBody, METEOR_FIX);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sp, bd));
			// Fixed speed at launch. At 0.75 m/s, or 24 px/s, crossing 480 px takes 20 s; later
			// speed changes don't affect this meteor.
			bd.setLinearVelocity(0f, mSpeed);
            // Spins at 10 rad/s; the connector shows the spin on the sprite.
            bd.setAngularVelocity(10f);
			// Skips drawing while the meteor is outside the camera.
			sp.setCullingEnabled(true);
			attachChild(sp);
		}
		if(randInt == 2){
			final float minFloat2 = 0.0f;
			float randFloat2 = MathUtils.random(minFloat2, mCamera.getWidth()-10);
			
			Sprite sp = new Sprite(0,0, ResourceManager.getInstance().mMeteorTextureRegion, mVbom);
			sp.setPosition(randFloat2, mCamera.getHeight() + 10f);

			Body bd = PhysicsFactory.createCircleBody(mPhysicsWorld, sp, BodyDef.BodyType.DynamicBody, METEOR_FIX);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sp, bd));
			bd.setLinearVelocity(0f, -mSpeed);
            bd.setAngularVelocity(10f);
			sp.setCullingEnabled(true);
			attachChild(sp);
		}
		if(randInt == 3){
			final float minFloat3 = 0.0f;
			float randFloat3 = MathUtils.random(minFloat3, mCamera.getHeight()-10);
			
			Sprite sp = new Sprite(0,0, ResourceManager.getInstance().mMeteorTextureRegion, mVbom);
			sp.setPosition(-10f, randFloat3);

			Body bd = PhysicsFactory.createCircleBody(mPhysicsWorld, sp, BodyDef.BodyType.DynamicBody, METEOR_FIX);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sp, bd));
			bd.setLinearVelocity(mSpeed, 0f);
            bd.setAngularVelocity(10f);
			sp.setCullingEnabled(true);
			attachChild(sp);
		}
		if(randInt == 4){
			final float minFloat4 = 0.0f;
			float randFloat4 = MathUtils.random(minFloat4, mCamera.getHeight()-10);
			
			Sprite sp = new Sprite(0,0, ResourceManager.getInstance().mMeteorTextureRegion, mVbom);
			sp.setPosition(mCamera.getWidth() + 10f, randFloat4);

			Body bd = PhysicsFactory.createCircleBody(mPhysicsWorld, sp, BodyDef.BodyType.DynamicBody, METEOR_FIX);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sp, bd));
			bd.setLinearVelocity(-mSpeed, 0f);
            bd.setAngularVelocity(10f);
			sp.setCullingEnabled(true);
			attachChild(sp);
		}
		
	}
	
	// timer for meteors
	private void createSpriteSpawnTimeHandler(){
	   // Starts a one-shot timer of mInterval seconds, whose callback re-arms it and spawns a
	   // wave.
	   THIS.registerUpdateHandler(spriteTimerHandler = new TimerHandler(mInterval,  new ITimerCallback() {   
	    @Override
	    public void onTimePassed(final TimerHandler pTimerHandler) {
	    // The timer is created without auto reset, so reset() re-arms it for the next interval,
	    // which takes the current, shorter mInterval.
	    spriteTimerHandler.setTimerSeconds(mInterval);
	    spriteTimerHandler.reset();
	    AddMeteors();
	    // The two 0.25 s timers have empty callbacks, so the three AddMeteors calls all run in
	    // this same callback. A wave is therefore three meteors, each from an edge drawn at
	    // random, so two or three can share one edge.
	    THIS.registerUpdateHandler(new TimerHandler(0.25f, new ITimerCallback() {
	    @Override
	    public void onTimePassed(final TimerHandler pTimerHandler) {}
	    }));
	    	AddMeteors();
	    	THIS.registerUpdateHandler(new TimerHandler(0.25f, new ITimerCallback() {
	    	@Override
	    	public void onTimePassed(final TimerHandler pTimerHandler) {}
	    	}));
	    		AddMeteors();
	    	}
	    }));
	}
		
	// check if contacted and initialize explosion sprite
	private void CheckCollision(final Contact contact){
		// Defers handling out of the physics callback by registering an update handler on the
		// rocket sprite. That handler posts isBodyContacted to the update thread on each rocket
		// update while the rocket stays attached.
		IUpdateHandler upd = new IUpdateHandler() {    
	        @Override
	        public void onUpdate(float pSecondsElapsed){
	            ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable() {   
	                @Override
	                public void run() {
	                	isBodyContacted(mSpriteBody, contact);
	                }
	            });
	        }
	        
	        @Override
	        public void reset() {
	        }
	    };
	    mRocketSprite.registerUpdateHandler(upd);
	}
	
	// build the pause scene we can always go back to the game scene from
	private GameScene pauseScene(){
		final GameScene pauseScene = new GameScene();
		pauseScene.setTouchAreaBindingOnActionDownEnabled(true);
		
        Sprite background = new Sprite(0, 0, ResourceManager.getInstance().mChildBackground, mVbom);
        pauseScene.attachChild(background);
			
		
		ButtonSprite mResumeButton = new ButtonSprite(0, 0, ResourceManager.getInstance().mResumeButtonTextureRegion, mVbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				// Tile 1 is the pressed look; tile 0 is restored on release.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					setCurrentTileIndex(1);
				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
	            	if(ResourceManager.getInstance().mSoundOption){
	            		ResourceManager.getInstance().mButtonSound.play();
	            	}
	                    // Resume only acts when the game scene has a child scene. It then removes
	                    // the overlay, shows the pause button again, restores the analog-control
	                    // child scene and hides the ad. Clearing the modal child scene lets timers
	                    // and physics run again.
	                    if(THIS.hasChildScene()){
	                            setCurrentTileIndex(0);
	                            THIS.clearChildScene();
	                            mPauseButton.setVisible(true);
	                            isPaused = false;
	                            THIS.setChildScene(mAnalogController);
	                            setAdMobInvisible();
	                    }
	            }
				return true;
			}
		};
		
		mResumeButton.setPosition((mCamera.getWidth() - mResumeButton.getWidth()) / 2, (mCamera.getHeight() - mResumeButton.getHeight()) / 2 + 50);
		mResumeButton.setScale(1.75f);
		pauseScene.registerTouchArea(mResumeButton);
        pauseScene.attachChild(mResumeButton);
       
        ButtonSprite mRestartButton = new ButtonSprite(0, 0, ResourceManager.getInstance().mRestartButtonTextureRegion, mVbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					setCurrentTileIndex(1);
				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
	            	if(ResourceManager.getInstance().mSoundOption){
	            		ResourceManager.getInstance().mButtonSound.play();
	            	}
	                 // Restarting switches to the menu scene and then straight to a game scene
	                 // through SceneManager.
	                 setCurrentTileIndex(0);
	                 SceneManager.getInstance().setMenuScene();
	                 SceneManager.getInstance().setGameScene();
	                 setAdMobInvisible();
	            }
				return true;
			}
		};
		
		mRestartButton.setPosition((mCamera.getWidth() - mRestartButton.getWidth()) / 2, (mCamera.getHeight() - mRestartButton.getHeight()) / 2 + 120);
		mRestartButton.setScale(1.75f);
		pauseScene.registerTouchArea(mRestartButton);
        pauseScene.attachChild(mRestartButton);
		
        final Text mPauseText = new Text(((mCamera.getWidth()/2) - 110), ((mCamera.getHeight()/2) - 75), ResourceManager.getInstance().mFont, "GAME PAUSED!", mVbom);
        mPauseText.setScale(2f);
        pauseScene.attachChild(mPauseText);
		
		return pauseScene;
	}
	
	// gameover scene
	
	private GameScene GameOverScene(){
		final GameScene gameover = new GameScene();
		gameover.setTouchAreaBindingOnActionDownEnabled(true);
		
        Sprite background = new Sprite(0, 0, ResourceManager.getInstance().mChildBackground, mVbom);
        gameover.attachChild(background);
		
        ButtonSprite mRestartButton = new ButtonSprite(0, 0, ResourceManager.getInstance().mRestartButtonTextureRegion, mVbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					this.setCurrentTileIndex(1);
				}
				// Does the same as the pause overlay's restart button.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
	            	if(ResourceManager.getInstance().mSoundOption){
	            		ResourceManager.getInstance().mButtonSound.play();
	            	}
	                 setCurrentTileIndex(0);
	                 SceneManager.getInstance().setMenuScene();
	                 SceneManager.getInstance().setGameScene();
	                 setAdMobInvisible();
	            }
				return true;
			}
		};
		
		mRestartButton.setPosition((mCamera.getWidth() - mRestartButton.getWidth()) / 2, (mCamera.getHeight() - mRestartButton.getHeight()) / 2 + 90);
		mRestartButton.setScale(1.75f);
		gameover.registerTouchArea(mRestartButton);
        gameover.attachChild(mRestartButton);
		
        final Text mGameOverText = new Text(((mCamera.getWidth()/2) - 100), ((mCamera.getHeight()/2) - 145), ResourceManager.getInstance().mFont, "GAME OVER!", mVbom);
        mGameOverText.setScale(2f);
 
        Text mScore;
        // mNewHighScore is read here and reset right away so it can't carry into a later build.
        if(mNewHighScore){
            mScore = new Text(((mCamera.getWidth()/2) - 135), ((mCamera.getHeight()/2) - 45), ResourceManager.getInstance().mScoreFont, String.format("New High Score!!\n          " + mTimeScore), mVbom);
            mScore.setColor(new Color(Color.RED));
            // Each call builds both systems; the first call supplies the right-corner system and
            // the second the left-corner one.
            gameover.attachChild(AddParticles().get(0));
            gameover.attachChild(AddParticles().get(1));
            mNewHighScore=false;
        } else
            mScore = new Text(((mCamera.getWidth()/2) - 97), ((mCamera.getHeight()/2) - 45), ResourceManager.getInstance().mScoreFont, String.format("Your  Score:\n      " + mTimeScore), mVbom);

        gameover.attachChild(mScore);
        gameover.attachChild(mGameOverText);
        
     	// A release posts facebook() to the UI thread, because Toasts and the share dialog are
     	// Android UI.
     	Sprite fcb = new Sprite(0, 0, ResourceManager.getInstance().mFacebookButtonTextureRegion, mVbom){
    		@Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
    			if(pSceneTouchEvent.isActionUp()){
        			ResourceManager.getInstance().activity.runOnUiThread(new Runnable(){  
        				@Override
        				public void run() {
        					facebook();
        				}
        			});
        		}
        	return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        		}
        	};
        	fcb.setPosition(mCamera.getWidth() - 75, mCamera.getHeight() - 75);
            fcb.setSize(50, 50);
            gameover.registerTouchArea(fcb);
            gameover.attachChild(fcb);
        	
            // A label image beside the Facebook button; it isn't registered as a touch area, so
            // only the Facebook button reacts.
            Sprite mShareSprite = new Sprite(0, 0, ResourceManager.getInstance().mShareScoreTextureRegion, mVbom);
            mShareSprite.setPosition(mCamera.getWidth() - 240, mCamera.getHeight() - 72);
            mShareSprite.setSize(150, 41);
            gameover.attachChild(mShareSprite);
        	
		return gameover;
	}
	
	/* -------------------------- DATABASE -------------------------- */
	
	private DbHelper dbHelper;
	private SQLiteDatabase db;
	
	/**
	 * Adds one row per finished game, holding the mm:ss text and the second count. Nothing here
	 * prevents duplicate scores. The database is closed after the insert.
	 */
	private void SetDatabase(){
		dbHelper = new DbHelper(mActivity);
		
		db = dbHelper.getWritableDatabase();
		
		final ContentValues cv = new ContentValues();
		
		cv.put("score", mTimeScore);
		cv.put("seconds", mTotalSeconds);
		db.insert("highscores", null, cv);
		
		db.close();
	}
	
	/**
	 * Orders rows by seconds, highest first, and reads only the first; with no rows, 0 is
	 * returned.
	 */
	private int GetHighestSeconds(){
        dbHelper = new DbHelper(mActivity);
		db = dbHelper.getWritableDatabase();
		String[] columns={"score","seconds"};
		int highestSeconds=0;
		
        	Cursor cursor = db.query("highscores", columns, null,null,null,null, "seconds"+" DESC");
        	if (cursor.moveToFirst()) {
        		highestSeconds = cursor.getInt(cursor.getColumnIndex("seconds"));            
        	}
        	cursor.close();
		db.close();
		return highestSeconds;
	}
	
	/* -------------------------- PARTICLES -------------------------- */
	
	private ArrayList<BatchedSpriteParticleSystem> AddParticles(){
       // Builds two star fountains 15 px in from the bottom-right and bottom-left corners. Each
       // emits 1 to 30 particles per second, up to 100 live, and they share the gravity and 4.5 s
       // expiry initializers.
       ArrayList<BatchedSpriteParticleSystem> systemList = new ArrayList<BatchedSpriteParticleSystem>();
       PointParticleEmitter pointEmitter = new PointParticleEmitter(mCamera.getWidth() - 15, mCamera.getHeight() - 15);
       BatchedSpriteParticleSystem batchedSystem = new BatchedSpriteParticleSystem(pointEmitter, 1.0f, 30.0f, 100, ResourceManager.getInstance().mStar, mVbom);
       
       // X acceleration is drawn between -70 and 0, so the right-corner stars drift left; y is
       // fixed at -50, upward.
       AccelerationParticleInitializer<UncoloredSprite> accParticleInitializer = new AccelerationParticleInitializer<UncoloredSprite>(-70, 0, -50, -50);
       GravityParticleInitializer<UncoloredSprite> gravityParticleInitializer = new GravityParticleInitializer<UncoloredSprite>();
       ExpireParticleInitializer<UncoloredSprite> expParticleInitializer = new ExpireParticleInitializer<UncoloredSprite>(4.5f);      
       
       batchedSystem.addParticleInitializer(accParticleInitializer);
       batchedSystem.addParticleInitializer(gravityParticleInitializer);
       batchedSystem.addParticleInitializer(expParticleInitializer);
       systemList.add(batchedSystem);
       
       PointParticleEmitter pointEmitter1 = new PointParticleEmitter(15, mCamera.getHeight() - 15);
       BatchedSpriteParticleSystem batchedSystem1 = new BatchedSpriteParticleSystem(pointEmitter1, 1.0f, 30.0f, 100, ResourceManager.getInstance().mStar, mVbom);
       
       // The mirror of the right fountain: x acceleration between 0 and 70, so the stars drift
       // right.
       AccelerationParticleInitializer<UncoloredSprite> accParticleInitializer1 = new AccelerationParticleInitializer<UncoloredSprite>(0, 70, -50, -50);
       
       batchedSystem1.addParticleInitializer(accParticleInitializer1);
       batchedSystem1.addParticleInitializer(gravityParticleInitializer);
       batchedSystem1.addParticleInitializer(expParticleInitializer);
       systemList.add(batchedSystem1);

       return systemList;
	}

	/* -------------------------- FACEBOOK -------------------------- */
	
    public Boolean checkFbInstalled(){
    	
        // getPackageInfo throws NameNotFoundException when the package is absent; that exception
        // is the "not installed" answer.
        PackageManager pm = ResourceManager.getInstance().activity.getPackageManager();
        boolean app_installed;
        try {
                pm.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
                app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
                app_installed = false;
        }
        return app_installed;
    }
    
    /**
     * True when any network reported as WIFI or MOBILE is connected; other network types don't
     * count.
     */
    private boolean checkNetwork(){
    	
		boolean WIFI = false;
		boolean MOBILE = false;
		ConnectivityManager CM = (ConnectivityManager) ResourceManager.getInstance().activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo[] networkInfo = CM.getAllNetworkInfo();
		
		for (NetworkInfo netInfo : networkInfo) {
			if (netInfo.getTypeName().equalsIgnoreCase("WIFI"))
				if (netInfo.isConnected())
					WIFI = true;
			if (netInfo.getTypeName().equalsIgnoreCase("MOBILE"))
				if (netInfo.isConnected())
					MOBILE = true;
		}
		
		return (WIFI||MOBILE);
	}
    
    /**
     * Checks in order: network first, then the installed app, each failure giving its own Toast.
     * Only when both pass does it show "Loading..." and build the share dialog with the last
     * mTimeScore. If the dialog can't be presented, the Toast is the only result.
     */
    public void facebook(){
		if(!checkNetwork()){
			Toast.makeText(ResourceManager.getInstance().activity.getApplicationContext(), "No active internet connection ...", Toast.LENGTH_SHORT).show();
		}
		else if(!checkFbInstalled()){
			Toast.makeText(ResourceManager.getInstance().activity.getApplicationContext(), "Facebook app not installed!..", Toast.LENGTH_SHORT).show();
		}
		else {	
			
	            Toast.makeText(ResourceManager.getInstance().activity.getApplicationContext(), "Loading...", Toast.LENGTH_SHORT).show();
	            if (FacebookDialog.canPresentShareDialog(ResourceManager.getInstance().activity.getApplicationContext(), FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
	                FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(ResourceManager.getInstance().activity)
	                .setName("Meteor Dodge")
	                .setLink("http://www.game-page.example/")
	                .setDescription("I scored a time of " + mTimeScore + " minutes, can YOU do better?!")
	                .setPicture("http://images.game-page.example/share.png")
	                .build();
	                // The result of present() goes to uiHelper, which follows the pending dialog
	                // call.
	                ResourceManager.getInstance().uiHelper.trackPendingDialogCall(shareDialog.present());
	            }
		}
	}
	
    /* -------------------------- SHOW & HIDE ADMOB -------------------------- */
    
    private void setAdMobVisible(){
        // View visibility must be changed on the Android UI thread, so the change is posted there
        // from the game thread.
        ResourceManager.getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ResourceManager.getInstance().adView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setAdMobInvisible(){
        // INVISIBLE hides the ad but keeps its layout space, unlike GONE.
        ResourceManager.getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ResourceManager.getInstance().adView.setVisibility(View.INVISIBLE);
            }
        });
    }
}
