/*
 * Builds a NotificationChannel from the given id, user-visible name and importance level, and adds
 * nothing else.
 */
package unnamed;

import android.app.NotificationChannel;

public class NotificationChannels {

    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
