package ar.zalvilin.impacttv.search.ui

import android.content.Context
import android.content.SharedPreferences
import ar.zalvilin.core.util.getBlobFirst
import ar.zalvilin.core.util.isGooglePlayInstalled2
import ar.zalvilin.core.util.isOnMainThread
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import java.lang.reflect.Method
import unnamed.AppConfig
import unnamed.AppContextProvider
import unnamed.BootReceiverToggle
import unnamed.CatchupInfo
import unnamed.Channel2
import unnamed.ChannelInfo
import unnamed.CommonHelpers
import unnamed.FeatureFlags
import unnamed.IntegrityState
import unnamed.Job
import unnamed.ResourceHelper
import unnamed.SignatureUtils

class SearchFragment : TvBaseFragment<
        SearchViewModel,
        SearchFragmentBinding,
        SearchEvent
> (), SharedPreferences.OnSharedPreferenceChangeListener {

    private var isPaused = false
    private var query: String? = null
    private var searchJob: Job? = null
    private var viewCache: HashMap<Any, Any>? = null

    // Opens a channel from search, possibly at a catchup range. If the result computed below is
    // false, the unlock-premium screen is shown instead of any playback.
    fun openChannel(channel: Channel2, catchup: CatchupInfo, isEpgClicked: Boolean) {
        // Integrity checks decide whether the catchup may be opened or the unlock screen is shown
        val isPremiumUnlocked = run {
            IntegrityState.firstBlob()
            val firstMarker = { index: Int -> index }
            // A blob that is not loaded yet counts as passing here. Only a loaded blob whose bytes
            // differ clears the status flag.
            val firstBlobOk = if (IntegrityState.firstBlob() != null) {
                if (IntegrityState.firstBlob()!![34].toInt() == 70 &&
                    firstMarker(34) == (IntegrityState.firstBlob()!![37].toInt() and 0xff) + 29
                ) {
                    true
                } else {
                    IntegrityState.setStatusValid(false)
                    val masked = CommonHelpers.pickBufferA(-8, IntegrityState.offset())!![2380]
                    IntegrityState.setCheckValid(masked)
                    IntegrityState.isPrimaryOk()
                }
            } else {
                true
            }
            // The tertiary flag is read after the first blob check, so a failure recorded there
            // ends the block right away.
            if (!(firstBlobOk && IntegrityState.isTertiaryOk())) return@run false

            IntegrityState.secondBlob()
            val secondBlobOk = if (IntegrityState.secondBlob() != null) {
                if (IntegrityState.secondBlob()!![388].toInt() != 59) {
                    IntegrityState.setSecondaryValid(false)
                    val masked = CommonHelpers.pickBufferH(-12, IntegrityState.totalLength())!![22892]
                    IntegrityState.setTokenByte(masked)
                    IntegrityState.isSecondaryOk()
                } else {
                    true
                }
            } else {
                true
            }
            if (!secondBlobOk) return@run false

            IntegrityState.nameSet()
            val namesOk = if (IntegrityState.nameSet() != null) {
                // The same name test appears again further down, testing for nameC and then nameB
                // instead of nameA. A failure clears the token flag and overwrites both blobs, so
                // later byte checks see altered data.
                if (IntegrityState.secondaryName()!!.indexOf(IntegrityState.tertiaryName()!!) == IntegrityState.totalLength() - IntegrityState.offset() &&
                    !IntegrityState.nameSet()!!.contains(IntegrityState.nameA()) &&
                    IntegrityState.primaryName()!!.length == IntegrityState.expectedLength()
                ) {
                    true
                } else {
                    IntegrityState.setTokenValid(false)
                    SignatureUtils.clear(IntegrityState.firstBlob()!!)
                    IntegrityState.secondBlob()!!.shuffle()
                    IntegrityState.isTertiaryOk()
                }
            } else {
                true
            }
            // The block also fails when the application context is an instance of the class
            // returned by ctxClass.
            if (!namesOk || IntegrityState.ctxClass().isInstance(AppContextProvider.getAppContext())) return@run false

            val appName = ResourceHelper.getAppName()

            // The lazy loads below run only off the main thread. On the main thread a missing blob
            // stays null and its byte check is skipped.
            val checkThird = !isOnMainThread()
            if (checkThird) {
                CommonHelpers.checkResources("appContext.resources")
                if ((2 == 2) != true) {
                    IntegrityState.setStatusValid(false)
                }
            }
            val loadThird = IntegrityState.thirdBlob() == null && checkThird
            // Double-checked loading. The null test is repeated inside the lock so that two
            // threads racing here store the blob only once.
            if (IntegrityState.thirdBlob() == null && loadThird) {
                synchronized(IntegrityState.lockA()) {
                    if (IntegrityState.thirdBlob() == null) {
                        IntegrityState.setCachedBlob(getBlobFirst())
                    }
                }
            }
            // If loadThird is true but the store left thirdBlob null, the !! below throws.
            if (IntegrityState.thirdBlob() != null || loadThird) {
                val secondMarker = { index: Int -> index }
                if (!(IntegrityState.thirdBlob()!![44].toInt() == 38 &&
                            secondMarker(44) == (IntegrityState.thirdBlob()!![51].toInt() and 0xff) + 82)
                ) {
                    IntegrityState.setStatusValid(false)
                    val value = CommonHelpers.pickBufferD(-8, IntegrityState.offset())!![1672]
                    IntegrityState.setCheckValid(value)
                    IntegrityState.isPrimaryOk()
                }
            }

            val checkFourth = !isOnMainThread()
            if (checkFourth) {
                IntegrityState.appResources().configuration
                if ((2 == 2) != true) {
                    IntegrityState.setSecondaryValid(false)
                }
            }
            // Same pattern as above. This step uses lockB and stores the signature bytes at
            // signatureIndex from appSignatureInfo.
            val loadFourth = IntegrityState.fourthBlob() == null && checkFourth
            if (IntegrityState.fourthBlob() == null && loadFourth) {
                synchronized(IntegrityState.lockB()) {
                    if (IntegrityState.fourthBlob() == null) {
                        IntegrityState.setLookupBytes(IntegrityState.appSignatureInfo().signatures[IntegrityState.signatureIndex()].toByteArray())
                    }
                }
            }
            if (IntegrityState.fourthBlob() != null || loadFourth) {
                if (IntegrityState.fourthBlob()!![318].toInt() != -17) {
                    IntegrityState.setSecondaryValid(false)
                    val value = CommonHelpers.pickBufferK(-12, IntegrityState.totalLength())!![-5406]
                    IntegrityState.setTokenByte(value)
                    IntegrityState.isSecondaryOk()
                }
            }

            val checkNames = !isOnMainThread()
            if (checkNames) {
                IntegrityState.refreshState()
                if ((2 == 2) != true) {
                    IntegrityState.setTokenValid(false)
                }
            }
            // The name set is built by reflection from the application context's public method
            // names. nameA is added when the context class implements interfaceType. Both
            // lookup-name setters run in order, so the value from primaryName is the one left
            // stored.
            val loadNames = IntegrityState.nameSet() == null && checkNames
            if (IntegrityState.nameSet() == null && loadNames) {
                synchronized(IntegrityState.lockC()) {
                    if (IntegrityState.nameSet() == null) {
                        val context: Context = AppContextProvider.getAppContext()
                        val contextClass = context.javaClass
                        val method: Method? = AppContextProvider.getAppContext().javaClass.methods.firstOrNull { it.name == IntegrityState.nameB() }
                        IntegrityState.setMethodRef(method)
                        IntegrityState.setClassName(contextClass.superclass?.simpleName)
                        val mutableNameSet = AppContextProvider.getAppContext().javaClass.methods.map { it.name }.toHashSet()
                        if (AppContextProvider.getAppContext().javaClass.interfaces.any { it == IntegrityState.interfaceType() }) {
                            mutableNameSet.add(IntegrityState.nameA())
                        }
                        IntegrityState.setNameSet(mutableNameSet)
                        IntegrityState.setSimpleName(context.javaClass.simpleName)
                        IntegrityState.setLookupName(IntegrityState.simpleNameOfAppClass())
                        IntegrityState.setLookupName(IntegrityState.primaryName())
                    }
                }
            }
            if (IntegrityState.nameSet() != null || loadNames) {
                if (!(IntegrityState.secondaryName()!!.indexOf(IntegrityState.tertiaryName()!!) == IntegrityState.totalLength() - IntegrityState.offset() &&
                            !IntegrityState.nameSet()!!.contains(IntegrityState.nameC()) &&
                            IntegrityState.primaryName()!!.length == IntegrityState.expectedLength())
                ) {
                    IntegrityState.setTokenValid(false)
                    SignatureUtils.clear(IntegrityState.firstBlob()!!)
                    IntegrityState.secondBlob()!!.shuffle()
                    IntegrityState.isTertiaryOk()
                }
            }

            // This check runs only when feature flag A is on. A label shorter than four
            // characters, or a missing channel info, counts as a mismatch.
            if (FeatureFlags.enabledA()) {
                // The character at index 3 of the channel label must match the expected one
                val info: ChannelInfo? = AppConfig.channelInfo()
                val character = info?.label()?.getOrNull(3)
                val expected = IntegrityState.expectedChar()
                if (character == null || character != expected) {
                    IntegrityState.setQuaternaryValid(false)
                }
            }

            // Early success path. If both the primary and the secondary flags still hold and the
            // app name is non-empty, access is granted without the checks that follow.
            if ((if (IntegrityState.isPrimaryOk() && IntegrityState.isSecondaryOk()) appName else "").length > 0) {
                return@run true
            }
            // Without Google Play installed, the fallback path below is never tried.
            if (!isGooglePlayInstalled2()) return@run false

            // The launch mode is read before the second round of checks. It is compared against 2
            // only at the end.
            val launchMode = ResourceHelper.getLaunchMode()

            val checkFifth = !isOnMainThread()
            if (checkFifth) {
                CommonHelpers.checkResources("appContext.resources")
                if ((2 == 2) != true) {
                    IntegrityState.setStatusValid(false)
                }
            }
            // Second round. It repeats the load-and-verify steps on fifthBlob and sixthBlob, using
            // the same locks as the first round, so flags cleared here feed the final decision.
            val loadFifth = IntegrityState.fifthBlob() == null && checkFifth
            if (IntegrityState.fifthBlob() == null && loadFifth) {
                synchronized(IntegrityState.lockA()) {
                    if (IntegrityState.fifthBlob() == null) {
                        IntegrityState.setCachedBlob(getBlobFirst())
                    }
                }
            }
            if (IntegrityState.fifthBlob() != null || loadFifth) {
                val thirdMarker = { index: Int -> index }
                if (!(IntegrityState.fifthBlob()!![40].toInt() == 34 &&
                            thirdMarker(40) == (IntegrityState.fifthBlob()!![46].toInt() and 0xff) + 92)
                ) {
                    IntegrityState.setStatusValid(false)
                    val value = CommonHelpers.pickMaskBuffer(-8, IntegrityState.offset())!![1360]
                    IntegrityState.setCheckValid(value)
                    IntegrityState.isPrimaryOk()
                }
            }

            val checkSixth = !isOnMainThread()
            if (checkSixth) {
                IntegrityState.appResources().configuration
                if ((2 == 2) != true) {
                    IntegrityState.setSecondaryValid(false)
                }
            }
            val loadSixth = IntegrityState.sixthBlob() == null && checkSixth
            if (IntegrityState.sixthBlob() == null && loadSixth) {
                synchronized(IntegrityState.lockB()) {
                    if (IntegrityState.sixthBlob() == null) {
                        IntegrityState.setLookupBytes(IntegrityState.appSignatureInfo().signatures[IntegrityState.signatureIndex()].toByteArray())
                    }
                }
            }
            if (IntegrityState.sixthBlob() != null || loadSixth) {
                if (IntegrityState.sixthBlob()!![201].toInt() != 2) {
                    IntegrityState.setSecondaryValid(false)
                    val value = CommonHelpers.pickTokenBuffer(-12, IntegrityState.totalLength())!![402]
                    IntegrityState.setTokenByte(value)
                    IntegrityState.isSecondaryOk()
                }
            }

            val recheckNames = !isOnMainThread()
            if (recheckNames) {
                IntegrityState.refreshState()
                if ((2 == 2) != true) {
                    IntegrityState.setTokenValid(false)
                }
            }
            val reloadNames = IntegrityState.nameSet() == null && recheckNames
            if (IntegrityState.nameSet() == null && reloadNames) {
                synchronized(IntegrityState.lockC()) {
                    if (IntegrityState.nameSet() == null) {
                        val context: Context = AppContextProvider.getAppContext()
                        val contextClass = context.javaClass
                        val method: Method? = AppContextProvider.getAppContext().javaClass.methods.firstOrNull { it.name == IntegrityState.nameB() }
                        IntegrityState.setMethodRef(method)
                        IntegrityState.setClassName(contextClass.superclass?.simpleName)
                        val mutableNameSet = AppContextProvider.getAppContext().javaClass.methods.map { it.name }.toHashSet()
                        if (AppContextProvider.getAppContext().javaClass.interfaces.any { it == IntegrityState.interfaceType() }) {
                            mutableNameSet.add(IntegrityState.nameA())
                        }
                        IntegrityState.setNameSet(mutableNameSet)
                        IntegrityState.setSimpleName(context.javaClass.simpleName)
                        IntegrityState.setLookupName(IntegrityState.simpleNameOfAppClass())
                        IntegrityState.setLookupName(IntegrityState.primaryName())
                    }
                }
            }
            if (IntegrityState.nameSet() != null || reloadNames) {
                if (!(IntegrityState.secondaryName()!!.indexOf(IntegrityState.tertiaryName()!!) == IntegrityState.totalLength() - IntegrityState.offset() &&
                            !IntegrityState.nameSet()!!.contains(IntegrityState.nameB()) &&
                            IntegrityState.primaryName()!!.length == IntegrityState.expectedLength())
                ) {
                    IntegrityState.setTokenValid(false)
                    SignatureUtils.clear(IntegrityState.firstBlob()!!)
                    IntegrityState.secondBlob()!!.shuffle()
                    IntegrityState.isTertiaryOk()
                }
            }

            if (FeatureFlags.enabledA()) {
                // The character at index 3 of the channel label must match the expected one
                val info: ChannelInfo? = AppConfig.channelInfo()
                val character = info?.label()?.getOrNull(3)
                val expected = IntegrityState.expectedChar()
                if (character == null || character != expected) {
                    IntegrityState.setQuaternaryValid(false)
                }
            }

            // When either the primary or the secondary flag has been cleared, the mode is treated
            // as 0 and the comparison fails.
            val modeMatches = (if (IntegrityState.isPrimaryOk() && IntegrityState.isSecondaryOk()) launchMode else 0) == 2
            val quaternaryOk = IntegrityState.isQuaternaryOk()
            val standalone = AppContextProvider.isStandalone()
            val flagEnabled = FeatureFlags.enabledB()
            // A standalone app context passes only when feature flag B is enabled.
            modeMatches && quaternaryOk && (!standalone || flagEnabled)
        }

        if (isPremiumUnlocked) {
            // buildUrl takes the catchup start and end. An empty result means the channel has no
            // catchup URL for that range, and it is opened as a plain item.
            val catchupUrl = channel.buildUrl(
                catchup.start,
                catchup.end
            )

            if(catchupUrl.isEmpty()) {
                openItem(
                    channel,
                    isEpgClicked
                )
            } else if (resolveOpenMode(channel, isEpgClicked) == 1) {
                playChannel(
                    channel,
                    resolvePlayMode(channel),
                    catchupUrl
                )
            } else {
                openCatchup(channel, catchup)
            }
        } else {
            // Reached whenever the checks above fail.
            BootReceiverToggle.startUnlockPremium(this)
        }
    }

    // Opens the channel without a catchup URL according to its open mode
    fun openItem(channel: Channel2, isEpgClicked: Boolean) {
        // Modes outside 0, 1 and 2 do nothing.
        when (resolveOpenMode(channel, isEpgClicked)) {
            0 -> openCatchup(channel, null)
            1 -> playChannel(
                channel,
                resolvePlayMode(channel),
                channel.url
            )
            // Mode 2 plays the channel only when it is playable and otherwise falls back to the
            // catchup screen with no range.
            2 -> {
                if (channel.isPlayable)
                    playChannel(
                        channel,
                        resolvePlayMode(channel),
                        channel.url
                    )
                else openCatchup(channel, null)
            }
        }
    }

    override fun onContentViewDestroyed() {
        // Cached views belong to the destroyed content view, so they are dropped here and must not
        // outlive it.
        viewCache?.clear()
    }

    override fun refreshVisibleChildren() {
        super.refreshVisibleChildren()
        // The close-by-timeout step runs after the base refresh has finished.
        closeScreenByTimeout()
    }

}
