/*
 * Adapts a CommonResponse of CustomerMessageDTO into message cards that show a timestamp and the
 * message text. Tapping a card opens MsgDialog.showCustomerMessage with the timestamp, the fixed
 * title Message and the text, and the dialog's completion callback hides it.
 */
package com.elsalix.xenbills.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.elsalix.xenbills.R;
import com.elsalix.xenbills.interfaces.TaskCallBack;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerMessageDTO;
import com.elsalix.xenbills.utils.MsgDialog;

import java.util.List;

public class CustomerMessagesAdapter extends BaseAdapter {

    private Context mContext;
    int myResource;

    private CommonResponse<List<CustomerMessageDTO>> customerMessageDTOS;
    private MsgDialog msgDialog;

    public CustomerMessagesAdapter(Context context, int resource, CommonResponse<List<CustomerMessageDTO>> customerMessageDTOS){
        this.mContext = context;
        this.myResource = resource;
        this.customerMessageDTOS = customerMessageDTOS;
    }

    @Override
    public int getCount() {
        return customerMessageDTOS.getResultInfo().size();
    }

    @Override
    public Object getItem(int i) {
        return customerMessageDTOS.getResultInfo().get(i);
    }

    /**
     * Item ids are just positions, so they change if the result list is reordered.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(myResource, viewGroup, false);

        // A new MsgDialog replaces the field on each bind. Both the click and the callback read
        // the field, so they act on the dialog from the latest getView call.
        msgDialog = new MsgDialog(mContext);

        // Final locals let the listener capture this row's timestamp and message.
        final String ts = customerMessageDTOS.getResultInfo().get(i).getTs();
        final String message = customerMessageDTOS.getResultInfo().get(i).getMessage();

        TextView tvTs = (TextView)row.findViewById(R.id.tvDateTime);
        TextView tvMessage = (TextView)row.findViewById(R.id.tvMessage);
        CardView cvMessage = (CardView)row.findViewById(R.id.cvMessage);

        tvTs.setText(ts);
        tvMessage.setText(message);

        cvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msgDialog.showCustomerMessage(ts, "Message", message, new TaskCallBack() {
                    @Override
                    public void onTaskComplete(boolean flag) {
                        // The dialog is hidden whatever flag the callback reports.
                        msgDialog.hide();
                    }
                });
            }
        });

        return row;
    }
}
