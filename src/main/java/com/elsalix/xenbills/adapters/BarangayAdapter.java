/*
 * Adapts a CommonResponse holding a list of BarangayDTO into list rows that show each barangay's
 * name in the tvName view of the given layout. The list widget calls getCount and getItem against
 * the response's result list, and getView builds one row for each position on demand.
 */
package com.elsalix.xenbills.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsalix.xenbills.R;
import com.elsalix.xenbills.models.BarangayDTO;
import com.elsalix.xenbills.models.CommonResponse;

import java.util.List;

public class BarangayAdapter extends BaseAdapter {
    private Context mContext;
    int myResource;
    private CommonResponse<List<BarangayDTO>> listCommonResponse;

    public BarangayAdapter(Context context, int resource, CommonResponse<List<BarangayDTO>> listCommonResponse){
        this.mContext = context;
        this.myResource = resource;
        this.listCommonResponse = listCommonResponse;
    }

    @Override
    public int getCount() {
        // The size is read from the response's result list on every call, so the response and that
        // list must be non-null whenever the list widget is drawn.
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
        String brgyName = listCommonResponse.getResultInfo().get(i).getBrgyName();

        TextView tvBrgyName = (TextView)row.findViewById(R.id.tvName);

        tvBrgyName.setText(brgyName);

        return row;
    }
}
