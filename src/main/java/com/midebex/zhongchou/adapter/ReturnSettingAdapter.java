/*
 * Binds each reward tier of a crowdfunding project into a list row: its price, description,
 * repayment days, optional delivery, user-limit and share-fee sections, and a strip of up to four
 * thumbnail slots. Each row's edit action opens ReturnEditActivity for that tier, with the result
 * going back to the hosting activity. The delete action asks for confirmation and then sends a
 * "project_item"/"delete" request with the tier id and deal id. When the server answers with
 * status 1, the hosting ReturnSettingListActivity reloads its data.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.ReturnEditActivity;
import com.midebex.zhongchou.ReturnSettingListActivity;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.ImageModel;
import com.midebex.zhongchou.model.Project_itemModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.SDViewUtil;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

public class ReturnSettingAdapter extends SDBaseAdapter<Project_itemModel> {

	public ReturnSettingAdapter(List<Project_itemModel> listModel,Activity activity) {
		super(listModel, activity);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			final Project_itemModel model) {
		// A fresh row is inflated without a parent only when the list has no recycled view to
		// reuse; otherwise the old row's child views are rebound below.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_returnsetting, null);
		}

		TextView tv_item_price = ViewHolder.get(convertView,
				R.id.tv_item_price);
		TextView tv_item_description = ViewHolder.get(convertView,
				R.id.tv_item_description);
		TextView tv_item_delivery_fee = ViewHolder.get(convertView,
				R.id.tv_item_delivery_fee);
		TextView tv_item_limit_user = ViewHolder.get(convertView,
				R.id.tv_item_limit_user);
		TextView tv_item_share_fee = ViewHolder.get(convertView,
				R.id.tv_item_share_fee);
		TextView tv_item_repaid_day = ViewHolder.get(convertView,
				R.id.tv_item_repaid_day);

		LinearLayout ll_item_delivery_fee = ViewHolder.get(convertView,
				R.id.ll_item_delivery_fee);
		LinearLayout ll_item_limit_user = ViewHolder.get(convertView,
				R.id.ll_item_limit_user);
		LinearLayout ll_item_share_fee = ViewHolder.get(convertView,
				R.id.ll_item_share_fee);
		LinearLayout ll_item_change = ViewHolder.get(convertView,
				R.id.ll_item_change);
		LinearLayout ll_images = ViewHolder.get(convertView,
				R.id.ll_images);

		// 显示回报图片
        ll_images.setVisibility(View.VISIBLE);

		TextView tv_delete = ViewHolder.get(convertView, R.id.tv_delete);

		// With a null model the texts, sections and thumbnails keep whatever a recycled row last
		// showed, though the click listeners below are still rebound.
		if (model != null) {

			SDViewBinder.setViewText(tv_item_price, model.getPrice());
			SDViewBinder
					.setViewText(tv_item_description, model.getDescription());
			
			SDViewBinder.setViewText(tv_item_repaid_day, model.getRepaid_day());

			// Only the values 1 and 0 change the section's visibility; any other flag value leaves
			// it as the recycled row had it. The same rule applies to the limit and share
			// sections.
			if (model.getIs_delivery() == 1) {

				ll_item_delivery_fee.setVisibility(View.VISIBLE);

				SDViewBinder.setViewText(tv_item_delivery_fee,
						model.getDelivery_fee());
			} else if (model.getIs_delivery() == 0) {

				ll_item_delivery_fee.setVisibility(View.GONE);
			}

			if (model.getIs_limit_user() == 1) {

				ll_item_limit_user.setVisibility(View.VISIBLE);

				SDViewBinder
						.setViewText(tv_item_limit_user, model.getLimit_user());
			} else if (model.getIs_limit_user() == 0) {

				ll_item_limit_user.setVisibility(View.GONE);
			}

			if (model.getIs_share() == 1) {

				ll_item_share_fee.setVisibility(View.VISIBLE);

				SDViewBinder.setViewText(tv_item_share_fee,
						model.getShare_fee());
			} else if (model.getIs_share() == 0) {

				ll_item_share_fee.setVisibility(View.GONE);
			}

            // The strip is rebuilt from scratch on each bind, so old thumbnails from a recycled
            // row must be cleared first.
            ll_images.removeAllViews();
            int i = 0;
            List<ImageModel> listImage = model.getImages_list();
            if(listImage!=null&&listImage.size()>0)
            {

                for(i=0;i<listImage.size();i++)
                {
                    ImageView image = new ImageView(mActivity);

                    image.setScaleType(ImageView.ScaleType.FIT_XY);

                    // A width of 0 with weight 1 makes every slot take an equal share of the
                    // strip's width, at a fixed height of 60dp.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, SDViewUtil.dp2px(mActivity,60),1);

                    // The 5dp left margin goes only between slots, so the first thumbnail sits
                    // flush with the strip's edge.
                    if(i>0)
                    {
                        lp.setMargins(SDViewUtil.dp2px(mActivity,5), 0, 0, 0);
                    }
                    image.setLayoutParams(lp);
                    ll_images.addView(image);
                    SDViewBinder.setImageView(image, listImage.get(i).getImage());


                }

                // The strip is padded to four slots so that thumbnails keep the same width
                // whatever the image count. For example, 2 images give i = 3 and 4, which adds 2
                // placeholders, and each image then takes about a quarter of the width.
                if(listImage.size()<4&&listImage.size()>0)
                {
                    for(i = listImage.size()+1;i<=4;i++)
                    {

                        ImageView image = new ImageView(mActivity);

                        image.setScaleType(ImageView.ScaleType.FIT_XY);

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, SDViewUtil.dp2px(mActivity,60),1);

                        // In this loop i starts at 2 or more, so every placeholder gets the left
                        // margin.
                        if(i>0)
                        {
                            lp.setMargins(SDViewUtil.dp2px(mActivity,5), 0, 0, 0);
                        }
                        image.setLayoutParams(lp);
                        ll_images.addView(image);
                        // INVISIBLE rather than GONE keeps the placeholder's space in the weighted
                        // layout while showing nothing.
                        image.setVisibility(View.INVISIBLE);

                    }
                }


            }else
            {
                ll_images.setVisibility(View.GONE);
            }

		}

		// The listeners are set again on each bind so that they capture this row's model rather
		// than the model a recycled row was bound to before.
		ll_item_change.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(mActivity, ReturnEditActivity.class);
				it.putExtra("extra_model", model);
				// Request code 1 routes the edit result to the hosting activity's
				// onActivityResult, not to this adapter.
				mActivity.startActivityForResult(it, 1);
			}
		});

		tv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickDelete(model);
			}
		});

		return convertView;
	}

	/**
	 * Shows a confirm/cancel dialog. Only the confirm button sends the delete request, and both
	 * buttons close the dialog.
	 */
	private void clickDelete(final Project_itemModel model) {
		SDDialogUtil.showView("确认删除吗？", null, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				requestProjectItemActDeleteAct_2(model);
				dialog.dismiss();
			}
		}, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}, "确定", "取消").show();
	}

	/**
	 * Sends the delete request for one tier. The server identifies it by the tier id together with
	 * its deal id, and the current user is attached to the request.
	 */
	protected void requestProjectItemActDeleteAct_2(
			final Project_itemModel project_itemModel) {
		RequestModel model = new RequestModel();
		model.putActAndAct_2("project_item", "delete");
		model.putUser();
		model.put("id", project_itemModel.getId());
		model.put("deal_id", project_itemModel.getDeal_id());

		SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>() {
			private Dialog dialog;

			@Override
			public void onStart() {
				// A loading dialog covers the request from start to finish; onFinish closes it
				// whether or not a model was parsed.
				dialog = SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish() {
				if (dialog != null) {
					dialog.dismiss();
				}
			}

			@Override
			public void onSuccessModel(BaseModel actModel) {
				// The server's info message is toasted for any non-null reply, but only status 1
				// triggers a reload.
				if (!SDInterfaceUtil.isActModelNull(actModel)) {
					SDToast.showToast(actModel.getInfo());
					switch (actModel.getStatus()) {
					case 1:
						((ReturnSettingListActivity) mActivity).refreshData();
						break;
					default:
						break;
					}
				}
			}
		};

		InterfaceServer.getInstance().requestInterface(model, callback);
	}

}
