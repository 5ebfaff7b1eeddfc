/*
 * Dialog with the delete message; its delete button calls the listener's onDeleteMenuClicked, and
 * cancel closes it without calling the listener.
 */
package com.drabevik.photoframe.view.dialog;

import android.content.Context;

import com.drabevik.photoframe.view.common.DialogViewMvc;
import com.framebucket.christmasphotoframe.R;

public class DeleteConfirmationDialog extends DialogViewMvc {

    public interface Listener {
        void onDeleteMenuClicked();
    }

    public DeleteConfirmationDialog(Context context, Listener listener) {
        super(context, R.string.delete_message, R.string.delete, listener::onDeleteMenuClicked);
    }
}
