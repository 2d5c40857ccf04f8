/*
 * A single-method lookup from a key to a value; both may be null.
 */
package unnamed

/** A value looked up by key; CommonHelpers.lookupValue boxes the int key for it. */
fun interface ValueLookup {
    fun lookup(key: Any?): Any?
}
