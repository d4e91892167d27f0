/*
 * Shows the details of one deal, whose id arrives in the launching Intent, by requesting the
 * deal_detail interface and filling four fragment containers from the response. onCreate injects
 * the views, reads the id, wires the title bar and the two floating image buttons, then sends the
 * first request with both flags false so the fragments are added. Later requests either only
 * refresh the focus text in the existing top fragment (refreshIsFocusInterface) or rebuild the
 * fragments (after a RESULT_OK activity result). Each successful response also stores the share
 * URLs, name and image that the title's right button hands to the Umeng share panel.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sunday.busevent.SDBaseEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.fragment.DealDetailCommentFragment;
import com.midebex.zhongchou.fragment.DealDetailDynamicFragment;
import com.midebex.zhongchou.fragment.DealDetailSupportFragment;
import com.midebex.zhongchou.fragment.DealDetailTopFragment;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.DealDetailActModel;
import com.midebex.zhongchou.umeng.UmengSocialManager;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

/**
 * 项目详情
 *
 */
public class DealDetailActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Key under which the caller must put the deal id; without a non-empty value
     * verifyParamsIsSuccess fails and no request is ever sent.
     */
    public static final String EXTRA_ID = "extra_id";
    @ViewInject(R.id.act_dealdetail_sd_title)
    private SDSimpleTitleView mTitle;

    /**
     * Stay null until a successful response carrying a deal list creates them; refreshIsFocusText
     * and onKeyDown both check the top fragment for null for that reason.
     */
    private DealDetailTopFragment dealDetailUpFragment;
    private DealDetailSupportFragment dealdetailcenterFragment;
    private DealDetailDynamicFragment dealDetailDynamicFragment;
    private DealDetailCommentFragment dealDetailDownFragment;

    private String mId;

    /**
     * Filled only by a successful response, so a share started before the first load finishes
     * passes nulls to the share panel.
     */
    private String share_url;
    private String wx_share_url;
    private String share_content;
    private String share_imageUrl;


    @ViewInject(R.id.fl_video)
    private FrameLayout mVideoFullView;
    public FrameLayout getmVideoFullView()
    {
        return mVideoFullView;
    }

    @ViewInject(R.id.fl_detail)
    private FrameLayout mFlDetail;
    public FrameLayout getmFlDetail()
    {
        return mFlDetail;
    }

    @ViewInject (R.id.iv_project_oper)
    private ImageView mIvProjectOper;

    @ViewInject (R.id.iv_return_top)
    private ImageView mIvReturnTop;

    @ViewInject (R.id.scrollview)
    private ScrollView mScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_detail);
        ViewUtils.inject(this);
        init();
    }

    private void init()
    {
        initIntent();
        initTitle();

        register();

        // First load: isRefreshFocus false and isRefreshFragment false, so the response takes the
        // addFragment path.
        requestInterfaceDeal_detail(false, false);
    }

    private void initIntent()
    {
        mId = getIntent().getStringExtra(EXTRA_ID);
    }

    private void initTitle()
    {
        mTitle.setTitle("项目详情");
        mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
        {

            @Override
            public void onLeftBtnClick(View button)
            {
                finish();
            }
        });
        mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
        mTitle.setRightButton(null, R.drawable.ic_action_share, null);
        mTitle.setRightLinearLayout(new SDSimpleTitleView.OnRightButtonClickListener()
        {
            @Override
            public void onRightBtnClick(View button)
            {
                clickShare();
            }
        });
    }

    private void register()
    {
        mIvProjectOper.setOnClickListener(this);
        mIvReturnTop.setOnClickListener(this);
    }

    /**
     * isRefreshFocus true only updates the focus text of the current top fragment; otherwise
     * isRefreshFragment picks replaceFragment (true) or addFragment (false). The share fields are
     * updated on every successful response whichever path is taken.
     */
    private void requestInterfaceDeal_detail(final boolean isRefreshFocus, final boolean isRefreshFragment)
    {
        if(verifyParamsIsSuccess())
        {
            RequestModel model = new RequestModel();
            model.putUser();
            model.putAct("deal_detail");
            model.put("id", mId);
            SDRequestCallBack<DealDetailActModel> callback = new SDRequestCallBack<DealDetailActModel>()
            {
                private Dialog dialog;
                @Override
                public void onStart()
                {
                    // Kept on the callback instance so onFinish can dismiss the same loading
                    // dialog that onStart opened.
                    dialog = SDDialogUtil.showLoading("");
                }

                @Override
                public void onFinish()
                {
                    if(dialog != null)
                    {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onSuccessModel(DealDetailActModel actModel)
                {
                    if(!SDInterfaceUtil.isActModelNull(actModel))
                    {
                        // Both branches call refreshIsFocusText first; on the first load the top
                        // fragment is still null, so the call does nothing and the new fragment
                        // gets the model through its setters instead.
                        if(isRefreshFocus == true)
                        {
                            refreshIsFocusText(actModel);
                        }else
                        {
                            refreshIsFocusText(actModel);
                            if(isRefreshFragment)
                            {
                                replaceFragment(actModel);
                            }else {
                                addFragment(actModel);
                            }
                        }

                        share_url = actModel.getShare_url();
                        wx_share_url = actModel.getWx_share_url();
                        // As in addFragment and replaceFragment, the deal list is read only when
                        // it is present.
                        if(actModel.getDeal_list() != null)
                        {
                            share_content = actModel.getDeal_list().getName();
                            share_imageUrl = actModel.getDeal_list().getImage();
                        }
                    }
                }
            };
            InterfaceServer.getInstance().requestInterface(model, callback);
        }
    }

    /**
     * Delegates to the top fragment only when it exists; before the first fragments are built this
     * is a no-op.
     */
    private void refreshIsFocusText(DealDetailActModel actModel)
    {
        if(dealDetailUpFragment != null)
        {
            dealDetailUpFragment.refreshFocusText(actModel);
        }
    }

    /**
     * The top fragment is added whenever the deal list is present and the id is non-empty; the
     * support, dynamic and comment fragments are added only when access equals 1. Example: access
     * 0 fills only the top container.
     */
    private void addFragment(DealDetailActModel actModel)
    {
        if(actModel.getDeal_list() != null && TextUtils.isEmpty(mId) == false)
        {
            {
                //详情上半部分
                dealDetailUpFragment = new DealDetailTopFragment();
                dealDetailUpFragment.setmDeal_listModel(actModel.getDeal_list());
                dealDetailUpFragment.setmDealDetailActModel(actModel);
                addFragment(dealDetailUpFragment, R.id.act_dealdetail_fl_up);
            }
            if(actModel.getAccess() == 1)
            {
                //认投界面
                dealdetailcenterFragment = new DealDetailSupportFragment();
                dealdetailcenterFragment.setmDeal_listModel(actModel);
                dealdetailcenterFragment.setmDealId(mId);
                addFragment(dealdetailcenterFragment, R.id.act_dealdetail_fl_center);

                //项目动态
                dealDetailDynamicFragment = new DealDetailDynamicFragment();
                addFragment(dealDetailDynamicFragment, R.id.act_dealdetail_fl_dynamic);
                dealDetailDynamicFragment.setmId(mId);

                dealDetailDownFragment = new DealDetailCommentFragment();
                addFragment(dealDetailDownFragment, R.id.act_dealdetail_fl_down);
                dealDetailDownFragment.setmId(mId);
            }
        }
    }

    /**
     * Differs from addFragment: only the support fragment depends on access equal to 1, while the
     * dynamic and comment fragments are replaced for any access value once the deal list and id
     * are present.
     */
    private void replaceFragment(DealDetailActModel actModel)
    {
        if(actModel.getDeal_list() != null && TextUtils.isEmpty(mId) == false)
        {
            {
                //详情上半部分
                dealDetailUpFragment = new DealDetailTopFragment();
                dealDetailUpFragment.setmDeal_listModel(actModel.getDeal_list());
                dealDetailUpFragment.setmDealDetailActModel(actModel);
                replaceFragmentNormal(dealDetailUpFragment, R.id.act_dealdetail_fl_up);
            }
            if(actModel.getAccess() == 1)
            {
                //认投界面
                dealdetailcenterFragment = new DealDetailSupportFragment();
                dealdetailcenterFragment.setmDeal_listModel(actModel);
                dealdetailcenterFragment.setmDealId(mId);
                replaceFragmentNormal(dealdetailcenterFragment, R.id.act_dealdetail_fl_center);

            }
            //项目动态
            dealDetailDynamicFragment = new DealDetailDynamicFragment();
            replaceFragmentNormal(dealDetailDynamicFragment, R.id.act_dealdetail_fl_dynamic);
            dealDetailDynamicFragment.setmId(mId);
            //评论列表
            dealDetailDownFragment = new DealDetailCommentFragment();
            replaceFragmentNormal(dealDetailDownFragment, R.id.act_dealdetail_fl_down);
            dealDetailDownFragment.setmId(mId);
        }
    }

    /**
     * Public entry point that re-requests the detail with isRefreshFocus true, so the fragments
     * stay as they are and only the focus text and share fields change.
     */
    public void refreshIsFocusInterface()
    {
        requestInterfaceDeal_detail(true, false);
    }

    private boolean verifyParamsIsSuccess()
    {
        return !TextUtils.isEmpty(mId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity returning RESULT_OK triggers a full rebuild through replaceFragment;
        // requestCode is not checked.
        if(resultCode == RESULT_OK)
        {
            requestInterfaceDeal_detail(false, true);
        }
    }

    private void clickShare()
    {
        String content = share_content;
        String imageUrl = share_imageUrl;
        String clickUrl = share_url;
        String clickUrl_wx = wx_share_url;
        UmengSocialManager.openShare("分享", content, imageUrl, clickUrl, clickUrl_wx, this, new SocializeListeners.SnsPostListener()
        {
            @Override
            public void onStart()
            {
                SDToast.showToast("开始分享.");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity)
            {
                // Status 200 shows nothing; any other status shows a toast with the code, and -101
                // additionally adds the unauthorised text.
                if (stCode == 200)
                {
                } else
                {
                    String eMsg = "";
                    if (stCode == -101)
                    {
                        eMsg = "没有授权";
                    }
                    SDToast.showToast("分享失败[" + stCode + "] " +eMsg);
                }
            }
        });
    }

    @Override
    public void onEventMainThread(SDBaseEvent event)
    {
        super.onEventMainThread(event);
        // An event with this tag closes the screen regardless of which deal it shows.
        if("event_tuandetail_id".equals(event.getEventTagString()))
        {
            finish();
        }
    }


    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_project_oper:
                clickIvProjectOper();
                break;
            case R.id.iv_return_top:
                clickIvReturnTop();
                break;
            default:
                break;
        }
    }

    private void clickIvProjectOper()
    {
        //跳转到项目管理界面
        Intent intent = new Intent(this, ProjectOperActivity.class);
        startActivity(intent);
    }

    private void clickIvReturnTop()
    {
        // Scrolls to the top after a 100 ms delay through the ScrollView's message queue, not at
        // once.
        mScrollView.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mScrollView.scrollTo(0,0);
            }
        }, 100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // When the top fragment reports a custom view, the back key hides that view instead of
        // closing the screen; otherwise back finishes the activity. Every key event returns false,
        // and super.onKeyDown is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK && dealDetailUpFragment != null)
        {
            if(dealDetailUpFragment.inCustomView())
            {
                dealDetailUpFragment.hideCustomView();
            }
            else
            {
                finish();
            }
        }
        return false;
    }

}
