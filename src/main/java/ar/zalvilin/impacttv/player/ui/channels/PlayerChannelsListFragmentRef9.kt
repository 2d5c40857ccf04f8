/*
 * Wraps the imported readBlobByte121 as a singleton Int-to-Int function object.
 */
package ar.zalvilin.impacttv.player.ui.channels

import ar.zalvilin.core.util.readBlobByte121 as f121

object PlayerChannelsListFragmentRef9 : (Int) -> Int by ::f121
