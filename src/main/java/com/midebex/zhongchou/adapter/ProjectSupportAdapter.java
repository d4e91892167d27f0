/*
 * Fills one row per project supporter with the supporter's name, the formatted support time, the
 * amount in 元 and an avatar image. Rows are made and filled through the base adapter's
 * default-holder hooks, and those hooks receive the item already resolved for the position. The
 * constructor registers a click listener with an empty body, so tapping a row has no effect.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.ProBottomSupportBean;
import com.midebex.zhongchou.utils.DateUtils;
import com.midebex.zhongchou.utils.SDImageUtil;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public class ProjectSupportAdapter extends BaseRecyclerAdapter<ProBottomSupportBean.SupportListBean> {

    public ProjectSupportAdapter(Context context) {
        super(context, 2);
        // mState is inherited from BaseRecyclerAdapter and is set before the click listener is
        // registered.
        mState = 8;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
            }
        });

    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row's layout params from the XML
        // apply while leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_support_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ProBottomSupportBean.SupportListBean item, int position) {
        // Only holders of this adapter's own ViewHolder type are filled; any other holder passed
        // in is skipped.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder=(ViewHolder)holder;
            viewHolder.tv_user.setText(item.getUser_name());
            // create_time is shown through DateUtils.timedate, which decides the text format.
            viewHolder.tv_time.setText(DateUtils.timedate(item.getCreate_time()));
            // The price is shown unchanged with 元 appended, so a price of 50 reads "50元".
            viewHolder.tv_supmoney.setText(item.getPrice() + "元");
            // Size and corner radius are both 40dp, converted to pixels for the screen's density
            // by DensityUtil.dip2px.
            ImageOptions opt = new ImageOptions.Builder().setSize(DensityUtil.dip2px(40), DensityUtil.dip2px(40))
                    .setRadius(DensityUtil.dip2px(40))
                    //设置圆角大小
                    .setCrop(true)// 如果ImageView的大小不是定义为wrap_content, 不要crop.
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setLoadingDrawableId(R.mipmap.ic_loading)//设置加载过程中的图片
                    .setFailureDrawableId(R.mipmap.ic_loaderror)//设置加载失败后的图片
                    .build();
            // The avatar is loaded by passing only the image address and the target view to
            // SDImageUtil.
            SDImageUtil.bindimage_xutils(item.getImage(), viewHolder.iv_user_image);
        }
    }

    /**
     * Caches the row's four views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_user_image;
        TextView tv_user;
        TextView tv_time;
        TextView tv_supmoney;
        public ViewHolder(View convertView) {
            super(convertView);
            iv_user_image = (ImageView) convertView.findViewById(R.id.iv_user_image);
            tv_user = (TextView) convertView.findViewById(R.id.tv_user);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_supmoney = (TextView) convertView.findViewById(R.id.tv_supmoney);
        }
    }


}
