/*
 * Connects ForgetPswSelectorActivity to its layout. Each of seven views, the back image and six
 * text views, is found once, cast into a field of the activity, and given a listener that passes
 * the tapped view to the shared onViewClicked(View), so the activity's handler tells the seven
 * apart by view id. unbind clears the seven fields and the seven listeners. The target field is
 * non-null only between the constructor and the first unbind, which is how a repeated unbind is
 * caught.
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

import org.tordeno.R;

/**
 * Binds ForgetPswSelectorActivity's views and click handlers, and releases them in unbind.
 */
public class ForgetPswSelectorActivity_ViewBinding implements Unbinder {
  private ForgetPswSelectorActivity target;

  /**
   * Each of these seven fields mirrors one of the activity's view fields and is kept so unbind can
   * still reach the view after the activity's field is cleared.
   */
  private View ivBackView;

  private View tvTitleView;

  private View tvNameView;

  private View tvSjdxView;

  private View tvMbyzView;

  private View tvYxyzView;

  private View tvSsyzView;

  @UiThread
  public ForgetPswSelectorActivity_ViewBinding(ForgetPswSelectorActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPswSelectorActivity_ViewBinding(final ForgetPswSelectorActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is missing or when
    // castView finds a view that is not the requested class.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title view is clickable here too, so onViewClicked can receive the title as well as the
    // option views.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups repeat the same pattern; adding an option means a new field here, a
    // cast, a listener and matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sjdx, "field 'mTvSjdx' and method 'onViewClicked'");
    target.mTvSjdx = Utils.castView(view, R.id.tv_sjdx, "field 'mTvSjdx'", TextView.class);
    tvSjdxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mbyz, "field 'mTvMbyz' and method 'onViewClicked'");
    target.mTvMbyz = Utils.castView(view, R.id.tv_mbyz, "field 'mTvMbyz'", TextView.class);
    tvMbyzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yxyz, "field 'mTvYxyz' and method 'onViewClicked'");
    target.mTvYxyz = Utils.castView(view, R.id.tv_yxyz, "field 'mTvYxyz'", TextView.class);
    tvYxyzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ssyz, "field 'mTvSsyz' and method 'onViewClicked'");
    target.mTvSsyz = Utils.castView(view, R.id.tv_ssyz, "field 'mTvSsyz'", TextView.class);
    tvSsyzView = view;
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
    ForgetPswSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second call throws at the check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvSjdx = null;
    target.mTvMbyz = null;
    target.mTvYxyz = null;
    target.mTvSsyz = null;

    // Uses this class's own view copies, since the activity's fields were nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvSjdxView.setOnClickListener(null);
    tvSjdxView = null;
    tvMbyzView.setOnClickListener(null);
    tvMbyzView = null;
    tvYxyzView.setOnClickListener(null);
    tvYxyzView = null;
    tvSsyzView.setOnClickListener(null);
    tvSsyzView = null;
  }
}
