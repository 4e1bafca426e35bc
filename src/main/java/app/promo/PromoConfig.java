package app.promo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.common.apps.AppEntry;

/**
 * The apps promoted in this app: those of the store it came from, less this app itself and
 * the apps whose country list leaves out the device's country.
 */
public class PromoConfig {

    private final AppEntry[] entries;

    PromoConfig(AppEntry[] entries) {
        this.entries = entries;
    }

    public static PromoConfig load(Context context) {
        AppEntry[] all = Promotions.forStore(context);
        String country = Locale.getDefault().getCountry().toLowerCase(Locale.US);
        List<AppEntry> promoted = new ArrayList<>();
        for (AppEntry entry : all) {
            boolean inCountry = entry.getTags().isEmpty() || entry.getTags().contains(country);
            if (inCountry && !entry.getPackageName().equals(context.getPackageName())) {
                promoted.add(entry);
            }
        }
        return new PromoConfig(promoted.toArray(new AppEntry[0]));
    }

    public AppEntry[] getEntries() {
        return entries.clone();
    }
}
