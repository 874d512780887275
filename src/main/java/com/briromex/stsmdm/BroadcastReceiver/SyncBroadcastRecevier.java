/*
 * Turns sync-outcome broadcasts into a delayed retry, and turns the resulting alarm into a fresh
 * start of BackgroudUpdateService. The three outcome actions (success, no connection and server
 * error) are all handled the same way. Each arms an alarm that later delivers callSync back to
 * this receiver, which closes the sync loop.
 */
package com.briromex.stsmdm.BroadcastReceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class SyncBroadcastRecevier extends BroadcastReceiver {
    private AlarmManager alarmMgr;
    private PendingIntent sender;
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction() != null) {
            if (intent.getAction().toString().equals("com.briromex.sts.repeateSync")) {
                alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent callSyncIntent = new Intent(context, SyncBroadcastRecevier.class);
                callSyncIntent.setAction("com.briromex.sts.callSync");
                // Every branch builds the same PendingIntent, with request code 0 and a fixed
                // action. A new alarm therefore replaces any pending one instead of adding
                // another.
                sender = PendingIntent.getBroadcast(context, 0,callSyncIntent,PendingIntent.FLAG_IMMUTABLE);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.SECOND, 1);
                // The alarm fires at now plus one second plus 10000 ms, about 11 seconds ahead.
                // RTC uses wall-clock time and does not wake a sleeping device, so the alarm fires
                // at the next wake-up.
                alarmMgr.set(AlarmManager.RTC, calendar.getTimeInMillis()+10000, sender);
            } else if (intent.getAction().toString().equals("com.briromex.sts.repeateSyncNoConnection")) {
                alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent callSyncIntent = new Intent(context, SyncBroadcastRecevier.class);
                callSyncIntent.setAction("com.briromex.sts.callSync");
                sender = PendingIntent.getBroadcast(context, 0, callSyncIntent, PendingIntent.FLAG_IMMUTABLE);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.SECOND, 1);
                alarmMgr.set(AlarmManager.RTC, calendar.getTimeInMillis()+10000, sender);
            } else if (intent.getAction().toString().equals("com.briromex.sts.repeateSyncErrorFromServer")) {
                /*we received an error from server, we do the same thing like that of we don get a proper response*/
                alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent callSyncIntent = new Intent(context, SyncBroadcastRecevier.class);
                callSyncIntent.setAction("com.briromex.sts.callSync");
                sender = PendingIntent.getBroadcast(context, 0, callSyncIntent, PendingIntent.FLAG_IMMUTABLE);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.SECOND, 1);
                alarmMgr.set(AlarmManager.RTC, calendar.getTimeInMillis()+10000, sender);
            } else if (intent.getAction().equals("com.briromex.sts.callSync")) {
                // the next sync: the service runs once per start (isRunning), so it is started anew
                context.stopService(new Intent(context, BackgroudUpdateService.class));
                // If no instance was running, stopService has no effect and this call simply
                // starts one.
                context.startService(new Intent(context, BackgroudUpdateService.class));
            }
        }
    }
}
