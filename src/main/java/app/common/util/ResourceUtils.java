/*
 * Looks up resources by name in the context's own package. A view or string whose name resolves to
 * id 0 comes back as null.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public class ResourceUtils {

	public static int getResourceId(String name, String defType, Context context) {
		Resources res = context.getResources();
		return res.getIdentifier(name, defType, context.getPackageName());
	}

	public static int getIntResource(String varName, Context context) {
		// A missing string yields null here, which Integer.parseInt rejects with
		// NumberFormatException; a value like "12" gives 12.
		return Integer.parseInt(getStringResource(varName, context));
	}

	public static <T extends View> T findViewByName(String name, Activity act) {
		int id = getResourceId(name, "id", act);
		T view = null;
		// getIdentifier returns 0 when no resource of that name and type exists.
		if (id != 0) {
			view = act.findViewById(id);
		}
		return view;
	}

	public static String getStringResource(String name, Context context) {
		Resources res = context.getResources();
		int id = res.getIdentifier(name, "string", context.getPackageName());
		String value = null;
		if (id != 0) {
			value = context.getString(id);
		}
		return value;
	}

}
