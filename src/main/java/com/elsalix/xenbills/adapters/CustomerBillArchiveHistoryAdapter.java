/*
 * Adapts a CommonResponse of CustomerBillDTO into archived-bill rows that show biller, reference
 * number, account name, due date, amount and a biller logo. getView copies the fields of the item
 * at the position into locals and fills the row. It then makes the row's ConstraintLayout open
 * MsgDialog.showViewArchived with the full set of details. A new MsgDialog replaces the shared
 * field on every bind.
 */
package com.elsalix.xenbills.adapters;

import android.content.Context;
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
import com.elsalix.xenbills.models.SampleArchive;
import com.elsalix.xenbills.utils.FormatUtil;
import com.elsalix.xenbills.utils.MsgDialog;

import java.util.List;

public class CustomerBillArchiveHistoryAdapter extends BaseAdapter {
    private Context mContext;
    int myResource;
    private CommonResponse<List<CustomerBillDTO>> listCommonResponse;
    private MsgDialog msgDialog;

    private SampleArchive sampleArchive;

    public CustomerBillArchiveHistoryAdapter(Context context, int resource, CommonResponse<List<CustomerBillDTO>> listCommonResponse){
        this.mContext = context;
        this.myResource = resource;
        this.listCommonResponse = listCommonResponse;
    }

    @Override
    public int getCount() {
        return listCommonResponse.getResultInfo().size();
    }

    @Override
    public Object getItem(int i) {
        return listCommonResponse.getResultInfo().get(i);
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

        msgDialog = new MsgDialog(mContext);

        // The click listener below captures these values, so they are read once, when the row is
        // bound. billDate comes from getTranDate, and billAmount and surcharge are held as boxed
        // Doubles.
        String billerCode = listCommonResponse.getResultInfo().get(i).getBillerCode();
        Double billAmount = listCommonResponse.getResultInfo().get(i).getBillAmount();
        String dueDate = listCommonResponse.getResultInfo().get(i).getDueDate();
        String referenceNo = listCommonResponse.getResultInfo().get(i).getReferenceNo();
        String accountName = listCommonResponse.getResultInfo().get(i).getAccountName();
        String billNo = listCommonResponse.getResultInfo().get(i).getBillNo();
        String billMonth = listCommonResponse.getResultInfo().get(i).getBillMonth();
        Double surcharge = listCommonResponse.getResultInfo().get(i).getSurcharge();
        String billDate = listCommonResponse.getResultInfo().get(i).getTranDate();
        String validUntil = listCommonResponse.getResultInfo().get(i).getValidUntil();

        TextView tvBillerCode = (TextView)row.findViewById(R.id.tvBillerCode);
        TextView tvAccountNo = (TextView)row.findViewById(R.id.tvAccountNumber);
        TextView tvAcctName = (TextView)row.findViewById(R.id.tvAccountName);
        TextView tvAmount = (TextView)row.findViewById(R.id.tvAmount);
        TextView tvDueDate = (TextView)row.findViewById(R.id.tvDueDate);
        ImageView imgLogo = (ImageView)row.findViewById(R.id.imvLogo);
        ConstraintLayout clCustomerBill = (ConstraintLayout)row.findViewById(R.id.ctlCustomerBill);

        // Logo drawable is named after the biller code without spaces
        final String PACKAGE_NAME = mContext.getPackageName();
        // The biller code is lowercased after its spaces are removed, so a code like City Power
        // looks up the drawable citypower in the app's package.
        int imgId = mContext.getResources().getIdentifier(PACKAGE_NAME + ":drawable/" + billerCode.replace(" ", "").toLowerCase() , null , null);
        imgLogo.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), imgId));

        tvBillerCode.setText("Biller: " + billerCode);
        // The row labels the reference number as the account number.
        tvAccountNo.setText("Acct. No.: " + referenceNo);
        tvAcctName.setText("Acct. Name: " + accountName);
        tvDueDate.setText("Due Date: " + dueDate);
        // Only the bill amount is shown, formatted by FormatUtil behind a P prefix; the surcharge
        // is passed only to the dialog.
        tvAmount.setText("P " + formatUtil.currencyFormat(billAmount));

        clCustomerBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // msgDialog is read from the field at click time, so the click uses the dialog
                // from the latest getView call. The arguments must follow the order of
                // showViewArchived, which, unlike showOpenBill, takes no id, tranDate or tranTime.
                msgDialog.showViewArchived(billerCode,referenceNo , billNo, dueDate, accountName, billMonth,
                        billAmount, surcharge,
                        billDate, validUntil);

            }
        });

        return row;
    }
}
