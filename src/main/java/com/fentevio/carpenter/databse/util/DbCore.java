package com.fentevio.carpenter.databse.util;

import android.content.Context;

import com.fentevio.carpenter.databse.DaoMaster;
import com.fentevio.carpenter.databse.DaoSession;

/**
 * The app's greenDAO database, opened once by the Application (init), and its session.
 */
public class DbCore {
    private static final String DB_NAME = "carpenter.db";
    private static DaoSession daoSession;

    public static void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
