/*
 * Holds the data bound to one row. When the row is clickable, a click reports that data and the
 * adapter position to a listener. EditText rows also report when they gain focus. The view is
 * disabled during a click and re-enabled 500 ms later.
 */
package com.obrotia.app.clubbers.base.view.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

public class ClickableHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
    private T data;
    private OnItemRecyclerViewClickListener<T> mOnItemClickListener;

    public ClickableHolder(View itemView) {
        this(itemView, true);
    }

    /**
     * With isClickable false, no listeners are attached and the row never reports clicks.
     */
    public ClickableHolder(View itemView, boolean isClickable) {
        super(itemView);
        if (isClickable) {
            itemView.setOnClickListener(this);
            if (itemView instanceof EditText) {
                itemView.setOnFocusChangeListener(this);
            }
        }
    }

    public void bindData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /**
     * getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter's data is
     * changing.
     */
    public int position() {
        return getAdapterPosition();
    }

    public void setOnItemClickListener(OnItemRecyclerViewClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(final View v) {
        if (mOnItemClickListener != null) {
            try {
                // A disabled view receives no clicks, so repeated taps within the 500 ms window
                // are dropped.
                v.setEnabled(false);
                mOnItemClickListener.onItemRecyclerViewClick(v, data, position());
                v.requestFocus();
                v.postDelayed(new
                        Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Errors while re-enabling are ignored.
                                    v.setEnabled(true);
                                } catch (Exception c) {

                                }
                            }
                        }, 500);

            } catch (Exception c) {
                c.printStackTrace();
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus reports nothing; only gaining focus counts as a click.
        if (hasFocus) {
            onClick(v);
        }
    }
}
