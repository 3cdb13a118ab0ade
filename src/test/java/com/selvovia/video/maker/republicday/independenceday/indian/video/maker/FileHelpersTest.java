/*
 * Exercises the bitmap and storage helpers on Robolectric's external storage. One group covers
 * sampling and decoding photos within size bounds. Others cover clearing the cache folder, storage
 * sizes and their formatting, file kinds by extension, recursive delete with its size count,
 * copying, and duration text. Small local builders write JPEGs or zero-filled files of exact
 * length, or fake only the bounds that the sampling maths reads.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileHelpersTest {

	/**
	 * Every file these tests create lives under this folder.
	 */
	private final File dir = Environment.getExternalStorageDirectory();

	private File jpeg(String name, int w, int h) throws Exception {
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/**
	 * Setting the length yields a zero-filled file of exactly that many bytes without writing any
	 * data.
	 */
	private static File file(File parent, String name, int bytes) throws Exception {
		parent.mkdirs();
		File file = new File(parent, name);
		try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
			f.setLength(bytes);
		}
		return file;
	}

	/**
	 * Only the bounds are set, so the sampling maths can be fed sizes without decoding an image.
	 */
	private static BitmapFactory.Options bounds(int w, int h) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.outWidth = w;
		o.outHeight = h;
		return o;
	}

	private static void assertSize(int w, int h, Bitmap b) {
		assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
	}

	@Test
	public void largeJpegIsDownscaledInPlace() throws Exception {
		String path = jpeg("big.jpg", 1600, 1200).getPath();

		// Here 1600x1200 bounded by 400x400 is rewritten at 533x400: the short side meets 400, and
		// 1600*400/1200 gives 533. The same path is returned.
		assertEquals(path, ImageVideoUtils.scaleImageFile(path, 400, 400, 0));
		BitmapFactory.Options o = BitmapUtils.readImageOptions(path).options;
		assertEquals("533x400 image/jpeg", o.outWidth + "x" + o.outHeight + " " + o.outMimeType);
	}

	@Test
	public void sampleSizesFollowTheBounds() {
		// Ratios 4 and 3 give 3 in either orientation.
		assertEquals(3, BitmapHelper.calculateInSampleSize(bounds(4000, 3000), 1000, 1000));
		assertEquals(3, BitmapHelper.calculateInSampleSize(bounds(3000, 4000), 1000, 1000));
		// Rounding gives 2, which still leaves more than twice the pixels asked for.
		assertEquals(3, BitmapHelper.calculateInSampleSize(bounds(4000, 1000), 500, 500));
		assertEquals(1, BitmapHelper.calculateInSampleSize(bounds(100, 100), 200, 200));
		// Here 400x300 capped at 100 samples by 3, while 50x50 needs no sampling.
		assertEquals(3, BitmapHelper.sampleSizeForMaxSize(bounds(400, 300), (short) 100));
		assertEquals(1, BitmapHelper.sampleSizeForMaxSize(bounds(50, 50), (short) 100));
		// calculateSampleFactor gives 4 and 8 for these bounds, where the other helper gave 3.
		assertEquals(4, ImageVideoUtils.calculateSampleFactor(bounds(4000, 3000), 1000, 1000));
		assertEquals(8, ImageVideoUtils.calculateSampleFactor(bounds(3000, 4000), 1000, 500));
	}

	@Test
	public void sampledDecodesAndAMissingFile() throws Exception {
		File photo = jpeg("a.jpg", 400, 300);
		// From 400x300, both capped decodes give 133x100, while the minimum-size decode keeps
		// 200x150, whose short side is still at least 100.
		assertSize(133, 100, BitmapHelper.decodeSampledBitmap(photo.getPath(), 100, 100));
		assertSize(133, 100, BitmapHelper.decodeWithMaxSize(photo, (short) 100));
		assertSize(200, 150, ImageVideoUtils.decodeWithMinSize(photo, 100));
		assertSize(64, 64, BitmapHelper.scaleToSquare(BitmapHelper.decodeWithMaxSize(photo, (short) 100), 64f, true));

		// A missing file yields null from all three decoders rather than an exception.
		File missing = new File(dir, "none.jpg");
		assertNull(BitmapHelper.decodeSampledBitmap(missing.getPath(), 100, 100));
		assertNull(BitmapHelper.decodeWithMaxSize(missing, (short) 100));
		assertNull(ImageVideoUtils.decodeWithMinSize(missing, 100));
	}

	@Test
	public void cacheClearEmptiesTheCacheFolderOnExternalStorage() throws Exception {
		// A mounted card and an inline executor make clearCache's background task finish before
		// the assertion.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		BitmapHelper helper = new BitmapHelper(RuntimeEnvironment.getApplication(), (short) 0);
		File cached = file(new File(dir, "slide_show"), "1.png", 10);

		helper.clearCache();
		assertFalse(cached.exists());
	}

	@Test
	public void storageSizesAndFileKinds() throws Exception {
		// Robolectric's StatFs blocks are 4096 bytes. 100 blocks make 409600 total, 30 available
		// blocks make 122880, and used is the difference, 70 blocks, or 286720.
		ShadowStatFs.registerStats(StorageUtils.getStorageRoots().get(0), 100, 40, 30);
		assertEquals(409600, (long) StorageUtils.getTotalBytes());
		assertEquals(122880, (long) StorageUtils.getAvailableBytes());
		assertEquals(286720, (long) StorageUtils.getUsedBytes());
		// With false the units are binary (1536/1024 = 1.5 KiB; 3<<20 = 3.0 MiB), with true
		// decimal (1500/1000 = 1.5 kB).
		assertEquals("512 B|1.5 KiB|1.0 kB|1.5 kB|3.0 MiB", StorageUtils.formatSize(512, false) + "|"
				+ StorageUtils.formatSize(1536, false) + "|" + StorageUtils.formatSize(1000, true) + "|"
				+ StorageUtils.formatSize(1500, true) + "|" + StorageUtils.formatSize(3 << 20, false));

		// Kinds are judged by extension, and the upper-case MP4 still counts as video.
		assertTrue(StorageUtils.isVideo(new File("clip.MP4")) && StorageUtils.isAudio(new File("a.mp3"))
				&& StorageUtils.isImagePath("/x/p.jpeg") && StorageUtils.isApk(new File("app.apk"))
				&& StorageUtils.isArchive(new File("x.rar")));
		assertFalse(StorageUtils.isImage(new File("README")) || StorageUtils.isVideo(new File("a.mp3")));
		// 10<<20 bytes (10 MiB) counts as big, one byte less does not.
		assertTrue(StorageUtils.isBigFile(file(dir, "big", 10 << 20)));
		assertFalse(StorageUtils.isBigFile(file(dir, "small", (10 << 20) - 1)));
	}

	@Test
	public void deleteRecursiveCountsEachFileOnce() throws Exception {
		File root = new File(dir, "tree");
		file(root, "a", 100);
		file(root, "b", 50);
		file(new File(root, "sub"), "c", 25);
		File empty = new File(dir, "empty");
		empty.mkdir();
		new StorageUtils();

		// A path that does not exist returns false.
		assertFalse(StorageUtils.deleteRecursive(new File(dir, "none")));
		assertTrue(StorageUtils.deleteRecursive(root));
		assertFalse(root.exists());
		// The two emptied folders count their own size too.
		assertEquals(175 + 2 * empty.length(), StorageUtils.deletedSize);
	}

	@Test
	public void copiesFilesAndTreesAndFormatsDurations() throws Exception {
		File src = new File(dir, "src");
		// The zero-length helper creates src/sub first, then "frame" is written into c.txt.
		Files.write(file(new File(src, "sub"), "c.txt", 0).toPath(), "frame".getBytes());
		File copy = new File(dir, "copy");

		ImageVideoUtils.copyRecursive(src, copy);
		ImageVideoUtils.copyFile(new File(copy, "sub/c.txt"), new File(dir, "c2.txt"));
		assertEquals("frame", new String(Files.readAllBytes(new File(dir, "c2.txt").toPath())));

		// 3725000 ms is 1 h 2 min 5 s, giving "1:2:05"; 65000 ms is 1 min 5 s, giving "1:05" with
		// no hour part.
		assertEquals("1:2:05|1:05", ImageVideoUtils.formatDuration(3725000) + "|" + ImageVideoUtils.formatDuration(65000));
	}
}
