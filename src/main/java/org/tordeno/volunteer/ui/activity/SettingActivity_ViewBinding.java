/*
 * Binds nine text and image fields of SettingActivity and attaches a click handler to nine further
 * views. Each of those views calls onViewClicked with the clicked view, so the activity must
 * branch on that view. The nine listener views are found by literal numeric ids rather than R.id
 * constants, so they only match while the layout's ids keep these exact values. Each listener view
 * is kept in its own field so unbind can detach it. unbind clears the fields first, then the
 * listeners, and throws if called twice.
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
 * Binds SettingActivity's views and click handlers, and releases them in unbind.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Held only to detach its listener in unbind. Every viewNNN field below follows this pattern,
   * its name repeating the numeric id it was found by.
   */
  private View view2131755252;

  private View view2131755254;

  private View view2131755505;

  private View view2131755500;

  private View view2131755502;

  private View view2131755503;

  private View view2131755504;

  private View view2131755507;

  private View view2131755508;

  /**
   * Binds against the decor view, so it must be called after the content view is set; otherwise
   * the required lookups throw.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each listener view in turn; only the per-id fields keep the references.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvModifyPsw = Utils.findRequiredViewAsType(source, R.id.tv_modify_psw, "field 'mTvModifyPsw'", TextView.class);
    target.mTvCleanCacheNum = Utils.findRequiredViewAsType(source, R.id.tv_cleanCacheNum, "field 'mTvCleanCacheNum'", TextView.class);
    target.mTvCleancache = Utils.findRequiredViewAsType(source, R.id.tv_cleancache, "field 'mTvCleancache'", TextView.class);
    target.mTvAboutMe = Utils.findRequiredViewAsType(source, R.id.tv_aboutMe, "field 'mTvAboutMe'", TextView.class);
    target.mTvYjfk = Utils.findRequiredViewAsType(source, R.id.tv_yjfk, "field 'mTvYjfk'", TextView.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
    target.mTvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    // No activity field receives this view; it is looked up only for its listener. A missing id
    // raises an error naming onViewClicked.
    view = Utils.findRequiredView(source, 2131755252, "method 'onViewClicked'");
    view2131755252 = view;
    // The listener forwards the clicked view p0 rather than a fixed value, so a single
    // onViewClicked in the activity serves all nine views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755254, "method 'onViewClicked'");
    view2131755254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids are not in ascending order. Lookups simply follow the order listed, and the first
    // missing one stops the constructor before the remaining listeners are attached.
    view = Utils.findRequiredView(source, 2131755505, "method 'onViewClicked'");
    view2131755505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755500, "method 'onViewClicked'");
    view2131755500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755502, "method 'onViewClicked'");
    view2131755502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755503, "method 'onViewClicked'");
    view2131755503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755504, "method 'onViewClicked'");
    view2131755504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755507, "method 'onViewClicked'");
    view2131755507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755508, "method 'onViewClicked'");
    view2131755508 = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvModifyPsw = null;
    target.mTvCleanCacheNum = null;
    target.mTvCleancache = null;
    target.mTvAboutMe = null;
    target.mTvYjfk = null;
    target.mTvQq = null;
    target.mTvLogout = null;

    // A null listener drops the anonymous listener that captures the activity, so these views stop
    // keeping the activity reachable through it.
    view2131755252.setOnClickListener(null);
    view2131755252 = null;
    view2131755254.setOnClickListener(null);
    view2131755254 = null;
    view2131755505.setOnClickListener(null);
    view2131755505 = null;
    view2131755500.setOnClickListener(null);
    view2131755500 = null;
    view2131755502.setOnClickListener(null);
    view2131755502 = null;
    view2131755503.setOnClickListener(null);
    view2131755503 = null;
    view2131755504.setOnClickListener(null);
    view2131755504 = null;
    view2131755507.setOnClickListener(null);
    view2131755507 = null;
    view2131755508.setOnClickListener(null);
    view2131755508 = null;
  }
}
