package me.tallaro.android.base.utils;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the Application so code without a Context of its own can reach one.
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private Context context;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
