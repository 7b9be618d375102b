/*
 * Opens the app's greenDAO database around a single table handled by IMUserEntityDao. The static
 * helpers create or drop that table, the constructor registers the DAO's config under the schema
 * version, and each newSession builds a DaoSession that shares those configs. DevOpenHelper
 * creates the table on first open.
 */
package me.tallaro.android.base.greendao.gen;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO 的数据库入口 (按 greenDAO 生成代码的形式手写): 建表和打开会话。
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Raising this number makes DevOpenHelper.onUpgrade run on existing installs, which drops the
     * table with all its stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        IMUserEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        IMUserEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(IMUserEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // A default session uses the Session identity scope, caching loaded entities per session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 升级时删除旧表再建新表。
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Data is discarded on any version change, not migrated; ifExists set to true
            // tolerates a missing table.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
