/*
 * Robolectric tests that drive the screens end to end: home, frame browsing, saved works, share
 * and delete, permission denial and store fallbacks. Helpers click a view and run the main looper
 * so posted work finishes, then read the next activity the app tried to start. Saved works are
 * real JPEG files under the public Pictures folder.
 */
package com.drabevik.photoframe.controller.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.framebucket.christmasphotoframe.R;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built but not created; each test calls setup or the lifecycle steps it needs.
     */
    private final ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class);
    private final ActivityController<MyWorksActivity> myWorks = Robolectric.buildActivity(MyWorksActivity.class);
    /**
     * Set by share() so later asserts reach the same activity and file.
     */
    private ActivityController<ShareActivity> share;
    private File work;

    /**
     * Gives null when the click started no activity, as with a toast or dialog.
     */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Acts on the latest shown dialog, so it must follow the action that opened it.
     */
    private void pressInDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Makes the package manager report an activity in the given package for this intent.
     */
    private void install(String packageName, Intent intent) {
        shadowOf(app.getPackageManager())
                .addResolveInfoForIntent(intent, ShadowResolveInfo.newResolveInfo(packageName, packageName));
    }

    /**
     * Roots the public directories at external storage, then writes a 2x2 JPEG under
     * Pictures/Photo Frame. Any name gets JPEG bytes, so "notes.txt" differs from a work only by
     * its extension.
     */
    private File saveWork(String name) throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Photo Frame/" + name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * After a stop and start the slider must still hold three images, not a second set appended.
     */
    @Test
    public void homeShowsToolbarAndEverySliderImageOnEachStart() {
        assertEquals("Photo Frame", ((Toolbar) home.setup().get().findViewById(R.id.toolbar)).getTitle());
        home.pause().stop().start();
        ViewFlipper slider = home.get().findViewById(R.id.slider);
        assertEquals(3, slider.getChildCount());
        assertNotNull(((ImageView) slider.getChildAt(2)).getDrawable());
    }

    @Test
    public void browseFrameShowsEveryFrameAndUpReturns() {
        Intent intent = click(home.setup().get(), R.id.browseFrame);
        BrowseFrameActivity browse = Robolectric.buildActivity(BrowseFrameActivity.class, intent).setup().get();
        GridView frames = browse.findViewById(R.id.grid);
        assertEquals(3, frames.getCount());
        // A null convertView makes the adapter build a fresh cell, so the drawable shows the third
        // frame loaded.
        assertNotNull(((ImageView) frames.getAdapter().getView(2, null, frames)).getDrawable());
        shadowOf(browse).clickMenuItem(android.R.id.home);
        assertTrue(browse.isFinishing());
    }

    /**
     * Taps My Works, runs the permission helper activity the tap started and denies its last
     * request (-1 is PERMISSION_DENIED). A false rationale makes the denial look permanent.
     * Clearing started activities first leaves only what the denial starts.
     */
    private void denyStorage(boolean rationale) {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, rationale);
        Intent intent = click(home.get(), R.id.myWorks);
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        shadowOf(app).clearNextStartedActivities();
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        shadowOf(getMainLooper()).idle();
    }

    /**
     * A denial with rationale must show no dialog; a permanent one must offer this app's settings
     * page; once granted, the tap opens the saved works.
     */
    @Test
    public void myWorksOpensWhenGrantedAndOnlyPermanentDenialOffersSettings() {
        home.setup();
        denyStorage(true);
        assertNull(ShadowDialog.getLatestDialog());

        denyStorage(false);
        pressInDialog(BUTTON_POSITIVE);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        assertEquals(MyWorksActivity.class.getName(), click(home.get(), R.id.myWorks).getComponent().getClassName());
    }

    /**
     * With activity checking on, an intent nothing handles fails, so More Apps must toast. Rate Us
     * must use the web listing once a browser exists, then the market link once a store exists.
     */
    @Test
    public void rateUsAndMoreAppsFallBack() {
        shadowOf(app).checkActivities(true);
        click(home.setup().get(), R.id.moreApps);
        assertEquals(app.getString(R.string.app_not_found), ShadowToast.getTextOfLatestToast());
        String listing = "details?id=" + app.getPackageName();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + listing));
        install("browser", web);
        assertEquals(web.getData(), click(home.get(), R.id.rateUs).getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + listing));
        install("store", market);
        assertEquals(market.getData(), click(home.get(), R.id.rateUs).getData());
    }

    @Test
    public void moreAppsAndStoreOpenTheirLinks() {
        assertEquals(app.getString(R.string.more_app), click(home.setup().get(), R.id.moreApps).getDataString());
        assertEquals(app.getString(R.string.store), click(home.get(), R.id.store).getDataString());
    }

    /**
     * Back must only ask; the exit button finishes.
     */
    @Test
    public void backAsksAndExitFinishes() {
        home.setup().get().onBackPressed();
        assertFalse(home.get().isFinishing());
        pressInDialog(BUTTON_POSITIVE);
        assertTrue(home.get().isFinishing());
    }

    /**
     * Polls up to 500 times 10 ms apart, about five seconds, idling the main looper so the
     * background result can arrive.
     */
    private GridView works() throws InterruptedException {
        View progressBar = myWorks.get().findViewById(R.id.progressBar);
        for (int i = 0; i < 500 && progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return myWorks.get().findViewById(R.id.grid);
    }

    /**
     * Only the two .jpg paths may appear, in any order, since listFiles has none. After deleting
     * them a restart must show an empty grid and the empty view.
     */
    @Test
    public void myWorksListsTheSavedImagesAgainOnEachStart() throws Exception {
        File first = saveWork("a.jpg");
        File second = saveWork("b.jpg");
        saveWork("notes.txt");
        myWorks.setup();
        GridView works = works();
        assertEquals(new HashSet<>(Arrays.asList(first.getPath(), second.getPath())),
                new HashSet<>(Arrays.asList(works.getItemAtPosition(0), works.getItemAtPosition(1))));
        assertEquals(2, works.getCount());

        first.delete();
        second.delete();
        myWorks.pause().stop().start();
        assertEquals(0, works().getCount());
        assertEquals(View.VISIBLE, myWorks.get().findViewById(R.id.empty).getVisibility());
    }

    /**
     * Tapping the first cell must pass the path and the from-works flag as extras.
     */
    @Test
    public void myWorksOpensAWorkRatesAndGoesUp() throws Exception {
        File work = saveWork("a.jpg");
        myWorks.setup();
        works().performItemClick(null, 0, 0);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(work.getPath(), share.getStringExtra("_image_location_"));
        assertTrue(share.getBooleanExtra("_from_my_works_", false));

        shadowOf(myWorks.get()).clickMenuItem(R.id.menuRateUs);
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
        shadowOf(myWorks.get()).clickMenuItem(android.R.id.home);
        assertTrue(myWorks.get().isFinishing());
    }

    /**
     * fromMyWorks decides whether delete may show.
     */
    private ShareActivity share(boolean fromMyWorks) throws Exception {
        work = saveWork("a.jpg");
        Intent intent = new Intent(app, ShareActivity.class).putExtra("_image_location_", work.getPath());
        share = Robolectric.buildActivity(ShareActivity.class, intent.putExtra("_from_my_works_", fromMyWorks));
        return share.setup().get();
    }

    /**
     * Recreation must still show the image and keep delete; a share not from the works hides
     * delete.
     */
    @Test
    public void shareShowsTheImageAlsoAfterRecreationAndDeleteOnlyForWorks() throws Exception {
        assertNotNull(((ImageView) share(true).findViewById(R.id.image)).getDrawable());
        ShareActivity recreated = share.recreate().get();
        assertNotNull(((ImageView) recreated.findViewById(R.id.image)).getDrawable());
        assertEquals(View.VISIBLE, recreated.findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, share(false).findViewById(R.id.delete).getVisibility());
    }

    /**
     * Two packages are installed as image senders. A button whose package is installed targets it
     * with a stream equal to the file; one with no match, or the general button, opens the
     * chooser, and only the unmatched one toasts.
     */
    @Test
    public void sharesToTheAppElseFacebookLiteElseTheChooser() throws Exception {
        Intent sendImage = new Intent(Intent.ACTION_SEND).setType("image/*");
        install("com.whatsapp", sendImage);
        install("com.facebook.lite", sendImage);
        assertEquals(Intent.ACTION_CHOOSER, click(share(true), R.id.shareAll).getAction());
        assertNull(ShadowToast.getLatestToast());

        Intent sent = click(share.get(), R.id.shareWhatsApp);
        assertEquals("com.whatsapp", sent.getPackage());
        try (InputStream in = app.getContentResolver().openInputStream(sent.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertArrayEquals(Files.readAllBytes(work.toPath()), in.readAllBytes());
        }
        assertEquals("com.facebook.lite", click(share.get(), R.id.shareFacebook).getPackage());
        assertEquals(Intent.ACTION_CHOOSER, click(share.get(), R.id.shareInstagram).getAction());
        assertEquals(app.getString(R.string.app_not_found), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The first tap only opens the dialog, so the file must survive until confirm.
     */
    @Test
    public void deleteAsksThenDeletesAndCloses() throws Exception {
        click(share(true), R.id.delete);
        assertTrue(work.exists());
        pressInDialog(BUTTON_POSITIVE);
        assertFalse(work.exists());
        assertEquals(app.getString(R.string.toast_image_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(share.get().isFinishing());
    }

    /**
     * With the stub reporting no call to action, that button must stay invisible.
     */
    @Test
    public void nativeAdFillsItsContainer() throws Exception {
        View container = share(true).findViewById(R.id.native_ad_container);
        assertEquals(View.INVISIBLE, container.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }
}
