/*
 * Stores one title string set at construction and returned by getText.
 */
package touch.photo.sorter.view;

/**
 * Holds a title text.
 *
 */
public class PhotoSorterView1 {
	
	private String title;
	
	public PhotoSorterView1(String title) {
		this.title = title;
	}

	public String getText() {
		return title;
	}	
}
