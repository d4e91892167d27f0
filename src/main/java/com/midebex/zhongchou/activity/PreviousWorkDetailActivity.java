/*
 * Adds or edits one past work: a positive "type_id" extra puts the screen in edit mode and fills
 * the title, film name, actors and description fields from the server, while any other value
 * leaves an empty form. Images come from two sources. The three-column grid adapter picks up to
 * three images from the album, and the three single-image slots fiv, fiv2 and fiv3 each pick one.
 * Every chosen compressed path collects in the shared list imgpath. The slot callbacks insert at
 * indexes 0, 1 and 2, so slot 2 needs one earlier path and slot 3 needs two. Upload checks the
 * four fields, then posts them with every imgpath file and closes the screen on status 1.
 */
package com.midebex.zhongchou.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.ProjectNeedGridImageAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.AllStatusBean;
import com.midebex.zhongchou.bean.actbean.WorkDetailBean;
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

/**
 * 往期作品详情
 */
public class PreviousWorkDetailActivity extends BaseActivity {
    /**
     * These views are filled by x.view().inject(this) in onCreate and must not be touched before
     * that call.
     */
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.ll_change)
    LinearLayout ll_change;
    @ViewInject(R.id.tv_uploadinfo)
    TextView tv_uploadinfo;
    @ViewInject(R.id.recycle_view_tag)
    RecyclerView recyclerView;
    @ViewInject(R.id.et_title)
    EditText et_title;
    @ViewInject(R.id.et_filmname)
    EditText et_filmname;
    @ViewInject(R.id.et_actors)
    EditText et_actors;
    @ViewInject(R.id.et_needdes)
    EditText et_needdes;
    @ViewInject(R.id.fiv)
    ImageView fiv;
    @ViewInject(R.id.fiv2)
    ImageView fiv2;
    @ViewInject(R.id.fiv3)
    ImageView fiv3;

    /**
     * Holds the raw "type_id" extra. It decides edit mode and is sent unchanged as "id" to both
     * endpoints.
     */
    private String TYPE;
    ProjectNeedGridImageAdapter adapter;
    /**
     * Grid callback: type 0 opens the album for the grid, and type 1 deletes the grid image at
     * position.
     */
    private ProjectNeedGridImageAdapter.onAddPicClickListener onAddPicClickListener = new ProjectNeedGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {//0添加 1删除
            switch (type) {
                case 0:
                    // 进入相册
                    FunctionOptions options = new FunctionOptions.Builder()
                            .setType(1) // 图片or视频
                            .setCropMode(0)// 裁剪模式
                            .setCompress(true)// 是否压缩
                            .setEnablePixelCompress(true)//是否启用像素压缩
                            .setEnableQualityCompress(true)//是否启质量压缩
                            .setMaxSelectNum(3)// 可选择图片的数量
                            .setMinSelectNum(0)// 图片或视频最小选择数量。
                            .setSelectMode(1)// 单选 or 多选
                            .setShowCamera(false)// 是否显示拍照按钮
                            .setEnablePreview(false)// 是否打开预览选项
                            .setEnableCrop(false)// 是否裁剪
                            .setCircularCut(false)// 头像圆形显示
                            .setPreviewVideo(false)// 是否可预览视频
                            .setCustomQQ_theme(0)// 自定义相册主题
                            .setGif(false)// 是否显示gif图片
                            .setGrade(3)// 压缩档次
                            .setCheckNumMode(true)
                            .setCompressQuality(100)// 图片压缩后输出质量
                            .setImageSpanCount(4)// 每行显示个数
                            .setSelectMedia(selectMedia)// 已选择的图片
                            .setCompressFlag(1)// 压缩标识
                            .create();
                    // The options pass selectMedia, so the album opens with the current grid
                    // images already marked, capped at three.
                    PictureConfig.getInstance().init(options).openPhoto(PreviousWorkDetailActivity.this, resultCallback);
                    // 先初始化参数配置，再启动相册
                    break;
                case 1:
                    // 删除图片 按钮
                    imgpath.remove(selectMedia.get(position).getCompressPath());
                    // notifyItemRemoved updates just that cell, keeping the adapter in step with
                    // selectMedia.
                    selectMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                    break;
            }
        }
    };
    /**
     * 已选择的图片
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The result list replaces selectMedia outright: the grid's old paths leave imgpath
            // and the new ones are added, while the slot images stay; removal in case 1 goes by
            // path.
            for (LocalMedia media : selectMedia) {
                imgpath.remove(media.getCompressPath());
            }
            selectMedia = resultList;
            Log.i("callBack_result", selectMedia.size() + "");
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
                // Grid paths are appended after anything the slots inserted. For example, a slot
                // pick gives ["s1"], then grid picks m1 and m2 give ["s1", "m1", "m2"].
                for (int i = 0; i < selectMedia.size(); i++) {
                    imgpath.add(selectMedia.get(i).getCompressPath());
                }
            }
        }
    };

    private PictureConfig.OnSelectResultCallback des1back = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // Only the first returned image is used. A path already in imgpath is ignored, so the
            // same file is never uploaded twice through a slot.
            if (!iscontain(resultList.get(0).getCompressPath())) {
                // Inserting at index 0 puts this slot's image first in the upload, ahead of any
                // grid or other slot paths.
                imgpath.add(0, resultList.get(0).getCompressPath());
                SDImageUtil.bindimage(PreviousWorkDetailActivity.this, resultList.get(0).getCompressPath(), fiv);
            }
        }
    };

    private PictureConfig.OnSelectResultCallback des2back = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            if (!iscontain(resultList.get(0).getCompressPath())) {
                // add(1, ...) needs at least one existing entry. Without one, a toast asks the
                // user to choose the first image before the second.
                if (imgpath.size() > 0) {
                    imgpath.add(1, resultList.get(0).getCompressPath());
                    SDImageUtil.bindimage(PreviousWorkDetailActivity.this, resultList.get(0).getCompressPath(), fiv2);
                } else {
                    SDToast.showToast("请先选择第一张，再上传第二张");
                }
            }
        }
    };

    /**
     * 选择图片回调
     */
    private PictureConfig.OnSelectResultCallback des3back = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            if (!iscontain(resultList.get(0).getCompressPath())) {
                if (imgpath.size() > 1) {
                    // add(2, ...) throws unless imgpath already holds two paths; the guard requires
                    // two, so a single earlier pick is not enough.
                    imgpath.add(2, resultList.get(0).getCompressPath());
                    SDImageUtil.bindimage(PreviousWorkDetailActivity.this, resultList.get(0).getCompressPath(), fiv3);
                } else {
                    SDToast.showToast("请先选择前两张，再上传第三张");
                }
            }
        }
    };

    /**
     * Ordered compressed file paths to upload. The three slot callbacks and the grid callback fill
     * it, grid delete and grid re-pick remove from it, and savedata reads it.
     */
    List<String> imgpath = new ArrayList<>();
    List<String> path_img=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_workdetail);
        x.view().inject(this);
        tv_title.setText("添加往期作品");
        // Add mode opens with "0", so any value StringUtils.toInt does not turn into a number
        // above 0 keeps the form empty and skips getdata.
        TYPE = getIntent().getStringExtra("type_id");
        int id = StringUtils.toInt(TYPE, 0);
        ll_change.setVisibility(View.GONE);
        if (id > 0) {//编辑
            getdata();
            // In edit mode the hint text says previously uploaded project images are kept when
            // none are chosen. Nothing here loads those images into the slots.
            tv_uploadinfo.setText("项目图（不上传图片默认使用之前所上传的项目图最多3张）");
        }
        initImgs();
    }

    /**
     * Fetches one work by TYPE with the token, platform and version headers. The fields are filled
     * asynchronously, so the user can see them change after the screen opens.
     */
    private void getdata() {
        showDialog(this, "请求数据中...");
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/productinfo");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform",  "android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("id", TYPE);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson=new Gson();
                WorkDetailBean bean=gson.fromJson(result,WorkDetailBean.class);
                // WorkDetailBean carries its status as a string, so it is compared with "1". A
                // mismatch shows the server's info text.
                if (bean.getStatus().equals("1")){
                    // Concatenating with "" turns a null field into the literal text "null" in the
                    // input.
                    et_title.setText(""+bean.getData().getTitle());
                    et_filmname.setText(""+bean.getData().getName());
                    et_actors.setText(""+bean.getData().getActors());
                    et_needdes.setText(""+bean.getData().getDes());
                }else {
                    SDToast.showToast(bean.getInfo());
                }
                dismiss();
                // Calls onFinished directly, so the wait dialog is hidden as soon as the fields
                // are filled.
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
                hideWaitDialog();
            }
        });
    }

    /**
     * xUtils binds these click ids to this method during injection.
     */
    @Event(value = {R.id.iv_back, R.id.bt_upload,R.id.fiv,R.id.fiv2,R.id.fiv3})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_upload:
                // Fields are checked in order title, film name, actors, description. Only the
                // first empty one gets an error, and no request is sent until all four are filled.
                if (StringUtils.isEmpty(et_title.getText().toString())){
                    et_title.setError("请填写标题");
                }
                else
                if (StringUtils.isEmpty(et_filmname.getText().toString())){
                    et_filmname.setError("请填写片名");
                }
                else
                if (StringUtils.isEmpty(et_actors.getText().toString())){
                    et_actors.setError("请填写演员表");
                }
                else
                if (StringUtils.isEmpty(et_needdes.getText().toString())){
                    et_needdes.setError("请填写项目描述");
                }
                else {
                    // The film name goes first because savedata's first parameter is the "name"
                    // field. TYPE travels on as the "id".
                    savedata(et_filmname.getText().toString(),et_title.getText().toString(),et_actors.getText().toString(),et_needdes.getText().toString(),TYPE);
                }
                break;
            case R.id.fiv://封面
                SelectImagesUtil selectImagesUtil=new SelectImagesUtil();
                // All three slots open the picker with the same options from SelectImagesUtil.
                // Only the callback differs, and the callback decides which index and ImageView
                // receive the result.
                PictureConfig.getInstance().init(selectImagesUtil.openCareamnew(PreviousWorkDetailActivity.this,169,1,false)).openPhoto(PreviousWorkDetailActivity.this, des1back);
                break;
            case R.id.fiv2://封面2
                SelectImagesUtil selectImagesUtil2=new SelectImagesUtil();
                PictureConfig.getInstance().init(selectImagesUtil2.openCareamnew(PreviousWorkDetailActivity.this,169,1,false)).openPhoto(PreviousWorkDetailActivity.this, des2back);
                break;
            case R.id.fiv3://封面3
                SelectImagesUtil selectImagesUtil3=new SelectImagesUtil();
                PictureConfig.getInstance().init(selectImagesUtil3.openCareamnew(PreviousWorkDetailActivity.this,169,1,false)).openPhoto(PreviousWorkDetailActivity.this, des3back);
                break;
        }
    }

    private void initImgs() {
        // Three columns to match the three-image limit set on the adapter below.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(PreviousWorkDetailActivity.this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new ProjectNeedGridImageAdapter(PreviousWorkDetailActivity.this, onAddPicClickListener);
        adapter.setSelectMax(3);
        recyclerView.setAdapter(adapter);
        // Preview reads selectMedia, so position must index the same list the adapter shows.
        adapter.setOnItemClickListener(new ProjectNeedGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 预览图片
                PictureConfig.getInstance().externalPicturePreview(PreviousWorkDetailActivity.this, position, selectMedia);
            }
        });
    }
    /**
     * 保存往期作品
     */
    private void savedata(String name,String title,String actors,String des,String user_type) {
        // Text fields go as query string parameters. Each imgpath entry becomes a File part under
        // "image[]", in list order.
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/addproduct");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform",  "android");
        params.addHeader("version", Constants.VersionCode);
        List<KeyValue> list = new ArrayList<>();
        if (StringUtils.toInt(TYPE,0)>0){
            if (imgpath != null && imgpath.size()>0) {
                for (int i = 0; i < imgpath.size(); i++) {
                    File file = new File(imgpath.get(i));
                    list.add(new KeyValue("image[]", file));
                }
            }
        }else {
            if (imgpath != null && imgpath.size()>0) {
                for (int i = 0; i < imgpath.size(); i++) {
                    File file = new File(imgpath.get(i));
                    list.add(new KeyValue("image[]", file));
                }
            }
        }
        // The body is sent as UTF-8 multipart. With an empty imgpath it carries no file parts, and
        // only the text parameters are sent.
        MultipartBody body = new MultipartBody(list, "UTF-8");//传递键值对参数
        params.setRequestBody(body);
        params.setMultipart(true);
        params.addQueryStringParameter("name", name);
        params.addQueryStringParameter("title", title);
        params.addQueryStringParameter("actors", actors);
        params.addQueryStringParameter("des", des);
        // "0" in add mode, or the work's id in edit mode.
        params.addQueryStringParameter("id", user_type);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("返回数据：     ", "" + result);
                dismiss();
                Gson gson = new Gson();
                // AllStatusBean's status is numeric. The server's info is always toasted, and only
                // status 1 closes the screen.
                AllStatusBean changeBean = gson.fromJson(result, AllStatusBean.class);
                SDToast.showToast(changeBean.getInfo());
                if (changeBean.getStatus() == 1) {
                    finish();
                }
                onFinished();
            }

            //请求异常后的回调方法
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideWaitDialog();
                LogUtils.showErrorTip(ex);
            }
            //主动调用取消请求的回调方法
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
            @Override
            public void onFinished() {
                hideWaitDialog();
            }
        });
    }

    /**
     * Linear equals search over imgpath. A null path counts as not present.
     */
    private boolean iscontain(String path) {
        if(path!=null) {
            for (int i = 0; i < imgpath.size(); i++) {
                if (imgpath.get(i).equals(path)) {
                    return true;
                }
            }
            return false;
        }else {
            return false;
        }
    }
}
