/*
 * Looks up SelecterCityActivity's back icon, title and two RecyclerViews in a root view and stores
 * them in the activity's fields. It also routes back-icon clicks to onViewClicked, and unbind
 * undoes all of this. The one-argument constructor searches the window's decor view, so it only
 * works after the activity's content view is set; otherwise the required lookups throw. The target
 * field doubles as the "still bound" flag, so unbind may run once.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordeno.R;

/**
 * Binds SelecterCityActivity's views and click handler, and releases them in unbind.
 */
public class SelecterCityActivity_ViewBinding implements Unbinder {
  private SelecterCityActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back icon.
   */
  private View ivBackView;

  @UiThread
  public SelecterCityActivity_ViewBinding(SelecterCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelecterCityActivity_ViewBinding(final SelecterCityActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing iv_back view
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener lets only the first of several clicks in quick succession through,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'mRvProvince'", RecyclerView.class);
    target.mRvCtity = Utils.findRequiredViewAsType(source, R.id.rv_ctity, "field 'mRvCtity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelecterCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRvProvince = null;
    target.mRvCtity = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
