/*
 * Ties the five table DAOs to one SQLite schema at version 1. The static helpers create or drop
 * the five tables in a fixed order, and DevOpenHelper runs them from SQLiteOpenHelper's create and
 * upgrade callbacks. The constructor registers each DAO class so that newSession can hand the
 * collected configurations and the open database to a DaoSession. A table added here must appear
 * in all three lists (create, drop and register), or it is missing from new databases, survives
 * upgrades, or has no configuration in sessions.
 */
package com.fentevio.carpenter.databse;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file and calls
     * onUpgrade when the stored one is lower.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        Push_list_ResponseDao.createTable(db, ifNotExists);
        work_order_villageDao.createTable(db, ifNotExists);
        WorkOrderResponseDao.createTable(db, ifNotExists);
        DecorateCheckResponseDao.createTable(db, ifNotExists);
        workdector_countDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        Push_list_ResponseDao.dropTable(db, ifExists);
        work_order_villageDao.dropTable(db, ifExists);
        WorkOrderResponseDao.dropTable(db, ifExists);
        DecorateCheckResponseDao.dropTable(db, ifExists);
        workdector_countDao.dropTable(db, ifExists);
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends SQLiteOpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(Push_list_ResponseDao.class);
        registerDaoClass(work_order_villageDao.class);
        registerDaoClass(WorkOrderResponseDao.class);
        registerDaoClass(DecorateCheckResponseDao.class);
        registerDaoClass(workdector_countDao.class);
    }

    public DaoSession newSession() {
        // Session scope makes a session keep one entity object per key, so repeated loads of the
        // same row return the same instance.
        return newSession(IdentityScopeType.Session);
    }

    /** AbstractDaoMaster asks for this one too. */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
