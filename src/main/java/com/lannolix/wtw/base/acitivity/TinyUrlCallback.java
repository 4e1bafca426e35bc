/*
 * Tweets a puzzle link once the TinyURL request has finished. It uses the shortened link when one
 * comes back and the original long link otherwise. Retrofit delivers these callbacks on the
 * Android main thread.
 */
package com.lannolix.wtw.base.acitivity;

import android.content.Context;
import android.webkit.URLUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class TinyUrlCallback implements Callback<String> {
    final Context context;
    final String url;

    TinyUrlCallback(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        TwitterHelper.tweet(url, context);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // URLUtil.isValidUrl returns false for a null or empty body, so a missing response also
        // falls back to the long URL.
        if (URLUtil.isValidUrl(response.body())){
            TwitterHelper.tweet(response.body(), context);
        } else {
            TwitterHelper.tweet(url, context);
        }
    }
}
