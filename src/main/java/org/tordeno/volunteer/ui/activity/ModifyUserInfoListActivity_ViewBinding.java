/*
 * Wires ModifyUserInfoListActivity to its layout. The constructor finds each id under the source
 * view and stores it in the matching activity field. The back icon and the four menu rows also get
 * a click listener that forwards to onViewClicked, while the decorative icons and the title only
 * get a field. unbind may run at most once; it clears every bound field of the activity and
 * removes the five listeners.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordeno.R;

public class ModifyUserInfoListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ModifyUserInfoListActivity target;

  /**
   * Each clickable view is kept here so that unbind can still reach it to remove its listener
   * after the activity's fields have been cleared.
   */
  private View ivBackView;
  private View rlUserInfoView;
  private View rlOrgView;
  private View rlBindView;
  private View rlUpdatePswView;

  @UiThread
  public ModifyUserInfoListActivity_ViewBinding(ModifyUserInfoListActivity target) {
    // Lookups start at the window's decor view, so any id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserInfoListActivity_ViewBinding(final ModifyUserInfoListActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw with the field named in the
    // message, so the layout and the bound fields must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // All five listeners call the same handler, which tells them apart by view id. Debouncing
    // ignores repeat taps in quick succession, so a fast double tap does not open the same screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Bound as a plain field so that initView can hide it.
    target.mIvSerach = Utils.findRequiredViewAsType(source, R.id.iv_serach, "field 'mIvSerach'", ImageView.class);
    target.mIvActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'mIvActivity'", ImageView.class);
    target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'mImageView1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'mRlUserInfo' and method 'onViewClicked'");
    target.mRlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'mRlUserInfo'", RelativeLayout.class);
    rlUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvActivity2 = Utils.findRequiredViewAsType(source, R.id.iv_activity2, "field 'mIvActivity2'", ImageView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_org, "field 'mRlOrg' and method 'onViewClicked'");
    target.mRlOrg = Utils.castView(view, R.id.rl_org, "field 'mRlOrg'", RelativeLayout.class);
    rlOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvActivity3 = Utils.findRequiredViewAsType(source, R.id.iv_activity3, "field 'mIvActivity3'", ImageView.class);
    target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'mImageView3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind, "field 'mRlBind' and method 'onViewClicked'");
    target.mRlBind = Utils.castView(view, R.id.rl_bind, "field 'mRlBind'", RelativeLayout.class);
    rlBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the surrounding row rl_update_psw handles clicks; this icon is bound as a field only.
    target.mIvUpdatePsw = Utils.findRequiredViewAsType(source, R.id.iv_update_psw, "field 'mIvUpdatePsw'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_update_psw, "field 'mRlUpdatePsw' and method 'onViewClicked'");
    target.mRlUpdatePsw = Utils.castView(view, R.id.rl_update_psw, "field 'mRlUpdatePsw'", RelativeLayout.class);
    rlUpdatePswView = view;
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
    ModifyUserInfoListActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field of the activity is null, so any later use of these views from
    // the activity fails.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSerach = null;
    target.mIvActivity = null;
    target.mImageView1 = null;
    target.mRlUserInfo = null;
    target.mIvActivity2 = null;
    target.mImageView2 = null;
    target.mRlOrg = null;
    target.mIvActivity3 = null;
    target.mImageView3 = null;
    target.mRlBind = null;
    target.mIvUpdatePsw = null;
    target.mRlUpdatePsw = null;

    // Listeners are removed through the views saved here, because the activity fields that also
    // pointed at them were nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    rlOrgView.setOnClickListener(null);
    rlOrgView = null;
    rlBindView.setOnClickListener(null);
    rlBindView = null;
    rlUpdatePswView.setOnClickListener(null);
    rlUpdatePswView = null;
  }
}
