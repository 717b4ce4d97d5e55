/*
 * Opens the app's SQLite database file, first placing a bundled copy there when none exists yet,
 * and keeps the opened handle in a field as well as returning it.
 */
package com.fentevio.carpenter.databse.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class db {
	private SQLiteDatabase db ;
	private Context context;
	private final String DATABASE_PATH ;
	private  String DATABASE_FILENAME = "artisan.db" ;   //数据库名称
	public db(Context context) {
		super();
		this.context = context;
		context.getResources();
		// Parent directory of the path Android gives for artisan.db, so the copied file lands
		// where the platform expects app databases.
		DATABASE_PATH = context.getDatabasePath(DATABASE_FILENAME).getParent();
	}
	// 首次使用时从 assets 复制数据库文件到应用私有的数据库目录，然后打开
	SQLiteDatabase openDatabase() {
		SQLiteDatabase db = null;
		try {
			String databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
			File dir = new File(DATABASE_PATH);
			if (!dir.exists()) {
				dir.mkdir();
			}
			// The asset is copied only when the file is absent; an existing file is never
			// replaced.
			if (!(new File(databaseFilename)).exists()) {
				InputStream is = context.getAssets().open("artisan.db");
				FileOutputStream fos = new FileOutputStream(databaseFilename);
				int count = 0;
				byte[] buffer = new byte[8192];
				// Copies in 8192-byte chunks until read reports no more data.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);

				}
				fos.close();
				is.close();

			}
			this.db = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
			db=this.db;
		} catch (Exception e) {
			e.printStackTrace();

		}
		return db;

	}
}
