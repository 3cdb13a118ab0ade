/*
 * Fills a grid or list with one inflated cell per drawable resource id and shows that drawable in
 * the cell's image view.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageResourceAdapter extends BaseAdapter {

    Context context = null;
    ImageView imageView;
    LayoutInflater inflater;
    View view;
    /**
     * Must be set through the two-argument constructor, because getCount and getView read it
     * directly.
     */
    int[] imageResIds = null;

    public ImageResourceAdapter() {
    }

    public ImageResourceAdapter(Context context, int[] imageResIds) {
        this.context = context;
        this.imageResIds  =   imageResIds;


    }

    @Override
    public int getCount() {
        return imageResIds.length;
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

        // A fresh view is inflated on every call and convertView is ignored; imageView and view
        // keep only the most recently bound cell.
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.d001223, parent, false);

        imageView = (ImageView) view.findViewById(R.id.colorImageView);
        /* displays the image at the specified position */
        imageView.setImageResource(imageResIds[position]);
        return view;
    }
}
