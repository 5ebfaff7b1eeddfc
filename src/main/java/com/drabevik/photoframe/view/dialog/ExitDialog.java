/*
 * Dialog with the exit message; its exit button calls the listener's onExitClicked, and cancel
 * closes it without calling the listener.
 */
package com.drabevik.photoframe.view.dialog;

import android.content.Context;

import com.drabevik.photoframe.view.common.DialogViewMvc;
import com.framebucket.christmasphotoframe.R;

public class ExitDialog extends DialogViewMvc {

    public interface Listener {
        void onExitClicked();
    }

    public ExitDialog(Context context, Listener listener) {
        super(context, R.string.exit_message, R.string.exit, listener::onExitClicked);
    }
}
