/*
 * Fills an activity's view fields from its layout and sends taps on the back image to
 * onViewClicked(); unbind undoes this. Each lookup throws if its id is missing from the layout or
 * the view has the wrong class, so the layout must contain every id used here.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordeno.R;

/**
 * Binds AboutMeActivity's views and click handler, and releases them in unbind.
 */
public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  /**
   * Kept so unbind can detach the click listener. That listener captures target and would
   * otherwise keep the activity reachable from the view.
   */
  private View ivBackView;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvJj = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'mTvJj'", TextView.class);
    target.mTvJjDetail = Utils.findRequiredViewAsType(source, R.id.tv_jj_detail, "field 'mTvJjDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeActivity target = this.target;
    // Because target is nulled first, a second unbind fails at this check instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvJj = null;
    target.mTvJjDetail = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
