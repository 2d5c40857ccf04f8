package unnamed

/** What the TV guide tells the activity that hosts it (MainActivity). */
interface ActivityCallback {
    /** Focus left the groups panel for the channel list. */
    fun onFocusLeaveGroups()
}
