/*
 * Fills ServiceRecordActivity's back icon, title, list and refresh container from a root view and
 * nulls them again in unbind. No click handler is set here, so any reaction to the back icon must
 * be wired by the activity itself. Every lookup is required: if a listed id is missing from the
 * layout, construction fails instead of leaving a null field.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.tordeno.R;

/**
 * Binds ServiceRecordActivity's views and clears them on unbind.
 */
public class ServiceRecordActivity_ViewBinding implements Unbinder {
  private ServiceRecordActivity target;

  @UiThread
  public ServiceRecordActivity_ViewBinding(ServiceRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceRecordActivity_ViewBinding(ServiceRecordActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.smartRefreshView, "field 'mSmartRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceRecordActivity target = this.target;
    // Clearing target before the fields turns a second unbind call into this exception rather than
    // a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mSmartRefreshView = null;
  }
}
