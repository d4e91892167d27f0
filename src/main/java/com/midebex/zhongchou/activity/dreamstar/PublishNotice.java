/*
 * Collects the fields of a notice through text boxes and pickers, checks them in a fixed order
 * when publish is tapped, and posts them as form fields together with an encoded cover image.
 * Region data comes from a JSON string cached under the "actModel" preference key, or from a
 * network request when that key is absent; a successful request stores its response under the same
 * key. Each picker writes its choice both into a label and into a String field, and the publish
 * handler reads the text boxes into the remaining fields. A successful post returns result code
 * 101 to the caller and closes the screen.
 */
package com.midebex.zhongchou.activity.dreamstar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.model.PictureConfig;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.CardBean;
import com.midebex.zhongchou.bean.actbean.ProvinceBeanq;
import com.midebex.zhongchou.bean.actbean.PublishBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.PreferenceUtils;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDUIUtil;
import com.midebex.zhongchou.utils.SelectImagesUtil;
import com.midebex.zhongchou.customview.dialog.WheelProvinceCityPopupView;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Implements the popup wheel listener so that returnPrivinceCity can fill province and city the
 * same way the options picker in ShowPickerView does.
 */
public class PublishNotice extends BaseActivity implements WheelProvinceCityPopupView.PopupWheelViewListener {
    /**
     * These fields hold the values that senddata posts; an empty string means "not chosen yet",
     * and the publish handler tests for that before sending.
     */
    String cate_name = "";
    String title = "";
    String end_time = "";
    String province = "";
    String city = "";
    String sex = "";
    String brief = "";
    String consignee = "";
    /**
     * Sent unchanged as the image suffix; nothing in this class reassigns it.
     */
    String imgsuffix = "jpg";
    /**
     * Filled by resultCallback with the string SDImageUtil makes from the chosen image; while it
     * stays empty, publishing stops at the first check.
     */
    String imgcontent = "";
    /**
     * Overwritten from the price text box on every publish tap, so the text box content is what
     * gets sent.
     */
    String price_limit = "";

    @ViewInject(R.id.et_username)
    EditText et_username;
    @ViewInject(R.id.tv_notice_endtime)
    TextView tv_notice_endtime;
    @ViewInject(R.id.tv_notice_workcity)
    TextView tv_notice_workcity;
    @ViewInject(R.id.tv_notice_sex)
    TextView tv_notice_sex;
    /**
     * Despite the TextView-style name this is an EditText; its trimmed text is sent as consignee.
     */
    @ViewInject(R.id.tv_notice_workplace)
    EditText tv_notice_workplace;
    @ViewInject(R.id.tv_notice_type)
    TextView tv_notice_type;
    @ViewInject(R.id.tv_notice_price)
    EditText tv_notice_price;
    @ViewInject(R.id.et_content)
    EditText et_content;
    /**
     * Shows the chosen cover; onCreate resizes it to the full screen width at a 16:9 ratio.
     */
    @ViewInject(R.id.iv_dream_pbnotice_head)
    ImageView iv_dream_pbnotice_head;

    private TimePickerView pvTime;
    private OptionsPickerView pvSexOptions, pvTypeOptions, pvPriceOptions;
    private ArrayList<String> tagList = new ArrayList<>();
    /**
     * Sex options; a row index picks a CardBean whose id, not its label, is sent as sex.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    /**
     * Category options; the chosen row's label text is sent as cate_name.
     */
    private ArrayList<CardBean> TypeItem = new ArrayList<>();
    /**
     * Price options; the chosen row's label text goes into the price box and price_limit.
     */
    private ArrayList<CardBean> PriceItem = new ArrayList<>();
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * Only the first selected item is used: its compress path is bound to the cover view and
     * encoded into imgcontent.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            selectMedia = resultList;
            Log.i("callBack_result", String.valueOf(selectMedia.size()));
            if (selectMedia != null) {
                // The compress path is used both for display and for the upload string; the size
                // log below runs only when the item reports it was compressed.
                String path = selectMedia.get(0).getCompressPath();
                if (selectMedia.get(0).isCompressed()) {
                    Log.i("compress image result", new File(selectMedia.get(0).getCompressPath()).length() / 1024 + "k");
                }
                SDImageUtil.bindimage(PublishNotice.this, path, iv_dream_pbnotice_head);
                imgcontent = SDImageUtil.getImageString(path);
            }
        }
    };
    private WheelProvinceCityPopupView menuWindow;
    /**
     * provinceArraySize, mProvinceArray and mcity are cleared and rebuilt by ShowPickerView each
     * time the city picker opens.
     */
    private int provinceArraySize = 0;
    private ArrayList<String> mProvinceArray = new ArrayList<>();
    private ArrayList<ArrayList<String>> mcity = new ArrayList<>();
    private Map<Integer, ArrayList<String>> mCityMap = new HashMap<>();
    /**
     * Region configuration parsed from the cache or from the network; both region pickers read
     * from it.
     */
    private ProvinceBeanq actModel;
    /**
     * Being non-null serves as the sign that region data is ready; the city row only opens its
     * picker once this is set.
     */
    private List<ProvinceBeanq.RegionListBean.ChildBeanX> mProvinceListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_publish_notice);
        // Replaced by the "titleList" string list extra from the launching intent.
        tagList = getIntent().getStringArrayListExtra("titleList");
        setSwipeBackEnable(false);
        // The pickers are built before view injection because building them needs only the
        // context; their callbacks touch the injected views only later, when a choice is made.
        initTimePicker();
        initSexOptionPicker();
        initTypeOptionPicker();
        initPriceOptionPicker();
        // Injection must come before the layout-parameter code below, which uses
        // iv_dream_pbnotice_head.
        x.view().inject(this);
        // Once a response has been cached, later openings of this screen parse the cache and skip
        // the network request.
        String cachedata = PreferenceUtils.getPrefString(this, "actModel", null);
        if (cachedata != null) {
            initcachedata(cachedata);
        } else {
            Getdata();
        }
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int mWidth = dm.widthPixels;
        ViewGroup.LayoutParams lp = iv_dream_pbnotice_head.getLayoutParams();
        lp.width = mWidth;
        // Integer arithmetic gives a 16:9 box, e.g. a width of 1080 gives 1080 * 9 / 16 = 607.
        lp.height = lp.width * 9 / 16;
        iv_dream_pbnotice_head.setLayoutParams(lp);
    }

    //缓存数据存在
    private void initcachedata(String cachedata) {
        // Uses the child list of the first region entry as the province list, the same path
        // Getdata and ShowPickerView follow.
        Gson gson = new Gson();
        actModel = gson.fromJson(cachedata, ProvinceBeanq.class);
        LogUtils.e("缓存地址数据", "  :" + actModel + cachedata);
        if (actModel.getRegion_list() != null && actModel.getRegion_list().size() > 0) {
            try {
                mProvinceListModel = actModel.getRegion_list().get(0).getChild();
                LogUtils.e("mProvinceListModel", "  :" + mProvinceListModel);
                // If the first region has no child list, this call throws, the catch prints it,
                // and mProvinceListModel stays null, so the city row keeps showing the wait toast.
                mProvinceListModel.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the region configuration with a wait dialog up; the dialog is hidden in both
     * onSuccess and onError.
     */
    private void Getdata() {
        showWaitDialog();
        RequestParams params = new RequestParams("https://api.crowdapp.example/regionconf/index");
        // Sends the same three headers as senddata: the login user's token, the platform name and
        // the version code.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideWaitDialog();
                try {
                    Gson gson = new Gson();
                    actModel = gson.fromJson(result, ProvinceBeanq.class);
                    LogUtils.e("actModel", "  :" + actModel + result);
                    // Only response code 1 is cached and fills the province list. Other codes
                    // leave it as it was.
                    switch (actModel.getResponse_code()) {
                        case 1:
                            PreferenceUtils.setPrefString(PublishNotice.this, "actModel", result);
                            if (actModel.getRegion_list() != null && actModel.getRegion_list().size() > 0) {
                                try {
                                    mProvinceListModel = actModel.getRegion_list().get(0).getChild();
                                    LogUtils.e("mProvinceListModel", "  :" + mProvinceListModel);
                                    mProvinceListModel.size();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                    }
                    // onFinished is called by hand here, and its body is empty.
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideWaitDialog();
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
     * xUtils routes clicks on each listed view id to this one method, which branches on the id.
     */
    @Event(value = {R.id.iv_back, R.id.bt_notice_pbulish, R.id.ll_notice_openphoto, R.id.ll_notice_endtime, R.id.ll_notice_workcity,
            R.id.ll_notice_sex, R.id.ll_notice_type, R.id.ll_notice_price})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_notice_pbulish:
                // The text boxes are read only at tap time; the picker-driven fields were set
                // earlier by their callbacks.
                title = et_username.getText().toString().trim();
                consignee = tv_notice_workplace.getText().toString().trim();
                brief = et_content.getText().toString().trim();
                price_limit = tv_notice_price.getText().toString().trim();
                // The checks run in order, and the first one that fails shows a toast or a field
                // error and stops; senddata runs only when all of them pass.
                if (imgcontent == "") {
                    SDToast.showToast("请上传封面图");
                } else if (title == "" | title.length() == 0) {
                    et_username.setError("请输入主题");
                } else if (title == "" | title.length() > 30) {
                    et_username.setError("不能超过三十个字");
                } else if (end_time == "") {
                    SDToast.showToast("请选择结束时间");
                } else if (province == "") {
                    SDToast.showToast("请选择地址");
                } else if (city == "") {
                    SDToast.showToast("请选择地址");
                } else if (sex == "") {
                    SDToast.showToast("请选择性别");
                } else if (cate_name == "") {
                    SDToast.showToast("请选择通过类型");
                } else if (price_limit == "" | price_limit.length() == 0) {
                    tv_notice_price.setError("请填写薪资报酬");

                } else if (brief == "" | brief.length() == 0) {
                    et_content.setError("请填写通告详情");
                } else {
                    senddata(cate_name, title, end_time, province, city, sex, price_limit, brief, consignee, imgsuffix, imgcontent);
                }
                break;
            case R.id.ll_notice_openphoto:
                SDUIUtil.hideInputMethod(this);
                // The keyboard is hidden first so it does not cover the photo picker.
                openCareamnew();
                break;
            case R.id.ll_notice_endtime:
                if (pvTime != null) {
                    pvTime.show();
                } else {
                    SDToast.showToast("初始化数据中......");
                }
                break;
            case R.id.ll_notice_workcity:
                // Opens the city picker only after initcachedata or Getdata has set the province
                // list; otherwise a please-wait toast is shown.
                if (mProvinceListModel != null) {
                    ShowPickerView();
                } else {
                    SDToast.showToast("初始化数据中，请稍后再试");
                }
                break;
            case R.id.ll_notice_sex:
                if (pvSexOptions != null) {
                    pvSexOptions.show();
                } else {
                    SDToast.showToast("初始化数据中......");
                }
                break;
            case R.id.ll_notice_type:
                if (pvTypeOptions != null) {
                    pvTypeOptions.show();
                } else {
                    SDToast.showToast("初始化数据中......");
                }
                break;
            // Tapping the price row takes no action; the price comes from what is typed in the
            // box.
            case R.id.ll_notice_price:
                break;
        }
    }

    /**
     * Posts all eleven values as form body fields under the same headers as Getdata, with a wait
     * dialog shown until a response or an error arrives.
     */
    private void senddata(String cate_name, String title, String end_time, String province, String city, String sex, String price_limit, String brief, String consignee, String imgsuffix, String imgcontent) {
        showWaitDialog();
        RequestParams params = new RequestParams("https://api.crowdapp.example/settings/addnotice");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
//        传递参数
        params.addBodyParameter("cate_name", cate_name);
        params.addBodyParameter("title", title);
        params.addBodyParameter("end_time", end_time);
        params.addBodyParameter("province", province);
        params.addBodyParameter("city", city);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("price_limit", price_limit);
        params.addBodyParameter("brief", brief);
        params.addBodyParameter("consignee", consignee);
        params.addBodyParameter("imgsuffix", imgsuffix);
        params.addBodyParameter("imgcontent", imgcontent);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideWaitDialog();
                Gson gson = new Gson();
                PublishBean recruitBean = gson.fromJson(result, PublishBean.class);
                // Any status other than 1 keeps the screen open and shows the server's info text.
                if (recruitBean.getStatus() != 1) {
                    SDToast.showToast(recruitBean.getInfo());
                } else {
                    // On status 1 the incoming intent is returned with result code 101, the screen
                    // finishes, and the server's info text is still shown as a toast.
                    Intent intent = getIntent();
                    setResult(101, intent);
                    finish();
                    SDToast.showToast(recruitBean.getInfo());
                }
                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideWaitDialog();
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
     * The picker starts on the current moment and allows dates from a fixed start day up to ten
     * years after today.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 10);

        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picker offers hour and minute columns, but getTime keeps only year, month
                // and day, so the chosen time of day is neither shown nor sent.
                tv_notice_endtime.setText(getTime(date));
                end_time = getTime(date);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Formats with the device's default time zone; a new formatter is made on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void initSexOptionPicker() {//条件选择器初始化
        pvSexOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row index into cardItem, which getCardData filled before the
                // picker received it.
                String tx = cardItem.get(options1).getPickerViewText();
                tv_notice_sex.setText(tx);
                // The id is sent, not the label: picking the third row gives id 2, so sex becomes
                // "2".
                sex = String.valueOf(cardItem.get(options1).getId());
            }
        })
                .build();
        getCardData();
        pvSexOptions.setPicker(cardItem);
    }

    private void getCardData() {
        // Rows are added in id order, so each row index equals its id; this list is filled once,
        // from initSexOptionPicker.
        cardItem.add(new CardBean(0, "不限"));
        cardItem.add(new CardBean(1, "男"));
        cardItem.add(new CardBean(2, "女"));
    }

    private void initTypeOptionPicker() {//条件选择器初始化
        pvTypeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = TypeItem.get(options1).getPickerViewText();
                tv_notice_type.setText(tx);
                // Unlike sex, the category is sent as its displayed label text.
                cate_name = tx;
            }
        })
                .build();
        getTypeData();
        pvTypeOptions.setPicker(TypeItem);
    }

    private void getTypeData() {
        // Row order here is the order shown in the category picker.
        TypeItem.add(new CardBean(0, "星梦园"));
        TypeItem.add(new CardBean(1, "影视招募"));
        TypeItem.add(new CardBean(2, "主播招募"));
        TypeItem.add(new CardBean(3, "模特招募"));
        TypeItem.add(new CardBean(4, "综合招募"));
    }

    private void initPriceOptionPicker() {//条件选择器初始化
        pvPriceOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = PriceItem.get(options1).getPickerViewText();
                tv_notice_price.setText(tx);
                // The choice is written into the editable price box as well, so the publish
                // handler reads the same text back from it.
                price_limit = tx;
            }
        })
                .build();
        getPriceData();
        pvPriceOptions.setPicker(PriceItem);
    }

    private void getPriceData() {
        // The first row is a text label and the rest are ranges; all are sent as plain text.
        PriceItem.add(new CardBean(0, "面议"));
        PriceItem.add(new CardBean(1, "100-300"));
        PriceItem.add(new CardBean(2, "300-500"));
        PriceItem.add(new CardBean(3, "500-1000"));
    }

    private void openCareamnew() {
        SelectImagesUtil selectImagesUtil = new SelectImagesUtil();
        PictureConfig instance = PictureConfig.getInstance();
        // The picker configuration comes from SelectImagesUtil, and the chosen files are delivered
        // to resultCallback.
        instance.init(selectImagesUtil.openCareamnew(this, 169, 1, false)).openPhoto(this, resultCallback);
    }

    /**
     * Toggles the wheel popup: it hides the popup when shown and shows it otherwise, creating it
     * from actModel the first time, or shows a wait toast if no region data has loaded.
     */
    private void clicktv_province() {//开启菜单，切换窗口
        if (menuWindow != null) {
            if (menuWindow.isShowing()) {
                menuWindow.dismiss();
            } else {
                menuWindow.showAtLocation(tv_notice_workcity,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//显示菜单
            }
        } else {
            if (actModel != null) {
                menuWindow = new WheelProvinceCityPopupView(actModel, PublishNotice.this, this);
                menuWindow.showAtLocation(tv_notice_workcity,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//显示菜单
            } else {
                SDToast.showToast("初始化数据中，请稍后再试");
            }
        }
    }

    //选择地址回调
    @Override
    public void returnPrivinceCity(String prinvce1, String city1) {
        // Called by the wheel popup; it sets province and city and shows them joined with no
        // separator.
        province = prinvce1;
        city = city1;
        tv_notice_workcity.setText(prinvce1 + city1);
    }

    /**
     * Rebuilds the two picker lists from the first region's child list each time; clearing them
     * first keeps repeated opens from adding duplicate rows.
     */
    private void ShowPickerView() { // 弹出选择器
        final List<ProvinceBeanq.RegionListBean.ChildBeanX> provincelist = actModel.getRegion_list().get(0).getChild();
        provinceArraySize = provincelist.size();
        mProvinceArray.clear();
        mcity.clear();
        for (int i = 0; i < provinceArraySize; i++) {
            mProvinceArray.add(provincelist.get(i).getName());
            ArrayList<String> CityList;
            CityList = new ArrayList<>();
            // Each province's city list is added at the same index as its name, so mcity.get(i)
            // always lists the cities of mProvinceArray.get(i).
            int cityArraySize = provincelist.get(i).getChild().size();
            for (int j = 0; j < cityArraySize; j++) {
                String CityName = provincelist.get(i).getChild().get(j).getName();
                CityList.add(CityName);
            }
            mcity.add(CityList);
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String s = mProvinceArray.get(options1) + mcity.get(options1);
                province = mProvinceArray.get(options1);
                // A province with an empty city list gives an empty city, which the publish checks
                // later reject.
                city = mcity.get(options1).isEmpty() ? "" : mcity.get(options1).get(options2);
                tv_notice_workcity.setText(province + city);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        // The second column follows the first, because the picker reads mcity at the index of the
        // chosen province.
        pvOptions.setPicker(mProvinceArray, mcity);//二级选择器
        pvOptions.show();
    }
}
