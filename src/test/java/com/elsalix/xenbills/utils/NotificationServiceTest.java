/*
 * Checks NotificationService through MainActivity's lifecycle. Pausing MainActivity starts the
 * service, which polls the server for unread messages; resuming MainActivity stops the polling.
 * Robolectric only records the start, so the test builds the service from the recorded intent and
 * calls onStartCommand itself. The first round makes the answer arrive after MainActivity has
 * resumed, and expects no notifications. The second round waits for one notification per unread
 * message.
 */
package com.elsalix.xenbills.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elsalix.xenbills.AppTestBase;
import com.elsalix.xenbills.MainActivity;

import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationServiceTest extends AppTestBase {

    @Test
    public void inTheBackgroundUnreadMessagesAreNotifiedAndNoneAfterResume() {
        signIn(SEED_EMAIL);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Home's own requests must answer before counting starts, so the looper is run for 1.5 s
        // of wall time.
        long settled = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > settled); // Home's own requests
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

        // Paused, the main screen starts the service, which polls at once; the answer comes back
        // after the main screen has resumed, which stopped the polling: no notification.
        main.pause();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // The service is created by hand from the recorded intent, so its onCreate runs before
        // onStartCommand.
        NotificationService service = Robolectric.buildService(NotificationService.class, started).create().get();
        service.onStartCommand(started, 0, 1);
        long deadline = System.currentTimeMillis() + 10_000;
        // This waits in real time until the poll's answer is queued on the main looper, without
        // running it, so resume comes before the answer is handled.
        while (shadowOf(getMainLooper()).isIdle()) {
            assertTrue(System.currentTimeMillis() < deadline);
            LockSupport.parkNanos(10_000_000);
        }
        main.resume();
        idleUntil(() -> true);
        assertEquals(0, notifications.size());

        // Paused again: each unread message the stand-in holds is posted on the service's channel.
        main.pause();
        service.onStartCommand(started, 0, 2);
        // The seed holds two unread messages for this customer, and each one becomes its own
        // notification.
        idleUntil(() -> notifications.size() == 2);
        for (Notification posted : notifications.getAllNotifications()) {
            assertEquals("customer_messages", posted.getChannelId());
            assertEquals("New Message!", posted.extras.getString(Notification.EXTRA_TITLE));
        }
        assertTrue(notifications.getAllNotifications().stream().anyMatch(n -> n.extras
                .getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Your CITY POWER bill for MAY 2024")));
        // All posts share a single "customer_messages" channel, however many messages are posted.
        assertEquals(1, notifications.getNotificationChannels().size());
        main.resume();
    }

    @After
    public void stopPolling() {
        // Stops the polling timer after each test, even if an assertion failed.
        new NotificationService().stopTimerTask();
    }
}
