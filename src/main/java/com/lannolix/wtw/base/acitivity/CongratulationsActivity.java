/*
 * Shows the congratulations screen with two handlers. One is an OK button, wired to
 * CongratulationsClickListener. The other is a share button that captures the screen and sends it
 * with a message built from string resources. Every layout, view and string is found by name at
 * runtime through ResourceUtils.
 */
package com.lannolix.wtw.base.acitivity;

import android.os.Bundle;
import android.widget.TextView;

import tools.font.CaslonTextViewHelper;
import app.common.util.ResourceUtils;
import app.common.util.StoreDetector;

import java.util.Arrays;

public class CongratulationsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle in) {
        super.onCreate(in);
        // These names must exist among the app's resources, because the ids are resolved at
        // runtime and not through generated constants.
        int congratsLayoutId = ResourceUtils.getResourceId("congratulations_layout", "layout", this);
        setContentView(congratsLayoutId);
        int okButtonId = ResourceUtils.getResourceId("ok_button", "id", this);
        findViewById(okButtonId).setOnClickListener(new CongratulationsClickListener(this));
        String congratulationsText = ResourceUtils.getStringResource("congratulations_text", this);
        String appStoreUrl = ResourceUtils.getStringResource("twitter_app_url", this);
        String appName = StoreDetector.getAppName(this);
        // Fills the {appUrl} and {appName} placeholders in the congratulations text. The result is
        // the text that ShareImageListener attaches to the shared screenshot.
        String helpMeShareMessage = congratulationsText.replaceAll("\\{appUrl\\}", appStoreUrl).replaceAll("\\{appName\\}", appName);
        int shareButtonId = ResourceUtils.getResourceId("share_button", "id", this);
        findViewById(shareButtonId).setOnClickListener(new ShareImageListener(this, helpMeShareMessage));
        TextView topBelt = findViewById(ResourceUtils.getResourceId("top_belt", "id", this));
        TextView h1 = findViewById(ResourceUtils.getResourceId("h1", "id", this));
        // The font is applied only when the layout has a top_belt view. h1 goes into the same list
        // without a check of its own.
        if (topBelt != null) {
            String fontName = ResourceUtils.getStringResource("font", this);
            CaslonTextViewHelper.applyFont(Arrays.asList(h1, topBelt), fontName, this);
        }
    }
}
