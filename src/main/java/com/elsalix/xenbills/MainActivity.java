/*
 * Hosts the signed-in screen: a navigation drawer whose items swap fragments into R.id.frame or
 * open dialogs for changing the PIN, logging out, unsubscribing and adding a biller. onCreate
 * reads the FirstFiveRecords preferences, the same file PINRegistry and SplashScreen use, to fill
 * the drawer header and to hide menu items according to the stored status string. Network calls go
 * through a MyObservables wrapper around the APIhandler service, and MsgDialog handles
 * confirmations and results. Fragments call setDrawerEnabled to swap the drawer toggle for an up
 * arrow, and onBackPressed restores the toggle when the back stack empties. Pausing or stopping
 * starts NotificationService.
 */
package com.elsalix.xenbills;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.fragments.CustomerBillArchivedFragment;
import com.elsalix.xenbills.fragments.CustomerBillerFragment;
import com.elsalix.xenbills.fragments.CustomerMessageFragment;
import com.elsalix.xenbills.fragments.EditProfile.eUpdateBasicInfoFragment;
import com.elsalix.xenbills.fragments.HomeFragment;
import com.elsalix.xenbills.fragments.ValidIDFragment;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.interfaces.DrawerLocker;
import com.elsalix.xenbills.interfaces.OnBackPressedListener;
import com.elsalix.xenbills.interfaces.TaskCallBack;
import com.elsalix.xenbills.interfaces.TaskCallBackString;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.elsalix.xenbills.utils.ChooseBillerDialog;
import com.elsalix.xenbills.utils.MsgDialog;
import com.elsalix.xenbills.utils.NotificationService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, DrawerLocker {
    /**
     * The manager and transaction are reassigned before each fragment swap. fm is first set by
     * goHome in onCreate, so clearBackStack(fm) in displaySelectedFragment relies on onCreate
     * having run.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;
    private NavigationView navigationView;
    private DrawerLayout drawer;
    private TextView tvName, tvContact, tvEmail;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private ActionBarDrawerToggle mDrawerToggle;
    private Menu nav_Menu;
    /**
     * Lets showUpButton install the toolbar navigation click listener only once while the up arrow
     * is shown; the flag is reset when the drawer indicator comes back.
     */
    private boolean mToolBarNavigationListenerIsRegistered = false;
    private MyObservables observables;
    private MsgDialog msgDialog;
    private ProgressDialog progressDialog;
    private OnBackPressedListener onBackPressedListener;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // goHome runs before the preferences and views are set up because it only needs the
        // fragment manager. It leaves HomeFragment in the frame with an emptied back stack.
        goHome();
        pref = getApplicationContext().getSharedPreferences(FIRSTFIVERECORDS, MODE_PRIVATE);
        editor = pref.edit();
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        msgDialog = new MsgDialog(this);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
       toolbar = (Toolbar) findViewById(R.id.toolbar);

       toolbar.setTitle("XenPay");
       toolbar.setSubtitle("Version " + BuildConfig.VERSION_NAME);
       setSupportActionBar(toolbar);
       getSupportActionBar().setDisplayShowCustomEnabled(true);
       getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);

        // The toggle ties the toolbar's navigation button to the drawer, and syncState makes the
        // indicator match whether the drawer is currently open or closed.
        mDrawerToggle = new ActionBarDrawerToggle(this,drawer,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawer.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        View header= navigationView.getHeaderView(0);

        tvEmail = (TextView) header.findViewById(R.id.tvEmail);
        tvContact = (TextView) header.findViewById(R.id.tvContact);
        tvName = (TextView) header.findViewById(R.id.tvName);
        navigationView.setNavigationItemSelectedListener(this);
        // A missing status gives the empty string, which matches neither KYC-0 nor KYC-1, so in
        // that case the name, the contact and every menu item below are shown.
        String status = pref.getString("status","");
        Menu menu = navigationView.getMenu();
        // Any status other than KYC-0 shows the stored name and contact number. KYC-0 shows only
        // the email and hides the contact line.
        if(!status.equals("KYC-0")){
            String customerName = pref.getString("customerName","");
            String contactNo = pref.getString("contactNo","");
            tvContact.setVisibility(View.VISIBLE);
            tvContact.setText(contactNo);
            tvName.setText(customerName);
            tvEmail.setText(pref.getString("emailAddress",""));
        }else{
            String emailAddress = pref.getString("emailAddress","");
            tvEmail.setText(emailAddress);
            tvContact.setVisibility(View.GONE);
        }

            // Worked cases: KYC-0 hides Biller, Add Biller and personal info. KYC-1 hides only the
            // two biller items. Any other value, such as KYC-2, shows all three.
            if(status.equals("KYC-0")||status.equals("KYC-1")){
                menu.findItem(R.id.nav_Biller).setVisible(false);
                menu.findItem(R.id.nav_add_biller).setVisible(false);
            }else{
                menu.findItem(R.id.nav_Biller).setVisible(true);
                menu.findItem(R.id.nav_add_biller).setVisible(true);

            }
            if(status.equals("KYC-0")){
                menu.findItem(R.id.nav_perInfo).setVisible(false);
            }else {

                menu.findItem(R.id.nav_perInfo).setVisible(true);
            }

    }

    /**
     * Replaces the frame content without adding a back stack entry, then pops whatever entries
     * remain, so Home becomes the root with nothing to go back to.
     */
    public void goHome(){
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        ft.replace(R.id.frame, new HomeFragment());
        ft.commit();
        clearBackStack(fm);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        displaySelectedFragment(id);

        return true;
    }




    /**
     * Items that map to a fragment set fragment, which is shown after the switch. Dialog and
     * activity items leave it null, so no transaction runs. Home restarts this activity and
     * finishes the current one instead of swapping fragments. The drawer is closed in every case.
     */
    private void displaySelectedFragment(int id) {
        Fragment fragment = null;
        switch (id){
            case R.id.nav_Home:
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
            break;
            case R.id.nav_Biller:
            fragment =  new CustomerBillerFragment();
            break;
            case R.id.nav_Message:
            fragment =  new CustomerMessageFragment();
            break;
            case R.id.nav_ChangePin:
            showChangePIN();
            break;
            case R.id.nav_LogOut:
            Logout();
            break;
            case R.id.nav_Unsubscribe:
            showUnsubscribe();
            break;
            case R.id.nav_Archive:
            fragment =  new CustomerBillArchivedFragment();
            break;
            case R.id.nav_perInfo:
            fragment =  new eUpdateBasicInfoFragment();
            break;
            case R.id.nav_add_biller:
                ChooseBillerDialog chooseBillerDialog = new ChooseBillerDialog(MainActivity.this);
                chooseBillerDialog.showAddBiller();
                break;
        }
        // The back stack is emptied first and the new fragment is then added with its own entry.
        // The stack therefore holds at most this one entry, and a single back press pops it.
        if(fragment != null){
            clearBackStack(fm);
            fm = getSupportFragmentManager();
            ft = fm.beginTransaction();
            ft.replace(R.id.frame, fragment)
                    .addToBackStack(null);
            ft.commit();
        }
        drawer.closeDrawer(Gravity.START);
    }


    /**
     * Asks for confirmation, then enqueues the deletion-flag request for the stored uuid, which is
     * the empty string if none is stored. A 2xx response shows a success dialog whose callback
     * ends the process with System.exit(0). A non-2xx response and a network failure both show the
     * same error message.
     */
    private void showUnsubscribe() {
        msgDialog.showWarningDialog("Are you sure you want to unsubscribe?", new TaskCallBack() {
            @Override
            public void onTaskComplete(boolean isSuccessful) {
                msgDialog.hide();
                String uuid = pref.getString("uuid", "");
                observables.updateIsForDeletion(uuid).enqueue(new Callback<CommonResponse<CustomerDTO>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<CustomerDTO>> call, Response<CommonResponse<CustomerDTO>> response) {
                        if(response.isSuccessful()) {

                            msgDialog.showSuccessDialog("Successfully unsubscribed , please uninstall the  app.", new TaskCallBack() {
                                @Override
                                public void onTaskComplete(boolean isSuccessful) {
                                    System.exit(0);
                                }
                            });
                        }else{
                            msgDialog.showErrorDialog("Failed to unsubscribe, Please try again.");
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse<CustomerDTO>> call, Throwable t) {
                    msgDialog.showErrorDialog("Failed to unsubscribe, Please try again.");
                    }
                });
            }
        });
    }

    /**
     * Pops back to and including the first entry, which empties the whole stack in one call. With
     * an empty stack nothing happens. As with any FragmentManager.popBackStack call, the pop is
     * asynchronous.
     */
    public void clearBackStack(FragmentManager fm){
        if(fm.getBackStackEntryCount() > 0){
            fm.popBackStack(getSupportFragmentManager().getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }
    /**
     * Shows the change-PIN dialog and passes the entered string to updatePIN once the dialog
     * reports it.
     */
    public void showChangePIN(){
        msgDialog.showChangePIN(new TaskCallBackString() {
            @Override
            public void onTaskComplete(String data, boolean isSuccessful) {
               msgDialog.hide();
                updatePIN(data);

            }
        });
    }
    /**
     * The uuid falls back to NO VALUE when absent, and the request is still sent with that value.
     * The progress dialog stays up until onNext or onError dismisses it.
     */
    public void updatePIN(String pin){
        String uuid = pref.getString("uuid","NO VALUE");
        progressDialog = ProgressDialog.show(MainActivity.this, "Processing", "updating data, Please wait...");
        observables.updateCustomerPIN(uuid, pin).subscribe(new Observer<CommonResponse<CustomerDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse<CustomerDTO> customerDTOCommonResponse) {
                progressDialog.dismiss();
                msgDialog.showSuccessDialog("You have successfully updated your PIN, Re-login with your new PIN", new TaskCallBack() {
                    @Override
                    public void onTaskComplete(boolean isSuccessful) {
                        msgDialog.hide();
                        // Once the user acknowledges success, the new PIN is saved under the PIN
                        // key and the PIN activity opens. This activity is finished so that back
                        // does not return here.
                        editor.putString("PIN", pin);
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
                msgDialog.showErrorDialog("Something went wrong, Please Try Again!");
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * Takes the ID type chosen in the dialog and passes it to ValidIDFragment under the validID
     * argument key. Unlike drawer navigation, this adds to the existing back stack without
     * clearing it first.
     */
    public void selectValidID(){
        msgDialog.showSelectValidID(new TaskCallBackString() {
            @Override
            public void onTaskComplete(String data, boolean isSuccessful) {
                msgDialog.hide();
                Bundle bundle = new Bundle();
                bundle.putString("validID", data);
                Fragment fragment = new ValidIDFragment();
                fragment.setArguments(bundle);
                fm = getSupportFragmentManager();
                ft = fm.beginTransaction();
                ft.replace(R.id.frame, fragment);
                ft.addToBackStack(null);
                ft.commit();
            }
        });
    }




    /**
     * Only the LoggedIn flag is cleared. register, eula and the profile values stay, so
     * SplashScreen later routes straight to Login rather than to registration.
     */
    private void Logout() {
        msgDialog.showWarningDialog("Are you sure you want to log out?", new TaskCallBack() {
            @Override
            public void onTaskComplete(boolean isSuccessful) {

        editor.putBoolean("LoggedIn", false);

        editor.apply();
        editor.commit();
        Intent toPage = new Intent(getApplicationContext(), Login.class);
        startActivity(toPage);
        finish();
            }
        });
    }
    /**
     * stopTimerTask is called on a newly constructed NotificationService before the superclass
     * resume runs.
     */
    @Override
    protected void onResume() {
        NotificationService notificationService = new NotificationService();
        notificationService.stopTimerTask();
        super.onResume();
    }

    @Override
    public void setDrawerEnabled(boolean enabled) {
        showUpButton(!enabled);
    }

    /**
     * Showing the up arrow locks the drawer closed so it cannot be swiped open, hides the drawer
     * indicator and routes toolbar taps to onBackPressed. Hiding the arrow unlocks the drawer and
     * removes that listener.
     */
    private void showUpButton(boolean show) {
        drawer.setDrawerLockMode(show ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        if (show) {
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (!mToolBarNavigationListenerIsRegistered) {
                mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                mToolBarNavigationListenerIsRegistered = true;
            }
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            mDrawerToggle.setDrawerIndicatorEnabled(true);
            mDrawerToggle.setToolbarNavigationClickListener(null);
            mToolBarNavigationListenerIsRegistered = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Starting a service that is already running delivers another start command, so onPause
        // and onStop together send two start commands each time the activity goes to the
        // background.
        Intent serviceIntent = new Intent(this, NotificationService.class);
        this.startService(serviceIntent);
    }
    @Override
    protected void onPause() {
        super.onPause();
        Intent serviceIntent = new Intent(this, NotificationService.class);
        this.startService(serviceIntent);
    }
    @Override
    public void onBackPressed() {
        Log.d("Main", "onBackPressed called");
        try {
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
            } else {
                int stackCount = getSupportFragmentManager().getBackStackEntryCount();
                if (stackCount >= 1) {
                    getSupportFragmentManager().popBackStack();
                    if (stackCount == 1) {
                        showUpButton(false);
                    }
                } else {
                    msgDialog.showWarningDialog("Are you sure you want to exit the app?", new TaskCallBack() {
                        @Override
                        public void onTaskComplete(boolean isSuccessful) {
                            msgDialog.hide();
                            finish();

                        }
                    });
                }

            }
        }catch (Exception e){
        }
    }



}
