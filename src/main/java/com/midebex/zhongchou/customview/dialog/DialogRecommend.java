/*
 * Lets the user recommend one of their own projects, read from the local store, for the item whose
 * id was passed in, together with a written reason. On creation it sizes the window, finds the
 * views and loads the stored project list. A list with entries gets an adapter whose row clicks
 * set myProjectId. Confirm posts a recommend_save request with mId, myProjectId and the reason
 * text. The dialog closes on a response code of 1; cancel dismisses at once.
 */
package com.midebex.zhongchou.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.MyProjectAdapter;
import com.midebex.zhongchou.dao.RecommendProjectActModelDao;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RecommendProjectActEffective_deal_infoModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.RecommendProjectActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDUIUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogRecommend extends Dialog implements View.OnClickListener
{
    private Activity mActivity;
    /**
     * Target of the recommendation, sent as id.
     */
    private String mId;

    private ListView mMyProject;
    private MyProjectAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is filled once from the stored model and only ever
     * added to.
     */
    private List<RecommendProjectActEffective_deal_infoModel> mListModel = new ArrayList<>();
    private EditText mRecommendationReason;// 推荐理由
    private Button mConfim;
    private Button mCancel;

    /**
     * Id of the project picked in the list. It stays null until a row is clicked, and it is passed
     * as deal_id as it stands if the user confirms first.
     */
    private String myProjectId;

    public DialogRecommend(Activity activity, String id)
    {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
        this.mId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recommend);
        init();
    }

    private void init()
    {
        setDialogAttribute();
        findViewById();
        // Must run after findViewById, because setupView attaches the adapter to mMyProject.
        initDbUserRecommendProject();
    }

    /** 从数据库读取用户的项目 */
    private void initDbUserRecommendProject()
    {
        RecommendProjectActModel rModel = RecommendProjectActModelDao.queryModel();
        if (rModel != null)
        {
            // Code 0 shows the stored info message as a toast, and code 1 shows the projects. Any
            // other code leaves the list without an adapter.
            switch (rModel.getResponse_code())
            {
                case 0:
                    SDToast.showToast(rModel.getInfo());
                    break;
                case 1:
                    // With code 1 but no projects, no adapter is set. The list view stays blank
                    // and myProjectId can never be set from it.
                    if (rModel.getEffective_deal_info().size() > 0)
                    {
                        mListModel.addAll(rModel.getEffective_deal_info());
                        setupView();
                    }

                    break;

                default:
                    break;
            }
        }
    }

    private void setupView()
    {
        // The adapter receives the ListView itself as well as the shared data list.
        mAdapter = new MyProjectAdapter(mListModel, mActivity, mMyProject);
        mMyProject.setAdapter(mAdapter);
        mAdapter.setMyProjectAdapterOnClickListener(new MyProjectAdapter.MyProjectAdapterOnClickListener()
        {

            @Override
            public void onClickListener(String id)
            {
                // The last clicked row wins, so picking another project overwrites the earlier
                // choice.
                myProjectId = id;
            }
        });
    }

    private void setDialogAttribute()
    {
        Window window = this.getWindow(); // 得到对话框
        window.setWindowAnimations(R.style.mystyle);
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // 90% of both screen sides: a 1080 x 1920 screen gives 972 x 1728.
        p.width = (int) (SDUIUtil.getScreenWidth(mActivity) * 0.9);
        p.height = (int) (SDUIUtil.getScreenHeight(mActivity) * 0.9);
        p.dimAmount = 0.4f;
        window.setAttributes(p); // 设置生效
        this.setCanceledOnTouchOutside(true);
    }

    private void findViewById()
    {
        mMyProject = (ListView) findViewById(R.id.dialog_recommend_lv_my_project);
        mRecommendationReason = (EditText) findViewById(R.id.dialog_recommend_et_recommendation_reason);
        // Starts the reason field empty each time the views are bound.
        mRecommendationReason.setText("");
        mConfim = (Button) findViewById(R.id.dialog_recommend_btn_confim);
        mCancel = (Button) findViewById(R.id.dialog_recommend_btn_cancel);

        mConfim.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.dialog_recommend_btn_confim:
                requestRecommendSaveInterface();
                break;

            case R.id.dialog_recommend_btn_cancel:
                dismiss();
                break;

            default:
                break;
        }
    }

    private void requestRecommendSaveInterface()
    {
        RequestModel model = new RequestModel();
        model.putAct("recommend_save");
        model.putUser();
        model.put("id", mId);
        model.put("deal_id", myProjectId);
        model.put("memo", mRecommendationReason.getText().toString());

        SDRequestCallBack<BaseModel> handler = new SDRequestCallBack<BaseModel>()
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
                // This only hides the loading dialog; unlike the message dialogs, closing this one
                // depends on the response code.
                if (dialog != null)
                {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccessModel(BaseModel actModel)
            {
                // Only a non-null model with response code 1 closes the dialog. On any other code
                // it stays open with the chosen project and reason intact, so the user can adjust
                // them and confirm again.
                if (!SDInterfaceUtil.isActModelNull(actModel))
                {
                    switch (actModel.getResponse_code())
                    {
                        case 1:
                            DialogRecommend.this.dismiss();
                            break;

                        default:
                            break;
                    }
                }
            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler);
    }
}
