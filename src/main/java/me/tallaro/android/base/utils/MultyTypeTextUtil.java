package me.tallaro.android.base.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Builds text with clickable parts of two types: users (type 1), placed by the start and length of
 * each TextSpanInfo, and topics (type 2), written in the text between two "%" characters. Topics
 * are shown between "#" characters.
 */
public class MultyTypeTextUtil {

    public static final int TYPE_USER = 1;

    public static final int TYPE_TOPIC = 2;

    private static final int LINK_COLOR = Color.parseColor("#4285f4");

    /**
     * Also gives textView a link movement method, so that the spans receive taps.
     */
    public static CharSequence buildClickableText(String text, Context context, TextView textView,
                                                  List<TextSpanInfo> spanInfos, final OnTxtClickListener listener) {
        SpannableString spannable = new SpannableString(text.replace('%', '#'));
        if (spanInfos != null) {
            for (final TextSpanInfo info : spanInfos) {
                int end = info.start + info.length;
                if (info.start < 0 || info.length <= 0 || end > text.length()) {
                    continue;
                }
                spannable.setSpan(new TextClickSpan(TYPE_USER, info, listener), info.start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        int open = text.indexOf('%');
        while (open >= 0) {
            int close = text.indexOf('%', open + 1);
            if (close < 0) {
                break;
            }
            TextSpanInfo topic = new TextSpanInfo();
            topic.id = open;
            topic.start = open;
            topic.length = close + 1 - open;
            topic.text = text.substring(open, close + 1);
            spannable.setSpan(new TextClickSpan(TYPE_TOPIC, topic, listener), open, close + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            open = text.indexOf('%', close + 1);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return spannable;
    }

    private static class TextClickSpan extends ClickableSpan {

        private final int type;

        private final TextSpanInfo info;

        private final OnTxtClickListener listener;

        TextClickSpan(int type, TextSpanInfo info, OnTxtClickListener listener) {
            this.type = type;
            this.info = info;
            this.listener = listener;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (listener != null) {
                listener.onCLick(type, info);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(LINK_COLOR);
            ds.setUnderlineText(false);
        }
    }

    public interface OnTxtClickListener {
        void onCLick(int type, TextSpanInfo selectInfo);
    }

    /**
     * One clickable part: id of the user (or the marker index of a topic), its place in the text,
     * the text before the "@" it came with, and the text shown.
     */
    public static class TextSpanInfo {
        public long id;
        public int start;
        public int length;
        public String prefix;
        public String text;
    }
}
