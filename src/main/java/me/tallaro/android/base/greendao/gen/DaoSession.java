/*
 * Builds the greenDAO session for one database, holding a single DAO for IMUserEntity that uses
 * the session's identity scope; callers reach the table through getIMUserEntityDao.
 */
package me.tallaro.android.base.greendao.gen;

import java.util.Map;

import me.tallaro.android.base.entity.contact.IMUserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO 会话 (按 greenDAO 生成代码的形式手写)。
 */
public class DaoSession extends AbstractDaoSession {

    private final IMUserEntityDao imUserEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The identity scope is set up on the clone, not on the entry held in daoConfigMap.
        // Registering the DAO under IMUserEntity.class lets the session's generic entity methods
        // find it.
        DaoConfig config = daoConfigMap.get(IMUserEntityDao.class).clone();
        config.initIdentityScope(type);
        imUserEntityDao = new IMUserEntityDao(config, this);
        registerDao(IMUserEntity.class, imUserEntityDao);
    }

    public IMUserEntityDao getIMUserEntityDao() {
        return imUserEntityDao;
    }
}
