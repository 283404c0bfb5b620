/*
 * Builds and shows the app's modal dialogs for status messages, PIN change, profile actions,
 * valid-ID choice, and the bill flow of opening, viewing, paying, financing and archiving a bill.
 * Every show method creates a new Dialog from a layout, fills its views, wires its buttons and
 * stores it in the single shared dialog field. Because of that, hide() and any listener that calls
 * dialog.dismiss() act on whichever dialog was shown last. Bill dialogs chain into each other:
 * each one dismisses itself and calls the next show method with the same bill values. Results go
 * back to callers through TaskCallBack or TaskCallBackString, and archiving ends in a server
 * update through MyObservables followed by a switch to HomeFragment.
 */
package com.elsalix.xenbills.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.elsalix.xenbills.MainActivity;
import com.elsalix.xenbills.R;
import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.fragments.HomeFragment;
import com.elsalix.xenbills.fragments.PayViaBankFragment;
import com.elsalix.xenbills.fragments.PayViaCreditFragment;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.interfaces.TaskCallBack;
import com.elsalix.xenbills.interfaces.TaskCallBackString;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerBillDTO;
import com.elsalix.xenbills.network.ServiceGenerator;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * One instance wraps one Context. The bill and archive flows cast that Context to MainActivity or
 * AppCompatActivity to reach the fragment manager, so those flows need an activity context.
 */
public class MsgDialog {

    Context context;
    /**
     * Holds only the most recently shown dialog, because each show method overwrites it. A dialog
     * that was not dismissed before the next show call can no longer be reached through this
     * field.
     */
    private Dialog dialog;
    private SharedPreferences pref;
    /**
     * Name of the SharedPreferences file that holds the stored PIN hash read by showChangePIN and
     * the customer ID read by setCustomerBillToArchive.
     */
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private SharedPreferences.Editor editor;
    private MyObservables observables;
    /**
     * Spinner of the valid-ID dialog. The two fields below keep the last selected label and
     * position, updated by onItemSelected and read by the OK button.
     */
    private Spinner actValidID;
    private String _ValidID;
    private Integer _idValid;
    /**
     * Progress indicator of the archive request; it is dismissed from both the success path and
     * the error path.
     */
    private ProgressDialog progressDialog;
    private FragmentManager fm;
    private FragmentTransaction ft;
    private ChooseBillerDialog chooseBillerDialog;
    private DatePickerDialog.OnDateSetListener mDateSetListener;


    public MsgDialog( Context context ) {
        this.context = context;
    }

    /**
     * Dismisses the last dialog shown through this object. Calling it before any show method finds
     * dialog null and throws NullPointerException.
     */
    public void hide(){
        dialog.dismiss();
    }

    /**
     * The OK button only reports true to the callback and does not dismiss. The callback must
     * close the dialog, for example through hide(); otherwise it stays on screen, since it cannot
     * be cancelled.
     */
    public void showSuccessDialog( String message, TaskCallBack callBack){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_success);
        // With cancelable false, Back and taps outside the dialog do nothing, so only the wired
        // buttons can close it; the same holds for every dialog built here.
        dialog.setCancelable(false);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        tvMessage.setText(message);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onTaskComplete(true);
            }
        });
        dialog.show();
    }

    /**
     * Self-closing variant: OK just dismisses the dialog and nobody is notified.
     */
    public void showErrorDialog( String message){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_error);
        dialog.setCancelable(false);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        tvMessage.setText(message);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Variant for callers that must react after the error: OK passes true to the callback and
     * leaves dismissing to it.
     */
    public void showErrorDialog( String message, TaskCallBack callBack){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_error);
        dialog.setCancelable(false);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        tvMessage.setText(message);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onTaskComplete(true);
            }
        });
        dialog.show();
    }

    /**
     * Yes reports true and leaves the dialog open for the callback to close. No dismisses without
     * calling back, so the callback never receives a refusal.
     */
    public void showWarningDialog( String message, TaskCallBack callBack){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_warning);
        dialog.setCancelable(false);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        Button btnYes = (Button) dialog.findViewById(R.id.btnYes);
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        tvMessage.setText(message);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onTaskComplete(true);
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Validates a PIN change against the hash stored under "PIN" and passes the new PIN's hash to
     * the callback. The dialog stays open on success so the caller can save the hash and close it.
     */
    public void showChangePIN(TaskCallBackString taskCallBackString){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_change_pin);
        dialog.setCancelable(false);
        // The stored value is compared with formatUtil.md5 of the typed PIN, so it must have been
        // saved as the same kind of hash. When no PIN is stored, the fallback string "No Value" is
        // used for the comparison instead.
        pref = context.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();

        FormatUtil formatUtil = new FormatUtil();
        String customerPIN = pref.getString("PIN","No Value");
        TextView tvError = (TextView) dialog.findViewById(R.id.tvError);
        EditText edtOldPIN = (EditText) dialog.findViewById(R.id.edtOldPin);
        EditText edtNewPIN = (EditText) dialog.findViewById(R.id.edtNewPIN);
        EditText edtReNewPIN = (EditText) dialog.findViewById(R.id.edtReNewPIN);
        Button btnProceed = (Button) dialog.findViewById(R.id.btnProceed);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three inputs are hashed before any check, even when empty, because the
                // mismatch and old-PIN checks compare hashes rather than raw text.
                String _oldPIN = formatUtil.md5(edtOldPIN.getText().toString());
                String _newPIN = formatUtil.md5(edtNewPIN.getText().toString());
                String _renewPIN = formatUtil.md5(edtReNewPIN.getText().toString());

                // Checks run in a fixed order and the first failure wins: empty fields, new and
                // repeat not equal, old PIN wrong, new PIN equal to the stored one. Example:
                // correct old PIN, new "1234" and repeat "1243" stop at the second check, and all
                // three fields are cleared.
                if(edtOldPIN.getText().toString().isEmpty() || edtNewPIN.getText().toString().isEmpty() || edtReNewPIN.getText().toString().isEmpty() ){
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("Complete all the required fields first!");
                }
                else if( !(_newPIN.equals(_renewPIN))){
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("New PIN Does not matched, Please Try again");
                    edtOldPIN.setText("");
                    edtNewPIN.setText("");
                    edtReNewPIN.setText("");
                }
                else if(!(_oldPIN.equals(customerPIN))){
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("Incorrect Old PIN, Please Try Again!");
                    edtOldPIN.setText("");
                    edtNewPIN.setText("");
                    edtReNewPIN.setText("");
                }
                else if(_newPIN.equals(customerPIN)){
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("New PIN should not be the same as old PIN!");
                    edtOldPIN.setText("");
                    edtNewPIN.setText("");
                    edtReNewPIN.setText("");
                }
                else{
                    // At this point the new and repeated hashes are equal, so passing the repeat
                    // hash is the same as passing the new one.
                    taskCallBackString.onTaskComplete(_renewPIN, true);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows one message with its type and date as given. OK only calls back with true; the
     * callback has to close the dialog.
     */
    public void showCustomerMessage(String date, String messageType, String message, TaskCallBack callBack ){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_customer_message);
        dialog.setCancelable(false);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        TextView tvMessageType = (TextView) dialog.findViewById(R.id.tvMessageType);
        TextView tvDateTime = (TextView) dialog.findViewById(R.id.tvDateTime);
        tvMessage.setText(message);
        tvDateTime.setText(date);
        tvMessageType.setText(messageType);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOK);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onTaskComplete(true);
            }
        });
        dialog.show();
    }

    /**
     * Offers three profile actions. Each is reported to the callback as a fixed key
     * ("editProInfo", "captureSelfie" or "submitValidID") without closing the dialog; Cancel
     * closes it and reports nothing.
     */
    public void showEditProfile(TaskCallBackString taskCallBackString){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_edit_profile);
        dialog.setCancelable(false);
        Button btnEditProInfo = (Button) dialog.findViewById(R.id.btnEditProInfo);
        Button btnCaptureSelfie = (Button) dialog.findViewById(R.id.btnCaptureSelfie);
        Button btnSubmitValidID = (Button) dialog.findViewById(R.id.btnSubmitValidID);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        btnEditProInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskCallBackString.onTaskComplete("editProInfo", true);
            }
        });

        btnCaptureSelfie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskCallBackString.onTaskComplete("captureSelfie", true);
            }
        });

        btnSubmitValidID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskCallBackString.onTaskComplete("submitValidID", true);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Entry point of the bill flow: a menu titled "billerCode - AccountNo" that routes to view,
     * pay or archive. Only the archive path uses ID, postDate and postTime, which identify the
     * stored bill record.
     */
    public void showOpenBill(Integer ID, String postDate, String postTime,String billerCode, String AccountNo, String BillNo, String DueDate, String AccountName, String BillMonth, Double BillAmount, Double Surcharges, String BillDate, String ValidUntil){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_open_bill);
        dialog.setCancelable(false);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        Button btnViewBill = (Button) dialog.findViewById(R.id.btnViewBill);
        Button btnPayBill = (Button) dialog.findViewById(R.id.btnPayBill);
        Button btnArchive = (Button) dialog.findViewById(R.id.btnArchive);

        tvTitle.setText(billerCode +" - "+AccountNo);

        btnViewBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss runs first because the next show method replaces the dialog field; after
                // that, this menu could no longer be closed through it.
                dialog.dismiss();
                showViewBill( billerCode, AccountNo, BillNo, DueDate, AccountName, BillMonth, BillAmount, Surcharges, BillDate, ValidUntil);
            }
        });

        btnPayBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showPayBill( billerCode, AccountNo, BillNo, DueDate, AccountName, BillMonth, BillAmount, Surcharges, BillDate, ValidUntil);
            }
        });

        btnArchive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The archive path takes its arguments in a different order (AccountName and
                // BillMonth before AccountNo) from the view and pay paths. All of these are
                // Strings, so a swapped order would still compile.
                showArchiveBill( ID, postDate, postTime,billerCode, AccountName,  BillMonth, AccountNo, DueDate, BillAmount, Surcharges, BillDate, ValidUntil);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Read-only bill summary with logo, amounts and due date. The total is BillAmount plus
     * Surcharges, so both must be non-null to unbox. Example: 1000.0 and 50.0 appear as "P " plus
     * currencyFormat of 1050.0.
     */
    public void showViewBill(String billerCode, String AccountNo, String BillNo, String DueDate, String AccountName, String BillMonth, Double BillAmount, Double Surcharges, String BillDate, String ValidUntil){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_view_bill);
        dialog.setCancelable(false);
        FormatUtil formatUtil = new FormatUtil();
        ImageView imgLogo = (ImageView) dialog.findViewById(R.id.imgLogo);
        TextView tvBillerCode = (TextView) dialog.findViewById(R.id.tvBillerCode);
        TextView tvReferenceNo = (TextView) dialog.findViewById(R.id.tvReferenceNo);
        TextView tvAccountName = (TextView) dialog.findViewById(R.id.tvAccountName);
        TextView tvAmount = (TextView) dialog.findViewById(R.id.tvAmount);
        TextView tvSurcharge = (TextView) dialog.findViewById(R.id.tvSurcharge);
        TextView tvDueDate = (TextView) dialog.findViewById(R.id.tvDueDate);
        TextView tvTotalAmount = (TextView) dialog.findViewById(R.id.tvTotalAmount);
        TextView tvBillMonth = (TextView) dialog.findViewById(R.id.tvBillMonth);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        String package_name = context.getPackageName();
        // The logo drawable is looked up by a name built from billerCode with spaces removed and
        // letters lowercased, so "ABC Water" looks for drawable abcwater. getIdentifier returns 0
        // when no drawable has that name.
        int resourceId = context.getResources().getIdentifier(package_name + ":drawable/"+ billerCode.replace(" ","").toLowerCase(), null, null);
        imgLogo.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), resourceId));
        tvBillerCode.setText(billerCode);
        tvReferenceNo.setText(AccountNo);
        tvAccountName.setText(AccountName);
        tvBillMonth.setText(BillMonth);
        tvDueDate.setText(DueDate);
        tvAmount.setText("P "+formatUtil.currencyFormat(BillAmount));
        tvSurcharge.setText("P "+formatUtil.currencyFormat(Surcharges));
        tvTotalAmount.setText("P "+formatUtil.currencyFormat(BillAmount + Surcharges));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the bill total and three term buttons. Each button closes this dialog, shows a
     * progress dialog for 2000 ms, then opens the amortization dialog with a term label whose
     * first character selects the rate.
     */
    public void showPayViaCredit(String billerCode, String AccountNo, String BillNo, String DueDate, String AccountName, String BillMonth, Double BillAmount, Double Surcharges, String BillDate, String ValidUntil){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_pay_via_credit);
        dialog.setCancelable(false);
        FormatUtil formatUtil = new FormatUtil();
        ImageView imgLogo = (ImageView) dialog.findViewById(R.id.imgLogo);
        TextView tvBillerCode = (TextView) dialog.findViewById(R.id.tvBillerCode);
        TextView tvReferenceNo = (TextView) dialog.findViewById(R.id.tvReferenceNo);
        TextView tvAccountName = (TextView) dialog.findViewById(R.id.tvAccountName);
        TextView tvAmount = (TextView) dialog.findViewById(R.id.tvAmount);
        TextView tvSurcharge = (TextView) dialog.findViewById(R.id.tvSurcharge);
        TextView tvTotalAmount = (TextView) dialog.findViewById(R.id.tvTotalAmount);
        // Amount is the unfinanced total shown here; the rates are applied later, in
        // showAmortizationAndSchedule.
        Double Amount = BillAmount + Surcharges;

        String package_name = context.getPackageName();
        int resourceId = context.getResources().getIdentifier(package_name + ":drawable/"+ billerCode.replace(" ","").toLowerCase(), null, null);
        imgLogo.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), resourceId));
        tvBillerCode.setText(billerCode);
        tvReferenceNo.setText(AccountNo);
        tvAccountName.setText(AccountName);
        tvAmount.setText("P "+formatUtil.currencyFormat(BillAmount));
        tvSurcharge.setText("P "+formatUtil.currencyFormat(Surcharges));
        tvTotalAmount.setText("P "+formatUtil.currencyFormat(Amount));

        Button btn1Month = (Button) dialog.findViewById(R.id.btn1Month);
        Button btn2Months = (Button) dialog.findViewById(R.id.btn2Months);
        Button btn3Months = (Button) dialog.findViewById(R.id.btn3Months);

        btn1Month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The three-argument ProgressDialog.show creates a non-cancelable indicator, so
                // only the delayed Runnable below closes it.
                final ProgressDialog pDialog = ProgressDialog.show(context, "Loading", "Loan data processing, PLease wait");
                // Handler() with no Looper argument binds to the current thread's Looper, here the
                // UI thread of the click, so the delayed Runnable can safely touch views.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();
                        showAmortizationAndSchedule( "1 MONTH", billerCode, AccountNo, BillNo, DueDate, AccountName, BillMonth, BillAmount, Surcharges, BillDate, ValidUntil);
                    }
                }, 2000);

            }
        });

        btn2Months.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                final ProgressDialog pDialog = ProgressDialog.show(context, "Loading", "Loan data processing, PLease wait");
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();
                        showAmortizationAndSchedule( "2 MONTHS", billerCode, AccountNo, BillNo, DueDate, AccountName, BillMonth, BillAmount, Surcharges, BillDate, ValidUntil);
                    }
                }, 2000);
            }
        });

        btn3Months.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                final ProgressDialog pDialog = ProgressDialog.show(context, "Loading", "Loan data processing, PLease wait");
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();
                        showAmortizationAndSchedule( "3 MONTHS", billerCode, AccountNo, BillNo, DueDate, AccountName, BillMonth, BillAmount, Surcharges, BillDate, ValidUntil);
                    }
                }, 2000);
            }
        });

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Computes the per-month payment for the chosen term and shows it with the bill amounts.
     * Proceed shows a 2000 ms progress dialog, then opens the terms dialog.
     */
    public void showAmortizationAndSchedule( String postselectedMonths, String billerCode, String AccountNo, String BillNo, String DueDate, String AccountName, String BillMonth, Double BillAmount, Double Surcharges, String BillDate, String ValidUntil){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_amortization);
        dialog.setCancelable(false);
        FormatUtil formatUtil = new FormatUtil();
        ImageView imgLogo = (ImageView) dialog.findViewById(R.id.imgLogo);
        TextView tvBillerCode = (TextView) dialog.findViewById(R.id.tvBillerCode);
        TextView tvReferenceNo = (TextView) dialog.findViewById(R.id.tvReferenceNo);
        TextView tvAccountName = (TextView) dialog.findViewById(R.id.tvAccountName);
        TextView tvAmount = (TextView) dialog.findViewById(R.id.tvAmount);
        TextView tvSurcharge = (TextView) dialog.findViewById(R.id.tvSurcharge);
        TextView tvTotalAmount = (TextView) dialog.findViewById(R.id.tvTotalAmount);
        TextView tvAmortization = (TextView) dialog.findViewById(R.id.tvAmortization);
        TextView tvMonthsToPay = (TextView) dialog.findViewById(R.id.tvMonthsToPay);
        Double Amount = BillAmount + Surcharges;
        Double Total = 0.00;

        String amortization = "";
        // The term is chosen from the first character of postselectedMonths, which must be
        // non-empty or substring throws. "1" and "2" select their own rates; anything else falls
        // to the 3-month rate.
        if( postselectedMonths.substring(0,1).equals("1")){
           // Each branch adds a markup to the total and divides it evenly across the months.
           // Example with Amount 1050.00: 1 month gives 1050 + 31.50 = 1081.50; 2 months give
           // (1050 + 47.481) / 2 = 548.7405; 3 months give (1050 + 63.615) / 3 ≈ 371.205. Each
           // result is then passed to currencyFormat.
           Total = (Amount +(Amount * 0.0300))/1;
            amortization = formatUtil.currencyFormat(Total);
        }else if( postselectedMonths.substring(0,1).equals("2")){
            Total = (Amount +(Amount * 0.04522))/2;
            amortization = formatUtil.currencyFormat(Total);
        }else{
            Total = (Amount +(Amount * 0.06058571))/3;
            amortization = formatUtil.currencyFormat(Total);
        }

        String package_name = context.getPackageName();
        int resourceId = context.getResources().getIdentifier(package_name + ":drawable/"+ billerCode.replace(" ","").toLowerCase(), null, null);
        imgLogo.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), resourceId));
        tvBillerCode.setText(billerCode);
        tvReferenceNo.setText(AccountNo);
        tvAccountName.setText(AccountName);
        tvAmount.setText("P "+formatUtil.currencyFormat(BillAmount));
        tvAmortization.setText("P "+amortization);
        tvSurcharge.setText("P "+formatUtil.currencyFormat(Surcharges));
        // The total shown is the unfinanced Amount; the financed per-month figure goes to
        // tvAmortization above.
        tvTotalAmount.setText("P "+formatUtil.currencyFormat(Amount));
        tvMonthsToPay.setText(postselectedMonths);

        Button btnProceed = (Button) dialog.findViewById(R.id.btnProceed);
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                final ProgressDialog pDialog = ProgressDialog.show(context, "Loading", "Loan data processing, PLease wait");
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();
                        // The term label is not passed on, so the terms dialog receives only the
                        // bill values.
                        showLoansTermsAndAgreement( billerCode, AccountNo, BillNo, DueDate, AccountName, BillMonth, BillAmount, Surcharges, BillDate, ValidUntil);
                    }
                }, 2000);
            }
        });

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the bank payment layout as it is. Only Cancel is wired, to dismiss, and the bill
     * arguments are not read here.
     */
    public void showPayViaBank(String billerCode, String AccountNo, String BillNo, String DueDate, String AccountName, String BillMonth, Double BillAmount, Double Surcharges, String BillDate, String ValidUntil){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_pay_via_bank);
        dialog.setCancelable(false);


        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the payment success layout. Only Cancel is wired, and the bill arguments are not read
     * here.
     */
    public void showPaymentSuccessful(String billerCode, String AccountNo, String BillNo, String DueDate, String AccountName, String BillMonth, Double BillAmount, Double Surcharges, String BillDate, String ValidUntil){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_payment_success);
        dialog.setCancelable(false);

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same summary as showViewBill, filled into the archived-bill layout.
     */
    public void showViewArchived(String billerCode, String AccountNo, String BillNo, String DueDate, String AccountName, String BillMonth, Double BillAmount, Double Surcharges, String BillDate, String ValidUntil){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_view_bill_archived);
        dialog.setCancelable(false);
        FormatUtil formatUtil = new FormatUtil();
        ImageView imgLogo = (ImageView) dialog.findViewById(R.id.imgLogo);
        TextView tvBillerCode = (TextView) dialog.findViewById(R.id.tvBillerCode);
        TextView tvReferenceNo = (TextView) dialog.findViewById(R.id.tvReferenceNo);
        TextView tvAccountName = (TextView) dialog.findViewById(R.id.tvAccountName);
        TextView tvAmount = (TextView) dialog.findViewById(R.id.tvAmount);
        TextView tvSurcharge = (TextView) dialog.findViewById(R.id.tvSurcharge);
        TextView tvDueDate = (TextView) dialog.findViewById(R.id.tvDueDate);
        TextView tvTotalAmount = (TextView) dialog.findViewById(R.id.tvTotalAmount);
        TextView tvBillMonth = (TextView) dialog.findViewById(R.id.tvBillMonth);

        String package_name = context.getPackageName();
        int resourceId = context.getResources().getIdentifier(package_name + ":drawable/"+ billerCode.replace(" ","").toLowerCase(), null, null);
        imgLogo.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), resourceId));
        tvBillerCode.setText(billerCode);
        tvReferenceNo.setText(AccountNo);
        tvAccountName.setText(AccountName);
        tvBillMonth.setText(BillMonth);
        tvDueDate.setText(DueDate);
        tvAmount.setText("P "+formatUtil.currencyFormat(BillAmount));
        tvSurcharge.setText("P "+formatUtil.currencyFormat(Surcharges));
        tvTotalAmount.setText("P "+formatUtil.currencyFormat(BillAmount + Surcharges));

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Payment method menu. The showPayViaXenPay path stays inside this class; the credit and bank
     * paths each open their own DialogFragment with the bill passed in a Bundle.
     */
    public void showPayBill(String billerCode, String AccountNo, String BillNo, String DueDate, String AccountName, String BillMonth, Double BillAmount, Double Surcharges, String BillDate, String ValidUntil){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_pay_bill);
        dialog.setCancelable(false);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        Button btnPayViaXenPay = (Button) dialog.findViewById(R.id.btnPayViaXenPay);
        Button btnPayViaCredit = (Button) dialog.findViewById(R.id.btnPayViaCredit);
        Button btnPayViaBank = (Button) dialog.findViewById(R.id.btnPayViaBank);

        tvTitle.setText(billerCode +" - "+AccountNo);

        btnPayViaXenPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Bill values pass through unchanged, so the QR dialog encodes exactly what this
                // menu received.
                showPayViaXenPay( billerCode, AccountNo, BillNo, DueDate, AccountName, BillMonth, BillAmount, Surcharges, BillDate, ValidUntil);
            }
        });

        btnPayViaCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Bundle keys differ from the parameter names: AccountNo is stored as referenceNo
                // and AccountName as customerName. Any reader of these arguments must use the same
                // keys.
                Bundle bundle = new Bundle();
                bundle.putString("billerCode", billerCode);
                bundle.putString("referenceNo", AccountNo);
                bundle.putString("billNo", BillNo);
                bundle.putString("dueDate", DueDate);
                bundle.putString("customerName", AccountName);
                bundle.putString("billMonth", BillMonth);
                bundle.putDouble("amount", BillAmount);
                bundle.putDouble("surcharge", Surcharges);
                bundle.putString("billDate", BillDate);
                bundle.putString("validUntil", ValidUntil);

                PayViaCreditFragment payViaCreditFragment = new PayViaCreditFragment();
                payViaCreditFragment.setArguments(bundle);
                // The context is cast to MainActivity to reach its fragment manager, so this
                // button throws ClassCastException if the Context is of another kind.
                payViaCreditFragment.show( ((MainActivity)context).getSupportFragmentManager(),"PayViaCreditFragment");
                payViaCreditFragment.setCancelable(false);
                payViaCreditFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Dialog);
            }
        });

        btnPayViaBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("billerCode", billerCode);
                bundle.putString("referenceNo", AccountNo);
                bundle.putString("billNo", BillNo);
                bundle.putString("dueDate", DueDate);
                bundle.putString("customerName", AccountName);
                bundle.putString("billMonth", BillMonth);
                bundle.putDouble("amount", BillAmount);
                bundle.putDouble("surcharge", Surcharges);
                bundle.putString("billDate", BillDate);
                bundle.putString("validUntil", ValidUntil);

                PayViaBankFragment payViaBankFragment = new PayViaBankFragment();
                payViaBankFragment.setArguments(bundle);
                // Same Bundle layout and keys as the credit path, passed to the bank fragment
                // under its own tag.
                payViaBankFragment.show( ((MainActivity)context).getSupportFragmentManager(),"PayViaBankFragment");
                payViaBankFragment.setCancelable(false);
                payViaBankFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Dialog);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows the loan terms page in a WebView behind a consent checkbox. Ticking the box enables OK
     * and unticking disables it; pressing OK closes the dialog and shows a progress dialog for
     * 5000 ms.
     */
    public void showLoansTermsAndAgreement(String billerCode, String AccountNo, String BillNo, String DueDate, String AccountName, String BillMonth, Double BillAmount, Double Surcharges, String BillDate, String ValidUntil){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_loan_terms_condition);
        dialog.setCancelable(false);
        MaterialCheckBox ckbAgree = (MaterialCheckBox) dialog.findViewById(R.id.ckbAgree);
        WebView webView = (WebView) dialog.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        webView.setVerticalScrollBarEnabled(true);
        // JavaScript is turned on for the loaded page. Overview mode together with a wide viewport
        // scales the page to fit the dialog's width.
        settings.setJavaScriptEnabled(true);
        webView.loadUrl("https://www.homecredit.ph/terms-and-conditions");
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setVerticalScrollBarEnabled(true);

        Button btnOk = (Button) dialog.findViewById(R.id.btnOK);

        // In the code here, only this listener changes OK's enabled state; the state before the
        // first tick comes from the layout.
        ckbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    btnOk.setEnabled(true);
                }else{
                    btnOk.setEnabled(false);
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                final ProgressDialog pDialog = ProgressDialog.show(context, "Loading", "Loan data processing, PLease wait");
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();
                    }
                }, 5000);
            }
        });

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    /**
     * Confirmation screen for archiving. Proceed builds the archive record and sends it to the
     * server; Cancel just closes.
     */
    public void showArchiveBill(Integer ID, String postDate, String postTime,String billerCode, String AccountName, String BillMonth, String AccountNo, String DueDate, Double BillAmount, Double Surcharges, String BillDate, String ValidUntil){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_archive_bill);
        dialog.setCancelable(false);
        FormatUtil formatUtil = new FormatUtil();
        TextView tvBillerCode = (TextView) dialog.findViewById(R.id.tvBillerCode);
        TextView tvReferenceNo = (TextView) dialog.findViewById(R.id.tvReferenceNo);
        TextView tvAccountName = (TextView) dialog.findViewById(R.id.tvAccountName);
        TextView tvBillMonth = (TextView) dialog.findViewById(R.id.tvBillMonth);
        TextView tvAmount = (TextView) dialog.findViewById(R.id.tvAmount);
        TextView tvSurcharge = (TextView) dialog.findViewById(R.id.tvSurcharge);
        TextView tvDueDate = (TextView) dialog.findViewById(R.id.tvDueDate);

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        Button btnProceed = (Button) dialog.findViewById(R.id.btnProceed);

        tvBillerCode.setText(billerCode);
        tvReferenceNo.setText(AccountNo);
        tvAccountName.setText(AccountName);
        tvBillMonth.setText(BillMonth);
        tvDueDate.setText(DueDate);
        tvAmount.setText("P "+formatUtil.currencyFormat(BillAmount));
        tvSurcharge.setText("P "+formatUtil.currencyFormat(Surcharges));

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The record is built at click time from the values captured when this dialog
                // opened, plus the customer ID read from preferences.
                proceedArchiveCustomerBill( setCustomerBillToArchive( ID, postDate, postTime, billerCode, AccountName, BillMonth, AccountNo, DueDate, BillAmount, Surcharges, BillDate, ValidUntil));
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows the bill and a 200 by 200 pixel QR code of it. The code's text is a fixed prefix
     * followed by the bill fields joined with "~".
     */
    public void showPayViaXenPay(String billerCode, String AccountNo, String BillNo, String DueDate, String AccountName, String BillMonth, Double BillAmount, Double Surcharges, String BillDate, String ValidUntil){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_pay_via_xenpay);
        dialog.setCancelable(false);
        FormatUtil formatUtil = new FormatUtil();
        ImageView imgQrCode = (ImageView) dialog.findViewById(R.id.imgQrCode);
        TextView tvBillerCode = (TextView) dialog.findViewById(R.id.tvBillerCode);
        TextView tvReferenceNo = (TextView) dialog.findViewById(R.id.tvReferenceNo);
        TextView tvAccountName = (TextView) dialog.findViewById(R.id.tvAccountName);
        TextView tvBillMonth = (TextView) dialog.findViewById(R.id.tvBillMonth);
        TextView tvAmount = (TextView) dialog.findViewById(R.id.tvAmount);
        TextView tvSurcharge = (TextView) dialog.findViewById(R.id.tvSurcharge);
        TextView tvDueDate = (TextView) dialog.findViewById(R.id.tvDueDate);
        TextView tvTotalAmount = (TextView) dialog.findViewById(R.id.tvTotalAmount);

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        try {
            // The QR text lists billerCode, AccountNo, BillNo, AccountName, BillMonth, BillDate,
            // DueDate, amount, surcharge and ValidUntil in that order. Commas are stripped from
            // the formatted amounts, so a grouped value such as "1,050.00" is written as
            // "1050.00". A field that itself contains "~" would shift every field after it.
            BitMatrix bitMatrix = multiFormatWriter.encode("XENPAY~1.1.8~"+billerCode+"~"+AccountNo+"~"+BillNo+"~"+AccountName+"~"+BillMonth+"~"+BillDate+"~"+DueDate+"~"+formatUtil.currencyFormat(BillAmount).replace(",","")+"~"+formatUtil.currencyFormat(Surcharges).replace(",","")+"~"+ValidUntil, BarcodeFormat.QR_CODE, 200, 200);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            imgQrCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        tvBillerCode.setText(billerCode);
        tvReferenceNo.setText(AccountNo);
        tvAccountName.setText(AccountName);
        tvBillMonth.setText(BillMonth);
        tvDueDate.setText(DueDate);
        tvAmount.setText("P "+formatUtil.currencyFormat(BillAmount));
        tvSurcharge.setText("P "+formatUtil.currencyFormat(Surcharges));
        tvTotalAmount.setText("P "+formatUtil.currencyFormat(BillAmount + Surcharges));

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Lets the user pick an ID type from a fixed list whose first entry is a hint. OK passes the
     * chosen label to the callback without closing the dialog.
     */
    public void showSelectValidID( TaskCallBackString taskCallBackString){
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_select_valid_id);
        dialog.setCancelable(false);
        actValidID = (Spinner) dialog.findViewById(R.id.actValidID);
        TextView tvError = (TextView) dialog.findViewById(R.id.tvValidError);
        // Position 0 is the hint, so the real types sit at positions 1 to 13, and the OK check
        // treats index 0 as "nothing chosen".
        String[] validIdTypes = {"Valid ID","Driver's License","Employee ID", "GSIS", "NBI", "OWWA", "PRC", "Passport", "Postal ID", "SSS","TIN","UMID","Veterans ID","Others"};

        // Anonymous adapter subclass that makes the hint row unselectable and styles it
        // differently in the drop-down.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.list_valid_id, validIdTypes){
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                // Drop-down rows are styled by position: gray text for the hint, black text for
                // the rest, all on a white background.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                    tv.setBackgroundColor(Color.WHITE);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                    tv.setBackgroundColor(Color.WHITE);
                }
                return view;
            }
        };

        actValidID.setAdapter(adapter);

        actValidID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Both the label and the index are kept: OK tests the index and sends the label.
                _ValidID = adapterView.getSelectedItem().toString();
                _idValid = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Button btnOk = (Button) dialog.findViewById(R.id.btnOK);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 is the hint, so leaving or choosing it shows the error and keeps the
                // dialog open.
                if(_idValid == 0 ){
                    tvError.setText("SELECT VALID ID FIRST!");
                    tvError.setVisibility(View.VISIBLE);
                }else{
                    tvError.setVisibility(View.GONE);
                    taskCallBackString.onTaskComplete(_ValidID, true);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Archives a bill on the server. It shows a progress dialog, waits 1000 ms, then subscribes to
     * updateCustomerBillIsArchived. A response leads to a success dialog whose OK swaps in a new
     * HomeFragment; an error shows the self-closing error dialog.
     */
    public void proceedArchiveCustomerBill( CustomerBillDTO customerBillDTO){
        progressDialog = ProgressDialog.show(context, "Processing...", "Updating customer bill, Please wait...");
        // A new MyObservables over a freshly created API service is built on every call.
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                observables.updateCustomerBillIsArchived( customerBillDTO).subscribe(new Observer< CommonResponse<CustomerBillDTO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResponse<CustomerBillDTO> customerBillDTOCommonResponse) {
                        // The three-argument ProgressDialog.show is not cancelable, so each
                        // outcome has to dismiss it.
                        progressDialog.dismiss();
                        showSuccessDialog("Customer bill was successfully archived!", new TaskCallBack() {
                            @Override
                            public void onTaskComplete(boolean isConfirmed) {
                                // By now the dialog field holds the success dialog, because
                                // showSuccessDialog replaced it, so this line closes the success
                                // dialog.
                                dialog.dismiss();
                                fm = ((AppCompatActivity)context).getSupportFragmentManager();
                                ft = fm.beginTransaction();
                                // Replaces whatever is in R.id.frame with a new HomeFragment and
                                // adds the transaction to the back stack, so Back returns to the
                                // previous screen. The Context must be an AppCompatActivity.
                                ft.replace(R.id.frame,new HomeFragment());
                                ft.addToBackStack(null);
                                ft.commit();

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        showErrorDialog("Archiving customer bill failed, Please try again!");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }, 1000);
    }

    /**
     * Builds the record sent for archiving. It is marked with isArchive "Y" and stamped with the
     * customer ID saved in preferences, which defaults to 0 when none is stored.
     */
    public CustomerBillDTO setCustomerBillToArchive( Integer id, String postDate, String postTime, String billerCode, String AccountName, String BillMonth, String AccountNo, String DueDate, Double BillAmount, Double Surcharges, String BillDate, String ValidUntil){
        pref = context.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();
        Integer customerID = pref.getInt("customerID",0);
        CustomerBillDTO customerBillDTO = new CustomerBillDTO();
        // The id passed in from showOpenBill identifies which stored bill the server should
        // update.
        customerBillDTO.setId(id);
        customerBillDTO.setIdCustomer(customerID);
        customerBillDTO.setTranDate(postDate);
        customerBillDTO.setTranTime(postTime);
        customerBillDTO.setBillerCode(billerCode);
        customerBillDTO.setAccountName(AccountName);
        customerBillDTO.setBillMonth(BillMonth);
        customerBillDTO.setReferenceNo(AccountNo);
        customerBillDTO.setBillAmount(BillAmount);
        customerBillDTO.setSurcharge(Surcharges);
        customerBillDTO.setDueDate(DueDate);
        customerBillDTO.setValidUntil(ValidUntil);
        customerBillDTO.setIsArchive("Y");
        return customerBillDTO;
    }
}
