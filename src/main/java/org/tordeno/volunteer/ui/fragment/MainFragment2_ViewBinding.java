/*
 * Wires MainFragment2 to its layout: seven views are found by id and stored in target fields, and
 * four of them (back, search, error image and reload text) also get a debounced listener that
 * calls target.onViewClicked with the tapped view. unbind nulls those fields, removes the four
 * listeners and clears target, and it may run only once.
 */
package org.tordeno.volunteer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
 * Binds MainFragment2's views and click handlers, and releases them in unbind.
 */
public class MainFragment2_ViewBinding implements Unbinder {
  private MainFragment2 target;

  private View ivBackView;

  private View ivSerachView;

  private View ivErrorView;

  private View tvReloadView;

  @UiThread
  public MainFragment2_ViewBinding(final MainFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw if the id is missing or the view has another class, so
    // the layout must supply every one of these ids.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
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
    // mTvTitle, mLl and mRlShowError are bound as fields only, with no click handler.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    // iv_error and tv_reload share the single onViewClicked entry point with the other tapped
    // views; only the View passed in differs.
    view = Utils.findRequiredView(source, R.id.iv_error, "field 'mIvError' and method 'onViewClicked'");
    target.mIvError = Utils.castView(view, R.id.iv_error, "field 'mIvError'", ImageView.class);
    ivErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'mTvReload' and method 'onViewClicked'");
    target.mTvReload = Utils.castView(view, R.id.tv_reload, "field 'mTvReload'", TextView.class);
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlShowError = Utils.findRequiredViewAsType(source, R.id.rl_show_error, "field 'mRlShowError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment2 target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvSerach = null;
    target.mTvTitle = null;
    target.mLl = null;
    target.mIvError = null;
    target.mTvReload = null;
    target.mRlShowError = null;

    // Removing the listeners drops their captured target reference, so the views no longer hold
    // the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSerachView.setOnClickListener(null);
    ivSerachView = null;
    ivErrorView.setOnClickListener(null);
    ivErrorView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
  }
}
