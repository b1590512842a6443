/*
 * Sets the fragment's RecyclerView field from the view with id rv_zyh_home, and unbind resets it
 * to null.
 */
package org.tordeno.volunteer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordeno.R;

public class JLZCFragment_ViewBinding implements Unbinder {
  private JLZCFragment target;

  @UiThread
  public JLZCFragment_ViewBinding(JLZCFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a RecyclerView, so binding fails early.
    target.mRvZyhHome = Utils.findRequiredViewAsType(source, R.id.rv_zyh_home, "field 'mRvZyhHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JLZCFragment target = this.target;
    // Detects a second unbind, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvZyhHome = null;
  }
}
