/*
 * Wraps the imported readBlobByte125 as a singleton Int-to-Int function object.
 */
package ar.zalvilin.impacttv.player.ui.channels

import ar.zalvilin.core.util.readBlobByte125 as f125

object PlayerChannelsListFragmentAltRef8 : (Int) -> Int by ::f125
