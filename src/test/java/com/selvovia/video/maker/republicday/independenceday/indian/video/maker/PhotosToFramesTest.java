package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * On the app's own screens, photos from the device's MediaStore are picked, cropped, edited
 * into JPEG frames and reviewed in the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosToFramesTest {

	private static final int RED = Color.RED, YELLOW = Color.YELLOW, WHITE = Color.WHITE, MAGENTA = Color.MAGENTA,
			GREEN = Color.GREEN, NAVY = 0xff204080;

	private final DeviceMediaStore store = DeviceMediaStore.install();

	/** Runs the main looper until ready holds, while the app's background work goes on. */
	static void await(BooleanSupplier ready) throws InterruptedException {
		for (int i = 0; i < 3000 && !ready.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ready.getAsBoolean());
	}

	/** A 400 x 300 JPEG on the device: four quadrants, top-left, top-right, bottom-left, bottom-right. */
	static String photo(String name, int... quadrants) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 400; x++)
			for (int y = 0; y < 300; y++)
				bitmap.setPixel(x, y, quadrants[(x < 200 ? 0 : 1) + (y < 150 ? 0 : 2)]);
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		return file.getPath();
	}

	static boolean near(int pixel, int color) {
		return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
				+ Math.abs(Color.blue(pixel) - Color.blue(color)) < 60;
	}

	static int count(Bitmap bitmap, int color) {
		int n = 0;
		for (int x = 0; x < bitmap.getWidth(); x++)
			for (int y = 0; y < bitmap.getHeight(); y++)
				n += near(bitmap.getPixel(x, y), color) ? 1 : 0;
		return n;
	}

	static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Clicks a view of the dialog once it is drawn. */
	static void click(Dialog dialog, int id) {
		shadowOf(Looper.getMainLooper()).idle();
		dialog.findViewById(id).performClick();
	}

	static void itemClick(AbsListView list, int position) throws InterruptedException {
		await(() -> list.getChildCount() > position);
		list.performItemClick(list.getChildAt(position), position, position);
	}

	/** Home's Start: the app's own reset of the session, then the selection screen. */
	static ImageSelectionActivity selection() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		home.findViewById(R.id.img_start).performClick();
		return start(ImageSelectionActivity.class, shadowOf(home).getNextStartedActivity());
	}

	/** Opens the picker from the selection screen. */
	static ImagePickerActivity picker(ImageSelectionActivity selection) {
		selection.findViewById(R.id.selectImageTakeImage).performClick();
		return start(ImagePickerActivity.class, shadowOf(selection).getNextStartedActivity());
	}

	/** Checks the given images of the open album. */
	static void check(ImagePickerActivity picker, int... positions) throws InterruptedException {
		AbsListView grid = picker.findViewById(R.id.editImageGridView);
		for (int position : positions) {
			await(() -> grid.getChildCount() > position);
			grid.getChildAt(position).findViewById(R.id.chkBox1).performClick();
		}
	}

	/** Done in the picker and hands its result back to the selection screen. */
	static void done(ImagePickerActivity picker, ImageSelectionActivity selection) {
		picker.findViewById(R.id.editImageBtnEdit).performClick();
		assertTrue(picker.isFinishing());
		shadowOf(selection).receiveResult(new Intent(selection, ImagePickerActivity.class),
				shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Save in the crop dialog; returns the editor when the selection screen opens it. */
	static VideoEditActivity saveCrop(ImageSelectionActivity selection) throws InterruptedException {
		click(ShadowDialog.getLatestDialog(), R.id.cropSaved);
		await(() -> shadowOf(selection).peekNextStartedActivity() != null);
		return start(VideoEditActivity.class, shadowOf(selection).getNextStartedActivity());
	}

	@Test
	public void pickedPhotosFromTwoAlbumsGoThroughTheStripAndTheCropIntoTheEditor() throws Exception {
		String old = photo("old.jpg", RED, RED, RED, RED), newest = photo("new.jpg", GREEN, GREEN, GREEN, GREEN),
				middle = photo("mid.jpg", NAVY, NAVY, NAVY, NAVY), shot = photo("shot.jpg", WHITE, WHITE, WHITE, WHITE);
		store.addImage(old, "Camera", 100);
		store.addImage(newest, "Camera", 300);
		store.addImage(shot, "Screenshots", 400);
		store.addImage(middle, "Camera", 200);
		ImageSelectionActivity selection = selection();
		selection.findViewById(R.id.selectImageDones).performClick();
		assertEquals("Please select Images to Proceed", ShadowToast.getTextOfLatestToast());

		// one tile per album; an album lists its own photos, newest first
		ImagePickerActivity picker = picker(selection);
		AbsListView grid = picker.findViewById(R.id.editImageGridView);
		await(() -> grid.getChildCount() == 2);
		assertEquals("Camera", ((TextView) grid.getChildAt(0).findViewById(R.id.albumTextView)).getText().toString());
		assertEquals("Screenshots", ((TextView) grid.getChildAt(1).findViewById(R.id.albumTextView)).getText().toString());
		itemClick(grid, 0);
		await(() -> grid.getAdapter().getCount() == 3);
		check(picker, 0, 2);
		picker.findViewById(R.id.savedImageButton).performClick();
		itemClick(grid, 1);
		await(() -> grid.getAdapter().getCount() == 1);
		check(picker, 0);
		picker.onBackPressed();
		done(picker, selection); // from the album list: each checked photo comes back once

		AbsListView strip = selection.findViewById(R.id.selectImageGv);
		assertEquals(Arrays.asList(newest, old, shot), Arrays.asList(Global2.video_selected_paths));
		await(() -> strip.getChildCount() == 3);
		strip.getChildAt(0).findViewById(R.id.loaderCloseImg).performClick();
		assertEquals(Arrays.asList(old, shot), Global2.video_selected_list);
		await(() -> strip.getChildCount() == 2);

		// the crop square is as wide as the screen; Rotate turns the photo a quarter
		selection.findViewById(R.id.selectImageDones).performClick();
		Dialog crop = ShadowDialog.getLatestDialog();
		int side = selection.getResources().getDisplayMetrics().widthPixels;
		View square = crop.findViewById(R.id.textDialogRelative1);
		await(() -> square.getWidth() == side && square.getHeight() == side);
		click(crop, R.id.cropRotates);
		assertEquals(300, Global2.video_edit_bitmap.getWidth());
		assertEquals(400, Global2.video_edit_bitmap.getHeight());
		VideoEditActivity editor = saveCrop(selection);
		Bitmap cropped = shown((ImageView) editor.findViewById(R.id.editBitmapActImg));
		assertEquals(side, cropped.getWidth());
		assertEquals(side, cropped.getHeight());
		assertTrue(near(cropped.getPixel(side / 2, side / 2), RED));
		assertEquals("0/2", ((TextView) editor.findViewById(R.id.editBitmapActTv)).getText().toString());
	}

	@Test
	public void onePhotoIsSavedOnceAndOpensTheGallery() throws Exception {
		VideoEditActivity editor = editorForOnePhoto();
		save(editor);
		assertEquals("1/1", ((TextView) editor.findViewById(R.id.editBitmapActTv)).getText().toString());
		assertEquals(Arrays.asList(new File(Global2.video_frame_dir, "MYFRAME1.jpg").getPath()), Global2.video_frame_list);
		start(PhotoGalleryActivity.class, shadowOf(editor).getNextStartedActivity());
	}

	/** Home's Start, one photo picked and its crop saved: the editor for it. */
	VideoEditActivity editorForOnePhoto() throws Exception {
		store.addImage(photo("one.jpg", RED, RED, RED, RED), "Camera", 100);
		ImageSelectionActivity selection = selection();
		ImagePickerActivity picker = picker(selection);
		itemClick(picker.findViewById(R.id.editImageGridView), 0);
		check(picker, 0);
		done(picker, selection);
		selection.findViewById(R.id.selectImageDones).performClick();
		return saveCrop(selection);
	}

	@Test
	public void aReopenedTextDialogTakesTheTextureFromTheSetItShows() throws Exception {
		VideoEditActivity editor = editorForOnePhoto();
		editor.findViewById(R.id.editBitmapActImgEffect).performClick();
		editor.findViewById(R.id.imageEditFont).performClick();
		Dialog text = ShadowDialog.getLatestDialog();
		click(text, R.id.textDialogShaders);
		click(text, R.id.textDialogMetal);
		text.cancel();
		editor.findViewById(R.id.imageEditFont).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		click(again, R.id.textDialogShaders);
		itemClick(again.findViewById(R.id.textDialogGv3), 0);
		assertTrue(BitmapFactory.decodeResource(editor.getResources(), VideoMakerApp.video_text_texture[0])
				.sameAs(editor.textBitmap));
	}

	@Test
	public void aFrameThatCannotBeWrittenIsNeitherCountedNorShownAsSaved() throws Exception {
		VideoEditActivity editor = editorForOnePhoto();
		// a file stands where the frame folder goes, so no frame can be written into it
		File folder = new File(Global2.video_frame_dir);
		StorageUtils.deleteRecursive(folder);
		assertTrue(folder.createNewFile());
		try {
			editor.savedImages(null);
			assertEquals("0/1", ((TextView) editor.findViewById(R.id.editBitmapActTv)).getText().toString());
			assertTrue(Global2.video_frame_list.isEmpty());
			assertNull(shadowOf(editor).getNextStartedActivity());

			// once the folder can be made, the same save writes MYFRAME1 and opens the gallery
			assertTrue(folder.delete());
			save(editor);
			assertEquals(Arrays.asList(new File(folder, "MYFRAME1.jpg").getPath()), Global2.video_frame_list);
			PhotoGalleryActivity gallery = start(PhotoGalleryActivity.class, shadowOf(editor).getNextStartedActivity());
			AbsListView grid = gallery.findViewById(R.id.selectImageGv);
			await(() -> grid.getChildCount() == 1);
			grid.getChildAt(0).findViewById(R.id.imageview1011).performClick();

			// re-editing that frame: a failed write keeps the editor open
			EditBitmapActivity again = start(EditBitmapActivity.class, shadowOf(gallery).getNextStartedActivity());
			StorageUtils.deleteRecursive(folder);
			assertTrue(folder.createNewFile());
			again.savedImages(null);
			assertFalse(again.isFinishing());
			assertNull(shadowOf(again).getNextStartedActivity());
		} finally {
			folder.delete();
		}
	}

	/** A double tap on the sticker layer in the middle of the default box, where added images land; Yes removes. */
	static void doubleTapAndRemove(Activity editor) throws InterruptedException {
		View layer = ((ViewGroup) editor.findViewById(R.id.editBitmapActRelative3)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < 4; i++)
			layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, i % 2 == 0 ? MotionEvent.ACTION_DOWN
					: MotionEvent.ACTION_UP, 175, 175, 0));
		Dialog ask = ShadowDialog.getLatestDialog();
		click(ask, R.id.deleteTvYes);
		assertFalse(ask.isShowing());
	}

	/** The tool bar's Done, then Save; returns the saved frame. */
	static Bitmap save(Activity editor) {
		ViewGroup tools = editor.findViewById(R.id.editBitmapActInc1);
		tools.getChildAt(tools.getChildCount() - 1).performClick();
		((ViewGroup) editor.findViewById(R.id.editBitmapActRelative4)).getChildAt(1).performClick();
		return BitmapFactory.decodeFile(Global2.video_frame_list.get(Global2.video_frame_list.size() - 1));
	}

	/** Edit, then Sticker, and the first sticker of the grid. */
	static void addSticker(Activity editor) throws InterruptedException {
		editor.findViewById(R.id.editBitmapActImgEffect).performClick();
		editor.findViewById(R.id.imageEditSticker).performClick();
		itemClick(ShadowDialog.getLatestDialog().findViewById(R.id.stickerGV), 0);
	}

	@Test
	public void threePhotosBecomeThreeFramesWithASticker_Text_AndAFilter_ShownInTheGallery() throws Exception {
		store.addImage(photo("1.jpg", RED, YELLOW, WHITE, MAGENTA), "Camera", 300);
		store.addImage(photo("2.jpg", WHITE, WHITE, WHITE, WHITE), "Camera", 200);
		store.addImage(photo("3.jpg", NAVY, NAVY, NAVY, NAVY), "Camera", 100);
		VideoMakerApp.video_saved_image_path = "/sdcard/frame/re-edited/in/an/earlier/session.jpg";
		ImageSelectionActivity selection = selection();
		ImagePickerActivity picker = picker(selection);
		itemClick(picker.findViewById(R.id.editImageGridView), 0);
		check(picker, 0, 1, 2);
		done(picker, selection);
		selection.findViewById(R.id.selectImageDones).performClick();
		VideoEditActivity editor = saveCrop(selection);
		Bitmap sticker = BitmapFactory.decodeResource(editor.getResources(), VideoMakerApp.video_sticker[0]);
		int stickerColor = sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);

		// Back asks first; No stays. Help opens and closes on a tap.
		editor.onBackPressed();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to back ?", ((TextView) ask.findViewById(R.id.namedialod123)).getText());
		click(ask, R.id.deleteTvNo);
		assertFalse(ask.isShowing() || editor.isFinishing());
		editor.findViewById(R.id.editBitmapActImgEffect).performClick();
		editor.findViewById(R.id.imageEditHelp).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		click(help, R.id.helpImageView);
		assertFalse(help.isShowing());

		// photo 1: both flips turn it half a turn, and a sticker goes on it
		editor.findViewById(R.id.imageEditRotate).performClick();
		editor.findViewById(R.id.rotateImage1).performClick();
		editor.findViewById(R.id.rotateImage2).performClick();
		((ViewGroup) editor.findViewById(R.id.editBitmapActInc3)).getChildAt(2).performClick();
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		addSticker(editor);
		Bitmap frame1 = save(editor);
		assertEquals("1/3", ((TextView) editor.findViewById(R.id.editBitmapActTv)).getText().toString());

		// photo 2: the sticker is removed by a double tap, and text is written on it in a font,
		// a texture and then a colour from the picker
		click(ShadowDialog.getLatestDialog(), R.id.cropSaved);
		doubleTapAndRemove(editor);
		editor.findViewById(R.id.editBitmapActImgEffect).performClick();
		editor.findViewById(R.id.imageEditFont).performClick();
		Dialog text = ShadowDialog.getLatestDialog();
		((EditText) text.findViewById(R.id.textDialogEditText)).setText("Hi");
		itemClick(text.findViewById(R.id.textDialogLV1), 2);
		click(text, R.id.textDialogShaders);
		click(text, R.id.textDialogMetal);
		itemClick(text.findViewById(R.id.textDialogGv3), 0);
		click(text, R.id.textDialogColors);
		itemClick(text.findViewById(R.id.textDialogGV1), 8);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		click(text, R.id.textDialogAllDone);
		Bitmap frame2 = save(editor);

		// photo 3: the text is removed, and the Invert thumbnail of the filter strip is tapped
		click(ShadowDialog.getLatestDialog(), R.id.cropSaved);
		doubleTapAndRemove(editor);
		editor.findViewById(R.id.editBitmapActImgEffect).performClick();
		editor.findViewById(R.id.imageEditEffects).performClick();
		int invert = Arrays.asList(VideoMakerApp.video_filterNameArray).indexOf("Invert");
		ViewGroup strip = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.filterClassView)).getChildAt(0);
		assertEquals(VideoMakerApp.video_filterName.length, strip.getChildCount());
		ImageView thumb = strip.getChildAt(invert).findViewById(invert);
		await(() -> near(shown(thumb).getPixel(50, 50), ~NAVY));
		assertEquals("Invert", ((TextView) strip.getChildAt(invert).findViewById(R.id.progressTextView)).getText());
		thumb.performClick();
		ImageView photo = editor.findViewById(R.id.editBitmapActImg);
		await(() -> near(shown(photo).getPixel(160, 160), ~NAVY));
		((ViewGroup) editor.findViewById(R.id.editBitmapActInc4)).getChildAt(1).performClick();
		Bitmap frame3 = save(editor);

		// the frames: MYFRAME1..3 in the order of the photos, each a 320 px JPEG square
		Intent next = shadowOf(editor).getNextStartedActivity();
		List<String> frames = new ArrayList<String>(Global2.video_frame_list);
		assertEquals(3, frames.size());
		for (int i = 0; i < 3; i++)
			assertEquals(new File(Global2.video_frame_dir, "MYFRAME" + (i + 1) + ".jpg").getPath(), frames.get(i));
		for (Bitmap frame : new Bitmap[] { frame1, frame2, frame3 }) {
			assertEquals(320, frame.getWidth());
			assertEquals(320, frame.getHeight());
		}
		// photo 1 turned half a turn (its fitted image spans rows 40 to 279), under a sticker
		assertTrue(near(frame1.getPixel(10, 60), MAGENTA) && near(frame1.getPixel(310, 60), WHITE));
		assertTrue(near(frame1.getPixel(10, 260), YELLOW) && near(frame1.getPixel(310, 260), RED));
		assertTrue(count(frame1, stickerColor) > 10000);
		// photo 2 with text in the colour picker's first colour, green, and no sticker
		assertTrue(count(frame2, GREEN) > 100);
		assertEquals(0, count(frame2, stickerColor));
		// photo 3 inverted (its black bands turn white), with neither sticker nor text
		assertEquals(320 * 240, count(frame3, ~NAVY), 320 * 4);
		assertEquals(320 * 80, count(frame3, WHITE), 320 * 4);

		// the gallery lists the three frames; the third's thumbnail shows the filter
		PhotoGalleryActivity gallery = start(PhotoGalleryActivity.class, next);
		AbsListView grid = gallery.findViewById(R.id.selectImageGv);
		await(() -> grid.getChildCount() == 3);
		for (int i = 0; i < 3; i++)
			assertEquals(frames.get(i), grid.getAdapter().getItem(i));
		ImageView shown3 = grid.getChildAt(2).findViewById(R.id.imageView789);
		await(() -> near(shown(shown3).getPixel(shown(shown3).getWidth() / 2, shown(shown3).getHeight() / 2), ~NAVY));
	}

	@Test
	public void aFrameTappedInTheGalleryIsEditedAndSavedOverItself_DoneOpensTheVideoMaker() throws Exception {
		// the frames as the editor leaves them after a new selection
		List<String> frames = new ArrayList<String>();
		for (int i = 1; i <= 2; i++) {
			Bitmap frame = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
			frame.eraseColor(i == 1 ? RED : GREEN);
			File file = new File(Global2.video_frame_dir, "MYFRAME" + i + ".jpg");
			file.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(file)) {
				frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
			}
			frames.add(file.getPath());
		}
		Global2.video_frame_list = new ArrayList<String>(frames);
		VideoMakerApp.video_saved_image_path = null;
		VideoMakerApp.video_screen_width = 320;
		PhotoGalleryActivity gallery = Robolectric.setupActivity(PhotoGalleryActivity.class);
		AbsListView grid = gallery.findViewById(R.id.selectImageGv);
		await(() -> grid.getChildCount() == 2);
		grid.getChildAt(1).findViewById(R.id.imageview1011).performClick();

		EditBitmapActivity editor = start(EditBitmapActivity.class, shadowOf(gallery).getNextStartedActivity());
		assertTrue(near(shown((ImageView) editor.findViewById(R.id.editBitmapActImg)).getPixel(160, 160), GREEN));
		addSticker(editor);
		save(editor);
		assertTrue(editor.isFinishing());
		Bitmap sticker = BitmapFactory.decodeResource(editor.getResources(), VideoMakerApp.video_sticker[0]);
		assertTrue(count(BitmapFactory.decodeFile(frames.get(1)), sticker.getPixel(sticker.getWidth() / 2,
				sticker.getHeight() / 2)) > 10000);
		assertEquals(320 * 320, count(BitmapFactory.decodeFile(frames.get(0)), RED));

		gallery = start(PhotoGalleryActivity.class, shadowOf(editor).getNextStartedActivity());
		AbsListView again = gallery.findViewById(R.id.selectImageGv);
		await(() -> again.getChildCount() == 2);
		assertEquals(frames.get(1), again.getAdapter().getItem(1));
		gallery.findViewById(R.id.editImageBtnDone).performClick();
		assertEquals(VideoMakerActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
		assertEquals(frames, Global2.video_frame_list);
	}
}
