/*
 * Top-level helpers shared across the app: adjusting a Context's density and locale, downloading
 * and copying files through one OkHttp client, managing the fragment back stack and dialogs, and
 * reading the clipboard, network state, thread and device features. Many helpers first run
 * integrity blocks. Each block compares bytes held in AppSettingsCache with bytes read from the
 * first embedded blob plus a bias. A mismatch clears a flag and then either throws or zero-fills
 * both cached blobs, so later comparisons fail too. The blocks act only once the cached blobs or
 * the name set are non-null. The mutable state here is the cached screen size and the throttle
 * timestamp, both shared process-wide.
 */
@file:JvmName("CommonUtilsKt")

package ar.zalvilin.core.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.util.Base64
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ConnectionSpec
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.buffer
import okio.sink
import okio.source
import unnamed.AppSettings as AppPreferences
import unnamed.IntegrityState as AppSettingsCache
import kotlinx.coroutines.GlobalScope as ApplicationScope
import okhttp3.CookieJar
import unnamed.RefreshableLiveData
import unnamed.SafeLiveData
import unnamed.SafeRefreshRunnable
import unnamed.SocketFactoryWrapper
import ar.zalvilin.core.util.FeatureCheck.aftkmst12Model
import ar.zalvilin.core.util.FeatureCheck.amlogicAvcDecoder
import ar.zalvilin.core.util.FeatureCheck.fireTvFeature
import ar.zalvilin.core.util.FeatureCheck.shield
import ar.zalvilin.core.util.FeatureCheck.shieldAndroidTv
import ar.zalvilin.core.util.FeatureCheck.vendingAppInstalled
import ar.zalvilin.core.util.FeatureCheck.xplodWeb
import unnamed.appContext
import android.content.pm.ApplicationInfo
import unnamed.AppContextProvider
import android.os.Handler
import androidx.lifecycle.lifecycleScope

/**
 * Filled by the first getScreenSize call with the display's shorter side in pixels and never
 * reset, so a later display or orientation change is not reflected.
 */
private var cachedScreenSize: Int? = null

/** The screen size that getScreenSize cached, or null before its first call. */
fun getCachedValue(): Int? = cachedScreenSize

/**
 * Computed once on first read by FeatureCheck's vending-app test and then reused; the licence
 * aliases near the end of the file return this same value.
 */
internal val isGooglePlayInstalled: Boolean by lazy(
    vendingAppInstalled
)

/**
 * Wall-clock millis of the last action that throttle let through; starting at 0 means the first
 * call passes, because now minus 0 is far above any window.
 */
private var lastThrottleTime: Long = 0L

/**
 * One client serves every download in the process and is built on first use, so
 * buildOkHttpClient's integrity blocks run once here, not once per request.
 */
val okHttpClient: OkHttpClient by lazy {
    buildOkHttpClient()
}

/**
 * True when either FeatureCheck test passes; both tests run at most once, on the first read, and
 * the result is kept for the process lifetime.
 */
internal val isAmlogicDevice: Boolean by lazy { amlogicAvcDecoder() || xplodWeb() }

/**
 * Same once-only caching as above; one passing test is enough for true.
 */
internal val isShield: Boolean by lazy { shieldAndroidTv() || shield() }
/**
 * lazy takes the FeatureCheck function reference itself as its initializer, so that test runs on
 * first read only.
 */
internal val isFireTVDevice: Boolean by lazy(fireTvFeature)
internal val isToshiba4K: Boolean by lazy(aftkmst12Model)

/**
 * Base64-decoded with NO_WRAP on every call, so each call returns a fresh array, and each
 * readBlobByte call below decodes the whole string again.
 */
fun getBlobFirst(): ByteArray = Base64.decode(
    "JJL37yiO+1ScCwAHAgYGUcvHzy4VAhMkkkCU7R31E/cZ8EYjSfdK8yLrc+om9yQkfRE0DjTiLS8w30HbfT2gRZ8BTP5M0j0fQMtR04EwpzqpOWYQqR6vLr/obM1d5YTiieOH35Hfjt2PAnWzk9uS15bVl9eb0J3Nxsijx3vEe5h35XqUi468462WrpKGh9eGi5OLy/Hq/eW9jr6KlnfndpeDo68E0RLPFYjwxwLJFtXU4UWOtWKzhDKgNE29VbNTuVC5z0VM6stFSj/HwO3jg1cpymqLvw4B8piNIMn0o68UnmhHOpuuJ8+6cF3W6v6xwQsVF+4O4LAz/XM8d8WF8U6rBg4GUjwYRyZ2bKm/YhhKd5X+J5XwBbKAKEB7N9fUND440INxz9+DZIgTKIAWjGn0pgxPcDCDUvYgFq3EIStETgXtSH54qLdGI6M1xkXDRMF2y07FdECUPkXDUbVXt1Sz1y9YTyMaeyOUltuBLGp/Qu9B3NG1HK5mPyu+y5RWuAClfrNECd6qUfM9bXK/VphuzNmo6zTqsd1WC3ZnSgkj6I0mdwTcHQNlv5uH7nQCaDC6AKa3qydmYw21sN5CtBBMG+r8O772nGg6ikOm8LIkRwmACWmRiFq4f1PPWYXLH0LSfM8=",
    Base64.NO_WRAP
)

/**
 * Also decoded afresh on each call with NO_WRAP; a caller may modify the returned array without
 * affecting later calls.
 */
fun getBlobSecond(): ByteArray = Base64.decode(
    "MIIB4TCCAUqgAwIBAgIET8fHyTANBgkqhkiG9w0BAQUFADA1MQswCQYDVQQGEwJCWTEOMAwGA1UEBxMFTWluc2sxFjAUBgNVBAMTDUFsZXhleSBSYWJldHMwHhcNMTIwNTMxMTkzNDMzWhcNMzcwNTI1MTkzNDMzWjA1MQswCQYDVQQGEwJCWTEOMAwGA1UEBxMFTWluc2sxFjAUBgNVBAMTDUFsZXhleSBSYWJldHMwgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGBAKkhQZPpBCzDg0THJmC/6vnA0X1AbpIZYm/U/fOSkjf2xhyP3esv+Qby9pZH5YUmh7GT31qbEAAORkIOSx54Zqm7YBZGd48AH5nmC6aIGkprQ8XiIE4i4muFtfVnfGotCJz0qkUUgC4nlAapJh7yQH3w71kQfs8fELI+3nt+5d31AgMBAAEwDQYJKoZIhvcNAQEFBQADgYEAo8lwH3s28HvdysgboomjdDVLgkLO0ZVONyLERHAv8Du4j1QuyXW37e491BTuRlsgb6pwJWXIlebzuJePePe435hCs2f9ITXnitKgxNAUov5bAc26C19fAIqQYlz8ZZxE7wSs4CB8RINiLnBgB0NCQS3HTo6AsR3/JbOZSxL8Tvc=",
    Base64.NO_WRAP
)

// Each one reads a byte of the first blob at a fixed offset from i and adds a fixed bias.
fun readBlobByte1(i: Int): Int = (getBlobFirst()[3 + i].toInt() and 0xff) + 32
/**
 * Masking with 0xff maps the signed byte to 0..255 before the bias is added, so this one returns
 * 64..319; for example a stored byte of -1 gives 255 + 64 = 319. An offset plus i past the blob's
 * end throws ArrayIndexOutOfBoundsException.
 */
fun readBlobByte10(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 64
fun readBlobByte100(i: Int): Int = (getBlobFirst()[4 + i].toInt() and 0xff) + 51
fun readBlobByte101(i: Int): Int = (getBlobFirst()[8 + i].toInt() and 0xff) + 42
fun readBlobByte102(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 86
fun readBlobByte103(i: Int): Int = (getBlobFirst()[9 + i].toInt() and 0xff) + 91
fun readBlobByte104(i: Int): Int = (getBlobFirst()[1 + i].toInt() and 0xff) + 49
fun readBlobByte105(i: Int): Int = (getBlobFirst()[5 + i].toInt() and 0xff) + 71
fun readBlobByte106(i: Int): Int = (getBlobFirst()[3 + i].toInt() and 0xff) + 86
fun readBlobByte107(i: Int): Int = (getBlobFirst()[6 + i].toInt() and 0xff) + 52
fun readBlobByte108(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 33
fun readBlobByte109(i: Int): Int = (getBlobFirst()[7 + i].toInt() and 0xff) + 59
fun readBlobByte11(i: Int): Int = (getBlobFirst()[9 + i].toInt() and 0xff) + 98
fun readBlobByte110(i: Int): Int = (getBlobFirst()[1 + i].toInt() and 0xff) + 48
fun readBlobByte111(i: Int): Int = (getBlobFirst()[5 + i].toInt() and 0xff) + 21
fun readBlobByte112(i: Int): Int = (getBlobFirst()[6 + i].toInt() and 0xff) + 17
fun readBlobByte113(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 33
fun readBlobByte114(i: Int): Int = (getBlobFirst()[1 + i].toInt() and 0xff) + 49
fun readBlobByte115(i: Int): Int = (getBlobFirst()[8 + i].toInt() and 0xff) + 72
fun readBlobByte116(i: Int): Int = (getBlobFirst()[9 + i].toInt() and 0xff) + 68
fun readBlobByte117(i: Int): Int = (getBlobFirst()[3 + i].toInt() and 0xff) + 28
fun readBlobByte118(i: Int): Int = (getBlobFirst()[5 + i].toInt() and 0xff) + 91
fun readBlobByte119(i: Int): Int = (getBlobFirst()[7 + i].toInt() and 0xff) + 56
fun readBlobByte12(i: Int): Int = (getBlobFirst()[1 + i].toInt() and 0xff) + 12
fun readBlobByte120(i: Int): Int = (getBlobFirst()[1 + i].toInt() and 0xff) + 84
fun readBlobByte121(i: Int): Int = (getBlobFirst()[3 + i].toInt() and 0xff) + 12
fun readBlobByte122(i: Int): Int = (getBlobFirst()[1 + i].toInt() and 0xff) + 37
fun readBlobByte123(i: Int): Int = (getBlobFirst()[6 + i].toInt() and 0xff) + 92
fun readBlobByte124(i: Int): Int = (getBlobFirst()[9 + i].toInt() and 0xff) + 20
fun readBlobByte125(i: Int): Int = (getBlobFirst()[5 + i].toInt() and 0xff) + 51
fun readBlobByte126(i: Int): Int = (getBlobFirst()[4 + i].toInt() and 0xff) + 74
fun readBlobByte127(i: Int): Int = (getBlobFirst()[7 + i].toInt() and 0xff) + 82
fun readBlobByte128(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 15
fun readBlobByte129(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 64
fun readBlobByte13(i: Int): Int = (getBlobFirst()[3 + i].toInt() and 0xff) + 22
fun readBlobByte130(i: Int): Int = (getBlobFirst()[6 + i].toInt() and 0xff) + 77
fun readBlobByte14(i: Int): Int = (getBlobFirst()[3 + i].toInt() and 0xff) + 93
fun readBlobByte15(i: Int): Int = (getBlobFirst()[6 + i].toInt() and 0xff) + 57
fun readBlobByte16(i: Int): Int = (getBlobFirst()[8 + i].toInt() and 0xff) + 83
fun readBlobByte17(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 50
fun readBlobByte18(i: Int): Int = (getBlobFirst()[6 + i].toInt() and 0xff) + 50
fun readBlobByte19(i: Int): Int = (getBlobFirst()[1 + i].toInt() and 0xff) + 78
fun readBlobByte2(i: Int): Int = (getBlobFirst()[7 + i].toInt() and 0xff) + 83
fun readBlobByte20(i: Int): Int = (getBlobFirst()[3 + i].toInt() and 0xff) + 54
fun readBlobByte21(i: Int): Int = (getBlobFirst()[1 + i].toInt() and 0xff) + 79
fun readBlobByte22(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 24
fun readBlobByte23(i: Int): Int = (getBlobFirst()[8 + i].toInt() and 0xff) + 68
fun readBlobByte24(i: Int): Int = (getBlobFirst()[4 + i].toInt() and 0xff) + 19
fun readBlobByte25(i: Int): Int = (getBlobFirst()[9 + i].toInt() and 0xff) + 79
fun readBlobByte26(i: Int): Int = (getBlobFirst()[5 + i].toInt() and 0xff) + 94
fun readBlobByte27(i: Int): Int = (getBlobFirst()[5 + i].toInt() and 0xff) + 40
fun readBlobByte28(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 62
fun readBlobByte29(i: Int): Int = (getBlobFirst()[6 + i].toInt() and 0xff) + 50
fun readBlobByte3(i: Int): Int = (getBlobFirst()[1 + i].toInt() and 0xff) + 92
fun readBlobByte30(i: Int): Int = (getBlobFirst()[4 + i].toInt() and 0xff) + 89
fun readBlobByte31(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 34
fun readBlobByte32(i: Int): Int = (getBlobFirst()[8 + i].toInt() and 0xff) + 54
fun readBlobByte33(i: Int): Int = (getBlobFirst()[1 + i].toInt() and 0xff) + 83
fun readBlobByte34(i: Int): Int = (getBlobFirst()[8 + i].toInt() and 0xff) + 15
fun readBlobByte35(i: Int): Int = (getBlobFirst()[9 + i].toInt() and 0xff) + 54
fun readBlobByte36(i: Int): Int = (getBlobFirst()[1 + i].toInt() and 0xff) + 59
fun readBlobByte37(i: Int): Int = (getBlobFirst()[6 + i].toInt() and 0xff) + 67
fun readBlobByte38(i: Int): Int = (getBlobFirst()[7 + i].toInt() and 0xff) + 28
fun readBlobByte39(i: Int): Int = (getBlobFirst()[6 + i].toInt() and 0xff) + 58
fun readBlobByte4(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 48
fun readBlobByte40(i: Int): Int = (getBlobFirst()[9 + i].toInt() and 0xff) + 16
fun readBlobByte41(i: Int): Int = (getBlobFirst()[3 + i].toInt() and 0xff) + 51
fun readBlobByte42(i: Int): Int = (getBlobFirst()[5 + i].toInt() and 0xff) + 26
fun readBlobByte43(i: Int): Int = (getBlobFirst()[7 + i].toInt() and 0xff) + 45
fun readBlobByte44(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 14
fun readBlobByte45(i: Int): Int = (getBlobFirst()[1 + i].toInt() and 0xff) + 41
fun readBlobByte46(i: Int): Int = (getBlobFirst()[3 + i].toInt() and 0xff) + 79
fun readBlobByte47(i: Int): Int = (getBlobFirst()[4 + i].toInt() and 0xff) + 48
fun readBlobByte48(i: Int): Int = (getBlobFirst()[9 + i].toInt() and 0xff) + 24
fun readBlobByte49(i: Int): Int = (getBlobFirst()[6 + i].toInt() and 0xff) + 17
fun readBlobByte5(i: Int): Int = (getBlobFirst()[7 + i].toInt() and 0xff) + 67
fun readBlobByte50(i: Int): Int = (getBlobFirst()[8 + i].toInt() and 0xff) + 87
fun readBlobByte51(i: Int): Int = (getBlobFirst()[3 + i].toInt() and 0xff) + 95
fun readBlobByte52(i: Int): Int = (getBlobFirst()[6 + i].toInt() and 0xff) + 92
fun readBlobByte53(i: Int): Int = (getBlobFirst()[4 + i].toInt() and 0xff) + 51
fun readBlobByte54(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 31
fun readBlobByte55(i: Int): Int = (getBlobFirst()[8 + i].toInt() and 0xff) + 83
fun readBlobByte56(i: Int): Int = (getBlobFirst()[5 + i].toInt() and 0xff) + 81
fun readBlobByte57(i: Int): Int = (getBlobFirst()[4 + i].toInt() and 0xff) + 65
fun readBlobByte58(i: Int): Int = (getBlobFirst()[9 + i].toInt() and 0xff) + 53
fun readBlobByte59(i: Int): Int = (getBlobFirst()[7 + i].toInt() and 0xff) + 23
fun readBlobByte6(i: Int): Int = (getBlobFirst()[9 + i].toInt() and 0xff) + 71
fun readBlobByte60(i: Int): Int = (getBlobFirst()[7 + i].toInt() and 0xff) + 71
fun readBlobByte61(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 59
fun readBlobByte62(i: Int): Int = (getBlobFirst()[7 + i].toInt() and 0xff) + 56
fun readBlobByte63(i: Int): Int = (getBlobFirst()[3 + i].toInt() and 0xff) + 34
fun readBlobByte64(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 13
fun readBlobByte65(i: Int): Int = (getBlobFirst()[1 + i].toInt() and 0xff) + 43
fun readBlobByte66(i: Int): Int = (getBlobFirst()[9 + i].toInt() and 0xff) + 37
fun readBlobByte67(i: Int): Int = (getBlobFirst()[4 + i].toInt() and 0xff) + 67
fun readBlobByte68(i: Int): Int = (getBlobFirst()[3 + i].toInt() and 0xff) + 82
fun readBlobByte69(i: Int): Int = (getBlobFirst()[4 + i].toInt() and 0xff) + 16
fun readBlobByte7(i: Int): Int = (getBlobFirst()[5 + i].toInt() and 0xff) + 82
fun readBlobByte70(i: Int): Int = (getBlobFirst()[8 + i].toInt() and 0xff) + 46
fun readBlobByte71(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 92
fun readBlobByte72(i: Int): Int = (getBlobFirst()[7 + i].toInt() and 0xff) + 82
fun readBlobByte73(i: Int): Int = (getBlobFirst()[9 + i].toInt() and 0xff) + 93
fun readBlobByte74(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 57
fun readBlobByte75(i: Int): Int = (getBlobFirst()[3 + i].toInt() and 0xff) + 92
fun readBlobByte76(i: Int): Int = (getBlobFirst()[9 + i].toInt() and 0xff) + 29
fun readBlobByte77(i: Int): Int = (getBlobFirst()[4 + i].toInt() and 0xff) + 12
fun readBlobByte78(i: Int): Int = (getBlobFirst()[9 + i].toInt() and 0xff) + 61
fun readBlobByte79(i: Int): Int = (getBlobFirst()[6 + i].toInt() and 0xff) + 17
fun readBlobByte8(i: Int): Int = (getBlobFirst()[3 + i].toInt() and 0xff) + 29
fun readBlobByte80(i: Int): Int = (getBlobFirst()[4 + i].toInt() and 0xff) + 73
fun readBlobByte81(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 32
fun readBlobByte82(i: Int): Int = (getBlobFirst()[7 + i].toInt() and 0xff) + 83
fun readBlobByte83(i: Int): Int = (getBlobFirst()[9 + i].toInt() and 0xff) + 82
fun readBlobByte84(i: Int): Int = (getBlobFirst()[3 + i].toInt() and 0xff) + 33
fun readBlobByte85(i: Int): Int = (getBlobFirst()[1 + i].toInt() and 0xff) + 28
fun readBlobByte86(i: Int): Int = (getBlobFirst()[9 + i].toInt() and 0xff) + 49
fun readBlobByte87(i: Int): Int = (getBlobFirst()[6 + i].toInt() and 0xff) + 72
fun readBlobByte88(i: Int): Int = (getBlobFirst()[3 + i].toInt() and 0xff) + 94
fun readBlobByte89(i: Int): Int = (getBlobFirst()[6 + i].toInt() and 0xff) + 32
fun readBlobByte9(i: Int): Int = (getBlobFirst()[6 + i].toInt() and 0xff) + 54
fun readBlobByte90(i: Int): Int = (getBlobFirst()[1 + i].toInt() and 0xff) + 51
fun readBlobByte91(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 31
fun readBlobByte92(i: Int): Int = (getBlobFirst()[7 + i].toInt() and 0xff) + 73
fun readBlobByte93(i: Int): Int = (getBlobFirst()[9 + i].toInt() and 0xff) + 92
fun readBlobByte94(i: Int): Int = (getBlobFirst()[2 + i].toInt() and 0xff) + 48
fun readBlobByte95(i: Int): Int = (getBlobFirst()[3 + i].toInt() and 0xff) + 73
fun readBlobByte96(i: Int): Int = (getBlobFirst()[1 + i].toInt() and 0xff) + 21
fun readBlobByte97(i: Int): Int = (getBlobFirst()[4 + i].toInt() and 0xff) + 54
fun readBlobByte98(i: Int): Int = (getBlobFirst()[4 + i].toInt() and 0xff) + 86
fun readBlobByte99(i: Int): Int = (getBlobFirst()[8 + i].toInt() and 0xff) + 15

/**
 * Returns 0 for a timestamp later than now and the receiver otherwise: with now = 1000, 1500
 * becomes 0 and 800 stays 800. throttle relies on this so that a clock set backwards cannot block
 * actions.
 */
fun Long.clampToNow(now: Long = System.currentTimeMillis()): Long {
    // The else value is discarded; the next line returns the receiver for the not-future case.
    if (this > now) return 0 else this
    return this
}

/**
 * A null receiver yields null. Otherwise the method builds a new Context whose configuration
 * carries a density derived from the screen size and, when one is stored, the chosen language; the
 * receiver's own resources are left unchanged.
 */
fun Context?.applyLocale(): Context? {
    if (this == null) return null

    val res = resources
    // A copy of the configuration, so changing densityDpi and the locale does not touch the
    // configuration object of the original resources.
    val conf = Configuration(res.configuration)
    val defaultDisplayDensity = 160f
    // The density scales so that a 540-pixel short side equals 160 dpi: a 1080 short side gives
    // 1080 / 540 * 160 = 320, and 720 gives 213.33, rounded to 213. getScreenSize is cached, so
    // the first context passed to it fixes this value.
    val screenDensity = getScreenSize(this) / 540f * defaultDisplayDensity
    conf.densityDpi = screenDensity.roundToInt()

    // In TV mode the language comes from key "p50" of the no-backup preferences, otherwise from
    // "language" in AppPreferences; a missing or null value becomes the empty string, which leaves
    // the locale alone.
    val lang = if (isTvModeEnabled(this)) getNoBackupPrefs().getString("p50", "") ?: ""
    else AppPreferences[this].getString("language", "") ?: ""

    if (lang.isNotEmpty()) {
        // Tags that Locale(lang) would not split correctly are mapped by hand: "zh-rCN" becomes
        // plain language zh, "pt-rBR" becomes pt with country BR, and "sr_Latn" is built with an
        // explicit Latin script. Any other value is used whole as the language code.
        val locale = when (lang) {
            "zh-rCN" -> Locale("zh")
            "pt-rBR" -> Locale("pt", "BR")
            "sr_Latn" -> Locale.Builder().setLanguage("sr").setScript("Latn").build()
            else -> Locale(lang)
        }

        // Changes the JVM-wide default, so every later Locale.getDefault() call in the process,
        // including toLowerCaseDefault, sees this locale.
        Locale.setDefault(locale)
        conf.setLocale(locale)
    }

    // The caller must use the returned context for the new density and locale to take effect; the
    // receiver is not modified.
    return createConfigurationContext(conf)
}

/**
 * After the integrity checks, asks the package manager for the package's normal launcher intent
 * and falls back to its leanback (TV launcher) intent; null when the package declares neither.
 */
fun getLaunchIntentOrLeanback(context: Context, packageName: String): Intent? {
    // Integrity checks: a mismatch corrupts the cached state and ends in an arithmetic or index error.
    if (AppSettingsCache.blobA != null && (AppSettingsCache.blobA!![57].toInt() != -33 || readBlobByte34(57) != 15 + (AppSettingsCache.blobA!![65].toInt() and 0xFF))) {
        AppSettingsCache.flagA = false
        AppSettingsCache.counterA /= (AppSettingsCache.counterA - 8)
        AppSettingsCache.counterA = AppSettingsCache.blobA!![-1881].toInt()
    }
    // Same pattern at another offset; here the failure path reads index 24, so it only throws when
    // blobA is shorter than that or the division hits zero.
    if (AppSettingsCache.blobA != null && (AppSettingsCache.blobA!![12].toInt() != 2 || readBlobByte53(12) != 51 + (AppSettingsCache.blobA!![16].toInt() and 0xFF))) {
        AppSettingsCache.flagA = false
        AppSettingsCache.counterA /= (AppSettingsCache.counterA - 8)
        AppSettingsCache.counterA = AppSettingsCache.blobA!![24].toInt()
    }
    // Runs only once nameSet is set, and then requires textA, textB, textC, blobA and blobB to be
    // non-null, or a !! throws NullPointerException. Passing needs textA's index of textB to equal
    // counterB - counterA, in3 to be absent from nameSet and textC's length to match
    // expectedLength.
    if (AppSettingsCache.nameSet != null && (AppSettingsCache.textA!!.indexOf(AppSettingsCache.textB!!) != AppSettingsCache.counterB - AppSettingsCache.counterA || AppSettingsCache.in3 in AppSettingsCache.nameSet!! || AppSettingsCache.textC!!.length != AppSettingsCache.expectedLength)) {
        AppSettingsCache.flagC = false
        // Zero-filling both cached blobs makes every later byte comparison against them fail, so
        // one failure here also trips the other checks.
        AppSettingsCache.blobA!!.fill(0)
        AppSettingsCache.blobB!!.fill(0)
    }
    // Leanback intents cover packages that declare only a TV launcher activity, which
    // getLaunchIntentForPackage does not find.
    return context.packageManager.getLaunchIntentForPackage(packageName)
        ?: context.packageManager.getLeanbackLaunchIntentForPackage(packageName)
}

/**
 * Reads the Parcelable that showDialog stores under "args"; throws NullPointerException when the
 * fragment has no arguments or nothing is stored under that key.
 */
fun <T : Parcelable> Fragment.getArgs(): T = arguments!!.getParcelable<T>("args")!!

/**
 * For a RefreshableLiveData, replaces its private mRefreshRunnable field through reflection with a
 * SafeRefreshRunnable, runs the integrity blocks, and returns a new SafeLiveData wrapping the
 * receiver. getDeclaredField only looks at the exact runtime class, so a subclass that does not
 * declare the field throws NoSuchFieldException.
 */
fun <T> LiveData<T>.getSafeDistinct(): LiveData<T> {
    if (this is RefreshableLiveData) {
        val reflection = javaClass.getDeclaredField("mRefreshRunnable")
        reflection.isAccessible = true
        reflection[this] = SafeRefreshRunnable(this)
    }
    // return@l1 leaves only this run block, not the function, so a passing check simply continues
    // with the next block.
    run l1@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![184].toInt() == 50) {
                val value = readBlobByte11(184)
                if (value == 98 + (AppSettingsCache.blobA!![193].toInt() and 0xFF)) return@l1
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            // counterA is read once into before so the division uses the value from before the
            // check; a before of 8 throws ArithmeticException.
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![9200].toInt()
        }
    }
    run l2@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![184].toInt() == 50) {
                val value = readBlobByte99(184)
                if (value == 15 + (AppSettingsCache.blobA!![192].toInt() and 0xFF)) return@l2
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![9200].toInt()
        }
    }
    // The blobB checks compare a single byte with a constant and use a divisor of counterB - 12,
    // so they throw when counterB is 12.
    run l0@{
        if (AppSettingsCache.blobB != null) {
            if (AppSettingsCache.blobB!![366].toInt() != -54) {
                AppSettingsCache.flagB = false
                val before = AppSettingsCache.counterB
                AppSettingsCache.counterB = before / (before - 12)
                AppSettingsCache.counterB = AppSettingsCache.blobB!![-19764].toInt()
            }
        }
    }
    run l3@{
        if (AppSettingsCache.nameSet != null) {
            if (AppSettingsCache.textA!!.indexOf(AppSettingsCache.textB!!) != AppSettingsCache.counterB - AppSettingsCache.counterA || AppSettingsCache.in2 in AppSettingsCache.nameSet!! || AppSettingsCache.textC!!.length != AppSettingsCache.expectedLength) {
                AppSettingsCache.flagC = false
                AppSettingsCache.blobA!!.fill(0)
                AppSettingsCache.blobB!!.fill(0)
            }
        }
    }
    // Wraps any LiveData, refreshable or not, in a new SafeLiveData; the receiver itself is only
    // changed in the refreshable case.
    return SafeLiveData(this)
}

/**
 * Dispatchers.Main.immediate runs the block without a redispatch when the caller is already on the
 * main thread, so its code up to the first suspension runs before launchImmediate returns.
 */
fun CoroutineScope.launchImmediate(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Main.immediate, block = block)

/**
 * The folder lives under noBackupFilesDir, which exists; mkdir creates only the last path level,
 * so subDirName must not contain missing intermediate folders.
 */
fun getSubDir(subDirName: String): File {
    val dir = File(appContext.noBackupFilesDir, subDirName)
    if (!dir.exists()) dir.mkdir()
    return dir
}

/**
 * Blocks the calling thread: execute() performs the request synchronously. Returns the written
 * file, or null when offline, on a non-2xx status, or on any exception while requesting or
 * writing.
 */
fun downloadFile(url: String, dir: File, fileName: String): File? {
    // The same three integrity blocks as elsewhere, run before any network or file work.
    run l1@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![57].toInt() == -33) {
                val value = readBlobByte20(57)
                if (value == 54 + (AppSettingsCache.blobA!![60].toInt() and 0xFF)) return@l1
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![-1881].toInt()
        }
    }
    run l2@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![12].toInt() == 2) {
                val value = readBlobByte3(12)
                if (value == 92 + (AppSettingsCache.blobA!![13].toInt() and 0xFF)) return@l2
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![24].toInt()
        }
    }
    run l3@{
        if (AppSettingsCache.nameSet != null) {
            if (AppSettingsCache.textA!!.indexOf(AppSettingsCache.textB!!) != AppSettingsCache.counterB - AppSettingsCache.counterA || AppSettingsCache.in3 in AppSettingsCache.nameSet!! || AppSettingsCache.textC!!.length != AppSettingsCache.expectedLength) {
                AppSettingsCache.flagC = false
                AppSettingsCache.blobA!!.fill(0)
                AppSettingsCache.blobB!!.fill(0)
            }
        }
    }
    // Checked before any request, so an offline device gets null without waiting for the 30-second
    // connect timeout.
    if (!isNetworkConnected) return null
    return try {
        // mkdir creates one level only; a missing parent makes the later write throw, which the
        // catch turns into null.
        if (!dir.exists()) dir.mkdir()
        val response: Response = okHttpClient.newCall(Request.Builder().url(url).build()).execute()
        // use closes the response, and with it the body, on every path, including the early null
        // for an unsuccessful status.
        response.use {
            // sink() opens the file for overwrite, so an existing file of the same name is
            // replaced; writeAll streams the body into it without loading it all into memory.
            if (response.isSuccessful) File(dir, fileName)
                .apply { sink().buffer().use { fileSink -> fileSink.writeAll(response.body!!.source()) } } else null
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Extracts the filename parameter from the Content-Disposition header, or returns "" when the
 * header or the parameter is missing.
 */
fun getFileName(response: Response): String {
    run l1@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![57].toInt() == -33) {
                val value = readBlobByte76(57)
                if (value == 29 + (AppSettingsCache.blobA!![66].toInt() and 0xFF)) return@l1
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![-1881].toInt()
        }
    }
    run l2@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![12].toInt() == 2) {
                val value = readBlobByte58(12)
                if (value == 53 + (AppSettingsCache.blobA!![21].toInt() and 0xFF)) return@l2
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![24].toInt()
        }
    }
    run l3@{
        if (AppSettingsCache.nameSet != null) {
            if (AppSettingsCache.textA!!.indexOf(AppSettingsCache.textB!!) != AppSettingsCache.counterB - AppSettingsCache.counterA || (AppSettingsCache.im1?.name ?: AppSettingsCache.in1) in AppSettingsCache.nameSet!! || AppSettingsCache.textC!!.length != AppSettingsCache.expectedLength) {
                AppSettingsCache.flagC = false
                AppSettingsCache.blobA!!.fill(0)
                AppSettingsCache.blobB!!.fill(0)
            }
        }
    }
    // For a header of attachment; filename="list.m3u"; size=10, start is the index of "filename=",
    // end is the next ';', and the slice between them is "list.m3u" with quotes, trimmed to
    // list.m3u.
    val contentDisposition = response.header("Content-Disposition") ?: return ""
    val start = contentDisposition.indexOf("filename=")
    if (start == -1) return ""
    // Searching from start finds the ';' after the parameter, not one earlier in the header; with
    // no ';' the value runs to the end.
    var end = contentDisposition.indexOf(';', start)
    if (end == -1) end = contentDisposition.length
    // 9 is the length of "filename=", so the slice begins right after the equals sign; trim('"')
    // strips quotes at both ends only, and a filename*= parameter does not match.
    return contentDisposition.substring(start + 9, end).trim('"')
}

fun String.removePrefix(prefix: CharSequence, ignoreCase: Boolean = false): String {
    return if (startsWith(prefix, ignoreCase)) substring(prefix.length) else this
}

/**
 * After its integrity blocks, builds a client with a wrapped default socket factory, three
 * connection specs and a 30-second connect timeout; read and write timeouts keep OkHttp's
 * defaults.
 */
fun buildOkHttpClient(): OkHttpClient {
    // These checks run only when the client is built, which the lazy okHttpClient does once per
    // process.
    run l1@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![184].toInt() == 50) {
                val value = readBlobByte96(184)
                if (value == 21 + (AppSettingsCache.blobA!![185].toInt() and 0xFF)) return@l1
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![9200].toInt()
        }
    }
    run l2@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![184].toInt() == 50) {
                val value = readBlobByte97(184)
                if (value == 54 + (AppSettingsCache.blobA!![188].toInt() and 0xFF)) return@l2
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![9200].toInt()
        }
    }
    run l3@{
        if (AppSettingsCache.nameSet != null) {
            if (AppSettingsCache.textA!!.indexOf(AppSettingsCache.textB!!) != AppSettingsCache.counterB - AppSettingsCache.counterA || AppSettingsCache.in1 in AppSettingsCache.nameSet!! || AppSettingsCache.textC!!.length != AppSettingsCache.expectedLength) {
                AppSettingsCache.flagC = false
                AppSettingsCache.blobA!!.fill(0)
                AppSettingsCache.blobB!!.fill(0)
            }
        }
    }
    return OkHttpClient.Builder().apply {
        socketFactory(SocketFactoryWrapper(SocketFactory.getDefault()))
        // OkHttp tries these specs in order for HTTPS; CLEARTEXT is what allows plain http URLs,
        // which OkHttp would otherwise reject before connecting.
        connectionSpecs((listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT)))
        connectTimeout(30, TimeUnit.SECONDS)
        // NO_COOKIES keeps cookies from being stored or sent between requests.
        cookieJar(CookieJar.NO_COOKIES)
    }.build()
}

/**
 * Runs action only if more than ms milliseconds have passed since the last accepted call. With ms
 * = 500 and a last time of 1000, now = 1400 is skipped, 1500 is also skipped since the test is
 * strictly greater, and 1501 runs and becomes the new last time.
 */
fun throttle(ms: Int = 500, action: () -> Unit) {
    val now = System.currentTimeMillis()
    // clampToNow treats a last time in the future as 0, so after the clock moves backwards the
    // next call passes instead of being blocked until the clock catches up.
    if (now - lastThrottleTime.clampToNow(now) > ms) {
        lastThrottleTime = now
        action()
    }
}

/**
 * Does nothing when the source is missing. Otherwise it streams the source into the target; sink()
 * overwrites existing content, so createNewFile's result does not matter. I/O exceptions reach the
 * caller.
 */
fun copyFile(fromFile: File, toFile: File) {
    if (fromFile.exists()) {
        toFile.createNewFile()
        fromFile.source()
            .use { source ->
                toFile.sink()
                    .buffer()
                    .use { sink ->
                        sink.writeAll(source)
                    }
            }
    }
}

/**
 * Returns at once after the integrity blocks. The download runs on Dispatchers.IO in GlobalScope,
 * so it continues after the caller's screen is gone, and the callback receives true exactly when
 * downloadFile returned a file, on the main thread.
 */
fun downloadFileAsync(url: String, dir: File, fileName: String, callback: (Boolean) -> Unit) {
    // These blocks run on the caller's thread, before the work is handed off, so a failed check
    // throws in the caller rather than in the coroutine.
    run l1@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![57].toInt() == -33) {
                val value = readBlobByte2(57)
                if (value == 83 + (AppSettingsCache.blobA!![64].toInt() and 0xFF)) return@l1
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![-1881].toInt()
        }
    }
    run l2@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![12].toInt() == 2) {
                val value = readBlobByte24(12)
                if (value == 19 + (AppSettingsCache.blobA!![16].toInt() and 0xFF)) return@l2
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![24].toInt()
        }
    }
    run l3@{
        if (AppSettingsCache.nameSet != null) {
            if (AppSettingsCache.textA!!.indexOf(AppSettingsCache.textB!!) != AppSettingsCache.counterB - AppSettingsCache.counterA || AppSettingsCache.in2 in AppSettingsCache.nameSet!! || AppSettingsCache.textC!!.length != AppSettingsCache.expectedLength) {
                AppSettingsCache.flagC = false
                AppSettingsCache.blobA!!.fill(0)
                AppSettingsCache.blobB!!.fill(0)
            }
        }
    }
    ApplicationScope.launch(Dispatchers.IO) {
        val file = downloadFile(url, dir, fileName)
        withContext(Dispatchers.Main) {
            callback(file != null)
        }
    }
}

/**
 * Convenience overload; both paths are wrapped in File, so the same missing-source and overwrite
 * rules apply.
 */
fun copyFile(fromPath: String, toPath: String) {
    copyFile(File(fromPath), File(toPath))
}

/**
 * Pops up to and including the first entry, which leaves the back stack empty. It is skipped after
 * state is saved, because a pop then throws IllegalStateException; popBackStack itself runs
 * asynchronously.
 */
fun FragmentManager.clearBackStack() {
    if (backStackEntryCount > 0 && !isStateSaved) {
        val entry = getBackStackEntryAt(0)
        popBackStack(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}

/**
 * Looks the dialog up by its class name, the tag showDialog uses; dismissAllowingStateLoss works
 * even after the state has been saved.
 */
fun <T : DialogFragment> FragmentManager.hideDialog(clazz: Class<T>) {
    (findFragmentByTag(clazz.name) as? DialogFragment)?.dismissAllowingStateLoss()
}

/**
 * Shows at most one dialog per class, keyed by the class name, when no fragment with that tag is
 * already attached. Class.newInstance needs a public no-argument constructor and throws otherwise.
 */
fun <T : DialogFragment> FragmentManager.showDialog(clazz: Class<T>, args: Parcelable?) {
    val tag = clazz.name
    if (findFragmentByTag(tag) == null) {
        clazz.newInstance().apply {
            // Stored under "args" so that getArgs and its aliases can read it back; a null args
            // leaves arguments unset, and getArgs would then throw.
            if (args != null) arguments = Bundle().apply { putParcelable("args", args) }
            this@showDialog.beginTransaction().add(this, tag).commit()
        }
    }
}

/**
 * Counts matching characters from the start until the first difference: for "abcx" and "abyz" the
 * loop matches a and b, breaks at index 2 and returns 2.
 */
fun commonPrefixLength(str1: String, str2: String): Int {
    val len = min(str1.length, str2.length)
    if (len == 0) return 0
    var count = 0
    for (i in 0 until len) {
        if (str1[i] == str2[i]) count++ else break
    }
    return count
}

/**
 * A private preferences file named after the package plus "_no_backup"; isTvModeEnabled reads key
 * "p40" from it and applyLocale reads "p50".
 */
fun Context.getNoBackupPrefs(): SharedPreferences {
    return getSharedPreferences(packageName + "_no_backup", Context.MODE_PRIVATE)
}

/**
 * Builds a display name from Build.MANUFACTURER and Build.MODEL and maps a fixed set of raw names
 * to friendlier names. Integrity blocks run both before and after the name is computed.
 */
@SuppressLint("DefaultLocale")
fun getDeviceName(): String {
    run l1@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![57].toInt() == -33) {
                val value = readBlobByte4(57)
                if (value == 48 + (AppSettingsCache.blobA!![59].toInt() and 0xFF)) return@l1
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![-1881].toInt()
        }
    }
    run l2@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![12].toInt() == 2) {
                val value = readBlobByte6(12)
                if (value == 71 + (AppSettingsCache.blobA!![21].toInt() and 0xFF)) return@l2
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![24].toInt()
        }
    }
    run l3@{
        if (AppSettingsCache.nameSet != null) {
            if (AppSettingsCache.textA!!.indexOf(AppSettingsCache.textB!!) != AppSettingsCache.counterB - AppSettingsCache.counterA || (AppSettingsCache.im1?.name ?: AppSettingsCache.in1) in AppSettingsCache.nameSet!! || AppSettingsCache.textC!!.length != AppSettingsCache.expectedLength) {
                AppSettingsCache.flagC = false
                AppSettingsCache.blobA!!.fill(0)
                AppSettingsCache.blobB!!.fill(0)
            }
        }
    }
    // For manufacturer "samsung" and a model "SM-X" the result is "Samsung SM-X". When the model
    // already starts with the manufacturer, ignoring case, only the model is used, so the brand
    // does not appear twice.
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    val deviceName = if (model.startsWith(manufacturer, true)) model.replaceFirstChar(Char::titlecase)
    else manufacturer.replaceFirstChar(Char::titlecase) +
            ' ' + model
    // These later blocks do not change deviceName; they only throw or clear the cached state on a
    // mismatch.
    run l4@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![12].toInt() == 2) {
                val value = readBlobByte14(12)
                if (value == 93 + (AppSettingsCache.blobA!![15].toInt() and 0xFF)) return@l4
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![24].toInt()
        }
    }
    run l5@{
        if (AppSettingsCache.nameSet != null) {
            if (AppSettingsCache.textA!!.indexOf(AppSettingsCache.textB!!) != AppSettingsCache.counterB - AppSettingsCache.counterA || (AppSettingsCache.im2?.name ?: AppSettingsCache.in2) in AppSettingsCache.nameSet!! || AppSettingsCache.textC!!.length != AppSettingsCache.expectedLength) {
                AppSettingsCache.flagC = false
                AppSettingsCache.blobA!!.fill(0)
                AppSettingsCache.blobB!!.fill(0)
            }
        }
    }
    // Matches only the exact strings built above, including the capitalized manufacturer and one
    // space; any other name is returned unchanged.
    return when (deviceName) {
        "Amazon AFTJMST12" -> "Amazon Fire TV Insignia 4K"
        "Amazon AFTKMST12" -> "Amazon Fire TV Toshiba 4K"
        "Amazon AFTMM" -> "Amazon Fire TV Stick 4K"
        "Amazon AFTRS" -> "Amazon Fire TV Element 4K"
        "Amazon AFTEAMR311" -> "Amazon Fire TV Insignia HD"
        "Amazon AFTA" -> "Amazon Fire TV Cube"
        "Amazon AFTB" -> "Amazon Fire TV"
        "Amazon AFTM" -> "Amazon Fire TV Stick"
        "Amazon AFTN" -> "Amazon Fire TV"
        "Amazon AFTS" -> "Amazon Fire TV"
        "Amazon AFTT" -> "Amazon Fire TV Stick"
        "Amazon AFTBAMR311" -> "Amazon Fire TV Toshiba HD"
        else -> deviceName
    }
}

/**
 * Returns only the host of a well-formed http or https URL, without scheme, port or path.
 * toHttpUrl throws for other schemes or malformed input, and the input is then returned as is.
 */
fun resolveUrl(url: String): String {
    run l1@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![263].toInt() == 24) {
                val value = readBlobByte69(263)
                if (value == 16 + (AppSettingsCache.blobA!![267].toInt() and 0xFF)) return@l1
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![6312].toInt()
        }
    }
    run l2@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![263].toInt() == 24) {
                val value = readBlobByte70(263)
                if (value == 46 + (AppSettingsCache.blobA!![271].toInt() and 0xFF)) return@l2
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![6312].toInt()
        }
    }
    run l3@{
        if (AppSettingsCache.nameSet != null) {
            if (AppSettingsCache.textA!!.indexOf(AppSettingsCache.textB!!) != AppSettingsCache.counterB - AppSettingsCache.counterA || AppSettingsCache.in2 in AppSettingsCache.nameSet!! || AppSettingsCache.textC!!.length != AppSettingsCache.expectedLength) {
                AppSettingsCache.flagC = false
                AppSettingsCache.blobA!!.fill(0)
                AppSettingsCache.blobB!!.fill(0)
            }
        }
    }
    return try {
        url.toHttpUrl().host
    } catch (ignored: Exception) {
        url
    }
}

/**
 * Like removePrefix above, this shadows the standard library version within this package and adds
 * ignoreCase; dropLastDot relies on it.
 */
fun String.removeSuffix(suffix: CharSequence, ignoreCase: Boolean = false): String {
    return if (endsWith(suffix, ignoreCase)) substring(0, length - suffix.length) else this
}

/**
 * Pops one entry and runs the pending transactions before returning; skipped once state is saved,
 * since popBackStackImmediate would then throw.
 */
fun FragmentManager.popBackStackImmediateSafe() {
    // The byte offsets checked here differ from the download helpers, but the failure handling is
    // the same.
    run l1@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![348].toInt() == 81) {
                val value = readBlobByte93(348)
                if (value == 92 + (AppSettingsCache.blobA!![357].toInt() and 0xFF)) return@l1
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![28188].toInt()
        }
    }
    run l2@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![412].toInt() == 118) {
                val value = readBlobByte94(412)
                if (value == 48 + (AppSettingsCache.blobA!![414].toInt() and 0xFF)) return@l2
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![48616].toInt()
        }
    }
    run l0@{
        if (AppSettingsCache.blobB != null) {
            if (AppSettingsCache.blobB!![60].toInt() != 77) {
                AppSettingsCache.flagB = false
                val before = AppSettingsCache.counterB
                AppSettingsCache.counterB = before / (before - 12)
                AppSettingsCache.counterB = AppSettingsCache.blobB!![4620].toInt()
            }
        }
    }
    run l3@{
        if (AppSettingsCache.nameSet != null) {
            if (AppSettingsCache.textA!!.indexOf(AppSettingsCache.textB!!) != AppSettingsCache.counterB - AppSettingsCache.counterA || AppSettingsCache.in3 in AppSettingsCache.nameSet!! || AppSettingsCache.textC!!.length != AppSettingsCache.expectedLength) {
                AppSettingsCache.flagC = false
                AppSettingsCache.blobA!!.fill(0)
                AppSettingsCache.blobB!!.fill(0)
            }
        }
    }
    if (!isStateSaved) popBackStackImmediate()
}

fun openInVideoPlayer(context: Context, url: String): Boolean {
    run l1@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![57].toInt() == -33) {
                val value = readBlobByte43(57)
                if (value == 45 + (AppSettingsCache.blobA!![64].toInt() and 0xFF)) return@l1
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![-1881].toInt()
        }
    }
    run l2@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![12].toInt() == 2) {
                val value = readBlobByte36(12)
                if (value == 59 + (AppSettingsCache.blobA!![13].toInt() and 0xFF)) return@l2
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![24].toInt()
        }
    }
    run l3@{
        if (AppSettingsCache.nameSet != null) {
            if (AppSettingsCache.textA!!.indexOf(AppSettingsCache.textB!!) != AppSettingsCache.counterB - AppSettingsCache.counterA || AppSettingsCache.in1 in AppSettingsCache.nameSet!! || AppSettingsCache.textC!!.length != AppSettingsCache.expectedLength) {
                AppSettingsCache.flagC = false
                AppSettingsCache.blobA!!.fill(0)
                AppSettingsCache.blobB!!.fill(0)
            }
        }
    }
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(Uri.parse(url.replace("HTTP://", "http://").replace("HTTPS://", "https://")), "video/*")
        // NEW_TASK lets this start an activity from a non-Activity context.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    return intent.resolveActivity(context.packageManager)?.let {
        context.startActivity(intent)
        true
    } ?: false
}

/**
 * Returns the shorter side of the real display in pixels, which includes system bars, and caches
 * it. When no display is available it falls back to the resource metrics' height, which depends on
 * the current orientation. The context is used only on the first call.
 */
fun getScreenSize(context: Context): Int {
    if (cachedScreenSize == null) {
        val windowManager = context.getSystemService<WindowManager>()
        val display = windowManager?.defaultDisplay
        cachedScreenSize = if (display != null) {
            val realMetrics = DisplayMetrics()
            display.getRealMetrics(realMetrics)
            // приводим к портретной ориентации
            (realMetrics.heightPixels).coerceAtMost(realMetrics.widthPixels)
        } else {
            val resources = context.resources
            resources.displayMetrics.heightPixels
        }
    }
    return cachedScreenSize!!
}

/**
 * Example: "a. b. c" becomes "a.b.c"; only a dot directly followed by one space is joined.
 */
fun String.removeDotWithSpace() = replace(". ", ".")

/**
 * Returns the first item's text of a plain-text primary clip, or null when there is no clip, the
 * clip is not plain text, or any exception occurs.
 */
@Suppress("DEPRECATION")
fun getClipboardText(): String? {
    run l1@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![57].toInt() == -33) {
                val value = readBlobByte47(57)
                if (value == 48 + (AppSettingsCache.blobA!![61].toInt() and 0xFF)) return@l1
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![-1881].toInt()
        }
    }
    run l2@{
        if (AppSettingsCache.blobA != null) {
            if (AppSettingsCache.blobA!![12].toInt() == 2) {
                val value = readBlobByte50(12)
                if (value == 87 + (AppSettingsCache.blobA!![20].toInt() and 0xFF)) return@l2
            }
            AppSettingsCache.flagA = false
            val before = AppSettingsCache.counterA
            AppSettingsCache.counterA = before / (before - 8)
            AppSettingsCache.counterA = AppSettingsCache.blobA!![24].toInt()
        }
    }
    run l3@{
        if (AppSettingsCache.nameSet != null) {
            if (AppSettingsCache.textA!!.indexOf(AppSettingsCache.textB!!) != AppSettingsCache.counterB - AppSettingsCache.counterA || (AppSettingsCache.im2?.name ?: AppSettingsCache.in2) in AppSettingsCache.nameSet!! || AppSettingsCache.textC!!.length != AppSettingsCache.expectedLength) {
                AppSettingsCache.flagC = false
                AppSettingsCache.blobA!!.fill(0)
                AppSettingsCache.blobB!!.fill(0)
            }
        }
    }
    return try {
        val text = appContext.getSystemService<ClipboardManager>()?.let {
            // A clip whose description lacks text/plain, such as HTML-only content, returns null
            // even if it has text.
            if (it.hasPrimaryClip() && it.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true) {
                it.primaryClip?.getItemAt(0)?.text
            } else null
        }?.toString()
        text
    } catch (ignored: Exception) {
        null
    }
}

/**
 * The result depends on the current default locale, which applyLocale can change; for example "I"
 * lowercases to a dotless i under a Turkish default.
 */
@SuppressLint("DefaultLocale")
fun String.toLowerCaseDefault(): String = lowercase(Locale.getDefault())

/**
 * Only a stored value of 2 enables TV mode; a missing key reads as 1, so a fresh install is not in
 * TV mode. The no-argument isTvModeEnabled() further down is unrelated and returns
 * isTvModeEnabledFlag().
 */
fun isTvModeEnabled(context: Context): Boolean {
    return context.getNoBackupPrefs().getInt("p40", 1) == 2
}

/**
 * Restarts the app's own launcher or leanback entry; does nothing when neither intent exists.
 */
fun launchSelf(context: Context) {
    val intent = getLaunchIntentOrLeanback(context, context.packageName)
    if (intent != null) context.startActivity(intent)
}

/**
 * Evaluated on every read through the deprecated activeNetworkInfo; a missing ConnectivityManager
 * or no active network gives false.
 */
val isNetworkConnected: Boolean
    get() {
        val connectivityManager = appContext.getSystemService<ConnectivityManager>()
        val networkInfo = connectivityManager?.activeNetworkInfo
        return networkInfo?.isConnected == true
    }

/** [isNetworkConnected] in the form of a call. */
@JvmName("isNetworkConnectedNow")
fun isNetworkConnected(): Boolean = isNetworkConnected

/** [isOnMainThread] in the form of a call. */
@JvmName("isOnMainThreadNow")
fun isOnMainThread(): Boolean = isOnMainThread

/**
 * True when the current thread is the main looper's thread. The integrity blocks around the
 * comparison do not alter main; they can only throw or clear cached state.
 */
val isOnMainThread: Boolean
    get() {
        run l1@{
            if (AppSettingsCache.blobA != null) {
                if (AppSettingsCache.blobA!![263].toInt() == 24) {
                    val value = readBlobByte70(263)
                    if (value == 46 + (AppSettingsCache.blobA!![271].toInt() and 0xFF)) return@l1
                }
                AppSettingsCache.flagA = false
                val before = AppSettingsCache.counterA
                AppSettingsCache.counterA = before / (before - 8)
                AppSettingsCache.counterA = AppSettingsCache.blobA!![6312].toInt()
            }
        }
        run l0@{
            if (AppSettingsCache.blobB != null) {
                if (AppSettingsCache.blobB!![38].toInt() != 48) {
                    AppSettingsCache.flagB = false
                    val before = AppSettingsCache.counterB
                    AppSettingsCache.counterB = before / (before - 12)
                    AppSettingsCache.counterB = AppSettingsCache.blobB!![1824].toInt()
                }
            }
        }
        // Identity comparison of Thread objects, so it holds only on the main thread itself.
        val main = Looper.getMainLooper().thread === Thread.currentThread()
        run l2@{
            if (AppSettingsCache.blobA != null) {
                if (AppSettingsCache.blobA!![263].toInt() == 24) {
                    val value = readBlobByte70(263)
                    if (value == 46 + (AppSettingsCache.blobA!![271].toInt() and 0xFF)) return@l2
                }
                AppSettingsCache.flagA = false
                val before = AppSettingsCache.counterA
                AppSettingsCache.counterA = before / (before - 8)
                AppSettingsCache.counterA = AppSettingsCache.blobA!![6312].toInt()
            }
        }
        run l0@{
            if (AppSettingsCache.blobB != null) {
                if (AppSettingsCache.blobB!![88].toInt() != 115) {
                    AppSettingsCache.flagB = false
                    val before = AppSettingsCache.counterB
                    AppSettingsCache.counterB = before / (before - 12)
                    AppSettingsCache.counterB = AppSettingsCache.blobB!![10120].toInt()
                }
            }
        }
        return main
    }

/**
 * True when any of three tests passes: the system feature on API 26+, or the app op allowed on 29+
 * via unsafeCheckOpNoThrow, or on 26..28 via checkOpNoThrow. Because they are joined with OR, the
 * feature alone is enough, whatever the app-op mode.
 */
internal val isPipSupported: Boolean
    get() = SDK_INT >= 26 && appContext.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true
            || SDK_INT >= 29 && appContext.getSystemService<AppOpsManager>()?.unsafeCheckOpNoThrow(
        AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
        android.os.Process.myUid(),
        appContext.packageName
    ) == AppOpsManager.MODE_ALLOWED
            || SDK_INT in 26..28 && appContext.getSystemService<AppOpsManager>()?.checkOpNoThrow(
        AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
        android.os.Process.myUid(),
        appContext.packageName
    ) == AppOpsManager.MODE_ALLOWED

/**
 * Checked on each read against appContext; only PERMISSION_GRANTED counts.
 */
val hasReadStoragePermission: Boolean
    get() = ContextCompat.checkSelfPermission(
        appContext, Manifest.permission.READ_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED
/**
 * Call form of the property above, with the same per-call check.
 */
fun hasReadStoragePermission(): Boolean = hasReadStoragePermission

/**
 * Same per-read check, for write access.
 */
val hasWriteStoragePermission: Boolean
    get() = ContextCompat.checkSelfPermission(
        appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED

/*
 * Guards and loaders of the integrity checks, and the "Google Play" predicate of the licence
 * checks. The checks run only when their guard says they are not skipped; a debug build (the
 * manifest marks it debuggable) skips them. Each file names the same guard its own way.
 */

/** True for a debug build: the application is debuggable. */
fun isDebugBuild(): Boolean =
    AppContextProvider.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

/**
 * Every name in this group returns isDebugBuild(), so a debuggable build gets true from all of
 * them.
 */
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
/**
 * Despite its name, this returns the debug-build flag, not the TV-mode preference read by
 * isTvModeEnabled(context).
 */
fun isTvModeEnabledFlag(): Boolean = isDebugBuild()

/** The resource blob that the integrity checks compare, under the names their loaders have. */
fun loadResourceBytes(): ByteArray = getBlobFirst()
/**
 * Each alias decodes the first blob afresh, so callers get independent arrays.
 */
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
    // Reads the package's own info with the deprecated GET_SIGNATURES flag and returns the encoded
    // bytes of the first signature only.
    val context = AppContextProvider.appContext
    return context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_SIGNATURES)
        .signatures[0].toByteArray()
}
/**
 * Alias that returns the same first-signature bytes.
 */
fun loadCertificateBytes(): ByteArray = readSignatureBlob()

/**
 * The licence checks accept a purchase only where Google Play is installed. The same test has a
 * name in each place.
 */
fun isGooglePlayInstalled2(): Boolean = isGooglePlayInstalled
/**
 * Every alias here returns the cached isGooglePlayInstalled value, computed once per process.
 */
fun isGooglePlayAvailable(): Boolean = isGooglePlayInstalled
fun isLicensingEnabled(): Boolean = isGooglePlayInstalled
fun isActivated(): Boolean = isGooglePlayInstalled
fun isPurchaseSupported(): Boolean = isGooglePlayInstalled
fun isPremiumSupported(): Boolean = isGooglePlayInstalled
fun isFeatureEnabled(): Boolean = isGooglePlayInstalled
fun isFeatureAvailable(): Boolean = isGooglePlayInstalled
fun isLockModeAvailable(): Boolean = isGooglePlayInstalled
fun isScheduleSupported(): Boolean = isGooglePlayInstalled
fun hasLicenseLevel(): Boolean = isGooglePlayInstalled

/** The preview player's licence test names the "Google Play" predicate this way. */
fun isPreviewSupported(): Boolean = isGooglePlayInstalled

/** The resource blob, as the preview checks compare it. */
fun readResourceDigest(): ByteArray = getBlobFirst()

/** The PIN step of the external player's licence test names the "Google Play" predicate this way. */
fun isPinSupported(): Boolean = isGooglePlayInstalled

/** The resource blob, as the audio offset screen's check loads it. */
fun signatureBytes(): ByteArray = getBlobFirst()

// Helpers that the settings screens call.

/** The fragment's arguments, stored under "args" (see [showDialog]). */
fun <T : Parcelable> Fragment.requireArgs(): T = getArgs()

/** Goes back one screen, unless the state is already saved (then nothing happens). */
fun FragmentManager.popBackStackSafe() {
    // popBackStack is asynchronous, so the entry is removed after the current transaction queue
    // runs; nothing happens once state is saved.
    if (!isStateSaved) popBackStack()
}
/**
 * Same behavior as popBackStackSafe.
 */
fun FragmentManager.navigateBack() = popBackStackSafe()

/** Whether the device is an Amlogic / a Shield one, computed once (the playback fixes show on those). */
val amlogicDevice: Lazy<Boolean> = lazy { isAmlogicDevice }
/**
 * A Lazy wrapping an already lazy value; callers read .value, and the underlying device test still
 * runs once.
 */
val shieldDevice: Lazy<Boolean> = lazy { isShield }

/** The guard of the appearance screen's checks under this name (a debug build skips them). */
fun isTvModeEnabled(): Boolean = isTvModeEnabledFlag()

/** The licence checks of the appearance screens accept a purchase only where Google Play is installed. */
fun isExtendedCheckEnabled(): Boolean = isGooglePlayInstalled
/**
 * Same cached predicate as the other licence aliases.
 */
fun isClockAvailable(): Boolean = isGooglePlayInstalled

// Helpers that the playlist and group screens call.

/** The fragment's arguments (stored under "args"), as the playlist and group screens name the read. */
fun <T : Parcelable> Fragment.of(): T = getArgs()
/**
 * Same "args" read as getArgs, including its NullPointerException when nothing is stored.
 */
fun <T : Parcelable> getFragmentArgs(fragment: Fragment): T = fragment.getArgs()

/** A URL as the user typed it, percent-escapes decoded (a TV-guide URL, an Xtream Codes parameter). */
@JvmName("resolveUrlText")
fun String.resolveUrl(): String = Uri.decode(this)

/**
 * Another alias of getArgs with the same precondition.
 */
fun <T : Parcelable> getArgsFromFragment(fragment: Fragment): T = fragment.getArgs()

/** A typed server address less a last dot (TV keyboards end a text with one). */
fun dropLastDot(text: String): String = text.removeSuffix(".")

/** The cache folder [name] (created when missing): "epg" for the guide update, "assign_epg" for channel assignment. */
fun cacheDir(name: String): File = File(AppContextProvider.appContext.cacheDir, name).apply { mkdirs() }
/**
 * Both aliases use cacheDir, so the folder is created with mkdirs under the app cache directory;
 * the system may clear it.
 */
fun getCacheFolder(name: String): File = cacheDir(name)
/**
 * Same as cacheDir; the name argument decides the folder.
 */
fun getAssignEpgDir(name: String): File = cacheDir(name)

/** The fragment's arguments, stored under "args" (the TV guide settings screens' name for getArgs). */
fun <T : android.os.Parcelable> androidx.fragment.app.Fragment.readArgs(): T = getArgs()

/** The app's directory [name] in its files directory, made when missing (the send-logs job's "logs"). */
fun getDirectory(name: String): File = File(appContext.filesDir, name).apply { mkdirs() }

/** Runs [block] on the main thread after [delayMillis]. */
fun runDelayed(delayMillis: Long, block: () -> Unit) {
    // A new main-looper Handler is created per call and not returned, so the caller cannot remove
    // the posted block, and it runs even if the caller's screen is gone.
    Handler(Looper.getMainLooper()).postDelayed(block, delayMillis)
}

/**
 * Runs [block] on the main thread for as long as the fragment's view lives (the fragment's own
 * lifecycle while it has no view); it is cancelled with it.
 */
fun Fragment.launchInScope(block: suspend CoroutineScope.() -> Unit): Job =
    (if (view != null) viewLifecycleOwner else this).lifecycleScope.launch(block = block)
