/*
 * Shows the playback settings screen on a Leanback preference UI and keeps each entry's summary,
 * visibility, enabled state and icon in step with AppSettings. One entry is refreshed per changed
 * key through onSharedPreferenceChanged, and every entry is refreshed through updateAll whenever
 * the view model's change stream fires. Toggle and premium-dependent entries first run checks that
 * read and write static state in IntegrityCheck: lazily loaded resource and signature byte arrays
 * guarded by their own locks, a reflected snapshot of the application context class, two trap
 * counters and four validity flags. Those flags, together with a stored license key or the
 * purchase status, the installer record and the build type, decide what the user sees. The
 * listener is registered in onCreate and removed in onDestroy, and preferences exist only after
 * onCreatePreferences inflates the XML.
 */
package ar.zalvilin.impacttv.settings.ui.playback;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import unnamed.AppContextProvider;
import unnamed.AppSettings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.BootReceiverToggle;
import androidx.lifecycle.ViewModel;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import unnamed.CommonHelpers;
import java.util.Arrays;
import unnamed.EventStream;
import unnamed.InlineHelpers;
import unnamed.InstallerCheckConfig;
import unnamed.InstallerRecord;
import unnamed.InstallerSource;
import unnamed.IntegrityCheck;
import androidx.lifecycle.ViewModelProvider;
import kotlin.Lazy;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import unnamed.PlaybackMode;
import unnamed.PlaybackSettingsViewModel;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.PurchaseState;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function0;
import ar.zalvilin.impacttv.R;

/**
 * The class is both the preference screen and its own preference-change listener, so once onCreate
 * has registered it, AppSettings calls straight back into onSharedPreferenceChanged. The Leanback
 * compat base class supplies findPreference, setPreferencesFromResource and the ViewModelStore
 * that viewModelLazy draws from. All update methods are public and final, and all of them can be
 * called repeatedly, because each one looks its preference up again and recomputes its state from
 * scratch.
 */
public final class PlaybackSettingsFragment extends LeanbackPreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Holds one Kotlin property reference that describes the delegated viewModel property. Slot 0
     * is the only entry, and onViewCreated reads it next to viewModelLazy. The field is static, so
     * it is built once when the class loads rather than once per fragment instance.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Defers creation of PlaybackSettingsViewModel until the first getValue call, which happens in
     * onViewCreated. At that point the producer runs its checks and fetches the model from this
     * fragment's ViewModelStore. Every later read returns the instance cached inside the Lazy.
     */
    public final Lazy viewModelLazy;

    static {
        // Sized for exactly one delegated property. Another delegate would need a larger array and
        // a new index everywhere delegatedProperties is read.
        KProperty[] properties = new KProperty[1];
        // The getter signature string names a getter that returns the view model type. It is
        // metadata for Kotlin reflection, and no code in this class calls it.
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlaybackSettingsFragment.class), "viewModel",
                "getViewModel()Lar/zalvilin/impacttv/settings/ui/playback/PlaybackSettingsViewModel;");
        // The value returned by Reflection.property1 is not kept. The array stores the reference
        // that was created on the previous statement.
        Reflection.property1(reference);
        properties[0] = reference;
        delegatedProperties = properties;
    }

    /**
     * Construction only wraps the producer in a Lazy. No check, reflection or ViewModelProvider
     * work happens until the view model is first requested, so the framework can create and
     * recreate the fragment cheaply.
     */
    public PlaybackSettingsFragment() {
        // Local Function0 whose super(0) call declares arity zero. As an inner class it captures
        // the enclosing fragment and uses it as the ViewModelStoreOwner, so the Lazy that holds it
        // is tied to that fragment instance.
        final class ViewModelProducer extends Lambda implements Function0 {
            public ViewModelProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                // The fragment itself is the store owner, so the model lives in this fragment's
                // ViewModelStore. That store survives configuration changes the way any
                // fragment-scoped model does.
                ViewModelStoreOwner owner = PlaybackSettingsFragment.this;
                byte[] resourcesSnapshot = IntegrityCheck.resourceBytes;
                // Labelled block: a passing comparison breaks out of it and skips the failure
                // statements, and falling through either inner if lands on them instead.
                resourceCheck: {
                    if (IntegrityCheck.resourceBytes != null) {
                        byte[] data = IntegrityCheck.resourceBytes;
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // First condition: the byte at index 184 must equal the literal 50, and
                        // only then is the second comparison evaluated. Any other value goes
                        // straight to the failure path.
                        if (data[184] == 50) {
                            // The expected value comes from a helper that is given the same index.
                            // The check therefore ties two separate sources together instead of
                            // comparing against a fixed constant.
                            int expected = CommonUtilsKt.readBlobByte1(184);
                            byte[] current = IntegrityCheck.resourceBytes;
                            if (current == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Masking with 0xff turns the signed byte into the range 0 to 255
                            // before 32 is added. A stored byte of -1 therefore counts as 255 and
                            // gives 287; without the mask it would give 31.
                            if (expected == (current[187] & 0xff) + 32) {
                                break resourceCheck;
                            }
                        }
                        // Failure path: clears resourcesValid, which the summaries and premium
                        // gates read later. Nothing in this class sets the flag back to true, so a
                        // single failure stays in effect for the rest of the process.
                        IntegrityCheck.resourcesValid = false;
                        int trap = IntegrityCheck.resourceTrap;
                        // Integer division of the counter by itself minus 8; for example, 24
                        // becomes 24 / 16 = 1. A counter of exactly 8 makes the divisor zero, and
                        // Java throws ArithmeticException, which escapes invoke.
                        IntegrityCheck.resourceTrap = trap / (trap - 8);
                        byte[] trapData = IntegrityCheck.resourceBytes;
                        if (trapData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Loads a byte from a far index of the resource array into the counter. An
                        // array with 9200 or fewer entries makes this read throw
                        // ArrayIndexOutOfBoundsException instead. The counter also feeds the
                        // context check below, through signatureTrap minus resourceTrap.
                        IntegrityCheck.resourceTrap = trapData[9200];
                        boolean valid = IntegrityCheck.resourcesValid;
                    }
                }
                // The signature check follows the same pattern but has a single condition, and an
                // absent array skips it entirely.
                byte[] signatureSnapshot = IntegrityCheck.signatureBytes;
                if (IntegrityCheck.signatureBytes != null) {
                    byte[] data = IntegrityCheck.signatureBytes;
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Any byte other than the literal 123 at index 364 fails. There is no second
                    // comparison here, unlike the resource check.
                    if (data[364] != 123) {
                        // Clears signatureValid, then reworks signatureTrap by dividing it by
                        // itself minus 12. A counter of 36 becomes 36 / 24 = 1, and a counter of
                        // 12 throws ArithmeticException.
                        IntegrityCheck.signatureValid = false;
                        int trap = IntegrityCheck.signatureTrap;
                        IntegrityCheck.signatureTrap = trap / (trap - 12);
                        byte[] trapData = IntegrityCheck.signatureBytes;
                        if (trapData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The counter is then replaced by a byte read at a large index, so any
                        // array too short for that index throws ArrayIndexOutOfBoundsException.
                        IntegrityCheck.signatureTrap = trapData[44772];
                        boolean valid = IntegrityCheck.signatureValid;
                    }
                }
                HashSet<String> namesSnapshot = IntegrityCheck.methodNames;
                // The context check compares the reflected snapshot of the application context
                // class stored in IntegrityCheck. Other code fills that snapshot under
                // contextLock, and a non-null methodNames set marks that it exists.
                contextCheck: {
                    if (IntegrityCheck.methodNames != null) {
                        // The copied superclass name and the context class name must both be
                        // present once methodNames is set. A null in either triggers throwNpe,
                        // which throws NullPointerException.
                        String superclassName = IntegrityCheck.superclassNameCopy;
                        if (superclassName == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String className = IntegrityCheck.contextClassName;
                        if (className == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Passes only if the position of the context class's simple name inside
                        // the superclass's simple name equals signatureTrap minus resourceTrap.
                        // With both counters equal the target is 0, so the superclass name must
                        // start with the class name. A name that is not found gives -1. Because
                        // the failure paths above rewrite the counters, an earlier failure can
                        // move this target.
                        if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.signatureTrap - IntegrityCheck.resourceTrap) {
                            HashSet<String> methodNames = IntegrityCheck.methodNames;
                            if (methodNames == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // contextMethod holds the first public method whose name matched
                            // targetMethodName when the snapshot was built, or null when none
                            // matched.
                            Method method = IntegrityCheck.contextMethod;
                            String name;
                            // Uses the stored method's name when there is one. A null method or a
                            // null name falls back to fallbackMethodName, so the lookup below
                            // always has a string.
                            if (method == null || (name = method.getName()) == null) {
                                name = IntegrityCheck.fallbackMethodName();
                            }
                            // Kotlin's generated guard throws NullPointerException, carrying the
                            // quoted source expression, if the chosen name is null.
                            Intrinsics.checkNotNullExpressionValue(name, "im2?.name ?: in2");
                            // The chosen name must be absent from the set of public method names.
                            // A non-null contextMethod came from that same method list, so its
                            // name is always in the set. This condition can therefore pass only
                            // when no method matched and the fallback name is absent.
                            if (!methodNames.contains(name)) {
                                String expectedName = IntegrityCheck.superclassName;
                                if (expectedName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Last condition: the stored superclass simple name must have
                                // exactly the expected length. A name even one character longer or
                                // shorter fails.
                                if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                    break contextCheck;
                                }
                            }
                        }
                        // Failure path: clears contextValid, wipes the primary resource array and
                        // zero-fills the signature array. Every later byte comparison on those
                        // arrays therefore reads the altered contents. Both arrays must be
                        // non-null here, or throwNpe throws.
                        IntegrityCheck.contextValid = false;
                        byte[] resourceData = IntegrityCheck.resourceBytes;
                        if (resourceData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The wipe works on the shared array object itself, not a copy, so the
                        // change is visible everywhere IntegrityCheck hands that array out.
                        CommonHelpers.wipe(resourceData);
                        byte[] signatureData = IntegrityCheck.signatureBytes;
                        if (signatureData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Arrays.fill overwrites every element in place. Every holder of this
                        // shared reference sees zeros afterwards, including the base signature
                        // checks in the premium gates.
                        Arrays.fill(signatureData, (byte) 0);
                        boolean valid = IntegrityCheck.contextValid;
                    }
                }
                // NewInstanceFactory builds models through their public no-argument constructor,
                // so PlaybackSettingsViewModel must keep one for the first lookup route below.
                ViewModelProvider.Factory factory = new ViewModelProvider.NewInstanceFactory();
                byte[] modelCheckSnapshot = IntegrityCheck.resourceBytes;
                boolean resourcesOk;
                // resourcesOk records the outcome of this last check and chooses how the view
                // model is obtained. It is true when the array is absent or when both comparisons
                // pass.
                modelCheck: {
                    if (IntegrityCheck.resourceBytes != null) {
                        byte[] data = IntegrityCheck.resourceBytes;
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Same shape as the first resource check, but at index 56 with the literal
                        // 48.
                        if (data[56] == 48) {
                            // The expected value must equal the unsigned byte at index 62 plus 50.
                            // A stored 10, for example, needs an expected value of 60.
                            int expected = CommonUtilsKt.readBlobByte18(56);
                            byte[] current = IntegrityCheck.resourceBytes;
                            if (current == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Breaking with resourcesOk set to true skips the failure path and
                            // selects the factory route.
                            if (expected == (current[62] & 0xff) + 50) {
                                resourcesOk = true;
                                break modelCheck;
                            }
                        }
                        // The failure path mirrors the earlier resource failure: the flag goes
                        // false and the counter is divided by itself minus 8 before being replaced
                        // from index 2688.
                        IntegrityCheck.resourcesValid = false;
                        int trap = IntegrityCheck.resourceTrap;
                        IntegrityCheck.resourceTrap = trap / (trap - 8);
                        byte[] trapData = IntegrityCheck.resourceBytes;
                        if (trapData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityCheck.resourceTrap = trapData[2688];
                        // resourcesOk takes whatever resourcesValid holds now. The previous
                        // statements have just made it false, so the alternate lookup route
                        // follows unless the array read threw first.
                        resourcesOk = IntegrityCheck.resourcesValid;
                    } else {
                        // With no resource array loaded, the check is skipped and the normal
                        // factory route is used.
                        resourcesOk = true;
                    }
                }
                ViewModel model;
                // Both routes produce the same model type. They differ only in which factory is
                // handed to ViewModelProvider.
                if (resourcesOk) {
                    ViewModelStore viewModelStore = owner.getViewModelStore();
                    // getCanonicalName returns null for local and anonymous classes. The exception
                    // text matches the one ViewModelProvider.get(Class) gives in that case.
                    String canonicalName = PlaybackSettingsViewModel.class.getCanonicalName();
                    if (canonicalName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    Class<PlaybackSettingsViewModel> modelClass = PlaybackSettingsViewModel.class;
                    // Builds the same key androidx uses inside get(Class), the default-key prefix
                    // plus the canonical name. This route and the one below therefore share one
                    // slot in the store.
                    String key = InlineHelpers.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
                    // get(key, class) returns a model already stored under the key if it is an
                    // instance of the class. Otherwise it creates one with the factory and stores
                    // it. A recreated fragment with the same store therefore receives the same
                    // model.
                    model = new ViewModelProvider(owner, factory).get(key, modelClass);
                    Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this, \u2026ctory).get(T::class.java)");
                } else {
                    // Alternate route: the owner itself is cast and passed as the factory.
                    // get(Class) uses the same default key, so a model that is already stored is
                    // returned without consulting that factory.
                    model = new ViewModelProvider(owner, (ViewModelProvider.Factory) owner).get(PlaybackSettingsViewModel.class);
                    Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this, \u2026ctory).get(T::class.java)");
                }
                // The cast matches both routes, because both request
                // PlaybackSettingsViewModel.class.
                return (PlaybackSettingsViewModel) model;
            }
        }
        // CommonHelpers.lazyOf wraps the producer. Its thread-safety mode is decided there, and
        // that mode determines how often invoke can run.
        viewModelLazy = CommonHelpers.lazyOf(new ViewModelProducer());
    }

    /**
     * Static entry point used by the change observer in onViewCreated. It simply delegates to
     * updateAll on the given fragment.
     */
    public static final void refreshAll(PlaybackSettingsFragment fragment) {
        fragment.updateAll();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate runs first so the fragment is in the created state before it can receive
        // preference callbacks.
        super.onCreate(bundle);
        // Registers this fragment as the listener, so each later change to a known key refreshes
        // the matching entry. It is paired with the unregister call in onDestroy, which keeps the
        // singleton from holding a destroyed fragment.
        AppSettings.INSTANCE.registerListener(this);
    }

    @Override
    public void onDestroy() {
        // The base class is torn down before the listener is removed. A callback in between still
        // works, because findPreference returns null for missing entries and every update method
        // checks for that.
        super.onDestroy();
        // Unregistering here rather than in onDestroyView keeps the listener attached while the
        // view is recreated. Updates during that window skip any entry that findPreference cannot
        // find.
        AppSettings.INSTANCE.unregisterListener(this);
    }

    @Override
    public void onDestroyView() {
        // Nothing extra is released with the view. The change observation is bound to the view
        // lifecycle owner, and the preference listener lives until onDestroy.
        super.onDestroyView();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Both arguments are declared non-null on the Kotlin side. A null calls
        // checkNotNullParameter, which throws NullPointerException naming the parameter, so the
        // throw null after it is never reached.
        if (preferences == null) {
            Intrinsics.checkNotNullParameter(null, "prefs");
            throw null;
        }
        // The same guard applies to the key. A listener call with a null key throws here before
        // the switch runs.
        if (key == null) {
            Intrinsics.checkNotNullParameter(null, "key");
            throw null;
        }
        // Maps each known settings key to a refresh of the preference that displays it. Unknown
        // keys fall to default and change nothing, so a new setting needs its own case here and a
        // call in updateAll.
        switch (key) {
            // The external player choice appears as the summary of the useExternalPlayer entry. A
            // change to externalPlayerOption therefore rewrites that summary, which is the same
            // work updateExternalPlayer does.
            case "externalPlayerOption":
                {
                    // The preference key differs from the settings key in this one case. Renaming
                    // either one in the XML or in AppSettings must be mirrored here.
                    Preference preference = findPreference((CharSequence) "useExternalPlayer");
                    if (preference != null) {
                        preference.setSummary((CharSequence) BootReceiverToggle.getDefaultUseExternalPlayerSummary(this));
                    }
                    break;
                }
            // Toggle keys run their full update methods. Those redo the integrity checks and can
            // also change visibility, not just the summary.
            case "isShieldFixEnabled":
                updateShieldFix();
                break;
            // The auto frame rate refresh recomputes both premium gates as well as the summary, so
            // this case costs far more than the summary-only cases.
            case "isAutoFrameRateEnabled":
                updateAutoFrameRate();
                break;
            // The Amlogic refresh also re-evaluates visibility from the device flag, although that
            // flag does not change between calls.
            case "isAmlogicFixEnabled":
                updateAmlogicFix();
                break;
            // A buffer size change runs updatePlayerBufferSize, which throws IllegalStateException
            // for a stored value outside 0, 1 and 2 while the validity flags hold. That exception
            // propagates out of this listener.
            case "playerBufferSize":
                updatePlayerBufferSize();
                break;
            // The decoder priority keys match their preference keys, and these cases only rewrite
            // the summary. They do the same work as updateAudioDecoderPriority and
            // updateVideoDecoderPriority.
            case "audioDecoderPriority":
                {
                    Preference preference = findPreference((CharSequence) "audioDecoderPriority");
                    if (preference != null) {
                        preference.setSummary((CharSequence) BootReceiverToggle.getDefaultAudioDecoderPrioritySummary(this));
                    }
                    break;
                }
            // Same summary-only refresh for video, through its own helper.
            case "videoDecoderPriority":
                {
                    Preference preference = findPreference((CharSequence) "videoDecoderPriority");
                    if (preference != null) {
                        preference.setSummary((CharSequence) BootReceiverToggle.getDefaultVideoDecoderPrioritySummary(this));
                    }
                    break;
                }
            // Keys this screen does not display are ignored, including ones that only other
            // screens show.
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Kotlin non-null guard for the view, which throws NullPointerException naming the
        // parameter.
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        // super.onViewCreated runs before the observer is attached, so the base class finishes
        // setting up its list first.
        super.onViewCreated(view, bundle);
        Lazy lazy = viewModelLazy;
        KProperty property = delegatedProperties[0];
        // This is the first access to the Lazy. It runs the producer and its checks, so any
        // exception thrown there surfaces in onViewCreated. Later accesses reuse the stored model.
        EventStream changes = ((PlaybackSettingsViewModel) lazy.getValue()).changes;
        // The view lifecycle owner exists only while the fragment has a view, which is true inside
        // onViewCreated. It ends at onDestroyView, so the observation tied to it goes with the
        // view.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Every change the model emits triggers a full refresh. A fresh Observer is attached on
        // each view creation, and the previous one was bound to the old view's owner.
        changes.observe(viewLifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The cast throws ClassCastException if the stream ever delivers another type. The
                // value is not inspected beyond that.
                PlaybackSettingsViewModel.Change change = (PlaybackSettingsViewModel.Change) o;
                // The refresh goes through the static helper, so any event, whatever its kind,
                // leads to updateAll.
                PlaybackSettingsFragment.refreshAll(PlaybackSettingsFragment.this);
            }
        });
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        // Inflation must come before updateAll, because until the XML is loaded findPreference
        // returns null and every update method skips its entry. rootKey lets the framework open a
        // nested screen from the same file.
        setPreferencesFromResource(R.xml.settings_playback, rootKey);
        // Fills in summaries, visibility and icons right after inflation, so the screen never
        // shows its XML defaults. An exception from updatePlayerBufferSize escapes from here.
        updateAll();
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // Kotlin non-null guard, which throws NullPointerException naming the parameter.
        if (preference == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        }
        // The base class gets the first chance to handle the click, and if it does, its result is
        // returned untouched.
        if (super.onPreferenceTreeClick(preference)) {
            return true;
        }
        // Only the unlock entry has custom handling. areEqual tolerates a preference that has no
        // key.
        if (Intrinsics.areEqual((Object) preference.getKey(), (Object) "playbackUnlockPremium")) {
            // The helper receives this fragment, so whatever it opens starts from the current
            // screen.
            BootReceiverToggle.openUnlockPremium(this);
        }
        // Returns true even when nothing acted on the click, so every click counts as consumed and
        // none falls through to other handlers.
        return true;
    }

    /**
     * Shows the Amlogic fix entry only on devices that the shared lazy flag marks as Amlogic, then
     * labels it on or off. The label reads on only when the stored setting is true and both
     * resourcesValid and signatureValid still hold after this method's resource, signature,
     * context and installer checks. Those checks also load missing data the first time they run.
     */
    public final void updateAmlogicFix() {
        try {
            // A missing entry skips everything, including the checks and the data loading they
            // would trigger.
            Preference preference = findPreference((CharSequence) "amlogicFix");
            if (preference != null) {
                // The Lazy is shared through CommonUtilsKt, so the device test runs once and later
                // calls reuse its result.
                Lazy amlogicDevice = CommonUtilsKt.getAmlogicDevice();
                // Unboxes the lazy Boolean. Visibility is set before any check, so on other
                // devices the entry is hidden whatever the checks decide.
                preference.setVisible((Boolean) amlogicDevice.getValue());
                AppSettings settings = AppSettings.INSTANCE;
                Character character = null;
                // settings was just read from INSTANCE, and a null there stops the method before
                // any setting is read.
                if (settings == null) {
                    throw null;
                }
                // Reads the delegated property through its delegate, passing entry 85 of
                // AppSettings.properties as the property metadata. That index must match the
                // position of amlogicFixEnabled in the array.
                boolean enabled = (Boolean) AppSettings.amlogicFixEnabled.getValue(settings, AppSettings.properties[85]);
                // When the helper reports checks as disabled, the loading steps below are skipped.
                // A comparison on an array that is already loaded can still run.
                boolean checksDisabled = CommonUtilsKt.integrityChecksDisabled();
                int on = 1;
                boolean resourcesEnabled = !checksDisabled;
                if (resourcesEnabled) {
                    // Touches the application resources through the helper. The quoted string is
                    // the expression text the helper uses in its own null message.
                    InlineHelpers.checkAppResources("appContext.resources");
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityCheck.resourcesValid = false;
                    }
                }
                int resourcesPending;
                // resourcesPending is 1 only when the alt resource array is still null and checks
                // are enabled. It both allows loading below and forces the comparison afterwards,
                // even if the array stays null.
                if (IntegrityCheck.resourceBytesAlt == null && resourcesEnabled) {
                    resourcesPending = 1;
                } else {
                    resourcesPending = 0;
                }
                // Double-checked loading: the outer null test avoids taking the lock once data
                // exists, and the repeated test under resourceLock stops two threads from both
                // loading.
                if (IntegrityCheck.resourceBytesAlt == null && resourcesPending != 0) {
                    synchronized (IntegrityCheck.resourceLock) {
                        // Re-tested inside the lock, because another thread may have finished
                        // loading while this one waited.
                        if (IntegrityCheck.resourceBytesAlt == null) {
                            // The loaded bytes go to setResourceBytes, while the check below reads
                            // resourceBytesAlt. If that is still null while resourcesPending is 1,
                            // throwNpe throws NullPointerException.
                            IntegrityCheck.setResourceBytes(CommonUtilsKt.loadResourceBytes());
                        }
                    }
                }
                resourceCheck: {
                    // Runs when the alt array exists or a load was just attempted. With checks
                    // disabled and nothing loaded, the comparison is skipped and the flags keep
                    // their current values.
                    if (IntegrityCheck.resourceBytesAlt != null || resourcesPending != 0) {
                        byte[] data = IntegrityCheck.resourceBytesAlt;
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // First condition: index 358 must hold the literal 35, or the failure path
                        // runs without consulting the helper.
                        if (data[358] == 35) {
                            int expected = CommonUtilsKt.readBlobByte121(358);
                            byte[] current = IntegrityCheck.resourceBytesAlt;
                            if (current == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The helper's value must equal the unsigned byte at index 361 plus
                            // 12. A stored 200, for example, needs 212.
                            if (expected == (current[361] & 0xff) + 12) {
                                break resourceCheck;
                            }
                        }
                        // Same failure path as elsewhere: resourcesValid goes false, and the
                        // counter is divided by itself minus 8, which throws ArithmeticException
                        // at 8.
                        IntegrityCheck.resourcesValid = false;
                        int trap = IntegrityCheck.resourceTrap;
                        IntegrityCheck.resourceTrap = trap / (trap - 8);
                        byte[] trapData = IntegrityCheck.resourceBytesAlt;
                        if (trapData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The counter is then replaced by the byte at index 12530, so an array
                        // shorter than that throws ArrayIndexOutOfBoundsException here.
                        IntegrityCheck.resourceTrap = trapData[12530];
                        boolean valid = IntegrityCheck.resourcesValid;
                    }
                }
                // The signature stage asks the disabled switch again instead of reusing the
                // earlier result, so each stage follows the switch's value at the moment it runs.
                boolean signatureEnabled = !CommonUtilsKt.integrityChecksDisabled();
                if (signatureEnabled) {
                    IntegrityCheck.resources.getConfiguration();
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityCheck.signatureValid = false;
                    }
                }
                int signaturePending;
                // signaturePending works like resourcesPending: it is 1 only when the alt
                // signature array is null and checks are enabled.
                if (IntegrityCheck.signatureBytesAlt == null && signatureEnabled) {
                    signaturePending = 1;
                } else {
                    signaturePending = 0;
                }
                // Same double-checked pattern under signatureLock. Only the first thread to find
                // the slot empty reads the package signatures.
                if (IntegrityCheck.signatureBytesAlt == null && signaturePending != 0) {
                    synchronized (IntegrityCheck.signatureLock) {
                        if (IntegrityCheck.signatureBytesAlt == null) {
                            // Queries PackageManager for this app's own package, using the flags
                            // from signatureFlags. getPackageInfo declares NameNotFoundException,
                            // which the method-wide catch rethrows through sneakyThrow.
                            Signature[] signatures = AppContextProvider.getAppContext().getPackageManager()
                                    .getPackageInfo(AppContextProvider.getAppContext().getPackageName(), IntegrityCheck.signatureFlags()).signatures;
                            Intrinsics.checkNotNullExpressionValue(signatures, "b");
                            // Takes the first entry of the returned signature array and keeps its
                            // raw encoded bytes, which toByteArray returns.
                            byte[] data = CommonHelpers.firstSignature(signatures).toByteArray();
                            Intrinsics.checkNotNullExpressionValue(data, "c.toByteArray()");
                            // The bytes are handed to setSignatureBytes, and the comparison that
                            // follows reads signatureBytesAlt.
                            IntegrityCheck.setSignatureBytes(data);
                        }
                    }
                }
                // Runs when the alt signature array exists or a load was just attempted. A null
                // array at that point makes throwNpe throw.
                if (IntegrityCheck.signatureBytesAlt != null || signaturePending != 0) {
                    byte[] data = IntegrityCheck.signatureBytesAlt;
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Any value other than the literal 49 at index 152 fails. The stored byte is
                    // compared as a signed Java byte, without masking.
                    if (data[152] != 49) {
                        IntegrityCheck.signatureValid = false;
                        int trap = IntegrityCheck.signatureTrap;
                        // Division by the counter minus 12: a counter of 20 becomes 20 / 8 = 2,
                        // and a counter of 12 throws ArithmeticException. The byte read at index
                        // 7448 then overwrites it.
                        IntegrityCheck.signatureTrap = trap / (trap - 12);
                        byte[] trapData = IntegrityCheck.signatureBytesAlt;
                        if (trapData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityCheck.signatureTrap = trapData[7448];
                        boolean valid = IntegrityCheck.signatureValid;
                    }
                }
                // The context stage comes next. Its flag, contextValid, is not part of this
                // method's summary, but its failure path wipes the shared arrays that other checks
                // read.
                boolean contextEnabled = !CommonUtilsKt.integrityChecksDisabled();
                if (contextEnabled) {
                    Configuration configuration = IntegrityCheck.configuration;
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityCheck.contextValid = false;
                    }
                }
                int contextPending;
                // contextPending is 1 when no method-name set exists yet and checks are enabled.
                // methodNames doubles as the marker that the reflected snapshot has been built.
                if (IntegrityCheck.methodNames == null && contextEnabled) {
                    contextPending = 1;
                } else {
                    contextPending = 0;
                }
                // Builds the snapshot once under contextLock. methodNames is re-tested inside the
                // lock, so a second thread that waited does not rebuild it.
                if (IntegrityCheck.methodNames == null && contextPending != 0) {
                    synchronized (IntegrityCheck.contextLock) {
                        // Within the lock, the remaining fields are all written before the lock is
                        // released, in the order shown below.
                        if (IntegrityCheck.methodNames == null) {
                            Context context = AppContextProvider.getAppContext();
                            Class contextClass = context.getClass();
                            // getMethods returns the public methods of the context class,
                            // inherited ones included. The loop stops at the first method whose
                            // name equals targetMethodName, and leaves method null when none
                            // matches.
                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                            Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                            int length = methods.length;
                            int index = 0;
                            Method method;
                            while (true) {
                                if (index >= length) {
                                    method = null;
                                    break;
                                }
                                method = methods[index];
                                Intrinsics.checkNotNullExpressionValue(method, "it");
                                // areEqual compares the names with equals and tolerates a null
                                // from targetMethodName.
                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityCheck.targetMethodName())) {
                                    break;
                                }
                                index++;
                            }
                            // foundMethod keeps that first match, or null. It is copied into
                            // contextMethod once the set is published.
                            IntegrityCheck.foundMethod = method;
                            // getSuperclass returns null only for Object, interfaces and
                            // primitives. A null superclass stores a null name, and the next
                            // context check then throws NullPointerException through throwNpe.
                            Class superclass = contextClass.getSuperclass();
                            // getSimpleName drops the package, so only the bare class name is
                            // compared later.
                            IntegrityCheck.superclassName = superclass != null ? superclass.getSimpleName() : null;
                            // Collects every public method name of the same class, using a second
                            // getMethods call.
                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                            Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                            ArrayList list = new ArrayList<>(allMethods.length);
                            for (Method candidate : allMethods) {
                                Intrinsics.checkNotNullExpressionValue(candidate, "it");
                                list.add(candidate.getName());
                            }
                            // The hash set collapses overloads, so a name appears once however
                            // many signatures share it.
                            HashSet set = CollectionsKt.toHashSet((Iterable) list);
                            // getInterfaces lists only the interfaces the runtime class declares
                            // directly, not those of its superclasses.
                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                            Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                            int interfaceCount = interfaces.length;
                            int position = 0;
                            int hooked;
                            while (true) {
                                if (position >= interfaceCount) {
                                    hooked = 0;
                                    break;
                                }
                                // The loop sets hooked to 1 on the first interface equal to
                                // hookInterface, and to 0 when the list runs out, including when
                                // it is empty.
                                if (Intrinsics.areEqual(interfaces[position], IntegrityCheck.hookInterface())) {
                                    hooked = 1;
                                    break;
                                }
                                position++;
                            }
                            // A match adds hookMarkerName to the set, which some context checks
                            // then test for. The interface scan and the name scan thus feed a
                            // single membership test.
                            if (hooked != 0) {
                                set.add(IntegrityCheck.hookMarkerName());
                            }
                            // The set is published first, then the class name, the method and the
                            // copied superclass name. Code outside the lock uses methodNames alone
                            // to decide whether to run the comparison against these fields.
                            IntegrityCheck.methodNames = set;
                            // Stores the context class's simple name. It is the needle searched
                            // for inside the superclass name.
                            IntegrityCheck.contextClassName = context.getClass().getSimpleName();
                            IntegrityCheck.contextMethod = IntegrityCheck.foundMethod;
                            IntegrityCheck.superclassNameCopy = IntegrityCheck.superclassName;
                        }
                    }
                }
                // Same test as in the view model producer, but here the marker name must be
                // absent. A pass needs the index match, no marker in the set and the expected
                // superclass-name length.
                contextCheck: {
                    if (IntegrityCheck.methodNames != null || contextPending != 0) {
                        String superclassName = IntegrityCheck.superclassNameCopy;
                        if (superclassName == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String className = IntegrityCheck.contextClassName;
                        if (className == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The target index is signatureTrap minus resourceTrap. Counters of 5 and
                        // 3, for example, require the class name to begin at index 2 of the
                        // superclass name.
                        if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.signatureTrap - IntegrityCheck.resourceTrap) {
                            HashSet<String> methodNames = IntegrityCheck.methodNames;
                            if (methodNames == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // A name set that includes hookMarkerName means the interface scan
                            // above found hookInterface, and the check fails.
                            if (!methodNames.contains(IntegrityCheck.hookMarkerName())) {
                                String expectedName = IntegrityCheck.superclassName;
                                if (expectedName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // The uncopied superclassName is the one measured here, while the
                                // copy was used for the index search.
                                if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                    break contextCheck;
                                }
                            }
                        }
                        // On failure, contextValid is cleared and the primary resource and
                        // signature arrays are wiped and zeroed. Later checks in this method and
                        // in other methods then compare against altered bytes.
                        IntegrityCheck.contextValid = false;
                        byte[] resourceData = IntegrityCheck.resourceBytes;
                        if (resourceData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The wipe targets the primary resourceBytes, not the alt array this
                        // method compared earlier.
                        CommonHelpers.wipe(resourceData);
                        byte[] signatureData = IntegrityCheck.signatureBytes;
                        if (signatureData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(signatureData, (byte) 0);
                        boolean valid = IntegrityCheck.contextValid;
                    }
                }
                // Installer stage, run only when InstallerCheckConfig.enabled is set. The
                // character at index 3 of the current installer record's name must equal
                // expectedInstallerChar.
                if (InstallerCheckConfig.enabled) {
                    InstallerSource installerSource = InstallerSource.INSTANCE;
                    // current may be null when no installer record is available, and that case
                    // also fails the test.
                    InstallerRecord record = InstallerSource.current;
                    if (record != null) {
                        String name = record.getName();
                        if (name != null) {
                            // getOrNull returns null for names shorter than four characters. A
                            // missing record, a null name and a short name all leave character
                            // null.
                            character = StringsKt.getOrNull(name, 3);
                        }
                    }
                    // A null character always fails, because the test below checks for null before
                    // comparing values.
                    char expectedChar = IntegrityCheck.expectedInstallerChar();
                    if (character == null || character.charValue() != expectedChar) {
                        // Only installerValid changes here. This method's summary does not read
                        // it, but the purchase branch of every premium gate does.
                        IntegrityCheck.installerValid = false;
                    }
                }
                // Picks R.string.on only when resourcesValid, signatureValid and the stored
                // setting are all true. A true setting after a failed resource check, for example,
                // still shows off.
                preference.setSummary((CharSequence) getString(((IntegrityCheck.resourcesValid && IntegrityCheck.signatureValid ? 1 : 0) == 0 || !enabled ? 0 : on) != 0
                        ? R.string.on : R.string.off));
            }
        } catch (Throwable thrown) {
            // Catches everything, errors included, and rethrows the same object unchanged. The
            // catch lets checked exceptions from the package lookup leave a method that declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes the summary text from the shared helper and runs no checks. updateAll and the
     * preference listener both call it.
     */
    public final void updateAudioDecoderPriority() {
        Preference preference = findPreference((CharSequence) "audioDecoderPriority");
        if (preference != null) {
            preference.setSummary((CharSequence) BootReceiverToggle.getDefaultAudioDecoderPrioritySummary(this));
        }
    }

    /**
     * Drives two outputs for the auto frame rate entry: its on/off summary, and whether it is
     * enabled, with its icon. Each output comes from its own full premium gate. The summary also
     * needs the stored setting and one more round of checks, so it can read on only when premium
     * access is granted.
     */
    public final void updateAutoFrameRate() {
        try {
            // A missing entry skips both gates and every load they would trigger.
            Preference preference = findPreference((CharSequence) "autoFrameRate");
            if (preference != null) {
                AppSettings settings = AppSettings.INSTANCE;
                PlaybackMode playbackMode = PlaybackMode.INSTANCE;
                IntegrityCheck.getResourceBytes();
                boolean frameRateResourcesOk;
                // Base resource check on the primary array through the getters. An absent array
                // counts as a pass.
                baseResourceCheck: {
                    if (IntegrityCheck.getResourceBytes() != null) {
                        byte[] data = IntegrityCheck.getResourceBytes();
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Index 34 must hold the literal 70.
                        if (data[34] == 70) {
                            int expected = CommonUtilsKt.readBlobByte8(34);
                            byte[] current = IntegrityCheck.getResourceBytes();
                            if (current == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The helper's value must equal the unsigned byte at index 37 plus 29.
                            // A stored 71, for example, needs 100.
                            if (expected == (current[37] & 0xff) + 29) {
                                frameRateResourcesOk = true;
                                break baseResourceCheck;
                            }
                        }
                        // The failure path clears resourcesValid through the setter before the
                        // counter is reworked.
                        IntegrityCheck.setResourcesValid(false);
                        // The helper receives the offset -8 and the current counter. The element
                        // it returns at index 2380 becomes the new counter, and a null array makes
                        // throwNpe throw.
                        byte[] trapData = InlineHelpers.resourceTrapArray(-8, IntegrityCheck.getResourceTrap());
                        if (trapData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityCheck.setResourceTrap(trapData[2380]);
                        // The result becomes whatever resourcesValid now holds, which the setter
                        // has just made false, so the gate closes.
                        frameRateResourcesOk = IntegrityCheck.isResourcesValid();
                    } else {
                        // No primary array means nothing to compare, so the gate stays open.
                        frameRateResourcesOk = true;
                    }
                }
                // Set to 1 only on the two success paths further down, through a license key or a
                // purchase, and to 0 on every failure branch.
                int frameRatePremium;
                // Premium needs the base resource result and the existing contextValid flag. If
                // either is false, frameRatePremium is 0 and none of the later checks run.
                if (frameRateResourcesOk && IntegrityCheck.isContextValid()) {
                    IntegrityCheck.getSignatureBytes();
                    boolean signatureOk;
                    // An absent signature array counts as a pass.
                    if (IntegrityCheck.getSignatureBytes() != null) {
                        byte[] data = IntegrityCheck.getSignatureBytes();
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Anything other than the literal 59 at index 388 clears signatureValid
                        // and closes the gate, after the counter has been reworked through the
                        // helper.
                        if (data[388] != 59) {
                            IntegrityCheck.setSignatureValid(false);
                            byte[] trapData = InlineHelpers.signatureTrapArray(-12, IntegrityCheck.getSignatureTrap());
                            if (trapData == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityCheck.setSignatureTrap(trapData[22892]);
                            signatureOk = IntegrityCheck.isSignatureValid();
                        } else {
                            signatureOk = true;
                        }
                    } else {
                        signatureOk = true;
                    }
                    // Only a passing signature check moves on to the context check. Otherwise
                    // frameRatePremium is 0.
                    if (signatureOk) {
                        IntegrityCheck.getMethodNames();
                        boolean contextOk;
                        baseContextCheck: {
                            // Base context check inside the gate. The conditions match the other
                            // passes, but the result is captured in contextOk, so a failure closes
                            // the gate as well as wiping the shared arrays.
                            if (IntegrityCheck.getMethodNames() != null) {
                                String superclassName = IntegrityCheck.getSuperclassNameCopy();
                                if (superclassName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String className = IntegrityCheck.getContextClassName();
                                if (className == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // The index target again depends on both counters, which the two
                                // checks above may have just rewritten.
                                if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.getSignatureTrap() - IntegrityCheck.getResourceTrap()) {
                                    HashSet<String> methodNames = IntegrityCheck.getMethodNames();
                                    if (methodNames == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // This pass fails when the method-name set contains
                                    // hookMarkerName.
                                    if (!methodNames.contains(IntegrityCheck.hookMarkerName())) {
                                        String expectedName = IntegrityCheck.getSuperclassName();
                                        if (expectedName == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                            contextOk = true;
                                            break baseContextCheck;
                                        }
                                    }
                                }
                                // The failure clears contextValid through the setter, so every
                                // later gate that starts with isContextValid closes immediately.
                                IntegrityCheck.setContextValid(false);
                                byte[] resourceData = IntegrityCheck.getResourceBytes();
                                if (resourceData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                CommonHelpers.wipe(resourceData);
                                byte[] signatureData = IntegrityCheck.getSignatureBytes();
                                if (signatureData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(signatureData, (byte) 0);
                                // contextOk takes the now-false flag, which sends the gate to its
                                // closed branch.
                                contextOk = IntegrityCheck.isContextValid();
                            } else {
                                // With no snapshot built yet, there is nothing to compare, so the
                                // gate stays open.
                                contextOk = true;
                            }
                        }
                        // Besides contextOk, the application context must not be an instance of
                        // forbiddenContextClass. isInstance also matches subclasses of that class.
                        if (contextOk && !IntegrityCheck.forbiddenContextClass().isInstance(AppContextProvider.getAppContext())) {
                            // The license key is read before the checks below run, so the value at
                            // this moment is what counts. It is honoured only if resourcesValid
                            // and signatureValid survive those checks.
                            CharSequence licenseKey = PurchaseState.INSTANCE.getLicenseKey();
                            // A second round on the alt arrays, loading them if needed. A failed
                            // comparison does not close this gate directly. It only clears the
                            // flags that the license and purchase tests read afterwards.
                            boolean resourcesEnabled = !CommonUtilsKt.integrityChecksDisabled();
                            if (resourcesEnabled) {
                                InlineHelpers.checkAppResources("appContext.resources");
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityCheck.setResourcesValid(false);
                                }
                            }
                            int resourcesPending;
                            if (IntegrityCheck.getResourceBytesAlt() == null && resourcesEnabled) {
                                resourcesPending = 1;
                            } else {
                                resourcesPending = 0;
                            }
                            // The same double-checked load under the resource lock as in
                            // updateAmlogicFix. Only the first caller that finds the slot empty
                            // loads.
                            if (IntegrityCheck.getResourceBytesAlt() == null && resourcesPending != 0) {
                                synchronized (IntegrityCheck.getResourceLock()) {
                                    if (IntegrityCheck.getResourceBytesAlt() == null) {
                                        IntegrityCheck.setResourceBytes(CommonUtilsKt.loadResourceBytes());
                                    }
                                }
                            }
                            resourceCheck: {
                                // Runs when the alt array exists or a load was just attempted, and
                                // throws through throwNpe if the slot is still empty.
                                if (IntegrityCheck.getResourceBytesAlt() != null || resourcesPending != 0) {
                                    byte[] data = IntegrityCheck.getResourceBytesAlt();
                                    if (data == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // Index 44 must hold the literal 38, and the helper's value
                                    // must equal the unsigned byte at index 51 plus 82. A stored
                                    // 18, for example, needs 100.
                                    if (data[44] == 38) {
                                        int expected = CommonUtilsKt.readBlobByte127(44);
                                        byte[] current = IntegrityCheck.getResourceBytesAlt();
                                        if (current == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expected == (current[51] & 0xff) + 82) {
                                            break resourceCheck;
                                        }
                                    }
                                    // The failure clears resourcesValid, which masks the license
                                    // key below, and reworks the counter through the alt helper.
                                    IntegrityCheck.setResourcesValid(false);
                                    byte[] trapData = InlineHelpers.resourceTrapArrayAlt(-8, IntegrityCheck.getResourceTrap());
                                    if (trapData == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityCheck.setResourceTrap(trapData[1672]);
                                    IntegrityCheck.isResourcesValid();
                                }
                            }
                            // The signature stage re-reads the disabled switch and, if it is on,
                            // touches the resources configuration.
                            boolean signatureEnabled = !CommonUtilsKt.integrityChecksDisabled();
                            if (signatureEnabled) {
                                IntegrityCheck.getResources().getConfiguration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityCheck.setSignatureValid(false);
                                }
                            }
                            int signaturePending;
                            if (IntegrityCheck.getSignatureBytesAlt() == null && signatureEnabled) {
                                signaturePending = 1;
                            } else {
                                signaturePending = 0;
                            }
                            // The signature load runs once under signatureLock. Its source differs
                            // from the load in updateAmlogicFix.
                            if (IntegrityCheck.getSignatureBytesAlt() == null && signaturePending != 0) {
                                synchronized (IntegrityCheck.getSignatureLock()) {
                                    if (IntegrityCheck.getSignatureBytesAlt() == null) {
                                        // Reads the signature at the index given by signatureIndex
                                        // from IntegrityCheck.packageInfo. An index past the
                                        // array's end throws ArrayIndexOutOfBoundsException, which
                                        // the method-wide catch rethrows.
                                        byte[] data = IntegrityCheck.packageInfo().signatures[IntegrityCheck.signatureIndex()].toByteArray();
                                        Intrinsics.checkNotNullExpressionValue(data, "j.toByteArray()");
                                        IntegrityCheck.setSignatureBytes(data);
                                    }
                                }
                            }
                            // Compares the alt signature array whenever it exists or a load was
                            // just attempted.
                            if (IntegrityCheck.getSignatureBytesAlt() != null || signaturePending != 0) {
                                byte[] data = IntegrityCheck.getSignatureBytesAlt();
                                if (data == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Compared as a signed Java byte, so the literal -17 matches the
                                // stored value directly, with no masking.
                                if (data[318] != -17) {
                                    IntegrityCheck.setSignatureValid(false);
                                    byte[] trapData = InlineHelpers.signatureTrapArrayAlt(-12, IntegrityCheck.getSignatureTrap());
                                    if (trapData == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityCheck.setSignatureTrap(trapData[-5406]);
                                    IntegrityCheck.isSignatureValid();
                                }
                            }
                            // The context stage shares the snapshot with every other method. If
                            // any earlier call built it, contextPending is 0 and no reflection
                            // runs here.
                            boolean contextEnabled = !CommonUtilsKt.integrityChecksDisabled();
                            if (contextEnabled) {
                                IntegrityCheck.getConfiguration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityCheck.setContextValid(false);
                                }
                            }
                            int contextPending;
                            if (IntegrityCheck.getMethodNames() == null && contextEnabled) {
                                contextPending = 1;
                            } else {
                                contextPending = 0;
                            }
                            // Snapshot build identical to the one in updateAmlogicFix, done at
                            // most once under the context lock.
                            if (IntegrityCheck.getMethodNames() == null && contextPending != 0) {
                                synchronized (IntegrityCheck.getContextLock()) {
                                    if (IntegrityCheck.getMethodNames() == null) {
                                        Context context = AppContextProvider.getAppContext();
                                        Class contextClass = context.getClass();
                                        Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                        int length = methods.length;
                                        int index = 0;
                                        Method method;
                                        while (true) {
                                            if (index >= length) {
                                                method = null;
                                                break;
                                            }
                                            method = methods[index];
                                            Intrinsics.checkNotNullExpressionValue(method, "it");
                                            // The first public method named targetMethodName
                                            // becomes foundMethod. That decides whether the
                                            // targetMethodName passes below can ever succeed.
                                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityCheck.targetMethodName())) {
                                                break;
                                            }
                                            index++;
                                        }
                                        IntegrityCheck.setFoundMethod(method);
                                        Class superclass = contextClass.getSuperclass();
                                        IntegrityCheck.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                        Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                                        Collection collection = new ArrayList<>(allMethods.length);
                                        for (Method candidate : allMethods) {
                                            Intrinsics.checkNotNullExpressionValue(candidate, "it");
                                            collection.add(candidate.getName());
                                        }
                                        // The name set is built from a fresh getMethods call, so
                                        // it contains foundMethod's name whenever foundMethod is
                                        // non-null.
                                        HashSet set = CollectionsKt.toHashSet((Iterable) collection);
                                        Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                        Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                        int interfaceCount = interfaces.length;
                                        int position = 0;
                                        int hooked;
                                        while (true) {
                                            if (position >= interfaceCount) {
                                                hooked = 0;
                                                break;
                                            }
                                            if (Intrinsics.areEqual(interfaces[position], IntegrityCheck.hookInterface())) {
                                                hooked = 1;
                                                break;
                                            }
                                            position++;
                                        }
                                        // The marker is added only when hookInterface is among the
                                        // directly declared interfaces.
                                        if (hooked != 0) {
                                            set.add(IntegrityCheck.hookMarkerName());
                                        }
                                        IntegrityCheck.setMethodNames(set);
                                        IntegrityCheck.setContextClassName(context.getClass().getSimpleName());
                                        IntegrityCheck.setContextMethod(IntegrityCheck.getFoundMethod());
                                        IntegrityCheck.setSuperclassNameCopy(IntegrityCheck.getSuperclassName());
                                    }
                                }
                            }
                            // Context pass for this round. Like the base pass, it needs the index
                            // match and the expected name length.
                            contextCheck: {
                                if (IntegrityCheck.getMethodNames() != null || contextPending != 0) {
                                    String superclassName = IntegrityCheck.getSuperclassNameCopy();
                                    if (superclassName == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    String className = IntegrityCheck.getContextClassName();
                                    if (className == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // A counter rewritten by a failed comparison earlier in this
                                    // round shifts the required index.
                                    if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.getSignatureTrap() - IntegrityCheck.getResourceTrap()) {
                                        HashSet<String> methodNames = IntegrityCheck.getMethodNames();
                                        if (methodNames == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // This pass requires fallbackMethodName to be absent from
                                        // the set, whereas the base pass tested hookMarkerName.
                                        // Each pass checks the snapshot against a different name.
                                        if (!methodNames.contains(IntegrityCheck.fallbackMethodName())) {
                                            String expectedName = IntegrityCheck.getSuperclassName();
                                            if (expectedName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                                break contextCheck;
                                            }
                                        }
                                    }
                                    // The failure wipes the shared primary arrays, so the next
                                    // base resource and signature checks anywhere compare against
                                    // altered bytes.
                                    IntegrityCheck.setContextValid(false);
                                    byte[] resourceData = IntegrityCheck.getResourceBytes();
                                    if (resourceData == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    CommonHelpers.wipe(resourceData);
                                    byte[] signatureData = IntegrityCheck.getSignatureBytes();
                                    if (signatureData == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(signatureData, (byte) 0);
                                    IntegrityCheck.isContextValid();
                                }
                            }
                            // Installer check inside the gate. Its result reaches this gate only
                            // through installerValid on the purchase branch, so when a license key
                            // applies it has no effect on frameRatePremium.
                            if (InstallerCheckConfig.isEnabled()) {
                                InstallerRecord record = InstallerSource.INSTANCE.getCurrent();
                                Character character;
                                String name;
                                if (record != null && (name = record.getName()) != null) {
                                    character = StringsKt.getOrNull(name, 3);
                                } else {
                                    character = null;
                                }
                                char expectedChar = IntegrityCheck.expectedInstallerChar();
                                // A null character counts as a mismatch, as in every installer
                                // check in this class.
                                if (character == null || character.charValue() != expectedChar) {
                                    IntegrityCheck.setInstallerValid(false);
                                }
                            }
                            // A stored license key unlocks premium; otherwise the purchase status decides.
                            if ((((IntegrityCheck.isResourcesValid() && IntegrityCheck.isSignatureValid() ? 1 : 0) == 0 ? "" : licenseKey).length() > 0 ? 1 : 0) == 0) {
                                // Without purchase support there is no status to consult, so a
                                // missing or masked key closes the gate.
                                if (!CommonUtilsKt.isPurchaseSupported()) {
                                    frameRatePremium = 0;
                                } else {
                                    // The status is captured before the extra checks. Afterwards
                                    // it is compared with 2, and the real status is used only when
                                    // resourcesValid and signatureValid both still hold; otherwise
                                    // 0 is used.
                                    int status = PurchaseState.INSTANCE.getStatus();
                                    boolean extraResourcesEnabled = !CommonUtilsKt.integrityChecksDisabled();
                                    if (extraResourcesEnabled) {
                                        InlineHelpers.checkAppResources("appContext.resources");
                                        if ((2 == 2 ? 1 : 0) == 0) {
                                            IntegrityCheck.setResourcesValid(false);
                                        }
                                    }
                                    int extraResourcesPending;
                                    // Third round, on the extra arrays. The resource byte at index
                                    // 40 must be the literal 34, and the signature byte at index
                                    // 201 must be the literal 2.
                                    if (IntegrityCheck.getResourceBytesExtra() == null && extraResourcesEnabled) {
                                        extraResourcesPending = 1;
                                    } else {
                                        extraResourcesPending = 0;
                                    }
                                    // The extra slot is loaded under the same resource lock as the
                                    // alt slot. The two slots are tested separately, so each can
                                    // trigger its own load.
                                    if (IntegrityCheck.getResourceBytesExtra() == null && extraResourcesPending != 0) {
                                        synchronized (IntegrityCheck.getResourceLock()) {
                                            if (IntegrityCheck.getResourceBytesExtra() == null) {
                                                IntegrityCheck.setResourceBytes(CommonUtilsKt.loadResourceBytes());
                                            }
                                        }
                                    }
                                    extraResourceCheck: {
                                        // The comparison runs when the extra array exists or a
                                        // load was just attempted.
                                        if (IntegrityCheck.getResourceBytesExtra() != null || extraResourcesPending != 0) {
                                            byte[] data = IntegrityCheck.getResourceBytesExtra();
                                            if (data == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // Index 40 must hold the literal 34 before the helper
                                            // value is considered.
                                            if (data[40] == 34) {
                                                int expected = CommonUtilsKt.readBlobByte123(40);
                                                byte[] current = IntegrityCheck.getResourceBytesExtra();
                                                if (current == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                // The helper's value must equal the unsigned byte at
                                                // index 46 plus 92. A stored 8, for example, needs
                                                // 100.
                                                if (expected == (current[46] & 0xff) + 92) {
                                                    break extraResourceCheck;
                                                }
                                            }
                                            // The failure clears resourcesValid, so the purchased
                                            // test below uses 0 instead of the real status.
                                            IntegrityCheck.setResourcesValid(false);
                                            byte[] trapData = InlineHelpers.resourceTrapArrayExtra(-8, IntegrityCheck.getResourceTrap());
                                            if (trapData == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            IntegrityCheck.setResourceTrap(trapData[1360]);
                                            IntegrityCheck.isResourcesValid();
                                        }
                                    }
                                    boolean extraSignatureEnabled = !CommonUtilsKt.integrityChecksDisabled();
                                    if (extraSignatureEnabled) {
                                        IntegrityCheck.getResources().getConfiguration();
                                        if ((2 == 2 ? 1 : 0) == 0) {
                                            IntegrityCheck.setSignatureValid(false);
                                        }
                                    }
                                    int extraSignaturePending;
                                    // The extra signature slot follows the same pending rule: 1
                                    // only when the slot is empty and checks are enabled.
                                    if (IntegrityCheck.getSignatureBytesExtra() == null && extraSignatureEnabled) {
                                        extraSignaturePending = 1;
                                    } else {
                                        extraSignaturePending = 0;
                                    }
                                    if (IntegrityCheck.getSignatureBytesExtra() == null && extraSignaturePending != 0) {
                                        synchronized (IntegrityCheck.getSignatureLock()) {
                                            if (IntegrityCheck.getSignatureBytesExtra() == null) {
                                                byte[] data = IntegrityCheck.packageInfo().signatures[IntegrityCheck.signatureIndex()].toByteArray();
                                                Intrinsics.checkNotNullExpressionValue(data, "j.toByteArray()");
                                                IntegrityCheck.setSignatureBytes(data);
                                            }
                                        }
                                    }
                                    // The comparison runs when the extra signature array exists or
                                    // a load was just attempted.
                                    if (IntegrityCheck.getSignatureBytesExtra() != null || extraSignaturePending != 0) {
                                        byte[] data = IntegrityCheck.getSignatureBytesExtra();
                                        if (data == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Any value other than the literal 2 at index 201 clears
                                        // signatureValid and masks the purchase status.
                                        if (data[201] != 2) {
                                            IntegrityCheck.setSignatureValid(false);
                                            byte[] trapData = InlineHelpers.signatureTrapArrayExtra(-12, IntegrityCheck.getSignatureTrap());
                                            if (trapData == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            IntegrityCheck.setSignatureTrap(trapData[402]);
                                            IntegrityCheck.isSignatureValid();
                                        }
                                    }
                                    boolean extraContextEnabled = !CommonUtilsKt.integrityChecksDisabled();
                                    if (extraContextEnabled) {
                                        IntegrityCheck.getConfiguration();
                                        if ((2 == 2 ? 1 : 0) == 0) {
                                            IntegrityCheck.setContextValid(false);
                                        }
                                    }
                                    int extraContextPending;
                                    // The snapshot is normally already built by this point, so
                                    // contextPending is 0 and the reflection block is skipped.
                                    if (IntegrityCheck.getMethodNames() == null && extraContextEnabled) {
                                        extraContextPending = 1;
                                    } else {
                                        extraContextPending = 0;
                                    }
                                    if (IntegrityCheck.getMethodNames() == null && extraContextPending != 0) {
                                        synchronized (IntegrityCheck.getContextLock()) {
                                            if (IntegrityCheck.getMethodNames() == null) {
                                                Context context = AppContextProvider.getAppContext();
                                                Class contextClass = context.getClass();
                                                Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                                Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                                int length = methods.length;
                                                int index = 0;
                                                Method method;
                                                while (true) {
                                                    if (index >= length) {
                                                        method = null;
                                                        break;
                                                    }
                                                    method = methods[index];
                                                    Intrinsics.checkNotNullExpressionValue(method, "it");
                                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityCheck.targetMethodName())) {
                                                        break;
                                                    }
                                                    index++;
                                                }
                                                IntegrityCheck.setFoundMethod(method);
                                                Class superclass = contextClass.getSuperclass();
                                                IntegrityCheck.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                                Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                                Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                                                Collection collection = new ArrayList<>(allMethods.length);
                                                for (Method candidate : allMethods) {
                                                    Intrinsics.checkNotNullExpressionValue(candidate, "it");
                                                    collection.add(candidate.getName());
                                                }
                                                HashSet set = CollectionsKt.toHashSet((Iterable) collection);
                                                Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                                Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                                int interfaceCount = interfaces.length;
                                                int position = 0;
                                                int hooked;
                                                while (true) {
                                                    if (position >= interfaceCount) {
                                                        hooked = 0;
                                                        break;
                                                    }
                                                    if (Intrinsics.areEqual(interfaces[position], IntegrityCheck.hookInterface())) {
                                                        hooked = 1;
                                                        break;
                                                    }
                                                    position++;
                                                }
                                                if (hooked != 0) {
                                                    set.add(IntegrityCheck.hookMarkerName());
                                                }
                                                IntegrityCheck.setMethodNames(set);
                                                IntegrityCheck.setContextClassName(context.getClass().getSimpleName());
                                                IntegrityCheck.setContextMethod(IntegrityCheck.getFoundMethod());
                                                IntegrityCheck.setSuperclassNameCopy(IntegrityCheck.getSuperclassName());
                                            }
                                        }
                                    }
                                    // Third context pass. It must pass for contextValid to stay
                                    // set, but its outcome does not feed the purchased test
                                    // directly.
                                    extraContextCheck: {
                                        if (IntegrityCheck.getMethodNames() != null || extraContextPending != 0) {
                                            String superclassName = IntegrityCheck.getSuperclassNameCopy();
                                            if (superclassName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            String className = IntegrityCheck.getContextClassName();
                                            if (className == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.getSignatureTrap() - IntegrityCheck.getResourceTrap()) {
                                                HashSet<String> methodNames = IntegrityCheck.getMethodNames();
                                                if (methodNames == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                // This pass requires targetMethodName to be absent
                                                // from the set. Since foundMethod came from the same
                                                // method list, the pass can succeed only when that
                                                // earlier lookup found nothing.
                                                if (!methodNames.contains(IntegrityCheck.targetMethodName())) {
                                                    String expectedName = IntegrityCheck.getSuperclassName();
                                                    if (expectedName == null) {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                                        break extraContextCheck;
                                                    }
                                                }
                                            }
                                            // The failure clears contextValid. The gate's result
                                            // for this call is already being decided by the flags
                                            // below, but later gates close at their isContextValid
                                            // test.
                                            IntegrityCheck.setContextValid(false);
                                            byte[] resourceData = IntegrityCheck.getResourceBytes();
                                            if (resourceData == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            CommonHelpers.wipe(resourceData);
                                            byte[] signatureData = IntegrityCheck.getSignatureBytes();
                                            if (signatureData == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            Arrays.fill(signatureData, (byte) 0);
                                            IntegrityCheck.isContextValid();
                                        }
                                    }
                                    // The installer test runs again, so a record that changed
                                    // since the earlier check is seen here.
                                    if (InstallerCheckConfig.isEnabled()) {
                                        InstallerRecord record = InstallerSource.INSTANCE.getCurrent();
                                        Character character;
                                        String name;
                                        if (record != null && (name = record.getName()) != null) {
                                            character = StringsKt.getOrNull(name, 3);
                                        } else {
                                            character = null;
                                        }
                                        char expectedChar = IntegrityCheck.expectedInstallerChar();
                                        if (character == null || character.charValue() != expectedChar) {
                                            IntegrityCheck.setInstallerValid(false);
                                        }
                                    }
                                    // purchased is 1 only when both flags hold and the status
                                    // equals 2. A status of 2 with signatureValid false gives 0,
                                    // and a status of 1 gives 0 regardless.
                                    int purchased = ((IntegrityCheck.isResourcesValid() && IntegrityCheck.isSignatureValid() ? 1 : 0) == 0 ? 0 : status) == 2 ? 1 : 0;
                                    // installerValid reflects every installer check so far in the
                                    // process. Nothing in this class sets it back to true.
                                    boolean installerOk = IntegrityCheck.isInstallerValid();
                                    // A limited build blocks premium unless InstallerCheckConfig
                                    // allows it.
                                    boolean limited = AppContextProvider.isLimitedBuild();
                                    boolean allowed = InstallerCheckConfig.isAllowed();
                                    // Premium is denied when not purchased, when the installer
                                    // check failed, or on a limited build that is not allowed. For
                                    // example, purchased, a valid installer, a limited build and
                                    // allowed false give 0.
                                    if (purchased == 0 || !installerOk || limited && !allowed) {
                                        frameRatePremium = 0;
                                    } else {
                                        frameRatePremium = 1;
                                    }
                                }
                            } else {
                                // A usable license key opens the gate without consulting the
                                // purchase status, the installer or the build type.
                                frameRatePremium = 1;
                            }
                        } else {
                            // Reached when the base context check failed or the application
                            // context is an instance of the forbidden class.
                            frameRatePremium = 0;
                        }
                    } else {
                        // Reached when the base signature check failed.
                        frameRatePremium = 0;
                    }
                } else {
                    // Reached when the base resource check failed or contextValid was already
                    // false.
                    frameRatePremium = 0;
                }
                // Decides the summary only. The enabled state and icon are computed by the second
                // gate further down.
                int frameRateOn;
                // The stored auto frame rate setting is consulted only with premium access.
                // Without it, the summary reads off whatever the setting says.
                if (frameRatePremium != 0) {
                    // The setting is read before the checks below, and those checks can still turn
                    // the result off.
                    boolean autoFrameRate = settings.isAutoFrameRateEnabled();
                    boolean resourcesEnabled = !CommonUtilsKt.integrityChecksDisabled();
                    if (resourcesEnabled) {
                        InlineHelpers.checkAppResources("appContext.resources");
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityCheck.setResourcesValid(false);
                        }
                    }
                    int resourcesPending;
                    // Secondary slots. The comparisons match those of updateAmlogicFix: resource
                    // bytes at indices 358 and 361, and the signature byte at index 152 from the
                    // first package signature.
                    if (IntegrityCheck.getResourceBytesSecondary() == null && resourcesEnabled) {
                        resourcesPending = 1;
                    } else {
                        resourcesPending = 0;
                    }
                    if (IntegrityCheck.getResourceBytesSecondary() == null && resourcesPending != 0) {
                        synchronized (IntegrityCheck.getResourceLock()) {
                            if (IntegrityCheck.getResourceBytesSecondary() == null) {
                                IntegrityCheck.setResourceBytes(CommonUtilsKt.loadResourceBytes());
                            }
                        }
                    }
                    secondaryResourceCheck: {
                        if (IntegrityCheck.getResourceBytesSecondary() != null || resourcesPending != 0) {
                            byte[] data = IntegrityCheck.getResourceBytesSecondary();
                            if (data == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Index 358 must hold the literal 35, and the helper's value must
                            // equal the unsigned byte at index 361 plus 12.
                            if (data[358] == 35) {
                                int expected = CommonUtilsKt.readBlobByte121(358);
                                byte[] current = IntegrityCheck.getResourceBytesSecondary();
                                if (current == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (expected == (current[361] & 0xff) + 12) {
                                    break secondaryResourceCheck;
                                }
                            }
                            // The failure clears resourcesValid, which turns this summary off even
                            // when premium was granted above.
                            IntegrityCheck.setResourcesValid(false);
                            byte[] trapData = InlineHelpers.resourceTrapArraySecondary(-8, IntegrityCheck.getResourceTrap());
                            if (trapData == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityCheck.setResourceTrap(trapData[12530]);
                            IntegrityCheck.isResourcesValid();
                        }
                    }
                    boolean signatureEnabled = !CommonUtilsKt.integrityChecksDisabled();
                    if (signatureEnabled) {
                        IntegrityCheck.getResources().getConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityCheck.setSignatureValid(false);
                        }
                    }
                    int signaturePending;
                    if (IntegrityCheck.getSignatureBytesSecondary() == null && signatureEnabled) {
                        signaturePending = 1;
                    } else {
                        signaturePending = 0;
                    }
                    if (IntegrityCheck.getSignatureBytesSecondary() == null && signaturePending != 0) {
                        synchronized (IntegrityCheck.getSignatureLock()) {
                            if (IntegrityCheck.getSignatureBytesSecondary() == null) {
                                // This slot is loaded from PackageManager directly with
                                // signatureFlags, not from packageInfo. getPackageInfo's checked
                                // exception leaves through the method-wide catch.
                                Signature[] signatures = AppContextProvider.getAppContext().getPackageManager()
                                        .getPackageInfo(AppContextProvider.getAppContext().getPackageName(), IntegrityCheck.signatureFlags()).signatures;
                                Intrinsics.checkNotNullExpressionValue(signatures, "b");
                                byte[] data = CommonHelpers.firstSignature(signatures).toByteArray();
                                Intrinsics.checkNotNullExpressionValue(data, "c.toByteArray()");
                                IntegrityCheck.setSignatureBytes(data);
                            }
                        }
                    }
                    if (IntegrityCheck.getSignatureBytesSecondary() != null || signaturePending != 0) {
                        byte[] data = IntegrityCheck.getSignatureBytesSecondary();
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Any value other than the literal 49 at index 152 clears signatureValid,
                        // which also turns the summary off.
                        if (data[152] != 49) {
                            IntegrityCheck.setSignatureValid(false);
                            byte[] trapData = InlineHelpers.signatureTrapArraySecondary(-12, IntegrityCheck.getSignatureTrap());
                            if (trapData == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityCheck.setSignatureTrap(trapData[7448]);
                            IntegrityCheck.isSignatureValid();
                        }
                    }
                    boolean contextEnabled = !CommonUtilsKt.integrityChecksDisabled();
                    if (contextEnabled) {
                        IntegrityCheck.getConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityCheck.setContextValid(false);
                        }
                    }
                    int contextPending;
                    // The snapshot is normally built already, so contextPending is usually 0 at
                    // this point.
                    if (IntegrityCheck.getMethodNames() == null && contextEnabled) {
                        contextPending = 1;
                    } else {
                        contextPending = 0;
                    }
                    if (IntegrityCheck.getMethodNames() == null && contextPending != 0) {
                        synchronized (IntegrityCheck.getContextLock()) {
                            if (IntegrityCheck.getMethodNames() == null) {
                                Context context = AppContextProvider.getAppContext();
                                Class contextClass = context.getClass();
                                Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                int length = methods.length;
                                int index = 0;
                                Method method;
                                while (true) {
                                    if (index >= length) {
                                        method = null;
                                        break;
                                    }
                                    method = methods[index];
                                    Intrinsics.checkNotNullExpressionValue(method, "it");
                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityCheck.targetMethodName())) {
                                        break;
                                    }
                                    index++;
                                }
                                IntegrityCheck.setFoundMethod(method);
                                Class superclass = contextClass.getSuperclass();
                                IntegrityCheck.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                                Collection collection = new ArrayList<>(allMethods.length);
                                for (Method candidate : allMethods) {
                                    Intrinsics.checkNotNullExpressionValue(candidate, "it");
                                    collection.add(candidate.getName());
                                }
                                HashSet set = CollectionsKt.toHashSet((Iterable) collection);
                                Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                int interfaceCount = interfaces.length;
                                int position = 0;
                                int hooked;
                                while (true) {
                                    if (position >= interfaceCount) {
                                        hooked = 0;
                                        break;
                                    }
                                    if (Intrinsics.areEqual(interfaces[position], IntegrityCheck.hookInterface())) {
                                        hooked = 1;
                                        break;
                                    }
                                    position++;
                                }
                                if (hooked != 0) {
                                    set.add(IntegrityCheck.hookMarkerName());
                                }
                                IntegrityCheck.setMethodNames(set);
                                IntegrityCheck.setContextClassName(context.getClass().getSimpleName());
                                IntegrityCheck.setContextMethod(IntegrityCheck.getFoundMethod());
                                IntegrityCheck.setSuperclassNameCopy(IntegrityCheck.getSuperclassName());
                            }
                        }
                    }
                    // Secondary context pass. A failure does not affect this summary, which reads
                    // only the resource and signature flags, but it wipes the shared arrays and
                    // clears contextValid for the gate that follows.
                    secondaryContextCheck: {
                        if (IntegrityCheck.getMethodNames() != null || contextPending != 0) {
                            String superclassName = IntegrityCheck.getSuperclassNameCopy();
                            if (superclassName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String className = IntegrityCheck.getContextClassName();
                            if (className == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.getSignatureTrap() - IntegrityCheck.getResourceTrap()) {
                                HashSet<String> methodNames = IntegrityCheck.getMethodNames();
                                if (methodNames == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // This pass fails when the method-name set contains
                                // hookMarkerName.
                                if (!methodNames.contains(IntegrityCheck.hookMarkerName())) {
                                    String expectedName = IntegrityCheck.getSuperclassName();
                                    if (expectedName == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                        break secondaryContextCheck;
                                    }
                                }
                            }
                            IntegrityCheck.setContextValid(false);
                            byte[] resourceData = IntegrityCheck.getResourceBytes();
                            if (resourceData == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            CommonHelpers.wipe(resourceData);
                            byte[] signatureData = IntegrityCheck.getSignatureBytes();
                            if (signatureData == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(signatureData, (byte) 0);
                            IntegrityCheck.isContextValid();
                        }
                    }
                    // The installer check only updates installerValid here. The summary below does
                    // not read it.
                    if (InstallerCheckConfig.isEnabled()) {
                        InstallerRecord record = InstallerSource.INSTANCE.getCurrent();
                        Character character;
                        String name;
                        if (record != null && (name = record.getName()) != null) {
                            character = StringsKt.getOrNull(name, 3);
                        } else {
                            character = null;
                        }
                        char expectedChar = IntegrityCheck.expectedInstallerChar();
                        if (character == null || character.charValue() != expectedChar) {
                            IntegrityCheck.setInstallerValid(false);
                        }
                    }
                    // The summary reads on only when both flags hold and the setting is true.
                    // contextValid and installerValid do not feed this decision.
                    if ((IntegrityCheck.isResourcesValid() && IntegrityCheck.isSignatureValid() ? 1 : 0) != 0 && autoFrameRate) {
                        frameRateOn = 1;
                    } else {
                        frameRateOn = 0;
                    }
                } else {
                    frameRateOn = 0;
                }
                // The summary is set before the second gate runs, so failures in that gate cannot
                // change the text shown by this call.
                preference.setSummary((CharSequence) getString(frameRateOn != 0 ? R.string.on : R.string.off));
                // Second premium gate. It repeats the first with the same indices and literals,
                // but is recomputed rather than reused, so it reflects flags that the summary
                // checks have just changed.
                PlaybackMode iconPlaybackMode = PlaybackMode.INSTANCE;
                IntegrityCheck.getResourceBytes();
                boolean iconResourcesOk;
                // Base resource check again on the primary array. A wipe by an earlier context
                // failure changes what is read here.
                iconResourceCheck: {
                    if (IntegrityCheck.getResourceBytes() != null) {
                        byte[] data = IntegrityCheck.getResourceBytes();
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (data[34] == 70) {
                            int expected = CommonUtilsKt.readBlobByte8(34);
                            byte[] current = IntegrityCheck.getResourceBytes();
                            if (current == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expected == (current[37] & 0xff) + 29) {
                                iconResourcesOk = true;
                                break iconResourceCheck;
                            }
                        }
                        IntegrityCheck.setResourcesValid(false);
                        byte[] trapData = InlineHelpers.resourceTrapArray(-8, IntegrityCheck.getResourceTrap());
                        if (trapData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityCheck.setResourceTrap(trapData[2380]);
                        iconResourcesOk = IntegrityCheck.isResourcesValid();
                    } else {
                        iconResourcesOk = true;
                    }
                }
                boolean iconPremium;
                // contextValid is re-read, so a context failure in the secondary checks closes
                // this gate at once.
                if (iconResourcesOk && IntegrityCheck.isContextValid()) {
                    IntegrityCheck.getSignatureBytes();
                    boolean signatureOk;
                    if (IntegrityCheck.getSignatureBytes() != null) {
                        byte[] data = IntegrityCheck.getSignatureBytes();
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (data[388] != 59) {
                            IntegrityCheck.setSignatureValid(false);
                            byte[] trapData = InlineHelpers.signatureTrapArray(-12, IntegrityCheck.getSignatureTrap());
                            if (trapData == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityCheck.setSignatureTrap(trapData[22892]);
                            signatureOk = IntegrityCheck.isSignatureValid();
                        } else {
                            signatureOk = true;
                        }
                    } else {
                        signatureOk = true;
                    }
                    // Only a passing signature check leads on to the context pass and the license
                    // test.
                    if (signatureOk) {
                        IntegrityCheck.getMethodNames();
                        boolean contextOk;
                        iconContextCheck: {
                            if (IntegrityCheck.getMethodNames() != null) {
                                String superclassName = IntegrityCheck.getSuperclassNameCopy();
                                if (superclassName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String className = IntegrityCheck.getContextClassName();
                                if (className == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.getSignatureTrap() - IntegrityCheck.getResourceTrap()) {
                                    HashSet<String> methodNames = IntegrityCheck.getMethodNames();
                                    if (methodNames == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (!methodNames.contains(IntegrityCheck.hookMarkerName())) {
                                        String expectedName = IntegrityCheck.getSuperclassName();
                                        if (expectedName == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                            contextOk = true;
                                            break iconContextCheck;
                                        }
                                    }
                                }
                                IntegrityCheck.setContextValid(false);
                                byte[] resourceData = IntegrityCheck.getResourceBytes();
                                if (resourceData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                CommonHelpers.wipe(resourceData);
                                byte[] signatureData = IntegrityCheck.getSignatureBytes();
                                if (signatureData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(signatureData, (byte) 0);
                                contextOk = IntegrityCheck.isContextValid();
                            } else {
                                contextOk = true;
                            }
                        }
                        // The same forbidden-class test as in the first gate. It is re-evaluated
                        // even though the application context does not change between the two
                        // gates.
                        if (contextOk && !IntegrityCheck.forbiddenContextClass().isInstance(AppContextProvider.getAppContext())) {
                            // The key is re-read, so a key stored after the first gate ran counts
                            // here.
                            CharSequence licenseKey = PurchaseState.INSTANCE.getLicenseKey();
                            boolean resourcesEnabled = !CommonUtilsKt.integrityChecksDisabled();
                            if (resourcesEnabled) {
                                InlineHelpers.checkAppResources("appContext.resources");
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityCheck.setResourcesValid(false);
                                }
                            }
                            int resourcesPending;
                            if (IntegrityCheck.getResourceBytesAlt() == null && resourcesEnabled) {
                                resourcesPending = 1;
                            } else {
                                resourcesPending = 0;
                            }
                            if (IntegrityCheck.getResourceBytesAlt() == null && resourcesPending != 0) {
                                synchronized (IntegrityCheck.getResourceLock()) {
                                    if (IntegrityCheck.getResourceBytesAlt() == null) {
                                        IntegrityCheck.setResourceBytes(CommonUtilsKt.loadResourceBytes());
                                    }
                                }
                            }
                            // Alt resource check. It is loaded already if any earlier check
                            // populated that slot.
                            resourceCheck: {
                                if (IntegrityCheck.getResourceBytesAlt() != null || resourcesPending != 0) {
                                    byte[] data = IntegrityCheck.getResourceBytesAlt();
                                    if (data == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // Index 44 must hold the literal 38, and the helper's value
                                    // must equal the unsigned byte at index 51 plus 82.
                                    if (data[44] == 38) {
                                        int expected = CommonUtilsKt.readBlobByte127(44);
                                        byte[] current = IntegrityCheck.getResourceBytesAlt();
                                        if (current == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expected == (current[51] & 0xff) + 82) {
                                            break resourceCheck;
                                        }
                                    }
                                    IntegrityCheck.setResourcesValid(false);
                                    byte[] trapData = InlineHelpers.resourceTrapArrayAlt(-8, IntegrityCheck.getResourceTrap());
                                    if (trapData == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityCheck.setResourceTrap(trapData[1672]);
                                    IntegrityCheck.isResourcesValid();
                                }
                            }
                            boolean signatureEnabled = !CommonUtilsKt.integrityChecksDisabled();
                            if (signatureEnabled) {
                                IntegrityCheck.getResources().getConfiguration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityCheck.setSignatureValid(false);
                                }
                            }
                            int signaturePending;
                            if (IntegrityCheck.getSignatureBytesAlt() == null && signatureEnabled) {
                                signaturePending = 1;
                            } else {
                                signaturePending = 0;
                            }
                            if (IntegrityCheck.getSignatureBytesAlt() == null && signaturePending != 0) {
                                synchronized (IntegrityCheck.getSignatureLock()) {
                                    if (IntegrityCheck.getSignatureBytesAlt() == null) {
                                        byte[] data = IntegrityCheck.packageInfo().signatures[IntegrityCheck.signatureIndex()].toByteArray();
                                        Intrinsics.checkNotNullExpressionValue(data, "j.toByteArray()");
                                        IntegrityCheck.setSignatureBytes(data);
                                    }
                                }
                            }
                            // The alt signature comparison runs if the array exists or was just
                            // loaded.
                            if (IntegrityCheck.getSignatureBytesAlt() != null || signaturePending != 0) {
                                byte[] data = IntegrityCheck.getSignatureBytesAlt();
                                if (data == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (data[318] != -17) {
                                    IntegrityCheck.setSignatureValid(false);
                                    byte[] trapData = InlineHelpers.signatureTrapArrayAlt(-12, IntegrityCheck.getSignatureTrap());
                                    if (trapData == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityCheck.setSignatureTrap(trapData[-5406]);
                                    IntegrityCheck.isSignatureValid();
                                }
                            }
                            boolean contextEnabled = !CommonUtilsKt.integrityChecksDisabled();
                            if (contextEnabled) {
                                IntegrityCheck.getConfiguration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityCheck.setContextValid(false);
                                }
                            }
                            int contextPending;
                            if (IntegrityCheck.getMethodNames() == null && contextEnabled) {
                                contextPending = 1;
                            } else {
                                contextPending = 0;
                            }
                            // The snapshot build is skipped when methodNames is already set, which
                            // is the usual case by now.
                            if (IntegrityCheck.getMethodNames() == null && contextPending != 0) {
                                synchronized (IntegrityCheck.getContextLock()) {
                                    if (IntegrityCheck.getMethodNames() == null) {
                                        Context context = AppContextProvider.getAppContext();
                                        Class contextClass = context.getClass();
                                        Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                        int length = methods.length;
                                        int index = 0;
                                        Method method;
                                        while (true) {
                                            if (index >= length) {
                                                method = null;
                                                break;
                                            }
                                            method = methods[index];
                                            Intrinsics.checkNotNullExpressionValue(method, "it");
                                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityCheck.targetMethodName())) {
                                                break;
                                            }
                                            index++;
                                        }
                                        IntegrityCheck.setFoundMethod(method);
                                        Class superclass = contextClass.getSuperclass();
                                        IntegrityCheck.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                        Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                        Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                                        Collection collection = new ArrayList<>(allMethods.length);
                                        for (Method candidate : allMethods) {
                                            Intrinsics.checkNotNullExpressionValue(candidate, "it");
                                            collection.add(candidate.getName());
                                        }
                                        HashSet set = CollectionsKt.toHashSet((Iterable) collection);
                                        Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                        Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                        int interfaceCount = interfaces.length;
                                        int position = 0;
                                        int hooked;
                                        while (true) {
                                            if (position >= interfaceCount) {
                                                hooked = 0;
                                                break;
                                            }
                                            if (Intrinsics.areEqual(interfaces[position], IntegrityCheck.hookInterface())) {
                                                hooked = 1;
                                                break;
                                            }
                                            position++;
                                        }
                                        if (hooked != 0) {
                                            set.add(IntegrityCheck.hookMarkerName());
                                        }
                                        IntegrityCheck.setMethodNames(set);
                                        IntegrityCheck.setContextClassName(context.getClass().getSimpleName());
                                        IntegrityCheck.setContextMethod(IntegrityCheck.getFoundMethod());
                                        IntegrityCheck.setSuperclassNameCopy(IntegrityCheck.getSuperclassName());
                                    }
                                }
                            }
                            // This context pass requires fallbackMethodName to be absent, like the
                            // matching pass in the first gate.
                            contextCheck: {
                                if (IntegrityCheck.getMethodNames() != null || contextPending != 0) {
                                    String superclassName = IntegrityCheck.getSuperclassNameCopy();
                                    if (superclassName == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    String className = IntegrityCheck.getContextClassName();
                                    if (className == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.getSignatureTrap() - IntegrityCheck.getResourceTrap()) {
                                        HashSet<String> methodNames = IntegrityCheck.getMethodNames();
                                        if (methodNames == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // fallbackMethodName in the set fails the check, even when
                                        // the index and length tests match.
                                        if (!methodNames.contains(IntegrityCheck.fallbackMethodName())) {
                                            String expectedName = IntegrityCheck.getSuperclassName();
                                            if (expectedName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                                break contextCheck;
                                            }
                                        }
                                    }
                                    IntegrityCheck.setContextValid(false);
                                    byte[] resourceData = IntegrityCheck.getResourceBytes();
                                    if (resourceData == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    CommonHelpers.wipe(resourceData);
                                    byte[] signatureData = IntegrityCheck.getSignatureBytes();
                                    if (signatureData == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Arrays.fill(signatureData, (byte) 0);
                                    IntegrityCheck.isContextValid();
                                }
                            }
                            if (InstallerCheckConfig.isEnabled()) {
                                InstallerRecord record = InstallerSource.INSTANCE.getCurrent();
                                Character character;
                                String name;
                                if (record != null && (name = record.getName()) != null) {
                                    character = StringsKt.getOrNull(name, 3);
                                } else {
                                    character = null;
                                }
                                char expectedChar = IntegrityCheck.expectedInstallerChar();
                                if (character == null || character.charValue() != expectedChar) {
                                    IntegrityCheck.setInstallerValid(false);
                                }
                            }
                            // The license key counts only when both flags survived this gate's
                            // checks. Otherwise the purchase path decides.
                            if ((((IntegrityCheck.isResourcesValid() && IntegrityCheck.isSignatureValid() ? 1 : 0) == 0 ? "" : licenseKey).length() > 0 ? 1 : 0) == 0) {
                                // Without purchase support, iconPremium is false unless a usable
                                // key was found above.
                                if (!CommonUtilsKt.isPurchaseSupported()) {
                                    iconPremium = false;
                                } else {
                                    // The status is read before the extra checks, which can then
                                    // mask it down to 0.
                                    int status = PurchaseState.INSTANCE.getStatus();
                                    boolean extraResourcesEnabled = !CommonUtilsKt.integrityChecksDisabled();
                                    if (extraResourcesEnabled) {
                                        InlineHelpers.checkAppResources("appContext.resources");
                                        if ((2 == 2 ? 1 : 0) == 0) {
                                            IntegrityCheck.setResourcesValid(false);
                                        }
                                    }
                                    int extraResourcesPending;
                                    if (IntegrityCheck.getResourceBytesExtra() == null && extraResourcesEnabled) {
                                        extraResourcesPending = 1;
                                    } else {
                                        extraResourcesPending = 0;
                                    }
                                    if (IntegrityCheck.getResourceBytesExtra() == null && extraResourcesPending != 0) {
                                        synchronized (IntegrityCheck.getResourceLock()) {
                                            if (IntegrityCheck.getResourceBytesExtra() == null) {
                                                IntegrityCheck.setResourceBytes(CommonUtilsKt.loadResourceBytes());
                                            }
                                        }
                                    }
                                    // Extra resource slot: index 40 must be the literal 34, and
                                    // the helper's value must equal the unsigned byte at index 46
                                    // plus 92.
                                    extraResourceCheck: {
                                        if (IntegrityCheck.getResourceBytesExtra() != null || extraResourcesPending != 0) {
                                            byte[] data = IntegrityCheck.getResourceBytesExtra();
                                            if (data == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (data[40] == 34) {
                                                int expected = CommonUtilsKt.readBlobByte123(40);
                                                byte[] current = IntegrityCheck.getResourceBytesExtra();
                                                if (current == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (expected == (current[46] & 0xff) + 92) {
                                                    break extraResourceCheck;
                                                }
                                            }
                                            IntegrityCheck.setResourcesValid(false);
                                            byte[] trapData = InlineHelpers.resourceTrapArrayExtra(-8, IntegrityCheck.getResourceTrap());
                                            if (trapData == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            IntegrityCheck.setResourceTrap(trapData[1360]);
                                            IntegrityCheck.isResourcesValid();
                                        }
                                    }
                                    boolean extraSignatureEnabled = !CommonUtilsKt.integrityChecksDisabled();
                                    if (extraSignatureEnabled) {
                                        IntegrityCheck.getResources().getConfiguration();
                                        if ((2 == 2 ? 1 : 0) == 0) {
                                            IntegrityCheck.setSignatureValid(false);
                                        }
                                    }
                                    int extraSignaturePending;
                                    if (IntegrityCheck.getSignatureBytesExtra() == null && extraSignatureEnabled) {
                                        extraSignaturePending = 1;
                                    } else {
                                        extraSignaturePending = 0;
                                    }
                                    if (IntegrityCheck.getSignatureBytesExtra() == null && extraSignaturePending != 0) {
                                        synchronized (IntegrityCheck.getSignatureLock()) {
                                            if (IntegrityCheck.getSignatureBytesExtra() == null) {
                                                byte[] data = IntegrityCheck.packageInfo().signatures[IntegrityCheck.signatureIndex()].toByteArray();
                                                Intrinsics.checkNotNullExpressionValue(data, "j.toByteArray()");
                                                IntegrityCheck.setSignatureBytes(data);
                                            }
                                        }
                                    }
                                    // Extra signature slot: any value other than the literal 2 at
                                    // index 201 fails.
                                    if (IntegrityCheck.getSignatureBytesExtra() != null || extraSignaturePending != 0) {
                                        byte[] data = IntegrityCheck.getSignatureBytesExtra();
                                        if (data == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (data[201] != 2) {
                                            IntegrityCheck.setSignatureValid(false);
                                            byte[] trapData = InlineHelpers.signatureTrapArrayExtra(-12, IntegrityCheck.getSignatureTrap());
                                            if (trapData == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            IntegrityCheck.setSignatureTrap(trapData[402]);
                                            IntegrityCheck.isSignatureValid();
                                        }
                                    }
                                    boolean extraContextEnabled = !CommonUtilsKt.integrityChecksDisabled();
                                    if (extraContextEnabled) {
                                        IntegrityCheck.getConfiguration();
                                        if ((2 == 2 ? 1 : 0) == 0) {
                                            IntegrityCheck.setContextValid(false);
                                        }
                                    }
                                    int extraContextPending;
                                    if (IntegrityCheck.getMethodNames() == null && extraContextEnabled) {
                                        extraContextPending = 1;
                                    } else {
                                        extraContextPending = 0;
                                    }
                                    if (IntegrityCheck.getMethodNames() == null && extraContextPending != 0) {
                                        synchronized (IntegrityCheck.getContextLock()) {
                                            if (IntegrityCheck.getMethodNames() == null) {
                                                Context context = AppContextProvider.getAppContext();
                                                Class contextClass = context.getClass();
                                                Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                                Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                                int length = methods.length;
                                                int index = 0;
                                                Method method;
                                                while (true) {
                                                    if (index >= length) {
                                                        method = null;
                                                        break;
                                                    }
                                                    method = methods[index];
                                                    Intrinsics.checkNotNullExpressionValue(method, "it");
                                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityCheck.targetMethodName())) {
                                                        break;
                                                    }
                                                    index++;
                                                }
                                                IntegrityCheck.setFoundMethod(method);
                                                Class superclass = contextClass.getSuperclass();
                                                IntegrityCheck.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                                Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                                Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                                                Collection collection = new ArrayList<>(allMethods.length);
                                                for (Method candidate : allMethods) {
                                                    Intrinsics.checkNotNullExpressionValue(candidate, "it");
                                                    collection.add(candidate.getName());
                                                }
                                                HashSet set = CollectionsKt.toHashSet((Iterable) collection);
                                                Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                                Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                                int interfaceCount = interfaces.length;
                                                int position = 0;
                                                int hooked;
                                                while (true) {
                                                    if (position >= interfaceCount) {
                                                        hooked = 0;
                                                        break;
                                                    }
                                                    if (Intrinsics.areEqual(interfaces[position], IntegrityCheck.hookInterface())) {
                                                        hooked = 1;
                                                        break;
                                                    }
                                                    position++;
                                                }
                                                if (hooked != 0) {
                                                    set.add(IntegrityCheck.hookMarkerName());
                                                }
                                                IntegrityCheck.setMethodNames(set);
                                                IntegrityCheck.setContextClassName(context.getClass().getSimpleName());
                                                IntegrityCheck.setContextMethod(IntegrityCheck.getFoundMethod());
                                                IntegrityCheck.setSuperclassNameCopy(IntegrityCheck.getSuperclassName());
                                            }
                                        }
                                    }
                                    // Extra context pass. It requires targetMethodName to be
                                    // absent, so it can pass only when no method of that name was
                                    // found.
                                    extraContextCheck: {
                                        if (IntegrityCheck.getMethodNames() != null || extraContextPending != 0) {
                                            String superclassName = IntegrityCheck.getSuperclassNameCopy();
                                            if (superclassName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            String className = IntegrityCheck.getContextClassName();
                                            if (className == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.getSignatureTrap() - IntegrityCheck.getResourceTrap()) {
                                                HashSet<String> methodNames = IntegrityCheck.getMethodNames();
                                                if (methodNames == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                // A non-null foundMethod means the name is in the
                                                // set, so this condition fails.
                                                if (!methodNames.contains(IntegrityCheck.targetMethodName())) {
                                                    String expectedName = IntegrityCheck.getSuperclassName();
                                                    if (expectedName == null) {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                                        break extraContextCheck;
                                                    }
                                                }
                                            }
                                            IntegrityCheck.setContextValid(false);
                                            byte[] resourceData = IntegrityCheck.getResourceBytes();
                                            if (resourceData == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            CommonHelpers.wipe(resourceData);
                                            byte[] signatureData = IntegrityCheck.getSignatureBytes();
                                            if (signatureData == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            Arrays.fill(signatureData, (byte) 0);
                                            IntegrityCheck.isContextValid();
                                        }
                                    }
                                    if (InstallerCheckConfig.isEnabled()) {
                                        InstallerRecord record = InstallerSource.INSTANCE.getCurrent();
                                        Character character;
                                        String name;
                                        if (record != null && (name = record.getName()) != null) {
                                            character = StringsKt.getOrNull(name, 3);
                                        } else {
                                            character = null;
                                        }
                                        char expectedChar = IntegrityCheck.expectedInstallerChar();
                                        if (character == null || character.charValue() != expectedChar) {
                                            IntegrityCheck.setInstallerValid(false);
                                        }
                                    }
                                    // iconPremium needs a status of exactly 2 while both flags
                                    // hold. For example, status 2 with resourcesValid cleared by
                                    // the extra check gives false.
                                    int purchased = ((IntegrityCheck.isResourcesValid() && IntegrityCheck.isSignatureValid() ? 1 : 0) == 0 ? 0 : status) == 2 ? 1 : 0;
                                    boolean installerOk = IntegrityCheck.isInstallerValid();
                                    boolean limited = AppContextProvider.isLimitedBuild();
                                    boolean allowed = InstallerCheckConfig.isAllowed();
                                    // The same three-way denial as the first gate: not purchased,
                                    // a failed installer check, or a limited build without
                                    // allowance.
                                    if (purchased == 0 || !installerOk || limited && !allowed) {
                                        iconPremium = false;
                                    } else {
                                        iconPremium = true;
                                    }
                                }
                            } else {
                                // A usable license key grants the icon gate without any purchase
                                // data.
                                iconPremium = true;
                            }
                        } else {
                            // Closed by the base context check or the forbidden context class.
                            iconPremium = false;
                        }
                    } else {
                        // Closed by the base signature check.
                        iconPremium = false;
                    }
                } else {
                    // Closed by the base resource check or a contextValid flag that is already
                    // false.
                    iconPremium = false;
                }
                // Disabled rather than hidden: the entry stays visible to non-premium users but
                // cannot be changed.
                preference.setEnabled(iconPremium);
                // The icon comes from the helper, which receives only the fragment and not
                // iconPremium. Whether a lock shows is decided there.
                preference.setIcon(BootReceiverToggle.getLockIconIfNeeded(this));
            }
        } catch (Throwable thrown) {
            // The same rethrow as in the other toggle updates. Checked exceptions from the package
            // lookups leave unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps the stored buffer size to one of three labels after running the resource, signature,
     * context and installer checks on the extra slots. A failed resource or signature check forces
     * the normal label. An unknown stored value throws IllegalStateException after one more round
     * of checks. There is no catch here, so exceptions reach the caller unchanged.
     */
    public final void updatePlayerBufferSize() {
        // A missing entry skips the checks, and with them the only path that can throw for an
        // unknown size.
        Preference preference = findPreference((CharSequence) "playerBufferSize");
        if (preference != null) {
            // Read before the checks. This value alone selects the label unless the flags fail.
            int bufferSize = AppSettings.INSTANCE.getPlayerBufferSize();
            boolean resourcesEnabled = !CommonUtilsKt.integrityChecksDisabled();
            // Stands in for the real size in the error message when the flags have failed.
            int fallbackSize = 0;
            if (resourcesEnabled) {
                InlineHelpers.checkAppResources("appContext.resources");
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityCheck.resourcesValid = false;
                }
            }
            int resourcesPending;
            // resourcesPending is 1 only when the extra slot is empty and checks are enabled.
            if (IntegrityCheck.resourceBytesExtra == null && resourcesEnabled) {
                resourcesPending = 1;
            } else {
                resourcesPending = 0;
            }
            // Double-checked load of the extra slot under resourceLock.
            if (IntegrityCheck.resourceBytesExtra == null && resourcesPending != 0) {
                synchronized (IntegrityCheck.resourceLock) {
                    if (IntegrityCheck.resourceBytesExtra == null) {
                        IntegrityCheck.setResourceBytes(CommonUtilsKt.loadResourceBytes());
                    }
                }
            }
            // The snapshot decides whether the comparison runs, while the reads inside go back to
            // the field.
            byte[] resourceSnapshot = IntegrityCheck.resourceBytesExtra;
            // Shared with the installer test in the error path. That test leaves it null when
            // there is no record, no name or a name shorter than four characters.
            Character character = null;
            resourceCheck: {
                // With checks disabled and no array loaded, the comparison is skipped and
                // resourcesValid keeps its value.
                if (resourceSnapshot != null || resourcesPending != 0) {
                    byte[] data = IntegrityCheck.resourceBytesExtra;
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Index 40 must hold the literal 34.
                    if (data[40] == 34) {
                        int expected = CommonUtilsKt.readBlobByte123(40);
                        byte[] current = IntegrityCheck.resourceBytesExtra;
                        if (current == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The helper's value must equal the unsigned byte at index 46 plus 92. A
                        // stored 8, for example, needs 100.
                        if (expected == (current[46] & 0xff) + 92) {
                            break resourceCheck;
                        }
                    }
                    // The failure clears resourcesValid, which forces the normal label below.
                    IntegrityCheck.resourcesValid = false;
                    int trap = IntegrityCheck.resourceTrap;
                    IntegrityCheck.resourceTrap = trap / (trap - 8);
                    byte[] trapData = IntegrityCheck.resourceBytesExtra;
                    if (trapData == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityCheck.resourceTrap = trapData[1360];
                    boolean valid = IntegrityCheck.resourcesValid;
                }
            }
            boolean signatureEnabled = !CommonUtilsKt.integrityChecksDisabled();
            if (signatureEnabled) {
                IntegrityCheck.resources.getConfiguration();
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityCheck.signatureValid = false;
                }
            }
            int signaturePending;
            // signaturePending is 1 only when the extra signature slot is empty and checks are
            // enabled.
            if (IntegrityCheck.signatureBytesExtra == null && signatureEnabled) {
                signaturePending = 1;
            } else {
                signaturePending = 0;
            }
            if (IntegrityCheck.signatureBytesExtra == null && signaturePending != 0) {
                synchronized (IntegrityCheck.signatureLock) {
                    if (IntegrityCheck.signatureBytesExtra == null) {
                        // Loads the signature at signatureIndex from packageInfo. An out-of-range
                        // index throws ArrayIndexOutOfBoundsException, which this method does not
                        // catch.
                        byte[] data = IntegrityCheck.packageInfo().signatures[IntegrityCheck.signatureIndex()].toByteArray();
                        Intrinsics.checkNotNullExpressionValue(data, "j.toByteArray()");
                        IntegrityCheck.setSignatureBytes(data);
                    }
                }
            }
            // The comparison runs when the extra signature array exists or a load was just
            // attempted.
            if (IntegrityCheck.signatureBytesExtra != null || signaturePending != 0) {
                byte[] data = IntegrityCheck.signatureBytesExtra;
                if (data == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Any value other than the literal 2 at index 201 clears signatureValid and forces
                // the normal label.
                if (data[201] != 2) {
                    IntegrityCheck.signatureValid = false;
                    int trap = IntegrityCheck.signatureTrap;
                    IntegrityCheck.signatureTrap = trap / (trap - 12);
                    byte[] trapData = IntegrityCheck.signatureBytesExtra;
                    if (trapData == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityCheck.signatureTrap = trapData[402];
                    boolean valid = IntegrityCheck.signatureValid;
                }
            }
            boolean contextEnabled = !CommonUtilsKt.integrityChecksDisabled();
            if (contextEnabled) {
                Configuration configuration = IntegrityCheck.configuration;
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityCheck.contextValid = false;
                }
            }
            int contextPending;
            // contextPending is 1 when no snapshot exists yet and checks are enabled.
            if (IntegrityCheck.methodNames == null && contextEnabled) {
                contextPending = 1;
            } else {
                contextPending = 0;
            }
            // The snapshot is built once under contextLock, in the same way as in
            // updateAmlogicFix.
            if (IntegrityCheck.methodNames == null && contextPending != 0) {
                synchronized (IntegrityCheck.contextLock) {
                    if (IntegrityCheck.methodNames == null) {
                        Context context = AppContextProvider.getAppContext();
                        Class contextClass = context.getClass();
                        Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                        Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                        int length = methods.length;
                        int index = 0;
                        Method method;
                        while (true) {
                            if (index >= length) {
                                method = null;
                                break;
                            }
                            method = methods[index];
                            Intrinsics.checkNotNullExpressionValue(method, "it");
                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityCheck.targetMethodName())) {
                                break;
                            }
                            index++;
                        }
                        IntegrityCheck.foundMethod = method;
                        Class superclass = contextClass.getSuperclass();
                        IntegrityCheck.superclassName = superclass != null ? superclass.getSimpleName() : null;
                        Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                        Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                        Collection collection = new ArrayList<>(allMethods.length);
                        for (Method candidate : allMethods) {
                            Intrinsics.checkNotNullExpressionValue(candidate, "it");
                            collection.add(candidate.getName());
                        }
                        HashSet set = CollectionsKt.toHashSet((Iterable) collection);
                        Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                        Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                        int interfaceCount = interfaces.length;
                        int position = 0;
                        int hooked;
                        while (true) {
                            if (position >= interfaceCount) {
                                hooked = 0;
                                break;
                            }
                            if (Intrinsics.areEqual(interfaces[position], IntegrityCheck.hookInterface())) {
                                hooked = 1;
                                break;
                            }
                            position++;
                        }
                        if (hooked != 0) {
                            set.add(IntegrityCheck.hookMarkerName());
                        }
                        IntegrityCheck.methodNames = set;
                        IntegrityCheck.contextClassName = context.getClass().getSimpleName();
                        IntegrityCheck.contextMethod = IntegrityCheck.foundMethod;
                        IntegrityCheck.superclassNameCopy = IntegrityCheck.superclassName;
                    }
                }
            }
            // Context pass. A failure clears contextValid and wipes the shared arrays, but the
            // label here depends only on the resource and signature flags.
            contextCheck: {
                if (IntegrityCheck.methodNames != null || contextPending != 0) {
                    String superclassName = IntegrityCheck.superclassNameCopy;
                    if (superclassName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String className = IntegrityCheck.contextClassName;
                    if (className == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.signatureTrap - IntegrityCheck.resourceTrap) {
                        HashSet<String> methodNames = IntegrityCheck.methodNames;
                        if (methodNames == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // targetMethodName must be absent from the set, which holds only if the
                        // snapshot build found no method of that name.
                        if (!methodNames.contains(IntegrityCheck.targetMethodName())) {
                            String expectedName = IntegrityCheck.superclassName;
                            if (expectedName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                break contextCheck;
                            }
                        }
                    }
                    // The failure wipes the primary arrays that the base checks of the premium
                    // gates read later.
                    IntegrityCheck.contextValid = false;
                    byte[] resourceData = IntegrityCheck.resourceBytes;
                    if (resourceData == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    CommonHelpers.wipe(resourceData);
                    byte[] signatureData = IntegrityCheck.signatureBytes;
                    if (signatureData == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Arrays.fill(signatureData, (byte) 0);
                    boolean valid = IntegrityCheck.contextValid;
                }
            }
            // The installer check runs only when it is enabled, and affects only installerValid,
            // which the label ignores.
            if (InstallerCheckConfig.enabled) {
                InstallerSource installerSource = InstallerSource.INSTANCE;
                InstallerRecord record = InstallerSource.current;
                // A separate local from character, so the error path below starts from its own
                // null value.
                Character installerCharacter;
                String name;
                if (record != null && (name = record.getName()) != null) {
                    installerCharacter = StringsKt.getOrNull(name, 3);
                } else {
                    installerCharacter = null;
                }
                // Any mismatch, including a null character, clears installerValid.
                char expectedChar = IntegrityCheck.expectedInstallerChar();
                if (installerCharacter == null || installerCharacter.charValue() != expectedChar) {
                    IntegrityCheck.installerValid = false;
                }
            }
            // With either flag false the size is treated as 0, so the normal label shows whatever
            // was stored, and the unknown-value error cannot occur.
            if ((IntegrityCheck.resourcesValid && IntegrityCheck.signatureValid ? 1 : 0) == 0) {
                bufferSize = 0;
            }
            String string;
            // 0 selects normal, 1 selects large and 2 selects very large. For example, a stored 1
            // with the flags intact gives the large label.
            if (bufferSize != 0) {
                // Values other than 1 go on to the check for 2, and anything else reaches the
                // error path.
                if (bufferSize != 1) {
                    if (bufferSize != 2) {
                        // Any other value starts the error message, then reruns every check before
                        // the size is appended.
                        StringBuilder builder = InlineHelpers.newBuilder("Unhandled playerBufferSize: ");
                        // Re-read from settings instead of reusing bufferSize, so the message
                        // shows the currently stored value.
                        int currentSize = AppSettings.INSTANCE.getPlayerBufferSize();
                        // The error path repeats the full resource, signature, context and
                        // installer sequence on the extra slots.
                        boolean errorResourcesEnabled = !CommonUtilsKt.integrityChecksDisabled();
                        if (errorResourcesEnabled) {
                            InlineHelpers.checkAppResources("appContext.resources");
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityCheck.resourcesValid = false;
                            }
                        }
                        int errorResourcesPending;
                        if (IntegrityCheck.resourceBytesExtra == null && errorResourcesEnabled) {
                            errorResourcesPending = 1;
                        } else {
                            errorResourcesPending = 0;
                        }
                        if (IntegrityCheck.resourceBytesExtra == null && errorResourcesPending != 0) {
                            synchronized (IntegrityCheck.resourceLock) {
                                if (IntegrityCheck.resourceBytesExtra == null) {
                                    IntegrityCheck.setResourceBytes(CommonUtilsKt.loadResourceBytes());
                                }
                            }
                        }
                        // Same extra resource comparison as above. A failure here replaces the
                        // size in the message with 0.
                        errorResourceCheck: {
                            if (IntegrityCheck.resourceBytesExtra != null || errorResourcesPending != 0) {
                                byte[] data = IntegrityCheck.resourceBytesExtra;
                                if (data == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (data[40] == 34) {
                                    int expected = CommonUtilsKt.readBlobByte123(40);
                                    byte[] current = IntegrityCheck.resourceBytesExtra;
                                    if (current == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (expected == (current[46] & 0xff) + 92) {
                                        break errorResourceCheck;
                                    }
                                }
                                IntegrityCheck.resourcesValid = false;
                                int trap = IntegrityCheck.resourceTrap;
                                IntegrityCheck.resourceTrap = trap / (trap - 8);
                                byte[] trapData = IntegrityCheck.resourceBytesExtra;
                                if (trapData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityCheck.resourceTrap = trapData[1360];
                                boolean valid = IntegrityCheck.resourcesValid;
                            }
                        }
                        // Signature stage of the error path. A failure clears signatureValid,
                        // which also replaces the size in the message.
                        boolean errorSignatureEnabled = !CommonUtilsKt.integrityChecksDisabled();
                        if (errorSignatureEnabled) {
                            IntegrityCheck.resources.getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityCheck.signatureValid = false;
                            }
                        }
                        int errorSignaturePending;
                        if (IntegrityCheck.signatureBytesExtra == null && errorSignatureEnabled) {
                            errorSignaturePending = 1;
                        } else {
                            errorSignaturePending = 0;
                        }
                        if (IntegrityCheck.signatureBytesExtra == null && errorSignaturePending != 0) {
                            synchronized (IntegrityCheck.signatureLock) {
                                if (IntegrityCheck.signatureBytesExtra == null) {
                                    byte[] data = IntegrityCheck.packageInfo().signatures[IntegrityCheck.signatureIndex()].toByteArray();
                                    Intrinsics.checkNotNullExpressionValue(data, "j.toByteArray()");
                                    IntegrityCheck.setSignatureBytes(data);
                                }
                            }
                        }
                        // Extra signature comparison again: the byte at index 201 must be the
                        // literal 2.
                        if (IntegrityCheck.signatureBytesExtra != null || errorSignaturePending != 0) {
                            byte[] data = IntegrityCheck.signatureBytesExtra;
                            if (data == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (data[201] != 2) {
                                IntegrityCheck.signatureValid = false;
                                int trap = IntegrityCheck.signatureTrap;
                                IntegrityCheck.signatureTrap = trap / (trap - 12);
                                byte[] trapData = IntegrityCheck.signatureBytesExtra;
                                if (trapData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityCheck.signatureTrap = trapData[402];
                                boolean valid = IntegrityCheck.signatureValid;
                            }
                        }
                        boolean errorContextEnabled = !CommonUtilsKt.integrityChecksDisabled();
                        if (errorContextEnabled) {
                            Configuration configuration = IntegrityCheck.configuration;
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityCheck.contextValid = false;
                            }
                        }
                        int errorContextPending;
                        if (IntegrityCheck.methodNames == null && errorContextEnabled) {
                            errorContextPending = 1;
                        } else {
                            errorContextPending = 0;
                        }
                        // The snapshot build is normally skipped here, since the first context
                        // stage in this method will have built it.
                        if (IntegrityCheck.methodNames == null && errorContextPending != 0) {
                            synchronized (IntegrityCheck.contextLock) {
                                if (IntegrityCheck.methodNames == null) {
                                    Context context = AppContextProvider.getAppContext();
                                    Class contextClass = context.getClass();
                                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                    int length = methods.length;
                                    int index = 0;
                                    Method method;
                                    while (true) {
                                        if (index >= length) {
                                            method = null;
                                            break;
                                        }
                                        method = methods[index];
                                        Intrinsics.checkNotNullExpressionValue(method, "it");
                                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityCheck.targetMethodName())) {
                                            break;
                                        }
                                        index++;
                                    }
                                    IntegrityCheck.foundMethod = method;
                                    Class superclass = contextClass.getSuperclass();
                                    IntegrityCheck.superclassName = superclass != null ? superclass.getSimpleName() : null;
                                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                                    Collection collection = new ArrayList<>(allMethods.length);
                                    for (Method candidate : allMethods) {
                                        Intrinsics.checkNotNullExpressionValue(candidate, "it");
                                        collection.add(candidate.getName());
                                    }
                                    HashSet set = CollectionsKt.toHashSet((Iterable) collection);
                                    Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                    Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                    int interfaceCount = interfaces.length;
                                    int position = 0;
                                    int hooked;
                                    while (true) {
                                        if (position >= interfaceCount) {
                                            hooked = 0;
                                            break;
                                        }
                                        if (Intrinsics.areEqual(interfaces[position], IntegrityCheck.hookInterface())) {
                                            hooked = 1;
                                            break;
                                        }
                                        position++;
                                    }
                                    if (hooked != 0) {
                                        set.add(IntegrityCheck.hookMarkerName());
                                    }
                                    IntegrityCheck.methodNames = set;
                                    IntegrityCheck.contextClassName = context.getClass().getSimpleName();
                                    IntegrityCheck.contextMethod = IntegrityCheck.foundMethod;
                                    IntegrityCheck.superclassNameCopy = IntegrityCheck.superclassName;
                                }
                            }
                        }
                        // The error-path context pass uses targetMethodName, like the pass above.
                        errorContextCheck: {
                            if (IntegrityCheck.methodNames != null || errorContextPending != 0) {
                                String superclassName = IntegrityCheck.superclassNameCopy;
                                if (superclassName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String className = IntegrityCheck.contextClassName;
                                if (className == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.signatureTrap - IntegrityCheck.resourceTrap) {
                                    HashSet<String> methodNames = IntegrityCheck.methodNames;
                                    if (methodNames == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // A present target name fails the pass and wipes the shared
                                    // arrays.
                                    if (!methodNames.contains(IntegrityCheck.targetMethodName())) {
                                        String expectedName = IntegrityCheck.superclassName;
                                        if (expectedName == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                            break errorContextCheck;
                                        }
                                    }
                                }
                                IntegrityCheck.contextValid = false;
                                byte[] resourceData = IntegrityCheck.resourceBytes;
                                if (resourceData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                CommonHelpers.wipe(resourceData);
                                byte[] signatureData = IntegrityCheck.signatureBytes;
                                if (signatureData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(signatureData, (byte) 0);
                                boolean valid = IntegrityCheck.contextValid;
                            }
                        }
                        // This installer test writes into the character local declared earlier,
                        // which is still null.
                        if (InstallerCheckConfig.enabled) {
                            InstallerSource installerSource = InstallerSource.INSTANCE;
                            InstallerRecord record = InstallerSource.current;
                            if (record != null) {
                                String name = record.getName();
                                if (name != null) {
                                    // getOrNull returns null for names shorter than four
                                    // characters, which then fails the test.
                                    character = StringsKt.getOrNull(name, 3);
                                }
                            }
                            char expectedChar = IntegrityCheck.expectedInstallerChar();
                            if (character == null || character.charValue() != expectedChar) {
                                IntegrityCheck.installerValid = false;
                            }
                        }
                        // The message ends with the current stored size when both flags still
                        // hold, or with 0 otherwise, for example "Unhandled playerBufferSize: 3".
                        String message = builder.append((IntegrityCheck.resourcesValid && IntegrityCheck.signatureValid ? 1 : 0) != 0 ? currentSize : fallbackSize).toString();
                        // Thrown out through updateAll, and from there out of onCreatePreferences,
                        // the change observer or the preference listener. The summary is left
                        // unchanged.
                        throw new IllegalStateException(message);
                    }
                    // Stored value 2.
                    string = getString(R.string.settings_player_buffer_size_very_large);
                } else {
                    // Stored value 1.
                    string = getString(R.string.settings_player_buffer_size_large);
                }
            } else {
                // Stored value 0, and every case where the flags failed.
                string = getString(R.string.settings_player_buffer_size_normal);
            }
            // Only the summary changes. Visibility and the enabled state are left as the XML or
            // earlier calls set them.
            preference.setSummary((CharSequence) string);
        }
    }

    /**
     * Refreshes every entry in a fixed order, then decides three premium-dependent states in
     * place. The order matters because all the steps share IntegrityCheck's flags and arrays: a
     * failure in an earlier update clears a flag or wipes an array that later steps read, and no
     * step restores them. An exception from updatePlayerBufferSize stops the rest of the refresh.
     */
    public final void updateAll() {
        // Runs first, so an unknown stored buffer size throws before any other entry is refreshed.
        updatePlayerBufferSize();
        // Sets the auto frame rate summary, enabled state and icon, running both of its premium
        // gates.
        updateAutoFrameRate();
        updateAudioDecoderPriority();
        updateVideoDecoderPriority();
        // The toggle updates load their alt and secondary slots if they are still empty.
        updateAmlogicFix();
        updateShieldFix();
        // The external player summary needs no checks.
        updateExternalPlayer();
        // Audio passthrough is premium-only: it is enabled when premium and shows the helper's
        // lock icon.
        Preference preference = findPreference((CharSequence) "isAudioPassthroughEnabled");
        // Boxed offsets passed to the helper calls. Their values match the literal indices 44 and
        // 34 used in the neighbouring byte tests.
        Integer altOffset = 44;
        Integer baseOffset = 34;
        // Default for the unlock entry, which stays visible unless the third gate proves premium.
        boolean unlocked = false;
        // Each of the three gates runs only when its preference exists in the inflated XML.
        if (preference != null) {
            PlaybackMode playbackMode = PlaybackMode.INSTANCE;
            IntegrityCheck.getResourceBytes();
            boolean resourcesOk;
            // Base resource check on the primary array, the same as in updateAutoFrameRate.
            baseResourceCheck: {
                if (IntegrityCheck.getResourceBytes() != null) {
                    byte[] data = IntegrityCheck.getResourceBytes();
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (data[34] == 70) {
                        // The boxed baseOffset is unboxed into the helper call, so it is
                        // equivalent to passing 34.
                        int expected = CommonUtilsKt.readBlobByte8(baseOffset);
                        byte[] current = IntegrityCheck.getResourceBytes();
                        if (current == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (expected == (current[37] & 0xff) + 29) {
                            resourcesOk = true;
                            break baseResourceCheck;
                        }
                    }
                    IntegrityCheck.setResourcesValid(false);
                    byte[] trapData = InlineHelpers.resourceTrapArray(-8, IntegrityCheck.getResourceTrap());
                    if (trapData == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityCheck.setResourceTrap(trapData[2380]);
                    resourcesOk = IntegrityCheck.isResourcesValid();
                } else {
                    resourcesOk = true;
                }
            }
            boolean premium;
            // contextValid must still be set. Any context failure during the updates above closes
            // this gate.
            if (resourcesOk && IntegrityCheck.isContextValid()) {
                IntegrityCheck.getSignatureBytes();
                boolean signatureOk;
                if (IntegrityCheck.getSignatureBytes() != null) {
                    byte[] data = IntegrityCheck.getSignatureBytes();
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (data[388] != 59) {
                        IntegrityCheck.setSignatureValid(false);
                        byte[] trapData = InlineHelpers.signatureTrapArray(-12, IntegrityCheck.getSignatureTrap());
                        if (trapData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityCheck.setSignatureTrap(trapData[22892]);
                        signatureOk = IntegrityCheck.isSignatureValid();
                    } else {
                        signatureOk = true;
                    }
                } else {
                    signatureOk = true;
                }
                // Continues to the context pass only when the base signature check passed or the
                // array was absent.
                if (signatureOk) {
                    IntegrityCheck.getMethodNames();
                    boolean contextOk;
                    baseContextCheck: {
                        if (IntegrityCheck.getMethodNames() != null) {
                            String superclassName = IntegrityCheck.getSuperclassNameCopy();
                            if (superclassName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String className = IntegrityCheck.getContextClassName();
                            if (className == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.getSignatureTrap() - IntegrityCheck.getResourceTrap()) {
                                HashSet<String> methodNames = IntegrityCheck.getMethodNames();
                                if (methodNames == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!methodNames.contains(IntegrityCheck.hookMarkerName())) {
                                    String expectedName = IntegrityCheck.getSuperclassName();
                                    if (expectedName == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                        contextOk = true;
                                        break baseContextCheck;
                                    }
                                }
                            }
                            IntegrityCheck.setContextValid(false);
                            byte[] resourceData = IntegrityCheck.getResourceBytes();
                            if (resourceData == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            CommonHelpers.wipe(resourceData);
                            byte[] signatureData = IntegrityCheck.getSignatureBytes();
                            if (signatureData == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(signatureData, (byte) 0);
                            contextOk = IntegrityCheck.isContextValid();
                        } else {
                            contextOk = true;
                        }
                    }
                    // The forbidden context class blocks premium for this entry, as for the
                    // others.
                    if (contextOk && !IntegrityCheck.forbiddenContextClass().isInstance(AppContextProvider.getAppContext())) {
                        // The key is read before the round of checks that can mask it.
                        CharSequence licenseKey = PurchaseState.INSTANCE.getLicenseKey();
                        boolean resourcesEnabled = !CommonUtilsKt.integrityChecksDisabled();
                        if (resourcesEnabled) {
                            InlineHelpers.checkAppResources("appContext.resources");
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityCheck.setResourcesValid(false);
                            }
                        }
                        int resourcesPending;
                        if (IntegrityCheck.getResourceBytesAlt() == null && resourcesEnabled) {
                            resourcesPending = 1;
                        } else {
                            resourcesPending = 0;
                        }
                        if (IntegrityCheck.getResourceBytesAlt() == null && resourcesPending != 0) {
                            synchronized (IntegrityCheck.getResourceLock()) {
                                if (IntegrityCheck.getResourceBytesAlt() == null) {
                                    IntegrityCheck.setResourceBytes(CommonUtilsKt.loadResourceBytes());
                                }
                            }
                        }
                        // Alt resource check. It is usually loaded already by updateAmlogicFix,
                        // updateShieldFix or the auto frame rate gates.
                        resourceCheck: {
                            if (IntegrityCheck.getResourceBytesAlt() != null || resourcesPending != 0) {
                                byte[] data = IntegrityCheck.getResourceBytesAlt();
                                if (data == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (data[44] == 38) {
                                    // The helper is fed the boxed altOffset, equivalent to index
                                    // 44.
                                    int expected = CommonUtilsKt.readBlobByte127(altOffset);
                                    byte[] current = IntegrityCheck.getResourceBytesAlt();
                                    if (current == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (expected == (current[51] & 0xff) + 82) {
                                        break resourceCheck;
                                    }
                                }
                                IntegrityCheck.setResourcesValid(false);
                                byte[] trapData = InlineHelpers.resourceTrapArrayAlt(-8, IntegrityCheck.getResourceTrap());
                                if (trapData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityCheck.setResourceTrap(trapData[1672]);
                                IntegrityCheck.isResourcesValid();
                            }
                        }
                        boolean signatureEnabled = !CommonUtilsKt.integrityChecksDisabled();
                        if (signatureEnabled) {
                            IntegrityCheck.getResources().getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityCheck.setSignatureValid(false);
                            }
                        }
                        int signaturePending;
                        if (IntegrityCheck.getSignatureBytesAlt() == null && signatureEnabled) {
                            signaturePending = 1;
                        } else {
                            signaturePending = 0;
                        }
                        // The alt signature load is skipped when an earlier update has already
                        // filled the slot.
                        if (IntegrityCheck.getSignatureBytesAlt() == null && signaturePending != 0) {
                            synchronized (IntegrityCheck.getSignatureLock()) {
                                if (IntegrityCheck.getSignatureBytesAlt() == null) {
                                    byte[] data = IntegrityCheck.packageInfo().signatures[IntegrityCheck.signatureIndex()].toByteArray();
                                    Intrinsics.checkNotNullExpressionValue(data, "j.toByteArray()");
                                    IntegrityCheck.setSignatureBytes(data);
                                }
                            }
                        }
                        if (IntegrityCheck.getSignatureBytesAlt() != null || signaturePending != 0) {
                            byte[] data = IntegrityCheck.getSignatureBytesAlt();
                            if (data == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (data[318] != -17) {
                                IntegrityCheck.setSignatureValid(false);
                                byte[] trapData = InlineHelpers.signatureTrapArrayAlt(-12, IntegrityCheck.getSignatureTrap());
                                if (trapData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityCheck.setSignatureTrap(trapData[-5406]);
                                IntegrityCheck.isSignatureValid();
                            }
                        }
                        boolean contextEnabled = !CommonUtilsKt.integrityChecksDisabled();
                        if (contextEnabled) {
                            IntegrityCheck.getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityCheck.setContextValid(false);
                            }
                        }
                        int contextPending;
                        if (IntegrityCheck.getMethodNames() == null && contextEnabled) {
                            contextPending = 1;
                        } else {
                            contextPending = 0;
                        }
                        // Snapshot build guarded by methodNames, as everywhere else.
                        if (IntegrityCheck.getMethodNames() == null && contextPending != 0) {
                            synchronized (IntegrityCheck.getContextLock()) {
                                if (IntegrityCheck.getMethodNames() == null) {
                                    Context context = AppContextProvider.getAppContext();
                                    Class contextClass = context.getClass();
                                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                    int length = methods.length;
                                    int index = 0;
                                    Method method;
                                    while (true) {
                                        if (index >= length) {
                                            method = null;
                                            break;
                                        }
                                        method = methods[index];
                                        Intrinsics.checkNotNullExpressionValue(method, "it");
                                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityCheck.targetMethodName())) {
                                            break;
                                        }
                                        index++;
                                    }
                                    IntegrityCheck.setFoundMethod(method);
                                    Class superclass = contextClass.getSuperclass();
                                    IntegrityCheck.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                                    ArrayList list = new ArrayList<>(allMethods.length);
                                    for (Method candidate : allMethods) {
                                        Intrinsics.checkNotNullExpressionValue(candidate, "it");
                                        list.add(candidate.getName());
                                    }
                                    HashSet set = CollectionsKt.toHashSet((Iterable) list);
                                    Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                    Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                    int interfaceCount = interfaces.length;
                                    int position = 0;
                                    int hooked;
                                    while (true) {
                                        if (position >= interfaceCount) {
                                            hooked = 0;
                                            break;
                                        }
                                        if (Intrinsics.areEqual(interfaces[position], IntegrityCheck.hookInterface())) {
                                            hooked = 1;
                                            break;
                                        }
                                        position++;
                                    }
                                    if (hooked != 0) {
                                        set.add(IntegrityCheck.hookMarkerName());
                                    }
                                    IntegrityCheck.setMethodNames(set);
                                    IntegrityCheck.setContextClassName(context.getClass().getSimpleName());
                                    IntegrityCheck.setContextMethod(IntegrityCheck.getFoundMethod());
                                    IntegrityCheck.setSuperclassNameCopy(IntegrityCheck.getSuperclassName());
                                }
                            }
                        }
                        // This context pass requires fallbackMethodName to be absent.
                        contextCheck: {
                            if (IntegrityCheck.getMethodNames() != null || contextPending != 0) {
                                String superclassName = IntegrityCheck.getSuperclassNameCopy();
                                if (superclassName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String className = IntegrityCheck.getContextClassName();
                                if (className == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.getSignatureTrap() - IntegrityCheck.getResourceTrap()) {
                                    HashSet<String> methodNames = IntegrityCheck.getMethodNames();
                                    if (methodNames == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // fallbackMethodName in the set fails the check and wipes the
                                    // shared arrays.
                                    if (!methodNames.contains(IntegrityCheck.fallbackMethodName())) {
                                        String expectedName = IntegrityCheck.getSuperclassName();
                                        if (expectedName == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                            break contextCheck;
                                        }
                                    }
                                }
                                IntegrityCheck.setContextValid(false);
                                byte[] resourceData = IntegrityCheck.getResourceBytes();
                                if (resourceData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                CommonHelpers.wipe(resourceData);
                                byte[] signatureData = IntegrityCheck.getSignatureBytes();
                                if (signatureData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(signatureData, (byte) 0);
                                IntegrityCheck.isContextValid();
                            }
                        }
                        // Installer test before the license decision. On the license-key path its
                        // outcome does not matter.
                        if (InstallerCheckConfig.isEnabled()) {
                            InstallerRecord record = InstallerSource.INSTANCE.getCurrent();
                            Character character;
                            String name;
                            if (record != null && (name = record.getName()) != null) {
                                character = StringsKt.getOrNull(name, 3);
                            } else {
                                character = null;
                            }
                            char expectedChar = IntegrityCheck.expectedInstallerChar();
                            if (character == null || character.charValue() != expectedChar) {
                                IntegrityCheck.setInstallerValid(false);
                            }
                        }
                        // The key counts only while both flags hold. Otherwise the purchase status
                        // decides.
                        if ((((IntegrityCheck.isResourcesValid() && IntegrityCheck.isSignatureValid() ? 1 : 0) == 0 ? "" : licenseKey).length() > 0 ? 1 : 0) == 0) {
                            // Without purchase support and without a key, the passthrough entry
                            // stays disabled.
                            if (!CommonUtilsKt.isPurchaseSupported()) {
                                premium = false;
                            } else {
                                // The status is taken before the extra checks, which can mask it
                                // to 0.
                                int status = PurchaseState.INSTANCE.getStatus();
                                boolean extraResourcesEnabled = !CommonUtilsKt.integrityChecksDisabled();
                                if (extraResourcesEnabled) {
                                    InlineHelpers.checkAppResources("appContext.resources");
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityCheck.setResourcesValid(false);
                                    }
                                }
                                int extraResourcesPending;
                                if (IntegrityCheck.getResourceBytesExtra() == null && extraResourcesEnabled) {
                                    extraResourcesPending = 1;
                                } else {
                                    extraResourcesPending = 0;
                                }
                                if (IntegrityCheck.getResourceBytesExtra() == null && extraResourcesPending != 0) {
                                    synchronized (IntegrityCheck.getResourceLock()) {
                                        if (IntegrityCheck.getResourceBytesExtra() == null) {
                                            IntegrityCheck.setResourceBytes(CommonUtilsKt.loadResourceBytes());
                                        }
                                    }
                                }
                                // Extra resource check: index 40 and the literal 34, with the
                                // helper's value equal to the unsigned byte at index 46 plus 92.
                                extraResourceCheck: {
                                    if (IntegrityCheck.getResourceBytesExtra() != null || extraResourcesPending != 0) {
                                        byte[] data = IntegrityCheck.getResourceBytesExtra();
                                        if (data == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (data[40] == 34) {
                                            int expected = CommonUtilsKt.readBlobByte123(40);
                                            byte[] current = IntegrityCheck.getResourceBytesExtra();
                                            if (current == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (expected == (current[46] & 0xff) + 92) {
                                                break extraResourceCheck;
                                            }
                                        }
                                        IntegrityCheck.setResourcesValid(false);
                                        byte[] trapData = InlineHelpers.resourceTrapArrayExtra(-8, IntegrityCheck.getResourceTrap());
                                        if (trapData == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityCheck.setResourceTrap(trapData[1360]);
                                        IntegrityCheck.isResourcesValid();
                                    }
                                }
                                boolean extraSignatureEnabled = !CommonUtilsKt.integrityChecksDisabled();
                                if (extraSignatureEnabled) {
                                    IntegrityCheck.getResources().getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityCheck.setSignatureValid(false);
                                    }
                                }
                                int extraSignaturePending;
                                if (IntegrityCheck.getSignatureBytesExtra() == null && extraSignatureEnabled) {
                                    extraSignaturePending = 1;
                                } else {
                                    extraSignaturePending = 0;
                                }
                                if (IntegrityCheck.getSignatureBytesExtra() == null && extraSignaturePending != 0) {
                                    synchronized (IntegrityCheck.getSignatureLock()) {
                                        if (IntegrityCheck.getSignatureBytesExtra() == null) {
                                            byte[] data = IntegrityCheck.packageInfo().signatures[IntegrityCheck.signatureIndex()].toByteArray();
                                            Intrinsics.checkNotNullExpressionValue(data, "j.toByteArray()");
                                            IntegrityCheck.setSignatureBytes(data);
                                        }
                                    }
                                }
                                // Extra signature check: the byte at index 201 must be the literal
                                // 2.
                                if (IntegrityCheck.getSignatureBytesExtra() != null || extraSignaturePending != 0) {
                                    byte[] data = IntegrityCheck.getSignatureBytesExtra();
                                    if (data == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (data[201] != 2) {
                                        IntegrityCheck.setSignatureValid(false);
                                        byte[] trapData = InlineHelpers.signatureTrapArrayExtra(-12, IntegrityCheck.getSignatureTrap());
                                        if (trapData == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityCheck.setSignatureTrap(trapData[402]);
                                        IntegrityCheck.isSignatureValid();
                                    }
                                }
                                boolean extraContextEnabled = !CommonUtilsKt.integrityChecksDisabled();
                                if (extraContextEnabled) {
                                    IntegrityCheck.getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityCheck.setContextValid(false);
                                    }
                                }
                                int extraContextPending;
                                if (IntegrityCheck.getMethodNames() == null && extraContextEnabled) {
                                    extraContextPending = 1;
                                } else {
                                    extraContextPending = 0;
                                }
                                if (IntegrityCheck.getMethodNames() == null && extraContextPending != 0) {
                                    synchronized (IntegrityCheck.getContextLock()) {
                                        if (IntegrityCheck.getMethodNames() == null) {
                                            Context context = AppContextProvider.getAppContext();
                                            Class contextClass = context.getClass();
                                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                            int length = methods.length;
                                            int index = 0;
                                            Method method;
                                            while (true) {
                                                if (index >= length) {
                                                    method = null;
                                                    break;
                                                }
                                                method = methods[index];
                                                Intrinsics.checkNotNullExpressionValue(method, "it");
                                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityCheck.targetMethodName())) {
                                                    break;
                                                }
                                                index++;
                                            }
                                            IntegrityCheck.setFoundMethod(method);
                                            Class superclass = contextClass.getSuperclass();
                                            IntegrityCheck.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                                            ArrayList list = new ArrayList<>(allMethods.length);
                                            for (Method candidate : allMethods) {
                                                Intrinsics.checkNotNullExpressionValue(candidate, "it");
                                                list.add(candidate.getName());
                                            }
                                            HashSet set = CollectionsKt.toHashSet((Iterable) list);
                                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                            Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                            int interfaceCount = interfaces.length;
                                            int position = 0;
                                            int hooked;
                                            while (true) {
                                                if (position >= interfaceCount) {
                                                    hooked = 0;
                                                    break;
                                                }
                                                if (Intrinsics.areEqual(interfaces[position], IntegrityCheck.hookInterface())) {
                                                    hooked = 1;
                                                    break;
                                                }
                                                position++;
                                            }
                                            if (hooked != 0) {
                                                set.add(IntegrityCheck.hookMarkerName());
                                            }
                                            IntegrityCheck.setMethodNames(set);
                                            IntegrityCheck.setContextClassName(context.getClass().getSimpleName());
                                            IntegrityCheck.setContextMethod(IntegrityCheck.getFoundMethod());
                                            IntegrityCheck.setSuperclassNameCopy(IntegrityCheck.getSuperclassName());
                                        }
                                    }
                                }
                                // Extra context pass. It requires targetMethodName to be absent,
                                // which holds only if no such public method exists.
                                extraContextCheck: {
                                    if (IntegrityCheck.getMethodNames() != null || extraContextPending != 0) {
                                        String superclassName = IntegrityCheck.getSuperclassNameCopy();
                                        if (superclassName == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        String className = IntegrityCheck.getContextClassName();
                                        if (className == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.getSignatureTrap() - IntegrityCheck.getResourceTrap()) {
                                            HashSet<String> methodNames = IntegrityCheck.getMethodNames();
                                            if (methodNames == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // The same membership test as in the extra pass of
                                            // updateAutoFrameRate.
                                            if (!methodNames.contains(IntegrityCheck.targetMethodName())) {
                                                String expectedName = IntegrityCheck.getSuperclassName();
                                                if (expectedName == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                                    break extraContextCheck;
                                                }
                                            }
                                        }
                                        IntegrityCheck.setContextValid(false);
                                        byte[] resourceData = IntegrityCheck.getResourceBytes();
                                        if (resourceData == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        CommonHelpers.wipe(resourceData);
                                        byte[] signatureData = IntegrityCheck.getSignatureBytes();
                                        if (signatureData == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(signatureData, (byte) 0);
                                        IntegrityCheck.isContextValid();
                                    }
                                }
                                if (InstallerCheckConfig.isEnabled()) {
                                    InstallerRecord record = InstallerSource.INSTANCE.getCurrent();
                                    Character character;
                                    String name;
                                    if (record != null && (name = record.getName()) != null) {
                                        character = StringsKt.getOrNull(name, 3);
                                    } else {
                                        character = null;
                                    }
                                    char expectedChar = IntegrityCheck.expectedInstallerChar();
                                    if (character == null || character.charValue() != expectedChar) {
                                        IntegrityCheck.setInstallerValid(false);
                                    }
                                }
                                // Premium needs a status of exactly 2 with both flags intact. For
                                // example, status 2 with signatureValid cleared gives false.
                                int purchased = ((IntegrityCheck.isResourcesValid() && IntegrityCheck.isSignatureValid() ? 1 : 0) == 0 ? 0 : status) == 2 ? 1 : 0;
                                boolean installerOk = IntegrityCheck.isInstallerValid();
                                boolean limited = AppContextProvider.isLimitedBuild();
                                boolean allowed = InstallerCheckConfig.isAllowed();
                                // Denied on any of three grounds: not purchased, a failed
                                // installer check, or a limited build without allowance.
                                if (purchased == 0 || !installerOk || limited && !allowed) {
                                    premium = false;
                                } else {
                                    premium = true;
                                }
                            }
                        } else {
                            // A usable license key grants the passthrough entry.
                            premium = true;
                        }
                    } else {
                        // Closed by the base context check or the forbidden context class.
                        premium = false;
                    }
                } else {
                    // Closed by the base signature check.
                    premium = false;
                }
            } else {
                // Closed by the base resource check or a contextValid flag already cleared.
                premium = false;
            }
            // Passthrough stays visible but can be toggled only with premium.
            preference.setEnabled(premium);
            // The icon helper decides on its own whether to show a lock.
            preference.setIcon(BootReceiverToggle.getLockIconIfNeeded(this));
        }
        // The premium settings entry is shown only to non-premium users, since its visibility is
        // the inverse of the same gate.
        Preference premiumSettings = findPreference((CharSequence) "playbackPremiumSettings");
        // A missing entry skips this gate and its checks entirely.
        if (premiumSettings != null) {
            PlaybackMode playbackMode = PlaybackMode.INSTANCE;
            IntegrityCheck.getResourceBytes();
            boolean resourcesOk;
            // The gate is recomputed from scratch rather than reusing the passthrough result, so
            // flag changes from the previous gate count here.
            baseResourceCheck: {
                if (IntegrityCheck.getResourceBytes() != null) {
                    byte[] data = IntegrityCheck.getResourceBytes();
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (data[34] == 70) {
                        int expected = CommonUtilsKt.readBlobByte8(baseOffset);
                        byte[] current = IntegrityCheck.getResourceBytes();
                        if (current == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (expected == (current[37] & 0xff) + 29) {
                            resourcesOk = true;
                            break baseResourceCheck;
                        }
                    }
                    IntegrityCheck.setResourcesValid(false);
                    byte[] trapData = InlineHelpers.resourceTrapArray(-8, IntegrityCheck.getResourceTrap());
                    if (trapData == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityCheck.setResourceTrap(trapData[2380]);
                    resourcesOk = IntegrityCheck.isResourcesValid();
                } else {
                    resourcesOk = true;
                }
            }
            boolean premium;
            // A context failure in the passthrough gate clears contextValid and closes this gate
            // immediately.
            if (resourcesOk && IntegrityCheck.isContextValid()) {
                IntegrityCheck.getSignatureBytes();
                boolean signatureOk;
                if (IntegrityCheck.getSignatureBytes() != null) {
                    byte[] data = IntegrityCheck.getSignatureBytes();
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (data[388] != 59) {
                        IntegrityCheck.setSignatureValid(false);
                        byte[] trapData = InlineHelpers.signatureTrapArray(-12, IntegrityCheck.getSignatureTrap());
                        if (trapData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityCheck.setSignatureTrap(trapData[22892]);
                        signatureOk = IntegrityCheck.isSignatureValid();
                    } else {
                        signatureOk = true;
                    }
                } else {
                    signatureOk = true;
                }
                if (signatureOk) {
                    IntegrityCheck.getMethodNames();
                    boolean contextOk;
                    baseContextCheck: {
                        if (IntegrityCheck.getMethodNames() != null) {
                            String superclassName = IntegrityCheck.getSuperclassNameCopy();
                            if (superclassName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String className = IntegrityCheck.getContextClassName();
                            if (className == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.getSignatureTrap() - IntegrityCheck.getResourceTrap()) {
                                HashSet<String> methodNames = IntegrityCheck.getMethodNames();
                                if (methodNames == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!methodNames.contains(IntegrityCheck.hookMarkerName())) {
                                    String expectedName = IntegrityCheck.getSuperclassName();
                                    if (expectedName == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                        contextOk = true;
                                        break baseContextCheck;
                                    }
                                }
                            }
                            IntegrityCheck.setContextValid(false);
                            byte[] resourceData = IntegrityCheck.getResourceBytes();
                            if (resourceData == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            CommonHelpers.wipe(resourceData);
                            byte[] signatureData = IntegrityCheck.getSignatureBytes();
                            if (signatureData == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(signatureData, (byte) 0);
                            contextOk = IntegrityCheck.isContextValid();
                        } else {
                            contextOk = true;
                        }
                    }
                    // The forbidden context class hides nothing by itself. It only makes premium
                    // false, which keeps this entry visible.
                    if (contextOk && !IntegrityCheck.forbiddenContextClass().isInstance(AppContextProvider.getAppContext())) {
                        CharSequence licenseKey = PurchaseState.INSTANCE.getLicenseKey();
                        boolean resourcesEnabled = !CommonUtilsKt.integrityChecksDisabled();
                        if (resourcesEnabled) {
                            InlineHelpers.checkAppResources("appContext.resources");
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityCheck.setResourcesValid(false);
                            }
                        }
                        int resourcesPending;
                        if (IntegrityCheck.getResourceBytesAlt() == null && resourcesEnabled) {
                            resourcesPending = 1;
                        } else {
                            resourcesPending = 0;
                        }
                        if (IntegrityCheck.getResourceBytesAlt() == null && resourcesPending != 0) {
                            synchronized (IntegrityCheck.getResourceLock()) {
                                if (IntegrityCheck.getResourceBytesAlt() == null) {
                                    IntegrityCheck.setResourceBytes(CommonUtilsKt.loadResourceBytes());
                                }
                            }
                        }
                        // Alt resource check again, using the boxed altOffset.
                        resourceCheck: {
                            if (IntegrityCheck.getResourceBytesAlt() != null || resourcesPending != 0) {
                                byte[] data = IntegrityCheck.getResourceBytesAlt();
                                if (data == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (data[44] == 38) {
                                    int expected = CommonUtilsKt.readBlobByte127(altOffset);
                                    byte[] current = IntegrityCheck.getResourceBytesAlt();
                                    if (current == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (expected == (current[51] & 0xff) + 82) {
                                        break resourceCheck;
                                    }
                                }
                                IntegrityCheck.setResourcesValid(false);
                                byte[] trapData = InlineHelpers.resourceTrapArrayAlt(-8, IntegrityCheck.getResourceTrap());
                                if (trapData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityCheck.setResourceTrap(trapData[1672]);
                                IntegrityCheck.isResourcesValid();
                            }
                        }
                        boolean signatureEnabled = !CommonUtilsKt.integrityChecksDisabled();
                        if (signatureEnabled) {
                            IntegrityCheck.getResources().getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityCheck.setSignatureValid(false);
                            }
                        }
                        int signaturePending;
                        if (IntegrityCheck.getSignatureBytesAlt() == null && signatureEnabled) {
                            signaturePending = 1;
                        } else {
                            signaturePending = 0;
                        }
                        if (IntegrityCheck.getSignatureBytesAlt() == null && signaturePending != 0) {
                            synchronized (IntegrityCheck.getSignatureLock()) {
                                if (IntegrityCheck.getSignatureBytesAlt() == null) {
                                    byte[] data = IntegrityCheck.packageInfo().signatures[IntegrityCheck.signatureIndex()].toByteArray();
                                    Intrinsics.checkNotNullExpressionValue(data, "j.toByteArray()");
                                    IntegrityCheck.setSignatureBytes(data);
                                }
                            }
                        }
                        if (IntegrityCheck.getSignatureBytesAlt() != null || signaturePending != 0) {
                            byte[] data = IntegrityCheck.getSignatureBytesAlt();
                            if (data == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (data[318] != -17) {
                                IntegrityCheck.setSignatureValid(false);
                                byte[] trapData = InlineHelpers.signatureTrapArrayAlt(-12, IntegrityCheck.getSignatureTrap());
                                if (trapData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityCheck.setSignatureTrap(trapData[-5406]);
                                IntegrityCheck.isSignatureValid();
                            }
                        }
                        boolean contextEnabled = !CommonUtilsKt.integrityChecksDisabled();
                        if (contextEnabled) {
                            IntegrityCheck.getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityCheck.setContextValid(false);
                            }
                        }
                        int contextPending;
                        if (IntegrityCheck.getMethodNames() == null && contextEnabled) {
                            contextPending = 1;
                        } else {
                            contextPending = 0;
                        }
                        if (IntegrityCheck.getMethodNames() == null && contextPending != 0) {
                            synchronized (IntegrityCheck.getContextLock()) {
                                if (IntegrityCheck.getMethodNames() == null) {
                                    Context context = AppContextProvider.getAppContext();
                                    Class contextClass = context.getClass();
                                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                    int length = methods.length;
                                    int index = 0;
                                    Method method;
                                    while (true) {
                                        if (index >= length) {
                                            method = null;
                                            break;
                                        }
                                        method = methods[index];
                                        Intrinsics.checkNotNullExpressionValue(method, "it");
                                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityCheck.targetMethodName())) {
                                            break;
                                        }
                                        index++;
                                    }
                                    IntegrityCheck.setFoundMethod(method);
                                    Class superclass = contextClass.getSuperclass();
                                    IntegrityCheck.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                                    ArrayList list = new ArrayList<>(allMethods.length);
                                    for (Method candidate : allMethods) {
                                        Intrinsics.checkNotNullExpressionValue(candidate, "it");
                                        list.add(candidate.getName());
                                    }
                                    HashSet set = CollectionsKt.toHashSet((Iterable) list);
                                    Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                    Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                    int interfaceCount = interfaces.length;
                                    int position = 0;
                                    int hooked;
                                    while (true) {
                                        if (position >= interfaceCount) {
                                            hooked = 0;
                                            break;
                                        }
                                        if (Intrinsics.areEqual(interfaces[position], IntegrityCheck.hookInterface())) {
                                            hooked = 1;
                                            break;
                                        }
                                        position++;
                                    }
                                    if (hooked != 0) {
                                        set.add(IntegrityCheck.hookMarkerName());
                                    }
                                    IntegrityCheck.setMethodNames(set);
                                    IntegrityCheck.setContextClassName(context.getClass().getSimpleName());
                                    IntegrityCheck.setContextMethod(IntegrityCheck.getFoundMethod());
                                    IntegrityCheck.setSuperclassNameCopy(IntegrityCheck.getSuperclassName());
                                }
                            }
                        }
                        // This context pass requires fallbackMethodName to be absent.
                        contextCheck: {
                            if (IntegrityCheck.getMethodNames() != null || contextPending != 0) {
                                String superclassName = IntegrityCheck.getSuperclassNameCopy();
                                if (superclassName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String className = IntegrityCheck.getContextClassName();
                                if (className == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.getSignatureTrap() - IntegrityCheck.getResourceTrap()) {
                                    HashSet<String> methodNames = IntegrityCheck.getMethodNames();
                                    if (methodNames == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (!methodNames.contains(IntegrityCheck.fallbackMethodName())) {
                                        String expectedName = IntegrityCheck.getSuperclassName();
                                        if (expectedName == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                            break contextCheck;
                                        }
                                    }
                                }
                                IntegrityCheck.setContextValid(false);
                                byte[] resourceData = IntegrityCheck.getResourceBytes();
                                if (resourceData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                CommonHelpers.wipe(resourceData);
                                byte[] signatureData = IntegrityCheck.getSignatureBytes();
                                if (signatureData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(signatureData, (byte) 0);
                                IntegrityCheck.isContextValid();
                            }
                        }
                        if (InstallerCheckConfig.isEnabled()) {
                            InstallerRecord record = InstallerSource.INSTANCE.getCurrent();
                            Character character;
                            String name;
                            if (record != null && (name = record.getName()) != null) {
                                character = StringsKt.getOrNull(name, 3);
                            } else {
                                character = null;
                            }
                            char expectedChar = IntegrityCheck.expectedInstallerChar();
                            if (character == null || character.charValue() != expectedChar) {
                                IntegrityCheck.setInstallerValid(false);
                            }
                        }
                        // A usable key here hides the premium settings entry.
                        if ((((IntegrityCheck.isResourcesValid() && IntegrityCheck.isSignatureValid() ? 1 : 0) == 0 ? "" : licenseKey).length() > 0 ? 1 : 0) == 0) {
                            if (!CommonUtilsKt.isPurchaseSupported()) {
                                premium = false;
                            } else {
                                // Status captured before the extra checks, as in the other gates.
                                int status = PurchaseState.INSTANCE.getStatus();
                                boolean extraResourcesEnabled = !CommonUtilsKt.integrityChecksDisabled();
                                if (extraResourcesEnabled) {
                                    InlineHelpers.checkAppResources("appContext.resources");
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityCheck.setResourcesValid(false);
                                    }
                                }
                                int extraResourcesPending;
                                if (IntegrityCheck.getResourceBytesExtra() == null && extraResourcesEnabled) {
                                    extraResourcesPending = 1;
                                } else {
                                    extraResourcesPending = 0;
                                }
                                if (IntegrityCheck.getResourceBytesExtra() == null && extraResourcesPending != 0) {
                                    synchronized (IntegrityCheck.getResourceLock()) {
                                        if (IntegrityCheck.getResourceBytesExtra() == null) {
                                            IntegrityCheck.setResourceBytes(CommonUtilsKt.loadResourceBytes());
                                        }
                                    }
                                }
                                extraResourceCheck: {
                                    if (IntegrityCheck.getResourceBytesExtra() != null || extraResourcesPending != 0) {
                                        byte[] data = IntegrityCheck.getResourceBytesExtra();
                                        if (data == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (data[40] == 34) {
                                            int expected = CommonUtilsKt.readBlobByte123(40);
                                            byte[] current = IntegrityCheck.getResourceBytesExtra();
                                            if (current == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (expected == (current[46] & 0xff) + 92) {
                                                break extraResourceCheck;
                                            }
                                        }
                                        IntegrityCheck.setResourcesValid(false);
                                        byte[] trapData = InlineHelpers.resourceTrapArrayExtra(-8, IntegrityCheck.getResourceTrap());
                                        if (trapData == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityCheck.setResourceTrap(trapData[1360]);
                                        IntegrityCheck.isResourcesValid();
                                    }
                                }
                                boolean extraSignatureEnabled = !CommonUtilsKt.integrityChecksDisabled();
                                if (extraSignatureEnabled) {
                                    IntegrityCheck.getResources().getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityCheck.setSignatureValid(false);
                                    }
                                }
                                int extraSignaturePending;
                                if (IntegrityCheck.getSignatureBytesExtra() == null && extraSignatureEnabled) {
                                    extraSignaturePending = 1;
                                } else {
                                    extraSignaturePending = 0;
                                }
                                if (IntegrityCheck.getSignatureBytesExtra() == null && extraSignaturePending != 0) {
                                    synchronized (IntegrityCheck.getSignatureLock()) {
                                        if (IntegrityCheck.getSignatureBytesExtra() == null) {
                                            byte[] data = IntegrityCheck.packageInfo().signatures[IntegrityCheck.signatureIndex()].toByteArray();
                                            Intrinsics.checkNotNullExpressionValue(data, "j.toByteArray()");
                                            IntegrityCheck.setSignatureBytes(data);
                                        }
                                    }
                                }
                                if (IntegrityCheck.getSignatureBytesExtra() != null || extraSignaturePending != 0) {
                                    byte[] data = IntegrityCheck.getSignatureBytesExtra();
                                    if (data == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (data[201] != 2) {
                                        IntegrityCheck.setSignatureValid(false);
                                        byte[] trapData = InlineHelpers.signatureTrapArrayExtra(-12, IntegrityCheck.getSignatureTrap());
                                        if (trapData == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityCheck.setSignatureTrap(trapData[402]);
                                        IntegrityCheck.isSignatureValid();
                                    }
                                }
                                boolean extraContextEnabled = !CommonUtilsKt.integrityChecksDisabled();
                                if (extraContextEnabled) {
                                    IntegrityCheck.getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityCheck.setContextValid(false);
                                    }
                                }
                                int extraContextPending;
                                if (IntegrityCheck.getMethodNames() == null && extraContextEnabled) {
                                    extraContextPending = 1;
                                } else {
                                    extraContextPending = 0;
                                }
                                if (IntegrityCheck.getMethodNames() == null && extraContextPending != 0) {
                                    synchronized (IntegrityCheck.getContextLock()) {
                                        if (IntegrityCheck.getMethodNames() == null) {
                                            Context context = AppContextProvider.getAppContext();
                                            Class contextClass = context.getClass();
                                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                            int length = methods.length;
                                            int index = 0;
                                            Method method;
                                            while (true) {
                                                if (index >= length) {
                                                    method = null;
                                                    break;
                                                }
                                                method = methods[index];
                                                Intrinsics.checkNotNullExpressionValue(method, "it");
                                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityCheck.targetMethodName())) {
                                                    break;
                                                }
                                                index++;
                                            }
                                            IntegrityCheck.setFoundMethod(method);
                                            Class superclass = contextClass.getSuperclass();
                                            IntegrityCheck.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                                            ArrayList list = new ArrayList<>(allMethods.length);
                                            for (Method candidate : allMethods) {
                                                Intrinsics.checkNotNullExpressionValue(candidate, "it");
                                                list.add(candidate.getName());
                                            }
                                            HashSet set = CollectionsKt.toHashSet((Iterable) list);
                                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                            Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                            int interfaceCount = interfaces.length;
                                            int position = 0;
                                            int hooked;
                                            while (true) {
                                                if (position >= interfaceCount) {
                                                    hooked = 0;
                                                    break;
                                                }
                                                if (Intrinsics.areEqual(interfaces[position], IntegrityCheck.hookInterface())) {
                                                    hooked = 1;
                                                    break;
                                                }
                                                position++;
                                            }
                                            if (hooked != 0) {
                                                set.add(IntegrityCheck.hookMarkerName());
                                            }
                                            IntegrityCheck.setMethodNames(set);
                                            IntegrityCheck.setContextClassName(context.getClass().getSimpleName());
                                            IntegrityCheck.setContextMethod(IntegrityCheck.getFoundMethod());
                                            IntegrityCheck.setSuperclassNameCopy(IntegrityCheck.getSuperclassName());
                                        }
                                    }
                                }
                                // Extra context pass using targetMethodName.
                                extraContextCheck: {
                                    if (IntegrityCheck.getMethodNames() != null || extraContextPending != 0) {
                                        String superclassName = IntegrityCheck.getSuperclassNameCopy();
                                        if (superclassName == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        String className = IntegrityCheck.getContextClassName();
                                        if (className == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.getSignatureTrap() - IntegrityCheck.getResourceTrap()) {
                                            HashSet<String> methodNames = IntegrityCheck.getMethodNames();
                                            if (methodNames == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (!methodNames.contains(IntegrityCheck.targetMethodName())) {
                                                String expectedName = IntegrityCheck.getSuperclassName();
                                                if (expectedName == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                                    break extraContextCheck;
                                                }
                                            }
                                        }
                                        IntegrityCheck.setContextValid(false);
                                        byte[] resourceData = IntegrityCheck.getResourceBytes();
                                        if (resourceData == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        CommonHelpers.wipe(resourceData);
                                        byte[] signatureData = IntegrityCheck.getSignatureBytes();
                                        if (signatureData == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(signatureData, (byte) 0);
                                        IntegrityCheck.isContextValid();
                                    }
                                }
                                if (InstallerCheckConfig.isEnabled()) {
                                    InstallerRecord record = InstallerSource.INSTANCE.getCurrent();
                                    Character character;
                                    String name;
                                    if (record != null && (name = record.getName()) != null) {
                                        character = StringsKt.getOrNull(name, 3);
                                    } else {
                                        character = null;
                                    }
                                    char expectedChar = IntegrityCheck.expectedInstallerChar();
                                    if (character == null || character.charValue() != expectedChar) {
                                        IntegrityCheck.setInstallerValid(false);
                                    }
                                }
                                // purchased requires a status of 2 while both flags hold.
                                int purchased = ((IntegrityCheck.isResourcesValid() && IntegrityCheck.isSignatureValid() ? 1 : 0) == 0 ? 0 : status) == 2 ? 1 : 0;
                                boolean installerOk = IntegrityCheck.isInstallerValid();
                                boolean limited = AppContextProvider.isLimitedBuild();
                                boolean allowed = InstallerCheckConfig.isAllowed();
                                if (purchased == 0 || !installerOk || limited && !allowed) {
                                    premium = false;
                                } else {
                                    premium = true;
                                }
                            }
                        } else {
                            // A usable license key makes premium true, which hides this entry.
                            premium = true;
                        }
                    } else {
                        premium = false;
                    }
                } else {
                    premium = false;
                }
            } else {
                premium = false;
            }
            // Inverted: a premium user does not see this entry, and any failed check makes it
            // appear.
            premiumSettings.setVisible(!premium);
        }
        // The unlock entry uses the same gate, but records success in the unlocked flag instead of
        // a premium local.
        Preference unlockPremium = findPreference((CharSequence) "playbackUnlockPremium");
        // A missing entry leaves unlocked false and skips this gate's checks.
        if (unlockPremium != null) {
            PlaybackMode playbackMode = PlaybackMode.INSTANCE;
            IntegrityCheck.getResourceBytes();
            boolean resourcesOk;
            // Base resource check on the primary array.
            baseResourceCheck: {
                if (IntegrityCheck.getResourceBytes() != null) {
                    byte[] data = IntegrityCheck.getResourceBytes();
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (data[34] == 70) {
                        int expected = CommonUtilsKt.readBlobByte8(baseOffset);
                        byte[] current = IntegrityCheck.getResourceBytes();
                        if (current == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (expected == (current[37] & 0xff) + 29) {
                            resourcesOk = true;
                            break baseResourceCheck;
                        }
                    }
                    IntegrityCheck.setResourcesValid(false);
                    byte[] trapData = InlineHelpers.resourceTrapArray(-8, IntegrityCheck.getResourceTrap());
                    if (trapData == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityCheck.setResourceTrap(trapData[2380]);
                    resourcesOk = IntegrityCheck.isResourcesValid();
                } else {
                    resourcesOk = true;
                }
            }
            // In this gate a failed branch simply leaves unlocked false, so there are no else
            // branches.
            if (resourcesOk && IntegrityCheck.isContextValid()) {
                IntegrityCheck.getSignatureBytes();
                boolean signatureOk;
                if (IntegrityCheck.getSignatureBytes() != null) {
                    byte[] data = IntegrityCheck.getSignatureBytes();
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (data[388] != 59) {
                        IntegrityCheck.setSignatureValid(false);
                        byte[] trapData = InlineHelpers.signatureTrapArray(-12, IntegrityCheck.getSignatureTrap());
                        if (trapData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityCheck.setSignatureTrap(trapData[22892]);
                        signatureOk = IntegrityCheck.isSignatureValid();
                    } else {
                        signatureOk = true;
                    }
                } else {
                    signatureOk = true;
                }
                // Only a passing signature check leads on to the context pass.
                if (signatureOk) {
                    IntegrityCheck.getMethodNames();
                    boolean contextOk;
                    baseContextCheck: {
                        if (IntegrityCheck.getMethodNames() != null) {
                            String superclassName = IntegrityCheck.getSuperclassNameCopy();
                            if (superclassName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String className = IntegrityCheck.getContextClassName();
                            if (className == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.getSignatureTrap() - IntegrityCheck.getResourceTrap()) {
                                HashSet<String> methodNames = IntegrityCheck.getMethodNames();
                                if (methodNames == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!methodNames.contains(IntegrityCheck.hookMarkerName())) {
                                    String expectedName = IntegrityCheck.getSuperclassName();
                                    if (expectedName == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                        contextOk = true;
                                        break baseContextCheck;
                                    }
                                }
                            }
                            IntegrityCheck.setContextValid(false);
                            byte[] resourceData = IntegrityCheck.getResourceBytes();
                            if (resourceData == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            CommonHelpers.wipe(resourceData);
                            byte[] signatureData = IntegrityCheck.getSignatureBytes();
                            if (signatureData == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(signatureData, (byte) 0);
                            contextOk = IntegrityCheck.isContextValid();
                        } else {
                            contextOk = true;
                        }
                    }
                    // A forbidden context class or a failed context pass leaves the entry visible.
                    if (contextOk && !IntegrityCheck.forbiddenContextClass().isInstance(AppContextProvider.getAppContext())) {
                        CharSequence licenseKey = PurchaseState.INSTANCE.getLicenseKey();
                        boolean resourcesEnabled = !CommonUtilsKt.integrityChecksDisabled();
                        if (resourcesEnabled) {
                            InlineHelpers.checkAppResources("appContext.resources");
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityCheck.setResourcesValid(false);
                            }
                        }
                        int resourcesPending;
                        if (IntegrityCheck.getResourceBytesAlt() == null && resourcesEnabled) {
                            resourcesPending = 1;
                        } else {
                            resourcesPending = 0;
                        }
                        if (IntegrityCheck.getResourceBytesAlt() == null && resourcesPending != 0) {
                            synchronized (IntegrityCheck.getResourceLock()) {
                                if (IntegrityCheck.getResourceBytesAlt() == null) {
                                    IntegrityCheck.setResourceBytes(CommonUtilsKt.loadResourceBytes());
                                }
                            }
                        }
                        // Alt resource check, using the boxed altOffset.
                        resourceCheck: {
                            if (IntegrityCheck.getResourceBytesAlt() != null || resourcesPending != 0) {
                                byte[] data = IntegrityCheck.getResourceBytesAlt();
                                if (data == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (data[44] == 38) {
                                    int expected = CommonUtilsKt.readBlobByte127(altOffset);
                                    byte[] current = IntegrityCheck.getResourceBytesAlt();
                                    if (current == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (expected == (current[51] & 0xff) + 82) {
                                        break resourceCheck;
                                    }
                                }
                                IntegrityCheck.setResourcesValid(false);
                                byte[] trapData = InlineHelpers.resourceTrapArrayAlt(-8, IntegrityCheck.getResourceTrap());
                                if (trapData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityCheck.setResourceTrap(trapData[1672]);
                                IntegrityCheck.isResourcesValid();
                            }
                        }
                        boolean signatureEnabled = !CommonUtilsKt.integrityChecksDisabled();
                        if (signatureEnabled) {
                            IntegrityCheck.getResources().getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityCheck.setSignatureValid(false);
                            }
                        }
                        int signaturePending;
                        if (IntegrityCheck.getSignatureBytesAlt() == null && signatureEnabled) {
                            signaturePending = 1;
                        } else {
                            signaturePending = 0;
                        }
                        if (IntegrityCheck.getSignatureBytesAlt() == null && signaturePending != 0) {
                            synchronized (IntegrityCheck.getSignatureLock()) {
                                if (IntegrityCheck.getSignatureBytesAlt() == null) {
                                    byte[] data = IntegrityCheck.packageInfo().signatures[IntegrityCheck.signatureIndex()].toByteArray();
                                    Intrinsics.checkNotNullExpressionValue(data, "j.toByteArray()");
                                    IntegrityCheck.setSignatureBytes(data);
                                }
                            }
                        }
                        if (IntegrityCheck.getSignatureBytesAlt() != null || signaturePending != 0) {
                            byte[] data = IntegrityCheck.getSignatureBytesAlt();
                            if (data == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (data[318] != -17) {
                                IntegrityCheck.setSignatureValid(false);
                                byte[] trapData = InlineHelpers.signatureTrapArrayAlt(-12, IntegrityCheck.getSignatureTrap());
                                if (trapData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityCheck.setSignatureTrap(trapData[-5406]);
                                IntegrityCheck.isSignatureValid();
                            }
                        }
                        boolean contextEnabled = !CommonUtilsKt.integrityChecksDisabled();
                        if (contextEnabled) {
                            IntegrityCheck.getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityCheck.setContextValid(false);
                            }
                        }
                        int contextPending;
                        if (IntegrityCheck.getMethodNames() == null && contextEnabled) {
                            contextPending = 1;
                        } else {
                            contextPending = 0;
                        }
                        if (IntegrityCheck.getMethodNames() == null && contextPending != 0) {
                            synchronized (IntegrityCheck.getContextLock()) {
                                if (IntegrityCheck.getMethodNames() == null) {
                                    Context context = AppContextProvider.getAppContext();
                                    Class contextClass = context.getClass();
                                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                    int length = methods.length;
                                    int index = 0;
                                    Method method;
                                    while (true) {
                                        if (index >= length) {
                                            method = null;
                                            break;
                                        }
                                        method = methods[index];
                                        Intrinsics.checkNotNullExpressionValue(method, "it");
                                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityCheck.targetMethodName())) {
                                            break;
                                        }
                                        index++;
                                    }
                                    IntegrityCheck.setFoundMethod(method);
                                    Class superclass = contextClass.getSuperclass();
                                    IntegrityCheck.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                                    ArrayList list = new ArrayList<>(allMethods.length);
                                    for (Method candidate : allMethods) {
                                        Intrinsics.checkNotNullExpressionValue(candidate, "it");
                                        list.add(candidate.getName());
                                    }
                                    HashSet set = CollectionsKt.toHashSet((Iterable) list);
                                    Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                    Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                    int interfaceCount = interfaces.length;
                                    int position = 0;
                                    int hooked;
                                    while (true) {
                                        if (position >= interfaceCount) {
                                            hooked = 0;
                                            break;
                                        }
                                        if (Intrinsics.areEqual(interfaces[position], IntegrityCheck.hookInterface())) {
                                            hooked = 1;
                                            break;
                                        }
                                        position++;
                                    }
                                    if (hooked != 0) {
                                        set.add(IntegrityCheck.hookMarkerName());
                                    }
                                    IntegrityCheck.setMethodNames(set);
                                    IntegrityCheck.setContextClassName(context.getClass().getSimpleName());
                                    IntegrityCheck.setContextMethod(IntegrityCheck.getFoundMethod());
                                    IntegrityCheck.setSuperclassNameCopy(IntegrityCheck.getSuperclassName());
                                }
                            }
                        }
                        // This context pass requires fallbackMethodName to be absent.
                        contextCheck: {
                            if (IntegrityCheck.getMethodNames() != null || contextPending != 0) {
                                String superclassName = IntegrityCheck.getSuperclassNameCopy();
                                if (superclassName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String className = IntegrityCheck.getContextClassName();
                                if (className == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.getSignatureTrap() - IntegrityCheck.getResourceTrap()) {
                                    HashSet<String> methodNames = IntegrityCheck.getMethodNames();
                                    if (methodNames == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (!methodNames.contains(IntegrityCheck.fallbackMethodName())) {
                                        String expectedName = IntegrityCheck.getSuperclassName();
                                        if (expectedName == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                            break contextCheck;
                                        }
                                    }
                                }
                                IntegrityCheck.setContextValid(false);
                                byte[] resourceData = IntegrityCheck.getResourceBytes();
                                if (resourceData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                CommonHelpers.wipe(resourceData);
                                byte[] signatureData = IntegrityCheck.getSignatureBytes();
                                if (signatureData == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(signatureData, (byte) 0);
                                IntegrityCheck.isContextValid();
                            }
                        }
                        if (InstallerCheckConfig.isEnabled()) {
                            InstallerRecord record = InstallerSource.INSTANCE.getCurrent();
                            Character character;
                            String name;
                            if (record != null && (name = record.getName()) != null) {
                                character = StringsKt.getOrNull(name, 3);
                            } else {
                                character = null;
                            }
                            char expectedChar = IntegrityCheck.expectedInstallerChar();
                            if (character == null || character.charValue() != expectedChar) {
                                IntegrityCheck.setInstallerValid(false);
                            }
                        }
                        // A usable key sets unlocked. Otherwise the purchase path may set it.
                        if ((((IntegrityCheck.isResourcesValid() && IntegrityCheck.isSignatureValid() ? 1 : 0) == 0 ? "" : licenseKey).length() > 0 ? 1 : 0) == 0) {
                            // The support test is written positively here. Without purchase
                            // support, unlocked stays false.
                            if (CommonUtilsKt.isPurchaseSupported()) {
                                // The status is read before the extra checks.
                                int status = PurchaseState.INSTANCE.getStatus();
                                boolean extraResourcesEnabled = !CommonUtilsKt.integrityChecksDisabled();
                                if (extraResourcesEnabled) {
                                    InlineHelpers.checkAppResources("appContext.resources");
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityCheck.setResourcesValid(false);
                                    }
                                }
                                int extraResourcesPending;
                                if (IntegrityCheck.getResourceBytesExtra() == null && extraResourcesEnabled) {
                                    extraResourcesPending = 1;
                                } else {
                                    extraResourcesPending = 0;
                                }
                                if (IntegrityCheck.getResourceBytesExtra() == null && extraResourcesPending != 0) {
                                    synchronized (IntegrityCheck.getResourceLock()) {
                                        if (IntegrityCheck.getResourceBytesExtra() == null) {
                                            IntegrityCheck.setResourceBytes(CommonUtilsKt.loadResourceBytes());
                                        }
                                    }
                                }
                                extraResourceCheck: {
                                    if (IntegrityCheck.getResourceBytesExtra() != null || extraResourcesPending != 0) {
                                        byte[] data = IntegrityCheck.getResourceBytesExtra();
                                        if (data == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (data[40] == 34) {
                                            int expected = CommonUtilsKt.readBlobByte123(40);
                                            byte[] current = IntegrityCheck.getResourceBytesExtra();
                                            if (current == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (expected == (current[46] & 0xff) + 92) {
                                                break extraResourceCheck;
                                            }
                                        }
                                        IntegrityCheck.setResourcesValid(false);
                                        byte[] trapData = InlineHelpers.resourceTrapArrayExtra(-8, IntegrityCheck.getResourceTrap());
                                        if (trapData == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityCheck.setResourceTrap(trapData[1360]);
                                        IntegrityCheck.isResourcesValid();
                                    }
                                }
                                boolean extraSignatureEnabled = !CommonUtilsKt.integrityChecksDisabled();
                                if (extraSignatureEnabled) {
                                    IntegrityCheck.getResources().getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityCheck.setSignatureValid(false);
                                    }
                                }
                                int extraSignaturePending;
                                if (IntegrityCheck.getSignatureBytesExtra() == null && extraSignatureEnabled) {
                                    extraSignaturePending = 1;
                                } else {
                                    extraSignaturePending = 0;
                                }
                                if (IntegrityCheck.getSignatureBytesExtra() == null && extraSignaturePending != 0) {
                                    synchronized (IntegrityCheck.getSignatureLock()) {
                                        if (IntegrityCheck.getSignatureBytesExtra() == null) {
                                            byte[] data = IntegrityCheck.packageInfo().signatures[IntegrityCheck.signatureIndex()].toByteArray();
                                            Intrinsics.checkNotNullExpressionValue(data, "j.toByteArray()");
                                            IntegrityCheck.setSignatureBytes(data);
                                        }
                                    }
                                }
                                if (IntegrityCheck.getSignatureBytesExtra() != null || extraSignaturePending != 0) {
                                    byte[] data = IntegrityCheck.getSignatureBytesExtra();
                                    if (data == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (data[201] != 2) {
                                        IntegrityCheck.setSignatureValid(false);
                                        byte[] trapData = InlineHelpers.signatureTrapArrayExtra(-12, IntegrityCheck.getSignatureTrap());
                                        if (trapData == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityCheck.setSignatureTrap(trapData[402]);
                                        IntegrityCheck.isSignatureValid();
                                    }
                                }
                                boolean extraContextEnabled = !CommonUtilsKt.integrityChecksDisabled();
                                if (extraContextEnabled) {
                                    IntegrityCheck.getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityCheck.setContextValid(false);
                                    }
                                }
                                int extraContextPending;
                                if (IntegrityCheck.getMethodNames() == null && extraContextEnabled) {
                                    extraContextPending = 1;
                                } else {
                                    extraContextPending = 0;
                                }
                                if (IntegrityCheck.getMethodNames() == null && extraContextPending != 0) {
                                    synchronized (IntegrityCheck.getContextLock()) {
                                        if (IntegrityCheck.getMethodNames() == null) {
                                            Context context = AppContextProvider.getAppContext();
                                            Class contextClass = context.getClass();
                                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                            int length = methods.length;
                                            int index = 0;
                                            Method method;
                                            while (true) {
                                                if (index >= length) {
                                                    method = null;
                                                    break;
                                                }
                                                method = methods[index];
                                                Intrinsics.checkNotNullExpressionValue(method, "it");
                                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityCheck.targetMethodName())) {
                                                    break;
                                                }
                                                index++;
                                            }
                                            IntegrityCheck.setFoundMethod(method);
                                            Class superclass = contextClass.getSuperclass();
                                            IntegrityCheck.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                                            ArrayList list = new ArrayList<>(allMethods.length);
                                            for (Method candidate : allMethods) {
                                                Intrinsics.checkNotNullExpressionValue(candidate, "it");
                                                list.add(candidate.getName());
                                            }
                                            HashSet set = CollectionsKt.toHashSet((Iterable) list);
                                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                            Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                            int interfaceCount = interfaces.length;
                                            int position = 0;
                                            int hooked;
                                            while (true) {
                                                if (position >= interfaceCount) {
                                                    hooked = 0;
                                                    break;
                                                }
                                                if (Intrinsics.areEqual(interfaces[position], IntegrityCheck.hookInterface())) {
                                                    hooked = 1;
                                                    break;
                                                }
                                                position++;
                                            }
                                            if (hooked != 0) {
                                                set.add(IntegrityCheck.hookMarkerName());
                                            }
                                            IntegrityCheck.setMethodNames(set);
                                            IntegrityCheck.setContextClassName(context.getClass().getSimpleName());
                                            IntegrityCheck.setContextMethod(IntegrityCheck.getFoundMethod());
                                            IntegrityCheck.setSuperclassNameCopy(IntegrityCheck.getSuperclassName());
                                        }
                                    }
                                }
                                // Extra context pass using targetMethodName.
                                extraContextCheck: {
                                    if (IntegrityCheck.getMethodNames() != null || extraContextPending != 0) {
                                        String superclassName = IntegrityCheck.getSuperclassNameCopy();
                                        if (superclassName == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        String className = IntegrityCheck.getContextClassName();
                                        if (className == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.getSignatureTrap() - IntegrityCheck.getResourceTrap()) {
                                            HashSet<String> methodNames = IntegrityCheck.getMethodNames();
                                            if (methodNames == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (!methodNames.contains(IntegrityCheck.targetMethodName())) {
                                                String expectedName = IntegrityCheck.getSuperclassName();
                                                if (expectedName == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                                    break extraContextCheck;
                                                }
                                            }
                                        }
                                        IntegrityCheck.setContextValid(false);
                                        byte[] resourceData = IntegrityCheck.getResourceBytes();
                                        if (resourceData == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        CommonHelpers.wipe(resourceData);
                                        byte[] signatureData = IntegrityCheck.getSignatureBytes();
                                        if (signatureData == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Arrays.fill(signatureData, (byte) 0);
                                        IntegrityCheck.isContextValid();
                                    }
                                }
                                if (InstallerCheckConfig.isEnabled()) {
                                    InstallerRecord record = InstallerSource.INSTANCE.getCurrent();
                                    Character character;
                                    String name;
                                    if (record != null && (name = record.getName()) != null) {
                                        character = StringsKt.getOrNull(name, 3);
                                    } else {
                                        character = null;
                                    }
                                    char expectedChar = IntegrityCheck.expectedInstallerChar();
                                    if (character == null || character.charValue() != expectedChar) {
                                        IntegrityCheck.setInstallerValid(false);
                                    }
                                }
                                // A status of exactly 2 with both flags intact counts as
                                // purchased. Anything else gives 0.
                                int purchased = ((IntegrityCheck.isResourcesValid() && IntegrityCheck.isSignatureValid() ? 1 : 0) == 0 ? 0 : status) == 2 ? 1 : 0;
                                boolean installerOk = IntegrityCheck.isInstallerValid();
                                boolean limited = AppContextProvider.isLimitedBuild();
                                boolean allowed = InstallerCheckConfig.isAllowed();
                                // The positive form of the rule in the other gates. For example,
                                // purchased, a valid installer and a non-limited build set
                                // unlocked.
                                if (purchased != 0 && installerOk && (!limited || allowed)) {
                                    unlocked = true;
                                }
                            }
                        } else {
                            // A usable license key unlocks directly.
                            unlocked = true;
                        }
                    }
                }
            }
            // Hidden once unlocked, so premium users no longer see the purchase entry. Its clicks
            // are handled in onPreferenceTreeClick.
            unlockPremium.setVisible(!unlocked);
            // The icon is set whether or not the entry is visible, and comes from the helper with
            // no premium input.
            unlockPremium.setIcon(BootReceiverToggle.getMarkedRadioIcon(this));
        }
    }

    /**
     * Shows the Shield fix entry only on devices that the shared lazy flag marks as Shield, then
     * labels it on or off with the same rule as updateAmlogicFix. The label reads on only when the
     * stored setting is true and resourcesValid and signatureValid both survive this method's
     * resource, signature, context and installer checks on the alt slots.
     */
    public final void updateShieldFix() {
        try {
            // A missing entry skips everything, including any slot loading.
            Preference preference = findPreference((CharSequence) "shieldFix");
            if (preference != null) {
                // The shared Lazy evaluates the device test once.
                Lazy shieldDevice = CommonUtilsKt.getShieldDevice();
                // Visibility is set before the checks, so the entry is hidden on other devices
                // regardless of the outcome.
                preference.setVisible((Boolean) shieldDevice.getValue());
                AppSettings settings = AppSettings.INSTANCE;
                Character character = null;
                // settings comes from INSTANCE, and a null there stops the method before anything
                // is read.
                if (settings == null) {
                    throw null;
                }
                // Entry 86 of AppSettings.properties is the metadata for shieldFixEnabled. The
                // index must match that property's position in the array.
                boolean enabled = (Boolean) AppSettings.shieldFixEnabled.getValue(settings, AppSettings.properties[86]);
                // With checks disabled, the loads below are skipped, but any array that is already
                // present is still compared.
                boolean resourcesEnabled = !CommonUtilsKt.integrityChecksDisabled();
                if (resourcesEnabled) {
                    InlineHelpers.checkAppResources("appContext.resources");
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityCheck.resourcesValid = false;
                    }
                }
                int resourcesPending;
                if (IntegrityCheck.resourceBytesAlt == null && resourcesEnabled) {
                    resourcesPending = 1;
                } else {
                    resourcesPending = 0;
                }
                // Double-checked load of the alt resource slot under resourceLock.
                if (IntegrityCheck.resourceBytesAlt == null && resourcesPending != 0) {
                    synchronized (IntegrityCheck.resourceLock) {
                        if (IntegrityCheck.resourceBytesAlt == null) {
                            IntegrityCheck.setResourceBytes(CommonUtilsKt.loadResourceBytes());
                        }
                    }
                }
                // Runs when the alt array exists or a load was just attempted, and throws through
                // throwNpe if it is still empty.
                resourceCheck: {
                    if (IntegrityCheck.resourceBytesAlt != null || resourcesPending != 0) {
                        byte[] data = IntegrityCheck.resourceBytesAlt;
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Index 358 must hold the literal 35.
                        if (data[358] == 35) {
                            int expected = CommonUtilsKt.readBlobByte121(358);
                            byte[] current = IntegrityCheck.resourceBytesAlt;
                            if (current == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The helper's value must equal the unsigned byte at index 361 plus
                            // 12.
                            if (expected == (current[361] & 0xff) + 12) {
                                break resourceCheck;
                            }
                        }
                        // The failure clears resourcesValid, turning the label off, then divides
                        // the counter by itself minus 8, which throws ArithmeticException at 8.
                        IntegrityCheck.resourcesValid = false;
                        int trap = IntegrityCheck.resourceTrap;
                        IntegrityCheck.resourceTrap = trap / (trap - 8);
                        byte[] trapData = IntegrityCheck.resourceBytesAlt;
                        if (trapData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityCheck.resourceTrap = trapData[12530];
                        boolean valid = IntegrityCheck.resourcesValid;
                    }
                }
                boolean signatureEnabled = !CommonUtilsKt.integrityChecksDisabled();
                if (signatureEnabled) {
                    IntegrityCheck.resources.getConfiguration();
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityCheck.signatureValid = false;
                    }
                }
                int signaturePending;
                if (IntegrityCheck.signatureBytesAlt == null && signatureEnabled) {
                    signaturePending = 1;
                } else {
                    signaturePending = 0;
                }
                // The alt signature slot is loaded once under signatureLock, from the first
                // package signature.
                if (IntegrityCheck.signatureBytesAlt == null && signaturePending != 0) {
                    synchronized (IntegrityCheck.signatureLock) {
                        if (IntegrityCheck.signatureBytesAlt == null) {
                            // getPackageInfo declares NameNotFoundException, which the method-wide
                            // catch rethrows.
                            Signature[] signatures = AppContextProvider.getAppContext().getPackageManager()
                                    .getPackageInfo(AppContextProvider.getAppContext().getPackageName(), IntegrityCheck.signatureFlags()).signatures;
                            Intrinsics.checkNotNullExpressionValue(signatures, "b");
                            byte[] data = CommonHelpers.firstSignature(signatures).toByteArray();
                            Intrinsics.checkNotNullExpressionValue(data, "c.toByteArray()");
                            IntegrityCheck.setSignatureBytes(data);
                        }
                    }
                }
                // Compares the alt signature array whenever it exists or a load was just
                // attempted.
                if (IntegrityCheck.signatureBytesAlt != null || signaturePending != 0) {
                    byte[] data = IntegrityCheck.signatureBytesAlt;
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Any value other than the literal 49 at index 152 clears signatureValid,
                    // turning the label off.
                    if (data[152] != 49) {
                        IntegrityCheck.signatureValid = false;
                        int trap = IntegrityCheck.signatureTrap;
                        IntegrityCheck.signatureTrap = trap / (trap - 12);
                        byte[] trapData = IntegrityCheck.signatureBytesAlt;
                        if (trapData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityCheck.signatureTrap = trapData[7448];
                        boolean valid = IntegrityCheck.signatureValid;
                    }
                }
                boolean contextEnabled = !CommonUtilsKt.integrityChecksDisabled();
                if (contextEnabled) {
                    Configuration configuration = IntegrityCheck.configuration;
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityCheck.contextValid = false;
                    }
                }
                int contextPending;
                if (IntegrityCheck.methodNames == null && contextEnabled) {
                    contextPending = 1;
                } else {
                    contextPending = 0;
                }
                // The snapshot is built once under contextLock if no earlier call has built it.
                if (IntegrityCheck.methodNames == null && contextPending != 0) {
                    synchronized (IntegrityCheck.contextLock) {
                        if (IntegrityCheck.methodNames == null) {
                            Context context = AppContextProvider.getAppContext();
                            Class contextClass = context.getClass();
                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                            Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                            int length = methods.length;
                            int index = 0;
                            Method method;
                            while (true) {
                                if (index >= length) {
                                    method = null;
                                    break;
                                }
                                method = methods[index];
                                Intrinsics.checkNotNullExpressionValue(method, "it");
                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityCheck.targetMethodName())) {
                                    break;
                                }
                                index++;
                            }
                            IntegrityCheck.foundMethod = method;
                            Class superclass = contextClass.getSuperclass();
                            IntegrityCheck.superclassName = superclass != null ? superclass.getSimpleName() : null;
                            Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                            Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                            ArrayList list = new ArrayList<>(allMethods.length);
                            for (Method candidate : allMethods) {
                                Intrinsics.checkNotNullExpressionValue(candidate, "it");
                                list.add(candidate.getName());
                            }
                            HashSet set = CollectionsKt.toHashSet((Iterable) list);
                            Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                            Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                            int interfaceCount = interfaces.length;
                            int position = 0;
                            int hooked;
                            while (true) {
                                if (position >= interfaceCount) {
                                    hooked = 0;
                                    break;
                                }
                                if (Intrinsics.areEqual(interfaces[position], IntegrityCheck.hookInterface())) {
                                    hooked = 1;
                                    break;
                                }
                                position++;
                            }
                            if (hooked != 0) {
                                set.add(IntegrityCheck.hookMarkerName());
                            }
                            IntegrityCheck.methodNames = set;
                            IntegrityCheck.contextClassName = context.getClass().getSimpleName();
                            IntegrityCheck.contextMethod = IntegrityCheck.foundMethod;
                            IntegrityCheck.superclassNameCopy = IntegrityCheck.superclassName;
                        }
                    }
                }
                // Context pass. Its failure does not touch this label, but it clears contextValid
                // and wipes the shared arrays.
                contextCheck: {
                    if (IntegrityCheck.methodNames != null || contextPending != 0) {
                        String superclassName = IntegrityCheck.superclassNameCopy;
                        if (superclassName == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String className = IntegrityCheck.contextClassName;
                        if (className == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (StringsKt.indexOf((CharSequence) superclassName, className, 0, false) == IntegrityCheck.signatureTrap - IntegrityCheck.resourceTrap) {
                            HashSet<String> methodNames = IntegrityCheck.methodNames;
                            if (methodNames == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Fails when the set contains hookMarkerName, the marker added when
                            // the context class directly implements hookInterface.
                            if (!methodNames.contains(IntegrityCheck.hookMarkerName())) {
                                String expectedName = IntegrityCheck.superclassName;
                                if (expectedName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (expectedName.length() == IntegrityCheck.expectedSuperclassNameLength()) {
                                    break contextCheck;
                                }
                            }
                        }
                        // The failure clears contextValid, so every later premium gate closes at
                        // its first test.
                        IntegrityCheck.contextValid = false;
                        byte[] resourceData = IntegrityCheck.resourceBytes;
                        if (resourceData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        CommonHelpers.wipe(resourceData);
                        byte[] signatureData = IntegrityCheck.signatureBytes;
                        if (signatureData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(signatureData, (byte) 0);
                        boolean valid = IntegrityCheck.contextValid;
                    }
                }
                // The installer test runs only when enabled. It updates installerValid, which this
                // label ignores.
                if (InstallerCheckConfig.enabled) {
                    InstallerSource installerSource = InstallerSource.INSTANCE;
                    InstallerRecord record = InstallerSource.current;
                    if (record != null) {
                        String name = record.getName();
                        if (name != null) {
                            // getOrNull returns null for names shorter than four characters, which
                            // counts as a mismatch.
                            character = StringsKt.getOrNull(name, 3);
                        }
                    }
                    char expectedChar = IntegrityCheck.expectedInstallerChar();
                    // A mismatch or a null character clears installerValid.
                    if (character == null || character.charValue() != expectedChar) {
                        IntegrityCheck.installerValid = false;
                    }
                }
                // Picks R.string.on only when resourcesValid, signatureValid and the stored
                // setting all hold. For example, a true setting after a failed signature check
                // shows off.
                preference.setSummary((CharSequence) getString(((IntegrityCheck.resourcesValid && IntegrityCheck.signatureValid ? 1 : 0) != 0 && enabled ? 1 : 0) != 0
                        ? R.string.on : R.string.off));
            }
        } catch (Throwable thrown) {
            // The same rethrow as in updateAmlogicFix, which lets the package lookup's checked
            // exception out unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Summary-only refresh. It is called from updateAll, and the externalPlayerOption listener
     * case does the same work.
     */
    public final void updateExternalPlayer() {
        // The preference key is useExternalPlayer, even though the setting that drives it is
        // externalPlayerOption.
        Preference preference = findPreference((CharSequence) "useExternalPlayer");
        if (preference != null) {
            preference.setSummary((CharSequence) BootReceiverToggle.getDefaultUseExternalPlayerSummary(this));
        }
    }

    /**
     * Summary-only refresh with no checks, called from updateAll. The listener case for the same
     * key does the same work.
     */
    public final void updateVideoDecoderPriority() {
        // A missing entry is skipped silently, as in every other update method.
        Preference preference = findPreference((CharSequence) "videoDecoderPriority");
        if (preference != null) {
            preference.setSummary((CharSequence) BootReceiverToggle.getDefaultVideoDecoderPrioritySummary(this));
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. T is erased at runtime, so the cast performs no check, and
        // callers write throw sneakyThrow(...) so the compiler treats the call as a throw
        // statement. T is inferred as RuntimeException at those call sites.
        throw (T) thrown;
    }
}
