package com.elsalix.xenbills;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.elsalix.xenbills.standin.XenBillsStandIn;
import com.google.gson.JsonObject;

import java.net.BindException;
import java.net.URI;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: each test gets the stand-in server (stubs/) fresh from its seed, on the
 * port of the base_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The seed's customer: verified, two enrolled billers with bills (some archived), messages. */
    protected static final String SEED_EMAIL = "juan.delacruz@example.com";
    protected static final String SEED_PIN = "1234";

    protected XenBillsStandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        long deadline = System.currentTimeMillis() + 120_000;
        while (standIn == null) {
            try {
                standIn = new XenBillsStandIn(port);
            } catch (BindException e) {
                // Another checkout's tests hold the port for the moment.
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    @After
    public void stopStandIn() {
        if (standIn != null) {
            standIn.stop();
        }
    }

    /** Runs the main looper, where MyObservables answers, until the condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        shadowOf(getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting on the main looper", System.currentTimeMillis() < deadline);
            LockSupport.parkNanos(10_000_000);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The app's preferences file. */
    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("FirstFiveRecords", Context.MODE_PRIVATE);
    }

    /** Stores the stand-in's customer in "FirstFiveRecords" as Login does after a right PIN. */
    protected void signIn(String email) {
        JsonObject c = standIn.customer(email);
        String status = text(c, "status");
        prefs().edit()
                .putBoolean("eula", true)
                .putBoolean("register", true)
                .putBoolean("LoggedIn", true)
                .putString("emailAddress", email)
                .putString("PIN", text(c, "pin"))
                .putString("uuid", text(c, "uuid"))
                .putInt("customerID", c.get("id").getAsInt())
                .putString("customerName", text(c, "firstName") + " " + text(c, "middleName") + " " + text(c, "lastName"))
                .putString("status", status)
                .putString("isForDeletion", text(c, "isForDeletion"))
                .commit();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }
}
