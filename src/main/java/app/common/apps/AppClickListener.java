/*
 * Opens an app entry when its view is clicked, passing "our_apps" as the launch source. If
 * launching fails, it opens that app's store page instead.
 */
package app.common.apps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.common.R;
import app.common.util.StoreDetector;

class AppClickListener implements View.OnClickListener {

	final ApplicationListView owner;
	final AppEntry app;
	final Context context;

	AppClickListener(final ApplicationListView owner, final AppEntry app, final Context context) {
		this.owner = owner;
		this.app = app;
		this.context = context;
	}


	@Override
	public void onClick(View v) {
		try {
			Intent launchIntent = app.createLaunchIntent(context, "our_apps");
			context.startActivity(launchIntent);
			// The sound plays only after startActivity returns without throwing.
			owner.soundPlayer.play(R.raw.pop);
		} catch (Exception e) {
			// Any failure, whether in building the intent or in starting it, lands here.
			Log.e("ApplicationListView", e.getMessage(), e);
			String url;
			// store 2 links to the Amazon app store, anything else to Google Play
			if (StoreDetector.getStore(context) == StoreDetector.AMAZON) {
				url = "http://www.amazon.com/gp/mas/dl/android?p=" + app.getPackageName();
			} else {
				url = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
			}
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// This second startActivity is outside the try, so an exception from it reaches the
			// caller.
			context.startActivity(intent);
		}
	}
}
