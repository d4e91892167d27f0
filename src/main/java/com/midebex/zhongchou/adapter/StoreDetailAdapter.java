/*
 * Shows attribute tags and paints one of them as selected, in red text with a red background,
 * while the rest get gray. The selected index is clickTemp if it matches the position, and
 * otherwise the index parsed from ids. ids starts as StoreDetailInfoActivity.attridss, read once
 * when the adapter is built, and setSeclection overwrites both values. Items live in the _List
 * inherited from BaseInfoAdapter.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.StoreDetailInfoActivity;
import com.midebex.zhongchou.bean.actbean.PricrAttrBean;
import com.midebex.zhongchou.utils.LogUtils;

import java.util.List;

public class StoreDetailAdapter extends BaseInfoAdapter<PricrAttrBean.AttrListBean> {

    /**
     * Copied from the static field once, when the adapter is constructed, so later changes to
     * attridss are not seen.
     */
    String ids = StoreDetailInfoActivity.attridss;

    private Typeface typeFace;

    public StoreDetailAdapter(Activity context, int resId) {
        super(context, resId);
    }

    public StoreDetailAdapter(Activity context, List list, int resId) {
        super(context, list, resId);
        // Only this constructor loads the font; the two-argument constructor leaves typeFace null.
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/LanTingHei.TTF");
    }

    int clickTemp = -1;

    public void setSeclection(int posiTion) {
        clickTemp = posiTion;
        ids = String.valueOf(posiTion);
    }

    public void setData(List data) {
        // Appends to the existing items without clearing them or notifying, so the caller must
        // refresh the view.
        _List.addAll(data);
    }

    public int getCount() {
        return _List.size();
    }

    public PricrAttrBean.AttrListBean getItem(int position) {
        return _List.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(_Context).inflate(_ResourceId, parent, false);
            holder = new ViewHolder();
            holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final PricrAttrBean.AttrListBean bean = (PricrAttrBean.AttrListBean) _List.get(position);

        holder.tv_tag.setText(bean.getName());

        LogUtils.v("保存的id为"+ids);
        // clickTemp is checked first and ids second. ids must parse as an int: "2" highlights
        // position 2, and a non-numeric value throws NumberFormatException.
        if (clickTemp == position) {
            holder.tv_tag.setTextColor(_Context.getResources().getColor(R.color.red));
            holder.tv_tag.setBackgroundResource(R.drawable.bg_red);
        } else if(ids!=null){
            int pos= Integer.parseInt(ids);
            if (pos== position) {
                holder.tv_tag.setTextColor(_Context.getResources().getColor(R.color.red));
                holder.tv_tag.setBackgroundResource(R.drawable.bg_red);
            } else {
                holder.tv_tag.setTextColor(_Context.getResources().getColor(R.color.gray_x));
                holder.tv_tag.setBackgroundResource(R.drawable.bg_all);
            }
        }else {
            holder.tv_tag.setTextColor(_Context.getResources().getColor(R.color.gray_x));
            holder.tv_tag.setBackgroundResource(R.drawable.bg_all);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv_tag;
    }
}
