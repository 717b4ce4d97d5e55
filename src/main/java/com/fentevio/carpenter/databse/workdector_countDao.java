/*
 * Maps workdector_count objects to rows of the WORKDECTOR_COUNT table for greenDAO. Properties
 * fixes each field's column position; createTable and dropTable run the schema SQL; bindValues
 * writes an entity into an insert or update statement; readKey and the two readEntity methods
 * rebuild values from a cursor. All of these share one column order: property ordinal n is cursor
 * column offset + n and statement parameter n + 1, so they must change together. A null field is
 * stored as SQL NULL and read back as null.
 */
package com.fentevio.carpenter.databse;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.fentevio.carpenter.databse.bean.workdector_count;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WORKDECTOR_COUNT".
 */
public class workdector_countDao extends AbstractDao<workdector_count, Long> {

    public static final String TABLENAME = "WORKDECTOR_COUNT";

    /**
     * Properties of entity workdector_count.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column _id, flagged by true; the other eight are plain
         * nullable columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Ytcount = new Property(1, Integer.class, "ytcount", false, "YTCOUNT");
        public final static Property Zwcount = new Property(2, Integer.class, "zwcount", false, "ZWCOUNT");
        public final static Property Qtcount = new Property(3, Integer.class, "qtcount", false, "QTCOUNT");
        public final static Property Cfcount = new Property(4, Integer.class, "cfcount", false, "CFCOUNT");
        public final static Property Wsjcount = new Property(5, Integer.class, "wsjcount", false, "WSJCOUNT");
        public final static Property Ktcount = new Property(6, Integer.class, "ktcount", false, "KTCOUNT");
        public final static Property SheetId = new Property(7, Integer.class, "sheetId", false, "SHEET_ID");
        public final static Property Image_url = new Property(8, String.class, "Image_url", false, "IMAGE_URL");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument constructor below.
     */
    public workdector_countDao(DaoConfig config) {
        super(config);
    }

    public workdector_countDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, both statements get IF NOT EXISTS, so running them against an
        // existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes _id the SQLite rowid, so inserting with a null
        // id gets a new value higher than any used before in this table.
        db.execSQL("CREATE TABLE " + constraint + "'WORKDECTOR_COUNT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'YTCOUNT' INTEGER," + // 1: ytcount
                "'ZWCOUNT' INTEGER," + // 2: zwcount
                "'QTCOUNT' INTEGER," + // 3: qtcount
                "'CFCOUNT' INTEGER," + // 4: cfcount
                "'WSJCOUNT' INTEGER," + // 5: wsjcount
                "'KTCOUNT' INTEGER," + // 6: ktcount
                "'SHEET_ID' INTEGER," + // 7: sheetId
                "'IMAGE_URL' TEXT);"); // 8: Image_url
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_WORKDECTOR_COUNT__id" +
                " ON WORKDECTOR_COUNT" +
                " (_id);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // SQLite drops a table's indexes along with it, so the _id index needs no separate
        // statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WORKDECTOR_COUNT'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, workdector_count entity) {
        // Cleared first because the statement is reused between entities; any parameter left
        // unbound below, meaning a null field, then goes to SQLite as NULL and not as the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // With id null the _id parameter stays unbound, so on insert SQLite assigns a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer ytcount = entity.getYtcount();
        if (ytcount != null) {
            // Parameter index is the column ordinal plus one, for example ytcount at ordinal 1 is
            // parameter 2, and bindLong widens the Integer to long.
            stmt.bindLong(2, ytcount);
        }

        Integer zwcount = entity.getZwcount();
        if (zwcount != null) {
            stmt.bindLong(3, zwcount);
        }

        Integer qtcount = entity.getQtcount();
        if (qtcount != null) {
            stmt.bindLong(4, qtcount);
        }

        Integer cfcount = entity.getCfcount();
        if (cfcount != null) {
            stmt.bindLong(5, cfcount);
        }

        Integer wsjcount = entity.getWsjcount();
        if (wsjcount != null) {
            stmt.bindLong(6, wsjcount);
        }

        Integer ktcount = entity.getKtcount();
        if (ktcount != null) {
            stmt.bindLong(7, ktcount);
        }

        Integer sheetId = entity.getSheetId();
        if (sheetId != null) {
            stmt.bindLong(8, sheetId);
        }

        String Image_url = entity.getImage_url();
        if (Image_url != null) {
            // Image_url is the only text column, so it alone uses bindString.
            stmt.bindString(9, Image_url);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset; a NULL _id reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public workdector_count readEntity(Cursor cursor, int offset) {
        // Arguments follow the workdector_count constructor's order. offset lets the entity's
        // columns start partway through a wider cursor, for example offset 3 reads ytcount from
        // column 4. Each isNull check keeps SQL NULL as null, because getInt and getLong return 0
        // for NULL.
        workdector_count entity = new workdector_count( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // ytcount
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // zwcount
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // qtcount
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // cfcount
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // wsjcount
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // ktcount
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // sheetId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // Image_url
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, workdector_count entity, int offset) {
        // Fills an existing object in place rather than creating one, using the same column order
        // as the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYtcount(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setZwcount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setQtcount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCfcount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setWsjcount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setKtcount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSheetId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setImage_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(workdector_count entity, long rowId) {
        // After an insert, the row id SQLite returned becomes the entity's id, so the object
        // carries the key of its new row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(workdector_count entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
