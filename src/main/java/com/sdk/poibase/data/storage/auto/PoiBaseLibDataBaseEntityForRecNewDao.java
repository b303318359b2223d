/*
 * A greenDAO DAO that maps PoiBaseLibDataBaseEntityForRecNew objects to one SQLite table of 14
 * columns. Each Property's ordinal is that column's position in three places: the createTable
 * statement, the 1-based bind index in bindValues (ordinal + 1), and the cursor column readEntity
 * reads (offset + ordinal). The _id key is AUTOINCREMENT. An insert with a null id leaves the key
 * unbound, and updateKeyAfterInsert then writes the new rowId back into the entity. Nullable
 * String fields are bound only when non-null. Primitive fields are always bound and map to NOT
 * NULL columns.
 */
package com.sdk.poibase.data.storage.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import poi.recommend.storage.PoiBaseLibDataBaseEntityForRecNew;

/**
 * The greenDAO access of the recommendation table.
 */
public class PoiBaseLibDataBaseEntityForRecNewDao extends AbstractDao<PoiBaseLibDataBaseEntityForRecNew, Long> {

    /**
     * The same quoted name is written out again in createTable and dropTable, so a rename must
     * change all three places.
     */
    public static final String TABLENAME = "POI_BASE_LIB_DATA_BASE_ENTITY_FOR_REC_NEW";

    /** The entity's columns, for queries. */
    public static class Properties {
        /**
         * The first argument is the ordinal that fixes the column's bind index and read offset.
         * The true flag marks Id as the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Poi_id = new Property(1, String.class, "poiId", false, "POI_ID");
        /**
         * Primitive int and long properties match INTEGER NOT NULL columns, so bindValues and
         * readEntity handle them without null checks.
         */
        public final static Property AddressType = new Property(2, int.class, "addressType", false, "ADDRESS_TYPE");
        public final static Property AddressName = new Property(3, String.class, "addressName", false, "ADDRESS_NAME");
        public final static Property Business_id = new Property(4, String.class, "businessId", false, "BUSINESS_ID");
        public final static Property City_id = new Property(5, int.class, "cityId", false, "CITY_ID");
        public final static Property CoordinateType = new Property(6, String.class, "coordinateType", false, "COORDINATE_TYPE");
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
        public final static Property SaveTime = new Property(8, long.class, "saveTime", false, "SAVE_TIME");
        public final static Property User_id = new Property(9, String.class, "userId", false, "USER_ID");
        /**
         * RPC_POI_INFO is a plain TEXT column, and the entity supplies it as a String.
         */
        public final static Property RpcPoiInfo = new Property(10, String.class, "rpcPoiInfo", false, "RPC_POI_INFO");
        public final static Property RecId = new Property(11, String.class, "recId", false, "REC_ID");
        public final static Property Language = new Property(12, String.class, "language", false, "LANGUAGE");
        public final static Property Status = new Property(13, int.class, "status", false, "STATUS");
    }

    /**
     * Both constructors hand the config to AbstractDao. The second also ties the DAO to a session.
     */
    public PoiBaseLibDataBaseEntityForRecNewDao(DaoConfig config) {
        super(config);
    }

    public PoiBaseLibDataBaseEntityForRecNewDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must follow the Property ordinals. AUTOINCREMENT on _id stops SQLite
        // from reusing the rowid of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"POI_BASE_LIB_DATA_BASE_ENTITY_FOR_REC_NEW\" (" + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + "\"POI_ID\" TEXT ," + "\"ADDRESS_TYPE\" INTEGER NOT NULL ," + "\"ADDRESS_NAME\" TEXT ," + "\"BUSINESS_ID\" TEXT ," + "\"CITY_ID\" INTEGER NOT NULL ," + "\"COORDINATE_TYPE\" TEXT ," + "\"CREATE_TIME\" INTEGER NOT NULL ," + "\"SAVE_TIME\" INTEGER NOT NULL ," + "\"USER_ID\" TEXT ," + "\"RPC_POI_INFO\" TEXT ," + "\"REC_ID\" TEXT ," + "\"LANGUAGE\" TEXT ," + "\"STATUS\" INTEGER NOT NULL" + ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there is an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POI_BASE_LIB_DATA_BASE_ENTITY_FOR_REC_NEW\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PoiBaseLibDataBaseEntityForRecNew entity) {
        // The statement may be reused for many entities, and a null field is simply left unbound.
        // Clearing first therefore makes that column NULL. For example, if the last entity had
        // poiId "p1" and this one has null, slot 2 would otherwise still hold "p1".
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so an insert stores NULL and SQLite assigns the next
        // rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindString(2, poiId);
        }
        // Primitive getters cannot return null, so they are bound every time.
        stmt.bindLong(3, entity.getAddressType());
        String addressName = entity.getAddressName();
        if (addressName != null) {
            stmt.bindString(4, addressName);
        }
        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(5, businessId);
        }
        stmt.bindLong(6, entity.getCityId());
        String coordinateType = entity.getCoordinateType();
        if (coordinateType != null) {
            stmt.bindString(7, coordinateType);
        }
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getSaveTime());
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
        String rpcPoiInfo = entity.getRpcPoiInfo();
        if (rpcPoiInfo != null) {
            stmt.bindString(11, rpcPoiInfo);
        }
        String recId = entity.getRecId();
        if (recId != null) {
            stmt.bindString(12, recId);
        }
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(13, language);
        }
        stmt.bindLong(14, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PoiBaseLibDataBaseEntityForRecNew entity) {
        // This copy serves the Android SQLiteStatement path, and its bind order must stay
        // identical to the DatabaseStatement version above.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindString(2, poiId);
        }
        stmt.bindLong(3, entity.getAddressType());
        String addressName = entity.getAddressName();
        if (addressName != null) {
            stmt.bindString(4, addressName);
        }
        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(5, businessId);
        }
        stmt.bindLong(6, entity.getCityId());
        String coordinateType = entity.getCoordinateType();
        if (coordinateType != null) {
            stmt.bindString(7, coordinateType);
        }
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getSaveTime());
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
        String rpcPoiInfo = entity.getRpcPoiInfo();
        if (rpcPoiInfo != null) {
            stmt.bindString(11, rpcPoiInfo);
        }
        String recId = entity.getRecId();
        if (recId != null) {
            stmt.bindString(12, recId);
        }
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(13, language);
        }
        stmt.bindLong(14, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset itself; a NULL key gives null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public PoiBaseLibDataBaseEntityForRecNew readEntity(Cursor cursor, int offset) {
        PoiBaseLibDataBaseEntityForRecNew entity = new PoiBaseLibDataBaseEntityForRecNew();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PoiBaseLibDataBaseEntityForRecNew entity, int offset) {
        // The offset lets the entity's columns start mid-row. With offset 3, POI_ID is read from
        // column 4 and STATUS from column 16.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setPoiId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // NOT NULL columns are read directly, with no isNull check.
        entity.setAddressType(cursor.getInt(offset + 2));
        entity.setAddressName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBusinessId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCityId(cursor.getInt(offset + 5));
        entity.setCoordinateType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setSaveTime(cursor.getLong(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRpcPoiInfo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRecId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLanguage(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStatus(cursor.getInt(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(PoiBaseLibDataBaseEntityForRecNew entity, long rowId) {
        // Runs after an insert, so the entity now carries the key SQLite chose. The same value is
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PoiBaseLibDataBaseEntityForRecNew entity) {
        // A null entity yields a null key instead of an exception.
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(PoiBaseLibDataBaseEntityForRecNew entity) {
        // The entity must not be null here. The result is true once an id is set, for example by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows by their key.
        return true;
    }
}
