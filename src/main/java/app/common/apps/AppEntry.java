/*
 * Describes one listed app: its display text, tags, weight and icon, and how to build its launch
 * intent. Because it extends Serializable, implementing classes need serializable fields to be
 * written out.
 */
package app.common.apps;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.List;

public interface AppEntry extends Serializable {

	public String getName(Context context);

	public int getId();

	public String getDescription(Context context);

	public String getPackageName();

	public List<String> getTags();

	public int getWeight();

	public int getIconResource();

	public Intent createLaunchIntent(Context ctx, String src);

	public String getPackageLabel(Context context, String referrer);

}
