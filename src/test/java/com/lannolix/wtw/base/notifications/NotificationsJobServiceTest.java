/*
 * Runs the notification job directly against a player set up in preferences and checks what it
 * posts and when. The @Before moves the Robolectric clock a year forward so that now minus 49
 * hours stays positive, then writes the last answer and last notification times relative to it.
 * Each runJob call builds the service and calls onStartJob with a null job. Between calls the
 * clock is advanced to cross the wait the job keeps between notifications.
 */
package com.lannolix.wtw.base.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.common.lib.game.notification.NotificationSettingsFactory;
import app.puzzle.LetterStorage;
import app.puzzle.Puzzle;
import app.puzzle.PuzzleLoader;
import lib.mobile.tools.core.CurrencyType;
import lib.mobile.tools.core.wallet.CoinWallets;
import whats.the.pic.quiz.activity.StartActivity;

@RunWith(RobolectricTestRunner.class)
// Instrumented, so that the job reads Robolectric's clock.
@Config(instrumentedPackages = "com.lannolix.wtw.base.notifications")
public class NotificationsJobServiceTest {
    /**
     * Long, so products such as 49 * HOUR are computed in long.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private Context context;
    private NotificationManager manager;

    /** A player who last answered 30 hours ago and got a coins notification 49 hours ago. */
    @Before
    public void returningPlayer() {
        context = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowSystemClock.advanceBy(Duration.ofDays(365));
        long now = ShadowSystem.currentTimeMillis();
        context.getSharedPreferences("gamePref", Context.MODE_PRIVATE).edit()
                .putLong("last_answered_time", now - 30 * HOUR).putInt("launch_count", 1).commit();
        context.getSharedPreferences("notificationPref", Context.MODE_PRIVATE).edit()
                .putLong("last_notification_time", now - 49 * HOUR)
                .putString("last_notification_type", "coins").commit();
    }

    private static void runJob() {
        Robolectric.setupService(NotificationsJobService.class).onStartJob(null);
    }

    private Notification posted(String text) {
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // Matches the whole body text; if no posted notification has it, the AssertionError
            // below fails the test.
            if (text.equals(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())) {
                return notification;
            }
        }
        throw new AssertionError("not posted: " + text);
    }

    private int coins() {
        return CoinWallets.get(context, CurrencyType.COINS).getBalance();
    }

    @Test
    public void hintThenCoinsAndTheCoinsTapGives75CoinsOnce() {
        runJob();
        // The hint names the first letter, upper-cased, of the puzzle loaded at index 1; that
        // letter is also stored as an answer letter for the same puzzle.
        Puzzle next = new PuzzleLoader(context, "en", "puzzles").getPuzzle(1);
        String letter = next.getText().substring(0, 1).toUpperCase();
        posted("Here's a hint: the word starts with \"" + letter + "\"");
        assertEquals(Collections.singletonList(letter),
                new LetterStorage(context, null).loadAnswer(next.getRepoName(), next.getKey(), "en"));

        runJob();
        // An immediate second run must add nothing.
        assertEquals("nothing more before the wait", 1, shadowOf(manager).size());

        // The hint was ignored: the wait grows from 48 to 72 hours.
        ShadowSystemClock.advanceBy(Duration.ofHours(71));
        runJob();
        assertEquals(1, shadowOf(manager).size());
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        runJob();
        Intent tap = shadowOf(posted("Tap Here to get 75 FREE coins").contentIntent).getSavedIntent();

        int before = coins();
        // Starting StartActivity with the notification's saved intent grants 75; pause and resume
        // run onResume again with the same intent and must not grant a second time.
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, tap).setup();
        assertEquals(before + 75, coins());
        start.pause().resume();
        assertEquals(before + 75, coins());
    }

    @Test
    public void aDisabledSettingPostsNothing() {
        // With the setting off, nothing is posted even though the 48-hour wait has passed.
        NotificationSettingsFactory.getInstance(context).setEnabled(false);
        runJob();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
