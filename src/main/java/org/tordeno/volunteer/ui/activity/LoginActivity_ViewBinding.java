/*
 * Connects LoginActivity to its layout: the back image and the tv_rejister text view each go into
 * a field and forward taps to onViewClicked(View), while the title is stored without a listener.
 * unbind clears all three fields and both listeners.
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
 * Binds LoginActivity's views and click handlers, and releases them in unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivBackView;

  private View tvRejisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the content view must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup feeds both the field, after castView checks the class, and the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners hand over the tapped view, so onViewClicked must branch on its id to tell
        // back from register.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rejister, "field 'mTvRejister' and method 'onViewClicked'");
    target.mTvRejister = Utils.castView(view, R.id.tv_rejister, "field 'mTvRejister'", TextView.class);
    tvRejisterView = view;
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
    LoginActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRejister = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRejisterView.setOnClickListener(null);
    tvRejisterView = null;
  }
}
