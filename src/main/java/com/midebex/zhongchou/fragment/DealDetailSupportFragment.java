/*
 * Shows a deal's supporter tiers. On view creation it injects the views, builds a supporter
 * adapter from the deal model, and requests the "deal_support" interface for the deal id. A
 * successful reply is turned into one view per item through the adapter. The first three views go
 * into an always-visible container, and the rest go into a hidden container that the "more" text
 * toggles. Both setters must run before onCreateView, because init reads their values only there.
 */
package com.midebex.zhongchou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.ProjectDetailSupporterAdapter;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.Deal_item_listModel;
import com.midebex.zhongchou.model.Deal_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.DealDetailActModel;
import com.midebex.zhongchou.model.act.Deal_supportActModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDUIUtil;
import com.midebex.zhongchou.utils.SDViewUtil;

import java.util.ArrayList;
import java.util.List;

public class DealDetailSupportFragment extends BaseFragment implements
		View.OnClickListener {

	@ViewInject(R.id.frag_detail_center_ll_support_items_three)
	private LinearLayout mLlSupportItemsThree;

	@ViewInject(R.id.frag_detail_center_ll_support_items_all)
	private LinearLayout mLlSupportItemsAll;

	@ViewInject(R.id.frag_detail_center_tv_more)
	private TextView mTvMore;

	private String mDealId;

	private ProjectDetailSupporterAdapter mAdapter;
	/**
	 * Item count of the last bound response; it decides whether "more" is shown and which item
	 * gets no bottom margin.
	 */
	private int listSize;

	private Deal_listModel mDeal_listModel;

	/**
	 * Empty starting data for the adapter; bindItemsData passes each response list to the adapter
	 * instead.
	 */
	private List<Deal_item_listModel> mListModel = new ArrayList<Deal_item_listModel>();

	/**
	 * Only the deal list part is kept, and it is read once when the view is created, so setting it
	 * later does not rebuild the adapter.
	 */
	public void setmDeal_listModel(DealDetailActModel actModel) {
		this.mDeal_listModel = actModel.getDeal_list();
	}

	public void setmDealId(String mDealId) {
		this.mDealId = mDealId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_deal_detail_center, container, false);
		// Injection has to come before init, since the click registration and the binding both use
		// the injected views.
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	private void init() {
		bindDefaultData();
		registeClick();
		requestIntetfaceDeal_support();
	}

	private void registeClick() {
		mTvMore.setOnClickListener(this);
	}

	private void bindDefaultData() {
		if (mDeal_listModel != null) {
			mAdapter = new ProjectDetailSupporterAdapter(mListModel,
					getActivity(), mDeal_listModel.getStatus(),
					mDeal_listModel.getRemain_days(),
					mDeal_listModel.getIps_bill_no_pay());
		}
	}

	private void requestIntetfaceDeal_support() {
		RequestModel model = new RequestModel();
		model.putUser();
		model.putAct("deal_support");
		model.put("id", mDealId);
		SDRequestCallBack<Deal_supportActModel> callback = new SDRequestCallBack<Deal_supportActModel>() {

			@Override
			public void onSuccessModel(Deal_supportActModel actModel) {
				// Views change only for a non-null act model with response code 1; any other reply
				// leaves the earlier list on screen.
				if (!SDInterfaceUtil.isActModelNull(actModel)) {
					if (actModel.getResponse_code() == 1) {
						bindData(actModel);
					}
				}
			}

		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}

	private void bindData(Deal_supportActModel model) {
		if (model != null) {
			bindItemsData(model.getDeal_item_list());

		}
	}

	private void bindItemsData(List<Deal_item_listModel> listModel) {
		if (listModel != null && listModel.size() > 0) {
			// Clearing both containers keeps a repeated response from duplicating rows, and hiding
			// the second one restarts it collapsed.
			mLlSupportItemsAll.setVisibility(View.GONE);
			mLlSupportItemsThree.removeAllViews();
			mLlSupportItemsAll.removeAllViews();
			listSize = listModel.size();
			// For example, 5 items show "more", while 3 items hide it because all of them fit in
			// the first container.
			if (listSize > 3) {
				mTvMore.setVisibility(View.VISIBLE);
			} else {
				mTvMore.setVisibility(View.GONE);
			}
			mAdapter.updateListViewData(listModel);

			// first three items are always shown, the rest go into the collapsible container
			for (int i = 0; i < listSize; i++) {
				View view = mAdapter.getView(i, null, null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Items are spaced by 10dp with no margin after the last one. With 5 items,
				// indices 0 to 3 get the margin and indices 3 and 4 land in the hidden container.
				if (i != listSize - 1) {
					params.bottomMargin = SDUIUtil.dp2px(getActivity(), 10);
				}
				view.setLayoutParams(params);
				if (i <= 2) {
					mLlSupportItemsThree.addView(view);
				} else {
					mLlSupportItemsAll.addView(view);
				}
			}
		} else {
			// An empty or null list only hides "more" and leaves any rows already added in place.
			mTvMore.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frag_detail_center_tv_more:
			clickMore();
			break;
		}
	}

	private void clickMore() {
		// The current visibility picks the direction, and the label is switched so it names the
		// next action.
		if (mLlSupportItemsAll.getVisibility() == View.GONE) {
			SDViewUtil.expand(mLlSupportItemsAll, getActivity());
			mTvMore.setText("收起");
		} else {
			SDViewUtil.collapse(mLlSupportItemsAll, getActivity());
			mTvMore.setText("更多");
		}
	}

}
