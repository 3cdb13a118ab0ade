package touch.photo.sorter.view;

/**
 * Default angle, position and size values.
 *
 */
public class PhotoSorterView7 {

	/**
	 * Mutable statics, so any change is seen by every later reader.
	 */
	public static float angel1 = 90.0f;

	public static int x1 = 50;
	public static int y1 = 50;
	public static int width1 = 250;
	public static int height1 = 250;

}
