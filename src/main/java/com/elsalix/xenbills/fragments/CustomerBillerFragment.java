/*
 * Loads the billers linked to the stored customer and shows them in a list, or a no-biller text
 * when there are none. The add-biller button opens ChooseBillerDialog, which is created once per
 * view. initObjects supplies the context that getCustomerBillerByID needs, even though that method
 * rebuilds the preferences and the API client itself before sending the request. The subscription
 * is stored so onDestroyView can cancel it.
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

import com.elsalix.xenbills.R;
import com.elsalix.xenbills.adapters.CustomerBillArchivedAdapter;
import com.elsalix.xenbills.adapters.CustomerBillerListAdapter;
import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerBillerDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.elsalix.xenbills.utils.ChooseBillerDialog;
import com.elsalix.xenbills.utils.MsgDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CustomerBillerFragment extends Fragment {

    private ListView lvBiller;
    private Button btnAddBiller;
    private TextView tvNoCustomerBiller;
    private LinearLayout llBiller;

    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    private CustomerBillerListAdapter customerBillerListAdapter;
    private CustomerBillArchivedAdapter customerBillArchivedAdapter;
    private ChooseBillerDialog chooseBillerDialog;
    private ProgressDialog progressDialog;

    private FragmentTransaction ft;
    private FragmentManager fm;
    private Context mContext;
    private MyObservables observables;
    private MsgDialog msgDialog;
    private Disposable disposable;

    public CustomerBillerFragment() {
        // Required empty public constructor
    }

    /**
     * Must run before getCustomerBillerByID and before the button listener is set, since both use
     * the dialog, the context and the views set here.
     */
    public void initObjects(View view) {

        mContext = getActivity();
        // One dialog instance serves every tap on the add-biller button while this view exists.
        chooseBillerDialog = new ChooseBillerDialog(mContext);
        msgDialog = new MsgDialog(mContext);
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));


        lvBiller = view.findViewById(R.id.lvBiller);
        llBiller = view.findViewById(R.id.llBiller);
        btnAddBiller = view.findViewById(R.id.btnAddBiller);
        tvNoCustomerBiller = view.findViewById(R.id.tvNoCustomerBiller);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_customer_biller, container, false);

        initObjects(view);
        // Starts loading right away. The button below works whether or not the response has
        // arrived yet.
        getCustomerBillerByID();

        btnAddBiller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseBillerDialog.showAddBiller();
            }
        });

        return view;
    }

    /**
     * Sets pref, editor and observables again even though initObjects already set them. It still
     * depends on mContext from initObjects. Because it is public, calling it again sends a new
     * request.
     */
    public void getCustomerBillerByID() {

        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        // Defaults to 0 when no customer ID is stored, and the request still goes out.
        final Integer customerID = pref.getInt("customerID", 0);

        observables.getCustomerBillerByID(customerID)
                .subscribe(new Observer<CommonResponse<List<CustomerBillerDTO>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored for cancellation in onDestroyView.
                        disposable = d;
                    }

                    @Override
                    public void onNext(CommonResponse<List<CustomerBillerDTO>> customerBillerCommonResponse) {

                        try {

                            // llBiller is the container that holds the list, so hiding it hides
                            // the list together with its surroundings.
                            if (customerBillerCommonResponse.getResultInfo().isEmpty()) {

                                tvNoCustomerBiller.setVisibility(View.VISIBLE);
                                llBiller.setVisibility(View.GONE);

                            } else {

                                tvNoCustomerBiller.setVisibility(View.GONE);
                                llBiller.setVisibility(View.VISIBLE);
                                // The adapter receives the full response and reads the biller rows
                                // from it.
                                customerBillerListAdapter = new CustomerBillerListAdapter(mContext,
                                        R.layout.biller_list,customerBillerCommonResponse);
                                lvBiller.setAdapter(customerBillerListAdapter);
                                customerBillerListAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            // Reached when handling the response throws, for instance when the
                            // result list is null.
                            msgDialog.showErrorDialog("Loading billers failed, Please try again");
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures show the same message as failures while handling the
                        // response.
                        msgDialog.showErrorDialog("Loading billers failed, Please try again");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending request so it does not update views that no longer exist.
        disposable.dispose();
    }

}
