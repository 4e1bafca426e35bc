package com.lannolix.wtw.base.acitivity

import com.lannolix.wtw.base.acitivity.behavior.GameBehavior

/**
 * Runs for a puzzle solved through the ABCD choices. AbcdClickListener fills the slots and
 * completes the level itself, so nothing is left to do here; the object has no screen to act on.
 */
object RestartHelpers : GameBehavior {
    override fun run() {
    }
}
