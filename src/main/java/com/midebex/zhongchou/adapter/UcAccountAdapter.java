/*
 * Lists the user's support orders and offers per-row actions that depend on order status. Rows
 * with status 0 show pay and delete buttons, and all other rows show a details button. Paying goes
 * straight to OrderPayActivity when escrow is off. When escrow is on, the adapter first refreshes
 * the cached user-center model, then checks investor status and escrow setting before paying or
 * sending the user to verify or bind an account. Deleting confirms with the user, calls
 * "uc_account_delorder", and has the hosting UcAccountListActivity reload when the response code
 * is 1.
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

import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.OrderPayActivity;
import com.midebex.zhongchou.OrderdetailActivity;
import com.midebex.zhongchou.ProjectDetailWebviewActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.SecurityInformationActivity;
import com.midebex.zhongchou.UcAccountListActivity;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.view.dialog.CustomDialog;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.Uc_accountActOrder_listModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

public class UcAccountAdapter extends SDBaseAdapter<Uc_accountActOrder_listModel> {

    public UcAccountAdapter(List<Uc_accountActOrder_listModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    /**
     * 选择显示布局种类
     */
    @Override
    public int getViewTypeCount() {
        // Two view types let the list recycle status-0 rows only among themselves and all other
        // rows among themselves, even though both inflate the same layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Status 0 maps to type 0 and every other status to type 1, matching which action area
        // fillData reveals.
        return mListModel.get(position).getOrder_status() == 0 ? 0 : 1;
    }


    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, Uc_accountActOrder_listModel model) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_uc_account, null);
        }
        // fillData fetches the model again with getItem(position) instead of using the model
        // passed into this method.
        fillData(position, convertView, parent);
        return convertView;
    }

    /**
     * 填充数据
     */
    private void fillData(int position, View convertView, ViewGroup parent) {
        final Uc_accountActOrder_listModel model = getItem(position);
        ImageView ivAvatar = ViewHolder.get(convertView, R.id.item_uc_account_iv_avatar);

        TextView tvTitle = ViewHolder.get(convertView, R.id.item_uc_account_tv_title);

        TextView tvMoney = ViewHolder.get(convertView, R.id.item_uc_account_tv_money);

        TextView tvNo = ViewHolder.get(convertView, R.id.item_uc_account_tv_no);

        TextView item_uc_account_tv_details = ViewHolder.get(convertView, R.id.item_uc_account_tv_details);

        TextView item_uc_account_tv_continuspay = ViewHolder.get(convertView, R.id.item_uc_account_tv_continuspay);

        TextView item_uc_account_tv_delete = ViewHolder.get(convertView, R.id.item_uc_account_tv_delete);

        LinearLayout item_uc_account_ll_paydelete = ViewHolder.get(convertView, R.id.item_uc_account_ll_paydelete);

        // Both action areas are hidden first, so a recycled row never shows both; exactly one is
        // then revealed according to order status.
        item_uc_account_ll_paydelete.setVisibility(View.GONE);
        item_uc_account_tv_details.setVisibility(View.GONE);
        if (model != null) {
            SDViewBinder.setImageView(ivAvatar, model.getImage());
            SDViewBinder.setViewText(tvTitle, model.getDeal_name());

            SDViewBinder.setViewText(tvMoney, "¥" + model.getTotal_price());
            SDViewBinder.setViewText(tvNo, model.getContent());
        }

        if (model.getOrder_status() == 0) {
            item_uc_account_ll_paydelete.setVisibility(View.VISIBLE);
        } else {
            item_uc_account_tv_details.setVisibility(View.VISIBLE);
        }
        item_uc_account_tv_details.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击详情
                Intent intent = new Intent(mActivity, OrderdetailActivity.class);
                intent.putExtra("extra_model", model);
                // Request code 1 sends the result of the detail screen back to the hosting
                // activity.
                mActivity.startActivityForResult(intent, 1);
            }
        });

        item_uc_account_tv_continuspay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Escrow flag 0 pays immediately, 1 needs the user-center check first, and any
                // other value makes the button do nothing.
                int is_tg = model.getIs_tg();
                switch (is_tg) {
                    case 0:
                        //0:未开启托管
                        startOrderPay(model);
                        break;
                    case 1:
                        //1:开启托管
                        requestInterfaceUc_center(model);
                        break;

                    default:
                        break;
                }

            }
        });

        item_uc_account_tv_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The confirm button sends the delete request and closes the dialog; the cancel
                // button only closes it.
                SDDialogUtil.showView("余额支付部分将自动退回帐户确定删除该记录吗？", null, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestUcAccountDelorde(model);
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, "确定", "取消").show();

            }
        });
    }


    /**
     * Does nothing when no user-center model is cached in App, so the pay button has no effect in
     * that state.
     */
    private void requestInterfaceUc_center(final Uc_accountActOrder_listModel uc_accountActOrder_listModel) {
        // 在这里得到UcCenterActModel
        final UcCenterActModel ucCenterActModel = App.getApplication().getUcCenterActModel();
        if (ucCenterActModel != null) {
            RequestModel model = new RequestModel();
            model.putAct("uc_center");
            model.putUser();

            SDRequestCallBack<UcCenterActModel> callback = new SDRequestCallBack<UcCenterActModel>() {

                private Dialog dialog;

                @Override
                public void onStart() {
                    dialog = SDDialogUtil.showLoading("");
                }

                @Override
                public void onFinish() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onSuccessModel(UcCenterActModel actModel) {
                    if (!SDInterfaceUtil.isActModelNull(actModel)) {
                        if (actModel.getResponse_code() == 1) {
                            // The refreshed model takes the user password from the cached one
                            // before it replaces it in App, so the stored model keeps that value.
                            actModel.setUser_pwd(ucCenterActModel.getUser_pwd());
                            App.getApplication().setUcCenterActModel(actModel);
                            // Other subscribers learn of the refresh through an event whose tag is
                            // the enum's ordinal; the payment decision then continues with the
                            // fresh model.
                            EventBus.getDefault().post(new SDBaseEvent(null, EnumEventTag.EVENT_REFRESH_USER_SUCCESS.ordinal()));
                            dealRefreshUserSuccess(actModel, uc_accountActOrder_listModel);
                        }
                    }
                }
            };

            InterfaceServer.getInstance().requestInterface(model, callback);
        }
    }

    /**
     * An investor status other than 1 always leads to the real-name verification prompt. With
     * status 1, the escrow view setting decides the next step: 0 shows a toast, 1 opens payment, 2
     * offers account binding, and any other value does nothing.
     */
    protected void dealRefreshUserSuccess(UcCenterActModel actModel, final Uc_accountActOrder_listModel uc_accountActOrder_listModel) {
        if (actModel.getUser_investor_status() == 1) {
            int view_tg = actModel.getView_tg();
            // This is read from App, which the success path has just set to actModel, so it equals
            // actModel's account URL when called from there.
            final String acct_url = App.getApplication().getUcCenterActModel().getAcct_url();
            switch (view_tg) {
                case 0:
                    SDToast.showToast("网站没有开启第三方支付");
                    break;
                case 1:
                    // 允许
                    startOrderPay(uc_accountActOrder_listModel);
                    break;
                case 2:
                    // 提示开通
                    CustomDialog.confirm("亲!该项目需绑定第三方托管，是否马上绑定?", "确定", "取消", new CustomDialog.OnConfirmListener() {

                        @Override
                        public void onConfirmListener() {
							/* 绑定托管资金 */
                            Intent intent = new Intent(mActivity, ProjectDetailWebviewActivity.class);
                            intent.putExtra("extra_url", acct_url);
                            intent.putExtra("extra_title", "绑定第三方托管账号");
                            mActivity.startActivity(intent);

                        }
                    }, new CustomDialog.OnCancelsListener() {

                        @Override
                        public void onCancelListener() {

                        }
                    });
                    break;
                default:
                    break;
            }
        } else {
            // The verification prompt opens SecurityInformationActivity on confirm; its cancel
            // listener is empty.
            CustomDialog.confirm("亲!该项目需实名认证，是否马上认证?", "确定", "取消", new CustomDialog.OnConfirmListener() {

                @Override
                public void onConfirmListener() {
                    // 转向实名认证
                    Intent intent = new Intent(mActivity, SecurityInformationActivity.class);
                    mActivity.startActivity(intent);
                }
            }, new CustomDialog.OnCancelsListener() {

                @Override
                public void onCancelListener() {

                }

            });
        }
    }

    /**
     * 付款
     */
    private void startOrderPay(Uc_accountActOrder_listModel model) {
        // The order travels under its own extra key, and request code 1 delivers the payment
        // result to the hosting activity.
        Intent it = new Intent(mActivity, OrderPayActivity.class);
        it.putExtra("act_orderpay_extra_model", model);
        mActivity.startActivityForResult(it, 1);
    }

    /**
     * 删除订单
     */
    protected void requestUcAccountDelorde(Uc_accountActOrder_listModel uc_accountActOrder_listModel) {
        // Identifies the order to delete by its id alone, with the current user attached to the
        // request.
        RequestModel model = new RequestModel();
        model.putAct("uc_account_delorder");
        model.putUser();
        model.put("id", uc_accountActOrder_listModel.getId());

        SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>() {
            private Dialog dialog;

            @Override
            public void onStart() {
                // The loading dialog is shown when the request starts and closed in onFinish once
                // it ends.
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
                if (!SDInterfaceUtil.isActModelNull(actModel)) {
                    SDToast.showToast(actModel.getInfo());
                    // This branch checks the response code rather than a status field, and only
                    // code 1 triggers a reload.
                    switch (actModel.getResponse_code()) {
                        case 1:
                            // This cast requires the adapter to live inside UcAccountListActivity;
                            // any other host would throw ClassCastException.
                            UcAccountListActivity activity = (UcAccountListActivity) mActivity;
                            activity.refreshData();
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
