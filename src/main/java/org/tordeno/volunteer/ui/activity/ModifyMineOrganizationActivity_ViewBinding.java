/*
 * Connects ModifyMineOrganizationActivity's fields to its title bar, list and add button. Clicks
 * on the back icon, the search icon and the add text all go to one onViewClicked. The constructor
 * looks up and type-checks every view and throws if one is missing. unbind nulls the fields first
 * and then detaches the three listeners through views kept in this class.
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
 * Binds ModifyMineOrganizationActivity's views and click handlers, and releases them in unbind.
 */
public class ModifyMineOrganizationActivity_ViewBinding implements Unbinder {
  private ModifyMineOrganizationActivity target;

  private View ivBackView;

  private View ivSerachView;

  /**
   * Kept because unbind still needs this view after it has nulled mTvAddOrg.
   */
  private View tvAddOrgView;

  @UiThread
  public ModifyMineOrganizationActivity_ViewBinding(ModifyMineOrganizationActivity target) {
    // The content view must already be set, since lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyMineOrganizationActivity_ViewBinding(final ModifyMineOrganizationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing iv_back id is reported in
    // terms of both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_serach, "field 'mIvSerach' and method 'onViewClicked'");
    target.mIvSerach = Utils.castView(view, R.id.iv_serach, "field 'mIvSerach'", ImageView.class);
    ivSerachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRecyclerView is bound by type only. This class sets no adapter or listener on it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_org, "field 'mTvAddOrg' and method 'onViewClicked'");
    target.mTvAddOrg = Utils.castView(view, R.id.tv_add_org, "field 'mTvAddOrg'", TextView.class);
    tvAddOrgView = view;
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
    ModifyMineOrganizationActivity target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSerach = null;
    target.mRecyclerView = null;
    target.mTvAddOrg = null;

    // Listeners are removed after the fields are nulled, which is why the views were stored
    // separately above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSerachView.setOnClickListener(null);
    ivSerachView = null;
    tvAddOrgView.setOnClickListener(null);
    tvAddOrgView = null;
  }
}
