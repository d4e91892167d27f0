/*
 * Shows the user's money log, together with the balance from the cached UcCenterActModel. Rows
 * come from the "uc_money_log" act, requested one page at a time by "p". mPage and mTotalPage are
 * shared between both pull directions and are overwritten with the server's values after each
 * successful response. Pulling down requests page 1 and replaces the list. Pulling up requests the
 * next page and appends it, or stops with a toast when the last page has been reached. After each
 * request the pull indicator is stopped and the empty text is updated from mListModel.
 */
package com.midebex.zhongchou;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.adapter.SDBaseAdapter;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.LogListItemModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.model.act.Uc_Money_LogActModel;
import com.midebex.zhongchou.utils.SDCollectionUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDTypeParseUtil;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 收支明细: the user's money log (income and expense), paged with pull to refresh.
 */
public class RechargeLogActivity extends BaseActivity
{
    @ViewInject(R.id.sdtv_title)
    private SDSimpleTitleView mSdtvTitle;
    @ViewInject(R.id.tv_money)
    private TextView mTvMoney;
    @ViewInject(R.id.tv_empty)
    private TextView mTvEmpty;
    @ViewInject(R.id.list)
    private PullToRefreshListView mList;

    private MoneyLogAdapter mAdapter;

    /**
     * Both counters are 0 until the first successful response. A pull-up before then ends at once
     * with the no-more toast, because 1 > 0.
     */
    private int mPage = 0;
    private int mTotalPage = 0;
    /**
     * The adapter is given this same list, which is cleared and appended in place.
     */
    private List<LogListItemModel> mListModel = new ArrayList<LogListItemModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recharge_log);
        ViewUtils.inject(this);
        init();
    }

    private void init()
    {
        initTitle();
        initInfo();
        // The adapter is bound before initPullListView because setRefreshing there starts the
        // first load, whose response updates the adapter.
        bindDefaultData();
        initPullListView();
    }

    private void initInfo()
    {
        UcCenterActModel model = App.getApplication().getUcCenterActModel();
        // The balance is shown only when a center model is cached; otherwise the text view keeps
        // its layout default.
        if (model != null)
        {
            SDViewBinder.setViewText(mTvMoney, model.getMoney_format());
        }
    }

    private void initTitle()
    {
        mSdtvTitle.setTitle("收支明细");
        mSdtvTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
        {
            @Override
            public void onLeftBtnClick(View button)
            {
                finish();
            }
        });
        mSdtvTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
    }

    private void initPullListView()
    {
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
        // Shows the refresh state, which starts the first load through the pull-down listener.
        mList.setRefreshing();
    }

    private void bindDefaultData()
    {
        mAdapter = new MoneyLogAdapter(mListModel, this);
        mList.setAdapter(mAdapter);
    }

    private void refreshData()
    {
        // A refresh always goes back to page 1, whatever page was loaded last.
        mPage = 1;
        requestData(false);
    }

    private void loadMoreData()
    {
        // For example, with mPage 3 and mTotalPage 3, 4 > 3, so no request is sent.
        // onRefreshComplete is called here because no request will end the pull.
        if (mPage + 1 > mTotalPage)
        {
            mList.onRefreshComplete();
            SDToast.showToast("亲!没有更多数据了!");
        } else
        {
            mPage++;
            requestData(true);
        }
    }

    private void requestData(final boolean isLoadMore)
    {
        RequestModel model = new RequestModel();
        model.putAct("uc_money_log");
        model.putUser();
        // The page number sent is the one just set by refreshData or loadMoreData.
        model.put("p", mPage);

        SDRequestCallBack<Uc_Money_LogActModel> handler = new SDRequestCallBack<Uc_Money_LogActModel>()
        {
            @Override
            public void onFinish()
            {
                mList.onRefreshComplete();
                // The empty text follows mListModel rather than the response. A response with a
                // code other than 1 leaves the earlier rows and the visibility as they were.
                toggleEmptyMsg();
            }

            @Override
            public void onSuccessModel(Uc_Money_LogActModel actModel)
            {
                if (!SDInterfaceUtil.isActModelNull(actModel) && actModel.getResponse_code() == 1)
                {
                    if (actModel.getPage() != null)
                    {
                        // The server's page number replaces the local one, so the next pull-up
                        // counts from what the server reports.
                        mPage = actModel.getPage().getPage();
                        mTotalPage = actModel.getPage().getPage_total();
                    }
                    if (!isLoadMore)
                    {
                        // The list is cleared only after a successful refresh, so the old rows
                        // stay visible until new ones arrive.
                        mListModel.clear();
                    }
                    if (actModel.getLog_list() != null)
                    {
                        mListModel.addAll(actModel.getLog_list());
                    }
                    mAdapter.updateListViewData(mListModel);
                }
            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler);
    }

    private void toggleEmptyMsg()
    {
        // The empty text is visible exactly when mListModel has no rows.
        mTvEmpty.setVisibility(SDCollectionUtil.isListHasData(mListModel) ? View.GONE : View.VISIBLE);
    }

    /**
     * One log row: text, time and the money change; an income highlights "收入", anything else
     * "支出".
     */
    private static class MoneyLogAdapter extends SDBaseAdapter<LogListItemModel>
    {
        public MoneyLogAdapter(List<LogListItemModel> listModel, Activity activity)
        {
            super(listModel, activity);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent, LogListItemModel model)
        {
            if (convertView == null)
            {
                // A layout is inflated only when there is no recycled row view to reuse.
                convertView = mActivity.getLayoutInflater().inflate(R.layout.item_credit_details_list, null);
            }
            TextView tv_log_info = (TextView) ViewHolder.get(convertView, R.id.tv_log_info);
            TextView tv_log_time = (TextView) ViewHolder.get(convertView, R.id.tv_log_time);
            TextView tv_point = (TextView) ViewHolder.get(convertView, R.id.tv_point);
            TextView tv_add = (TextView) ViewHolder.get(convertView, R.id.tv_add);
            TextView tv_reduce = (TextView) ViewHolder.get(convertView, R.id.tv_reduce);
            if (model != null)
            {
                SDViewBinder.setViewText(tv_log_info, model.getLog_info());
                SDViewBinder.setViewText(tv_log_time, model.getLog_time());
                SDViewBinder.setViewText(tv_point, model.getMoney());
                // The amount is parsed with a default of 0. "12.50" counts as income, while "-5",
                // "0" or an unparsable text count as expense, since none of them is greater than
                // 0.
                boolean isIncome = SDTypeParseUtil.getDoubleFromString(model.getMoney(), 0) > 0;
                tv_add.setTextColor(Color.parseColor(isIncome ? "#000000" : "#ADADAD"));
                tv_reduce.setTextColor(Color.parseColor(isIncome ? "#ADADAD" : "#000000"));
            }
            return convertView;
        }
    }
}
