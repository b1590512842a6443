/*
 * Binds the fragment's RecyclerView field to the view with id rv_zyh_home, and nulls it on unbind
 * so the fragment no longer references the view.
 */
package org.tordeno.volunteer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordeno.R;

public class HotMisstionFragment_ViewBinding implements Unbinder {
  private HotMisstionFragment target;

  @UiThread
  public HotMisstionFragment_ViewBinding(HotMisstionFragment target, View source) {
    this.target = target;

    // Fails at once if that id is absent or not a RecyclerView, so the layout and field must
    // match.
    target.mRvZyhHome = Utils.findRequiredViewAsType(source, R.id.rv_zyh_home, "field 'mRvZyhHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotMisstionFragment target = this.target;
    // Calling unbind twice throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvZyhHome = null;
  }
}
