/*
 * Builds a horizontal strip of filter thumbnails and reports which one the user picks. loadFilters
 * stores the bitmaps and names, clears old cells, inflates one cell per entry of
 * VideoMakerApp.video_filterName and hands each thumbnail to the Brighten helper. Each thumbnail's
 * view id is its position, and ItemClickListener reads that id back and passes it to the listener
 * set through setFilterListener. onDestroyView recycles the two bitmaps that loadFilters stored,
 * so it belongs after the strip is no longer drawn.
 */
package com.image.effect.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovia.video.maker.republicday.independenceday.indian.video.maker.VideoMakerApp;
import com.selvovia.video.maker.republicday.independenceday.indian.video.maker.R;

import java.util.ArrayList;

public class Gama extends HorizontalScrollView {
	private Context context;
	private ArrayList filterNames = null;

	private long createdTime = System.currentTimeMillis();

	private GestureDetector gestureDetector;

	private static final int MIN_VELOCITY = 300;
	private static final int MAX_VELOCITY = 2000;
	private static final int TOUCH_SLOP = 5;

	// Misc
	private int selectedIndex = 0;

	private Brighten brightener;

	private Bitmap previewBitmap;
	private Bitmap originalBitmap;

	public Gama(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public void setFilterListener(SubInterface1 listener) {
		this.listener = listener;
	}

	public Gama(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Gama(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private SubInterface1 listener;

	public interface SubInterface1 {
		void onFilterSelected(int index);
	}

	/**
	 * imageFilterName must hold at least as many entries as VideoMakerApp.video_filterName, since
	 * both are read at the same index. filterName may be shorter.
	 */
	public void loadFilters(Context context, Brighten brightening,
			Bitmap bitmap, final Bitmap originalPhoto, ArrayList<String> filterName,
			final Point outerPoint,
			final VideoMakerApp.ArrayFiltering[] imageFilterName) {
		this.context = context;
		this.brightener = brightening;
		this.previewBitmap = bitmap;
		this.filterNames = filterName;
		this.originalBitmap = originalPhoto;
		selectedIndex = 0;
		// Clears the earlier strip so that calling this again replaces the cells rather than
		// appending to them.
		removeAllViews();
		LinearLayout scrollLayout = new LinearLayout(getContext());
		LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		scrollLayout.setLayoutParams(layoutParams);
		scrollLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(scrollLayout);
		// Four cells fit across outerPoint.x, and each cell is 0.57 of its width tall. For
		// example, 1080 gives cells 270 wide and (int) 153.9 = 153 tall.
		int wantedWidth = outerPoint.x / 4;
		for (int i = 0; i <= VideoMakerApp.video_filterName.length - 1; i++) {
			RelativeLayout layout = (RelativeLayout) View.inflate(getContext(),
					R.layout.d001624, null);
			layout.setLayoutParams(new ViewGroup.LayoutParams(wantedWidth,
					(int) (wantedWidth * 0.57D)));
			TextView textView = (TextView) layout
					.findViewById(R.id.progressTextView);

			// An index past the end of filterName throws, and the catch then leaves the label
			// blank.
			try {
				textView.setText(filterName.get(i));
			} catch (Exception localException) {
				textView.setText("");
			}

			ImageButton thumb = (ImageButton) layout
					.findViewById(R.id.progressImageBtn);
			ProgressBar progress = (ProgressBar) layout
					.findViewById(R.id.progressBar9);
			// The cell's position is stored as its id, which is how ItemClickListener recovers the
			// index without a lookup.
			thumb.setId(i);
			thumb.setOnClickListener(new ItemClickListener());
			thumb.setImageBitmap(bitmap);
			// The thumbnail's tag is the filter entry that this cell previews.
			thumb.setTag(imageFilterName[i]);
			brightening.showPreview(imageFilterName[i], "", context, thumb, progress);
			scrollLayout.addView(layout);

		}
		selectedIndex = 0;
		// listener must be set through setFilterListener first. Every rebuild reports item 0 as
		// selected.
		listener.onFilterSelected(selectedIndex);
	}

	/*
	 * Releases the bitmaps and filter names held by this view.
	 */
	public void onDestroyView() {
		// These are the bitmaps passed into loadFilters, and the thumbnails were given the preview
		// one, so neither may be drawn after this runs.
		if (originalBitmap != null) {
			originalBitmap.recycle();
			originalBitmap = null;
		}

		if (previewBitmap != null) {
			previewBitmap.recycle();
			previewBitmap = null;
		}

		if (filterNames != null) {
			// Empties the caller's own list, since loadFilters stored that reference.
			filterNames.clear();
		}

		System.gc();
	}

	class ItemClickListener implements OnClickListener {
		@Override
		public void onClick(View view) {
			// The id set in loadFilters equals the cell's position in the strip.
			selectedIndex = view.getId();
			listener.onFilterSelected(selectedIndex);

		}
	}
}
