/*
 * Finds the TabLayout and ViewPager in source by id and stores them in MineMsgFragment2's
 * mTablayout and mViewpager fields; unbind nulls both fields and this binding's target.
 */
package org.tordeno.volunteer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordeno.R;

/**
 * Binds tablayout and viewpager into MineMsgFragment2 and clears them on unbind.
 */
public class MineMsgFragment2_ViewBinding implements Unbinder {
  private MineMsgFragment2 target;

  @UiThread
  public MineMsgFragment2_ViewBinding(MineMsgFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or the view is of another class, so
    // the layout must hold both.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMsgFragment2 target = this.target;
    // Throws on a second unbind, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewpager = null;
  }
}
