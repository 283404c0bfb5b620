/*
 * Collects a PIN twice during sign-up, checks the two entries, and registers the customer with the
 * email passed in by the previous screen. setDataToPass builds the CustomerDTO and register sends
 * it through MyObservables. On success the FirstFiveRecords preferences are marked logged in and
 * registered before the PIN activity opens. Cancel returns to EmailRegistration.
 */
package com.elsalix.xenbills;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

public class PINRegistry extends AppCompatActivity {
    private Button btnNext, btnCancel;
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private TextInputEditText edtPin, edtRePin;
    private TextView tvRegisterError;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private static final String TAG = "Register";
    private boolean registered = false;
    private MsgDialog msgDialog;
    private String  email;
    private MyObservables observables;
    private ProgressDialog progressDialog;
    private FormatUtil formatUtil;
    /**
     * Kept from onSubscribe so that onDestroy can dispose the registration request if the activity
     * goes away first.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinregistry);
        Intent intent = getIntent();
        pref = getApplicationContext().getSharedPreferences(FIRSTFIVERECORDS, MODE_PRIVATE);
        editor = pref.edit();
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        msgDialog = new MsgDialog(PINRegistry.this);
        formatUtil = new FormatUtil();
        btnNext = (Button) findViewById(R.id.btnNext);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        edtPin = (TextInputEditText) findViewById(R.id.edtPin);
        edtRePin = (TextInputEditText) findViewById(R.id.edtRePin);
        tvRegisterError = (TextView) findViewById(R.id.tvRegisterError);
        registered = pref.getBoolean("register", false);
        // The launching Intent must carry extras. If the email key is missing, the email is the
        // empty string.
        email = intent.getExtras().getString("email","");
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRegisterError.setVisibility(View.GONE);
                String pin = edtPin.getText().toString();
                String rePin = edtRePin.getText().toString();
                // The match is checked before the length, and only a minimum of 4 characters is
                // enforced. Entering 123 twice matches but fails the length check, 1234 and 1235
                // fail as a mismatch, and 12345 twice passes.
                if (!pin.equals(rePin)) {
                    tvRegisterError.setVisibility(View.VISIBLE);
                    tvRegisterError.setText("PIN does not match!");
                }else if(pin.length() < 4 || rePin.length() <4){
                    tvRegisterError.setVisibility(View.VISIBLE);
                    tvRegisterError.setText("PIN must be 4 digits");
                }else{
                    register(setDataToPass(email, rePin));
                }

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), EmailRegistration.class);
                startActivity(i);
                finish();
            }
        });

    }
    /**
     * On error the progress dialog is dismissed right away. On success it is dismissed only after
     * the user acknowledges the success dialog.
     */
    public void register(CustomerDTO customerDto) {

        progressDialog = ProgressDialog.show(PINRegistry.this, "Processing", "Loading register data, Please wait...");
        observables.insertCustomer(customerDto).subscribe(new Observer<CommonResponse<CustomerDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(CommonResponse<CustomerDTO> customerDTOCommonResponse) {
                msgDialog.showSuccessDialog("Congratulations! You are now registered on XenPay!", new TaskCallBack() {
                    @Override
                    public void onTaskComplete(boolean isSuccessful) {

                        // The stored email comes from the server's result rather than from the
                        // local field. The register and LoggedIn flags set here are what
                        // SplashScreen reads to skip registration on the next launch.
                        String email = customerDTOCommonResponse.getResultInfo().getEmailAddress();
                        progressDialog.dismiss();
                        msgDialog.hide();
                        editor.putBoolean("LoggedIn", true);
                        editor.putBoolean("register", true);
                        editor.putString("emailAddress", email);
                        editor.apply();
                        editor.commit();
                        Intent i = new Intent(getApplicationContext(), PIN.class);
                        startActivity(i);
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
            public void onComplete() {
            }
        });
    }
    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Each call makes a new random UUID, so retrying registration sends a different uuid. The PIN
     * is passed through formatUtil.md5 before it is set. The status starts at KYC-0, the value
     * MainActivity uses to hide the contact, biller and personal info items.
     */
    public CustomerDTO setDataToPass(String email, String pin){

        CustomerDTO customerDTO = new CustomerDTO();
        String uuid = UUID.randomUUID().toString();
        customerDTO.setEmailAddress(email);
        customerDTO.setPin(formatUtil.md5(pin));
        customerDTO.setUuid(uuid);
        customerDTO.setStatus("KYC-0");
        return customerDTO;
    }
}
