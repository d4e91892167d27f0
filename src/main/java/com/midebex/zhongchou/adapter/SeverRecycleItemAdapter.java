/*
 * Lists services, each row showing a name, a tag, a count from official_num and a cropped image.
 * The adapter keeps the caller's list itself rather than a copy, so changes the caller makes show
 * up once the adapter is notified. Each bind reads the service at the given position and starts an
 * xUtils image load with placeholders.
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
import com.midebex.zhongchou.bean.ServeBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SeverRecycleItemAdapter extends RecyclerView.Adapter<SeverRecycleItemAdapter.RecyclerViewHolder> {
    private List<ServeBean.ServeListBean> datas = new ArrayList<>();

    Context _Context;
    public SeverRecycleItemAdapter(Context context, List<ServeBean.ServeListBean> datas) {
        // Holds the caller's list itself, so a null list makes getItemCount throw.
        this.datas = datas;
        _Context=context;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_frag_service, viewGroup, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        final ServeBean.ServeListBean bean = datas.get(position);
        // Joining with "" turns a null name, tag or count into the text "null" instead of
        // throwing.
        holder.tv_pro_title.setText(""+bean.getName());
        holder.tv_pro_daoyan.setText(""+bean.getTag());
        // official_num is shown as plain text, so 30 reads "30".
        holder.tv_payhad.setText(""+bean.getOfficial_num());
        // The image is cropped to fill the view, and placeholder images show while it loads and if
        // loading fails.
        ImageOptions imageOptions=new ImageOptions.Builder()
                .setCrop(true)// 如果ImageView的大小不是定义为wrap_content, 不要crop.
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.ic_loading)//设置加载过程中的图片
                .setFailureDrawableId(R.mipmap.ic_loaderror)//设置加载失败后的图片
                .build();
        // The image address is bound to the view asynchronously with these options.
        x.image().bind(holder.iv_project, bean.getImg(),imageOptions);
    }


    /**
     * Caches the four row views once per inflated row.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tv_pro_title,tv_pro_daoyan;
        ImageView iv_project;
        TextView tv_payhad;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
                tv_pro_title = (TextView) itemView.findViewById(R.id.tv_pro_title);
                tv_pro_daoyan = (TextView) itemView.findViewById(R.id.tv_pro_daoyan);
                iv_project = (ImageView) itemView.findViewById(R.id.iv_project);
                tv_payhad = (TextView) itemView.findViewById(R.id.tv_payhad);
        }
    }
}
