/*
 * RecyclerView decoration that reserves room below every child and paints a divider drawable into
 * it. getItemOffsets adds the drawable's intrinsic height under each row. onDraw then paints the
 * drawable across the list's padded width, just below each child that is currently attached. The
 * drawable comes from the theme's listDivider attribute or from a given drawable resource.
 */
package com.obrotia.app.clubbers.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider under each row of a vertical list. The lists here are all vertical
 * (LinearLayoutManager.VERTICAL), so the orientation is not read.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;

    /**
     * Uses the theme's list divider.
     */
    public DividerItemDecoration(Context context, int orientation) {
        // The TypedArray must be recycled after reading. Index 0 refers to the single entry in
        // ATTRS.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The divider spans the padded width; for example, width 1080 with 16 padding on each side
        // draws from x 16 to x 1064.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // Only the children currently attached are drawn, not every adapter item.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Follows the row while it moves in animations
            final int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            // The drawn height equals the offset reserved in getItemOffsets, so the divider fills
            // exactly the gap left under the row.
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Room for the divider under each row
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }
}
