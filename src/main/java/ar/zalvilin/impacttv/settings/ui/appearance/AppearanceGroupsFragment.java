/*
 * Builds the appearance-groups settings screen and keeps its premium-related preferences enabled
 * or visible according to a chain of checks on shared IntegrityState fields, license data, account
 * data and feature flags. Preferences are inflated from settings_appearance in
 * onCreatePreferences, and updatePreferences then computes their state. It runs again when the
 * groupsSorting shared preference changes, because the fragment is registered with AppSettings
 * between onCreate and onDestroy. It also runs each time the view model's event stream emits. The
 * view model is created lazily on first access in onViewCreated, and its initializer first runs
 * byte and name comparisons that can clear IntegrityState flags or zero its byte arrays. Every
 * gate in updatePreferences reads and writes the same static IntegrityState, so the outcome of one
 * preference's gate can change the next one's.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import unnamed.Account;
import unnamed.AccountStore;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.AppearanceGroupsViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Observer;
import java.util.Arrays;
import kotlin.collections.CollectionsKt;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import unnamed.IntegrityGuard;
import unnamed.IntegrityState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import unnamed.LicenseInfo;
import androidx.lifecycle.LifecycleOwner;
import unnamed.LiveEvent;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.SettingsHelper;
import kotlin.text.StringsKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import ar.zalvilin.impacttv.R;

/**
 * Leanback preference screen that is also its own SharedPreferences listener. onCreate registers
 * it with AppSettings.INSTANCE and onDestroy removes it, so change callbacks arrive for the whole
 * fragment lifetime and not just while the view exists.
 */
public final class AppearanceGroupsFragment extends LeanbackPreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Holds one KProperty at index 0, the reference to the viewModel property built in the static
     * block. onViewCreated reads that slot before fetching the Lazy value.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Lazy holder for AppearanceGroupsViewModel. Its value comes from ViewModelInitializer.invoke,
     * so the checks inside invoke run when the value is first requested, which in this file
     * happens in onViewCreated.
     */
    public final Lazy viewModel$delegate;

    static {
        // metadata of the delegated viewModel property
        KProperty[] properties = new KProperty[1];
        // Describes the viewModel property by owner class, name and JVM getter signature, which is
        // the shape Kotlin uses for delegated-property metadata.
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppearanceGroupsFragment.class), "viewModel",
                "getViewModel()Lar/zalvilin/impacttv/settings/ui/appearance/AppearanceGroupsViewModel;");
        // The value returned by Reflection.property1 is dropped, and the reference built above is
        // what gets stored in the array.
        Reflection.property1(reference);
        properties[0] = reference;
        // The static assignment runs once per class load, before any instance exists, so the array
        // is already filled when onViewCreated indexes it.
        $$delegatedProperties = properties;
    }

    /**
     * The constructor only wires the Lazy. No view model or store lookup happens here, because the
     * fragment's ViewModelStore is taken from the fragment later, inside invoke.
     */
    public AppearanceGroupsFragment() {
        // creates the view model lazily, checking the integrity state first
        final class ViewModelInitializer extends Lambda implements Function0 {
            /**
             * Arity 0 matches Function0: invoke takes no arguments and returns the view model as
             * an Object.
             */
            public ViewModelInitializer() {
                super(0);
            }

            /**
             * Runs four checks in order against IntegrityState, then asks a ViewModelProvider for
             * the view model. The first three change shared state only on failure, and the fourth
             * also picks which provider branch is used. Example: if primaryBytes, secondaryBytes
             * and methodNames are all null, no check body runs, useStore is set true, and the
             * first provider branch is taken.
             */
            @Override
            public Object invoke() {
                // The fragment is the store owner for both provider branches below.
                ViewModelStoreOwner fragment = AppearanceGroupsFragment.this;
                byte[] primarySnapshot = IntegrityState.primaryBytes;
                // Labelled block. A break to primaryCheck means both comparisons held. Reaching
                // the end of the inner if means one comparison failed and the failure steps ran.
                primaryCheck: {
                    // A null primaryBytes skips the whole check and leaves primaryValid untouched.
                    if (IntegrityState.primaryBytes != null) {
                        byte[] bytes = IntegrityState.primaryBytes;
                        // Re-reads the static field instead of using the earlier read. throwNpe
                        // throws a NullPointerException, so the throw null after it is never
                        // reached and only ends the branch.
                        if (bytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Two conditions must both hold: the byte at index 184 equals 50, and
                        // readBlobByte1(184) equals the unsigned byte at index 187 plus 32.
                        // Example: if index 187 holds -1, masking gives 255, so the expected value
                        // must be 287.
                        if (bytes[184] == 50) {
                            int expected = CommonUtilsKt.readBlobByte1(184);
                            byte[] recheck = IntegrityState.primaryBytes;
                            if (recheck == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The 0xff mask maps a signed byte in -128..127 to 0..255 before the
                            // offset is added. A byte of -56 therefore compares as 200 + 32 = 232.
                            if (expected == (recheck[187] & 0xff) + 32) {
                                break primaryCheck;
                            }
                        }
                        // Failure path: clears primaryValid, the same field the store check at the
                        // end of this method falls back to.
                        IntegrityState.primaryValid = false;
                        int counter = IntegrityState.primaryCounter;
                        IntegrityState.primaryCounter = counter / (counter - 8);
                        byte[] current = IntegrityState.primaryBytes;
                        if (current == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.primaryCounter = current[9200];
                        boolean valid = IntegrityState.primaryValid;
                    }
                }
                byte[] secondarySnapshot = IntegrityState.secondaryBytes;
                // The secondary check is a single comparison: the byte at index 364 must equal
                // 123. A null array skips the check, and any other value clears secondaryValid.
                if (IntegrityState.secondaryBytes != null) {
                    byte[] bytes = IntegrityState.secondaryBytes;
                    if (bytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (bytes[364] != 123) {
                        // secondaryValid is cleared here and is not set back to true anywhere in
                        // this method.
                        IntegrityState.secondaryValid = false;
                        int counter = IntegrityState.secondaryCounter;
                        IntegrityState.secondaryCounter = counter / (counter - 12);
                        byte[] current = IntegrityState.secondaryBytes;
                        if (current == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.secondaryCounter = current[44772];
                        boolean valid = IntegrityState.secondaryValid;
                    }
                }
                HashSet<String> namesSnapshot = IntegrityState.methodNames;
                // Passes only when three conditions all hold. The index of namePattern in nameText
                // must equal secondaryCounter minus primaryCounter, the looked-up method name must
                // be absent from methodNames, and contextName must have the expected length. A
                // null methodNames skips the block.
                namesCheck: {
                    if (IntegrityState.methodNames != null) {
                        String text = IntegrityState.nameText;
                        if (text == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String pattern = IntegrityState.namePattern;
                        if (pattern == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // indexOf searches from index 0, case-sensitive, and returns -1 when the
                        // pattern is absent. Example: counters of 20 (secondary) and 8 (primary)
                        // need the pattern to start at index 12; equal counters need it at index
                        // 0.
                        if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.secondaryCounter - IntegrityState.primaryCounter) {
                            HashSet<String> names = IntegrityState.methodNames;
                            if (names == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The name comes from lookupMethod when that method and its name are
                            // present, and otherwise from getFallbackName.
                            Method method = IntegrityState.lookupMethod;
                            String name;
                            if (method == null || (name = method.getName()) == null) {
                                name = IntegrityState.getFallbackName();
                            }
                            // Throws if the chosen name is null, so a null fallback name stops
                            // invoke with an exception rather than producing a failed check.
                            Intrinsics.checkExpressionValueIsNotNull(name, "im2?.name ?: in2");
                            // A name found in the set fails the check. Absence of the name leaves
                            // the decision to the length test.
                            if (!names.contains(name)) {
                                String contextName = IntegrityState.contextName;
                                if (contextName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                    break namesCheck;
                                }
                            }
                        }
                        // Failure clears namesValid and zero-fills both byte arrays. After
                        // zeroing, the store check below, which needs index 56 to equal 48, can no
                        // longer pass, so the failure carries into it. Both arrays must be
                        // non-null here, or throwNpe fires.
                        IntegrityState.setNamesValid(false);
                        byte[] primary = IntegrityState.primaryBytes;
                        if (primary == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(primary, (byte) 0);
                        byte[] secondary = IntegrityState.secondaryBytes;
                        if (secondary == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(secondary, (byte) 0);
                        boolean valid = IntegrityState.isNamesValid();
                    }
                }
                // NewInstanceFactory creates the view model through its no-argument constructor,
                // and the first provider branch uses it.
                ViewModelProvider.Factory factory = new ViewModelProvider.NewInstanceFactory();
                byte[] storeSnapshot = IntegrityState.primaryBytes;
                boolean useStore;
                // useStore is true when primaryBytes is null or when both comparisons hold. When a
                // comparison fails, useStore takes the value of primaryValid, read right after
                // that field is cleared.
                storeCheck: {
                    if (IntegrityState.primaryBytes != null) {
                        byte[] bytes = IntegrityState.primaryBytes;
                        if (bytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The byte at index 56 must equal 48, and readBlobByte18(56) must equal
                        // the unsigned byte at index 62 plus 50. Example: if index 62 holds 0, the
                        // expected value must be 50.
                        if (bytes[56] == 48) {
                            int expected = CommonUtilsKt.readBlobByte18(56);
                            byte[] recheck = IntegrityState.primaryBytes;
                            if (recheck == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expected == (recheck[62] & 0xff) + 50) {
                                useStore = true;
                                break storeCheck;
                            }
                        }
                        // Same failure steps as the first check. The field written here is the one
                        // useStore reads a few lines below.
                        IntegrityState.primaryValid = false;
                        int counter = IntegrityState.primaryCounter;
                        IntegrityState.primaryCounter = counter / (counter - 8);
                        byte[] current = IntegrityState.primaryBytes;
                        if (current == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.primaryCounter = current[2688];
                        useStore = IntegrityState.primaryValid;
                    } else {
                        useStore = true;
                    }
                }
                ViewModel model;
                // Both branches fetch AppearanceGroupsViewModel through a ViewModelProvider tied
                // to this fragment's store, so a view model already in the store is reused instead
                // of being created again.
                if (useStore) {
                    ViewModelStore viewModelStore = fragment.getViewModelStore();
                    // getCanonicalName returns null for local and anonymous classes, which cannot
                    // be keyed, so that case throws before the store is touched.
                    String canonicalName = AppearanceGroupsViewModel.class.getCanonicalName();
                    if (canonicalName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    Class<AppearanceGroupsViewModel> modelClass = AppearanceGroupsViewModel.class;
                    // The key is the default-key prefix followed by the canonical class name.
                    // ViewModelProvider.get(Class) builds the same key, so both address the same
                    // slot in the store.
                    String key = CommonHelpers.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
                    // get with an explicit key returns the instance stored under that key, or asks
                    // the factory for a new one and stores it.
                    model = new ViewModelProvider(fragment, factory).get(key, modelClass);
                    Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProvider(this, \u2026ctory).get(T::class.java)");
                } else {
                    model = new ViewModelProvider(fragment, (ViewModelProvider.Factory) fragment).get(AppearanceGroupsViewModel.class);
                    Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProvider(this, \u2026ctory).get(T::class.java)");
                }
                // Casts the result to the concrete view model type that the Lazy is expected to
                // hold.
                return (AppearanceGroupsViewModel) model;
            }
        }
        // The initializer instance is handed to CommonHelpers.lazyOf, and the returned Lazy is
        // what onViewCreated reads through getValue.
        viewModel$delegate = CommonHelpers.lazyOf(new ViewModelInitializer());
    }

    /**
     * Static bridge that lets the anonymous Observer in onViewCreated call updatePreferences on
     * the enclosing fragment.
     */
    public static final void access$refreshFragment(AppearanceGroupsFragment fragment) {
        fragment.updatePreferences();
    }

    /**
     * Registers with AppSettings after the superclass has set up the fragment. The matching
     * removal is in onDestroy, so the registration spans the fragment's whole life rather than its
     * view's.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this registration, changes to groupsSorting made elsewhere would not refresh the
        // sorting summary shown here.
        AppSettings.INSTANCE.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate. Leaving it out would keep AppSettings holding this
        // fragment and calling updatePreferences on it after it is destroyed.
        AppSettings.INSTANCE.removeListener(this);
    }

    /**
     * Only delegates to the superclass. The events observer needs no manual removal because it is
     * bound to the view lifecycle owner.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Null arguments throw through checkNotNullParameter before any work is done. Only the
     * groupsSorting key triggers a refresh, because that value feeds the sorting summary; other
     * keys are ignored.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // checkNotNullParameter is passed null, so it throws with the parameter name prefs, and
        // the throw null after it is never reached.
        if (preferences == null) {
            Intrinsics.checkNotNullParameter(null, "prefs");
            throw null;
        }
        if (key == null) {
            Intrinsics.checkNotNullParameter(null, "key");
            throw null;
        }
        // areEqual compares with equals and tolerates nulls. A key such as showFavorites does not
        // match, so nothing is refreshed.
        if (Intrinsics.areEqual((Object) key, (Object) "groupsSorting")) {
            updatePreferences();
        }
    }

    /**
     * A null view throws before the superclass runs. The view model is fetched here, which on the
     * first call triggers the Lazy and the checks in invoke, and its events are observed for the
     * view's lifetime.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        super.onViewCreated(view, bundle);
        Lazy lazy = viewModel$delegate;
        KProperty property = $$delegatedProperties[0];
        // getValue creates the view model on the first call and returns the same Lazy value
        // afterwards. events is a field of that view model.
        LiveEvent events = ((AppearanceGroupsViewModel) lazy.getValue()).events;
        // The view lifecycle owner exists between onCreateView and onDestroyView. The observer is
        // therefore dropped when the view goes away and added again on the next onViewCreated.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
        // Each emitted event leads to a full updatePreferences pass, and the event's content is
        // not inspected.
        events.observe(viewLifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The cast requires the value to be an AppearanceGroupsViewModel.Event; a value of
                // any other type throws ClassCastException here.
                AppearanceGroupsViewModel.Event event = (AppearanceGroupsViewModel.Event) o;
                AppearanceGroupsFragment.access$refreshFragment(AppearanceGroupsFragment.this);
            }
        });
    }

    /**
     * Inflates settings_appearance under the root key s, then computes the premium state at once,
     * so the first display already has the right enabled and visible flags.
     */
    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        // This must come before updatePreferences. Otherwise findPreference would return null for
        // every key, and each block there would be skipped.
        setPreferencesFromResource(R.xml.settings_appearance, s);
        updatePreferences();
    }

    /**
     * A null preference throws. If the superclass handles the click, true is returned at once.
     * Otherwise a click on the unlock preference opens the unlock screen, and any other click is
     * also reported as handled.
     */
    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        if (preference == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        }
        // Superclass handling, such as opening a nested screen or dialog, takes priority over the
        // key test below.
        if (super.onPreferenceTreeClick(preference)) {
            return true;
        }
        // getKey can be null for a preference without a key, and areEqual then yields false.
        if (Intrinsics.areEqual((Object) preference.getKey(), (Object) "appearanceGroupsUnlockPremium")) {
            SettingsHelper.openUnlockPremium(this);
        }
        // Returns true even when the key matched nothing, so every click that reaches this line is
        // consumed here.
        return true;
    }

    // each premium preference depends on the integrity and license checks below
    public final void updatePreferences() {
        // Recomputes six preferences in turn, each looked up by key and skipped when absent from
        // the inflated screen. Each one runs the same gate: byte tests on the primary and
        // secondary arrays, name tests, a forbidden-context test, the license key text, then the
        // license level, the account code and restricted mode. Because every gate writes shared
        // IntegrityState, a failure in an earlier block carries into later ones.
        Preference sortingPreference = findPreference((CharSequence) "groupsSorting");
        // The boxed values 44 and 34 are passed to readBlobByte127 and readBlobByte8 in every
        // block. The results are compared against the bytes at indexes 51 and 37.
        Integer appBytesKey = 44;
        Integer primaryKey = 34;
        // Starts null and is set only inside the last block. If the account or its code is null
        // there, it stays null and the account check fails.
        Character accountCodeChar = null;
        // Defaults to false, so any gate step that stops early leaves the sorting preference
        // disabled.
        boolean sortingEnabled = false;
        // The sorting preference is the only one of the six that also gets a summary.
        if (sortingPreference != null) {
            // The summary is set before any check, so the chosen sorting stays readable even when
            // the preference ends up disabled.
            sortingPreference.setSummary((CharSequence) SettingsHelper.groupsSortingSummary(this));
            IntegrityGuard guard = IntegrityGuard.INSTANCE;
            IntegrityState.getPrimaryBytes();
            boolean primaryOk;
            // Two labels give three outcomes. A break to primaryMatch (both comparisons held) and
            // a null array both fall through to primaryOk = true. A failed comparison runs the
            // failure steps and breaks primaryCheck, with primaryOk read from the cleared flag.
            primaryCheck: {
                primaryMatch: {
                    // Null primary bytes count as a pass, just as in the view model initializer.
                    if (IntegrityState.getPrimaryBytes() != null) {
                        byte[] bytes = IntegrityState.getPrimaryBytes();
                        if (bytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The byte at index 34 must equal 70, and readBlobByte8(34) must equal the
                        // unsigned byte at index 37 plus 29. Example: if index 37 holds 100, the
                        // expected value must be 129.
                        if (bytes[34] == 70) {
                            int expected = CommonUtilsKt.readBlobByte8(primaryKey);
                            byte[] recheck = IntegrityState.getPrimaryBytes();
                            if (recheck == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The 0xff mask keeps the sum non-negative. If index 37 holds -100, it
                            // becomes 156, so the expected value must be 185.
                            if (expected == (recheck[37] & 0xff) + 29) {
                                break primaryMatch;
                            }
                        }
                        // Clearing primaryValid here is what the later key-text and level tests
                        // see. One failed byte test can therefore disable every premium preference
                        // evaluated after it.
                        IntegrityState.setPrimaryValid(false);
                        byte[] decoy = CommonHelpers.primaryBytesFor(-8, IntegrityState.getPrimaryCounter());
                        if (decoy == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setPrimaryCounter(decoy[2380]);
                        // primaryOk is read back from the flag that was just cleared, rather than
                        // being set to false directly.
                        primaryOk = IntegrityState.isPrimaryValid();
                        break primaryCheck;
                    }
                }
                // Reached either by a passing comparison or by a null array.
                primaryOk = true;
            }
            // Both the primary result and the names flag left by earlier name tests must be true.
            // If either is false, the rest of the gate is skipped and sortingEnabled stays false.
            if (primaryOk && IntegrityState.isNamesValid()) {
                IntegrityState.getSecondaryBytes();
                boolean secondaryOk;
                // Secondary array test: a null array passes, and otherwise the byte at index 388
                // must equal 59.
                if (IntegrityState.getSecondaryBytes() != null) {
                    byte[] bytes = IntegrityState.getSecondaryBytes();
                    if (bytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Any other value clears secondaryValid, and secondaryOk is read back from it.
                    if (bytes[388] != 59) {
                        IntegrityState.setSecondaryValid(false);
                        byte[] decoy = CommonHelpers.secondaryBytesFor(-12, IntegrityState.getSecondaryCounter());
                        if (decoy == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setSecondaryCounter(decoy[22892]);
                        secondaryOk = IntegrityState.isSecondaryValid();
                    } else {
                        secondaryOk = true;
                    }
                } else {
                    // Having no secondary array to test counts as a pass.
                    secondaryOk = true;
                }
                // A failed secondary test stops the gate here and leaves the preference disabled.
                if (secondaryOk) {
                    IntegrityState.getMethodNames();
                    boolean namesOk;
                    // Same three-outcome label layout as the primary test. A null methodNames or a
                    // full match gives namesOk true, and a mismatch gives the flag's value after
                    // it is cleared.
                    namesCheck: {
                        namesMatch: {
                            if (IntegrityState.getMethodNames() != null) {
                                String text = IntegrityState.getNameText();
                                if (text == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String pattern = IntegrityState.getNamePattern();
                                if (pattern == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // The position of namePattern in nameText must equal
                                // secondaryCounter minus primaryCounter. A result of -1 from
                                // indexOf matches only when the counters differ by exactly -1.
                                if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                    HashSet<String> names = IntegrityState.getMethodNames();
                                    if (names == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // The name tested here is getMarkerName. The method-name scan
                                    // further down adds that name to the set when the app context
                                    // class directly implements the marker interface, and this
                                    // test then fails.
                                    if (!names.contains(IntegrityState.getMarkerName())) {
                                        String contextName = IntegrityState.getContextName();
                                        if (contextName == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Length test on the context's simple class name, which
                                        // the scan below stores. A name of any other length fails.
                                        if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                            break namesMatch;
                                        }
                                    }
                                }
                                // Failure clears namesValid and zero-fills both arrays. The byte
                                // tests in later blocks then compare against zeros, and the ones
                                // shown here compare against nonzero values, so they fail.
                                IntegrityState.setNamesValid(false);
                                byte[] primary = IntegrityState.getPrimaryBytes();
                                if (primary == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Arrays.fill writes into the arrays returned by IntegrityState,
                                // so later reads of the same arrays see zeros.
                                Arrays.fill(primary, (byte) 0);
                                byte[] secondary = IntegrityState.getSecondaryBytes();
                                if (secondary == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(secondary, (byte) 0);
                                namesOk = IntegrityState.isNamesValid();
                                break namesCheck;
                            }
                        }
                        // namesOk is true when the set has not been built yet or when every name
                        // condition held.
                        namesOk = true;
                    }
                    // Continues only when the names passed and the app context is not an instance
                    // of the forbidden class. isInstance returns false for a null argument, so a
                    // null context passes this test.
                    if (namesOk && !IntegrityState.getForbiddenContextClass().isInstance(AppContextProvider.getAppContext())) {
                        // The key text is read before the remaining checks but used only after
                        // them, and only when both the primary and secondary flags are still true
                        // at that point.
                        CharSequence keyText = LicenseInfo.INSTANCE.getKeyText();
                        // When isVerificationDisabled returns true, the arrays below are not
                        // loaded. If they were loaded earlier, their tests still run, because the
                        // test condition also accepts a non-null array.
                        boolean appCheck = !CommonUtilsKt.isVerificationDisabled();
                        if (appCheck) {
                            CommonHelpers.checkLabel("appContext.resources");
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setPrimaryValid(false);
                            }
                        }
                        int loadAppBytes;
                        // loadAppBytes is 1 only when the app bytes are not loaded yet and
                        // checking is enabled.
                        if (IntegrityState.getAppBytes() == null && appCheck) {
                            loadAppBytes = 1;
                        } else {
                            loadAppBytes = 0;
                        }
                        if (IntegrityState.getAppBytes() == null && loadAppBytes != 0) {
                            // Double-checked loading. The outer null test avoids taking the lock
                            // once the bytes are loaded, and the inner test stops a second thread
                            // from reading them again after the first has stored them.
                            synchronized (IntegrityState.getAppBytesLock()) {
                                if (IntegrityState.getAppBytes() == null) {
                                    IntegrityState.setAppBytes(CommonUtilsKt.readAppBytes());
                                }
                            }
                        }
                        appBytesMatch: {
                            // Runs when the bytes exist or a load was attempted. If the load left
                            // them null, the null check below throws a NullPointerException.
                            if (IntegrityState.getAppBytes() != null || loadAppBytes != 0) {
                                byte[] bytes = IntegrityState.getAppBytes();
                                if (bytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // The byte at index 44 must equal 38, and readBlobByte127(44) must
                                // equal the unsigned byte at index 51 plus 82. Example: if index
                                // 51 holds 18, the expected value must be 100.
                                if (bytes[44] == 38) {
                                    int expected = CommonUtilsKt.readBlobByte127(appBytesKey);
                                    byte[] recheck = IntegrityState.getAppBytes();
                                    if (recheck == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (expected == (recheck[51] & 0xff) + 82) {
                                        break appBytesMatch;
                                    }
                                }
                                // A mismatch clears primaryValid, but unlike the first primary
                                // test the gate does not stop here. The flag is consulted only at
                                // the key-text and level tests below.
                                IntegrityState.setPrimaryValid(false);
                                byte[] decoy = CommonHelpers.appBytesFor(-8, IntegrityState.getPrimaryCounter());
                                if (decoy == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityState.setPrimaryCounter(decoy[1672]);
                                IntegrityState.isPrimaryValid();
                            }
                        }
                        // The signature bytes follow the same enabled flag and lazy-load pattern
                        // as the app bytes.
                        boolean signatureCheck = !CommonUtilsKt.isVerificationDisabled();
                        if (signatureCheck) {
                            IntegrityState.getResources().getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setSecondaryValid(false);
                            }
                        }
                        int loadSignature;
                        if (IntegrityState.getSignatureBytes() == null && signatureCheck) {
                            loadSignature = 1;
                        } else {
                            loadSignature = 0;
                        }
                        // Loaded under the signature lock with a second null test inside, so
                        // concurrent callers load the signature only once.
                        if (IntegrityState.getSignatureBytes() == null && loadSignature != 0) {
                            synchronized (IntegrityState.getSignatureLock()) {
                                if (IntegrityState.getSignatureBytes() == null) {
                                    // Takes the signature at getSignatureIndex from the package
                                    // info and keeps its raw bytes. An index outside the
                                    // signatures array throws ArrayIndexOutOfBoundsException.
                                    byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                    Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                    IntegrityState.setSignatureBytes(signature);
                                }
                            }
                        }
                        // Runs when the signature is present or a load was attempted.
                        if (IntegrityState.getSignatureBytes() != null || loadSignature != 0) {
                            byte[] bytes = IntegrityState.getSignatureBytes();
                            if (bytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The byte at index 318 must equal -17, compared as a signed byte; any
                            // other value clears secondaryValid.
                            if (bytes[318] != -17) {
                                IntegrityState.setSecondaryValid(false);
                                byte[] decoy = CommonHelpers.signatureBytesFor(-12, IntegrityState.getSecondaryCounter());
                                if (decoy == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityState.setSecondaryCounter(decoy[-5406]);
                                IntegrityState.isSecondaryValid();
                            }
                        }
                        // The name data is also loaded lazily, under its own lock and gated by the
                        // same verification flag.
                        boolean namesCheckEnabled = !CommonUtilsKt.isVerificationDisabled();
                        if (namesCheckEnabled) {
                            IntegrityState.getContextInfo();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setNamesValid(false);
                            }
                        }
                        int loadNames;
                        // loadNames is 1 only when the name set has not been built and checking is
                        // enabled.
                        if (IntegrityState.getMethodNames() == null && namesCheckEnabled) {
                            loadNames = 1;
                        } else {
                            loadNames = 0;
                        }
                        if (IntegrityState.getMethodNames() == null && loadNames != 0) {
                            synchronized (IntegrityState.getNamesLock()) {
                                // Inside the lock the set is built once from the application
                                // context's runtime class. It records a lookup method, the
                                // superclass simple name, all public method names and, when
                                // present, a marker name.
                                if (IntegrityState.getMethodNames() == null) {
                                    Context context = AppContextProvider.getAppContext();
                                    Class contextClass = context.getClass();
                                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                    int length = methods.length;
                                    int index = 0;
                                    Method method;
                                    // Linear search over the public methods, inherited ones
                                    // included, for the first one whose name equals
                                    // getTargetMethodName. method ends up null when none matches.
                                    while (true) {
                                        if (index >= length) {
                                            method = null;
                                            break;
                                        }
                                        method = methods[index];
                                        Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                            break;
                                        }
                                        index++;
                                    }
                                    // Stored as the lookup method, which is null when no public
                                    // method has the target name.
                                    IntegrityState.setLookupMethod(method);
                                    Class superclass = contextClass.getSuperclass();
                                    // getSuperclass returns null for Object, so in that case the
                                    // stored name is null instead of the call throwing.
                                    IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                    // Names are collected into a list sized to the method count
                                    // and then turned into a HashSet, so overloads collapse: three
                                    // methods named foo give a single entry.
                                    Collection methodNameList = new ArrayList<>(allMethods.length);
                                    for (Method each : allMethods) {
                                        Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                        methodNameList.add(each.getName());
                                    }
                                    HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNameList);
                                    // getInterfaces lists only the interfaces declared directly by
                                    // the context class, not those inherited from its
                                    // superclasses.
                                    Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                    Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                    int interfaceCount = interfaces.length;
                                    int interfaceIndex = 0;
                                    int hasMarker;
                                    while (true) {
                                        if (interfaceIndex >= interfaceCount) {
                                            hasMarker = 0;
                                            break;
                                        }
                                        // Stops at the first interface equal to
                                        // getMarkerInterface.
                                        if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getMarkerInterface())) {
                                            hasMarker = 1;
                                            break;
                                        }
                                        interfaceIndex++;
                                    }
                                    // When the marker interface is present, its name joins the
                                    // set, and the earlier contains test on getMarkerName fails in
                                    // later blocks.
                                    if (hasMarker != 0) {
                                        nameSet.add(IntegrityState.getMarkerName());
                                    }
                                    // methodNames is stored before contextName. Later null tests
                                    // use the non-null set to skip this scan.
                                    IntegrityState.setMethodNames(nameSet);
                                    IntegrityState.setContextName(context.getClass().getSimpleName());
                                    // updateNames receives the default name text first and then
                                    // the context's simple name, in that order.
                                    IntegrityState.updateNames(IntegrityState.getDefaultNameText());
                                    IntegrityState.updateNames(IntegrityState.getContextName());
                                }
                            }
                        }
                        contextNamesMatch: {
                            // Context-name test after the scan. It runs when the set exists or the
                            // scan was attempted.
                            if (IntegrityState.getMethodNames() != null || loadNames != 0) {
                                String text = IntegrityState.getNameText();
                                if (text == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String pattern = IntegrityState.getNamePattern();
                                if (pattern == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Same counter equation as the earlier names test.
                                if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                    HashSet<String> names = IntegrityState.getMethodNames();
                                    if (names == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // This repetition tests getFallbackName against the set
                                    // instead of the marker name.
                                    if (!names.contains(IntegrityState.getFallbackName())) {
                                        String contextName = IntegrityState.getContextName();
                                        if (contextName == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Passing all three conditions skips the failure steps.
                                        if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                            break contextNamesMatch;
                                        }
                                    }
                                }
                                // Failure clears namesValid and zeroes both arrays. The current
                                // gate keeps going, but the next block's test of namesValid stops
                                // early.
                                IntegrityState.setNamesValid(false);
                                byte[] primary = IntegrityState.getPrimaryBytes();
                                if (primary == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(primary, (byte) 0);
                                byte[] secondary = IntegrityState.getSecondaryBytes();
                                if (secondary == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(secondary, (byte) 0);
                                IntegrityState.isNamesValid();
                            }
                        }
                        // The account check runs only when the feature flag is on. It can clear
                        // accountValid but never sets it back to true.
                        if (FeatureFlags.isAccountCheckEnabled()) {
                            Account account = AccountStore.INSTANCE.getAccount();
                            Character codeChar;
                            String code;
                            // Takes the character at index 3 of the account code. getOrNull
                            // returns null for codes shorter than four characters, so a code such
                            // as AB yields null.
                            if (account != null && (code = account.getCode()) != null) {
                                codeChar = StringsKt.getOrNull(code, 3);
                            } else {
                                codeChar = null;
                            }
                            char expectedChar = IntegrityState.getExpectedCodeChar();
                            // A missing account, a missing or short code, or a different fourth
                            // character each clear accountValid.
                            if (codeChar == null || codeChar.charValue() != expectedChar) {
                                IntegrityState.setAccountValid(false);
                            }
                        }
                        // When both flags are true, the key text is used; otherwise an empty
                        // string is. A non-empty result enables sorting at once through the final
                        // else, and an empty one leads into the level path. Example: both flags
                        // true and key text K7 give length 2, so sortingEnabled becomes true.
                        if ((((IntegrityState.isPrimaryValid() && IntegrityState.isSecondaryValid() ? 1 : 0) == 0 ? "" : keyText).length() > 0 ? 1 : 0) == 0) {
                            // Without a license level, the preference is disabled.
                            if (CommonUtilsKt.hasLicenseLevel()) {
                                // The level is read before the repeated checks, so they cannot
                                // change the level used, only the flags it is paired with.
                                int level = LicenseInfo.INSTANCE.getLevel();
                                // From here the level path repeats the app-bytes, signature and
                                // name checks, this time against the cached copies.
                                boolean levelAppCheck = !CommonUtilsKt.isVerificationDisabled();
                                if (levelAppCheck) {
                                    CommonHelpers.checkLabel("appContext.resources");
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setPrimaryValid(false);
                                    }
                                }
                                int loadCachedAppBytes;
                                // This load flag is set only when the cached app bytes are absent
                                // and checking is enabled.
                                if (IntegrityState.getCachedAppBytes() == null && levelAppCheck) {
                                    loadCachedAppBytes = 1;
                                } else {
                                    loadCachedAppBytes = 0;
                                }
                                // Double-checked under the app bytes lock, as on the key-text
                                // path.
                                if (IntegrityState.getCachedAppBytes() == null && loadCachedAppBytes != 0) {
                                    synchronized (IntegrityState.getAppBytesLock()) {
                                        if (IntegrityState.getCachedAppBytes() == null) {
                                            IntegrityState.setAppBytes(CommonUtilsKt.readAppBytes());
                                        }
                                    }
                                }
                                levelAppBytesMatch: {
                                    // A cached copy that is still missing after an attempted load
                                    // makes the null check below throw.
                                    if (IntegrityState.getCachedAppBytes() != null || loadCachedAppBytes != 0) {
                                        byte[] bytes = IntegrityState.getCachedAppBytes();
                                        if (bytes == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // The cached copy must hold 34 at index 40, and
                                        // readBlobByte123(40) must equal the unsigned byte at
                                        // index 46 plus 92. Example: if index 46 holds 8, the
                                        // expected value must be 100.
                                        if (bytes[40] == 34) {
                                            // Boxing into Integer and unboxing again leaves the
                                            // int value unchanged.
                                            int expected = Integer.valueOf(CommonUtilsKt.readBlobByte123(40))
                                                    .intValue();
                                            byte[] recheck = IntegrityState.getCachedAppBytes();
                                            if (recheck == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (expected == (recheck[46] & 0xff) + 92) {
                                                break levelAppBytesMatch;
                                            }
                                        }
                                        // A mismatch clears primaryValid, which forces
                                        // levelMatches below to 0.
                                        IntegrityState.setPrimaryValid(false);
                                        byte[] decoy = CommonHelpers.levelAppBytesFor(-8, IntegrityState.getPrimaryCounter());
                                        if (decoy == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setPrimaryCounter(decoy[1360]);
                                        IntegrityState.isPrimaryValid();
                                    }
                                }
                                boolean levelSignatureCheck = !CommonUtilsKt.isVerificationDisabled();
                                if (levelSignatureCheck) {
                                    IntegrityState.getResources().getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setSecondaryValid(false);
                                    }
                                }
                                int loadCachedSignature;
                                // Load flag for the cached signature copy.
                                if (IntegrityState.getCachedSignatureBytes() == null && levelSignatureCheck) {
                                    loadCachedSignature = 1;
                                } else {
                                    loadCachedSignature = 0;
                                }
                                // The same double-checked signature load under the signature lock.
                                if (IntegrityState.getCachedSignatureBytes() == null && loadCachedSignature != 0) {
                                    synchronized (IntegrityState.getSignatureLock()) {
                                        if (IntegrityState.getCachedSignatureBytes() == null) {
                                            byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                            Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                            IntegrityState.setSignatureBytes(signature);
                                        }
                                    }
                                }
                                if (IntegrityState.getCachedSignatureBytes() != null || loadCachedSignature != 0) {
                                    byte[] bytes = IntegrityState.getCachedSignatureBytes();
                                    if (bytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // The cached signature must hold 2 at index 201; anything else
                                    // clears secondaryValid.
                                    if (bytes[201] != 2) {
                                        IntegrityState.setSecondaryValid(false);
                                        byte[] decoy = CommonHelpers.levelSignatureBytesFor(-12, IntegrityState.getSecondaryCounter());
                                        if (decoy == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setSecondaryCounter(decoy[402]);
                                        IntegrityState.isSecondaryValid();
                                    }
                                }
                                boolean levelNamesCheck = !CommonUtilsKt.isVerificationDisabled();
                                if (levelNamesCheck) {
                                    IntegrityState.getContextInfo();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setNamesValid(false);
                                    }
                                }
                                int loadLevelNames;
                                // The name set may already exist from the key-text path, and then
                                // this scan is skipped.
                                if (IntegrityState.getMethodNames() == null && levelNamesCheck) {
                                    loadLevelNames = 1;
                                } else {
                                    loadLevelNames = 0;
                                }
                                if (IntegrityState.getMethodNames() == null && loadLevelNames != 0) {
                                    synchronized (IntegrityState.getNamesLock()) {
                                        // The inner null test keeps the scan to one thread even
                                        // when several arrive at once.
                                        if (IntegrityState.getMethodNames() == null) {
                                            Context context = AppContextProvider.getAppContext();
                                            Class contextClass = context.getClass();
                                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                            int length = methods.length;
                                            int index = 0;
                                            Method method;
                                            while (true) {
                                                if (index >= length) {
                                                    method = null;
                                                    break;
                                                }
                                                method = methods[index];
                                                Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                                    break;
                                                }
                                                index++;
                                            }
                                            // The same target-name search as above; the stored
                                            // method is null when no public method matches.
                                            IntegrityState.setLookupMethod(method);
                                            Class superclass = contextClass.getSuperclass();
                                            IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                            Collection methodNameList = new ArrayList<>(allMethods.length);
                                            for (Method each : allMethods) {
                                                Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                                methodNameList.add(each.getName());
                                            }
                                            // A HashSet of every public method name, with
                                            // overloads merged.
                                            HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNameList);
                                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                            Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                            int interfaceCount = interfaces.length;
                                            int interfaceIndex = 0;
                                            int hasMarker;
                                            while (true) {
                                                if (interfaceIndex >= interfaceCount) {
                                                    hasMarker = 0;
                                                    break;
                                                }
                                                if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getMarkerInterface())) {
                                                    hasMarker = 1;
                                                    break;
                                                }
                                                interfaceIndex++;
                                            }
                                            if (hasMarker != 0) {
                                                nameSet.add(IntegrityState.getMarkerName());
                                            }
                                            // Storing the set here makes every later null test in
                                            // this method skip the scan.
                                            IntegrityState.setMethodNames(nameSet);
                                            IntegrityState.setContextName(context.getClass().getSimpleName());
                                            IntegrityState.updateNames(IntegrityState.getDefaultNameText());
                                            IntegrityState.updateNames(IntegrityState.getContextName());
                                        }
                                    }
                                }
                                levelContextNamesMatch: {
                                    // Runs when the set exists or the scan was attempted.
                                    if (IntegrityState.getMethodNames() != null || loadLevelNames != 0) {
                                        String text = IntegrityState.getNameText();
                                        if (text == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        String pattern = IntegrityState.getNamePattern();
                                        if (pattern == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                            HashSet<String> names = IntegrityState.getMethodNames();
                                            if (names == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // This repetition tests getTargetMethodName against
                                            // the set. The scan collects every public method name,
                                            // so a context class with a public method of that name
                                            // fails here.
                                            if (!names.contains(IntegrityState.getTargetMethodName())) {
                                                String contextName = IntegrityState.getContextName();
                                                if (contextName == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                                    break levelContextNamesMatch;
                                                }
                                            }
                                        }
                                        // Failure clears namesValid and zeroes both arrays. It
                                        // does not change levelMatches directly, but the next
                                        // block stops at its names test.
                                        IntegrityState.setNamesValid(false);
                                        byte[] primary = IntegrityState.getPrimaryBytes();
                                        if (primary == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(primary, (byte) 0);
                                        byte[] secondary = IntegrityState.getSecondaryBytes();
                                        if (secondary == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(secondary, (byte) 0);
                                        IntegrityState.isNamesValid();
                                    }
                                }
                                // The same account check as on the key-text path. An earlier
                                // failure already cleared accountValid, so this check can only
                                // leave it cleared or clear it.
                                if (FeatureFlags.isAccountCheckEnabled()) {
                                    Account account = AccountStore.INSTANCE.getAccount();
                                    Character codeChar;
                                    String code;
                                    // The code's fourth character, or null when there is no
                                    // account, no code, or a code shorter than four characters.
                                    if (account != null && (code = account.getCode()) != null) {
                                        codeChar = StringsKt.getOrNull(code, 3);
                                    } else {
                                        codeChar = null;
                                    }
                                    char expectedChar = IntegrityState.getExpectedCodeChar();
                                    if (codeChar == null || codeChar.charValue() != expectedChar) {
                                        IntegrityState.setAccountValid(false);
                                    }
                                }
                                // levelMatches is 1 only when both flags are true and the level
                                // equals 2. Example: level 2 with secondaryValid false uses 0 and
                                // gives 0, and level 1 with both flags true also gives 0.
                                int levelMatches = ((IntegrityState.isPrimaryValid() && IntegrityState.isSecondaryValid() ? 1 : 0) == 0 ? 0 : level) == 2 ? 1 : 0;
                                // accountValid reflects every account check made so far, in this
                                // block, in earlier blocks and in earlier calls.
                                boolean accountValid = IntegrityState.isAccountValid();
                                // Restricted mode blocks the preference unless the override flag
                                // is on.
                                boolean restrictedMode = AppContextProvider.isRestrictedMode();
                                boolean overrideEnabled = FeatureFlags.isOverrideEnabled();
                                // Enabled when levelMatches is 1, the account is valid, and
                                // restricted mode is either off or overridden. Example: level 2, a
                                // valid account, restricted mode on and override off give false.
                                if (levelMatches != 0 && accountValid && (!restrictedMode || overrideEnabled)) {
                                    sortingEnabled = true;
                                } else {
                                    sortingEnabled = false;
                                }
                            } else {
                                // No license level means the preference is disabled.
                                sortingEnabled = false;
                            }
                        } else {
                            // Non-empty key text with both flags true enables sorting without the
                            // level path.
                            sortingEnabled = true;
                        }
                    }
                }
            }
            // The enabled state and the premium icon are set on every pass, so the icon shows
            // whether or not the preference is enabled.
            sortingPreference.setEnabled(sortingEnabled);
            sortingPreference.setIcon(SettingsHelper.premiumIcon(this));
        }
        // The playlists preference runs the same gate. Its result is the unlocked flag, which is
        // true at either success exit and false when control falls out of the result block.
        Preference playlistsPreference = findPreference((CharSequence) "showAllPlaylists");
        if (playlistsPreference != null) {
            IntegrityGuard guard = IntegrityGuard.INSTANCE;
            IntegrityState.getPrimaryBytes();
            boolean primaryOk;
            // primaryOk is true for a null array or a full match, and otherwise comes from the
            // cleared flag.
            primaryCheck: {
                primaryMatch: {
                    if (IntegrityState.getPrimaryBytes() != null) {
                        byte[] bytes = IntegrityState.getPrimaryBytes();
                        if (bytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Same primary comparison as in the sorting block: index 34 equal to 70,
                        // and readBlobByte8(34) equal to the unsigned byte at index 37 plus 29.
                        if (bytes[34] == 70) {
                            int expected = CommonUtilsKt.readBlobByte8(primaryKey);
                            byte[] recheck = IntegrityState.getPrimaryBytes();
                            if (recheck == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expected == (recheck[37] & 0xff) + 29) {
                                break primaryMatch;
                            }
                        }
                        // If the sorting block already zero-filled the arrays, this comparison
                        // fails too and the flag is cleared again.
                        IntegrityState.setPrimaryValid(false);
                        byte[] decoy = CommonHelpers.primaryBytesFor(-8, IntegrityState.getPrimaryCounter());
                        if (decoy == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setPrimaryCounter(decoy[2380]);
                        primaryOk = IntegrityState.isPrimaryValid();
                        break primaryCheck;
                    }
                }
                primaryOk = true;
            }
            boolean unlocked;
            // Labelled result block. A break to result leaves with unlocked true, and every path
            // that does not break reaches the assignment of false at the end.
            result: {
                // namesValid carries over from earlier blocks, so a name failure while evaluating
                // sorting disables this preference as well.
                if (primaryOk && IntegrityState.isNamesValid()) {
                    IntegrityState.getSecondaryBytes();
                    boolean secondaryOk;
                    // Null secondary bytes pass; otherwise index 388 must equal 59.
                    if (IntegrityState.getSecondaryBytes() != null) {
                        byte[] bytes = IntegrityState.getSecondaryBytes();
                        if (bytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (bytes[388] != 59) {
                            IntegrityState.setSecondaryValid(false);
                            byte[] decoy = CommonHelpers.secondaryBytesFor(-12, IntegrityState.getSecondaryCounter());
                            if (decoy == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setSecondaryCounter(decoy[22892]);
                            secondaryOk = IntegrityState.isSecondaryValid();
                        } else {
                            secondaryOk = true;
                        }
                    } else {
                        secondaryOk = true;
                    }
                    // A secondary failure skips straight to unlocked = false.
                    if (secondaryOk) {
                        IntegrityState.getMethodNames();
                        boolean namesOk;
                        // Names test using the marker name, as in the sorting block.
                        namesCheck: {
                            namesMatch: {
                                if (IntegrityState.getMethodNames() != null) {
                                    String text = IntegrityState.getNameText();
                                    if (text == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    String pattern = IntegrityState.getNamePattern();
                                    if (pattern == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // The counter difference must equal the pattern's index in the
                                    // name text.
                                    if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                        HashSet<String> names = IntegrityState.getMethodNames();
                                        if (names == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (!names.contains(IntegrityState.getMarkerName())) {
                                            String contextName = IntegrityState.getContextName();
                                            if (contextName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                                break namesMatch;
                                            }
                                        }
                                    }
                                    // On failure the arrays are zeroed and namesOk takes the
                                    // cleared flag, which ends this gate with unlocked false.
                                    IntegrityState.setNamesValid(false);
                                    byte[] primary = IntegrityState.getPrimaryBytes();
                                    if (primary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(primary, (byte) 0);
                                    byte[] secondary = IntegrityState.getSecondaryBytes();
                                    if (secondary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(secondary, (byte) 0);
                                    namesOk = IntegrityState.isNamesValid();
                                    break namesCheck;
                                }
                            }
                            namesOk = true;
                        }
                        // Forbidden context class test: a context of that class leaves the
                        // preference locked.
                        if (namesOk && !IntegrityState.getForbiddenContextClass().isInstance(AppContextProvider.getAppContext())) {
                            // The key text is held for the test after the checks below.
                            CharSequence keyText = LicenseInfo.INSTANCE.getKeyText();
                            boolean appCheck = !CommonUtilsKt.isVerificationDisabled();
                            if (appCheck) {
                                CommonHelpers.checkLabel("appContext.resources");
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setPrimaryValid(false);
                                }
                            }
                            int loadAppBytes;
                            // The app bytes are loaded only on the first pass that finds them
                            // absent with checking on. When an earlier block already loaded them,
                            // no load happens here.
                            if (IntegrityState.getAppBytes() == null && appCheck) {
                                loadAppBytes = 1;
                            } else {
                                loadAppBytes = 0;
                            }
                            if (IntegrityState.getAppBytes() == null && loadAppBytes != 0) {
                                // The lock and the inner null test keep the read to a single
                                // caller.
                                synchronized (IntegrityState.getAppBytesLock()) {
                                    if (IntegrityState.getAppBytes() == null) {
                                        IntegrityState.setAppBytes(CommonUtilsKt.readAppBytes());
                                    }
                                }
                            }
                            appBytesMatch: {
                                // The comparison runs whenever the bytes exist, even when checking
                                // is now disabled.
                                if (IntegrityState.getAppBytes() != null || loadAppBytes != 0) {
                                    byte[] bytes = IntegrityState.getAppBytes();
                                    if (bytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // Index 44 must equal 38, and readBlobByte127(44) must equal
                                    // the unsigned byte at index 51 plus 82.
                                    if (bytes[44] == 38) {
                                        int expected = CommonUtilsKt.readBlobByte127(appBytesKey);
                                        byte[] recheck = IntegrityState.getAppBytes();
                                        if (recheck == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expected == (recheck[51] & 0xff) + 82) {
                                            break appBytesMatch;
                                        }
                                    }
                                    // Clears primaryValid, which turns the key text into an empty
                                    // string in the test below.
                                    IntegrityState.setPrimaryValid(false);
                                    byte[] decoy = CommonHelpers.appBytesFor(-8, IntegrityState.getPrimaryCounter());
                                    if (decoy == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setPrimaryCounter(decoy[1672]);
                                    IntegrityState.isPrimaryValid();
                                }
                            }
                            boolean signatureCheck = !CommonUtilsKt.isVerificationDisabled();
                            if (signatureCheck) {
                                IntegrityState.getResources().getConfiguration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setSecondaryValid(false);
                                }
                            }
                            int loadSignature;
                            if (IntegrityState.getSignatureBytes() == null && signatureCheck) {
                                loadSignature = 1;
                            } else {
                                loadSignature = 0;
                            }
                            // The signature bytes are loaded once under the signature lock.
                            if (IntegrityState.getSignatureBytes() == null && loadSignature != 0) {
                                synchronized (IntegrityState.getSignatureLock()) {
                                    if (IntegrityState.getSignatureBytes() == null) {
                                        byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                        Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                        IntegrityState.setSignatureBytes(signature);
                                    }
                                }
                            }
                            if (IntegrityState.getSignatureBytes() != null || loadSignature != 0) {
                                byte[] bytes = IntegrityState.getSignatureBytes();
                                if (bytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Index 318 must hold -17, or secondaryValid is cleared.
                                if (bytes[318] != -17) {
                                    IntegrityState.setSecondaryValid(false);
                                    byte[] decoy = CommonHelpers.signatureBytesFor(-12, IntegrityState.getSecondaryCounter());
                                    if (decoy == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setSecondaryCounter(decoy[-5406]);
                                    IntegrityState.isSecondaryValid();
                                }
                            }
                            boolean namesCheckEnabled = !CommonUtilsKt.isVerificationDisabled();
                            if (namesCheckEnabled) {
                                IntegrityState.getContextInfo();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setNamesValid(false);
                                }
                            }
                            int loadNames;
                            // The name scan runs here only if no earlier block built the set.
                            if (IntegrityState.getMethodNames() == null && namesCheckEnabled) {
                                loadNames = 1;
                            } else {
                                loadNames = 0;
                            }
                            if (IntegrityState.getMethodNames() == null && loadNames != 0) {
                                synchronized (IntegrityState.getNamesLock()) {
                                    if (IntegrityState.getMethodNames() == null) {
                                        Context context = AppContextProvider.getAppContext();
                                        Class contextClass = context.getClass();
                                        Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                        int length = methods.length;
                                        int index = 0;
                                        Method method;
                                        while (true) {
                                            if (index >= length) {
                                                method = null;
                                                break;
                                            }
                                            method = methods[index];
                                            Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                            // The first public method whose name equals the target
                                            // name, or null.
                                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                                break;
                                            }
                                            index++;
                                        }
                                        IntegrityState.setLookupMethod(method);
                                        Class superclass = contextClass.getSuperclass();
                                        IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                        Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                        Collection methodNameList = new ArrayList<>(allMethods.length);
                                        for (Method each : allMethods) {
                                            Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                            methodNameList.add(each.getName());
                                        }
                                        // Duplicates from overloaded methods collapse in the
                                        // HashSet.
                                        HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNameList);
                                        Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                        Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                        int interfaceCount = interfaces.length;
                                        int interfaceIndex = 0;
                                        int hasMarker;
                                        while (true) {
                                            if (interfaceIndex >= interfaceCount) {
                                                hasMarker = 0;
                                                break;
                                            }
                                            if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getMarkerInterface())) {
                                                hasMarker = 1;
                                                break;
                                            }
                                            interfaceIndex++;
                                        }
                                        // The marker name is added only when the marker interface
                                        // is declared directly.
                                        if (hasMarker != 0) {
                                            nameSet.add(IntegrityState.getMarkerName());
                                        }
                                        IntegrityState.setMethodNames(nameSet);
                                        IntegrityState.setContextName(context.getClass().getSimpleName());
                                        IntegrityState.updateNames(IntegrityState.getDefaultNameText());
                                        IntegrityState.updateNames(IntegrityState.getContextName());
                                    }
                                }
                            }
                            contextNamesMatch: {
                                if (IntegrityState.getMethodNames() != null || loadNames != 0) {
                                    String text = IntegrityState.getNameText();
                                    if (text == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    String pattern = IntegrityState.getNamePattern();
                                    if (pattern == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                        HashSet<String> names = IntegrityState.getMethodNames();
                                        if (names == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Fallback-name test, matching the sorting block's test
                                        // after its scan.
                                        if (!names.contains(IntegrityState.getFallbackName())) {
                                            String contextName = IntegrityState.getContextName();
                                            if (contextName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                                break contextNamesMatch;
                                            }
                                        }
                                    }
                                    // Failure zeroes both arrays and clears namesValid.
                                    IntegrityState.setNamesValid(false);
                                    byte[] primary = IntegrityState.getPrimaryBytes();
                                    if (primary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(primary, (byte) 0);
                                    byte[] secondary = IntegrityState.getSecondaryBytes();
                                    if (secondary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(secondary, (byte) 0);
                                    IntegrityState.isNamesValid();
                                }
                            }
                            // The account check clears accountValid when the fourth character of
                            // the code is missing or different.
                            if (FeatureFlags.isAccountCheckEnabled()) {
                                Account account = AccountStore.INSTANCE.getAccount();
                                Character codeChar;
                                String code;
                                if (account != null && (code = account.getCode()) != null) {
                                    codeChar = StringsKt.getOrNull(code, 3);
                                } else {
                                    codeChar = null;
                                }
                                char expectedChar = IntegrityState.getExpectedCodeChar();
                                if (codeChar == null || codeChar.charValue() != expectedChar) {
                                    IntegrityState.setAccountValid(false);
                                }
                            }
                            // Non-empty key text with both flags true unlocks at once. An empty
                            // string, from missing key text or a cleared flag, moves on to the
                            // level test.
                            if ((((IntegrityState.isPrimaryValid() && IntegrityState.isSecondaryValid() ? 1 : 0) == 0 ? "" : keyText).length() > 0 ? 1 : 0) != 0) {
                                unlocked = true;
                                break result;
                            }
                            // Without a license level, control falls out of the result block with
                            // unlocked false.
                            if (CommonUtilsKt.hasLicenseLevel()) {
                                // The level is taken before the cached-copy checks below.
                                int level = LicenseInfo.INSTANCE.getLevel();
                                boolean levelAppCheck = !CommonUtilsKt.isVerificationDisabled();
                                if (levelAppCheck) {
                                    CommonHelpers.checkLabel("appContext.resources");
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setPrimaryValid(false);
                                    }
                                }
                                int loadCachedAppBytes;
                                if (IntegrityState.getCachedAppBytes() == null && levelAppCheck) {
                                    loadCachedAppBytes = 1;
                                } else {
                                    loadCachedAppBytes = 0;
                                }
                                if (IntegrityState.getCachedAppBytes() == null && loadCachedAppBytes != 0) {
                                    synchronized (IntegrityState.getAppBytesLock()) {
                                        if (IntegrityState.getCachedAppBytes() == null) {
                                            IntegrityState.setAppBytes(CommonUtilsKt.readAppBytes());
                                        }
                                    }
                                }
                                levelAppBytesMatch: {
                                    if (IntegrityState.getCachedAppBytes() != null || loadCachedAppBytes != 0) {
                                        byte[] bytes = IntegrityState.getCachedAppBytes();
                                        if (bytes == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Cached app bytes: index 40 must be 34, and
                                        // readBlobByte123(40) must equal the unsigned byte at
                                        // index 46 plus 92.
                                        if (bytes[40] == 34) {
                                            int expected = Integer.valueOf(CommonUtilsKt.readBlobByte123(40))
                                                    .intValue();
                                            byte[] recheck = IntegrityState.getCachedAppBytes();
                                            if (recheck == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (expected == (recheck[46] & 0xff) + 92) {
                                                break levelAppBytesMatch;
                                            }
                                        }
                                        // Clearing primaryValid here forces levelMatches to 0
                                        // below.
                                        IntegrityState.setPrimaryValid(false);
                                        byte[] decoy = CommonHelpers.levelAppBytesFor(-8, IntegrityState.getPrimaryCounter());
                                        if (decoy == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setPrimaryCounter(decoy[1360]);
                                        IntegrityState.isPrimaryValid();
                                    }
                                }
                                boolean levelSignatureCheck = !CommonUtilsKt.isVerificationDisabled();
                                if (levelSignatureCheck) {
                                    IntegrityState.getResources().getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setSecondaryValid(false);
                                    }
                                }
                                int loadCachedSignature;
                                if (IntegrityState.getCachedSignatureBytes() == null && levelSignatureCheck) {
                                    loadCachedSignature = 1;
                                } else {
                                    loadCachedSignature = 0;
                                }
                                if (IntegrityState.getCachedSignatureBytes() == null && loadCachedSignature != 0) {
                                    synchronized (IntegrityState.getSignatureLock()) {
                                        if (IntegrityState.getCachedSignatureBytes() == null) {
                                            byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                            Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                            IntegrityState.setSignatureBytes(signature);
                                        }
                                    }
                                }
                                if (IntegrityState.getCachedSignatureBytes() != null || loadCachedSignature != 0) {
                                    byte[] bytes = IntegrityState.getCachedSignatureBytes();
                                    if (bytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // Cached signature: index 201 must be 2.
                                    if (bytes[201] != 2) {
                                        IntegrityState.setSecondaryValid(false);
                                        byte[] decoy = CommonHelpers.levelSignatureBytesFor(-12, IntegrityState.getSecondaryCounter());
                                        if (decoy == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setSecondaryCounter(decoy[402]);
                                        IntegrityState.isSecondaryValid();
                                    }
                                }
                                boolean levelNamesCheck = !CommonUtilsKt.isVerificationDisabled();
                                if (levelNamesCheck) {
                                    IntegrityState.getContextInfo();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setNamesValid(false);
                                    }
                                }
                                int loadLevelNames;
                                // The scan is skipped when the set already exists.
                                if (IntegrityState.getMethodNames() == null && levelNamesCheck) {
                                    loadLevelNames = 1;
                                } else {
                                    loadLevelNames = 0;
                                }
                                if (IntegrityState.getMethodNames() == null && loadLevelNames != 0) {
                                    synchronized (IntegrityState.getNamesLock()) {
                                        if (IntegrityState.getMethodNames() == null) {
                                            Context context = AppContextProvider.getAppContext();
                                            Class contextClass = context.getClass();
                                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                            int length = methods.length;
                                            int index = 0;
                                            Method method;
                                            while (true) {
                                                if (index >= length) {
                                                    method = null;
                                                    break;
                                                }
                                                method = methods[index];
                                                Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                                    break;
                                                }
                                                index++;
                                            }
                                            IntegrityState.setLookupMethod(method);
                                            Class superclass = contextClass.getSuperclass();
                                            IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                            Collection methodNameList = new ArrayList<>(allMethods.length);
                                            for (Method each : allMethods) {
                                                Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                                methodNameList.add(each.getName());
                                            }
                                            HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNameList);
                                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                            Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                            int interfaceCount = interfaces.length;
                                            int interfaceIndex = 0;
                                            int hasMarker;
                                            while (true) {
                                                if (interfaceIndex >= interfaceCount) {
                                                    hasMarker = 0;
                                                    break;
                                                }
                                                if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getMarkerInterface())) {
                                                    hasMarker = 1;
                                                    break;
                                                }
                                                interfaceIndex++;
                                            }
                                            if (hasMarker != 0) {
                                                nameSet.add(IntegrityState.getMarkerName());
                                            }
                                            IntegrityState.setMethodNames(nameSet);
                                            IntegrityState.setContextName(context.getClass().getSimpleName());
                                            IntegrityState.updateNames(IntegrityState.getDefaultNameText());
                                            IntegrityState.updateNames(IntegrityState.getContextName());
                                        }
                                    }
                                }
                                levelContextNamesMatch: {
                                    if (IntegrityState.getMethodNames() != null || loadLevelNames != 0) {
                                        String text = IntegrityState.getNameText();
                                        if (text == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        String pattern = IntegrityState.getNamePattern();
                                        if (pattern == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                            HashSet<String> names = IntegrityState.getMethodNames();
                                            if (names == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // The target method name must be absent from the
                                            // collected public method names.
                                            if (!names.contains(IntegrityState.getTargetMethodName())) {
                                                String contextName = IntegrityState.getContextName();
                                                if (contextName == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                                    break levelContextNamesMatch;
                                                }
                                            }
                                        }
                                        // Failure zeroes both arrays for the blocks that follow.
                                        IntegrityState.setNamesValid(false);
                                        byte[] primary = IntegrityState.getPrimaryBytes();
                                        if (primary == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(primary, (byte) 0);
                                        byte[] secondary = IntegrityState.getSecondaryBytes();
                                        if (secondary == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(secondary, (byte) 0);
                                        IntegrityState.isNamesValid();
                                    }
                                }
                                // The account check can only clear accountValid.
                                if (FeatureFlags.isAccountCheckEnabled()) {
                                    Account account = AccountStore.INSTANCE.getAccount();
                                    Character codeChar;
                                    String code;
                                    if (account != null && (code = account.getCode()) != null) {
                                        codeChar = StringsKt.getOrNull(code, 3);
                                    } else {
                                        codeChar = null;
                                    }
                                    char expectedChar = IntegrityState.getExpectedCodeChar();
                                    if (codeChar == null || codeChar.charValue() != expectedChar) {
                                        IntegrityState.setAccountValid(false);
                                    }
                                }
                                // Both flags true and a level of 2 give 1; anything else gives 0.
                                int levelMatches = ((IntegrityState.isPrimaryValid() && IntegrityState.isSecondaryValid() ? 1 : 0) == 0 ? 0 : level) == 2 ? 1 : 0;
                                boolean accountValid = IntegrityState.isAccountValid();
                                boolean restrictedMode = AppContextProvider.isRestrictedMode();
                                boolean overrideEnabled = FeatureFlags.isOverrideEnabled();
                                // Unlocks when the level matches, the account is valid, and
                                // restricted mode is off or overridden. Otherwise control falls
                                // through to unlocked = false.
                                if (levelMatches != 0 && accountValid && (!restrictedMode || overrideEnabled)) {
                                    unlocked = true;
                                    break result;
                                }
                            }
                        }
                    }
                }
                // Reached from every gate step that fails or does not break out.
                unlocked = false;
            }
            // Disabled rather than hidden, so users without premium still see the option next to
            // its premium icon.
            playlistsPreference.setEnabled(unlocked);
            playlistsPreference.setIcon(SettingsHelper.premiumIcon(this));
        }
        // Favorites uses the same gate and state as the blocks before it; only the preference key
        // and the field it writes differ.
        Preference favoritesPreference = findPreference((CharSequence) "showFavorites");
        if (favoritesPreference != null) {
            IntegrityGuard guard = IntegrityGuard.INSTANCE;
            IntegrityState.getPrimaryBytes();
            boolean primaryOk;
            // A null array or a full match leaves primaryOk true.
            primaryCheck: {
                primaryMatch: {
                    if (IntegrityState.getPrimaryBytes() != null) {
                        byte[] bytes = IntegrityState.getPrimaryBytes();
                        if (bytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Primary bytes: index 34 must be 70, and readBlobByte8(34) must equal the
                        // unsigned byte at index 37 plus 29. Example: if index 37 holds 0, the
                        // expected value must be 29.
                        if (bytes[34] == 70) {
                            int expected = CommonUtilsKt.readBlobByte8(primaryKey);
                            byte[] recheck = IntegrityState.getPrimaryBytes();
                            if (recheck == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expected == (recheck[37] & 0xff) + 29) {
                                break primaryMatch;
                            }
                        }
                        // The failure clears primaryValid for every block that follows.
                        IntegrityState.setPrimaryValid(false);
                        byte[] decoy = CommonHelpers.primaryBytesFor(-8, IntegrityState.getPrimaryCounter());
                        if (decoy == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setPrimaryCounter(decoy[2380]);
                        primaryOk = IntegrityState.isPrimaryValid();
                        break primaryCheck;
                    }
                }
                primaryOk = true;
            }
            boolean unlocked;
            // unlocked is written once per path: true at a break to result, and false at the end
            // of the block.
            result: {
                // Stops at once if the primary test failed or an earlier block cleared namesValid.
                if (primaryOk && IntegrityState.isNamesValid()) {
                    IntegrityState.getSecondaryBytes();
                    boolean secondaryOk;
                    // Secondary test at index 388, where the required value is 59.
                    if (IntegrityState.getSecondaryBytes() != null) {
                        byte[] bytes = IntegrityState.getSecondaryBytes();
                        if (bytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (bytes[388] != 59) {
                            IntegrityState.setSecondaryValid(false);
                            byte[] decoy = CommonHelpers.secondaryBytesFor(-12, IntegrityState.getSecondaryCounter());
                            if (decoy == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setSecondaryCounter(decoy[22892]);
                            secondaryOk = IntegrityState.isSecondaryValid();
                        } else {
                            secondaryOk = true;
                        }
                    } else {
                        secondaryOk = true;
                    }
                    // Passing the secondary test leads on to the name checks.
                    if (secondaryOk) {
                        IntegrityState.getMethodNames();
                        boolean namesOk;
                        // Marker-name test layout: null set or full match gives namesOk true, and
                        // a mismatch gives the cleared flag.
                        namesCheck: {
                            namesMatch: {
                                if (IntegrityState.getMethodNames() != null) {
                                    String text = IntegrityState.getNameText();
                                    if (text == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    String pattern = IntegrityState.getNamePattern();
                                    if (pattern == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // Counter difference against the pattern's position, with -1
                                    // meaning the pattern was not found.
                                    if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                        HashSet<String> names = IntegrityState.getMethodNames();
                                        if (names == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // A marker name added by the scan makes this test fail.
                                        if (!names.contains(IntegrityState.getMarkerName())) {
                                            String contextName = IntegrityState.getContextName();
                                            if (contextName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                                break namesMatch;
                                            }
                                        }
                                    }
                                    // A name mismatch clears namesValid and zeroes both arrays.
                                    IntegrityState.setNamesValid(false);
                                    byte[] primary = IntegrityState.getPrimaryBytes();
                                    if (primary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // Zeroed arrays make later byte tests on them fail, since
                                    // those tests compare against nonzero values.
                                    Arrays.fill(primary, (byte) 0);
                                    byte[] secondary = IntegrityState.getSecondaryBytes();
                                    if (secondary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(secondary, (byte) 0);
                                    namesOk = IntegrityState.isNamesValid();
                                    break namesCheck;
                                }
                            }
                            namesOk = true;
                        }
                        // A forbidden context class ends this gate with unlocked false.
                        if (namesOk && !IntegrityState.getForbiddenContextClass().isInstance(AppContextProvider.getAppContext())) {
                            // The key text decides the first unlock exit below.
                            CharSequence keyText = LicenseInfo.INSTANCE.getKeyText();
                            // A disabled verification flag skips loading, not testing.
                            boolean appCheck = !CommonUtilsKt.isVerificationDisabled();
                            if (appCheck) {
                                CommonHelpers.checkLabel("appContext.resources");
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setPrimaryValid(false);
                                }
                            }
                            int loadAppBytes;
                            // The app bytes load here only if no earlier block loaded them.
                            if (IntegrityState.getAppBytes() == null && appCheck) {
                                loadAppBytes = 1;
                            } else {
                                loadAppBytes = 0;
                            }
                            if (IntegrityState.getAppBytes() == null && loadAppBytes != 0) {
                                // Double-checked under the app bytes lock.
                                synchronized (IntegrityState.getAppBytesLock()) {
                                    if (IntegrityState.getAppBytes() == null) {
                                        IntegrityState.setAppBytes(CommonUtilsKt.readAppBytes());
                                    }
                                }
                            }
                            appBytesMatch: {
                                // A null after an attempted load makes the null check below throw.
                                if (IntegrityState.getAppBytes() != null || loadAppBytes != 0) {
                                    byte[] bytes = IntegrityState.getAppBytes();
                                    if (bytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // App bytes: index 44 must be 38, and readBlobByte127(44) must
                                    // equal the unsigned byte at index 51 plus 82.
                                    if (bytes[44] == 38) {
                                        int expected = CommonUtilsKt.readBlobByte127(appBytesKey);
                                        byte[] recheck = IntegrityState.getAppBytes();
                                        if (recheck == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expected == (recheck[51] & 0xff) + 82) {
                                            break appBytesMatch;
                                        }
                                    }
                                    // A mismatch clears primaryValid, so the key text becomes an
                                    // empty string below.
                                    IntegrityState.setPrimaryValid(false);
                                    byte[] decoy = CommonHelpers.appBytesFor(-8, IntegrityState.getPrimaryCounter());
                                    if (decoy == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setPrimaryCounter(decoy[1672]);
                                    IntegrityState.isPrimaryValid();
                                }
                            }
                            boolean signatureCheck = !CommonUtilsKt.isVerificationDisabled();
                            if (signatureCheck) {
                                IntegrityState.getResources().getConfiguration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setSecondaryValid(false);
                                }
                            }
                            int loadSignature;
                            // The signature is loaded only when it is missing and checking is on.
                            if (IntegrityState.getSignatureBytes() == null && signatureCheck) {
                                loadSignature = 1;
                            } else {
                                loadSignature = 0;
                            }
                            if (IntegrityState.getSignatureBytes() == null && loadSignature != 0) {
                                // Double-checked under the signature lock.
                                synchronized (IntegrityState.getSignatureLock()) {
                                    if (IntegrityState.getSignatureBytes() == null) {
                                        // An out-of-range signature index throws
                                        // ArrayIndexOutOfBoundsException.
                                        byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                        Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                        IntegrityState.setSignatureBytes(signature);
                                    }
                                }
                            }
                            if (IntegrityState.getSignatureBytes() != null || loadSignature != 0) {
                                byte[] bytes = IntegrityState.getSignatureBytes();
                                if (bytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Signed comparison: index 318 must hold -17.
                                if (bytes[318] != -17) {
                                    IntegrityState.setSecondaryValid(false);
                                    byte[] decoy = CommonHelpers.signatureBytesFor(-12, IntegrityState.getSecondaryCounter());
                                    if (decoy == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setSecondaryCounter(decoy[-5406]);
                                    IntegrityState.isSecondaryValid();
                                }
                            }
                            boolean namesCheckEnabled = !CommonUtilsKt.isVerificationDisabled();
                            if (namesCheckEnabled) {
                                IntegrityState.getContextInfo();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setNamesValid(false);
                                }
                            }
                            int loadNames;
                            // The name scan happens only when the set is missing and checking is
                            // on.
                            if (IntegrityState.getMethodNames() == null && namesCheckEnabled) {
                                loadNames = 1;
                            } else {
                                loadNames = 0;
                            }
                            if (IntegrityState.getMethodNames() == null && loadNames != 0) {
                                synchronized (IntegrityState.getNamesLock()) {
                                    // A second null test inside the lock prevents a repeated scan.
                                    if (IntegrityState.getMethodNames() == null) {
                                        Context context = AppContextProvider.getAppContext();
                                        Class contextClass = context.getClass();
                                        Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                        int length = methods.length;
                                        int index = 0;
                                        Method method;
                                        // Searches for the first public method named by
                                        // getTargetMethodName.
                                        while (true) {
                                            if (index >= length) {
                                                method = null;
                                                break;
                                            }
                                            method = methods[index];
                                            Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                                break;
                                            }
                                            index++;
                                        }
                                        IntegrityState.setLookupMethod(method);
                                        // The superclass simple name, or null when the class has
                                        // no superclass.
                                        Class superclass = contextClass.getSuperclass();
                                        IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                        Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                        // Public method names are gathered into a list and then
                                        // into a set.
                                        Collection methodNameList = new ArrayList<>(allMethods.length);
                                        for (Method each : allMethods) {
                                            Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                            methodNameList.add(each.getName());
                                        }
                                        HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNameList);
                                        Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                        Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                        int interfaceCount = interfaces.length;
                                        int interfaceIndex = 0;
                                        int hasMarker;
                                        // Looks for the marker interface among the directly
                                        // declared interfaces only.
                                        while (true) {
                                            if (interfaceIndex >= interfaceCount) {
                                                hasMarker = 0;
                                                break;
                                            }
                                            if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getMarkerInterface())) {
                                                hasMarker = 1;
                                                break;
                                            }
                                            interfaceIndex++;
                                        }
                                        if (hasMarker != 0) {
                                            nameSet.add(IntegrityState.getMarkerName());
                                        }
                                        // Storing the set lets later blocks skip this scan.
                                        IntegrityState.setMethodNames(nameSet);
                                        IntegrityState.setContextName(context.getClass().getSimpleName());
                                        IntegrityState.updateNames(IntegrityState.getDefaultNameText());
                                        IntegrityState.updateNames(IntegrityState.getContextName());
                                    }
                                }
                            }
                            contextNamesMatch: {
                                if (IntegrityState.getMethodNames() != null || loadNames != 0) {
                                    String text = IntegrityState.getNameText();
                                    if (text == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    String pattern = IntegrityState.getNamePattern();
                                    if (pattern == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                        HashSet<String> names = IntegrityState.getMethodNames();
                                        if (names == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Fallback name test after the scan.
                                        if (!names.contains(IntegrityState.getFallbackName())) {
                                            String contextName = IntegrityState.getContextName();
                                            if (contextName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                                break contextNamesMatch;
                                            }
                                        }
                                    }
                                    // Failure zeroes both arrays and clears namesValid.
                                    IntegrityState.setNamesValid(false);
                                    byte[] primary = IntegrityState.getPrimaryBytes();
                                    if (primary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(primary, (byte) 0);
                                    byte[] secondary = IntegrityState.getSecondaryBytes();
                                    if (secondary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(secondary, (byte) 0);
                                    IntegrityState.isNamesValid();
                                }
                            }
                            // The account check runs only when its feature flag is on.
                            if (FeatureFlags.isAccountCheckEnabled()) {
                                Account account = AccountStore.INSTANCE.getAccount();
                                Character codeChar;
                                String code;
                                // The fourth character of the account code, or null when there is
                                // none.
                                if (account != null && (code = account.getCode()) != null) {
                                    codeChar = StringsKt.getOrNull(code, 3);
                                } else {
                                    codeChar = null;
                                }
                                char expectedChar = IntegrityState.getExpectedCodeChar();
                                if (codeChar == null || codeChar.charValue() != expectedChar) {
                                    IntegrityState.setAccountValid(false);
                                }
                            }
                            // Both flags true and non-empty key text unlock favorites at once.
                            if ((((IntegrityState.isPrimaryValid() && IntegrityState.isSecondaryValid() ? 1 : 0) == 0 ? "" : keyText).length() > 0 ? 1 : 0) != 0) {
                                unlocked = true;
                                break result;
                            }
                            // Without a license level, favorites stays locked.
                            if (CommonUtilsKt.hasLicenseLevel()) {
                                // Level used in the final levelMatches test.
                                int level = LicenseInfo.INSTANCE.getLevel();
                                boolean levelAppCheck = !CommonUtilsKt.isVerificationDisabled();
                                if (levelAppCheck) {
                                    CommonHelpers.checkLabel("appContext.resources");
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setPrimaryValid(false);
                                    }
                                }
                                int loadCachedAppBytes;
                                // The cached app bytes load flag.
                                if (IntegrityState.getCachedAppBytes() == null && levelAppCheck) {
                                    loadCachedAppBytes = 1;
                                } else {
                                    loadCachedAppBytes = 0;
                                }
                                if (IntegrityState.getCachedAppBytes() == null && loadCachedAppBytes != 0) {
                                    synchronized (IntegrityState.getAppBytesLock()) {
                                        if (IntegrityState.getCachedAppBytes() == null) {
                                            IntegrityState.setAppBytes(CommonUtilsKt.readAppBytes());
                                        }
                                    }
                                }
                                levelAppBytesMatch: {
                                    if (IntegrityState.getCachedAppBytes() != null || loadCachedAppBytes != 0) {
                                        byte[] bytes = IntegrityState.getCachedAppBytes();
                                        if (bytes == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Cached app bytes: index 40 must be 34, and
                                        // readBlobByte123(40) must equal the unsigned byte at
                                        // index 46 plus 92. Example: if index 46 holds 100, the
                                        // expected value must be 192.
                                        if (bytes[40] == 34) {
                                            int expected = Integer.valueOf(CommonUtilsKt.readBlobByte123(40))
                                                    .intValue();
                                            byte[] recheck = IntegrityState.getCachedAppBytes();
                                            if (recheck == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (expected == (recheck[46] & 0xff) + 92) {
                                                break levelAppBytesMatch;
                                            }
                                        }
                                        // A mismatch clears primaryValid, so levelMatches becomes
                                        // 0.
                                        IntegrityState.setPrimaryValid(false);
                                        byte[] decoy = CommonHelpers.levelAppBytesFor(-8, IntegrityState.getPrimaryCounter());
                                        if (decoy == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setPrimaryCounter(decoy[1360]);
                                        IntegrityState.isPrimaryValid();
                                    }
                                }
                                boolean levelSignatureCheck = !CommonUtilsKt.isVerificationDisabled();
                                if (levelSignatureCheck) {
                                    IntegrityState.getResources().getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setSecondaryValid(false);
                                    }
                                }
                                int loadCachedSignature;
                                // The cached signature load flag.
                                if (IntegrityState.getCachedSignatureBytes() == null && levelSignatureCheck) {
                                    loadCachedSignature = 1;
                                } else {
                                    loadCachedSignature = 0;
                                }
                                if (IntegrityState.getCachedSignatureBytes() == null && loadCachedSignature != 0) {
                                    synchronized (IntegrityState.getSignatureLock()) {
                                        if (IntegrityState.getCachedSignatureBytes() == null) {
                                            byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                            Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                            IntegrityState.setSignatureBytes(signature);
                                        }
                                    }
                                }
                                if (IntegrityState.getCachedSignatureBytes() != null || loadCachedSignature != 0) {
                                    byte[] bytes = IntegrityState.getCachedSignatureBytes();
                                    if (bytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // The cached signature must hold 2 at index 201.
                                    if (bytes[201] != 2) {
                                        IntegrityState.setSecondaryValid(false);
                                        byte[] decoy = CommonHelpers.levelSignatureBytesFor(-12, IntegrityState.getSecondaryCounter());
                                        if (decoy == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setSecondaryCounter(decoy[402]);
                                        IntegrityState.isSecondaryValid();
                                    }
                                }
                                boolean levelNamesCheck = !CommonUtilsKt.isVerificationDisabled();
                                if (levelNamesCheck) {
                                    IntegrityState.getContextInfo();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setNamesValid(false);
                                    }
                                }
                                int loadLevelNames;
                                // The scan is skipped when the set was built earlier.
                                if (IntegrityState.getMethodNames() == null && levelNamesCheck) {
                                    loadLevelNames = 1;
                                } else {
                                    loadLevelNames = 0;
                                }
                                // The same locked, single scan of the context class.
                                if (IntegrityState.getMethodNames() == null && loadLevelNames != 0) {
                                    synchronized (IntegrityState.getNamesLock()) {
                                        if (IntegrityState.getMethodNames() == null) {
                                            Context context = AppContextProvider.getAppContext();
                                            Class contextClass = context.getClass();
                                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                            int length = methods.length;
                                            int index = 0;
                                            Method method;
                                            while (true) {
                                                if (index >= length) {
                                                    method = null;
                                                    break;
                                                }
                                                method = methods[index];
                                                Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                                    break;
                                                }
                                                index++;
                                            }
                                            IntegrityState.setLookupMethod(method);
                                            Class superclass = contextClass.getSuperclass();
                                            IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                            Collection methodNameList = new ArrayList<>(allMethods.length);
                                            for (Method each : allMethods) {
                                                Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                                methodNameList.add(each.getName());
                                            }
                                            HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNameList);
                                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                            Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                            int interfaceCount = interfaces.length;
                                            int interfaceIndex = 0;
                                            int hasMarker;
                                            while (true) {
                                                if (interfaceIndex >= interfaceCount) {
                                                    hasMarker = 0;
                                                    break;
                                                }
                                                if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getMarkerInterface())) {
                                                    hasMarker = 1;
                                                    break;
                                                }
                                                interfaceIndex++;
                                            }
                                            if (hasMarker != 0) {
                                                nameSet.add(IntegrityState.getMarkerName());
                                            }
                                            IntegrityState.setMethodNames(nameSet);
                                            IntegrityState.setContextName(context.getClass().getSimpleName());
                                            IntegrityState.updateNames(IntegrityState.getDefaultNameText());
                                            IntegrityState.updateNames(IntegrityState.getContextName());
                                        }
                                    }
                                }
                                levelContextNamesMatch: {
                                    if (IntegrityState.getMethodNames() != null || loadLevelNames != 0) {
                                        String text = IntegrityState.getNameText();
                                        if (text == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        String pattern = IntegrityState.getNamePattern();
                                        if (pattern == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                            HashSet<String> names = IntegrityState.getMethodNames();
                                            if (names == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // A context class exposing a public method with the
                                            // target name fails here.
                                            if (!names.contains(IntegrityState.getTargetMethodName())) {
                                                String contextName = IntegrityState.getContextName();
                                                if (contextName == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                                    break levelContextNamesMatch;
                                                }
                                            }
                                        }
                                        // Failure clears namesValid and zeroes both arrays.
                                        IntegrityState.setNamesValid(false);
                                        byte[] primary = IntegrityState.getPrimaryBytes();
                                        if (primary == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(primary, (byte) 0);
                                        byte[] secondary = IntegrityState.getSecondaryBytes();
                                        if (secondary == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(secondary, (byte) 0);
                                        IntegrityState.isNamesValid();
                                    }
                                }
                                // The account check can only clear accountValid.
                                if (FeatureFlags.isAccountCheckEnabled()) {
                                    Account account = AccountStore.INSTANCE.getAccount();
                                    Character codeChar;
                                    String code;
                                    if (account != null && (code = account.getCode()) != null) {
                                        codeChar = StringsKt.getOrNull(code, 3);
                                    } else {
                                        codeChar = null;
                                    }
                                    char expectedChar = IntegrityState.getExpectedCodeChar();
                                    if (codeChar == null || codeChar.charValue() != expectedChar) {
                                        IntegrityState.setAccountValid(false);
                                    }
                                }
                                // Only level 2 with both flags true counts as a match.
                                int levelMatches = ((IntegrityState.isPrimaryValid() && IntegrityState.isSecondaryValid() ? 1 : 0) == 0 ? 0 : level) == 2 ? 1 : 0;
                                boolean accountValid = IntegrityState.isAccountValid();
                                boolean restrictedMode = AppContextProvider.isRestrictedMode();
                                boolean overrideEnabled = FeatureFlags.isOverrideEnabled();
                                // Unlocks on a level match with a valid account, provided
                                // restricted mode is off or overridden.
                                if (levelMatches != 0 && accountValid && (!restrictedMode || overrideEnabled)) {
                                    unlocked = true;
                                    break result;
                                }
                            }
                        }
                    }
                }
                // Every path that does not break with true ends here.
                unlocked = false;
            }
            // Disabled when locked, with the premium icon shown either way.
            favoritesPreference.setEnabled(unlocked);
            favoritesPreference.setIcon(SettingsHelper.premiumIcon(this));
        }
        // The all-channels preference repeats the gate and shares its state with the blocks above.
        Preference channelsPreference = findPreference((CharSequence) "showAllChannels");
        if (channelsPreference != null) {
            IntegrityGuard guard = IntegrityGuard.INSTANCE;
            IntegrityState.getPrimaryBytes();
            boolean primaryOk;
            // Null array or full match gives primaryOk true, and a mismatch gives the cleared
            // flag.
            primaryCheck: {
                primaryMatch: {
                    if (IntegrityState.getPrimaryBytes() != null) {
                        byte[] bytes = IntegrityState.getPrimaryBytes();
                        if (bytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Primary bytes: index 34 equal to 70, and readBlobByte8(34) equal to the
                        // unsigned byte at index 37 plus 29.
                        if (bytes[34] == 70) {
                            int expected = CommonUtilsKt.readBlobByte8(primaryKey);
                            byte[] recheck = IntegrityState.getPrimaryBytes();
                            if (recheck == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expected == (recheck[37] & 0xff) + 29) {
                                break primaryMatch;
                            }
                        }
                        // The failure clears primaryValid for this and later blocks.
                        IntegrityState.setPrimaryValid(false);
                        byte[] decoy = CommonHelpers.primaryBytesFor(-8, IntegrityState.getPrimaryCounter());
                        if (decoy == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setPrimaryCounter(decoy[2380]);
                        primaryOk = IntegrityState.isPrimaryValid();
                        break primaryCheck;
                    }
                }
                primaryOk = true;
            }
            boolean unlocked;
            // A break to result sets unlocked true; falling through sets it false.
            result: {
                // Needs the primary result and namesValid, both of which earlier blocks may have
                // changed.
                if (primaryOk && IntegrityState.isNamesValid()) {
                    IntegrityState.getSecondaryBytes();
                    boolean secondaryOk;
                    // A null secondary array passes.
                    if (IntegrityState.getSecondaryBytes() != null) {
                        byte[] bytes = IntegrityState.getSecondaryBytes();
                        if (bytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Any byte other than 59 at index 388 clears secondaryValid.
                        if (bytes[388] != 59) {
                            IntegrityState.setSecondaryValid(false);
                            byte[] decoy = CommonHelpers.secondaryBytesFor(-12, IntegrityState.getSecondaryCounter());
                            if (decoy == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setSecondaryCounter(decoy[22892]);
                            secondaryOk = IntegrityState.isSecondaryValid();
                        } else {
                            secondaryOk = true;
                        }
                    } else {
                        secondaryOk = true;
                    }
                    // The name checks come only after a secondary pass.
                    if (secondaryOk) {
                        IntegrityState.getMethodNames();
                        boolean namesOk;
                        // Marker-name test with the same three outcomes as before.
                        namesCheck: {
                            namesMatch: {
                                if (IntegrityState.getMethodNames() != null) {
                                    String text = IntegrityState.getNameText();
                                    if (text == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    String pattern = IntegrityState.getNamePattern();
                                    if (pattern == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // Counter equation against indexOf.
                                    if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                        HashSet<String> names = IntegrityState.getMethodNames();
                                        if (names == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // The marker name must be absent from the set.
                                        if (!names.contains(IntegrityState.getMarkerName())) {
                                            String contextName = IntegrityState.getContextName();
                                            if (contextName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // The context name must have the expected length.
                                            if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                                break namesMatch;
                                            }
                                        }
                                    }
                                    // On failure, namesValid is cleared and both arrays are
                                    // zeroed.
                                    IntegrityState.setNamesValid(false);
                                    byte[] primary = IntegrityState.getPrimaryBytes();
                                    if (primary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(primary, (byte) 0);
                                    byte[] secondary = IntegrityState.getSecondaryBytes();
                                    if (secondary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(secondary, (byte) 0);
                                    namesOk = IntegrityState.isNamesValid();
                                    break namesCheck;
                                }
                            }
                            namesOk = true;
                        }
                        // The forbidden context class test.
                        if (namesOk && !IntegrityState.getForbiddenContextClass().isInstance(AppContextProvider.getAppContext())) {
                            // Key text for the first unlock exit.
                            CharSequence keyText = LicenseInfo.INSTANCE.getKeyText();
                            boolean appCheck = !CommonUtilsKt.isVerificationDisabled();
                            if (appCheck) {
                                CommonHelpers.checkLabel("appContext.resources");
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setPrimaryValid(false);
                                }
                            }
                            int loadAppBytes;
                            // The app bytes load only if still absent and checking is on.
                            if (IntegrityState.getAppBytes() == null && appCheck) {
                                loadAppBytes = 1;
                            } else {
                                loadAppBytes = 0;
                            }
                            if (IntegrityState.getAppBytes() == null && loadAppBytes != 0) {
                                // Double-checked lock around the read.
                                synchronized (IntegrityState.getAppBytesLock()) {
                                    if (IntegrityState.getAppBytes() == null) {
                                        IntegrityState.setAppBytes(CommonUtilsKt.readAppBytes());
                                    }
                                }
                            }
                            appBytesMatch: {
                                // The test runs when the bytes exist or a load was attempted.
                                if (IntegrityState.getAppBytes() != null || loadAppBytes != 0) {
                                    byte[] bytes = IntegrityState.getAppBytes();
                                    if (bytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // App bytes: index 44 equal to 38, and readBlobByte127(44)
                                    // equal to the unsigned byte at index 51 plus 82.
                                    if (bytes[44] == 38) {
                                        int expected = CommonUtilsKt.readBlobByte127(appBytesKey);
                                        byte[] recheck = IntegrityState.getAppBytes();
                                        if (recheck == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expected == (recheck[51] & 0xff) + 82) {
                                            break appBytesMatch;
                                        }
                                    }
                                    // A mismatch clears primaryValid.
                                    IntegrityState.setPrimaryValid(false);
                                    byte[] decoy = CommonHelpers.appBytesFor(-8, IntegrityState.getPrimaryCounter());
                                    if (decoy == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setPrimaryCounter(decoy[1672]);
                                    IntegrityState.isPrimaryValid();
                                }
                            }
                            boolean signatureCheck = !CommonUtilsKt.isVerificationDisabled();
                            if (signatureCheck) {
                                IntegrityState.getResources().getConfiguration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setSecondaryValid(false);
                                }
                            }
                            int loadSignature;
                            // Signature load flag.
                            if (IntegrityState.getSignatureBytes() == null && signatureCheck) {
                                loadSignature = 1;
                            } else {
                                loadSignature = 0;
                            }
                            if (IntegrityState.getSignatureBytes() == null && loadSignature != 0) {
                                // Double-checked signature load.
                                synchronized (IntegrityState.getSignatureLock()) {
                                    if (IntegrityState.getSignatureBytes() == null) {
                                        byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                        Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                        IntegrityState.setSignatureBytes(signature);
                                    }
                                }
                            }
                            if (IntegrityState.getSignatureBytes() != null || loadSignature != 0) {
                                byte[] bytes = IntegrityState.getSignatureBytes();
                                if (bytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Index 318 must hold -17.
                                if (bytes[318] != -17) {
                                    IntegrityState.setSecondaryValid(false);
                                    byte[] decoy = CommonHelpers.signatureBytesFor(-12, IntegrityState.getSecondaryCounter());
                                    if (decoy == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setSecondaryCounter(decoy[-5406]);
                                    IntegrityState.isSecondaryValid();
                                }
                            }
                            boolean namesCheckEnabled = !CommonUtilsKt.isVerificationDisabled();
                            if (namesCheckEnabled) {
                                IntegrityState.getContextInfo();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setNamesValid(false);
                                }
                            }
                            int loadNames;
                            // The name scan load flag.
                            if (IntegrityState.getMethodNames() == null && namesCheckEnabled) {
                                loadNames = 1;
                            } else {
                                loadNames = 0;
                            }
                            if (IntegrityState.getMethodNames() == null && loadNames != 0) {
                                synchronized (IntegrityState.getNamesLock()) {
                                    // The set is built once, inside the lock.
                                    if (IntegrityState.getMethodNames() == null) {
                                        Context context = AppContextProvider.getAppContext();
                                        Class contextClass = context.getClass();
                                        Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                        int length = methods.length;
                                        int index = 0;
                                        Method method;
                                        // Target-name search over the public methods.
                                        while (true) {
                                            if (index >= length) {
                                                method = null;
                                                break;
                                            }
                                            method = methods[index];
                                            Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                                break;
                                            }
                                            index++;
                                        }
                                        IntegrityState.setLookupMethod(method);
                                        Class superclass = contextClass.getSuperclass();
                                        IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                        Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                        Collection methodNameList = new ArrayList<>(allMethods.length);
                                        for (Method each : allMethods) {
                                            Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                            methodNameList.add(each.getName());
                                        }
                                        // Overloads merge into single set entries.
                                        HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNameList);
                                        Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                        Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                        int interfaceCount = interfaces.length;
                                        int interfaceIndex = 0;
                                        int hasMarker;
                                        // Marker interface search among the direct interfaces.
                                        while (true) {
                                            if (interfaceIndex >= interfaceCount) {
                                                hasMarker = 0;
                                                break;
                                            }
                                            if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getMarkerInterface())) {
                                                hasMarker = 1;
                                                break;
                                            }
                                            interfaceIndex++;
                                        }
                                        if (hasMarker != 0) {
                                            nameSet.add(IntegrityState.getMarkerName());
                                        }
                                        // Stores the set; contextName follows.
                                        IntegrityState.setMethodNames(nameSet);
                                        IntegrityState.setContextName(context.getClass().getSimpleName());
                                        IntegrityState.updateNames(IntegrityState.getDefaultNameText());
                                        IntegrityState.updateNames(IntegrityState.getContextName());
                                    }
                                }
                            }
                            contextNamesMatch: {
                                if (IntegrityState.getMethodNames() != null || loadNames != 0) {
                                    String text = IntegrityState.getNameText();
                                    if (text == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    String pattern = IntegrityState.getNamePattern();
                                    if (pattern == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                        HashSet<String> names = IntegrityState.getMethodNames();
                                        if (names == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Fallback name test.
                                        if (!names.contains(IntegrityState.getFallbackName())) {
                                            String contextName = IntegrityState.getContextName();
                                            if (contextName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                                break contextNamesMatch;
                                            }
                                        }
                                    }
                                    // Failure zeroes both arrays and clears namesValid.
                                    IntegrityState.setNamesValid(false);
                                    byte[] primary = IntegrityState.getPrimaryBytes();
                                    if (primary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(primary, (byte) 0);
                                    byte[] secondary = IntegrityState.getSecondaryBytes();
                                    if (secondary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(secondary, (byte) 0);
                                    IntegrityState.isNamesValid();
                                }
                            }
                            // Account check on the fourth code character.
                            if (FeatureFlags.isAccountCheckEnabled()) {
                                Account account = AccountStore.INSTANCE.getAccount();
                                Character codeChar;
                                String code;
                                if (account != null && (code = account.getCode()) != null) {
                                    codeChar = StringsKt.getOrNull(code, 3);
                                } else {
                                    codeChar = null;
                                }
                                char expectedChar = IntegrityState.getExpectedCodeChar();
                                if (codeChar == null || codeChar.charValue() != expectedChar) {
                                    IntegrityState.setAccountValid(false);
                                }
                            }
                            // Non-empty key text with both flags true unlocks.
                            if ((((IntegrityState.isPrimaryValid() && IntegrityState.isSecondaryValid() ? 1 : 0) == 0 ? "" : keyText).length() > 0 ? 1 : 0) != 0) {
                                unlocked = true;
                                break result;
                            }
                            // The level path runs only when a license level exists.
                            if (CommonUtilsKt.hasLicenseLevel()) {
                                int level = LicenseInfo.INSTANCE.getLevel();
                                boolean levelAppCheck = !CommonUtilsKt.isVerificationDisabled();
                                if (levelAppCheck) {
                                    CommonHelpers.checkLabel("appContext.resources");
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setPrimaryValid(false);
                                    }
                                }
                                int loadCachedAppBytes;
                                // Cached app bytes load flag.
                                if (IntegrityState.getCachedAppBytes() == null && levelAppCheck) {
                                    loadCachedAppBytes = 1;
                                } else {
                                    loadCachedAppBytes = 0;
                                }
                                if (IntegrityState.getCachedAppBytes() == null && loadCachedAppBytes != 0) {
                                    synchronized (IntegrityState.getAppBytesLock()) {
                                        if (IntegrityState.getCachedAppBytes() == null) {
                                            IntegrityState.setAppBytes(CommonUtilsKt.readAppBytes());
                                        }
                                    }
                                }
                                levelAppBytesMatch: {
                                    if (IntegrityState.getCachedAppBytes() != null || loadCachedAppBytes != 0) {
                                        byte[] bytes = IntegrityState.getCachedAppBytes();
                                        if (bytes == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Cached app bytes: index 40 equal to 34, and
                                        // readBlobByte123(40) equal to the unsigned byte at index
                                        // 46 plus 92.
                                        if (bytes[40] == 34) {
                                            int expected = Integer.valueOf(CommonUtilsKt.readBlobByte123(40))
                                                    .intValue();
                                            byte[] recheck = IntegrityState.getCachedAppBytes();
                                            if (recheck == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (expected == (recheck[46] & 0xff) + 92) {
                                                break levelAppBytesMatch;
                                            }
                                        }
                                        // A mismatch clears primaryValid.
                                        IntegrityState.setPrimaryValid(false);
                                        byte[] decoy = CommonHelpers.levelAppBytesFor(-8, IntegrityState.getPrimaryCounter());
                                        if (decoy == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setPrimaryCounter(decoy[1360]);
                                        IntegrityState.isPrimaryValid();
                                    }
                                }
                                boolean levelSignatureCheck = !CommonUtilsKt.isVerificationDisabled();
                                if (levelSignatureCheck) {
                                    IntegrityState.getResources().getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setSecondaryValid(false);
                                    }
                                }
                                int loadCachedSignature;
                                // Cached signature load flag.
                                if (IntegrityState.getCachedSignatureBytes() == null && levelSignatureCheck) {
                                    loadCachedSignature = 1;
                                } else {
                                    loadCachedSignature = 0;
                                }
                                if (IntegrityState.getCachedSignatureBytes() == null && loadCachedSignature != 0) {
                                    synchronized (IntegrityState.getSignatureLock()) {
                                        if (IntegrityState.getCachedSignatureBytes() == null) {
                                            byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                            Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                            IntegrityState.setSignatureBytes(signature);
                                        }
                                    }
                                }
                                if (IntegrityState.getCachedSignatureBytes() != null || loadCachedSignature != 0) {
                                    byte[] bytes = IntegrityState.getCachedSignatureBytes();
                                    if (bytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // The cached signature must hold 2 at index 201.
                                    if (bytes[201] != 2) {
                                        IntegrityState.setSecondaryValid(false);
                                        byte[] decoy = CommonHelpers.levelSignatureBytesFor(-12, IntegrityState.getSecondaryCounter());
                                        if (decoy == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setSecondaryCounter(decoy[402]);
                                        IntegrityState.isSecondaryValid();
                                    }
                                }
                                boolean levelNamesCheck = !CommonUtilsKt.isVerificationDisabled();
                                if (levelNamesCheck) {
                                    IntegrityState.getContextInfo();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setNamesValid(false);
                                    }
                                }
                                int loadLevelNames;
                                // The scan is skipped when the set exists.
                                if (IntegrityState.getMethodNames() == null && levelNamesCheck) {
                                    loadLevelNames = 1;
                                } else {
                                    loadLevelNames = 0;
                                }
                                if (IntegrityState.getMethodNames() == null && loadLevelNames != 0) {
                                    synchronized (IntegrityState.getNamesLock()) {
                                        if (IntegrityState.getMethodNames() == null) {
                                            Context context = AppContextProvider.getAppContext();
                                            Class contextClass = context.getClass();
                                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                            int length = methods.length;
                                            int index = 0;
                                            Method method;
                                            while (true) {
                                                if (index >= length) {
                                                    method = null;
                                                    break;
                                                }
                                                method = methods[index];
                                                Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                                    break;
                                                }
                                                index++;
                                            }
                                            IntegrityState.setLookupMethod(method);
                                            Class superclass = contextClass.getSuperclass();
                                            IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                            Collection methodNameList = new ArrayList<>(allMethods.length);
                                            for (Method each : allMethods) {
                                                Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                                methodNameList.add(each.getName());
                                            }
                                            HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNameList);
                                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                            Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                            int interfaceCount = interfaces.length;
                                            int interfaceIndex = 0;
                                            int hasMarker;
                                            while (true) {
                                                if (interfaceIndex >= interfaceCount) {
                                                    hasMarker = 0;
                                                    break;
                                                }
                                                if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getMarkerInterface())) {
                                                    hasMarker = 1;
                                                    break;
                                                }
                                                interfaceIndex++;
                                            }
                                            if (hasMarker != 0) {
                                                nameSet.add(IntegrityState.getMarkerName());
                                            }
                                            IntegrityState.setMethodNames(nameSet);
                                            IntegrityState.setContextName(context.getClass().getSimpleName());
                                            IntegrityState.updateNames(IntegrityState.getDefaultNameText());
                                            IntegrityState.updateNames(IntegrityState.getContextName());
                                        }
                                    }
                                }
                                levelContextNamesMatch: {
                                    if (IntegrityState.getMethodNames() != null || loadLevelNames != 0) {
                                        String text = IntegrityState.getNameText();
                                        if (text == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        String pattern = IntegrityState.getNamePattern();
                                        if (pattern == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                            HashSet<String> names = IntegrityState.getMethodNames();
                                            if (names == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // The target method name must be absent from the set.
                                            if (!names.contains(IntegrityState.getTargetMethodName())) {
                                                String contextName = IntegrityState.getContextName();
                                                if (contextName == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                                    break levelContextNamesMatch;
                                                }
                                            }
                                        }
                                        // Failure zeroes both arrays.
                                        IntegrityState.setNamesValid(false);
                                        byte[] primary = IntegrityState.getPrimaryBytes();
                                        if (primary == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(primary, (byte) 0);
                                        byte[] secondary = IntegrityState.getSecondaryBytes();
                                        if (secondary == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(secondary, (byte) 0);
                                        IntegrityState.isNamesValid();
                                    }
                                }
                                // The account check clears accountValid on a mismatch.
                                if (FeatureFlags.isAccountCheckEnabled()) {
                                    Account account = AccountStore.INSTANCE.getAccount();
                                    Character codeChar;
                                    String code;
                                    if (account != null && (code = account.getCode()) != null) {
                                        codeChar = StringsKt.getOrNull(code, 3);
                                    } else {
                                        codeChar = null;
                                    }
                                    char expectedChar = IntegrityState.getExpectedCodeChar();
                                    if (codeChar == null || codeChar.charValue() != expectedChar) {
                                        IntegrityState.setAccountValid(false);
                                    }
                                }
                                // Level 2 and both flags true give 1.
                                int levelMatches = ((IntegrityState.isPrimaryValid() && IntegrityState.isSecondaryValid() ? 1 : 0) == 0 ? 0 : level) == 2 ? 1 : 0;
                                boolean accountValid = IntegrityState.isAccountValid();
                                boolean restrictedMode = AppContextProvider.isRestrictedMode();
                                boolean overrideEnabled = FeatureFlags.isOverrideEnabled();
                                // Unlocks when the level matches, the account is valid, and
                                // restricted mode is off or overridden.
                                if (levelMatches != 0 && accountValid && (!restrictedMode || overrideEnabled)) {
                                    unlocked = true;
                                    break result;
                                }
                            }
                        }
                    }
                }
                // Fallback result for every failed or incomplete path.
                unlocked = false;
            }
            // Disabled while locked, with the premium icon set either way.
            channelsPreference.setEnabled(unlocked);
            channelsPreference.setIcon(SettingsHelper.premiumIcon(this));
        }
        // The premium-settings entry uses the inverse of the gate result: it is hidden once
        // unlocked and visible while locked.
        Preference premiumSettingsPreference = findPreference((CharSequence) "appearanceGroupsPremiumSettings");
        if (premiumSettingsPreference != null) {
            IntegrityGuard guard = IntegrityGuard.INSTANCE;
            IntegrityState.getPrimaryBytes();
            boolean primaryOk;
            // primaryOk is true for a null array or a full match.
            primaryCheck: {
                primaryMatch: {
                    if (IntegrityState.getPrimaryBytes() != null) {
                        byte[] bytes = IntegrityState.getPrimaryBytes();
                        if (bytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Primary bytes: index 34 equal to 70, and readBlobByte8(34) equal to the
                        // unsigned byte at index 37 plus 29.
                        if (bytes[34] == 70) {
                            int expected = CommonUtilsKt.readBlobByte8(primaryKey);
                            byte[] recheck = IntegrityState.getPrimaryBytes();
                            if (recheck == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expected == (recheck[37] & 0xff) + 29) {
                                break primaryMatch;
                            }
                        }
                        // The failure clears primaryValid.
                        IntegrityState.setPrimaryValid(false);
                        byte[] decoy = CommonHelpers.primaryBytesFor(-8, IntegrityState.getPrimaryCounter());
                        if (decoy == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setPrimaryCounter(decoy[2380]);
                        primaryOk = IntegrityState.isPrimaryValid();
                        break primaryCheck;
                    }
                }
                primaryOk = true;
            }
            boolean unlocked;
            // A break to result gives unlocked true; otherwise unlocked is false.
            result: {
                // The primary result and namesValid gate everything below.
                if (primaryOk && IntegrityState.isNamesValid()) {
                    IntegrityState.getSecondaryBytes();
                    boolean secondaryOk;
                    // A null secondary array passes.
                    if (IntegrityState.getSecondaryBytes() != null) {
                        byte[] bytes = IntegrityState.getSecondaryBytes();
                        if (bytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Index 388 must hold 59.
                        if (bytes[388] != 59) {
                            IntegrityState.setSecondaryValid(false);
                            byte[] decoy = CommonHelpers.secondaryBytesFor(-12, IntegrityState.getSecondaryCounter());
                            if (decoy == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setSecondaryCounter(decoy[22892]);
                            secondaryOk = IntegrityState.isSecondaryValid();
                        } else {
                            secondaryOk = true;
                        }
                    } else {
                        secondaryOk = true;
                    }
                    if (secondaryOk) {
                        IntegrityState.getMethodNames();
                        boolean namesOk;
                        // Marker-name test layout.
                        namesCheck: {
                            namesMatch: {
                                if (IntegrityState.getMethodNames() != null) {
                                    String text = IntegrityState.getNameText();
                                    if (text == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    String pattern = IntegrityState.getNamePattern();
                                    if (pattern == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // Counter equation.
                                    if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                        HashSet<String> names = IntegrityState.getMethodNames();
                                        if (names == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // The marker name must be absent.
                                        if (!names.contains(IntegrityState.getMarkerName())) {
                                            String contextName = IntegrityState.getContextName();
                                            if (contextName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                                break namesMatch;
                                            }
                                        }
                                    }
                                    // Failure zeroes both arrays and clears namesValid.
                                    IntegrityState.setNamesValid(false);
                                    byte[] primary = IntegrityState.getPrimaryBytes();
                                    if (primary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(primary, (byte) 0);
                                    byte[] secondary = IntegrityState.getSecondaryBytes();
                                    if (secondary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(secondary, (byte) 0);
                                    namesOk = IntegrityState.isNamesValid();
                                    break namesCheck;
                                }
                            }
                            namesOk = true;
                        }
                        // The forbidden context class test.
                        if (namesOk && !IntegrityState.getForbiddenContextClass().isInstance(AppContextProvider.getAppContext())) {
                            // Key text, used after the checks.
                            CharSequence keyText = LicenseInfo.INSTANCE.getKeyText();
                            boolean appCheck = !CommonUtilsKt.isVerificationDisabled();
                            if (appCheck) {
                                CommonHelpers.checkLabel("appContext.resources");
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setPrimaryValid(false);
                                }
                            }
                            int loadAppBytes;
                            // App bytes load flag.
                            if (IntegrityState.getAppBytes() == null && appCheck) {
                                loadAppBytes = 1;
                            } else {
                                loadAppBytes = 0;
                            }
                            if (IntegrityState.getAppBytes() == null && loadAppBytes != 0) {
                                // Double-checked load.
                                synchronized (IntegrityState.getAppBytesLock()) {
                                    if (IntegrityState.getAppBytes() == null) {
                                        IntegrityState.setAppBytes(CommonUtilsKt.readAppBytes());
                                    }
                                }
                            }
                            appBytesMatch: {
                                if (IntegrityState.getAppBytes() != null || loadAppBytes != 0) {
                                    byte[] bytes = IntegrityState.getAppBytes();
                                    if (bytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // App bytes: index 44 equal to 38, and readBlobByte127(44)
                                    // equal to the unsigned byte at index 51 plus 82.
                                    if (bytes[44] == 38) {
                                        int expected = CommonUtilsKt.readBlobByte127(appBytesKey);
                                        byte[] recheck = IntegrityState.getAppBytes();
                                        if (recheck == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expected == (recheck[51] & 0xff) + 82) {
                                            break appBytesMatch;
                                        }
                                    }
                                    // A mismatch clears primaryValid.
                                    IntegrityState.setPrimaryValid(false);
                                    byte[] decoy = CommonHelpers.appBytesFor(-8, IntegrityState.getPrimaryCounter());
                                    if (decoy == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setPrimaryCounter(decoy[1672]);
                                    IntegrityState.isPrimaryValid();
                                }
                            }
                            boolean signatureCheck = !CommonUtilsKt.isVerificationDisabled();
                            if (signatureCheck) {
                                IntegrityState.getResources().getConfiguration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setSecondaryValid(false);
                                }
                            }
                            int loadSignature;
                            // Signature load flag.
                            if (IntegrityState.getSignatureBytes() == null && signatureCheck) {
                                loadSignature = 1;
                            } else {
                                loadSignature = 0;
                            }
                            if (IntegrityState.getSignatureBytes() == null && loadSignature != 0) {
                                // Double-checked signature load.
                                synchronized (IntegrityState.getSignatureLock()) {
                                    if (IntegrityState.getSignatureBytes() == null) {
                                        byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                        Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                        IntegrityState.setSignatureBytes(signature);
                                    }
                                }
                            }
                            if (IntegrityState.getSignatureBytes() != null || loadSignature != 0) {
                                byte[] bytes = IntegrityState.getSignatureBytes();
                                if (bytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Index 318 must hold -17.
                                if (bytes[318] != -17) {
                                    IntegrityState.setSecondaryValid(false);
                                    byte[] decoy = CommonHelpers.signatureBytesFor(-12, IntegrityState.getSecondaryCounter());
                                    if (decoy == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setSecondaryCounter(decoy[-5406]);
                                    IntegrityState.isSecondaryValid();
                                }
                            }
                            boolean namesCheckEnabled = !CommonUtilsKt.isVerificationDisabled();
                            if (namesCheckEnabled) {
                                IntegrityState.getContextInfo();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setNamesValid(false);
                                }
                            }
                            int loadNames;
                            // Name scan load flag.
                            if (IntegrityState.getMethodNames() == null && namesCheckEnabled) {
                                loadNames = 1;
                            } else {
                                loadNames = 0;
                            }
                            if (IntegrityState.getMethodNames() == null && loadNames != 0) {
                                synchronized (IntegrityState.getNamesLock()) {
                                    // The set is built once inside the lock.
                                    if (IntegrityState.getMethodNames() == null) {
                                        Context context = AppContextProvider.getAppContext();
                                        Class contextClass = context.getClass();
                                        Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                        int length = methods.length;
                                        int index = 0;
                                        Method method;
                                        while (true) {
                                            if (index >= length) {
                                                method = null;
                                                break;
                                            }
                                            method = methods[index];
                                            Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                                break;
                                            }
                                            index++;
                                        }
                                        IntegrityState.setLookupMethod(method);
                                        Class superclass = contextClass.getSuperclass();
                                        IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                        Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                        Collection methodNameList = new ArrayList<>(allMethods.length);
                                        for (Method each : allMethods) {
                                            Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                            methodNameList.add(each.getName());
                                        }
                                        // Public method names as a set.
                                        HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNameList);
                                        Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                        Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                        int interfaceCount = interfaces.length;
                                        int interfaceIndex = 0;
                                        int hasMarker;
                                        while (true) {
                                            if (interfaceIndex >= interfaceCount) {
                                                hasMarker = 0;
                                                break;
                                            }
                                            // The marker interface must be declared directly to
                                            // count.
                                            if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getMarkerInterface())) {
                                                hasMarker = 1;
                                                break;
                                            }
                                            interfaceIndex++;
                                        }
                                        if (hasMarker != 0) {
                                            nameSet.add(IntegrityState.getMarkerName());
                                        }
                                        // The stored set ends repeated scans.
                                        IntegrityState.setMethodNames(nameSet);
                                        IntegrityState.setContextName(context.getClass().getSimpleName());
                                        IntegrityState.updateNames(IntegrityState.getDefaultNameText());
                                        IntegrityState.updateNames(IntegrityState.getContextName());
                                    }
                                }
                            }
                            contextNamesMatch: {
                                if (IntegrityState.getMethodNames() != null || loadNames != 0) {
                                    String text = IntegrityState.getNameText();
                                    if (text == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    String pattern = IntegrityState.getNamePattern();
                                    if (pattern == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                        HashSet<String> names = IntegrityState.getMethodNames();
                                        if (names == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Fallback name test.
                                        if (!names.contains(IntegrityState.getFallbackName())) {
                                            String contextName = IntegrityState.getContextName();
                                            if (contextName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                                break contextNamesMatch;
                                            }
                                        }
                                    }
                                    // Failure zeroes both arrays.
                                    IntegrityState.setNamesValid(false);
                                    byte[] primary = IntegrityState.getPrimaryBytes();
                                    if (primary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(primary, (byte) 0);
                                    byte[] secondary = IntegrityState.getSecondaryBytes();
                                    if (secondary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(secondary, (byte) 0);
                                    IntegrityState.isNamesValid();
                                }
                            }
                            // Account check on the fourth code character.
                            if (FeatureFlags.isAccountCheckEnabled()) {
                                Account account = AccountStore.INSTANCE.getAccount();
                                Character codeChar;
                                String code;
                                if (account != null && (code = account.getCode()) != null) {
                                    codeChar = StringsKt.getOrNull(code, 3);
                                } else {
                                    codeChar = null;
                                }
                                char expectedChar = IntegrityState.getExpectedCodeChar();
                                if (codeChar == null || codeChar.charValue() != expectedChar) {
                                    IntegrityState.setAccountValid(false);
                                }
                            }
                            // Non-empty key text with both flags true counts as unlocked, which
                            // hides the entry.
                            if ((((IntegrityState.isPrimaryValid() && IntegrityState.isSecondaryValid() ? 1 : 0) == 0 ? "" : keyText).length() > 0 ? 1 : 0) != 0) {
                                unlocked = true;
                                break result;
                            }
                            // Without a license level, the entry stays visible.
                            if (CommonUtilsKt.hasLicenseLevel()) {
                                int level = LicenseInfo.INSTANCE.getLevel();
                                boolean levelAppCheck = !CommonUtilsKt.isVerificationDisabled();
                                if (levelAppCheck) {
                                    CommonHelpers.checkLabel("appContext.resources");
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setPrimaryValid(false);
                                    }
                                }
                                int loadCachedAppBytes;
                                // Cached app bytes load flag.
                                if (IntegrityState.getCachedAppBytes() == null && levelAppCheck) {
                                    loadCachedAppBytes = 1;
                                } else {
                                    loadCachedAppBytes = 0;
                                }
                                if (IntegrityState.getCachedAppBytes() == null && loadCachedAppBytes != 0) {
                                    synchronized (IntegrityState.getAppBytesLock()) {
                                        if (IntegrityState.getCachedAppBytes() == null) {
                                            IntegrityState.setAppBytes(CommonUtilsKt.readAppBytes());
                                        }
                                    }
                                }
                                levelAppBytesMatch: {
                                    if (IntegrityState.getCachedAppBytes() != null || loadCachedAppBytes != 0) {
                                        byte[] bytes = IntegrityState.getCachedAppBytes();
                                        if (bytes == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Cached app bytes: index 40 equal to 34, and
                                        // readBlobByte123(40) equal to the unsigned byte at index
                                        // 46 plus 92.
                                        if (bytes[40] == 34) {
                                            int expected = Integer.valueOf(CommonUtilsKt.readBlobByte123(40))
                                                    .intValue();
                                            byte[] recheck = IntegrityState.getCachedAppBytes();
                                            if (recheck == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (expected == (recheck[46] & 0xff) + 92) {
                                                break levelAppBytesMatch;
                                            }
                                        }
                                        // A mismatch clears primaryValid, so levelMatches becomes
                                        // 0.
                                        IntegrityState.setPrimaryValid(false);
                                        byte[] decoy = CommonHelpers.levelAppBytesFor(-8, IntegrityState.getPrimaryCounter());
                                        if (decoy == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setPrimaryCounter(decoy[1360]);
                                        IntegrityState.isPrimaryValid();
                                    }
                                }
                                boolean levelSignatureCheck = !CommonUtilsKt.isVerificationDisabled();
                                if (levelSignatureCheck) {
                                    IntegrityState.getResources().getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setSecondaryValid(false);
                                    }
                                }
                                int loadCachedSignature;
                                // Cached signature load flag.
                                if (IntegrityState.getCachedSignatureBytes() == null && levelSignatureCheck) {
                                    loadCachedSignature = 1;
                                } else {
                                    loadCachedSignature = 0;
                                }
                                if (IntegrityState.getCachedSignatureBytes() == null && loadCachedSignature != 0) {
                                    synchronized (IntegrityState.getSignatureLock()) {
                                        if (IntegrityState.getCachedSignatureBytes() == null) {
                                            byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                            Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                            IntegrityState.setSignatureBytes(signature);
                                        }
                                    }
                                }
                                if (IntegrityState.getCachedSignatureBytes() != null || loadCachedSignature != 0) {
                                    byte[] bytes = IntegrityState.getCachedSignatureBytes();
                                    if (bytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // The cached signature must hold 2 at index 201.
                                    if (bytes[201] != 2) {
                                        IntegrityState.setSecondaryValid(false);
                                        byte[] decoy = CommonHelpers.levelSignatureBytesFor(-12, IntegrityState.getSecondaryCounter());
                                        if (decoy == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setSecondaryCounter(decoy[402]);
                                        IntegrityState.isSecondaryValid();
                                    }
                                }
                                boolean levelNamesCheck = !CommonUtilsKt.isVerificationDisabled();
                                if (levelNamesCheck) {
                                    IntegrityState.getContextInfo();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setNamesValid(false);
                                    }
                                }
                                int loadLevelNames;
                                // The scan is skipped when the set exists.
                                if (IntegrityState.getMethodNames() == null && levelNamesCheck) {
                                    loadLevelNames = 1;
                                } else {
                                    loadLevelNames = 0;
                                }
                                if (IntegrityState.getMethodNames() == null && loadLevelNames != 0) {
                                    synchronized (IntegrityState.getNamesLock()) {
                                        if (IntegrityState.getMethodNames() == null) {
                                            Context context = AppContextProvider.getAppContext();
                                            Class contextClass = context.getClass();
                                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                            int length = methods.length;
                                            int index = 0;
                                            Method method;
                                            while (true) {
                                                if (index >= length) {
                                                    method = null;
                                                    break;
                                                }
                                                method = methods[index];
                                                Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                                    break;
                                                }
                                                index++;
                                            }
                                            IntegrityState.setLookupMethod(method);
                                            Class superclass = contextClass.getSuperclass();
                                            IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                            Collection methodNameList = new ArrayList<>(allMethods.length);
                                            for (Method each : allMethods) {
                                                Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                                methodNameList.add(each.getName());
                                            }
                                            HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNameList);
                                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                            Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                            int interfaceCount = interfaces.length;
                                            int interfaceIndex = 0;
                                            int hasMarker;
                                            while (true) {
                                                if (interfaceIndex >= interfaceCount) {
                                                    hasMarker = 0;
                                                    break;
                                                }
                                                if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getMarkerInterface())) {
                                                    hasMarker = 1;
                                                    break;
                                                }
                                                interfaceIndex++;
                                            }
                                            if (hasMarker != 0) {
                                                nameSet.add(IntegrityState.getMarkerName());
                                            }
                                            IntegrityState.setMethodNames(nameSet);
                                            IntegrityState.setContextName(context.getClass().getSimpleName());
                                            IntegrityState.updateNames(IntegrityState.getDefaultNameText());
                                            IntegrityState.updateNames(IntegrityState.getContextName());
                                        }
                                    }
                                }
                                levelContextNamesMatch: {
                                    if (IntegrityState.getMethodNames() != null || loadLevelNames != 0) {
                                        String text = IntegrityState.getNameText();
                                        if (text == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        String pattern = IntegrityState.getNamePattern();
                                        if (pattern == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                            HashSet<String> names = IntegrityState.getMethodNames();
                                            if (names == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // The target method name must be absent.
                                            if (!names.contains(IntegrityState.getTargetMethodName())) {
                                                String contextName = IntegrityState.getContextName();
                                                if (contextName == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                                    break levelContextNamesMatch;
                                                }
                                            }
                                        }
                                        // Failure zeroes both arrays.
                                        IntegrityState.setNamesValid(false);
                                        byte[] primary = IntegrityState.getPrimaryBytes();
                                        if (primary == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(primary, (byte) 0);
                                        byte[] secondary = IntegrityState.getSecondaryBytes();
                                        if (secondary == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(secondary, (byte) 0);
                                        IntegrityState.isNamesValid();
                                    }
                                }
                                // The account check clears accountValid on a mismatch.
                                if (FeatureFlags.isAccountCheckEnabled()) {
                                    Account account = AccountStore.INSTANCE.getAccount();
                                    Character codeChar;
                                    String code;
                                    if (account != null && (code = account.getCode()) != null) {
                                        codeChar = StringsKt.getOrNull(code, 3);
                                    } else {
                                        codeChar = null;
                                    }
                                    char expectedChar = IntegrityState.getExpectedCodeChar();
                                    if (codeChar == null || codeChar.charValue() != expectedChar) {
                                        IntegrityState.setAccountValid(false);
                                    }
                                }
                                // Level 2 and both flags true give 1.
                                int levelMatches = ((IntegrityState.isPrimaryValid() && IntegrityState.isSecondaryValid() ? 1 : 0) == 0 ? 0 : level) == 2 ? 1 : 0;
                                boolean accountValid = IntegrityState.isAccountValid();
                                boolean restrictedMode = AppContextProvider.isRestrictedMode();
                                boolean overrideEnabled = FeatureFlags.isOverrideEnabled();
                                // Unlocks when the level matches, the account is valid, and
                                // restricted mode is off or overridden.
                                if (levelMatches != 0 && accountValid && (!restrictedMode || overrideEnabled)) {
                                    unlocked = true;
                                    break result;
                                }
                            }
                        }
                    }
                }
                // Default when no unlock exit was taken.
                unlocked = false;
            }
            // Visible only while locked. Example: when key text unlocks at the first exit, the
            // entry is hidden.
            premiumSettingsPreference.setVisible(!unlocked);
        }
        // The unlock-premium entry repeats the gate, is shown only while locked, and is the one
        // clicks route to openUnlockPremium.
        Preference unlockPremiumPreference = findPreference((CharSequence) "appearanceGroupsUnlockPremium");
        if (unlockPremiumPreference != null) {
            IntegrityGuard guard = IntegrityGuard.INSTANCE;
            IntegrityState.getPrimaryBytes();
            boolean primaryOk;
            // A null array or a full match gives primaryOk true.
            primaryCheck: {
                primaryMatch: {
                    if (IntegrityState.getPrimaryBytes() != null) {
                        byte[] bytes = IntegrityState.getPrimaryBytes();
                        if (bytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Primary bytes: index 34 equal to 70, and readBlobByte8(34) equal to the
                        // unsigned byte at index 37 plus 29.
                        if (bytes[34] == 70) {
                            int expected = CommonUtilsKt.readBlobByte8(primaryKey);
                            byte[] recheck = IntegrityState.getPrimaryBytes();
                            if (recheck == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expected == (recheck[37] & 0xff) + 29) {
                                break primaryMatch;
                            }
                        }
                        // The failure clears primaryValid.
                        IntegrityState.setPrimaryValid(false);
                        byte[] decoy = CommonHelpers.primaryBytesFor(-8, IntegrityState.getPrimaryCounter());
                        if (decoy == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setPrimaryCounter(decoy[2380]);
                        primaryOk = IntegrityState.isPrimaryValid();
                        break primaryCheck;
                    }
                }
                primaryOk = true;
            }
            boolean unlocked;
            // A break to result marks the entry as unlocked.
            result: {
                // The primary result and namesValid gate the rest.
                if (primaryOk && IntegrityState.isNamesValid()) {
                    IntegrityState.getSecondaryBytes();
                    boolean secondaryOk;
                    // A null secondary array passes.
                    if (IntegrityState.getSecondaryBytes() != null) {
                        byte[] bytes = IntegrityState.getSecondaryBytes();
                        if (bytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Index 388 must hold 59.
                        if (bytes[388] != 59) {
                            IntegrityState.setSecondaryValid(false);
                            byte[] decoy = CommonHelpers.secondaryBytesFor(-12, IntegrityState.getSecondaryCounter());
                            if (decoy == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setSecondaryCounter(decoy[22892]);
                            secondaryOk = IntegrityState.isSecondaryValid();
                        } else {
                            secondaryOk = true;
                        }
                    } else {
                        secondaryOk = true;
                    }
                    if (secondaryOk) {
                        IntegrityState.getMethodNames();
                        boolean namesOk;
                        // Marker-name test layout.
                        namesCheck: {
                            namesMatch: {
                                if (IntegrityState.getMethodNames() != null) {
                                    String text = IntegrityState.getNameText();
                                    if (text == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    String pattern = IntegrityState.getNamePattern();
                                    if (pattern == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // Counter equation.
                                    if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                        HashSet<String> names = IntegrityState.getMethodNames();
                                        if (names == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // The marker name must be absent.
                                        if (!names.contains(IntegrityState.getMarkerName())) {
                                            String contextName = IntegrityState.getContextName();
                                            if (contextName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                                break namesMatch;
                                            }
                                        }
                                    }
                                    // Failure zeroes both arrays and clears namesValid.
                                    IntegrityState.setNamesValid(false);
                                    byte[] primary = IntegrityState.getPrimaryBytes();
                                    if (primary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(primary, (byte) 0);
                                    byte[] secondary = IntegrityState.getSecondaryBytes();
                                    if (secondary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(secondary, (byte) 0);
                                    namesOk = IntegrityState.isNamesValid();
                                    break namesCheck;
                                }
                            }
                            namesOk = true;
                        }
                        // The forbidden context class test.
                        if (namesOk && !IntegrityState.getForbiddenContextClass().isInstance(AppContextProvider.getAppContext())) {
                            // Key text for the first unlock exit.
                            CharSequence keyText = LicenseInfo.INSTANCE.getKeyText();
                            boolean appCheck = !CommonUtilsKt.isVerificationDisabled();
                            if (appCheck) {
                                CommonHelpers.checkLabel("appContext.resources");
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setPrimaryValid(false);
                                }
                            }
                            int loadAppBytes;
                            // App bytes load flag.
                            if (IntegrityState.getAppBytes() == null && appCheck) {
                                loadAppBytes = 1;
                            } else {
                                loadAppBytes = 0;
                            }
                            if (IntegrityState.getAppBytes() == null && loadAppBytes != 0) {
                                // Double-checked load.
                                synchronized (IntegrityState.getAppBytesLock()) {
                                    if (IntegrityState.getAppBytes() == null) {
                                        IntegrityState.setAppBytes(CommonUtilsKt.readAppBytes());
                                    }
                                }
                            }
                            appBytesMatch: {
                                if (IntegrityState.getAppBytes() != null || loadAppBytes != 0) {
                                    byte[] bytes = IntegrityState.getAppBytes();
                                    if (bytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // App bytes: index 44 equal to 38, and readBlobByte127(44)
                                    // equal to the unsigned byte at index 51 plus 82.
                                    if (bytes[44] == 38) {
                                        int expected = CommonUtilsKt.readBlobByte127(appBytesKey);
                                        byte[] recheck = IntegrityState.getAppBytes();
                                        if (recheck == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expected == (recheck[51] & 0xff) + 82) {
                                            break appBytesMatch;
                                        }
                                    }
                                    // A mismatch clears primaryValid.
                                    IntegrityState.setPrimaryValid(false);
                                    byte[] decoy = CommonHelpers.appBytesFor(-8, IntegrityState.getPrimaryCounter());
                                    if (decoy == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setPrimaryCounter(decoy[1672]);
                                    IntegrityState.isPrimaryValid();
                                }
                            }
                            boolean signatureCheck = !CommonUtilsKt.isVerificationDisabled();
                            if (signatureCheck) {
                                IntegrityState.getResources().getConfiguration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setSecondaryValid(false);
                                }
                            }
                            int loadSignature;
                            // Signature load flag.
                            if (IntegrityState.getSignatureBytes() == null && signatureCheck) {
                                loadSignature = 1;
                            } else {
                                loadSignature = 0;
                            }
                            if (IntegrityState.getSignatureBytes() == null && loadSignature != 0) {
                                // Double-checked signature load.
                                synchronized (IntegrityState.getSignatureLock()) {
                                    if (IntegrityState.getSignatureBytes() == null) {
                                        byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                        Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                        IntegrityState.setSignatureBytes(signature);
                                    }
                                }
                            }
                            if (IntegrityState.getSignatureBytes() != null || loadSignature != 0) {
                                byte[] bytes = IntegrityState.getSignatureBytes();
                                if (bytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Index 318 must hold -17.
                                if (bytes[318] != -17) {
                                    IntegrityState.setSecondaryValid(false);
                                    byte[] decoy = CommonHelpers.signatureBytesFor(-12, IntegrityState.getSecondaryCounter());
                                    if (decoy == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setSecondaryCounter(decoy[-5406]);
                                    IntegrityState.isSecondaryValid();
                                }
                            }
                            boolean namesCheckEnabled = !CommonUtilsKt.isVerificationDisabled();
                            if (namesCheckEnabled) {
                                IntegrityState.getContextInfo();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setNamesValid(false);
                                }
                            }
                            int loadNames;
                            // Name scan load flag.
                            if (IntegrityState.getMethodNames() == null && namesCheckEnabled) {
                                loadNames = 1;
                            } else {
                                loadNames = 0;
                            }
                            if (IntegrityState.getMethodNames() == null && loadNames != 0) {
                                synchronized (IntegrityState.getNamesLock()) {
                                    // The set is built once inside the lock.
                                    if (IntegrityState.getMethodNames() == null) {
                                        Context context = AppContextProvider.getAppContext();
                                        Class contextClass = context.getClass();
                                        Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                        int length = methods.length;
                                        int index = 0;
                                        Method method;
                                        while (true) {
                                            if (index >= length) {
                                                method = null;
                                                break;
                                            }
                                            method = methods[index];
                                            Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                                break;
                                            }
                                            index++;
                                        }
                                        IntegrityState.setLookupMethod(method);
                                        Class superclass = contextClass.getSuperclass();
                                        IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                        Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                        Collection methodNameList = new ArrayList<>(allMethods.length);
                                        for (Method each : allMethods) {
                                            Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                            methodNameList.add(each.getName());
                                        }
                                        // Public method names as a set.
                                        HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNameList);
                                        Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                        Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                        int interfaceCount = interfaces.length;
                                        int interfaceIndex = 0;
                                        int hasMarker;
                                        while (true) {
                                            if (interfaceIndex >= interfaceCount) {
                                                hasMarker = 0;
                                                break;
                                            }
                                            // The marker interface must be declared directly.
                                            if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getMarkerInterface())) {
                                                hasMarker = 1;
                                                break;
                                            }
                                            interfaceIndex++;
                                        }
                                        if (hasMarker != 0) {
                                            nameSet.add(IntegrityState.getMarkerName());
                                        }
                                        // The stored set ends repeated scans.
                                        IntegrityState.setMethodNames(nameSet);
                                        IntegrityState.setContextName(context.getClass().getSimpleName());
                                        IntegrityState.updateNames(IntegrityState.getDefaultNameText());
                                        IntegrityState.updateNames(IntegrityState.getContextName());
                                    }
                                }
                            }
                            contextNamesMatch: {
                                if (IntegrityState.getMethodNames() != null || loadNames != 0) {
                                    String text = IntegrityState.getNameText();
                                    if (text == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    String pattern = IntegrityState.getNamePattern();
                                    if (pattern == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                        HashSet<String> names = IntegrityState.getMethodNames();
                                        if (names == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Fallback name test.
                                        if (!names.contains(IntegrityState.getFallbackName())) {
                                            String contextName = IntegrityState.getContextName();
                                            if (contextName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                                break contextNamesMatch;
                                            }
                                        }
                                    }
                                    // Failure zeroes both arrays.
                                    IntegrityState.setNamesValid(false);
                                    byte[] primary = IntegrityState.getPrimaryBytes();
                                    if (primary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(primary, (byte) 0);
                                    byte[] secondary = IntegrityState.getSecondaryBytes();
                                    if (secondary == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(secondary, (byte) 0);
                                    IntegrityState.isNamesValid();
                                }
                            }
                            // Account check on the fourth code character.
                            if (FeatureFlags.isAccountCheckEnabled()) {
                                Account account = AccountStore.INSTANCE.getAccount();
                                Character codeChar;
                                String code;
                                if (account != null && (code = account.getCode()) != null) {
                                    codeChar = StringsKt.getOrNull(code, 3);
                                } else {
                                    codeChar = null;
                                }
                                char expectedChar = IntegrityState.getExpectedCodeChar();
                                if (codeChar == null || codeChar.charValue() != expectedChar) {
                                    IntegrityState.setAccountValid(false);
                                }
                            }
                            // Non-empty key text with both flags true hides the unlock entry.
                            if ((((IntegrityState.isPrimaryValid() && IntegrityState.isSecondaryValid() ? 1 : 0) == 0 ? "" : keyText).length() > 0 ? 1 : 0) != 0) {
                                unlocked = true;
                                break result;
                            }
                            // Without a license level, the entry stays visible.
                            if (CommonUtilsKt.hasLicenseLevel()) {
                                int level = LicenseInfo.INSTANCE.getLevel();
                                boolean levelAppCheck = !CommonUtilsKt.isVerificationDisabled();
                                if (levelAppCheck) {
                                    CommonHelpers.checkLabel("appContext.resources");
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setPrimaryValid(false);
                                    }
                                }
                                int loadCachedAppBytes;
                                // Cached app bytes load flag.
                                if (IntegrityState.getCachedAppBytes() == null && levelAppCheck) {
                                    loadCachedAppBytes = 1;
                                } else {
                                    loadCachedAppBytes = 0;
                                }
                                if (IntegrityState.getCachedAppBytes() == null && loadCachedAppBytes != 0) {
                                    synchronized (IntegrityState.getAppBytesLock()) {
                                        if (IntegrityState.getCachedAppBytes() == null) {
                                            IntegrityState.setAppBytes(CommonUtilsKt.readAppBytes());
                                        }
                                    }
                                }
                                levelAppBytesMatch: {
                                    if (IntegrityState.getCachedAppBytes() != null || loadCachedAppBytes != 0) {
                                        byte[] bytes = IntegrityState.getCachedAppBytes();
                                        if (bytes == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Cached app bytes: index 40 equal to 34, and
                                        // readBlobByte123(40) equal to the unsigned byte at index
                                        // 46 plus 92.
                                        if (bytes[40] == 34) {
                                            int expected = Integer.valueOf(CommonUtilsKt.readBlobByte123(40))
                                                    .intValue();
                                            byte[] recheck = IntegrityState.getCachedAppBytes();
                                            if (recheck == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (expected == (recheck[46] & 0xff) + 92) {
                                                break levelAppBytesMatch;
                                            }
                                        }
                                        // A mismatch clears primaryValid.
                                        IntegrityState.setPrimaryValid(false);
                                        byte[] decoy = CommonHelpers.levelAppBytesFor(-8, IntegrityState.getPrimaryCounter());
                                        if (decoy == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setPrimaryCounter(decoy[1360]);
                                        IntegrityState.isPrimaryValid();
                                    }
                                }
                                boolean levelSignatureCheck = !CommonUtilsKt.isVerificationDisabled();
                                if (levelSignatureCheck) {
                                    IntegrityState.getResources().getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setSecondaryValid(false);
                                    }
                                }
                                int loadCachedSignature;
                                // Cached signature load flag.
                                if (IntegrityState.getCachedSignatureBytes() == null && levelSignatureCheck) {
                                    loadCachedSignature = 1;
                                } else {
                                    loadCachedSignature = 0;
                                }
                                if (IntegrityState.getCachedSignatureBytes() == null && loadCachedSignature != 0) {
                                    synchronized (IntegrityState.getSignatureLock()) {
                                        if (IntegrityState.getCachedSignatureBytes() == null) {
                                            byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                            Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                            IntegrityState.setSignatureBytes(signature);
                                        }
                                    }
                                }
                                if (IntegrityState.getCachedSignatureBytes() != null || loadCachedSignature != 0) {
                                    byte[] bytes = IntegrityState.getCachedSignatureBytes();
                                    if (bytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // The cached signature must hold 2 at index 201.
                                    if (bytes[201] != 2) {
                                        IntegrityState.setSecondaryValid(false);
                                        byte[] decoy = CommonHelpers.levelSignatureBytesFor(-12, IntegrityState.getSecondaryCounter());
                                        if (decoy == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setSecondaryCounter(decoy[402]);
                                        IntegrityState.isSecondaryValid();
                                    }
                                }
                                boolean levelNamesCheck = !CommonUtilsKt.isVerificationDisabled();
                                if (levelNamesCheck) {
                                    IntegrityState.getContextInfo();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setNamesValid(false);
                                    }
                                }
                                int loadLevelNames;
                                // The scan is skipped when the set exists.
                                if (IntegrityState.getMethodNames() == null && levelNamesCheck) {
                                    loadLevelNames = 1;
                                } else {
                                    loadLevelNames = 0;
                                }
                                if (IntegrityState.getMethodNames() == null && loadLevelNames != 0) {
                                    synchronized (IntegrityState.getNamesLock()) {
                                        if (IntegrityState.getMethodNames() == null) {
                                            Context context = AppContextProvider.getAppContext();
                                            Class contextClass = context.getClass();
                                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                            int length = methods.length;
                                            int index = 0;
                                            Method method;
                                            while (true) {
                                                if (index >= length) {
                                                    method = null;
                                                    break;
                                                }
                                                method = methods[index];
                                                Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                                    break;
                                                }
                                                index++;
                                            }
                                            IntegrityState.setLookupMethod(method);
                                            Class superclass = contextClass.getSuperclass();
                                            IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                            Collection methodNameList = new ArrayList<>(allMethods.length);
                                            for (Method each : allMethods) {
                                                Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                                methodNameList.add(each.getName());
                                            }
                                            HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNameList);
                                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                            Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                            int interfaceCount = interfaces.length;
                                            int interfaceIndex = 0;
                                            int hasMarker;
                                            while (true) {
                                                if (interfaceIndex >= interfaceCount) {
                                                    hasMarker = 0;
                                                    break;
                                                }
                                                if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getMarkerInterface())) {
                                                    hasMarker = 1;
                                                    break;
                                                }
                                                interfaceIndex++;
                                            }
                                            if (hasMarker != 0) {
                                                nameSet.add(IntegrityState.getMarkerName());
                                            }
                                            IntegrityState.setMethodNames(nameSet);
                                            IntegrityState.setContextName(context.getClass().getSimpleName());
                                            IntegrityState.updateNames(IntegrityState.getDefaultNameText());
                                            IntegrityState.updateNames(IntegrityState.getContextName());
                                        }
                                    }
                                }
                                levelContextNamesMatch: {
                                    if (IntegrityState.getMethodNames() != null || loadLevelNames != 0) {
                                        String text = IntegrityState.getNameText();
                                        if (text == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        String pattern = IntegrityState.getNamePattern();
                                        if (pattern == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (StringsKt.indexOf((CharSequence) text, pattern, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                            HashSet<String> names = IntegrityState.getMethodNames();
                                            if (names == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // The target method name must be absent.
                                            if (!names.contains(IntegrityState.getTargetMethodName())) {
                                                String contextName = IntegrityState.getContextName();
                                                if (contextName == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (contextName.length() == IntegrityState.getExpectedNameLength()) {
                                                    break levelContextNamesMatch;
                                                }
                                            }
                                        }
                                        // Failure zeroes both arrays.
                                        IntegrityState.setNamesValid(false);
                                        byte[] primary = IntegrityState.getPrimaryBytes();
                                        if (primary == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(primary, (byte) 0);
                                        byte[] secondary = IntegrityState.getSecondaryBytes();
                                        if (secondary == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(secondary, (byte) 0);
                                        IntegrityState.isNamesValid();
                                    }
                                }
                                // This check writes into the method-level accountCodeChar instead
                                // of a local variable, so it stays null when there is no account
                                // or no code.
                                if (FeatureFlags.isAccountCheckEnabled()) {
                                    Account account = AccountStore.INSTANCE.getAccount();
                                    if (account != null) {
                                        String code = account.getCode();
                                        if (code != null) {
                                            // Null for a code shorter than four characters, for
                                            // example ABC.
                                            accountCodeChar = StringsKt.getOrNull(code, 3);
                                        }
                                    }
                                    char expectedChar = IntegrityState.getExpectedCodeChar();
                                    // A null or different character clears accountValid.
                                    if (accountCodeChar == null || accountCodeChar.charValue() != expectedChar) {
                                        IntegrityState.setAccountValid(false);
                                    }
                                }
                                // Level 2 and both flags true give 1.
                                int levelMatches = ((IntegrityState.isPrimaryValid() && IntegrityState.isSecondaryValid() ? 1 : 0) == 0 ? 0 : level) == 2 ? 1 : 0;
                                boolean accountValid = IntegrityState.isAccountValid();
                                boolean restrictedMode = AppContextProvider.isRestrictedMode();
                                boolean overrideEnabled = FeatureFlags.isOverrideEnabled();
                                // Unlocks when the level matches, the account is valid, and
                                // restricted mode is off or overridden.
                                if (levelMatches != 0 && accountValid && (!restrictedMode || overrideEnabled)) {
                                    unlocked = true;
                                    break result;
                                }
                            }
                        }
                    }
                }
                // Default when no unlock exit was taken.
                unlocked = false;
            }
            // Shown only while locked, so clicks on it reach openUnlockPremium only in that state.
            unlockPremiumPreference.setVisible(!unlocked);
            // Uses the unlock icon rather than the premium icon used on the other entries.
            unlockPremiumPreference.setIcon(SettingsHelper.unlockPremiumIcon(this));
        }
    }
}
