// Stand-in for the unserved AndroidPicker library (cn.addapp.pickers): look of the divider lines
// drawn between the picker's items.
package cn.addapp.pickers.common;

import android.graphics.Color;

public class LineConfig {
    private int color = 0xFF83CDE6;
    private int alpha = 220;
    private float ratio = 1f / 6f;

    public LineConfig() {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /** Share of the width left blank at each end of a line. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /** The line colour with the configured alpha. */
    public int getColor() {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public float getRatio() {
        return ratio;
    }
}
