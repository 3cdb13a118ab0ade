package com.actionbarsherlock.app;

import android.app.Activity;

/**
 * Stand-in for the ActionBarSherlock activity, written for this project: a plain Activity, as
 * its subclasses use nothing of the library.
 */
public class SherlockActivity extends Activity {
}
