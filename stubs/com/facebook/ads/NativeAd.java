// Stand-in for the ad SDK (README).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {

    private final List<View> mClickableViews = new ArrayList<>();
    private NativeAdListener mListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        mListener = listener;
    }

    /**
     * Always posts onAdLoaded with no request; the real SDK fetches an ad and can call onError
     * instead.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> mListener.onAdLoaded(this));
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView adIconView,
                                           List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> mListener.onAdClicked(this));
            mClickableViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : mClickableViews) {
            view.setOnClickListener(null);
        }
        mClickableViews.clear();
    }

    public void destroy() {
        unregisterView();
    }
}
