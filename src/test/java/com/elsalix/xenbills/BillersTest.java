package com.elsalix.xenbills;

import static com.elsalix.xenbills.MainScreen.click;
import static com.elsalix.xenbills.MainScreen.dialog;
import static com.elsalix.xenbills.MainScreen.row;
import static com.elsalix.xenbills.MainScreen.rows;
import static com.elsalix.xenbills.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.elsalix.xenbills.fragments.CustomerBillerFragment;
import com.elsalix.xenbills.fragments.CustomerBills;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.models.CustomerBillerDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The customer's billers: list, add, edit, delete, from the drawer. The seed customer is verified. */
public class BillersTest extends AppTestBase {

    /** The billers the stand-in holds for the seed customer, as "CODE REFERENCE RELATIONSHIP". */
    private static List<String> serverBillers() {
        List<String> found = new ArrayList<>();
        for (CustomerBillerDTO b : ServiceGenerator.createService(APIhandler.class).getCustomerBillerByID(1)
                .blockingFirst().getResultInfo()) {
            // For example, the seed's water biller becomes "CLEARWATER 2000876543 PARENTS", the
            // exact string the delete test expects as the only one left.
            found.add(b.getBillerCode() + " " + b.getReferenceNumber() + " " + b.getRelationshipToAccount());
        }
        return found;
    }

    /**
     * The count is the number of rows the caller expects to see: 2 for the seed, 3 after an add, 1
     * after a delete.
     */
    private static ListView billers(MainActivity activity, int count) {
        return rows(MainScreen.fragment(activity, CustomerBillerFragment.class).getView(), R.id.lvBiller, count);
    }

    private static void choose(Dialog dialog, int spinnerId, int position) {
        ((Spinner) dialog.findViewById(spinnerId)).setSelection(position);
        // The condition is already true, so this only idles the main looper once, letting the
        // spinner's selection listener run before the next field is touched.
        idleUntil(() -> true);
    }

    /**
     * Only sets the text; nothing is validated until Proceed is clicked, so no idling is needed.
     */
    private static void type(Dialog dialog, int editId, String text) {
        ((EditText) dialog.findViewById(editId)).setText(text);
    }

    /** Proceeds and gives the error the dialog shows (it stays open). */
    private static String proceedError(Dialog dialog) {
        // Each failed check must leave the dialog open with its error text visible; the text is
        // returned so the caller can check which rule fired first.
        click(dialog, R.id.btnProceed);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvError).getVisibility());
        return text(dialog, R.id.tvError);
    }

    /** Confirms the success dialog, which opens the biller list again. */
    private static void confirm(String message) {
        // The success dialog is found by its OK button; clicking it is what brings the biller list
        // back, so callers read the list only after this.
        Dialog done = dialog(R.id.btnOk);
        assertEquals(message, text(done, R.id.tvMessage));
        click(done, R.id.btnOk);
    }

    @Test
    public void drawerBillersListsTheCustomersBillers() {
        signIn(SEED_EMAIL);
        MainActivity activity = MainScreen.start();
        // The Billers item is checked as visible first, since the menu shows it only for a
        // customer at a suitable status such as the verified seed.
        assertTrue(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_Biller).isVisible());

        MainScreen.open(activity, R.id.nav_Biller);
        // The seed's two billers come in order: row 0 CITY POWER, row 1 CLEARWATER.
        ListView list = billers(activity, 2);
        View second = row(list, 1);
        assertEquals("Biller Code: CLEARWATER", text(second, R.id.tvBillerCodeView));
        assertEquals("Acct No.: 2000876543", text(second, R.id.tvAccountNumber));
        assertEquals("Rel. of Acct.: PARENTS", text(second, R.id.tvRelation));
        assertEquals("Biller Code: CITY POWER", text(row(list, 0), R.id.tvBillerCodeView));
    }

    /** The drawer's Add biller dialog, once the billers came from the stand-in (after the hint row). */
    private static Dialog addBillerDialog(MainActivity activity) {
        MainScreen.open(activity, R.id.nav_add_biller);
        // The add dialog is found by its biller spinner's id.
        Dialog add = dialog(R.id.actBiller);
        Spinner billers = add.findViewById(R.id.actBiller);
        idleUntil(() -> billers.getAdapter() != null && billers.getAdapter().getCount() == 5);
        return add;
    }

    @Test
    public void addBillerChecksEachFieldThenCreatesItAndItsBillsShowOnHome() {
        signIn(SEED_EMAIL);
        MainActivity activity = MainScreen.start();

        Dialog add = addBillerDialog(activity);
        // The checks run in a fixed order: biller first, then relationship, then reference, then
        // its confirmation.
        assertEquals("Select Biller First", proceedError(add));
        choose(add, R.id.actBiller, 3);
        assertEquals("Select Relationship to Account First", proceedError(add));
        // Cancel and reopen, so the next checks start from a dialog with nothing picked.
        click(add, R.id.btnCancel);

        add = addBillerDialog(activity);
        choose(add, R.id.actBiller, 3);
        // Relationship position 3 is stored as SIBLING, as the server check below confirms.
        choose(add, R.id.actRelation, 3);
        assertEquals("Reference number is Required", proceedError(add));
        type(add, R.id.edtReferenceNumber, "3000111222");
        // The confirmation differs from the reference only in its last digit, which is enough to
        // fail the match check.
        type(add, R.id.edtConfirmRefNum, "3000111223");
        assertEquals("Reference number does not match.", proceedError(add));
        type(add, R.id.edtConfirmRefNum, "3000111222");
        click(add, R.id.btnProceed);
        // With every field valid, Proceed closes the dialog and sends the biller to the server.
        assertFalse(add.isShowing());

        confirm("Biller FASTNET was successfully added!");
        // The new biller is appended after the two seed rows, at index 2.
        assertEquals("Biller Code: FASTNET", text(row(billers(activity, 3), 2), R.id.tvBillerCodeView));
        assertTrue(serverBillers().contains("FASTNET 3000111222 SIBLING"));

        MainScreen.open(activity, R.id.nav_Home);
        // Going Home starts a fresh MainActivity by intent rather than switching fragments, so the
        // test builds that activity from the captured intent to see its bill list.
        Intent home = shadowOf(activity).getNextStartedActivity();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        ListView bills = rows(MainScreen.fragment(again, CustomerBills.class).getView(), R.id.lvCustomerBill, 3);
        // Three bill rows now, the new biller's bill last, shows the add also gave the customer a
        // bill.
        assertEquals("Biller Code: FASTNET", text(row(bills, 2), R.id.tvBillerCode));
    }

    @Test
    public void addBillerThatTheServerMissesShowsTheError() {
        signIn(SEED_EMAIL);
        MainActivity activity = MainScreen.start();

        Dialog add = addBillerDialog(activity);
        choose(add, R.id.actBiller, 3);
        choose(add, R.id.actRelation, 3);
        type(add, R.id.edtReferenceNumber, "3000111222");
        type(add, R.id.edtConfirmRefNum, "3000111222");
        // Stopping the server only after the fields are filled lets the dialog load its lists but
        // makes the create call fail; clearing the field stops stopStandIn from stopping it a
        // second time.
        standIn.stop();
        standIn = null;
        click(add, R.id.btnProceed);
        assertEquals("Something went wrong, Please try again", text(dialog(R.id.btnOk), R.id.tvMessage));
    }

    @Test
    public void addBillerWhoseBillerListFailedAsksForABiller() {
        signIn(SEED_EMAIL);
        MainActivity activity = MainScreen.start();
        // The server is down before the dialog opens, so the biller list load fails.
        standIn.stop();
        standIn = null;

        MainScreen.open(activity, R.id.nav_add_biller);
        Dialog add = dialog(R.id.actBiller);
        // Waits for the loading dialog to go away, which marks the failed load as handled.
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        // With no biller list loaded, nothing can be picked, so Proceed still reports a missing
        // biller.
        assertEquals("Select Biller First", proceedError(add));
    }

    @Test
    public void billerListTellsWhenTheServerKnowsNoSuchCustomer() {
        signIn(SEED_EMAIL);
        prefs().edit().putInt("customerID", 999).commit();
        MainActivity activity = MainScreen.start();
        // The start already shows one failure dialog, which must be dismissed before the biller
        // list is opened.
        click(dialog(R.id.btnOk), R.id.btnOk);

        MainScreen.open(activity, R.id.nav_Biller);
        assertEquals("Loading billers failed, Please try again", text(dialog(R.id.btnOk), R.id.tvMessage));
    }

    @Test
    public void editBillerChecksTheFieldsThenAsksAndSendsTheChange() {
        signIn(SEED_EMAIL);
        MainActivity activity = MainScreen.start();
        MainScreen.open(activity, R.id.nav_Biller);

        // Editing the second row, CLEARWATER; the dialog is prefilled with its code.
        row(billers(activity, 2), 1).findViewById(R.id.tvEdit).performClick();
        Dialog edit = dialog(R.id.edtBillerCode);
        assertEquals("CLEARWATER", text(edit, R.id.edtBillerCode));
        // An emptied reference fails before the relationship is checked.
        type(edit, R.id.edtReferenceNumber, "");
        assertEquals("Reference No. is Required!", proceedError(edit));
        type(edit, R.id.edtReferenceNumber, "2000876544");
        // Position 0 is the placeholder, which counts as no relationship; position 6 is stored as
        // TENANT.
        choose(edit, R.id.actRelation, 0);
        assertEquals("Select Relationship to Account First", proceedError(edit));
        choose(edit, R.id.actRelation, 6);
        click(edit, R.id.btnProceed);
        assertFalse(edit.isShowing());

        // A passing edit first asks for confirmation, and only Yes sends the change.
        click(dialog(R.id.btnYes), R.id.btnYes);
        confirm("Biller CLEARWATER was successfully updated!");
        View changed = row(billers(activity, 2), 1);
        assertEquals("Acct No.: 2000876544", text(changed, R.id.tvAccountNumber));
        assertEquals("Rel. of Acct.: TENANT", text(changed, R.id.tvRelation));
        assertTrue(serverBillers().contains("CLEARWATER 2000876544 TENANT"));
    }

    @Test
    public void deleteBillerAsksThenTheServerAndTheListDropIt() {
        signIn(SEED_EMAIL);
        MainActivity activity = MainScreen.start();
        MainScreen.open(activity, R.id.nav_Biller);

        // Row 0 is CITY POWER; its Delete opens a question naming the biller and its reference.
        row(billers(activity, 2), 0).findViewById(R.id.tvDelete).performClick();
        Dialog ask = dialog(R.id.btnYes);
        assertEquals("You are about to delete \nBiller: CITY POWER\nReference: 1000234567\n Do you want to proceed?",
                text(ask, R.id.tvMessage));
        click(ask, R.id.btnYes);
        confirm("Biller CITY POWER was successfully deleted!");

        // The list drops to one row and the server keeps only CLEARWATER, unchanged.
        assertEquals("Biller Code: CLEARWATER", text(row(billers(activity, 1), 0), R.id.tvBillerCodeView));
        assertEquals(List.of("CLEARWATER 2000876543 PARENTS"), serverBillers());
    }

    @Test
    public void deleteOfABillerAlreadyGoneFromTheServerShowsTheError() {
        signIn(SEED_EMAIL);
        MainActivity activity = MainScreen.start();
        MainScreen.open(activity, R.id.nav_Biller);
        // The row is taken while the list still shows two billers; the direct API call then
        // deletes CITY POWER on the server, so the UI delete that follows targets a biller already
        // gone.
        View first = row(billers(activity, 2), 0);
        ServiceGenerator.createService(APIhandler.class).deleteCustomerBiller(1, "CITY POWER", "1000234567").blockingFirst();

        first.findViewById(R.id.tvDelete).performClick();
        click(dialog(R.id.btnYes), R.id.btnYes);
        assertEquals("Something went wrong, Please try again", text(dialog(R.id.btnOk), R.id.tvMessage));
    }
}
