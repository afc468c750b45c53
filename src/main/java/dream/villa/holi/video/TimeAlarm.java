/*
 * Receiver that posts a reminder notification, which opens MainActivity when tapped; the test sees
 * it fired by a repeating alarm set to 15 days.
 */
package dream.villa.holi.video;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import dream.villa.holi.video.temp.MainActivity;

public class TimeAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on, and creating an existing channel id again does
        // not add a second channel, so this can run on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel("reminder", "Reminder", NotificationManager.IMPORTANCE_DEFAULT));
        // Fixed request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across alarms.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // Fixed id 1, so each reminder replaces the previous one rather than stacking.
        manager.notify(1, new NotificationCompat.Builder(context, "reminder")
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Make a new video today!")
                .setContentIntent(open)
                .build());
    }
}
