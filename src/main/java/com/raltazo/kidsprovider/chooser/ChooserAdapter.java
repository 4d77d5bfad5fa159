/*
 * Supplies the two cells of the source chooser grid: position 0 shows the camera text and icon,
 * and position 1 shows the gallery text and icon. getCount fixes the grid at two cells, and
 * getView inflates each cell from the chooser_item layout and fills it by position. The positions
 * here must match the ones ChooserActivity tests, since the activity maps a tapped position
 * straight to its result.
 */
package com.raltazo.kidsprovider.chooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.utils.GeneralUtils;

public class ChooserAdapter extends BaseAdapter {

	private Context mContext;

	private static final int SOURCES_COUNT = 2;

	private static final int CAMERA_POSITION = 0;
	private static final int GALLERY_POSITION = 1;


	public ChooserAdapter(Context context) {
		this.mContext = context;
	}

	public int getCount() {
		return SOURCES_COUNT;
	}

	/**
	 * Returns null here and id 0 below for every position, so cells are told apart only by
	 * position, as the click listener in ChooserActivity does.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Text and icon are set only when a new view is inflated; a recycled convertView is
		// returned unchanged and keeps the contents it was first built with.
		if(itemView == null) {
			itemView = inflater.inflate(R.layout.chooser_item, null);
			TextView tvChooseText = (TextView) itemView.findViewById(R.id.tv_choosertext);
			ImageView ivChooseIcon = (ImageView) itemView.findViewById(R.id.iv_chooserphoto);

			if (position == CAMERA_POSITION) {
				tvChooseText.setText(mContext.getResources().getString(R.string.cameraSource));
				ivChooseIcon.setImageDrawable(GeneralUtils.getImageDrawable(mContext, R.drawable.camera_icon));
			} else if (position == GALLERY_POSITION) {
				tvChooseText.setText(mContext.getResources().getString(R.string.gallerySource));
				ivChooseIcon.setImageDrawable(GeneralUtils.getImageDrawable(mContext, R.drawable.gallery_icon));
			}
		}
		return itemView;
	}

}
