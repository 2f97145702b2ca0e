/*
 * Maps a page position to the resource id of that page's icon.
 */
package unnamed;

public interface PageIconProvider {
	int getPageIconResId(int position);
}
