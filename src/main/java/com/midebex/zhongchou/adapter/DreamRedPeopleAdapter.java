/*
 * RecyclerView adapter for the red-people list. onCreateViewHolder inflates item_rc_redpeoples and
 * looks up its views. onBindViewHolder sets the name and like count, shows up to three tag buttons
 * from the item's tag list, and passes the image address to SDImageUtil.bindimage. The bean list
 * is held by reference, so getItemCount follows the caller's list.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.RedPeopleBean;
import com.midebex.zhongchou.utils.SDImageUtil;

import java.util.List;

/**
 * 红人列表适配器
 */
public class DreamRedPeopleAdapter extends RecyclerView.Adapter<DreamRedPeopleAdapter.ViewHolder> {
    private List<RedPeopleBean.InfomationListBean> mDatas;
    private LayoutInflater mInflater;
    Context mContext;

    public DreamRedPeopleAdapter(Context context, List<RedPeopleBean.InfomationListBean> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        mContext=context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached; RecyclerView attaches it.
        View view = mInflater.inflate(R.layout.item_rc_redpeoples, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        viewHolder.tv_loves = (TextView) view.findViewById(R.id.tv_loves);
        viewHolder.bt_shiming = (Button) view.findViewById(R.id.bt_shiming);
        viewHolder.bt_tag1 = (Button) view.findViewById(R.id.bt_tag1);
        viewHolder.bt_tag2 = (Button) view.findViewById(R.id.bt_tag2);
        viewHolder.bt_tag3 = (Button) view.findViewById(R.id.bt_tag3);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.tv_name.setText(mDatas.get(position).getName());
        // Passes the value from getLike_number() straight to setText.
        viewHolder.tv_loves.setText(mDatas.get(position).getLike_number());
        // 按标签数量显示标签按钮
        if (mDatas.get(position).getTaglist() != null && mDatas.get(position).getTaglist().size() > 0) {
            int tagCount = mDatas.get(position).getTaglist().size();

            // Every branch sets all three visibilities, so a recycled row does not keep buttons
            // from its previous item.
            switch (tagCount) {
                // Case 1 shows the first button and hides the second and third buttons.
                case 1:
                    viewHolder.bt_tag1.setText(mDatas.get(position).getTaglist().get(0).getName());
                    viewHolder.bt_tag1.setVisibility(View.VISIBLE);
                    viewHolder.bt_tag2.setVisibility(View.GONE);
                    viewHolder.bt_tag3.setVisibility(View.GONE);
                    break;
                // Two tags fill the first two buttons and hide the third.
                case 2:
                    viewHolder.bt_tag1.setText(mDatas.get(position).getTaglist().get(0).getName());
                    viewHolder.bt_tag2.setText(mDatas.get(position).getTaglist().get(1).getName());
                    viewHolder.bt_tag1.setVisibility(View.VISIBLE);
                    viewHolder.bt_tag2.setVisibility(View.VISIBLE);
                    viewHolder.bt_tag3.setVisibility(View.GONE);
                    break;
                // Three or more tags show the first three.
                case 3:
                // Any count above 3 uses the first three tags, so five tags show tags 0, 1 and 2.
                default:
                    viewHolder.bt_tag1.setText(mDatas.get(position).getTaglist().get(0).getName());
                    viewHolder.bt_tag2.setText(mDatas.get(position).getTaglist().get(1).getName());
                    viewHolder.bt_tag3.setText(mDatas.get(position).getTaglist().get(2).getName());
                    viewHolder.bt_tag1.setVisibility(View.VISIBLE);
                    viewHolder.bt_tag2.setVisibility(View.VISIBLE);
                    viewHolder.bt_tag3.setVisibility(View.VISIBLE);
                    break;
            }

        } else {
            viewHolder.bt_tag1.setVisibility(View.GONE);
            viewHolder.bt_tag2.setVisibility(View.GONE);
            viewHolder.bt_tag3.setVisibility(View.GONE);
        }
        // The image is bound last, after the text and tag buttons are set.
        SDImageUtil.bindimage(mContext, mDatas.get(position).getImg(), viewHolder.mImg);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_loves;
        Button bt_shiming;
        Button bt_tag1;
        Button bt_tag2;
        Button bt_tag3;
        ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
