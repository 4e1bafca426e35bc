package com.mobile.tools.base.timer;

/**
 * Earns something for the time a puzzle has been played.
 */
public interface TimeSource {
    void onTick(int seconds);
}
