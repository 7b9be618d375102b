package me.tallaro.android.base.utils;

import android.content.Context;
import android.view.Gravity;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

public class ChipsLayoutFactory {
    public static ChipsLayoutManager createChipsLayoutManager(Context context) {
        // The two factories differ only in the value given to setMaxViewsInRow: 10 here, rowSpan in the other.
        return ChipsLayoutManager.newBuilder(context)
                //set vertical gravity for all items in a row
                .setChildGravity(Gravity.TOP)
                .setScrollingEnabled(true)
                .setMaxViewsInRow(10)
                // all chips are aligned to the left
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        // Every position resolves to LEFT, so alignment never depends on the item.
                        return Gravity.LEFT;
                    }
                })
                .setOrientation(1)
                .setRowStrategy(1)
                .withLastRow(true)
                .build();
    }

    /**
     * Same configuration as the one-argument version, with rowSpan in place of 10.
     */
    public static ChipsLayoutManager createChipsLayoutManager(Context context, int rowSpan) {
        return ChipsLayoutManager.newBuilder(context)
                //set vertical gravity for all items in a row
                .setChildGravity(Gravity.TOP)
                .setScrollingEnabled(true)
                .setMaxViewsInRow(rowSpan)
                // all chips are aligned to the left
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.LEFT;
                    }
                })
                .setOrientation(1)
                .setRowStrategy(1)
                .withLastRow(true)
                .build();
    }
}
