/*
 * Adapts a CommonResponse of CustomerBillDTO into bill rows that show biller code, account name,
 * billing month, due date, amount and a logo looked up from the biller code. getView reads every
 * field of the item at the position, fills the row, and makes a click on the whole row call
 * MsgDialog.showOpenBill with those values. On each bind it also opens the FirstFiveRecords
 * preferences and an editor for them, and replaces the shared msgDialog field with a new dialog.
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
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerBillDTO;
import com.elsalix.xenbills.utils.FormatUtil;
import com.elsalix.xenbills.utils.MsgDialog;

import java.util.List;

public class CustomerBillAdapter extends BaseAdapter {

    private Context mContext;
    int myResource;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    /**
     * Name of the app-private SharedPreferences file that getView opens.
     */
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";

    private CommonResponse<List<CustomerBillDTO>> customerBillDTOArrayList;
    private MsgDialog msgDialog;

    public CustomerBillAdapter(Context context,
                               int resource,
                               CommonResponse<List<CustomerBillDTO>> customerBillDTOArrayList){
        this.mContext = context;
        this.myResource = resource;
        this.customerBillDTOArrayList = customerBillDTOArrayList;
    }

    @Override
    public int getCount() {
        return customerBillDTOArrayList.getResultInfo().size();
    }

    @Override
    public Object getItem(int i) {
        return customerBillDTOArrayList.getResultInfo().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(myResource, viewGroup, false);

        FormatUtil formatUtil = new FormatUtil();

        // The preferences and the editor are fetched again on every row bind and stored in fields,
        // so they always hold what the last getView call fetched.
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();

        msgDialog = new MsgDialog(mContext);

        // Each value is copied into a local so the click listener below can capture it. The values
        // are read once, at bind time. billDate and tranDate are both read from getTranDate.
        Integer ID = customerBillDTOArrayList.getResultInfo().get(i).getId();
        String billerCode = customerBillDTOArrayList.getResultInfo().get(i).getBillerCode();
        double amount = customerBillDTOArrayList.getResultInfo().get(i).getBillAmount();
        double surcharge = customerBillDTOArrayList.getResultInfo().get(i).getSurcharge();
        String dueDate = customerBillDTOArrayList.getResultInfo().get(i).getDueDate();
        String billDate = customerBillDTOArrayList.getResultInfo().get(i).getTranDate();
        String tranDate = customerBillDTOArrayList.getResultInfo().get(i).getTranDate();
        String tranTime = customerBillDTOArrayList.getResultInfo().get(i).getTranTime();
        String referenceNo = customerBillDTOArrayList.getResultInfo().get(i).getReferenceNo();
        String billNo = customerBillDTOArrayList.getResultInfo().get(i).getBillNo();
        String validUntil = customerBillDTOArrayList.getResultInfo().get(i).getValidUntil();
        String accountName = customerBillDTOArrayList.getResultInfo().get(i).getAccountName();
        String billMonth = customerBillDTOArrayList.getResultInfo().get(i).getBillMonth();



        TextView tvBillerCode = (TextView)row.findViewById(R.id.tvBillerCode);
        TextView tvDueDate = (TextView)row.findViewById(R.id.tvDueDate);
        TextView tvAccountName = (TextView)row.findViewById(R.id.tvAccountName);
        TextView tvBillingMonth = (TextView)row.findViewById(R.id.tvBillMonth);
        TextView tvAmount = (TextView)row.findViewById(R.id.tvAmount);
        ImageView billerLogo = (ImageView) row.findViewById(R.id.imvLogo);
        ConstraintLayout ctlCustomerBill = (ConstraintLayout) row.findViewById(R.id.ctlCustomerBill);

        ctlCustomerBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This reads the msgDialog field at click time, so the click uses the dialog
                    // created by the most recent getView call, not necessarily the one created for
                    // this row.
                    msgDialog.showOpenBill(ID, tranDate, tranTime, billerCode, referenceNo, billNo, dueDate, accountName, billMonth, amount, surcharge, billDate, validUntil);
                }
        });

        // Logo drawable is named after the biller code without spaces
        final String PACKAGE_NAME = mContext.getPackageName();
        // Lowercasing comes after the spaces are removed, so a code such as Metro Water resolves
        // to the drawable metrowater in the app's own package.
        int imgId = mContext.getResources().getIdentifier(PACKAGE_NAME + ":drawable/" + billerCode.replace(" ", "").toLowerCase() , null , null);
        billerLogo.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), imgId));

        tvAccountName.setText("Acct. Name: " + accountName);
        tvBillingMonth.setText("Bill Month: " + billMonth);
        tvBillerCode.setText("Biller Code: " + billerCode);
        tvDueDate.setText("Due Date: " + dueDate);
        // The row shows the bill amount only, formatted by FormatUtil behind a P prefix. The
        // surcharge is passed to the dialog but is not added here.
        tvAmount.setText("P " + formatUtil.currencyFormat(amount));

        return row;
    }
}
