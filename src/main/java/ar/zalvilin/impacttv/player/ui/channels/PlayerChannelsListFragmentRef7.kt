/*
 * Wraps the imported readBlobByte127 as a singleton Int-to-Int function object.
 */
package ar.zalvilin.impacttv.player.ui.channels

import ar.zalvilin.core.util.readBlobByte127 as f127

object PlayerChannelsListFragmentRef7 : (Int) -> Int by ::f127
