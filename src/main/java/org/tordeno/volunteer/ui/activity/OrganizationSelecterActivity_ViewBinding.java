/*
 * Connects OrganizationSelecterActivity's fields to its back icon, title, list and refresh
 * container, and attaches one debounced click handler to the back icon. Binding fails with
 * IllegalStateException if any id is missing or of the wrong class. unbind nulls the four fields
 * and then detaches the back icon's listener. It can be called once.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.tordeno.R;

/**
 * Binds OrganizationSelecterActivity's views and click handler, and releases them in unbind.
 */
public class OrganizationSelecterActivity_ViewBinding implements Unbinder {
  private OrganizationSelecterActivity target;

  /**
   * This is the only click target. It is kept so unbind can detach its listener after mIvBack is
   * nulled.
   */
  private View ivBackView;

  @UiThread
  public OrganizationSelecterActivity_ViewBinding(OrganizationSelecterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationSelecterActivity_ViewBinding(final OrganizationSelecterActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument here, since iv_back is the only view routed to it.
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // refreshLayout is bound by type only. This class sets none of its refresh or load callbacks.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationSelecterActivity target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
