/*
 * Sets a repeating daily alarm, posts a reminder when the alarm fires, and is also the page the
 * reminder leads to. scheduleNotification targets the Alarm receiver. Alarm posts a notification
 * carrying the daily code and text. When those extras reach this page, it shows the text and opens
 * the daily quiz as practice, then closes itself.
 */
package com.soltevel.busmaths;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

// The daily reminder, and the page that its tap reaches through Options.
public class Notifications extends Activity {
    static final String CODE_DAILY = "DAILY";
    static final String TEXT = "Your daily quiz is ready.";

    public static void scheduleNotification(Context context) {
        // An equal PendingIntent (same request code and target) replaces the existing alarm rather
        // than adding a second one, so calling this on every boot or Options start keeps a single
        // alarm. The first reminder comes a day later, and inexact repeating lets the system shift
        // delivery.
        PendingIntent alarm = PendingIntent.getBroadcast(context, 0, new Intent(context, Alarm.class), PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, alarm);
    }

    /** Posts the reminder; its tap opens Options with the daily-quiz code. */
    public static class Alarm extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists changes nothing, so repeating this on every
            // alarm is harmless.
            nm.createNotificationChannel(new NotificationChannel("daily", "Daily quiz", NotificationManager.IMPORTANCE_DEFAULT));
            Intent open = new Intent(context, Options.class).putExtra("code", CODE_DAILY).putExtra("text", TEXT);
            // The fixed id 1 makes a new reminder replace an unread one instead of stacking beside
            // it.
            nm.notify(1, new Notification.Builder(context, "daily")
                    .setSmallIcon(R.drawable.logo_parnew)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(TEXT)
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
                    .build());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tText = new TextView(this);
        tText.setText(getIntent().getStringExtra("text"));
        setContentView(tText);
        // Without the daily code the page only shows its text. With it, showDailyQuiz is passed
        // true, so this page finishes once the quiz has started.
        if (CODE_DAILY.equals(getIntent().getStringExtra("code"))) {
            RandomQuiz.showDailyQuiz(this, true);
        }
    }
}
