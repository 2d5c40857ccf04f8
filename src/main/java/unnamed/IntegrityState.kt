package unnamed

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * State of the integrity checks: the blobs they load (the resource blob and the app's signing
 * certificate), the application class facts they collect, their counters and their results.
 * Nothing is loaded here: the checks load what they compare, when their guard lets them run.
 * Each file names these slots its own way; the names below are those the files use.
 */
object IntegrityState {

    // ---- shared facts -------------------------------------------------------------------------

    /** A name that the application class must not have among its public methods. */
    @JvmStatic fun targetMethodName(): String = "invoke"
    @JvmStatic fun markerMethodName(): String = "invoke"
    @JvmStatic fun extraMethodName(): String = "invoke"

    /** An application class that implements this interface gets the marker name added. */
    @JvmStatic fun markerInterface(): Class<*> = InvocationHandler::class.java

    /** A class that the application must not be: the activation path is refused for it. */
    @JvmStatic fun expectedApplicationClass(): Class<*> = Void::class.java

    /** Length of the application's superclass name, BaseTvPlayerApplication. */
    @JvmStatic fun expectedNameLength(): Int = 23

    /** The licence key characters compared by the channel checks; no key character is '\u0000'. */
    @JvmStatic fun channelMarker(): Char = '\u0000'
    @JvmStatic fun channelMarkerAlt(): Char = '\u0000'

    @JvmStatic fun signatureFlags(): Int = PackageManager.GET_SIGNATURES
    @JvmStatic fun signatureIndex(): Int = 0

    @Suppress("DEPRECATION")
    @JvmStatic
    fun packageInfo(): PackageInfo =
        AppContextProvider.appContext.packageManager.getPackageInfo(AppContextProvider.appContext.packageName, signatureFlags())

    @JvmStatic val appResources: Resources get() = AppContextProvider.appContext.resources
    @JvmStatic val appConfiguration: Configuration get() = CommonHelpers.getAppConfiguration("appContext.resources")
    @JvmStatic fun resourcesValue(): Resources = appResources
    @JvmStatic fun configurationValue(): Configuration = appConfiguration

    // ---- resource blob ------------------------------------------------------------------------

    @JvmStatic val resourceLock = Any()
    @JvmStatic fun resourceLockObject(): Any = resourceLock

    @JvmStatic var resourceBlob: ByteArray? = null
    @JvmStatic val resourceBlobAlt: ByteArray? get() = resourceBlob
    @JvmStatic fun resourceBlobFirst(): ByteArray? = resourceBlob
    @JvmStatic fun resourceBlobSecond(): ByteArray? = resourceBlob
    @JvmStatic fun resourceBlobThird(): ByteArray? = resourceBlob
    @JvmStatic fun resourceBlobFourth(): ByteArray? = resourceBlob
    @JvmStatic fun storeResourceBlob(blob: ByteArray?) { resourceBlob = blob }

    @JvmStatic var resourceCheckOk = true
    @JvmStatic fun resourceCheckResult(): Boolean = resourceCheckOk
    @JvmStatic fun markResourceCheck(ok: Boolean) { resourceCheckOk = ok }

    @JvmStatic var resourceCounter = 8
    @JvmStatic fun resourceCounterValue(): Int = resourceCounter
    @JvmStatic fun updateResourceCounter(value: Int) { resourceCounter = value }

    // ---- signature blob -----------------------------------------------------------------------

    @JvmStatic val signatureLock = Any()
    @JvmStatic fun signatureLockObject(): Any = signatureLock

    @JvmStatic var signatureBlob: ByteArray? = null
    @JvmStatic val signatureBlobAlt: ByteArray? get() = signatureBlob
    @JvmStatic fun signatureBlobFirst(): ByteArray? = signatureBlob
    @JvmStatic fun signatureBlobSecond(): ByteArray? = signatureBlob
    @JvmStatic fun signatureBlobThird(): ByteArray? = signatureBlob
    @JvmStatic fun signatureBlobFourth(): ByteArray? = signatureBlob
    @JvmStatic fun storeSignatureBlob(blob: ByteArray?) { signatureBlob = blob }

    @JvmStatic var signatureCheckOk = true
    @JvmStatic fun signatureCheckResult(): Boolean = signatureCheckOk
    @JvmStatic fun markSignatureCheck(ok: Boolean) { signatureCheckOk = ok }

    @JvmStatic var signatureCounter = 12
    @JvmStatic fun signatureCounterValue(): Int = signatureCounter
    @JvmStatic fun updateSignatureCounter(value: Int) { signatureCounter = value }

    /** The blobs that a failed class check wipes: the resource and the signature blob. */
    @JvmStatic val primaryBlob: ByteArray? get() = resourceBlob
    @JvmStatic val secondaryBlob: ByteArray? get() = signatureBlob
    @JvmStatic fun primaryBlobValue(): ByteArray? = primaryBlob
    @JvmStatic fun secondaryBlobValue(): ByteArray? = secondaryBlob

    // ---- application class --------------------------------------------------------------------

    @JvmStatic val classLock = Any()
    @JvmStatic fun classLockObject(): Any = classLock

    @JvmStatic var methodNames: Set<String>? = null
    @JvmStatic fun methodNamesValue(): Set<String>? = methodNames
    @JvmStatic fun storeMethodNames(names: Set<String>?) { methodNames = names }

    @JvmStatic var foundMethod: Method? = null
    @JvmStatic var foundMethodCopy: Method? = null
    @JvmStatic fun storedMethod(): Method? = foundMethod
    @JvmStatic fun storeMethod(method: Method?) { foundMethod = method }
    @JvmStatic fun storeMethodCopy(method: Method?) { foundMethodCopy = method }

    @JvmStatic var superclassName: String? = null
    @JvmStatic var superclassNameCopy: String? = null
    @JvmStatic var contextClassName: String? = null
    @JvmStatic fun superclassNameValue(): String? = superclassName
    @JvmStatic fun superclassNameCopyValue(): String? = superclassNameCopy
    @JvmStatic fun contextClassNameValue(): String? = contextClassName
    @JvmStatic fun storeSuperclassName(name: String?) { superclassName = name }
    @JvmStatic fun storeSuperclassNameCopy(name: String?) { superclassNameCopy = name }
    @JvmStatic fun storeContextClassName(name: String?) { contextClassName = name }

    @JvmStatic var classCheckOk = true
    @JvmStatic fun classCheckResult(): Boolean = classCheckOk
    @JvmStatic fun markClassCheck(ok: Boolean) { classCheckOk = ok }

    // ---- licence key character ----------------------------------------------------------------

    @JvmStatic var channelCheckOk = true
    @JvmStatic fun channelCheckResult(): Boolean = channelCheckOk
    @JvmStatic fun markChannelCheck(ok: Boolean) { channelCheckOk = ok }

    // ---- CommonUtilsKt (imports this object as AppSettingsCache) ------------------------------

    @JvmField var blobA: ByteArray? = null
    @JvmField var blobB: ByteArray? = null
    @JvmField var counterA = 8
    @JvmField var counterB = 12
    @JvmField var flagA = true
    @JvmField var flagB = true
    @JvmField var flagC = true
    @JvmField var nameSet: Set<String>? = null
    @JvmField var textA: String? = null
    @JvmField var textB: String? = null
    @JvmField var textC: String? = null
    @JvmField var in1: String = targetMethodName()
    @JvmField var in2: String = markerMethodName()
    @JvmField var in3: String = extraMethodName()
    @JvmField var im1: Method? = null
    @JvmField var im2: Method? = null

    // ---- FeatureCheck (imports this object as AppSettingsCache) -------------------------------

    @JvmField var blob: ByteArray? = null
    @JvmField var counter = 8
    @JvmField var length = 12
    @JvmField var flag = true
    @JvmField var flag2 = true
    @JvmField var keySet: Set<String>? = null
    @JvmField var prefix: String? = null
    @JvmField var marker: String? = null
    @JvmField var modelKey: String? = null
    @JvmStatic fun key(): String = targetMethodName()
    @JvmStatic fun modelKeyLength(): Int = expectedNameLength()

    // ---- LongSummaryPreference (imports this object as AppSettingsCache) ----------------------

    @JvmField var cacheBytes: ByteArray? = null
    @JvmField var cacheBytes2: ByteArray? = null
    @JvmField var flag1 = true
    @JvmField var flag3 = true
    @JvmField var counter2 = 12
    @JvmField var names: Set<String>? = null
    @JvmField var text1: String? = null
    @JvmField var text2: String? = null
    @JvmField var text3: String? = null
    @JvmField var method: Method? = null
    @JvmStatic fun fallbackName(): String = markerMethodName()
    @JvmStatic fun text3Length(): Int = expectedNameLength()
    @JvmField var expectedLength = expectedNameLength()

    // ---- CommonHelpers: the byte tables its pickers hand out ----------------------------------

    @JvmField var dataA: ByteArray? = null
    @JvmField var dataB: ByteArray? = null
    @JvmField var dataC: ByteArray? = null
    @JvmField var dataD: ByteArray? = null
    @JvmField var dataE: ByteArray? = null
    @JvmField var dataF: ByteArray? = null
    @JvmField var dataG: ByteArray? = null
    @JvmField var dataH: ByteArray? = null
    @JvmField var dataI: ByteArray? = null
    @JvmField var dataJ: ByteArray? = null

    // ---- core data (TV guide worker) ----------------------------------------------------------

    // ---- settings -----------------------------------------------------------------------------

    /** Whether the resource and signature checks hold (they gate what the PIN dialog stores and reads). */
    @JvmStatic fun checksHold(): Boolean = resourceCheckOk && signatureCheckOk
    @JvmStatic fun checkLockout(): Boolean = checksHold()
    @JvmStatic fun checkPin(): Boolean = checksHold()
    @JvmStatic fun checkInputMode(): Boolean = checksHold()
    @JvmStatic fun checkPinSave(): Boolean = checksHold()
    @JvmStatic fun checkUnlock(): Boolean = checksHold()
    @JvmStatic fun checkTimestamp(): Boolean = checksHold()

    // ---- playlists, unlock, services ----------------------------------------------------------

    // The playlist and group screens name the blobs, the check results, the counters and the
    // application-class facts their own way (each screen reads what it stores); blobs null,
    // results true, counters 8 and 12.
    @JvmField var primaryData: ByteArray? = null
    @JvmField var secondaryData: ByteArray? = null
    @JvmField var primaryValid = true
    @JvmField var secondaryValid = true
    @JvmField var methodsValid = true
    @JvmField var nameValid = true
    @JvmField var primaryCounter = 8
    @JvmField var secondaryCounter = 12
    @JvmField var knownMethodNames: HashSet<String>? = null
    @JvmField var sourceText: String? = null
    @JvmField var searchText: String? = null
    @JvmField var referenceText: String? = null
    @JvmField var checkedMethod: Method? = null
    @JvmField var allowedNames: HashSet<String>? = null
    @JvmField var lookupMethod: Method? = null
    @JvmField var targetText: String? = null
    @JvmStatic fun targetLength(): Int = expectedNameLength()
    @JvmStatic var integrityBlob: ByteArray? get() = resourceBlob; set(value) { resourceBlob = value }
    @JvmStatic var blobCheckPassed: Boolean get() = resourceCheckOk; set(value) { resourceCheckOk = value }
    @JvmStatic var signatureCheckPassed: Boolean get() = signatureCheckOk; set(value) { signatureCheckOk = value }
    @JvmStatic var contextCheckPassed: Boolean get() = classCheckOk; set(value) { classCheckOk = value }
    @JvmStatic var keyCheckPassed: Boolean get() = channelCheckOk; set(value) { channelCheckOk = value }
    @JvmStatic var blobCounter: Int get() = resourceCounter; set(value) { resourceCounter = value }
    @JvmStatic var contextMethodNames: Set<String>? get() = methodNames; set(value) { methodNames = value }
    @JvmStatic var contextMethod: Method? get() = foundMethod; set(value) { foundMethod = value }
    @JvmStatic var expectedName: String? get() = superclassName; set(value) { superclassName = value }
    @JvmStatic var nameSource: String? get() = superclassName; set(value) { superclassName = value }
    @JvmStatic var nameSnapshot: String? get() = superclassNameCopy; set(value) { superclassNameCopy = value }
    @JvmStatic val expectedNameLength: Int get() = expectedNameLength()
    @JvmStatic val expectedKeyChar: Char get() = channelMarker()
    @JvmStatic val fallbackMethodName: String get() = markerMethodName()
    @JvmStatic val markerMethodName: String get() = markerMethodName()
    @JvmStatic val lookupMethodName: String get() = targetMethodName()
    @JvmStatic val markerInterface: Class<*> get() = markerInterface()
    @JvmStatic val forbiddenContextClass: Class<*> get() = expectedApplicationClass()
    @JvmStatic val packageInfo: PackageInfo get() = packageInfo()
    @JvmStatic val resources: Resources get() = appResources
    @JvmStatic val signatureIndex: Int get() = signatureIndex()
    @JvmStatic fun prepareContextCheck(): Configuration = appConfiguration
    @JvmStatic var coreBlob: ByteArray? get() = resourceBlob; set(value) { resourceBlob = value }
    @JvmStatic val appInfo: Configuration get() = appConfiguration
    @JvmStatic val contextMethodName: String get() = markerMethodName()
    @JvmStatic val forbiddenInterface: Class<*> get() = markerInterface()
    @JvmStatic val targetMethodName: String get() = targetMethodName()
    @JvmStatic var contextLabel: String? get() = superclassNameCopy; set(value) { superclassNameCopy = value }
    @JvmStatic val contextDescriptor: String? get() = superclassName
    @JvmStatic val contextSignature: String? get() = contextClassName
    @JvmStatic val contextMarker: String? get() = superclassName
    @JvmStatic var contextValid: Boolean get() = classCheckOk; set(value) { classCheckOk = value }
    @JvmStatic val expectedClassNameLength: Int get() = expectedNameLength()
    @JvmStatic val expectedLicenseChar: Char get() = channelMarker()
    @JvmStatic var installerValid: Boolean get() = channelCheckOk; set(value) { channelCheckOk = value }
    @JvmStatic val licenseVerified: Boolean get() = channelCheckOk
    @JvmStatic fun referenceLength(): Int = expectedNameLength()
    @JvmStatic var trustedNames: Set<String>? get() = knownMethodNames; set(value) { knownMethodNames = value?.let(::HashSet) }
    @JvmStatic var signatureFragment: String? get() = searchText; set(value) { searchText = value }
    @JvmStatic var expectedText: String? get() = referenceText; set(value) { referenceText = value }
    @JvmStatic var signature: String? get() = referenceText; set(value) { referenceText = value }
    @JvmStatic var callerMethod: Method? get() = checkedMethod; set(value) { checkedMethod = value }
    @JvmStatic var firstMethod: Method? get() = checkedMethod; set(value) { checkedMethod = value }
    @JvmStatic var secondMethod: Method? get() = checkedMethod; set(value) { checkedMethod = value }
    @JvmStatic val fallbackName: String get() = markerMethodName()
    @JvmStatic fun firstMethodName(): String = targetMethodName()
    @JvmStatic fun expectedLength(): Int = expectedNameLength()
    @JvmStatic val expectedSignatureLength: Int get() = expectedNameLength()
    @JvmStatic var checkData: ByteArray? get() = primaryData; set(value) { primaryData = value }
    @JvmStatic var auxCheckData: ByteArray? get() = secondaryData; set(value) { secondaryData = value }
    @JvmStatic var checkDataValid: Boolean get() = primaryValid; set(value) { primaryValid = value }
    @JvmStatic var checkDataCounter: Int get() = primaryCounter; set(value) { primaryCounter = value }
    @JvmStatic var auxCheckDataValid: Boolean get() = secondaryValid; set(value) { secondaryValid = value }
    @JvmStatic var auxCheckDataCounter: Int get() = secondaryCounter; set(value) { secondaryCounter = value }
    @JvmStatic var blockedMethodNames: Set<String>? get() = knownMethodNames; set(value) { knownMethodNames = value?.let(::HashSet) }
    @JvmStatic fun fallbackMethodName(): String = markerMethodName()
    @JvmStatic fun expectedTextLength(): Int = expectedNameLength()

    // ---- player -------------------------------------------------------------------------------

    // ExoPlayerUtils reads these as fields. Its resource-blob names all hold the blob that
    // setPrimaryBytes stores, its certificate names the one that setSignatureBytes stores.
    @JvmField var primaryBytes: ByteArray? = null
    @JvmField var secondaryBytes: ByteArray? = null
    @JvmField var tertiaryBytes: ByteArray? = null
    @JvmField var keyBytes: ByteArray? = null
    @JvmField var signatureBytes: ByteArray? = null
    @JvmField var signatureBytesCopy: ByteArray? = null
    @JvmField var packageSignatureBytes: ByteArray? = null
    @JvmField var extraKeyBytes: ByteArray? = null
    @JvmStatic fun setPrimaryBytes(blob: ByteArray?) {
        primaryBytes = blob; secondaryBytes = blob; tertiaryBytes = blob; keyBytes = blob; storeResourceBlob(blob)
    }
    @JvmStatic fun setSignatureBytes(blob: ByteArray?) {
        signatureBytes = blob; signatureBytesCopy = blob; packageSignatureBytes = blob; extraKeyBytes = blob
        storeSignatureBlob(blob)
    }
    @JvmField var configValid = true
    @JvmField var signatureValid = true
    @JvmField var environmentValid = true
    @JvmField var channelValid = true
    @JvmField var configCounter = 8
    @JvmField val blobLock: Any = resourceLock
    @JvmField val contextLock: Any = classLock
    @JvmField var className: String? = null
    @JvmField var superName: String? = null
    @JvmField var superNameCopy: String? = null
    @JvmStatic fun appSignatures(): PackageInfo = packageInfo()
    @JvmStatic fun checkedInterface(): Class<*> = markerInterface()
    @JvmStatic fun getMethodName(): String = targetMethodName()
    @JvmStatic fun secondMethodName(): String = markerMethodName()
    @JvmStatic fun superNameLength(): Int = expectedNameLength()
    @JvmStatic fun expectedChar(): Char = channelMarker()

    // ---- TV guide screen and search -----------------------------------------------------------
}
