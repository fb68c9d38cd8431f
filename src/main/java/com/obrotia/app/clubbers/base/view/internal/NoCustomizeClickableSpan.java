/*
 * Base for clickable tag spans: subclasses supply onClick and can read the Tag and position passed
 * at construction.
 */
package com.obrotia.app.clubbers.base.view.internal;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable span carrying its Tag and custom tag position. It leaves the text look to TagSpan,
 * without the default link colour and underline.
 */
public abstract class NoCustomizeClickableSpan extends ClickableSpan {
    private final Tag mTag;
    private final int mPosition;

    public NoCustomizeClickableSpan(Tag tag, int position) {
        mTag = tag;
        mPosition = position;
    }

    public Tag getTag() {
        return mTag;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Left empty because ClickableSpan's own version sets the link colour and underline; with it
     * empty, the paint keeps what TagSpan set.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
    }
}
