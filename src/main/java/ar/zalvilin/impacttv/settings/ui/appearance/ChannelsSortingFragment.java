/*
 * Leanback preference screen that shows three channel-sorting choices and stores the one the user
 * clicks. When the screen is built, a chain of nested checks runs over byte arrays, the app
 * context's class, the signing certificate and a configuration string, all kept in static
 * IntegrityState. The outcome decides whether the stored sorting is shown or 0 is used instead.
 * The matching row then gets the marked radio icon. A click maps its key to 0, 1 or 2, runs
 * similar checks, saves the value and pops the parent's back stack.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;

import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.BootReceiverToggle;
import unnamed.ChannelInfo;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import unnamed.IntegrityState;
import unnamed.PlaybackMode;
import ar.zalvilin.impacttv.R;
import unnamed.ResourceHelper;
import unnamed.MiscKt;

/**
 * Holds no fields of its own. Every value the checks read lives in static holders such as
 * IntegrityState, FeatureFlags, AppConfig and AppSettings, so every instance of this fragment sees
 * and changes the same state.
 */
public final class ChannelsSortingFragment extends LeanbackPreferenceFragmentCompat {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds the screen and picks the sorting to mark. The nested checks first produce
     * sortingEnabled. If it is true, the stored sorting is read and a second round of checks can
     * still reset it to 0; if it is false, 0 is used directly. The icon loop then marks the row
     * whose value equals the result.
     */
    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        // Inflation must come first, because findPreference in the icon loop looks up keys that
        // this XML defines; a key absent from it gives null and its icon step is skipped.
        setPreferencesFromResource(R.xml.settings_appearance, s);
        AppSettings appSettings = AppSettings.INSTANCE;
        PlaybackMode playbackMode = PlaybackMode.INSTANCE;
        IntegrityState.primaryBytes();
        byte[] primary = IntegrityState.primaryBytes();
        // keyChar is filled only by the last character check before the icon loop. i is the
        // counter of that loop over the three keys.
        Character keyChar = null;
        int i = 0;
        boolean primaryOk;
        // Labeled block: a break sets primaryOk to true after both byte tests pass. Falling out of
        // the inner if runs the failure path. A null primary array counts as passing.
        primaryCheck: {
            if (primary != null) {
                byte[] bytes = IntegrityState.primaryBytes();
                // Passes when byte 34 is 70 and the value ChannelsSortingFragment$1 returns for 34
                // equals byte 37, read unsigned, plus 29. The mask turns a signed byte into
                // 0..255, so a stored -1 reads as 255 and the comparison needs 284.
                if (bytes[34] == 70) {
                    int expected = ((Number) ChannelsSortingFragment$1.INSTANCE.invoke(Integer.valueOf(34))).intValue();
                    byte[] current = IntegrityState.primaryBytes();
                    if (expected == (current[37] & 0xff) + 29) {
                        primaryOk = true;
                        break primaryCheck;
                    }
                }
                // On failure the check flag is cleared and a byte taken from a helper buffer is
                // stored as the expected byte before checkA() is read. With that order, checkA()
                // sees the cleared flag when it decides primaryOk.
                IntegrityState.setCheckFlag(false);
                byte[] buffer = CommonHelpers.pickBufferA(-8, IntegrityState.offsetB());
                IntegrityState.setExpectedByte(buffer[2380]);
                primaryOk = IntegrityState.checkA();
            } else {
                primaryOk = true;
            }
        }
        // The stored sorting is only applied when all integrity checks pass.
        boolean sortingEnabled;
        // The second stage runs only when the primary test passed and checkC() holds. Otherwise
        // the outer else sets sortingEnabled to false.
        if (primaryOk && IntegrityState.checkC()) {
            IntegrityState.secondaryBytes();
            boolean secondaryOk;
            // A null secondary array passes. Otherwise byte 388 must be 59; any other value clears
            // flag B, stores an expected byte and lets checkB() decide secondaryOk.
            if (IntegrityState.secondaryBytes() != null) {
                byte[] secondary = IntegrityState.secondaryBytes();
                if (secondary[388] != 59) {
                    IntegrityState.setCheckFlagB(false);
                    byte[] buffer = CommonHelpers.pickBufferH(-12, IntegrityState.lengthA());
                    IntegrityState.setExpectedByteB(buffer[22892]);
                    secondaryOk = IntegrityState.checkB();
                } else {
                    secondaryOk = true;
                }
            } else {
                secondaryOk = true;
            }
            if (secondaryOk) {
                IntegrityState.methodNames();
                boolean reflectionOk;
                // Passes only if all three tests hold, in this order: the position of secondName()
                // within firstName() equals lengthA() minus offsetB(), the cached method-name set
                // lacks defaultMethodName(), and the superclass name has expectedLength()
                // characters. A null set counts as passing.
                reflectionCheck: {
                    if (IntegrityState.methodNames() != null) {
                        String firstName = IntegrityState.firstName();
                        String secondName = IntegrityState.secondName();
                        if (firstName.indexOf(secondName) == IntegrityState.lengthA() - IntegrityState.offsetB()) {
                            HashSet<String> methodNames = IntegrityState.methodNames();
                            if (!methodNames.contains(IntegrityState.defaultMethodName())) {
                                String superclassName = IntegrityState.superclassName();
                                if (superclassName.length() == IntegrityState.expectedLength()) {
                                    reflectionOk = true;
                                    break reflectionCheck;
                                }
                            }
                        }
                        // Failure clears the flag and zero-fills the primary and secondary arrays
                        // in place, so any later byte test on those same arrays sees zeros.
                        // reflectionOk then takes the value of checkC().
                        IntegrityState.setFlag(false);
                        byte[] primaryData = IntegrityState.primaryBytes();
                        Arrays.fill(primaryData, (byte) 0);
                        byte[] secondaryData = IntegrityState.secondaryBytes();
                        Arrays.fill(secondaryData, (byte) 0);
                        reflectionOk = IntegrityState.checkC();
                    } else {
                        reflectionOk = true;
                    }
                }
                // Final gate of the first stage: if the application context is an instance of
                // forbiddenContextClass(), the matching else sets sortingEnabled to false.
                if (reflectionOk && !IntegrityState.forbiddenContextClass().isInstance(AppContextProvider.getAppContext())) {
                    // resourceText is read here, before the sub-checks, and is used only in the
                    // decision that follows them.
                    CharSequence resourceText = ResourceHelper.INSTANCE.getResourceText();
                    // Each of the following groups loads its data only when isCheckDisabled() is
                    // false. If checks are disabled and nothing is cached yet, the load flag stays
                    // false and the group's byte test is skipped.
                    boolean payloadChecks = !CommonUtilsKt.isCheckDisabled();
                    if (payloadChecks) {
                        CommonHelpers.requireResources("appContext.resources");
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setCheckFlag(false);
                        }
                    }
                    // loadPayload records that the bytes were missing and checks are on. The byte
                    // test below also runs when the bytes were already present, whether or not
                    // checks are disabled.
                    boolean loadPayload = IntegrityState.tertiaryBytes() == null && payloadChecks;
                    if (IntegrityState.tertiaryBytes() == null && loadPayload) {
                        // Double-checked load: the outer null test avoids the lock once the bytes
                        // exist, and the test repeated inside the lock stops a waiting thread from
                        // calling a1() again after tertiaryBytes() has become non-null.
                        synchronized (IntegrityState.payloadLock()) {
                            if (IntegrityState.tertiaryBytes() == null) {
                                IntegrityState.setPayloadBytes(CommonUtilsKt.a1());
                            }
                        }
                    }
                    payloadCheck: {
                        // Passes when byte 44 is 38 and ChannelsSortingFragment$2 for 44 equals
                        // byte 51, read unsigned, plus 82. Example: byte 51 stored as 10 needs an
                        // expected value of 92.
                        if (IntegrityState.tertiaryBytes() != null || loadPayload) {
                            byte[] payload = IntegrityState.tertiaryBytes();
                            if (payload[44] == 38) {
                                int expected = ((Number) ChannelsSortingFragment$2.INSTANCE.invoke(Integer.valueOf(44)))
                                        .intValue();
                                byte[] current = IntegrityState.tertiaryBytes();
                                if (expected == (current[51] & 0xff) + 82) {
                                    break payloadCheck;
                                }
                            }
                            // On failure the check flag is cleared and an expected byte is stored.
                            // The return value of checkA() is ignored here; the final decision
                            // calls checkA() again.
                            IntegrityState.setCheckFlag(false);
                            byte[] buffer = CommonHelpers.pickBufferD(-8, IntegrityState.offsetB());
                            IntegrityState.setExpectedByte(buffer[1672]);
                            IntegrityState.checkA();
                        }
                    }
                    // Signature group: it follows the same pattern as the payload group, with
                    // signatureLock() and the quaternary bytes.
                    boolean signatureChecks = !CommonUtilsKt.isCheckDisabled();
                    if (signatureChecks) {
                        IntegrityState.resources().getConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setCheckFlagB(false);
                        }
                    }
                    boolean loadSignature = IntegrityState.quaternaryBytes() == null && signatureChecks;
                    if (IntegrityState.quaternaryBytes() == null && loadSignature) {
                        synchronized (IntegrityState.signatureLock()) {
                            if (IntegrityState.quaternaryBytes() == null) {
                                // Takes the certificate at signatureIndex() from
                                // packageInfo().signatures and stores its encoded bytes. An index
                                // outside the array would throw ArrayIndexOutOfBoundsException
                                // inside the lock.
                                byte[] signatureBytes = IntegrityState.packageInfo().signatures[IntegrityState.signatureIndex()].toByteArray();
                                IntegrityState.setSignatureBytes(signatureBytes);
                            }
                        }
                    }
                    if (IntegrityState.quaternaryBytes() != null || loadSignature) {
                        byte[] signatureBytes = IntegrityState.quaternaryBytes();
                        // Byte 318 is compared as a signed value with -17 (unsigned 239). Any
                        // other value clears flag B and calls checkB(); the return value of
                        // checkB() is not used here.
                        if (signatureBytes[318] != -17) {
                            IntegrityState.setCheckFlagB(false);
                            byte[] buffer = CommonHelpers.pickBufferL(-12, IntegrityState.lengthA());
                            IntegrityState.setExpectedByteB(buffer[-5406]);
                            IntegrityState.checkB();
                        }
                    }
                    boolean reflectionChecks = !CommonUtilsKt.isCheckDisabled();
                    if (reflectionChecks) {
                        IntegrityState.configuration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setFlag(false);
                        }
                    }
                    // Reflection group: it builds the method-name data only while methodNames() is
                    // still null, under reflectionLock().
                    boolean loadReflection = IntegrityState.methodNames() == null && reflectionChecks;
                    if (IntegrityState.methodNames() == null && loadReflection) {
                        synchronized (IntegrityState.reflectionLock()) {
                            if (IntegrityState.methodNames() == null) {
                                // The scan walks the public methods of the context's runtime
                                // class, including inherited ones from getMethods(). The first
                                // method whose name equals targetMethodName() is kept, or null if
                                // none matches.
                                Context context = AppContextProvider.getAppContext();
                                Class contextClass = context.getClass();
                                Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                int length = methods.length;
                                int methodIndex = 0;
                                Method method;
                                while (true) {
                                    if (methodIndex >= length) {
                                        method = null;
                                        break;
                                    }
                                    method = methods[methodIndex];
                                    if (Objects.equals(method.getName(), IntegrityState.targetMethodName())) {
                                        break;
                                    }
                                    methodIndex++;
                                }
                                IntegrityState.setFoundMethod(method);
                                // Stores the simple name of the direct superclass, or null when
                                // getSuperclass() returns null.
                                Class superclass = contextClass.getSuperclass();
                                IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                // Collects the name of every public method into a HashSet, so
                                // overloads that share a name collapse into one entry.
                                Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                Collection names = new ArrayList<>(allMethods.length);
                                for (Method each : allMethods) {
                                    names.add(each.getName());
                                }
                                HashSet set = CollectionsKt.toHashSet((Iterable) names);
                                // getInterfaces() lists only the interfaces the class itself
                                // declares. An interface inherited through a superclass is not
                                // found, and implementsTarget stays false.
                                Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                int interfaceCount = interfaces.length;
                                int interfaceIndex = 0;
                                boolean implementsTarget;
                                while (true) {
                                    if (interfaceIndex >= interfaceCount) {
                                        implementsTarget = false;
                                        break;
                                    }
                                    if (Objects.equals(interfaces[interfaceIndex], IntegrityState.targetInterface())) {
                                        implementsTarget = true;
                                        break;
                                    }
                                    interfaceIndex++;
                                }
                                // When the target interface is found, defaultMethodName() joins
                                // the set. Every later test of the form "set lacks
                                // defaultMethodName()" that reads this cached set then fails.
                                if (implementsTarget) {
                                    set.add(IntegrityState.defaultMethodName());
                                }
                                // Stores the set, the class simple name and copies of the found
                                // method and superclass name. After this, methodNames() is
                                // non-null and later calls skip the whole scan.
                                IntegrityState.setMethodNames(set);
                                IntegrityState.setClassName(context.getClass().getSimpleName());
                                IntegrityState.setCachedMethod(IntegrityState.foundMethod());
                                IntegrityState.setCachedSuperclassName(IntegrityState.superclassName());
                            }
                        }
                    }
                    methodCheck: {
                        if (IntegrityState.methodNames() != null || loadReflection) {
                            String firstName = IntegrityState.firstName();
                            String secondName = IntegrityState.secondName();
                            // The three tests are the same as in the first reflection block,
                            // except that the set must lack defaultMethodName2(). Failure
                            // zero-fills both arrays and calls checkC() without using its result.
                            if (firstName.indexOf(secondName) == IntegrityState.lengthA() - IntegrityState.offsetB()) {
                                HashSet<String> methodNames = IntegrityState.methodNames();
                                if (!methodNames.contains(IntegrityState.defaultMethodName2())) {
                                    String superclassName = IntegrityState.superclassName();
                                    if (superclassName.length() == IntegrityState.expectedLength()) {
                                        break methodCheck;
                                    }
                                }
                            }
                            IntegrityState.setFlag(false);
                            byte[] primaryData = IntegrityState.primaryBytes();
                            Arrays.fill(primaryData, (byte) 0);
                            byte[] secondaryData = IntegrityState.secondaryBytes();
                            Arrays.fill(secondaryData, (byte) 0);
                            IntegrityState.checkC();
                        }
                    }
                    // Reads the character at index 3 of the current ChannelInfo value. getOrNull
                    // gives null when the string has fewer than four characters. A null info or
                    // null value also gives null, and null or a mismatch with expectedChar()
                    // clears flag D. Example: the value "abc" clears it.
                    if (FeatureFlags.isCharCheckEnabled()) {
                        ChannelInfo info = AppConfig.INSTANCE.getCurrent();
                        Character infoChar;
                        String value;
                        if (info != null && (value = info.getValue()) != null) {
                            infoChar = StringsKt.getOrNull(value, 3);
                        } else {
                            infoChar = null;
                        }
                        char expected = IntegrityState.expectedChar();
                        if (infoChar == null || infoChar.charValue() != expected) {
                            IntegrityState.setFlagD(false);
                        }
                    }
                    // If checkA() and checkB() are both true and resourceText is not empty,
                    // sorting is enabled at once. Otherwise the expression yields an empty string
                    // of length 0, and the extended path decides. Example: both checks true but
                    // resourceText empty still goes down the extended path.
                    if ((IntegrityState.checkA() && IntegrityState.checkB() ? resourceText : "").length() == 0) {
                        // With extended checks off, this path ends with sorting disabled.
                        if (!CommonUtilsKt.isExtendedCheckEnabled()) {
                            sortingEnabled = false;
                        } else {
                            // resourceCount is read before the repeated groups and is used only in
                            // the count test at the end.
                            int resourceCount = ResourceHelper.INSTANCE.getResourceCount();
                            boolean extraPayloadChecks = !CommonUtilsKt.isCheckDisabled();
                            if (extraPayloadChecks) {
                                CommonHelpers.requireResources("appContext.resources");
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setCheckFlag(false);
                                }
                            }
                            // This repeats the payload load, keyed on quinaryBytes() and guarded
                            // by the same payloadLock() as the tertiary load.
                            boolean extraLoadPayload = IntegrityState.quinaryBytes() == null && extraPayloadChecks;
                            if (IntegrityState.quinaryBytes() == null && extraLoadPayload) {
                                synchronized (IntegrityState.payloadLock()) {
                                    if (IntegrityState.quinaryBytes() == null) {
                                        IntegrityState.setPayloadBytes(CommonUtilsKt.a1());
                                    }
                                }
                            }
                            payloadCheck: {
                                if (IntegrityState.quinaryBytes() != null || extraLoadPayload) {
                                    byte[] payload = IntegrityState.quinaryBytes();
                                    // Passes when byte 40 is 34 and ChannelsSortingFragment$3 for
                                    // 40 equals byte 46, read unsigned, plus 92.
                                    if (payload[40] == 34) {
                                        int expected = ((Number) ChannelsSortingFragment$3.INSTANCE.invoke(Integer.valueOf(40)))
                                                .intValue();
                                        byte[] current = IntegrityState.quinaryBytes();
                                        if (expected == (current[46] & 0xff) + 92) {
                                            break payloadCheck;
                                        }
                                    }
                                    IntegrityState.setCheckFlag(false);
                                    byte[] buffer = CommonHelpers.pickBufferC(-8, IntegrityState.offsetB());
                                    IntegrityState.setExpectedByte(buffer[1360]);
                                    IntegrityState.checkA();
                                }
                            }
                            boolean extraSignatureChecks = !CommonUtilsKt.isCheckDisabled();
                            if (extraSignatureChecks) {
                                IntegrityState.resources().getConfiguration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setCheckFlagB(false);
                                }
                            }
                            // Signature load keyed on senaryBytes(), under the same
                            // signatureLock() as the quaternary load.
                            boolean extraLoadSignature = IntegrityState.senaryBytes() == null && extraSignatureChecks;
                            if (IntegrityState.senaryBytes() == null && extraLoadSignature) {
                                synchronized (IntegrityState.signatureLock()) {
                                    if (IntegrityState.senaryBytes() == null) {
                                        byte[] signatureBytes = IntegrityState.packageInfo().signatures[IntegrityState.signatureIndex()].toByteArray();
                                        IntegrityState.setSignatureBytes(signatureBytes);
                                    }
                                }
                            }
                            if (IntegrityState.senaryBytes() != null || extraLoadSignature) {
                                byte[] signatureBytes = IntegrityState.senaryBytes();
                                // Byte 201 must be 2. Any other value clears flag B and calls
                                // checkB() without using its result.
                                if (signatureBytes[201] != 2) {
                                    IntegrityState.setCheckFlagB(false);
                                    byte[] buffer = CommonHelpers.pickBufferI(-12, IntegrityState.lengthA());
                                    IntegrityState.setExpectedByteB(buffer[402]);
                                    IntegrityState.checkB();
                                }
                            }
                            boolean extraReflectionChecks = !CommonUtilsKt.isCheckDisabled();
                            if (extraReflectionChecks) {
                                IntegrityState.configuration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setFlag(false);
                                }
                            }
                            // Same reflection scan as above. It runs only if no earlier group has
                            // already filled methodNames().
                            boolean extraLoadReflection = IntegrityState.methodNames() == null && extraReflectionChecks;
                            if (IntegrityState.methodNames() == null && extraLoadReflection) {
                                synchronized (IntegrityState.reflectionLock()) {
                                    if (IntegrityState.methodNames() == null) {
                                        Context context = AppContextProvider.getAppContext();
                                        Class contextClass = context.getClass();
                                        Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                        int length = methods.length;
                                        int methodIndex = 0;
                                        Method method;
                                        while (true) {
                                            if (methodIndex >= length) {
                                                method = null;
                                                break;
                                            }
                                            method = methods[methodIndex];
                                            if (Objects.equals(method.getName(), IntegrityState.targetMethodName())) {
                                                break;
                                            }
                                            methodIndex++;
                                        }
                                        IntegrityState.setFoundMethod(method);
                                        Class superclass = contextClass.getSuperclass();
                                        IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                        Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Collection names = new ArrayList<>(allMethods.length);
                                        for (Method each : allMethods) {
                                            names.add(each.getName());
                                        }
                                        HashSet set = CollectionsKt.toHashSet((Iterable) names);
                                        Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                        int interfaceCount = interfaces.length;
                                        int interfaceIndex = 0;
                                        boolean implementsTarget;
                                        while (true) {
                                            if (interfaceIndex >= interfaceCount) {
                                                implementsTarget = false;
                                                break;
                                            }
                                            if (Objects.equals(interfaces[interfaceIndex], IntegrityState.targetInterface())) {
                                                implementsTarget = true;
                                                break;
                                            }
                                            interfaceIndex++;
                                        }
                                        if (implementsTarget) {
                                            set.add(IntegrityState.defaultMethodName());
                                        }
                                        IntegrityState.setMethodNames(set);
                                        IntegrityState.setClassName(context.getClass().getSimpleName());
                                        IntegrityState.setCachedMethod(IntegrityState.foundMethod());
                                        IntegrityState.setCachedSuperclassName(IntegrityState.superclassName());
                                    }
                                }
                            }
                            methodCheck: {
                                if (IntegrityState.methodNames() != null || extraLoadReflection) {
                                    String firstName = IntegrityState.firstName();
                                    String secondName = IntegrityState.secondName();
                                    if (firstName.indexOf(secondName) == IntegrityState.lengthA() - IntegrityState.offsetB()) {
                                        HashSet<String> methodNames = IntegrityState.methodNames();
                                        // Here the set must lack targetMethodName(). A set built
                                        // by the scan holds every public method name, so this test
                                        // can pass only when the scan found no method with that
                                        // name.
                                        if (!methodNames.contains(IntegrityState.targetMethodName())) {
                                            String superclassName = IntegrityState.superclassName();
                                            if (superclassName.length() == IntegrityState.expectedLength()) {
                                                break methodCheck;
                                            }
                                        }
                                    }
                                    IntegrityState.setFlag(false);
                                    byte[] primaryData = IntegrityState.primaryBytes();
                                    Arrays.fill(primaryData, (byte) 0);
                                    byte[] secondaryData = IntegrityState.secondaryBytes();
                                    Arrays.fill(secondaryData, (byte) 0);
                                    IntegrityState.checkC();
                                }
                            }
                            // Same index-3 character check as before. It can clear flag D, which
                            // is read a few lines below.
                            if (FeatureFlags.isCharCheckEnabled()) {
                                ChannelInfo info = AppConfig.INSTANCE.getCurrent();
                                Character infoChar;
                                String value;
                                if (info != null && (value = info.getValue()) != null) {
                                    infoChar = StringsKt.getOrNull(value, 3);
                                } else {
                                    infoChar = null;
                                }
                                char expected = IntegrityState.expectedChar();
                                if (infoChar == null || infoChar.charValue() != expected) {
                                    IntegrityState.setFlagD(false);
                                }
                            }
                            // countMatches needs checkA() and checkB() both true and resourceCount
                            // exactly 2. If either check fails, the count is taken as 0. Example:
                            // a count of 2 with both checks true gives true; a count of 3 gives
                            // false.
                            boolean countMatches = (IntegrityState.checkA() && IntegrityState.checkB() ? resourceCount : 0) == 2;
                            boolean flagD = IntegrityState.checkD();
                            boolean restricted = AppContextProvider.isRestricted();
                            boolean restrictedAllowed = FeatureFlags.allowsRestricted();
                            // Sorting is enabled only if the count matches, checkD() holds, and
                            // the context is either not restricted or FeatureFlags allows
                            // restriction. Example: restricted is true and allowsRestricted() is
                            // false, so sorting is disabled even when every other test passed.
                            if (!countMatches || !flagD || restricted && !restrictedAllowed) {
                                sortingEnabled = false;
                            } else {
                                sortingEnabled = true;
                            }
                        }
                    } else {
                        sortingEnabled = true;
                    }
                } else {
                    // Reached when the reflection test failed or the context is an instance of the
                    // forbidden class.
                    sortingEnabled = false;
                }
            } else {
                // Reached when the secondary byte test failed.
                sortingEnabled = false;
            }
        } else {
            sortingEnabled = false;
        }
        int sorting;
        // When sorting is enabled, the stored value is read first and then the payload, signature,
        // reflection and character groups run again. If checkA() and checkB() are not both true
        // afterwards, the stored value is replaced by 0.
        if (sortingEnabled) {
            sorting = appSettings.getChannelsSorting();
            boolean payloadChecks = !CommonUtilsKt.isCheckDisabled();
            if (payloadChecks) {
                CommonHelpers.requireResources("appContext.resources");
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.setCheckFlag(false);
                }
            }
            // The load and test below use quinaryBytes(), the same array as the extended path, so
            // bytes already loaded there are reused here.
            boolean loadPayload = IntegrityState.quinaryBytes() == null && payloadChecks;
            if (IntegrityState.quinaryBytes() == null && loadPayload) {
                synchronized (IntegrityState.payloadLock()) {
                    if (IntegrityState.quinaryBytes() == null) {
                        IntegrityState.setPayloadBytes(CommonUtilsKt.a1());
                    }
                }
            }
            payloadCheck: {
                if (IntegrityState.quinaryBytes() != null || loadPayload) {
                    byte[] payload = IntegrityState.quinaryBytes();
                    if (payload[40] == 34) {
                        // ChannelsSortingFragment$4 is used with the same index 40 and offset 92
                        // as the extended path's ChannelsSortingFragment$3.
                        int expected = ((Number) ChannelsSortingFragment$4.INSTANCE.invoke(Integer.valueOf(40))).intValue();
                        byte[] current = IntegrityState.quinaryBytes();
                        if (expected == (current[46] & 0xff) + 92) {
                            break payloadCheck;
                        }
                    }
                    IntegrityState.setCheckFlag(false);
                    byte[] buffer = CommonHelpers.pickBufferC(-8, IntegrityState.offsetB());
                    IntegrityState.setExpectedByte(buffer[1360]);
                    IntegrityState.checkA();
                }
            }
            boolean signatureChecks = !CommonUtilsKt.isCheckDisabled();
            if (signatureChecks) {
                IntegrityState.resources().getConfiguration();
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.setCheckFlagB(false);
                }
            }
            boolean loadSignature = IntegrityState.senaryBytes() == null && signatureChecks;
            if (IntegrityState.senaryBytes() == null && loadSignature) {
                synchronized (IntegrityState.signatureLock()) {
                    if (IntegrityState.senaryBytes() == null) {
                        byte[] signatureBytes = IntegrityState.packageInfo().signatures[IntegrityState.signatureIndex()].toByteArray();
                        IntegrityState.setSignatureBytes(signatureBytes);
                    }
                }
            }
            if (IntegrityState.senaryBytes() != null || loadSignature) {
                byte[] signatureBytes = IntegrityState.senaryBytes();
                // Byte 201 must be 2, the same rule as in the extended path.
                if (signatureBytes[201] != 2) {
                    IntegrityState.setCheckFlagB(false);
                    byte[] buffer = CommonHelpers.pickBufferI(-12, IntegrityState.lengthA());
                    IntegrityState.setExpectedByteB(buffer[402]);
                    IntegrityState.checkB();
                }
            }
            boolean reflectionChecks = !CommonUtilsKt.isCheckDisabled();
            if (reflectionChecks) {
                IntegrityState.configuration();
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.setFlag(false);
                }
            }
            // The scan runs only if methodNames() is still null. After either stage above has
            // loaded it, the load is skipped and only the test below runs.
            boolean loadReflection = IntegrityState.methodNames() == null && reflectionChecks;
            if (IntegrityState.methodNames() == null && loadReflection) {
                synchronized (IntegrityState.reflectionLock()) {
                    if (IntegrityState.methodNames() == null) {
                        Context context = AppContextProvider.getAppContext();
                        Class contextClass = context.getClass();
                        Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                        int length = methods.length;
                        int methodIndex = 0;
                        Method method;
                        while (true) {
                            if (methodIndex >= length) {
                                method = null;
                                break;
                            }
                            method = methods[methodIndex];
                            if (Objects.equals(method.getName(), IntegrityState.targetMethodName())) {
                                break;
                            }
                            methodIndex++;
                        }
                        IntegrityState.setFoundMethod(method);
                        Class superclass = contextClass.getSuperclass();
                        IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                        Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                        Collection names = new ArrayList<>(allMethods.length);
                        for (Method each : allMethods) {
                            names.add(each.getName());
                        }
                        HashSet set = CollectionsKt.toHashSet((Iterable) names);
                        Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                        int interfaceCount = interfaces.length;
                        int interfaceIndex = 0;
                        boolean implementsTarget;
                        while (true) {
                            if (interfaceIndex >= interfaceCount) {
                                implementsTarget = false;
                                break;
                            }
                            if (Objects.equals(interfaces[interfaceIndex], IntegrityState.targetInterface())) {
                                implementsTarget = true;
                                break;
                            }
                            interfaceIndex++;
                        }
                        if (implementsTarget) {
                            set.add(IntegrityState.defaultMethodName());
                        }
                        IntegrityState.setMethodNames(set);
                        IntegrityState.setClassName(context.getClass().getSimpleName());
                        IntegrityState.setCachedMethod(IntegrityState.foundMethod());
                        IntegrityState.setCachedSuperclassName(IntegrityState.superclassName());
                    }
                }
            }
            methodCheck: {
                if (IntegrityState.methodNames() != null || loadReflection) {
                    String firstName = IntegrityState.firstName();
                    String secondName = IntegrityState.secondName();
                    if (firstName.indexOf(secondName) == IntegrityState.lengthA() - IntegrityState.offsetB()) {
                        HashSet<String> methodNames = IntegrityState.methodNames();
                        // As in the extended path, the set must lack targetMethodName(), which can
                        // hold only when the scan found no public method with that name.
                        if (!methodNames.contains(IntegrityState.targetMethodName())) {
                            String superclassName = IntegrityState.superclassName();
                            if (superclassName.length() == IntegrityState.expectedLength()) {
                                break methodCheck;
                            }
                        }
                    }
                    IntegrityState.setFlag(false);
                    byte[] primaryData = IntegrityState.primaryBytes();
                    Arrays.fill(primaryData, (byte) 0);
                    byte[] secondaryData = IntegrityState.secondaryBytes();
                    Arrays.fill(secondaryData, (byte) 0);
                    IntegrityState.checkC();
                }
            }
            if (FeatureFlags.isCharCheckEnabled()) {
                ChannelInfo info = AppConfig.INSTANCE.getCurrent();
                // keyChar stays null when info or its value is null, or when the value is shorter
                // than four characters. Any of these clears flag D.
                if (info != null) {
                    String value = info.getValue();
                    if (value != null) {
                        keyChar = StringsKt.getOrNull(value, 3);
                    }
                }
                char expected = IntegrityState.expectedChar();
                if (keyChar == null || keyChar.charValue() != expected) {
                    IntegrityState.setFlagD(false);
                }
            }
            // This is the only step in this branch that can override the stored value. Flags
            // cleared by the groups just above take effect here.
            if (!(IntegrityState.checkA() && IntegrityState.checkB())) {
                sorting = 0;
            }
        } else {
            // With sorting disabled, playlist order (0) is marked without reading the stored
            // setting.
            sorting = 0;
        }
        // Rows that are not chosen get the plain sorting icon, built with the arguments false and
        // 1. The chosen row gets the marked radio icon.
        Drawable sortingIcon = BootReceiverToggle.getSortingIcon(this, false, 1);
        Drawable markedRadioIcon = BootReceiverToggle.getMarkedRadioIcon(this);
        // keys and values are parallel arrays: playlist order 0, name 1, watch time 2.
        // onPreferenceTreeClick uses the same mapping.
        String[] keys = {"channelsSortingByPlaylistOrder", "channelsSortingByName", "channelsSortingByWatchTime"};
        Integer[] values = {0, 1, 2};
        int valueIndex = 0;
        // valueIndex moves in step with i, so keys[i] always pairs with values[i]. Example:
        // sorting 1 gives the plain icon to the playlist-order row, marks and scrolls to the name
        // row, and gives the plain icon to the watch-time row. A stored value outside 0..2 marks
        // no row and scrolls nowhere.
        while (i < 3) {
            String key = keys[i];
            int nextValueIndex = valueIndex + 1;
            if (sorting == values[valueIndex].intValue()) {
                Preference findPreference = findPreference((CharSequence) key);
                if (findPreference != null) {
                    findPreference.setIcon(markedRadioIcon);
                }
                // Scrolls so the marked row is visible when the screen opens.
                scrollToPreference(key);
            } else {
                Preference findPreference = findPreference((CharSequence) key);
                if (findPreference != null) {
                    findPreference.setIcon(sortingIcon);
                }
            }
            i++;
            valueIndex = nextValueIndex;
        }
    }

    /**
     * Handles clicks in a fixed order: the superclass first, then resetWatchTime, which opens the
     * reset screen, then the three sorting keys, which run the checks, save the choice and close
     * the screen. A null key or any other key ends in IllegalStateException.
     */
    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // If the superclass handles the click, the method stops here, so none of the code below
        // runs for that preference.
        if (super.onPreferenceTreeClick(preference)) {
            return true;
        }
        if (Objects.equals(preference.getKey(), "resetWatchTime")) {
            MiscKt.getUiNavigator().openResetWatchTime(this);
            return true;
        }
        AppSettings appSettings = AppSettings.INSTANCE;
        String str = preference.getKey();
        keyCheck: {
            if (str != null) {
                // Each hash value is paired with one key and confirmed with equals. A different
                // string with a matching hash breaks out and reaches the exception. Example:
                // "channelsSortingByName" takes the 1080280118 branch and sets selected to 1.
                int hashCode = str.hashCode();
                // sorting starts at 0 (playlist order). It takes the selected value only if
                // payloadValid and signatureValid are both true at the end.
                int sorting = 0;
                int selected;
                if (hashCode != 44537201) {
                    if (hashCode != 1080280118) {
                        if (hashCode != 1139461969 || !str.equals("channelsSortingByPlaylistOrder")) {
                            break keyCheck;
                        }
                        selected = 0;
                    } else {
                        if (!str.equals("channelsSortingByName")) {
                            break keyCheck;
                        }
                        selected = 1;
                    }
                } else {
                    if (!str.equals("channelsSortingByWatchTime")) {
                        break keyCheck;
                    }
                    selected = 2;
                }
                // These groups repeat the checks of onCreatePreferences, but read and write
                // IntegrityState fields directly and lock on the monitor fields.
                boolean payloadChecks = !CommonUtilsKt.isCheckDisabled();
                if (payloadChecks) {
                    CommonHelpers.requireResources("appContext.resources");
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.payloadValid = false;
                    }
                }
                // The double-checked load under payloadMonitor keeps a waiting thread from calling
                // a1() again once payload is non-null.
                boolean loadPayload = IntegrityState.payload == null && payloadChecks;
                if (IntegrityState.payload == null && loadPayload) {
                    synchronized (IntegrityState.payloadMonitor) {
                        if (IntegrityState.payload == null) {
                            IntegrityState.setPayloadBytes(CommonUtilsKt.a1());
                        }
                    }
                }
                payloadCheck: {
                    if (IntegrityState.payload != null || loadPayload) {
                        byte[] payload = IntegrityState.payload;
                        // Passes when byte 52 is 52 and ChannelsSortingFragment$5 for 52 equals
                        // byte 61, read unsigned, plus 20. Example: byte 61 stored as -56 reads as
                        // 200 and needs 220.
                        if (payload[52] == 52) {
                            int expected = ((Number) ChannelsSortingFragment$5.INSTANCE.invoke(Integer.valueOf(52))).intValue();
                            byte[] current = IntegrityState.payload;
                            if (expected == (current[61] & 0xff) + 20) {
                                break payloadCheck;
                            }
                        }
                        // On failure payloadValid is cleared. The final test reads this field, so
                        // within this method the click then saves playlist order.
                        IntegrityState.payloadValid = false;
                        int counter = IntegrityState.payloadCounter;
                        IntegrityState.payloadCounter = counter / (counter - 8);
                        byte[] current = IntegrityState.payload;
                        IntegrityState.payloadCounter = current[2704];
                        boolean stillValid = IntegrityState.payloadValid;
                    }
                }
                boolean signatureChecks = !CommonUtilsKt.isCheckDisabled();
                if (signatureChecks) {
                    IntegrityState.resources.getConfiguration();
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.signatureValid = false;
                    }
                }
                boolean loadSignature = IntegrityState.sortingSignature == null && signatureChecks;
                if (IntegrityState.sortingSignature == null && loadSignature) {
                    synchronized (IntegrityState.signatureMonitor) {
                        if (IntegrityState.sortingSignature == null) {
                            // This path always takes the first certificate, index 0, rather than
                            // signatureIndex().
                            byte[] signatureBytes = IntegrityState.packageInfo().signatures[0].toByteArray();
                            IntegrityState.setSortingSignature(signatureBytes);
                        }
                    }
                }
                if (IntegrityState.sortingSignature != null || loadSignature) {
                    byte[] signatureBytes = IntegrityState.sortingSignature;
                    // Byte 211 must be 44. Any other value clears signatureValid, which also makes
                    // the click save 0.
                    if (signatureBytes[211] != 44) {
                        IntegrityState.signatureValid = false;
                        int counter = IntegrityState.signatureCounter;
                        IntegrityState.signatureCounter = counter / (counter - 12);
                        byte[] current = IntegrityState.sortingSignature;
                        IntegrityState.signatureCounter = current[9284];
                        boolean stillValid = IntegrityState.signatureValid;
                    }
                }
                boolean reflectionChecks = !CommonUtilsKt.isCheckDisabled();
                if (reflectionChecks) {
                    Configuration configuration = IntegrityState.configuration;
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.reflectionValid = false;
                    }
                }
                // Reflection group on the field methodNameSet. The scan fills methodNameSet, the
                // context class name, the looked-up method and both superclass-name fields under
                // reflectionMonitor.
                boolean loadReflection = IntegrityState.methodNameSet == null && reflectionChecks;
                if (IntegrityState.methodNameSet == null && loadReflection) {
                    synchronized (IntegrityState.reflectionMonitor) {
                        if (IntegrityState.methodNameSet == null) {
                            Context context = AppContextProvider.getAppContext();
                            Class contextClass = context.getClass();
                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                            int length = methods.length;
                            int methodIndex = 0;
                            Method method;
                            while (true) {
                                if (methodIndex >= length) {
                                    method = null;
                                    break;
                                }
                                method = methods[methodIndex];
                                if (Objects.equals(method.getName(), IntegrityState.targetMethodName())) {
                                    break;
                                }
                                methodIndex++;
                            }
                            IntegrityState.setLookedUpMethod(method);
                            Class superclass = contextClass.getSuperclass();
                            IntegrityState.superclassSimpleName = superclass != null ? superclass.getSimpleName() : null;
                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                            Collection names = new ArrayList<>(allMethods.length);
                            for (Method each : allMethods) {
                                names.add(each.getName());
                            }
                            HashSet set = CollectionsKt.toHashSet((Iterable) names);
                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                            int interfaceCount = interfaces.length;
                            int interfaceIndex = 0;
                            boolean implementsTarget;
                            while (true) {
                                if (interfaceIndex >= interfaceCount) {
                                    implementsTarget = false;
                                    break;
                                }
                                if (Objects.equals(interfaces[interfaceIndex], IntegrityState.targetInterface())) {
                                    implementsTarget = true;
                                    break;
                                }
                                interfaceIndex++;
                            }
                            if (implementsTarget) {
                                set.add(IntegrityState.defaultMethodName());
                            }
                            IntegrityState.methodNameSet = set;
                            IntegrityState.setContextClassName(context.getClass().getSimpleName());
                            IntegrityState.cachedMethod = IntegrityState.getLookedUpMethod();
                            IntegrityState.cachedSuperclassName = IntegrityState.superclassSimpleName;
                        }
                    }
                }
                methodCheck: {
                    if (IntegrityState.methodNameSet != null || loadReflection) {
                        String cachedName = IntegrityState.cachedSuperclassName;
                        String className = IntegrityState.getContextClassName();
                        // Compares the position of the context class simple name within
                        // cachedSuperclassName against signatureCounter minus payloadCounter. Both
                        // counters can be rewritten by the failure paths above, so this result
                        // depends on which earlier tests failed.
                        if (cachedName.indexOf(className) == IntegrityState.signatureCounter - IntegrityState.payloadCounter) {
                            HashSet<String> set = IntegrityState.methodNameSet;
                            Method method = IntegrityState.getLookedUpMethod();
                            String name;
                            // With no method found, or a null name, defaultMethodName() is looked
                            // up instead. A freshly scanned set holds every public method name, so
                            // a found method always fails this test.
                            if (method == null || (name = method.getName()) == null) {
                                name = IntegrityState.defaultMethodName();
                            }
                            if (!set.contains(name)) {
                                String superclassName = IntegrityState.superclassSimpleName;
                                if (superclassName.length() == IntegrityState.expectedLength()) {
                                    break methodCheck;
                                }
                            }
                        }
                        IntegrityState.reflectionValid = false;
                        byte[] primaryData = IntegrityState.primaryData;
                        Arrays.fill(primaryData, (byte) 0);
                        byte[] secondaryData = IntegrityState.secondaryData;
                        Arrays.fill(secondaryData, (byte) 0);
                        boolean stillValid = IntegrityState.reflectionValid;
                    }
                }
                // Uses index 8 and expectedCharB(), not index 3. A value shorter than nine
                // characters gives null and clears charCheckValid.
                if (FeatureFlags.charCheckEnabled) {
                    AppConfig appConfig = AppConfig.INSTANCE;
                    ChannelInfo info = AppConfig.current;
                    Character infoChar;
                    String value;
                    if (info != null && (value = info.getValue()) != null) {
                        infoChar = StringsKt.getOrNull(value, 8);
                    } else {
                        infoChar = null;
                    }
                    char expected = IntegrityState.expectedCharB();
                    if (infoChar == null || infoChar.charValue() != expected) {
                        IntegrityState.charCheckValid = false;
                    }
                }
                // Falls back to playlist order when the checks fail.
                if (IntegrityState.payloadValid && IntegrityState.signatureValid) {
                    // Only the key chosen by the hash dispatch can be saved; every other case
                    // keeps 0.
                    sorting = selected;
                }
                AppSettings settings = AppSettings.INSTANCE;
                // Writes through the Kotlin property delegate directly, passing the property
                // metadata at index 44 of delegatedProperties together with the boxed sorting
                // value.
                AppSettings.channelsSortingDelegate.setValue(settings, AppSettings.delegatedProperties[44], Integer.valueOf(sorting));
                // Closes this screen by popping the parent's child back stack. Without a parent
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
        // Reached for a null key, or for any key other than resetWatchTime and the three sorting
        // keys, including a string whose hash matches but whose text differs.
        throw new IllegalStateException(CommonHelpers.startBuilder("Unhandled preference, key: ").append(preference.getKey()).toString());
    }
}
