/*
 * Lets the user build a list of image file paths, show them in a grid with a remove button on each
 * cell, and send the first one through a square crop step before opening VideoEditActivity.
 * Picking happens in ImagePickerActivity through startActivityForResult with request code 0.
 * onActivityResult then appends the returned paths to Global2.video_selected_list and rebuilds
 * Global2.video_selected_paths, which the grid adapter and the crop dialog read. Done calls
 * showCropDialog(0), which decodes that file into Global2.video_edit_bitmap; rotate replaces that
 * bitmap, while save snapshots the crop area into it and runs ApplyBitmapEffects to open the
 * editor. State reaches other screens only through static fields of Global2 and VideoMakerApp.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImageSelectionActivity extends Activity {

    /**
     * The process-wide ImageLoader singleton, configured in initializeImageLoader and used by the
     * grid adapter's getView; onCreate sets it up before any picker result can fill the grid.
     */
    private ImageLoader imageLoader;
    /**
     * Per-call options for grid thumbnails: the gallery icon while loading or for an empty URI,
     * plus memory and disc caching.
     */
    private DisplayImageOptions displayOptions;
    private ImageView doneImageButton, takeImageButton;
    private TwoWayGridView gridView;

    /**
     * Shared with ApplyBitmapEffects, which creates it in onPreExecute and dismisses it in
     * onPostExecute.
     */
    private ProgressDialog progressDialog;
    /**
     * Replaced on every showCropDialog call; the save listener dismisses this field's current
     * dialog.
     */
    private Dialog cropDialog;
    /**
     * mAdView comes from the activity layout and mAdViewSaveRotate from the latest crop dialog;
     * onPause, onResume and onDestroy handle each one only when it is non-null.
     */
    private NativeExpressAdView mAdView, mAdViewSaveRotate;

    /**
     * Opens the full-screen crop dialog for the file at position in Global2.video_selected_paths. The
     * array must be non-null and position must be in range. The file is decoded at full size in
     * ARGB_8888.
     */
    @SuppressLint("NewApi")
    public void showCropDialog(int position) {
        cropDialog = new Dialog(ImageSelectionActivity.this,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cropDialog.setContentView(R.layout.d001295);
        final RelativeLayout relativeLayout = (RelativeLayout) cropDialog
                .findViewById(R.id.textDialogRelative1);
        final TouchImageView touchImageView = (TouchImageView) cropDialog
                .findViewById(R.id.touchImageViews);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Stored in VideoMakerApp statics so the screen size is available outside this method.
        VideoMakerApp.video_screen_width = size.x;
        VideoMakerApp.video_screen_height = size.y;

        // square crop area: height follows the screen width
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        params.width = VideoMakerApp.video_screen_width;
        // Example: on a 1080x1920 screen the crop area becomes 1080x1080, whatever the height.
        params.height = VideoMakerApp.video_screen_width;

        // The edited path and its index tell later screens which selected file is being edited;
        // the only call in this file passes 0, so only the first pick is cropped here.
        Global2.video_edit_path = Global2.video_selected_paths[position];

        Global2.video_edit_index = position;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // BitmapFactory.decodeFile returns null when the file cannot be decoded; the view then
        // shows nothing, and a rotate tap fails inside its own try and changes nothing.
        Global2.video_edit_bitmap = BitmapFactory.decodeFile(Global2.video_edit_path, options);

        touchImageView.setImageBitmap(Global2.video_edit_bitmap);
        touchImageView.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {

            @Override
            public void onMove() {
            }
        });

        // Any exception while setting up the ad is swallowed, so a missing or failing ad view
        // never stops the dialog from opening.
        try {
            if (MakerApplication.isNetworkConnected(getApplicationContext())) {
                mAdViewSaveRotate = (NativeExpressAdView) cropDialog
                        .findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .tagForChildDirectedTreatment(true).build();
                mAdViewSaveRotate.loadAd(adRequest);
            } else {
                mAdViewSaveRotate = (NativeExpressAdView) cropDialog
                        .findViewById(R.id.adView);
                ViewGroup.LayoutParams adParams = mAdViewSaveRotate
                        .getLayoutParams();
                // Offline, the ad slot collapses to zero height instead of leaving an empty band.
                adParams.height = 0;
            }
        } catch (Exception e) {

        }

        Button saveButton = (Button) cropDialog.findViewById(R.id.cropSaved);
        saveButton.setOnClickListener(new View.OnClickListener() {

            Bitmap croppedBitmap;

            @Override
            public void onClick(View v) {
                cropDialog.dismiss();

                // The snapshot is whatever relativeLayout draws inside its bounds, i.e. the square
                // region of the zoomed and panned TouchImageView, not the whole decoded file.
                croppedBitmap = loadBitmapFromView(relativeLayout);

                if (croppedBitmap != null) {
                    Global2.video_edit_bitmap = croppedBitmap;

                    // When the snapshot is null, the dialog is already closed and nothing is
                    // launched.
                    new ApplyBitmapEffects(1).execute();
                }
            }
        });

        Button rotateButton = (Button) cropDialog.findViewById(R.id.cropRotates);
        rotateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {

                    Matrix matrix = new Matrix();
                    // Each tap rotates a further 90 degrees, so width and height swap: a 4000x3000
                    // bitmap becomes 3000x4000. The new bitmap replaces both the global and the
                    // one shown, so later taps build on it.
                    matrix.postRotate(90);

                    Global2.video_edit_bitmap = Bitmap.createBitmap(Global2.video_edit_bitmap, 0, 0, Global2.video_edit_bitmap.getWidth(), Global2.video_edit_bitmap.getHeight(), matrix,
                            true);
                    touchImageView.setImageBitmap(Global2.video_edit_bitmap);
                } catch (Exception e) {

                }

            }
        });

        cropDialog.show();
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of the same size. A view not yet measured (height
     * <= 0) is measured and laid out at the origin with its measured size first; otherwise its
     * current width and height are used and it is laid out again at its own bounds.
     * Bitmap.createBitmap throws if either size is zero, so the view must end up with a non-zero
     * width and height.
     */
    public static Bitmap loadBitmapFromView(View view) {
        Bitmap bitmap;

        if (view.getMeasuredHeight() <= 0) {
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                    view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            view.layout(0, 0, view.getMeasuredWidth(),
                    view.getMeasuredHeight());
            view.draw(canvas);

        } else {
            bitmap = Bitmap.createBitmap(
                    view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            view.layout(view.getLeft(), view.getTop(),
                    view.getRight(), view.getBottom());
            view.draw(canvas);
        }

        return bitmap;
    }

    private void initializeImageLoader()
    {
        // Defaults for the loader: RGB_565 uses two bytes per pixel instead of the four of
        // ARGB_8888, images are stretched to the exact target size, and the memory cache holds
        // only weak references, so thumbnails can be dropped under memory pressure.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                ImageSelectionActivity.this)
                .defaultDisplayImageOptions(
                        new DisplayImageOptions.Builder()
                                .cacheOnDisc()
                                .imageScaleType(
                                        ImageScaleType.EXACTLY_STRETCHED)
                                .bitmapConfig(Bitmap.Config.RGB_565).build())
                .memoryCache(new WeakMemoryCache()).build();

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            // Request code 0 is the one GetAllPhotos uses to launch ImagePickerActivity.
            if (requestCode == 0) {

                if (data != null) {
                    @SuppressWarnings("unchecked")
                    ArrayList<String> pickedPaths = (ArrayList<String>) data.getSerializableExtra("list");

                    // The first result adopts the returned list object, and later results append
                    // to it, so the same file picked twice appears twice.
                    if (Global2.video_selected_list == null) {
                        Global2.video_selected_list = pickedPaths;
                    } else {
                        Global2.video_selected_list.addAll(pickedPaths);
                    }

                    doneImageButton.setVisibility(View.VISIBLE);

                    // The array is rebuilt from the list after every change. The grid and
                    // showCropDialog read the array, and the done check reads both, so the two must
                    // stay in step.
                    Global2.video_selected_paths = Global2.video_selected_list.toArray(new String[Global2.video_selected_list
                            .size()]);

                    if (Global2.video_selected_list != null) {
                        gridView.setVisibility(View.VISIBLE);
                        gridView.invalidate();
                        // A new adapter is built rather than notifying the old one, because each
                        // adapter keeps its own reference to the array it was given.
                        gridView.setAdapter(new LayoutInflates(
                                getApplicationContext(),
                                Global2.video_selected_paths));

                    }
                }

            }

        }

    }

    @Override
    public void onBackPressed() {
        // Broadcasts ACTION_CLOSE before finishing, the same as the on-screen back button.
        ImageSelectionActivity.this.sendBroadcast(new Intent("ACTION_CLOSE"));
        ImageSelectionActivity.this.finish();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d001425);

        try {
            if (MakerApplication.isNetworkConnected(getApplicationContext())) {
                mAdView = (NativeExpressAdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .tagForChildDirectedTreatment(true).build();
                mAdView.loadAd(adRequest);
            } else {
                mAdView = (NativeExpressAdView) findViewById(R.id.adView);
                ViewGroup.LayoutParams params = mAdView.getLayoutParams();
                params.height = 0;
            }
        } catch (Exception e) {

        }

        String path = Environment.getExternalStorageDirectory().getPath();
        // The app folder under external storage and the frame directory are created when absent.
        String folderPath = path + "/" + Global2.video_folderName;

        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        folder = new File(Global2.video_frame_dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        float density = getResources().getDisplayMetrics().density;

        // Only the list is cleared on each start; the done handler also checks the list, so an
        // array left from an earlier visit cannot get past it.
        Global2.video_selected_list = null;

        takeImageButton = (ImageView) findViewById(R.id.selectImageTakeImage);
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.ic_gallery)
                .showImageForEmptyUri(R.drawable.ic_gallery).cacheInMemory()
                .cacheOnDisc().build();

        doneImageButton = (ImageView) findViewById(R.id.selectImageDones);
        gridView = (TwoWayGridView) findViewById(R.id.selectImageGv);

        doneImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A new selection has no re-edited frame for the gallery to put back in its list.
                VideoMakerApp.video_saved_image_path = null;

                try {
                    // A null Global2.video_selected_paths throws here, and the catch turns that into
                    // the same toast, so "nothing picked yet" covers null, an empty array and a
                    // null list.
                    if (Global2.video_selected_paths.length == 0
                            || Global2.video_selected_list == null) {
                        Toast.makeText(getApplicationContext(),
                                "Please select Images to Proceed",
                                Toast.LENGTH_LONG).show();
                    } else {

                        // Cropping starts with the first selected path only.
                        showCropDialog(0);

                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),
                            "Please select Images to Proceed", Toast.LENGTH_LONG)
                            .show();
                }

            }
        });

        // Must run before any grid cell binds, since getView uses imageLoader.
        initializeImageLoader();
        takeImageButton.setOnClickListener(new GetAllPhotos());

        ImageView backButton = (ImageView) findViewById(R.id.savedImageButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageSelectionActivity.this.sendBroadcast(new Intent("ACTION_CLOSE"));
                ImageSelectionActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Destroy the AdView.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (mAdViewSaveRotate != null) {
            mAdViewSaveRotate.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        if (mAdViewSaveRotate != null) {
            mAdViewSaveRotate.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        if (mAdViewSaveRotate != null) {
            mAdViewSaveRotate.resume();
        }
    }

    /**
     * Shows an uncancelable progress dialog, then opens VideoEditActivity once the background step
     * returns. The type given to the constructor is stored and not read.
     */
    public class ApplyBitmapEffects extends AsyncTask<Void, Void, Void> {
        int type = 1;

        public ApplyBitmapEffects(int type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(ImageSelectionActivity.this);
            progressDialog.setMessage("\tPlease Wait...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                if (progressDialog != null || progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Intent intent = new Intent(ImageSelectionActivity.this,
                        VideoEditActivity.class);
                // If VideoEditActivity is already in the task, the activities above it are
                // finished rather than another copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Opens ImagePickerActivity with request code 0; its result is handled in onActivityResult.
     */
    class GetAllPhotos implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            startActivityForResult(new Intent().setClass(
                    ImageSelectionActivity.this,
                    ImagePickerActivity.class), 0);
        }
    }

    /**
     * Grid adapter over a fixed array of paths; every change to the selection installs a new
     * instance instead of changing this one.
     */
    class LayoutInflates extends BaseAdapter {

        public String[] imagePaths;
        Context context;
        private LayoutInflater layoutInflater;
        int arrayFiles = 1;

        public LayoutInflates(Context context,
                              String[] imagePaths) {
            this.context = context;
            this.imagePaths = imagePaths;
            this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imagePaths.length;
        }

        @Override
        public Object getItem(int position) {
            return imagePaths[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled cells are reused as they are; only the image and the close listener are
            // rebound.
            if (convertView == null) {
                convertView = layoutInflater.inflate(
                        R.layout.d001294, null);
            }
            try {
                ImageView imageView = (ImageView) convertView
                        .findViewById(R.id.loaderBitmapImage);

                imageLoader
                        .displayImage("file://" + imagePaths[position],
                                imageView, displayOptions, new OnCLick(
                                        imageView));

                ImageView closeButton = (ImageView) convertView.findViewById(R.id.loaderCloseImg);
                // Each bind attaches a fresh close listener carrying the current position.
                closeButton.setOnClickListener(new GetAllImages(position));

            } catch (NullPointerException ne) {
                ne.printStackTrace();
            }
            this.notifyDataSetChanged();
            // Refreshed on every bind, so the count in Global2 follows the length of the array
            // this adapter shows.
            Global2.video_image_count = imagePaths.length;
            return convertView;
        }

        /**
         * Removes a path by value: the global array is copied into a list, the first entry equal
         * to imagePaths[position] is removed, and both the array and the list are rebuilt from the
         * result so they stay in step. Example: with [a, b, a], tapping close on position 2
         * removes the first a and leaves [b, a].
         */
        class GetAllImages implements View.OnClickListener {
            private final int position;

            GetAllImages(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                List<String> list = new ArrayList<>();
                Collections.addAll(list, Global2.video_selected_paths);
                list.remove(imagePaths[position]);
                // The array passed to toArray already has the right size, so it is filled and
                // returned as is.
                Global2.video_selected_paths = new String[list.size()];
                Global2.video_selected_paths = list
                        .toArray(Global2.video_selected_paths);

                Global2.video_selected_list = new ArrayList<>(
                        Arrays.asList(Global2.video_selected_paths));

                // Removing the last item leaves an empty array; the done button stays visible, but
                // its length check then shows the toast.
                gridView.setAdapter(new LayoutInflates(
                        getApplicationContext(), Global2.video_selected_paths));

            }
        }
    }

    /**
     * Keeps the cell's ImageView so the animation can be applied to it when
     * onLoadingComplete(Bitmap) is called.
     */
    class OnCLick extends SimpleImageLoadingListener {
        private final ImageView imageView;

        OnCLick(ImageView imageView) {
            this.imageView = imageView;
        }

        public void onLoadingComplete(Bitmap bitmap) {
            // Loads animation_type_a, attaches it to the view and starts it.
            Animation animation = AnimationUtils.loadAnimation(
                    ImageSelectionActivity.this, R.anim.animation_type_a);

            imageView.setAnimation(animation);
            animation.start();
        }
    }
}
