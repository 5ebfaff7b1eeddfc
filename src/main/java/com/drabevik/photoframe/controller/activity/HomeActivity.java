/*
 * Runs the home screen. It reads the slider image ids from a resource array, builds the home view
 * through the composition root's factory and uses that view's toolbar as the action bar. The
 * view's listener is attached in onStart and removed in onStop, so menu callbacks arrive only
 * while the screen is visible. Each menu callback opens another activity or an external intent. My
 * Works first needs read-storage permission through Dexter, and a permanent denial offers the
 * app-settings dialog. One dialog field holds the dialog opened most recently and is destroyed
 * along with the activity.
 */
package com.drabevik.photoframe.controller.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.facebook.ads.AdView;
import com.framebucket.christmasphotoframe.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.drabevik.photoframe.controller.common.BaseActivity;
import com.drabevik.photoframe.view.common.DialogViewMvc;
import com.drabevik.photoframe.view.dialog.AppSettingsDialog;
import com.drabevik.photoframe.view.dialog.ExitDialog;
import com.drabevik.photoframe.view.screen.home.HomeView;

public class HomeActivity extends BaseActivity implements HomeView.Listener, AppSettingsDialog.Listener, ExitDialog.Listener {

    private HomeView mHomeView;
    private DialogViewMvc mDialogViewMvc;
    /**
     * Resource ids of the slider images, filled once in onCreate and handed to the view on every
     * start.
     */
    private int[] picArray;

    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before onStart, which binds picArray to the view.
        loadSliderImages();

        mHomeView = getControllerCompositionRoot().getViewMvcFactory().getHomeView(null);

        setContentView(mHomeView.getRootView());

        setSupportActionBar(mHomeView.getToolbar());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHomeView.registerListener(this);
        // Rebinding on every start gives the view the same ids again after the user returns from
        // another screen.
        mHomeView.bindSliderImages(picArray);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHomeView.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field stays null until the exit or settings dialog has been opened at least once.
        if (mDialogViewMvc != null) {
            mDialogViewMvc.onDestroy();
        }
    }

    /**
     * Load all slider image resource ids into picArray
     */
    private void loadSliderImages() {
        TypedArray picsArray = getContext().getResources().obtainTypedArray(R.array.slider_images);
        final int picsArrayLength = picsArray.length();
        picArray = new int[picsArrayLength];

        for (int i = 0; i < picsArrayLength; i++) {
            // An entry that is not a resource reference yields the default 0. For example, a
            // three-item array produces three ids at indexes 0 to 2.
            picArray[i] = picsArray.getResourceId(i, 0);
        }

        // The ids are copied out first because the TypedArray must not be read after it is
        // recycled.
        picsArray.recycle();
    }

    @Override
    public void onBrowseFrameMenuClicked() {
        Intent browseIntent = new Intent(getContext(), BrowseFrameActivity.class);
        startActivity(browseIntent);
    }

    @Override
    public void onMyWorksMenuClicked() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Intent browseIntent = new Intent(getContext(), MyWorksActivity.class);
                        startActivity(browseIntent);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A non-permanent denial does nothing, so a later tap asks for the
                        // permission again.
                        if (response.isPermanentlyDenied()) {
                            // offer the app settings dialog when the permission is
                            // denied permanently
                            openAppSettingsDialog();
                        }
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The request continues without any rationale being shown, so the system
                        // prompt appears directly.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    @Override
    public void onRateUsMenuClicked() {
        // The market scheme targets an installed store app. If no app handles it, the catch opens
        // the store's web page instead.
        try {
            getContext().startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.framebucket.christmasphotoframe")
            ));
        } catch (ActivityNotFoundException exp) {
            getContext().startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.framebucket.christmasphotoframe")
            ));
        }
    }

    @Override
    public void onMoreAppsMenuClicked() {
        try {
            getContext().startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.more_app))
            ));
        } catch (ActivityNotFoundException exp) {
            // This runs only when no installed app can open the more-apps link.
            Toast.makeText(this, R.string.app_not_found, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onOpenAppSettingsMenuClicked() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme plus the package id makes the system open this app's details page.
        Uri uri = Uri.fromParts("package", "com.framebucket.christmasphotoframe", null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Open app settings dialog
     */
    private void openAppSettingsDialog() {
        // The earlier dialog is closed before its reference is replaced, so it is not left on
        // screen untracked.
        if (mDialogViewMvc != null) {
            mDialogViewMvc.dismissDialog();
        }
        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getAppSettingsDialog(this);
        mDialogViewMvc.openDialog(null);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen itself; the exit dialog is shown, and the activity ends
        // only through onExitClicked.
        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getExitDialog(this);
        mDialogViewMvc.openDialog(null);
    }

    @Override
    public void onExitClicked() {
        finish();
    }

    @Override
    public void onStoreClicked() {
        // Opens the address held in the store string resource.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.store))));
    }
}
