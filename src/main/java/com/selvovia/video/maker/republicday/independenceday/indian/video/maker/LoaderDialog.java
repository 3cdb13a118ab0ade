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

/**
 * Wraps a full-screen translucent dialog that the user cannot cancel. It shows a frame animation
 * and two optional text lines.
 */
public class LoaderDialog {

	private Activity activitys;
	private Dialog dialogBox;

	private ImageView imageViews;
	private AnimationDrawable animationViews;
	
	private TextView textViews1,textViews2;
	private LinearLayout linearViews1;
	
	public LoaderDialog(Activity act) {
		
		this.activitys = act;
		intilizeViews();
	}

	@SuppressLint("InflateParams")
	private void intilizeViews() {

		// requestWindowFeature has to run before setContentView, otherwise Android throws an
		// AndroidRuntimeException.
		dialogBox = new Dialog(activitys, android.R.style.Theme_Translucent);
		dialogBox.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dialogBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogBox.setContentView(activitys.getLayoutInflater().inflate(R.layout.d001225, null));
		dialogBox.setCancelable(false);
		
		imageViews = (ImageView) dialogBox.findViewById(R.id.loaderIv9);
		textViews1=(TextView)dialogBox.findViewById(R.id.loaderTv9);
		linearViews1=(LinearLayout)dialogBox.findViewById(R.id.loaderLinear9);
		textViews2=(TextView)dialogBox.findViewById(R.id.loaderTv13);
		
		// The ImageView in the layout must hold an AnimationDrawable; any other drawable throws
		// ClassCastException here.
		animationViews = (AnimationDrawable) imageViews.getDrawable();
		// The callback lets the animation redraw the view for each frame. setVisible(true, true)
		// resets it to the first frame.
		animationViews.setCallback(imageViews);
		animationViews.setVisible(true, true);
		
		// Full screen width, a third of the screen height
		linearViews1.getLayoutParams().width=VideoMakerApp.video_width;
		linearViews1.getLayoutParams().height=VideoMakerApp.video_height/3;
	}

	public void showLoader() {

		// Skips when the dialog is already showing, so repeated calls neither restart the
		// animation nor stack dialogs.
		if (animationViews != null && !dialogBox.isShowing()) {
			
			animationViews.start();
			dialogBox.show();
		}
	}
	
	public void showTextOne(String msg) {
		
		if (textViews1 != null) {
			
			textViews1.setVisibility(View.VISIBLE);
			textViews1.setText(msg);
		}
	}
	public void showTextTwo(String msg) {
		
		if (textViews2 != null) {
			
			textViews2.setVisibility(View.VISIBLE);
			textViews2.setText(msg);
		}
	}
	
	public void hideTextOne(String msg) {
		
		if (textViews1 != null) {
			
			textViews1.setVisibility(View.GONE);
		}
	}

	public void dismissLoader() {

		if (animationViews != null) {
			// Stopping first means no further frames are scheduled after the dialog closes.
			animationViews.stop();
		}
		dialogBox.dismiss();
	}

}
