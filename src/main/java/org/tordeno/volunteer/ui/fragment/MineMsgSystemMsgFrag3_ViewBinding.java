/*
 * Finds the SmartRefreshLayout and RecyclerView in source by id and stores them in
 * MineMsgSystemMsgFrag3's mSmartRefreshView and mRecyclerView fields; unbind nulls both fields and
 * this binding's target.
 */
package org.tordeno.volunteer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.tordeno.R;

/**
 * Binds smartRefreshView and recyclerView into MineMsgSystemMsgFrag3 and clears them on unbind.
 */
public class MineMsgSystemMsgFrag3_ViewBinding implements Unbinder {
  private MineMsgSystemMsgFrag3 target;

  @UiThread
  public MineMsgSystemMsgFrag3_ViewBinding(MineMsgSystemMsgFrag3 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or the view is of another class, so
    // the layout must hold both.
    target.mSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.smartRefreshView, "field 'mSmartRefreshView'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMsgSystemMsgFrag3 target = this.target;
    // Throws on a second unbind, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshView = null;
    target.mRecyclerView = null;
  }
}
