/*
 * Collects a lead-investor application for one deal: the user picks one or more industry tags and
 * writes a personal introduction, then the form is posted to the "led_info_submit" action. The tag
 * choices come from a filter model read through Init_filter_listModelDao. Each category becomes a
 * tab in the FlowLayout, and SDViewCheckBoxManager reports the current selection into mTag.
 * Pressing confirm runs checkedParams and, only if that passes, requestLedInfoSubmit, which sends
 * the deal id taken from the launching intent. A reply with response code 1 sets RESULT_OK and
 * closes the page.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.FlowLayout;
import com.midebex.zhongchou.customview.SDSimpleTabView;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.dao.Init_filter_listModelDao;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.Cate_ListModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.Init_filter_listActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewCheckBoxManager;

import java.util.List;

/**
 * 申请领投
 */
public class ApplyHeadmostActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * 股权/投资id
     */
    public static final String EXTRA_EQUITY_DEAL_ID = "extra_equity_deal_id";
    /**
     * 顶部标题
     */
    @ViewInject(R.id.act_apply_headmost_sdstv_title)
    private SDSimpleTitleView mSdstvTitle = null;
    /**
     * 领投行业
     */
    @ViewInject(R.id.act_apply_headmost_fl_type)
    private FlowLayout mFlType = null;
    /**
     * 个人简介
     */
    @ViewInject(R.id.act_apply_headmost_et_individual_resume)
    private EditText mEtIndividualResume = null;
    /**
     * 确定提交按钮
     */
    @ViewInject(R.id.act_apply_headmost_btn_confirm)
    private Button mBtnConfirm = null;
    /**
     * 领投行业管理类
     */
    private SDViewCheckBoxManager mTypeManager = new SDViewCheckBoxManager();
    /**
     * 股权/项目id
     */
    private String mId = null;
    /**
     * 领投行业选中标签
     */
    private List<Integer> mTag = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_apply_headmost);
        ViewUtils.inject(this);
        init();
    }

    /**
     * getIntentData runs first so mId is ready before anything else. initSearchType adds tabs to
     * mFlType, which must already be injected.
     */
    private void init() {
        getIntentData();
        initTitle();
        registeClick();
        initSearchType();
    }

    private void getIntentData() {
        // Without this extra, mId keeps its null default.
        if (getIntent().hasExtra(EXTRA_EQUITY_DEAL_ID)) {
            mId = getIntent().getStringExtra(EXTRA_EQUITY_DEAL_ID);
        }
    }

    private void initTitle() {
        mSdstvTitle.setTitle("申请领投资格");
        // The back arrow closes the page without calling setResult, so the caller gets
        // RESULT_CANCELED.
        mSdstvTitle
                .setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {

                    @Override
                    public void onLeftBtnClick(View view) {
                        finish();
                    }
                });
        mSdstvTitle.setLeftButton(getResources().getString(R.string.backtrack),
                R.drawable.ic_header_left, null);
    }

    /**
     * 初始化领投行业标签
     */
    private void initSearchType() {
        // Categories are read through the DAO, not requested here. If the model or its list is
        // missing or empty, no tabs are built and mTag stays null, so checkedParams keeps
        // rejecting the form.
        Init_filter_listActModel model_filter = Init_filter_listModelDao
                .queryModel();
        if (model_filter != null) {
            List<Cate_ListModel> list = model_filter.getCate_list();
            if (list != null && list.size() > 0) {
                // 如果标签模型集合不为null,创建标签数组
                SDSimpleTabView[] arrItems = new SDSimpleTabView[list.size()];
                for (int i = 1; i < list.size(); i++) {
                    // 创建tab
                    Cate_ListModel model = list.get(i);
                    // A category with a null model or null name yields no tab and is not added to
                    // the layout.
                    SDSimpleTabView tabView = getTabViewByCate_ListModel(model);
                    if (tabView != null) {
                        arrItems[i] = tabView;
                        // 添加到布局
                        mFlType.addView(tabView);
                    }
                }
                // 设置条件管理类
                mTypeManager.setItems(arrItems);
                // Each callback replaces mTag with the list it is given; nothing is merged with
                // earlier selections.
                mTypeManager
                        .setmListener(new SDViewCheckBoxManager.SDViewCheckBoxManagerListener() {
                            @Override
                            public void onItemClick(List<Integer> tag) {
                                mTag = tag;
                            }
                        });
            }
        }
    }

    /**
     * 根据模型创建tab view
     *
     * @param model
     * @return
     */
    private SDSimpleTabView getTabViewByCate_ListModel(Cate_ListModel model) {
        SDSimpleTabView tabViewResult = null;
        if (model != null && model.getName() != null) {
            // model不为null,创建tab view
            tabViewResult = new SDSimpleTabView(getApplicationContext());
            // 设置tab view属性
            setTabDefaultState(tabViewResult, model.getName());
            // The category id is kept on the view as its tag, while the visible label comes from
            // the name.
            tabViewResult.setTag(model.getId());
        }
        return tabViewResult;
    }

    /**
     * 设置tab默认属性
     *
     * @param tab
     * @param tabName
     * @return
     */
    private SDSimpleTabView setTabDefaultState(SDSimpleTabView tab,
                                               String tabName) {
        if (tab != null && tabName != null) {
            // Unselected tabs have a transparent background and gray text, and selected tabs use
            // the blue rounded drawable with white text.
            tab.setmBackgroundImageNormal(R.color.transparent_color);
            tab.setmBackgroundImageSelect(R.drawable.layer_blue_round);
            tab.setmTextColorNormal(getResources()
                    .getColor(R.color.gray_x));
            tab.setmTextColorSelect(getResources().getColor(
                    android.R.color.white));
            tab.setTabName(tabName);
        }
        // Returns the same tab it received, or null unchanged; the caller ignores the return
        // value.
        return tab;
    }

    /**
     * 申请领投
     */
    private void requestLedInfoSubmit() {
        // When the user is not logged in, nothing is sent and no message is shown.
        if (App.getApplication().isLoginState()) {
            RequestModel model = new RequestModel();
            model.putAct("led_info_submit");
            model.putUser();
            model.put("deal_id", mId);
            // The cates value is mTag's own toString text, so its format depends on the list
            // implementation the manager hands over.
            model.put("cates", mTag.toString());
            model.put("introduce", mEtIndividualResume.getText().toString());
            // The loading dialog is opened in onStart and dismissed in onFinish. The null check
            // covers an onFinish call with no dialog created.
            SDRequestCallBack<BaseModel> submitHandler = new SDRequestCallBack<BaseModel>() {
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
                public void onSuccessModel(BaseModel actModel) {
                    if (!SDInterfaceUtil.isActModelNull(actModel)) {
                        // Only code 1 counts as success. Any other code leaves the form open for
                        // another try.
                        switch (actModel.getResponse_code()) {
                            case 1:
                                setResult(RESULT_OK);
                                finish();
                                break;
                            default:
                                break;
                        }

                    }
                }
            };
            InterfaceServer.getInstance().requestInterface(model, submitHandler);
        }
    }

    private void registeClick() {
        // The activity itself is the listener, and onClick dispatches on the view id.
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_apply_headmost_btn_confirm:
                clickConFirm();
                break;

            default:
                break;
        }
    }

    /**
     * 确定提交申请
     */
    private void clickConFirm() {
        // Validation comes first, so no request goes out with an empty selection or a short
        // introduction.
        if (checkedParams()) {
            requestLedInfoSubmit();
        }
    }

    /**
     * 验证是否选择了领投行业，个人简介是否不少于100字
     *
     * @return
     */
    private boolean checkedParams() {
        // Checks run in order, tags first, and only the first failure is shown. With no tag and a
        // 50-character text, only the industry message appears. With one tag and 99 characters,
        // the introduction message appears. With 100 characters it returns true, and the length
        // counts characters, so 100 Chinese characters pass.
        if (mTag != null && mTag.size() >= 1) {
            if (mEtIndividualResume.getText().length() < 100) {
                SDToast.showToast("个人简介，不少于100字");
            } else {
                return true;
            }
        } else {
            SDToast.showToast("至少选择一个领投行业");
        }
        return false;
    }
}
