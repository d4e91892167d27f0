/*
 * Lists a project's support tiers, each with one button whose role depends on is_share. Ordinary
 * tiers open ProjectOrderSureActivity with the tier's item_id and price. Share tiers whose
 * is_suborder is "1" start a share through StartShare, which stores deal_id and item_id in fields.
 * On share success, umShareListener1 shows a loading dialog and calls Getdata with those stored
 * ids, which posts to the server and opens OrderDetailActivity with the returned order id.
 * showDialog and dismiss share the one dialog field.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.OrderDetailActivity;
import com.midebex.zhongchou.activity.ProjectOrderSureActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.ShareFuliBean;
import com.midebex.zhongchou.bean.actbean.SupportListBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.yalantis.ucrop.dialog.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SupportRecycleItemAdapter extends RecyclerView.Adapter<SupportRecycleItemAdapter.RecyclerViewHolder> {
    private List<SupportListBean.DataBean> datas = new ArrayList<>();
    Context _Context;
    private SweetAlertDialog dialog;
    Activity getActivity;
    private String ids;
    /**
     * Set by StartShare and read when the share succeeds, so only the most recent share's ids are
     * kept.
     */
    private String deal_id;
    private String item_id;
    /**
     * Only a successful share leads to the network request; errors and cancels just show a toast.
     */
    private UMShareListener umShareListener1 = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功的时候走该回调
            Log.e("分享成功", "platform" + platform);
            showDialog(_Context, "加载中...");
            Getdata(deal_id, item_id);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(_Context, platform + " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(_Context, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    public SupportRecycleItemAdapter(Activity activity, Context context, List<SupportListBean.DataBean> datas, String ids) {
        this.datas = datas;
        this._Context = context;
        getActivity = activity;
        this.ids = ids;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_support, viewGroup, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        final SupportListBean.DataBean bean = datas.get(position);
        holder.tv_title.setText(bean.getPrice() + "");
        holder.tv_number.setText(bean.getLimit() + "");
        holder.tv_content.setText(bean.getDes());
        holder.tv_subtitle.setText(bean.getName() + "");
        holder.tv_info.setText("配送说明:" + bean.getDeliver_des() + "\r\n" + "发送回报时间：" + bean.getRepaid_day());
        // is_share and is_suborder must be non-null, since equals is called on them. A share tier
        // with is_suborder "1" gets orange styling; otherwise it is gray.
        if (bean.getIs_share().equals("1")) {
            holder.bt_pay.setText("获取福利");
            if (bean.getIs_suborder().equals("1")) {
                holder.bt_pay.setTextColor(_Context.getResources().getColor(R.color.orange));
                holder.bt_pay.setBackgroundResource(R.drawable.bg_oragone_touming_yuanjiao);
            } else {
                holder.bt_pay.setTextColor(_Context.getResources().getColor(R.color.gray));
                holder.bt_pay.setBackgroundResource(R.drawable.bg_gray_touming);
            }
        } else {
            holder.bt_pay.setText("我要支持");
            holder.bt_pay.setTextColor(_Context.getResources().getColor(R.color.white));
            holder.bt_pay.setBackgroundResource(R.drawable.bg_oragone);
        }
        holder.bt_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click repeats the is_share and is_suborder checks on the bean captured at
                // bind time.
                if (bean.getIs_share().equals("1")) {
                    if (bean.getIs_suborder().equals("1")) {
                        // The share title is passed as both the title and the content.
                        StartShare(getActivity, bean.getShare_title(), bean.getShare_title(), bean.getShare_img(), bean.getShare_url(), bean.getDeal_id(), bean.getItem_id());
                    } else {
                        // A share tier that cannot be claimed shows the bean's message instead of
                        // sharing.
                        SDToast.showToast("" + bean.getMessage());
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("project_id", bean.getItem_id());
                    intent.putExtra("supmoney", bean.getPrice());
                    intent.setClass(_Context, ProjectOrderSureActivity.class);
                    _Context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 开始分享
     *
     * @param act       传入的Activity
     * @param title     分享的title
     * @param content   分享的内容
     * @param imgurl    分享的图片地址
     * @param targeturl 分享的跳转地址
     */
    public void StartShare(Activity act, String title, String content, String imgurl, String targeturl, String deal_id, String item_id) {
        this.deal_id = deal_id;
        this.item_id = item_id;
        // The share panel offers only the WEIXIN_CIRCLE target, and umShareListener1 receives the
        // outcome.
        new ShareAction(act)
                .withText("hello")
                .withTitle(title)
                .withText(content)
                .withMedia(new UMImage(act, imgurl))
                .withTargetUrl(targeturl)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener1)
                .open();
    }

    /**
     * 正在加载中
     */
    public void showDialog(Context context, String msg) {
        // Each call creates a new dialog and overwrites the field, so dismiss can only cancel the
        // most recent one.
        dialog = new SweetAlertDialog(context);
        dialog.setTitleText(msg);
        dialog.show();
    }

    /**
     * 取消加载的dialog
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }


    // 请求获取分享福利的数据
    private void Getdata(String deal_id, String item_id) {
        // deal_id and item_id go in as path segments. The request also carries the logged-in
        // user's token, the platform and the version code as headers.
        RequestParams params = new RequestParams("https://api.crowdfund.example//deal/shareorder/deal_id/" + deal_id + "/item_id/" + item_id);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                ShareFuliBean shareFuliBean = gson.fromJson(result, ShareFuliBean.class);
                // A status of 1 with non-null data opens the order detail for the returned order
                // id. Any other result shows the server's info text.
                if (shareFuliBean.getStatus() == 1 && shareFuliBean.getData() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("order_id", shareFuliBean.getData().getOrder_id());
                    intent.setClass(_Context, OrderDetailActivity.class);
                    _Context.startActivity(intent);
                    dismiss();
                } else {
                    dismiss();
                    SDToast.showToast("" + shareFuliBean.getInfo());
                }
            }

            @Override
            public void onFinished() {
                // onFinished also calls dismiss, so dismiss can run twice; the isShowing check
                // makes the second call do nothing.
                dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only reported through LogUtils; onFinished still closes the dialog.
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }


    /**
     * Holds the tier text views and the action button, looked up once per inflated row.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_number;
        TextView tv_content;
        TextView tv_info;
        TextView tv_subtitle;
        Button bt_pay;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
            tv_subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            bt_pay = (Button) itemView.findViewById(R.id.bt_pay);
        }
    }
}
