/*
 * Handles Firebase Cloud Messaging callbacks. A data payload schedules a one-time background
 * MyWorker run, and a notification payload with a body is posted as a local notification that
 * opens ICenterActivity. A message carrying both payloads takes both paths. Refreshed tokens are
 * handed to sendTokenToServer.
 */
package com.melnerix.ioscenter.homebar.controller.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melnerix.ioscenter.homebar.controller.activity.ICenterActivity;
import com.melnerix.ioscenter.homebar.controller.utils.MyWorker;

import unnamed.DrawableRes;
import unnamed.NotificationChannels;
import unnamed.ResourceIds;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Any non-empty data map schedules work; its contents are only logged, not passed to the
        // worker.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            scheduleWorkRequest();
        }
        // A notification payload whose body is null posts nothing.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            String messageBody = remoteMessage.getNotification().getBody();
            if (messageBody != null) {
                showNotification(messageBody);
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");
        sendTokenToServer(token);
    }

    public final void sendTokenToServer(String token) {
    }

    public final void scheduleWorkRequest() {
        // Each call enqueues a new, independent request with no unique name, so several data
        // messages queue several worker runs.
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(MyWorker.class)
                .build();

        WorkManager.getInstance(this)
                .beginWith(workRequest)
                .enqueue();
    }

    public final void showNotification(String messageBody) {
        Intent intent = new Intent(this, ICenterActivity.class);
        // If ICenterActivity is already in the task, the activities above it are closed instead of
        // another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with the same target intent means every notification reuses one
        // PendingIntent; FLAG_IMMUTABLE is required when targeting Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);

        String channelId = getString(ResourceIds.default_notification_channel_id);
        String channelName = getString(ResourceIds.default_notification_channel_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(DrawableRes.ic_app)
                        .setContentTitle(getString(ResourceIds.fcm_message))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O on; creating the channel before each
        // notify makes sure it exists when the notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationChannels.createChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each new message replace the previous notification rather than add
        // another.
        notificationManager.notify(0,
                notificationBuilder.build());
    }
}
