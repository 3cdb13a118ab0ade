/*
 * Shows a non-cancelable translucent dialog with a frame animation and two optional text lines.
 * The constructor inflates the layout and looks up the views once. showLoader starts the animation
 * and shows the dialog, and dismissLoader stops it and closes the dialog. The panel is sized from
 * VideoMakerApp's static screen dimensions when the dialog is built, so those fields must be set
 * before any LoaderDialog is created.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoaderDialog {

	private Activity activity;
	private Dialog dialogBox;

	private ImageView imageView;
	private AnimationDrawable animation;
	
	private TextView textOneView,textTwoView;
	private LinearLayout panel;
	
	public LoaderDialog(Activity act) {
		
		this.activity = act;
		initializeViews();
	}

	@SuppressLint("InflateParams")
	private void initializeViews() {

		dialogBox = new Dialog(activity, android.R.style.Theme_Translucent);
		dialogBox.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dialogBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogBox.setContentView(activity.getLayoutInflater().inflate(R.layout.d001225, null));
		dialogBox.setCancelable(false);
		
		imageView = (ImageView) dialogBox.findViewById(R.id.loaderIv9);
		textOneView=(TextView)dialogBox.findViewById(R.id.loaderTv9);
		panel=(LinearLayout)dialogBox.findViewById(R.id.loaderLinear9);
		textTwoView=(TextView)dialogBox.findViewById(R.id.loaderTv13);
		
		// The image's drawable must be an AnimationDrawable or this cast throws. Setting the image
		// view as callback lets each new frame redraw that view.
		animation = (AnimationDrawable) imageView.getDrawable();
		animation.setCallback(imageView);
		animation.setVisible(true, true);
		
		// Full screen width, a third of the screen height
		panel.getLayoutParams().width=VideoMakerApp.video_screen_width;
		panel.getLayoutParams().height=VideoMakerApp.video_screen_height/3;
	}

	public void showLoader() {

		// The isShowing check makes repeated calls harmless, so the animation is not restarted
		// over a dialog that is already on screen.
		if (animation != null && !dialogBox.isShowing()) {
			
			animation.start();
			dialogBox.show();
		}
	}
	
	public void showTextOne(String msg) {
		
		if (textOneView != null) {
			
			textOneView.setVisibility(View.VISIBLE);
			textOneView.setText(msg);
		}
	}
	public void showTextTwo(String msg) {
		
		if (textTwoView != null) {
			
			textTwoView.setVisibility(View.VISIBLE);
			textTwoView.setText(msg);
		}
	}
	
	/**
	 * The msg argument is ignored; the line is only hidden, and its old text stays in place for
	 * the next showTextOne.
	 */
	public void hideTextOne(String msg) {
		
		if (textOneView != null) {
			
			textOneView.setVisibility(View.GONE);
		}
	}

	public void dismissLoader() {

		if (animation != null) {
			animation.stop();
		}
		// This runs even when the dialog was never shown, so dismissLoader may be called without a
		// matching showLoader.
		dialogBox.dismiss();
	}

}
