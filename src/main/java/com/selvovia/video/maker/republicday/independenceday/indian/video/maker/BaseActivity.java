/*
 * Base for SherlockActivity screens that gives each subclass the shared ImageLoader singleton as
 * the field imageLoader.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import com.actionbarsherlock.app.SherlockActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseActivity extends SherlockActivity{
	protected ImageLoader imageLoader = ImageLoader.getInstance();	
}
