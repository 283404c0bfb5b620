/*
 * Adapts a plain list of biller code strings into rows, one for each code, each with a logo and
 * the code text. Clicking a row hands its code to CustomerBillArchivedFragment.openArchived, which
 * handles the click from there. Like the bill adapter, it reopens the FirstFiveRecords preferences
 * and builds a new MsgDialog on each bind.
 */
package com.elsalix.xenbills.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsalix.xenbills.R;
import com.elsalix.xenbills.fragments.CustomerBillArchivedFragment;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerBillDTO;
import com.elsalix.xenbills.utils.FormatUtil;
import com.elsalix.xenbills.utils.MsgDialog;

import java.util.ArrayList;
import java.util.List;

public class CustomerBillArchivedAdapter extends BaseAdapter {
    private Context mContext;
    int myResource;

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private MsgDialog msgDialog;

    private CommonResponse<List<CustomerBillDTO>> customerBillDTOArrayList;
    private CustomerBillArchivedFragment customerBillArchivedFragment;

    private ArrayList<String> stringArrayList;

    /**
     * The list of codes and the fragment are stored by reference, and getCount and getItem read
     * the list on every call. The fragment must be non-null for row clicks to work.
     */
    public CustomerBillArchivedAdapter(Context context,
                                       int resource,
                                       ArrayList<String> stringsArrayList,
                                       CustomerBillArchivedFragment customerBillArchivedFragment){
        this.mContext = context;
        this.myResource = resource;
        this.stringArrayList = stringsArrayList;
        this.customerBillArchivedFragment = customerBillArchivedFragment;
    }

    @Override
    public int getCount() {
        return stringArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the biller code String at the position.
        return stringArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(myResource, viewGroup, false);

        final FormatUtil formatUtil = new FormatUtil();

        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();

        msgDialog = new MsgDialog(mContext);

        // The code is made final so the anonymous listener can capture it; each row's listener
        // keeps its own code.
        final String billerCode = stringArrayList.get(i);

        TextView tvBillerCode = (TextView)row.findViewById(R.id.tvBillerCode);
        ImageView imgLogo = (ImageView)row.findViewById(R.id.imvLogo);
        ConstraintLayout ctlCustomerBill = (ConstraintLayout)row.findViewById(R.id.ctlCustomerBill);

        ctlCustomerBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment field is set only by the constructor, so every row reports to the
                // same fragment.
                customerBillArchivedFragment.openArchived(billerCode);
            }
        });

        // Logo drawable is named after the biller code without spaces
        final String PACKAGE_NAME = mContext.getPackageName();
        // A code such as Metro Water becomes metrowater before the lookup in the app's own
        // drawable resources.
        int imgId = mContext.getResources().getIdentifier(PACKAGE_NAME + ":drawable/" + billerCode.replace(" ", "").toLowerCase() , null , null);
        imgLogo.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), imgId));

        tvBillerCode.setText(billerCode);

        return row;
    }
}
