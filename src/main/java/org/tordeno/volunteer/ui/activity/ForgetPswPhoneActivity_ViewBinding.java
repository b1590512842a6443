/*
 * Connects ForgetPswPhoneActivity to its layout: the constructor fills five view fields of the
 * activity and gives two more views, found only by numeric id, listeners that pass the tapped view
 * to onViewClicked(View). unbind clears those fields and listeners, and target stays non-null only
 * between construction and the first unbind.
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
 * Binds ForgetPswPhoneActivity's views and click handlers, and releases them in unbind.
 */
public class ForgetPswPhoneActivity_ViewBinding implements Unbinder {
  private ForgetPswPhoneActivity target;

  /**
   * Both view fields are held just so unbind can remove the listeners set on them.
   */
  private View view2131755252;

  private View view2131755242;

  @UiThread
  public ForgetPswPhoneActivity_ViewBinding(ForgetPswPhoneActivity target) {
    // Looks up views from the window's decor view, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPswPhoneActivity_ViewBinding(final ForgetPswPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Field order is free because each lookup is independent, and any missing or mistyped view
    // throws before the listeners are attached.
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    target.mElInputSmsCode = Utils.findRequiredViewAsType(source, R.id.el_input_sms_code, "field 'mElInputSmsCode'", EditLayout.class);
    target.mBvResend = Utils.findRequiredViewAsType(source, R.id.bv_resend, "field 'mBvResend'", TextView.class);
    view = Utils.findRequiredView(source, 2131755252, "method 'onViewClicked'");
    view2131755252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shares the handler with the view above; onViewClicked receives the view and must branch on
    // its id.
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
    ForgetPswPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mBtnCommit = null;
    target.mElInputSmsCode = null;
    target.mBvResend = null;

    view2131755252.setOnClickListener(null);
    view2131755252 = null;
    view2131755242.setOnClickListener(null);
    view2131755242 = null;
  }
}
