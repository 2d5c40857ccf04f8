/*
 * Builds a Leanback settings screen that lists one playlist's channel groups as switches, with
 * entries to change the sorting mode, reorder groups, and show or hide groups in bulk. The
 * fragment lazily obtains its Args (the playlist id) and a ManageGroupsViewModel. onViewCreated
 * observes the view model's groups LiveData and rebuilds the whole preference screen through
 * populateGroups on each change. onPreferenceTreeClick routes clicks by preference key: navigation
 * keys open child fragments through the parent settings fragment, bulk keys call updateVisibility,
 * and per-group switches launch IO coroutines that persist the new state using ids stored in each
 * switch's extras. Creating the view model also reads and writes the static IntegrityState fields.
 */
package ar.zalvilin.impacttv.settings.ui.commons;

import kotlin.LazyKt;
import ar.zalvilin.impacttv.R;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import java.util.Arrays;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Observer;
import ar.zalvilin.core.data.db.entities.ChannelGroupOptions;
import unnamed.BootReceiverToggle;
import unnamed.CommonHelpers;
import kotlin.jvm.functions.Function0;
import unnamed.IntegrityState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import unnamed.ManageGroupsViewModel;
import unnamed.ManageGroupsViewModelFactory;
import unnamed.PlaylistGroup;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.SortingMode;

import unnamed.UpdateGroupVisibility;
import unnamed.UpdateOptionsContinuation;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.Pair;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ManageGroupsFragment extends LeanbackPreferenceFragmentCompat {

    /**
     * Resolved on the first getArgs9 call from CommonUtilsKt.getFragmentArgs(this), then cached
     * for the life of this fragment instance.
     */
    public final Lazy args$delegate = LazyKt.lazy(new ArgsInitializer());
    /**
     * Created on first getViewModel8 call; because ViewModelProvider uses this fragment as the
     * store owner, the first access needs the fragment to be attached.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(new ViewModelInitializer());

    /**
     * Filled by the static initializer with Kotlin property references for args (index 0) and
     * viewModel (index 1).
     */
    public static final KProperty[] $$delegatedProperties;

    /**
     * Function0 handed to LazyKt.lazy, which in its default synchronized mode runs invoke at most
     * once per fragment instance.
     */
    final class ArgsInitializer extends Lambda implements Function0 {
        public ArgsInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (ManageGroupsFragment.Args) CommonUtilsKt.getFragmentArgs(ManageGroupsFragment.this);
        }
    }

    final class ViewModelInitializer extends Lambda implements Function0 {
        public ViewModelInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // The fragment's own ViewModelStore scopes the view model, so it survives view
            // recreation but not removal of the fragment.
            ViewModelStoreOwner owner = ManageGroupsFragment.this;

            // Tamper checks: a failed check corrupts the shared check state.
            if (IntegrityState.primaryBytes != null) {
                // Runs only when primaryBytes is set; a mismatch at either compared position
                // clears primaryValid and overwrites counterA.
                if (IntegrityState.primaryBytes[184] != 50 || CommonUtilsKt.readBlobByte1(184) != (IntegrityState.primaryBytes[187] & 0xff) + 32) {
                    IntegrityState.primaryValid = false;
                    IntegrityState.counterA = IntegrityState.counterA / (IntegrityState.counterA - 8);
                    IntegrityState.counterA = IntegrityState.primaryBytes[9200];
                }
            }
            // Same pattern for the secondary array: one position is compared to a constant, and a
            // mismatch clears secondaryValid and overwrites counterB.
            if (IntegrityState.secondaryBytes != null && IntegrityState.secondaryBytes[364] != 123) {
                IntegrityState.secondaryValid = false;
                IntegrityState.counterB = IntegrityState.counterB / (IntegrityState.counterB - 12);
                IntegrityState.counterB = IntegrityState.secondaryBytes[44772];
            }
            // Check only runs when allowedNames is set; it passes only when the index of the
            // search text equals counterB - counterA, the looked-up method name (or fallback name)
            // is absent from the set, and the target text has the expected length; a failure
            // zeroes both byte arrays.
            HashSet allowedNames = IntegrityState.allowedNames;
            if (allowedNames != null) {
                boolean intact = false;
                if (StringsKt.indexOf((CharSequence) IntegrityState.getSourceText(), IntegrityState.getSearchText(), 0, false) == IntegrityState.counterB - IntegrityState.counterA) {
                    Method method = IntegrityState.lookupMethod;
                    String name;
                    if (method == null || (name = method.getName()) == null) {
                        name = IntegrityState.fallbackName();
                    }
                    Intrinsics.checkNotNullExpressionValue(name, "im2?.name ?: in2");
                    intact = !allowedNames.contains(name) && IntegrityState.targetText.length() == IntegrityState.targetLength();
                }
                if (!intact) {
                    IntegrityState.nameValid = false;
                    Arrays.fill(IntegrityState.primaryBytes, (byte) 0);
                    Arrays.fill(IntegrityState.secondaryBytes, (byte) 0);
                }
            }

            // Factory built around this fragment; it is used only on the primaryIntact path below.
            ViewModelProvider.Factory viewModelFactory = new ManageGroupsViewModelFactory(ManageGroupsFragment.this);
            boolean primaryIntact;
            // primaryIntact is true when no primary array is set or both compared bytes match; on
            // a mismatch it takes primaryValid, which was just set to false.
            if (IntegrityState.primaryBytes != null) {
                if (IntegrityState.primaryBytes[56] == 48 && CommonUtilsKt.readBlobByte18(56) == (IntegrityState.primaryBytes[62] & 0xff) + 50) {
                    primaryIntact = true;
                } else {
                    IntegrityState.primaryValid = false;
                    IntegrityState.counterA = IntegrityState.counterA / (IntegrityState.counterA - 8);
                    IntegrityState.counterA = IntegrityState.primaryBytes[2688];
                    primaryIntact = IntegrityState.primaryValid;
                }
            } else {
                primaryIntact = true;
            }

            ViewModel viewModel;
            if (primaryIntact) {
                // ViewModelProvider.get returns the instance already in the store for this class
                // if one exists, so the factory only runs on first creation.
                viewModel = new ViewModelProvider(owner, viewModelFactory).get(ManageGroupsViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026ctory).get(T::class.java)");
            } else {
                // Fallback path passes the fragment itself, cast to ViewModelProvider.Factory, as
                // the factory.
                viewModel = new ViewModelProvider(owner, (ViewModelProvider.Factory) owner).get(ManageGroupsViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026ctory).get(T::class.java)");
            }
            return (ManageGroupsViewModel) viewModel;
        }
    }

    /**
     * Static so the LiveData observer can call it; it rebuilds the screen from the view model's
     * current groups value and returns early, leaving the screen untouched, while that value is
     * still null.
     */
    public static final void populateGroups(ManageGroupsFragment manageGroupsFragment) {
        Iterable list = (List) manageGroupsFragment.getViewModel8().groups.getValue();
        if (list == null)
            return;
        // Keeps only groups whose name is non-null and non-empty; e.g. names ["News", "", null]
        // leave just the "News" group.
        ArrayList filtered = new ArrayList();
        for (Object r : list) {
            String str = ((PlaylistGroup) r).getName();
            if (str != null && str.length() > 0 ? true : false) {
                filtered.add(r);
            }
        }
        List<PlaylistGroup> filterNotNull = CollectionsKt.filterNotNull(filtered);
        if (filterNotNull == null)
            return;
        // Clearing first keeps repeated LiveData emissions from duplicating preferences and makes
        // switch keys restart at "0".
        manageGroupsFragment.getPreferenceManager().getPreferenceScreen().removeAll();
        // With no named groups a single "noGroups" entry is shown; its key matches no case in
        // onPreferenceTreeClick and it is not a switch, so clicking it does nothing.
        if (filterNotNull.isEmpty()) {
            String string = manageGroupsFragment.getString(R.string.settings_no_groups);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.settings_no_groups)");
            BootReceiverToggle.addPreference(manageGroupsFragment, "noGroups", "", string, null, false, false, 0, 88);
            return;
        }
        String string2 = manageGroupsFragment.getString(R.string.sorting);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.sorting)");
        BootReceiverToggle.addCategory(manageGroupsFragment, "categorySorting", string2, 0, 4);
        // The summary shows the first group's sorting mode only.
        SortingMode sortingMode = filterNotNull.get(0).options.getSortingMode();
        String string3 = manageGroupsFragment.getString(R.string.settings_groups_sorting);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.settings_groups_sorting)");
        // Maps the enum ordinal to the summary text: 0 uses BootReceiverToggle.getAppVersionName,
        // 1 playlist order, 2 by name, 3 manual; any other ordinal throws
        // NoWhenBranchMatchedException.
        int ordinal = sortingMode.ordinal();
        String string4;
        if (ordinal == 0) {
            string4 = BootReceiverToggle.getAppVersionName(manageGroupsFragment);
        } else if (ordinal == 1) {
            string4 = manageGroupsFragment.getString(R.string.settings_sorting_by_playlist_order);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.setti\u2026orting_by_playlist_order)");
        } else if (ordinal == 2) {
            string4 = manageGroupsFragment.getString(R.string.settings_sorting_by_name);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.settings_sorting_by_name)");
        } else if (ordinal == 3) {
            string4 = manageGroupsFragment.getString(R.string.settings_sorting_manual);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.settings_sorting_manual)");
        } else {
            throw new NoWhenBranchMatchedException();
        }
        BootReceiverToggle.addPreference(manageGroupsFragment, "groupsSorting", string3, string4, null, false, false, 0, 120);
        String string5 = manageGroupsFragment.getString(R.string.settings_reorder_groups);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.settings_reorder_groups)");
        // The boolean argument is true only when the sorting mode is MANUAL, so this entry differs
        // between manual and other modes.
        BootReceiverToggle.addPreference(manageGroupsFragment, "reorderGroups", string5, null, null, sortingMode == SortingMode.MANUAL, false, 0, 108);
        // z ends true as soon as one group has visible exactly equal to true (null counts as not
        // visible); it decides whether the VOD show/hide entries are added.
        boolean z = false;
        Iterator it2 = filterNotNull.iterator();
        while (true) {
            if (it2.hasNext()) {
                Object next = it2.next();
                if (Intrinsics.areEqual(((PlaylistGroup) next).visible, true)) {
                    z = true;
                    break;
                }
            } else
                break;
        }
        String string6 = manageGroupsFragment.getString(R.string.visibility);
        Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.visibility)");
        BootReceiverToggle.addCategory(manageGroupsFragment, "categoryVisibility", string6, 0, 4);
        String string7 = manageGroupsFragment.getString(R.string.settings_show_all_groups);
        Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.settings_show_all_groups)");
        BootReceiverToggle.addPreference(manageGroupsFragment, "showAll", string7, null, null, false, false, 0, 124);
        String string8 = manageGroupsFragment.getString(R.string.settings_hide_all_groups);
        Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.settings_hide_all_groups)");
        BootReceiverToggle.addPreference(manageGroupsFragment, "hideAll", string8, null, null, false, false, 0, 124);
        if (z) {
            String string9 = manageGroupsFragment.getString(R.string.settings_show_vod_groups);
            Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.settings_show_vod_groups)");
            BootReceiverToggle.addPreference(manageGroupsFragment, "showVodGroups", string9, null, null, false, false, 0, 124);
            String string10 = manageGroupsFragment.getString(R.string.settings_hide_vod_groups);
            Intrinsics.checkNotNullExpressionValue(string10, "getString(R.string.settings_hide_vod_groups)");
            BootReceiverToggle.addPreference(manageGroupsFragment, "hideVodGroups", string10, null, null, false, false, 0, 124);
        }
        // Each group switch is keyed by its position in the filtered list ("0", "1", ...), so its
        // key never matches the fixed keys handled in onPreferenceTreeClick.
        int index = 0;
        for (PlaylistGroup obj2 : filterNotNull) {
            int index2 = index + 1;
            // Guard for Int overflow of the running index, as in Kotlin's indexed iteration.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            PlaylistGroup playlistGroup = obj2;
            String key = String.valueOf(index);
            String name = playlistGroup.getName();
            if (name == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Switch starts checked unless enabled is exactly false, so a group with enabled ==
            // null shows as on.
            BootReceiverToggle.addSwitchPreference(manageGroupsFragment, key, name, null, null, null, null, !Intrinsics.areEqual(playlistGroup.enabled, false), false, 188);
            // Extras go on the screen's last top-level preference, taken to be the switch just
            // added; onPreferenceTreeClick reads them back.
            PreferenceGroup group = manageGroupsFragment.getPreferenceManager().getPreferenceScreen();
            Preference preference = group.getPreference(group.getPreferenceCount() - 1);
            Intrinsics.checkNotNullExpressionValue(preference, "getPreference(preferenceCount - 1)");
            Bundle extras = preference.getExtras();
            Long optionsId = playlistGroup.optionsId;
            // A null optionsId is stored as 0, which onPreferenceTreeClick treats as a group
            // without a stored options row, creating one through getGroupOptions instead of
            // updating by id.
            extras.putLong("options_id", optionsId != null ? optionsId.longValue() : 0L);
            extras.putString("group_name", playlistGroup.groupName);
            index = index2;
        }
    }

    /**
     * Static accessor for the lazily loaded Args of the given fragment.
     */
    public static final ManageGroupsFragment.Args argsOf(ManageGroupsFragment managegroupsfragment) {
        return managegroupsfragment.getArgs9();
    }

    /**
     * First call triggers ArgsInitializer; later calls return the cached value.
     */
    public final ManageGroupsFragment.Args getArgs9() {
        return (ManageGroupsFragment.Args) this.args$delegate.getValue();
    }

    /**
     * First call runs ViewModelInitializer, including its IntegrityState checks; later calls
     * return the same view model.
     */
    public final ManageGroupsViewModel getViewModel8() {
        Lazy lazy = this.viewModel$delegate;
        return (ManageGroupsViewModel) lazy.getValue();
    }

    @Override
    public void onDestroyView() {
        // Only delegates; the groups observer is tied to the view lifecycle and needs no manual
        // removal here.
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // A null view fails Kotlin's non-null parameter check and throws before any setup.
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else {
            super.onViewCreated(view, bundle);
            // Bound to the view lifecycle owner, so the observer is dropped with the view and
            // re-added when it is recreated; LiveData delivers the current value on start, filling
            // the screen at once if groups are already loaded.
            getViewModel8().groups.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object obj) {
                    List it = (List) obj;
                    // The emitted list is ignored; populateGroups rereads the LiveData value
                    // itself.
                    populateGroups(ManageGroupsFragment.this);
                }
            });
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        // Starts with an empty titled screen; its content arrives later from populateGroups once
        // groups are observed.
        PreferenceScreen preScr = getPreferenceManager().createPreferenceScreen(getContext());
        preScr.setTitle((CharSequence) getString(R.string.settings_manage_groups));
        setPreferenceScreen(preScr);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        if (preference == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        } else if (super.onPreferenceTreeClick(preference)) {
            return true;
        } else {
            String key = preference.getKey();
            if (key != null) {
                switch (key) {
                    case "reorderGroups": {
                        // Navigation happens only when the parent is a
                        // LeanbackSettingsFragmentCompat; otherwise the click is consumed with no
                        // effect.
                        Fragment targetFragment = getParentFragment();
                        if (!(targetFragment instanceof LeanbackSettingsFragmentCompat)) {
                            targetFragment = null;
                        }
                        LeanbackSettingsFragmentCompat settingsFragment = (LeanbackSettingsFragmentCompat) targetFragment;
                        if (settingsFragment != null) {
                            // The child screen receives this fragment's playlistId wrapped in its
                            // own Args under the "args" bundle key.
                            long j = getArgs9().playlistId;
                            Fragment fragment = new GroupPositionsFragment();
                            Pair[] pairs = new Pair[1];
                            GroupPositionsFragment.Args args = new GroupPositionsFragment.Args(j);
                            Pair pair = new Pair<>("args", args);
                            pairs[0] = pair;
                            Bundle arg = BundleKt.bundleOf(pairs);
                            fragment.setArguments(arg);
                            settingsFragment.startPreferenceFragment(fragment);
                        }
                        return true;
                    }
                    case "hideVodGroups":
                        // First argument is true for the show keys and false for the hide keys;
                        // the second is true only for the two VOD keys.
                        getViewModel8().updateVisibility(false, true);
                        return true;
                    case "groupsSorting": {
                        Fragment targetFragment2 = getParentFragment();
                        if (!(targetFragment2 instanceof LeanbackSettingsFragmentCompat)) {
                            targetFragment2 = null;
                        }
                        LeanbackSettingsFragmentCompat settingsFragment2 = (LeanbackSettingsFragmentCompat) targetFragment2;
                        if (settingsFragment2 != null) {
                            // Same hand-off as reorderGroups, but opening the sorting-mode screen
                            // for this playlist.
                            long j = getArgs9().playlistId;
                            Fragment fragment = new GroupsSortingFragment();
                            Pair[] pairs = new Pair[1];
                            GroupsSortingFragment.Args args = new GroupsSortingFragment.Args(j);
                            Pair pair = new Pair<>("args", args);
                            pairs[0] = pair;
                            Bundle arg = BundleKt.bundleOf(pairs);
                            fragment.setArguments(arg);
                            settingsFragment2.startPreferenceFragment(fragment);
                        }
                        return true;
                    }
                    case "hideAll":
                        getViewModel8().updateVisibility(false, false);
                        return true;
                    case "showVodGroups":
                        getViewModel8().updateVisibility(true, true);
                        return true;
                    case "showAll":
                        getViewModel8().updateVisibility(true, false);
                        return true;
                    default:
                        break;
                }
            }

            // Any other switch is a per-group switch; SwitchPreference toggles itself before
            // tree-click dispatch, so isChecked already holds the new value.
            if (preference instanceof SwitchPreference) {
                SwitchPreference switchpreference = (SwitchPreference) preference;
                // Reads back the ids stored in populateGroups; a missing options_id reads as 0.
                long j = switchpreference.getExtras().getLong("options_id");
                String str = switchpreference.getExtras().getString("group_name");
                ManageGroupsViewModel vm = getViewModel8();
                if (str == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                boolean flag = switchpreference.isChecked();
                if (vm == null) {
                    throw null;
                }
                if (str == null) {
                    Intrinsics.checkNotNullParameter(null, "group");
                    throw null;
                }
                // Settings are marked as changed before the write is launched.
                BootReceiverToggle.setSettingsChanged(true);
                // options_id 0 means no stored options: new options are built from the group name
                // and flag and persisted; otherwise only the visibility of the existing options
                // row with that id is updated.
                if (j == 0L) {
                    ChannelGroupOptions options = vm.getGroupOptions(str, flag);
                    if (options == null) {
                        Intrinsics.checkNotNullParameter(null, "options");
                        throw null;
                    }
                    // GlobalScope with the IO dispatcher means the write is not cancelled when
                    // this fragment or its view goes away.
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateOptionsContinuation(options, null));
                } else {
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateGroupVisibility(j, flag, null));
                }
            }
            return true;
        }
    }

    static {
        // Two entries matching the two delegated properties, in declaration order: args, then
        // viewModel.
        KProperty[] po = new KProperty[2];
        PropertyReference1Impl prop = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ManageGroupsFragment.class), "args", "getArgs()Lar/zalvilin/impacttv/settings/ui/commons/ManageGroupsFragment$Args;");
        Reflection.property1(prop);
        po[0] = prop;
        PropertyReference1Impl prop2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ManageGroupsFragment.class), "viewModel", "getViewModel()Lar/zalvilin/impacttv/settings/ui/commons/ManageGroupsViewModel;");
        Reflection.property1(prop2);
        po[1] = prop2;
        $$delegatedProperties = po;
    }

    /**
     * Parcelable argument holding the playlist id; equality and hash depend on playlistId alone,
     * e.g. two Args(42) are equal with the same hash.
     */
    public static final class Args implements Parcelable {
        /**
         * Used by Android to rebuild Args from a Parcel.
         */
        public static final Parcelable.Creator CREATOR = new ArgsCreator();
        public final long playlistId;

        public Args(long j) {
            this.playlistId = j;
        }

        @Override
        public int describeContents() {
            // No file descriptors are carried, so no content flags are set.
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Args) {
                    Args args = (Args) obj;
                    if (this.playlistId == args.playlistId) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds the 64-bit id into an int, so distinct ids can share a hash.
            return Long.hashCode(this.playlistId);
        }

        @Override
        public String toString() {
            // Text is built from the "Args(playlistId=" prefix, the id and a closing parenthesis.
            return CommonHelpers.appendTo(CommonHelpers.startBuilder("Args(playlistId="), this.playlistId, ")");
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            if (parcel == null) {
                Intrinsics.checkNotNullParameter(null, "parcel");
                throw null;
            } else {
                // Only the id is written; createFromParcel reads the same single long back.
                parcel.writeLong(this.playlistId);
            }
        }

        /**
         * Creator for Args; createFromParcel rebuilds one Args from the long written by
         * writeToParcel.
         */
        public static final class ArgsCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                if (parcel == null) {
                    Intrinsics.checkNotNullParameter(null, "in");
                    throw null;
                } else {
                    return new Args(parcel.readLong());
                }
            }

            @Override
            public final Object[] newArray(int i) {
                // Returns an array of nulls of the requested length, as Parcelable.Creator
                // requires.
                return new Args[i];
            }
        }
    }
}
