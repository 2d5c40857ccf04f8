/*
 * Builds the catch-up settings screen for one playlist and opens a sub-screen for each setting.
 * The view model is created lazily after a series of checks on shared IntegrityState data, and it
 * exposes a LiveData of the playlist. onViewCreated observes that LiveData, so each emission
 * rebuilds three rows (type, duration in days and start time offset) through updatePreferences,
 * and a null playlist closes the screen. Clicking a row reads the current playlist from the same
 * LiveData and starts CatchupTypeFragment, CatchupDurationFragment or CatchupTimeOffsetFragment in
 * the parent LeanbackSettingsFragmentCompat, passing an Args parcel under the key "args".
 */
package ar.zalvilin.impacttv.settings.ui.playlists;

import kotlin.LazyKt;
import ar.zalvilin.impacttv.R;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.lifecycle.LiveData;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;

import kotlin.NoWhenBranchMatchedException;

import androidx.lifecycle.ViewModel;
import androidx.core.os.BundleKt;
import ar.zalvilin.core.data.db.entities.Playlist;
import kotlin.text.StringsKt;
import unnamed.BootReceiverToggle;
import unnamed.CatchupSettingsViewModel;
import unnamed.CatchupSettingsViewModelFactory;
import unnamed.CatchupType;
import unnamed.CommonHelpers;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import unnamed.IntegrityState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ObserverWrapper;
import kotlin.Pair;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class CatchupSettingsFragment extends LeanbackPreferenceFragmentCompat {
    public static final KProperty[] $$delegatedProperties;
    public final Lazy args = LazyKt.lazy(new ArgsInitializer());
    /**
     * Assigned in the constructor; its initializer uses this fragment as the ViewModelStoreOwner,
     * so the model is scoped to the fragment's own store.
     */
    public final Lazy viewModel;

    /** Reads the fragment's arguments lazily. */
    private final class ArgsInitializer extends Lambda implements Function0 {
        ArgsInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return (Args) CommonUtilsKt.requireArgs(CatchupSettingsFragment.this);
        }
    }

    /** Runs the integrity checks, then obtains the view model from the fragment's store. */
    private final class ViewModelInitializer extends Lambda implements Function0 {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            ViewModelStoreOwner owner = CatchupSettingsFragment.this;
            byte[] primaryData = IntegrityState.primaryData;
            primaryCheck:
            {
                // Each check is skipped while its array is null. This first one compares a fixed
                // byte of primaryData, then compares a value from readBlobByte1 with another byte
                // plus an offset, and it leaves through the label only when both match.
                if (IntegrityState.primaryData != null) {
                    byte[] data = IntegrityState.primaryData;
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (data[184] == 50) {
                        int expected = CommonUtilsKt.readBlobByte1(184);
                        byte[] current = IntegrityState.primaryData;
                        if (current == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (expected == (current[187] & 0xff) + 32) {
                            break primaryCheck;
                        }
                    }
                    // On any mismatch the primary flag is cleared and primaryCounter ends up
                    // holding a byte read from primaryData.
                    IntegrityState.primaryValid = false;
                    int counter = IntegrityState.primaryCounter;
                    IntegrityState.primaryCounter = counter / (counter - 8);
                    byte[] current = IntegrityState.primaryData;
                    if (current == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.primaryCounter = current[9200];
                    boolean valid = IntegrityState.primaryValid;
                }
            }
            byte[] secondaryData = IntegrityState.secondaryData;
            // The secondary check is a single byte comparison; a mismatch clears secondaryValid
            // and sets secondaryCounter from a byte of secondaryData.
            if (IntegrityState.secondaryData != null) {
                byte[] data = IntegrityState.secondaryData;
                if (data == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (data[364] != 123) {
                    IntegrityState.secondaryValid = false;
                    int counter = IntegrityState.secondaryCounter;
                    IntegrityState.secondaryCounter = counter / (counter - 12);
                    byte[] current = IntegrityState.secondaryData;
                    if (current == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.secondaryCounter = current[44772];
                    boolean valid = IntegrityState.secondaryValid;
                }
            }
            HashSet<String> knownNames = IntegrityState.knownMethodNames;
            methodCheck:
            {
                // Passes only when all three conditions hold. The search text must be found in the
                // source text at the index equal to secondaryCounter minus primaryCounter. The
                // checked method's name, or the fallback name when the method or its name is null,
                // must be absent from knownMethodNames. referenceText must have the expected
                // length.
                if (IntegrityState.knownMethodNames != null) {
                    String source = IntegrityState.getSourceText();
                    if (source == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String search = IntegrityState.getSearchText();
                    if (search == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (StringsKt.indexOf((CharSequence) source, search, 0, false) == IntegrityState.secondaryCounter - IntegrityState.primaryCounter) {
                        HashSet<String> names = IntegrityState.knownMethodNames;
                        if (names == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Method method = IntegrityState.getCheckedMethod();
                        String name;
                        if (method == null || (name = method.getName()) == null) {
                            name = IntegrityState.fallbackMethodName();
                        }
                        Intrinsics.checkExpressionValueIsNotNull(name, "im2?.name ?: in2");
                        if (!names.contains(name)) {
                            String reference = IntegrityState.referenceText;
                            if (reference == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (reference.length() == IntegrityState.referenceLength()) {
                                break methodCheck;
                            }
                        }
                    }
                    // Any failure clears methodsValid and zero-fills both byte arrays, so later
                    // comparisons in this run against non-zero bytes fail too.
                    IntegrityState.methodsValid = false;
                    byte[] primary = IntegrityState.primaryData;
                    if (primary == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Arrays.fill(primary, (byte) 0);
                    byte[] secondary = IntegrityState.secondaryData;
                    if (secondary == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Arrays.fill(secondary, (byte) 0);
                    boolean valid = IntegrityState.methodsValid;
                }
            }
            // Built before the final check but used only when that check passes.
            ViewModelProvider.Factory factory = new CatchupSettingsViewModelFactory(CatchupSettingsFragment.this);
            byte[] primarySnapshot = IntegrityState.primaryData;
            boolean passed;
            finalCheck:
            {
                // A null primaryData counts as passed. Otherwise the same two-step comparison
                // decides: after a zero-fill above, data[56] is 0 rather than 48, so the check
                // fails and passed takes primaryValid, which the failure branch has just set to
                // false.
                if (IntegrityState.primaryData != null) {
                    byte[] data = IntegrityState.primaryData;
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (data[56] == 48) {
                        int expected = CommonUtilsKt.readBlobByte18(56);
                        byte[] current = IntegrityState.primaryData;
                        if (current == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (expected == (current[62] & 0xff) + 50) {
                            passed = true;
                            break finalCheck;
                        }
                    }
                    IntegrityState.primaryValid = false;
                    int counter = IntegrityState.primaryCounter;
                    IntegrityState.primaryCounter = counter / (counter - 8);
                    byte[] current = IntegrityState.primaryData;
                    if (current == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.primaryCounter = current[2688];
                    passed = IntegrityState.primaryValid;
                } else {
                    passed = true;
                }
            }
            ViewModel model;
            // When the check passes, the view model comes from the factory.
            if (passed) {
                model = new ViewModelProvider(owner, factory).get(CatchupSettingsViewModel.class);
                Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProvider(this, \u2026ctory).get(T::class.java)");
            } else {
                model = new ViewModelProvider(owner, (ViewModelProvider.Factory) owner).get(CatchupSettingsViewModel.class);
                Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProvider(this, \u2026ctory).get(T::class.java)");
            }
            return (CatchupSettingsViewModel) model;
        }
    }

    /**
     * Carries only the playlist id, written and read as a single long; equality and hash use that
     * id alone.
     */
    public static final class Args implements Parcelable {
        public final long playlistId;

        public Args(long playlistId) {
            this.playlistId = playlistId;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            if (parcel != null) {
                parcel.writeLong(this.playlistId);
            } else {
                Intrinsics.checkNotNullParameter(null, "parcel");
                throw null;
            }
        }

        public static final class ArgsCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                if (parcel != null) {
                    return new Args(parcel.readLong());
                }
                Intrinsics.checkNotNullParameter(null, "in");
                throw null;
            }

            @Override
            public final Object[] newArray(int i) {
                return new Args[i];
            }
        }

        public static final Parcelable.Creator CREATOR = new ArgsCreator();

        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof Args) && this.playlistId == ((Args) obj).playlistId;
            }
            return true;
        }

        public final int hashCode() {
            return Long.hashCode(this.playlistId);
        }

        public final String toString() {
            return CommonHelpers.appendTo(CommonHelpers.startBuilder("Args(playlistId="), this.playlistId, ")");
        }
    }

    public CatchupSettingsFragment() {
        this.viewModel = LazyKt.lazy(new ViewModelInitializer());
    }

    /**
     * Static bridge so the function reference in onViewCreated can reach the update. A null
     * playlist pops this screen from the parent's child back stack; otherwise every row is removed
     * and rebuilt, so repeated emissions never stack duplicates.
     */
    public static final void access$updatePreferences(CatchupSettingsFragment catchupSettingsFragment, Playlist playlist) {
        FragmentManager fragmentManager;
        if (playlist == null) {
            Fragment fragment2 = catchupSettingsFragment.getParentFragment();
            if (!(fragment2 == null || (fragmentManager = fragment2.getChildFragmentManager()) == null)) {
                CommonUtilsKt.popBackStackSafe(fragmentManager);
                return;
            }
            return;
        }
        catchupSettingsFragment.getPreferenceScreen().removeAll();
        String string = catchupSettingsFragment.getString(R.string.settings_type);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.settings_type)");
        // Any ordinal beyond 3 throws NoWhenBranchMatchedException, so a new CatchupType constant
        // needs a case here.
        int ordinal = catchupSettingsFragment.getCatchupType(playlist).ordinal();
        String string2;
        switch (ordinal) {
            case 0:
                string2 = catchupSettingsFragment.getString(R.string.none);
                Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.none)");
                break;
            case 1:
                string2 = catchupSettingsFragment.getString(R.string.auto);
                Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.auto)");
                break;
            case 2:
                string2 = catchupSettingsFragment.getString(R.string.settings_xtream_codes);
                Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.settings_xtream_codes)");
                break;
            case 3:
                string2 = catchupSettingsFragment.getString(R.string.settings_flussonic);
                Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.settings_flussonic)");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        BootReceiverToggle.addPreference(catchupSettingsFragment, "type", string, string2, null, false, false, 0, 120);
        String string3 = catchupSettingsFragment.getString(R.string.settings_duration_in_days);
        Intrinsics.checkExpressionValueIsNotNull(string3, "getString(R.string.settings_duration_in_days)");
        // Shows the user's days, else the playlist's, else 0. The flag argument is false when the
        // type resolves to NONE, and the time offset row below passes the same flag.
        BootReceiverToggle.addPreference(catchupSettingsFragment, "duration", string3, String.valueOf(calculateDuration(playlist.getUserCatchupDays(), playlist.getCatchupDays())), null, catchupSettingsFragment.getCatchupType(playlist) != CatchupType.NONE, false, 0, 104);
        String string4 = catchupSettingsFragment.getString(R.string.settings_start_time_offset_h_min_sec);
        Intrinsics.checkExpressionValueIsNotNull(string4, "getString(R.string.setti\u2026rt_time_offset_h_min_sec)");
        // The offset is treated as seconds and split into hours, minutes and seconds by truncating
        // division, with minutes and seconds made absolute so that only the hour keeps a sign. For
        // example 5430 gives "+1:30:30", -5430 gives hour -1 and prints "-1:30:30" through the
        // plain format, and -1800 gives hour 0 and prints "-0:30:00". Null and zero both show
        // "0:00:00".
        Integer num = playlist.getUserCatchupTimeOffset();
        String str;
        if (num != null && num.intValue() != 0) {
            int intValue = num.intValue() / 3600;
            int abs = Math.abs((num.intValue() / 60) % 60);
            int abs2 = Math.abs(num.intValue() % 60);
            if (num.intValue() > 0) {
                str = String.format("+%d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(intValue), Integer.valueOf(abs), Integer.valueOf(abs2)}, 3));
                Intrinsics.checkExpressionValueIsNotNull(str, "java.lang.String.format(format, *args)");
            } else if (intValue == 0) {
                // Under an hour the hour field is 0, so the minus sign has to be written out.
                str = String.format("-%d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(intValue), Integer.valueOf(abs), Integer.valueOf(abs2)}, 3));
                Intrinsics.checkExpressionValueIsNotNull(str, "java.lang.String.format(format, *args)");
            } else {
                str = String.format("%d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(intValue), Integer.valueOf(abs), Integer.valueOf(abs2)}, 3));
                Intrinsics.checkExpressionValueIsNotNull(str, "java.lang.String.format(format, *args)");
            }
        } else {
            str = "0:00:00";
        }
        BootReceiverToggle.addPreference(catchupSettingsFragment, "timeOffset", string4, str, null, catchupSettingsFragment.getCatchupType(playlist) != CatchupType.NONE, false, 0, 104);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final boolean onPreferenceTreeClick(Preference preference) {
        Playlist value;
        if (preference == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        }
        // Clicks the base class claims end here; every other click returns true, even for an
        // unknown key or when nothing opens.
        if (super.onPreferenceTreeClick(preference)) {
            return true;
        }
        String key = preference.getKey();
        if (key != null) {
            // The string switch matches on the hash code and then confirms with equals, for the
            // keys "duration", "type" and "timeOffset".
            int hashCode = key.hashCode();
            if (hashCode != -1992012396) {
                if (hashCode != 3575610) {
                    // Each branch needs a current playlist in the LiveData and a parent that is a
                    // LeanbackSettingsFragmentCompat; if either is missing, the click opens
                    // nothing.
                    if (hashCode == 665490880 && key.equals("timeOffset") && (value = getViewModel().liveData.getValue()) != null) {
                        Fragment fragment = getParentFragment();
                        if (!(fragment instanceof LeanbackSettingsFragmentCompat)) {
                            fragment = null;
                        }
                        LeanbackSettingsFragmentCompat leanbackSettingsFragmentCompat = (LeanbackSettingsFragmentCompat) fragment;
                        if (leanbackSettingsFragmentCompat != null) {
                            Fragment timeOffsetFragment = new CatchupTimeOffsetFragment();
                            // Passes the raw user offset, which may be null, rather than the
                            // formatted text shown in the row.
                            timeOffsetFragment.setArguments(BundleKt.bundleOf(new Pair[]{new Pair<>("args", new CatchupTimeOffsetFragment.Args(value.getId(), value.getUserCatchupTimeOffset()))}));
                            leanbackSettingsFragmentCompat.startPreferenceFragment(timeOffsetFragment);
                        }
                    }
                } else if (key.equals("type") && (value = getViewModel().liveData.getValue()) != null) {
                    Fragment fragment2 = getParentFragment();
                    if (!(fragment2 instanceof LeanbackSettingsFragmentCompat)) {
                        fragment2 = null;
                    }
                    LeanbackSettingsFragmentCompat leanbackSettingsFragmentCompat2 = (LeanbackSettingsFragmentCompat) fragment2;
                    if (leanbackSettingsFragmentCompat2 != null) {
                        long playlistId = value.getId();
                        CatchupType catchupType = getCatchupType(value);
                        Fragment typeFragment = new CatchupTypeFragment();
                        // Passes the type resolved by getCatchupType, not the user's stored value,
                        // which may be null.
                        typeFragment.setArguments(BundleKt.bundleOf(new Pair[]{new Pair<>("args", new CatchupTypeFragment.Args(playlistId, catchupType))}));
                        leanbackSettingsFragmentCompat2.startPreferenceFragment(typeFragment);
                    }
                }
            } else if (key.equals("duration") && (value = getViewModel().liveData.getValue()) != null) {
                Fragment fragment3 = getParentFragment();
                if (!(fragment3 instanceof LeanbackSettingsFragmentCompat)) {
                    fragment3 = null;
                }
                LeanbackSettingsFragmentCompat leanbackSettingsFragmentCompat3 = (LeanbackSettingsFragmentCompat) fragment3;
                if (leanbackSettingsFragmentCompat3 != null) {
                    long playlistId = value.getId();
                    // Uses the same fallback as the row summary, so the picker's current value
                    // matches what the row showed, including 0 when neither count is set.
                    int duration = calculateDuration(value.getUserCatchupDays(), value.getCatchupDays());
                    Fragment durationFragment = new CatchupDurationFragment();
                    durationFragment.setArguments(BundleKt.bundleOf(new Pair[]{new Pair<>("args", new CatchupDurationFragment.Args(playlistId, duration))}));
                    leanbackSettingsFragmentCompat3.startPreferenceFragment(durationFragment);
                }
            }
        }
        return true;
    }

    /**
     * The user's choice wins. When it is null, the call below passes that same null as the
     * fallback, so the result is the playlist's own type or AUTO.
     */
    public final CatchupType getCatchupType(Playlist playlist) {
        CatchupType catchupType = playlist.getUserCatchupType();
        if (catchupType != null) {
            return catchupType;
        }
        return resolveCatchupType(playlist.getCatchupType(), catchupType);
    }

    @Override
    public final void onCreatePreferences(Bundle bundle, String str) {
        // Only the empty titled screen is made here; the rows appear once the observer set up in
        // onViewCreated delivers a playlist.
        PreferenceScreen createPreferenceScreen = getPreferenceManager().createPreferenceScreen(getContext());
        createPreferenceScreen.setTitle((CharSequence) getString(R.string.settings_catchup));
        setPreferenceScreen(createPreferenceScreen);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        super.onViewCreated(view, bundle);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // updatePreferences only runs while the view exists.
        LiveData liveData = getViewModel().liveData;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

        // Kotlin function reference to updatePreferences; invoke casts the bound receiver and the
        // emitted value, then goes through the static bridge.
        final class UpdatePreferencesReference extends FunctionReference implements Function1 {
            UpdatePreferencesReference(CatchupSettingsFragment fragment) {
                super(1, fragment);
            }

            @Override
            public final String getName() {
                return "updatePreferences";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(CatchupSettingsFragment.class);
            }

            @Override
            public final String getSignature() {
                return "updatePreferences(Lar/zalvilin/core/data/db/entities/Playlist;)V";
            }

            @Override
            public final Object invoke(Object obj) {
                CatchupSettingsFragment.access$updatePreferences((CatchupSettingsFragment) this.receiver, (Playlist) obj);
                return Unit.INSTANCE;
            }
        }
        liveData.observe(viewLifecycleOwner, new ObserverWrapper(new UpdatePreferencesReference(this)));
    }

    /**
     * The first call runs ViewModelInitializer, including its checks; later calls return the
     * cached model.
     */
    public final CatchupSettingsViewModel getViewModel() {
        Lazy lazy = this.viewModel;
        KProperty kProperty = $$delegatedProperties[1];
        return (CatchupSettingsViewModel) lazy.getValue();
    }

    static {
        // Reflection records for the two lazy delegates; index 0 is args and index 1 is viewModel,
        // which getViewModel reads.
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CatchupSettingsFragment.class), "args", "getArgs()Lar/zalvilin/impacttv/settings/ui/playlists/CatchupSettingsFragment$Args;");
        Reflection.property1(propertyReference1Impl);
        PropertyReference1Impl propertyReference1Impl2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CatchupSettingsFragment.class), "viewModel", "getViewModel()Lar/zalvilin/impacttv/settings/ui/playlists/CatchupSettingsViewModel;");
        Reflection.property1(propertyReference1Impl2);
        $$delegatedProperties = new KProperty[]{propertyReference1Impl, propertyReference1Impl2};
    }

    /** The catch-up days shown: the user's, else the playlist's, else none (0). */
    private static int calculateDuration(Integer userDays, Integer playlistDays) {
        return userDays != null ? userDays : playlistDays != null ? playlistDays : 0;
    }

    /** The type the playlist names, else [fallback], else AUTO (each channel's own). */
    private static CatchupType resolveCatchupType(CatchupType playlistType, CatchupType fallback) {
        return playlistType != null ? playlistType : fallback != null ? fallback : CatchupType.AUTO;
    }
}
