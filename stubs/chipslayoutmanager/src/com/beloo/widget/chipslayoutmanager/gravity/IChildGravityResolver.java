/*
 * Stand-in for ChipsLayoutManager (com.beloo.widget:ChipsLayoutManager), which no registry serves: tells the
 * layout manager the horizontal gravity (Gravity.LEFT, RIGHT or CENTER_HORIZONTAL) of the item at a position.
 */
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {
    int getItemGravity(int position);
}
