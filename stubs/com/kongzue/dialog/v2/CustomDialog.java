/*
 * Stand-in for the dialog library's CustomDialog, which no registry here serves: shows a layout in
 * a plain dialog and hands its root view to the callback.
 */
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class CustomDialog extends Dialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    private CustomDialog(Context context) {
        super(context);
    }

    public static CustomDialog show(Context context, int layoutId, OnBindView onBindView) {
        CustomDialog customDialog = new CustomDialog(context);
        View rootView = View.inflate(context, layoutId, null);
        customDialog.setContentView(rootView);
        onBindView.onBind(customDialog, rootView);
        customDialog.show();
        return customDialog;
    }

    public void doDismiss() {
        dismiss();
    }
}
