package unnamed

/**
 * How the player fits the picture (CustomPlayerView.applyResizeMode): DEFAULT follows the app's
 * display mode, the others are the display modes the user picks.
 */
enum class ResizeMode { NORMAL, FULL, ZOOM, DEFAULT, ZOOM_2_35_1, REDUCED, RATIO_4_3, RATIO_16_9 }
