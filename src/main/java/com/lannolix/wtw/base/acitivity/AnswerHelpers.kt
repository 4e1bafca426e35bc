package com.lannolix.wtw.base.acitivity

import com.lannolix.wtw.base.acitivity.behavior.GameBehavior

/**
 * Runs before an unsolved puzzle gets its answer slots. This game needs nothing more there than
 * restoreOrSetupPuzzle does itself; the object has no screen to act on.
 */
object AnswerHelpers : GameBehavior {
    override fun run() {
    }
}
