/*
 * Builds a Leanback radio list for the player sleep timer, marks the option that matches the
 * stored delay, and on a click sets or cancels the timer and closes the activity.
 * onCreatePreferences creates the screen and then calls addTimerOptions. For each of the seven
 * minute values, addTimerOptions also runs a series of checks that read and update shared flags,
 * markers and payloads in IntegrityState. The blob and signature flags decide whether the stored
 * delay or 0 counts as selected. The highlighted key is kept in selectedValue, which
 * onPreferenceTreeClick reads so that it does not re-apply the current choice.
 */
package ar.zalvilin.impacttv.player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;

import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.BootReceiverToggle;
import unnamed.ChannelInfo;
import kotlin.collections.CollectionsKt;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;
import unnamed.IntegrityState;
import unnamed.SignatureUtils;
import ar.zalvilin.impacttv.R;
import kotlin.text.StringsKt;
import unnamed.ViewUtils;

public final class SleepTimerFragment extends LeanbackPreferenceFragmentCompat {

    /**
     * Key of the option drawn as selected, set by addTimerOptions; it stays null when no option
     * matches, and then every click is applied.
     */
    public String selectedValue;

    public SleepTimerFragment() {
        super();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The screen is created and installed before addTimerOptions adds the radio entries to
        // this fragment.
        PreferenceScreen screen = this.getPreferenceManager().createPreferenceScreen((Context)this.getContext());
        screen.setTitle((CharSequence)this.getString(R.string.player_sleep_timer));
        this.setPreferenceScreen(screen);
        this.addTimerOptions();
    }

    @Override
    public boolean onPreferenceTreeClick(Preference pref) {
        // A null preference fails the Kotlin non-null parameter check and ends in an exception.
        if (pref == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        } else if (super.onPreferenceTreeClick(pref)) {
            return true;
        } else {
            // Clicking the option that is already selected skips the timer call and the toast, but
            // still closes the activity below.
            if (!Intrinsics.areEqual((Object) pref.getKey(), (Object) this.selectedValue)) {
                String key = pref.getKey();
                Intrinsics.checkExpressionValueIsNotNull(key, "pref.key");
                // Keys are the decimal minute strings built in addTimerOptions, so parsing
                // succeeds; key "30" schedules a 30-minute timer and shows the on toast, while "0"
                // cancels the timer.
                int minutes = Integer.parseInt(key);
                if (minutes != 0) {
                    SignatureUtils.setSleepTimer(minutes);
                    ViewUtils.showToast(this.getContext(), R.string.player_sleep_timer_on);
                } else {
                    SignatureUtils.cancelSleepTimer();
                    ViewUtils.showToast(this.getContext(), R.string.player_sleep_timer_off);
                }
            }

            // Every handled click ends the screen; getActivity is null when the fragment is
            // detached, and then nothing is finished.
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.finishAfterTransition();
            }

            return true;
        }
    }

    /**
     * Adds one radio entry per minute value, in array order. Each entry is titled Off for 0 and
     * with a formatted minutes string otherwise. The entry equal to the effective delay gets the
     * marked icon and is scrolled to. The checks sit inside the loop, so they run once per option,
     * but each lazy load happens only while its cached value is still null.
     */
    public final void addTimerOptions() {
        // Scan position for the method search in the context check; it is reset to 0 at the end of
        // every pass, so each scan starts from the first method.
        int methodIndex = 0;
        Drawable radioIcon = BootReceiverToggle.getRadioIcon(this, false, 1);
        Drawable selected = BootReceiverToggle.getMarkedRadioIcon(this);

        // Minute values offered; the loop bound of 7 equals the length of this array.
        Integer[] options = {0, 15, 30, 45, 60, 90, 120};
        int optionIndex = 0;

        while (optionIndex < 7) {
            int it = options[optionIndex].intValue();
            String key = String.valueOf(it);
            // For 45 the key is "45" and the title is player_sleep_timer_min formatted with 45.
            String title = it == 0 ? this.getString(R.string.off) : this.getString(R.string.player_sleep_timer_min, Integer.valueOf(it));
            Intrinsics.checkExpressionValueIsNotNull(title, "if (it == 0) getString(R\u2026ayer_sleep_timer_min, it)");
            AppSettings settings = AppSettings.instance;
            // A missing AppSettings instance throws NullPointerException here.
            if (settings == null) {
                throw null;
            }
            // Stored sleep delay in minutes, read through the settings' delegated property.
            int sleepDelay = ((Number) AppSettings.sleepDelay.getValue(settings, AppSettings.delegatedProperties[175])).intValue();

            // Blob integrity check
            boolean blobCheckEnabled = !CommonUtilsKt.shouldSkipChecks();
            // When shouldSkipChecks returns true, no blob is loaded here, and the comparison below
            // runs only if a blob was already cached.
            if (blobCheckEnabled) {
                CommonHelpers.check("appContext.resources");
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.blobValid = false;
                }
            }
            int loadBlob;
            if (IntegrityState.blob == null && blobCheckEnabled) {
                loadBlob = 1;
            } else {
                loadBlob = 0;
            }
            // Double-checked load: initBlob runs under blobLock only while the blob is still null,
            // so concurrent callers load it once.
            if (IntegrityState.blob == null && loadBlob != 0) {
                synchronized (IntegrityState.blobLock) {
                    if (IntegrityState.blob == null) {
                        IntegrityState.initBlob(CommonUtilsKt.blobSource());
                    }
                }
            }
            blobCheck: {
                // Passes when blob byte 40 equals 34 and readBlobByte123(40) equals byte 46 read
                // unsigned plus 92. Any other outcome clears blobValid and replaces blobMarker.
                if (IntegrityState.blob != null || loadBlob != 0) {
                    byte[] blobBytes = IntegrityState.blob;
                    if (blobBytes == null) {
                        // A load attempt that left the blob null ends here with an exception.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (blobBytes[40] == 34) {
                        int expected = ((Number) SleepTimerFragment$1.INSTANCE.invoke(Integer.valueOf(40))).intValue();
                        byte[] current = IntegrityState.blob;
                        if (current == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (expected == (current[46] & 0xff) + 92) {
                            break blobCheck;
                        }
                    }
                    IntegrityState.blobValid = false;
                    int marker = IntegrityState.blobMarker;
                    IntegrityState.blobMarker = marker / (marker - 8);
                    byte[] current = IntegrityState.blob;
                    if (current == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // blobMarker ends up as the signed value of blob byte 1360, which the context
                    // check later subtracts from signatureMarker.
                    IntegrityState.blobMarker = current[1360];
                    boolean blobResult = IntegrityState.blobValid;
                }
            }

            // Signing signature check
            boolean signatureCheckEnabled = !CommonUtilsKt.shouldSkipChecks();
            if (signatureCheckEnabled) {
                IntegrityState.resources.getConfiguration();
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.signatureValid = false;
                }
            }
            int loadSignature;
            if (IntegrityState.secondaryPayload == null && signatureCheckEnabled) {
                loadSignature = 1;
            } else {
                loadSignature = 0;
            }
            // Signing certificate bytes from package info are passed to setSignature under
            // signatureLock, and only while secondaryPayload is still null.
            if (IntegrityState.secondaryPayload == null && loadSignature != 0) {
                synchronized (IntegrityState.signatureLock) {
                    if (IntegrityState.secondaryPayload == null) {
                        byte[] signatureBytes = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                        Intrinsics.checkExpressionValueIsNotNull(signatureBytes, "j.toByteArray()");
                        IntegrityState.setSignature(signatureBytes);
                    }
                }
            }
            if (IntegrityState.secondaryPayload != null || loadSignature != 0) {
                byte[] signatureBytes = IntegrityState.secondaryPayload;
                if (signatureBytes == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Any value other than 2 at byte 201 clears signatureValid and sets
                // signatureMarker from byte 402, which feeds the context comparison.
                if (signatureBytes[201] != 2) {
                    IntegrityState.signatureValid = false;
                    int marker = IntegrityState.signatureMarker;
                    IntegrityState.signatureMarker = marker / (marker - 12);
                    byte[] current = IntegrityState.secondaryPayload;
                    if (current == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.signatureMarker = current[402];
                    boolean signatureResult = IntegrityState.signatureValid;
                }
            }

            // Application context class check
            boolean contextCheckEnabled = !CommonUtilsKt.shouldSkipChecks();
            if (contextCheckEnabled) {
                Configuration configuration = IntegrityState.configuration;
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.contextValid = false;
                }
            }
            int loadContext;
            if (IntegrityState.methodNames == null && contextCheckEnabled) {
                loadContext = 1;
            } else {
                loadContext = 0;
            }
            // Inspects the application context class once under contextLock. It finds the first
            // public method named by getTargetMethodName and records the superclass simple name.
            // It collects all public method names and adds getInterfaceMethodName when the class
            // implements getTargetInterface.
            if (IntegrityState.methodNames == null && loadContext != 0) {
                synchronized (IntegrityState.contextLock) {
                    if (IntegrityState.methodNames == null) {
                        Context context = AppContextProvider.getAppContext();
                        Class contextClass = context.getClass();
                        Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                        Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                        int methodCount = methods.length;
                        Method method;
                        while (true) {
                            // When no method matches, targetMethod is stored as null.
                            if (methodIndex >= methodCount) {
                                method = null;
                                break;
                            }
                            method = methods[methodIndex];
                            Intrinsics.checkExpressionValueIsNotNull(method, "it");
                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                break;
                            }
                            methodIndex++;
                        }
                        IntegrityState.targetMethod = method;
                        Class superclass = contextClass.getSuperclass();
                        // A class without a superclass stores null here, which the comparison
                        // below turns into a NullPointerException.
                        IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                        Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                        Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                        ArrayList names = new ArrayList<>(allMethods.length);
                        for (Method candidate : allMethods) {
                            Intrinsics.checkExpressionValueIsNotNull(candidate, "it");
                            names.add(candidate.getName());
                        }
                        // The hash set collapses overloads that share a name.
                        HashSet nameSet = CollectionsKt.toHashSet((Iterable) names);
                        Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                        Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                        int interfaceCount = interfaces.length;
                        int interfaceIndex = 0;
                        int hasInterface;
                        while (true) {
                            if (interfaceIndex >= interfaceCount) {
                                hasInterface = 0;
                                break;
                            }
                            if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getTargetInterface())) {
                                hasInterface = 1;
                                break;
                            }
                            interfaceIndex++;
                        }
                        if (hasInterface != 0) {
                            nameSet.add(IntegrityState.getInterfaceMethodName());
                        }
                        // methodNames is assigned only after the set is complete, so a non-null
                        // value marks the load as done.
                        IntegrityState.methodNames = nameSet;
                        IntegrityState.setContextClassName(context.getClass().getSimpleName());
                        IntegrityState.cachedTargetMethod = IntegrityState.targetMethod;
                        IntegrityState.cachedSuperclassName = IntegrityState.getSuperclassName();
                    }
                }
            }
            contextCheck: {
                if (IntegrityState.methodNames != null || loadContext != 0) {
                    String cachedSuperclassName = IntegrityState.cachedSuperclassName;
                    if (cachedSuperclassName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String contextClassName = IntegrityState.getContextClassName();
                    if (contextClassName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Passes only when all three conditions hold. The index of the context class
                    // name within the cached superclass name, which is -1 if absent, must equal
                    // signatureMarker minus blobMarker. The target method name must be absent from
                    // the set. The superclass name must have the expected length.
                    if (StringsKt.indexOf((CharSequence) cachedSuperclassName, contextClassName, 0, false) == IntegrityState.signatureMarker - IntegrityState.blobMarker) {
                        HashSet<String> methodNames = IntegrityState.methodNames;
                        if (methodNames == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (!methodNames.contains(IntegrityState.getTargetMethodName())) {
                            String superclassName = IntegrityState.getSuperclassName();
                            if (superclassName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (superclassName.length() == IntegrityState.getExpectedSuperclassNameLength()) {
                                break contextCheck;
                            }
                        }
                    }
                    // On failure contextValid is cleared and both payload arrays are zero-filled
                    // in place.
                    IntegrityState.contextValid = false;
                    byte[] primaryPayload = IntegrityState.primaryPayload;
                    if (primaryPayload == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    java.util.Arrays.fill(primaryPayload, (byte) 0);
                    byte[] secondaryPayload = IntegrityState.secondaryPayload;
                    if (secondaryPayload == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    java.util.Arrays.fill(secondaryPayload, (byte) 0);
                    boolean contextResult = IntegrityState.contextValid;
                }
            }

            // Config name check
            if (FeatureFlags.configCheckEnabled) {
                // Clears configValid when the channel info or name is missing, or when the name
                // has fewer than four characters, because getOrNull then returns null. It is also
                // cleared when the fourth character differs from getExpectedConfigChar.
                AppConfig config = AppConfig.INSTANCE;
                ChannelInfo info = AppConfig.channelInfo;
                Character character;
                String name;
                if (info != null && (name = info.getName()) != null) {
                    character = StringsKt.getOrNull(name, 3);
                } else {
                    character = null;
                }
                char expectedChar = IntegrityState.getExpectedConfigChar();
                if (character == null || character.charValue() != expectedChar) {
                    IntegrityState.configValid = false;
                }
            }

            int isSelected;
            // When blobValid and signatureValid both hold, the stored delay is matched; otherwise
            // 0 is, so Off shows as selected. With a delay of 30 and both flags true, the "30"
            // option is marked.
            if (it == ((IntegrityState.blobValid && IntegrityState.signatureValid ? 1 : 0) != 0 ? sleepDelay : 0)) {
                isSelected = 1;
            } else {
                isSelected = 0;
            }

            Drawable icon = (Drawable)(isSelected != 0 ? selected : radioIcon);

            // Adds the entry with the chosen icon; the remaining flags and the trailing 116 are
            // passed through unchanged.
            BootReceiverToggle.addRadioPreference(
                this,
                key,
                title,
                null,
                icon,
                false,
                false,
                0,
                116
            );
            // A stored delay that is not among the options marks no entry, so selectedValue stays
            // unset.
            if (isSelected != 0) {
                this.selectedValue = key;
                this.scrollToPreference(key);
            }
            optionIndex++;
            methodIndex = 0;
        }
    }
}
