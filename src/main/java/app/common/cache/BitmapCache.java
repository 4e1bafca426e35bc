/*
 * Holds an LRU bitmap cache keyed by string and sized by the given CacheConfig.
 */
package app.common.cache;

import android.support.v4.util.LruCache;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapCache {

	private Context context;

	private LruCache<String, Bitmap> cache;

	BitmapCache(Context context, CacheConfig cacheConfig) {
		this.context = context.getApplicationContext();
		// With a null config the cache field stays null.
		if (cacheConfig != null) {
			int maxSize = cacheConfig.getMaxSize();
			cache = new SizeAwareCache(this, maxSize, cacheConfig);
		}
	}
}
