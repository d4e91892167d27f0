/*
 * Runs a form that creates a profile card and, when the launching intent carries a notice id,
 * applies to that notice in the same request. onCreate builds local option pickers for category,
 * sex, weight, height and measurements, then starts two POST requests: one prefills the form from
 * saved profile info, the other loads tags into a grid where at most three can be toggled on. The
 * head image and the gallery images come from PictureConfig callbacks, which turn compressed file
 * paths into strings kept in headstring and imgpath. The post button checks the fields in a fixed
 * order and toasts at the first gap; otherwise senddata posts everything and, on status 1, returns
 * result code 100 and closes. The fields sex_id, cate_id, mDatas, count and imgpath carry state
 * between pickers, callbacks and submit.
 */
package com.midebex.zhongchou.activity.dreamstar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.DreamTagAdapter;
import com.midebex.zhongchou.adapter.GridImageAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.CardBean;
import com.midebex.zhongchou.bean.ConmeBean;
import com.midebex.zhongchou.bean.RedTagBean;
import com.midebex.zhongchou.bean.actbean.RedManDataCardUserInfoBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.FullyGridLayoutManager;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SelectImagesUtil;
import com.midebex.zhongchou.view.RecyclerItemClickListener;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
 *梦星乖报名
 * */
public class ApplyNoticeActivity extends BaseActivity {

    @ViewInject(R.id.iv_red_head)
    ImageView iv_red_head;

    @ViewInject(R.id.bt_post)
    Button bt_post;
    @ViewInject(R.id.et_dataname)
    EditText et_dataname;

    @ViewInject(R.id.et_username)
    EditText et_username;
    @ViewInject(R.id.et_phonenumber)
    EditText et_phonenumber;

    /**
     * These are TextViews, not EditTexts; their text is set by the option pickers below and by the
     * prefill in getolddata.
     */
    @ViewInject(R.id.et_sex)
    TextView et_sex;
    @ViewInject(R.id.et_cate)
    TextView et_cate;
    @ViewInject(R.id.et_wight)
    TextView et_wight;
    @ViewInject(R.id.et_hight)
    TextView et_hight;
    @ViewInject(R.id.et_victor)
    TextView et_victor;

    @ViewInject(R.id.et_content)
    EditText et_content;

    /**
     * String made from the head image's compressed path by SDImageUtil.getImageString. It stays
     * null until a head image is picked, and submit refuses to proceed while it is null or empty.
     */
    String headstring;
    @ViewInject(R.id.recycler)
    RecyclerView recyclerView;
    @ViewInject(R.id.recycle_view_tag)
    RecyclerView recycle_view_tag;
    /**
     * These start as a single space, which trim().length() counts as empty. So submit rejects sex
     * and category until a picker or the prefill replaces the space with a real id.
     */
    String dataTags = " ";
    String cate_id = " ";
    String sex_id = " ";

    private GridImageAdapter adapter;
    /**
     * Caps the grid adapter's slots. The gallery picker options set their own maximum of 6
     * separately.
     */
    private int maxSelectNum = 6;
    /**
     * Media from the last gallery pick. It is handed back to the picker so earlier picks show as
     * selected, and it backs thumbnail preview. Each picker result replaces the whole list.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * Runs in step with selectMedia: one image string per picked item, in the same order. Each
     * entry is sent as a separate img[] body parameter.
     */
    List<String> imgpath = new ArrayList<>();
    /**
     * Tags from the server. A tag counts as selected when its status is the string "1".
     */
    List<RedTagBean.TagListBean> mDatas = new ArrayList<>();
    DreamTagAdapter mtagAdapter;
    /**
     * Number of tags switched on by tapping; the tap handler in getdata keeps it at most 3.
     */
    int count = 0;
    /**
     * Optional intent extra. When present it changes the button text and is posted as notice_id.
     */
    String noticeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deram_apply);
        // Injection must run before any @ViewInject field is used; until then those fields are
        // null.
        x.view().inject(this);
        // Tapping the head image opens the single-image picker; headstring is set in headCallback.
        iv_red_head.setOnClickListener(v -> PictureConfig.getInstance().init(new SelectImagesUtil().openCareamnew(ApplyNoticeActivity.this,11,1,false)).openPhoto(ApplyNoticeActivity.this, headCallback));
        // A non-null notice id labels the button as create-and-apply; otherwise it only creates
        // the card.
        noticeid = getIntent().getStringExtra("noticeid");
        if(noticeid!=null) {
            bt_post.setText("创建资料并报名");
        }else{
            bt_post.setText("创建资料");
        }
        // The pickers and their option lists are built here on the main thread, so they exist
        // before the user can tap a row.
        initCateOptionPicker();
        initSexOptionPicker();
        initWeightOptionPicker();
        initHeightOptionPicker();
        initNoLinkOptionsPicker();
        getNoLinkData();
        // Both requests are asynchronous, and their callbacks may arrive in either order; each one
        // writes separate fields.
        getolddata();
        getdata();
        // Four-column grid for the picked images; the adapter also shows an add slot until
        // maxSelectNum is reached.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The adapter reports add (type 0) and delete (type 1) taps through onAddPicClickListener.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        // Tapping a thumbnail opens the picker library's preview over selectMedia, starting at
        // that position.
        adapter.setOnItemClickListener((position, v) -> {
            PictureConfig.getInstance().externalPicturePreview(ApplyNoticeActivity.this, position, selectMedia);
        });

    }

    /**
     * Posts with the login token, platform and version headers, parses the reply as RedTagBean,
     * and sets up the tag grid with its tap handler. Any exception in that work goes to the
     * callback's onError.
     */
    private void getdata() {
        RequestParams params = new RequestParams("https://api.crowdfund.example/notice/search");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    Gson gson = new Gson();
                    RedTagBean dreamDetail = gson.fromJson(result, RedTagBean.class);
                    // The server list replaces mDatas. Selection is stored on each bean's status,
                    // so the submit loop reads it straight from these beans.
                    mDatas = dreamDetail.getTag_list();
                    mtagAdapter = new DreamTagAdapter(ApplyNoticeActivity.this, mDatas);
                    recycle_view_tag.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                    recycle_view_tag.setAdapter(mtagAdapter);
                    // Toggle rule, for example with count at 2: tapping an unselected tag sets
                    // status "1" and count to 3. A further unselected tap fails count < 3, meets
                    // count > 2 and shows the limit toast. Tapping a selected tag sets "0" and
                    // drops count back to 2.
                    recycle_view_tag.addOnItemTouchListener(new RecyclerItemClickListener(ApplyNoticeActivity.this, recycle_view_tag, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (mDatas.get(position).getStatus() != null && mDatas.get(position).getStatus().equals("1")) {
                                mDatas.get(position).setStatus("0");
                                count--;
                                mtagAdapter.notifyDataSetChanged();
                            } else if (count < 3) {
                                mDatas.get(position).setStatus("1");
                                count++;
                                mtagAdapter.notifyDataSetChanged();
                            }else if(count>2){
                                SDToast.showToast("最多选三个标签！！！");
                            }
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    }));
                    // This calls the callback's own onFinished, whose body is empty.
                    onFinished();
                } catch (Exception e) {
                    // 解析错误
                    LogUtils.showErrorTip(e.getCause());
                    // Sends parse failures to onError below with a null throwable; that method
                    // only logs.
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

    /**
     * Fetches the saved profile info and copies it into the form, so a returning user starts from
     * earlier values.
     */
    private void getolddata() {
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/infomationinfo");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                RedManDataCardUserInfoBean dreamDetail = gson.fromJson(result, RedManDataCardUserInfoBean.class);
                RedManDataCardUserInfoBean.InfomationInfoBean data = dreamDetail.getInfomation_info();
                // With no info object, every field keeps its default, and sex_id and cate_id stay
                // a single space.
                if (data != null) {
                    et_username.setText(""+data.getName());
                    et_phonenumber.setText(""+data.getMobile());
                    // Sex "1" is shown as male and any other value as female, matching the ids 1
                    // and 2 used by the sex picker.
                    if(data.getSex().equals("1")) {
                        et_sex.setText("男");
                    }else{
                        et_sex.setText("女");
                    }
                    // The raw server value is kept for submission, because validation reads
                    // sex_id, not the label.
                    sex_id = data.getSex();
                    et_cate.setText(""+data.getCate_name());
                    // The category id is kept as the value submitted, as in the category picker.
                    cate_id = data.getCate_id();
                    et_wight.setText(""+data.getWeight());
                    et_hight.setText(""+data.getHeight());
                    // Joined with "-" in the same format the measurements picker writes, for
                    // example "85-60-90".
                    et_victor.setText(""+data.getBust()+"-"+data.getWaist()+"-"+data.getHipline());
                    et_content.setText(""+data.getBrief());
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
        });

    }

    /**
     * xUtils calls this method for clicks on each listed view id.
     */
    @Event({R.id.iv_back, R.id.ll_apply_sex, R.id.ll_apply_cate, R.id.ll_apply_weight, R.id.ll_apply_height, R.id.ll_apply_victor, R.id.bt_post, 2131755215})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //性别选项
            case R.id.ll_apply_sex:
                // Each row opens its picker when the picker is built; otherwise it shows a loading
                // toast.
                if (pvSexOptions != null) {
                    pvSexOptions.show();
                } else {
                    SDToast.showToast("初始化数据中......");
                }
                break;
            //类型选项选项
            case R.id.ll_apply_cate:
                if (pvCateOptions != null) {
                    pvCateOptions.show();
                } else {
                    SDToast.showToast("初始化数据中......");
                }
                break;
            //体重选项
            case R.id.ll_apply_weight:
                if (pvWeightOptions != null) {
                    pvWeightOptions.show();
                } else {
                    SDToast.showToast("初始化数据中......");
                }
                break;
            //身高选项
            case R.id.ll_apply_height:
                if (pvHeightOptions != null) {
                    pvHeightOptions.show();
                } else {
                    SDToast.showToast("初始化数据中......");
                }
                break;
            //三围选项选择
            case R.id.ll_apply_victor:
                if (pvVictorOptions != null) {
                    pvVictorOptions.show();
                } else {
                    SDToast.showToast("初始化数据中......");
                }
                break;
            //提交资料
            case R.id.bt_post:
                // Cleared on every submit so tags from an earlier attempt do not pile up.
                dataTags = "";
                // headstring holds the head image picked earlier by tapping the head image view.
                String tags = "";
                // Builds a comma list of the selected tag ids. For example, tags 3 and 7 give
                // "3,7,", and the substring below trims it to "3,7".
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).getStatus() != null && mDatas.get(i).getStatus().equals("1")) {
                        dataTags = dataTags + mDatas.get(i).getId()+",";
                    }
                }
                // When no tag is selected, dataTags stays "" and tags stays "", which fails the
                // tags check below.
                if (dataTags.trim().length() > 0) {
                    tags = dataTags.substring(0, dataTags.length() - 1);
                    LogUtils.e("tags",tags);
                }
                // Checks run in this order: head image, card name, tags, images, name, phone, sex,
                // category, weight, height, measurements, description. Only the first failure is
                // toasted, and senddata runs only when all pass.
                if (headstring!=null&&headstring.length()>0) {
                if (et_dataname.getText().toString().trim().length()>0) {
                    if (tags.trim().length()>0) {
                        // Needs at least six image strings. The gallery picker is set up with a
                        // maximum of six.
                        if (imgpath.size()>=6) {
                            if (et_username.getText().toString().trim().length()>0) {


                                if (et_phonenumber.getText().toString().trim().length()>0) {

                                    // Sex and category are checked by their ids, not their labels,
                                    // because the ids are what gets posted.
                                    if (sex_id.trim().length()>0) {

                                        if (cate_id.toString().trim().length()>0) {

                                            if (et_wight.getText().toString().trim().length()>0) {

                                                if (et_hight.getText().toString().trim().length()>0) {

                                                    if (et_victor.getText().toString().trim().length()>0) {
                                                        if (et_content.getText().toString().trim().length()>0) {

                                                            // All text fields are trimmed, and "jpg" is passed
                                                            // as a fixed image suffix.
                                                            senddata(headstring, cate_id, et_dataname.getText().toString().trim(), et_username.getText().toString().trim(), et_phonenumber.getText().toString().trim(), et_wight.getText().toString().trim(), sex_id, et_hight.getText().toString().trim(), et_victor.getText().toString().trim(), tags, "jpg", et_content.getText().toString().trim());
                                                        } else//请填写描述
                                                        {
                                                            SDToast.showToast("请填写描述");
                                                        }

                                                    } else//三围
                                                    {
                                                        SDToast.showToast("请选择三围");
                                                    }
                                                } else//身高
                                                {
                                                    SDToast.showToast("请选择身高");
                                                }
                                            } else//体重
                                            {
                                                SDToast.showToast("请选择体重");
                                            }

                                        } else//类型
                                        {
                                            SDToast.showToast("请选择类型");
                                        }
                                    } else//性别
                                    {
                                        SDToast.showToast("请选择性别");
                                    }
                                } else {
                                    SDToast.showToast("请输入您的手机号");
                                }
                            } else {
                                SDToast.showToast("请输入您的姓名");
                            }
                        } else//图片
                        {
                            SDToast.showToast("添加的图片不能少于6张");
                        }
                    }//标签
                    else {
                        SDToast.showToast("请选择您的标签");
                    }
                } else {
                    SDToast.showToast("请输入您的资料卡名称");
                }}else{
                    SDToast.showToast("请选择资料卡头像");

                }
                break;

            default:
                break;
        }
    }

    /**
     * Shows a progress dialog, then posts the card. It sends one body field per argument plus
     * notice_id, and one img[] field per entry of imgpath.
     */
    private void senddata(String cover, String cate_id, String title, String name, String mobile, String weight, String sex, String height, String bwh, String tags, String imgsuffix, String brief) {
        showDialog(ApplyNoticeActivity.this, "提交数据中...");
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/addinfomation/");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // noticeid is added as it is, including when the screen was opened without one.
        params.addBodyParameter("notice_id",noticeid);
        params.addBodyParameter("cate_id", cate_id);
        params.addBodyParameter("title", title);
        params.addBodyParameter("name", name);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("weight", weight);
        params.addBodyParameter("height", height);
        params.addBodyParameter("brief", brief);
        params.addBodyParameter("cover", cover);
        // The same key repeats once per image, in imgpath order, which matches the order of the
        // picker result.
        for (int i = 0; i < imgpath.size(); i++) {
            params.addBodyParameter("img[]", imgpath.get(i));
        }
        params.addBodyParameter("imgsuffix", imgsuffix);
        params.addBodyParameter("bwh", bwh);
        params.addBodyParameter("tags", tags);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.e("result",""+result);
                Gson gson = new Gson();
                ConmeBean bean = gson.fromJson(result, ConmeBean.class);
                // The progress dialog is dismissed on a response here and on failure in onError.
                dismiss();
                // Status 1 sends result code 100 and the launching intent back to the caller, then
                // closes. Any other status shows the server message and keeps the form open so the
                // user can retry.
                if (bean.getStatus() == 1) {
                    SDToast.showToast(""+bean.getInfo());
                    Intent intent = getIntent();
                    setResult(100, intent);
                    finish();
                } else {
                    SDToast.showToast(""+bean.getInfo());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Clears the progress dialog on network failure so the form is usable again.
                dismiss();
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

    /*
     *item的监听回调
     * */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        // Type 0 opens the gallery picker and type 1 deletes the image at the given position.
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0:
                    // 进入相册
                    FunctionOptions options = new FunctionOptions.Builder()
                            .setType(1) // 图片or视频
                            .setCropMode(916)
                            .setCompress(true)// 是否压缩true or false
                            .setEnablePixelCompress(true)//是否启用像素压缩
                            .setEnableQualityCompress(true)//是否启用质量压缩
                            .setMaxSelectNum(6)// 可选择图片的数量
                            .setMinSelectNum(0)// 图片或视频最低选择数量
                            .setSelectMode(1)// 单选 or 多选
                            .setShowCamera(false)// 是否显示拍照按钮 true or false
                            .setEnablePreview(false) // 是否打开预览选项
                            .setEnableCrop(true)// 是否打开剪切
                            .setCircularCut(false)// 裁剪是否为圆形  true or false
                            .setPreviewVideo(false)// 是否可预览视频 true or false
                            .setRecordVideoDefinition(1) //视频录制质量
                            .setRecordVideoSecond(60)//视频秒数录制
                            .setCustomQQ_theme(0)// Theme style setting qq Theme  int
                            .setGif(false)// 是否显示gif图片 true or false
                            .setGrade(3)
                            .setCheckNumMode(true)//是否显示数字对勾
                            .setCompressQuality(100)// 图片压缩后输出质量 0~ 100
                            .setImageSpanCount(4)// 每行显示个数
                            .setSelectMedia(selectMedia)// 之前选择过的media
                            .setCompressFlag(1)
                            .create();
                    // The picked images arrive in resultCallback, which rebuilds both image lists.
                    PictureConfig.getInstance().init(options).openPhoto(ApplyNoticeActivity.this, resultCallback);
                    break;
                case 1:
                    // 删除图片
                    selectMedia.remove(position);
                    if (position < imgpath.size()) {
                        imgpath.remove(position);
                    }
                    // Tells the grid that one item was removed.
                    adapter.notifyItemRemoved(position);
                    break;
            }
        }
    };
    /**
     * 头像的回调
     */
    private PictureConfig.OnSelectResultCallback headCallback = new PictureConfig.OnSelectResultCallback() {
        // Uses only the first result: it shows the compressed image in the head view and stores it
        // as the string that senddata posts as cover.
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            /*回调函数*/
            SDImageUtil.bindimage(ApplyNoticeActivity.this, resultList.get(0).getCompressPath(), iv_red_head);
            headstring = SDImageUtil.getImageString(resultList.get(0).getCompressPath());
        }
    };

    /**
     * 图片的回调
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        // The result replaces selectMedia entirely. It includes earlier picks because selectMedia
        // was passed into the picker options.
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            /*回调函数*/
            selectMedia = resultList;
            Log.i("callBack_result", selectMedia.size() + "");
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }

            // 结果包含之前选择过的图片，重新生成列表
            imgpath.clear();
            for (int i = 0; i < selectMedia.size(); i++) {
                // Converts each compressed path to its upload string, keeping the result order so
                // imgpath lines up with selectMedia.
                imgpath.add(SDImageUtil.getImageString(resultList.get(i).getCompressPath()));
            }

        }
    };

    /**
     * True for null, for "" and for the text "null" in any case. For example, "NULL" gives true
     * and " " gives false.
     */
    public boolean isNull(String paramString) {
        return (paramString == null) || (paramString.equals("")) || (paramString.equalsIgnoreCase("null"));
    }
    /**
     * 三围选择器参数
     */
    private OptionsPickerView pvVictorOptions;
    /**
     * Three independent columns for the measurements picker, filled by getNoLinkData.
     */
    private ArrayList<String> xiong = new ArrayList<>();
    private ArrayList<String> yaowei = new ArrayList<>();
    private ArrayList<String> tunwei = new ArrayList<>();

    /**
     * 不联动的多级选项
     * 初始化多级动态数据对象
     */
    private void initNoLinkOptionsPicker() {//条件选择器初始化
        //不联动的多级选项
        pvVictorOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Joins the three selected values with "-". For example, indexes 35, 20 and 40
                // give "85-60-90".
                et_victor.setText(xiong.get(options1) + "-" + yaowei.get(option2) + "-" + tunwei.get(options3));
            }
        }).build();
        // setNPicker makes the three columns independent, so choosing in one column does not
        // change the others.
        pvVictorOptions.setNPicker(xiong, yaowei, tunwei);
    }
    /**
     * 添加三围选项数据
     */
    private void getNoLinkData() {
        // The first and third columns run from 50 to 120 (71 values each); the middle column runs
        // from 40 to 100 (61 values).
        for (int i = 50; i < 121; i++) {
            xiong.add(i + "");
        }
        for (int i = 40; i < 101; i++) {
            yaowei.add(i + "");
        }
        for (int i = 50; i < 121; i++) {
            tunwei.add(i + "");
        }
    }

    private OptionsPickerView pvCateOptions;
    private OptionsPickerView pvWeightOptions;
    private OptionsPickerView pvHeightOptions;
    private OptionsPickerView pvSexOptions;

    private ArrayList<CardBean> cateItem = new ArrayList<>();
    private ArrayList<CardBean> WeightItem = new ArrayList<>();
    private ArrayList<CardBean> HeightItem = new ArrayList<>();
    private ArrayList<CardBean> cardItem = new ArrayList<>();

    /**
     * 类型选择器
     */
    private void initCateOptionPicker() {//条件选择器初始化
        // A choice sets the shown label and stores the bean's numeric id as cate_id for
        // submission.
        pvCateOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cateItem.get(options1).getPickerViewText();
                et_cate.setText(tx);
                cate_id = String.valueOf(cateItem.get(options1).getId());
            }
        })
                .build();

        // The list is filled before setPicker so the picker has options when first shown.
        getCateData();
        pvCateOptions.setPicker(cateItem);
    }

    private void getCateData() {
        // These ids, 17 to 20, are the category values posted as cate_id.
        cateItem.add(new CardBean(17, "影视"));
        cateItem.add(new CardBean(18, "模特"));
        cateItem.add(new CardBean(19, "主播"));
        cateItem.add(new CardBean(20, "综合"));

    }

    /**
     * 体重选择器
     */
    private void initWeightOptionPicker() {//条件选择器初始化
        // Only the label is stored. The weight posted is this text, for example "55kg", taken from
        // et_wight at submit time.
        pvWeightOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = WeightItem.get(options1).getPickerViewText();
                et_wight.setText(tx);
            }
        })
                .build();

        getPriceData();
        pvWeightOptions.setPicker(WeightItem);
    }


    private void getPriceData() {
        // Adds 131 options from 20kg to 150kg, each with id 0, since only the label is used.
        for (int i = 20; i < 151; i++) {
            WeightItem.add(new CardBean(0, i + "kg"));
        }
    }

    /**
     * 身高选择器
     */
    private void initHeightOptionPicker() {//条件选择器初始化
        // As with weight, only the label is kept, and the posted height is text such as "170cm".
        pvHeightOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = HeightItem.get(options1).getPickerViewText();
                et_hight.setText(tx);
            }
        })
                .build();

        getTypeData();
        pvHeightOptions.setPicker(HeightItem);
    }

    private void getTypeData() {
        // Adds 121 options from 100cm to 220cm, each with id 0.
        for (int i = 100; i < 221; i++) {
            HeightItem.add(new CardBean(0, i + "cm"));
        }
    }

    /**
     * 性别选择器
     */
    private void initSexOptionPicker() {//条件选择器初始化
        // A choice sets the label and stores the bean id, 1 or 2, as sex_id, the same values the
        // prefill uses.
        pvSexOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                et_sex.setText(tx);
                sex_id = String.valueOf(cardItem.get(options1).getId());
            }
        })
                .build();

        getCardData();
        pvSexOptions.setPicker(cardItem);
    }


    private void getCardData() {
        // Id 1 is male and id 2 is female, matching the prefill, which shows "1" as male.
        cardItem.add(new CardBean(1, "男"));
        cardItem.add(new CardBean(2, "女"));
    }
}
