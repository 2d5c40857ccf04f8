package ar.zalvilin.impacttv.settings.ui.appearance;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;
import ar.zalvilin.impacttv.settings.ui.SettingsContainerFragment;

import java.lang.reflect.Method;
import java.util.HashSet;

import unnamed.AppSettings;
import unnamed.AppearanceSettingsViewModel;
import unnamed.BootReceiverToggle;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.CommonHelpers;
import androidx.lifecycle.ViewModel;
import unnamed.FontSizeSettings;
import kotlin.jvm.functions.Function0;
import unnamed.IntegrityState;
import kotlin.reflect.KProperty;
import unnamed.LanguageSettings;
import kotlin.Lazy;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.StateLiveData;
import unnamed.StringUtils;
import kotlin.text.StringsKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.collections.CollectionsKt;
import android.content.Context;
import ar.zalvilin.core.util.CommonUtilsKt;
import java.util.ArrayList;
import java.util.Collection;
import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.ChannelInfo;
import java.util.Arrays;
import unnamed.FeatureFlags;
import unnamed.PlaybackMode;
import unnamed.PreferenceClickListeners;
import unnamed.ResourceHelper;
import kotlin.collections.ArraysKt;
import androidx.lifecycle.Observer;
import unnamed.LanguageEntries;
import ar.zalvilin.impacttv.R;

public final class AppearanceSettingsFragment extends LeanbackPreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Holds one property reference; onViewCreated reads index 0 for the delegated viewModel
     * property.
     */
    public static final KProperty[] $$delegatedProperties;
    public final Lazy viewModel$delegate;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppearanceSettingsFragment.class), "viewModel",
                "getViewModel()Lar/zalvilin/impacttv/settings/ui/appearance/AppearanceSettingsViewModel;");
        Reflection.property1(property);
        properties[0] = property;
        $$delegatedProperties = properties;
    }

    public AppearanceSettingsFragment() {
        // Resolves the view model lazily, running the integrity checks first
        final class ViewModelInitializer extends Lambda implements Function0 {
            public ViewModelInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                ViewModelStoreOwner owner = AppearanceSettingsFragment.this;
                byte[] snapshotA = IntegrityState.dataA;
                // If dataA is null this block is skipped entirely, so flagA and countA keep their
                // values.
                checkA: {
                    if (IntegrityState.dataA != null) {
                        byte[] bytes = IntegrityState.dataA;
                        if (bytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (bytes[184] == 50) {
                            int expected = CommonUtilsKt.readBlobByte1(184);
                            byte[] current = IntegrityState.dataA;
                            if (current == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expected == (current[187] & 0xff) + 32) {
                                break checkA;
                            }
                        }
                        // Check failed: mark the state and corrupt the counter
                        IntegrityState.flagA = false;
                        int count = IntegrityState.countA;
                        // This throws ArithmeticException when countA is exactly 8, because the
                        // divisor becomes zero.
                        IntegrityState.countA = count / (count - 8);
                        byte[] current = IntegrityState.dataA;
                        if (current == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Replaces the quotient with a signed byte from dataA, so countA ends in
                        // the range -128 to 127.
                        IntegrityState.countA = current[9200];
                        boolean flag = IntegrityState.flagA;
                    }
                }
                byte[] snapshotB = IntegrityState.dataB;
                if (IntegrityState.dataB != null) {
                    byte[] bytes = IntegrityState.dataB;
                    if (bytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (bytes[364] != 123) {
                        IntegrityState.flagB = false;
                        int count = IntegrityState.countB;
                        // This throws ArithmeticException when countB is exactly 12.
                        IntegrityState.countB = count / (count - 12);
                        byte[] current = IntegrityState.dataB;
                        if (current == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.countB = current[44772];
                        boolean flag = IntegrityState.flagB;
                    }
                }
                HashSet<String> namesSnapshot = IntegrityState.names;
                checkNames: {
                    if (IntegrityState.names != null) {
                        String first = IntegrityState.first;
                        if (first == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String second = IntegrityState.second;
                        if (second == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // This compares against countB - countA, so it depends on any changes the
                        // two earlier checks made to the counters. Reordering the blocks changes
                        // the outcome.
                        if (StringsKt.indexOf((CharSequence) first, second, 0, false) == IntegrityState.countB - IntegrityState.countA) {
                            HashSet<String> names = IntegrityState.names;
                            if (names == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Method method = IntegrityState.method;
                            String name;
                            // Falls back to defaultName() when there is no method or when its name
                            // is null.
                            if (method == null || (name = method.getName()) == null) {
                                name = IntegrityState.defaultName();
                            }
                            Intrinsics.checkExpressionValueIsNotNull(name, "im2?.name ?: in2");
                            if (!names.contains(name)) {
                                String third = IntegrityState.third;
                                if (third == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (third.length() == IntegrityState.thirdLength()) {
                                    break checkNames;
                                }
                            }
                        }
                        // Check failed: wipe both data arrays
                        IntegrityState.flagC = false;
                        byte[] bytesA = IntegrityState.dataA;
                        if (bytesA == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        CommonHelpers.clear(bytesA);
                        byte[] bytesB = IntegrityState.dataB;
                        if (bytesB == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(bytesB, (byte) 0);
                        boolean flag = IntegrityState.flagC;
                    }
                }
                ViewModelProvider.Factory factory = new ViewModelProvider.NewInstanceFactory();
                byte[] snapshotA2 = IntegrityState.dataA;
                boolean verified;
                checkFactory: {
                    if (IntegrityState.dataA != null) {
                        byte[] bytes = IntegrityState.dataA;
                        if (bytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (bytes[56] == 48) {
                            int expected = CommonUtilsKt.readBlobByte18(56);
                            byte[] current = IntegrityState.dataA;
                            if (current == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expected == (current[62] & 0xff) + 50) {
                                verified = true;
                                break checkFactory;
                            }
                        }
                        IntegrityState.flagA = false;
                        int count = IntegrityState.countA;
                        IntegrityState.countA = count / (count - 8);
                        byte[] current = IntegrityState.dataA;
                        if (current == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.countA = current[2688];
                        // On failure, verified takes flagA, which was just set to false, so the
                        // alternate provider branch runs.
                        verified = IntegrityState.flagA;
                    } else {
                        // With no dataA the check counts as passed and the default-factory path
                        // below is used.
                        verified = true;
                    }
                }
                ViewModel viewModel;
                if (verified) {
                    ViewModelStore viewModelStore = owner.getViewModelStore();
                    String canonicalName = AppearanceSettingsViewModel.class.getCanonicalName();
                    if (canonicalName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    Class<AppearanceSettingsViewModel> modelClass = AppearanceSettingsViewModel.class;
                    // This uses the same key format as ViewModelProvider.get, so the instance is
                    // shared with any other caller that resolves this class through the default
                    // key on the same store.
                    String key = StringUtils.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
                    viewModel = new ViewModelProvider(owner, factory).get(key, modelClass);
                    Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(this, \u2026ctory).get(T::class.java)");
                } else {
                    // This uses the fragment as both store owner and factory.
                    viewModel = new ViewModelProvider(owner, (ViewModelProvider.Factory) owner).get(AppearanceSettingsViewModel.class);
                    Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(this, \u2026ctory).get(T::class.java)");
                }
                return (AppearanceSettingsViewModel) viewModel;
            }
        }
        // The lookup and all integrity checks run on the first getValue call, which is in
        // onViewCreated, not when the fragment is constructed.
        viewModel$delegate = CommonHelpers.lazyOf(new ViewModelInitializer());
    }

    /**
     * Static entry point used by the anonymous observer in onViewCreated.
     */
    public static final void refreshPremiumPreferences(AppearanceSettingsFragment fragment) {
        fragment.updatePremiumPreferences();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so preference changes are delivered for
        // the whole fragment lifetime, including while there is no view.
        AppSettings.INSTANCE.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppSettings.INSTANCE.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (prefs == null) {
            Intrinsics.checkNotNullParameter(null, "prefs");
            throw null;
        }
        if (key == null) {
            Intrinsics.checkNotNullParameter(null, "key");
            throw null;
        }
        int hashCode = key.hashCode();
        // Switching on hashCode is only a shortcut; equals still confirms the key, so a colliding
        // key does nothing.
        if (hashCode == -1613589672) {
            if (key.equals("language")) {
                updateLanguageSummary();
            }
        } else if (hashCode == -1571459060) {
            if (key.equals("uiTransparency")) {
                bindUiTransparencyPreference();
            }
        } else if (hashCode == 365601008 && key.equals("fontSize")) {
            // The summary is updated first, then the font settings are reloaded, then language
            // settings are applied, in that order.
            updateFontSizeSummary();
            FontSizeSettings.reload();
            LanguageSettings.apply();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        super.onViewCreated(view, savedInstanceState);
        Lazy lazy = viewModel$delegate;
        KProperty property = $$delegatedProperties[0];
        // Reading the lazy delegate here triggers the view model lookup and the checks above on
        // first use.
        StateLiveData uiState = ((AppearanceSettingsViewModel) lazy.getValue()).uiState;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
        // Observing with the view lifecycle owner stops updates after onDestroyView and avoids
        // duplicate observers when the view is recreated.
        uiState.observe(viewLifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object obj) {
                AppearanceSettingsFragment.refreshPremiumPreferences(AppearanceSettingsFragment.this);
            }
        });
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Preferences must be inflated before updatePremiumPreferences can find them by key.
        setPreferencesFromResource(R.xml.settings_appearance, rootKey);
        updatePremiumPreferences();
    }

    @Override
    public boolean onPreferenceTreeClick(Preference pref) {
        if (pref == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        }
        // The base class handles preferences that declare a fragment; when it handles one, nothing
        // below runs.
        if (super.onPreferenceTreeClick(pref)) {
            return true;
        }
        String keyValue = pref.getKey();
        if (keyValue != null) {
            int iHashCode = keyValue.hashCode();
            if (iHashCode != -1613589672) {
                if (iHashCode != -1571459060) {
                    // Only the premium key passes this branch; any other unmatched key is consumed
                    // silently.
                    if (iHashCode == -84391825 && keyValue.equals("appearanceUnlockPremium")) {
                        BootReceiverToggle.startUnlockPremium(this);
                    }
                } else if (keyValue.equals("uiTransparency")) {
                    Fragment parentFragment = getParentFragment();
                    // If this fragment is not hosted in a SettingsContainerFragment, the click is
                    // consumed without navigating.
                    if (!(parentFragment instanceof SettingsContainerFragment)) {
                        parentFragment = null;
                    }
                    SettingsContainerFragment settingsContainerFragment = (SettingsContainerFragment) parentFragment;
                    if (settingsContainerFragment != null) {
                        settingsContainerFragment.startPreferenceFragment(new UITransparencyFragment());
                    }
                }
            } else if (keyValue.equals("language")) {
                Fragment parentFragment2 = getParentFragment();
                SettingsContainerFragment settingsContainerFragment2 = (SettingsContainerFragment) (!(parentFragment2 instanceof SettingsContainerFragment) ? null : parentFragment2);
                if (settingsContainerFragment2 != null) {
                    settingsContainerFragment2.startPreferenceFragment(new LanguageFragment());
                }
            }
        }
        // Every click is reported as handled, including keys with no action.
        return true;
    }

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
                        int expected = CommonUtilsKt.readBlobByte8(34);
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
                            if (StringsKt.indexOf((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                if (!IntegrityState.getMethodNames().contains(IntegrityState.getExtraName())) {
                                    if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                        namesOk = true;
                                        break namesCheck;
                                    }
                                }
                            }
                            IntegrityState.setStateValid(false);
                            Arrays.fill(IntegrityState.getPrimaryBytes(), (byte) 0);
                            Arrays.fill(IntegrityState.getSecondaryBytes(), (byte) 0);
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
                                    int expected = CommonUtilsKt.readBlobByte127(44);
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
                                    HashSet nameSet = CollectionsKt.toHashSet((Iterable) collection);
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
                                if (StringsKt.indexOf((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                    // This repeats the earlier name check but tests for the alt
                                    // name instead of the extra name.
                                    if (!IntegrityState.getMethodNames().contains(IntegrityState.getAltName())) {
                                        if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                            break altNamesCheck;
                                        }
                                    }
                                }
                                IntegrityState.setStateValid(false);
                                Arrays.fill(IntegrityState.getPrimaryBytes(), (byte) 0);
                                Arrays.fill(IntegrityState.getSecondaryBytes(), (byte) 0);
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
                                fourthChar = StringsKt.getOrNull(title, 3);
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
                                            int expected = CommonUtilsKt.readBlobByte123(40);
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
                                            HashSet nameSet = CollectionsKt.toHashSet((Iterable) collection);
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
                                        if (StringsKt.indexOf((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                            // On this path the name set must not contain the
                                            // target name.
                                            if (!IntegrityState.getMethodNames().contains(IntegrityState.getTargetName())) {
                                                if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                                    break targetNamesCheck;
                                                }
                                            }
                                        }
                                        IntegrityState.setStateValid(false);
                                        Arrays.fill(IntegrityState.getPrimaryBytes(), (byte) 0);
                                        Arrays.fill(IntegrityState.getSecondaryBytes(), (byte) 0);
                                        IntegrityState.checkPrimary();
                                    }
                                }
                                if (FeatureFlags.isPrimaryEnabled()) {
                                    ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
                                    Character fourthChar;
                                    String title;
                                    if (channelInfo != null && (title = channelInfo.getTitle()) != null) {
                                        fourthChar = StringsKt.getOrNull(title, 3);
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
                            int expected = CommonUtilsKt.readBlobByte123(40);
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
                            HashSet nameSet = CollectionsKt.toHashSet((Iterable) collection);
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
                        if (StringsKt.indexOf((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                            if (!IntegrityState.getMethodNames().contains(IntegrityState.getTargetName())) {
                                if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                    break targetNamesCheck;
                                }
                            }
                        }
                        IntegrityState.setStateValid(false);
                        Arrays.fill(IntegrityState.getPrimaryBytes(), (byte) 0);
                        Arrays.fill(IntegrityState.getSecondaryBytes(), (byte) 0);
                        IntegrityState.checkPrimary();
                    }
                }
                if (FeatureFlags.isPrimaryEnabled()) {
                    ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
                    Character fourthChar;
                    String title;
                    if (channelInfo != null && (title = channelInfo.getTitle()) != null) {
                        fourthChar = StringsKt.getOrNull(title, 3);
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
                    summary = getString(R.string.settings_font_size_small);
                    break;
                case 1:
                    summary = getString(R.string.settings_font_size_medium);
                    break;
                case 2:
                    summary = getString(R.string.settings_font_size_large);
                    break;
                case 3:
                    summary = getString(R.string.settings_very_large);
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
                                int expected = CommonUtilsKt.readBlobByte8(34);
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
                                    if (StringsKt.indexOf((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                        if (!IntegrityState.getMethodNames().contains(IntegrityState.getExtraName())) {
                                            if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                                namesOk = true;
                                                break namesCheck;
                                            }
                                        }
                                    }
                                    IntegrityState.setStateValid(false);
                                    Arrays.fill(IntegrityState.getPrimaryBytes(), (byte) 0);
                                    Arrays.fill(IntegrityState.getSecondaryBytes(), (byte) 0);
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
                                            int expected = CommonUtilsKt.readBlobByte127(44);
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
                                            HashSet nameSet = CollectionsKt.toHashSet((Iterable) collection);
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
                                        if (StringsKt.indexOf((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                            if (!IntegrityState.getMethodNames().contains(IntegrityState.getAltName())) {
                                                if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                                    break altNamesCheck;
                                                }
                                            }
                                        }
                                        IntegrityState.setStateValid(false);
                                        Arrays.fill(IntegrityState.getPrimaryBytes(), (byte) 0);
                                        Arrays.fill(IntegrityState.getSecondaryBytes(), (byte) 0);
                                        IntegrityState.checkPrimary();
                                    }
                                }
                                if (FeatureFlags.isPrimaryEnabled()) {
                                    ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
                                    Character fourthChar;
                                    String title;
                                    if (channelInfo != null && (title = channelInfo.getTitle()) != null) {
                                        fourthChar = StringsKt.getOrNull(title, 3);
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
                                                    int expected = CommonUtilsKt.readBlobByte123(40);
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
                                                    HashSet nameSet = CollectionsKt.toHashSet((Iterable) collection);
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
                                                if (StringsKt.indexOf((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                                    if (!IntegrityState.getMethodNames().contains(IntegrityState.getTargetName())) {
                                                        if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                                            break targetNamesCheck;
                                                        }
                                                    }
                                                }
                                                IntegrityState.setStateValid(false);
                                                Arrays.fill(IntegrityState.getPrimaryBytes(), (byte) 0);
                                                Arrays.fill(IntegrityState.getSecondaryBytes(), (byte) 0);
                                                IntegrityState.checkPrimary();
                                            }
                                        }
                                        if (FeatureFlags.isPrimaryEnabled()) {
                                            ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
                                            Character fourthChar;
                                            String title;
                                            if (channelInfo != null && (title = channelInfo.getTitle()) != null) {
                                                fourthChar = StringsKt.getOrNull(title, 3);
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
                                    int expected = CommonUtilsKt.readBlobByte123(40);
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
                                    HashSet nameSet = CollectionsKt.toHashSet((Iterable) collection);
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
                                if (StringsKt.indexOf((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                    if (!IntegrityState.getMethodNames().contains(IntegrityState.getTargetName())) {
                                        if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                            break targetNamesCheck;
                                        }
                                    }
                                }
                                IntegrityState.setStateValid(false);
                                Arrays.fill(IntegrityState.getPrimaryBytes(), (byte) 0);
                                Arrays.fill(IntegrityState.getSecondaryBytes(), (byte) 0);
                                IntegrityState.checkPrimary();
                            }
                        }
                        if (FeatureFlags.isPrimaryEnabled()) {
                            ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
                            Character fourthChar;
                            String title;
                            if (channelInfo != null && (title = channelInfo.getTitle()) != null) {
                                fourthChar = StringsKt.getOrNull(title, 3);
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
            preference.setSummary((CharSequence) summary);
            PlaybackMode statePlaybackMode = PlaybackMode.instance;
            IntegrityState.getPrimaryBytes();
            boolean statePrimaryOk;
            primaryCheck: {
                if (IntegrityState.getPrimaryBytes() != null) {
                    if (IntegrityState.getPrimaryBytes()[34] == 70) {
                        int expected = CommonUtilsKt.readBlobByte8(34);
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
                            if (StringsKt.indexOf((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                if (!IntegrityState.getMethodNames().contains(IntegrityState.getExtraName())) {
                                    if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                        namesOk = true;
                                        break namesCheck;
                                    }
                                }
                            }
                            IntegrityState.setStateValid(false);
                            Arrays.fill(IntegrityState.getPrimaryBytes(), (byte) 0);
                            Arrays.fill(IntegrityState.getSecondaryBytes(), (byte) 0);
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
                                    int expected = CommonUtilsKt.readBlobByte127(44);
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
                                    HashSet nameSet = CollectionsKt.toHashSet((Iterable) collection);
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
                                if (StringsKt.indexOf((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                    if (!IntegrityState.getMethodNames().contains(IntegrityState.getAltName())) {
                                        if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                            break altNamesCheck;
                                        }
                                    }
                                }
                                IntegrityState.setStateValid(false);
                                Arrays.fill(IntegrityState.getPrimaryBytes(), (byte) 0);
                                Arrays.fill(IntegrityState.getSecondaryBytes(), (byte) 0);
                                IntegrityState.checkPrimary();
                            }
                        }
                        if (FeatureFlags.isPrimaryEnabled()) {
                            ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
                            Character fourthChar;
                            String title;
                            if (channelInfo != null && (title = channelInfo.getTitle()) != null) {
                                fourthChar = StringsKt.getOrNull(title, 3);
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
                                            int expected = CommonUtilsKt.readBlobByte123(40);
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
                                            HashSet nameSet = CollectionsKt.toHashSet((Iterable) collection);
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
                                        if (StringsKt.indexOf((CharSequence) IntegrityState.getFirstString(), IntegrityState.getSecondString(), 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                            if (!IntegrityState.getMethodNames().contains(IntegrityState.getTargetName())) {
                                                if (IntegrityState.getSimpleClassName().length() == IntegrityState.getExpectedLength()) {
                                                    break targetNamesCheck;
                                                }
                                            }
                                        }
                                        IntegrityState.setStateValid(false);
                                        Arrays.fill(IntegrityState.getPrimaryBytes(), (byte) 0);
                                        Arrays.fill(IntegrityState.getSecondaryBytes(), (byte) 0);
                                        IntegrityState.checkPrimary();
                                    }
                                }
                                if (FeatureFlags.isPrimaryEnabled()) {
                                    ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
                                    Character fourthChar;
                                    String title;
                                    if (channelInfo != null && (title = channelInfo.getTitle()) != null) {
                                        fourthChar = StringsKt.getOrNull(title, 3);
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
            preference.setEnabled(enabled);
            // The click listener is attached on every call, whether or not the preference is
            // enabled.
            preference.setOnPreferenceClickListener(PreferenceClickListeners.forFragment(this));
        }
    }

    /**
     * Refreshes the "language" preference: it decides whether the entry is enabled, sets its icon,
     * and writes the label of the selected language as its summary. It does nothing when the
     * preference is not in the screen.
     */
    public final void updateLanguageSummary() {
        Preference preference = findPreference((CharSequence) "language");
        if (preference != null) {
            // Comprobaciones de integridad que deciden si la opción de idioma está habilitada.
            PlaybackMode playbackMode = PlaybackMode.INSTANCE;
            // The first read's result is discarded. The following reads fetch the value again each
            // time rather than keeping a local copy, so each step sees whatever the state holds at
            // that moment.
            IntegrityState.getDataA();
            byte[] initialDataA = IntegrityState.getDataA();
            boolean dataHealthyA;
            // The labelled block lets the passing case jump straight out with dataHealthyA set to
            // true. Every other path falls through to the reset steps below.
            checkDataA: {
                // When there is no data A yet, this check counts as passed rather than failed. The
                // later steps run against whatever has been loaded by then.
                if (initialDataA != null) {
                    byte[] dataAHeader = IntegrityState.getDataA();
                    if (dataAHeader == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Two conditions must both hold to pass: a fixed byte at one index, and a
                    // value derived from the byte at another index. Checking the header byte first
                    // means the derived lookup only runs when the first test passes.
                    if (dataAHeader[34] == 70) {
                        int expectedA = CommonUtilsKt.readBlobByte8(34);
                        byte[] dataAOffset = IntegrityState.getDataA();
                        if (dataAOffset == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The byte is masked with 0xff so a negative signed byte is read as 0..255
                        // before the offset is added. For example, byte -1 becomes 255, and 255 +
                        // 29 = 284.
                        if (expectedA == (dataAOffset[37] & 0xff) + 29) {
                            dataHealthyA = true;
                            break checkDataA;
                        }
                    }
                    // On mismatch, flag A is cleared before the byte value is replaced. The final
                    // result then comes from isValidC(), not from the comparison itself.
                    IntegrityState.setFlagA(false);
                    byte[] bufferA = CommonHelpers.getBufferA(-8, IntegrityState.getSeed());
                    if (bufferA == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.setByteValue(bufferA[2380]);
                    dataHealthyA = IntegrityState.isValidC();
                } else {
                    dataHealthyA = true;
                }
            }
            boolean enabled;
            // Each stage runs only if the one before it passed. Any failure along this chain
            // leaves enabled false.
            if (dataHealthyA && IntegrityState.isValidA()) {
                IntegrityState.getDataB();
                boolean dataHealthyB;
                // As with data A, a missing data B counts as passed.
                if (IntegrityState.getDataB() != null) {
                    byte[] dataB = IntegrityState.getDataB();
                    if (dataB == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Here a single byte decides the outcome. A mismatch clears flag B, and the
                    // result becomes whatever isValidD() reports after the suffix byte is updated.
                    if (dataB[388] != 59) {
                        IntegrityState.setFlagB(false);
                        byte[] bufferB = CommonHelpers.getBufferB(-12, IntegrityState.getTotalLength());
                        if (bufferB == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setSuffixByte(bufferB[22892]);
                        dataHealthyB = IntegrityState.isValidD();
                    } else {
                        dataHealthyB = true;
                    }
                } else {
                    dataHealthyB = true;
                }
                if (dataHealthyB) {
                    IntegrityState.getNames();
                    boolean namesHealthy;
                    // The names stage passes only when three things all hold: the key index equals
                    // the expected difference, the interface name is absent from the collected
                    // names, and the class name length matches the expected one.
                    checkNames: {
                        if (IntegrityState.getNames() != null) {
                            String keyA = IntegrityState.getKeyA();
                            if (keyA == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String keyB = IntegrityState.getKeyB();
                            if (keyB == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The index of keyB within keyA is compared with getTotalLength() -
                            // getSeed(), so the check depends on both of those values staying in
                            // step with the keys.
                            if (StringsKt.indexOf((CharSequence) keyA, keyB, 0, false)
                                    == IntegrityState.getTotalLength() - IntegrityState.getSeed()) {
                                HashSet<String> names = IntegrityState.getNames();
                                if (names == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!names.contains(IntegrityState.getMethodNameB())) {
                                    String textA = IntegrityState.getTextA();
                                    if (textA == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (textA.length() == IntegrityState.getExpectedLength()) {
                                        namesHealthy = true;
                                        break checkNames;
                                    }
                                }
                            }
                            // A failed names check clears flag C and runs the verify and reset
                            // steps on data A and data B before taking isValidA() as the result.
                            // Both arrays must already be loaded at this point, or the null checks
                            // throw.
                            IntegrityState.setFlagC(false);
                            byte[] dataAReset = IntegrityState.getDataA();
                            if (dataAReset == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(dataAReset, (byte) 0);
                            byte[] dataBReset = IntegrityState.getDataB();
                            if (dataBReset == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(dataBReset, (byte) 0);
                            namesHealthy = IntegrityState.isValidA();
                        } else {
                            namesHealthy = true;
                        }
                    }
                    // When the application context is an instance of the checked class, this whole
                    // chain is skipped and enabled is false.
                    if (namesHealthy && !IntegrityState.getCheckedClass().isInstance(AppContextProvider.getAppContext())) {
                        // The resource text is read before the checks below run. It is only used
                        // later if flags C and D are both still valid.
                        CharSequence resourceText = ResourceHelper.instance.getResourceText();
                        // Each check below is skipped entirely when integrity checks are disabled.
                        // In that case no data is loaded and the matching validation block does
                        // not run.
                        boolean checksEnabledC = !CommonUtilsKt.isIntegrityCheckDisabled();
                        if (checksEnabledC) {
                            CommonHelpers.getAppConfiguration("appContext.resources");
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setFlagA(false);
                            }
                        }
                        // loadDataC is captured before loading. This lets the following block run
                        // its check even when the load in between did not fill data C.
                        boolean loadDataC = IntegrityState.getDataC() == null && checksEnabledC;
                        if (IntegrityState.getDataC() == null && loadDataC) {
                            // Double-checked loading: the null test is repeated inside the lock so
                            // that concurrent callers load the bytes only once.
                            synchronized (IntegrityState.getLockA()) {
                                if (IntegrityState.getDataC() == null) {
                                    IntegrityState.setDataA(CommonUtilsKt.readIntegrityBytes());
                                }
                            }
                        }
                        checkDataC: {
                            if (IntegrityState.getDataC() != null || loadDataC) {
                                byte[] dataCHeader = IntegrityState.getDataC();
                                if (dataCHeader == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // This has the same shape as the data A check, but with its own
                                // header index, derived index and offset.
                                if (dataCHeader[44] == 38) {
                                    int expectedC = CommonUtilsKt.readBlobByte127(44);
                                    byte[] dataCOffset = IntegrityState.getDataC();
                                    if (dataCOffset == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (expectedC == (dataCOffset[51] & 0xff) + 82) {
                                        break checkDataC;
                                    }
                                }
                                IntegrityState.setFlagA(false);
                                byte[] bufferC = CommonHelpers.getBufferC(-8, IntegrityState.getSeed());
                                if (bufferC == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityState.setByteValue(bufferC[1672]);
                                IntegrityState.isValidC();
                            }
                        }
                        boolean checksEnabledD = !CommonUtilsKt.isIntegrityCheckDisabled();
                        if (checksEnabledD) {
                            // The configuration is read only to touch the resources. Its value is
                            // discarded.
                            IntegrityState.getResources().getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setFlagB(false);
                            }
                        }
                        boolean loadDataD = IntegrityState.getDataD() == null && checksEnabledD;
                        if (IntegrityState.getDataD() == null && loadDataD) {
                            synchronized (IntegrityState.getLockB()) {
                                if (IntegrityState.getDataD() == null) {
                                    // The signature picked from the package info by index is
                                    // converted to bytes and stored. If getSignatureIndex() is out
                                    // of range, the array access throws.
                                    byte[] signatureD = IntegrityState.getPackageInfo()
                                            .signatures[IntegrityState.getSignatureIndex()]
                                            .toByteArray();
                                    Intrinsics.checkNotNullExpressionValue(signatureD, "j.toByteArray()");
                                    IntegrityState.setDataB(signatureD);
                                }
                            }
                        }
                        if (IntegrityState.getDataD() != null || loadDataD) {
                            byte[] dataDHeader = IntegrityState.getDataD();
                            if (dataDHeader == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (dataDHeader[318] != -17) {
                                IntegrityState.setFlagB(false);
                                byte[] bufferD = CommonHelpers.getBufferD(-12, IntegrityState.getTotalLength());
                                if (bufferD == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityState.setSuffixByte(bufferD[-5406]);
                                IntegrityState.isValidD();
                            }
                        }
                        boolean checksEnabledNames = !CommonUtilsKt.isIntegrityCheckDisabled();
                        if (checksEnabledNames) {
                            IntegrityState.getNames1();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setFlagC(false);
                            }
                        }
                        boolean loadNames = IntegrityState.getNames() == null && checksEnabledNames;
                        if (IntegrityState.getNames() == null && loadNames) {
                            synchronized (IntegrityState.getLockC()) {
                                if (IntegrityState.getNames() == null) {
                                    // This builds the name data from the application context's
                                    // class: a method looked up by name, the superclass simple
                                    // name, the set of public method names, and the interface name
                                    // added when the class implements the target interface.
                                    Context appContext = AppContextProvider.getAppContext();
                                    Class<?> jClass = appContext.getClass();
                                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                    Method foundMethod = null;
                                    // The search stops at the first public method whose name
                                    // matches. If none matches, null is stored.
                                    for (Method method : methods) {
                                        Intrinsics.checkNotNullExpressionValue(method, "it");
                                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodKey())) {
                                            foundMethod = method;
                                            break;
                                        }
                                    }
                                    IntegrityState.setMethod(foundMethod);
                                    Class<?> superclass = jClass.getSuperclass();
                                    // A class with no superclass stores null instead of a name.
                                    IntegrityState.setSimpleName(superclass != null ? superclass.getSimpleName() : null);
                                    Method[] publicMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(publicMethods, "appContext.javaClass.methods");
                                    ArrayList<String> methodNames = new ArrayList<>(publicMethods.length);
                                    for (Method publicMethod : publicMethods) {
                                        Intrinsics.checkNotNullExpressionValue(publicMethod, "it");
                                        methodNames.add(publicMethod.getName());
                                    }
                                    HashSet<String> nameSet = CollectionsKt.toHashSet(methodNames);
                                    Class<?>[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                    Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                    boolean implementsTarget = false;
                                    for (Class<?> iface : interfaces) {
                                        if (Intrinsics.areEqual(iface, IntegrityState.getInterfaceClass())) {
                                            implementsTarget = true;
                                            break;
                                        }
                                    }
                                    // The interface name joins the set only when the class
                                    // directly lists the target interface, because getInterfaces()
                                    // does not include inherited ones.
                                    if (implementsTarget) {
                                        nameSet.add(IntegrityState.getMethodNameB());
                                    }
                                    IntegrityState.setNames(nameSet);
                                    IntegrityState.setTextA(appContext.getClass().getSimpleName());
                                    // setNameB is called twice in a row. Only the second value,
                                    // the class simple name, remains afterwards.
                                    IntegrityState.setNameB(IntegrityState.getFallbackName());
                                    IntegrityState.setNameB(IntegrityState.getTextA());
                                }
                            }
                        }
                        // This repeats the earlier names check, but tests for the absence of
                        // getAltNameA() instead of the interface name.
                        checkLoadedNames: {
                            if (IntegrityState.getNames() != null || loadNames) {
                                String keyA = IntegrityState.getKeyA();
                                if (keyA == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String keyB = IntegrityState.getKeyB();
                                if (keyB == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (StringsKt.indexOf((CharSequence) keyA, keyB, 0, false)
                                        == IntegrityState.getTotalLength() - IntegrityState.getSeed()) {
                                    HashSet<String> names = IntegrityState.getNames();
                                    if (names == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (!names.contains(IntegrityState.getAltNameA())) {
                                        String textA = IntegrityState.getTextA();
                                        if (textA == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (textA.length() == IntegrityState.getExpectedLength()) {
                                            break checkLoadedNames;
                                        }
                                    }
                                }
                                IntegrityState.setFlagC(false);
                                byte[] dataAReset = IntegrityState.getDataA();
                                if (dataAReset == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(dataAReset, (byte) 0);
                                byte[] dataBReset = IntegrityState.getDataB();
                                if (dataBReset == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(dataBReset, (byte) 0);
                                IntegrityState.isValidA();
                            }
                        }
                        // When feature A is on, the fourth character of the channel id must equal
                        // the mark character. A missing channel, a missing id, or a null result
                        // from charAt clears flag D.
                        if (FeatureFlags.isEnabledA()) {
                            ChannelInfo channelInfo = AppConfig.INSTANCE.getChannelInfo();
                            Character idChar;
                            String channelId;
                            if (channelInfo != null && (channelId = channelInfo.getId()) != null) {
                                idChar = StringsKt.getOrNull(channelId, 3);
                            } else {
                                idChar = null;
                            }
                            char markChar = IntegrityState.getMarkChar();
                            if (idChar == null || idChar.charValue() != markChar) {
                                IntegrityState.setFlagD(false);
                            }
                        }
                        // The text is shown only while flags C and D both hold. Otherwise the
                        // empty string is used, which sends control into the fallback branch
                        // below.
                        CharSequence shownText = IntegrityState.isValidC() && IntegrityState.isValidD() ? resourceText : "";
                        // Non-empty resource text enables the preference directly. With empty
                        // text, the outcome depends on the feature being available and on the
                        // repeated checks that follow.
                        if (shownText.length() == 0) {
                            if (!CommonUtilsKt.isFeatureAvailable()) {
                                enabled = false;
                            } else {
                                // The resource count is read before the checks. It counts only if
                                // flags C and D are still valid at the end.
                                int resourceCount = ResourceHelper.instance.getResourceCount();
                                boolean checksEnabledE = !CommonUtilsKt.isIntegrityCheckDisabled();
                                if (checksEnabledE) {
                                    CommonHelpers.getAppConfiguration("appContext.resources");
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setFlagA(false);
                                    }
                                }
                                boolean loadDataE = IntegrityState.getDataE() == null && checksEnabledE;
                                if (IntegrityState.getDataE() == null && loadDataE) {
                                    synchronized (IntegrityState.getLockA()) {
                                        if (IntegrityState.getDataE() == null) {
                                            IntegrityState.setDataA(CommonUtilsKt.readIntegrityBytes());
                                        }
                                    }
                                }
                                checkDataE: {
                                    if (IntegrityState.getDataE() != null || loadDataE) {
                                        byte[] dataEHeader = IntegrityState.getDataE();
                                        if (dataEHeader == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (dataEHeader[40] == 34) {
                                            int expectedE = CommonUtilsKt.readBlobByte123(40);
                                            byte[] dataEOffset = IntegrityState.getDataE();
                                            if (dataEOffset == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (expectedE == (dataEOffset[46] & 0xff) + 92) {
                                                break checkDataE;
                                            }
                                        }
                                        IntegrityState.setFlagA(false);
                                        byte[] bufferE = CommonHelpers.getBufferE(-8, IntegrityState.getSeed());
                                        if (bufferE == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setByteValue(bufferE[1360]);
                                        IntegrityState.isValidC();
                                    }
                                }
                                boolean checksEnabledF = !CommonUtilsKt.isIntegrityCheckDisabled();
                                if (checksEnabledF) {
                                    IntegrityState.getResources().getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setFlagB(false);
                                    }
                                }
                                boolean loadDataF = IntegrityState.getDataF() == null && checksEnabledF;
                                if (IntegrityState.getDataF() == null && loadDataF) {
                                    synchronized (IntegrityState.getLockB()) {
                                        if (IntegrityState.getDataF() == null) {
                                            byte[] signatureF = IntegrityState.getPackageInfo()
                                                    .signatures[IntegrityState.getSignatureIndex()]
                                                    .toByteArray();
                                            Intrinsics.checkNotNullExpressionValue(signatureF, "j.toByteArray()");
                                            IntegrityState.setDataB(signatureF);
                                        }
                                    }
                                }
                                if (IntegrityState.getDataF() != null || loadDataF) {
                                    byte[] dataFHeader = IntegrityState.getDataF();
                                    if (dataFHeader == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (dataFHeader[201] != 2) {
                                        IntegrityState.setFlagB(false);
                                        byte[] bufferF = CommonHelpers.getBufferF(-12, IntegrityState.getTotalLength());
                                        if (bufferF == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setSuffixByte(bufferF[402]);
                                        IntegrityState.isValidD();
                                    }
                                }
                                boolean checksEnabledMethods = !CommonUtilsKt.isIntegrityCheckDisabled();
                                if (checksEnabledMethods) {
                                    IntegrityState.getNames1();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setFlagC(false);
                                    }
                                }
                                boolean loadMethodNames = IntegrityState.getNames() == null && checksEnabledMethods;
                                if (IntegrityState.getNames() == null && loadMethodNames) {
                                    synchronized (IntegrityState.getLockC()) {
                                        if (IntegrityState.getNames() == null) {
                                            Context appContext = AppContextProvider.getAppContext();
                                            Class<?> jClass = appContext.getClass();
                                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                            Method foundMethod = null;
                                            for (Method method : methods) {
                                                Intrinsics.checkNotNullExpressionValue(method, "it");
                                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodKey())) {
                                                    foundMethod = method;
                                                    break;
                                                }
                                            }
                                            IntegrityState.setMethod(foundMethod);
                                            Class<?> superclass = jClass.getSuperclass();
                                            IntegrityState.setSimpleName(superclass != null ? superclass.getSimpleName() : null);
                                            Method[] publicMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkNotNullExpressionValue(publicMethods, "appContext.javaClass.methods");
                                            ArrayList<String> methodNames = new ArrayList<>(publicMethods.length);
                                            for (Method publicMethod : publicMethods) {
                                                Intrinsics.checkNotNullExpressionValue(publicMethod, "it");
                                                methodNames.add(publicMethod.getName());
                                            }
                                            HashSet<String> nameSet = CollectionsKt.toHashSet(methodNames);
                                            Class<?>[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                            Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                            boolean implementsTarget = false;
                                            for (Class<?> iface : interfaces) {
                                                if (Intrinsics.areEqual(iface, IntegrityState.getInterfaceClass())) {
                                                    implementsTarget = true;
                                                    break;
                                                }
                                            }
                                            if (implementsTarget) {
                                                nameSet.add(IntegrityState.getMethodNameB());
                                            }
                                            IntegrityState.setNames(nameSet);
                                            IntegrityState.setTextA(appContext.getClass().getSimpleName());
                                            IntegrityState.setNameB(IntegrityState.getFallbackName());
                                            IntegrityState.setNameB(IntegrityState.getTextA());
                                        }
                                    }
                                }
                                checkMethodNames: {
                                    if (IntegrityState.getNames() != null || loadMethodNames) {
                                        String keyA = IntegrityState.getKeyA();
                                        if (keyA == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        String keyB = IntegrityState.getKeyB();
                                        if (keyB == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (StringsKt.indexOf((CharSequence) keyA, keyB, 0, false)
                                                == IntegrityState.getTotalLength() - IntegrityState.getSeed()) {
                                            HashSet<String> names = IntegrityState.getNames();
                                            if (names == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // This time the names set must not contain the method
                                            // key itself.
                                            if (!names.contains(IntegrityState.getMethodKey())) {
                                                String textA = IntegrityState.getTextA();
                                                if (textA == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (textA.length() == IntegrityState.getExpectedLength()) {
                                                    break checkMethodNames;
                                                }
                                            }
                                        }
                                        IntegrityState.setFlagC(false);
                                        byte[] dataAReset = IntegrityState.getDataA();
                                        if (dataAReset == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(dataAReset, (byte) 0);
                                        byte[] dataBReset = IntegrityState.getDataB();
                                        if (dataBReset == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(dataBReset, (byte) 0);
                                        IntegrityState.isValidA();
                                    }
                                }
                                if (FeatureFlags.isEnabledA()) {
                                    ChannelInfo channelInfo = AppConfig.INSTANCE.getChannelInfo();
                                    Character idChar;
                                    String channelId;
                                    if (channelInfo != null && (channelId = channelInfo.getId()) != null) {
                                        idChar = StringsKt.getOrNull(channelId, 3);
                                    } else {
                                        idChar = null;
                                    }
                                    char markChar = IntegrityState.getMarkChar();
                                    if (idChar == null || idChar.charValue() != markChar) {
                                        IntegrityState.setFlagD(false);
                                    }
                                }
                                // The count must be exactly 2, and it is forced to 0 when either
                                // flag has failed. For example, a count of 2 with flag D cleared
                                // gives 0, so the check fails.
                                boolean countMatches =
                                        (IntegrityState.isValidC() && IntegrityState.isValidD() ? resourceCount : 0) == 2;
                                boolean validB = IntegrityState.isValidB();
                                boolean debuggable = AppContextProvider.isDebuggable();
                                boolean enabledB = FeatureFlags.isEnabledB();
                                // A debuggable build passes only when feature B is enabled. A
                                // non-debuggable build ignores feature B.
                                enabled = countMatches && validB && !(debuggable && !enabledB);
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
            // The enabled result from the chain above is applied before the icon and summary are
            // set.
            preference.setEnabled(enabled);
            preference.setIcon(BootReceiverToggle.getLockIconIfNeeded(this));
            // The language codes and the label resources are read by the same index, so the two
            // arrays must stay aligned.
            String[] languageCodes = LanguageEntries.getLanguageCodes();
            AppSettings appSettings = AppSettings.INSTANCE;
            PlaybackMode playbackMode2 = PlaybackMode.INSTANCE;
            // The whole check chain runs again, with its own lambda instances, to produce
            // showLanguage. Its outcome can differ from enabled, because the first pass may have
            // changed the flags.
            IntegrityState.getDataA();
            boolean dataHealthyA2;
            checkDataA2: {
                if (IntegrityState.getDataA() != null) {
                    byte[] dataAHeader = IntegrityState.getDataA();
                    if (dataAHeader == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (dataAHeader[34] == 70) {
                        int expectedA = CommonUtilsKt.readBlobByte8(34);
                        byte[] dataAOffset = IntegrityState.getDataA();
                        if (dataAOffset == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (expectedA == (dataAOffset[37] & 0xff) + 29) {
                            dataHealthyA2 = true;
                            break checkDataA2;
                        }
                    }
                    IntegrityState.setFlagA(false);
                    byte[] bufferA = CommonHelpers.getBufferA(-8, IntegrityState.getSeed());
                    if (bufferA == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.setByteValue(bufferA[2380]);
                    dataHealthyA2 = IntegrityState.isValidC();
                } else {
                    dataHealthyA2 = true;
                }
            }
            boolean showLanguage;
            if (dataHealthyA2 && IntegrityState.isValidA()) {
                IntegrityState.getDataB();
                boolean dataHealthyB;
                if (IntegrityState.getDataB() != null) {
                    byte[] dataB = IntegrityState.getDataB();
                    if (dataB == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (dataB[388] != 59) {
                        IntegrityState.setFlagB(false);
                        byte[] bufferB = CommonHelpers.getBufferB(-12, IntegrityState.getTotalLength());
                        if (bufferB == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setSuffixByte(bufferB[22892]);
                        dataHealthyB = IntegrityState.isValidD();
                    } else {
                        dataHealthyB = true;
                    }
                } else {
                    dataHealthyB = true;
                }
                if (dataHealthyB) {
                    IntegrityState.getNames();
                    boolean namesHealthy;
                    checkNames: {
                        if (IntegrityState.getNames() != null) {
                            String keyA = IntegrityState.getKeyA();
                            if (keyA == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String keyB = IntegrityState.getKeyB();
                            if (keyB == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (StringsKt.indexOf((CharSequence) keyA, keyB, 0, false)
                                    == IntegrityState.getTotalLength() - IntegrityState.getSeed()) {
                                HashSet<String> names = IntegrityState.getNames();
                                if (names == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!names.contains(IntegrityState.getMethodNameB())) {
                                    String textA = IntegrityState.getTextA();
                                    if (textA == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (textA.length() == IntegrityState.getExpectedLength()) {
                                        namesHealthy = true;
                                        break checkNames;
                                    }
                                }
                            }
                            IntegrityState.setFlagC(false);
                            byte[] dataAReset = IntegrityState.getDataA();
                            if (dataAReset == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(dataAReset, (byte) 0);
                            byte[] dataBReset = IntegrityState.getDataB();
                            if (dataBReset == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(dataBReset, (byte) 0);
                            namesHealthy = IntegrityState.isValidA();
                        } else {
                            namesHealthy = true;
                        }
                    }
                    if (namesHealthy && !IntegrityState.getCheckedClass().isInstance(AppContextProvider.getAppContext())) {
                        CharSequence resourceText = ResourceHelper.instance.getResourceText();
                        boolean checksEnabledC = !CommonUtilsKt.isIntegrityCheckDisabled();
                        if (checksEnabledC) {
                            CommonHelpers.getAppConfiguration("appContext.resources");
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setFlagA(false);
                            }
                        }
                        boolean loadDataC = IntegrityState.getDataC() == null && checksEnabledC;
                        if (IntegrityState.getDataC() == null && loadDataC) {
                            synchronized (IntegrityState.getLockA()) {
                                if (IntegrityState.getDataC() == null) {
                                    IntegrityState.setDataA(CommonUtilsKt.readIntegrityBytes());
                                }
                            }
                        }
                        checkDataC: {
                            if (IntegrityState.getDataC() != null || loadDataC) {
                                byte[] dataCHeader = IntegrityState.getDataC();
                                if (dataCHeader == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (dataCHeader[44] == 38) {
                                    int expectedC = CommonUtilsKt.readBlobByte127(44);
                                    byte[] dataCOffset = IntegrityState.getDataC();
                                    if (dataCOffset == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (expectedC == (dataCOffset[51] & 0xff) + 82) {
                                        break checkDataC;
                                    }
                                }
                                IntegrityState.setFlagA(false);
                                byte[] bufferC = CommonHelpers.getBufferC(-8, IntegrityState.getSeed());
                                if (bufferC == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityState.setByteValue(bufferC[1672]);
                                IntegrityState.isValidC();
                            }
                        }
                        boolean checksEnabledD = !CommonUtilsKt.isIntegrityCheckDisabled();
                        if (checksEnabledD) {
                            IntegrityState.getResources().getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setFlagB(false);
                            }
                        }
                        boolean loadDataD = IntegrityState.getDataD() == null && checksEnabledD;
                        if (IntegrityState.getDataD() == null && loadDataD) {
                            synchronized (IntegrityState.getLockB()) {
                                if (IntegrityState.getDataD() == null) {
                                    byte[] signatureD = IntegrityState.getPackageInfo()
                                            .signatures[IntegrityState.getSignatureIndex()]
                                            .toByteArray();
                                    Intrinsics.checkNotNullExpressionValue(signatureD, "j.toByteArray()");
                                    IntegrityState.setDataB(signatureD);
                                }
                            }
                        }
                        if (IntegrityState.getDataD() != null || loadDataD) {
                            byte[] dataDHeader = IntegrityState.getDataD();
                            if (dataDHeader == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (dataDHeader[318] != -17) {
                                IntegrityState.setFlagB(false);
                                byte[] bufferD = CommonHelpers.getBufferD(-12, IntegrityState.getTotalLength());
                                if (bufferD == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityState.setSuffixByte(bufferD[-5406]);
                                IntegrityState.isValidD();
                            }
                        }
                        boolean checksEnabledNames = !CommonUtilsKt.isIntegrityCheckDisabled();
                        if (checksEnabledNames) {
                            IntegrityState.getNames1();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setFlagC(false);
                            }
                        }
                        boolean loadNames = IntegrityState.getNames() == null && checksEnabledNames;
                        if (IntegrityState.getNames() == null && loadNames) {
                            synchronized (IntegrityState.getLockC()) {
                                if (IntegrityState.getNames() == null) {
                                    Context appContext = AppContextProvider.getAppContext();
                                    Class<?> jClass = appContext.getClass();
                                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                    Method foundMethod = null;
                                    for (Method method : methods) {
                                        Intrinsics.checkNotNullExpressionValue(method, "it");
                                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodKey())) {
                                            foundMethod = method;
                                            break;
                                        }
                                    }
                                    IntegrityState.setMethod(foundMethod);
                                    Class<?> superclass = jClass.getSuperclass();
                                    IntegrityState.setSimpleName(superclass != null ? superclass.getSimpleName() : null);
                                    Method[] publicMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(publicMethods, "appContext.javaClass.methods");
                                    ArrayList<String> methodNames = new ArrayList<>(publicMethods.length);
                                    for (Method publicMethod : publicMethods) {
                                        Intrinsics.checkNotNullExpressionValue(publicMethod, "it");
                                        methodNames.add(publicMethod.getName());
                                    }
                                    HashSet<String> nameSet = CollectionsKt.toHashSet(methodNames);
                                    Class<?>[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                    Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                    boolean implementsTarget = false;
                                    for (Class<?> iface : interfaces) {
                                        if (Intrinsics.areEqual(iface, IntegrityState.getInterfaceClass())) {
                                            implementsTarget = true;
                                            break;
                                        }
                                    }
                                    if (implementsTarget) {
                                        nameSet.add(IntegrityState.getMethodNameB());
                                    }
                                    IntegrityState.setNames(nameSet);
                                    IntegrityState.setTextA(appContext.getClass().getSimpleName());
                                    IntegrityState.setNameB(IntegrityState.getFallbackName());
                                    IntegrityState.setNameB(IntegrityState.getTextA());
                                }
                            }
                        }
                        checkLoadedNames: {
                            if (IntegrityState.getNames() != null || loadNames) {
                                String keyA = IntegrityState.getKeyA();
                                if (keyA == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String keyB = IntegrityState.getKeyB();
                                if (keyB == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (StringsKt.indexOf((CharSequence) keyA, keyB, 0, false)
                                        == IntegrityState.getTotalLength() - IntegrityState.getSeed()) {
                                    HashSet<String> names = IntegrityState.getNames();
                                    if (names == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (!names.contains(IntegrityState.getAltNameA())) {
                                        String textA = IntegrityState.getTextA();
                                        if (textA == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (textA.length() == IntegrityState.getExpectedLength()) {
                                            break checkLoadedNames;
                                        }
                                    }
                                }
                                IntegrityState.setFlagC(false);
                                byte[] dataAReset = IntegrityState.getDataA();
                                if (dataAReset == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(dataAReset, (byte) 0);
                                byte[] dataBReset = IntegrityState.getDataB();
                                if (dataBReset == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(dataBReset, (byte) 0);
                                IntegrityState.isValidA();
                            }
                        }
                        if (FeatureFlags.isEnabledA()) {
                            ChannelInfo channelInfo = AppConfig.INSTANCE.getChannelInfo();
                            Character idChar;
                            String channelId;
                            if (channelInfo != null && (channelId = channelInfo.getId()) != null) {
                                idChar = StringsKt.getOrNull(channelId, 3);
                            } else {
                                idChar = null;
                            }
                            char markChar = IntegrityState.getMarkChar();
                            if (idChar == null || idChar.charValue() != markChar) {
                                IntegrityState.setFlagD(false);
                            }
                        }
                        CharSequence shownText = IntegrityState.isValidC() && IntegrityState.isValidD() ? resourceText : "";
                        if (shownText.length() == 0) {
                            if (!CommonUtilsKt.isFeatureAvailable()) {
                                showLanguage = false;
                            } else {
                                int resourceCount = ResourceHelper.instance.getResourceCount();
                                boolean checksEnabledE = !CommonUtilsKt.isIntegrityCheckDisabled();
                                if (checksEnabledE) {
                                    CommonHelpers.getAppConfiguration("appContext.resources");
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setFlagA(false);
                                    }
                                }
                                boolean loadDataE = IntegrityState.getDataE() == null && checksEnabledE;
                                if (IntegrityState.getDataE() == null && loadDataE) {
                                    synchronized (IntegrityState.getLockA()) {
                                        if (IntegrityState.getDataE() == null) {
                                            IntegrityState.setDataA(CommonUtilsKt.readIntegrityBytes());
                                        }
                                    }
                                }
                                checkDataE: {
                                    if (IntegrityState.getDataE() != null || loadDataE) {
                                        byte[] dataEHeader = IntegrityState.getDataE();
                                        if (dataEHeader == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (dataEHeader[40] == 34) {
                                            int expectedE = CommonUtilsKt.readBlobByte123(40);
                                            byte[] dataEOffset = IntegrityState.getDataE();
                                            if (dataEOffset == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (expectedE == (dataEOffset[46] & 0xff) + 92) {
                                                break checkDataE;
                                            }
                                        }
                                        IntegrityState.setFlagA(false);
                                        byte[] bufferE = CommonHelpers.getBufferE(-8, IntegrityState.getSeed());
                                        if (bufferE == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setByteValue(bufferE[1360]);
                                        IntegrityState.isValidC();
                                    }
                                }
                                boolean checksEnabledF = !CommonUtilsKt.isIntegrityCheckDisabled();
                                if (checksEnabledF) {
                                    IntegrityState.getResources().getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setFlagB(false);
                                    }
                                }
                                boolean loadDataF = IntegrityState.getDataF() == null && checksEnabledF;
                                if (IntegrityState.getDataF() == null && loadDataF) {
                                    synchronized (IntegrityState.getLockB()) {
                                        if (IntegrityState.getDataF() == null) {
                                            byte[] signatureF = IntegrityState.getPackageInfo()
                                                    .signatures[IntegrityState.getSignatureIndex()]
                                                    .toByteArray();
                                            Intrinsics.checkNotNullExpressionValue(signatureF, "j.toByteArray()");
                                            IntegrityState.setDataB(signatureF);
                                        }
                                    }
                                }
                                if (IntegrityState.getDataF() != null || loadDataF) {
                                    byte[] dataFHeader = IntegrityState.getDataF();
                                    if (dataFHeader == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (dataFHeader[201] != 2) {
                                        IntegrityState.setFlagB(false);
                                        byte[] bufferF = CommonHelpers.getBufferF(-12, IntegrityState.getTotalLength());
                                        if (bufferF == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setSuffixByte(bufferF[402]);
                                        IntegrityState.isValidD();
                                    }
                                }
                                boolean checksEnabledMethods = !CommonUtilsKt.isIntegrityCheckDisabled();
                                if (checksEnabledMethods) {
                                    IntegrityState.getNames1();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setFlagC(false);
                                    }
                                }
                                boolean loadMethodNames = IntegrityState.getNames() == null && checksEnabledMethods;
                                if (IntegrityState.getNames() == null && loadMethodNames) {
                                    synchronized (IntegrityState.getLockC()) {
                                        if (IntegrityState.getNames() == null) {
                                            Context appContext = AppContextProvider.getAppContext();
                                            Class<?> jClass = appContext.getClass();
                                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                            Method foundMethod = null;
                                            for (Method method : methods) {
                                                Intrinsics.checkNotNullExpressionValue(method, "it");
                                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodKey())) {
                                                    foundMethod = method;
                                                    break;
                                                }
                                            }
                                            IntegrityState.setMethod(foundMethod);
                                            Class<?> superclass = jClass.getSuperclass();
                                            IntegrityState.setSimpleName(superclass != null ? superclass.getSimpleName() : null);
                                            Method[] publicMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkNotNullExpressionValue(publicMethods, "appContext.javaClass.methods");
                                            ArrayList<String> methodNames = new ArrayList<>(publicMethods.length);
                                            for (Method publicMethod : publicMethods) {
                                                Intrinsics.checkNotNullExpressionValue(publicMethod, "it");
                                                methodNames.add(publicMethod.getName());
                                            }
                                            HashSet<String> nameSet = CollectionsKt.toHashSet(methodNames);
                                            Class<?>[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                            Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                            boolean implementsTarget = false;
                                            for (Class<?> iface : interfaces) {
                                                if (Intrinsics.areEqual(iface, IntegrityState.getInterfaceClass())) {
                                                    implementsTarget = true;
                                                    break;
                                                }
                                            }
                                            if (implementsTarget) {
                                                nameSet.add(IntegrityState.getMethodNameB());
                                            }
                                            IntegrityState.setNames(nameSet);
                                            IntegrityState.setTextA(appContext.getClass().getSimpleName());
                                            IntegrityState.setNameB(IntegrityState.getFallbackName());
                                            IntegrityState.setNameB(IntegrityState.getTextA());
                                        }
                                    }
                                }
                                checkMethodNames: {
                                    if (IntegrityState.getNames() != null || loadMethodNames) {
                                        String keyA = IntegrityState.getKeyA();
                                        if (keyA == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        String keyB = IntegrityState.getKeyB();
                                        if (keyB == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (StringsKt.indexOf((CharSequence) keyA, keyB, 0, false)
                                                == IntegrityState.getTotalLength() - IntegrityState.getSeed()) {
                                            HashSet<String> names = IntegrityState.getNames();
                                            if (names == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (!names.contains(IntegrityState.getMethodKey())) {
                                                String textA = IntegrityState.getTextA();
                                                if (textA == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (textA.length() == IntegrityState.getExpectedLength()) {
                                                    break checkMethodNames;
                                                }
                                            }
                                        }
                                        IntegrityState.setFlagC(false);
                                        byte[] dataAReset = IntegrityState.getDataA();
                                        if (dataAReset == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(dataAReset, (byte) 0);
                                        byte[] dataBReset = IntegrityState.getDataB();
                                        if (dataBReset == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(dataBReset, (byte) 0);
                                        IntegrityState.isValidA();
                                    }
                                }
                                if (FeatureFlags.isEnabledA()) {
                                    ChannelInfo channelInfo = AppConfig.INSTANCE.getChannelInfo();
                                    Character idChar;
                                    String channelId;
                                    if (channelInfo != null && (channelId = channelInfo.getId()) != null) {
                                        idChar = StringsKt.getOrNull(channelId, 3);
                                    } else {
                                        idChar = null;
                                    }
                                    char markChar = IntegrityState.getMarkChar();
                                    if (idChar == null || idChar.charValue() != markChar) {
                                        IntegrityState.setFlagD(false);
                                    }
                                }
                                boolean countMatches =
                                        (IntegrityState.isValidC() && IntegrityState.isValidD() ? resourceCount : 0) == 2;
                                boolean validB = IntegrityState.isValidB();
                                boolean debuggable = AppContextProvider.isDebuggable();
                                boolean enabledB = FeatureFlags.isEnabledB();
                                showLanguage = countMatches && validB && !(debuggable && !enabledB);
                            }
                        } else {
                            showLanguage = true;
                        }
                    } else {
                        showLanguage = false;
                    }
                } else {
                    showLanguage = false;
                }
            } else {
                showLanguage = false;
            }
            // Idioma seleccionado; queda vacío si fallan las comprobaciones.
            String selectedLanguage;
            // The stored language is read first. It is then blanked if the checks that follow
            // leave flag C or flag D invalid.
            if (showLanguage) {
                selectedLanguage = appSettings.getSelectedLanguage();
                boolean checksEnabledC = !CommonUtilsKt.isIntegrityCheckDisabled();
                if (checksEnabledC) {
                    CommonHelpers.getAppConfiguration("appContext.resources");
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.setFlagA(false);
                    }
                }
                boolean loadDataC = IntegrityState.getDataC() == null && checksEnabledC;
                if (IntegrityState.getDataC() == null && loadDataC) {
                    synchronized (IntegrityState.getLockA()) {
                        if (IntegrityState.getDataC() == null) {
                            IntegrityState.setDataA(CommonUtilsKt.readIntegrityBytes());
                        }
                    }
                }
                checkDataC: {
                    if (IntegrityState.getDataC() != null || loadDataC) {
                        byte[] dataCHeader = IntegrityState.getDataC();
                        if (dataCHeader == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (dataCHeader[44] == 38) {
                            int expectedC = CommonUtilsKt.readBlobByte127(44);
                            byte[] dataCOffset = IntegrityState.getDataC();
                            if (dataCOffset == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expectedC == (dataCOffset[51] & 0xff) + 82) {
                                break checkDataC;
                            }
                        }
                        IntegrityState.setFlagA(false);
                        byte[] bufferC = CommonHelpers.getBufferC(-8, IntegrityState.getSeed());
                        if (bufferC == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setByteValue(bufferC[1672]);
                        IntegrityState.isValidC();
                    }
                }
                boolean checksEnabledD = !CommonUtilsKt.isIntegrityCheckDisabled();
                if (checksEnabledD) {
                    IntegrityState.getResources().getConfiguration();
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.setFlagB(false);
                    }
                }
                boolean loadDataD = IntegrityState.getDataD() == null && checksEnabledD;
                if (IntegrityState.getDataD() == null && loadDataD) {
                    synchronized (IntegrityState.getLockB()) {
                        if (IntegrityState.getDataD() == null) {
                            byte[] signatureD = IntegrityState.getPackageInfo()
                                    .signatures[IntegrityState.getSignatureIndex()]
                                    .toByteArray();
                            Intrinsics.checkNotNullExpressionValue(signatureD, "j.toByteArray()");
                            IntegrityState.setDataB(signatureD);
                        }
                    }
                }
                if (IntegrityState.getDataD() != null || loadDataD) {
                    byte[] dataDHeader = IntegrityState.getDataD();
                    if (dataDHeader == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (dataDHeader[318] != -17) {
                        IntegrityState.setFlagB(false);
                        byte[] bufferD = CommonHelpers.getBufferD(-12, IntegrityState.getTotalLength());
                        if (bufferD == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setSuffixByte(bufferD[-5406]);
                        IntegrityState.isValidD();
                    }
                }
                boolean checksEnabledNames = !CommonUtilsKt.isIntegrityCheckDisabled();
                if (checksEnabledNames) {
                    IntegrityState.getNames1();
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.setFlagC(false);
                    }
                }
                boolean loadNames = IntegrityState.getNames() == null && checksEnabledNames;
                if (IntegrityState.getNames() == null && loadNames) {
                    synchronized (IntegrityState.getLockC()) {
                        if (IntegrityState.getNames() == null) {
                            Context appContext = AppContextProvider.getAppContext();
                            Class<?> jClass = appContext.getClass();
                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                            Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                            Method foundMethod = null;
                            for (Method method : methods) {
                                Intrinsics.checkNotNullExpressionValue(method, "it");
                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodKey())) {
                                    foundMethod = method;
                                    break;
                                }
                            }
                            IntegrityState.setMethod(foundMethod);
                            Class<?> superclass = jClass.getSuperclass();
                            IntegrityState.setSimpleName(superclass != null ? superclass.getSimpleName() : null);
                            Method[] publicMethods = AppContextProvider.getAppContext().getClass().getMethods();
                            Intrinsics.checkNotNullExpressionValue(publicMethods, "appContext.javaClass.methods");
                            ArrayList<String> methodNames = new ArrayList<>(publicMethods.length);
                            for (Method publicMethod : publicMethods) {
                                Intrinsics.checkNotNullExpressionValue(publicMethod, "it");
                                methodNames.add(publicMethod.getName());
                            }
                            HashSet<String> nameSet = CollectionsKt.toHashSet(methodNames);
                            Class<?>[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                            Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                            boolean implementsTarget = false;
                            for (Class<?> iface : interfaces) {
                                if (Intrinsics.areEqual(iface, IntegrityState.getInterfaceClass())) {
                                    implementsTarget = true;
                                    break;
                                }
                            }
                            if (implementsTarget) {
                                nameSet.add(IntegrityState.getMethodNameB());
                            }
                            IntegrityState.setNames(nameSet);
                            IntegrityState.setTextA(appContext.getClass().getSimpleName());
                            IntegrityState.setNameB(IntegrityState.getFallbackName());
                            IntegrityState.setNameB(IntegrityState.getTextA());
                        }
                    }
                }
                checkLoadedNames: {
                    if (IntegrityState.getNames() != null || loadNames) {
                        String keyA = IntegrityState.getKeyA();
                        if (keyA == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String keyB = IntegrityState.getKeyB();
                        if (keyB == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (StringsKt.indexOf((CharSequence) keyA, keyB, 0, false)
                                == IntegrityState.getTotalLength() - IntegrityState.getSeed()) {
                            HashSet<String> names = IntegrityState.getNames();
                            if (names == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (!names.contains(IntegrityState.getAltNameA())) {
                                String textA = IntegrityState.getTextA();
                                if (textA == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (textA.length() == IntegrityState.getExpectedLength()) {
                                    break checkLoadedNames;
                                }
                            }
                        }
                        IntegrityState.setFlagC(false);
                        byte[] dataAReset = IntegrityState.getDataA();
                        if (dataAReset == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(dataAReset, (byte) 0);
                        byte[] dataBReset = IntegrityState.getDataB();
                        if (dataBReset == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(dataBReset, (byte) 0);
                        IntegrityState.isValidA();
                    }
                }
                if (FeatureFlags.isEnabledA()) {
                    ChannelInfo channelInfo = AppConfig.INSTANCE.getChannelInfo();
                    Character idChar;
                    String channelId;
                    if (channelInfo != null && (channelId = channelInfo.getId()) != null) {
                        idChar = StringsKt.getOrNull(channelId, 3);
                    } else {
                        idChar = null;
                    }
                    char markChar = IntegrityState.getMarkChar();
                    if (idChar == null || idChar.charValue() != markChar) {
                        IntegrityState.setFlagD(false);
                    }
                }
                // If either flag has failed, the language is cleared, so the summary falls back to
                // "-".
                if (!(IntegrityState.isValidC() && IntegrityState.isValidD())) {
                    selectedLanguage = "";
                }
            } else {
                selectedLanguage = "";
            }
            // An empty or unknown code is not found in languageCodes and gives -1, which shows
            // "-". Otherwise the label at the same position is used.
            int position = ArraysKt.indexOf(languageCodes, (Object) selectedLanguage);
            preference.setSummary(position != -1
                    ? (CharSequence) getString(LanguageEntries.getLanguageLabels()[position].intValue())
                    : "-");
        }
    }

	private static final String KEY_APPEARANCE_PREMIUM_SETTINGS = "appearancePremiumSettings";
	private static final String KEY_APPEARANCE_UNLOCK_PREMIUM = "appearanceUnlockPremium";

	// Refreshes the appearance summaries, then updates the premium-related preferences
	// from the license state, which is guarded by the integrity checks below.
	public final void updatePremiumPreferences() {
		updateLanguageSummary();
		updateFontSizeSummary();
		bindUiTransparencyPreference();

		// The check chain runs only when this preference exists. A missing key skips it and leaves
		// premium false.
		Preference premiumPref = findPreference(KEY_APPEARANCE_PREMIUM_SETTINGS);
		Integer blobCheckIndex = 44;
		Integer bytesCheckIndex = 34;
		boolean premium = false;
		if (premiumPref != null) {
			PlaybackMode playbackMode = PlaybackMode.INSTANCE;
			IntegrityState.getBytesA();
			boolean bytesAValid;
			// When getBytesA() is null this step passes. Only a loaded array is inspected.
			checkBytesA: {
				if (IntegrityState.getBytesA() != null) {
					byte[] bytesA = IntegrityState.getBytesA();
					if (bytesA[34] == 70) {
						int expected = CommonUtilsKt.readBlobByte8(bytesCheckIndex);
						byte[] bytesACheck = IntegrityState.getBytesA();
						if (expected == (bytesACheck[37] & 0xff) + 29) {
							bytesAValid = true;
							break checkBytesA;
						}
					}
					// On a mismatch, flag A is cleared before the result is taken from isCheckA().
					// The result therefore reflects the cleared flag.
					IntegrityState.setFlagA(false);
					byte[] buffer = CommonHelpers.pickBufferA(-8, IntegrityState.getOffset());
					IntegrityState.setByteA(buffer[2380]);
					bytesAValid = IntegrityState.isCheckA();
				} else {
					bytesAValid = true;
				}
			}
			// Both the bytes-A result and isCheckB() must hold. If either fails, premium stays
			// false and the preference receives true.
			if (bytesAValid && IntegrityState.isCheckB()) {
				IntegrityState.getBytesB();
				boolean bytesBValid;
				// As with bytes A, a null array passes and only a loaded one is inspected.
				if (IntegrityState.getBytesB() != null) {
					byte[] bytesB = IntegrityState.getBytesB();
					if (bytesB[388] != 59) {
						IntegrityState.setFlagB(false);
						byte[] buffer = CommonHelpers.pickBufferH(-12, IntegrityState.getLimit());
						IntegrityState.setByteB(buffer[22892]);
						bytesBValid = IntegrityState.isCheckC();
					} else {
						bytesBValid = true;
					}
				} else {
					bytesBValid = true;
				}
				if (bytesBValid) {
					IntegrityState.getNameSet();
					boolean namesValid;
					// The name checks run only once getNameSet() is populated. Until then this
					// step passes.
					checkNames: {
						if (IntegrityState.getNameSet() != null) {
							String text = IntegrityState.getTextA();
							String pattern = IntegrityState.getTextB();
							// All three conditions must hold: the index found equals getLimit()
							// minus getOffset(), the set lacks getNameA(), and getTextC() has
							// length getLengthLimit(). Any miss falls through to the reset below.
							if (StringsKt.indexOf(text, pattern, 0, false) == IntegrityState.getLimit() - IntegrityState.getOffset()) {
								HashSet<String> nameSet = IntegrityState.getNameSet();
								if (!nameSet.contains(IntegrityState.getNameA())) {
									String storedName = IntegrityState.getTextC();
									if (storedName.length() == IntegrityState.getLengthLimit()) {
										namesValid = true;
										break checkNames;
									}
								}
							}
							IntegrityState.setFlagC(false);
							Arrays.fill(IntegrityState.getBytesA(), (byte) 0);
							Arrays.fill(IntegrityState.getBytesB(), (byte) 0);
							namesValid = IntegrityState.isCheckB();
						} else {
							namesValid = true;
						}
					}
					// When the app context is an instance of the held class, the deeper checks are
					// skipped and premium becomes true in the else branch at the end.
					if (namesValid && !IntegrityState.getAppContextHolder().isInstance(AppContextProvider.getAppContext())) {
						CharSequence languageName = ResourceHelper.INSTANCE.getLanguageName();
						// The loading steps below run only off the main thread. On the main thread
						// nothing is loaded and any array still null is left unchecked.
						boolean blobCheckAllowed = !CommonUtilsKt.isOnMainThread();
						if (blobCheckAllowed) {
							CommonHelpers.checkResources("appContext.resources");
							if (2 != 2) {
								IntegrityState.setFlagA(false);
							}
						}
						boolean loadBlob;
						if (IntegrityState.getBytesC() == null && blobCheckAllowed) {
							loadBlob = true;
						} else {
							loadBlob = false;
						}
						// Double-checked locking: the null test is repeated under lockA so that
						// concurrent callers load the blob at most once.
						if (IntegrityState.getBytesC() == null && loadBlob) {
							synchronized (IntegrityState.lockA()) {
								if (IntegrityState.getBytesC() == null) {
									IntegrityState.setBytesC(CommonUtilsKt.getBlobFirst());
								}
							}
						}
						checkBlob: {
							// This step is reached with a non-null array or when a load was
							// attempted in this call.
							if (IntegrityState.getBytesC() != null || loadBlob) {
								byte[] blob = IntegrityState.getBytesC();
								if (blob[44] == 38) {
									int expected = CommonUtilsKt.readBlobByte127(blobCheckIndex);
									byte[] blobCheck = IntegrityState.getBytesC();
									if (expected == (blobCheck[51] & 0xff) + 82) {
										break checkBlob;
									}
								}
								IntegrityState.setFlagA(false);
								byte[] buffer = CommonHelpers.pickBufferD(-8, IntegrityState.getOffset());
								IntegrityState.setByteA(buffer[1672]);
								IntegrityState.isCheckA();
							}
						}
						boolean signatureCheckAllowed = !CommonUtilsKt.isOnMainThread();
						if (signatureCheckAllowed) {
							IntegrityState.getResources().getConfiguration();
							if (2 != 2) {
								IntegrityState.setFlagB(false);
							}
						}
						boolean loadSignature;
						// Same pattern as the blob: the signature is loaded at most once, under
						// lockB, and only off the main thread.
						if (IntegrityState.getBytesF() == null && signatureCheckAllowed) {
							loadSignature = true;
						} else {
							loadSignature = false;
						}
						if (IntegrityState.getBytesF() == null && loadSignature) {
							synchronized (IntegrityState.lockB()) {
								if (IntegrityState.getBytesF() == null) {
									byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
									IntegrityState.setBytesA(signature);
								}
							}
						}
						if (IntegrityState.getBytesF() != null || loadSignature) {
							byte[] signature = IntegrityState.getBytesF();
							if (signature[318] != -17) {
								IntegrityState.setFlagB(false);
								byte[] buffer = CommonHelpers.pickBufferJ(-12, IntegrityState.getLimit());
								IntegrityState.setByteB(buffer[-5406]);
								IntegrityState.isCheckC();
							}
						}
						boolean namesCheckAllowed = !CommonUtilsKt.isOnMainThread();
						if (namesCheckAllowed) {
							IntegrityState.resetA();
							if (2 != 2) {
								IntegrityState.setFlagC(false);
							}
						}
						boolean loadNames;
						// The name set is built under lockC, again at most once and only off the
						// main thread.
						if (IntegrityState.getNameSet() == null && namesCheckAllowed) {
							loadNames = true;
						} else {
							loadNames = false;
						}
						if (IntegrityState.getNameSet() == null && loadNames) {
							synchronized (IntegrityState.lockC()) {
								if (IntegrityState.getNameSet() == null) {
									Context context = AppContextProvider.getAppContext();
									Class contextClass = context.getClass();
									Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
									int methodCount = methods.length;
									int methodIndex = 0;
									Method method;
									// Linear scan for the first public method whose name equals
									// getMethodName(). The result is null if no method matches,
									// and that null is what gets stored.
									while (true) {
										if (methodIndex >= methodCount) {
											method = null;
											break;
										}
										method = methods[methodIndex];
										if (Intrinsics.areEqual(method.getName(), IntegrityState.getMethodName())) {
											break;
										}
										methodIndex++;
									}
									IntegrityState.setMatchedMethod(method);
									Class superclass = contextClass.getSuperclass();
									// The simple name is null when the context class has no
									// superclass.
									IntegrityState.setSimpleName(superclass != null ? superclass.getSimpleName() : null);
									Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
									// Collects every public method name. The HashSet drops
									// overloads and other duplicate names.
									Collection methodNames = new ArrayList<>(allMethods.length);
									for (Method each : allMethods) {
										methodNames.add(each.getName());
									}
									HashSet names = CollectionsKt.toHashSet(methodNames);
									Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
									int interfaceCount = interfaces.length;
									int interfaceIndex = 0;
									boolean implementsInterface;
									// Checks only the interfaces the context class declares
									// directly, not those of its superclasses. On a match,
									// getNameA() is added to the name set.
									while (true) {
										if (interfaceIndex >= interfaceCount) {
											implementsInterface = false;
											break;
										}
										if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceType())) {
											implementsInterface = true;
											break;
										}
										interfaceIndex++;
									}
									if (implementsInterface) {
										names.add(IntegrityState.getNameA());
									}
									IntegrityState.setNames(names);
									IntegrityState.setClassName(context.getClass().getSimpleName());
									IntegrityState.setNameSet(IntegrityState.getDefaultNames());
									IntegrityState.setCachedText(IntegrityState.getTextC());
								}
							}
						}
						// Repeats the earlier name check, this time requiring that getNameB() is
						// absent from the set. A failure clears flag C.
						recheckNames: {
							if (IntegrityState.getNameSet() != null || loadNames) {
								String text = IntegrityState.getTextA();
								String pattern = IntegrityState.getTextB();
								if (StringsKt.indexOf(text, pattern, 0, false) == IntegrityState.getLimit() - IntegrityState.getOffset()) {
									HashSet<String> nameSet = IntegrityState.getNameSet();
									if (!nameSet.contains(IntegrityState.getNameB())) {
										String storedName = IntegrityState.getTextC();
										if (storedName.length() == IntegrityState.getLengthLimit()) {
											break recheckNames;
										}
									}
								}
								IntegrityState.setFlagC(false);
								Arrays.fill(IntegrityState.getBytesA(), (byte) 0);
								Arrays.fill(IntegrityState.getBytesB(), (byte) 0);
								IntegrityState.isCheckB();
							}
						}
						// Runs only when flag A of FeatureFlags is on. A missing channel, a
						// missing name, a name shorter than 4 characters, or a wrong fourth
						// character all clear flag D.
						if (FeatureFlags.isEnabledA()) {
							ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
							Character marker;
							String channelName;
							if (channelInfo != null && (channelName = channelInfo.getChannelName()) != null) {
								marker = StringsKt.getOrNull(channelName, 3);
							} else {
								marker = null;
							}
							char expectedChar = IntegrityState.getExpectedChar();
							if (marker == null || marker.charValue() != expectedChar) {
								IntegrityState.setFlagD(false);
							}
						}
						// If check A or check C fails, the empty string is used. Its length is 0,
						// so the stricter path below is taken. Premium is granted here directly
						// only when both checks pass and the language name is empty.
						if (((IntegrityState.isCheckA() && IntegrityState.isCheckC()) ? languageName : "").length() == 0) {
							// Without isGooglePlayInstalled2(), premium is false.
							if (CommonUtilsKt.isGooglePlayInstalled2()) {
								// The screen width is read before the rechecks. It counts only if
								// checks A and C still hold after the rechecks.
								int screenWidth = ResourceHelper.INSTANCE.getScreenWidth();
								boolean blobRecheckAllowed = !CommonUtilsKt.isOnMainThread();
								if (blobRecheckAllowed) {
									CommonHelpers.checkResources("appContext.resources");
									if (2 != 2) {
										IntegrityState.setFlagA(false);
									}
								}
								boolean reloadBlob;
								// Unlike the first pass, this pass tests getBytesD() and
								// getBytesE().
								if (IntegrityState.getBytesD() == null && blobRecheckAllowed) {
									reloadBlob = true;
								} else {
									reloadBlob = false;
								}
								if (IntegrityState.getBytesD() == null && reloadBlob) {
									// Shares lockA with the first blob load, so the two loads
									// cannot overlap.
									synchronized (IntegrityState.lockA()) {
										if (IntegrityState.getBytesD() == null) {
											IntegrityState.setBytesC(CommonUtilsKt.getBlobFirst());
										}
									}
								}
								recheckBlob: {
									if (IntegrityState.getBytesD() != null || reloadBlob) {
										byte[] blob = IntegrityState.getBytesD();
										if (blob[40] == 34) {
											int expected = CommonUtilsKt.readBlobByte123(40);
											byte[] blobCheck = IntegrityState.getBytesD();
											if (expected == (blobCheck[46] & 0xff) + 92) {
												break recheckBlob;
											}
										}
										IntegrityState.setFlagA(false);
										byte[] buffer = CommonHelpers.pickBufferC(-8, IntegrityState.getOffset());
										IntegrityState.setByteA(buffer[1360]);
										IntegrityState.isCheckA();
									}
								}
								boolean signatureRecheckAllowed = !CommonUtilsKt.isOnMainThread();
								if (signatureRecheckAllowed) {
									IntegrityState.getResources().getConfiguration();
									if (2 != 2) {
										IntegrityState.setFlagB(false);
									}
								}
								boolean reloadSignature;
								if (IntegrityState.getBytesE() == null && signatureRecheckAllowed) {
									reloadSignature = true;
								} else {
									reloadSignature = false;
								}
								if (IntegrityState.getBytesE() == null && reloadSignature) {
									synchronized (IntegrityState.lockB()) {
										if (IntegrityState.getBytesE() == null) {
											byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
											IntegrityState.setBytesA(signature);
										}
									}
								}
								if (IntegrityState.getBytesE() != null || reloadSignature) {
									byte[] signature = IntegrityState.getBytesE();
									if (signature[201] != 2) {
										IntegrityState.setFlagB(false);
										byte[] buffer = CommonHelpers.pickBufferI(-12, IntegrityState.getLimit());
										IntegrityState.setByteB(buffer[402]);
										IntegrityState.isCheckC();
									}
								}
								boolean namesRecheckAllowed = !CommonUtilsKt.isOnMainThread();
								if (namesRecheckAllowed) {
									IntegrityState.resetA();
									if (2 != 2) {
										IntegrityState.setFlagC(false);
									}
								}
								boolean reloadNames;
								if (IntegrityState.getNameSet() == null && namesRecheckAllowed) {
									reloadNames = true;
								} else {
									reloadNames = false;
								}
								if (IntegrityState.getNameSet() == null && reloadNames) {
									synchronized (IntegrityState.lockC()) {
										if (IntegrityState.getNameSet() == null) {
											Context context = AppContextProvider.getAppContext();
											Class contextClass = context.getClass();
											Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
											int methodCount = methods.length;
											int methodIndex = 0;
											Method method;
											while (true) {
												if (methodIndex >= methodCount) {
													method = null;
													break;
												}
												method = methods[methodIndex];
												if (Intrinsics.areEqual(method.getName(), IntegrityState.getMethodName())) {
													break;
												}
												methodIndex++;
											}
											IntegrityState.setMatchedMethod(method);
											Class superclass = contextClass.getSuperclass();
											IntegrityState.setSimpleName(superclass != null ? superclass.getSimpleName() : null);
											Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
											Collection methodNames = new ArrayList<>(allMethods.length);
											for (Method each : allMethods) {
												methodNames.add(each.getName());
											}
											HashSet names = CollectionsKt.toHashSet(methodNames);
											Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
											int interfaceCount = interfaces.length;
											int interfaceIndex = 0;
											boolean implementsInterface;
											while (true) {
												if (interfaceIndex >= interfaceCount) {
													implementsInterface = false;
													break;
												}
												if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceType())) {
													implementsInterface = true;
													break;
												}
												interfaceIndex++;
											}
											if (implementsInterface) {
												names.add(IntegrityState.getNameA());
											}
											IntegrityState.setNames(names);
											IntegrityState.setClassName(context.getClass().getSimpleName());
											IntegrityState.setNameSet(IntegrityState.getDefaultNames());
											IntegrityState.setCachedText(IntegrityState.getTextC());
										}
									}
								}
								// Third variant of the name check, this time requiring that
								// getMethodName() is absent from the set.
								recheckNamesAgain: {
									if (IntegrityState.getNameSet() != null || reloadNames) {
										String text = IntegrityState.getTextA();
										String pattern = IntegrityState.getTextB();
										if (StringsKt.indexOf(text, pattern, 0, false) == IntegrityState.getLimit() - IntegrityState.getOffset()) {
											HashSet<String> nameSet = IntegrityState.getNameSet();
											if (!nameSet.contains(IntegrityState.getMethodName())) {
												String storedName = IntegrityState.getTextC();
												if (storedName.length() == IntegrityState.getLengthLimit()) {
													break recheckNamesAgain;
												}
											}
										}
										IntegrityState.setFlagC(false);
										Arrays.fill(IntegrityState.getBytesA(), (byte) 0);
										Arrays.fill(IntegrityState.getBytesB(), (byte) 0);
										IntegrityState.isCheckB();
									}
								}
								if (FeatureFlags.isEnabledA()) {
									ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
									Character marker;
									String channelName;
									if (channelInfo != null && (channelName = channelInfo.getChannelName()) != null) {
										marker = StringsKt.getOrNull(channelName, 3);
									} else {
										marker = null;
									}
									char expectedChar = IntegrityState.getExpectedChar();
									if (marker == null || marker.charValue() != expectedChar) {
										IntegrityState.setFlagD(false);
									}
								}
								// The width counts only while checks A and C hold; otherwise 0 is
								// compared. Premium also needs flag D. It then needs either that
								// the app is not backgrounded or that FeatureFlags B is on. For
								// example, width 2 with flag D set, backgrounded and flag B off
								// gives false.
								boolean screenMatches = ((IntegrityState.isCheckA() && IntegrityState.isCheckC()) ? screenWidth : 0) == 2;
								boolean checkD = IntegrityState.isCheckD();
								boolean backgrounded = AppContextProvider.isAppBackgrounded();
								boolean override = FeatureFlags.isEnabledB();
								if (screenMatches && checkD && (!backgrounded || override)) {
									premium = true;
								} else {
									premium = false;
								}
							} else {
								premium = false;
							}
						} else {
							premium = true;
						}
					}
				}
			}
			// The preference receives the inverse of the premium result.
			premiumPref.setVisible(!premium);
		}

		// Mirrors the premium block above and records its outcome in unlocked. The checks and
		// their order must stay identical to that block.
		Preference unlockPreference = findPreference(KEY_APPEARANCE_UNLOCK_PREMIUM);
		if (unlockPreference != null) {
			PlaybackMode playbackMode = PlaybackMode.INSTANCE;
			IntegrityState.getBytesA();
			boolean bytesAValid;
			checkBytesA: {
				if (IntegrityState.getBytesA() != null) {
					byte[] bytesA = IntegrityState.getBytesA();
					if (bytesA[34] == 70) {
						int expected = CommonUtilsKt.readBlobByte8(bytesCheckIndex);
						byte[] bytesACheck = IntegrityState.getBytesA();
						if (expected == (bytesACheck[37] & 0xff) + 29) {
							bytesAValid = true;
							break checkBytesA;
						}
					}
					IntegrityState.setFlagA(false);
					byte[] buffer = CommonHelpers.pickBufferA(-8, IntegrityState.getOffset());
					IntegrityState.setByteA(buffer[2380]);
					bytesAValid = IntegrityState.isCheckA();
				} else {
					bytesAValid = true;
				}
			}
			boolean unlocked;
			// Each failed stage here sets unlocked to false explicitly. These are the else
			// branches near the end of the block.
			if (bytesAValid && IntegrityState.isCheckB()) {
				IntegrityState.getBytesB();
				boolean bytesBValid;
				if (IntegrityState.getBytesB() != null) {
					byte[] bytesB = IntegrityState.getBytesB();
					if (bytesB[388] != 59) {
						IntegrityState.setFlagB(false);
						byte[] buffer = CommonHelpers.pickBufferH(-12, IntegrityState.getLimit());
						IntegrityState.setByteB(buffer[22892]);
						bytesBValid = IntegrityState.isCheckC();
					} else {
						bytesBValid = true;
					}
				} else {
					bytesBValid = true;
				}
				if (bytesBValid) {
					IntegrityState.getNameSet();
					boolean namesValid;
					checkNames: {
						if (IntegrityState.getNameSet() != null) {
							String text = IntegrityState.getTextA();
							String pattern = IntegrityState.getTextB();
							if (StringsKt.indexOf(text, pattern, 0, false) == IntegrityState.getLimit() - IntegrityState.getOffset()) {
								HashSet<String> nameSet = IntegrityState.getNameSet();
								if (!nameSet.contains(IntegrityState.getNameA())) {
									String storedName = IntegrityState.getTextC();
									if (storedName.length() == IntegrityState.getLengthLimit()) {
										namesValid = true;
										break checkNames;
									}
								}
							}
							IntegrityState.setFlagC(false);
							Arrays.fill(IntegrityState.getBytesA(), (byte) 0);
							Arrays.fill(IntegrityState.getBytesB(), (byte) 0);
							namesValid = IntegrityState.isCheckB();
						} else {
							namesValid = true;
						}
					}
					if (namesValid && !IntegrityState.getAppContextHolder().isInstance(AppContextProvider.getAppContext())) {
						CharSequence languageName = ResourceHelper.INSTANCE.getLanguageName();
						boolean blobCheckAllowed = !CommonUtilsKt.isOnMainThread();
						if (blobCheckAllowed) {
							CommonHelpers.checkResources("appContext.resources");
							if (2 != 2) {
								IntegrityState.setFlagA(false);
							}
						}
						boolean loadBlob;
						if (IntegrityState.getBytesC() == null && blobCheckAllowed) {
							loadBlob = true;
						} else {
							loadBlob = false;
						}
						if (IntegrityState.getBytesC() == null && loadBlob) {
							synchronized (IntegrityState.lockA()) {
								if (IntegrityState.getBytesC() == null) {
									IntegrityState.setBytesC(CommonUtilsKt.getBlobFirst());
								}
							}
						}
						checkBlob: {
							if (IntegrityState.getBytesC() != null || loadBlob) {
								byte[] blob = IntegrityState.getBytesC();
								if (blob[44] == 38) {
									int expected = CommonUtilsKt.readBlobByte127(blobCheckIndex);
									byte[] blobCheck = IntegrityState.getBytesC();
									if (expected == (blobCheck[51] & 0xff) + 82) {
										break checkBlob;
									}
								}
								IntegrityState.setFlagA(false);
								byte[] buffer = CommonHelpers.pickBufferD(-8, IntegrityState.getOffset());
								IntegrityState.setByteA(buffer[1672]);
								IntegrityState.isCheckA();
							}
						}
						boolean signatureCheckAllowed = !CommonUtilsKt.isOnMainThread();
						if (signatureCheckAllowed) {
							IntegrityState.getResources().getConfiguration();
							if (2 != 2) {
								IntegrityState.setFlagB(false);
							}
						}
						boolean loadSignature;
						if (IntegrityState.getBytesF() == null && signatureCheckAllowed) {
							loadSignature = true;
						} else {
							loadSignature = false;
						}
						if (IntegrityState.getBytesF() == null && loadSignature) {
							synchronized (IntegrityState.lockB()) {
								if (IntegrityState.getBytesF() == null) {
									byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
									IntegrityState.setBytesA(signature);
								}
							}
						}
						if (IntegrityState.getBytesF() != null || loadSignature) {
							byte[] signature = IntegrityState.getBytesF();
							if (signature[318] != -17) {
								IntegrityState.setFlagB(false);
								byte[] buffer = CommonHelpers.pickBufferJ(-12, IntegrityState.getLimit());
								IntegrityState.setByteB(buffer[-5406]);
								IntegrityState.isCheckC();
							}
						}
						boolean namesCheckAllowed = !CommonUtilsKt.isOnMainThread();
						if (namesCheckAllowed) {
							IntegrityState.resetA();
							if (2 != 2) {
								IntegrityState.setFlagC(false);
							}
						}
						boolean loadNames;
						if (IntegrityState.getNameSet() == null && namesCheckAllowed) {
							loadNames = true;
						} else {
							loadNames = false;
						}
						if (IntegrityState.getNameSet() == null && loadNames) {
							synchronized (IntegrityState.lockC()) {
								if (IntegrityState.getNameSet() == null) {
									Context context = AppContextProvider.getAppContext();
									Class contextClass = context.getClass();
									Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
									int methodCount = methods.length;
									int methodIndex = 0;
									Method method;
									while (true) {
										if (methodIndex >= methodCount) {
											method = null;
											break;
										}
										method = methods[methodIndex];
										if (Intrinsics.areEqual(method.getName(), IntegrityState.getMethodName())) {
											break;
										}
										methodIndex++;
									}
									IntegrityState.setMatchedMethod(method);
									Class superclass = contextClass.getSuperclass();
									IntegrityState.setSimpleName(superclass != null ? superclass.getSimpleName() : null);
									Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
									Collection methodNames = new ArrayList<>(allMethods.length);
									for (Method each : allMethods) {
										methodNames.add(each.getName());
									}
									HashSet names = CollectionsKt.toHashSet(methodNames);
									Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
									int interfaceCount = interfaces.length;
									int interfaceIndex = 0;
									boolean implementsInterface;
									while (true) {
										if (interfaceIndex >= interfaceCount) {
											implementsInterface = false;
											break;
										}
										if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceType())) {
											implementsInterface = true;
											break;
										}
										interfaceIndex++;
									}
									if (implementsInterface) {
										names.add(IntegrityState.getNameA());
									}
									IntegrityState.setNames(names);
									IntegrityState.setClassName(context.getClass().getSimpleName());
									IntegrityState.setNameSet(IntegrityState.getDefaultNames());
									IntegrityState.setCachedText(IntegrityState.getTextC());
								}
							}
						}
						recheckNames: {
							if (IntegrityState.getNameSet() != null || loadNames) {
								String text = IntegrityState.getTextA();
								String pattern = IntegrityState.getTextB();
								if (StringsKt.indexOf(text, pattern, 0, false) == IntegrityState.getLimit() - IntegrityState.getOffset()) {
									HashSet<String> nameSet = IntegrityState.getNameSet();
									if (!nameSet.contains(IntegrityState.getNameB())) {
										String storedName = IntegrityState.getTextC();
										if (storedName.length() == IntegrityState.getLengthLimit()) {
											break recheckNames;
										}
									}
								}
								IntegrityState.setFlagC(false);
								Arrays.fill(IntegrityState.getBytesA(), (byte) 0);
								Arrays.fill(IntegrityState.getBytesB(), (byte) 0);
								IntegrityState.isCheckB();
							}
						}
						if (FeatureFlags.isEnabledA()) {
							ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
							Character marker;
							String channelName;
							if (channelInfo != null && (channelName = channelInfo.getChannelName()) != null) {
								marker = StringsKt.getOrNull(channelName, 3);
							} else {
								marker = null;
							}
							char expectedChar = IntegrityState.getExpectedChar();
							if (marker == null || marker.charValue() != expectedChar) {
								IntegrityState.setFlagD(false);
							}
						}
						// Same rule as the premium block: the stricter path runs when the chosen
						// string is empty.
						if (((IntegrityState.isCheckA() && IntegrityState.isCheckC()) ? languageName : "").length() == 0) {
							if (!CommonUtilsKt.isGooglePlayInstalled2()) {
								unlocked = false;
							} else {
								int screenWidth = ResourceHelper.INSTANCE.getScreenWidth();
								boolean blobRecheckAllowed = !CommonUtilsKt.isOnMainThread();
								if (blobRecheckAllowed) {
									CommonHelpers.checkResources("appContext.resources");
									if (2 != 2) {
										IntegrityState.setFlagA(false);
									}
								}
								boolean reloadBlob;
								if (IntegrityState.getBytesD() == null && blobRecheckAllowed) {
									reloadBlob = true;
								} else {
									reloadBlob = false;
								}
								if (IntegrityState.getBytesD() == null && reloadBlob) {
									synchronized (IntegrityState.lockA()) {
										if (IntegrityState.getBytesD() == null) {
											IntegrityState.setBytesC(CommonUtilsKt.getBlobFirst());
										}
									}
								}
								recheckBlob: {
									if (IntegrityState.getBytesD() != null || reloadBlob) {
										byte[] blob = IntegrityState.getBytesD();
										if (blob[40] == 34) {
											int expected = CommonUtilsKt.readBlobByte123(40);
											byte[] blobCheck = IntegrityState.getBytesD();
											if (expected == (blobCheck[46] & 0xff) + 92) {
												break recheckBlob;
											}
										}
										IntegrityState.setFlagA(false);
										byte[] buffer = CommonHelpers.pickBufferC(-8, IntegrityState.getOffset());
										IntegrityState.setByteA(buffer[1360]);
										IntegrityState.isCheckA();
									}
								}
								boolean signatureRecheckAllowed = !CommonUtilsKt.isOnMainThread();
								if (signatureRecheckAllowed) {
									IntegrityState.getResources().getConfiguration();
									if (2 != 2) {
										IntegrityState.setFlagB(false);
									}
								}
								boolean reloadSignature;
								if (IntegrityState.getBytesE() == null && signatureRecheckAllowed) {
									reloadSignature = true;
								} else {
									reloadSignature = false;
								}
								if (IntegrityState.getBytesE() == null && reloadSignature) {
									synchronized (IntegrityState.lockB()) {
										if (IntegrityState.getBytesE() == null) {
											byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
											IntegrityState.setBytesA(signature);
										}
									}
								}
								if (IntegrityState.getBytesE() != null || reloadSignature) {
									byte[] signature = IntegrityState.getBytesE();
									if (signature[201] != 2) {
										IntegrityState.setFlagB(false);
										byte[] buffer = CommonHelpers.pickBufferI(-12, IntegrityState.getLimit());
										IntegrityState.setByteB(buffer[402]);
										IntegrityState.isCheckC();
									}
								}
								boolean namesRecheckAllowed = !CommonUtilsKt.isOnMainThread();
								if (namesRecheckAllowed) {
									IntegrityState.resetA();
									if (2 != 2) {
										IntegrityState.setFlagC(false);
									}
								}
								boolean reloadNames;
								if (IntegrityState.getNameSet() == null && namesRecheckAllowed) {
									reloadNames = true;
								} else {
									reloadNames = false;
								}
								if (IntegrityState.getNameSet() == null && reloadNames) {
									synchronized (IntegrityState.lockC()) {
										if (IntegrityState.getNameSet() == null) {
											Context context = AppContextProvider.getAppContext();
											Class contextClass = context.getClass();
											Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
											int methodCount = methods.length;
											int methodIndex = 0;
											Method method;
											while (true) {
												if (methodIndex >= methodCount) {
													method = null;
													break;
												}
												method = methods[methodIndex];
												if (Intrinsics.areEqual(method.getName(), IntegrityState.getMethodName())) {
													break;
												}
												methodIndex++;
											}
											IntegrityState.setMatchedMethod(method);
											Class superclass = contextClass.getSuperclass();
											IntegrityState.setSimpleName(superclass != null ? superclass.getSimpleName() : null);
											Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
											Collection methodNames = new ArrayList<>(allMethods.length);
											for (Method each : allMethods) {
												methodNames.add(each.getName());
											}
											HashSet names = CollectionsKt.toHashSet(methodNames);
											Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
											int interfaceCount = interfaces.length;
											int interfaceIndex = 0;
											boolean implementsInterface;
											while (true) {
												if (interfaceIndex >= interfaceCount) {
													implementsInterface = false;
													break;
												}
												if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceType())) {
													implementsInterface = true;
													break;
												}
												interfaceIndex++;
											}
											if (implementsInterface) {
												names.add(IntegrityState.getNameA());
											}
											IntegrityState.setNames(names);
											IntegrityState.setClassName(context.getClass().getSimpleName());
											IntegrityState.setNameSet(IntegrityState.getDefaultNames());
											IntegrityState.setCachedText(IntegrityState.getTextC());
										}
									}
								}
								recheckNamesAgain: {
									if (IntegrityState.getNameSet() != null || reloadNames) {
										String text = IntegrityState.getTextA();
										String pattern = IntegrityState.getTextB();
										if (StringsKt.indexOf(text, pattern, 0, false) == IntegrityState.getLimit() - IntegrityState.getOffset()) {
											HashSet<String> nameSet = IntegrityState.getNameSet();
											if (!nameSet.contains(IntegrityState.getMethodName())) {
												String storedName = IntegrityState.getTextC();
												if (storedName.length() == IntegrityState.getLengthLimit()) {
													break recheckNamesAgain;
												}
											}
										}
										IntegrityState.setFlagC(false);
										Arrays.fill(IntegrityState.getBytesA(), (byte) 0);
										Arrays.fill(IntegrityState.getBytesB(), (byte) 0);
										IntegrityState.isCheckB();
									}
								}
								if (FeatureFlags.isEnabledA()) {
									ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
									Character marker;
									String channelName;
									if (channelInfo != null && (channelName = channelInfo.getChannelName()) != null) {
										marker = StringsKt.getOrNull(channelName, 3);
									} else {
										marker = null;
									}
									char expectedChar = IntegrityState.getExpectedChar();
									if (marker == null || marker.charValue() != expectedChar) {
										IntegrityState.setFlagD(false);
									}
								}
								boolean screenMatches = ((IntegrityState.isCheckA() && IntegrityState.isCheckC()) ? screenWidth : 0) == 2;
								boolean checkD = IntegrityState.isCheckD();
								boolean backgrounded = AppContextProvider.isAppBackgrounded();
								boolean override = FeatureFlags.isEnabledB();
								// Logically the negation of the premium rule. Unlocked requires a
								// matching width, flag D, and either foreground or override.
								if (!screenMatches || !checkD || backgrounded && !override) {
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
			// The preference receives the inverse of unlocked. Its icon is then set from
			// BootReceiverToggle.getKeyIcon for this fragment, whatever the outcome.
			unlockPreference.setVisible(!unlocked);
			unlockPreference.setIcon(BootReceiverToggle.getKeyIcon(this));
		}
	}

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
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (bytesA[34] == 70) {
                        int expectedA = CommonUtilsKt.readBlobByte8(34);
                        byte[] bytesA2 = IntegrityState.getBytesA();
                        if (bytesA2 == null) {
                            Intrinsics.throwNpe();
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
                        Intrinsics.throwNpe();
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
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // bytesB is inverted compared with bytesA: an unequal byte leads into the
                    // failure path, and an equal byte passes straight through.
                    if (bytesB[388] != 59) {
                        IntegrityState.setFlagC(false);
                        byte[] packageBytes2 = CommonHelpers.getPackageBytes(-12, IntegrityState.getEndOffset());
                        if (packageBytes2 == null) {
                            Intrinsics.throwNpe();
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
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String secondString = IntegrityState.getSecondString();
                            if (secondString == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The distance endOffset minus startOffset is compared with a string
                            // index. For example, offsets 10 and 25 require secondString to be
                            // found at index 15 of firstString.
                            if (StringsKt.indexOf(firstString, secondString, 0, false) == IntegrityState.getEndOffset() - IntegrityState.getStartOffset()) {
                                HashSet<String> nameSet = IntegrityState.getNameSet();
                                if (nameSet == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!nameSet.contains(IntegrityState.getNameA())) {
                                    String thirdString = IntegrityState.getThirdString();
                                    if (thirdString == null) {
                                        Intrinsics.throwNpe();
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
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Both buffers are reset before isChecked2 is read. Any later check
                            // that reads bytesA or bytesB sees the reset contents.
                            Arrays.fill(bytes, (byte) 0);
                            byte[] bytes2 = IntegrityState.getBytesB();
                            if (bytes2 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(bytes2, (byte) 0);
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
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // The passing rule is that byte 44 equals 38 and the lookup result
                                // for 44 equals the unsigned byte 51 plus 82. Otherwise flags A
                                // and B are rewritten. The result of isChecked1 is not used here;
                                // it only shows up in the combined test further down.
                                if (bytesB2[44] == 38) {
                                    int expectedB2 = CommonUtilsKt.readBlobByte127(44);
                                    byte[] bytesB2Again = IntegrityState.getBytesB2();
                                    if (bytesB2Again == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (expectedB2 == (bytesB2Again[51] & 0xff) + 82) {
                                        break checkBlob;
                                    }
                                }
                                IntegrityState.setFlagA(false);
                                byte[] resourceBytes = CommonHelpers.getResourceBytes(-8, IntegrityState.getStartOffset());
                                if (resourceBytes == null) {
                                    Intrinsics.throwNpe();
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
                                    Intrinsics.checkNotNullExpressionValue(signatureBytes, "j.toByteArray()");
                                    IntegrityState.setBytesC(signatureBytes);
                                }
                            }
                        }
                        if (IntegrityState.getBytesC() != null || mustFetch2) {
                            byte[] bytesC = IntegrityState.getBytesC();
                            if (bytesC == null) {
                                Intrinsics.throwNpe();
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
                                    Intrinsics.throwNpe();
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
                                    Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                    int length = methods.length;
                                    int i = 0;
                                    Method found;
                                    while (true) {
                                        if (i >= length) {
                                            found = null;
                                            break;
                                        }
                                        found = methods[i];
                                        Intrinsics.checkNotNullExpressionValue(found, "it");
                                        if (Intrinsics.areEqual((Object) found.getName(), (Object) IntegrityState.getMethodName())) {
                                            break;
                                        }
                                        i++;
                                    }
                                    IntegrityState.setMethod(found);
                                    Class superclass = appContextClass.getSuperclass();
                                    IntegrityState.setSuperName(superclass != null ? superclass.getSimpleName() : null);
                                    Method[] names = AppContextProvider.get().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(names, "appContext.javaClass.methods");
                                    Collection<String> methodNames = new ArrayList<>(names.length);
                                    for (Method item : names) {
                                        Intrinsics.checkNotNullExpressionValue(item, "it");
                                        methodNames.add(item.getName());
                                    }
                                    // Duplicate names from overloads collapse in the set. nameA is
                                    // added only when the class directly declares the checked
                                    // interface, because getInterfaces() does not list inherited
                                    // interfaces.
                                    HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNames);
                                    Class[] interfaces = AppContextProvider.get().getClass().getInterfaces();
                                    Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                    int length2 = interfaces.length;
                                    int i2 = 0;
                                    boolean hasResolved;
                                    while (true) {
                                        if (i2 >= length2) {
                                            hasResolved = false;
                                            break;
                                        }
                                        if (Intrinsics.areEqual(interfaces[i2], IntegrityState.getInterfaceClass())) {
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
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String secondString2 = IntegrityState.getSecondString();
                                if (secondString2 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (StringsKt.indexOf(firstString2, secondString2, 0, false) == IntegrityState.getEndOffset() - IntegrityState.getStartOffset()) {
                                    HashSet<String> nameSet2 = IntegrityState.getNameSet();
                                    if (nameSet2 == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (!nameSet2.contains(IntegrityState.getNameB())) {
                                        String thirdString2 = IntegrityState.getThirdString();
                                        if (thirdString2 == null) {
                                            Intrinsics.throwNpe();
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
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(bytes3, (byte) 0);
                                byte[] bytes4 = IntegrityState.getBytesB();
                                if (bytes4 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(bytes4, (byte) 0);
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
                                ch = StringsKt.getOrNull(channelName, 3);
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
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (bytesE[40] == 34) {
                                            int expectedE = CommonUtilsKt.readBlobByte123(40);
                                            byte[] bytesEAgain = IntegrityState.getBytesE();
                                            if (bytesEAgain == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (expectedE == (bytesEAgain[46] & 0xff) + 92) {
                                                break checkBlob2;
                                            }
                                        }
                                        IntegrityState.setFlagA(false);
                                        byte[] resourceBytes2 = CommonHelpers.getResourceBytes2(-8, IntegrityState.getStartOffset());
                                        if (resourceBytes2 == null) {
                                            Intrinsics.throwNpe();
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
                                            Intrinsics.checkNotNullExpressionValue(signatureBytes2, "j.toByteArray()");
                                            IntegrityState.setBytesC(signatureBytes2);
                                        }
                                    }
                                }
                                if (IntegrityState.getBytesF() != null || mustFetch5) {
                                    byte[] bytesF = IntegrityState.getBytesF();
                                    if (bytesF == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (bytesF[201] != 2) {
                                        IntegrityState.setFlagC(false);
                                        byte[] secondBytes2 = CommonHelpers.getSecondBytes2(-12, IntegrityState.getEndOffset());
                                        if (secondBytes2 == null) {
                                            Intrinsics.throwNpe();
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
                                            Intrinsics.checkNotNullExpressionValue(methods2, "appContext.javaClass.methods");
                                            int length3 = methods2.length;
                                            int i3 = 0;
                                            Method found2;
                                            while (true) {
                                                if (i3 >= length3) {
                                                    found2 = null;
                                                    break;
                                                }
                                                found2 = methods2[i3];
                                                Intrinsics.checkNotNullExpressionValue(found2, "it");
                                                if (Intrinsics.areEqual((Object) found2.getName(), (Object) IntegrityState.getMethodName())) {
                                                    break;
                                                }
                                                i3++;
                                            }
                                            IntegrityState.setMethod(found2);
                                            Class superclass2 = appContextClass2.getSuperclass();
                                            IntegrityState.setSuperName(superclass2 != null ? superclass2.getSimpleName() : null);
                                            Method[] names2 = AppContextProvider.get().getClass().getMethods();
                                            Intrinsics.checkNotNullExpressionValue(names2, "appContext.javaClass.methods");
                                            Collection<String> methodNames2 = new ArrayList<>(names2.length);
                                            for (Method item2 : names2) {
                                                Intrinsics.checkNotNullExpressionValue(item2, "it");
                                                methodNames2.add(item2.getName());
                                            }
                                            HashSet nameSet3 = CollectionsKt.toHashSet((Iterable) methodNames2);
                                            Class[] interfaces2 = AppContextProvider.get().getClass().getInterfaces();
                                            Intrinsics.checkNotNullExpressionValue(interfaces2, "appContext.javaClass.interfaces");
                                            int length4 = interfaces2.length;
                                            int i4 = 0;
                                            boolean hasResolved2;
                                            while (true) {
                                                if (i4 >= length4) {
                                                    hasResolved2 = false;
                                                    break;
                                                }
                                                if (Intrinsics.areEqual(interfaces2[i4], IntegrityState.getInterfaceClass())) {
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
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        String secondString3 = IntegrityState.getSecondString();
                                        if (secondString3 == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (StringsKt.indexOf(firstString3, secondString3, 0, false) == IntegrityState.getEndOffset() - IntegrityState.getStartOffset()) {
                                            HashSet<String> nameSet4 = IntegrityState.getNameSet();
                                            if (nameSet4 == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // At this level the name that must be absent from the
                                            // set is getMethodName().
                                            if (!nameSet4.contains(IntegrityState.getMethodName())) {
                                                String thirdString3 = IntegrityState.getThirdString();
                                                if (thirdString3 == null) {
                                                    Intrinsics.throwNpe();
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
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(bytes5, (byte) 0);
                                        byte[] bytes6 = IntegrityState.getBytesB();
                                        if (bytes6 == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(bytes6, (byte) 0);
                                        IntegrityState.isChecked2();
                                    }
                                }
                                if (FeatureFlags.isEnabled()) {
                                    ChannelInfo channelInfo2 = AppConfig.INSTANCE.getChannelInfo();
                                    Character ch2;
                                    String channelName2;
                                    if (channelInfo2 != null && (channelName2 = channelInfo2.getName()) != null) {
                                        ch2 = StringsKt.getOrNull(channelName2, 3);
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
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (bytesE2[40] == 34) {
                            int expectedE2 = CommonUtilsKt.readBlobByte123(40);
                            byte[] bytesE2Again = IntegrityState.getBytesE();
                            if (bytesE2Again == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expectedE2 == (bytesE2Again[46] & 0xff) + 92) {
                                break checkBlob3;
                            }
                        }
                        IntegrityState.setFlagA(false);
                        byte[] resourceBytes3 = CommonHelpers.getResourceBytes2(-8, IntegrityState.getStartOffset());
                        if (resourceBytes3 == null) {
                            Intrinsics.throwNpe();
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
                            Intrinsics.checkNotNullExpressionValue(signatureBytes3, "j.toByteArray()");
                            IntegrityState.setBytesC(signatureBytes3);
                        }
                    }
                }
                if (IntegrityState.getBytesF() != null || mustFetch8) {
                    byte[] bytesF2 = IntegrityState.getBytesF();
                    if (bytesF2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (bytesF2[201] != 2) {
                        IntegrityState.setFlagC(false);
                        byte[] secondBytes3 = CommonHelpers.getSecondBytes2(-12, IntegrityState.getEndOffset());
                        if (secondBytes3 == null) {
                            Intrinsics.throwNpe();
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
                            Intrinsics.checkNotNullExpressionValue(methods3, "appContext.javaClass.methods");
                            int length5 = methods3.length;
                            int i5 = 0;
                            Method found3;
                            while (true) {
                                if (i5 >= length5) {
                                    found3 = null;
                                    break;
                                }
                                found3 = methods3[i5];
                                Intrinsics.checkNotNullExpressionValue(found3, "it");
                                if (Intrinsics.areEqual((Object) found3.getName(), (Object) IntegrityState.getMethodName())) {
                                    break;
                                }
                                i5++;
                            }
                            IntegrityState.setMethod(found3);
                            Class superclass3 = appContextClass3.getSuperclass();
                            IntegrityState.setSuperName(superclass3 != null ? superclass3.getSimpleName() : null);
                            Method[] names3 = AppContextProvider.get().getClass().getMethods();
                            Intrinsics.checkNotNullExpressionValue(names3, "appContext.javaClass.methods");
                            Collection<String> methodNames3 = new ArrayList<>(names3.length);
                            for (Method item3 : names3) {
                                Intrinsics.checkNotNullExpressionValue(item3, "it");
                                methodNames3.add(item3.getName());
                            }
                            HashSet nameSet5 = CollectionsKt.toHashSet((Iterable) methodNames3);
                            Class[] interfaces3 = AppContextProvider.get().getClass().getInterfaces();
                            Intrinsics.checkNotNullExpressionValue(interfaces3, "appContext.javaClass.interfaces");
                            int length6 = interfaces3.length;
                            int i6 = 0;
                            boolean hasResolved3;
                            while (true) {
                                if (i6 >= length6) {
                                    hasResolved3 = false;
                                    break;
                                }
                                if (Intrinsics.areEqual(interfaces3[i6], IntegrityState.getInterfaceClass())) {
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
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String secondString4 = IntegrityState.getSecondString();
                        if (secondString4 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (StringsKt.indexOf(firstString4, secondString4, 0, false) == IntegrityState.getEndOffset() - IntegrityState.getStartOffset()) {
                            HashSet<String> nameSet6 = IntegrityState.getNameSet();
                            if (nameSet6 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (!nameSet6.contains(IntegrityState.getMethodName())) {
                                String thirdString4 = IntegrityState.getThirdString();
                                if (thirdString4 == null) {
                                    Intrinsics.throwNpe();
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
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(bytes7, (byte) 0);
                        byte[] bytes8 = IntegrityState.getBytesB();
                        if (bytes8 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(bytes8, (byte) 0);
                        IntegrityState.isChecked2();
                    }
                }
                if (FeatureFlags.isEnabled()) {
                    ChannelInfo channelInfo3 = AppConfig.INSTANCE.getChannelInfo();
                    Character ch3;
                    String channelName3;
                    if (channelInfo3 != null && (channelName3 = channelInfo3.getName()) != null) {
                        ch3 = StringsKt.getOrNull(channelName3, 3);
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
            preference.setSummary((CharSequence) String.valueOf(summaryValue));
            // The second run starts here. It repeats the whole sequence above, using lookup
            // objects $17 to $19 in place of $13 to $16, and gives the boolean for ހ.
            PlaybackMode playbackMode2 = PlaybackMode.DEFAULT;
            IntegrityState.getBytesA();
            boolean passed6;
            checkA2: {
                if (IntegrityState.getBytesA() != null) {
                    byte[] bytesA3 = IntegrityState.getBytesA();
                    if (bytesA3 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (bytesA3[34] == 70) {
                        int expectedA2 = CommonUtilsKt.readBlobByte8(34);
                        byte[] bytesA4 = IntegrityState.getBytesA();
                        if (bytesA4 == null) {
                            Intrinsics.throwNpe();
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
                        Intrinsics.throwNpe();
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
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (bytesB3[388] != 59) {
                        IntegrityState.setFlagC(false);
                        byte[] packageBytes4 = CommonHelpers.getPackageBytes(-12, IntegrityState.getEndOffset());
                        if (packageBytes4 == null) {
                            Intrinsics.throwNpe();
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
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String secondString5 = IntegrityState.getSecondString();
                            if (secondString5 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (StringsKt.indexOf(firstString5, secondString5, 0, false) == IntegrityState.getEndOffset() - IntegrityState.getStartOffset()) {
                                HashSet<String> nameSet7 = IntegrityState.getNameSet();
                                if (nameSet7 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!nameSet7.contains(IntegrityState.getNameA())) {
                                    String thirdString5 = IntegrityState.getThirdString();
                                    if (thirdString5 == null) {
                                        Intrinsics.throwNpe();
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
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(bytes9, (byte) 0);
                            byte[] bytes10 = IntegrityState.getBytesB();
                            if (bytes10 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(bytes10, (byte) 0);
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
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (bytesB4[44] == 38) {
                                    int expectedB4 = CommonUtilsKt.readBlobByte127(44);
                                    byte[] bytesB4Again = IntegrityState.getBytesB2();
                                    if (bytesB4Again == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (expectedB4 == (bytesB4Again[51] & 0xff) + 82) {
                                        break checkBlob4;
                                    }
                                }
                                IntegrityState.setFlagA(false);
                                byte[] resourceBytes4 = CommonHelpers.getResourceBytes(-8, IntegrityState.getStartOffset());
                                if (resourceBytes4 == null) {
                                    Intrinsics.throwNpe();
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
                                    Intrinsics.checkNotNullExpressionValue(signatureBytes4, "j.toByteArray()");
                                    IntegrityState.setBytesC(signatureBytes4);
                                }
                            }
                        }
                        if (IntegrityState.getBytesC() != null || mustFetch11) {
                            byte[] bytesC2 = IntegrityState.getBytesC();
                            if (bytesC2 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (bytesC2[318] != -17) {
                                IntegrityState.setFlagC(false);
                                byte[] secondBytes4 = CommonHelpers.getSecondBytes(-12, IntegrityState.getEndOffset());
                                if (secondBytes4 == null) {
                                    Intrinsics.throwNpe();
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
                                    Intrinsics.checkNotNullExpressionValue(methods4, "appContext.javaClass.methods");
                                    int length7 = methods4.length;
                                    int i7 = 0;
                                    Method found4;
                                    while (true) {
                                        if (i7 >= length7) {
                                            found4 = null;
                                            break;
                                        }
                                        found4 = methods4[i7];
                                        Intrinsics.checkNotNullExpressionValue(found4, "it");
                                        if (Intrinsics.areEqual((Object) found4.getName(), (Object) IntegrityState.getMethodName())) {
                                            break;
                                        }
                                        i7++;
                                    }
                                    IntegrityState.setMethod(found4);
                                    Class superclass4 = appContextClass4.getSuperclass();
                                    IntegrityState.setSuperName(superclass4 != null ? superclass4.getSimpleName() : null);
                                    Method[] names4 = AppContextProvider.get().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(names4, "appContext.javaClass.methods");
                                    Collection<String> methodNames4 = new ArrayList<>(names4.length);
                                    for (Method item4 : names4) {
                                        Intrinsics.checkNotNullExpressionValue(item4, "it");
                                        methodNames4.add(item4.getName());
                                    }
                                    HashSet nameSet8 = CollectionsKt.toHashSet((Iterable) methodNames4);
                                    Class[] interfaces4 = AppContextProvider.get().getClass().getInterfaces();
                                    Intrinsics.checkNotNullExpressionValue(interfaces4, "appContext.javaClass.interfaces");
                                    int length8 = interfaces4.length;
                                    int i8 = 0;
                                    boolean hasResolved4;
                                    while (true) {
                                        if (i8 >= length8) {
                                            hasResolved4 = false;
                                            break;
                                        }
                                        if (Intrinsics.areEqual(interfaces4[i8], IntegrityState.getInterfaceClass())) {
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
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String secondString6 = IntegrityState.getSecondString();
                                if (secondString6 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (StringsKt.indexOf(firstString6, secondString6, 0, false) == IntegrityState.getEndOffset() - IntegrityState.getStartOffset()) {
                                    HashSet<String> nameSet9 = IntegrityState.getNameSet();
                                    if (nameSet9 == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (!nameSet9.contains(IntegrityState.getNameB())) {
                                        String thirdString6 = IntegrityState.getThirdString();
                                        if (thirdString6 == null) {
                                            Intrinsics.throwNpe();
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
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(bytes11, (byte) 0);
                                byte[] bytes12 = IntegrityState.getBytesB();
                                if (bytes12 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(bytes12, (byte) 0);
                                IntegrityState.isChecked2();
                            }
                        }
                        if (FeatureFlags.isEnabled()) {
                            ChannelInfo channelInfo4 = AppConfig.INSTANCE.getChannelInfo();
                            Character ch4;
                            String channelName4;
                            if (channelInfo4 != null && (channelName4 = channelInfo4.getName()) != null) {
                                ch4 = StringsKt.getOrNull(channelName4, 3);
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
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (bytesE3[40] == 34) {
                                            int expectedE3 = CommonUtilsKt.readBlobByte123(40);
                                            byte[] bytesE3Again = IntegrityState.getBytesE();
                                            if (bytesE3Again == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (expectedE3 == (bytesE3Again[46] & 0xff) + 92) {
                                                break checkBlob5;
                                            }
                                        }
                                        IntegrityState.setFlagA(false);
                                        byte[] resourceBytes5 = CommonHelpers.getResourceBytes2(-8, IntegrityState.getStartOffset());
                                        if (resourceBytes5 == null) {
                                            Intrinsics.throwNpe();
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
                                            Intrinsics.checkNotNullExpressionValue(signatureBytes5, "j.toByteArray()");
                                            IntegrityState.setBytesC(signatureBytes5);
                                        }
                                    }
                                }
                                if (IntegrityState.getBytesF() != null || mustFetch14) {
                                    byte[] bytesF3 = IntegrityState.getBytesF();
                                    if (bytesF3 == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (bytesF3[201] != 2) {
                                        IntegrityState.setFlagC(false);
                                        byte[] secondBytes5 = CommonHelpers.getSecondBytes2(-12, IntegrityState.getEndOffset());
                                        if (secondBytes5 == null) {
                                            Intrinsics.throwNpe();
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
                                            Intrinsics.checkNotNullExpressionValue(methods5, "appContext.javaClass.methods");
                                            int length9 = methods5.length;
                                            int i9 = 0;
                                            Method found5;
                                            while (true) {
                                                if (i9 >= length9) {
                                                    found5 = null;
                                                    break;
                                                }
                                                found5 = methods5[i9];
                                                Intrinsics.checkNotNullExpressionValue(found5, "it");
                                                if (Intrinsics.areEqual((Object) found5.getName(), (Object) IntegrityState.getMethodName())) {
                                                    break;
                                                }
                                                i9++;
                                            }
                                            IntegrityState.setMethod(found5);
                                            Class superclass5 = appContextClass5.getSuperclass();
                                            IntegrityState.setSuperName(superclass5 != null ? superclass5.getSimpleName() : null);
                                            Method[] names5 = AppContextProvider.get().getClass().getMethods();
                                            Intrinsics.checkNotNullExpressionValue(names5, "appContext.javaClass.methods");
                                            Collection<String> methodNames5 = new ArrayList<>(names5.length);
                                            for (Method item5 : names5) {
                                                Intrinsics.checkNotNullExpressionValue(item5, "it");
                                                methodNames5.add(item5.getName());
                                            }
                                            HashSet nameSet10 = CollectionsKt.toHashSet((Iterable) methodNames5);
                                            Class[] interfaces5 = AppContextProvider.get().getClass().getInterfaces();
                                            Intrinsics.checkNotNullExpressionValue(interfaces5, "appContext.javaClass.interfaces");
                                            int length10 = interfaces5.length;
                                            int i10 = 0;
                                            boolean hasResolved5;
                                            while (true) {
                                                if (i10 >= length10) {
                                                    hasResolved5 = false;
                                                    break;
                                                }
                                                if (Intrinsics.areEqual(interfaces5[i10], IntegrityState.getInterfaceClass())) {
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
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        String secondString7 = IntegrityState.getSecondString();
                                        if (secondString7 == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (StringsKt.indexOf(firstString7, secondString7, 0, false) == IntegrityState.getEndOffset() - IntegrityState.getStartOffset()) {
                                            HashSet<String> nameSet11 = IntegrityState.getNameSet();
                                            if (nameSet11 == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (!nameSet11.contains(IntegrityState.getMethodName())) {
                                                String thirdString7 = IntegrityState.getThirdString();
                                                if (thirdString7 == null) {
                                                    Intrinsics.throwNpe();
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
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(bytes13, (byte) 0);
                                        byte[] bytes14 = IntegrityState.getBytesB();
                                        if (bytes14 == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(bytes14, (byte) 0);
                                        IntegrityState.isChecked2();
                                    }
                                }
                                if (FeatureFlags.isEnabled()) {
                                    ChannelInfo channelInfo5 = AppConfig.INSTANCE.getChannelInfo();
                                    Character ch5;
                                    String channelName5;
                                    if (channelInfo5 != null && (channelName5 = channelInfo5.getName()) != null) {
                                        ch5 = StringsKt.getOrNull(channelName5, 3);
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
            preference.setEnabled(flagChecksPassed);
            // The listener is attached last, after both values are set, so it is not triggered by
            // this method's own updates.
            preference.setOnPreferenceClickListener(BootReceiverToggle.listenerFor(this));
        }
    }
}
