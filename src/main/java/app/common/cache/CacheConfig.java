package app.common.cache;

import android.graphics.Bitmap;

/**
 * Sizing policy of the bitmap cache: sizes are counted in kilobytes, a bitmap's size rounded up,
 * so the cache holds at most maxSizeKb kilobytes of pixels.
 */
public class CacheConfig {

	private final int maxSizeKb;

	public CacheConfig(int maxSizeKb) {
		this.maxSizeKb = maxSizeKb;
	}

	public int getMaxSize() {
		return maxSizeKb;
	}

	public int getSize(Bitmap bitmap) {
		return (bitmap.getByteCount() + 1023) / 1024;
	}
}
