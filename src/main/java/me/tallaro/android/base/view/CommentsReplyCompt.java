/*
 * Renders one reply line of a comment thread into a single TextView, colouring the user names.
 * When isIsComment is true, the line is formatted with comments_split from the author name and the
 * text. Otherwise, comments_reply is used with the author, the target name and the text. Null or
 * empty names become empty strings so the format calls and span offsets still work.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.entity.comments.ReplayEntity;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;

public class CommentsReplyCompt extends AutoLinearLayout {

    private TextView tvContent;

    public CommentsReplyCompt(Context context) {
        this(context, null);
    }

    public CommentsReplyCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_comments_reply, this);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    /**
     * A null item leaves the previous text in place.
     */
    public void setData(ReplayEntity item) {
        if (item != null) {
            String fromName = item.getFromUserName();
            if (TextUtils.isEmpty(fromName)) {
                fromName = "";
            }
            if (item.isIsComment()) {
                String str = getResources().getString(R.string.comments_split, fromName, item.getContent());
                SpannableString spannableString = new SpannableString(str);
                // Colors the first fromName.length() characters, so the comments_split format must
                // begin with the author name.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sc_2ca0da)), 0, fromName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置文字的颜色
                tvContent.setText(spannableString);
            } else {
                String replyName = item.getToUserName();
                if (TextUtils.isEmpty(replyName)) {
                    replyName = "";
                }
                String str = getResources().getString(R.string.comments_reply, fromName, replyName, item.getContent());
                SpannableString spannableString = new SpannableString(str);
                int fromNameLength = fromName.length();
                int replyNameLength = replyName.length();
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sc_2ca0da)), 0, fromNameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置文字的颜色
                // The second span starts two characters after the author name, so comments_reply
                // must put the reply name exactly two characters after it. For example, an author
                // name of length 3 and a reply name of length 2 colour ranges [0,3) and [5,7).
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sc_2ca0da)), fromNameLength + 2, replyNameLength + 2 + fromNameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置文字的颜色

                tvContent.setText(spannableString);
            }
        }
    }
}
