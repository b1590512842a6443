/*
 * Connects ReportActivity's fields to fifteen views of its report form, including the title bar,
 * two checkboxes, the text input, the upload row, the commit button and a list. It also attaches
 * debounced click handlers to seven views that are found only by numeric id. All handlers call one
 * onViewClicked(View). The constructor throws on the first missing or mistyped view. unbind nulls
 * the fields and then detaches the seven listeners through the views kept here. It can run only
 * once.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordeno.R;

/**
 * Binds ReportActivity's views and click handlers, and releases them in unbind.
 */
public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * These seven views are found only by numeric id and are held so unbind can detach their
   * listeners. This class assigns none of them to a target field.
   */
  private View view2131755477;

  private View view2131755478;

  private View view2131755479;

  private View view2131755471;

  private View view2131755472;

  private View view2131755242;

  private View view2131755252;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // The fields from here to mRecycler are bound by type only. This class attaches click handling
    // only to the numeric-id views that follow.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // mCheckBoxSm and mCheckBoxNm must be CheckBox views. Otherwise castView throws
    // IllegalStateException naming the field.
    target.mCheckBoxSm = Utils.findRequiredViewAsType(source, R.id.checkBox_sm, "field 'mCheckBoxSm'", CheckBox.class);
    target.mTvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'mTvRealname'", TextView.class);
    target.mCheckBoxNm = Utils.findRequiredViewAsType(source, R.id.checkBox_nm, "field 'mCheckBoxNm'", CheckBox.class);
    target.mRlRealname = Utils.findRequiredViewAsType(source, R.id.rl_realname, "field 'mRlRealname'", LinearLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mIvUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'mIvUpdate'", ImageView.class);
    target.mTvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'mTvUp'", TextView.class);
    target.mRlUpdateFile = Utils.findRequiredViewAsType(source, R.id.rl_update_file, "field 'mRlUpdateFile'", RelativeLayout.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    target.mTvUpPhotoState = Utils.findRequiredViewAsType(source, R.id.tvUpPhotoState, "field 'mTvUpPhotoState'", TextView.class);
    // mRecycler is checked as a RecyclerView. No adapter or listener is set on it here.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // The description mentions only the method, so a missing id is reported as the click handler's
    // view, not as a field.
    view = Utils.findRequiredView(source, 2131755477, "method 'onViewClicked'");
    view2131755477 = view;
    // After a click, the debouncing listener ignores clicks on every debounced view until a task
    // it posts has run on the main thread, so a quick double tap counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven handlers pass the clicked view to the same onViewClicked, which must pick the
        // action from that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755478, "method 'onViewClicked'");
    view2131755478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755479, "method 'onViewClicked'");
    view2131755479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755471, "method 'onViewClicked'");
    view2131755471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755472, "method 'onViewClicked'");
    view2131755472 = view;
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
    view = Utils.findRequiredView(source, 2131755252, "method 'onViewClicked'");
    view2131755252 = view;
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
    ReportActivity target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's fields read as null, so any later code that touches them
    // must check first.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlTitle = null;
    target.mTvName = null;
    target.mCheckBoxSm = null;
    target.mTvRealname = null;
    target.mCheckBoxNm = null;
    target.mRlRealname = null;
    target.mEtContent = null;
    target.mIvUpdate = null;
    target.mTvUp = null;
    target.mRlUpdateFile = null;
    target.mBtnCommit = null;
    target.mTvUpPhotoState = null;
    target.mRecycler = null;

    // Each numeric-id view can be reached only through these fields. This is the one place where
    // its listener, and with it the listener's hold on the activity, is removed.
    view2131755477.setOnClickListener(null);
    view2131755477 = null;
    view2131755478.setOnClickListener(null);
    view2131755478 = null;
    view2131755479.setOnClickListener(null);
    view2131755479 = null;
    view2131755471.setOnClickListener(null);
    view2131755471 = null;
    view2131755472.setOnClickListener(null);
    view2131755472 = null;
    view2131755242.setOnClickListener(null);
    view2131755242 = null;
    view2131755252.setOnClickListener(null);
    view2131755252 = null;
  }
}
