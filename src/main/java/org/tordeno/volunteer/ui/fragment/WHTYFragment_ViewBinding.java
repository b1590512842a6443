/*
 * Finds the RecyclerView with id rv_zyh_home under the root view and stores it in
 * WHTYFragment.mRvZyhHome, then clears that field and drops the target when unbind is called.
 */
package org.tordeno.volunteer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordeno.R;

/**
 * Binds rv_zyh_home into WHTYFragment.mRvZyhHome and clears it on unbind.
 */
public class WHTYFragment_ViewBinding implements Unbinder {
  private WHTYFragment target;

  @UiThread
  public WHTYFragment_ViewBinding(WHTYFragment target, View source) {
    this.target = target;

    target.mRvZyhHome = Utils.findRequiredViewAsType(source, R.id.rv_zyh_home, "field 'mRvZyhHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WHTYFragment target = this.target;
    // target is nulled before the field is cleared, so a second unbind throws here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvZyhHome = null;
  }
}
