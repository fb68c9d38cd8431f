/*
 * Adapts a list of items for RecyclerView. An optional header sits at position 0 and an optional
 * footer at the last position. Holders are created by reflection through the holder class's
 * one-argument View constructor, and each is given the adapter's click listener. Subclasses supply
 * item views and may supply header and footer views and per-item view types. With a header
 * present, every adapter position maps to the item index one lower.
 */
package com.obrotia.app.clubbers.base.view.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public abstract class ClickableAdapter<Item, VH extends ClickableHolder<Item>> extends RecyclerView.Adapter<VH> {
    /**
     * Reserved view types 0 to 2. TYPE_MAX exposes the largest of them.
     */
    static final int TYPE_HEADER = 0;
    static final int TYPE_FOOTER = 1;
    static final int TYPE_ITEM = 2;

    public static final int TYPE_MAX = TYPE_ITEM;

    private OnItemRecyclerViewClickListener onItemClickListener;

    private List<Item> items;
    /**
     * getConstructor finds only public constructors, so this class needs a public constructor that
     * takes a View.
     */
    private Class<VH> vhClass;
    private boolean hasHeader;
    private boolean hasFooter;

    public ClickableAdapter(Class<VH> clazz, List<Item> arrays, boolean hasHeader, boolean hasFooter, OnItemRecyclerViewClickListener listener) {
        this.vhClass = clazz;
        this.onItemClickListener = listener;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        setItems(arrays);
    }

    public ClickableAdapter(Class<VH> clazz, List<Item> arrays, boolean hasHeader, boolean hasFooter) {
        this(clazz, arrays, hasHeader, hasFooter, null);
    }

    public ClickableAdapter(Class<VH> clazz, List<Item> arrays) {
        this(clazz, arrays, false, false);
    }

    public ClickableAdapter(Class<VH> clazz) {
        this(clazz, null);
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            Constructor<VH> ctor = vhClass.getConstructor(View.class);
            View vItem = null;
            if (viewType == TYPE_HEADER) {
                vItem = getHeaderView(LayoutInflater.from(parent.getContext()), parent);
            } else if (viewType == TYPE_FOOTER) {
                vItem = getFooterView(LayoutInflater.from(parent.getContext()), parent);
            } else {
                vItem = getItemView(LayoutInflater.from(parent.getContext()), parent, viewType);
            }
            // If getHeaderView or getFooterView returns its default null, the ViewHolder
            // constructor rejects it. That surfaces as an InvocationTargetException and then as
            // the IllegalStateException below.
            VH holder = ctor.newInstance(vItem);
            // The listener is captured at creation. A later setOnItemClickListener reaches only
            // holders created afterwards.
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
        // RecyclerView cannot take a null holder, so a failed construction stops here by name.
        throw new IllegalStateException("Cannot create a " + vhClass.getName() + " holder");
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int count = getItemCount();
        // Header and footer holders get no data.
        if ((hasHeader && position == 0) || (hasFooter && position == count - 1)) {
            return;
        } else {
            // With a header, position 3 binds item 2.
            holder.bindData(getItem(position - (hasHeader ? 1 : 0)));
        }
    }

    @Override
    public final int getItemViewType(int position) {
        int count = getItemCount();
        // With a header, a footer and 5 items, the count is 7. Position 0 is the header, 6 is the
        // footer, and positions 1 to 5 ask for base types 0 to 4.
        return hasHeader && position == 0 ? TYPE_HEADER : hasFooter && position == count - 1 ? TYPE_FOOTER : getBaseItemViewType(position - (!hasHeader ? 0 : 1));
    }

    /**
     * Positions here are item indices, already shifted past the header.
     */
    public int getBaseItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Items is never null, because setItems replaces null with an empty list.
        int count = items.size();

        if (hasHeader) {
            count++;
        }

        if (hasFooter) {
            count++;
        }

        return count;
    }

    public abstract View getItemView(LayoutInflater inflater, ViewGroup parent, int viewType);

    public View getHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    public View getFooterView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    /**
     * Returns the stored list itself. Changing it needs a notify call to refresh the view.
     */
    public List<Item> getItems() {
        return items;
    }

    public Item getItem(int index) {
        return items.get(index);
    }

    public void setOnItemClickListener(OnItemRecyclerViewClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list by reference and triggers a full refresh.
     */
    public void setItems(List<Item> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<Item>();
        }
        notifyDataSetChanged();
    }

    public boolean hasFooter() {
        return hasFooter;
    }

    public boolean hasHeader() {
        return hasHeader;
    }
}
