/*
 * Checks that ServiceCappingEvent.canShow keeps to its delay, interval, hourly and daily limits.
 * The checks run against Robolectric's paused clock, which the test moves forward in fixed steps.
 * Each test starts exactly at a day boundary, so the daily limit resets at a known point.
 */
package ads.capping;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
// Instrumented, so that the capping rules read Robolectric's clock.
@Config(instrumentedPackages = "ads.capping")
public class ServiceCappingEventTest {
    private Activity activity;

    @Before
    public void startOfADay() {
        activity = Robolectric.buildActivity(Activity.class).get();
        long day = TimeUnit.DAYS.toMillis(1);
        // Moves to the next multiple of a day since the epoch: if the clock is 3 h into a day, it
        // advances 21 h.
        ShadowSystemClock.advanceBy(Duration.ofMillis(day - ShadowSystem.currentTimeMillis() % day));
    }

    private static void step(Duration duration) {
        ShadowSystemClock.advanceBy(duration);
    }

    @Test
    public void delayAndIntervalHoldShowsBack() {
        // Shows must wait 60 s from the start, then 20 s after each show: false at 0 s and 59 s,
        // true at 60 s, false at 79 s, true at 80 s.
        ServiceCappingEvent event = new ServiceCappingEvent.Builder().setType("T")
                .setTimeUnit(TimeUnit.SECONDS).setDelay(60).setInterval(20).build();
        assertEquals(false, event.canShow(activity));
        step(Duration.ofSeconds(59));
        assertEquals(false, event.canShow(activity));
        step(Duration.ofSeconds(1));
        assertEquals(true, event.canShow(activity));
        step(Duration.ofSeconds(19));
        assertEquals(false, event.canShow(activity));
        step(Duration.ofSeconds(1));
        assertEquals(true, event.canShow(activity));
        // Counted per type: another type starts its own delay.
        ServiceCappingEvent other = new ServiceCappingEvent.Builder().setType("U")
                .setTimeUnit(TimeUnit.MINUTES).setDelay(1).build();
        // This check comes 80 s into the day, past the 60 s delay, yet it is refused.
        assertEquals(false, other.canShow(activity));
    }

    @Test
    public void hourlyAndDailyLimitsCapTheShows() {
        // At most two shows in an hour and three in a day.
        ServiceCappingEvent event = new ServiceCappingEvent.Builder().setType("T")
                .setHourlyLimit(2).setDailyLimit(3).build();
        assertEquals(true, event.canShow(activity));
        assertEquals(true, event.canShow(activity));
        // Each true answer counts as a show, so after two of them the third call in the same hour
        // is refused.
        assertEquals(false, event.canShow(activity));
        step(Duration.ofHours(1));
        assertEquals(true, event.canShow(activity));
        step(Duration.ofHours(1));
        // In hour two, one show has been made, so the hourly limit would allow another; the daily
        // total of 3 is what refuses it.
        assertEquals(false, event.canShow(activity));
        step(Duration.ofHours(22));
        // 24 h after the start a new day begins, and the daily count starts again.
        assertEquals(true, event.canShow(activity));
    }
}
