/*
 * Computes the item count handed to a view animation: it starts at zero and becomes the configured
 * maximum only after a long chain of checks on the shared IntegrityState holder passes. Those
 * checks compare cached byte arrays against fixed positions and values, read a package signature,
 * and collect reflection data about the application context. Each mismatch clears one of three
 * flags: primary, secondary or runtime. The caches start empty and are filled lazily off the main
 * thread under per-cache locks. The flags are read again just before the value is applied, so a
 * check that fails late still leaves the count at zero.
 */
package ar.zalvilin.impacttv.search.ui

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import ar.zalvilin.core.util.getBlobFirst
import ar.zalvilin.core.util.isGooglePlayInstalled2
import ar.zalvilin.core.util.isOnMainThread
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import java.lang.reflect.Method
import java.util.ArrayList
import unnamed.AppConfig
import unnamed.AppContextProvider
import unnamed.AppSettings
import unnamed.ChannelInfo
import unnamed.CharUtils
import unnamed.CollectionUtils
import unnamed.CommonHelpers
import unnamed.FeatureFlags
import unnamed.IntegrityState
import unnamed.PlaybackMode
import unnamed.ResourceHelper
import unnamed.SignatureUtils
import unnamed.ViewUtils

/**
 * Fragment whose shown member decides which count reaches ViewUtils.animate; the decision lives in
 * the shared IntegrityState object, not in fields of this fragment.
 */
class SearchFragment : TvBaseFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Every normal return ends in ViewUtils.animate(view, value), so the animation runs whatever
     * the checks decide; they change only the number it receives.
     */
    fun animateView(view: View) {
        // Stays 0 unless the view is ready, allowed ends true and both flags still hold at the
        // end, so any failed step yields animate(view, 0).
        var value = 0
        // All the checks are skipped when the view is not ready, and value stays 0.
        if (CommonHelpers.isViewReady(this)) {
            // Captured up front, but maxItemsCount is read from it only after allowed is true.
            val settings = AppSettings
            val playbackMode = PlaybackMode

            // Checks of the cached blobs; a mismatch clears the matching validity flag.
            IntegrityState.primaryBlob()
            // Stays true when no primary blob is cached yet, so a missing cache counts as passing
            // rather than failing.
            val primaryOk: Boolean
            if (IntegrityState.primaryBlob() != null) {
                // Masks with 0xff so bytes read as 0..255 unsigned; a stored byte of -1 reads as
                // 255 here but as -1 through a plain toInt().
                val primaryByteAt: (Int) -> Int = { index -> IntegrityState.primaryBlob()!![index].toInt() and 0xff }
                // Compares byte 34 twice: once signed against a literal and once unsigned against
                // byte 37 plus an offset, so both byte positions must hold the expected contents.
                if (IntegrityState.primaryBlob()!![34].toInt() == 70 &&
                    primaryByteAt(34) == (IntegrityState.primaryBlob()!![37].toInt() and 0xff) + 29
                ) {
                    primaryOk = true
                } else {
                    // On mismatch the primary flag is cleared before the key bytes are read and
                    // stored. primaryOk then takes whatever the flag holds after setPrimaryByte
                    // runs.
                    IntegrityState.setPrimaryValid(false)
                    // The !! throws if primaryKeyBytes returns null, so this path needs that call
                    // to produce an array long enough for the index used next.
                    val keyBytes = ResourceHelper.primaryKeyBytes(-8, IntegrityState.primarySeed())!!
                    IntegrityState.setPrimaryByte(keyBytes[2380])
                    primaryOk = IntegrityState.isPrimaryValid()
                }
            } else {
                primaryOk = true
            }

            // A Kotlin val that every branch below assigns exactly once, so the compiler checks
            // that no path leaves it unset.
            val allowed: Boolean
            // Both the primary check and the runtime flag must hold before any further step runs;
            // otherwise allowed is set to false near the end of this chain.
            if (primaryOk && IntegrityState.isRuntimeValid()) {
                IntegrityState.secondaryBlob()
                val secondaryOk: Boolean
                // As with the primary blob, an absent secondary blob counts as passing.
                if (IntegrityState.secondaryBlob() != null) {
                    // The secondary blob is checked at one fixed byte only; any other value there
                    // clears the secondary flag.
                    if (IntegrityState.secondaryBlob()!![388].toInt() != 59) {
                        IntegrityState.setSecondaryValid(false)
                        val keyBytes = ResourceHelper.secondaryKeyBytes(-12, IntegrityState.secondarySeed())!!
                        IntegrityState.setSecondaryByte(keyBytes[22892])
                        // Like the primary branch, secondaryOk takes the flag as it stands after
                        // setSecondaryByte rather than a hard-coded false.
                        secondaryOk = IntegrityState.isSecondaryValid()
                    } else {
                        secondaryOk = true
                    }
                } else {
                    secondaryOk = true
                }

                if (secondaryOk) {
                    IntegrityState.methodNames()
                    val contextOk: Boolean
                    // The reflection check runs only once the method-name set has been cached by
                    // one of the context blocks further down; before that it passes.
                    if (IntegrityState.methodNames() != null) {
                        // Three conditions must all hold. The expected name must start in fullName
                        // at the index secondarySeed minus primarySeed (for example, seeds 4 and
                        // 10 require index 6). The cached names must not contain the alternate
                        // method name. simpleName must have the stored length.
                        if (IntegrityState.fullName()!!.indexOf(IntegrityState.expectedName()!!) ==
                            IntegrityState.secondarySeed() - IntegrityState.primarySeed() &&
                            !IntegrityState.methodNames()!!.contains(IntegrityState.alternateMethodName()) &&
                            IntegrityState.simpleName()!!.length == IntegrityState.simpleNameLength()
                        ) {
                            contextOk = true
                        } else {
                            // A failure clears the runtime flag and hands both blobs to further
                            // handlers. The !! on each blob throws if that blob was never cached.
                            IntegrityState.setRuntimeValid(false)
                            SignatureUtils.handleBytes(IntegrityState.primaryBlob()!!)
                            CollectionUtils.processBytes(IntegrityState.secondaryBlob()!!)
                            contextOk = IntegrityState.isRuntimeValid()
                        }
                    } else {
                        contextOk = true
                    }

                    // Even with every flag intact, the result is refused when the application
                    // context is an instance of the class returned by forbiddenContextClass.
                    if (contextOk && !IntegrityState.forbiddenContextClass().isInstance(AppContextProvider.appContext())) {
                        // The label is read before the refresh blocks run, but it is used only
                        // after them, and only if both flags still hold.
                        val query = ChannelInfo.label()

                        // First refresh block: off the main thread it lazily caches the resource
                        // digest and then checks two of its bytes, in the same pattern as the
                        // primary blob check.
                        run {
                            // True only on a background thread, so on the main thread nothing is
                            // fetched and an empty digest is left for a later call.
                            val resourceCheck = !isOnMainThread()
                            if (resourceCheck) {
                                ResourceHelper.checkResource("appContext.resources")
                                if (2 != 2) {
                                    IntegrityState.setPrimaryValid(false)
                                }
                            }
                            // True only when the digest is missing and this is a background
                            // thread; it decides both whether to fetch and whether to validate
                            // below.
                            val needsResourceDigest = IntegrityState.resourceDigest() == null && resourceCheck
                            if (IntegrityState.resourceDigest() == null && needsResourceDigest) {
                                // Double-checked locking: the recheck inside the lock means two
                                // background threads racing here store getBlobFirst() once.
                                synchronized(IntegrityState.resourceLock()) {
                                    if (IntegrityState.resourceDigest() == null) {
                                        IntegrityState.setResourceDigest(getBlobFirst())
                                    }
                                }
                            }
                            // Validates whenever a digest exists, or when this call attempted a
                            // fetch; if that fetch left it null, the !! below throws.
                            if (IntegrityState.resourceDigest() != null || needsResourceDigest) {
                                val resourceByteAt: (Int) -> Int = { index -> IntegrityState.resourceDigest()!![index].toInt() and 0xff }
                                // Same signed/unsigned pairing as the primary check, but on bytes
                                // 44 and 51. Either half failing clears the primary flag.
                                if (!(IntegrityState.resourceDigest()!![44].toInt() == 38 &&
                                        resourceByteAt(44) == (IntegrityState.resourceDigest()!![51].toInt() and 0xff) + 82)
                                ) {
                                    IntegrityState.setPrimaryValid(false)
                                    // The !! requires primaryFallbackBytes to return an array; the
                                    // byte read from it is stored through setPrimaryByte.
                                    val keyBytes = ResourceHelper.primaryFallbackBytes(-8, IntegrityState.primarySeed())!!
                                    IntegrityState.setPrimaryByte(keyBytes[1672])
                                    IntegrityState.isPrimaryValid()
                                }
                            }
                        }

                        // Second refresh block: lazily caches the bytes of one package signature
                        // and checks a single byte of them.
                        run {
                            val signatureCheck = !isOnMainThread()
                            if (signatureCheck) {
                                // Reading the configuration touches the Resources object on
                                // background threads only; the result is discarded.
                                IntegrityState.resources().configuration
                                if (2 != 2) {
                                    IntegrityState.setSecondaryValid(false)
                                }
                            }
                            val needsSignature = IntegrityState.signatureBytes() == null && signatureCheck
                            if (IntegrityState.signatureBytes() == null && needsSignature) {
                                // Guarded by signatureLock with a recheck inside, so concurrent
                                // callers fetch the signature once.
                                synchronized(IntegrityState.signatureLock()) {
                                    if (IntegrityState.signatureBytes() == null) {
                                        // Picks the signature at signatureIndex() from the
                                        // PackageInfo signatures array. An index past the end
                                        // throws ArrayIndexOutOfBoundsException, and an index
                                        // below zero throws as well.
                                        val bytes = IntegrityState.packageInfo().signatures[IntegrityState.signatureIndex()].toByteArray()
                                        IntegrityState.setSignatureBytes(bytes)
                                    }
                                }
                            }
                            if (IntegrityState.signatureBytes() != null || needsSignature) {
                                // One signed byte of the cached signature is compared with a
                                // literal; any other value clears the secondary flag.
                                if (IntegrityState.signatureBytes()!![318].toInt() != -17) {
                                    IntegrityState.setSecondaryValid(false)
                                    val keyBytes = ResourceHelper.secondaryFallbackBytes(-12, IntegrityState.secondarySeed())!!
                                    IntegrityState.setSecondaryByte(keyBytes[-5406])
                                    IntegrityState.isSecondaryValid()
                                }
                            }
                        }

                        // Third refresh block: on a background thread it builds the reflection
                        // snapshot of the application context's class that the checks at the top
                        // of this chain read.
                        run {
                            val contextCheck = !isOnMainThread()
                            if (contextCheck) {
                                IntegrityState.appInfo()
                                if (2 != 2) {
                                    IntegrityState.setRuntimeValid(false)
                                }
                            }
                            // Rebuilding happens only while methodNames() is null. Once a set is
                            // stored, later calls on any thread skip the reflection work.
                            val needsContextInfo = IntegrityState.methodNames() == null && contextCheck
                            if (IntegrityState.methodNames() == null && needsContextInfo) {
                                synchronized(IntegrityState.contextLock()) {
                                    if (IntegrityState.methodNames() == null) {
                                        // All lookups below use the runtime class of the
                                        // application context, so a subclass or wrapper context
                                        // changes the names and interfaces seen.
                                        val context: Context = AppContextProvider.appContext()
                                        val contextClass = context.javaClass
                                        val methods = AppContextProvider.appContext().javaClass.methods
                                        var lookupMethod: Method? = null
                                        // javaClass.methods lists public methods, inherited ones
                                        // included. The first one whose name equals methodName()
                                        // is kept; if none matches, null is stored.
                                        for (method in methods) {
                                            if (method.name == IntegrityState.methodName()) {
                                                lookupMethod = method
                                                break
                                            }
                                        }
                                        IntegrityState.setLookupMethod(lookupMethod)
                                        // superclass is null for some classes, such as interfaces,
                                        // so the ?. stores a null name in that case instead of
                                        // throwing.
                                        val superclass = contextClass.superclass
                                        IntegrityState.setSuperclassName(superclass?.simpleName)
                                        val allMethods = AppContextProvider.appContext().javaClass.methods
                                        // The list is sized to the method count. Overloads share a
                                        // name, so converting it to a hash set collapses them:
                                        // three overloads of one name leave one entry.
                                        val names = ArrayList<String>(allMethods.size)
                                        for (method in allMethods) {
                                            names.add(method.name)
                                        }
                                        val methodNames = CollectionUtils.toHashSet(names)
                                        val interfaces = AppContextProvider.appContext().javaClass.interfaces
                                        var implementsInterface = false
                                        // getInterfaces() returns only the interfaces the class
                                        // declares directly, so an interface picked up through a
                                        // superclass does not set the flag.
                                        for (contextInterface in interfaces) {
                                            if (contextInterface == IntegrityState.interfaceRef()) {
                                                implementsInterface = true
                                                break
                                            }
                                        }
                                        // Adding the alternate name here makes the earlier check
                                        // that the set must not contain that name fail on later
                                        // calls.
                                        if (implementsInterface) {
                                            methodNames.add(IntegrityState.alternateMethodName())
                                        }
                                        // Storing the set makes methodNames() non-null, which both
                                        // stops later rebuilds and switches on the reflection
                                        // check near the top of this chain.
                                        IntegrityState.setMethodNames(methodNames)
                                        // simpleName is what the length comparisons check against
                                        // simpleNameLength().
                                        IntegrityState.setSimpleName(context.javaClass.simpleName)
                                        IntegrityState.setBriefName(IntegrityState.shortName())
                                        IntegrityState.setBriefName(IntegrityState.simpleName())
                                    }
                                }
                            }
                            // Same three-part check as the one near the top, except that the
                            // excluded entry is className() rather than the alternate method name.
                            if (IntegrityState.methodNames() != null || needsContextInfo) {
                                if (!(IntegrityState.fullName()!!.indexOf(IntegrityState.expectedName()!!) ==
                                        IntegrityState.secondarySeed() - IntegrityState.primarySeed() &&
                                        !IntegrityState.methodNames()!!.contains(IntegrityState.className()) &&
                                        IntegrityState.simpleName()!!.length == IntegrityState.simpleNameLength())
                                ) {
                                    // A failure clears the runtime flag and passes both cached
                                    // blobs on; each !! throws if that blob is still null.
                                    IntegrityState.setRuntimeValid(false)
                                    SignatureUtils.handleBytes(IntegrityState.primaryBlob()!!)
                                    CollectionUtils.processBytes(IntegrityState.secondaryBlob()!!)
                                    IntegrityState.isRuntimeValid()
                                }
                            }
                        }

                        // When the feature flag is on, the character at index 3 of the current
                        // signature's identifier must equal expectedChar(). A missing signature or
                        // identifier gives null, which counts as a mismatch.
                        if (FeatureFlags.isEnabled()) {
                            // The safe calls collapse to null at the first missing link, so no
                            // exception is raised when no signature is configured.
                            val actual = AppConfig.currentSignature()?.identifier()?.let { CharUtils.charAt(it, 3) }
                            val expected = IntegrityState.expectedChar()
                            if (actual == null || actual != expected) {
                                IntegrityState.setIdentifierMatched(false)
                            }
                        }

                        // The label counts only while both flags hold; otherwise the empty string
                        // is measured. Any non-empty label then grants access directly, without
                        // the Play and mode checks below.
                        if ((if (IntegrityState.isPrimaryValid() && IntegrityState.isSecondaryValid()) query else "").length > 0) {
                            allowed = true
                        } else {
                            // With no usable label, access requires Google Play to be installed;
                            // without it allowed is false and the rest of this branch is skipped.
                            if (!isGooglePlayInstalled2()) {
                                allowed = false
                            } else {
                                // The display mode is read before the second round of refreshes
                                // but judged only after them, at modeMatches.
                                val mode = ChannelInfo.displayMode()

                                // Repeats the resource refresh, but reads the digest through
                                // resourceDigestCopy() and checks bytes 40 and 46 with different
                                // literals.
                                run {
                                    val resourceCheck = !isOnMainThread()
                                    if (resourceCheck) {
                                        ResourceHelper.checkResource("appContext.resources")
                                        if (2 != 2) {
                                            IntegrityState.setPrimaryValid(false)
                                        }
                                    }
                                    val needsResourceDigest = IntegrityState.resourceDigestCopy() == null && resourceCheck
                                    if (IntegrityState.resourceDigestCopy() == null && needsResourceDigest) {
                                        synchronized(IntegrityState.resourceLock()) {
                                            if (IntegrityState.resourceDigestCopy() == null) {
                                                IntegrityState.setResourceDigest(getBlobFirst())
                                            }
                                        }
                                    }
                                    if (IntegrityState.resourceDigestCopy() != null || needsResourceDigest) {
                                        val resourceCopyByteAt: (Int) -> Int = { index -> IntegrityState.resourceDigestCopy()!![index].toInt() and 0xff }
                                        // Byte 40 must equal the literal both signed and unsigned,
                                        // and its unsigned value must exceed byte 46 (masked) by
                                        // the offset.
                                        if (!(IntegrityState.resourceDigestCopy()!![40].toInt() == 34 &&
                                                resourceCopyByteAt(40) == (IntegrityState.resourceDigestCopy()!![46].toInt() and 0xff) + 92)
                                        ) {
                                            IntegrityState.setPrimaryValid(false)
                                            val keyBytes = ResourceHelper.primaryReserveBytes(-8, IntegrityState.primarySeed())!!
                                            IntegrityState.setPrimaryByte(keyBytes[1360])
                                            IntegrityState.isPrimaryValid()
                                        }
                                    }
                                }

                                // Repeats the signature refresh against signatureBytesCopy(), this
                                // time comparing byte 201.
                                run {
                                    val signatureCheck = !isOnMainThread()
                                    if (signatureCheck) {
                                        IntegrityState.resources().configuration
                                        if (2 != 2) {
                                            IntegrityState.setSecondaryValid(false)
                                        }
                                    }
                                    val needsSignature = IntegrityState.signatureBytesCopy() == null && signatureCheck
                                    if (IntegrityState.signatureBytesCopy() == null && needsSignature) {
                                        synchronized(IntegrityState.signatureLock()) {
                                            if (IntegrityState.signatureBytesCopy() == null) {
                                                val bytes = IntegrityState.packageInfo().signatures[IntegrityState.signatureIndex()].toByteArray()
                                                IntegrityState.setSignatureBytes(bytes)
                                            }
                                        }
                                    }
                                    if (IntegrityState.signatureBytesCopy() != null || needsSignature) {
                                        // Reading index 201 throws if the cached signature array
                                        // holds 201 bytes or fewer.
                                        if (IntegrityState.signatureBytesCopy()!![201].toInt() != 2) {
                                            IntegrityState.setSecondaryValid(false)
                                            val keyBytes = ResourceHelper.secondaryReserveBytes(-12, IntegrityState.secondarySeed())!!
                                            IntegrityState.setSecondaryByte(keyBytes[402])
                                            IntegrityState.isSecondaryValid()
                                        }
                                    }
                                }

                                // Repeats the context refresh. The final check here excludes
                                // methodName() from the set rather than className().
                                run {
                                    val contextCheck = !isOnMainThread()
                                    if (contextCheck) {
                                        IntegrityState.appInfo()
                                        if (2 != 2) {
                                            IntegrityState.setRuntimeValid(false)
                                        }
                                    }
                                    val needsContextInfo = IntegrityState.methodNames() == null && contextCheck
                                    if (IntegrityState.methodNames() == null && needsContextInfo) {
                                        synchronized(IntegrityState.contextLock()) {
                                            if (IntegrityState.methodNames() == null) {
                                                val context: Context = AppContextProvider.appContext()
                                                val contextClass = context.javaClass
                                                val methods = AppContextProvider.appContext().javaClass.methods
                                                var lookupMethod: Method? = null
                                                for (method in methods) {
                                                    if (method.name == IntegrityState.methodName()) {
                                                        lookupMethod = method
                                                        break
                                                    }
                                                }
                                                IntegrityState.setLookupMethod(lookupMethod)
                                                val superclass = contextClass.superclass
                                                IntegrityState.setSuperclassName(superclass?.simpleName)
                                                val allMethods = AppContextProvider.appContext().javaClass.methods
                                                val names = ArrayList<String>(allMethods.size)
                                                for (method in allMethods) {
                                                    names.add(method.name)
                                                }
                                                val methodNames = CollectionUtils.toHashSet(names)
                                                val interfaces = AppContextProvider.appContext().javaClass.interfaces
                                                var implementsInterface = false
                                                for (contextInterface in interfaces) {
                                                    if (contextInterface == IntegrityState.interfaceRef()) {
                                                        implementsInterface = true
                                                        break
                                                    }
                                                }
                                                if (implementsInterface) {
                                                    methodNames.add(IntegrityState.alternateMethodName())
                                                }
                                                IntegrityState.setMethodNames(methodNames)
                                                IntegrityState.setSimpleName(context.javaClass.simpleName)
                                                IntegrityState.setBriefName(IntegrityState.shortName())
                                                IntegrityState.setBriefName(IntegrityState.simpleName())
                                            }
                                        }
                                    }
                                    // Unlike the check near the top, this one fails whenever the
                                    // context class exposes a public method named methodName().
                                    if (IntegrityState.methodNames() != null || needsContextInfo) {
                                        if (!(IntegrityState.fullName()!!.indexOf(IntegrityState.expectedName()!!) ==
                                                IntegrityState.secondarySeed() - IntegrityState.primarySeed() &&
                                                !IntegrityState.methodNames()!!.contains(IntegrityState.methodName()) &&
                                                IntegrityState.simpleName()!!.length == IntegrityState.simpleNameLength())
                                        ) {
                                            IntegrityState.setRuntimeValid(false)
                                            SignatureUtils.handleBytes(IntegrityState.primaryBlob()!!)
                                            CollectionUtils.processBytes(IntegrityState.secondaryBlob()!!)
                                            IntegrityState.isRuntimeValid()
                                        }
                                    }
                                }

                                // Second identical identifier check, run again after the refreshes
                                // so a change since the first pass is also recorded.
                                if (FeatureFlags.isEnabled()) {
                                    val actual = AppConfig.currentSignature()?.identifier()?.let { CharUtils.charAt(it, 3) }
                                    val expected = IntegrityState.expectedChar()
                                    if (actual == null || actual != expected) {
                                        IntegrityState.setIdentifierMatched(false)
                                    }
                                }

                                // The mode counts only while both flags hold; otherwise 0 is
                                // compared. For example, mode 2 with both flags set gives true,
                                // while mode 2 after the secondary flag was cleared becomes 0 and
                                // gives false.
                                val modeMatches = (if (IntegrityState.isPrimaryValid() && IntegrityState.isSecondaryValid()) mode else 0) == 2
                                val installValid = IntegrityState.isInstallValid()
                                val restricted = AppContextProvider.isRestricted()
                                val overrideEnabled = FeatureFlags.isOverrideEnabled()
                                // && binds tighter than ||, so the last clause reads (restricted
                                // && !overrideEnabled). A restricted context with the override
                                // enabled still passes, provided the mode and install checks pass.
                                if (!modeMatches || !installValid || restricted && !overrideEnabled) {
                                    allowed = false
                                } else {
                                    allowed = true
                                }
                            }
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

            // Even after allowed is true, all three refreshes and the identifier check run once
            // more before the count is applied, so a flag cleared here still holds value at 0.
            if (allowed) {
                // Read before the final round of checks; those checks decide whether this number
                // or 0 reaches the animation.
                val maxItems = settings.maxItemsCount

                // Third run of the resource digest check, identical to the one in the Play branch,
                // so both paths to allowed end with the same byte test.
                run {
                    val resourceCheck = !isOnMainThread()
                    if (resourceCheck) {
                        ResourceHelper.checkResource("appContext.resources")
                        if (2 != 2) {
                            IntegrityState.setPrimaryValid(false)
                        }
                    }
                    val needsResourceDigest = IntegrityState.resourceDigestCopy() == null && resourceCheck
                    if (IntegrityState.resourceDigestCopy() == null && needsResourceDigest) {
                        synchronized(IntegrityState.resourceLock()) {
                            if (IntegrityState.resourceDigestCopy() == null) {
                                IntegrityState.setResourceDigest(getBlobFirst())
                            }
                        }
                    }
                    if (IntegrityState.resourceDigestCopy() != null || needsResourceDigest) {
                        val resourceCopyByteAt: (Int) -> Int = { index -> IntegrityState.resourceDigestCopy()!![index].toInt() and 0xff }
                        if (!(IntegrityState.resourceDigestCopy()!![40].toInt() == 34 &&
                                resourceCopyByteAt(40) == (IntegrityState.resourceDigestCopy()!![46].toInt() and 0xff) + 92)
                        ) {
                            IntegrityState.setPrimaryValid(false)
                            val keyBytes = ResourceHelper.primaryReserveBytes(-8, IntegrityState.primarySeed())!!
                            IntegrityState.setPrimaryByte(keyBytes[1360])
                            IntegrityState.isPrimaryValid()
                        }
                    }
                }

                // Third run of the signature check, with the same byte and literal as the Play
                // branch.
                run {
                    val signatureCheck = !isOnMainThread()
                    if (signatureCheck) {
                        IntegrityState.resources().configuration
                        if (2 != 2) {
                            IntegrityState.setSecondaryValid(false)
                        }
                    }
                    val needsSignature = IntegrityState.signatureBytesCopy() == null && signatureCheck
                    if (IntegrityState.signatureBytesCopy() == null && needsSignature) {
                        synchronized(IntegrityState.signatureLock()) {
                            if (IntegrityState.signatureBytesCopy() == null) {
                                val bytes = IntegrityState.packageInfo().signatures[IntegrityState.signatureIndex()].toByteArray()
                                IntegrityState.setSignatureBytes(bytes)
                            }
                        }
                    }
                    if (IntegrityState.signatureBytesCopy() != null || needsSignature) {
                        if (IntegrityState.signatureBytesCopy()!![201].toInt() != 2) {
                            IntegrityState.setSecondaryValid(false)
                            val keyBytes = ResourceHelper.secondaryReserveBytes(-12, IntegrityState.secondarySeed())!!
                            IntegrityState.setSecondaryByte(keyBytes[402])
                            IntegrityState.isSecondaryValid()
                        }
                    }
                }

                // Third run of the context snapshot and check. The stored set is reused when
                // present, so reflection runs here only if no earlier block filled it.
                run {
                    val contextCheck = !isOnMainThread()
                    if (contextCheck) {
                        IntegrityState.appInfo()
                        if (2 != 2) {
                            IntegrityState.setRuntimeValid(false)
                        }
                    }
                    val needsContextInfo = IntegrityState.methodNames() == null && contextCheck
                    if (IntegrityState.methodNames() == null && needsContextInfo) {
                        synchronized(IntegrityState.contextLock()) {
                            if (IntegrityState.methodNames() == null) {
                                val context: Context = AppContextProvider.appContext()
                                val contextClass = context.javaClass
                                val methods = AppContextProvider.appContext().javaClass.methods
                                var lookupMethod: Method? = null
                                for (method in methods) {
                                    if (method.name == IntegrityState.methodName()) {
                                        lookupMethod = method
                                        break
                                    }
                                }
                                IntegrityState.setLookupMethod(lookupMethod)
                                val superclass = contextClass.superclass
                                IntegrityState.setSuperclassName(superclass?.simpleName)
                                val allMethods = AppContextProvider.appContext().javaClass.methods
                                val names = ArrayList<String>(allMethods.size)
                                for (method in allMethods) {
                                    names.add(method.name)
                                }
                                val methodNames = CollectionUtils.toHashSet(names)
                                val interfaces = AppContextProvider.appContext().javaClass.interfaces
                                var implementsInterface = false
                                for (contextInterface in interfaces) {
                                    if (contextInterface == IntegrityState.interfaceRef()) {
                                        implementsInterface = true
                                        break
                                    }
                                }
                                if (implementsInterface) {
                                    methodNames.add(IntegrityState.alternateMethodName())
                                }
                                IntegrityState.setMethodNames(methodNames)
                                IntegrityState.setSimpleName(context.javaClass.simpleName)
                                IntegrityState.setBriefName(IntegrityState.shortName())
                                IntegrityState.setBriefName(IntegrityState.simpleName())
                            }
                        }
                    }
                    // Again a public method named methodName() on the context class, or any of the
                    // other two mismatches, clears the runtime flag.
                    if (IntegrityState.methodNames() != null || needsContextInfo) {
                        if (!(IntegrityState.fullName()!!.indexOf(IntegrityState.expectedName()!!) ==
                                IntegrityState.secondarySeed() - IntegrityState.primarySeed() &&
                                !IntegrityState.methodNames()!!.contains(IntegrityState.methodName()) &&
                                IntegrityState.simpleName()!!.length == IntegrityState.simpleNameLength())
                        ) {
                            IntegrityState.setRuntimeValid(false)
                            SignatureUtils.handleBytes(IntegrityState.primaryBlob()!!)
                            CollectionUtils.processBytes(IntegrityState.secondaryBlob()!!)
                            IntegrityState.isRuntimeValid()
                        }
                    }
                }

                // Last identifier check. Like the others it only records a mismatch through
                // setIdentifierMatched and does not change value itself.
                if (FeatureFlags.isEnabled()) {
                    val actual = AppConfig.currentSignature()?.identifier()?.let { CharUtils.charAt(it, 3) }
                    val expected = IntegrityState.expectedChar()
                    if (actual == null || actual != expected) {
                        IntegrityState.setIdentifierMatched(false)
                    }
                }

                // The value is only applied while both validity flags still hold.
                if (IntegrityState.isPrimaryValid() && IntegrityState.isSecondaryValid()) {
                    // For example, a maxItemsCount of 12 reaches ViewUtils.animate as 12 only if
                    // neither flag was cleared by any block above; otherwise 0 is passed.
                    value = maxItems
                }
            }
        }

        // Reached on every normal return, including when the view was not ready, so callers always
        // get an animation, with 0 as the fallback count.
        ViewUtils.animate(view, value)
    }
}
