/*
 * Shows and edits a company profile: a logo, a name, a registration number, a brief and a grid of
 * licence images. In onCreate the "type_id" extra is read; when it converts to a positive number,
 * getdata loads the saved profile into the form and stores the returned id in user_id, which
 * unlocks the previous-works screen. Two picker callbacks feed shared state. resultCallback sets
 * mFileImg for the logo, and resultCallback1 replaces selectMedia and rebuilds imgpath for the
 * grid. Saving checks the text fields, then update posts everything as one multipart request and
 * closes the screen when the status is 1.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.ProjectNeedGridImageAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.AllStatusBean;
import com.midebex.zhongchou.bean.actbean.QiYeBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.FullyGridLayoutManager;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SelectImagesUtil;
import com.midebex.zhongchou.utils.StringUtils;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class QiYeActivity extends BaseActivity {
    @ViewInject(R.id.iv_user_image)
    ImageView iv_user_image;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_previous_works)
    TextView tv_previous_works;

    @ViewInject(R.id.tv_uploadinfo)
    TextView tv_uploadinfo;
    @ViewInject(R.id.et_companyname)
    EditText et_companyname;
    @ViewInject(R.id.et_companynum)
    EditText et_companynum;
    @ViewInject(R.id.et_companyinfo)
    EditText et_companyinfo;
    /**
     * The compressed logo file from the logo picker; it stays null until a logo is chosen, and
     * update sends it as the "img" part.
     */
    File mFileImg;
    @ViewInject(R.id.recycler)
    RecyclerView recyclerView;
    private ProjectNeedGridImageAdapter adapter;
    /**
     * The current grid selection, replaced as a whole by resultCallback1; it is kept index-aligned
     * with imgpath so that one delete removes the same image from both.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * Receives the result of the logo picker opened by openCareamnew, which is separate from the
     * grid picker's resultCallback1.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The logo pick is kept in a local list, so the grid preview at onItemClick keeps
            // showing the grid selection.
            List<LocalMedia> selectMedia = resultList;
            Log.i("callBack_result", selectMedia.size() + "");
            if (selectMedia != null) {
                // Only the first selected item is read, using its compressed path rather than the
                // original; the same path is both shown and kept for upload.
                String path = selectMedia.get(0).getCompressPath();
                SDImageUtil.bindimage_xutils(path, iv_user_image);
                mFileImg = new File(path);
            }

        }
    };
    /**
     * The raw "type_id" extra; it decides whether existing data is loaded and is sent as "id" in
     * both the load and the save request.
     */
    private String TYPE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_qiye);
        // Injection must come before any view use, since tv_title and recyclerView are touched on
        // the next lines.
        x.view().inject(this);
        tv_title.setText("企业资料");
        initImgs();
        Intent intent = getIntent();
        TYPE=intent.getStringExtra("type_id");
        int integer = StringUtils.toInt(TYPE,0);
        // Only a positive id loads the saved profile and changes the upload hint to say that
        // earlier images are kept when none are uploaded; otherwise the form starts empty.
        if (integer>0){
            getdata();
            tv_uploadinfo.setText("公司证照（不上传图片默认使用之前所上传的项目图最多3张）");
        }
    }

    private void getdata() {
        // The wait dialog shown here is hidden by hideWaitDialog in onFinished or onError.
        showDialog(this, "请求数据中...");
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/enterpriseinfo");
        params.addHeader("token",BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform","android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("id",TYPE);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
              QiYeBean bean=  gson.fromJson(result, QiYeBean.class);
                // user_id is set first from the response; the previous-works row only opens its
                // screen once this is non-null.
                user_id=bean.getData().getId();
                // A product count of "0" shows a to-be-completed placeholder and any other value
                // shows the count. equals is called on the bean's value, so the response must
                // contain it.
                if (bean.getProduct_num().equals("0")){
                    tv_previous_works.setText("待完善");
                }else {
                    tv_previous_works.setText(""+bean.getProduct_num());
                }

                // Status "1" fills the three fields and loads the logo URL into the image view;
                // any other status shows the server's info text. Showing the remote logo does not
                // set mFileImg.
                if (bean.getStatus().equals("1")){
                    et_companyname.setText(""+bean.getData().getName());
                    et_companyinfo.setText(""+bean.getData().getBrief());
                    et_companynum.setText(""+bean.getData().getRegister_num());
                    SDImageUtil.bindimage_xutils(bean.getData().getLogo(),iv_user_image);
                }else {
                    SDToast.showToast(bean.getInfo());
                }
                dismiss();
                // Calling onFinished directly hides the wait dialog at once on the success path.
                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideWaitDialog();
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                hideWaitDialog();
            }
        });
    }

    private String user_id;
    @Event(value = {R.id.iv_back, R.id.act_changeinfo_roundiv_image, R.id.rl_previous_works,R.id.bt_savedata})
    private void getEvent(View event) {
        switch (event.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.act_changeinfo_roundiv_image://选择企业logo
                openCareamnew();
                break;
            case R.id.rl_previous_works://以往作品
                // Until getdata has returned an id, tapping previous works does nothing.
                if (user_id!=null){
                Intent intent = new Intent();
                intent.putExtra("user_id",user_id);
                    intent.setClass(this, PreviousWorksActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.bt_savedata://保存
                // The logo check only shows a toast and does not break. Each text check stops at
                // the first empty field and marks it with an error, so the request is sent only
                // when all three texts are filled.
                if (mFileImg ==null){
                    SDToast.showToast("请上传企业logo");
                }
                if (StringUtils.isEmpty(et_companyname.getText().toString())){
                    et_companyname.setError("请填写公司名称");
                    break;
                }
                if (StringUtils.isEmpty(et_companynum.getText().toString())){
                    et_companynum.setError("请填写注册号");
                    break;
                }
                if (StringUtils.isEmpty(et_companyinfo.getText().toString())){
                    et_companyinfo.setError("请填写公司简介");
                    break;
                }
                update(mFileImg,et_companyname.getText().toString(),et_companynum.getText().toString(),et_companyinfo.getText().toString());
                break;
        }
    }

    /**
     * Builds a multipart body from a KeyValue list, with the logo under "img" and each grid image
     * under a repeated "image[]" key, then adds the name, number, brief and id. For example, two
     * grid images give three file parts.
     */
    private void update(File mFileImg, String name, String num, String desinfo) {
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/addenterprise");
        params.addHeader("token",BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform","android");
        params.addHeader("version", Constants.VersionCode);
        List<KeyValue> list = new ArrayList<>();
        list.add(new KeyValue("img", mFileImg));
        // imgpath holds compressed paths in grid order, so the files are uploaded in the order
        // shown.
        if (imgpath.size()>0){
            for (int i = 0; i <imgpath.size() ; i++) {
                File file=new File(imgpath.get(i));
                list.add(new KeyValue("image[]",file));
            }
        }
        MultipartBody body = new MultipartBody(list, "UTF-8");
        params.setRequestBody(body);
        params.setMultipart(true);
        params.addBodyParameter("name",name);
        params.addBodyParameter("register_num",num);
        params.addBodyParameter("brief",desinfo);
        params.addBodyParameter("id",TYPE);
        // The request handle is kept in cancelable. onCache returns false, which tells xUtils not
        // to use a cached response instead of the network result.
        cancelable= x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    com.midebex.zhongchou.bean.AllStatusBean bean = gson.fromJson(result, AllStatusBean.class);
                    // dismiss runs before the status check, so no dialog stays open whatever the
                    // server answers.
                    dismiss();
                    // Status 1 shows the message and closes the screen; any other status shows the
                    // message and keeps the form for another try. A parse failure is only printed
                    // and leaves the form open.
                    if (bean.getStatus()==1){
                        SDToast.showToast(""+bean.getInfo());
                        finish();
                    }else {
                        SDToast.showToast(""+bean.getInfo());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });

    }

    Callback.Cancelable cancelable;

    /**
     * Opens the single-image picker for the logo and routes the result to resultCallback, keeping
     * the logo separate from the grid images.
     */
    private void openCareamnew() {
        SelectImagesUtil util = new SelectImagesUtil();
        util.openCareamnew(this, 11, 1, false);
        PictureConfig.getInstance().init(util.openCareamnew(this, 11, 1, false)).openPhoto(this, resultCallback);
    }

    private void initImgs() {
        // The grid has three columns and the adapter's selectMax is 3. Tapping the add tile goes
        // to onAddPicClickListener, and tapping an image previews selectMedia starting at that
        // position.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new ProjectNeedGridImageAdapter(this, onAddPicClickListener);
        adapter.setSelectMax(3);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ProjectNeedGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureConfig.getInstance().externalPicturePreview(QiYeActivity.this, position, selectMedia);
            }
        });
    }


    /**
     * Given to the grid picker as its already-selected set.
     */
    private List<LocalMedia> selectMedialist = new ArrayList<>();
    List<String> imgpath = new ArrayList<>();
    /**
     * Type 0 opens the multi-image picker with results going to resultCallback1. Type 1 removes
     * the tapped position from both selectMedia and imgpath so they stay aligned, then animates
     * the removal.
     */
    private ProjectNeedGridImageAdapter.onAddPicClickListener onAddPicClickListener = new ProjectNeedGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {//点击选择图片
            switch (type) {
                case 0:
                    // 图片选择
                    FunctionOptions options = new FunctionOptions.Builder()
                            .setType(1) // 图片or视频
                            .setCropMode(0) // 裁剪模式 (1 1:1 裁剪 ; 0 3:4裁剪; 2 2:3裁剪; 3 3:2裁剪)
                            .setCompress(true)// 是否压缩
                            .setEnablePixelCompress(true) //是否启用像素压缩
                            .setEnableQualityCompress(true) //是否启用质量压缩
                            .setMaxSelectNum(9)// 图片最大选择数量,
                            .setMinSelectNum(0)// 图片最小选择数量
                            .setSelectMode(1)//多选 or 单选
                            .setShowCamera(false) // 是否显示相机按钮
                            .setEnablePreview(false)//是否打开预览选项
                            .setEnableCrop(false)// 是否打开剪切选项
                            .setCircularCut(false)//是否圆形剪切
                            .setPreviewVideo(false)//是否预览视频(播放) or enablePreview
                            .setCustomQQ_theme(0)
                            .setGif(false)// 是否显示gif图片
                            .setGrade(3)// 最大等级 1-4 数值越大,要求的像素越高
                            .setCheckNumMode(true)//单选模式下是否显示勾选数字
                            .setCompressQuality(100)// 图片裁剪质量,默认无损
                            .setImageSpanCount(4)// 每行显示个数
                            .setSelectMedia(selectMedialist)// 已选中的照片地址
                            .setCompressFlag(1)// 1为开启系统自带压缩 2为开启第三方luban压缩
                            .create();
                    // resultCallback1, not resultCallback, receives these picks, so the grid
                    // selection never overwrites the logo.
                    PictureConfig.getInstance().init(options).openPhoto(QiYeActivity.this, resultCallback1);
                    break;
                case 1:
                    // 删除图片
                    selectMedia.remove(position);
                    imgpath.remove(position);
                    adapter.notifyItemRemoved(position);
                    break;
            }
        }
    };
    /**
     * Replaces the grid selection with the picker's full result and rebuilds imgpath from scratch.
     * For example, picking three images when two were shown leaves imgpath with exactly the three
     * new compressed paths, in the same order as the grid.
     */
    private PictureConfig.OnSelectResultCallback resultCallback1 = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            selectMedia = resultList;
            Log.i("callBack_result", selectMedia.size() + "");
            if (imgpath.size()>0){
                // Clearing first stops paths from an earlier pick from being uploaded along with
                // the new ones.
                imgpath.clear();
            }
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
                for (int i = 0; i < selectMedia.size(); i++) {
                    imgpath.add(selectMedia.get(i).getCompressPath());
                }
            }

        }
    };


}
