/*
 * Base main-menu screen whose subclasses supply the content through refreshContent, while this
 * class handles the clicks for play, sound, notifications, privacy, settings and language flags.
 * On create it applies the stored language and runs AppInitializer itself when no welcome screen
 * is used. It also records whether it was opened from a notification and shows a picture-download
 * error dialog when the intent asks for one. Buttons and the sound and notification helpers are
 * looked up in onPostCreate, which runs after every onCreate in the chain, so click handlers rely
 * on that step. A language change saves per-language level progress in "gamePref", switches the
 * locale and calls refreshContent again.
 */
package com.lannolix.wtw.base.acitivity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garbevik.shop.tapjoy.TapjoyConnectActivityAction;

import ads.interstitial.InterstitialManager;
import lib.mobile.tools.core.CurrencyType;
import lib.mobile.tools.core.wallet.CoinWallet;
import lib.mobile.tools.core.wallet.CoinWallets;
import app.common.lib.game.notification.NotificationSettings;
import app.common.lib.game.notification.NotificationSettingsFactory;
import lib.mobile.tools.core.sound.SoundPlayer;
import lib.mobile.tools.core.sound.SoundPlayerFactory;
import app.common.util.ResourceUtils;
import app.puzzle.lib.base.R;
import app.puzzle.Alphabet;
import app.puzzle.Puzzle;
import app.puzzle.PuzzleLoader;

import java.util.List;
import java.util.Locale;

public abstract class BaseMenuActivity extends BaseActivity {

    /**
     * Set in onPostCreate, as is notificationSettings. Any handler that plays the pop sound needs
     * that step to have run.
     */
    SoundPlayer soundManager;

    NotificationSettings notificationSettings;
    private SharedPreferences gamePrefs;
    /**
     * Fixed to the "en" "puzzles" set. getLevels reads from it.
     */
    private PuzzleLoader levelRepository;

    /**
     * These three buttons stay null until onPostCreate, and also when the layout has no view with
     * that id. The icon updaters check for null.
     */
    private Button soundButton;
    private Button notificationButton;
    private Button privacyButton;

    //set when the app has been started by a click on a notification
    private boolean startedFromNotification;
    private String notificationLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the stored language before any screen content is built, so the strings loaded later
        // follow it.
        updateLocale(Alphabet.language(this));

        boolean welcomeActivityEnabled = AppInitializer.isWelcomeActivityEnabled(this);
        // When a welcome screen is used, start-up runs there instead. Running it here as well
        // would repeat the start-up work.
        if (!welcomeActivityEnabled) {
            AppInitializer appInitializer = new AppInitializer();
            appInitializer.initialize(this);

            //When the welcome activity is not used, Tapjoy is initialized in this activity.
            getLifecycle().addObserver(new TapjoyConnectActivityAction(this));
        }

        gamePrefs = getSharedPreferences("gamePref", Context.MODE_PRIVATE);
        levelRepository = new PuzzleLoader(this, "en", "puzzles");

        // The flag defaults to false when the extra is absent. The label has no default and stays
        // null when it is missing, and when the activity is recreated, so its coins come once.
        startedFromNotification = getIntent().getBooleanExtra("ga_start_from_notification", false);
        notificationLabel = savedInstanceState == null ? getIntent().getStringExtra("ga_start_from_notification_label") : null;

        // Opening from a notification skips loading an interstitial ad.
        if (!startedFromNotification) {
            InterstitialManager interstitialManager = new InterstitialManager(this);
            interstitialManager.loadAd(false);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String error = extras.getString("error");
            // Only this exact error value opens the dialog; any other "error" extra is ignored.
            if (error != null && error.equals("error_while_downloading_picture")) {
                showPictureErrorDialog();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        soundManager = SoundPlayerFactory.instance.create(getApplicationContext());
        notificationSettings = NotificationSettingsFactory.getInstance(getApplicationContext());

        soundButton = findViewById(ResourceUtils.getResourceId("sound", "id", this));
        notificationButton = findViewById(ResourceUtils.getResourceId("notification", "id", this));
        privacyButton = findViewById(ResourceUtils.getResourceId("privacy", "id", this));

        updateSoundIcon();
        updateNotificationIcon();
        // The locale is applied again just before refreshContent so the content is built in the
        // stored language.
        updateLocale(Alphabet.language(this));
        refreshContent();
        updateLanguageFlag();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (startedFromNotification) {
            // Cleared on the first resume so that later resumes of the same instance do not repeat
            // the reward. Only the label "notification_coins" grants the 75 coins and shows the
            // dialog.
            startedFromNotification = false;
            if ("notification_coins".equals(notificationLabel)) {
                CoinWallet coinCounter = CoinWallets.get(getApplicationContext(), CurrencyType.COINS);
                coinCounter.add(75);

                ContextThemeWrapper wrapper = new ContextThemeWrapper(this, android.R.style.Theme_Holo);
                AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
                AlertDialog dialog = builder.setTitle("Extra Coins")
                        .setMessage("You've just got 75 extra coins!")
                        .setNegativeButton("OK", new CoinsOkListener(this))
                        .create();
                dialog.show();
            }

        }

    }

    public void back(View view) {
        soundManager.play(R.raw.pop);
        // Plays the pop sound, then does the default back action.
        super.onBackPressed();
    }

    public void langMenu(View view) {
        ViewGroup flagsLayout = findViewById(ResourceUtils.getResourceId("flags", "id", this));
        // Each call toggles the flag rows: visible rows are hidden, otherwise they are shown.
        if (flagsLayout.getVisibility() == View.VISIBLE)
            hideLanguageFlags();
        else
            showLanguageFlags();
    }

    public void moreApps(View view) {
        Intent intent = new Intent(this, MoreAppsActivity.class);
        startActivity(intent);

        overridePendingTransition(R.anim.enter_anim_slide_left,
                R.anim.exit_anim_slide_left);
    }

    public void notification(View view) {
        soundManager.play(R.raw.pop);

        if (notificationSettings.isEnabled())
            showConfirmDialog("Turn off notifications?");
        else
            showConfirmDialog("Turn on notifications?");
    }

    public void play(View view) {
        soundManager.play(R.raw.pop);

        Intent intent = new Intent();
        String activityClass = null;
        String packageName = this.getPackageName();

        String stringResource = ResourceUtils.getStringResource("use_categories", this);
        boolean useCategories = !TextUtils.isEmpty(stringResource)
                && Boolean.parseBoolean(stringResource);

        // Both target classes are named from the app's package name, so the app must define
        // activity.CategoriesActivity or activity.GameActivity under it. Otherwise startActivity
        // throws ActivityNotFoundException.
        if (useCategories) {
            activityClass = packageName + "." + "activity.CategoriesActivity";
        } else {
            activityClass = packageName + "." + "activity.GameActivity";
            // Without categories the game always opens the "puzzles" set.
            intent.putExtra("repo_name", "puzzles");
        }

        intent.setComponent(new ComponentName(packageName, activityClass));
        startActivity(intent);
        overridePendingTransition(R.anim.enter_anim_slide_left,
                R.anim.exit_anim_slide_left);
    }

    public void privacy(View view) {
        // The privacy page address comes from a string resource and opens in whatever app handles
        // ACTION_VIEW.
        String privacyPolicyUrl = ResourceUtils.getStringResource("privacy_policy_url", getApplicationContext());
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(privacyPolicyUrl));
        startActivity(i);
    }

    public void setLang(View view) {
        // The clicked flag's tag holds the language code.
        String newLang = (String)view.getTag();

        String currentLang = Alphabet.language(getApplicationContext());
        int lastFinishedLevel = getLastFinishedLevel();

        SharedPreferences.Editor prefEditor = gamePrefs.edit();
        // Example: going from "en" to "fr" with last_finished_level 7 stores last_level_en = 7. It
        // then copies last_level_fr into last_finished_level, which is 0 if French was never
        // played. This gives each language its own progress, and currentLang is read before
        // applyLanguage stores the new code.
        prefEditor.putInt("last_level_" + currentLang, lastFinishedLevel).apply();
        int lastLevel = gamePrefs.getInt("last_level_" + newLang, 0);
        prefEditor.putInt("last_finished_level", lastLevel).apply();


        applyLanguage(newLang);
        refreshContent();
    }

    public void settings(View view) {
        // The sound button's visibility decides the state for all three buttons, so they are shown
        // and hidden together.
        if (soundButton.getVisibility() == View.VISIBLE) {
            soundButton.setVisibility(View.GONE);
            notificationButton.setVisibility(View.GONE);
            privacyButton.setVisibility(View.GONE);
        } else {
            soundButton.setVisibility(View.VISIBLE);
            notificationButton.setVisibility(View.VISIBLE);
            privacyButton.setVisibility(View.VISIBLE);
        }
    }

    public void sound(View view) {
        // toggle sound
        soundManager.toggleSound();
        soundManager.play(R.raw.pop);
        updateSoundIcon();
    }

    private void animateFlagGroup(ViewGroup group) {
        // Each call creates a new task because an AsyncTask instance can be executed only once.
        ConfigLoadTask task = new ConfigLoadTask(this, group);
        task.execute((Void)null);
    }

    private void applyLanguage(String newLang) {
        // Saves the chosen code, then updates the locale, the flag icon and the flag rows in that
        // order.
        gamePrefs.edit().putString("lang", newLang).apply();

        updateLocale(newLang);
        updateLanguageFlag();
        hideLanguageFlags();
    }

    private void hideLanguageFlags() {
        soundManager.play(R.raw.pop);
        ViewGroup flagLayout = findViewById(ResourceUtils.getResourceId("flags", "id", this));
        flagLayout.setVisibility(View.INVISIBLE);

        int horizontalFlagsId = ResourceUtils.getResourceId("flags_horizontal", "id", this);
        // An id of 0 is taken to mean the layout has no horizontal flag row, so that row is
        // skipped.
        if (horizontalFlagsId != 0) {
            flagLayout = findViewById(horizontalFlagsId);
            flagLayout.setVisibility(View.INVISIBLE);
        }

        // This row is guarded by a null check on the found view rather than on the id.
        flagLayout = findViewById(ResourceUtils.getResourceId("flags_horizontal2", "id", this));
        if (flagLayout != null) {
            flagLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void showLanguageFlags() {
        soundManager.play(R.raw.pop);
        ViewGroup flagLayout = findViewById(ResourceUtils.getResourceId("flags", "id", this));
        // The task for each row is started just before the row is made visible.
        animateFlagGroup(flagLayout);

        flagLayout.setVisibility(View.VISIBLE);

        int horizontalFlagsId = ResourceUtils.getResourceId("flags_horizontal", "id", this);
        if (horizontalFlagsId != 0) {
            flagLayout = findViewById(horizontalFlagsId);
            animateFlagGroup(flagLayout);

            flagLayout.setVisibility(View.VISIBLE);
        }

        flagLayout = findViewById(ResourceUtils.getResourceId("flags_horizontal2", "id", this));
        if (flagLayout != null) {
            animateFlagGroup(flagLayout);

            flagLayout.setVisibility(View.VISIBLE);
        }

    }

    private void updateLanguageFlag() {
        String lang = Alphabet.language(getApplicationContext());
        // Any code not listed, such as "ja", keeps the English flag.
        int flag = R.drawable.flag_en;
        if (lang.equals("en"))
            flag = R.drawable.flag_en;
        else if (lang.equals("fr"))
            flag = R.drawable.flag_fr;
        else if (lang.equals("es"))
            flag = R.drawable.flag_es;
        else if (lang.equals("de"))
            flag = R.drawable.flag_de;
        else if (lang.equals("it"))
            flag = R.drawable.flag_it;
        else if (lang.equals("nd"))
            flag = R.drawable.flag_nd;
        else if (lang.equals("dk"))
            flag = R.drawable.flag_dk;
        else if (lang.equals("no"))
            flag = R.drawable.flag_no;
        else if (lang.equals("pt"))
            flag = R.drawable.flag_pt;
        else if (lang.equals("se"))
            flag = R.drawable.flag_se;
        else if (lang.equals("pl"))
            flag = R.drawable.flag_pl;
        else if (lang.equals("ru"))
            flag = R.drawable.flag_ru;

        int langButtonId = ResourceUtils.getResourceId("current_lang", "id", this);
        // Layouts without a current_lang button, or where it is not found, are left unchanged.
        if (langButtonId != 0) {
            Button langButton = findViewById(langButtonId);
            if (langButton != null)
                langButton.setBackgroundResource(flag);
        }
    }

    private void updateLocale(String lang) {
        // Keeps the current country and swaps only the language. For example, fr_CA with lang "de"
        // becomes de_CA.
        Locale currentLocale = getResources().getConfiguration().locale;
        Locale locale;
        if (currentLocale != null)
            locale = new Locale(lang, currentLocale.getCountry());
        else
            locale = new Locale(lang);

        // The new locale also becomes the process-wide default, which affects formatting
        // elsewhere.
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    public void showConfirmDialog(String text) {
        AlertDialog.Builder builder;
        // The Holo theme wrapper is used only from API 11. Older devices get the activity's own
        // theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(this, android.R.style.Theme_Holo);
            builder = new AlertDialog.Builder(wrapper);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setMessage(text)

                .setNegativeButton("NO", new NoClickListener(this))
                .setPositiveButton("YES", new YesClickListener(this))
                .show();
    }

    private void showPictureErrorDialog() {
        // Any exception while building or showing the dialog is ignored, so the menu still opens.
        try {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ContextThemeWrapper wrapper = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);
                builder = new AlertDialog.Builder(wrapper);
            } else {
                builder = new AlertDialog.Builder(this);
            }
            builder.setTitle("Try later")
                    .setMessage("Something went wrong while loading picture. Check your internet connection or try later.")
                    .setPositiveButton("OK", new PictureErrorListener(this))
                    .show();
        } catch (Exception e) {
            //ignore
        }
    }

    //called once the screen is set up and after every language change
    protected abstract void refreshContent();

    public List<Puzzle> getLevels() {
        // Returns the puzzles of the fixed English "puzzles" set.
        return levelRepository.getPuzzles();
    }

    protected int getLastFinishedLevel() {
        // Defaults to 0 when nothing has been saved. setLang rewrites this value on every language
        // change.
        return gamePrefs.getInt("last_finished_level", 0);
    }

    protected void cancelTask(AsyncTask task) {
        // cancel(true) also interrupts a running task. Any exception is logged instead of thrown.
        try {
            task.cancel(true);
        } catch (Exception e) {
            Log.e("WTW-ignore", e.getMessage(), e);
        }
    }

    final void updateNotificationIcon() {
        // Skipped when the layout has no notification button; otherwise it shows the on or off
        // icon for the current setting.
        if (notificationButton != null) {
            if (notificationSettings.isEnabled()) {
                int res = ResourceUtils.getResourceId("notification_on", "drawable", this);
                notificationButton.setBackgroundResource(res);
            } else {
                int res = ResourceUtils.getResourceId("notification_off", "drawable", this);
                notificationButton.setBackgroundResource(res);
            }
        }
    }

    private void updateSoundIcon() {
        // Skipped when the layout has no sound button; otherwise it shows the on or off icon for
        // the current sound state.
        if (soundButton != null) {
            if (soundManager.isSoundOn()) {
                int res = ResourceUtils.getResourceId("sound_on", "drawable", this);
                soundButton.setBackgroundResource(res);
            } else {
                int res = ResourceUtils.getResourceId("sound_off", "drawable", this);
                soundButton.setBackgroundResource(res);
            }
        }
    }
}
