/*
 * Builds a paged emoji picker. A fixed list of Unicode code points is split into pages of 20, each
 * page a grid whose extra last cell acts as a delete key, and the pages go into a ViewPager. A tap
 * on a real emoji passes its string form to the registered OnClickListener, a tap on the delete
 * cell calls delete, and padding cells do nothing. The pages are built once in the constructor,
 * and the listener is read at tap time, so it can be set at any time; with none set, taps are
 * ignored.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.adapter.ExpressionAdapter;
import me.tallaro.android.base.adapter.ExpressionPagerAdapter;
import me.tallaro.android.base.widget.MyGridView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;

public class ExpressionView extends AutoLinearLayout {

    private ViewPager vpFace;// 当前显示表情的View
    /**
     * Code points in display order; page i shows indices i*20 to i*20+19.
     */
    private List<Integer> dataList;
    private OnClickListener onClickListener;

    public ExpressionView(Context context) {
        this(context, null);
    }

    public ExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_expression, this);
        vpFace = (ViewPager) findViewById(R.id.vp_face);
        setData();
    }

    private void setData() {
        dataList = getExpressionData();
        final List<View> views = new ArrayList<>();
        // The loop makes size/20+1 pages, so the 78 entries give 4 pages, the last with 18 emoji;
        // a size that is an exact multiple of 20 would add a final page holding only the delete
        // cell.
        for (int i = 0; i < dataList.size() / 20 + 1; i++) {
            View view = getGridChildView(i);
            views.add(view);
        }
        vpFace.setAdapter(new ExpressionPagerAdapter(views));
    }
    private View getGridChildView(final int i) {
        View view = View.inflate(getContext(), R.layout.item_gv_expression, null);
        final MyGridView gridview = (MyGridView) view.findViewById(R.id.gridview);
        List<Integer> data = new ArrayList<>();
        if (dataList.size()>i*20) {
            // A short last page is padded with -1 up to 20 cells, as with 18 emoji plus 2 padding
            // cells on the fourth page.
            if (dataList.size()-i*20<20){
                data.addAll(dataList.subList(i*20, dataList.size()));
                for (int j=0;j<20-(dataList.size()-i*20);j++){
                    data.add(-1);
                }
            }else {
                data.addAll(dataList.subList(i*20, i*20+20));
            }

        }
        // Every page gets a 21st cell at position 20, whether it was full or padded; the click
        // handler treats that cell as delete.
        data.add(-1);
        ExpressionAdapter expressionAdapter = new ExpressionAdapter(getContext(), 1, data);
        gridview.setAdapter(expressionAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onClickListener!=null){
                    if (position == 20){//等于20的时候表情为空，删除最后一个
                        onClickListener.delete();
                    }else if (i*20+position < dataList.size()) {
                        // The page index i held by this listener turns a grid position into a
                        // dataList index: position 5 on page 2 is entry 45.
                        onClickListener.click(getEmojiStringByUnicode(dataList.get(i*20+position)));
                    }
                }
            }
        });
        return view;
    }

    private String getEmojiStringByUnicode(int unicode){
        // Character.toChars gives a surrogate pair for code points above 0xFFFF and a single char
        // below, so the string is one or two chars long.
        return new String(Character.toChars(unicode));
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Distinct from View.OnClickListener, and the setOnClickListener above overloads View's own
     * setter rather than replacing it.
     */
    public interface OnClickListener{
        void click(String code);
        void delete();
    }

    /**
     * The count of entries here sets the number of pages.
     */
    private List<Integer> getExpressionData() {
        List<Integer> data = new ArrayList<>();
        data.add(0x1F603);
        data.add(0x1F60D);
        data.add(0x1F612);
        data.add(0x1F633);
        data.add(0x1F601);
        data.add(0x1F618);
        data.add(0x1F609);
        data.add(0x1F620);
        data.add(0x1F61E);
        data.add(0x1F625);
        data.add(0x1F62D);
        data.add(0x1F61D);
        data.add(0x1F621);
        data.add(0x1F623);
        data.add(0x1F614);
        data.add(0x1F604);
        data.add(0x1F637);
        data.add(0x1F61A);
        data.add(0x1F613);
        data.add(0x1F602);
        data.add(0x1F60A);
        data.add(0x1F622);
        data.add(0x1F61C);
        data.add(0x1F628);
        data.add(0x1F630);
        data.add(0x1F632);
        data.add(0x1F60F);
        data.add(0x1F631);
        data.add(0x1F62A);
        data.add(0x1F616);
        data.add(0x1F60C);
        data.add(0x1F47F);
        data.add(0x1F467);
        data.add(0x1F466);
        data.add(0x1F469);
        data.add(0x1F468);
        data.add(0x1F436);
        data.add(0x1F431);
        data.add(0x1F44D);
        data.add(0x1F44E);
        data.add(0x1F44A);
        data.add(0x270A);
        data.add(0x270C);
        data.add(0x1F4AA);
        data.add(0x1F44F);
        data.add(0x1F448);
        data.add(0x1F446);
        data.add(0x1F449);
        data.add(0x1F447);
        data.add(0x1F44C);
        data.add(0x2764);
        data.add(0x1F494);
        data.add(0x1F64F);
        data.add(0x2600);
        data.add(0x1F319);
        data.add(0x1F31F);
        data.add(0x26A1);
        data.add(0x2601);
        data.add(0x2614);
        data.add(0x1F341);
        data.add(0x1F33B);
        data.add(0x1F343);
        data.add(0x1F457);
        data.add(0x1F380);
        data.add(0x1F444);
        data.add(0x1F339);
        data.add(0x2615);
        data.add(0x1F382);
        data.add(0x1F559);
        data.add(0x1F37A);
        data.add(0x1F50D);
        data.add(0x1F4F1);
        data.add(0x1F3E0);
        data.add(0x1F697);
        data.add(0x1F381);
        data.add(0x26BD);
        data.add(0x1F4A3);
        data.add(0x1F48E);
        return data;
    }
}
