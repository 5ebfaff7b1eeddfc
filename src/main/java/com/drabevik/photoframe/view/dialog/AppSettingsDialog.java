/*
 * Dialog with the app-settings message; its confirm button, labelled with the open-settings
 * string, calls the listener's onOpenAppSettingsMenuClicked, and cancel only closes it.
 */
package com.drabevik.photoframe.view.dialog;

import android.content.Context;

import com.drabevik.photoframe.view.common.DialogViewMvc;
import com.framebucket.christmasphotoframe.R;

public class AppSettingsDialog extends DialogViewMvc {

    public interface Listener {
        void onOpenAppSettingsMenuClicked();
    }

    public AppSettingsDialog(Context context, Listener listener) {
        super(context, R.string.app_settings_message, R.string.open_settings, listener::onOpenAppSettingsMenuClicked);
    }
}
