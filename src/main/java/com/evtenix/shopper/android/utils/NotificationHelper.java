package com.evtenix.shopper.android.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.notification.entities.NotificationGroup;

/**
 * Static helpers that post notifications on "ORDERS_NOTIFICATION_CHANNEL". A grouped call also
 * posts a group summary.
 */
public class NotificationHelper {

    /**
     * An ongoing indeterminate notification with auto-cancel disabled, so it stays until it is
     * cancelled by its id.
     */
    public static void showProgressNotification(final Context context, int notificationId, String title, String message) {
        showNotification(context, null, notificationId, title, message, null, true);
    }

    public static void showNotification(Context context, NotificationGroup notificationGroup, int notificationId, String title, String message) {
        showNotification(context, notificationGroup, notificationId, title, message, null, false);
    }

    public static void showNotification(Context context, int notificationId, String title, String message) {
        showNotification(context, null, notificationId, title, message, null, false);
    }

    public static void showNotification(Context context, NotificationGroup notificationGroup, String title, String message) {
        showNotification(context, notificationGroup, null, title, message, null, false);
    }

    public static void showNotification(Context context, NotificationGroup notificationGroup, String title, String message, PendingIntent intentRedirect) {
        showNotification(context, notificationGroup, null, title, message, intentRedirect, false);
    }

    public static void showNotification(final Context context, NotificationGroup notificationGroup, Integer notificationID, String title, String message, PendingIntent intentRedirect, final boolean isProgressBar) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Grouping applies only on API 24+ and only when a group is given. The summary id is the
        // hash of the group name, so each group has a single summary that later calls replace.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && notificationGroup != null) {
            // create subgroup and the summary
            NotificationCompat.Builder notificationSummaryBuilder =
                    new NotificationCompat.Builder(context, "ORDERS_NOTIFICATION_CHANNEL")
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setContentTitle(message)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(message))
                            .setAutoCancel(true)
                            .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
                            .setGroup(notificationGroup.toString())
                            .setGroupSummary(true);
            // build the summary notification
            Notification groupNotification = notificationSummaryBuilder.build();
            notificationManager.notify(notificationGroup.toString().hashCode(), groupNotification);
        }
        // build the notification
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "ORDERS_NOTIFICATION_CHANNEL")
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(message))
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                        .setWhen(System.currentTimeMillis());

        // Uses the same group key as the summary so the system nests this notification under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && notificationGroup != null) {
            // add this notification to a subgroup
            mBuilder.setGroup(notificationGroup.toString());
        }

        if (isProgressBar) {
            mBuilder.setAutoCancel(false).setOngoing(true)
                    .setProgress(0, 0, true);
        }

        // A supplied redirect replaces the empty default content intent.
        if (intentRedirect != null) {
            mBuilder.setContentIntent(intentRedirect);
        }

        // build the notification
        Notification singleNotification = mBuilder.build();
        // without a given id use a random one so multiple notifications can be shown
        int rndNotificationId = notificationID != null ? notificationID : (int) (Math.random() * 100);
        notificationManager.notify(rndNotificationId, singleNotification);
    }
}
