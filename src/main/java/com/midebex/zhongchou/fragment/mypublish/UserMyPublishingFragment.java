/*
 * Shows the logged-in user's in-progress notices in a vertical list and lets the user manage
 * applications, open a notice, or close it with a reason. getdata posts an authenticated request
 * carrying token, platform and version headers, parses the JSON with Gson into userpublishbean,
 * and rebuilds the adapter on every successful load; a missing or empty list switches the
 * EmptyLayout to its no-data state. Closing is a two-step flow: the adapter's closenotice callback
 * stores the id in notice_id and opens pvSexOptions, and the picker's selection sends the chosen
 * reason label plus that id to the close endpoint. A close with status 1 reloads the list through
 * getdata. onViewCreated builds the picker before the first load, so the close callback normally
 * finds it ready.
 */
package com.midebex.zhongchou.fragment.mypublish;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.dreamstar.NoticeDetailActivity;
import com.midebex.zhongchou.activity.usercenter.UserManageApplyActivity;
import com.midebex.zhongchou.adapter.MyPublishItemAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.CardBean;
import com.midebex.zhongchou.bean.ConmeBean;
import com.midebex.zhongchou.bean.actbean.NewsBean;
import com.midebex.zhongchou.bean.frgbean.userpublishbean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The layout is inflated through the xUtils annotation, and the same layout is used by
 * XzNewFragment and XzNoticeFragment.
 */
@ContentView(R.layout.frag_xznews)
public class UserMyPublishingFragment extends BaseFragment {


    /**
     * Overlays the list with loading, error or no-data states, and a tap on it retries the load.
     */
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @ViewInject(R.id.rc_allatore)
    public RecyclerView mRecyclerView;

    /**
     * Replaced by the server's list on each successful load, and the new adapter is built on this
     * same list.
     */
    List<userpublishbean.NoticeListBean> mDatas;
    private MyPublishItemAdapter adapter;
    private int page = 1;
    private int limit = 15;
    NewsBean newsBean;



    /**
     * Reason picker for closing a notice, built once in onViewCreated and reused for every close.
     */
    private OptionsPickerView pvSexOptions;

    /**
     * Written by the closenotice callback just before the picker opens and read by the picker's
     * select handler, so it always holds the last notice the user asked to close.
     */
    String notice_id = "";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The picker is built before the load starts so the closenotice callback can show it once
        // items appear.
        initSexOptionPicker();
        getdata();
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mState = 1;
                getdata();
            }
        });
    }

    private void getdata() {
        // Stays in the loading state until a callback arrives: onSuccess hides the layout and
        // onError replaces it with the network error view.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams paramaa = new RequestParams("https://api.crowdfund.example/settings/starnotice/type/0");
        // getToken is called on the result of getLoginUser, so a null login user throws
        // NullPointerException here before any request is sent.
        paramaa.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        paramaa.addHeader("platform", "android");
        paramaa.addHeader("version", Constants.VersionCode);
        x.http().post(paramaa, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The layout is hidden before parsing, so the NODATA state or the error set later
                // overrides this.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson = new Gson();
                    userpublishbean bean = gson.fromJson(result, userpublishbean.class);
                    // A null list and an empty list both fall to the no-data branch. Otherwise a
                    // fresh adapter and layout manager are installed, which is also how the list
                    // refreshes after a successful close.
                    if (bean.getNotice_list() != null && bean.getNotice_list().size() > 0) {
                        mDatas = bean.getNotice_list();
                        adapter = new MyPublishItemAdapter(getActivity(), mDatas);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                            LinearLayoutManager.VERTICAL, false));
                        mRecyclerView.setAdapter(adapter);
                        adapter.setOnCallListener(new MyPublishItemAdapter.CallListener() {
                            @Override
                            public void managerapply(String id) {
                                Intent mt = new Intent();
                                mt.putExtra("ma_notice_id",id);
                                mt.setClass(getActivity(),UserManageApplyActivity.class);
                                getActivity().startActivity(mt);
                            }

                            @Override
                            public void closenotice(String id) {
                                notice_id = id;
                                if (pvSexOptions != null) {
                                    pvSexOptions.show();
                                } else SDToast.showToast("初始化数据中......");
                            }

                            @Override
                            public void joinnotice(String ID) {
                                Intent mtim = new Intent();
                                mtim.putExtra("dream_notice_id",ID);
                                mtim.setClass(getActivity(),NoticeDetailActivity.class);
                                startActivity(mtim);
                            }


                        });
                    } else {
                        mErrorLayout.setNoDataContent("暂无进行中的通告");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    onFinished();
                } catch (Exception e) {
                    // Any parsing or view exception is logged by its cause and routed to onError
                    // with a null throwable, which shows the network error view.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);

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

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The view does not exist yet when this is called before onViewCreated, so only the super
        // call runs.
        if (getView() == null) {
            return;
        }
        getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }


    /**
     * The select listener turns the picked index into label text. For example, options1 = 2 gives
     * cardItem.get(2), the third label "信息有误", and that text is sent with notice_id.
     */
    private void initSexOptionPicker() {
        pvSexOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cardItem.get(options1).getPickerViewText();
                if (notice_id != null) {
                    closenotice(tx, notice_id);
                } else SDToast.showToast("ID为null");

            }
        }).build();
        // cardItem must be filled before setPicker hands it to the picker. Each call to
        // initSexOptionPicker appends the four labels again.
        getCardData();
        pvSexOptions.setPicker(cardItem);
    }
    /**
     * Initialised at declaration, so the list exists before onViewCreated runs getCardData.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();

    /**
     * Four fixed close reasons whose ids 0 to 3 match their list index. Only the label text
     * reaches the server.
     */
    private void getCardData() {
        cardItem.add(new CardBean(0, "活动取消"));
        cardItem.add(new CardBean(1, "重复发布"));
        cardItem.add(new CardBean(2, "信息有误"));
        cardItem.add(new CardBean(3, "其它"));
    }

    private void closenotice(String tx, String noticeid) {
        // A blocking dialog is shown while the request runs, and each callback path below
        // dismisses it.
        showDialog(getActivity(),"加载中...");
        RequestParams paramaa = new RequestParams("https://api.crowdfund.example/settings/shutnotice/");
        paramaa.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        paramaa.addHeader("platform", "android");
        paramaa.addHeader("version", Constants.VersionCode);
        paramaa.addBodyParameter("notice_id",noticeid);
        paramaa.addBodyParameter("close_content",tx);

        x.http().post(paramaa, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismiss();
                try {
                    Gson gson = new Gson();
                    ConmeBean bean =  gson.fromJson(result, ConmeBean.class);
                    // Only status 1 reloads the list, but the server's info message is toasted for
                    // any status.
                    if (bean.getStatus() == 1) getdata();
                    SDToast.showToast(bean.getInfo());
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed close dismisses the dialog and also switches the list area to the
                // network error view, from which a tap reloads via getdata.
                dismiss();
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);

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
