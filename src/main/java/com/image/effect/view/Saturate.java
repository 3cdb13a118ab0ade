/*
 * Runs one image effect, picked by an EffectType code, on a bitmap in the background while an
 * EarlyBird loader is shown on the UI thread. The result goes to the activity through
 * MainInterface1 only when the activity implements it. The loader is created in onPreExecute and
 * dismissed in onPostExecute, an order AsyncTask keeps.
 */
package com.image.effect.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

public class Saturate extends AsyncTask<Void, Void, Bitmap>{
	private Activity activity;
	private int effectType;
	private Bitmap bitmap;
	private MainInterface1 listener;
	private EarlyBird loader;
	
	public Saturate(Activity activity, int effectType, Bitmap bitmap){
		this.activity=activity;
		// Otherwise listener stays null and the finished bitmap is not delivered.
		if (activity instanceof MainInterface1) {
			listener=(MainInterface1) activity;
		}
		this.bitmap=bitmap;
		this.effectType=effectType;
		
	}
	@Override
	protected void onPreExecute() {
		// Shown on the UI thread before the work starts; onPostExecute dismisses it with
		// dismissLoader.
		loader=new EarlyBird(activity);
		loader.showLoader();
		super.onPreExecute();
	}
	@Override
	protected Bitmap doInBackground(Void... params) {
		// Codes are those of EffectType. For NONE or any unknown code, the input bitmap is returned
		// unchanged.
		switch (effectType) {
		case EffectType.GRAYSCALE:
			bitmap=Perpeta.grayscale(bitmap);
			break;
		case EffectType.SEPIA:
			bitmap=Perpeta.sepia(bitmap);
			break;
		case EffectType.GREEN_TINT:
			bitmap=Perpeta.tintGreen(bitmap);
			break;
		case EffectType.BOOST_RED:
			bitmap=new BoostRed().applyFilter(bitmap);
			break;
		case EffectType.EARLY_BIRD:
			bitmap=new Gray().applyFilter(bitmap);
			break;
		case EffectType.AMARO:
			bitmap=new Sepia().applyFilter(bitmap);
			break;
		default:
			break;
		}
		return bitmap;
	}
	@Override
	protected void onPostExecute(Bitmap result) {
		loader.dismissLoader();
		if (listener!=null) {
			listener.onEffectApplied(result);
		}
		super.onPostExecute(result);
	}

	/**
	 * Callback invoked on the UI thread with the processed bitmap.
	 */
	public interface MainInterface1{
		void onEffectApplied(Bitmap bitmap);
	}
	/**
	 * Codes are read by the switch in doInBackground; NONE has no case and falls to default.
	 */
	public interface EffectType {
		int AMARO = 207;
		int GRAYSCALE = 201;
		int EARLY_BIRD = 206;
		int BOOST_RED = 205;
		int SEPIA = 202;
		int NONE = 204;
		int GREEN_TINT = 203;
	}
}
