/*
 * Robolectric tests of DbHelper's schema. A database it creates must hold exactly the highscores
 * and sounds tables, at DbHelper.VERSION. A version-1 file written by hand with one saved run must
 * gain the sounds table while keeping that run. Both tests compare against tables(), which reads
 * user table names from sqlite_master in name order.
 */
package filip.meteor.dodge.diplomska.database;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void newDatabaseHasBothTables() {
		SQLiteDatabase db = new DbHelper(context).getWritableDatabase();
		// The expected list is in name order because tables() sorts by name.
		assertEquals(Arrays.asList("highscores", "sounds"), tables(db));
		assertEquals(DbHelper.VERSION, db.getVersion());
		db.close();
	}

	@Test
	public void upgradeFromVersionOneAddsTheTablesAndKeepsTheRuns() {
		// Writing the old schema straight into the file DbHelper opens makes the helper meet an
		// existing version-1 database instead of an empty one.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DbHelper.DATABASE_NAME), null);
		old.execSQL("create table highscores ( _id integer primary key autoincrement, seconds integer, score text)");
		old.execSQL("insert into highscores (seconds, score) values (?, ?)", new Object[] { 75, "01:15" });
		old.setVersion(1);
		old.close();

		SQLiteDatabase db = new DbHelper(context).getWritableDatabase();
		assertEquals(Arrays.asList("highscores", "sounds"), tables(db));
		Cursor runs = db.query(DbHelper.TABLE_NAME, new String[] { DbHelper.SCORE }, null, null, null, null, null);
		assertTrue(runs.moveToFirst());
		assertEquals("01:15", runs.getString(0));
		runs.close();
		db.close();
	}

	private static List<String> tables(SQLiteDatabase pDb) {
		List<String> names = new ArrayList<String>();
		Cursor cursor = pDb.rawQuery("select name from sqlite_master where type = ? and name not like ? order by name", new String[] { "table", "%sequence%" });
		while(cursor.moveToNext()) {
			// android_metadata is the locale table Android adds to the databases it opens, so it
			// is skipped here; the not-like filter already drops sqlite_sequence, which
			// autoincrement creates.
			if(!cursor.getString(0).equals("android_metadata")) {
				names.add(cursor.getString(0));
			}
		}
		cursor.close();
		return names;
	}
}
