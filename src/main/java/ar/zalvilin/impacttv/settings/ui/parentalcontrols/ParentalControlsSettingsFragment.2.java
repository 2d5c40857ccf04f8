package ar.zalvilin.impacttv.settings.ui.parentalcontrols;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;

import ar.zalvilin.core.util.CommonUtilsKt;
import ar.zalvilin.impacttv.commons.ui.PinDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.ChannelInfo;
import unnamed.CharUtils;
import unnamed.CollectionUtils;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import unnamed.IntegrityState;
import unnamed.Intrinsics;
import unnamed.SignatureUtils;
import unnamed.StringIds;
import unnamed.StringSearch;

public final class ParentalControlsSettingsFragment extends LeanbackPreferenceFragmentCompat implements PinDialog.Listener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Rebuilds the parental-control preferences once the PIN dialog closes, so the shown summaries
     * match any settings changed while it was open.
     */
    @Override
    public void onDismissed() {
        refreshParentalControlPreferences();
    }

    /**
     * Returns the label of the current "don't require PIN after unlocking" mode.
     * Integrity checks run along the way; when they fail, the mode falls back to 0.
     */
    public final String getDontRequirePinAfterUnlockingLabel() {
        int mode = AppSettings.INSTANCE.getDontRequirePinAfterUnlocking();
        // Each check group (A, B, C) runs only off the main thread. On the main thread none of the
        // blobs or name sets are loaded, and the flags keep whatever earlier calls left in them.
        boolean runChecksA = !CommonUtilsKt.isOnMainThread();
        int fallbackMode = 0;
        if (runChecksA) {
            CommonHelpers.getAppConfiguration("appContext.resources");
            // This condition is always false, so checksPassedA is never cleared at this point. The
            // only effect of the block is the configuration lookup above it.
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.checksPassedA = false;
            }
        }
        int loadBlobFirst;
        if (IntegrityState.blobFirst == null && runChecksA) {
            loadBlobFirst = 1;
        } else {
            loadBlobFirst = 0;
        }
        // Double-checked lazy load. The outer null test avoids taking the lock on later calls. The
        // inner test stops two threads that both saw null from loading the blob twice.
        if (IntegrityState.blobFirst == null && loadBlobFirst != 0) {
            synchronized (IntegrityState.blobFirstLock) {
                if (IntegrityState.blobFirst == null) {
                    IntegrityState.setBlobFirst(CommonUtilsKt.getBlobFirst());
                }
            }
        }
        byte[] blobFirst = IntegrityState.blobFirst;
        // This is only assigned on the default branch. It stays null whenever the mode is 0
        // through 6.
        Character channelMarker = null;
        firstCheck: {
            // When the blob is still null and no load was attempted, the whole block is skipped
            // and checksPassedA is left as it is.
            if (blobFirst != null || loadBlobFirst != 0) {
                byte[] checkedBlob = IntegrityState.blobFirst;
                if (checkedBlob == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Index 40 must hold 34, and byte 46, read unsigned, plus 92 must equal the
                // helper's result for 40. Either mismatch falls through and clears checksPassedA.
                // The blob must be at least 47 bytes long, or the reads throw
                // ArrayIndexOutOfBoundsException.
                if (checkedBlob[40] == 34) {
                    int expected = ((Number) ParentalControlsSettingsFragment$10.INSTANCE.invoke(Integer.valueOf(40))).intValue();
                    byte[] currentBlob = IntegrityState.blobFirst;
                    if (currentBlob == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (expected == (currentBlob[46] & 0xff) + 92) {
                        break firstCheck;
                    }
                }
                IntegrityState.checksPassedA = false;
                int counter = IntegrityState.counterA;
                // This division throws ArithmeticException when counterA is 8. Reading index 1360
                // below also needs a blob of more than 1360 bytes, or it throws.
                IntegrityState.counterA = counter / (counter - 8);
                byte[] currentBlob = IntegrityState.blobFirst;
                if (currentBlob == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                IntegrityState.counterA = currentBlob[1360];
                boolean passedA = IntegrityState.checksPassedA;
            }
        }
        boolean runChecksB = !CommonUtilsKt.isOnMainThread();
        if (runChecksB) {
            IntegrityState.resources.getConfiguration();
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.checksPassedB = false;
            }
        }
        int loadBlobSecond;
        if (IntegrityState.blobSecond == null && runChecksB) {
            loadBlobSecond = 1;
        } else {
            loadBlobSecond = 0;
        }
        if (IntegrityState.blobSecond == null && loadBlobSecond != 0) {
            synchronized (IntegrityState.blobSecondLock) {
                if (IntegrityState.blobSecond == null) {
                    // Takes the app signature at getSignatureIndex(). It throws if that index is
                    // out of range for the signatures array.
                    byte[] signatureBytes = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                    Intrinsics.checkExpressionValueIsNotNull(signatureBytes, "j.toByteArray()");
                    IntegrityState.setBlobSecond(signatureBytes);
                }
            }
        }
        if (IntegrityState.blobSecond != null || loadBlobSecond != 0) {
            byte[] checkedBlob = IntegrityState.blobSecond;
            if (checkedBlob == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // A single byte at index 201 must equal 2. Any other value clears checksPassedB and
            // changes counterB.
            if (checkedBlob[201] != 2) {
                IntegrityState.checksPassedB = false;
                int counter = IntegrityState.counterB;
                // Throws ArithmeticException when counterB is 12. The read at index 402 below
                // needs a blob of more than 402 bytes.
                IntegrityState.counterB = counter / (counter - 12);
                byte[] currentBlob = IntegrityState.blobSecond;
                if (currentBlob == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                IntegrityState.counterB = currentBlob[402];
                boolean passedB = IntegrityState.checksPassedB;
            }
        }
        boolean runChecksC = !CommonUtilsKt.isOnMainThread();
        if (runChecksC) {
            Configuration configuration = IntegrityState.configuration;
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.checksPassedC = false;
            }
        }
        int loadNameSet;
        if (IntegrityState.nameSet == null && runChecksC) {
            loadNameSet = 1;
        } else {
            loadNameSet = 0;
        }
        // Built once under nameSetLock. All the reflection results are published together at the
        // end of the block, so readers never see a partial set.
        if (IntegrityState.nameSet == null && loadNameSet != 0) {
            synchronized (IntegrityState.nameSetLock) {
                if (IntegrityState.nameSet == null) {
                    Context context = AppContextProvider.getAppContext();
                    Class contextClass = context.getClass();
                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                    Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                    int methodCount = methods.length;
                    int methodIndex = 0;
                    Method method;
                    // Linear scan for the first public method whose name equals getMethodName().
                    // methodLookup stays null when there is no match.
                    while (true) {
                        if (methodIndex >= methodCount) {
                            method = null;
                            break;
                        }
                        method = methods[methodIndex];
                        Intrinsics.checkExpressionValueIsNotNull(method, "it");
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                            break;
                        }
                        methodIndex++;
                    }
                    IntegrityState.methodLookup = method;
                    Class superclass = contextClass.getSuperclass();
                    // A class with no superclass yields null here. The name check below then
                    // throws through throwNpe, because superSimpleNameCopy is required there.
                    IntegrityState.superSimpleName = superclass != null ? superclass.getSimpleName() : null;
                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                    Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                    Collection methodNames = new ArrayList<>(allMethods.length);
                    for (Method each : allMethods) {
                        Intrinsics.checkExpressionValueIsNotNull(each, "it");
                        methodNames.add(each.getName());
                    }
                    HashSet names = CollectionUtils.toHashSet((Iterable) methodNames);
                    Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                    Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                    int interfaceCount = interfaces.length;
                    int interfaceIndex = 0;
                    int implementsInterface;
                    while (true) {
                        if (interfaceIndex >= interfaceCount) {
                            implementsInterface = 0;
                            break;
                        }
                        // A match on getInterfaceType() adds getExtraMethodName() to the set. That
                        // can affect the contains test in the name check.
                        if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceType())) {
                            implementsInterface = 1;
                            break;
                        }
                        interfaceIndex++;
                    }
                    if (implementsInterface != 0) {
                        names.add(IntegrityState.getExtraMethodName());
                    }
                    IntegrityState.nameSet = names;
                    IntegrityState.contextSimpleName = context.getClass().getSimpleName();
                    IntegrityState.methodCopy = IntegrityState.methodLookup;
                    IntegrityState.superSimpleNameCopy = IntegrityState.superSimpleName;
                }
            }
        }
        nameCheck: {
            if (IntegrityState.nameSet != null || loadNameSet != 0) {
                String superNameCopy = IntegrityState.superSimpleNameCopy;
                if (superNameCopy == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String contextName = IntegrityState.contextSimpleName;
                if (contextName == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Passing needs all three of these to hold. First, the position of the context
                // class name inside its superclass name must equal counterB minus counterA, so the
                // counter updates in checks A and B change this result. Second, getMethodName()
                // must be absent from the set. Third, the superclass name length must equal
                // getSuperNameLength().
                if (StringSearch.indexOf((CharSequence) superNameCopy, contextName, 0, false, 6) == IntegrityState.counterB - IntegrityState.counterA) {
                    HashSet<String> nameSet = IntegrityState.nameSet;
                    if (nameSet == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (!nameSet.contains(IntegrityState.getMethodName())) {
                        String superName = IntegrityState.superSimpleName;
                        if (superName == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (superName.length() == IntegrityState.getSuperNameLength()) {
                            break nameCheck;
                        }
                    }
                }
                // On failure both buffers are cleared in place. bufferB and bufferA must already
                // be set, or throwNpe is raised before the wipe.
                IntegrityState.checksPassedC = false;
                byte[] bufferB = IntegrityState.bufferB;
                if (bufferB == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                SignatureUtils.wipe(bufferB);
                byte[] bufferA = IntegrityState.bufferA;
                if (bufferA == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                CollectionUtils.clear(bufferA);
                boolean passedC = IntegrityState.checksPassedC;
            }
        }
        // The channel check needs a current channel whose name has a character at index 3. A null
        // channel or name, or a missing or different character, clears checksPassedD.
        if (FeatureFlags.channelCheckEnabled) {
            AppConfig config = AppConfig.INSTANCE;
            ChannelInfo channel = AppConfig.currentChannel;
            Character marker;
            String channelName;
            // Assigning inside the condition keeps channelName non-null only on the branch that
            // reads it.
            if (channel != null && (channelName = channel.getChannelName()) != null) {
                marker = CharUtils.charAt(channelName, 3);
            } else {
                marker = null;
            }
            char expectedMarker = IntegrityState.getExpectedMarker();
            if (marker == null || marker.charValue() != expectedMarker) {
                IntegrityState.checksPassedD = false;
            }
        }
        String label;
        // The label depends on both checksPassedA and checksPassedB. If either is false, mode 0
        // ("always require") is shown, whatever value is stored in the settings. checksPassedC and
        // checksPassedD are set in this method but never read here.
        switch ((IntegrityState.checksPassedA && IntegrityState.checksPassedB ? 1 : 0) == 0 ? 0 : mode) {
            case 0:
                label = getString(StringIds.settings_always_require);
                Intrinsics.checkExpressionValueIsNotNull(label, "getString(R.string.settings_always_require)");
                break;
            case 1:
                label = getString(StringIds.settings_until_next_app_start);
                Intrinsics.checkExpressionValueIsNotNull(label, "getString(R.string.settings_until_next_app_start)");
                break;
            case 2:
                label = getString(StringIds.settings_until_switching_to_not_blocked_channel);
                // The message text in this check is shortened with an ellipsis. It does not affect
                // the lookup.
                Intrinsics.checkExpressionValueIsNotNull(label, "getString(R.string.setti\u2026g_to_not_blocked_channel)");
                break;
            case 3:
                label = getString(StringIds.settings_during_10_min);
                Intrinsics.checkExpressionValueIsNotNull(label, "getString(R.string.settings_during_10_min)");
                break;
            case 4:
                label = getString(StringIds.settings_during_30_min);
                Intrinsics.checkExpressionValueIsNotNull(label, "getString(R.string.settings_during_30_min)");
                break;
            case 5:
                label = getString(StringIds.settings_during_1_h);
                Intrinsics.checkExpressionValueIsNotNull(label, "getString(R.string.settings_during_1_h)");
                break;
            case 6:
                label = getString(StringIds.settings_during_2_h);
                Intrinsics.checkExpressionValueIsNotNull(label, "getString(R.string.settings_during_2_h)");
                break;
            // The stored mode is outside 0..6. Before the exception is built, the whole integrity
            // sequence runs again, so its effects on IntegrityState happen even on this path.
            default:
                {
                    // The message ends with the mode value decided at the append below, for
                    // example "Unhandled dontRequirePinAfterUnlocking: 9" when the stored mode is
                    // 9 and checks A and B hold.
                    StringBuilder builder = CommonHelpers.createLogBuilder("Unhandled dontRequirePinAfterUnlocking: ");
                    // The mode is read a second time here, not taken from the earlier read. A
                    // change between the two reads is reflected in the message.
                    int currentMode = AppSettings.INSTANCE.getDontRequirePinAfterUnlocking();
                    boolean recheckA = !CommonUtilsKt.isOnMainThread();
                    if (recheckA) {
                        CommonHelpers.getAppConfiguration("appContext.resources");
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.checksPassedA = false;
                        }
                    }
                    int reloadBlobFirst;
                    if (IntegrityState.blobFirst == null && recheckA) {
                        reloadBlobFirst = 1;
                    } else {
                        reloadBlobFirst = 0;
                    }
                    if (IntegrityState.blobFirst == null && reloadBlobFirst != 0) {
                        synchronized (IntegrityState.blobFirstLock) {
                            if (IntegrityState.blobFirst == null) {
                                IntegrityState.setBlobFirst(CommonUtilsKt.getBlobFirst());
                            }
                        }
                    }
                    firstRecheck: {
                        if (IntegrityState.blobFirst != null || reloadBlobFirst != 0) {
                            byte[] checkedBlob = IntegrityState.blobFirst;
                            if (checkedBlob == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (checkedBlob[40] == 34) {
                                int expected = ((Number) ParentalControlsSettingsFragment$11.INSTANCE.invoke(Integer.valueOf(40)))
                                        .intValue();
                                byte[] currentBlob = IntegrityState.blobFirst;
                                if (currentBlob == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (expected == (currentBlob[46] & 0xff) + 92) {
                                    break firstRecheck;
                                }
                            }
                            // The same failure path as the first pass. It throws when counterA is
                            // 8, and reads index 1360 of the blob.
                            IntegrityState.checksPassedA = false;
                            int counter = IntegrityState.counterA;
                            IntegrityState.counterA = counter / (counter - 8);
                            byte[] currentBlob = IntegrityState.blobFirst;
                            if (currentBlob == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.counterA = currentBlob[1360];
                            boolean passedA = IntegrityState.checksPassedA;
                        }
                    }
                    boolean recheckB = !CommonUtilsKt.isOnMainThread();
                    if (recheckB) {
                        IntegrityState.resources.getConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.checksPassedB = false;
                        }
                    }
                    int reloadBlobSecond;
                    if (IntegrityState.blobSecond == null && recheckB) {
                        reloadBlobSecond = 1;
                    } else {
                        reloadBlobSecond = 0;
                    }
                    if (IntegrityState.blobSecond == null && reloadBlobSecond != 0) {
                        synchronized (IntegrityState.blobSecondLock) {
                            if (IntegrityState.blobSecond == null) {
                                byte[] signatureBytes = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                Intrinsics.checkExpressionValueIsNotNull(signatureBytes, "j.toByteArray()");
                                IntegrityState.setBlobSecond(signatureBytes);
                            }
                        }
                    }
                    if (IntegrityState.blobSecond != null || reloadBlobSecond != 0) {
                        byte[] checkedBlob = IntegrityState.blobSecond;
                        if (checkedBlob == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (checkedBlob[201] != 2) {
                            IntegrityState.checksPassedB = false;
                            int counter = IntegrityState.counterB;
                            // The same failure path as the first pass. It throws when counterB is
                            // 12, and reads index 402 of the blob.
                            IntegrityState.counterB = counter / (counter - 12);
                            byte[] currentBlob = IntegrityState.blobSecond;
                            if (currentBlob == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.counterB = currentBlob[402];
                            boolean passedB = IntegrityState.checksPassedB;
                        }
                    }
                    boolean recheckC = !CommonUtilsKt.isOnMainThread();
                    if (recheckC) {
                        Configuration configuration = IntegrityState.configuration;
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.checksPassedC = false;
                        }
                    }
                    int reloadNameSet;
                    if (IntegrityState.nameSet == null && recheckC) {
                        reloadNameSet = 1;
                    } else {
                        reloadNameSet = 0;
                    }
                    if (IntegrityState.nameSet == null && reloadNameSet != 0) {
                        synchronized (IntegrityState.nameSetLock) {
                            if (IntegrityState.nameSet == null) {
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
                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                                        break;
                                    }
                                    methodIndex++;
                                }
                                IntegrityState.methodLookup = method;
                                Class superclass = contextClass.getSuperclass();
                                IntegrityState.superSimpleName = superclass != null ? superclass.getSimpleName() : null;
                                Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                Collection methodNames = new ArrayList<>(allMethods.length);
                                for (Method each : allMethods) {
                                    Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                    methodNames.add(each.getName());
                                }
                                HashSet names = CollectionUtils.toHashSet((Iterable) methodNames);
                                Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                int interfaceCount = interfaces.length;
                                int interfaceIndex = 0;
                                int implementsInterface;
                                while (true) {
                                    if (interfaceIndex >= interfaceCount) {
                                        implementsInterface = 0;
                                        break;
                                    }
                                    if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceType())) {
                                        implementsInterface = 1;
                                        break;
                                    }
                                    interfaceIndex++;
                                }
                                if (implementsInterface != 0) {
                                    names.add(IntegrityState.getExtraMethodName());
                                }
                                IntegrityState.nameSet = names;
                                IntegrityState.contextSimpleName = context.getClass().getSimpleName();
                                IntegrityState.methodCopy = IntegrityState.methodLookup;
                                IntegrityState.superSimpleNameCopy = IntegrityState.superSimpleName;
                            }
                        }
                    }
                    nameRecheck: {
                        if (IntegrityState.nameSet != null || reloadNameSet != 0) {
                            String superNameCopy = IntegrityState.superSimpleNameCopy;
                            if (superNameCopy == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String contextName = IntegrityState.contextSimpleName;
                            if (contextName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Because counters A and B may have changed in this pass, this
                            // comparison can give a different result from the first pass.
                            if (StringSearch.indexOf((CharSequence) superNameCopy, contextName, 0, false, 6) == IntegrityState.counterB - IntegrityState.counterA) {
                                HashSet<String> nameSet = IntegrityState.nameSet;
                                if (nameSet == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!nameSet.contains(IntegrityState.getMethodName())) {
                                    String superName = IntegrityState.superSimpleName;
                                    if (superName == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (superName.length() == IntegrityState.getSuperNameLength()) {
                                        break nameRecheck;
                                    }
                                }
                            }
                            IntegrityState.checksPassedC = false;
                            byte[] bufferB = IntegrityState.bufferB;
                            if (bufferB == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            SignatureUtils.wipe(bufferB);
                            byte[] bufferA = IntegrityState.bufferA;
                            if (bufferA == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            CollectionUtils.clear(bufferA);
                            boolean passedC = IntegrityState.checksPassedC;
                        }
                    }
                    if (FeatureFlags.channelCheckEnabled) {
                        AppConfig config = AppConfig.INSTANCE;
                        ChannelInfo channel = AppConfig.currentChannel;
                        if (channel != null) {
                            String channelName = channel.getChannelName();
                            if (channelName != null) {
                                channelMarker = CharUtils.charAt(channelName, 3);
                            }
                        }
                        char expectedMarker = IntegrityState.getExpectedMarker();
                        if (channelMarker == null || channelMarker.charValue() != expectedMarker) {
                            IntegrityState.checksPassedD = false;
                        }
                    }
                    // The message uses the same rule as the switch above: the stored mode is
                    // reported only while checksPassedA and checksPassedB both hold, and
                    // fallbackMode (0) is reported otherwise.
                    String message = builder.append((IntegrityState.checksPassedA && IntegrityState.checksPassedB ? 1 : 0) != 0 ? currentMode : fallbackMode).toString();
                    throw new IllegalStateException(message);
                }
        }
        // Control reaches this return only for modes 0 through 6. Every other value throws
        // IllegalStateException above.
        return label;
    }
}
