/*
 * Shows one category's articles in a pull-to-refresh list fed page by page from the "article_list"
 * interface. The category id comes in through newInstance and is read back from the arguments in
 * onCreateView. Pulling down resets to page 1 and clears the list, and pulling up advances the
 * page until it passes the total the server reported. Both paths call requestDealsInterface, whose
 * callback takes mPage and mTotalPage from the response and replaces or extends mListModel, the
 * list the adapter shows. Tapping an item opens a web view activity with that article's title and
 * content.
 */
package com.midebex.zhongchou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.ProjectDetailWebviewActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.ArticleListAdapter;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.ArticleListActArtilce_itemModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.ArticleListActModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表item
 * 
 */
public class ArticleListItemFragment extends BaseFragment {

	@ViewInject(R.id.act_articlelist_ptrlv_list)
	private PullToRefreshListView mList = null;

	private ArticleListAdapter mAdapter;

	/**
	 * The adapter and the item click handler both work from this one list, so it is cleared and
	 * refilled in place rather than replaced.
	 */
	private List<ArticleListActArtilce_itemModel> mListModel = new ArrayList<ArticleListActArtilce_itemModel>();

	/**
	 * Set through newInstance and also saved in arguments, so a fragment recreated by the
	 * system keeps its id.
	 */
	private String mId = null;

	/**
	 * Stays 0 until the first pull-down sets it to 1, and each successful response overwrites it
	 * with the server's page number.
	 */
	private int mPage = 0;
	/**
	 * Starts at 0, so a pull-up before any response computes page 1 > 0 and only shows the "no
	 * more data" toast.
	 */
	private int mTotalPage = 0;

	public static Fragment newInstance(String id) {
		ArticleListItemFragment articleListItemFragment = new ArticleListItemFragment();
		articleListItemFragment.mId = id;
		Bundle args = new Bundle();
		args.putString("extra_cate_id", id);
		articleListItemFragment.setArguments(args);
		return articleListItemFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_articlelist_item_new,
				container, false);
		ViewUtils.inject(this, view);
		if (getArguments() != null) {
			// The arguments take precedence over the field, which is how the id is restored when
			// the system recreates the fragment without calling newInstance.
			mId = getArguments().getString("extra_cate_id");
		}
		init();
		return view;
	}

	private void init() {
		bindDefaultData();
		initPullListView();
	}

	private void bindDefaultData() {
		mAdapter = new ArticleListAdapter(mListModel, getActivity());
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long id) {
				// Indexes by the row id rather than the position arg2, so the chosen article
				// depends on what ArticleListAdapter returns as its item id.
				ArticleListActArtilce_itemModel model = mListModel.get((int) id);
				Intent intent = new Intent(getActivity(),
						ProjectDetailWebviewActivity.class);
				intent.putExtra("extra_title", model.getTitle());
				intent.putExtra("extra_html_content", model.getContent());
				getActivity().startActivity(intent);
			}
		});
	}

	private void initPullListView() {
		// BOTH enables pull-down refresh at the top and pull-up loading at the bottom.
		mList.setMode(PullToRefreshBase.Mode.BOTH);
		mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				refreshData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				loadMoreData();
			}
		});
		// Putting the list into the refreshing state fires the pull-down listener, so the first
		// load runs through refreshData.
		mList.setRefreshing();
	}

	private void refreshData() {
		mPage = 1;
		// Empties the list at once so stale articles disappear while the request is pending.
		mListModel.clear();
		mAdapter.updateListViewData(mListModel);
		requestDealsInterface(false);
	}

	private void loadMoreData() {
		// Example: with mPage 3 and mTotalPage 3, this gives 4 > 3, so the toast is shown and no
		// request is sent; mPage stays 4 until a refresh resets it.
		mPage++;
		if (mPage > mTotalPage) {
			// Required here because no request is made, so onFinish will never stop the loading
			// indicator.
			mList.onRefreshComplete();
			SDToast.showToast("亲!没有更多数据了!");
		} else {
			requestDealsInterface(true);
		}
	}

	private void requestDealsInterface(final boolean isLoadMore) {
		RequestModel model = new RequestModel();
		model.putAct("article_list");
		model.put("cate_id", mId);
		model.put("page", mPage);
		SDRequestCallBack<ArticleListActModel> callback = new SDRequestCallBack<ArticleListActModel>() {
			@Override
			public void onFinish() {
				// Stops the pull indicator after each request, so the list can be pulled again.
				mList.onRefreshComplete();
			}

			@Override
			public void onSuccessModel(ArticleListActModel actModel) {
				if (!SDInterfaceUtil.isActModelNull(actModel)) {
					switch (actModel.getResponse_code()) {
					case 1:
						if (actModel.getPage() != null) {
							// The server's page number replaces the locally incremented one,
							// keeping the next pull-up in step with the server.
							mPage = actModel.getPage().getPage();
							mTotalPage = actModel.getPage().getPage_total();
						}
						// An empty page leaves the list as it is; after a refresh it is already
						// cleared.
						if (actModel.getArtilce_item() != null
								&& actModel.getArtilce_item().size() > 0) {
							// A refresh replaces the list, while load-more appends to the end.
							if (!isLoadMore) {
								mListModel.clear();
							}
							mListModel.addAll(actModel.getArtilce_item());
							mAdapter.updateListViewData(mListModel);
						}
						break;
					}
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}


}
