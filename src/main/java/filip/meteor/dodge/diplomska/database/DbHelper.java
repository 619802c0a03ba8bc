/*
 * Opens the SQLite database "data" at version 2 and creates two tables, one for high scores and
 * one holding a single integer flag column for sound. Table and column names are public constants,
 * so queries elsewhere, such as the high-score screen, use the same strings as the schema.
 */
package filip.meteor.dodge.diplomska.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper{

	// Database fields
		 public static final String DATABASE_NAME = "data";
		 public static final int VERSION = 2;
		 public static final String TABLE_NAME = "highscores";
		 public static final String TABLE_NAME2 = "sounds";
		 private static final String createDb = "create table if not exists " +TABLE_NAME+" ( "
				 +DbHelper.ID + " integer primary key autoincrement, " +
				  DbHelper.SECONDS+ " integer, " +	 
				  DbHelper.SCORE+ " text); ";
		 private static final String createTable2 = "create table if not exists " +TABLE_NAME2+" ( "+
				 DbHelper.C_ID + " integer primary key autoincrement, " +
				 DbHelper.BOOL + " integer); ";
		 
		 public static final String ID ="_id";
		 public static final String SECONDS ="seconds";
		 public static final String SCORE ="score";
		 public static final String BOOL ="boolean";
		 public static final String C_ID = "_id";

		 
		 public DbHelper(Context context) {
		    super(context, DATABASE_NAME, null, VERSION);
		  }

		 @Override
		 public void onCreate(SQLiteDatabase db) {
			db.execSQL(createDb);
			db.execSQL(createTable2);
		 }

		 @Override
		 public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
		        // Case 1 has no break, so a version 1 database runs both statements, while a
		        // version 2 one runs only the sounds statement; "if not exists" keeps a rerun on
		        // an existing table from failing.
		        switch (oldversion) {
		        case 1:
		            db.execSQL(createDb);
		        case 2:
		            db.execSQL(createTable2);
		        }
		     
		 }
}
