/*
 * Loads pictures over the network with Picasso and builds each URL from the key through a
 * replaceable UrlProvider. show loads the picture into a view, while preload only fills Picasso's
 * cache, so a later show for the same key can skip the download.
 */
package app.picture.source;

import android.content.Context;
import android.widget.ImageView;

import base.util.CategoryUtils;
import app.common.util.ResourceUtils;
import com.squareup.picasso.Picasso;

public class RemotePictureSource implements PictureSource {
    private Context context;
    private UrlProvider urlProvider;
    private Picasso remoteClient;

    public RemotePictureSource(Context context) {
        this.context = context;
        this.urlProvider = new DefaultUrlProvider();
        remoteClient = Picasso.with(context.getApplicationContext());
    }

    private String resolveUrl(String key) {
        return urlProvider.buildUrl(context, key);
    }

    @Override
    public void show(String key, ImageView imageView) {
        String pictureUrl = resolveUrl(key);
        remoteClient.load(pictureUrl).into(imageView);
    }

    @Override
    public void preload(String key) {
        String pictureUrl = resolveUrl(key);
        remoteClient.load(pictureUrl).fetch();
    }

    public void setUrlProvider(UrlProvider urlProvider) {
        // Affects only later show and preload calls; CombinedPictureSource sets it right after
        // construction.
        this.urlProvider = urlProvider;
    }

    /**
     * Builds host, then optional picture_dir, then category, then key.jpg. For example,
     * picture_dir "hd", no stored category and key "cat" give hd/normal/cat.jpg after the host.
     */
    public static class DefaultUrlProvider implements UrlProvider {
        @Override
        public String buildUrl(Context context, String key) {
            String pictureDir = ResourceUtils.getStringResource("picture_dir", context);
            String category = CategoryUtils.getCategory(context);
            if (category == null) {
                // Without a stored category, pictures come from the "normal" folder.
                category = "normal";
            }

            // An empty picture_dir means pictures sit directly under the category folder
            boolean usePictureSubdir = pictureDir.equals("") == false;
            return usePictureSubdir ?
                    "http://pictures.example/" + pictureDir + "/" + category + "/" + key + ".jpg" :
                    "http://pictures.example/" + category + "/" + key + ".jpg";
        }
    }

    public interface UrlProvider {
        String buildUrl(Context context, String key);
    }
}
