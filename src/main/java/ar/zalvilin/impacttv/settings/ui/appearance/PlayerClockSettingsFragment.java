/*
 * Runs a Leanback preference screen for the player clock, inflated from R.xml.settings_appearance,
 * and keeps the isPlayerClockEnabled switch and the position, size and transparency rows in step
 * with AppSettings. The fragment registers itself as a shared-preference listener for its
 * lifetime. A change to any of those four keys reruns updatePlayerClockPreferences, which decides
 * whether the clock counts as enabled and then sets the switch and each row's summary and enabled
 * state. The three summary getters map a stored int to a string resource. Interleaved checks on
 * static IntegrityState fields can force a stored value to 0 and the clock off.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.ChannelInfo;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import unnamed.IntegrityState;
import unnamed.PlaybackMode;
import unnamed.ResourceHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SignatureUtils;
import kotlin.collections.ArraysKt;
import ar.zalvilin.impacttv.R;
import java.util.Arrays;

/**
 * Serves as both the screen and its own preference listener, so AppSettings holds a reference to
 * this fragment between onCreate and onDestroy. The registration and the removal must stay paired
 * so the fragment is not left registered after it is destroyed.
 */
public final class PlayerClockSettingsFragment extends LeanbackPreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Runs super.onCreate first so the fragment's preference machinery is set up, then subscribes
     * to change callbacks, which all arrive in onSharedPreferenceChanged.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // From here on, a write to any of the four clock keys refreshes this screen, including a
        // write made elsewhere in the app through AppSettings.
        AppSettings.INSTANCE.registerListener(this);
    }

    /**
     * Unsubscribes after super.onDestroy, matching the subscription in onCreate; onDestroyView
     * releases nothing, so callbacks keep arriving while only the view is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppSettings.INSTANCE.unregisterListener(this);
    }

    @Override
    public void onDestroyView() {
        // Only delegates; the listener's lifetime follows onCreate and onDestroy, not the view.
        super.onDestroyView();
    }

    /**
     * Filters change callbacks down to the clock keys and refreshes the whole clock section for
     * any of them.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null preferences object or a null key is rejected by Kotlin's parameter check, which
        // throws NullPointerException naming the parameter. The throw null after it only marks the
        // branch as ending.
        if (sharedPreferences == null) {
            Intrinsics.checkNotNullParameter(null, "prefs");
            throw null;
        } else if (key == null) {
            Intrinsics.checkNotNullParameter(null, "key");
            throw null;
        } else if (Intrinsics.areEqual((Object) key, (Object) "isPlayerClockEnabled") || Intrinsics.areEqual((Object) key, (Object) "playerClockPosition") || Intrinsics.areEqual((Object) key, (Object) "playerClockSize") || Intrinsics.areEqual((Object) key, (Object) "playerClockTransparency")) {
            // Refreshes all four rows, not only the changed one, because the switch state gates
            // the other three and any summary can change when a check fails.
            updatePlayerClockPreferences();
        }
    }

    /**
     * Called by the preference framework when the screen is built.
     */
    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        // Inflation has to come before the refresh, which finds each row by key and skips any that
        // are missing. rootKey lets the host show a nested screen of the same XML.
        setPreferencesFromResource(R.xml.settings_appearance, rootKey);
        // Applies the current settings and checks once, so the screen is already correct before
        // the first change callback arrives.
        updatePlayerClockPreferences();
    }

    /**
     * Maps the stored clock position to its label: 0 top left, 1 top right, 2 bottom left, 3
     * bottom right. The value is read first. Then the blob, signature, class and channel checks
     * run in that order. If the blob flag or the signature flag is false afterwards, the value is
     * replaced by 0, so the top-left label comes back. Any other value reaches the default branch,
     * which reruns the checks and throws IllegalStateException.
     */
    public final String getPlayerClockPositionSummary() {
        // Captured once before the checks. The default branch reads the setting again into actual
        // for its error message.
        int position = AppSettings.INSTANCE.getPlayerClockPosition();
        // The checks are gated on the thread. On the main thread blobCheckEnabled is false, so no
        // blob is loaded. A blob already cached by an earlier call is still checked, because the
        // test further down is blob != null || loadBlob != 0.
        boolean blobCheckEnabled = !CommonUtilsKt.isOnMainThread();
        // Stays 0 for the whole call. The error message reports it in place of the real stored
        // value when the blob or signature flag is false.
        int fallback = 0;
        if (blobCheckEnabled) {
            CommonHelpers.getAppConfiguration("appContext.resources");
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.blobCheckPassed = false;
            }
        }
        int loadBlob;
        // loadBlob is 1 only when nothing is cached yet and the call is off the main thread. It
        // decides whether to load, and whether the check below runs on a blob loaded by this call.
        if (IntegrityState.blobBytes == null && blobCheckEnabled) {
            loadBlob = 1;
        } else {
            loadBlob = 0;
        }
        if (IntegrityState.blobBytes == null && loadBlob != 0) {
            // Double-checked load. The unlocked null test avoids taking blobLock once a blob
            // exists. The second test inside the lock stops two threads from both calling
            // getBlobFirst and overwriting each other's result.
            synchronized (IntegrityState.blobLock) {
                if (IntegrityState.blobBytes == null) {
                    IntegrityState.setBlobBytes(CommonUtilsKt.getBlobFirst());
                }
            }
        }
        // blob is taken after any load and only decides whether the check runs. Each access inside
        // the check reads IntegrityState.blobBytes again rather than this local.
        byte[] blob = IntegrityState.blobBytes;
        // Declared at method level but used only by the default branch. The normal path below uses
        // its own local nameChar.
        Character channelChar = null;
        // Inside this labelled block, a passing check leaves with break blobCheck and skips the
        // lines that clear blobCheckPassed. Falling out of the inner if into those lines is the
        // failure path.
        blobCheck: {
            if (blob != null || loadBlob != 0) {
                byte[] blobData = IntegrityState.blobBytes;
                // If the field is still null here, for example because the load produced null,
                // throwNpe throws and no summary is returned.
                if (blobData == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Passing needs two things: the byte at index 40 equals 34, and the value the $1
                // function returns for 40 equals the unsigned byte at index 46 plus 92. For
                // example, a byte of 10 at index 46 passes only when $1 returns 102.
                if (blobData[40] == 34) {
                    // $1 is a function object held in a static INSTANCE. Its boxed result is read
                    // back as a Number and unboxed to int.
                    int expectedValue = ((Number) PlayerClockSettingsFragment$1.INSTANCE.invoke(Integer.valueOf(40))).intValue();
                    byte[] currentBlob = IntegrityState.blobBytes;
                    if (currentBlob == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // The & 0xff mask turns a signed byte into 0 to 255, so a stored -1 counts as
                    // 255 and the right-hand side ranges from 92 to 347.
                    if (expectedValue == (currentBlob[46] & 0xff) + 92) {
                        break blobCheck;
                    }
                }
                // Failure path: blobCheckPassed is cleared for every later caller, because the
                // flag is static. blobCounter is recomputed and then overwritten from the blob,
                // and it later feeds the class check through signatureCounter minus blobCounter.
                IntegrityState.blobCheckPassed = false;
                int counter = IntegrityState.blobCounter;
                IntegrityState.blobCounter = counter / (counter - 8);
                byte[] currentBlob = IntegrityState.blobBytes;
                if (currentBlob == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Reads index 1360, so the blob must hold at least 1361 bytes or this throws
                // ArrayIndexOutOfBoundsException.
                IntegrityState.blobCounter = currentBlob[1360];
                boolean blobPassed = IntegrityState.blobCheckPassed;
            }
        }
        // The second check covers the signing-certificate bytes and has the same shape: it loads
        // only off the main thread, and it checks whatever is cached on any thread.
        boolean signatureCheckEnabled = !CommonUtilsKt.isOnMainThread();
        if (signatureCheckEnabled) {
            IntegrityState.resources.getConfiguration();
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.signatureCheckPassed = false;
            }
        }
        int loadSignature;
        // loadSignature is 1 only for an empty cache off the main thread. A certificate cached by
        // an earlier call is still checked below even on the main thread.
        if (IntegrityState.signatureBytes == null && signatureCheckEnabled) {
            loadSignature = 1;
        } else {
            loadSignature = 0;
        }
        if (IntegrityState.signatureBytes == null && loadSignature != 0) {
            // Double-checked under signatureLock, so that one certificate load fills the cache
            // even when several threads arrive together.
            synchronized (IntegrityState.signatureLock) {
                if (IntegrityState.signatureBytes == null) {
                    // Takes the certificate at getSignatureIndex from the signatures of
                    // getPackageInfo and stores its raw bytes. The index must lie within that
                    // array or this throws ArrayIndexOutOfBoundsException.
                    byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                    Intrinsics.checkNotNull(signature, "j.toByteArray()");
                    IntegrityState.setSignatureBytes(signature);
                }
            }
        }
        // The signature check runs when a certificate is cached, or when this call just tried to
        // load one.
        if (IntegrityState.signatureBytes != null || loadSignature != 0) {
            byte[] signature = IntegrityState.signatureBytes;
            if (signature == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Passing needs the byte at index 201 to equal 2. Any other value clears
            // signatureCheckPassed and resets signatureCounter.
            if (signature[201] != 2) {
                IntegrityState.signatureCheckPassed = false;
                int counter = IntegrityState.signatureCounter;
                IntegrityState.signatureCounter = counter / (counter - 12);
                byte[] currentSignature = IntegrityState.signatureBytes;
                if (currentSignature == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Overwrites signatureCounter from index 402. Because the class check compares a
                // string position against signatureCounter minus blobCounter, the value left here
                // changes what that check accepts.
                IntegrityState.signatureCounter = currentSignature[402];
                boolean signaturePassed = IntegrityState.signatureCheckPassed;
            }
        }
        // The third check inspects the application context's class by reflection. Its results are
        // cached in IntegrityState.methodNames and the related name fields.
        boolean classCheckEnabled = !CommonUtilsKt.isOnMainThread();
        if (classCheckEnabled) {
            Configuration configuration = IntegrityState.configuration;
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.classCheckPassed = false;
            }
        }
        int loadClassInfo;
        // Same gating as the first two checks: the reflection cache is built only off the main
        // thread, and methodNames being null means nothing has been cached yet.
        if (IntegrityState.methodNames == null && classCheckEnabled) {
            loadClassInfo = 1;
        } else {
            loadClassInfo = 0;
        }
        // Double-checked under methodNamesLock. methodNames is the field later calls test to
        // decide whether the cache exists.
        if (IntegrityState.methodNames == null && loadClassInfo != 0) {
            synchronized (IntegrityState.methodNamesLock) {
                if (IntegrityState.methodNames == null) {
                    Context context = AppContextProvider.getAppContext();
                    Class contextClass = context.getClass();
                    // getMethods returns public methods, inherited ones included, so the search
                    // below also covers what the context's superclasses declare.
                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                    Intrinsics.checkNotNull(methods, "appContext.javaClass.methods");
                    int length = methods.length;
                    int index = 0;
                    Method method;
                    // Linear search for the first public method whose name equals
                    // getTargetMethodName. method ends as null when nothing matches, for example
                    // on an empty array.
                    while (true) {
                        if (index >= length) {
                            method = null;
                            break;
                        }
                        method = methods[index];
                        Intrinsics.checkNotNull(method, "it");
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                            break;
                        }
                        index++;
                    }
                    // Either the first public method with the target name or null.
                    IntegrityState.foundMethod = method;
                    Class superclass = contextClass.getSuperclass();
                    // superclassName is null only when the class has no superclass. In that case
                    // the class check below ends in throwNpe when it reads this field.
                    IntegrityState.superclassName = superclass != null ? superclass.getSimpleName() : null;
                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                    Intrinsics.checkNotNull(allMethods, "appContext.javaClass.methods");
                    // Collects every public method name. Overloads give duplicates, and toHashSet
                    // then removes them.
                    Collection names = new ArrayList<>(allMethods.length);
                    for (Method each : allMethods) {
                        Intrinsics.checkNotNull(each, "it");
                        names.add(each.getName());
                    }
                    HashSet nameSet = CollectionsKt.toHashSet((Iterable) names);
                    Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                    Intrinsics.checkNotNull(interfaces, "appContext.javaClass.interfaces");
                    int interfaceCount = interfaces.length;
                    int interfaceIndex = 0;
                    int implementsInterface;
                    // Stops at the first interface equal to getExpectedInterface. getInterfaces
                    // lists only the interfaces declared directly on the class, not those
                    // inherited from its superclasses.
                    while (true) {
                        if (interfaceIndex >= interfaceCount) {
                            implementsInterface = 0;
                            break;
                        }
                        if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
                            implementsInterface = 1;
                            break;
                        }
                        interfaceIndex++;
                    }
                    // When that interface is declared, its expected method name is added to the
                    // set even if getMethods did not list it.
                    if (implementsInterface != 0) {
                        nameSet.add(IntegrityState.getExpectedMethodName());
                    }
                    // Once methodNames is set, later calls in this process skip the reflection,
                    // because every load condition starts with methodNames == null.
                    IntegrityState.methodNames = nameSet;
                    IntegrityState.contextClassName = context.getClass().getSimpleName();
                    // lastFoundMethod and lastSuperclassName copy foundMethod and superclassName
                    // as they were when the cache was built. The class check reads
                    // lastSuperclassName for its position test.
                    IntegrityState.lastFoundMethod = IntegrityState.foundMethod;
                    IntegrityState.lastSuperclassName = IntegrityState.superclassName;
                }
            }
        }
        classCheck: {
            // The class check runs whenever a cache exists, or when this call just tried to build
            // one. If lastSuperclassName or contextClassName is null, the reads below end in
            // throwNpe.
            if (IntegrityState.methodNames != null || loadClassInfo != 0) {
                String lastSuperclass = IntegrityState.lastSuperclassName;
                if (lastSuperclass == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String className = IntegrityState.contextClassName;
                if (className == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // First condition: the position of contextClassName inside lastSuperclassName must
                // equal signatureCounter minus blobCounter. The search is case-sensitive from
                // index 0 and gives -1 when the name is absent. For example, with both counters at
                // 0 the superclass simple name has to start with the class simple name.
                if (StringsKt.indexOf((CharSequence) lastSuperclass, className, 0, false) == IntegrityState.signatureCounter - IntegrityState.blobCounter) {
                    HashSet<String> names = IntegrityState.methodNames;
                    if (names == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Second condition: the target method name must be absent from the cached set.
                    // With foundMethod non-null this fails, because the set holds the name of
                    // every public method.
                    if (!names.contains(IntegrityState.getTargetMethodName())) {
                        String superName = IntegrityState.superclassName;
                        if (superName == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Third condition compares length only, not the text. For example, a
                        // superclass simple name of 8 characters passes when getExpectedNameLength
                        // is 8.
                        if (superName.length() == IntegrityState.getExpectedNameLength()) {
                            break classCheck;
                        }
                    }
                }
                // Failure path: classCheckPassed is cleared and both shared buffers are
                // zero-filled. A null buffer ends the call in throwNpe before the fill.
                IntegrityState.classCheckPassed = false;
                byte[] primary = IntegrityState.primaryBuffer;
                if (primary == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The fill works in place on the static arrays, so later byte tests in
                // updatePlayerClockPreferences, such as index 34 equal to 70, see zeros and fail.
                Arrays.fill(primary, (byte) 0);
                byte[] secondary = IntegrityState.secondaryBuffer;
                if (secondary == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(secondary, (byte) 0);
                boolean classPassed = IntegrityState.classCheckPassed;
            }
        }
        // Runs only when FeatureFlags.channelCheckEnabled is set. It compares one character of the
        // current channel's name with getExpectedChar.
        if (FeatureFlags.channelCheckEnabled) {
            AppConfig appConfig = AppConfig.INSTANCE;
            ChannelInfo channel = AppConfig.currentChannel;
            Character nameChar;
            String name;
            // getOrNull(name, 3) is the fourth character, or null when the name has three
            // characters or fewer. A null channel or a null name also gives null.
            if (channel != null && (name = channel.getName()) != null) {
                nameChar = StringsKt.getOrNull(name, 3);
            } else {
                nameChar = null;
            }
            // A null character or a different character clears channelCheckPassed. For example, a
            // three-character name always clears it. The flag is not read again in this method.
            char expectedChar = IntegrityState.getExpectedChar();
            if (nameChar == null || nameChar.charValue() != expectedChar) {
                IntegrityState.channelCheckPassed = false;
            }
        }
        // Falls back to the first option when the integrity checks failed
        if ((IntegrityState.blobCheckPassed && IntegrityState.signatureCheckPassed ? 1 : 0) == 0) {
            // Only the blob and signature flags decide this; the class and channel flags are not
            // read here. This class only ever clears those flags and never sets them back, so
            // after one failed check every later call in the process also gets 0.
            position = 0;
        }
        // Values 0 to 3 map to the four corners. Anything else, such as -1 or 4, reaches the
        // default branch, which throws.
        switch (position) {
            case 0: {
                // getString reads the fragment's resources, so the fragment has to be attached to
                // a context or getString throws IllegalStateException. checkNotNull then asserts
                // that the platform result is non-null.
                String summary = getString(R.string.settings_top_left);
                Intrinsics.checkNotNull(summary, "getString(R.string.settings_top_left)");
                return summary;
            }
            case 1: {
                // Reachable only when both flags held. After any failed check the position is
                // already 0, so only the top-left case can be taken.
                String summary = getString(R.string.settings_top_right);
                Intrinsics.checkNotNull(summary, "getString(R.string.settings_top_right)");
                return summary;
            }
            case 2: {
                String summary = getString(R.string.settings_bottom_left);
                Intrinsics.checkNotNull(summary, "getString(R.string.settings_bottom_left)");
                return summary;
            }
            case 3: {
                // 3 is the highest mapped value. There is no range check before the switch, so 4
                // and above go straight to default.
                String summary = getString(R.string.settings_bottom_right);
                Intrinsics.checkNotNull(summary, "getString(R.string.settings_bottom_right)");
                return summary;
            }
            default: {
                // The default branch starts the message, reads the setting again into actual, then
                // reruns the four checks with $2 in place of $1 before it finishes the message.
                StringBuilder builder = CommonHelpers.newStringBuilder("Unhandled playerClockPosition: ");
                int actual = AppSettings.INSTANCE.getPlayerClockPosition();
                // Same thread gate as the first pass. On the main thread nothing new is loaded,
                // and cached data is checked again.
                boolean recheckBlob = !CommonUtilsKt.isOnMainThread();
                if (recheckBlob) {
                    CommonHelpers.getAppConfiguration("appContext.resources");
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.blobCheckPassed = false;
                    }
                }
                int reloadBlob;
                if (IntegrityState.blobBytes == null && recheckBlob) {
                    reloadBlob = 1;
                } else {
                    reloadBlob = 0;
                }
                // Double-checked like the first load. With a blob already cached from the first
                // pass nothing is loaded again, and the same bytes are tested a second time.
                if (IntegrityState.blobBytes == null && reloadBlob != 0) {
                    synchronized (IntegrityState.blobLock) {
                        if (IntegrityState.blobBytes == null) {
                            IntegrityState.setBlobBytes(CommonUtilsKt.getBlobFirst());
                        }
                    }
                }
                // Same labelled-block shape: break blobRecheck is the pass exit, and falling
                // through clears the flag.
                blobRecheck: {
                    if (IntegrityState.blobBytes != null || reloadBlob != 0) {
                        byte[] blobData = IntegrityState.blobBytes;
                        if (blobData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (blobData[40] == 34) {
                            // $2 takes the role $1 had on the normal path. The pass rule is
                            // unchanged: byte 40 equals 34 and $2(40) equals the unsigned byte at
                            // 46 plus 92.
                            int expectedValue = ((Number) PlayerClockSettingsFragment$2.INSTANCE.invoke(Integer.valueOf(40)))
                                    .intValue();
                            byte[] currentBlob = IntegrityState.blobBytes;
                            if (currentBlob == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expectedValue == (currentBlob[46] & 0xff) + 92) {
                                break blobRecheck;
                            }
                        }
                        // A failure here clears blobCheckPassed before the message is built, so
                        // the message then shows fallback instead of the stored value.
                        IntegrityState.blobCheckPassed = false;
                        int counter = IntegrityState.blobCounter;
                        IntegrityState.blobCounter = counter / (counter - 8);
                        byte[] currentBlob = IntegrityState.blobBytes;
                        if (currentBlob == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.blobCounter = currentBlob[1360];
                        boolean blobPassed = IntegrityState.blobCheckPassed;
                    }
                }
                // The signature recheck repeats the gating of the first pass on the same cached
                // certificate bytes.
                boolean recheckSignature = !CommonUtilsKt.isOnMainThread();
                if (recheckSignature) {
                    IntegrityState.resources.getConfiguration();
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.signatureCheckPassed = false;
                    }
                }
                int reloadSignature;
                if (IntegrityState.signatureBytes == null && recheckSignature) {
                    reloadSignature = 1;
                } else {
                    reloadSignature = 0;
                }
                // Loads only if the certificate cache is still empty, which off the main thread
                // means the first pass did not fill it.
                if (IntegrityState.signatureBytes == null && reloadSignature != 0) {
                    synchronized (IntegrityState.signatureLock) {
                        if (IntegrityState.signatureBytes == null) {
                            byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                            Intrinsics.checkNotNull(signature, "j.toByteArray()");
                            IntegrityState.setSignatureBytes(signature);
                        }
                    }
                }
                if (IntegrityState.signatureBytes != null || reloadSignature != 0) {
                    byte[] signature = IntegrityState.signatureBytes;
                    if (signature == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Same rule as before: byte 201 must equal 2, otherwise signatureCheckPassed
                    // is cleared.
                    if (signature[201] != 2) {
                        IntegrityState.signatureCheckPassed = false;
                        int counter = IntegrityState.signatureCounter;
                        IntegrityState.signatureCounter = counter / (counter - 12);
                        byte[] currentSignature = IntegrityState.signatureBytes;
                        if (currentSignature == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Resets signatureCounter from index 402 again, so the class recheck below
                        // compares against the value left by this step.
                        IntegrityState.signatureCounter = currentSignature[402];
                        boolean signaturePassed = IntegrityState.signatureCheckPassed;
                    }
                }
                boolean recheckClass = !CommonUtilsKt.isOnMainThread();
                if (recheckClass) {
                    Configuration configuration = IntegrityState.configuration;
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.classCheckPassed = false;
                    }
                }
                int reloadClassInfo;
                if (IntegrityState.methodNames == null && recheckClass) {
                    reloadClassInfo = 1;
                } else {
                    reloadClassInfo = 0;
                }
                // Builds the reflection cache only if nothing cached it yet. Normally the first
                // pass of this call already did, and this block is skipped.
                if (IntegrityState.methodNames == null && reloadClassInfo != 0) {
                    synchronized (IntegrityState.methodNamesLock) {
                        if (IntegrityState.methodNames == null) {
                            Context context = AppContextProvider.getAppContext();
                            Class contextClass = context.getClass();
                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                            Intrinsics.checkNotNull(methods, "appContext.javaClass.methods");
                            int length = methods.length;
                            int index = 0;
                            Method method;
                            while (true) {
                                if (index >= length) {
                                    method = null;
                                    break;
                                }
                                method = methods[index];
                                Intrinsics.checkNotNull(method, "it");
                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                    break;
                                }
                                index++;
                            }
                            IntegrityState.foundMethod = method;
                            Class superclass = contextClass.getSuperclass();
                            IntegrityState.superclassName = superclass != null ? superclass.getSimpleName() : null;
                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                            Intrinsics.checkNotNull(allMethods, "appContext.javaClass.methods");
                            Collection names = new ArrayList<>(allMethods.length);
                            for (Method each : allMethods) {
                                Intrinsics.checkNotNull(each, "it");
                                names.add(each.getName());
                            }
                            HashSet nameSet = CollectionsKt.toHashSet((Iterable) names);
                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                            Intrinsics.checkNotNull(interfaces, "appContext.javaClass.interfaces");
                            int interfaceCount = interfaces.length;
                            int interfaceIndex = 0;
                            int implementsInterface;
                            while (true) {
                                if (interfaceIndex >= interfaceCount) {
                                    implementsInterface = 0;
                                    break;
                                }
                                if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
                                    implementsInterface = 1;
                                    break;
                                }
                                interfaceIndex++;
                            }
                            if (implementsInterface != 0) {
                                nameSet.add(IntegrityState.getExpectedMethodName());
                            }
                            IntegrityState.methodNames = nameSet;
                            IntegrityState.contextClassName = context.getClass().getSimpleName();
                            IntegrityState.lastFoundMethod = IntegrityState.foundMethod;
                            IntegrityState.lastSuperclassName = IntegrityState.superclassName;
                        }
                    }
                }
                classRecheck: {
                    // Runs the class check again with the same three conditions: string position,
                    // absent target method and superclass name length.
                    if (IntegrityState.methodNames != null || reloadClassInfo != 0) {
                        String lastSuperclass = IntegrityState.lastSuperclassName;
                        if (lastSuperclass == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String className = IntegrityState.contextClassName;
                        if (className == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Uses the counters as left by the two rechecks above, so a failure in
                        // either one can change the position this test expects.
                        if (StringsKt.indexOf((CharSequence) lastSuperclass, className, 0, false) == IntegrityState.signatureCounter - IntegrityState.blobCounter) {
                            HashSet<String> names = IntegrityState.methodNames;
                            if (names == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (!names.contains(IntegrityState.getTargetMethodName())) {
                                String superName = IntegrityState.superclassName;
                                if (superName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (superName.length() == IntegrityState.getExpectedNameLength()) {
                                    break classRecheck;
                                }
                            }
                        }
                        // On failure the shared buffers are zeroed again. Zeroing buffers that are
                        // already zero changes nothing.
                        IntegrityState.classCheckPassed = false;
                        byte[] primary = IntegrityState.primaryBuffer;
                        if (primary == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(primary, (byte) 0);
                        byte[] secondary = IntegrityState.secondaryBuffer;
                        if (secondary == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(secondary, (byte) 0);
                        boolean classPassed = IntegrityState.classCheckPassed;
                    }
                }
                // Channel recheck with the same rule: the fourth character of the channel name
                // must equal getExpectedChar.
                if (FeatureFlags.channelCheckEnabled) {
                    AppConfig appConfig = AppConfig.INSTANCE;
                    ChannelInfo channel = AppConfig.currentChannel;
                    // Unlike the normal path, this branch writes into the method-level
                    // channelChar, which is still null when it gets here.
                    if (channel != null) {
                        String name = channel.getName();
                        if (name != null) {
                            channelChar = StringsKt.getOrNull(name, 3);
                        }
                    }
                    // expectedChar is read fresh on every check rather than cached in this method.
                    char expectedChar = IntegrityState.getExpectedChar();
                    if (channelChar == null || channelChar.charValue() != expectedChar) {
                        IntegrityState.channelCheckPassed = false;
                    }
                }
                // The message carries the real stored value only while both the blob and signature
                // flags are true; otherwise it carries fallback, 0. For example, a stored 7 with
                // both flags true appends 7, and with a failed flag appends 0.
                String message = builder.append((IntegrityState.blobCheckPassed && IntegrityState.signatureCheckPassed ? 1 : 0) != 0 ? actual : fallback).toString();
                // Throws instead of returning a default label. Called from
                // updatePlayerClockPreferences, the exception passes through its catch and is
                // rethrown unchanged.
                throw new IllegalStateException(message);
            }
        }
    }

    /**
     * Maps the stored clock size to a label: 0 small, 1 medium, 2 large. It runs the same four
     * checks as the position summary, with $3 and $4. A failed blob or signature flag forces 0,
     * the small label. Values below 0 or above 2 reach the final else and throw
     * IllegalStateException.
     */
    public final String getPlayerClockSizeSummary() {
        // Read once before the checks. The final else reads the setting again into actual for its
        // message.
        int size = AppSettings.INSTANCE.getPlayerClockSize();
        // Off the main thread the checks may load data. On it they only test what earlier calls
        // cached.
        boolean blobCheckEnabled = !CommonUtilsKt.isOnMainThread();
        // The value the message shows in place of the stored size when the blob or signature flag
        // is false.
        int fallback = 0;
        if (blobCheckEnabled) {
            CommonHelpers.getAppConfiguration("appContext.resources");
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.blobCheckPassed = false;
            }
        }
        int loadBlob;
        // 1 only for an empty blob cache off the main thread. This decides both whether to load
        // and whether to check the freshly loaded bytes.
        if (IntegrityState.blobBytes == null && blobCheckEnabled) {
            loadBlob = 1;
        } else {
            loadBlob = 0;
        }
        if (IntegrityState.blobBytes == null && loadBlob != 0) {
            // Double-checked under blobLock, the lock the position summary uses, so the two
            // getters never load the blob at the same time.
            synchronized (IntegrityState.blobLock) {
                if (IntegrityState.blobBytes == null) {
                    IntegrityState.setBlobBytes(CommonUtilsKt.getBlobFirst());
                }
            }
        }
        // Taken only to decide whether the check runs. The bytes themselves are reread from the
        // static field on each access below.
        byte[] blob = IntegrityState.blobBytes;
        // Used only in the final else. The normal path keeps its own nameChar.
        Character channelChar = null;
        blobCheck: {
            // The check runs when a blob is cached or when this call just tried to load it.
            if (blob != null || loadBlob != 0) {
                byte[] blobData = IntegrityState.blobBytes;
                if (blobData == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Same offsets as the position summary: byte 40 must be 34, and $3(40) must equal
                // the unsigned byte at 46 plus 92.
                if (blobData[40] == 34) {
                    int expectedValue = ((Number) PlayerClockSettingsFragment$3.INSTANCE.invoke(Integer.valueOf(40))).intValue();
                    byte[] currentBlob = IntegrityState.blobBytes;
                    if (currentBlob == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // For example, 0 at index 46 passes only if $3 returns 92, and a stored -128,
                    // read as 128, needs 220.
                    if (expectedValue == (currentBlob[46] & 0xff) + 92) {
                        break blobCheck;
                    }
                }
                // Failure clears blobCheckPassed for the whole process, so the transparency
                // summary and updatePlayerClockPreferences see it as false as well.
                IntegrityState.blobCheckPassed = false;
                int counter = IntegrityState.blobCounter;
                IntegrityState.blobCounter = counter / (counter - 8);
                byte[] currentBlob = IntegrityState.blobBytes;
                if (currentBlob == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Index 1360 has to exist in the blob; a shorter array throws
                // ArrayIndexOutOfBoundsException here.
                IntegrityState.blobCounter = currentBlob[1360];
                boolean blobPassed = IntegrityState.blobCheckPassed;
            }
        }
        // The certificate check works on the same static cache as the position summary, so a
        // certificate loaded there is reused here.
        boolean signatureCheckEnabled = !CommonUtilsKt.isOnMainThread();
        if (signatureCheckEnabled) {
            IntegrityState.resources.getConfiguration();
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.signatureCheckPassed = false;
            }
        }
        int loadSignature;
        if (IntegrityState.signatureBytes == null && signatureCheckEnabled) {
            loadSignature = 1;
        } else {
            loadSignature = 0;
        }
        // Loads under signatureLock only while the cache is empty.
        if (IntegrityState.signatureBytes == null && loadSignature != 0) {
            synchronized (IntegrityState.signatureLock) {
                if (IntegrityState.signatureBytes == null) {
                    // The certificate index comes from getSignatureIndex and must be valid for the
                    // signatures array of getPackageInfo.
                    byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                    Intrinsics.checkNotNull(signature, "j.toByteArray()");
                    IntegrityState.setSignatureBytes(signature);
                }
            }
        }
        // Checked whenever a certificate is cached, or when this call just tried to load one.
        if (IntegrityState.signatureBytes != null || loadSignature != 0) {
            byte[] signature = IntegrityState.signatureBytes;
            if (signature == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Anything other than 2 at index 201 clears the signature flag. That alone is enough
            // to force the size to 0 below.
            if (signature[201] != 2) {
                IntegrityState.signatureCheckPassed = false;
                int counter = IntegrityState.signatureCounter;
                IntegrityState.signatureCounter = counter / (counter - 12);
                byte[] currentSignature = IntegrityState.signatureBytes;
                if (currentSignature == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The counter set here is the minuend in the class check's position test.
                IntegrityState.signatureCounter = currentSignature[402];
                boolean signaturePassed = IntegrityState.signatureCheckPassed;
            }
        }
        // The reflection-based class check follows. Its cache is static and shared with the other
        // two getters.
        boolean classCheckEnabled = !CommonUtilsKt.isOnMainThread();
        if (classCheckEnabled) {
            Configuration configuration = IntegrityState.configuration;
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.classCheckPassed = false;
            }
        }
        int loadClassInfo;
        if (IntegrityState.methodNames == null && classCheckEnabled) {
            loadClassInfo = 1;
        } else {
            loadClassInfo = 0;
        }
        // Builds the reflection cache once under methodNamesLock. A later call, from any getter,
        // finds methodNames set and skips this block.
        if (IntegrityState.methodNames == null && loadClassInfo != 0) {
            synchronized (IntegrityState.methodNamesLock) {
                if (IntegrityState.methodNames == null) {
                    Context context = AppContextProvider.getAppContext();
                    Class contextClass = context.getClass();
                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                    Intrinsics.checkNotNull(methods, "appContext.javaClass.methods");
                    int length = methods.length;
                    int index = 0;
                    Method method;
                    while (true) {
                        if (index >= length) {
                            method = null;
                            break;
                        }
                        method = methods[index];
                        Intrinsics.checkNotNull(method, "it");
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                            break;
                        }
                        index++;
                    }
                    IntegrityState.foundMethod = method;
                    Class superclass = contextClass.getSuperclass();
                    IntegrityState.superclassName = superclass != null ? superclass.getSimpleName() : null;
                    // Lists the public methods a second time to collect every name, not just the
                    // first match.
                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                    Intrinsics.checkNotNull(allMethods, "appContext.javaClass.methods");
                    Collection names = new ArrayList<>(allMethods.length);
                    for (Method each : allMethods) {
                        Intrinsics.checkNotNull(each, "it");
                        names.add(each.getName());
                    }
                    HashSet nameSet = CollectionsKt.toHashSet((Iterable) names);
                    Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                    Intrinsics.checkNotNull(interfaces, "appContext.javaClass.interfaces");
                    int interfaceCount = interfaces.length;
                    int interfaceIndex = 0;
                    int implementsInterface;
                    // Searches only the interfaces the context class declares directly.
                    while (true) {
                        if (interfaceIndex >= interfaceCount) {
                            implementsInterface = 0;
                            break;
                        }
                        if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
                            implementsInterface = 1;
                            break;
                        }
                        interfaceIndex++;
                    }
                    if (implementsInterface != 0) {
                        nameSet.add(IntegrityState.getExpectedMethodName());
                    }
                    // The remaining cache fields are written after methodNames. The position test
                    // below reads contextClassName and lastSuperclassName.
                    IntegrityState.methodNames = nameSet;
                    IntegrityState.contextClassName = context.getClass().getSimpleName();
                    IntegrityState.lastFoundMethod = IntegrityState.foundMethod;
                    IntegrityState.lastSuperclassName = IntegrityState.superclassName;
                }
            }
        }
        classCheck: {
            // Runs when the cache exists or when this call just built it.
            if (IntegrityState.methodNames != null || loadClassInfo != 0) {
                String lastSuperclass = IntegrityState.lastSuperclassName;
                if (lastSuperclass == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String className = IntegrityState.contextClassName;
                if (className == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Position test: for example, with signatureCounter 3 and blobCounter 1,
                // contextClassName must start at index 2 of lastSuperclassName.
                if (StringsKt.indexOf((CharSequence) lastSuperclass, className, 0, false) == IntegrityState.signatureCounter - IntegrityState.blobCounter) {
                    HashSet<String> names = IntegrityState.methodNames;
                    if (names == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // The target method name must be missing from the public method names for the
                    // check to pass.
                    if (!names.contains(IntegrityState.getTargetMethodName())) {
                        String superName = IntegrityState.superclassName;
                        if (superName == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (superName.length() == IntegrityState.getExpectedNameLength()) {
                            break classCheck;
                        }
                    }
                }
                // Failure clears classCheckPassed and zeroes both buffers. Clearing that flag
                // disables the clock in updatePlayerClockPreferences even though this getter
                // ignores it.
                IntegrityState.classCheckPassed = false;
                byte[] primary = IntegrityState.primaryBuffer;
                if (primary == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(primary, (byte) 0);
                byte[] secondary = IntegrityState.secondaryBuffer;
                if (secondary == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // After this fill, secondaryBuffer holds 0 at index 388, which fails the test for
                // 59 in updatePlayerClockPreferences.
                Arrays.fill(secondary, (byte) 0);
                boolean classPassed = IntegrityState.classCheckPassed;
            }
        }
        // Only when the feature flag is on: the fourth character of the channel name must match
        // getExpectedChar.
        if (FeatureFlags.channelCheckEnabled) {
            AppConfig appConfig = AppConfig.INSTANCE;
            ChannelInfo channel = AppConfig.currentChannel;
            Character nameChar;
            String name;
            // A missing channel or name leaves nameChar null, which counts as a mismatch.
            if (channel != null && (name = channel.getName()) != null) {
                nameChar = StringsKt.getOrNull(name, 3);
            } else {
                nameChar = null;
            }
            // A mismatch clears channelCheckPassed but does not change the returned label.
            char expectedChar = IntegrityState.getExpectedChar();
            if (nameChar == null || nameChar.charValue() != expectedChar) {
                IntegrityState.channelCheckPassed = false;
            }
        }
        // Falls back to the first option when the integrity checks failed
        if ((IntegrityState.blobCheckPassed && IntegrityState.signatureCheckPassed ? 1 : 0) == 0) {
            // 0 is the small label. After one failed check every later call shows small, whatever
            // the stored size.
            size = 0;
        }
        // Uses an if-else chain where the other getters use a switch. The effect is the same: each
        // value has its own label.
        if (size == 0) {
            String summary = getString(R.string.settings_font_size_small);
            Intrinsics.checkNotNull(summary, "getString(R.string.settings_font_size_small)");
            return summary;
        } else if (size == 1) {
            String summary = getString(R.string.settings_font_size_medium);
            Intrinsics.checkNotNull(summary, "getString(R.string.settings_font_size_medium)");
            return summary;
        } else if (size == 2) {
            String summary = getString(R.string.settings_font_size_large);
            Intrinsics.checkNotNull(summary, "getString(R.string.settings_font_size_large)");
            return summary;
        } else {
            // Starts the error message, then reruns the four checks with $4 before finishing it.
            StringBuilder builder = CommonHelpers.newStringBuilder("Unhandled playerClockSize: ");
            // The second read of the setting. It normally equals size unless the setting changed
            // during the checks.
            int actual = AppSettings.INSTANCE.getPlayerClockSize();
            // Same main-thread gate as the first pass.
            boolean recheckBlob = !CommonUtilsKt.isOnMainThread();
            if (recheckBlob) {
                CommonHelpers.getAppConfiguration("appContext.resources");
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.blobCheckPassed = false;
                }
            }
            int reloadBlob;
            if (IntegrityState.blobBytes == null && recheckBlob) {
                reloadBlob = 1;
            } else {
                reloadBlob = 0;
            }
            // Loads nothing when the first pass already cached a blob.
            if (IntegrityState.blobBytes == null && reloadBlob != 0) {
                synchronized (IntegrityState.blobLock) {
                    if (IntegrityState.blobBytes == null) {
                        IntegrityState.setBlobBytes(CommonUtilsKt.getBlobFirst());
                    }
                }
            }
            blobRecheck: {
                if (IntegrityState.blobBytes != null || reloadBlob != 0) {
                    byte[] blobData = IntegrityState.blobBytes;
                    if (blobData == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Rule with $4: byte 40 equals 34 and $4(40) equals the unsigned byte at 46
                    // plus 92.
                    if (blobData[40] == 34) {
                        int expectedValue = ((Number) PlayerClockSettingsFragment$4.INSTANCE.invoke(Integer.valueOf(40)))
                                .intValue();
                        byte[] currentBlob = IntegrityState.blobBytes;
                        if (currentBlob == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (expectedValue == (currentBlob[46] & 0xff) + 92) {
                            break blobRecheck;
                        }
                    }
                    // A failure here still changes the outcome, because the message below then
                    // shows fallback instead of the stored size.
                    IntegrityState.blobCheckPassed = false;
                    int counter = IntegrityState.blobCounter;
                    IntegrityState.blobCounter = counter / (counter - 8);
                    byte[] currentBlob = IntegrityState.blobBytes;
                    if (currentBlob == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.blobCounter = currentBlob[1360];
                    boolean blobPassed = IntegrityState.blobCheckPassed;
                }
            }
            boolean recheckSignature = !CommonUtilsKt.isOnMainThread();
            if (recheckSignature) {
                IntegrityState.resources.getConfiguration();
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.signatureCheckPassed = false;
                }
            }
            int reloadSignature;
            if (IntegrityState.signatureBytes == null && recheckSignature) {
                reloadSignature = 1;
            } else {
                reloadSignature = 0;
            }
            // Fills the certificate cache only if it is still empty.
            if (IntegrityState.signatureBytes == null && reloadSignature != 0) {
                synchronized (IntegrityState.signatureLock) {
                    if (IntegrityState.signatureBytes == null) {
                        byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                        Intrinsics.checkNotNull(signature, "j.toByteArray()");
                        IntegrityState.setSignatureBytes(signature);
                    }
                }
            }
            if (IntegrityState.signatureBytes != null || reloadSignature != 0) {
                byte[] signature = IntegrityState.signatureBytes;
                if (signature == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // A certificate byte other than 2 at index 201 clears the signature flag, so the
                // message shows 0.
                if (signature[201] != 2) {
                    IntegrityState.signatureCheckPassed = false;
                    int counter = IntegrityState.signatureCounter;
                    IntegrityState.signatureCounter = counter / (counter - 12);
                    byte[] currentSignature = IntegrityState.signatureBytes;
                    if (currentSignature == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.signatureCounter = currentSignature[402];
                    boolean signaturePassed = IntegrityState.signatureCheckPassed;
                }
            }
            boolean recheckClass = !CommonUtilsKt.isOnMainThread();
            if (recheckClass) {
                Configuration configuration = IntegrityState.configuration;
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.classCheckPassed = false;
                }
            }
            int reloadClassInfo;
            if (IntegrityState.methodNames == null && recheckClass) {
                reloadClassInfo = 1;
            } else {
                reloadClassInfo = 0;
            }
            // Rebuilds the reflection cache only when no earlier pass built it.
            if (IntegrityState.methodNames == null && reloadClassInfo != 0) {
                synchronized (IntegrityState.methodNamesLock) {
                    if (IntegrityState.methodNames == null) {
                        Context context = AppContextProvider.getAppContext();
                        Class contextClass = context.getClass();
                        Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                        Intrinsics.checkNotNull(methods, "appContext.javaClass.methods");
                        int length = methods.length;
                        int index = 0;
                        Method method;
                        while (true) {
                            if (index >= length) {
                                method = null;
                                break;
                            }
                            method = methods[index];
                            Intrinsics.checkNotNull(method, "it");
                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                break;
                            }
                            index++;
                        }
                        IntegrityState.foundMethod = method;
                        Class superclass = contextClass.getSuperclass();
                        IntegrityState.superclassName = superclass != null ? superclass.getSimpleName() : null;
                        Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                        Intrinsics.checkNotNull(allMethods, "appContext.javaClass.methods");
                        Collection names = new ArrayList<>(allMethods.length);
                        for (Method each : allMethods) {
                            Intrinsics.checkNotNull(each, "it");
                            names.add(each.getName());
                        }
                        HashSet nameSet = CollectionsKt.toHashSet((Iterable) names);
                        Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                        Intrinsics.checkNotNull(interfaces, "appContext.javaClass.interfaces");
                        int interfaceCount = interfaces.length;
                        int interfaceIndex = 0;
                        int implementsInterface;
                        while (true) {
                            if (interfaceIndex >= interfaceCount) {
                                implementsInterface = 0;
                                break;
                            }
                            if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
                                implementsInterface = 1;
                                break;
                            }
                            interfaceIndex++;
                        }
                        if (implementsInterface != 0) {
                            nameSet.add(IntegrityState.getExpectedMethodName());
                        }
                        IntegrityState.methodNames = nameSet;
                        IntegrityState.contextClassName = context.getClass().getSimpleName();
                        IntegrityState.lastFoundMethod = IntegrityState.foundMethod;
                        IntegrityState.lastSuperclassName = IntegrityState.superclassName;
                    }
                }
            }
            classRecheck: {
                // Class recheck on the cached names, with the same three conditions as the first
                // pass.
                if (IntegrityState.methodNames != null || reloadClassInfo != 0) {
                    String lastSuperclass = IntegrityState.lastSuperclassName;
                    if (lastSuperclass == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String className = IntegrityState.contextClassName;
                    if (className == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // The counters may have changed in the rechecks above, which shifts the
                    // position this test expects.
                    if (StringsKt.indexOf((CharSequence) lastSuperclass, className, 0, false) == IntegrityState.signatureCounter - IntegrityState.blobCounter) {
                        HashSet<String> names = IntegrityState.methodNames;
                        if (names == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (!names.contains(IntegrityState.getTargetMethodName())) {
                            String superName = IntegrityState.superclassName;
                            if (superName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (superName.length() == IntegrityState.getExpectedNameLength()) {
                                break classRecheck;
                            }
                        }
                    }
                    // Clears classCheckPassed and zeroes both shared buffers again on failure.
                    IntegrityState.classCheckPassed = false;
                    byte[] primary = IntegrityState.primaryBuffer;
                    if (primary == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Arrays.fill(primary, (byte) 0);
                    byte[] secondary = IntegrityState.secondaryBuffer;
                    if (secondary == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Arrays.fill(secondary, (byte) 0);
                    boolean classPassed = IntegrityState.classCheckPassed;
                }
            }
            // Channel recheck, run only when the feature flag is on.
            if (FeatureFlags.channelCheckEnabled) {
                AppConfig appConfig = AppConfig.INSTANCE;
                ChannelInfo channel = AppConfig.currentChannel;
                if (channel != null) {
                    String name = channel.getName();
                    if (name != null) {
                        // Fills the method-level channelChar declared at the start, which is still
                        // null up to this point.
                        channelChar = StringsKt.getOrNull(name, 3);
                    }
                }
                char expectedChar = IntegrityState.getExpectedChar();
                if (channelChar == null || channelChar.charValue() != expectedChar) {
                    IntegrityState.channelCheckPassed = false;
                }
            }
            // Appends actual when both flags hold, else 0. For example, a stored 5 gives a message
            // ending in 5 only if both checks still pass.
            String message = builder.append((IntegrityState.blobCheckPassed && IntegrityState.signatureCheckPassed ? 1 : 0) != 0 ? actual : fallback).toString();
            // The exception leaves this method. Through updatePlayerClockPreferences it leaves
            // that method unchanged as well.
            throw new IllegalStateException(message);
        }
    }

    /**
     * Maps the stored clock transparency to a label: 0 none, 1 low, 2 medium, 3 high. It runs the
     * same check sequence as the other two getters, with $5 and $6. A failed blob or signature
     * flag forces 0, the no-transparency label, and an unmapped value throws
     * IllegalStateException.
     */
    public final String getPlayerClockTransparencySummary() {
        // Read before the checks. The else branch reads the setting again for its message.
        int transparency = AppSettings.INSTANCE.getPlayerClockTransparency();
        boolean blobCheckEnabled = !CommonUtilsKt.isOnMainThread();
        int fallback = 0;
        if (blobCheckEnabled) {
            CommonHelpers.getAppConfiguration("appContext.resources");
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.blobCheckPassed = false;
            }
        }
        int loadBlob;
        // 1 only for an empty blob cache off the main thread.
        if (IntegrityState.blobBytes == null && blobCheckEnabled) {
            loadBlob = 1;
        } else {
            loadBlob = 0;
        }
        if (IntegrityState.blobBytes == null && loadBlob != 0) {
            // Double-checked load shared with the other getters through blobLock.
            synchronized (IntegrityState.blobLock) {
                if (IntegrityState.blobBytes == null) {
                    IntegrityState.setBlobBytes(CommonUtilsKt.getBlobFirst());
                }
            }
        }
        byte[] blob = IntegrityState.blobBytes;
        Character channelChar = null;
        blobCheck: {
            // Checks the cached blob, or one this call just loaded.
            if (blob != null || loadBlob != 0) {
                byte[] blobData = IntegrityState.blobBytes;
                if (blobData == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Rule with $5: byte 40 equals 34 and $5(40) equals the unsigned byte at 46 plus
                // 92.
                if (blobData[40] == 34) {
                    int expectedValue = ((Number) PlayerClockSettingsFragment$5.INSTANCE.invoke(Integer.valueOf(40))).intValue();
                    byte[] currentBlob = IntegrityState.blobBytes;
                    if (currentBlob == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // For example, 200 stored at index 46, which reads as -56 signed, counts as
                    // 200, so $5 must return 292.
                    if (expectedValue == (currentBlob[46] & 0xff) + 92) {
                        break blobCheck;
                    }
                }
                // Failure clears blobCheckPassed, which forces the no-transparency label below.
                IntegrityState.blobCheckPassed = false;
                int counter = IntegrityState.blobCounter;
                IntegrityState.blobCounter = counter / (counter - 8);
                byte[] currentBlob = IntegrityState.blobBytes;
                if (currentBlob == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Needs a blob of at least 1361 bytes, as in the other getters.
                IntegrityState.blobCounter = currentBlob[1360];
                boolean blobPassed = IntegrityState.blobCheckPassed;
            }
        }
        // Certificate check on the same static cache used by the other getters.
        boolean signatureCheckEnabled = !CommonUtilsKt.isOnMainThread();
        if (signatureCheckEnabled) {
            IntegrityState.resources.getConfiguration();
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.signatureCheckPassed = false;
            }
        }
        int loadSignature;
        if (IntegrityState.signatureBytes == null && signatureCheckEnabled) {
            loadSignature = 1;
        } else {
            loadSignature = 0;
        }
        // Double-checked certificate load under signatureLock.
        if (IntegrityState.signatureBytes == null && loadSignature != 0) {
            synchronized (IntegrityState.signatureLock) {
                if (IntegrityState.signatureBytes == null) {
                    byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                    Intrinsics.checkNotNull(signature, "j.toByteArray()");
                    IntegrityState.setSignatureBytes(signature);
                }
            }
        }
        // Checks a cached certificate, or one this call just tried to load.
        if (IntegrityState.signatureBytes != null || loadSignature != 0) {
            byte[] signature = IntegrityState.signatureBytes;
            if (signature == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Byte 201 must be 2; otherwise the signature flag is cleared.
            if (signature[201] != 2) {
                IntegrityState.signatureCheckPassed = false;
                int counter = IntegrityState.signatureCounter;
                IntegrityState.signatureCounter = counter / (counter - 12);
                byte[] currentSignature = IntegrityState.signatureBytes;
                if (currentSignature == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Leaves signatureCounter at the byte from index 402. The class check below
                // subtracts blobCounter from it.
                IntegrityState.signatureCounter = currentSignature[402];
                boolean signaturePassed = IntegrityState.signatureCheckPassed;
            }
        }
        // Class check by reflection on the application context, sharing the static cache with the
        // other getters.
        boolean classCheckEnabled = !CommonUtilsKt.isOnMainThread();
        if (classCheckEnabled) {
            Configuration configuration = IntegrityState.configuration;
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.classCheckPassed = false;
            }
        }
        int loadClassInfo;
        if (IntegrityState.methodNames == null && classCheckEnabled) {
            loadClassInfo = 1;
        } else {
            loadClassInfo = 0;
        }
        // Builds the cache under methodNamesLock only while methodNames is null.
        if (IntegrityState.methodNames == null && loadClassInfo != 0) {
            synchronized (IntegrityState.methodNamesLock) {
                if (IntegrityState.methodNames == null) {
                    Context context = AppContextProvider.getAppContext();
                    Class contextClass = context.getClass();
                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                    Intrinsics.checkNotNull(methods, "appContext.javaClass.methods");
                    int length = methods.length;
                    int index = 0;
                    Method method;
                    while (true) {
                        if (index >= length) {
                            method = null;
                            break;
                        }
                        method = methods[index];
                        Intrinsics.checkNotNull(method, "it");
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                            break;
                        }
                        index++;
                    }
                    IntegrityState.foundMethod = method;
                    Class superclass = contextClass.getSuperclass();
                    IntegrityState.superclassName = superclass != null ? superclass.getSimpleName() : null;
                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                    Intrinsics.checkNotNull(allMethods, "appContext.javaClass.methods");
                    // Collects all public method names, duplicates removed by toHashSet below.
                    Collection names = new ArrayList<>(allMethods.length);
                    for (Method each : allMethods) {
                        Intrinsics.checkNotNull(each, "it");
                        names.add(each.getName());
                    }
                    HashSet nameSet = CollectionsKt.toHashSet((Iterable) names);
                    Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                    Intrinsics.checkNotNull(interfaces, "appContext.javaClass.interfaces");
                    int interfaceCount = interfaces.length;
                    int interfaceIndex = 0;
                    int implementsInterface;
                    while (true) {
                        if (interfaceIndex >= interfaceCount) {
                            implementsInterface = 0;
                            break;
                        }
                        // A match adds getExpectedMethodName to the set even when getMethods did
                        // not return it.
                        if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
                            implementsInterface = 1;
                            break;
                        }
                        interfaceIndex++;
                    }
                    if (implementsInterface != 0) {
                        nameSet.add(IntegrityState.getExpectedMethodName());
                    }
                    // Setting methodNames marks the cache as built for every later caller.
                    IntegrityState.methodNames = nameSet;
                    IntegrityState.contextClassName = context.getClass().getSimpleName();
                    IntegrityState.lastFoundMethod = IntegrityState.foundMethod;
                    IntegrityState.lastSuperclassName = IntegrityState.superclassName;
                }
            }
        }
        classCheck: {
            // Runs when the cache exists or when this call just built it.
            if (IntegrityState.methodNames != null || loadClassInfo != 0) {
                String lastSuperclass = IntegrityState.lastSuperclassName;
                if (lastSuperclass == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String className = IntegrityState.contextClassName;
                if (className == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Position test against the counter difference. For example, with equal counters
                // the class name must start the superclass name.
                if (StringsKt.indexOf((CharSequence) lastSuperclass, className, 0, false) == IntegrityState.signatureCounter - IntegrityState.blobCounter) {
                    HashSet<String> names = IntegrityState.methodNames;
                    if (names == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (!names.contains(IntegrityState.getTargetMethodName())) {
                        String superName = IntegrityState.superclassName;
                        if (superName == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Only the superclass name's length is compared to getExpectedNameLength.
                        if (superName.length() == IntegrityState.getExpectedNameLength()) {
                            break classCheck;
                        }
                    }
                }
                // Failure clears classCheckPassed and zeroes both shared buffers.
                IntegrityState.classCheckPassed = false;
                byte[] primary = IntegrityState.primaryBuffer;
                if (primary == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(primary, (byte) 0);
                byte[] secondary = IntegrityState.secondaryBuffer;
                if (secondary == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(secondary, (byte) 0);
                boolean classPassed = IntegrityState.classCheckPassed;
            }
        }
        // Channel check under the feature flag, using the fourth character of the channel name.
        if (FeatureFlags.channelCheckEnabled) {
            AppConfig appConfig = AppConfig.INSTANCE;
            ChannelInfo channel = AppConfig.currentChannel;
            Character nameChar;
            String name;
            // Null channel, null name or a name shorter than four characters gives null, which
            // counts as a mismatch.
            if (channel != null && (name = channel.getName()) != null) {
                nameChar = StringsKt.getOrNull(name, 3);
            } else {
                nameChar = null;
            }
            char expectedChar = IntegrityState.getExpectedChar();
            if (nameChar == null || nameChar.charValue() != expectedChar) {
                IntegrityState.channelCheckPassed = false;
            }
        }
        // Falls back to the first option when the integrity checks failed
        if ((IntegrityState.blobCheckPassed && IntegrityState.signatureCheckPassed ? 1 : 0) == 0) {
            // 0 selects the no-transparency label. This class never resets the flags, so the
            // override lasts for the rest of the process.
            transparency = 0;
        }
        // Four explicit values: 0 to 3 each have their own label. For example, a stored 4 or -1
        // reaches the else.
        if (transparency == 0) {
            String summary = getString(R.string.settings_transparency_no);
            Intrinsics.checkNotNull(summary, "getString(R.string.settings_transparency_no)");
            return summary;
        } else if (transparency == 1) {
            String summary = getString(R.string.settings_transparency_low);
            Intrinsics.checkNotNull(summary, "getString(R.string.settings_transparency_low)");
            return summary;
        } else if (transparency == 2) {
            String summary = getString(R.string.settings_transparency_medium);
            Intrinsics.checkNotNull(summary, "getString(R.string.settings_transparency_medium)");
            return summary;
        } else if (transparency == 3) {
            String summary = getString(R.string.settings_transparency_high);
            Intrinsics.checkNotNull(summary, "getString(R.string.settings_transparency_high)");
            return summary;
        } else {
            // Starts the error message, then reruns the checks with $6 before finishing it.
            StringBuilder builder = CommonHelpers.newStringBuilder("Unhandled playerClockTransparency: ");
            // Second read of the setting, reported only when both flags still hold.
            int actual = AppSettings.INSTANCE.getPlayerClockTransparency();
            boolean recheckBlob = !CommonUtilsKt.isOnMainThread();
            if (recheckBlob) {
                CommonHelpers.getAppConfiguration("appContext.resources");
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.blobCheckPassed = false;
                }
            }
            int reloadBlob;
            if (IntegrityState.blobBytes == null && recheckBlob) {
                reloadBlob = 1;
            } else {
                reloadBlob = 0;
            }
            // Loads nothing if the first pass already cached a blob.
            if (IntegrityState.blobBytes == null && reloadBlob != 0) {
                synchronized (IntegrityState.blobLock) {
                    if (IntegrityState.blobBytes == null) {
                        IntegrityState.setBlobBytes(CommonUtilsKt.getBlobFirst());
                    }
                }
            }
            blobRecheck: {
                if (IntegrityState.blobBytes != null || reloadBlob != 0) {
                    byte[] blobData = IntegrityState.blobBytes;
                    if (blobData == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Rule with $6: byte 40 equals 34 and $6(40) equals the unsigned byte at 46
                    // plus 92.
                    if (blobData[40] == 34) {
                        int expectedValue = ((Number) PlayerClockSettingsFragment$6.INSTANCE.invoke(Integer.valueOf(40)))
                                .intValue();
                        byte[] currentBlob = IntegrityState.blobBytes;
                        if (currentBlob == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (expectedValue == (currentBlob[46] & 0xff) + 92) {
                            break blobRecheck;
                        }
                    }
                    // A failure here makes the message show 0 instead of the stored value.
                    IntegrityState.blobCheckPassed = false;
                    int counter = IntegrityState.blobCounter;
                    IntegrityState.blobCounter = counter / (counter - 8);
                    byte[] currentBlob = IntegrityState.blobBytes;
                    if (currentBlob == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.blobCounter = currentBlob[1360];
                    boolean blobPassed = IntegrityState.blobCheckPassed;
                }
            }
            boolean recheckSignature = !CommonUtilsKt.isOnMainThread();
            if (recheckSignature) {
                IntegrityState.resources.getConfiguration();
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.signatureCheckPassed = false;
                }
            }
            int reloadSignature;
            if (IntegrityState.signatureBytes == null && recheckSignature) {
                reloadSignature = 1;
            } else {
                reloadSignature = 0;
            }
            // Fills the certificate cache only if it is still empty.
            if (IntegrityState.signatureBytes == null && reloadSignature != 0) {
                synchronized (IntegrityState.signatureLock) {
                    if (IntegrityState.signatureBytes == null) {
                        byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                        Intrinsics.checkNotNull(signature, "j.toByteArray()");
                        IntegrityState.setSignatureBytes(signature);
                    }
                }
            }
            if (IntegrityState.signatureBytes != null || reloadSignature != 0) {
                byte[] signature = IntegrityState.signatureBytes;
                if (signature == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Byte 201 must equal 2; anything else clears the signature flag before the
                // message is built.
                if (signature[201] != 2) {
                    IntegrityState.signatureCheckPassed = false;
                    int counter = IntegrityState.signatureCounter;
                    IntegrityState.signatureCounter = counter / (counter - 12);
                    byte[] currentSignature = IntegrityState.signatureBytes;
                    if (currentSignature == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.signatureCounter = currentSignature[402];
                    boolean signaturePassed = IntegrityState.signatureCheckPassed;
                }
            }
            boolean recheckClass = !CommonUtilsKt.isOnMainThread();
            if (recheckClass) {
                Configuration configuration = IntegrityState.configuration;
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.classCheckPassed = false;
                }
            }
            int reloadClassInfo;
            if (IntegrityState.methodNames == null && recheckClass) {
                reloadClassInfo = 1;
            } else {
                reloadClassInfo = 0;
            }
            // Rebuilds the reflection cache only when no earlier pass built it.
            if (IntegrityState.methodNames == null && reloadClassInfo != 0) {
                synchronized (IntegrityState.methodNamesLock) {
                    if (IntegrityState.methodNames == null) {
                        Context context = AppContextProvider.getAppContext();
                        Class contextClass = context.getClass();
                        Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                        Intrinsics.checkNotNull(methods, "appContext.javaClass.methods");
                        int length = methods.length;
                        int index = 0;
                        Method method;
                        while (true) {
                            if (index >= length) {
                                method = null;
                                break;
                            }
                            method = methods[index];
                            Intrinsics.checkNotNull(method, "it");
                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                break;
                            }
                            index++;
                        }
                        IntegrityState.foundMethod = method;
                        Class superclass = contextClass.getSuperclass();
                        IntegrityState.superclassName = superclass != null ? superclass.getSimpleName() : null;
                        Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                        Intrinsics.checkNotNull(allMethods, "appContext.javaClass.methods");
                        Collection names = new ArrayList<>(allMethods.length);
                        for (Method each : allMethods) {
                            Intrinsics.checkNotNull(each, "it");
                            names.add(each.getName());
                        }
                        HashSet nameSet = CollectionsKt.toHashSet((Iterable) names);
                        Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                        Intrinsics.checkNotNull(interfaces, "appContext.javaClass.interfaces");
                        int interfaceCount = interfaces.length;
                        int interfaceIndex = 0;
                        int implementsInterface;
                        while (true) {
                            if (interfaceIndex >= interfaceCount) {
                                implementsInterface = 0;
                                break;
                            }
                            if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
                                implementsInterface = 1;
                                break;
                            }
                            interfaceIndex++;
                        }
                        if (implementsInterface != 0) {
                            nameSet.add(IntegrityState.getExpectedMethodName());
                        }
                        IntegrityState.methodNames = nameSet;
                        IntegrityState.contextClassName = context.getClass().getSimpleName();
                        IntegrityState.lastFoundMethod = IntegrityState.foundMethod;
                        IntegrityState.lastSuperclassName = IntegrityState.superclassName;
                    }
                }
            }
            classRecheck: {
                // Class recheck with the same three conditions.
                if (IntegrityState.methodNames != null || reloadClassInfo != 0) {
                    String lastSuperclass = IntegrityState.lastSuperclassName;
                    if (lastSuperclass == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String className = IntegrityState.contextClassName;
                    if (className == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Uses the counters as they stand after the rechecks above.
                    if (StringsKt.indexOf((CharSequence) lastSuperclass, className, 0, false) == IntegrityState.signatureCounter - IntegrityState.blobCounter) {
                        HashSet<String> names = IntegrityState.methodNames;
                        if (names == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (!names.contains(IntegrityState.getTargetMethodName())) {
                            String superName = IntegrityState.superclassName;
                            if (superName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (superName.length() == IntegrityState.getExpectedNameLength()) {
                                break classRecheck;
                            }
                        }
                    }
                    // Clears classCheckPassed and zeroes the shared buffers on failure.
                    IntegrityState.classCheckPassed = false;
                    byte[] primary = IntegrityState.primaryBuffer;
                    if (primary == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Arrays.fill(primary, (byte) 0);
                    byte[] secondary = IntegrityState.secondaryBuffer;
                    if (secondary == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Arrays.fill(secondary, (byte) 0);
                    boolean classPassed = IntegrityState.classCheckPassed;
                }
            }
            // Channel recheck, only when the feature flag is on.
            if (FeatureFlags.channelCheckEnabled) {
                AppConfig appConfig = AppConfig.INSTANCE;
                ChannelInfo channel = AppConfig.currentChannel;
                if (channel != null) {
                    String name = channel.getName();
                    if (name != null) {
                        // Writes the method-level channelChar, null until this point.
                        channelChar = StringsKt.getOrNull(name, 3);
                    }
                }
                char expectedChar = IntegrityState.getExpectedChar();
                if (channelChar == null || channelChar.charValue() != expectedChar) {
                    IntegrityState.channelCheckPassed = false;
                }
            }
            // Appends actual when both flags hold, else 0.
            String message = builder.append((IntegrityState.blobCheckPassed && IntegrityState.signatureCheckPassed ? 1 : 0) != 0 ? actual : fallback).toString();
            // Leaves the method. Through updatePlayerClockPreferences it also leaves
            // onCreatePreferences or the change callback.
            throw new IllegalStateException(message);
        }
    }

    /**
     * Decides clockEnabled and applies it. Stage one needs a valid primaryBuffer,
     * classCheckPassed, a valid secondaryBuffer, a passing name check, and an application context
     * that is not an instance of getExpectedContextClass. Stage two enables the clock when the
     * display text is non-empty and both flags are true; otherwise it needs isClockAvailable,
     * display mode 2, isVerified, and either not restricted or unlocked. The stored switch value
     * is then combined with both flags, and the switch and three rows are updated.
     */
    public final void updatePlayerClockPreferences() {
        // Any Throwable, including a checked exception such as the NameNotFoundException that
        // PackageManager.getPackageInfo declares, is rethrown unchanged through sneakyThrow, so
        // the method needs no throws clause.
        try {
            AppSettings settings = AppSettings.INSTANCE;
            PlaybackMode playbackMode = PlaybackMode.INSTANCE;
            IntegrityState.getPrimaryBuffer();
            byte[] primary = IntegrityState.getPrimaryBuffer();
            Character channelChar = null;
            boolean primaryValid;
            primaryCheck: {
                // A null primaryBuffer counts as valid; only a buffer that is present gets tested.
                if (primary != null) {
                    byte[] primaryBytes = IntegrityState.getPrimaryBuffer();
                    if (primaryBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Passing needs byte 34 to be 70 and $7(34) to equal the unsigned byte at 37
                    // plus 29. A buffer zero-filled by a failed class check fails at once, because
                    // 0 is not 70.
                    if (primaryBytes[34] == 70) {
                        int expectedValue = ((Number) PlayerClockSettingsFragment$7.INSTANCE.invoke(Integer.valueOf(34))).intValue();
                        byte[] currentPrimary = IntegrityState.getPrimaryBuffer();
                        if (currentPrimary == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (expectedValue == (currentPrimary[37] & 0xff) + 29) {
                            primaryValid = true;
                            break primaryCheck;
                        }
                    }
                    // Failure clears blobCheckPassed and sets blobCounter from index 2380 of the
                    // table that getPrimaryTable returns for -8 and the current counter.
                    IntegrityState.setBlobCheckPassed(false);
                    byte[] table = CommonHelpers.getPrimaryTable(-8, IntegrityState.getBlobCounter());
                    if (table == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.setBlobCounter(table[2380]);
                    // primaryValid reads back the flag just cleared, so this path yields false.
                    primaryValid = IntegrityState.isBlobCheckPassed();
                } else {
                    primaryValid = true;
                }
            }
            int enabled;
            // Stage one needs primaryValid and classCheckPassed. A class check that failed
            // earlier, in any summary getter, already leaves enabled at 0 here.
            if (primaryValid && IntegrityState.isClassCheckPassed()) {
                IntegrityState.getSecondaryBuffer();
                boolean secondaryValid;
                // A null secondaryBuffer counts as valid. Otherwise byte 388 must be 59, so a
                // zero-filled buffer fails.
                if (IntegrityState.getSecondaryBuffer() != null) {
                    byte[] secondaryBytes = IntegrityState.getSecondaryBuffer();
                    if (secondaryBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (secondaryBytes[388] != 59) {
                        IntegrityState.setSignatureCheckPassed(false);
                        // Failure also resets signatureCounter from index 22892 of the table that
                        // getSecondaryTable returns.
                        byte[] table = CommonHelpers.getSecondaryTable(-12, IntegrityState.getSignatureCounter());
                        if (table == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setSignatureCounter(table[22892]);
                        secondaryValid = IntegrityState.isSignatureCheckPassed();
                    } else {
                        secondaryValid = true;
                    }
                } else {
                    secondaryValid = true;
                }
                // Reaching the name check requires the secondary buffer to pass.
                if (secondaryValid) {
                    IntegrityState.getMethodNames();
                    boolean namesValid;
                    namesCheck: {
                        // With no reflection cache this counts as a pass. Otherwise it has the
                        // same shape as the getters' class check, except that the name that must
                        // be absent is getExpectedMethodName.
                        if (IntegrityState.getMethodNames() != null) {
                            String lastSuperclass = IntegrityState.getLastSuperclassName();
                            if (lastSuperclass == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String className = IntegrityState.getContextClassName();
                            if (className == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (StringsKt.indexOf((CharSequence) lastSuperclass, className, 0, false) == IntegrityState.getSignatureCounter() - IntegrityState.getBlobCounter()) {
                                HashSet<String> names = IntegrityState.getMethodNames();
                                if (names == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // The cache build adds getExpectedMethodName whenever the context
                                // declares getExpectedInterface, so declaring that interface makes
                                // this test fail.
                                if (!names.contains(IntegrityState.getExpectedMethodName())) {
                                    String superName = IntegrityState.getSuperclassName();
                                    if (superName == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (superName.length() == IntegrityState.getExpectedNameLength()) {
                                        namesValid = true;
                                        break namesCheck;
                                    }
                                }
                            }
                            // Failure clears classCheckPassed and zeroes both buffers, which also
                            // makes the primary and secondary byte tests fail on the next refresh.
                            IntegrityState.setClassCheckPassed(false);
                            byte[] primaryBytes = IntegrityState.getPrimaryBuffer();
                            if (primaryBytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(primaryBytes, (byte) 0);
                            byte[] secondaryBytes = IntegrityState.getSecondaryBuffer();
                            if (secondaryBytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(secondaryBytes, (byte) 0);
                            // Reads back the just-cleared flag, so namesValid is false on this
                            // path.
                            namesValid = IntegrityState.isClassCheckPassed();
                        } else {
                            namesValid = true;
                        }
                    }
                    // Stage two runs only when the name check passed and the application context
                    // is not an instance of getExpectedContextClass. An instance sends control to
                    // the else that sets enabled to 0.
                    if (namesValid && !IntegrityState.getExpectedContextClass().isInstance(AppContextProvider.getAppContext())) {
                        // Read before the checks. The checks only decide whether it is used or
                        // treated as empty.
                        CharSequence displayText = ResourceHelper.INSTANCE.getDisplayText();
                        boolean blobCheckEnabled = !CommonUtilsKt.isOnMainThread();
                        if (blobCheckEnabled) {
                            CommonHelpers.getAppConfiguration("appContext.resources");
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setBlobCheckPassed(false);
                            }
                        }
                        int loadBlob;
                        // Blob gating as in the getters, probed here through getCachedBlob and
                        // filled through setBlobBytes.
                        if (IntegrityState.getCachedBlob() == null && blobCheckEnabled) {
                            loadBlob = 1;
                        } else {
                            loadBlob = 0;
                        }
                        if (IntegrityState.getCachedBlob() == null && loadBlob != 0) {
                            // Double-checked load under the shared blobLock.
                            synchronized (IntegrityState.getBlobLock()) {
                                if (IntegrityState.getCachedBlob() == null) {
                                    IntegrityState.setBlobBytes(CommonUtilsKt.getBlobFirst());
                                }
                            }
                        }
                        cachedBlobCheck: {
                            // Checks whenever a blob is present or this call just tried to load
                            // one.
                            if (IntegrityState.getCachedBlob() != null || loadBlob != 0) {
                                byte[] blobData = IntegrityState.getCachedBlob();
                                if (blobData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Uses different offsets from the getters: byte 44 must be 38, and
                                // $8(44) must equal the unsigned byte at 51 plus 82.
                                if (blobData[44] == 38) {
                                    int expectedValue = ((Number) PlayerClockSettingsFragment$8.INSTANCE.invoke(Integer.valueOf(44)))
                                            .intValue();
                                    byte[] currentBlob = IntegrityState.getCachedBlob();
                                    if (currentBlob == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // For example, 0 at index 51 passes only when $8 returns 82.
                                    if (expectedValue == (currentBlob[51] & 0xff) + 82) {
                                        break cachedBlobCheck;
                                    }
                                }
                                IntegrityState.setBlobCheckPassed(false);
                                // On failure blobCounter comes from index 1672 of the table that
                                // getCachedBlobTable returns. The flag read that follows discards
                                // its result.
                                byte[] table = CommonHelpers.getCachedBlobTable(-8, IntegrityState.getBlobCounter());
                                if (table == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityState.setBlobCounter(table[1672]);
                                IntegrityState.isBlobCheckPassed();
                            }
                        }
                        boolean signatureCheckEnabled = !CommonUtilsKt.isOnMainThread();
                        if (signatureCheckEnabled) {
                            IntegrityState.getAppResources().getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setSignatureCheckPassed(false);
                            }
                        }
                        int loadSignature;
                        // Certificate gating, probed through getCachedSignature.
                        if (IntegrityState.getCachedSignature() == null && signatureCheckEnabled) {
                            loadSignature = 1;
                        } else {
                            loadSignature = 0;
                        }
                        if (IntegrityState.getCachedSignature() == null && loadSignature != 0) {
                            synchronized (IntegrityState.getSignatureLock()) {
                                if (IntegrityState.getCachedSignature() == null) {
                                    // Loads the certificate at getSignatureIndex, as the getters
                                    // do.
                                    byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                    Intrinsics.checkNotNull(signature, "j.toByteArray()");
                                    IntegrityState.setSignatureBytes(signature);
                                }
                            }
                        }
                        // Checks a cached certificate, or one this call just tried to load.
                        if (IntegrityState.getCachedSignature() != null || loadSignature != 0) {
                            byte[] signature = IntegrityState.getCachedSignature();
                            if (signature == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Byte 318 must equal -17. Java bytes are signed, so a stored 0xEF
                            // compares equal to -17.
                            if (signature[318] != -17) {
                                // A mismatch clears the signature flag, which later makes the
                                // display text count as empty and the switch stay off.
                                IntegrityState.setSignatureCheckPassed(false);
                                byte[] table = CommonHelpers.getCachedSignatureTable(-12, IntegrityState.getSignatureCounter());
                                if (table == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityState.setSignatureCounter(table[-5406]);
                                IntegrityState.isSignatureCheckPassed();
                            }
                        }
                        // Class check again, before stage two reads the flags.
                        boolean classCheckEnabled = !CommonUtilsKt.isOnMainThread();
                        if (classCheckEnabled) {
                            IntegrityState.getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setClassCheckPassed(false);
                            }
                        }
                        int loadClassInfo;
                        if (IntegrityState.getMethodNames() == null && classCheckEnabled) {
                            loadClassInfo = 1;
                        } else {
                            loadClassInfo = 0;
                        }
                        // Builds the reflection cache only if no earlier step has built it.
                        if (IntegrityState.getMethodNames() == null && loadClassInfo != 0) {
                            synchronized (IntegrityState.getMethodNamesLock()) {
                                if (IntegrityState.getMethodNames() == null) {
                                    Context context = AppContextProvider.getAppContext();
                                    Class contextClass = context.getClass();
                                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNull(methods, "appContext.javaClass.methods");
                                    int length = methods.length;
                                    int index = 0;
                                    Method method;
                                    while (true) {
                                        if (index >= length) {
                                            method = null;
                                            break;
                                        }
                                        method = methods[index];
                                        Intrinsics.checkNotNull(method, "it");
                                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                            break;
                                        }
                                        index++;
                                    }
                                    IntegrityState.setFoundMethod(method);
                                    Class superclass = contextClass.getSuperclass();
                                    IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNull(allMethods, "appContext.javaClass.methods");
                                    Collection names = new ArrayList<>(allMethods.length);
                                    for (Method each : allMethods) {
                                        Intrinsics.checkNotNull(each, "it");
                                        names.add(each.getName());
                                    }
                                    HashSet nameSet = CollectionsKt.toHashSet((Iterable) names);
                                    Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                    Intrinsics.checkNotNull(interfaces, "appContext.javaClass.interfaces");
                                    int interfaceCount = interfaces.length;
                                    int interfaceIndex = 0;
                                    int implementsInterface;
                                    while (true) {
                                        if (interfaceIndex >= interfaceCount) {
                                            implementsInterface = 0;
                                            break;
                                        }
                                        if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
                                            implementsInterface = 1;
                                            break;
                                        }
                                        interfaceIndex++;
                                    }
                                    if (implementsInterface != 0) {
                                        nameSet.add(IntegrityState.getExpectedMethodName());
                                    }
                                    IntegrityState.setMethodNames(nameSet);
                                    IntegrityState.setContextClassName(context.getClass().getSimpleName());
                                    IntegrityState.setLastFoundMethod(IntegrityState.getFoundMethod());
                                    IntegrityState.setLastSuperclassName(IntegrityState.getSuperclassName());
                                }
                            }
                        }
                        cachedClassCheck: {
                            // Runs when the cache exists or this call just built it.
                            if (IntegrityState.getMethodNames() != null || loadClassInfo != 0) {
                                String lastSuperclass = IntegrityState.getLastSuperclassName();
                                if (lastSuperclass == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String className = IntegrityState.getContextClassName();
                                if (className == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Position test against signatureCounter minus blobCounter, as the
                                // counters stand after the blob and certificate steps above.
                                if (StringsKt.indexOf((CharSequence) lastSuperclass, className, 0, false) == IntegrityState.getSignatureCounter() - IntegrityState.getBlobCounter()) {
                                    HashSet<String> names = IntegrityState.getMethodNames();
                                    if (names == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // In this variant the name that must be absent is
                                    // getFallbackMethodName.
                                    if (!names.contains(IntegrityState.getFallbackMethodName())) {
                                        String superName = IntegrityState.getSuperclassName();
                                        if (superName == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (superName.length() == IntegrityState.getExpectedNameLength()) {
                                            break cachedClassCheck;
                                        }
                                    }
                                }
                                // Failure clears classCheckPassed and zeroes the shared buffers.
                                // That does not change enabled in this call, but it fails stage
                                // one on the next refresh.
                                IntegrityState.setClassCheckPassed(false);
                                byte[] primaryBytes = IntegrityState.getPrimaryBuffer();
                                if (primaryBytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(primaryBytes, (byte) 0);
                                byte[] secondaryBytes = IntegrityState.getSecondaryBuffer();
                                if (secondaryBytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(secondaryBytes, (byte) 0);
                                IntegrityState.isClassCheckPassed();
                            }
                        }
                        // Channel check on the fourth character of the current channel name, when
                        // the feature flag is on.
                        if (FeatureFlags.isChannelCheckEnabled()) {
                            ChannelInfo channel = AppConfig.INSTANCE.getCurrentChannel();
                            Character nameChar;
                            String name;
                            if (channel != null && (name = channel.getName()) != null) {
                                nameChar = StringsKt.getOrNull(name, 3);
                            } else {
                                nameChar = null;
                            }
                            char expectedChar = IntegrityState.getExpectedChar();
                            if (nameChar == null || nameChar.charValue() != expectedChar) {
                                IntegrityState.setChannelCheckPassed(false);
                            }
                        }
                        // Without passed checks the display text counts as empty
                        if ((((IntegrityState.isBlobCheckPassed() && IntegrityState.isSignatureCheckPassed() ? 1 : 0) == 0 ? "" : displayText).length() > 0 ? 1 : 0) == 0) {
                            // Reached when the display text is empty or a flag is false. Here
                            // availability and display mode decide. A non-empty text with both
                            // flags true goes to the else below and enables the clock directly.
                            if (!CommonUtilsKt.isClockAvailable()) {
                                // No clock available means disabled, whatever the mode.
                                enabled = 0;
                            } else {
                                // mode is read before the checks and counts only if both flags
                                // still hold after them.
                                int mode = ResourceHelper.INSTANCE.getDisplayMode();
                                boolean recheckBlob = !CommonUtilsKt.isOnMainThread();
                                if (recheckBlob) {
                                    CommonHelpers.getAppConfiguration("appContext.resources");
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setBlobCheckPassed(false);
                                    }
                                }
                                int reloadBlob;
                                // Same gating again, probed through getBlobSnapshot.
                                if (IntegrityState.getBlobSnapshot() == null && recheckBlob) {
                                    reloadBlob = 1;
                                } else {
                                    reloadBlob = 0;
                                }
                                if (IntegrityState.getBlobSnapshot() == null && reloadBlob != 0) {
                                    synchronized (IntegrityState.getBlobLock()) {
                                        if (IntegrityState.getBlobSnapshot() == null) {
                                            IntegrityState.setBlobBytes(CommonUtilsKt.getBlobFirst());
                                        }
                                    }
                                }
                                blobSnapshotCheck: {
                                    if (IntegrityState.getBlobSnapshot() != null || reloadBlob != 0) {
                                        byte[] blobData = IntegrityState.getBlobSnapshot();
                                        if (blobData == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Same offsets as the getters: byte 40 equals 34 and
                                        // $9(40) equals the unsigned byte at 46 plus 92.
                                        if (blobData[40] == 34) {
                                            int expectedValue = ((Number) PlayerClockSettingsFragment$9.INSTANCE.invoke(Integer.valueOf(40)))
                                                    .intValue();
                                            byte[] currentBlob = IntegrityState.getBlobSnapshot();
                                            if (currentBlob == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (expectedValue == (currentBlob[46] & 0xff) + 92) {
                                                break blobSnapshotCheck;
                                            }
                                        }
                                        IntegrityState.setBlobCheckPassed(false);
                                        // On failure blobCounter comes from index 1360 of the
                                        // table that getBlobSnapshotTable returns.
                                        byte[] table = CommonHelpers.getBlobSnapshotTable(-8, IntegrityState.getBlobCounter());
                                        if (table == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setBlobCounter(table[1360]);
                                        IntegrityState.isBlobCheckPassed();
                                    }
                                }
                                boolean recheckSignature = !CommonUtilsKt.isOnMainThread();
                                if (recheckSignature) {
                                    IntegrityState.getAppResources().getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setSignatureCheckPassed(false);
                                    }
                                }
                                int reloadSignature;
                                // Certificate gating probed through getSignatureSnapshot.
                                if (IntegrityState.getSignatureSnapshot() == null && recheckSignature) {
                                    reloadSignature = 1;
                                } else {
                                    reloadSignature = 0;
                                }
                                if (IntegrityState.getSignatureSnapshot() == null && reloadSignature != 0) {
                                    synchronized (IntegrityState.getSignatureLock()) {
                                        if (IntegrityState.getSignatureSnapshot() == null) {
                                            byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                            Intrinsics.checkNotNull(signature, "j.toByteArray()");
                                            IntegrityState.setSignatureBytes(signature);
                                        }
                                    }
                                }
                                if (IntegrityState.getSignatureSnapshot() != null || reloadSignature != 0) {
                                    byte[] signature = IntegrityState.getSignatureSnapshot();
                                    if (signature == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // Byte 201 must equal 2, as in the getters.
                                    if (signature[201] != 2) {
                                        IntegrityState.setSignatureCheckPassed(false);
                                        byte[] table = CommonHelpers.getSignatureSnapshotTable(-12, IntegrityState.getSignatureCounter());
                                        if (table == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // The reset value comes from index 402 of the table that
                                        // getSignatureSnapshotTable returns.
                                        IntegrityState.setSignatureCounter(table[402]);
                                        IntegrityState.isSignatureCheckPassed();
                                    }
                                }
                                boolean recheckClass = !CommonUtilsKt.isOnMainThread();
                                if (recheckClass) {
                                    IntegrityState.getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setClassCheckPassed(false);
                                    }
                                }
                                int reloadClassInfo;
                                if (IntegrityState.getMethodNames() == null && recheckClass) {
                                    reloadClassInfo = 1;
                                } else {
                                    reloadClassInfo = 0;
                                }
                                // Builds the reflection cache if it still does not exist.
                                if (IntegrityState.getMethodNames() == null && reloadClassInfo != 0) {
                                    synchronized (IntegrityState.getMethodNamesLock()) {
                                        if (IntegrityState.getMethodNames() == null) {
                                            Context context = AppContextProvider.getAppContext();
                                            Class contextClass = context.getClass();
                                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkNotNull(methods, "appContext.javaClass.methods");
                                            int length = methods.length;
                                            int index = 0;
                                            Method method;
                                            while (true) {
                                                if (index >= length) {
                                                    method = null;
                                                    break;
                                                }
                                                method = methods[index];
                                                Intrinsics.checkNotNull(method, "it");
                                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                                    break;
                                                }
                                                index++;
                                            }
                                            IntegrityState.setFoundMethod(method);
                                            Class superclass = contextClass.getSuperclass();
                                            IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkNotNull(allMethods, "appContext.javaClass.methods");
                                            Collection names = new ArrayList<>(allMethods.length);
                                            for (Method each : allMethods) {
                                                Intrinsics.checkNotNull(each, "it");
                                                names.add(each.getName());
                                            }
                                            HashSet nameSet = CollectionsKt.toHashSet((Iterable) names);
                                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                            Intrinsics.checkNotNull(interfaces, "appContext.javaClass.interfaces");
                                            int interfaceCount = interfaces.length;
                                            int interfaceIndex = 0;
                                            int implementsInterface;
                                            while (true) {
                                                if (interfaceIndex >= interfaceCount) {
                                                    implementsInterface = 0;
                                                    break;
                                                }
                                                if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
                                                    implementsInterface = 1;
                                                    break;
                                                }
                                                interfaceIndex++;
                                            }
                                            if (implementsInterface != 0) {
                                                nameSet.add(IntegrityState.getExpectedMethodName());
                                            }
                                            IntegrityState.setMethodNames(nameSet);
                                            IntegrityState.setContextClassName(context.getClass().getSimpleName());
                                            IntegrityState.setLastFoundMethod(IntegrityState.getFoundMethod());
                                            IntegrityState.setLastSuperclassName(IntegrityState.getSuperclassName());
                                        }
                                    }
                                }
                                snapshotClassCheck: {
                                    if (IntegrityState.getMethodNames() != null || reloadClassInfo != 0) {
                                        String lastSuperclass = IntegrityState.getLastSuperclassName();
                                        if (lastSuperclass == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        String className = IntegrityState.getContextClassName();
                                        if (className == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Position test using the counters as they now stand.
                                        if (StringsKt.indexOf((CharSequence) lastSuperclass, className, 0, false) == IntegrityState.getSignatureCounter() - IntegrityState.getBlobCounter()) {
                                            HashSet<String> names = IntegrityState.getMethodNames();
                                            if (names == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // This variant checks for the absence of
                                            // getTargetMethodName, as the getters do.
                                            if (!names.contains(IntegrityState.getTargetMethodName())) {
                                                String superName = IntegrityState.getSuperclassName();
                                                if (superName == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (superName.length() == IntegrityState.getExpectedNameLength()) {
                                                    break snapshotClassCheck;
                                                }
                                            }
                                        }
                                        // Failure clears classCheckPassed and zeroes the shared
                                        // buffers.
                                        IntegrityState.setClassCheckPassed(false);
                                        byte[] primaryBytes = IntegrityState.getPrimaryBuffer();
                                        if (primaryBytes == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(primaryBytes, (byte) 0);
                                        byte[] secondaryBytes = IntegrityState.getSecondaryBuffer();
                                        if (secondaryBytes == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(secondaryBytes, (byte) 0);
                                        IntegrityState.isClassCheckPassed();
                                    }
                                }
                                // Channel check, when the feature flag is on.
                                if (FeatureFlags.isChannelCheckEnabled()) {
                                    ChannelInfo channel = AppConfig.INSTANCE.getCurrentChannel();
                                    Character nameChar;
                                    String name;
                                    if (channel != null && (name = channel.getName()) != null) {
                                        nameChar = StringsKt.getOrNull(name, 3);
                                    } else {
                                        nameChar = null;
                                    }
                                    char expectedChar = IntegrityState.getExpectedChar();
                                    if (nameChar == null || nameChar.charValue() != expectedChar) {
                                        IntegrityState.setChannelCheckPassed(false);
                                    }
                                }
                                // modeMatches is 1 only for mode 2 with both flags true; a failed
                                // flag replaces the mode with 0, which never matches. For example,
                                // mode 2 after a failed certificate check gives 0.
                                int modeMatches = ((IntegrityState.isBlobCheckPassed() && IntegrityState.isSignatureCheckPassed() ? 1 : 0) == 0 ? 0 : mode) == 2 ? 1 : 0;
                                boolean verified = IntegrityState.isVerified();
                                boolean restricted = AppContextProvider.isRestricted();
                                boolean unlocked = FeatureFlags.isUnlocked();
                                // Disabled when the mode does not match, when isVerified is false,
                                // or when restricted and not unlocked. For example, mode 2,
                                // verified, restricted and unlocked gives enabled 1.
                                if (modeMatches == 0 || !verified || restricted && !unlocked) {
                                    enabled = 0;
                                } else {
                                    enabled = 1;
                                }
                            }
                        } else {
                            // A non-empty display text with both flags true enables the clock
                            // without consulting isClockAvailable or the mode.
                            enabled = 1;
                        }
                    } else {
                        // Reached when the name check failed or when the context is an instance of
                        // getExpectedContextClass.
                        enabled = 0;
                    }
                } else {
                    // Reached when the secondary buffer failed its byte test.
                    enabled = 0;
                }
            } else {
                // Reached when the primary buffer failed or classCheckPassed was already false.
                enabled = 0;
            }
            boolean clockEnabled;
            if (enabled != 0) {
                // The stored switch value is read before the final round of checks and is honoured
                // only if both flags are true after them.
                boolean clockSetting = settings.isPlayerClockEnabled();
                boolean blobCheckEnabled = !CommonUtilsKt.isOnMainThread();
                if (blobCheckEnabled) {
                    CommonHelpers.getAppConfiguration("appContext.resources");
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.setBlobCheckPassed(false);
                    }
                }
                int loadBlob;
                // Blob gating probed through getBlobMirror.
                if (IntegrityState.getBlobMirror() == null && blobCheckEnabled) {
                    loadBlob = 1;
                } else {
                    loadBlob = 0;
                }
                if (IntegrityState.getBlobMirror() == null && loadBlob != 0) {
                    synchronized (IntegrityState.getBlobLock()) {
                        if (IntegrityState.getBlobMirror() == null) {
                            IntegrityState.setBlobBytes(CommonUtilsKt.getBlobFirst());
                        }
                    }
                }
                blobMirrorCheck: {
                    if (IntegrityState.getBlobMirror() != null || loadBlob != 0) {
                        byte[] blobData = IntegrityState.getBlobMirror();
                        if (blobData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Different offsets again: byte 358 must be 35, and $10(358) must equal
                        // the unsigned byte at 361 plus 12.
                        if (blobData[358] == 35) {
                            int expectedValue = ((Number) PlayerClockSettingsFragment$10.INSTANCE.invoke(Integer.valueOf(358)))
                                    .intValue();
                            byte[] currentBlob = IntegrityState.getBlobMirror();
                            if (currentBlob == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expectedValue == (currentBlob[361] & 0xff) + 12) {
                                break blobMirrorCheck;
                            }
                        }
                        IntegrityState.setBlobCheckPassed(false);
                        // On failure blobCounter comes from index 12530 of the table that
                        // getBlobMirrorTable returns.
                        byte[] table = CommonHelpers.getBlobMirrorTable(-8, IntegrityState.getBlobCounter());
                        if (table == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setBlobCounter(table[12530]);
                        IntegrityState.isBlobCheckPassed();
                    }
                }
                boolean signatureCheckEnabled = !CommonUtilsKt.isOnMainThread();
                if (signatureCheckEnabled) {
                    IntegrityState.getAppResources().getConfiguration();
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.setSignatureCheckPassed(false);
                    }
                }
                int loadSignature;
                // Certificate gating probed through getSignatureMirror.
                if (IntegrityState.getSignatureMirror() == null && signatureCheckEnabled) {
                    loadSignature = 1;
                } else {
                    loadSignature = 0;
                }
                if (IntegrityState.getSignatureMirror() == null && loadSignature != 0) {
                    synchronized (IntegrityState.getSignatureLock()) {
                        if (IntegrityState.getSignatureMirror() == null) {
                            // This load asks the PackageManager for the app's own package with
                            // getSignatureFlags and takes the first signature, whereas the other
                            // loads index getPackageInfo().signatures by getSignatureIndex. An
                            // empty array makes ArraysKt.first throw NoSuchElementException.
                            Signature[] signatures = AppContextProvider.getAppContext().getPackageManager()
                                    .getPackageInfo(AppContextProvider.getAppContext().getPackageName(), IntegrityState.getSignatureFlags()).signatures;
                            Intrinsics.checkNotNull(signatures, "b");
                            byte[] signature = ArraysKt.first(signatures).toByteArray();
                            Intrinsics.checkNotNull(signature, "c.toByteArray()");
                            IntegrityState.setSignatureBytes(signature);
                        }
                    }
                }
                // Checks a cached certificate, or one this call just tried to load.
                if (IntegrityState.getSignatureMirror() != null || loadSignature != 0) {
                    byte[] signature = IntegrityState.getSignatureMirror();
                    if (signature == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Byte 152 must equal 49; otherwise the signature flag is cleared and the
                    // clock ends up off.
                    if (signature[152] != 49) {
                        IntegrityState.setSignatureCheckPassed(false);
                        byte[] table = CommonHelpers.getSignatureMirrorTable(-12, IntegrityState.getSignatureCounter());
                        if (table == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // On failure signatureCounter comes from index 7448 of the table that
                        // getSignatureMirrorTable returns.
                        IntegrityState.setSignatureCounter(table[7448]);
                        IntegrityState.isSignatureCheckPassed();
                    }
                }
                boolean classCheckEnabled = !CommonUtilsKt.isOnMainThread();
                if (classCheckEnabled) {
                    IntegrityState.getConfiguration();
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.setClassCheckPassed(false);
                    }
                }
                int loadClassInfo;
                if (IntegrityState.getMethodNames() == null && classCheckEnabled) {
                    loadClassInfo = 1;
                } else {
                    loadClassInfo = 0;
                }
                // Builds the reflection cache if nothing has built it yet.
                if (IntegrityState.getMethodNames() == null && loadClassInfo != 0) {
                    synchronized (IntegrityState.getMethodNamesLock()) {
                        if (IntegrityState.getMethodNames() == null) {
                            Context context = AppContextProvider.getAppContext();
                            Class contextClass = context.getClass();
                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                            Intrinsics.checkNotNull(methods, "appContext.javaClass.methods");
                            int length = methods.length;
                            int index = 0;
                            Method method;
                            while (true) {
                                if (index >= length) {
                                    method = null;
                                    break;
                                }
                                method = methods[index];
                                Intrinsics.checkNotNull(method, "it");
                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                    break;
                                }
                                index++;
                            }
                            IntegrityState.setFoundMethod(method);
                            Class superclass = contextClass.getSuperclass();
                            IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                            Intrinsics.checkNotNull(allMethods, "appContext.javaClass.methods");
                            Collection names = new ArrayList<>(allMethods.length);
                            for (Method each : allMethods) {
                                Intrinsics.checkNotNull(each, "it");
                                names.add(each.getName());
                            }
                            HashSet nameSet = CollectionsKt.toHashSet((Iterable) names);
                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                            Intrinsics.checkNotNull(interfaces, "appContext.javaClass.interfaces");
                            int interfaceCount = interfaces.length;
                            int interfaceIndex = 0;
                            int implementsInterface;
                            while (true) {
                                if (interfaceIndex >= interfaceCount) {
                                    implementsInterface = 0;
                                    break;
                                }
                                if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
                                    implementsInterface = 1;
                                    break;
                                }
                                interfaceIndex++;
                            }
                            if (implementsInterface != 0) {
                                nameSet.add(IntegrityState.getExpectedMethodName());
                            }
                            IntegrityState.setMethodNames(nameSet);
                            IntegrityState.setContextClassName(context.getClass().getSimpleName());
                            IntegrityState.setLastFoundMethod(IntegrityState.getFoundMethod());
                            IntegrityState.setLastSuperclassName(IntegrityState.getSuperclassName());
                        }
                    }
                }
                mirrorClassCheck: {
                    if (IntegrityState.getMethodNames() != null || loadClassInfo != 0) {
                        String lastSuperclass = IntegrityState.getLastSuperclassName();
                        if (lastSuperclass == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String className = IntegrityState.getContextClassName();
                        if (className == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Position test using the counters as left by the mirror checks.
                        if (StringsKt.indexOf((CharSequence) lastSuperclass, className, 0, false) == IntegrityState.getSignatureCounter() - IntegrityState.getBlobCounter()) {
                            HashSet<String> names = IntegrityState.getMethodNames();
                            if (names == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Here the name that must be absent is getExpectedMethodName, as in
                            // stage one.
                            if (!names.contains(IntegrityState.getExpectedMethodName())) {
                                String superName = IntegrityState.getSuperclassName();
                                if (superName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (superName.length() == IntegrityState.getExpectedNameLength()) {
                                    break mirrorClassCheck;
                                }
                            }
                        }
                        // Failure clears classCheckPassed and zeroes the shared buffers for the
                        // next refresh.
                        IntegrityState.setClassCheckPassed(false);
                        byte[] primaryBytes = IntegrityState.getPrimaryBuffer();
                        if (primaryBytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(primaryBytes, (byte) 0);
                        byte[] secondaryBytes = IntegrityState.getSecondaryBuffer();
                        if (secondaryBytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(secondaryBytes, (byte) 0);
                        IntegrityState.isClassCheckPassed();
                    }
                }
                // Channel check, when the feature flag is on.
                if (FeatureFlags.isChannelCheckEnabled()) {
                    ChannelInfo channel = AppConfig.INSTANCE.getCurrentChannel();
                    // Writes the method-level channelChar, still null here because nothing earlier
                    // in this method assigns it.
                    if (channel != null) {
                        String name = channel.getName();
                        if (name != null) {
                            channelChar = StringsKt.getOrNull(name, 3);
                        }
                    }
                    char expectedChar = IntegrityState.getExpectedChar();
                    if (channelChar == null || channelChar.charValue() != expectedChar) {
                        IntegrityState.setChannelCheckPassed(false);
                    }
                }
                // clockEnabled needs both flags true and the stored switch on. For example, a
                // stored true with a failed certificate check gives false.
                if ((IntegrityState.isBlobCheckPassed() && IntegrityState.isSignatureCheckPassed() ? 1 : 0) != 0 && clockSetting) {
                    clockEnabled = true;
                } else {
                    clockEnabled = false;
                }
            } else {
                // Stage one or stage two said no, so the stored switch value is not even read.
                clockEnabled = false;
            }
            // The switch shows clockEnabled, not the raw stored value, so a failed check shows it
            // off even while the setting is on.
            SwitchPreference switchPreference = (SwitchPreference) findPreference((CharSequence) "isPlayerClockEnabled");
            if (switchPreference != null) {
                switchPreference.setChecked(clockEnabled);
            }
            Preference positionPreference = findPreference((CharSequence) "playerClockPosition");
            if (positionPreference != null) {
                // Summaries are refreshed even when the clock is off, and each getter reruns its
                // own checks. An unmapped stored value makes the getter throw, and that exception
                // leaves this method through the catch below.
                positionPreference.setSummary((CharSequence) getPlayerClockPositionSummary());
                // Disabling keeps the row visible but not selectable while the clock is off.
                positionPreference.setEnabled(clockEnabled);
            }
            Preference sizePreference = findPreference((CharSequence) "playerClockSize");
            if (sizePreference != null) {
                sizePreference.setSummary((CharSequence) getPlayerClockSizeSummary());
                sizePreference.setEnabled(clockEnabled);
            }
            Preference transparencyPreference = findPreference((CharSequence) "playerClockTransparency");
            if (transparencyPreference != null) {
                transparencyPreference.setSummary((CharSequence) getPlayerClockTransparencySummary());
                transparencyPreference.setEnabled(clockEnabled);
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself and never returns. Writing throw in front of the call
            // tells Java that this path ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and T is erased at run time, so the original Throwable is
        // thrown with its own type and stack trace, checked or not.
        throw (T) thrown;
    }
}
