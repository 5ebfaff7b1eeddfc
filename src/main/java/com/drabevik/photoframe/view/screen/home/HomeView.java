/*
 * Builds the home screen from the activity_home layout and pairs each of five menu views with the
 * Listener callback it should trigger. Screen owners register listeners through the base class and
 * receive these menu events. The image slider is looked up once, and its pages are rebuilt
 * whenever new image resources are bound.
 */
package com.drabevik.photoframe.view.screen.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import com.drabevik.photoframe.view.common.BaseObservableViewMvc;
import com.framebucket.christmasphotoframe.R;

public class HomeView extends BaseObservableViewMvc<HomeView.Listener> {

    public interface Listener {
        void onBrowseFrameMenuClicked();

        void onMyWorksMenuClicked();

        void onRateUsMenuClicked();

        void onMoreAppsMenuClicked();

        void onStoreClicked();
    }

    private final ViewFlipper mSlider;

    public HomeView(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.activity_home);
        mSlider = findViewById(R.id.slider);
        onClick(R.id.browseFrame, Listener::onBrowseFrameMenuClicked);
        onClick(R.id.myWorks, Listener::onMyWorksMenuClicked);
        onClick(R.id.rateUs, Listener::onRateUsMenuClicked);
        onClick(R.id.moreApps, Listener::onMoreAppsMenuClicked);
        onClick(R.id.store, Listener::onStoreClicked);
    }

    /**
     * Looks the toolbar up on every call instead of caching it.
     */
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    public void bindSliderImages(int[] images) {
        // Clearing first makes repeated calls replace pages rather than append; an empty array
        // leaves the slider with no pages.
        mSlider.removeAllViews();
        for (int image : images) {
            ImageView imageView = new ImageView(mSlider.getContext());
            // Center crop fills each page, cropping images whose aspect differs.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(image);
            mSlider.addView(imageView);
        }
    }
}
