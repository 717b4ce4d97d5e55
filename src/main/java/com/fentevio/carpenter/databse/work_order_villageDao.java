/*
 * Maps work_order_village objects to and from the twelve TEXT columns of the WORK_ORDER_VILLAGE
 * table for greenDAO. createTable and dropTable run the table's SQL. bindValues fills an insert
 * statement's parameters 1 to 12 from the getters, and the two readEntity methods read cursor
 * columns offset+0 to offset+11 back in the same order. The table has no key column: readKey,
 * getKey and updateKeyAfterInsert all return null. Properties, createTable, bindValues and both
 * readEntity methods depend on position rather than name, so a column moved in one of them must be
 * moved in all.
 */
package com.fentevio.carpenter.databse;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.fentevio.carpenter.response.work_order_village;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WORK_ORDER_VILLAGE".
 */
public class work_order_villageDao extends AbstractDao<work_order_village, Void> {

    public static final String TABLENAME = "WORK_ORDER_VILLAGE";

    /**
     * Ordinals 0 to 11 match the column positions in createTable and the cursor offsets in
     * readEntity. The fourth argument, false, means no property is a primary key.
     */
    public static class Properties {
        public final static Property VillageRemark = new Property(0, String.class, "villageRemark", false, "VILLAGE_REMARK");
        public final static Property VillageAddress = new Property(1, String.class, "villageAddress", false, "VILLAGE_ADDRESS");
        public final static Property VillageFile = new Property(2, String.class, "villageFile", false, "VILLAGE_FILE");
        public final static Property VillageId = new Property(3, String.class, "villageId", false, "VILLAGE_ID");
        public final static Property AreaCode = new Property(4, String.class, "areaCode", false, "AREA_CODE");
        public final static Property VillageName = new Property(5, String.class, "villageName", false, "VILLAGE_NAME");
        public final static Property CityCode = new Property(6, String.class, "cityCode", false, "CITY_CODE");
        public final static Property VillageShort = new Property(7, String.class, "villageShort", false, "VILLAGE_SHORT");
        public final static Property ProvinceCode = new Property(8, String.class, "provinceCode", false, "PROVINCE_CODE");
        public final static Property VillageTotalNumber = new Property(9, String.class, "villageTotalNumber", false, "VILLAGE_TOTAL_NUMBER");
        public final static Property VillageOthersNumber = new Property(10, String.class, "villageOthersNumber", false, "VILLAGE_OTHERS_NUMBER");
        public final static Property ShopAddress = new Property(11, String.class, "shopAddress", false, "SHOP_ADDRESS");
    }

    public work_order_villageDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used when the DAO is built inside a DaoSession, so the DAO is tied to that session.
     */
    public work_order_villageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS
        // 'WORK_ORDER_VILLAGE' (...)", so calling it on a database that already has the table does
        // nothing instead of failing. The table declares no primary key or unique column, so an
        // INSERT OR REPLACE never finds a conflicting row and always adds a new one.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'WORK_ORDER_VILLAGE' (" + //
                "'VILLAGE_REMARK' TEXT ," + // 0: villageRemark
                "'VILLAGE_ADDRESS' TEXT ," + // 1: villageAddress
                "'VILLAGE_FILE' TEXT ," + // 2: villageFile
                "'VILLAGE_ID' TEXT ," + // 3: villageId
                "'AREA_CODE' TEXT ," + // 4: areaCode
                "'VILLAGE_NAME' TEXT ," + // 5: villageName
                "'CITY_CODE' TEXT ," + // 6: cityCode
                "'VILLAGE_SHORT' TEXT ," + // 7: villageShort
                "'PROVINCE_CODE' TEXT ," + // 8: provinceCode
                "'VILLAGE_TOTAL_NUMBER' TEXT ," + // 9: villageTotalNumber
                "'VILLAGE_OTHERS_NUMBER' TEXT ," + // 10: villageOthersNumber
                "'SHOP_ADDRESS' TEXT);"); // 11: shopAddress
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, SQLite raises an error if the table is missing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WORK_ORDER_VILLAGE'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, work_order_village entity) {
        // Resets every parameter to NULL first. A null field is skipped rather than bound, so
        // without this a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
        String villageRemark = entity.getVillageRemark();
        if (villageRemark != null) {
            // SQLite parameters count from 1, so each property binds one past its ordinal. For
            // example, villageRemark (ordinal 0) binds at 1 and shopAddress (ordinal 11) binds at
            // 12.
            stmt.bindString(1, villageRemark);
        }
        String villageAddress = entity.getVillageAddress();
        if (villageAddress != null) {
            stmt.bindString(2, villageAddress);
        }
        String villageFile = entity.getVillageFile();
        if (villageFile != null) {
            stmt.bindString(3, villageFile);
        }
        String villageId = entity.getVillageId();
        if (villageId != null) {
            stmt.bindString(4, villageId);
        }
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(5, areaCode);
        }
        String villageName = entity.getVillageName();
        if (villageName != null) {
            stmt.bindString(6, villageName);
        }
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(7, cityCode);
        }
        String villageShort = entity.getVillageShort();
        if (villageShort != null) {
            stmt.bindString(8, villageShort);
        }
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(9, provinceCode);
        }
        String villageTotalNumber = entity.getVillageTotalNumber();
        if (villageTotalNumber != null) {
            stmt.bindString(10, villageTotalNumber);
        }
        String villageOthersNumber = entity.getVillageOthersNumber();
        if (villageOthersNumber != null) {
            stmt.bindString(11, villageOthersNumber);
        }
        String shopAddress = entity.getShopAddress();
        if (shopAddress != null) {
            stmt.bindString(12, shopAddress);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No column holds a key, so nothing is read.
        return null;
    }

    @Override
    public work_order_village readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: 0 for a plain query on
        // this table, higher when other columns come first. A NULL column stays null in the new
        // object rather than being turned into a string.
        work_order_village entity = new work_order_village( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // villageRemark
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // villageAddress
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // villageFile
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // villageId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // areaCode
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // villageName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cityCode
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // villageShort
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // provinceCode
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // villageTotalNumber
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // villageOthersNumber
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // shopAddress
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, work_order_village entity, int offset) {
        // Refills an existing object in place, using the same offsets and order as the constructor
        // form above.
        entity.setVillageRemark(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVillageAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVillageFile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVillageId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAreaCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVillageName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCityCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVillageShort(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProvinceCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVillageTotalNumber(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVillageOthersNumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShopAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected Void updateKeyAfterInsert(work_order_village entity, long rowId) {
        // No row id is written back into the entity after an insert, because it has no field for
        // one.
        return null;
    }

    @Override
    public Void getKey(work_order_village entity) {
        // Every entity answers null, so no key value tells one row from another.
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
