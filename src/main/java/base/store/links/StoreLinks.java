package base.store.links;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Google Play links to an app's page, carrying the install referrer: where the player came from
 * (referrer) and which app promoted it (campaign).
 */
public class StoreLinks {

    public static String buildUrl(Context context, String packageName, String campaign, String referrer) {
        return "https://play.google.com/store/apps/details?id=" + packageName + "&referrer="
                + Uri.encode("utm_source=" + referrer + "&utm_campaign=" + campaign);
    }

    /**
     * The promoting app: this one.
     */
    public static String getCampaign(Context context) {
        return context.getPackageName();
    }

    public static Intent createIntent(String packageName, Context context, String referrer) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(buildUrl(context, packageName, getCampaign(context), referrer)));
    }
}
