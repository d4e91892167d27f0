// Stand-in for the PictureSelector library's bundled uCrop (com.yalantis.ucrop), which no registry serves: a small "please wait" dialog with a spinner and a title.
package com.yalantis.ucrop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {

    private final TextView titleView;

    public SweetAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        titleView = new TextView(context);
        titleView.setPadding(padding, 0, 0, 0);
        content.addView(titleView);
        setContentView(content);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }
}
