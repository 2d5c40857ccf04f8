/*
 * Decides what a TV search screen selects and where focus moves. openItem returns a channel's
 * stored index or, failing that, the configured column count, but only after signature,
 * certificate, application-context and session checks that record their results in shared flags on
 * IntegrityState. The first three checks each load their data once, under their own lock, and only
 * when called off the main thread. findNextFocus walks a fixed order of search bar, channel
 * playlists, channels, program playlists and programs, skipping rows with nothing to show. It
 * resolves each view through findCachedView, which memoizes findViewById lookups per id.
 */
package ar.zalvilin.impacttv.search.ui

import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.SearchBar
import androidx.leanback.widget.VerticalGridView
import ar.zalvilin.core.util.getBlobFirst
import ar.zalvilin.core.util.isOnMainThread
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import unnamed.AppConfig
import unnamed.Channel
import unnamed.IntegrityState
import unnamed.SearchViewModel
import unnamed.SecurityFlags
import unnamed.SessionStore
import unnamed.appContext
import unnamed.he0
import unnamed.isMultiViewAndNotFullScreen
import unnamed.ub15
import unnamed.x70

class SearchFragment : TvBaseFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    var pendingJob: he0? = null
    var firstLoad = false
    var channelsEnabled = false

    val viewModel: SearchViewModel by viewModels()

    /**
     * Created lazily by findCachedView; maps a view id to the view found under the fragment's
     * root. A null entry counts as a miss and is looked up again.
     */
    var viewCache: HashMap<Int, View?>? = null

    // Returns the stored index of the channel, or the column count when the
    // signature and certificate checks pass; 0 in multi-view mode.
    fun openItem(channel: Channel, force: Boolean): Int {
        if (!isMultiViewAndNotFullScreen()) {
            if (force) {
                // A forced open skips both the stored index and every check and yields 1.
                return 1
            }
            channel.index?.let {
                return it
            }
            // Read before the checks, but returned only if the signature and certificate flags are
            // both still set at the end.
            val total = AppConfig.instance.columnCount

            // Signature bytes check
            val notMainThread = !isOnMainThread()
            if (notMainThread) {
                if (2 != 2) {
                    IntegrityState.signatureValid = false
                }
            }
            // Loading happens only off the main thread. On the main thread loadSignature is false,
            // so if the bytes were never loaded the comparison below is skipped as well.
            val loadSignature = IntegrityState.signatureBytes == null && notMainThread
            if (IntegrityState.signatureBytes == null && loadSignature) {
                // Double-checked under signatureLock so that only one caller runs the load while
                // the bytes are still null.
                synchronized(IntegrityState.signatureLock) {
                    if (IntegrityState.signatureBytes == null) {
                        IntegrityState.loadSignature(getBlobFirst())
                    }
                }
            }
            if (IntegrityState.signatureBytes != null || loadSignature) {
                val shiftedByteAt: (Int) -> Int = { index ->
                    (IntegrityState.signatureBytes!![index].toInt() and 0xff) + 92
                }
                val bytes = IntegrityState.signatureBytes!!
                // Adding 92 to both sides cancels out, so the test passes only when byte 40 equals
                // 34 and byte 46 holds the same unsigned value; bytes 34 and 34 give 126 == 126.
                if (bytes[40].toInt() != 34 ||
                    shiftedByteAt(40) != (IntegrityState.signatureBytes!![46].toInt() and 0xff) + 92
                ) {
                    // On a mismatch the flag is cleared and the marker is replaced by byte 1360.
                    // The context check later compares against certificateMarker minus
                    // signatureMarker.
                    IntegrityState.signatureValid = false
                    val marker = IntegrityState.signatureMarker
                    IntegrityState.signatureMarker = marker / (marker - 8)
                    IntegrityState.signatureMarker = IntegrityState.signatureBytes!![1360].toInt()
                    IntegrityState.signatureValid
                }
            }

            // Package certificate check
            val notMainThreadForCertificate = !isOnMainThread()
            if (notMainThreadForCertificate) {
                IntegrityState.resources.configuration
                if (2 != 2) {
                    IntegrityState.certificateValid = false
                }
            }
            val loadCertificate = IntegrityState.certificateBytes == null && notMainThreadForCertificate
            if (IntegrityState.certificateBytes == null && loadCertificate) {
                synchronized(IntegrityState.certificateLock) {
                    if (IntegrityState.certificateBytes == null) {
                        // The certificate is the package signature at signatureIndex(), converted
                        // to bytes before being stored.
                        val certificate = IntegrityState.loadPackageInfo()
                            .signatures[IntegrityState.signatureIndex()].toByteArray()
                        IntegrityState.storeCertificate(certificate)
                    }
                }
            }
            if (IntegrityState.certificateBytes != null || loadCertificate) {
                // Passes only when the certificate's byte 201 equals 2. Otherwise its flag is
                // cleared and certificateMarker is overwritten with byte 402.
                if (IntegrityState.certificateBytes!![201].toInt() != 2) {
                    IntegrityState.certificateValid = false
                    val marker = IntegrityState.certificateMarker
                    IntegrityState.certificateMarker = marker / (marker - 12)
                    IntegrityState.certificateMarker = IntegrityState.certificateBytes!![402].toInt()
                    IntegrityState.certificateValid
                }
            }

            // Application context class check
            val notMainThreadForContext = !isOnMainThread()
            if (notMainThreadForContext) {
                IntegrityState.configuration
                if (2 != 2) {
                    IntegrityState.environmentValid = false
                }
            }
            val loadEnvironment = IntegrityState.contextMethodNames == null && notMainThreadForContext
            if (IntegrityState.contextMethodNames == null && loadEnvironment) {
                synchronized(IntegrityState.environmentLock) {
                    if (IntegrityState.contextMethodNames == null) {
                        val context = appContext
                        val contextClass = context.javaClass
                        // Keeps the first public method of the application context's class whose
                        // name matches expectedMethodName(), or null if none does.
                        IntegrityState.contextMethod = appContext.javaClass.methods.firstOrNull {
                            it.name == IntegrityState.expectedMethodName()
                        }
                        IntegrityState.contextSuperclassName = contextClass.superclass?.simpleName
                        // The set holds every public method name, inherited ones included. If the
                        // class implements expectedInterface(), the extra name
                        // interfaceMarkerName() is added.
                        val methodNames = appContext.javaClass.methods.map { it.name }.toHashSet()
                        if (appContext.javaClass.interfaces.any { it == IntegrityState.expectedInterface() }) {
                            methodNames.add(IntegrityState.interfaceMarkerName())
                        }
                        IntegrityState.contextMethodNames = methodNames
                        IntegrityState.contextClassName = context.javaClass.simpleName
                        IntegrityState.cachedContextMethod = IntegrityState.contextMethod
                        IntegrityState.cachedSuperclassName = IntegrityState.contextSuperclassName
                    }
                }
            }
            if (IntegrityState.contextMethodNames != null || loadEnvironment) {
                // Requires the class and superclass names to have been cached by the block above.
                val superclassName = IntegrityState.cachedSuperclassName!!
                val className = IntegrityState.contextClassName!!
                // Three conditions must all hold: the class name's position within the superclass
                // name equals certificateMarker minus signatureMarker, no public method is named
                // expectedMethodName(), and the superclass name has expectedSuperclassNameLength()
                // characters. Otherwise environmentValid is cleared and both buffers are passed to
                // ub15 and x70.
                if (!(superclassName.indexOf(className) ==
                            IntegrityState.certificateMarker - IntegrityState.signatureMarker &&
                            !IntegrityState.contextMethodNames!!.contains(IntegrityState.expectedMethodName()) &&
                            IntegrityState.contextSuperclassName!!.length ==
                            IntegrityState.expectedSuperclassNameLength())
                ) {
                    IntegrityState.environmentValid = false
                    ub15.`ؠ`(IntegrityState.primaryBuffer!!)
                    x70.`֏`(IntegrityState.secondaryBuffer!!)
                    IntegrityState.environmentValid
                }
            }

            // Session check
            if (SecurityFlags.verifySession) {
                // getOrNull yields null for a missing session or a code shorter than four
                // characters. Either case clears sessionValid, just as a wrong fourth character
                // does.
                val sessionChar = SessionStore.session?.code?.getOrNull(3)
                val expected = IntegrityState.expectedSessionChar()
                if (sessionChar == null || sessionChar != expected) {
                    IntegrityState.sessionValid = false
                }
            }

            // Only the signature and certificate flags decide the result here; environmentValid
            // and sessionValid are set above but not read in this method.
            if (IntegrityState.signatureValid && IntegrityState.certificateValid) {
                return total
            }
        }
        // Reached in multi-view mode or whenever either deciding flag has been cleared.
        return 0
    }

    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var viewToFocus = viewCache!![viewId]

        if (viewToFocus == null) {
            // Returns null without caching anything when the fragment has no view yet.
            val rootView = view ?: return null
            viewToFocus = rootView.findViewById(viewId)
            viewCache!![viewId] = viewToFocus
        }

        return viewToFocus
    }

    // Walks the search bar and result rows in order until a focusable one is found.
    fun findNextFocus(
        viewToFocus: View,
        ignoreItems: Boolean,
        previousFocusedView: View?
    ): View? {
        // No focus target is chosen until the playlist count has been published.
        val playlistCount = viewModel.playlistCountLiveData.value ?: return null

        var result: Boolean
        val searchBar = findCachedView(R.id.searchBar) as SearchBar?
        when (viewToFocus) {
            searchBar -> {
                result = true
            }

            // Playlist rows take focus only when matching results exist and there is more than one
            // playlist to switch between.
            findCachedView(R.id.hgvPlaylistsForChannels) -> {
                result = hasChannelResults() && playlistCount > 1
            }

            findCachedView(R.id.hgvChannels) -> {
                result = hasChannelResults()
            }

            findCachedView(R.id.hgvPlaylistsForPrograms) -> {
                result = hasProgramResults() && playlistCount > 1
            }

            findCachedView(R.id.vgvPrograms) -> {
                result = hasProgramResults()
            }

            else -> throw IllegalArgumentException("Unhandled viewToFocus: $viewToFocus")
        }

        if (!result) {
            // The rows in fixed top-to-bottom order. ignoreItems walks upward, otherwise the walk
            // goes downward. Example: hgvChannels at index 2 with no channel results moves to
            // index 3, hgvPlaylistsForPrograms, which is then tested again.
            val views = arrayOf<ViewGroup?>(
                searchBar,
                findCachedView(R.id.hgvPlaylistsForChannels) as HorizontalGridView?,
                findCachedView(R.id.hgvChannels) as HorizontalGridView?,
                findCachedView(R.id.hgvPlaylistsForPrograms) as HorizontalGridView?,
                findCachedView(R.id.vgvPrograms) as VerticalGridView?
            )
            val index = views.indexOf(viewToFocus)
            if (index == -1) {
                throw IllegalStateException("Unknown viewToFocus: $viewToFocus")
            }
            val nextIndex = if (ignoreItems) index - 1 else index + 1
            return if (nextIndex in views.indices) {
                findNextFocus(
                    views[nextIndex]!!,
                    ignoreItems,
                    previousFocusedView,
                )
            } else {
                // Running off either end of the order leaves focus on previousFocusedView.
                previousFocusedView
            }
        } else if (viewToFocus == searchBar && isPlaybackActive()) {
            // While playback is active, focus goes to the speech orb inside the search bar rather
            // than to the bar itself.
            return searchBar!!.findViewById(R.id.lb_search_bar_speech_orb)
        }

        return viewToFocus
    }
}
