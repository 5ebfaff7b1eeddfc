/*
 * Wraps one alert dialog with a message, a confirm button that runs the given action and a cancel
 * button that only closes it. The dialog is built once here; openDialog sets the title before each
 * show, and onDestroy dismisses it.
 */
package com.drabevik.photoframe.view.common;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.framebucket.christmasphotoframe.R;

public abstract class DialogViewMvc {

    private final AlertDialog mDialog;

    protected DialogViewMvc(Context context, int message, int confirm, Runnable onConfirm) {
        mDialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(confirm, (dialog, which) -> onConfirm.run())
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    public void openDialog(CharSequence title) {
        mDialog.setTitle(title);
        mDialog.show();
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }

    public void onDestroy() {
        dismissDialog();
    }
}
