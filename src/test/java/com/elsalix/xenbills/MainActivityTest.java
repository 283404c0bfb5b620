/*
 * Exercises the main screen against a running server: the drawer header and menu, Home's status
 * line, unread messages that pop up, the tabs, and the drawer actions for Home, change PIN, log
 * out and unsubscribe. Most tests sign in as the seed customer and use startMain, which waits for
 * Home to settle. They then drive the screen and check both the UI and the server record. The api
 * client reads and writes the server directly, either to set up a state before a screen starts or
 * to check what the screen sent.
 */
package com.elsalix.xenbills;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.elsalix.xenbills.fragments.CustomerMessageFragment;
import com.elsalix.xenbills.fragments.UpdateKYC.UpdateBasicInfoFragment;
import com.elsalix.xenbills.fragments.UpdateKYC.UpdatePresentAddressFragment;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.models.CustomerDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.elsalix.xenbills.utils.FormatUtil;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

    /**
     * Client used only by the tests, to set server state and to read it back apart from the
     * screen.
     */
    private final APIhandler api = ServiceGenerator.createService(APIhandler.class);

    @Test
    public void mainScreenShowsTheCustomerAndPopsEachUnreadMessageUntilRead() throws Exception {
        signIn(SEED_EMAIL);
        MainActivity main = startMain();

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("XenPay", toolbar.getTitle());
        assertEquals("Version 1.1.8", toolbar.getSubtitle());
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                // The toolbar's only ImageButton child is treated as the drawer toggle.
                toolbar.getChildAt(i).performClick(); // the drawer toggle
            }
        }
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Running idle alone does not finish the drawer's slide, so its scroll is advanced by hand
        // before checking that it is open.
        drawer.computeScroll(); // as a drawn frame would, to end the slide
        shadowOf(getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("Juan Santos Dela Cruz", header(main, R.id.tvName).getText().toString());
        assertEquals(SEED_EMAIL, header(main, R.id.tvEmail).getText().toString());
        assertEquals(View.VISIBLE, header(main, R.id.tvContact).getVisibility());

        // The date is formatted with the device's default locale, the same way the check builds
        // it.
        assertEquals(new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(new Date()), text(main, R.id.tvDate));
        assertEquals("Dela Cruz, Juan Santos", text(main, R.id.tvCustomer));
        assertEquals("Status: Verified", text(main, R.id.tvStatus));
        assertEquals(View.GONE, main.findViewById(R.id.btnUpdateKYC).getVisibility());

        // The two unread messages pop up in turn; OK marks each read on the server.
        assertEquals(standInMessage(3), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        idleUntil(() -> dialogText().equals(standInMessage(4)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        // Polls the server until it reports no unread messages for customer 1, which shows that
        // both OK presses marked their message read.
        idleUntil(() -> api.getCustomerMessage(1, "N").blockingFirst().getResultInfo().isEmpty());

        // The tabs page between the bills and the message history.
        ViewPager2 vp = main.findViewById(R.id.vp);
        ((TabLayout) main.findViewById(R.id.tabHome)).getTabAt(1).select();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, vp.getCurrentItem());
        // ViewPager2 tags its fragments "f" plus the item id, so "f1" is the fragment on the
        // second page.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("f1") instanceof CustomerMessageFragment);

        // Home from the drawer: a new main screen, the contact Home stored, and no message again.
        main.onNavigationItemSelected(menu(main).findItem(R.id.nav_Home));
        // The drawer's Home starts a new MainActivity, which is built here from the intent that
        // was sent.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits at least 1.5 seconds so that any message dialog would have had time to appear.
        // After that wait the latest dialog is still the progress dialog, and the contact number
        // stored by Home is shown in the header.
        long settled = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > settled && text(again, R.id.tvStatus).equals("Status: Verified"));
        assertEquals("09171234567", header(again, R.id.tvContact).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void homeAndDrawerFollowTheKycStatus() {
        // Each row gives the server status, the expected status line, and the button label; a null
        // label means the button is hidden. KYC-0 hides the name, the contact number, the customer
        // line and personal info. KYC-0 and KYC-1 both hide the two biller items.
        String[][] cases = {
                {"KYC-0", "Status: Unverified 1 / 3", "UPDATE BASIC INFO"},
                {"KYC-1", "Status: Unverified 2 / 3", "UPDATE PRESENT ADDRESS INFO"},
                {"KYC-2", "Status: Unverified 3 / 3", "SUBMIT VALID ID"},
                {"FOR REVIEW", "Status: For Verification", null}};
        for (String[] c : cases) {
            // The status is set on the server before each sign-in, so each pass starts the screen
            // fresh from that status.
            setStatusOnServer(c[0]);
            signIn(SEED_EMAIL);
            MainActivity main = startMain();
            boolean kyc0 = c[0].equals("KYC-0"), early = kyc0 || c[0].equals("KYC-1");

            // The status is passed as the assertion message, so a failure names the row it came
            // from.
            assertEquals(c[0], SEED_EMAIL, header(main, R.id.tvEmail).getText().toString());
            assertEquals(c[0], kyc0 ? "" : "Juan Santos Dela Cruz", header(main, R.id.tvName).getText().toString());
            assertEquals(c[0], kyc0 ? View.GONE : View.VISIBLE, header(main, R.id.tvContact).getVisibility());
            assertEquals(c[0], !early, menu(main).findItem(R.id.nav_Biller).isVisible());
            assertEquals(c[0], !early, menu(main).findItem(R.id.nav_add_biller).isVisible());
            assertEquals(c[0], !kyc0, menu(main).findItem(R.id.nav_perInfo).isVisible());
            assertEquals(c[0], kyc0 ? View.GONE : View.VISIBLE, main.findViewById(R.id.tvCustomer).getVisibility());
            assertEquals(c[0], c[1], text(main, R.id.tvStatus));
            if (c[2] == null) {
                assertEquals(View.GONE, main.findViewById(R.id.btnUpdateKYC).getVisibility());
                continue;
            }
            assertEquals(c[2], text(main, R.id.btnUpdateKYC));
            main.findViewById(R.id.btnUpdateKYC).performClick();
            shadowOf(getMainLooper()).idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame);
            if (kyc0) {
                assertTrue(shown instanceof UpdateBasicInfoFragment);
            } else if (early) {
                assertTrue(shown instanceof UpdatePresentAddressFragment);
            } else {
                // At KYC-2 the button shows the ID type dialog rather than a fragment.
                assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.actValidID));
            }
        }
    }

    @Test
    public void accountMarkedForDeletionShowsItsErrorBeforeExit() throws Exception {
        // The account is flagged on the server before the screen starts.
        api.updateIsForDeletion(standIn.customer(SEED_EMAIL).get("uuid").getAsString()).execute();
        signIn(SEED_EMAIL);
        Robolectric.buildActivity(MainActivity.class).setup();

        // Looks through every shown dialog rather than only the latest, since another dialog can
        // be shown after the error.
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && "You have unsubscribed on this app, please uninstall the app.".equals(text(d))));
    }

    @Test
    public void changePinSendsTheNewPinWhichThenSignsIn() {
        signIn(SEED_EMAIL);
        MainActivity main = startMain();

        main.onNavigationItemSelected(menu(main).findItem(R.id.nav_ChangePin));
        submitChangePin("1234", "5678", "5678");
        idleUntil(() -> "You have successfully updated your PIN, Re-login with your new PIN".equals(dialogText()));
        // The new PIN is stored as its MD5 hash, both on the server and later on the device.
        assertEquals(new FormatUtil().md5("5678"), standIn.customer(SEED_EMAIL).get("pin").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertEquals(new FormatUtil().md5("5678"), prefs().getString("PIN", null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PIN.class.getName(), next.getComponent().getClassName());

        PIN pin = Robolectric.buildActivity(PIN.class, next).setup().get();
        ((TextView) pin.findViewById(R.id.edtPin)).setText("1234");
        pin.findViewById(R.id.btnLogin).performClick();
        // The old PIN is now refused on the PIN screen, and the new one goes through.
        idleUntil(() -> pin.findViewById(R.id.tvLoginError).getVisibility() == View.VISIBLE);
        ((TextView) pin.findViewById(R.id.edtPin)).setText("5678");
        pin.findViewById(R.id.btnLogin).performClick();
        idleUntil(() -> shadowOf(pin).getNextStartedActivity() != null);
        assertTrue(pin.isFinishing());
    }

    @Test
    public void changePinShowsItsErrors() {
        signIn(SEED_EMAIL);
        MainActivity main = startMain();
        main.onNavigationItemSelected(menu(main).findItem(R.id.nav_ChangePin));
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Each row gives old PIN, new PIN, repeated new PIN and the expected error, with one fault
        // per row. Errors appear on the dialog's own label, and that dialog stays the same across
        // all rows.
        String[][] cases = {
                {"", "5678", "5678", "Complete all the required fields first!"},
                {"1234", "5678", "5679", "New PIN Does not matched, Please Try again"},
                {"9999", "5678", "5678", "Incorrect Old PIN, Please Try Again!"},
                {"1234", "1234", "1234", "New PIN should not be the same as old PIN!"}};
        for (String[] c : cases) {
            submitChangePin(c[0], c[1], c[2]);
            assertEquals(c[3], ((TextView) dialog.findViewById(R.id.tvError)).getText().toString());
        }
        // No rejected attempt changed the PIN on the server.
        assertEquals(new FormatUtil().md5(SEED_PIN), standIn.customer(SEED_EMAIL).get("pin").getAsString());

        // A customer the server no longer knows by the stored uuid.
        prefs().edit().putString("uuid", "no-such-uuid").commit();
        submitChangePin("1234", "5678", "5678");
        idleUntil(() -> "Something went wrong, Please Try Again!".equals(dialogText()));
    }

    @Test
    public void logOutAsksThenClearsLoggedInAndOpensLogin() {
        signIn(SEED_EMAIL);
        MainActivity main = startMain();

        main.onNavigationItemSelected(menu(main).findItem(R.id.nav_LogOut));
        assertEquals("Are you sure you want to log out?", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        // The default is false, so the assertion holds only if LoggedIn is still stored as true.
        assertTrue(prefs().getBoolean("LoggedIn", false));

        main.onNavigationItemSelected(menu(main).findItem(R.id.nav_LogOut));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // The default is true, so the assertion holds only if LoggedIn was written as false.
        assertFalse(prefs().getBoolean("LoggedIn", true));
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void unsubscribeAsksThenMarksTheAccountForDeletion() {
        signIn(SEED_EMAIL);
        MainActivity main = startMain();
        String uuid = prefs().getString("uuid", null);

        // With an unknown uuid the request fails, and the flag on the server stays "N".
        prefs().edit().putString("uuid", "no-such-uuid").commit();
        main.onNavigationItemSelected(menu(main).findItem(R.id.nav_Unsubscribe));
        assertEquals("Are you sure you want to unsubscribe?", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        idleUntil(() -> "Failed to unsubscribe, Please try again.".equals(dialogText()));
        assertEquals("N", standIn.customer(SEED_EMAIL).get("isForDeletion").getAsString());

        prefs().edit().putString("uuid", uuid).commit();
        main.onNavigationItemSelected(menu(main).findItem(R.id.nav_Unsubscribe));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        idleUntil(() -> "Successfully unsubscribed , please uninstall the  app.".equals(dialogText()));
        assertEquals("Y", standIn.customer(SEED_EMAIL).get("isForDeletion").getAsString());
    }

    /** Starts the main screen and waits until Home has its status and, if any, the first message up. */
    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> main.findViewById(R.id.tvStatus).getVisibility() == View.VISIBLE
                && (prefs().getString("status", "").equals("KYC-0") || !text(main, R.id.tvCustomer).isEmpty())
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return main;
    }

    /**
     * Fills and submits whichever dialog was shown last, so the change PIN dialog must be the
     * latest one.
     */
    private void submitChangePin(String oldPin, String newPin, String reNewPin) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edtOldPin)).setText(oldPin);
        ((TextView) dialog.findViewById(R.id.edtNewPIN)).setText(newPin);
        ((TextView) dialog.findViewById(R.id.edtReNewPIN)).setText(reNewPin);
        dialog.findViewById(R.id.btnProceed).performClick();
    }

    /**
     * Sends only the email and the status, then blocks until the server has answered.
     */
    private void setStatusOnServer(String status) {
        CustomerDTO customer = new CustomerDTO();
        customer.setEmailAddress(SEED_EMAIL);
        customer.setStatus(status);
        api.updateCustomerInfo(customer).blockingFirst();
    }

    /**
     * Reads the unread messages of customer 1 and returns the text of the one with this id. get()
     * throws NoSuchElementException if that message is not among them.
     */
    private String standInMessage(int id) {
        return api.getCustomerMessage(1, "N").blockingFirst().getResultInfo().stream()
                .filter(m -> m.getId() == id).findFirst().get().getMessage();
    }

    private static Menu menu(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    private static TextView header(MainActivity main, int id) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Returns null for a dialog without a message label, such as the progress dialog. Callers
     * compare with "literal".equals(...) so that a null is not dereferenced.
     */
    private static String text(Dialog dialog) {
        TextView message = dialog.findViewById(R.id.tvMessage);
        return message == null ? null : message.getText().toString();
    }

    private static String dialogText() {
        return text(ShadowDialog.getLatestDialog());
    }
}
