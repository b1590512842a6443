/*
 * Connects HandSignActivity to its layout: the back image is stored in mIvBack and wired to the
 * activity's no-argument onViewClicked(), and a RecyclerView and a SmartRefreshLayout are stored
 * in two more fields. unbind nulls the three fields and removes the one listener, and it throws if
 * called again.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.tordeno.R;

/**
 * Binds HandSignActivity's views and click handler, and releases them in unbind.
 */
public class HandSignActivity_ViewBinding implements Unbinder {
  private HandSignActivity target;

  private View ivBackView;

  @UiThread
  public HandSignActivity_ViewBinding(HandSignActivity target) {
    // Finds views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandSignActivity_ViewBinding(final HandSignActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on; the back image is the only view routed here.
        target.onViewClicked();
      }
    });
    // A missing id or a view of another class throws IllegalStateException with the field named.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.smartRefreshView, "field 'mSmartRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRecyclerView = null;
    target.mSmartRefreshView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
