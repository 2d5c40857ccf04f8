/*
 * Shows four player clock transparency choices from settings_appearance, marks the stored level
 * with an active icon and scrolls to it, then saves the level the user clicks and pops back.
 * Before using the level, both onCreatePreferences and onPreferenceTreeClick run the same sequence
 * of checks against shared IntegrityState fields: bundled data bytes, signing certificate bytes,
 * the application context class and one channel info character. Each cached value is loaded at
 * most once, under its own lock, using double-checked null tests. If the data flag or the
 * signature flag is false, the displayed level and the saved level both become 0.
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
import java.util.Collection;
import java.util.HashSet;

import unnamed.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import ar.zalvilin.impacttv.R;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.AppConfig;
import unnamed.CommonHelpers;
import unnamed.ChannelInfo;
import unnamed.FeatureFlags;
import unnamed.IntegrityState;
import unnamed.BootReceiverToggle;
import java.util.Arrays;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PlayerClockTransparencyFragment extends LeanbackPreferenceFragmentCompat {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        // This must run before the findPreference calls below, because the four transparency keys
        // are defined in settings_appearance.
        setPreferencesFromResource(R.xml.settings_appearance, s);
        // The level is read before the checks run and is replaced by 0 further down if the data or
        // signature flag is false.
        int transparency = AppSettings.INSTANCE.getPlayerClockTransparency();

        // Check of the bundled data bytes
        boolean checkData = !CommonUtilsKt.shouldSkipChecks();
        // When shouldSkipChecks is true, loadData becomes false, so a primaryData that is still
        // null is neither loaded nor checked. A primaryData that is already cached is still
        // checked.
        if (checkData) {
            CommonHelpers.loadResources("appContext.resources");
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.dataCheckPassed = false;
            }
        }
        // Double-checked locking: the outer null test avoids taking dataLock once primaryData is
        // set, and the inner test under the lock keeps two threads from both calling
        // loadCheckData.
        boolean loadData = IntegrityState.primaryData == null && checkData;
        if (IntegrityState.primaryData == null && loadData) {
            synchronized (IntegrityState.dataLock) {
                if (IntegrityState.primaryData == null) {
                    IntegrityState.storeData(CommonUtilsKt.loadCheckData());
                }
            }
        }
        // data is only used for the null test; the comparisons below read
        // IntegrityState.primaryData again.
        byte[] data = IntegrityState.primaryData;
        Character character = null;
        // Leaving the block with break dataCheck skips the failure steps. The check passes only if
        // byte 40 equals 34 and the reference value for 40 equals unsigned byte 46 plus 92. For
        // example, a byte 46 of -16 gives 240 after masking, so the value must be 332.
        dataCheck:
        {
            if (data != null || loadData) {
                if (IntegrityState.primaryData[40] == 34) {
                    int expected = ((Number) PlayerClockTransparencyFragment$1.INSTANCE.invoke(Integer.valueOf(40)))
                            .intValue();
                    if (expected == (IntegrityState.primaryData[46] & 0xff) + 92) {
                        break dataCheck;
                    }
                }
                // Clearing this flag is what later forces the level to 0. No line in this class
                // sets it back to true.
                IntegrityState.dataCheckPassed = false;
                int value = IntegrityState.dataValue;
                IntegrityState.dataValue = value / (value - 8);
                IntegrityState.dataValue = IntegrityState.primaryData[1360];
                boolean dataResult = IntegrityState.dataCheckPassed;
            }
        }

        // Check of the signing certificate bytes
        boolean checkSignature = !CommonUtilsKt.shouldSkipChecks();
        if (checkSignature) {
            IntegrityState.resources.getConfiguration();
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.signatureCheckPassed = false;
            }
        }
        // The certificate used is signatures[getSignatureIndex()] from getPackageInfo. Its bytes
        // go to storeSignature while signatureLock is held, so they are fetched once per process.
        boolean loadSignature = IntegrityState.signatureBytes == null && checkSignature;
        if (IntegrityState.signatureBytes == null && loadSignature) {
            synchronized (IntegrityState.signatureLock) {
                if (IntegrityState.signatureBytes == null) {
                    byte[] bytes = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()]
                            .toByteArray();
                    IntegrityState.storeSignature(bytes);
                }
            }
        }
        // The check fails only when byte 201 of the cached certificate differs from 2. Failure
        // clears signatureCheckPassed, which also forces the level to 0.
        if (IntegrityState.signatureBytes != null || loadSignature) {
            if (IntegrityState.signatureBytes[201] != 2) {
                IntegrityState.signatureCheckPassed = false;
                int value = IntegrityState.signatureValue;
                IntegrityState.signatureValue = value / (value - 12);
                IntegrityState.signatureValue = IntegrityState.signatureBytes[402];
                boolean signatureResult = IntegrityState.signatureCheckPassed;
            }
        }

        // Check of the application context class, its superclass and its methods
        boolean checkContext = !CommonUtilsKt.shouldSkipChecks();
        if (checkContext) {
            Configuration configuration = IntegrityState.configuration;
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.contextCheckPassed = false;
            }
        }
        // The load collects, from the application context's runtime class: the first public method
        // named getMethodName(), the simple name of its superclass (null when there is none), and
        // every public method name. It adds getExtraMethodName() when the class directly
        // implements getInterfaceClass().
        boolean loadContext = IntegrityState.methodNames == null && checkContext;
        if (IntegrityState.methodNames == null && loadContext) {
            synchronized (IntegrityState.contextLock) {
                if (IntegrityState.methodNames == null) {
                    Context context = AppContextProvider.getAppContext();
                    Class<?> contextClass = context.getClass();
                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                    Method method = null;
                    // getMethods includes inherited public methods, so the match may be declared
                    // in a superclass.
                    for (Method candidate : methods) {
                        if (Intrinsics.areEqual(candidate.getName(), IntegrityState.getMethodName())) {
                            method = candidate;
                            break;
                        }
                    }
                    IntegrityState.foundMethod = method;
                    Class<?> superclass = contextClass.getSuperclass();
                    IntegrityState.superclassName = superclass != null ? superclass.getSimpleName() : null;
                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                    Collection<String> names = new ArrayList<>(allMethods.length);
                    for (Method each : allMethods) {
                        names.add(each.getName());
                    }
                    // The hash set collapses overloads that share a name into one entry.
                    HashSet set = CollectionsKt.toHashSet(names);
                    Class<?>[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                    boolean hasInterface = false;
                    for (Class<?> item : interfaces) {
                        if (Intrinsics.areEqual(item, IntegrityState.getInterfaceClass())) {
                            hasInterface = true;
                            break;
                        }
                    }
                    if (hasInterface) {
                        set.add(IntegrityState.getExtraMethodName());
                    }
                    // Setting methodNames marks the load as done for both methods of this class,
                    // because both test this field for null.
                    IntegrityState.methodNames = set;
                    IntegrityState.contextClassName = context.getClass().getSimpleName();
                    IntegrityState.cachedMethod = IntegrityState.foundMethod;
                    IntegrityState.cachedSuperclassName = IntegrityState.superclassName;
                }
            }
        }
        // The check passes when the index of contextClassName within cachedSuperclassName equals
        // signatureValue minus dataValue, the looked-up method name is absent from methodNames,
        // and the superclass name has getExpectedNameLength() characters. indexOf is case
        // sensitive and returns -1 when there is no match; for example, "Application" and "App"
        // give 0.
        contextCheck:
        {
            if (IntegrityState.methodNames != null || loadContext) {
                String superclassName = IntegrityState.cachedSuperclassName;
                String contextClassName = IntegrityState.contextClassName;
                if (StringsKt.indexOf(superclassName, contextClassName, 0, false)
                        == IntegrityState.signatureValue - IntegrityState.dataValue) {
                    HashSet<String> methodNames = IntegrityState.methodNames;
                    if (!methodNames.contains(IntegrityState.getMethodName())) {
                        String name = IntegrityState.superclassName;
                        if (name.length() == IntegrityState.getExpectedNameLength()) {
                            break contextCheck;
                        }
                    }
                }
                // On failure, contextCheckPassed is cleared and both buffers are zeroed. This flag
                // is not read when the level is chosen further down.
                IntegrityState.contextCheckPassed = false;
                Arrays.fill(IntegrityState.buffer, (byte) 0);
                Arrays.fill(IntegrityState.spareBuffer, (byte) 0);
                boolean contextResult = IntegrityState.contextCheckPassed;
            }
        }

        // Check of a character of the channel info
        if (FeatureFlags.charCheckEnabled) {
            AppConfig config = AppConfig.INSTANCE;
            // character stays null when channelInfo or its value is null, or when the text has
            // fewer than 4 characters. Each of those cases counts as a mismatch against
            // getExpectedChar().
            ChannelInfo info = AppConfig.channelInfo;
            if (info != null) {
                String text = info.getValue();
                if (text != null) {
                    character = StringsKt.getOrNull(text, 3);
                }
            }
            char expectedChar = IntegrityState.getExpectedChar();
            if (character == null || character.charValue() != expectedChar) {
                IntegrityState.charCheckPassed = false;
            }
        }
        // Only the data and signature flags gate the level; the context and character flags do not
        // affect it here.
        if ((IntegrityState.dataCheckPassed && IntegrityState.signatureCheckPassed ? 1 : 0) == 0) {
            transparency = 0;
        }
        int level = transparency;
        // Both drawables are built once and shared by all four preferences.
        Drawable iconDrawable = BootReceiverToggle.createIconDrawable(this, false, 1);
        Drawable activeDrawable = BootReceiverToggle.createActiveIconDrawable(this);

        // levels[i] pairs with values[i], so the keys map in order to levels 0 to 3, the same
        // mapping that onPreferenceTreeClick uses when saving.
        String[] levels = {
                "playerClockTransparencyNo",
                "playerClockTransparencyLow",
                "playerClockTransparencyMedium",
                "playerClockTransparencyHigh"
        };

        Integer[] values = {0, 1, 2, 3};
        
        for (int i = 0; i < levels.length; i++) {
            String key = levels[i];
            // If the stored level is outside 0 to 3, no entry matches: every entry gets the plain
            // icon and the list does not scroll.
            boolean isSelected = level == values[i];
            
            if (isSelected) {
                // A key missing from the XML returns null and is skipped, but scrollToPreference
                // is still called with it.
                Preference pref = findPreference(key);
                if (pref != null) pref.setIcon(activeDrawable);
                scrollToPreference(key);
            } else {
                Preference pref = findPreference(key);
                if (pref != null) pref.setIcon(iconDrawable);
            }
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference pref) {
        // If the superclass reports the click as handled, nothing is saved.
        if (super.onPreferenceTreeClick(pref)) {
            return true;
        }
        AppSettings settings = AppSettings.INSTANCE;
        int transparency = 0;
        String key = pref.getKey();
        // A null key, and any key other than the four levels, both throw IllegalStateException.
        if (key == null) {
            throw new IllegalStateException(CommonHelpers.newBuilder("Unhandled preference, key: ").append(pref.getKey()).toString());
        }
        switch (key) {

            case "playerClockTransparencyMedium":
                transparency = 2;
                break;
            case "playerClockTransparencyLow":
                transparency = 1;
                break;
            case "playerClockTransparencyHigh":
                transparency = 3;
                break;
            case "playerClockTransparencyNo":
                transparency = 0;
                break;
            default:
                throw new IllegalStateException(CommonHelpers.newBuilder("Unhandled preference, key: ").append(pref.getKey()).toString());
        }
        // invoke holds the chosen level until the checks finish, and is saved only if they allow
        // it.
        int invoke = transparency;

        // Check of the bundled data bytes
        boolean checkData = !CommonUtilsKt.shouldSkipChecks();
        if (checkData) {
            CommonHelpers.loadResources("appContext.resources");
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.dataCheckPassed = false;
            }
        }
        // The data check repeats the pattern of onCreatePreferences but is keyed on secondaryData.
        // Byte 52 must equal 52, and the reference value for 52 must equal unsigned byte 61 plus
        // 20. Loading still goes through storeData under dataLock.
        boolean loadData = IntegrityState.secondaryData == null && checkData;
        if (IntegrityState.secondaryData == null && loadData) {
            synchronized (IntegrityState.dataLock) {
                if (IntegrityState.secondaryData == null) {
                    IntegrityState.storeData(CommonUtilsKt.loadCheckData());
                }
            }
        }
        dataCheck:
        {
            if (IntegrityState.secondaryData != null || loadData) {
                if (IntegrityState.secondaryData[52] == 52) {
                    int expected = ((Number) PlayerClockTransparencyFragment$2.INSTANCE.invoke(Integer.valueOf(52)))
                            .intValue();
                    if (expected == (IntegrityState.secondaryData[61] & 0xff) + 20) {
                        break dataCheck;
                    }
                }
                IntegrityState.dataCheckPassed = false;
                int value = IntegrityState.dataValue;
                IntegrityState.dataValue = value / (value - 8);
                IntegrityState.dataValue = IntegrityState.secondaryData[2704];
                boolean dataResult = IntegrityState.dataCheckPassed;
            }
        }

        // Check of the signing certificate bytes
        boolean checkSignature = !CommonUtilsKt.shouldSkipChecks();
        if (checkSignature) {
            IntegrityState.resources.getConfiguration();
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.signatureCheckPassed = false;
            }
        }
        // This check always reads signatures[0], not getSignatureIndex(), and passes when byte 211
        // equals 44.
        boolean loadSignature = IntegrityState.secondarySignatureBytes == null && checkSignature;
        if (IntegrityState.secondarySignatureBytes == null && loadSignature) {
            synchronized (IntegrityState.signatureLock) {
                if (IntegrityState.secondarySignatureBytes == null) {
                    byte[] bytes = IntegrityState.getPackageInfo().signatures[0].toByteArray();
                    IntegrityState.storeSignature(bytes);
                }
            }
        }
        if (IntegrityState.secondarySignatureBytes != null || loadSignature) {
            if (IntegrityState.secondarySignatureBytes[211] != 44) {
                IntegrityState.signatureCheckPassed = false;
                int value = IntegrityState.signatureValue;
                IntegrityState.signatureValue = value / (value - 12);
                IntegrityState.signatureValue = IntegrityState.secondarySignatureBytes[9284];
                boolean signatureResult = IntegrityState.signatureCheckPassed;
            }
        }

        // Check of the application context class, its superclass and its methods
        boolean checkContext = !CommonUtilsKt.shouldSkipChecks();
        if (checkContext) {
            Configuration configuration = IntegrityState.configuration;
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.contextCheckPassed = false;
            }
        }
        // The context load shares methodNames and contextLock with onCreatePreferences, so
        // whichever method runs first performs the load.
        boolean loadContext = IntegrityState.methodNames == null && checkContext;
        if (IntegrityState.methodNames == null && loadContext) {
            synchronized (IntegrityState.contextLock) {
                if (IntegrityState.methodNames == null) {
                    Context context = AppContextProvider.getAppContext();
                    Class<?> contextClass = context.getClass();
                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                    Method method = null;
                    for (Method candidate : methods) {
                        if (Intrinsics.areEqual(candidate.getName(), IntegrityState.getMethodName())) {
                            method = candidate;
                            break;
                        }
                    }
                    IntegrityState.foundMethod = method;
                    Class<?> superclass = contextClass.getSuperclass();
                    IntegrityState.superclassName = superclass != null ? superclass.getSimpleName() : null;
                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                    Collection<String> names = new ArrayList<>(allMethods.length);
                    for (Method each : allMethods) {
                        names.add(each.getName());
                    }
                    HashSet set = CollectionsKt.toHashSet(names);
                    Class<?>[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                    boolean hasInterface = false;
                    for (Class<?> item : interfaces) {
                        if (Intrinsics.areEqual(item, IntegrityState.getInterfaceClass())) {
                            hasInterface = true;
                            break;
                        }
                    }
                    if (hasInterface) {
                        set.add(IntegrityState.getExtraMethodName());
                    }
                    IntegrityState.methodNames = set;
                    IntegrityState.contextClassName = context.getClass().getSimpleName();
                    IntegrityState.cachedMethod = IntegrityState.foundMethod;
                    IntegrityState.cachedSuperclassName = IntegrityState.superclassName;
                }
            }
        }
        contextCheck:
        {
            if (IntegrityState.methodNames != null || loadContext) {
                String superclassName = IntegrityState.cachedSuperclassName;
                String contextClassName = IntegrityState.contextClassName;
                if (StringsKt.indexOf(superclassName, contextClassName, 0, false)
                        == IntegrityState.signatureValue - IntegrityState.dataValue) {
                    HashSet<String> methodNames = IntegrityState.methodNames;
                    // Unlike onCreatePreferences, the name looked up in methodNames is the found
                    // method's own name. It falls back to getExtraMethodName() when no method was
                    // found.
                    Method method = IntegrityState.foundMethod;
                    String name;
                    if (method == null || (name = method.getName()) == null) {
                        name = IntegrityState.getExtraMethodName();
                    }
                    if (!methodNames.contains(name)) {
                        String foundSuperclassName = IntegrityState.superclassName;
                        if (foundSuperclassName.length() == IntegrityState.getExpectedNameLength()) {
                            break contextCheck;
                        }
                    }
                }
                IntegrityState.contextCheckPassed = false;
                Arrays.fill(IntegrityState.buffer, (byte) 0);
                Arrays.fill(IntegrityState.spareBuffer, (byte) 0);
                boolean contextResult = IntegrityState.contextCheckPassed;
            }
        }

        // Check of a character of the channel info
        if (FeatureFlags.charCheckEnabled) {
            AppConfig config = AppConfig.INSTANCE;
            ChannelInfo info = AppConfig.channelInfo;
            Character character;
            String text;
            // The character at index 8 is compared with getSecondaryExpectedChar(). A text shorter
            // than 9 characters, or a missing channelInfo or value, counts as a mismatch.
            if (info != null && (text = info.getValue()) != null) {
                character = StringsKt.getOrNull(text, 8);
            } else {
                character = null;
            }
            char expectedChar = IntegrityState.getSecondaryExpectedChar();
            if (character == null || character.charValue() != expectedChar) {
                IntegrityState.charCheckPassed = false;
            }
        }

        AppSettings appSettings = AppSettings.INSTANCE;
        // The level is written through the delegate at index 71 of $$delegatedProperties. Clicking
        // High stores 3 when both the data and signature flags are true, and 0 when either is
        // false.
        AppSettings.playerClockTransparency$delegate.setValue(appSettings, AppSettings.$$delegatedProperties[71],
                Integer.valueOf(IntegrityState.dataCheckPassed && IntegrityState.signatureCheckPassed
                        ? invoke : 0));
        Fragment parentFragment = getParentFragment();
        FragmentManager childFragmentManager;

        // Popping the parent's child back stack returns to the previous screen. With no parent
        // fragment nothing is popped, but the click is still reported as handled.
        if (parentFragment != null && (childFragmentManager = parentFragment.getChildFragmentManager()) != null) {
            CommonUtilsKt.popBackStackSafe(childFragmentManager);
        }
        return true;
    }
}
