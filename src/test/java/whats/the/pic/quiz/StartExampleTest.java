/*
 * Runs the app the way a user starts it rather than pinning one rule. It opens the start screen,
 * prints its visible texts and saves a PNG of it, taps Play, replays the started intent into the
 * game screen and does the same there. NATIVE graphics mode makes draw put real pixels into the
 * bitmaps. The asserts check only the puzzle title, a non-empty coin count and a single-character
 * first letter button.
 */
package whats.the.pic.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import whats.the.pic.quiz.activity.GameActivity;
import whats.the.pic.quiz.activity.StartActivity;

/**
 * The start: what a user does to start the app. Launches the start screen, taps Play and lands
 * on the game screen, printing what each screen shows and saving a screenshot of each under
 * target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExampleTest {

    @Test
    public void startScreenThenPlayShowsAPuzzle() throws Exception {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        StartActivity menu = start.get();
        System.out.println("Start screen shows: " + texts(menu.getWindow().getDecorView()));
        screenshot(menu, "start");

        menu.findViewById(R.id.play_button).performClick();
        Intent play = shadowOf(menu).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), play.getComponent().getClassName());
        // The start screen is paused and stopped but not destroyed, as when another activity
        // covers it.
        start.pause().stop();

        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, play).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GameActivity screen = game.get();
        List<String> shown = texts(screen.getWindow().getDecorView());
        System.out.println("Game screen shows: " + shown);
        screenshot(screen, "game");
        assertEquals("Puzzle 1", ((TextView) screen.findViewById(R.id.level_id)).getText().toString());
        assertFalse(((TextView) screen.findViewById(R.id.coins)).getText().toString().isEmpty());
        assertTrue(((TextView) screen.findViewById(R.id.b1)).getText().length() == 1);
        game.pause().stop().destroy();
    }

    /**
     * Depth-first walk of the view tree: a view that is not visible ends its branch, so nothing
     * inside hidden or gone groups is listed, and a view's own text comes before its children's.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which setup() has produced by making
        // the activity visible.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path, resolved against the directory the tests run in.
        File out = new File("target/screenshots/" + name + ".png");
        // Creates target/screenshots when it is absent; if that fails, opening the stream below
        // throws.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // The quality value has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
