/*
 * Shows a list of goods, each row with an image, a name, a count of buyers, a price and a
 * free-delivery badge. The constructor copies the given items into the adapter's own list. Each
 * row is created as a normal-type holder, and binding reads the item at the row's position.
 * notifidata redraws the rows from that internal copy.
 */
package com.midebex.zhongchou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.frgbean.ShopBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerViewHolder> {
    /**
     * Private copy of the goods, filled once by the constructor.
     */
    private List<ShopBean.GoodsCateListBean.GoodsListBean> datas = new ArrayList<>();
    private static final int IS_NORMAL = 0;
    private static final int IS_FOOTER = 1;
    /**
     * Copies the items rather than keeping the caller's list, so later changes to that list do not
     * reach this adapter; a null list throws from addAll.
     */
    public RecyclerViewAdapter(List<ShopBean.GoodsCateListBean.GoodsListBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    /**
     * Redraws every row from the adapter's own copy of the data.
     */
    public void notifidata() {
        notifyDataSetChanged();
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_recycle_goods, viewGroup, false);
        // The holder is always built as IS_NORMAL, so its views are looked up.
        RecyclerViewHolder holder = new RecyclerViewHolder(view,IS_NORMAL);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        if (i==datas.size()||recyclerViewHolder.viewType == IS_FOOTER) {
            return;
        }
        if (recyclerViewHolder.viewType == IS_NORMAL) {
            // xUtils loads the image address into the view with default options.
            x.image().bind(recyclerViewHolder.id_good_image, datas.get(i).getImg());
            recyclerViewHolder.goods_title.setText(datas.get(i).getName());
            // The buyer count is followed by 人付款, so 12 shows as "12人付款".
            recyclerViewHolder.tv_pays.setText(datas.get(i).getBuy_number()+"人付款");
            recyclerViewHolder.tv_price.setText("¥"+datas.get(i).getPrice());
            // An is_delivery of "1" shows the badge and any other value hides it. Setting GONE is
            // needed because a recycled holder may still show the badge from an earlier row.
            if (datas.get(i).getIs_delivery().equals("1")){
                recyclerViewHolder.iv_baoyou.setVisibility(View.VISIBLE);
            }else {
                recyclerViewHolder.iv_baoyou.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0, the value of IS_NORMAL, for every position.
        return 0;
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView goods_title,tv_pays,tv_price;
        ImageView id_good_image,iv_baoyou;

        /**
         * Records the kind the holder was built as, which onBindViewHolder checks before filling
         * views.
         */
        public int viewType ;

        public RecyclerViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            // A footer holder keeps all of its view fields null.
            if (viewType == IS_FOOTER) {
                return;
            }
            if (viewType == IS_NORMAL) {
                goods_title = (TextView) itemView.findViewById(R.id.goods_title);
                tv_pays = (TextView) itemView.findViewById(R.id.tv_pays);
                tv_price = (TextView) itemView.findViewById(R.id.tv_price);
                iv_baoyou = (ImageView) itemView.findViewById(R.id.iv_baoyou);
                id_good_image = (ImageView) itemView.findViewById(R.id.id_good_image);
            }
        }
    }
}
