package ar.zalvilin.impacttv.player.ui

import ar.zalvilin.core.util.f121
import ar.zalvilin.core.util.f123
import ar.zalvilin.core.util.f127
import ar.zalvilin.core.util.f8
import ar.zalvilin.core.util.isDebugBuild
import ar.zalvilin.core.util.isPreviewSupported
import ar.zalvilin.core.util.readResourceDigest
import kotlinx.coroutines.delay
import unnamed.AppGlobals
import unnamed.ArrayHelpers
import unnamed.ByteHelpers
import unnamed.ByteTables
import unnamed.FeatureFlags
import unnamed.IntegrityState
import unnamed.PlayerSettings
import unnamed.PreviewConfig
import unnamed.SessionStore
import unnamed.ViewUtils

/**
 * Decides whether the preview player and the channel list are shown. With animate the player is
 * always hidden; the channel list depends only on snapToPlayer and the checks below.
 */
internal suspend fun PlayerHostFragment.applyPreviewMode(animate: Boolean, snapToPlayer: Boolean) {
    if (animate) {
        // Suspends for 100 ms before the background and clock are refreshed, so this must be
        // called from a coroutine. Cancellation during the delay skips every later step.
        delay(100)
        updateBackground()
        updateClock()
        val container = previewContainer
        if (container != null) {
            container.elevation = ViewUtils.dpToPx(container, 8)
            // -16777216 is 0xFF000000 as a signed ARGB int, which is opaque black.
            container.setBackgroundColor(-16777216)
        }
    }

    // The player is only shown outside preview mode and only while every integrity check passes.
    val showPlayer: Boolean
    // The whole check chain runs only when not animating. Otherwise showPlayer is forced false
    // without touching IntegrityState.
    if (!animate) {
        IntegrityState.primaryResourceBytes()
        // A null primary resource array counts as a pass. Only a present array is inspected.
        val resourcesOk = if (IntegrityState.primaryResourceBytes() != null) {
            if (IntegrityState.primaryResourceBytes()!![34].toInt() == 70 &&
                (::f8)(34) == (IntegrityState.primaryResourceBytes()!![37].toInt() and 0xff) + 29
            ) {
                true
            } else {
                IntegrityState.setResourcesIntact(false)
                IntegrityState.setResourceMarker(ByteTables.primaryResourceFallback(8, IntegrityState.resourceSeed())!![2380])
                IntegrityState.isResourcesIntact()
            }
        } else {
            true
        }
        val previewAllowed: Boolean
        // Each stage runs only if the previous one passed. Any failure along the chain leaves
        // previewAllowed false.
        if (resourcesOk && IntegrityState.isContextIntact()) {
            IntegrityState.primarySignatureBytes()
            // As with resources, a null signature array is treated as intact.
            val signatureOk = if (IntegrityState.primarySignatureBytes() != null) {
                if (IntegrityState.primarySignatureBytes()!![388].toInt() != 59) {
                    IntegrityState.setSignatureIntact(false)
                    IntegrityState.setSignatureMarker(ByteTables.primarySignatureFallback(-12, IntegrityState.signatureSeed())!![22892])
                    IntegrityState.isSignatureIntact()
                } else {
                    true
                }
            } else {
                true
            }
            if (signatureOk) {
                IntegrityState.contextMethodNames()
                // A null method-name set means the context has not been inspected yet, and that
                // counts as a pass here.
                val contextOk = if (IntegrityState.contextMethodNames() != null) {
                    // All three context conditions must hold together. On any failure both primary
                    // arrays are altered in place, so later byte comparisons on them read changed
                    // data.
                    if (IntegrityState.contextLabel()!!.indexOf(IntegrityState.expectedLabel()!!) == IntegrityState.signatureSeed() - IntegrityState.resourceSeed() &&
                        !IntegrityState.contextMethodNames()!!.contains(IntegrityState.markerMethodName()) &&
                        IntegrityState.contextClassName()!!.length == IntegrityState.expectedClassNameLength()
                    ) {
                        true
                    } else {
                        IntegrityState.setContextIntact(false)
                        ArrayHelpers.scramble(IntegrityState.primaryResourceBytes()!!)
                        ByteHelpers.shuffle(IntegrityState.primarySignatureBytes()!!)
                        IntegrityState.isContextIntact()
                    }
                } else {
                    true
                }
                // The application context must also not be an instance of the forbidden class,
                // even when the cached names passed.
                if (contextOk && !IntegrityState.forbiddenContextClass().isInstance(AppGlobals.appContext())) {
                    val previewText = PreviewConfig.previewText()

                    // In debug builds these checks are inactive. The digest stays unread and the
                    // pending flag stays false, so the comparison below is skipped when no digest
                    // exists.
                    val resourceCheckActive = !isDebugBuild()
                    if (resourceCheckActive) {
                        AppGlobals.appContext().resources
                        if (2 != 2) {
                            IntegrityState.setResourcesIntact(false)
                        }
                    }
                    val resourceDigestPending = IntegrityState.resourceDigestForPreview() == null && resourceCheckActive
                    // Double-checked locking: the null test is repeated inside the lock so that
                    // only one thread reads and stores the digest.
                    if (IntegrityState.resourceDigestForPreview() == null && resourceDigestPending) {
                        synchronized(IntegrityState.resourceLock()) {
                            if (IntegrityState.resourceDigestForPreview() == null) {
                                IntegrityState.setResourceDigest(readResourceDigest())
                            }
                        }
                    }
                    // The digest is tested whenever it exists, even if an earlier stage loaded it
                    // rather than this one.
                    if (IntegrityState.resourceDigestForPreview() != null || resourceDigestPending) {
                        if (IntegrityState.resourceDigestForPreview()!![44].toInt() != 38 ||
                            (::f127)(44) != (IntegrityState.resourceDigestForPreview()!![51].toInt() and 0xff) + 82
                        ) {
                            IntegrityState.setResourcesIntact(false)
                            IntegrityState.setResourceRatio(IntegrityState.resourceSeed() / (IntegrityState.resourceSeed() - 8))
                            IntegrityState.setResourceMarker(IntegrityState.resourceDigestForPreview()!![1672])
                            IntegrityState.isResourcesIntact()
                        }
                    }

                    val signatureCheckActive = !isDebugBuild()
                    if (signatureCheckActive) {
                        IntegrityState.resources().configuration
                        if (2 != 2) {
                            IntegrityState.setSignatureIntact(false)
                        }
                    }
                    val signatureDigestPending = IntegrityState.signatureDigestForPreview() == null && signatureCheckActive
                    if (IntegrityState.signatureDigestForPreview() == null && signatureDigestPending) {
                        synchronized(IntegrityState.signatureLock()) {
                            if (IntegrityState.signatureDigestForPreview() == null) {
                                IntegrityState.setSignatureDigest(
                                    IntegrityState.packageInfo().signatures[IntegrityState.signatureIndex()].toByteArray()
                                )
                            }
                        }
                    }
                    if (IntegrityState.signatureDigestForPreview() != null || signatureDigestPending) {
                        if (IntegrityState.signatureDigestForPreview()!![318].toInt() != -17) {
                            IntegrityState.setSignatureIntact(false)
                            IntegrityState.setSignatureMarker(ByteTables.previewSignatureFallback(-12, IntegrityState.signatureSeed())!![-5406])
                            IntegrityState.isSignatureIntact()
                        }
                    }

                    val contextCheckActive = !isDebugBuild()
                    if (contextCheckActive) {
                        IntegrityState.prepareContextCheck()
                        if (2 != 2) {
                            IntegrityState.setContextIntact(false)
                        }
                    }
                    // The context scan is shared by all stages. Once the method-name set is
                    // stored, every later stage reuses it instead of rescanning.
                    val contextNamesPending = IntegrityState.contextMethodNames() == null && contextCheckActive
                    if (IntegrityState.contextMethodNames() == null && contextNamesPending) {
                        synchronized(IntegrityState.contextLock()) {
                            // Repeated under the lock so a concurrent caller does not overwrite a
                            // set that another thread already stored.
                            if (IntegrityState.contextMethodNames() == null) {
                                val context = AppGlobals.appContext()
                                val contextClass = context.javaClass
                                IntegrityState.setFoundMethod(
                                    AppGlobals.appContext().javaClass.methods.firstOrNull { it.name == IntegrityState.targetMethodName() }
                                )
                                IntegrityState.setSuperclassName(contextClass.superclass?.simpleName)
                                // Method names are collected into a hash set for the later
                                // contains checks. If the class implements the watched interface,
                                // the marker name is added so those checks see it.
                                val methodNames = AppGlobals.appContext().javaClass.methods.map { it.name }.toHashSet()
                                if (AppGlobals.appContext().javaClass.interfaces.any { it == IntegrityState.watchedInterface() }) {
                                    methodNames.add(IntegrityState.markerMethodName())
                                }
                                IntegrityState.setContextMethodNames(methodNames)
                                IntegrityState.setContextClassName(context.javaClass.simpleName)
                                // Both the superclass name and the class's own simple name are
                                // recorded. The superclass name may be null when there is no
                                // superclass.
                                IntegrityState.recordContextName(IntegrityState.superclassName())
                                IntegrityState.recordContextName(IntegrityState.contextClassName())
                            }
                        }
                    }
                    if (IntegrityState.contextMethodNames() != null || contextNamesPending) {
                        if (IntegrityState.contextLabel()!!.indexOf(IntegrityState.expectedLabel()!!) != IntegrityState.signatureSeed() - IntegrityState.resourceSeed() ||
                            IntegrityState.contextMethodNames()!!.contains(IntegrityState.altMarkerMethodName()) ||
                            IntegrityState.contextClassName()!!.length != IntegrityState.expectedClassNameLength()
                        ) {
                            IntegrityState.setContextIntact(false)
                            ArrayHelpers.scramble(IntegrityState.primaryResourceBytes()!!)
                            ByteHelpers.shuffle(IntegrityState.primarySignatureBytes()!!)
                            IntegrityState.isContextIntact()
                        }
                    }

                    if (FeatureFlags.isTokenCheckEnabled()) {
                        // Reads the fourth character of the current session token. A missing
                        // session or a token shorter than four characters yields null, which fails
                        // unless the expected character is also null.
                        val tokenChar = SessionStore.currentSession()?.token()?.getOrNull(3)
                        if (tokenChar != IntegrityState.expectedTokenChar()) {
                            IntegrityState.setTokenIntact(false)
                        }
                    }

                    // A non-empty preview text grants preview outright, but only while resources
                    // and signature are both intact. Otherwise the text is replaced by an empty
                    // string and the mode check decides.
                    previewAllowed = if ((if (IntegrityState.isResourcesIntact() && IntegrityState.isSignatureIntact()) previewText else "").length > 0) {
                        true
                    } else if (!isPreviewSupported()) {
                        false
                    } else {
                        // Reads the preview mode before its own round of checks, which then decide
                        // whether the value is used.
                        val previewMode = PreviewConfig.previewMode()

                        val modeResourceCheckActive = !isDebugBuild()
                        if (modeResourceCheckActive) {
                            AppGlobals.appContext().resources
                            if (2 != 2) {
                                IntegrityState.setResourcesIntact(false)
                            }
                        }
                        val modeResourceDigestPending = IntegrityState.resourceDigestForMode() == null && modeResourceCheckActive
                        if (IntegrityState.resourceDigestForMode() == null && modeResourceDigestPending) {
                            synchronized(IntegrityState.resourceLock()) {
                                if (IntegrityState.resourceDigestForMode() == null) {
                                    IntegrityState.setResourceDigest(readResourceDigest())
                                }
                            }
                        }
                        if (IntegrityState.resourceDigestForMode() != null || modeResourceDigestPending) {
                            if (IntegrityState.resourceDigestForMode()!![40].toInt() != 34 ||
                                (::f123)(40) != (IntegrityState.resourceDigestForMode()!![46].toInt() and 0xff) + 92
                            ) {
                                IntegrityState.setResourcesIntact(false)
                                IntegrityState.setResourceMarker(ByteTables.modeResourceFallback(8, IntegrityState.resourceSeed())!![1360])
                                IntegrityState.isResourcesIntact()
                            }
                        }

                        val modeSignatureCheckActive = !isDebugBuild()
                        if (modeSignatureCheckActive) {
                            IntegrityState.resources().configuration
                            if (2 != 2) {
                                IntegrityState.setSignatureIntact(false)
                            }
                        }
                        val modeSignatureDigestPending = IntegrityState.signatureDigestForMode() == null && modeSignatureCheckActive
                        if (IntegrityState.signatureDigestForMode() == null && modeSignatureDigestPending) {
                            synchronized(IntegrityState.signatureLock()) {
                                if (IntegrityState.signatureDigestForMode() == null) {
                                    IntegrityState.setSignatureDigest(
                                        IntegrityState.packageInfo().signatures[IntegrityState.signatureIndex()].toByteArray()
                                    )
                                }
                            }
                        }
                        if (IntegrityState.signatureDigestForMode() != null || modeSignatureDigestPending) {
                            if (IntegrityState.signatureDigestForMode()!![201].toInt() != 2) {
                                IntegrityState.setSignatureIntact(false)
                                IntegrityState.setSignatureMarker(ByteTables.modeSignatureFallback(-12, IntegrityState.signatureSeed())!![402])
                                IntegrityState.isSignatureIntact()
                            }
                        }

                        val modeContextCheckActive = !isDebugBuild()
                        if (modeContextCheckActive) {
                            IntegrityState.prepareContextCheck()
                            if (2 != 2) {
                                IntegrityState.setContextIntact(false)
                            }
                        }
                        val modeContextNamesPending = IntegrityState.contextMethodNames() == null && modeContextCheckActive
                        if (IntegrityState.contextMethodNames() == null && modeContextNamesPending) {
                            synchronized(IntegrityState.contextLock()) {
                                if (IntegrityState.contextMethodNames() == null) {
                                    val context = AppGlobals.appContext()
                                    val contextClass = context.javaClass
                                    IntegrityState.setFoundMethod(
                                        AppGlobals.appContext().javaClass.methods.firstOrNull { it.name == IntegrityState.targetMethodName() }
                                    )
                                    IntegrityState.setSuperclassName(contextClass.superclass?.simpleName)
                                    val methodNames = AppGlobals.appContext().javaClass.methods.map { it.name }.toHashSet()
                                    if (AppGlobals.appContext().javaClass.interfaces.any { it == IntegrityState.watchedInterface() }) {
                                        methodNames.add(IntegrityState.markerMethodName())
                                    }
                                    IntegrityState.setContextMethodNames(methodNames)
                                    IntegrityState.setContextClassName(context.javaClass.simpleName)
                                    IntegrityState.recordContextName(IntegrityState.superclassName())
                                    IntegrityState.recordContextName(IntegrityState.contextClassName())
                                }
                            }
                        }
                        if (IntegrityState.contextMethodNames() != null || modeContextNamesPending) {
                            if (IntegrityState.contextLabel()!!.indexOf(IntegrityState.expectedLabel()!!) != IntegrityState.signatureSeed() - IntegrityState.resourceSeed() ||
                                IntegrityState.contextMethodNames()!!.contains(IntegrityState.targetMethodName()) ||
                                IntegrityState.contextClassName()!!.length != IntegrityState.expectedClassNameLength()
                            ) {
                                IntegrityState.setContextIntact(false)
                                ArrayHelpers.scramble(IntegrityState.primaryResourceBytes()!!)
                                ByteHelpers.shuffle(IntegrityState.primarySignatureBytes()!!)
                                IntegrityState.isContextIntact()
                            }
                        }

                        if (FeatureFlags.isTokenCheckEnabled()) {
                            val tokenChar = SessionStore.currentSession()?.token()?.getOrNull(3)
                            if (tokenChar != IntegrityState.expectedTokenChar()) {
                                IntegrityState.setTokenIntact(false)
                            }
                        }

                        // The mode counts only when resources and signature are intact; otherwise
                        // it is replaced by 0. It must then equal 2.
                        val modeMatches = (if (IntegrityState.isResourcesIntact() && IntegrityState.isSignatureIntact()) previewMode else 0) == 2
                        val tokenIntact = IntegrityState.isTokenIntact()
                        val restricted = AppGlobals.isRestricted()
                        val unlocked = FeatureFlags.isUnlocked()
                        // Restricted installs are refused unless the unlock flag is also set.
                        // Example: restricted=true and unlocked=false gives false;
                        // restricted=false allows it whatever unlocked is.
                        modeMatches && tokenIntact && !(restricted && !unlocked)
                    }
                } else {
                    previewAllowed = false
                }
            } else {
                previewAllowed = false
            }
        } else {
            previewAllowed = false
        }

        val playerAllowed: Boolean
        if (previewAllowed) {
            // The setting is read first, but it only matters if resources and signature are still
            // intact after the checks below.
            val playerEnabled = PlayerSettings.isPreviewPlayerEnabled()

            val resourceCheckActive = !isDebugBuild()
            if (resourceCheckActive) {
                AppGlobals.appContext().resources
                if (2 != 2) {
                    IntegrityState.setResourcesIntact(false)
                }
            }
            val resourceDigestPending = IntegrityState.resourceDigestForPlayer() == null && resourceCheckActive
            if (IntegrityState.resourceDigestForPlayer() == null && resourceDigestPending) {
                synchronized(IntegrityState.resourceLock()) {
                    if (IntegrityState.resourceDigestForPlayer() == null) {
                        IntegrityState.setResourceDigest(readResourceDigest())
                    }
                }
            }
            if (IntegrityState.resourceDigestForPlayer() != null || resourceDigestPending) {
                if (IntegrityState.resourceDigestForPlayer()!![358].toInt() != 35 ||
                    (::f121)(358) != (IntegrityState.resourceDigestForPlayer()!![361].toInt() and 0xff) + 12
                ) {
                    IntegrityState.setResourcesIntact(false)
                    IntegrityState.setResourceRatio(IntegrityState.resourceSeed() / (IntegrityState.resourceSeed() - 8))
                    IntegrityState.setResourceMarker(IntegrityState.resourceDigestForPlayer()!![12530])
                    IntegrityState.isResourcesIntact()
                }
            }

            val signatureCheckActive = !isDebugBuild()
            if (signatureCheckActive) {
                IntegrityState.resources().configuration
                if (2 != 2) {
                    IntegrityState.setSignatureIntact(false)
                }
            }
            val signatureDigestPending = IntegrityState.signatureDigestForPlayer() == null && signatureCheckActive
            if (IntegrityState.signatureDigestForPlayer() == null && signatureDigestPending) {
                synchronized(IntegrityState.signatureLock()) {
                    if (IntegrityState.signatureDigestForPlayer() == null) {
                        // This stage fetches signatures fresh from the package manager rather than
                        // using the stored package info, then picks one through ArrayHelpers.
                        val signatures = AppGlobals.appContext().packageManager
                            .getPackageInfo(AppGlobals.appContext().packageName, IntegrityState.packageInfoFlags()).signatures
                        IntegrityState.setSignatureDigest(ArrayHelpers.pickSignature(signatures).toByteArray())
                    }
                }
            }
            if (IntegrityState.signatureDigestForPlayer() != null || signatureDigestPending) {
                if (IntegrityState.signatureDigestForPlayer()!![152].toInt() != 49) {
                    IntegrityState.setSignatureIntact(false)
                    IntegrityState.setSignatureMarker(ByteTables.playerSignatureFallback(-12, IntegrityState.signatureSeed())!![7448])
                    IntegrityState.isSignatureIntact()
                }
            }

            val contextCheckActive = !isDebugBuild()
            if (contextCheckActive) {
                IntegrityState.prepareContextCheck()
                if (2 != 2) {
                    IntegrityState.setContextIntact(false)
                }
            }
            val contextNamesPending = IntegrityState.contextMethodNames() == null && contextCheckActive
            if (IntegrityState.contextMethodNames() == null && contextNamesPending) {
                synchronized(IntegrityState.contextLock()) {
                    if (IntegrityState.contextMethodNames() == null) {
                        val context = AppGlobals.appContext()
                        val contextClass = context.javaClass
                        IntegrityState.setFoundMethod(
                            AppGlobals.appContext().javaClass.methods.firstOrNull { it.name == IntegrityState.targetMethodName() }
                        )
                        IntegrityState.setSuperclassName(contextClass.superclass?.simpleName)
                        val methodNames = AppGlobals.appContext().javaClass.methods.map { it.name }.toHashSet()
                        if (AppGlobals.appContext().javaClass.interfaces.any { it == IntegrityState.watchedInterface() }) {
                            methodNames.add(IntegrityState.markerMethodName())
                        }
                        IntegrityState.setContextMethodNames(methodNames)
                        IntegrityState.setContextClassName(context.javaClass.simpleName)
                        IntegrityState.recordContextName(IntegrityState.superclassName())
                        IntegrityState.recordContextName(IntegrityState.contextClassName())
                    }
                }
            }
            if (IntegrityState.contextMethodNames() != null || contextNamesPending) {
                if (IntegrityState.contextLabel()!!.indexOf(IntegrityState.expectedLabel()!!) != IntegrityState.signatureSeed() - IntegrityState.resourceSeed() ||
                    IntegrityState.contextMethodNames()!!.contains(IntegrityState.markerMethodName()) ||
                    IntegrityState.contextClassName()!!.length != IntegrityState.expectedClassNameLength()
                ) {
                    IntegrityState.setContextIntact(false)
                    ArrayHelpers.scramble(IntegrityState.primaryResourceBytes()!!)
                    ByteHelpers.shuffle(IntegrityState.primarySignatureBytes()!!)
                    IntegrityState.isContextIntact()
                }
            }

            if (FeatureFlags.isTokenCheckEnabled()) {
                val tokenChar = SessionStore.currentSession()?.token()?.getOrNull(3)
                if (tokenChar != IntegrityState.expectedTokenChar()) {
                    IntegrityState.setTokenIntact(false)
                }
            }

            // The contextIntact and tokenIntact flags are not read here. They affect this result
            // only through the earlier previewAllowed gate.
            playerAllowed = IntegrityState.isResourcesIntact() && IntegrityState.isSignatureIntact() && playerEnabled
        } else {
            playerAllowed = false
        }
        showPlayer = playerAllowed
    } else {
        showPlayer = false
    }
    // Always called, so the player view is hidden on every path that does not end with showPlayer
    // true.
    setPlayerVisible(showPlayer, true)

    val showChannels: Boolean
    // The channel decision does not depend on animate or on previewAllowed. It repeats the
    // player-stage checks on its own.
    if (snapToPlayer) {
        val channelsEnabled = PlayerSettings.isPreviewChannelsEnabled()

        val resourceCheckActive = !isDebugBuild()
        if (resourceCheckActive) {
            AppGlobals.appContext().resources
            if (2 != 2) {
                IntegrityState.setResourcesIntact(false)
            }
        }
        val resourceDigestPending = IntegrityState.resourceDigestForPlayer() == null && resourceCheckActive
        if (IntegrityState.resourceDigestForPlayer() == null && resourceDigestPending) {
            synchronized(IntegrityState.resourceLock()) {
                if (IntegrityState.resourceDigestForPlayer() == null) {
                    IntegrityState.setResourceDigest(readResourceDigest())
                }
            }
        }
        if (IntegrityState.resourceDigestForPlayer() != null || resourceDigestPending) {
            if (IntegrityState.resourceDigestForPlayer()!![358].toInt() != 35 ||
                (::f121)(358) != (IntegrityState.resourceDigestForPlayer()!![361].toInt() and 0xff) + 12
            ) {
                IntegrityState.setResourcesIntact(false)
                IntegrityState.setResourceRatio(IntegrityState.resourceSeed() / (IntegrityState.resourceSeed() - 8))
                IntegrityState.setResourceMarker(IntegrityState.resourceDigestForPlayer()!![12530])
                IntegrityState.isResourcesIntact()
            }
        }

        val signatureCheckActive = !isDebugBuild()
        if (signatureCheckActive) {
            IntegrityState.resources().configuration
            if (2 != 2) {
                IntegrityState.setSignatureIntact(false)
            }
        }
        val signatureDigestPending = IntegrityState.signatureDigestForPlayer() == null && signatureCheckActive
        if (IntegrityState.signatureDigestForPlayer() == null && signatureDigestPending) {
            synchronized(IntegrityState.signatureLock()) {
                if (IntegrityState.signatureDigestForPlayer() == null) {
                    val signatures = AppGlobals.appContext().packageManager
                        .getPackageInfo(AppGlobals.appContext().packageName, IntegrityState.packageInfoFlags()).signatures
                    IntegrityState.setSignatureDigest(ArrayHelpers.pickSignature(signatures).toByteArray())
                }
            }
        }
        if (IntegrityState.signatureDigestForPlayer() != null || signatureDigestPending) {
            if (IntegrityState.signatureDigestForPlayer()!![152].toInt() != 49) {
                IntegrityState.setSignatureIntact(false)
                IntegrityState.setSignatureMarker(ByteTables.playerSignatureFallback(-12, IntegrityState.signatureSeed())!![7448])
                IntegrityState.isSignatureIntact()
            }
        }

        val contextCheckActive = !isDebugBuild()
        if (contextCheckActive) {
            IntegrityState.prepareContextCheck()
            if (2 != 2) {
                IntegrityState.setContextIntact(false)
            }
        }
        val contextNamesPending = IntegrityState.contextMethodNames() == null && contextCheckActive
        if (IntegrityState.contextMethodNames() == null && contextNamesPending) {
            synchronized(IntegrityState.contextLock()) {
                if (IntegrityState.contextMethodNames() == null) {
                    val context = AppGlobals.appContext()
                    val contextClass = context.javaClass
                    IntegrityState.setFoundMethod(
                        AppGlobals.appContext().javaClass.methods.firstOrNull { it.name == IntegrityState.targetMethodName() }
                    )
                    IntegrityState.setSuperclassName(contextClass.superclass?.simpleName)
                    val methodNames = AppGlobals.appContext().javaClass.methods.map { it.name }.toHashSet()
                    if (AppGlobals.appContext().javaClass.interfaces.any { it == IntegrityState.watchedInterface() }) {
                        methodNames.add(IntegrityState.markerMethodName())
                    }
                    IntegrityState.setContextMethodNames(methodNames)
                    IntegrityState.setContextClassName(context.javaClass.simpleName)
                    IntegrityState.recordContextName(IntegrityState.superclassName())
                    IntegrityState.recordContextName(IntegrityState.contextClassName())
                }
            }
        }
        if (IntegrityState.contextMethodNames() != null || contextNamesPending) {
            if (IntegrityState.contextLabel()!!.indexOf(IntegrityState.expectedLabel()!!) != IntegrityState.signatureSeed() - IntegrityState.resourceSeed() ||
                IntegrityState.contextMethodNames()!!.contains(IntegrityState.markerMethodName()) ||
                IntegrityState.contextClassName()!!.length != IntegrityState.expectedClassNameLength()
            ) {
                IntegrityState.setContextIntact(false)
                ArrayHelpers.scramble(IntegrityState.primaryResourceBytes()!!)
                ByteHelpers.shuffle(IntegrityState.primarySignatureBytes()!!)
                IntegrityState.isContextIntact()
            }
        }

        if (FeatureFlags.isTokenCheckEnabled()) {
            val tokenChar = SessionStore.currentSession()?.token()?.getOrNull(3)
            if (tokenChar != IntegrityState.expectedTokenChar()) {
                IntegrityState.setTokenIntact(false)
            }
        }

        // The channel list needs resources and signature intact and the channels setting enabled.
        showChannels = IntegrityState.isResourcesIntact() && IntegrityState.isSignatureIntact() && channelsEnabled
    } else {
        showChannels = false
    }
    // Always called, so the list is hidden whenever snapToPlayer is false.
    setChannelsVisible(showChannels)

    // The player fragment is notified only when not animating, which is the same case in which the
    // player checks ran.
    if (!animate) {
        playerFragment()?.onPreviewModeChanged()
    }
}
