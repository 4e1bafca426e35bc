/*
 * LruCache of bitmaps whose entry sizes come from CacheConfig.getSize, so maxSize is in that same
 * unit and eviction starts once the summed sizes exceed it.
 */
package app.common.cache;

import android.support.v4.util.LruCache;

import android.graphics.Bitmap;

class SizeAwareCache extends LruCache<String, Bitmap> {

	final BitmapCache owner;
	final CacheConfig sizer;

	SizeAwareCache(final BitmapCache owner, int maxSize, CacheConfig sizer) {
		super(maxSize);
		this.owner = owner;
		this.sizer = sizer;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return sizer.getSize(value);
	}
}
