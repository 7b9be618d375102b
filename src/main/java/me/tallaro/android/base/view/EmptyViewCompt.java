/*
 * Provides a placeholder for empty content: one TextView carries both the message and an icon
 * drawn above it. The text and icon are set through chainable builder-style methods or plain
 * setters, and some of the chainable methods also replace the view's layout params.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;

public class EmptyViewCompt extends AutoLinearLayout {

    private TextView emptyText;

    public EmptyViewCompt(Context context) {
        this(context,null);
    }

    public EmptyViewCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.compt_empty_view,this);
        emptyText = (TextView) findViewById(R.id.tv_empty_text);
    }

    /**
     * Starts a chain with no XML attributes; the final setters below return this, so calls can be
     * strung together.
     */
    public static EmptyViewCompt builder(Context context){
        return new EmptyViewCompt(context);
    }

    public final EmptyViewCompt setEmptyContent(String content){
        emptyText.setText(content);
        return this;
    }

    public final EmptyViewCompt setEmptyImg(int image){
        // The resource id goes in the top slot, so the icon sits above the text; passing 0 removes
        // it.
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0,image,0,0);
        return this;
    }
    public final EmptyViewCompt setLayoutParams(){
        // RecyclerView params suit the placeholder when it is added as an item view of a list.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));//空白布局满屏
        return this;
    }
    public final EmptyViewCompt setEmptyTip(String tip){
        // These params suit a FrameLayout parent, and whichever layout-params
        // call runs last wins.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        emptyText.setText(tip);
        return this;
    }
    /**
     * Unlike setEmptyImg, this also replaces the layout params with FrameLayout ones.
     */
    public final EmptyViewCompt setEmptyImage(int imgRes){
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, imgRes, 0, 0);
        return this;
    }

    /**
     * Same effect as setEmptyContent, but returns nothing, so it cannot be chained.
     */
    public void setEmptyText(String emptyStr){
        emptyText.setText(emptyStr);
    }

    /**
     * Non-chaining counterpart of setEmptyImg; 0 clears the icon.
     */
    public void setEmptyIcon(int emptyIcon){
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, emptyIcon, 0, 0);
    }


}
