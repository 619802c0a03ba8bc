/*
 * Routes every scene change through SetScene, so the current scene and its SceneType stay in step
 * with what the engine shows. The splash setter is the only one that skips disposing and returns
 * the scene, since no scene exists before it. The other setters rely on DisposeCurrentScene to
 * unload the outgoing scene's resources before they load the next set.
 */
package filip.meteor.dodge.diplomska.scenes;

import filip.meteor.dodge.diplomska.ResourceManager;

/**
 * Process-wide singleton that switches scenes. Each switch disposes the current scene, loads the
 * next scene's resources, creates and populates it, and sets it on the engine.
 */
public class SceneManager {
	
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static final SceneManager INSTANCE = new SceneManager();
	
	public enum SceneType {
		SPLASH,
		MENU,
		GAME,
		HIGHSCORES,
		HELP
	}
	
	/**
	 * Set before the next scene is populated, because AdMobClass reads it while the scene builds.
	 */
	public SceneType sceneType = SceneType.SPLASH;
	/**
	 * Stays null until the first SetScene; DisposeCurrentScene guards against that.
	 */
	private BaseScene mCurrentScene;
	
	public BaseScene setSplashScene(){
		ResourceManager.getInstance().LoadSplashResources();
		return SetScene(SceneType.SPLASH, new SplashScene());
	}
	
	public void setMenuScene(){
		DisposeCurrentScene();
		ResourceManager.getInstance().LoadMenuResources();
		SetScene(SceneType.MENU, new MainMenuScene());
	}
	
	public void setGameScene(){
		DisposeCurrentScene();
		ResourceManager.getInstance().LoadGameResources();
		// The game scene needs two resource groups, and both are loaded before GameScene is
		// constructed.
		ResourceManager.getInstance().LoadChildResources();
		SetScene(SceneType.GAME, new GameScene());
	}
	
	public void setHighScoresScene(){
		DisposeCurrentScene();
		ResourceManager.getInstance().LoadHighScoresResources();
		SetScene(SceneType.HIGHSCORES, new HighScoresScene());
	}
	
	public void setHelpScene(){
		DisposeCurrentScene();
		ResourceManager.getInstance().LoadHelpResources();
		SetScene(SceneType.HELP, new HelpScene());
	}
	
	public BaseScene getCurrentScene(){
		return mCurrentScene;
	}
	
	private void DisposeCurrentScene(){
		if(mCurrentScene != null){
			// Disposing only unloads resources; mCurrentScene still points at the old scene until
			// SetScene replaces it.
			mCurrentScene.OnDisposeScene();
		}
	}
	
	private BaseScene SetScene(SceneType pSceneType, BaseScene pScene){
		// The type and the current scene are stored before OnCreateScene, so code that runs during
		// creation sees the new scene. The engine receives the scene only after it is fully built.
		sceneType = pSceneType;
		mCurrentScene = pScene;
		pScene.OnCreateScene();
		ResourceManager.getInstance().mEngine.setScene(pScene);
		return pScene;
	}
	
	public static SceneManager getInstance(){
		return INSTANCE;
	}
}
