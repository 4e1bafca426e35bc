/*
 * Names the screen side a SwipeListener serves; it decides which fling direction shows the panels.
 */
package com.lannolix.wtw.base.acitivity.game;

public enum Direction {
    LEFT, RIGHT
}
