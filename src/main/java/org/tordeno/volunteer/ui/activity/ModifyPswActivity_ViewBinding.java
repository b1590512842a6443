/*
 * Connects ModifyPswActivity's view fields and click handler to the inflated layout. The
 * constructor looks up each id under the source view, stores it in the matching activity field and
 * sends clicks on the back icon and the commit button to onViewClicked. unbind reverses this by
 * nulling the fields and detaching both listeners, and it may run only once.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordeno.R;

public class ModifyPswActivity_ViewBinding implements Unbinder {
  private ModifyPswActivity target;

  /**
   * These two views get listeners and are kept here so that unbind can detach them after the
   * activity's fields have been nulled.
   */
  private View ivBackView;
  private View btnCommitView;

  @UiThread
  public ModifyPswActivity_ViewBinding(ModifyPswActivity target) {
    // When only the activity is given, lookups start at its window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView throws on a wrong view type; the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a double tap
    // on commit does not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'mTvName1'", TextView.class);
    target.mEditTextPassword1 = Utils.findRequiredViewAsType(source, R.id.editText_password1, "field 'mEditTextPassword1'", EditText.class);
    target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'mTvName2'", TextView.class);
    target.mEditTextPassword2 = Utils.findRequiredViewAsType(source, R.id.editText_password2, "field 'mEditTextPassword2'", EditText.class);
    target.mTvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'mTvName3'", TextView.class);
    target.mEditTextPassword3 = Utils.findRequiredViewAsType(source, R.id.editText_password3, "field 'mEditTextPassword3'", EditText.class);
    target.mLayoutPwd = Utils.findRequiredViewAsType(source, R.id.layout_pwd, "field 'mLayoutPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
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
    ModifyPswActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvName1 = null;
    target.mEditTextPassword1 = null;
    target.mTvName2 = null;
    target.mEditTextPassword2 = null;
    target.mTvName3 = null;
    target.mEditTextPassword3 = null;
    target.mLayoutPwd = null;
    target.mBtnCommit = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity through
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
