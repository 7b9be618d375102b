/*
 * Renders each grid cell of an emoji page as a centred TextView, reusing the given view only when
 * it is a TextView.
 */
package me.tallaro.android.base.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 表情面板一页的格子: 每格一个表情 (Unicode 码点)；-1 是空格，第 21 格 (下标 20) 是删除键。
 */
public class ExpressionAdapter extends ArrayAdapter<Integer> {

    private static final int DELETE_POSITION = 20;

    public ExpressionAdapter(Context context, int resource, List<Integer> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(22);
        int code = getItem(position);
        // The delete position wins over whatever code is stored there, so cell 20 always shows the
        // delete symbol.
        if (position == DELETE_POSITION) {
            textView.setText("⌫");
        } else if (code > 0) {
            textView.setText(new String(Character.toChars(code)));
        } else {
            textView.setText("");
        }
        return textView;
    }
}
