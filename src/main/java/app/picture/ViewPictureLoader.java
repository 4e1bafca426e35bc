/*
 * Ties one ImageView to the process-wide picture source. Both show and preload pass the puzzle's
 * key to the source from PictureSourceProvider, which serves a bundled drawable when one exists
 * and a remote download otherwise.
 */
package app.picture;

import android.app.Activity;
import android.widget.ImageView;

import app.picture.source.PictureSourceProvider;
import app.picture.source.RemotePictureSource;
import app.puzzle.Puzzle;

public class ViewPictureLoader implements PictureLoader {

    private final ImageView imageView;
    private final Activity activity;
    private final RemotePictureSource.UrlProvider urlProvider;

    public ViewPictureLoader(ImageView imageView, Activity activity) {
        this.imageView = imageView;
        this.activity = activity;
        // This provider only takes effect if this loader makes the first provider call in the
        // process; later loaders reuse the source built then.
        urlProvider = new RemotePictureSource.DefaultUrlProvider();
    }

    @Override
    public void show(Puzzle level) {
        PictureSourceProvider.getSource(activity, urlProvider).show(level.getKey(), imageView);
    }

    @Override
    public void preload(Puzzle level) {
        PictureSourceProvider.getSource(activity, urlProvider).preload(level.getKey());
    }
}
