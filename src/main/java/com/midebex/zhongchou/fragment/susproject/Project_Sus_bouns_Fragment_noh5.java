/*
 * Loads one deal's profit summary and shows it on screen. When the view is created, the deal id is
 * read from a static field on the detail activity, and a POST request is sent through xUtils. The
 * JSON reply is parsed with Gson into a SusBounsBean, which fills the text views and a horizontal
 * list of supporters. The activity must set deal_id before this fragment's view is created, or the
 * request uses a stale or null id.
 */
package com.midebex.zhongchou.fragment.susproject;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.suspro.SusProDetailActivity;
import com.midebex.zhongchou.adapter.RvSusSopporterListAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.frgbean.SusBounsBean;
import com.midebex.zhongchou.utils.LogUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 项目收益计算：显示项目信息、收益公式和支持列表
 */
@ContentView(R.layout.fragment_shouyijisuan)
public class Project_Sus_bouns_Fragment_noh5 extends BaseFragment {
     @ViewInject(R.id.tv_sy_type)
     TextView tv_sy_type;
     @ViewInject(R.id.tv_sy_filename)
     TextView tv_sy_filename;
     @ViewInject(R.id.tv_sy_tvnum1)
     TextView tv_sy_tvnum1;
     @ViewInject(R.id.id_recyclerview)
     public RecyclerView mRecyclerView;
     @ViewInject(R.id.tv_sy_touzimoney)
     TextView tv_sy_touzimoney;
     @ViewInject(R.id.tv_sy_touzirate)
     TextView tv_sy_touzirate;
     @ViewInject(R.id.tv_sy_clickmoney)
     TextView tv_sy_clickmoney;
     @ViewInject(R.id.tv_sy_pingtai)
     TextView tv_sy_pingtai;
     @ViewInject(R.id.tv_sy_clicknumber)
     TextView tv_sy_clicknumber;
     @ViewInject(R.id.tv_sy_info)
     TextView tv_sy_info;
     @ViewInject(R.id.tv_sy_gongshi)
     TextView tv_sy_gongshi;
     /**
      * Holds the most recently parsed reply and is replaced on each successful response.
      */
     SusBounsBean bottom_detail_bean;
     String detailurl;
     RvSusSopporterListAdapter adapter;
     /**
      * Deal id used as the last path segment of the request URL.
      */
     private String ids;
     @Override
     public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
          super.onViewCreated(view, savedInstanceState);
          //设置recycleview的布局类型和方式
          mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
          // Read once per view creation, so a later change to deal_id is not picked up until the
          // view is rebuilt. A null deal_id is joined into the URL as the text "null".
          ids= SusProDetailActivity.deal_id;
          Getdata();
     }

     private void Getdata() {
          RequestParams params = new RequestParams("https://api.crowdfund.example/dealprofit/brief/deal_id/" + ids);
          /**设置请求头的参数: token；platform；version*/
          params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
          params.addHeader("platform", "android");
          params.addHeader("version", "2017021601");
          x.http().post(params, new Callback.CommonCallback<String>() {
               @Override
               public void onSuccess(String result) {
                    try {
                         Gson gson = new Gson();
                         // The text views below assume deal_info and its movie_info are present.
                         // If either is missing, the resulting exception goes to the catch block
                         // and the remaining views keep their old text.
                         bottom_detail_bean = gson.fromJson(result, SusBounsBean.class);
                         tv_sy_type.setText("项目类型 ：" + bottom_detail_bean.getDeal_info().getDealtype());
                         tv_sy_filename.setText("电影名称 ：" + bottom_detail_bean.getDeal_info().getName());
                         // The formula line is fixed text and is not computed from the reply.
                         tv_sy_gongshi.setText("计算公式 ：收益 = 投资金额 x (1+10%)");
                         tv_sy_touzimoney.setText("投资金额 ：" + bottom_detail_bean.getDeal_info().getLimit_price() + "万");
                         tv_sy_touzirate.setText("投资回报率 ：" + bottom_detail_bean.getDeal_info().getMovie_info().getHpercent() + "%");
                         tv_sy_clicknumber.setText("有效播放量 ：" + bottom_detail_bean.getDeal_info().getMovie_info().getDeal_click_count() + "万");
                         tv_sy_clickmoney.setText("有效点击单价 ：" + bottom_detail_bean.getDeal_info().getMovie_info().getDeal_click_price() + "元/次");
                         tv_sy_pingtai.setText("播放平台 ："+ bottom_detail_bean.getDeal_info().getMovie_info().getDeal_play_platform());
                         // A new adapter is built from each response's supporter list rather than
                         // updating the existing one.
                         adapter = new RvSusSopporterListAdapter(bottom_detail_bean.getSupport_list());
                         mRecyclerView.setAdapter(adapter);
                         // Joining the count to a string turns it into text, so setText shows
                         // characters instead of treating a numeric value as a resource id.
                         tv_sy_tvnum1.setText("" + bottom_detail_bean.getCount_result());
                         tv_sy_tvnum1.setTextColor(getActivity().getResources().getColor(R.color.orange));
                         // onFinished is empty, so calling it here currently has no effect.
                         onFinished();
                    } catch (Exception ex) {
                         // Logs only the cause of the exception, and then sends the failure
                         // through the same onError path used for network errors.
                         LogUtils.showErrorTip(ex.getCause());
                         onError(null, false);
                    }
               }

               @Override
               public void onError(Throwable ex, boolean isOnCallback) {
                    // Errors are only logged, and the views keep whatever they showed before.
                    LogUtils.showErrorTip(ex);
               }

               @Override
               public void onCancelled(CancelledException cex) {
               }

               @Override
               public void onFinished() {
               }
          });
     }


}
