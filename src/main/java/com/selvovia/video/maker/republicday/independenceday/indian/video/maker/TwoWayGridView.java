package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of picked photos (ImageSelectionActivity) and of saved frames (PhotoGalleryActivity),
 * declared in their layouts and filled through setAdapter.
 */
public class TwoWayGridView extends GridView {

	public TwoWayGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
