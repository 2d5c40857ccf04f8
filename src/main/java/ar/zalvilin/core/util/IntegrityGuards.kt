@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package ar.zalvilin.core.util

import android.content.pm.ApplicationInfo
import unnamed.AppContextProvider

/*
 * Guards and loaders of the integrity checks, and the "Google Play" predicate of the licence
 * checks. The checks run only when their guard says they are not skipped; a debug build (the
 * manifest marks it debuggable) skips them. Each file names the same guard its own way.
 */

/** True for a debug build: the application is debuggable. */
fun isDebugBuild(): Boolean =
    AppContextProvider.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

fun isIntegrityCheckSkipped(): Boolean = isDebugBuild()
fun isIntegrityCheckDisabled(): Boolean = isDebugBuild()
fun integrityChecksDisabled(): Boolean = isDebugBuild()
fun isVerificationDisabled(): Boolean = isDebugBuild()
fun shouldSkipChecks(): Boolean = isDebugBuild()
fun skipIntegrityChecks(): Boolean = isDebugBuild()
fun isCheckDisabled(): Boolean = isDebugBuild()
fun isChecksDisabled(): Boolean = isDebugBuild()
fun checksDisabled(): Boolean = isDebugBuild()
fun isDebugMode(): Boolean = isDebugBuild()
fun isTvModeEnabledFlag(): Boolean = isDebugBuild()

/** The resource blob that the integrity checks compare, under the names their loaders have. */
fun loadResourceBytes(): ByteArray = getBlobFirst()
fun readAppBytes(): ByteArray = getBlobFirst()
fun loadAppBytes(): ByteArray = getBlobFirst()
fun loadBlob(): ByteArray = getBlobFirst()
fun readIntegrityBytes(): ByteArray = getBlobFirst()
fun loadIntegrityBytes(): ByteArray = getBlobFirst()
fun readIntegrityData(): ByteArray = getBlobFirst()
fun readIntegrityBlob(): ByteArray = getBlobFirst()
fun loadIntegrityBlob(): ByteArray = getBlobFirst()
fun loadCheckData(): ByteArray = getBlobFirst()
fun loadCheckBytes(): ByteArray = getBlobFirst()
fun getCheckData(): ByteArray = getBlobFirst()
fun loadDataBytes(): ByteArray = getBlobFirst()
fun blobSource(): ByteArray = getBlobFirst()
fun a1(): ByteArray = getBlobFirst()

/** The app's signing certificate, as the signature checks compare it. */
@Suppress("DEPRECATION")
fun readSignatureBlob(): ByteArray {
    val context = AppContextProvider.appContext
    return context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_SIGNATURES)
        .signatures[0].toByteArray()
}
fun loadCertificateBytes(): ByteArray = readSignatureBlob()

/**
 * The licence checks accept a purchase only where Google Play is installed. The same test has a
 * name in each place.
 */
fun isGooglePlayInstalled2(): Boolean = isGooglePlayInstalled
fun isGooglePlayAvailable(): Boolean = isGooglePlayInstalled
fun isLicensingEnabled(): Boolean = isGooglePlayInstalled
fun isPurchaseSupported(): Boolean = isGooglePlayInstalled
fun isPremiumSupported(): Boolean = isGooglePlayInstalled
fun isFeatureEnabled(): Boolean = isGooglePlayInstalled
fun isFeatureAvailable(): Boolean = isGooglePlayInstalled
fun isLockModeAvailable(): Boolean = isGooglePlayInstalled
fun isScheduleSupported(): Boolean = isGooglePlayInstalled
fun hasLicenseLevel(): Boolean = isGooglePlayInstalled
