// Replacement for LitePal's org.litepal.tablemanager.Connector (not served by any Maven registry):
// opens the app's SQLite database through Android's own SQLiteOpenHelper. Tables are created on
// demand by org.litepal.crud.DataSupport from the model classes.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

public class Connector {

	/**
	 * Fixed here, unlike LitePal itself, which takes the database name and version from
	 * litepal.xml.
	 */
	private static final String DATABASE_NAME = "litepal.db";
	private static final int DATABASE_VERSION = 1;

	private static SQLiteOpenHelper sHelper;
	private static Context sHelperContext;

	/**
	 * The writable database of the running application; a new application (as each Robolectric
	 * test makes) gets a helper of its own.
	 */
	public static synchronized SQLiteDatabase getDatabase() {
		Context context = LitePalApplication.getContext();
		if (sHelper == null || sHelperContext != context) {
			if (sHelper != null) {
				sHelper.close();
			}
			sHelper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
				@Override
				public void onCreate(SQLiteDatabase db) {
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				}
			};
			sHelperContext = context;
		}
		return sHelper.getWritableDatabase();
	}
}
