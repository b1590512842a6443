/*
 * Binds an activity's back image, whose taps go to onViewClicked(), and its close image, which
 * gets a field but no handler. unbind clears both fields and detaches the back image's listener. A
 * missing id or a view of the wrong class makes binding throw.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordeno.R;

/**
 * Binds AgreeProRegister's views and click handler, and releases them in unbind.
 */
public class AgreeProRegister_ViewBinding implements Unbinder {
  private AgreeProRegister target;

  private View ivBackView;

  @UiThread
  public AgreeProRegister_ViewBinding(AgreeProRegister target) {
    // Searches the activity's whole decor view, so it only finds the views once the content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreeProRegister_ViewBinding(final AgreeProRegister target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreeProRegister target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mClose = null;

    // Removing the listener ends the click handler's hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
