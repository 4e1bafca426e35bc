/*
 * Builds settings from the application context rather than the context passed in.
 */
package app.common.lib.game.notification;

import android.content.Context;

public class NotificationSettingsFactory {

    public static NotificationSettings getInstance(Context context) {
        return new NotificationSettings(context.getApplicationContext());
    }
}
