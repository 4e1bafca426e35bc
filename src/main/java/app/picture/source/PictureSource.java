/*
 * Key-based picture contract: show puts the picture into a view, and preload fetches it early.
 */
package app.picture.source;

import android.widget.ImageView;

public interface PictureSource {
    void show(String key, ImageView imageView);

    void preload(String key);
}
