/*
 * A callback that reports a puzzle attempt as finished and says whether the answer was correct.
 */
package com.lannolix.wtw.base.acitivity;

public interface Finisher {
    void finish(boolean correct);
}
