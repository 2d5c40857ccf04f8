/*
 * Answers yes/no questions about the device: an H.264 decoder name, the Fire TV system feature, an
 * installed Play Store app, and several model names. Each question is a singleton FeatureCheck
 * that is called like a function. Every check except vendingAppInstalled first runs
 * verifyIntegrity with readBlobByte12. That step reads the shared IntegrityState fields and, on a
 * mismatch, throws or zeroes the blobs, so a check may never return. Both integrity branches are
 * skipped while blob or keySet is null.
 */
package ar.zalvilin.core.util

import android.content.pm.PackageManager
import android.os.Build

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.util.MimeTypes

import unnamed.AppContextProvider as AppContextHolder
import unnamed.IntegrityState as AppSettingsCache

// Integrity check run before a feature probe: a mismatch crashes on purpose or wipes the cached data
private fun verifyIntegrity(probe: (Int) -> Int) {
    // A null blob skips this branch without any check.
    if (AppSettingsCache.blob != null) {
        // Passes only when byte 57 is -33 and probe(57) equals byte 58 read unsigned plus 12, e.g.
        // byte 58 = 0x80 needs 140.
        if (AppSettingsCache.blob!![57] != (-33).toByte() ||
            probe(57) != (AppSettingsCache.blob!![58].toInt() and 0xff) + 12
        ) {
            AppSettingsCache.flag = false
            val counter = AppSettingsCache.counter
            // Integer division: counter 10 gives 10/2 = 5, while counter 8 divides by zero and
            // throws ArithmeticException.
            AppSettingsCache.counter = counter / (counter - 8)
            // A negative index throws ArrayIndexOutOfBoundsException, so this assignment never
            // completes.
            AppSettingsCache.counter = AppSettingsCache.blob!![-1881].toInt()
            AppSettingsCache.flag
        }
    }
    // Only keySet is tested for null, yet the code below uses !! on prefix, marker, modelKey and
    // both blobs, so all of them must be set whenever keySet is.
    if (AppSettingsCache.keySet != null) {
        // Fails if marker's first case-sensitive index in prefix differs from length minus
        // counter, if keySet already holds key(), or if modelKey's length differs from
        // modelKeyLength().
        if (AppSettingsCache.prefix!!.indexOf(AppSettingsCache.marker!!, 0, false) != AppSettingsCache.length - AppSettingsCache.counter ||
            AppSettingsCache.keySet!!.contains(AppSettingsCache.key()) ||
            AppSettingsCache.modelKey!!.length != AppSettingsCache.modelKeyLength()
        ) {
            AppSettingsCache.flag2 = false
            // Zeroing in place makes byte 57 read 0 rather than -33, so the first branch fails on
            // every later call.
            AppSettingsCache.blob!!.fill(0)
            AppSettingsCache.secondaryBlob!!.fill(0)
            AppSettingsCache.flag2
        }
    }
}

sealed class FeatureCheck : () -> Boolean {

    object amlogicAvcDecoder: FeatureCheck(), () -> Boolean {
        override fun invoke(): Boolean {
            verifyIntegrity(::readBlobByte12)
            // Queries ExoPlayer's H.264 decoder list with the secure and tunneling requirements
            // both false, then matches the name ignoring case.
            return MediaCodecUtil.getDecoderInfos(MimeTypes.VIDEO_H264, false, false).find {
                it.name.equals("OMX.amlogic.avc.decoder.awesome", true)
            } != null
        }
    }

    object fireTvFeature: FeatureCheck(), () -> Boolean {
        override fun invoke(): Boolean {
            verifyIntegrity(::readBlobByte12)
            return AppContextHolder.get().packageManager.hasSystemFeature("amazon.hardware.fire_tv")
        }
    }

    object vendingAppInstalled: FeatureCheck(), () -> Boolean {
        override fun invoke(): Boolean {
            // Fire TV devices get false without any package lookup.
            if(AppContextHolder.get().packageManager.hasSystemFeature("amazon.hardware.fire_tv")) return false
            return try {
                // Reports the package's enabled flag; a missing package throws
                // NameNotFoundException, which is mapped to false.
                AppContextHolder.get().packageManager.getApplicationInfo("com.android.vending", 0).enabled
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    object shieldAndroidTv: FeatureCheck(), () -> Boolean {
        override fun invoke(): Boolean {
            verifyIntegrity(::readBlobByte12)
            // Whole-name match ignoring case; other Shield models need the shield check.
            return Build.MODEL.equals("SHIELD Android TV", ignoreCase = true)
        }
    }

    object aftkmst12Model: FeatureCheck(), () -> Boolean {
        override fun invoke(): Boolean {
            verifyIntegrity(::readBlobByte12)
            return Build.MODEL.equals("AFTKMST12", ignoreCase = true)
        }
    }

    object xplodWeb: FeatureCheck(), () -> Boolean {
        override fun invoke(): Boolean {
            verifyIntegrity(::readBlobByte12)
            return Build.MODEL.equals("XPLOD WEB", ignoreCase = true)
        }
    }

    object shield: FeatureCheck(), () -> Boolean {
        override fun invoke(): Boolean {
            verifyIntegrity(::readBlobByte12)
            // Any NVIDIA Shield model, whatever its full model name.
            return Build.MANUFACTURER.equals("NVIDIA", ignoreCase = true) && Build.MODEL.startsWith("SHIELD", ignoreCase = true)
        }
    }
}
