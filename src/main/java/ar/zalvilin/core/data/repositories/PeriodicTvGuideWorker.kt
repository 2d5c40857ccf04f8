/*
 * Decides on each periodic run whether the scheduled TV guide update may go ahead, then starts it
 * when enough time has passed since the last update. The decision chains checks on stored blob
 * bytes, certificate bytes, details of the application context's class and the install channel.
 * Every check writes its outcome into flags held by IntegrityGuard, and later steps read those
 * flags instead of the returned values. Each matcher dereferences data with `!!`, so it runs only
 * after its prepare step has loaded that data, or when the data was already present. The final
 * interval is forced to 0 whenever the blob or certificate flag has been cleared.
 */
package ar.zalvilin.core.data.repositories

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ar.zalvilin.core.util.isScheduleSupported
import ar.zalvilin.core.util.readSignatureBlob
import ar.zalvilin.core.util.skipIntegrityChecks
import unnamed.AppContextProvider
import unnamed.AppSettings
import unnamed.AppConfig
import unnamed.AppSettings as GuidePrefs
import unnamed.FeatureFlags
import unnamed.IntegrityState as IntegrityGuard
import unnamed.CommonHelpers as IntegrityMath
import unnamed.TvGuideRepository
import ar.zalvilin.core.util.readBlobByte8
import ar.zalvilin.core.util.readBlobByte123
import ar.zalvilin.core.util.readBlobByte125
import ar.zalvilin.core.util.readBlobByte127
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.TimeUnit

/**
 * Runs as a WorkManager coroutine worker; every run ends with Result.success() whatever the checks
 * decide, so a failed check never asks WorkManager for a retry.
 */
class PeriodicTvGuideWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = coroutineScope {
        val settings = AppSettings.instance
        GuidePrefs.instance

        IntegrityGuard.primaryStamp()
        val stampIndex = 34
        val stampByte: Byte = 70
        // A missing primary stamp counts as a pass; otherwise byte 34 must equal 70 and the mixed
        // comparison inside matchesBlob must also hold.
        val stampValid = if (IntegrityGuard.primaryStamp() != null) {
            matchesBlob(
                { IntegrityGuard.primaryStamp() }, stampIndex, stampByte,
                { readBlobByte8(it) }, 29, 3,
                { IntegrityMath.primaryFallback(-8, IntegrityGuard.blobSeed()) }
            )
        } else {
            true
        }

        // Each nested gate below yields false as soon as one check fails, and then the update
        // interval becomes 0.
        val scheduleEnabled = if (stampValid && IntegrityGuard.isContextValid()) {
            IntegrityGuard.secondaryStamp()
            val secondaryIndex = 388
            val secondaryByte: Byte = 59
            val secondaryValid = if (IntegrityGuard.secondaryStamp() != null) {
                matchesCert(
                    { IntegrityGuard.secondaryStamp() }, secondaryIndex, secondaryByte,
                    { IntegrityMath.secondaryFallback(-12, IntegrityGuard.certSeed()) }
                )
            } else {
                true
            }
            if (secondaryValid) {
                IntegrityGuard.methodNames()
                // While the context details have not been collected, methodNames is null and this
                // check counts as passed.
                val contextValid = if (IntegrityGuard.methodNames() != null) {
                    // interfaceMarker is added to the method-name set only when the context
                    // implements the marker interface, so such a context fails here.
                    matchesContext { IntegrityGuard.interfaceMarker() }
                } else {
                    true
                }
                if (contextValid && !IntegrityGuard.forbiddenContextClass().isInstance(AppContextProvider.get())) {
                    val statusText = AppConfig.licenseText

                    // The prepare step has to come first: the matcher reads the blob with `!!`,
                    // and when checks are skipped and nothing is stored the condition is false and
                    // the match is skipped.
                    val featureBlobInit = prepareBlob { IntegrityGuard.featureBlob() }
                    val featureBlobIndex = 44
                    val featureBlobByte: Byte = 38
                    if (IntegrityGuard.featureBlob() != null || featureBlobInit) {
                        matchesBlob(
                            { IntegrityGuard.featureBlob() }, featureBlobIndex, featureBlobByte,
                            { readBlobByte127(it) }, 82, 7,
                            { IntegrityMath.featureBlobFallback(-8, IntegrityGuard.blobSeed()) }
                        )
                    }

                    val featureCertInit = prepareCert(
                        { IntegrityGuard.featureCert() },
                        { IntegrityGuard.packageInfo().signatures[IntegrityGuard.signatureIndex()].toByteArray() }
                    )
                    val featureCertIndex = 318
                    val featureCertByte: Byte = -17
                    if (IntegrityGuard.featureCert() != null || featureCertInit) {
                        matchesCert(
                            { IntegrityGuard.featureCert() }, featureCertIndex, featureCertByte,
                            { IntegrityMath.featureCertFallback(-12, IntegrityGuard.certSeed()) }
                        )
                    }

                    val featureContextInit = prepareContext()
                    if (IntegrityGuard.methodNames() != null || featureContextInit) {
                        matchesContext { IntegrityGuard.hookMethodName() }
                    }

                    checkSource()

                    // Valid blob and certificate flags plus non-empty license text enable the
                    // schedule at once; with either flag cleared the empty string is tested, its
                    // length is 0 and evaluation falls through.
                    if ((if (IntegrityGuard.isBlobValid() && IntegrityGuard.isCertValid()) statusText else "").length > 0) {
                        true
                    } else if (!isScheduleSupported()) {
                        false
                    } else {
                        val tier = AppConfig.licenseType
                        // Reruns the interval checks just before the flags are read again for the
                        // tier comparison.
                        runIntervalChecks()
                        val tierMatches =
                            (if (IntegrityGuard.isBlobValid() && IntegrityGuard.isCertValid()) tier else 0) == 2
                        val sourceValid = IntegrityGuard.isSourceValid()
                        val restricted = AppContextProvider.isRestricted()
                        val allowedWhenRestricted = FeatureFlags.isUnlocked()
                        // Enabled only when the tier is 2, the source flag is still set, and the
                        // app is not restricted unless unlocked; for example restricted true with
                        // unlocked false gives false.
                        !(!tierMatches || !sourceValid || restricted && !allowedWhenRestricted)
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

        // A result of 0 hours means no update is started on this run, whether the schedule is
        // disabled or a check cleared a flag.
        val updateIntervalHours = if (scheduleEnabled) {
            var hours = settings.updateIntervalHours()
            runIntervalChecks()
            if (!(IntegrityGuard.isBlobValid() && IntegrityGuard.isCertValid())) {
                hours = 0
            }
            hours
        } else {
            0
        }

        // After an update the scheduled flag is set to true, so on later runs this block is
        // skipped while that flag stays true.
        if (!TvGuideRepository.isUpdateScheduled() && updateIntervalHours != 0) {
            var lastUpdate = AppSettings.instance.lastUpdateTime()

            val scheduleBlobInit = prepareBlob { IntegrityGuard.scheduleBlob() }
            val scheduleBlobIndex = 57
            val scheduleBlobByte: Byte = -33
            if (IntegrityGuard.scheduleBlob() != null || scheduleBlobInit) {
                matchesBlob(
                    { IntegrityGuard.scheduleBlob() }, scheduleBlobIndex, scheduleBlobByte,
                    { readBlobByte125(it) }, 51, 5,
                    {
                        IntegrityGuard.storeBlobInt(IntegrityGuard.blobSeed() / (IntegrityGuard.blobSeed() - 8))
                        IntegrityGuard.scheduleBlob()
                    }
                )
            }

            val scheduleCertInit = prepareCert(
                { IntegrityGuard.scheduleCert() },
                {
                    AppContextProvider.get().packageManager
                        .getPackageInfo(AppContextProvider.get().packageName, IntegrityGuard.signatureFlags())
                        .signatures.first().toByteArray()
                }
            )
            val scheduleCertIndex = 227
            val scheduleCertByte: Byte = 25
            if (IntegrityGuard.scheduleCert() != null || scheduleCertInit) {
                matchesCert(
                    { IntegrityGuard.scheduleCert() }, scheduleCertIndex, scheduleCertByte,
                    {
                        IntegrityGuard.storeCertInt(IntegrityGuard.certSeed() / (IntegrityGuard.certSeed() - 12))
                        IntegrityGuard.scheduleCert()
                    }
                )
            }

            val scheduleContextInit = prepareContext()
            if (IntegrityGuard.methodNames() != null || scheduleContextInit) {
                matchesContext { IntegrityGuard.hookMethod()?.name ?: IntegrityGuard.hookMethodName() }
            }

            checkSource()

            val valid = IntegrityGuard.isBlobValid() && IntegrityGuard.isCertValid()
            var since = 0L
            // With a cleared flag lastUpdate becomes 0, so the elapsed time is counted from the
            // Unix epoch.
            if (!valid) {
                lastUpdate = 0L
            }
            // A last update time in the future counts as never updated
            if (lastUpdate <= System.currentTimeMillis()) {
                since = lastUpdate
            }
            // Below 24 hours the comparison uses whole elapsed hours: 5.5 hours since the update
            // with an interval of 6 truncates to 5, so the update is not due. From 24 hours upward
            // it counts calendar days in the system zone, with the interval truncated to days: 36
            // hours needs 1 day, and an update at 23:59 yesterday counts as 1 day.
            val due = if (updateIntervalHours < 24) {
                (System.currentTimeMillis() - since) / TimeUnit.HOURS.toMillis(1L) >= updateIntervalHours
            } else {
                LocalDateTime.ofInstant(Instant.ofEpochMilli(since), ZoneId.systemDefault()).toLocalDate().until(LocalDate.now(), ChronoUnit.DAYS) >= updateIntervalHours / 24
            }
            // The update is started first and only then flagged as scheduled.
            if (due) {
                Timber.tag("TvGuideRepository").d("Start updating TV guide by schedule")
                TvGuideRepository.update()
                TvGuideRepository.setUpdateScheduled(true)
            }
        }

        Result.success()
    }
}

/** Runs the blob, certificate, context and source checks used for the update interval. */
private fun runIntervalChecks() {
    // Results are discarded here; callers read isBlobValid, isCertValid and isSourceValid right
    // after this runs.
    val blobInit = prepareBlob { IntegrityGuard.intervalBlob() }
    val blobIndex = 40
    val blobByte: Byte = 34
    if (IntegrityGuard.intervalBlob() != null || blobInit) {
        matchesBlob(
            { IntegrityGuard.intervalBlob() }, blobIndex, blobByte,
            { readBlobByte123(it) }, 92, 6,
            { IntegrityMath.intervalBlobFallback(-8, IntegrityGuard.blobSeed()) }
        )
    }

    val certInit = prepareCert(
        { IntegrityGuard.intervalCert() },
        { IntegrityGuard.packageInfo().signatures[IntegrityGuard.signatureIndex()].toByteArray() }
    )
    val certIndex = 201
    val certByte: Byte = 2
    if (IntegrityGuard.intervalCert() != null || certInit) {
        matchesCert(
            { IntegrityGuard.intervalCert() }, certIndex, certByte,
            { IntegrityMath.intervalCertFallback(-12, IntegrityGuard.certSeed()) }
        )
    }

    val contextInit = prepareContext()
    if (IntegrityGuard.methodNames() != null || contextInit) {
        matchesContext { IntegrityGuard.lookupMethodName() }
    }

    checkSource()
}

/** Loads the blob lazily when checks are active; returns whether it had to be loaded. */
private inline fun prepareBlob(blob: () -> ByteArray?): Boolean {
    // When checks are skipped nothing is loaded and false is returned.
    val enabled = !skipIntegrityChecks()
    if (enabled) {
        IntegrityMath.probe("appContext.resources")
        if (2 != 2) {
            IntegrityGuard.setBlobValid(false)
        }
    }
    val needsInit = blob() == null && enabled
    // Double-checked locking: the null test is repeated under the lock, so only one thread stores
    // readSignatureBlob().
    if (blob() == null && needsInit) {
        synchronized(IntegrityGuard.blobLock()) {
            if (blob() == null) {
                IntegrityGuard.storeBlob(readSignatureBlob())
            }
        }
    }
    // True whenever the blob was null and checks were active, even if another thread stored it
    // first.
    return needsInit
}

/** Compares one byte of the blob; on mismatch marks it invalid and stores a byte of the fallback. */
private inline fun matchesBlob(
    blob: () -> ByteArray?,
    index: Int,
    expected: Byte,
    mapIndex: (Int) -> Any?,
    mixKey: Int,
    offsetKey: Int,
    fallbackBytes: () -> ByteArray?
): Boolean {
    // Two stages: the byte at index must equal expected, and mapIndex(index) must equal a mix of
    // an unsigned byte read at a mixed offset.
    if (blob()!![index] == expected) {
        val mapped = (mapIndex(index) as Number).toInt()
        // `and 0xff` turns the signed byte into 0..255, so -33 becomes 223.
        if (mapped == IntegrityMath.mix(mixKey, blob()!![IntegrityMath.mix(offsetKey, index)].toInt() and 0xff)) {
            return true
        }
    }
    // On any mismatch the flag is cleared and a fallback byte at index times expected is stored,
    // for example 34 × 70 = 2380.
    IntegrityGuard.setBlobValid(false)
    IntegrityGuard.storeBlobByte(fallbackBytes()!![index * expected])
    // The flag is read after the store, so the caller gets its current state rather than a fixed
    // false.
    return IntegrityGuard.isBlobValid()
}

/** Loads the certificate bytes lazily when checks are active; returns whether they had to be loaded. */
private inline fun prepareCert(cert: () -> ByteArray?, readCert: () -> ByteArray): Boolean {
    val enabled = !skipIntegrityChecks()
    if (enabled) {
        IntegrityGuard.resources().configuration
        if (2 != 2) {
            IntegrityGuard.setCertValid(false)
        }
    }
    val needsInit = cert() == null && enabled
    if (cert() == null && needsInit) {
        synchronized(IntegrityGuard.certLock()) {
            if (cert() == null) {
                IntegrityGuard.storeCert(readCert())
            }
        }
    }
    return needsInit
}

/** Compares one byte of the certificate; on mismatch marks it invalid and stores a byte of the fallback. */
private inline fun matchesCert(
    cert: () -> ByteArray?,
    index: Int,
    expected: Byte,
    fallbackBytes: () -> ByteArray?
): Boolean {
    // A single byte comparison with no mixing; a match leaves the flag untouched and returns true.
    if (cert()!![index] != expected) {
        IntegrityGuard.setCertValid(false)
        IntegrityGuard.storeCertByte(fallbackBytes()!![expected * index])
        return IntegrityGuard.isCertValid()
    }
    return true
}

/** Collects the application context's class details once when checks are active; returns whether it did. */
private fun prepareContext(): Boolean {
    // Collects the context's public method names, the method named by lookupMethodName, the
    // superclass name and the class name. These are kept in shared fields for matchesContext.
    val enabled = !skipIntegrityChecks()
    if (enabled) {
        IntegrityGuard.contextProbe()
        if (2 != 2) {
            IntegrityGuard.setContextValid(false)
        }
    }
    val needsInit = IntegrityGuard.methodNames() == null && enabled
    if (IntegrityGuard.methodNames() == null && needsInit) {
        synchronized(IntegrityGuard.contextLock()) {
            if (IntegrityGuard.methodNames() == null) {
                val context = AppContextProvider.get()
                val contextClass = context.javaClass
                IntegrityGuard.setFoundMethod(
                    AppContextProvider.get().javaClass.methods.firstOrNull { it.name == IntegrityGuard.lookupMethodName() }
                )
                val superclass = contextClass.superclass
                IntegrityGuard.setSuperclassName(superclass?.simpleName)
                val names = AppContextProvider.get().javaClass.methods.map { it.name }.toHashSet()
                // Records the marker name in the set when the context class directly implements
                // the marker interface.
                if (AppContextProvider.get().javaClass.interfaces.any { it == IntegrityGuard.markerInterface() }) {
                    names.add(IntegrityGuard.interfaceMarker())
                }
                IntegrityGuard.setMethodNames(names)
                // Stored before the next appends, because appendName reads contextClassName() back
                // from this stored value.
                IntegrityGuard.setContextClassName(context.javaClass.simpleName)
                IntegrityGuard.appendName(IntegrityGuard.baseName())
                IntegrityGuard.appendName(IntegrityGuard.contextClassName())
            }
        }
    }
    return needsInit
}

/** Checks the collected context details; on mismatch marks the context invalid. */
private inline fun matchesContext(excludedName: () -> String): Boolean {
    // All three conditions must hold: the expected trail sits at offset certSeed minus blobSeed,
    // the excluded name is absent, and the class name has the expected length.
    val trail = IntegrityGuard.nameTrail()!!
    val expectedTrail = IntegrityGuard.expectedTrail()!!
    if (trail.indexOf(expectedTrail) == IntegrityGuard.certSeed() - IntegrityGuard.blobSeed()) {
        val names = IntegrityGuard.methodNames()!!
        // Each call site passes a different name to exclude: the interface marker, a hook method
        // name, or the name of the found hook method.
        if (!names.contains(excludedName())) {
            if (IntegrityGuard.contextClassName()!!.length == IntegrityGuard.expectedNameLength()) {
                return true
            }
        }
    }
    // Failure clears the context flag that gates scheduleEnabled on later runs.
    IntegrityGuard.setContextValid(false)
    IntegrityGuard.primaryStamp()!!.first()
    IntegrityGuard.secondaryStamp()!!.toHashSet()
    return IntegrityGuard.isContextValid()
}

/** Marks the source invalid when the fourth character of the install source label differs. */
private fun checkSource() {
    // Does nothing unless the channel check is enabled, and it never sets the source flag back to
    // true.
    if (FeatureFlags.isChannelCheckEnabled()) {
        val source = AppConfig.currentChannel()
        // A null channel or a key shorter than four characters gives null, so a key such as "abc"
        // marks the source invalid.
        val marker = source?.key()?.getOrNull(3)
        val expected = IntegrityGuard.expectedSourceChar()
        if (marker == null || marker != expected) {
            IntegrityGuard.setSourceValid(false)
        }
    }
}
