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
 * Two parallel lists. songList1 sets the row count, so songList2 needs at least as many entries or
 * getView throws.
 */
public class SongListAdapter extends BaseAdapter
{
	TextView textName, textNums;
	View itemView;
	ArrayList<String> songList1 = new ArrayList<String>(), songList2 = new ArrayList<String>();
	Context context;
	LayoutInflater layoutInflates;

	/**
	 * Both lists stay empty here, so getCount is 0.
	 */
	public SongListAdapter()
	{
	}

	public SongListAdapter(C001125 activity, ArrayList<String> songList1,
			ArrayList<String> songList2)
	{
		this.context = activity;
		this.songList1 = songList1;

		this.songList2 = songList2;
		layoutInflates = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return songList1.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself, not the list entry.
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
		// A new row is inflated on every call; convertView is not reused.
		itemView = layoutInflates.inflate(R.layout.d001826, null);
		textName = (TextView) itemView.findViewById(R.id.mp3TV1);
		textNums = (TextView) itemView.findViewById(R.id.mp3Tv2);
		textName.setText(songList1.get(position));
		textNums.setText(songList2.get(position));
		return itemView;

	}

}
