package ar.zalvilin.impacttv.search.ui

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ar.zalvilin.core.util.getBlobFirst
import ar.zalvilin.core.util.isCheckDisabled
import ar.zalvilin.core.util.isNetworkConnected
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import unnamed.AppConfig
import unnamed.AppContextHolder
import unnamed.AppSettingsCache
import unnamed.ByteArrayUtils
import unnamed.ByteArrays
import unnamed.CancellableTask
import unnamed.CatchupInfo
import unnamed.Channel
import unnamed.CollectionUtils
import unnamed.CommonHelpers
import unnamed.FeatureFlags
import unnamed.IntegrityState
import unnamed.Program
import unnamed.showToast

class SearchFragment : TvBaseFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    inner class ProgramsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * channel must be set before any click, because the click handler reads it for both live
         * and catch-up playback.
         */
        lateinit var channel: Channel
        var programs: List<Program> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ProgramViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_tv_guide_program, parent, false)
        )

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }

        /**
         * A recycled holder may still have a pending focus task. Cancelling it and clearing the
         * reference stops it from acting on a view that now shows another program.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            (holder as ProgramViewHolder).focusJob?.cancel()
            holder.focusJob = null
        }

        override fun getItemCount(): Int = programs.size

        inner class ProgramViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            var focusJob: CancellableTask? = null

            fun onProgramClick() {
                val pos = bindingAdapterPosition
                // The holder may already be detached or its item removed. In that case there is no
                // position, and indexing programs would be invalid.
                if (pos == RecyclerView.NO_POSITION) return
                val program = programs[pos]
                // Future programs cannot be played. Live programs open the channel directly with
                // no catch-up window. Only past programs go through the catch-up and license
                // checks.
                if (program.isFuture()) {
                    showToast(context, R.string.tv_guide_cant_play_future_program)
                } else {
                    val isLive = program.isLive()
                    if (isLive) {
                        openItem(channel, catchup = null)
                    } else {
                        // A past program is playable only within the channel's catch-up days.
                        // Older programs just show a toast.
                        val hasCatchup = program.hasCatchup(channel.getCatchupDays())
                        if (!hasCatchup) {
                            showToast(context, R.string.tv_guide_no_catchup_available)
                            return
                        }
                        // A catch-up program is only played after the integrity checks pass
                        IntegrityState.primaryBytes
                        // When primaryBytes is not loaded yet, the check is skipped and counts as
                        // passed. It only fails once bytes are present and do not match.
                        val primaryOk = if (IntegrityState.primaryBytes != null) {
                            val primaryByteAt: (Int) -> Int = { index -> IntegrityState.primaryBytes!![index].toInt() and 0xff }
                            if (IntegrityState.primaryBytes!![34].toInt() == 70 &&
                                primaryByteAt(34) == (IntegrityState.primaryBytes!![37].toInt() and 0xff) + 29
                            ) {
                                true
                            } else {
                                // On mismatch, the primary flag is cleared. The returned value is
                                // whatever primaryValid now holds.
                                IntegrityState.setPrimaryValid(false)
                                IntegrityState.setPrimaryMarker(ByteArrays.expandPrimary(-8, IntegrityState.primarySeed)!![2380])
                                IntegrityState.primaryValid
                            }
                        } else {
                            true
                        }
                        // Every branch below assigns allowed exactly once, and the final check
                        // reads it.
                        val allowed: Boolean
                        if (primaryOk && IntegrityState.contextValid) {
                            IntegrityState.secondaryBytes
                            // This works the same way as the primary check: missing bytes pass,
                            // and a wrong byte at the checked index clears secondaryValid.
                            val secondaryOk = if (IntegrityState.secondaryBytes != null) {
                                if (IntegrityState.secondaryBytes!![388].toInt() != 59) {
                                    IntegrityState.setSecondaryValid(false)
                                    IntegrityState.setSecondaryMarker(ByteArrays.expandSecondary(-12, IntegrityState.secondarySeed)!![22892])
                                    IntegrityState.secondaryValid
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                            if (secondaryOk) {
                                IntegrityState.methodNames
                                val contextOk = if (IntegrityState.methodNames != null) {
                                    val nameText = IntegrityState.classNameText!!
                                    val namePart = IntegrityState.classNameFragment!!
                                    // The context stays valid only when three things hold: the
                                    // fragment sits at the expected offset in the name text, the
                                    // cached method names lack the interface marker, and the
                                    // context class name has the expected length.
                                    if (nameText.indexOf(namePart) == IntegrityState.secondarySeed - IntegrityState.primarySeed &&
                                        !IntegrityState.methodNames!!.contains(IntegrityState.interfaceMarker) &&
                                        IntegrityState.contextClassName!!.length == IntegrityState.contextClassNameLength
                                    ) {
                                        true
                                    } else {
                                        // On failure, the context flag is cleared and both cached
                                        // byte arrays are scrambled. Later checks that read those
                                        // arrays then fail as well.
                                        IntegrityState.setContextValid(false)
                                        ByteArrayUtils.scramble(IntegrityState.primaryBytes!!)
                                        CollectionUtils.scramble(IntegrityState.secondaryBytes!!)
                                        IntegrityState.contextValid
                                    }
                                } else {
                                    true
                                }
                                // The context checks must pass, and the application context must
                                // not be an instance of forbiddenContextClass. Otherwise playback
                                // is denied without checking the license at all.
                                if (contextOk && !IntegrityState.forbiddenContextClass.isInstance(AppContextHolder.appContext)) {
                                    val licenseText: CharSequence = AppConfig.licenseText

                                    // Each check group reads isCheckDisabled itself. When checks
                                    // are disabled, nothing is loaded and the matching byte test
                                    // is skipped.
                                    val resourceCheck = !isCheckDisabled()
                                    if (resourceCheck) {
                                        ByteArrays.resolve("appContext.resources")
                                        if (2 != 2) {
                                            IntegrityState.setPrimaryValid(false)
                                        }
                                    }
                                    // The resource blob is loaded at most once and cached in
                                    // IntegrityState. The null test is repeated inside the lock,
                                    // so a thread that waited on the lock does not load it a
                                    // second time.
                                    val loadResource = IntegrityState.resourceBytes == null && resourceCheck
                                    if (IntegrityState.resourceBytes == null && loadResource) {
                                        synchronized(IntegrityState.resourceLock) {
                                            if (IntegrityState.resourceBytes == null) {
                                                IntegrityState.setResourceBytes(getBlobFirst())
                                            }
                                        }
                                    }
                                    if (IntegrityState.resourceBytes != null || loadResource) {
                                        val resourceByteAt: (Int) -> Int = { index -> IntegrityState.resourceBytes!![index].toInt() and 0xff }
                                        if (!(IntegrityState.resourceBytes!![44].toInt() == 38 &&
                                                resourceByteAt(44) == (IntegrityState.resourceBytes!![51].toInt() and 0xff) + 82)
                                        ) {
                                            IntegrityState.setPrimaryValid(false)
                                            IntegrityState.setPrimaryMarker(ByteArrays.expandResource(-8, IntegrityState.primarySeed)!![1672])
                                            IntegrityState.primaryValid
                                        }
                                    }

                                    val signatureCheck = !isCheckDisabled()
                                    if (signatureCheck) {
                                        IntegrityState.resources.configuration
                                        if (2 != 2) {
                                            IntegrityState.setSecondaryValid(false)
                                        }
                                    }
                                    val loadSignature = IntegrityState.signatureBytes == null && signatureCheck
                                    if (IntegrityState.signatureBytes == null && loadSignature) {
                                        // This uses the same double-checked pattern as the
                                        // resource blob. Only the thread that finds signatureBytes
                                        // still null reads the signature at signatureIndex from
                                        // packageInfo.
                                        synchronized(IntegrityState.signatureLock) {
                                            if (IntegrityState.signatureBytes == null) {
                                                val signature = IntegrityState.packageInfo.signatures[IntegrityState.signatureIndex].toByteArray()
                                                IntegrityState.setSignatureBytes(signature)
                                            }
                                        }
                                    }
                                    if (IntegrityState.signatureBytes != null || loadSignature) {
                                        if (IntegrityState.signatureBytes!![318].toInt() != -17) {
                                            IntegrityState.setSecondaryValid(false)
                                            IntegrityState.setSecondaryMarker(ByteArrays.expandSignature(-12, IntegrityState.secondarySeed)!![-5406])
                                            IntegrityState.secondaryValid
                                        }
                                    }

                                    val contextCheck = !isCheckDisabled()
                                    if (contextCheck) {
                                        IntegrityState.contextProbe
                                        if (2 != 2) {
                                            IntegrityState.setContextValid(false)
                                        }
                                    }
                                    val loadContext = IntegrityState.methodNames == null && contextCheck
                                    if (IntegrityState.methodNames == null && loadContext) {
                                        // Reflection over the application context runs at most
                                        // once under contextLock. The collected method names,
                                        // class name and superclass name are cached, so later
                                        // clicks reuse them.
                                        synchronized(IntegrityState.contextLock) {
                                            if (IntegrityState.methodNames == null) {
                                                val appContext = AppContextHolder.appContext
                                                val contextClass = appContext.javaClass
                                                val targetMethod = AppContextHolder.appContext.javaClass.methods
                                                    .firstOrNull { it.name == IntegrityState.targetMethodName }
                                                IntegrityState.setTargetMethod(targetMethod)
                                                IntegrityState.setSuperclassName(contextClass.superclass?.simpleName)
                                                val methodNames = CollectionUtils.toHashSet(
                                                    AppContextHolder.appContext.javaClass.methods.map { it.name }
                                                )
                                                val hasMarkerInterface = AppContextHolder.appContext.javaClass.interfaces
                                                    .any { it == IntegrityState.markerInterface }
                                                // The marker interface is recorded as an extra entry
                                                // in the method-name set. Later checks then only
                                                // need a set lookup to detect it.
                                                if (hasMarkerInterface) {
                                                    methodNames.add(IntegrityState.interfaceMarker)
                                                }
                                                IntegrityState.setMethodNames(methodNames)
                                                IntegrityState.setContextClassName(appContext.javaClass.simpleName)
                                                IntegrityState.setDerivedName(IntegrityState.storedName)
                                                IntegrityState.setDerivedName(IntegrityState.contextClassName)
                                            }
                                        }
                                    }
                                    if (IntegrityState.methodNames != null || loadContext) {
                                        val nameText = IntegrityState.classNameText!!
                                        val namePart = IntegrityState.classNameFragment!!
                                        if (!(nameText.indexOf(namePart) == IntegrityState.secondarySeed - IntegrityState.primarySeed &&
                                                !IntegrityState.methodNames!!.contains(IntegrityState.serviceMarker) &&
                                                IntegrityState.contextClassName!!.length == IntegrityState.contextClassNameLength)
                                        ) {
                                            IntegrityState.setContextValid(false)
                                            ByteArrayUtils.scramble(IntegrityState.primaryBytes!!)
                                            CollectionUtils.scramble(IntegrityState.secondaryBytes!!)
                                            IntegrityState.contextValid
                                        }
                                    }

                                    // When the char check is enabled, the profile code must have a
                                    // fourth character equal to expectedChar. A missing profile, a
                                    // missing code or a code shorter than four characters all fail
                                    // the check.
                                    if (FeatureFlags.isCharCheckEnabled()) {
                                        val settingsChar = AppSettingsCache.currentProfile?.code?.getOrNull(3)
                                        val expectedChar = IntegrityState.expectedChar
                                        if (settingsChar == null || settingsChar != expectedChar) {
                                            IntegrityState.setLicenseValid(false)
                                        }
                                    }

                                    // The license text counts only while both primaryValid and
                                    // secondaryValid hold. A failed byte check above turns it into
                                    // an empty string and forces the online path below.
                                    val shownText = if (IntegrityState.primaryValid && IntegrityState.secondaryValid) licenseText else ""
                                    // A non-empty license text allows playback straight away. An
                                    // empty one means no local license, so the decision falls to
                                    // the network-backed license type and flags.
                                    if (shownText.length <= 0) {
                                        // With no network there is no way to settle the license,
                                        // so playback is denied rather than assumed.
                                        if (!isNetworkConnected()) {
                                            allowed = false
                                        } else {
                                            val licenseType = AppConfig.licenseType

                                            val mirrorResourceCheck = !isCheckDisabled()
                                            if (mirrorResourceCheck) {
                                                ByteArrays.resolve("appContext.resources")
                                                if (2 != 2) {
                                                    IntegrityState.setPrimaryValid(false)
                                                }
                                            }
                                            val loadMirrorResource = IntegrityState.resourceBytesMirror == null && mirrorResourceCheck
                                            if (IntegrityState.resourceBytesMirror == null && loadMirrorResource) {
                                                synchronized(IntegrityState.resourceLock) {
                                                    if (IntegrityState.resourceBytesMirror == null) {
                                                        IntegrityState.setResourceBytes(getBlobFirst())
                                                    }
                                                }
                                            }
                                            if (IntegrityState.resourceBytesMirror != null || loadMirrorResource) {
                                                val mirrorByteAt: (Int) -> Int = { index -> IntegrityState.resourceBytesMirror!![index].toInt() and 0xff }
                                                if (!(IntegrityState.resourceBytesMirror!![40].toInt() == 34 &&
                                                        mirrorByteAt(40) == (IntegrityState.resourceBytesMirror!![46].toInt() and 0xff) + 92)
                                                ) {
                                                    IntegrityState.setPrimaryValid(false)
                                                    IntegrityState.setPrimaryMarker(ByteArrays.expandResourceMirror(-8, IntegrityState.primarySeed)!![1360])
                                                    IntegrityState.primaryValid
                                                }
                                            }

                                            val mirrorSignatureCheck = !isCheckDisabled()
                                            if (mirrorSignatureCheck) {
                                                IntegrityState.resources.configuration
                                                if (2 != 2) {
                                                    IntegrityState.setSecondaryValid(false)
                                                }
                                            }
                                            val loadMirrorSignature = IntegrityState.signatureBytesMirror == null && mirrorSignatureCheck
                                            if (IntegrityState.signatureBytesMirror == null && loadMirrorSignature) {
                                                synchronized(IntegrityState.signatureLock) {
                                                    if (IntegrityState.signatureBytesMirror == null) {
                                                        val signature = IntegrityState.packageInfo.signatures[IntegrityState.signatureIndex].toByteArray()
                                                        IntegrityState.setSignatureBytes(signature)
                                                    }
                                                }
                                            }
                                            if (IntegrityState.signatureBytesMirror != null || loadMirrorSignature) {
                                                if (IntegrityState.signatureBytesMirror!![201].toInt() != 2) {
                                                    IntegrityState.setSecondaryValid(false)
                                                    IntegrityState.setSecondaryMarker(ByteArrays.expandSignatureMirror(-12, IntegrityState.secondarySeed)!![402])
                                                    IntegrityState.secondaryValid
                                                }
                                            }

                                            val mirrorContextCheck = !isCheckDisabled()
                                            if (mirrorContextCheck) {
                                                IntegrityState.contextProbe
                                                if (2 != 2) {
                                                    IntegrityState.setContextValid(false)
                                                }
                                            }
                                            val loadMirrorContext = IntegrityState.methodNames == null && mirrorContextCheck
                                            if (IntegrityState.methodNames == null && loadMirrorContext) {
                                                synchronized(IntegrityState.contextLock) {
                                                    if (IntegrityState.methodNames == null) {
                                                        val appContext = AppContextHolder.appContext
                                                        val contextClass = appContext.javaClass
                                                        val targetMethod = AppContextHolder.appContext.javaClass.methods
                                                            .firstOrNull { it.name == IntegrityState.targetMethodName }
                                                        IntegrityState.setTargetMethod(targetMethod)
                                                        IntegrityState.setSuperclassName(contextClass.superclass?.simpleName)
                                                        val methodNames = CollectionUtils.toHashSet(
                                                            AppContextHolder.appContext.javaClass.methods.map { it.name }
                                                        )
                                                        val hasMarkerInterface = AppContextHolder.appContext.javaClass.interfaces
                                                            .any { it == IntegrityState.markerInterface }
                                                        if (hasMarkerInterface) {
                                                            methodNames.add(IntegrityState.interfaceMarker)
                                                        }
                                                        IntegrityState.setMethodNames(methodNames)
                                                        IntegrityState.setContextClassName(appContext.javaClass.simpleName)
                                                        IntegrityState.setDerivedName(IntegrityState.storedName)
                                                        IntegrityState.setDerivedName(IntegrityState.contextClassName)
                                                    }
                                                }
                                            }
                                            if (IntegrityState.methodNames != null || loadMirrorContext) {
                                                val nameText = IntegrityState.classNameText!!
                                                val namePart = IntegrityState.classNameFragment!!
                                                if (!(nameText.indexOf(namePart) == IntegrityState.secondarySeed - IntegrityState.primarySeed &&
                                                        !IntegrityState.methodNames!!.contains(IntegrityState.targetMethodName) &&
                                                        IntegrityState.contextClassName!!.length == IntegrityState.contextClassNameLength)
                                                ) {
                                                    IntegrityState.setContextValid(false)
                                                    ByteArrayUtils.scramble(IntegrityState.primaryBytes!!)
                                                    CollectionUtils.scramble(IntegrityState.secondaryBytes!!)
                                                    IntegrityState.contextValid
                                                }
                                            }

                                            if (FeatureFlags.isCharCheckEnabled()) {
                                                val settingsChar = AppSettingsCache.currentProfile?.code?.getOrNull(3)
                                                val expectedChar = IntegrityState.expectedChar
                                                if (settingsChar == null || settingsChar != expectedChar) {
                                                    IntegrityState.setLicenseValid(false)
                                                }
                                            }

                                            // The license type counts only when both validity
                                            // flags still hold, and it has to equal 2. Any earlier
                                            // failed check therefore forces this comparison to
                                            // false.
                                            val typeMatches =
                                                (if (IntegrityState.primaryValid && IntegrityState.secondaryValid) licenseType else 0) == 2
                                            val licenseValid = IntegrityState.licenseValid
                                            val restrictedBuild = AppContextHolder.isRestrictedBuild()
                                            val overrideEnabled = FeatureFlags.isOverrideEnabled()
                                            // Playback is allowed only when all of these hold: the
                                            // type matches, the license flag is still valid, and
                                            // the build is either not restricted or has the
                                            // override enabled.
                                            allowed = !(!typeMatches || !licenseValid || restrictedBuild && !overrideEnabled)
                                        }
                                    } else {
                                        allowed = true
                                    }
                                } else {
                                    allowed = false
                                }
                            } else {
                                allowed = false
                            }
                        } else {
                            allowed = false
                        }
                        // Any failed step hands control to onPlaybackDenied, and the catch-up
                        // stream is not opened.
                        if (!allowed) {
                            CommonHelpers.onPlaybackDenied(this@SearchFragment)
                            return
                        }
                        // A catch-up request replays a past program, so its window runs from the
                        // program's start time to its end time.
                        val catchup = CatchupInfo(start = program.startTime(), stop = program.endTime())
                        openItem(channel, catchup)
                    }
                }
            }

        }
    }
}
