/*
 * Feeds a list with font preview rows: each getView call inflates a new row, loads the typeface
 * for that position from the app assets, applies it to the row's text view and then shows fixed
 * sample text in it. The row count is the length of the path array given to the two-argument
 * constructor.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontAdapter extends BaseAdapter {

	String[] fontPaths;
	View view;
	Context context = null;
	LayoutInflater inflater;
	Typeface typeface;
	TextView textView;

	public FontAdapter() {
		fontPaths = null;
	}

	public FontAdapter(Context _context, String[] _fontPaths) {
		this.context = _context;
		this.fontPaths = _fontPaths;
	}

	@Override
	public int getCount() {
		return fontPaths.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.d001246, parent, false);

		textView = (TextView) view.findViewById(R.id.textDialogItem);

		textView.setText(fontPaths[position]);

		// Typeface.createFromAsset reads the font file named by the asset path, so every path in
		// the array must exist under the app's assets.
		typeface = Typeface.createFromAsset(context.getAssets(),
				fontPaths[position]);
		// Set Fonts
		textView.setTypeface(typeface);
		textView.setText("Text Font");
		return view;
	}
}
