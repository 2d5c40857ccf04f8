/*
 * Holds shared static slots that the player fills before starting its option activities and that
 * those activities clear on closing, so both sides read one copy.
 */
package ar.zalvilin.impacttv.player.ui

import unnamed.DisplayMode

/**
 * What the player hands to its option screens (activities of their own) before it starts them,
 * and what they clear when they close: the playing channel, the player view, its display mode.
 */
internal object PlayerMenuHandoff {
    @JvmField var cachedSecondaryId: Long? = null
    @JvmField var playerView: CustomPlayerView? = null
    @JvmField var configCache: DisplayMode? = null
}
