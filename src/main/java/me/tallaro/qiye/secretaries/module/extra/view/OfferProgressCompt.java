/*
 * Displays one step of an offer progress row, laid out horizontally: a status icon, status text, a
 * time and a connecting line image. setData replaces all four at once and decides whether the line
 * shows.
 */
package me.tallaro.qiye.secretaries.module.extra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

/**
 *
 * offer进度view
 */
public class OfferProgressCompt extends AutoLinearLayout {


  @BindView(R.id.imgStatus)
  ImageView imgStatus;
  @BindView(R.id.tvStatus)
  TextView tvStatus;
  @BindView(R.id.tvTime)
  TextView tvTime;
  @BindView(R.id.imgLine)
  ImageView imgLine;

  public OfferProgressCompt(Context context) {
    this(context, null);
  }

  public OfferProgressCompt(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // Orientation is set before inflating so the inflated children lay out side by side.
    setOrientation(HORIZONTAL);
    inflate(getContext(), R.layout.compt_layout_offer_progress, this);
    ButterKnife.bind(this);
  }

  public void setData(int res, String status, String time, boolean showLine) {
    imgStatus.setImageResource(res);
    tvStatus.setText(status);
    tvTime.setText(time);
    // INVISIBLE rather than GONE keeps the line's space, so the row width is the same whether or
    // not the line shows.
    imgLine.setVisibility(showLine ? View.VISIBLE : View.INVISIBLE);
  }

}
