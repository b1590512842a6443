/*
 * Connects MineActiveActivity to its layout: the back image is stored and wired to the activity's
 * no-argument onViewClicked(), and the title, a TabLayout and a ViewPager are stored in fields
 * without listeners. unbind nulls those four fields and the one listener, once per binding.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordeno.R;

/**
 * Binds MineActiveActivity's views and click handler, and releases them in unbind.
 */
public class MineActiveActivity_ViewBinding implements Unbinder {
  private MineActiveActivity target;

  private View ivBackView;

  @UiThread
  public MineActiveActivity_ViewBinding(MineActiveActivity target) {
    // Uses the window's decor view as lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActiveActivity_ViewBinding(final MineActiveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so this handler cannot tell where the tap came from; only the back
        // image reaches it.
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Each lookup throws with the named field if the id is absent or the class does not match.
    target.mIdActiveTablayout = Utils.findRequiredViewAsType(source, R.id.id_active_tablayout, "field 'mIdActiveTablayout'", TabLayout.class);
    target.mIdActiveViewpager = Utils.findRequiredViewAsType(source, R.id.id_active_viewpager, "field 'mIdActiveViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIdActiveTablayout = null;
    target.mIdActiveViewpager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
