/*
 * Inflates the payment-method screen and prepares, without yet using, a preferences handle and an
 * API wrapper. onCreateView sets mContext first through initObjects, then opens the shared
 * "FirstFiveRecords" preferences through that context, and finally builds MyObservables around a
 * service created by ServiceGenerator for APIhandler. The shown code wires no button listeners,
 * and the view is returned unchanged after inflation.
 */
package com.elsalix.xenbills.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elsalix.xenbills.R;
import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.elsalix.xenbills.utils.MsgDialog;

public class PaymentMethodFragment extends Fragment {

    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private FragmentManager fm;
    private FragmentTransaction ft;
    private Context mContext;
    private Button btnClose;
    private MyObservables observables;
    private MsgDialog msgDialog;
    private static final String TAG = "PaymentMethodFragment";

    public PaymentMethodFragment() {
        // Required empty public constructor
    }

    /**
     * Sets mContext to the host activity and builds the dialog helper; the view argument is
     * accepted but not read here.
     */
    private void initObjects(View view) {
        mContext = this.getActivity();
        msgDialog = new MsgDialog(mContext);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_payment_method, container, false);
        // Must precede the preferences call below, which dereferences mContext.
        initObjects(view);
        // This is the same "FirstFiveRecords" file the other fragments read.
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();

        // create observables
        APIhandler apiService = ServiceGenerator.createService(APIhandler.class);
        // Each onCreateView builds a fresh service and wrapper, so nothing is shared with other
        // fragments through this field.
        observables = new MyObservables(apiService);
        return view;
    }
}
