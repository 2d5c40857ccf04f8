package ar.zalvilin.impacttv.settings.ui.appearance;

import android.content.Context;
import android.content.SharedPreferences;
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
import unnamed.BootReceiverToggle;
import unnamed.ChannelInfo;
import unnamed.CharLookup;
import unnamed.CollectionUtils;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import unnamed.IntegrityState;
import unnamed.PlaybackMode;
import unnamed.ResourceHelper;
import unnamed.RuntimeChecks;
import unnamed.SignatureUtils;
import unnamed.StringSearch;

/**
 * Settings screen for appearance options. It also listens for shared-preference changes.
 */
public final class AppearanceSettingsFragment extends LeanbackPreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    // Fills in the "uiTransparency" preference; both its value and its flag are only set when the integrity checks pass.
    public final void bindUiTransparencyPreference() {
        // If the preference isn't in the current hierarchy, nothing is set, not even the change
        // listener.
        Preference preference = findPreference("uiTransparency");
        if (preference != null) {
            AppSettings appSettings = AppSettings.INSTANCE;
            PlaybackMode playbackMode = PlaybackMode.DEFAULT;
            // The first read's result is discarded. The check below fetches the value again on
            // every use.
            IntegrityState.getBytesA();
            boolean passed;
            // passed stays true when bytesA has not been loaded. This check only fails once the
            // buffer exists and the two byte comparisons don't hold.
            checkA: {
                if (IntegrityState.getBytesA() != null) {
                    byte[] bytesA = IntegrityState.getBytesA();
                    // The getter is read again after the null test above, so a value cleared in
                    // between ends in an exception rather than a wrong answer.
                    if (bytesA == null) {
                        RuntimeChecks.throwNpe();
                        throw null;
                    }
                    if (bytesA[34] == 70) {
                        int expectedA = ((Number) AppearanceSettingsFragment$13.instance.invoke(Integer.valueOf(34))).intValue();
                        byte[] bytesA2 = IntegrityState.getBytesA();
                        if (bytesA2 == null) {
                            RuntimeChecks.throwNpe();
                            throw null;
                        }
                        // The expected value comes from the lookup object for index 34 and must
                        // equal the unsigned byte at index 37 plus 29. Masking with 0xff turns a
                        // stored -1 into 255, so that case compares against 284.
                        if (expectedA == (bytesA2[37] & 0xff) + 29) {
                            passed = true;
                            break checkA;
                        }
                    }
                    // On mismatch, flag A is cleared and flag B is taken from a fixed offset of
                    // the returned array. The result then depends on isChecked1 rather than being
                    // forced to false.
                    IntegrityState.setFlagA(false);
                    byte[] packageBytes = CommonHelpers.getAppConfiguration(-8, IntegrityState.getStartOffset());
                    if (packageBytes == null) {
                        RuntimeChecks.throwNpe();
                        throw null;
                    }
                    IntegrityState.setFlagB(packageBytes[2380]);
                    passed = IntegrityState.isChecked1();
                }
                else {
                    passed = true;
                }
            }
            boolean summaryChecksPassed;
            // Later checks only run while earlier ones have passed. Any earlier failure sends
            // summaryChecksPassed to false and the shown value to 0.
            if (passed && IntegrityState.isChecked2()) {
                IntegrityState.getBytesB();
                boolean passed2;
                if (IntegrityState.getBytesB() != null) {
                    byte[] bytesB = IntegrityState.getBytesB();
                    if (bytesB == null) {
                        RuntimeChecks.throwNpe();
                        throw null;
                    }
                    // bytesB is inverted compared with bytesA: an unequal byte leads into the
                    // failure path, and an equal byte passes straight through.
                    if (bytesB[388] != 59) {
                        IntegrityState.setFlagC(false);
                        byte[] packageBytes2 = CommonHelpers.getPackageBytes(-12, IntegrityState.getEndOffset());
                        if (packageBytes2 == null) {
                            RuntimeChecks.throwNpe();
                            throw null;
                        }
                        IntegrityState.setFlagD(packageBytes2[22892]);
                        passed2 = IntegrityState.isChecked3();
                    }
                    else {
                        passed2 = true;
                    }
                }
                else {
                    passed2 = true;
                }
                if (passed2) {
                    IntegrityState.getNameSet();
                    boolean passed3;
                    // This name check needs all three conditions. The search result must equal
                    // endOffset minus startOffset, nameA must be absent from the name set, and
                    // thirdString's length must equal getLength(). Missing any one clears the name
                    // flag and resets both byte buffers.
                    checkNames: {
                        if (IntegrityState.getNameSet() != null) {
                            String firstString = IntegrityState.getFirstString();
                            if (firstString == null) {
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            String secondString = IntegrityState.getSecondString();
                            if (secondString == null) {
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            // The distance endOffset minus startOffset is compared with a string
                            // index. For example, offsets 10 and 25 require secondString to be
                            // found at index 15 of firstString.
                            if (StringSearch.indexOf(firstString, secondString, 0, false, 6) == IntegrityState.getEndOffset() - IntegrityState.getStartOffset()) {
                                HashSet<String> nameSet = IntegrityState.getNameSet();
                                if (nameSet == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                if (!nameSet.contains(IntegrityState.getNameA())) {
                                    String thirdString = IntegrityState.getThirdString();
                                    if (thirdString == null) {
                                        RuntimeChecks.throwNpe();
                                        throw null;
                                    }
                                    if (thirdString.length() == IntegrityState.getLength()) {
                                        passed3 = true;
                                        break checkNames;
                                    }
                                }
                            }
                            IntegrityState.setNameCheckPassed(false);
                            byte[] bytes = IntegrityState.getBytesA();
                            if (bytes == null) {
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            // Both buffers are reset before isChecked2 is read. Any later check
                            // that reads bytesA or bytesB sees the reset contents.
                            SignatureUtils.reset(bytes);
                            byte[] bytes2 = IntegrityState.getBytesB();
                            if (bytes2 == null) {
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            CollectionUtils.fill(bytes2);
                            passed3 = IntegrityState.isChecked2();
                        }
                        else {
                            passed3 = true;
                        }
                    }
                    // When the application context is an instance of the skip class, the whole
                    // block is bypassed and the check counts as failed.
                    if (passed3 && !IntegrityState.getSkipClass().isInstance(AppContextProvider.get())) {
                        CharSequence text = ResourceHelper.INSTANCE.getText();
                        // Every later lazy load happens only when TV mode is off. In TV mode a
                        // buffer that is still null stays null and its check is skipped.
                        boolean skipTv = !CommonUtilsKt.isTvModeEnabled();
                        if (skipTv) {
                            CommonHelpers.checkResources("appContext.resources");
                            // This condition is always false, so the statement inside never runs.
                            // Only the checkResources call before it has an effect.
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setFlagA(false);
                            }
                        }
                        // mustFetch repeats the null test so the later "!= null || mustFetch"
                        // guard still enters after a load. If the load itself returns null, the
                        // guard enters anyway and throws.
                        boolean mustFetch = IntegrityState.getBytesB2() == null && skipTv;
                        if (IntegrityState.getBytesB2() == null && mustFetch) {
                            // Double-checked lazy initialisation. The outer test avoids taking the
                            // lock, and the inner test stops a second thread from loading again
                            // after the first has stored the value.
                            synchronized (IntegrityState.getLockB()) {
                                if (IntegrityState.getBytesB2() == null) {
                                    IntegrityState.setBytesB2(CommonUtilsKt.getBlobFirst());
                                }
                            }
                        }
                        checkBlob: {
                            if (IntegrityState.getBytesB2() != null || mustFetch) {
                                byte[] bytesB2 = IntegrityState.getBytesB2();
                                if (bytesB2 == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                // The passing rule is that byte 44 equals 38 and the lookup result
                                // for 44 equals the unsigned byte 51 plus 82. Otherwise flags A
                                // and B are rewritten. The result of isChecked1 is not used here;
                                // it only shows up in the combined test further down.
                                if (bytesB2[44] == 38) {
                                    int expectedB2 = ((Number) AppearanceSettingsFragment$14.instance.invoke(Integer.valueOf(44))).intValue();
                                    byte[] bytesB2Again = IntegrityState.getBytesB2();
                                    if (bytesB2Again == null) {
                                        RuntimeChecks.throwNpe();
                                        throw null;
                                    }
                                    if (expectedB2 == (bytesB2Again[51] & 0xff) + 82) {
                                        break checkBlob;
                                    }
                                }
                                IntegrityState.setFlagA(false);
                                byte[] resourceBytes = CommonHelpers.getResourceBytes(-8, IntegrityState.getStartOffset());
                                if (resourceBytes == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                IntegrityState.setFlagB(resourceBytes[1672]);
                                IntegrityState.isChecked1();
                            }
                        }
                        boolean skipTv2 = !CommonUtilsKt.isTvModeEnabled();
                        if (skipTv2) {
                            IntegrityState.getResources().getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setFlagC(false);
                            }
                        }
                        boolean mustFetch2 = IntegrityState.getBytesC() == null && skipTv2;
                        if (IntegrityState.getBytesC() == null && mustFetch2) {
                            synchronized (IntegrityState.getLockA()) {
                                if (IntegrityState.getBytesC() == null) {
                                    // The stored bytes come from the package signature at
                                    // getSigIndex(). An index past the end of the signatures array
                                    // throws here, while the lock is held.
                                    byte[] signatureBytes = IntegrityState.getPackageInfo().signatures[IntegrityState.getSigIndex()].toByteArray();
                                    RuntimeChecks.checkNotNullValue(signatureBytes, "j.toByteArray()");
                                    IntegrityState.setBytesC(signatureBytes);
                                }
                            }
                        }
                        if (IntegrityState.getBytesC() != null || mustFetch2) {
                            byte[] bytesC = IntegrityState.getBytesC();
                            if (bytesC == null) {
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            // Every byte other than -17 at index 318 leads into the failure path.
                            // The index -5406 used below always throws
                            // ArrayIndexOutOfBoundsException, so reaching this branch ends the
                            // method.
                            if (bytesC[318] != -17) {
                                IntegrityState.setFlagC(false);
                                byte[] secondBytes = CommonHelpers.getSecondBytes(-12, IntegrityState.getEndOffset());
                                if (secondBytes == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                IntegrityState.setFlagD(secondBytes[-5406]);
                                IntegrityState.isChecked3();
                            }
                        }
                        boolean skipTv3 = !CommonUtilsKt.isTvModeEnabled();
                        if (skipTv3) {
                            IntegrityState.resolveResources();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setNameCheckPassed(false);
                            }
                        }
                        boolean mustFetch3 = IntegrityState.getNameSet() == null && skipTv3;
                        if (IntegrityState.getNameSet() == null && mustFetch3) {
                            synchronized (IntegrityState.getLockC()) {
                                if (IntegrityState.getNameSet() == null) {
                                    // This builds the name data once under lock C. It records the
                                    // method named getMethodName(), or null if none matches, and
                                    // the simple name of the superclass, or null for a root class.
                                    // It also collects every public method name of the context's
                                    // class.
                                    Context appContext = AppContextProvider.get();
                                    Class appContextClass = appContext.getClass();
                                    // getMethods() includes inherited public methods, so names
                                    // from superclasses count toward the set too.
                                    Method[] methods = AppContextProvider.get().getClass().getMethods();
                                    RuntimeChecks.checkNotNullValue(methods, "appContext.javaClass.methods");
                                    int length = methods.length;
                                    int i = 0;
                                    Method found;
                                    while (true) {
                                        if (i >= length) {
                                            found = null;
                                            break;
                                        }
                                        found = methods[i];
                                        RuntimeChecks.checkNotNullValue(found, "it");
                                        if (RuntimeChecks.areEqual((Object) found.getName(), (Object) IntegrityState.getMethodName())) {
                                            break;
                                        }
                                        i++;
                                    }
                                    IntegrityState.setMethod(found);
                                    Class superclass = appContextClass.getSuperclass();
                                    IntegrityState.setSuperName(superclass != null ? superclass.getSimpleName() : null);
                                    Method[] names = AppContextProvider.get().getClass().getMethods();
                                    RuntimeChecks.checkNotNullValue(names, "appContext.javaClass.methods");
                                    Collection<String> methodNames = new ArrayList<>(names.length);
                                    for (Method item : names) {
                                        RuntimeChecks.checkNotNullValue(item, "it");
                                        methodNames.add(item.getName());
                                    }
                                    // Duplicate names from overloads collapse in the set. nameA is
                                    // added only when the class directly declares the checked
                                    // interface, because getInterfaces() does not list inherited
                                    // interfaces.
                                    HashSet nameSet = CollectionUtils.toHashSet((Iterable) methodNames);
                                    Class[] interfaces = AppContextProvider.get().getClass().getInterfaces();
                                    RuntimeChecks.checkNotNullValue(interfaces, "appContext.javaClass.interfaces");
                                    int length2 = interfaces.length;
                                    int i2 = 0;
                                    boolean hasResolved;
                                    while (true) {
                                        if (i2 >= length2) {
                                            hasResolved = false;
                                            break;
                                        }
                                        if (RuntimeChecks.areEqual(interfaces[i2], IntegrityState.getInterfaceClass())) {
                                            hasResolved = true;
                                            break;
                                        }
                                        i2++;
                                    }
                                    if (hasResolved) {
                                        nameSet.add(IntegrityState.getNameA());
                                    }
                                    IntegrityState.setNameSet(nameSet);
                                    IntegrityState.setSimpleName(appContext.getClass().getSimpleName());
                                    IntegrityState.setClassName(IntegrityState.getSimpleNameValue());
                                    // className is set twice, and only the second value,
                                    // thirdString, remains.
                                    IntegrityState.setClassName(IntegrityState.getThirdString());
                                }
                            }
                        }
                        // This repeats the earlier name check, but the name that must be absent is
                        // nameB rather than nameA.
                        checkNames2: {
                            if (IntegrityState.getNameSet() != null || mustFetch3) {
                                String firstString2 = IntegrityState.getFirstString();
                                if (firstString2 == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                String secondString2 = IntegrityState.getSecondString();
                                if (secondString2 == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                if (StringSearch.indexOf(firstString2, secondString2, 0, false, 6) == IntegrityState.getEndOffset() - IntegrityState.getStartOffset()) {
                                    HashSet<String> nameSet2 = IntegrityState.getNameSet();
                                    if (nameSet2 == null) {
                                        RuntimeChecks.throwNpe();
                                        throw null;
                                    }
                                    if (!nameSet2.contains(IntegrityState.getNameB())) {
                                        String thirdString2 = IntegrityState.getThirdString();
                                        if (thirdString2 == null) {
                                            RuntimeChecks.throwNpe();
                                            throw null;
                                        }
                                        if (thirdString2.length() == IntegrityState.getLength()) {
                                            break checkNames2;
                                        }
                                    }
                                }
                                IntegrityState.setNameCheckPassed(false);
                                byte[] bytes3 = IntegrityState.getBytesA();
                                if (bytes3 == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                SignatureUtils.reset(bytes3);
                                byte[] bytes4 = IntegrityState.getBytesB();
                                if (bytes4 == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                CollectionUtils.fill(bytes4);
                                IntegrityState.isChecked2();
                            }
                        }
                        // When the feature is on, the fourth character (index 3) of the channel
                        // name must equal the expected char. A missing channel info, a missing
                        // name or a name too short to have that character all clear the channel
                        // flag. This block never changes summaryChecksPassed directly.
                        if (FeatureFlags.isEnabled()) {
                            ChannelInfo channelInfo = AppConfig.INSTANCE.getChannelInfo();
                            Character ch;
                            String channelName;
                            if (channelInfo != null && (channelName = channelInfo.getName()) != null) {
                                ch = CharLookup.charAt(channelName, 3);
                            }
                            else {
                                ch = null;
                            }
                            char expectedChar = IntegrityState.getExpectedChar();
                            if (ch == null || ch.charValue() != expectedChar) {
                                IntegrityState.setChannelCheckPassed(false);
                            }
                        }
                        // When checks 1 and 3 both hold and the resource text is non-empty, this
                        // stage passes at once. Empty text, or a failed check that swaps in "",
                        // falls through to the network and mode tests.
                        if (((IntegrityState.isChecked1() && IntegrityState.isChecked3()) ? text : "").length() == 0) {
                            // Without a network connection, this path always fails.
                            if (!CommonUtilsKt.isNetworkConnected()) {
                                summaryChecksPassed = false;
                            }
                            else {
                                // The mode is read before the repeated checks so that they cannot
                                // change which mode is compared.
                                int mode = ResourceHelper.INSTANCE.getMode();
                                boolean skipTv4 = !CommonUtilsKt.isTvModeEnabled();
                                if (skipTv4) {
                                    CommonHelpers.checkResources("appContext.resources");
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setFlagA(false);
                                    }
                                }
                                boolean mustFetch4 = IntegrityState.getBytesE() == null && skipTv4;
                                if (IntegrityState.getBytesE() == null && mustFetch4) {
                                    synchronized (IntegrityState.getLockB()) {
                                        if (IntegrityState.getBytesE() == null) {
                                            IntegrityState.setBytesB2(CommonUtilsKt.getBlobFirst());
                                        }
                                    }
                                }
                                checkBlob2: {
                                    // These repeat the blob checks using bytesE and bytesF at
                                    // different offsets. The loads inside store into B2 and C, not
                                    // into E and F.
                                    if (IntegrityState.getBytesE() != null || mustFetch4) {
                                        byte[] bytesE = IntegrityState.getBytesE();
                                        if (bytesE == null) {
                                            RuntimeChecks.throwNpe();
                                            throw null;
                                        }
                                        if (bytesE[40] == 34) {
                                            int expectedE = ((Number) AppearanceSettingsFragment$15.instance.invoke(Integer.valueOf(40))).intValue();
                                            byte[] bytesEAgain = IntegrityState.getBytesE();
                                            if (bytesEAgain == null) {
                                                RuntimeChecks.throwNpe();
                                                throw null;
                                            }
                                            if (expectedE == (bytesEAgain[46] & 0xff) + 92) {
                                                break checkBlob2;
                                            }
                                        }
                                        IntegrityState.setFlagA(false);
                                        byte[] resourceBytes2 = CommonHelpers.getResourceBytes2(-8, IntegrityState.getStartOffset());
                                        if (resourceBytes2 == null) {
                                            RuntimeChecks.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setFlagB(resourceBytes2[1360]);
                                        IntegrityState.isChecked1();
                                    }
                                }
                                boolean skipTv5 = !CommonUtilsKt.isTvModeEnabled();
                                if (skipTv5) {
                                    IntegrityState.getResources().getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setFlagC(false);
                                    }
                                }
                                boolean mustFetch5 = IntegrityState.getBytesF() == null && skipTv5;
                                if (IntegrityState.getBytesF() == null && mustFetch5) {
                                    synchronized (IntegrityState.getLockA()) {
                                        if (IntegrityState.getBytesF() == null) {
                                            byte[] signatureBytes2 = IntegrityState.getPackageInfo().signatures[IntegrityState.getSigIndex()].toByteArray();
                                            RuntimeChecks.checkNotNullValue(signatureBytes2, "j.toByteArray()");
                                            IntegrityState.setBytesC(signatureBytes2);
                                        }
                                    }
                                }
                                if (IntegrityState.getBytesF() != null || mustFetch5) {
                                    byte[] bytesF = IntegrityState.getBytesF();
                                    if (bytesF == null) {
                                        RuntimeChecks.throwNpe();
                                        throw null;
                                    }
                                    if (bytesF[201] != 2) {
                                        IntegrityState.setFlagC(false);
                                        byte[] secondBytes2 = CommonHelpers.getSecondBytes2(-12, IntegrityState.getEndOffset());
                                        if (secondBytes2 == null) {
                                            RuntimeChecks.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setFlagD(secondBytes2[402]);
                                        IntegrityState.isChecked3();
                                    }
                                }
                                boolean skipTv6 = !CommonUtilsKt.isTvModeEnabled();
                                if (skipTv6) {
                                    IntegrityState.resolveResources();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setNameCheckPassed(false);
                                    }
                                }
                                boolean mustFetch6 = IntegrityState.getNameSet() == null && skipTv6;
                                if (IntegrityState.getNameSet() == null && mustFetch6) {
                                    synchronized (IntegrityState.getLockC()) {
                                        if (IntegrityState.getNameSet() == null) {
                                            Context appContext2 = AppContextProvider.get();
                                            Class appContextClass2 = appContext2.getClass();
                                            Method[] methods2 = AppContextProvider.get().getClass().getMethods();
                                            RuntimeChecks.checkNotNullValue(methods2, "appContext.javaClass.methods");
                                            int length3 = methods2.length;
                                            int i3 = 0;
                                            Method found2;
                                            while (true) {
                                                if (i3 >= length3) {
                                                    found2 = null;
                                                    break;
                                                }
                                                found2 = methods2[i3];
                                                RuntimeChecks.checkNotNullValue(found2, "it");
                                                if (RuntimeChecks.areEqual((Object) found2.getName(), (Object) IntegrityState.getMethodName())) {
                                                    break;
                                                }
                                                i3++;
                                            }
                                            IntegrityState.setMethod(found2);
                                            Class superclass2 = appContextClass2.getSuperclass();
                                            IntegrityState.setSuperName(superclass2 != null ? superclass2.getSimpleName() : null);
                                            Method[] names2 = AppContextProvider.get().getClass().getMethods();
                                            RuntimeChecks.checkNotNullValue(names2, "appContext.javaClass.methods");
                                            Collection<String> methodNames2 = new ArrayList<>(names2.length);
                                            for (Method item2 : names2) {
                                                RuntimeChecks.checkNotNullValue(item2, "it");
                                                methodNames2.add(item2.getName());
                                            }
                                            HashSet nameSet3 = CollectionUtils.toHashSet((Iterable) methodNames2);
                                            Class[] interfaces2 = AppContextProvider.get().getClass().getInterfaces();
                                            RuntimeChecks.checkNotNullValue(interfaces2, "appContext.javaClass.interfaces");
                                            int length4 = interfaces2.length;
                                            int i4 = 0;
                                            boolean hasResolved2;
                                            while (true) {
                                                if (i4 >= length4) {
                                                    hasResolved2 = false;
                                                    break;
                                                }
                                                if (RuntimeChecks.areEqual(interfaces2[i4], IntegrityState.getInterfaceClass())) {
                                                    hasResolved2 = true;
                                                    break;
                                                }
                                                i4++;
                                            }
                                            if (hasResolved2) {
                                                nameSet3.add(IntegrityState.getNameA());
                                            }
                                            IntegrityState.setNameSet(nameSet3);
                                            IntegrityState.setSimpleName(appContext2.getClass().getSimpleName());
                                            IntegrityState.setClassName(IntegrityState.getSimpleNameValue());
                                            IntegrityState.setClassName(IntegrityState.getThirdString());
                                        }
                                    }
                                }
                                checkNames3: {
                                    if (IntegrityState.getNameSet() != null || mustFetch6) {
                                        String firstString3 = IntegrityState.getFirstString();
                                        if (firstString3 == null) {
                                            RuntimeChecks.throwNpe();
                                            throw null;
                                        }
                                        String secondString3 = IntegrityState.getSecondString();
                                        if (secondString3 == null) {
                                            RuntimeChecks.throwNpe();
                                            throw null;
                                        }
                                        if (StringSearch.indexOf(firstString3, secondString3, 0, false, 6) == IntegrityState.getEndOffset() - IntegrityState.getStartOffset()) {
                                            HashSet<String> nameSet4 = IntegrityState.getNameSet();
                                            if (nameSet4 == null) {
                                                RuntimeChecks.throwNpe();
                                                throw null;
                                            }
                                            // At this level the name that must be absent from the
                                            // set is getMethodName().
                                            if (!nameSet4.contains(IntegrityState.getMethodName())) {
                                                String thirdString3 = IntegrityState.getThirdString();
                                                if (thirdString3 == null) {
                                                    RuntimeChecks.throwNpe();
                                                    throw null;
                                                }
                                                if (thirdString3.length() == IntegrityState.getLength()) {
                                                    break checkNames3;
                                                }
                                            }
                                        }
                                        IntegrityState.setNameCheckPassed(false);
                                        byte[] bytes5 = IntegrityState.getBytesA();
                                        if (bytes5 == null) {
                                            RuntimeChecks.throwNpe();
                                            throw null;
                                        }
                                        SignatureUtils.reset(bytes5);
                                        byte[] bytes6 = IntegrityState.getBytesB();
                                        if (bytes6 == null) {
                                            RuntimeChecks.throwNpe();
                                            throw null;
                                        }
                                        CollectionUtils.fill(bytes6);
                                        IntegrityState.isChecked2();
                                    }
                                }
                                if (FeatureFlags.isEnabled()) {
                                    ChannelInfo channelInfo2 = AppConfig.INSTANCE.getChannelInfo();
                                    Character ch2;
                                    String channelName2;
                                    if (channelInfo2 != null && (channelName2 = channelInfo2.getName()) != null) {
                                        ch2 = CharLookup.charAt(channelName2, 3);
                                    }
                                    else {
                                        ch2 = null;
                                    }
                                    char expectedChar2 = IntegrityState.getExpectedChar();
                                    if (ch2 == null || ch2.charValue() != expectedChar2) {
                                        IntegrityState.setChannelCheckPassed(false);
                                    }
                                }
                                // The mode only counts if checks 1 and 3 still hold after
                                // everything above. Otherwise 0 is used, which never equals 2.
                                boolean localMode = ((IntegrityState.isChecked1() && IntegrityState.isChecked3()) ? mode : 0) == 2;
                                boolean checked4 = IntegrityState.isChecked4();
                                boolean debug = AppContextProvider.isDebug();
                                boolean active = FeatureFlags.isActive();
                                // The path passes only when the mode is 2 and check 4 holds. A
                                // debug build also needs the active flag.
                                if (!localMode || !checked4 || debug && !active) {
                                    summaryChecksPassed = false;
                                }
                                else {
                                    summaryChecksPassed = true;
                                }
                            }
                        }
                        else {
                            summaryChecksPassed = true;
                        }
                    }
                    else {
                        summaryChecksPassed = false;
                    }
                }
                else {
                    summaryChecksPassed = false;
                }
            }
            else {
                summaryChecksPassed = false;
            }
            int summaryValue;
            if (summaryChecksPassed) {
                // The stored value is read first. The checks that follow can still replace it with
                // 0.
                summaryValue = appSettings.getSummaryValue();
                boolean skipTv7 = !CommonUtilsKt.isTvModeEnabled();
                if (skipTv7) {
                    CommonHelpers.checkResources("appContext.resources");
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.setFlagA(false);
                    }
                }
                boolean mustFetch7 = IntegrityState.getBytesE() == null && skipTv7;
                if (IntegrityState.getBytesE() == null && mustFetch7) {
                    synchronized (IntegrityState.getLockB()) {
                        if (IntegrityState.getBytesE() == null) {
                            IntegrityState.setBytesB2(CommonUtilsKt.getBlobFirst());
                        }
                    }
                }
                checkBlob3: {
                    if (IntegrityState.getBytesE() != null || mustFetch7) {
                        byte[] bytesE2 = IntegrityState.getBytesE();
                        if (bytesE2 == null) {
                            RuntimeChecks.throwNpe();
                            throw null;
                        }
                        if (bytesE2[40] == 34) {
                            int expectedE2 = ((Number) AppearanceSettingsFragment$16.instance.invoke(Integer.valueOf(40))).intValue();
                            byte[] bytesE2Again = IntegrityState.getBytesE();
                            if (bytesE2Again == null) {
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            if (expectedE2 == (bytesE2Again[46] & 0xff) + 92) {
                                break checkBlob3;
                            }
                        }
                        IntegrityState.setFlagA(false);
                        byte[] resourceBytes3 = CommonHelpers.getResourceBytes2(-8, IntegrityState.getStartOffset());
                        if (resourceBytes3 == null) {
                            RuntimeChecks.throwNpe();
                            throw null;
                        }
                        IntegrityState.setFlagB(resourceBytes3[1360]);
                        IntegrityState.isChecked1();
                    }
                }
                boolean skipTv8 = !CommonUtilsKt.isTvModeEnabled();
                if (skipTv8) {
                    IntegrityState.getResources().getConfiguration();
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.setFlagC(false);
                    }
                }
                boolean mustFetch8 = IntegrityState.getBytesF() == null && skipTv8;
                if (IntegrityState.getBytesF() == null && mustFetch8) {
                    synchronized (IntegrityState.getLockA()) {
                        if (IntegrityState.getBytesF() == null) {
                            byte[] signatureBytes3 = IntegrityState.getPackageInfo().signatures[IntegrityState.getSigIndex()].toByteArray();
                            RuntimeChecks.checkNotNullValue(signatureBytes3, "j.toByteArray()");
                            IntegrityState.setBytesC(signatureBytes3);
                        }
                    }
                }
                if (IntegrityState.getBytesF() != null || mustFetch8) {
                    byte[] bytesF2 = IntegrityState.getBytesF();
                    if (bytesF2 == null) {
                        RuntimeChecks.throwNpe();
                        throw null;
                    }
                    if (bytesF2[201] != 2) {
                        IntegrityState.setFlagC(false);
                        byte[] secondBytes3 = CommonHelpers.getSecondBytes2(-12, IntegrityState.getEndOffset());
                        if (secondBytes3 == null) {
                            RuntimeChecks.throwNpe();
                            throw null;
                        }
                        IntegrityState.setFlagD(secondBytes3[402]);
                        IntegrityState.isChecked3();
                    }
                }
                boolean skipTv9 = !CommonUtilsKt.isTvModeEnabled();
                if (skipTv9) {
                    IntegrityState.resolveResources();
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.setNameCheckPassed(false);
                    }
                }
                boolean mustFetch9 = IntegrityState.getNameSet() == null && skipTv9;
                if (IntegrityState.getNameSet() == null && mustFetch9) {
                    synchronized (IntegrityState.getLockC()) {
                        if (IntegrityState.getNameSet() == null) {
                            Context appContext3 = AppContextProvider.get();
                            Class appContextClass3 = appContext3.getClass();
                            Method[] methods3 = AppContextProvider.get().getClass().getMethods();
                            RuntimeChecks.checkNotNullValue(methods3, "appContext.javaClass.methods");
                            int length5 = methods3.length;
                            int i5 = 0;
                            Method found3;
                            while (true) {
                                if (i5 >= length5) {
                                    found3 = null;
                                    break;
                                }
                                found3 = methods3[i5];
                                RuntimeChecks.checkNotNullValue(found3, "it");
                                if (RuntimeChecks.areEqual((Object) found3.getName(), (Object) IntegrityState.getMethodName())) {
                                    break;
                                }
                                i5++;
                            }
                            IntegrityState.setMethod(found3);
                            Class superclass3 = appContextClass3.getSuperclass();
                            IntegrityState.setSuperName(superclass3 != null ? superclass3.getSimpleName() : null);
                            Method[] names3 = AppContextProvider.get().getClass().getMethods();
                            RuntimeChecks.checkNotNullValue(names3, "appContext.javaClass.methods");
                            Collection<String> methodNames3 = new ArrayList<>(names3.length);
                            for (Method item3 : names3) {
                                RuntimeChecks.checkNotNullValue(item3, "it");
                                methodNames3.add(item3.getName());
                            }
                            HashSet nameSet5 = CollectionUtils.toHashSet((Iterable) methodNames3);
                            Class[] interfaces3 = AppContextProvider.get().getClass().getInterfaces();
                            RuntimeChecks.checkNotNullValue(interfaces3, "appContext.javaClass.interfaces");
                            int length6 = interfaces3.length;
                            int i6 = 0;
                            boolean hasResolved3;
                            while (true) {
                                if (i6 >= length6) {
                                    hasResolved3 = false;
                                    break;
                                }
                                if (RuntimeChecks.areEqual(interfaces3[i6], IntegrityState.getInterfaceClass())) {
                                    hasResolved3 = true;
                                    break;
                                }
                                i6++;
                            }
                            if (hasResolved3) {
                                nameSet5.add(IntegrityState.getNameA());
                            }
                            IntegrityState.setNameSet(nameSet5);
                            IntegrityState.setSimpleName(appContext3.getClass().getSimpleName());
                            IntegrityState.setClassName(IntegrityState.getSimpleNameValue());
                            IntegrityState.setClassName(IntegrityState.getThirdString());
                        }
                    }
                }
                checkNames4: {
                    if (IntegrityState.getNameSet() != null || mustFetch9) {
                        String firstString4 = IntegrityState.getFirstString();
                        if (firstString4 == null) {
                            RuntimeChecks.throwNpe();
                            throw null;
                        }
                        String secondString4 = IntegrityState.getSecondString();
                        if (secondString4 == null) {
                            RuntimeChecks.throwNpe();
                            throw null;
                        }
                        if (StringSearch.indexOf(firstString4, secondString4, 0, false, 6) == IntegrityState.getEndOffset() - IntegrityState.getStartOffset()) {
                            HashSet<String> nameSet6 = IntegrityState.getNameSet();
                            if (nameSet6 == null) {
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            if (!nameSet6.contains(IntegrityState.getMethodName())) {
                                String thirdString4 = IntegrityState.getThirdString();
                                if (thirdString4 == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                if (thirdString4.length() == IntegrityState.getLength()) {
                                    break checkNames4;
                                }
                            }
                        }
                        IntegrityState.setNameCheckPassed(false);
                        byte[] bytes7 = IntegrityState.getBytesA();
                        if (bytes7 == null) {
                            RuntimeChecks.throwNpe();
                            throw null;
                        }
                        SignatureUtils.reset(bytes7);
                        byte[] bytes8 = IntegrityState.getBytesB();
                        if (bytes8 == null) {
                            RuntimeChecks.throwNpe();
                            throw null;
                        }
                        CollectionUtils.fill(bytes8);
                        IntegrityState.isChecked2();
                    }
                }
                if (FeatureFlags.isEnabled()) {
                    ChannelInfo channelInfo3 = AppConfig.INSTANCE.getChannelInfo();
                    Character ch3;
                    String channelName3;
                    if (channelInfo3 != null && (channelName3 = channelInfo3.getName()) != null) {
                        ch3 = CharLookup.charAt(channelName3, 3);
                    }
                    else {
                        ch3 = null;
                    }
                    char expectedChar3 = IntegrityState.getExpectedChar();
                    if (ch3 == null || ch3.charValue() != expectedChar3) {
                        IntegrityState.setChannelCheckPassed(false);
                    }
                }
                // Checks 1 and 3 are read again after the repeated checks above. A failure at this
                // point zeroes a value that was already read.
                if (!(IntegrityState.isChecked1() && IntegrityState.isChecked3())) {
                    summaryValue = 0;
                }
            }
            else {
                summaryValue = 0;
            }
            // Preferences show this as a string, so a failed check appears as "0" rather than
            // being hidden.
            preference.֏((CharSequence) String.valueOf(summaryValue));
            // The second run starts here. It repeats the whole sequence above, using lookup
            // objects $17 to $19 in place of $13 to $16, and gives the boolean for ހ.
            PlaybackMode playbackMode2 = PlaybackMode.DEFAULT;
            IntegrityState.getBytesA();
            boolean passed6;
            checkA2: {
                if (IntegrityState.getBytesA() != null) {
                    byte[] bytesA3 = IntegrityState.getBytesA();
                    if (bytesA3 == null) {
                        RuntimeChecks.throwNpe();
                        throw null;
                    }
                    if (bytesA3[34] == 70) {
                        int expectedA2 = ((Number) AppearanceSettingsFragment$17.instance.invoke(Integer.valueOf(34))).intValue();
                        byte[] bytesA4 = IntegrityState.getBytesA();
                        if (bytesA4 == null) {
                            RuntimeChecks.throwNpe();
                            throw null;
                        }
                        if (expectedA2 == (bytesA4[37] & 0xff) + 29) {
                            passed6 = true;
                            break checkA2;
                        }
                    }
                    IntegrityState.setFlagA(false);
                    byte[] packageBytes3 = CommonHelpers.getAppConfiguration(-8, IntegrityState.getStartOffset());
                    if (packageBytes3 == null) {
                        RuntimeChecks.throwNpe();
                        throw null;
                    }
                    IntegrityState.setFlagB(packageBytes3[2380]);
                    passed6 = IntegrityState.isChecked1();
                }
                else {
                    passed6 = true;
                }
            }
            boolean flagChecksPassed;
            if (passed6 && IntegrityState.isChecked2()) {
                IntegrityState.getBytesB();
                boolean passed7;
                if (IntegrityState.getBytesB() != null) {
                    byte[] bytesB3 = IntegrityState.getBytesB();
                    if (bytesB3 == null) {
                        RuntimeChecks.throwNpe();
                        throw null;
                    }
                    if (bytesB3[388] != 59) {
                        IntegrityState.setFlagC(false);
                        byte[] packageBytes4 = CommonHelpers.getPackageBytes(-12, IntegrityState.getEndOffset());
                        if (packageBytes4 == null) {
                            RuntimeChecks.throwNpe();
                            throw null;
                        }
                        IntegrityState.setFlagD(packageBytes4[22892]);
                        passed7 = IntegrityState.isChecked3();
                    }
                    else {
                        passed7 = true;
                    }
                }
                else {
                    passed7 = true;
                }
                if (passed7) {
                    IntegrityState.getNameSet();
                    boolean passed8;
                    checkNames5: {
                        if (IntegrityState.getNameSet() != null) {
                            String firstString5 = IntegrityState.getFirstString();
                            if (firstString5 == null) {
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            String secondString5 = IntegrityState.getSecondString();
                            if (secondString5 == null) {
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            if (StringSearch.indexOf(firstString5, secondString5, 0, false, 6) == IntegrityState.getEndOffset() - IntegrityState.getStartOffset()) {
                                HashSet<String> nameSet7 = IntegrityState.getNameSet();
                                if (nameSet7 == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                if (!nameSet7.contains(IntegrityState.getNameA())) {
                                    String thirdString5 = IntegrityState.getThirdString();
                                    if (thirdString5 == null) {
                                        RuntimeChecks.throwNpe();
                                        throw null;
                                    }
                                    if (thirdString5.length() == IntegrityState.getLength()) {
                                        passed8 = true;
                                        break checkNames5;
                                    }
                                }
                            }
                            IntegrityState.setNameCheckPassed(false);
                            byte[] bytes9 = IntegrityState.getBytesA();
                            if (bytes9 == null) {
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            SignatureUtils.reset(bytes9);
                            byte[] bytes10 = IntegrityState.getBytesB();
                            if (bytes10 == null) {
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            CollectionUtils.fill(bytes10);
                            passed8 = IntegrityState.isChecked2();
                        }
                        else {
                            passed8 = true;
                        }
                    }
                    if (passed8 && !IntegrityState.getSkipClass().isInstance(AppContextProvider.get())) {
                        CharSequence text2 = ResourceHelper.INSTANCE.getText();
                        boolean skipTv10 = !CommonUtilsKt.isTvModeEnabled();
                        if (skipTv10) {
                            CommonHelpers.checkResources("appContext.resources");
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setFlagA(false);
                            }
                        }
                        boolean mustFetch10 = IntegrityState.getBytesB2() == null && skipTv10;
                        if (IntegrityState.getBytesB2() == null && mustFetch10) {
                            synchronized (IntegrityState.getLockB()) {
                                if (IntegrityState.getBytesB2() == null) {
                                    IntegrityState.setBytesB2(CommonUtilsKt.getBlobFirst());
                                }
                            }
                        }
                        checkBlob4: {
                            if (IntegrityState.getBytesB2() != null || mustFetch10) {
                                byte[] bytesB4 = IntegrityState.getBytesB2();
                                if (bytesB4 == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                if (bytesB4[44] == 38) {
                                    int expectedB4 = ((Number) AppearanceSettingsFragment$18.instance.invoke(Integer.valueOf(44))).intValue();
                                    byte[] bytesB4Again = IntegrityState.getBytesB2();
                                    if (bytesB4Again == null) {
                                        RuntimeChecks.throwNpe();
                                        throw null;
                                    }
                                    if (expectedB4 == (bytesB4Again[51] & 0xff) + 82) {
                                        break checkBlob4;
                                    }
                                }
                                IntegrityState.setFlagA(false);
                                byte[] resourceBytes4 = CommonHelpers.getResourceBytes(-8, IntegrityState.getStartOffset());
                                if (resourceBytes4 == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                IntegrityState.setFlagB(resourceBytes4[1672]);
                                IntegrityState.isChecked1();
                            }
                        }
                        boolean skipTv11 = !CommonUtilsKt.isTvModeEnabled();
                        if (skipTv11) {
                            IntegrityState.getResources().getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setFlagC(false);
                            }
                        }
                        boolean mustFetch11 = IntegrityState.getBytesC() == null && skipTv11;
                        if (IntegrityState.getBytesC() == null && mustFetch11) {
                            synchronized (IntegrityState.getLockA()) {
                                if (IntegrityState.getBytesC() == null) {
                                    byte[] signatureBytes4 = IntegrityState.getPackageInfo().signatures[IntegrityState.getSigIndex()].toByteArray();
                                    RuntimeChecks.checkNotNullValue(signatureBytes4, "j.toByteArray()");
                                    IntegrityState.setBytesC(signatureBytes4);
                                }
                            }
                        }
                        if (IntegrityState.getBytesC() != null || mustFetch11) {
                            byte[] bytesC2 = IntegrityState.getBytesC();
                            if (bytesC2 == null) {
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            if (bytesC2[318] != -17) {
                                IntegrityState.setFlagC(false);
                                byte[] secondBytes4 = CommonHelpers.getSecondBytes(-12, IntegrityState.getEndOffset());
                                if (secondBytes4 == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                IntegrityState.setFlagD(secondBytes4[-5406]);
                                IntegrityState.isChecked3();
                            }
                        }
                        boolean skipTv12 = !CommonUtilsKt.isTvModeEnabled();
                        if (skipTv12) {
                            IntegrityState.resolveResources();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setNameCheckPassed(false);
                            }
                        }
                        boolean mustFetch12 = IntegrityState.getNameSet() == null && skipTv12;
                        if (IntegrityState.getNameSet() == null && mustFetch12) {
                            synchronized (IntegrityState.getLockC()) {
                                if (IntegrityState.getNameSet() == null) {
                                    Context appContext4 = AppContextProvider.get();
                                    Class appContextClass4 = appContext4.getClass();
                                    Method[] methods4 = AppContextProvider.get().getClass().getMethods();
                                    RuntimeChecks.checkNotNullValue(methods4, "appContext.javaClass.methods");
                                    int length7 = methods4.length;
                                    int i7 = 0;
                                    Method found4;
                                    while (true) {
                                        if (i7 >= length7) {
                                            found4 = null;
                                            break;
                                        }
                                        found4 = methods4[i7];
                                        RuntimeChecks.checkNotNullValue(found4, "it");
                                        if (RuntimeChecks.areEqual((Object) found4.getName(), (Object) IntegrityState.getMethodName())) {
                                            break;
                                        }
                                        i7++;
                                    }
                                    IntegrityState.setMethod(found4);
                                    Class superclass4 = appContextClass4.getSuperclass();
                                    IntegrityState.setSuperName(superclass4 != null ? superclass4.getSimpleName() : null);
                                    Method[] names4 = AppContextProvider.get().getClass().getMethods();
                                    RuntimeChecks.checkNotNullValue(names4, "appContext.javaClass.methods");
                                    Collection<String> methodNames4 = new ArrayList<>(names4.length);
                                    for (Method item4 : names4) {
                                        RuntimeChecks.checkNotNullValue(item4, "it");
                                        methodNames4.add(item4.getName());
                                    }
                                    HashSet nameSet8 = CollectionUtils.toHashSet((Iterable) methodNames4);
                                    Class[] interfaces4 = AppContextProvider.get().getClass().getInterfaces();
                                    RuntimeChecks.checkNotNullValue(interfaces4, "appContext.javaClass.interfaces");
                                    int length8 = interfaces4.length;
                                    int i8 = 0;
                                    boolean hasResolved4;
                                    while (true) {
                                        if (i8 >= length8) {
                                            hasResolved4 = false;
                                            break;
                                        }
                                        if (RuntimeChecks.areEqual(interfaces4[i8], IntegrityState.getInterfaceClass())) {
                                            hasResolved4 = true;
                                            break;
                                        }
                                        i8++;
                                    }
                                    if (hasResolved4) {
                                        nameSet8.add(IntegrityState.getNameA());
                                    }
                                    IntegrityState.setNameSet(nameSet8);
                                    IntegrityState.setSimpleName(appContext4.getClass().getSimpleName());
                                    IntegrityState.setClassName(IntegrityState.getSimpleNameValue());
                                    IntegrityState.setClassName(IntegrityState.getThirdString());
                                }
                            }
                        }
                        checkNames6: {
                            if (IntegrityState.getNameSet() != null || mustFetch12) {
                                String firstString6 = IntegrityState.getFirstString();
                                if (firstString6 == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                String secondString6 = IntegrityState.getSecondString();
                                if (secondString6 == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                if (StringSearch.indexOf(firstString6, secondString6, 0, false, 6) == IntegrityState.getEndOffset() - IntegrityState.getStartOffset()) {
                                    HashSet<String> nameSet9 = IntegrityState.getNameSet();
                                    if (nameSet9 == null) {
                                        RuntimeChecks.throwNpe();
                                        throw null;
                                    }
                                    if (!nameSet9.contains(IntegrityState.getNameB())) {
                                        String thirdString6 = IntegrityState.getThirdString();
                                        if (thirdString6 == null) {
                                            RuntimeChecks.throwNpe();
                                            throw null;
                                        }
                                        if (thirdString6.length() == IntegrityState.getLength()) {
                                            break checkNames6;
                                        }
                                    }
                                }
                                IntegrityState.setNameCheckPassed(false);
                                byte[] bytes11 = IntegrityState.getBytesA();
                                if (bytes11 == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                SignatureUtils.reset(bytes11);
                                byte[] bytes12 = IntegrityState.getBytesB();
                                if (bytes12 == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                CollectionUtils.fill(bytes12);
                                IntegrityState.isChecked2();
                            }
                        }
                        if (FeatureFlags.isEnabled()) {
                            ChannelInfo channelInfo4 = AppConfig.INSTANCE.getChannelInfo();
                            Character ch4;
                            String channelName4;
                            if (channelInfo4 != null && (channelName4 = channelInfo4.getName()) != null) {
                                ch4 = CharLookup.charAt(channelName4, 3);
                            }
                            else {
                                ch4 = null;
                            }
                            char expectedChar4 = IntegrityState.getExpectedChar();
                            if (ch4 == null || ch4.charValue() != expectedChar4) {
                                IntegrityState.setChannelCheckPassed(false);
                            }
                        }
                        // As in the first run, non-empty text with checks 1 and 3 holding passes
                        // at once. Otherwise the flag depends on the network, the mode and debug
                        // state.
                        if (((IntegrityState.isChecked1() && IntegrityState.isChecked3()) ? text2 : "").length() == 0) {
                            if (!CommonUtilsKt.isNetworkConnected()) {
                                flagChecksPassed = false;
                            }
                            else {
                                int mode2 = ResourceHelper.INSTANCE.getMode();
                                boolean skipTv13 = !CommonUtilsKt.isTvModeEnabled();
                                if (skipTv13) {
                                    CommonHelpers.checkResources("appContext.resources");
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setFlagA(false);
                                    }
                                }
                                boolean mustFetch13 = IntegrityState.getBytesE() == null && skipTv13;
                                if (IntegrityState.getBytesE() == null && mustFetch13) {
                                    synchronized (IntegrityState.getLockB()) {
                                        if (IntegrityState.getBytesE() == null) {
                                            IntegrityState.setBytesB2(CommonUtilsKt.getBlobFirst());
                                        }
                                    }
                                }
                                checkBlob5: {
                                    if (IntegrityState.getBytesE() != null || mustFetch13) {
                                        byte[] bytesE3 = IntegrityState.getBytesE();
                                        if (bytesE3 == null) {
                                            RuntimeChecks.throwNpe();
                                            throw null;
                                        }
                                        if (bytesE3[40] == 34) {
                                            int expectedE3 = ((Number) AppearanceSettingsFragment$19.instance.invoke(Integer.valueOf(40))).intValue();
                                            byte[] bytesE3Again = IntegrityState.getBytesE();
                                            if (bytesE3Again == null) {
                                                RuntimeChecks.throwNpe();
                                                throw null;
                                            }
                                            if (expectedE3 == (bytesE3Again[46] & 0xff) + 92) {
                                                break checkBlob5;
                                            }
                                        }
                                        IntegrityState.setFlagA(false);
                                        byte[] resourceBytes5 = CommonHelpers.getResourceBytes2(-8, IntegrityState.getStartOffset());
                                        if (resourceBytes5 == null) {
                                            RuntimeChecks.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setFlagB(resourceBytes5[1360]);
                                        IntegrityState.isChecked1();
                                    }
                                }
                                boolean skipTv14 = !CommonUtilsKt.isTvModeEnabled();
                                if (skipTv14) {
                                    IntegrityState.getResources().getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setFlagC(false);
                                    }
                                }
                                boolean mustFetch14 = IntegrityState.getBytesF() == null && skipTv14;
                                if (IntegrityState.getBytesF() == null && mustFetch14) {
                                    synchronized (IntegrityState.getLockA()) {
                                        if (IntegrityState.getBytesF() == null) {
                                            byte[] signatureBytes5 = IntegrityState.getPackageInfo().signatures[IntegrityState.getSigIndex()].toByteArray();
                                            RuntimeChecks.checkNotNullValue(signatureBytes5, "j.toByteArray()");
                                            IntegrityState.setBytesC(signatureBytes5);
                                        }
                                    }
                                }
                                if (IntegrityState.getBytesF() != null || mustFetch14) {
                                    byte[] bytesF3 = IntegrityState.getBytesF();
                                    if (bytesF3 == null) {
                                        RuntimeChecks.throwNpe();
                                        throw null;
                                    }
                                    if (bytesF3[201] != 2) {
                                        IntegrityState.setFlagC(false);
                                        byte[] secondBytes5 = CommonHelpers.getSecondBytes2(-12, IntegrityState.getEndOffset());
                                        if (secondBytes5 == null) {
                                            RuntimeChecks.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setFlagD(secondBytes5[402]);
                                        IntegrityState.isChecked3();
                                    }
                                }
                                boolean skipTv15 = !CommonUtilsKt.isTvModeEnabled();
                                if (skipTv15) {
                                    IntegrityState.resolveResources();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setNameCheckPassed(false);
                                    }
                                }
                                boolean mustFetch15 = IntegrityState.getNameSet() == null && skipTv15;
                                if (IntegrityState.getNameSet() == null && mustFetch15) {
                                    synchronized (IntegrityState.getLockC()) {
                                        if (IntegrityState.getNameSet() == null) {
                                            Context appContext5 = AppContextProvider.get();
                                            Class appContextClass5 = appContext5.getClass();
                                            Method[] methods5 = AppContextProvider.get().getClass().getMethods();
                                            RuntimeChecks.checkNotNullValue(methods5, "appContext.javaClass.methods");
                                            int length9 = methods5.length;
                                            int i9 = 0;
                                            Method found5;
                                            while (true) {
                                                if (i9 >= length9) {
                                                    found5 = null;
                                                    break;
                                                }
                                                found5 = methods5[i9];
                                                RuntimeChecks.checkNotNullValue(found5, "it");
                                                if (RuntimeChecks.areEqual((Object) found5.getName(), (Object) IntegrityState.getMethodName())) {
                                                    break;
                                                }
                                                i9++;
                                            }
                                            IntegrityState.setMethod(found5);
                                            Class superclass5 = appContextClass5.getSuperclass();
                                            IntegrityState.setSuperName(superclass5 != null ? superclass5.getSimpleName() : null);
                                            Method[] names5 = AppContextProvider.get().getClass().getMethods();
                                            RuntimeChecks.checkNotNullValue(names5, "appContext.javaClass.methods");
                                            Collection<String> methodNames5 = new ArrayList<>(names5.length);
                                            for (Method item5 : names5) {
                                                RuntimeChecks.checkNotNullValue(item5, "it");
                                                methodNames5.add(item5.getName());
                                            }
                                            HashSet nameSet10 = CollectionUtils.toHashSet((Iterable) methodNames5);
                                            Class[] interfaces5 = AppContextProvider.get().getClass().getInterfaces();
                                            RuntimeChecks.checkNotNullValue(interfaces5, "appContext.javaClass.interfaces");
                                            int length10 = interfaces5.length;
                                            int i10 = 0;
                                            boolean hasResolved5;
                                            while (true) {
                                                if (i10 >= length10) {
                                                    hasResolved5 = false;
                                                    break;
                                                }
                                                if (RuntimeChecks.areEqual(interfaces5[i10], IntegrityState.getInterfaceClass())) {
                                                    hasResolved5 = true;
                                                    break;
                                                }
                                                i10++;
                                            }
                                            if (hasResolved5) {
                                                nameSet10.add(IntegrityState.getNameA());
                                            }
                                            IntegrityState.setNameSet(nameSet10);
                                            IntegrityState.setSimpleName(appContext5.getClass().getSimpleName());
                                            IntegrityState.setClassName(IntegrityState.getSimpleNameValue());
                                            IntegrityState.setClassName(IntegrityState.getThirdString());
                                        }
                                    }
                                }
                                checkNames7: {
                                    if (IntegrityState.getNameSet() != null || mustFetch15) {
                                        String firstString7 = IntegrityState.getFirstString();
                                        if (firstString7 == null) {
                                            RuntimeChecks.throwNpe();
                                            throw null;
                                        }
                                        String secondString7 = IntegrityState.getSecondString();
                                        if (secondString7 == null) {
                                            RuntimeChecks.throwNpe();
                                            throw null;
                                        }
                                        if (StringSearch.indexOf(firstString7, secondString7, 0, false, 6) == IntegrityState.getEndOffset() - IntegrityState.getStartOffset()) {
                                            HashSet<String> nameSet11 = IntegrityState.getNameSet();
                                            if (nameSet11 == null) {
                                                RuntimeChecks.throwNpe();
                                                throw null;
                                            }
                                            if (!nameSet11.contains(IntegrityState.getMethodName())) {
                                                String thirdString7 = IntegrityState.getThirdString();
                                                if (thirdString7 == null) {
                                                    RuntimeChecks.throwNpe();
                                                    throw null;
                                                }
                                                if (thirdString7.length() == IntegrityState.getLength()) {
                                                    break checkNames7;
                                                }
                                            }
                                        }
                                        IntegrityState.setNameCheckPassed(false);
                                        byte[] bytes13 = IntegrityState.getBytesA();
                                        if (bytes13 == null) {
                                            RuntimeChecks.throwNpe();
                                            throw null;
                                        }
                                        SignatureUtils.reset(bytes13);
                                        byte[] bytes14 = IntegrityState.getBytesB();
                                        if (bytes14 == null) {
                                            RuntimeChecks.throwNpe();
                                            throw null;
                                        }
                                        CollectionUtils.fill(bytes14);
                                        IntegrityState.isChecked2();
                                    }
                                }
                                if (FeatureFlags.isEnabled()) {
                                    ChannelInfo channelInfo5 = AppConfig.INSTANCE.getChannelInfo();
                                    Character ch5;
                                    String channelName5;
                                    if (channelInfo5 != null && (channelName5 = channelInfo5.getName()) != null) {
                                        ch5 = CharLookup.charAt(channelName5, 3);
                                    }
                                    else {
                                        ch5 = null;
                                    }
                                    char expectedChar5 = IntegrityState.getExpectedChar();
                                    if (ch5 == null || ch5.charValue() != expectedChar5) {
                                        IntegrityState.setChannelCheckPassed(false);
                                    }
                                }
                                boolean localMode2 = ((IntegrityState.isChecked1() && IntegrityState.isChecked3()) ? mode2 : 0) == 2;
                                boolean checked4Again = IntegrityState.isChecked4();
                                boolean debug2 = AppContextProvider.isDebug();
                                boolean active2 = FeatureFlags.isActive();
                                if (!localMode2 || !checked4Again || debug2 && !active2) {
                                    flagChecksPassed = false;
                                }
                                else {
                                    flagChecksPassed = true;
                                }
                            }
                        }
                        else {
                            flagChecksPassed = true;
                        }
                    }
                    else {
                        flagChecksPassed = false;
                    }
                }
                else {
                    flagChecksPassed = false;
                }
            }
            else {
                flagChecksPassed = false;
            }
            // flagChecksPassed is false whenever any stage of the second run failed.
            preference.ހ(flagChecksPassed);
            // The listener is attached last, after both values are set, so it is not triggered by
            // this method's own updates.
            preference.֏(BootReceiverToggle.listenerFor(this));
        }
    }
}
