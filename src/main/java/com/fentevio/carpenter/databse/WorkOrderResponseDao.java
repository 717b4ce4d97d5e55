/*
 * Maps WorkOrderResponse objects to the WORK_ORDER_RESPONSE table. Its key is the last column,
 * ID_INDEX, an autoincremented integer, while the separate ID column is an ordinary NOT NULL
 * integer. bindValues writes the thirteen fields in column order and leaves ID_INDEX NULL for a
 * new entity so SQLite assigns it; updateKeyAfterInsert then stores that row id on the entity.
 * Reading creates an empty entity and fills it through the setter-based readEntity, and the key is
 * read from offset + 12.
 */
package com.fentevio.carpenter.databse;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.fentevio.carpenter.response.WorkOrderResponse;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WORK_ORDER_RESPONSE".
 */
public class WorkOrderResponseDao extends AbstractDao<WorkOrderResponse, Long> {

    public static final String TABLENAME = "WORK_ORDER_RESPONSE";

    /**
     * Id_index at ordinal 12 is the primary key; Id at ordinal 11 is a plain field that this DAO
     * never uses as a key.
     */
    public static class Properties {
        public final static Property CustomName = new Property(0, String.class, "customName", false, "CUSTOM_NAME");
        public final static Property VillageRoomNumber = new Property(1, String.class, "villageRoomNumber", false, "VILLAGE_ROOM_NUMBER");
        public final static Property VillageName = new Property(2, String.class, "villageName", false, "VILLAGE_NAME");
        public final static Property SheetUrl = new Property(3, String.class, "sheetUrl", false, "SHEET_URL");
        public final static Property SheetStatus = new Property(4, String.class, "sheetStatus", false, "SHEET_STATUS");
        public final static Property SheetTime = new Property(5, String.class, "sheetTime", false, "SHEET_TIME");
        public final static Property SheetName = new Property(6, String.class, "sheetName", false, "SHEET_NAME");
        public final static Property CustomePhone = new Property(7, String.class, "customePhone", false, "CUSTOME_PHONE");
        /**
         * The four int properties are primitives mapped to NOT NULL columns, so they are written
         * unconditionally and read without a null check.
         */
        public final static Property VillageRidgepole = new Property(8, int.class, "villageRidgepole", false, "VILLAGE_RIDGEPOLE");
        public final static Property CustomId = new Property(9, int.class, "customId", false, "CUSTOM_ID");
        public final static Property CustomVillageId = new Property(10, int.class, "customVillageId", false, "CUSTOM_VILLAGE_ID");
        public final static Property Id = new Property(11, int.class, "id", false, "ID");
        public final static Property Id_index = new Property(12, Integer.class, "id_index", true, "ID_INDEX");
    }

    public WorkOrderResponseDao(DaoConfig config) {
        super(config);
    }

    public WorkOrderResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID_INDEX is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases the row id even though it
        // is the last column rather than the first.
        db.execSQL("CREATE TABLE " + constraint + "'WORK_ORDER_RESPONSE' (" + //
                "'CUSTOM_NAME' TEXT ," + // 0: customName
                "'VILLAGE_ROOM_NUMBER' TEXT ," + // 1: villageRoomNumber
                "'VILLAGE_NAME' TEXT ," + // 2: villageName
                "'SHEET_URL' TEXT ," + // 3: sheetUrl
                "'SHEET_STATUS' TEXT ," + // 4: sheetStatus
                "'SHEET_TIME' TEXT ," + // 5: sheetTime
                "'SHEET_NAME' TEXT ," + // 6: sheetName
                "'CUSTOME_PHONE' TEXT ," + // 7: customePhone
                "'VILLAGE_RIDGEPOLE' INTEGER NOT NULL ," + // 8: villageRidgepole
                "'CUSTOM_ID' INTEGER NOT NULL ," + // 9: customId
                "'CUSTOM_VILLAGE_ID' INTEGER NOT NULL ," + // 10: customVillageId
                "'ID' INTEGER NOT NULL ," + // 11: id
                "'ID_INDEX' INTEGER PRIMARY KEY AUTOINCREMENT);"); // 12: id_index
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WORK_ORDER_RESPONSE'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WorkOrderResponse entity) {
        // Clearing first makes each unbound parameter NULL, so a null string field or a null
        // id_index does not take a value left from the previous use of the statement.
        stmt.clearBindings();
        String customName = entity.getCustomName();
        if (customName != null) {
            stmt.bindString(1, customName);
        }
        String villageRoomNumber = entity.getVillageRoomNumber();
        if (villageRoomNumber != null) {
            stmt.bindString(2, villageRoomNumber);
        }
        String villageName = entity.getVillageName();
        if (villageName != null) {
            stmt.bindString(3, villageName);
        }
        String sheetUrl = entity.getSheetUrl();
        if (sheetUrl != null) {
            stmt.bindString(4, sheetUrl);
        }
        String sheetStatus = entity.getSheetStatus();
        if (sheetStatus != null) {
            stmt.bindString(5, sheetStatus);
        }
        String sheetTime = entity.getSheetTime();
        if (sheetTime != null) {
            stmt.bindString(6, sheetTime);
        }
        String sheetName = entity.getSheetName();
        if (sheetName != null) {
            stmt.bindString(7, sheetName);
        }
        String customePhone = entity.getCustomePhone();
        if (customePhone != null) {
            stmt.bindString(8, customePhone);
        }
        stmt.bindLong(9, entity.getVillageRidgepole());
        stmt.bindLong(10, entity.getCustomId());
        stmt.bindLong(11, entity.getCustomVillageId());
        stmt.bindLong(12, entity.getId());
        Integer id_index = entity.getId_index();
        // Left unbound when null, so an insert gets the next autoincrement value, e.g. 18 if 17
        // was the highest ever assigned, which updateKeyAfterInsert then sets on the entity.
        if (id_index != null) {
            stmt.bindLong(13, id_index);
        }
    }

    /**
     * The key is the thirteenth column, so it is read at offset + 12 rather than at the offset
     * itself.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12);
    }

    @Override
    public WorkOrderResponse readEntity(Cursor cursor, int offset) {
        // Builds through the no-argument constructor and then the setter-based reader, so both
        // read paths share one column mapping.
        WorkOrderResponse entity = new WorkOrderResponse();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WorkOrderResponse entity, int offset) {
        entity.setCustomName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVillageRoomNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVillageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSheetUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSheetStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSheetTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSheetName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCustomePhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVillageRidgepole(cursor.getInt(offset + 8));
        entity.setCustomId(cursor.getInt(offset + 9));
        entity.setCustomVillageId(cursor.getInt(offset + 10));
        entity.setId(cursor.getInt(offset + 11));
        // Checked with isNull because the key is a boxed Integer, unlike the primitive int columns
        // above.
        entity.setId_index(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
    }

    @Override
    protected Long updateKeyAfterInsert(WorkOrderResponse entity, long rowId) {
        // The long row id is stored as the entity's Integer key, while the long itself is returned
        // as the DAO's Long key.
        entity.setId_index((int) rowId);
        return rowId;
    }

    /**
     * Null for a null entity or one without an assigned id_index; otherwise the Integer is widened
     * to the Long key type, e.g. 5 becomes 5L.
     */
    @Override
    public Long getKey(WorkOrderResponse entity) {
        if (entity != null && entity.getId_index() != null) {
            return entity.getId_index().longValue();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
