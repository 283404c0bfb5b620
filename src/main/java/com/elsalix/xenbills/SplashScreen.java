/*
 * Shows the animated logo and version, then after a fixed delay sends the user to the first
 * unfinished onboarding step, as recorded in the shared FirstFiveRecords preferences.
 */
package com.elsalix.xenbills;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {


    /**
     * Delay before routing, in milliseconds: 3 seconds.
     */
    private static final int splashTimeOut = 3000;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private boolean loggedIn = false, eula = false, register =false;
    private Intent toPage;
    private ImageView ivXPLogo;
    private TextView appVersion;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        pref = getSharedPreferences(FIRSTFIVERECORDS, MODE_PRIVATE);
        editor = pref.edit();
        appVersion = (TextView) findViewById(R.id.appVersionIntro);
        appVersion.setText("XenPay" + BuildConfig.VERSION_NAME);
        // The flags are read once here, so proceed does not see changes made while the splash is
        // showing.
        loggedIn = pref.getBoolean("LoggedIn", false);
        eula = pref.getBoolean("eula", false);
        register = pref.getBoolean("register", false);
        ivXPLogo = (ImageView) findViewById(R.id.ivXPLogo);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.transition);
        ivXPLogo.startAnimation(animation);
        proceed();
    }

    private void proceed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Flags are checked in the order eula, register, loggedIn. With eula and register
                // true and loggedIn false, the user goes to Login. With all three true, the user
                // goes to PIN. With eula false, the user goes to the agreement screen whatever the
                // other flags are.
                if(!eula){
                    toPage = new Intent(getApplicationContext(), DataPrivacyAgreement.class);
                    startActivity(toPage);
                    finish();
                }else if (!register){
                    toPage = new Intent(getApplicationContext(), EmailRegistration.class);
                    startActivity(toPage);
                    finish();
                }else if(!loggedIn) {
                    toPage = new Intent(getApplicationContext(), Login.class);
                    startActivity(toPage);
                    finish();
                }else{
                    toPage = new Intent(getApplicationContext(), PIN.class);
                    startActivity(toPage);
                    finish();
                }

            }
        }, splashTimeOut);
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks stops the delayed routing from launching a screen after this
        // activity is destroyed, for example when the user backs out within the 3 seconds.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
