/*
 * Finds the rv_zyh_home RecyclerView in the given view and stores it in the fragment's field;
 * unbind clears it again.
 */
package org.tordeno.volunteer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordeno.R;

public class HotWebFragment_ViewBinding implements Unbinder {
  private HotWebFragment target;

  @UiThread
  public HotWebFragment_ViewBinding(HotWebFragment target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes this throw rather than leave a null field.
    target.mRvZyhHome = Utils.findRequiredViewAsType(source, R.id.rv_zyh_home, "field 'mRvZyhHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotWebFragment target = this.target;
    // Repeated unbinding is rejected because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvZyhHome = null;
  }
}
