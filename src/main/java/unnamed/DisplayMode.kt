/*
 * Lists the player's picture fit modes with the integers stored for them, and maps a stored
 * integer back to its mode.
 */
package unnamed

/**
 * How the player fits the picture (CustomPlayerView.applyResizeMode / setDisplayMode). [value] is
 * what the channels (display_mode) and the app's display mode setting store: DEFAULT (0) on a
 * channel follows the app's setting, and as the setting it is the normal fit.
 */
enum class DisplayMode(@JvmField val value: Int) {
    /**
     * Declaration order does not follow value, so only value may be stored: DEFAULT has ordinal 3
     * but value 0.
     */
    NORMAL(1), FULL(2), ZOOM(3), DEFAULT(0), ZOOM_2_35_1(4), REDUCED(5), RATIO_4_3(6), RATIO_16_9(7);

    companion object {
        @JvmField val companion = this

        /**
         * A number that matches no mode, such as 9, gives null.
         */
        @JvmStatic fun fromValue(value: Int): DisplayMode? = values().firstOrNull { it.value == value }
    }
}

/** The name CustomPlayerView uses for [DisplayMode]. */
typealias ResizeMode = DisplayMode
