/*
 * Tracks selected adapter positions in a SparseBooleanArray. Only toggle tells the registered
 * listeners, in the order they were added; setSelected changes state silently.
 */
package com.obrotia.app.clubbers.base.view.recycler;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection state by adapter position. The base class keeps at most one position selected.
 */
public class Selector {

    public interface OnSelectorChangeListener {
        void onSelectorChanged();
    }

    protected SparseBooleanArray mSelected = new SparseBooleanArray();

    private List<OnSelectorChangeListener> mListeners = new ArrayList<OnSelectorChangeListener>();

    public void setSelected(int pos, boolean isChecked) {
        // Selecting a position clears any other one.
        mSelected.clear();
        // Because the array is cleared first, unselecting also clears everything. With 3 selected,
        // toggle(5) leaves only 5, and toggling 5 again leaves none.
        mSelected.put(pos, isChecked);
    }

    public boolean isSelected(int pos) {
        // Positions never set read as false.
        return mSelected.get(pos);
    }

    /**
     * Flips the position's state and notifies the listeners.
     */
    public void toggle(int pos) {
        setSelected(pos, !isSelected(pos));
        for (OnSelectorChangeListener listener : mListeners) {
            listener.onSelectorChanged();
        }
    }

    public void addOnSelectorChangeListener(OnSelectorChangeListener listener) {
        mListeners.add(listener);
    }
}
