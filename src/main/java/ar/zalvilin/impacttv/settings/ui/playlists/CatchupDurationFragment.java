/*
 * Shows a picker of catch-up durations from 1 to 21 days for one playlist and saves the chosen
 * value. The parent screen passes an Args parcel with the playlist id and the day count currently
 * in effect, and getArgs reads it lazily on first use. onCreatePreferences draws the rows and
 * marks the current one. onPreferenceTreeClick turns the clicked row back into a number, starts a
 * background update only when that number differs, then closes the picker through the parent
 * fragment's child back stack.
 */
package ar.zalvilin.impacttv.settings.ui.playlists;

import kotlin.LazyKt;
import ar.zalvilin.impacttv.R;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import unnamed.BootReceiverToggle;
import unnamed.CommonHelpers;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import unnamed.UpdateCatchupDurationAction;

public final class CatchupDurationFragment extends LeanbackPreferenceFragmentCompat {
    public static final KProperty[] $$delegatedProperties;
    /**
     * Resolved on the first getArgs call, so it must not be read before the fragment has its
     * arguments bundle.
     */
    public final Lazy args = LazyKt.lazy(new ArgsInitializer());

    /** Reads the fragment's arguments lazily. */
    private final class ArgsInitializer extends Lambda implements Function0 {
        ArgsInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return (Args) CommonUtilsKt.requireArgs(CatchupDurationFragment.this);
        }
    }

    /**
     * Parcelable so it can travel inside the fragment's arguments bundle.
     */
    public static final class Args implements Parcelable {
        public final long playlistId;
        public final int actualCatchupDays;

        public Args(long playlistId, int actualCatchupDays) {
            this.playlistId = playlistId;
            this.actualCatchupDays = actualCatchupDays;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            if (parcel == null) {
                Intrinsics.checkNotNullParameter(null, "parcel");
                throw null;
            }
            parcel.writeLong(this.playlistId);
            parcel.writeInt(this.actualCatchupDays);
        }

        public static final class ArgsCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                if (parcel == null) {
                    Intrinsics.checkNotNullParameter(null, "in");
                    throw null;
                }
                return new Args(parcel.readLong(), parcel.readInt());
            }

            @Override
            public final Object[] newArray(int i) {
                return new Args[i];
            }
        }

        public static final Parcelable.Creator CREATOR = new ArgsCreator();

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Args) {
                    Args args = (Args) obj;
                    if (this.playlistId != args.playlistId || this.actualCatchupDays != args.actualCatchupDays) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        /**
         * Mixes both fields; for example id 5 and 7 days give 5 * 31 + 7 = 162.
         */
        public final int hashCode() {
            return (Long.hashCode(this.playlistId) * 31) + this.actualCatchupDays;
        }

        public final String toString() {
            StringBuilder m = CommonHelpers.startBuilder("Args(playlistId=");
            m.append(this.playlistId);
            m.append(", actualCatchupDays=");
            return CommonHelpers.appendTo(m, this.actualCatchupDays, ")");
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onCreatePreferences(Bundle bundle, String str) {
        PreferenceScreen createPreferenceScreen = getPreferenceManager().createPreferenceScreen(getContext());
        createPreferenceScreen.setTitle((CharSequence) getString(R.string.settings_duration_in_days));
        setPreferenceScreen(createPreferenceScreen);
        // Clears the screen before the rows are added, so a rebuild never leaves duplicate rows.
        getPreferenceScreen().removeAll();
        Drawable createIcon = BootReceiverToggle.createIcon(this, false, 1);
        Drawable createCheckedIcon = BootReceiverToggle.createCheckedIcon(this);
        // Each row carries its day count as text, which is why a click can parse the key back into
        // a number. A current value outside 1 to 21, such as 0 for a playlist with no days, gets
        // the unchecked icon on every row.
        for (int i = 1; i <= 21; i++) {
            BootReceiverToggle.addPreference(this, String.valueOf(i), String.valueOf(i), null, i == getArgs().actualCatchupDays ? createCheckedIcon : createIcon, false, false, 0, 116);
        }
        // Moves to the row whose key matches the current day count.
        scrollToPreference(String.valueOf(getArgs().actualCatchupDays));
    }

    @Override
    public final boolean onPreferenceTreeClick(Preference preference) {
        FragmentManager fragmentManager;
        if (preference == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        }
        // The base class handles the click first, and only clicks it leaves unclaimed count as a
        // choice.
        if (super.onPreferenceTreeClick(preference)) {
            return true;
        }
        String key = preference.getKey();
        Intrinsics.checkExpressionValueIsNotNull(key, "pref.key");
        // The rows this screen adds are keyed by their day number, so the key parses back to the
        // chosen count.
        int parseInt = Integer.parseInt(key);
        // Choosing the value already in effect skips the write but still closes the picker.
        if (parseInt != getArgs().actualCatchupDays) {
            // GlobalScope on the IO dispatcher is not tied to this fragment's lifecycle, so the
            // update keeps running after the picker is popped.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateCatchupDurationAction(getArgs().playlistId, parseInt, null));
        }
        Fragment fragment2 = getParentFragment();
        // Without a parent or a child manager the picker stays open, and the click is still
        // reported as handled.
        if (!(fragment2 == null || (fragmentManager = fragment2.getChildFragmentManager()) == null)) {
            CommonUtilsKt.popBackStackSafe(fragmentManager);
        }
        return true;
    }

    /**
     * The lazy delegate runs ArgsInitializer on the first call and returns the cached Args
     * afterwards.
     */
    public final Args getArgs() {
        Lazy lazy = this.args;
        KProperty kProperty = $$delegatedProperties[0];
        return (Args) lazy.getValue();
    }

    static {
        // Kotlin reflection record for the args delegate; getArgs reads it at index 0.
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CatchupDurationFragment.class), "args", "getArgs()Lar/zalvilin/impacttv/settings/ui/playlists/CatchupDurationFragment$Args;");
        Reflection.property1(propertyReference1Impl);
        $$delegatedProperties = new KProperty[]{propertyReference1Impl};
    }
}
