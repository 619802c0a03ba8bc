/*
 * Keeps one shared store of AndEngine textures, fonts, sounds and ad and Facebook helpers, which
 * the game's scenes read through public fields. CreateResources must run first, because every
 * loader reads mEngine and activity. A scene calls a Load method before it is shown and the
 * matching Unload method afterwards. Each Load builds one or more texture atlases from asset
 * files, packs them and uploads them; each Unload frees those GPU textures and requests a garbage
 * collection. Several loaders reuse one atlas field for successive atlases, and some fields such
 * as mFont and mTransparentTextureRegion are shared by two loaders, so the order of load and
 * unload calls decides what a field points at.
 */
package filip.meteor.dodge.diplomska;

import android.graphics.Typeface;

import com.facebook.UiLifecycleHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.svg.opengl.texture.atlas.bitmap.SVGBitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

/**
 * Every member is public and mutable; callers get the instance from getInstance and read assets
 * straight from the fields.
 */
public class ResourceManager {
	//---------------------------------------------
    // VARIABLES
    //---------------------------------------------
     
    private static final ResourceManager INSTANCE = new ResourceManager();
     
    /**
     * Engine, activity, camera and vertex buffer manager stay null until CreateResources runs;
     * every Load method dereferences mEngine and activity.
     */
    public Engine mEngine;
    public BaseGameActivity activity;
    public Camera mCamera;
    public VertexBufferObjectManager mVbom;
    /**
     * LoadSplashResources assigns this field twice, so after loading it holds the background
     * atlas, not the loading-animation atlas.
     */
    public BuildableBitmapTextureAtlas mSplashTextureAtlas;
    public ITextureRegion mBackgroundITextureRegion;
    public ITiledTextureRegion mTiledTextureRegion;


    /**
     * Menu and game atlas fields are reassigned several times within one load; only the last atlas
     * built stays here, and the earlier ones are reachable only through their regions'
     * getTexture().
     */
    public BuildableBitmapTextureAtlas mMenuTextureAtlas;
    public BuildableBitmapTextureAtlas mGameTextureAtlas;
    public BuildableBitmapTextureAtlas mSVGTextureAtlas;
    
    public ITextureRegion mTitleTextureRegion;
    public ITextureRegion mMenuBackgroundITextureRegion;
    public ITextureRegion mTransparentTextureRegion;
    /**
     * Tiled regions split their image into equal columns; the start button uses two columns, so
     * each frame is half the image width.
     */
    public ITiledTextureRegion mButtonTextureRegion;
    public ITiledTextureRegion mScoresbuttonTextureRegion;
    public ITiledTextureRegion mSoundButtonTextureRegion;
    public ITiledTextureRegion mMusicButtonTextureRegion;
    public ITextureRegion mHelpButtonTextureRegion;
    public ITextureRegion mBitCoinButtonTextureRegion;
    
    
    public ITextureRegion mPauseButtonTextureRegion;
    public ITiledTextureRegion mResumeButtonTextureRegion;
    public ITiledTextureRegion mRestartButtonTextureRegion;
    public ITextureRegion mGameBackgroundTextureRegion;
    public ITextureRegion mMeteorTextureRegion;
    public ITiledTextureRegion mSpriteTextureRegion; 
	public ITextureRegion mControllerBaseTextureRegion;
	public ITextureRegion mControllerKnobTextureRegion;
	public ITiledTextureRegion mExplosionTextureRegion;
	
	public BuildableBitmapTextureAtlas mHelpTextureAtlas;
	public ITextureRegion mHelpBackgroundTextureRegion;
	
	/**
	 * Sounds and music are created once, guarded by mFirstLoaded, and no Unload method releases
	 * them, so they persist across scene changes.
	 */
	public Sound mButtonSound;
	public Sound mThruster;
	public Music mGameMusic;
	public Sound mExplosion;
	
	/**
	 * Starts true in the constructor and is cleared at the end of the first LoadMenuResources, so
	 * later menu loads skip audio creation.
	 */
	public boolean mFirstLoaded;
	public boolean mSoundOption;
	public boolean mMusicOption;
	
	/**
	 * mFont is assigned by both LoadGameResources and LoadHighScoresResources and unloaded by both
	 * matching Unload methods, so it refers to the font from whichever of those loaders ran last.
	 */
	public Font mFont;
	public Font mScoreFont;
	
	public BuildableBitmapTextureAtlas mChildSceneTextureAtlas;
	public ITextureRegion mChildBackground;
	public ITextureRegion mChildBackground1;
	public ITextureRegion mStar;
	public ITextureRegion mFacebookButtonTextureRegion;
	public ITextureRegion mShareScoreTextureRegion;
	/**
	 * Filled from the string resource R.string.APP_ID by LoadChildResources; null before that.
	 */
	public String App_id;
	
	//High Scores page assets to memory pool
	public BuildableBitmapTextureAtlas mHighScoresTextureAtlas;
	public ITextureRegion mHighScoresBackground;
	public ITextureRegion mHighScoresLine;
	public ITextureRegion mHighestScoreLine;
    public Font mScoresFont;
    public Font mHighestScoreFont;
    public Font mOtherScoresFont;
    public Font mOtherTimeFont;
    
    //Ads
    public UiLifecycleHelper uiHelper;
    /**
     * CreateResources stores these ad objects and the UI lifecycle helper; this class does nothing
     * further with them.
     */
    public AdView adView;
	public InterstitialAd interstitial;
     
    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------
     
    public ResourceManager(){
    	// Defaults: sound and music options on, and audio not yet created.
    	this.mSoundOption = true;
    	this.mMusicOption = true;
        this.mFirstLoaded = true;
    }
      
    //---------------------------------------------
    // METHODS
    //---------------------------------------------
     
    
    public void CreateResources(Engine pEngine, BaseGameActivity pActivity, Camera pCamera, VertexBufferObjectManager pVBO,
    		UiLifecycleHelper uiHelper, AdView adView, InterstitialAd interstitial){
    	

        // Only copies references; nothing is loaded here. This must run before any Load method,
        // since those take the texture, font, sound and music managers from mEngine and open
        // assets through activity.
        this.uiHelper = uiHelper;
        this.adView = adView;
        this.interstitial = interstitial;
    	
        this.mEngine = pEngine;
        this.activity = pActivity;
        this.mCamera = pCamera;
        this.mVbom = pVBO;
    }
 
    /**
     * Builds two atlases in turn: a 1024x48 one for the three-frame loading strip and a 1024x1024
     * one for the splash background. Each is packed and uploaded before the field moves on to the
     * next.
     */
    public synchronized void LoadSplashResources(){
    	//Setting assets base path
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
    	
    	//Texture atlas for the loading animation
        mSplashTextureAtlas = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 1024, 48, TextureOptions.BILINEAR);
        // Three columns and one row give three frames, each a third of the image width and its
        // full height.
        mTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mSplashTextureAtlas, this.activity, "Loading.png", 3, 1);
        try { 
        	// BlackPawn packing with border spacing, source spacing and source padding all 0
        	// places images edge to edge. If the sources do not fit the atlas size, build throws,
        	// the trace is printed and load() is skipped, so that atlas never reaches the GPU.
        	this.mSplashTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0)); 
        	this.mSplashTextureAtlas.load(); 
        } catch (final TextureAtlasBuilderException e) { 
        	e.printStackTrace(); 
        }
        //load a texture which I want to use as the background
        mSplashTextureAtlas = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // The field now holds the new atlas; the loading strip's atlas stays reachable only
        // through mTiledTextureRegion.getTexture(), which UnloadSplashResources relies on.
        this.mBackgroundITextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSplashTextureAtlas, this.activity, "meteor-dodge-pic.png");
        try { 
        	this.mSplashTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0)); 
        	this.mSplashTextureAtlas.load(); 
        } catch (final TextureAtlasBuilderException e) { 
        	e.printStackTrace(); 
        }
    }
    
    public synchronized void UnloadSplashResources() {
    	// The two region textures are the two splash atlases; the second one is also what
    	// mSplashTextureAtlas holds, so the atlas-field unload below targets the background atlas
    	// a second time.
    	this.mTiledTextureRegion.getTexture().unload();
    	this.mBackgroundITextureRegion.getTexture().unload();
        this.mSplashTextureAtlas.unload();
        // System.gc() only requests a collection of bitmaps that are no longer referenced; it does
        // not force one.
        System.gc();
    }
    
    /**
     * Builds seven small bitmap atlases one after another through mMenuTextureAtlas, plus one SVG
     * atlas, and creates the audio on the first call only.
     */
    public synchronized void LoadMenuResources() {
    	//Setting assets base path
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
    	// The SVG factory keeps its own base path, separate from the bitmap factory's, so both
    	// must be set.
    	SVGBitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        
    	// The first menu atlas packs two images, the title and the transparent overlay, into
    	// 640x640.
    	this.mMenuTextureAtlas = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 640, 640, TextureOptions.BILINEAR);
    	//GFX
		this.mTitleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTextureAtlas, this.activity, "MenuTitle.png");
		this.mTransparentTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTextureAtlas, this.activity, "transparent.png");
		try { 
			this.mMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0)); 
			this.mMenuTextureAtlas.load(); 
		} catch (final TextureAtlasBuilderException e) { 
			e.printStackTrace(); 
		}
		
		//add button animation to the main menu
		this.mMenuTextureAtlas = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 768, 65, TextureOptions.BILINEAR);
        // Two columns, one row: a two-frame strip with each frame half the image width. The 768x65
        // atlas must be at least as large as the image, or build fails.
        this.mButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mMenuTextureAtlas, this.activity, "Tiled_StartButtonAnimation.png", 2, 1); 
        try { 
                this.mMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0)); 
                this.mMenuTextureAtlas.load(); 
        } catch (final TextureAtlasBuilderException e) { 
                e.printStackTrace(); 
        }
        
        //Add background to the main menu
        this.mMenuTextureAtlas = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
        // The 800x480 atlas holds the single background image.
        this.mMenuBackgroundITextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTextureAtlas, this.activity, "background.png");
        try { 
                this.mMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0)); 
                this.mMenuTextureAtlas.load(); 
        } catch (final TextureAtlasBuilderException e) { 
                e.printStackTrace(); 
        }
        
        //button for better scores 
		this.mMenuTextureAtlas = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 767, 37, TextureOptions.BILINEAR);
		// The scores button is another two-frame strip, in its own 767x37 atlas.
		this.mScoresbuttonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mMenuTextureAtlas, this.activity, "Tiled_ScoresButtonAnimation.png", 2, 1);
		try { 
			this.mMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0)); 
			this.mMenuTextureAtlas.load(); 
		} catch (final TextureAtlasBuilderException e) { 
			e.printStackTrace(); 
		}
		
		//Sound and Music buttons
		//width dimension with borders is (width/height=40)
		this.mMenuTextureAtlas = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 120, 40, TextureOptions.BILINEAR);
		// If the image fills the 120x40 atlas, each of the three frames is 120 / 3 = 40 px wide
		// and 40 px high.
		this.mSoundButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mMenuTextureAtlas, this.activity, "SoundButtons.png",3 , 1);
		try { 
			this.mMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0)); 
			this.mMenuTextureAtlas.load(); 
		} catch (final TextureAtlasBuilderException e) { 
			e.printStackTrace(); 
		}
		// The music buttons get their own 120x40 atlas with the same three-frame layout;
		// reassigning the field leaves the sound-button atlas reachable only through
		// mSoundButtonTextureRegion.
		this.mMenuTextureAtlas = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 120, 40, TextureOptions.BILINEAR);
		this.mMusicButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mMenuTextureAtlas, this.activity, "MusicButtons.png",3 , 1);
		try { 
			this.mMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0)); 
			this.mMenuTextureAtlas.load(); 
		} catch (final TextureAtlasBuilderException e) { 
			e.printStackTrace(); 
		}
		
		//Help button
		this.mMenuTextureAtlas = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 64, 64, TextureOptions.BILINEAR);
		// The help button is a single image in a 64x64 atlas; this is the last atlas stored in
		// mMenuTextureAtlas.
		this.mHelpButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTextureAtlas, this.activity, "help_button.png");
		try { 
			this.mMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0)); 
			this.mMenuTextureAtlas.load(); 
		} catch (final TextureAtlasBuilderException e) { 
			e.printStackTrace(); 
		}
		
		//SVG
		this.mSVGTextureAtlas = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// The SVG is rasterised at 20x20 px into a 1024x1024 atlas held in its own field, which is
		// why UnloadMenuResources releases it through mSVGTextureAtlas rather than through this
		// region.
		this.mBitCoinButtonTextureRegion = SVGBitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSVGTextureAtlas, this.activity, "BitCoin_work.svg", 20, 20);
		try {
			this.mSVGTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.mSVGTextureAtlas.load();
		} catch (final TextureAtlasBuilderException e) { 
			e.printStackTrace(); 
		}
		
		//Sound Stuff
		SoundFactory.setAssetBasePath("sfx/");
		MusicFactory.setAssetBasePath("sfx/");
		// Audio is created only on the first menu load; later calls reuse the existing Sound and
		// Music objects, so each exists once however often the menu is rebuilt.
		if(mFirstLoaded) {
			//Sound effect for the buttons
			try {
				this.mButtonSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this.activity, "ButtonSound.mp3");
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A single-value setVolume applies 0.3 to both the left and right channels.
			this.mButtonSound.setVolume(0.3f);
			
			try {
				this.mThruster = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this.activity, "RocketThruster.mp3");
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Left and right are both 1.0, full volume.
			this.mThruster.setVolume(1.0f, 1.0f);
			
			//Music for the game
			try {
				this.mGameMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this.activity, "Stellardrone-BillionsAndBillions.mp3");
				this.mGameMusic.setVolume(0.5f);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// seekTo takes milliseconds, so playback starts 10000 ms, that is ten seconds, into
			// the track instead of at its start.
			this.mGameMusic.seekTo(10000);
			this.mGameMusic.setVolume(0.5f);
			
			//Sound effect for the explosion
			try {
				this.mExplosion = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this.activity, "explosion-01.wav");
			} catch (final IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The explosion plays at a quarter of full volume on both channels.
			this.mExplosion.setVolume(0.25f);
			
			
			
			// Cleared only after all four audio objects are created and their volumes set, so a
			// repeat call skips the whole block.
			mFirstLoaded = false;
		}

    }
    
    /**
     * Unloads each menu atlas through its region, since mMenuTextureAtlas holds only the last one
     * built. The field unload then repeats the help-button atlas, the SVG atlas is released
     * through its own field, and the audio stays loaded.
     */
    public synchronized void UnloadMenuResources() {
    	this.mTitleTextureRegion.getTexture().unload();
    	this.mButtonTextureRegion.getTexture().unload();
    	this.mMenuBackgroundITextureRegion.getTexture().unload();
    	this.mScoresbuttonTextureRegion.getTexture().unload();
    	this.mSoundButtonTextureRegion.getTexture().unload();
    	this.mMusicButtonTextureRegion.getTexture().unload();
    	this.mHelpButtonTextureRegion.getTexture().unload();
    	// This field is shared with LoadHelpResources; after a help load it points into the help
    	// atlas, so this call unloads that atlas instead. The menu's transparent image shares the
    	// title atlas, which the title-region call already releases.
    	this.mTransparentTextureRegion.getTexture().unload();

        this.mMenuTextureAtlas.unload();
        this.mSVGTextureAtlas.unload();
        System.gc();
    }
    
    /**
     * Sets no asset base path and relies on the bitmap factory's static base path still being gfx/
     * from an earlier loader. Both images share one 1024x1024 atlas, and mTransparentTextureRegion
     * is overwritten, replacing the menu's region.
     */
    public synchronized void LoadHelpResources() {
    	this.mHelpTextureAtlas = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
    	this.mHelpBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mHelpTextureAtlas, this.activity, "Help_Screen.png");
    	this.mTransparentTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mHelpTextureAtlas, this.activity, "transparent.png");
    	try { 
			this.mHelpTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0)); 
			this.mHelpTextureAtlas.load(); 
		} catch (final TextureAtlasBuilderException e) { 
			e.printStackTrace(); 
		}
    }
    
    public synchronized void UnloadHelpResources() {
    	// Both help regions live in mHelpTextureAtlas, so all three unload calls target the same
    	// texture.
    	this.mHelpBackgroundTextureRegion.getTexture().unload();
    	this.mTransparentTextureRegion.getTexture().unload();
    	this.mHelpTextureAtlas.unload();
    	System.gc();
    }
    
    /**
     * Packs five images into one 1024x1024 atlas, gives each of four tiled strips its own atlas
     * through the reused mGameTextureAtlas, and finally creates two fonts.
     */
    public synchronized void LoadGameResources() {
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
    	
    	this.mGameTextureAtlas = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.mControllerBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mGameTextureAtlas, this.activity, "ControllerBase.png");
        this.mControllerKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mGameTextureAtlas, this.activity, "ControllerKnob.png");
        this.mGameBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mGameTextureAtlas, this.activity, "background.png");
        this.mMeteorTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mGameTextureAtlas, this.activity, "meteor_small.png");
        this.mPauseButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mGameTextureAtlas, this.activity, "PauseButton.png");
        try { 
        	this.mGameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0)); 
        	this.mGameTextureAtlas.load(); 
        } catch (final TextureAtlasBuilderException e) { 
        	e.printStackTrace(); 
        }
        //animated sprite
        this.mGameTextureAtlas = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 200, 70, TextureOptions.BILINEAR);
        // Five columns and one row; if the strip fills the 200x70 atlas, each frame is 200 / 5 =
        // 40 px wide and 70 px high.
        this.mSpriteTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mGameTextureAtlas, this.activity, "Tiled_Animation.png",5 , 1);
        try { 
        	this.mGameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0)); 
        	this.mGameTextureAtlas.load(); 
        } catch (final TextureAtlasBuilderException e) { 
        	e.printStackTrace(); 
        }
        
        //Pause menu
        //button for resuming the game on PAUSE menu
        this.mGameTextureAtlas = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 221, 37, TextureOptions.BILINEAR);
        // The resume and restart strips have two frames each, in their own atlases of 221x37 and
        // 241x37.
        this.mResumeButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mGameTextureAtlas, this.activity, "Tiled_Resume.png", 2, 1);
        try { 
        	this.mGameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0)); 
        	this.mGameTextureAtlas.load(); 
        } catch (final TextureAtlasBuilderException e) { 
        	e.printStackTrace(); 
        }
         
        //button for restarting the game on PAUSE menu
        this.mGameTextureAtlas = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 241, 37, TextureOptions.BILINEAR);
        this.mRestartButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mGameTextureAtlas, this.activity, "Tiled_Restart.png", 2, 1);
        try { 
        	this.mGameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0)); 
        	this.mGameTextureAtlas.load(); 
        } catch (final TextureAtlasBuilderException e) { 
        	e.printStackTrace(); 
        }
        
        //Explosion animation
        this.mGameTextureAtlas = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 640, 97, TextureOptions.BILINEAR);
        // The frame size is the image width divided by 6, at the image's full height; the 640x97
        // atlas only has to be large enough to hold the image. This is the last atlas stored in
        // the field.
        this.mExplosionTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mGameTextureAtlas, this.activity, "Tiled_Explosion.png",6 , 1);
        try { 
        	this.mGameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0)); 
        	this.mGameTextureAtlas.load(); 
        } catch (final TextureAtlasBuilderException e) { 
        	e.printStackTrace(); 
        }
        
        //Font Stuff
		FontFactory.setAssetBasePath("fonts/");
		
		// A 256x256 font texture receives glyphs from QUARTZMS.TTF under fonts/, at size 32,
		// antialiased and yellow. Calling load() uploads the texture; the font cannot be drawn
		// without it.
		this.mFont = FontFactory.createFromAsset(this.mEngine.getFontManager(), this.mEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR, this.activity.getAssets(), 
				"QUARTZMS.TTF", 32, true, Color.YELLOW_ARGB_PACKED_INT);
		this.mFont.load();
		
		// The score font uses the platform default typeface in bold, white, at size 32, and reads
		// no asset file.
		this.mScoreFont = FontFactory.create(this.mEngine.getFontManager(), this.mEngine.getTextureManager(), 256, 256, 
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32, true, Color.WHITE_ARGB_PACKED_INT);
		this.mScoreFont.load();
    }
    
    public synchronized void UnloadGameResources() {
    	// Unloads through every region because the game atlas field holds only the explosion
    	// atlas. The five single-image regions all share the first atlas, so that atlas receives
    	// five unload calls.
    	this.mControllerBaseTextureRegion.getTexture().unload();
    	this.mControllerKnobTextureRegion.getTexture().unload();
    	this.mSpriteTextureRegion.getTexture().unload();
    	this.mGameBackgroundTextureRegion.getTexture().unload();
    	this.mMeteorTextureRegion.getTexture().unload();
    	this.mExplosionTextureRegion.getTexture().unload();
    	this.mPauseButtonTextureRegion.getTexture().unload();
    	this.mResumeButtonTextureRegion.getTexture().unload();
    	this.mRestartButtonTextureRegion.getTexture().unload();
    	
        // mFont may since have been replaced by LoadHighScoresResources; this call unloads
        // whichever font the field holds now.
        this.mFont.unload();
        this.mScoreFont.unload();
        this.mGameTextureAtlas.unload();
        System.gc();
    }
    
    public synchronized void LoadChildResources() {
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
    	
    	//Load image 
    	this.mChildSceneTextureAtlas = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// getInstance().activity is the same field as this.activity when this method runs on the
		// singleton.
		this.mChildBackground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mChildSceneTextureAtlas, ResourceManager.getInstance().activity, "background.png");
		this.mStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mChildSceneTextureAtlas, this.activity, "star.png");
		this.mFacebookButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mChildSceneTextureAtlas, this.activity, "facebook_button.png");
		this.mShareScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mChildSceneTextureAtlas, this.activity, "ShareYourScore.png");
		try 
		{ 
			this.mChildSceneTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.mChildSceneTextureAtlas.load();
		} 
		catch (final TextureAtlasBuilderException e){ e.printStackTrace(); }
		
		// The value is read after the try block, so App_id is set even when the atlas build fails.
		App_id = this.activity.getString(R.string.APP_ID);
    }
    
    public synchronized void UnloadChildResources() {
    	// All four regions share mChildSceneTextureAtlas, so each of these calls and the field
    	// unload hit one texture.
    	this.mChildBackground.getTexture().unload();
    	this.mStar.getTexture().unload();
    	this.mFacebookButtonTextureRegion.getTexture().unload();
    	this.mShareScoreTextureRegion.getTexture().unload();
    	
    	this.mChildSceneTextureAtlas.unload(); 
        System.gc();
    }
    
    /**
     * Packs three images into a 1024x768 atlas, then creates five fonts, each with its own 256x256
     * texture: three from QUARTZMS.TTF and two from the default typeface.
     */
    public synchronized void LoadHighScoresResources() {
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
    	
    	this.mHighScoresTextureAtlas = new BuildableBitmapTextureAtlas(this.mEngine.getTextureManager(), 1024, 768, TextureOptions.BILINEAR);
    	
    	this.mHighScoresBackground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mHighScoresTextureAtlas, this.activity, "background.png");
    	this.mHighestScoreLine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mHighScoresTextureAtlas, this.activity, "HighScores_line2.png");
    	this.mHighScoresLine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mHighScoresTextureAtlas, this.activity, "HighScores_line1.png");
    	
    	try { 
			this.mHighScoresTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0)); 
			this.mHighScoresTextureAtlas.load(); 
    	} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace(); 
    	}
    	
    	//Font Stuff
		FontFactory.setAssetBasePath("fonts/");
		
		// Replaces the mFont reference set by LoadGameResources; both Unload methods release
		// whichever instance is current.
		this.mFont = FontFactory.createFromAsset(this.mEngine.getFontManager(), this.mEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR, this.activity.getAssets(), 
				"QUARTZMS.TTF", 32, true, Color.YELLOW_ARGB_PACKED_INT);
		this.mFont.load();
		
		this.mScoresFont = FontFactory.create(this.mEngine.getFontManager(), this.mEngine.getTextureManager(), 256, 256, 
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32, true, Color.WHITE_ARGB_PACKED_INT);
		this.mScoresFont.load();
		
		this.mHighestScoreFont = FontFactory.createFromAsset(this.mEngine.getFontManager(), this.mEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR, this.activity.getAssets(), 
				"QUARTZMS.TTF", 32, true, Color.WHITE_ARGB_PACKED_INT);
		this.mHighestScoreFont.load();
		
		// The other-scores fonts use size 28, a step below the size-32 fonts; this one is normal
		// weight.
		this.mOtherScoresFont = FontFactory.create(this.mEngine.getFontManager(), this.mEngine.getTextureManager(), 256, 256, 
				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 28, true, Color.WHITE_ARGB_PACKED_INT);
		this.mOtherScoresFont.load();
		
		this.mOtherTimeFont = FontFactory.createFromAsset(this.mEngine.getFontManager(), this.mEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR, this.activity.getAssets(), 
				"QUARTZMS.TTF", 28, true, Color.WHITE_ARGB_PACKED_INT);
		this.mOtherTimeFont.load();
    }
    
    /**
     * Unloads the shared atlas and the five fonts loaded above.
     */
    public synchronized void UnloadHighScoresResources() {
    	// All three regions sit in mHighScoresTextureAtlas, so these calls and the atlas-field
    	// unload release the same texture.
    	this.mHighScoresBackground.getTexture().unload();
    	this.mHighestScoreLine.getTexture().unload();
    	this.mHighScoresLine.getTexture().unload();
    	
    	this.mHighScoresTextureAtlas.unload();
    	
    	// This is the high-scores font only if LoadGameResources has not run since
    	// LoadHighScoresResources.
    	this.mFont.unload();
        this.mScoresFont.unload();
        this.mHighestScoreFont.unload();
        this.mOtherScoresFont.unload();
        this.mOtherTimeFont.unload();
        System.gc();
    }
    
    
    /**
     * Returns the instance created eagerly when the class is initialised, so this never returns
     * null.
     */
    public static ResourceManager getInstance(){
        return INSTANCE;
    }
}
