/*
 * Stand-in for ARouter (com.alibaba:arouter-api). The real library finds its route table by scanning the
 * app's dex files for compiler-generated classes, which neither exist here (no annotation processor
 * runs) nor can be scanned under Robolectric. This one builds the table at run time from the package's
 * activities (PackageManager) and their @Route paths, and starts the activity with the extras given.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

public class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private static Context context;
    private Map<String, Class<?>> routes;

    private ARouter() {
    }

    public static void init(Application application) {
        context = application;
        INSTANCE.routes = null;
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Starts the route's activity on the main thread, from the application (a new task). */
    public Object navigation(Postcard postcard) {
        Class<?> cls = routes().get(postcard.getPath());
        if (cls == null) {
            Log.w(TAG, "There is no route match the path [" + postcard.getPath() + "]");
            return null;
        }
        final Intent intent = new Intent(context, cls).putExtras(postcard.getExtras())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            context.startActivity(intent);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            });
        }
        return null;
    }

    /** Path → activity class, from the @Route of each activity the manifest declares. */
    private synchronized Map<String, Class<?>> routes() {
        if (routes == null) {
            routes = new HashMap<String, Class<?>>();
            try {
                ActivityInfo[] activities = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                    try {
                        Class<?> cls = Class.forName(info.name, false, context.getClassLoader());
                        Route route = cls.getAnnotation(Route.class);
                        if (route != null) {
                            routes.put(route.path(), cls);
                        }
                    } catch (ClassNotFoundException e) {
                        Log.w(TAG, "activity not found: " + info.name);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, e);
            }
        }
        return routes;
    }
}
