/*
 * Builds the home, saved-works and share screen views with one layout inflater. Each view inflates
 * its layout against the given parent without attaching to it. The saved-works view also takes an
 * adapter factory, which it uses to make the adapter for its grid.
 */
package com.drabevik.photoframe.view.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drabevik.photoframe.view.screen.home.HomeView;
import com.drabevik.photoframe.view.screen.my_work.MyWorkView;
import com.drabevik.photoframe.view.screen.share.ShareView;

public class ViewMvcFactory {

    private final LayoutInflater mLayoutInflater;

    public ViewMvcFactory(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;
    }

    public HomeView getHomeView(ViewGroup parent) {
        return new HomeView(mLayoutInflater, parent);
    }

    public MyWorkView getMyWorkView(ViewGroup parent, AdapterFactory adapterFactory) {
        return new MyWorkView(mLayoutInflater, parent, adapterFactory);
    }

    public ShareView getShareView(ViewGroup parent) {
        return new ShareView(mLayoutInflater, parent);
    }
}
