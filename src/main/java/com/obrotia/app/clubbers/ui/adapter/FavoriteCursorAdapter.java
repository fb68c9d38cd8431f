/*
 * Lists favorites read from a Cursor through CursorClickableAdapter, using the shared base item
 * layout. Each row gets a fixed height from listItemHeight and a square image at 80% of it. The
 * height must be set before rows are created, and it affects only rows created later.
 */
package com.obrotia.app.clubbers.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.view.recycler.CursorClickableAdapter;
import com.obrotia.app.clubbers.base.view.recycler.OnItemRecyclerViewClickListener;
import com.obrotia.app.clubbers.ui.adapter.viewholder.FavoriteViewHolder;
import com.obrotia.app.clubbers.ui.model.FavoriteData;

public class FavoriteCursorAdapter extends CursorClickableAdapter<FavoriteData, FavoriteViewHolder>{
    /**
     * Row height in pixels. It stays 0 until setListItemHeight is called, which would leave rows
     * with no height and the image at 0x0.
     */
    private int listItemHeight;
    public FavoriteCursorAdapter(Context context, Class dataClass, Class viewHolderClass, Cursor cursor) {
        super(context, dataClass, viewHolderClass, cursor);
    }

    public FavoriteCursorAdapter(Context context, Class dataClass, Class viewHolderClass, Cursor cursor, OnItemRecyclerViewClickListener listener) {
        super(context, dataClass, viewHolderClass, cursor, listener);
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        // This simply calls the base bind. Favorites add nothing of their own per row.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public View getItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_base_item, parent, false);
        // The row's height is pinned to listItemHeight while its width matches the parent.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, listItemHeight);
        view.setLayoutParams(params);
        // The image side is 80% of the row height, truncated: 200 gives 160, and 99 gives 79.2,
        // stored as 79.
        int imageDimentions = (int) (listItemHeight/10.0f * 8.0f);
        // The image's layout params are changed in place rather than replaced, so the layout's
        // margins survive. This relies on the parent providing MarginLayoutParams.
        ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams) view.findViewById(R.id.every_thing_image_view).getLayoutParams();
        imageParams.width = imageDimentions;
        imageParams.height = imageDimentions;
        return view;
    }

    public void setListItemHeight(int listItemHeight) {
        this.listItemHeight = listItemHeight;
    }
}
