@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package ar.zalvilin.core.util

/** The preview player's licence test names the "Google Play" predicate this way. */
fun isPreviewSupported(): Boolean = isGooglePlayInstalled

/** The resource blob, as the preview checks compare it. */
fun readResourceDigest(): ByteArray = getBlobFirst()

/** The PIN step of the external player's licence test names the "Google Play" predicate this way. */
fun isPinSupported(): Boolean = isGooglePlayInstalled

/** The resource blob, as the audio offset screen's check loads it. */
fun signatureBytes(): ByteArray = getBlobFirst()
