/*
 * Customises the chat page's behaviour for the IM SDK, which calls these overrides; most of them
 * return fixed defaults. When a conversation whose id contains a set substring is opened, it hands
 * back a locally hidden greeting, but only if more than 24 hours have passed since the time stored
 * for that conversation in private preferences. getCustomView builds and recycles rows for the
 * location and upgrade-tip types and passes every other type to the superclass. The reply bar
 * gains a location item that opens MapActivity for a result and keeps that conversation in
 * locationConversation.
 */
package me.tallaro.android.base.biz.im;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.GoodsInfo;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.channel.util.YWLog;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWGeoMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.biz.im.map.MapActivity;
import me.tallaro.android.base.utils.UploadTask;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;

/**
 * 聊天界面相关操作接口，您可以在这里定制图文混排等功能
 *
 */

public class CustomChattingOperationUI extends IMChattingPageOperateion {


    private static final String TAG = "CustomChattingOperationUI";

    private static final int ANNEX_DEGRADE = 0; //旧版本收到附件消息时，降级成文本消息

    private static final int REQUEST_MAP = 1;   //发送位置消息

    //选择文件等操作
    private static final int REQUEST_CHOOSE_FILE = 0x6e;
    private static final int REQUEST_CHOOSE_DISK = 0x70;

    private UploadTask uploadTask = null;

    /**
     * Custom view types handled by getCustomView: TYPE_LOCATION is the location view and
     * TYPE_DEGRADE the upgrade tip.
     */
    private final int TYPE_LOCATION = 0;
    private final int TYPE_ANNEX = 1;
    private final int TYPE_DEGRADE = 2;

    public CustomChattingOperationUI(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public int getFastReplyResId(YWConversation conversation) {
        return R.drawable.aliwx_reply_bar_face_bg;
    }

    @Override
    public boolean onFastReplyClick(Fragment fragment, YWConversation conversation) {
        return false;
    }

    @Override
    public GoodsInfo getGoodsInfoFromUrl(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
        return null;
    }

    @Override
    public View getCustomUrlView(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
        return null;
    }

    @Override
    public boolean useInCallMode(Fragment fragment, YWMessage message) {
        return false;
    }

    @Override
    public String messageToSendWhenOpenChatting(Fragment fragment, YWConversation conversation) {
        int type = conversation.getConversationType().getValue();
        if (type == YWConversationType.P2P.getValue()) {
        } else if (type == YWConversationType.SHOP.getValue()) {
        }
        // Returns null whatever the conversation type, so no opening text is supplied.
        return null;
    }

    @Override
    public YWMessage ywMessageToSendWhenOpenChatting(Fragment fragment, YWConversation conversation, boolean isOpenedConversation) {
        // Only conversations whose id contains this exact substring get the automatic greeting;
        // all others fall through to return null.
        if (conversation.getConversationId().contains("openim官方客服")) {
            SharedPreferences preferences = fragment.getActivity().getSharedPreferences("ywPrefsTools", fragment.getActivity().MODE_PRIVATE);
            // The key is built per conversation id, and the default -1 makes the first open always
            // exceed the gap below.
            long lastSendTime = preferences.getLong("lastSendTime_" + conversation.getConversationId(), -1);
            long now = System.currentTimeMillis();
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in int. Example: stored at 1,000 ms
            // and opened at 86,401,000 ms gives exactly 86,400,000, which is not greater, so
            // nothing is sent; one millisecond later the greeting goes out.
            if (now - lastSendTime > 24 * 60 * 60 * 1000) {
                YWMessage message = YWMessageChannel.createTextMessage("你好");
                message.setLocallyHideMessage(true);
                SharedPreferences.Editor edit = preferences.edit();
                // The window restarts from the moment the message is created here; apply() updates
                // the in-memory preferences at once and writes to disk in the background.
                edit.putLong("lastSendTime_" + conversation.getConversationId(), System.currentTimeMillis());
                edit.apply();
                return message;
            }
        }
        return null;
    }

    @Override
    public boolean onRecordItemClick(Fragment fragment, YWConversation conversation) {
        return false;
    }

    @Override
    public int getCustomViewTypeCount() {
        // Six custom view types are reported, but only type 0 (TYPE_LOCATION) and type 2
        // (TYPE_DEGRADE) are built in getCustomView; every other type goes to the superclass.
        return 6;
    }

    @Override
    public boolean onMessageLongClick(Fragment fragment, YWMessage message) {
        return true;
    }

    @Override
    public View getCustomView(Fragment fragment, YWMessage message, View convertView, int type, YWContactHeadLoadHelper ywContactHeadLoadHelper) {
        YWLog.i(TAG, "getCustomView, type = " + type);
        View view = null;
        if (type == TYPE_DEGRADE) {//旧版本收到附件消息时，降级成文本消息
            TipViewHolder holder;
            // With no recycled view, a TextView is created and used as the whole row, and it
            // carries its own holder as its tag for later reuse.
            if (convertView == null) {
                holder = new TipViewHolder();
                holder.tipView = new TextView(fragment.getContext());
                holder.tipView.setTextColor(fragment.getContext().getResources().getColor(R.color.rgb_01));
                // The size is in pixels, scaled by AutoLayoutUtils from the design value 26.
                holder.tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoLayoutUtils.getScaledSize(26));
                holder.tipView.setTag(holder);
                view = holder.tipView;
                YWLog.i(TAG, "getCustomView, convertView == null");
            } else {
                // A recycled view must have come from this same branch; otherwise the tag cast
                // throws ClassCastException.
                holder = (TipViewHolder) convertView.getTag();
                view = convertView;
                YWLog.i(TAG, "getCustomView, convertView != null");
            }
            holder.tipView.setText("您收到一条新消息，此版本无法查看，请更新版本~");
        } else if (type == TYPE_LOCATION) { //地理位置消息
            GeoViewHolder holder;
            if (convertView == null) {
                holder = new GeoViewHolder();
                // Inflated without a parent; the holder caches the content TextView so that reuse
                // skips findViewById.
                convertView = View.inflate(fragment.getActivity(), R.layout.im_geo_message_layout, null);
                holder.addressView = (TextView) convertView.findViewById(R.id.content);
                convertView.setTag(holder);
                YWLog.i(TAG, "getCustomView, convertView == null");
            } else {
                holder = (GeoViewHolder) convertView.getTag();
                YWLog.i(TAG, "getCustomView, convertView != null");
            }
            // The body cast requires that type 0 is only requested for geo messages; any other
            // body type throws ClassCastException.
            YWGeoMessageBody body = (YWGeoMessageBody) message.getMessageBody();
            holder.addressView.setText(body.getAddress());
            view = convertView;
        } else {
            // Types other than 0 and 2 fall back to the superclass's view.
            view = super.getCustomView(fragment, message, convertView, type, ywContactHeadLoadHelper);
        }
        return view;
    }

    private class TipViewHolder {
        TextView tipView;
    }

    private class GeoViewHolder {
        TextView addressView;
    }


    @Override
    public boolean enableDoubleClickEnlargeMessageText(Fragment fragment) {
        return false;
    }


    @Override
    public boolean onNumberClick(Activity activity, final String numClick, View numView) {
        return false;
    }

    /**
     * Launching through the fragment sends the result, with request code REQUEST_MAP (1), back to
     * that fragment's onActivityResult; the conversation overwrites any earlier value in
     * locationConversation.
     */
    private void startLocation(Fragment fragment, YWConversation conversation) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), MapActivity.class), REQUEST_MAP);
        locationConversation = conversation;
    }

    @Override
    public boolean onActivityResult(final int requestCode, int resultCode, final Intent data, List<YWMessage> messageList) {
        return false;
    }

    private static void sendGeoMessage(YWConversation conversation, double lat, double lng, String address) {
        YWMessage message = YWMessageChannel.createGeoMessage(lat, lng, address);
        conversation.getMessageSender().sendMessage(message, 120, null);
    }

    @Override
    public List<ReplyBarItem> getCustomReplyBarItemList(Fragment fragment, YWConversation conversation, List<ReplyBarItem> defaultReplyBarItems) {
        // The location action: a picked place is sent as a geo message (REQUEST_MAP).
        ReplyBarItem location = new ReplyBarItem();
        location.setItemLabel("位置");
        location.setOnClickListener(new ReplyBarItem.OnClickListener() {
            @Override
            public void onClick(Fragment fragment, YWConversation conversation, View view) {
                startLocation(fragment, conversation);
            }
        });
        // The location item is appended to the list passed in, which is changed in place and
        // returned, so it appears after the default items.
        defaultReplyBarItems.add(location);
        return defaultReplyBarItems;
    }

    @Override
    public int getRecordResId(YWConversation conversation) {
        return 0;
    }


    private static boolean compiledShortVideoLibrary = false;
    private static boolean haveCheckedShortVideoLibrary = false;

    private boolean haveShortVideoLibrary() {
        if (!haveCheckedShortVideoLibrary) {
            try {
                Class.forName("com.im.IMRecordVideoActivity");
                compiledShortVideoLibrary = true;
                haveCheckedShortVideoLibrary = true;
            } catch (ClassNotFoundException e) {
                compiledShortVideoLibrary = false;
                haveCheckedShortVideoLibrary = true;
                e.printStackTrace();
            }
        }
        return compiledShortVideoLibrary;
    }

    /**
     * locationConversation holds the conversation from the most recent startLocation call on this
     * instance.
     */
    private YWConversation annexConversation, locationConversation;
}
