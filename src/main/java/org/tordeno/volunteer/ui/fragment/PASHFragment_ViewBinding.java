package org.tordeno.volunteer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordeno.R;

/**
 * Links PASHFragment's mRvZyhHome to the view rv_zyh_home when the fragment is bound, and clears
 * it again on unbind. ButterKnife.bind in PASHFragment.initView uses this class.
 */
public class PASHFragment_ViewBinding implements Unbinder {
  private PASHFragment target;

  @UiThread
  public PASHFragment_ViewBinding(PASHFragment target, View source) {
    this.target = target;

    // The view is looked up under rv_zyh_home as a RecyclerView. findRequiredViewAsType throws if
    // it is missing, and the quoted text names the field in that error.
    target.mRvZyhHome = Utils.findRequiredViewAsType(source, R.id.rv_zyh_home, "field 'mRvZyhHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PASHFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvZyhHome = null;
  }
}
