/*
 * Hands out one cached LevelProgress per repo and language. It uses per-category files when the
 * use_categories string resource parses as true, ignoring case, and the shared gamePref store
 * otherwise, including when that string is empty.
 */
package app.progress;

import android.content.Context;
import android.text.TextUtils;

import app.common.util.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

public class ProgressProvider {

    private static Map<String, LevelProgress> progressCache = new HashMap<>();

    public static LevelProgress getProgress(String repo, String language, Context context) {
        // For example, repo "main" and language "en" give the key main_en and, with categories on,
        // the file last_lev_main_en.
        String key = repo + "_" + language;
        LevelProgress levelProgress = progressCache.get(key);
        if (levelProgress == null) {
            String useCategory = ResourceUtils.getStringResource("use_categories", context);
            if (!TextUtils.isEmpty(useCategory) && Boolean.parseBoolean(useCategory)) {
                levelProgress = new CategoryProgress(context, repo + "_" + language);
                progressCache.put(key, levelProgress);
            } else {
                levelProgress = new GamePrefProgress(context);
                progressCache.put(key, levelProgress);
            }
        }

        return levelProgress;
    }
}
