/*
 * Shows a radio-style list of 1 to 21 past days of TV guide data to keep, and stores the chosen
 * count in AppSettings. populateDayPreferences builds the choices from the stored count, marking
 * the current one. onPreferenceTreeClick saves the tapped choice and then pops this screen off the
 * parent's child back stack. Before reading or saving, both methods run the same series of checks
 * on static state in IntegrityState: lazily loaded byte arrays, counters, cached class data and
 * flags, each group guarded by its own lock. Unless flagA and flagB are both true, the count shown
 * or saved is forced to 0.
 */
package ar.zalvilin.impacttv.settings.ui.tvguide;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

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
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;
import unnamed.IntegrityState;
import ar.zalvilin.impacttv.R;
import java.util.Arrays;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Fragment for selecting the number of past days of program information to keep for the TV guide
 */
public final class DaysToKeepTvGuideFragment extends LeanbackPreferenceFragmentCompat {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The screen is created in code, not inflated from XML. It must be set before
        // populateDayPreferences runs, because that method reads it back from the preference
        // manager and clears it.
        PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(getContext());
        preferenceScreen.setTitle(getString(R.string.settings_past_days_to_keep_tv_guide));
        setPreferenceScreen(preferenceScreen);

        populateDayPreferences();
    }

    @Override
    public boolean onPreferenceTreeClick(Preference pref) {
        // If the superclass handles the click, that result is returned as is and nothing is saved.
        if (super.onPreferenceTreeClick(pref)) {
            return true;
        }

        // set the selected number of days in settings
        AppSettings appSettings = AppSettings.INSTANCE;
        // Each choice's key is its day count as a string, set in populateDayPreferences. Parsing
        // therefore gives 1 to 21; for example, key "7" gives 7.
        int btnTxt = Integer.parseInt(pref.getKey());

        // check bytes of the data blob
        boolean notMainThread = !CommonUtilsKt.isOnMainThread();
        if (notMainThread) {
            CommonHelpers.getAppConfiguration("appContext.resources");
            if (2 != 2) {
                IntegrityState.flagA = false;
            }
        }
        boolean loadBlob = IntegrityState.bytesA == null && notMainThread;
        if (IntegrityState.bytesA == null && loadBlob) {
            // The second null test inside lockA stops two threads that both saw null from loading
            // the blob twice.
            synchronized (IntegrityState.lockA) {
                if (IntegrityState.bytesA == null) {
                    IntegrityState.setBytesA(CommonUtilsKt.getBlobFirst());
                }
            }
        }
        blobCheck:
        {
            // The check passes only when two bytes of the blob match, one of them compared through
            // DaysToKeepTvGuideFragment$1. A mismatch falls through to clear flagA and rewrite
            // counterA.
            if (IntegrityState.bytesA != null || loadBlob) {
                byte[] bytes = IntegrityState.bytesA;
                if (bytes[52] == 52) {
                    int expected = ((Number) DaysToKeepTvGuideFragment$1.INSTANCE.invoke(Integer.valueOf(52))).intValue();
                    byte[] bytes2 = IntegrityState.bytesA;
                    if (expected == (bytes2[61] & 0xff) + 20) {
                        break blobCheck;
                    }
                }
                IntegrityState.flagA = false;
                int counter = IntegrityState.counterA;
                IntegrityState.counterA = counter / (counter - 8);
                byte[] bytes3 = IntegrityState.bytesA;
                // After a failure counterA ends up as a byte read from the blob, and counterA
                // feeds the comparison in the application class check further down.
                IntegrityState.counterA = bytes3[2704];
                boolean flagA = IntegrityState.flagA;
            }
        }

        // check the signing certificate
        boolean notMainThread2 = !CommonUtilsKt.isOnMainThread();
        if (notMainThread2) {
            IntegrityState.getAppResources().getConfiguration();
            if (2 != 2) {
                IntegrityState.flagB = false;
            }
        }
        // Same lazy, double-checked pattern, this time under lockB, for the bytes of the first
        // signing certificate in the package info.
        boolean loadSignature = IntegrityState.bytesB == null && notMainThread2;
        if (IntegrityState.bytesB == null && loadSignature) {
            synchronized (IntegrityState.lockB) {
                if (IntegrityState.bytesB == null) {
                    byte[] bytes = IntegrityState.getPackageInfo()
                        .signatures[0].toByteArray();
                    IntegrityState.setBytesB(bytes);
                }
            }
        }
        // A single byte of the certificate is compared. Any other value clears flagB and rewrites
        // counterB, which is also used in the application class check.
        if (IntegrityState.bytesB != null || loadSignature) {
            byte[] bytes = IntegrityState.bytesB;
            if (bytes[211] != 44) {
                IntegrityState.flagB = false;
                int counter = IntegrityState.counterB;
                IntegrityState.counterB = counter / (counter - 12);
                byte[] bytes2 = IntegrityState.bytesB;
                IntegrityState.counterB = bytes2[9284];
                boolean flagB = IntegrityState.flagB;
            }
        }

        // check the application class
        boolean notMainThread3 = !CommonUtilsKt.isOnMainThread();
        if (notMainThread3) {
            Configuration configuration = IntegrityState.getAppConfiguration();
            if (2 != 2) {
                IntegrityState.flagC = false;
            }
        }
        // Under lockC the application context's class is inspected once. The results are cached in
        // IntegrityState: the public method named by getMethodName, the superclass's simple name,
        // the set of all public method names, and the class's own simple name. The set also gets
        // getFallbackName when the class implements the interface from getInterfaceName.
        boolean loadAppInfo = IntegrityState.nameSet == null && notMainThread3;
        if (IntegrityState.nameSet == null && loadAppInfo) {
            synchronized (IntegrityState.lockC) {
                if (IntegrityState.nameSet == null) {
                    Context appContext = AppContextProvider.getAppContext();
                    Class appClass = appContext.getClass();

                    final Method[] methodArray =
                        AppContextProvider.getAppContext().getClass().getMethods();
                    Method foundMethod = null;
                    for (Method method : methodArray) {
                        if (Intrinsics.areEqual(method.getName(), IntegrityState.getMethodName())) {
                            foundMethod = method;
                            break;
                        }
                    }
                    // When no method matches, methodA stays null, and the check below then uses
                    // getFallbackName in its place.
                    IntegrityState.methodA = foundMethod;

                    Class superclass = appClass.getSuperclass();
                    IntegrityState.simpleNameA =
                        (superclass == null) ? null : superclass.getSimpleName();

                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                    Collection methodNames = new ArrayList<>(allMethods.length);
                    for (Method method : allMethods) {
                        methodNames.add(method.getName());
                    }

                    HashSet mergedSet = CollectionsKt.toHashSet((Iterable) methodNames);

                    Class[] classArray = AppContextProvider.getAppContext()
                        .getClass()
                        .getInterfaces();

                    boolean implementsInterface = false;
                    for (Class anInterface : classArray) {
                        if (Intrinsics.areEqual(anInterface, IntegrityState.getInterfaceName())) {
                            implementsInterface = true;
                            break;
                        }
                    }

                    if (implementsInterface) {
                        mergedSet.add(IntegrityState.getFallbackName());
                    }
                    IntegrityState.nameSet = mergedSet;
                    IntegrityState.simpleNameB = appContext.getClass().getSimpleName();
                    IntegrityState.methodB = IntegrityState.methodA;
                    IntegrityState.simpleNameC = IntegrityState.simpleNameA;
                }
            }
        }
        appInfoCheck:
        {
            if (IntegrityState.nameSet != null || loadAppInfo) {
                String superclassName = IntegrityState.simpleNameC;
                String className = IntegrityState.simpleNameB;
                // To pass, three things must all hold. The class name's position in the superclass
                // name, with -1 meaning absent, must equal counterB minus counterA. The method
                // name must be missing from the cached set. The superclass name must have the
                // length from getSuperclassNameLength. Any other outcome clears flagC and zeroes
                // bytesC and bytesD.
                if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false)
                    == IntegrityState.counterB - IntegrityState.counterA) {
                    HashSet<String> names = (HashSet<String>) IntegrityState.nameSet;
                    Method method = IntegrityState.methodA;
                    String methodName;
                    if (method == null || (methodName = method.getName()) == null) {
                        methodName = IntegrityState.getFallbackName();
                    }
                    if (!names.contains(methodName)) {
                        String level = IntegrityState.simpleNameA;
                        if (level.length() == IntegrityState.getSuperclassNameLength()) {
                            break appInfoCheck;
                        }
                    }
                }
                IntegrityState.flagC = false;
                byte[] bytes = IntegrityState.bytesC;
                Arrays.fill(bytes, (byte) 0);
                byte[] bytes2 = IntegrityState.bytesD;
                Arrays.fill(bytes2, (byte) 0);
                boolean flagC = IntegrityState.flagC;
            }
        }

        // check the channel info name
        if (FeatureFlags.channelCheckEnabled) {
            AppConfig appConfig = AppConfig.INSTANCE;
            ChannelInfo channelInfo = AppConfig.channelInfo;
            Character character;
            String name;
            if (channelInfo != null && (name = channelInfo.key()) != null) {
                character = StringsKt.getOrNull(name, 8);
            } else {
                character = null;
            }
            char expected = IntegrityState.getCharA();
            if (character == null || character.charValue() != expected) {
                IntegrityState.flagD = false;
            }
        }
        // Only flagA and flagB affect the saved value. For example, tapping "7" while flagB is
        // false stores 0, and 0 matches none of the listed choices.
        if (!(IntegrityState.flagA && IntegrityState.flagB)) {
            btnTxt = 0;
        }
        appSettings.setPastDaysToKeepTvGuide(btnTxt);

        // close this screen
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            if (childFragmentManager != null) {
                CommonUtilsKt.popBackStackSafe(childFragmentManager);
            }
        }
        // Returns true in every case past the superclass call, so the click counts as handled even
        // when 0 was stored.
        return true;
    }

    /**
     * Rebuilds the whole list each time it is called. The removeAll call comes first so that a
     * repeat call does not duplicate the choices.
     */
    public final void populateDayPreferences() {
        getPreferenceManager().getPreferenceScreen()
            .removeAll();

        // currently stored number of days
        int pastDaysToKeep = AppSettings.INSTANCE.getPastDaysToKeepTvGuide();

        // check bytes of the data blob
        boolean notMainThread = !CommonUtilsKt.isOnMainThread();
        if (notMainThread) {
            CommonHelpers.getAppConfiguration("appContext.resources");
            if (2 != 2) {
                IntegrityState.flagA = false;
            }
        }
        // This copy reads IntegrityState.blob but loads it through setBytesA under lockA. It then
        // tests different byte positions and compares through DaysToKeepTvGuideFragment$2 rather
        // than $1.
        boolean loadBlob = IntegrityState.blob == null && notMainThread;
        if (IntegrityState.blob == null && loadBlob) {
            synchronized (IntegrityState.lockA) {
                if (IntegrityState.blob == null) {
                    IntegrityState.setBytesA(CommonUtilsKt.getBlobFirst());
                }
            }
        }
        // The local copy is taken once after any load. The check below re-reads the field for each
        // byte it compares.
        byte[] blob = IntegrityState.blob;
        blobCheck:
        {
            if (blob != null || loadBlob) {
                byte[] bytes = IntegrityState.blob;
                if (bytes[40] == 34) {
                    int expected = ((Number) DaysToKeepTvGuideFragment$2.INSTANCE.invoke(Integer.valueOf(40))).intValue();
                    byte[] bytes2 = IntegrityState.blob;
                    if (expected == (bytes2[46] & 0xff) + 92) {
                        break blobCheck;
                    }
                }
                IntegrityState.flagA = false;
                int counter = IntegrityState.counterA;
                IntegrityState.counterA = counter / (counter - 8);
                byte[] bytes3 = IntegrityState.blob;
                IntegrityState.counterA = bytes3[1360];
                boolean flagA = IntegrityState.flagA;
            }
        }

        // check the signing certificate
        boolean notMainThread2 = !CommonUtilsKt.isOnMainThread();
        if (notMainThread2) {
            IntegrityState.getAppResources().getConfiguration();
            if (2 != 2) {
                IntegrityState.flagB = false;
            }
        }
        boolean loadSignature = IntegrityState.bytesB == null && notMainThread2;
        if (IntegrityState.bytesB == null && loadSignature) {
            synchronized (IntegrityState.lockB) {
                if (IntegrityState.bytesB == null) {
                    // The certificate index comes from getSignatureIndex here, whereas the click
                    // handler always uses index 0. A different byte, at a different offset, is
                    // compared below.
                    byte[] bytes = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                    IntegrityState.setBytesB(bytes);
                }
            }
        }
        if (IntegrityState.bytesB != null || loadSignature) {
            byte[] bytes = IntegrityState.bytesB;
            if (bytes[201] != 2) {
                IntegrityState.flagB = false;
                int counter = IntegrityState.counterB;
                IntegrityState.counterB = counter / (counter - 12);
                byte[] bytes2 = IntegrityState.bytesB;
                IntegrityState.counterB = bytes2[402];
                boolean flagB = IntegrityState.flagB;
            }
        }

        // check the application class
        boolean notMainThread3 = !CommonUtilsKt.isOnMainThread();
        if (notMainThread3) {
            Configuration configuration = IntegrityState.getAppConfiguration();
            if (2 != 2) {
                IntegrityState.flagC = false;
            }
        }
        // This loads the same cached class data as the click handler and shares lockC, so
        // whichever method runs first off the main thread fills it for both.
        boolean loadAppInfo = IntegrityState.nameSet == null && notMainThread3;
        if (IntegrityState.nameSet == null && loadAppInfo) {
            synchronized (IntegrityState.lockC) {
                if (IntegrityState.nameSet == null) {
                    Context appContext = AppContextProvider.getAppContext();
                    Class appClass = appContext.getClass();

                    final Method[] methodArray =
                            AppContextProvider.getAppContext().getClass().getMethods();
                    Method foundMethod = null;
                    for (Method method : methodArray) {
                        if (Intrinsics.areEqual(method.getName(), IntegrityState.getMethodName())) {
                            foundMethod = method;
                            break;
                        }
                    }
                    IntegrityState.methodA = foundMethod;

                    Class superclass = appClass.getSuperclass();
                    IntegrityState.simpleNameA =
                            (superclass == null) ? null : superclass.getSimpleName();

                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                    Collection methodNames = new ArrayList<>(allMethods.length);
                    for (Method method : allMethods) {
                        methodNames.add(method.getName());
                    }

                    HashSet mergedSet = CollectionsKt.toHashSet((Iterable) methodNames);

                    Class[] classArray = AppContextProvider.getAppContext()
                        .getClass()
                        .getInterfaces();

                    boolean implementsInterface = false;
                    for (Class anInterface : classArray) {
                        if (Intrinsics.areEqual(anInterface, IntegrityState.getInterfaceName())) {
                            implementsInterface = true;
                            break;
                        }
                    }

                    if (implementsInterface) {
                        mergedSet.add(IntegrityState.getFallbackName());
                    }
                    IntegrityState.nameSet = mergedSet;
                    IntegrityState.simpleNameB = appContext.getClass().getSimpleName();
                    IntegrityState.methodB = IntegrityState.methodA;
                    IntegrityState.simpleNameC = IntegrityState.simpleNameA;
                }
            }
        }
        appInfoCheck:
        {
            if (IntegrityState.nameSet != null || loadAppInfo) {
                String simpleNameLocal = IntegrityState.simpleNameC;
                String pkgSimple = IntegrityState.simpleNameB;
                if (StringsKt.indexOf((CharSequence) simpleNameLocal, pkgSimple, 0, false)
                    == IntegrityState.counterB - IntegrityState.counterA) {
                    HashSet<String> names = (HashSet<String>) IntegrityState.nameSet;
                    // Unlike the click handler, this tests the name from getMethodName directly
                    // instead of the found method's name or the fallback.
                    if (!names.contains(IntegrityState.getMethodName())) {
                        String level = IntegrityState.simpleNameA;
                        if (level.length() == IntegrityState.getSuperclassNameLength()) {
                            break appInfoCheck;
                        }
                    }
                }
                IntegrityState.flagC = false;
                byte[] bytesLocal = IntegrityState.bytesC;
                Arrays.fill(bytesLocal, (byte) 0);
                byte[] bytes2 = IntegrityState.bytesD;
                Arrays.fill(bytes2, (byte) 0);
                boolean flagC = IntegrityState.flagC;
            }
        }

        // check the channel info name
        if (FeatureFlags.channelCheckEnabled) {
            AppConfig appConfig = AppConfig.INSTANCE;
            ChannelInfo channelInfo = AppConfig.channelInfo;
            Character character = null;
            if (channelInfo != null) {
                String name = channelInfo.key();
                if (name != null) {
                    character = StringsKt.getOrNull(name, 3);
                }
            }
            char expected = IntegrityState.getCharB();
            if (character == null || character.charValue() != expected) {
                IntegrityState.flagD = false;
            }
        }

        // Forcing 0 leaves every radio button unselected, since the choices run only from 1 to 21.
        if (!(IntegrityState.flagA && IntegrityState.flagB)) {
            pastDaysToKeep = 0;
        }

        // the drawable used for radio buttons that aren't selected
        Drawable emptyRadioButtonDrawable = BootReceiverToggle.createIconDrawable(this, false, 1);

        // the drawable used for the radio button that is selected
        Drawable radioButtonSelectedDrawable = BootReceiverToggle.getMarkedRadioIcon(this);

        // one choice for each number of days from 1 to 21
        for (int i = 1; i <= 21; i++) {
            BootReceiverToggle.addChoicePreference(this, String.valueOf(i),
                String.valueOf(i), null,
                i == pastDaysToKeep ? radioButtonSelectedDrawable : emptyRadioButtonDrawable, false,
                false, 0, 116);
        }

        // scroll to the selected number of days
        scrollToPreference(String.valueOf(pastDaysToKeep));
    }
}
