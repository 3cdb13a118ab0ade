/*
 * Drives an on-device ffmpeg binary from one editing screen: onCreate wires the buttons, dialogs
 * and ads, then encodes the frame images, and each later button press builds a command string,
 * splits it into arguments and hands it to FFmpegLoader. The three run methods differ only in the
 * response handler they attach: ProgressAddMp3 works through a list of commands and then reloads
 * the player, ProgressDialog reloads after one command, and Async_Theme1 starts the save task.
 * Each edit method sets latestVideoPath and the latest-file flags before its command starts, so
 * the handlers and the next edit already see the new values. Saving runs in an AsyncTask that
 * copies the newest file into the Video folder, deletes the working folders and opens
 * VideoPreviewActivity. Values pass between screens through static fields on Global2 and
 * VideoMakerApp; the preview intent carries no extras.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import dagger.ObjectGraph;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

/**
 * Screen that turns the frames under framePattern into Temp_Video/output.mp4 on create. It then lets
 * the user add a song, change speed or pick a theme overlay before saving. Each step writes a
 * fixed file name in Temp_Video, and the flags below record which file holds the latest result.
 */
public class VideoMakerActivity extends Activity {

	/**
	 * Filled by the ObjectGraph injection in onCreate. loadFFmpegBinary and executeCommand use
	 * this instance, while the edit steps run their commands through the static
	 * FFmpegLoader.ffmpeg.
	 */
	@Inject
	FFmpeg ffmpeg;
	/**
	 * The strip holding the ten theme thumbnails. The theme button toggles it between VISIBLE and
	 * GONE, and each thumbnail click hides it again.
	 */
	private HorizontalScrollView horizontalView;
	private ImageView themeImage1;
	private ImageView themeImage2;
	private ImageView themeImage3;
	private ImageView themeImage4;
	private ImageView themeImage5;
	private ImageView themeImage6;
	private ImageView themeImage7;
	private ImageView themeImage8;
	private ImageView themeImage9;
	private ImageView themeImage10;
	/**
	 * Image view laid over the player. showThemePreview sizes it to a square and shows overlay.png
	 * in it, so the preview shows the theme without any encoding.
	 */
	private ImageView themePreview;
	private Button musicButton;
	private Button themeButton;
	private Button speedButton;
	private Button saveButton;
	/**
	 * Gets a VideoPathCache for each cursor row every time the music dialog opens. The list view's
	 * adapter is built from VideoPathCache.songTitles and songPaths rather than from this list.
	 */
	private ArrayList<VideoPathCache> songs = new ArrayList<VideoPathCache>();
	private ListView songListView;
	private AdView mAdView;
	/**
	 * mSpeedAdView and mMusicAdView point at the ad view inside the most recently opened speed or
	 * music dialog. They stay null until that dialog first opens, which is why the lifecycle
	 * methods check them before calling resume, pause or destroy.
	 */
	private NativeExpressAdView mSpeedAdView;
	private NativeExpressAdView mMusicAdView;
	/**
	 * Created in onCreate before the first loadInterstitial call, and reloaded after each close by
	 * its listener.
	 */
	private InterstitialAd mInterstitialAd;
	/**
	 * Starts at 1 before any theme is picked, and each thumbnail click overwrites it.
	 */
	private int themePosition = 1;
	private TextView speedOption1;
	private TextView speedOption2;
	private TextView speedOption3;
	private TextView speedOption4;
	private TextView speedOption5;
	private TextView speedOption6;
	private TextView speedOption7;
	private TextView speedOption8;
	private TextView speedOption9;
	private TextView speedOption10;
	/**
	 * Set to false by ProgressDialog and Async_Theme1 when a command finishes while a loader
	 * exists.
	 */
	private boolean firstEditPending = true;
	/**
	 * Shared by the speed and music dialogs. Each button press replaces it with a new Dialog, and
	 * the option and close handlers dismiss whichever one is current.
	 */
	private Dialog dialogBox;
	/**
	 * setptsNumerator over setptsDenominator is the setpts factor used by changeSpeed. The
	 * defaults 25/25 give a factor of 1, so timing is unchanged.
	 */
	private int setptsNumerator = 25;
	/**
	 * Also used as the fps value in changeSpeed's filter, so it sets the output frame rate: 10 for
	 * the tenth-based options, 2 for option five and 1 for option ten.
	 */
	private int setptsDenominator = 25;
	private String strFile;
	/**
	 * Replaced by each handler's onStart and each AsyncTask's onPreExecute, and dismissed by the
	 * matching finish callback. Overlapping operations therefore share one reference, and the
	 * latest one created is the one that gets dismissed.
	 */
	private LoaderDialog loaderDialog;
	/**
	 * Output file of the most recent step. It is set before the ffmpeg command starts, so while a
	 * command runs it names the file being written. The handlers reload the player from it, and
	 * SavedVideoFilesDir moves it.
	 */
	private String latestVideoPath;
	/**
	 * Root for the Video, music, Temp_Video and frame folders. It is computed once, when the
	 * activity object is constructed.
	 */
	private String appFolderPath = Environment.getExternalStorageDirectory().getPath()+"/"+Global2.video_folderName;
	/**
	 * Ends with a slash, so the edit methods append bare names such as output.mp4 to it.
	 */
	private String tempVideoDir = appFolderPath+"/Temp_Video/";
	/**
	 * %d is ffmpeg's image-sequence index. With -start_number 0 the frames are read as
	 * MYFRAME0.jpg, MYFRAME1.jpg and so on, and the sequence ends at the first missing number.
	 */
	private String framePattern = Global2.video_frame_dir+"/MYFRAME%d.jpg";
	/**
	 * The same path saveOverlayImage writes to. showThemePreview decodes it for display, and
	 * saveWithTheme passes it to ffmpeg as the second input.
	 */
	private String overlayPath = Global2.video_overlay_dir+"/overlay.png";
	/**
	 * musicIsLatest, themeIsLatest and framerateIsLatest mark whether music.mp4, theme.mp4 or
	 * framerate.mp4 holds the latest edit. Each step sets its own flag and clears the other two, so
	 * at most one is true, and output.mp4 is used when none is.
	 */
	private boolean musicIsLatest = false;
	private boolean themeIsLatest = false;
	private boolean framerateIsLatest = false;
	/**
	 * Null until a handler's onFinish or showThemePreview looks it up, so the edit methods stop
	 * playback only when it has been set.
	 */
	private VideoPlayerView videoPlayer;
	private VideoDatabase dbHelper;
	/**
	 * Set to "theme" or "music" by those steps and "output" before either runs. changeSpeed leaves
	 * it unchanged, so after music and then two speed changes it is still "music", and the second
	 * change re-times music.mp4 with the song added again.
	 */
	private String lastEditName = "output";
	/**
	 * Set at the start of showThemePreview and not cleared anywhere in this class, so once any
	 * theme has been previewed every save goes through saveWithTheme.
	 */
	private boolean themePreviewed = false;
	private boolean boolSong2 = false;

	/**
	 * Writes the chosen theme drawable to overlayPath on a background thread while a loader is
	 * shown, then shows the preview on the main thread.
	 */
	public class ThemeFiles extends AsyncTask<Void, Void, Void> {
		
		private int themeId;

		public ThemeFiles(int themeId) {
			this.themeId = themeId;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The loader created here is dismissed in onPostExecute before the preview is built.
			VideoMakerActivity.this.loaderDialog = new LoaderDialog(VideoMakerActivity.this);
			VideoMakerActivity.this.loaderDialog.showTextOne("Processing...");
			VideoMakerActivity.this.loaderDialog.showLoader();	
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			// Decoding the drawable and compressing it to PNG happen here, off the main thread.
			VideoMakerActivity.this.saveOverlayImage(themeId);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// themePreviewed is set on the first line of showThemePreview, so an exception caught
			// here after that point still sends later saves down the theme path.
			try {
				if(VideoMakerActivity.this.loaderDialog != null){
					VideoMakerActivity.this.loaderDialog.dismissLoader();				
				}
				showThemePreview();	
			} catch (Exception e) {
				
			}
		}
	}

	/**
	 * Moves the finished video into the Video folder and empties the working folders; a failed
	 * move keeps them and is reported. The mode argument is not stored.
	 */
	public class SavedVideoFilesDir extends AsyncTask<Void, Void, Void> {
				
		public SavedVideoFilesDir(int mode) {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before the move starts. onPostExecute dismisses it after a successful move,
			// and onCancelled dismisses it after a failed one.
			VideoMakerActivity.this.loaderDialog = new LoaderDialog(VideoMakerActivity.this);
			VideoMakerActivity.this.loaderDialog.showTextOne("Processing...");
			VideoMakerActivity.this.loaderDialog.showLoader();			
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			int i;
			File musicDir;
			String[] musicList;
			File bitmapDir;
			String[] bitmapList;
			File tempDir;
			String[] tempList;
			File overlayDir;
			String[] overlayList;
			
			/*-------------------move the video file into the Video folder ----------------------------*/

			File sourceFile = new File(VideoMakerActivity.this.latestVideoPath);
			// moveFileToFolder creates this folder when it is absent and names the copy after the
			// current time.
			File videoDir = new File(VideoMakerActivity.this.appFolderPath+"/Video");
			try {
				// When latestVideoPath does not name a file, moveFileToFolder returns without
				// copying or throwing, and the cleanup below still runs.
				VideoMakerActivity.this.moveFileToFolder(sourceFile, videoDir);
			} catch (IOException e) {
				e.printStackTrace();
				// The source is still the only copy: nothing is deleted and onCancelled reports it.
				cancel(false);
				return null;
			}
			
			/*----------------------delete added songs----------------------------------------*/

			musicDir = new File(VideoMakerActivity.this.appFolderPath + "/music/");
			if (musicDir.isDirectory()) {
				// Files are deleted one level deep; File.delete removes only files and empty
				// folders, so any subfolder is left in place.
				musicList = musicDir.list();
				for (i = 0; i < musicList.length; i++) {
					new File(musicDir, musicList[i]).delete();
				}
			}

			/*----------------------delete bitmap files-------------------------------------*/

			bitmapDir = new File(VideoMakerActivity.this.appFolderPath +"/"+Global2.video_frame_folder+"/");
			if (bitmapDir.isDirectory()) {
				bitmapList = bitmapDir.list();
				for (i = 0; i < bitmapList.length; i++) {
					new File(bitmapDir, bitmapList[i]).delete();
				}
			}

			/*--------------------delete temp files--------------------------------------------*/

			tempDir = new File(VideoMakerActivity.this.appFolderPath + "/Temp_Video/");
			// Removes output.mp4 and every edit file, so none of the files the latest-flags point
			// at remain after a save.
			if (tempDir.isDirectory()) {
				tempList = tempDir.list();
				for (i = 0; i < tempList.length; i++) {
					new File(tempDir, tempList[i]).delete();
				}
			}

			/*-----------------------------delete overlay images--------------------------------*/

			overlayDir = new File(Global2.video_overlay_dir);
			// Removes overlay.png, which saveOverlayImage wrote and saveWithTheme burned into the
			// video.
			if (overlayDir.isDirectory()) {
				overlayList = overlayDir.list();
				for (i = 0; i < overlayList.length; i++) {
					new File(overlayDir, overlayList[i]).delete();
				}
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			/*----------------------open new Activity------------------------------------------*/

			try {
				// By this point moveFileToFolder has already set VideoMakerApp.video_address to
				// the moved file's path in the Video folder.
				VideoMakerApp.video_opened_from_saved = false;
				Intent previewIntent = new Intent(VideoMakerActivity.this, VideoPreviewActivity.class);
				// If VideoPreviewActivity is already in the task, CLEAR_TOP finishes the
				// activities above it and brings that instance forward instead of stacking a new
				// one.
				previewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				previewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				VideoMakerActivity.this.startActivity(previewIntent);
				// Shows the preloaded interstitial over the preview when one is ready. Otherwise
				// it requests a new one for the next save.
				VideoMakerActivity.this.showInterstitial();
			/*--------------------dismiss loader----------------------------------------------*/

				if(VideoMakerActivity.this.loaderDialog != null){
					VideoMakerActivity.this.loaderDialog.dismissLoader();				
				}
			} catch (Exception e) {
			}
		}

		@Override
		protected void onCancelled() {
			// Runs on the main thread in place of onPostExecute, after doInBackground has
			// returned. The user stays on this screen and the working folders are untouched.
			VideoMakerActivity.this.loaderDialog.dismissLoader();
			Toast.makeText(VideoMakerActivity.this.getApplicationContext(), "Video could not be saved", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Builds output.mp4 from the frame images. It is called at the end of onCreate, even after a
	 * caught NullPointerException or FFmpegNotSupportedException, and ProgressAddMp3 loads the
	 * result into the player when ffmpeg finishes.
	 */
	private void photoToVideoMaker() {
		File tempFolder = new File(tempVideoDir);
		// ffmpeg does not create missing folders for its output, so Temp_Video must exist before
		// the command starts.
		if(!tempFolder.exists()){
			tempFolder.mkdirs();
		}
		// Set before the command runs so ProgressAddMp3's final reload plays this file.
		latestVideoPath = tempVideoDir+"output.mp4";
		File file = new File(latestVideoPath);
		// Deleting the old file first means a failed encode leaves no earlier output.mp4 behind
		// for the player to load.
		if (file.isFile()) {
			file.delete();
		}
		// -framerate 1/5 shows each image for 5 seconds and the fps filter emits 25 fps, so each
		// image becomes 5 × 25 = 125 frames; ten images give a 50-second video (an output -r 25
		// would show the last image for one frame only). The command is split on single spaces,
		// so no path in it may contain a space.
		String commandLine = "-y -framerate 1/5 -start_number 0 -i "+framePattern+" -c:v libx264 -c:a copy -shortest -pix_fmt yuv420p -vf scale=480x480,fps=25 "+latestVideoPath;
		String[] command = commandLine.split(" ");
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// A one-element list: ProgressAddMp3 gets nextIndex 1, which equals the size 1, so its
		// onFinish goes straight to reloading the player.
		commands.add(command);
		runCommandsInOrder(0, commands, latestVideoPath);

	}
	
	/**
	 * Burns the overlay into the latest edit as theme.mp4. Async_Theme1 then starts
	 * SavedVideoFilesDir, so this step runs only as part of a save.
	 */
	private void saveWithTheme() {
		lastEditName = "theme";
		File tempFolder = new File(tempVideoDir);
		if(!tempFolder.exists()){
			tempFolder.mkdirs();
		}
		latestVideoPath = tempVideoDir+"theme.mp4";
		
		String inputPath;
		// If themeIsLatest is already set, the else branch picks output.mp4, because theme.mp4 is
		// this command's output and cannot also be its input.
		if(musicIsLatest){
			inputPath = tempVideoDir+"music.mp4";
		}else if(framerateIsLatest){
			inputPath = tempVideoDir+"framerate.mp4";
		} else{
			inputPath = tempVideoDir+"output.mp4";
		}
		
		// The flags are switched before the command runs, so a later edit treats theme.mp4 as the
		// latest file even while it is still being written.
		themeIsLatest = true;
		musicIsLatest = false;
		framerateIsLatest = false;
			
		// Playback stops before ffmpeg starts reading the input file.
		if(videoPlayer != null){
			videoPlayer.stop();
		}
		
		// The overlay expression centres the image: on a 480-pixel video, a 480-pixel overlay sits
		// at x = y = 0 and a 400-pixel one at (480 − 400) / 2 = 40. The expression contains no
		// spaces, so the split keeps it as one argument.
		String commandLine = "-y -i "+inputPath+" -i "+overlayPath+" -filter_complex overlay=x=(main_w-overlay_w)/2:y=(main_h-overlay_h)/2 "+latestVideoPath;
		String[] command = commandLine.split(" ");
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(command);
		
		// Async_Theme1 ignores the list and position it receives, so this single command is the
		// whole run.
		runCommandThenSave(0, commands, latestVideoPath);
	}

	/**
	 * Preview of a chosen theme: the overlay image is sized to a square as wide as the display,
	 * and the player reloads latestVideoPath unchanged underneath it.
	 */
	private void showThemePreview() {

		themePreviewed = true;
		// The size is the display width stored in onCreate.
		themePreview = (ImageView) findViewById(R.id.playMp4Theme);
		themePreview.getLayoutParams().height = VideoMakerApp.video_theme_preview_size;
		themePreview.getLayoutParams().width = VideoMakerApp.video_theme_preview_size;
		// BitmapFactory.decodeFile returns null for a missing or undecodable file, and
		// setImageBitmap(null) then leaves the view empty.
		Bitmap overlayBitmap = BitmapFactory.decodeFile(overlayPath);
		themePreview.setImageBitmap(overlayBitmap);
		
		videoPlayer = (VideoPlayerView) findViewById(R.id.playMp4Video);
		
		videoPlayer.setActivity(VideoMakerActivity.this);
		videoPlayer.setAutoPlay(true);
		videoPlayer.setKeepScreenOn(true);
		videoPlayer.reset();
		// The same shared address that the handlers and moveFileToFolder update.
		VideoMakerApp.video_address = latestVideoPath;

		Uri video = Uri.parse(VideoMakerApp.video_address);
		try {
			videoPlayer.setVideoURI(video);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Rebuilds a slideshow from the frames as music.mp4, with each image shown for time seconds.
	 * When a copied song is present in the music folder, it also muxes that song into
	 * framerate2.mp4.
	 */
	public void makeVideoWithImageTime(float time) {
		String musicVideoPath = tempVideoDir+ "music.mp4";
		String songPath = appFolderPath + "/music/"+Global2.video_songname;
		String outputPath = tempVideoDir+ "framerate2.mp4";
		// -r 20 sets the output rate, so with time 2 each image lasts 2 seconds and takes 2 × 20 =
		// 40 frames.
		String commandLine = "-framerate 1/" + time+ " -start_number 0 -i " + framePattern+ " -c:v libx264 -r 20 -pix_fmt yuv420p -vf scale=480x480 " + musicVideoPath;
		String[] command = commandLine.split(" ");
		
		int length;
		int duration;
		
		// Checks for the copy in the app's music folder, named music.<ext> by copySongToFolder.
		File musicFile = new File(songPath);
		if (musicFile.isFile()) {
			System.out.println("Is File");
			// The duration comes from the picked song's original path in Global2.video_song_path, not
			// from the copy checked above.
			MediaPlayer mp = MediaPlayer.create(this, Uri.parse(Global2.video_song_path));
			// MediaPlayer reports the duration in milliseconds, and the player is released
			// immediately because only the length is needed.
			duration = mp.getDuration();
			mp.release();
			// Four images' worth of video in milliseconds: time 2.5 gives 1000 × 4 × 2.5 = 10000.
			length = (int) (1000.0F * (4.0F * time));
			// A song longer than length is cut with -shortest, so the mux ends with the shorter
			// stream. Otherwise the muxed file runs as long as the longer of the two streams.
			if(length < duration){
				System.out.println("Is duration "+duration);
				// -c:v copy keeps the encoded video as it is, while the audio is re-encoded to
				// AAC. -strict experimental lets ffmpeg builds that mark their native AAC encoder
				// as experimental use it.
				String[] muxCommand = { "-i", musicVideoPath, "-i", songPath, "-c:v", "copy", "-c:a","aac", "-strict", "experimental", "-shortest", outputPath };
				ArrayList<String[]> commands = new ArrayList<String[]>();
				commands.add(command);
				commands.add(muxCommand);
				// The encode and the mux run in this order: ProgressAddMp3 starts the mux from the
				// first command's onFinish, so music.mp4 exists before the mux reads it.
				runCommandsInOrder(0, commands, outputPath);
			}else{
				System.out.println("not duration");
				String[] muxCommand = { "-i", musicVideoPath, "-i", songPath, "-c:v", "copy", "-c:a","aac", "-strict", "experimental",	outputPath };
				ArrayList<String[]> commands = new ArrayList<String[]>();
				commands.add(command);
				commands.add(muxCommand);
				runCommandsInOrder(0, commands, outputPath);
			}	
		} else {
			// With no copied song, only the encode runs, and music.mp4 is the final file.
			ArrayList<String[]> commands = new ArrayList<String[]>();
			commands.add(command);
			runCommandsInOrder(0, commands, musicVideoPath);
			System.out.println("Not File");
		}
	}

	/**
	 * Replaces the audio of the latest edit with the copied song, writing music.mp4. The song list
	 * calls it only after copySongToFolder has succeeded.
	 */
	private void addSongToVideo() {
		lastEditName = "music";
		File tempFolder = new File(tempVideoDir);
		if (!tempFolder.exists()) {
			tempFolder.mkdirs();
		}
		latestVideoPath = tempVideoDir+"music.mp4";
		// Global2.video_songname is the music.<ext> name that copySongToFolder just set.
		String songPath = appFolderPath+ "/music/"+Global2.video_songname;
		
		String inputPath;
		
		// If music.mp4 is already the latest file, the else branch picks output.mp4, because
		// music.mp4 is this command's output. A second song is therefore put onto the unedited
		// slideshow.
		if(themeIsLatest){
			inputPath = tempVideoDir+"theme.mp4";
		}else if(framerateIsLatest){
			inputPath = tempVideoDir+"framerate.mp4";
		} else{
			inputPath = tempVideoDir+"output.mp4";
		}
		
		themeIsLatest = false;
		musicIsLatest = true;
		framerateIsLatest = false;
				
		// -map 0:v:0 takes the first video stream of the input and -map 1:a:0 the first audio
		// stream of the song, so any audio already in the video is dropped. With -c:v copy the
		// video is not re-encoded, and -shortest ends the file with the shorter stream.
		String commandLine = "-y -i " + inputPath + " -i "+ songPath + " -c:v copy -c:a aac -strict experimental -map 0:v:0 -map 1:a:0 -shortest "+ latestVideoPath;
		String[] command = commandLine.split(" ");
				
		if (videoPlayer != null) {
			videoPlayer.stop();
			}
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(command);
		// ProgressDialog reloads latestVideoPath, which now names music.mp4, once ffmpeg finishes.
		runSingleCommand(0, commands, latestVideoPath);

	}

	/**
	 * Re-times the latest edit into framerate.mp4. The time argument is not read; speed comes from
	 * setptsNumerator and setptsDenominator, which the caller sets first.
	 */
	private void changeSpeed(double time) {
		File tempFolder = new File(tempVideoDir);
		if (!tempFolder.exists()) {
			tempFolder.mkdirs();
		}
		// Read only by the music branch below, which adds the song again as the audio track.
		String songPath = appFolderPath + "/music/"+ Global2.video_songname;
		
		String outputPath = tempVideoDir+ "framerate.mp4";
		// Deleted up front because it is both the output and, on a repeated speed change, the file
		// framerateIsLatest points at.
		File framerateFile = new File(outputPath);
		if (framerateFile.isFile()) {
			framerateFile.delete();
		}
		
		latestVideoPath = tempVideoDir+ "framerate.mp4";
		
		String inputPath = null;
		
		if(themeIsLatest){
			inputPath = tempVideoDir+"theme.mp4";
		}else if(musicIsLatest){
			inputPath = tempVideoDir+"music.mp4";
		}else if(framerateIsLatest){
			// When framerate.mp4 is the latest result it cannot be the input, since it was just
			// deleted. The file named by lastEditName is re-timed instead. That name is "output",
			// "theme" or "music" in this class; any other value leaves inputPath null.
			if(lastEditName.equalsIgnoreCase("output")){
				inputPath = tempVideoDir+"output.mp4";				
			}else if(lastEditName.equalsIgnoreCase("theme")){
				inputPath = tempVideoDir+"theme.mp4";				
			}else if(lastEditName.equalsIgnoreCase("music")){
				inputPath = tempVideoDir+"music.mp4";				
			}
		} else{
			inputPath = tempVideoDir+"output.mp4";
		}
		
		themeIsLatest = false;
		musicIsLatest = false;
		framerateIsLatest = true;
		
		String[] command;
		// After a music step the song is mapped in again as the audio track, because the filter
		// re-times only the video. -shortest then ends the file with the shorter of the re-timed
		// video and the song.
		if(lastEditName.equalsIgnoreCase("music")){
			System.out.println("music file mp4 - "+inputPath);
			// setpts multiplies timestamps by setptsNumerator/setptsDenominator, so 1/10 plays ten
			// times faster and 1/2 twice as fast. fps=setptsDenominator sets the output rate, e.g.
			// 10 fps.
			String commandLine = "-y -i "+inputPath + " -i " + songPath + " -filter_complex [0:v]setpts="+setptsNumerator+"/"+setptsDenominator+"*PTS,fps="+setptsDenominator+"[v] -map [v] -c:a aac -strict experimental -map 1:a:0 -shortest " +outputPath;
			command = commandLine.split(" ");
		}else{
			System.out.println("music file mp4 - "+inputPath);
			// Only the filtered [v] stream is mapped here, so the output has no audio track.
			String commandLine = "-y -i "+inputPath + " -filter_complex [0:v]setpts="+setptsNumerator+"/"+setptsDenominator+"*PTS,fps="+setptsDenominator+"[v]" + " -map [v] "+ outputPath;
			command = commandLine.split(" ");
		}
		
		
		// Playback stops before ffmpeg reads the input or writes framerate.mp4.
		if (videoPlayer != null) {
			videoPlayer.stop();
		}
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(command);
		
		// outputPath equals latestVideoPath here, so ProgressDialog reloads the re-timed file.
		runSingleCommand(0, commands, outputPath);
		
		// Leaves the factor at setptsDenominator/setptsDenominator = 1 for any later call that does
		// not set setptsNumerator again; the speed buttons always set both.
		setptsNumerator = setptsDenominator;
	}

	/**
	 * Runs commands.get(position); the handler receives position + 1 as the index of the next
	 * command.
	 */
	private void runCommandThenSave(int position, ArrayList<String[]> commands, String outputPath) {
		try {
			// Called for its effect before the static FFmpegLoader.ffmpeg is used; the value it
			// returns is not kept.
			FFmpegLoader.getInstance(this);
			FFmpegLoader.ffmpeg.execute(commands.get(position), new VideoMakerActivity.Async_Theme1(position + 1, commands, outputPath));
		} catch (Exception e) {
			e.toString();
		}
	}

	/**
	 * Same as runCommandThenSave, but reports through ProgressAddMp3, which runs the rest of the
	 * list and then reloads the player with latestVideoPath.
	 */
	private void runCommandsInOrder(int position, final ArrayList<String[]> commands, String outputPath) {
		try {
			FFmpegLoader.getInstance(this);
			FFmpegLoader.ffmpeg.execute(commands.get(position), new VideoMakerActivity.ProgressAddMp3(position + 1, commands, outputPath));
		} catch (Exception e) {
			e.toString();
		}
	}

	/**
	 * Works like runCommandThenSave but attaches ProgressDialog, which reloads the player after
	 * this one command and does not go on to others. Every caller passes a one-element list.
	 */
	private void runSingleCommand(int position, final ArrayList<String[]> commands, String outputPath) {
		try {
			FFmpegLoader.getInstance(this);
			FFmpegLoader.ffmpeg.execute(commands.get(position), new VideoMakerActivity.ProgressDialog(position + 1, commands, outputPath));
		} catch (Exception e) {
			e.toString();
		}
	}

	/**
	 * Pattern output is the four-digit year, month, day, 24-hour hour, minute and second, all
	 * joined by underscores. moveFileToFolder's pattern instead runs the hours, minutes and
	 * seconds together.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getTimestampName() {
		return new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
	}

	/**
	 * Copies the whole source onto targetFile, which FileOutputStream creates or truncates.
	 * Failing to open either file throws IOException to the caller.
	 */
	private void copyFile(File sourceFile, File targetFile) throws IOException {
		FileChannel outChannel = null;
		FileChannel inChannel = new FileInputStream(sourceFile).getChannel();
		outChannel = new FileOutputStream(targetFile).getChannel();
		try {
			inChannel.transferTo(0L, inChannel.size(), outChannel);
			if (inChannel != null)
				inChannel.close();
			if (outChannel != null)
				outChannel.close();
		} catch (Throwable throwable) {
			if (inChannel != null)
				inChannel.close();
			if (outChannel != null)
				outChannel.close();
		} 	
	}

	/**
	 * Only request code 1 is handled; the Uri from the result data becomes Global2.video_song_uri.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1)
			Global2.video_song_uri = data.getData();
	}

	/**
	 * Clears the chosen song URI before closing. Unlike a save, going back leaves the working
	 * folders and files on disk.
	 */
	@Override
	public void onBackPressed() {
		Global2.video_song_uri = null;
		finish();
	}

	/**
	 * Loads the native binary into the injected instance. The library's onFailure shows the
	 * not-supported dialog, whose OK button closes the activity; a synchronous
	 * FFmpegNotSupportedException is caught by onCreate, which shows the same dialog.
	 */
	private void loadFFmpegBinary() throws FFmpegNotSupportedException {
		
		ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
			@Override
			public void onFailure() {
				VideoMakerActivity.this.showNotSupportedDialog();
			}
		});
	}

	/**
	 * Runs one command on the injected instance with logging and a loader of its own. It reports
	 * only through these callbacks, without reloading the player.
	 */
	private void executeCommand(final String[] commandArgs) throws FFmpegCommandAlreadyRunningException {
		
		ffmpeg.execute(commandArgs, new ExecuteBinaryResponseHandler(){
			@Override
			public void onFailure(String s) {
				System.out.println("FAILED with output : " + s);
			}

			@Override
			public void onSuccess(String message) {
			}

			@Override
			public void onProgress(String message) {
				Log.d(VideoMakerActivity.LOG_TAG,("Started command : /data/data/com.photovideomaker.free/ffmpeg " + commandArgs));
				// Relies on onStart having created loaderDialog.
				VideoMakerActivity.this.loaderDialog.showTextTwo("\n"+ message);
			}

			@Override
			public void onStart() {
				Log.d(VideoMakerActivity.LOG_TAG, ("Started command : /data/data/com.photovideomaker.free/ffmpeg " + commandArgs));
				// onProgress and onFinish use the loader created here.
				VideoMakerActivity.this.loaderDialog = new LoaderDialog(VideoMakerActivity.this);
				VideoMakerActivity.this.loaderDialog.showTextOne("Processing...");
				VideoMakerActivity.this.loaderDialog.showLoader();				
			}

			@Override
			public void onFinish() {
				Log.d(VideoMakerActivity.LOG_TAG, ("Finished command : /data/data/com.photovideomaker.free/ffmpeg " + commandArgs));
				VideoMakerActivity.this.loaderDialog.dismissLoader();				
			}
		});
	}

	/**
	 * The dialog cannot be cancelled, so its OK button, which finishes the activity, is the only
	 * way out of it.
	 */
	private void showNotSupportedDialog() {
		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(getString(R.string.duumyfilename))
		.setMessage(getString(R.string.boolchk))
		.setCancelable(false)
		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				VideoMakerActivity.this.finish();
			}
		}).create().show();
	}

	/**
	 * Copies sourceFile into targetDir under a timestamp name, then deletes the source. Names are
	 * unique only to the second, so a second move within the same second writes over the first
	 * file, because FileOutputStream truncates an existing target.
	 */
	@SuppressLint("SimpleDateFormat")
	private void moveFileToFolder(File sourceFile, File targetDir) throws IOException {
		if (!targetDir.exists())
			targetDir.mkdirs();
		// With no source file, the method returns before VideoMakerApp.video_address is changed.
		if(!sourceFile.isFile())
			return;
		SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy_MM_dd_HHmmss");
		String timestamp = dateFormat.format(new Date());
		String videoFileName = timestamp+".mp4";
		File targetFile = new File(targetDir, videoFileName);
		// Set before the copy starts, so if the copy fails the address already names a file that
		// may be incomplete.
		VideoMakerApp.video_address = appFolderPath+"/Video/" + videoFileName;
		
		FileChannel outChannel = null;
		FileChannel inChannel = null;
		try {
			outChannel = new FileOutputStream(targetFile).getChannel();
			inChannel = new FileInputStream(sourceFile).getChannel();
			inChannel.transferTo(0, inChannel.size(), outChannel);
			// Closed early so the source is released before it is deleted. Closing a FileChannel
			// that is already closed has no effect, so the second close in finally is harmless.
			inChannel.close();
			// Reached only when transferTo returned without throwing, so the source is not deleted
			// after a failed copy.
			sourceFile.delete();
		} finally {
			if (inChannel != null) {
				inChannel.close();
			}
			if (outChannel != null) {
				outChannel.close();
			}
		}
	}

	/**
	 * Creates the loader with its text but does not show it, so loaderDialog is non-null before
	 * any command's handler checks it.
	 */
	private void prepareLoaderDialog() {

		loaderDialog = new LoaderDialog(VideoMakerActivity.this);
		loaderDialog.showTextOne("Processing...");

	}
	
	/**
	 * Returns the text after the last dot: "song.mp3" gives "mp3" and "a.tar.gz" gives "gz". With
	 * no dot, lastIndexOf returns -1, the substring starts at 0 and the whole name comes back.
	 */
	public static String getFileExtension(String fileName){
		return fileName.substring(fileName.lastIndexOf(".")+1, fileName.length());
	}

	/**
	 * Copies a picked audio file into targetDir, creating the folder first if needed. An
	 * IOException goes to the song list's click handler, which shows a toast and stops before the
	 * song is added to the video.
	 */
	private void copySongToFolder(File sourceFile, File targetDir) throws IOException {

		FileChannel outChannel = null;
		FileChannel inChannel = null;
		if (!targetDir.exists()) {
			targetDir.mkdirs();
		}
		// The copy is always named music.<ext>, so a new pick with the same extension overwrites
		// the previous song. addSongToVideo finds it through Global2.video_songname.
		Global2.video_songname = sourceFile.getName();
		Global2.video_songname = "music."+getFileExtension(Global2.video_songname);
		File targetFile = new File(targetDir, Global2.video_songname);
		try {
			outChannel = new FileOutputStream(targetFile).getChannel();
			inChannel = new FileInputStream(sourceFile).getChannel();
			inChannel.transferTo(0, inChannel.size(), outChannel);
			inChannel.close();		
		} finally {
			if (inChannel != null) {
				inChannel.close();
			}
			if (outChannel != null) {
				outChannel.close();
			}
		}
	}

	/**
	 * Returns every device audio item marked as music, ordered by title. The _data column holds
	 * each item's file path. The query can return null, and the caller closes the cursor.
	 */
	private Cursor querySongs(VideoMakerActivity videoActivity) {
		String[] columns = { "title", "artist", "album", "duration","_data", "_id" };
		return getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				columns, "is_music != 0", null, "title");
	}

	/**
	 * Runs on the ThemeFiles background thread. Writes the drawable as overlay.png in
	 * Global2.video_overlay_dir, replacing any earlier theme, then asks the media scanner to index
	 * it.
	 */
	private void saveOverlayImage(int resId) {
		Bitmap overlayBitmap = BitmapFactory.decodeResource(getResources(), resId);
		File overlayDir = new File(Global2.video_overlay_dir);
		File oldOverlayFile = new File(Global2.video_overlay_dir+"/overlay.png");
		if (oldOverlayFile.isFile()) {
			oldOverlayFile.delete();
		}
		overlayDir.mkdirs();
		File overlayFile = new File(overlayDir, "overlay.png");
		VideoMakerApp.video_saved_image_path = overlayFile.getPath();
		if (overlayFile.exists()) {
			overlayFile.delete();
		}
		try {
			if (!overlayFile.exists()) {
				overlayFile.createNewFile();
			}
			FileOutputStream outputStream = new FileOutputStream(overlayFile);
			// PNG is lossless, so Android ignores the quality value of 100 for this format.
			overlayBitmap.compress(Bitmap.CompressFormat.PNG, 100,outputStream);
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Asks the media scanner to index the new overlay file, using the path stored in
		// VideoMakerApp.video_saved_image_path.
		Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
		scanIntent.setData(Uri.fromFile(new File(VideoMakerApp.video_saved_image_path)));
		sendBroadcast(scanIntent);
	}

	/**
	 * Shows the player's play icon, then resumes any ad views that have been created.
	 */
	@Override
	protected void onResume() {
		VideoPlayerView.showPlayIcon();
		super.onResume();
		// The banner exists only if onCreate found a network connection. The dialog ad views exist
		// only after their dialog has opened.
		if (mAdView != null) {
			mAdView.resume();
		}
		if (mSpeedAdView != null) {
			mSpeedAdView.resume();
		}
		if (mMusicAdView != null) {
			mMusicAdView.resume();
		}
	}

	/**
	 * A full-screen dialog shown after a denied permission. "Later" only closes it, while the
	 * other button opens this app's details page in system settings.
	 */
	private void showPermissionDialog() {
		final Dialog permissionDialog = new Dialog(this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		permissionDialog.setContentView(R.layout.d001214);
		permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		permissionDialog.setCanceledOnTouchOutside(false);
		Button laterButton = (Button) permissionDialog.findViewById(R.id.permitionBtnLater);
		Button settingsButton = (Button) permissionDialog.findViewById(R.id.permitionBtnDoes);
		
		laterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				permissionDialog.dismiss();
			}
		});
		settingsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				permissionDialog.dismiss();
				Intent intent = new Intent();
				intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
				// Builds the URI package:<this package name>, which the app details settings
				// action expects.
				Uri uri = Uri.fromParts("package", VideoMakerActivity.this.getPackageName(), null);
				intent.setData(uri);
				VideoMakerActivity.this.startActivity(intent);
				Toast.makeText(VideoMakerActivity.this.getApplicationContext(),"Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
			}
		});
		permissionDialog.show();
	}

	@Override
	@SuppressLint("NewApi")
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
		// A first result other than PERMISSION_GRANTED means the permission was denied; the
		// dialog then offers the app's settings page.
		super.onRequestPermissionsResult(requestCode, permissions,grantResults);
		// An interrupted request delivers empty results
		if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
			showPermissionDialog();
	}

	/**
	 * Returns true only on Android M or later when the app already has write-settings permission.
	 * Below M it returns false without asking. On M or later without the permission, it opens the
	 * grant screen and returns false, so the caller must check again later.
	 */
	@SuppressLint("NewApi")
	public static boolean checkWriteSettingsPermission(Activity activity) {
		boolean granted = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (Settings.System.canWrite(activity)) {
				granted = true;
			} else {
				Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
				intent.setData(Uri.parse("package:"+ activity.getPackageName()));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}
		}
		return granted;
	}
	
	/**
	 * Sets the screen up in a fixed order: the display size, the layout, injection, ads, the
	 * ffmpeg binary, the loader, listeners for every control, and finally the first encode.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Display display = getWindowManager().getDefaultDisplay();
			// Display width, stored for the square theme preview in showThemePreview.
			VideoMakerApp.video_theme_preview_size = display.getWidth();
			
			/* ---------------------xml initliaze-------------------------- */

			setContentView(R.layout.d001296);
			// Keeps the screen on for the whole activity, since an encode can take a long time.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			/*----------------Object graph---------------*/

			ButterKnife.inject(this);
	        // Injects ffmpeg; this must run before loadFFmpegBinary, which calls
	        // ffmpeg.loadBinary.
	        ObjectGraph.create(new InjectModule(this)).inject(this);

			// Without a network the banner is never loaded and mAdView stays null, which the
			// lifecycle methods allow for.
			if (MakerApplication.isNetworkConnected(getApplicationContext())) {
				mAdView = (AdView) findViewById(R.id.banner);
				// Requests are marked child-directed, and the emulator is registered as a test
				// device.
				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
						.tagForChildDirectedTreatment(true).build();
				mAdView.loadAd(adRequest);
			}

			// The interstitial is preloaded here and again after each close, so showInterstitial
			// can show it at save time. loadInterstitial needs mInterstitialAd assigned first.
			mInterstitialAd = new InterstitialAd(this);
			// Defined in res/values/strings.xml
			mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					loadInterstitial();
				}
			});
			loadInterstitial();

			// Must come after the injection above, which supplies ffmpeg.
			loadFFmpegBinary();
			// Gives loaderDialog an instance before any handler reads it.
			prepareLoaderDialog();
			horizontalView = (HorizontalScrollView) findViewById(R.id.playMp4hsc);
			dbHelper = new VideoDatabase(this);
			musicButton = (Button) findViewById(R.id.playMp4AddAudio);
			themeButton = (Button) findViewById(R.id.playMp4AddTheme);
			speedButton = (Button) findViewById(R.id.playMp4AddTime);
			saveButton = (Button) findViewById(R.id.playMp4Saved);

			saveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// With a theme previewed, the overlay is burned in first and Async_Theme1 then
					// starts SavedVideoFilesDir. Otherwise latestVideoPath is moved as is.
					if(themePreviewed){
						saveWithTheme();				
					}else{
						new SavedVideoFilesDir(1).execute();
					}
				}
			});
			// Each press builds a new full-screen dialog, so the option views and their listeners
			// are bound again each time.
			speedButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogBox = new Dialog(VideoMakerActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
					dialogBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialogBox.setCancelable(true);
					dialogBox.setContentView(R.layout.d001626);
					try {
						if (MakerApplication
								.isNetworkConnected(getApplicationContext())) {
							mSpeedAdView = (NativeExpressAdView) dialogBox
									.findViewById(R.id.adView);
							mSpeedAdView
									.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
						} else {
							mSpeedAdView = (NativeExpressAdView) dialogBox
									.findViewById(R.id.adView);
							// Without a network the ad view is collapsed to zero height instead of
							// being loaded.
							mSpeedAdView.getLayoutParams().height = 0;
						}
					} catch (Exception e) {
						
					}

					ImageView closeImage = (ImageView) dialogBox
							.findViewById(R.id.timeImg);
					closeImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialogBox.dismiss();
						}
					});

					speedOption1 = (TextView) dialogBox.findViewById(R.id.time1);
					speedOption2 = (TextView) dialogBox.findViewById(R.id.time2);
					speedOption3 = (TextView) dialogBox.findViewById(R.id.time3);
					speedOption4 = (TextView) dialogBox.findViewById(R.id.time4);
					speedOption5 = (TextView) dialogBox.findViewById(R.id.time5);
					speedOption6 = (TextView) dialogBox.findViewById(R.id.time6);
					speedOption7 = (TextView) dialogBox.findViewById(R.id.time7);
					speedOption8 = (TextView) dialogBox.findViewById(R.id.textviewmusic8);
					speedOption9 = (TextView) dialogBox.findViewById(R.id.textviewmusic9);
					speedOption10 = (TextView) dialogBox.findViewById(R.id.textviewmusic10);

					// Each speed choice sets the setpts factor setptsNumerator/setptsDenominator and
					// the output rate setptsDenominator before calling changeSpeed. Here 1/10
					// gives ten times faster at 10 fps.
					speedOption1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialogBox.dismiss();
							setptsNumerator = 1;
							setptsDenominator = 10;
							changeSpeed(2.0);
						}
					});
					speedOption2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialogBox.dismiss();
							// Factor 2/10 makes playback five times faster, at 10 fps.
							setptsNumerator = 2;
							setptsDenominator = 10;
							changeSpeed(0.16);
						}
					});
					speedOption3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialogBox.dismiss();
							setptsNumerator = 3;
							setptsDenominator = 10;
							changeSpeed(0.2);
						}
					});
					speedOption4.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialogBox.dismiss();
							setptsNumerator = 4;
							setptsDenominator = 10;
							changeSpeed(0.3);
						}
					});
					speedOption5.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialogBox.dismiss();
							// Factor 1/2 doubles the speed at 2 fps: a 50-second output.mp4
							// becomes 25 seconds of 50 frames.
							setptsNumerator = 1;
							setptsDenominator = 2;
							changeSpeed(0.4);
						}
					});
					speedOption6.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialogBox.dismiss();
							// Factor 6/10 makes playback 1 / 0.6, about 1.67 times faster: 50
							// seconds become 30 seconds at 10 fps.
							setptsNumerator = 6;
							setptsDenominator = 10;
							changeSpeed(0.5);
						}
					});
					speedOption7.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialogBox.dismiss();
							setptsNumerator = 7;
							setptsDenominator = 10;
							changeSpeed(0.6);
						}
					});
					speedOption8.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialogBox.dismiss();
							setptsNumerator = 8;
							setptsDenominator = 10;
							changeSpeed(0.7);
						}
					});
					speedOption9.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialogBox.dismiss();
							setptsNumerator = 9;
							setptsDenominator = 10;
							changeSpeed(0.8);
						}
					});
					speedOption10.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialogBox.dismiss();
							// Factor 1/1 keeps the timing, but fps=1 writes one frame per second,
							// so a 50-second video keeps 50 frames.
							setptsNumerator = 1;
							setptsDenominator = 1;
							changeSpeed(0.9);
						}
					});
					dialogBox.show();
				}
			});
			// Only shows or hides the thumbnail strip; the thumbnail clicks do the real work.
			themeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				@SuppressLint("NewApi")
				public void onClick(View v) {
					if (horizontalView.getVisibility() == View.VISIBLE) {
						horizontalView.setVisibility(View.GONE);
					} else {
						horizontalView.setVisibility(View.VISIBLE);
					}
				}
			});

			themeImage1 = (ImageView) findViewById(R.id.playMp4Theme1);
			themeImage2 = (ImageView) findViewById(R.id.playMp4Theme2);
			themeImage3 = (ImageView) findViewById(R.id.playMp4Theme3);
			themeImage4 = (ImageView) findViewById(R.id.playMp4Theme4);
			themeImage5 = (ImageView) findViewById(R.id.playMp4Theme5);
			themeImage6 = (ImageView) findViewById(R.id.playMp4Theme6);
			themeImage7 = (ImageView) findViewById(R.id.playMp4Theme7);
			themeImage8 = (ImageView) findViewById(R.id.playMp4Theme8);
			themeImage9 = (ImageView) findViewById(R.id.playMp4Theme9);
			themeImage10 = (ImageView) findViewById(R.id.playMp4Theme10);

			themeImage1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// themePosition holds the chosen theme's position, 0 to 9.
					new ThemeFiles(R.drawable.video_theme_1).execute();
					themePosition = 0;
					// The strip is hidden as soon as a theme is picked, while ThemeFiles is still
					// running.
					horizontalView.setVisibility(View.GONE);
				}
			});
			themeImage2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// AsyncTask.execute runs tasks one at a time on a shared background thread, so
					// quick taps queue in order and the last theme tapped writes overlay.png last.
					new ThemeFiles(R.drawable.video_theme_2).execute();
					themePosition = 1;
					horizontalView.setVisibility(View.GONE);
				}
			});
			themeImage3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					new ThemeFiles(R.drawable.video_theme_3).execute();
					themePosition = 2;
					horizontalView.setVisibility(View.GONE);
				}
			});
			themeImage4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					new ThemeFiles(R.drawable.video_theme_4).execute();
					themePosition = 3;
					horizontalView.setVisibility(View.GONE);
				}
			});
			themeImage5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					new ThemeFiles(R.drawable.video_theme_5).execute();
					themePosition = 4;
					horizontalView.setVisibility(View.GONE);
				}
			});
			themeImage6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					new ThemeFiles(R.drawable.video_theme_6).execute();
					themePosition = 5;
					horizontalView.setVisibility(View.GONE);
				}
			});
			themeImage7.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					new ThemeFiles(R.drawable.video_theme_7).execute();
					themePosition = 6;
					horizontalView.setVisibility(View.GONE);
				}
			});
			themeImage8.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					new ThemeFiles(R.drawable.video_theme_8).execute();
					themePosition = 7;
					horizontalView.setVisibility(View.GONE);
				}
			});
			themeImage9.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					new ThemeFiles(R.drawable.video_theme_9).execute();
					themePosition = 8;
					horizontalView.setVisibility(View.GONE);
				}
			});
			themeImage10.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					new ThemeFiles(R.drawable.video_theme_10).execute();
					themePosition = 9;
					horizontalView.setVisibility(View.GONE);
				}
			});
			musicButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The same field the speed dialog uses, so the close and row handlers dismiss
					// this dialog.
					dialogBox = new Dialog(VideoMakerActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
					dialogBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialogBox.setCancelable(true);
					dialogBox.setContentView(R.layout.d001126);

					try {
						if (MakerApplication.isNetworkConnected(getApplicationContext())) {
							mMusicAdView = (NativeExpressAdView) dialogBox
									.findViewById(R.id.adView);
							mMusicAdView
									.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
						} else {
							mMusicAdView = (NativeExpressAdView) dialogBox
									.findViewById(R.id.adView);
							// Without a network the ad view is collapsed to zero height instead of
							// being loaded.
							mMusicAdView.getLayoutParams().height = 0;
						}
					} catch (Exception e) {
					}

					songListView = (ListView) dialogBox
							.findViewById(R.id.selectSongLV);
					ImageView closeImage = (ImageView) dialogBox
							.findViewById(R.id.timeImg);
					closeImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialogBox.dismiss();
						}
					});
					// A null cursor leaves songs as it was.
					Cursor songCursor = querySongs(VideoMakerActivity.this);
					if (songCursor != null) {
						// The static title and path lists the adapter reads are emptied before the
						// cursor is read.
						VideoPathCache.songTitles.clear();
						VideoPathCache.songPaths.clear();
						while (songCursor.moveToNext()) {
							// Each row is read while the cursor is on it; the cursor is closed
							// right after the loop.
							songs.add(new VideoPathCache(songCursor));
						}
						songCursor.close();
					}

					songListView.invalidate();
					new SongListAdapter().notifyDataSetChanged();
					// The adapter gets the shared static lists, so the rows show the songs from
					// this query.
					songListView.setAdapter(new SongListAdapter(VideoMakerActivity.this,VideoPathCache.songTitles,VideoPathCache.songPaths));
					songListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,View row, int position, long id) {
							
							TextView pathText = (TextView) row
									.findViewById(R.id.mp3Tv2);
							TextView titleText = (TextView) row
									.findViewById(R.id.mp3TV1);
							// The row text carries the data: mp3Tv2 holds the file path that gets
							// copied, and mp3TV1 goes to Global2.video_song_title.
							Global2.video_song_title = titleText.getText()
									.toString();
							Global2.video_song_path = pathText.getText()
									.toString();
							// The URI is parsed from a plain file path, so it has no scheme.
							Global2.video_song_uri = Uri.parse(Global2.video_song_path);
							// Resolves to the same folder as appFolderPath plus /music, where
							// addSongToVideo looks for the song.
							String musicFolder = Environment
									.getExternalStorageDirectory().getPath()
									+ "/" + Global2.video_folderName + "/"+ "music";
							try {
								// The song must be copied before addSongToVideo, which reads it
								// from the music folder as music.<ext>; a failed copy stops here.
								copySongToFolder(new File(Global2.video_song_path), new File(musicFolder));	
							} catch (IOException e) {
								e.printStackTrace();
								Toast.makeText(getApplicationContext(),"Song could not be added",Toast.LENGTH_SHORT).show();
								return;
							}
							// Reached only after a successful copy, so a failed copy leaves the
							// dialog open.
							dialogBox.dismiss();
							addSongToVideo();
							Toast.makeText(getApplicationContext(),"Add successfully",Toast.LENGTH_SHORT).show();
						}
					});
					dialogBox.show();
				}
			});
		} catch (NullPointerException e) {
			// A view missing from the layout stops the rest of the setup here, but the slideshow
			// is still built below.
			e.printStackTrace();
		} catch (FFmpegNotSupportedException e1) {
			e1.printStackTrace();
			// Covers a synchronous FFmpegNotSupportedException from loadBinary; OK then finishes
			// the activity.
			showNotSupportedDialog();
		}
		// Outside the try, so the encode starts even after either exception above has been caught.
		photoToVideoMaker();
	}

	/**
	 * Shows the ad only once it has finished loading. Otherwise it requests one, so that a later
	 * save can show it.
	 */
	private void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * Requests a new ad only when none is ready, so a loaded ad waiting for showInterstitial is
	 * kept.
	 */
	private void loadInterstitial() {
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Destroys each ad view that was created, before the activity itself is torn down.
	 */
	@Override
	protected void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		if (mSpeedAdView != null) {
			mSpeedAdView.destroy();
		}
		if (mMusicAdView != null) {
			mMusicAdView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Pauses each ad view that was created before the activity pauses.
	 */
	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		if (mSpeedAdView != null) {
			mSpeedAdView.pause();
		}
		if (mMusicAdView != null) {
			mMusicAdView.pause();
		}
		super.onPause();
	}

	/**
	 * Runs a list of commands in order. nextIndex is the next index, and onFinish starts that
	 * command until nextIndex equals the list size, then reloads the player with latestVideoPath.
	 */
	class ProgressAddMp3 extends ExecuteBinaryResponseHandler {

		/**
		 * Index of the next command to run. Equal to the list size after the last command, which
		 * is when the player gets reloaded.
		 */
		private final int nextIndex;
		private final ArrayList commandList;
		private final String outputPath;
		
		ProgressAddMp3(int index, ArrayList commands, String path) {
			nextIndex = index;
			commandList = commands;
			outputPath = path;
		}

		@Override
		public void onStart() {
			// Each command gets its own loader, shown while that command runs.
			VideoMakerActivity.this.loaderDialog = new LoaderDialog(VideoMakerActivity.this);
			VideoMakerActivity.this.loaderDialog.showTextOne("Processing...");
			VideoMakerActivity.this.loaderDialog.showLoader();			
		}

		@Override
		public void onFinish() {
			if (nextIndex != commandList.size()) {
				// The next command's onStart shows a loader of its own.
				loaderDialog.dismissLoader();
				runCommandsInOrder(nextIndex, commandList, outputPath);
			} else if (loaderDialog != null) {
				loaderDialog.dismissLoader();
				videoPlayer = (VideoPlayerView) VideoMakerActivity.this.findViewById(R.id.playMp4Video);
				videoPlayer.setActivity(VideoMakerActivity.this);
				videoPlayer.setAutoPlay(true);
				videoPlayer.setKeepScreenOn(true);
				videoPlayer.reset();
				VideoMakerApp.video_address = latestVideoPath;
				Uri video = Uri.parse(VideoMakerApp.video_address);
				try {
					videoPlayer.setVideoURI(video);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onSuccess(String message) {
			Log.d("TAG", "SUCCESS with output" + message);
		}

		@Override
		public void onProgress(String message) {
			Log.d("TAG", "Process command : ffmpeg " + message);
			loaderDialog.showTextTwo("\n"+message);
		}

		@Override
		public void onFailure(String message) {
			// Failure is only logged. onFinish still follows, so the remaining commands start
			// anyway and the player reloads at the end.
			Log.d("TAG", "Fail with output " + message);
		}
	}
	
	/**
	 * Handler for a single command; the constructor arguments are not kept. On finish the player
	 * reloads latestVideoPath, the file the command wrote.
	 */
	class ProgressDialog extends ExecuteBinaryResponseHandler {

		ProgressDialog(int index, ArrayList<String[]> commands, String path) {
		}

		@Override
		public void onStart() {
			// onProgress uses the loader created here.
			loaderDialog = new LoaderDialog(VideoMakerActivity.this);
			loaderDialog.showTextOne("Processing...");
			loaderDialog.showLoader();			
		}

		@Override
		public void onFinish() {
			// onFinish follows success and failure alike, so the player reloads latestVideoPath
			// either way.
			if (loaderDialog != null) {
				loaderDialog.dismissLoader();
				videoPlayer = (VideoPlayerView) VideoMakerActivity.this.findViewById(R.id.playMp4Video);
				videoPlayer.setActivity(VideoMakerActivity.this);
				videoPlayer.setAutoPlay(true);
				videoPlayer.setKeepScreenOn(true);
				videoPlayer.reset();
				VideoMakerApp.video_address = latestVideoPath;
				Uri video = Uri.parse(VideoMakerApp.video_address);
				try {
					videoPlayer.setVideoURI(video);
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				if(firstEditPending){
					firstEditPending = false;
				}
			}
		}

		@Override
		public void onSuccess(String message) {
			Log.d("TAG", "SUCCESS with output" + message);
		}

		@Override
		public void onProgress(String message) {
			Log.d("TAG", "Process command : ffmpeg " + message);
			loaderDialog.showTextTwo("\n"+message);
		}

		@Override
		public void onFailure(String message) {
			// Only logged; no toast is shown and the flags set by the edit method stay as they
			// are.
			Log.d("TAG", "Fail with output " + message);
		}
	}
	
	/**
	 * Starts SavedVideoFilesDir on finish, so theme.mp4 is moved to the Video folder only after
	 * ffmpeg ends, and only when it succeeded.
	 */
	class Async_Theme1 extends ExecuteBinaryResponseHandler {

		/**
		 * Set by onFailure, which the library calls before onFinish, so onFinish can tell whether
		 * the encode failed.
		 */
		private boolean failed;

		Async_Theme1(int index, ArrayList<String[]> commands, String path) {
		}

		@Override
		public void onStart() {
			loaderDialog = new LoaderDialog(VideoMakerActivity.this);
			loaderDialog.showTextOne("Processing...");
			loaderDialog.showLoader();			
		}

		@Override
		public void onFinish() {
			// onFinish follows failure as well as success; after a failure onFailure has told the
			// user and the working folders stay as they are.
			if (loaderDialog != null) {
				loaderDialog.dismissLoader();
				// A failed encode skips the move, so the working folders and theme.mp4 stay as
				// they are.
				if (!failed)
					new SavedVideoFilesDir(1).execute();
				if(firstEditPending){
					firstEditPending = false;
				}
			}
		}

		@Override
		public void onSuccess(String message) {
			Log.d("TAG", "SUCCESS with output" + message);
		}

		@Override
		public void onProgress(String message) {
			Log.d("TAG", "Process command : ffmpeg " + message);
			loaderDialog.showTextTwo("\n"+message);
		}

		@Override
		public void onFailure(String message) {
			Log.d("TAG", "Fail with output " + message);
			failed = true;
			// Shown from the handler's callback, which runs on the main thread before onFinish.
			Toast.makeText(getApplicationContext(), "Video could not be saved", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Log tag used by executeCommand.
	 */
	private static final String LOG_TAG = VideoMakerActivity.class.getSimpleName();
}
