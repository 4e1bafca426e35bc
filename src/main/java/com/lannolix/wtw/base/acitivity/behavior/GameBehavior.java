package com.lannolix.wtw.base.acitivity.behavior;

/**
 * A step the game screen runs while it sets up a puzzle.
 */
public interface GameBehavior {
    void run();
}
