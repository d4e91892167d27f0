/*
 * Shows the detail page of one story, identified by the "scenario_id" intent extra, fetched by
 * Getdata and parsed with Gson into ScenarioDetailBean. Getdata's callback fills the views and
 * copies the share info, purchase flag, agreement address and like state into fields that getEvent
 * reads later, so the buy, share and like actions use whatever the last successful response set.
 * isload is raised at the end of onCreate, so onResume requests the detail again each time the
 * page comes to the foreground, including right after creation. Buying goes through an agreement
 * popup before ScenarioOrderSureActivity opens, and related items appear in a horizontal
 * RecyclerView fed by LikeAdapter.
 */
package com.midebex.zhongchou.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.JuBenLikeBean;
import com.midebex.zhongchou.bean.actbean.ScenarioDetailBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.UIUtils;
import com.midebex.zhongchou.utils.UmengShare;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.ExpandableTextView;
import com.midebex.zhongchou.view.dialog.CustomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ScenarioDetailActivity extends BaseActivity {


    @ViewInject(R.id.tv_author)
    TextView tv_author;
    @ViewInject(R.id.tv_dy_content)
    ExpandableTextView tv_dy_content;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.btn_buy)
    Button btn_buy;
    @ViewInject(R.id.lv_like)
    ImageView lv_like;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_cate)
    TextView tv_cate;
    @ViewInject(R.id.tv_desc)
    TextView tv_desc;
    @ViewInject(R.id.tv_all_money)
    TextView tv_all_money;
    @ViewInject(R.id.tv_sn_hadbuys)
    TextView tv_sn_hadbuys;
    @ViewInject(R.id.tv_sn_hadlooks)
    TextView tv_sn_hadlooks;
    @ViewInject(R.id.tv_sn_buy_info)
    TextView tv_sn_buy_info;
    @ViewInject(R.id.tv_sn_author_info)
    TextView tv_sn_author_info;
    @ViewInject(R.id.iv_sn_img)
    ImageView iv_sn_img;
    @ViewInject(R.id.id_recyclerview_sn)
    RecyclerView id_recyclerview_sn;
    @ViewInject(R.id.tv_dy_des)
    TextView tv_dy_des;
    @ViewInject(R.id.tv_time)
    TextView tv_time;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;

    /**
     * Last parsed detail response, replaced on every successful parse in Getdata.
     */
    ScenarioDetailBean scbean;

    private ImageOptions imageOptions;
    /**
     * Stays false until onCreate has sent its first request; onResume, which also runs right after
     * onCreate, then sends a second fetch for the same story.
     */
    private boolean isload = false;
    /**
     * Like state as last reported by the server, set from both the detail and the like responses;
     * getEvent uses it to choose between sending "unlike" and "like".
     */
    private boolean isjubenlike = false;
    /**
     * Raised only when a detail response carries share info and not lowered again in this class,
     * so sharing uses the last share fields received.
     */
    private boolean canshare = false;
    /**
     * "1" means the user already owns the story; it is assigned only when the detail response
     * contains story info, and the buy click compares against it.
     */
    String isbuy;
    /**
     * Agreement page address from the story info, loaded into the popup WebView before purchase.
     */
    String xieyiurl;

    String sharecomtent;
    String shareurl;
    String shareimg;
    String sharetitle;
    private String story_id;
    private LikeAdapter likeAdapter;
    List<ScenarioDetailBean.LikeProductBean> like_list;

    /**
     * Number dialed by clickServicePhone.
     */
    private String mStrServiceNumber = "4001234567";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scenariodetail);
        // Must follow setContentView so the @ViewInject fields and @Event bindings can find their
        // views in the inflated layout; tv_title is used on the next lines.
        x.view().inject(this);
        setSwipeBackEnable(false);
        tv_title.setText("详情");
        story_id = getIntent().getStringExtra("scenario_id");
         // The request is asynchronous; the views are filled later in its callback.
         Getdata(story_id);
        isload = true;
        // Tapping the error layout puts it back in the loading state and repeats the same request.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata(story_id);
            }
        });

        // Shared by the story cover and every LikeAdapter row: images are cropped to fill their
        // view, with a loading placeholder and a failure image.
        imageOptions = new ImageOptions.Builder()

                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.ic_loading)
                .setFailureDrawableId(R.mipmap.ic_loaderror)
                .build();

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isload) {
            Getdata(story_id);
        }
    }

    /**
     * xUtils routes clicks on each listed view id to this method once injection has run.
     */
    @Event({R.id.iv_back, R.id.iv_share, R.id.btn_buy, R.id.iv_kefu, R.id.lv_like})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:

                // canshare is true only after a response with share info, so the share fields have
                // been assigned whenever it holds.
                if (canshare) {
                    UmengShare share = new UmengShare();
                    share.StartShare(ScenarioDetailActivity.this, sharetitle, sharecomtent, shareimg, shareurl);
                } else {
                    SDToast.showToast("分享信息获取失败");
                }


                break;
            case R.id.btn_buy:

                // An owned story only gets a toast; otherwise the agreement popup opens, and its
                // button leads on to order confirmation.
                if (isbuy.equals("1")) {
                    SDToast.showToast("你已购买！");
                } else {
                    showPopupWindow(btn_buy, xieyiurl);
                }


                break;
            case R.id.iv_kefu:
                clickServicePhone();
                break;
            case R.id.lv_like:

                // The icon flips at once as feedback, but isjubenlike changes only when Like gets
                // status 1, which also sets the icon to match the server's is_like.
                if (isjubenlike) {
                    lv_like.setImageResource(R.mipmap.icon_collect);
                    Like(story_id, "unlike");
                } else {
                    lv_like.setImageResource(R.mipmap.icon_collect2);
                    Like(story_id, "like");
                }


                break;


        }
    }

    //-------------------点赞-----------------
    private void Like(String story_id, String islike) {

        // Sends the story id and the act ("like" or "unlike") with the same token, platform and
        // version headers that Getdata uses.
        RequestParams params = new RequestParams("https://api.crowdstory.example/story/like");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("story_id", story_id);
        params.addBodyParameter("act", islike);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                try {
                    Gson gson = new Gson();
                    JuBenLikeBean bean = gson.fromJson(result, JuBenLikeBean.class);
                    // Only status 1 updates the state; any other status leaves isjubenlike and the
                    // icon as they were.
                    if (bean.getStatus() == 1) {

                        if (bean.getData().getIs_like().equals("1")) {
                            isjubenlike = true;
                            lv_like.setImageResource(R.mipmap.icon_collect2);
                        } else {
                            isjubenlike = false;
                            lv_like.setImageResource(R.mipmap.icon_collect);
                        }

                    }

                    // The server's info message is shown for every parsed response, whether or not
                    // the status was 1.
                    SDToast.showToast("" + bean.getInfo());
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // A parse failure goes to this callback's own onError with a null throwable,
                    // so it is only logged.
                    onError(null, false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    //-------------------数据获取-----------------
    private void Getdata(String story_id) {
        // The loading state comes first; it is later replaced by HIDE_LAYOUT at the end of
        // onSuccess or by NETWORK_ERROR from onError.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdstory.example/story/detail");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("story_id", story_id);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                try {
                    Gson gson = new Gson();
                    scbean = gson.fromJson(result, ScenarioDetailBean.class);

                    // Share fields are overwritten only when share info is present, so a response
                    // without it leaves the earlier values in place.
                    if (scbean.getShareinfo() != null) {
                        canshare = true;
                        sharecomtent = scbean.getShareinfo().getShare_content();
                        shareurl = scbean.getShareinfo().getShare_url();
                        shareimg = scbean.getShareinfo().getShare_img();
                        sharetitle = scbean.getShareinfo().getShare_title();
                    }

                    if (scbean.getStoryinfo() != null) {
                        isbuy = scbean.getStoryinfo().getIs_have();

                        // Owned stories get a gray purchased button and the rest a red pay button;
                        // the click handler checks isbuy again rather than the button's look.
                        if (isbuy.equals("1")) {
                            btn_buy.setBackgroundColor(getResources().getColor(R.color.gray));
                            btn_buy.setText("已购买");
                        } else {
                            btn_buy.setBackgroundColor(getResources().getColor(R.color.red1));
                            btn_buy.setText("确认支付");
                        }

                        xieyiurl = scbean.getStoryinfo().getAgreementurl();


                        // Concatenating with "" turns non-String values into text; a null value
                        // would appear as the text "null".
                        tv_author.setText("" + scbean.getStoryinfo().getAuthor());
                        tv_name.setText("" + scbean.getStoryinfo().getName());
                        tv_cate.setText("" + scbean.getStoryinfo().getCate_id());
                        tv_desc.setText("" + scbean.getStoryinfo().getSynopsis());
                        tv_sn_hadlooks.setText("" + scbean.getStoryinfo().getView_count() + "人浏览");
                        tv_sn_hadbuys.setText("已有" + scbean.getStoryinfo().getPay_count() + "人购买");
                        tv_time.setText("出版时间：" + scbean.getStoryinfo().getPublishtime());
                        tv_sn_buy_info.setText("" + scbean.getStoryinfo().getPay_des());
                        tv_sn_author_info.setText("" + scbean.getStoryinfo().getAuthor_des());

                        tv_all_money.setText("商务谈判权：" + scbean.getStoryinfo().getPrice());
                        tv_dy_des.setText("" + scbean.getStoryinfo().getStory_des());
                        // The storyline goes into the expandable view as it is, without the ""
                        // prefix used for the other fields.
                        tv_dy_content.setText(scbean.getStoryinfo().getStoryline());


                        // The like state is synced from the server on every detail load, including
                        // each refetch from onResume.
                        if (scbean.getStoryinfo().getIs_like().equals("1")) {
                            lv_like.setImageResource(R.mipmap.icon_collect2);
                            isjubenlike = true;
                        } else {
                            isjubenlike = false;
                            lv_like.setImageResource(R.mipmap.icon_collect);
                        }


                        x.image().bind(iv_sn_img, scbean.getStoryinfo().getImg(), imageOptions);

                    }

                    // The list is rebuilt only for a non-empty result; an empty or missing list
                    // leaves any earlier adapter in place.
                    if (scbean.getLike_product() != null && scbean.getLike_product().size() > 0) {
                        initList(scbean.getLike_product());
                    }

                    onFinished();
                } catch (Exception e) {
                    // State 1 here is overwritten by the setErrorType(EmptyLayout.HIDE_LAYOUT) after the catch, since
                    // that line runs on both paths.
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }

                // Runs after both the try and the catch, so a successful parse and a parse failure
                // both end with the overlay hidden.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // A network failure keeps the error layout visible, and its click listener from
                // onCreate retries.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Stores the list in like_list, which LikeAdapter reads directly, and installs a fresh adapter
     * with a horizontal layout on each call; nested scrolling is turned off for the list.
     */
    private void initList(List<ScenarioDetailBean.LikeProductBean> like_product) {


        like_list = like_product;
        id_recyclerview_sn.setAdapter(likeAdapter = new LikeAdapter());
        id_recyclerview_sn.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        id_recyclerview_sn.setNestedScrollingEnabled(false);

    }


    // -------------------------------------------点赞适配器-------------------------------------------------
    class LikeAdapter extends RecyclerView.Adapter<LikeAdapter.MyViewHolder> {
        /**
         * Each row inflates item_story against the parent without attaching it, leaving attachment
         * to the RecyclerView.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                    ScenarioDetailActivity.this).inflate(R.layout.item_story,
                    parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Each row shows the name and image of the like_list entry at that position, using the
            // activity's shared image options.
            holder.tv_story.setText("" + like_list.get(position).getName());
            x.image().bind(holder.iv_story,like_list.get(position).getImg(),imageOptions);
        }

        @Override
        public int getItemCount() {
            // The count comes from like_list, so the adapter may only be set after initList has
            // assigned it.
            return like_list.size();
        }

        /**
         * Holds one row's name and image views, looked up once when the row is created.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_story;
            ImageView iv_story;

            public MyViewHolder(View view) {
                super(view);
                tv_story = (TextView) view.findViewById(R.id.tv_story);
                iv_story = (ImageView) view.findViewById(R.id.iv_story);
            }

        }
    }

    /**
     * Asks for confirmation first. A direct call needs CALL_PHONE, so without that permission the
     * user gets a toast and the dialer opens with the number filled in, which needs no permission.
     */
    private void clickServicePhone() {
        CustomDialog.confirm(ScenarioDetailActivity.this,
                "确定拨打客服电话?", "确定", "取消",
                new CustomDialog.OnConfirmListener() {

                    @Override
                    public void onConfirmListener() {
                        if (mStrServiceNumber != null) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + mStrServiceNumber);
                            intent.setData(data);
                            // ActivityCompat runs the same check on every API level; the
                            // permission is not requested here.
                            if (ActivityCompat.checkSelfPermission(ScenarioDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                SDToast.showToast("请授予星河剧本拨打电话的权限");
                                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                                Uri data1 = Uri.parse("tel:" + mStrServiceNumber);
                                intent1.setData(data1);
                                startActivity(intent1);
                                return;
                            }

                            // Reached only with the permission granted; ACTION_CALL starts the
                            // call without another step from the user.
                            startActivity(intent);

                        } else {
                            SDToast.showToast("未找到客服电话");
                        }
                    }
                }, null);
    }

    /**
     * Loads the agreement page into a popup, and ordering continues only from the popup's button.
     */
    private void showPopupWindow(View view, String url) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_xieyi_read, null);
        Button button = (Button)contentView.findViewById(R.id.bt_read);
        WebView mWebView = (WebView) contentView.findViewById(R.id.wb_content);
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // The login token is sent with the page request as a header named "Token", next to the
        // platform header.
        extraHeaders.put("Token",  BaseApplication.getInstance().getLoginUser().getToken());
        extraHeaders.put("platform",  "android");
        mWebView.loadUrl(url, extraHeaders);

        // The size is 320 by 520 in dp, converted to pixels; the final true makes the popup
        // focusable so it receives key and touch input.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                UIUtils.dip2Px(320), UIUtils.dip2Px(520), true);

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Continues only while the popup is showing: it is dismissed, then story_id is
                // passed as "storyview_id" to ScenarioOrderSureActivity.
                if(popupWindow != null&&popupWindow.isShowing()){
                    popupWindow.dismiss();

                    Intent intent=new Intent();
                    intent.putExtra("storyview_id",story_id);
                    intent.setClass(ScenarioDetailActivity.this,ScenarioOrderSureActivity.class);
                    startActivity(intent);
                }

            }
        });

        // The background drawable together with outside touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Centered in the window that holds the buy button.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
