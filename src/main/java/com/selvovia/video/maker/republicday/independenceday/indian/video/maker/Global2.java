/*
 * Holds process-wide static state for the video maker: selected image paths, frame lists, song
 * choice, folder paths and theme drawables, which activities such as SavedVideoActivity read and
 * reset. It extends Application but adds no lifecycle code, so these values last only as long as
 * the process and are shared by every screen.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.util.ArrayList;

public class Global2 extends Application {
	
	public static int video_edit_index;

	public static int video_image_count = 0;
	
	public static Uri video_song_uri;
	
	public static String video_song_title;
	
	public static String[] video_selected_paths = null;
	
	public static String video_songname;
	
	public static String video_folderName = "Republic_PhotoVideoMaker";
	
	public static String video_frame_folder = "SelectedPIC";

	public static String video_overlay_folder = "Overlay";
	
	/**
	 * Both paths are built when the class loads, so later changes to video_folderName,
	 * video_frame_folder or video_overlay_folder do not update them. SavedVideoActivity clears the
	 * same SelectedPIC folder.
	 */
	public static String video_frame_dir = Environment.getExternalStorageDirectory().getPath()+"/"+video_folderName+"/"+video_frame_folder;
	public static String video_overlay_dir = Environment.getExternalStorageDirectory().getPath()+"/"+video_folderName+"/"+video_overlay_folder;
	
	public static final String  video_frames = "slide_show";
	
	public static Bitmap video_edit_bitmap,video_bits2; 
	
	public static String video_str3,video_song_path="not";

    public static String[] video_frame_paths ;
    public static ArrayList<String> video_selected_list=null;
    /**
     * SavedVideoActivity sets this back to 0 and video_first_save back to true before it starts a
     * new image selection.
     */
    public static int video_saved_frame_count=0;

    /**
     * This is a boxed Boolean, so it can hold null as well as true or false.
     */
    public static Boolean video_first_save = true;
    public static ArrayList<String> video_frame_list = null;

	/**
	 * Holds ten theme drawable ids, so valid indexes run from 0 to 9.
	 */
	public static int[] video_ThemeMain = new int[]{R.drawable.video_theme_1, R.drawable.video_theme_2,
			R.drawable.video_theme_3, R.drawable.video_theme_4, R.drawable.video_theme_5, R.drawable.video_theme_6,
			R.drawable.video_theme_7, R.drawable.video_theme_8, R.drawable.video_theme_9, R.drawable.video_theme_10};

	public static String video_edit_path = "";
    
}
