package com.mobile.tools.base.timer;

/**
 * Runs while a puzzle is on screen.
 */
public interface LevelTimer {
    void start();

    void stop();
}
