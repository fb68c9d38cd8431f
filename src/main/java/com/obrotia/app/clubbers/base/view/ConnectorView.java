/*
 * Draws a vertical connector: a ring centred in the view, optional lines to the top and bottom
 * edges, and optional centred text. The drawing is rendered once into a bitmap the size of the
 * view, and that bitmap is reused on every onDraw. The bitmap is dropped and rebuilt when the size
 * changes or when a setter changes the type, colour, line width or text. Both paints are static,
 * so they are shared by every instance; each rebuild reapplies this view's colour and stroke width
 * first. START leaves out the top line and END leaves out the bottom line.
 */
package com.obrotia.app.clubbers.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.obrotia.app.clubbers.R;

public final class ConnectorView extends View {
    /**
     * Shared by all instances. The static block sets its text alignment to CENTER, so the x passed
     * to drawText is the middle of the text. Its default FILL style makes drawCircle paint a solid
     * disc.
     */
    private static final Paint            iconPaint        = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Uses the CLEAR transfer mode, which sets the pixels it covers to transparent. Drawn over the
     * solid disc, it punches out the middle and leaves a ring lineWidth thick.
     */
    private static final Paint            clearPaint       = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final int              DEFAULT_COLOR    = Color.BLUE;
    private static final float            DEFAULT_LINE_WIDTH = 1f;

    private CharSequence text;
    private int          color       = DEFAULT_COLOR;
    private Type         type        = Type.NODE;
    private float     lineWidth;
    private Bitmap       cache;

    public ConnectorView(Context context) {
        this(context, null);
    }

    public ConnectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts the 1dp default to pixels and truncates it to a whole number. At density 2.0
        // this gives 2. The result is also the fallback for the XML attribute below.
        this.lineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LINE_WIDTH, getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConnectorView, defStyleAttr, 0);
            color = a.getColor(R.styleable.ConnectorView_connectorColor, DEFAULT_COLOR);
            text = a.getText(R.styleable.ConnectorView_connectorText);
            lineWidth = a.getDimensionPixelSize(R.styleable.ConnectorView_connectorLineWidth, (int) lineWidth);
            a.recycle();
        }
        iconPaint.setColor(color);
        iconPaint.setStrokeWidth(lineWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        // A bitmap cached at a different size cannot be reused. It is recycled to release its
        // pixels, and the next block redraws at the new size.
        if (cache != null && (cache.getWidth() != width || cache.getHeight() != height)) {
            cache.recycle();
            cache = null;
        }

        if (cache == null) {
            cache = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas temp = new Canvas(cache);

            // the paint is shared by all instances, so apply this view's values
            iconPaint.setColor(color);
            iconPaint.setStrokeWidth(lineWidth);

            float centerX = width / 2f;
            float centerY = height / 2f;
            // The radius is half the width, so the circle touches the left and right edges. For a
            // 40x100 view the ring spans y 30 to 70, the top line runs 0 to 30, the bottom line
            // runs 70 to 100, and the text size is 24.
            float radius = centerX;
            float textSize = radius * 1.2f;
            iconPaint.setTextSize(textSize);

            if (type != Type.START) {
                // draw line to top
                temp.drawLine(centerX, 0, centerX, centerY - radius, iconPaint);
            }

            // draw circle
            temp.drawCircle(centerX, centerY, radius, iconPaint);

            // clear inner circle
            temp.drawCircle(centerX, centerY, radius - lineWidth, clearPaint);

            if (type != Type.END) {
                // draw line to bottom
                temp.drawLine(centerX, centerY + radius, centerX, height, iconPaint);
            }

            if (!TextUtils.isEmpty(text)) {
                Rect bound = new Rect();
                iconPaint.getTextBounds(text.toString(), 0, text.length(), bound);
                // The baseline sits half the text's bound height below the centre, so the glyphs
                // look vertically centred. The division is integer division: a bound height of 17
                // shifts the baseline by 8.
                temp.drawText(text, 0, text.length(), centerX, centerY + bound.height() / 2, iconPaint);
            }
        }
        // Every frame after the first build only copies the cached bitmap.
        canvas.drawBitmap(cache, 0, 0, null);
    }

    /**
     * Each setter works the same way. A changed value drops the cache and invalidates, so the next
     * onDraw rebuilds the bitmap. An unchanged value skips the redraw.
     */
    public void setType(Type type) {
        if (type != this.type) {
            this.type = type;
            if (cache != null) {
                cache.recycle();
                cache = null;
            }
            invalidate();
        }
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        if (color != this.color) {
            this.color = color;
            if (cache != null) {
                cache.recycle();
                cache = null;
            }
            invalidate();
        }
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        if (lineWidth != this.lineWidth) {
            this.lineWidth = lineWidth;
            if (cache != null) {
                cache.recycle();
                cache = null;
            }
            invalidate();
        }
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        // The comparison is by reference, so an equal but distinct CharSequence still forces a
        // rebuild.
        if (text != this.text) {
            this.text = text;
            if (cache != null) {
                cache.recycle();
                cache = null;
            }
            invalidate();
        }
    }

    /**
     * Chooses which end lines are drawn. START has no line above the ring, END has none below it,
     * and NODE has both.
     */
    public enum Type {
        START, NODE, END,
    }

    static {
        iconPaint.setTextAlign(Paint.Align.CENTER);
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
}
