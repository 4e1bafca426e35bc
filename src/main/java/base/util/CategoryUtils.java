package base.util;

import android.content.Context;

import app.common.util.ResourceUtils;

public class CategoryUtils {

	/**
	 * The picture category this app is configured with (string resource "category"), or null when
	 * it names none.
	 */
	public static String getCategory(Context context) {
		return ResourceUtils.getStringResource("category", context);
	}
}
