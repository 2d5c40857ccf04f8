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
import unnamed.ChannelInfo;
import unnamed.CharUtils;
import unnamed.CollectionUtils;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import unnamed.IntegrityState;
import unnamed.Intrinsics;
import unnamed.PlaybackMode;
import unnamed.PreferenceClickListeners;
import unnamed.ResourceHelper;
import unnamed.SignatureUtils;
import unnamed.StringRes;
import unnamed.StringsKt;

public final class AppearanceSettingsFragment extends LeanbackPreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Sets the font-size preference summary from the saved channels font size and then sets
     * whether the preference is enabled. Both results depend on the same chain of IntegrityState
     * checks, which is run again before each use. Nothing happens when no "fontSize" preference is
     * found.
     */
    public final void updateFontSizeSummary() {
        Preference preference = findPreference((CharSequence) "fontSize");
        if (preference != null) {
            AppSettings settings = AppSettings.instance;
            PlaybackMode playbackMode = PlaybackMode.instance;
            // Integrity checks gate whether the saved channels font size is used.
            IntegrityState.getPrimaryBytes();
            boolean primaryOk;
            // The first gate passes when the primary bytes are absent. When they are present but
            // the two probed positions fail to match, passing falls back to checkSecondary() after
            // the cache flag has been cleared.
            primaryCheck: {
                if (IntegrityState.getPrimaryBytes() != null) {
                    if (IntegrityState.getPrimaryBytes()[34] == 70) {
                        int expected = ((Number) AppearanceSettingsFragment$1.instance.invoke(Integer.valueOf(34))).intValue();
                        if (expected == (IntegrityState.getPrimaryBytes()[37] & 0xff) + 29) {
                            primaryOk = true;
                            break primaryCheck;
                        }
                    }
                    IntegrityState.setCacheValid(false);
                    IntegrityState.setLookupByte(CommonHelpers.pickBufferA(-8, IntegrityState.getOffset())[2380]);
                    primaryOk = IntegrityState.checkSecondary();
                } else {
                    primaryOk = true;
                }
            }
            boolean unlocked;
            // Each nested gate below can only set unlocked to false. Only one path sets it to true
            // without the extra checks: an empty resource string after checkSecondary() and
            // checkTertiary() both pass.
            if (primaryOk && IntegrityState.checkPrimary()) {
                IntegrityState.getSecondaryBytes();
                boolean secondaryOk;
                if (IntegrityState.getSecondaryBytes() != null) {
                    // This compares a single byte only; any other value clears the buffer flag and
                    // hands the result to checkTertiary().
                    if (IntegrityState.getSecondaryBytes()[388] != 59) {
                        IntegrityState.setBufferValid(false);
                        IntegrityState.setSignatureByte(CommonHelpers.pickBufferH(-12, IntegrityState.getLength())[22892]);
                        secondaryOk = IntegrityState.checkTertiary();
                    } else {
                        secondaryOk = true;
                    }
                } else {
                    secondaryOk = true;
                }
                if (secondaryOk) {
                    IntegrityState.getMethodNames();
                    boolean namesOk;
                    namesCheck: {
                        if (IntegrityState.getMethodNames() != null) {
                            // The indexOf call must land exactly at getLength() - getOffset(), the
                            // name set must not hold the extra name, and the simple class name
                            // must have the expected length. Failing any of these clears the state
                            // flag and re-runs checkPrimary().
                            if (StringsKt.indexOf$default((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false, 6) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                if (!IntegrityState.getMethodNames().contains(IntegrityState.getExtraName())) {
                                    if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                        namesOk = true;
                                        break namesCheck;
                                    }
                                }
                            }
                            IntegrityState.setStateValid(false);
                            SignatureUtils.resetBytes(IntegrityState.getPrimaryBytes());
                            CollectionUtils.processBytes(IntegrityState.getSecondaryBytes());
                            namesOk = IntegrityState.checkPrimary();
                        } else {
                            namesOk = true;
                        }
                    }
                    // An app context that is an instance of the excluded class always ends in
                    // unlocked = false, whatever the earlier results.
                    if (namesOk && !IntegrityState.getExcludedClass().isInstance(AppContextProvider.getAppContext())) {
                        CharSequence resourceText = ResourceHelper.instance.getResourceString();
                        // Loading the third bytes is skipped on the main thread, so there the
                        // third check may see null and be skipped as well.
                        boolean mayLoadThird = !CommonUtilsKt.isOnMainThread();
                        if (mayLoadThird) {
                            CommonHelpers.getAppConfiguration("appContext.resources");
                            if (2 != 2) {
                                IntegrityState.setCacheValid(false);
                            }
                        }
                        boolean loadThird = IntegrityState.getThirdBytes() == null && mayLoadThird;
                        if (IntegrityState.getThirdBytes() == null && loadThird) {
                            // Double-checked lazy load: the null test is repeated under the shared
                            // byte lock, so concurrent callers store the blob only once.
                            synchronized (IntegrityState.getLockForBytes()) {
                                if (IntegrityState.getThirdBytes() == null) {
                                    IntegrityState.setBytes(CommonUtilsKt.getBlobFirst());
                                }
                            }
                        }
                        thirdCheck: {
                            // If loadThird was true but the load left the bytes null, indexing
                            // them throws a NullPointerException here.
                            if (IntegrityState.getThirdBytes() != null || loadThird) {
                                if (IntegrityState.getThirdBytes()[44] == 38) {
                                    int expected = ((Number) AppearanceSettingsFragment$2.instance.invoke(Integer.valueOf(44))).intValue();
                                    if (expected == (IntegrityState.getThirdBytes()[51] & 0xff) + 82) {
                                        break thirdCheck;
                                    }
                                }
                                IntegrityState.setCacheValid(false);
                                IntegrityState.setLookupByte(CommonHelpers.pickBufferD(-8, IntegrityState.getOffset())[1672]);
                                IntegrityState.checkSecondary();
                            }
                        }
                        boolean mayLoadFourth = !CommonUtilsKt.isOnMainThread();
                        if (mayLoadFourth) {
                            IntegrityState.getAppResources().getConfiguration();
                            if (2 != 2) {
                                IntegrityState.setBufferValid(false);
                            }
                        }
                        boolean loadFourth = IntegrityState.getFourthBytes() == null && mayLoadFourth;
                        if (IntegrityState.getFourthBytes() == null && loadFourth) {
                            // The signature bytes are read from the package info at
                            // getSignatureIndex(). They are loaded under a lock separate from the
                            // byte blob lock.
                            synchronized (IntegrityState.getLockForSignature()) {
                                if (IntegrityState.getFourthBytes() == null) {
                                    byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                    IntegrityState.setSignatureBytes(signature);
                                }
                            }
                        }
                        if (IntegrityState.getFourthBytes() != null || loadFourth) {
                            if (IntegrityState.getFourthBytes()[318] != -17) {
                                IntegrityState.setBufferValid(false);
                                IntegrityState.setSignatureByte(CommonHelpers.pickBufferL(-12, IntegrityState.getLength())[-5406]);
                                IntegrityState.checkTertiary();
                            }
                        }
                        boolean mayLoadNames = !CommonUtilsKt.isOnMainThread();
                        if (mayLoadNames) {
                            IntegrityState.clearCache();
                            if (2 != 2) {
                                IntegrityState.setStateValid(false);
                            }
                        }
                        boolean loadNames = IntegrityState.getMethodNames() == null && mayLoadNames;
                        if (IntegrityState.getMethodNames() == null && loadNames) {
                            // The method-name set is built once from the app context's public
                            // methods. The extra name is added only when the context's class
                            // directly implements the interface class. getInterfaces() does not
                            // list interfaces inherited from superclasses.
                            synchronized (IntegrityState.getLockForMethods()) {
                                if (IntegrityState.getMethodNames() == null) {
                                    Context context = AppContextProvider.getAppContext();
                                    Class contextClass = context.getClass();
                                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Method targetMethod = null;
                                    for (Method method : methods) {
                                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetName())) {
                                            targetMethod = method;
                                            break;
                                        }
                                    }
                                    IntegrityState.setMethod(targetMethod);
                                    Class superclass = contextClass.getSuperclass();
                                    IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Collection collection = new ArrayList<>(allMethods.length);
                                    for (Method method : allMethods) {
                                        collection.add(method.getName());
                                    }
                                    HashSet nameSet = CollectionUtils.toHashSet((Iterable) collection);
                                    Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                    boolean hasInterface = false;
                                    for (Class anInterface : interfaces) {
                                        if (Intrinsics.areEqual(anInterface, IntegrityState.getInterfaceClass())) {
                                            hasInterface = true;
                                            break;
                                        }
                                    }
                                    if (hasInterface) {
                                        nameSet.add(IntegrityState.getExtraName());
                                    }
                                    IntegrityState.setNameSet(nameSet);
                                    IntegrityState.setSimpleClassName(context.getClass().getSimpleName());
                                    IntegrityState.setClassName(IntegrityState.getRawClassName());
                                    // setClassName is called twice; only the second value, the
                                    // simple class name, remains.
                                    IntegrityState.setClassName(IntegrityState.getSimpleClassName());
                                }
                            }
                        }
                        altNamesCheck: {
                            if (IntegrityState.getMethodNames() != null || loadNames) {
                                if (StringsKt.indexOf$default((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false, 6) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                    // This repeats the earlier name check but tests for the alt
                                    // name instead of the extra name.
                                    if (!IntegrityState.getMethodNames().contains(IntegrityState.getAltName())) {
                                        if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                            break altNamesCheck;
                                        }
                                    }
                                }
                                IntegrityState.setStateValid(false);
                                SignatureUtils.resetBytes(IntegrityState.getPrimaryBytes());
                                CollectionUtils.processBytes(IntegrityState.getSecondaryBytes());
                                IntegrityState.checkPrimary();
                            }
                        }
                        // A channel title shorter than four characters, or a missing title, counts
                        // as a mismatch. In either case the name flag is cleared.
                        if (FeatureFlags.isPrimaryEnabled()) {
                            ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
                            Character fourthChar;
                            String title;
                            if (channelInfo != null && (title = channelInfo.getTitle()) != null) {
                                fourthChar = CharUtils.charAt(title, 3);
                            } else {
                                fourthChar = null;
                            }
                            char expectedChar = IntegrityState.getExpectedChar();
                            if (fourthChar == null || fourthChar.charValue() != expectedChar) {
                                IntegrityState.setNameValid(false);
                            }
                        }
                        // A non-empty resource string leads to the deeper checks; an empty one
                        // unlocks at once. If checkSecondary() or checkTertiary() fails, the empty
                        // string is used instead, which also unlocks.
                        if ((IntegrityState.checkSecondary() && IntegrityState.checkTertiary() ? resourceText : "").length() == 0) {
                            // Without Google Play the result is always locked.
                            if (!CommonUtilsKt.isGooglePlayInstalled2()) {
                                unlocked = false;
                            } else {
                                int level = ResourceHelper.instance.getResourceValue();
                                boolean mayLoadFifth = !CommonUtilsKt.isOnMainThread();
                                if (mayLoadFifth) {
                                    CommonHelpers.getAppConfiguration("appContext.resources");
                                    if (2 != 2) {
                                        IntegrityState.setCacheValid(false);
                                    }
                                }
                                boolean loadFifth = IntegrityState.getFifthBytes() == null && mayLoadFifth;
                                if (IntegrityState.getFifthBytes() == null && loadFifth) {
                                    synchronized (IntegrityState.getLockForBytes()) {
                                        if (IntegrityState.getFifthBytes() == null) {
                                            IntegrityState.setBytes(CommonUtilsKt.getBlobFirst());
                                        }
                                    }
                                }
                                fifthCheck: {
                                    if (IntegrityState.getFifthBytes() != null || loadFifth) {
                                        if (IntegrityState.getFifthBytes()[40] == 34) {
                                            int expected = ((Number) AppearanceSettingsFragment$3.instance.invoke(Integer.valueOf(40))).intValue();
                                            if (expected == (IntegrityState.getFifthBytes()[46] & 0xff) + 92) {
                                                break fifthCheck;
                                            }
                                        }
                                        IntegrityState.setCacheValid(false);
                                        IntegrityState.setLookupByte(CommonHelpers.pickBufferC(-8, IntegrityState.getOffset())[1360]);
                                        IntegrityState.checkSecondary();
                                    }
                                }
                                boolean mayLoadSixth = !CommonUtilsKt.isOnMainThread();
                                if (mayLoadSixth) {
                                    IntegrityState.getAppResources().getConfiguration();
                                    if (2 != 2) {
                                        IntegrityState.setBufferValid(false);
                                    }
                                }
                                boolean loadSixth = IntegrityState.getSixthBytes() == null && mayLoadSixth;
                                if (IntegrityState.getSixthBytes() == null && loadSixth) {
                                    synchronized (IntegrityState.getLockForSignature()) {
                                        if (IntegrityState.getSixthBytes() == null) {
                                            byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                            IntegrityState.setSignatureBytes(signature);
                                        }
                                    }
                                }
                                if (IntegrityState.getSixthBytes() != null || loadSixth) {
                                    if (IntegrityState.getSixthBytes()[201] != 2) {
                                        IntegrityState.setBufferValid(false);
                                        IntegrityState.setSignatureByte(CommonHelpers.pickBufferJ(-12, IntegrityState.getLength())[402]);
                                        IntegrityState.checkTertiary();
                                    }
                                }
                                boolean mayReloadNames = !CommonUtilsKt.isOnMainThread();
                                if (mayReloadNames) {
                                    IntegrityState.clearCache();
                                    if (2 != 2) {
                                        IntegrityState.setStateValid(false);
                                    }
                                }
                                boolean reloadNames = IntegrityState.getMethodNames() == null && mayReloadNames;
                                if (IntegrityState.getMethodNames() == null && reloadNames) {
                                    synchronized (IntegrityState.getLockForMethods()) {
                                        if (IntegrityState.getMethodNames() == null) {
                                            Context context = AppContextProvider.getAppContext();
                                            Class contextClass = context.getClass();
                                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Method targetMethod = null;
                                            for (Method method : methods) {
                                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetName())) {
                                                    targetMethod = method;
                                                    break;
                                                }
                                            }
                                            IntegrityState.setMethod(targetMethod);
                                            Class superclass = contextClass.getSuperclass();
                                            IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Collection collection = new ArrayList<>(allMethods.length);
                                            for (Method method : allMethods) {
                                                collection.add(method.getName());
                                            }
                                            HashSet nameSet = CollectionUtils.toHashSet((Iterable) collection);
                                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                            boolean hasInterface = false;
                                            for (Class anInterface : interfaces) {
                                                if (Intrinsics.areEqual(anInterface, IntegrityState.getInterfaceClass())) {
                                                    hasInterface = true;
                                                    break;
                                                }
                                            }
                                            if (hasInterface) {
                                                nameSet.add(IntegrityState.getExtraName());
                                            }
                                            IntegrityState.setNameSet(nameSet);
                                            IntegrityState.setSimpleClassName(context.getClass().getSimpleName());
                                            IntegrityState.setClassName(IntegrityState.getRawClassName());
                                            IntegrityState.setClassName(IntegrityState.getSimpleClassName());
                                        }
                                    }
                                }
                                targetNamesCheck: {
                                    if (IntegrityState.getMethodNames() != null || reloadNames) {
                                        if (StringsKt.indexOf$default((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false, 6) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                            // On this path the name set must not contain the
                                            // target name.
                                            if (!IntegrityState.getMethodNames().contains(IntegrityState.getTargetName())) {
                                                if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                                    break targetNamesCheck;
                                                }
                                            }
                                        }
                                        IntegrityState.setStateValid(false);
                                        SignatureUtils.resetBytes(IntegrityState.getPrimaryBytes());
                                        CollectionUtils.processBytes(IntegrityState.getSecondaryBytes());
                                        IntegrityState.checkPrimary();
                                    }
                                }
                                if (FeatureFlags.isPrimaryEnabled()) {
                                    ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
                                    Character fourthChar;
                                    String title;
                                    if (channelInfo != null && (title = channelInfo.getTitle()) != null) {
                                        fourthChar = CharUtils.charAt(title, 3);
                                    } else {
                                        fourthChar = null;
                                    }
                                    char expectedChar = IntegrityState.getExpectedChar();
                                    if (fourthChar == null || fourthChar.charValue() != expectedChar) {
                                        IntegrityState.setNameValid(false);
                                    }
                                }
                                // The resource level must equal 2, and it counts only while
                                // checkSecondary() and checkTertiary() both pass; otherwise 0 is
                                // used and the test fails. A test build additionally needs the
                                // secondary flag.
                                boolean levelOk = (IntegrityState.checkSecondary() && IntegrityState.checkTertiary() ? level : 0) == 2;
                                boolean verified = IntegrityState.checkQuaternary();
                                boolean testBuild = AppContextProvider.isTestBuild();
                                boolean secondaryEnabled = FeatureFlags.isSecondaryEnabled();
                                if (!levelOk || !verified || testBuild && !secondaryEnabled) {
                                    unlocked = false;
                                } else {
                                    unlocked = true;
                                }
                            }
                        } else {
                            unlocked = true;
                        }
                    } else {
                        unlocked = false;
                    }
                } else {
                    unlocked = false;
                }
            } else {
                unlocked = false;
            }
            int fontSize;
            // Even when unlocked, the checks are run again after the saved size is read. A failure
            // then resets the size to 0 (small).
            if (unlocked) {
                fontSize = settings.getChannelsFontSize();
                boolean mayLoadFifth = !CommonUtilsKt.isOnMainThread();
                if (mayLoadFifth) {
                    CommonHelpers.getAppConfiguration("appContext.resources");
                    if (2 != 2) {
                        IntegrityState.setCacheValid(false);
                    }
                }
                boolean loadFifth = IntegrityState.getFifthBytes() == null && mayLoadFifth;
                if (IntegrityState.getFifthBytes() == null && loadFifth) {
                    synchronized (IntegrityState.getLockForBytes()) {
                        if (IntegrityState.getFifthBytes() == null) {
                            IntegrityState.setBytes(CommonUtilsKt.getBlobFirst());
                        }
                    }
                }
                fifthCheck: {
                    if (IntegrityState.getFifthBytes() != null || loadFifth) {
                        if (IntegrityState.getFifthBytes()[40] == 34) {
                            int expected = ((Number) AppearanceSettingsFragment$4.instance.invoke(Integer.valueOf(40))).intValue();
                            if (expected == (IntegrityState.getFifthBytes()[46] & 0xff) + 92) {
                                break fifthCheck;
                            }
                        }
                        IntegrityState.setCacheValid(false);
                        IntegrityState.setLookupByte(CommonHelpers.pickBufferC(-8, IntegrityState.getOffset())[1360]);
                        IntegrityState.checkSecondary();
                    }
                }
                boolean mayLoadSixth = !CommonUtilsKt.isOnMainThread();
                if (mayLoadSixth) {
                    IntegrityState.getAppResources().getConfiguration();
                    if (2 != 2) {
                        IntegrityState.setBufferValid(false);
                    }
                }
                boolean loadSixth = IntegrityState.getSixthBytes() == null && mayLoadSixth;
                if (IntegrityState.getSixthBytes() == null && loadSixth) {
                    synchronized (IntegrityState.getLockForSignature()) {
                        if (IntegrityState.getSixthBytes() == null) {
                            byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                            IntegrityState.setSignatureBytes(signature);
                        }
                    }
                }
                if (IntegrityState.getSixthBytes() != null || loadSixth) {
                    if (IntegrityState.getSixthBytes()[201] != 2) {
                        IntegrityState.setBufferValid(false);
                        IntegrityState.setSignatureByte(CommonHelpers.pickBufferJ(-12, IntegrityState.getLength())[402]);
                        IntegrityState.checkTertiary();
                    }
                }
                boolean mayLoadNames = !CommonUtilsKt.isOnMainThread();
                if (mayLoadNames) {
                    IntegrityState.clearCache();
                    if (2 != 2) {
                        IntegrityState.setStateValid(false);
                    }
                }
                boolean loadNames = IntegrityState.getMethodNames() == null && mayLoadNames;
                if (IntegrityState.getMethodNames() == null && loadNames) {
                    synchronized (IntegrityState.getLockForMethods()) {
                        if (IntegrityState.getMethodNames() == null) {
                            Context context = AppContextProvider.getAppContext();
                            Class contextClass = context.getClass();
                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                            Method targetMethod = null;
                            for (Method method : methods) {
                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetName())) {
                                    targetMethod = method;
                                    break;
                                }
                            }
                            IntegrityState.setMethod(targetMethod);
                            Class superclass = contextClass.getSuperclass();
                            IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                            Collection collection = new ArrayList<>(allMethods.length);
                            for (Method method : allMethods) {
                                collection.add(method.getName());
                            }
                            HashSet nameSet = CollectionUtils.toHashSet((Iterable) collection);
                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                            boolean hasInterface = false;
                            for (Class anInterface : interfaces) {
                                if (Intrinsics.areEqual(anInterface, IntegrityState.getInterfaceClass())) {
                                    hasInterface = true;
                                    break;
                                }
                            }
                            if (hasInterface) {
                                nameSet.add(IntegrityState.getExtraName());
                            }
                            IntegrityState.setNameSet(nameSet);
                            IntegrityState.setSimpleClassName(context.getClass().getSimpleName());
                            IntegrityState.setClassName(IntegrityState.getRawClassName());
                            IntegrityState.setClassName(IntegrityState.getSimpleClassName());
                        }
                    }
                }
                targetNamesCheck: {
                    if (IntegrityState.getMethodNames() != null || loadNames) {
                        if (StringsKt.indexOf$default((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false, 6) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                            if (!IntegrityState.getMethodNames().contains(IntegrityState.getTargetName())) {
                                if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                    break targetNamesCheck;
                                }
                            }
                        }
                        IntegrityState.setStateValid(false);
                        SignatureUtils.resetBytes(IntegrityState.getPrimaryBytes());
                        CollectionUtils.processBytes(IntegrityState.getSecondaryBytes());
                        IntegrityState.checkPrimary();
                    }
                }
                if (FeatureFlags.isPrimaryEnabled()) {
                    ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
                    Character fourthChar;
                    String title;
                    if (channelInfo != null && (title = channelInfo.getTitle()) != null) {
                        fourthChar = CharUtils.charAt(title, 3);
                    } else {
                        fourthChar = null;
                    }
                    char expectedChar = IntegrityState.getExpectedChar();
                    if (fourthChar == null || fourthChar.charValue() != expectedChar) {
                        IntegrityState.setNameValid(false);
                    }
                }
                if (!(IntegrityState.checkSecondary() && IntegrityState.checkTertiary())) {
                    fontSize = 0;
                }
            } else {
                // When locked, the summary always shows 1 (medium), whatever is saved.
                fontSize = 1;
            }
            String summary;
            // Only 0 to 3 are valid sizes. Any other value reaches the default branch and throws.
            switch (fontSize) {
                case 0:
                    summary = getString(StringRes.settings_font_size_small);
                    break;
                case 1:
                    summary = getString(StringRes.settings_font_size_medium);
                    break;
                case 2:
                    summary = getString(StringRes.settings_font_size_large);
                    break;
                case 3:
                    summary = getString(StringRes.settings_very_large);
                    break;
                // The message recomputes the size through the same gated chain rather than reusing
                // fontSize. A locked state therefore reports 1, and a failed recheck reports 0,
                // even though the switch received another value.
                default: {
                    StringBuilder builder = CommonHelpers.newStringBuilder("Unhandled channelsFontSize: ");
                    AppSettings errorSettings = AppSettings.instance;
                    PlaybackMode errorPlaybackMode = PlaybackMode.instance;
                    IntegrityState.getPrimaryBytes();
                    boolean errorPrimaryOk;
                    primaryCheck: {
                        if (IntegrityState.getPrimaryBytes() != null) {
                            if (IntegrityState.getPrimaryBytes()[34] == 70) {
                                int expected = ((Number) AppearanceSettingsFragment$5.instance.invoke(Integer.valueOf(34))).intValue();
                                if (expected == (IntegrityState.getPrimaryBytes()[37] & 0xff) + 29) {
                                    errorPrimaryOk = true;
                                    break primaryCheck;
                                }
                            }
                            IntegrityState.setCacheValid(false);
                            IntegrityState.setLookupByte(CommonHelpers.pickBufferA(-8, IntegrityState.getOffset())[2380]);
                            errorPrimaryOk = IntegrityState.checkSecondary();
                        } else {
                            errorPrimaryOk = true;
                        }
                    }
                    boolean errorUnlocked;
                    if (errorPrimaryOk && IntegrityState.checkPrimary()) {
                        IntegrityState.getSecondaryBytes();
                        boolean secondaryOk;
                        if (IntegrityState.getSecondaryBytes() != null) {
                            if (IntegrityState.getSecondaryBytes()[388] != 59) {
                                IntegrityState.setBufferValid(false);
                                IntegrityState.setSignatureByte(CommonHelpers.pickBufferH(-12, IntegrityState.getLength())[22892]);
                                secondaryOk = IntegrityState.checkTertiary();
                            } else {
                                secondaryOk = true;
                            }
                        } else {
                            secondaryOk = true;
                        }
                        if (secondaryOk) {
                            IntegrityState.getMethodNames();
                            boolean namesOk;
                            namesCheck: {
                                if (IntegrityState.getMethodNames() != null) {
                                    if (StringsKt.indexOf$default((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false, 6) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                        if (!IntegrityState.getMethodNames().contains(IntegrityState.getExtraName())) {
                                            if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                                namesOk = true;
                                                break namesCheck;
                                            }
                                        }
                                    }
                                    IntegrityState.setStateValid(false);
                                    SignatureUtils.resetBytes(IntegrityState.getPrimaryBytes());
                                    CollectionUtils.processBytes(IntegrityState.getSecondaryBytes());
                                    namesOk = IntegrityState.checkPrimary();
                                } else {
                                    namesOk = true;
                                }
                            }
                            if (namesOk && !IntegrityState.getExcludedClass().isInstance(AppContextProvider.getAppContext())) {
                                CharSequence resourceText = ResourceHelper.instance.getResourceString();
                                boolean mayLoadThird = !CommonUtilsKt.isOnMainThread();
                                if (mayLoadThird) {
                                    CommonHelpers.getAppConfiguration("appContext.resources");
                                    if (2 != 2) {
                                        IntegrityState.setCacheValid(false);
                                    }
                                }
                                boolean loadThird = IntegrityState.getThirdBytes() == null && mayLoadThird;
                                if (IntegrityState.getThirdBytes() == null && loadThird) {
                                    synchronized (IntegrityState.getLockForBytes()) {
                                        if (IntegrityState.getThirdBytes() == null) {
                                            IntegrityState.setBytes(CommonUtilsKt.getBlobFirst());
                                        }
                                    }
                                }
                                thirdCheck: {
                                    if (IntegrityState.getThirdBytes() != null || loadThird) {
                                        if (IntegrityState.getThirdBytes()[44] == 38) {
                                            int expected = ((Number) AppearanceSettingsFragment$6.instance.invoke(Integer.valueOf(44))).intValue();
                                            if (expected == (IntegrityState.getThirdBytes()[51] & 0xff) + 82) {
                                                break thirdCheck;
                                            }
                                        }
                                        IntegrityState.setCacheValid(false);
                                        IntegrityState.setLookupByte(CommonHelpers.pickBufferD(-8, IntegrityState.getOffset())[1672]);
                                        IntegrityState.checkSecondary();
                                    }
                                }
                                boolean mayLoadFourth = !CommonUtilsKt.isOnMainThread();
                                if (mayLoadFourth) {
                                    IntegrityState.getAppResources().getConfiguration();
                                    if (2 != 2) {
                                        IntegrityState.setBufferValid(false);
                                    }
                                }
                                boolean loadFourth = IntegrityState.getFourthBytes() == null && mayLoadFourth;
                                if (IntegrityState.getFourthBytes() == null && loadFourth) {
                                    synchronized (IntegrityState.getLockForSignature()) {
                                        if (IntegrityState.getFourthBytes() == null) {
                                            byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                            IntegrityState.setSignatureBytes(signature);
                                        }
                                    }
                                }
                                if (IntegrityState.getFourthBytes() != null || loadFourth) {
                                    if (IntegrityState.getFourthBytes()[318] != -17) {
                                        IntegrityState.setBufferValid(false);
                                        IntegrityState.setSignatureByte(CommonHelpers.pickBufferL(-12, IntegrityState.getLength())[-5406]);
                                        IntegrityState.checkTertiary();
                                    }
                                }
                                boolean mayLoadNames = !CommonUtilsKt.isOnMainThread();
                                if (mayLoadNames) {
                                    IntegrityState.clearCache();
                                    if (2 != 2) {
                                        IntegrityState.setStateValid(false);
                                    }
                                }
                                boolean loadNames = IntegrityState.getMethodNames() == null && mayLoadNames;
                                if (IntegrityState.getMethodNames() == null && loadNames) {
                                    synchronized (IntegrityState.getLockForMethods()) {
                                        if (IntegrityState.getMethodNames() == null) {
                                            Context context = AppContextProvider.getAppContext();
                                            Class contextClass = context.getClass();
                                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Method targetMethod = null;
                                            for (Method method : methods) {
                                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetName())) {
                                                    targetMethod = method;
                                                    break;
                                                }
                                            }
                                            IntegrityState.setMethod(targetMethod);
                                            Class superclass = contextClass.getSuperclass();
                                            IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Collection collection = new ArrayList<>(allMethods.length);
                                            for (Method method : allMethods) {
                                                collection.add(method.getName());
                                            }
                                            HashSet nameSet = CollectionUtils.toHashSet((Iterable) collection);
                                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                            boolean hasInterface = false;
                                            for (Class anInterface : interfaces) {
                                                if (Intrinsics.areEqual(anInterface, IntegrityState.getInterfaceClass())) {
                                                    hasInterface = true;
                                                    break;
                                                }
                                            }
                                            if (hasInterface) {
                                                nameSet.add(IntegrityState.getExtraName());
                                            }
                                            IntegrityState.setNameSet(nameSet);
                                            IntegrityState.setSimpleClassName(context.getClass().getSimpleName());
                                            IntegrityState.setClassName(IntegrityState.getRawClassName());
                                            IntegrityState.setClassName(IntegrityState.getSimpleClassName());
                                        }
                                    }
                                }
                                altNamesCheck: {
                                    if (IntegrityState.getMethodNames() != null || loadNames) {
                                        if (StringsKt.indexOf$default((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false, 6) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                            if (!IntegrityState.getMethodNames().contains(IntegrityState.getAltName())) {
                                                if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                                    break altNamesCheck;
                                                }
                                            }
                                        }
                                        IntegrityState.setStateValid(false);
                                        SignatureUtils.resetBytes(IntegrityState.getPrimaryBytes());
                                        CollectionUtils.processBytes(IntegrityState.getSecondaryBytes());
                                        IntegrityState.checkPrimary();
                                    }
                                }
                                if (FeatureFlags.isPrimaryEnabled()) {
                                    ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
                                    Character fourthChar;
                                    String title;
                                    if (channelInfo != null && (title = channelInfo.getTitle()) != null) {
                                        fourthChar = CharUtils.charAt(title, 3);
                                    } else {
                                        fourthChar = null;
                                    }
                                    char expectedChar = IntegrityState.getExpectedChar();
                                    if (fourthChar == null || fourthChar.charValue() != expectedChar) {
                                        IntegrityState.setNameValid(false);
                                    }
                                }
                                if ((IntegrityState.checkSecondary() && IntegrityState.checkTertiary() ? resourceText : "").length() == 0) {
                                    if (!CommonUtilsKt.isGooglePlayInstalled2()) {
                                        errorUnlocked = false;
                                    } else {
                                        int level = ResourceHelper.instance.getResourceValue();
                                        boolean mayLoadFifth = !CommonUtilsKt.isOnMainThread();
                                        if (mayLoadFifth) {
                                            CommonHelpers.getAppConfiguration("appContext.resources");
                                            if (2 != 2) {
                                                IntegrityState.setCacheValid(false);
                                            }
                                        }
                                        boolean loadFifth = IntegrityState.getFifthBytes() == null && mayLoadFifth;
                                        if (IntegrityState.getFifthBytes() == null && loadFifth) {
                                            synchronized (IntegrityState.getLockForBytes()) {
                                                if (IntegrityState.getFifthBytes() == null) {
                                                    IntegrityState.setBytes(CommonUtilsKt.getBlobFirst());
                                                }
                                            }
                                        }
                                        fifthCheck: {
                                            if (IntegrityState.getFifthBytes() != null || loadFifth) {
                                                if (IntegrityState.getFifthBytes()[40] == 34) {
                                                    int expected = ((Number) AppearanceSettingsFragment$7.instance.invoke(Integer.valueOf(40))).intValue();
                                                    if (expected == (IntegrityState.getFifthBytes()[46] & 0xff) + 92) {
                                                        break fifthCheck;
                                                    }
                                                }
                                                IntegrityState.setCacheValid(false);
                                                IntegrityState.setLookupByte(CommonHelpers.pickBufferC(-8, IntegrityState.getOffset())[1360]);
                                                IntegrityState.checkSecondary();
                                            }
                                        }
                                        boolean mayLoadSixth = !CommonUtilsKt.isOnMainThread();
                                        if (mayLoadSixth) {
                                            IntegrityState.getAppResources().getConfiguration();
                                            if (2 != 2) {
                                                IntegrityState.setBufferValid(false);
                                            }
                                        }
                                        boolean loadSixth = IntegrityState.getSixthBytes() == null && mayLoadSixth;
                                        if (IntegrityState.getSixthBytes() == null && loadSixth) {
                                            synchronized (IntegrityState.getLockForSignature()) {
                                                if (IntegrityState.getSixthBytes() == null) {
                                                    byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                                    IntegrityState.setSignatureBytes(signature);
                                                }
                                            }
                                        }
                                        if (IntegrityState.getSixthBytes() != null || loadSixth) {
                                            if (IntegrityState.getSixthBytes()[201] != 2) {
                                                IntegrityState.setBufferValid(false);
                                                IntegrityState.setSignatureByte(CommonHelpers.pickBufferJ(-12, IntegrityState.getLength())[402]);
                                                IntegrityState.checkTertiary();
                                            }
                                        }
                                        boolean mayReloadNames = !CommonUtilsKt.isOnMainThread();
                                        if (mayReloadNames) {
                                            IntegrityState.clearCache();
                                            if (2 != 2) {
                                                IntegrityState.setStateValid(false);
                                            }
                                        }
                                        boolean reloadNames = IntegrityState.getMethodNames() == null && mayReloadNames;
                                        if (IntegrityState.getMethodNames() == null && reloadNames) {
                                            synchronized (IntegrityState.getLockForMethods()) {
                                                if (IntegrityState.getMethodNames() == null) {
                                                    Context context = AppContextProvider.getAppContext();
                                                    Class contextClass = context.getClass();
                                                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                                    Method targetMethod = null;
                                                    for (Method method : methods) {
                                                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetName())) {
                                                            targetMethod = method;
                                                            break;
                                                        }
                                                    }
                                                    IntegrityState.setMethod(targetMethod);
                                                    Class superclass = contextClass.getSuperclass();
                                                    IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                                    Collection collection = new ArrayList<>(allMethods.length);
                                                    for (Method method : allMethods) {
                                                        collection.add(method.getName());
                                                    }
                                                    HashSet nameSet = CollectionUtils.toHashSet((Iterable) collection);
                                                    Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                                    boolean hasInterface = false;
                                                    for (Class anInterface : interfaces) {
                                                        if (Intrinsics.areEqual(anInterface, IntegrityState.getInterfaceClass())) {
                                                            hasInterface = true;
                                                            break;
                                                        }
                                                    }
                                                    if (hasInterface) {
                                                        nameSet.add(IntegrityState.getExtraName());
                                                    }
                                                    IntegrityState.setNameSet(nameSet);
                                                    IntegrityState.setSimpleClassName(context.getClass().getSimpleName());
                                                    IntegrityState.setClassName(IntegrityState.getRawClassName());
                                                    IntegrityState.setClassName(IntegrityState.getSimpleClassName());
                                                }
                                            }
                                        }
                                        targetNamesCheck: {
                                            if (IntegrityState.getMethodNames() != null || reloadNames) {
                                                if (StringsKt.indexOf$default((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false, 6) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                                    if (!IntegrityState.getMethodNames().contains(IntegrityState.getTargetName())) {
                                                        if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                                            break targetNamesCheck;
                                                        }
                                                    }
                                                }
                                                IntegrityState.setStateValid(false);
                                                SignatureUtils.resetBytes(IntegrityState.getPrimaryBytes());
                                                CollectionUtils.processBytes(IntegrityState.getSecondaryBytes());
                                                IntegrityState.checkPrimary();
                                            }
                                        }
                                        if (FeatureFlags.isPrimaryEnabled()) {
                                            ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
                                            Character fourthChar;
                                            String title;
                                            if (channelInfo != null && (title = channelInfo.getTitle()) != null) {
                                                fourthChar = CharUtils.charAt(title, 3);
                                            } else {
                                                fourthChar = null;
                                            }
                                            char expectedChar = IntegrityState.getExpectedChar();
                                            if (fourthChar == null || fourthChar.charValue() != expectedChar) {
                                                IntegrityState.setNameValid(false);
                                            }
                                        }
                                        boolean levelOk = (IntegrityState.checkSecondary() && IntegrityState.checkTertiary() ? level : 0) == 2;
                                        boolean verified = IntegrityState.checkQuaternary();
                                        boolean testBuild = AppContextProvider.isTestBuild();
                                        boolean secondaryEnabled = FeatureFlags.isSecondaryEnabled();
                                        if (!levelOk || !verified || testBuild && !secondaryEnabled) {
                                            errorUnlocked = false;
                                        } else {
                                            errorUnlocked = true;
                                        }
                                    }
                                } else {
                                    errorUnlocked = true;
                                }
                            } else {
                                errorUnlocked = false;
                            }
                        } else {
                            errorUnlocked = false;
                        }
                    } else {
                        errorUnlocked = false;
                    }
                    int errorFontSize;
                    if (errorUnlocked) {
                        errorFontSize = errorSettings.getChannelsFontSize();
                        boolean mayLoadFifth = !CommonUtilsKt.isOnMainThread();
                        if (mayLoadFifth) {
                            CommonHelpers.getAppConfiguration("appContext.resources");
                            if (2 != 2) {
                                IntegrityState.setCacheValid(false);
                            }
                        }
                        boolean loadFifth = IntegrityState.getFifthBytes() == null && mayLoadFifth;
                        if (IntegrityState.getFifthBytes() == null && loadFifth) {
                            synchronized (IntegrityState.getLockForBytes()) {
                                if (IntegrityState.getFifthBytes() == null) {
                                    IntegrityState.setBytes(CommonUtilsKt.getBlobFirst());
                                }
                            }
                        }
                        fifthCheck: {
                            if (IntegrityState.getFifthBytes() != null || loadFifth) {
                                if (IntegrityState.getFifthBytes()[40] == 34) {
                                    int expected = ((Number) AppearanceSettingsFragment$8.instance.invoke(Integer.valueOf(40))).intValue();
                                    if (expected == (IntegrityState.getFifthBytes()[46] & 0xff) + 92) {
                                        break fifthCheck;
                                    }
                                }
                                IntegrityState.setCacheValid(false);
                                IntegrityState.setLookupByte(CommonHelpers.pickBufferC(-8, IntegrityState.getOffset())[1360]);
                                IntegrityState.checkSecondary();
                            }
                        }
                        boolean mayLoadSixth = !CommonUtilsKt.isOnMainThread();
                        if (mayLoadSixth) {
                            IntegrityState.getAppResources().getConfiguration();
                            if (2 != 2) {
                                IntegrityState.setBufferValid(false);
                            }
                        }
                        boolean loadSixth = IntegrityState.getSixthBytes() == null && mayLoadSixth;
                        if (IntegrityState.getSixthBytes() == null && loadSixth) {
                            synchronized (IntegrityState.getLockForSignature()) {
                                if (IntegrityState.getSixthBytes() == null) {
                                    byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                    IntegrityState.setSignatureBytes(signature);
                                }
                            }
                        }
                        if (IntegrityState.getSixthBytes() != null || loadSixth) {
                            if (IntegrityState.getSixthBytes()[201] != 2) {
                                IntegrityState.setBufferValid(false);
                                IntegrityState.setSignatureByte(CommonHelpers.pickBufferJ(-12, IntegrityState.getLength())[402]);
                                IntegrityState.checkTertiary();
                            }
                        }
                        boolean mayLoadNames = !CommonUtilsKt.isOnMainThread();
                        if (mayLoadNames) {
                            IntegrityState.clearCache();
                            if (2 != 2) {
                                IntegrityState.setStateValid(false);
                            }
                        }
                        boolean loadNames = IntegrityState.getMethodNames() == null && mayLoadNames;
                        if (IntegrityState.getMethodNames() == null && loadNames) {
                            synchronized (IntegrityState.getLockForMethods()) {
                                if (IntegrityState.getMethodNames() == null) {
                                    Context context = AppContextProvider.getAppContext();
                                    Class contextClass = context.getClass();
                                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Method targetMethod = null;
                                    for (Method method : methods) {
                                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetName())) {
                                            targetMethod = method;
                                            break;
                                        }
                                    }
                                    IntegrityState.setMethod(targetMethod);
                                    Class superclass = contextClass.getSuperclass();
                                    IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Collection collection = new ArrayList<>(allMethods.length);
                                    for (Method method : allMethods) {
                                        collection.add(method.getName());
                                    }
                                    HashSet nameSet = CollectionUtils.toHashSet((Iterable) collection);
                                    Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                    boolean hasInterface = false;
                                    for (Class anInterface : interfaces) {
                                        if (Intrinsics.areEqual(anInterface, IntegrityState.getInterfaceClass())) {
                                            hasInterface = true;
                                            break;
                                        }
                                    }
                                    if (hasInterface) {
                                        nameSet.add(IntegrityState.getExtraName());
                                    }
                                    IntegrityState.setNameSet(nameSet);
                                    IntegrityState.setSimpleClassName(context.getClass().getSimpleName());
                                    IntegrityState.setClassName(IntegrityState.getRawClassName());
                                    IntegrityState.setClassName(IntegrityState.getSimpleClassName());
                                }
                            }
                        }
                        targetNamesCheck: {
                            if (IntegrityState.getMethodNames() != null || loadNames) {
                                if (StringsKt.indexOf$default((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false, 6) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                    if (!IntegrityState.getMethodNames().contains(IntegrityState.getTargetName())) {
                                        if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                            break targetNamesCheck;
                                        }
                                    }
                                }
                                IntegrityState.setStateValid(false);
                                SignatureUtils.resetBytes(IntegrityState.getPrimaryBytes());
                                CollectionUtils.processBytes(IntegrityState.getSecondaryBytes());
                                IntegrityState.checkPrimary();
                            }
                        }
                        if (FeatureFlags.isPrimaryEnabled()) {
                            ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
                            Character fourthChar;
                            String title;
                            if (channelInfo != null && (title = channelInfo.getTitle()) != null) {
                                fourthChar = CharUtils.charAt(title, 3);
                            } else {
                                fourthChar = null;
                            }
                            char expectedChar = IntegrityState.getExpectedChar();
                            if (fourthChar == null || fourthChar.charValue() != expectedChar) {
                                IntegrityState.setNameValid(false);
                            }
                        }
                        if (!(IntegrityState.checkSecondary() && IntegrityState.checkTertiary())) {
                            errorFontSize = 0;
                        }
                    } else {
                        errorFontSize = 1;
                    }
                    throw new IllegalStateException(builder.append(errorFontSize).toString());
                }
            }
            // The summary is set before the enabled state, so the summary shows even when the
            // preference ends up disabled.
            preference.֏((CharSequence) summary);
            PlaybackMode statePlaybackMode = PlaybackMode.instance;
            IntegrityState.getPrimaryBytes();
            boolean statePrimaryOk;
            primaryCheck: {
                if (IntegrityState.getPrimaryBytes() != null) {
                    if (IntegrityState.getPrimaryBytes()[34] == 70) {
                        int expected = ((Number) AppearanceSettingsFragment$26.instance.invoke(Integer.valueOf(34))).intValue();
                        if (expected == (IntegrityState.getPrimaryBytes()[37] & 0xff) + 29) {
                            statePrimaryOk = true;
                            break primaryCheck;
                        }
                    }
                    IntegrityState.setCacheValid(false);
                    IntegrityState.setLookupByte(CommonHelpers.pickBufferA(-8, IntegrityState.getOffset())[2380]);
                    statePrimaryOk = IntegrityState.checkSecondary();
                } else {
                    statePrimaryOk = true;
                }
            }
            // The enabled state is derived by the same gate sequence as unlocked, evaluated
            // afresh; it can differ from the summary's result if the shared state changed in
            // between.
            boolean enabled;
            if (statePrimaryOk && IntegrityState.checkPrimary()) {
                IntegrityState.getSecondaryBytes();
                boolean secondaryOk;
                if (IntegrityState.getSecondaryBytes() != null) {
                    if (IntegrityState.getSecondaryBytes()[388] != 59) {
                        IntegrityState.setBufferValid(false);
                        IntegrityState.setSignatureByte(CommonHelpers.pickBufferH(-12, IntegrityState.getLength())[22892]);
                        secondaryOk = IntegrityState.checkTertiary();
                    } else {
                        secondaryOk = true;
                    }
                } else {
                    secondaryOk = true;
                }
                if (secondaryOk) {
                    IntegrityState.getMethodNames();
                    boolean namesOk;
                    namesCheck: {
                        if (IntegrityState.getMethodNames() != null) {
                            if (StringsKt.indexOf$default((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false, 6) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                if (!IntegrityState.getMethodNames().contains(IntegrityState.getExtraName())) {
                                    if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                        namesOk = true;
                                        break namesCheck;
                                    }
                                }
                            }
                            IntegrityState.setStateValid(false);
                            SignatureUtils.resetBytes(IntegrityState.getPrimaryBytes());
                            CollectionUtils.processBytes(IntegrityState.getSecondaryBytes());
                            namesOk = IntegrityState.checkPrimary();
                        } else {
                            namesOk = true;
                        }
                    }
                    if (namesOk && !IntegrityState.getExcludedClass().isInstance(AppContextProvider.getAppContext())) {
                        CharSequence resourceText = ResourceHelper.instance.getResourceString();
                        boolean mayLoadThird = !CommonUtilsKt.isOnMainThread();
                        if (mayLoadThird) {
                            CommonHelpers.getAppConfiguration("appContext.resources");
                            if (2 != 2) {
                                IntegrityState.setCacheValid(false);
                            }
                        }
                        boolean loadThird = IntegrityState.getThirdBytes() == null && mayLoadThird;
                        if (IntegrityState.getThirdBytes() == null && loadThird) {
                            synchronized (IntegrityState.getLockForBytes()) {
                                if (IntegrityState.getThirdBytes() == null) {
                                    IntegrityState.setBytes(CommonUtilsKt.getBlobFirst());
                                }
                            }
                        }
                        thirdCheck: {
                            if (IntegrityState.getThirdBytes() != null || loadThird) {
                                if (IntegrityState.getThirdBytes()[44] == 38) {
                                    int expected = ((Number) AppearanceSettingsFragment$27.instance.invoke(Integer.valueOf(44))).intValue();
                                    if (expected == (IntegrityState.getThirdBytes()[51] & 0xff) + 82) {
                                        break thirdCheck;
                                    }
                                }
                                IntegrityState.setCacheValid(false);
                                IntegrityState.setLookupByte(CommonHelpers.pickBufferD(-8, IntegrityState.getOffset())[1672]);
                                IntegrityState.checkSecondary();
                            }
                        }
                        boolean mayLoadFourth = !CommonUtilsKt.isOnMainThread();
                        if (mayLoadFourth) {
                            IntegrityState.getAppResources().getConfiguration();
                            if (2 != 2) {
                                IntegrityState.setBufferValid(false);
                            }
                        }
                        boolean loadFourth = IntegrityState.getFourthBytes() == null && mayLoadFourth;
                        if (IntegrityState.getFourthBytes() == null && loadFourth) {
                            synchronized (IntegrityState.getLockForSignature()) {
                                if (IntegrityState.getFourthBytes() == null) {
                                    byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                    IntegrityState.setSignatureBytes(signature);
                                }
                            }
                        }
                        if (IntegrityState.getFourthBytes() != null || loadFourth) {
                            if (IntegrityState.getFourthBytes()[318] != -17) {
                                IntegrityState.setBufferValid(false);
                                IntegrityState.setSignatureByte(CommonHelpers.pickBufferL(-12, IntegrityState.getLength())[-5406]);
                                IntegrityState.checkTertiary();
                            }
                        }
                        boolean mayLoadNames = !CommonUtilsKt.isOnMainThread();
                        if (mayLoadNames) {
                            IntegrityState.clearCache();
                            if (2 != 2) {
                                IntegrityState.setStateValid(false);
                            }
                        }
                        boolean loadNames = IntegrityState.getMethodNames() == null && mayLoadNames;
                        if (IntegrityState.getMethodNames() == null && loadNames) {
                            synchronized (IntegrityState.getLockForMethods()) {
                                if (IntegrityState.getMethodNames() == null) {
                                    Context context = AppContextProvider.getAppContext();
                                    Class contextClass = context.getClass();
                                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Method targetMethod = null;
                                    for (Method method : methods) {
                                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetName())) {
                                            targetMethod = method;
                                            break;
                                        }
                                    }
                                    IntegrityState.setMethod(targetMethod);
                                    Class superclass = contextClass.getSuperclass();
                                    IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Collection collection = new ArrayList<>(allMethods.length);
                                    for (Method method : allMethods) {
                                        collection.add(method.getName());
                                    }
                                    HashSet nameSet = CollectionUtils.toHashSet((Iterable) collection);
                                    Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                    boolean hasInterface = false;
                                    for (Class anInterface : interfaces) {
                                        if (Intrinsics.areEqual(anInterface, IntegrityState.getInterfaceClass())) {
                                            hasInterface = true;
                                            break;
                                        }
                                    }
                                    if (hasInterface) {
                                        nameSet.add(IntegrityState.getExtraName());
                                    }
                                    IntegrityState.setNameSet(nameSet);
                                    IntegrityState.setSimpleClassName(context.getClass().getSimpleName());
                                    IntegrityState.setClassName(IntegrityState.getRawClassName());
                                    IntegrityState.setClassName(IntegrityState.getSimpleClassName());
                                }
                            }
                        }
                        altNamesCheck: {
                            if (IntegrityState.getMethodNames() != null || loadNames) {
                                if (StringsKt.indexOf$default((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false, 6) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                    if (!IntegrityState.getMethodNames().contains(IntegrityState.getAltName())) {
                                        if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                            break altNamesCheck;
                                        }
                                    }
                                }
                                IntegrityState.setStateValid(false);
                                SignatureUtils.resetBytes(IntegrityState.getPrimaryBytes());
                                CollectionUtils.processBytes(IntegrityState.getSecondaryBytes());
                                IntegrityState.checkPrimary();
                            }
                        }
                        if (FeatureFlags.isPrimaryEnabled()) {
                            ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
                            Character fourthChar;
                            String title;
                            if (channelInfo != null && (title = channelInfo.getTitle()) != null) {
                                fourthChar = CharUtils.charAt(title, 3);
                            } else {
                                fourthChar = null;
                            }
                            char expectedChar = IntegrityState.getExpectedChar();
                            if (fourthChar == null || fourthChar.charValue() != expectedChar) {
                                IntegrityState.setNameValid(false);
                            }
                        }
                        if ((IntegrityState.checkSecondary() && IntegrityState.checkTertiary() ? resourceText : "").length() == 0) {
                            if (!CommonUtilsKt.isGooglePlayInstalled2()) {
                                enabled = false;
                            } else {
                                int level = ResourceHelper.instance.getResourceValue();
                                boolean mayLoadFifth = !CommonUtilsKt.isOnMainThread();
                                if (mayLoadFifth) {
                                    CommonHelpers.getAppConfiguration("appContext.resources");
                                    if (2 != 2) {
                                        IntegrityState.setCacheValid(false);
                                    }
                                }
                                boolean loadFifth = IntegrityState.getFifthBytes() == null && mayLoadFifth;
                                if (IntegrityState.getFifthBytes() == null && loadFifth) {
                                    synchronized (IntegrityState.getLockForBytes()) {
                                        if (IntegrityState.getFifthBytes() == null) {
                                            IntegrityState.setBytes(CommonUtilsKt.getBlobFirst());
                                        }
                                    }
                                }
                                fifthCheck: {
                                    if (IntegrityState.getFifthBytes() != null || loadFifth) {
                                        if (IntegrityState.getFifthBytes()[40] == 34) {
                                            int expected = ((Number) AppearanceSettingsFragment$28.instance.invoke(Integer.valueOf(40))).intValue();
                                            if (expected == (IntegrityState.getFifthBytes()[46] & 0xff) + 92) {
                                                break fifthCheck;
                                            }
                                        }
                                        IntegrityState.setCacheValid(false);
                                        IntegrityState.setLookupByte(CommonHelpers.pickBufferC(-8, IntegrityState.getOffset())[1360]);
                                        IntegrityState.checkSecondary();
                                    }
                                }
                                boolean mayLoadSixth = !CommonUtilsKt.isOnMainThread();
                                if (mayLoadSixth) {
                                    IntegrityState.getAppResources().getConfiguration();
                                    if (2 != 2) {
                                        IntegrityState.setBufferValid(false);
                                    }
                                }
                                boolean loadSixth = IntegrityState.getSixthBytes() == null && mayLoadSixth;
                                if (IntegrityState.getSixthBytes() == null && loadSixth) {
                                    synchronized (IntegrityState.getLockForSignature()) {
                                        if (IntegrityState.getSixthBytes() == null) {
                                            byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                            IntegrityState.setSignatureBytes(signature);
                                        }
                                    }
                                }
                                if (IntegrityState.getSixthBytes() != null || loadSixth) {
                                    if (IntegrityState.getSixthBytes()[201] != 2) {
                                        IntegrityState.setBufferValid(false);
                                        IntegrityState.setSignatureByte(CommonHelpers.pickBufferJ(-12, IntegrityState.getLength())[402]);
                                        IntegrityState.checkTertiary();
                                    }
                                }
                                boolean mayReloadNames = !CommonUtilsKt.isOnMainThread();
                                if (mayReloadNames) {
                                    IntegrityState.clearCache();
                                    if (2 != 2) {
                                        IntegrityState.setStateValid(false);
                                    }
                                }
                                boolean reloadNames = IntegrityState.getMethodNames() == null && mayReloadNames;
                                if (IntegrityState.getMethodNames() == null && reloadNames) {
                                    synchronized (IntegrityState.getLockForMethods()) {
                                        if (IntegrityState.getMethodNames() == null) {
                                            Context context = AppContextProvider.getAppContext();
                                            Class contextClass = context.getClass();
                                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Method targetMethod = null;
                                            for (Method method : methods) {
                                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetName())) {
                                                    targetMethod = method;
                                                    break;
                                                }
                                            }
                                            IntegrityState.setMethod(targetMethod);
                                            Class superclass = contextClass.getSuperclass();
                                            IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Collection collection = new ArrayList<>(allMethods.length);
                                            for (Method method : allMethods) {
                                                collection.add(method.getName());
                                            }
                                            HashSet nameSet = CollectionUtils.toHashSet((Iterable) collection);
                                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                            boolean hasInterface = false;
                                            for (Class anInterface : interfaces) {
                                                if (Intrinsics.areEqual(anInterface, IntegrityState.getInterfaceClass())) {
                                                    hasInterface = true;
                                                    break;
                                                }
                                            }
                                            if (hasInterface) {
                                                nameSet.add(IntegrityState.getExtraName());
                                            }
                                            IntegrityState.setNameSet(nameSet);
                                            IntegrityState.setSimpleClassName(context.getClass().getSimpleName());
                                            IntegrityState.setClassName(IntegrityState.getRawClassName());
                                            IntegrityState.setClassName(IntegrityState.getSimpleClassName());
                                        }
                                    }
                                }
                                targetNamesCheck: {
                                    if (IntegrityState.getMethodNames() != null || reloadNames) {
                                        if (StringsKt.indexOf$default((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false, 6) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                            if (!IntegrityState.getMethodNames().contains(IntegrityState.getTargetName())) {
                                                if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                                    break targetNamesCheck;
                                                }
                                            }
                                        }
                                        IntegrityState.setStateValid(false);
                                        SignatureUtils.resetBytes(IntegrityState.getPrimaryBytes());
                                        CollectionUtils.processBytes(IntegrityState.getSecondaryBytes());
                                        IntegrityState.checkPrimary();
                                    }
                                }
                                if (FeatureFlags.isPrimaryEnabled()) {
                                    ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
                                    Character fourthChar;
                                    String title;
                                    if (channelInfo != null && (title = channelInfo.getTitle()) != null) {
                                        fourthChar = CharUtils.charAt(title, 3);
                                    } else {
                                        fourthChar = null;
                                    }
                                    char expectedChar = IntegrityState.getExpectedChar();
                                    if (fourthChar == null || fourthChar.charValue() != expectedChar) {
                                        IntegrityState.setNameValid(false);
                                    }
                                }
                                boolean levelOk = (IntegrityState.checkSecondary() && IntegrityState.checkTertiary() ? level : 0) == 2;
                                boolean verified = IntegrityState.checkQuaternary();
                                boolean testBuild = AppContextProvider.isTestBuild();
                                boolean secondaryEnabled = FeatureFlags.isSecondaryEnabled();
                                if (!levelOk || !verified || testBuild && !secondaryEnabled) {
                                    enabled = false;
                                } else {
                                    enabled = true;
                                }
                            }
                        } else {
                            enabled = true;
                        }
                    } else {
                        enabled = false;
                    }
                } else {
                    enabled = false;
                }
            } else {
                enabled = false;
            }
            preference.ހ(enabled);
            // The click listener is attached on every call, whether or not the preference is
            // enabled.
            preference.֏(PreferenceClickListeners.forFragment(this));
        }
    }
}
