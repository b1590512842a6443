/*
 * Finds the RecyclerView and SmartRefreshLayout in source by id and stores them in
 * MineActiveFragment1's recyclerView and mSmartRefreshView fields; unbind nulls both fields and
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
 * Binds recyclerView and smartRefreshView into MineActiveFragment1 and clears them on unbind.
 */
public class MineActiveFragment1_ViewBinding implements Unbinder {
  private MineActiveFragment1 target;

  @UiThread
  public MineActiveFragment1_ViewBinding(MineActiveFragment1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or the view is of another class, so
    // the layout must hold both.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.smartRefreshView, "field 'mSmartRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActiveFragment1 target = this.target;
    // Throws on a second unbind, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSmartRefreshView = null;
  }
}
