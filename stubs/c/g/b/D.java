/*
 * Stand-in for c.g.b.D, an obfuscated outside image loader that RemotePictureSource calls
 * (D.a(Context) gives the loader, a(url) a request, a(ImageView) shows it, a() prefetches it).
 * It downloads with HttpURLConnection and decodes with BitmapFactory on a worker thread, keeps
 * decoded pictures in memory, and sets them on the ImageView on the main thread.
 */
package c.g.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class D {

    private static D instance;

    private final Handler mainHandler;
    private final ExecutorService workers = Executors.newFixedThreadPool(2);
    // An eighth of the heap, counted in bytes.
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String url, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };
    // The last URL asked for each view (main thread only): an older download must not replace it.
    private final Map<ImageView, String> targets = new WeakHashMap<>();

    private D(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public static synchronized D a(Context context) {
        if (instance == null) {
            instance = new D(context.getApplicationContext());
        }
        return instance;
    }

    public Request a(String url) {
        return new Request(url);
    }

    public class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        /** Shows the picture in the view; call on the main thread. */
        public void a(final ImageView view) {
            targets.put(view, url);
            Bitmap cached = memory.get(url);
            if (cached != null) {
                view.setImageBitmap(cached);
                return;
            }
            workers.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = load(url);
                    if (bitmap == null) {
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (url.equals(targets.get(view))) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            });
        }

        /** Downloads and decodes the picture into memory, so a later a(ImageView) shows it at once. */
        public void a() {
            if (memory.get(url) != null) {
                return;
            }
            workers.execute(new Runnable() {
                @Override
                public void run() {
                    load(url);
                }
            });
        }
    }

    private Bitmap load(String url) {
        Bitmap bitmap = memory.get(url);
        if (bitmap != null) {
            return bitmap;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w("D", "Picture not loaded, HTTP " + connection.getResponseCode() + ": " + url);
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                Log.w("D", "Picture not decoded: " + url);
                return null;
            }
            memory.put(url, bitmap);
            return bitmap;
        } catch (IOException e) {
            Log.w("D", "Picture not loaded: " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
