/*
 * Shows deal order rows in a RecyclerView, backed directly by the caller's list of
 * FrOrderBean.DealOrderListBean. onCreateViewHolder inflates item_order and caches its child
 * views. onBindViewHolder fills the time, title, price, count, type and end time, then picks the
 * colours from the bean's type and status. It shows or hides the pay, cancel and delete buttons
 * from string flags. Button and row clicks go to the single listener set through
 * setOnItemDeleteClickListener, along with the bound position. replaceData, deleteItem, addItem
 * and changeItem edit that shared list and then ask for a rebind.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.frgbean.FrOrderBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AllOrderAdapter extends RecyclerView.Adapter<AllOrderAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<FrOrderBean.DealOrderListBean> mDatas;
    private List<Integer> mHeights;
    Context context;
    public AllOrderAdapter(Context context, List<FrOrderBean.DealOrderListBean> datats)
    {
        mInflater = LayoutInflater.from(context);
        // The list is kept by reference, so changes made by the edit methods below also show up in
        // the caller's list.
        mDatas = datats;
        mHeights = new ArrayList<Integer>();
        this.context=context;
        for (int i = 0; i < mDatas.size(); i++)
        {
            mHeights.add((int) (100 + Math.random() * 300));
        }
    }

    /**
     * 替换全部数据并刷新某个item
     *
     * @param beans
     * @param position
     */
    public void replaceData(List<FrOrderBean.DealOrderListBean> beans, int position) {
        // After the list is replaced, only the row at position is redrawn. Any other row whose
        // data changed keeps its old content until it is bound again.
        mDatas.clear();
        mDatas.addAll(beans);
        notifyItemChanged(position); //这个方法内部调用了onBindViewHolder方法
    }

    /**
     * 删除指定位置的数据
     *
     * @param position
     */
    public void deleteItem(int position) {
        // Negative positions are skipped. Positions at or beyond the size throw from List.remove.
        if (position >= 0) {
            mDatas.remove(position);
            // Rebinding every row also refreshes the position each click listener captured.
            // Without it, rows after the removed one would report stale positions.
            notifyDataSetChanged();
        }
    }

    public void changeItem(int position) {
        if (position >= 0) {
            notifyItemChanged(position); //这个方法内部调用了onBindViewHolder方法
        }
    }

    /**
     * 在指定位置添加数据
     * @param position
     * @param t
     */
    public void addItem(int position, FrOrderBean.DealOrderListBean t) {
        // A position equal to the size appends the item; a larger one makes List.add throw.
        if (position >= 0) {
            mDatas.add(position, t);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = mInflater.inflate(R.layout.item_order, viewGroup,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_order_time=view.findViewById(R.id.tv_order_time);
        viewHolder.tv_order_staut=view.findViewById(R.id.tv_order_staut);
        viewHolder.tv_title=view.findViewById(R.id.tv_title);
        viewHolder.tv_price=view.findViewById(R.id.tv_price);
        viewHolder.tv_number=view.findViewById(R.id.tv_number);
        viewHolder.tv_cate=view.findViewById(R.id.tv_cate);
        viewHolder.tv_end_time=view.findViewById(R.id.tv_end_time);
        viewHolder.ll_item=view.findViewById(R.id.ll_item);
        viewHolder.tv_pay=view.findViewById(R.id.tv_pay);
        viewHolder.tv_cancelorder=view.findViewById(R.id.tv_cancelorder);
        viewHolder.tv_delete_order=view.findViewById(R.id.tv_delete_order);
        viewHolder.iv_it_img=view.findViewById(R.id.iv_it_img);
        return viewHolder;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView iv_it_img;
        TextView tv_order_time,tv_order_staut,tv_title, tv_price,tv_cancelorder,tv_pay,tv_delete_order,tv_number,tv_cate,tv_end_time;
        LinearLayout ll_item;
        public ViewHolder(View view)
        {
            super(view);
        }
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i)
    {
        // Concatenating with "" converts each value to text and renders a null value as "null".
        viewHolder.tv_order_time.setText(""+mDatas.get(i).getDisplaycreatetime());
        viewHolder.tv_title.setText(mDatas.get(i).getName()+"");
        viewHolder.tv_price.setText(""+mDatas.get(i).getDisplayprice());
        viewHolder.tv_number.setText(""+mDatas.get(i).getNum());
        viewHolder.tv_cate.setText(""+mDatas.get(i).getDealtype());
        // The end time is shown after the fixed label 项目结束时间：.
        viewHolder.tv_end_time.setText("项目结束时间："+mDatas.get(i).getDisplayendtime());
        // getType must not be null. For type "3", both the status and the category are green,
        // whatever the status text says. For example, type "3" with status 未支付 is still green. For
        // any other type, the category is orange and the status is red only for 未支付, otherwise
        // gray.
        if (mDatas.get(i).getType().equals("3")){
            viewHolder.tv_order_staut.setText(""+mDatas.get(i).getDisplayresult());
            viewHolder.tv_order_staut.setTextColor(context.getResources().getColor(R.color.green1));
            viewHolder.tv_cate.setTextColor(context.getResources().getColor(R.color.green1));
        }else {
            viewHolder.tv_order_staut.setText(""+mDatas.get(i).getDisplayresult());
            viewHolder.tv_cate.setTextColor(context.getResources().getColor(R.color.orange));
            if (mDatas.get(i).getDisplayresult().equals("未支付")){
                viewHolder.tv_order_staut.setTextColor(context.getResources().getColor(R.color.red1));
            }else {
                viewHolder.tv_order_staut.setTextColor(context.getResources().getColor(R.color.gray));
            }
        }

        // A flag equal to "0" hides its button and any other value shows it. Because every bind
        // sets visibility both ways, a recycled holder never keeps a stale button state.
        if (mDatas.get(i).getIs_pay().equals("0")){
            viewHolder.tv_pay.setVisibility(View.GONE);
        }else{
            viewHolder.tv_pay.setVisibility(View.VISIBLE);
        }
        if (mDatas.get(i).getIs_cancel().equals("0")){
            viewHolder.tv_cancelorder.setVisibility(View.GONE);
        }else{
            viewHolder.tv_cancelorder.setVisibility(View.VISIBLE);
        }
        if (mDatas.get(i).getIs_delete().equals("0")){
            viewHolder.tv_delete_order.setVisibility(View.GONE);
        }else{
            viewHolder.tv_delete_order.setVisibility(View.VISIBLE);
        }

        // Each listener uses the position from this bind. mOnItemDeleteListener must already be
        // set, or a click throws NullPointerException.
        viewHolder.tv_delete_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.onDeleteClick(i);
            }
        });
        viewHolder.tv_cancelorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.onCancleClick(i);
            }
        });
        viewHolder.tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.onPayClick(i);
            }
        });

        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.onDetailClick(i);
            }
        });

        // The options are rebuilt on every bind and use FIT_XY scaling, with loading and failure
        // placeholders.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.ic_loading)
                .setFailureDrawableId(R.mipmap.ic_loaderror)

                .build();
        x.image().bind(viewHolder.iv_it_img, mDatas.get(i).getImage(), imageOptions);
        x.image().bind(viewHolder.iv_it_img, mDatas.get(i).getImage(), imageOptions);


    }
    private onItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    /**
     * Each method gets the adapter position of the clicked row as it was when last bound.
     */
    public interface onItemDeleteListener {
        void onPayClick(int i);
        void onDeleteClick(int i);
        void onCancleClick(int i);
        void onDetailClick(int i);
    }

}
