/*
 * Shows the app's font size as four entries on a leanback preference screen and lets the user
 * change it. Reading and writing the size both depend on a chain of checks whose state lives in
 * static members of AppSettingsCache. onCreatePreferences runs the checks, keeps the stored
 * AppSettings size or replaces it with 0 or 1, then marks the matching entry.
 * onPreferenceTreeClick maps the clicked key to 0–3, runs a similar chain, stores that size or 0,
 * and pops the parent's child back stack. Each stage first decides whether it may run at all, and
 * on a mismatch it clears flags.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.AppSettingsCache;
import unnamed.ChannelInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import androidx.fragment.app.FragmentManager;
import unnamed.BootReceiverToggle;
import unnamed.ResourceHelper;
import kotlin.collections.CollectionsKt;
import java.util.Arrays;
import ar.zalvilin.impacttv.R;

/**
 * Holds no instance fields. Every value the two callbacks share, including flags, byte arrays,
 * counters, reflected names and locks, is read from and written to AppSettingsCache. The outcome
 * of one call can therefore change what the next call sees.
 */
public final class FontSizeFragment extends LeanbackPreferenceFragmentCompat {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Works out the size to highlight in three phases. First, nested checks set fontSizeEnabled to
     * 0 or 1. Next, when that is 1, the stored size is read and rechecked; when it is 0, the fixed
     * value 1 is used. Last, a loop gives the preference whose size equals that value the selected
     * icon. Any failing stage in the first phase falls through to one of the else branches near
     * the end, each of which sets fontSizeEnabled to 0.
     */
    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        // The XML has to be inflated before the icon loop at the end, because findPreference only
        // finds keys that are already on the screen. The second argument is passed through as the
        // root key.
        setPreferencesFromResource(R.xml.settings_appearance, str);
        AppSettings appSettings = AppSettings.INSTANCE;
        // The return value is discarded. The blobCheck block below fetches the array from the
        // cache again each time it needs it.
        AppSettingsCache.getBlobA();
        byte[] blobA = AppSettingsCache.getBlobA();
        // channelChar stays null unless the size phase reads a channel name. keyIndex is the
        // counter for the final icon loop and starts at 0.
        Character channelChar = null;
        int keyIndex = 0;
        boolean blobValid;
        // The labeled block passes by breaking out early. If control falls out of the block
        // instead, the failure steps run. A null blobA counts as a pass. Otherwise byte 34 must
        // match, and the value that ReadBlobByte8Reference returns for offset 34 must equal byte
        // 37 read unsigned plus 29. For example, a byte of -1 reads as 255, so the reference must
        // return 284.
        blobCheck: {
            if (blobA != null) {
                byte[] blob = AppSettingsCache.getBlobA();
                if (blob == null) {
                    // This is a Kotlin not-null assertion. If the cache returns null between the
                    // outer test and this read, a NullPointerException is thrown and the method
                    // does not continue.
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (blob[34] == 70) {
                    int expected = ((Number) ReadBlobByte8Reference.INSTANCE.invoke(Integer.valueOf(34))).intValue();
                    byte[] blobAgain = AppSettingsCache.getBlobA();
                    if (blobAgain == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (expected == (blobAgain[37] & 0xff) + 29) {
                        blobValid = true;
                        break blobCheck;
                    }
                }
                // On the failure path, flagB is cleared and blobValid takes whatever checkFlagA()
                // returns. Because the outer condition also requires checkFlagB(), the whole first
                // phase then ends with 0.
                AppSettingsCache.setFlagB(false);
                byte[] buffer = CommonHelpers.pickBufferA(-8, AppSettingsCache.getCounterB());
                if (buffer == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                AppSettingsCache.setCounterA(buffer[2380]);
                blobValid = AppSettingsCache.checkFlagA();
            } else {
                blobValid = true;
            }
        }
        // Non-zero when the stored font size may be used; the checks below decide it.
        int fontSizeEnabled;
        // All of the remaining first-phase stages are nested inside this test. If blobValid or
        // checkFlagB() is false, control goes straight to the outer else and fontSizeEnabled
        // becomes 0.
        if (blobValid && AppSettingsCache.checkFlagB()) {
            AppSettingsCache.getBlobB();
            boolean blobBValid;
            // A null blobB counts as a pass. Otherwise only byte 388 is compared; a mismatch
            // clears flagC and the result comes from checkFlagC().
            if (AppSettingsCache.getBlobB() != null) {
                byte[] blob = AppSettingsCache.getBlobB();
                if (blob == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (blob[388] != 59) {
                    AppSettingsCache.setFlagC(false);
                    byte[] buffer = CommonHelpers.pickBufferH(-12, AppSettingsCache.getCounterA());
                    if (buffer == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    AppSettingsCache.setCounterC(buffer[22892]);
                    blobBValid = AppSettingsCache.checkFlagC();
                } else {
                    blobBValid = true;
                }
            } else {
                blobBValid = true;
            }
            if (blobBValid) {
                AppSettingsCache.getMethodNames();
                boolean contextValid;
                // A null method-name set counts as a pass. Otherwise three conditions must all
                // hold. The index of nameC inside nameB must equal counterA minus counterB;
                // indexOf returns -1 when nameC is absent, so counters of 3 and 4 match that case.
                // The set must not contain the fallback name. nameA must have exactly
                // getNameLength() characters.
                contextCheck: {
                    if (AppSettingsCache.getMethodNames() != null) {
                        String nameB = AppSettingsCache.getNameB();
                        if (nameB == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String nameC = AppSettingsCache.getNameC();
                        if (nameC == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (StringsKt.indexOf((CharSequence) nameB, nameC, 0, false) == AppSettingsCache.getCounterA() - AppSettingsCache.getCounterB()) {
                            HashSet<String> methodNames = AppSettingsCache.getMethodNames();
                            if (methodNames == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (!methodNames.contains(AppSettingsCache.getFallbackName())) {
                                String nameA = AppSettingsCache.getNameA();
                                if (nameA == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (nameA.length() == AppSettingsCache.getNameLength()) {
                                    contextValid = true;
                                    break contextCheck;
                                }
                            }
                        }
                        // On failure, flagE is cleared and every byte of blobA and blobB is
                        // overwritten with 0, so later byte comparisons on those arrays see zeros.
                        // Both arrays must be non-null here, or the method throws. The result then
                        // comes from checkFlagB().
                        AppSettingsCache.setFlagE(false);
                        byte[] blob = AppSettingsCache.getBlobA();
                        if (blob == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(blob, (byte) 0);
                        byte[] blobB = AppSettingsCache.getBlobB();
                        if (blobB == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(blobB, (byte) 0);
                        contextValid = AppSettingsCache.checkFlagB();
                    } else {
                        contextValid = true;
                    }
                }
                // Continues only when the application context is not an instance of the class that
                // getInterfaceType() returns. If it is an instance, fontSizeEnabled is 0.
                if (contextValid && !AppSettingsCache.getInterfaceType().isInstance(AppContextProvider.getAppContext())) {
                    // The label is fetched before the stages that may clear flags. The decision
                    // further down reads it only after those stages have run.
                    CharSequence label = ResourceHelper.INSTANCE.getLabel();
                    // The load and compare steps of this stage depend on this value. On the main
                    // thread, nothing is loaded, and the comparison runs only if some earlier call
                    // already cached the data.
                    boolean resourceCheckForLabel = !CommonUtilsKt.isOnMainThread();
                    if (resourceCheckForLabel) {
                        CommonHelpers.checkResources("appContext.resources");
                        if ((2 == 2 ? 1 : 0) == 0) {
                            AppSettingsCache.setFlagB(false);
                        }
                    }
                    int resourceLoadForLabel;
                    // The load flag is 1 only when nothing is cached yet and the code is running
                    // off the main thread. Both of the steps below test this flag.
                    if (AppSettingsCache.getBlobD() == null && resourceCheckForLabel) {
                        resourceLoadForLabel = 1;
                    } else {
                        resourceLoadForLabel = 0;
                    }
                    // This is double-checked initialisation. The null test is repeated inside
                    // lockA so that, when several threads race here, only the first one to take
                    // the lock performs the load.
                    if (AppSettingsCache.getBlobD() == null && resourceLoadForLabel != 0) {
                        synchronized (AppSettingsCache.getLockA()) {
                            if (AppSettingsCache.getBlobD() == null) {
                                AppSettingsCache.setBlobG(CommonUtilsKt.getBlobFirst());
                            }
                        }
                    }
                    resourceBlockForLabel: {
                        // Compares byte 44 directly, and compares the value from
                        // ReadBlobByte127Reference against byte 51 read unsigned plus 82. Breaking
                        // out of the block means the stage passed. A mismatch clears flagB, and
                        // the value checkFlagA() returns here is discarded.
                        if (AppSettingsCache.getBlobD() != null || resourceLoadForLabel != 0) {
                            byte[] blob = AppSettingsCache.getBlobD();
                            if (blob == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (blob[44] == 38) {
                                int expected = ((Number) ReadBlobByte127Reference.INSTANCE.invoke(Integer.valueOf(44))).intValue();
                                byte[] blobAgain = AppSettingsCache.getBlobD();
                                if (blobAgain == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (expected == (blobAgain[51] & 0xff) + 82) {
                                    break resourceBlockForLabel;
                                }
                            }
                            AppSettingsCache.setFlagB(false);
                            byte[] buffer = CommonHelpers.pickBufferD(-8, AppSettingsCache.getCounterB());
                            if (buffer == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            AppSettingsCache.setCounterA(buffer[1672]);
                            AppSettingsCache.checkFlagA();
                        }
                    }
                    // This stage works on the app's package signature. When it loads, it takes the
                    // signature at getSignatureIndex() from the package info and converts it to
                    // bytes under lockB. An index past the end of the signatures array would
                    // throw.
                    boolean signatureCheckForLabel = !CommonUtilsKt.isOnMainThread();
                    if (signatureCheckForLabel) {
                        AppSettingsCache.getAppResources().getConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            AppSettingsCache.setFlagC(false);
                        }
                    }
                    int signatureLoadForLabel;
                    if (AppSettingsCache.getSignatureBlob() == null && signatureCheckForLabel) {
                        signatureLoadForLabel = 1;
                    } else {
                        signatureLoadForLabel = 0;
                    }
                    if (AppSettingsCache.getSignatureBlob() == null && signatureLoadForLabel != 0) {
                        synchronized (AppSettingsCache.getLockB()) {
                            if (AppSettingsCache.getSignatureBlob() == null) {
                                byte[] byteArray = AppSettingsCache.getPackageInfo().signatures[AppSettingsCache.getSignatureIndex()].toByteArray();
                                Intrinsics.checkExpressionValueIsNotNull(byteArray, "j.toByteArray()");
                                AppSettingsCache.setSignatureBlob(byteArray);
                            }
                        }
                    }
                    if (AppSettingsCache.getSignatureBlob() != null || signatureLoadForLabel != 0) {
                        byte[] blob = AppSettingsCache.getSignatureBlob();
                        if (blob == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // A single byte is compared here. A mismatch clears flagC, and the value
                        // checkFlagC() returns is not used at this point.
                        if (blob[318] != -17) {
                            AppSettingsCache.setFlagC(false);
                            byte[] buffer = CommonHelpers.pickBufferM(-12, AppSettingsCache.getCounterA());
                            if (buffer == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            AppSettingsCache.setCounterC(buffer[-5406]);
                            AppSettingsCache.checkFlagC();
                        }
                    }
                    // This stage builds its data by reflection on the application context's class,
                    // under lockC. It runs only when the method-name set has not been built yet.
                    boolean contextCheckForLabel = !CommonUtilsKt.isOnMainThread();
                    if (contextCheckForLabel) {
                        AppSettingsCache.resetB();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            AppSettingsCache.setFlagE(false);
                        }
                    }
                    int contextLoadForLabel;
                    if (AppSettingsCache.getMethodNames() == null && contextCheckForLabel) {
                        contextLoadForLabel = 1;
                    } else {
                        contextLoadForLabel = 0;
                    }
                    if (AppSettingsCache.getMethodNames() == null && contextLoadForLabel != 0) {
                        synchronized (AppSettingsCache.getLockC()) {
                            if (AppSettingsCache.getMethodNames() == null) {
                                Context appContext = AppContextProvider.getAppContext();
                                Class cls = appContext.getClass();
                                Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                int length = methods.length;
                                int methodIndex = 0;
                                Method method;
                                // A linear search for the first public method whose name equals
                                // getMethodName(). It leaves method as null when no public method
                                // has that name, and the result is stored either way.
                                while (true) {
                                    if (methodIndex >= length) {
                                        method = null;
                                        break;
                                    }
                                    method = methods[methodIndex];
                                    Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) AppSettingsCache.getMethodName())) {
                                        break;
                                    }
                                    methodIndex++;
                                }
                                AppSettingsCache.setInMethod(method);
                                Class superclass = cls.getSuperclass();
                                // getSuperclass() can return null, so the simple name is stored as
                                // null in that case instead of throwing.
                                AppSettingsCache.setSuperName(superclass != null ? superclass.getSimpleName() : null);
                                Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                // Collects the name of every public method, including inherited
                                // ones. Overloads share a name, so converting to a HashSet
                                // collapses them into a single entry.
                                Collection methodNameList = new ArrayList<>(allMethods.length);
                                for (Method candidate : allMethods) {
                                    Intrinsics.checkExpressionValueIsNotNull(candidate, "it");
                                    methodNameList.add(candidate.getName());
                                }
                                HashSet hashSet = CollectionsKt.toHashSet((Iterable) methodNameList);
                                Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                int interfaceCount = interfaces.length;
                                int interfaceIndex = 0;
                                int hasMarker;
                                // getInterfaces() lists only the interfaces the class itself
                                // declares. A marker interface that is implemented only by a
                                // superclass is therefore not found.
                                while (true) {
                                    if (interfaceIndex >= interfaceCount) {
                                        hasMarker = 0;
                                        break;
                                    }
                                    if (Intrinsics.areEqual(interfaces[interfaceIndex], AppSettingsCache.getMarkerInterface())) {
                                        hasMarker = 1;
                                        break;
                                    }
                                    interfaceIndex++;
                                }
                                // Adding the fallback name here makes the first context check
                                // fail, because that check requires the set not to contain the
                                // fallback name.
                                if (hasMarker != 0) {
                                    hashSet.add(AppSettingsCache.getFallbackName());
                                }
                                // Publishes the set last among the reflected values. The set being
                                // non-null is what later calls test to skip this whole build.
                                AppSettingsCache.setMethodNames(hashSet);
                                AppSettingsCache.setClassName(appContext.getClass().getSimpleName());
                                AppSettingsCache.setMethodCopy(AppSettingsCache.getLookupMethod());
                                AppSettingsCache.setNameD(AppSettingsCache.getNameA());
                            }
                        }
                    }
                    contextBlockForLabel: {
                        // This repeats the first context check, but it tests for
                        // getAltMethodName() instead of the fallback name. On failure, both blobs
                        // are zeroed again and flagE is cleared, and checkFlagB()'s result is
                        // discarded.
                        if (AppSettingsCache.getMethodNames() != null || contextLoadForLabel != 0) {
                            String nameB = AppSettingsCache.getNameB();
                            if (nameB == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String nameC = AppSettingsCache.getNameC();
                            if (nameC == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (StringsKt.indexOf((CharSequence) nameB, nameC, 0, false) == AppSettingsCache.getCounterA() - AppSettingsCache.getCounterB()) {
                                HashSet<String> methodNames = AppSettingsCache.getMethodNames();
                                if (methodNames == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!methodNames.contains(AppSettingsCache.getAltMethodName())) {
                                    String nameA = AppSettingsCache.getNameA();
                                    if (nameA == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (nameA.length() == AppSettingsCache.getNameLength()) {
                                        break contextBlockForLabel;
                                    }
                                }
                            }
                            AppSettingsCache.setFlagE(false);
                            byte[] blob = AppSettingsCache.getBlobA();
                            if (blob == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(blob, (byte) 0);
                            byte[] blobB = AppSettingsCache.getBlobB();
                            if (blobB == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(blobB, (byte) 0);
                            AppSettingsCache.checkFlagB();
                        }
                    }
                    // Reads the fourth character (index 3) of the channel name. getOrNull yields
                    // null when there is no channel info or the name is shorter than four
                    // characters; a name like "abc" is one example. A null or differing character
                    // clears flagA.
                    if (FeatureFlags.isEnabledA()) {
                        ChannelInfo channelInfo = AppConfig.INSTANCE.getChannelInfo();
                        Character currentChar;
                        String channelName;
                        if (channelInfo != null && (channelName = channelInfo.getName()) != null) {
                            currentChar = StringsKt.getOrNull(channelName, 3);
                        } else {
                            currentChar = null;
                        }
                        char expectedChar = AppSettingsCache.getCharValueA();
                        if (currentChar == null || currentChar.charValue() != expectedChar) {
                            AppSettingsCache.setFlagA(false);
                        }
                    }
                    // The label counts only when both flagA and flagC still hold; otherwise an
                    // empty string is tested in its place. If the tested text is non-empty,
                    // fontSizeEnabled becomes 1 directly. If it is empty, the picture-in-picture
                    // and tier tests decide.
                    if ((((AppSettingsCache.checkFlagA() && AppSettingsCache.checkFlagC() ? 1 : 0) == 0 ? "" : label).length() > 0 ? 1 : 0) == 0) {
                        // When picture-in-picture is not supported, fontSizeEnabled is 0 without
                        // running any further stages.
                        if (!CommonUtilsKt.isPipSupported()) {
                            fontSizeEnabled = 0;
                        } else {
                            // The count is read first and then the same three stages run again.
                            // These use blobC and blobF and the ReadBlobByte123Reference
                            // comparison, after which the count is judged.
                            int count = ResourceHelper.INSTANCE.getCount();
                            boolean resourceCheckForTier = !CommonUtilsKt.isOnMainThread();
                            if (resourceCheckForTier) {
                                CommonHelpers.checkResources("appContext.resources");
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    AppSettingsCache.setFlagB(false);
                                }
                            }
                            int resourceLoadForTier;
                            if (AppSettingsCache.getBlobC() == null && resourceCheckForTier) {
                                resourceLoadForTier = 1;
                            } else {
                                resourceLoadForTier = 0;
                            }
                            if (AppSettingsCache.getBlobC() == null && resourceLoadForTier != 0) {
                                synchronized (AppSettingsCache.getLockA()) {
                                    if (AppSettingsCache.getBlobC() == null) {
                                        AppSettingsCache.setBlobG(CommonUtilsKt.getBlobFirst());
                                    }
                                }
                            }
                            resourceBlockForTier: {
                                // Byte 40 must match, and the reference's value for offset 40 must
                                // equal byte 46 read unsigned plus 92. For example, if byte 46
                                // holds 8, the reference must return 100.
                                if (AppSettingsCache.getBlobC() != null || resourceLoadForTier != 0) {
                                    byte[] blob = AppSettingsCache.getBlobC();
                                    if (blob == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (blob[40] == 34) {
                                        int expected = ((Number) ReadBlobByte123Reference.INSTANCE.invoke(Integer.valueOf(40)))
                                                .intValue();
                                        byte[] blobAgain = AppSettingsCache.getBlobC();
                                        if (blobAgain == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expected == (blobAgain[46] & 0xff) + 92) {
                                            break resourceBlockForTier;
                                        }
                                    }
                                    AppSettingsCache.setFlagB(false);
                                    byte[] buffer = CommonHelpers.pickBufferG(-8, AppSettingsCache.getCounterB());
                                    if (buffer == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    AppSettingsCache.setCounterA(buffer[1360]);
                                    AppSettingsCache.checkFlagA();
                                }
                            }
                            boolean signatureCheckForTier = !CommonUtilsKt.isOnMainThread();
                            if (signatureCheckForTier) {
                                AppSettingsCache.getAppResources().getConfiguration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    AppSettingsCache.setFlagC(false);
                                }
                            }
                            int signatureLoadForTier;
                            if (AppSettingsCache.getBlobF() == null && signatureCheckForTier) {
                                signatureLoadForTier = 1;
                            } else {
                                signatureLoadForTier = 0;
                            }
                            if (AppSettingsCache.getBlobF() == null && signatureLoadForTier != 0) {
                                synchronized (AppSettingsCache.getLockB()) {
                                    if (AppSettingsCache.getBlobF() == null) {
                                        byte[] byteArray = AppSettingsCache.getPackageInfo().signatures[AppSettingsCache.getSignatureIndex()].toByteArray();
                                        Intrinsics.checkExpressionValueIsNotNull(byteArray, "j.toByteArray()");
                                        AppSettingsCache.setSignatureBlob(byteArray);
                                    }
                                }
                            }
                            if (AppSettingsCache.getBlobF() != null || signatureLoadForTier != 0) {
                                byte[] blob = AppSettingsCache.getBlobF();
                                if (blob == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (blob[201] != 2) {
                                    AppSettingsCache.setFlagC(false);
                                    byte[] buffer = CommonHelpers.pickBufferJ(-12, AppSettingsCache.getCounterA());
                                    if (buffer == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    AppSettingsCache.setCounterC(buffer[402]);
                                    AppSettingsCache.checkFlagC();
                                }
                            }
                            boolean contextCheckForTier = !CommonUtilsKt.isOnMainThread();
                            if (contextCheckForTier) {
                                AppSettingsCache.resetB();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    AppSettingsCache.setFlagE(false);
                                }
                            }
                            int contextLoadForTier;
                            if (AppSettingsCache.getMethodNames() == null && contextCheckForTier) {
                                contextLoadForTier = 1;
                            } else {
                                contextLoadForTier = 0;
                            }
                            if (AppSettingsCache.getMethodNames() == null && contextLoadForTier != 0) {
                                synchronized (AppSettingsCache.getLockC()) {
                                    if (AppSettingsCache.getMethodNames() == null) {
                                        Context appContext = AppContextProvider.getAppContext();
                                        Class cls = appContext.getClass();
                                        Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                        int length = methods.length;
                                        int methodIndex = 0;
                                        Method method;
                                        while (true) {
                                            if (methodIndex >= length) {
                                                method = null;
                                                break;
                                            }
                                            method = methods[methodIndex];
                                            Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                            if (Intrinsics.areEqual((Object) method.getName(), (Object) AppSettingsCache.getMethodName())) {
                                                break;
                                            }
                                            methodIndex++;
                                        }
                                        AppSettingsCache.setInMethod(method);
                                        Class superclass = cls.getSuperclass();
                                        AppSettingsCache.setSuperName(superclass != null ? superclass.getSimpleName() : null);
                                        Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                        Collection methodNameList = new ArrayList<>(allMethods.length);
                                        for (Method candidate : allMethods) {
                                            Intrinsics.checkExpressionValueIsNotNull(candidate, "it");
                                            methodNameList.add(candidate.getName());
                                        }
                                        HashSet hashSet = CollectionsKt.toHashSet((Iterable) methodNameList);
                                        Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                        Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                        int interfaceCount = interfaces.length;
                                        int interfaceIndex = 0;
                                        int hasMarker;
                                        while (true) {
                                            if (interfaceIndex >= interfaceCount) {
                                                hasMarker = 0;
                                                break;
                                            }
                                            if (Intrinsics.areEqual(interfaces[interfaceIndex], AppSettingsCache.getMarkerInterface())) {
                                                hasMarker = 1;
                                                break;
                                            }
                                            interfaceIndex++;
                                        }
                                        if (hasMarker != 0) {
                                            hashSet.add(AppSettingsCache.getFallbackName());
                                        }
                                        AppSettingsCache.setMethodNames(hashSet);
                                        AppSettingsCache.setClassName(appContext.getClass().getSimpleName());
                                        AppSettingsCache.setMethodCopy(AppSettingsCache.getLookupMethod());
                                        AppSettingsCache.setNameD(AppSettingsCache.getNameA());
                                    }
                                }
                            }
                            contextBlockForTier: {
                                if (AppSettingsCache.getMethodNames() != null || contextLoadForTier != 0) {
                                    String nameB = AppSettingsCache.getNameB();
                                    if (nameB == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    String nameC = AppSettingsCache.getNameC();
                                    if (nameC == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (StringsKt.indexOf((CharSequence) nameB, nameC, 0, false) == AppSettingsCache.getCounterA() - AppSettingsCache.getCounterB()) {
                                        HashSet<String> methodNames = AppSettingsCache.getMethodNames();
                                        if (methodNames == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // getMethodName() is the name the reflection search looks
                                        // for, and the set holds every public method name. This
                                        // test therefore fails exactly when the context class has
                                        // a public method with that name, as long as both values
                                        // came from the same build.
                                        if (!methodNames.contains(AppSettingsCache.getMethodName())) {
                                            String nameA = AppSettingsCache.getNameA();
                                            if (nameA == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (nameA.length() == AppSettingsCache.getNameLength()) {
                                                break contextBlockForTier;
                                            }
                                        }
                                    }
                                    AppSettingsCache.setFlagE(false);
                                    byte[] blob = AppSettingsCache.getBlobA();
                                    if (blob == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(blob, (byte) 0);
                                    byte[] blobB = AppSettingsCache.getBlobB();
                                    if (blobB == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(blobB, (byte) 0);
                                    AppSettingsCache.checkFlagB();
                                }
                            }
                            if (FeatureFlags.isEnabledA()) {
                                ChannelInfo channelInfo = AppConfig.INSTANCE.getChannelInfo();
                                Character currentChar;
                                String channelName;
                                if (channelInfo != null && (channelName = channelInfo.getName()) != null) {
                                    currentChar = StringsKt.getOrNull(channelName, 3);
                                } else {
                                    currentChar = null;
                                }
                                char expectedChar = AppSettingsCache.getCharValueA();
                                if (currentChar == null || currentChar.charValue() != expectedChar) {
                                    AppSettingsCache.setFlagA(false);
                                }
                            }
                            // The count is used only while both flagA and flagC hold, and it must
                            // be exactly 2. For example, with a count of 2 and both flags set the
                            // result is 1; with flagC cleared the count becomes 0, so the result
                            // is 0.
                            int tierMatches = ((AppSettingsCache.checkFlagA() && AppSettingsCache.checkFlagC() ? 1 : 0) == 0 ? 0 : count) == 2 ? 1 : 0;
                            boolean flagD = AppSettingsCache.checkFlagD();
                            boolean debugBuild = AppContextProvider.isDebugBuild();
                            boolean enabledB = FeatureFlags.isEnabledB();
                            // Also requires checkFlagD(), and it rejects a debug build unless
                            // isEnabledB() is true. For example, with a debug build, isEnabledB()
                            // false and a tier match, the result is still 0.
                            if (tierMatches == 0 || !flagD || debugBuild && !enabledB) {
                                fontSizeEnabled = 0;
                            } else {
                                fontSizeEnabled = 1;
                            }
                        }
                    } else {
                        fontSizeEnabled = 1;
                    }
                } else {
                    fontSizeEnabled = 0;
                }
            } else {
                fontSizeEnabled = 0;
            }
        } else {
            fontSizeEnabled = 0;
        }
        int fontSize;
        // Only in this branch is the user's stored size read. It is then passed through the blobC,
        // signature and reflection stages once more.
        if (fontSizeEnabled != 0) {
            fontSize = appSettings.getFontSize();
            boolean resourceCheckForSize = !CommonUtilsKt.isOnMainThread();
            if (resourceCheckForSize) {
                CommonHelpers.checkResources("appContext.resources");
                if ((2 == 2 ? 1 : 0) == 0) {
                    AppSettingsCache.setFlagB(false);
                }
            }
            int resourceLoadForSize;
            if (AppSettingsCache.getBlobC() == null && resourceCheckForSize) {
                resourceLoadForSize = 1;
            } else {
                resourceLoadForSize = 0;
            }
            if (AppSettingsCache.getBlobC() == null && resourceLoadForSize != 0) {
                synchronized (AppSettingsCache.getLockA()) {
                    if (AppSettingsCache.getBlobC() == null) {
                        AppSettingsCache.setBlobG(CommonUtilsKt.getBlobFirst());
                    }
                }
            }
            resourceBlockForSize: {
                if (AppSettingsCache.getBlobC() != null || resourceLoadForSize != 0) {
                    byte[] blob = AppSettingsCache.getBlobC();
                    if (blob == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // This repeats the tier phase's blobC comparison, but through
                    // ReadBlobByte123Alt. It uses the same offsets of 40 and 46 and the same added
                    // 92.
                    if (blob[40] == 34) {
                        int expected = ((Number) ReadBlobByte123Alt.INSTANCE.invoke(Integer.valueOf(40))).intValue();
                        byte[] blobAgain = AppSettingsCache.getBlobC();
                        if (blobAgain == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (expected == (blobAgain[46] & 0xff) + 92) {
                            break resourceBlockForSize;
                        }
                    }
                    AppSettingsCache.setFlagB(false);
                    byte[] buffer = CommonHelpers.pickBufferG(-8, AppSettingsCache.getCounterB());
                    if (buffer == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    AppSettingsCache.setCounterA(buffer[1360]);
                    AppSettingsCache.checkFlagA();
                }
            }
            boolean signatureCheckForSize = !CommonUtilsKt.isOnMainThread();
            if (signatureCheckForSize) {
                AppSettingsCache.getAppResources().getConfiguration();
                if ((2 == 2 ? 1 : 0) == 0) {
                    AppSettingsCache.setFlagC(false);
                }
            }
            int signatureLoadForSize;
            if (AppSettingsCache.getBlobF() == null && signatureCheckForSize) {
                signatureLoadForSize = 1;
            } else {
                signatureLoadForSize = 0;
            }
            if (AppSettingsCache.getBlobF() == null && signatureLoadForSize != 0) {
                synchronized (AppSettingsCache.getLockB()) {
                    if (AppSettingsCache.getBlobF() == null) {
                        byte[] byteArray = AppSettingsCache.getPackageInfo().signatures[AppSettingsCache.getSignatureIndex()].toByteArray();
                        Intrinsics.checkExpressionValueIsNotNull(byteArray, "j.toByteArray()");
                        AppSettingsCache.setSignatureBlob(byteArray);
                    }
                }
            }
            if (AppSettingsCache.getBlobF() != null || signatureLoadForSize != 0) {
                byte[] blob = AppSettingsCache.getBlobF();
                if (blob == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (blob[201] != 2) {
                    AppSettingsCache.setFlagC(false);
                    byte[] buffer = CommonHelpers.pickBufferJ(-12, AppSettingsCache.getCounterA());
                    if (buffer == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    AppSettingsCache.setCounterC(buffer[402]);
                    AppSettingsCache.checkFlagC();
                }
            }
            boolean contextCheckForSize = !CommonUtilsKt.isOnMainThread();
            if (contextCheckForSize) {
                AppSettingsCache.resetB();
                if ((2 == 2 ? 1 : 0) == 0) {
                    AppSettingsCache.setFlagE(false);
                }
            }
            int contextLoadForSize;
            if (AppSettingsCache.getMethodNames() == null && contextCheckForSize) {
                contextLoadForSize = 1;
            } else {
                contextLoadForSize = 0;
            }
            if (AppSettingsCache.getMethodNames() == null && contextLoadForSize != 0) {
                synchronized (AppSettingsCache.getLockC()) {
                    if (AppSettingsCache.getMethodNames() == null) {
                        Context appContext = AppContextProvider.getAppContext();
                        Class cls = appContext.getClass();
                        Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                        Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                        int length = methods.length;
                        int methodIndex = 0;
                        Method method;
                        while (true) {
                            if (methodIndex >= length) {
                                method = null;
                                break;
                            }
                            method = methods[methodIndex];
                            Intrinsics.checkExpressionValueIsNotNull(method, "it");
                            if (Intrinsics.areEqual((Object) method.getName(), (Object) AppSettingsCache.getMethodName())) {
                                break;
                            }
                            methodIndex++;
                        }
                        AppSettingsCache.setInMethod(method);
                        Class superclass = cls.getSuperclass();
                        AppSettingsCache.setSuperName(superclass != null ? superclass.getSimpleName() : null);
                        Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                        Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                        Collection methodNameList = new ArrayList<>(allMethods.length);
                        for (Method candidate : allMethods) {
                            Intrinsics.checkExpressionValueIsNotNull(candidate, "it");
                            methodNameList.add(candidate.getName());
                        }
                        HashSet hashSet = CollectionsKt.toHashSet((Iterable) methodNameList);
                        Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                        Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                        int interfaceCount = interfaces.length;
                        int interfaceIndex = 0;
                        int hasMarker;
                        while (true) {
                            if (interfaceIndex >= interfaceCount) {
                                hasMarker = 0;
                                break;
                            }
                            if (Intrinsics.areEqual(interfaces[interfaceIndex], AppSettingsCache.getMarkerInterface())) {
                                hasMarker = 1;
                                break;
                            }
                            interfaceIndex++;
                        }
                        if (hasMarker != 0) {
                            hashSet.add(AppSettingsCache.getFallbackName());
                        }
                        AppSettingsCache.setMethodNames(hashSet);
                        AppSettingsCache.setClassName(appContext.getClass().getSimpleName());
                        AppSettingsCache.setMethodCopy(AppSettingsCache.getLookupMethod());
                        AppSettingsCache.setNameD(AppSettingsCache.getNameA());
                    }
                }
            }
            contextBlockForSize: {
                if (AppSettingsCache.getMethodNames() != null || contextLoadForSize != 0) {
                    String nameB = AppSettingsCache.getNameB();
                    if (nameB == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String nameC = AppSettingsCache.getNameC();
                    if (nameC == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (StringsKt.indexOf((CharSequence) nameB, nameC, 0, false) == AppSettingsCache.getCounterA() - AppSettingsCache.getCounterB()) {
                        HashSet<String> methodNames = AppSettingsCache.getMethodNames();
                        if (methodNames == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (!methodNames.contains(AppSettingsCache.getMethodName())) {
                            String nameA = AppSettingsCache.getNameA();
                            if (nameA == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (nameA.length() == AppSettingsCache.getNameLength()) {
                                break contextBlockForSize;
                            }
                        }
                    }
                    AppSettingsCache.setFlagE(false);
                    byte[] blob = AppSettingsCache.getBlobA();
                    if (blob == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Arrays.fill(blob, (byte) 0);
                    byte[] blobB = AppSettingsCache.getBlobB();
                    if (blobB == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Arrays.fill(blobB, (byte) 0);
                    AppSettingsCache.checkFlagB();
                }
            }
            // The same channel check as in the label phase, but it writes into the channelChar
            // declared at the top of the method.
            if (FeatureFlags.isEnabledA()) {
                ChannelInfo channelInfo = AppConfig.INSTANCE.getChannelInfo();
                if (channelInfo != null) {
                    String channelName = channelInfo.getName();
                    if (channelName != null) {
                        channelChar = StringsKt.getOrNull(channelName, 3);
                    }
                }
                char expectedChar = AppSettingsCache.getCharValueA();
                if (channelChar == null || channelChar.charValue() != expectedChar) {
                    AppSettingsCache.setFlagA(false);
                }
            }
            // If either flagA or flagC is now false, the stored size is replaced by 0, which is
            // the small size. For example, a stored 3 with flagC cleared shows the "fontSizeSmall"
            // entry as selected.
            if ((AppSettingsCache.checkFlagA() && AppSettingsCache.checkFlagC() ? 1 : 0) == 0) {
                fontSize = 0;
            }
        } else {
            // When the first phase rejects, the fixed value 1 is used, so the medium entry is the
            // one marked.
            fontSize = 1;
        }
        // The default icon is computed once here and shared by every entry that is not selected.
        Drawable icon = BootReceiverToggle.getIcon$default(this, false, 1);
        Drawable selectedIcon = BootReceiverToggle.getSelectedIcon(this);
        // The keys and sizes arrays are parallel, so the entry at index i stands for size i. Both
        // arrays must keep the same length and order as the loop bound and the switch in
        // onPreferenceTreeClick.
        String[] keys = {"fontSizeSmall", "fontSizeMedium", "fontSizeLarge", "fontSizeVeryLarge"};
        Integer[] sizes = {0, 1, 2, 3};
        int sizeIndex = 0;
        // Runs exactly four times, with keyIndex and sizeIndex moving in step. If the size is
        // outside 0–3, no entry gets the selected icon and no scroll happens. For example, a size
        // of 2 selects "fontSizeLarge" and scrolls to it.
        while (keyIndex < 4) {
            String key = keys[keyIndex];
            int nextSizeIndex = sizeIndex + 1;
            if (fontSize == sizes[sizeIndex].intValue()) {
                Preference findPreference = findPreference((CharSequence) key);
                if (findPreference != null) {
                    findPreference.setIcon(selectedIcon);
                }
                scrollToPreference(key);
            } else {
                Preference findPreference = findPreference((CharSequence) key);
                if (findPreference != null) {
                    findPreference.setIcon(icon);
                }
            }
            keyIndex++;
            sizeIndex = nextSizeIndex;
        }
    }

    /**
     * Handles a click on one of the four entries. It returns true once a size has been stored, and
     * it throws IllegalStateException for any other key that the base class did not handle.
     */
    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // A null preference throws here, before anything is read or stored.
        if (preference == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        }
        // If the base class has already handled the click, the method returns without changing the
        // size.
        if (super.onPreferenceTreeClick(preference)) {
            return true;
        }
        AppSettings appSettings = AppSettings.INSTANCE;
        String key = preference.getKey();
        handledKey: {
            if (key != null) {
                // This starting value is what gets stored when the checks at the end fail. A
                // failed check therefore always saves the small size, whichever entry was clicked.
                int fontSize = 0;
                int selectedSize;
                // Maps each key to its size, matching the arrays in onCreatePreferences. A key
                // outside these four leaves the labeled block and reaches the exception at the
                // end.
                switch (key) {
                    case "fontSizeLarge":
                        selectedSize = 2;
                        break;
                    case "fontSizeSmall":
                        selectedSize = 0;
                        break;
                    case "fontSizeVeryLarge":
                        selectedSize = 3;
                        break;
                    case "fontSizeMedium":
                        selectedSize = 1;
                        break;
                    default:
                        break handledKey;
                }
                // The same three-stage pattern as in onCreatePreferences, but it reads and writes
                // the public static fields of AppSettingsCache directly instead of going through
                // getters.
                boolean resourceCheck = !CommonUtilsKt.isOnMainThread();
                if (resourceCheck) {
                    CommonHelpers.checkResources("appContext.resources");
                    if ((2 == 2 ? 1 : 0) == 0) {
                        AppSettingsCache.firstCheckValid = false;
                    }
                }
                int resourceLoad;
                if (AppSettingsCache.resourceBlob == null && resourceCheck) {
                    resourceLoad = 1;
                } else {
                    resourceLoad = 0;
                }
                if (AppSettingsCache.resourceBlob == null && resourceLoad != 0) {
                    synchronized (AppSettingsCache.resourceLock) {
                        if (AppSettingsCache.resourceBlob == null) {
                            AppSettingsCache.setBlobG(CommonUtilsKt.getBlobFirst());
                        }
                    }
                }
                resourceBlock: {
                    // Passes when byte 52 matches and the value from ReadBlobByte124Reference
                    // equals byte 61 read unsigned plus 20. For example, a byte 61 of 10 requires
                    // 30.
                    if (AppSettingsCache.resourceBlob != null || resourceLoad != 0) {
                        byte[] blob = AppSettingsCache.resourceBlob;
                        if (blob == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (blob[52] == 52) {
                            int expected = ((Number) ReadBlobByte124Reference.INSTANCE.invoke(Integer.valueOf(52))).intValue();
                            byte[] blobAgain = AppSettingsCache.resourceBlob;
                            if (blobAgain == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expected == (blobAgain[61] & 0xff) + 20) {
                                break resourceBlock;
                            }
                        }
                        // A mismatch clears firstCheckValid. That alone is enough to make this
                        // click store 0.
                        AppSettingsCache.firstCheckValid = false;
                        int counter = AppSettingsCache.resourceCounter;
                        AppSettingsCache.resourceCounter = counter / (counter - 8);
                        byte[] counterBlob = AppSettingsCache.resourceBlob;
                        if (counterBlob == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        AppSettingsCache.resourceCounter = counterBlob[2704];
                        boolean firstValid = AppSettingsCache.firstCheckValid;
                    }
                }
                boolean signatureCheck = !CommonUtilsKt.isOnMainThread();
                if (signatureCheck) {
                    AppSettingsCache.appResources.getConfiguration();
                    if ((2 == 2 ? 1 : 0) == 0) {
                        AppSettingsCache.signatureCheckValid = false;
                    }
                }
                int signatureLoad;
                if (AppSettingsCache.signatureBytes == null && signatureCheck) {
                    signatureLoad = 1;
                } else {
                    signatureLoad = 0;
                }
                if (AppSettingsCache.signatureBytes == null && signatureLoad != 0) {
                    synchronized (AppSettingsCache.signatureLock) {
                        if (AppSettingsCache.signatureBytes == null) {
                            // This path always takes the first signature, unlike
                            // onCreatePreferences, which uses getSignatureIndex().
                            byte[] byteArray = AppSettingsCache.getPackageInfo().signatures[0].toByteArray();
                            Intrinsics.checkExpressionValueIsNotNull(byteArray, "l[0].toByteArray()");
                            AppSettingsCache.setSignatureBlob(byteArray);
                        }
                    }
                }
                if (AppSettingsCache.signatureBytes != null || signatureLoad != 0) {
                    byte[] blob = AppSettingsCache.signatureBytes;
                    if (blob == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // A mismatch at byte 211 clears signatureCheckValid. Like firstCheckValid,
                    // that flag decides the stored size at the end.
                    if (blob[211] != 44) {
                        AppSettingsCache.signatureCheckValid = false;
                        int counter = AppSettingsCache.signatureCounter;
                        AppSettingsCache.signatureCounter = counter / (counter - 12);
                        byte[] counterBlob = AppSettingsCache.signatureBytes;
                        if (counterBlob == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        AppSettingsCache.signatureCounter = counterBlob[9284];
                        boolean signatureValid = AppSettingsCache.signatureCheckValid;
                    }
                }
                // Only reads the cached configuration off the main thread. The value is not used
                // afterwards.
                boolean contextCheck = !CommonUtilsKt.isOnMainThread();
                if (contextCheck) {
                    Configuration configuration = AppSettingsCache.appConfiguration;
                    if ((2 == 2 ? 1 : 0) == 0) {
                        AppSettingsCache.contextCheckValid = false;
                    }
                }
                int contextLoad;
                if (AppSettingsCache.methodNameSet == null && contextCheck) {
                    contextLoad = 1;
                } else {
                    contextLoad = 0;
                }
                // Builds the same reflected data as in onCreatePreferences, but stores it in the
                // static fields directly. It also keeps copies of the found method and the
                // superclass name.
                if (AppSettingsCache.methodNameSet == null && contextLoad != 0) {
                    synchronized (AppSettingsCache.contextLock) {
                        if (AppSettingsCache.methodNameSet == null) {
                            Context appContext = AppContextProvider.getAppContext();
                            Class cls = appContext.getClass();
                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                            Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                            int length = methods.length;
                            int methodIndex = 0;
                            Method method;
                            while (true) {
                                if (methodIndex >= length) {
                                    method = null;
                                    break;
                                }
                                method = methods[methodIndex];
                                Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                if (Intrinsics.areEqual((Object) method.getName(), (Object) AppSettingsCache.getMethodName())) {
                                    break;
                                }
                                methodIndex++;
                            }
                            AppSettingsCache.foundMethod = method;
                            Class superclass = cls.getSuperclass();
                            AppSettingsCache.superClassName = superclass != null ? superclass.getSimpleName() : null;
                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                            Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                            Collection methodNameList = new ArrayList<>(allMethods.length);
                            for (Method candidate : allMethods) {
                                Intrinsics.checkExpressionValueIsNotNull(candidate, "it");
                                methodNameList.add(candidate.getName());
                            }
                            HashSet hashSet = CollectionsKt.toHashSet((Iterable) methodNameList);
                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                            Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                            int interfaceCount = interfaces.length;
                            int interfaceIndex = 0;
                            int hasMarker;
                            while (true) {
                                if (interfaceIndex >= interfaceCount) {
                                    hasMarker = 0;
                                    break;
                                }
                                if (Intrinsics.areEqual(interfaces[interfaceIndex], AppSettingsCache.getMarkerInterface())) {
                                    hasMarker = 1;
                                    break;
                                }
                                interfaceIndex++;
                            }
                            if (hasMarker != 0) {
                                hashSet.add(AppSettingsCache.getFallbackName());
                            }
                            AppSettingsCache.methodNameSet = hashSet;
                            AppSettingsCache.contextClassName = appContext.getClass().getSimpleName();
                            AppSettingsCache.foundMethodCopy = AppSettingsCache.foundMethod;
                            AppSettingsCache.superClassNameCopy = AppSettingsCache.superClassName;
                        }
                    }
                }
                contextBlock: {
                    // Passes when all of these hold: the index of the class name within the
                    // superclass-name copy equals signatureCounter minus resourceCounter; the
                    // chosen method name is absent from the set; and the superclass name has
                    // getNameLength() characters.
                    if (AppSettingsCache.methodNameSet != null || contextLoad != 0) {
                        String superNameCopy = AppSettingsCache.superClassNameCopy;
                        if (superNameCopy == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String className = AppSettingsCache.contextClassName;
                        if (className == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (StringsKt.indexOf((CharSequence) superNameCopy, className, 0, false) == AppSettingsCache.signatureCounter - AppSettingsCache.resourceCounter) {
                            HashSet<String> methodNames = AppSettingsCache.methodNameSet;
                            if (methodNames == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Uses the found method's name, or the fallback name when no method
                            // was found. A found method's name is already in the set built from
                            // the same public methods, so in that case the contains test below
                            // fails.
                            Method method = AppSettingsCache.foundMethod;
                            String name;
                            if (method == null || (name = method.getName()) == null) {
                                name = AppSettingsCache.getFallbackName();
                            }
                            Intrinsics.checkExpressionValueIsNotNull(name, "im1?.name ?: in1");
                            if (!methodNames.contains(name)) {
                                String superName = AppSettingsCache.superClassName;
                                if (superName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (superName.length() == AppSettingsCache.getNameLength()) {
                                    break contextBlock;
                                }
                            }
                        }
                        // On failure, contextCheckValid is cleared and both context arrays are
                        // zeroed; both must be non-null. This flag does not take part in the final
                        // size decision below.
                        AppSettingsCache.contextCheckValid = false;
                        byte[] blob = AppSettingsCache.contextBlob;
                        if (blob == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(blob, (byte) 0);
                        byte[] blobCopy = AppSettingsCache.contextBlobCopy;
                        if (blobCopy == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(blobCopy, (byte) 0);
                        boolean contextValid = AppSettingsCache.contextCheckValid;
                    }
                }
                // Unlike onCreatePreferences, this reads index 8 and compares it with
                // getCharValueB(). A name shorter than nine characters gives null, which clears
                // channelCheckValid.
                if (FeatureFlags.channelCheckEnabled) {
                    AppConfig appConfig = AppConfig.INSTANCE;
                    ChannelInfo channelInfo = AppConfig.channelInfo;
                    Character currentChar;
                    String channelName;
                    if (channelInfo != null && (channelName = channelInfo.getName()) != null) {
                        currentChar = StringsKt.getOrNull(channelName, 8);
                    } else {
                        currentChar = null;
                    }
                    char expectedChar = AppSettingsCache.getCharValueB();
                    if (currentChar == null || currentChar.charValue() != expectedChar) {
                        AppSettingsCache.channelCheckValid = false;
                    }
                }
                // Only firstCheckValid and signatureCheckValid decide the value stored. For
                // example, a click on "fontSizeVeryLarge" with both flags set stores 3; if either
                // flag is false, it stores 0.
                if ((AppSettingsCache.firstCheckValid && AppSettingsCache.signatureCheckValid ? 1 : 0) != 0) {
                    fontSize = selectedSize;
                }
                AppSettings currentSettings = AppSettings.INSTANCE;
                if (currentSettings == null) {
                    throw null;
                }
                // Writes through the Kotlin property delegate of AppSettings, passing its
                // KProperty entry from the $$delegatedProperties table. The value is boxed as an
                // Integer.
                AppSettings.fontSize$delegate.setValue(currentSettings, AppSettings.$$delegatedProperties[23], Integer.valueOf(fontSize));
                // Closes this screen by popping the parent's child back stack. With no parent
                // fragment nothing is popped, but the click still counts as handled.
                Fragment parentFragment = getParentFragment();
                if (parentFragment != null) {
                    FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
                    if (childFragmentManager != null) {
                        CommonUtilsKt.popBackStackSafe(childFragmentManager);
                    }
                }
                return true;
            }
        }
        // Reached when the key is null or is none of the four size keys.
        throw new IllegalStateException(CommonHelpers.stringBuilder("Unhandled preference, key: ").append(preference.getKey()).toString());
    }
}
