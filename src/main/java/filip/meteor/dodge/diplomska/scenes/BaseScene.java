/*
 * Base class for game scenes. Its constructor copies the engine, activity, camera and vertex
 * buffer manager from the ResourceManager singleton, and subclasses supply creation, back-button
 * and disposal behaviour.
 */
package filip.meteor.dodge.diplomska.scenes;

import filip.meteor.dodge.diplomska.ResourceManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public abstract class BaseScene extends Scene{
	protected Engine mEngine;
	protected BaseGameActivity mActivity;
	protected Camera mCamera;
	protected VertexBufferObjectManager mVbom;
	
	/**
	 * ResourceManager must hold these values before any scene is constructed, because they are
	 * read only once, here.
	 */
	public BaseScene(){
		this.mEngine = ResourceManager.getInstance().mEngine;
		this.mActivity = ResourceManager.getInstance().activity;
		this.mCamera = ResourceManager.getInstance().mCamera;
		this.mVbom = ResourceManager.getInstance().mVbom;
		
	}
	
	public abstract void OnCreateScene();
	public abstract void OnBackButtonPressed();
	public abstract void OnDisposeScene();
	
}
