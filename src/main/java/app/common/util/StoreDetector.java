/*
 * Compares the installer package name with one fixed name, and reads the app label from the
 * application info.
 */
package app.common.util;

import android.content.Context;

/**
 * Tells which store installed the app and the app's name.
 */
public class StoreDetector {

    public static final int GOOGLE = 1;
    public static final int AMAZON = 2;

    public static int getStore(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // Any other installer, including a null one, counts as GOOGLE, because equals is called on
        // the literal.
        return "com.amazon.venezia".equals(installer) ? AMAZON : GOOGLE;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
