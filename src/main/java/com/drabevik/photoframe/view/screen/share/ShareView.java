/*
 * Share screen view: it shows one image from a path or URI string and turns button taps into
 * listener calls. Each share button passes a fixed package name, or "all" for the general button.
 * The delete button passes the location stored by the latest bindImage call.
 */
package com.drabevik.photoframe.view.screen.share;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabevik.photoframe.view.common.BaseObservableViewMvc;
import com.framebucket.christmasphotoframe.R;

public class ShareView extends BaseObservableViewMvc<ShareView.Listener> {

    public interface Listener {
        void onImageShare(String packageName);

        void onImageDeleteMenuClicked(String imageLocation);
    }

    private final ImageView mImage;
    private final View mDelete;
    private String mImageLocation;

    public ShareView(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.activity_share);
        mImage = findViewById(R.id.image);
        mDelete = findViewById(R.id.delete);
        onClick(R.id.shareFacebook, listener -> listener.onImageShare("com.facebook.katana"));
        onClick(R.id.shareWhatsApp, listener -> listener.onImageShare("com.whatsapp"));
        onClick(R.id.shareInstagram, listener -> listener.onImageShare("com.instagram.android"));
        onClick(R.id.shareAll, listener -> listener.onImageShare("all"));
        // mImageLocation is read at tap time, so it is null if delete is tapped before bindImage.
        onClick(R.id.delete, listener -> listener.onImageDeleteMenuClicked(mImageLocation));
    }

    public void bindImage(String imageLocation, boolean fromMyWorks) {
        mImageLocation = imageLocation;
        mImage.setImageURI(Uri.parse(imageLocation));
        // Delete is offered only for images opened from the saved works.
        mDelete.setVisibility(fromMyWorks ? View.VISIBLE : View.GONE);
    }

    public void onDestroy() {
        // Drops the drawable so the view holds no image after the screen ends.
        mImage.setImageDrawable(null);
    }
}
