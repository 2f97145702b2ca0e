package unnamed;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * Owns a Volley ImageLoader whose bitmaps are kept in an ImageMemoryCache.
 */
class ImageLoaderHolder {

    final ImageLoader imageLoader;

    ImageLoaderHolder(RequestQueue queue) {
        this.imageLoader = new ImageLoader(queue, new ImageMemoryCache(this));
    }
}
