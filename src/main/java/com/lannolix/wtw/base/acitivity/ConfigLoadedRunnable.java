package com.lannolix.wtw.base.acitivity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

/**
 * Runs on the UI thread once the language is read: marks the flag of the current language in the
 * task's flag group, dims the others and fades the group in.
 */
class ConfigLoadedRunnable implements Runnable {

    final ConfigLoadTask task;
    final String language;

    ConfigLoadedRunnable(ConfigLoadTask task, String language) {
        this.task = task;
        this.language = language;
    }

    @Override
    public void run() {
        ViewGroup container = task.container;
        for (int i = 0; i < container.getChildCount(); i++) {
            View flag = container.getChildAt(i);
            boolean current = language.equals(flag.getTag());
            flag.setSelected(current);
            flag.setAlpha(current ? 1f : 0.6f);
        }
        container.startAnimation(AnimationUtils.loadAnimation(task.activity, android.R.anim.fade_in));
    }
}
