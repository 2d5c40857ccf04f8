/*
 * Shows a leanback settings screen that lists transparency levels 0 to 100 in steps of 10 and
 * stores the level the user picks. onCreatePreferences installs an empty screen and fills it
 * through buildTransparencyOptions. onPreferenceTreeClick parses the clicked key, writes it to
 * AppSettings and pops the parent fragment's back stack. Both paths run a series of checks over
 * state shared in IntegrityState (byte blobs, a method-name set, class names and boolean flags),
 * and the shown or stored value is forced to 0 when those checks clear certain flags. The blobs
 * and the method set are loaded lazily under IntegrityState locks, and only off the main thread,
 * so on the main thread the checks run only against data that an earlier caller already loaded.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.BootReceiverToggle;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import androidx.fragment.app.FragmentManager;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import unnamed.IntegrityState;
import unnamed.ChannelInfo;
import unnamed.PlaybackMode;
import kotlin.ranges.RangesKt;
import unnamed.ResourceHelper;
import kotlin.collections.CollectionsKt;
import java.util.Arrays;
import ar.zalvilin.impacttv.R;

/**
 * Leanback preference screen whose entries are always rebuilt from scratch by
 * buildTransparencyOptions. It has no fields of its own; all of its state lives in AppSettings and
 * IntegrityState.
 */
public final class UITransparencyFragment extends LeanbackPreferenceFragmentCompat {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Ignores savedInstanceState and rootKey, because the screen is always built in code and never
     * inflated from a resource.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(getContext());
        preferenceScreen.setTitle(getString(R.string.settings_user_interface_transparency));
        // The screen must be installed before buildTransparencyOptions runs, since that method
        // starts with getPreferenceScreen().removeAll() and needs a screen to exist.
        setPreferenceScreen(preferenceScreen);
        buildTransparencyOptions();
    }

    /**
     * Handles a click on one of the level entries. The superclass gets the first chance to handle
     * it. Otherwise the key is parsed as the level, checked against IntegrityState, stored, and
     * the screen is closed. Once the key has been parsed, the method always returns true, so the
     * click counts as consumed.
     */
    @Override
    public boolean onPreferenceTreeClick(Preference pref) {
        // A null preference throws through the Kotlin parameter check and never reaches the key
        // lookup.
        if (pref == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        }
        if (super.onPreferenceTreeClick(pref)) {
            return true;
        }
        AppSettings appSettings = AppSettings.INSTANCE;
        String key = pref.getKey();
        Intrinsics.checkExpressionValueIsNotNull(key, "pref.key");
        // The keys set by buildTransparencyOptions are "0", "10" up to "100"; any key that is not
        // a plain integer throws NumberFormatException here. Example: key "30" gives 30, which is
        // the value stored unless the checks below reset it to 0.
        int transparencyValue = Integer.parseInt(key);

        // Integrity check of the embedded data blob
        boolean dataOffMainThread = !CommonUtilsKt.isOnMainThread();
        if (dataOffMainThread) {
            CommonHelpers.logWarning("appContext.resources");
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.verified = false;
            }
        }
        // loadDataBlob is 1 only when dataBlob is still null and the caller is off the main
        // thread. It both permits the load below and makes the check block run even if the load
        // left dataBlob null, in which case the null check there throws.
        int loadDataBlob;
        if (IntegrityState.dataBlob == null && dataOffMainThread) {
            loadDataBlob = 1;
        } else {
            loadDataBlob = 0;
        }
        if (IntegrityState.dataBlob == null && loadDataBlob != 0) {
            // Double-checked: dataBlob is tested again while dataLock is held, so when two threads
            // race, only the first calls CommonUtilsKt.getBlobFirst() and the second sees its
            // result.
            synchronized (IntegrityState.dataLock) {
                if (IntegrityState.dataBlob == null) {
                    IntegrityState.setDataBlob(CommonUtilsKt.getBlobFirst());
                }
            }
        }
        // Passes only when byte 52 equals 52 and UITransparencyFragment$1 applied to 52 equals
        // byte 61 read unsigned plus 20. Any other outcome falls through to the failure steps.
        // Example: if byte 61 is -1, (-1 & 0xff) + 20 = 275, so the function must return 275.
        dataCheck: {
            if (IntegrityState.dataBlob != null || loadDataBlob != 0) {
                byte[] dataBlob = IntegrityState.dataBlob;
                if (dataBlob == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (dataBlob[52] == 52) {
                    // Calls through the Function1 object, so 52 is boxed on the way in and the
                    // result is unboxed through Number.
                    int expected = ((Number) UITransparencyFragment$1.INSTANCE.invoke(Integer.valueOf(52))).intValue();
                    byte[] currentBlob = IntegrityState.dataBlob;
                    if (currentBlob == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (expected == (currentBlob[61] & 0xff) + 20) {
                        break dataCheck;
                    }
                }
                // Failure path. Clearing verified is what later forces the stored value to 0 in
                // this method. The lines that follow also overwrite offsetA, which the class check
                // further down reads.
                IntegrityState.verified = false;
                int offset = IntegrityState.offsetA;
                IntegrityState.offsetA = offset / (offset - 8);
                byte[] failedBlob = IntegrityState.dataBlob;
                if (failedBlob == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Reading index 2704 requires dataBlob to hold at least 2705 bytes; a shorter
                // array throws ArrayIndexOutOfBoundsException.
                IntegrityState.offsetA = failedBlob[2704];
                boolean verified = IntegrityState.verified;
            }
        }

        // Integrity check of the signing certificate
        boolean signatureOffMainThread = !CommonUtilsKt.isOnMainThread();
        if (signatureOffMainThread) {
            IntegrityState.contextRef.getConfiguration();
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.flagB = false;
            }
        }
        // Follows the same off-main-thread rule as the data blob: loadSignature is 1 only for a
        // caller off the main thread while signatureBlob is still null.
        int loadSignature;
        if (IntegrityState.signatureBlob == null && signatureOffMainThread) {
            loadSignature = 1;
        } else {
            loadSignature = 0;
        }
        if (IntegrityState.signatureBlob == null && loadSignature != 0) {
            // Copies the first entry of the signatures array from
            // IntegrityState.getSignatureInfo() while signatureLock is held. An empty array throws
            // ArrayIndexOutOfBoundsException, and the inner null test keeps a second thread from
            // copying it again.
            synchronized (IntegrityState.signatureLock) {
                if (IntegrityState.signatureBlob == null) {
                    byte[] signature = IntegrityState.getSignatureInfo().signatures[0].toByteArray();
                    Intrinsics.checkExpressionValueIsNotNull(signature, "l[0].toByteArray()");
                    IntegrityState.setSignatureBlob(signature);
                }
            }
        }
        if (IntegrityState.signatureBlob != null || loadSignature != 0) {
            byte[] signatureBlob = IntegrityState.signatureBlob;
            if (signatureBlob == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Only byte 211 is compared, so the array must hold at least 212 bytes. Any other
            // value clears flagB, which together with verified decides whether the clicked value
            // is kept.
            if (signatureBlob[211] != 44) {
                IntegrityState.flagB = false;
                int offset = IntegrityState.offsetB;
                IntegrityState.offsetB = offset / (offset - 12);
                byte[] failedBlob = IntegrityState.signatureBlob;
                if (failedBlob == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Overwrites offsetB, which the class check below subtracts offsetA from. Index
                // 9284 requires an array of at least 9285 bytes.
                IntegrityState.offsetB = failedBlob[9284];
                boolean signatureVerified = IntegrityState.flagB;
            }
        }

        // Integrity check of the application class (methods, interfaces, superclass)
        boolean methodsOffMainThread = !CommonUtilsKt.isOnMainThread();
        if (methodsOffMainThread) {
            Configuration configuration = IntegrityState.configuration;
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.flagC = false;
            }
        }
        // loadMethods follows the same rule: it is set only off the main thread and only while
        // methodSet is still null.
        int loadMethods;
        if (IntegrityState.methodSet == null && methodsOffMainThread) {
            loadMethods = 1;
        } else {
            loadMethods = 0;
        }
        if (IntegrityState.methodSet == null && loadMethods != 0) {
            // Builds a snapshot of the application context's class once, under methodLock. It
            // records the first public method named getMethodName() (or null if there is none),
            // the superclass simple name, the set of all public method names, and the two class
            // names used by the check below.
            synchronized (IntegrityState.methodLock) {
                if (IntegrityState.methodSet == null) {
                    Context context = AppContextProvider.getContext();
                    Class contextClass = context.getClass();
                    Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                    Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                    int length = methods.length;
                    int i = 0;
                    Method method;
                    while (true) {
                        if (i >= length) {
                            method = null;
                            break;
                        }
                        method = methods[i];
                        Intrinsics.checkExpressionValueIsNotNull(method, "it");
                        // Stops at the first match, so when a name is overloaded only the first
                        // Method returned by getMethods() is kept, and that order is not
                        // specified.
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                            break;
                        }
                        i++;
                    }
                    IntegrityState.methodOne = method;
                    Class superclass = contextClass.getSuperclass();
                    // A class without a superclass leaves superName null, and the check below then
                    // throws when it reads it.
                    IntegrityState.superName = superclass != null ? superclass.getSimpleName() : null;
                    Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                    Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                    Collection methodNames = new ArrayList<>(allMethods.length);
                    for (Method each : allMethods) {
                        Intrinsics.checkExpressionValueIsNotNull(each, "it");
                        methodNames.add(each.getName());
                    }
                    // Overloaded methods share a name, so duplicates collapse into a single entry
                    // in the set.
                    HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNames);
                    Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                    Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                    int interfaceCount = interfaces.length;
                    int j = 0;
                    int implementsTarget;
                    while (true) {
                        if (j >= interfaceCount) {
                            implementsTarget = 0;
                            break;
                        }
                        // Class.equals is identity, so a match needs getInterfaceName() to return
                        // that very Class object.
                        if (Intrinsics.areEqual(interfaces[j], IntegrityState.getInterfaceName())) {
                            implementsTarget = 1;
                            break;
                        }
                        j++;
                    }
                    if (implementsTarget != 0) {
                        // When the interface is found, getFallbackName() joins the name set. That
                        // makes the membership test below fail whenever this is the name being
                        // looked up.
                        nameSet.add(IntegrityState.getFallbackName());
                    }
                    IntegrityState.methodSet = nameSet;
                    // classNameB is the context class's own simple name, and classNameA (set just
                    // below) is its superclass's simple name. The check looks for the former
                    // inside the latter.
                    IntegrityState.classNameB = context.getClass().getSimpleName();
                    IntegrityState.methodNameA = IntegrityState.methodOne;
                    IntegrityState.classNameA = IntegrityState.superName;
                }
            }
        }
        // Passes only when all three parts hold. First, the first position of classNameB inside
        // classNameA must equal offsetB - offsetA. Second, the name of methodOne (or
        // getFallbackName() when methodOne is null) must be absent from methodSet. Third,
        // superName must have getNameLength() characters. Example: if classNameB does not occur in
        // classNameA, indexOf gives -1, so offsetB - offsetA must be -1.
        methodCheck: {
            if (IntegrityState.methodSet != null || loadMethods != 0) {
                String classNameA = IntegrityState.classNameA;
                if (classNameA == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String classNameB = IntegrityState.classNameB;
                if (classNameB == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (StringsKt.indexOf((CharSequence) classNameA, classNameB, 0, false) == IntegrityState.offsetB - IntegrityState.offsetA) {
                    HashSet<String> methodSet = IntegrityState.methodSet;
                    if (methodSet == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Method method = IntegrityState.methodOne;
                    String name;
                    if (method == null || (name = method.getName()) == null) {
                        name = IntegrityState.getFallbackName();
                    }
                    Intrinsics.checkExpressionValueIsNotNull(name, "im1?.name ?: in1");
                    // When methodOne and methodSet both come from the block above, methodOne's own
                    // name is always in the set. So this test can pass only when methodOne is null
                    // and the fallback name is absent.
                    if (!methodSet.contains(name)) {
                        String superName = IntegrityState.superName;
                        if (superName == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (superName.length() == IntegrityState.getNameLength()) {
                            break methodCheck;
                        }
                    }
                }
                // Failure path. It clears flagC and zero-fills blobC and blobD in place, so every
                // later reader of those arrays sees zeros; a null array throws instead.
                IntegrityState.flagC = false;
                byte[] blobC = IntegrityState.blobC;
                if (blobC == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(blobC, (byte) 0);
                byte[] blobD = IntegrityState.blobD;
                if (blobD == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(blobD, (byte) 0);
                boolean classVerified = IntegrityState.flagC;
            }
        }
        // When FeatureFlags.flagA is set, the character at index 8 of the channel name must equal
        // getCharValue(). A missing ChannelInfo, a null name, or a name shorter than nine
        // characters gives null, which counts as a mismatch and clears flagD.
        if (FeatureFlags.flagA) {
            AppConfig appConfig = AppConfig.INSTANCE;
            ChannelInfo channelInfo = AppConfig.channelInfo;
            Character channelChar;
            String channelName;
            if (channelInfo != null && (channelName = channelInfo.getName()) != null) {
                channelChar = StringsKt.getOrNull(channelName, 8);
            } else {
                channelChar = null;
            }
            char expectedChar = IntegrityState.getCharValue();
            if (channelChar == null || channelChar.charValue() != expectedChar) {
                IntegrityState.flagD = false;
            }
        }
        // Only verified and flagB decide the stored value; flagC and flagD, which may have been
        // cleared above, do not affect it here. Example: key "40" with flagB false stores 0.
        if ((IntegrityState.verified && IntegrityState.flagB ? 1 : 0) == 0) {
            transparencyValue = 0;
        }
        AppSettings settings = AppSettings.INSTANCE;
        if (settings == null) {
            throw null;
        }
        // Writes through the delegate of the property at index 48 of
        // AppSettings.$$delegatedProperties, passing the settings singleton as the owner and the
        // level boxed as an Integer.
        AppSettings.transparencyDelegate.setValue(settings, AppSettings.$$delegatedProperties[48], Integer.valueOf(transparencyValue));
        // The screen is closed through the parent fragment's child FragmentManager. Without a
        // parent fragment, the value is still stored but nothing is popped.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
            if (childFragmentManager != null) {
                CommonUtilsKt.popBackStackSafe(childFragmentManager);
            }
        }
        return true;
    }

    /**
     * Rebuilds the list. A chain of IntegrityState checks decides showOptions, selectedValue
     * becomes the stored level or 0, and then one entry is appended per level, with the selected
     * icon on the matching one. Unlike the click handler, the first checks here only read state
     * that is already loaded and never load it.
     */
    public final void buildTransparencyOptions() {
        // Clearing first makes repeated calls replace the entries instead of adding a second set.
        getPreferenceScreen().removeAll();
        AppSettings appSettings = AppSettings.INSTANCE;
        PlaybackMode playbackMode = PlaybackMode.INSTANCE;
        IntegrityState.getDataBlob();
        byte[] dataBlob = IntegrityState.getDataBlob();
        // Declared here because only the last channel check, inside the selected-value block,
        // assigns it.
        Character channelChar = null;
        boolean dataValid;
        // A null data blob counts as valid. Otherwise byte 34 must equal 70, and
        // UITransparencyFragment$2 applied to 34 must equal byte 37 read unsigned plus 29.
        // Example: if byte 37 is 10, the function must return 39.
        dataCheck: {
            if (dataBlob != null) {
                byte[] currentBlob = IntegrityState.getDataBlob();
                if (currentBlob == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (currentBlob[34] == 70) {
                    int expected = ((Number) UITransparencyFragment$2.INSTANCE.invoke(Integer.valueOf(34))).intValue();
                    byte[] checkedBlob = IntegrityState.getDataBlob();
                    if (checkedBlob == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (expected == (checkedBlob[37] & 0xff) + 29) {
                        dataValid = true;
                        break dataCheck;
                    }
                }
                // Failure path. It clears flagE, replaces offsetA with index 2380 of getBytesA(-8,
                // getOffsetC()), and takes dataValid from getFlagF() instead of setting it to
                // false directly.
                IntegrityState.setFlagE(false);
                byte[] fallbackBytes = CommonHelpers.getBytesA(-8, IntegrityState.getOffsetC());
                if (fallbackBytes == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                IntegrityState.setOffsetA(fallbackBytes[2380]);
                dataValid = IntegrityState.getFlagF();
            } else {
                dataValid = true;
            }
        }
        // showOptions ends as 1 only on the two paths that set it so explicitly. Every failed gate
        // along the way sets it to 0, which later forces selectedValue to 0.
        int showOptions;
        // First gate: the data check and getFlagC() must both hold.
        if (dataValid && IntegrityState.getFlagC()) {
            IntegrityState.getSignatureBlob();
            boolean signatureValid;
            // A null signature blob counts as valid. Otherwise only byte 388 is compared, against
            // 59.
            if (IntegrityState.getSignatureBlob() != null) {
                byte[] signatureBlob = IntegrityState.getSignatureBlob();
                if (signatureBlob == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (signatureBlob[388] != 59) {
                    // Failure path. It clears flagB, replaces offsetB with index 22892 of
                    // getBytesB(-12, getBlobE()), and takes signatureValid from getFlagH().
                    IntegrityState.setFlagB(false);
                    byte[] fallbackBytes = CommonHelpers.getBytesB(-12, IntegrityState.getBlobE());
                    if (fallbackBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.setOffsetB(fallbackBytes[22892]);
                    signatureValid = IntegrityState.getFlagH();
                } else {
                    signatureValid = true;
                }
            } else {
                signatureValid = true;
            }
            if (signatureValid) {
                IntegrityState.getMethodSet();
                boolean classValid;
                // Uses the same three-part class test as onPreferenceTreeClick, with two
                // differences: the offset difference is getBlobE() - getOffsetC(), and the name
                // that must be absent is always getFallbackName(). A null methodSet counts as
                // valid.
                classCheck: {
                    if (IntegrityState.getMethodSet() != null) {
                        String classNameA = IntegrityState.getClassNameA();
                        if (classNameA == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String classNameB = IntegrityState.getClassNameB();
                        if (classNameB == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (StringsKt.indexOf((CharSequence) classNameA, classNameB, 0, false) == IntegrityState.getBlobE() - IntegrityState.getOffsetC()) {
                            HashSet<String> methodSet = IntegrityState.getMethodSet();
                            if (methodSet == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (!methodSet.contains(IntegrityState.getFallbackName())) {
                                String superName = IntegrityState.getSuperName();
                                if (superName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (superName.length() == IntegrityState.getNameLength()) {
                                    classValid = true;
                                    break classCheck;
                                }
                            }
                        }
                        // This failure path zero-fills the data and signature blobs themselves, so
                        // the byte comparisons in later checks read zeros.
                        IntegrityState.setFlagC(false);
                        byte[] dataBytes = IntegrityState.getDataBlob();
                        if (dataBytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(dataBytes, (byte) 0);
                        byte[] signatureBytes = IntegrityState.getSignatureBlob();
                        if (signatureBytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(signatureBytes, (byte) 0);
                        classValid = IntegrityState.getFlagC();
                    } else {
                        classValid = true;
                    }
                }
                // Proceeds only when the class test passed and the application context is not an
                // instance of getTargetClass(). If the context is an instance, showOptions is 0.
                if (classValid && !IntegrityState.getTargetClass().isInstance(AppContextProvider.getContext())) {
                    // Fetched before the checks below and used only at the end. An empty name, or
                    // failed flagF/flagH, sends the decision to the network and mode test.
                    CharSequence appName = ResourceHelper.INSTANCE.getAppNameUnsafe();
                    // The next three blocks repeat the load-then-check pattern of the click
                    // handler against getDataBlobB(), getMethodBlob() and the method set, each
                    // with its own byte positions. Their results change only IntegrityState flags
                    // and offsets, not local variables.
                    boolean dataOffMainThread = !CommonUtilsKt.isOnMainThread();
                    if (dataOffMainThread) {
                        CommonHelpers.logWarning("appContext.resources");
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setFlagE(false);
                        }
                    }
                    int loadDataBlob;
                    if (IntegrityState.getDataBlobB() == null && dataOffMainThread) {
                        loadDataBlob = 1;
                    } else {
                        loadDataBlob = 0;
                    }
                    if (IntegrityState.getDataBlobB() == null && loadDataBlob != 0) {
                        // Double-checked under getDataLock(), so concurrent callers load at most
                        // once.
                        synchronized (IntegrityState.getDataLock()) {
                            if (IntegrityState.getDataBlobB() == null) {
                                IntegrityState.setDataBlob(CommonUtilsKt.getBlobFirst());
                            }
                        }
                    }
                    // Passes when byte 44 equals 38 and UITransparencyFragment$3 applied to 44
                    // equals byte 51 read unsigned plus 82. Example: if byte 51 is 0, the function
                    // must return 82.
                    dataCheck2: {
                        if (IntegrityState.getDataBlobB() != null || loadDataBlob != 0) {
                            byte[] checkedData = IntegrityState.getDataBlobB();
                            if (checkedData == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (checkedData[44] == 38) {
                                int expected = ((Number) UITransparencyFragment$3.INSTANCE.invoke(Integer.valueOf(44))).intValue();
                                byte[] currentData = IntegrityState.getDataBlobB();
                                if (currentData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (expected == (currentData[51] & 0xff) + 82) {
                                    break dataCheck2;
                                }
                            }
                            // Failure path. It clears flagE and overwrites offsetA with index 1672
                            // of getBytesC(-8, getOffsetC()); the getFlagF() result is discarded.
                            IntegrityState.setFlagE(false);
                            byte[] fallbackBytes = CommonHelpers.getBytesC(-8, IntegrityState.getOffsetC());
                            if (fallbackBytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setOffsetA(fallbackBytes[1672]);
                            IntegrityState.getFlagF();
                        }
                    }
                    boolean signatureOffMainThread = !CommonUtilsKt.isOnMainThread();
                    if (signatureOffMainThread) {
                        IntegrityState.getContextRef().getConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setFlagB(false);
                        }
                    }
                    int loadSignature;
                    if (IntegrityState.getMethodBlob() == null && signatureOffMainThread) {
                        loadSignature = 1;
                    } else {
                        loadSignature = 0;
                    }
                    // The copied entry is chosen by getSignatureIndex() rather than fixed at 0 as
                    // in the click handler; an index outside the array throws.
                    if (IntegrityState.getMethodBlob() == null && loadSignature != 0) {
                        synchronized (IntegrityState.getSignatureLock()) {
                            if (IntegrityState.getMethodBlob() == null) {
                                byte[] signature = IntegrityState.getSignatureInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                IntegrityState.setSignatureBlob(signature);
                            }
                        }
                    }
                    // Only byte 318 is compared, against -17, so the array must hold at least 319
                    // bytes; a mismatch clears flagB.
                    if (IntegrityState.getMethodBlob() != null || loadSignature != 0) {
                        byte[] checkedSignature = IntegrityState.getMethodBlob();
                        if (checkedSignature == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (checkedSignature[318] != -17) {
                            IntegrityState.setFlagB(false);
                            byte[] fallbackBytes = CommonHelpers.getBytesD(-12, IntegrityState.getBlobE());
                            if (fallbackBytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setOffsetB(fallbackBytes[-5406]);
                            IntegrityState.getFlagH();
                        }
                    }
                    boolean methodsOffMainThread = !CommonUtilsKt.isOnMainThread();
                    if (methodsOffMainThread) {
                        IntegrityState.getConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setFlagC(false);
                        }
                    }
                    int loadMethods;
                    if (IntegrityState.getMethodSet() == null && methodsOffMainThread) {
                        loadMethods = 1;
                    } else {
                        loadMethods = 0;
                    }
                    // Builds the same class snapshot as the click handler, this time through
                    // setters. It is skipped when methodSet already exists from an earlier call.
                    if (IntegrityState.getMethodSet() == null && loadMethods != 0) {
                        synchronized (IntegrityState.getMethodLock()) {
                            if (IntegrityState.getMethodSet() == null) {
                                Context context = AppContextProvider.getContext();
                                Class contextClass = context.getClass();
                                Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                                Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                int length = methods.length;
                                int i = 0;
                                Method method;
                                while (true) {
                                    if (i >= length) {
                                        method = null;
                                        break;
                                    }
                                    method = methods[i];
                                    Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                                        break;
                                    }
                                    i++;
                                }
                                IntegrityState.setMethodOne(method);
                                Class superclass = contextClass.getSuperclass();
                                IntegrityState.setSuperName(superclass != null ? superclass.getSimpleName() : null);
                                Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                                Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                Collection methodNames = new ArrayList<>(allMethods.length);
                                for (Method each : allMethods) {
                                    Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                    methodNames.add(each.getName());
                                }
                                HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNames);
                                Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                                Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                int interfaceCount = interfaces.length;
                                int j = 0;
                                int implementsTarget;
                                while (true) {
                                    if (j >= interfaceCount) {
                                        implementsTarget = 0;
                                        break;
                                    }
                                    if (Intrinsics.areEqual(interfaces[j], IntegrityState.getInterfaceName())) {
                                        implementsTarget = 1;
                                        break;
                                    }
                                    j++;
                                }
                                if (implementsTarget != 0) {
                                    nameSet.add(IntegrityState.getFallbackName());
                                }
                                IntegrityState.setMethodSet(nameSet);
                                IntegrityState.setClassNameB(context.getClass().getSimpleName());
                                IntegrityState.setMethodNameA(IntegrityState.getMethodOne());
                                IntegrityState.setClassNameA(IntegrityState.getSuperName());
                            }
                        }
                    }
                    // Same class test as classCheck above, except that the name that must be
                    // absent from methodSet is getFallbackNameB().
                    methodCheck2: {
                        if (IntegrityState.getMethodSet() != null || loadMethods != 0) {
                            String classNameA = IntegrityState.getClassNameA();
                            if (classNameA == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String classNameB = IntegrityState.getClassNameB();
                            if (classNameB == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (StringsKt.indexOf((CharSequence) classNameA, classNameB, 0, false) == IntegrityState.getBlobE() - IntegrityState.getOffsetC()) {
                                HashSet<String> methodSet = IntegrityState.getMethodSet();
                                if (methodSet == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!methodSet.contains(IntegrityState.getFallbackNameB())) {
                                    String superName = IntegrityState.getSuperName();
                                    if (superName == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (superName.length() == IntegrityState.getNameLength()) {
                                        break methodCheck2;
                                    }
                                }
                            }
                            // Failure zero-fills the data and signature blobs again; the
                            // getFlagC() result is discarded.
                            IntegrityState.setFlagC(false);
                            byte[] dataBytes = IntegrityState.getDataBlob();
                            if (dataBytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(dataBytes, (byte) 0);
                            byte[] signatureBytes = IntegrityState.getSignatureBlob();
                            if (signatureBytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(signatureBytes, (byte) 0);
                            IntegrityState.getFlagC();
                        }
                    }
                    // When FeatureFlags.flagB() is set, the character at index 3 of the channel
                    // name must equal getCharValueB(), otherwise flagD is cleared. Names shorter
                    // than four characters count as a mismatch.
                    if (FeatureFlags.flagB()) {
                        ChannelInfo channelInfo = AppConfig.INSTANCE.getChannelInfo();
                        Character currentChar;
                        String channelName;
                        if (channelInfo != null && (channelName = channelInfo.getName()) != null) {
                            currentChar = StringsKt.getOrNull(channelName, 3);
                        } else {
                            currentChar = null;
                        }
                        char expectedChar = IntegrityState.getCharValueB();
                        if (currentChar == null || currentChar.charValue() != expectedChar) {
                            IntegrityState.setFlagD(false);
                        }
                    }
                    // Picks appName when flagF and flagH both hold, and the empty string
                    // otherwise. A non-empty result shows the options at once. An empty one, from
                    // failed flags or an empty app name, falls back to the network and mode test.
                    // Example: both flags true with a non-empty app name gives showOptions 1.
                    if ((((IntegrityState.getFlagF() && IntegrityState.getFlagH() ? 1 : 0) == 0 ? "" : appName).length() > 0 ? 1 : 0) == 0) {
                        // With no network connection the options are hidden and no further checks
                        // run.
                        if (!CommonUtilsKt.isNetworkConnected()) {
                            showOptions = 0;
                        } else {
                            // Read before the repeated checks, but used only if flagF and flagH
                            // still hold after them.
                            int appMode = ResourceHelper.INSTANCE.getAppMode();
                            // Third round of the same three checks, now against getDataBlobC() and
                            // getMethodBlobB(). The selected-value block below tests the same byte
                            // positions.
                            boolean dataOffMainThread2 = !CommonUtilsKt.isOnMainThread();
                            if (dataOffMainThread2) {
                                CommonHelpers.logWarning("appContext.resources");
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setFlagE(false);
                                }
                            }
                            int loadDataBlob2;
                            if (IntegrityState.getDataBlobC() == null && dataOffMainThread2) {
                                loadDataBlob2 = 1;
                            } else {
                                loadDataBlob2 = 0;
                            }
                            if (IntegrityState.getDataBlobC() == null && loadDataBlob2 != 0) {
                                synchronized (IntegrityState.getDataLock()) {
                                    if (IntegrityState.getDataBlobC() == null) {
                                        IntegrityState.setDataBlob(CommonUtilsKt.getBlobFirst());
                                    }
                                }
                            }
                            // Passes when byte 40 equals 34 and UITransparencyFragment$4 applied
                            // to 40 equals byte 46 read unsigned plus 92. Example: if byte 46 is
                            // 8, the function must return 100.
                            dataCheck3: {
                                if (IntegrityState.getDataBlobC() != null || loadDataBlob2 != 0) {
                                    byte[] checkedData = IntegrityState.getDataBlobC();
                                    if (checkedData == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (checkedData[40] == 34) {
                                        int expected = ((Number) UITransparencyFragment$4.INSTANCE.invoke(Integer.valueOf(40)))
                                                .intValue();
                                        byte[] currentData = IntegrityState.getDataBlobC();
                                        if (currentData == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expected == (currentData[46] & 0xff) + 92) {
                                            break dataCheck3;
                                        }
                                    }
                                    // Failure clears flagE and overwrites offsetA with index 1360
                                    // of getBytesE(-8, getOffsetC()).
                                    IntegrityState.setFlagE(false);
                                    byte[] fallbackBytes = CommonHelpers.getBytesE(-8, IntegrityState.getOffsetC());
                                    if (fallbackBytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setOffsetA(fallbackBytes[1360]);
                                    IntegrityState.getFlagF();
                                }
                            }
                            boolean signatureOffMainThread2 = !CommonUtilsKt.isOnMainThread();
                            if (signatureOffMainThread2) {
                                IntegrityState.getContextRef().getConfiguration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setFlagB(false);
                                }
                            }
                            int loadSignature2;
                            if (IntegrityState.getMethodBlobB() == null && signatureOffMainThread2) {
                                loadSignature2 = 1;
                            } else {
                                loadSignature2 = 0;
                            }
                            if (IntegrityState.getMethodBlobB() == null && loadSignature2 != 0) {
                                synchronized (IntegrityState.getSignatureLock()) {
                                    if (IntegrityState.getMethodBlobB() == null) {
                                        byte[] signature = IntegrityState.getSignatureInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                        Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                        IntegrityState.setSignatureBlob(signature);
                                    }
                                }
                            }
                            // Only byte 201 is compared, against 2. A mismatch clears flagB and
                            // overwrites offsetB with index 402 of getBytesF(-12, getBlobE()).
                            if (IntegrityState.getMethodBlobB() != null || loadSignature2 != 0) {
                                byte[] checkedSignature = IntegrityState.getMethodBlobB();
                                if (checkedSignature == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (checkedSignature[201] != 2) {
                                    IntegrityState.setFlagB(false);
                                    byte[] fallbackBytes = CommonHelpers.getBytesF(-12, IntegrityState.getBlobE());
                                    if (fallbackBytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setOffsetB(fallbackBytes[402]);
                                    IntegrityState.getFlagH();
                                }
                            }
                            boolean methodsOffMainThread2 = !CommonUtilsKt.isOnMainThread();
                            if (methodsOffMainThread2) {
                                IntegrityState.getConfiguration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setFlagC(false);
                                }
                            }
                            int loadMethods2;
                            if (IntegrityState.getMethodSet() == null && methodsOffMainThread2) {
                                loadMethods2 = 1;
                            } else {
                                loadMethods2 = 0;
                            }
                            // Same snapshot builder as before, skipped whenever an earlier round
                            // already filled methodSet.
                            if (IntegrityState.getMethodSet() == null && loadMethods2 != 0) {
                                synchronized (IntegrityState.getMethodLock()) {
                                    if (IntegrityState.getMethodSet() == null) {
                                        Context context = AppContextProvider.getContext();
                                        Class contextClass = context.getClass();
                                        Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                        int length = methods.length;
                                        int i = 0;
                                        Method method;
                                        while (true) {
                                            if (i >= length) {
                                                method = null;
                                                break;
                                            }
                                            method = methods[i];
                                            Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                                                break;
                                            }
                                            i++;
                                        }
                                        IntegrityState.setMethodOne(method);
                                        Class superclass = contextClass.getSuperclass();
                                        IntegrityState.setSuperName(superclass != null ? superclass.getSimpleName() : null);
                                        Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                        Collection methodNames = new ArrayList<>(allMethods.length);
                                        for (Method each : allMethods) {
                                            Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                            methodNames.add(each.getName());
                                        }
                                        HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNames);
                                        Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                                        Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                        int interfaceCount = interfaces.length;
                                        int j = 0;
                                        int implementsTarget;
                                        while (true) {
                                            if (j >= interfaceCount) {
                                                implementsTarget = 0;
                                                break;
                                            }
                                            if (Intrinsics.areEqual(interfaces[j], IntegrityState.getInterfaceName())) {
                                                implementsTarget = 1;
                                                break;
                                            }
                                            j++;
                                        }
                                        if (implementsTarget != 0) {
                                            nameSet.add(IntegrityState.getFallbackName());
                                        }
                                        IntegrityState.setMethodSet(nameSet);
                                        IntegrityState.setClassNameB(context.getClass().getSimpleName());
                                        IntegrityState.setMethodNameA(IntegrityState.getMethodOne());
                                        IntegrityState.setClassNameA(IntegrityState.getSuperName());
                                    }
                                }
                            }
                            // Same class test, with getMethodName() as the name that must be
                            // absent. When the snapshot was built in this class, methodSet holds
                            // every public method name, so the test passes only if the context
                            // class has no public method with that name.
                            methodCheck3: {
                                if (IntegrityState.getMethodSet() != null || loadMethods2 != 0) {
                                    String classNameA = IntegrityState.getClassNameA();
                                    if (classNameA == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    String classNameB = IntegrityState.getClassNameB();
                                    if (classNameB == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (StringsKt.indexOf((CharSequence) classNameA, classNameB, 0, false) == IntegrityState.getBlobE() - IntegrityState.getOffsetC()) {
                                        HashSet<String> methodSet = IntegrityState.getMethodSet();
                                        if (methodSet == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (!methodSet.contains(IntegrityState.getMethodName())) {
                                            String superName = IntegrityState.getSuperName();
                                            if (superName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (superName.length() == IntegrityState.getNameLength()) {
                                                break methodCheck3;
                                            }
                                        }
                                    }
                                    IntegrityState.setFlagC(false);
                                    byte[] dataBytes = IntegrityState.getDataBlob();
                                    if (dataBytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(dataBytes, (byte) 0);
                                    byte[] signatureBytes = IntegrityState.getSignatureBlob();
                                    if (signatureBytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(signatureBytes, (byte) 0);
                                    IntegrityState.getFlagC();
                                }
                            }
                            // Repeats the index-3 channel character check; a mismatch clears flagD
                            // again.
                            if (FeatureFlags.flagB()) {
                                ChannelInfo channelInfo = AppConfig.INSTANCE.getChannelInfo();
                                Character currentChar;
                                String channelName;
                                if (channelInfo != null && (channelName = channelInfo.getName()) != null) {
                                    currentChar = StringsKt.getOrNull(channelName, 3);
                                } else {
                                    currentChar = null;
                                }
                                char expectedChar = IntegrityState.getCharValueB();
                                if (currentChar == null || currentChar.charValue() != expectedChar) {
                                    IntegrityState.setFlagD(false);
                                }
                            }
                            // modeMatches is 1 only when flagF and flagH hold and getAppMode()
                            // returned 2. If either flag failed, appMode is replaced by 0, which
                            // never matches.
                            int modeMatches = ((IntegrityState.getFlagF() && IntegrityState.getFlagH() ? 1 : 0) == 0 ? 0 : appMode) == 2 ? 1 : 0;
                            boolean flagI = IntegrityState.getFlagI();
                            boolean debug = AppContextProvider.isDebug();
                            boolean flagC = FeatureFlags.flagC();
                            // Options are shown only when the mode matches and getFlagI() holds,
                            // and a debug build also needs FeatureFlags.flagC(). Example: mode 2,
                            // flagI true, debug true and flagC false give 0.
                            if (modeMatches == 0 || !flagI || debug && !flagC) {
                                showOptions = 0;
                            } else {
                                showOptions = 1;
                            }
                        }
                    } else {
                        showOptions = 1;
                    }
                } else {
                    showOptions = 0;
                }
            } else {
                showOptions = 0;
            }
        } else {
            showOptions = 0;
        }
        int selectedValue;
        // With options allowed, the method starts from the stored level and runs the third-round
        // checks once more before using it.
        if (showOptions != 0) {
            selectedValue = appSettings.getTransparencyValue();
            boolean dataOffMainThread = !CommonUtilsKt.isOnMainThread();
            if (dataOffMainThread) {
                CommonHelpers.logWarning("appContext.resources");
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.setFlagE(false);
                }
            }
            int loadDataBlob;
            if (IntegrityState.getDataBlobC() == null && dataOffMainThread) {
                loadDataBlob = 1;
            } else {
                loadDataBlob = 0;
            }
            if (IntegrityState.getDataBlobC() == null && loadDataBlob != 0) {
                synchronized (IntegrityState.getDataLock()) {
                    if (IntegrityState.getDataBlobC() == null) {
                        IntegrityState.setDataBlob(CommonUtilsKt.getBlobFirst());
                    }
                }
            }
            // Tests the same positions as dataCheck3, using UITransparencyFragment$5, which calls
            // the same CommonUtilsKt function as UITransparencyFragment$4.
            dataCheck4: {
                if (IntegrityState.getDataBlobC() != null || loadDataBlob != 0) {
                    byte[] checkedData = IntegrityState.getDataBlobC();
                    if (checkedData == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (checkedData[40] == 34) {
                        int expected = ((Number) UITransparencyFragment$5.INSTANCE.invoke(Integer.valueOf(40))).intValue();
                        byte[] currentData = IntegrityState.getDataBlobC();
                        if (currentData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (expected == (currentData[46] & 0xff) + 92) {
                            break dataCheck4;
                        }
                    }
                    // Failure clears flagE and replaces offsetA, exactly as in the third round.
                    IntegrityState.setFlagE(false);
                    byte[] fallbackBytes = CommonHelpers.getBytesE(-8, IntegrityState.getOffsetC());
                    if (fallbackBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.setOffsetA(fallbackBytes[1360]);
                    IntegrityState.getFlagF();
                }
            }
            boolean signatureOffMainThread = !CommonUtilsKt.isOnMainThread();
            if (signatureOffMainThread) {
                IntegrityState.getContextRef().getConfiguration();
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.setFlagB(false);
                }
            }
            int loadSignature;
            if (IntegrityState.getMethodBlobB() == null && signatureOffMainThread) {
                loadSignature = 1;
            } else {
                loadSignature = 0;
            }
            if (IntegrityState.getMethodBlobB() == null && loadSignature != 0) {
                synchronized (IntegrityState.getSignatureLock()) {
                    if (IntegrityState.getMethodBlobB() == null) {
                        byte[] signature = IntegrityState.getSignatureInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                        Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                        IntegrityState.setSignatureBlob(signature);
                    }
                }
            }
            // Same byte-201 signature test as in the third round.
            if (IntegrityState.getMethodBlobB() != null || loadSignature != 0) {
                byte[] checkedSignature = IntegrityState.getMethodBlobB();
                if (checkedSignature == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (checkedSignature[201] != 2) {
                    IntegrityState.setFlagB(false);
                    byte[] fallbackBytes = CommonHelpers.getBytesF(-12, IntegrityState.getBlobE());
                    if (fallbackBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.setOffsetB(fallbackBytes[402]);
                    IntegrityState.getFlagH();
                }
            }
            boolean methodsOffMainThread = !CommonUtilsKt.isOnMainThread();
            if (methodsOffMainThread) {
                IntegrityState.getConfiguration();
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.setFlagC(false);
                }
            }
            int loadMethods;
            if (IntegrityState.getMethodSet() == null && methodsOffMainThread) {
                loadMethods = 1;
            } else {
                loadMethods = 0;
            }
            if (IntegrityState.getMethodSet() == null && loadMethods != 0) {
                synchronized (IntegrityState.getMethodLock()) {
                    if (IntegrityState.getMethodSet() == null) {
                        Context context = AppContextProvider.getContext();
                        Class contextClass = context.getClass();
                        Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                        Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                        int length = methods.length;
                        int i = 0;
                        Method method;
                        while (true) {
                            if (i >= length) {
                                method = null;
                                break;
                            }
                            method = methods[i];
                            Intrinsics.checkExpressionValueIsNotNull(method, "it");
                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                                break;
                            }
                            i++;
                        }
                        IntegrityState.setMethodOne(method);
                        Class superclass = contextClass.getSuperclass();
                        IntegrityState.setSuperName(superclass != null ? superclass.getSimpleName() : null);
                        Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                        Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                        Collection methodNames = new ArrayList<>(allMethods.length);
                        for (Method each : allMethods) {
                            Intrinsics.checkExpressionValueIsNotNull(each, "it");
                            methodNames.add(each.getName());
                        }
                        HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNames);
                        Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                        Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                        int interfaceCount = interfaces.length;
                        int j = 0;
                        int implementsTarget;
                        while (true) {
                            if (j >= interfaceCount) {
                                implementsTarget = 0;
                                break;
                            }
                            if (Intrinsics.areEqual(interfaces[j], IntegrityState.getInterfaceName())) {
                                implementsTarget = 1;
                                break;
                            }
                            j++;
                        }
                        if (implementsTarget != 0) {
                            nameSet.add(IntegrityState.getFallbackName());
                        }
                        IntegrityState.setMethodSet(nameSet);
                        IntegrityState.setClassNameB(context.getClass().getSimpleName());
                        IntegrityState.setMethodNameA(IntegrityState.getMethodOne());
                        IntegrityState.setClassNameA(IntegrityState.getSuperName());
                    }
                }
            }
            // Same class test as methodCheck3; on failure the data and signature blobs are
            // zero-filled.
            methodCheck4: {
                if (IntegrityState.getMethodSet() != null || loadMethods != 0) {
                    String classNameA = IntegrityState.getClassNameA();
                    if (classNameA == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String classNameB = IntegrityState.getClassNameB();
                    if (classNameB == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (StringsKt.indexOf((CharSequence) classNameA, classNameB, 0, false) == IntegrityState.getBlobE() - IntegrityState.getOffsetC()) {
                        HashSet<String> methodSet = IntegrityState.getMethodSet();
                        if (methodSet == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (!methodSet.contains(IntegrityState.getMethodName())) {
                            String superName = IntegrityState.getSuperName();
                            if (superName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (superName.length() == IntegrityState.getNameLength()) {
                                break methodCheck4;
                            }
                        }
                    }
                    IntegrityState.setFlagC(false);
                    byte[] dataBytes = IntegrityState.getDataBlob();
                    if (dataBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Arrays.fill(dataBytes, (byte) 0);
                    byte[] signatureBytes = IntegrityState.getSignatureBlob();
                    if (signatureBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Arrays.fill(signatureBytes, (byte) 0);
                    IntegrityState.getFlagC();
                }
            }
            // Fills channelChar, declared null at the top, only when the flag, ChannelInfo and its
            // name are all present. Otherwise it stays null and counts as a mismatch.
            if (FeatureFlags.flagB()) {
                ChannelInfo channelInfo = AppConfig.INSTANCE.getChannelInfo();
                if (channelInfo != null) {
                    String channelName = channelInfo.getName();
                    if (channelName != null) {
                        channelChar = StringsKt.getOrNull(channelName, 3);
                    }
                }
                char expectedChar = IntegrityState.getCharValueB();
                if (channelChar == null || channelChar.charValue() != expectedChar) {
                    IntegrityState.setFlagD(false);
                }
            }
            // Only flagF and flagH decide whether the stored level survives; otherwise the list
            // highlights 0.
            if ((IntegrityState.getFlagF() && IntegrityState.getFlagH() ? 1 : 0) == 0) {
                selectedValue = 0;
            }
        } else {
            // When the options are hidden, the list always highlights level 0.
            selectedValue = 0;
        }
        // defaultIcon goes on every entry except the one equal to selectedValue, which gets
        // selectedIcon.
        Drawable defaultIcon = BootReceiverToggle.getInvisibleIcon$default(this, false, 1);
        Drawable selectedIcon = BootReceiverToggle.getTransparencyIconBackground(this);
        // One entry per 10% step from 0 to 100
        IntProgression progression = RangesKt.step(new IntRange(0, 100), 10);
        // 0..100 with step 10 gives first 0, last 100 and step 10, so the loop appends 11 entries:
        // 0, 10, up to 100.
        int value = progression.getFirst();
        int last = progression.getLast();
        int step = progression.getStep();
        // Guards against an empty progression, which cannot happen for this fixed range. The loop
        // stops by comparing with last, which the progression guarantees it reaches exactly.
        if (step >= 0 ? value <= last : value >= last) {
            while (true) {
                // Key and title are both the level as text, and the key is what
                // onPreferenceTreeClick parses back. A stored level that is not a multiple of 10,
                // such as 35, matches no entry, so no entry gets selectedIcon.
                BootReceiverToggle.appendSwitch$default(this, String.valueOf(value), String.valueOf(value), null, value == selectedValue ? selectedIcon : defaultIcon, false,
                        false, 0, 116);
                if (value == last) {
                    break;
                }
                value += step;
            }
        }
        // Scrolls to the entry whose key is selectedValue as text, for example "0" when the
        // options are hidden.
        scrollToPreference(String.valueOf(selectedValue));
    }
}
