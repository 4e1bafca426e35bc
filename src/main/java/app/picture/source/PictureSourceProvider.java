/*
 * Lazily builds one process-wide combined source. The first caller's context and URL provider are
 * kept, and later arguments are ignored.
 */
package app.picture.source;

import android.content.Context;

public class PictureSourceProvider {
    private static PictureSource instance;

    public static PictureSource getSource(Context context, RemotePictureSource.UrlProvider urlProvider) {
        if (instance == null) {
            // The application context keeps the static field from holding the calling activity
            // alive.
            instance = new CombinedPictureSource(context.getApplicationContext(), urlProvider);
        }

        return instance;
    }
}
