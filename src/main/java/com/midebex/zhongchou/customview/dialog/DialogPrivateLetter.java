/*
 * Shows a dialog where the user types a message for the user whose id was passed in, and posts it
 * as a send_message request. onCreate sets the layout, sizes the window and wires the two buttons.
 * Confirm builds the request from mId and the text field and hands it to InterfaceServer. Its
 * callback shows a loading dialog at start, then closes both that and this dialog when the request
 * finishes. Cancel just dismisses.
 */
package com.midebex.zhongchou.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDUIUtil;

public class DialogPrivateLetter extends Dialog implements View.OnClickListener
{
    private Activity mActivity;
    private TextView tvConfirm;
    private TextView tvCancel;
    private ClearEditText edMessage;
    /**
     * Sent as receiver_id; it is fixed at construction, so one instance always writes to the same
     * user.
     */
    private int mId;

    public DialogPrivateLetter(Activity activity, int id)
    {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
        this.mId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_private_letter);
        init();
    }

    private void init()
    {
        setDialogAttribute();
        findViewById();
    }

    private void setDialogAttribute()
    {
        Window window = this.getWindow(); // 得到对话框
        window.setWindowAnimations(R.style.mystyle);
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Width is 80% of the screen, truncated to int: on a 1080-pixel-wide screen, 1080 * 0.8 =
        // 864. Height is left to the layout.
        p.width = (int) (SDUIUtil.getScreenWidth(mActivity) * 0.8);
        // Background dim on the 0-to-1 scale, where 0 leaves the activity undimmed.
        p.dimAmount = 0.4f;
        window.setAttributes(p); // 设置生效
        this.setCanceledOnTouchOutside(true);
    }

    private void findViewById()
    {

        edMessage = (ClearEditText) findViewById(R.id.dialog_send_usermessage_et_message);
        tvConfirm = (TextView) findViewById(R.id.dialog_send_usermessage_tv_confirm);
        tvCancel = (TextView) findViewById(R.id.dialog_send_usermessage_tv_cancel);

        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.dialog_send_usermessage_tv_confirm:
                clickConfirm();
                break;

            case R.id.dialog_send_usermessage_tv_cancel:
                dismiss();
                break;
        }
    }

    /** 点击了确定 */
    private void clickConfirm()
    {
        requestRecommendSaveInterface();
    }

    private void requestRecommendSaveInterface()
    {
        RequestModel model = new RequestModel();
        model.putAct("send_message");
        model.putUser();
        model.put("receiver_id", mId);
        // The text is read when confirm is pressed; an empty field goes out as an empty string,
        // since nothing here checks it.
        model.put("message", edMessage.getText().toString());

        SDRequestCallBack<BaseModel> handler = new SDRequestCallBack<BaseModel>()
        {
            private Dialog dialog;

            @Override
            public void onStart()
            {
                // Kept in the callback's own field so onFinish closes the same loading dialog it
                // opened.
                dialog = SDDialogUtil.showLoading("");
            }

            @Override
            public void onFinish()
            {
                if (dialog != null)
                {
                    dialog.dismiss();
                }
                // Closes the letter dialog when the request finishes, not only on success, and the
                // typed text goes with it.
                DialogPrivateLetter.this.dismiss();
            }

            @Override
            public void onSuccessModel(BaseModel actModel)
            {
                // Any handling of a null response is left to this helper; closing happens in
                // onFinish either way.
                SDInterfaceUtil.isActModelNull(actModel);
            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler);
    }
}
