/*
 * Builds the customer home screen. onCreateView binds views through initObjects, opens the
 * "FirstFiveRecords" preferences and creates the request helper, then starts three requests whose
 * callbacks fill the screen. getCustomerDetails and checkKYCStatus both look the customer up by
 * the stored email and write name, contact number, uuid, creation date and KYC status into one
 * shared editor. getCustomerMessage shows unread messages one dialog at a time. The KYC status
 * decides which form the update button opens, and getCustomerBill reads the saved status back to
 * pick its empty-list prompt.
 */
package com.elsalix.xenbills.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.elsalix.xenbills.MainActivity;
import com.elsalix.xenbills.R;
import com.elsalix.xenbills.adapters.CustomerBillAdapter;
import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.adapters.ViewPagerAdapter;
import com.elsalix.xenbills.fragments.UpdateKYC.UpdateBasicInfoFragment;
import com.elsalix.xenbills.fragments.UpdateKYC.UpdatePresentAddressFragment;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.interfaces.OnBackPressedListener;
import com.elsalix.xenbills.interfaces.TaskCallBack;
import com.elsalix.xenbills.interfaces.TaskCallBackString;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerBillDTO;
import com.elsalix.xenbills.models.CustomerDTO;
import com.elsalix.xenbills.models.CustomerMessageDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.elsalix.xenbills.utils.MsgDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class HomeFragment extends Fragment implements OnBackPressedListener{

    private TextView tvDate, tvNoCustomerBill, tvCompleteKYC, tvCustomer, tvStatus;
    private MsgDialog msgDialog;
    private Context mContext;
    private TabLayout  tabHome;
    private ViewPager2 vp;
    private ViewPagerAdapter vpAdapter;
    private static final String TAG = "HomeFragment";
    private SharedPreferences pref;
    /**
     * Name of the private preferences file that supplies the email address and customer id read
     * here and receives the values this class writes.
     */
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private SharedPreferences.Editor editor;
    /**
     * fm and ft are overwritten by every navigation method and click handler, so each holds only
     * the most recent manager and transaction.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;
    private ListView mListView;
    private CustomerBillAdapter customerBillAdapter;
    /**
     * Created in onCreateView from the service interface; every request in this class goes through
     * it, so it must exist before the first request starts.
     */
    private MyObservables observables;
    private LinearLayout linearLayout;
    private Button btnUpdateKYC;
    private ProgressDialog progressDialog;
    /**
     * Last known KYC status. checkKYCStatus sets it from the server and getCustomerBill overwrites
     * it with the copy stored in preferences.
     */
    private String status;

    /**
     * Must run first in onCreateView because mContext and msgDialog are created here and
     * everything after depends on them; mContext is the hosting activity and is null while the
     * fragment is detached.
     */
    private void initObjects(View root){
        tvDate = (TextView) root.findViewById(R.id.tvDate);
        tvNoCustomerBill = (TextView) root.findViewById(R.id.tvNoCustomerBill);
        tvCompleteKYC = (TextView) root.findViewById(R.id.tvCompleteKYC);
        tvCustomer = (TextView) root.findViewById(R.id.tvCustomer);
        tvStatus = (TextView) root.findViewById(R.id.tvStatus);
        tabHome = (TabLayout) root.findViewById(R.id.tabHome);
        vp = (ViewPager2) root.findViewById(R.id.vp);
        linearLayout = (LinearLayout)root.findViewById(R.id.llCustomerBill);
        mListView = (ListView) root.findViewById(R.id.lvCustomerBill);
        btnUpdateKYC = (Button)root.findViewById(R.id.btnUpdateKYC);

        mContext = getActivity();
        msgDialog = new MsgDialog(mContext);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        initObjects(root);

        // Opened only after initObjects has set mContext; the requests below read the email and
        // customer id from it, so it has to exist before they start.
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();

        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));

        Date date = Calendar.getInstance().getTime();
        // The three requests are started without waiting on each other, so their callbacks can
        // finish in any order; the first two write to the same editor.
        getCustomerDetails();
        checkKYCStatus();
        getCustomerMessage();

        // Full month name, two-digit day and four-digit year, in the device locale's language.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        String formattedDate = sdf.format(date);
        tvDate.setText(formattedDate);

        vpAdapter = new ViewPagerAdapter(getActivity());
        vp.setAdapter(vpAdapter);
        vpAdapter.notifyDataSetChanged();

        // Picking a tab moves the pager and swiping selects the matching tab. Selecting an already
        // selected tab goes to onTabReselected, and moving to the current page raises no new
        // onPageSelected, so the two listeners do not call each other endlessly.
        tabHome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp.clearDisappearingChildren();
                vp.setCurrentItem(tab.getPosition());
                // Forces the adapter to rebind its pages after every tab change.
                vp.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // getTabAt returns null for a position past the last tab, so the layout needs at
                // least as many tabs as the adapter has pages.
                tabHome.getTabAt(position).select();
            }
        });

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).setOnBackPressedListener(this);
    }

    /**
     * Swaps the message list into the pager's container through the activity's fragment manager,
     * with no back stack entry, so back does not bring the earlier content back.
     */
    private void showCustomerMessage() {
        fm = getActivity().getSupportFragmentManager();
        ft = fm.beginTransaction();
        ft.replace(R.id.vp, new CustomerMessageFragment());
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();
    }

    /**
     * Same swap as showCustomerMessage, with the bills list as content.
     */
    private void showCustomerBills() {
        fm = getActivity().getSupportFragmentManager();
        ft = fm.beginTransaction();
        ft.replace(R.id.vp, new CustomerBills());
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();
    }

    private void getCustomerDetails(){
        // A missing email becomes an empty string here, while checkKYCStatus sends "NO VALUE" in
        // the same case.
        String email = pref.getString("emailAddress","");
        Log.d("EMAIL",email);
        // Runs alongside checkKYCStatus against the same lookup; this callback only handles the
        // deletion flag, the stored name and contact number, and the name line.
        observables.getCustomerDetailsViaEmail(email).subscribe(new Observer<CommonResponse<CustomerDTO>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CommonResponse<CustomerDTO> commonResponse) {
                // Any exception in this block is swallowed, and the remaining steps are skipped.
                // A null isForDeletion is logged as "null" and is not "Y".
                try {
                    // Format "Last, First Middle". A null middle name is left out.
                    String customerName = commonResponse.getResultInfo().getLastName()+", "+commonResponse.getResultInfo().getFirstName()+" "+Objects.toString(commonResponse.getResultInfo().getMiddleName(), "");
                    String contactNo = commonResponse.getResultInfo().getContactNo();
                    String isForDeletion = commonResponse.getResultInfo().getIsForDeletion();
                    Log.d("isForDeletion",""+isForDeletion);
                    // Checked before anything is saved; a flag of "Y" opens the dialog that exits
                    // the app once acknowledged.
                    checkIsForDeletion(isForDeletion);
                    editor.putString( "customerName" , customerName);
                    editor.putString( "contactNo" , contactNo);
                    // apply queues the write in the background; commit then writes the same values
                    // synchronously on the calling thread.
                    editor.apply();
                    editor.commit();
                    // At KYC-0, the stage where checkKYCStatus offers the basic info form, the
                    // name line is hidden; every other status shows it.
                    if(!commonResponse.getResultInfo().getStatus().equals("KYC-0")){
                        tvCustomer.setVisibility(View.VISIBLE);
                        tvCustomer.setText(customerName);
                    }
                    else {
                        tvCustomer.setVisibility(View.GONE);
                    }
                }
                catch (Exception e){
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void checkIsForDeletion(String isForDeletion){
        // Putting the literal first makes a null flag compare false instead of throwing, and the
        // test ignores case, so "y" matches too.
        if("Y".equalsIgnoreCase(isForDeletion)){

            msgDialog.showErrorDialog("You have unsubscribed on this app, please uninstall the app.",
                    new TaskCallBack() {
                        @Override
                        public void onTaskComplete(boolean success) {
                            // Ends the whole process whatever success value the dialog reports.
                            System.exit(0);
                        }
                    });
        }
    }


    public void getCustomerMessage() {
        // A missing customer id is sent as 0.
        Integer customerID = pref.getInt("customerID", 0);
        // The second argument is the literal "N", the same value getCustomerBill passes to its own
        // query.
        observables.getCustomerMessage(customerID, "N" ).subscribe(new Observer<CommonResponse<List<CustomerMessageDTO>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CommonResponse<List<CustomerMessageDTO>> response) {
                // Only the first message is shown. Confirming marks it through
                // updateCustomerMessage, which fetches again on success. With three messages A, B,
                // C: A is shown, confirmed and marked, and the next fetch shows B if the server no
                // longer returns A. The chain ends when a fetch returns an empty list.
                if (response.getResultInfo().size() != 0) {
                    Integer messageID = response.getResultInfo().get(0).getId();
                    String message = response.getResultInfo().get(0).getMessage();
                    msgDialog.showCustomerMessage("","New Message!"
                            , message, new TaskCallBack() {

                                @Override
                                public void onTaskComplete(boolean success) {
                                    // messageID and customerID are captured locals, so the
                                    // callback marks exactly the message this dialog showed.
                                    updateCustomerMessage(messageID,customerID);
                                    msgDialog.hide();
                                }

                            });
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void updateCustomerMessage (Integer messageID, Integer customerID){
        // The service call takes the customer id first, the reverse of this method's parameter
        // order.
        observables.updateCustomerMessage(customerID,messageID).subscribe(new Observer<CommonResponse<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CommonResponse<String> response) {
                // Only the result code "S" starts the next fetch. Any other code, or an error,
                // ends the chain with no message to the user.
                if(response.getResultCode().equals("S")){
                    getCustomerMessage();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Opens the customer-message dialog with fixed text and a fixed timestamp; confirming only
     * hides it.
     */
    private void getMessages(){
        msgDialog.showCustomerMessage("2022-06-03 09:45","New Message!", "You got a bill due in 2 Days!\nBiller:GLOBE \nRefNo.:4243243232 \nAmount: 600.00" , new TaskCallBack() {
            @Override
            public void onTaskComplete(boolean success) {
                msgDialog.hide();
            }
        });
    }

    private void checkKYCStatus(){
        // When no email is stored, the literal "NO VALUE" is sent as the email.
        String email = pref.getString("emailAddress", "NO VALUE");
        // Shown before subscribing and closed by whichever of onNext, onError or onComplete runs.
        progressDialog = ProgressDialog.show(mContext, "Processing", "Configuring Data, Please wait...");
        observables.getCustomerDetailsViaEmail(email).subscribe(new Observer<CommonResponse<CustomerDTO>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CommonResponse<CustomerDTO> commonResponse) {
                progressDialog.dismiss();
                // Saved both in the field and in preferences; getCustomerBill reads the preference
                // copy.
                status = commonResponse.getResultInfo().getStatus();
                String uuid = commonResponse.getResultInfo().getUuid();
                String dateCreated = commonResponse.getResultInfo().getDateCreated();
                editor.putString("uuid", uuid);
                editor.putString("dateCreated", dateCreated);
                editor.putString("status" , status);
                editor.apply();
                editor.commit();

                // KYC-0, KYC-1 and KYC-2 are unverified steps 1, 2 and 3 of 3. Each shows a button
                // opening the basic info form, the present address form or the valid ID picker.
                // "FOR REVIEW" shows a pending line and no button. For example, "KYC-1" shows
                // "Unverified 2 / 3" and the address button. status must be non-null here because
                // equals is called on it.
                if (status.equals("KYC-0")) {
                    btnUpdateKYC.setVisibility(View.VISIBLE);
                    btnUpdateKYC.setText("UPDATE BASIC INFO");
                    tvStatus.setText("Status: Unverified 1 / 3");
                    tvStatus.setTextColor(Color.RED);
                    tvStatus.setVisibility(View.VISIBLE);
                    btnUpdateKYC.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getFragmentManager is the manager holding this fragment. The form
                            // replaces the activity's frame and is added to the back stack, so
                            // back returns to the home screen.
                            ft = getFragmentManager().beginTransaction();
                            ft.replace(R.id.frame, new UpdateBasicInfoFragment())
                                    .addToBackStack(null);
                            ft.commit();
                        }
                    });
                } else if (status.equals("KYC-1")) {
                    btnUpdateKYC.setVisibility(View.VISIBLE);
                    btnUpdateKYC.setText("UPDATE PRESENT ADDRESS INFO");
                    tvStatus.setText("Status: Unverified 2 / 3");
                    tvStatus.setTextColor(Color.RED);
                    tvStatus.setVisibility(View.VISIBLE);

                    btnUpdateKYC.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ft = getFragmentManager().beginTransaction();
                            ft.replace(R.id.frame, new UpdatePresentAddressFragment())
                                    .addToBackStack(null);
                            ft.commit();
                        }
                    });
                }
                else if (status.equals("KYC-2")) {
                    btnUpdateKYC.setVisibility(View.VISIBLE);
                    btnUpdateKYC.setText("SUBMIT VALID ID");
                    tvStatus.setTextColor(Color.RED);
                    tvStatus.setText("Status: Unverified 3 / 3");
                    tvStatus.setVisibility(View.VISIBLE);

                    btnUpdateKYC.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectValidID();
                        }
                    });
                }

                else if(status.equals("FOR REVIEW")){

                    tvStatus.setTextColor(Color.RED);
                    tvStatus.setText("Status: For Verification");
                    tvStatus.setVisibility(View.VISIBLE);
                    btnUpdateKYC.setVisibility(View.GONE);
                }
                else{
                    tvStatus.setText("Status: Verified");
                    tvStatus.setVisibility(View.VISIBLE);
                    btnUpdateKYC.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // the progress dialog is not cancelable, so close it on failure too
                progressDialog.dismiss();
            }

            @Override
            public void onComplete() {
                progressDialog.dismiss();
            }
        });
    }

    public void selectValidID() {
        // The picker hands back the chosen ID type as a string, which reaches ValidIDFragment
        // under the key "validID"; the success flag is not checked.
        msgDialog.showSelectValidID(new TaskCallBackString() {
            @Override
            public void onTaskComplete(String data, boolean success) {
                msgDialog.hide();
                Bundle bundle = new Bundle();
                bundle.putString("validID", data);
                ValidIDFragment fragment = new ValidIDFragment();
                fragment.setArguments(bundle);
                // Uses the activity's manager, so mContext must be the MainActivity host.
                fm = ((MainActivity)mContext).getSupportFragmentManager();
                ft = fm.beginTransaction();
                ft.replace(R.id.frame, fragment);
                ft.addToBackStack(null);
                ft.commit();
            }
        });
    }

    public void getCustomerBill(){
        // A missing customer id is sent as 0, with the literal "N" as the second argument.
        Integer customerID = pref.getInt("customerID", 0);
        observables.getCustomerBillIsArchived(customerID, "N").subscribe(new Observer<CommonResponse<List<CustomerBillDTO>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CommonResponse<List<CustomerBillDTO>> commonResponse) {
                try {
                    // For an empty list the prompt depends on the saved status. KYC-0, KYC-1 and
                    // KYC-2 show the complete-KYC text. Any other value, including a missing
                    // status that defaults to "", shows the no-bill text, which opens
                    // CustomerBillerFragment when tapped. For example, "FOR REVIEW" with no bills
                    // gets the no-bill text.
                    if (commonResponse.getResultInfo().isEmpty()) {
                        status = pref.getString("status", "");
                        if (status.equals("KYC-0") || status.equals("KYC-1") || status.equals("KYC-2")) {
                            tvCompleteKYC.setVisibility(View.VISIBLE);
                            tvNoCustomerBill.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.GONE);
                        } else {
                            tvNoCustomerBill.setVisibility(View.VISIBLE);
                            linearLayout.setVisibility(View.GONE);
                            tvNoCustomerBill.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    fm = ((MainActivity) mContext).getSupportFragmentManager();
                                    ft = fm.beginTransaction();
                                    ft.replace(R.id.frame, new CustomerBillerFragment());
                                    ft.addToBackStack(null);
                                    ft.commit();
                                }
                            });
                        }
                    } else {
                        tvNoCustomerBill.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.VISIBLE);
                        // The adapter receives the whole response rather than just the list.
                        customerBillAdapter = new CustomerBillAdapter(mContext, R.layout.customer_bill_list, commonResponse);
                        mListView.setAdapter(customerBillAdapter);
                        customerBillAdapter.notifyDataSetChanged();
                    }
                }
                catch (Exception e){
                    msgDialog.showErrorDialog("Loading bills failed, Please try again");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void doBack() {
        // Back asks for confirmation. Confirming hides the dialog and finishes the hosting
        // activity; the success flag is not looked at.
        msgDialog.showWarningDialog("Are you sure you want to exit the app?", new TaskCallBack() {
            @Override
            public void onTaskComplete(boolean success) {
                msgDialog.hide();
                getActivity().finish();
            }
        });
    }


}
