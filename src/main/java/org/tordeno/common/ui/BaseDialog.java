/*
 * Provides a dialog base that stops an outside touch from cancelling, sets the window's width or
 * height as a share of the screen, and shows toasts that swallow their own exceptions.
 */
package org.tordeno.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import org.tordeno.common.util.ScreenUtil;

/**
 * 公共Dialog父类
 */
public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the platform setup, so a subclass that overrides onCreate must call super to
        // keep outside touches from closing the dialog.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置对话框尺寸
     */
    protected void setScreenSize() {
        // Each sizing method reads the window's current attributes, changes one dimension and
        // writes them back, so the other settings stay as they were.
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // The width is four fifths of the screen width; for example, 1080 px gives 864. The
        // integer division drops any fraction.
        p.width = ScreenUtil.getScreenWidth(getContext()) * 4 / 5;
        getWindow().setAttributes(p);
    }

    /**
     * 设置对话框尺寸
     */
    protected void setScreenSize(float widthmulti) {
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // The cast drops any fraction; for example, 1080 px times 0.75f gives 810.
        p.width = (int) (ScreenUtil.getScreenWidth(getContext()) * widthmulti);
        getWindow().setAttributes(p);
    }

    /**
     * 设置对话框高度
     *
     * @param multi height multi
     */
    protected void setDialogHeight(float multi) {
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Only the height changes; for example, 1920 px times 0.5f gives 960.
        p.height = (int) (ScreenUtil.getScreenHeight(getContext()) * multi);
        getWindow().setAttributes(p);
    }

    public void showToast(String msg) {
        // Any exception from making or showing the toast is printed and dropped, so callers see no
        // failure.
        try {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload takes a string resource id rather than text.
     */
    public void showToast(int msg) {
        try {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToastLong(String msg) {
        try {
            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToastLong(int msg) {
        try {
            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
