/*
 * Reads the puzzle language off the UI thread. It then passes the language and this task to
 * ConfigLoadedRunnable.
 */
package com.lannolix.wtw.base.acitivity;

import android.os.AsyncTask;
import android.view.ViewGroup;

import app.puzzle.Alphabet;

class ConfigLoadTask extends AsyncTask<Void, Void, String> {
    final BaseMenuActivity activity;
    final ViewGroup container;

    ConfigLoadTask(BaseMenuActivity baseMenuActivity, ViewGroup container) {
        super();
        activity = baseMenuActivity;
        this.container = container;
    }

    @Override
    protected String doInBackground(Void... params) {
        return Alphabet.language(activity.getApplicationContext());
    }

    @Override
    protected void onPostExecute(String language) {
        // onPostExecute already runs on the UI thread, so runOnUiThread executes the runnable
        // immediately instead of queueing it.
        activity.runOnUiThread(new ConfigLoadedRunnable(this, language));
    }
}
