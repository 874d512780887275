/*
 * Started service that runs one background sync per start. When the device is online it launches
 * SyncAsync; otherwise it broadcasts a no-connection event, which SyncBroadcastRecevier turns into
 * a retry alarm. The isRunning flag stops repeated start commands on the same instance from
 * launching a second sync. The flag is cleared only in onDestroy, so a new sync needs the service
 * to be stopped and started again.
 */
package com.briromex.stsmdm.BroadcastReceiver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briromex.stsmdm.DomainModels.Registration.RegistrationDCM;
import com.briromex.stsmdm.DomainModels.Registration.StudentDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.Utility.LionUtilities;

public class BackgroudUpdateService extends Service {
    public APIInterface apiService;
    public StudentDetailsDAO studentDetailsDAO;
    public RegistrationDCM dcm = new RegistrationDCM();
    public StudentDCM studentDCM = new StudentDCM();
    private Context context;
    private boolean isRunning;


    private Runnable myTask = new Runnable() {
        public void run() {
            stopSelf();
        }
    };

    /*the onCreate() methods is used to create the service incase needed,so here we just
     * initialize the context and isRunning.*/
    @Override
    public void onCreate() {

        this.context = this;
        this.isRunning = false;

    }

    @Override
    public void onDestroy() {
        this.isRunning = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //if the service is not currently running, we start a new task.

        if (!this.isRunning) {
            this.isRunning = true;

            // In the offline branch the receiver is registered locally just before the broadcast,
            // so that same broadcast reaches it and schedules the next attempt.
            if (new LionUtilities().isConnected(context)) {
                new SyncAsync(context).execute();
            } else {
                final SyncBroadcastRecevier receiver_netNotConnected = new SyncBroadcastRecevier();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.briromex.sts.repeateSyncNoConnection");
                LocalBroadcastManager.getInstance(context).registerReceiver(receiver_netNotConnected, intentFilter);
                Intent noConnectionIntent = new Intent("com.briromex.sts.repeateSyncNoConnection");
                LocalBroadcastManager.getInstance(context).sendBroadcast(noConnectionIntent);
            }

        }
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
