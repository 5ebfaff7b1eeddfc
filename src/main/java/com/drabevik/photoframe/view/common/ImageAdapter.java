/*
 * Parses each item string as a URI and loads it straight into an ImageView that keeps the
 * picture's aspect ratio. A recycled cell is reused, and a new cell is made only when none is
 * passed in.
 */
package com.drabevik.photoframe.view.common;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/** Grid cells of images, each item a file path or a URI. */
public class ImageAdapter extends ArrayAdapter<String> {

    public ImageAdapter(Context context) {
        // The layout resource 0 is never inflated, because getView builds its own cells.
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setImageURI(Uri.parse(getItem(position)));
        return imageView;
    }
}
