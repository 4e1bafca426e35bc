/*
 * Lazily created shared instance that makes every view in a collection visible; an empty
 * collection changes nothing.
 */
package app.common.views;

import android.view.View;

import java.util.Collection;

public class ViewVisibilityHelper {

	private static ViewVisibilityHelper instance;

	private ViewVisibilityHelper() {
	}

	public static ViewVisibilityHelper getInstance() {
		if (instance == null) {
			instance = new ViewVisibilityHelper();
		}
		return instance;
	}

	public void showAll(final Collection<? extends View> views) {
		for (View v : views) {
			v.setVisibility(View.VISIBLE);
		}
	}

}
