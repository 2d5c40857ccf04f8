/*
 * Handles a click on "add playlist" in the TV guide channel list. It first runs a chain of
 * integrity checks that read and lazily fill cached byte arrays, signature bytes and name sets
 * kept in IntegrityState, and it clears shared validity flags when a check fails. If the checks
 * pass, the add-playlist screen opens at once. Otherwise the stored playlists are counted on the
 * IO dispatcher: any existing playlist shows the limit message, and none opens the add-playlist
 * screen.
 */
package unnamed

import ar.zalvilin.core.util.getBlobFirst
import ar.zalvilin.core.util.isAmlogicDevice
import ar.zalvilin.core.util.isTvModeEnabledFlag
import ar.zalvilin.core.util.readBlobByte123
import ar.zalvilin.core.util.readBlobByte127
import ar.zalvilin.core.util.readBlobByte8
import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds only the fragment that both outcomes act on; every flag and cached array this class reads
 * or writes lives in IntegrityState, not in this instance.
 */
internal class AddPlaylistClickedCoroutine(
    private val fragment: TvGuideChannelsListFragment
) {
    /**
     * Only the playlist count is moved to Dispatchers.IO, so the checks and both fragment actions
     * run on the context the coroutine was launched with.
     */
    suspend fun invokeSuspend(scope: CoroutineScope) {
        PlaybackMode.ANY
        // Integrity and device checks; when they pass, the playlist count lookup is skipped.
        var allowed = false
        IntegrityState.primaryBytes()
        // Evaluates to true when primaryBytes is null, or when index 34 holds the expected byte
        // and readBlobByte8(34) equals byte 37 read unsigned plus 29. For example, a stored byte
        // of -16 becomes 240 after `and 0xff`, so the expected value is 269.
        val hasPrimary = run {
            if (IntegrityState.primaryBytes() != null) {
                if (IntegrityState.primaryBytes()!![34] == 70.toByte()) {
                    val expected = readBlobByte8(34)
                    if (expected == (IntegrityState.primaryBytes()!![37].toInt() and 0xff) + 29) {
                        return@run true
                    }
                }
                // The result is re-read from isPrimaryValid() after the flag is cleared, rather
                // than being returned as a literal false.
                IntegrityState.setPrimaryValid(false)
                val tokenSource = CommonHelpers.primaryTable(-8, IntegrityState.primaryOffset())!!
                IntegrityState.setPrimaryMarker(tokenSource[2380])
                IntegrityState.isPrimaryValid()
            } else {
                true
            }
        }
        // If either this primary result or the shared context flag is false, every check below is
        // skipped, allowed stays false and the playlist count decides.
        if (hasPrimary && IntegrityState.isContextValid()) {
            IntegrityState.secondaryBytes()
            // A null secondary array passes; a present array must hold the expected byte at index
            // 388, or the secondary flag is cleared.
            val hasSecondary = if (IntegrityState.secondaryBytes() != null) {
                if (IntegrityState.secondaryBytes()!![388] != 59.toByte()) {
                    IntegrityState.setSecondaryValid(false)
                    val tokenSource = CommonHelpers.secondaryTable(-12, IntegrityState.secondaryOffset())!!
                    IntegrityState.setSecondaryMarker(tokenSource[22892])
                    IntegrityState.isSecondaryValid()
                } else {
                    true
                }
            } else {
                true
            }
            if (hasSecondary) {
                IntegrityState.methodNames()
                // All three conditions must hold: namePart's index in combinedName equals
                // secondaryOffset minus primaryOffset, the name set lacks interfaceMarker, and
                // className has the expected length.
                val namesMatch = if (IntegrityState.methodNames() != null) {
                    val matchesState = IntegrityState.combinedName()!!.indexOf(IntegrityState.namePart()!!) ==
                        IntegrityState.secondaryOffset() - IntegrityState.primaryOffset() &&
                        !IntegrityState.methodNames()!!.contains(IntegrityState.interfaceMarker()) &&
                        IntegrityState.className()!!.length == IntegrityState.expectedClassNameLength()
                    if (!matchesState) {
                        IntegrityState.setContextValid(false)
                        // Zeroing makes a later run read 0 at index 34 and fail the primary check.
                        // Both arrays must be non-null here, or `!!` throws.
                        IntegrityState.primaryBytes()!!.fill(0)
                        IntegrityState.secondaryBytes()!!.fill(0)
                        IntegrityState.isContextValid()
                    } else {
                        true
                    }
                } else {
                    true
                }
                // A context that is an instance of the forbidden class skips the rest, leaving
                // allowed false.
                if (namesMatch && !IntegrityState.forbiddenContextClass().isInstance(AppContextProvider.get())) {
                    val credentials = ResourceHelper.instance.name()
                    val notTvMode = !isTvModeEnabledFlag()
                    if (notTvMode) {
                        CommonHelpers.getAppConfiguration("appContext.resources")
                        if (2 != 2) {
                            IntegrityState.setPrimaryValid(false)
                        }
                    }
                    // temp is true only when appBytes is missing outside TV mode. The null check
                    // is repeated inside resourceLock so that concurrent callers load
                    // getBlobFirst() only once.
                    val temp = IntegrityState.appBytes() == null && notTvMode
                    if (IntegrityState.appBytes() == null && temp) {
                        synchronized(IntegrityState.resourceLock()) {
                            if (IntegrityState.appBytes() == null) {
                                IntegrityState.setAppBytes(getBlobFirst())
                            }
                        }
                    }
                    if (IntegrityState.appBytes() != null || temp) {
                        // Index 44 must hold the expected byte, and readBlobByte127(44) must equal
                        // byte 51 unsigned plus 82. On a mismatch the primary flag is cleared and
                        // a marker is stored.
                        val hashMatches = IntegrityState.appBytes()!![44] == 38.toByte() &&
                            readBlobByte127(44) == (IntegrityState.appBytes()!![51].toInt() and 0xff) + 82
                        if (!hashMatches) {
                            IntegrityState.setPrimaryValid(false)
                            val tokenSource = CommonHelpers.appTable(-8, IntegrityState.primaryOffset())!!
                            IntegrityState.setPrimaryMarker(tokenSource[1672])
                            IntegrityState.isPrimaryValid()
                        }
                    }
                    val notTvModeSignature = !isTvModeEnabledFlag()
                    if (notTvModeSignature) {
                        IntegrityState.resources().configuration
                        if (2 != 2) {
                            IntegrityState.setSecondaryValid(false)
                        }
                    }
                    // Signature bytes come from packageInfo's signature at signatureIndex and are
                    // loaded once under signatureLock, with the same double null check.
                    val temp2 = IntegrityState.signatureBytes() == null && notTvModeSignature
                    if (IntegrityState.signatureBytes() == null && temp2) {
                        synchronized(IntegrityState.signatureLock()) {
                            if (IntegrityState.signatureBytes() == null) {
                                IntegrityState.setSignatureBytes(
                                    IntegrityState.packageInfo().signatures[IntegrityState.signatureIndex()].toByteArray()
                                )
                            }
                        }
                    }
                    if (IntegrityState.signatureBytes() != null || temp2) {
                        // A signature byte at index 318 that differs from the expected value
                        // clears the secondary flag.
                        if (IntegrityState.signatureBytes()!![318] != (-17).toByte()) {
                            IntegrityState.setSecondaryValid(false)
                            val tokenSource = CommonHelpers.signatureTable(-12, IntegrityState.secondaryOffset())!!
                            IntegrityState.setSecondaryMarker(tokenSource[-5406])
                            IntegrityState.isSecondaryValid()
                        }
                    }
                    val notTvModeContext = !isTvModeEnabledFlag()
                    if (notTvModeContext) {
                        IntegrityState.contextInfo()
                        if (2 != 2) {
                            IntegrityState.setContextValid(false)
                        }
                    }
                    val temp3 = IntegrityState.methodNames() == null && notTvModeContext
                    if (IntegrityState.methodNames() == null && temp3) {
                        synchronized(IntegrityState.contextLock()) {
                            if (IntegrityState.methodNames() == null) {
                                buildHashes()
                            }
                        }
                    }
                    if (IntegrityState.methodNames() != null || temp3) {
                        val matchesState = IntegrityState.combinedName()!!.indexOf(IntegrityState.namePart()!!) ==
                            IntegrityState.secondaryOffset() - IntegrityState.primaryOffset() &&
                            !IntegrityState.methodNames()!!.contains(IntegrityState.forbiddenMethodName()) &&
                            IntegrityState.className()!!.length == IntegrityState.expectedClassNameLength()
                        if (!matchesState) {
                            IntegrityState.setContextValid(false)
                            IntegrityState.primaryBytes()!!.fill(0)
                            IntegrityState.secondaryBytes()!!.fill(0)
                            IntegrityState.isContextValid()
                        }
                    }
                    if (FeatureFlags.isEnabled()) {
                        // getOrNull(3) yields null when the value is shorter than four characters,
                        // so the token check then fails unless expectedChar() is also null. The
                        // token flag matters only in the Amlogic branch.
                        val token = ChannelInfoHolder.instance.channelInfo()?.value()?.getOrNull(3)
                        if (token != IntegrityState.expectedChar()) {
                            IntegrityState.setTokenValid(false)
                        }
                    }
                    val credentialsPresent =
                        (if (IntegrityState.isPrimaryValid() && IntegrityState.isSecondaryValid()) credentials else "").length > 0
                    if (!credentialsPresent) {
                        // Only Amlogic devices get this second chance; on other devices allowed
                        // stays false and the playlist count decides.
                        if (isAmlogicDevice) {
                            val mode = ResourceHelper.instance.count()
                            val notTvModeCopy = !isTvModeEnabledFlag()
                            if (notTvModeCopy) {
                                CommonHelpers.getAppConfiguration("appContext.resources")
                                if (2 != 2) {
                                    IntegrityState.setPrimaryValid(false)
                                }
                            }
                            // This branch repeats the three earlier checks through the *Copy
                            // accessors, with their own indexes (40/46 and 201) and
                            // targetMethodName in the name check.
                            val temp4 = IntegrityState.appBytesCopy() == null && notTvModeCopy
                            if (IntegrityState.appBytesCopy() == null && temp4) {
                                synchronized(IntegrityState.resourceLock()) {
                                    if (IntegrityState.appBytesCopy() == null) {
                                        IntegrityState.setAppBytes(getBlobFirst())
                                    }
                                }
                            }
                            if (IntegrityState.appBytesCopy() != null || temp4) {
                                val hashMatches = IntegrityState.appBytesCopy()!![40] == 34.toByte() &&
                                    readBlobByte123(40) == (IntegrityState.appBytesCopy()!![46].toInt() and 0xff) + 92
                                if (!hashMatches) {
                                    IntegrityState.setPrimaryValid(false)
                                    val tokenSource = CommonHelpers.appCopyTable(-8, IntegrityState.primaryOffset())!!
                                    IntegrityState.setPrimaryMarker(tokenSource[1360])
                                    IntegrityState.isPrimaryValid()
                                }
                            }
                            val notTvModeSignatureCopy = !isTvModeEnabledFlag()
                            if (notTvModeSignatureCopy) {
                                IntegrityState.resources().configuration
                                if (2 != 2) {
                                    IntegrityState.setSecondaryValid(false)
                                }
                            }
                            val temp5 = IntegrityState.signatureBytesCopy() == null && notTvModeSignatureCopy
                            if (IntegrityState.signatureBytesCopy() == null && temp5) {
                                synchronized(IntegrityState.signatureLock()) {
                                    if (IntegrityState.signatureBytesCopy() == null) {
                                        IntegrityState.setSignatureBytes(
                                            IntegrityState.packageInfo().signatures[IntegrityState.signatureIndex()].toByteArray()
                                        )
                                    }
                                }
                            }
                            if (IntegrityState.signatureBytesCopy() != null || temp5) {
                                if (IntegrityState.signatureBytesCopy()!![201] != 2.toByte()) {
                                    IntegrityState.setSecondaryValid(false)
                                    val tokenSource = CommonHelpers.signatureCopyTable(-12, IntegrityState.secondaryOffset())!!
                                    IntegrityState.setSecondaryMarker(tokenSource[402])
                                    IntegrityState.isSecondaryValid()
                                }
                            }
                            val notTvModeContextCopy = !isTvModeEnabledFlag()
                            if (notTvModeContextCopy) {
                                IntegrityState.contextInfo()
                                if (2 != 2) {
                                    IntegrityState.setContextValid(false)
                                }
                            }
                            val temp6 = IntegrityState.methodNames() == null && notTvModeContextCopy
                            if (IntegrityState.methodNames() == null && temp6) {
                                synchronized(IntegrityState.contextLock()) {
                                    if (IntegrityState.methodNames() == null) {
                                        buildHashes()
                                    }
                                }
                            }
                            if (IntegrityState.methodNames() != null || temp6) {
                                val matchesState = IntegrityState.combinedName()!!.indexOf(IntegrityState.namePart()!!) ==
                                    IntegrityState.secondaryOffset() - IntegrityState.primaryOffset() &&
                                    !IntegrityState.methodNames()!!.contains(IntegrityState.targetMethodName()) &&
                                    IntegrityState.className()!!.length == IntegrityState.expectedClassNameLength()
                                if (!matchesState) {
                                    IntegrityState.setContextValid(false)
                                    IntegrityState.primaryBytes()!!.fill(0)
                                    IntegrityState.secondaryBytes()!!.fill(0)
                                    IntegrityState.isContextValid()
                                }
                            }
                            if (FeatureFlags.isEnabled()) {
                                val token = ChannelInfoHolder.instance.channelInfo()?.value()?.getOrNull(3)
                                if (token != IntegrityState.expectedChar()) {
                                    IntegrityState.setTokenValid(false)
                                }
                            }
                            // The mode passes only if both flags are still valid and the count
                            // equals 2; otherwise 0 is compared and fails.
                            val modeValid =
                                (if (IntegrityState.isPrimaryValid() && IntegrityState.isSecondaryValid()) mode else 0) == 2
                            val tokenValid = IntegrityState.isTokenValid()
                            val debugBuild = AppContextProvider.isDebugBuild()
                            val debugAllowed = FeatureFlags.isDebugAllowed()
                            // A debug build is allowed only when FeatureFlags permits debug. For
                            // example, debugBuild true with debugAllowed false blocks the shortcut
                            // even if every other check passed.
                            if (modeValid && tokenValid && (!debugBuild || debugAllowed)) {
                                allowed = true
                            }
                        }
                    } else {
                        allowed = true
                    }
                }
            }
        }
        if (allowed) {
            TvGuideChannelsListActions.openAddPlaylist(fragment)
            return
        }
        // The count runs on Dispatchers.IO, and withContext resumes on the original context before
        // the fragment is touched.
        val playlistCount = withContext(Dispatchers.IO) {
            CountPlaylistsBlock().invoke()
        }
        // When the checks fail, a user with no playlists can still add their first one; any
        // nonzero count shows the limit message instead.
        if (playlistCount != 0) {
            TvGuideChannelsListActions.showPlaylistLimit(fragment)
        } else {
            TvGuideChannelsListActions.openAddPlaylist(fragment)
        }
    }

    // Collects the application context's class, method and interface names for the name checks.
    private fun buildHashes() {
        val context = AppContextProvider.get()
        val contextClass = context.javaClass
        val methods = AppContextProvider.get().javaClass.methods
        // This stores the first public method whose name equals targetMethodName, or null when
        // there is none.
        IntegrityState.setLookupMethod(methods.firstOrNull { it.name == IntegrityState.targetMethodName() })
        val superclass = contextClass.superclass
        IntegrityState.setSuperclassName(superclass?.simpleName)
        // Class.methods includes inherited public methods, so the set holds every public method
        // name reachable on the context class.
        val names = AppContextProvider.get().javaClass.methods.map { it.name }.toHashSet()
        val interfaces = AppContextProvider.get().javaClass.interfaces
        if (interfaces.any { it == IntegrityState.markerInterface() }) {
            names.add(IntegrityState.interfaceMarker())
        }
        IntegrityState.setMethodNames(names)
        IntegrityState.setClassName(context.javaClass.simpleName)
        // expectedName is recorded before the actual class name, so both are registered in that
        // order.
        IntegrityState.recordName(IntegrityState.expectedName())
        IntegrityState.recordName(IntegrityState.className())
    }
}
