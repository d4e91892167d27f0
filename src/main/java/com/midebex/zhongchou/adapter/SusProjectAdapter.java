/*
 * Fills list rows for successful projects: each row is inflated once from the layout id given to
 * the base adapter, its child views are cached in a ViewHolder kept as the view tag, and getView
 * fills them from the DealProfitListBean at that position in the inherited _List. Each row shows
 * either a box-office figure or a click count, chosen by the item's dealtype, and loads its cover
 * image through the xUtils image loader.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.actbean.SusProject;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 成功项目
 */

public class SusProjectAdapter extends BaseInfoAdapter<SusProject.DealProfitListBean> {
    /**
     * Loaded from the bundled font asset only by the three-argument constructor; the two-argument
     * constructor leaves it null.
     */
    private Typeface typeFace;
    public SusProjectAdapter(Activity context, List list, int resourceId) {
        super(context, list, resourceId);
        typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/LanTingHei.TTF");
    }

    public SusProjectAdapter(Activity context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * Appends to the items already held rather than replacing them, and does not notify the list,
     * so a caller adding a page of results must call notifyDataSetChanged afterwards.
     */
    public void setData(List data) {
        _List.addAll(data);
    }
    @Override
    public int getCount() {
        return _List.size();
    }

    @Override
    public SusProject.DealProfitListBean getItem(int position) {
        return _List.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is returned as the id, so ids are positions, not item identities.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A fresh row is inflated with attachToRoot false and all child lookups happen once here;
        // a recycled row reuses the holder from its tag, which avoids findViewById on every
        // scroll.
        if (convertView == null) {
            convertView = LayoutInflater.from(_Context).inflate(_ResourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_piaofang=(TextView) convertView.findViewById(R.id.tv_piaofang);
            viewHolder.tv_piaofang_bottom=(TextView) convertView.findViewById(R.id.tv_piaofang_bottom);
            viewHolder.tv_touzihuibao=(TextView)convertView.findViewById(R.id.tv_touzihuibao);
            viewHolder.tv_touzizhouqi=(TextView)convertView.findViewById(R.id.tv_touzizhouqi);
            viewHolder.tv_zongtouzi=(TextView)convertView.findViewById(R.id.tv_zongtouzi);
            viewHolder.tv_zongshouyi=(TextView)convertView.findViewById(R.id.tv_zongshouyi);
            viewHolder.tv_it_title=(TextView)convertView.findViewById(R.id.tv_it_title);
            viewHolder.iv_it_img=(ImageView) convertView.findViewById(R.id.iv_it_img);
            viewHolder.iv_isyuanxian=(ImageView) convertView.findViewById(R.id.iv_isyuanxian);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        SusProject.DealProfitListBean item=_List.get(position);
        viewHolder.tv_it_title.setText(item.getName());
        // Rate and period get suffixes: a rate of 12 shows as "12%", an investlimit of 180 as
        // "180天".
        viewHolder.tv_touzihuibao.setText(item.getRate()+"%");
        viewHolder.tv_touzizhouqi.setText(item.getInvestlimit()+"天");
        viewHolder.tv_zongtouzi.setText(item.getDeal_sum_price());
        // Concatenating with an empty string makes sure setText receives text whatever type the
        // getter returns.
        viewHolder.tv_zongshouyi.setText(item.getDeal_profit_sum()+"");
        // With a null dealtype the figure, its label and the badge are not touched, so a recycled
        // row keeps whatever those views last showed.
        if(item.getDealtype()!=null){
            // Only "yuanxian" gets the box-office label, the box-office figure and the ic_yuan
            // badge; every other non-null dealtype shows the click count with the ic_online badge.
            if(item.getDealtype().equals("yuanxian")) {
                viewHolder.tv_piaofang_bottom.setText("票  房");
                viewHolder.tv_piaofang.setText(item.getDeal_box_office());
                viewHolder.iv_isyuanxian.setImageDrawable(_Context.getResources().getDrawable(R.mipmap.ic_yuan));
            }else{
                viewHolder.tv_piaofang.setText(item.getDeal_click_count());
                viewHolder.iv_isyuanxian.setImageDrawable(_Context.getResources().getDrawable(R.mipmap.ic_online));
                viewHolder.tv_piaofang_bottom.setText("点击量");
            }
        }
        // Options are rebuilt on each bind: the image is cropped and stretched with FIT_XY to the
        // view, ic_loading shows while it loads and ic_loaderror if the load fails.
        ImageOptions mOptions=new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.ic_loading)
                .setFailureDrawableId(R.mipmap.ic_loaderror)
                .build();
        x.image().bind(viewHolder.iv_it_img, item.getImage(), mOptions);
        return convertView;
    }

    /**
     * Holds one row's child views so getView can refill a recycled row without searching the view
     * tree again.
     */
    static class ViewHolder{

        TextView tv_piaofang;//点击量/票房
        TextView tv_piaofang_bottom;//票房底部
        TextView tv_touzihuibao;//投资回报
        TextView tv_touzizhouqi;//投资周期
        TextView tv_zongtouzi;//总投资
        TextView tv_zongshouyi;//总受益
        TextView tv_it_title;//标题
        ImageView iv_it_img;//图片
        ImageView iv_isyuanxian;//是否为院线
    }
}
