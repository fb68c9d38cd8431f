/*
 * Links a row's Checkable view to a shared Selector. Each holder registers itself with the
 * selector and refreshes its checked state on bind and on every selector change. A click first
 * reports to the listener, then toggles both the view and the selector, so the listener sees the
 * state before the toggle.
 */
package com.obrotia.app.clubbers.base.view.recycler;

import android.view.View;
import android.widget.Checkable;

public class SelectorHolder<T> extends ClickableHolder<T> implements Selector.OnSelectorChangeListener {
    private Selector selector;

    public SelectorHolder(View itemView, boolean isClickable, Selector selector) {
        super(itemView, isClickable);
        initSelector(selector);
    }

    public SelectorHolder(View itemView, Selector selector) {
        super(itemView);
        initSelector(selector);
    }

    private void initSelector(Selector selector) {
        this.selector = selector;
        // The holder stays registered for as long as the selector keeps it.
        selector.addOnSelectorChangeListener(this);
    }

    @Override
    public void bindData(T data) {
        super.bindData(data);
        setChecked(selector.isSelected(position()));
    }

    private void setChecked(boolean isChecked) {
        if (itemView instanceof Checkable) {
            ((Checkable) itemView).setChecked(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rows that are not Checkable report clicks but never toggle the selection.
        if (itemView instanceof Checkable) {
            ((Checkable) itemView).toggle();
            selector.toggle(position());
        }
    }

    @Override
    public void onSelectorChanged() {
        setChecked(selector.isSelected(position()));
    }
}
