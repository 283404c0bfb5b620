/*
 * Turns a typed PIN into a signed-in session. onCreate opens the FirstFiveRecords preferences and
 * a MyObservables client. The login button hashes the typed text with FormatUtil.md5 and passes it
 * to checkPIN, along with the stored emailAddress. checkPIN looks the customer up by email. On a
 * matching hash it writes the session keys through the shared editor, opens MainActivity and
 * finishes; otherwise it shows an error in tvLoginError.
 */
package com.elsalix.xenbills;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.elsalix.xenbills.utils.FormatUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * PIN sign-in for the customer whose emailAddress is stored: the md5 of the typed PIN must match the
 * customer's pin on the server.
 */
public class PIN extends AppCompatActivity
{
    private Button btnLogin;
    private MyObservables observables;
    private ProgressDialog progressDialog;
    private FormatUtil formatUtil;
    private EditText edtPin;
    private TextView tvLoginError;
    /**
     * Preferences file name shared with UpdateBasicInfoFragment and NotificationService, which
     * read the keys written below.
     */
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);

        pref = getApplicationContext().getSharedPreferences(FIRSTFIVERECORDS, getApplicationContext().MODE_PRIVATE);
        editor = pref.edit();
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        formatUtil = new FormatUtil();

        btnLogin = (Button)findViewById(R.id.btnLogin);
        edtPin = (EditText)findViewById(R.id.edtPin);
        tvLoginError = (TextView)findViewById(R.id.tvLoginError);

        btnLogin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                tvLoginError.setVisibility(View.GONE);
                // Only the hash leaves this screen; with no stored emailAddress the lookup is sent
                // with an empty string.
                checkPIN(pref.getString("emailAddress", ""), formatUtil.md5(edtPin.getText().toString()));
            }
        });
    }

    private void checkPIN(String email, String pin)
    {
        // Closed in onNext or onError; onComplete leaves it alone.
        progressDialog = ProgressDialog.show(this,"Processing", "Logging In, Please wait...");
        observables.getCustomerDetailsViaEmail(email).subscribe(new Observer<CommonResponse<CustomerDTO>>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(CommonResponse<CustomerDTO> customerDTOCommonResponse)
            {
                // Dismissed first so it closes on a match, a mismatch and an exception alike.
                progressDialog.dismiss();
                // A reply with no resultInfo makes customer null, so the pin check throws and the
                // catch shows the generic error.
                try
                {
                    CustomerDTO customer = customerDTOCommonResponse.getResultInfo();
                    // Exact, case-sensitive comparison, so the server's pin must be the same
                    // lower-case hex digest that md5 produces.
                    if(pin.equals(customer.getPin()))
                    {
                        // Joined with single spaces, so an empty middle name leaves a double
                        // space.
                        String customerName = customer.getFirstName() + " " +
                                customer.getMiddleName() + " " +
                                customer.getLastName();
                        // These keys form the session: UpdateBasicInfoFragment reads PIN, uuid,
                        // customerID and emailAddress, and NotificationService reads customerID.
                        editor.putBoolean("LoggedIn", true);
                        editor.putString("emailAddress", customer.getEmailAddress());
                        editor.putString("PIN", pin);
                        editor.putString("uuid", customer.getUuid());
                        editor.putInt("customerID", customer.getId());
                        editor.putString("customerName", customerName);
                        editor.putString("status", customer.getStatus());
                        // apply updates the in-memory preferences at once, so MainActivity sees
                        // the new values even before the disk write ends.
                        editor.apply();
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        // Finishing removes this screen, so Back from MainActivity does not return
                        // to the PIN form.
                        finish();
                    }

                    else
                    {
                        tvLoginError.setVisibility(View.VISIBLE);
                        tvLoginError.setText("PIN is incorrect! Please Try Again.");
                        // Cleared so the next attempt starts from an empty field.
                        edtPin.setText("");
                    }
                }

                catch(Exception e)
                {
                    tvLoginError.setVisibility(View.VISIBLE);
                    tvLoginError.setText("Something went wrong, Please try again!");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the dialog closes; no message is shown and the user may press login again.
                progressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
