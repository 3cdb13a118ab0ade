/*
 * Edits one picture before it is saved as a frame. onCreate shows Global2.video_edit_bitmap in an
 * ImageView, lays a PhotoSorterView2 over it for stickers and rendered text, and calls
 * prepareFilters to feed that bitmap to two Brighten instances and the Gama filter strip. The
 * strip calls onFilterSelected, which runs FilterLoadTask to render the chosen filter off the UI
 * thread and put the result back in the ImageView. Flip taps snapshot the image area, mirror it
 * and call prepareFilters again, so later filters start from the flipped picture. savedImages
 * snapshots the whole square area through loadBitmapFromView, writes it as a JPEG and opens
 * PhotoGalleryActivity.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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

@SuppressWarnings({"static-access", "deprecation", "unused"})
public class EditBitmapActivity extends Activity implements Gama.SubInterface1 {

    // Views of the text dialog. They stay null until textFunctions first runs, and each later call
    // points them at the new dialog's views.
    GridView colorGrid, shaderGrid;
    ListView fontListView;
    EditText textEditText;
    InputMethodManager inputManager;
    TextView textPreview;
    LinearLayout shaderPanel;
    RelativeLayout textRootLayout, textBgLayout;
    ImageView textDoneView, textBgColorView;
    Bitmap textBitmap;
    ImageResourceAdapter shaderAdapter;

    // Position of the last tapped colour swatch. It starts at 9 before any tap.
    int colorIndex = 9;
    // shaderCategory chooses the texture array that shaderGrid positions index into: 0 is
    // video_text_texture, 1 is video_text_luxury and 2 is video_text_love.
    int shaderIndex, spare1, spare2, spare10, shaderCategory = 0;
    // textMode becomes 1 after a texture is picked and 2 after a colour swatch is tapped.
    // textFunctions resets it to 0, together with textColor and fontIndex.
    int textMode, textColor, fontIndex;
    private PhotoSorterView2 photoSorterView;
    private ImageView editImageView, flipVerticalButton, flipHorizontalButton,
            editButton;
    private RelativeLayout photoLayout, actionPanel, imageLayout,
            sorterContainer;
    private View editPanel, flipPanel, dummyView;
    private AdView mAdView;
    private NativeExpressAdView stickerAdView;
    private Dialog stickerDialog;
    private GestureDetector gestureDetector;
    // thumbBitmap is the 100x100 copy given to brightenThumb and the filter strip, and it is
    // recycled before each rebuild. effectBitmap carries FilterLoadTask's result from the
    // background step to onPostExecute.
    private Bitmap thumbBitmap, effectBitmap;
    private Gama filterStrip;
    // Set by onFilterSelected just before FilterLoadTask starts, and read in its doInBackground.
    private VideoMakerApp.ArrayFiltering selectedFilter;

    private LoaderDialog2 filterLoader;
    // Read once in onCreate. It sizes brightenMain and is passed to every loadFilters call.
    private Point screenSize;
    private Brighten brightenMain, brightenThumb;
    Button textTypefaceButton, textShaderButton, textColorButton,
            textCandyButton, textMetalButton, textTextButton;
    // Colour the text-background picker opens with. onOk changes only the layout background and
    // never this field, so the picker opens at yellow every time.
    int defaultBgColor = Color.YELLOW;

    // Leaves flip mode. It hides the flip panel, shows the edit panel again, and rebuilds the
    // filter sources from the image area as it now looks.
    public void flipImageView(View view) {
        // The snapshot is taken before the panels change. imageLayout already holds the flipped
        // image, so later filters start from the flipped picture and not the original.
        prepareFilters(loadBitmapFromView(imageLayout));
        findViewById(R.id.editBitmapActInc3).setVisibility(View.GONE);
        editPanel.setVisibility(View.VISIBLE);
        dummyView.setVisibility(View.VISIBLE);
        findViewById(R.id.editBitmapActLinear).setVisibility(View.VISIBLE);
        animatePanelSwap(editPanel, findViewById(R.id.editBitmapActInc3));
    }

    // Shows a full-screen help dialog. A tap on its image, the back key or a touch outside closes
    // it.
    public void onBackPressedCustom(View v) {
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

    // Opens the sticker picker. Each call builds a new dialog and replaces stickerDialog, and each
    // pick adds one sticker to photoSorterView and closes the picker.
    public void blurBitmap(View v) {
        this.stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stickerDialog.setContentView(R.layout.d001326);

        // The old native ad view belongs to the previous dialog, so it is destroyed before the
        // field is pointed at the new dialog's view.
        if (stickerAdView != null) {
            stickerAdView.destroy();
        }
        try {
            // When offline, the ad view is collapsed to zero height instead of loaded. Any
            // exception from this block is swallowed, so the sticker grid is still set up.
            if (MakerApplication.isNetworkConnected(getApplicationContext())) {
                stickerAdView = (NativeExpressAdView) stickerDialog.findViewById(R.id.adView);
                stickerAdView.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
            } else {
                stickerAdView = (NativeExpressAdView) stickerDialog.findViewById(R.id.adView);
                stickerAdView.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }

        GridView stickerGrid = (GridView) stickerDialog.findViewById(R.id.stickerGV);
        Button closeButton = (Button) stickerDialog.findViewById(R.id.stickerClose);
        stickerGrid
                .setAdapter(new ImageResourceAdapter(getApplicationContext(), VideoMakerApp.video_sticker));
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerDialog.cancel();
            }
        });

        stickerGrid
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // The position indexes VideoMakerApp.video_sticker, the same array the
                        // grid adapter shows, so the tapped cell and the decoded resource match.
                        @SuppressWarnings("deprecation")
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(
                                getResources(), BitmapFactory
                                .decodeResource(getResources(),
                                        VideoMakerApp.video_sticker[position]));

                        photoSorterView.addImage(getApplicationContext(), bitmapDrawable);
                        stickerDialog.cancel();
                    }
                });
        stickerDialog.show();
    }

    // Each call builds a new dialog, resets font, colour, mode and texture set, and rebinds every
    // text field to that dialog's views, so the fields always refer to the last dialog opened.
    public void textFunctions(View v) {
        final Dialog dialogText = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogText.setContentView(R.layout.d001256);
        dialogText.setCancelable(true);
        dialogText.setTitle(" Edit Your Name : ");

        fontIndex = 0;
        textColor = Color.WHITE;
        textMode = 0;
        shaderCategory = 0;

        // textPreview still points at the previous dialog's TextView, or is null on the first
        // call. The try block swallows the null case.
        try {
            textPreview.clearFocus();
        } catch (Exception e) {
        }

        // Used by the focus listener and the three tab buttons to close the soft keyboard.
        inputManager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        textEditText = (EditText) dialogText.findViewById(R.id.textDialogEditText);
        textPreview = (TextView) dialogText.findViewById(R.id.textDialogTvMain);
        fontListView = (ListView) dialogText.findViewById(R.id.textDialogLV1);
        shaderPanel = (LinearLayout) dialogText.findViewById(R.id.textDialogLinear3);
        colorGrid = (GridView) dialogText.findViewById(R.id.textDialogGV1);
        textTypefaceButton = (Button) dialogText.findViewById(R.id.textDialogTypeFace);
        textShaderButton = (Button) dialogText.findViewById(R.id.textDialogShaders);
        textColorButton = (Button) dialogText.findViewById(R.id.textDialogColors);
        textCandyButton = (Button) dialogText.findViewById(R.id.textDialogCandy);
        textMetalButton = (Button) dialogText.findViewById(R.id.textDialogMetal);
        textTextButton = (Button) dialogText.findViewById(R.id.textDialogText);
        textDoneView = (ImageView) dialogText.findViewById(R.id.textDialogAllDone);
        textBgLayout = (RelativeLayout) dialogText.findViewById(R.id.textDialogRelative1);
        textBgColorView = (ImageView) dialogText.findViewById(R.id.textDialogBgColor);

        // The picked colour becomes the background of textBgLayout. Cancel leaves the background
        // unchanged.
        textBgColorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AmbilWarnaDialog colorDialog = new AmbilWarnaDialog(EditBitmapActivity.this, defaultBgColor, true, new OnAmbilWarnaListener() {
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
        shaderGrid = (GridView) dialogText.findViewById(R.id.textDialogGv3);
        textEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Text size follows the length of the text. Up to 20 characters gives 30, 21 to
                // 499 gives 20, 500 to 1000 gives 10, and 1001 or more gives 9. For example, 25
                // characters shows at size 20. The four ranges together cover every length.
                if (s.toString().length() <= 20) {

                    textPreview.setTextSize(30);

                } else if (s.toString().length() < 500) {

                    textPreview.setTextSize(20);

                } else if (s.toString().length() >= 500 && s.toString().length() <= 1000) {

                    textPreview.setTextSize(10);

                } else if (s.toString().length() >= 1001) {

                    textPreview.setTextSize(9);

                }
                // The preview copies the whole field on each change, so it always mirrors the edit
                // box.
                textPreview.setText(textEditText.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Losing focus closes the keyboard. A texture tap calls clearFocus on the field and so
        // reaches this listener.
        textEditText
                .setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            inputManager.hideSoftInputFromWindow(
                                    v.getWindowToken(), 0);
                        }
                    }
                });

        // List rows come from VideoMakerApp.video_typeface. The click handler maps positions 0 to
        // 19 to asset files; a higher position only updates fontIndex and leaves the typeface as
        // it was.
        fontListView.setAdapter(new FontAdapter(EditBitmapActivity.this,
                VideoMakerApp.video_typeface));

        fontListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fontIndex = position;

                // Each tap loads the font from assets again. The file names mix .ttf and .TTF, and
                // asset lookup is case-sensitive, so each name must match its file exactly.
                if (position == 0) {
                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar1.ttf");
                    textPreview.setTypeface(typeface);
                } else if (position == 1) {
                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar2.ttf");
                    textPreview.setTypeface(typeface);
                } else if (position == 2) {

                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar3.TTF");
                    textPreview.setTypeface(typeface);
                } else if (position == 3) {
                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar4.ttf");
                    textPreview.setTypeface(typeface);
                } else if (position == 4) {

                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar5.ttf");
                    textPreview.setTypeface(typeface);
                } else if (position == 5) {

                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar6.ttf");
                    textPreview.setTypeface(typeface);
                } else if (position == 6) {

                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar7.ttf");
                    textPreview.setTypeface(typeface);
                } else if (position == 7) {

                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar8.ttf");
                    textPreview.setTypeface(typeface);
                } else if (position == 8) {

                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar9.TTF");
                    textPreview.setTypeface(typeface);
                } else if (position == 9) {

                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar10.ttf");
                    textPreview.setTypeface(typeface);
                } else if (position == 10) {

                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar11.ttf");
                    textPreview.setTypeface(typeface);
                } else if (position == 11) {

                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar12.ttf");
                    textPreview.setTypeface(typeface);
                } else if (position == 12) {

                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar13.ttf");
                    textPreview.setTypeface(typeface);
                } else if (position == 13) {

                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar14.TTF");
                    textPreview.setTypeface(typeface);
                } else if (position == 14) {

                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar15.ttf");
                    textPreview.setTypeface(typeface);
                } else if (position == 15) {
                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar16.ttf");
                    textPreview.setTypeface(typeface);
                } else if (position == 16) {

                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar17.ttf");
                    textPreview.setTypeface(typeface);
                } else if (position == 17) {

                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar18.TTF");
                    textPreview.setTypeface(typeface);
                } else if (position == 18) {

                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar19.ttf");
                    textPreview.setTypeface(typeface);
                } else if (position == 19) {

                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fontstar20.TTF");
                    textPreview.setTypeface(typeface);
                }
            }
        });

        // Must run after colorGrid is assigned above, because it binds the adapter and listener to
        // the current dialog's grid.
        initializeColors();

        // Each of the three tab buttons shows one of the font list, the texture panel or the
        // colour grid, hides the other two, and closes the keyboard.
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

        // The texture grid starts on category 0, which matches the shaderCategory reset above.
        shaderAdapter = new ImageResourceAdapter(getApplicationContext(),
                VideoMakerApp.video_text_texture);

        shaderGrid.setAdapter(shaderAdapter);

        // Each category button changes shaderCategory and the grid adapter together. If only one
        // changed, a grid position would decode a resource from a different array than the one
        // shown.
        textCandyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shaderCategory = 0;
                shaderAdapter = new ImageResourceAdapter(
                        getApplicationContext(),
                        VideoMakerApp.video_text_texture);
                shaderGrid.setAdapter(shaderAdapter);
            }
        });

        textMetalButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shaderCategory = 1;
                shaderAdapter = new ImageResourceAdapter(
                        getApplicationContext(), VideoMakerApp.video_text_luxury);
                shaderGrid.setAdapter(shaderAdapter);
            }
        });

        textTextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shaderCategory = 2;
                shaderAdapter = new ImageResourceAdapter(
                        getApplicationContext(), VideoMakerApp.video_text_love);
                shaderGrid.setAdapter(shaderAdapter);
            }
        });

        shaderGrid.setOnItemClickListener(new OnItemClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                shaderIndex = position;

                if (shaderCategory == 0) {
                    textBitmap = BitmapFactory.decodeResource(getResources(),
                            VideoMakerApp.video_text_texture[position]);
                } else if (shaderCategory == 1) {
                    textBitmap = BitmapFactory.decodeResource(getResources(),
                            VideoMakerApp.video_text_luxury[position]);
                } else if (shaderCategory == 2) {
                    textBitmap = BitmapFactory.decodeResource(getResources(),
                            VideoMakerApp.video_text_love[position]);
                }

                // MIRROR tiling repeats the texture, mirrored, in both directions, so text larger
                // than the texture stays filled. The shader replaces the paint's solid colour
                // until a colour swatch sets it back to null.
                BitmapShader bitmapShader = new BitmapShader(textBitmap,
                        Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                // Clearing focus here closes the keyboard through the focus listener, so the
                // textured preview can be seen.
                textEditText.clearFocus();
                textPreview.getPaint().setShader(bitmapShader);
                textPreview.invalidate();
                textMode = 1;
            }
        });

        textDoneView.setOnClickListener(new OnClickListener() {
            @SuppressWarnings({"static-access", "deprecation"})
            @Override
            public void onClick(View v) {
                // Only text that is not blank after trimming becomes a sticker. Blank text just
                // closes the dialog.
                if ((textPreview.getText() != null && textPreview.getText().toString().trim().length() > 0)) {
                    // The drawing cache holds the preview as rendered, with its typeface, shader
                    // and colour.
                    textPreview.buildDrawingCache();
                    Bitmap drawn = textPreview.getDrawingCache();
                    ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
                    // The PNG round trip decodes a separate bitmap from the bytes, so the sticker
                    // keeps its own pixels after the drawing cache is released below. PNG is
                    // lossless and keeps the alpha channel.
                    drawn.compress(Bitmap.CompressFormat.PNG, 100, byteArray);
                    textBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray.toByteArray()));
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), textBitmap);
                    photoSorterView.addImage(getApplicationContext(), bitmapDrawable);
                    textPreview.setDrawingCacheEnabled(false);
                    // Clears the field, which otherwise would still hold the rendered text and not
                    // a texture.
                    textBitmap = null;
                }
                dialogText.cancel();
            }
        });
        dialogText.show();
    }

    // Binds the colour swatches of the current dialog. Swatch images come from
    // video_text_sub_color. Every position except 8 takes its text colour from video_text_color at
    // the same position.
    protected void initializeColors() {
        ImageResourceAdapter colorAdapter = new ImageResourceAdapter(getApplicationContext(), VideoMakerApp.video_text_sub_color);
        colorGrid.setAdapter(colorAdapter);
        colorGrid.setOnItemClickListener(new OnItemClickListener() {
            @SuppressWarnings({"deprecation", "unused"})
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // These are set before the picker opens, so cancelling the picker still leaves
                // textMode at 2 and colorIndex at 8.
                colorIndex = position;
                textMode = 2;

                // The last swatch opens a free colour picker
                if (position == 8) {
                    // The picker opens at green. onOk removes any texture shader and applies the
                    // chosen colour, and onCancel changes nothing.
                    AmbilWarnaDialog colorDialog = new AmbilWarnaDialog(EditBitmapActivity.this, Color.GREEN, true,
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
                    // The shader must be removed first. While a texture shader is set, it paints
                    // the glyphs and the new colour would not show.
                    textPreview.getPaint().setShader(null);
                    textPreview.setTextColor(VideoMakerApp.video_text_color[position]);

                }
            }
        });
    }

    // Enters flip mode. It hides the action and edit panels, shows flipPanel, and stores a
    // snapshot of the image area from before any flip in VideoMakerApp.video_unflipped_snapshot.
    public void textBgFunction(View v) {
        actionPanel.setVisibility(View.GONE);
        editPanel.setVisibility(View.GONE);
        dummyView.setVisibility(View.GONE);
        findViewById(R.id.editBitmapActLinear).setVisibility(View.GONE);
        flipPanel.setVisibility(View.VISIBLE);
        // The buttons are looked up and their listeners set again on every entry, which replaces
        // the previous listeners.
        flipHorizontalButton = (ImageView) flipPanel.findViewById(R.id.rotateImage1);
        flipVerticalButton = (ImageView) flipPanel.findViewById(R.id.rotateImage2);
        VideoMakerApp.video_unflipped_snapshot = loadBitmapFromView(imageLayout);

        flipHorizontalButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each flip snapshots imageLayout as it is now drawn, so flips add up: two
                // horizontal taps give back the first orientation. loadBitmapFromView draws at
                // once, so the second snapshot already shows the flip.
                editImageView.setImageBitmap(flipBitmap(loadBitmapFromView(imageLayout), 1));
                prepareFilters(loadBitmapFromView(imageLayout));
            }
        });

        flipVerticalButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editImageView.setImageBitmap(flipBitmap(loadBitmapFromView(imageLayout), 2));
                prepareFilters(loadBitmapFromView(imageLayout));
            }
        });
        animateIn(findViewById(R.id.editBitmapActInc3));
    }

    // Type 1 mirrors horizontally, type 2 vertically; any other type returns the bitmap unchanged
    public static Bitmap flipBitmap(Bitmap bitmap, int type) {
        Matrix matrix = new Matrix();
        if (type == 1) {
            matrix.preScale(-1.f, 1.f);
        } else if (type == 2) {
            matrix.preScale(1.f, -1.f);
        } else {
            return bitmap;
        }
        // createBitmap with the scale matrix returns a new bitmap of the same width and height,
        // and the input bitmap is left as it was.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    // Rotates by degrees. createBitmap moves the result into a bitmap sized to the rotated bounds,
    // so 90 degrees on a 400x300 bitmap yields 300x400.
    public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    // saveFrame runs first. The gallery opens only if saveFrame returns normally, and this
    // activity finishes just before the gallery starts.
    public void savedImages(View v) {
        try {
            saveFrame();
            Intent intent = new Intent(EditBitmapActivity.this, PhotoGalleryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The output name is taken from Global2.video_edit_path but the file is written into
    // Global2.video_frame_dir, after deleting any file at either path. The path is published in
    // VideoMakerApp.video_saved_image_path before writing, so it is set even if the write fails.
    private void saveFrame() {
        // photoLayout is the square area sized in onCreate, captured at its current size.
        Bitmap bitmap = loadBitmapFromView(photoLayout);
        File folder = new File(Global2.video_frame_dir);
        File sourceFile = new File(Global2.video_edit_path);
        if (sourceFile.isFile()) {
            sourceFile.delete();
        }
        // The result of mkdirs is not checked. An existing folder is fine, and a folder that
        // cannot be made shows up as a failure when the file is created.
        folder.mkdirs();

        // Only the last name part of video_edit_path is used. For example, an edit path ending in
        // frame3.jpg gives video_frame_dir/frame3.jpg.
        File frameFile = new File(folder, sourceFile.getName());
        VideoMakerApp.video_saved_image_path = frameFile.getPath();
        // Deleting and then creating the file means the JPEG is written into a new, empty file.
        if (frameFile.exists()) {
            frameFile.delete();
        }
        try {
            if (!frameFile.exists()) {
                frameFile.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(frameFile);
            try {
                // JPEG at quality 100. A false return from compress becomes an IOException, and
                // the catch below turns it into a RuntimeException.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    throw new IOException("image not written");
                }
            } finally {
                // The stream is closed whether or not compress succeeds.
                outputStream.close();
            }
        } catch (Exception e) {
            // savedImages prints it and stays in the editor instead of opening the gallery.
            throw new RuntimeException(e);
        }
        // The media scanner broadcast lets gallery apps index the new file. It is sent only after
        // a successful write.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(VideoMakerApp.video_saved_image_path)));
        sendBroadcast(intent);
    }

    // Display.getSize does not exist on very old platform versions. There the NoSuchMethodError
    // branch falls back to the deprecated getWidth and getHeight.
    @SuppressLint("NewApi")
    private Point getScreenSize() {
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

    // Sets the bitmap as brightenMain's source for full-size rendering, then builds a 100x100
    // thumbnail and asks filterStrip to build its previews from it. Every exception is swallowed,
    // so a failure leaves the strip as it was.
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

            // The thumbnail surface's cache is cleared before the new thumbnail is set, so earlier
            // previews are not reused.
            brightenThumb.clearCache();
            ArrayList<String> filterNames = new ArrayList<String>();
            // The filter names are copied into a list because loadFilters takes an ArrayList.
            for (int i = 0; i <= VideoMakerApp.video_filterNameArray.length - 1; i++) {
                filterNames.add(VideoMakerApp.video_filterNameArray[i]);
            }
            try {
                // The old thumbnail was given to brightenThumb and the strip, and it is recycled
                // here just before both get the new one.
                if (thumbBitmap != null) {
                    thumbBitmap.recycle();
                    thumbBitmap = null;
                }
            } catch (Exception e) {
            }
            // extractThumbnail scales and centre-crops to exactly 100x100, which matches
            // brightenThumb's 100x100 surface made in onCreate.
            thumbBitmap = ThumbnailUtils.extractThumbnail(bitmap, 100, 100);
            brightenThumb.setSourceBitmap(thumbBitmap);

            // Decoded without density scaling (false), using loadResourceBitmap's RGB_565
            // settings.
            Bitmap overlay = loadResourceBitmap(R.drawable.ic_transparent, false);
            filterStrip.loadFilters(getApplicationContext(), brightenThumb, thumbBitmap, overlay, filterNames, screenSize, VideoMakerApp.video_filterName);
        } catch (Exception e) {
        }
    }

    // Called back by the Gama strip, which is registered in onCreate. The index is used with
    // video_filterName, the same array passed to loadFilters, so strip positions and filters line
    // up.
    @Override
    public void onFilterSelected(int index) {
        selectedFilter = VideoMakerApp.video_filterName[index];
        startFilterTask();
    }

    // Each selection starts a new task. A failure to start it is swallowed, and the image then
    // stays as it was.
    private void startFilterTask() {
        try {
            new FilterLoadTask().execute();
        } catch (Exception e) {
        }
    }

    // Decodes a drawable resource. With scale false it keeps the file's pixel size and skips
    // density scaling. RGB_565 uses 2 bytes per pixel and has no alpha channel, and dithering
    // softens colour banding. It returns null if decoding throws.
    @SuppressWarnings("deprecation")
    private Bitmap loadResourceBitmap(int resId, boolean scale) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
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

    // The loader dialog is shown on the UI thread, the filter runs off it, and the result is
    // handed over through effectBitmap. That field is read only in onPostExecute, back on the UI
    // thread.
    class FilterLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            try {
                filterLoader.showLoader();
            } catch (Exception e) {
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // If rendering throws, effectBitmap keeps its previous value, which is null before
                // the first success, and onPostExecute shows that.
                effectBitmap = brightenMain.renderFilter(selectedFilter, "0");
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                filterLoader.dismissLoader();
                editImageView.setImageBitmap(effectBitmap);
                editImageView.invalidate();
            } catch (Exception e) {
            }
        }
    }

    // Leaves the filter panel and returns to the edit panel, animating the swap.
    public void filterDoneMethod(View v) {
        findViewById(R.id.editBitmapActInc4).setVisibility(View.GONE);
        editPanel.setVisibility(View.VISIBLE);
        dummyView.setVisibility(View.VISIBLE);
        findViewById(R.id.editBitmapActLinear).setVisibility(View.VISIBLE);
        animatePanelSwap(editPanel, findViewById(R.id.editBitmapActInc4));
    }

    // Opens the filter panel. It hides the edit panel, its companion views and the action panel.
    public void doneBackEffects(View v) {
        findViewById(R.id.editBitmapActInc4).setVisibility(View.VISIBLE);
        editPanel.setVisibility(View.GONE);
        dummyView.setVisibility(View.GONE);
        findViewById(R.id.editBitmapActLinear).setVisibility(View.GONE);
        actionPanel.setVisibility(View.GONE);
        animateIn(findViewById(R.id.editBitmapActInc4));
    }

    @SuppressLint("NewApi")
    private void animateIn(View v) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.animation_type_b);
        v.startAnimation(animation);
    }

    // Closes the edit panel and shows the action panel again.
    public void linDoneMethod(View v) {
        editPanel.setVisibility(View.GONE);
        dummyView.setVisibility(View.GONE);
        findViewById(R.id.editBitmapActLinear).setVisibility(View.GONE);
        actionPanel.setVisibility(View.VISIBLE);
        animatePanelSwap(actionPanel, editPanel);
    }

    // Callers set both visibilities before calling this.
    @SuppressLint("NewApi")
    private void animatePanelSwap(View shownView, View hiddenView) {
        // The panel being hidden gets animation_type_c and the panel being shown gets
        // animation_type_b.
        Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_type_c);
        hiddenView.startAnimation(hideAnimation);
        Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_type_b);
        shownView.startAnimation(showAnimation);
    }

    // Starts one animation instance on all five tool icons, so they animate together when the edit
    // panel opens.
    @SuppressLint("NewApi")
    private void animateToolIcons() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.animation_type_e);
        findViewById(R.id.imageEditHelp).startAnimation(animation);
        findViewById(R.id.imageEditSticker).startAnimation(animation);
        findViewById(R.id.imageEditFont).startAnimation(animation);
        findViewById(R.id.imageEditRotate).startAnimation(animation);
        findViewById(R.id.imageEditEffects).startAnimation(animation);
    }

    // A view that has not been measured yet is measured and laid out at wrap-content size first
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap bitmap = null;
        if (v.getMeasuredHeight() <= 0) {
            v.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // A view that has not been measured is drawn at its wrap-content size. For example,
            // 300x200 gives a 300x200 ARGB_8888 bitmap of 240,000 bytes, at 4 bytes per pixel.
            bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(canvas);
        } else {
            // A measured view is drawn at its current width and height. Laying it out with its own
            // bounds leaves its position unchanged.
            bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(canvas);
        }
        return bitmap;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d001283);

        // The banner ad is requested only when the network is connected. Otherwise mAdView stays
        // null, and the lifecycle methods skip it.
        if (MakerApplication.isNetworkConnected(getApplicationContext())) {
            mAdView = (AdView) findViewById(R.id.banner);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .tagForChildDirectedTreatment(true)
                    .build();
            mAdView.loadAd(adRequest);
        }
        // One loader dialog is made here and shown or dismissed by every FilterLoadTask.
        filterLoader = new LoaderDialog2(EditBitmapActivity.this);
        filterLoader.showText("Loading");

        photoLayout = (RelativeLayout) findViewById(R.id.editBitmapActRelative1);
        // The photo area is forced to a square whose side is VideoMakerApp.video_screen_width.
        photoLayout.getLayoutParams().width = VideoMakerApp.video_screen_width;
        photoLayout.getLayoutParams().height = VideoMakerApp.video_screen_width;
        actionPanel = (RelativeLayout) findViewById(R.id.editBitmapActRelative4);
        imageLayout = (RelativeLayout) findViewById(R.id.editBitmapActRelative2);
        sorterContainer = (RelativeLayout) findViewById(R.id.editBitmapActRelative3);
        // The sorter view is created in code and replaces whatever sorterContainer held. Stickers
        // and rendered text are added to it.
        photoSorterView = new PhotoSorterView2(
                EditBitmapActivity.this, null);
        sorterContainer.removeAllViews();
        sorterContainer.addView(photoSorterView);

        dummyView = findViewById(R.id.duumyViews123);
        editImageView = (ImageView) findViewById(R.id.editBitmapActImg);
        // The starting image. It is also the first source given to prepareFilters at the end of
        // onCreate.
        editImageView.setImageBitmap(Global2.video_edit_bitmap);
        editPanel = findViewById(R.id.editBitmapActInc1);

        flipPanel = findViewById(R.id.editBitmapActInc3);
        // The listener reads gestureDetector when a touch arrives, and by then the field has been
        // assigned just below.
        photoSorterView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        gestureDetector = new GestureDetector(
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent event) {
                        // A double tap on the sorter asks for confirmation, and Yes calls
                        // removeImage on photoSorterView.
                        final Dialog dialog = new Dialog(EditBitmapActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.d001323);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                        return true;
                    }
                });

        editButton = (ImageView) findViewById(R.id.editBitmapActImgEffect);
        editButton.setOnClickListener(new OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // The Edit button toggles the edit panel; opening it also hides the action
                // panel.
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

        // The screen size must be known before brightenMain is created below.
        screenSize = getScreenSize();
        filterStrip = (Gama) findViewById(R.id.filterClassView);
        filterStrip.setFilterListener(EditBitmapActivity.this);

        // The main filter surface is twice the screen size in each direction; a 1080x1920 screen
        // gives 2160x3840. The thumbnail surface is 100x100 to match the thumbnails built in
        // prepareFilters.
        brightenMain = new Brighten(getApplicationContext(), 0, screenSize.x * 2,
                screenSize.y * 2);
        brightenThumb = new Brighten(getApplicationContext(), 0, 100, 100);

        // Runs last because it needs brightenMain, brightenThumb and filterStrip, which are all
        // created above.
        prepareFilters(Global2.video_edit_bitmap);
    }

    // Asks before leaving. super.onBackPressed is never called, so the back key alone does not
    // close the activity.
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(EditBitmapActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.d001323);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        TextView messageView = (TextView) dialog.findViewById(R.id.namedialod123);
        messageView.setText("Are you sure you want to back ?");
        TextView yesView = (TextView) dialog.findViewById(R.id.deleteTvYes);
        TextView noView = (TextView) dialog.findViewById(R.id.deleteTvNo);
        yesView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With CLEAR_TOP, if the gallery is already in the task, the activities above it
                // are closed, this one included. This handler does not call finish itself.
                Intent intent = new Intent(EditBitmapActivity.this, PhotoGalleryActivity.class);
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

    @Override
    protected void onDestroy() {
        // Both ad views are released here: the banner and the last sticker-dialog ad.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (stickerAdView!=null){
            stickerAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The ads pause before super.onPause, and onResume resumes them only after super.onResume.
        if (mAdView != null) {
            mAdView.pause();
        }
        if (stickerAdView != null) {
            stickerAdView.pause();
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
    }
}
