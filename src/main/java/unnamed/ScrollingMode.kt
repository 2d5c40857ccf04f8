package unnamed

/** How CustomVerticalGridView is moving through its items while a D-pad key is held. */
enum class ScrollingMode { NO_SCROLLING, REGULAR_SCROLLING, FAST_SCROLLING }
