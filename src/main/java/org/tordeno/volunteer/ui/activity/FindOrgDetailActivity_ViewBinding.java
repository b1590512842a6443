/*
 * Binds a detail activity's header, image, count texts, contact texts, six name texts and apply
 * area to its fields. It attaches debounced click handlers to seven views: the back and search
 * images, three row layouts and two buttons. Every one of them calls onViewClicked(View) with the
 * tapped view. The lookups run top to bottom, so the first missing or mistyped view throws and
 * leaves the later fields unset. unbind nulls all twenty-three fields, then removes the seven
 * listeners through the stored views, and may run only once.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordeno.R;

/**
 * Binds FindOrgDetailActivity's views and click handlers, and releases them in unbind.
 */
public class FindOrgDetailActivity_ViewBinding implements Unbinder {
  private FindOrgDetailActivity target;

  /**
   * These seven fields each hold a clickable view for unbind. They stay set after the target's
   * fields are nulled, which is what lets unbind detach the listeners last.
   */
  private View ivBackView;

  private View ivSerachView;

  private View rlOrgNameView;

  private View btnMisstionView;

  private View rlOrgChildView;

  private View btnChildOrgView;

  private View rlAddressView;

  @UiThread
  public FindOrgDetailActivity_ViewBinding(FindOrgDetailActivity target) {
    // Uses the whole decor view as the search root, so views are found only once the content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindOrgDetailActivity_ViewBinding(final FindOrgDetailActivity target, View source) {
    this.target = target;

    // This variable is reused for every lookup that needs both a typed field and a listener. The
    // cast follows the raw lookup so that the same object can be stored and wired.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text sits between the two header images but gets no listener.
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
    // Every view from here down to mTvName6 is display-only: it gets a field and no listener.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_person_count, "field 'mTvPersonCount'", TextView.class);
    target.mTvOrgCount = Utils.findRequiredViewAsType(source, R.id.tv_org_count, "field 'mTvOrgCount'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mTvServiceTime'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // The six name texts are bound one by one, and each of their ids must exist in the layout.
    target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'mTvName1'", TextView.class);
    target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'mTvName2'", TextView.class);
    target.mTvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'mTvName3'", TextView.class);
    target.mTvName4 = Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'mTvName4'", TextView.class);
    target.mTvName5 = Utils.findRequiredViewAsType(source, R.id.tv_name5, "field 'mTvName5'", TextView.class);
    target.mTvName6 = Utils.findRequiredViewAsType(source, R.id.tv_name6, "field 'mTvName6'", TextView.class);
    // The listener sits on the whole RelativeLayout, so taps on the row's non-clickable children
    // also reach it.
    view = Utils.findRequiredView(source, R.id.rl_org_name, "field 'mRlOrgName' and method 'onViewClicked'");
    target.mRlOrgName = Utils.castView(view, R.id.rl_org_name, "field 'mRlOrgName'", RelativeLayout.class);
    rlOrgNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_misstion, "field 'mBtnMisstion' and method 'onViewClicked'");
    target.mBtnMisstion = Utils.castView(view, R.id.btn_misstion, "field 'mBtnMisstion'", Button.class);
    btnMisstionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_org_child, "field 'mRlOrgChild' and method 'onViewClicked'");
    target.mRlOrgChild = Utils.castView(view, R.id.rl_org_child, "field 'mRlOrgChild'", RelativeLayout.class);
    rlOrgChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The btn_child_org button and the rl_org_child row are wired separately, each with its own
    // stored view and listener.
    view = Utils.findRequiredView(source, R.id.btn_child_org, "field 'mBtnChildOrg' and method 'onViewClicked'");
    target.mBtnChildOrg = Utils.castView(view, R.id.btn_child_org, "field 'mBtnChildOrg'", Button.class);
    btnChildOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onViewClicked'");
    target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    rlAddressView = view;
    // Same handler as the other six; the view argument is the only thing that differs between the
    // seven calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The apply area is bound last and as a field only; it has no listener here.
    target.mLlApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'mLlApply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindOrgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind throws at the check rather than
    // running twice.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSerach = null;
    target.mIvImg = null;
    target.mTvDes = null;
    target.mTvPersonCount = null;
    target.mTvOrgCount = null;
    target.mTvEmail = null;
    target.mTvServiceTime = null;
    target.mTvContact = null;
    target.mTvAddress = null;
    target.mTvName1 = null;
    target.mTvName2 = null;
    target.mTvName3 = null;
    target.mTvName4 = null;
    target.mTvName5 = null;
    target.mTvName6 = null;
    target.mRlOrgName = null;
    target.mBtnMisstion = null;
    target.mRlOrgChild = null;
    target.mBtnChildOrg = null;
    target.mRlAddress = null;
    target.mLlApply = null;

    // Each listener holds the activity through its captured target, so removing them ends the
    // views' hold on it; the order among the seven does not matter.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSerachView.setOnClickListener(null);
    ivSerachView = null;
    rlOrgNameView.setOnClickListener(null);
    rlOrgNameView = null;
    btnMisstionView.setOnClickListener(null);
    btnMisstionView = null;
    rlOrgChildView.setOnClickListener(null);
    rlOrgChildView = null;
    btnChildOrgView.setOnClickListener(null);
    btnChildOrgView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
  }
}
