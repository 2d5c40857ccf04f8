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
import unnamed.ChangeObserver;
import unnamed.CollectionUtils;
import unnamed.CommonHelpers;
import unnamed.DefaultViewModelFactory;
import unnamed.FontSizeSettings;
import unnamed.Function0;
import unnamed.IntegrityState;
import unnamed.Intrinsics;
import unnamed.KProperty;
import unnamed.Lambda;
import unnamed.LanguageSettings;
import unnamed.Lazy;
import unnamed.LifecycleOwner;
import unnamed.OffsetTable;
import unnamed.OffsetTableB;
import unnamed.PropertyReference1Impl;
import unnamed.Reflection;
import unnamed.StateLiveData;
import unnamed.StringUtils;
import unnamed.StringsKt;
import unnamed.ViewModel;
import unnamed.ViewModelProvider;
import unnamed.ViewModelStore;
import unnamed.ViewModelStoreOwner;
import unnamed.XmlResources;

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
                            int expected = ((Number) OffsetTable.INSTANCE.lookup(Integer.valueOf(184))).intValue();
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
                        if (StringsKt.indexOf((CharSequence) first, second, 0, false, 6) == IntegrityState.countB - IntegrityState.countA) {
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
                        CollectionUtils.clear(bytesB);
                        boolean flag = IntegrityState.flagC;
                    }
                }
                ViewModelProvider.Factory factory = new DefaultViewModelFactory();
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
                            int expected = ((Number) OffsetTableB.INSTANCE.lookup(Integer.valueOf(56))).intValue();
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
                    viewModel = viewModelStore.mMap.get(key);
                    // An existing instance of the right class is reused; only a requery-capable
                    // factory is notified.
                    if (modelClass.isInstance(viewModel)) {
                        if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                            ((ViewModelProvider.OnRequeryFactory) factory).onRequery(viewModel);
                        }
                    } else {
                        viewModel = factory instanceof ViewModelProvider.KeyedFactory
                                ? ((ViewModelProvider.KeyedFactory) factory).create(key, AppearanceSettingsViewModel.class)
                                : factory.create(AppearanceSettingsViewModel.class);
                        // If another model was stored under the same key, it is replaced and its
                        // onCleared is called so it releases its resources.
                        ViewModel oldViewModel = viewModelStore.mMap.put(key, viewModel);
                        if (oldViewModel != null) {
                            oldViewModel.onCleared();
                        }
                    }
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
            Intrinsics.throwParameterIsNullException("prefs");
            throw null;
        }
        if (key == null) {
            Intrinsics.throwParameterIsNullException("key");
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
            Intrinsics.throwParameterIsNullException("view");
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
        uiState.observe(viewLifecycleOwner, new ChangeObserver() {
            @Override
            public void onChanged(Object obj) {
                AppearanceSettingsFragment.refreshPremiumPreferences(AppearanceSettingsFragment.this);
            }
        });
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Preferences must be inflated before updatePremiumPreferences can find them by key.
        setPreferencesFromResource(XmlResources.settings_appearance, rootKey);
        updatePremiumPreferences();
    }

    @Override
    public boolean onPreferenceTreeClick(Preference pref) {
        if (pref == null) {
            Intrinsics.throwParameterIsNullException("pref");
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
                    Fragment parentFragment = this.mParentFragment;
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
                Fragment parentFragment2 = this.mParentFragment;
                SettingsContainerFragment settingsContainerFragment2 = (SettingsContainerFragment) (!(parentFragment2 instanceof SettingsContainerFragment) ? null : parentFragment2);
                if (settingsContainerFragment2 != null) {
                    settingsContainerFragment2.startPreferenceFragment(new LanguageFragment());
                }
            }
        }
        // Every click is reported as handled, including keys with no action.
        return true;
    }
}
