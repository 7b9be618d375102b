/*
 * Shows a full-width popup holding a list of ActionEntity rows, each drawn by a ContactMoreCompt.
 * The constructor inflates the layout, sets up the window, attaches the adapter and the item-click
 * relay, and fills the adapter with the given list last. showPopupWindow toggles the popup below
 * an anchor view. Row taps are passed on to whatever listener is set; the listener is checked at
 * tap time, so it may be set before or after showing.
 */
package me.tallaro.android.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.adapter.AdapterHolder;
import me.tallaro.android.base.adapter.QuickAdapter;
import me.tallaro.android.base.entity.ActionEntity;
import me.tallaro.android.base.view.ContactMoreCompt;

@SuppressWarnings({"NullableProblems", "unused"})
public class FriendsMorePop extends PopupWindow {

    // Optional; row taps are dropped while this is null.
    private OnItemClickLinstener mOnItemClickLinstener;
    private QuickAdapter<ActionEntity> mAdapter;

    public FriendsMorePop(Activity activity, List<ActionEntity> list) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pop_view = inflater.inflate(R.layout.pop_contact_more, null);

        View viewBg = pop_view.findViewById(R.id.view_bg);
        ListView listView = (ListView) pop_view.findViewById(R.id.lv_contact_more);

        setContentView(pop_view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // Tapping rl_all closes the popup. Choosing a row does not close it here, because the item
        // listener below only forwards the tap.
        pop_view.findViewById(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Each row view is expected to be a ContactMoreCompt; convert casts it and hands it the
        // entity to draw.
        mAdapter = new QuickAdapter<ActionEntity>(activity, R.layout.compt_contact_more) {
            @Override
            protected void convert(AdapterHolder holder, ActionEntity actionEntity) {
                ((ContactMoreCompt) holder.getView()).setData(actionEntity);
            }
        };

        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mOnItemClickLinstener != null)
                    mOnItemClickLinstener.onItemClick(adapterView, view, i, l);
            }
        });
        mAdapter.addAll(list);
    }

    // Works as a toggle. When hidden, it shows the popup directly under parent with no offset;
    // when already showing, the same call dismisses it, so one button can both open and close it.
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
            this.update();
        } else {
            this.dismiss();
        }
    }

    public interface OnItemClickLinstener {
        void onItemClick(AdapterView<?> adapterView, View view, int i, long l);
    }

    // The field can be replaced or cleared at any time, since the item-click relay reads it on
    // every tap.
    public void setmOnItemClickLinstener(OnItemClickLinstener onItemClickLinstener) {
        mOnItemClickLinstener = onItemClickLinstener;
    }

}
