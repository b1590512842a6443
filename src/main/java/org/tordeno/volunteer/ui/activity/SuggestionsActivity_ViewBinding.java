/*
 * Binds SuggestionsActivity's title, back icon, content layout, five check boxes, text input and
 * submit button. It then registers nine views, found by literal numeric ids, to call onViewClicked
 * with the clicked view. The id 2131755252 is also used by SettingActivity's binding, so it must
 * exist in both screens' layouts. unbind nulls the ten fields, then detaches and forgets each of
 * the nine listener views, and throws IllegalStateException on a second call.
 */
package org.tordeno.volunteer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordeno.R;

/**
 * Binds SuggestionsActivity's views and click handlers, and releases them in unbind.
 */
public class SuggestionsActivity_ViewBinding implements Unbinder {
  private SuggestionsActivity target;

  /**
   * Each listener-view field is named after the numeric id it was found by and exists only so
   * unbind can detach its listener.
   */
  private View view2131755252;

  private View view2131755510;

  private View view2131755511;

  private View view2131755512;

  private View view2131755513;

  private View view2131755514;

  private View view2131755515;

  private View view2131755516;

  private View view2131755509;

  @UiThread
  public SuggestionsActivity_ViewBinding(SuggestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it; they keep calling back into
   * this activity until unbind removes them.
   */
  @UiThread
  public SuggestionsActivity_ViewBinding(final SuggestionsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    // Like every field here, each check box is required: if the layout lacks it, or it has another
    // class, construction stops with an error naming the field.
    target.checkBox_s = Utils.findRequiredViewAsType(source, R.id.checkBox_s, "field 'checkBox_s'", CheckBox.class);
    target.checkBox_t = Utils.findRequiredViewAsType(source, R.id.checkBox_t, "field 'checkBox_t'", CheckBox.class);
    target.checkBox_j = Utils.findRequiredViewAsType(source, R.id.checkBox_j, "field 'checkBox_j'", CheckBox.class);
    target.checkBox_h = Utils.findRequiredViewAsType(source, R.id.checkBox_h, "field 'checkBox_h'", CheckBox.class);
    target.checkBox_q = Utils.findRequiredViewAsType(source, R.id.checkBox_q, "field 'checkBox_q'", CheckBox.class);
    target.mEditTextContent = Utils.findRequiredViewAsType(source, R.id.editText_content, "field 'mEditTextContent'", EditText.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'mButtonSubmit'", Button.class);
    // This view is looked up only for its listener and is not stored in any activity field.
    view = Utils.findRequiredView(source, 2131755252, "method 'onViewClicked'");
    view2131755252 = view;
    // Each of the nine listeners passes p0, the clicked view, so the activity has to tell them
    // apart by that view. The debouncing base class drops a click that follows the previous one
    // too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755510, "method 'onViewClicked'");
    view2131755510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755511, "method 'onViewClicked'");
    view2131755511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755512, "method 'onViewClicked'");
    view2131755512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755513, "method 'onViewClicked'");
    view2131755513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755514, "method 'onViewClicked'");
    view2131755514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755515, "method 'onViewClicked'");
    view2131755515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131755516, "method 'onViewClicked'");
    view2131755516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 2131755509 is bound last although it is the lowest id. The order only decides which lookup
    // fails first when several ids are missing.
    view = Utils.findRequiredView(source, 2131755509, "method 'onViewClicked'");
    view2131755509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target check must come first: on a repeated call it throws before the code reaches the
   * view fields, which are already null and would otherwise fail on setOnClickListener.
   */
  @Override
  @CallSuper
  public void unbind() {
    SuggestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mLayoutContent = null;
    target.checkBox_s = null;
    target.checkBox_t = null;
    target.checkBox_j = null;
    target.checkBox_h = null;
    target.checkBox_q = null;
    target.mEditTextContent = null;
    target.mButtonSubmit = null;

    view2131755252.setOnClickListener(null);
    view2131755252 = null;
    view2131755510.setOnClickListener(null);
    view2131755510 = null;
    view2131755511.setOnClickListener(null);
    view2131755511 = null;
    view2131755512.setOnClickListener(null);
    view2131755512 = null;
    view2131755513.setOnClickListener(null);
    view2131755513 = null;
    view2131755514.setOnClickListener(null);
    view2131755514 = null;
    view2131755515.setOnClickListener(null);
    view2131755515 = null;
    view2131755516.setOnClickListener(null);
    view2131755516 = null;
    // Nulling each stored view lets it be freed with the layout even while this binding object is
    // still referenced.
    view2131755509.setOnClickListener(null);
    view2131755509 = null;
  }
}
