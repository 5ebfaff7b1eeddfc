/*
 * Saved-works screen view: a grid of image paths, plus a progress bar and an empty-state view. The
 * caller shows the progress bar, loads, then calls bindMyWorks or bindEmptyItem with the result;
 * either call hides the progress bar and replaces the grid's items. A tap on a cell sends that
 * cell's path to every listener.
 */
package com.drabevik.photoframe.view.screen.my_work;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import com.drabevik.photoframe.view.common.AdapterFactory;
import com.drabevik.photoframe.view.common.BaseObservableViewMvc;
import com.framebucket.christmasphotoframe.R;

import java.util.List;

public class MyWorkView extends BaseObservableViewMvc<MyWorkView.Listener> {

    public interface Listener {
        void onWorkItemClicked(String imageLocation);
    }

    private final View mProgressBar;
    private final View mEmpty;
    private final ArrayAdapter<String> mAdapter;

    public MyWorkView(LayoutInflater inflater, ViewGroup parent, AdapterFactory adapterFactory) {
        super(inflater, parent, R.layout.activity_grid);
        mProgressBar = findViewById(R.id.progressBar);
        mEmpty = findViewById(R.id.empty);
        mAdapter = adapterFactory.getImageAdapter();
        GridView works = findViewById(R.id.grid);
        works.setAdapter(mAdapter);
        // The path is read from the adapter at tap time, so it matches the list bound most
        // recently.
        works.setOnItemClickListener((grid, view, position, id) ->
                notifyListeners(listener -> listener.onWorkItemClicked(mAdapter.getItem(position))));
    }

    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void bindMyWorks(List<String> works) {
        // Clearing first keeps a reload from listing earlier paths twice.
        mAdapter.clear();
        mAdapter.addAll(works);
        mProgressBar.setVisibility(View.GONE);
        mEmpty.setVisibility(View.GONE);
    }

    public void bindEmptyItem() {
        mAdapter.clear();
        mProgressBar.setVisibility(View.GONE);
        mEmpty.setVisibility(View.VISIBLE);
    }
}
