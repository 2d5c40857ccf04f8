/*
 * Lets the user pick hardware or software audio decoding on a Leanback settings screen and marks
 * the current choice. onCreatePreferences inflates the XML, then calls updatePriorityPreferences,
 * which reads the stored value and sets row icons and the scroll position. onPreferenceTreeClick
 * turns the clicked key into 0 or 1, saves it through AppSettings and pops the screen. Both paths
 * first run the same series of integrity checks over static IntegrityState fields; each field is
 * filled once under its own lock, and each check can clear a flag. If flagA or flagB ends up
 * false, the priority is treated as 0.
 */
package ar.zalvilin.impacttv.settings.ui.playback;

import android.content.Context;
import android.content.res.Configuration;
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
import unnamed.BootReceiverToggle;
import unnamed.ChannelInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import androidx.fragment.app.FragmentManager;
import unnamed.IntegrityState;
import kotlin.collections.CollectionsKt;
import java.util.Arrays;
import ar.zalvilin.impacttv.R;

public final class AudioDecoderPriorityFragment extends LeanbackPreferenceFragmentCompat {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_playback, rootKey);

        // Must run after setPreferencesFromResource, since it looks up the hardware and software
        // rows by key and findPreference returns null before inflation.
        updatePriorityPreferences();
    }

    @Override
    public boolean onPreferenceTreeClick(Preference pref) {
        // A null pref goes to checkNotNullParameter, which throws, so nothing past this block runs
        // for null.
        if (pref == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        }
        // If the base class consumes the click, return at once, without running the checks or
        // saving a value.
        if (super.onPreferenceTreeClick(pref)) {
            return true;
        }
        AppSettings appb = AppSettings.INSTANCE;
        // Maps the clicked key to the stored value: "audioDecoderPriorityHardware" gives 0, and
        // any other key, including the software row, gives 1.
        int prio = !Intrinsics.areEqual((Object) pref.getKey(), (Object) "audioDecoderPriorityHardware") ? 1 : 0;

        // Verify the bundled data blob
        boolean checkBlob = !CommonUtilsKt.isDebugMode();
        if (checkBlob) {
            CommonHelpers.getAppConfiguration("appContext.resources");
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.flagA = false;
            }
        }
        // The blob is loaded only when it is still missing and the app is not in debug mode; in
        // debug mode with nothing loaded, the whole blob check below is skipped.
        int blobPending;
        if (IntegrityState.signatureBytesA == null && checkBlob) {
            blobPending = 1;
        } else {
            blobPending = 0;
        }
        // Double-checked loading: the null test is repeated inside blobLock so that two threads
        // arriving together load and store the blob only once.
        if (IntegrityState.signatureBytesA == null && blobPending != 0) {
            synchronized (IntegrityState.blobLock) {
                if (IntegrityState.signatureBytesA == null) {
                    IntegrityState.storeBlob(CommonUtilsKt.loadBlob());
                }
            }
        }
        blobCheck:
        {
            if (IntegrityState.signatureBytesA != null || blobPending != 0) {
                byte[] blob = IntegrityState.signatureBytesA;
                if (blob == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The blob passes only when byte 52 equals 52 and the function-reference result
                // for 52 equals byte 61, read unsigned, plus 20. For example, byte 61 of 0xF0
                // gives 240 + 20 = 260 to compare against.
                if (blob[52] == 52) {
                    int expected = ((Number) AudioDecoderPriorityFragment$1.INSTANCE.invoke(Integer.valueOf(52))).intValue();
                    byte[] current = IntegrityState.signatureBytesA;
                    if (current == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (expected == (current[61] & 0xff) + 20) {
                        break blobCheck;
                    }
                }
                // On a mismatch flagA is cleared, which later forces the saved priority to 0.
                IntegrityState.flagA = false;
                int previous = IntegrityState.valueA;
                // With valueA equal to 8 the divisor is zero and this throws ArithmeticException;
                // otherwise valueA is overwritten again two steps later.
                IntegrityState.valueA = previous / (previous - 8);
                byte[] current = IntegrityState.signatureBytesA;
                if (current == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Needs a blob of at least 2705 bytes, or this read throws
                // ArrayIndexOutOfBoundsException.
                IntegrityState.valueA = current[2704];
                boolean blobValid = IntegrityState.flagA;
            }
        }

        // Verify the APK signature
        boolean checkSignature = !CommonUtilsKt.isDebugMode();
        if (checkSignature) {
            IntegrityState.getAppResources().getConfiguration();
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.flagB = false;
            }
        }
        int signaturePending;
        if (IntegrityState.signatureBytesB == null && checkSignature) {
            signaturePending = 1;
        } else {
            signaturePending = 0;
        }
        // Same double-checked pattern as the blob, under signatureLock.
        if (IntegrityState.signatureBytesB == null && signaturePending != 0) {
            synchronized (IntegrityState.signatureLock) {
                if (IntegrityState.signatureBytesB == null) {
                    // Takes the encoded bytes of the first signing certificate from the package
                    // info; an empty signatures array would throw here.
                    byte[] signature = IntegrityState.getPackageInfo().signatures[0].toByteArray();
                    IntegrityState.storeSignature(signature);
                }
            }
        }
        if (IntegrityState.signatureBytesB != null || signaturePending != 0) {
            byte[] signature = IntegrityState.signatureBytesB;
            if (signature == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Passes only when byte 211 of the stored bytes equals 44; any other value clears
            // flagB.
            if (signature[211] != 44) {
                IntegrityState.flagB = false;
                int previous = IntegrityState.valueB;
                // A valueB of 12 makes this divide by zero and throw ArithmeticException.
                IntegrityState.valueB = previous / (previous - 12);
                byte[] current = IntegrityState.signatureBytesB;
                if (current == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Reads index 9284, so the array must hold at least 9285 bytes.
                IntegrityState.valueB = current[9284];
                boolean signatureValid = IntegrityState.flagB;
            }
        }

        // Verify the application context class has not been replaced
        boolean checkMethods = !CommonUtilsKt.isDebugMode();
        if (checkMethods) {
            Configuration configuration = IntegrityState.configuration;
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.flagC = false;
            }
        }
        int methodsPending;
        if (IntegrityState.methodNames == null && checkMethods) {
            methodsPending = 1;
        } else {
            methodsPending = 0;
        }
        // Builds a snapshot of the application context's runtime class, once and under methodLock,
        // for the check that follows.
        if (IntegrityState.methodNames == null && methodsPending != 0) {
            synchronized (IntegrityState.methodLock) {
                if (IntegrityState.methodNames == null) {
                    Context context = AppContextProvider.getAppContext();
                    Class contextClass = context.getClass();
                    // getMethods lists public methods, inherited ones included. The loop keeps the
                    // first whose name equals getMethodNameA(), or null when none matches.
                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                    int length = methods.length;
                    int index = 0;
                    Method method;
                    while (true) {
                        if (index >= length) {
                            method = null;
                            break;
                        }
                        method = methods[index];
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodNameA())) {
                            break;
                        }
                        index++;
                    }
                    IntegrityState.firstMethod = method;
                    Class superclass = contextClass.getSuperclass();
                    // A class with no superclass leaves superSimpleName null, and the check below
                    // then throws through throwNpe.
                    IntegrityState.superSimpleName = superclass != null ? superclass.getSimpleName() : null;
                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                    Collection names = new ArrayList<>(allMethods.length);
                    for (Method each : allMethods) {
                        names.add(each.getName());
                    }
                    // Converting to a HashSet drops the duplicate names that overloaded methods
                    // produce.
                    HashSet set = CollectionsKt.toHashSet((Iterable) names);
                    Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                    int interfaceCount = interfaces.length;
                    int interfaceIndex = 0;
                    int found;
                    while (true) {
                        if (interfaceIndex >= interfaceCount) {
                            found = 0;
                            break;
                        }
                        // getInterfaces returns only the interfaces the class declares directly,
                        // not those of its superclasses; a match adds getMethodNameB() to the name
                        // set.
                        if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
                            found = 1;
                            break;
                        }
                        interfaceIndex++;
                    }
                    if (found != 0) {
                        set.add(IntegrityState.getMethodNameB());
                    }
                    // A non-null methodNames marks the snapshot as built; the outer null checks in
                    // both methods test this field.
                    IntegrityState.methodNames = set;
                    IntegrityState.contextSimpleName = context.getClass().getSimpleName();
                    IntegrityState.savedFirstMethod = IntegrityState.firstMethod;
                    IntegrityState.savedSuperName = IntegrityState.superSimpleName;
                }
            }
        }
        methodCheck:
        {
            if (IntegrityState.methodNames != null || methodsPending != 0) {
                String str = IntegrityState.savedSuperName;
                if (str == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String contextName = IntegrityState.contextSimpleName;
                if (contextName == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // First condition: the position of the context class's simple name inside its
                // superclass's simple name must equal valueB minus valueA. indexOf is
                // case-sensitive and gives -1 when absent, so "Foo" inside "BarFoo" gives 3.
                if (StringsKt.indexOf((CharSequence) str, contextName, 0, false) == IntegrityState.valueB - IntegrityState.valueA) {
                    HashSet<String> hashSet = IntegrityState.methodNames;
                    if (hashSet == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Method savedMethod = IntegrityState.firstMethod;
                    String str2;
                    // Falls back to getMethodNameB() when no method matched during the snapshot.
                    if (savedMethod == null || (str2 = savedMethod.getName()) == null) {
                        str2 = IntegrityState.getMethodNameB();
                    }
                    // Passes only if that name is absent from the set. When firstMethod came from
                    // the same getMethods listing as the set, its name is present, so passing
                    // needs no method named getMethodNameA() and no getMethodNameB() entry.
                    if (!hashSet.contains(str2)) {
                        String str3 = IntegrityState.superSimpleName;
                        if (str3 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Last condition: the superclass simple name must have exactly
                        // getSuperNameLength() characters.
                        if (str3.length() == IntegrityState.getSuperNameLength()) {
                            break methodCheck;
                        }
                    }
                }
                // Reached when any of the three conditions fails. flagC is cleared and bytesE and
                // bytesF are zero-filled in place, so every holder of those arrays sees zeros;
                // both arrays must already be non-null.
                IntegrityState.flagC = false;
                byte[] bytesE = IntegrityState.bytesE;
                if (bytesE == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(bytesE, (byte) 0);
                byte[] bytesF = IntegrityState.bytesF;
                if (bytesF == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(bytesF, (byte) 0);
                boolean methodsValid = IntegrityState.flagC;
            }
        }
        // Runs only when charCheckEnabled: the character at index 8 of the channel id must equal
        // getCharA(). A missing channel, a null id or an id shorter than nine characters yields
        // null and clears flagD.
        if (FeatureFlags.charCheckEnabled) {
            AppConfig config = AppConfig.INSTANCE;
            ChannelInfo chan = AppConfig.channelInfo;
            Character cha;
            String id;
            if (chan != null && (id = chan.getId()) != null) {
                cha = StringsKt.getOrNull(id, 8);
            } else {
                cha = null;
            }
            char expected = IntegrityState.getCharA();
            if (cha == null || cha.charValue() != expected) {
                IntegrityState.flagD = false;
            }
        }
        // Only flagA and flagB affect the saved value; flagC and flagD are not consulted here. For
        // example, a valid blob with a failed signature check stores 0 even for a software click.
        if ((IntegrityState.flagA && IntegrityState.flagB ? 1 : 0) == 0) {
            prio = 0;
        }
        AppSettings settings = AppSettings.INSTANCE;
        if (settings == null) {
            throw null;
        }
        // Writes the boxed priority through the AppSettings delegate at slot 87 of
        // delegatedProperties.
        AppSettings.audioDecoderPriorityDelegate.setValue(settings, AppSettings.delegatedProperties[87], Integer.valueOf(prio));
        // Closes this screen through the parent's child fragment manager; with no parent fragment
        // the value is still saved and the screen stays open.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
            if (childFragmentManager != null) {
                CommonUtilsKt.popBackStackSafe(childFragmentManager);
            }
        }
        // Returns true so the click counts as handled, whatever the checks did to the value.
        return true;
    }

    public final void updatePriorityPreferences() {
        // Starts from the stored priority; the checks below may override it to 0 for display only,
        // and nothing is written back.
        int prio = AppSettings.INSTANCE.getAudioDecoderPriority();

        // Verify the bundled data blob
        boolean checkBlob = !CommonUtilsKt.isDebugMode();
        if (checkBlob) {
            CommonHelpers.getAppConfiguration("appContext.resources");
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.flagA = false;
            }
        }
        int blobPending;
        // Unlike the click handler, this path keeps the blob in signatureBytesC and tests its own
        // offsets, but it shares blobLock and storeBlob.
        if (IntegrityState.signatureBytesC == null && checkBlob) {
            blobPending = 1;
        } else {
            blobPending = 0;
        }
        if (IntegrityState.signatureBytesC == null && blobPending != 0) {
            synchronized (IntegrityState.blobLock) {
                if (IntegrityState.signatureBytesC == null) {
                    IntegrityState.storeBlob(CommonUtilsKt.loadBlob());
                }
            }
        }
        byte[] jArr = IntegrityState.signatureBytesC;
        Character cha = null;
        blobCheck:
        {
            if (jArr != null || blobPending != 0) {
                byte[] blob = IntegrityState.signatureBytesC;
                if (blob == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Passes only when byte 40 equals 34 and the second function reference's result
                // for 40 equals byte 46, read unsigned, plus 92. For example, byte 46 of 0x10
                // gives 16 + 92 = 108.
                if (blob[40] == 34) {
                    int expected = ((Number) AudioDecoderPriorityFragment$2.INSTANCE.invoke(Integer.valueOf(40))).intValue();
                    byte[] current = IntegrityState.signatureBytesC;
                    if (current == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (expected == (current[46] & 0xff) + 92) {
                        break blobCheck;
                    }
                }
                IntegrityState.flagA = false;
                int previous = IntegrityState.valueA;
                IntegrityState.valueA = previous / (previous - 8);
                byte[] current = IntegrityState.signatureBytesC;
                if (current == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Requires at least 1361 bytes in signatureBytesC.
                IntegrityState.valueA = current[1360];
                boolean blobValid = IntegrityState.flagA;
            }
        }

        // Verify the APK signature
        boolean checkSignature = !CommonUtilsKt.isDebugMode();
        if (checkSignature) {
            IntegrityState.getAppResources().getConfiguration();
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.flagB = false;
            }
        }
        int signaturePending;
        if (IntegrityState.signatureBytesD == null && checkSignature) {
            signaturePending = 1;
        } else {
            signaturePending = 0;
        }
        if (IntegrityState.signatureBytesD == null && signaturePending != 0) {
            synchronized (IntegrityState.signatureLock) {
                if (IntegrityState.signatureBytesD == null) {
                    // Picks the signer certificate at getSignatureIndex() rather than the first
                    // one, so that index must lie inside the signatures array.
                    byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                    IntegrityState.storeSignature(signature);
                }
            }
        }
        if (IntegrityState.signatureBytesD != null || signaturePending != 0) {
            byte[] jArr3 = IntegrityState.signatureBytesD;
            if (jArr3 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Here the check wants byte 201 to equal 2, and the failure path reads index 402.
            if (jArr3[201] != 2) {
                IntegrityState.flagB = false;
                int previous = IntegrityState.valueB;
                IntegrityState.valueB = previous / (previous - 12);
                byte[] current = IntegrityState.signatureBytesD;
                if (current == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                IntegrityState.valueB = current[402];
                boolean signatureValid = IntegrityState.flagB;
            }
        }

        // Verify the application context class has not been replaced
        boolean checkMethods = !CommonUtilsKt.isDebugMode();
        if (checkMethods) {
            Configuration configuration = IntegrityState.configuration;
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.flagC = false;
            }
        }
        int methodsPending;
        if (IntegrityState.methodNames == null && checkMethods) {
            methodsPending = 1;
        } else {
            methodsPending = 0;
        }
        if (IntegrityState.methodNames == null && methodsPending != 0) {
            synchronized (IntegrityState.methodLock) {
                if (IntegrityState.methodNames == null) {
                    Context context = AppContextProvider.getAppContext();
                    Class contextClass = context.getClass();
                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                    int length = methods.length;
                    int index = 0;
                    Method method;
                    while (true) {
                        if (index >= length) {
                            method = null;
                            break;
                        }
                        method = methods[index];
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodNameA())) {
                            break;
                        }
                        index++;
                    }
                    IntegrityState.firstMethod = method;
                    Class superclass = contextClass.getSuperclass();
                    IntegrityState.superSimpleName = superclass != null ? superclass.getSimpleName() : null;
                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                    Collection names = new ArrayList<>(allMethods.length);
                    for (Method each : allMethods) {
                        names.add(each.getName());
                    }
                    HashSet set = CollectionsKt.toHashSet((Iterable) names);
                    Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                    int interfaceCount = interfaces.length;
                    int interfaceIndex = 0;
                    int found;
                    while (true) {
                        if (interfaceIndex >= interfaceCount) {
                            found = 0;
                            break;
                        }
                        if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
                            found = 1;
                            break;
                        }
                        interfaceIndex++;
                    }
                    if (found != 0) {
                        set.add(IntegrityState.getMethodNameB());
                    }
                    IntegrityState.methodNames = set;
                    IntegrityState.contextSimpleName = context.getClass().getSimpleName();
                    IntegrityState.savedFirstMethod = IntegrityState.firstMethod;
                    IntegrityState.savedSuperName = IntegrityState.superSimpleName;
                }
            }
        }
        methodCheck:
        {
            if (IntegrityState.methodNames != null || methodsPending != 0) {
                String str = IntegrityState.savedSuperName;
                if (str == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String contextName = IntegrityState.contextSimpleName;
                if (contextName == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (StringsKt.indexOf((CharSequence) str, contextName, 0, false) == IntegrityState.valueB - IntegrityState.valueA) {
                    HashSet<String> hashSet = IntegrityState.methodNames;
                    if (hashSet == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Differs from the click handler: it tests getMethodNameA() itself, not the
                    // snapshotted method's name or the getMethodNameB() fallback.
                    if (!hashSet.contains(IntegrityState.getMethodNameA())) {
                        String str2 = IntegrityState.superSimpleName;
                        if (str2 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (str2.length() == IntegrityState.getSuperNameLength()) {
                            break methodCheck;
                        }
                    }
                }
                IntegrityState.flagC = false;
                byte[] bytesE = IntegrityState.bytesE;
                if (bytesE == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(bytesE, (byte) 0);
                byte[] bytesF = IntegrityState.bytesF;
                if (bytesF == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(bytesF, (byte) 0);
                boolean methodsValid = IntegrityState.flagC;
            }
        }
        if (FeatureFlags.charCheckEnabled) {
            AppConfig config = AppConfig.INSTANCE;
            ChannelInfo chan = AppConfig.channelInfo;
            if (chan != null) {
                String id = chan.getId();
                if (id != null) {
                    // Uses index 3 of the channel id and getCharB(). cha stays null, so flagD is
                    // cleared, when the channel or id is missing or the id has fewer than four
                    // characters.
                    cha = StringsKt.getOrNull(id, 3);
                }
            }
            char expected = IntegrityState.getCharB();
            if (cha == null || cha.charValue() != expected) {
                IntegrityState.flagD = false;
            }
        }
        // A failed blob or signature check shows the hardware choice whatever the stored value is.
        // Otherwise 0 selects hardware and any other value software, matching what the click
        // handler stores.
        if (((IntegrityState.flagA && IntegrityState.flagB ? 1 : 0) == 0 ? 0 : prio) == 0) {
            // The row matching the value gets the icon from isPreviewOnPlayerChannels and the
            // other row the one from getSummaryWithFlags(this, false, 1); rows that are not found
            // are skipped.
            Preference preference = findPreference((CharSequence) "audioDecoderPriorityHardware");
            if (preference != null) {
                preference.setIcon(BootReceiverToggle.isPreviewOnPlayerChannels(this));
            }
            Preference preference2 = findPreference((CharSequence) "audioDecoderPrioritySoftware");
            if (preference2 != null) {
                preference2.setIcon(BootReceiverToggle.getSummaryWithFlags(this, false, 1));
            }
            // Scrolls the list to the marked row so the current choice is in view.
            scrollToPreference("audioDecoderPriorityHardware");
        } else {
            Preference preference3 = findPreference((CharSequence) "audioDecoderPriorityHardware");
            if (preference3 != null) {
                preference3.setIcon(BootReceiverToggle.getSummaryWithFlags(this, false, 1));
            }
            Preference preference4 = findPreference((CharSequence) "audioDecoderPrioritySoftware");
            if (preference4 != null) {
                preference4.setIcon(BootReceiverToggle.isPreviewOnPlayerChannels(this));
            }
            scrollToPreference("audioDecoderPrioritySoftware");
        }
    }
}
