/*
 * Keeps decoded images in memory for Volley's ImageLoader, keyed by URL; the LRU limit of 20
 * counts entries, not bytes, because sizeOf is not overridden.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

class ImageMemoryCache implements ImageCache {
    private LruCache<String, Bitmap> bitmapCache;
    final ImageLoaderHolder owner;

    ImageMemoryCache(ImageLoaderHolder owner) {
        this.owner = owner;
        this.bitmapCache = new LruCache<String, Bitmap>(20);
    }

    @Override
    public Bitmap getBitmap(String url) {
        // A miss returns null, which makes the loader fetch the image.
        return this.bitmapCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        this.bitmapCache.put(url, bitmap);
    }
}
