/*
 * Fills ServiceRecordDetailActivity's fields from a root view. They are the same back icon, title,
 * list and refresh container as the record list screen, plus an icon, mTvDes, mTvNameOrg, mTvTime
 * and a CardView. unbind nulls the same nine fields so the views can be freed once the activity
 * lets go of this binding. The one-argument constructor binds against the decor view and so needs
 * the content view to be set first.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.tordeno.R;

/**
 * Binds ServiceRecordDetailActivity's views and clears them on unbind.
 */
public class ServiceRecordDetailActivity_ViewBinding implements Unbinder {
  private ServiceRecordDetailActivity target;

  /**
   * The decor view contains the whole content layout, so every id below is searched there.
   */
  @UiThread
  public ServiceRecordDetailActivity_ViewBinding(ServiceRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceRecordDetailActivity_ViewBinding(ServiceRecordDetailActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.smartRefreshView, "field 'mSmartRefreshView'", SmartRefreshLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvNameOrg = Utils.findRequiredViewAsType(source, R.id.tv_name_org, "field 'mTvNameOrg'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // findRequiredViewAsType also casts, so a view with this id but of another class makes
    // construction fail with a message quoting the field name.
    target.mCardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardview'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mSmartRefreshView = null;
    target.mIvIcon = null;
    target.mTvDes = null;
    target.mTvNameOrg = null;
    target.mTvTime = null;
    target.mCardview = null;
  }
}
