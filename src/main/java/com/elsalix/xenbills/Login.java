/*
 * Signs a user in with email and PIN. The typed PIN is MD5-hashed, then two server calls run in
 * sequence: an existence check on the email and, when it exists, a fetch of the customer record
 * whose email and stored hash are compared on the device. A match writes the customer's fields
 * into the shared "FirstFiveRecords" preferences and opens MainActivity; any mismatch or failure
 * shows an inline error. One progress dialog spans both calls, opened in checkCustomerEmail and
 * closed in getCustomerDetails or on the error paths. The register button leaves for
 * EmailRegistration.
 */
package com.elsalix.xenbills;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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

public class Login extends AppCompatActivity
{
    private static final String TAG = "Login";
    private Button btnRegister;
    private Button btnLogin;
    private MyObservables observables;
    private ProgressDialog progressDialog;
    private FormatUtil formatUtil;
    private EditText edtEmail;
    private EditText edtPassword;
    private TextView tvLoginError;
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        pref = getApplicationContext().getSharedPreferences(FIRSTFIVERECORDS, getApplicationContext().MODE_PRIVATE);
        editor = pref.edit();
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        formatUtil = new FormatUtil();

        btnRegister = (Button)findViewById(R.id.btnRegister);
        btnLogin = (Button)findViewById(R.id.btnLogin);
        edtEmail = (EditText)findViewById(R.id.edtEmail);
        edtPassword = (EditText)findViewById(R.id.edtPassword);
        tvLoginError = (TextView)findViewById(R.id.tvLoginError);

        btnRegister.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), EmailRegistration.class);
                startActivity(intent);
                finish();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                String email = edtEmail.getText().toString();
                String password = edtPassword.getText().toString();
                tvLoginError.setVisibility(View.GONE);
                // Only the hash leaves this handler; unlike registration, no format check runs
                // here, so an empty email still goes to the server.
                checkCustomerEmail(email,formatUtil.md5(password));
            }
        });
    }

    /**
     * The password parameter already holds the MD5 hash and is passed on unchanged to
     * getCustomerDetails.
     */
    private void checkCustomerEmail(String email, String password)
    {
        progressDialog = ProgressDialog.show(this,"Processing", "Logging In, Please wait...");
        observables.checkEmailAddress(email).subscribe(new Observer<CommonResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(CommonResponse<String> stringCommonResponse)
            {
                Log.d("Result", stringCommonResponse.getResultMessage());
                try
                {
                    // The progress dialog is left open on this branch because getCustomerDetails
                    // continues the same login and dismisses it.
                    if(stringCommonResponse.getResultInfo().equals("EMAIL EXIST"))
                    {
                        getCustomerDetails(email,password);
                    }

                    else
                    {
                        // An unregistered email clears only the PIN field, leaving the typed email
                        // for correction.
                        progressDialog.dismiss();
                        tvLoginError.setVisibility(View.VISIBLE);
                        tvLoginError.setText("Email Address is not yet registered!");
                        edtPassword.setText("");
                    }
                }

                catch(Exception e){
                    progressDialog.dismiss();
                    tvLoginError.setVisibility(View.VISIBLE);
                    tvLoginError.setText("Something went wrong, Please try again!");
                }
            }

            // A network failure only closes the progress dialog; the error text hidden on click
            // stays hidden.
            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Second step of the login; it must run only after checkCustomerEmail has opened
     * progressDialog, since every callback here dismisses it.
     */
    private void getCustomerDetails(String inputEmail, String inputPassword)
    {
        observables.getCustomerDetailsViaEmail(inputEmail).subscribe(new Observer<CommonResponse<CustomerDTO>>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(CommonResponse<CustomerDTO> customerDTOCommonResponse)
            {
                // Dismissed first, so the dialog closes on every outcome handled below, including
                // the catch block.
                progressDialog.dismiss();
                try
                {
                    String matchedEmail = customerDTOCommonResponse.getResultInfo().getEmailAddress();
                    String matchedPinCode = customerDTOCommonResponse.getResultInfo().getPin();
                    // A null id throws when putInt unboxes it, and that lands in the catch with
                    // the generic message.
                    Integer customerID = customerDTOCommonResponse.getResultInfo().getId();
                    String status = customerDTOCommonResponse.getResultInfo().getStatus();
                    String uuid = customerDTOCommonResponse.getResultInfo().getUuid();

                    if(inputEmail.equals(matchedEmail) && inputPassword.equals(matchedPinCode))
                    {
                        // String concatenation turns a null name part into the text "null", e.g.
                        // "Ana null Cruz" when the middle name is null.
                        String customerName = customerDTOCommonResponse.getResultInfo().getFirstName() + " " +
                                customerDTOCommonResponse.getResultInfo().getMiddleName() + " " +
                                customerDTOCommonResponse.getResultInfo().getLastName();
                        // Everything is written before MainActivity starts, and commit saves
                        // synchronously, so the next screen can read these keys at once.
                        editor.putBoolean("LoggedIn", true);
                        editor.putString("emailAddress",matchedEmail);
                        editor.putString("PIN",matchedPinCode);
                        editor.putString("uuid", uuid);
                        editor.putInt("customerID", customerID);
                        editor.putString("customerName", customerName);
                        editor.putString("status",status);
                        editor.putString("isForDeletion",customerDTOCommonResponse.getResultInfo().getIsForDeletion());
                        editor.apply();
                        editor.commit();
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    else
                    {
                        // A wrong email or PIN clears only the PIN field and keeps the user on
                        // this screen.
                        tvLoginError.setVisibility(View.VISIBLE);
                        tvLoginError.setText("Email/PIN is incorrect! Please Try Again.");
                        edtPassword.setText("");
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
                progressDialog.dismiss();
            }

            // onComplete dismisses again after onNext already did; a second dismiss on a closed
            // dialog changes nothing.
            @Override
            public void onComplete() {
                progressDialog.dismiss();
            }
        });
    }
}
