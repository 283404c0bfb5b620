/*
 * Adapts a CommonResponse holding a list of BillersDTO into rows that show only each biller's code
 * in the tvName view of the supplied layout. The position indexes the response's result list
 * directly, both in getItem and when getView builds the row.
 */
package com.elsalix.xenbills.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsalix.xenbills.R;
import com.elsalix.xenbills.models.BillersDTO;
import com.elsalix.xenbills.models.CommonResponse;

import java.util.List;

public class BillersAdapter extends BaseAdapter {

    private Context mContext;
    int myResource;
    private CommonResponse<List<BillersDTO>> listCommonResponse;

    public BillersAdapter(Context context, int resource, CommonResponse<List<BillersDTO>> listCommonResponse){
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
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with the parent but with attachToRoot set to false gives the row the parent's
        // layout parameters and leaves attaching the returned view to the list.
        View row = inflater.inflate(myResource, viewGroup, false);

        String billerCode = listCommonResponse.getResultInfo().get(i).getBillerCode();

        TextView tvBillerCode = (TextView)row.findViewById(R.id.tvName);

        tvBillerCode.setText(billerCode);

        return row;
    }
}
