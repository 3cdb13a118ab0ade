/*
 * Renders filtered previews of one source bitmap on a background thread and shows them in
 * ImageViews. showPreview first looks for a weakly held bitmap for the filter. On a miss,
 * queueFilter drops any older request for the same view, pushes a new one onto a shared stack and
 * starts the single Worker thread the first time. The worker pops requests, renders each through
 * renderFilter, caches the result and posts a UiUpdater to the view's activity if the view's tag
 * still names that filter. setSourceBitmap must be called first, and static helpers decode files
 * and streams with a size from calculateInSampleSize.
 */
package com.image.effect.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.selvovia.video.maker.republicday.independenceday.indian.video.maker.VideoMakerApp;
import com.selvovia.video.maker.republicday.independenceday.indian.video.maker.VideoMakerApp.ArrayFiltering;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class Brighten {
	public interface InterFaceClass {
		void interfaceMethod1(Bitmap filterBitmap);

		void interfaceMethod2();
	}

	private File cacheDir;
	Bitmap sourceBitmap;
	final int placeholderResId;
	/**
	 * Keyed only by filter, so the id passed with a request plays no part in lookup. Values are
	 * weak references, so the garbage collector may clear a preview while its key stays in the
	 * map, and showPreview tells that case apart from a filter never rendered.
	 */
	private Map<VideoMakerApp.ArrayFiltering, WeakReference<Bitmap>> previewCache = Collections.synchronizedMap(new HashMap<ArrayFiltering, WeakReference<Bitmap>>());
	int previewWidth;
	int height, width = 1;
	int previewHeight;
	FilterQueue queue = new FilterQueue();
	Worker worker = new Worker();

	/**
	 * Holds the requests waiting for the worker; the stack is also the monitor that queueFilter
	 * notifies and the worker waits on.
	 */
	class FilterQueue {
		private Stack<ClassClick2> pending = new Stack<ClassClick2>();

		/**
		 * Drops every pending request for the given ImageView.
		 */
		public void removeRequestsFor(ImageView imageView) {
			// The index only advances past a non-matching entry, because removing one shifts the
			// next entry into the same slot.
			int index = 0;
			while (index < pending.size()) {
				try {
					if (pending.get(index).imageView == imageView) {
						pending.remove(index);
					} else index++;
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
		}
	}

	/**
	 * One pending render: the filter to apply, the target view and an optional progress view to
	 * hide when the result arrives.
	 */
	public class ClassClick2 {
		public ArrayFiltering filter;
		public ImageView imageView;
		public String id;
		public View progressView;

		public ClassClick2(ArrayFiltering filter, String id, ImageView imageView, View progressView) {
			this.filter = filter;
			this.imageView = imageView;
			this.id = id;
			this.progressView = progressView;
		}
	}

	class Worker extends Thread {

		/**
		 * Loops until interrupted; after it exits, queueFilter never starts it again, because it
		 * only starts a thread in state NEW.
		 */
		public void run() {
			while (true) {
				try {
					// Sleeps until queueFilter pushes and calls notifyAll; the loop re-checks the
					// size because a wakeup does not guarantee an entry.
					synchronized (queue.pending) {
						while (queue.pending.size() == 0)
							queue.pending.wait();
					}

					Bitmap bitmap;
					if (queue.pending.size() != 0) {
						// The queue is LIFO, so the most recent request is processed first
						ClassClick2 request;
						synchronized (queue.pending) {
							// removeRequestsFor may have emptied the stack since the check above
							if (queue.pending.size() == 0)
								continue;
							request = queue.pending.pop();
						}

						bitmap = renderFilter(request.filter, request.id);
						// Cached even when the view no longer wants this filter, so a later
						// showPreview for it can skip rendering.
						previewCache.put(request.filter, new WeakReference<Bitmap>(bitmap));

						// The caller must have set the view's tag to an ArrayFiltering before
						// showPreview. If the view has since been given another filter, the result
						// is cached but not shown, which keeps a stale render from overwriting a
						// newer one.
						if (((VideoMakerApp.ArrayFiltering) request.imageView.getTag()).equals(request.filter))
							((Activity) request.imageView.getContext()).runOnUiThread(new UiUpdater(bitmap
									, request.imageView, request.progressView));
					}

				} catch (OutOfMemoryError e) {
					// An OutOfMemoryError drops only the current request; the worker goes on.
					e.printStackTrace();
					// The continue skips the interrupt check below, so an interrupt that arrives
					// during an out-of-memory render is seen on the next wait instead.
					System.gc();
					continue;
				} catch (InterruptedException e) {
					break;
				}
				// Catches an interrupt from stopWorker that arrived while rendering, when no wait
				// was running to throw InterruptedException.
				if (Thread.interrupted())
					break;
			}
		}
	}

	/**
	 * Started by clearCache on a background thread so file deletion does not run on the caller's
	 * thread.
	 */
	public class ClassClick5 extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... mParams) {
			// Deletes every file directly inside the cache directory.
			File[] files = cacheDir.listFiles();
			// null when the directory is missing or could not be created
			if (files != null)
				for (File file : files)
					file.delete();
			return null;
		}
	}

	/**
	 * Runs on the UI thread, posted by the worker, because views may only be changed there.
	 */
	class UiUpdater implements Runnable {
		Bitmap bitmap;
		ImageView imageView;
		View progressView;

		public UiUpdater(Bitmap bitmap, ImageView image, View progress) {
			this.bitmap = bitmap;
			imageView = image;
			progressView = progress;
		}

		public void run() {
			try {
				if (progressView != null)
					progressView.setVisibility(View.GONE);

				// A null result means nothing was rendered; the view then shows the placeholder
				// resource, and a zero there means no fallback.
				if (bitmap != null)
					imageView.setImageBitmap(bitmap);
				else if (placeholderResId != 0)
					imageView.setImageResource(placeholderResId);

			} catch (java.lang.OutOfMemoryError e) {
				// Recycles the bitmap when showing it ran out of memory; the same bitmap may still
				// be referenced from the preview cache.
				if (bitmap != null)
					bitmap.recycle();
				bitmap = null;
				System.gc();
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows the cached bitmap for the filter, or queues the filter to be processed.
	 */
	public void showPreview(ArrayFiltering filter, String id, Context context, ImageView imageView, View progressView) {
		// Expected on the UI thread, since it sets views directly on a cache hit.
		WeakReference<Bitmap> reference = previewCache.get(filter);
		Bitmap cached = null;

		if (reference != null)
			cached = reference.get();
		if (cached == null) {
			// A reference that exists but was cleared means this filter was rendered before, so
			// the spinner stays hidden while it renders again; a filter with no entry shows the
			// spinner.
			if (progressView != null)
				if (reference != null && previewCache.containsKey(filter))
					progressView.setVisibility(View.GONE);
				else
					progressView.setVisibility(View.VISIBLE);

			queueFilter(filter, id, context, imageView, progressView);
		} else {
			if (progressView != null)
				progressView.setVisibility(View.GONE);
			imageView.setImageBitmap(cached);
		}
	}

	private void queueFilter(ArrayFiltering filter, String id, Context context, ImageView imageView, View progressView) {
		// Leaves at most one pending request per view. For example, scrolling a reused view from
		// Sepia to Blur before Sepia is rendered removes the Sepia request.
		queue.removeRequestsFor(imageView);
		ClassClick2 request = new ClassClick2(filter, id, imageView, progressView);

		// Push and notify happen under the same lock the worker waits on, so the wakeup cannot be
		// lost between its size check and wait.
		synchronized (queue.pending) {
			queue.pending.push(request);
			queue.pending.notifyAll();
		}

		// Starts the worker lazily on the first request; later calls find it RUNNABLE, WAITING or
		// TERMINATED and do not start it.
		if (worker.getState() == Thread.State.NEW)
			worker.start();
	}

	/**
	 * The worker is one step below normal priority so rendering yields to the UI thread. The cache
	 * directory is a fixed folder on external storage when it is mounted, otherwise the app's
	 * internal cache directory.
	 */
	public Brighten(Context context, int placeholderResId, int previewWidth, int previewHeight) {
		this.previewWidth = previewWidth;
		this.previewHeight = previewHeight;
		this.placeholderResId = placeholderResId;
		worker.setPriority(Thread.NORM_PRIORITY - 1);

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			cacheDir = new File(Environment.getExternalStorageDirectory(), "/MomAndDad/filters/cache");
		else
			cacheDir = context.getCacheDir();
		if (!cacheDir.exists())
			cacheDir.mkdirs();
	}

	/**
	 * Reads only the image bounds first, then decodes again with a sample size. Any exception, or
	 * an out-of-memory error, yields null.
	 */
	private Bitmap decodeSampled(File f) {
		Bitmap b = null;
		try {
			final int REQUIRED_SIZE = 72;
			int scale = 1;
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(f);
			BitmapFactory.decodeStream(in, null, o);
			in.close();

			int width_tmp = o.outWidth, height_tmp = o.outHeight;

			// Halves both sides while each half stays at least 72, adding one to scale per
			// halving. Example: 600x400 becomes 300x200 (scale 2), then 150x100 (scale 3), then
			// stops because 100/2 is 50, so scale is 3.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale++;
			}

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			o2.inPurgeable = true;
			o2.inInputShareable = true;
			in = new FileInputStream(f);
			b = BitmapFactory.decodeStream(in, null, o2);
			in.close();
		} catch (OutOfMemoryError e) {
			System.gc();
		} catch (Exception e) {
		}
		return b;
	}

	public void stopWorker() {
		// A worker waiting for requests gets InterruptedException and exits at once; one that is
		// rendering finishes the current request first.
		worker.interrupt();
	}

	public void clearCache() {
		// Clears only the in-memory map at once; deleting files under cacheDir happens later on
		// the AsyncTask.
		previewCache.clear();
		new ClassClick5().execute();
	}

	/**
	 * Maps each filter constant to a static call on Original with fixed arguments. Returns null
	 * when no source bitmap is set, when the filter has no branch, or when a filter throws, and
	 * UiUpdater then shows the placeholder.
	 */
	public  Bitmap renderFilter(ArrayFiltering effect, String id) {
		Bitmap output = null;
		try {
			if (sourceBitmap != null) {
				if (effect == ArrayFiltering.Original) {
					// Returns the source instance itself rather than a copy, so onDestroy's
					// recycle also affects this cached preview.
					output = sourceBitmap;
				} else if (effect == ArrayFiltering.Sepia) {
					output = Original.sepia(sourceBitmap);
				} else if (effect == ArrayFiltering.Saturate) {
					output = Original.saturation(sourceBitmap, -70);
				} else if (effect == ArrayFiltering.Contrast) {
					output = Original.contrast(sourceBitmap, 70);
				} else if (effect == ArrayFiltering.Sharpen) {
					output = Original.sharpen(sourceBitmap);
				} else if (effect == ArrayFiltering.Blur) {
					output = Original.blur(sourceBitmap, 5);
				} else if (effect == ArrayFiltering.Gama){
					output = Original.brightness(sourceBitmap, 15);
				} else if (effect == ArrayFiltering.Posterize) {
					output = Original.shiftSaturation(sourceBitmap, 8);
				} else if (effect == ArrayFiltering.Invert) {
					output = Original.invert(sourceBitmap);
				} else if (effect == ArrayFiltering.Alpha) {
					output = Original.highlights(sourceBitmap, 10);
				} else if (effect == ArrayFiltering.Brighten) {
					output = Original.shadows(sourceBitmap, 30);
				} else if (effect == ArrayFiltering.BoostRed) {
					output = Original.boostRed(sourceBitmap);
				}  else if (effect == ArrayFiltering.Adjust) {
					output = Original.boostBlue(sourceBitmap);
				}  else if (effect == ArrayFiltering.Slumber) {
					output = Original.addRgb(sourceBitmap, 0, 0, -30);
				} else if (effect == ArrayFiltering.Perpeta) {
					output = Original.addRgb(sourceBitmap, 28, 22, -16);
				} else if (effect == ArrayFiltering.Greenish) {
					output = Original.addRgb(sourceBitmap, -14, 24, -15);
				} else if (effect == ArrayFiltering.Expose) {
					output = Original.exposure(sourceBitmap, 10);
				} else if (effect == ArrayFiltering.Lomo) {
					output = Original.lomo(sourceBitmap);
				} else if (effect == ArrayFiltering.EarlyBird) {
					output = Original.earlyBird(sourceBitmap);
				}  else if (effect == ArrayFiltering.EarlyBird2) {
					output = Original.earlyBird2(sourceBitmap);
				} else if (effect == ArrayFiltering.Anna1) {
					output = Original.anna1(sourceBitmap);
				} else if (effect == ArrayFiltering.Anna2) {
					output = Original.anna2(sourceBitmap);
				} else if (effect == ArrayFiltering.Sepia2) {
					output = Original.sepia2(sourceBitmap);
				}  else if (effect == ArrayFiltering.Bluegreen) {
					output = Original.bluegreen(sourceBitmap);
				} else if (effect == ArrayFiltering.Pop1) {
					output = Original.pop1(sourceBitmap);
				} else if (effect == ArrayFiltering.Pop2) {
					output = Original.pop2(sourceBitmap);
				} else if (effect == ArrayFiltering.RedScale){
					output = Original.redScale(sourceBitmap);
				} else if (effect == ArrayFiltering.Gray) {
					output = Original.grayscale(sourceBitmap);
				} else if (effect == ArrayFiltering.Toster) {
					output = Original.toster(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect1) {
					output = Original.dxEffect1(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect2) {
					output = Original.dxEffect2(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect3) {
					output = Original.dxEffect3(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect4) {
					output = Original.dxEffect4(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect5) {
					output = Original.dxEffect5(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect6) {
					output = Original.dxEffect6(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect7) {
					output = Original.dxEffect7(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect8) {
					output = Original.dxEffect8(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect9) {
					output = Original.dxEffect9(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect10) {
					output = Original.dxEffect10(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect11) {
					output = Original.dxEffect11(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect12) {
					output = Original.dxEffect12(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect13) {
					output = Original.dxEffect13(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect14) {
					output = Original.dxEffect14(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect15) {
					output = Original.dxEffect15(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect16) {
					output = Original.dxEffect16(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect17) {
					output = Original.dxEffect17(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect18) {
					output = Original.dxEffect18(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect19) {
					output = Original.dxEffect19(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect20) {
					output = Original.dxEffect20(sourceBitmap);
				}else if (effect == ArrayFiltering.DXeffect21) {
					output = Original.dxEffect21(sourceBitmap);
				} else if (effect == ArrayFiltering.DXeffect22) {
					output = Original.dxEffect22(sourceBitmap);
				}  else if (effect == ArrayFiltering.DXeffect23) {
					output = Original.dxEffect23(sourceBitmap);
				}  else if (effect == ArrayFiltering.DXeffect24) {
					output = Original.dxEffect24(sourceBitmap);
				}  else if (effect == ArrayFiltering.DXeffect25) {
					output = Original.dxEffect25(sourceBitmap);
				}  else if (effect == ArrayFiltering.DXeffect26) {
					output = Original.dxEffect26(sourceBitmap);
				}  else if (effect == ArrayFiltering.DXeffect27) {
					output = Original.dxEffect27(sourceBitmap);
				}  else if (effect == ArrayFiltering.DXeffect28) {
					output = Original.dxEffect28(sourceBitmap);
				}  else if (effect == ArrayFiltering.DXeffect29) {
					output = Original.dxEffect29(sourceBitmap);
				}  else if (effect == ArrayFiltering.DXeffect30) {
					output = Original.dxEffect30(sourceBitmap);
				}  else if (effect == ArrayFiltering.DXeffect31) {
					output = Original.dxEffect31(sourceBitmap);
				}  else if (effect == ArrayFiltering.DXeffect32) {
					output = Original.dxEffect32(sourceBitmap);
				}  else if (effect == ArrayFiltering.DXeffect33) {
					output = Original.dxEffect33(sourceBitmap);
				}  else if (effect == ArrayFiltering.DXeffect34) {
					output = Original.dxEffect34(sourceBitmap);
				}  else if (effect == ArrayFiltering.DXeffect35) {
					output = Original.dxEffect35(sourceBitmap);
				}  else if (effect == ArrayFiltering.DXeffect36) {
					output = Original.dxEffect36(sourceBitmap);
				}  else if (effect == ArrayFiltering.DXeffect37) {
					output = Original.dxEffect37(sourceBitmap);
				}  else if (effect == ArrayFiltering.DXeffect38) {
					output = Original.dxEffect38(sourceBitmap);
				}  else if (effect == ArrayFiltering.DXeffect39) {
					output = Original.dxEffect39(sourceBitmap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return output;
	}

	/**
	 * Two passes over the file: the first fills only outWidth and outHeight, the second decodes
	 * with the sample size derived from them. An IOException in either pass is printed, and a
	 * failed second pass returns null.
	 */
	public static Bitmap decodeFile(File f, int reqWidth, int reqHeight) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try {
			FileInputStream in = new FileInputStream(f);
			BitmapFactory.decodeStream(in, null, o);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		int scale = calculateInSampleSize(o, reqWidth, reqHeight);
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		// A 16 KB scratch buffer for the decoder.
		o2.inTempStorage = new byte[16 * 1024];
		o2.inJustDecodeBounds = false;
		Bitmap bitmap = null;
		try {
			FileInputStream in = new FileInputStream(f);
			bitmap = BitmapFactory.decodeStream(in, null, o2);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * The caller keeps ownership of the stream; it is read to the end but never closed here.
	 */
	public static Bitmap decodeStream(InputStream in, int reqWidth, int reqHeight) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		// The bounds pass reads the stream, so the second decode starts again from a mark.
		if (!in.markSupported())
			in = new BufferedInputStream(in);
		// Marks with no practical read limit so reset can return to the start after the bounds
		// pass, however many bytes it read.
		in.mark(Integer.MAX_VALUE);
		try {
			BitmapFactory.decodeStream(in, null, o);
			in.reset();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		int scale = calculateInSampleSize(o, reqWidth, reqHeight);
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		o2.inTempStorage = new byte[16 * 1024];
		o2.inJustDecodeBounds = false;
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(in, null, o2);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Bases the factor on the shorter side only. Example: 4000x3000 with a 1000x1000 request gives
	 * round(3000/1000) = 3. A 1200x400 image with the same request gives round(0.4) = 0, which
	 * BitmapFactory treats as 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}
		return inSampleSize;
	}

	/**
	 * Not synchronized with the worker, and the preview cache is not cleared, so previews rendered
	 * from an earlier source stay cached until clearCache.
	 */
	public void setSourceBitmap(Bitmap bitmap) {
		sourceBitmap = bitmap;
	}

	/**
	 * Recycles the source, after which renderFilter returns null for every request until a new
	 * source is set.
	 */
	public void onDestroy() {
		if (sourceBitmap != null) {
			sourceBitmap.recycle();
			sourceBitmap = null;
		}
	}
}
