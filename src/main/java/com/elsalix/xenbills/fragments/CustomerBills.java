/*
 * Home screen listing the customer's current bills, which the API returns for the archived flag
 * "N". When no bills come back, a value stored under "status" decides what to show: a prompt text
 * for three specific status values, or otherwise a no-bill text that opens the add-biller dialog
 * when tapped. After its view is created, the fragment registers itself with MainActivity as the
 * back-press handler, so Back asks for confirmation and then closes the app. onCreateView must run
 * initObjects before it sets up the preferences and the API client, and only then start the
 * request.
 */
package com.elsalix.xenbills.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.elsalix.xenbills.MainActivity;
import com.elsalix.xenbills.R;
import com.elsalix.xenbills.adapters.CustomerBillAdapter;
import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.adapters.ViewPagerAdapter;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.interfaces.OnBackPressedListener;
import com.elsalix.xenbills.interfaces.TaskCallBack;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerBillDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.elsalix.xenbills.utils.ChooseBillerDialog;
import com.elsalix.xenbills.utils.MsgDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CustomerBills extends Fragment implements OnBackPressedListener {

    private static final String TAG = "HomeFragment";

    private TextView tvDate;
    private TextView tvCompleteKYC;
    private TextView tvNoCustomerBill;
    private TextView tvCustomer;
    private TabLayout tabHome;
    private String status;

    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    private ViewPagerAdapter viewPagerAdapter;
    private CustomerBillAdapter customerBillAdapter;
    private ProgressDialog progressDialog;
    private Context mContext;

    private ListView mListView;

    private FragmentTransaction ft;
    private FragmentManager fm;
    private MsgDialog msgDialog;
    private MyObservables observables;

    private Button btnUpdateKYC;
    private LinearLayout linearLayout;
    private Disposable disposable;

    public CustomerBills() {
        // Required empty public constructor
    }

    /**
     * Unlike the other fragments, this one only looks up views and creates the dialog here. The
     * preferences and the API client are set up afterwards in onCreateView.
     */
    private void initObjects(View view) {
        tvDate = view.findViewById(R.id.tvDate);
        tvNoCustomerBill = view.findViewById(R.id.tvNoCustomerBill);
        tvCompleteKYC = view.findViewById(R.id.tvCompleteKYC);
        tvCustomer = view.findViewById(R.id.tvCustomer);
        tabHome = view.findViewById(R.id.tabHome);
        linearLayout = view.findViewById(R.id.llCustomerBill);
        mListView = view.findViewById(R.id.lvCustomerBill);
        btnUpdateKYC = view.findViewById(R.id.btnUpdateKYC);
        // The context is taken from the hosting activity, so MsgDialog and every later preferences
        // access need the fragment to be attached.
        mContext = getActivity();
        msgDialog = new MsgDialog(mContext);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_customer_bills, container, false);

        initObjects(view);

        // Needs mContext from initObjects, and must come before getCustomerBill, which reads pref
        // and observables.
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));

        getCustomerBill();

        return view;
    }

    /**
     * The cast requires the host to be MainActivity. After registering, the activity's back
     * presses call doBack on this fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity)getActivity()).setOnBackPressedListener(this);
    }

    public void getCustomerBill() {

        // Falls back to 0 when no customer ID is stored.
        final Integer customerID = pref.getInt("customerID", 0);

        // The flag "N" selects bills that are not archived. The archived screen uses "Y" with the
        // same call.
        observables.getCustomerBillIsArchived(customerID,"N")
                .subscribe(new Observer<CommonResponse<List<CustomerBillDTO>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(CommonResponse<List<CustomerBillDTO>> customerBillCommonResponse) {
                        try {

                            if (customerBillCommonResponse.getResultInfo().isEmpty()) {
                                // A missing status gives an empty string, which matches none of
                                // the three values below and so leads to the no-bill text.
                                status = pref.getString("status", "");
                                // Only these three exact strings show the prompt. For example,
                                // "KYC-1" shows tvCompleteKYC, while "KYC-3" or "" shows the
                                // tappable no-bill text.
                                if (status.equals("KYC-0") || status.equals("KYC-1") || status.equals("KYC-2")) {
                                    tvCompleteKYC.setVisibility(View.VISIBLE);
                                    tvNoCustomerBill.setVisibility(View.GONE);
                                    linearLayout.setVisibility(View.GONE);
                                } else {
                                    tvNoCustomerBill.setVisibility(View.VISIBLE);
                                    linearLayout.setVisibility(View.GONE);
                                    // Each tap builds a new ChooseBillerDialog from the context.
                                    tvNoCustomerBill.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ChooseBillerDialog chooseBillerDialog = new ChooseBillerDialog(mContext);
                                            chooseBillerDialog.showAddBiller();
                                        }
                                    });
                                }
                            } else {
                                // tvCompleteKYC is left as it is here, so it keeps whatever
                                // visibility it already had.
                                tvNoCustomerBill.setVisibility(View.GONE);
                                linearLayout.setVisibility(View.VISIBLE);
                                // The whole response is passed to the adapter, which reads the
                                // bill rows from it.
                                customerBillAdapter = new CustomerBillAdapter(mContext,
                                        R.layout.customer_bill_list,customerBillCommonResponse);
                                mListView.setAdapter(customerBillAdapter);
                                customerBillAdapter.notifyDataSetChanged();

                            }

                        } catch (Exception e) {
                            // Shown when handling the response throws, for example when the result
                            // list is null.
                            msgDialog.showErrorDialog("Loading bills failed, Please try again");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures show the same message as failures while handling the
                        // response.
                        msgDialog.showErrorDialog("Loading bills failed, Please try again");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request so its callbacks do not write to destroyed views.
        disposable.dispose();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Called by MainActivity on Back. The callback does not check result: whenever the dialog
     * reports completion, it is hidden and the whole activity finishes.
     */
    @Override
    public void doBack() {
        msgDialog.showWarningDialog("Are you sure you want to exit the app?", new TaskCallBack() {
            @Override
            public void onTaskComplete(boolean result) {
                msgDialog.hide();
                getActivity().finish();
            }
        });
    }
}
