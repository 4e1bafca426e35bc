/*
 * Background job that nudges an idle player. Each run reads puzzle progress and the
 * "notificationPref" preferences, updates how many notifications went without an answer, and, once
 * enough hours have passed since the previous notification, shows either a hint or a coins
 * notification in alternation. After getting past their checks, the helpers save the notification
 * type, the time and the last-answered time they saw, and the next run compares these values to
 * tell whether the player answered in between. All work runs synchronously inside onStartJob.
 */
package com.lannolix.wtw.base.notifications;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.utils.NotificationUtils;
import app.common.lib.game.notification.NotificationSettings;
import app.common.lib.game.notification.NotificationSettingsFactory;
import app.notification.LocalNotification;
import app.puzzle.LetterStorage;
import app.puzzle.Puzzle;
import app.puzzle.PuzzleLoader;
import app.puzzle.Alphabet;
import app.progress.LevelProgress;
import app.progress.ProgressProvider;

import java.util.Calendar;

public class NotificationsJobService extends JobService {
    private NotificationSettings notificationSettings;
    private LetterStorage letterStorage;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Context context = getApplicationContext();
        LevelProgress lvProgress = ProgressProvider.getProgress("puzzles", Alphabet.language(context), context);
        SharedPreferences notificationPref = context.getSharedPreferences("notificationPref", Context.MODE_PRIVATE);
        this.notificationSettings = NotificationSettingsFactory.getInstance(context);
        if (this.notificationSettings.isEnabled()) {
            long lastAnswered = lvProgress.getLastAnsweredTime();
            int noAction = notificationPref.getInt("no_action_count", 0);
            long lastAnsweredSaved = notificationPref.getLong("last_answered_time", -2);
            long lastTimeManaged = notificationPref.getLong("last_time_managed", -2);
            // last_answered_time is written only when a notification is shown, so equality means
            // the player has not answered since then. last_time_managed makes this count at most
            // once per distinct last-answered time, and any new answer resets the count to 0.
            if (lastAnswered == lastAnsweredSaved) {
                if (lastTimeManaged != lastAnswered) {
                    noAction++;
                    notificationPref.edit().putInt("no_action_count", noAction).commit();
                    notificationPref.edit().putLong("last_time_managed", lastAnswered).commit();
                }
            } else {
                noAction = 0;
                notificationPref.edit().putInt("no_action_count", 0).commit();
            }
            // Wait two days, plus one more day for every ignored notification
            int waitHours = (noAction * 24) + 48;
            int hours = hoursSinceLastNotification(notificationPref);
            // For example, two ignored notifications give 2 * 24 + 48 = 96 hours. Returning here
            // leaves every timestamp unchanged, so a later run checks again.
            if (hours < waitHours) {
                return false;
            }
            // The types alternate: a stored "coins" shows a hint and a stored "hint" shows coins.
            // The default makes the first notification a hint, a gap over 100 hours forces coins,
            // and any other stored value shows nothing.
            String type = notificationPref.getString("last_notification_type", "coins");
            if (hours > 100) {
                type = "hint";
            }
            if (type.equals("coins")) {
                showHintNotification(notificationPref, context);
            } else if (type.equals("hint")) {
                showCoinsNotification(notificationPref, context);
            }
        }
        // Returning false tells the scheduler the work is already finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }

    private void showCoinsNotification(SharedPreferences notificationPref, Context context) {
        LevelProgress lvProgress = ProgressProvider.getProgress("puzzles", Alphabet.language(context), context);
        String title = context.getString(context.getApplicationInfo().labelRes);
        String message = title + " - Collect 75 coins right now!";
        // The launch target is looked up by name in the app package; if it is missing, the method
        // returns before showing anything or writing preferences.
        String className = context.getPackageName() + ".activity.StartActivity";
        Class targetClass = null;
        try {
            targetClass = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            Log.e("Error", ex.getMessage(), ex);
            return;
        }
        LocalNotification.Builder builder = new LocalNotification.Builder(context);
        builder.setTitle(title);
        builder.setText("Tap Here to get 75 FREE coins");
        builder.setBigText(message);
        builder.setType("notification_coins");
        builder.setTargetActivity(targetClass);
        builder.build().show();
        // All three values share one editor, so the apply on the last put saves them together.
        SharedPreferences.Editor editor = notificationPref.edit();
        editor.putString("last_notification_type", "coins");
        editor.putLong("last_notification_time", System.currentTimeMillis());
        editor.putLong("last_answered_time", lvProgress.getLastAnsweredTime()).apply();
    }

    private void showHintNotification(SharedPreferences notificationPref, Context context) {
        this.letterStorage = new LetterStorage(context, null);
        String language = Alphabet.language(context);
        LevelProgress lvProgress = ProgressProvider.getProgress("puzzles", language, context);
        long lastAnswered = lvProgress.getLastAnsweredTime();
        // Continues only if the player has answered at least once (-1 means never), the last
        // answer is more than 24 hours old, and NotificationUtils allows notifying. Otherwise no
        // preference changes, so the timer does not restart.
        if (!(lastAnswered == -1 || ((int) ((System.currentTimeMillis() - lastAnswered) / 1000 / 60 / 60)) <= 24 || !NotificationUtils.canNotify())) {
            PuzzleLoader puzzleLoader = new PuzzleLoader(context, language, "puzzles");
            int nextLevel = lvProgress.getLastFinishedLevel() + 1;
            // A hint is shown once per level; a repeat returns without updating the notification
            // time.
            int wasShownAlready = notificationPref.getInt("was_shown_" + nextLevel, 0);
            if (wasShownAlready > 0) {
                return;
            }
            // For example, with 50 puzzles only next levels 0 to 48 qualify, so the last index
            // gets no hint.
            if (nextLevel < puzzleLoader.getPuzzles().size() - 1) {
                Puzzle puzzle = puzzleLoader.getPuzzle(nextLevel);
                String hint = puzzle.getText().substring(0, 1).toUpperCase();
                String message = "Here's a hint: the word starts with \"" + hint + "\"";
                String bigMessage = "Don't give up! Here's a hint: the word starts with \"" + hint + "\"";
                // The upper-cased first character is also saved as the stored answer string for
                // that puzzle.
                this.letterStorage.saveAnswerString(hint, puzzle.getRepoName(), puzzle.getKey(), Alphabet.language(context));
                Class targetClass = null;
                String className = context.getPackageName() + ".activity.GameActivity";
                try {
                    targetClass = Class.forName(className);
                } catch (ClassNotFoundException ex) {
                    Log.e("Error", ex.getMessage(), ex);
                }
                notificationPref.edit().putInt("was_shown_" + nextLevel, wasShownAlready + 1).apply();
                LocalNotification.Builder builder = new LocalNotification.Builder(context);
                builder.setTitle("Don't give up!");
                builder.setText(message);
                builder.setBigText(bigMessage);
                builder.setType("notification_hint");
                builder.setTargetActivity(targetClass);
                builder.build().show();
            }
            // These writes run even when the level was out of range and no hint was shown, so the
            // type and time still advance and the next run shows coins.
            notificationPref.edit().putString("last_notification_type", "hint").apply();
            notificationPref.edit().putLong("last_notification_time", System.currentTimeMillis()).apply();
            notificationPref.edit().putLong("last_answered_time", lastAnswered).apply();
        }
    }

    private int hoursSinceLastNotification(SharedPreferences notificationPref) {
        long lastNotification = notificationPref.getLong("last_notification_time", -1);
        if (lastNotification == -1) {
            // First run: store a notification time one day in the past
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.HOUR, -24);
            notificationPref.edit().putLong("last_notification_time", calendar.getTimeInMillis()).apply();
        } else {
            lastNotification = System.currentTimeMillis() - lastNotification;
        }
        // On the first run lastNotification is still -1, so integer division gives 0 hours and the
        // caller waits. Later runs measure from the backdated time, so with the 48-hour minimum
        // the first notification can come about 24 hours after that first run.
        return (int) (lastNotification / 1000 / 60 / 60);
    }
}
