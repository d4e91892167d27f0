/*
 * Shows the signed-in user's investments in three tabs, enquiry, lead and follow, paged with
 * pull-to-refresh in both directions through the mine_investor_status call. The selected tab index
 * is sent as type and mPage as page. A tab click resets mPage to 0 and reloads that tab, a pull
 * down resets it to 1, and a pull up moves it one on until it passes mTotalPage. Each reply
 * overwrites the paging from the server's page data and either replaces or appends rows in
 * mListModel, which backs the adapter; the adapter is told the tab type before it redraws. When
 * not logged in, the login screen opens instead of a request.
 */
package com.midebex.zhongchou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.adapter.MineInvestorStatusAdapter;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.SDSimpleTabView;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.InvestorListModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.MineInvestorStatusModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewNavigatorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资界面
 *
 */
public class InvestmentProjectsActivity extends BaseActivity
{
	/**
	 * Matched in onActivityResult together with RESULT_OK to refresh the current tab.
	 */
	public static final int ACT_INVESTMENT_PROJECTS_REQUEST = 1;
	/**标题*/
	@ViewInject(R.id.act_investment_projects_sd_title)
	private SDSimpleTitleView mSdTitle;
	/**询价Tab*/
	@ViewInject(R.id.act_investment_projects_tab_enquiry)
	private SDSimpleTabView mTabEnquiry;
	/**领投Tab*/
	@ViewInject(R.id.act_investment_projects_tab_lead_investor)
	private SDSimpleTabView mTabLeadInvestor;
	/**跟投Tab*/
	@ViewInject(R.id.act_investment_projects_tab_to_vote_for)
	private SDSimpleTabView mTabToVoteFor;
	/**列表*/
	@ViewInject(R.id.act_investment_projects_ptrlv_list)
	private PullToRefreshListView mList;
	public static final String mStrTitle = "投资项目";
	private SDViewNavigatorManager mViewManager = new SDViewNavigatorManager();
	private int mSelectTabIndex = 0;
	private List<InvestorListModel> mListModel = new ArrayList<InvestorListModel>();
	private MineInvestorStatusAdapter mAdapter;
	private int mPage = 0;
	private int mTotalPage = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_investment_projects);
		ViewUtils.inject(this);
		
		init();
	}

	private void init()
	{
		initTitle();
		initTabs();
		bindDefaultData();
		initPullListView();
	}
	
	private void initTitle(){
		mSdTitle.setTitle(mStrTitle);
		mSdTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View button)
			{
				finish();
			}
		});
		mSdTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
	}
	private void initTabs()
	{
		mTabEnquiry.setTabName("询价");
		mTabLeadInvestor.setTabName("领投");
		mTabToVoteFor.setTabName("跟投");
		// Sets the label size on each tab's text view to 15sp through its exposed field.
		mTabEnquiry.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		mTabLeadInvestor.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		mTabToVoteFor.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		// 设置默认字体颜色
		mTabEnquiry.setmTextColorNormal(Color.parseColor("#000000"));
		mTabLeadInvestor.setmTextColorNormal(Color.parseColor("#000000"));
		mTabToVoteFor.setmTextColorNormal(Color.parseColor("#000000"));
		// 设置选中字体颜色
		mTabEnquiry.setmTextColorSelect(Color.parseColor("#808080"));
		mTabLeadInvestor.setmTextColorSelect(Color.parseColor("#808080"));
		mTabToVoteFor.setmTextColorSelect(Color.parseColor("#808080"));
		
		// 设置选中背景
		mTabEnquiry.setmBackgroundImageSelect(R.drawable.layer_gray_stroke_top_bot);
		mTabLeadInvestor.setmBackgroundImageSelect(R.drawable.layer_gray_stroke_top_bot);
		mTabToVoteFor.setmBackgroundImageSelect(R.drawable.layer_gray_stroke_top_bot);
		
		//设置默认背景
		mTabEnquiry.setmBackgroundImageNormal(R.drawable.layer_white_stroke_top_bot);
		mTabLeadInvestor.setmBackgroundImageNormal(R.drawable.layer_white_stroke_top_bot);
		mTabToVoteFor.setmBackgroundImageNormal(R.drawable.layer_white_stroke_top_bot);
				
		// Array order gives the index passed to onItemClick: 0 enquiry, 1 lead, 2 follow, which is
		// also the type sent to the server.
		SDSimpleTabView[] items = new SDSimpleTabView[] { mTabEnquiry,
				mTabLeadInvestor, mTabToVoteFor };
		mViewManager.setItems(items);
		mViewManager.setmListener(new SDViewNavigatorManager.SDViewNavigatorManagerListener()
		{

			@Override
			public void onItemClick(View v, int index)
			{
				// A tab switch resets paging before the request; the reply's page data then sets
				// mPage and mTotalPage for that tab.
				mPage = 0;
				switch (index)
				{
				case 0:
					mSelectTabIndex = 0;
					requestInvestmentData(false, mSelectTabIndex);
					break;
				case 1:
					mSelectTabIndex = 1;
					requestInvestmentData(false, mSelectTabIndex);
					break;
				case 2:
					mSelectTabIndex = 2;
					requestInvestmentData(false, mSelectTabIndex);
					break;

				default:
					break;
				}
			}
		});
		//默认选中
		mViewManager.setSelectIndex(0, mTabEnquiry, false);
		}
	
	private void bindDefaultData()
	{
		// mListModel is created at declaration, so this clear always runs.
		if (mListModel != null)
		{
			mListModel.clear();
		}

		mAdapter = new MineInvestorStatusAdapter(mListModel, this);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The row is looked up by its id cast to int, and its deal id goes to the equity
				// detail screen under extra_id.
				InvestorListModel model = mListModel.get((int) id);
				Intent intent = new Intent(InvestmentProjectsActivity.this,EquityDetailActivity.class);
				intent.putExtra("extra_id", model.getDeal_id());
				startActivity(intent);
			}
		});
	}
	private void initPullListView()
	{
		// 设置模式
		mList.setMode(PullToRefreshBase.Mode.BOTH);

		mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				refreshData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				loadMoreData();
			}
		});

		// Starts the first load as a pull-down refresh; init has already set the adapter in
		// bindDefaultData.
		mList.setRefreshing();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == ACT_INVESTMENT_PROJECTS_REQUEST && resultCode == Activity.RESULT_OK)
		{
			refreshData();
		}
	}
	
	private void refreshData()
	{
		// Rows are not cleared here; with isLoadMore false the success callback replaces them when
		// the reply arrives.
		mPage = 1;
		requestInvestmentData(false, mSelectTabIndex);
	}

	private void loadMoreData()
	{
		mPage++;
		// Example: with mPage 2 and mTotalPage 2 this makes 3, so the pull ends with a toast and
		// no request is sent.
		if (mPage > mTotalPage)
		{
			mList.onRefreshComplete();
			SDToast.showToast("亲!没有更多数据了!");
			return;
		} else
		{
			requestInvestmentData(true, mSelectTabIndex);
		}
	
	}
	private void requestInvestmentData(final boolean isLoadMore, final int type){
		
		// When not logged in, this opens the login screen and sends no request, and onFinish never
		// runs. A pull already in progress is therefore ended here.
		if(!App.getApplication().isLoginState()){
			mList.onRefreshComplete();
			startActivity(new Intent(this,LoginActivity.class));
		}else{
			//请求类
			RequestModel model = new RequestModel();
			//put act和user参数
			model.putAct("mine_investor_status");
			model.putUser();
			//put其他参数
			model.put("type", type);
			// The current tab's page number goes under page, next to its type.
			model.put("page", mPage);
			//请求回调
			SDRequestCallBack<MineInvestorStatusModel> handler = new SDRequestCallBack<MineInvestorStatusModel>(){
				private Dialog dialog;
				@Override
				public void onStart() {
					dialog = SDDialogUtil.showLoading("");
				}
				@Override
				public void onSuccessModel(MineInvestorStatusModel actModel){
					if(!SDInterfaceUtil.isActModelNull(actModel)){
						
						// Server page values replace the local ones, so mTotalPage is 0 until the
						// first reply and a pull up before that stops at once.
						if (actModel.getPage() != null)
						{
							mPage = actModel.getPage().getPage();
							mTotalPage = actModel.getPage().getPage_total();
						}
						if (actModel.getInvestor_list() != null
								&& actModel.getInvestor_list().size() > 0)
						{
							// A refresh or tab switch replaces the rows; a load more appends them.
							if (!isLoadMore)
							{
								mListModel.clear();
							}
							mListModel.addAll(actModel.getInvestor_list());
							// The adapter learns which tab the rows belong to before it redraws.
							mAdapter.setmType(type);
							mAdapter.updateListViewData(mListModel);
						} else
						{
							// A reply with no rows empties the whole list, on load more as well as
							// on refresh.
							mListModel.clear();
							mAdapter.updateListViewData(mListModel);
							SDToast.showToast("未找到数据!");
						}
					}
				}
				@Override
				public void onFinish() {
					if (dialog != null) {
						dialog.dismiss();
					}
					// Closes the loading dialog and ends the pull indicator once the request is
					// done.
					mList.onRefreshComplete();
				}
			};
			InterfaceServer.getInstance().requestInterface(model, handler);
		}
		
	}

}
