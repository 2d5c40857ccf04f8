/*
 * Wraps the imported readBlobByte8 as a singleton Int-to-Int function object.
 */
package ar.zalvilin.impacttv.player.ui.channels

import ar.zalvilin.core.util.readBlobByte8 as f8

object PlayerChannelsListFragmentRef6 : (Int) -> Int by ::f8
