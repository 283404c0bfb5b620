/*
 * Collects an email, checks its format locally, then asks the server through MyObservables whether
 * it is already registered. A known email, once the warning dialog's callback runs, is stored with
 * the LoggedIn and register flags in the shared "FirstFiveRecords" preferences and leads to PIN. A
 * new email is passed as the "email" extra to PINRegistry. The register flag read at creation
 * decides whether cancel exits the app or goes back to Login. register and setDataToPass together
 * build and submit a new customer record and, on success, store the same flags before opening PIN.
 */
package com.elsalix.xenbills;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.interfaces.TaskCallBack;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.elsalix.xenbills.utils.FormatUtil;
import com.elsalix.xenbills.utils.MsgDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class EmailRegistration extends AppCompatActivity
{
    private static final String TAG = "Register";
    private Button btnCancel;
    private Button btnNext;
    private TextInputEditText edtEmail;
    private MyObservables observables;
    private ProgressDialog progressDialog;
    private FormatUtil formatUtil;
    private MsgDialog msgDialog;
    private TextView tvRegisterError;
    /**
     * Read once in onCreate from the "register" preference; it is not refreshed while the screen
     * stays open.
     */
    private boolean registered = false;
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        pref = getApplicationContext().getSharedPreferences(FIRSTFIVERECORDS, getApplicationContext().MODE_PRIVATE);
        editor = pref.edit();

        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        msgDialog = new MsgDialog(this);
        formatUtil = new FormatUtil();

        btnCancel = (Button)findViewById(R.id.btnCancel);
        btnNext = (Button)findViewById(R.id.btnNext);
        edtEmail = (TextInputEditText) findViewById(R.id.edtEmail);
        tvRegisterError = (TextView)findViewById(R.id.tvRegisterError);
        registered = pref.getBoolean("register",false);

        edtEmail.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            // Runs after every edit, so the field shows an error on each keystroke until the whole
            // text is a valid address.
            @Override
            public void afterTextChanged(Editable s)
            {
                if(isValidEmail(edtEmail.getText().toString()) == false)
                {
                    edtEmail.setError("Enter a valid address");
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                tvRegisterError.setVisibility(View.GONE);
                String email = edtEmail.getText().toString();
                // Validated again on click because the watcher only marks the field; an invalid
                // value shows the inline message and makes no network call.
                if(isValidEmail(edtEmail.getText().toString()) == false)
                {
                    tvRegisterError.setVisibility(View.VISIBLE);
                    tvRegisterError.setText("Enter a valid email address");
                }

                else
                {
                    checkCustomerEmail(email);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Without the register flag the user has no account to log into, so cancel
                // confirms and exits; otherwise it returns to Login.
                if(registered == false) {
                    msgDialog.showWarningDialog("Are you sure you want to exit the app?", new TaskCallBack() {
                        @Override
                        public void onTaskComplete(boolean result) {
                            finish();
                            System.exit(0);
                        }
                    });
                }

                else
                {
                    Intent intent = new Intent(getApplicationContext(), Login.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Opens a blocking progress dialog that every exit path below dismisses: the existing-email
     * branch, the new-email branch, the catch block and onError.
     */
    private void checkCustomerEmail(String email)
    {
        progressDialog = ProgressDialog.show(this,"Processing", "Validating Email, Please wait...");
        observables.checkEmailAddress(email).subscribe(new Observer<CommonResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse<String> stringCommonResponse)
            {
                try
                {
                    edtEmail.setText("");
                    // Only the exact text "EMAIL EXIST" counts as registered; any other result
                    // goes to PIN creation. A null result info throws here and is caught, showing
                    // the generic error.
                    if(stringCommonResponse.getResultInfo().equals("EMAIL EXIST"))
                    {
                        progressDialog.dismiss();
                        msgDialog.showWarningDialog("Email already registered, login?", new TaskCallBack()
                        {
                            @Override
                            public void onTaskComplete(boolean result)
                            {
                                // The email comes from the captured argument, not the server
                                // reply, and nothing is stored until the dialog invokes the
                                // callback.
                                editor.putString("emailAddress",email);
                                editor.putBoolean("LoggedIn", true);
                                editor.putBoolean("register",true);
                                editor.apply();
                                editor.commit();
                                Intent intent = new Intent(getApplicationContext(), PIN.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }

                    else
                    {
                        progressDialog.dismiss();
                        Intent intent = new Intent(getApplicationContext(), PINRegistry.class);
                        // PINRegistry receives the address under the "email" key; no preference is
                        // written for a new address at this point.
                        intent.putExtra("email", email);
                        startActivity(intent);
                        finish();
                    }
                }

                catch(Exception e)
                {
                    progressDialog.dismiss();
                    msgDialog.showErrorDialog("Something went wrong, Please try again!");
                }
            }

            @Override
            public void onError(Throwable e)
            {
                progressDialog.dismiss();
                msgDialog.showErrorDialog("Something went wrong, Please try again!");
            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    /**
     * Submits a customer built by setDataToPass, then shows a success dialog; the progress dialog
     * stays up until that dialog's callback runs.
     */
    public void register(CustomerDTO customerDTO)
    {
        progressDialog = ProgressDialog.show(this,"Processing", "Loading register data, Please wait...");
        observables.insertCustomer(customerDTO).subscribe(new Observer<CommonResponse<CustomerDTO>>() {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(CommonResponse<CustomerDTO> customerDTOCommonResponse)
            {
                msgDialog.showSuccessDialog("Congratulations! You are now registered on XenPay!", new TaskCallBack()
                {
                    @Override
                    public void onTaskComplete(boolean result) {
                        // Stores the email returned by the server rather than the one typed, so
                        // the saved value is what the server recorded.
                        String emailAddress = customerDTOCommonResponse.getResultInfo().getEmailAddress();
                        progressDialog.dismiss();
                        msgDialog.hide();
                        editor.putBoolean("LoggedIn", true);
                        editor.putBoolean("register",true);
                        editor.putString("emailAddress",emailAddress);
                        editor.apply();
                        editor.commit();
                        Intent intent = new Intent(getApplicationContext(), PIN.class);
                        startActivity(intent);
                        finish();
                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                msgDialog.showErrorDialog("Something went wrong, Please try again!");
            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    public static final boolean isValidEmail(String target)
    {
        if (target == null)
        {
            return false;
        }
        else
        {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Hashes the PIN with formatUtil.md5 before it is placed in the record, the same hashing Login
     * applies to the typed PIN before comparing. Each call draws a new random UUID, so two calls
     * for the same email give different uuids; new customers start with status "KYC-0".
     */
    public CustomerDTO setDataToPass(String email, String pin)
    {
        CustomerDTO customerDTO = new CustomerDTO();
        String uuid = UUID.randomUUID().toString();
        customerDTO.setEmailAddress(email);
        customerDTO.setPin(formatUtil.md5(pin));
        customerDTO.setUuid(uuid);
        customerDTO.setStatus("KYC-0");
        return customerDTO;
    }
}
