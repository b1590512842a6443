/*
 * Declares the setup steps a screen supplies: layout resource, views, listeners and data, plus
 * click handling from OnClickListener.
 */
package org.tordeno.common.base;

import android.view.View;

public interface IUIOperation extends View.OnClickListener {
    /**
     * 获取布局文件layoutID
     *
     * @return layoutID
     */
    int getLayoutRes();

    /**
     * 初始view
     */
    void initView();

    /**
     * 初始化监听器
     */
    void initListener();

    /**
     * 初始化布局内容
     */
    void initData();
}
