/*
 * Keeps one on/off flag in a private preferences file. The constructor is package-private, so
 * instances come from the factory in this package.
 */
package app.common.lib.game.notification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the player wants re-engagement notifications; on until turned off.
 */
public class NotificationSettings {

    private final SharedPreferences prefs;

    NotificationSettings(Context context) {
        prefs = context.getSharedPreferences("notificationSettings", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs.getBoolean("enabled", true);
    }

    public void setEnabled(boolean enabled) {
        // apply() writes to disk in the background, but isEnabled on the same preferences sees the
        // new value at once.
        prefs.edit().putBoolean("enabled", enabled).apply();
    }
}
