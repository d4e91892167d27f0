/*
 * Lets the logged-in user view and edit their profile: nickname, sex, email, intro, profession,
 * province and city, and avatar. On creation it fetches the current profile to fill the form and
 * build the profession picker. It also loads the region tree, from a preferences cache when one
 * exists and from the server otherwise. The pickers, radio buttons, image selector and
 * intro-editing screen write into shared fields (mSex, province, city, tv_worker_id, mFileAvatar),
 * which the save button validates and posts in one multipart request. Every request shown sends
 * token, platform and version headers, and a save answered with status 1 closes the screen.
 */
package com.midebex.zhongchou.activity.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.model.PictureConfig;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.PreviousWorksActivity;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.AllStatusBean;
import com.midebex.zhongchou.bean.actbean.ProvinceBeanq;
import com.midebex.zhongchou.bean.frgbean.UserCenterBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.DateUtils;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.PreferenceUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SelectImagesUtil;
import com.midebex.zhongchou.utils.StringUtils;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ChangeUserInfoActivity extends BaseActivity {
    @ViewInject(R.id.act_changeinfo_rb_left)
    RadioButton act_changeinfo_rb_left;
    @ViewInject(R.id.act_changeinfo_rb_right)
    RadioButton act_changeinfo_rb_right;
    @ViewInject(R.id.act_changeinfo_et_about)
    TextView mEt_about;
    @ViewInject(R.id.act_changeinfo_tv_email)
    EditText mEt_email;
    @ViewInject(R.id.act_changeinfo_roundiv_image)
    RelativeLayout mLl_head;
    @ViewInject(R.id.iv_user_image)
    ImageView mImage;
    /**
     * Sent as "sex" on save: 1 when the left radio button is chosen, 0 for the right one. It stays
     * 0 until the profile load or a radio click changes it.
     */
    private int mSex = 0;
    private String mIntro;
    private static final String mPath = "/sdcard/myImage/";
    private static final String mFileName = "avatar.jpg";
    /**
     * Set only by the image picker callback. While it is null the save request carries no image
     * part, so the server receives no new avatar.
     */
    private File mFileAvatar;
    private String email;
    @ViewInject(R.id.tv_user_name)
    EditText tv_user_name;
    @ViewInject(R.id.tv_worker)
    TextView tv_worker;
    @ViewInject(R.id.tv_workplace)
    TextView tv_workplace;
    @ViewInject(R.id.tv_previous_works)
    TextView tv_previous_works;
    UserCenterBean userBean;
    private ProvinceBeanq actModel;
    /**
     * Both start empty, so saving is refused until the profile load or the place picker fills
     * them.
     */
    String province = "";
    String city = "";
    String user_id;
    String username;
    private int TYPE;
    ImageOptions imageOptions;
    String imguri;
    /**
     * 获取到的省列表
     */
    private List<ProvinceBeanq.RegionListBean.ChildBeanX> mProvinceListModel;
    /**
     * Stays null until the profile load returns a non-empty profession list. Until then the
     * profession row only shows the initialising toast.
     */
    private OptionsPickerView pvTypeOptions;
    private ArrayList<UserCenterBean.DataBean.ProfessionListBean> TypeItem = new ArrayList<>();
    /**
     * Profession names in the same order as the profession list, so a picker index maps straight
     * back to the matching list entry and its id.
     */
    private ArrayList<String> offername = new ArrayList<>();
    private int provinceArraySize = 0;
    /**
     * Parallel to mcity: mcity.get(i) holds the city names of the province at
     * mProvinceArray.get(i). Both lists are cleared and rebuilt each time the place picker opens.
     */
    private ArrayList<String> mProvinceArray = new ArrayList<>();
    private ArrayList<ArrayList<String>> mcity = new ArrayList<>();
    /**
     * Profession id sent as user_type. It comes from the profile load and is replaced when the
     * user picks a profession.
     */
    String tv_worker_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_userdate);
        // Injection binds the @ViewInject fields and the @Event click handler. It must run before
        // getdata and any other code touches the views.
        x.view().inject(this);
        getdata();
        // The "actModel" key is written by Getdata only when the region response has response_code
        // 1. While it is absent, the region tree is fetched from the server.
        String cachedata = PreferenceUtils.getPrefString(this, "actModel", null);
        if (cachedata != null) {
            initcachedata(cachedata);
        } else {
            Getdata();
        }

    }

    /**
     * One handler for every clickable row and button in the layout, dispatched on the view id.
     */
    @Event(value = {R.id.iv_back, R.id.act_changeinfo_roundiv_image, R.id.rl_previous_works,
            R.id.bt_savedata, R.id.act_changeinfo_rb_left, R.id.act_changeinfo_rb_right,
            R.id.rl_user_work, R.id.rl_user_place, R.id.rl_userbase_info})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.act_changeinfo_roundiv_image:

                openCareamnew();
                break;
            case R.id.rl_previous_works://查看往期作品
                if (user_id != null) {
                    Intent intent = new Intent();
                    intent.putExtra("user_id", user_id);
                    intent.setClass(this, PreviousWorksActivity.class);
                    startActivity(intent);
                }
                break;
            // Checks run in order and the first failure shows its toast without sending anything.
            // For example, a loaded profile with province and city set but no profession id stops
            // at "请选择职业！" even though tv_worker shows text, because the profile load appends a
            // space to the profession label.
            case R.id.bt_savedata://保存信息
                email = mEt_email.getText().toString();
                mIntro = mEt_about.getText().toString();
                String nickname = tv_user_name.getText().toString();
                if (StringUtils.isEmpty(nickname)) {
                    SDToast.showToast("请填写昵称！");
                } else if (StringUtils.isEmpty(tv_worker.getText().toString())) {
                    SDToast.showToast("请选择职业！");
                } else if (StringUtils.isEmpty(tv_worker_id)) {
                    SDToast.showToast("请选择职业！");
                } else if (StringUtils.isEmpty(tv_workplace.getText().toString())) {
                    SDToast.showToast("请选择城市！");
                } else if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city)) {
                    SDToast.showToast("请选择城市！");
                } else if (StringUtils.isEmpty(email)) {
                    SDToast.showToast("请填写邮箱！");
                } else if (StringUtils.isEmpty(mIntro)) {
                    SDToast.showToast("请填写个人介绍！");
                } else {
                    savedata(nickname, province, city, tv_worker_id);
                    // The wait dialog opens after the request is queued. savedata's callbacks hide
                    // it again on success, error or finish.
                    showDialog(ChangeUserInfoActivity.this, "保存中...");
                }
                break;
            case R.id.act_changeinfo_rb_left:
                // Left maps to 1, matching the profile load, which checks the left button when the
                // server sex is "1".
                mSex = 1;
                break;
            case R.id.act_changeinfo_rb_right:
                mSex = 0;
                break;
            case R.id.rl_user_work://选择职业
                if (pvTypeOptions != null) {
                    pvTypeOptions.show();
                } else {
                    SDToast.showToast("初始化数据中......");
                }

                break;
            case R.id.rl_user_place://选择地点

                ShowPickerView();
                break;
            case R.id.rl_userbase_info:
                Intent intent2 = new Intent();
                intent2.putExtra("info", mEt_about.getText().toString());
                intent2.setClass(this, UserBaseInfoActivity.class);
                // Request code 1004 is the one onActivityResult matches to copy the edited intro
                // back into the form.
                startActivityForResult(intent2, 1004);
                break;

        }
    }

    /**
     * Fetches the current profile, fills every form field from it, and builds the profession
     * picker.
     */
    private void getdata() {
        RequestParams params = new RequestParams("https://api.crowdapp.example/settings/info");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    Gson gson = new Gson();
                    userBean = gson.fromJson(s, UserCenterBean.class);
                    if (userBean.getData().getUser_avatar() != null) {
                        imguri = userBean.getData().getUser_avatar();
                    }
                    // A product count of "0" shows the placeholder text; any other value is shown
                    // as the count.
                    if (userBean.getData().getProduct_num().equals("0")) {
                        tv_previous_works.setText("待完善");
                    } else {
                        tv_previous_works.setText(userBean.getData().getProduct_num() + "");
                    }
                    user_id = userBean.getData().getId();
                    username = userBean.getData().getNkname();
                    // Any sex value other than "1", such as "0" or "2", checks the right button
                    // and sets mSex to 0.
                    if (userBean.getData().getSex().equals("1")) {
                        mSex = 1;
                        act_changeinfo_rb_left.setChecked(true);
                    } else {
                        act_changeinfo_rb_right.setChecked(true);
                        mSex = 0;
                    }

                    if (mEt_email != null) {
                        mEt_email.setText(userBean.getData().getEmail() != null ? userBean.getData().getEmail() + "" : "");
                    }
                    if (mEt_about != null) {
                        mEt_about.setText(userBean.getData().getIntro() != null ? userBean.getData().getIntro() + "" : "");
                    }
                    tv_user_name.setText(username);
                    // Shown as "province city" with a space. The place picker later writes the two
                    // names with no space between them.
                    tv_workplace.setText(userBean.getData().getProvince() + " " + userBean.getData().getCity());
                    tv_worker.setText(userBean.getData().getUser_type_name() + " ");
                    // Prefilling province, city and profession id lets a save pass validation
                    // without reopening either picker.
                    province = userBean.getData().getProvince();
                    city = userBean.getData().getCity();
                    tv_worker_id = userBean.getData().getUser_type();
                    // Builds a round 40dp avatar style. It is kept in a field because the image
                    // picker preview reuses it.
                    imageOptions = new ImageOptions.Builder()
                            .setSize(DensityUtil.dip2px(40), DensityUtil.dip2px(40))
                            .setRadius(DensityUtil.dip2px(40))
                            .setCrop(true)
                            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                            .setLoadingDrawableId(R.mipmap.ic_loading)
                            .setFailureDrawableId(R.mipmap.ic_loaderror)
                            .build();
                    // 加载头像
                    x.image().bind(mImage, userBean.getData().getUser_avatar() + "?aaaa=" + DateUtils.getTodayDateTime(), imageOptions);
                    // The profession picker is built only when the list has entries, so an empty
                    // list leaves pvTypeOptions null.
                    if (userBean.getData().getProfession_list().size() > 0 && userBean.getData().getProfession_list() != null) {
                        initTypeOptionPicker(userBean.getData().getProfession_list());
                    }
                    // onFinished is empty in this callback, so this call has no effect.
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.showErrorTip(throwable);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 保存数据
     */
    private void savedata(String nkname, String province, String city, String user_type) {
        // Sends the validated profile. Only the avatar goes in the multipart body; all text fields
        // go as query string parameters.
        RequestParams params = new RequestParams("https://api.crowdapp.example/settings/saveuser");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        List<KeyValue> list = new ArrayList<>();
        // The new avatar file goes under the part name "img". With no new avatar the part list is
        // empty and the body has no parts.
        if (mFileAvatar != null) {
            list.add(new KeyValue("img", mFileAvatar));
        }
        MultipartBody body = new MultipartBody(list, "UTF-8");
        params.setRequestBody(body);
        params.setMultipart(true);
        params.addQueryStringParameter("sex", String.valueOf(mSex));
        // From the save button, email and intro come from getText and are never null, so both are
        // always sent on that path.
        if (email != null) {
            params.addQueryStringParameter("email", email);
        }

        if (mIntro != null) {
            params.addQueryStringParameter("intro", mIntro);
        }
        params.addQueryStringParameter("nkname", nkname);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("user_type", user_type);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismiss();
                Gson gson = new Gson();
                AllStatusBean changeBean = gson.fromJson(s, AllStatusBean.class);
                // The server's info message is shown whatever the status. Only status 1 closes the
                // screen, so on any other status the user stays on the form to retry.
                SDToast.showToast(changeBean.getInfo());
                if (changeBean.getStatus() == 1) {
                    finish();
                }
                onFinished();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                hideWaitDialog();
                LogUtils.showErrorTip(throwable);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // onSuccess calls this by hand as well, so the wait dialog is hidden on every
                // successful response.
                hideWaitDialog();
            }
        });
    }

    /**
     * Restores the region tree from the cached JSON. The children of the first region_list entry
     * are the provinces, and any failure reading them is only printed.
     */
    private void initcachedata(String cachedata) {
        Gson gson = new Gson();
        actModel = gson.fromJson(cachedata, ProvinceBeanq.class);
        LogUtils.e("缓存地址数据", "  :" + actModel + cachedata);
        if (actModel.getRegion_list() != null && actModel.getRegion_list().size() > 0) {
            try {
                mProvinceListModel = actModel.getRegion_list().get(0).getChild();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Fetches the region tree from the server, showing a wait dialog while it loads.
     */
    private void Getdata() {
        showWaitDialog();
        RequestParams params = new RequestParams("https://api.crowdapp.example/regionconf/index");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The dialog is hidden before parsing, so a parse exception still leaves it
                // closed.
                hideWaitDialog();
                try {
                    Gson gson = new Gson();
                    actModel = gson.fromJson(s, ProvinceBeanq.class);
                    // The raw response is cached only when response_code is 1, so a failed
                    // response is fetched again on later opens.
                    switch (actModel.getResponse_code()) {
                        case 1:
                            PreferenceUtils.setPrefString(ChangeUserInfoActivity.this, "actModel", s);
                            if (actModel.getRegion_list() != null && actModel.getRegion_list().size() > 0) {
                                try {
                                    mProvinceListModel = actModel.getRegion_list().get(0).getChild();
                                    mProvinceListModel.size();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        // With response code 0 nothing is cached, so the next screen open fetches
                        // the tree again.
                        case 0:
                            break;
                    }
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                hideWaitDialog();
                LogUtils.showErrorTip(throwable);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1004 comes from the intro row. Any return that carries data replaces the
        // intro text with its "userinfo" extra, whatever the result code.
        switch (requestCode) {
            case 1004:
                if (data != null) {
                    String userinfo = data.getStringExtra("userinfo");
                    mEt_about.setText(userinfo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inside this method, mProvinceListModel is the parameter holding the profession list, not the
     * province field of the same name.
     */
    private void initTypeOptionPicker(List<UserCenterBean.DataBean.ProfessionListBean> mProvinceListModel) {//条件选择器初始化
        pvTypeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = mProvinceListModel.get(options1).getName();
                // options1 indexes both offername and this list, so it picks the id that matches
                // the shown name.
                tv_worker_id = mProvinceListModel.get(options1).getId();
                tv_worker.setText(tx);
            }
        }).build();
        // Names are appended in list order, which keeps each picker index equal to its list index.
        for (int i = 0; i < mProvinceListModel.size(); i++) {
            offername.add(mProvinceListModel.get(i).getName());
        }
        pvTypeOptions.setPicker(offername);
    }

    /*选择地址*/
    private void ShowPickerView() {
        // The province and city lists are rebuilt from actModel on every open. actModel is null
        // until the region data is loaded or restored, and opening the picker before then only
        // shows the "initialising" toast.
        if (actModel == null || actModel.getRegion_list() == null || actModel.getRegion_list().isEmpty()
                || actModel.getRegion_list().get(0).getChild() == null) {
            SDToast.showToast("初始化数据中......");
            return;
        }
        // Only the first region_list entry is read; its children are the provinces, and each
        // province's children are its cities.
        List<ProvinceBeanq.RegionListBean.ChildBeanX> provincelist = actModel.getRegion_list().get(0).getChild();
        provinceArraySize = provincelist.size();
        mProvinceArray.clear();
        mcity.clear();
        for (int i = 0; i < provinceArraySize; i++) {//遍历省份
            mProvinceArray.add(provincelist.get(i).getName());
            ArrayList<String> CityList = new ArrayList<>();
            int cityArraySize = provincelist.get(i).getChild().size();
            for (int j = 0; j < cityArraySize; j++) {
                String CityName = provincelist.get(i).getChild().get(j).getName();
                CityList.add(CityName);
            }
            mcity.add(CityList);
        }

        // For example, choosing options1 = 2 and options2 = 0 sets province to the third province
        // name and city to that province's first city. The label then reads the two names joined
        // without a space.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String s = mProvinceArray.get(options1) +
                        String.valueOf(mcity.get(options1));
                province = mProvinceArray.get(options1);
                // options2 indexes the city list of the chosen province, because the picker is
                // linked through mcity.
                city = mcity.get(options1).get(options2);
                tv_workplace.setText(province + city);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(R.color.red1) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        // The two-level picker shows the city list that matches the currently selected province.
        pvOptions.setPicker(mProvinceArray, mcity);//二级选择器
        pvOptions.show();
    }

    /**
     * Holds the last selection returned by the image picker.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            selectMedia = resultList;
            Log.i("callBack_result", selectMedia.size()
                    + "");
            if (selectMedia != null) {
                // The first selected item's compressed path is both previewed in the avatar view
                // and stored for upload.
                String path = selectMedia.get(0).getCompressPath();
                x.image().bind(mImage, path, imageOptions);
                // The file is uploaded as "img" by the next save. Until a save succeeds, the
                // server avatar is unchanged.
                mFileAvatar = new File(path);
            }
        }
    };

    /**
     * Opens the image selector through SelectImagesUtil. The configuration it returns is passed to
     * PictureConfig, which delivers the chosen images to resultCallback.
     */
    private void openCareamnew() {
        SelectImagesUtil selectImagesUtil = new SelectImagesUtil();
        selectImagesUtil.openCareamnew(this, 11, 1, false);

        PictureConfig.getInstance().init(selectImagesUtil
                .openCareamnew(this, 11, 1, false))
                .openPhoto(this, resultCallback);
    }
}
