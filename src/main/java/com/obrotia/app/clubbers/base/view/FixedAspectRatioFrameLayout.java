/*
 * Keeps a width-to-height ratio whenever at least one side is measured as EXACTLY. The other side
 * is derived from that ratio and forced to EXACTLY. With no exact side, FrameLayout measures
 * normally.
 */
package com.obrotia.app.clubbers.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FixedAspectRatioFrameLayout extends FrameLayout {
    /**
     * The ratio is width divided by height.
     */
    private float ratio = 1f;

    public FixedAspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY && View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // When both sides are exact, the height wins and the width is recomputed. A height of
            // 200 with ratio 1.5 gives width 300.
            if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
                super.onMeasure(View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(heightMeasureSpec) * ratio), View.MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                // A width of 300 with ratio 1.5 gives height 200. The cast truncates any fraction.
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(widthMeasureSpec) / ratio), View.MeasureSpec.EXACTLY));
            }
        }
    }

    public void setAspectRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }
}
