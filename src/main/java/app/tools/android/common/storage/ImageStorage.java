package app.tools.android.common.storage;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves pictures as JPEG files in the shared pictures folder, where other apps can read them.
 */
public class ImageStorage {

    public static String getBaseDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    /**
     * A new name for each call, from the current time.
     */
    public static String generateName() {
        return "img_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    /**
     * Writes the picture to base directory/dir/name.jpg, making the folder when needed.
     */
    public static void save(Bitmap image, String dir, String name) {
        File folder = new File(getBaseDirectory(), dir);
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, name + ".jpg"))) {
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("WTW", "Picture not saved", e);
        }
    }
}
