/*
 * Maps Push_list_Response objects to the PUSH_LIST__RESPONSE table, whose key is a text ID that
 * the entity must supply itself rather than one SQLite generates. bindValues writes the sixteen
 * fields into a prepared statement in column order. The two readEntity forms rebuild or refresh an
 * entity from a cursor at a given offset, and getKey and updateKeyAfterInsert both return the
 * entity's own id. The four int fields map to NOT NULL integer columns and are always written; the
 * twelve string fields, id included, are bound only when non-null.
 */
package com.fentevio.carpenter.databse;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.fentevio.carpenter.response.Push_list_Response;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PUSH_LIST__RESPONSE".
 */
public class Push_list_ResponseDao extends AbstractDao<Push_list_Response, String> {

    public static final String TABLENAME = "PUSH_LIST__RESPONSE";

    /**
     * The ordinal n of each Property is column n in createTable and bind index n + 1; Id is the
     * single primary key and is a String, matching this DAO's String key type.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "CITY_NAME");
        public final static Property CreateTime = new Property(2, String.class, "createTime", false, "CREATE_TIME");
        public final static Property CustomeHeadUrl = new Property(3, String.class, "customeHeadUrl", false, "CUSTOME_HEAD_URL");
        public final static Property CustomePhone = new Property(4, String.class, "customePhone", false, "CUSTOME_PHONE");
        public final static Property CustomMark = new Property(5, String.class, "customMark", false, "CUSTOM_MARK");
        public final static Property CustomName = new Property(6, String.class, "customName", false, "CUSTOM_NAME");
        public final static Property CustomNickname = new Property(7, String.class, "customNickname", false, "CUSTOM_NICKNAME");
        public final static Property CustomStatus = new Property(8, String.class, "customStatus", false, "CUSTOM_STATUS");
        public final static Property IsCustomShare = new Property(9, String.class, "isCustomShare", false, "IS_CUSTOM_SHARE");
        public final static Property ParamName = new Property(10, String.class, "paramName", false, "PARAM_NAME");
        public final static Property ProvinceName = new Property(11, String.class, "provinceName", false, "PROVINCE_NAME");
        public final static Property CustomeAttestation = new Property(12, int.class, "customeAttestation", false, "CUSTOME_ATTESTATION");
        public final static Property CustomeIntegral = new Property(13, int.class, "customeIntegral", false, "CUSTOME_INTEGRAL");
        public final static Property CustomSex = new Property(14, int.class, "customSex", false, "CUSTOM_SEX");
        public final static Property CustomGenre = new Property(15, int.class, "customGenre", false, "CUSTOM_GENRE");
    }

    public Push_list_ResponseDao(DaoConfig config) {
        super(config);
    }

    public Push_list_ResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is TEXT PRIMARY KEY NOT NULL, so SQLite rejects a row whose id parameter is NULL. A
        // plain insert with an id already present also fails, while an insert-or-replace statement
        // overwrites the existing row.
        db.execSQL("CREATE TABLE " + constraint + "'PUSH_LIST__RESPONSE' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'CITY_NAME' TEXT ," + // 1: cityName
                "'CREATE_TIME' TEXT ," + // 2: createTime
                "'CUSTOME_HEAD_URL' TEXT ," + // 3: customeHeadUrl
                "'CUSTOME_PHONE' TEXT ," + // 4: customePhone
                "'CUSTOM_MARK' TEXT ," + // 5: customMark
                "'CUSTOM_NAME' TEXT ," + // 6: customName
                "'CUSTOM_NICKNAME' TEXT ," + // 7: customNickname
                "'CUSTOM_STATUS' TEXT ," + // 8: customStatus
                "'IS_CUSTOM_SHARE' TEXT ," + // 9: isCustomShare
                "'PARAM_NAME' TEXT ," + // 10: paramName
                "'PROVINCE_NAME' TEXT ," + // 11: provinceName
                "'CUSTOME_ATTESTATION' INTEGER NOT NULL ," + // 12: customeAttestation
                "'CUSTOME_INTEGRAL' INTEGER NOT NULL ," + // 13: customeIntegral
                "'CUSTOM_SEX' INTEGER NOT NULL ," + // 14: customSex
                "'CUSTOM_GENRE' INTEGER NOT NULL);"); // 15: customGenre
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS is added only when asked; the upgrade path asks, so a database lacking this
        // table still upgrades.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PUSH_LIST__RESPONSE'");
    }

    /**
     * The parameter index is the property ordinal plus one, so cityName (ordinal 1) binds at 2 and
     * customGenre (ordinal 15) at 16.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Push_list_Response entity) {
        // Reset first because the statement is reused; any string left unbound below is then
        // written as NULL rather than as the previous entity's value.
        stmt.clearBindings();
        String id = entity.getId();
        // A null id stays unbound, which the NOT NULL key column then rejects on insert.
        if (id != null) {
            stmt.bindString(1, id);
        }
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
        String customeHeadUrl = entity.getCustomeHeadUrl();
        if (customeHeadUrl != null) {
            stmt.bindString(4, customeHeadUrl);
        }
        String customePhone = entity.getCustomePhone();
        if (customePhone != null) {
            stmt.bindString(5, customePhone);
        }
        String customMark = entity.getCustomMark();
        if (customMark != null) {
            stmt.bindString(6, customMark);
        }
        String customName = entity.getCustomName();
        if (customName != null) {
            stmt.bindString(7, customName);
        }
        String customNickname = entity.getCustomNickname();
        if (customNickname != null) {
            stmt.bindString(8, customNickname);
        }
        String customStatus = entity.getCustomStatus();
        if (customStatus != null) {
            stmt.bindString(9, customStatus);
        }
        String isCustomShare = entity.getIsCustomShare();
        if (isCustomShare != null) {
            stmt.bindString(10, isCustomShare);
        }
        String paramName = entity.getParamName();
        if (paramName != null) {
            stmt.bindString(11, paramName);
        }
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(12, provinceName);
        }
        // The four primitive ints are bound unconditionally, so an int field left at Java's
        // default stores 0.
        stmt.bindLong(13, entity.getCustomeAttestation());
        stmt.bindLong(14, entity.getCustomeIntegral());
        stmt.bindLong(15, entity.getCustomSex());
        stmt.bindLong(16, entity.getCustomGenre());
    }

    /**
     * Reads the text key from the first of this entity's columns; offset shifts every index when
     * those columns do not begin at cursor column 0.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds an entity through its 16-argument constructor, reading column n at offset + n; e.g.
     * with offset 0, customSex comes from column 14.
     */
    @Override
    public Push_list_Response readEntity(Cursor cursor, int offset) {
        Push_list_Response entity = new Push_list_Response( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customeHeadUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customePhone
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // customMark
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // customName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // customNickname
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // customStatus
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isCustomShare
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // paramName
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // provinceName
                cursor.getInt(offset + 12), // customeAttestation
                cursor.getInt(offset + 13), // customeIntegral
                cursor.getInt(offset + 14), // customSex
                cursor.getInt(offset + 15) // customGenre
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, with the same offsets as the
     * constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, Push_list_Response entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomeHeadUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCustomePhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCustomMark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCustomName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCustomNickname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCustomStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsCustomShare(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setParamName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProvinceName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // The integer columns are NOT NULL, so getInt is used without an isNull check.
        entity.setCustomeAttestation(cursor.getInt(offset + 12));
        entity.setCustomeIntegral(cursor.getInt(offset + 13));
        entity.setCustomSex(cursor.getInt(offset + 14));
        entity.setCustomGenre(cursor.getInt(offset + 15));
    }

    /**
     * The key is the entity's own text id, so the SQLite row id is not used; an entity with a null
     * id never gets here, because the NOT NULL key makes its insert fail.
     */
    @Override
    protected String updateKeyAfterInsert(Push_list_Response entity, long rowId) {
        return entity.getId();
    }

    /**
     * Null for a null entity or for an entity without an id.
     */
    @Override
    public String getKey(Push_list_Response entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
