/*
 * Shares a screenshot through Android's share chooser. A click plays a sound and captures the
 * screen. The JPEG is saved into a folder named after the app, and a send intent points at that
 * file, with optional text.
 */
package com.lannolix.wtw.base.acitivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.game.word.base.R;
import lib.mobile.tools.core.sound.SoundPlayerFactory;
import lib.mobile.tools.core.sound.SoundPlayer;
import app.tools.android.common.storage.ImageStorage;
import app.tools.android.common.util.ScreenCapture;
import app.common.util.StoreDetector;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Share Image Listener.
 *
 */
public class ShareImageListener implements View.OnClickListener {

    private Activity activity;

    private String text;

    private SoundPlayer sound;

    /**
     * Creates a listener without text, so text stays null and no EXTRA_TEXT is added.
     */
    public ShareImageListener(Activity activity) {
        this.activity = activity;
        sound = SoundPlayerFactory.instance.create(activity);
    }

    @Override
    public void onClick(View v) {
        sound.play(R.raw.pop);
        ScreenCapture screenCapture = new ScreenCapture(activity);
        Bitmap image = screenCapture.capture();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Removes ?, ! and ' from the app name because it becomes a folder name. For example,
        // "Guess It!" becomes "Guess It".
        String appName = StoreDetector.getAppName(activity).replaceAll("\\?", "").replaceAll("!", "").replaceAll("'", "");
        String imageName = ImageStorage.generateName();
        ImageStorage.save(image, appName, imageName);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        // This path must match where ImageStorage.save wrote the file: base directory, then app
        // folder, then the generated name plus ".jpg".
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + ImageStorage.getBaseDirectory() + File.separator + appName + File.separator + imageName + ".jpg"));
        // isEmpty treats null and "" alike, so text is attached only when there is some.
        if(!TextUtils.isEmpty(text)) {
            share.putExtra(Intent.EXTRA_TEXT, text);
        }
        activity.startActivity(Intent.createChooser(share, "Share Image"));
    }

    public ShareImageListener(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
        sound = SoundPlayerFactory.instance.create(activity);
    }
}
