/*
 * Chooses a source for each key. A key with a matching drawable is served locally and needs no
 * preload; any other key goes to the remote source for both show and preload.
 */
package app.picture.source;

import android.content.Context;
import android.widget.ImageView;

public class CombinedPictureSource implements PictureSource {
    private ResourcePictureSource resourceSource;
    private RemotePictureSource remoteSource;

    CombinedPictureSource(Context context, RemotePictureSource.UrlProvider urlProvider) {
        resourceSource = new ResourcePictureSource(context);
        remoteSource = new RemotePictureSource(context);
        // Replaces the default URL builder that RemotePictureSource creates for itself, so remote
        // URLs come from the caller's provider.
        remoteSource.setUrlProvider(urlProvider);
    }

    // Bundled drawables take precedence over remote pictures
    @Override
    public void show(String key, ImageView imageView) {
        if (resourceSource.hasResource(key)) {
            resourceSource.show(key, imageView);
        } else {
            remoteSource.show(key, imageView);
        }
    }

    @Override
    public void preload(String key) {
        // Local drawables need no fetching, so only keys without a drawable reach the network.
        if (!resourceSource.hasResource(key)) {
            remoteSource.preload(key);
        }
    }
}
