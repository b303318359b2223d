/*
 * Sets up greenDAO for two entity tables. The constructor registers both DAO classes under one
 * schema version, and newSession hands their configs to a DaoSession. The static helpers create or
 * drop both tables together. OpenHelper creates them on a new database. DevOpenHelper, on an
 * upgrade, drops both and creates them again, so every stored row is lost.
 */
package app.poi.api.recommend.storage.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import com.sdk.poibase.data.storage.auto.PoiBaseLibDataBaseEntityForRecDao;
import com.sdk.poibase.data.storage.auto.PoiBaseLibDataBaseEntityForRecNewDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The recommendation database: its schema and sessions (greenDAO master).
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * The master and the open helper both use it; raising it makes a DevOpenHelper rebuild the
     * tables of a database created under an older value.
     */
    public static final int SCHEMA_VERSION = 2;

    public static void createAllTables(Database db, boolean ifNotExists) {
        PoiBaseLibDataBaseEntityForRecDao.createTable(db, ifNotExists);
        PoiBaseLibDataBaseEntityForRecNewDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        PoiBaseLibDataBaseEntityForRecDao.dropTable(db, ifExists);
        PoiBaseLibDataBaseEntityForRecNewDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration builds the DaoConfig for each class; DaoSession reads both from
        // daoConfigMap, so each DAO class it uses must be registered here.
        registerDaoClass(PoiBaseLibDataBaseEntityForRecDao.class);
        registerDaoClass(PoiBaseLibDataBaseEntityForRecNewDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope by default, so within one session a row loaded twice by key gives the same
        // cached entity.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on a new database. */
    public abstract static class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false here, because the tables of a new database can't exist yet.
            createAllTables(db, false);
        }
    }

    /** Drops and re-creates the tables on a schema change. */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists is true, so an absent table does not fail the upgrade before onCreate
            // rebuilds both.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
