/*
 * Stand-in for com.facebook.share.widget.ShareDialog of the Facebook SDK (sharing). Photo posts go
 * to the Facebook app (com.facebook.katana) as a send intent carrying the pictures, so they can be
 * shown only where that app takes them; link posts open Facebook's web share page.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

public final class ShareDialog {
    static final String FACEBOOK_APP = "com.facebook.katana";
    static final String EXTRA_PHOTOS = "com.facebook.platform.extra.PHOTOS";

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public boolean canShow(SharePhotoContent content) {
        return !content.getPhotos().isEmpty()
                && activity.getPackageManager().resolveActivity(photoIntent(content), 0) != null;
    }

    public void show(SharePhotoContent content) {
        activity.startActivity(photoIntent(content));
    }

    public static void show(Activity activity, ShareLinkContent content) {
        Uri.Builder page = Uri.parse("https://www.facebook.com/sharer/sharer.php").buildUpon();
        if (content.getContentUrl() != null) {
            page.appendQueryParameter("u", content.getContentUrl().toString());
        }
        if (content.getQuote() != null) {
            page.appendQueryParameter("quote", content.getQuote());
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, page.build()));
    }

    private static Intent photoIntent(SharePhotoContent content) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (SharePhoto photo : content.getPhotos()) {
            bitmaps.add(photo.getBitmap());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(FACEBOOK_APP);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(EXTRA_PHOTOS, bitmaps);
        return intent;
    }
}
