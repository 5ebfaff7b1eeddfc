/*
 * Builds the view, dialog and adapter factories for one activity. Each getter makes a new factory
 * on every call, so a caller that needs one instance keeps the result. The view factory uses the
 * activity's layout inflater.
 */
package com.drabevik.photoframe.controller.common;

import android.app.Activity;

import com.drabevik.photoframe.view.common.AdapterFactory;
import com.drabevik.photoframe.view.common.DialogFactory;
import com.drabevik.photoframe.view.common.ViewMvcFactory;

public class ControllerCompositionRoot {

    private final Activity mActivity;

    public ControllerCompositionRoot(Activity activity) {
        mActivity = activity;
    }

    public ViewMvcFactory getViewMvcFactory() {
        return new ViewMvcFactory(mActivity.getLayoutInflater());
    }

    public DialogFactory getDialogFactory() {
        return new DialogFactory(mActivity);
    }

    public AdapterFactory getAdapterFactory() {
        return new AdapterFactory(mActivity);
    }
}
