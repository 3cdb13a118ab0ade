package com.image.effect.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Runs one effect chosen by effectType on a background thread. The result reaches the activity
 * only if the activity implements MainInterface1.
 */
public class Saturate extends AsyncTask<Void, Void, Bitmap>{
	private Activity activity;
	private int effectType;
	private Bitmap bitmap;
	private MainInterface1 listener;
	private EarlyBird loader;
	
	public Saturate(Activity activity1, int eftype, Bitmap bitmap1){
		activity=activity1;
		if (activity instanceof MainInterface1) {
			listener=(MainInterface1) activity;
		}
		bitmap=bitmap1;
		effectType=eftype;
		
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
		// Codes match EffectType. For 204 or any unknown code, the input bitmap is returned
		// unchanged.
		switch (effectType) {
		case 201:
			bitmap=Perpeta.perpetaMethod2(bitmap);
			break;
		case 202:
			bitmap=Perpeta.perpetaMethod1(bitmap);
			break;
		case 203:
			bitmap=Perpeta.perpetaMethod3(bitmap);
			break;
		case 205:
			bitmap=new BoostRed().applyFilter(bitmap);
			break;
		case 206:
			bitmap=new Gray().applyFilter(bitmap);
			break;
		case 207:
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
			listener.mainintefacemethod1(result);
		}
		super.onPostExecute(result);
	}

	public interface MainInterface1{
		void mainintefacemethod1(Bitmap bitmap);
	}
	public interface EffectType {
		int count1 = 207;
		int count2 = 201;
		int count3 = 206;
		int count4 = 205;
		int count5 = 202;
		int count6 = 204;
		int count7 = 203;
	}
}
