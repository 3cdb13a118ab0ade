/*
 * List adapter that shows one row per song, each with a title line and a path line taken from two
 * parallel lists.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Two parallel lists. titles sets the row count, so paths needs at least as many entries or
 * getView throws.
 */
public class SongListAdapter extends BaseAdapter
{
	TextView titleText, pathText;
	View itemView;
	ArrayList<String> titles = new ArrayList<String>(), paths = new ArrayList<String>();
	Context context;
	LayoutInflater layoutInflater;

	/**
	 * Leaves layoutInflater null, so getView needs the three-argument constructor.
	 */
	public SongListAdapter()
	{
	}

	public SongListAdapter(VideoMakerActivity activity, ArrayList<String> titles,
			ArrayList<String> paths)
	{
		this.context = activity;
		this.titles = titles;

		this.paths = paths;
		layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return titles.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself, not the title or path.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Inflates a new row on every call and ignores convertView; the fields hold the views of
		// the most recent row.
		itemView = layoutInflater.inflate(R.layout.d001826, null);
		titleText = (TextView) itemView.findViewById(R.id.mp3TV1);
		pathText = (TextView) itemView.findViewById(R.id.mp3Tv2);
		titleText.setText(titles.get(position));
		pathText.setText(paths.get(position));
		return itemView;

	}

}
