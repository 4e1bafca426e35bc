/*
 * Draws the activity's whole window view onto a new bitmap of the same size, giving a snapshot of
 * the screen.
 */
package app.tools.android.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Takes a picture of what the activity's window shows.
 */
public class ScreenCapture {
    private final Activity activity;

    public ScreenCapture(Activity activity) {
        this.activity = activity;
    }

    public Bitmap capture() {
        View view = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap rejects a zero width or
        // height, as happens before the first layout.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
