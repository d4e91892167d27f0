/*
 * Builds and shows AlertDialogs from a message and button texts, wiring each button to an optional
 * listener. Every confirm overload ends in the six-argument one, and those without a context use
 * SDActivityManager's getLastActivity(). alert builds its own single-button dialog on that same
 * activity, and the back key cannot close it. Each method returns the dialog already shown.
 */
package com.midebex.zhongchou.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.midebex.zhongchou.common.SDActivityManager;

/**
 * Message dialogs: confirm (a confirm and a cancel button) and alert (one button). The calls
 * without a context show on the activity in front.
 */
public class CustomDialog {

    public interface OnConfirmListener {
        public void onConfirmListener();
    }

    public interface OnCancelsListener {
        public void onCancelListener();
    }

    public static AlertDialog confirm(String message, String confirmText, String cancelText,
            OnConfirmListener confirmListener) {
        // Leaves the cancel listener null, so the cancel button only closes the dialog.
        return confirm(SDActivityManager.getInstance().getLastActivity(), message, confirmText, cancelText,
                confirmListener, null);
    }

    public static AlertDialog confirm(String message, String confirmText, String cancelText,
            OnConfirmListener confirmListener, OnCancelsListener cancelListener) {
        return confirm(SDActivityManager.getInstance().getLastActivity(), message, confirmText, cancelText,
                confirmListener, cancelListener);
    }

    public static AlertDialog confirm(Context context, String message, String confirmText, String cancelText,
            OnConfirmListener confirmListener) {
        return confirm(context, message, confirmText, cancelText, confirmListener, null);
    }

    /** The confirm button calls confirmListener, the cancel button cancelListener; either may be null. */
    public static AlertDialog confirm(Context context, String message, String confirmText, String cancelText,
            final OnConfirmListener confirmListener, final OnCancelsListener cancelListener) {
        // Dismissing with back or an outside tap calls neither listener, because only the buttons
        // are wired.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Null listeners are allowed; the button then only closes the dialog,
                        // since AlertDialog buttons dismiss it after their click handler runs.
                        if (confirmListener != null) {
                            confirmListener.onConfirmListener();
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancelListener != null) {
                            cancelListener.onCancelListener();
                        }
                    }
                })
                .create();
        // Shown before it is returned, so callers get a live dialog they can dismiss.
        dialog.show();
        return dialog;
    }

    public static AlertDialog alert(String message, String confirmText, final OnConfirmListener confirmListener) {
        AlertDialog dialog = new AlertDialog.Builder(SDActivityManager.getInstance().getLastActivity())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (confirmListener != null) {
                            confirmListener.onConfirmListener();
                        }
                    }
                })
                .create();
        // Like confirm, it is returned already shown.
        dialog.show();
        return dialog;
    }
}
