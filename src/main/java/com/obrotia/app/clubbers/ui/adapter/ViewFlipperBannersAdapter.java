package com.obrotia.app.clubbers.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrotia.app.clubbers.ui.view.FlipperItemView;

public class ViewFlipperBannersAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;

	private String[] objects;
	private int mResource;
	private boolean isLocal;
	/**
	 * Only takes effect together with isLocal. Both flags stay false with the three-argument
	 * constructor, so paths then pass through unchanged.
	 */
	private boolean isTownDetails;

	public ViewFlipperBannersAdapter(Context context, int resource, String[] objects) {
		mContext = context;
		mResource = resource;
		this.objects = objects;
		mInflater = LayoutInflater.from(context);
	}

	public ViewFlipperBannersAdapter(Context context, int resource, String[] objects, boolean isLocal, boolean isTownDetails) {
		mContext = context;
		mResource = resource;
		this.objects = objects;
		this.isLocal = isLocal;
		this.isTownDetails = isTownDetails;
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FlipperItemView itemView;
		
		if (convertView == null) {
			// Inflated without a parent, so layout params declared on the layout root are not
			// applied.
			itemView = (FlipperItemView) mInflater.inflate(mResource, null);
		}
		else {
			itemView = (FlipperItemView) convertView;
		}
		
		String path = (String) getItem(position);
		
		// Null or empty paths skip binding, so a reused view keeps its previous image.
		if (!TextUtils.isEmpty(path)) {
			StringBuilder imageUri = new StringBuilder();
			if (isLocal && isTownDetails)
				imageUri.append("assets://town/");
			else if (isLocal)
				imageUri.append("assets://images/");
			imageUri.append(path);
			itemView.bindData(imageUri);
		}
		
		return itemView;
	}
	
	@Override
	public int getCount() {
		// Throws NullPointerException if the array given to the constructor was null.
		return objects.length;
	}

	@Override
	public Object getItem(int position) {
		return objects[position];
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}
	
}
