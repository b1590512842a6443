/*
 * Looks up the rv_zyh_home RecyclerView for the fragment's field, and unbind later sets that field
 * back to null.
 */
package org.tordeno.volunteer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordeno.R;

public class FPBKFragment_ViewBinding implements Unbinder {
  private FPBKFragment target;

  @UiThread
  public FPBKFragment_ViewBinding(FPBKFragment target, View source) {
    this.target = target;

    // If the view is absent or has another type, binding fails at once instead of leaving the
    // field null.
    target.mRvZyhHome = Utils.findRequiredViewAsType(source, R.id.rv_zyh_home, "field 'mRvZyhHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FPBKFragment target = this.target;
    // Guards against a repeated unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvZyhHome = null;
  }
}
