/*
 * Connects ForgetPswNameEmailActivity to its layout: the constructor fills five of the activity's
 * view fields, then gives three more views, found by numeric id, click listeners that forward to
 * the activity's onViewClicked(View). unbind reverses both steps. The target field marks the bound
 * state: it is set at construction and cleared by the first unbind.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordeno.R;
import org.tordeno.common.ui.EditLayout;

/**
 * Binds ForgetPswNameEmailActivity's views and click handlers, and releases them in unbind.
 */
public class ForgetPswNameEmailActivity_ViewBinding implements Unbinder {
  private ForgetPswNameEmailActivity target;

  /**
   * These three fields exist only so unbind can detach the listeners; the activity has no field
   * for these views.
   */
  private View view2131755252;

  private View view2131755260;

  private View view2131755242;

  @UiThread
  public ForgetPswNameEmailActivity_ViewBinding(ForgetPswNameEmailActivity target) {
    // Searches the window's whole view tree, so the activity's content view must be set first or a
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPswNameEmailActivity_ViewBinding(final ForgetPswNameEmailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field if the id is missing or the
    // view has another class.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mElInputSmsCode = Utils.findRequiredViewAsType(source, R.id.el_input_sms_code, "field 'mElInputSmsCode'", EditLayout.class);
    target.mBvResend = Utils.findRequiredViewAsType(source, R.id.bv_resend, "field 'mBvResend'", TextView.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    view = Utils.findRequiredView(source, 2131755252, "method 'onViewClicked'");
    view2131755252 = view;
    // The debouncing listener drops further taps until a task posted to the main thread runs, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755260, "method 'onViewClicked'");
    view2131755260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755242, "method 'onViewClicked'");
    view2131755242 = view;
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
    ForgetPswNameEmailActivity target = this.target;
    // Calling unbind twice throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mElInputSmsCode = null;
    target.mBvResend = null;
    target.mBtnCommit = null;

    // Clearing listeners lets the views drop the anonymous listeners, which hold a reference to
    // the activity.
    view2131755252.setOnClickListener(null);
    view2131755252 = null;
    view2131755260.setOnClickListener(null);
    view2131755260 = null;
    view2131755242.setOnClickListener(null);
    view2131755242 = null;
  }
}
