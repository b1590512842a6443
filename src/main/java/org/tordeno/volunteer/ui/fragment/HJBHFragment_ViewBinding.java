/*
 * Fills the fragment's RecyclerView field from the inflated view by id, and empties it when
 * unbound.
 */
package org.tordeno.volunteer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordeno.R;

public class HJBHFragment_ViewBinding implements Unbinder {
  private HJBHFragment target;

  @UiThread
  public HJBHFragment_ViewBinding(HJBHFragment target, View source) {
    this.target = target;

    // Throws when rv_zyh_home is missing or is not a RecyclerView, so a layout change breaks
    // binding early.
    target.mRvZyhHome = Utils.findRequiredViewAsType(source, R.id.rv_zyh_home, "field 'mRvZyhHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HJBHFragment target = this.target;
    // Only the first unbind succeeds; target is null after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvZyhHome = null;
  }
}
