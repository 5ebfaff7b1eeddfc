/*
 * Makes a new image adapter on the stored context for each call, so every grid gets its own item
 * list.
 */
package com.drabevik.photoframe.view.common;

import android.content.Context;

public class AdapterFactory {

    private final Context mContext;

    public AdapterFactory(Context context) {
        mContext = context;
    }

    public ImageAdapter getImageAdapter() {
        return new ImageAdapter(mContext);
    }
}
