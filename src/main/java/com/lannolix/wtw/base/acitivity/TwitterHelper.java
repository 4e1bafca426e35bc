/*
 * Shares the current puzzle on Twitter. It builds a landing-page link for the puzzle and shortens
 * it through TinyURL when the device is online. It then opens Twitter's tweet intent with text
 * built from string resources. The Retrofit service is created on first use and cached in a static
 * field.
 */
package com.lannolix.wtw.base.acitivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.puzzle.Alphabet;
import app.puzzle.Puzzle;
import app.tools.android.common.network.NetworkUtils;
import app.common.util.ResourceUtils;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class TwitterHelper {

    public static void shareToTwitter(AbstractGameActivity activity) {
        Puzzle puzzle = activity.getPuzzle();
        String lp = ResourceUtils.getStringResource("facebook_lp", activity);
        String language = Alphabet.language(activity);
        // Newlines are removed from the encoded key so the URL stays on one line.
        String url = lp + "?word=" + puzzle.getEncodedKey().replaceAll("\n", "") + "&appId=" + activity.getPackageName() + "&lang=" + language;

        // Offline, the shortening request is skipped and the long link is tweeted right away.
        if(NetworkUtils.isOnline(activity)) {
            TwitterHelper.shareShortTweet(url, activity);
        } else {
            tweet(url, activity);
        }
    }

    private static void shareShortTweet(String url, Context context) {
        getService().tinyUrl(url).enqueue(new TinyUrlCallback(context, url));
    }

    static void tweet(String url, Context context) {
        // Escaping & as %26 keeps the puzzle URL's own parameters inside the text parameter. For
        // example, word=x&appId=y becomes word=x%26appId=y.
        String escapedUrl = url.replaceAll("&", "%26");
        String appUrl = ResourceUtils.getStringResource("twitter_app_url", context);
        String hashTag = ResourceUtils.getStringResource("twitter_hashtag", context);
        String tweetPattern = ResourceUtils.getStringResource("tweet", context);
        // Fills the {appUrl}, {hashtag} and {puzzleUrl} placeholders of the tweet pattern.
        String tweetText = tweetPattern.replaceAll("\\{appUrl\\}", appUrl).replaceAll("\\{hashtag\\}", hashTag).replaceAll("\\{puzzleUrl\\}", escapedUrl);
        Uri twitterUri = Uri.parse("https://twitter.com/intent/tweet?text=" + tweetText);
        Intent tweetIntent = new Intent(Intent.ACTION_VIEW, twitterUri);
        context.startActivity(tweetIntent);
    }

    private static TinyUrlService tinyUrlService;

    /**
     * Built once, on the first call. Later calls reuse the cached service.
     */
    private static TinyUrlService getService() {
        if (tinyUrlService != null) {
            return tinyUrlService;
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://tinyurl.com/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        tinyUrlService = retrofit.create(TinyUrlService.class);
        return tinyUrlService;
    }
    /**
     * A GET to api-create.php with the long URL as the url query. The scalars converter returns
     * the reply body as a plain String.
     */
    public interface TinyUrlService {
        @GET("api-create.php")
        Call<String> tinyUrl(@Query("url") String urlToShorten);
    }
}
