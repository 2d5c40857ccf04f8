/*
 * Wraps the imported readBlobByte123 as a singleton Int-to-Int function object.
 */
package ar.zalvilin.impacttv.player.ui.channels

import ar.zalvilin.core.util.readBlobByte123 as f123

object PlayerChannelsListFragmentAltRef5 : (Int) -> Int by ::f123
