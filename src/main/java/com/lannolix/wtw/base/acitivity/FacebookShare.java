/*
 * Shares the current puzzle to Facebook. It first tries a photo post of the captured screen. If
 * the share dialog cannot show a photo, it falls back to a link post that points to a landing page
 * for the puzzle. The activity reaches the work through a WeakReference and is read back once
 * before any use.
 */
package com.lannolix.wtw.base.acitivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import app.game.word.base.R;
import app.puzzle.Alphabet;
import app.puzzle.Puzzle;
import app.common.util.ResourceUtils;
import app.tools.android.common.util.ScreenCapture;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.lang.ref.WeakReference;

public class FacebookShare {
    public static void share(AbstractGameActivity activity) {
        shareWeakly(activity);
    }

    private static void shareWeakly(AbstractGameActivity activity) {
        shareFacebook(new WeakReference<AbstractGameActivity>(activity));
    }

    /**
     * The activity is dereferenced once at the start. If the referent has been cleared, nothing is
     * shared.
     */
    private static void shareFacebook(WeakReference<AbstractGameActivity> weakActivity) {
        AbstractGameActivity activity = weakActivity.get();
        if (activity == null) {
            return;
        }
        Context context = activity.getApplicationContext();
        String language = Alphabet.language(activity);
        Puzzle puzzle = activity.getPuzzle();
        puzzle.getText();
        String key = puzzle.getKey();
        // facebook_lp is the landing-page base. Both the link parameter and the fallback link
        // content build on it.
        String lp = ResourceUtils.getStringResource("facebook_lp", context);
        String imgUrl = ResourceUtils.getStringResource("facebook_image_url", context) + language + "/";
        String appName = ResourceUtils.getStringResource("app_name", context);

        Bundle params = new Bundle();
        params.putString("name", appName);
        params.putString("caption", "Play Amazing Brain Game");
        params.putString("description", activity.getString(R.string.fb_post_description));
        // Query layout, with package com.example.game and language en: lp?word=<encoded
        // key>&appId=com.example.game&lang=en.
        params.putString("link", lp + "?word=" + puzzle.getEncodedKey() + "&appId=" + context.getPackageName() + "&lang=" + language);
        // The picture path is facebook_image_url, then the language, a slash, and the puzzle key
        // plus ".jpg".
        params.putString("picture", imgUrl + key + ".jpg");

        // The captured bitmap becomes the only photo in the photo content.
        Bitmap image = new ScreenCapture(activity).capture();
        SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();

        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        ShareDialog shareDialog = new ShareDialog(activity);
        // canShow is false when the dialog cannot present photo content. The fallback shares the
        // same landing URL as a link with a fixed quote.
        if (shareDialog.canShow(content)) {
            shareDialog.show(content);
        } else {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(lp + "?word=" + puzzle.getEncodedKey() + "&appId=" + context.getPackageName() + "&lang=" + language))
                    .setQuote("Help me with this puzzle!")
                    .build();
            ShareDialog.show(activity, linkContent);
        }
	}
}
