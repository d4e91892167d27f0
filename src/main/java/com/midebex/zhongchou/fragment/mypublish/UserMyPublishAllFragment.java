/*
 * Lists the notices the signed-in user has published, fetched by posting to the starnotice
 * endpoint with type segment 1. Each row can open application management, close the notice, or
 * open its details. Closing is a two-step flow: the adapter's closenotice callback stores the row
 * id in notice_id and shows a picker of close reasons. Picking a reason posts it with that id to
 * the shutnotice endpoint, and a reply status of 1 reloads the list through getdata. onViewCreated
 * builds the picker before the first load, so the close action normally finds it ready.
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

@ContentView(R.layout.frag_xznews)
public class UserMyPublishAllFragment extends BaseFragment {


    @ViewInject(R.id.rc_allatore)
    public RecyclerView mRecyclerView;
    List<userpublishbean.NoticeListBean> mDatas;
    private MyPublishItemAdapter adapter;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * The close-reason picker. It is built in initSexOptionPicker and acts on whichever notice id
     * was stored last.
     */
    private OptionsPickerView pvSexOptions;
    //数据类型
    NewsBean newsBean;
    private int page = 1;
    private int limit = 15;
    /**
     * Id of the notice being closed. The adapter callback writes it just before the picker opens,
     * and it is read when a reason is picked. It starts as an empty string, not null.
     */
    String notice_id = "";
    /**
     * Picker entries filled by getCardData. The picker's selected index is used directly as an
     * index into this list.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before getdata so that the close callback can show the picker instead of falling
        // back to a toast.
        initSexOptionPicker();
        getdata();
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error or empty layout reloads the list, after mState from
                // BaseFragment is set to 1.
                mState = 1;
                getdata();
            }
        });
    }



    private void getdata() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdapp.example/settings/starnotice/type/1");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson = new Gson();
                    userpublishbean bean = gson.fromJson(result, userpublishbean.class);
                    // A null or empty notice_list keeps the old list and adapter and shows the
                    // no-data layout with a custom message set first.
                    if (bean.getNotice_list() != null && bean.getNotice_list().size() > 0) {
                        mDatas = bean.getNotice_list();
                        adapter = new MyPublishItemAdapter(getActivity(), mDatas);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        mRecyclerView.setAdapter(adapter);
                        // The listener is attached to each newly built adapter, so every reload
                        // rewires all three row actions.
                        adapter.setOnCallListener(new MyPublishItemAdapter.CallListener() {
                            @Override
                            public void managerapply(String id) {
                                Intent intent = new Intent();
                                // Opens the application manager with the row id under the key
                                // ma_notice_id.
                                intent.putExtra("ma_notice_id", id);
                                intent.setClass(getActivity(), UserManageApplyActivity.class);
                                getActivity().startActivity(intent);
                            }

                            @Override
                            public void closenotice(String id) {
                                // The id is stored before the picker opens, because the picker's
                                // selection callback has no row of its own and reads this field
                                // instead.
                                notice_id = id;
                                if (pvSexOptions != null) {
                                    pvSexOptions.show();
                                } else {
                                    SDToast.showToast("初始化数据中......");
                                }

                            }

                            @Override
                            public void joinnotice(String id) {
                                Intent i = new Intent();
                                i.putExtra("dream_notice_id", id);
                                i.setClass(getActivity(), NoticeDetailActivity.class);
                                startActivity(i);
                            }
                        });
                    } else {
                        mErrorLayout.setNoDataContent("暂无通告");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    onFinished();
                } catch (Exception e) {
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
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });
    }

    /**
     * 选择卡data
     */

    private void initSexOptionPicker() {
        pvSexOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the selected row index. For example, picking the third entry gives 2
                // and the text of the CardBean with id 2.
                String tx = cardItem.get(options1).getPickerViewText();
                // notice_id starts as an empty string, so this check fails only when the adapter
                // passed a null id.
                if (notice_id != null) {
                    closenotice(tx, notice_id);
                } else {
                    SDToast.showToast("ID为null");
                }

            }
        }).build();
        // Entries are added after the picker is built but before setPicker, so the picker receives
        // the filled list.
        getCardData();
        pvSexOptions.setPicker(cardItem);
    }

    private void getCardData() {
        cardItem.add(new CardBean(0, "活动取消"));
        cardItem.add(new CardBean(1, "重复发布"));
        cardItem.add(new CardBean(2, "信息有误"));
        cardItem.add(new CardBean(3, "其它"));
    }

    private void closenotice(String tx, String noticeid) {
        // The loading dialog is closed in onSuccess and in onError; onError also sets the layout
        // to state 1.
        showDialog(getActivity(), "加载中...");
        RequestParams params = new RequestParams("https://api.crowdapp.example/settings/shutnotice/");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // The notice id and the chosen reason text travel as the body fields notice_id and
        // close_content.
        params.addBodyParameter("notice_id", noticeid);
        params.addBodyParameter("close_content", tx);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismiss();
                try {
                    Gson gson = new Gson();
                    ConmeBean bean = gson.fromJson(result, ConmeBean.class);
                    // Only a status of 1 reloads the list. The server's info text is toasted
                    // whatever the status.
                    if (bean.getStatus() == 1) {
                        getdata();
                    }
                    SDToast.showToast(bean.getInfo());
                    onFinished();
                } catch (Exception e) {
                    // A parse failure, including the null bean Gson returns for an empty body,
                    // ends in the onError path.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismiss();
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });
    }




    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView is null until the view exists, so the visibility change is skipped before
        // creation. GONE also removes the hidden page from layout.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }

    }
}
