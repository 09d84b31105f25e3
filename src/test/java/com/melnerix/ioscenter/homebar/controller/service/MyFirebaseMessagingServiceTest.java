/*
 * Robolectric tests of MyFirebaseMessagingService's message handling. Each message is built from a
 * Bundle whose keys follow Firebase's wire format. A data-only message is expected to queue
 * exactly one MyWorker job tagged with the worker's class name, and to post no notification. A
 * notification with a body is expected to post one that opens ICenterActivity, while one without a
 * body posts nothing. Token refresh is checked only through its log line.
 */
package com.melnerix.ioscenter.homebar.controller.service;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.melnerix.ioscenter.homebar.AppHost;
import com.melnerix.ioscenter.homebar.controller.activity.ICenterActivity;
import com.melnerix.ioscenter.homebar.controller.utils.MyWorker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    MyFirebaseMessagingService s;
    NotificationManager nm;

    @Before
    public void setUp() throws Exception {
        AppHost.startProcess();
        s = Robolectric.setupService(MyFirebaseMessagingService.class);
        nm = s.getSystemService(NotificationManager.class);
    }

    static RemoteMessage message(String key, String value) {
        Bundle b = new Bundle();
        b.putString("gcm.n.e", "1"); // the notification part, here without a body
        b.putString(key, value);
        return new RemoteMessage(b);
    }

    @Test
    public void dataMessageRunsWorkerOnce() throws Exception {
        s.onMessageReceived(message("k", "v"));
        List<WorkInfo> w = null;
        // WorkManager runs the job off the main thread, so the test polls up to 200 times with a
        // 50 ms sleep (about 10 s). It idles the main looper on each round so that results posted
        // there are delivered.
        for (int i = 0; i < 200; i++) {
            w = WorkManager.getInstance(s).getWorkInfosByTag(MyWorker.class.getName()).get();
            // Stops only once exactly one job exists and it has reached a terminal state;
            // otherwise the asserts below report what was last seen.
            if (w.size() == 1 && w.get(0).getState().isFinished()) {
                break;
            }
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, w.size());
        assertEquals(WorkInfo.State.SUCCEEDED, w.get(0).getState());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void notificationWithBodyOpensHomeScreenWithoutBodyNothing() {
        // A title alone does not produce a notification; only the body key below does.
        s.onMessageReceived(message("gcm.notification.title", "t"));
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        s.onMessageReceived(message("gcm.notification.body", "hello"));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("hello", shadowOf(n).getContentText().toString());
        assertEquals(ICenterActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // The log is cleared so that index 0 is the first line onNewToken writes under its tag.
        ShadowLog.clear();
        s.onNewToken("token");
        assertEquals("Refreshed token", ShadowLog.getLogsForTag("MyFirebaseMsgService").get(0).msg);
    }
}
