/*
 * Builds one greenDAO session over a SQLiteDatabase. For each of five entity types it copies that
 * type's DaoConfig from the passed map, gives the copy an identity scope of the requested kind,
 * creates the matching DAO tied to this session and registers it under the entity class. The
 * getters return those DAO objects, and clear() empties every identity scope so that cached
 * entities are dropped and later loads read the rows again.
 */
package com.fentevio.carpenter.databse;

import android.database.sqlite.SQLiteDatabase;

import com.fentevio.carpenter.databse.bean.workdector_count;
import com.fentevio.carpenter.response.DecorateCheckResponse;
import com.fentevio.carpenter.response.Push_list_Response;
import com.fentevio.carpenter.response.WorkOrderResponse;
import com.fentevio.carpenter.response.work_order_village;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig push_list_ResponseDaoConfig;
    private final DaoConfig work_order_villageDaoConfig;
    private final DaoConfig decorateCheckResponseDaoConfig;
    private final DaoConfig workOrderResponseDaoConfig;
    private final DaoConfig workdector_countDaoConfig;

    private final Push_list_ResponseDao push_list_ResponseDao;
    private final work_order_villageDao work_order_villageDao;
    private WorkOrderResponseDao workOrderResponseDao;
    private DecorateCheckResponseDao decorateCheckResponseDao;
    private workdector_countDao workdector_countDao;

    /**
     * daoConfigMap must hold an entry for each of the five DAO classes; a missing entry makes get
     * return null and the clone call below throw NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned before initIdentityScope so the scope set up here belongs to this
        // session's copy and not to the entry in the shared map.
        push_list_ResponseDaoConfig =
                daoConfigMap.get(Push_list_ResponseDao.class).clone();
        // All five DAOs get the same kind of identity scope, the one chosen by type.
        push_list_ResponseDaoConfig.initIdentityScope(type);

        work_order_villageDaoConfig =
                daoConfigMap.get(work_order_villageDao.class).clone();
        work_order_villageDaoConfig.initIdentityScope(type);

        workOrderResponseDaoConfig = daoConfigMap.get(WorkOrderResponseDao.class).clone();
        workOrderResponseDaoConfig.initIdentityScope(type);

        decorateCheckResponseDaoConfig = daoConfigMap.get(DecorateCheckResponseDao.class).clone();
        decorateCheckResponseDaoConfig.initIdentityScope(type);

        workdector_countDaoConfig = daoConfigMap.get(workdector_countDao.class).clone();
        workdector_countDaoConfig.initIdentityScope(type);

        // The DAOs are created only once every config copy is ready; each one is given its own
        // copy and this session.
        push_list_ResponseDao = new Push_list_ResponseDao(push_list_ResponseDaoConfig, this);
        work_order_villageDao = new work_order_villageDao(work_order_villageDaoConfig, this);
        workOrderResponseDao = new WorkOrderResponseDao(workOrderResponseDaoConfig, this);
        decorateCheckResponseDao = new DecorateCheckResponseDao(decorateCheckResponseDaoConfig, this);
        workdector_countDao = new workdector_countDao(workdector_countDaoConfig, this);
        // registerDao maps an entity class to its DAO, which lets the session's generic calls such
        // as insert(entity) or delete(entity) find the right DAO from the object's class.
        registerDao(Push_list_Response.class, push_list_ResponseDao);
        registerDao(work_order_village.class, work_order_villageDao);
        registerDao(WorkOrderResponse.class, workOrderResponseDao);
        registerDao(DecorateCheckResponse.class, decorateCheckResponseDao);
        registerDao(workdector_count.class, workdector_countDao);

    }

    /**
     * Empties the five identity scopes, so entities loaded earlier are no longer returned from
     * cache and the next load builds fresh objects from the database.
     */
    public void clear() {
        push_list_ResponseDaoConfig.getIdentityScope().clear();
        work_order_villageDaoConfig.getIdentityScope().clear();
        workOrderResponseDaoConfig.getIdentityScope().clear();
        decorateCheckResponseDaoConfig.getIdentityScope().clear();
        workdector_countDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the single DAO created in the constructor, the same object on every
     * call.
     */
    public Push_list_ResponseDao getPush_list_ResponseDao() {
        return push_list_ResponseDao;
    }

    public work_order_villageDao getWork_order_villageDao() {
        return work_order_villageDao;
    }

    public WorkOrderResponseDao getWorkOrderResponseDao() {
        return workOrderResponseDao;
    }

    public DecorateCheckResponseDao getDecorateCheckResponseDao() {
        return decorateCheckResponseDao;
    }

    public workdector_countDao getWorkdector_countDao() {
        return workdector_countDao;
    }
}
