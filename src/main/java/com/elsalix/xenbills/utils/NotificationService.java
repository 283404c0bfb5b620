/*
 * Each start through onStartCommand rebuilds the preferences and client, then calls startTimer.
 * startTimer runs getCustomerMessage at once and every POLL_INTERVAL ms on the Timer thread.
 * Replies return on the main thread through MyObservables, and onNext passes each message with a
 * new id to showNotification. stopTimerTask clears the shared Timer, and onNext checks it, so
 * replies arriving after a stop post nothing.
 */
package com.elsalix.xenbills.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.elsalix.xenbills.MainActivity;
import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerMessageDTO;
import com.elsalix.xenbills.network.ServiceGenerator;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Started by MainActivity when it goes to the background: polls the stored customer's unread
 * messages and posts a notification for each one not yet notified. The Timer is static because
 * MainActivity stops the polling on resume through a new instance; one schedule runs at a time.
 */
public class NotificationService extends Service {

    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private static final String CHANNEL_ID = "customer_messages";
    /**
     * 60000 ms, one minute between polls.
     */
    private static final long POLL_INTERVAL = 60000;
    private static Timer timer;
    /**
     * Per instance; a recreated service starts empty, so unread messages still on the server are
     * notified again.
     */
    private final Set<Integer> notifiedMessages = new HashSet<>();
    private SharedPreferences pref;
    private MyObservables observables;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        pref = getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        startTimer();
        // START_STICKY asks the system to recreate the service after killing it; onStartCommand
        // then runs again and restarts polling.
        return START_STICKY;
    }

    public synchronized void startTimer() {
        // Keeps repeated starts from stacking a second schedule.
        if (timer != null) {
            return;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getCustomerMessage();
            }
        }, 0, POLL_INTERVAL);
    }

    public synchronized void stopTimerTask() {
        if (timer != null) {
            // cancel stops future runs but not a request already sent, hence the timer check in
            // onNext.
            timer.cancel();
            timer = null;
        }
    }

    private void getCustomerMessage() {
        // 0 when no customer is stored.
        Integer customerID = pref.getInt("customerID", 0);
        observables.getCustomerMessage(customerID, "N").subscribe(new Observer<CommonResponse<List<CustomerMessageDTO>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse<List<CustomerMessageDTO>> response) {
                for (CustomerMessageDTO message : response.getResultInfo()) {
                    // timer is tested first, so replies after a stop don't mark ids as notified;
                    // add returns false for a known id, so each id is notified once.
                    if (timer != null && notifiedMessages.add(message.getId())) {
                        showNotification(message.getId(), message.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showNotification(Integer messageID, String message) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from Android O onward; creating one that already exists with this id
            // is allowed.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 and the same intent every time, so all notifications share one
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_email)
                .setContentTitle("New Message!")
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The message id is the notification id, so messages with different ids get separate
        // entries.
        manager.notify(messageID, builder.build());
    }
}
