/*
 * Shows the agreement text in a web view and lets the user move on only after ticking a checkbox.
 * Proceeding stores a "eula" flag in the "FirstFiveRecords" preferences, which the registration
 * and login screens also open, then replaces this screen with EmailRegistration. Cancelling asks
 * for confirmation and then ends the whole process rather than just closing this screen.
 */
package com.elsalix.xenbills;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.elsalix.xenbills.interfaces.TaskCallBack;
import com.elsalix.xenbills.utils.MsgDialog;

public class DataPrivacyAgreement extends AppCompatActivity
{
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private String eulaText;
    private MsgDialog msgDialog;
    /**
     * Preferences file name; EmailRegistration and Login open the same name, so keys written here
     * share one store with them.
     */
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_privacy_agreement);

        msgDialog = new MsgDialog(this);
        // MODE_PRIVATE limits the file to this app; the editor is taken once and reused by the
        // proceed handler.
        pref = getApplicationContext().getSharedPreferences(FIRSTFIVERECORDS, getApplicationContext().MODE_PRIVATE);
        editor = pref.edit();

        eulaText = getResources().getString(R.string.eula);
        WebView webView = (WebView)findViewById(R.id.webview);
        MaterialCheckBox ckbAgree = (MaterialCheckBox)findViewById(R.id.ckbAgree);
        Button btnProceed = (Button)findViewById(R.id.btnProceed);
        Button btnCancel = (Button)findViewById(R.id.btnCancel);

        // The proceed button's enabled state mirrors the checkbox, so unticking it after ticking
        // disables proceed again.
        ckbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                if(isChecked == true)
                {
                    btnProceed.setEnabled(true);
                }
                else
                {
                    btnProceed.setEnabled(false);
                }
            }
        });

        // The agreement string is wrapped in a justified 8px paragraph and rendered as HTML, so
        // markup inside the string resource is interpreted.
        webView.loadData("<p style=\"text-align: justify; font-size: 8px\">" + eulaText + "</p>", "text/html", "UTF-8");

        btnProceed.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // commit writes synchronously before the next screen starts; apply then queues the
                // same already-saved value.
                editor.putBoolean("eula", true);
                editor.commit();
                editor.apply();
                Intent intent = new Intent(getApplicationContext(), EmailRegistration.class);
                startActivity(intent);
                // Finishing removes the agreement from the back stack, so Back on the registration
                // screen does not return here.
                finish();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // The callback ignores its result flag and both finishes the activity and
                // terminates the process.
                msgDialog.showWarningDialog("Are you sure you want to exit the app?",new TaskCallBack() {
                    @Override
                    public void onTaskComplete(boolean result) {
                        finish();
                        System.exit(0);
                    }
                });
            }
        });
    }
}
