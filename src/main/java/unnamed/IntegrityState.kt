/*
 * Holds every slot of the integrity checks as static members of one companion object: constant
 * facts, locks, blobs, results, counters and collected class facts, each exposed under the names
 * that its files use. Many names are aliases that read or write a shared core slot, such as
 * resourceBlob, signatureBlob, the four check results, the two counters and the class names. Other
 * @JvmField slots belong to one file alone, and no alias reaches them. Setters such as
 * setPrimaryBytes fan one array out to a core slot and to the fields their readers use, so a
 * reader sees a blob only if its name is among those filled. The companion initializes top to
 * bottom when any member is first touched, reading the application context for its Resources and
 * Configuration fields.
 */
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
open class IntegrityState {

    /** Java code also reaches these members through the other names of IntegrityState (its subclasses). */
    companion object {

    /**
     * An instance of the class. All state lives in the companion, so the instance carries none of
     * its own.
     */
    @JvmField val INSTANCE = IntegrityState()


    // ---- shared facts -------------------------------------------------------------------------

    /** A name that the application class must not have among its public methods. */
    @JvmStatic fun targetMethodName(): String = "invoke"
    /**
     * All three name functions return the same text, but each alias below calls one specific
     * function. Giving one of them a new value changes only the names built on it:
     * getForbiddenMethodName follows markerMethodName, and getHookName follows extraMethodName.
     */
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

    /**
     * packageInfo passes these flags, so the PackageInfo it returns carries the signatures array;
     * the deprecated flag is why packageInfo suppresses the warning.
     */
    @JvmStatic fun signatureFlags(): Int = PackageManager.GET_SIGNATURES
    @JvmStatic fun signatureIndex(): Int = 0

    @Suppress("DEPRECATION")
    @JvmStatic
    fun packageInfo(): PackageInfo =
        AppContextProvider.appContext.packageManager.getPackageInfo(AppContextProvider.appContext.packageName, signatureFlags())

    /**
     * Both are getters, so each read reaches AppContextProvider again. appConfiguration goes
     * through CommonHelpers with a string argument.
     */
    @JvmStatic val appResources: Resources get() = AppContextProvider.appContext.resources
    @JvmStatic val appConfiguration: Configuration get() = CommonHelpers.getAppConfiguration("appContext.resources")
    @JvmStatic fun resourcesValue(): Resources = appResources
    @JvmStatic fun configurationValue(): Configuration = appConfiguration

    // ---- resource blob ------------------------------------------------------------------------

    @JvmField val resourceLock = Any()
    /**
     * resourceLock is a single object. Every alias of it below, such as appBytesLock, lockA,
     * blobLock, checkDataLock and getResourcesLock, returns this same object, so code
     * synchronizing on any of them excludes the rest. The alias fields copy it while the companion
     * initializes in textual order, so they must stay below its declaration.
     */
    @JvmStatic fun getResourceLock(): Any = resourceLock
    @JvmStatic fun resourceLockObject(): Any = resourceLock

    /**
     * The core resource blob, null until a setter stores it. Every alias reader below returns this
     * same array, not a copy.
     */
    @JvmField var resourceBlob: ByteArray? = null
    @JvmStatic fun getResourceBlob(): ByteArray? = resourceBlob
    @JvmStatic fun setResourceBlob(value: ByteArray?) { resourceBlob = value }
    @JvmStatic val resourceBlobAlt: ByteArray? get() = resourceBlob
    @JvmStatic fun resourceBlobFirst(): ByteArray? = resourceBlob
    @JvmStatic fun resourceBlobSecond(): ByteArray? = resourceBlob
    @JvmStatic fun resourceBlobThird(): ByteArray? = resourceBlob
    @JvmStatic fun resourceBlobFourth(): ByteArray? = resourceBlob
    /**
     * setResourceBlob and storeResourceBlob do the same; the many setters that fan out a resource
     * blob call storeResourceBlob.
     */
    @JvmStatic fun storeResourceBlob(blob: ByteArray?) { resourceBlob = blob }

    /** Java files read this slot also as the field bytesValid. */
    @JvmField var bytesValid = true
    /**
     * resourceCheckOk has no field of its own: it reads and writes bytesValid.
     * markResourceCheck(false) therefore makes bytesValid false too, along with every alias built
     * on resourceCheckOk, such as resourcesValid, primaryFlag, isEnabled and firstBlockValid.
     */
    @JvmStatic var resourceCheckOk: Boolean get() = bytesValid; set(value) { bytesValid = value }
    @JvmStatic fun resourceCheckResult(): Boolean = resourceCheckOk
    @JvmStatic fun markResourceCheck(ok: Boolean) { resourceCheckOk = ok }

    /**
     * Starts at 8. The set and update functions overwrite it, and nothing resets it.
     */
    @JvmField var resourceCounter: Int = 8
    @JvmStatic fun getResourceCounter(): Int = resourceCounter
    @JvmStatic fun setResourceCounter(value: Int) { resourceCounter = value }
    @JvmStatic fun resourceCounterValue(): Int = resourceCounter
    @JvmStatic fun updateResourceCounter(value: Int) { resourceCounter = value }

    // ---- signature blob -----------------------------------------------------------------------

    @JvmField val signatureLock = Any()
    @JvmStatic fun getSignatureLock(): Any = signatureLock
    @JvmStatic fun signatureLockObject(): Any = signatureLock

    /**
     * The core signature blob; its aliases below return this same array.
     */
    @JvmField var signatureBlob: ByteArray? = null
    @JvmStatic fun getSignatureBlob(): ByteArray? = signatureBlob
    @JvmStatic fun setSignatureBlob(value: ByteArray?) { signatureBlob = value }
    @JvmStatic val signatureBlobAlt: ByteArray? get() = signatureBlob
    @JvmStatic fun signatureBlobFirst(): ByteArray? = signatureBlob
    @JvmStatic fun signatureBlobSecond(): ByteArray? = signatureBlob
    @JvmStatic fun signatureBlobThird(): ByteArray? = signatureBlob
    @JvmStatic fun signatureBlobFourth(): ByteArray? = signatureBlob
    @JvmStatic fun storeSignatureBlob(blob: ByteArray?) { signatureBlob = blob }

    /**
     * Unlike the resource result, signatureCheckOk has a backing field of its own. secondaryFlag,
     * isChecked and secondBlockValid read and write it.
     */
    @JvmStatic var signatureCheckOk = true
    @JvmStatic fun signatureCheckResult(): Boolean = signatureCheckOk
    @JvmStatic fun markSignatureCheck(ok: Boolean) { signatureCheckOk = ok }

    /**
     * Starts at 12; written through the set and update functions and their byte variants further
     * down.
     */
    @JvmField var signatureCounter: Int = 12
    @JvmStatic fun getSignatureCounter(): Int = signatureCounter
    @JvmStatic fun setSignatureCounter(value: Int) { signatureCounter = value }
    @JvmStatic fun signatureCounterValue(): Int = signatureCounter
    @JvmStatic fun updateSignatureCounter(value: Int) { signatureCounter = value }

    /** The blobs that a failed class check wipes: the resource and the signature blob. */
    @JvmStatic val primaryBlob: ByteArray? get() = resourceBlob
    @JvmStatic val secondaryBlob: ByteArray? get() = signatureBlob
    @JvmStatic fun primaryBlobValue(): ByteArray? = primaryBlob
    @JvmStatic fun secondaryBlobValue(): ByteArray? = secondaryBlob

    // ---- application class --------------------------------------------------------------------

    @JvmField val classLock = Any()
    /**
     * classLock is the third shared monitor. getContextLock, lockC, contextLock and reflectionLock
     * return it.
     */
    @JvmStatic fun classLockObject(): Any = classLock

    @JvmField var methodNames: HashSet<String>? = null
    @JvmStatic fun getMethodNames(): HashSet<String>? = methodNames
    @JvmStatic fun setMethodNames(names: HashSet<String>?) { methodNames = names }
    @JvmStatic fun methodNamesValue(): Set<String>? = methodNames
    /**
     * storeMethodNames copies into a new HashSet, so later changes to the caller's set do not
     * reach methodNames, whereas setMethodNames above keeps the caller's set itself. A null
     * argument clears the slot in both.
     */
    @JvmStatic fun storeMethodNames(names: Set<String>?) { methodNames = names?.let { HashSet(it) } }

    @JvmField var foundMethod: Method? = null
    @JvmStatic fun getFoundMethod(): Method? = foundMethod
    @JvmStatic fun setFoundMethod(value: Method?) { foundMethod = value }
    /**
     * foundMethodCopy is a slot of its own, not kept equal to foundMethod. checkedMethod and
     * setMethodCopy reach it, while lookedUpMethod, targetMethod and getFirstMethod read
     * foundMethod.
     */
    @JvmField var foundMethodCopy: Method? = null
    @JvmStatic fun getFoundMethodCopy(): Method? = foundMethodCopy
    @JvmStatic fun setFoundMethodCopy(value: Method?) { foundMethodCopy = value }
    @JvmStatic fun storedMethod(): Method? = foundMethod
    @JvmStatic fun storeMethod(method: Method?) { foundMethod = method }
    @JvmStatic fun storeMethodCopy(method: Method?) { foundMethodCopy = method }

    @JvmField var superclassName: String? = null
    /**
     * superclassNameCopy is a static property with accessors of its own, separate from
     * superclassName; nothing here copies one into the other.
     */
    @JvmStatic var superclassNameCopy: String? = null
    @JvmField var contextClassName: String? = null
    @JvmStatic fun getSuperclassName(): String? = superclassName
    @JvmStatic @JvmName("setSuperclassName") fun putSuperclassName(name: String?) { superclassName = name }
    @JvmStatic fun getContextClassName(): String? = contextClassName
    @JvmStatic @JvmName("setContextClassName") fun putContextClassName(name: String?) { contextClassName = name }
    @JvmStatic fun superclassNameValue(): String? = superclassName
    @JvmStatic fun superclassNameCopyValue(): String? = superclassNameCopy
    @JvmStatic fun contextClassNameValue(): String? = contextClassName
    @JvmStatic fun storeSuperclassName(name: String?) { superclassName = name }
    @JvmStatic fun storeSuperclassNameCopy(name: String?) { superclassNameCopy = name }
    @JvmStatic fun storeContextClassName(name: String?) { contextClassName = name }

    /** Java files read this slot also as the field contextValid. */
    @JvmField var contextValid = true
    /**
     * classCheckOk has no field of its own: it reads and writes contextValid, and namesValid,
     * methodFlag, isReady and classInfoValid are further names for it.
     */
    @JvmStatic var classCheckOk: Boolean get() = contextValid; set(value) { contextValid = value }
    @JvmStatic fun classCheckResult(): Boolean = classCheckOk
    @JvmStatic fun markClassCheck(ok: Boolean) { classCheckOk = ok }

    // ---- licence key character ----------------------------------------------------------------

    @JvmStatic var channelCheckOk = true
    @JvmStatic fun channelCheckResult(): Boolean = channelCheckOk
    @JvmStatic fun markChannelCheck(ok: Boolean) { channelCheckOk = ok }

    // ---- CommonUtilsKt (imports this object as AppSettingsCache) ------------------------------

    @JvmField var blobA: ByteArray? = null
    /**
     * These slots belong to CommonUtilsKt alone. No alias or setter here writes them, except
     * setCode and setValueByte for the two counters, so they hold their defaults (null, 8, 12,
     * true) until that file writes them.
     */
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
    /**
     * Filled by calling the name functions while the companion initializes, so these fields keep
     * the text they got then; reassigning them does not change targetMethodName or the other
     * functions.
     */
    @JvmField var in1: String = targetMethodName()
    @JvmField var in2: String = markerMethodName()
    @JvmField var in3: String = extraMethodName()
    @JvmField var im1: Method? = null
    @JvmField var im2: Method? = null

    // ---- FeatureCheck (imports this object as AppSettingsCache) -------------------------------

    @JvmField var blob: ByteArray? = null
    /**
     * blob is also written by setBytesA and initBlob, so FeatureCheck sees the blob those two
     * store. counter starts at 8 and length at 12.
     */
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
    /**
     * These slots belong to LongSummaryPreference alone and start null, true or 12.
     */
    @JvmField var cacheBytes2: ByteArray? = null
    @JvmField var flag1 = true
    @JvmField var flag3 = true
    @JvmField var counter2 = 12
    @JvmField var names: HashSet<String>? = null
    @JvmField var text1: String? = null
    @JvmField var text2: String? = null
    @JvmField var text3: String? = null
    @JvmField var method: Method? = null
    @JvmStatic fun fallbackName(): String = markerMethodName()
    @JvmStatic fun text3Length(): Int = expectedNameLength()
    /**
     * Computed once, as 23, during initialization, after which it is a plain field; changing it
     * does not affect expectedNameLength().
     */
    @JvmField var expectedLength = expectedNameLength()

    // ---- CommonHelpers: the byte tables its pickers hand out ----------------------------------

    @JvmField var dataA: ByteArray? = null
    /**
     * No member here reads or writes dataA through dataJ; they stay null until code writes them
     * directly.
     */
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

    // TvGuideWorker: its checks keep the resource blob as "app bytes" (the null tests also read it
    // as asset or manifest bytes) and the certificate as the player's signatureBytes (also read as
    // certificate or signing bytes); counters and class facts as the other files keep them.
    @JvmField var appBytes: ByteArray? = null
    @JvmStatic fun getAppBytes(): ByteArray? = appBytes
    /**
     * setAppBytes fills appBytes and the core resource blob, so resourceBlob readers see the blob
     * too. setPrimaryBytes does not touch appBytes, so getAppBytes, getAssetBytes and
     * getCachedAppBytes see only blobs stored through setAppBytes.
     */
    @JvmStatic fun setAppBytes(blob: ByteArray?) { appBytes = blob; storeResourceBlob(blob) }
    @JvmStatic fun getAssetBytes(): ByteArray? = appBytes
    @JvmStatic fun getManifestBytes(): ByteArray? = appBytes
    /**
     * These read the player's signatureBytes field. setSignatureBytes, loadSignature and
     * setCertificateBytes fill it, while storeSignatureBlob alone leaves it unchanged.
     */
    @JvmStatic fun getSignatureBytes(): ByteArray? = signatureBytes
    @JvmStatic fun getCertificateBytes(): ByteArray? = signatureBytes
    @JvmStatic fun getSigningBytes(): ByteArray? = signatureBytes
    /**
     * Another name for the shared resourceLock, copied at initialization, not a new monitor.
     */
    @JvmField val appBytesLock: Any = resourceLock
    @JvmStatic fun getResourcesLock(): Any = resourceLock
    @JvmStatic fun getContextLock(): Any = classLock
    /**
     * appBytesCounter is a slot of its own, starting at 8. getResourceSeed reads it rather than
     * resourceCounter, while getSignatureSeed reads the shared signatureCounter.
     */
    @JvmField var appBytesCounter = 8
    @JvmStatic fun getResourceSeed(): Int = appBytesCounter
    @JvmStatic fun getSignatureSeed(): Int = signatureCounter
    @JvmStatic fun setResourceValue(value: Int) { appBytesCounter = value }
    @JvmStatic fun setSignatureValue(value: Int) { signatureCounter = value }
    @JvmStatic fun setContextValid(ok: Boolean) = markClassCheck(ok)
    /**
     * licenseValid is this worker's own slot; setLicenseValid is its only writer here.
     */
    @JvmField var licenseValid = true
    @JvmStatic fun setLicenseValid(ok: Boolean) { licenseValid = ok }
    @JvmStatic fun getFirstLicenseChar(): Char = channelMarker()
    @JvmStatic fun getSecondLicenseChar(): Char = channelMarkerAlt()
    @JvmStatic fun getSignatureFlags(): Int = signatureFlags()
    @JvmStatic val packageInfo: PackageInfo get() = packageInfo()
    @JvmStatic fun getCheckedContext(): Configuration = appConfiguration
    @JvmField var contextMethodNames: HashSet<String>? = null
    @JvmField var targetMethod: Method? = null
    @JvmField var targetMethodCopy: Method? = null
    @JvmField var checkedClassName: String? = null
    /**
     * Java sees this getter as getLookupMethodName, distinct from the function lookupMethodName()
     * further down; both give targetMethodName().
     */
    @JvmStatic val lookupMethodName: String get() = targetMethodName()
    @JvmStatic fun getFirstMethodName(): String = markerMethodName()
    @JvmStatic fun getSecondMethodName(): String = markerMethodName()
    @JvmStatic fun fallbackMethodName(): String = markerMethodName()
    @JvmStatic fun secondFallbackMethodName(): String = markerMethodName()
    @JvmStatic fun getFirstMethod(): Method? = foundMethod
    @JvmStatic val secondMethod: Method? get() = foundMethod
    /**
     * checkedClassName is written only through setCheckedClassName and read back through
     * getExpectedSuperclassName.
     */
    @JvmStatic fun setCheckedClassName(name: String?) { checkedClassName = name }
    @JvmStatic fun getExpectedSuperclassName(): String? = checkedClassName
    @JvmStatic fun getExpectedInterface(): Class<*> = markerInterface()
    @JvmStatic fun targetInterface(): Class<*> = markerInterface()
    @JvmStatic fun expectedSuperclassNameLength(): Int = expectedNameLength()

    /** Length of the application class name, TvPlayerApplication (the superclass name is 23). */
    @JvmStatic val expectedClassNameLength: Int get() = 19

    /** The worker's checks see the method-name set as a HashSet. */
    @JvmStatic fun methodNameSet(): HashSet<String>? = methodNames as HashSet<String>?

    // TvGuideSettingsFragment names the blobs, counters, results and class facts its own way.
    @JvmStatic var firstBlock: ByteArray? get() = resourceBlob; set(value) { resourceBlob = value }
    @JvmStatic var secondBlock: ByteArray? get() = signatureBlob; set(value) { signatureBlob = value }
    /**
     * These properties keep no state: each get and set goes straight to a core slot. Example:
     * firstBlock = b makes resourceBlob, tertiaryBytes() and firstBlob() all return b.
     */
    @JvmStatic var firstCounter: Int get() = resourceCounter; set(value) { resourceCounter = value }
    @JvmStatic var secondCounter: Int get() = signatureCounter; set(value) { signatureCounter = value }
    @JvmStatic var firstBlockValid: Boolean get() = resourceCheckOk; set(value) { resourceCheckOk = value }
    @JvmStatic var secondBlockValid: Boolean get() = signatureCheckOk; set(value) { signatureCheckOk = value }
    @JvmStatic var namesValid: Boolean get() = classCheckOk; set(value) { classCheckOk = value }
    @JvmStatic val knownNames: Set<String>? get() = methodNames
    /**
     * sourceText, searchText and reference only read the class names; they have no setters.
     */
    @JvmStatic val sourceText: String? get() = superclassNameCopy
    @JvmStatic val searchText: String? get() = contextClassName
    @JvmStatic val reference: String? get() = superclassName
    @JvmStatic val defaultName: String get() = markerMethodName()
    @JvmStatic fun expectedLength(): Int = expectedNameLength()

    // DaysToKeepTvGuideFragment: its blob is also FeatureCheck's "blob" (and "bytesC", which a
    // failed class check wipes), its certificate "bytesD" too; the class facts as it names them.
    @JvmField var bytesA: ByteArray? = null
    @JvmField var bytesB: ByteArray? = null
    @JvmField var bytesC: ByteArray? = null
    @JvmField var bytesD: ByteArray? = null
    /**
     * setBytesA writes one reference into bytesA, bytesC, FeatureCheck's blob and the core
     * resource blob. setBytesB fills bytesB, bytesD and the core signature blob, and
     * VideoDecoderPriorityFragment's setSignature also writes bytesB and bytesD.
     */
    @JvmStatic fun setBytesA(bytes: ByteArray?) { bytesA = bytes; bytesC = bytes; blob = bytes; storeResourceBlob(bytes) }
    @JvmStatic fun setBytesB(bytes: ByteArray?) { bytesB = bytes; bytesD = bytes; storeSignatureBlob(bytes) }
    /**
     * lockA to lockC are the three shared locks under other names, copied at initialization, so
     * they must stay below the locks they copy.
     */
    @JvmField val lockA: Any = resourceLock
    @JvmField val lockB: Any = signatureLock
    @JvmField val lockC: Any = classLock
    @JvmField var methodA: Method? = null
    @JvmField var methodB: Method? = null
    @JvmField var simpleNameA: String? = null
    @JvmField var simpleNameB: String? = null
    @JvmField var simpleNameC: String? = null
    @JvmField var flagD = true
    @JvmStatic fun getInterfaceName(): Class<*> = markerInterface()
    /**
     * Java sees this getter as getFallbackName, separate from the function fallbackName() above;
     * both give markerMethodName().
     */
    @JvmStatic val fallbackName: String get() = markerMethodName()
    @JvmStatic fun getSuperclassNameLength(): Int = expectedNameLength()
    @JvmStatic val signatureIndex: Int get() = signatureIndex()
    @JvmStatic fun getCharA(): Char = channelMarker()
    @JvmStatic fun getCharB(): Char = channelMarkerAlt()

    // PeriodicTvGuideWorker (imports this object as IntegrityGuard) keeps its stamps (the blob its
    // loader reads and the certificate), its class facts and their results in slots of its own.
    @JvmField var periodicBlob: ByteArray? = null
    @JvmField var periodicCert: ByteArray? = null
    @JvmField var periodicBlobCounter = 8
    @JvmField var periodicCertCounter = 12
    @JvmField var periodicBlobValid = true
    @JvmField var periodicCertValid = true
    @JvmField var nameTrailText: String? = null
    @JvmStatic fun primaryStamp(): ByteArray? = periodicBlob
    @JvmStatic fun featureBlob(): ByteArray? = periodicBlob
    @JvmStatic fun intervalBlob(): ByteArray? = periodicBlob
    @JvmStatic fun scheduleBlob(): ByteArray? = periodicBlob
    /**
     * storeBlob fills periodicBlob and LogosPriorityFragment's sigBytes1 and sigBytes4, but not
     * the core resource blob, so resourceBlob readers do not see it. storeCert fills only
     * periodicCert.
     */
    @JvmStatic fun storeBlob(blob: ByteArray?) { periodicBlob = blob; sigBytes1 = blob; sigBytes4 = blob }
    @JvmStatic fun secondaryStamp(): ByteArray? = periodicCert
    @JvmStatic fun featureCert(): ByteArray? = periodicCert
    @JvmStatic fun intervalCert(): ByteArray? = periodicCert
    @JvmStatic fun scheduleCert(): ByteArray? = periodicCert
    @JvmStatic fun storeCert(blob: ByteArray?) { periodicCert = blob }
    @JvmStatic fun blobLock(): Any = resourceLock
    @JvmStatic fun certLock(): Any = signatureLock
    @JvmStatic fun contextLock(): Any = classLock
    @JvmStatic fun blobSeed(): Int = periodicBlobCounter
    @JvmStatic fun certSeed(): Int = periodicCertCounter
    /**
     * The Int and Byte stores write the same two counters. toInt sign-extends, so a byte 0x80 is
     * stored as -128, not 128.
     */
    @JvmStatic fun storeBlobInt(value: Int) { periodicBlobCounter = value }
    @JvmStatic fun storeCertInt(value: Int) { periodicCertCounter = value }
    @JvmStatic fun storeBlobByte(value: Byte) { periodicBlobCounter = value.toInt() }
    @JvmStatic fun storeCertByte(value: Byte) { periodicCertCounter = value.toInt() }
    /**
     * The blob and certificate results are this worker's own slots.
     */
    @JvmStatic fun isBlobValid(): Boolean = periodicBlobValid
    @JvmStatic fun setBlobValid(ok: Boolean) { periodicBlobValid = ok }
    @JvmStatic fun isCertValid(): Boolean = periodicCertValid
    @JvmStatic fun setCertValid(ok: Boolean) { periodicCertValid = ok }
    /**
     * isContextValid and isSourceValid read the shared class and key character results, not this
     * worker's own results.
     */
    @JvmStatic fun isContextValid(): Boolean = classCheckOk
    @JvmStatic fun isSourceValid(): Boolean = channelCheckOk
    @JvmStatic @JvmName("markSourceValid") fun setSourceValid(ok: Boolean) = markChannelCheck(ok)
    @JvmStatic fun expectedSourceChar(): Char = channelMarker()
    @JvmStatic fun forbiddenContextClass(): Class<*> = expectedApplicationClass()
    @JvmStatic fun contextProbe(): Configuration = appConfiguration
    @JvmStatic fun resources(): Resources = appResources
    @JvmStatic fun hookMethod(): Method? = foundMethod
    @JvmStatic fun hookMethodName(): String = markerMethodName()
    @JvmStatic fun lookupMethodName(): String = targetMethodName()

    /** The names the context check appends (the superclass name, then the class name). */
    @JvmStatic fun baseName(): String? = superclassName
    /**
     * appendName adds to the trail, starting from "" the first time. A null name is added as the
     * text "null", as Kotlin's String plus does. Example: appendName("X"), then appendName("Y")
     * leaves "XY".
     */
    @JvmStatic fun appendName(name: String?) { nameTrailText = (nameTrailText ?: "") + name }
    /**
     * Until something is appended, the trail is built from superclassName followed by
     * contextClassName. Example: "X" and "Y" give "XY", a null contextClassName gives "Xnull" and
     * a null superclassName gives null. Once appendName has run, the two names are no longer
     * consulted.
     */
    @JvmStatic fun nameTrail(): String? = nameTrailText ?: superclassName?.let { it + contextClassName }
    /**
     * expectedTrail is the context class name alone, the part that the built trail ends with.
     */
    @JvmStatic fun expectedTrail(): String? = contextClassName

    // ---- settings -----------------------------------------------------------------------------

    /** Whether the resource and signature checks hold (they gate what the PIN dialog stores and reads). */
    @JvmStatic fun checksHold(): Boolean = resourceCheckOk && signatureCheckOk
    /**
     * All six return checksHold, so they always agree. They are true while both results stay true,
     * as they are at start; markResourceCheck(false) or markSignatureCheck(false) turns all six
     * false.
     */
    @JvmStatic fun checkLockout(): Boolean = checksHold()
    @JvmStatic fun checkPin(): Boolean = checksHold()
    @JvmStatic fun checkInputMode(): Boolean = checksHold()
    @JvmStatic fun checkPinSave(): Boolean = checksHold()
    @JvmStatic fun checkUnlock(): Boolean = checksHold()
    @JvmStatic fun checkTimestamp(): Boolean = checksHold()

    // The playback screens (AudioDecoderPriority-, VideoDecoderPriority-, UseExternalPlayerFragment)
    // read these slots as fields. Each setter fills every name that its file reads the blob by.
    @JvmField val resources: Resources = appResources
    /**
     * resources and configuration are read once, when the companion initializes, so they keep the
     * objects of that moment, whereas appResources and appConfiguration read afresh each time.
     * Their initializers make the application context a precondition for first touching any member
     * of this object.
     */
    @JvmField val configuration: Configuration = appConfiguration
    @JvmStatic fun getResources(): Resources = resources
    @JvmStatic fun getConfiguration(): Configuration = configuration
    @JvmStatic fun getSuperNameLength(): Int = expectedNameLength()
    @JvmStatic fun getInterfaceClass(): Class<*> = markerInterface()
    @JvmStatic fun getMethodNameA(): String = targetMethodName()
    @JvmStatic fun getMethodNameB(): String = markerMethodName()
    @JvmStatic fun getMethodIndex(): Int = signatureIndex()
    @JvmStatic fun expectedChar2(): Char = channelMarkerAlt()
    // AudioDecoderPriorityFragment
    @JvmField val methodLock = Any()
    /**
     * The fields of AudioDecoderPriorityFragment start null; methodLock above is a monitor of its
     * own.
     */
    @JvmField var signatureBytesA: ByteArray? = null
    @JvmField var signatureBytesB: ByteArray? = null
    @JvmField var signatureBytesC: ByteArray? = null
    @JvmField var signatureBytesD: ByteArray? = null
    @JvmField var bytesE: ByteArray? = null
    @JvmField var bytesF: ByteArray? = null
    /**
     * storeSignature fans out widely. Besides its own fields it fills the full scan's
     * fullScanSignature and the clock screen's spareBuffer, and through setSignatureBytes it
     * reaches the player's fields, the display mode fields and the core signature blob. Example:
     * storeSignature(b) makes signatureBlob, fourthBytes and secondarySignatureBytes all return b.
     */
    @JvmStatic fun storeSignature(blob: ByteArray?) {
        signatureBytesB = blob; signatureBytesD = blob; bytesF = blob; fullScanSignature = blob
        setSignatureBytes(blob); spareBuffer = blob // (the player clock's transparency screen)
    }
    /**
     * valueA and valueB are this screen's own counters, starting at 8 and 12, and no accessor here
     * writes them.
     */
    @JvmField var valueA = 8
    @JvmField var valueB = 12
    @JvmField var firstMethod: Method? = null
    @JvmField var savedFirstMethod: Method? = null
    @JvmField var superSimpleName: String? = null
    @JvmField var savedSuperName: String? = null
    @JvmField var contextSimpleName: String? = null
    // VideoDecoderPriorityFragment
    @JvmField var cachedValue: ByteArray? = null
    /**
     * setSignature fills bytesB, bytesD and bytesF, which other screens share, and the sleep
     * timer's secondaryPayload, but not the core signature blob.
     */
    @JvmStatic fun setSignature(blob: ByteArray?) { bytesB = blob; bytesF = blob; bytesD = blob; secondaryPayload = blob }
    @JvmField var intA = 8
    @JvmField var intB = 12
    /**
     * The four results start true and have no accessors here.
     */
    @JvmField var checkOk = true
    @JvmField var checkOk2 = true
    @JvmField var checkOk3 = true
    @JvmField var checkOk4 = true
    @JvmField var cachedMethod: Method? = null
    @JvmField var cachedSuperName: String? = null
    // UseExternalPlayerFragment
    @JvmField val lock = Any()
    /**
     * lock and methodsLock are new monitors of their own, not the shared locks.
     */
    @JvmField val methodsLock = Any()
    @JvmField var signatureA: ByteArray? = null
    @JvmField var signatureB: ByteArray? = null
    @JvmField var signatureC: ByteArray? = null
    @JvmField var signatureD: ByteArray? = null
    @JvmField var fallbackBytes1: ByteArray? = null
    @JvmField var fallbackBytes2: ByteArray? = null
    /**
     * setSignatureA and setPkgSignature each fill only their own three fields; neither reaches a
     * core blob.
     */
    @JvmStatic fun setSignatureA(blob: ByteArray?) { signatureA = blob; signatureB = blob; fallbackBytes1 = blob }
    @JvmStatic fun setPkgSignature(blob: ByteArray?) { signatureC = blob; signatureD = blob; fallbackBytes2 = blob }
    @JvmField var checkPassedA = true
    @JvmField var checkPassedB = true
    @JvmField var checkPassedC = true
    @JvmField var checkPassedD = true
    @JvmField var nameMethod: Method? = null
    @JvmField var resolvedMethod: Method? = null
    @JvmField var simpleName: String? = null
    @JvmField var superNameResolved: String? = null
    // AppearanceSettingsFragment
    @JvmField var settingsBlob: ByteArray? = null
    /**
     * The settings screens keep their blob and certificate in settingsBlob and settingsCert, plus
     * per-name copies that only their own setters fill.
     */
    @JvmField var settingsCert: ByteArray? = null
    @JvmField var settingsGetBytesB2: ByteArray? = null
    @JvmField var settingsGetBytesC: ByteArray? = null
    @JvmField var settingsGetBytesD: ByteArray? = null
    @JvmField var settingsGetBytesE: ByteArray? = null
    @JvmField var settingsGetBytesF: ByteArray? = null
    @JvmField var settingsGetDataC: ByteArray? = null
    @JvmField var settingsGetDataD: ByteArray? = null
    @JvmField var settingsGetDataE: ByteArray? = null
    @JvmField var settingsGetDataF: ByteArray? = null
    @JvmField var settingsGetFifthBytes: ByteArray? = null
    @JvmField var settingsGetThirdBytes: ByteArray? = null
    /**
     * settingsValid is the single result behind every check, flag and valid name of the settings
     * screens below. Any of their setters, for example setFlagA(false), turns every getter such as
     * isCheckA, checkFlagB and getFlagC false.
     */
    @JvmField var settingsValid = true
    /**
     * The two settings counters start at 8 and 12. getOffset, getSeed and getStartOffset read the
     * first one; getEndOffset, getLength, getLimit and getTotalLength read the second.
     */
    @JvmField var settingsResCounter = 8
    @JvmField var settingsSigCounter = 12
    /**
     * settingsLock is a monitor of its own. Every getLock and lock name below returns it, so those
     * names exclude one another but not holders of resourceLock.
     */
    @JvmField val settingsLock = Any()
    @JvmField var settingsNames: HashSet<String>? = null
    @JvmField var settingsMethod: Method? = null
    @JvmField var settingsSuperName: String? = null
    @JvmField var settingsClassName: String? = null
    @JvmStatic fun checkQuaternary(): Boolean = settingsValid
    @JvmStatic fun checkSecondary(): Boolean = settingsValid
    @JvmStatic fun checkTertiary(): Boolean = settingsValid
    /**
     * clearCache, resetA, resetB and resolveResources only return settingsBlob; they change
     * nothing.
     */
    @JvmStatic fun clearCache(): ByteArray? = settingsBlob
    @JvmField var countA = 8
    @JvmField var countB = 12
    @JvmStatic fun defaultName(): String = markerMethodName()
    @JvmField var first: String? = null
    @JvmStatic fun getAltName(): String = markerMethodName()
    @JvmStatic fun getAltNameA(): String = markerMethodName()
    @JvmStatic fun getAppContextHolder(): Class<*> = expectedApplicationClass()
    @JvmStatic fun getBytesA(): ByteArray? = settingsBlob
    @JvmStatic fun getBytesB(): ByteArray? = settingsCert
    @JvmStatic fun getBytesB2(): ByteArray? = settingsGetBytesB2
    @JvmStatic fun getBytesC(): ByteArray? = settingsGetBytesC
    @JvmStatic fun getBytesD(): ByteArray? = settingsGetBytesD
    @JvmStatic fun getBytesE(): ByteArray? = settingsGetBytesE
    @JvmStatic fun getBytesF(): ByteArray? = settingsGetBytesF
    @JvmStatic fun getCheckedClass(): Class<*> = expectedApplicationClass()
    @JvmStatic fun getDataA(): ByteArray? = settingsBlob
    @JvmStatic fun getDataB(): ByteArray? = settingsCert
    @JvmStatic fun getDataC(): ByteArray? = settingsGetDataC
    @JvmStatic fun getDataD(): ByteArray? = settingsGetDataD
    @JvmStatic fun getDataE(): ByteArray? = settingsGetDataE
    @JvmStatic fun getDataF(): ByteArray? = settingsGetDataF
    @JvmStatic fun getDefaultNames(): HashSet<String>? = settingsNames
    @JvmStatic fun getEndOffset(): Int = settingsSigCounter
    @JvmStatic fun getExcludedClass(): Class<*> = expectedApplicationClass()
    @JvmStatic fun getExpectedChar(): Char = channelMarker()
    @JvmStatic fun getExpectedLength(): Int = expectedNameLength()
    @JvmStatic fun getExtraName(): String = markerMethodName()
    @JvmStatic fun getFifthBytes(): ByteArray? = settingsGetFifthBytes
    @JvmStatic fun getFirstString(): String? = settingsSuperName
    /**
     * getFourthBytes and getSixthBytes read the player's signatureBytes, not settingsCert.
     */
    @JvmStatic fun getFourthBytes(): ByteArray? = signatureBytes
    @JvmStatic fun getInterfaceType(): Class<*> = markerInterface()
    @JvmStatic fun getKeyA(): String? = settingsClassName
    @JvmStatic fun getKeyB(): String? = settingsClassName
    @JvmStatic fun getLength(): Int = settingsSigCounter
    @JvmStatic fun getLengthLimit(): Int = expectedNameLength()
    @JvmStatic fun getLimit(): Int = settingsSigCounter
    @JvmStatic fun getLockA(): Any = settingsLock
    @JvmStatic fun getLockB(): Any = settingsLock
    @JvmStatic fun getLockC(): Any = settingsLock
    @JvmStatic fun getLockForBytes(): Any = settingsLock
    @JvmStatic fun getLockForMethods(): Any = settingsLock
    @JvmStatic fun getLockForSignature(): Any = settingsLock
    @JvmStatic fun getMarkChar(): Char = channelMarker()
    @JvmStatic fun getMethodKey(): String = targetMethodName()
    @JvmStatic fun getNameA(): String = markerMethodName()
    @JvmStatic fun getNameB(): String = markerMethodName()
    @JvmStatic fun getNameSet(): HashSet<String>? = settingsNames
    @JvmStatic fun getNames(): HashSet<String>? = settingsNames
    @JvmStatic fun getNames1(): HashSet<String>? = settingsNames
    @JvmStatic fun getOffset(): Int = settingsResCounter
    @JvmStatic fun getPrimaryBytes(): ByteArray? = settingsBlob
    @JvmStatic fun getRawClassName(): String? = settingsSuperName
    @JvmStatic fun getSecondString(): String? = settingsClassName
    @JvmStatic fun getSecondaryBytes(): ByteArray? = settingsCert
    @JvmStatic fun getSeed(): Int = settingsResCounter
    @JvmStatic fun getSigIndex(): Int = signatureIndex()
    @JvmStatic fun getSimpleClassName(): String? = settingsSuperName
    @JvmStatic fun getSimpleNameValue(): String? = settingsSuperName
    @JvmStatic fun getSixthBytes(): ByteArray? = signatureBytes
    @JvmStatic fun getSkipClass(): Class<*> = expectedApplicationClass()
    @JvmStatic fun getStartOffset(): Int = settingsResCounter
    @JvmStatic fun getTargetName(): String = targetMethodName()
    @JvmStatic fun getTextA(): String? = settingsClassName
    @JvmStatic fun getTextB(): String? = settingsClassName
    @JvmStatic fun getTextC(): String? = settingsClassName
    @JvmStatic fun getThirdBytes(): ByteArray? = settingsGetThirdBytes
    @JvmStatic fun getThirdString(): String? = settingsSuperName
    @JvmStatic fun getTotalLength(): Int = settingsSigCounter
    @JvmStatic fun isCheckA(): Boolean = settingsValid
    @JvmStatic fun isCheckB(): Boolean = settingsValid
    @JvmStatic fun isCheckC(): Boolean = settingsValid
    @JvmStatic fun isCheckD(): Boolean = settingsValid
    @JvmStatic fun isChecked1(): Boolean = settingsValid
    @JvmStatic fun isChecked2(): Boolean = settingsValid
    @JvmStatic fun isChecked3(): Boolean = settingsValid
    @JvmStatic fun isChecked4(): Boolean = settingsValid
    @JvmStatic fun isValidA(): Boolean = settingsValid
    @JvmStatic fun isValidB(): Boolean = settingsValid
    @JvmStatic fun isValidC(): Boolean = settingsValid
    @JvmStatic fun isValidD(): Boolean = settingsValid
    @JvmStatic fun lockA(): Any = settingsLock
    @JvmStatic fun lockB(): Any = settingsLock
    @JvmStatic fun lockC(): Any = settingsLock
    @JvmStatic fun resetA(): ByteArray? = settingsBlob
    @JvmStatic fun resolveResources(): ByteArray? = settingsBlob
    @JvmField var second: String? = null
    @JvmStatic fun setBufferValid(ok: Boolean) { settingsValid = ok }
    @JvmStatic fun setByteA(value: Int) { settingsResCounter = value }
    @JvmStatic fun setByteB(value: Int) { settingsSigCounter = value }
    @JvmStatic fun setByteValue(value: Int) { settingsResCounter = value }
    /**
     * setBytes, setBytesB2, setDataA and setBlobG each fill two fields of their own plus
     * settingsBlob, so getBytesA, getDataA and getPrimaryBytes see whichever was called last.
     * setBytesC stores one array as both settingsBlob and settingsCert.
     */
    @JvmStatic fun setBytes(blob: ByteArray?) { settingsGetFifthBytes = blob; settingsGetThirdBytes = blob; settingsBlob = blob }
    @JvmStatic fun setBytesB2(blob: ByteArray?) { settingsGetBytesB2 = blob; settingsGetBytesE = blob; settingsBlob = blob }
    @JvmStatic fun setBytesC(blob: ByteArray?) { settingsGetBytesC = blob; settingsGetBytesD = blob; settingsGetBytesF = blob; settingsBlob = blob; settingsCert = blob }
    @JvmStatic fun setCacheValid(ok: Boolean) { settingsValid = ok }
    @JvmStatic fun setChannelCheckPassed(ok: Boolean) { settingsValid = ok }
    @JvmStatic fun setClassName(name: String?) { settingsClassName = name }
    @JvmStatic fun setDataA(blob: ByteArray?) { settingsGetDataC = blob; settingsGetDataE = blob; settingsBlob = blob }
    @JvmStatic fun setDataB(blob: ByteArray?) { settingsGetDataD = blob; settingsGetDataF = blob; settingsCert = blob }
    @JvmStatic fun setFlagA(ok: Boolean) { settingsValid = ok }
    @JvmStatic fun setFlagB(ok: Boolean) { settingsValid = ok }
    /**
     * setFlagB and setFlagD each have two overloads. The Boolean one writes settingsValid, and the
     * Int one writes a counter: settingsResCounter for setFlagB and settingsSigCounter for
     * setFlagD. A Java call picks by argument type, so setFlagB(true) and setFlagB(1) reach
     * different slots.
     */
    @JvmStatic fun setFlagB(value: Int) { settingsResCounter = value }
    @JvmStatic fun setFlagC(ok: Boolean) { settingsValid = ok }
    @JvmStatic fun setFlagD(ok: Boolean) { settingsValid = ok }
    @JvmStatic fun setFlagD(value: Int) { settingsSigCounter = value }
    @JvmStatic fun setMatchedMethod(method: Method?) { settingsMethod = method }
    @JvmStatic fun setMethod(method: Method?) { settingsMethod = method }
    @JvmStatic fun setNameB(name: String?) { settingsClassName = name }
    @JvmStatic fun setNameCheckPassed(ok: Boolean) { settingsValid = ok }
    @JvmStatic fun setNameSet(names: HashSet<String>?) { settingsNames = names }
    @JvmStatic fun setNameValid(ok: Boolean) { settingsValid = ok }
    @JvmStatic fun setNames(names: HashSet<String>?) { settingsNames = names }
    @JvmStatic fun setSimpleClassName(name: String?) { settingsClassName = name }
    /**
     * setSimpleName and setSuperName write settingsSuperName. setClassName, setNameB,
     * setSimpleClassName, setTextA, setNameD and setCachedText write settingsClassName.
     */
    @JvmStatic fun setSimpleName(name: String?) { settingsSuperName = name }
    @JvmStatic fun setStateValid(ok: Boolean) { settingsValid = ok }
    @JvmStatic fun setSuffixByte(value: Int) { settingsSigCounter = value }
    @JvmStatic fun setSuperName(name: String?) { settingsSuperName = name }
    @JvmStatic fun setTextA(name: String?) { settingsClassName = name }
    @JvmField var third: String? = null
    @JvmStatic fun checkPrimary(): Boolean = settingsValid
    @JvmStatic fun setLookupByte(value: Int) { settingsResCounter = value }
    @JvmStatic fun setSignatureByte(value: Int) { settingsSigCounter = value }
    @JvmStatic fun setCachedText(name: String?) { settingsClassName = name }
    // FontSizeFragment
    @JvmField var settingsGetBlobC: ByteArray? = null
    /**
     * These blob copies are filled only by setBlobG.
     */
    @JvmField var settingsGetBlobD: ByteArray? = null
    @JvmField var settingsGetBlobF: ByteArray? = null
    @JvmField var settingsSuperNameCopy: String? = null
    /**
     * channelCheckValid, contextCheckValid, firstCheckValid and signatureCheckValid are plain
     * slots that no accessor here reads or writes; checkFlagA through checkFlagD return
     * settingsValid instead.
     */
    @JvmField var channelCheckValid = true
    @JvmStatic fun checkFlagA(): Boolean = settingsValid
    @JvmStatic fun checkFlagB(): Boolean = settingsValid
    @JvmStatic fun checkFlagC(): Boolean = settingsValid
    @JvmStatic fun checkFlagD(): Boolean = settingsValid
    @JvmField var contextBlob: ByteArray? = null
    @JvmField var contextBlobCopy: ByteArray? = null
    @JvmField var contextCheckValid = true
    @JvmField var firstCheckValid = true
    @JvmStatic fun getAltMethodName(): String = targetMethodName()
    /**
     * getBlobA and getBlobB read settingsBlob, which setBlobG fills among others; getBlobC,
     * getBlobD and getBlobF read their own fields.
     */
    @JvmStatic fun getBlobA(): ByteArray? = settingsBlob
    @JvmStatic fun getBlobB(): ByteArray? = settingsBlob
    @JvmStatic fun getBlobC(): ByteArray? = settingsGetBlobC
    @JvmStatic fun getBlobD(): ByteArray? = settingsGetBlobD
    @JvmStatic fun getBlobF(): ByteArray? = settingsGetBlobF
    @JvmStatic fun getCharValueA(): Char = channelMarker()
    @JvmStatic fun getCharValueB(): Char = channelMarker()
    @JvmStatic fun getCounterA(): Int = settingsSigCounter
    @JvmStatic fun getCounterB(): Int = settingsResCounter
    @JvmStatic fun getLookupMethod(): Method? = settingsMethod
    /**
     * setMethodCopy writes the shared foundMethodCopy rather than settingsMethod, so
     * getLookupMethod does not see it.
     */
    @JvmStatic fun setMethodCopy(method: Method?) { foundMethodCopy = method }
    @JvmStatic fun getNameC(): String? = settingsSuperNameCopy
    @JvmStatic fun getNameLength(): Int = expectedNameLength()
    @JvmField var methodNameSet: HashSet<String>? = null
    @JvmStatic fun resetB(): ByteArray? = settingsBlob
    @JvmStatic fun setBlobG(blob: ByteArray?) { settingsGetBlobC = blob; settingsGetBlobD = blob; settingsBlob = blob }
    @JvmStatic fun setCounterA(value: Int) { settingsResCounter = value }
    @JvmStatic fun setCounterC(value: Int) { settingsResCounter = value }
    @JvmStatic fun setFlagE(ok: Boolean) { settingsValid = ok }
    @JvmStatic fun setInMethod(method: Method?) { settingsMethod = method }
    @JvmStatic fun setNameD(name: String?) { settingsClassName = name }
    @JvmField var signatureCheckValid = true
    @JvmField var superClassNameCopy: String? = null
    // UITransparencyFragment
    @JvmField var dataBlob: ByteArray? = null
    /**
     * dataLock is a monitor of its own, whereas getMethodLock returns settingsLock.
     */
    @JvmField val dataLock = Any()
    @JvmField var blobC: ByteArray? = null
    @JvmField var blobD: ByteArray? = null
    @JvmField var classNameA: String? = null
    @JvmField var classNameB: String? = null
    /**
     * contextRef is read once at initialization, like resources above.
     */
    @JvmField val contextRef: Resources = appResources
    @JvmField var methodOne: Method? = null
    @JvmField var methodNameA: Method? = null
    @JvmField var methodSet: HashSet<String>? = null
    @JvmField var offsetA = 8
    @JvmField var offsetB = 12
    @JvmField var verified = true
    @JvmStatic fun getDataBlob(): ByteArray? = dataBlob
    @JvmStatic fun getDataBlobB(): ByteArray? = dataBlob
    @JvmStatic fun getDataBlobC(): ByteArray? = dataBlob
    /**
     * setDataBlob fills only dataBlob and blobC. getMethodBlob and getMethodBlobB read the core
     * signature blob.
     */
    @JvmStatic fun setDataBlob(blob: ByteArray?) { dataBlob = blob; blobC = blob }
    @JvmStatic fun getMethodBlob(): ByteArray? = signatureBlob
    @JvmStatic fun getMethodBlobB(): ByteArray? = signatureBlob
    @JvmStatic fun getDataLock(): Any = dataLock
    @JvmStatic fun getMethodLock(): Any = settingsLock
    @JvmStatic fun getFlagC(): Boolean = settingsValid
    @JvmStatic fun getFlagF(): Boolean = settingsValid
    @JvmStatic fun getFlagH(): Boolean = settingsValid
    @JvmStatic fun getFlagI(): Boolean = settingsValid
    @JvmStatic fun getClassNameA(): String? = classNameA
    @JvmStatic fun getClassNameB(): String? = classNameB
    @JvmStatic fun setClassNameA(name: String?) { classNameA = name }
    @JvmStatic fun setClassNameB(name: String?) { classNameB = name }
    @JvmStatic fun setMethodNameA(method: Method?) { methodNameA = method }
    /**
     * getSuperName reads the player's superName field.
     */
    @JvmStatic fun getSuperName(): String? = superName
    @JvmStatic fun getMethodOne(): Method? = methodOne
    @JvmStatic fun setMethodOne(method: Method?) { methodOne = method }
    @JvmStatic fun getMethodSet(): HashSet<String>? = methodSet
    @JvmStatic fun setMethodSet(names: HashSet<String>?) { methodSet = names }
    @JvmStatic fun getContextRef(): Resources = contextRef
    @JvmStatic fun getSignatureInfo(): PackageInfo = packageInfo()
    /**
     * getOffsetC reads offsetA and getBlobE reads offsetB; both are counters, starting at 8 and
     * 12.
     */
    @JvmStatic fun getOffsetC(): Int = offsetA
    @JvmStatic fun getBlobE(): Int = offsetB
    @JvmStatic fun setOffsetA(value: Int) { offsetA = value }
    @JvmStatic fun setOffsetB(value: Int) { offsetB = value }
    @JvmStatic fun getCharValue(): Char = channelMarker()
    @JvmStatic fun getFallbackNameB(): String = markerMethodName()
    @JvmStatic fun getTargetClass(): Class<*> = expectedApplicationClass()
    @JvmStatic fun thirdLength(): Int = expectedNameLength()
    // ChannelsListSettingsFragment: its resource blob, check flags and class facts
    @JvmField val cacheLock = Any()
    @JvmField var cachedBlob: ByteArray? = null
    /**
     * setCachedBlob fills cachedBlob and the core resource blob, so firstBlob() and
     * tertiaryBytes() see it.
     */
    @JvmStatic fun setCachedBlob(blob: ByteArray?) { cachedBlob = blob; storeResourceBlob(blob) }
    /**
     * This screen's four results start true and have no accessors here.
     */
    @JvmField var checkPassed = true
    @JvmField var resourcesChecked = true
    @JvmField var configChecked = true
    @JvmField var charCheckPassed = true
    @JvmStatic fun packageFlags(): Int = signatureFlags()
    @JvmField var classMethodNames: HashSet<String>? = null
    @JvmField var matchedMethod: Method? = null
    @JvmField var savedMethod: Method? = null
    @JvmStatic fun methodToFind(): String = targetMethodName()
    @JvmStatic fun expectedInterface(): Class<*> = markerInterface()
    @JvmStatic fun expectedMethodName(): String = markerMethodName()
    // LogosPriorityFragment: its blob and signature slots, filled by storeBlob / storeSigBytes2
    @JvmField val lock1 = Any()
    @JvmField val lock2 = Any()
    @JvmField val lock3 = Any()
    @JvmField var sigBytes1: ByteArray? = null
    @JvmField var sigBytes2: ByteArray? = null
    @JvmField var sigBytes3: ByteArray? = null
    @JvmField var sigBytes4: ByteArray? = null
    /**
     * storeSigBytes2 fills sigBytes2, sigBytes3 and the core signature blob. sigBytes1 and
     * sigBytes4 are filled by the periodic worker's storeBlob instead.
     */
    @JvmStatic fun storeSigBytes2(bytes: ByteArray?) { sigBytes2 = bytes; sigBytes3 = bytes; storeSignatureBlob(bytes) }
    @JvmStatic fun defaultMethodName(): String = markerMethodName()
    @JvmStatic fun interfaceName(): Class<*> = markerInterface()
    @JvmStatic fun getExpectedCharAlt(): Char = channelMarkerAlt()
    // LogosFolderFragment: its signature check of OK reads the bytes that storeSignature stores
    @JvmStatic val firstSignatureBytes: ByteArray? get() = signatureBytes
    @JvmField var matchedMethodCopy: Method? = null
    @JvmField var keyValid = true
    @JvmStatic fun lookupInterface(): Class<*> = markerInterface()
    @JvmStatic fun excludedMethodName(): String = markerMethodName()
    @JvmStatic fun superclassNameLength(): Int = expectedNameLength()
    @JvmStatic fun expectedKeyChar3(): Char = channelMarker()
    @JvmStatic fun expectedKeyChar8(): Char = channelMarkerAlt()
    // ParentalControlsSettingsFragment (summaries of the PIN input method and of "don't require PIN")
    @JvmField val blobFirstLock = Any()
    @JvmField val blobSecondLock = Any()
    @JvmField val nameSetLock = Any()
    @JvmField val environmentLock = Any()
    @JvmField var blobFirst: ByteArray? = null
    @JvmField var blobSecond: ByteArray? = null
    @JvmField var blobBytes: ByteArray? = null
    @JvmField var bufferA: ByteArray? = null
    @JvmField var bufferB: ByteArray? = null
    /**
     * setBlobFirst and setBlobSecond each fill two of this screen's own fields only.
     */
    @JvmStatic fun setBlobFirst(blob: ByteArray?) { blobFirst = blob; bufferA = blob }
    @JvmStatic fun setBlobSecond(blob: ByteArray?) { blobSecond = blob; bufferB = blob }
    /**
     * loadBlob writes blobBytes and the player's primaryBytes field directly, not through
     * setPrimaryBytes, so the core resource blob is not updated. loadSignature likewise writes
     * signatureBytes and secondaryBytes but leaves signatureBlob alone.
     */
    @JvmStatic fun loadBlob(blob: ByteArray?) { blobBytes = blob; primaryBytes = blob }
    @JvmStatic fun loadSignature(blob: ByteArray?) { signatureBytes = blob; secondaryBytes = blob }
    /**
     * The results start true and have no accessors here.
     */
    @JvmField var checksPassedA = true
    @JvmField var checksPassedB = true
    @JvmField var checksPassedC = true
    @JvmField var checksPassedD = true
    @JvmField var blobValid = true
    @JvmField var methodLookup: Method? = null
    @JvmField var methodCopy: Method? = null
    @JvmField var superSimpleNameCopy: String? = null
    @JvmStatic fun getExpectedMarker(): Char = channelMarker()
    @JvmStatic fun getExpectedSourceChar(): Char = channelMarker()


    // ChannelsSortingFragment: the resource blob as primaryBytes/tertiaryBytes/quinaryBytes/payload,
    // the certificate as secondaryBytes/quaternaryBytes/senaryBytes/sortingSignature; results checkA
    // (resource), checkB (signature), checkC (class), checkD (key character).
    @JvmField var payload: ByteArray? = null
    @JvmField var sortingSignature: ByteArray? = null
    /**
     * setPayloadBytes fills payload, primaryData and the core resource blob. setSortingSignature
     * fills sortingSignature, secondaryData and the core signature blob. storeData also writes
     * primaryData and secondaryData, so the later call wins there.
     */
    @JvmStatic fun setPayloadBytes(blob: ByteArray?) { payload = blob; primaryData = blob; storeResourceBlob(blob) }
    @JvmStatic fun setSortingSignature(blob: ByteArray?) { sortingSignature = blob; secondaryData = blob; storeSignatureBlob(blob) }
    @JvmStatic fun tertiaryBytes(): ByteArray? = resourceBlob
    @JvmStatic fun quinaryBytes(): ByteArray? = resourceBlob
    @JvmStatic fun quaternaryBytes(): ByteArray? = signatureBlob
    @JvmStatic fun senaryBytes(): ByteArray? = signatureBlob
    /**
     * checkA to checkC read the shared results, whereas checkD reads settingsValid, the result of
     * the settings screens.
     */
    @JvmStatic fun checkA(): Boolean = resourceCheckOk
    @JvmStatic fun setCheckFlag(ok: Boolean) = markResourceCheck(ok)
    @JvmStatic fun checkB(): Boolean = signatureCheckOk
    @JvmStatic fun setCheckFlagB(ok: Boolean) = markSignatureCheck(ok)
    @JvmStatic fun checkC(): Boolean = classCheckOk
    @JvmStatic fun setFlag(ok: Boolean) = markClassCheck(ok)
    @JvmStatic fun checkD(): Boolean = settingsValid
    @JvmStatic fun offsetB(): Int = resourceCounter
    /**
     * The byte is sign-extended, so 0xFF is stored as -1.
     */
    @JvmStatic fun setExpectedByte(value: Byte) = updateResourceCounter(value.toInt())
    @JvmStatic fun lengthA(): Int = signatureCounter
    @JvmStatic fun setExpectedByteB(value: Byte) = updateSignatureCounter(value.toInt())
    @JvmStatic fun payloadLock(): Any = resourceLock
    /**
     * These are three new monitors, not the shared locks; payloadLock() returns resourceLock
     * instead.
     */
    @JvmField val payloadMonitor = Any()
    @JvmField val signatureMonitor = Any()
    @JvmField val reflectionMonitor = Any()
    @JvmField var payloadValid = true
    @JvmField var payloadCounter = 8
    @JvmField var reflectionValid = true
    @JvmField var charCheckValid = true
    @JvmField var superclassSimpleName: String? = null
    @JvmField var cachedSuperclassName: String? = null
    /**
     * cachedSuperclassName is written here and read back by firstName.
     */
    @JvmStatic fun setCachedSuperclassName(name: String?) { cachedSuperclassName = name }
    @JvmStatic fun firstName(): String? = cachedSuperclassName
    @JvmStatic fun secondName(): String? = settingsClassName
    @JvmStatic fun configuration(): Configuration = appConfiguration
    @JvmStatic fun expectedCharB(): Char = channelMarkerAlt()
    @JvmStatic fun defaultMethodName2(): String = markerMethodName()
    @JvmStatic fun foundMethod(): Method? = foundMethod

    // TvGuidePreviewSettingsFragment: the resource blob as getPrimaryBytes/getTertiaryBytes/
    // getQuinaryBytes/getSeptenaryBytes (stored by setTertiaryBytes), the certificate as
    // getSecondaryBytes/getQuaternaryBytes/getSenaryBytes/getOctonaryBytes (setDerivedBytes);
    // results isMarkerValid (resource), isCheckPassed (signature, set as methodFlag), isValid
    // (class), isFeatureFlagSet (key character).
    @JvmStatic fun setTertiaryBytes(blob: ByteArray?) { settingsBlob = blob }
    /**
     * setTertiaryBytes and setDerivedBytes write settingsBlob and settingsCert, so the settings
     * screens' getters see the same blobs.
     */
    @JvmStatic fun setDerivedBytes(blob: ByteArray?) { settingsCert = blob }
    @JvmStatic fun getTertiaryBytes(): ByteArray? = settingsBlob
    @JvmStatic fun getQuinaryBytes(): ByteArray? = settingsBlob
    @JvmStatic fun getSeptenaryBytes(): ByteArray? = settingsBlob
    @JvmStatic fun getQuaternaryBytes(): ByteArray? = settingsCert
    @JvmStatic fun getSenaryBytes(): ByteArray? = settingsCert
    @JvmStatic fun getOctonaryBytes(): ByteArray? = settingsCert
    @JvmField var markerValid = true
    @JvmStatic fun isMarkerValid(): Boolean = markerValid
    @JvmStatic fun setResetFlag(ok: Boolean) { markerValid = ok }
    /**
     * isCheckPassed reads the shared classCheckOk.
     */
    @JvmStatic fun isCheckPassed(): Boolean = classCheckOk
    @JvmField var previewNamesValid = true
    /**
     * previewNamesValid and featureFlagSet are this screen's own results, with setValid and
     * setFeatureFlag as their writers.
     */
    @JvmStatic fun isValid(): Boolean = previewNamesValid
    @JvmStatic fun setValid(ok: Boolean) { previewNamesValid = ok }
    @JvmField var featureFlagSet = true
    @JvmStatic fun isFeatureFlagSet(): Boolean = featureFlagSet
    @JvmStatic fun setFeatureFlag(ok: Boolean) { featureFlagSet = ok }
    @JvmStatic fun getStartIndex(): Int = settingsResCounter
    /**
     * The byte is sign-extended into settingsResCounter, so 0xFF is stored as -1; setIndexByte
     * does the same for settingsSigCounter.
     */
    @JvmStatic fun setMarkerByte(value: Byte) { settingsResCounter = value.toInt() }
    @JvmStatic fun getEndIndex(): Int = settingsSigCounter
    @JvmStatic fun setIndexByte(value: Byte) { settingsSigCounter = value.toInt() }
    @JvmStatic fun getClassName(): String? = settingsClassName
    @JvmStatic fun getSearchKey(): String? = settingsClassName
    /**
     * setPendingName appends to nameSamples, so repeated calls collect every name in order, nulls
     * included.
     */
    @JvmStatic fun setPendingName(name: String?) { nameSamples.add(name) }
    @JvmStatic fun getMethodToFind(): String = targetMethodName()
    @JvmStatic fun getNameToFind(): String = markerMethodName()
    @JvmStatic fun getSecondNameToFind(): String = extraMethodName()
    @JvmStatic fun getRejectedContextClass(): Class<*> = expectedApplicationClass()
    @JvmStatic fun getSeparatorChar(): Char = channelMarker()
    @JvmStatic fun getFlags(): Int = signatureFlags()
    @JvmStatic fun refreshCache(): Configuration = appConfiguration
    @JvmStatic fun getBlobLock(): Any = resourceLock
    @JvmStatic fun getContextInfoLock(): Any = classLock

    // AppearanceGroupsFragment: the resource blob as primaryBytes/getCachedAppBytes (stored by
    // setAppBytes, read also as getPrimaryBytes), the certificate as secondaryBytes/
    // getCachedSignatureBytes; results primaryValid, secondaryValid, namesValid, accountValid.
    @JvmStatic fun getCachedAppBytes(): ByteArray? = appBytes
    @JvmStatic fun getCachedSignatureBytes(): ByteArray? = signatureBytes
    /**
     * isPrimaryValid and isSecondaryValid read the unlock screen's primaryValid and secondaryValid
     * below; isNamesValid reads the namesValid property, which is classCheckOk.
     */
    @JvmStatic fun isPrimaryValid(): Boolean = primaryValid
    @JvmStatic fun isSecondaryValid(): Boolean = secondaryValid
    @JvmStatic fun isNamesValid(): Boolean = namesValid
    @JvmField var contextName: String? = null
    @JvmStatic fun getContextName(): String? = contextName
    @JvmStatic fun setContextName(name: String?) { contextName = name }
    /** The two names the check compares: updateNames shifts each given name in (text, then pattern). */
    @JvmField var nameText: String? = null
    @JvmField var namePattern: String? = null
    @JvmStatic fun getNameText(): String? = nameText
    @JvmStatic fun getNamePattern(): String? = namePattern
    /**
     * Example: updateNames("A"), then updateNames("B") leaves nameText "A" and namePattern "B"; a
     * third call with "C" gives "B" and "C".
     */
    @JvmStatic fun updateNames(name: String?) { nameText = namePattern; namePattern = name }
    /**
     * expectedName() is the literal superclass name, whose length matches expectedNameLength().
     */
    @JvmStatic fun getDefaultNameText(): String = expectedName()
    @JvmStatic fun getMarkerName(): String = markerMethodName()
    /**
     * lookupMethod is the playlist screens' slot further down; this is its only setter here.
     */
    @JvmStatic fun setLookupMethod(method: Method?) { lookupMethod = method }
    @JvmField var accountValid = true
    @JvmStatic fun isAccountValid(): Boolean = accountValid
    @JvmStatic fun setAccountValid(ok: Boolean) { accountValid = ok }
    @JvmStatic fun getNamesLock(): Any = classLock
    @JvmStatic fun getAppBytesLock(): Any = resourceLock
    @JvmStatic fun getContextInfo(): Configuration = appConfiguration
    @JvmStatic fun getExpectedCodeChar(): Char = channelMarker()

    // ---- playlists, unlock, services ----------------------------------------------------------

    // The unlock screen (UnlockPremiumFragment) names its slots these ways: the blobs that
    // setPrimaryBytes / setSignatureBytes store, results true, counters 8 and 12.
    @JvmField var primaryValid = true
    @JvmField var secondaryValid = true
    /**
     * The unlock screen's counters start at 8 and 12 and are separate from resourceCounter and
     * signatureCounter.
     */
    @JvmField var primaryCounter = 8
    @JvmField var secondaryCounter = 12
    @JvmField var tertiaryValid = true
    /**
     * needle has no setter and stays null unless written directly.
     */
    @JvmField var haystack: String? = null
    @JvmField var needle: String? = null
    @JvmField var currentName: String? = null
    @JvmStatic fun getPrimaryValid(): Boolean = primaryValid
    @JvmStatic fun setPrimaryValid(value: Boolean) { primaryValid = value }
    @JvmStatic fun getSecondaryValid(): Boolean = secondaryValid
    @JvmStatic fun setSecondaryValid(value: Boolean) { secondaryValid = value }
    @JvmStatic fun getTertiaryValid(): Boolean = tertiaryValid
    @JvmStatic fun setTertiaryValid(value: Boolean) { tertiaryValid = value }
    @JvmStatic fun getPrimaryCounter(): Int = primaryCounter
    @JvmStatic fun setPrimaryCounter(value: Int) { primaryCounter = value }
    @JvmStatic fun getSecondaryCounter(): Int = secondaryCounter
    @JvmStatic fun setSecondaryCounter(value: Int) { secondaryCounter = value }
    @JvmStatic fun getHaystack(): String? = haystack
    @JvmStatic fun setHaystack(value: String?) { haystack = value }
    @JvmStatic fun getNeedle(): String? = needle
    @JvmStatic fun getCurrentName(): String? = currentName
    @JvmStatic fun setCurrentName(value: String?) { currentName = value }
    /**
     * getSignatureValid reads the player's signatureValid field, not the shared signatureCheckOk.
     */
    @JvmStatic fun getSignatureValid(): Boolean = signatureValid
    @JvmStatic fun getResolvedMethodName(): String = markerMethodName()
    @JvmStatic fun getTargetInterface(): Class<*> = markerInterface()
    @JvmStatic fun getCheckedType(): Class<*> = expectedApplicationClass()
    @JvmStatic fun getExpectedSignatureChar(): Char = channelMarker()
    /**
     * getCertificateLock returns resourceLock, not signatureLock.
     */
    @JvmStatic fun getCertificateLock(): Any = resourceLock
    @JvmStatic fun getMethodNamesLock(): Any = classLock
    /**
     * Both read the player's signatureBytes field, which setCertificateBytes writes without
     * touching signatureBlob.
     */
    @JvmStatic fun getModeCertificateBytes(): ByteArray? = getCertificateBytes()
    @JvmStatic fun getModeSignatureBytes(): ByteArray? = getSignatureBytes()
    @JvmStatic fun setCertificateBytes(blob: ByteArray?) { signatureBytes = blob }
    @JvmStatic fun setCachedMethod(method: Method?) { storeMethod(method) }
    @JvmStatic fun loadAppInfo(): Configuration = appConfiguration
    // The playlist and group screens name the blobs, the check results, the counters and the
    // application-class facts their own way (each screen reads what it stores); blobs null,
    // results true, counters 8 and 12.
    @JvmField var primaryData: ByteArray? = null
    @JvmField var secondaryData: ByteArray? = null
    /**
     * The playlist screens' own slots start true or null.
     */
    @JvmField var methodsValid = true
    @JvmField var nameValid = true
    @JvmField var knownMethodNames: HashSet<String>? = null
    @JvmField var referenceText: String? = null
    @JvmField var allowedNames: HashSet<String>? = null
    @JvmField var lookupMethod: Method? = null
    @JvmField var targetText: String? = null
    @JvmStatic fun targetLength(): Int = expectedNameLength()
    /**
     * integrityBlob and coreBlob are property aliases of the core resource blob.
     */
    @JvmStatic var integrityBlob: ByteArray? get() = resourceBlob; set(value) { resourceBlob = value }
    @JvmField var blobCheckPassed = true
    @JvmStatic var keyCheckPassed: Boolean get() = channelCheckOk; set(value) { channelCheckOk = value }
    @JvmField var blobCounter = 8
    /**
     * expectedName, nameSource, contextDescriptor and contextMarker all reach superclassName. The
     * property expectedName (getExpectedName in Java) differs from the function expectedName(),
     * which returns a fixed text.
     */
    @JvmStatic var expectedName: String? get() = superclassName; set(value) { superclassName = value }
    @JvmStatic var nameSource: String? get() = superclassName; set(value) { superclassName = value }
    @JvmStatic var nameSnapshot: String? get() = superclassNameCopy; set(value) { superclassNameCopy = value }
    @JvmStatic val expectedNameLength: Int get() = expectedNameLength()
    @JvmStatic val expectedKeyChar: Char get() = channelMarker()
    @JvmStatic val fallbackMethodName: String get() = markerMethodName()
    @JvmStatic val markerMethodName: String get() = markerMethodName()
    @JvmStatic val markerInterface: Class<*> get() = markerInterface()
    @JvmStatic val forbiddenContextClass: Class<*> get() = expectedApplicationClass()
    @JvmStatic var coreBlob: ByteArray? get() = resourceBlob; set(value) { resourceBlob = value }
    @JvmStatic val appInfo: Configuration get() = appConfiguration
    @JvmStatic val contextMethodName: String get() = markerMethodName()
    @JvmStatic val forbiddenInterface: Class<*> get() = markerInterface()
    @JvmStatic val targetMethodName: String get() = targetMethodName()
    @JvmStatic var contextLabel: String? get() = superclassNameCopy; set(value) { superclassNameCopy = value }
    @JvmStatic val contextDescriptor: String? get() = superclassName
    @JvmStatic val contextSignature: String? get() = contextClassName
    @JvmStatic val contextMarker: String? get() = superclassName
    @JvmStatic val expectedLicenseChar: Char get() = channelMarker()
    /**
     * installerValid here is a property over channelCheckOk, separate from IntegrityCheck's field
     * of the same name.
     */
    @JvmStatic var installerValid: Boolean get() = channelCheckOk; set(value) { channelCheckOk = value }
    @JvmStatic val licenseVerified: Boolean get() = channelCheckOk
    @JvmStatic fun referenceLength(): Int = expectedNameLength()
    /**
     * trustedNames and blockedMethodNames are one slot, knownMethodNames; each set copies the
     * given set into a new HashSet, and null clears it.
     */
    @JvmStatic var trustedNames: Set<String>? get() = knownMethodNames; set(value) { knownMethodNames = value?.let(::HashSet) }
    @JvmStatic var signatureFragment: String? get() = contextClassName; set(value) { contextClassName = value }
    @JvmStatic var expectedText: String? get() = referenceText; set(value) { referenceText = value }
    /**
     * callerMethod goes through checkedMethod, so it reads and writes foundMethodCopy.
     */
    @JvmStatic var callerMethod: Method? get() = checkedMethod; set(value) { checkedMethod = value }
    @JvmStatic fun firstMethodName(): String = targetMethodName()
    @JvmStatic val expectedSignatureLength: Int get() = expectedNameLength()
    /**
     * signature and expectedText both reach referenceText.
     */
    @JvmStatic var signature: String? get() = referenceText; set(value) { referenceText = value }
    @JvmStatic var auxCheckData: ByteArray? get() = secondaryData; set(value) { secondaryData = value }
    /**
     * checkDataValid, checkDataCounter, auxCheckDataValid and auxCheckDataCounter map onto the
     * unlock screen's primaryValid, primaryCounter, secondaryValid and secondaryCounter.
     */
    @JvmStatic var checkDataValid: Boolean get() = primaryValid; set(value) { primaryValid = value }
    @JvmStatic var checkDataCounter: Int get() = primaryCounter; set(value) { primaryCounter = value }
    @JvmStatic var auxCheckDataValid: Boolean get() = secondaryValid; set(value) { secondaryValid = value }
    @JvmStatic var auxCheckDataCounter: Int get() = secondaryCounter; set(value) { secondaryCounter = value }
    @JvmStatic var blockedMethodNames: Set<String>? get() = knownMethodNames; set(value) { knownMethodNames = value?.let(::HashSet) }
    @JvmStatic fun expectedTextLength(): Int = expectedNameLength()
    // The update screen (UpdateAppActivity) reads its blobs as keyBytesA / keyBytesB and the
    // class facts as stringA..C; nothing stores them here, so they stay null.
    @JvmField var keyBytesA: ByteArray? = null
    @JvmField var keyBytesB: ByteArray? = null
    @JvmField var stringA: String? = null
    @JvmField var stringB: String? = null
    @JvmField var stringC: String? = null
    // The boot receiver (BootReceiver): the blob it loads (setBlob) read as bytesI..K, the certificate
    // it stores (setSignatureBytes) read as bytesG / bytesH; its results are the shared check results
    // (enabled: resource, checked: signature, ready: class; valid is isValid above); the class facts
    // as the start keeps them; its traps write their byte into the counters.
    @JvmField var bootBlob: ByteArray? = null
    /**
     * setBlob fills only bootBlob, so getBytesI to getBytesK see it while resourceBlob does not.
     */
    @JvmStatic fun setBlob(blob: ByteArray?) { bootBlob = blob }
    @JvmStatic fun getBytesI(): ByteArray? = bootBlob
    @JvmStatic fun getBytesJ(): ByteArray? = bootBlob
    @JvmStatic fun getBytesK(): ByteArray? = bootBlob
    @JvmStatic fun getBytesG(): ByteArray? = signatureBytes
    @JvmStatic fun getBytesH(): ByteArray? = signatureBytes
    /**
     * isEnabled, isChecked and isReady are the shared resource, signature and class results under
     * other names.
     */
    @JvmStatic var isEnabled: Boolean get() = resourceCheckOk; set(value) { resourceCheckOk = value }
    @JvmStatic var isChecked: Boolean get() = signatureCheckOk; set(value) { signatureCheckOk = value }
    @JvmStatic var isReady: Boolean get() = classCheckOk; set(value) { classCheckOk = value }
    /**
     * setCode and setValueByte write CommonUtilsKt's counterA and counterB, sign-extending the
     * byte.
     */
    @JvmStatic fun setCode(value: Byte) { counterA = value.toInt() }
    @JvmStatic fun setValueByte(value: Byte) { counterB = value.toInt() }
    /**
     * The boot receiver's names read superclassNameCopy and contextClassName, and label writes the
     * latter.
     */
    @JvmStatic fun getFirstName(): String? = superclassNameCopy
    @JvmStatic fun getSecondName(): String? = contextClassName
    @JvmStatic var label: String? get() = contextClassName; set(value) { contextClassName = value }
    @JvmStatic fun setNameValue(name: String?) { superclassNameCopy = name }
    @JvmStatic fun getCharCode(): Char = channelMarker()
    /**
     * Reads appConfiguration and discards the value, so the call's only effect is whatever
     * CommonHelpers.getAppConfiguration does.
     */
    @JvmStatic fun refreshState() { appConfiguration }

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
    /**
     * setPrimaryBytes writes one reference into the player's four fields, the core resource blob
     * and the display mode's firstBytes and thirdBytes. putResourceBytes, setResourceDigest,
     * setIntegrityBytes, setFirstBytes and setResourceBytes all call it. Example:
     * setPrimaryBytes(b) makes tertiaryBytes(), resourceData and thirdBytes all return b, while
     * appBytes keeps its old value.
     */
    @JvmStatic fun setPrimaryBytes(blob: ByteArray?) {
        primaryBytes = blob; secondaryBytes = blob; tertiaryBytes = blob; keyBytes = blob; storeResourceBlob(blob)
        firstBytes = blob; thirdBytes = blob
    }
    /**
     * setSignatureBytes fills the player's four fields, the core signature blob, the display
     * mode's secondBytes and fourthBytes, and the clock screens' secondaryBuffer and
     * secondarySignatureBytes. Those fields are declared further down, but every companion
     * property is initialized before any call can run.
     */
    @JvmStatic fun setSignatureBytes(blob: ByteArray?) {
        signatureBytes = blob; signatureBytesCopy = blob; packageSignatureBytes = blob; extraKeyBytes = blob
        storeSignatureBlob(blob)
        secondBytes = blob; fourthBytes = blob; secondaryBuffer = blob; secondarySignatureBytes = blob
    }
    /**
     * configValid, environmentValid and channelValid are slots of their own. setEnvironmentValid
     * and setChannelValid below write the shared results instead, not these fields.
     */
    @JvmField var configValid = true
    @JvmField var signatureValid = true
    @JvmField var environmentValid = true
    @JvmField var channelValid = true
    @JvmField var configCounter = 8
    /**
     * blobLock and contextLock are the shared resourceLock and classLock under other names.
     */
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

    // The display mode screen reads the resource blob as firstBytes/thirdBytes, the certificate as
    // secondBytes/fourthBytes; its results are integrityOk (resource), secondOk (signature),
    // thirdOk (class), characterOk (key character).
    @JvmField var firstBytes: ByteArray? = null
    @JvmField var secondBytes: ByteArray? = null
    @JvmField var thirdBytes: ByteArray? = null
    @JvmField var fourthBytes: ByteArray? = null
    /**
     * setFirstBytes and setSecondBytes are setPrimaryBytes and setSignatureBytes under other
     * names.
     */
    @JvmStatic fun setFirstBytes(blob: ByteArray?) = setPrimaryBytes(blob)
    @JvmStatic fun setSecondBytes(blob: ByteArray?) = setSignatureBytes(blob)
    /**
     * The display mode results start true and have no accessors here.
     */
    @JvmField var integrityOk = true
    @JvmField var secondOk = true
    @JvmField var thirdOk = true
    @JvmField var characterOk = true
    @JvmField var sn: String? = null
    @JvmStatic fun getExpectedMethodName(): String = targetMethodName()

    // The sleep timer screen reads the resource blob as blob/primaryPayload (stored by initBlob),
    // the certificate as secondaryPayload (setSignature); its counters blobMarker and signatureMarker.
    @JvmField var primaryPayload: ByteArray? = null
    @JvmField var secondaryPayload: ByteArray? = null
    /**
     * blobMarker starts at 8, and no setter here writes it.
     */
    @JvmField var blobMarker = 8
    @JvmField var cachedTargetMethod: Method? = null
    /**
     * initBlob fills FeatureCheck's blob, primaryPayload and the core resource blob.
     */
    @JvmStatic fun initBlob(bytes: ByteArray?) { blob = bytes; primaryPayload = bytes; storeResourceBlob(bytes) }
    @JvmStatic fun getInterfaceMethodName(): String = extraMethodName()
    @JvmStatic fun getExpectedConfigChar(): Char = channelMarker()


    // PlayerHostFragment (selectChannel, applyPreviewMode) and TvBaseFragment name the same slots
    // these ways.
    @JvmStatic fun primaryBytes(): ByteArray? = resourceBlob
    /**
     * These resource names read the core resourceBlob. They see a blob stored by setPrimaryBytes,
     * setBytesA, setCachedBlob, setPayloadBytes, initBlob or any other setter that calls
     * storeResourceBlob. They do not see one stored by setBlob, storeBlob or loadBlob.
     */
    @JvmStatic fun primaryResourceBytes(): ByteArray? = resourceBlob
    @JvmStatic fun resourceBytes(): ByteArray? = resourceBlob
    @JvmStatic fun resourceSnapshot(): ByteArray? = resourceBlob
    @JvmStatic fun resourceDigestForMode(): ByteArray? = resourceBlob
    @JvmStatic fun resourceDigestForPlayer(): ByteArray? = resourceBlob
    @JvmStatic fun resourceDigestForPreview(): ByteArray? = resourceBlob
    @JvmStatic fun baseIntegrityBytes(): ByteArray? = resourceBlob
    @JvmStatic fun playerIntegrityBytes(): ByteArray? = resourceBlob
    @JvmStatic fun modeIntegrityBytes(): ByteArray? = resourceBlob
    @JvmStatic fun pinIntegrityBytes(): ByteArray? = resourceBlob
    @JvmStatic fun putResourceBytes(blob: ByteArray?) = setPrimaryBytes(blob)
    @JvmStatic fun setResourceDigest(blob: ByteArray?) = setPrimaryBytes(blob)
    @JvmStatic fun setIntegrityBytes(blob: ByteArray?) = setPrimaryBytes(blob)
    /**
     * These signature names read the core signatureBlob, which setSignatureBytes, setBytesB,
     * storeSigBytes2, setSortingSignature and setLookupBytes fill.
     */
    @JvmStatic fun secondaryBytes(): ByteArray? = signatureBlob
    @JvmStatic fun primarySignatureBytes(): ByteArray? = signatureBlob
    @JvmStatic fun signatureBytes(): ByteArray? = signatureBlob
    @JvmStatic fun signatureSnapshot(): ByteArray? = signatureBlob
    @JvmStatic fun signatureDigestForMode(): ByteArray? = signatureBlob
    @JvmStatic fun signatureDigestForPlayer(): ByteArray? = signatureBlob
    @JvmStatic fun signatureDigestForPreview(): ByteArray? = signatureBlob
    @JvmStatic fun baseSignatureBytes(): ByteArray? = signatureBlob
    @JvmStatic fun playerSignatureBytes(): ByteArray? = signatureBlob
    @JvmStatic fun modeSignatureBytes(): ByteArray? = signatureBlob
    @JvmStatic fun pinSignatureBytes(): ByteArray? = signatureBlob
    @JvmStatic fun putSignatureBytes(blob: ByteArray?) = setSignatureBytes(blob)
    @JvmStatic fun setSignatureDigest(blob: ByteArray?) = setSignatureBytes(blob)
    /**
     * The result setters here route to the four mark functions. Example: setIntegrityValid(false)
     * makes isResourceValid, resourcesValid and checkA all false.
     */
    @JvmStatic fun setResourceValid(ok: Boolean) = markResourceCheck(ok)
    @JvmStatic fun setResourcesIntact(ok: Boolean) = markResourceCheck(ok)
    @JvmStatic fun setIntegrityValid(ok: Boolean) = markResourceCheck(ok)
    @JvmStatic fun isResourceValid(): Boolean = resourceCheckOk
    @JvmStatic fun isResourcesIntact(): Boolean = resourceCheckOk
    @JvmStatic fun isIntegrityValid(): Boolean = resourceCheckOk
    @JvmStatic fun setSignatureValid(ok: Boolean) = markSignatureCheck(ok)
    @JvmStatic fun setSignatureIntact(ok: Boolean) = markSignatureCheck(ok)
    @JvmStatic fun isSignatureValid(): Boolean = signatureCheckOk
    @JvmStatic fun isSignatureIntact(): Boolean = signatureCheckOk
    @JvmStatic fun setClassValid(ok: Boolean) = markClassCheck(ok)
    @JvmStatic fun setContextIntact(ok: Boolean) = markClassCheck(ok)
    @JvmStatic fun setEnvironmentValid(ok: Boolean) = markClassCheck(ok)
    @JvmStatic fun isContextIntact(): Boolean = classCheckOk
    @JvmStatic fun isEnvironmentValid(): Boolean = classCheckOk
    /**
     * onClassCheckFailed only returns classCheckOk; it records nothing.
     */
    @JvmStatic fun onClassCheckFailed(): Boolean = classCheckOk
    @JvmStatic fun setChannelValid(ok: Boolean) = markChannelCheck(ok)
    @JvmStatic fun setTokenIntact(ok: Boolean) = markChannelCheck(ok)
    @JvmStatic fun setMarkerValid(ok: Boolean) = markChannelCheck(ok)
    @JvmStatic fun isTokenIntact(): Boolean = channelCheckOk
    @JvmStatic fun isActivated(): Boolean = channelCheckOk
    /**
     * The offset and seed names read the two shared counters.
     */
    @JvmStatic fun resourceOffset(): Int = resourceCounter
    @JvmStatic fun resourceSeed(): Int = resourceCounter
    @JvmStatic fun integrityOffset(): Int = resourceCounter
    @JvmStatic fun signatureOffset(): Int = signatureCounter
    @JvmStatic fun signatureSeed(): Int = signatureCounter
    /**
     * The counter setters below write the shared counters; those taking a Byte sign-extend it.
     */
    @JvmStatic fun setResourceCode(value: Int) = updateResourceCounter(value)
    @JvmStatic fun setResourceRatio(value: Int) = updateResourceCounter(value)
    @JvmStatic fun setResourceMarker(value: Byte) = updateResourceCounter(value.toInt())
    @JvmStatic fun storeIntegrityByte(value: Byte) = updateResourceCounter(value.toInt())
    @JvmStatic fun setSignatureCode(value: Int) = updateSignatureCounter(value)
    @JvmStatic fun setSignatureMarker(value: Byte) = updateSignatureCounter(value.toInt())
    @JvmStatic fun storeSignatureByte(value: Byte) = updateSignatureCounter(value.toInt())
    /**
     * These return the three shared monitors; integrityLock() is resourceLock and reflectionLock()
     * is classLock.
     */
    @JvmStatic fun resourceLock(): Any = resourceLock
    @JvmStatic fun integrityLock(): Any = resourceLock
    @JvmStatic fun signatureLock(): Any = signatureLock
    @JvmStatic fun classLock(): Any = classLock
    @JvmStatic fun reflectionLock(): Any = classLock
    @JvmStatic fun methodNames(): HashSet<String>? = methodNames
    @JvmStatic fun contextMethodNames(): Set<String>? = methodNames
    /**
     * Java sees this function as setMethodNameSet, since a setMethodNames taking a HashSet exists
     * above. This one and setContextMethodNames copy into a new HashSet.
     */
    @JvmStatic @JvmName("setMethodNameSet") fun setMethodNames(names: Set<String>?) { methodNames = names?.let { HashSet(it) } }
    @JvmStatic fun setContextMethodNames(names: Set<String>?) { methodNames = names?.let { HashSet(it) } }
    @JvmStatic fun targetMethod(): Method? = foundMethod
    @JvmStatic fun setTargetMethod(method: Method?) = storeMethod(method)
    @JvmStatic fun superclassName(): String? = superclassName
    @JvmStatic @JvmName("setSuperclassNameValue") fun setSuperclassName(name: String?) = storeSuperclassName(name)
    @JvmStatic fun className(): String? = contextClassName
    @JvmStatic fun contextClassName(): String? = contextClassName
    @JvmStatic @JvmName("setContextClassNameValue") fun setContextClassName(name: String?) = storeContextClassName(name)
    /**
     * nameText, contextLabel and joinedNames read superclassName; namePart, expectedLabel and
     * expectedSuffix read contextClassName.
     */
    @JvmStatic fun nameText(): String? = superclassName
    @JvmStatic fun contextLabel(): String? = superclassName
    @JvmStatic fun joinedNames(): String? = superclassName
    @JvmStatic fun namePart(): String? = contextClassName
    @JvmStatic fun expectedLabel(): String? = contextClassName
    @JvmStatic fun expectedSuffix(): String? = contextClassName
    /**
     * nameSamples is one shared list, filled by addCheckedName, recordContextName, addNameSample
     * and setPendingName. It grows with each call and is never cleared here, and ArrayList itself
     * is not synchronized.
     */
    @JvmField val nameSamples = ArrayList<String?>()
    @JvmStatic fun expectedName(): String = "BaseTvPlayerApplication"
    @JvmStatic fun addCheckedName(name: String?) { nameSamples.add(name) }
    @JvmStatic fun recordContextName(name: String?) { nameSamples.add(name) }
    @JvmStatic fun addNameSample(name: String?) { nameSamples.add(name) }
    @JvmStatic fun interfaceMarker(): String = extraMethodName()
    @JvmStatic fun alternateMarker(): String = extraMethodName()
    @JvmStatic fun altMarkerMethodName(): String = markerMethodName()
    @JvmStatic fun watchedInterface(): Class<*> = markerInterface()
    @JvmStatic fun classNameLength(): Int = expectedNameLength()
    /**
     * expectedClassNameLength() returns 23, the superclass name length, whereas the property
     * expectedClassNameLength (getExpectedClassNameLength in Java) returns 19.
     */
    @JvmStatic fun expectedClassNameLength(): Int = expectedNameLength()
    @JvmStatic fun expectedTokenChar(): Char = channelMarker()
    @JvmStatic fun markerChar(): Char = channelMarker()
    @JvmStatic fun blockedContextType(): Class<*> = expectedApplicationClass()
    /**
     * The three prepare functions only return appConfiguration.
     */
    @JvmStatic fun prepareClassCheck(): Configuration = appConfiguration
    @JvmStatic fun prepareContextCheck(): Configuration = appConfiguration
    @JvmStatic fun prepareReflectionCheck(): Configuration = appConfiguration
    @JvmStatic fun packageInfoFlags(): Int = signatureFlags()

    // ---- TV guide screen and search -----------------------------------------------------------

    // TvGuideFragment names the slots these ways.
    @JvmStatic val resourceData: ByteArray? get() = resourceBlob
    @JvmStatic val resourceHeader: ByteArray? get() = resourceBlob
    @JvmStatic val resourceFooter: ByteArray? get() = resourceBlob
    @JvmStatic val resourceTable: ByteArray? get() = resourceBlob
    @JvmStatic val signatureData: ByteArray? get() = signatureBlob
    @JvmStatic val signatureHeader: ByteArray? get() = signatureBlob
    @JvmStatic val signatureFooter: ByteArray? get() = signatureBlob
    @JvmStatic val signatureTable: ByteArray? get() = signatureBlob
    /**
     * setResourceBytes is setPrimaryBytes under another name.
     */
    @JvmStatic fun setResourceBytes(blob: ByteArray?) = setPrimaryBytes(blob)
    /**
     * resourcesValid, resourcesCounter, classInfoValid and sourceValid are properties over the
     * shared slots. sourceValid's setter is the JVM setSourceValid that the function above had to
     * be renamed around.
     */
    @JvmStatic var resourcesValid: Boolean get() = resourceCheckOk; set(value) { resourceCheckOk = value }
    @JvmStatic var resourcesCounter: Int get() = resourceCounter; set(value) { resourceCounter = value }
    @JvmStatic var classInfoValid: Boolean get() = classCheckOk; set(value) { classCheckOk = value }
    @JvmStatic var sourceValid: Boolean get() = channelCheckOk; set(value) { channelCheckOk = value }
    /**
     * checkedMethod is foundMethodCopy and lookedUpMethod is foundMethod, two separate slots.
     */
    @JvmStatic var checkedMethod: Method? get() = foundMethodCopy; set(value) { foundMethodCopy = value }
    @JvmStatic var lookedUpMethod: Method? get() = foundMethod; set(value) { foundMethod = value }
    @JvmStatic var checkedSuperclassName: String? get() = superclassNameCopy; set(value) { superclassNameCopy = value }
    @JvmStatic val classInfoLock: Any get() = classLock
    @JvmStatic fun markerName(): String = extraMethodName()
    @JvmStatic fun signatureSlot(): Int = signatureIndex()

    // AssignTvgChannelsFragment and the channel options name them these ways.
    @JvmStatic var primaryFlag: Boolean get() = resourceCheckOk; set(value) { resourceCheckOk = value }
    /**
     * primaryFlag, secondaryFlag and methodFlag are the shared resource, signature and class
     * results.
     */
    @JvmStatic var secondaryFlag: Boolean get() = signatureCheckOk; set(value) { signatureCheckOk = value }
    @JvmStatic var methodFlag: Boolean get() = classCheckOk; set(value) { classCheckOk = value }
    @JvmStatic val blockedNames: Set<String>? get() = methodNames

    // The full scan (FullScanClickListener, FullScanDialog) and the hide dialogs (HideGroupDialog,
    // HideChannelDialog) name their slots these ways; each file's loader stores what it reads.
    @JvmField var checkData: ByteArray? = null
    @JvmField var dataBytes: ByteArray? = null
    @JvmField var integrityData: ByteArray? = null
    @JvmField var fullScanSignature: ByteArray? = null
    @JvmField var cacheA: ByteArray? = null
    /**
     * Each of these four setters fills its own field and the core resource blob. checkData,
     * dataBytes, integrityData and cacheA can therefore differ from one another, while
     * resourceBlob holds whichever was stored last.
     */
    @JvmStatic fun setCheckData(blob: ByteArray?) { checkData = blob; storeResourceBlob(blob) }
    @JvmStatic fun setDataBytes(blob: ByteArray?) { dataBytes = blob; storeResourceBlob(blob) }
    @JvmStatic fun storeIntegrityData(blob: ByteArray?) { integrityData = blob; storeResourceBlob(blob) }
    @JvmStatic fun setCacheA(blob: ByteArray?) { cacheA = blob; storeResourceBlob(blob) }
    /**
     * These buffers, results and counters belong to the full scan and hide dialogs alone; no
     * accessor here reads or writes them.
     */
    @JvmField var encodedBytes: ByteArray? = null
    @JvmField var extraBytes: ByteArray? = null
    @JvmField var firstBuffer: ByteArray? = null
    @JvmField var secondBuffer: ByteArray? = null
    @JvmField var cacheB: ByteArray? = null
    @JvmField var cacheC: ByteArray? = null
    /**
     * Aliases of the shared locks, so holders of checkDataLock and resourceLock exclude each
     * other.
     */
    @JvmField val checkDataLock: Any = resourceLock
    @JvmField val integrityLock: Any = resourceLock
    @JvmField val cacheALock: Any = resourceLock
    @JvmField val methodNamesLock: Any = classLock
    @JvmField var valid = true
    @JvmField var charValid = true
    @JvmField var dataCheckPassed = true
    @JvmField var signatureCheckPassed = true
    @JvmField var contextCheckPassed = true
    @JvmField var infoCheckPassed = true
    @JvmField var signatureOk = true
    @JvmField var contextOk = true
    @JvmField var keyOk = true
    @JvmField var validSig = true
    @JvmField var validAux = true
    @JvmField var validFlag = true
    @JvmField var dataMarker = 8
    @JvmField var dataCounter = 8
    @JvmField var integrityCounter = 8
    @JvmField var signatureMarker = 12
    @JvmField var limit = 12
    @JvmField var contextMethod: Method? = null
    @JvmField var contextMethodCopy: Method? = null
    @JvmField var lastContextMethod: Method? = null
    @JvmField var hookMethod: Method? = null
    @JvmField var cachedHook: Method? = null
    @JvmField var resolvedSuperclassName: String? = null
    @JvmField var lastSuperclassName: String? = null
    @JvmStatic fun getMethodNameTarget(): String = targetMethodName()
    @JvmStatic fun getInterfaceTarget(): Class<*> = markerInterface()
    @JvmStatic fun getExtraMethodName(): String = extraMethodName()
    @JvmStatic fun getInterfaceMarker(): String = extraMethodName()
    @JvmStatic fun getHookName(): String = extraMethodName()
    @JvmStatic fun getForbiddenMethodName(): String = markerMethodName()
    @JvmStatic fun forbiddenMethodName(): String = markerMethodName()
    @JvmStatic fun getExpectedSuperclassNameLength(): Int = expectedNameLength()
    @JvmStatic fun expectedKeyChar(): Char = channelMarker()
    @JvmStatic fun getFlagTag(): Char = channelMarker()

    // PlayerClockSettingsFragment: the resource blob as blobBytes (stored by setBlobBytes; also
    // read as its cached blob, snapshot, mirror and primaryBuffer), the certificate as signatureBytes
    // (setSignatureBytes; also cached signature, snapshot, mirror and secondaryBuffer); results
    // blobCheckPassed, signatureCheckPassed, classCheckPassed, channelCheckPassed; counters
    // blobCounter and signatureCounter.
    @JvmField var primaryBuffer: ByteArray? = null
    @JvmField var secondaryBuffer: ByteArray? = null
    @JvmField var classCheckPassed = true
    @JvmField var channelCheckPassed = true
    @JvmField var lastFoundMethod: Method? = null
    /**
     * setBlobBytes fills ParentalControlsSettingsFragment's blobBytes, primaryBuffer and the core
     * resource blob. getCachedBlob, getBlobSnapshot and getBlobMirror read blobBytes, which
     * loadBlob also writes.
     */
    @JvmStatic fun setBlobBytes(blob: ByteArray?) { blobBytes = blob; primaryBuffer = blob; storeResourceBlob(blob) }
    @JvmStatic fun getCachedBlob(): ByteArray? = blobBytes
    @JvmStatic fun getBlobSnapshot(): ByteArray? = blobBytes
    @JvmStatic fun getBlobMirror(): ByteArray? = blobBytes
    /**
     * These read the player's signatureBytes field, not signatureBlob.
     */
    @JvmStatic fun getCachedSignature(): ByteArray? = signatureBytes
    @JvmStatic fun getSignatureSnapshot(): ByteArray? = signatureBytes
    @JvmStatic fun getSignatureMirror(): ByteArray? = signatureBytes
    @JvmStatic fun getPrimaryBuffer(): ByteArray? = primaryBuffer
    @JvmStatic fun getSecondaryBuffer(): ByteArray? = secondaryBuffer
    /**
     * blobCheckPassed is the playlist screens' field above and signatureCheckPassed the full
     * scan's; classCheckPassed and channelCheckPassed are this screen's own.
     */
    @JvmStatic fun isBlobCheckPassed(): Boolean = blobCheckPassed
    @JvmStatic fun setBlobCheckPassed(ok: Boolean) { blobCheckPassed = ok }
    @JvmStatic fun isSignatureCheckPassed(): Boolean = signatureCheckPassed
    @JvmStatic fun setSignatureCheckPassed(ok: Boolean) { signatureCheckPassed = ok }
    @JvmStatic fun isClassCheckPassed(): Boolean = classCheckPassed
    @JvmStatic fun setClassCheckPassed(ok: Boolean) { classCheckPassed = ok }
    @JvmStatic fun isVerified(): Boolean = channelCheckPassed
    /**
     * getBlobCounter reads blobCounter, the playlist screens' counter, starting at 8, not
     * resourceCounter.
     */
    @JvmStatic fun getBlobCounter(): Int = blobCounter
    @JvmStatic fun setBlobCounter(value: Int) { blobCounter = value }
    @JvmStatic fun getLastSuperclassName(): String? = lastSuperclassName
    @JvmStatic fun setLastSuperclassName(name: String?) { lastSuperclassName = name }
    @JvmStatic fun setLastFoundMethod(method: Method?) { lastFoundMethod = method }
    @JvmStatic fun getExpectedContextClass(): Class<*> = expectedApplicationClass()

    // PlayerClockTransparencyFragment: the resource blob as primaryData/secondaryData (storeData),
    // wiped as buffer; the certificate as signatureBytes/secondarySignatureBytes (storeSignature),
    // wiped as spareBuffer; counters dataValue and signatureValue.
    @JvmField var dataValue = 8
    @JvmField var signatureValue = 12
    @JvmField var buffer: ByteArray? = null
    @JvmField var spareBuffer: ByteArray? = null
    @JvmField var secondarySignatureBytes: ByteArray? = null
    /**
     * storeData fills primaryData, secondaryData, buffer and the core resource blob, so after it
     * secondaryData holds the resource blob. setSortingSignature also writes secondaryData, and
     * the later call wins.
     */
    @JvmStatic fun storeData(blob: ByteArray?) { primaryData = blob; secondaryData = blob; buffer = blob; storeResourceBlob(blob) }
    @JvmStatic fun getSecondaryExpectedChar(): Char = channelMarkerAlt()

    // AddPlaylistClickedCoroutine (the guide's add-playlist click): the resource blob as
    // primaryBytes/appBytes (setAppBytes), the certificate as secondaryBytes/signatureBytesCopy
    // (setSignatureBytes); results primaryValid, secondaryValid, contextValid and the key
    // character's; the class names it records make up the name trail.
    @JvmStatic fun appBytes(): ByteArray? = appBytes
    @JvmStatic fun appBytesCopy(): ByteArray? = appBytes
    @JvmStatic fun signatureBytesCopy(): ByteArray? = signatureBytesCopy
    @JvmStatic fun primaryOffset(): Int = resourceCounter
    @JvmStatic fun secondaryOffset(): Int = signatureCounter
    /**
     * The byte is sign-extended, so 0x80 is stored as -128.
     */
    @JvmStatic fun setPrimaryMarker(value: Byte) = updateResourceCounter(value.toInt())
    @JvmStatic fun setSecondaryMarker(value: Byte) = updateSignatureCounter(value.toInt())
    @JvmStatic fun contextInfo(): Configuration = appConfiguration
    @JvmStatic fun isTokenValid(): Boolean = channelCheckOk
    @JvmStatic fun setTokenValid(ok: Boolean) = markChannelCheck(ok)
    /**
     * recordName appends to the name trail, and combinedName returns that trail, or the built one
     * while nothing has been appended.
     */
    @JvmStatic fun recordName(name: String?) = appendName(name)
    @JvmStatic fun combinedName(): String? = nameTrail()

    // SearchFragment.openChannel (a program from search, by its open mode): the resource blob as
    // firstBlob/thirdBlob/fifthBlob (setCachedBlob stores it), the certificate as secondBlob/
    // fourthBlob/sixthBlob (setLookupBytes); results isPrimaryOk (resource, set by setStatusValid),
    // isSecondaryOk (secondaryValid), isTertiaryOk (class, set by setTokenValid), isQuaternaryOk
    // (key character); the class facts in the settings screens' slots, the copy as lookupName.
    @JvmStatic fun firstBlob(): ByteArray? = resourceBlob
    @JvmStatic fun thirdBlob(): ByteArray? = resourceBlob
    @JvmStatic fun fifthBlob(): ByteArray? = resourceBlob
    @JvmStatic fun secondBlob(): ByteArray? = signatureBlob
    @JvmStatic fun fourthBlob(): ByteArray? = signatureBlob
    @JvmStatic fun sixthBlob(): ByteArray? = signatureBlob
    /**
     * setLookupBytes stores only the core signature blob and leaves the player's signatureBytes
     * field as it is.
     */
    @JvmStatic fun setLookupBytes(blob: ByteArray?) = storeSignatureBlob(blob)
    @JvmStatic fun appSignatureInfo(): PackageInfo = packageInfo()
    @JvmStatic fun appResources(): Resources = appResources
    /**
     * setStatusValid marks the resource result. isTertiaryOk reads the key character result, and
     * isSecondaryOk reads the unlock screen's secondaryValid.
     */
    @JvmStatic fun setStatusValid(ok: Boolean) = markResourceCheck(ok)
    @JvmStatic fun isPrimaryOk(): Boolean = resourceCheckOk
    @JvmStatic fun isSecondaryOk(): Boolean = secondaryValid
    @JvmStatic fun isTertiaryOk(): Boolean = channelCheckOk
    /**
     * quaternaryValid is this screen's own result, starting true.
     */
    @JvmField var quaternaryValid = true
    @JvmStatic fun setQuaternaryValid(ok: Boolean) { quaternaryValid = ok }
    @JvmStatic fun isQuaternaryOk(): Boolean = quaternaryValid
    /**
     * setCheckValid and setTokenByte write the shared counters from bytes, sign-extended.
     */
    @JvmStatic fun setCheckValid(value: Byte) = updateResourceCounter(value.toInt())
    @JvmStatic fun setTokenByte(value: Byte) = updateSignatureCounter(value.toInt())
    @JvmStatic fun offset(): Int = resourceCounter
    @JvmStatic fun totalLength(): Int = signatureCounter
    /**
     * nameSet and setMethodRef reach the settings screens' settingsNames and settingsMethod.
     */
    @JvmStatic fun nameSet(): Set<String>? = settingsNames
    @JvmStatic fun setMethodRef(method: Method?) { settingsMethod = method }
    @JvmField var lookupName: String? = null
    /**
     * lookupName is written only by setLookupName and read back by secondaryName.
     */
    @JvmStatic fun setLookupName(name: String?) { lookupName = name }
    @JvmStatic fun simpleNameOfAppClass(): String? = settingsSuperName
    @JvmStatic fun primaryName(): String? = settingsClassName
    @JvmStatic fun secondaryName(): String? = lookupName
    @JvmStatic fun tertiaryName(): String? = settingsSuperName
    @JvmStatic fun nameA(): String = extraMethodName()
    @JvmStatic fun nameB(): String = targetMethodName()
    @JvmStatic fun nameC(): String = markerMethodName()
    @JvmStatic fun interfaceType(): Class<*> = markerInterface()
    @JvmStatic fun ctxClass(): Class<*> = expectedApplicationClass()

    // SearchFragment's programs (a past program's catch-up): the slots that the player fills
    // (primaryBytes, secondaryBytes, signatureBytes) and the blobs again as their mirrors; results
    // primaryValid, secondaryValid, contextValid, licenseValid; the superclass and class names that
    // it records make up the name trail.
    @JvmStatic val primarySeed: Int get() = resourceCounter
    @JvmStatic val secondarySeed: Int get() = signatureCounter
    @JvmStatic val resourceBytes: ByteArray? get() = resourceBlob
    @JvmStatic val resourceBytesMirror: ByteArray? get() = resourceBlob
    @JvmStatic val signatureBytesMirror: ByteArray? get() = signatureBlob
    @JvmStatic val contextProbe: Configuration get() = appConfiguration
    @JvmStatic val storedName: String? get() = superclassName
    /**
     * setDerivedName appends to the name trail, so classNameText returns the appended text once
     * any name has been recorded.
     */
    @JvmStatic fun setDerivedName(name: String?) = appendName(name)
    @JvmStatic val classNameText: String? get() = nameTrail()
    @JvmStatic val classNameFragment: String? get() = contextClassName
    @JvmStatic @get:JvmName("interfaceMarkerName") val interfaceMarker: String get() = extraMethodName()
    @JvmStatic val serviceMarker: String get() = markerMethodName()
    /**
     * Reads the property expectedClassNameLength, so it is 19, not the 23 of expectedNameLength().
     */
    @JvmStatic val contextClassNameLength: Int get() = expectedClassNameLength
    /**
     * Renamed for the same reason: a function getExpectedChar() already exists among the settings
     * names.
     */
    @JvmStatic @get:JvmName("expectedCharValue") val expectedChar: Char get() = channelMarker()
}
}
