/*
 * Adapts a CommonResponse holding a list of CityTownDTO into rows that show each city or town name
 * in the tvName view of the given layout. The same position indexes the result list in getItem and
 * getView, and getItemId simply returns that position.
 */
package com.elsalix.xenbills.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsalix.xenbills.R;
import com.elsalix.xenbills.models.CityTownDTO;
import com.elsalix.xenbills.models.CommonResponse;

import java.util.List;

public class CityTownAdapter extends BaseAdapter {
    private Context mContext;
    int myResource;
    private CommonResponse<List<CityTownDTO>> listCommonResponse;

    public CityTownAdapter(Context context, int resource, CommonResponse<List<CityTownDTO>> listCommonResponse){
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
        // A fresh row is inflated for every position each time the list asks for one, and the
        // convertView argument is passed over. Each bind therefore costs one inflation and one
        // findViewById.
        View row = inflater.inflate(myResource, viewGroup, false);
        String cityTownName = listCommonResponse.getResultInfo().get(i).getCityTownName();

        TextView tvCityTownName = (TextView)row.findViewById(R.id.tvName);

        tvCityTownName.setText(cityTownName);

        return row;
    }
}
