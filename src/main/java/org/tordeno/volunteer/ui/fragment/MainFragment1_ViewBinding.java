/*
 * Wires MainFragment1 to its layout: the constructor finds each view in source by id, casts it and
 * stores it in a target field, and gives six of them a debounced listener that forwards to
 * target.onViewClicked with the tapped view. The views carrying listeners are also kept here so
 * unbind can detach them. unbind nulls the target's ten view fields, removes every listener and
 * clears target, and it may run only once.
 */
package org.tordeno.volunteer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordeno.R;

/**
 * Binds MainFragment1's views and click handlers, and releases them in unbind.
 */
public class MainFragment1_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared on unbind; null here means the bindings are already gone.
   */
  private MainFragment1 target;

  /**
   * This and the other View fields exist only so unbind can remove the click listeners.
   */
  private View llLocationView;

  private View tvCityView;

  private View tvLocationView;

  private View ivSerachView;

  private View llTitleBar2RightView;

  private View tvSearch01View;

  @UiThread
  public MainFragment1_ViewBinding(final MainFragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the quoted description in
    // the message; castView throws if the view is not of the given class.
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'mLlLocation' and method 'onViewClicked'");
    target.mLlLocation = Utils.castView(view, R.id.ll_location, "field 'mLlLocation'", LinearLayout.class);
    llLocationView = view;
    // The anonymous listener captures target, so it keeps the fragment reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onViewClicked'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_serach, "field 'mIvSerach' and method 'onViewClicked'");
    target.mIvSerach = Utils.castView(view, R.id.iv_serach, "field 'mIvSerach'", ImageView.class);
    ivSerachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mIvLbs is bound as a field only, with no click handler.
    target.mIvLbs = Utils.findRequiredViewAsType(source, R.id.iv_lbs, "field 'mIvLbs'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_bar2_right, "field 'mLlTitleBar2Right' and method 'onViewClicked'");
    // The view with this id must be a TextView, or castView throws.
    target.mLlTitleBar2Right = Utils.castView(view, R.id.ll_title_bar2_right, "field 'mLlTitleBar2Right'", TextView.class);
    llTitleBar2RightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerViewHome = Utils.findRequiredViewAsType(source, R.id.recyclerViewHome, "field 'mRecyclerViewHome'", RecyclerView.class);
    target.mRlShowError = Utils.findRequiredViewAsType(source, R.id.rl_show_error, "field 'mRlShowError'", RelativeLayout.class);
    target.mIvError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'mIvError'", ImageView.class);
    target.mTvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'mTvReload'", TextView.class);
    // tv_search_01 gets a click handler but no field in the target.
    view = Utils.findRequiredView(source, R.id.tv_search_01, "method 'onViewClicked'");
    tvSearch01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment1 target = this.target;
    // Calling unbind twice throws here instead of clearing the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLocation = null;
    target.mTvCity = null;
    target.mTvLocation = null;
    target.mIvSerach = null;
    target.mIvLbs = null;
    target.mLlTitleBar2Right = null;
    target.mRecyclerViewHome = null;
    target.mRlShowError = null;
    target.mIvError = null;
    target.mTvReload = null;

    // Detaching the listeners drops their captured reference to the fragment; each View field is
    // then nulled.
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    ivSerachView.setOnClickListener(null);
    ivSerachView = null;
    llTitleBar2RightView.setOnClickListener(null);
    llTitleBar2RightView = null;
    tvSearch01View.setOnClickListener(null);
    tvSearch01View = null;
  }
}
