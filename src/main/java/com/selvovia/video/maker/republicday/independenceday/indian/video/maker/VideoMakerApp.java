/*
 * Keeps process-wide state as public static fields on the Application subclass: screen and clip
 * sizes, player flags, saved file paths, and lookup tables of stickers, fonts, colors, textures
 * and filters. There are no methods. Other classes read and write these fields directly, so a
 * value set on one screen is seen by every other screen for the life of the process. The three
 * filter tables are parallel: the same 68 names in the same order, so one index selects the same
 * filter in each of them.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

public class VideoMakerApp extends Application {
	/**
	 * Stays null until some other class assigns it.
	 */
	public static String video_address;
	/**
	 * All four start at 0. LoaderDialog sizes its panel from video_screen_width and
	 * video_screen_height, so a dialog built while they are still 0 gets a zero-sized panel.
	 */
	public static int video_screen_width=0,video_screen_height=0,video_zoom=0,video_theme_preview_size=0;
	/**
	 * With no initializer these start at 0, like the other int fields, until another class sets
	 * them.
	 */
	public static int video_clip_width, video_clip_height;
	/**
	 * These are boxed Booleans that start as false. If null were ever assigned, using either one
	 * in a condition would unbox it and throw a NullPointerException.
	 */
	public static Boolean video_player_locked=false;
	public static Boolean video_opened_from_saved=false;
	public static int video_play=0;
	public static int video_seek9=0;
	/**
	 * Forty drawable ids, stick_1 to stick_40 in order, so index i holds sticker i + 1.
	 */
	public static int video_sticker []={
		
		R.drawable.video_maker_stick_1,R.drawable.video_maker_stick_2,R.drawable.video_maker_stick_3,R.drawable.video_maker_stick_4,R.drawable.video_maker_stick_5,R.drawable.video_maker_stick_6,R.drawable.video_maker_stick_7,R.drawable.video_maker_stick_8,R.drawable.video_maker_stick_9,R.drawable.video_maker_stick_10,
		R.drawable.video_maker_stick_11,R.drawable.video_maker_stick_12,R.drawable.video_maker_stick_13,R.drawable.video_maker_stick_14,R.drawable.video_maker_stick_15,R.drawable.video_maker_stick_16,R.drawable.video_maker_stick_17,R.drawable.video_maker_stick_18,R.drawable.video_maker_stick_19,R.drawable.video_maker_stick_20,		
		R.drawable.video_maker_stick_21,R.drawable.video_maker_stick_22,R.drawable.video_maker_stick_23,R.drawable.video_maker_stick_24,R.drawable.video_maker_stick_25,R.drawable.video_maker_stick_26,R.drawable.video_maker_stick_27,R.drawable.video_maker_stick_28,R.drawable.video_maker_stick_29,R.drawable.video_maker_stick_30,
		R.drawable.video_maker_stick_31,R.drawable.video_maker_stick_32,R.drawable.video_maker_stick_33,R.drawable.video_maker_stick_34,R.drawable.video_maker_stick_35,R.drawable.video_maker_stick_36,R.drawable.video_maker_stick_37,R.drawable.video_maker_stick_38,R.drawable.video_maker_stick_39,R.drawable.video_maker_stick_40
	
	};
	/**
	 * Twenty font file names, used exactly as written. Some end in upper-case .TTF, so each name
	 * must match its file's spelling, case included.
	 */
	public static String video_typeface[]={
		
		"fontstar1.ttf","fontstar2.ttf","fontstar3.TTF","fontstar4.ttf","fontstar5.ttf","fontstar6.ttf","fontstar7.ttf","fontstar8.ttf","fontstar9.TTF","fontstar10.ttf",
		"fontstar11.ttf","fontstar12.ttf","fontstar13.ttf","fontstar14.TTF","fontstar15.ttf","fontstar16.ttf","fontstar17.ttf","fontstar18.TTF","fontstar19.ttf","fontstar20.TTF"
	};
	/**
	 * Eight opaque colors, parsed once when the class loads. For example, "#f44236" becomes the
	 * ARGB int 0xFFF44236.
	 */
	public static int video_text_color[]={
				
		Color.parseColor("#f44236"),Color.parseColor("#e91d62"),Color.parseColor("#9b27b0"),Color.parseColor("#3e50b4"),Color.parseColor("#2095f2"),Color.parseColor("#019587"),
		Color.parseColor("#4baf4f"),Color.parseColor("#fdc006")
	};
	/**
	 * Nine drawable ids: eight image_color entries and then button_textcolor1 at index 8. The
	 * array beside it has only eight colors, so index 8 is valid here alone.
	 */
	public static int video_text_sub_color[]={
		
		R.drawable.image_color_1,R.drawable.image_color_2,R.drawable.image_color_3,R.drawable.image_color_4,R.drawable.image_color_5,R.drawable.image_color_6,R.drawable.image_color_7,R.drawable.image_color_8,R.drawable.button_textcolor1
	};
	/**
	 * Thirty-three texture drawables; the luxury and love tables below also have 33 entries each,
	 * numbered 1 to 33 in order.
	 */
	public static int video_text_texture[]={
		
		R.drawable.image_texture_1,R.drawable.image_texture_2,R.drawable.image_texture_3,R.drawable.image_texture_4,R.drawable.image_texture_5,R.drawable.image_texture_6,R.drawable.image_texture_7,R.drawable.image_texture_8,R.drawable.image_texture_9,R.drawable.image_texture_10,
		R.drawable.image_texture_11,R.drawable.image_texture_12,R.drawable.image_texture_13,R.drawable.image_texture_14,R.drawable.image_texture_15,R.drawable.image_texture_16,R.drawable.image_texture_17,R.drawable.image_texture_18,R.drawable.image_texture_19,R.drawable.image_texture_20,
		R.drawable.image_texture_21,R.drawable.image_texture_22,R.drawable.image_texture_23,R.drawable.image_texture_24,R.drawable.image_texture_25,R.drawable.image_texture_26,R.drawable.image_texture_27,R.drawable.image_texture_28,R.drawable.image_texture_29,R.drawable.image_texture_30,
		R.drawable.image_texture_31,R.drawable.image_texture_32,R.drawable.image_texture_33
	};
	public static int video_text_luxury[]={
		
		R.drawable.image_luxury_1,R.drawable.image_luxury_2,R.drawable.image_luxury_3,R.drawable.image_luxury_4,R.drawable.image_luxury_5,R.drawable.image_luxury_6,R.drawable.image_luxury_7,R.drawable.image_luxury_8,R.drawable.image_luxury_9,R.drawable.image_luxury_10,
		R.drawable.image_luxury_11,R.drawable.image_luxury_12,R.drawable.image_luxury_13,R.drawable.image_luxury_14,R.drawable.image_luxury_15,R.drawable.image_luxury_16,R.drawable.image_luxury_17,R.drawable.image_luxury_18,R.drawable.image_luxury_19,R.drawable.image_luxury_20,
		R.drawable.image_luxury_21,R.drawable.image_luxury_22,R.drawable.image_luxury_23,R.drawable.image_luxury_24,R.drawable.image_luxury_25,R.drawable.image_luxury_26,R.drawable.image_luxury_27,R.drawable.image_luxury_28,R.drawable.image_luxury_29,R.drawable.image_luxury_30,
		R.drawable.image_luxury_31,R.drawable.image_luxury_32,R.drawable.image_luxury_33
	};
	public static int video_text_love[]={
		
		R.drawable.image_love_1,R.drawable.image_love_2,R.drawable.image_love_3,R.drawable.image_love_4,R.drawable.image_love_5,R.drawable.image_love_6,R.drawable.image_love_7,R.drawable.image_love_8,R.drawable.image_love_9,R.drawable.image_love_10,
		R.drawable.image_love_11,R.drawable.image_love_12,R.drawable.image_love_13,R.drawable.image_love_14,R.drawable.image_love_15,R.drawable.image_love_16,R.drawable.image_love_17,R.drawable.image_love_18,R.drawable.image_love_19,R.drawable.image_love_20,
		R.drawable.image_love_21,R.drawable.image_love_22,R.drawable.image_love_23,R.drawable.image_love_24,R.drawable.image_love_25,R.drawable.image_love_26,R.drawable.image_love_27,R.drawable.image_love_28,R.drawable.image_love_29,R.drawable.image_love_30,
		R.drawable.image_love_31,R.drawable.image_love_32,R.drawable.image_love_33

	};
	/**
	 * Both paths stay null until assigned elsewhere.
	 */
	public static String	video_saved_frame_path,video_saved_image_path;
	/**
	 * As a static field, this keeps the bitmap reachable for the life of the process until the
	 * field is overwritten or cleared.
	 */
	public static Bitmap video_unflipped_snapshot;
	/**
	 * The order here is the enum's declaration order, so video_filterName[i].ordinal() equals i.
	 * For example, index 29 is DXeffect1, the first constant after Toster at index 28.
	 */
	public static final ArrayFiltering video_filterName[]={ArrayFiltering.Original,ArrayFiltering.Sepia,ArrayFiltering.Saturate,ArrayFiltering.Contrast,ArrayFiltering.Sharpen,
		ArrayFiltering.Blur,ArrayFiltering.Gama,ArrayFiltering.Posterize,ArrayFiltering.Invert,ArrayFiltering.Alpha,
		ArrayFiltering.Brighten,ArrayFiltering.BoostRed,ArrayFiltering.Adjust,ArrayFiltering.Slumber,ArrayFiltering.Perpeta,
		ArrayFiltering.Greenish,ArrayFiltering.Expose,ArrayFiltering.EarlyBird,ArrayFiltering.Lomo,ArrayFiltering.Bluegreen,
		ArrayFiltering.Sepia2,ArrayFiltering.Pop1,ArrayFiltering.Pop2,ArrayFiltering.RedScale,ArrayFiltering.Anna1, 
		ArrayFiltering.Anna2,ArrayFiltering.EarlyBird2,ArrayFiltering.Gray,ArrayFiltering.Toster,ArrayFiltering.DXeffect1,
		ArrayFiltering.DXeffect2,ArrayFiltering.DXeffect3,ArrayFiltering.DXeffect4,ArrayFiltering.DXeffect5,ArrayFiltering.DXeffect6,
		ArrayFiltering.DXeffect7,ArrayFiltering.DXeffect8,ArrayFiltering.DXeffect9,ArrayFiltering.DXeffect10,ArrayFiltering.DXeffect11,
		ArrayFiltering.DXeffect12,ArrayFiltering.DXeffect13,ArrayFiltering.DXeffect14,ArrayFiltering.DXeffect15,ArrayFiltering.DXeffect16,
		ArrayFiltering.DXeffect17, ArrayFiltering.DXeffect18,ArrayFiltering.DXeffect19,ArrayFiltering.DXeffect20,ArrayFiltering.DXeffect21,
		ArrayFiltering.DXeffect22,ArrayFiltering.DXeffect23, ArrayFiltering.DXeffect24,ArrayFiltering.DXeffect25,ArrayFiltering.DXeffect26,
		ArrayFiltering.DXeffect27,ArrayFiltering.DXeffect28,ArrayFiltering.DXeffect29,ArrayFiltering.DXeffect30,ArrayFiltering.DXeffect31,
		ArrayFiltering.DXeffect32,ArrayFiltering.DXeffect33,ArrayFiltering.DXeffect34,ArrayFiltering.DXeffect35, ArrayFiltering.DXeffect36,
		ArrayFiltering.DXeffect37,ArrayFiltering.DXeffect38,ArrayFiltering.DXeffect39};
	/**
	 * A nested enum is implicitly static. Its 68 constants follow the same order as both filter
	 * arrays, so inserting or moving a constant here means the same edit must be made in both
	 * arrays to keep the indexes lined up.
	 */
	public static enum ArrayFiltering { Original,Sepia,Saturate,Contrast,Sharpen,Blur,Gama,Posterize,Invert,Alpha,Brighten,
		BoostRed,Adjust,Slumber,Perpeta,Greenish,Expose,EarlyBird,Lomo,Bluegreen,Sepia2,Pop1,Pop2,RedScale,Anna1, Anna2,EarlyBird2,
		Gray,Toster,DXeffect1,DXeffect2,DXeffect3,DXeffect4,DXeffect5,DXeffect6,DXeffect7,DXeffect8,DXeffect9,DXeffect10,DXeffect11,
		DXeffect12,DXeffect13,DXeffect14,DXeffect15,DXeffect16,DXeffect17,DXeffect18,DXeffect19,DXeffect20,DXeffect21,DXeffect22,DXeffect23,
		DXeffect24,DXeffect25,DXeffect26,DXeffect27,DXeffect28,DXeffect29,DXeffect30, DXeffect31,DXeffect32,DXeffect33,DXeffect34,DXeffect35,
		DXeffect36,DXeffect37,DXeffect38,DXeffect39};
	/**
	 * Each string equals name() of the enum constant at the same index in video_filterName, so
	 * video_filterNameArray[i] is the label for video_filterName[i].
	 */
	public static String video_filterNameArray[]={"Original","Sepia","Saturate","Contrast","Sharpen",
		"Blur","Gama","Posterize","Invert","Alpha",
		"Brighten","BoostRed","Adjust","Slumber","Perpeta",
		"Greenish","Expose","EarlyBird","Lomo","Bluegreen",
		"Sepia2","Pop1","Pop2","RedScale","Anna1", 
		"Anna2","EarlyBird2","Gray","Toster","DXeffect1",
		"DXeffect2","DXeffect3","DXeffect4","DXeffect5","DXeffect6",
		"DXeffect7","DXeffect8","DXeffect9","DXeffect10","DXeffect11",
		"DXeffect12","DXeffect13","DXeffect14","DXeffect15","DXeffect16",
		"DXeffect17","DXeffect18","DXeffect19","DXeffect20","DXeffect21",
		"DXeffect22","DXeffect23","DXeffect24","DXeffect25","DXeffect26",
		"DXeffect27","DXeffect28","DXeffect29","DXeffect30","DXeffect31",
		"DXeffect32","DXeffect33","DXeffect34","DXeffect35","DXeffect36",
		"DXeffect37","DXeffect38","DXeffect39"};
	/**
	 * A static final String initialized with a literal is a compile-time constant, which Java
	 * copies into every class that uses it. Classes that read it must be recompiled if it changes.
	 */
	public static final String video_saved_postfix=".png";
	/**
	 * Starts at 0 until another class assigns it.
	 */
	public static int video_clip_duration;
}
