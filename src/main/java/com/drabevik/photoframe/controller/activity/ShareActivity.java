/*
 * Shows one image and lets the user send it to another app or delete it. On first creation the
 * image path and a from-My-Works flag come from the launching intent, and afterwards from the
 * saved state; onImageDeleteMenuClicked can replace the path before it is saved again. A native ad
 * is requested in onCreate and filled into the layout's ad container once it loads. The ad and any
 * open dialog are released in onDestroy. Sharing builds a FileProvider URI and an ACTION_SEND
 * intent aimed at one package, or opens a chooser when that package cannot be targeted.
 */
package com.drabevik.photoframe.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.framebucket.christmasphotoframe.R;
import com.drabevik.photoframe.controller.common.BaseActivity;
import com.drabevik.photoframe.util.Utils;
import com.drabevik.photoframe.view.common.DialogViewMvc;
import com.drabevik.photoframe.view.dialog.DeleteConfirmationDialog;
import com.drabevik.photoframe.view.screen.share.ShareView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity implements ShareView.Listener, DeleteConfirmationDialog.Listener {

    private LinearLayout adView;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;

    private ShareView mShareView;
    private DialogViewMvc mDialogViewMvc;
    private String imageLocation;
    private boolean fromMyWorks;
    private final String TAG = ShareActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means first creation, so the intent is the source. On recreation the
        // values saved in onSaveInstanceState win, including a path changed since launch.
        if (savedInstanceState == null) {
            imageLocation = getIntent().getStringExtra("_image_location_");
            // A missing flag reads as false.
            fromMyWorks = getIntent().getBooleanExtra("_from_my_works_", false);
        } else {
            imageLocation = savedInstanceState.getString("_image_location_");
            fromMyWorks = savedInstanceState.getBoolean("_from_my_works_", false);
        }
        AudienceNetworkAds.initialize(this);

        mShareView = getControllerCompositionRoot().getViewMvcFactory().getShareView(null);

        setContentView(mShareView.getRootView());

        // The placement id comes from the fb_native string.
        nativeAd = new NativeAd(this, getString(R.string.fb_native));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            // Only a successful load builds the ad views; errors are just logged and the container
            // is left as it was.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                inflateAd(nativeAd);
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };
        // The listener is set before loadAd so the load callbacks reach it.
        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();

    }

    private void inflateAd(NativeAd nativeAd) {

        // Detaches the ad from any views it was bound to before, so it can be bound to the new
        // ones below.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.

        adView = (LinearLayout) inflater.inflate(R.layout.fb_native, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Emptying the choices container first keeps a single options view in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are passed as clickable; the media and icon
        // views are handed over for the ad to fill.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys match those read in onCreate. Saving the current path keeps a path set by
        // onImageDeleteMenuClicked across recreation.
        outState.putString("_image_location_", imageLocation);
        outState.putBoolean("_from_my_works_", fromMyWorks);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding on each start redraws the image for the current path and flag.
        mShareView.bindImage(imageLocation, fromMyWorks);
        mShareView.registerListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mShareView.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShareView.onDestroy();
        nativeAd.destroy();
        if (mDialogViewMvc != null) {
            mDialogViewMvc.onDestroy();
        }

    }

    @Override
    public void onImageShare(String packageName) {
        // Shares the image at the current path through a content URI.
        onSaveAndShareActionHandler(getUriFromImagePath(imageLocation), packageName, this);
    }

    @Override
    public void onImageDeleteMenuClicked(String imageLocation) {
        // The path reported by the view replaces the stored one, so onDeleteMenuClicked deletes
        // that file.
        this.imageLocation = imageLocation;
        if (mDialogViewMvc != null) {
            mDialogViewMvc.dismissDialog();
        }
        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getDeleteConfirmationDialog(this);
        mDialogViewMvc.openDialog(null);
    }

    Uri getUriFromImagePath(String imagePath) {
        // The authority is the package name plus .provider, so a FileProvider with that authority
        // must be declared. getUriForFile throws IllegalArgumentException when the file lies
        // outside the provider's configured paths.
        return FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".provider",
                new File(imagePath));
    }

    protected void onSaveAndShareActionHandler(Uri imageUri, String app, Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // NEW_TASK lets the intent start from whatever context is passed in, not only from an
        // activity.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType(getResources().getString(R.string.image_type));
        // attach the image
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

        // app must not be null. Example: if app is com.facebook.katana and the filter returns
        // false, app becomes the pkg_fb_lite string and is checked again below; if that also
        // fails, the user sees the not-found toast and then the chooser.
        if (app.equalsIgnoreCase("com.facebook.katana") &&
                !Utils.filterByPackageName(context, shareIntent, app)) {
            app = getResources().getString(R.string.pkg_fb_lite);
        }

        // An empty package name skips the filter and goes straight to the chooser.
        if (app.length() > 0) {
            if (Utils.filterByPackageName(context, shareIntent, app)) {
                shareIntent.setPackage(app);
                context.startActivity(shareIntent);
            } else {
                // The value all means no preferred app, so falling back to the chooser is expected
                // and no toast is shown.
                if (!app.equalsIgnoreCase("all")) {
                    Toast.makeText(context, getResources().getString(R.string.app_not_found), Toast.LENGTH_LONG).show();
                }
                context.startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_image_title)));
            }
        } else {
            context.startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_image_title)));
        }
    }

    @Override
    public void onDeleteMenuClicked() {
        try {
            File file = new File(imageLocation);
            // The toast appears only on a successful delete; when delete returns false nothing is
            // shown.
            if (file.delete()) {
                Toast.makeText(getContext(), getResources().getString(R.string.toast_image_deleted), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        } finally {
            // The finally block closes the screen whether the file was deleted, was not deleted,
            // or an exception was thrown and swallowed.
            finish();
        }
    }
}
