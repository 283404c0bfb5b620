/*
 * Loads the customer's messages with the flag "Y", reverses their order and lists them, or shows a
 * no-result text when there are none. initObjects prepares the context, preferences, API client
 * and views before the request starts. Once the view is created, the fragment registers with
 * MainActivity so that Back asks to confirm closing the app. The subscription is kept so
 * onDestroyView can cancel the request.
 */
package com.elsalix.xenbills.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elsalix.xenbills.MainActivity;
import com.elsalix.xenbills.R;
import com.elsalix.xenbills.adapters.CustomerMessagesAdapter;
import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.interfaces.OnBackPressedListener;
import com.elsalix.xenbills.interfaces.TaskCallBack;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerMessageDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.elsalix.xenbills.utils.MsgDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

public class CustomerMessageFragment extends Fragment implements OnBackPressedListener {

    private ListView lvMessages;
    private TextView tvNoResult;
    private LinearLayout llMessages;

    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    private CustomerMessagesAdapter customerMessagesAdapter;
    private ProgressDialog progressDialog;

    private FragmentTransaction ft;
    private FragmentManager fm;
    private Context mContext;
    private MsgDialog msgDialog;
    private MyObservables observables;
    private Disposable disposable;

    public CustomerMessageFragment() {
        // Required empty public constructor
    }

    /**
     * Must run before getCustomerMessage, which reads pref and observables and whose callbacks use
     * the views found here.
     */
    public void initObjects(View view) {

        mContext = getActivity();
        msgDialog = new MsgDialog(mContext);
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));

        lvMessages = view.findViewById(R.id.lvMessages);
        llMessages = view.findViewById(R.id.llMessages);
        tvNoResult = view.findViewById(R.id.tvNoMessageHistory);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_customer_message, container, false);

        initObjects(view);
        // Started only after initObjects, because the request needs the client and the stored
        // customer ID.
        getCustomerMessage();
        return view;
    }

    /**
     * Requires MainActivity as the host. Registering routes the activity's back presses to doBack.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity)getActivity()).setOnBackPressedListener(this);
    }

    public void getCustomerMessage() {

        // Falls back to 0 when no customer ID is stored.
        final Integer customerID = pref.getInt("customerID", 0);

        observables.getCustomerMessage(customerID, "Y")
                .subscribe(new Observer<CommonResponse<List<CustomerMessageDTO>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroyView can cancel the request.
                        disposable = d;
                    }

                    @Override
                    public void onNext(CommonResponse<List<CustomerMessageDTO>> customerMessageCommonResponse) {

                        // A size of 0 means the text is shown and the message container is hidden.
                        if(customerMessageCommonResponse.getResultInfo().size() == 0) {
                            tvNoResult.setVisibility(View.VISIBLE);
                            llMessages.setVisibility(View.GONE);
                        } else {
                            tvNoResult.setVisibility(View.GONE);
                            llMessages.setVisibility(View.VISIBLE);
                            // Show the newest messages first
                            Collections.reverse(customerMessageCommonResponse.getResultInfo());
                            // The reversal changes the list inside the response, so the adapter
                            // gets the reordered data. For example, [m1, m2, m3] becomes [m3, m2,
                            // m1].
                            customerMessagesAdapter = new CustomerMessagesAdapter(mContext,
                                    R.layout.message_history_list, customerMessageCommonResponse);
                            lvMessages.setAdapter(customerMessagesAdapter);
                            customerMessagesAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other screens, onNext has no try block, so only failures
                        // reported by the request itself show this message.
                        msgDialog.showErrorDialog("Loading messages failed, Please try again");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request so it does not update views that have been destroyed.
        disposable.dispose();
    }

    /**
     * Any completion of the warning dialog, whatever its result, hides the dialog and finishes the
     * activity.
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
