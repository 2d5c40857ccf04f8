/*
 * Gives the integrity checks of several settings screens extra static names for IntegrityState's
 * slots, with each group of fields and methods below serving one screen's check. The blob setters
 * assign one array to several fields at once, and the getters hand back IntegrityState's own
 * fields and values, so every name of a slot reads the same object. The locks are either new
 * objects or aliases of IntegrityState's locks. The results and counters start at fixed values
 * that the checks then change.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * IntegrityState under the name that some of the integrity checks give it. Java checks that name
 * a slot that IntegrityState keeps private, or that their file fills under other names, find it
 * here (fields hide IntegrityState's fields of the same names; IntegrityState's static methods are
 * final, so none of its method names may stand here too). Each setter of a blob fills every name
 * of it.
 */
public class AppSettingsCache extends IntegrityState {

    // ---- settings ------------------------------------------------------------------------------

    // PlayerBufferSizeFragment
    public static final Object lock = new Object();
    /**
     * Distinct lock objects of their own, so synchronizing on lock, lock2 or lock3 excludes
     * nothing that holds one of IntegrityState's locks.
     */
    public static final Object lock2 = new Object();
    public static final Object lock3 = new Object();
    public static byte[] signatureBytesAlt;
    public static byte[] indexedSignatureBytes;
    public static byte[] signatureBytesAlt2;
    public static byte[] fallbackA;
    public static byte[] fallbackB;
    /**
     * All results start true and change only when a check assigns them.
     */
    public static boolean valid = true;
    public static boolean checkedB = true;
    public static boolean checkedC = true;
    public static boolean checkedD = true;
    public static Method nameMethod;
    public static Method cachedMethod;
    public static String superClassName;
    public static String cachedSuperName;
    public static String contextClassName;
    public static byte[] signatureBytes;

    // FontSizeFragment reads these as fields
    public static android.content.res.Resources appResources = getAppResources();
    /**
     * Both are captured once, when the class initializes, from IntegrityState's getters. Nothing
     * here refreshes them, so getCurrentConfiguration returns that first configuration.
     */
    public static android.content.res.Configuration appConfiguration = getAppConfiguration();

    /**
     * All three names get the same array reference, not copies. setPinInputBlob also writes
     * signatureBytes, so whichever of the two runs last decides that field.
     */
    public static void setBufferSizeBlob(byte[] blob) { signatureBytes = blob; signatureBytesAlt = blob; fallbackA = blob; }
    public static void setSignatureBytes2(byte[] blob) { indexedSignatureBytes = blob; signatureBytesAlt2 = blob; fallbackB = blob; }
    /**
     * These delegate to IntegrityState's marker methods; every char pair below does the same, so
     * all of them return the same two characters.
     */
    public static char getCheckCharA() { return channelMarker(); }
    public static char getCheckCharB() { return channelMarkerAlt(); }

    // PinInputMethodFragment
    public static final Object signatureInfoLock = new Object();
    public static final Object methodNameLock = new Object();
    public static byte[] signatureInfoBytes;
    public static byte[] signatureInfoBytesB;
    public static byte[] fallbackBytesA;
    public static byte[] fallbackBytesB;
    public static boolean checkFlagA = true;
    public static boolean checkFlagB = true;
    public static boolean checkFlagC = true;
    public static boolean charCheckFlag = true;
    /**
     * Counters start at these values, as cacheOffset, signatureOffset and resourceOffset do; each
     * is its own field, so changing one leaves the others as they were.
     */
    public static int tempValue = 8;
    public static int tempValue2 = 12;

    /**
     * Besides the fields here, it writes IntegrityState's signatureBytesB.
     */
    public static void setPinInputBlob(byte[] blob) { signatureBytes = blob; signatureBytesB = blob; fallbackBytesA = blob; }
    public static void setSignatureInfo(byte[] blob) { signatureInfoBytes = blob; signatureInfoBytesB = blob; fallbackBytesB = blob; }
    public static int getSimpleNameLength() { return expectedNameLength(); }
    public static char getExpectedCharA() { return channelMarker(); }
    public static char getExpectedCharB() { return channelMarkerAlt(); }

    // PlayerClockSizeFragment: the resource blob as cachedBytes/secondaryBytes (setCachedBytes), the
    // certificate as it is stored by setSignatureBytes; results cacheValid (resource), resourcesValid
    // (signature), configurationValid (class), charValid (key character); counters cacheOffset and
    // signatureOffset.
    public static byte[] cachedBytes;
    public static byte[] secondaryBytes;
    public static boolean cacheValid = true;
    public static boolean resourcesValid = true;
    public static boolean configurationValid = true;
    public static int cacheOffset = 8;
    public static int signatureOffset = 12;
    public static Method cachedMethodCopy;

    /**
     * Besides its own fields, it passes the blob to storeResourceBlob, so IntegrityState also
     * receives it.
     */
    public static void setCachedBytes(byte[] blob) { cachedBytes = blob; secondaryBytes = blob; fallbackBytes1 = blob; storeResourceBlob(blob); }
    public static char getExpectedChar1() { return channelMarker(); }
    public static char getExpectedChar2() { return channelMarkerAlt(); }

    // GroupsSortingFragment: the resource blob also as its copy, snapshot and backup, the
    // certificate likewise; results resourceCheckPassed, signatureCheckPassed, contextCheckPassed
    // and the key character's (setChannelCheckPassed's slot); counters resourceOffset and
    // signatureOffset (the latter as PlayerClockSizeFragment's).
    public static byte[] resourceBlobBackup;
    public static byte[] signatureBlobBackup;
    public static boolean resourceCheckPassed = true;
    public static int resourceOffset = 8;
    public static String superclassNameCopy;

    /**
     * Copy and Snapshot both return resourceBlob itself, so changing the returned array changes
     * the stored blob; the signature pair works the same way.
     */
    public static byte[] getResourceBlobCopy() { return resourceBlob; }
    public static byte[] getResourceBlobSnapshot() { return resourceBlob; }
    public static byte[] getSignatureBlobCopy() { return signatureBlob; }
    public static byte[] getSignatureBlobSnapshot() { return signatureBlob; }
    public static boolean isResourceCheckPassed() { return resourceCheckPassed; }
    public static void setResourceCheckPassed(boolean ok) { resourceCheckPassed = ok; }
    public static boolean isContextCheckPassed() { return contextCheckPassed; }
    public static void setContextCheckPassed(boolean ok) { contextCheckPassed = ok; }
    /**
     * Reads IntegrityState's settingsValid, which holds this screen's key-character result; no
     * setter for it exists here.
     */
    public static boolean isChannelCheckPassed() { return settingsValid; }
    public static int getResourceOffset() { return resourceOffset; }
    public static void setResourceOffset(int value) { resourceOffset = value; }
    public static int getSignatureOffset() { return signatureOffset; }
    public static void setSignatureOffset(int value) { signatureOffset = value; }
    public static Method getTargetMethod() { return targetMethod; }
    public static void setTargetMethodCopy(Method method) { targetMethodCopy = method; }
    /**
     * Returns the appConfiguration captured when the class initialized.
     */
    public static android.content.res.Configuration getCurrentConfiguration() { return appConfiguration; }
    public static char getChannelCheckChar() { return channelMarker(); }
    public static char getChannelVerifyChar() { return channelMarkerAlt(); }
    public static String getCheckedMethodName() { return markerMethodName(); }
    public static Class<?> getCheckedContextClass() { return expectedApplicationClass(); }

    // ---- playlists, unlock, services -----------------------------------------------------------

    // ---- player --------------------------------------------------------------------------------

    // AudioOffsetFragment: signatureA is the resource blob (setAudioOffsetBlob), signatureB the
    // certificate; a failed class check wipes them as bufferA and bufferB. Its results are validA
    // (resource), validB (certificate), validC (class), validD (key character).
    public static byte[] signatureB;
    public static byte[] bufferA;
    public static byte[] bufferB;
    /**
     * Aliases, not new locks: synchronizing on signatureALock is synchronizing on resourceLock,
     * and likewise for the other two.
     */
    public static final Object signatureALock = resourceLock;
    public static final Object signatureBLock = signatureLock;
    public static final Object contextInfoLock = classLock;
    public static boolean validA = true;
    public static boolean validB = true;
    public static boolean validC = true;
    public static boolean validD = true;
    public static String superclassName;
    public static String cachedSuperclassName;
    /**
     * setSignatureA is IntegrityState's setter, and bufferA then names the same array;
     * setSignatureB is this class's own and fills signatureB and bufferB.
     */
    public static void setAudioOffsetBlob(byte[] blob) { setSignatureA(blob); bufferA = blob; }
    public static void setSignatureB(byte[] blob) { signatureB = blob; bufferB = blob; }
    public static String interfaceMethodName() { return extraMethodName(); }

    // ---- TV guide screen and search ------------------------------------------------------------
}
