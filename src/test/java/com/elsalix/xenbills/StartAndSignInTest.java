/*
 * Drives the launch and sign-in activities one screen at a time with Robolectric, against the
 * standIn server that AppTestBase starts fresh for each test. The helpers type into fields, click,
 * and run the main looper. clickAndAwait is used for buttons that show a progress dialog before a
 * server call, and nextScreen reads the intent an activity started. Results are checked through
 * the error text on screen, the latest dialog's message, the screen started next, the
 * "FirstFiveRecords" preferences, and the customer record the server holds. Several tests stop the
 * server partway through to reach the failure path, then set standIn to null so stopStandIn in
 * AppTestBase does not stop it again.
 */
package com.elsalix.xenbills;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elsalix.xenbills.utils.FormatUtil;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Splash routing, data privacy, email and PIN registration, PIN sign-in, login. */
public class StartAndSignInTest extends AppTestBase {

    /**
     * The given intent reaches onCreate, so extras such as "email" are readable there; setup()
     * takes the activity through create, start and resume.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void type(Activity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    /**
     * Idling runs the work the click posted to the main looper, but it does not wait for network
     * answers; clickAndAwait does that.
     */
    private static void click(Activity a, int button) {
        a.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Assumes a dialog has been shown, otherwise getLatestDialog() returns null and this throws.
     */
    private static void clickInDialog(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString();
    }

    /** The screen started next (null if none). */
    private static String nextScreen(Activity a) {
        // Robolectric removes the intent it returns, so a second call gives the next started
        // screen or null.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Returns null when the error view is hidden, so a hidden error is not mistaken for one with
     * empty text.
     */
    private static String shownError(Activity a, int view) {
        TextView error = (TextView) a.findViewById(view);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    /** Clicks the button, then runs the main looper until its progress dialog closes or another dialog shows. */
    private static void clickAndAwait(Activity a, int button) {
        a.findViewById(button).performClick();
        // The dialog is read right after the click, so this relies on the click showing its
        // progress dialog synchronously.
        Dialog progress = ShadowDialog.getLatestDialog();
        // The wait ends when the progress dialog is dismissed or replaced; a replacing dialog,
        // such as an error or a confirmation, may stay showing.
        idleUntil(() -> !progress.isShowing() || ShadowDialog.getLatestDialog() != progress);
    }

    @Test
    public void splashRoutesByEulaRegisterAndLoggedIn() {
        // Each pass sets its own flag only after its check, so the flags pile up: none gives
        // DataPrivacyAgreement, eula gives EmailRegistration, eula and register give Login, and
        // all three give PIN. The last entry is null because no flag is set after the final pass.
        String[] keys = {"eula", "register", "LoggedIn", null};
        Class<?>[] screens = {DataPrivacyAgreement.class, EmailRegistration.class, Login.class, PIN.class};
        for (int i = 0; i < screens.length; i++) {
            SplashScreen splash = start(SplashScreen.class);
            assertEquals("XenPay1.1.8", ((TextView) splash.findViewById(R.id.appVersionIntro)).getText().toString());
            // The splash routes on a 3 s delay, so the looper's clock is moved on by that much.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(screens[i].getName(), nextScreen(splash));
            // The splash finishes itself after routing, so Back does not return to it.
            assertTrue(splash.isFinishing());
            if (keys[i] != null) {
                prefs().edit().putBoolean(keys[i], true).commit();
            }
        }
    }

    @Test
    public void dataPrivacyShowsEulaAndProceedStoresIt() {
        DataPrivacyAgreement a = start(DataPrivacyAgreement.class);
        // The agreement text is passed to the WebView as data, not as a URL, so getLastLoadData
        // holds it.
        String shown = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadData().data;
        assertTrue(shown, shown.contains("XenBills collects your email address"));
        Button proceed = (Button) a.findViewById(R.id.btnProceed);
        // Proceed starts disabled and is enabled only while the agree box is ticked.
        assertFalse(proceed.isEnabled());
        ((CheckBox) a.findViewById(R.id.ckbAgree)).setChecked(true);
        assertTrue(proceed.isEnabled());

        click(a, R.id.btnProceed);

        assertTrue(prefs().getBoolean("eula", false));
        assertEquals(EmailRegistration.class.getName(), nextScreen(a));
    }

    @Test
    public void dataPrivacyUntickingDisablesProceedAndCancelAsksFirst() {
        DataPrivacyAgreement a = start(DataPrivacyAgreement.class);
        CheckBox agree = (CheckBox) a.findViewById(R.id.ckbAgree);
        agree.setChecked(true);
        agree.setChecked(false);
        assertFalse(a.findViewById(R.id.btnProceed).isEnabled());

        click(a, R.id.btnCancel);

        // Cancel only asks for confirmation; the activity keeps running until the user answers.
        assertEquals("Are you sure you want to exit the app?", dialogText());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void emailRegistrationSendsANewAddressToPinRegistry() {
        EmailRegistration a = start(EmailRegistration.class);
        type(a, R.id.edtEmail, "maria.reyes@example.com");

        // The server reports the address as unused, so the app moves on to PINRegistry and passes
        // the address in the "email" extra.
        clickAndAwait(a, R.id.btnNext);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PINRegistry.class.getName(), next.getComponent().getClassName());
        assertEquals("maria.reyes@example.com", next.getStringExtra("email"));
    }

    @Test
    public void emailRegistrationAsksLoginForAKnownAddressThenOpensPin() {
        EmailRegistration a = start(EmailRegistration.class);
        type(a, R.id.edtEmail, SEED_EMAIL);

        clickAndAwait(a, R.id.btnNext);
        assertEquals("Email already registered, login?", dialogText());
        // Answering yes marks the user as registered and logged in and stores the email, then
        // opens PIN rather than PINRegistry.
        clickInDialog(R.id.btnYes);

        assertEquals(PIN.class.getName(), nextScreen(a));
        assertEquals(SEED_EMAIL, prefs().getString("emailAddress", null));
        assertTrue(prefs().getBoolean("register", false));
        assertTrue(prefs().getBoolean("LoggedIn", false));
    }

    @Test
    public void emailRegistrationErrorsAndCancel() {
        EmailRegistration a = start(EmailRegistration.class);
        // The format check rejects this address before any request is made, so a plain click is
        // enough and nothing is started.
        type(a, R.id.edtEmail, "maria.reyes@");
        click(a, R.id.btnNext);
        assertEquals("Enter a valid email address", shownError(a, R.id.tvRegisterError));
        assertNull(nextScreen(a));

        // With the server stopped the request fails, and the app shows its generic error dialog.
        standIn.stop();
        standIn = null;
        type(a, R.id.edtEmail, "maria.reyes@example.com");
        clickAndAwait(a, R.id.btnNext);
        assertEquals("Something went wrong, Please try again!", dialogText());

        // Before the "register" flag is set, Cancel asks whether to exit the app.
        click(a, R.id.btnCancel);
        assertEquals("Are you sure you want to exit the app?", dialogText());

        // Once "register" is set, Cancel on a new EmailRegistration goes to Login instead.
        prefs().edit().putBoolean("register", true).commit();
        EmailRegistration registered = start(EmailRegistration.class);
        click(registered, R.id.btnCancel);
        assertEquals(Login.class.getName(), nextScreen(registered));
    }

    private PINRegistry startPinRegistry() {
        // PINRegistry reads the address to register from the "email" extra.
        return start(PINRegistry.class, new Intent(RuntimeEnvironment.getApplication(), PINRegistry.class)
                .putExtra("email", "maria.reyes@example.com"));
    }

    @Test
    public void pinRegistrationCreatesTheCustomerThenOpensPin() {
        PINRegistry a = startPinRegistry();
        type(a, R.id.edtPin, "4321");
        type(a, R.id.edtRePin, "4321");

        clickAndAwait(a, R.id.btnNext);
        assertEquals("Congratulations! You are now registered on XenPay!", dialogText());
        // Dismissing the success dialog opens PIN and stores the email and the "register" flag.
        clickInDialog(R.id.btnOk);

        JsonObject customer = standIn.customer("maria.reyes@example.com");
        // The server stores the md5 hash of the PIN, never the typed digits, and a new customer
        // starts at status "KYC-0".
        assertEquals(new FormatUtil().md5("4321"), customer.get("pin").getAsString());
        assertEquals("KYC-0", customer.get("status").getAsString());
        assertEquals(PIN.class.getName(), nextScreen(a));
        assertEquals("maria.reyes@example.com", prefs().getString("emailAddress", null));
        assertTrue(prefs().getBoolean("register", false));
    }

    @Test
    public void pinRegistrationErrorsAndCancel() {
        PINRegistry a = startPinRegistry();
        type(a, R.id.edtPin, "4321");
        // A mismatch is reported first, and the length check shows only once the two entries
        // agree, as with "432".
        type(a, R.id.edtRePin, "4322");
        click(a, R.id.btnNext);
        assertEquals("PIN does not match!", shownError(a, R.id.tvRegisterError));
        type(a, R.id.edtPin, "432");
        type(a, R.id.edtRePin, "432");
        click(a, R.id.btnNext);
        assertEquals("PIN must be 4 digits", shownError(a, R.id.tvRegisterError));

        standIn.stop();
        standIn = null;
        type(a, R.id.edtPin, "4321");
        type(a, R.id.edtRePin, "4321");
        clickAndAwait(a, R.id.btnNext);
        assertEquals("Something went wrong, Please try again!", dialogText());

        // Cancel here returns to EmailRegistration.
        click(a, R.id.btnCancel);
        assertEquals(EmailRegistration.class.getName(), nextScreen(a));
    }

    @Test
    public void pinSignInWithOnlyTheEmailStoredStoresTheAccount() {
        // Only the email is stored beforehand, so the PIN screen must fetch the rest of the
        // account from the server.
        prefs().edit().putString("emailAddress", SEED_EMAIL).commit();
        PIN a = start(PIN.class);
        type(a, R.id.edtPin, SEED_PIN);

        clickAndAwait(a, R.id.btnLogin);

        assertEquals(MainActivity.class.getName(), nextScreen(a));
        assertStoredAccount();
    }

    @Test
    public void pinSignInRejectsAWrongOrEmptyPinAndClosesProgressOnFailure() {
        prefs().edit().putString("emailAddress", SEED_EMAIL).commit();
        PIN a = start(PIN.class);
        // A wrong PIN and an empty PIN both get the same message.
        for (String pin : new String[] {"4321", ""}) {
            type(a, R.id.edtPin, pin);
            clickAndAwait(a, R.id.btnLogin);
            assertEquals("PIN is incorrect! Please Try Again.", shownError(a, R.id.tvLoginError));
        }

        // An unknown email fails the lookup on the server, so the progress dialog must close with
        // no screen started and "LoggedIn" left unset.
        prefs().edit().putString("emailAddress", "nobody@example.com").commit();
        type(a, R.id.edtPin, SEED_PIN);
        clickAndAwait(a, R.id.btnLogin);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextScreen(a));
        assertFalse(prefs().getBoolean("LoggedIn", false));
    }

    private void assertStoredAccount() {
        JsonObject c = standIn.customer(SEED_EMAIL);
        SharedPreferences p = prefs();
        assertTrue(p.getBoolean("LoggedIn", false));
        assertEquals(SEED_EMAIL, p.getString("emailAddress", null));
        assertEquals(c.get("pin").getAsString(), p.getString("PIN", null));
        assertEquals(c.get("uuid").getAsString(), p.getString("uuid", null));
        assertEquals(c.get("id").getAsInt(), p.getInt("customerID", 0));
        // The stored name is the seed customer's first, middle and last names joined by single
        // spaces.
        assertEquals("Juan Santos Dela Cruz", p.getString("customerName", null));
        assertEquals(c.get("status").getAsString(), p.getString("status", null));
    }

    @Test
    public void loginWithTheRightPairStoresTheAccount() {
        Login a = start(Login.class);
        type(a, R.id.edtEmail, SEED_EMAIL);
        type(a, R.id.edtPassword, SEED_PIN);

        clickAndAwait(a, R.id.btnLogin);

        assertEquals(MainActivity.class.getName(), nextScreen(a));
        assertStoredAccount();
    }

    @Test
    public void loginErrorsFailureAndRegister() {
        Login a = start(Login.class);
        type(a, R.id.edtEmail, "nobody@example.com");
        type(a, R.id.edtPassword, SEED_PIN);
        clickAndAwait(a, R.id.btnLogin);
        // An unregistered email and a wrong PIN for a known email show different messages.
        assertEquals("Email Address is not yet registered!", shownError(a, R.id.tvLoginError));

        type(a, R.id.edtEmail, SEED_EMAIL);
        type(a, R.id.edtPassword, "4321");
        clickAndAwait(a, R.id.btnLogin);
        assertEquals("Email/PIN is incorrect! Please Try Again.", shownError(a, R.id.tvLoginError));

        // With the server stopped, the progress dialog must close and no screen is started.
        standIn.stop();
        standIn = null;
        type(a, R.id.edtPassword, SEED_PIN);
        clickAndAwait(a, R.id.btnLogin);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextScreen(a));

        click(a, R.id.btnRegister);
        assertEquals(EmailRegistration.class.getName(), nextScreen(a));
    }
}
