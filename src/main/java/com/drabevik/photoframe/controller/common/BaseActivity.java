/*
 * Gives each screen its own composition root, built with the activity itself as the context, and
 * exposes the activity as a Context.
 */
package com.drabevik.photoframe.controller.common;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    private final ControllerCompositionRoot mControllerCompositionRoot = new ControllerCompositionRoot(this);

    protected ControllerCompositionRoot getControllerCompositionRoot() {
        return mControllerCompositionRoot;
    }

    protected Context getContext() {
        return this;
    }
}
