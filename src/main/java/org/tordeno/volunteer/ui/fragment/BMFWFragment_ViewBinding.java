/*
 * Assigns the fragment's RecyclerView field from the view with id rv_zyh_home, and clears it again
 * on unbind.
 */
package org.tordeno.volunteer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordeno.R;

public class BMFWFragment_ViewBinding implements Unbinder {
  private BMFWFragment target;

  @UiThread
  public BMFWFragment_ViewBinding(BMFWFragment target, View source) {
    this.target = target;

    // Throws if the layout has no such id or the view is not a RecyclerView, so the layout and the
    // field type must match.
    target.mRvZyhHome = Utils.findRequiredViewAsType(source, R.id.rv_zyh_home, "field 'mRvZyhHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BMFWFragment target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvZyhHome = null;
  }
}
