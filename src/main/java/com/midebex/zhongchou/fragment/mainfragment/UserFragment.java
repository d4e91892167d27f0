/*
 * Shows the logged-in user's profile page and routes taps to the user-centre screens. When the
 * view is created it builds an eight-icon list, wires it into a one-column list whose item
 * positions map to screens, and POSTs for profile data with token, platform and version headers.
 * The success callback fills shared fields (avatar, intro URL, verification value, name) and the
 * unread-message dot. Tapping the avatar opens an image picker; the chosen image is encoded,
 * uploaded, and a successful upload triggers a fresh profile fetch. After the first load, the
 * profile is fetched again each time the fragment becomes visible.
 */
package com.midebex.zhongchou.fragment.mainfragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.model.PictureConfig;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.ManagaddressActivity;
import com.midebex.zhongchou.activity.VerdifyIdCardActivity;
import com.midebex.zhongchou.activity.usercenter.UserBuyJuBenActivity;
import com.midebex.zhongchou.activity.usercenter.UserFavoriteActivity;
import com.midebex.zhongchou.activity.usercenter.UserMessagesActivity;
import com.midebex.zhongchou.activity.usercenter.UserMyApplyActivity;
import com.midebex.zhongchou.activity.usercenter.UserMyDataCardDetailActivity;
import com.midebex.zhongchou.activity.usercenter.UserMyPublishActivity;
import com.midebex.zhongchou.activity.usercenter.UserOrderAllActivity;
import com.midebex.zhongchou.activity.usercenter.UserSettingActivity;
import com.midebex.zhongchou.activity.usercenter.UserZiJinHeZuoActivity;
import com.midebex.zhongchou.adapter.RvUserFragAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.ConmeBean;
import com.midebex.zhongchou.bean.frgbean.UserHomeBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.DateUtils;
import com.midebex.zhongchou.utils.IntentActivity;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SelectImagesUtil;
import com.midebex.zhongchou.utils.StringUtils;
import com.midebex.zhongchou.view.RecyclerItemClickListener;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_home)
public class UserFragment extends BaseFragment {
    /**
     * Set true only at the end of onViewCreated, so setUserVisibleHint, which can fire before the
     * view exists, does not start a fetch whose callback would touch views that are not yet
     * injected.
     */
    private boolean isload = false;

    @ViewInject(R.id.tv_user_name)
    public TextView tv_user_name;

    @ViewInject(R.id.tv_user_info)
    public TextView tv_user_info;

    @ViewInject(R.id.iv_user_image)
    public ImageView iv_user_image;

    @ViewInject(R.id.iv_message)
    public ImageView iv_message;

    /**
     * Made visible only when the server reports is_read as 0.
     */
    @ViewInject(R.id.iv_message_dot)
    public ImageView iv_message_dot;

    @ViewInject(R.id.rc_useritem)
    public RecyclerView mRecyclerView;

    /**
     * Holds the most recently parsed profile response; replaced on every successful fetch.
     */
    UserHomeBean userBean;
    String imguri;
    String username;
    ImageOptions imageOptions;
    private List<Integer> lists;
    /**
     * Opened by both iv_more and rl_userinfo; stays null until the first fetch succeeds.
     */
    private String userinfourl;
    int i = 1;

    /**
     * Encoded image text written by the picker callback just before uploadimg reads it as
     * img_content.
     */
    String upLoadImg;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initDatas must run before initrecycle, because the adapter is built from lists and would
        // otherwise receive null.
        initDatas();
        initrecycle();
        Getdata();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.padyun.games.action.USER_NAV_CHANGE");
        isload = true;
    }

    /**
     * Fetches the profile. Success fills the fields and views; any failure, including a parse
     * failure, leaves the retry prompt in the name label.
     */
    private void Getdata() {
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/index");
        // getLoginUser() is dereferenced directly, so a logged-in user must exist before this
        // runs.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean arg1) {
                // getEvent compares the label against this exact text to decide whether a tap on
                // the name should retry, so the two strings must stay identical.
                tv_user_name.setText("获取信息失败,点我重试");
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    userBean = gson.fromJson(result, UserHomeBean.class);
                    // A null avatar leaves imguri at its previous value rather than clearing it.
                    if (userBean.getUser_info().getUser_avatar() != null) {
                        imguri = userBean.getUser_info().getUser_avatar();
                    }
                    userinfourl = userBean.getUser_info().getUrl();
                    // The account number is turned into an int with 0 as the fallback, and only a
                    // value above 0 counts as verified in item 1. For example, "12345" gives
                    // 12345, which blocks the verification screen.
                    vertifyCode = StringUtils.toInt(userBean.getUser_info().getIps_acct_no(), 0);

                    // Only 0 shows the unread dot; every other value hides it.
                    if (userBean.getIs_read() == 0) {
                        iv_message_dot.setVisibility(View.VISIBLE);
                    } else {
                        iv_message_dot.setVisibility(View.GONE);
                    }
                    username = userBean.getUser_info().getNkname();
                    // 追加时间参数,避免加载缓存的旧头像
                    SDImageUtil.circleimage(getActivity(), userBean.getUser_info().getUser_avatar()+"?aaaa="+ DateUtils.getTodayDateTime(), iv_user_image);
                    tv_user_name.setText(username);
                    if (userBean.getUser_info().getIntro() != null) {
                        tv_user_info.setText(userBean.getUser_info().getIntro());
                    }
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }

            }
        });
    }

    /**
     * A staggered grid with one span and vertical orientation lays items out as a simple vertical
     * list; taps are caught by a touch listener instead of by the adapter.
     */
    private void initrecycle() {
        RvUserFragAdapter mAdapter = new RvUserFragAdapter(lists);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions follow the order of icons in lists, so reordering either the icons or
                // these cases means changing both. A position above 7 does nothing.
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), UserMessagesActivity.class));
                        break;
                    case 1:
                        // vertifyCode is 0 until a fetch succeeds, so before that the verification
                        // screen always opens.
                        if (vertifyCode > 0) {
                            SDToast.showToast("已实名认证过!");
                        } else {
                            startActivity(new Intent(getActivity(), VerdifyIdCardActivity.class));
                        }
                        break;
                    case 2: {
                        Intent intentad = new Intent();
                        // Tells the address screen that it was opened from the user centre.
                        intentad.putExtra("main_usercenter", true);
                        intentad.setClass(getActivity(), ManagaddressActivity.class);
                        startActivity(intentad);
                        break;
                    }
                    case 3:
                        startActivity(new Intent(getActivity(), UserMyPublishActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(getActivity(), UserMyApplyActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(getActivity(), UserZiJinHeZuoActivity.class));
                        break;
                    case 6:
                        startActivity(new Intent(getActivity(), UserMyDataCardDetailActivity.class));
                        break;
                    case 7:
                        startActivity(new Intent(getActivity(), UserSettingActivity.class));
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Eight icon resource IDs; their order fixes which screen each list position opens.
     */
    private void initDatas() {
        lists = new ArrayList<>(Arrays.asList(R.mipmap.ic_user_msg, R.mipmap.ic_idcard, R.mipmap.m, R.mipmap.b, R.mipmap.ic_buyjuben, R.mipmap.a, R.mipmap.e, R.mipmap.n));
    }

    /**
     * xUtils routes clicks on every listed view ID to this method.
     */
    @Event({R.id.iv_user_image, R.id.iv_more, R.id.tv_user_name, R.id.iv_message, R.id.rl_userinfo, R.id.fl, R.id.f2, R.id.f3})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_user_image:
                openCareamnew();
                break;
            case R.id.iv_more:
                IntentActivity.openLocalH5(getContext(), userinfourl);
                break;
            case R.id.tv_user_name:
                // The label is switched to a loading text before the fetch, so further taps no
                // longer match and cannot start duplicate requests while one is in flight.
                if (tv_user_name.getText().equals("获取信息失败,点我重试")) {
                    tv_user_name.setText("正在重新获取个人信息...");
                    Getdata();
                }
                break;
            case R.id.iv_message:
                startActivity(new Intent(getActivity(), UserMessagesActivity.class));
                break;
            case R.id.rl_userinfo:
                IntentActivity.openLocalH5(getContext(), userinfourl);
                break;
            case R.id.fl:
                startActivity(new Intent(getActivity(), UserOrderAllActivity.class));
                break;
            case R.id.f2:
                startActivity(new Intent(getActivity(), UserBuyJuBenActivity.class));
                break;
            case R.id.f3:
                startActivity(new Intent(getActivity(), UserFavoriteActivity.class));
                break;
        }
    }

    /**
     * Sends the encoded avatar with a fixed jpg suffix. A status of 1 triggers Getdata, whose
     * time-stamped avatar URL makes the new image show.
     */
    private void uploadimg() {
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/saveavatar");

        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("img_content", upLoadImg);
        params.addBodyParameter("suffix", "jpg");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean arg1) {
                // This text differs from the fetch-failure text, so tapping the name will not
                // retry; the user retries by tapping the avatar again.
                tv_user_name.setText("上传头像失败,点头像重试");
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    ConmeBean bean = gson.fromJson(result, ConmeBean.class);
                    if (bean.getStatus() == 1) {
                        Getdata();
                    } else {
                        // Any status other than 1 shows the server's info message, and the profile
                        // is not re-fetched.
                        SDToast.showToast(bean.getInfo());
                    }
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }

            }
        });
    }

    /**
     * Builds the picker configuration from SelectImagesUtil and opens the photo picker, which
     * reports its result to resultCallback.
     */
    private void openCareamnew() {
        SelectImagesUtil selectImagesUtil = new SelectImagesUtil();
        selectImagesUtil.openCareamnew(getActivity(), 11, 1, false);
        PictureConfig.getInstance().init(selectImagesUtil.openCareamnew(getActivity(), 11, 1, false)).openPhoto(getActivity(), resultCallback);
    }

    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * Runs when the picker returns; only the first selected item is used.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            selectMedia = resultList;
            if (selectMedia != null) {   // 图片选择结果回调
                // Uses the cropped path for the upload, while the original path is only logged.
                String path = selectMedia.get(0).getCutPath();
                LogUtils.e("path:: " + selectMedia.get(0).getPath());
                if (selectMedia.get(0).isCompressed()) {
                    // The size is logged in whole kilobytes by integer division; for example,
                    // 204800 bytes logs "200k".
                    Log.i("compress image result", new File(selectMedia.get(0).getCompressPath()).length() / 1024 + "k");
                }
                // The cropped file is encoded to text, and the upload starts immediately after.
                upLoadImg = SDImageUtil.getImageString(path);
                uploadimg();
            }
        }
    };


    /**
     * Hides the root view whenever the menu is marked invisible. The null check covers calls made
     * before the view is created.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Stays 0 until a profile fetch parses a positive account number.
     */
    private int vertifyCode = 0;

    /**
     * Re-fetches the profile every time the fragment becomes visible, so the unread dot and name
     * stay current. The isload check skips the first call made before the view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            LogUtils.v("isVisibleToUser ", "个人中心页。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。");
            //isVisibleToUser这个boolean值表示:该Fragment的UI 用户是否可见
            if (isload) {
                Getdata();
                LogUtils.v("isVisibleToUser ", "执行 inituser。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。。");
            }
        }
    }
}
