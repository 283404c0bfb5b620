/*
 * Shows the archived bills of a single biller. The biller code comes from the fragment arguments
 * under "billerCode", as set by CustomerBillArchivedFragment.openArchived. That code appears in
 * the title and is sent to the API together with the stored customer ID and the archived flag "Y".
 * The whole response is handed to the adapter, or a no-result text is shown when the list is
 * empty. The subscription is kept so onDestroyView can cancel it. No progress dialog is used here.
 */
package com.elsalix.xenbills.fragments;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elsalix.xenbills.R;
import com.elsalix.xenbills.adapters.CustomerBillArchiveHistoryAdapter;
import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerBillDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.elsalix.xenbills.utils.MsgDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CustomerBillArchivedHistoryFragment extends Fragment {

    private ListView lvArchived;
    private TextView tvNoResult;
    private TextView tvArchiveTitle;
    private String billerCode;

    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    private CustomerBillArchiveHistoryAdapter customerBillArchiveHistoryAdapter;

    private FragmentTransaction ft;
    private FragmentManager fm;
    private Context mContext;
    private MyObservables observables;
    private MsgDialog msgDialog;
    private Disposable disposable;

    public CustomerBillArchivedHistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Sets up the context, preferences, API client and views. It has to run before the arguments
     * are applied and the request is made, both of which use these fields.
     */
    public void initObjects(View view) {

        mContext = getActivity();
        msgDialog = new MsgDialog(mContext);
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));

        lvArchived = view.findViewById(R.id.lvArchived);
        tvNoResult = view.findViewById(R.id.tvNoResult);
        tvArchiveTitle = view.findViewById(R.id.tvArchiveTitle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_customer_bill_archived_history, container, false);

        initObjects(view);

        // getArguments() returns null when no arguments were set, so this fragment must be created
        // with a bundle that holds billerCode, as openArchived does.
        billerCode = getArguments().getString("billerCode");

        // For a biller code ABC the title reads "archived (ABC)". A missing key shows "archived
        // (null)".
        tvArchiveTitle.setText("archived (" + billerCode + ")");

        // Hidden until the response shows whether the list is empty, so the text does not flash
        // before the data arrives.
        tvNoResult.setVisibility(View.GONE);
        // Must come after billerCode is read, because the request sends it.
        getArchivedBills();
        setHasOptionsMenu(true);

        return view;
    }

    public void getArchivedBills() {

        // Falls back to 0 when no customer ID is stored.
        final Integer customerID = pref.getInt("customerID", 0);

        // Sends the customer, the selected biller code and "Y" for archived bills.
        observables.getCustomerBillArchived(customerID,billerCode,"Y")
                .subscribe(new Observer<CommonResponse<List<CustomerBillDTO>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the request can be cancelled when the view goes away.
                        disposable = d;
                    }

                    @Override
                    public void onNext(CommonResponse<List<CustomerBillDTO>> customerBillCommonResponse) {
                        try {

                            // An empty list shows the no-result text and hides the list.
                            if (customerBillCommonResponse.getResultInfo().isEmpty()) {
                                tvNoResult.setVisibility(View.VISIBLE);
                                lvArchived.setVisibility(View.GONE);
                            } else {
                                tvNoResult.setVisibility(View.GONE);
                                lvArchived.setVisibility(View.VISIBLE);
                                // The whole response object goes to the adapter, which takes its
                                // rows from it.
                                customerBillArchiveHistoryAdapter = new CustomerBillArchiveHistoryAdapter(mContext,
                                        R.layout.customer_archived_bill_history_list,customerBillCommonResponse);
                                lvArchived.setAdapter(customerBillArchiveHistoryAdapter);
                                customerBillArchiveHistoryAdapter.notifyDataSetChanged();

                            }

                        } catch (Exception e) {
                            // Shown when handling a delivered response throws, for example when
                            // the result list is null.
                            msgDialog.showErrorDialog("Loading archived bills failed, Please try again");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures end here, and the list keeps whatever it showed before.
                        msgDialog.showErrorDialog("Loading archived bills failed, Please try again");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the request so its callbacks do not touch views that have been destroyed.
        disposable.dispose();
    }

}
