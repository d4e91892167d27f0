/*
 * Builds a crowdfunding search screen that collects a keyword, a status and a category, then hands
 * them to SearchResultActivity. The intent's search_type chooses which cached list fills the
 * status row: the state list for 0, the equity state list for 1. The tab rows come from
 * Init_filter_listModelDao's cached filter model. Tab listeners write each choice into the shared
 * mSearchModel, whose defaults are each list's first item. Keyword history is a comma-joined
 * string in a SharedPreferences file whose name and key are both SEARCH_HISTORY. Running a search
 * saves the keyword to that history, starts the results screen and closes this one.
 */
package com.midebex.zhongchou;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.adapter.SearchAutoAdapter;
import com.midebex.zhongchou.customview.FlowLayout;
import com.midebex.zhongchou.customview.SDSimpleTabView;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.view.dialog.CustomDialog;
import com.midebex.zhongchou.dao.Init_filter_listModelDao;
import com.midebex.zhongchou.model.Cate_ListModel;
import com.midebex.zhongchou.model.EquityStateListModel;
import com.midebex.zhongchou.model.SearchModel;
import com.midebex.zhongchou.model.State_ListModel;
import com.midebex.zhongchou.model.act.Init_filter_listActModel;
import com.midebex.zhongchou.model.act.SearchAutoData;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewNavigatorManager;
import com.midebex.zhongchou.utils.SDViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 搜索众筹
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener
{

	@ViewInject(R.id.act_search_title)
	private SDSimpleTitleView mTitle;

	@ViewInject(R.id.act_search_et_key)
	private AutoCompleteTextView mEt_key;

	@ViewInject(R.id.act_search_ll_search)
	private LinearLayout mLl_search;

	@ViewInject(R.id.act_search_fl_status)
	private FlowLayout mFl_status;

	@ViewInject(R.id.act_search_fl_type)
	private FlowLayout mFl_type;
	
	@ViewInject(R.id.act_search_lv_auto_listview)
	private ListView mLvAutoListView;

	@ViewInject(R.id.act_search_ll_history_layout)
	private LinearLayout mLlHistoryLayout;
	
	@ViewInject(R.id.act_search_ll_clean)
	private LinearLayout mLlClean;

	/**
	 * Single carrier of the user's choices: the init methods set defaults, the tab listeners
	 * update them, and click_btn_search adds the keyword before sending it.
	 */
	private SearchModel mSearchModel = new SearchModel();
	
	private SearchAutoAdapter mSearchAutoAdapter;

	/**
	 * 筹款状态
	 */
	private SDViewNavigatorManager mStatusManager = new SDViewNavigatorManager();

	/**
	 * 筹款类型
	 */
	private SDViewNavigatorManager mTypeManager = new SDViewNavigatorManager();

	public static final String SEARCH_HISTORY = "search_history";
	
	/**
	 * Stays 0 when the intent has no SEARCH_TYPE extra; any value other than 0 or 1 leaves the
	 * status row empty.
	 */
	private int search_type;
	
	public static final String SEARCH_TYPE = "search_type";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_search);
		ViewUtils.inject(this);
		init();
	}

	private void init()
	{
		// Must run before initSearchStatus, whose branch depends on search_type.
		getIntentDate();
		register();
		initTitle();
		initHistory();
		initSearchStatus();
		initSearchType();
	}
	private void getIntentDate() {
		if (getIntent().hasExtra(SEARCH_TYPE)) 
		{
			search_type = getIntent().getIntExtra(SEARCH_TYPE, 0);
		}
	}

	private void initTitle()
	{
		mTitle.setTitle("搜索众筹");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View button)
			{
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
	}

	/**
	 * 初始化众筹状态
	 */
	private void initSearchStatus()
	{
		if (search_type == 0) 
		{
			List<State_ListModel> list = null;
			if (Init_filter_listModelDao.queryModel()!= null) 
			{
				list = Init_filter_listModelDao.queryModel().getState_list();
			}
			
			if (list != null && list.size() > 0)
			{
				// The default status is the first item's name and is set only when that name is
				// non-null; otherwise the status stays unset until a tab is clicked.
				if (list.get(0).getName() != null)
				{
					mSearchModel.setStatus(list.get(0).getName());
				}
				// The array has one slot per list entry; an entry whose model or name is null
				// leaves its slot null and adds no view, so slots keep their list indexes.
				SDSimpleTabView[] arrItems = new SDSimpleTabView[list.size()];
				for (int i = 0; i < list.size(); i++)
				{
					State_ListModel model = list.get(i);
					SDSimpleTabView tabView = getTabViewByState_ListModel(model);
					if (tabView != null)
					{
						arrItems[i] = tabView;
						mFl_status.addView(tabView);
					}
				}
				mStatusManager.setItems(arrItems);
				mStatusManager.setmListener(new SDViewNavigatorManager.SDViewNavigatorManagerListener()
				{
					@Override
					public void onItemClick(View v, int index)
					{
						Object object = v.getTag();
						if (object instanceof State_ListModel)
						{
							State_ListModel model = (State_ListModel) object;
							mSearchModel.setStatus(model.getName());
						}
					}
				});
				// Selects the first tab at start so the highlighted tab matches the default
				// written into mSearchModel just above.
				mStatusManager.setSelectIndex(0, arrItems[0], true);
			}
		}else if (search_type == 1) 
		{
			List<EquityStateListModel> list = null;
			if (Init_filter_listModelDao.queryModel()!= null) 
			{
				list = Init_filter_listModelDao.queryModel().getEquity_state_list();
			}
			
			if (list != null && list.size() > 0)
			{
				// The default equity status is the first item's state, set only when that item's
				// name is non-null.
				if (list.get(0).getName() != null)
				{
					mSearchModel.setEquity_status(list.get(0).getState());
				}
				SDSimpleTabView[] arrItems = new SDSimpleTabView[list.size()];
				for (int i = 0; i < list.size(); i++)
				{
					EquityStateListModel model = list.get(i);
					SDSimpleTabView tabView = getTabViewByEquityStateListModelModel(model);
					if (tabView != null)
					{
						arrItems[i] = tabView;
						mFl_status.addView(tabView);
					}
				}
				mStatusManager.setItems(arrItems);
				mStatusManager.setmListener(new SDViewNavigatorManager.SDViewNavigatorManagerListener()
				{
					@Override
					public void onItemClick(View v, int index)
					{
						Object object = v.getTag();
						if (object instanceof EquityStateListModel)
						{
							EquityStateListModel model = (EquityStateListModel) object;
							mSearchModel.setEquity_status(model.getState());
						}
					}
				});
				mStatusManager.setSelectIndex(0, arrItems[0], true);
			}
		}
	}

	/**
	 * 初始化众筹类型
	 */
	private void initSearchType()
	{
		Init_filter_listActModel filter_model = Init_filter_listModelDao.queryModel();
		if (filter_model != null) 
		{
			List<Cate_ListModel> list = filter_model.getCate_list();
			
			if (list != null && list.size() > 0)
			{
				// The category default needs both a name and an id; otherwise type, id and index
				// stay unset until a click.
				if (list.get(0).getName() != null && list.get(0).getId() != null)
				{
					mSearchModel.setType(list.get(0).getName());
					mSearchModel.setId(list.get(0).getId());
					mSearchModel.setIndex(0);
				}
				SDSimpleTabView[] arrItems = new SDSimpleTabView[list.size()];
				for (int i = 0; i < list.size(); i++)
				{
					Cate_ListModel model = list.get(i);
					SDSimpleTabView tabView = getTabViewByCate_ListModel(model);
					if (tabView != null)
					{
						arrItems[i] = tabView;
						mFl_type.addView(tabView);
					}
				}
				mTypeManager.setItems(arrItems);
				mTypeManager.setmListener(new SDViewNavigatorManager.SDViewNavigatorManagerListener()
				{
					@Override
					public void onItemClick(View v, int index)
					{
						Object object = v.getTag();
						if (object instanceof Cate_ListModel)
						{
							Cate_ListModel model = (Cate_ListModel) object;
							mSearchModel.setType(model.getName());
							mSearchModel.setId(model.getId());
							// The index reported by the navigator is stored with the name and id,
							// so the results screen also gets the tab position.
							mSearchModel.setIndex(index);
						}
					}
				});
				mTypeManager.setSelectIndex(0, arrItems[0], true);
			}
		}
	}

	private SDSimpleTabView getTabViewByCate_ListModel(Cate_ListModel model)
	{
		SDSimpleTabView tabView = null;
		if (model != null && model.getName() != null)
		{
			tabView = new SDSimpleTabView(getApplicationContext());
			setTabDefaultState(tabView, model.getName());
			tabView.setTag(model);
		}
		return tabView;
	}

	private SDSimpleTabView getTabViewByState_ListModel(State_ListModel model)
	{
		SDSimpleTabView tabView = null;
		if (model != null && model.getName() != null)
		{
			tabView = new SDSimpleTabView(getApplicationContext());
			setTabDefaultState(tabView, model.getName());
			tabView.setTag(model);
		}
		return tabView;
	}
	private SDSimpleTabView getTabViewByEquityStateListModelModel(EquityStateListModel model)
	{
		SDSimpleTabView tabView = null;
		if (model != null && model.getName() != null)
		{
			tabView = new SDSimpleTabView(getApplicationContext());
			setTabDefaultState(tabView, model.getName());
			tabView.setTag(model);
		}
		return tabView;
	}

	/**
	 * Normal tabs get a transparent background and gray text; the selected tab gets the blue
	 * rounded background and white text. A null tab or name is returned unchanged.
	 */
	private SDSimpleTabView setTabDefaultState(SDSimpleTabView tab, String tabName)
	{
		if (tab != null && tabName != null)
		{
			tab.setmBackgroundImageNormal(R.color.transparent_color);
			tab.setmBackgroundImageSelect(R.drawable.layer_blue_round);
			tab.setmTextColorNormal(getResources().getColor(R.color.gray_x));
			tab.setmTextColorSelect(getResources().getColor(android.R.color.white));
			tab.setTabName(tabName);
		}
		return tab;
	}
	
	private void initHistory()
	{
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, 0);
		String longhistory = sp.getString(SEARCH_HISTORY, "");
		// Saved history ends with a comma, and split drops trailing empty strings, so "a,b," gives
		// ["a","b"]; an empty store gives a single empty string.
		String[] hisArrays = longhistory.split(",");
	
		//初始化AutoCompleteTextView
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, hisArrays);
		mEt_key.setAdapter(adapter);
		
        //初始化搜索历史ListView
        mSearchAutoAdapter = new SearchAutoAdapter(this,-1,this);
        mLvAutoListView.setAdapter(mSearchAutoAdapter);
        // The list height is recomputed from its rows here and again after each filter pass,
        // because the row count changes.
        SDViewUtil.resetListViewHeightBasedOnChildren(mLvAutoListView);
        mLvAutoListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				SearchAutoData data = (SearchAutoData) mSearchAutoAdapter.getItem(position);
				mEt_key.setText(data.getContent());
				// Reuses the search button's path, so picking a history row also saves it, opens
				// the results and closes this screen.
				mLl_search.performClick();
			}
		});
        
        if(mSearchAutoAdapter.getCount() > 0)
        {
        	mLlHistoryLayout.setVisibility(View.VISIBLE);
        }else
        {
        	mLlHistoryLayout.setVisibility(View.GONE);
        }
        
        mEt_key.addTextChangedListener(new TextWatcher()
        {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Each keystroke refilters the history rows and shows the history block only when
				// at least one row matches.
				mSearchAutoAdapter.performFiltering(s);
				if(mSearchAutoAdapter.getCount() > 0)
		        {
		        	mLlHistoryLayout.setVisibility(View.VISIBLE);
		        }else
		        {
		        	mLlHistoryLayout.setVisibility(View.GONE);
		        }
				SDViewUtil.resetListViewHeightBasedOnChildren(mLvAutoListView);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
				
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}
		});
	}
	
	/**
	 * Ignores blank input after trimming. StringTokenizer skips empty tokens, so the trailing
	 * comma adds no entry.
	 */
	private void saveSearchHistory()
	{
		String str = mEt_key.getText().toString().trim();
		if(str.length() < 1)
			return;
		
		//获取当前sharedpreferences
		SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, 0);
		String longhistory = sp.getString(SEARCH_HISTORY, "");
		
		//重新整理数据
		ArrayList<String> his = new ArrayList<>();
		StringTokenizer token = new StringTokenizer(longhistory, ",");
		while(token.hasMoreTokens())
		{
			// While loading, once the list holds more than 50 entries the entry at index 0 is
			// dropped before adding, so at most 51 are kept.
			if(his.size() > 50)
				his.remove(0);
			his.add(token.nextToken());
		}
		//添加
		if(his.size() > 0)
		{
			// Removes an earlier copy of the keyword and puts it first, for example "a,b," with
			// keyword b becomes "b,a,".
			for(int i=0;i<his.size();i++)
			{
				if(str.equals(his.get(i)))
				{
					his.remove(i);
					break;
				}
			}
			his.add(0, str);
		}
		
		//生成字符存入sharedpreferences
		if(his.size() > 0)
		{
			StringBuilder sb = new StringBuilder();
			for(int i=0;i<his.size();i++)
			{
				 sb.append(his.get(i)+",");
			}
			// Every entry, including the last, is written with a trailing comma; commit writes
			// synchronously.
			sp.edit().putString(SEARCH_HISTORY, sb.toString()).commit();
		} else
			sp.edit().putString(SEARCH_HISTORY, str+",").commit();
		
	}
	
	//清除搜索历史
	public void cleanHistory()
	{
        SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, 0);
        SharedPreferences.Editor localEditor = sp.edit();
        // clear drops every key in this preferences file, not just SEARCH_HISTORY.
        localEditor.clear();
        localEditor.commit();
        
        SDToast.showToast("清除成功。");
	}
	
	
	private void register()
	{
		mLl_search.setOnClickListener(this);
		mLlClean.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.act_search_ll_search:
			click_btn_search();
			break;
		case R.id.act_search_ll_clean:
			click_tv_clean();
			break;
		default:
		{
			// Assumes the view's tag is a SearchAutoData and only fills the keyword box, without
			// starting a search.
			SearchAutoData data = (SearchAutoData) v.getTag();
			mEt_key.setText(data.getContent());
		}
			break;
		}
	}

	private void click_tv_clean() 
	{
		CustomDialog.confirm("确定清除搜索历史?", "确定", "取消", new CustomDialog.OnConfirmListener() 
		{
			@Override
			public void onConfirmListener() 
			{
				cleanHistory();
				// The adapter reloads from the now-empty store, so the history rows vanish before
				// the block is hidden.
				mSearchAutoAdapter.initSearchHistory();
				mSearchAutoAdapter.notifyDataSetChanged();
		        mLlHistoryLayout.setVisibility(View.GONE);
			}
		}, null);
		
	}

	private void click_btn_search()
	{
		// 保存搜索历史
		saveSearchHistory();
		// Reloads the adapter from the store right after saving.
		mSearchAutoAdapter.initSearchHistory();
		String key = mEt_key.getText().toString();
		mSearchModel.setKey(key);
		
		Intent intent = new Intent(this, SearchResultActivity.class);
		intent.putExtra("act_search_extra_searchmodel", mSearchModel);
		intent.putExtra(SEARCH_TYPE, search_type);
		startActivity(intent);
		
		// Finishing after the start means Back from the results skips this screen; the next visit
		// builds it fresh.
		finish();
	}

}
