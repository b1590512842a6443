/*
 * Connects ModifyUserInfoActivity's fields to the views of its profile form and routes clicks on
 * ten of them to one onViewClicked(View). The ten include selector rows, the submit button, the
 * back icon and the phone and email rows. The constructor fetches and type-checks each view in
 * turn, and the first missing or mistyped view stops binding with IllegalStateException. The
 * clickable views are also kept in this class. unbind nulls every target field and then uses those
 * kept views to detach the listeners. It can run only once.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordeno.R;

/**
 * Binds ModifyUserInfoActivity's views and click handlers, and releases them in unbind.
 */
public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
  private ModifyUserInfoActivity target;

  /**
   * Ten clickable views are kept in these fields so unbind can detach their listeners after the
   * matching target fields have been nulled.
   */
  private View tvEducationView;

  private View tvRaceView;

  private View tvPoliticalView;

  private View tvEmployedView;

  private View tvJiguanView;

  private View btnComit2View;

  private View tvAreaView;

  private View ivBackView;

  private View llPhoneView;

  private View llEmailView;

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
    // Looks up views under the decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(final ModifyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // This view is checked only as a TextView, which an EditText also passes.
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", TextView.class);
    // For views that are both fields and click targets, findRequiredView fetches the view once and
    // castView then checks its class, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.tvEducation, "field 'mTvEducation' and method 'onViewClicked'");
    target.mTvEducation = Utils.castView(view, R.id.tvEducation, "field 'mTvEducation'", TextView.class);
    tvEducationView = view;
    // The debouncing listener ignores clicks on any debounced view until a task it posts after the
    // previous click has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler in this class forwards to the same onViewClicked, so the activity must use
        // the passed view to tell the ten targets apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRace, "field 'mTvRace' and method 'onViewClicked'");
    target.mTvRace = Utils.castView(view, R.id.tvRace, "field 'mTvRace'", TextView.class);
    tvRaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPolitical, "field 'mTvPolitical' and method 'onViewClicked'");
    target.mTvPolitical = Utils.castView(view, R.id.tvPolitical, "field 'mTvPolitical'", TextView.class);
    tvPoliticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEmployed, "field 'mTvEmployed' and method 'onViewClicked'");
    target.mTvEmployed = Utils.castView(view, R.id.tvEmployed, "field 'mTvEmployed'", TextView.class);
    tvEmployedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiguan, "field 'mTvJiguan' and method 'onViewClicked'");
    target.mTvJiguan = Utils.castView(view, R.id.tv_jiguan, "field 'mTvJiguan'", TextView.class);
    tvJiguanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvAreaDetail gets no listener here, unlike tvArea, which is bound further down.
    target.mTvAreaDetail = Utils.findRequiredViewAsType(source, R.id.tvAreaDetail, "field 'mTvAreaDetail'", TextView.class);
    // These fields are checked as EditText. A layout that puts a plain TextView under any of these
    // ids fails at bind time.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
    target.mEtStrongPoint = Utils.findRequiredViewAsType(source, R.id.etStrongPoint, "field 'mEtStrongPoint'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_comit2, "field 'mBtnComit2' and method 'onViewClicked'");
    target.mBtnComit2 = Utils.castView(view, R.id.btn_comit2, "field 'mBtnComit2'", Button.class);
    btnComit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTextView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'mTextView6'", TextView.class);
    target.mTextView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'mTextView7'", TextView.class);
    target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'mTvName2'", TextView.class);
    target.mTextView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'mTextView8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'mTvArea' and method 'onViewClicked'");
    target.mTvArea = Utils.castView(view, R.id.tvArea, "field 'mTvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mEdPhone is checked only as a TextView, and clicks for the phone row go to llPhone, which is
    // bound below.
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", TextView.class);
    target.mEdNikeName = Utils.findRequiredViewAsType(source, R.id.ed_nike_name, "field 'mEdNikeName'", EditText.class);
    // The back icon is both a field and a click target, so it goes through findRequiredView and
    // castView like the selector rows.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlOrgChild = Utils.findRequiredViewAsType(source, R.id.rl_org_child, "field 'mRlOrgChild'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    // The phone and email rows are LinearLayouts. setOnClickListener also marks a view clickable,
    // so taps on the rows reach the handler.
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone' and method 'onViewClicked'");
    target.mLlPhone = Utils.castView(view, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "field 'mLlEmail' and method 'onViewClicked'");
    target.mLlEmail = Utils.castView(view, R.id.ll_email, "field 'mLlEmail'", LinearLayout.class);
    llEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mReMark = Utils.findRequiredViewAsType(source, R.id.reMark, "field 'mReMark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUserInfoActivity target = this.target;
    // Throws if the binding was already released, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once nulled, these fields read as null in the activity, so code that runs after unbind must
    // not use them.
    target.mEtEmail = null;
    target.mTvEducation = null;
    target.mTvRace = null;
    target.mTvPolitical = null;
    target.mTvEmployed = null;
    target.mTvJiguan = null;
    target.mTvAreaDetail = null;
    target.mEtName = null;
    target.mEtStrongPoint = null;
    target.mBtnComit2 = null;
    target.mTvName = null;
    target.mTextView6 = null;
    target.mTextView7 = null;
    target.mTvName2 = null;
    target.mTextView8 = null;
    target.mTvArea = null;
    target.mEdPhone = null;
    target.mEdNikeName = null;
    target.mIvBack = null;
    target.mRlOrgChild = null;
    target.mTvTitle = null;
    target.mRlTitle = null;
    target.mLlPhone = null;
    target.mLlEmail = null;
    target.mReMark = null;

    // Listeners are removed only after the fields are nulled, which is why the views were kept in
    // this class's own fields.
    tvEducationView.setOnClickListener(null);
    tvEducationView = null;
    tvRaceView.setOnClickListener(null);
    tvRaceView = null;
    tvPoliticalView.setOnClickListener(null);
    tvPoliticalView = null;
    tvEmployedView.setOnClickListener(null);
    tvEmployedView = null;
    tvJiguanView.setOnClickListener(null);
    tvJiguanView = null;
    btnComit2View.setOnClickListener(null);
    btnComit2View = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llEmailView.setOnClickListener(null);
    llEmailView = null;
  }
}
