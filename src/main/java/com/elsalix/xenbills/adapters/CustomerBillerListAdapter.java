/*
 * Adapts a CommonResponse of CustomerBillerDTO into rows for the customer's billers, each showing
 * biller code, account number, relationship and a logo, plus Edit and Delete actions. getView
 * reads the item's id, biller code, reference number and relationship. Both actions pass these
 * values to ChooseBillerDialog, through showEditBiller and showDeleteCustomerBiller.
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

import com.elsalix.xenbills.R;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerBillerDTO;
import com.elsalix.xenbills.utils.ChooseBillerDialog;

import java.util.List;

public class CustomerBillerListAdapter extends BaseAdapter {

    private Context mContext;
    int myResource;

    private CommonResponse<List<CustomerBillerDTO>> customerBillerDTOS;
    ChooseBillerDialog chooseBillerDialog;

    public CustomerBillerListAdapter(Context context, int resource, CommonResponse<List<CustomerBillerDTO>> customerBillerDTOS){
        this.mContext = context;
        this.myResource = resource;
        this.customerBillerDTOS = customerBillerDTOS;
    }

    @Override
    public int getCount() {
        return customerBillerDTOS.getResultInfo().size();
    }

    @Override
    public Object getItem(int i) {
        return customerBillerDTOS.getResultInfo().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(myResource, viewGroup, false);

        // A new ChooseBillerDialog replaces the field on every bind. The listeners read the field
        // when clicked, so they use the dialog built by the most recent getView call.
        chooseBillerDialog = new ChooseBillerDialog(mContext);

        final String billerCode = customerBillerDTOS.getResultInfo().get(i).getBillerCode();
        // The DTO's reference number is what this row labels and passes on as the account number.
        final String accountNumber = customerBillerDTOS.getResultInfo().get(i).getReferenceNumber();
        final Integer id = customerBillerDTOS.getResultInfo().get(i).getId();
        final String relation = customerBillerDTOS.getResultInfo().get(i).getRelationshipToAccount();

        TextView tvBillerCode = (TextView)row.findViewById(R.id.tvBillerCodeView);
        TextView tvAcctNo = (TextView)row.findViewById(R.id.tvAccountNumber);
        TextView tvRelation = (TextView)row.findViewById(R.id.tvRelation);
        TextView tvAcctName = (TextView)row.findViewById(R.id.tvAccountName);
        TextView tvStatus = (TextView)row.findViewById(R.id.tvStatus);
        TextView tvEdit = (TextView)row.findViewById(R.id.tvEdit);
        TextView tvDelete = (TextView)row.findViewById(R.id.tvDelete);
        ImageView imvLogo = (ImageView)row.findViewById(R.id.imvLogo);

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit hands over the id together with the code, account number and relationship
                // captured at bind time.
                chooseBillerDialog.showEditBiller(
                        id,
                        billerCode,
                        accountNumber,
                        relation);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation text is built here with newline separators. For biller Metro
                // Water and reference 12345 it reads You are about to delete, then Biller: Metro
                // Water, then Reference: 12345, then Do you want to proceed, each on its own line.
                chooseBillerDialog.showDeleteCustomerBiller(
                        id,
                        billerCode,
                        accountNumber,
                        "You are about to delete " +
                                "\nBiller: " + billerCode +
                                "\nReference: " + accountNumber +
                                "\n Do you want to proceed?");
            }
        });

        // Logo drawable is named after the biller code without spaces
        final String PACKAGE_NAME = mContext.getPackageName();
        // With its spaces removed and the result lowercased, a code like Metro Water looks up the
        // drawable metrowater in the app's package.
        int imgId = mContext.getResources().getIdentifier(PACKAGE_NAME + ":drawable/" + billerCode.replace(" ", "").toLowerCase() , null , null);
        imvLogo.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), imgId));

        tvBillerCode.setText("Biller Code: " + billerCode);
        tvAcctNo.setText("Acct No.: " + accountNumber);
        tvRelation.setText("Rel. of Acct.: " + relation);
        tvAcctName.setText("Acct Name: SAMPLE, JUAN CRUZ");
        tvStatus.setText("APPROVED");

        return row;
    }
}
