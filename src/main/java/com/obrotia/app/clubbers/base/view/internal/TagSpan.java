/*
 * Applies one tag's style to text. Size and typeface go through apply from both the measure and
 * draw passes, so line layout and drawing agree. Colour, underline and background are set only
 * when drawing.
 */
package com.obrotia.app.clubbers.base.view.internal;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Applies a Tag's style. Values equal to Tag.NOT_SET_INTEGER, and false flags, leave the text as
 * it is.
 */
public class TagSpan extends MetricAffectingSpan {
    private final int mSize;
    private final int mColor;
    private final boolean mBold;
    private final boolean mItalic;
    private final boolean mUnderline;
    private final int mBackground;

    /**
     * @param size text size in px
     */
    public TagSpan(int size, int color, boolean bold, boolean italic, boolean underline, int background) {
        mSize = size;
        mColor = color;
        mBold = bold;
        mItalic = italic;
        mUnderline = underline;
        mBackground = background;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        apply(tp);
        if (mColor != Tag.NOT_SET_INTEGER) {
            tp.setColor(mColor);
        }
        if (mUnderline) {
            tp.setUnderlineText(true);
        }
        if (mBackground != Tag.NOT_SET_INTEGER) {
            tp.bgColor = mBackground;
        }
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        apply(tp);
    }

    private void apply(TextPaint tp) {
        if (mSize != Tag.NOT_SET_INTEGER) {
            tp.setTextSize(mSize);
        }
        if (mBold || mItalic) {
            // Adds the styles to the current typeface; what the font lacks is faked.
            Typeface old = tp.getTypeface();
            // Keeps the typeface's current style and adds the requested bits: an italic font asked
            // for bold gives BOLD|ITALIC.
            int style = (old == null ? Typeface.NORMAL : old.getStyle())
                    | (mBold ? Typeface.BOLD : 0) | (mItalic ? Typeface.ITALIC : 0);
            Typeface typeface = old == null ? Typeface.defaultFromStyle(style) : Typeface.create(old, style);
            // Bits the resulting typeface cannot supply are simulated. If BOLD|ITALIC is asked and
            // the font only has BOLD, fake is ITALIC and the text is skewed by -0.25.
            int fake = style & ~typeface.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                tp.setFakeBoldText(true);
            }
            if ((fake & Typeface.ITALIC) != 0) {
                tp.setTextSkewX(-0.25f);
            }
            tp.setTypeface(typeface);
        }
    }
}
