/*
 * Checks the home screen's Start button. With write-storage permission granted, it opens photo
 * selection. Without it, it only requests that permission, with request code 1.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void startWithStoragePermissionOpensPhotoSelection() {
		// The permission must be granted before the activity is set up and clicked, so the check
		// at the click finds it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

		home.findViewById(R.id.img_start).performClick();

		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(ImageSelectionActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void startWithoutStoragePermissionRequestsIt() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

		home.findViewById(R.id.img_start).performClick();

		// Robolectric records the permission request as a started intent with this action. The
		// null that follows shows the selection screen was not opened as well.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
		assertNull(shadowOf(home).getNextStartedActivity());
		ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
		// Request code 1 is the value the activity's permission-result handling has to match.
		assertEquals(1, request.requestCode);
		assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, request.requestedPermissions);
	}
}
