/*
 * One animation frame: it shifts the first view's scroll x by +1 and the second's by −1, moving
 * them opposite ways.
 */
package com.lannolix.wtw.base.acitivity.game;

class ScrollRunnable implements Runnable {

    final ScrollAnimation animation;

    ScrollRunnable(ScrollAnimation anim) {
        this.animation = anim;
    }

    @Override
    public void run() {
        animation.first.scrollBy(1, 0);
        animation.second.scrollBy(-1, 0);
    }
}
