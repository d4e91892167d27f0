/*
 * Edits a lead investor's profile: an introduction text and up to three categories. Categories
 * come from the locally cached filter list and each is shown as a CheckBox in the FlowLayout; the
 * investor model passed in the extras preselects matching boxes and fills the introduction.
 * Checkbox listeners keep the selected models and their boxes in step and cap the selection at
 * three. Submit checks the input, sends led_info_submit with act_2 edit, and closes the screen
 * when the response code is 1.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.customview.FlowLayout;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.dao.Init_filter_listModelDao;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.Cate_ListModel;
import com.midebex.zhongchou.model.CatesModel;
import com.midebex.zhongchou.model.InvestorListModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.Init_filter_listActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;

import java.util.ArrayList;
import java.util.List;

public class EditLeadInvestorActivity extends BaseActivity implements View.OnClickListener
{
    @ViewInject(R.id.title)
    private SDSimpleTitleView mTitle;
    @ViewInject(R.id.et_introduction)
    private EditText mEtIntroduction;
    @ViewInject(R.id.fl_cates)
    private FlowLayout mFlCates;
    @ViewInject(R.id.btn_submit)
    private Button mBtnSubmit;
    /**
     * mSelectList and mListCb are parallel: the i-th selected model belongs to the i-th checked
     * box, in the order they were checked. mSelectCb holds every box created, for the preselection
     * lookup.
     */
    private ArrayList<Cate_ListModel> mSelectList = new ArrayList<Cate_ListModel>();
    private ArrayList<CheckBox> mSelectCb = new ArrayList<CheckBox>();
    private ArrayList<CheckBox> mListCb = new ArrayList<CheckBox>();
    private InvestorListModel mInvestorListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_lead_investor);
        ViewUtils.inject(this);
        init();
    }

    private void init()
    {
        getIntentData();
        initTitle();
        registeClick();
        initSearchType();
    }

    private void getIntentData()
    {
        // Expects the investor as a Serializable under extra_model; its id, cates and introduce
        // are read later for preselection and submission.
        mInvestorListModel = (InvestorListModel) getIntent().getExtras().getSerializable("extra_model");
    }

    private void initTitle()
    {
        mTitle.setTitle("编辑领投资料");
        mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
        {

            @Override
            public void onLeftBtnClick(View button)
            {
                finish();
            }
        });
        mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);

    }

    private void initSearchType()
    {
        Init_filter_listActModel filter_model = Init_filter_listModelDao.queryModel();
        // With no cached filter list, or an empty one, the method returns before building boxes
        // and before filling the introduction, so the text field starts empty.
        if (filter_model == null)
        {
            return;
        } else
        {
            List<Cate_ListModel> list = filter_model.getCate_list();
            if (list == null || list.size() <= 0)
            {
                return;
            } else
            {
                // Starts at index 1, so the first cached category never gets a checkbox.
                for (int i = 1; i < list.size(); i++)
                {
                    final Cate_ListModel model = list.get(i);
                    final CheckBox cb = new CheckBox(this);
                    cb.setText(model.getName());
                    cb.setTag(model);
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                    {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                        {
                            Cate_ListModel cate_ListModel = (Cate_ListModel) cb.getTag();

                            // With three already selected, checking a fourth first unchecks the
                            // most recently checked box; that re-enters this listener with
                            // isChecked false while the size is still 3, takes the removal path
                            // and leaves 2, then the new model is added to make 3 again.
                            if (mSelectList.size() < 3)
                            {
                                if (isChecked)
                                {
                                    mSelectList.add(cate_ListModel);
                                    mListCb.add(cb);
                                } else
                                {
                                    // Removes only when both lists hold the pair, so unchecking a
                                    // box that was never recorded changes nothing.
                                    if (mSelectList.contains(cate_ListModel) && mListCb.contains(cb))
                                    {
                                        mSelectList.remove(cate_ListModel);
                                        mListCb.remove(cb);
                                    }
                                }
                            } else
                            {
                                if (isChecked)
                                {
                                    mListCb.get(mListCb.size() - 1).setChecked(false);
                                    mSelectList.add(cate_ListModel);
                                    mListCb.add(cb);
                                } else
                                {
                                    if (mSelectList.contains(cate_ListModel) && mListCb.contains(cb))
                                    {
                                        mListCb.remove(cb);
                                        mSelectList.remove(cate_ListModel);
                                    }
                                }
                            }
                        }
                    });
                    mSelectCb.add(cb);
                    mFlCates.addView(cb);
                }

                List<CatesModel> listModel = mInvestorListModel.getCates();
                if (listModel != null && listModel.size() > 0)
                {
                    for (int i = 0; i < listModel.size(); i++)
                    {
                        CatesModel cate_ListModel = listModel.get(i);
                        // Matches the investor's category by getSort() against each cached
                        // category's getId(); setChecked(true) fires the listener above, so
                        // preselection obeys the same cap of three.
                        String id = cate_ListModel.getSort();

                        for (int j = 0; j < mSelectCb.size(); j++)
                        {
                            CheckBox cb = mSelectCb.get(j);
                            Cate_ListModel cbCate_ListModel = (Cate_ListModel) cb.getTag();
                            String cbid = cbCate_ListModel.getId();
                            if (id.equals(cbid))
                            {
                                cb.setChecked(true);
                            }
                        }
                    }
                }
                // The introduction is filled only after the category list was built, i.e. only
                // when the cached list is non-empty.
                SDViewBinder.setViewText(mEtIntroduction, mInvestorListModel.getIntroduce());
            }
        }
    }

    /**
     * Collects the selected category ids into a fastjson array in the order they were checked.
     */
    private JSONArray getSelectedId()
    {
        JSONArray json = new JSONArray();
        for (Cate_ListModel cate_ListModel : mSelectList)
        {
            json.add(cate_ListModel.getId());
        }
        return json;
    }

    private void requestData()
    {
        RequestModel model = new RequestModel();
        model.putActAndAct_2("led_info_submit", "edit");
        model.putUser();
        model.put("id", mInvestorListModel.getId());
        model.put("introduce", mEtIntroduction.getText().toString());
        // The cates parameter is sent only when at least one category is selected.
        if (mSelectList.size() > 0)
        {
            model.put("cates", getSelectedId());
        }
        SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>()
        {
            private Dialog dialog;

            @Override
            public void onStart()
            {
                dialog = SDDialogUtil.showLoading("");
            }

            @Override
            public void onFinish()
            {
                if (dialog != null)
                {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccessModel(BaseModel actModel)
            {
                if (SDInterfaceUtil.isActModelNull(actModel))
                {
                    return;
                }
                // Only response code 1 closes the screen; any other code leaves it open with
                // nothing shown here.
                switch (actModel.getResponse_code())
                {
                    case 1:
                        finish();
                        break;

                    default:
                        break;
                }
            }
        };
        InterfaceServer.getInstance().requestInterface(model, callback);
    }

    private void registeClick()
    {
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_submit:
                clickConFirm();
                break;

            default:
                break;
        }
    }

    private void clickConFirm()
    {
        if (verifyRequestParams())
        {
            requestData();
        }
    }

    private boolean verifyRequestParams()
    {
        // Checks run in order and only the first failing rule shows a toast; the length counts
        // characters, so a 99-character introduction is rejected and 100 passes.
        if (mEtIntroduction.getText().length() < 100)
        {
            SDToast.showToast("个人简介，不少于100字");
        } else if (mSelectList.size() > 3)
        {
            SDToast.showToast("亲!最多只能选3项哦!");
        } else
        {
            return true;
        }
        return false;
    }
}
