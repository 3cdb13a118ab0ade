/*
 * Asks for exit confirmation in a dialog as soon as the activity is created; the activity sets no
 * layout of its own, so the dialog is all it shows, and each button ends the activity.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * Last screen before the app closes. Yes closes it, No returns to the home screen.
 */
public class ExitActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
		exitDialog.setMessage("Are you sure want to Exit ?");
		// Back and outside taps cannot dismiss the dialog, so the user must pick Yes or No.
		exitDialog.setCancelable(false);
		exitDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				finish();
			}
		});
		exitDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				startActivity(new Intent(ExitActivity.this, HomeActivity.class));
				// Finishing after starting HomeActivity takes this screen off the back stack, so
				// Back from home does not return here.
				finish();
			}
		});
		exitDialog.show();
	}
}
