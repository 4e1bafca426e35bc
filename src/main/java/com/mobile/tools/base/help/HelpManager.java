/*
 * Limits how often one kind of help is offered. takeOffer reads the window start and offer count
 * stored under the tag, opens a new window when the interval has passed, and counts the offer when
 * fewer than count were made. The Builder turns interval and unit into milliseconds.
 */
package com.mobile.tools.base.help;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * The schedule of one kind of help offer: at most count offers in each interval, counted in the
 * "help_manager" preferences under the tag.
 */
public class HelpManager {
    private final String tag;
    private final long intervalMs;
    private final int count;

    private HelpManager(String tag, long intervalMs, int count) {
        this.tag = tag;
        this.intervalMs = intervalMs;
        this.count = count;
    }

    /**
     * True, and counted, when the schedule still allows an offer in the current interval.
     */
    public synchronized boolean takeOffer(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("help_manager", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long start = prefs.getLong(tag + "_start", 0);
        int offers = prefs.getInt(tag + "_offers", 0);
        // The first call finds start 0 and opens a window. With interval 0, every call opens a new
        // window, so each call is allowed while count is at least 1.
        if (now - start >= intervalMs) {
            start = now;
            offers = 0;
        }
        // Example: count 2 lets the first two calls of a window through and refuses the third
        // until the interval passes.
        if (offers >= count) {
            return false;
        }
        prefs.edit().putLong(tag + "_start", start).putInt(tag + "_offers", offers + 1).apply();
        return true;
    }

    public static class Builder {
        private String tag = "";
        private long interval;
        private TimeUnit unit = TimeUnit.SECONDS;
        private int count = 1;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Builder setUnit(TimeUnit unit) {
            this.unit = unit;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public HelpManager build() {
            return new HelpManager(tag, unit.toMillis(interval), count);
        }
    }
}
