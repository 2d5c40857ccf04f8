/*
 * Shows the playback settings as a three-way radio choice of player mode and stores a new mode
 * when one entry is clicked. Key useExternalPlayerYes maps to mode 1, useExternalPlayerNo to 0 and
 * useExternalPlayerVod to 2. Building the list and handling a click each run four integrity checks
 * first, labelled A to D, against static state shared in IntegrityState. The checks cache their
 * data lazily under locks, so work done by one path is reused by the other. If check A or B has
 * failed, mode 0 is shown or stored no matter what was read or clicked.
 */
package ar.zalvilin.impacttv.settings.ui.playback;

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

import unnamed.ChannelInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import androidx.fragment.app.FragmentManager;
import unnamed.IntegrityState;
import unnamed.OutlineHelpers;
import kotlin.collections.CollectionsKt;
import java.util.Arrays;
import ar.zalvilin.impacttv.R;

/**
 * Allows the user to enable the use of an external media player.
 */

public final class UseExternalPlayerFragment extends LeanbackPreferenceFragmentCompat {

    /**
     * Only delegates to the base class, since this fragment keeps no view references of its own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Inflates settings_playback, reads the stored mode and runs the checks. It then gives the
     * filled radio icon to the entry whose mode equals the effective mode and the default icon to
     * the others.
     */
    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        setPreferencesFromResource(R.xml.settings_playback, str);
        // Read before the checks; it is replaced with 0 further down if check A or B fails.
        int playerMode = AppSettings.INSTANCE.getPlayerMode();
        // Integrity checks; if the first two fail, the stored mode is ignored
        boolean required = !CommonUtilsKt.isOnMainThread();
        if (required) {
            OutlineHelpers.checkAppResources("appContext.resources");
            if (2 != 2) {
                IntegrityState.checkPassedA = false;
            }
        }
        // A load is requested only when nothing is cached yet and the call is off the main thread.
        boolean loadSignature = IntegrityState.signatureA == null && required;
        if (IntegrityState.signatureA == null && loadSignature) {
            // The null test is repeated inside the lock, so two threads racing here fetch the blob
            // at most once.
            synchronized (IntegrityState.lock) {
                if (IntegrityState.signatureA == null) {
                    IntegrityState.setSignatureA(CommonUtilsKt.getBlobFirst());
                }
            }
        }
        byte[] signature = IntegrityState.signatureA;
        checkA:
        {
            // Runs when data is cached or a load was just attempted; a load that left the field
            // null makes throwNpe throw a NullPointerException.
            if (signature != null || loadSignature) {
                byte[] signatureBytes = IntegrityState.signatureA;
                if (signatureBytes == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // To pass, byte 40 must equal 34 and readBlobByte123(40) must equal the unsigned
                // byte 46 plus 92. For example, byte 46 holding -1 reads as 255 through & 0xff, so
                // the function must return 347.
                if (signatureBytes[40] == 34) {
                    int expected = ((Number) ReadBlobByte123.INSTANCE.invoke(40)).intValue();
                    byte[] currentBytes = IntegrityState.signatureA;
                    if (currentBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (expected == (currentBytes[46] & 0xff) + 92) {
                        break checkA;
                    }
                }
                // On failure the flag is cleared and the counter is rewritten. The division throws
                // ArithmeticException when counter is 8, and the blob needs more than 1360 bytes
                // or the read below throws ArrayIndexOutOfBoundsException.
                IntegrityState.checkPassedA = false;
                int counter = IntegrityState.counter;
                IntegrityState.counter = counter / (counter - 8);
                byte[] failedBytes = IntegrityState.signatureA;
                if (failedBytes == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The stored byte is sign-extended to -128..127 and later feeds check C, which
                // compares against counter2 minus counter.
                IntegrityState.counter = failedBytes[1360];
                boolean passedA = IntegrityState.checkPassedA;
            }
        }
        boolean required2 = !CommonUtilsKt.isOnMainThread();
        if (required2) {
            IntegrityState.resources.getConfiguration();
            if (2 != 2) {
                IntegrityState.checkPassedB = false;
            }
        }
        // Same lazy, locked load as check A. Here the data is the encoded signing certificate at
        // getSignatureIndex() in the package info, and an index outside the signatures array
        // throws.
        boolean loadPkgSignature = IntegrityState.signatureC == null && required2;
        if (IntegrityState.signatureC == null && loadPkgSignature) {
            synchronized (IntegrityState.signatureLock) {
                if (IntegrityState.signatureC == null) {
                    byte[] toByteArray = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                    Intrinsics.checkNotNullExpressionValue(toByteArray, "j.toByteArray()");
                    IntegrityState.setPkgSignature(toByteArray);
                }
            }
        }
        if (IntegrityState.signatureC != null || loadPkgSignature) {
            byte[] pkgSignature = IntegrityState.signatureC;
            if (pkgSignature == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Check B passes only when byte 201 equals 2. On failure counter2 is divided by
            // counter2 - 12, which throws at 12, and then replaced by byte 402 of the certificate.
            if (pkgSignature[201] != 2) {
                IntegrityState.checkPassedB = false;
                int counter2 = IntegrityState.counter2;
                IntegrityState.counter2 = counter2 / (counter2 - 12);
                byte[] failedSignature = IntegrityState.signatureC;
                if (failedSignature == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                IntegrityState.counter2 = failedSignature[402];
                boolean passedB = IntegrityState.checkPassedB;
            }
        }
        boolean required3 = !CommonUtilsKt.isOnMainThread();
        if (required3) {
            Configuration configuration = IntegrityState.configuration;
            if (2 != 2) {
                IntegrityState.checkPassedC = false;
            }
        }
        // Check C caches facts about the application context class, gathered by reflection under
        // methodsLock. These are a public method named getMethodName(), the superclass simple
        // name, all public method names and the class simple name.
        boolean loadMethods = IntegrityState.methodNames == null && required3;
        if (IntegrityState.methodNames == null && loadMethods) {
            synchronized (IntegrityState.methodsLock) {
                if (IntegrityState.methodNames == null) {
                    Context context = AppContextProvider.getContext();
                    Class contextClass = context.getClass();
                    Method[] methodArr = AppContextProvider.getContext().getClass().getMethods();
                    Intrinsics.checkNotNullExpressionValue(methodArr, "appContext.javaClass.methods");
                    int length = methodArr.length;
                    int index = 0;
                    Method method;
                    // Linear search that keeps the first match; method stays null when no public
                    // method has that name.
                    while (true) {
                        if (index >= length) {
                            method = null;
                            break;
                        }
                        method = methodArr[index];
                        Intrinsics.checkNotNullExpressionValue(method, "it");
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                            break;
                        }
                        index++;
                    }
                    IntegrityState.nameMethod = method;
                    Class superclass = contextClass.getSuperclass();
                    // Null when the class has no superclass; check C then throws
                    // NullPointerException through throwNpe.
                    IntegrityState.superSimpleName = superclass == null ? null : superclass.getSimpleName();
                    Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                    Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                    Collection arrayList = new ArrayList(allMethods.length);
                    int methodCount = allMethods.length;
                    int methodIndex = 0;
                    while (methodIndex < methodCount) {
                        Method listedMethod = allMethods[methodIndex];
                        Intrinsics.checkNotNullExpressionValue(listedMethod, "it");
                        String methodName = listedMethod.getName();
                        arrayList.add(methodName);
                        methodIndex++;
                    }
                    // The hash set collapses overloads that share a name into one entry.
                    HashSet set = CollectionsKt.toHashSet((Iterable) arrayList);
                    Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                    Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                    int interfaceCount = interfaces.length;
                    boolean hasInterface = false;
                    int interfaceIndex = 0;
                    // Only the interfaces listed directly by getInterfaces are scanned, not
                    // inherited ones. A match adds getFallbackName() to the name set.
                    while (true) {
                        if (interfaceIndex >= interfaceCount) {
                            break;
                        } else if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceClass())) {
                            hasInterface = true;
                            break;
                        } else {
                            interfaceIndex++;
                        }
                    }
                    if (hasInterface) {
                        set.add(IntegrityState.getFallbackName());
                    }
                    // A non-null methodNames is what marks this cache as loaded for both paths.
                    IntegrityState.methodNames = set;
                    IntegrityState.simpleName = context.getClass().getSimpleName();
                    IntegrityState.resolvedMethod = IntegrityState.nameMethod;
                    IntegrityState.superNameResolved = IntegrityState.superSimpleName;
                }
            }
        }
        checkC:
        {
            // Leaving the block through break means check C passed; reaching its end marks it
            // failed.
            if (IntegrityState.methodNames != null || loadMethods) {
                String superName = IntegrityState.superNameResolved;
                if (superName == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String className = IntegrityState.simpleName;
                if (className == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Three conditions must all hold. The index of the class simple name inside the
                // superclass simple name must equal counter2 - counter, getMethodName() must be
                // absent from the set, and the superclass name must have length
                // getSuperNameLength(). For example, when the two names share nothing, indexOf
                // returns -1, so counter2 - counter must be -1.
                if (StringsKt.indexOf((CharSequence) superName, className, 0, false) == IntegrityState.counter2 - IntegrityState.counter) {
                    HashSet<String> names = IntegrityState.methodNames;
                    if (names == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (!names.contains(IntegrityState.getMethodName())) {
                        String superSimpleName = IntegrityState.superSimpleName;
                        if (superSimpleName == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (superSimpleName.length() == IntegrityState.getSuperNameLength()) {
                            break checkC;
                        }
                    }
                }
                // On failure the flag is cleared and both fallback arrays are zero-filled in
                // place, which every holder of those arrays sees. A null array throws
                // NullPointerException.
                IntegrityState.checkPassedC = false;
                byte[] fallbackBytes1 = IntegrityState.fallbackBytes1;
                if (fallbackBytes1 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(fallbackBytes1, (byte) 0);
                byte[] fallbackBytes2 = IntegrityState.fallbackBytes2;
                if (fallbackBytes2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(fallbackBytes2, (byte) 0);
                boolean passedC = IntegrityState.checkPassedC;
            }
        }
        // Check D runs only when FeatureFlags.enabled. It needs the channel value's character at
        // index 3 to equal expectedChar(), so a missing channel, a null value or a value shorter
        // than 4 characters fails.
        if (FeatureFlags.enabled) {
            AppConfig appConfig = AppConfig.INSTANCE;
            ChannelInfo channelInfo = AppConfig.channelInfo;
            Character ch = null;
            if (channelInfo != null) {
                String value = channelInfo.getValue();
                if (value != null) {
                    ch = StringsKt.getOrNull(value, 3);
                }
            }
            char expectedChar = IntegrityState.expectedChar();
            if (ch == null || ch.charValue() != expectedChar) {
                IntegrityState.checkPassedD = false;
            }
        }
        // Only flags A and B gate the mode here; C and D are recorded but do not change what is
        // shown.
        if (!IntegrityState.checkPassedA || !IntegrityState.checkPassedB) {
            playerMode = 0;
        }
        Drawable defaultIcon = CommonHelpers.getDefaultIcon(this, false, 1);
        Drawable markedRadioIcon = CommonHelpers.getMarkedRadioIcon(this);
        String[] keys = {"useExternalPlayerYes", "useExternalPlayerNo", "useExternalPlayerVod"};
        Integer[] modes = {1, 0, 2};
        // When playerMode is 0, 1 or 2, exactly one entry is marked and scrolled to. Any other
        // stored value leaves every entry with the default icon and nothing scrolled to.
        for (int index = 0; index < 3; index++) {
            String key = keys[index];
            int modeIndex = index;
            if (playerMode == modes[modeIndex].intValue()) {
                // findPreference returns null when the inflated XML has no such key, so the icon
                // update is skipped instead of failing.
                Preference preference = findPreference((CharSequence) key);
                if (preference != null) {
                    preference.setIcon(markedRadioIcon);
                }
                scrollToPreference(key);
            } else {
                Preference preference2 = findPreference((CharSequence) key);
                if (preference2 != null) {
                    preference2.setIcon(defaultIcon);
                }
            }
        }
    }

    /**
     * Turns the clicked key into a mode and reruns the checks with other offsets. It then stores
     * the mode and closes the screen, and returning true reports the click as handled.
     */
    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        int i = 0;
        // A click consumed by the base class stores nothing.
        if (super.onPreferenceTreeClick(preference)) {
            return true;
        }
        AppSettings appSettings = AppSettings.INSTANCE;
        String key = preference.getKey();
        if (key != null) {
            // The hashCode case only narrows the candidate and equals confirms it. A null key, an
            // unknown key or a colliding key throws IllegalStateException naming the key, so other
            // preferences on this screen must be handled by super.
            switch (key.hashCode()) {
                case 575858648:
                    if (key.equals("useExternalPlayerVod")) {
                        i = 2;
                        break;
                    } else {
                        throw new IllegalStateException(OutlineHelpers.newStringBuilder("Unhandled preference, key: ").append(preference.getKey()).toString());
                    }
                case 575861236:
                    if (key.equals("useExternalPlayerYes")) {
                        i = 1;
                        break;
                    } else {
                        throw new IllegalStateException(OutlineHelpers.newStringBuilder("Unhandled preference, key: ").append(preference.getKey()).toString());
                    }
                case 1958238484:
                    if (key.equals("useExternalPlayerNo")) {
                        i = 0;
                        break;
                    } else {
                        throw new IllegalStateException(OutlineHelpers.newStringBuilder("Unhandled preference, key: ").append(preference.getKey()).toString());
                    }
                default:
                    throw new IllegalStateException(OutlineHelpers.newStringBuilder("Unhandled preference, key: ").append(preference.getKey()).toString());
            }
        } else {
            throw new IllegalStateException(OutlineHelpers.newStringBuilder("Unhandled preference, key: ").append(preference.getKey()).toString());
        }
        // Integrity checks; if the first two fail, mode 0 is stored
        boolean required = !CommonUtilsKt.isOnMainThread();
        if (required) {
            OutlineHelpers.checkAppResources("appContext.resources");
            if (2 != 2) {
                IntegrityState.checkPassedA = false;
            }
        }
        // Check A on this path reads signatureB, with its own byte offsets and readBlobByte124.
        boolean loadSignature = IntegrityState.signatureB == null && required;
        if (IntegrityState.signatureB == null && loadSignature) {
            synchronized (IntegrityState.lock) {
                if (IntegrityState.signatureB == null) {
                    IntegrityState.setSignatureA(CommonUtilsKt.getBlobFirst());
                }
            }
        }
        checkA:
        {
            if (IntegrityState.signatureB != null || loadSignature) {
                byte[] signatureBytes = IntegrityState.signatureB;
                if (signatureBytes == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // To pass, byte 52 must equal 52 and readBlobByte124(52) must equal the unsigned
                // byte 61 plus 20; for example, byte 61 of 10 needs a result of 30. On failure,
                // byte 2704 becomes the counter, so the array must be longer than 2704.
                if (signatureBytes[52] == 52) {
                    int expected = ((Number) ReadBlobByte124.INSTANCE.invoke(52)).intValue();
                    byte[] currentBytes = IntegrityState.signatureB;
                    if (currentBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (expected == (currentBytes[61] & 0xff) + 20) {
                        break checkA;
                    }
                }
                IntegrityState.checkPassedA = false;
                int counter = IntegrityState.counter;
                IntegrityState.counter = counter / (counter - 8);
                byte[] failedBytes = IntegrityState.signatureB;
                if (failedBytes == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                IntegrityState.counter = failedBytes[2704];
                boolean passedA = IntegrityState.checkPassedA;
            }
        }
        boolean required2 = !CommonUtilsKt.isOnMainThread();
        if (required2) {
            IntegrityState.resources.getConfiguration();
            if (2 != 2) {
                IntegrityState.checkPassedB = false;
            }
        }
        boolean loadPkgSignature = IntegrityState.signatureD == null && required2;
        if (IntegrityState.signatureD == null && loadPkgSignature) {
            synchronized (IntegrityState.signatureLock) {
                if (IntegrityState.signatureD == null) {
                    // The certificate index is fixed at 0 here, where the create path uses
                    // getSignatureIndex().
                    byte[] toByteArray2 = IntegrityState.getPackageInfo().signatures[0].toByteArray();
                    Intrinsics.checkNotNullExpressionValue(toByteArray2, "l[0].toByteArray()");
                    IntegrityState.setPkgSignature(toByteArray2);
                }
            }
        }
        if (IntegrityState.signatureD != null || loadPkgSignature) {
            byte[] pkgSignature = IntegrityState.signatureD;
            if (pkgSignature == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Check B passes only when byte 211 equals 44. Failure does the same division by
            // counter2 - 12 and then stores byte 9284 of the certificate.
            if (pkgSignature[211] != 44) {
                IntegrityState.checkPassedB = false;
                int counter2 = IntegrityState.counter2;
                IntegrityState.counter2 = counter2 / (counter2 - 12);
                byte[] failedSignature = IntegrityState.signatureD;
                if (failedSignature == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                IntegrityState.counter2 = failedSignature[9284];
                boolean passedB = IntegrityState.checkPassedB;
            }
        }
        boolean required3 = !CommonUtilsKt.isOnMainThread();
        if (required3) {
            Configuration configuration = IntegrityState.configuration;
            if (2 != 2) {
                IntegrityState.checkPassedC = false;
            }
        }
        // Shares the methodNames cache with onCreatePreferences, so whichever path runs first off
        // the main thread fills it and the other reuses it.
        boolean loadMethods = IntegrityState.methodNames == null && required3;
        if (IntegrityState.methodNames == null && loadMethods) {
            synchronized (IntegrityState.methodsLock) {
                if (IntegrityState.methodNames == null) {
                    Context context = AppContextProvider.getContext();
                    Class contextClass = context.getClass();
                    Method[] methodArr = AppContextProvider.getContext().getClass().getMethods();
                    Intrinsics.checkNotNullExpressionValue(methodArr, "appContext.javaClass.methods");
                    int length = methodArr.length;
                    int index = 0;
                    Method method;
                    while (true) {
                        if (index >= length) {
                            method = null;
                            break;
                        }
                        method = methodArr[index];
                        Intrinsics.checkNotNullExpressionValue(method, "it");
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                            break;
                        }
                        index++;
                    }
                    IntegrityState.nameMethod = method;
                    Class superclass = contextClass.getSuperclass();
                    IntegrityState.superSimpleName = superclass == null ? null : superclass.getSimpleName();
                    Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                    Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                    Collection arrayList2 = new ArrayList(allMethods.length);
                    int methodCount = allMethods.length;
                    int methodIndex = 0;
                    while (methodIndex < methodCount) {
                        Method listedMethod = allMethods[methodIndex];
                        Intrinsics.checkNotNullExpressionValue(listedMethod, "it");
                        String methodName = listedMethod.getName();
                        arrayList2.add(methodName);
                        methodIndex++;
                    }
                    HashSet set2 = CollectionsKt.toHashSet((Iterable) arrayList2);
                    Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                    Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                    int interfaceCount = interfaces.length;
                    boolean hasInterface = false;
                    int interfaceIndex = 0;
                    while (true) {
                        if (interfaceIndex >= interfaceCount) {
                            break;
                        } else if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceClass())) {
                            hasInterface = true;
                            break;
                        } else {
                            interfaceIndex++;
                        }
                    }
                    if (hasInterface) {
                        set2.add(IntegrityState.getFallbackName());
                    }
                    IntegrityState.methodNames = set2;
                    IntegrityState.simpleName = context.getClass().getSimpleName();
                    IntegrityState.resolvedMethod = IntegrityState.nameMethod;
                    IntegrityState.superNameResolved = IntegrityState.superSimpleName;
                }
            }
        }
        checkC:
        {
            if (IntegrityState.methodNames != null || loadMethods) {
                String superName = IntegrityState.superNameResolved;
                if (superName == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String className = IntegrityState.simpleName;
                if (className == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (StringsKt.indexOf((CharSequence) superName, className, 0, false) == IntegrityState.counter2 - IntegrityState.counter) {
                    HashSet<String> names = IntegrityState.methodNames;
                    if (names == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Method nameMethod = IntegrityState.nameMethod;
                    String name;
                    // The name tested is the cached method's name, or getFallbackName() when none
                    // was found. A found method came from the same public method list, so its name
                    // is always in the set, and the check can pass only when no method was found
                    // and the fallback name is absent.
                    if (nameMethod == null || (name = nameMethod.getName()) == null) {
                        name = IntegrityState.getFallbackName();
                    }
                    Intrinsics.checkNotNullExpressionValue(name, "im1?.name ?: in1");
                    if (!names.contains(name)) {
                        String superSimpleName = IntegrityState.superSimpleName;
                        if (superSimpleName == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (superSimpleName.length() == IntegrityState.getSuperNameLength()) {
                            break checkC;
                        }
                    }
                }
                IntegrityState.checkPassedC = false;
                byte[] fallbackBytes1 = IntegrityState.fallbackBytes1;
                if (fallbackBytes1 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(fallbackBytes1, (byte) 0);
                byte[] fallbackBytes2 = IntegrityState.fallbackBytes2;
                if (fallbackBytes2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(fallbackBytes2, (byte) 0);
                boolean passedC = IntegrityState.checkPassedC;
            }
        }
        // Check D here reads the channel value's character at index 8 and compares it with
        // expectedChar2(); a value shorter than 9 characters fails.
        if (FeatureFlags.enabled) {
            AppConfig appConfig = AppConfig.INSTANCE;
            ChannelInfo channelInfo = AppConfig.channelInfo;
            Character ch2;
            String value2;
            if (channelInfo != null && (value2 = channelInfo.getValue()) != null) {
                ch2 = StringsKt.getOrNull(value2, 8);
            } else {
                ch2 = null;
            }
            char expectedChar2 = IntegrityState.expectedChar2();
            if (ch2 == null || ch2.charValue() != expectedChar2) {
                IntegrityState.checkPassedD = false;
            }
        }
        // Whatever was clicked, a failed check A or B stores mode 0.
        if (!IntegrityState.checkPassedA || !IntegrityState.checkPassedB) {
            i = 0;
        }
        // Persists the mode through playerModeDelegate, passing entry 81 of delegatedProperties as
        // the property descriptor.
        AppSettings.playerModeDelegate.setValue(AppSettings.INSTANCE, AppSettings.delegatedProperties[81], Integer.valueOf(i));
        // The screen closes by popping the parent's child fragment back stack; with no parent
        // fragment nothing is popped and the screen stays open.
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
