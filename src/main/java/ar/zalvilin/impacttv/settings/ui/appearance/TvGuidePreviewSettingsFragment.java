/*
 * Runs the appearance settings screen on a Leanback TV UI and keeps the "stayOnTvGuideInPreview"
 * switch in step with two other settings. onCreate registers the fragment with AppSettings as a
 * change listener, and onDestroy removes it. In between, a change to "autoPlayChannelsOnTvGuide"
 * or "isPreviewOnTvGuideEnabled" reruns updateStayOnTvGuidePreference; onCreatePreferences also
 * calls it once after inflating the screen. That method enables and checks the switch only after a
 * long chain of IntegrityState checks. The chain lazily fills shared byte arrays and reflection
 * data under locks and can clear that shared state. Any throwable from the chain is rethrown
 * unchanged through sneakyThrow.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.os.Bundle;

import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;

import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.ChannelInfo;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import unnamed.IntegrityState;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PlaybackMode;
import ar.zalvilin.impacttv.R;
import unnamed.ResourceHelper;
import java.util.Arrays;
import kotlin.text.StringsKt;

/**
 * The fragment is itself the change listener, so the same object is handed to AppSettings for both
 * registration and removal.
 */
public final class TvGuidePreviewSettingsFragment extends LeanbackPreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration lasts from here until onDestroy. That span includes the time after
        // onDestroyView, so change callbacks can still arrive then.
        AppSettings.instance.registerChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onCreate, using the same object, so the listener does
        // not outlive the fragment.
        AppSettings.instance.unregisterChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Both arguments are required. A null prefs or key is reported through
        // Intrinsics.checkNotNullParameter, and the following throw null ends the method even if
        // that call returns.
        if (sharedPreferences == null) {
            Intrinsics.checkNotNullParameter(null, "prefs");
            throw null;
        }
        if (str == null) {
            Intrinsics.checkNotNullParameter(null, "key");
            throw null;
        }
        // Only the two settings that feed the switch state trigger a refresh; any other key is
        // ignored. areEqual compares with equals, so a key string built at runtime still matches.
        if (Intrinsics.areEqual((Object) str, (Object) "autoPlayChannelsOnTvGuide")
                || Intrinsics.areEqual((Object) str, (Object) "isPreviewOnTvGuideEnabled")) {
            updateStayOnTvGuidePreference();
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        // Inflates the screen rooted at the given key, then computes the switch state once so it
        // is correct before any change arrives. The update looks up the inflated switch, so it
        // must run after setPreferencesFromResource.
        setPreferencesFromResource(R.xml.settings_appearance, str);
        updateStayOnTvGuidePreference();
    }

    // Updates the "stay on TV guide in preview" switch; every step is gated by the integrity checks.
    public final void updateStayOnTvGuidePreference() {
        // The whole update runs in one try. Any failure leaves through sneakyThrow unchanged,
        // including checked exceptions from PackageManager and the exceptions raised by
        // Intrinsics.throwNpe.
        try {
            // Looks up the switch by key. If the inflated screen has no such key, the method does
            // nothing; a preference of another type makes the cast throw.
            SwitchPreference preference = (SwitchPreference) findPreference((CharSequence) "stayOnTvGuideInPreview");
            if (preference != null) {
                // Captured for the later isPreviewOnTvGuideEnabled read; other setting reads go to
                // AppSettings.instance directly.
                AppSettings appSettings = AppSettings.instance;
                PlaybackMode playbackMode = PlaybackMode.instance;
                IntegrityState.getPrimaryBytes();
                byte[] primaryBytes = IntegrityState.getPrimaryBytes();
                // fallback is the value setChecked receives when the final condition fails.
                // Nothing below reassigns it.
                boolean fallback = false;
                boolean primaryOk;
                // primaryOk is true when no primary bytes are loaded, or when both marker
                // comparisons match. Otherwise it becomes the isMarkerValid result read after the
                // marker state is rewritten.
                primaryMarkerCheck: {
                    if (primaryBytes != null) {
                        byte[] markerBytes = IntegrityState.getPrimaryBytes();
                        if (markerBytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The byte at index 34 must hold a fixed value before the derived
                        // comparison is tried. An array shorter than 35 bytes throws
                        // ArrayIndexOutOfBoundsException, which the outer catch rethrows.
                        if (markerBytes[34] == 70) {
                            // Calls the $3 function reference with the same index 34. The Number
                            // cast and intValue unbox whatever boxed int comes back.
                            int expected = ((Number) TvGuidePreviewSettingsFragment$3.instance.invoke(Integer.valueOf(34)))
                                    .intValue();
                            byte[] checkBytes = IntegrityState.getPrimaryBytes();
                            if (checkBytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Masking with 0xff reads the byte as unsigned. A stored -56 becomes
                            // 200, so the right side is 229; without the mask it would be -27.
                            if (expected == (checkBytes[37] & 0xff) + 29) {
                                primaryOk = true;
                                break primaryMarkerCheck;
                            }
                        }
                        // Reached when either marker comparison fails. The reset flag is cleared
                        // and one byte of a helper buffer is stored as the marker byte, and only
                        // after both writes is isMarkerValid read into primaryOk.
                        IntegrityState.setResetFlag(false);
                        byte[] buffer = CommonHelpers.markerBufferForPrimary(-8, IntegrityState.getStartIndex());
                        if (buffer == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The helper buffer is indexed at 2380, so it must hold at least 2381
                        // bytes or the access throws.
                        IntegrityState.setMarkerByte(buffer[2380]);
                        primaryOk = IntegrityState.isMarkerValid();
                    } else {
                        // Primary bytes that are not loaded count as passing, so this gate only
                        // constrains data that has already been filled.
                        primaryOk = true;
                    }
                }
                boolean previewAllowed;
                // Every later gate sits inside this branch. Failing the primary marker or
                // IntegrityState.isValid sets previewAllowed to false at once and skips all
                // further checks and loads.
                if (primaryOk && IntegrityState.isValid()) {
                    IntegrityState.getSecondaryBytes();
                    boolean secondaryOk;
                    // A missing secondary array counts as passing. The helper path runs only when
                    // the byte at 388 differs from its expected value, which is the reverse of the
                    // primary block, where a match passes.
                    if (IntegrityState.getSecondaryBytes() != null) {
                        byte[] secondaryBytes = IntegrityState.getSecondaryBytes();
                        if (secondaryBytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (secondaryBytes[388] != 59) {
                            // Clears the method flag and stores helper byte 22892 as the index
                            // byte, then reads isCheckPassed. The helper buffer must therefore be
                            // longer than 22892 bytes.
                            IntegrityState.setMethodFlag(false);
                            byte[] buffer = CommonHelpers.checkBufferForSecondary(-12, IntegrityState.getEndIndex());
                            if (buffer == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setIndexByte(buffer[22892]);
                            secondaryOk = IntegrityState.isCheckPassed();
                        } else {
                            secondaryOk = true;
                        }
                    } else {
                        secondaryOk = true;
                    }
                    // A failed secondary check skips everything below and ends with previewAllowed
                    // false.
                    if (secondaryOk) {
                        IntegrityState.getNameSet();
                        boolean namesOk;
                        // namesOk needs three things: the search key first appears in the method
                        // name at offset endIndex minus startIndex, the name set lacks
                        // getNameToFind, and the class name has the expected length. Example: with
                        // startIndex 10 and endIndex 14, the key must first occur at index 4.
                        // indexOf returns -1 when the key is absent, so absence only passes if end
                        // minus start is -1.
                        nameCheck: {
                            // As with the byte arrays, a name set that is not loaded counts as
                            // passing.
                            if (IntegrityState.getNameSet() != null) {
                                String methodName = IntegrityState.getMethodName();
                                if (methodName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String searchKey = IntegrityState.getSearchKey();
                                if (searchKey == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (StringsKt.indexOf((CharSequence) methodName, searchKey, 0, false)
                                        == IntegrityState.getEndIndex() - IntegrityState.getStartIndex()) {
                                    HashSet<String> nameSet = IntegrityState.getNameSet();
                                    if (nameSet == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (!nameSet.contains(IntegrityState.getNameToFind())) {
                                        String className = IntegrityState.getClassName();
                                        if (className == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (className.length() == IntegrityState.getExpectedLength()) {
                                            namesOk = true;
                                            break nameCheck;
                                        }
                                    }
                                }
                                // Any failed name test invalidates the shared state. isValid is
                                // set false and the primary and secondary arrays are zero-filled
                                // in place, so every later reader of those arrays sees zeros.
                                // namesOk takes the isValid value read after that write. If either
                                // array was never loaded, throwNpe raises instead.
                                IntegrityState.setValid(false);
                                byte[] verifiedBytes = IntegrityState.getPrimaryBytes();
                                if (verifiedBytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(verifiedBytes, (byte) 0);
                                byte[] wipedBytes = IntegrityState.getSecondaryBytes();
                                if (wipedBytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(wipedBytes, (byte) 0);
                                namesOk = IntegrityState.isValid();
                            } else {
                                namesOk = true;
                            }
                        }
                        // Besides the name tests, the application context must not be an instance
                        // of getRejectedContextClass. Class.isInstance returns false for null, so
                        // a null context passes this part.
                        if (namesOk && !IntegrityState.getRejectedContextClass().isInstance(AppContextProvider.getAppContext())) {
                            // Read before the tertiary to channel checks. The later ternary then
                            // decides whether this string or an empty string is tested.
                            CharSequence resourceString = ResourceHelper.instance.getResourceString();
                            // Each lazy load below is allowed only when isOnMainThread returns
                            // false. On the main thread the load flag stays false, and while the
                            // array is still null its check block is skipped.
                            boolean tertiaryOffMain = !CommonUtilsKt.isOnMainThread();
                            if (tertiaryOffMain) {
                                CommonHelpers.getAppConfiguration("appContext.resources");
                                if (2 == 1) {
                                    IntegrityState.setResetFlag(false);
                                }
                            }
                            // loadTertiary is true only when the array is missing and the call is
                            // off the main thread. It also forces the check below to run even if
                            // the load left the array null, in which case throwNpe raises.
                            boolean loadTertiary = IntegrityState.getTertiaryBytes() == null && tertiaryOffMain;
                            if (IntegrityState.getTertiaryBytes() == null && loadTertiary) {
                                // Double-checked under the shared blob lock so concurrent callers
                                // fill the array once. The inner null test catches a fill another
                                // thread made while this one waited for the lock.
                                synchronized (IntegrityState.getBlobLock()) {
                                    if (IntegrityState.getTertiaryBytes() == null) {
                                        IntegrityState.setTertiaryBytes(CommonUtilsKt.getBlobFirst());
                                    }
                                }
                            }
                            // Same marker pattern as the primary block, using index 44, value 38,
                            // the $4 reference, byte 51 and offset 82. The isMarkerValid result is
                            // discarded, so the block matters only through the reset flag and
                            // marker byte it writes.
                            tertiaryMarkerCheck: {
                                if (IntegrityState.getTertiaryBytes() != null || loadTertiary) {
                                    byte[] tertiaryBytes = IntegrityState.getTertiaryBytes();
                                    if (tertiaryBytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (tertiaryBytes[44] == 38) {
                                        int expected = ((Number) TvGuidePreviewSettingsFragment$4.instance.invoke(Integer.valueOf(44)))
                                                .intValue();
                                        byte[] checkBytes = IntegrityState.getTertiaryBytes();
                                        if (checkBytes == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expected == (checkBytes[51] & 0xff) + 82) {
                                            break tertiaryMarkerCheck;
                                        }
                                    }
                                    IntegrityState.setResetFlag(false);
                                    // The helper buffer is read at 1672, so it must be longer than
                                    // 1672 bytes.
                                    byte[] buffer = CommonHelpers.markerBufferForTertiary(-8, IntegrityState.getStartIndex());
                                    if (buffer == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setMarkerByte(buffer[1672]);
                                    IntegrityState.isMarkerValid();
                                }
                            }
                            // The quaternary load follows the same off-main-thread rule, but under
                            // the signature lock and from package signing data.
                            boolean quaternaryOffMain = !CommonUtilsKt.isOnMainThread();
                            if (quaternaryOffMain) {
                                IntegrityState.getContextRef().getConfiguration();
                                if (2 == 1) {
                                    IntegrityState.setMethodFlag(false);
                                }
                            }
                            // As with the tertiary flag, a true value both allows the load and
                            // forces the check below.
                            boolean loadQuaternary = IntegrityState.getQuaternaryBytes() == null && quaternaryOffMain;
                            if (IntegrityState.getQuaternaryBytes() == null && loadQuaternary) {
                                synchronized (IntegrityState.getSignatureLock()) {
                                    if (IntegrityState.getQuaternaryBytes() == null) {
                                        // Takes the signature at getSignatureIndex from the stored
                                        // package info and passes its encoded bytes to
                                        // setDerivedBytes. An index outside the signatures array
                                        // throws, and the outer catch rethrows it.
                                        byte[] signatureBytes = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                        Intrinsics.checkExpressionValueIsNotNull(signatureBytes, "j.toByteArray()");
                                        IntegrityState.setDerivedBytes(signatureBytes);
                                    }
                                }
                            }
                            // Index-byte pattern: when the byte at 318 differs from its expected
                            // value, the method flag is cleared and a helper byte is stored before
                            // isCheckPassed. That result is discarded here.
                            if (IntegrityState.getQuaternaryBytes() != null || loadQuaternary) {
                                byte[] quaternaryBytes = IntegrityState.getQuaternaryBytes();
                                if (quaternaryBytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (quaternaryBytes[318] != -17) {
                                    IntegrityState.setMethodFlag(false);
                                    byte[] buffer = CommonHelpers.checkBufferForQuaternary(-12, IntegrityState.getEndIndex());
                                    if (buffer == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setIndexByte(buffer[-5406]);
                                    IntegrityState.isCheckPassed();
                                }
                            }
                            // Context reflection data is gathered under its own lock, again only
                            // off the main thread and only while the name set is null.
                            boolean contextOffMain = !CommonUtilsKt.isOnMainThread();
                            if (contextOffMain) {
                                IntegrityState.refreshCache();
                                if (2 == 1) {
                                    IntegrityState.setValid(false);
                                }
                            }
                            // A name set from an earlier call or an earlier block makes this
                            // false, so the reflection below runs at most until a set is stored.
                            boolean loadContextInfo = IntegrityState.getNameSet() == null && contextOffMain;
                            if (IntegrityState.getNameSet() == null && loadContextInfo) {
                                synchronized (IntegrityState.getContextInfoLock()) {
                                    if (IntegrityState.getNameSet() == null) {
                                        // Finds the first public method of the context class whose
                                        // name equals getMethodToFind, leaving null when none
                                        // matches. getMethods includes inherited public methods.
                                        Context context = AppContextProvider.getAppContext();
                                        Class contextClass = context.getClass();
                                        Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                        int methodCount = methods.length;
                                        int methodIndex = 0;
                                        Method method;
                                        while (true) {
                                            if (methodIndex >= methodCount) {
                                                method = null;
                                                break;
                                            }
                                            method = methods[methodIndex];
                                            Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodToFind())) {
                                                break;
                                            }
                                            methodIndex++;
                                        }
                                        IntegrityState.setMethod(method);
                                        // Stores the superclass simple name, or null when the
                                        // class has no superclass.
                                        Class superclass = contextClass.getSuperclass();
                                        IntegrityState.setSuperName(superclass != null ? superclass.getSimpleName() : null);
                                        Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                        // Collects every public method name. Converting to a
                                        // HashSet collapses overloads that share a name, so a
                                        // class with five overloads of one name contributes a
                                        // single entry.
                                        ArrayList methodNames = new ArrayList<>(allMethods.length);
                                        for (Method each : allMethods) {
                                            Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                            methodNames.add(each.getName());
                                        }
                                        HashSet names = CollectionsKt.toHashSet((Iterable) methodNames);
                                        // getInterfaces lists only the interfaces the class
                                        // declares directly, so one implemented through a
                                        // superclass is not found. A direct match adds
                                        // getNameToFind to the set.
                                        Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                        Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                        int interfaceCount = interfaces.length;
                                        int interfaceIndex = 0;
                                        boolean implementsInterface;
                                        while (true) {
                                            if (interfaceIndex >= interfaceCount) {
                                                implementsInterface = false;
                                                break;
                                            }
                                            if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceClass())) {
                                                implementsInterface = true;
                                                break;
                                            }
                                            interfaceIndex++;
                                        }
                                        if (implementsInterface) {
                                            names.add(IntegrityState.getNameToFind());
                                        }
                                        // Once the set is stored, later blocks and later calls
                                        // skip this reflection, because every load is guarded by
                                        // getNameSet() == null.
                                        IntegrityState.setNameSet(names);
                                        // The class simple name stored here is the one whose
                                        // length the name tests compare with getExpectedLength.
                                        IntegrityState.setClassName(context.getClass().getSimpleName());
                                        IntegrityState.setPendingName(IntegrityState.getSuperName());
                                        IntegrityState.setPendingName(IntegrityState.getClassName());
                                    }
                                }
                            }
                            // Second name test, with the same shape as the first but checking the
                            // set for getSecondNameToFind. A failure wipes the same two arrays,
                            // and the isValid read is discarded.
                            nameCheck: {
                                if (IntegrityState.getNameSet() != null || loadContextInfo) {
                                    String methodName = IntegrityState.getMethodName();
                                    if (methodName == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    String searchKey = IntegrityState.getSearchKey();
                                    if (searchKey == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // The offset rule is the same as before: the first occurrence
                                    // of the key must sit exactly at endIndex minus startIndex.
                                    if (StringsKt.indexOf((CharSequence) methodName, searchKey, 0, false)
                                            == IntegrityState.getEndIndex() - IntegrityState.getStartIndex()) {
                                        HashSet<String> nameSet = IntegrityState.getNameSet();
                                        if (nameSet == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (!nameSet.contains(IntegrityState.getSecondNameToFind())) {
                                            String className = IntegrityState.getClassName();
                                            if (className == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (className.length() == IntegrityState.getExpectedLength()) {
                                                break nameCheck;
                                            }
                                        }
                                    }
                                    // Same invalidation as the first name test. Zero-filling
                                    // happens in place, so the shared primary and secondary arrays
                                    // stay zeroed for every later check in this and later calls.
                                    IntegrityState.setValid(false);
                                    byte[] verifiedBytes = IntegrityState.getPrimaryBytes();
                                    if (verifiedBytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(verifiedBytes, (byte) 0);
                                    byte[] wipedBytes = IntegrityState.getSecondaryBytes();
                                    if (wipedBytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(wipedBytes, (byte) 0);
                                    IntegrityState.isValid();
                                }
                            }
                            // When the channel check is on, the fourth character of the current
                            // channel title must equal the separator char. getOrNull yields null
                            // for a title under four characters, so a title like "ABC", a missing
                            // title or no channel all clear the feature flag.
                            if (FeatureFlags.isChannelCheckEnabled()) {
                                ChannelInfo channel = AppConfig.instance.getCurrentChannel();
                                Character character;
                                String title;
                                if (channel != null && (title = channel.getTitle()) != null) {
                                    character = StringsKt.getOrNull(title, 3);
                                } else {
                                    character = null;
                                }
                                char separator = IntegrityState.getSeparatorChar();
                                if (character == null || character.charValue() != separator) {
                                    IntegrityState.setFeatureFlag(false);
                                }
                            }
                            // The resource string is tested only when both the marker and the
                            // check pass; otherwise an empty string is tested. A non-empty result
                            // allows the preview at once, while an empty one goes down the
                            // Play-services path.
                            if (((IntegrityState.isMarkerValid() && IntegrityState.isCheckPassed()) ? resourceString : "").length() == 0) {
                                // Without Google Play available, the preview is refused before any
                                // of the remaining loads run.
                                if (!CommonUtilsKt.isGooglePlayAvailable()) {
                                    previewAllowed = false;
                                } else {
                                    // Read up front; the value counts at the end only if the
                                    // marker and the check still pass.
                                    int resourceInt = ResourceHelper.instance.getResourceInt();
                                    boolean quinaryOffMain = !CommonUtilsKt.isOnMainThread();
                                    if (quinaryOffMain) {
                                        CommonHelpers.getAppConfiguration("appContext.resources");
                                        if (2 == 1) {
                                            IntegrityState.setResetFlag(false);
                                        }
                                    }
                                    // The quinary load uses the blob lock and the same
                                    // double-checked shape as the tertiary one.
                                    boolean loadQuinary = IntegrityState.getQuinaryBytes() == null && quinaryOffMain;
                                    if (IntegrityState.getQuinaryBytes() == null && loadQuinary) {
                                        synchronized (IntegrityState.getBlobLock()) {
                                            if (IntegrityState.getQuinaryBytes() == null) {
                                                IntegrityState.setTertiaryBytes(CommonUtilsKt.getBlobFirst());
                                            }
                                        }
                                    }
                                    // Marker pattern at index 40 with the $5 reference, byte 46
                                    // and offset 92. A failure reads the helper buffer at 1360.
                                    // The isMarkerValid result is discarded.
                                    quinaryMarkerCheck: {
                                        if (IntegrityState.getQuinaryBytes() != null || loadQuinary) {
                                            byte[] quinaryBytes = IntegrityState.getQuinaryBytes();
                                            if (quinaryBytes == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (quinaryBytes[40] == 34) {
                                                int expected = ((Number) TvGuidePreviewSettingsFragment$5.instance.invoke(Integer.valueOf(40)))
                                                        .intValue();
                                                byte[] checkBytes = IntegrityState.getQuinaryBytes();
                                                if (checkBytes == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (expected == (checkBytes[46] & 0xff) + 92) {
                                                    break quinaryMarkerCheck;
                                                }
                                            }
                                            IntegrityState.setResetFlag(false);
                                            byte[] buffer = CommonHelpers.markerBufferForQuinary(-8, IntegrityState.getStartIndex());
                                            if (buffer == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            IntegrityState.setMarkerByte(buffer[1360]);
                                            IntegrityState.isMarkerValid();
                                        }
                                    }
                                    // The senary load mirrors the quaternary one: off the main
                                    // thread only, under the signature lock, from the stored
                                    // package info.
                                    boolean senaryOffMain = !CommonUtilsKt.isOnMainThread();
                                    if (senaryOffMain) {
                                        IntegrityState.getContextRef().getConfiguration();
                                        if (2 == 1) {
                                            IntegrityState.setMethodFlag(false);
                                        }
                                    }
                                    boolean loadSenary = IntegrityState.getSenaryBytes() == null && senaryOffMain;
                                    if (IntegrityState.getSenaryBytes() == null && loadSenary) {
                                        synchronized (IntegrityState.getSignatureLock()) {
                                            if (IntegrityState.getSenaryBytes() == null) {
                                                byte[] signatureBytes = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                                Intrinsics.checkExpressionValueIsNotNull(signatureBytes, "j.toByteArray()");
                                                IntegrityState.setDerivedBytes(signatureBytes);
                                            }
                                        }
                                    }
                                    // Index-byte pattern at 201. A mismatch clears the method flag
                                    // and stores helper byte 402 before isCheckPassed, whose
                                    // result is discarded.
                                    if (IntegrityState.getSenaryBytes() != null || loadSenary) {
                                        byte[] senaryBytes = IntegrityState.getSenaryBytes();
                                        if (senaryBytes == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (senaryBytes[201] != 2) {
                                            IntegrityState.setMethodFlag(false);
                                            byte[] buffer = CommonHelpers.checkBufferForSenary(-12, IntegrityState.getEndIndex());
                                            if (buffer == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            IntegrityState.setIndexByte(buffer[402]);
                                            IntegrityState.isCheckPassed();
                                        }
                                    }
                                    // Context reflection repeats here in case the name set is
                                    // still null. If any earlier block stored a set, this one is
                                    // skipped.
                                    boolean playContextOffMain = !CommonUtilsKt.isOnMainThread();
                                    if (playContextOffMain) {
                                        IntegrityState.refreshCache();
                                        if (2 == 1) {
                                            IntegrityState.setValid(false);
                                        }
                                    }
                                    boolean loadPlayContextInfo = IntegrityState.getNameSet() == null && playContextOffMain;
                                    if (IntegrityState.getNameSet() == null && loadPlayContextInfo) {
                                        synchronized (IntegrityState.getContextInfoLock()) {
                                            if (IntegrityState.getNameSet() == null) {
                                                Context context = AppContextProvider.getAppContext();
                                                Class contextClass = context.getClass();
                                                Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                                Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                                int methodCount = methods.length;
                                                int methodIndex = 0;
                                                Method method;
                                                while (true) {
                                                    if (methodIndex >= methodCount) {
                                                        method = null;
                                                        break;
                                                    }
                                                    method = methods[methodIndex];
                                                    Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodToFind())) {
                                                        break;
                                                    }
                                                    methodIndex++;
                                                }
                                                IntegrityState.setMethod(method);
                                                Class superclass = contextClass.getSuperclass();
                                                IntegrityState.setSuperName(superclass != null ? superclass.getSimpleName() : null);
                                                Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                                Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                                ArrayList methodNames = new ArrayList<>(allMethods.length);
                                                for (Method each : allMethods) {
                                                    Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                                    methodNames.add(each.getName());
                                                }
                                                HashSet names = CollectionsKt.toHashSet((Iterable) methodNames);
                                                Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                                Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                                int interfaceCount = interfaces.length;
                                                int interfaceIndex = 0;
                                                boolean implementsInterface;
                                                while (true) {
                                                    if (interfaceIndex >= interfaceCount) {
                                                        implementsInterface = false;
                                                        break;
                                                    }
                                                    if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceClass())) {
                                                        implementsInterface = true;
                                                        break;
                                                    }
                                                    interfaceIndex++;
                                                }
                                                if (implementsInterface) {
                                                    names.add(IntegrityState.getNameToFind());
                                                }
                                                IntegrityState.setNameSet(names);
                                                IntegrityState.setClassName(context.getClass().getSimpleName());
                                                IntegrityState.setPendingName(IntegrityState.getSuperName());
                                                IntegrityState.setPendingName(IntegrityState.getClassName());
                                            }
                                        }
                                    }
                                    // Third name test, this time requiring that the set lack
                                    // getMethodToFind. A failure zeroes the primary and secondary
                                    // arrays again.
                                    nameCheck: {
                                        if (IntegrityState.getNameSet() != null || loadPlayContextInfo) {
                                            String methodName = IntegrityState.getMethodName();
                                            if (methodName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            String searchKey = IntegrityState.getSearchKey();
                                            if (searchKey == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (StringsKt.indexOf((CharSequence) methodName, searchKey, 0, false)
                                                    == IntegrityState.getEndIndex() - IntegrityState.getStartIndex()) {
                                                HashSet<String> nameSet = IntegrityState.getNameSet();
                                                if (nameSet == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (!nameSet.contains(IntegrityState.getMethodToFind())) {
                                                    String className = IntegrityState.getClassName();
                                                    if (className == null) {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    if (className.length() == IntegrityState.getExpectedLength()) {
                                                        break nameCheck;
                                                    }
                                                }
                                            }
                                            IntegrityState.setValid(false);
                                            byte[] verifiedBytes = IntegrityState.getPrimaryBytes();
                                            if (verifiedBytes == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            Arrays.fill(verifiedBytes, (byte) 0);
                                            byte[] wipedBytes = IntegrityState.getSecondaryBytes();
                                            if (wipedBytes == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            Arrays.fill(wipedBytes, (byte) 0);
                                            IntegrityState.isValid();
                                        }
                                    }
                                    // Same channel-title test as before. A cleared flag here is
                                    // what the isFeatureFlagSet read just below sees.
                                    if (FeatureFlags.isChannelCheckEnabled()) {
                                        ChannelInfo channel = AppConfig.instance.getCurrentChannel();
                                        Character character;
                                        String title;
                                        if (channel != null && (title = channel.getTitle()) != null) {
                                            character = StringsKt.getOrNull(title, 3);
                                        } else {
                                            character = null;
                                        }
                                        char separator = IntegrityState.getSeparatorChar();
                                        if (character == null || character.charValue() != separator) {
                                            IntegrityState.setFeatureFlag(false);
                                        }
                                    }
                                    // modeMatches needs the resource int to be 2 and both checks
                                    // to pass. If either check fails the int is replaced by 0, so
                                    // the mode cannot match.
                                    boolean modeMatches = ((IntegrityState.isMarkerValid() && IntegrityState.isCheckPassed()) ? resourceInt : 0) == 2;
                                    boolean featureFlagSet = IntegrityState.isFeatureFlagSet();
                                    boolean restricted = AppContextProvider.isRestricted();
                                    boolean restrictionOverridden = FeatureFlags.isRestrictionOverridden();
                                    // && binds tighter than ||, so the preview is refused when the
                                    // mode does not match, when the feature flag is off, or when
                                    // the context is restricted without an override. Restricted
                                    // with the override set still allows it.
                                    if (!modeMatches || !featureFlagSet || restricted && !restrictionOverridden) {
                                        previewAllowed = false;
                                    } else {
                                        previewAllowed = true;
                                    }
                                }
                            } else {
                                // A non-empty resource string with both checks passing allows the
                                // preview without the Play-services path.
                                previewAllowed = true;
                            }
                        } else {
                            // The name tests failed or the context is an instance of the rejected
                            // class.
                            previewAllowed = false;
                        }
                    } else {
                        // The secondary index check failed.
                        previewAllowed = false;
                    }
                } else {
                    // The primary marker or IntegrityState.isValid failed.
                    previewAllowed = false;
                }
                boolean previewEnabled;
                // With the preview allowed, the preview-on-guide setting decides, but the
                // septenary, octonary, name and channel checks run once more before it is used.
                if (previewAllowed) {
                    // Read before the checks, which then decide whether this value is used at all.
                    boolean previewOnTvGuide = appSettings.isPreviewOnTvGuideEnabled();
                    boolean septenaryOffMain = !CommonUtilsKt.isOnMainThread();
                    if (septenaryOffMain) {
                        CommonHelpers.getAppConfiguration("appContext.resources");
                        if (2 == 1) {
                            IntegrityState.setResetFlag(false);
                        }
                    }
                    // The septenary load uses the blob lock. The same block shape appears twice
                    // more below, each time with its own function reference at index 358.
                    boolean loadSeptenary = IntegrityState.getSeptenaryBytes() == null && septenaryOffMain;
                    if (IntegrityState.getSeptenaryBytes() == null && loadSeptenary) {
                        synchronized (IntegrityState.getBlobLock()) {
                            if (IntegrityState.getSeptenaryBytes() == null) {
                                IntegrityState.setTertiaryBytes(CommonUtilsKt.getBlobFirst());
                            }
                        }
                    }
                    septenaryMarkerCheck: {
                        if (IntegrityState.getSeptenaryBytes() != null || loadSeptenary) {
                            byte[] septenaryBytes = IntegrityState.getSeptenaryBytes();
                            if (septenaryBytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Marker pattern at 358 and 361 with the $6 reference and offset 12.
                            // For a stored byte of -1 the masked value is 255, so the reference
                            // must return 267.
                            if (septenaryBytes[358] == 35) {
                                int expected = ((Number) TvGuidePreviewSettingsFragment$6.instance.invoke(Integer.valueOf(358)))
                                        .intValue();
                                byte[] checkBytes = IntegrityState.getSeptenaryBytes();
                                if (checkBytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (expected == (checkBytes[361] & 0xff) + 12) {
                                    break septenaryMarkerCheck;
                                }
                            }
                            IntegrityState.setResetFlag(false);
                            // The helper buffer is read at 12530, so it must be longer than that.
                            byte[] buffer = CommonHelpers.markerBufferForSeptenary(-8, IntegrityState.getStartIndex());
                            if (buffer == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setMarkerByte(buffer[12530]);
                            IntegrityState.isMarkerValid();
                        }
                    }
                    boolean octonaryOffMain = !CommonUtilsKt.isOnMainThread();
                    if (octonaryOffMain) {
                        IntegrityState.getContextRef().getConfiguration();
                        if (2 == 1) {
                            IntegrityState.setMethodFlag(false);
                        }
                    }
                    // The octonary load asks PackageManager for this package's info using getFlags
                    // and keeps the first signature. getPackageInfo can throw
                    // NameNotFoundException and ArraysKt.first throws on an empty array; both
                    // leave through the outer catch.
                    boolean loadOctonary = IntegrityState.getOctonaryBytes() == null && octonaryOffMain;
                    if (IntegrityState.getOctonaryBytes() == null && loadOctonary) {
                        synchronized (IntegrityState.getSignatureLock()) {
                            if (IntegrityState.getOctonaryBytes() == null) {
                                Signature[] signatures = AppContextProvider.getAppContext().getPackageManager()
                                        .getPackageInfo(AppContextProvider.getAppContext().getPackageName(), IntegrityState.getFlags()).signatures;
                                Intrinsics.checkExpressionValueIsNotNull(signatures, "b");
                                byte[] signatureBytes = ArraysKt.first(signatures).toByteArray();
                                Intrinsics.checkExpressionValueIsNotNull(signatureBytes, "c.toByteArray()");
                                IntegrityState.setDerivedBytes(signatureBytes);
                            }
                        }
                    }
                    if (IntegrityState.getOctonaryBytes() != null || loadOctonary) {
                        byte[] octonaryBytes = IntegrityState.getOctonaryBytes();
                        if (octonaryBytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Index-byte pattern at 152. A mismatch clears the method flag and stores
                        // helper byte 7448 before isCheckPassed.
                        if (octonaryBytes[152] != 49) {
                            IntegrityState.setMethodFlag(false);
                            byte[] buffer = CommonHelpers.checkBufferForOctonary(-12, IntegrityState.getEndIndex());
                            if (buffer == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setIndexByte(buffer[7448]);
                            IntegrityState.isCheckPassed();
                        }
                    }
                    boolean contextOffMain = !CommonUtilsKt.isOnMainThread();
                    if (contextOffMain) {
                        IntegrityState.refreshCache();
                        if (2 == 1) {
                            IntegrityState.setValid(false);
                        }
                    }
                    // Reflection runs only if no earlier block or call has stored the name set.
                    boolean loadContextInfo = IntegrityState.getNameSet() == null && contextOffMain;
                    if (IntegrityState.getNameSet() == null && loadContextInfo) {
                        synchronized (IntegrityState.getContextInfoLock()) {
                            if (IntegrityState.getNameSet() == null) {
                                Context context = AppContextProvider.getAppContext();
                                Class contextClass = context.getClass();
                                Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                int methodCount = methods.length;
                                int methodIndex = 0;
                                Method method;
                                while (true) {
                                    if (methodIndex >= methodCount) {
                                        method = null;
                                        break;
                                    }
                                    method = methods[methodIndex];
                                    Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodToFind())) {
                                        break;
                                    }
                                    methodIndex++;
                                }
                                IntegrityState.setMethod(method);
                                Class superclass = contextClass.getSuperclass();
                                IntegrityState.setSuperName(superclass != null ? superclass.getSimpleName() : null);
                                Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                ArrayList methodNames = new ArrayList<>(allMethods.length);
                                for (Method each : allMethods) {
                                    Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                    methodNames.add(each.getName());
                                }
                                HashSet names = CollectionsKt.toHashSet((Iterable) methodNames);
                                Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                int interfaceCount = interfaces.length;
                                int interfaceIndex = 0;
                                boolean implementsInterface;
                                while (true) {
                                    if (interfaceIndex >= interfaceCount) {
                                        implementsInterface = false;
                                        break;
                                    }
                                    if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceClass())) {
                                        implementsInterface = true;
                                        break;
                                    }
                                    interfaceIndex++;
                                }
                                if (implementsInterface) {
                                    names.add(IntegrityState.getNameToFind());
                                }
                                IntegrityState.setNameSet(names);
                                IntegrityState.setClassName(context.getClass().getSimpleName());
                                IntegrityState.setPendingName(IntegrityState.getSuperName());
                                IntegrityState.setPendingName(IntegrityState.getClassName());
                            }
                        }
                    }
                    // Same name test as the first one, using getNameToFind. A failure zeroes both
                    // shared arrays.
                    nameCheck: {
                        if (IntegrityState.getNameSet() != null || loadContextInfo) {
                            String methodName = IntegrityState.getMethodName();
                            if (methodName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String searchKey = IntegrityState.getSearchKey();
                            if (searchKey == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (StringsKt.indexOf((CharSequence) methodName, searchKey, 0, false)
                                    == IntegrityState.getEndIndex() - IntegrityState.getStartIndex()) {
                                HashSet<String> nameSet = IntegrityState.getNameSet();
                                if (nameSet == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!nameSet.contains(IntegrityState.getNameToFind())) {
                                    String className = IntegrityState.getClassName();
                                    if (className == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (className.length() == IntegrityState.getExpectedLength()) {
                                        break nameCheck;
                                    }
                                }
                            }
                            IntegrityState.setValid(false);
                            byte[] verifiedBytes = IntegrityState.getPrimaryBytes();
                            if (verifiedBytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(verifiedBytes, (byte) 0);
                            byte[] wipedBytes = IntegrityState.getSecondaryBytes();
                            if (wipedBytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(wipedBytes, (byte) 0);
                            IntegrityState.isValid();
                        }
                    }
                    // The channel-title test again; it can only clear the feature flag, never set
                    // it.
                    if (FeatureFlags.isChannelCheckEnabled()) {
                        ChannelInfo channel = AppConfig.instance.getCurrentChannel();
                        Character character;
                        String title;
                        if (channel != null && (title = channel.getTitle()) != null) {
                            character = StringsKt.getOrNull(title, 3);
                        } else {
                            character = null;
                        }
                        char separator = IntegrityState.getSeparatorChar();
                        if (character == null || character.charValue() != separator) {
                            IntegrityState.setFeatureFlag(false);
                        }
                    }
                    // previewEnabled requires both checks and the setting. A failed check turns
                    // the preview off even when the setting is on.
                    if (IntegrityState.isMarkerValid() && IntegrityState.isCheckPassed() && previewOnTvGuide) {
                        previewEnabled = true;
                    } else {
                        previewEnabled = false;
                    }
                } else {
                    // A refused preview leaves previewEnabled false without running this second
                    // round.
                    previewEnabled = false;
                }
                boolean preferenceEnabled;
                // Autoplay only matters once the preview is enabled. The same round of checks
                // repeats around that read, now with the $1 reference.
                if (previewEnabled) {
                    // Read before the checks; the final condition combines it with their outcome.
                    boolean autoPlay = AppSettings.instance.isAutoPlayChannelsOnTvGuide();
                    boolean septenaryOffMain = !CommonUtilsKt.isOnMainThread();
                    if (septenaryOffMain) {
                        CommonHelpers.getAppConfiguration("appContext.resources");
                        if (2 == 1) {
                            IntegrityState.setResetFlag(false);
                        }
                    }
                    boolean loadSeptenary = IntegrityState.getSeptenaryBytes() == null && septenaryOffMain;
                    if (IntegrityState.getSeptenaryBytes() == null && loadSeptenary) {
                        synchronized (IntegrityState.getBlobLock()) {
                            if (IntegrityState.getSeptenaryBytes() == null) {
                                IntegrityState.setTertiaryBytes(CommonUtilsKt.getBlobFirst());
                            }
                        }
                    }
                    septenaryMarkerCheck: {
                        if (IntegrityState.getSeptenaryBytes() != null || loadSeptenary) {
                            byte[] septenaryBytes = IntegrityState.getSeptenaryBytes();
                            if (septenaryBytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (septenaryBytes[358] == 35) {
                                // $1 delegates to the same readBlobByte121 as $6, so with
                                // unchanged stored bytes this comparison gives the same result as
                                // the earlier septenary check.
                                int expected = ((Number) TvGuidePreviewSettingsFragment$1.instance.invoke(Integer.valueOf(358)))
                                        .intValue();
                                byte[] checkBytes = IntegrityState.getSeptenaryBytes();
                                if (checkBytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (expected == (checkBytes[361] & 0xff) + 12) {
                                    break septenaryMarkerCheck;
                                }
                            }
                            IntegrityState.setResetFlag(false);
                            byte[] buffer = CommonHelpers.markerBufferForSeptenary(-8, IntegrityState.getStartIndex());
                            if (buffer == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setMarkerByte(buffer[12530]);
                            IntegrityState.isMarkerValid();
                        }
                    }
                    boolean octonaryOffMain = !CommonUtilsKt.isOnMainThread();
                    if (octonaryOffMain) {
                        IntegrityState.getContextRef().getConfiguration();
                        if (2 == 1) {
                            IntegrityState.setMethodFlag(false);
                        }
                    }
                    boolean loadOctonary = IntegrityState.getOctonaryBytes() == null && octonaryOffMain;
                    if (IntegrityState.getOctonaryBytes() == null && loadOctonary) {
                        synchronized (IntegrityState.getSignatureLock()) {
                            if (IntegrityState.getOctonaryBytes() == null) {
                                Signature[] signatures = AppContextProvider.getAppContext().getPackageManager()
                                        .getPackageInfo(AppContextProvider.getAppContext().getPackageName(), IntegrityState.getFlags()).signatures;
                                Intrinsics.checkExpressionValueIsNotNull(signatures, "b");
                                byte[] signatureBytes = ArraysKt.first(signatures).toByteArray();
                                Intrinsics.checkExpressionValueIsNotNull(signatureBytes, "c.toByteArray()");
                                IntegrityState.setDerivedBytes(signatureBytes);
                            }
                        }
                    }
                    if (IntegrityState.getOctonaryBytes() != null || loadOctonary) {
                        byte[] octonaryBytes = IntegrityState.getOctonaryBytes();
                        if (octonaryBytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Same octonary index test as before; the method flag and index byte it
                        // writes are read by the isCheckPassed calls that follow.
                        if (octonaryBytes[152] != 49) {
                            IntegrityState.setMethodFlag(false);
                            byte[] buffer = CommonHelpers.checkBufferForOctonary(-12, IntegrityState.getEndIndex());
                            if (buffer == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setIndexByte(buffer[7448]);
                            IntegrityState.isCheckPassed();
                        }
                    }
                    boolean contextOffMain = !CommonUtilsKt.isOnMainThread();
                    if (contextOffMain) {
                        IntegrityState.refreshCache();
                        if (2 == 1) {
                            IntegrityState.setValid(false);
                        }
                    }
                    boolean loadContextInfo = IntegrityState.getNameSet() == null && contextOffMain;
                    if (IntegrityState.getNameSet() == null && loadContextInfo) {
                        synchronized (IntegrityState.getContextInfoLock()) {
                            if (IntegrityState.getNameSet() == null) {
                                Context context = AppContextProvider.getAppContext();
                                Class contextClass = context.getClass();
                                Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                int methodCount = methods.length;
                                int methodIndex = 0;
                                Method method;
                                while (true) {
                                    if (methodIndex >= methodCount) {
                                        method = null;
                                        break;
                                    }
                                    method = methods[methodIndex];
                                    Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodToFind())) {
                                        break;
                                    }
                                    methodIndex++;
                                }
                                IntegrityState.setMethod(method);
                                Class superclass = contextClass.getSuperclass();
                                IntegrityState.setSuperName(superclass != null ? superclass.getSimpleName() : null);
                                Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                ArrayList methodNames = new ArrayList<>(allMethods.length);
                                for (Method each : allMethods) {
                                    Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                    methodNames.add(each.getName());
                                }
                                HashSet names = CollectionsKt.toHashSet((Iterable) methodNames);
                                Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                int interfaceCount = interfaces.length;
                                int interfaceIndex = 0;
                                boolean implementsInterface;
                                while (true) {
                                    if (interfaceIndex >= interfaceCount) {
                                        implementsInterface = false;
                                        break;
                                    }
                                    if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceClass())) {
                                        implementsInterface = true;
                                        break;
                                    }
                                    interfaceIndex++;
                                }
                                if (implementsInterface) {
                                    names.add(IntegrityState.getNameToFind());
                                }
                                IntegrityState.setNameSet(names);
                                IntegrityState.setClassName(context.getClass().getSimpleName());
                                IntegrityState.setPendingName(IntegrityState.getSuperName());
                                IntegrityState.setPendingName(IntegrityState.getClassName());
                            }
                        }
                    }
                    // Name test identical to the one in the previous round, rerun because earlier
                    // writes may have changed the shared state.
                    nameCheck: {
                        if (IntegrityState.getNameSet() != null || loadContextInfo) {
                            String methodName = IntegrityState.getMethodName();
                            if (methodName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String searchKey = IntegrityState.getSearchKey();
                            if (searchKey == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (StringsKt.indexOf((CharSequence) methodName, searchKey, 0, false)
                                    == IntegrityState.getEndIndex() - IntegrityState.getStartIndex()) {
                                HashSet<String> nameSet = IntegrityState.getNameSet();
                                if (nameSet == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!nameSet.contains(IntegrityState.getNameToFind())) {
                                    String className = IntegrityState.getClassName();
                                    if (className == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (className.length() == IntegrityState.getExpectedLength()) {
                                        break nameCheck;
                                    }
                                }
                            }
                            IntegrityState.setValid(false);
                            byte[] verifiedBytes = IntegrityState.getPrimaryBytes();
                            if (verifiedBytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(verifiedBytes, (byte) 0);
                            byte[] wipedBytes = IntegrityState.getSecondaryBytes();
                            if (wipedBytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(wipedBytes, (byte) 0);
                            IntegrityState.isValid();
                        }
                    }
                    // Channel-title test; its effect on the feature flag is not read again in this
                    // method.
                    if (FeatureFlags.isChannelCheckEnabled()) {
                        ChannelInfo channel = AppConfig.instance.getCurrentChannel();
                        Character character;
                        String title;
                        if (channel != null && (title = channel.getTitle()) != null) {
                            character = StringsKt.getOrNull(title, 3);
                        } else {
                            character = null;
                        }
                        char separator = IntegrityState.getSeparatorChar();
                        if (character == null || character.charValue() != separator) {
                            IntegrityState.setFeatureFlag(false);
                        }
                    }
                    // The enabled state is the negation of "both checks pass and autoplay is on".
                    // With passing checks, autoplay on disables the switch and autoplay off
                    // enables it.
                    if (!(IntegrityState.isMarkerValid() && IntegrityState.isCheckPassed() && autoPlay)) {
                        preferenceEnabled = true;
                    } else {
                        preferenceEnabled = false;
                    }
                } else {
                    // Without an enabled preview the switch is disabled whatever autoplay says.
                    preferenceEnabled = false;
                }
                // The enabled state is applied before the checked state is computed, so the rest
                // of the method only affects setChecked.
                preference.setEnabled(preferenceEnabled);
                // The switch's own stored value, read before the final round of checks.
                boolean stayOnTvGuide = AppSettings.instance.isStayOnTvGuideInPreview();
                boolean septenaryOffMain = !CommonUtilsKt.isOnMainThread();
                if (septenaryOffMain) {
                    CommonHelpers.getAppConfiguration("appContext.resources");
                    if (2 == 1) {
                        IntegrityState.setResetFlag(false);
                    }
                }
                // The final round starts with the same off-main-thread septenary load, under the
                // blob lock.
                boolean loadSeptenary = IntegrityState.getSeptenaryBytes() == null && septenaryOffMain;
                if (IntegrityState.getSeptenaryBytes() == null && loadSeptenary) {
                    synchronized (IntegrityState.getBlobLock()) {
                        if (IntegrityState.getSeptenaryBytes() == null) {
                            IntegrityState.setTertiaryBytes(CommonUtilsKt.getBlobFirst());
                        }
                    }
                }
                septenaryMarkerCheck: {
                    if (IntegrityState.getSeptenaryBytes() != null || loadSeptenary) {
                        byte[] septenaryBytes = IntegrityState.getSeptenaryBytes();
                        if (septenaryBytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (septenaryBytes[358] == 35) {
                            // $2 also delegates to readBlobByte121, so this check matches the two
                            // earlier septenary checks.
                            int expected = ((Number) TvGuidePreviewSettingsFragment$2.instance.invoke(Integer.valueOf(358)))
                                    .intValue();
                            byte[] checkBytes = IntegrityState.getSeptenaryBytes();
                            if (checkBytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expected == (checkBytes[361] & 0xff) + 12) {
                                break septenaryMarkerCheck;
                            }
                        }
                        IntegrityState.setResetFlag(false);
                        // A mismatch rewrites the reset flag and marker byte, and those writes are
                        // what the isMarkerValid call in setChecked below reads.
                        byte[] buffer = CommonHelpers.markerBufferForSeptenary(-8, IntegrityState.getStartIndex());
                        if (buffer == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setMarkerByte(buffer[12530]);
                        IntegrityState.isMarkerValid();
                    }
                }
                boolean octonaryOffMain = !CommonUtilsKt.isOnMainThread();
                if (octonaryOffMain) {
                    IntegrityState.getContextRef().getConfiguration();
                    if (2 == 1) {
                        IntegrityState.setMethodFlag(false);
                    }
                }
                boolean loadOctonary = IntegrityState.getOctonaryBytes() == null && octonaryOffMain;
                // Same PackageManager signature load as in the earlier rounds; it runs at most
                // once while the octonary bytes are still null.
                if (IntegrityState.getOctonaryBytes() == null && loadOctonary) {
                    synchronized (IntegrityState.getSignatureLock()) {
                        if (IntegrityState.getOctonaryBytes() == null) {
                            Signature[] signatures = AppContextProvider.getAppContext().getPackageManager()
                                    .getPackageInfo(AppContextProvider.getAppContext().getPackageName(), IntegrityState.getFlags()).signatures;
                            Intrinsics.checkExpressionValueIsNotNull(signatures, "b");
                            byte[] signatureBytes = ArraysKt.first(signatures).toByteArray();
                            Intrinsics.checkExpressionValueIsNotNull(signatureBytes, "c.toByteArray()");
                            IntegrityState.setDerivedBytes(signatureBytes);
                        }
                    }
                }
                if (IntegrityState.getOctonaryBytes() != null || loadOctonary) {
                    byte[] octonaryBytes = IntegrityState.getOctonaryBytes();
                    if (octonaryBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Index-byte pattern at 152 again; its writes feed the isCheckPassed in the
                    // final setChecked condition.
                    if (octonaryBytes[152] != 49) {
                        IntegrityState.setMethodFlag(false);
                        byte[] buffer = CommonHelpers.checkBufferForOctonary(-12, IntegrityState.getEndIndex());
                        if (buffer == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setIndexByte(buffer[7448]);
                        IntegrityState.isCheckPassed();
                    }
                }
                boolean contextOffMain = !CommonUtilsKt.isOnMainThread();
                if (contextOffMain) {
                    IntegrityState.refreshCache();
                    if (2 == 1) {
                        IntegrityState.setValid(false);
                    }
                }
                // Reflection data is usually present by now, so this load normally finds the name
                // set already stored.
                boolean loadContextInfo = IntegrityState.getNameSet() == null && contextOffMain;
                if (IntegrityState.getNameSet() == null && loadContextInfo) {
                    synchronized (IntegrityState.getContextInfoLock()) {
                        if (IntegrityState.getNameSet() == null) {
                            Context context = AppContextProvider.getAppContext();
                            Class contextClass = context.getClass();
                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                            Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                            int methodCount = methods.length;
                            int methodIndex = 0;
                            Method method;
                            while (true) {
                                if (methodIndex >= methodCount) {
                                    method = null;
                                    break;
                                }
                                method = methods[methodIndex];
                                Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodToFind())) {
                                    break;
                                }
                                methodIndex++;
                            }
                            IntegrityState.setMethod(method);
                            Class superclass = contextClass.getSuperclass();
                            IntegrityState.setSuperName(superclass != null ? superclass.getSimpleName() : null);
                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                            Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                            ArrayList methodNames = new ArrayList<>(allMethods.length);
                            for (Method each : allMethods) {
                                Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                methodNames.add(each.getName());
                            }
                            HashSet names = CollectionsKt.toHashSet((Iterable) methodNames);
                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                            Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                            int interfaceCount = interfaces.length;
                            int interfaceIndex = 0;
                            boolean implementsInterface;
                            while (true) {
                                if (interfaceIndex >= interfaceCount) {
                                    implementsInterface = false;
                                    break;
                                }
                                if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceClass())) {
                                    implementsInterface = true;
                                    break;
                                }
                                interfaceIndex++;
                            }
                            if (implementsInterface) {
                                names.add(IntegrityState.getNameToFind());
                            }
                            IntegrityState.setNameSet(names);
                            IntegrityState.setClassName(context.getClass().getSimpleName());
                            IntegrityState.setPendingName(IntegrityState.getSuperName());
                            IntegrityState.setPendingName(IntegrityState.getClassName());
                        }
                    }
                }
                // A failure here clears isValid and zeroes the shared arrays, but the switch's
                // checked state depends only on the marker and check results.
                nameCheck: {
                    if (IntegrityState.getNameSet() != null || loadContextInfo) {
                        String methodName = IntegrityState.getMethodName();
                        if (methodName == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String searchKey = IntegrityState.getSearchKey();
                        if (searchKey == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (StringsKt.indexOf((CharSequence) methodName, searchKey, 0, false)
                                == IntegrityState.getEndIndex() - IntegrityState.getStartIndex()) {
                            HashSet<String> nameSet = IntegrityState.getNameSet();
                            if (nameSet == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (!nameSet.contains(IntegrityState.getNameToFind())) {
                                String className = IntegrityState.getClassName();
                                if (className == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (className.length() == IntegrityState.getExpectedLength()) {
                                    break nameCheck;
                                }
                            }
                        }
                        IntegrityState.setValid(false);
                        byte[] verifiedBytes = IntegrityState.getPrimaryBytes();
                        if (verifiedBytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(verifiedBytes, (byte) 0);
                        byte[] wipedBytes = IntegrityState.getSecondaryBytes();
                        if (wipedBytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(wipedBytes, (byte) 0);
                        IntegrityState.isValid();
                    }
                }
                // The last channel-title test; a cleared feature flag affects later calls, not
                // this switch state.
                if (FeatureFlags.isChannelCheckEnabled()) {
                    ChannelInfo channel = AppConfig.instance.getCurrentChannel();
                    Character character;
                    String title;
                    if (channel != null && (title = channel.getTitle()) != null) {
                        character = StringsKt.getOrNull(title, 3);
                    } else {
                        character = null;
                    }
                    char separator = IntegrityState.getSeparatorChar();
                    if (character == null || character.charValue() != separator) {
                        IntegrityState.setFeatureFlag(false);
                    }
                }
                // The switch shows the stored value only when both checks pass after the final
                // round; otherwise it shows fallback, which is false. For example, stayOnTvGuide
                // true with a failed check shows unchecked.
                preference.setChecked(IntegrityState.isMarkerValid() && IntegrityState.isCheckPassed() && stayOnTvGuide ? true : fallback);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler the catch block
            // ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from getPackageInfo) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is, with its
        // type and stack trace intact.
        throw (T) thrown;
    }
}
