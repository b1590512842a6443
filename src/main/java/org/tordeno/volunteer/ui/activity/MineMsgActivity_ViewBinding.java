/*
 * Connects MineMsgActivity to its layout. The constructor stores twelve views in the activity's
 * fields and gives ten views click listeners that all forward the tapped view to one
 * onViewClicked(View): the back image, six text views, the ll_isdelet layout, the iv_is_delet view
 * and one view found only by numeric id. The title, the TabLayout and the ViewPager get no
 * listener. unbind clears every field and listener set here. The target field is non-null only
 * until then, so a second call throws.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordeno.R;

/**
 * Binds MineMsgActivity's views and click handlers, and releases them in unbind.
 */
public class MineMsgActivity_ViewBinding implements Unbinder {
  private MineMsgActivity target;

  /**
   * These ten fields copy the clickable views so unbind can still detach listeners after it nulls
   * the activity's own fields.
   */
  private View ivBackView;

  private View tvAllView;

  private View tvCheckView;

  private View tvDeletView;

  private View tvActiveView;

  private View tvIscancelView;

  private View tvOtherView;

  private View llIsdeletView;

  private View ivIsDeletView;

  /**
   * The only clickable view with no activity field; it is reachable solely through this copy.
   */
  private View view2131755371;

  @UiThread
  public MineMsgActivity_ViewBinding(MineMsgActivity target) {
    // Looks under the window's decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMsgActivity_ViewBinding(final MineMsgActivity target, View source) {
    this.target = target;

    View view;
    // Each field-plus-click view is looked up once: the same View goes through castView into the
    // field and also gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The six text views from tv_all to tv_other share one handler; onViewClicked receives the
    // tapped view and has to branch on its id.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    tvAllView = view;
    // Debounced: further taps are dropped until a task posted to the main thread runs, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'onViewClicked'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delet, "field 'mTvDelet' and method 'onViewClicked'");
    target.mTvDelet = Utils.castView(view, R.id.tv_delet, "field 'mTvDelet'", TextView.class);
    tvDeletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_active, "field 'mTvActive' and method 'onViewClicked'");
    target.mTvActive = Utils.castView(view, R.id.tv_active, "field 'mTvActive'", TextView.class);
    tvActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_iscancel, "field 'mTvIscancel' and method 'onViewClicked'");
    target.mTvIscancel = Utils.castView(view, R.id.tv_iscancel, "field 'mTvIscancel'", TextView.class);
    tvIscancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'mTvOther' and method 'onViewClicked'");
    target.mTvOther = Utils.castView(view, R.id.tv_other, "field 'mTvOther'", TextView.class);
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_isdelet, "field 'mLlIsdelet' and method 'onViewClicked'");
    target.mLlIsdelet = Utils.castView(view, R.id.ll_isdelet, "field 'mLlIsdelet'", LinearLayout.class);
    llIsdeletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_is_delet, "field 'mIvIsDelet' and method 'onViewClicked'");
    // Cast to TextView, so the view under iv_is_delet must be a TextView or a subclass, or
    // castView throws.
    target.mIvIsDelet = Utils.castView(view, R.id.iv_is_delet, "field 'mIvIsDelet'", TextView.class);
    ivIsDeletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored only; no listener is set on either of these two views.
    target.mIdMsgTablayout = Utils.findRequiredViewAsType(source, R.id.id_msg_tablayout, "field 'mIdMsgTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // Found by numeric id rather than an R.id name, and given the same handler as the views above.
    view = Utils.findRequiredView(source, 2131755371, "method 'onViewClicked'");
    view2131755371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a repeated unbind fails at the check above rather than
    // dereferencing nulled view copies.
    this.target = null;

    // All twelve fields set in the constructor are nulled, so the activity must not touch them
    // after unbind.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvAll = null;
    target.mTvCheck = null;
    target.mTvDelet = null;
    target.mTvActive = null;
    target.mTvIscancel = null;
    target.mTvOther = null;
    target.mLlIsdelet = null;
    target.mIvIsDelet = null;
    target.mIdMsgTablayout = null;
    target.mViewPager = null;

    // Listeners come off in binding order through this class's copies, since the activity's fields
    // are already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    tvDeletView.setOnClickListener(null);
    tvDeletView = null;
    tvActiveView.setOnClickListener(null);
    tvActiveView = null;
    tvIscancelView.setOnClickListener(null);
    tvIscancelView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    llIsdeletView.setOnClickListener(null);
    llIsdeletView = null;
    ivIsDeletView.setOnClickListener(null);
    ivIsDeletView = null;
    view2131755371.setOnClickListener(null);
    view2131755371 = null;
  }
}
