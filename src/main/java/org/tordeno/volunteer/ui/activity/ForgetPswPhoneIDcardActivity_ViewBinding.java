/*
 * Connects ForgetPswPhoneIDcardActivity to its layout: four views go into the activity's fields,
 * and the back image and the tv_resend view get listeners that forward the tapped view to
 * onViewClicked(View). unbind nulls those four fields and removes both listeners, and it can run
 * only once per instance.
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
 * Binds ForgetPswPhoneIDcardActivity's views and click handlers, and releases them in unbind.
 */
public class ForgetPswPhoneIDcardActivity_ViewBinding implements Unbinder {
  private ForgetPswPhoneIDcardActivity target;

  private View ivBackView;

  /**
   * tv_resend is bound for clicks only; the activity receives no field for it.
   */
  private View tvResendView;

  @UiThread
  public ForgetPswPhoneIDcardActivity_ViewBinding(ForgetPswPhoneIDcardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPswPhoneIDcardActivity_ViewBinding(final ForgetPswPhoneIDcardActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both uses: findRequiredView fetches the view for the listener, and
    // castView checks it is an ImageView before storing it in mIvBack.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so repeated taps made before a task posted to the main thread runs reach the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mElInputSmsCode = Utils.findRequiredViewAsType(source, R.id.el_input_sms_code, "field 'mElInputSmsCode'", EditLayout.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_resend, "method 'onViewClicked'");
    tvResendView = view;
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
    ForgetPswPhoneIDcardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    // Only the fields set in the constructor are cleared; tv_resend had none.
    target.mIvBack = null;
    target.mElInputSmsCode = null;
    target.mBtnCommit = null;

    // Detaching the listeners releases the views' hold on the activity through the anonymous
    // classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvResendView.setOnClickListener(null);
    tvResendView = null;
  }
}
