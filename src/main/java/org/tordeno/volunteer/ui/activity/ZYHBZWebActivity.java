/*
 * Reuses ZYHWebActivity and only overwrites its title after the parent has set its own.
 */
package org.tordeno.volunteer.ui.activity;

/**
 * 志愿者证办理H5页面：同志愿惠页面，标题不同
 */
public class ZYHBZWebActivity extends ZYHWebActivity {

    @Override
    public void initView() {
        super.initView();
        mTvTitle.setText("志愿者证");
    }
}
