/*
 * Bottom pop-up with three stacked buttons, built in code. Each button first dismisses the pop-up.
 * The first two then start the camera or the gallery picker for a result on the host activity.
 */
package com.midebex.zhongchou.customview.dialog;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Bottom panel for changing an image: take a photo (result request code 1, the thumbnail in the
 * "data" extra) or pick one from the gallery (request code 2), or cancel.
 */
public class AvatarModifyPopupView extends BasePopupBottomView {

    /**
     * The host activity's onActivityResult must compare against these same values.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_ALBUM = 2;

    public AvatarModifyPopupView(Activity activity) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xffffffff);
        content.addView(button("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the other activity starts, so the pop-up is not left showing
                // when the result returns.
                dismiss();
                mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
            }
        }));
        content.addView(button("从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                mActivity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
            }
        }));
        content.addView(button("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(content);
    }

    private Button button(String text, View.OnClickListener listener) {
        // Uses the activity kept by the base class as the context.
        Button button = new Button(mActivity);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
