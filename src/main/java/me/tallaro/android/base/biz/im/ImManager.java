/*
 * Wraps the mobile IM SDK (YWAPI) as one process-wide object. init stores the application and
 * initializes the SDK with appKey. login creates the kit on first use, ends any previous session,
 * and registers one wrapper connection listener plus one P2P and one tribe push listener before
 * logging in. The wrappers pass connection events on to the callers' listeners in
 * connectionListeners, and pass pushed messages to the single receiver held in p2pPushListener or
 * tribePushListener. Because login calls logout, which empties connectionListeners, connection
 * listeners must be added after login is called.
 */
package me.tallaro.android.base.biz.im;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.YWPwdType;
import com.alibaba.mobileim.ui.chat.widget.YWSmilyMgr;
import com.alibaba.tcms.env.YWEnvManager;
import com.alibaba.tcms.env.YWEnvType;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.biz.user.UserMgrImpl;

public class ImManager {
    /**
     * Overwritten in init with the environment read from the application; ONLINE is only the value
     * before init runs.
     */
    static YWEnvType envType = YWEnvType.ONLINE;
    /**
     * Passed to YWAPI.init and initImKit; login also compares it with two literal keys to decide
     * the server and password settings.
     */
    public static String appKey = "23654005";

    //聊天组件实例，所有的聊天相关功能均为该类或其子功能模块的方法
    private YWIMKit imKit;
    /**
     * Caller listeners that the wrapper registered in login notifies in insertion order; logout
     * clears this list.
     */
    private List<IYWConnectionListener> connectionListeners= new ArrayList<>();
    /**
     * Read by the P2P wrapper each time a push arrives, so it can be set or replaced after login;
     * while it is null, those messages are dropped.
     */
    private IYWP2PPushListener p2pPushListener;
    /**
     * Same role as p2pPushListener, for group (tribe) pushes.
     */
    private IYWTribePushListener tribePushListener;
    /**
     * Wrappers currently registered with the SDK, kept so the next login can remove them before
     * adding new ones; without this, each login would add another wrapper and events would be
     * delivered repeatedly.
     */
    private IYWConnectionListener imConnectionListener;
    private IYWP2PPushListener imP2PPushListener;
    private IYWTribePushListener imTribePushListener;

    /**
     * Both credentials are read from UserMgrImpl on every call; this class keeps no copy.
     */
    public String getImUserId() {
        return UserMgrImpl.getInstance().getImUserId();
    }

    public String getImPwd() {
        return UserMgrImpl.getInstance().getImPwd();
    }

    private Application application;

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static ImManager instance = new ImManager();

    public static ImManager getInstance() {
        return instance;
    }

    /**
     * Null until initImKit runs, either directly or from the first login with a non-empty user id.
     */
    public YWIMKit getImKit() {
        return imKit;
    }

    /**
     * Replaces any existing kit; login calls this only while imKit is null, so later logins reuse
     * the kit built for the first user id.
     */
    public void initImKit(String ywImUserId, String ywImAppkey) {
        imKit = YWAPI.getIMKitInstance(ywImUserId,ywImAppkey);
    }

    /**
     * 初始化
     *
     * @param application
     */
    public void init(Application application) {
        // The application is stored first because getEnv and YWAPI.init both read it from this
        // field.
        this.application = application;
        envType = YWEnvManager.getEnv(this.application);
        YWAPI.init(this.application, appKey);

        // The notify is cleared inside its own callback, so this smiley setup runs at most once
        // per registration.
        YWSmilyMgr.setSmilyInitNotify(new YWSmilyMgr.SmilyInitNotify() {
            @Override
            public void onDefaultSmilyInitOk() {
                //初始化表情默认配置
                SmilyHelper.init();
                SmilyHelper.getConfig().setIndicatorIconResId(R.drawable.aliwx_s012);
                SmilyHelper.setSmilyParams(2, 60);
                //初始化完成后移除回调
                YWSmilyMgr.setSmilyInitNotify(null);
            }
        });
    }

    /**
     * Returns this for chaining; adding the same listener twice makes it receive each event twice.
     */
    public ImManager addConnectionListener(IYWConnectionListener connectionListener){
        connectionListeners.add(connectionListener);
        return this;
    }

    /**
     * ArrayList.remove drops only the first matching entry.
     */
    public ImManager removeConnectionListener(IYWConnectionListener connectionListener){
        connectionListeners.remove(connectionListener);
        return this;
    }

    public ImManager setP2PPushListener(IYWP2PPushListener p2pPushListener){
        this.p2pPushListener = p2pPushListener;
        return this;
    }

    public ImManager setTribePushListener(IYWTribePushListener tribePushListener){
        this.tribePushListener = tribePushListener;
        return this;
    }


    //登录IM，登录前先登出
    public void login(String imUserId, String pwd, final IWxCallback callback) {

        // Returns without touching the callback, so the caller gets no result for a null or empty
        // id.
        if (TextUtils.isEmpty(imUserId)) {
            return;
        }

        if(imKit == null) {
            initImKit(imUserId, appKey);
        }
        // Ends any previous session. This also clears connectionListeners, so listeners added
        // before login stop receiving events.
        logout(null);

        YWLoginParam loginParam = YWLoginParam.createLoginParam(imUserId, pwd);

        //测试帐号采用自定义appkey，必须添加此设置
        if (appKey.equals("cntaobao") || appKey.equals("cnhhupan")) {
            loginParam.setServerType(0);
            loginParam.setPwdType(YWPwdType.pwd);
        }
        final IYWLoginService loginService = imKit.getLoginService();
        final YWIMCore mIMCore = imKit.getIMCore();
        //注册连接状态监听
        if (mIMCore != null) {
            IYWConnectionListener connectionListener = new IYWConnectionListener() {
                // Counts reconnect attempts since the last successful reconnect; each login
                // creates a new wrapper, so the count starts again at 0.
                int reconnectCount = 0;

                @Override
                public void onDisconnect(int reasonCode, String errMsg) {
                    com.orhanobut.logger.Logger.e("onDisconnect");
                    // Passes the reason code and message unchanged to each caller listener.
                    Iterator<IYWConnectionListener> iterator =  connectionListeners.iterator();
                    while (iterator.hasNext()) {
                        IYWConnectionListener connectionListener = iterator.next();
                        connectionListener.onDisconnect(reasonCode,errMsg);
                    }
                }

                @Override
                public void onReConnecting() {

                    // Attempts 1 to 10 only increment. On the 11th the count is 10, so it resets,
                    // logs out (which also empties connectionListeners) and then records this
                    // attempt as 1.
                    if (reconnectCount > 9) { // 重连次数过多时先登出并重新计数
                        reconnectCount = 0;
                        logout(null);
                    }
                    reconnectCount++;

                    com.orhanobut.logger.Logger.w("onReConnecting reconnectCount:" + reconnectCount);
                    for (IYWConnectionListener listener : connectionListeners) {
                        try {
                            listener.onReConnecting();
                        } catch (ConcurrentModificationException e) {
                            com.orhanobut.logger.Logger.e(e.getMessage());
                        }
                    }
                }

                @Override
                public void onReConnected() {
                    // Resetting here means the logout threshold applies only to consecutive failed
                    // attempts.
                    reconnectCount = 0;
                    com.orhanobut.logger.Logger.d("onReConnected");
                    Iterator<IYWConnectionListener> iterator =  connectionListeners.iterator();
                    while (iterator.hasNext()) {
                        IYWConnectionListener connectionListener = iterator.next();
                        connectionListener.onReConnected();
                    }
                }
            };
            // Removes the wrapper from the previous login so only the new one is registered.
            if (imConnectionListener != null) {
                mIMCore.removeConnectionListener(imConnectionListener);
            }
            imConnectionListener = connectionListener;
            mIMCore.addConnectionListener(connectionListener);

            //注册P2P消息接收通道
            IYWConversationService mConversationService = mIMCore.getConversationService();
            // Push wrappers are registered only when both the core and the conversation service
            // exist; otherwise login still proceeds without them.
            if (mConversationService != null) {
                //接收消息监听
                IYWP2PPushListener listener = new IYWP2PPushListener() {
                    @Override
                    public void onPushMessage(IYWContact contact, List<YWMessage> msgs) {
                        if (p2pPushListener != null) {
                            p2pPushListener.onPushMessage(contact, msgs);
                        }
                    }
                };

                if (imP2PPushListener != null) {
                    mConversationService.removeP2PPushListener(imP2PPushListener);
                }
                imP2PPushListener = listener;
                mConversationService.addP2PPushListener(listener);

                IYWTribePushListener tribeListener = new IYWTribePushListener() {
                    @Override
                    public void onPushMessage(YWTribe ywTribe, List<YWMessage> list) {
                        if (tribePushListener != null) {
                            tribePushListener.onPushMessage(ywTribe, list);
                        }
                    }
                };

                if (imTribePushListener != null) {
                    mConversationService.removeTribePushListener(imTribePushListener);
                }
                imTribePushListener = tribeListener;
                mConversationService.addTribePushListener(tribeListener);
            }
        }

        // Runs after every wrapper is registered, so events from this login reach them.
        loginService.login(loginParam, callback);
    }

    /**
     * 登出
     * @param callback
     */
    public void logout(IWxCallback callback) {
        // Reached only when no kit exists yet; the callback is used directly here, so such callers
        // must pass a non-null one.
        if (imKit == null) {
            callback.onError(0, "mImKit is null");
            return;
        }
        IYWLoginService loginService = imKit.getLoginService();
        // Caller listeners are dropped before the SDK logout, so they are not told about this
        // disconnect through the list.
        connectionListeners.clear();
        loginService.logout(callback);
    }
}
