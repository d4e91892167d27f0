/*
 * Shows one goods item's detail page and lets the user order it with cash or with points. On
 * create it posts the "storeid" extra to the goods detail endpoint, fills the header image, title,
 * delivery text, buyer count, price and score, and loads the brief field into the embedded
 * WebView. The buy button and category row open a bottom popup for cash purchase, and the score
 * row opens a popup for points redemption. Each request creates its popup first, which binds the
 * popup's views into activity fields, and only then parses the attribute response into them. Both
 * popups share num, attrid, attr_list, adapter and isneedAttr with the activity, dim the window
 * while open, and start OrderActivity on confirm.
 */
package com.midebex.zhongchou.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.StoreDetailAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.GoodsDetailBean;
import com.midebex.zhongchou.bean.actbean.PricrAttrBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.fragment.StoreWebviewFragment;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Detail screen for one goods id; the view fields below are bound by xUtils injection in onCreate,
 * while the popup view fields are bound later by the popup constructors.
 */
public class StoreDetailInfoActivity extends BaseActivity {


    @ViewInject(R.id.iv_store_head)
    ImageView iv_store_head;
    @ViewInject(R.id.tv_shop_title)
    TextView tv_shop_title;
    @ViewInject(R.id.tv_ispost)
    TextView tv_ispost;
    @ViewInject(R.id.tv_paypeople)
    TextView tv_paypeople;
    @ViewInject(R.id.tv_price)
    TextView tv_price;
    @ViewInject(R.id.tv_jifen)
    TextView tv_jifen;
    @ViewInject(R.id.wb_storedetail)
    WebView wb_storedetail;
    StoreWebviewFragment storeWebviewFragment;
    /**
     * Goods id read from the "storeid" extra; every request URL ends with it and the order screen
     * receives it as "goodsid".
     */
    String id;
    /**
     * Read by the CommodityAttribute constructor, so getEvent sets it before getPaydata builds
     * that popup.
     */
    private Boolean isbuy = false;
    /**
     * Order quantity shared by both popups; it starts at 1 and is never reset when a popup
     * reopens, so a later popup shows the last value.
     */
    int num = 1;
    GoodsDetailBean goodsBean;

    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @ViewInject(R.id.sr_store)
    ScrollView sr_store;

    @ViewInject(R.id.ll_cate)
    LinearLayout ll_cate;
    @ViewInject(R.id.rl_jifen)
    RelativeLayout rl_jifen;
    @ViewInject(R.id.tv_cate)
    TextView tv_cate;
    @ViewInject(R.id.tv_hascatename)
    TextView tv_hascatename;
    String catename;
    /**
     * Last attribute response; each popup request overwrites it.
     */
    PricrAttrBean pricrAttrBean;
    /**
     * Popup views from here down stay null until the popup that owns them is constructed, and each
     * new popup rebinds them to its own views.
     */
    Button btn_jifen;
    GridView gridView;
    StoreDetailAdapter adapter;
    ImageView iv_shop_photo;
    TextView tv_shop_price, tv_shop_jifen, tv_kucun_number, tv_buys, tv_catetitle;
    /**
     * Id of the last tapped attribute; null until a grid item is tapped, not reset between popups,
     * and cleared in onDestroy.
     */
    public String attrid;
    /**
     * Attribute list from the latest response; the grid click handlers index into it by position.
     */
    List<PricrAttrBean.AttrListBean> attr_list;
    PricrAttrBean.GoodsInfoBean goods_info = null;
    GridView gridView1;
    ImageView iv_shop_photo1;
    TextView tv_shop_jifen1, tv_catetitle1,tv_userjf;
    /**
     * Boolean wrapper that stays null until the first attribute response, then true when that
     * response carried an attribute list.
     */
    private Boolean isneedAttr;
    /**
     * Position of the last tapped grid item, as text; being static it is shared by all instances,
     * so onDestroy clears it.
     */
    public static String attridss;
    /**
     * Points the user holds and points one unit costs, parsed from the attribute response and
     * compared by the points popup.
     */
    int userScore;
    int goodsScore;

    /**
     * Inflates the layout, injects the annotated views and click handler, then starts the detail
     * request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_storedetailinfo);
        // Injection has to come before Getdata, which writes to mErrorLayout at once.
        x.view().inject(this);

        // A missing extra leaves id null, which string concatenation turns into the text "null" in
        // each URL.
        id = getIntent().getStringExtra("storeid");
        Getdata(id);
    }

    /**
     * Sets up the WebView for the goods description and loads the given address.
     */
    private void initWebview(String url) {
        wb_storedetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // With this client, links open inside the WebView rather than in another app.
        wb_storedetail.setWebViewClient(new StoreDetailWebviewActivity_WebViewClient());
        wb_storedetail.setVerticalScrollBarEnabled(false); //垂直不显示
        wb_storedetail.setVerticalScrollbarOverlay(false);
        wb_storedetail.setHorizontalScrollBarEnabled(false); //水平不显示
        wb_storedetail.setHorizontalScrollbarOverlay(false);
        wb_storedetail.getSettings().setJavaScriptEnabled(true);
        wb_storedetail.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放
        wb_storedetail.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        wb_storedetail.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        // This branch sets the layout algorithm again, so the one that stays is TEXT_AUTOSIZING on
        // KitKat and later and NORMAL below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wb_storedetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            wb_storedetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        // Called from Getdata with the goods_brief field of the detail response.
        wb_storedetail.loadUrl(url);

    }

    /**
     * xUtils routes clicks on these five ids to this method.
     */
    @Event(value = {R.id.iv_back, R.id.btn_buy, R.id.rl_jifen, R.id.ll_cate, R.id.btn_shopping})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_buy:
                // The buy button sets true, so its popup shows only the buy button; the category
                // row sets false, so both buttons show.
                isbuy = true;
                getPaydata();
                break;
            case R.id.rl_jifen:
                getJiFendata();
                break;
            case R.id.ll_cate:
                isbuy = false;
                getPaydata();
                break;
            case R.id.btn_shopping:
                SDToast.showToast("暂未开放");
                break;
        }
    }

    /**
     * Posts to the attribute endpoint and, on success, opens the points popup and fills it from
     * the response.
     */
    private void getJiFendata() {
        showDialog(this, "加载中...");
        RequestParams params = new RequestParams("https://api.shop.example/goods/attr/goods_id/" + id);
        // Every request sends the login token, platform and app version as headers.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {

                    // The popup is built before parsing because its constructor assigns gridView1,
                    // tv_catetitle1, tv_userjf and the other fields written just below.
                    final JFAttribute mCommodityAttribute = new JFAttribute(StoreDetailInfoActivity.this);
                    // Anchored to the score row and shown at the bottom of the window.
                    mCommodityAttribute.showAtLocation(rl_jifen, Gravity.BOTTOM, 0, 0);
                    Gson gson = new Gson();
                    pricrAttrBean = gson.fromJson(result, PricrAttrBean.class);
                    tv_catetitle1.setText(pricrAttrBean.getAttr_name());
                    tv_userjf.setText(pricrAttrBean.getUser_score()+"积分");
                    // Both scores are parsed as ints; any exception here or below, such as a
                    // non-numeric score, goes to the catch while the popup is already showing.
                    userScore=Integer.parseInt(pricrAttrBean.getUser_score());
                    goodsScore=Integer.parseInt(pricrAttrBean.getGoods_info().getScore());
                    // With no attribute list, isneedAttr becomes false and the points button no
                    // longer asks for a category.
                    if (pricrAttrBean.getAttr_list() != null) {
                        isneedAttr=true;
                        attr_list = pricrAttrBean.getAttr_list();

                        // A fresh adapter replaces the shared field, which both grid click
                        // handlers use for highlighting.
                        adapter = new StoreDetailAdapter(StoreDetailInfoActivity.this, R.layout.item_tag);
                        gridView1.setAdapter(adapter);
                        adapter.setData(pricrAttrBean.getAttr_list());
                        adapter.notifyDataSetChanged();
                    } else {
                        isneedAttr=false;
                    }
                    if (pricrAttrBean.getGoods_info() != null) {
                        goods_info = pricrAttrBean.getGoods_info();

                        tv_shop_jifen1.setText(goods_info.getScore() + "积分");

                        x.image().bind(iv_shop_photo1, goods_info.getImg());
                    }
                    // Dismisses the loading dialog on the success path.
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // Logs the failure through the same handler that network errors use.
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
                dismiss();
            }
        });
    }

    /**
     * Same attribute request as getJiFendata, but it opens the cash popup and fills price, score,
     * stock and buyer count.
     */
    private void getPaydata() {
        showDialog(this, "加载中...");
        RequestParams params = new RequestParams("https://api.shop.example/goods/attr/goods_id/" + id);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {

                    // Created first so gridView, tv_shop_price and the other popup fields exist
                    // before the response is written into them.
                    final CommodityAttribute mCommodityAttribute = new CommodityAttribute(StoreDetailInfoActivity.this);
                    mCommodityAttribute.showAtLocation(rl_jifen, Gravity.BOTTOM, 0, 0);
                    Gson gson = new Gson();
                    pricrAttrBean = gson.fromJson(result, PricrAttrBean.class);
                    tv_catetitle.setText(pricrAttrBean.getAttr_name());
                    // A missing attribute list sets isneedAttr false, which lets the buy button
                    // order without a category.
                    if (pricrAttrBean.getAttr_list() != null) {
                        isneedAttr=true;
                        attr_list = pricrAttrBean.getAttr_list();
                        adapter = new StoreDetailAdapter(StoreDetailInfoActivity.this, R.layout.item_tag);
                        gridView.setAdapter(adapter);
                        adapter.setData(pricrAttrBean.getAttr_list());
                        adapter.notifyDataSetChanged();
                    } else {
                        isneedAttr=false;
                    }
                    if (pricrAttrBean.getGoods_info() != null) {
                        goods_info = pricrAttrBean.getGoods_info();
                        tv_shop_price.setText("¥ " + goods_info.getPrice());
                        tv_shop_jifen.setText(goods_info.getScore() + "积分");
                        // Stock text uses max_bought from the response.
                        tv_kucun_number.setText("库存数：" + goods_info.getMax_bought() + "件");
                        tv_buys.setText(goods_info.getBuy_number() + "人以换购");

                        x.image().bind(iv_shop_photo, goods_info.getImg());
                    }
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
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
                dismiss();
            }
        });
    }

    /**
     * Loads the goods detail and drives the error layout through loading, hidden and error states.
     */
    private void Getdata(String id) {
        // Shows the loading state until onSuccess hides it or onError switches to the error state.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.shop.example/goods/detail/goods_id/" + id);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    goodsBean = gson.fromJson(result, GoodsDetailBean.class);
                    // Without goods_info nothing is filled in, yet the layout below is still
                    // hidden.
                    if (goodsBean.getGoods_info() != null) {
                        ImageOptions imageOptions = new ImageOptions.Builder()
                                .setCrop(true)
                                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                                .setLoadingDrawableId(R.mipmap.ic_loading)
                                .setFailureDrawableId(R.mipmap.ic_loaderror)
                                .build();
                        x.image().bind(iv_store_head, goodsBean.getGoods_info().getImg(), imageOptions);
                        tv_shop_title.setText(goodsBean.getGoods_info().getName());
                        // Only the value "1" gives the free shipping text; any other value gives
                        // the not-included text.
                        if (goodsBean.getGoods_info().getIs_delivery().equals("1"))
                            tv_ispost.setText("快递：免运费");
                        else
                            tv_ispost.setText("快递：不包邮");
                        tv_paypeople.setText((goodsBean.getGoods_info().getBuy_number()) + "人付款");
                        tv_price.setText("¥" + goodsBean.getGoods_info().getPrice());
                        tv_jifen.setText(goodsBean.getGoods_info().getScore() + "积分");

                        // The brief field is passed to loadUrl, so it is treated as a web address.
                        initWebview(goodsBean.getGoods_info().getGoods_brief());
                    }
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // Sends a parse failure to onError, which switches to NETWORK_ERROR, and the
                    // return skips the hide step.
                    onError(null, false);
                    return;
                }
                // This runs after the try/catch only when parsing did not throw, so a parse failure
                // keeps the error layout in state 1.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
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
     * Keeps link navigation inside the page's WebView.
     */
    class StoreDetailWebviewActivity_WebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url here and returning true makes the WebView handle the link itself
            // instead of handing it to another app.
            view.loadUrl(url);

            return true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    //选择属性弹窗
    public class CommodityAttribute extends PopupWindow {

        /**
         * Inflates the cash popup, binds its views into activity fields, wires the buttons and
         * grid, and shows it as a dimmed bottom sheet.
         */
        public CommodityAttribute(Activity context) {
            super(context);
            View CommodityAttributeView = ((LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_price, null);
            // These fields are overwritten with each new popup, so getPaydata always writes into
            // the popup being shown.
            gridView = (GridView) CommodityAttributeView.findViewById(R.id.gv_cate);
            iv_shop_photo = (ImageView) CommodityAttributeView.findViewById(R.id.iv_shop_photo);
            tv_shop_price = (TextView) CommodityAttributeView.findViewById(R.id.tv_shop_price);
            tv_shop_jifen = (TextView) CommodityAttributeView.findViewById(R.id.tv_shop_jifen);
            tv_kucun_number = (TextView) CommodityAttributeView.findViewById(R.id.tv_kucun_number);
            tv_buys = (TextView) CommodityAttributeView.findViewById(R.id.tv_buys);
            tv_catetitle = (TextView) CommodityAttributeView.findViewById(R.id.tv_catetitle);

            ImageView iv_close = (ImageView) CommodityAttributeView.findViewById(R.id.iv_close);
            Button btn_shop_cut = (Button) CommodityAttributeView.findViewById(R.id.btn_shop_cut);
            Button btn_shop_add = (Button) CommodityAttributeView.findViewById(R.id.btn_shop_add);
            Button bt_shoping = (Button) CommodityAttributeView.findViewById(R.id.bt_shoping);
            Button bt_buy = (Button) CommodityAttributeView.findViewById(R.id.bt_buy);
            final TextView tv_shop_num = (TextView) CommodityAttributeView.findViewById(R.id.tv_shop_num);
            // Buy mode shows only the buy button in orange; category mode shows both buttons with
            // buy in red.
            if (isbuy) {
                bt_shoping.setVisibility(View.GONE);
                bt_buy.setVisibility(View.VISIBLE);
                bt_buy.setBackgroundColor(Color.parseColor("#ff9d00"));
            } else {
                bt_shoping.setVisibility(View.VISIBLE);
                bt_buy.setVisibility(View.VISIBLE);
                bt_buy.setBackgroundColor(Color.parseColor("#FF0000"));
            }
            // Shows the quantity kept from any earlier popup.
            tv_shop_num.setText(num + "");
            bt_shoping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SDToast.showToast("暂未开放");
                }
            });
            bt_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user who is not logged in is sent to LoginActivity and nothing is ordered.
                    if (BaseApplication.getInstance().isLogin()) {
                        Intent intent = new Intent();
                        intent.putExtra("attrid", attrid);
                        intent.putExtra("num1", num);
                        intent.putExtra("goodsid", id);
                        // "2" marks a cash order here; the points popup sends "1".
                        intent.putExtra("is_score", "2");
                        // A null attrid means no attribute was ever picked, and it is rejected
                        // when the goods has an attribute list. An empty attrid is rejected only
                        // when the goods has an attribute list.
                        if (attrid != null || Boolean.FALSE.equals(isneedAttr)) {
                            // Trace: with isneedAttr false and attrid null the outer test passes
                            // and, as "".equals(null) is false, OrderActivity opens with a null
                            // attrid extra.
                            if ("".equals(attrid) && isneedAttr) {
                                SDToast.showToast("请选择分类");

                            } else {
                                dismiss();
                                intent.setClass(StoreDetailInfoActivity.this, OrderActivity.class);
                                startActivity(intent);
                            }

                        }else{
                            SDToast.showToast("请选择分类");
                        }
                    } else {
                        startActivity(new Intent(StoreDetailInfoActivity.this, LoginActivity.class));
                    }
                }
            });
            btn_shop_cut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Keeps the quantity at 1 or more.
                    if (num > 1) {
                        num--;
                        tv_shop_num.setText(num + "");
                    }
                }
            });
            btn_shop_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    num++;
                    tv_shop_num.setText(num + "");
                }
            });
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // tv_cate sits on the detail page, so the chosen name stays visible after the
                    // popup closes.
                    tv_cate.setText("已选：" + attr_list.get(i).getName());
                    attrid = attr_list.get(i).getId();
                    attridss = String.valueOf(i);
                    // Tells the adapter which position to highlight, then redraws the grid.
                    adapter.setSeclection(i);
                    adapter.notifyDataSetChanged();
                }
            });

            iv_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            this.setContentView(CommodityAttributeView);
            // Full width, height sized to content.
            this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Outside touches close the popup; the background drawable is what lets a PopupWindow
            // receive them on older platform versions.
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            this.setBackgroundDrawable(new BitmapDrawable());
            // Dims the activity window to 0.3 alpha while open; the dismiss listener restores it
            // to 1.
            backgroundAlpha(0.3f);
            this.setOnDismissListener(new poponDismissListener());
            this.setAnimationStyle(R.style.AnimBottom);
            // Closes the popup when a finger lifts above the visible panel, as the view's top area
            // is transparent.
            CommodityAttributeView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // getTop is measured within the inflated view, the same frame as event.getY;
                    // for example with a top of 200, lifting at y 150 dismisses and at 250 does
                    // not.
                    int height = CommodityAttributeView.findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {

                        if (y < height) {
                            dismiss();
                        }
                    }
                    // Returning true consumes every touch on the popup's root.
                    return true;
                }
            });
        }
    }

    /**
     * Restores full window opacity when either popup closes, however it was dismissed.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Changes the alpha of the whole activity window; 0.3 dims it behind a popup and 1 restores
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Clears the selected attribute and the static position so they do not carry over to another
     * instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        attrid=null;
        attridss=null;
    }
    //积分弹窗
    public class JFAttribute extends PopupWindow {

        /**
         * Builds the points popup from popupwindow_jifen; it mirrors the cash popup but checks the
         * user's points before ordering.
         */
        public JFAttribute(Activity context) {
            super(context);
            View CommodityAttributeView = ((LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_jifen, null);
            // Assigns the points popup fields that getJiFendata fills after this constructor
            // returns.
            gridView1 = (GridView) CommodityAttributeView.findViewById(R.id.gv_cate);
            iv_shop_photo1 = (ImageView) CommodityAttributeView.findViewById(R.id.iv_shop_photo);
            tv_shop_jifen1 = (TextView) CommodityAttributeView.findViewById(R.id.tv_shop_jifen);
            tv_catetitle1 = (TextView) CommodityAttributeView.findViewById(R.id.tv_catetitle);
            tv_userjf=(TextView)CommodityAttributeView.findViewById(R.id.tv_userjf);
            btn_jifen=(Button)CommodityAttributeView.findViewById(R.id.btn_jifen);
            ImageView iv_close = (ImageView) CommodityAttributeView.findViewById(R.id.iv_close);
            Button btn_shop_cut = (Button) CommodityAttributeView.findViewById(R.id.btn_shop_cut);
            Button btn_shop_add = (Button) CommodityAttributeView.findViewById(R.id.btn_shop_add);
            final TextView tv_shop_num = (TextView) CommodityAttributeView.findViewById(R.id.tv_shop_num);

            // Uses the same attr_list and adapter fields that getJiFendata set, and the same
            // attrid as the cash popup.
            gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    tv_cate.setText("已选：" + attr_list.get(i).getName());
                    attrid = attr_list.get(i).getId();
                    attridss = String.valueOf(i);
                    adapter.setSeclection(i);
                    adapter.notifyDataSetChanged();
                }
            });
            btn_jifen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(BaseApplication.getInstance().isLogin()){
                        // Example: userScore 50 and goodsScore 80 show the shortage toast; 80 and
                        // 80 go on to the category check.
                        if(userScore<goodsScore){
                            SDToast.showToast("积分不足！！！");
                        }else{
                            Intent intent=new Intent();
                            intent.putExtra("attrid", attrid);
                            intent.putExtra("num1", num);
                            intent.putExtra("goodsid", id);
                            // "1" marks a points order for the order screen.
                            intent.putExtra("is_score", "1");
                            // Same category rule as the cash popup: a null attrid passes only when
                            // isneedAttr is false.
                            if (attrid != null || Boolean.FALSE.equals(isneedAttr)) {
                                if ("".equals(attrid) && isneedAttr) {
                                    SDToast.showToast("请选择分类");

                                } else {
                                    dismiss();
                                    intent.setClass(StoreDetailInfoActivity.this, OrderActivity.class);
                                    startActivity(intent);
                                }
                            }else{
                                SDToast.showToast("请选择分类");
                            }
                        }
                    }else{
                        startActivity(new Intent(StoreDetailInfoActivity.this,LoginActivity.class));
                    }
                }
            });
            // Shows the quantity carried over from any earlier popup.
            tv_shop_num.setText(num + "");
            btn_shop_cut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (num > 1) {
                        num--;
                        tv_shop_num.setText(num + "");
                    }
                }
            });
            btn_shop_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    num++;
                    tv_shop_num.setText(num + "");
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            this.setContentView(CommodityAttributeView);
            this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            this.setBackgroundDrawable(new BitmapDrawable());
            // Dims the window behind the popup; the shared dismiss listener brings it back to full
            // opacity.
            backgroundAlpha(0.3f);
            this.setOnDismissListener(new poponDismissListener());
            this.setAnimationStyle(R.style.AnimBottom);
            CommodityAttributeView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Same rule as the cash popup: lifting above the panel's top closes it.
                    int height = CommodityAttributeView.findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {

                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
    }
}
