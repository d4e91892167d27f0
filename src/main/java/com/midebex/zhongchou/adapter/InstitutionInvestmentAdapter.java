/*
 * Shows plain strings, one per row, in the same spinner item layout that
 * ItemInfomationSpinnerAdapter uses. A row is inflated only when no view is recycled, and a null
 * string leaves the recycled text as it was.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

public class InstitutionInvestmentAdapter extends SDBaseAdapter<String> {
    public InstitutionInvestmentAdapter(List<String> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, String model) {
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.item_iteminformationspinner_spinner,null);
        }
        TextView tv_name = ViewHolder.get(convertView,R.id.tv_name);
        if (model!=null){
            SDViewBinder.setViewText(tv_name,model);
        }

        return convertView;
    }
}
