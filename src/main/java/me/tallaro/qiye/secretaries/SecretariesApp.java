/*
 * Application class that sets up the app's services once per process and keeps chat and push
 * sessions in step with the user's login state. onCreate sets up routing, the push channel, the
 * chat SDK, logging, the web engine, sharing, the API environment and the user and upload
 * managers, then registers with EventBus. For a user who is not a guest it logs into chat and
 * binds the push account right away through TaskDispatcher. Login events bind push, logout events
 * clear the stored chat credentials and unbind push and chat, and a chat disconnect starts a fresh
 * login. It also passes memory-pressure callbacks on to Glide's caches.
 */
package me.tallaro.qiye.secretaries;

import android.os.Build;
import android.text.TextUtils;

import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.wxlib.util.SysUtil;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import me.tallaro.android.base.biz.im.ImManager;
import me.tallaro.android.base.biz.im.ImSdkInitializer;
import me.tallaro.android.base.biz.um.UMApplication;
import me.tallaro.android.base.biz.upload.FileUploadMgr;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.profile.ImUserEntity;
import me.tallaro.android.base.event.LoginEvent;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.network.Env;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.AppContextHolder;
import me.tallaro.android.base.utils.Constants;
import me.tallaro.android.base.utils.PreferenceUtils;
import me.tallaro.android.base.utils.task.TaskDispatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SecretariesApp extends UMApplication implements Thread.UncaughtExceptionHandler {


    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static SecretariesApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }

    public static SecretariesApp getInstance() {
        return instance;
    }

    /**
     * Assigned only in initCloudChannel; it stays null if that setup throws, which is why every
     * use checks for null first.
     */
    private CloudPushService pushService;

    private void init() {
        ARouter.init(this);

        // Runs before anything reads pushService, including the startup bind at the end of init.
        initCloudChannel();

        // The chat add-ons are bound and the IM SDK set up before any IM login below.
        initOpenIm();

        //注册日志库
        Logger.addLogAdapter(new AndroidLogAdapter());
        ButterKnife.setDebug(false);

        //初始化QBSDk
        try {
            QbSdk.initX5Environment(this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShareSDK.initSDK(this);
        AppContextHolder.getInstance().init(this);

        //开发环境配置
        int appEnv;
        // The switch is on a fixed string, so the "release" branch always runs and appEnv becomes
        // 2; the other branches, including the stored index read in the "debug" branch, are never
        // taken.
        switch ("release"){
            case "debug":
                appEnv = (int) PreferenceUtils.get(this, "app_env_index", 0);
                break;
            case "formal":
                appEnv = 1;
                break;
            case "release":
                appEnv = 2;
                break;
            default:
                appEnv = 0;
                break;
        }
        // The index maps 0 to DEV, 1 to TEST and any other value to ONLINE, so the appEnv of 2
        // chosen above selects ONLINE.
        if(appEnv == 0){
            ApiService.getInstance().init(this).switchEnv(Env.DEV);
        }else if(appEnv == 1){
            ApiService.getInstance().init(this).switchEnv(Env.TEST);
        }else{
            ApiService.getInstance().init(this).switchEnv(Env.ONLINE);
        }

        UserMgrImpl.getInstance().init(this);
        FileUploadMgr.getInstance().init(this);

        // Registering is needed for the two @Subscribe onMessageEvent methods below to get
        // LoginEvent and LogoutEvent.
        EventBus.getDefault().register(this);

        File file = new File(Constants.Path.FILE_PATH);
        // The result of mkdirs is not checked, so a failure here does not stop startup.
        if(!file.exists()){
            file.mkdirs();
        }

        // Only a user who is not a guest gets a chat login and push binding at startup; imLogin
        // also returns early when no chat user id is stored.
        if (!UserMgrImpl.getInstance().isGuest()) {

            TaskDispatcher.runNow(new Runnable() {
                @Override
                public void run() {
                    imLogin(null);
                    initPush();
                }
            });
        }
    }

    @Subscribe
    public void onMessageEvent(LogoutEvent event) {
        // The chat id and password are cleared first, so any later imLogin call, including one
        // started by the disconnect listener, stops at its empty-id check.
        UserMgrImpl.getInstance().saveImInfo("", "");
        TaskDispatcher.runNow(new Runnable() {
            @Override
            public void run() {

                try {
                    // Unbind and logout results are ignored, and an exception from either is only
                    // printed.
                    if (pushService != null) pushService.unbindAccount(new CommonCallback() {
                        @Override
                        public void onSuccess(String response) {

                        }

                        @Override
                        public void onFailed(String errorCode, String errorMessage) {

                        }
                    });
                    ImManager.getInstance().logout(new IWxCallback() {
                        @Override
                        public void onSuccess(Object... objects) {

                        }

                        @Override
                        public void onError(int code, String info) {

                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    /**
     * A login event binds the push account only; the chat login comes from imInit or from startup.
     */
    @Subscribe
    public void onMessageEvent(LoginEvent event) {

        initPush();
    }

    /**
     * Registers a chat user for the current profile, stores the returned id and password, then
     * logs into chat and binds push on TaskDispatcher. The callback hears only from the chat login
     * step; a registration error reaches _onError, which calls nothing.
     */
    public void imInit(final IWxCallback callback) {

        RepoProvider.getInstance().getProfileRepo()
                .registerImUser().subscribe(new RxSubscribe() {

            @Override
            protected void _onNext(Object o) {
                // The emitted value is cast straight to ImUserEntity.
                saveImUser((ImUserEntity) o);
            }

            protected void saveImUser(final ImUserEntity entity) {
                UserMgrImpl.getInstance().saveImInfo(entity.getUserid(),
                        entity.getPassword());

                TaskDispatcher.runNow(new Runnable() {
                    @Override
                    public void run() {

                        imLogin(callback);
                        initPush();
                    }
                });
            }

            @Override
            protected void _onError(String message, String code) {

            }

            @Override
            protected void _onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }

    /**
     * Binds the push account to the user id written as a decimal string, so user 42 is bound as
     * "42". It does nothing when pushService is null, and an exception is only printed.
     */
    private void initPush() {

        if (pushService != null) {
            try {
                Logger.d("deviceId:" + pushService.getDeviceId());
                final long userId = UserMgrImpl.getInstance().getId();
                pushService.bindAccount(String.valueOf(userId), new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Logger.d("bind account success with userId " + userId);
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        Logger.e("bind account fail with s" + errorCode + ",  s1" + errorMessage);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs a stored chat user id and password. The kit is set up and the three listeners attached
     * on each call, and then the login result is passed on to the callback when one is given.
     */
    public void imLogin(final IWxCallback callback) {
        try {
            ImManager imManager = ImManager.getInstance();
            String imUserId = UserMgrImpl.getInstance().getImUserId();
            if (TextUtils.isEmpty(imUserId)) {
                // With no chat id, which is the case after logout, the method returns without
                // calling the callback.
                return;
            }
            imManager.initImKit(imUserId, "YOUR_OPENIM_APP_KEY");
            imManager.setP2PPushListener(p2pPushListener)
                    .setTribePushListener(tribePushListener)
                    .addConnectionListener(connectionListener)
                    .login(imUserId, UserMgrImpl.getInstance().getImPwd(), new IWxCallback() {
                        @Override
                        public void onSuccess(Object... objects) {
                            Logger.d("im login success~");

                            if (null != callback)
                                callback.onSuccess(objects);

                        }

                        @Override
                        public void onError(int code, String info) {

                            if (null != callback)
                                callback.onError(code, info);

                            Logger.d("im login fail~");
                        }

                        @Override
                        public void onProgress(int progress) {
                            if (null != callback)
                                callback.onProgress(progress);
                        }
                    });
        } catch (Exception e) {
            // Exceptions from setup or the login call are logged and not passed on to the
            // callback.
            Logger.e("login im with error " + e.getMessage());
        }
    }

    /**
     * Both push listeners are empty, so pushed messages get no extra handling in this class.
     */
    public IYWP2PPushListener p2pPushListener = new IYWP2PPushListener() {
        @Override
        public void onPushMessage(IYWContact iywContact, List<YWMessage> list) {

        }
    };

    public IYWTribePushListener tribePushListener = new IYWTribePushListener() {
        @Override
        public void onPushMessage(YWTribe ywTribe, List<YWMessage> list) {

        }
    };

    public IYWConnectionListener connectionListener = new IYWConnectionListener() {
        @Override
        public void onDisconnect(int code, String info) {

            // On disconnect the session is logged out and a new login started with the stored
            // credentials, off the calling thread; the reconnecting and reconnected events are
            // ignored.
            TaskDispatcher.runNow(new Runnable() {
                @Override
                public void run() {
                    ImManager.getInstance().logout(null);
                    imLogin(null);
                }
            });
        }

        @Override
        public void onReConnecting() {

        }

        @Override
        public void onReConnected() {

        }
    };

    /**
     * The push factory must be initialised before getCloudPushService is called. A registration
     * failure is only logged, and the MiPushRegister and HuaWeiRegister channels are registered
     * after it.
     */
    private void initCloudChannel() {
        try {
            // 初始化SDK
            PushServiceFactory.init(this);
            pushService = PushServiceFactory.getCloudPushService();
            pushService.register(this, new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Logger.e("init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
                }
            });
            // 注册小米系统推送
            MiPushRegister.register(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
            // 注册华为系统推送
            HuaWeiRegister.register(this);
        } catch (Exception e) {
            // Any exception here is logged; if it comes before getCloudPushService returns,
            // pushService stays null.
            Logger.e("can init open im push with exception " + e.getMessage());
        }
    }

    private void initOpenIm() {

        // Application.onCreate runs in every process of the app, so the chat SDK is set up only
        // when the current process is not the TCMS service process.
        if (!SysUtil.isTCMSServiceProcess(getApplicationContext())) {
            // 非TCMS服务进程中初始化OpenIM
            ImSdkInitializer.init(this);
        }
    }


    @Override
    public void uncaughtException(Thread t, Throwable e) {


        // The throwable is only reported through MobclickAgent.reportError; this method neither
        // rethrows it nor ends the process.
        MobclickAgent.reportError(this, e);
    }

    //收集设备参数
    private String collectDeviceInfo() {

        // Builds one tab-separated line with a fixed app version text, the device type,
        // Build.MODEL, the OS release and the API level, in that order.
        StringBuilder sb = new StringBuilder();
        sb.append("app version: me.tallaro.qiye.secretaries1.1.1");
        sb.append("\t");
        sb.append("device type : android");
        sb.append("\t");
        sb.append("product model: " + Build.MODEL);
        sb.append("\t");
        sb.append("android version: " + Build.VERSION.RELEASE);
        sb.append("\t");
        sb.append("android api: " + Build.VERSION.SDK_INT);
        return sb.toString();

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // The trim level is passed on so Glide can shrink its in-memory caches to match.
        Glide.get(this).trimMemory(level);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // On low memory Glide's memory caches are emptied completely rather than trimmed.
        Glide.get(this).clearMemory();
    }

}
