/*
 * RecyclerView adapter over a Cursor. The item count comes from the cursor; each bind moves the
 * cursor to the position, maps that row with the shared MicroOrm and hands the result to the
 * holder's bindData. Holders are created by reflection from vhClass around the view that
 * getItemView inflates, and each gets the constructor's click listener, which may be null.
 * swapCursor replaces the data and redraws every row.
 */
package com.obrotia.app.clubbers.base.view.recycler;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrotia.app.clubbers.base.common.MicroOrmFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Cursor twin of ClickableAdapter: each row is mapped to a dataClass item by MicroOrm and bound
 * to a holder built reflectively from vhClass.
 */
public abstract class CursorClickableAdapter<D, VH extends ClickableHolder<D>> extends RecyclerView.Adapter<VH> {
    protected Context mContext;

    /**
     * Handed to every holder as it is created; null when the four-argument constructor was used.
     */
    private OnItemRecyclerViewClickListener onItemClickListener;

    private Cursor mCursor;
    private Class<D> dataClass;
    private Class<VH> vhClass;

    public CursorClickableAdapter(Context context, Class<D> dataClass, Class<VH> vhClass, Cursor cursor, OnItemRecyclerViewClickListener listener) {
        this.mContext = context;
        this.dataClass = dataClass;
        this.vhClass = vhClass;
        this.mCursor = cursor;
        this.onItemClickListener = listener;
    }

    public CursorClickableAdapter(Context context, Class<D> dataClass, Class<VH> vhClass, Cursor cursor) {
        this(context, dataClass, vhClass, cursor, null);
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // VH must declare a public constructor taking a single View.
            Constructor<VH> ctor = vhClass.getConstructor(View.class);
            View vItem = getItemView(LayoutInflater.from(parent.getContext()), parent, viewType);
            VH holder = ctor.newInstance(vItem);
            holder.setOnItemClickListener(onItemClickListener);
            return holder;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bindData(getItem(position));
    }

    @Override
    public int getItemCount() {
        // A null cursor gives an empty list, so onBindViewHolder and getItem are not reached
        // without one.
        return mCursor == null ? 0 : mCursor.getCount();
    }

    public abstract View getItemView(LayoutInflater inflater, ViewGroup parent, int viewType);

    /**
     * Maps the row at position to a new dataClass item.
     */
    public D getItem(int position) {
        // The result of moveToPosition is not checked, so position must lie within
        // 0..getCount()-1. Each call builds a new object, so binding row 2 twice maps it twice.
        mCursor.moveToPosition(position);
        return MicroOrmFactory.orm().fromCursor(mCursor, dataClass);
    }

    /**
     * Swaps in a new cursor (null clears the list) and returns the old one without closing it.
     */
    public Cursor swapCursor(Cursor newCursor) {
        // The caller owns the returned cursor and must close it when it is no longer needed.
        Cursor oldCursor = mCursor;
        mCursor = newCursor;
        notifyDataSetChanged();
        return oldCursor;
    }
}
