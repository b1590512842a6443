/*
 * Connects MisstionDetailsActivity's fields to thirteen views in its layout and routes clicks on
 * seven more views, found only by numeric id, to one onViewClicked handler. The constructor does
 * all lookups up front. Any missing id or wrong view class stops binding with an exception. unbind
 * reverses the work: it nulls the thirteen fields and then uses the seven kept views to detach
 * their listeners. unbind may run only once per binding.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordeno.R;

/**
 * Binds MisstionDetailsActivity's views and click handlers, and releases them in unbind.
 */
public class MisstionDetailsActivity_ViewBinding implements Unbinder {
  private MisstionDetailsActivity target;

  /**
   * These seven views are bound by numeric id only, for their click listeners. No target field
   * holds them, so these fields are the only references unbind has for detaching them.
   */
  private View view2131755303;

  private View view2131755387;

  private View view2131755321;

  private View view2131755391;

  private View view2131755393;

  private View view2131755269;

  private View view2131755378;

  @UiThread
  public MisstionDetailsActivity_ViewBinding(MisstionDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MisstionDetailsActivity_ViewBinding(final MisstionDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the field if the id is not
    // in the layout or the view is not of the given class. A layout change that drops one of these
    // ids therefore fails at bind time, not later.
    target.mBtnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'mBtnSignUp'", Button.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvMissionTime = Utils.findRequiredViewAsType(source, R.id.tv_mission_time, "field 'mTvMissionTime'", TextView.class);
    target.mTvBrowser = Utils.findRequiredViewAsType(source, R.id.tv_browser, "field 'mTvBrowser'", TextView.class);
    target.mTvPhonePerson = Utils.findRequiredViewAsType(source, R.id.tv_phone_person, "field 'mTvPhonePerson'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvSignUpNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_num, "field 'mTvSignUpNum'", TextView.class);
    target.mLlApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'mLlApply'", LinearLayout.class);
    target.mTvJubao = Utils.findRequiredViewAsType(source, R.id.tv_jubao, "field 'mTvJubao'", TextView.class);
    target.mTvMissionIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_mission_introduce, "field 'mTvMissionIntroduce'", TextView.class);
    // From here on, views are looked up only to attach a click handler. The description string is
    // the text that appears in the exception if the id is absent.
    view = Utils.findRequiredView(source, 2131755303, "method 'onViewClicked'");
    view2131755303 = view;
    // After a click, the debouncing listener ignores further clicks, on this or any other
    // debounced view, until a task it posts has run on the main thread. A fast double tap
    // therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven handlers call the same onViewClicked with the clicked view, so the activity
        // chooses the action from that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755387, "method 'onViewClicked'");
    view2131755387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755321, "method 'onViewClicked'");
    view2131755321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755391, "method 'onViewClicked'");
    view2131755391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755393, "method 'onViewClicked'");
    view2131755393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755269, "method 'onViewClicked'");
    view2131755269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755378, "method 'onViewClicked'");
    view2131755378 = view;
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
    MisstionDetailsActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any use of these fields by the activity sees null.
    target.mBtnSignUp = null;
    target.mIvShare = null;
    target.mIvImg = null;
    target.mTvDes = null;
    target.mTvMissionTime = null;
    target.mTvBrowser = null;
    target.mTvPhonePerson = null;
    target.mTvContent = null;
    target.mTvAddress = null;
    target.mTvSignUpNum = null;
    target.mLlApply = null;
    target.mTvJubao = null;
    target.mTvMissionIntroduce = null;

    // Removing the listeners drops the reference that each view's anonymous listener holds to the
    // activity through the captured target.
    view2131755303.setOnClickListener(null);
    view2131755303 = null;
    view2131755387.setOnClickListener(null);
    view2131755387 = null;
    view2131755321.setOnClickListener(null);
    view2131755321 = null;
    view2131755391.setOnClickListener(null);
    view2131755391 = null;
    view2131755393.setOnClickListener(null);
    view2131755393 = null;
    view2131755269.setOnClickListener(null);
    view2131755269 = null;
    view2131755378.setOnClickListener(null);
    view2131755378 = null;
  }
}
