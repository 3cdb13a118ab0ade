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

/**
 * Modal loading dialog with a frame animation and an optional message line.
 */
public class EarlyBird {
	private Dialog earlyBird1;
	private AnimationDrawable earlyBird2;
	private Activity earlyBird3;
	private ImageView earlyBird4;
	private TextView earlyBird5;

	public EarlyBird(Activity activitys) {
		earlyBird3 = activitys;
		earlyBirdFuntion();
	}

	@SuppressLint("InflateParams")
	private void earlyBirdFuntion() {
		earlyBird1 = new Dialog(earlyBird3, android.R.style.Theme_Translucent);
		earlyBird1.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		earlyBird1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		earlyBird1.setContentView(earlyBird3.getLayoutInflater().inflate(R.layout.d001424, null));
		// Not cancelable, so the back key does not close it; only earlyBirdMethod4 dismisses it.
		earlyBird1.setCancelable(false);
		earlyBird4 = (ImageView) earlyBird1.findViewById(R.id.loaderImageView2);
		earlyBird5 = (TextView) earlyBird1.findViewById(R.id.loaderTextView2);
		// The layout's loader image must hold an AnimationDrawable, or this cast throws.
		earlyBird2 = (AnimationDrawable) earlyBird4.getDrawable();
		// The callback lets the animation redraw the image view frame by frame.
		earlyBird2.setCallback(earlyBird4);
		earlyBird2.setVisible(true, true);
	}

	public void earlyBirdMethod1() {
		// Does nothing if the dialog is already showing, so repeated calls do not restart the
		// animation.
		if (earlyBird2 != null && !earlyBird1.isShowing())

		{
			earlyBird2.start();
			earlyBird1.show();
		}
	}

	public void earlyBirdMethod2(String text) {
		if (earlyBird5 != null) {
			earlyBird5.setVisibility(View.VISIBLE);
			earlyBird5.setText(text);
		}

	}

	public void earlyBirdMethod3(String text) {
		if (earlyBird5 != null) {
			// The text argument is ignored; this only hides the message line.
			earlyBird5.setVisibility(View.GONE);
		}
	}

	public void earlyBirdMethod4() {
		if (earlyBird2 != null) {
			earlyBird2.stop();
		}
		earlyBird1.dismiss();
	}
}
