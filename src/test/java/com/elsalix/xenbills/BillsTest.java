package com.elsalix.xenbills;

import static com.elsalix.xenbills.MainScreen.click;
import static com.elsalix.xenbills.MainScreen.dialog;
import static com.elsalix.xenbills.MainScreen.row;
import static com.elsalix.xenbills.MainScreen.rows;
import static com.elsalix.xenbills.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.elsalix.xenbills.fragments.CustomerBillArchivedFragment;
import com.elsalix.xenbills.fragments.CustomerBillArchivedHistoryFragment;
import com.elsalix.xenbills.fragments.CustomerBills;
import com.elsalix.xenbills.fragments.CustomerMessageFragment;
import com.elsalix.xenbills.fragments.PayViaBankFragment;
import com.elsalix.xenbills.fragments.PayViaCreditFragment;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.models.CustomerBillDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Bills (Home's first tab), message history and the archive, for a signed-in customer. */
public class BillsTest extends AppTestBase {

    /** Home's bills, on the stand-in: bill 3 (CITY POWER) and bill 5 (CLEARWATER) are not archived. */
    private ListView homeBills(MainActivity activity, int count) {
        // The count is the number of rows the caller expects: 2 for the seed's unarchived bills, 1
        // after one is archived.
        return rows(MainScreen.fragment(activity, CustomerBills.class).getView(), R.id.lvCustomerBill, count);
    }

    private Dialog openBill(MainActivity activity, int i) {
        // Always waits for two rows, so this works only while both seed bills are unarchived;
        // index 0 is CITY POWER, index 1 CLEARWATER.
        row(homeBills(activity, 2), i).findViewById(R.id.ctlCustomerBill).performClick();
        // The bill's action dialog is found by its Archive button.
        return dialog(R.id.btnArchive);
    }

    @Test
    public void homeListsTheUnarchivedBillsAndViewShowsAmountSurchargeAndTotal() {
        signIn(SEED_EMAIL);
        MainActivity activity = MainScreen.start();

        View first = row(homeBills(activity, 2), 0);
        assertEquals("Biller Code: CITY POWER", text(first, R.id.tvBillerCode));
        assertEquals("Due Date: 2024-06-10", text(first, R.id.tvDueDate));
        assertEquals("Acct. Name: DELA CRUZ, JUAN S.", text(first, R.id.tvAccountName));
        assertEquals("Bill Month: MAY 2024", text(first, R.id.tvBillMonth));
        // The amount carries the peso prefix and a thousands separator.
        assertEquals("P 3,104.90", text(first, R.id.tvAmount));

        click(openBill(activity, 1), R.id.btnViewBill);
        // The detail dialog is found by its total field.
        Dialog view = dialog(R.id.tvTotalAmount);
        assertEquals("CLEARWATER", text(view, R.id.tvBillerCode));
        assertEquals("P 712.50", text(view, R.id.tvAmount));
        assertEquals("P 35.63", text(view, R.id.tvSurcharge));
        // The total is the amount plus the surcharge: 712.50 + 35.63 = 748.13.
        assertEquals("P 748.13", text(view, R.id.tvTotalAmount));
    }

    @Test
    public void payShowsTheXenPayQrCodeAndTheBankAndCreditScreensCloseBackToTheChooser() throws Exception {
        signIn(SEED_EMAIL);
        MainActivity activity = MainScreen.start();

        click(openBill(activity, 1), R.id.btnPayBill);
        // The pay button opens a chooser of three ways to pay: XenPay, bank and credit.
        click(dialog(R.id.btnPayViaXenPay), R.id.btnPayViaXenPay);
        Dialog xenPay = dialog(R.id.imgQrCode);
        assertEquals("P 748.13", text(xenPay, R.id.tvTotalAmount));
        // The QR image is read back out of the ImageView's drawable, so the test checks the code
        // actually shown.
        Bitmap qr = ((BitmapDrawable) ((ImageView) xenPay.findViewById(R.id.imgQrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing needs the pixels as a luminance source, binarized, before the reader can decode
        // them.
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // Fields are joined by "~" and include the biller code, reference, account name, bill
        // month, due dates, the amount 712.50 and the surcharge 35.63.
        assertEquals("XENPAY~1.1.8~CLEARWATER~2000876543~CW-0524-11901~DELA CRUZ, MARIA L.~MAY 2024~2024-05-30"
                + "~2024-06-15~712.50~35.63~2024-06-15", code);
        click(xenPay, R.id.btnCancel);

        // XenPay's Cancel closes it, so the bill is opened again to reach the chooser.
        click(openBill(activity, 1), R.id.btnPayBill);
        click(dialog(R.id.btnPayViaBank), R.id.btnPayViaBank);
        // The bank screen is a DialogFragment found by its tag, not a plain Dialog, so it cannot
        // be found the way the other dialogs are.
        DialogFragment bank = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PayViaBankFragment");
        assertTrue(bank instanceof PayViaBankFragment);
        bank.getView().findViewById(R.id.btnClose).performClick();
        // Dismissing a fragment is committed through the fragment manager, so the test waits until
        // the tag is gone before looking for the chooser.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("PayViaBankFragment") == null);

        // Closing the bank screen brings the chooser back, which is where the credit option is
        // clicked.
        click(dialog(R.id.btnPayViaCredit), R.id.btnPayViaCredit);
        DialogFragment credit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PayViaCreditFragment");
        assertTrue(credit instanceof PayViaCreditFragment);
        credit.getView().findViewById(R.id.btnClose).performClick();
        // Closing the credit screen also returns to the chooser, whose title joins the biller code
        // and reference with " - ".
        assertEquals("CLEARWATER - 2000876543", text(dialog(R.id.btnPayViaBank), R.id.tvTitle));
    }

    @Test
    public void archiveAsksThenPutsTheBillAndItLeavesTheList() {
        signIn(SEED_EMAIL);
        MainActivity activity = MainScreen.start();

        click(openBill(activity, 1), R.id.btnArchive);
        // The archive question shows the bill's reference number, 2000876543 for CLEARWATER.
        Dialog ask = dialog(R.id.btnProceed);
        assertEquals("2000876543", text(ask, R.id.tvReferenceNo));
        click(ask, R.id.btnProceed);
        MainScreen.later();
        Dialog done = dialog(R.id.btnOk);
        assertEquals("Customer bill was successfully archived!", text(done, R.id.tvMessage));
        click(done, R.id.btnOk);

        // Only CITY POWER is left on Home, so the list drops to one row.
        View left = row(homeBills(activity, 1), 0);
        assertEquals("Biller Code: CITY POWER", text(left, R.id.tvBillerCode));
        List<Integer> archived = new ArrayList<>();
        for (CustomerBillDTO bill : ServiceGenerator.createService(APIhandler.class)
                .getCustomerBillIsArchived(1, "Y").blockingFirst().getResultInfo()) {
            archived.add(bill.getId());
        }
        assertTrue(archived.contains(5));
    }

    @Test
    public void archiveThatTheServerMissesShowsTheError() {
        signIn(SEED_EMAIL);
        MainActivity activity = MainScreen.start();

        click(openBill(activity, 1), R.id.btnArchive);
        // The server stops between the question and Proceed, so the archive call itself fails.
        standIn.stop();
        standIn = null;
        click(dialog(R.id.btnProceed), R.id.btnProceed);
        MainScreen.later();
        assertEquals("Archiving customer bill failed, Please try again!", text(dialog(R.id.btnOk), R.id.tvMessage));
    }

    @Test
    public void beforeTheLastKycStepHomeShowsTheKycTextInsteadOfBills() {
        // A customer at status KYC-2 sees a prompt to complete the KYC in place of the bill list.
        MainScreen.register("ana.reyes@example.com", "KYC-2");
        signIn("ana.reyes@example.com");
        MainActivity activity = MainScreen.start();

        View bills = MainScreen.fragment(activity, CustomerBills.class).getView();
        idleUntil(() -> bills.findViewById(R.id.tvCompleteKYC).getVisibility() == View.VISIBLE);
        // The no-bill text stays hidden, so the two texts are never shown together.
        assertEquals(View.GONE, bills.findViewById(R.id.tvNoCustomerBill).getVisibility());
    }

    @Test
    public void verifiedCustomerWithoutBillersSeesEachEmptyText() {
        // A verified customer with no billers has no bills, messages or archive, so each screen
        // must show its empty text.
        MainScreen.register("ana.reyes@example.com", "VERIFIED");
        signIn("ana.reyes@example.com");
        MainActivity activity = MainScreen.start();

        View noBill = MainScreen.fragment(activity, CustomerBills.class).getView().findViewById(R.id.tvNoCustomerBill);
        idleUntil(() -> noBill.getVisibility() == View.VISIBLE);
        // Tapping the empty bill text opens the add-biller dialog; dialog fails if none with that
        // spinner is shown.
        noBill.performClick();
        dialog(R.id.actBiller);

        MainScreen.open(activity, R.id.nav_Message);
        View noMessage = MainScreen.fragment(activity, CustomerMessageFragment.class).getView()
                .findViewById(R.id.tvNoMessageHistory);
        idleUntil(() -> noMessage.getVisibility() == View.VISIBLE);

        MainScreen.open(activity, R.id.nav_Archive);
        View noArchived = MainScreen.fragment(activity, CustomerBillArchivedFragment.class).getView()
                .findViewById(R.id.tvNoCustomerBill);
        idleUntil(() -> noArchived.getVisibility() == View.VISIBLE);
    }

    @Test
    public void billsMessagesAndArchiveTellWhenTheServerKnowsNoSuchCustomer() {
        signIn(SEED_EMAIL);
        prefs().edit().putInt("customerID", 999).commit();
        MainActivity activity = MainScreen.start();

        Dialog bills = dialog(R.id.btnOk);
        assertEquals("Loading bills failed, Please try again", text(bills, R.id.tvMessage));
        click(bills, R.id.btnOk);

        ((TabLayout) activity.findViewById(R.id.tabHome)).getTabAt(1).select();
        Dialog messages = dialog(R.id.btnOk);
        assertEquals("Loading messages failed, Please try again", text(messages, R.id.tvMessage));
        click(messages, R.id.btnOk);

        MainScreen.open(activity, R.id.nav_Archive);
        // The archive's failure shows on opening it from the drawer.
        assertEquals("Loading archived bills failed, Please try again", text(dialog(R.id.btnOk), R.id.tvMessage));
    }

    @Test
    public void messageTabListsReadMessagesNewestFirstAndOpensOne() {
        signIn(SEED_EMAIL);
        MainActivity activity = MainScreen.start();

        TabLayout tabs = activity.findViewById(R.id.tabHome);
        tabs.getTabAt(1).select();
        ListView list = rows(MainScreen.fragment(activity, CustomerMessageFragment.class).getView(), R.id.lvMessages, 2);
        View newest = row(list, 0);
        // The newest message comes first: the 2024-03-04 message before the 2024-03-01 one.
        assertEquals("2024-03-04 14:02:00", text(newest, R.id.tvDateTime));
        assertEquals("2024-03-01 09:31:00", text(row(list, 1), R.id.tvDateTime));

        newest.findViewById(R.id.cvMessage).performClick();
        // The message dialog is found by its type field.
        Dialog message = dialog(R.id.tvMessageType);
        assertEquals("Message", text(message, R.id.tvMessageType));
        assertEquals("Your account is verified. You can now pay your bills with XenPay.", text(message, R.id.tvMessage));
        // This dialog's close button id is btnOK, not btnOk as in the other dialogs.
        click(message, R.id.btnOK);
        assertFalse(message.isShowing());
    }

    @Test
    public void archiveListsBillersWithArchivedBillsAndOpensOneOfTheirBills() {
        signIn(SEED_EMAIL);
        MainActivity activity = MainScreen.start();

        MainScreen.open(activity, R.id.nav_Archive);
        // The archive lists billers that have archived bills, not the bills themselves: CITY
        // POWER, then CLEARWATER.
        ListView billers = rows(MainScreen.fragment(activity, CustomerBillArchivedFragment.class).getView(), R.id.lvArchived, 2);
        assertEquals("CITY POWER", text(row(billers, 0), R.id.tvBillerCode));
        assertEquals("CLEARWATER", text(row(billers, 1), R.id.tvBillerCode));

        row(billers, 0).findViewById(R.id.ctlCustomerBill).performClick();
        // Tapping a biller opens a history fragment titled with that biller and listing its
        // archived bills.
        View history = MainScreen.fragment(activity, CustomerBillArchivedHistoryFragment.class).getView();
        assertEquals("archived (CITY POWER)", text(history, R.id.tvArchiveTitle));
        ListView bills = rows(history, R.id.lvArchived, 2);
        // Row 1 is the April bill, as the month in its detail dialog confirms.
        View april = row(bills, 1);
        assertEquals("P 2,687.15", text(april, R.id.tvAmount));
        april.findViewById(R.id.ctlCustomerBill).performClick();
        Dialog view = dialog(R.id.tvTotalAmount);
        assertEquals("APRIL 2024", text(view, R.id.tvBillMonth));
        // As on Home, the detail total exceeds the listed amount by the surcharge: 2,687.15
        // becomes 2,740.89.
        assertEquals("P 2,740.89", text(view, R.id.tvTotalAmount));
    }
}
