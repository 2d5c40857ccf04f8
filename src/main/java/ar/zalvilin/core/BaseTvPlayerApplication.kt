/*
 * Sets up the application process and decides, each time the process comes to the foreground,
 * whether the app counts as activated and may start on its own. onCreate initializes the
 * libraries, registers this object with ProcessLifecycleOwner so that onAppStart fires on
 * ON_START, applies theme settings through initAppSettings and launches background jobs.
 * onAppStart and initAppSettings repeat one pattern per stage: load a resource blob and the
 * signing certificate bytes under locks, test fixed byte offsets, inspect the application class by
 * reflection and compare one character of a channel key. Every outcome is kept as a flag or
 * counter in IntegrityState, so a failure in one stage changes what later stages and later calls
 * see.
 */
package ar.zalvilin.core

import android.app.Application
import android.os.Handler
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import ar.zalvilin.core.util.getBlobFirst
import ar.zalvilin.core.util.isGooglePlayInstalled
import ar.zalvilin.core.util.isIntegrityCheckSkipped
import ar.zalvilin.core.util.isTvModeEnabled
import ar.zalvilin.impacttv.TvPlayerApplication
import com.jakewharton.threetenabp.AndroidThreeTen
import com.parse.Parse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ar.zalvilin.core.util.readBlobByte127
import unnamed.AppConfig
import unnamed.AppContextProvider
import unnamed.AppSettings
import ar.zalvilin.core.util.readBlobByte121
import unnamed.BackgroundJobs
import unnamed.BackupHelper
import unnamed.CommonHelpers
import unnamed.FeatureFlags
import unnamed.IntegrityState
import ar.zalvilin.core.util.readBlobByte8
import unnamed.ResourceHelper
import ar.zalvilin.core.util.readBlobByte126
import ar.zalvilin.core.util.readBlobByte123
import unnamed.StartupActions
import ar.zalvilin.core.util.readBlobByte124
import ar.zalvilin.core.util.readBlobByte128
import unnamed.TimeFormatObserver
import unnamed.ViewUtils

/**
 * Abstract base for the concrete application. It is a LifecycleObserver so that onAppStart runs on
 * process foreground events once onCreate registers it. It is a Configuration.Provider so
 * WorkManager can take its configuration from getWorkManagerConfiguration. When TV mode is
 * enabled, initAppSettings casts this to TvPlayerApplication, so a subclass used with TV mode must
 * be that type or the cast throws ClassCastException.
 */
abstract class BaseTvPlayerApplication : Application(), LifecycleObserver, Configuration.Provider {

    /**
     * Runs when the instance is constructed, before onCreate, so the native library is present
     * before any lifecycle callback. System.loadLibrary throws UnsatisfiedLinkError if the library
     * cannot be found, and the application then never reaches onCreate.
     */
    init {
        System.loadLibrary("native-lib")
    }

    /**
     * Registered on ProcessLifecycleOwner, so it fires when the whole process moves to the
     * foreground, not for each activity. It runs up to four groups of checks (start, settings,
     * activation, auto-start) and reduces them to shouldLaunch and then autoStart. Each group that
     * runs can only clear flags in IntegrityState, never set them back. Auto-start happens at most
     * once per process, because hasStartedBefore is set at the end of every call.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
        // Refreshes the remote configuration only on devices where isGooglePlayInstalled is true.
        // Elsewhere, the currentChannel() lookups below read whatever AppConfig already holds.
        if (isGooglePlayInstalled) {
            AppConfig.refresh()
        }
        // Read before any check runs, but at the launchMode test it is only honoured when the
        // resource and signature checks both still pass.
        val launchMode = AppSettings.launchMode()

        // Integrity checks: resources, signature, application class and current channel
        val startCheckResources = !isIntegrityCheckSkipped()
        if (startCheckResources) {
            CommonHelpers.ensure("appContext.resources")
            if (2 != 2) {
                IntegrityState.markResourceCheck(false)
            }
        }
        // The load flag is true only when the first resource blob is missing and checks are not
        // skipped. Worked case: on the first foreground the blob is null and checks are enabled,
        // so it loads; on later calls the blob is non-null, so the flag is false but the test
        // below still validates.
        val startLoadResources = IntegrityState.resourceBlobFirst() == null && startCheckResources
        // Double-checked locking. The outer null test avoids taking the lock once a blob exists,
        // and the repeated test inside synchronized stops two threads from both storing a blob
        // when they start at the same time.
        if (IntegrityState.resourceBlobFirst() == null && startLoadResources) {
            synchronized(IntegrityState.resourceLockObject()) {
                if (IntegrityState.resourceBlobFirst() == null) {
                    IntegrityState.storeResourceBlob(getBlobFirst())
                }
            }
        }
        // Validation runs when a blob is present, or when this call went through the load path
        // just above.
        if (IntegrityState.resourceBlobFirst() != null || startLoadResources) {
            // Two conditions must both hold: byte 40 equals 34, and readBlobByte123(40) equals
            // byte 46 read as unsigned plus 92. The `and 0xff` turns the signed byte into 0..255,
            // so a stored byte of -1 counts as 255 and the expected value becomes 347.
            val resourcesValid = IntegrityState.resourceBlobFirst()!![40].toInt() == 34 &&
                readBlobByte123(40) == (IntegrityState.resourceBlobFirst()!![46].toInt() and 0xff) + 92
            // On failure the resource flag is cleared and the resource counter is replaced with a
            // byte from a fallback blob. That counter takes part in every later class check
            // through signatureCounterValue() - resourceCounterValue(), so a resource failure here
            // can also make those checks fail.
            if (!resourcesValid) {
                IntegrityState.markResourceCheck(false)
                IntegrityState.updateResourceCounter(
                    CommonHelpers.fallbackResourceBlob(8, IntegrityState.resourceCounterValue())!![1360].toInt()
                )
                IntegrityState.resourceCheckResult()
            }
        }
        val startCheckSignature = !isIntegrityCheckSkipped()
        if (startCheckSignature) {
            IntegrityState.resourcesValue().configuration
            if (2 != 2) {
                IntegrityState.markSignatureCheck(false)
            }
        }
        // Same lazy-load rule as the resource blob, applied to the signing certificate bytes.
        val startLoadSignature = IntegrityState.signatureBlobFirst() == null && startCheckSignature
        if (IntegrityState.signatureBlobFirst() == null && startLoadSignature) {
            synchronized(IntegrityState.signatureLockObject()) {
                if (IntegrityState.signatureBlobFirst() == null) {
                    // The certificate at signatureIndex() in the package's signature array is
                    // encoded with Signature.toByteArray, which gives the certificate's raw
                    // encoded bytes.
                    IntegrityState.storeSignatureBlob(
                        IntegrityState.packageInfo().signatures[IntegrityState.signatureIndex()].toByteArray()
                    )
                }
            }
        }
        if (IntegrityState.signatureBlobFirst() != null || startLoadSignature) {
            // The signature passes only if byte 201 of the encoded certificate equals 2. On a
            // mismatch, the signature flag is cleared and the signature counter is replaced, which
            // shifts the counter difference the class checks compare against.
            if (IntegrityState.signatureBlobFirst()!![201].toInt() != 2) {
                IntegrityState.markSignatureCheck(false)
                IntegrityState.updateSignatureCounter(
                    CommonHelpers.fallbackSignatureBlob(-12, IntegrityState.signatureCounterValue())!![402].toInt()
                )
                IntegrityState.signatureCheckResult()
            }
        }
        val startCheckClasses = !isIntegrityCheckSkipped()
        if (startCheckClasses) {
            IntegrityState.configurationValue()
            if (2 != 2) {
                IntegrityState.markClassCheck(false)
            }
        }
        // Reflection data is shared by every stage, so after the first stage loads it, every later
        // stage finds methodNamesValue() non-null and skips this block.
        val startLoadClasses = IntegrityState.methodNamesValue() == null && startCheckClasses
        if (IntegrityState.methodNamesValue() == null && startLoadClasses) {
            synchronized(IntegrityState.classLockObject()) {
                if (IntegrityState.methodNamesValue() == null) {
                    val context = AppContextProvider.appContext
                    val contextClass = context.javaClass
                    // Class.methods lists public methods, including inherited ones. firstOrNull
                    // gives null when no method has the target name, and that null is stored as
                    // is.
                    val targetMethod = AppContextProvider.appContext.javaClass.methods.firstOrNull {
                        it.name == IntegrityState.targetMethodName()
                    }
                    IntegrityState.storeMethod(targetMethod)
                    // Records the simple name of the direct superclass. The class checks later
                    // require that name and the context class name to be non-null, because of
                    // their `!!` reads.
                    IntegrityState.storeSuperclassName(contextClass.superclass?.simpleName)
                    // Method names are collected into a HashSet, so overloads with the same name
                    // count once.
                    val methodNames = AppContextProvider.appContext.javaClass.methods.map { it.name }.toHashSet()
                    // Class.interfaces lists only the interfaces the class itself declares. When
                    // the marker interface is among them, the marker method name is added to the
                    // set, so a later contains(markerMethodName()) test fails just as if a method
                    // with that name existed.
                    if (AppContextProvider.appContext.javaClass.interfaces.any { it == IntegrityState.markerInterface() }) {
                        methodNames.add(IntegrityState.markerMethodName())
                    }
                    IntegrityState.storeMethodNames(methodNames)
                    IntegrityState.storeContextClassName(context.javaClass.simpleName)
                    // Copies of the found method and the superclass name are stored. The class
                    // checks read the superclass-name copy for the indexOf test and the original
                    // for the length test.
                    IntegrityState.storeMethodCopy(IntegrityState.storedMethod())
                    IntegrityState.storeSuperclassNameCopy(IntegrityState.superclassNameValue())
                }
            }
        }
        if (IntegrityState.methodNamesValue() != null || startLoadClasses) {
            // Three conditions must all hold: the context class name is found inside the
            // superclass name at the position signatureCounter minus resourceCounter, the method
            // set does not contain the target name, and the superclass name has the expected
            // length. Worked indexOf case: a copy "AbcApp" and a class name "App" give 3, which
            // passes only if the counter difference is 3. A name that is not found gives -1.
            val classesValid =
                IntegrityState.superclassNameCopyValue()!!.indexOf(IntegrityState.contextClassNameValue()!!) ==
                    IntegrityState.signatureCounterValue() - IntegrityState.resourceCounterValue() &&
                    !IntegrityState.methodNamesValue()!!.contains(IntegrityState.targetMethodName()) &&
                    IntegrityState.superclassNameValue()!!.length == IntegrityState.expectedNameLength()
            // On failure both the primary and secondary blobs are zero-filled in place. Those same
            // arrays are tested after the sync job starts: a zeroed primary blob has 0 at byte 34
            // where 70 is required, so the launch resource check then fails too. Both blobs must
            // be non-null here or `!!` throws.
            if (!classesValid) {
                IntegrityState.markClassCheck(false)
                IntegrityState.primaryBlobValue()!!.fill(0)
                IntegrityState.secondaryBlobValue()!!.fill(0)
                IntegrityState.classCheckResult()
            }
        }
        // The channel check runs only when its feature flag is on. A missing channel, a missing
        // key or a key shorter than four characters gives null from getOrNull(3), and that null is
        // treated as a mismatch.
        if (FeatureFlags.isChannelCheckEnabled()) {
            val channelChar = AppConfig.currentChannel()?.key()?.getOrNull(3)
            val expectedChar = IntegrityState.channelMarker()
            if (channelChar == null || channelChar != expectedChar) {
                IntegrityState.markChannelCheck(false)
            }
        }

        // Worked cases: if launchMode is 1 and both the resource and signature checks pass, the
        // value is 1 and the settings stage runs. If launchMode is 1 but the signature check
        // failed, the expression gives 0 and the whole block is skipped.
        if ((if (IntegrityState.resourceCheckResult() && IntegrityState.signatureCheckResult()) launchMode else 0) == 1) {
            val settingsCheckResources = !isIntegrityCheckSkipped()
            if (settingsCheckResources) {
                CommonHelpers.ensure("appContext.resources")
                if (2 != 2) {
                    IntegrityState.markResourceCheck(false)
                }
            }
            // The settings stage keys its lazy load on the second resource blob, but loads it with
            // the same getBlobFirst() source as the start stage.
            val settingsLoadResources = IntegrityState.resourceBlobSecond() == null && settingsCheckResources
            if (IntegrityState.resourceBlobSecond() == null && settingsLoadResources) {
                synchronized(IntegrityState.resourceLockObject()) {
                    if (IntegrityState.resourceBlobSecond() == null) {
                        IntegrityState.storeResourceBlob(getBlobFirst())
                    }
                }
            }
            if (IntegrityState.resourceBlobSecond() != null || settingsLoadResources) {
                // Uses different offsets from the start stage: byte 47 must equal 36, and
                // readBlobByte126(47) must equal byte 51 read as unsigned plus 74. For example, a
                // byte 51 of 10 requires 84.
                val resourcesValid = IntegrityState.resourceBlobSecond()!![47].toInt() == 36 &&
                    readBlobByte126(47) == (IntegrityState.resourceBlobSecond()!![51].toInt() and 0xff) + 74
                // On failure the resource counter ends up holding byte 1692 of the second blob.
                // That changes the difference the class checks compare indexOf against.
                if (!resourcesValid) {
                    IntegrityState.markResourceCheck(false)
                    IntegrityState.updateResourceCounter(
                        IntegrityState.resourceCounterValue() / (IntegrityState.resourceCounterValue() - 8)
                    )
                    IntegrityState.updateResourceCounter(IntegrityState.resourceBlobSecond()!![1692].toInt())
                    IntegrityState.resourceCheckResult()
                }
            }
            val settingsCheckSignature = !isIntegrityCheckSkipped()
            if (settingsCheckSignature) {
                IntegrityState.resourcesValue().configuration
                if (2 != 2) {
                    IntegrityState.markSignatureCheck(false)
                }
            }
            val settingsLoadSignature = IntegrityState.signatureBlobSecond() == null && settingsCheckSignature
            if (IntegrityState.signatureBlobSecond() == null && settingsLoadSignature) {
                synchronized(IntegrityState.signatureLockObject()) {
                    if (IntegrityState.signatureBlobSecond() == null) {
                        val context = AppContextProvider.appContext
                        // Takes the first signer from a fresh getPackageInfo call with
                        // signatureFlags(), instead of the cached packageInfo() and
                        // signatureIndex() used by the start stage.
                        IntegrityState.storeSignatureBlob(
                            context.packageManager.getPackageInfo(context.packageName, IntegrityState.signatureFlags())
                                .signatures[0].toByteArray()
                        )
                    }
                }
            }
            if (IntegrityState.signatureBlobSecond() != null || settingsLoadSignature) {
                // Byte.toInt keeps the sign, so -110 here matches a stored byte whose unsigned
                // value is 146.
                if (IntegrityState.signatureBlobSecond()!![234].toInt() != -110) {
                    IntegrityState.markSignatureCheck(false)
                    IntegrityState.updateSignatureCounter(
                        IntegrityState.signatureCounterValue() / (IntegrityState.signatureCounterValue() - 12)
                    )
                    IntegrityState.updateSignatureCounter(IntegrityState.signatureBlobSecond()!![-25740].toInt())
                    IntegrityState.signatureCheckResult()
                }
            }
            val settingsCheckClasses = !isIntegrityCheckSkipped()
            if (settingsCheckClasses) {
                IntegrityState.configurationValue()
                if (2 != 2) {
                    IntegrityState.markClassCheck(false)
                }
            }
            val settingsLoadClasses = IntegrityState.methodNamesValue() == null && settingsCheckClasses
            if (IntegrityState.methodNamesValue() == null && settingsLoadClasses) {
                synchronized(IntegrityState.classLockObject()) {
                    if (IntegrityState.methodNamesValue() == null) {
                        val context = AppContextProvider.appContext
                        val contextClass = context.javaClass
                        val targetMethod = AppContextProvider.appContext.javaClass.methods.firstOrNull {
                            it.name == IntegrityState.targetMethodName()
                        }
                        IntegrityState.storeMethod(targetMethod)
                        IntegrityState.storeSuperclassName(contextClass.superclass?.simpleName)
                        val methodNames = AppContextProvider.appContext.javaClass.methods.map { it.name }.toHashSet()
                        if (AppContextProvider.appContext.javaClass.interfaces.any { it == IntegrityState.markerInterface() }) {
                            methodNames.add(IntegrityState.markerMethodName())
                        }
                        IntegrityState.storeMethodNames(methodNames)
                        IntegrityState.storeContextClassName(context.javaClass.simpleName)
                        IntegrityState.storeMethodCopy(IntegrityState.storedMethod())
                        IntegrityState.storeSuperclassNameCopy(IntegrityState.superclassNameValue())
                    }
                }
            }
            // Same rule as the start-stage class check, except that here it is the marker method
            // name that must be absent. That name is added whenever the context class declares the
            // marker interface, so declaring that interface alone makes this check fail.
            if (IntegrityState.methodNamesValue() != null || settingsLoadClasses) {
                val classesValid =
                    IntegrityState.superclassNameCopyValue()!!.indexOf(IntegrityState.contextClassNameValue()!!) ==
                        IntegrityState.signatureCounterValue() - IntegrityState.resourceCounterValue() &&
                        !IntegrityState.methodNamesValue()!!.contains(IntegrityState.markerMethodName()) &&
                        IntegrityState.superclassNameValue()!!.length == IntegrityState.expectedNameLength()
                if (!classesValid) {
                    IntegrityState.markClassCheck(false)
                    IntegrityState.primaryBlobValue()!!.fill(0)
                    IntegrityState.secondaryBlobValue()!!.fill(0)
                    IntegrityState.classCheckResult()
                }
            }
            if (FeatureFlags.isChannelCheckEnabled()) {
                // This stage compares the ninth character (index 8) of the channel key with the
                // alternative marker, so a key needs at least nine characters to pass.
                val channelChar = AppConfig.currentChannel()?.key()?.getOrNull(8)
                val expectedChar = IntegrityState.channelMarkerAlt()
                if (channelChar == null || channelChar != expectedChar) {
                    IntegrityState.markChannelCheck(false)
                }
            }
            if (IntegrityState.resourceCheckResult()) {
                IntegrityState.signatureCheckResult()
            }
            // Reached only inside the launchMode branch, so the timestamp is reset to 0 only when
            // the earlier checks passed and launchMode was 1.
            AppSettings.resetTimestamp(0L)
        }

        // Runs on the IO dispatcher in GlobalScope, so it is not cancelled with any screen and is
        // started again on every foreground. Nothing orders it against the rest of this method.
        GlobalScope.launch(Dispatchers.IO) {
            BackgroundJobs.runSyncJob(null, true, null)
        }
        // Called on the calling thread while the sync job may still be running in the background.
        StartupActions.prepare()

        IntegrityState.primaryBlobValue()
        // A missing primary blob counts as valid. When the blob is present, byte 34 must be 70 and
        // readBlobByte8(34) must equal byte 37 read as unsigned plus 29. On failure, the value is
        // whatever resourceCheckResult() reports after the flag was cleared.
        val launchResourcesValid = if (IntegrityState.primaryBlobValue() != null) {
            if (IntegrityState.primaryBlobValue()!![34].toInt() == 70 &&
                readBlobByte8(34) == (IntegrityState.primaryBlobValue()!![37].toInt() and 0xff) + 29
            ) {
                true
            } else {
                IntegrityState.markResourceCheck(false)
                IntegrityState.updateResourceCounter(
                    CommonHelpers.fallbackLaunchBlob(8, IntegrityState.resourceCounterValue())!![2380].toInt()
                )
                IntegrityState.resourceCheckResult()
            }
        } else {
            true
        }
        // shouldLaunch is built as a chain in which each step runs only if the previous one
        // passed: launch resource bytes and the class flag, then the launch signature byte, then
        // the launch class check, then the application class type, and finally the activation code
        // or the Play-based activation state.
        val shouldLaunch = if (launchResourcesValid && IntegrityState.classCheckResult()) {
            IntegrityState.secondaryBlobValue()
            // A missing secondary blob counts as valid. A present one needs byte 388 equal to 59.
            // After a class-check failure has zero-filled it, byte 388 reads 0, so this step
            // fails.
            val launchSignatureValid = if (IntegrityState.secondaryBlobValue() != null) {
                if (IntegrityState.secondaryBlobValue()!![388].toInt() != 59) {
                    IntegrityState.markSignatureCheck(false)
                    IntegrityState.updateSignatureCounter(
                        CommonHelpers.fallbackLaunchSignatureBlob(-12, IntegrityState.signatureCounterValue())!![22892].toInt()
                    )
                    IntegrityState.signatureCheckResult()
                } else {
                    true
                }
            } else {
                true
            }
            if (launchSignatureValid) {
                IntegrityState.methodNamesValue()
                // Repeats the class check with the marker method name as the forbidden name. When
                // the reflection data was never loaded, this step passes by default.
                val launchClassesValid = if (IntegrityState.methodNamesValue() != null) {
                    val classesValid =
                        IntegrityState.superclassNameCopyValue()!!.indexOf(IntegrityState.contextClassNameValue()!!) ==
                            IntegrityState.signatureCounterValue() - IntegrityState.resourceCounterValue() &&
                            !IntegrityState.methodNamesValue()!!.contains(IntegrityState.markerMethodName()) &&
                            IntegrityState.superclassNameValue()!!.length == IntegrityState.expectedNameLength()
                    if (classesValid) {
                        true
                    } else {
                        IntegrityState.markClassCheck(false)
                        IntegrityState.primaryBlobValue()!!.fill(0)
                        IntegrityState.secondaryBlobValue()!!.fill(0)
                        IntegrityState.classCheckResult()
                    }
                } else {
                    true
                }
                // Continues only when the application context is not an instance of
                // expectedApplicationClass(). If it is an instance, shouldLaunch becomes false
                // without reading any activation data.
                if (launchClassesValid && !IntegrityState.expectedApplicationClass().isInstance(AppContextProvider.appContext)) {
                    // The activation code is read before the activation-stage checks, but it is
                    // used only if the resource and signature checks still pass once those checks
                    // finish.
                    val activationCode = ResourceHelper.activationCode()
                    val activationCheckResources = !isIntegrityCheckSkipped()
                    if (activationCheckResources) {
                        CommonHelpers.ensure("appContext.resources")
                        if (2 != 2) {
                            IntegrityState.markResourceCheck(false)
                        }
                    }
                    // The activation stage keys its lazy resource load on the third blob slot.
                    val activationLoadResources = IntegrityState.resourceBlobThird() == null && activationCheckResources
                    if (IntegrityState.resourceBlobThird() == null && activationLoadResources) {
                        synchronized(IntegrityState.resourceLockObject()) {
                            if (IntegrityState.resourceBlobThird() == null) {
                                IntegrityState.storeResourceBlob(getBlobFirst())
                            }
                        }
                    }
                    if (IntegrityState.resourceBlobThird() != null || activationLoadResources) {
                        // Byte 44 must equal 38, and readBlobByte127(44) must equal byte 51 read
                        // as unsigned plus 82.
                        val resourcesValid = IntegrityState.resourceBlobThird()!![44].toInt() == 38 &&
                            readBlobByte127(44) == (IntegrityState.resourceBlobThird()!![51].toInt() and 0xff) + 82
                        if (!resourcesValid) {
                            IntegrityState.markResourceCheck(false)
                            IntegrityState.updateResourceCounter(
                                IntegrityState.resourceCounterValue() / (IntegrityState.resourceCounterValue() - 8)
                            )
                            IntegrityState.updateResourceCounter(IntegrityState.resourceBlobThird()!![1672].toInt())
                            IntegrityState.resourceCheckResult()
                        }
                    }
                    val activationCheckSignature = !isIntegrityCheckSkipped()
                    if (activationCheckSignature) {
                        IntegrityState.resourcesValue().configuration
                        if (2 != 2) {
                            IntegrityState.markSignatureCheck(false)
                        }
                    }
                    val activationLoadSignature = IntegrityState.signatureBlobThird() == null && activationCheckSignature
                    if (IntegrityState.signatureBlobThird() == null && activationLoadSignature) {
                        synchronized(IntegrityState.signatureLockObject()) {
                            if (IntegrityState.signatureBlobThird() == null) {
                                IntegrityState.storeSignatureBlob(
                                    IntegrityState.packageInfo().signatures[IntegrityState.signatureIndex()].toByteArray()
                                )
                            }
                        }
                    }
                    if (IntegrityState.signatureBlobThird() != null || activationLoadSignature) {
                        // The certificate bytes stored for this stage must have -17 at offset 318.
                        if (IntegrityState.signatureBlobThird()!![318].toInt() != -17) {
                            IntegrityState.markSignatureCheck(false)
                            IntegrityState.updateSignatureCounter(
                                CommonHelpers.fallbackActivationSignatureBlob(-12, IntegrityState.signatureCounterValue())!![-5406].toInt()
                            )
                            IntegrityState.signatureCheckResult()
                        }
                    }
                    val activationCheckClasses = !isIntegrityCheckSkipped()
                    if (activationCheckClasses) {
                        IntegrityState.configurationValue()
                        if (2 != 2) {
                            IntegrityState.markClassCheck(false)
                        }
                    }
                    val activationLoadClasses = IntegrityState.methodNamesValue() == null && activationCheckClasses
                    if (IntegrityState.methodNamesValue() == null && activationLoadClasses) {
                        synchronized(IntegrityState.classLockObject()) {
                            if (IntegrityState.methodNamesValue() == null) {
                                val context = AppContextProvider.appContext
                                val contextClass = context.javaClass
                                val targetMethod = AppContextProvider.appContext.javaClass.methods.firstOrNull {
                                    it.name == IntegrityState.targetMethodName()
                                }
                                IntegrityState.storeMethod(targetMethod)
                                IntegrityState.storeSuperclassName(contextClass.superclass?.simpleName)
                                val methodNames = AppContextProvider.appContext.javaClass.methods.map { it.name }.toHashSet()
                                if (AppContextProvider.appContext.javaClass.interfaces.any { it == IntegrityState.markerInterface() }) {
                                    methodNames.add(IntegrityState.markerMethodName())
                                }
                                IntegrityState.storeMethodNames(methodNames)
                                IntegrityState.storeContextClassName(context.javaClass.simpleName)
                                IntegrityState.storeMethodCopy(IntegrityState.storedMethod())
                                IntegrityState.storeSuperclassNameCopy(IntegrityState.superclassNameValue())
                            }
                        }
                    }
                    // The activation-stage class check forbids extraMethodName() instead of the
                    // target or marker names. The counter-difference and name-length rules are the
                    // same as in the other stages.
                    if (IntegrityState.methodNamesValue() != null || activationLoadClasses) {
                        val classesValid =
                            IntegrityState.superclassNameCopyValue()!!.indexOf(IntegrityState.contextClassNameValue()!!) ==
                                IntegrityState.signatureCounterValue() - IntegrityState.resourceCounterValue() &&
                                !IntegrityState.methodNamesValue()!!.contains(IntegrityState.extraMethodName()) &&
                                IntegrityState.superclassNameValue()!!.length == IntegrityState.expectedNameLength()
                        if (!classesValid) {
                            IntegrityState.markClassCheck(false)
                            IntegrityState.primaryBlobValue()!!.fill(0)
                            IntegrityState.secondaryBlobValue()!!.fill(0)
                            IntegrityState.classCheckResult()
                        }
                    }
                    if (FeatureFlags.isChannelCheckEnabled()) {
                        val channelChar = AppConfig.currentChannel()?.key()?.getOrNull(3)
                        val expectedChar = IntegrityState.channelMarker()
                        if (channelChar == null || channelChar != expectedChar) {
                            IntegrityState.markChannelCheck(false)
                        }
                    }
                    // When either check failed, the code is replaced by "" so the length test
                    // below fails. Worked case: a code of length 6 with both checks passing gives
                    // true at once, without the Play path.
                    val checkedCode: CharSequence =
                        if (IntegrityState.resourceCheckResult() && IntegrityState.signatureCheckResult()) activationCode else ""
                    if (checkedCode.length > 0) {
                        true
                    } else if (!isGooglePlayInstalled) {
                        false
                    } else {
                        // The Play route reads the activation state and then runs the same offsets
                        // and names as the start stage. Blobs loaded earlier in the process are
                        // reused, so usually only the validations run here.
                        val activationState = ResourceHelper.activationState()
                        val playCheckResources = !isIntegrityCheckSkipped()
                        if (playCheckResources) {
                            CommonHelpers.ensure("appContext.resources")
                            if (2 != 2) {
                                IntegrityState.markResourceCheck(false)
                            }
                        }
                        val playLoadResources = IntegrityState.resourceBlobFirst() == null && playCheckResources
                        if (IntegrityState.resourceBlobFirst() == null && playLoadResources) {
                            synchronized(IntegrityState.resourceLockObject()) {
                                if (IntegrityState.resourceBlobFirst() == null) {
                                    IntegrityState.storeResourceBlob(getBlobFirst())
                                }
                            }
                        }
                        if (IntegrityState.resourceBlobFirst() != null || playLoadResources) {
                            val resourcesValid = IntegrityState.resourceBlobFirst()!![40].toInt() == 34 &&
                                readBlobByte123(40) == (IntegrityState.resourceBlobFirst()!![46].toInt() and 0xff) + 92
                            if (!resourcesValid) {
                                IntegrityState.markResourceCheck(false)
                                IntegrityState.updateResourceCounter(
                                    CommonHelpers.fallbackResourceBlob(8, IntegrityState.resourceCounterValue())!![1360].toInt()
                                )
                                IntegrityState.resourceCheckResult()
                            }
                        }
                        val playCheckSignature = !isIntegrityCheckSkipped()
                        if (playCheckSignature) {
                            IntegrityState.resourcesValue().configuration
                            if (2 != 2) {
                                IntegrityState.markSignatureCheck(false)
                            }
                        }
                        val playLoadSignature = IntegrityState.signatureBlobFirst() == null && playCheckSignature
                        if (IntegrityState.signatureBlobFirst() == null && playLoadSignature) {
                            synchronized(IntegrityState.signatureLockObject()) {
                                if (IntegrityState.signatureBlobFirst() == null) {
                                    IntegrityState.storeSignatureBlob(
                                        IntegrityState.packageInfo().signatures[IntegrityState.signatureIndex()].toByteArray()
                                    )
                                }
                            }
                        }
                        if (IntegrityState.signatureBlobFirst() != null || playLoadSignature) {
                            if (IntegrityState.signatureBlobFirst()!![201].toInt() != 2) {
                                IntegrityState.markSignatureCheck(false)
                                IntegrityState.updateSignatureCounter(
                                    CommonHelpers.fallbackSignatureBlob(-12, IntegrityState.signatureCounterValue())!![402].toInt()
                                )
                                IntegrityState.signatureCheckResult()
                            }
                        }
                        val playCheckClasses = !isIntegrityCheckSkipped()
                        if (playCheckClasses) {
                            IntegrityState.configurationValue()
                            if (2 != 2) {
                                IntegrityState.markClassCheck(false)
                            }
                        }
                        val playLoadClasses = IntegrityState.methodNamesValue() == null && playCheckClasses
                        if (IntegrityState.methodNamesValue() == null && playLoadClasses) {
                            synchronized(IntegrityState.classLockObject()) {
                                if (IntegrityState.methodNamesValue() == null) {
                                    val context = AppContextProvider.appContext
                                    val contextClass = context.javaClass
                                    val targetMethod = AppContextProvider.appContext.javaClass.methods.firstOrNull {
                                        it.name == IntegrityState.targetMethodName()
                                    }
                                    IntegrityState.storeMethod(targetMethod)
                                    IntegrityState.storeSuperclassName(contextClass.superclass?.simpleName)
                                    val methodNames = AppContextProvider.appContext.javaClass.methods.map { it.name }.toHashSet()
                                    if (AppContextProvider.appContext.javaClass.interfaces.any { it == IntegrityState.markerInterface() }) {
                                        methodNames.add(IntegrityState.markerMethodName())
                                    }
                                    IntegrityState.storeMethodNames(methodNames)
                                    IntegrityState.storeContextClassName(context.javaClass.simpleName)
                                    IntegrityState.storeMethodCopy(IntegrityState.storedMethod())
                                    IntegrityState.storeSuperclassNameCopy(IntegrityState.superclassNameValue())
                                }
                            }
                        }
                        if (IntegrityState.methodNamesValue() != null || playLoadClasses) {
                            val classesValid =
                                IntegrityState.superclassNameCopyValue()!!.indexOf(IntegrityState.contextClassNameValue()!!) ==
                                    IntegrityState.signatureCounterValue() - IntegrityState.resourceCounterValue() &&
                                    !IntegrityState.methodNamesValue()!!.contains(IntegrityState.targetMethodName()) &&
                                    IntegrityState.superclassNameValue()!!.length == IntegrityState.expectedNameLength()
                            if (!classesValid) {
                                IntegrityState.markClassCheck(false)
                                IntegrityState.primaryBlobValue()!!.fill(0)
                                IntegrityState.secondaryBlobValue()!!.fill(0)
                                IntegrityState.classCheckResult()
                            }
                        }
                        if (FeatureFlags.isChannelCheckEnabled()) {
                            val channelChar = AppConfig.currentChannel()?.key()?.getOrNull(3)
                            val expectedChar = IntegrityState.channelMarker()
                            if (channelChar == null || channelChar != expectedChar) {
                                IntegrityState.markChannelCheck(false)
                            }
                        }
                        // Activation needs a state of exactly 2 together with both checks passing.
                        // A failed check forces 0, so for example a state of 2 with a failed
                        // signature check gives false.
                        val activated = (if (IntegrityState.resourceCheckResult() && IntegrityState.signatureCheckResult()) activationState else 0) == 2
                        val channelValid = IntegrityState.channelCheckResult()
                        val restricted = AppContextProvider.isRestrictedMode()
                        val unlocked = FeatureFlags.isUnlocked()
                        // Equivalent to activated && channelValid && (!restricted || unlocked).
                        // Worked case: activated, channel valid, restricted true and unlocked
                        // false gives false, while the same case with unlocked true gives true.
                        !(!activated || !channelValid || restricted && !unlocked)
                    }
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            false
        }

        // Auto-start is considered only when shouldLaunch is true. The user setting is read first,
        // and the fourth set of checks follows.
        val autoStart = if (shouldLaunch) {
            val autoStartEnabled = AppSettings.isAutoStartEnabled()
            val autoStartCheckResources = !isIntegrityCheckSkipped()
            if (autoStartCheckResources) {
                CommonHelpers.ensure("appContext.resources")
                if (2 != 2) {
                    IntegrityState.markResourceCheck(false)
                }
            }
            // The auto-start stage keys its lazy resource load on the fourth blob slot.
            val autoStartLoadResources = IntegrityState.resourceBlobFourth() == null && autoStartCheckResources
            if (IntegrityState.resourceBlobFourth() == null && autoStartLoadResources) {
                synchronized(IntegrityState.resourceLockObject()) {
                    if (IntegrityState.resourceBlobFourth() == null) {
                        IntegrityState.storeResourceBlob(getBlobFirst())
                    }
                }
            }
            if (IntegrityState.resourceBlobFourth() != null || autoStartLoadResources) {
                // Byte 358 must equal 35, and readBlobByte121(358) must equal byte 361 read as
                // unsigned plus 12.
                val resourcesValid = IntegrityState.resourceBlobFourth()!![358].toInt() == 35 &&
                    readBlobByte121(358) == (IntegrityState.resourceBlobFourth()!![361].toInt() and 0xff) + 12
                if (!resourcesValid) {
                    IntegrityState.markResourceCheck(false)
                    IntegrityState.updateResourceCounter(
                        IntegrityState.resourceCounterValue() / (IntegrityState.resourceCounterValue() - 8)
                    )
                    IntegrityState.updateResourceCounter(IntegrityState.resourceBlobFourth()!![12530].toInt())
                    IntegrityState.resourceCheckResult()
                }
            }
            val autoStartCheckSignature = !isIntegrityCheckSkipped()
            if (autoStartCheckSignature) {
                IntegrityState.resourcesValue().configuration
                if (2 != 2) {
                    IntegrityState.markSignatureCheck(false)
                }
            }
            val autoStartLoadSignature = IntegrityState.signatureBlobFourth() == null && autoStartCheckSignature
            if (IntegrityState.signatureBlobFourth() == null && autoStartLoadSignature) {
                synchronized(IntegrityState.signatureLockObject()) {
                    if (IntegrityState.signatureBlobFourth() == null) {
                        // signatures comes from the platform's PackageInfo. Its first() call
                        // throws NoSuchElementException if the array is empty.
                        val signatures = AppContextProvider.appContext.packageManager
                            .getPackageInfo(AppContextProvider.appContext.packageName, IntegrityState.signatureFlags()).signatures
                        // This stage takes the signature through first(), rather than by indexing
                        // the array directly as the other stages do.
                        IntegrityState.storeSignatureBlob(signatures.first().toByteArray())
                    }
                }
            }
            if (IntegrityState.signatureBlobFourth() != null || autoStartLoadSignature) {
                // The fourth signature bytes must hold 49 at offset 152.
                if (IntegrityState.signatureBlobFourth()!![152].toInt() != 49) {
                    IntegrityState.markSignatureCheck(false)
                    IntegrityState.updateSignatureCounter(
                        CommonHelpers.fallbackAutoStartSignatureBlob(-12, IntegrityState.signatureCounterValue())!![7448].toInt()
                    )
                    IntegrityState.signatureCheckResult()
                }
            }
            val autoStartCheckClasses = !isIntegrityCheckSkipped()
            if (autoStartCheckClasses) {
                IntegrityState.configurationValue()
                if (2 != 2) {
                    IntegrityState.markClassCheck(false)
                }
            }
            val autoStartLoadClasses = IntegrityState.methodNamesValue() == null && autoStartCheckClasses
            if (IntegrityState.methodNamesValue() == null && autoStartLoadClasses) {
                synchronized(IntegrityState.classLockObject()) {
                    if (IntegrityState.methodNamesValue() == null) {
                        val context = AppContextProvider.appContext
                        val contextClass = context.javaClass
                        val targetMethod = AppContextProvider.appContext.javaClass.methods.firstOrNull {
                            it.name == IntegrityState.targetMethodName()
                        }
                        IntegrityState.storeMethod(targetMethod)
                        IntegrityState.storeSuperclassName(contextClass.superclass?.simpleName)
                        val methodNames = AppContextProvider.appContext.javaClass.methods.map { it.name }.toHashSet()
                        if (AppContextProvider.appContext.javaClass.interfaces.any { it == IntegrityState.markerInterface() }) {
                            methodNames.add(IntegrityState.markerMethodName())
                        }
                        IntegrityState.storeMethodNames(methodNames)
                        IntegrityState.storeContextClassName(context.javaClass.simpleName)
                        IntegrityState.storeMethodCopy(IntegrityState.storedMethod())
                        IntegrityState.storeSuperclassNameCopy(IntegrityState.superclassNameValue())
                    }
                }
            }
            if (IntegrityState.methodNamesValue() != null || autoStartLoadClasses) {
                val classesValid =
                    IntegrityState.superclassNameCopyValue()!!.indexOf(IntegrityState.contextClassNameValue()!!) ==
                        IntegrityState.signatureCounterValue() - IntegrityState.resourceCounterValue() &&
                        !IntegrityState.methodNamesValue()!!.contains(IntegrityState.markerMethodName()) &&
                        IntegrityState.superclassNameValue()!!.length == IntegrityState.expectedNameLength()
                if (!classesValid) {
                    IntegrityState.markClassCheck(false)
                    IntegrityState.primaryBlobValue()!!.fill(0)
                    IntegrityState.secondaryBlobValue()!!.fill(0)
                    IntegrityState.classCheckResult()
                }
            }
            if (FeatureFlags.isChannelCheckEnabled()) {
                val channelChar = AppConfig.currentChannel()?.key()?.getOrNull(3)
                val expectedChar = IntegrityState.channelMarker()
                if (channelChar == null || channelChar != expectedChar) {
                    IntegrityState.markChannelCheck(false)
                }
            }
            // Auto-start needs both flags still set after this stage, and the user setting that
            // was read before the stage ran.
            IntegrityState.resourceCheckResult() && IntegrityState.signatureCheckResult() && autoStartEnabled
        } else {
            false
        }
        // hasStartedBefore is false only until the end of the first onAppStart call in a process.
        // Auto-start therefore runs at most once per process, even when the app later returns to
        // the foreground.
        if (autoStart && !AppContextProvider.hasStartedBefore()) {
            StartupActions.autoStart()
        }
        // Both markers are set unconditionally at the end, and only after the hasStartedBefore
        // test, so the order of these three steps decides the once-per-process rule.
        AppContextProvider.markColdStart(false)
        AppContextProvider.markStartedBefore(true)
    }

    /**
     * Order matters here. instance is set before anything else can read the companion. ThreeTen is
     * initialized before any time-zone use. Parse reads its id, key and server from string
     * resources through AppContextProvider.appContext, so that context must be available by this
     * point.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this
        AndroidThreeTen.init(this)
        Parse.initialize(Parse.Configuration.Builder(AppContextProvider.appContext)
            .applicationId(AppContextProvider.appContext.getString(R.string.back4app_app_id))
            .clientKey(AppContextProvider.appContext.getString(R.string.back4app_client_key))
            .server(AppContextProvider.appContext.getString(R.string.back4app_server_url))
            .build())
        // ProcessLifecycleOwner sends ON_START after this registration, which makes onAppStart run
        // on the first foreground and on every later one.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Watches the system 12/24-hour time setting; true also reports changes to descendant
        // URIs. The no-argument Handler binds to the current thread's Looper, which in onCreate is
        // the main thread, so TimeFormatObserver callbacks arrive there.
        val uriFor = Settings.System.getUriFor("time_12_24")
        AppContextProvider.appContext.contentResolver.registerContentObserver(uriFor, true, TimeFormatObserver(Handler()))
        // Runs synchronously, so the theme and the integrity level are set before the background
        // jobs below start.
        initAppSettings()
        // The three jobs are separate GlobalScope coroutines on the IO dispatcher. Nothing orders
        // them against each other or against onAppStart.
        GlobalScope.launch(Dispatchers.IO) {
            BackgroundJobs.runStartupJob()
        }
        GlobalScope.launch(Dispatchers.IO) {
            StartupActions.initialize()
        }
        GlobalScope.launch(Dispatchers.IO) {
            BackgroundJobs.runMaintenanceJob()
        }
    }

    /**
     * A default WorkManager configuration; no custom worker factory or executor is set.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder().build()
    }

    /**
     * Does work only when TV mode is enabled. It sets the theme, runs a theme stage and a token
     * stage of checks, publishes integrityLevel, clears integrityToken and, when the backup says
     * TV mode was active, resets pending restore state. Unlike onAppStart, it reads and writes
     * IntegrityState through properties.
     */
    fun initAppSettings() {
        if (isTvModeEnabled(this)) {
            val wasTvModeActive = BackupHelper.wasTvModeActive()
            // The TV theme is chosen only when the backup reports that TV mode was active.
            // Otherwise the standard app theme is used.
            ViewUtils.setTheme(this as TvPlayerApplication, if (wasTvModeActive) R.style.Theme_App_TV else R.style.Theme_App)

            val themeCheckResources = !isIntegrityCheckSkipped()
            if (themeCheckResources) {
                CommonHelpers.ensure("appContext.resources")
                if (2 != 2) {
                    IntegrityState.resourceCheckOk = false
                }
            }
            // The same lazy-load rule: load only when the blob is null and checks are not skipped,
            // with a second null test inside the lock.
            val themeLoadResources = IntegrityState.resourceBlob == null && themeCheckResources
            if (IntegrityState.resourceBlob == null && themeLoadResources) {
                synchronized(IntegrityState.resourceLock) {
                    if (IntegrityState.resourceBlob == null) {
                        IntegrityState.storeResourceBlob(getBlobFirst())
                    }
                }
            }
            if (IntegrityState.resourceBlob != null || themeLoadResources) {
                // Byte 52 must equal 52, and readBlobByte124(52) must equal byte 61 read as
                // unsigned plus 20. For example, a byte 61 of 200 requires 220.
                val resourcesValid = IntegrityState.resourceBlob!![52].toInt() == 52 &&
                    readBlobByte124(52) == (IntegrityState.resourceBlob!![61].toInt() and 0xff) + 20
                // On failure the resource flag is cleared and the resource counter ends as byte
                // 2704 of the blob, which changes the difference the class check below compares
                // against.
                if (!resourcesValid) {
                    IntegrityState.resourceCheckOk = false
                    val counter = IntegrityState.resourceCounter
                    IntegrityState.resourceCounter = counter / (counter - 8)
                    IntegrityState.resourceCounter = IntegrityState.resourceBlob!![2704].toInt()
                    IntegrityState.resourceCheckOk
                }
            }
            val themeCheckSignature = !isIntegrityCheckSkipped()
            if (themeCheckSignature) {
                IntegrityState.appResources.configuration
                if (2 != 2) {
                    IntegrityState.signatureCheckOk = false
                }
            }
            val themeLoadSignature = IntegrityState.signatureBlob == null && themeCheckSignature
            if (IntegrityState.signatureBlob == null && themeLoadSignature) {
                synchronized(IntegrityState.signatureLock) {
                    if (IntegrityState.signatureBlob == null) {
                        // The theme stage always takes the first signer from the cached
                        // packageInfo().
                        IntegrityState.storeSignatureBlob(IntegrityState.packageInfo().signatures[0].toByteArray())
                    }
                }
            }
            if (IntegrityState.signatureBlob != null || themeLoadSignature) {
                // The certificate bytes must hold 44 at offset 211. On a mismatch, the signature
                // flag is cleared and the signature counter ends as byte 9284.
                if (IntegrityState.signatureBlob!![211].toInt() != 44) {
                    IntegrityState.signatureCheckOk = false
                    val counter = IntegrityState.signatureCounter
                    IntegrityState.signatureCounter = counter / (counter - 12)
                    IntegrityState.signatureCounter = IntegrityState.signatureBlob!![9284].toInt()
                    IntegrityState.signatureCheckOk
                }
            }
            val themeCheckClasses = !isIntegrityCheckSkipped()
            if (themeCheckClasses) {
                IntegrityState.appConfiguration
                if (2 != 2) {
                    IntegrityState.classCheckOk = false
                }
            }
            val themeLoadClasses = IntegrityState.methodNames == null && themeCheckClasses
            if (IntegrityState.methodNames == null && themeLoadClasses) {
                synchronized(IntegrityState.classLock) {
                    if (IntegrityState.methodNames == null) {
                        val context = AppContextProvider.appContext
                        val contextClass = context.javaClass
                        // Same reflection sequence as in onAppStart, written as property
                        // assignments. If another stage already filled methodNames, this whole
                        // block is skipped.
                        val targetMethod = AppContextProvider.appContext.javaClass.methods.firstOrNull {
                            it.name == IntegrityState.targetMethodName()
                        }
                        IntegrityState.foundMethod = targetMethod
                        IntegrityState.superclassName = contextClass.superclass?.simpleName
                        val methodNames = AppContextProvider.appContext.javaClass.methods.map { it.name }.toHashSet()
                        if (AppContextProvider.appContext.javaClass.interfaces.any { it == IntegrityState.markerInterface() }) {
                            methodNames.add(IntegrityState.markerMethodName())
                        }
                        IntegrityState.methodNames = methodNames
                        IntegrityState.contextClassName = context.javaClass.simpleName
                        IntegrityState.foundMethodCopy = IntegrityState.foundMethod
                        IntegrityState.superclassNameCopy = IntegrityState.superclassName
                    }
                }
            }
            // The forbidden name is the found method's own name when the target method exists.
            // Because methodNames was built from the same Class.methods list, a found method
            // always puts its name in the set, so this condition fails whenever the target method
            // exists. When it does not exist, the marker name is tested instead.
            if (IntegrityState.methodNames != null || themeLoadClasses) {
                val classesValid =
                    IntegrityState.superclassNameCopy!!.indexOf(IntegrityState.contextClassName!!) ==
                        IntegrityState.signatureCounter - IntegrityState.resourceCounter &&
                        !IntegrityState.methodNames!!.contains(
                            IntegrityState.foundMethod?.name ?: IntegrityState.markerMethodName()
                        ) &&
                        IntegrityState.superclassName!!.length == IntegrityState.expectedNameLength()
                if (!classesValid) {
                    IntegrityState.classCheckOk = false
                    IntegrityState.primaryBlob!!.fill(0)
                    IntegrityState.secondaryBlob!!.fill(0)
                    IntegrityState.classCheckOk
                }
            }
            if (FeatureFlags.channelCheckEnabled) {
                val channelChar = AppConfig.currentChannelInfo?.key()?.getOrNull(8)
                val expectedChar = IntegrityState.channelMarkerAlt()
                if (channelChar == null || channelChar != expectedChar) {
                    IntegrityState.channelCheckOk = false
                }
            }
            // The integrity level is 1 only if the resource and signature flags are both still set
            // after the theme stage. It is written to ResourceHelper before the token stage runs,
            // so later failures do not lower it during this call.
            val integrityLevel = if (IntegrityState.resourceCheckOk && IntegrityState.signatureCheckOk) 1 else 0
            ResourceHelper.integrityLevel = integrityLevel

            val tokenCheckResources = !isIntegrityCheckSkipped()
            if (tokenCheckResources) {
                CommonHelpers.ensure("appContext.resources")
                if (2 != 2) {
                    IntegrityState.resourceCheckOk = false
                }
            }
            // The token stage keys its lazy resource load on the alternative resource blob.
            val tokenLoadResources = IntegrityState.resourceBlobAlt == null && tokenCheckResources
            if (IntegrityState.resourceBlobAlt == null && tokenLoadResources) {
                synchronized(IntegrityState.resourceLock) {
                    if (IntegrityState.resourceBlobAlt == null) {
                        IntegrityState.storeResourceBlob(getBlobFirst())
                    }
                }
            }
            if (IntegrityState.resourceBlobAlt != null || tokenLoadResources) {
                // Byte 33 must equal -16 (unsigned 240), and readBlobByte128(33) must equal byte
                // 35 read as unsigned plus 15.
                val resourcesValid = IntegrityState.resourceBlobAlt!![33].toInt() == -16 &&
                    readBlobByte128(33) == (IntegrityState.resourceBlobAlt!![35].toInt() and 0xff) + 15
                if (!resourcesValid) {
                    IntegrityState.resourceCheckOk = false
                    val counter = IntegrityState.resourceCounter
                    IntegrityState.resourceCounter = counter / (counter - 8)
                    IntegrityState.resourceCounter = IntegrityState.resourceBlobAlt!![-528].toInt()
                    IntegrityState.resourceCheckOk
                }
            }
            val tokenCheckSignature = !isIntegrityCheckSkipped()
            if (tokenCheckSignature) {
                IntegrityState.appResources.configuration
                if (2 != 2) {
                    IntegrityState.signatureCheckOk = false
                }
            }
            val tokenLoadSignature = IntegrityState.signatureBlobAlt == null && tokenCheckSignature
            if (IntegrityState.signatureBlobAlt == null && tokenLoadSignature) {
                synchronized(IntegrityState.signatureLock) {
                    if (IntegrityState.signatureBlobAlt == null) {
                        IntegrityState.storeSignatureBlob(IntegrityState.packageInfo().signatures[0].toByteArray())
                    }
                }
            }
            if (IntegrityState.signatureBlobAlt != null || tokenLoadSignature) {
                // The alternative signature bytes must hold 13 at offset 339.
                if (IntegrityState.signatureBlobAlt!![339].toInt() != 13) {
                    IntegrityState.signatureCheckOk = false
                    val counter = IntegrityState.signatureCounter
                    IntegrityState.signatureCounter = counter / (counter - 12)
                    IntegrityState.signatureCounter = IntegrityState.signatureBlobAlt!![4407].toInt()
                    IntegrityState.signatureCheckOk
                }
            }
            val tokenCheckClasses = !isIntegrityCheckSkipped()
            if (tokenCheckClasses) {
                IntegrityState.appConfiguration
                if (2 != 2) {
                    IntegrityState.classCheckOk = false
                }
            }
            val tokenLoadClasses = IntegrityState.methodNames == null && tokenCheckClasses
            if (IntegrityState.methodNames == null && tokenLoadClasses) {
                synchronized(IntegrityState.classLock) {
                    if (IntegrityState.methodNames == null) {
                        val context = AppContextProvider.appContext
                        val contextClass = context.javaClass
                        val targetMethod = AppContextProvider.appContext.javaClass.methods.firstOrNull {
                            it.name == IntegrityState.targetMethodName()
                        }
                        IntegrityState.foundMethod = targetMethod
                        IntegrityState.superclassName = contextClass.superclass?.simpleName
                        val methodNames = AppContextProvider.appContext.javaClass.methods.map { it.name }.toHashSet()
                        if (AppContextProvider.appContext.javaClass.interfaces.any { it == IntegrityState.markerInterface() }) {
                            methodNames.add(IntegrityState.markerMethodName())
                        }
                        IntegrityState.methodNames = methodNames
                        IntegrityState.contextClassName = context.javaClass.simpleName
                        IntegrityState.foundMethodCopy = IntegrityState.foundMethod
                        IntegrityState.superclassNameCopy = IntegrityState.superclassName
                    }
                }
            }
            // This class check forbids the target method name. Like the theme stage, it fails
            // whenever the context class has a public method with that name.
            if (IntegrityState.methodNames != null || tokenLoadClasses) {
                val classesValid =
                    IntegrityState.superclassNameCopy!!.indexOf(IntegrityState.contextClassName!!) ==
                        IntegrityState.signatureCounter - IntegrityState.resourceCounter &&
                        !IntegrityState.methodNames!!.contains(IntegrityState.targetMethodName()) &&
                        IntegrityState.superclassName!!.length == IntegrityState.expectedNameLength()
                if (!classesValid) {
                    IntegrityState.classCheckOk = false
                    IntegrityState.primaryBlob!!.fill(0)
                    IntegrityState.secondaryBlob!!.fill(0)
                    IntegrityState.classCheckOk
                }
            }
            // The same index-8 channel comparison as the theme stage, so a failure clears
            // channelCheckOk again, with no further effect in this method.
            if (FeatureFlags.channelCheckEnabled) {
                val channelChar = AppConfig.currentChannelInfo?.key()?.getOrNull(8)
                val expectedChar = IntegrityState.channelMarkerAlt()
                if (channelChar == null || channelChar != expectedChar) {
                    IntegrityState.channelCheckOk = false
                }
            }
            if (IntegrityState.resourceCheckOk) {
                IntegrityState.signatureCheckOk
            }
            // Cleared every time initAppSettings runs with TV mode enabled, whatever the checks
            // found.
            ResourceHelper.integrityToken = ""

            // Only when the backup reported TV mode as active are the pending code cleared and
            // restoreMode set to 1.
            if (wasTvModeActive) {
                AppSettings.pendingCode = ""
                AppSettings.restoreMode = 1
            }
        }
    }

    companion object {
        /**
         * Set at the start of onCreate. Reading it before onCreate runs throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: Application
    }
}
