/*
 * Binds an activity's title bar, its SMS-code, phone and image-code inputs, its commit and change
 * buttons, a seek bar and a swipe captcha view to its fields. It also attaches debounced click
 * handlers to five views that are looked up by number rather than by a named id. None of those
 * five views gets a field; each one forwards its taps to onViewClicked(View). unbind nulls the
 * thirteen fields, detaches all five listeners, and throws if called twice.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vondear.rxtools.view.swipecaptcha.RxSwipeCaptcha;

import org.tordeno.R;
import org.tordeno.common.ui.EditLayout;

/**
 * Binds BindPhoneActivity's views and click handlers, and releases them in unbind.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Each stored view is named after the numeric id it was found by, and is kept only so unbind can
   * remove its listener.
   */
  private View view2131755252;

  private View view2131755249;

  private View view2131755241;

  private View view2131755242;

  private View view2131755247;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches the activity's whole decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Here the back image is bound only as a field; no listener is attached to it.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mElInputSmsCode = Utils.findRequiredViewAsType(source, R.id.el_input_sms_code, "field 'mElInputSmsCode'", EditLayout.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'mEtPhoneNum'", EditLayout.class);
    target.mEtIvCode = Utils.findRequiredViewAsType(source, R.id.et_iv_code, "field 'mEtIvCode'", EditLayout.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mTvResend = Utils.findRequiredViewAsType(source, R.id.tv_resend, "field 'mTvResend'", TextView.class);
    // The seek bar and the captcha view are bound as fields only, with no listener set here.
    target.mDragBar = Utils.findRequiredViewAsType(source, R.id.dragBar, "field 'mDragBar'", SeekBar.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mBtnChange = Utils.findRequiredViewAsType(source, R.id.btnChange, "field 'mBtnChange'", Button.class);
    target.mSwipeCaptchaView = Utils.findRequiredViewAsType(source, R.id.swipeCaptchaView, "field 'mSwipeCaptchaView'", RxSwipeCaptcha.class);
    // Lookup by raw number. If the layout has no view with this id, binding throws and none of the
    // later views gets bound.
    view = Utils.findRequiredView(source, 2131755252, "method 'onViewClicked'");
    view2131755252 = view;
    // All five listeners forward to the same onViewClicked(View); the view passed in is what tells
    // the taps apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755249, "method 'onViewClicked'");
    view2131755249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755241, "method 'onViewClicked'");
    view2131755241 = view;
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
    view = Utils.findRequiredView(source, 2131755247, "method 'onViewClicked'");
    view2131755247 = view;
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
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws at the check instead of running twice.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlTitle = null;
    target.mElInputSmsCode = null;
    target.mEtPhoneNum = null;
    target.mEtIvCode = null;
    target.mBtnCommit = null;
    target.mLl = null;
    target.mTvResend = null;
    target.mDragBar = null;
    target.mIvCode = null;
    target.mBtnChange = null;
    target.mSwipeCaptchaView = null;

    // The numbered views are not among the nulled fields, so within this method these stored
    // references are the only way to detach their listeners, which hold the activity.
    view2131755252.setOnClickListener(null);
    view2131755252 = null;
    view2131755249.setOnClickListener(null);
    view2131755249 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;
    view2131755242.setOnClickListener(null);
    view2131755242 = null;
    view2131755247.setOnClickListener(null);
    view2131755247 = null;
  }
}
