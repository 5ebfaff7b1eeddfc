/*
 * Makes confirm-or-cancel dialogs for settings, exit and delete, each bound to the stored context
 * and to the listener passed in. Each call makes a new dialog; the caller opens it with a title
 * and dismisses it when its screen ends.
 */
package com.drabevik.photoframe.view.common;

import android.content.Context;

import com.drabevik.photoframe.view.dialog.AppSettingsDialog;
import com.drabevik.photoframe.view.dialog.DeleteConfirmationDialog;
import com.drabevik.photoframe.view.dialog.ExitDialog;

public class DialogFactory {

    private final Context mContext;

    public DialogFactory(Context context) {
        mContext = context;
    }

    public DialogViewMvc getAppSettingsDialog(AppSettingsDialog.Listener listener) {
        return new AppSettingsDialog(mContext, listener);
    }

    public DialogViewMvc getExitDialog(ExitDialog.Listener listener) {
        return new ExitDialog(mContext, listener);
    }

    public DialogViewMvc getDeleteConfirmationDialog(DeleteConfirmationDialog.Listener listener) {
        return new DeleteConfirmationDialog(mContext, listener);
    }
}
