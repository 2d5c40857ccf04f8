/*
 * Each scramble, clear and ֏ overwrites every byte of the given array with zero, in place.
 * CollectionUtils.toHashSet copies an Iterable into a new HashSet.
 */
package unnamed

/** Wipes a blob after a failed integrity check, under the names LogosFolderFragment and search call. */
object ByteArrayScrambler {
    fun scramble(bytes: ByteArray) = bytes.fill(0)
    fun clear(bytes: ByteArray) = bytes.fill(0)
}

/** The method-name set and the wipe of search's catch-up check. */
object CollectionUtils {
    fun <T> toHashSet(items: Iterable<T>): HashSet<T> = items.toHashSet()
    fun scramble(bytes: ByteArray) = bytes.fill(0)
}

object x70 {
    fun `֏`(bytes: ByteArray) = bytes.fill(0)
}
