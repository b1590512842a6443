/*
 * Binds an activity's views to its fields. Taps on the back image and on the commit button go to
 * onViewClicked(View), and focus changes on the email field go to OnFocusChange. The title bar,
 * SMS code input and title text get fields only. unbind empties all six fields and removes all
 * three listeners, and throws if called a second time.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordeno.R;
import org.tordeno.common.ui.EditLayout;

/**
 * Binds BindEmaildetailActivity's views and click handlers and focus handler, and releases them in unbind.
 */
public class BindEmaildetailActivity_ViewBinding implements Unbinder {
  private BindEmaildetailActivity target;

  private View ivBackView;

  private View btnCommitView;

  /**
   * Holds the email field for unbind, which clears its focus listener rather than a click
   * listener.
   */
  private View etEmailView;

  @UiThread
  public BindEmaildetailActivity_ViewBinding(BindEmaildetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindEmaildetailActivity_ViewBinding(final BindEmaildetailActivity target, View source) {
    this.target = target;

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
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_email, "field 'mEtEmail' and method 'OnFocusChange'");
    target.mEtEmail = Utils.castView(view, R.id.et_email, "field 'mEtEmail'", EditLayout.class);
    etEmailView = view;
    // A plain listener, not debounced, so every focus change reaches the handler.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // The has-focus flag p1 is not passed on, so gaining focus and losing it reach
        // OnFocusChange in the same way.
        target.OnFocusChange(p0);
      }
    });
    // Like rl_title above, these two views get fields without any listener.
    target.mElInputSmsCode = Utils.findRequiredViewAsType(source, R.id.el_input_sms_code, "field 'mElInputSmsCode'", EditLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindEmaildetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mBtnCommit = null;
    target.mRlTitle = null;
    target.mEtEmail = null;
    target.mElInputSmsCode = null;
    target.mTvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    // This must match the kind of listener set during binding. Clearing a click listener here
    // would leave the focus listener, and with it the activity, still attached to the view.
    etEmailView.setOnFocusChangeListener(null);
    etEmailView = null;
  }
}
