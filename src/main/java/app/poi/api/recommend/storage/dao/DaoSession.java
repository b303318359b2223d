/*
 * Opens one greenDAO session over the two tables that DaoMaster registers. For each table it
 * clones the shared DaoConfig, gives the clone an identity scope of the requested type and builds
 * a DAO on it. It then registers that DAO under its entity class, so the session's generic calls
 * find it. The two getters return those DAOs.
 */
package app.poi.api.recommend.storage.dao;

import com.sdk.poibase.data.storage.auto.PoiBaseLibDataBaseEntityForRecDao;
import com.sdk.poibase.data.storage.auto.PoiBaseLibDataBaseEntityForRecNewDao;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import poi.recommend.storage.PoiBaseLibDataBaseEntityForRec;
import poi.recommend.storage.PoiBaseLibDataBaseEntityForRecNew;
import java.util.Map;

/**
 * A session on the recommendation database (greenDAO session).
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig recDaoConfig;
    private final DaoConfig recNewDaoConfig;
    private final PoiBaseLibDataBaseEntityForRecDao recDao;
    private final PoiBaseLibDataBaseEntityForRecNewDao recNewDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so that the identity scope set up next belongs to this session only, not to the
        // map every session of the master shares; a class missing from the map throws
        // NullPointerException here.
        recDaoConfig = daoConfigMap.get(PoiBaseLibDataBaseEntityForRecDao.class).clone();
        recDaoConfig.initIdentityScope(type);
        recNewDaoConfig = daoConfigMap.get(PoiBaseLibDataBaseEntityForRecNewDao.class).clone();
        recNewDaoConfig.initIdentityScope(type);
        recDao = new PoiBaseLibDataBaseEntityForRecDao(recDaoConfig, this);
        recNewDao = new PoiBaseLibDataBaseEntityForRecNewDao(recNewDaoConfig, this);
        // Keyed by entity class, not DAO class, so the session's generic calls find the DAO from
        // the entity they are given.
        registerDao(PoiBaseLibDataBaseEntityForRec.class, recDao);
        registerDao(PoiBaseLibDataBaseEntityForRecNew.class, recNewDao);
    }

    public PoiBaseLibDataBaseEntityForRecDao getPoiBaseLibDataBaseEntityForRecDao() {
        return recDao;
    }

    public PoiBaseLibDataBaseEntityForRecNewDao getPoiBaseLibDataBaseEntityForRecNewDao() {
        return recNewDao;
    }
}
