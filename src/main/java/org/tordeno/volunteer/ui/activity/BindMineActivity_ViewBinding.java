/*
 * Binds an activity's title bar, icons and texts. The back image and two row layouts, for email
 * and for phone, get click handlers that all call onViewClicked(View) with the tapped view.
 * Lookups run in order and throw at the first missing or mistyped view. unbind nulls all eleven
 * fields, detaches the three listeners, and throws if it has already run.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordeno.R;

/**
 * Binds BindMineActivity's views and click handlers, and releases them in unbind.
 */
public class BindMineActivity_ViewBinding implements Unbinder {
  private BindMineActivity target;

  private View ivBackView;

  /**
   * Each row layout is stored as a clickable view because the listener sits on the whole row, not
   * on its icon or text.
   */
  private View rlBindEmailView;

  private View rlBindPhoneView;

  @UiThread
  public BindMineActivity_ViewBinding(BindMineActivity target) {
    // Searches the whole decor view, so it works only once the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMineActivity_ViewBinding(final BindMineActivity target, View source) {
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
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    // The icons and texts inside the rows are bound as fields only. Taps on them go to the row's
    // listener unless they are clickable themselves.
    target.mIvEmail = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'mIvEmail'", ImageView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mIvActivity3 = Utils.findRequiredViewAsType(source, R.id.iv_activity3, "field 'mIvActivity3'", ImageView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_email, "field 'mRlBindEmail' and method 'onViewClicked'");
    target.mRlBindEmail = Utils.castView(view, R.id.rl_bind_email, "field 'mRlBindEmail'", RelativeLayout.class);
    rlBindEmailView = view;
    // All three views reach the same handler; only the view argument differs between them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvMore2 = Utils.findRequiredViewAsType(source, R.id.iv_more2, "field 'mIvMore2'", ImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'mRlBindPhone' and method 'onViewClicked'");
    target.mRlBindPhone = Utils.castView(view, R.id.rl_bind_phone, "field 'mRlBindPhone'", RelativeLayout.class);
    rlBindPhoneView = view;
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
    BindMineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second call fails fast at the check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlTitle = null;
    target.mIvEmail = null;
    target.mIvMore = null;
    target.mIvActivity3 = null;
    target.mTvEmail = null;
    target.mRlBindEmail = null;
    target.mIvMore2 = null;
    target.mTvPhone = null;
    target.mRlBindPhone = null;

    // The listeners are removed through the stored views, because the target's fields are already
    // null at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlBindEmailView.setOnClickListener(null);
    rlBindEmailView = null;
    rlBindPhoneView.setOnClickListener(null);
    rlBindPhoneView = null;
  }
}
