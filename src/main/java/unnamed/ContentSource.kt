/*
 * Describes content by a title and a path, and either getter may throw IOException.
 */
package unnamed

import java.io.IOException

/** Content with a title and a path, as CommonHelpers.describeContent writes it. */
interface ContentSource {
    @get:Throws(IOException::class) val title: String
    @get:Throws(IOException::class) val path: String
}
