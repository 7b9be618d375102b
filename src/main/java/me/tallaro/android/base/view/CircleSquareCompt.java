/*
 * Shows one topic post from the circle square in an inflated row layout, and passes taps on its
 * parts to one OnChildTypeClickListener. The constructors inflate and bind the views, then attach
 * the click handlers. Callers then fill the row with setData, with a variant that calls setData
 * and then hides or shows sections, or with setShowInSearch for the compact search layout. Body
 * text goes through showDealContent, which expands <goal> markers into span records in the shared
 * forwardEntityList; setData reads that list right afterwards to find the last forwarded user of a
 * relayed post. Voice playback uses the shared VoicePlayer, and the static sLoadedVoiceUrl
 * remembers which URL was last started from any row.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import framework.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.zhi.zhishuo.ZhishuoListEntity;
import me.tallaro.android.base.utils.FileUtils2;
import me.tallaro.android.base.utils.MultyTypeTextUtil;
import me.tallaro.android.base.utils.audio.VoicePlayer;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.widget.CircleImageView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;

/**
 * 圈子广场话题条目
 */

public class CircleSquareCompt extends AutoLinearLayout {

    private ImageView     ivOriginalHead;
    private CircleImageView ivHead;
    private TextView        tvName;
    private TextView        tvTime;
    private TextView        tvAttention;
    private TextView        tvContent;
    private PlayVoiceViewV2 viewVoice;
    private CustomImageView ivImages,ivSearchImages;
    private TextView        tvLike;
    private TextView        tvShare;
    private TextView        tvMessage;
    private TextView        tvDelete;
    private RelativeLayout  rlContent;
    private TextView        tvPosition;
    /**
     * When true, setData caps the body at 4 lines without images or 2 with images.
     * setDataTopicDetail sets it to false before calling setData, and nothing sets it back.
     */
    private boolean isLimitLine = true;
    /**
     * Set only by setCollectMode. When true, setData shows delete and hides the menu whoever wrote
     * the post.
     */
    private boolean collectMode = false;
    private LinearLayout    llSearchContent;
    private TextView        tvSearchContent;
    private TextView        tvSearchTime;
    private AutoLinearLayout rlBottom;
    private View viewLine;
    private TextView tvAddress;
    private VoicePlayer     mAudioPlayer;
    private MediaPlayer.OnCompletionListener mCompletionListener;
    private String mVoiceUrl;
    /**
     * Static, so all rows share it. A tap on a row whose URL differs from this value starts new
     * playback instead of going to the pause branch.
     */
    private static String sLoadedVoiceUrl;
    private OnChildTypeClickListener onChildTypeClickListener;
    private ImageView ivMenu;
    private AutoRelativeLayout rlOriginal;
    private TextView tvOriginalTitle;
    private TextView tvOriginalContent;
    private TextView tvOriginalDelete;
    private TextView tvTimeDown;
    /**
     * Compared with getRealNameType and getOriginRealNameType to choose the avatar source.
     */
    private static final int REAL_NAME = 1;
    private static final int NICK_NAME = 2;
    private static final int COMPANY_NAME = 3;

    public void setOnChildTypeClickListener(OnChildTypeClickListener onChildTypeClickListener) {
        this.onChildTypeClickListener = onChildTypeClickListener;
    }

    public CircleSquareCompt(Context context) {
        this(context, null);
    }
    public CircleSquareCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run first, because the listeners are attached to the views it finds.
        initView(context);
        initListener();
    }

    private void initView(Context context) {
        inflate(context, R.layout.item_circle_square, this);
        ivHead = (CircleImageView) findViewById(R.id.iv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvPosition = (TextView) findViewById(R.id.tv_post);
        tvAttention = (TextView) findViewById(R.id.tv_attention);
        tvContent = (TextView) findViewById(R.id.tv_content);
        viewVoice = (PlayVoiceViewV2) findViewById(R.id.viewVoice);
        tvTimeDown = (TextView) findViewById(R.id.tv_time_down);
        ivImages = (CustomImageView) findViewById(R.id.iv_images);
        tvLike = (TextView) findViewById(R.id.tv_like);
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        llSearchContent = (LinearLayout) findViewById(R.id.ll_search_content);
        tvSearchContent = (TextView) findViewById(R.id.tv_search_content);
        tvSearchTime = (TextView) findViewById(R.id.tv_search_time);
        ivSearchImages = (CustomImageView) findViewById(R.id.iv_search_images);
        rlBottom = (AutoLinearLayout) findViewById(R.id.rl_bottom);
        viewLine = findViewById(R.id.view_line);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        ivMenu = (ImageView) findViewById(R.id.iv_menu);
        rlOriginal = (AutoRelativeLayout) findViewById(R.id.rl_original);
        ivOriginalHead = (ImageView) findViewById(R.id.iv_original_head);
        tvOriginalTitle = (TextView) findViewById(R.id.tv_original_title);
        tvOriginalContent = (TextView) findViewById(R.id.tv_original_content);
        tvOriginalDelete = (TextView) findViewById(R.id.tv_original_delete);
        mAudioPlayer = VoicePlayer.getInstance();
        // Only stops this row's animation. It is registered on the shared player on each voice
        // tap, so the row tapped last receives the completion.
        mCompletionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                viewVoice.stopAnim();
            }
        };
    }

    private void initListener() {
        viewVoice.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.setOnCompletionListener(mCompletionListener);
                }
                // Playback starts again when this row's URL is not the last loaded one, or when
                // the player holds no MediaPlayer. Example: A is playing and B is tapped, so B's
                // URL is stored and played. Tapping B again takes the else branch.
                if (mAudioPlayer != null && mVoiceUrl != null
                        && (!mVoiceUrl.equals(sLoadedVoiceUrl) || mAudioPlayer.getMediaPlayer() == null)) {
                    // Recorded before play so that a second tap on the same row, and taps on other
                    // rows, compare against it.
                    sLoadedVoiceUrl = mVoiceUrl;
                    mAudioPlayer.play("", mVoiceUrl);
                    viewVoice.startAnim();
                } else if (mAudioPlayer != null&&mAudioPlayer.getMediaPlayer()!=null) {
                    // The animation follows what isPlaying reports after pause() returns, instead
                    // of assuming the player stopped.
                    mAudioPlayer.pause();
                    if (mAudioPlayer.getMediaPlayer().isPlaying()) {
                        viewVoice.startAnim();
                    } else {
                        viewVoice.stopAnim();
                    }
                }
            }
        });

        // Every tap handler checks for a null listener, so taps before setOnChildTypeClickListener
        // do nothing.
        ivHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildTypeClickListener != null)
                    onChildTypeClickListener.onHead();
            }
        });

        tvAttention.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildTypeClickListener != null)
                        onChildTypeClickListener.onAttention();
                }
        });

        tvLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildTypeClickListener != null)
                    onChildTypeClickListener.onLike();
            }
        });

        tvShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildTypeClickListener != null)
                    onChildTypeClickListener.onShare();
            }
        });


        tvMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildTypeClickListener != null)
                    onChildTypeClickListener.onMessage();
            }
        });

        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildTypeClickListener != null)
                    onChildTypeClickListener.onDelete();
            }
        });

        ivMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildTypeClickListener != null)
                    onChildTypeClickListener.onMenu(v);
            }
        });
        rlOriginal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildTypeClickListener != null)
                    onChildTypeClickListener.onOriginal();
            }
        });
    }

    public void setAttentionVisible(boolean isShow) {
        tvAttention.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setData(ZhishuoListEntity.TopicsBean dataBean) {
        // Undoes what setShowInSearch hides, so a row filled for search can be filled normally
        // again.
        rlContent.setVisibility(VISIBLE);
        llSearchContent.setVisibility(GONE);
        tvContent.setVisibility(VISIBLE);

        // Type 1 and unknown types load the logo URL. Nickname and company types use local images
        // instead.
        if (dataBean.getRealNameType() == REAL_NAME) {
            ImageLoader.loadCircleImage(ivHead, dataBean.getLogo());
        } else if (dataBean.getRealNameType() == NICK_NAME) {
            //真实用户显示我的伪装头像
            ivHead.setImageResource(R.mipmap.ic_nick_logo);
        } else if (dataBean.getRealNameType() == COMPANY_NAME) {
            ivHead.setImageResource(R.mipmap.ic_my_work_exp);
        } else {
            ImageLoader.loadCircleImage(ivHead, dataBean.getLogo());
        }


        // The position line is hidden only for the nickname type.
        tvPosition.setVisibility(dataBean.getRealNameType() == NICK_NAME ? GONE : VISIBLE);
        tvName.setText(dataBean.getNickName());
        tvPosition.setText(dataBean.getPostion());
        tvAddress.setText(dataBean.getLocation());
        if (!dataBean.isMaster()) {
            // The drawables are cleared explicitly so that a row which showed the master V flag
            // earlier loses it.
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable vFlagDrawable = getResources().getDrawable(R.mipmap.ic_v_flag);
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, vFlagDrawable, null);
        }
        tvTime.setText(dataBean.getTopicData());
        //已关注，或达人
        if(dataBean.getAttentionType()==0){
            // Types 0 and 3 both show the unselected follow text, 1 shows mutual follow and 2
            // shows followed. Any other value leaves the earlier state.
            tvAttention.setSelected(false);
            tvAttention.setText(getResources().getString(R.string.attention));
        }else if(dataBean.getAttentionType()==1){
            tvAttention.setSelected(true);
            tvAttention.setText(getResources().getString(R.string.attention_each_other));
        }else if(dataBean.getAttentionType()==2){
            tvAttention.setSelected(true);
            tvAttention.setText(getResources().getString(R.string.attentioned));
        }else if(dataBean.getAttentionType()==3){
            tvAttention.setSelected(false);
            tvAttention.setText(getResources().getString(R.string.attention));
        }
        //补充：自己的话显示删除，非自己的话显示更多
        if (!collectMode) {
            // The goal id is compared with the logged-in user's id: own posts show delete, other
            // posts show the menu.
            if(dataBean.getGoalId()== UserMgrImpl.getInstance().getId()){
                tvDelete.setVisibility(VISIBLE);
                ivMenu.setVisibility(GONE);
            }else {
                tvDelete.setVisibility(GONE);
                ivMenu.setVisibility(VISIBLE);
            }
        } else {
            ivMenu.setVisibility(GONE);
            tvDelete.setVisibility(VISIBLE);
        }
        // Counts go through formatCount here, while setShowInSearch shows raw numbers.
        tvLike.setText(FileUtils2.formatCount(dataBean.getUpNum()));
        tvShare.setText(FileUtils2.formatCount(dataBean.getRelayNum()));
        tvMessage.setText(FileUtils2.formatCount(dataBean.getCommentNum()));
        //处理内容
        showDealContent(tvContent, dataBean.getContent());
        //转发的
        if(dataBean.isRelay()){
            // This branch relies on the showDealContent call just above, which filled
            // forwardEntityList from the post content.
            rlOriginal.setVisibility(VISIBLE);
            ivImages.setVisibility(GONE);
            String twiceForwardContent = dataBean.getThemeName();
            String originTopicContent = dataBean.getContent();
            String topicInfo = "";
            if (!CollectionUtil.isEmpty(forwardEntityList)) {
                MultyTypeTextUtil.TextSpanInfo lastForward = forwardEntityList.get(forwardEntityList.size() - 1);
                // The bounds check keeps substring from throwing when the recorded start lies past
                // the end of the raw content.
                if (lastForward.start >= 0 && lastForward.start <= originTopicContent.length()) {
                    // Example: content "ok//<goal>7,@Ann@</goal>{@#@T@#@}body" gives a last entry
                    // with start 4 and text "@Ann". Cutting at 4 keeps the <goal> block onward,
                    // and the title becomes "Ann".
                    originTopicContent = originTopicContent.substring(lastForward.start, originTopicContent.length());
                }
                topicInfo = lastForward.text;
            }
            //首先找到原始内容
            int indexOriginStart = originTopicContent.indexOf("@#@}");
            tvOriginalTitle.setText(topicInfo.replace("@",""));
            // A "@#@}" marker after index 0 means a plain relayed post. In the example the
            // original content becomes "#" + theme name + "#body", and showForwardComment leaves
            // "ok" in the body.
            if (indexOriginStart > 0) {
              //一般说说
                tvOriginalContent.setText(String.format("#%s#%s",twiceForwardContent,originTopicContent.substring(indexOriginStart, originTopicContent.length()).replace("@#@}","")));
              showForwardComment(dataBean.getContent());
            }else {
                //转达人
                indexOriginStart = originTopicContent.lastIndexOf("</goal>");
                if (indexOriginStart > 0) {
                    // Adds 8 to the index of the 7-character "</goal>", so one more character
                    // after the tag is skipped. Math.min keeps the index within the string.
                    indexOriginStart = Math.min(originTopicContent.lastIndexOf("</goal>")+8, originTopicContent.length());
                    String originalContent = originTopicContent.substring(indexOriginStart, originTopicContent.length());
                    showDealContent(tvOriginalContent, originalContent);
                    showForwardComment(dataBean.getContent());
                }
            }
            // For a deleted original, the title and content are hidden, a fixed notice is shown,
            // and the avatar is replaced by the error background.
            if(dataBean.isOriginIsDelete()){
                tvOriginalDelete.setVisibility(VISIBLE);
                tvOriginalTitle.setVisibility(GONE);
                tvOriginalContent.setVisibility(GONE);
                tvOriginalDelete.setText("抱歉，该话题已被删除！");
                ivOriginalHead.setImageResource(0);
                ivOriginalHead.setBackgroundResource(R.mipmap.ic_app_load_error);
            }else {
                tvOriginalContent.setVisibility(VISIBLE);
                tvOriginalTitle.setVisibility(VISIBLE);
                tvOriginalDelete.setVisibility(GONE);
                // The first URL of the comma list comes before the origin name-type rules for the
                // original's avatar.
                if(!TextUtils.isEmpty(dataBean.getUrls())){
                    String[] listImgs = dataBean.getUrls().split(",");
                    ImageLoader.loadCircleImage(ivOriginalHead,listImgs[0]);
                }else if (dataBean.getOriginRealNameType() == REAL_NAME) {
                    ImageLoader.loadCircleImage(ivOriginalHead, dataBean.getOriginLogo());
                } else if (dataBean.getOriginRealNameType() == NICK_NAME) {
                    //真实用户显示我的伪装头像
                    ivOriginalHead.setImageResource(R.mipmap.ic_nick_logo);
                } else if (dataBean.getOriginRealNameType() == COMPANY_NAME) {
                    ivOriginalHead.setImageResource(R.mipmap.ic_my_work_exp);
                } else {
                    ImageLoader.loadCircleImage(ivOriginalHead, dataBean.getOriginLogo());
                }
            }
        }else {
            //原始的
            rlOriginal.setVisibility(GONE);
            ivImages.setVisibility(VISIBLE);
            // For an original post, the images come from the comma-separated URL list.
            ivImages.setData(FileUtils2.splitToList(dataBean.getUrls(), ","));
            // The line cap depends on images: 4 lines for text only, 2 when images are present,
            // and no cap when isLimitLine is false.
            if (TextUtils.isEmpty(dataBean.getUrls())) {
                if (isLimitLine) {
                    tvContent.setMaxLines(4);
                    tvContent.setEllipsize(TextUtils.TruncateAt.END);
                }
            } else {
                if (isLimitLine) {
                    tvContent.setMaxLines(2);
                    tvContent.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }

        if (TextUtils.isEmpty(dataBean.getVoices())) {
            viewVoice.setVisibility(GONE);
        } else {
            // The voices field is JSON parsed into a VoiceBean. mVoiceUrl is assigned only when a
            // bean results; otherwise the voice view is hidden.
            ZhishuoListEntity.VoiceBean voiceBean = new Gson().fromJson(dataBean.getVoices(), ZhishuoListEntity.VoiceBean.class);
            if (voiceBean != null) {
                mVoiceUrl = voiceBean.getUrl();
                viewVoice.setData(voiceBean.getLongTime(),false);
                viewVoice.setVisibility(VISIBLE);
            } else {
                viewVoice.setVisibility(GONE);
            }
        }
    }

    public void setDataUserTopic(ZhishuoListEntity.TopicsBean dataBean, OnClickListener onClickListener) {
        // Must follow setData, because setData sets the visibilities that are overridden here. The
        // given listener replaces the delete handler, so onDelete no longer fires for this row.
        setData(dataBean);
        rlContent.setVisibility(GONE);
        tvTimeDown.setVisibility(VISIBLE);
        tvTimeDown.setText(dataBean.getTopicData());
        tvDelete.setOnClickListener(onClickListener);
        ivMenu.setVisibility(GONE);
    }

    public void setDataTopicDetail(ZhishuoListEntity.TopicsBean dataBean) {
        //详情无展开收起，直接展示全部
        isLimitLine = false;
        setData(dataBean);
        rlBottom.setVisibility(GONE);
        viewLine.setVisibility(GONE);
    }

    public void setMasterItem(ZhishuoListEntity.TopicsBean dataBean) {
        setData(dataBean);
        // Same as setData, but with the header block hidden.
        rlContent.setVisibility(GONE);
    }

    public void setAttertion(long attentionType) {
        // Only 0 and 2 are handled; other values leave the button as it was.
        if (attentionType == 0) {
            tvAttention.setSelected(false);
            tvAttention.setText(getResources().getString(R.string.attention));

        } else if (attentionType == 2) {
            tvAttention.setSelected(true);
            tvAttention.setText(getResources().getString(R.string.attentioned));

        }
    }

    /**
     * Reused for each search fill: cleared, refilled from the comma-separated URLs and passed to
     * ivSearchImages.
     */
    private List<String> mListImgs = new ArrayList<>();
    /**
     * Switches to the compact search block. The header, main body and grid are hidden, and the
     * search text, time, images and raw counts are filled.
     */
    public void setShowInSearch(ZhishuoListEntity.TopicsBean dataBean){
        if(!CollectionUtil.isEmpty(mListImgs)){
            mListImgs.clear();
        }
        rlContent.setVisibility(GONE);
        tvContent.setVisibility(GONE);
        ivImages.setVisibility(GONE);
        llSearchContent.setVisibility(VISIBLE);
        if(!TextUtils.isEmpty(dataBean.getUrls())){
            ivSearchImages.setVisibility(VISIBLE);
            String[] listImgs = dataBean.getUrls().split(",");
            mListImgs.addAll(Arrays.asList(listImgs));
            ivSearchImages.setData(mListImgs);
        }else {
            ivSearchImages.setVisibility(GONE);
        }
        tvSearchTime.setText(dataBean.getTopicData());
        tvLike.setText("" + dataBean.getUpNum());
        tvShare.setText("" + dataBean.getRelayNum());
        tvMessage.setText("" + dataBean.getCommentNum());
        showDealContent(tvSearchContent,dataBean.getContent());
        tvLike.setText(String.valueOf(dataBean.getUpNum()));
        tvShare.setText(String.valueOf(dataBean.getRelayNum()));
        tvMessage.setText(String.valueOf(dataBean.getCommentNum()));
        showDealContent(tvSearchContent,dataBean.getContent());
    }
    /**
     * Scratch buffers shared by every showDealContent call. After a call, forwardEntityList holds
     * the spans of the text processed last.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    private List<MultyTypeTextUtil.TextSpanInfo> forwardEntityList = new ArrayList<>();

    /**
     * Keeps the text before the last "<goal>" and drops the two characters just before it. In
     * "ok//<goal>..." this leaves "ok". If the tag's index is below 2, tvContent keeps its earlier
     * text.
     */
    private void showForwardComment(String content) {
        int goalIndex = content.lastIndexOf("<goal>");
        if (goalIndex >= 2) {
            showDealContent(tvContent, content.substring(0, goalIndex - 2));
        }
    }

    private void showDealContent(TextView textView, String content) {
        // Both buffers are emptied first so spans and text from an earlier call do not build up.
        if (stringBuilder != null && stringBuilder.length() > 0) stringBuilder.setLength(0);
        if (!CollectionUtil.isEmpty(forwardEntityList)) forwardEntityList.clear();
        formatForwardText(stringBuilder, content, forwardEntityList);
        // Topic markers left in the text turn into "%", which is stripped again before onTopic.
        // Every span type other than TYPE_TOPIC means a user.
        CharSequence charSequence = MultyTypeTextUtil.buildClickableText(stringBuilder.toString().replace("{@#@","%").replace("@#@}","%"), getContext(), textView, forwardEntityList, new MultyTypeTextUtil.OnTxtClickListener() {
            @Override
            public void onCLick(int type, MultyTypeTextUtil.TextSpanInfo selectInfo) {
                if (type == MultyTypeTextUtil.TYPE_TOPIC) {
                    if (onChildTypeClickListener != null)
                        onChildTypeClickListener.onTopic(selectInfo.text.replace("%",""));
                } else {
                    if (onChildTypeClickListener != null)
                        onChildTypeClickListener.onUser(selectInfo);
                }
            }
        });
        // The clicks only pass on the span type and record; the row itself keeps no state from
        // them.
        textView.setText(charSequence);
    }



    public void setCollectMode() {
        // Takes effect on the next setData call and is never cleared.
        collectMode = true;
    }
    /**
     * 转发人替换处理
     * 格式：正文<goal>用户ID,@昵称@</goal>正文
     */
    public static void formatForwardText(StringBuilder stringBuilder, String inputContent, List<MultyTypeTextUtil.TextSpanInfo> forwardEntityList) {
        // 获取被转发者对象，如果存在，则递归解析
        int goalStartIndex = inputContent.indexOf("<goal>");
        // A <goal> at index 0 counts as absent, so such text is appended unchanged.
        int goalEndIndex = goalStartIndex > 0 ? inputContent.indexOf("</goal>", goalStartIndex + "<goal>".length()) : -1;
        if (goalStartIndex > 0 && goalEndIndex >= 0) {
            StringBuilder newStringBuilder = new StringBuilder();
            // Each pass replaces the first <goal> block with "@name", then recurses on the
            // rewritten string. Each recorded start is an index in the string of that pass.
            String goalContent = inputContent.substring(goalStartIndex + "<goal>".length(), goalEndIndex);
            // Example: "7,@Ann@" gives id 7, prefix "" (the text before the first "@"), text
            // "@Ann" and length 4, counting the "@".
            String[] goalArray = goalContent.split(",");
            if (goalArray.length >= 2) {
                MultyTypeTextUtil.TextSpanInfo forwardEntity = new MultyTypeTextUtil.TextSpanInfo();
                forwardEntity.start = goalStartIndex;
                String[] goalContentArray = goalArray[1].split("@");
                if (goalContentArray.length >= 2) {
                    long goalId;
                    try {
                        goalId = Long.parseLong(goalArray[0]);
                    } catch (NumberFormatException e) {
                        // A non-numeric id ends parsing with the current pass's input unchanged,
                        // but spans recorded in earlier passes stay in the list.
                        stringBuilder.append(inputContent);
                        return;
                    }
                    forwardEntity.length = goalContentArray[1].length() + 1;
                    forwardEntity.id = goalId;
                    forwardEntity.prefix = goalContentArray[0];
                    forwardEntity.text = "@" + goalContentArray[1];
                    forwardEntityList.add(forwardEntity);

                    // 递归处理
                    newStringBuilder.append(inputContent.substring(0, goalStartIndex)).append(forwardEntity.text).append(inputContent.substring(goalEndIndex + "</goal>".length(), inputContent.length()));
                    formatForwardText(stringBuilder, newStringBuilder.toString(), forwardEntityList);
                    return;
                }
            }
            // With fewer than two comma fields, or no name between the "@" signs, the block and
            // any later ones stay in the text as they are.
            stringBuilder.append(inputContent);
        } else {
            stringBuilder.append(inputContent);
        }
    }

    /**
     * 一般说说#话题#处理
     * 测试数据：{@#@话题@#@}其好看红红火火恍恍惚惚
     */
    public static void formatForwardTopicText(StringBuilder stringBuilder, String inputContent, List<MultyTypeTextUtil.TextSpanInfo> forwardEntityList) {
        // 获取话题，如果存在，则递归解析
        int goalStartIndex = inputContent.indexOf("{@#@");
        // As with <goal>, a topic marker at index 0 is not matched.
        int goalEndIndex = goalStartIndex > 0 ? inputContent.indexOf("@#@}", goalStartIndex + "{@#@".length()) : -1;
        if (goalStartIndex > 0 && goalEndIndex >= 0) {
            StringBuilder newStringBuilder = new StringBuilder();
            String goalContent = inputContent.substring(goalStartIndex + "{@#@".length(), goalEndIndex);

                MultyTypeTextUtil.TextSpanInfo forwardEntity = new MultyTypeTextUtil.TextSpanInfo();
                // The marker's start index is stored in id, and the text becomes "#topic#". Each
                // recursion handles the next marker in the rewritten string.
                forwardEntity.id = goalStartIndex;
                forwardEntity.text = "#"+goalContent+"#";
                forwardEntityList.add(forwardEntity);

                // 递归处理
                newStringBuilder.append(inputContent.substring(0, goalStartIndex)).append(forwardEntity.text).append(inputContent.substring(goalEndIndex + "@#@}".length(), inputContent.length()));
                formatForwardTopicText(stringBuilder, newStringBuilder.toString(), forwardEntityList);
        } else {
            stringBuilder.append(inputContent);
        }
    }

    /**
     * onTopic receives the topic text with the "%" marks removed; onUser receives the tapped span
     * record.
     */
    public interface OnChildTypeClickListener {
        void onHead();

        void onAttention();

        void onLike();

        void onShare();

        void onMessage();

        void onDelete();

        void onTopic(String msg);

        void onUser(MultyTypeTextUtil.TextSpanInfo selectInfo);

        void onMenu(View v);

        void onOriginal();
    }
}
