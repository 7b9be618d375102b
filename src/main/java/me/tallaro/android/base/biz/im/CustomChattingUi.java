/*
 * Customises the chat page for the IM SDK: status bar colouring, a custom title bar, input plugin
 * icons, the record button, bubble backgrounds and text colours. onActivityCreated adds a
 * connection listener that, after repeated reconnect attempts, shows the title bar's reconnect
 * banner and logs out; the banner's button then logs in again with the stored credentials.
 * getCustomTitleView builds the title bar and stores activity, titleView and reconnectView, which
 * the banner, the person lookup and the tribe-destroy handler use afterwards; showReconnectView
 * dereferences reconnectView, so it needs a prior title-view call. When this object is not yet
 * registered with EventBus, getCustomTitleView registers it along with a lifecycle callback that
 * undoes that registration and removes the listener once the chat activity is destroyed. For
 * one-to-one chats the contact's profile is fetched, shown as the title and cached in greenDAO for
 * the right icon's navigation.
 */
package me.tallaro.android.base.biz.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.fundamental.widget.RecordButton;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.lib.presenter.conversation.P2PConversation;
import com.alibaba.mobileim.lib.presenter.conversation.TribeConversation;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.GreendaoApplication;
import me.tallaro.android.base.R;
import me.tallaro.android.base.entity.UserEntity;
import me.tallaro.android.base.entity.contact.IMUserEntity;
import me.tallaro.android.base.event.TribeDestoryEvent;
import me.tallaro.android.base.greendao.gen.IMUserEntityDao;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.statusbar.OSUtil;
import me.tallaro.android.base.utils.statusbar.StatusBarLightModeHelper;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 聊天界面UI，可以在这里自定义界面细节
 *
 */

public class CustomChattingUi extends IMChattingPageUI {

    /**
     * This banner sits inside the title bar and is assigned only in getCustomTitleView;
     * showReconnectView reads it without a null check.
     */
    private View reconnectView;

    /**
     * Holds the activity from the latest getCustomTitleView call; the destroy callback compares
     * against it, and onSubscribe finishes it.
     */
    private Activity activity;

    /**
     * Later overwritten with the contact's nickname when initPersonView's lookup returns an
     * entity.
     */
    private TextView titleView;

    /**
     * Counts reconnect attempts since the last successful reconnection, separately for each
     * instance.
     */
    private int retryCount = 0;

    /**
     * Kept in a field so that the destroy callback removes the same listener that was added.
     */
    private IYWConnectionListener connectionListener;

    public CustomChattingUi(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * On API 23 and up, setting visibility to SYSTEM_UI_FLAG_VISIBLE (0) clears every system UI
     * flag, including the light-status-bar flag, so status bar icons draw light. StatusBarUtil
     * then tints the bar with statusBarColor, and the two ROM types checked below also get their
     * light mode cleared through StatusBarLightModeHelper.
     */
    protected void setStatusBarColor(final Activity activity) {
        OSUtil.ROM_TYPE rom = OSUtil.getRomType();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        StatusBarUtil.setColor(activity, activity.getResources().getColor(R.color.statusBarColor), 51);
        if(rom == OSUtil.ROM_TYPE.MIUI_ROM) {
            StatusBarLightModeHelper.clearStatusBarLightMode(activity, 1);
        }else if(rom == OSUtil.ROM_TYPE.FLYME_ROM) {
            StatusBarLightModeHelper.clearStatusBarLightMode(activity, 2);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState, final Fragment fragment, YWConversation conversation) {
        setStatusBarColor(fragment.getActivity());
        // A new listener is added each time the fragment is created and removed when its activity
        // is destroyed; retryCount belongs to this instance.
        connectionListener = new IYWConnectionListener() {
            @Override
            public void onDisconnect(int code, String info) {

            }

            @Override
            public void onReConnecting() {
                // The post-increment compares the old count: calls that see 0 to 5 do nothing, and
                // the seventh call (old value 6) shows the banner and logs out. Every later call
                // does the same until onReConnected resets the count.
                if (retryCount++>5){
                    showReconnectView(fragment.getContext());
                    // Logging out here leaves re-login to the banner's button in
                    // showReconnectView.
                    ImManager.getInstance().logout(null);
                }
            }

            @Override
            public void onReConnected() {
                // A successful reconnection resets the count, so the next outage again gets six
                // silent attempts.
                retryCount = 0;
            }
        };
        // The listener is added before super.onActivityCreated runs, and it is removed only by the
        // destroy callback registered in getCustomTitleView.
        ImManager.getInstance().addConnectionListener(connectionListener);

        super.onActivityCreated(savedInstanceState, fragment, conversation);
    }

    @Override
    public List<YWInputViewPlugin> adjustCustomInputViewPlugins(Fragment fragment, YWConversation conversation, List<YWInputViewPlugin> ywInputViewPlugins) {
        // Positions 0, 2 and 3 are restyled: position 0 only when its view is a CheckBox, and
        // position 3 through its reply_bar_expand child. The list is changed in place and still
        // handed to the superclass.
        if (ywInputViewPlugins != null && ywInputViewPlugins.size() > 0) {
            YWInputViewPlugin plugin = ywInputViewPlugins.get(0);
            if (plugin.getView() instanceof CheckBox) {
                plugin.getView().setBackgroundResource(R.drawable.im_voice_keyboard);
            }
            ywInputViewPlugins.get(2).getView().setBackgroundResource(R.mipmap.im_expression);
            ywInputViewPlugins.get(3).getView().findViewById(R.id.reply_bar_expand).setBackgroundResource(R.mipmap.im_more);
        }
        return super.adjustCustomInputViewPlugins(fragment, conversation, ywInputViewPlugins);
    }

    @Override
    public void onCustomDrawRecordButton(Canvas canvas, RecordButton recordButton) {
        // Called on each draw, so the label follows the press state and the style below is
        // reapplied every time.
        if (recordButton.isLongPress()) {
            recordButton.setText("松开 结束");
        } else {
            recordButton.setText("按住 说话");
        }

        recordButton.setBackgroundResource(R.drawable.rgb_01_a8_corner_5dp);
        // The size is in pixels, scaled by AutoLayoutUtils from the design value 28.
        recordButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoLayoutUtils.getScaledTextSize(28));
        recordButton.setTextColor(recordButton.getResources().getColor(R.color.rgb_01));
        recordButton.getPaint().setFakeBoldText(true);
    }

    @Override
    public View getCustomTitleView(final Fragment fragment, Context context, LayoutInflater inflater, final YWConversation conversation) {
        // The isRegistered check keeps to one lifecycle callback per EventBus registration; after
        // the chat activity is destroyed the object is unregistered, so a later call registers
        // both again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            fragment.getActivity().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle b) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle b) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    // Compares against the activity field, which is set on every call below, so
                    // only destruction of the chat activity triggers cleanup and other activities
                    // pass through.
                    if (a == activity) {
                        EventBus.getDefault().unregister(CustomChattingUi.this);
                        ImManager.getInstance().removeConnectionListener(connectionListener);
                        // The callback removes itself, so its cleanup runs only once.
                        a.getApplication().unregisterActivityLifecycleCallbacks(this);
                    }
                }
            });
        }
        activity = fragment.getActivity();
        // A throwaway RelativeLayout parent with attachToRoot false lets the root's layout params
        // be resolved without attaching the bar to anything.
        View titleBar = inflater.inflate(R.layout.custom_layout_chatting_ui_title_bar, new RelativeLayout(context), false);

        View vBack = titleBar.findViewById(R.id.img_back);
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getActivity().finish();
            }
        });

        reconnectView = titleBar.findViewById(R.id.layout_reconnect);

        titleView = (TextView) titleBar.findViewById(R.id.toolbar_title);
        ImageView rightView = (ImageView) titleBar.findViewById(R.id.img_right_icon);

        // Stays 0 unless the tribe branch reads a tribe id; a tribe chat with no IM core or tribe
        // service keeps 0, and the right icon then passes tribeId 0.
        long groupId = 0;
        if (conversation instanceof TribeConversation) {
            // Default tribe title, replaced by the tribe's name when the tribe service returns
            // that tribe.
            titleView.setText("有言在先约定群");
            rightView.setImageResource(R.mipmap.ic_chat_group);

            YWIMCore ywimCore = ImManager.getInstance().getImKit().getIMCore();
            if (null != ywimCore) {
                IYWTribeService tribeService = ywimCore.getTribeService();
                if (null != tribeService) {
                    groupId = ((TribeConversation) conversation).getTribeId();
                    YWTribe ywTribe = tribeService.getTribe(groupId);
                    if (ywTribe != null) {
                        titleView.setText(ywTribe.getTribeName());
                    }
                }
            }
        } else if (conversation instanceof P2PConversation) {
            rightView.setImageResource(R.mipmap.ic_chat_person);

            // The contact lookup only runs when both the IM core and its tribe service are
            // present.
            YWIMCore ywimCore = ImManager.getInstance().getImKit().getIMCore();
            if (null != ywimCore) {
                IYWTribeService tribeService = ywimCore.getTribeService();
                if (null != tribeService) {
                    // The body cast relies on a P2PConversation carrying a YWP2PConversationBody.
                    IYWContact contact = ((YWP2PConversationBody)conversation.getConversationBody()).getContact();
                    if(contact!=null){
                        initPersonView(contact.getUserId());
                    }
                }
            }
        }

        // A final copy is needed because the anonymous listener can only capture effectively final
        // locals.
        final long finalGroupId = groupId;
        rightView.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             // One-to-one chats open the contact's profile; every
                                             // other conversation type opens the tribe member page
                                             // with finalGroupId.
                                             if (conversation instanceof P2PConversation) {
                                                 gotoPersonView(conversation);

                                             } else {
                                                 ARouter.getInstance().build("/base/MemberDetailActivity").withLong("tribeId", finalGroupId).navigation();
                                             }
                                         }
                                     }
        );

        return titleBar;
    }

    /**
     * Fetches the user by IM id. On success it sets the title to the nickname and stores an
     * IMUserEntity holding the IM id, avatar URL, phone, server id and nickname. A null entity
     * changes nothing, and the error, completion and subscribe callbacks have empty bodies.
     */
    private void initPersonView(final String userId) {
        RepoProvider.getInstance().getCircleContactRepo().getUserInfoByImId(userId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                saveUserEntity((UserEntity) o);
            }

            protected void saveUserEntity(UserEntity entity) {
                if (entity != null) {
                    titleView.setText(entity.getNickName());
                    IMUserEntity imEntity = new IMUserEntity();
                    imEntity.setImUserId(userId);
                    imEntity.setLogo(entity.getHeadUrl());
                    imEntity.setPhone(entity.getPhone());
                    imEntity.setId(entity.getId());
                    imEntity.setNickName(entity.getNickName());
                    GreendaoApplication.getInstance().getDaoSession().getIMUserEntityDao()
                            .insertOrReplace(imEntity);
                }
            }

            @Override
            protected void _onError(String e, String localizedMessage) {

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
     * Navigation works only from the local cache: a cached entity supplies its server id as goalId
     * with goalType PERSON. A miss starts initPersonView instead, so the first tap on an uncached
     * contact only fills the cache, and a later tap navigates.
     */
    private void gotoPersonView(YWConversation conversation) {
        YWIMCore ywimCore = ImManager.getInstance().getImKit().getIMCore();
        if (null != ywimCore) {
            IYWTribeService tribeService = ywimCore.getTribeService();
            if (null != tribeService) {
                IYWContact contact = ((YWP2PConversationBody)conversation.getConversationBody()).getContact();

                if(contact!=null){
                    String userId = contact.getUserId();
                    IMUserEntity entity = GreendaoApplication.getInstance().getDaoSession().getIMUserEntityDao()
                            .queryBuilder().where(IMUserEntityDao.Properties.imUserId.eq(userId)).unique();
                    if(null!=entity){
                        ARouter.getInstance().build("/circle/square/UserDetail2Activity").withLong("goalId",entity.getId()).withString("goalType","PERSON").navigation();
                    } else {
                        initPersonView(userId);
                    }
                }

            }
        }
    }

    @Override
    public int getChattingBackgroundResId() {
        return R.color.line_ebe9ec;
    }

    @Override
    public int getDefaultHeadImageResId() {
        return R.mipmap.icon_head_logo;
    }

    @Override
    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean self) {
        // self true selects the right-side bubble background.
        if (self) {
            return R.drawable.ic_im_right_bg;
        } else return R.drawable.ic_im_left_bg;
    }


    @Override
    public int getCustomTextColor(YWConversation conversation, boolean self, int cursorIndex) {
        // Only cursorIndex 1 is customised; self picks rgb_ff over rgb_01.
        if (cursorIndex == 1) {
            return self ? R.color.rgb_ff : R.color.rgb_01;
        } else return super.getCustomTextColor(conversation, self, cursorIndex);
    }


    /**
     * Each call shows the banner and rewires its button; setOnClickListener replaces any earlier
     * listener, so repeated calls do not stack handlers.
     */
    private void showReconnectView(final Context context) {
        reconnectView.setVisibility(View.VISIBLE);
        final View reconnectButton = reconnectView.findViewById(R.id.tv_reconnect);
        final TextView messageView = (TextView) reconnectView.findViewById(R.id.tv_connect_msg);
        reconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays hidden during the attempt so it cannot start a second login;
                // only the error callback brings it back, with failure text and a toast.
                reconnectButton.setVisibility(View.GONE);
                messageView.setText(context.getString(R.string.connecting));
                ImManager imManager = ImManager.getInstance();
                imManager.login(imManager.getImUserId(), imManager.getImPwd(), new IWxCallback() {
                    @Override
                    public void onSuccess(Object... arg0) {
                        reconnectView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(int i, String s) {
                        reconnectButton.setVisibility(View.VISIBLE);
                        messageView.setText(context.getString(R.string.connect_fail));
                        ToastUtils.show(context, R.string.connect_fail);
                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });

            }
        });
    }

    /**
     * While this object is registered, it runs for every posted TribeDestoryEvent without reading
     * the event's contents, and it closes the chat activity if one has been recorded.
     */
    @Subscribe
    public void onSubscribe(TribeDestoryEvent event) {
        if (activity!=null){
            activity.finish();
        }
    }

}
