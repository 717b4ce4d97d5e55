/*
 * Db_adapter only wraps a private static SQLiteOpenHelper subclass, db_first, whose onCreate and
 * onUpgrade bodies are empty, so this helper neither builds nor migrates any schema.
 */
package com.fentevio.carpenter.databse.db;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

public class Db_adapter {
	 private static class db_first extends SQLiteOpenHelper{

		 private SQLiteDatabase db ;
		  /**
		   * Built from the external storage root plus "/dbfile" when each helper instance is
		   * created.
		   */
		  private final String DATABASE_PATH  = Environment.getExternalStorageDirectory().getAbsolutePath()+"/dbfile" ;
		 private  String DATABASE_FILENAME = "artisan.db" ;   //数据库名称
		 Resources r;
		 private Context context;

	public db_first(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		// The name argument, not DATABASE_FILENAME, decides which database file the base helper
		// opens.
		super(context, name, factory, version);
			  r=context.getResources();
			  DATABASE_FILENAME = "artisan.db";
			  this.context=context;

	}

	@Override
		public void onCreate(SQLiteDatabase db) {
		}

	@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

}
}
