/*
 * The Builder collects the text, type and target activity, and build() turns them into a tap
 * intent and a platform Notification whose id is the type's hash. show() later posts that
 * notification. On Android O and newer, show() first creates the channel whose id build() attached
 * to the notification. The builder holds only the application context, so a built notification
 * keeps no activity alive.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * A notification of this app. Tapping it opens the target activity with the extras
 * ga_start_from_notification (true) and ga_start_from_notification_label (the type). One
 * notification per type is kept: a newer one of the same type replaces it.
 */
public class LocalNotification {
    private static final String CHANNEL_ID = "reminders";

    private final Context context;
    private final int id;
    private final Notification notification;

    private LocalNotification(Context context, int id, Notification notification) {
        this.context = context;
        this.id = id;
        this.notification = notification;
    }

    public void show() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            // Creating a channel whose id already exists does not add a second one, so every show
            // may call this.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, notification);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String text;
        private String bigText;
        private String type;
        private Class<?> targetActivity;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setBigText(String bigText) {
            this.bigText = bigText;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setTargetActivity(Class<?> targetActivity) {
            this.targetActivity = targetActivity;
            return this;
        }

        public LocalNotification build() {
            // NEW_TASK is needed to start an activity from the application context. CLEAR_TOP
            // brings an existing instance of the target forward and closes the activities above
            // it.
            Intent intent = new Intent(context, targetActivity)
                    .putExtra("ga_start_from_notification", true)
                    .putExtra("ga_start_from_notification_label", type)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // UPDATE_CURRENT refreshes the extras of a matching pending intent. FLAG_IMMUTABLE
            // exists only from API 23 (M), hence the check.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            // type must be non-null, or hashCode throws. The same type always yields the same id,
            // which serves as both the request code and the notification id.
            int id = type.hashCode();
            PendingIntent tapIntent = PendingIntent.getActivity(context, id, intent, flags);
            // The constructor that takes a channel exists only from O on; older versions use the
            // one without a channel.
            Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, CHANNEL_ID)
                    : new Notification.Builder(context);
            // Uses the app's icon as the small icon, and auto cancel removes the notification once
            // it is tapped.
            builder.setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setStyle(new Notification.BigTextStyle().bigText(bigText))
                    .setContentIntent(tapIntent)
                    .setAutoCancel(true);
            return new LocalNotification(context, id, builder.build());
        }
    }
}
