/*
 * An Android screen that steps through the chosen photos in order. Each photo is cropped to a
 * square in a dialog, decorated on screen, then drawn from its layout into a numbered JPEG.
 * Stickers and text pictures go onto a PhotoSorterView2 overlay, while flips and filters replace
 * the bitmap in editImageView; each of these reads the current look by drawing a layout into a
 * bitmap with loadBitmapFromView. A filter chosen in the Gama strip comes back through a callback,
 * is rendered by Brighten in an AsyncTask, and is shown on the UI thread. Progress lives in static
 * Global2 and VideoMakerApp fields shared with other screens: the saved count picks the next photo
 * to crop and, once it equals the number of selected paths, hands over to PhotoGalleryActivity.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.image.effect.view.Brighten;
import com.image.effect.view.Gama;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import touch.photo.sorter.view.PhotoSorterView2;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

/**
 * Editing screen for one selected photo at a time: stickers, text, flips and filters are layered
 * over it, and the composite is saved as a JPEG frame. Global2.video_saved_frame_count is advanced after each
 * save and compared with Global2.video_selected_paths.length to decide when to open
 * PhotoGalleryActivity. It implements Gama.SubInterface1 so the filter strip can report a chosen
 * index through onFilterSelected.
 */
public class VideoEditActivity extends Activity implements Gama.SubInterface1 {

	/**
	 * Looked up again from flipPanel each time textBgFunction opens the flip panel, and given
	 * fresh listeners then.
	 */
	private ImageView flipHorizontalButton, flipVerticalButton;
	/**
	 * Number used in the frame file name MYFRAME<n>.jpg. It is raised before each write and
	 * lowered again in saveFrame when the write fails. It starts at 0 for each activity instance,
	 * so the first file is MYFRAME1.jpg, and after two good saves the next is MYFRAME3.jpg.
	 */
	private int frameIndex = 0;
	/**
	 * Shows progress as saved count over total, e.g. "2/5" after two of five photos.
	 */
	private TextView frameCountView;
	/**
	 * photoLayout is the square container that saveFrame draws to disk. imageLayout is the view
	 * drawn for flips and for the filter sources. sorterContainer holds the sticker overlay.
	 */
	private RelativeLayout imageLayout, photoLayout, sorterContainer;
	/**
	 * editImageView receives the cropped photo, each flipped result and each filtered result.
	 * editButton toggles the tool bar.
	 */
	private ImageView editImageView, editButton;
	/**
	 * Holds every sticker and text picture added by blurBitmap and textFunctions; a double tap on
	 * it asks it to remove an image.
	 */
	private PhotoSorterView2 photoSorterView;
	/**
	 * editPanel is the tool bar, flipPanel the flip controls, and dummyView is shown and hidden
	 * together with the tool bar.
	 */
	private View editPanel, flipPanel, dummyView;
	private RelativeLayout actionPanel;
	/**
	 * Kept as fields so listeners can close them and onBackPressed can dismiss an open crop
	 * dialog.
	 */
	private Dialog stickerDialog,cropDialog;
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	/**
	 * Filled once in onCreate by getScreenSize; used to size brightenMain and passed to the filter
	 * strip.
	 */
	private Point screenSize;
    private ProgressDialog progressDialog;
	/**
	 * filterStrip lists the filter previews. brightenMain renders the full result and
	 * brightenThumb renders the 100×100 previews. filterLoader is shown while a filter task runs.
	 */
	private Gama filterStrip;
	private Brighten brightenMain, brightenThumb;
	private LoaderDialog2 filterLoader;
	/**
	 * Assigned in onCreate after the touch listener that uses it is registered; this works because
	 * the listener reads the field only when a touch arrives.
	 */
	private GestureDetector gestureDetector;
	public static String name = "akhulakhutkhu";
	/**
	 * Written on the UI thread by onFilterSelected and read on the worker thread by
	 * OverlayEffectsClass.
	 */
	private VideoMakerApp.ArrayFiltering selectedFilter;
	/**
	 * Each dialog opening points these at the new dialog's ad view, so the lifecycle methods below
	 * reach only the latest one of each.
	 */
	private NativeExpressAdView stickerAdView,cropAdView;
	
	/**
	 * effectBitmap is written by the background filter task and shown in its onPostExecute.
	 * thumbBitmap is recycled before each replacement in prepareFilters.
	 */
	private Bitmap effectBitmap, thumbBitmap;
	/**
	 * Holds, in turn, a decoded texture for the shader, then the rendered text picture, and is set
	 * back to null once that picture is handed to the overlay.
	 */
	Bitmap textBitmap;
	/**
	 * textMode is 0 after reset, 1 after a texture is applied and 2 after a colour is picked.
	 * shaderCategory 0, 1 or 2 selects the texture, luxury or love array.
	 */
	int fontIndex, colorIndex = 9, shaderCategory = 0, textMode,
			shaderIndex, defaultBgColor = Color.YELLOW, unusedTextValue1, unusedTextValue2, unusedTextValue10,
			textColor;
	/**
	 * This field and the text-dialog fields that follow are rebound to the newest dialog's views
	 * on every textFunctions call.
	 */
	EditText textEditText;
	ListView fontListView;
	TextView textPreview;
	Button textTypefaceButton, textShaderButton, textColorButton, textCandyButton, textMetalButton, textTextButton;
	LinearLayout shaderPanel;
	GridView colorGrid, shaderGrid;
	InputMethodManager inputManager;
	ImageView textBgColorView, textDoneView;
	ImageResourceAdapter shaderAdapter;
	RelativeLayout textRootLayout, textBgLayout;
	
	public void flipImageView(View view) {

		// Refreshes the filter sources from the current preview, so later filters start from the
		// flipped picture, then closes the flip panel and brings back the tool bar.
		prepareFilters(loadBitmapFromView(imageLayout));
		findViewById(R.id.editBitmapActInc3).setVisibility(View.GONE);
		editPanel.setVisibility(View.VISIBLE);
		findViewById(R.id.editBitmapActLinear).setVisibility(View.VISIBLE);
		animatePanelSwap(editPanel, findViewById(R.id.editBitmapActInc3));

	}

	public void onBackPressedCustom(View view) {

		// Full-screen help picture; tapping the picture, tapping outside it or pressing back
		// closes it.
		final Dialog helpDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		helpDialog.setContentView(R.layout.d001523);
		helpDialog.setCancelable(true);
		helpDialog.setCanceledOnTouchOutside(true);
		ImageView helpImage = (ImageView) helpDialog.findViewById(R.id.helpImageView);
		helpImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				helpDialog.dismiss();
			}
		});

		helpDialog.show();

	}

	public void blurBitmap(View view) {

		// A new sticker dialog is built on every call. The ad view of the previous one is
		// destroyed before the field moves to the new dialog's ad view.
		stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		stickerDialog.setContentView(R.layout.d001326);
		if (stickerAdView != null) {
			stickerAdView.destroy();
		}
		// Online, an ad request is made; offline, the ad view's height is set to 0 so it takes no
		// space. Any exception during this is ignored, so the sticker grid still opens.
		try {
			if (MakerApplication.isNetworkConnected(getApplicationContext())) {
				stickerAdView = (NativeExpressAdView) stickerDialog.findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
				stickerAdView.loadAd(adRequest);
			} else {
				stickerAdView = (NativeExpressAdView) stickerDialog.findViewById(R.id.adView);
				stickerAdView.getLayoutParams().height = 0;
			}
		} catch (Exception e) {
		}
		GridView stickerGrid = (GridView) stickerDialog.findViewById(R.id.stickerGV);
		Button closeButton = (Button) stickerDialog.findViewById(R.id.stickerClose);
		stickerGrid.setAdapter(new ImageResourceAdapter(getApplicationContext(), VideoMakerApp.video_sticker));
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				stickerDialog.cancel();
			}
		});
		stickerGrid.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Decodes the sticker resource at the tapped position at full size, adds it as a
				// new movable item and closes the dialog, so each opening adds one sticker.
				BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),
						BitmapFactory.decodeResource(getResources(), VideoMakerApp.video_sticker[position]));
				photoSorterView.addImage(getApplicationContext(), bitmapDrawable);
				stickerDialog.cancel();
			}
		});
		stickerDialog.show();
	}

	/**
	 * Builds a new text dialog on every call and rebinds the fields to its views, so the listeners
	 * below act on the latest dialog. Font, colour, mode and texture set are reset each time.
	 */
	public void textFunctions(View view) {

		final Dialog textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		textDialog.setContentView(R.layout.d001256);
		textDialog.setCancelable(true);
		textDialog.setTitle(" Edit Your Name : ");
		
		fontIndex = 0;
		textColor = Color.WHITE;
		textMode = 0;
		shaderCategory = 0;

		// Clears focus on the preview of the previous dialog before the field is rebound. On the
		// first call textPreview is still null, and the try absorbs the resulting exception.
		try {
			textPreview.clearFocus();
		} catch (Exception e) {
		}
		inputManager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		textEditText = (EditText) textDialog.findViewById(R.id.textDialogEditText);
		textPreview = (TextView) textDialog.findViewById(R.id.textDialogTvMain);
		fontListView = (ListView) textDialog.findViewById(R.id.textDialogLV1);
		shaderPanel = (LinearLayout) textDialog.findViewById(R.id.textDialogLinear3);
		colorGrid = (GridView) textDialog.findViewById(R.id.textDialogGV1);
		textTypefaceButton = (Button) textDialog.findViewById(R.id.textDialogTypeFace);
		textShaderButton = (Button) textDialog.findViewById(R.id.textDialogShaders);
		textColorButton = (Button) textDialog.findViewById(R.id.textDialogColors);
		textCandyButton = (Button) textDialog.findViewById(R.id.textDialogCandy);
		textMetalButton = (Button) textDialog.findViewById(R.id.textDialogMetal);
		textTextButton = (Button) textDialog.findViewById(R.id.textDialogText);
		textDoneView = (ImageView) textDialog.findViewById(R.id.textDialogAllDone);
		textBgLayout = (RelativeLayout) textDialog.findViewById(R.id.textDialogRelative1);
		textBgColorView = (ImageView) textDialog.findViewById(R.id.textDialogBgColor);
		// The picked colour goes only to the background layout behind the preview. It is not
		// stored in a field, so each opening of the picker starts from defaultBgColor.
		textBgColorView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				AmbilWarnaDialog colorDialog = new AmbilWarnaDialog(VideoEditActivity.this, defaultBgColor,true,
						new OnAmbilWarnaListener() {
							
							@Override
							public void onOk(AmbilWarnaDialog dialog, int color) {
								textBgLayout.setBackgroundColor(color);
							}
							
							@Override
							public void onCancel(AmbilWarnaDialog dialog) {
							}
						});
				colorDialog.show();
				
				
			}
		});
		shaderGrid = (GridView) textDialog.findViewById(R.id.textDialogGv3);

		textEditText.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Text size steps down with length: up to 20 characters gives 30, 21 to 499 gives
				// 20, 500 to 1000 gives 10, and 1001 or more gives 9. For example, a 25-character
				// name is shown at size 20.
				if (s.toString().length() <= 20) {
					textPreview.setTextSize(30);
				} else if (s.toString().length() < 500) {
					textPreview.setTextSize(20);
				} else if (s.toString().length() >= 500 && s.toString().length() <= 1000) {
					textPreview.setTextSize(10);
				} else if (s.toString().length() >= 1001) {
					textPreview.setTextSize(9);
				}
                textPreview.setText(textEditText.getText().toString());
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});

		// Hides the keyboard when the field loses focus. Tapping a texture clears that focus on
		// purpose, so the keyboard drops away as the texture is applied.
		textEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
		});

		fontListView.setAdapter(new FontAdapter(this, VideoMakerApp.video_typeface));
		fontListView.setOnItemClickListener(new OnItemClickListener() {

			// Position p loads asset fontstar(p+1), e.g. position 2 loads fontstar3.TTF. The
			// extension case differs between entries and must match the asset name exactly.
			// Positions above 19 leave the typeface unchanged, and each tap creates a new Typeface
			// from assets.
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				fontIndex = position;
				if (fontIndex == 0) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar1.ttf");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 1) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar2.ttf");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 2) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar3.TTF");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 3) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar4.ttf");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 4) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar5.ttf");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 5) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar6.ttf");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 6) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar7.ttf");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 7) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar8.ttf");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 8) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar9.TTF");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 9) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar10.ttf");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 10) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar11.ttf");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 11) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar12.ttf");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 12) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar13.ttf");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 13) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar14.TTF");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 14) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar15.ttf");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 15) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar16.ttf");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 16) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar17.ttf");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 17) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar18.TTF");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 18) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar19.ttf");
					textPreview.setTypeface(typeface);
				} else if (fontIndex == 19) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstar20.TTF");
					textPreview.setTypeface(typeface);
				}
			}
		});
		// Must run after colorGrid is bound to this dialog, because it sets colorGrid's adapter and
		// click listener.
		initializeColors();
		// The three tab buttons each show exactly one of the font list, texture panel or colour
		// grid, hide the other two, and close the keyboard.
		textTypefaceButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				fontListView.setVisibility(View.VISIBLE);
				shaderPanel.setVisibility(View.GONE);
				colorGrid.setVisibility(View.GONE);
				inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});
		textShaderButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				fontListView.setVisibility(View.GONE);
				shaderPanel.setVisibility(View.VISIBLE);
				colorGrid.setVisibility(View.GONE);
				inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

			}
		});
		textColorButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				fontListView.setVisibility(View.GONE);
				shaderPanel.setVisibility(View.GONE);
				colorGrid.setVisibility(View.VISIBLE);
				inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

			}
		});

		// The grid opens on the texture array, matching the shaderCategory of 0 set at the start
		// of this method.
		shaderAdapter = new ImageResourceAdapter(getApplicationContext(), VideoMakerApp.video_text_texture);
		shaderGrid.setAdapter(shaderAdapter);
		textCandyButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// shaderCategory must always name the array held by the current adapter, because
				// the grid click decodes from that array by position.
				shaderCategory = 0;
				shaderAdapter = new ImageResourceAdapter(getApplicationContext(), VideoMakerApp.video_text_texture);
				shaderGrid.setAdapter(shaderAdapter);
			}
		});
		textMetalButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				shaderCategory = 1;
				shaderAdapter = new ImageResourceAdapter(getApplicationContext(), VideoMakerApp.video_text_luxury);
				shaderGrid.setAdapter(shaderAdapter);

			}
		});
		textTextButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				shaderCategory = 2;

				shaderAdapter = new ImageResourceAdapter(getApplicationContext(), VideoMakerApp.video_text_love);
				shaderGrid.setAdapter(shaderAdapter);
			}
		});

		shaderGrid.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// If shaderCategory were outside 0 to 2, textBitmap would keep its previous value.
				// MIRROR tiling repeats the texture across text larger than the image without hard
				// seams. A paint shader overrides the text colour until it is set to null, which
				// the colour grid does.
				shaderIndex = position;
				if (shaderCategory == 0) {
					textBitmap = BitmapFactory.decodeResource(VideoEditActivity.this.getResources(),
							VideoMakerApp.video_text_texture[position]);

				} else if (shaderCategory == 1) {
					textBitmap = BitmapFactory.decodeResource(getResources(), VideoMakerApp.video_text_luxury[position]);

				} else if (shaderCategory == 2) {
					textBitmap = BitmapFactory.decodeResource(getResources(), VideoMakerApp.video_text_love[position]);
				}
				BitmapShader bitmapShader = new BitmapShader(textBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
				textEditText.clearFocus();
				textPreview.getPaint().setShader(bitmapShader);
				textPreview.invalidate();
				textMode = 1;
			}
		});

		textDoneView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Whitespace-only text closes the dialog without adding anything. Otherwise the
				// preview is drawn through its drawing cache, and the PNG round trip decodes an
				// independent bitmap. That copy is not affected when the cache is released by
				// setDrawingCacheEnabled(false) below.
				if (textPreview.getText() != null && textPreview.getText().toString().trim().length() > 0) {
					textPreview.buildDrawingCache();
					Bitmap drawn = textPreview.getDrawingCache();
					ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
					drawn.compress(Bitmap.CompressFormat.PNG, 100, byteArray);
					textBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray.toByteArray()));
					BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), textBitmap);
					photoSorterView.addImage(getApplicationContext(), bitmapDrawable);
					textPreview.setDrawingCacheEnabled(false);
					textBitmap = null;
				}
				textDialog.cancel();
			}
		});

		textDialog.show();
	}

	protected void initializeColors() {
		// Binds the colour grid of the dialog that is currently open. Swatch positions index
		// VideoMakerApp.video_text_color, so that array needs an entry for every swatch in
		// video_text_sub_color except position 8.
		ImageResourceAdapter colorAdapter = new ImageResourceAdapter(getApplicationContext(), VideoMakerApp.video_text_sub_color);
		colorGrid.setAdapter(colorAdapter);
		colorGrid.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				colorIndex = position;
				textMode = 2;
				// Position 8 opens a free colour picker that starts on green. On OK the texture is
				// removed and the chosen colour is applied and kept in textColor. On cancel the
				// preview stays as it was, even though colorIndex and textMode have already
				// changed.
				if (position == 8) {
					AmbilWarnaDialog colorDialog = new AmbilWarnaDialog(VideoEditActivity.this, Color.GREEN,true,
							new OnAmbilWarnaListener() {
								@Override
								public void onOk(AmbilWarnaDialog dialog, int color) {
									textColor = Color.WHITE;
									textPreview.getPaint().setShader(null);
									textPreview.setTextColor(color);
									textColor = color;
								}

								@Override
								public void onCancel(AmbilWarnaDialog dialog) {
								}
							});
					colorDialog.show();
				} else {
					textPreview.getPaint().setShader(null);
					textPreview.setTextColor(VideoMakerApp.video_text_color[position]);
				}
			}
		});
	
	
	}

	/**
	 * Opens the flip panel. A snapshot of the preview is kept in VideoMakerApp.video_unflipped_snapshot before
	 * any flip is applied.
	 */
	public void textBgFunction(View view) {

		actionPanel.setVisibility(View.GONE);
		editPanel.setVisibility(View.GONE);
		findViewById(R.id.editBitmapActLinear).setVisibility(View.GONE);
		flipPanel.setVisibility(View.VISIBLE);
		flipHorizontalButton = (ImageView) flipPanel.findViewById(R.id.rotateImage1);
		flipVerticalButton = (ImageView) flipPanel.findViewById(R.id.rotateImage2);

		// Taken once when the panel opens, so it keeps the picture from before the first flip even
		// after several flips.
		VideoMakerApp.video_unflipped_snapshot =loadBitmapFromView(imageLayout);
		flipHorizontalButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {						
				// Each flip draws the current imageLayout, which already shows earlier flips, so
				// two horizontal flips bring back the starting orientation. The filter sources are
				// then refreshed from the flipped result.
				editImageView.setImageBitmap(flipBitmap(loadBitmapFromView(imageLayout), 1));
				prepareFilters(loadBitmapFromView(imageLayout));
			}
		});

		flipVerticalButton.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View view) {				
				editImageView.setImageBitmap(flipBitmap(loadBitmapFromView(imageLayout), 2));
				prepareFilters(loadBitmapFromView(imageLayout));

			}
		});
		// Only the flip panel is animated in; the panels hidden above simply disappear.
		animateIn(findViewById(R.id.editBitmapActInc3));
	}

	/**
	 * type 1 mirrors left-right, type 2 mirrors top-bottom, and any other type returns the same
	 * bitmap object unchanged. createBitmap shifts the mirrored result back into positive
	 * coordinates, so the size is kept, e.g. 800×600 stays 800×600.
	 */
	public static Bitmap flipBitmap(Bitmap bitmap, int type) {

		Matrix matrix = new Matrix();
		switch (type) {
		case 1:
			// A negative x scale mirrors about the left edge. createBitmap then works out the
			// bounds and moves the result back to start at 0.
			matrix.preScale(-1, 1);
			break;
		case 2:
			matrix.preScale(1, -1);
			break;
		default:
			return bitmap;
		}
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
				matrix, true);
		return bitmap;
	}

	/**
	 * Rotates by degrees with filtering. Width and height swap at 90 or 270, e.g. 800×600
	 * becomes 600×800.
	 */
	public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
		Matrix matrix = new Matrix();
		// Rotation is about the origin, and createBitmap translates the rotated bounds so no
		// pixels are lost. An angle such as 45 gives a larger bitmap holding the whole tilted
		// picture.
		matrix.postRotate(degrees);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return bitmap;
	}

	/**
	 * The first save after entry (Global2.video_first_save true) goes through saveFrame.
	 * After that, if all photos are already counted the gallery opens; otherwise the frame is
	 * saved. The test is equality only.
	 */
	public void savedImages(View view) {

		try {

			// The flag is cleared before saving, so it stays false even if that first save fails.
			if (Global2.video_first_save) {
				Global2.video_first_save = false;
				saveFrame();
			} else {
				// With, e.g., 5 of 5 saved, the gallery opens with CLEAR_TOP and this screen
				// finishes first. The interstitial then shows if one is loaded; otherwise a load
				// is requested.
				if (Global2.video_saved_frame_count == Global2.video_selected_paths.length) {
					Intent intent = new Intent(VideoEditActivity.this, PhotoGalleryActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					finish();
					startActivity(intent);
					showInterstitial();
				} else {
					saveFrame();
				}
			}
		} catch (Exception e) {
			// Any exception from the save path is printed, and the screen stays as it is.
			e.printStackTrace();
		}
	}

	/**
	 * Loads the photo at position into a zoomable view inside a square frame as wide as the
	 * screen, so the captured crop is square; on a 1080×1920 screen it is 1080×1080. This also
	 * overwrites VideoMakerApp.video_screen_width and video_screen_height, which onCreate uses to size
	 * photoLayout. position must be below video_selected_paths.length.
	 */
	@SuppressLint("NewApi")
	public void cropBitmapDialog(final int position) {

		cropDialog = new Dialog(VideoEditActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// A transparent window background lets only the layout's own drawing show around the
		// square.
		cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		cropDialog.setContentView(R.layout.d001295);
		final RelativeLayout cropFrame = (RelativeLayout) cropDialog.findViewById(R.id.textDialogRelative1);
		final TouchImageView touchImageView = (TouchImageView) cropDialog.findViewById(R.id.touchImageViews);
		
		Display display = this.getWindowManager().getDefaultDisplay();
		Point screenSize = new Point();
		display.getSize(screenSize);
		
		// These shared values are overwritten here from the live display, so later screens see the
		// size measured at this moment.
		VideoMakerApp.video_screen_width = screenSize.x;
		VideoMakerApp.video_screen_height = screenSize.y;
		
		cropFrame.getLayoutParams().width = VideoMakerApp.video_screen_width;
		cropFrame.getLayoutParams().height = VideoMakerApp.video_screen_width;
 
		// The path, the index and the decoded bitmap go into Global2, where the rotate button and
		// the main screen read them.
		Global2.video_edit_path = Global2.video_selected_paths[position];
		Global2.video_edit_index = position;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// ARGB_8888 keeps full colour and alpha. decodeFile returns null when the file cannot be
		// decoded.
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Global2.video_edit_bitmap = BitmapFactory.decodeFile(Global2.video_edit_path, options);
		touchImageView.setImageBitmap(Global2.video_edit_bitmap);
		touchImageView.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {

			@Override
			public void onMove() {
			}
		});
		try {
			if (MakerApplication.isNetworkConnected(getApplicationContext())) {
				cropAdView=  (NativeExpressAdView) cropDialog.findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
				cropAdView.loadAd(adRequest);
			} else {
				cropAdView = (NativeExpressAdView) cropDialog.findViewById(R.id.adView);
				cropAdView.getLayoutParams().height = 0;
			}
		} catch (Exception e) {
		}
		Button cropSaved=(Button) cropDialog.findViewById(R.id.cropSaved);
		cropSaved.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The crop is a rendering of the visible frame, not of Global2.video_edit_bitmap. The
				// dialog closes only when a bitmap was produced.
				Bitmap cropped = cutOutSidePortion(cropFrame);
				if(cropped!=null){
					Global2.video_edit_bitmap = cropped;
					editImageView.setImageBitmap(Global2.video_edit_bitmap);
					cropDialog.dismiss();
				}
			}
		});
		Button cropRotate=(Button) cropDialog.findViewById(R.id.cropRotates);
		cropRotate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Each tap turns the stored bitmap 90 degrees clockwise and redisplays it, so four
				// taps return to the start and a 4000×3000 photo becomes 3000×4000. Exceptions,
				// e.g. from a null bitmap, are ignored and the image stays as it was.
				try {
					Matrix matrix = new Matrix();
					matrix.postRotate(90);
					Global2.video_edit_bitmap = Bitmap.createBitmap(Global2.video_edit_bitmap, 0, 0, Global2.video_edit_bitmap.getWidth(),
							Global2.video_edit_bitmap.getHeight(), matrix, true);
					touchImageView.setImageBitmap(Global2.video_edit_bitmap);
				} catch (Exception e) {
				}
			}
		});
		cropDialog.show();	
	}

	/**
	 * Same steps as loadBitmapFromView. An unmeasured view, with a height of 0 or less, is
	 * measured, laid out at the origin and drawn at its measured size; a measured view is drawn at
	 * its current size. createBitmap throws if the width or height it gets is 0.
	 */
	public static Bitmap cutOutSidePortion(View view) {
		Bitmap image = null;
		if (view.getMeasuredHeight() <= 0) {
			view.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			image = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(image);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.draw(canvas);
		} else {
			image = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(image);
			view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
			view.draw(canvas);
		}
		return image;
	}

	/**
	 * Writes the rendered photoLayout as a quality-100 JPEG. If the write fails, nothing is
	 * recorded or advanced and the next save reuses the name. The media scan broadcast makes the
	 * file visible to other apps.
	 */
	private void saveFrame() {
		// Draws photoLayout as it looks now, so everything visible inside that layout goes into
		// the frame.
		Bitmap bitmap = loadBitmapFromView(photoLayout);
		File folder = new File(Global2.video_frame_dir);
		// The result of mkdirs is not checked. If the folder is missing, opening the stream throws
		// and the catch below rolls back frameIndex.
		folder.mkdirs();
		frameIndex++;
		File frameFile = new File(folder, "MYFRAME" + frameIndex + ".jpg");
		// Set before the write, so after a failed write this path names a file that was not
		// written.
		VideoMakerApp.video_saved_frame_path = frameFile.getPath();
		// A file left under the same name, e.g. MYFRAME1.jpg from an earlier run, is deleted so
		// the new frame replaces it.
		if (frameFile.exists()) {
			frameFile. delete() ;   
			}
		try {
			if (!frameFile.exists()) {
				frameFile.createNewFile();
			}
			FileOutputStream outputStream = new FileOutputStream(frameFile);
			try {
				if (!bitmap.compress(CompressFormat.JPEG, 100, outputStream)) {
					throw new IOException("frame not written");
				}
			} finally {
				outputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			frameIndex--;
			return;
		}
		// Reached only after a successful write, so the list holds frames in the order they were
		// saved.
		Global2.video_frame_list.add(VideoMakerApp.video_saved_frame_path);
		Global2.video_saved_frame_count++;
		frameCountView.setText(Global2.video_saved_frame_count + "/" + Global2.video_selected_paths.length);

		// The saved count also serves as the index of the next photo. With 2 of 5 saved, the crop
		// dialog opens photo index 2, the third; at 5 of 5 the gallery opens instead. Both paths
		// broadcast a media scan of the new file.
		if(Global2.video_saved_frame_count == Global2.video_selected_paths.length){
			
			Intent refreshIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			refreshIntent.setData(Uri.fromFile(new File(VideoMakerApp.video_saved_frame_path)));
			sendBroadcast(refreshIntent);
			
			Intent intent = new Intent(VideoEditActivity.this, PhotoGalleryActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(intent);
			showInterstitial();
		}else{
			cropBitmapDialog(Global2.video_saved_frame_count);
			Intent refreshIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			refreshIntent.setData(Uri.fromFile(new File(VideoMakerApp.video_saved_frame_path)));
			sendBroadcast(refreshIntent);		
		}		
	}

	/**
	 * Same save as saveFrame, but it always opens photo index 1, i.e. the second in the list,
	 * and never checks for completion.
	 */
	private void saveFirstFrame() {
		Bitmap bitmap = loadBitmapFromView(photoLayout);
		File folder = new File(Global2.video_frame_dir);
		folder.mkdirs();
		frameIndex++;
		File frameFile = new File(folder, "MYFRAME" + frameIndex + ".jpg");
		VideoMakerApp.video_saved_frame_path = frameFile.getPath();
		if (frameFile.exists()) {
			frameFile. delete() ;   
			}
		try {
			if (!frameFile.exists()) {
				frameFile.createNewFile();
			}
			FileOutputStream outputStream = new FileOutputStream(frameFile);
			try {
				bitmap.compress(CompressFormat.JPEG, 100, outputStream);
			} finally {
				outputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Global2.video_frame_list.add(VideoMakerApp.video_saved_frame_path);
		// The crop dialog opens before the count is raised, so the counter text is updated while
		// the dialog is already up.
		cropBitmapDialog(1);
		Global2.video_saved_frame_count++;
		frameCountView.setText(Global2.video_saved_frame_count + "/" + Global2.video_selected_paths.length);
		Intent refreshIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		refreshIntent.setData(Uri.fromFile(new File(VideoMakerApp.video_saved_frame_path)));
		sendBroadcast(refreshIntent);
				
	}

	@SuppressLint("NewApi")
	private Point getScreenSize() {
		// Display.getSize appeared in API level 13. Older devices throw NoSuchMethodError, and the
		// deprecated getWidth and getHeight calls then fill the point.
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point screenSize = new Point();
		try {
			display.getSize(screenSize);
		} catch (NoSuchMethodError e) {
			screenSize.x = display.getWidth();
			screenSize.y = display.getHeight();
		}
		return screenSize;
	}

	/**
	 * Passes the preview to brightenMain, then builds a centre-cropped 100×100 thumbnail for the
	 * filter strip. The previous thumbnail is recycled first so its pixel memory is released. All
	 * exceptions are swallowed, so a failure leaves the strip unchanged.
	 */
	private void prepareFilters(Bitmap bitmap) {

		try {
			if (bitmap != null) {
				brightenMain.setSourceBitmap(bitmap);
			} else {
				brightenMain.setSourceBitmap(bitmap);
			}
		} catch (Exception e) {
		}
		try {
			brightenMain.setSourceBitmap(bitmap);

			// Clears the preview renderer's cache so thumbnails from the previous source are not
			// reused.
			brightenThumb.clearCache();

			ArrayList<String> filterNames = new ArrayList<String>();
			// Copies every filter name in array order, so strip positions line up with
			// VideoMakerApp.video_filterName indices.
			for (int i = 0; i <= VideoMakerApp.video_filterNameArray.length - 1; i++) {
				filterNames.add(VideoMakerApp.video_filterNameArray[i]);
			}
			try {
				if (thumbBitmap != null) {
					thumbBitmap.recycle();
					thumbBitmap = null;
				}
			} catch (Exception e) {
			}
			// extractThumbnail scales by the larger ratio and then centre-crops. For example, a
			// 1080×720 source is scaled to 150×100 and trimmed to the middle 100×100.
			thumbBitmap = ThumbnailUtils.extractThumbnail(bitmap, 100, 100);
			brightenThumb.setSourceBitmap(thumbBitmap);
			// Loaded at the resource's own pixel size, unscaled, and handed to the strip with the
			// thumbnail.
			Bitmap overlay = loadResourceBitmap(R.drawable.ic_transparent, false);
			filterStrip.loadFilters(getApplicationContext(), brightenThumb, thumbBitmap, overlay, filterNames, screenSize,
					VideoMakerApp.video_filterName);
		} catch (Exception e) {
		}
	}

	/**
	 * index is a position in VideoMakerApp.video_filterName. The chosen entry is handed to the
	 * background task through selectedFilter.
	 */
	@Override
	public void onFilterSelected(int index) {
		// index must be within VideoMakerApp.video_filterName, or the array access throws here on
		// the UI thread.
		selectedFilter = VideoMakerApp.video_filterName[index];
		startFilterTask();
	}

	private void startFilterTask() {

		try {
			// A new task is built for each tap, because an AsyncTask instance can execute only
			// once. Exceptions from starting it are ignored.
			new OverlayEffectsClass().execute();
		} catch (Exception e) {
		}
	}

	class OverlayEffectsClass extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			try {
				// Shown before the work starts and dismissed in onPostExecute; exceptions from
				// either call are ignored.
				filterLoader.showLoader();
			} catch (Exception e) {
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// If rendering throws, effectBitmap keeps its previous value, and onPostExecute
				// shows that older bitmap again.
				effectBitmap = brightenMain.renderFilter(selectedFilter, "0");
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				filterLoader.dismissLoader();
				editImageView.setImageBitmap(effectBitmap);
				editImageView.invalidate();
			} catch (Exception e) {
			}
		}
	}

	private Bitmap loadResourceBitmap(int resId, boolean scale) {

		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = true;
			// RGB_565 uses 2 bytes per pixel and has no alpha channel. inScaled false keeps the
			// resource's pixel size on any screen density. The method returns null if decoding
			// throws.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			if (scale) {
				options.inScaled = true;
			} else {
				options.inScaled = false;
			}
			bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
		} catch (Exception e) {
		}
		return bitmap;
	}

	public void filterDoneMethod(View view) {

		// Closes the filter panel and returns to the tool bar, leaving the last filtered bitmap in
		// editImageView.
		findViewById(R.id.editBitmapActInc4).setVisibility(View.GONE);
		editPanel.setVisibility(View.VISIBLE);
		findViewById(R.id.editBitmapActLinear).setVisibility(View.VISIBLE);
		animatePanelSwap(editPanel, findViewById(R.id.editBitmapActInc4));
	}

	public void doneBackEffects(View view) {
		// Refreshes the filter sources from the current preview before the filter panel opens, so
		// the previews match the latest crop or flip.
		prepareFilters(loadBitmapFromView(imageLayout));
		findViewById(R.id.editBitmapActInc4).setVisibility(View.VISIBLE);
		editPanel.setVisibility(View.GONE);
		findViewById(R.id.editBitmapActLinear).setVisibility(View.GONE);
		actionPanel.setVisibility(View.GONE);
		animateIn(findViewById(R.id.editBitmapActInc4));
	}

	private void animateIn(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(VideoEditActivity.this, R.anim.animation_type_b));
	}

	public void linDoneMethod(View view) {
		// Hides the tool bar and shows the action panel, the same end state as closing the tool
		// bar from any of its sub-panels.
		editPanel.setVisibility(View.GONE);
		findViewById(R.id.editBitmapActLinear).setVisibility(View.GONE);
		actionPanel.setVisibility(View.VISIBLE);
		animatePanelSwap(actionPanel, editPanel);
	}

	private void animatePanelSwap(View shownView, View hiddenView) {
		// The panel going away gets animation_type_c and the one coming in gets animation_type_b.
		hiddenView.startAnimation(AnimationUtils.loadAnimation(VideoEditActivity.this, R.anim.animation_type_c));
		shownView.startAnimation(AnimationUtils.loadAnimation(VideoEditActivity.this, R.anim.animation_type_b));
	}

	private void animateToolIcons() {

		// One Animation instance is shared by all five icons, so they play in step.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.animation_type_e);

		findViewById(R.id.imageEditHelp).startAnimation(animation);
		findViewById(R.id.imageEditSticker).startAnimation(animation);
		findViewById(R.id.imageEditFont).startAnimation(animation);
		findViewById(R.id.imageEditRotate).startAnimation(animation);
		findViewById(R.id.imageEditEffects).startAnimation(animation);
	}
	
	/**
	 * Used to draw photoLayout for saving and imageLayout for flips and filter sources. An
	 * unmeasured view is measured and laid out at the origin first; otherwise its current size and
	 * bounds are used. The returned bitmap is ARGB_8888.
	 */
	public static Bitmap loadBitmapFromView(View view) {
		Bitmap bitmap = null;
		if (view.getMeasuredHeight() <= 0) {
			view.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.draw(canvas);
		} else {
			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
			view.draw(canvas);
		}
		return bitmap;
	}

	@Override
	public void onBackPressed() {
		
		// An open crop dialog is closed first, so only the confirm dialog is shown.
		if(cropDialog!=null){
			cropDialog.dismiss();
		}
		
		// super.onBackPressed is not called, so back reaches the user only through this dialog,
		// which ignores taps outside it.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.d001323);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		TextView messageView=(TextView) dialog.findViewById(R.id.namedialod123);
		messageView.setText("Are you sure you want to back ?");
		TextView yesView = (TextView) dialog.findViewById(R.id.deleteTvYes);
		TextView noView = (TextView) dialog.findViewById(R.id.deleteTvNo);

		yesView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Yes starts ImageSelectionActivity with CLEAR_TOP, which removes the activities
				// above it when it is already on the back stack. This screen does not call finish
				// itself.
				Intent intent = new Intent(VideoEditActivity.this, ImageSelectionActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				dialog.dismiss();
			}
		});

		noView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Expects Global2.video_edit_bitmap, Global2.video_selected_paths and VideoMakerApp.video_screen_width to be
	 * set before this screen starts.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.d001283);

		// The interstitial is created whether or not there is a network; only the banner request
		// depends on it, so mAdView stays null offline.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		if (MakerApplication.isNetworkConnected(getApplicationContext())) {
			mAdView = (AdView) findViewById(R.id.banner);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.tagForChildDirectedTreatment(true).build();
			mAdView.loadAd(adRequest);
		}
		// Each time an interstitial is closed, the next one is requested.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadInterstitial();
			}
		});
		loadInterstitial();
		
		filterLoader = new LoaderDialog2(VideoEditActivity.this);
		filterLoader.showText("Loading");

		photoLayout = (RelativeLayout) findViewById(R.id.editBitmapActRelative1);
		dummyView=  findViewById(R.id.duumyViews123);
		// The editing area is made square at the stored screen width, e.g. 1080×1080 for a width
		// of 1080.
		photoLayout.getLayoutParams().width = VideoMakerApp.video_screen_width;
		photoLayout.getLayoutParams().height = VideoMakerApp.video_screen_width;
		actionPanel = (RelativeLayout) findViewById(R.id.editBitmapActRelative4);
		imageLayout = (RelativeLayout) findViewById(R.id.editBitmapActRelative2);
		sorterContainer = (RelativeLayout) findViewById(R.id.editBitmapActRelative3);
		// The overlay is created in code, and the container is emptied first, so it holds exactly
		// this one view.
		photoSorterView = new PhotoSorterView2(this, null);
		sorterContainer.removeAllViews();
		sorterContainer.addView(photoSorterView);
		editImageView = (ImageView) findViewById(R.id.editBitmapActImg);
		editImageView.setImageBitmap(Global2.video_edit_bitmap);
		editPanel = findViewById(R.id.editBitmapActInc1);
		flipPanel = findViewById(R.id.editBitmapActInc3);

		photoSorterView.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
		// A double tap on the overlay asks for confirmation; yes calls removeImage and both
		// buttons close the dialog.
		gestureDetector = new GestureDetector(new SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				final Dialog dialog = new Dialog(VideoEditActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.d001323);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setCanceledOnTouchOutside(false);
				TextView yesView = (TextView) dialog.findViewById(R.id.deleteTvYes);
				TextView noView = (TextView) dialog.findViewById(R.id.deleteTvNo);

				yesView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						photoSorterView.removeImage();
						dialog.dismiss();
					}
				});

				noView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				dialog.show();

				// Returning true consumes the double tap, so it does not reach the overlay as a
				// separate touch.
				return true;
			}
		});
		editButton = (ImageView) findViewById(R.id.editBitmapActImgEffect);
		editButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles the tool bar. Opening it hides the action panel and replays the icon
				// animation.
				if (editPanel.isShown()) {
					editPanel.setVisibility(View.GONE);
					dummyView.setVisibility(View.GONE);
					findViewById(R.id.editBitmapActLinear).setVisibility(View.GONE);
				} else {
					actionPanel.setVisibility(View.GONE);
					dummyView.setVisibility(View.VISIBLE);
					findViewById(R.id.editBitmapActLinear).setVisibility(View.VISIBLE);
					editPanel.setVisibility(View.VISIBLE);
					animateToolIcons();
				}
			}
		});
		screenSize = getScreenSize();
		// brightenMain is given twice the screen size, e.g. 2160×3840 on a 1080×1920 screen.
		filterStrip = (Gama) findViewById(R.id.filterClassView);
		filterStrip.setFilterListener(VideoEditActivity.this);
		// brightenThumb is sized 100×100 to match the thumbnails made in prepareFilters.
		brightenMain = new Brighten(getApplicationContext(), 0, screenSize.x * 2, screenSize.y * 2);
		brightenThumb = new Brighten(getApplicationContext(), 0, 100, 100);
		// Must follow creation of filterStrip, brightenMain and brightenThumb, since prepareFilters
		// uses all three.
		prepareFilters(loadBitmapFromView(imageLayout));
		
		// Shows progress on entry, e.g. "0/5" before the first save.
		frameCountView = (TextView) findViewById(R.id.editBitmapActTv);
		frameCountView.setText(Global2.video_saved_frame_count + "/" + Global2.video_selected_paths.length);
	}

	
	private void showInterstitial() {
		// When no ad is ready, a load is requested for later, and nothing is shown this time.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	private void loadInterstitial() {
		// Skips the request when an ad is already loaded, so a ready ad is not replaced.
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
			mInterstitialAd.loadAd(adRequest);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Only ad views that were actually created are destroyed; those never created stay null
		// and are skipped.
		if (mAdView != null) {
			mAdView.destroy();
		}
		if (stickerAdView != null) {
			stickerAdView.destroy();
		}
		if (cropAdView != null) {
			cropAdView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Ads are paused before super.onPause. In onResume, super runs first and the ads resume
		// afterwards.
		if (mAdView != null) {
			mAdView.pause();
		}
		if (stickerAdView != null) {
			stickerAdView.pause();
		}
		if (cropAdView != null) {
			cropAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
		if (stickerAdView != null) {
			stickerAdView.resume();
		}
		if (cropAdView != null) {
			cropAdView.resume();
		}
	}
   
	/**
	 * onPreExecute shows a blocking "Please Wait..." dialog, stored in the activity's
	 * progressDialog field. doInBackground returns at once, and onPostExecute dismisses the
	 * dialog, so it stays up for about one pass through the UI thread.
	 */
	public class SaveProgressDialog extends AsyncTask<Void, Void, Void> {
		
		int position;

		public SaveProgressDialog(int position) {
			this.position = position;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A new ProgressDialog replaces the field each time a task starts, so onPostExecute
			// dismisses the newest one.
			progressDialog = new ProgressDialog(VideoEditActivity.this);
			progressDialog.setMessage("\tPlease Wait...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@SuppressLint({ "ClickableViewAccessibility", "CutPasteId" })
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@SuppressLint({ "ClickableViewAccessibility", "InlinedApi" })
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);			
			try {
				if (progressDialog != null || progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (Exception e) {
			}
		}

	}

}
