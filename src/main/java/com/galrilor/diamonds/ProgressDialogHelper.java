/*
 * Shows and hides a non-cancelable progress dialog with a transparent background for one activity.
 * The dialog is kept in a static field shared by every instance, so dismissDialog closes whichever
 * dialog any instance showed last. showDialog must have run before dismissDialog is called.
 */
package com.galrilor.diamonds;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public class ProgressDialogHelper {

    public static AlertDialog dialog;
    private final Activity activity;

    public ProgressDialogHelper(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("InflateParams")
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.progress_dialog, null);
        builder.setView(view);
        // Not cancelable, so the back key cannot close it; only dismissDialog does.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        ProgressDialogHelper.dialog = dialog;
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        ProgressDialogHelper.dialog.show();
    }

    public void dismissDialog() {
        ProgressDialogHelper.dialog.dismiss();
    }
}
