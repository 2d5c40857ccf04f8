package ar.zalvilin.impacttv.player.ui.channels

import android.view.KeyEvent
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.view.CustomVerticalGridView
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0
import unnamed.PlayerGrids

/**
 * Key-event action of [PlayerProgramsFragment]: moves focus in the programs grid and
 * tells the move whether [event] is a repeated key press. Only [kind] 0 and 1 are valid;
 * they differ in the first flag passed on (false for 0, true for 1).
 */
class PlayerProgramsFragment1(
    private val kind: Int,
    private val fragment: PlayerProgramsFragment,
    private val event: KeyEvent,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Any kind other than 0 or 1 fails here before the view is looked up, so the switch on
        // kind below only ever sees those two values.
        if (kind != 0 && kind != 1) throw NullPointerException()
        // requireView throws if the fragment has no view yet or it was destroyed, so this must run
        // only while the fragment's view exists.
        val view = fragment.requireView().findViewById<CustomVerticalGridView>(R.id.vgvPrograms)
        // The first flag is false for kind 0 and true for kind 1, the second is true only when the
        // key is held and auto-repeating, and the last is always true.
        PlayerGrids.moveFocus(
            view,
            kind == 1,
            event.repeatCount != 0,
            true
        )
    }
}
