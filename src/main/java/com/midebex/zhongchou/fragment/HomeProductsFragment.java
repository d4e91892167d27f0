/*
 * Shows the home screen's featured projects. HomeFragment calls setmInitActModel before attaching
 * this fragment, and onCreateView then builds the list from that model. Each tapped project opens
 * its detail screen. The "more" and ranking buttons post an EVENT_SEARCH_DEAL event on EventBus
 * carrying search parameters; the ranking buttons also set a sort key.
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
import com.midebex.zhongchou.DealDetailActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.Deal_listModelAapter;
import com.midebex.zhongchou.app.SysConfig;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.model.Deal_listModel;
import com.midebex.zhongchou.model.SearchRequestParams;
import com.midebex.zhongchou.model.act.InitActModel;
import com.midebex.zhongchou.utils.SDUIUtil;
import com.midebex.zhongchou.utils.SDViewBinder;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.List;

/**
 * 首页底部精选项目
 *
 */
public class HomeProductsFragment extends BaseFragment implements View.OnClickListener
{
    @ViewInject(R.id.btn_more_products_equity_top)
    private Button mBtn_btn_more_products_equity_top;
    @ViewInject(R.id.btn_more_products_equity_bot)
    private Button mBtn_btn_more_products_equity_bot;
    @ViewInject(R.id.btn_1)
    private Button mBtn_1;
    @ViewInject(R.id.btn_2)
    private Button mBtn_2;
    @ViewInject(R.id.btn_3)
    private Button mBtn_3;
    
    @ViewInject(R.id.ll_products_list)
    private LinearLayout mLl_center;

    /**
     * Must be set before the view is created, because init() reads it during onCreateView.
     */
    private InitActModel mInitActModel;

    public void setmInitActModel(InitActModel mInitActModel)
    {
        this.mInitActModel = mInitActModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frag_home_products, container, false);
        ViewUtils.inject(this,view);
        init();
        return view;
    }

    private void init()
    {
        register();
        // Without a model, only the click listeners are registered and the buttons and list keep
        // their layout defaults.
        if (mInitActModel != null)
        {
            initViewInfo();
            initCenterProjects();
        }
    }
    
    private void register()
    {
        mBtn_btn_more_products_equity_top.setOnClickListener(this);
        mBtn_btn_more_products_equity_bot.setOnClickListener(this);
        mBtn_1.setOnClickListener(this);
        mBtn_2.setOnClickListener(this);
        mBtn_3.setOnClickListener(this);
    }
    
    private void initViewInfo()
    {
        // A status of 2 labels both "more" buttons with the configured GQ name. Any other status
        // uses the CP name.
        if (SysConfig.getInstance().getSYS_INVEST_STATUS() == 2)
        {
            SDViewBinder.setViewText(mBtn_btn_more_products_equity_top, "更多"+SysConfig.getInstance().getGQ_NAME());
            SDViewBinder.setViewText(mBtn_btn_more_products_equity_bot, "更多"+SysConfig.getInstance().getGQ_NAME());
        }
        else{
            SDViewBinder.setViewText(mBtn_btn_more_products_equity_top, "更多"+SysConfig.getInstance().getCP_NAME());
            SDViewBinder.setViewText(mBtn_btn_more_products_equity_bot, "更多"+SysConfig.getInstance().getCP_NAME());
        }
    }

    private void initCenterProjects()
    {
        // Existing rows are cleared first, so building the list again does not duplicate them.
        mLl_center.removeAllViews();

        final List<Deal_listModel> deals = mInitActModel.getDeal_new_list();
        // The adapter is used only to build each row's view, which is then added straight into the
        // LinearLayout.
        final Deal_listModelAapter adapter = new Deal_listModelAapter(deals,
                getActivity());
        if (deals != null && deals.size() > 0)
        {
            for (int i = 0; i < deals.size(); i++)
            {
                final Deal_listModel item = deals.get(i);
                View view = adapter.getItemView(i, null, null, item);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every row except the last gets a 10 dp bottom margin. With 3 deals, the first
                // two have the margin and the last has none.
                if (i != deals.size() - 1)
                {
                    layoutParams.bottomMargin = SDUIUtil.dp2px(getActivity(),
                            10);
                }
                view.setLayoutParams(layoutParams);
                // 项目详情
                view.setOnClickListener(new View.OnClickListener()
                {
                    // Each row has its own listener, so the 1000 ms limit on repeated taps applies
                    // to each row separately.
                    public static final int MIN_CLICK_DELAY_TIME = 1000;// 两次点击的最小间隔(毫秒)
                    private long lastClickTime = 0;

                    @Override
                    public void onClick(View arg0)
                    {
                        long currentTime = Calendar.getInstance()
                                .getTimeInMillis();

                        // The first tap always passes because lastClickTime starts at 0. Later
                        // taps are accepted only when more than 1000 ms have passed since the last
                        // accepted one.
                        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME)
                        {// 判断两次点击事件间隔
                            lastClickTime = currentTime;
                            Intent intent = new Intent(getActivity(),
                                    DealDetailActivity.class);
                            // The captured item is the deal for this row, so its id reaches the
                            // detail screen.
                            intent.putExtra("extra_id",
                                    item.getId());
                            getActivity().startActivity(intent);
                        }
                    }
                });
                mLl_center.addView(view);
            }
        }
    }
    
    @Override
    public void onClick(View View)
    {
        switch (View.getId())
        {
            case R.id.btn_more_products_equity_top://更多精选项目
                click_btn_more_products_equity_top();
                break;
            case R.id.btn_1://推荐排行
                click_btn_1();
                break;
            case R.id.btn_2://预热排行
                click_btn_2();
                break;
            case R.id.btn_3://最新排行
                click_btn_3();
                break;
            case R.id.btn_more_products_equity_bot://更多精选项目
                click_btn_more_products_equity_bot();
                break;
            default:
                break;
        }
    }
    
    private void click_btn_more_products_equity_bot()
    {
        // The top and bottom "more" buttons post the same event with default search parameters and
        // no sort key.
        EventBus.getDefault()
        .post(new SDBaseEvent(new SearchRequestParams(),
                EnumEventTag.EVENT_SEARCH_DEAL.ordinal()));
    }
    
    private void click_btn_more_products_equity_top()
    {
        EventBus.getDefault()
                .post(new SDBaseEvent(new SearchRequestParams(),
                        EnumEventTag.EVENT_SEARCH_DEAL.ordinal()));
    }

    /**
     * 推荐排行
     */
    private void click_btn_1()
    {
        SearchRequestParams params = new SearchRequestParams();
        // Sets the sort key to "rec" on otherwise default parameters, for whichever subscriber
        // handles EVENT_SEARCH_DEAL.
        params.mR = "rec";
        EventBus.getDefault().post(
                new SDBaseEvent(params, EnumEventTag.EVENT_SEARCH_DEAL
                        .ordinal()));

    }

    /**
     * 预热排行
     */
    private void click_btn_2()
    {
        SearchRequestParams params = new SearchRequestParams();
        // Same as the recommended ranking, but with the sort key "yure".
        params.mR = "yure";
        EventBus.getDefault().post(
                new SDBaseEvent(params, EnumEventTag.EVENT_SEARCH_DEAL
                        .ordinal()));

    }

    /**
     * 最新排行
     */
    private void click_btn_3()
    {
        SearchRequestParams params = new SearchRequestParams();
        // Same again, with the sort key "new".
        params.mR = "new";
        EventBus.getDefault().post(
                new SDBaseEvent(params, EnumEventTag.EVENT_SEARCH_DEAL
                        .ordinal()));

    }
}
