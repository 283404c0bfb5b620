/*
 * Fetches the customer's archived bills from the remote API as soon as the view is created,
 * reduces them to a sorted list of distinct biller codes and shows that list, or a no-result text
 * when nothing comes back. initObjects must run first, because it sets the context, the
 * preferences, the API client and the views that the request callbacks write to. A progress dialog
 * is shown before the request. It is closed by whichever happens first: the response, the error or
 * the view being destroyed. The fragment passes itself to the list adapter. openArchived swaps the
 * activity's frame to the per-biller history screen and puts this list on the back stack.
 */
package com.elsalix.xenbills.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elsalix.xenbills.R;
import com.elsalix.xenbills.adapters.CustomerBillArchivedAdapter;
import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerBillDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.elsalix.xenbills.utils.MsgDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CustomerBillArchivedFragment extends Fragment {

    private ListView lvArchived;
    private TextView tvNoResult;

    /**
     * Name of the private preferences file that holds the stored customer ID. The other fragments
     * open the same name, so they all read the same customer.
     */
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    private CustomerBillArchivedAdapter customerBillArchivedAdapter;
    private ProgressDialog progressDialog;

    private FragmentTransaction ft;
    private FragmentManager fm;
    private Context mContext;
    private MyObservables observables;
    private MsgDialog msgDialog;
    private Disposable disposable;

    public CustomerBillArchivedFragment() {
        // Required empty public constructor
    }

    /**
     * Must run before getIsArchivedBills. The context is taken from the hosting activity, so this
     * only works while the fragment is attached.
     */
    public void initObjects(View view) {

        mContext = getActivity();
        msgDialog = new MsgDialog(mContext);
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();
        // A new API client is built each time the view is created. It is not shared with the other
        // screens.
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));

        lvArchived = view.findViewById(R.id.lvArchived);
        tvNoResult = view.findViewById(R.id.tvNoCustomerBill);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_customer_bill_archived, container, false);

        // Order matters here. The request below shows a dialog on mContext and reads pref and
        // observables, and all three are null until initObjects has run.
        initObjects(view);
        getIsArchivedBills();
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("Archived Bills");
    }

    public void getIsArchivedBills() {

        progressDialog = ProgressDialog.show(mContext, "Loading", "Downloading Data List, Please wait...");
        // When no customerID is stored, the default 0 is used and the request is still sent with
        // it.
        final Integer customerID = pref.getInt("customerID", 0);

        // The flag "Y" asks for archived bills. CustomerBills makes the same call with "N" to list
        // current bills.
        observables.getCustomerBillIsArchived(customerID,"Y")
                .subscribe(new Observer<CommonResponse<List<CustomerBillDTO>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept so onDestroyView can cancel a request that is
                        // still running.
                        disposable = d;
                    }

                    @Override
                    public void onNext(CommonResponse<List<CustomerBillDTO>> customerBillCommonResponse) {

                        try {

                            // The dialog is closed first, so it also goes away when building the
                            // list below throws and the catch block runs.
                            progressDialog.dismiss();

                            // A null result list throws here and lands in the catch block, which
                            // shows the error dialog instead of an empty screen.
                            if (customerBillCommonResponse.getResultInfo().isEmpty()) {
                                tvNoResult.setVisibility(View.VISIBLE);
                                lvArchived.setVisibility(View.GONE);
                            } else {
                                tvNoResult.setVisibility(View.GONE);
                                lvArchived.setVisibility(View.VISIBLE);
                                // Starts with one entry per bill, so a biller with several
                                // archived bills appears several times until the duplicates are
                                // removed below.
                                ArrayList<String> billerCodeList = new ArrayList<>();

                                for (int i = 0; i < customerBillCommonResponse.getResultInfo().size(); i++) {
                                    billerCodeList.add(customerBillCommonResponse.getResultInfo().get(i).getBillerCode());
                                }

                                // Keep each biller code only once, sorted
                                Set<String> uniqueValues = new HashSet<>();

                                uniqueValues.addAll(billerCodeList);

                                billerCodeList.clear();

                                billerCodeList.addAll(uniqueValues);

                                // HashSet gives its elements back in no fixed order, so sorting is
                                // needed for a stable list. For example, bill codes [W, A, W]
                                // become the set {A, W} and then the list [A, W].
                                Collections.sort(billerCodeList);

                                // The adapter gets this fragment as well as the codes, so a row
                                // can call back into openArchived.
                                customerBillArchivedAdapter = new CustomerBillArchivedAdapter(mContext,
                                        R.layout.customer_biller_archived,billerCodeList,CustomerBillArchivedFragment.this);
                                lvArchived.setAdapter(customerBillArchivedAdapter);
                                customerBillArchivedAdapter.notifyDataSetChanged();

                            }

                        } catch (Exception e) {
                            // Covers failures while handling a response that did arrive. Failures
                            // of the request itself go to onError.
                            msgDialog.showErrorDialog("Loading archived bills failed, Please try again");
                        }



                    }

                    @Override
                    public void onError(Throwable e) {
                        // onNext never runs after an error, so the dialog must be closed here as
                        // well.
                        progressDialog.dismiss();
                        msgDialog.showErrorDialog("Loading archived bills failed, Please try again");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Stops a request still running and closes its progress dialog, which its callbacks would have
     * closed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposable.dispose();
        progressDialog.dismiss();
    }

    /**
     * The code is stored under "billerCode", the key that CustomerBillArchivedHistoryFragment
     * reads in onCreateView. The new fragment replaces whatever is in R.id.frame, and
     * addToBackStack lets Back return to this list.
     */
    public void openArchived(String billerCode) {

        Bundle bundle = new Bundle();

        bundle.putString("billerCode",billerCode);

        CustomerBillArchivedHistoryFragment cb = new CustomerBillArchivedHistoryFragment();
        cb.setArguments(bundle);

        // Uses the activity's fragment manager, not a child manager, so the history screen takes
        // over the activity's frame instead of nesting inside this fragment.
        fm = getActivity().getSupportFragmentManager();
        ft = fm.beginTransaction();
        ft.replace(R.id.frame, cb);
        ft.addToBackStack(null);
        ft.commit();

    }

}
