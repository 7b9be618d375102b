/*
 * Application class that opens the greenDAO database named notes-db at startup. It exposes one
 * DaoSession for that database and a static handle to the running instance.
 */
package me.tallaro.android.base;

import android.support.multidex.MultiDexApplication;

import me.tallaro.android.base.greendao.gen.DaoMaster;
import me.tallaro.android.base.greendao.gen.DaoSession;

import org.greenrobot.greendao.database.Database;

public class GreendaoApplication extends MultiDexApplication {
    private static GreendaoApplication instance;
    private DaoSession daoSession;

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the database opens; getInstance returns null until onCreate has run.
        instance = this;
        // getWritableDb opens or creates the database file synchronously, on the main thread,
        // during application startup.
        Database db = new DaoMaster.DevOpenHelper(this, "notes-db").getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static GreendaoApplication getInstance() {
        return instance;
    }
}
