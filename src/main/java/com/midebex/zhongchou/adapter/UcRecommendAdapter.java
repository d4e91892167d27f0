/*
 * Renders a list of recommended deals, each row showing an image, name, creation time and a
 * one-character type label, and lets the user delete a row through a server request. getItemView
 * binds a row and wires its delete view to requestUcDeleteRecommendData with the row's position.
 * That method reads the item from mListModel at once, then sends an "uc_delete_recommend" request
 * carrying the item's id. When the response code is 1, the callback removes that same item object
 * and refreshes the list. Removal from the inherited mListModel is what makes the row disappear.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.UcRecommendActRecommend_infoModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

public class UcRecommendAdapter extends SDBaseAdapter<UcRecommendActRecommend_infoModel> {

    public UcRecommendAdapter(List<UcRecommendActRecommend_infoModel> listModel,
                              Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent, UcRecommendActRecommend_infoModel model) {
        // Rows are recycled, so a reused convertView keeps its inflated layout and only a null one
        // is inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_uc_recommend, null);
        }

        // init content view
        ImageView ivAvatar = ViewHolder.get(convertView, R.id.item_uc_recommend_iv_avatar);
        TextView tvTitle = ViewHolder.get(convertView, R.id.item_uc_recommend_tv_title);
        TextView tvDate = ViewHolder.get(convertView, R.id.item_uc_recommend_tv_date);
        TextView tvState = ViewHolder.get(convertView, R.id.item_uc_recommend_tv_state);
        //遮划删除条目
        TextView tv_delete = ViewHolder.get(convertView, R.id.tv_delete);

        // init data
        if (model != null) {

            SDViewBinder.setImageView(ivAvatar, model.getDeal_image());
            SDViewBinder.setViewText(tvTitle, model.getDeal_name());
            SDViewBinder.setViewText(tvDate, model.getCreate_time());
            // Deal type 1 gets one label and every other value, unknown ones included, gets the
            // other; padding is set the same in both branches.
            if (model.getDeal_type() == 1) {
                tvState.setPadding(10, 10, 10, 10);
                SDViewBinder.setViewText(tvState, "股");
            } else {
                tvState.setPadding(10, 10, 10, 10);
                SDViewBinder.setViewText(tvState, "普");
            }
            //遮划删除条目
            tv_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The position is captured at bind time, and each rebind replaces the
                    // listener, so a reused row deletes the item it currently shows.
                    requestUcDeleteRecommendData(position);

                }
            });
        }

        return convertView;
    }

    private void requestUcDeleteRecommendData(final int dismissPosition) {
        RequestModel model = new RequestModel();
        model.putAct("uc_delete_recommend");
        model.putUser();
        // The item is fetched before the request, so the callback removes this object even if the
        // list shifts meanwhile; an out-of-range position throws here before anything is sent.
        final UcRecommendActRecommend_infoModel dismissItem = mListModel.get(dismissPosition);
        model.put("id", dismissItem.getId());

        SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>() {

            @Override
            public void onSuccessModel(BaseModel actModel) {
                // A null response model is ignored, and any response code other than 1 leaves the
                // list unchanged.
                if (!SDInterfaceUtil.isActModelNull(actModel)) {
                    switch (actModel.getResponse_code()) {
                        case 1: {
                            // The item captured at request time is removed, whatever its current
                            // position in the list.
                            mListModel.remove(dismissItem);
                            notifyDataSetChanged();
                            break;
                        }

                        default:
                            break;
                    }
                }

            }
        };
        // The list changes only when the callback's onSuccessModel runs, not when this call
        // returns.
        InterfaceServer.getInstance().requestInterface(model, callback);
    }
}
