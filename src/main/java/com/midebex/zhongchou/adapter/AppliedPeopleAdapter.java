/*
 * Lists applicant profiles in a RecyclerView, backed directly by the caller's list of
 * AppliedBean.UserBean. onCreateViewHolder inflates item_rc_redpeoples and caches the name, like
 * count, three tag buttons and image. onBindViewHolder fills the name and likes, shows up to three
 * tag buttons, and loads the avatar through SDImageUtil.bindimage with the stored context.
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
import com.midebex.zhongchou.bean.actbean.AppliedBean;
import com.midebex.zhongchou.utils.SDImageUtil;

import java.util.List;

public class AppliedPeopleAdapter extends RecyclerView.Adapter<AppliedPeopleAdapter.ViewHolder>
{
    private LayoutInflater mInflater;
    private List<AppliedBean.UserBean> mDatas;
    Context mContext;

    /**
     * The context is kept so that onBindViewHolder can pass it to SDImageUtil.bindimage.
     */
    public AppliedPeopleAdapter(Context context, List<AppliedBean.UserBean> datats)
    {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        mContext=context;
    }
    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView mImg;
        TextView tv_name,tv_loves;
        Button bt_shiming,bt_tag1,bt_tag2,bt_tag3;
        public ViewHolder(View arg0)
        {
            super(arg0);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = mInflater.inflate(R.layout.item_rc_redpeoples, viewGroup,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_name= (TextView) view
                .findViewById(R.id.tv_name);
        viewHolder.tv_loves = (TextView) view
                .findViewById(R.id.tv_loves);
        viewHolder.bt_shiming = (Button) view
                .findViewById(R.id.bt_shiming);
        viewHolder.bt_tag1 = (Button) view
                .findViewById(R.id.bt_tag1);
        viewHolder.bt_tag2 = (Button) view
                .findViewById(R.id.bt_tag2);
        viewHolder.bt_tag3 = (Button) view
                .findViewById(R.id.bt_tag3);
        viewHolder.mImg = (ImageView) view
                .findViewById(R.id.id_index_gallery_item_image);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        viewHolder.tv_name.setText(mDatas.get(i).getName());
        viewHolder.tv_loves.setText(mDatas.get(i).getLike_number());
        // With no tags the tag buttons are hidden.
        if (mDatas.get(i).getTaglist()!=null && mDatas.get(i).getTaglist().size()>0){
            // The tag list is non-empty here, so s is always 1, 2 or 3, and the default branch is
            // never reached. For example, five tags give s = 3.
            int s=Math.min(mDatas.get(i).getTaglist().size(),3);
            viewHolder.bt_tag1.setVisibility(View.VISIBLE);
            // More than three tags shows the first three.
            switch (s) {
                case 1:
                    // bt_tag1 is shown above for any non-empty tag list.
                    viewHolder.bt_tag1.setText(mDatas.get(i).getTaglist().get(0).getName());
                    // Holders are reused, so the unused tag buttons must be hidden explicitly.
                    // Otherwise a holder that last showed three tags would keep stale bt_tag2 and
                    // bt_tag3 visible.
                    viewHolder.bt_tag2.setVisibility(View.GONE);
                    viewHolder.bt_tag3.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.bt_tag1.setText(mDatas.get(i).getTaglist().get(0).getName());
                    viewHolder.bt_tag2.setText(mDatas.get(i).getTaglist().get(1).getName());
                    viewHolder.bt_tag2.setVisibility(View.VISIBLE);
                    viewHolder.bt_tag3.setVisibility(View.GONE);
                    break;
                case 3:
                    viewHolder.bt_tag1.setText(mDatas.get(i).getTaglist().get(0).getName());
                    viewHolder.bt_tag2.setText(mDatas.get(i).getTaglist().get(1).getName());
                    viewHolder.bt_tag3.setText(mDatas.get(i).getTaglist().get(2).getName());
                    viewHolder.bt_tag2.setVisibility(View.VISIBLE);
                    viewHolder.bt_tag3.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            // A null tag list and an empty one take this same path.
            viewHolder.bt_tag1.setVisibility(View.GONE);
            viewHolder.bt_tag2.setVisibility(View.GONE);
            viewHolder.bt_tag3.setVisibility(View.GONE);
        }
        // Image loading is delegated to SDImageUtil.bindimage with the context stored by the
        // constructor.
        SDImageUtil.bindimage( mContext,mDatas.get(i).getOne_img(), viewHolder.mImg);

    }

}
