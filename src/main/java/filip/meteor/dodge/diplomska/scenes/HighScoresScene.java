/*
 * Shows a ten-place high-score table read from the highscores table. Creation opens the database,
 * attaches the background and then builds the rows. Disposal unloads the screen's resources and
 * closes the helper, so creation must run before disposal.
 */
package filip.meteor.dodge.diplomska.scenes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import filip.meteor.dodge.diplomska.AdMobClass;
import filip.meteor.dodge.diplomska.ResourceManager;
import filip.meteor.dodge.diplomska.database.DbHelper;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class HighScoresScene extends BaseScene{
	private SQLiteDatabase db;
	private Sprite mBackground, mHighScoresLine, mHighestScoreLine;
	private Text mBestScore1, mOtherScores, mTitle;
	private DbHelper dbHelper;
	
	@Override
	public void OnCreateScene() {
		PopulateScene();
	}

	@Override
	public void OnBackButtonPressed() {
		SceneManager.getInstance().setMenuScene();
	}

	@Override
	public void OnDisposeScene() {
		ResourceManager.getInstance().UnloadHighScoresResources();
		dbHelper.close();
	}
	
	private void PopulateScene(){
		AdMobClass.getInstance().CheckCurrentScene(ResourceManager.getInstance().adView);
		dbHelper = new DbHelper(mActivity);
		db = dbHelper.getWritableDatabase();		
		this.mBackground = new Sprite(0,0, ResourceManager.getInstance().mHighScoresBackground, mVbom);
		attachChild(mBackground);
		
		CreateScores();
	}
	
	private void CreateScores(){
		String HighestScore = null;
		String OtherScores = null;
		String[] kolone = new String[]{ 
		DbHelper.SCORE,
		DbHelper.SECONDS
		};
		
		// Rows come ordered by the seconds column, highest first, but each place displays the
		// score text column, so row 0 is the best result and row n is place n+1.
		Cursor kursor = db.query(DbHelper.TABLE_NAME, kolone,null,null,null,null, DbHelper.SECONDS+" DESC");
		
		
		// With an empty table moveToFirst fails, and the top place shows "00:00".
		if (kursor.moveToFirst()){
			 HighestScore = kursor.getString(kursor.getColumnIndex("score"));				
		}
		else
			HighestScore ="00:00";
	
		// The highest score sits at the top right, 150 pixels in from the camera's right edge, in
		// its own font and cyan colour.
		Text mHighestScore = new Text(mCamera.getWidth()-150, 65, ResourceManager.getInstance().mHighestScoreFont,
				HighestScore, mVbom);
		mHighestScore.setColor(0, 1, 1);
		attachChild(mHighestScore);
		
		mTitle = new Text(mCamera.getWidth()/2-85, 17, ResourceManager.getInstance().mFont,
				"HIGH SCORES", mVbom);
		mTitle.setScale(1.5f);
		attachChild(mTitle);
		
		mHighestScoreLine = new Sprite(90,70, ResourceManager.getInstance().mHighestScoreLine,mVbom);
		mHighestScoreLine.setSize(560, 34);
		mBestScore1 = new Text(60, 70, ResourceManager.getInstance().mScoresFont,
				"1. ", mVbom);
		mBestScore1.setColor(0,1,1);
		attachChild(mBestScore1);
		attachChild(mHighestScoreLine);
		// Places 2 to 9, each read from the next cursor row or "00:00" if missing
		int counter = 2;
		// The rows below start from the highest-score line's y of 70, and the loop adds 42 per
		// place, so places 2 to 9 land at y 112 through 406.
		float y = mHighestScoreLine.getY();
		for(int i=0; i < 8; i++){
			if (kursor.moveToPosition(i+1)){
				 OtherScores = kursor.getString(kursor.getColumnIndex("score"));
				}
				else
					OtherScores ="00:00";
			y+=42;
			mOtherScores = new Text(85, y, ResourceManager.getInstance().mOtherScoresFont,
					counter+". ", mVbom);
			mHighScoresLine = new Sprite(110,2+y,ResourceManager.getInstance().mHighScoresLine,mVbom);
			mHighScoresLine.setSize(523,32);
			Text mOtherTime = new Text(mCamera.getWidth()-160, y, 
					ResourceManager.getInstance().mOtherTimeFont,OtherScores,mVbom);
			attachChild(mOtherTime);
			attachChild(mOtherScores);
			attachChild(mHighScoresLine);
			counter++;
		}
			// Place 10 is built after the loop from row 9 with a 40-pixel step, so it sits at y
			// 446, with its line at y and its time at y+2 rather than the loop's offsets.
			if (kursor.moveToPosition(9)){
				 OtherScores = kursor.getString(kursor.getColumnIndex("score"));
				}
				else
					OtherScores ="00:00";
			y+=40;
			mOtherScores = new Text(69, y, ResourceManager.getInstance().mOtherScoresFont,
					counter+". ", mVbom);
			mHighScoresLine = new Sprite(110,y,ResourceManager.getInstance().mHighScoresLine,mVbom);
			mHighScoresLine.setSize(523,32);
			Text mOtherTime = new Text(mCamera.getWidth()-160, y+2, 
					ResourceManager.getInstance().mOtherTimeFont,OtherScores,mVbom);
			attachChild(mOtherTime);
			attachChild(mOtherScores);
			attachChild(mHighScoresLine);
			// Closed here once all ten places have been read; the database itself stays open until
			// OnDisposeScene closes the helper.
			kursor.close();
		
	}
	
}
