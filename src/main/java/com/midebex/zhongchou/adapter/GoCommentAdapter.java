/*
 * Fills list rows with deal entries, each showing a name, a brief, up to three tag labels and a
 * remote image, with a go button that opens ProJectDetailNewActivity for that entry. Entries live
 * in _List, held by BaseInfoAdapter; setData appends to it, and getCount, getItem and getView read
 * the same list by position. getView reuses recycled rows through a ViewHolder kept in the view's
 * tag, so every widget is rewritten on each call.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.ProJectDetailNewActivity;
import com.midebex.zhongchou.bean.actbean.GoComBean;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class GoCommentAdapter extends BaseInfoAdapter<GoComBean.DealListBean> {

    private Typeface typeFace;

    public GoCommentAdapter(Activity context, List list, int resourceId) {
        super(context, list, resourceId);
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/LanTingHei.TTF");
    }

    public GoCommentAdapter(Activity context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * Appends to the entries already held rather than replacing them; no change notification is
     * sent here, so the list redraws only when the caller notifies it.
     */
    public void setData(List data){
        _List.addAll(data);
    }

    @Override
    public int getCount()
    {
        return _List.size();
    }

    @Override
    public GoComBean.DealListBean getItem(int position)
    {
        return _List.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so an id is not tied to an entry once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent)
    {
        ViewHolder holder;
        // A null convertView means no row can be reused: inflate one and cache its child views in
        // a holder stored as the tag, so recycled rows skip the findViewById lookups.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(_Context).inflate(
                    _ResourceId, parent, false);

            holder = new ViewHolder();

            holder.bt_cate1 = (Button)convertView.findViewById(R.id.bt_cate1);
            holder.bt_cate2 = (Button)convertView.findViewById(R.id.bt_cate2);
            holder.bt_cate3 = (Button)convertView.findViewById(R.id.bt_cate3);
            holder.bt_it_go = (Button)convertView.findViewById(R.id.bt_it_go);
            holder.tv_it_title = (TextView)convertView.findViewById(R.id.tv_it_title);
            holder.tv_it_info = (TextView)convertView.findViewById(R.id.tv_it_info);
            holder.iv_it_img = (ImageView)convertView.findViewById(R.id.iv_it_img);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

         final GoComBean.DealListBean bean =  _List.get(position);
            holder.tv_it_title.setText(bean.getName());
            holder.tv_it_info.setText(bean.getBrief());
            // The tag list must hold at least two entries, or get(1) throws an
            // IndexOutOfBoundsException.
            holder.bt_cate1.setText(bean.getBiao_qian().get(0));
            holder.bt_cate2.setText(bean.getBiao_qian().get(1));
            // The third tag is optional. With only two tags, the third label is cleared.
            if(bean.getBiao_qian().size()>2){
                holder.bt_cate3.setText(bean.getBiao_qian().get(2));
            }else{
                holder.bt_cate3.setText("");
            }
            // A new listener is set on each bind, so a recycled button opens the entry it now
            // shows and not the first one it displayed; the id goes under the extra key "ids".
            holder.bt_it_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    final String ids = bean.getId();
                    intent.putExtra("ids", ids);
                    intent.setClass(_Context, ProJectDetailNewActivity.class);
                    _Context.startActivity(intent);
                }
            });


         // Options are rebuilt on every bind: crop to the view, stretch with FIT_XY, and show the
         // loading or error drawable while the xUtils loader fetches the image URL or fails to.
         ImageOptions imageOptions = new ImageOptions.Builder()
                 .setCrop(true)
                 .setImageScaleType(ImageView.ScaleType.FIT_XY)
                 .setLoadingDrawableId(R.mipmap.ic_loading)
                 .setFailureDrawableId(R.mipmap.ic_loaderror)
                 .build();
            x.image().bind(holder.iv_it_img,bean.getImg(),imageOptions);





        return convertView;
    }



    static class ViewHolder
    {
        Button bt_cate1;
        Button bt_cate2;
        Button bt_cate3;
        Button bt_it_go;
        TextView tv_it_title;
        TextView tv_it_info;
        ImageView iv_it_img;
    }
}
