package com.midebex.zhongchou.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.midebex.zhongchou.common.SDActivityManager;

/** Dialogs over the screen in front (the last activity SDActivityManager has seen). */
public class SDDialogUtil {

    /** Shows a spinner with msg ("加载中..." when empty) and returns it for the caller to dismiss. */
    public static Dialog showLoading(String msg) {
        // The dialog is tied to the front activity's window, so this must run on the main thread.
        ProgressDialog dialog = new ProgressDialog(front());
        dialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        // A tap outside leaves the spinner up, but back still cancels it because setCancelable
        // stays true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Builds (does not show) a confirm dialog: message, an optional custom view, and the confirm
     * and cancel buttons with their listeners.
     */
    public static Dialog showView(String message, View view, DialogInterface.OnClickListener confirmListener,
            DialogInterface.OnClickListener cancelListener, String confirmText, String cancelText) {
        // A null listener makes its button just dismiss the dialog. An empty button text leaves
        // that button out. The caller must call show().
        return new AlertDialog.Builder(front())
                .setMessage(message)
                .setView(view)
                .setPositiveButton(confirmText, confirmListener)
                .setNegativeButton(cancelText, cancelListener)
                .create();
    }

    private static Activity front() {
        return SDActivityManager.getInstance().getLastActivity();
    }
}
