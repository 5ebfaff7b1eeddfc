/*
 * Shows every frame listed in the frames array resource in a grid, with an up arrow that closes
 * the screen. Each resource id becomes an android.resource URI string, which the image adapter
 * from the composition root parses back into a picture.
 */
package com.drabevik.photoframe.controller.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.drabevik.photoframe.controller.common.BaseActivity;
import com.framebucket.christmasphotoframe.R;

public class BrowseFrameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        setSupportActionBar(findViewById(R.id.toolbar));
        // getSupportActionBar gives a bar only after the toolbar is set on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ArrayAdapter<String> adapter = getControllerCompositionRoot().getAdapterFactory().getImageAdapter();
        TypedArray frames = getResources().obtainTypedArray(R.array.frames);
        for (int i = 0; i < frames.length(); i++) {
            adapter.add("android.resource://" + getPackageName() + "/" + frames.getResourceId(i, 0));
        }
        // Returns the typed array to the system once all ids are read, so it may not be read after
        // this.
        frames.recycle();
        ((GridView) findViewById(R.id.grid)).setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
