/*
 * Lets the user top up their account. It loads the available payment methods from uc_incharge into
 * a selectable list, and on the recharge button it sends the chosen method and the typed amount to
 * uc_save_incharge. Depending on the pay_type in the reply, it either opens the returned payment
 * page in a web view or just closes the host activity. Both requests show a loading dialog in
 * onStart that onFinish dismisses. The chosen method is read back from PayOnlineAdapter rather
 * than stored in this fragment.
 */
package com.midebex.zhongchou.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.ProjectDetailWebviewActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.PayOnlineAdapter;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.Uc_Incharge_ListModel;
import com.midebex.zhongchou.model.act.Uc_InchargeActModel;
import com.midebex.zhongchou.model.act.Uc_Save_InchargeActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDUIUtil;
import com.midebex.zhongchou.utils.SDViewUtil;

import java.util.ArrayList;
import java.util.List;

public class UcInchargeLeftFragment extends BaseFragment implements View.OnClickListener {

    private PayOnlineAdapter mAdapter;

    @ViewInject(R.id.list)
    private ListView mListView;

    @ViewInject(R.id.et_money_recharge)
    private ClearEditText mEdtMoneyRecharge;

    @ViewInject(R.id.btn_recharge)
    private Button mBtnRecharge;

    /**
     * Amount text captured by validateParam and sent by clickRecharge; it is read again on every
     * click.
     */
    private String mStrRechargeMoney;

    /**
     * Initial, empty list the adapter is built with; later payment lists are handed straight to
     * the adapter rather than copied into this field.
     */
    private List<Uc_Incharge_ListModel> mListModel=new ArrayList<Uc_Incharge_ListModel>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_uc_inchage_left, container,false);
        ViewUtils.inject(this, view);
        init();
        return view;
    }

    private void init()
    {
        registeClick();
        bindAdapter();
        // The payment list is requested once, when the view is created; nothing here reloads it
        // later.
        requestUc_inchargeInterface();
    }

    private void registeClick()
    {
        mBtnRecharge.setOnClickListener(this);
    }



    private void bindAdapter()
    {
        mAdapter=new PayOnlineAdapter(mListModel, getActivity());
        mListView.setAdapter(mAdapter);
    }



    /**
     * 请求充值
     */
    private void requestUc_inchargeInterface()
    {
        RequestModel reqModel=new RequestModel();
        reqModel.putUser();
        reqModel.putAct("uc_incharge");
        SDRequestCallBack<Uc_InchargeActModel> handler=new SDRequestCallBack<Uc_InchargeActModel>() {

            private Dialog dialog;

            @Override
            public void onStart() {
                dialog=SDDialogUtil.showLoading("");
            }

            @Override
            public void onSuccessModel(Uc_InchargeActModel actModel)
            {
                if (!SDInterfaceUtil.isActModelNull(actModel)) {
                    switch (actModel.getResponse_code()) {
                        // Code 0 shows the server's info message and leaves the list empty; code 1
                        // with an empty payment list leaves it empty without any message.
                        case 0:
                            SDToast.showToast(actModel.getInfo());
                            break;
                        case 1:
                            if (actModel.getPayment_list()!=null&&actModel.getPayment_list().size()>0)
                            {
                                setmListModel(actModel.getPayment_list());
                            }

                            break;
                    }

                }
            }


            @Override
            public void onFinish() {
                if (dialog!=null)
                {
                    dialog.dismiss();
                }
            }

        };
        InterfaceServer.getInstance().requestInterface(reqModel, handler);
    }

    public void setmListModel(List<Uc_Incharge_ListModel> listModel)
    {
        if (listModel!=null)
        {
            if (listModel.size()>0)
            {
                // Marks the first method as chosen so a recharge can go ahead without a tap; with
                // an empty list nothing is selected and validateParam stops at the payment check.
                listModel.get(0).setSelect(true);
            }
            mAdapter.updateListViewData(listModel);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btn_recharge:
                clickRecharge();
                break;
        }
    }

    private void clickRecharge()
    {
        if (validateParam())
        {
            RequestModel reqModel=new RequestModel();
            reqModel.putUser();
            reqModel.putAct("uc_save_incharge");
            // validateParam has just confirmed that getSelectItem is not null, so its id can be
            // read here.
            reqModel.put("payment", getSelectItem().getId());
            // The amount is sent as the raw text from the field, for example "100.50"; only
            // emptiness has been checked.
            reqModel.put("money", mStrRechargeMoney);
            SDRequestCallBack<Uc_Save_InchargeActModel> handler=new SDRequestCallBack<Uc_Save_InchargeActModel>() {

                private Dialog dialog;

                @Override
                public void onStart() {
                    dialog=SDDialogUtil.showLoading("");
                }

                @Override
                public void onFinish() {
                    if (dialog!=null)
                    {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onSuccessModel(Uc_Save_InchargeActModel actModel) {
                    if (!SDInterfaceUtil.isActModelNull(actModel))
                    {
                        switch (actModel.getResponse_code())
                        {
                            case 1:
                                if(actModel.getResponse_code()==1&&actModel.getPay_type()!=null)
                                {
                                    // For pay_type "1", pay_wap is opened in
                                    // ProjectDetailWebviewActivity and the host activity is
                                    // closed; if pay_wap is null, nothing happens and the screen
                                    // stays open.
                                    if ("1".equals(actModel.getPay_type()))
                                    {
                                        if (actModel.getPay_wap()!=null)
                                        {
                                            Intent intent =new Intent(getActivity(), ProjectDetailWebviewActivity.class);
                                            intent.putExtra("extra_url", actModel.getPay_wap());
                                            intent.putExtra("extra_title", "在线充值");
                                            startActivity(intent);
                                            getActivity().finish();
                                        }
                                    }else if ("2".equals(actModel.getPay_type())) {
                                        getActivity().finish();
                                    }
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }
            };
            InterfaceServer.getInstance().requestInterface(reqModel, handler);
        }
    }

    public Uc_Incharge_ListModel getSelectItem() {
        return mAdapter.getSelectItem();
    }



    private boolean validateParam() {
        boolean isValid = false;
        mStrRechargeMoney = mEdtMoneyRecharge.getText().toString();
        // Checks stop at the first failure: an empty amount animates the field with a prompt and
        // opens the keyboard on it, and only a filled amount goes on to the payment-method check.
        if (TextUtils.isEmpty(mStrRechargeMoney)) {
            SDViewUtil.setViewStartAnimation(getActivity(), mEdtMoneyRecharge, "请输入充值金额!");
            SDUIUtil.showInputMethod(getActivity(), mEdtMoneyRecharge, true);
        } else if (getSelectItem() == null) {
            SDToast.showToast("请选择支付方式!");
        } else {
            isValid = true;
        }
        return isValid;
    }

}
