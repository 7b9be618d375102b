/*
 * Hosts a comment list as a child fragment, by default AllCommentsFrag from newList(), above an
 * input bar that posts either a new comment or a reply. The list drives the bar through a
 * CommentsCallbackAdapter: reply() stores a SendReplyData target and opens the bar in reply mode,
 * scrolling closes the bar, and dataExistOrNot shows or hides the body. Submitting from the button
 * or from the keyboard's send action goes to sendReply or sendComment, chosen by isReply. On
 * success each hands the result back through CommentsList and resets the bar. expressFlag decides
 * whether the emoji panel or the soft keyboard is shown, and the location button fills lat, lng
 * and city for new comments once the phone-state permission is held.
 */
package me.tallaro.qiye.secretaries.app.frags;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.SendReplyData;
import me.tallaro.android.base.entity.inter.ICommentsCallback;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.utils.LocationHelper;
import me.tallaro.android.base.utils.audio.VoicePlayer;
import me.tallaro.android.base.view.ExpressionView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.app.CommentsCallbackAdapter;
import me.tallaro.qiye.secretaries.app.CommonMethod;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AllCommentsReplayFrag extends BaseFragment implements View.OnClickListener {
    static final int REQUEST_READ_PHONE_STATE = 1;
    private AutoRelativeLayout llEdt;
    private EditText editText;
    private ImageView ivExpression;
    private ImageView ivCollect;
    private ExpressionView expressionView;
    private AutoRelativeLayout bodyLayout;
    /**
     * The child list; it must exist before initView runs, because initView registers the callback
     * on it.
     */
    private CommentsList frag;
    /**
     * True only while the bar was last opened with VISIBLE; the scroll callback closes the bar
     * only when this is set.
     */
    private boolean isShowEditext;
    /**
     * Reply target position captured in reply() and passed unchanged to updateReplay after the
     * reply is posted.
     */
    private int groupPosition;
    private boolean isList;
    /**
     * Makes a submit call sendReply instead of sendComment; reply() sets it, and opening a new
     * comment or a successful post clears it.
     */
    private boolean isReply;
    private TextView tvGps;
    /**
     * Null until a location fix with a non-empty city arrives; sent only with new comments, and
     * kept from an earlier fix if a later one has no city.
     */
    private String lat;
    private String lng;
    private String city;
    /**
     * True while the emoji panel stands in for the soft keyboard; only inputMethodOperating flips
     * it.
     */
    private boolean expressFlag = false;
    /**
     * Null until the list asks for a reply; while it is null, sendReply does nothing.
     */
    private SendReplyData sendReplyData;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void init(View contentView, Bundle savedInstanceState) {
        // Created first so initView can call frag.setCallback; the cast on the next line requires
        // every newList() result to be a Fragment.
        frag = newList();
        // commitAllowingStateLoss lets the add go through, instead of throwing, even if the host's
        // state has already been saved.
        getChildFragmentManager().beginTransaction().add(R.id.fragment_container, (Fragment) frag).commitAllowingStateLoss();
        initView(contentView);
    }

    /**
     * The list above the bar: all comments here, the article with its latest comments in
     * MasterArticleReplayFrag.
     */
    protected CommentsList newList() {
        return new AllCommentsFrag();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(View contentView) {
        bodyLayout = contentView.findViewById(R.id.rl_bodyLayout);
        editText = contentView.findViewById(R.id.et_content);
        expressionView = contentView.findViewById(R.id.expression_view);
        llEdt = contentView.findViewById(R.id.rlAll);
        ivExpression = contentView.findViewById(R.id.iv_switch);
        ivCollect = contentView.findViewById(R.id.ivCollect);
        tvGps = contentView.findViewById(R.id.tv_gps);

        llEdt.setVisibility(View.VISIBLE);
        ivExpression.setOnClickListener(this);
        ivCollect.setOnClickListener(this);
        tvGps.setOnClickListener(this);
        contentView.findViewById(R.id.tv_submit).setOnClickListener(this);
        final View tvContent = contentView.findViewById(R.id.tvContent);
        tvContent.setOnClickListener(this);

        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // Accepts the Send and Done actions, and a hardware Enter only on ACTION_DOWN, so one key
        // press posts once instead of on both down and up.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE ||
                    ((event != null) && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                if (isReply) {
                    sendReply();
                } else {
                    sendComment();
                }
            }
            // Returning false leaves the action unconsumed, so the EditText's default handling
            // still runs.
            return false;
        });

        // Tapping the field while the emoji panel is open switches back to the keyboard; returning
        // false lets the touch reach the EditText so it can place the cursor.
        editText.setOnTouchListener((v, event) -> {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                if (expressFlag) {
                    inputMethodOperating();
                }
            }
            return false;
        });

        expressionView.setOnClickListener(new ExpressionView.OnClickListener() {
            @Override
            public void click(String str) {
                // Inserts the emoji at the cursor, or at the start of a selection, without
                // replacing the selected text.
                int index = editText.getSelectionStart();
                editText.getText().insert(index, str);
                getFocusHideKeyboard();
            }

            @Override
            public void delete() {
                // Deletes by feeding a full DEL key press to the EditText, so text is removed
                // exactly as the keyboard's backspace would remove it.
                KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                editText.onKeyDown(KeyEvent.KEYCODE_DEL, down);
                editText.onKeyUp(KeyEvent.KEYCODE_DEL, up);
                getFocusHideKeyboard();
            }
        });

        frag.setCallback(new CommentsCallbackAdapter() {
            @Override
            public void onScroll(RecyclerView recyclerView, int dx, int dy) {
                // The dy != 0 check limits this to vertical scrolling, so events with only
                // horizontal movement leave the bar open.
                if (isShowEditext && dy != 0) {
                    updateEditTextBodyVisible(View.GONE);
                }
            }

            @Override
            public void reply(SendReplyData sendReplyData, int groupPosition, boolean isList) {
                if (sendReplyData != null) {
                    // Replies carry no location, because sendReplaceV2 takes none, so the GPS
                    // button is hidden in reply mode.
                    tvGps.setVisibility(View.GONE);

                    AllCommentsReplayFrag.this.groupPosition = groupPosition;
                    AllCommentsReplayFrag.this.isList = isList;
                    isReply = true;
                    AllCommentsReplayFrag.this.sendReplyData = sendReplyData;
                    editText.setText("");
                    // When the target has no name, the previous hint stays in place.
                    if (!TextUtils.isEmpty(sendReplyData.getToUserName())) {
                        editText.setHint("回复" + sendReplyData.getToUserName());
                    }
                    updateEditTextBodyVisible(View.VISIBLE);
                }
            }

            @Override
            public void collect(boolean isCollect) {
                ivCollect.setImageResource(isCollect ? R.mipmap.ic_comments_collect : R.mipmap.ic_comments_not_collect);
            }

            @Override
            public void dataExistOrNot(boolean isExist) {
                // Hides the whole body when the list reports that it has no data.
                bodyLayout.setVisibility(isExist ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onEmptyViewClick() {
                // The empty list's prompt starts a first comment, as the bar's field does.
                onClick(tvContent);
            }
        });
    }

    /**
     * 更改EditText的可见性
     *
     * @param visibility View.VISIBLE 或 View.GONE
     */
    public void updateEditTextBodyVisible(int visibility) {
        // Any value other than VISIBLE counts as hidden, but only GONE also closes the keyboard
        // and the panel; INVISIBLE changes nothing else.
        isShowEditext = visibility == View.VISIBLE;
        if (View.VISIBLE == visibility) {
            // Reopening the bar keeps the last input mode: the panel if emoji mode was active, the
            // keyboard otherwise.
            if (expressFlag) {
                KeyboardUtils.hideSoftInput(editText.getContext(), editText);
                expressionView.setVisibility(View.VISIBLE);
            } else {
                editText.requestFocus();
                KeyboardUtils.showSoftInput(editText.getContext(), editText);
                expressionView.setVisibility(View.GONE);
            }
        } else if (View.GONE == visibility) {
            KeyboardUtils.hideSoftInput(editText.getContext(), editText);
            expressionView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the cursor in the field while the emoji panel stays up, after each emoji insert or
     * delete.
     */
    private void getFocusHideKeyboard() {
        editText.requestFocus();
        KeyboardUtils.hideKeyboard(editText, getContext());
    }

    /**
     * Toggles between keyboard and emoji panel, and the icon shows the mode a tap would switch to.
     * Example: with expressFlag false, the keyboard is hidden, the panel is shown, the icon is set
     * to im_keyboard, and expressFlag becomes true.
     */
    private void inputMethodOperating() {
        editText.requestFocus();
        if (expressFlag) {
            KeyboardUtils.showSoftInput(editText.getContext(), editText);
            expressionView.setVisibility(View.GONE);
            ivExpression.setImageResource(R.mipmap.im_expression);
        } else {
            KeyboardUtils.hideKeyboard(editText, getContext());
            expressionView.setVisibility(View.VISIBLE);
            ivExpression.setImageResource(R.mipmap.im_keyboard);
        }
        // Flipped last so the branch above tests the mode that is being left.
        expressFlag = !expressFlag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_switch:
                inputMethodOperating();
                break;
            case R.id.tv_submit:
                // Uses the same dispatch as the keyboard's send action.
                if (isReply) {
                    sendReply();
                } else {
                    sendComment();
                }
                break;
            case R.id.tvContent:
                // Starts a new comment: the location button comes back, reply mode is turned off
                // and the text is cleared. sendReplyData is left unchanged but is ignored while
                // isReply is false.
                tvGps.setVisibility(View.VISIBLE);
                this.isReply = false;
                editText.setText("");
                updateEditTextBodyVisible(View.VISIBLE);
                break;
            case R.id.tv_gps:
                requestPermissionBeforePost();
                break;
        }
    }

    @AfterPermissionGranted(REQUEST_READ_PHONE_STATE)
    private void requestPermissionBeforePost() {
        // If the permission is already held, the location is requested at once; otherwise the user
        // is asked, and the annotation brings control back here after a grant.
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
            getLatLng();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_phone_state),
                    REQUEST_READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
        }
    }

    private void getLatLng() {
        LocationHelper.startLocation(getActivity(), false, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Stops updates on the first non-null fix even when it has no city, so such a
                    // fix leaves lat, lng and city unchanged until the button is tapped again.
                    LocationHelper.stopLocation();
                    if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                        // Coordinates become strings by concatenation; for example, 31.2 becomes
                        // "31.2".
                        lat = aMapLocation.getLatitude() + "";
                        lng = aMapLocation.getLongitude() + "";
                        city = aMapLocation.getCity();
                        tvGps.setText(city);
                    }
                }
            }
        });
    }

    /**
     * 发送回复
     */
    private void sendReply() {
        // Returns before any request is made when no reply target has been set.
        if (sendReplyData == null) return;
        // Stores the text in the target as well, because the same object is inserted into the list
        // on success.
        sendReplyData.setContent(editText.getText().toString());

        // Ids are sent as decimal text through + "", and the sender's display name and name type
        // are read from CommonMethod at send time.
        RepoProvider.getInstance().getBizRepo().sendReplaceV2(
                sendReplyData.getCommentId() + "",
                sendReplyData.getReplyId() + "",
                sendReplyData.getToGoalType(),
                editText.getText().toString(),
                sendReplyData.isComment(),
                sendReplyData.getToUserName(),
                sendReplyData.getRealNameType(),
                CommonMethod.getDisplayName(),
                CommonMethod.getNameType()
        ).subscribe(new RxSubscribe<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with the base fragment.
                addSubscription(d);
            }

            @Override
            protected void _onNext(Integer id) {
                // Closes the bar before the list changes.
                updateEditTextBodyVisible(View.GONE);

                // Writes the server-assigned id and the CommonMethod.getDisplayName()/getNameType()
                // values back into the reply before inserting it locally.
                sendReplyData.setId(id);
                sendReplyData.setFromUserName(CommonMethod.getDisplayName());
                sendReplyData.setRealNameType(CommonMethod.getNameType());

                frag.updateReplay(sendReplyData, groupPosition, isList);

                // Resets the bar to the new-comment state: reply mode off, text and hint empty.
                tvGps.setVisibility(View.GONE);
                isReply = false;
                editText.setText("");
                editText.setHint("");
            }

            @Override
            protected void _onError(String code, String message) {
                // A failure only shows a toast; the bar, the text and reply mode stay as they are,
                // so the user can send again.
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {

            }
        });
    }


    /**
     * 发表评论
     */
    private void sendComment() {
        // Posts against the item the list reports through getCommentId and getType; lat, lng and
        // city are null unless a location was fetched.
        RepoProvider.getInstance().getBizRepo().sendCommentV2(
                frag.getCommentId() + "",
                frag.getType(),
                editText.getText().toString(),
                "",
                lat,
                lng,
                city,
                CommonMethod.getDisplayName(),
                UserMgrImpl.getInstance().getLogo(),
                CommonMethod.getNameType()
        ).subscribe(new RxSubscribe<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(Integer id) {
                updateEditTextBodyVisible(View.GONE);
                // The list reloads its comments instead of inserting the new one locally.
                frag.updateComments();

                tvGps.setVisibility(View.GONE);

                isReply = false;
                editText.setText("");
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any voice clip that is playing when the screen leaves the foreground; onDestroy
        // stops playback fully.
        VoicePlayer.getInstance().pauseIfPlaying();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        VoicePlayer.getInstance().stop();
    }

    /**
     * What the bar asks of the list it writes to.
     */
    public interface CommentsList {
        void setCallback(ICommentsCallback callback);

        /**
         * Receives groupPosition and the isList flag from the matching reply() call.
         */
        void updateReplay(SendReplyData replyData, int position, boolean isReply);

        void updateComments();

        /**
         * Together with getType, identifies the item that new comments are posted against.
         */
        long getCommentId();

        String getType();
    }
}
