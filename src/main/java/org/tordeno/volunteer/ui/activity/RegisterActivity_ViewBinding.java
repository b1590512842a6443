/*
 * Connects RegisterActivity's five EditLayout input rows, its submit button, back icon and title
 * to fields on the activity. Clicks on submit and back go to a shared onViewClicked(View). The
 * constructor fails with IllegalStateException on any missing or mistyped view. unbind nulls all
 * eight fields and then removes the two listeners through the views kept here. unbind can run only
 * once.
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
 * Binds RegisterActivity's views and click handlers, and releases them in unbind.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View btnCommitView;

  private View ivBackView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Looks up views under the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The five input rows must be EditLayout instances in the layout, or castView throws and names
    // the field.
    target.mElPhone = Utils.findRequiredViewAsType(source, R.id.el_phone, "field 'mElPhone'", EditLayout.class);
    target.mElInputSmsCode = Utils.findRequiredViewAsType(source, R.id.el_input_sms_code, "field 'mElInputSmsCode'", EditLayout.class);
    target.mElPsw1 = Utils.findRequiredViewAsType(source, R.id.el_psw1, "field 'mElPsw1'", EditLayout.class);
    target.mElPsw2 = Utils.findRequiredViewAsType(source, R.id.el_psw2, "field 'mElPsw2'", EditLayout.class);
    target.mElNikename = Utils.findRequiredViewAsType(source, R.id.el_nikename, "field 'mElNikename'", EditLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Submit and back both reach onViewClicked(View), and the activity tells them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Repeating unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mElPhone = null;
    target.mElInputSmsCode = null;
    target.mElPsw1 = null;
    target.mElPsw2 = null;
    target.mElNikename = null;
    target.mBtnCommit = null;
    target.mIvBack = null;
    target.mTvTitle = null;

    // The kept views are needed here because mBtnCommit and mIvBack have just been nulled.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
