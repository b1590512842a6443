// Stand-in for the unserved SmartRefreshLayout 1.x library (com.scwang.smartrefresh): the 1.x
// BallPulseFooter, which is the served 2.x footer (refresh-footer-ball) under the old name.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends com.scwang.smart.refresh.footer.BallPulseFooter {

    public BallPulseFooter(Context context) {
        super(context);
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        super.setSpinnerStyle(style.style);
        return this;
    }
}
