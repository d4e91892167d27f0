/*
 * Lets a logged-in user create or edit one entry of either the "hezuo" or the "zijin" kind, chosen
 * by the "cate" intent extra. onCreate picks the mode. In edit mode it loads the saved entry into
 * the form. In create mode it asks the server for a new id. The chosen cover file, the current id
 * and the tag list live in fields that the picker callback, the network callbacks and the click
 * handler all share. On upload, a chain of checks stores the trimmed field values and then posts
 * them with the optional cover image as a multipart request. Submitting depends on the id having
 * arrived from the server first; if it has not, the user sees a toast instead.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.model.PictureConfig;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.TagAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.AllStatusBean;
import com.midebex.zhongchou.bean.actbean.CooperationBean;
import com.midebex.zhongchou.bean.frgbean.HeZuoEditBean;
import com.midebex.zhongchou.bean.frgbean.ZiJinEditBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SelectImagesUtil;
import com.midebex.zhongchou.view.RecyclerItemClickListener;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Callers must pass a non-null "cate" extra, because onCreate, the click handler and the
 * validation branches call cate.equals directly. Only "hezuo" and "zijin" lead to any loading or
 * submitting.
 */
public class PublishingCooperationActivity extends BaseActivity {
    /**
     * Shows the cover image, either loaded from the server URL in edit mode or the locally picked
     * file; tapping it opens the picker.
     */
    @ViewInject(R.id.iv_headimg)
    ImageView iv_headimg;

    @ViewInject(R.id.et_title)
    EditText et_title;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.et_publish)
    EditText et_publish;

    @ViewInject(R.id.tv_baseinfo)
    TextView tv_baseinfo;

    @ViewInject(R.id.tv_projectinfo)
    TextView tv_projectinfo;

    /**
     * Description field used by the "zijin" flow; it is hidden in "hezuo" mode.
     */
    @ViewInject(R.id.et_needdes)
    EditText et_needdes;

    /**
     * Description field used by the "hezuo" flow; it is hidden in "zijin" mode, where et_needdes
     * is read instead.
     */
    @ViewInject(R.id.et_zijinneeddes)
    EditText et_zijinneeddes;

    /**
     * Holds the end date as text, set either by the time picker or by loaded data; on submit the
     * text is sent exactly as shown, without trimming.
     */
    @ViewInject(R.id.tv_end_time)
    TextView tv_end_time;

    /**
     * Tag grid, shown only in "hezuo" mode and filled once the server returns its dictionary list.
     */
    @ViewInject(R.id.recycle_view_tag)
    RecyclerView recycle_view_tag;

    @ViewInject(R.id.et_phone)
    EditText et_phone;
    /**
     * Stays null until the picker returns a file. When set, it is attached as the "img" part. In
     * create mode a non-null value is required before any upload.
     */
    private File imgFile;
    /**
     * Built in onCreate before any click can arrive, so the null branch in the click handler is
     * only a guard.
     */
    private TimePickerView pvTime;
    /**
     * True when "cate_user" matches "cate". It lets submission skip the cover check, because the
     * entry already has an image on the server.
     */
    private boolean isEdit = false;
    /**
     * cooperation_id and capital_id come from the "cate_id" extra in edit mode, or from the server
     * response in create mode. Submission stops with a toast while the matching id is still null.
     */
    String cate, cate_type, cooperation_id, capital_id;

    /**
     * Filled step by step by the validation methods, each only after its check passes, and then
     * handed to the update call.
     */
    String title, publishname, endtime, phnoe, needdes,hezuocateids;

    /**
     * Tag items whose status "1" means selected. A server response replaces the whole list, taps
     * flip the status, and submission joins the selected ids.
     */
    List<HeZuoEditBean.DataBean.DictionaryListBean> mDatas = new ArrayList<>();
    TagAdapter mtagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_publishingcooperation);
        x.view().inject(this);
        // Built before the mode branches, so the end-date row works in both modes.
        initTimePicker();
        Intent intent = getIntent();
        cate = intent.getStringExtra("cate");
        cate_type = intent.getStringExtra("cate_user");

        // "hezuo" mode swaps the visible description field, shows the tag grid and relabels the
        // title and hints. For example, cate "hezuo" with cate_user "hezuo" loads the saved entry,
        // while a missing cate_user starts a new one.
        if (cate.equals("hezuo")) {
            recycle_view_tag.setVisibility(View.VISIBLE);
            et_zijinneeddes.setVisibility(View.VISIBLE);
            et_needdes.setVisibility(View.GONE);
            initEditText();
            if (cate_type != null && cate_type.equals("hezuo")) {
                isEdit = true;
                cooperation_id = intent.getStringExtra("cate_id");
                getEditDataByHeZuo();
            } else {
                getHeZuoData();
            }
        } else if (cate.equals("zijin")) {
            // "zijin" mode keeps the layout's default hints; only the header text changes.
            // et_needdes stays visible as laid out.
            tv_title.setText("项目资金需求");
            recycle_view_tag.setVisibility(View.GONE);
            et_zijinneeddes.setVisibility(View.GONE);
            if (cate_type != null && cate_type.equals("zijin")) {
                isEdit = true;
                capital_id = intent.getStringExtra("cate_id");
                getEditDataByZiJin();
            } else {
                getdata();
            }
        }
    }

    /**
     * Posts cooperation_id and copies the saved entry into the form. It marks tags whose ids
     * appear in dictionary_ids as selected and installs the tap toggle. A loading dialog covers
     * the request and is dismissed on success, on server failure and on error.
     */
    private void getEditDataByHeZuo() {
        showDialog(PublishingCooperationActivity.this, "加载中...");
        RequestParams params = new RequestParams("https://api.crowdfund.example/cooperation/showcooperation");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("cooperation_id", cooperation_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                HeZuoEditBean bean = gson.fromJson(result, HeZuoEditBean.class);
                // Dismissing before the status check closes the dialog on both outcomes of a
                // completed response.
                dismiss();
                if (bean.getStatus() == 1) {
                    SDImageUtil.bindimage_xutils(bean.getData().getCooperation_info().getImg(), iv_headimg);
                    et_title.setText("" + bean.getData().getCooperation_info().getName());
                    et_publish.setText("" + bean.getData().getCooperation_info().getDemand_side());
                    tv_end_time.setText("" + bean.getData().getCooperation_info().getEnd_time());
                    et_phone.setText("" + bean.getData().getCooperation_info().getMobile());
                    // The same saved value goes into both description fields, so whichever one is
                    // visible shows it.
                    et_zijinneeddes.setText("" + bean.getData().getCooperation_info().getTags());
                    et_needdes.setText("" + bean.getData().getCooperation_info().getTags());

                    // The filled-in markers appear only for non-empty lists; otherwise the labels
                    // keep their layout text.
                    if (bean.getData().getJiben_info() != null && bean.getData().getJiben_info().size() > 0) {
                        tv_baseinfo.setText("已填写");
                    }
                    if (bean.getData().getXiangqing_info() != null && bean.getData().getXiangqing_info().size() > 0) {
                        tv_projectinfo.setText("已填写");
                    }
                    if (bean.getData().getDictionary_list() != null && bean.getData().getDictionary_list().size() > 0) {
                        mDatas = bean.getData().getDictionary_list();
                        mtagAdapter = new TagAdapter(PublishingCooperationActivity.this, mDatas);
                        // Five columns, laid out vertically, so tags wrap into rows of five.
                        recycle_view_tag.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                        recycle_view_tag.setAdapter(mtagAdapter);

                        // Every tag is compared against every saved id. A match only ever sets
                        // status "1"; unmatched tags keep whatever status the server sent. For
                        // example, with saved ids 3 and 7, only the tags with those ids get status
                        // "1".
                        if (bean.getData().getCooperation_info().getDictionary_ids() != null && bean.getData().getCooperation_info().getDictionary_ids().size() > 0) {
                            for (int i = 0; i < mDatas.size(); i++) {
                                for (int j = 0; j < bean.getData().getCooperation_info().getDictionary_ids().size(); j++) {
                                    if (bean.getData().getCooperation_info().getDictionary_ids().get(j) != null && bean.getData().getCooperation_info().getDictionary_ids().get(j).equals(mDatas.get(i).getId())) {
                                        mDatas.get(i).setStatus("1");
                                    }
                                }
                            }
                        }
                        // A tap flips the tapped item's status and redraws the whole grid. The
                        // submit step later reads these statuses back from mDatas.
                        recycle_view_tag.addOnItemTouchListener(new RecyclerItemClickListener(PublishingCooperationActivity.this, recycle_view_tag, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Status "1" becomes "0"; any other value, including null, becomes
                                // "1".
                                if (mDatas.get(position).getStatus() != null && mDatas.get(position).getStatus().equals("1")) {
                                    mDatas.get(position).setStatus("0");
                                    mtagAdapter.notifyDataSetChanged();
                                } else {
                                    mDatas.get(position).setStatus("1");
                                    mtagAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {
                            }
                        }));
                    }
                } else {
                    SDToast.showToast("" + bean.getInfo());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The dialog is closed here as well, otherwise it would stay up after a network
                // failure.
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

    /**
     * Same loading flow as the "hezuo" edit, for a capital_id: it fills the form from
     * capital_info. There are no tags here, and the brief is written into both description fields.
     */
    private void getEditDataByZiJin() {
        showDialog(PublishingCooperationActivity.this, "加载中...");
        RequestParams params = new RequestParams("https://api.crowdfund.example/capital/showcapital");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("capital_id", capital_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                ZiJinEditBean bean = gson.fromJson(result, ZiJinEditBean.class);
                dismiss();
                if (bean.getStatus() == 1) {
                    SDImageUtil.bindimage_xutils(bean.getData().getCapital_info().getImg(), iv_headimg);
                    et_title.setText("" + bean.getData().getCapital_info().getName());
                    et_publish.setText("" + bean.getData().getCapital_info().getProject_side());
                    tv_end_time.setText("" + bean.getData().getCapital_info().getEnd_time());
                    et_phone.setText("" + bean.getData().getCapital_info().getMobile());
                    et_zijinneeddes.setText("" + bean.getData().getCapital_info().getBrief());
                    et_needdes.setText("" + bean.getData().getCapital_info().getBrief());

                    if (bean.getData().getJiben_info() != null && bean.getData().getJiben_info().size() > 0) {
                        // These markers differ in text from the ones onActivityResult writes, so
                        // after a round trip to the info screen the row label changes.
                        tv_baseinfo.setText("基本信息(已保存)");
                    }
                    if (bean.getData().getXiangqing_info() != null && bean.getData().getXiangqing_info().size() > 0) {
                        tv_projectinfo.setText("项目详情(已保存)");
                    }
                } else {
                    SDToast.showToast("" + bean.getInfo());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    /**
     * Called only in "hezuo" mode. It replaces the header and the two hints that the layout
     * defines for the other mode.
     */
    private void initEditText() {
        tv_title.setText("合作需求");
        et_title.setHint("合作需求标题（不超过15个字）");
        et_publish.setHint("需求方");
    }

    /**
     * One handler for all six clickable views. The intent built first is used only by the two
     * info-row cases.
     */
    @Event({R.id.iv_back, R.id.iv_headimg, R.id.ll_end_time, R.id.ll_baseinfo, R.id.ll_projectinfo, R.id.bt_upload})
    private void getEvent(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_headimg:
                SelectImagesUtil selectImagesUtil = new SelectImagesUtil();
                // The picked result is delivered to headCallback, which sets both the preview and
                // imgFile.
                PictureConfig.getInstance().init(selectImagesUtil.openCareamnew(
                        PublishingCooperationActivity.this, 169, 1, false))
                        .openPhoto(PublishingCooperationActivity.this, headCallback);
                break;
            case R.id.ll_end_time:
                if (pvTime != null) {
                    pvTime.show();
                } else {
                    SDToast.showToast("初始化数据中......");
                }
                break;
            // Both info rows open UploadInfoActivity with request code 1, passing which form to
            // show, the mode as "sub_cate", and the id as it is at click time. The id is null if
            // the server has not answered yet.
            case R.id.ll_baseinfo:
                intent.putExtra("cate", "baseinfo");
                if (cate.equals("hezuo")) {
                    intent.putExtra("sub_cate", "hezuo");
                    intent.putExtra("id", cooperation_id);
                } else if (cate.equals("zijin")) {
                    intent.putExtra("sub_cate", "zijin");
                    intent.putExtra("id", capital_id);
                }
                intent.setClass(PublishingCooperationActivity.this, UploadInfoActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_projectinfo:
                intent.putExtra("cate", "projectinfo");
                if (cate.equals("hezuo")) {
                    intent.putExtra("sub_cate", "hezuo");
                    intent.putExtra("id", cooperation_id);
                } else if (cate.equals("zijin")) {
                    intent.putExtra("sub_cate", "zijin");
                    intent.putExtra("id", capital_id);
                }
                intent.setClass(PublishingCooperationActivity.this, UploadInfoActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.bt_upload:
                // Clearing the id list before validation means each press joins the tags afresh;
                // without this, a second press would append to the first press's result.
                hezuocateids="";
                if (cate.equals("hezuo")) {
                    vertiftEditbyHeZuo();
                } else if (cate.equals("zijin")) {
                    vertiftEdit();
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order: cover, title, publisher, end date, phone, description. The
     * first failure shows its own toast and stops, and each passing step stores its trimmed value.
     * Only after all pass are the selected tag ids joined and the update sent.
     */
    private void vertiftEditbyHeZuo() {
        if (isEdit || imgFile != null) {
            if (et_title.getText().toString() != null && et_title.getText().toString().trim().length() > 0) {
                title = et_title.getText().toString().trim();
                if (et_publish.getText().toString() != null && et_publish.getText().toString().trim().length() > 0) {
                    publishname = et_publish.getText().toString().trim();
                    if (tv_end_time.getText().toString() != null && tv_end_time.getText().toString().trim().length() > 0) {
                        endtime = tv_end_time.getText().toString();
                        if (et_phone.getText().toString() != null && et_phone.getText().toString().trim().length() > 0 && et_needdes.getText().toString().length() < 50) {
                            phnoe = et_phone.getText().toString().trim();
                            // The under-50 limit counts characters before trimming. For example, a
                            // 49-character text passes, while a 50-character one shows the same
                            // toast as an empty field.
                            if (et_zijinneeddes.getText().toString() != null && et_zijinneeddes.getText().toString().trim().length() > 0 && et_zijinneeddes.getText().toString().length() < 50) {
                                needdes = et_zijinneeddes.getText().toString().trim();
                                // Selected ids are joined with commas in list order. For example,
                                // if tags 2, 5 and 9 are selected, the result is "2,5,9"; with
                                // none selected, an empty string is sent.
                                for (int i = 0; i < mDatas.size(); i++) {
                                    if (mDatas.get(i).getStatus() != null && mDatas.get(i).getStatus().equals("1")) {
                                        if (hezuocateids.equals("")) {
                                            hezuocateids = mDatas.get(i).getId();
                                        } else {
                                            hezuocateids = hezuocateids + "," + mDatas.get(i).getId();
                                        }
                                    }
                                }
                                // A null id means neither the "cate_id" extra nor the server's
                                // create response has supplied one.
                                if (cooperation_id != null) {
                                    UpdateByHeZuo(cooperation_id, title, publishname, endtime, phnoe, needdes,hezuocateids);
                                } else {
                                    SDToast.showToast("获取ID出错");
                                }
                            } else {
                                SDToast.showToast("需求描述不能为空");
                            }
                        } else {
                            SDToast.showToast("联系方式不能为空");
                        }
                    } else {
                        SDToast.showToast("截止日期不能为空");
                    }
                } else {
                    SDToast.showToast("需求方不能为空");
                }
            } else {
                SDToast.showToast("标题不能为空");
            }
        } else {
            SDToast.showToast("请选择封面");
        }
    }

    /**
     * The "zijin" version of the same check chain. It reads et_needdes, collects no tags, and
     * sends capital_id.
     */
    private void vertiftEdit() {
        if (isEdit || imgFile != null) {
            if (et_title.getText().toString() != null && et_title.getText().toString().trim().length() > 0) {
                title = et_title.getText().toString().trim();
                if (et_publish.getText().toString() != null && et_publish.getText().toString().trim().length() > 0) {
                    publishname = et_publish.getText().toString().trim();
                    if (tv_end_time.getText().toString() != null && tv_end_time.getText().toString().trim().length() > 0) {
                        endtime = tv_end_time.getText().toString();
                        if (et_phone.getText().toString() != null && et_phone.getText().toString().trim().length() > 0 && et_needdes.getText().toString().length() < 50) {
                            phnoe = et_phone.getText().toString().trim();
                            if (et_needdes.getText().toString() != null && et_needdes.getText().toString().trim().length() > 0 && et_needdes.getText().toString().length() < 50) {
                                needdes = et_needdes.getText().toString().trim();
                                if (capital_id != null) {
                                    UpdateByZiJin(capital_id, title, publishname, endtime, phnoe, needdes);
                                } else {
                                    SDToast.showToast("获取ID出错");
                                }
                            } else {
                                SDToast.showToast("需求描述不能为空");
                            }
                        } else {
                            SDToast.showToast("联系方式不能为空");
                        }
                    } else {
                        SDToast.showToast("截止日期不能为空");
                    }
                } else {
                    SDToast.showToast("出品方不能为空");
                }
            } else {
                SDToast.showToast("标题不能为空");
            }
        } else {
            SDToast.showToast("请选择封面");
        }
    }

    /**
     * Only the first selected item is used. Both the preview and the upload file come from its
     * compressed path, so that path must exist on disk by upload time.
     */
    private PictureConfig.OnSelectResultCallback headCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList1) {
            SDImageUtil.bindimage_xutils(resultList1.get(0).getCompressPath(), iv_headimg);
            imgFile = new File(resultList1.get(0).getCompressPath());
        }
    };

    /**
     * Create path for "zijin": posts without an id and stores the capital_id the server returns.
     * The info rows and submission need that id.
     */
    private void getdata() {
        RequestParams params = new RequestParams("https://api.crowdfund.example/capital/showcapital");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                CooperationBean bean = gson.fromJson(result, CooperationBean.class);
                dismiss();
                if (bean.getStatus() == 1) {
                    // From this point on, capital_id is no longer null, so submission and the info
                    // screens can use it.
                    capital_id = bean.getData().getCapital_id();
                } else {
                    SDToast.showToast("" + bean.getInfo());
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
     * Create path for "hezuo": it stores the cooperation_id the server returns and builds the tag
     * grid from the dictionary list, keeping the statuses as sent, with the same tap toggle as
     * edit mode.
     */
    private void getHeZuoData() {
        showDialog(PublishingCooperationActivity.this, "加载中...");
        RequestParams params = new RequestParams("https://api.crowdfund.example/cooperation/showcooperation");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("cooperation_id", cooperation_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                HeZuoEditBean bean = gson.fromJson(result, HeZuoEditBean.class);
                dismiss();
                if (bean.getStatus() == 1) {
                    // Appending "" turns whatever type the id getter returns into the String the
                    // rest of the class expects.
                    cooperation_id = bean.getData().getCooperation_id() + "";
                    if (bean.getData().getDictionary_list() != null && bean.getData().getDictionary_list().size() > 0) {
                        mDatas = bean.getData().getDictionary_list();
                        mtagAdapter = new TagAdapter(PublishingCooperationActivity.this, mDatas);
                        recycle_view_tag.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                        recycle_view_tag.setAdapter(mtagAdapter);
                        recycle_view_tag.addOnItemTouchListener(new RecyclerItemClickListener(PublishingCooperationActivity.this, recycle_view_tag, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if (mDatas.get(position).getStatus() != null && mDatas.get(position).getStatus().equals("1")) {
                                    mDatas.get(position).setStatus("0");
                                    mtagAdapter.notifyDataSetChanged();
                                } else {
                                    mDatas.get(position).setStatus("1");
                                    mtagAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {
                            }
                        }));
                    }
                } else {
                    SDToast.showToast("" + bean.getInfo());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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


    /**
     * Sends the validated "zijin" fields as body parameters, with the cover as an optional "img"
     * file part. A status of 1 shows the server's message and closes the screen. Any other status
     * shows the message and leaves the form open for changes.
     */
    private void UpdateByZiJin(String capital_id, String name, String project_side, String end_time, String mobile, String brief) {
        showDialog(PublishingCooperationActivity.this, "提交数据中...");
        RequestParams params = new RequestParams("https://api.crowdfund.example/capital/savecapital");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("capital_id", capital_id);
        params.addBodyParameter("name", name);
        params.addBodyParameter("project_side", project_side);
        params.addBodyParameter("end_time", end_time);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("brief", brief);

        // The list holds only the image. It stays empty when no new cover was picked, which
        // validation allows only in edit mode.
        List<KeyValue> list = new ArrayList<KeyValue>();
        if (imgFile != null) {
            list.add(new KeyValue("img", imgFile));
        }

        MultipartBody body = new MultipartBody(list, "UTF-8");
        params.setRequestBody(body);
        // Multipart must be on so the file part is sent as an upload rather than as a plain form
        // value.
        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                AllStatusBean bean = gson.fromJson(result, AllStatusBean.class);
                dismiss();
                if (bean.getStatus() == 1) {
                    SDToast.showToast("" + bean.getInfo());
                    // Closing only on success keeps the entered data on screen after a rejected
                    // save.
                    finish();
                } else {
                    SDToast.showToast("" + bean.getInfo());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismiss();
                // The exception message is shown to the user in addition to the logged error tip.
                SDToast.showToast("发生错误： " + ex.getMessage());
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
     * Same upload flow as UpdateByZiJin, but with the server's field names for this kind of entry.
     * The publisher goes out as "demand_side", the description as "tags", and the joined tag ids
     * as "dictionary_ids".
     */
    private void UpdateByHeZuo(String cooperation_id, String name, String project_side, String end_time, String mobile, String needdes,String cates) {
        showDialog(PublishingCooperationActivity.this, "提交数据中...");
        RequestParams params = new RequestParams("https://api.crowdfund.example/cooperation/savecooperation");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("cooperation_id", cooperation_id);
        params.addBodyParameter("name", name);
        params.addBodyParameter("demand_side", project_side);
        params.addBodyParameter("end_time", end_time);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("tags", needdes);
        params.addBodyParameter("dictionary_ids", cates);

        List<KeyValue> list = new ArrayList<KeyValue>();
        if (imgFile != null) {
            list.add(new KeyValue("img", imgFile));
        }

        MultipartBody body = new MultipartBody(list, "UTF-8");
        params.setRequestBody(body);
        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                AllStatusBean bean = gson.fromJson(result, AllStatusBean.class);
                dismiss();
                if (bean.getStatus() == 1) {
                    SDToast.showToast("" + bean.getInfo());
                    finish();
                } else {
                    SDToast.showToast("" + bean.getInfo());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                dismiss();
                SDToast.showToast("发生错误： " + ex.getMessage());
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
     * Builds the end-date picker once. It opens on the current moment, and a selection writes the
     * formatted date into tv_end_time.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero. So (2013, 0, 23) is 23 January 2013, and the range ends
        // ten years from today. Dates outside that range cannot be picked.
        startDate.set(2013, 0, 23);
        Calendar endDate = Calendar.getInstance();
        // The range ends ten years after the current date at the moment the screen opens.
        endDate.add(Calendar.YEAR, 10);
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_end_time.setText(getTime(date));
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

    /**
     * Only year, month and day are kept, so the hour and minute chosen on the wheels never reach
     * tv_end_time or the server. A new formatter is built on each call, using the default locale
     * and time zone.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Only result code 10003 is handled, whatever the request code. Any other result, such as a
     * cancel, leaves the row labels unchanged. The extras must include "cate" and "cate_sub".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 10003:
                Bundle b = data.getExtras();
                final String cate = b.getString("cate");
                final String cate_sub = b.getString("cate_sub");
                // Both modes mark rows the same way: "jiben" marks the base info row and "xqinfo"
                // marks the project row.
                if (cate.equals("zijin")) {
                    if (cate_sub.equals("jiben")) {
                        tv_baseinfo.setText("已填写");
                    } else if (cate_sub.equals("xqinfo")) {
                        tv_projectinfo.setText("已填写");
                    }
                } else if (cate.equals("hezuo")) {
                    if (cate_sub.equals("jiben")) {
                        tv_baseinfo.setText("已填写");
                    } else if (cate_sub.equals("xqinfo")) {
                        tv_projectinfo.setText("已填写");
                    }

                }
                break;
        }
    }
}
