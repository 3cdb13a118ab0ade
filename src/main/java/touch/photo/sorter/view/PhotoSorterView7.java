package touch.photo.sorter.view;

/**
 * Default angle, position and size values.
 *
 */
public class PhotoSorterView7 {

	/**
	 * Mutable statics, so any change is seen by every later reader.
	 */
	public static float angle = 90.0f;

	public static int x = 50;
	public static int y = 50;
	public static int width = 250;
	public static int height = 250;

}
