package unnamed

/**
 * How the channels of a group are sorted (channel_group_options.sorting, by ordinal). DEFAULT
 * follows the playlist order.
 */
enum class SelectedOptions { DEFAULT, BY_PLAYLIST_ORDER, BY_NAME, BY_WATCH_TIME, MANUAL }
