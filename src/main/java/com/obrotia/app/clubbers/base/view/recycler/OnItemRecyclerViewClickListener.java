/*
 * Receives the clicked view, its bound data and its adapter position.
 */
package com.obrotia.app.clubbers.base.view.recycler;

import android.view.View;

public interface OnItemRecyclerViewClickListener<T> {
    void onItemRecyclerViewClick(View v, T data, int position);
}
