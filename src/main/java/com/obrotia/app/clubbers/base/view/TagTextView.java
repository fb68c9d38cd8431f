/*
 * Turns a format string into styled, clickable text. TagParser splits the format into tags. Normal
 * tags are appended as plain text. Custom tags are wrapped in a click span and a style span. A
 * click reports the tag and its index among the custom tags to the listener. LinkMovementMethod is
 * installed so touches reach the click spans.
 */
package com.obrotia.app.clubbers.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.view.internal.NoCustomizeClickableSpan;
import com.obrotia.app.clubbers.base.view.internal.Tag;
import com.obrotia.app.clubbers.base.view.internal.TagParser;
import com.obrotia.app.clubbers.base.view.internal.TagSpan;

import java.util.List;

public class TagTextView extends TextView {
    /**
     * May be null, in which case tag clicks are ignored.
     */
    private OnTagClickListener mTagClickListener;

    public interface OnTagClickListener {
        void onTagClick(View view, Tag tag, int position);
    }

    //text format
    private String format;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagTextView, defStyleAttr, 0);
            format = a.getString(R.styleable.TagTextView_tagFormat);
            a.recycle();
        }

        // init
        setTextTag(format);
        // Without LinkMovementMethod, ClickableSpan.onClick is not called for touches on the text.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setTextTag(String format) {
        this.format = format;

        List<Tag> tags = TagParser.parse(format, getResources().getDisplayMetrics());
        if (tags == null) {
            setText(null);
        } else {
            SpannableStringBuilder result = new SpannableStringBuilder();
            // Counts only custom tags. For tags [normal, custom, normal, custom], the two custom
            // tags get positions 0 and 1.
            int position = 0;
            for (int i = 0, size = tags.size(); i < size; i++) {
                Tag tag = tags.get(i);
                if (!tag.isCustomTag()) {
                    result.append(tag.getText());
                } else {
                    Spannable spannable = new SpannableString(tag.getText());
                    spannable.setSpan(
                            new NoCustomizeClickableSpan(tag, position) {
                                @Override
                                public void onClick(View widget) {
                                    // The listener field is read at click time, so a listener set
                                    // after setTextTag still receives clicks.
                                    if (mTagClickListener != null) {
                                        mTagClickListener.onTagClick(widget, getTag(), getPosition());
                                    }
                                }
                            },
                            0, spannable.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    // Passes the tag's style values through unchanged. Values that were never set
                    // arrive as Tag.NOT_SET_INTEGER.
                    spannable.setSpan(
                            new TagSpan(
                                    tag.getSize(),
                                    tag.getColor(),
                                    tag.isBold(),
                                    tag.isItalic(),
                                    tag.isUnderline(),
                                    tag.getBackground()
                            ),
                            0,
                            spannable.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    result.append(spannable);
                    position++;
                }
            }
            setText(result);
        }
    }

    public void setTagClickListener(OnTagClickListener mTagClickListener) {
        this.mTagClickListener = mTagClickListener;
    }
}
