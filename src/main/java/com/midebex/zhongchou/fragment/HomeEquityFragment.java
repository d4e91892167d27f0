/*
 * Builds the equity section of the home screen: after view injection it wires five buttons and,
 * when an InitActModel was supplied, adds one clickable row per hot deal to a LinearLayout.
 * Tapping a row starts EquityDetailActivity with the deal id as extra_id. The buttons do not
 * navigate themselves; each posts an SDBaseEvent tagged EVENT_SEARCH_EQUITY_DEAL on the default
 * EventBus for registered subscribers to handle. The event carries SearchRequestParams either as
 * constructed or with mR set to new, rec or yure.
 */
package com.midebex.zhongchou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.EquityDetailActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.Deal_listModelAapter;
import com.midebex.zhongchou.app.SysConfig;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.model.Deal_listModel;
import com.midebex.zhongchou.model.SearchRequestParams;
import com.midebex.zhongchou.model.act.InitActModel;
import com.midebex.zhongchou.utils.SDUIUtil;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.List;

public class HomeEquityFragment extends BaseFragment implements View.OnClickListener
{

	@ViewInject(R.id.ll_equity_list)
	private LinearLayout mLl_center;

	@ViewInject(R.id.btn_new)
	private Button mBtn_new;

	@ViewInject(R.id.btn_rec)
	private Button mBtn_rec;

	@ViewInject(R.id.btn_yure)
	private Button mBtn_yure;

	@ViewInject(R.id.btn_more_equity_bot)
	private Button mBtn_more_equity_bot;
	
	@ViewInject(R.id.btn_more_equity_top)
	private Button mBtn_more_equity_top;
	

	/**
	 * Supplied by the caller through setmInitActModel before onCreateView; when null, init only
	 * wires the buttons and the list stays as inflated.
	 */
	private InitActModel mInitActModel;

	public void setmInitActModel(InitActModel mInitActModel)
	{
		this.mInitActModel = mInitActModel;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.frag_home_equity, container, false);
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	// **************************** start-init data
	// ********************************************

	private void init()
	{
		register();
		if (null != mInitActModel)
		{
			initCenterProjects();
		}
	}

	private void register()
	{
		mBtn_more_equity_top.setOnClickListener(this);
		// Each label joins the fixed prefix, the configurable name from SysConfig and a trailing
		// arrow.
		mBtn_more_equity_top.setText("更多"+SysConfig.getInstance().getGQ_NAME()+" >");
		mBtn_more_equity_bot.setOnClickListener(this);
		mBtn_more_equity_bot.setText("更多"+SysConfig.getInstance().getGQ_NAME()+" >");
		mBtn_new.setOnClickListener(this);
		mBtn_rec.setOnClickListener(this);
		mBtn_yure.setOnClickListener(this);
	}

	/** 股权-中间项目 */
	private void initCenterProjects()
	{
		// Starts from an empty container so rows are never stacked on top of earlier ones.
		mLl_center.removeAllViews();
		List<Deal_listModel> list = mInitActModel.getDeal_hot_list();
		final Deal_listModelAapter adapter = new Deal_listModelAapter(list, getActivity());
		if (list != null && list.size() > 0)
		{
			for (int i = 0; i < list.size(); i++)
			{
				final Deal_listModel item = list.get(i);
				// Each row view comes from the adapter with no recycled view and no parent.
				View view = adapter.getItemView(i, null, null, item);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Only rows before the last get a 10dp bottom margin, so with three deals rows 0
				// and 1 are spaced and the last sits flush.
				if (i != list.size() - 1)
				{
					params.bottomMargin = SDUIUtil.dp2px(getActivity(), 10);
				}
				view.setLayoutParams(params);
				view.setOnClickListener(new View.OnClickListener() {
				    // Each row has its own listener and its own lastClickTime, so the debounce
				    // works per row: a tap at time t opens the detail page, a second tap at t +
				    // 600 ms is dropped, and one at t + 1200 ms opens it again; the first tap
				    // always passes because lastClickTime starts at 0.
				    public static final int MIN_CLICK_DELAY_TIME = 1000;
				    private long lastClickTime = 0;
					@Override
					public void onClick(View arg0) {
						long currentTime = Calendar.getInstance().getTimeInMillis();  
						  if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {  
						        lastClickTime = currentTime;  
								Intent intent = new Intent(getActivity(), EquityDetailActivity.class);
								intent.putExtra("extra_id", item.getId());
								getActivity().startActivity(intent);
						    }
					}
				});  
				mLl_center.addView(view);
			}
		}
	}

	// **************************** end-init data ********************************************

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.btn_more_equity_top:
			click_btn_more_equity_top();
			break;
		case R.id.btn_new:
			click_btn_new();
			break;
		case R.id.btn_rec:
			click_btn_rec();
			break;
		case R.id.btn_yure:
			click_btn_yure();
			break;
		case R.id.btn_more_equity_bot:
			click_btn_more_equity_bot();
			break;

		default:
			break;
		}
	}

	private void click_btn_more_equity_top()
	{
		// Both more buttons post the same event with default search parameters.
		EventBus.getDefault().post(new SDBaseEvent(new SearchRequestParams(), EnumEventTag.EVENT_SEARCH_EQUITY_DEAL.ordinal()));
	}

	private void click_btn_more_equity_bot()
	{
		EventBus.getDefault().post(new SDBaseEvent(new SearchRequestParams(), EnumEventTag.EVENT_SEARCH_EQUITY_DEAL.ordinal()));
	}

	private void click_btn_new()
	{
		SearchRequestParams params = new SearchRequestParams();
		// mR carries the filter word; the three filter buttons differ only in this value.
		params.mR = "new";
		EventBus.getDefault().post(new SDBaseEvent(params, EnumEventTag.EVENT_SEARCH_EQUITY_DEAL.ordinal()));
	}

	private void click_btn_rec()
	{
		SearchRequestParams params = new SearchRequestParams();
		params.mR = "rec";
		EventBus.getDefault().post(new SDBaseEvent(params, EnumEventTag.EVENT_SEARCH_EQUITY_DEAL.ordinal()));
	}

	private void click_btn_yure()
	{
		SearchRequestParams params = new SearchRequestParams();
		params.mR = "yure";
		EventBus.getDefault().post(new SDBaseEvent(params, EnumEventTag.EVENT_SEARCH_EQUITY_DEAL.ordinal()));
	}

}
