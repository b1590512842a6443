/*
 * Feedback form: ButterKnife binds five category checkboxes, a text field and a submit button, and
 * one click handler makes the checkboxes behave as a single-choice group. Checking a box clears
 * the other four and stores its code in `type`. The submit button only shows a notice toast. The
 * HTTP callbacks and lifecycle overrides just defer to `BaseActivity`.
 */
package org.tordeno.volunteer.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;

public class SuggestionsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.checkBox_s)
    CheckBox checkBox_s;
    @BindView(R.id.checkBox_t)
    CheckBox checkBox_t;
    @BindView(R.id.checkBox_j)
    CheckBox checkBox_j;
    @BindView(R.id.checkBox_h)
    CheckBox checkBox_h;
    @BindView(R.id.checkBox_q)
    CheckBox checkBox_q;
    @BindView(R.id.editText_content)
    EditText mEditTextContent;
    @BindView(R.id.button_submit)
    Button mButtonSubmit;
    /**
     * Code of the last box checked on: s→"1", j→"2", t→"3", h→"4", q→"5". It is null until a box
     * is checked, and unchecking a box leaves the previous code in place.
     */
    private String type;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_suggestions;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setPageTitle("意见反馈");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
    }

    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * `editText_content` and `layout_content` are routed here but have no case, so taps on them do
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.checkBox_s, R.id.checkBox_t, R.id.checkBox_j, R.id.checkBox_h, R.id.checkBox_q,
            R.id.editText_content, R.id.button_submit, R.id.layout_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.checkBox_s:
                // The state is read after the tap has toggled it, so only a tap that turns the box
                // on clears the others. Example: with t checked, tapping s checks s, unchecks t
                // and sets `type` to "1". `setChecked` raises no click, so clearing boxes does not
                // re-enter this handler.
                if (checkBox_s.isChecked() == true) {
                    checkBox_j.setChecked(false);
                    checkBox_t.setChecked(false);
                    checkBox_h.setChecked(false);
                    checkBox_q.setChecked(false);
                    type = "1";
                }
                break;
            case R.id.checkBox_j:
                if (checkBox_j.isChecked() == true) {
                    checkBox_s.setChecked(false);
                    checkBox_t.setChecked(false);
                    checkBox_h.setChecked(false);
                    checkBox_q.setChecked(false);
                    type = "2";
                }
                break;
            case R.id.checkBox_t:
                if (checkBox_t.isChecked() == true) {
                    checkBox_s.setChecked(false);
                    checkBox_j.setChecked(false);
                    checkBox_h.setChecked(false);
                    checkBox_q.setChecked(false);
                    type = "3";
                }
                break;
            case R.id.checkBox_h:
                if (checkBox_h.isChecked() == true) {
                    checkBox_s.setChecked(false);
                    checkBox_t.setChecked(false);
                    checkBox_j.setChecked(false);
                    checkBox_q.setChecked(false);
                    type = "4";
                }
                break;
            case R.id.checkBox_q:
                if (checkBox_q.isChecked() == true) {
                    checkBox_s.setChecked(false);
                    checkBox_t.setChecked(false);
                    checkBox_h.setChecked(false);
                    checkBox_j.setChecked(false);
                    type = "5";
                }
                break;
            case R.id.button_submit:
                // Submit ends with this toast whichever category or text was entered.
                showToast("下个版本开放哦，可在工作日联系客服。");
                break;
        }
    }
}
