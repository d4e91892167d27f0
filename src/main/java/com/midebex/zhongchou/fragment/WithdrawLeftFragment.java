/*
 * Lists the bank cards returned by the uc_carry_bank act and lets the user pick one for a
 * withdrawal, add a new card, or delete selected cards. onCreateView wires the click listeners,
 * binds WithdrawBankAdapter over mListModel in normal mode and then loads the list. switchMode
 * toggles between normal mode, where a row tap opens ApplyWithdrawActivity with that card, and
 * edit mode, where the delete bar is shown. A delete posts the adapter's selected card ids and, on
 * response code 1, reloads the list through requestData. requestData is public, so a host screen
 * can reload the cards too.
 */
package com.midebex.zhongchou.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.AddBankCardActivity;
import com.midebex.zhongchou.ApplyWithdrawActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.WithdrawBankAdapter;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.ItemBanks;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.UcCarryBankActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//左侧提现到银行卡页面!
public class WithdrawLeftFragment extends BaseFragment implements
        View.OnClickListener
{
    @ViewInject(R.id.list)
    private ListView mList;
    /**
     * Delete bar, shown only in edit mode.
     */
    @ViewInject(R.id.ll_delete)
    private LinearLayout mLlDelete;
    @ViewInject(R.id.tv_delete)
    private TextView mTvDelete;
    /**
     * Add-card row; its clicks go to clickLlAddBankCard.
     */
    @ViewInject(R.id.rl_add_bankcard)
    private RelativeLayout mLlAddBankCard;

    /**
     * Created with the fragment and handed to the adapter, then refilled in place by requestData,
     * so the row click handler indexes the same rows the adapter shows.
     */
    private List<ItemBanks> mListModel = new ArrayList<>();
    /**
     * Holds the edit mode and the selected cards that clickDeleteBankCard reads.
     */
    private WithdrawBankAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater
                .inflate(R.layout.frag_withdraw_normal, container, false);
        ViewUtils.inject(this, view);
        init();
        return view;
    }

    private void init()
    {
        // Listeners are set and the adapter is bound before the first load, so the reply always
        // has an adapter to update.
        register();
        bindAdater();
        requestData();
    }

    private void register()
    {
        mTvDelete.setOnClickListener(this);
        mLlAddBankCard.setOnClickListener(this);
    }

    private void bindAdater()
    {
        mAdapter = new WithdrawBankAdapter(mListModel, getActivity());
        mList.setAdapter(mAdapter);
        // Starts in normal mode, which installs the row click handler.
        switchMode(false);
    }

    // 改变adapter的编辑模式
    public void switchMode(boolean isEditMode)
    {
        // Edit mode removes the row click handler, so taps only reach the adapter; normal mode
        // installs a new handler on each switch.
        if (isEditMode)
        {
            mLlDelete.setVisibility(View.VISIBLE);
            mAdapter.setEditMode(true);
            mList.setOnItemClickListener(null);
            mTvDelete.setVisibility(View.VISIBLE);
        } else
        {
            mLlDelete.setVisibility(View.GONE);
            mAdapter.setEditMode(false);
            mList.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id)
                {
                    Intent intent = new Intent(getActivity(),
                            ApplyWithdrawActivity.class);
                    // The row id is used as the index into mListModel, so this relies on the
                    // adapter's item ids equalling positions. The cast throws ClassCastException
                    // unless ItemBanks is Serializable.
                    intent.putExtra("extra_select_bank",
                            (Serializable) mListModel.get((int) id));
                    startActivity(intent);
                }

            });
            mTvDelete.setVisibility(View.GONE);
        }
    }

    private void clickDeleteBankCard()
    {
        // 删除银行卡逻辑
        List<ItemBanks> listSelect = mAdapter.getmSelectModel();
        // Nothing is sent without a selection, which also keeps createRequestModelDeleteBankCard
        // from receiving an empty list.
        if (listSelect.size() > 0)
        {
            RequestModel model = createRequestModelDeleteBankCard(listSelect);
            SDRequestCallBack<BaseModel> handler = new SDRequestCallBack<BaseModel>()
            {
                private Dialog dialog;

                @Override
                public void onStart()
                {
                    // A loading dialog spans the request, and onFinish dismisses it only if
                    // onStart created one.
                    dialog = SDDialogUtil.showLoading("");
                }

                @Override
                public void onFinish()
                {
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onSuccessModel(BaseModel actModel)
                {
                    if (!SDInterfaceUtil.isActModelNull(actModel))
                    {
                        if (actModel.getResponse_code() == 1)
                        {
                            // A code-1 reply triggers a reload so the removed cards leave the
                            // list; any other code keeps the list and the selection as they are.
                            requestData();
                            // 删除成功后清空选中状态
                            mAdapter.getmSelectModel().clear();
                        }
                    }
                }
            };
            InterfaceServer.getInstance().requestInterface(model, handler);
        } else
        {
            SDToast.showToast("请选择要删除的银行卡!");
        }
    }

    /**
     * The list must not be empty: with no ids the builder stays empty and substring(0, -1) would
     * throw.
     */
    private RequestModel createRequestModelDeleteBankCard(List<ItemBanks> list)
    {
        RequestModel requestModel = new RequestModel();
        // Same act as requestData, with delete_bank as the second act selecting the delete
        // operation.
        requestModel.putActAndAct_2("uc_carry_bank", "delete_bank");
        requestModel.putUser();
        StringBuilder builder_id = new StringBuilder();
        for (ItemBanks model : list)
        {
            builder_id.append(model.getId());
            builder_id.append(",");
        }
        // E.g. ids 3 and 7 build "3,7," here, and the next step trims it to "3,7".
        String str = builder_id.toString();
        // 去掉最后的逗号
        str = str.substring(0, str.length() - 1);
        requestModel.put("bank_ids", str);
        return requestModel;
    }

    // 请求获取银行卡列表信息!
    public void requestData()
    {
        // Always fetches the full card list; it is called at start-up, after a successful delete,
        // and by any caller of this public method.
        RequestModel model = new RequestModel();
        model.putAct("uc_carry_bank");
        model.putUser();
        SDRequestCallBack<UcCarryBankActModel> handler = new SDRequestCallBack<UcCarryBankActModel>()
        {
            private Dialog dialog;

            @Override
            public void onStart()
            {
                dialog = SDDialogUtil.showLoading("");
            }

            @Override
            public void onFinish()
            {
                if (dialog != null)
                {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccessModel(UcCarryBankActModel actModel)
            {
                if (!SDInterfaceUtil.isActModelNull(actModel))
                {
                    if (actModel.getResponse_code() == 1)
                    {
                        // An empty reply clears the old rows, so a deleted last card leaves the
                        // screen.
                        mListModel.clear();
                        if (actModel.getBanks() != null)
                        {
                            // A null banks field leaves the list empty instead of failing.
                            mListModel.addAll(actModel.getBanks());
                        }
                        mAdapter.updateListViewData(mListModel);
                    }
                }

            }

        };
        InterfaceServer.getInstance().requestInterface(model, handler);

    }

    @Override
    public void onClick(View v)
    {
        // Only the delete text and the add-card row have this listener, so any other id falls to
        // the default branch.
        switch (v.getId())
        {
            case R.id.rl_add_bankcard:
                clickLlAddBankCard();
                break;
            case R.id.tv_delete:
                clickDeleteBankCard();
                break;
            default:
                break;
        }
    }

    private void clickLlAddBankCard()
    {
        // Request code 1; the result reaches WithdrawActivity, which reloads this list on result
        // code 1.
        startActivityForResult(new Intent(getActivity(),
                AddBankCardActivity.class), 1);
    }
}
