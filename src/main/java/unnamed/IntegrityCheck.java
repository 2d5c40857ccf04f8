/*
 * Holds the slots of PlaybackSettingsFragment's checks as static fields of its own: locks, three
 * copies of each blob, results, counters and collected class facts. These fields are separate from
 * IntegrityState's slots, so a write here reaches none of IntegrityState's getters. Only the fact
 * accessors at the end delegate to IntegrityState. The blob setters keep the three copies equal,
 * but a direct write to one field does not.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.lang.reflect.Method;
import java.util.HashSet;

/**
 * The integrity state under the name that PlaybackSettingsFragment's checks give it: the slots
 * that file loads and compares, which it reads and writes both as fields and through accessors
 * (a Java class, so that each slot has both). Each setter of a blob fills every name of it. The
 * facts the checks compare with are IntegrityState's.
 */
public class IntegrityCheck {

    /**
     * These are three distinct monitors. Synchronizing on one does not exclude holders of another,
     * nor holders of IntegrityState's locks.
     */
    public static final Object resourceLock = new Object();
    public static final Object signatureLock = new Object();
    public static final Object contextLock = new Object();

    /**
     * All blob fields are null until a setter or a direct write fills them.
     */
    public static byte[] resourceBytes;
    public static byte[] resourceBytesAlt;
    public static byte[] resourceBytesExtra;
    public static byte[] signatureBytes;
    public static byte[] signatureBytesAlt;
    public static byte[] signatureBytesExtra;

    /**
     * Results start true and the counters at 8 and 12. Nothing here resets them, so a value
     * written once stays until it is written again.
     */
    public static boolean resourcesValid = true;
    public static boolean signatureValid = true;
    public static boolean contextValid = true;
    public static boolean installerValid = true;
    public static int resourceTrap = 8;
    public static int signatureTrap = 12;

    /**
     * The collected facts start null.
     */
    public static HashSet<String> methodNames;
    public static Method foundMethod;
    public static Method contextMethod;
    public static String superclassName;
    public static String superclassNameCopy;
    public static String contextClassName;

    /**
     * Captured once, when the class loads, which also initializes IntegrityState, so the
     * application context must be ready before this class is first used. getResources and
     * getConfiguration below read afresh on each call instead.
     */
    public static Resources resources = IntegrityState.getAppResources();
    public static Configuration configuration = IntegrityState.getAppConfiguration();

    public static Object getResourceLock() { return resourceLock; }
    public static Object getSignatureLock() { return signatureLock; }
    public static Object getContextLock() { return contextLock; }

    /**
     * Each blob setter writes the same array reference into all three fields. They stay equal
     * until one field is written directly, and since no copy is made, changing the array's bytes
     * shows through every name.
     */
    public static void setResourceBytes(byte[] blob) { resourceBytes = blob; resourceBytesAlt = blob; resourceBytesExtra = blob; }
    public static byte[] getResourceBytes() { return resourceBytes; }
    public static byte[] getResourceBytesAlt() { return resourceBytesAlt; }
    public static byte[] getResourceBytesExtra() { return resourceBytesExtra; }
    /**
     * getResourceBytesSecondary reads resourceBytes itself, just as getSignatureBytesSecondary
     * reads signatureBytes.
     */
    public static byte[] getResourceBytesSecondary() { return resourceBytes; }
    public static void setSignatureBytes(byte[] blob) { signatureBytes = blob; signatureBytesAlt = blob; signatureBytesExtra = blob; }
    public static byte[] getSignatureBytes() { return signatureBytes; }
    public static byte[] getSignatureBytesAlt() { return signatureBytesAlt; }
    public static byte[] getSignatureBytesExtra() { return signatureBytesExtra; }
    public static byte[] getSignatureBytesSecondary() { return signatureBytes; }

    public static boolean isResourcesValid() { return resourcesValid; }
    public static void setResourcesValid(boolean valid) { resourcesValid = valid; }
    public static boolean isSignatureValid() { return signatureValid; }
    public static void setSignatureValid(boolean valid) { signatureValid = valid; }
    public static boolean isContextValid() { return contextValid; }
    public static void setContextValid(boolean valid) { contextValid = valid; }
    public static boolean isInstallerValid() { return installerValid; }
    public static void setInstallerValid(boolean valid) { installerValid = valid; }
    public static int getResourceTrap() { return resourceTrap; }
    public static void setResourceTrap(int value) { resourceTrap = value; }
    public static int getSignatureTrap() { return signatureTrap; }
    public static void setSignatureTrap(int value) { signatureTrap = value; }

    public static HashSet<String> getMethodNames() { return methodNames; }
    public static void setMethodNames(HashSet<String> names) { methodNames = names; }
    public static Method getFoundMethod() { return foundMethod; }
    public static void setFoundMethod(Method method) { foundMethod = method; }
    /**
     * contextMethod has no getter; Java code reads the public field directly.
     */
    public static void setContextMethod(Method method) { contextMethod = method; }
    public static String getSuperclassName() { return superclassName; }
    public static void setSuperclassName(String name) { superclassName = name; }
    public static String getSuperclassNameCopy() { return superclassNameCopy; }
    public static void setSuperclassNameCopy(String name) { superclassNameCopy = name; }
    public static String getContextClassName() { return contextClassName; }
    public static void setContextClassName(String name) { contextClassName = name; }

    /**
     * These two delegate on every call, unlike the resources and configuration fields captured at
     * load.
     */
    public static Resources getResources() { return IntegrityState.getAppResources(); }
    public static Configuration getConfiguration() { return IntegrityState.getAppConfiguration(); }

    /**
     * Asks the package manager for the app's own package with IntegrityState's flags, which
     * request the signatures.
     */
    public static PackageInfo packageInfo() { return IntegrityState.packageInfo(); }
    public static int signatureFlags() { return IntegrityState.signatureFlags(); }
    public static int signatureIndex() { return IntegrityState.signatureIndex(); }
    public static String targetMethodName() { return IntegrityState.targetMethodName(); }
    /**
     * hookMarkerName and fallbackMethodName both return IntegrityState's marker method name.
     */
    public static String hookMarkerName() { return IntegrityState.markerMethodName(); }
    public static String fallbackMethodName() { return IntegrityState.markerMethodName(); }
    public static Class<?> hookInterface() { return IntegrityState.markerInterface(); }
    /**
     * 23, the length that IntegrityState gives.
     */
    public static int expectedSuperclassNameLength() { return IntegrityState.expectedNameLength(); }
    public static char expectedInstallerChar() { return IntegrityState.channelMarker(); }
    public static Class<?> forbiddenContextClass() { return IntegrityState.expectedApplicationClass(); }
}
