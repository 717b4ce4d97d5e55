/*
 * Maps DecorateCheckResponse objects to the DECORATE_CHECK_RESPONSE table of 28 columns, keyed by
 * an autoincremented _id. Writing goes through bindValues, which fills a prepared statement's
 * parameters in column order; after an insert, updateKeyAfterInsert copies SQLite's new row id
 * into the entity. Reading goes through the two readEntity forms, which take the columns from a
 * cursor starting at a given offset. One builds a new object through its 28-argument constructor
 * and the other overwrites an existing one via setters. Properties, createTable, bindValues and
 * both readers must keep the same column order, since each relies on positions rather than names.
 */
package com.fentevio.carpenter.databse;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.fentevio.carpenter.response.DecorateCheckResponse;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DECORATE_CHECK_RESPONSE".
 */
public class DecorateCheckResponseDao extends AbstractDao<DecorateCheckResponse, Long> {

    /**
     * Table name as used in the SQL below; createTable and dropTable write the quoted name out
     * rather than reading this constant, so a rename must change all three.
     */
    public static final String TABLENAME = "DECORATE_CHECK_RESPONSE";

    /**
     * Column metadata for query building: each Property carries the column's ordinal, Java type,
     * entity field name, whether it is the primary key, and the SQL column name. The ordinal
     * equals the column's position in createTable and is one less than its bind index in
     * bindValues.
     */
    public static class Properties {
        /**
         * The single primary-key property; being a boxed Long, it lets a new entity have no id
         * until it is inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HouseCode = new Property(1, String.class, "houseCode", false, "HOUSE_CODE");
        public final static Property InspectTitle = new Property(2, String.class, "inspectTitle", false, "INSPECT_TITLE");
        public final static Property CustomMark = new Property(3, String.class, "customMark", false, "CUSTOM_MARK");
        public final static Property ParamsName = new Property(4, String.class, "paramsName", false, "PARAMS_NAME");
        public final static Property SheetInspectImageUrl = new Property(5, String.class, "sheetInspectImageUrl", false, "SHEET_INSPECT_IMAGE_URL");
        public final static Property SheetId = new Property(6, String.class, "sheetId", false, "SHEET_ID");
        public final static Property InspectBrand = new Property(7, String.class, "inspectBrand", false, "INSPECT_BRAND");
        public final static Property InspectMaterial = new Property(8, String.class, "inspectMaterial", false, "INSPECT_MATERIAL");
        public final static Property InspectModel = new Property(9, String.class, "inspectModel", false, "INSPECT_MODEL");
        public final static Property InspectMark = new Property(10, String.class, "inspectMark", false, "INSPECT_MARK");
        public final static Property CraftmanSG = new Property(11, String.class, "craftmanSG", false, "CRAFTMAN_S_G");
        public final static Property CraftworkParam = new Property(12, String.class, "craftworkParam", false, "CRAFTWORK_PARAM");
        public final static Property WorkParam = new Property(13, String.class, "workParam", false, "WORK_PARAM");
        public final static Property Params = new Property(14, String.class, "params", false, "PARAMS");
        public final static Property InspectMaterialNumber = new Property(15, String.class, "inspectMaterialNumber", false, "INSPECT_MATERIAL_NUMBER");
        public final static Property InspectContent = new Property(16, String.class, "inspectContent", false, "INSPECT_CONTENT");
        public final static Property InspectEndTime = new Property(17, String.class, "inspectEndTime", false, "INSPECT_END_TIME");
        public final static Property InspectStartTime = new Property(18, String.class, "inspectStartTime", false, "INSPECT_START_TIME");
        public final static Property InspectNumber = new Property(19, String.class, "inspectNumber", false, "INSPECT_NUMBER");
        public final static Property HouseParam = new Property(20, String.class, "houseParam", false, "HOUSE_PARAM");
        public final static Property StatusParam = new Property(21, String.class, "statusParam", false, "STATUS_PARAM");
        public final static Property CraftmanXJ = new Property(22, String.class, "craftmanXJ", false, "CRAFTMAN_X_J");
        public final static Property CustomName = new Property(23, String.class, "customName", false, "CUSTOM_NAME");
        public final static Property HouseName = new Property(24, String.class, "houseName", false, "HOUSE_NAME");
        public final static Property Work_name = new Property(25, String.class, "work_name", false, "WORK_NAME");
        public final static Property ConstructStatusName = new Property(26, String.class, "constructStatusName", false, "CONSTRUCT_STATUS_NAME");
        /**
         * The single primitive property and the only column created NOT NULL, so the entity always
         * carries a value for it.
         */
        public final static Property ClickType = new Property(27, int.class, "clickType", false, "CLICK_TYPE");
    }

    /**
     * Both constructors only pass their arguments on to AbstractDao; the two-argument form also
     * links the DAO to the DaoSession that created it.
     */
    public DecorateCheckResponseDao(DaoConfig config) {
        super(config);
    }

    public DecorateCheckResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which leaves an
        // existing table untouched instead of failing; DevOpenHelper.onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases the SQLite row id and ids of
        // deleted rows are not reused; every text column accepts NULL, while CLICK_TYPE rejects
        // it.
        db.execSQL("CREATE TABLE " + constraint + "'DECORATE_CHECK_RESPONSE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'HOUSE_CODE' TEXT ," + // 1: houseCode
                "'INSPECT_TITLE' TEXT ," + // 2: inspectTitle
                "'CUSTOM_MARK' TEXT ," + // 3: customMark
                "'PARAMS_NAME' TEXT ," + // 4: paramsName
                "'SHEET_INSPECT_IMAGE_URL' TEXT ," + // 5: sheetInspectImageUrl
                "'SHEET_ID' TEXT ," + // 6: sheetId
                "'INSPECT_BRAND' TEXT ," + // 7: inspectBrand
                "'INSPECT_MATERIAL' TEXT ," + // 8: inspectMaterial
                "'INSPECT_MODEL' TEXT ," + // 9: inspectModel
                "'INSPECT_MARK' TEXT ," + // 10: inspectMark
                "'CRAFTMAN_S_G' TEXT ," + // 11: craftmanSG
                "'CRAFTWORK_PARAM' TEXT ," + // 12: craftworkParam
                "'WORK_PARAM' TEXT ," + // 13: workParam
                "'PARAMS' TEXT ," + // 14: params
                "'INSPECT_MATERIAL_NUMBER' TEXT ," + // 15: inspectMaterialNumber
                "'INSPECT_CONTENT' TEXT ," + // 16: inspectContent
                "'INSPECT_END_TIME' TEXT ," + // 17: inspectEndTime
                "'INSPECT_START_TIME' TEXT ," + // 18: inspectStartTime
                "'INSPECT_NUMBER' TEXT ," + // 19: inspectNumber
                "'HOUSE_PARAM' TEXT ," + // 20: houseParam
                "'STATUS_PARAM' TEXT ," + // 21: statusParam
                "'CRAFTMAN_X_J' TEXT ," + // 22: craftmanXJ
                "'CUSTOM_NAME' TEXT ," + // 23: customName
                "'HOUSE_NAME' TEXT ," + // 24: houseName
                "'WORK_NAME' TEXT ," + // 25: work_name
                "'CONSTRUCT_STATUS_NAME' TEXT ," + // 26: constructStatusName
                "'CLICK_TYPE' INTEGER NOT NULL);"); // 27: clickType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is absent; onUpgrade passes true, so a
        // missing table does not abort the upgrade.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DECORATE_CHECK_RESPONSE'");
    }

    /**
     * Fills the insert or update statement prepared by AbstractDao; bind indices are 1-based, so
     * property ordinal n goes to index n + 1, e.g. houseCode (ordinal 1) binds at 2 and clickType
     * (ordinal 27) at 28.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DecorateCheckResponse entity) {
        // The statement is reused between entities, so clearing first makes every parameter left
        // unbound below NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so the _id parameter is NULL and SQLite assigns the next row
        // id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each string field follows the same pattern: null stays unbound and is stored as NULL,
        // otherwise the text is bound at its column's index.
        String houseCode = entity.getHouseCode();
        if (houseCode != null) {
            stmt.bindString(2, houseCode);
        }
        String inspectTitle = entity.getInspectTitle();
        if (inspectTitle != null) {
            stmt.bindString(3, inspectTitle);
        }
        String customMark = entity.getCustomMark();
        if (customMark != null) {
            stmt.bindString(4, customMark);
        }
        String paramsName = entity.getParamsName();
        if (paramsName != null) {
            stmt.bindString(5, paramsName);
        }
        String sheetInspectImageUrl = entity.getSheetInspectImageUrl();
        if (sheetInspectImageUrl != null) {
            stmt.bindString(6, sheetInspectImageUrl);
        }
        String sheetId = entity.getSheetId();
        if (sheetId != null) {
            stmt.bindString(7, sheetId);
        }
        String inspectBrand = entity.getInspectBrand();
        if (inspectBrand != null) {
            stmt.bindString(8, inspectBrand);
        }
        String inspectMaterial = entity.getInspectMaterial();
        if (inspectMaterial != null) {
            stmt.bindString(9, inspectMaterial);
        }
        String inspectModel = entity.getInspectModel();
        if (inspectModel != null) {
            stmt.bindString(10, inspectModel);
        }
        String inspectMark = entity.getInspectMark();
        if (inspectMark != null) {
            stmt.bindString(11, inspectMark);
        }
        String craftmanSG = entity.getCraftmanSG();
        if (craftmanSG != null) {
            stmt.bindString(12, craftmanSG);
        }
        String craftworkParam = entity.getCraftworkParam();
        if (craftworkParam != null) {
            stmt.bindString(13, craftworkParam);
        }
        String workParam = entity.getWorkParam();
        if (workParam != null) {
            stmt.bindString(14, workParam);
        }
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(15, params);
        }
        String inspectMaterialNumber = entity.getInspectMaterialNumber();
        if (inspectMaterialNumber != null) {
            stmt.bindString(16, inspectMaterialNumber);
        }
        String inspectContent = entity.getInspectContent();
        if (inspectContent != null) {
            stmt.bindString(17, inspectContent);
        }
        String inspectEndTime = entity.getInspectEndTime();
        if (inspectEndTime != null) {
            stmt.bindString(18, inspectEndTime);
        }
        String inspectStartTime = entity.getInspectStartTime();
        if (inspectStartTime != null) {
            stmt.bindString(19, inspectStartTime);
        }
        String inspectNumber = entity.getInspectNumber();
        if (inspectNumber != null) {
            stmt.bindString(20, inspectNumber);
        }
        String houseParam = entity.getHouseParam();
        if (houseParam != null) {
            stmt.bindString(21, houseParam);
        }
        String statusParam = entity.getStatusParam();
        if (statusParam != null) {
            stmt.bindString(22, statusParam);
        }
        String craftmanXJ = entity.getCraftmanXJ();
        if (craftmanXJ != null) {
            stmt.bindString(23, craftmanXJ);
        }
        String customName = entity.getCustomName();
        if (customName != null) {
            stmt.bindString(24, customName);
        }
        String houseName = entity.getHouseName();
        if (houseName != null) {
            stmt.bindString(25, houseName);
        }
        String work_name = entity.getWork_name();
        if (work_name != null) {
            stmt.bindString(26, work_name);
        }
        String constructStatusName = entity.getConstructStatusName();
        if (constructStatusName != null) {
            stmt.bindString(27, constructStatusName);
        }
        // clickType is a primitive int and is bound unconditionally; bindLong widens it, so a
        // value such as -1 is stored as the integer -1.
        stmt.bindLong(28, entity.getClickType());
    }

    /**
     * offset is where this entity's columns start in the cursor, 0 for a plain query on this
     * table; the key is the first of them.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL _id as null instead of turning it into a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from one cursor row, reading column n of this table at offset + n; with
     * offset 3 the id comes from cursor column 3 and clickType from column 30.
     */
    @Override
    public DecorateCheckResponse readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order given in the trailing comments; each text column
        // and the id are checked with isNull so that NULL becomes null.
        DecorateCheckResponse entity = new DecorateCheckResponse( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // houseCode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // inspectTitle
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customMark
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // paramsName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sheetInspectImageUrl
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sheetId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // inspectBrand
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // inspectMaterial
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // inspectModel
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // inspectMark
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // craftmanSG
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // craftworkParam
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // workParam
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // params
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // inspectMaterialNumber
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // inspectContent
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // inspectEndTime
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // inspectStartTime
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // inspectNumber
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // houseParam
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // statusParam
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // craftmanXJ
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // customName
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // houseName
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // work_name
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // constructStatusName
                cursor.getInt(offset + 27) // clickType
        );
        return entity;
    }

    /**
     * Refreshes an existing object in place from a row, using the same offsets as the constructor
     * form; all 28 fields are overwritten, with null wherever the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, DecorateCheckResponse entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHouseCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInspectTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomMark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParamsName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSheetInspectImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSheetId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInspectBrand(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInspectMaterial(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInspectModel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInspectMark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCraftmanSG(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCraftworkParam(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWorkParam(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setParams(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setInspectMaterialNumber(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setInspectContent(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setInspectEndTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInspectStartTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setInspectNumber(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setHouseParam(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setStatusParam(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCraftmanXJ(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCustomName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setHouseName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setWork_name(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setConstructStatusName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // No isNull check is needed: CLICK_TYPE is NOT NULL, so the row holds an integer there.
        entity.setClickType(cursor.getInt(offset + 27));
    }

    /**
     * Receives the row id SQLite assigned to the insert; because _id aliases the row id, that
     * value is the key. E.g. when the highest id ever used was 41, the new row gets 42, which is
     * set on the entity and returned.
     */
    @Override
    protected Long updateKeyAfterInsert(DecorateCheckResponse entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Yields null both for a null entity and for one not yet inserted, since a new entity's id is
     * null until updateKeyAfterInsert sets it.
     */
    @Override
    public Long getKey(DecorateCheckResponse entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True tells AbstractDao that entity objects of this type can be modified, such as having
     * their key written back after an insert.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
