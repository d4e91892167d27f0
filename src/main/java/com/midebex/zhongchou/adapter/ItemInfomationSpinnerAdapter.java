/*
 * Fills spinner rows with category names from Cate_ListModel, using the same one-text-view layout
 * as InstitutionInvestmentAdapter. A row is inflated only when no view is recycled, and a null
 * model leaves the recycled text as it was.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.model.Cate_ListModel;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

public class ItemInfomationSpinnerAdapter extends SDBaseAdapter<Cate_ListModel> {
    public ItemInfomationSpinnerAdapter(List<Cate_ListModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, Cate_ListModel model) {
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.item_iteminformationspinner_spinner,null);
        }
        TextView tv_name = ViewHolder.get(convertView,R.id.tv_name);
        if (model!=null){
            SDViewBinder.setViewText(tv_name,model.getName());
        }

        return convertView;
    }
}
