/*
 * Adapter over a fixed String array: the count and items come straight from the array. Each cell
 * is the given layout with the string set on its tv_feature TextView.
 */
package com.obrotia.app.clubbers.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrotia.app.clubbers.R;

/**
 * One grid cell per feature, each showing the feature's text.
 */
public class FeaturesAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	private String[] objects;
	private int mResource;

	public FeaturesAdapter(Context context, String[] objects, int resource) {
		this.objects = objects;
		mResource = resource;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;

		// A recycled view is reused as is and only its text is replaced, so the layout resource
		// must contain R.id.tv_feature.
		if (itemView == null) {
			itemView = mInflater.inflate(mResource, parent, false);
		}

		((TextView) itemView.findViewById(R.id.tv_feature)).setText(objects[position]);

		return itemView;
	}

	@Override
	public int getCount() {
		return objects.length;
	}

	@Override
	public Object getItem(int position) {
		return objects[position];
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids.
		return position;
	}

}
