/*
 * Shows the pay-via-GCash screen, whose only wired action is the close button. Clicking it starts
 * MainActivity with a plain intent and adds no flags, so this fragment's host is not finished by
 * that click. initObjects looks the button up in the inflated view, so it must run before the
 * listener is attached.
 */
package com.elsalix.xenbills.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elsalix.xenbills.MainActivity;
import com.elsalix.xenbills.R;
import com.elsalix.xenbills.utils.MsgDialog;

public class PayViaGCashFragment extends Fragment {
    private static final String TAG = "HomeFragment";
    private Button btnClose;
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private FragmentManager fm;
    private FragmentTransaction ft;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private Context mContext;
    private MsgDialog msgDialog;

    /**
     * Takes the freshly inflated view because btnClose is looked up inside it rather than in the
     * activity.
     */
    private void initObjects(View view) {
        mContext = this.getActivity();
        msgDialog = new MsgDialog(mContext);
        btnClose = view.findViewById(R.id.btnClose);
    }
    public PayViaGCashFragment() {
        // Required empty public constructor
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pay_via_g_cash, container, false);
        initObjects(view);

        // Closing opens a new MainActivity instead of popping this fragment or its transaction off
        // the back stack.
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });
        return view;

    }
}
