/*
 * Shows one comment with its author avatar, name, location, time, like count, reply count and
 * text. Its replies appear below in a RecyclerView of CommentsReplyCompt rows that does not
 * scroll. setData stores the CommentsEntity that the click handlers read. Tapping the reply count,
 * tapping a reply row or choosing reply in the dialog opened from the text each builds a
 * SendReplyData and passes it to the ICommentsItemCallback. A like tap only reports the id. The
 * count and icon change when a FabulousChange event arrives through EventBus, which the view is
 * registered with only while attached to a window.
 */
package me.tallaro.android.base.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import framework.utils.CollectionUtil;

import me.tallaro.android.base.R;
import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.dialog.CommentOperateDialog;
import me.tallaro.android.base.entity.SendReplyData;
import me.tallaro.android.base.entity.comments.CommentsEntity;
import me.tallaro.android.base.entity.comments.ReplayEntity;
import me.tallaro.android.base.entity.inter.ICommentsItemCallback;
import me.tallaro.android.base.event.FabulousChange;
import me.tallaro.android.base.utils.FileUtils2;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.widget.CircleImageView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentsDetailCompt extends AutoLinearLayout implements View.OnClickListener {

    /**
     * The comment last passed to setData. While it is null, the reply and like handlers skip their
     * work and onSubscribe ignores events.
     */
    private CommentsEntity item;

    private CircleImageView ivHead;
    private TextView tvNiceName;
    private TextView tvAddress;
    private TextView tvTime;
    private TextView tvFabulous;
    private TextView tvContent;
    private RecyclerView rvComments;
    private AutoRelativeLayout llComments;
    private AutoFitTextView tvHead;

    private TextView ivComments;

    public CommentsDetailCompt(Context context) {
        this(context, null);
    }

    public CommentsDetailCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * These are the plain and yellow like icons, and yellow marks a liked comment. Their bounds
     * are set in init because setCompoundDrawables draws nothing for a drawable without bounds.
     */
    private Drawable commentsLike;
    private Drawable commentsLikeYellew;

    /**
     * Applies a like change only when the event's comment id matches this comment, comparing the
     * ids as strings. A like adds one; an unlike subtracts one but never goes below zero, so an
     * upNum of 0 stays 0. A count of zero shows the fixed text label instead of a number, and the
     * icon follows the event, not the old favor flag.
     */
    @Subscribe
    public void onSubscribe(FabulousChange change) {
        if (item != null && String.valueOf(item.getId()).equals(change.getCommentId())) {
            item.setUpNum(change.isFabousChange() ? item.getUpNum() + 1 : Math.max(0, item.getUpNum() - 1));
            tvFabulous.setText(item.getUpNum() > 0 ? FileUtils2.formatCount(item.getUpNum()) : "喜欢");
            tvFabulous.setCompoundDrawables(change.isFabousChange()?commentsLikeYellew:commentsLike, null, null, null);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check avoids a second register when the view is attached again, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching a view that is no longer in a window.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private void init() {
        inflate(getContext(), R.layout.item_comment_detail, this);

        ivHead = (CircleImageView) findViewById(R.id.ivHead);
        tvNiceName = (TextView) findViewById(R.id.tvNiceName);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvFabulous = (TextView) findViewById(R.id.tvFabulous);
        tvContent = (TextView) findViewById(R.id.tvContent);
        rvComments = (RecyclerView) findViewById(R.id.rvComments);
        llComments = (AutoRelativeLayout) findViewById(R.id.llComments);
        tvHead = (AutoFitTextView) findViewById(R.id.tvHead);

        ivComments = (TextView) findViewById(R.id.ivComments);

        ivComments.setOnClickListener(this);
        tvContent.setOnClickListener(this);
        tvFabulous.setOnClickListener(this);
        commentsLike = getResources().getDrawable(R.mipmap.ic_comments_like);
        commentsLike.setBounds(0, 0, commentsLike.getMinimumWidth(), commentsLike.getMinimumHeight());
        commentsLikeYellew = getResources().getDrawable(R.mipmap.ic_comments_like_yellow);
        commentsLikeYellew.setBounds(0, 0, commentsLikeYellew.getMinimumWidth(), commentsLikeYellew.getMinimumHeight());
        // Both scroll directions are turned off so the reply list never scrolls on its own; swipes
        // over it are left to the enclosing scrolling parent.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComments.setLayoutManager(layoutManager);
        // Each reply row is inflated from compt_commentss_reply, and the cast in onBindView relies
        // on that layout's root being a CommentsReplyCompt. Tapping a row starts a reply to that
        // reply's author, with the comment flag false and the parent comment's id, goal type and
        // real-name type.
        mAdapter = new QuickRecyclerAdapter<ReplayEntity>(
                R.layout.compt_commentss_reply) {
            @Override
            protected void onBindView(View subview, int i, final ReplayEntity entity) {
                CommentsReplyCompt reply = (CommentsReplyCompt) subview;
                reply.setData(entity);
                reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // item is read when the row is tapped, not when it is bound, so it holds
                        // the comment from the latest setData.
                        if (callback != null && item != null) {
                            SendReplyData entiry = new SendReplyData();
                            entiry.setCommentId(item.getId());
                            entiry.setReplyId(entity.getFromGoalId());
                            entiry.setToUserId(entity.getFromGoalId());
                            entiry.setToUserName(entity.getFromUserName());
                            entiry.setComment(false);
                            entiry.setToGoalType(item.getGoalType());
                            entiry.setRealNameType(item.getRealNameType());
                            callback.reply(entiry);
                        }
                    }
                });
            }
        };
        rvComments.setAdapter(mAdapter);
    }

    private QuickRecyclerAdapter<ReplayEntity> mAdapter;

    /**
     * A null item is ignored, and the previous comment stays on screen. Counts above zero are
     * formatted with FileUtils2.formatCount, and zero shows a fixed text label. The adapter is
     * cleared before the new replies are added so rows from an earlier comment are not kept. An
     * empty reply list only hides the section.
     */
    public void setData(CommentsEntity item) {
        if (item != null) {
            this.item = item;
            setHead(item.getRealNameType(), item.getLogo(), item.getUserName());
            tvNiceName.setText(item.getUserName());
            tvAddress.setText(item.getLocationName());
            tvTime.setText(item.getCommentDate());
            tvFabulous.setText(item.getUpNum() > 0 ? FileUtils2.formatCount(item.getUpNum()) : "喜欢");
            tvFabulous.setCompoundDrawables(item.isIsFavor()?commentsLikeYellew:commentsLike, null, null, null);
            tvContent.setText(item.getContent());
            ivComments.setText(item.getReplaceNum() > 0 ? FileUtils2.formatCount(item.getReplaceNum()) : "评论");
            if (CollectionUtil.isEmpty(item.getReplays())) {
                llComments.setVisibility(GONE);
            } else {
                llComments.setVisibility(VISIBLE);
                mAdapter.clear();
                mAdapter.addAll(item.getReplays());
            }


        }
    }

    /**
     * Picks the avatar from realNamePub. A value of 2 always uses a fixed nickname image. A value
     * of 3 loads the logo URL, or a fixed image when the logo is empty. Any other value loads the
     * logo, or with no logo hides the image and shows the name as text in tvHead. Both views are
     * reset first so a text avatar from an earlier call does not persist.
     */
    private void setHead(int realNamePub, String logo, String name) {
        tvHead.setVisibility(GONE);
        ivHead.setVisibility(VISIBLE);
        switch (realNamePub) {
            case 2:
                ivHead.setImageResource(R.mipmap.ic_nick_logo);
                break;
            case 3:
                if (TextUtils.isEmpty(logo)) {
                    ivHead.setImageResource(R.mipmap.ic_my_work_exp);
                } else {
                    ImageLoader.loadCircleImage(ivHead, logo);
                }
                break;
            default:
                if (TextUtils.isEmpty(logo)) {
                    ivHead.setVisibility(GONE);
                    tvHead.setVisibility(VISIBLE);
                    tvHead.setText(name);
                } else {
                    ivHead.setVisibility(VISIBLE);
                    tvHead.setVisibility(GONE);
                    ImageLoader.loadCircleImage(ivHead, logo);
                }
                break;
        }
    }

    private ICommentsItemCallback callback;

    public void setCallback(ICommentsItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Tapping the reply count starts a reply to the comment itself, with the comment flag true
        // and the author's goal id as the target. Tapping the text opens the operation dialog.
        // Tapping the like count sends the comment id to the callback as a string and changes
        // nothing on screen by itself.
        int id = v.getId();
        if (id == R.id.ivComments) {
            if (callback != null && item != null) {
                SendReplyData entity = new SendReplyData();
                entity.setCommentId(item.getId());
                entity.setToUserId(item.getGoalId());
                entity.setToUserName(item.getUserName());
                entity.setComment(true);
                entity.setToGoalType(item.getGoalType());
                entity.setRealNameType(item.getRealNameType());
                callback.reply(entity);
            }
        } else if (id == R.id.tvContent) {
            dialog((TextView) v);
        } else if (id == R.id.tvFabulous) {
            if (callback != null && item != null) {
                callback.onFabulous(item.getId() + "");
            }
        }
    }

    /**
     * Highlights the tapped text while the CommentOperateDialog is open and makes the background
     * transparent again on dismiss. Its reply option builds the same SendReplyData as the reply
     * count and also sets the reply id to the comment id. Share passes the displayed text and the
     * stored comment. Copy puts the trimmed text on the clipboard and shows a toast even when no
     * clipboard service is returned.
     */
    public void dialog(final TextView tvContent) {
        tvContent.setBackgroundColor(getResources().getColor(R.color.bg_d0d3dc_a40));
        CommentOperateDialog dialog = new CommentOperateDialog(getContext(), new CommentOperateDialog.OperationCallback() {
            @Override
            public void onReply(long commentsId, String replyName) {
                if (callback != null && item != null) {
                    SendReplyData entity = new SendReplyData();
                    entity.setCommentId(item.getId());
                    entity.setReplyId(item.getId());
                    entity.setToUserId(item.getGoalId());
                    entity.setToUserName(item.getUserName());
                    entity.setComment(true);
                    entity.setToGoalType(item.getGoalType());
                    entity.setRealNameType(item.getRealNameType());
                    callback.reply(entity);
                }
            }

            @Override
            public void onShare(long commentsId) {
                if (callback != null) {
                    callback.onShare(tvContent.getText().toString(), item);
                }
            }

            @Override
            public void onCopy(long commentsId) {
                ClipboardManager manager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (manager != null) {
                    manager.setText(tvContent.getText().toString().trim());
                }
                ToastUtils.show(getContext(), "已复制内容到剪贴板~");
            }

            @Override
            public void onComplaints(long commentsId) {
                if (callback != null) {
                    callback.onComplaints();
                }
            }
        });
        dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvContent.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        dialog.showPopupWindow(tvContent);
    }

}
