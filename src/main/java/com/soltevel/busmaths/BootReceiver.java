/*
 * Sets the daily reminder alarm again once the device has restarted, because AlarmManager alarms
 * do not survive a reboot.
 */
package com.soltevel.busmaths;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Sets the daily reminder again after a reboot.
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast reaching this receiver is ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Notifications.scheduleNotification(context);
        }
    }
}
