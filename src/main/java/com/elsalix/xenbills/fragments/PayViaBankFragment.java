/*
 * Displays the fragment_pay_via_bank layout as a dialog fragment for one bill. onCreateView binds
 * the close button and copies ten bill values out of the arguments bundle into fields. Closing
 * dismisses this dialog and passes those same values to msgDialog.showPayBill, so whoever shows
 * this fragment must set the arguments first.
 */
package com.elsalix.xenbills.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elsalix.xenbills.R;
import com.elsalix.xenbills.utils.MsgDialog;

public class PayViaBankFragment extends DialogFragment {
    private Button btnClose;
    private MsgDialog msgDialog;
    private Context mContext;
    private static final String TAG = "HomeFragment";
    private SharedPreferences pref;
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private SharedPreferences.Editor editor;
    private FragmentManager fm;
    private FragmentTransaction ft;
    private String billerCode, referenceNo, billNo, dueDate, customerName, billMonth, billDate, validUntil;
    private Double amount, surcharge;

    /**
     * mContext is the host activity at this point and backs the MsgDialog used after closing.
     */
    private void initObjects(View root){
        mContext = getActivity();
        msgDialog = new MsgDialog(mContext);
        btnClose = (Button)root.findViewById(R.id.btnClose);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pay_via_bank, container, false);
        initObjects(root);

        // getArguments must be non-null; any missing string key comes back as null.
        billerCode = getArguments().getString("billerCode");
        referenceNo = getArguments().getString("referenceNo");
        billNo = getArguments().getString("billNo");
        dueDate = getArguments().getString("dueDate");
        customerName = getArguments().getString("customerName");
        billMonth = getArguments().getString("billMonth");
        billDate = getArguments().getString("billDate");
        validUntil = getArguments().getString("validUntil");
        // getDouble yields 0.0 for a missing key, and the result is boxed into the Double fields.
        amount = getArguments().getDouble("amount");
        surcharge = getArguments().getDouble("surcharge");

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, then the values go to showPayBill with amount and surcharge
                // placed after billMonth and before billDate.
                dismiss();
                msgDialog.showPayBill(billerCode,referenceNo,billNo,dueDate,customerName,billMonth,amount,surcharge,billDate,validUntil);
            }
        });

        return root;
    }

}
