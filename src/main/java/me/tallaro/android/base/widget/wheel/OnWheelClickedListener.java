package me.tallaro.android.base.widget.wheel;

/**
 * Wheel clicked listener interface.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     *
     * @param wheel The wheel view.
     * @param itemIndex The index of clicked item.
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
