/*
 * Checks that BitmapCache limits its LruCache by kilobytes from CacheConfig and evicts the least
 * recently used entry first. The private cache is reached by reflection, so bitmaps can be put
 * straight into it.
 */
package app.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest {

	@Test
	@SuppressWarnings("unchecked")
	public void evictsLeastRecentlyUsedOnceTheConfiguredKilobytesAreExceeded() throws Exception {
		// Capacity is 10 KB.
		BitmapCache bitmapCache = new BitmapCache(RuntimeEnvironment.getApplication(), new CacheConfig(10));
		Field field = BitmapCache.class.getDeclaredField("cache");
		field.setAccessible(true);
		LruCache<String, Bitmap> cache = (LruCache<String, Bitmap>) field.get(bitmapCache);

		// 32 x 32 ARGB pixels are 4 KB; one pixel still counts as 1 KB.
		cache.put("a", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
		cache.put("b", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
		// Size is now 4 + 4 + 1 = 9 KB.
		cache.put("dot", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		// Reading a makes b the least recently used entry.
		cache.get("a");
		// Adding c would make 13 KB, over 10, so b is evicted and 9 KB are left.
		cache.put("c", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));

		assertNull(cache.get("b"));
		assertNotNull(cache.get("a"));
		assertNotNull(cache.get("c"));
		assertNotNull(cache.get("dot"));
		// a, c and dot remain: 4 + 4 + 1 = 9.
		assertEquals(9, cache.size());
	}
}
