/*
 * Opens GameActivity again and again and compares InterstitialAd's show count with the ad capping
 * rules: nothing in the first minute, at least 20 s between shows, and nothing once the noads
 * preference is set. The main looper's clock stays paused; it moves only through showPuzzle and
 * step, so the gaps between puzzles are set exactly.
 */
package ads.interstitial;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

import whats.the.pic.quiz.activity.GameActivity;

@RunWith(RobolectricTestRunner.class)
// Instrumented, so that the capping rules read Robolectric's clock.
@Config(instrumentedPackages = "ads.capping")
public class InterstitialAdsTest {

    /** Opens the game, which shows a puzzle, and lets the ad load and the show wait pass. */
    private static void showPuzzle() throws Exception {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        // The manager's ad is private, so the test reads it by reflection to see when it has
        // loaded.
        Field field = InterstitialManager.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        // Up to 500 rounds 10 ms apart, about five seconds of real time. Each round runs the work
        // queued on the main looper, then checks the ad.
        for (int i = 0; ; i++) {
            shadowOf(getMainLooper()).idle();
            InterstitialAd ad = (InterstitialAd) field.get(controller.get().getInterstitialManager());
            if (ad != null && ad.isLoaded()) {
                break;
            }
            if (i == 500) {
                fail("no interstitial was loaded");
            }
            Thread.sleep(10);
        }
        // Moves the looper clock 1.4 s, so a show that the game delays can run before the activity
        // is torn down.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1400));
        // Ends the activity's lifecycle, so the next call starts with a fresh activity and
        // manager.
        controller.pause().stop().destroy();
    }

    private static void step(Duration duration) {
        shadowOf(getMainLooper()).idleFor(duration);
    }

    @Test
    public void puzzlesShowInterstitialsOnlyAsTheCappingAllows() throws Exception {
        // The count is static and can carry over from earlier tests, so the checks compare against
        // this baseline.
        int shown = InterstitialAd.getShowCount();
        showPuzzle();
        assertEquals("none within the first minute", shown, InterstitialAd.getShowCount());
        // Each showPuzzle also moves the clock 1.4 s, so the next puzzle comes about 61 s after
        // the first, past the one-minute delay.
        step(Duration.ofSeconds(60));
        showPuzzle();
        assertEquals(shown + 1, InterstitialAd.getShowCount());
        step(Duration.ofSeconds(10));
        showPuzzle();
        assertEquals("none within 20 s of the last", shown + 1, InterstitialAd.getShowCount());
        // About 31 s after the second show, so the 20 s interval has passed again.
        step(Duration.ofSeconds(20));
        showPuzzle();
        assertEquals(shown + 2, InterstitialAd.getShowCount());

        // Waits past the interval, so only the noads flag can stop the next show.
        step(Duration.ofSeconds(30));
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the next activity reads the flag.
        context.getSharedPreferences("gamePref", Context.MODE_PRIVATE).edit().putBoolean("noads", true).commit();
        showPuzzle();
        assertEquals("none after no-ads was bought", shown + 2, InterstitialAd.getShowCount());
    }
}
