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

/**
 * Non-cancelable loading dialog with a frame animation and an optional message.
 */
public class LoaderDialog2 {

	private ImageView imageView;
	private TextView textView;
	private Activity activity;
	private AnimationDrawable aniamtionDrawable;
	private Dialog filterDialog;

	public LoaderDialog2(Activity _activity) {
		this.activity = _activity;
		intilizeLoaders();
	}

	@SuppressLint("InflateParams")
	private void intilizeLoaders() {
		filterDialog = new Dialog(activity, android.R.style.Theme_Translucent);
		// Sizes the window to wrap its content before the layout is set.
		filterDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		filterDialog.setContentView(activity.getLayoutInflater().inflate(R.layout.d001424, null));
		filterDialog.setCancelable(false);
		imageView = (ImageView) filterDialog.findViewById(R.id.loaderImageView2);
		textView = (TextView) filterDialog.findViewById(R.id.loaderTextView2);
		// The image in the layout must hold an AnimationDrawable, or this cast throws.
		aniamtionDrawable = (AnimationDrawable) imageView.getDrawable();
		aniamtionDrawable.setCallback(imageView);
		// restart=true rewinds the animation to its first frame.
		aniamtionDrawable.setVisible(true, true);
	}

	public void dialogFuction1() {
		if (aniamtionDrawable != null) {
			// A repeated call while showing neither restarts the animation nor shows the dialog
			// twice.
			if (!filterDialog.isShowing()) {
				aniamtionDrawable.start();
				filterDialog.show();
			}
		}
	}

	public void dialogFuction2(String strMsg) {
		if (textView != null) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(strMsg);
		}
	}

	/**
	 * strMsg is ignored; this only hides the message line.
	 */
	public void dialogFuction3(String strMsg) {
		if (textView != null) {
			textView.setVisibility(View.GONE);
		}
	}

	/**
	 * Stops the animation and dismisses. Dismissing a dialog that is not showing has no effect.
	 */
	public void dialogFuction4() {
		if (aniamtionDrawable != null) {
			aniamtionDrawable.stop();
		}
		filterDialog.dismiss();
	}
}
