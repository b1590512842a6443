/*
 * Connects MissionTypeActivity's fields to the views in its layout and sends clicks on the back
 * and search icons to the activity's onViewClicked. The constructor looks up each view by id and
 * attaches debounced listeners. A missing id or a view of the wrong class fails at that point.
 * unbind later nulls the fields and detaches the listeners, and it may be called only once.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baiiu.filter.DropDownMenu;

import org.tordeno.R;

/**
 * Binds MissionTypeActivity's views and click handlers, and releases them in unbind.
 */
public class MissionTypeActivity_ViewBinding implements Unbinder {
  private MissionTypeActivity target;

  /**
   * The clickable views are kept here as well as in the target's fields because unbind nulls the
   * target's fields before it removes the listeners.
   */
  private View ivBackView;

  private View ivSerachView;

  @UiThread
  public MissionTypeActivity_ViewBinding(MissionTypeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissionTypeActivity_ViewBinding(final MissionTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Both icons share onViewClicked and pass in the clicked view, so the activity has to tell
    // them apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_serach, "field 'mIvSerach' and method 'onViewClicked'");
    target.mIvSerach = Utils.castView(view, R.id.iv_serach, "field 'mIvSerach'", ImageView.class);
    ivSerachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionTypeActivity target = this.target;
    // Clearing target first makes a second call to unbind fail here instead of working on fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSerach = null;
    target.mDropDownMenu = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSerachView.setOnClickListener(null);
    ivSerachView = null;
  }
}
