/*
 * Shows the user's saved works. onCreate builds the list view with an adapter factory and creates
 * a MyWorkTask from the app name and saved-image format strings. It also sets up an action bar
 * with up navigation and initialises the Audience Network ads SDK. Every onStart registers
 * listeners, shows a progress bar and asks the task to load. The task answers with either
 * onWorkItemLoaded, carrying image locations, or onEmptyWorks. Tapping an item opens ShareActivity
 * for that image.
 */
package com.drabevik.photoframe.controller.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.framebucket.christmasphotoframe.R;
import com.drabevik.photoframe.controller.common.BaseActivity;
import com.drabevik.photoframe.model.MyWorkTask;
import com.drabevik.photoframe.view.screen.my_work.MyWorkView;

import java.util.List;

public class MyWorksActivity extends BaseActivity implements MyWorkTask.Listener, MyWorkView.Listener {

    private LinearLayout adView;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;

    private final String TAG = MyWorksActivity.class.getSimpleName();
    private MyWorkView mMyWorkView;
    private MyWorkTask mMyWorkTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyWorkView = getControllerCompositionRoot().getViewMvcFactory().
                getMyWorkView(null, getControllerCompositionRoot().
                        getAdapterFactory());
        mMyWorkTask = new MyWorkTask(getResources().getString(R.string.app_name),
                getResources().getString(R.string.saved_image_format));

        setContentView(mMyWorkView.getRootView());

        setSupportActionBar(mMyWorkView.getToolbar());
        // This result is dereferenced without a check; it comes from the toolbar set on the line
        // above.
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.menu_my_work));

        AudienceNetworkAds.initialize(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mMyWorkView.registerListener(this);
        // The task listener is attached before loadWorks, so the load's callbacks reach this
        // activity.
        mMyWorkTask.registerListener(this);
        mMyWorkView.showProgressBar();
        // Loading runs on every start, so the list is rebuilt whenever the screen becomes visible
        // again.
        mMyWorkTask.loadWorks();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This detaches the activity from the task while the screen is hidden; the view listener
        // stays attached.
        mMyWorkTask.unregisterListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_works, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The up arrow goes through onBackPressed, which finishes the screen.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menuRateUs:
                // As on the home screen, the store app is tried first and the web page is the
                // fallback.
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

                return true;
        }

        // Any other item is handled by the default menu processing.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back simply closes this screen, which leaves the screen that launched it on top.
        finish();
    }

    @Override
    public void onWorkItemLoaded(List<String> imageList) {
        mMyWorkView.bindMyWorks(imageList);
    }

    @Override
    public void onEmptyWorks() {
        mMyWorkView.bindEmptyItem();
    }

    @Override
    public void onWorkItemClicked(String imageLocation) {
        Intent shareIntent = new Intent(getContext(), ShareActivity.class);
        // The extra keys are plain literals, so the receiving side must use exactly the same
        // spelling.
        shareIntent.putExtra("_image_location_", imageLocation);
        shareIntent.putExtra("_from_my_works_", true);
        startActivity(shareIntent);
    }
}
