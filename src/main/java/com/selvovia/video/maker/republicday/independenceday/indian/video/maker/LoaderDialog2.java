/*
 * Wraps a translucent, non-cancelable dialog holding an animated image and an optional message
 * line. The dialog and animation are built once in the constructor; showLoader starts the
 * animation and shows the dialog, dismissLoader stops the animation and closes it, and showText
 * and hideText toggle the message line between calls.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class LoaderDialog2 {

	private ImageView imageView;
	private TextView textView;
	private Activity activity;
	private AnimationDrawable animationDrawable;
	private Dialog dialog;

	public LoaderDialog2(Activity _activity) {
		this.activity = _activity;
		initializeLoader();
	}

	@SuppressLint("InflateParams")
	private void initializeLoader() {
		dialog = new Dialog(activity, android.R.style.Theme_Translucent);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(activity.getLayoutInflater().inflate(R.layout.d001424, null));
		dialog.setCancelable(false);
		imageView = (ImageView) dialog.findViewById(R.id.loaderImageView2);
		textView = (TextView) dialog.findViewById(R.id.loaderTextView2);
		// The image view's drawable must be an AnimationDrawable in the layout, otherwise this
		// cast throws when the loader is built.
		animationDrawable = (AnimationDrawable) imageView.getDrawable();
		animationDrawable.setCallback(imageView);
		animationDrawable.setVisible(true, true);
	}

	public void showLoader() {
		if (animationDrawable != null) {
			// The isShowing check keeps repeated calls from restarting the animation of a dialog
			// already on screen.
			if (!dialog.isShowing()) {
				animationDrawable.start();
				dialog.show();
			}
		}
	}

	public void showText(String strMsg) {
		if (textView != null) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(strMsg);
		}
	}

	public void hideText(String strMsg) {
		if (textView != null) {
			textView.setVisibility(View.GONE);
		}
	}

	public void dismissLoader() {
		if (animationDrawable != null) {
			animationDrawable.stop();
		}
		dialog.dismiss();
	}
}
