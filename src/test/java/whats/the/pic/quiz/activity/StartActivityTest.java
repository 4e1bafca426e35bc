/*
 * Drives StartActivity through Robolectric, one fresh start per test, and checks the menu, the
 * settings toggles, the language flags, the more-apps list, the play button, launch coins and the
 * dialogs raised by launch extras. Each start goes through start(), which sets the activity up,
 * records its controller in started and drains the main looper, and closeScreens tears every
 * recorded controller down after the test. Work that lands from background threads is waited for
 * with await, which alternates real sleeps with advances of the main looper's clock. The gamePref
 * preferences and the coin wallet carry the state the tests seed and read.
 */
package whats.the.pic.quiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannolix.wtw.base.acitivity.MoreAppsActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.common.lib.game.notification.NotificationSettingsFactory;
import lib.mobile.tools.core.CurrencyType;
import lib.mobile.tools.core.sound.SoundPlayer;
import lib.mobile.tools.core.sound.SoundPlayerFactory;
import lib.mobile.tools.core.wallet.CoinWallets;
import whats.the.pic.quiz.R;

/**
 * The start screen's jobs, each tried as a new user from StartActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller a test builds must be added here so closeScreens pauses it; the comment
     * there ties that pause to stopping the tile loop's thread.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        // onPause stops the tile loop's thread
        for (ActivityController<?> controller : started) {
            // Teardown walks the lifecycle backwards; tests that paused a controller resume it
            // again, so pause is always legal here.
            controller.pause().stop().destroy();
        }
    }

    private StartActivity start(Intent intent) {
        // setup() carries the activity from create through resume and makes it visible before it
        // is recorded.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, intent).setup();
        started.add(controller);
        // Runs what setup posted to the main looper, so views and dialogs are in place before the
        // caller asserts.
        idle();
        return controller.get();
    }

    private StartActivity start() {
        return start(new Intent(app, StartActivity.class));
    }

    private static void idle() {
        // Runs only tasks already due on the main looper; it does not move its clock, so delayed
        // posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background threads run while the main looper's clock goes on. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds, each sleeping 50 ms of real time for background threads and moving the
        // looper clock 100 ms, so a condition gets about 5 s of real time and 10 s of looper time;
        // one that turns true in the third round costs about 150 ms.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Rechecked after the loop, so a condition that turns true only in the last round still
        // passes; otherwise the test fails with the text in what.
        assertTrue(what, condition.getAsBoolean());
    }

    private SharedPreferences gamePref() {
        return app.getSharedPreferences("gamePref", Context.MODE_PRIVATE);
    }

    private int coins() {
        return CoinWallets.get(app, CurrencyType.COINS).getBalance();
    }

    private static int background(View view) {
        // Gives the resource id the background drawable was created from, so tests compare against
        // R.drawable ids instead of drawable objects.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static View click(StartActivity activity, int id) {
        View view = activity.findViewById(id);
        // performClick runs the listener at once; idle then runs anything the listener posted.
        view.performClick();
        idle();
        return view;
    }

    private static View flag(StartActivity activity, String language) {
        // Flags are looked up by their tag, the language code, e.g. "fr", inside the flags
        // container.
        return ((ViewGroup) activity.findViewById(R.id.flags)).findViewWithTag(language);
    }

    @Test
    public void menuShowsPlayTheBeltAndTilesShuffledOverAPicture() throws Exception {
        StartActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_belt).getVisibility());

        ImageView image = activity.findViewById(R.id.image);
        ViewGroup rows = activity.findViewById(R.id.tiles);
        List<View> tiles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                tiles.add(row.getChildAt(j));
            }
        }
        // Tiles are collected row by row from the tiles container; at least 25 must exist.
        assertTrue(tiles.size() >= 25);
        // The picture and the hidden tiles arrive from work off the main thread, so plain idle is
        // not enough and the test waits.
        await("a picture of the first puzzles shows under the tiles", () -> image.getDrawable() != null);
        await("some tiles are hidden", () -> tiles.stream().anyMatch(t -> t.getVisibility() == View.INVISIBLE));

        // the loop stopped on leaving runs again on coming back
        started.get(0).pause();
        // The real sleep gives the tile loop's thread time to end after pause, and the 5 s of
        // looper time runs whatever it left posted, so right after resume every tile must be
        // visible before the loop hides any again.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        started.get(0).resume();
        assertTrue(tiles.stream().allMatch(t -> t.getVisibility() == View.VISIBLE));
        await("tiles are hidden again", () -> tiles.stream().anyMatch(t -> t.getVisibility() == View.INVISIBLE));
    }

    @Test
    public void settingsShowAndHideSoundNotificationAndPrivacy() {
        StartActivity activity = start();
        int[] buttons = {R.id.sound, R.id.notification, R.id.privacy};
        // The first settings click shows the three buttons, the second hides them as GONE.
        click(activity, R.id.settings);
        for (int id : buttons) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        click(activity, R.id.settings);
        for (int id : buttons) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void soundTogglesAndItsIconFollows() {
        StartActivity activity = start();
        SoundPlayer player = SoundPlayerFactory.instance.create(app);
        // The starting sound state is read, not assumed, so the test holds either way; with before
        // true, one click turns sound off and the icon becomes sound_off.
        boolean before = player.isSoundOn();
        click(activity, R.id.settings);

        View sound = click(activity, R.id.sound);
        assertEquals(!before, player.isSoundOn());
        assertEquals(before ? R.drawable.sound_off : R.drawable.sound_on, background(sound));

        click(activity, R.id.sound);
        assertEquals(before, player.isSoundOn());
        assertEquals(before ? R.drawable.sound_on : R.drawable.sound_off, background(sound));
    }

    @Test
    public void notificationAsksAndOnlyYesSwitchesIt() {
        StartActivity activity = start();
        click(activity, R.id.settings);
        View button = activity.findViewById(R.id.notification);
        // A fresh start expects notifications on.
        assertEquals(R.drawable.notification_on, background(button));

        click(activity, R.id.notification);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Turn off notifications?", shadowOf(dialog).getMessage().toString());
        // The negative button leaves the setting and icon as they were; only the positive button
        // below switches it off, after which the question asks about turning on.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(NotificationSettingsFactory.getInstance(app).isEnabled());
        assertEquals(R.drawable.notification_on, background(button));

        click(activity, R.id.notification);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(NotificationSettingsFactory.getInstance(app).isEnabled());
        assertEquals(R.drawable.notification_off, background(button));

        click(activity, R.id.notification);
        assertEquals("Turn on notifications?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void privacyOpensThePolicyLink() {
        StartActivity activity = start();
        click(activity, R.id.settings);
        click(activity, R.id.privacy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The view intent carries exactly the privacy_policy_url string.
        assertEquals(app.getString(R.string.privacy_policy_url), intent.getDataString());
    }

    @Test
    public void aFlagSwitchesTheLanguageAndItsProgress() throws Exception {
        // Seeds current progress 5 and saved French progress 3; switching to fr must store 5 under
        // last_level_en and load 3 into last_finished_level.
        gamePref().edit().putInt("last_finished_level", 5).putInt("last_level_fr", 3).apply();
        StartActivity activity = start();
        View current = activity.findViewById(R.id.current_lang);
        View flags = activity.findViewById(R.id.flags);
        assertEquals(R.drawable.flag_en, background(current));

        click(activity, R.id.current_lang);
        assertEquals(View.VISIBLE, flags.getVisibility());
        // Only the current language's flag is marked selected; the marking is waited for with
        // await.
        await("the current language's flag is marked", () -> flag(activity, "en").isSelected());
        assertFalse(flag(activity, "fr").isSelected());

        flag(activity, "fr").performClick();
        idle();
        // Picking a flag hides the flag panel as INVISIBLE and saves the code under "lang".
        assertEquals(View.INVISIBLE, flags.getVisibility());
        assertEquals("fr", gamePref().getString("lang", null));
        assertEquals(5, gamePref().getInt("last_level_en", -1));
        assertEquals(3, gamePref().getInt("last_finished_level", -1));
        assertEquals(R.drawable.flag_fr, background(current));

        // Picking fr again while fr is current leaves last_finished_level at 4, so choosing the
        // same language swaps no progress.
        gamePref().edit().putInt("last_finished_level", 4).apply();
        click(activity, R.id.current_lang);
        flag(activity, "fr").performClick();
        idle();
        assertEquals(4, gamePref().getInt("last_finished_level", -1));

        click(activity, R.id.current_lang);
        flag(activity, "ru").performClick();
        idle();
        assertEquals(R.drawable.flag_ru, background(current));
        // Two clicks on the current flag open and then close the panel.
        click(activity, R.id.current_lang);
        click(activity, R.id.current_lang);
        assertEquals(View.INVISIBLE, flags.getVisibility());
    }

    @Test
    public void moreAppsListsThePromotedAppsAndATapOpensOne() {
        StartActivity activity = start();
        click(activity, R.id.more_apps);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The test builds MoreAppsActivity itself from the captured intent, since Robolectric only
        // records the start.
        assertEquals(MoreAppsActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<MoreAppsActivity> controller = Robolectric.buildActivity(MoreAppsActivity.class, intent).setup();
        started.add(controller);
        ViewGroup list = controller.get().findViewById(R.id.apps);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.app_name)).getText().toString());
        }
        // the Google Play apps for a US device, less this app and the one not offered in the US
        assertEquals(5, names.size());
        // One app is listed by its friendly name and another is left out, matching the count of
        // five above.
        assertTrue(names.contains(app.getString(R.string.friendly_name_wib)));
        assertFalse(names.contains(app.getString(R.string.friendly_name_wtp)));

        // Tapping the first row opens a Google Play details link.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        assertTrue(open.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void amazonInstallsListTheAmazonApps() {
        // The installer name is set before the activity is built because the list is already
        // filled when setup returns: three apps, whose links open the Amazon store instead.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.amazon.venezia");
        ActivityController<MoreAppsActivity> controller = Robolectric.buildActivity(MoreAppsActivity.class).setup();
        started.add(controller);
        ViewGroup list = controller.get().findViewById(R.id.apps);
        assertEquals(3, list.getChildCount());

        list.getChildAt(0).performClick();
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        assertTrue(open.getDataString().startsWith("http://www.amazon.com/gp/mas/dl/android?p="));
    }

    @Test
    public void playOpensTheGameForPuzzles() {
        StartActivity activity = start();
        click(activity, R.id.play_button);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        // The game is asked for the "puzzles" repository through the repo_name extra.
        assertEquals("puzzles", intent.getStringExtra("repo_name"));
    }

    @Test
    public void firstStartCoinsOnTheFirstLaunchOnly() throws Exception {
        // The first-start reward is read from a string resource and parsed, so the test follows
        // whatever amount it holds.
        int firstStartCoins = Integer.parseInt(app.getString(R.string.coins_on_first_start));
        start();
        await("the first launch is counted", () -> gamePref().getInt("launch_count", 0) == 1);
        assertEquals(firstStartCoins, coins());
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The first launch also leaves a pending job with id 1.
        assertNotNull(scheduler.getPendingJob(1));

        // A second launch raises launch_count to 2 but adds no coins.
        start();
        await("the second launch is counted", () -> gamePref().getInt("launch_count", 0) == 2);
        assertEquals(firstStartCoins, coins());
    }

    private static Intent fromNotification(String label) {
        // The flag marks a launch from a notification and the label names which one.
        return new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)
                .putExtra("ga_start_from_notification", true)
                .putExtra("ga_start_from_notification_label", label);
    }

    @Test
    public void coinsNotificationGives75CoinsAndTheDialogOnce() throws Exception {
        // Built without start() so the test keeps the controller for pause, resume and recreate;
        // it is still recorded for teardown.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, fromNotification("notification_coins")).setup();
        started.add(controller);
        idle();
        await("the launch is counted", () -> gamePref().getInt("launch_count", 0) == 1);
        int firstStartCoins = Integer.parseInt(app.getString(R.string.coins_on_first_start));
        // The coins notification adds 75 on top of the first-start reward; with a reward of 100
        // the balance is 175.
        assertEquals(firstStartCoins + 75, coins());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Extra Coins", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());

        // reset clears the last dialog, so null afterwards proves neither resume nor recreate
        // shows it again, and the unchanged balance proves the 75 are paid once.
        ShadowAlertDialog.reset();
        controller.pause().resume();
        idle();
        controller.recreate();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(firstStartCoins + 75, coins());
    }

    @Test
    public void otherNotificationsGiveNoCoins() throws Exception {
        // The hint label gives no coins, and a second launch that carries only the flag, with no
        // label, gives none either.
        start(fromNotification("notification_hint"));
        await("the launch is counted", () -> gamePref().getInt("launch_count", 0) == 1);
        start(new Intent(app, StartActivity.class).putExtra("ga_start_from_notification", true));
        assertEquals(Integer.parseInt(app.getString(R.string.coins_on_first_start)), coins());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pictureErrorShowsTryLaterOnlyForThatError() {
        // An error extra of "other" raises no dialog; only the picture download error shows "Try
        // later", which the positive button closes.
        start(new Intent(app, StartActivity.class).putExtra("error", "other"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        start(new Intent(app, StartActivity.class).putExtra("error", "error_while_downloading_picture"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Try later", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }
}
