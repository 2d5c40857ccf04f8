package ar.zalvilin.impacttv.player.ui

import ar.zalvilin.core.util.isChecksDisabled
import ar.zalvilin.core.util.loadResourceBytes
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import unnamed.AnimatorHandle
import unnamed.AppConfig
import unnamed.AppContextProvider
import unnamed.AppSettings
import unnamed.CatchupInfo
import unnamed.ChannelGroup
import unnamed.CharUtils
import unnamed.CollectionUtils
import unnamed.CommonHelpers
import unnamed.FeatureFlags
import unnamed.IntegrityState
import unnamed.PlaybackController
import unnamed.SignatureUtils
import unnamed.StringUtils

/**
 * Host fragment of the player. Selecting a channel checks the integrity state,
 * then picks and updates the playing player fragment.
 */
class PlayerHostFragment : TvBaseFragment() {

    @JvmField
    var isPreviewMode = false

    @JvmField
    var enterAnimator: AnimatorHandle? = null

    @JvmField
    var lastBackPressTime: Long = 0

    /**
     * Selects channel id in channelGroup, with optional catchup. A forceLoadFragment of true skips
     * every check and always rebuilds the player fragment. null and false both take the normal
     * path. At the end, null still matters: only null lets updateChannel receive true.
     */
    fun selectChannel(id: Long, channelGroup: ChannelGroup, catchup: CatchupInfo?, forceLoadFragment: Boolean?, channelChange: Boolean) {
        // takeIf lets only an explicit true into this block. The return leaves selectChannel, so
        // none of the checks below run on this path.
        forceLoadFragment?.takeIf { it }?.let {
            // The data is mapped before addPlayerFragment, so the new fragment's updateChannel
            // sees the new channel.
            PlaybackController.mapData(id, channelGroup, catchup)
            addPlayerFragment()
            getActiveFragment()?.updateChannel(false, catchup, false)
            showChannels()
            return
        }
        // Nothing below runs when no player fragment is active. The call is then silently ignored,
        // and no data is mapped.
        getActiveFragment()?.let { fragment ->
            val currentChannelId = AppSettings.currentChannelId()

            // Resource bytes check
            val resourceCheck = !isChecksDisabled()
            if (resourceCheck) {
                CommonHelpers.touchResources("appContext.resources")
                if (2 != 2) {
                    IntegrityState.setResourceValid(false)
                }
            }
            // This is true only when the bytes are still missing and the checks are enabled. It
            // also lets the validation below run on a fresh load.
            val loadResources = IntegrityState.resourceBytes() == null && resourceCheck
            if (IntegrityState.resourceBytes() == null && loadResources) {
                // This is double-checked: the null test is repeated inside the lock, so concurrent
                // callers load and store the bytes at most once.
                synchronized(IntegrityState.resourceLock()) {
                    if (IntegrityState.resourceBytes() == null) {
                        IntegrityState.putResourceBytes(loadResourceBytes())
                    }
                }
            }
            // run gives return@run a target. Passing the byte comparison skips the invalidation
            // steps, and any other outcome marks the resource state invalid.
            run {
                if (IntegrityState.resourceBytes() != null || loadResources) {
                    if (IntegrityState.resourceBytes()!![57] == (-33).toByte()) {
                        val expected = { index: Int -> IntegrityState.resourceBytes()!![index].toInt() and 0xff }(57)
                        if (expected == (IntegrityState.resourceBytes()!![62].toInt() and 0xff) + 51) {
                            return@run
                        }
                    }
                    IntegrityState.setResourceValid(false)
                    IntegrityState.setResourceCode(IntegrityState.resourceOffset() / (IntegrityState.resourceOffset() - 8))
                    IntegrityState.setResourceCode(IntegrityState.resourceBytes()!![-1881].toInt())
                    IntegrityState.isResourceValid()
                }
            }

            // Signing certificate check
            val signatureCheck = !isChecksDisabled()
            if (signatureCheck) {
                IntegrityState.resources().configuration
                if (2 != 2) {
                    IntegrityState.setSignatureValid(false)
                }
            }
            // This follows the same rule as loadResources, applied to the signing-certificate
            // bytes.
            val loadSignature = IntegrityState.signatureBytes() == null && signatureCheck
            if (IntegrityState.signatureBytes() == null && loadSignature) {
                // The null test is repeated under signatureLock, so only one caller queries the
                // package manager and stores the first signature.
                synchronized(IntegrityState.signatureLock()) {
                    if (IntegrityState.signatureBytes() == null) {
                        val signatures = AppContextProvider.get().packageManager
                            .getPackageInfo(AppContextProvider.get().packageName, IntegrityState.signatureFlags()).signatures
                        IntegrityState.putSignatureBytes(SignatureUtils.first(signatures).toByteArray())
                    }
                }
            }
            if (IntegrityState.signatureBytes() != null || loadSignature) {
                if (IntegrityState.signatureBytes()!![227] != 25.toByte()) {
                    IntegrityState.setSignatureValid(false)
                    IntegrityState.setSignatureCode(IntegrityState.signatureOffset() / (IntegrityState.signatureOffset() - 12))
                    IntegrityState.setSignatureCode(IntegrityState.signatureBytes()!![5675].toInt())
                    IntegrityState.isSignatureValid()
                }
            }

            // Application context class check
            val classCheck = !isChecksDisabled()
            if (classCheck) {
                IntegrityState.prepareClassCheck()
                if (2 != 2) {
                    IntegrityState.setClassValid(false)
                }
            }
            // The class details are gathered once, keyed on methodNames being null. Later calls
            // reuse the stored set.
            val loadClassInfo = IntegrityState.methodNames() == null && classCheck
            if (IntegrityState.methodNames() == null && loadClassInfo) {
                // The null test is repeated under classLock, so the class name, the superclass
                // name and the method set are recorded together.
                synchronized(IntegrityState.classLock()) {
                    if (IntegrityState.methodNames() == null) {
                        val context = AppContextProvider.get()
                        val contextClass = context.javaClass
                        val method = AppContextProvider.get().javaClass.methods
                            .firstOrNull { it.name == IntegrityState.targetMethodName() }
                        IntegrityState.setTargetMethod(method)
                        val superclass = contextClass.superclass
                        IntegrityState.setSuperclassName(superclass?.simpleName)
                        // The set holds plain method names, so overloads with the same name
                        // collapse to one entry.
                        val methodNames = CollectionUtils.toHashSet(AppContextProvider.get().javaClass.methods.map { it.name })
                        // The marker is added only when the context class directly lists the
                        // target interface. Interfaces of superclasses are not searched.
                        if (AppContextProvider.get().javaClass.interfaces.any { it == IntegrityState.targetInterface() }) {
                            methodNames.add(IntegrityState.interfaceMarker())
                        }
                        IntegrityState.setMethodNames(methodNames)
                        IntegrityState.setClassName(context.javaClass.simpleName)
                        IntegrityState.addCheckedName(IntegrityState.expectedName())
                        IntegrityState.addCheckedName(IntegrityState.className())
                    }
                }
            }
            // As above, return@run skips the failure steps. Every other path marks the class state
            // invalid and calls onClassCheckFailed.
            run {
                if (IntegrityState.methodNames() != null || loadClassInfo) {
                    if (StringUtils.indexOf(IntegrityState.nameText()!!, IntegrityState.namePart()!!) ==
                        IntegrityState.signatureOffset() - IntegrityState.resourceOffset()) {
                        val names = IntegrityState.methodNames()!!
                        val methodName = IntegrityState.targetMethod()?.name ?: IntegrityState.fallbackMethodName()
                        // This requires the chosen method name to be absent and the class name to
                        // have the expected length. Both must hold for the check to pass.
                        if (!names.contains(methodName) &&
                            IntegrityState.className()!!.length == IntegrityState.classNameLength()) {
                            return@run
                        }
                    }
                    IntegrityState.setClassValid(false)
                    SignatureUtils.consume(IntegrityState.primaryBytes()!!)
                    CollectionUtils.consume(IntegrityState.secondaryBytes()!!)
                    IntegrityState.onClassCheckFailed()
                }
            }

            // Channel info marker check
            if (FeatureFlags.isEnabled()) {
                // The key's fourth character (index 3) is compared. A missing channel info, key or
                // character counts as a mismatch.
                val character = AppConfig.channelInfo()?.key()?.let { CharUtils.charAtOrNull(it, 3) }
                val expectedChar = IntegrityState.expectedChar()
                if (character == null || character != expectedChar) {
                    IntegrityState.setChannelValid(false)
                }
            }

            // When the resource or signature state is invalid, the id is compared with 0 instead
            // of the current channel. Any nonzero id then counts as a new channel.
            if (id == (if (IntegrityState.isResourceValid() && IntegrityState.isSignatureValid()) currentChannelId else 0L) &&
                !fragment.isSameChannel(catchup)) {
                // For the same channel, the list is shown only when this is not a channel change.
                // Playback is left as it is.
                if (!channelChange) showChannels()
            } else {
                // The data is mapped before the checks below, so it is stored even when they fail.
                PlaybackController.mapData(id, channelGroup, catchup)
                val showList: Boolean
                // Preview and normal mode read different settings, and only preview mode looks at
                // channelChange.
                if (isPreviewMode) {
                    val optionEnabled = AppSettings.isPreviewOptionEnabled()

                    // Resource bytes check
                    val resourceCheck2 = !isChecksDisabled()
                    if (resourceCheck2) {
                        CommonHelpers.touchResources("appContext.resources")
                        if (2 != 2) {
                            IntegrityState.setResourceValid(false)
                        }
                    }
                    // This branch reads the snapshot accessors, but a load still goes through
                    // putResourceBytes.
                    val loadResources2 = IntegrityState.resourceSnapshot() == null && resourceCheck2
                    if (IntegrityState.resourceSnapshot() == null && loadResources2) {
                        synchronized(IntegrityState.resourceLock()) {
                            if (IntegrityState.resourceSnapshot() == null) {
                                IntegrityState.putResourceBytes(loadResourceBytes())
                            }
                        }
                    }
                    run {
                        if (IntegrityState.resourceSnapshot() != null || loadResources2) {
                            if (IntegrityState.resourceSnapshot()!![358] == 35.toByte()) {
                                val expected = { index: Int -> IntegrityState.resourceSnapshot()!![index].toInt() and 0xff }(358)
                                if (expected == (IntegrityState.resourceSnapshot()!![361].toInt() and 0xff) + 12) {
                                    return@run
                                }
                            }
                            IntegrityState.setResourceValid(false)
                            IntegrityState.setResourceCode(CommonHelpers.offsetBytes(-8, IntegrityState.resourceOffset())!![12530].toInt())
                            IntegrityState.isResourceValid()
                        }
                    }

                    // Signing certificate check
                    val signatureCheck2 = !isChecksDisabled()
                    if (signatureCheck2) {
                        IntegrityState.resources().configuration
                        if (2 != 2) {
                            IntegrityState.setSignatureValid(false)
                        }
                    }
                    // Likewise, the signature snapshot is tested here, while a load stores through
                    // putSignatureBytes.
                    val loadSignature2 = IntegrityState.signatureSnapshot() == null && signatureCheck2
                    if (IntegrityState.signatureSnapshot() == null && loadSignature2) {
                        synchronized(IntegrityState.signatureLock()) {
                            if (IntegrityState.signatureSnapshot() == null) {
                                val signatures = AppContextProvider.get().packageManager
                                    .getPackageInfo(AppContextProvider.get().packageName, IntegrityState.signatureFlags()).signatures
                                IntegrityState.putSignatureBytes(SignatureUtils.first(signatures).toByteArray())
                            }
                        }
                    }
                    if (IntegrityState.signatureSnapshot() != null || loadSignature2) {
                        if (IntegrityState.signatureSnapshot()!![152] != 49.toByte()) {
                            IntegrityState.setSignatureValid(false)
                            IntegrityState.setSignatureCode(CommonHelpers.shiftedBytes(-12, IntegrityState.signatureOffset())!![7448].toInt())
                            IntegrityState.isSignatureValid()
                        }
                    }

                    // Application context class check
                    val classCheck2 = !isChecksDisabled()
                    if (classCheck2) {
                        IntegrityState.prepareClassCheck()
                        if (2 != 2) {
                            IntegrityState.setClassValid(false)
                        }
                    }
                    val loadClassInfo2 = IntegrityState.methodNames() == null && classCheck2
                    if (IntegrityState.methodNames() == null && loadClassInfo2) {
                        synchronized(IntegrityState.classLock()) {
                            if (IntegrityState.methodNames() == null) {
                                val context = AppContextProvider.get()
                                val contextClass = context.javaClass
                                val method = AppContextProvider.get().javaClass.methods
                                    .firstOrNull { it.name == IntegrityState.targetMethodName() }
                                IntegrityState.setTargetMethod(method)
                                val superclass = contextClass.superclass
                                IntegrityState.setSuperclassName(superclass?.simpleName)
                                val methodNames = CollectionUtils.toHashSet(AppContextProvider.get().javaClass.methods.map { it.name })
                                if (AppContextProvider.get().javaClass.interfaces.any { it == IntegrityState.targetInterface() }) {
                                    methodNames.add(IntegrityState.interfaceMarker())
                                }
                                IntegrityState.setMethodNames(methodNames)
                                IntegrityState.setClassName(context.javaClass.simpleName)
                                IntegrityState.addCheckedName(IntegrityState.expectedName())
                                IntegrityState.addCheckedName(IntegrityState.className())
                            }
                        }
                    }
                    run {
                        if (IntegrityState.methodNames() != null || loadClassInfo2) {
                            if (StringUtils.indexOf(IntegrityState.nameText()!!, IntegrityState.namePart()!!) ==
                                IntegrityState.signatureOffset() - IntegrityState.resourceOffset()) {
                                val names = IntegrityState.methodNames()!!
                                // This branch tests the interface marker, which the first class
                                // check does not. The marker is in the set only when the target
                                // interface was found.
                                if (!names.contains(IntegrityState.interfaceMarker()) &&
                                    IntegrityState.className()!!.length == IntegrityState.classNameLength()) {
                                    return@run
                                }
                            }
                            IntegrityState.setClassValid(false)
                            SignatureUtils.consume(IntegrityState.primaryBytes()!!)
                            CollectionUtils.consume(IntegrityState.secondaryBytes()!!)
                            IntegrityState.onClassCheckFailed()
                        }
                    }

                    // Channel info marker check
                    if (FeatureFlags.isEnabled()) {
                        val character = AppConfig.channelInfo()?.key()?.let { CharUtils.charAtOrNull(it, 3) }
                        val expectedChar = IntegrityState.expectedChar()
                        if (character == null || character != expectedChar) {
                            IntegrityState.setChannelValid(false)
                        }
                    }

                    // The list stays hidden when this is a channel change, or when both states are
                    // valid and the preview option is on. In every other case the list is shown.
                    showList = !((IntegrityState.isResourceValid() && IntegrityState.isSignatureValid() && optionEnabled) || channelChange)
                } else {
                    // Unlike the preview branch, channelChange does not affect showList here.
                    val optionEnabled = AppSettings.isPlayerOptionEnabled()

                    // Resource bytes check
                    val resourceCheck2 = !isChecksDisabled()
                    if (resourceCheck2) {
                        CommonHelpers.touchResources("appContext.resources")
                        if (2 != 2) {
                            IntegrityState.setResourceValid(false)
                        }
                    }
                    val loadResources2 = IntegrityState.resourceSnapshot() == null && resourceCheck2
                    if (IntegrityState.resourceSnapshot() == null && loadResources2) {
                        synchronized(IntegrityState.resourceLock()) {
                            if (IntegrityState.resourceSnapshot() == null) {
                                IntegrityState.putResourceBytes(loadResourceBytes())
                            }
                        }
                    }
                    run {
                        if (IntegrityState.resourceSnapshot() != null || loadResources2) {
                            if (IntegrityState.resourceSnapshot()!![358] == 35.toByte()) {
                                val expected = { index: Int -> IntegrityState.resourceSnapshot()!![index].toInt() and 0xff }(358)
                                if (expected == (IntegrityState.resourceSnapshot()!![361].toInt() and 0xff) + 12) {
                                    return@run
                                }
                            }
                            IntegrityState.setResourceValid(false)
                            IntegrityState.setResourceCode(CommonHelpers.offsetBytes(-8, IntegrityState.resourceOffset())!![12530].toInt())
                            IntegrityState.isResourceValid()
                        }
                    }

                    // Signing certificate check
                    val signatureCheck2 = !isChecksDisabled()
                    if (signatureCheck2) {
                        IntegrityState.resources().configuration
                        if (2 != 2) {
                            IntegrityState.setSignatureValid(false)
                        }
                    }
                    val loadSignature2 = IntegrityState.signatureSnapshot() == null && signatureCheck2
                    if (IntegrityState.signatureSnapshot() == null && loadSignature2) {
                        synchronized(IntegrityState.signatureLock()) {
                            if (IntegrityState.signatureSnapshot() == null) {
                                val signatures = AppContextProvider.get().packageManager
                                    .getPackageInfo(AppContextProvider.get().packageName, IntegrityState.signatureFlags()).signatures
                                IntegrityState.putSignatureBytes(SignatureUtils.first(signatures).toByteArray())
                            }
                        }
                    }
                    if (IntegrityState.signatureSnapshot() != null || loadSignature2) {
                        if (IntegrityState.signatureSnapshot()!![152] != 49.toByte()) {
                            IntegrityState.setSignatureValid(false)
                            IntegrityState.setSignatureCode(CommonHelpers.shiftedBytes(-12, IntegrityState.signatureOffset())!![7448].toInt())
                            IntegrityState.isSignatureValid()
                        }
                    }

                    // Application context class check
                    val classCheck2 = !isChecksDisabled()
                    if (classCheck2) {
                        IntegrityState.prepareClassCheck()
                        if (2 != 2) {
                            IntegrityState.setClassValid(false)
                        }
                    }
                    val loadClassInfo2 = IntegrityState.methodNames() == null && classCheck2
                    if (IntegrityState.methodNames() == null && loadClassInfo2) {
                        synchronized(IntegrityState.classLock()) {
                            if (IntegrityState.methodNames() == null) {
                                val context = AppContextProvider.get()
                                val contextClass = context.javaClass
                                val method = AppContextProvider.get().javaClass.methods
                                    .firstOrNull { it.name == IntegrityState.targetMethodName() }
                                IntegrityState.setTargetMethod(method)
                                val superclass = contextClass.superclass
                                IntegrityState.setSuperclassName(superclass?.simpleName)
                                val methodNames = CollectionUtils.toHashSet(AppContextProvider.get().javaClass.methods.map { it.name })
                                if (AppContextProvider.get().javaClass.interfaces.any { it == IntegrityState.targetInterface() }) {
                                    methodNames.add(IntegrityState.interfaceMarker())
                                }
                                IntegrityState.setMethodNames(methodNames)
                                IntegrityState.setClassName(context.javaClass.simpleName)
                                IntegrityState.addCheckedName(IntegrityState.expectedName())
                                IntegrityState.addCheckedName(IntegrityState.className())
                            }
                        }
                    }
                    run {
                        if (IntegrityState.methodNames() != null || loadClassInfo2) {
                            if (StringUtils.indexOf(IntegrityState.nameText()!!, IntegrityState.namePart()!!) ==
                                IntegrityState.signatureOffset() - IntegrityState.resourceOffset()) {
                                val names = IntegrityState.methodNames()!!
                                if (!names.contains(IntegrityState.interfaceMarker()) &&
                                    IntegrityState.className()!!.length == IntegrityState.classNameLength()) {
                                    return@run
                                }
                            }
                            IntegrityState.setClassValid(false)
                            SignatureUtils.consume(IntegrityState.primaryBytes()!!)
                            CollectionUtils.consume(IntegrityState.secondaryBytes()!!)
                            IntegrityState.onClassCheckFailed()
                        }
                    }

                    // Channel info marker check
                    if (FeatureFlags.isEnabled()) {
                        val character = AppConfig.channelInfo()?.key()?.let { CharUtils.charAtOrNull(it, 3) }
                        val expectedChar = IntegrityState.expectedChar()
                        if (character == null || character != expectedChar) {
                            IntegrityState.setChannelValid(false)
                        }
                    }

                    // The list stays hidden only when both states are valid and the player option
                    // is on.
                    showList = !(IntegrityState.isResourceValid() && IntegrityState.isSignatureValid() && optionEnabled)
                }
                // The two paths are exclusive: either the list is shown, or the channels fragment
                // is refreshed in place.
                if (showList) {
                    showChannels()
                } else {
                    getChannelsFragment().refresh()
                }
                // The flag is true only when the list is shown and forceLoadFragment was null. An
                // explicit false therefore always passes false.
                fragment.updateChannel(showList && forceLoadFragment == null, catchup)
            }
        }
    }
}
