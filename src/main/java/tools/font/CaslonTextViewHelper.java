/*
 * Keeps typefaces in a static map keyed by asset path and shared by all callers. The first request
 * for a path loads it from the assets; each later request takes it from the map. The chosen
 * typeface is then set on every view in the list.
 */
package tools.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Applies a font from the assets to text views. Each font is loaded once.
 */
public class CaslonTextViewHelper {

    private static final Map<String, Typeface> fonts = new HashMap<>();

    public static void applyFont(List<? extends TextView> views, String assetFont, Context context) {
        Typeface typeface;
        // The lookup and the put share one lock, so two threads cannot both create the same
        // typeface.
        synchronized (fonts) {
            typeface = fonts.get(assetFont);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), assetFont);
                fonts.put(assetFont, typeface);
            }
        }
        for (TextView view : views) {
            view.setTypeface(typeface);
        }
    }
}
