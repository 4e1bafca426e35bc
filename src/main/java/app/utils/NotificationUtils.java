package app.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Whether this app may post notifications now (the user has not blocked them in the system
 * settings). The application is taken from the running process, so no context is passed.
 */
public class NotificationUtils {

    public static boolean canNotify() {
        Context context = currentApplication();
        if (context == null) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N || manager.areNotificationsEnabled();
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
