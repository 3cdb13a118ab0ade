/*
 * Checks the exit flow. Back on the home screen finishes home and starts the exit screen. The exit
 * screen's confirmation dialog is then answered both ways, each time on a fresh activity built
 * from the same intent.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

	@Test
	public void homeBackOpensExitWhereYesClosesAndNoReturnsHome() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		home.onBackPressed();
		Intent exit = shadowOf(home).getNextStartedActivity();
		assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
		assertTrue(home.isFinishing());

		ExitActivity yes = answer(exit, AlertDialog.BUTTON_POSITIVE);
		assertTrue(yes.isFinishing());
		assertNull(shadowOf(yes).getNextStartedActivity());

		// Each answer builds its own ExitActivity, so the Yes run leaves nothing queued for No; No
		// finishes and starts home again.
		ExitActivity no = answer(exit, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(no.isFinishing());
		assertEquals(HomeActivity.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());
	}

	private static ExitActivity answer(Intent exit, int button) {
		ExitActivity activity = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure want to Exit ?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		// Idling runs the work the click posted, so the finishing and started-activity checks see
		// its effects.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}
}
