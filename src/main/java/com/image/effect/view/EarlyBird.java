/*
 * Shows a full-screen, translucent, untitled dialog with a frame-animated loader image and an
 * optional message line. The constructor inflates the layout and prepares the animation.
 * showLoader starts the animation and shows the dialog, the text methods toggle the message, and
 * dismissLoader stops both.
 */
package com.image.effect.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovia.video.maker.republicday.independenceday.indian.video.maker.R;

public class EarlyBird {
	private Dialog dialog;
	private AnimationDrawable animation;
	private Activity activity;
	private ImageView loaderImage;
	private TextView messageText;

	public EarlyBird(Activity activity) {
		this.activity = activity;
		initializeViews();
	}

	@SuppressLint("InflateParams")
	private void initializeViews() {
		dialog = new Dialog(activity, android.R.style.Theme_Translucent);
		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(activity.getLayoutInflater().inflate(R.layout.d001424, null));
		// Not cancelable, so the back key does not close it; only dismissLoader dismisses it.
		dialog.setCancelable(false);
		loaderImage = (ImageView) dialog.findViewById(R.id.loaderImageView2);
		messageText = (TextView) dialog.findViewById(R.id.loaderTextView2);
		// The layout's image must use an AnimationDrawable, or this cast throws while the object
		// is being constructed.
		animation = (AnimationDrawable) loaderImage.getDrawable();
		animation.setCallback(loaderImage);
		animation.setVisible(true, true);
	}

	public void showLoader() {
		// The isShowing check keeps repeated calls from restarting the animation or showing the
		// dialog twice.
		if (animation != null && !dialog.isShowing())

		{
			animation.start();
			dialog.show();
		}
	}

	public void showText(String text) {
		if (messageText != null) {
			messageText.setVisibility(View.VISIBLE);
			messageText.setText(text);
		}

	}

	/**
	 * The text argument is ignored; the message is only hidden.
	 */
	public void hideText(String text) {
		if (messageText != null) {
			messageText.setVisibility(View.GONE);
		}
	}

	public void dismissLoader() {
		if (animation != null) {
			animation.stop();
		}
		dialog.dismiss();
	}
}
