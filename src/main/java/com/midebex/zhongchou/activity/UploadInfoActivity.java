/*
 * Lets the user post a text description and up to nine images for one of their projects. The
 * intent extras set both the screen mode and the endpoint. "cate" chooses basic info (type "1") or
 * project details (type "2"), and "sub_cate" chooses the capital upload ("zijin") or the
 * cooperation upload ("hezuo"). Picked images go from the picture picker into selectMedia, which
 * feeds the grid adapter. Their compressed paths go into imgpath, which the upload methods turn
 * into multipart "image[]" parts. A reply with status 1 returns result code 10003, with extras
 * naming the category and section. finish cancels any request still pending.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.ProjectNeedGridImageAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.bean.AllStatusBean;
import com.midebex.zhongchou.utils.FullyGridLayoutManager;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UploadInfoActivity extends BaseActivity{
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.et_des)
    EditText et_des;

    /**
     * Kept parallel to selectMedia, index for index: entry i is the compressed file path of
     * selectMedia item i. Both the delete branch and the picker callback rely on this alignment.
     */
    List<String> imgpath = new ArrayList<>();

    private String capital_id;
    private String cateinfo;
    /**
     * The value is sent to the server as the "type" body parameter and also selects the "cate_sub"
     * extra returned on success.
     */
    private String type;//1是基本信息，2是项目详情
    private String subcate;

    //图片选择框
    @ViewInject(R.id.recycler)
    RecyclerView recyclerView;
    private ProjectNeedGridImageAdapter adapter;

    private List<LocalMedia> selectMedia = new ArrayList<>();

    /**
     * The adapter's limit is set to 9, which matches the picker's maximum selection count.
     */
    private int maxSelectNum = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_uploadinfo);
        x.view().inject(this);
        Intent intent = getIntent();
        cateinfo = intent.getStringExtra("cate");
        capital_id = intent.getStringExtra("id");
        subcate = intent.getStringExtra("sub_cate");
        et_des.setHintTextColor(getResources().getColor(R.color.gray_x));

        // Expects the "cate" extra to be present, because equals is called on it directly. A value
        // other than the two listed leaves the title unset and type null.
        if(cateinfo.equals("baseinfo")){//我的项目-->基本信息
            tv_title.setText("基本信息");
            type = "1";
            et_des.setHint("补充描述项目基本信息");
        }else if(cateinfo.equals("projectinfo")){//我的项目-->项目详情
            et_des.setHint("请详细补充项目详情（项目简介、主创团队、宣传发行概述、盈利分析等）");
            tv_title.setText("项目详情");
            type = "2";
        }
        initImgs();
    }

    private void initImgs(){
        // The grid has three columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new ProjectNeedGridImageAdapter(this, onAddPicClickListener);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ProjectNeedGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Opens a preview of the current selection, starting at the tapped image.
                PictureConfig.getInstance().externalPicturePreview(UploadInfoActivity.this, position, selectMedia);
            }
        });
    }

    private ProjectNeedGridImageAdapter.onAddPicClickListener onAddPicClickListener = new ProjectNeedGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            // The adapter reports type 0 for the add tile and type 1 for deleting the image at
            // position.
            switch (type) {
                case 0:
                    // The current selection is passed in via setSelectMedia, so the picker opens
                    // with those images already chosen.
                    FunctionOptions options = new FunctionOptions.Builder()
                            .setType(1)//选择图片
                            .setCropMode(0)//裁剪
                            .setCompress(true)//压缩
                            .setEnablePixelCompress(true)//是否压缩像素
                            .setEnableQualityCompress(true)//是否质量压缩
                            .setMaxSelectNum(9)//最大的选取图片的数量
                            .setMinSelectNum(0) //最小图片的选取数量
                            .setSelectMode(1)//多选
                            .setShowCamera(false)//展示相机
                            .setEnablePreview(false)//是否启用预览
                            .setEnableCrop(false)//是否启用裁剪
                            .setCircularCut(false)//是否采用圆形剪切
                            .setPreviewVideo(false)//是否预览视频
                            .setCustomQQ_theme(0)//自定义背景样式 0 代表默认样式
                            .setGif(false)//是否显示gif图片
                            .setGrade(3)//压缩档次
                            .setCheckNumMode(true)//是否显示数字
                            .setCompressQuality(100)//图片的质量
                            .setImageSpanCount(4)//每行的数量
                            .setSelectMedia(selectMedia)//之前已选好的资源
                            .setCompressFlag(1)
                            .create();
                    PictureConfig.getInstance().init(options).openPhoto(UploadInfoActivity.this, resultCallback);
                    break;
                case 1://删除添加的图片
                    // The same index is removed from both lists, so the uploaded files stay in the
                    // order shown in the grid.
                    selectMedia.remove(position);
                    imgpath.remove(position);
                    adapter.notifyItemRemoved(position);
                    break;
            }
        }
    };
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The returned list replaces the old selection outright rather than being appended to
            // it.
            selectMedia = resultList;
            Log.i("callBack_result", selectMedia.size() + "");
            // imgpath is rebuilt from scratch so that its indices match the new selectMedia.
            if (imgpath.size() > 0) {
                imgpath.clear();
            }
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
                for (int i = 0; i < selectMedia.size(); i++) {
                    // The compressed path is used because compression is enabled in the picker
                    // options.
                    imgpath.add(selectMedia.get(i).getCompressPath());//压缩后路径
                }
            }
        }
    };

    @Event({
            R.id.iv_back,R.id.bt_upload
    })
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_upload:
                String desinfo = et_des.getText().toString();
                // Expects the "sub_cate" extra. A value other than "zijin" or "hezuo" makes the
                // upload button do nothing.
                if(subcate.equals("zijin")){
                    uploadImgByZiJin(desinfo);
                }else if(subcate.equals("hezuo")){
                    uploadImgByHeZuo(capital_id, desinfo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the handle of the latest upload. Both upload methods store it here so that finish can
     * cancel it.
     */
    org.xutils.common.Callback.Cancelable cancelable;

    private void uploadImgByZiJin(final String desinfo) {
        RequestParams params = new RequestParams("https://api.crowdfund.example/capital/saveinfo");
        List<KeyValue> list = new ArrayList<>();
        // Every image goes under the same "image[]" key, one multipart part per file, in selection
        // order. With no images, the body carries only the text fields.
        for (int i = 0; i < imgpath.size(); i++){
            final File file = new File(imgpath.get(i));
            list.add(new KeyValue("image[]", file));
        }
        MultipartBody body = new MultipartBody(list, "UTF-8");
        params.setRequestBody(body);
        params.setMultipart(true);

        params.addBodyParameter("capital_id", capital_id);

        params.addBodyParameter("type", type);
        params.addBodyParameter("des", desinfo);
        // The description is sent twice, as "des" and as "essential_information".
        params.addBodyParameter("essential_information", desinfo);
        cancelable = x.http().post(params, new org.xutils.common.Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                // Returning false means a cached reply is not used in place of the network
                // response.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    AllStatusBean bean = gson.fromJson(result, AllStatusBean.class);
                    dismiss();
                    // Status 1 means success and closes the screen with a result. Any other status
                    // only shows the server's info message and keeps the screen open.
                    if (bean.getStatus() == 1) {
                        SDToast.showToast(bean.getInfo()+"");

                        Intent intent = new Intent();
                        // "cate" repeats subcate, and "cate_sub" is derived from type: "1" gives
                        // "jiben" and "2" gives "xqinfo". The calling screen uses these to tell
                        // which section changed.
                        if(subcate.equals("zijin")){
                            intent.putExtra("cate", "zijin");
                            if(type.equals("1")){
                                intent.putExtra("cate_sub", "jiben");
                                LogUtils.e("info::  ", "来自资金 基本信息---");
                            }else if(type.equals("2")){
                                intent.putExtra("cate_sub", "xqinfo");
                                LogUtils.e("info::  ", "来自资金 项目详情信息---");
                            }
                        }else if(subcate.equals("hezuo")){
                            intent.putExtra("cate", "hezuo");
                            if(type.equals("1")){
                                intent.putExtra("cate_sub", "jiben");
                                LogUtils.e("info::  ", "来自合作 基本信息---");
                            }else if(type.equals("2")){
                                intent.putExtra("cate_sub", "xqinfo");
                                LogUtils.e("info::  ", "来自合作 项目详情信息---");
                            }
                        }
                        // Result code 10003 is what the caller's onActivityResult receives along
                        // with these extras.
                        setResult(10003, intent);
                        finish();
                    } else {//反馈信息
                        SDToast.showToast(bean.getInfo()+"");
                    }
                } catch (Exception e) {
                    // If parsing fails or a field is missing, the stack trace is printed and the
                    // screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors show the exception message in a short toast.
                Toast.makeText(UploadInfoActivity.this, "错误:" + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void uploadImgByHeZuo(String cooperation_id, final String desinfo) {
        // Works like uploadImgByZiJin but posts to the cooperation endpoint. getEvent passes the
        // "id" extra as cooperation_id.
        RequestParams params = new RequestParams("https://api.crowdfund.example/cooperation/saveinfo");
        List<KeyValue> list = new ArrayList<>();
        for (int i = 0; i < imgpath.size(); i++){
            final File file = new File(imgpath.get(i));
            list.add(new KeyValue("image[]", file));
        }
        MultipartBody body = new MultipartBody(list, "UTF-8");
        params.setRequestBody(body);
        params.setMultipart(true);

        params.addBodyParameter("cooperation_id", cooperation_id);

        params.addBodyParameter("type", type);
        params.addBodyParameter("des", desinfo);
        // The cooperation upload sends the description as "basic_require" instead of
        // "essential_information".
        params.addBodyParameter("basic_require", desinfo);
        cancelable = x.http().post(params, new org.xutils.common.Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    AllStatusBean bean = gson.fromJson(result, AllStatusBean.class);
                    // The status handling and result extras below are the same as in
                    // uploadImgByZiJin.
                    dismiss();
                    if (bean.getStatus() == 1) {
                        SDToast.showToast(bean.getInfo()+"");

                        Intent intent = new Intent();
                        if(subcate.equals("zijin")){
                            intent.putExtra("cate", "zijin");
                            if(type.equals("1")){
                                intent.putExtra("cate_sub", "jiben");
                                LogUtils.e("info::  ", "来自资金 基本信息---");
                            }else if(type.equals("2")){
                                intent.putExtra("cate_sub", "xqinfo");
                                LogUtils.e("info::  ", "来自资金 项目详情信息---");
                            }
                        }else if(subcate.equals("hezuo")){
                            intent.putExtra("cate", "hezuo");
                            if(type.equals("1")){
                                intent.putExtra("cate_sub", "jiben");
                                LogUtils.e("info::  ", "来自合作 基本信息---");
                            }else if(type.equals("2")){
                                intent.putExtra("cate_sub", "xqinfo");
                                LogUtils.e("info::  ", "来自合作 项目详情信息---");
                            }
                        }
                        setResult(10003, intent);
                        finish();
                    } else {//反馈信息
                        SDToast.showToast(bean.getInfo()+"");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(UploadInfoActivity.this, "错误:" + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // An upload still in flight is cancelled when the screen closes, whether from the back
        // button or after a successful reply.
        if (cancelable!=null){
            cancelable.cancel();
        }
    }

}
