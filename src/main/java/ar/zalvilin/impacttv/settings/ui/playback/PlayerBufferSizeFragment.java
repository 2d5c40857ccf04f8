package ar.zalvilin.impacttv.settings.ui.playback;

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

import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.AppSettingsCache;
import unnamed.BootReceiverToggle;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ChannelInfo;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import unnamed.FeatureFlags;
import unnamed.Outlines;
import java.util.Arrays;
import ar.zalvilin.impacttv.R;

/**
 * Leanback settings screen offering three player buffer sizes; the current one gets a distinct
 * icon and is scrolled into view, and a click stores the choice and closes the screen.
 */
public final class PlayerBufferSizeFragment extends LeanbackPreferenceFragmentCompat {

    /**
     * Preference keys must match the keys in the settings_playback XML, and onPreferenceTreeClick
     * switches on the same constants, so renaming one here requires renaming it there too.
     */
    private static final String KEY_PLAYER_BUFFER_SIZE_NORMAL     = "playerBufferSizeNormal";
    private static final String KEY_PLAYER_BUFFER_SIZE_LARGE      = "playerBufferSizeLarge";
    private static final String KEY_PLAYER_BUFFER_SIZE_VERY_LARGE = "playerBufferSizeVeryLarge";

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Loads the shared playback XML, runs the integrity checks, then decorates the three buffer
     * rows. Any failed check that clears valid or checkedB makes the screen show mode 0 as
     * selected, whatever is stored.
     */
    @Override public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_playback, rootKey);

        // Read before the checks so that the checks can override it with 0 further down.
        int currentBufferMode = AppSettings.INSTANCE.getBufferMode();

        // Integrity checks; a failed check clears one of the cached validity flags.
        boolean checkBlob = !CommonUtilsKt.isOnMainThread();
        // The checks only run off the main thread. On the main thread every load flag stays false,
        // so the blocks below are skipped unless a cache field was already filled.
        if (checkBlob) {
            Outlines.checkAppResources("appContext.resources");
            if (2 != 2) {
                AppSettingsCache.valid = false;
            }
        }
        // Double-checked lazy load: the unsynchronized null test avoids taking the lock once the
        // bytes are cached, and the second test under the lock stops two threads from loading
        // twice.
        boolean loadBlob = AppSettingsCache.signatureBytes == null && checkBlob;
        if (AppSettingsCache.signatureBytes == null && loadBlob) {
            synchronized (AppSettingsCache.lock) {
                if (AppSettingsCache.signatureBytes == null) {
                    AppSettingsCache.setBufferSizeBlob(CommonUtilsKt.getBlobFirst());
                }
            }
        }
        Character checkChar = null;
        l_blob: {
            // Taken when the blob is cached or was just requested. The check passes only if both
            // byte comparisons match; otherwise valid is cleared.
            if (AppSettingsCache.signatureBytes != null || loadBlob) {
                byte[] signatureBytes_AppSettingsCache = AppSettingsCache.signatureBytes;
                if (signatureBytes_AppSettingsCache[40] == 34) {
                    int expected = ((Number) PlayerBufferSizeFragment$1.INSTANCE
                            .invoke(Integer.valueOf(40))).intValue();
                    byte[] signatureBytes_AppSettingsCache_2 = AppSettingsCache.signatureBytes;
                    if (expected == (signatureBytes_AppSettingsCache_2[46] & 0xFF) + 92) {
                        break l_blob;
                    }
                }
                AppSettingsCache.valid = false;
                AppSettingsCache.counter = AppSettingsCache.counter / (AppSettingsCache.counter - 8);
                byte[] signatureBytes_AppSettingsCache_3 = AppSettingsCache.signatureBytes;
                AppSettingsCache.counter = signatureBytes_AppSettingsCache_3[1360];
                boolean valid_AppSettingsCache = AppSettingsCache.valid;
            }
        }

        // Same pattern as the blob check, applied to the package signature selected by
        // getSignatureIndex.
        boolean checkSignature = !CommonUtilsKt.isOnMainThread();
        if (checkSignature) {
            AppSettingsCache.resources.getConfiguration();
            if (2 != 2) {
                AppSettingsCache.checkedB = false;
            }
        }
        boolean loadSignature = AppSettingsCache.indexedSignatureBytes == null && checkSignature;
        if (AppSettingsCache.indexedSignatureBytes == null && loadSignature) {
            synchronized (AppSettingsCache.lock2) {
                if (AppSettingsCache.indexedSignatureBytes == null) {
                    byte[] signature = AppSettingsCache.getPackageInfo()
                            .signatures[AppSettingsCache.getSignatureIndex()].toByteArray();
                    AppSettingsCache.setSignatureBytes2(signature);
                }
            }
        }
        // Any mismatch at the checked byte clears checkedB, which also resets the displayed buffer
        // mode to 0 below.
        if (AppSettingsCache.indexedSignatureBytes != null || loadSignature) {
            byte[] indexedSignatureBytes_AppSettingsCache = AppSettingsCache.indexedSignatureBytes;
            if (indexedSignatureBytes_AppSettingsCache[201] != 2) {
                AppSettingsCache.checkedB = false;
                AppSettingsCache.counter2 = AppSettingsCache.counter2 / (AppSettingsCache.counter2 - 12);
                byte[] indexedSignatureBytes_AppSettingsCache_2 = AppSettingsCache.indexedSignatureBytes;
                AppSettingsCache.counter2 = indexedSignatureBytes_AppSettingsCache_2[402];
                boolean checkedB_AppSettingsCache = AppSettingsCache.checkedB;
            }
        }

        boolean checkContext = !CommonUtilsKt.isOnMainThread();
        if (checkContext) {
            Configuration configuration = AppSettingsCache.configuration;
            if (2 != 2) {
                AppSettingsCache.checkedC = false;
            }
        }
        // Builds the cached reflection data for the application context once per process, under
        // lock3. It holds the public method names, the superclass simple name and the context
        // class name.
        boolean loadContext = AppSettingsCache.methodNames == null && checkContext;
        if (AppSettingsCache.methodNames == null && loadContext) {
            synchronized (AppSettingsCache.lock3) {
                if (AppSettingsCache.methodNames == null) {
                    Context appContext = AppContextProvider.getContext();
                    Class<?> mc = appContext.getClass();
                    Method[] methods_appContext = AppContextProvider.getContext().getClass().getMethods();

                    // Keeps the first public method whose name equals getMethodName(), or null if
                    // none matches.
                    Method it = null;
                    for (int i = 0; i < methods_appContext.length; i++) {
                        Method it2 = methods_appContext[i];
                        if (Intrinsics.areEqual(it2.getName(), AppSettingsCache.getMethodName())) {
                            it = it2;
                            break;
                        }
                    }
                    AppSettingsCache.nameMethod = it;

                    Class<?> cl = mc.getSuperclass();
                    // getSuperclass() returns null only for Object, so a null name here is kept
                    // rather than dereferenced.
                    AppSettingsCache.superClassName = cl != null ? cl.getSimpleName() : null;

                    Method[] ms = AppContextProvider.getContext().getClass().getMethods();
                    Collection<String> methodNameList = new ArrayList<>(ms.length);
                    for (Method method : ms) {
                        methodNameList.add(method.getName());
                    }
                    HashSet<String> methodNamesSet = CollectionsKt.toHashSet(methodNameList);

                    Class<?>[] ifaces = AppContextProvider.getContext().getClass().getInterfaces();
                    boolean hasInterface = false;
                    for (int t = 0; t < ifaces.length; t++) {
                        if (Intrinsics.areEqual(ifaces[t], AppSettingsCache.getInterfaceName())) {
                            hasInterface = true;
                            break;
                        }
                    }
                    // When the context class implements the expected interface, the fallback name
                    // also counts as a present method.
                    if (hasInterface) {
                        methodNamesSet.add(AppSettingsCache.getFallbackName());
                    }
                    AppSettingsCache.methodNames = methodNamesSet;

                    AppSettingsCache.contextClassName = appContext.getClass().getSimpleName();
                    AppSettingsCache.cachedMethod = AppSettingsCache.nameMethod;
                    AppSettingsCache.cachedSuperName = AppSettingsCache.superClassName;
                }
            }
        }
        l_context: {
            // Passes only if the name search result equals counter2 - counter, the method name is
            // absent from the set, and the superclass name has the expected length. Otherwise
            // checkedC is cleared and both fallback stores are zeroized.
            if (AppSettingsCache.methodNames != null || loadContext) {
                String cachedSuperName_AppSettingsCache = AppSettingsCache.cachedSuperName;
                String contextClassName_AppSettingsCache = AppSettingsCache.contextClassName;
                if (StringsKt.indexOf(cachedSuperName_AppSettingsCache,
                        contextClassName_AppSettingsCache, 0, false)
                        == AppSettingsCache.counter2 - AppSettingsCache.counter) {
                    HashSet<String> methodNames_AppSettingsCache = AppSettingsCache.methodNames;
                    if (!methodNames_AppSettingsCache.contains(AppSettingsCache.getMethodName())) {
                        String superClassName_AppSettingsCache = AppSettingsCache.superClassName;
                        if (superClassName_AppSettingsCache.length()
                                == AppSettingsCache.getSuperNameLength()) {
                            break l_context;
                        }
                    }
                }
                AppSettingsCache.checkedC = false;
                Arrays.fill(AppSettingsCache.fallbackA, (byte) 0);
                Arrays.fill(AppSettingsCache.fallbackB, (byte) 0);
                boolean checkedC_AppSettingsCache = AppSettingsCache.checkedC;
            }
        }

        // Compares the character at index 3 of the channel token with the expected one. A missing
        // channel info, a missing token or a token too short all count as a mismatch and clear
        // checkedD.
        if (FeatureFlags.integrityChecks) {
            AppConfig appConfig = AppConfig.INSTANCE;
            ChannelInfo channelInfo = AppConfig.channelInfo;
            if (channelInfo != null) {
                String token = channelInfo.getToken();
                if (token != null) {
                    checkChar = StringsKt.getOrNull(token, 3);
                }
            }
            char expectedChar = AppSettingsCache.getCheckCharB();
            if (checkChar == null || checkChar.charValue() != expectedChar) {
                AppSettingsCache.checkedD = false;
            }
        }

        // Only valid and checkedB gate the displayed mode; checkedC and checkedD are set here but
        // not read in this method.
        if (!(AppSettingsCache.valid && AppSettingsCache.checkedB)) {
            currentBufferMode = 0;
        }

        final Drawable checkedIcon =
                BootReceiverToggle.getDrawableFor(this, false, 1);
        final Drawable previewUpcomingIcon =
                BootReceiverToggle.isPreviewOnPlayerChannels(this);

        final String[] keys = new String[] {
            KEY_PLAYER_BUFFER_SIZE_NORMAL, KEY_PLAYER_BUFFER_SIZE_LARGE,
                KEY_PLAYER_BUFFER_SIZE_VERY_LARGE
        };
        final Integer[] modes =
                new Integer[] { 0, 1, 2 };

        // Exactly one row can match currentBufferMode, because the modes are 0, 1 and 2. That row
        // gets the alternate icon and focus, and the other rows get the regular icon. A missing
        // row is skipped.
        for (int i = 0; i < 3; i++) {
            final String key = keys[i];
            final int mode = modes[i];

            if (currentBufferMode == mode) {
                final Preference pref = findPreference(key);
                if (pref != null) {
                    pref.setIcon(previewUpcomingIcon);
                }

                scrollToPreference(key);
            } else {
                final Preference pref = findPreference(key);
                if (pref != null) {
                    pref.setIcon(checkedIcon);
                }
            }
        }
    }

    /**
     * Maps the clicked key to a mode, repeats the integrity checks, stores the mode and pops the
     * parent's back stack. Returns true so the click is reported as handled.
     */
    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        if (super.onPreferenceTreeClick(preference)) {
            return true;
        }
        AppSettings appSettings = AppSettings.INSTANCE;
        String key = preference.getKey();
        int selectedMode;
        // A null key is matched as an empty string so the switch cannot throw an NPE and reaches
        // the default branch instead.
        switch (key != null ? key : "") {
            case KEY_PLAYER_BUFFER_SIZE_NORMAL:
                selectedMode = 0;
                break;
            case KEY_PLAYER_BUFFER_SIZE_LARGE:
                selectedMode = 1;
                break;
            case KEY_PLAYER_BUFFER_SIZE_VERY_LARGE:
                selectedMode = 2;
                break;
            default:
                // Any other key means the XML holds a row this screen does not handle; the key is
                // thrown rather than ignored.
                throw new IllegalStateException("Unhandled preference, key: " + preference.getKey());
        }
        // Stays 0 unless the checks below pass, so a failed check stores mode 0 instead of the
        // chosen one.
        int playerBuffer = 0;

        // Integrity checks; a failed check clears one of the cached validity flags.
        boolean checkBlob = !CommonUtilsKt.isOnMainThread();
        if (checkBlob) {
            Outlines.checkAppResources("appContext.resources");
            if (2 != 2) {
                AppSettingsCache.valid = false;
            }
        }
        boolean loadBlob = AppSettingsCache.signatureBytesAlt == null && checkBlob;
        if (AppSettingsCache.signatureBytesAlt == null && loadBlob) {
            synchronized (AppSettingsCache.lock) {
                if (AppSettingsCache.signatureBytesAlt == null) {
                    AppSettingsCache.setBufferSizeBlob(CommonUtilsKt.getBlobFirst());
                }
            }
        }
        l_blob: {
            if (AppSettingsCache.signatureBytesAlt != null || loadBlob) {
                byte[] signatureBytesAlt_AppSettingsCache = AppSettingsCache.signatureBytesAlt;
                if (signatureBytesAlt_AppSettingsCache[52] == 52) {
                    int expected = ((Number) PlayerBufferSizeFragment$2.INSTANCE
                            .invoke(Integer.valueOf(52))).intValue();
                    byte[] signatureBytesAlt_AppSettingsCache_2 = AppSettingsCache.signatureBytesAlt;
                    if (expected == (signatureBytesAlt_AppSettingsCache_2[61] & 0xFF) + 20) {
                        break l_blob;
                    }
                }
                AppSettingsCache.valid = false;
                AppSettingsCache.counter = AppSettingsCache.counter / (AppSettingsCache.counter - 8);
                byte[] signatureBytesAlt_AppSettingsCache_3 = AppSettingsCache.signatureBytesAlt;
                AppSettingsCache.counter = signatureBytesAlt_AppSettingsCache_3[2704];
                boolean validAlt_AppSettingsCache = AppSettingsCache.valid;
            }
        }

        boolean checkSignature = !CommonUtilsKt.isOnMainThread();
        if (checkSignature) {
            AppSettingsCache.resources.getConfiguration();
            if (2 != 2) {
                AppSettingsCache.checkedB = false;
            }
        }
        // This variant always reads the first package signature instead of the indexed one.
        boolean loadSignature = AppSettingsCache.signatureBytesAlt2 == null && checkSignature;
        if (AppSettingsCache.signatureBytesAlt2 == null && loadSignature) {
            synchronized (AppSettingsCache.lock2) {
                if (AppSettingsCache.signatureBytesAlt2 == null) {
                    byte[] signature = AppSettingsCache.getPackageInfo().signatures[0].toByteArray();
                    AppSettingsCache.setSignatureBytes2(signature);
                }
            }
        }
        if (AppSettingsCache.signatureBytesAlt2 != null || loadSignature) {
            byte[] signatureBytesAlt2_AppSettingsCache = AppSettingsCache.signatureBytesAlt2;
            if (signatureBytesAlt2_AppSettingsCache[211] != 44) {
                AppSettingsCache.checkedB = false;
                AppSettingsCache.counter2 = AppSettingsCache.counter2 / (AppSettingsCache.counter2 - 12);
                byte[] signatureBytesAlt2_AppSettingsCache_2 = AppSettingsCache.signatureBytesAlt2;
                AppSettingsCache.counter2 = signatureBytesAlt2_AppSettingsCache_2[9284];
                boolean checkedB_AppSettingsCache = AppSettingsCache.checkedB;
            }
        }

        boolean checkContext = !CommonUtilsKt.isOnMainThread();
        if (checkContext) {
            Configuration configuration = AppSettingsCache.configuration;
            if (2 != 2) {
                AppSettingsCache.checkedC = false;
            }
        }
        boolean loadContext = AppSettingsCache.methodNames == null && checkContext;
        if (AppSettingsCache.methodNames == null && loadContext) {
            synchronized (AppSettingsCache.lock3) {
                if (AppSettingsCache.methodNames == null) {
                    Context appContext = AppContextProvider.getContext();
                    Class<?> mc = appContext.getClass();
                    Method[] methods_appContext = AppContextProvider.getContext().getClass().getMethods();

                    Method it = null;
                    for (int i = 0; i < methods_appContext.length; i++) {
                        Method it2 = methods_appContext[i];
                        if (Intrinsics.areEqual(it2.getName(), AppSettingsCache.getMethodName())) {
                            it = it2;
                            break;
                        }
                    }
                    AppSettingsCache.nameMethod = it;

                    Class<?> cl = mc.getSuperclass();
                    AppSettingsCache.superClassName = cl != null ? cl.getSimpleName() : null;

                    Method[] ms = AppContextProvider.getContext().getClass().getMethods();
                    Collection<String> methodNameList = new ArrayList<>(ms.length);
                    for (Method method : ms) {
                        methodNameList.add(method.getName());
                    }
                    HashSet<String> methodNamesSet = CollectionsKt.toHashSet(methodNameList);

                    Class<?>[] ifaces = AppContextProvider.getContext().getClass().getInterfaces();
                    boolean hasInterface = false;
                    for (int t = 0; t < ifaces.length; t++) {
                        if (Intrinsics.areEqual(ifaces[t], AppSettingsCache.getInterfaceName())) {
                            hasInterface = true;
                            break;
                        }
                    }
                    if (hasInterface) {
                        methodNamesSet.add(AppSettingsCache.getFallbackName());
                    }
                    AppSettingsCache.methodNames = methodNamesSet;

                    AppSettingsCache.contextClassName = appContext.getClass().getSimpleName();
                    AppSettingsCache.cachedMethod = AppSettingsCache.nameMethod;
                    AppSettingsCache.cachedSuperName = AppSettingsCache.superClassName;
                }
            }
        }
        l_context: {
            if (AppSettingsCache.methodNames != null || loadContext) {
                String cachedSuperName_AppSettingsCache = AppSettingsCache.cachedSuperName;
                String contextClassName_AppSettingsCache = AppSettingsCache.contextClassName;
                if (StringsKt.indexOf(cachedSuperName_AppSettingsCache,
                        contextClassName_AppSettingsCache, 0, false)
                        == AppSettingsCache.counter2 - AppSettingsCache.counter) {
                    HashSet<String> methodNames_AppSettingsCache = AppSettingsCache.methodNames;
                    Method nameMethod_AppSettingsCache = AppSettingsCache.nameMethod;
                    String name_AppSettingsCache;
                    // A missing cached method, or one without a name, falls back to
                    // getFallbackName() before the membership test.
                    if (nameMethod_AppSettingsCache == null
                            || (name_AppSettingsCache = nameMethod_AppSettingsCache.getName()) == null) {
                        name_AppSettingsCache = AppSettingsCache.getFallbackName();
                    }
                    if (!methodNames_AppSettingsCache.contains(name_AppSettingsCache)) {
                        String superClassName_AppSettingsCache = AppSettingsCache.superClassName;
                        if (superClassName_AppSettingsCache.length()
                                == AppSettingsCache.getSuperNameLength()) {
                            break l_context;
                        }
                    }
                }
                AppSettingsCache.checkedC = false;
                Arrays.fill(AppSettingsCache.fallbackA, (byte) 0);
                Arrays.fill(AppSettingsCache.fallbackB, (byte) 0);
                boolean checkedC_AppSettingsCache = AppSettingsCache.checkedC;
            }
        }

        if (FeatureFlags.integrityChecks) {
            AppConfig appConfig = AppConfig.INSTANCE;
            ChannelInfo channelInfo = AppConfig.channelInfo;
            Character ch;
            String token;
            // Same token check as onCreatePreferences, but on index 8 and compared with
            // getCheckCharA().
            if (channelInfo != null && (token = channelInfo.getToken()) != null) {
                ch = StringsKt.getOrNull(token, 8);
            } else {
                ch = null;
            }
            char checkChar = AppSettingsCache.getCheckCharA();
            if (ch == null || ch.charValue() != checkChar) {
                AppSettingsCache.checkedD = false;
            }
        }

        if (AppSettingsCache.valid && AppSettingsCache.checkedB) {
            playerBuffer = selectedMode;
        }
        AppSettings settings = AppSettings.INSTANCE;
        // Writes through the delegated settings property at index 82. The index must stay in line
        // with the order of AppSettings' delegated properties.
        AppSettings.bufferModeDelegate.setValue(settings, AppSettings.delegatedProperties[82],
                Integer.valueOf(playerBuffer));

        // Closes this screen by popping the parent's child back stack. Without a parent fragment
        // the value is still saved but the screen stays open.
        Fragment parent = getParentFragment();
        if (parent != null) {
            FragmentManager fm_2 = parent.getChildFragmentManager();
            if (fm_2 != null) {
                CommonUtilsKt.popBackStackSafe(fm_2);
            }
        }
        return true;
    }
}
