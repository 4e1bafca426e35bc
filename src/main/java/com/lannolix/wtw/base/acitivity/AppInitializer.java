/*
 * Runs the app's start-up work from an activity. It gets the coin wallet and sets up the promo
 * store with it. It then picks the first level set and loads it on a new thread, and starts a
 * promo sync on another thread. On API 21 and later it also registers a periodic notifications
 * job. The wallet is kept in a field for awardFirstStartCoins, so initialize must run before that
 * method is called.
 */
package com.lannolix.wtw.base.acitivity;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.lannolix.wtw.base.notifications.NotificationsJobService;

import app.promo.PromoConfig;
import app.promo.PromoStore;
import lib.mobile.tools.core.CurrencyType;
import lib.mobile.tools.core.wallet.CoinWallet;
import lib.mobile.tools.core.wallet.CoinWallets;
import app.common.util.ResourceUtils;
import app.puzzle.lib.base.R;
import app.resource.category.Category;
import app.resource.category.CategoryRepository;
import app.puzzle.Alphabet;
import app.shop.AutoPromoManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppInitializer {

    private CoinWallet coins;

    void initialize(Activity activity) {
        AutoPromoManager.getInstance(activity);

        coins = CoinWallets.get(activity.getApplicationContext(), CurrencyType.COINS);

        SharedPreferences gamePrefs = activity.getSharedPreferences("gamePref", Context.MODE_PRIVATE);

        PromoStore.init(activity, coins, PromoConfig.load(activity));

        chooseStartLevel(activity);

        new Thread(new PromoSyncRunnable(this, gamePrefs, activity)).start();

        // JobScheduler exists only from API 21, so older devices get no notifications job.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            JobScheduler jobScheduler = (JobScheduler) activity.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);

            ComponentName serviceName = new ComponentName(activity.getApplication(),
                    NotificationsJobService.class);

            // Job id 1 repeats every two hours. Scheduling again with the same id replaces the
            // pending job rather than adding a second one, so each start-up leaves one job.
            JobInfo jobInfo = new JobInfo.Builder(1, serviceName)
                    .setPeriodic(TimeUnit.HOURS.toMillis(2))
                    .build();

            if (jobScheduler.schedule(jobInfo) == JobScheduler.RESULT_SUCCESS) {
                Log.d("wtw", "Job scheduled successfully");
            } else {
                Log.d("wtw", "Job scheduling failed");
            }
        }
    }

    private void chooseStartLevel(Activity activity) {
        final String levelName;

        String stringResource = ResourceUtils.getStringResource("use_categories", activity);
        // Boolean.parseBoolean ignores case, so "TRUE" turns categories on. A missing, empty or
        // other value leaves them off.
        boolean useCategories = !TextUtils.isEmpty(stringResource)
                && Boolean.parseBoolean(stringResource);

        if (useCategories) {
            CategoryRepository categoryRepository = new CategoryRepository(activity, Alphabet.language(activity));
            List<Category> categories = categoryRepository.getCategories();
            // The first category's repository becomes the start level. This needs at least one
            // category, since get(0) on an empty list throws.
            levelName = categories.get(0).getRepoName();
        } else {
            levelName = "puzzles";
        }

        new Thread(new LevelLoaderRunnable(this, activity, levelName)).start();
    }

    final void awardFirstStartCoins(Activity activity, int launchCount) {
        // Only the first launch earns the bonus. The amount is parsed from a string resource, so a
        // non-numeric value throws NumberFormatException.
        if (launchCount == 1) {
            int coinsToAdd = Integer.parseInt(activity.getString(R.string.coins_on_first_start));
            coins.add(coinsToAdd);
        }
    }

    public static boolean isWelcomeActivityEnabled(Context context) {
        String stringResource = ResourceUtils.getStringResource("start_with_welcome_activity", context);
        // This check is case-sensitive, unlike the categories check. "true" enables the welcome
        // screen but "TRUE" does not.
        return !TextUtils.isEmpty(stringResource) && stringResource.equals("true");
    }
}
