/*
 * Central catalog of promoted apps. Each constant holds its name and description string ids,
 * package name, icon id, a size value, a weight and an optional list of country codes.
 * Store-specific enums wrap these constants and supply links and launch intents, which this enum
 * refuses with UnsupportedOperationException, so callers must go through a wrapper to open a game.
 */
package app.promo;

import android.content.Context;
import android.content.Intent;

import app.common.apps.AppEntry;
import whats.the.pic.quiz.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

enum PromotionGame implements AppEntry {
    /**
     * Arguments in order: name string, package name, icon, size, description string, weight, then
     * optional country codes.
     */
    GTS(R.string.friendly_name_gts, "quess.song.music.pop.quiz", R.drawable.logo_gts, 150, R.string.recommendation_gts, 55, Arrays.asList("us", "gb", "ca", "th", "it")),
    WTW(R.string.friendly_name_wtw, "whats.the.word.game.quiz", R.drawable.logo_wtw, 150, R.string.recommendation_wtw, 1),
    POP_WORD(R.string.friendly_name_pwr, "word.link.chain.of.words.friends", R.drawable.logo_pwr, 150, R.string.recommendation_pwr, 1),
    P1W(R.string.friendly_name_4p1w, "four.pics.one.word", R.drawable.logo_4p1w, 150, R.string.recommendation_4p1w, 1),
    P1CITY(R.string.friendly_name_4p1city, "guess.the.city.quiz", R.drawable.logo_4p1city, 150, R.string.recommendation_4p1city, 1),
    WTS(R.string.friendly_name_wts, "whats.the.saying.quiz", R.drawable.logo_wts, 150, R.string.recommendation_wts, 1, Arrays.asList("gb", "au", "ca", "ie", "uk", "no", "se", "nl", "be")),
    WTP(R.string.friendly_name_wtp, "whats.the.pic.quiz", R.drawable.logo_wtp, 150, R.string.recommendation_wtp, 1),
    MMQUIZ(R.string.friendly_name_mmquiz, "quiz.em.all.trivia", R.drawable.logo_mmquiz, 150, R.string.recommendation_mmquiz, 100, Arrays.asList("us", "ca", "al", "ad", "at", "by", "be", "ba", "bg", "hr", "cy", "cz", "dk", "ee", "fo", "fi", "fr", "de", "gi", "gr", "hu",
        "is", "ie", "im", "it", "lv", "li", "lt", "lu", "mk", "mt", "md", "mc", "me", "nl", "no", "pl", "pt", "ro", "ru", "sm", "rs", "sk", "si", "es", "se", "ch",
        "ua", "uk", "va", "rs")),
    WIB(R.string.friendly_name_wib, "which.is.bigger.quiz", R.drawable.logo_wib, 150, R.string.recommendation_wib, 50);

    private final int nameResId;
    private final String packageName;
    private final int iconResId;
    private final int iconSize;
    private final int descriptionResId;
    private final int weight;
    private final List<String> countries;

    /**
     * Passes null countries, which the full constructor turns into an empty list.
     */
    PromotionGame(int nameResId, String packageName, int iconResId, int iconSize, int descriptionResId, int weight) {
        this(nameResId, packageName, iconResId, iconSize, descriptionResId, weight, null);
    }

    PromotionGame(int nameResId, String packageName, int iconResId, int iconSize, int descriptionResId, int weight, List<String> countries) {
        this.nameResId = nameResId;
        this.packageName = packageName;
        this.iconResId = iconResId;
        this.iconSize = iconSize;
        this.descriptionResId = descriptionResId;
        this.weight = weight;
        // Null becomes an empty immutable list. A given list is wrapped read-only, so getTags
        // callers cannot change it, although the wrapper still reflects the backing Arrays.asList
        // list.
        if (countries == null) {
            this.countries = Collections.emptyList();
        } else {
            this.countries = Collections.unmodifiableList(countries);
        }
    }

    @Override
    public String getName(Context context) {
        // Resolved through the given context on each call, so the text follows that context's
        // current locale.
        return context.getString(nameResId);
    }

    @Override
    public String getDescription(Context context) {
        return context.getString(descriptionResId);
    }

    @Override
    public List<String> getTags() {
        // Empty for games built without countries, for example WTW; GTS returns its five codes.
        return countries;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getPackageLabel(Context context, String referrer) {
        // Always throws. AmazonPromotion and GooglePlayPromotion build store links themselves, so
        // only their constants can be linked or launched.
        throw new UnsupportedOperationException("See GooglePlayAutopromotedApplication, AmazonAutopromotedApplication etc.");
    }

    @Override
    public Intent createLaunchIntent(Context context, String referrer) {
        throw new UnsupportedOperationException("See GooglePlayAutopromotedApplication, AmazonAutopromotedApplication etc.");
    }

    @Override
    public int getIconResource() {
        return iconResId;
    }

    @Override
    public int getWeight() {
        // For example, 100 for MMQUIZ, 55 for GTS and 1 for most others.
        return weight;
    }

    @Override
    public int getId() {
        return iconSize;
    }
}
