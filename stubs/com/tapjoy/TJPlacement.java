// Stand-in for the Tapjoy offer-wall SDK (com.tapjoy), which is not served on Maven Central.
// Its content is a plain dialog in place of Tapjoy's offer pages.
package com.tapjoy;

import android.app.Activity;
import android.app.AlertDialog;

public class TJPlacement {

    private final String name;
    private boolean contentReady;

    public TJPlacement(String name) {
        this.name = name;
    }

    /**
     * Content is ready once Tapjoy is connected.
     */
    public void requestContent() {
        contentReady = Tapjoy.isConnected();
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(name)
                .setMessage("Offers of the Tapjoy stand-in: completed offers are credited as " + Tapjoy.CURRENCY + ".")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
