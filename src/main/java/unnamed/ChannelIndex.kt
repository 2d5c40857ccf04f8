/*
 * Builds lookup tables from one guide source's channels so that XMLTV channels can be matched to
 * playlist channels by several kinds of key. The constructor fills every table in one pass over
 * the channels. addKeys then filters a set of candidate ids against the matches that userMap
 * records for stronger key kinds, so a channel already matched by a stronger key is not matched
 * again by a weaker one.
 */
package unnamed

import ar.zalvilin.core.util.toLowerCaseDefault

/**
 * The channels of one guide source by the keys that match them with XMLTV channels: the tvg id the
 * user assigned (a channel that has one is matched by it alone), the playlist's tvg-id, its
 * tvg-name and its (custom) name, lowercased; and the XMLTV ids that the user blocked for a channel.
 * [userMap] records which channels each kind of key has matched so far.
 */
class ChannelIndex(channels: List<ProgramEntity>) {

    /** The kinds of key, the strongest first. */
    enum class KeyType { USER_TVG_ID, TVG_ID, NAME, ALTERNATIVE_NAME }

    /**
     * Each table maps a key to a set of channel ids, because several channels can share one tvg id
     * or one name.
     */
    @JvmField val idIndex = HashMap<String, HashSet<Long>>()
    @JvmField val tvgIdIndex = HashMap<String, HashSet<Long>>()
    @JvmField val nameIndex = HashMap<String, HashSet<Long>>()
    @JvmField val altNameIndex = HashMap<String, HashSet<Long>>()
    /**
     * The key is a channel id and the value is its blocked XMLTV ids, split on commas and trimmed:
     * "a, b" becomes {"a", "b"}.
     */
    @JvmField val excludedIndex = HashMap<Long, Set<String>>()
    @JvmField val userMap = HashMap<KeyType, HashSet<Long>>()

    init {
        for (channel in channels) {
            // isNotBlank means a value made only of spaces adds no entry.
            if (channel.blockedTvgIds.isNotBlank()) {
                excludedIndex[channel.id] = channel.blockedTvgIds.split(',').map { it.trim() }.toSet()
            }
            // A channel with a user tvg id goes only into idIndex; the continue skips its tvg-id
            // and name keys, so that id alone matches it.
            if (channel.userTvgId.isNotEmpty()) {
                idIndex.getOrPut(channel.userTvgId) { HashSet() }.add(channel.id)
                continue
            }
            if (channel.tvgId.isNotEmpty()) tvgIdIndex.getOrPut(channel.tvgId) { HashSet() }.add(channel.id)
            // tvg-id keys keep their case, while name keys are lowercased so that names match
            // regardless of case.
            if (channel.tvgName.isNotEmpty()) nameIndex.getOrPut(channel.tvgName.toLowerCaseDefault()) { HashSet() }.add(channel.id)
            // listOfNotNull drops a null customName, and when both names lowercase to the same
            // text the set keeps the id once.
            for (name in listOfNotNull(channel.name, channel.customName)) {
                altNameIndex.getOrPut(name.toLowerCaseDefault()) { HashSet() }.add(channel.id)
            }
        }
    }

    /** Drops from [ids] the channels that a stronger kind of key than [keyType] has matched already. */
    fun addKeys(ids: HashSet<Long>, keyType: KeyType) {
        // take(ordinal) yields the kinds declared before keyType. For NAME (ordinal 2) that is
        // USER_TVG_ID and TVG_ID, so ids matched by either are removed from ids in place; for
        // USER_TVG_ID nothing is removed.
        for (stronger in KeyType.values().take(keyType.ordinal)) {
            userMap[stronger]?.let { ids.removeAll(it) }
        }
    }
}
