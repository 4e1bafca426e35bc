/*
 * Serves pictures from drawables whose resource name equals the key; a resource id of 0 means no
 * such drawable exists.
 */
package app.picture.source;

import android.content.Context;
import android.widget.ImageView;

import app.common.util.ResourceUtils;

public class ResourcePictureSource implements PictureSource {
    private Context context;

    public ResourcePictureSource(Context context) {
        this.context = context;
    }

    @Override
    public void show(String key, ImageView imageView) {
        // Assumes the drawable exists; CombinedPictureSource calls hasResource before this.
        imageView.setImageResource(ResourceUtils.getResourceId(key, "drawable", context));
    }

    /**
     * Bundled drawables are already on the device, so there is nothing to fetch.
     */
    @Override
    public void preload(String key) {
        // nothing
    }

    public boolean hasResource(String key) {
        return ResourceUtils.getResourceId(key, "drawable", context) != 0;
    }
}
