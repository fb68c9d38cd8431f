/*
 * Stores each position's flag without touching any other position.
 */
package com.obrotia.app.clubbers.base.view.recycler;

public class MultiSelector extends Selector {
    @Override
    public void setSelected(int pos, boolean isChecked) {
        mSelected.put(pos, isChecked);
    }
}
