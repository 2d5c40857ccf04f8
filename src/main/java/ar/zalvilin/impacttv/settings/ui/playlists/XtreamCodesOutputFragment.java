/*
 * Shows a leanback preference screen built in code, with one radio row per output format, and
 * marks the row that equals the output in its fragment arguments. Those arguments arrive as an
 * Args parcel, which the lazily created args property reads from the fragment on first access. A
 * click that the superclass does not consume stores the row's key, then pops the parent fragment's
 * child back stack to leave this screen.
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
import unnamed.PlaylistStepsKt;

/**
 * Lets the user pick the output format from two radio options. The choice is handed back through
 * pendingOutputFormat.
 */
public final class XtreamCodesOutputFragment extends LeanbackPreferenceFragmentCompat {
    /**
     * Property reference metadata for args, built once in the static initializer below.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Created in the constructor but resolved only on the first getValue(), which happens in
     * onCreatePreferences, after the fragment's arguments are in place.
     */
    public final Lazy args;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(XtreamCodesOutputFragment.class), "args",
                "getArgs()Lar/zalvilin/impacttv/settings/ui/playlists/XtreamCodesOutputFragment$Args;");
        Reflection.property1(reference);
        properties[0] = reference;
        delegatedProperties = properties;
    }

    public XtreamCodesOutputFragment() {
        final class ArgsProvider extends Lambda implements Function0 {
            public ArgsProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Runs once, on the first access of args, and casts the result of
                // getArgsFromFragment to Args.
                return (Args) CommonUtilsKt.getArgsFromFragment(XtreamCodesOutputFragment.this);
            }
        }
        args = LazyKt.lazy(new ArgsProvider());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getContext());
        screen.setTitle((CharSequence) getString(R.string.settings_output_format));
        setPreferenceScreen(screen);
        Drawable markedCheckIcon = BootReceiverToggle.getMarkedCheckIcon(this, false, 1);
        Drawable markedRadioIcon = BootReceiverToggle.getMarkedRadioIcon(this);
        // Each format string serves as the row's key, its title and the value compared with
        // Args.output, so a null or unlisted output marks no row and scrolls nowhere.
        String[] outputs = {"MPEG-TS", "HLS"};
        for (int i = 0; i < 2; i++) {
            String output = outputs[i];
            Lazy lazyArgs = args;
            boolean isCurrent = Intrinsics.areEqual(output, ((Args) lazyArgs.getValue()).output);
            // The current row gets the radio icon and the other row gets the check icon built with
            // false and 1.
            BootReceiverToggle.addRadioPreference(this, output, output, null, isCurrent ? markedRadioIcon : markedCheckIcon, false, false, 0, 116);
            if (isCurrent) {
                scrollToPreference(output);
            }
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference pref) {
        // If the superclass consumed the click, the pending format is left unchanged.
        if (super.onPreferenceTreeClick(pref)) {
            return true;
        }
        // Any row click stores that row's key, such as "HLS", even for the row that is already
        // marked.
        PlaylistStepsKt.setPendingOutputFormat(pref.getKey());
        // Popping the parent's child back stack returns to the previous step; without a parent
        // fragment the format is still stored but this screen stays open.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
            if (childFragmentManager != null) {
                CommonUtilsKt.popBackStackSafe(childFragmentManager);
            }
        }
        return true;
    }

    /**
     * Parcelable wrapper that carries the current output format into this fragment; its equality
     * and hash depend only on output.
     */
    public static final class Args implements Parcelable {
        public static final Parcelable.Creator CREATOR = new ArgsCreator();
        public final String output;

        public Args(String output) {
            this.output = output;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Args) {
                    Args otherArgs = (Args) other;
                    if (Intrinsics.areEqual(output, otherArgs.output)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String value = output;
            // A null output hashes to 0, which matches equals treating two null outputs as equal.
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public String toString() {
            return CommonHelpers.appendAndToString(CommonHelpers.newStringBuilder("Args(output="), output, ")");
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Only output is written, and createFromParcel reads that one string back, so any
            // added field must be written and read in the same order.
            parcel.writeString(output);
        }

        public static final class ArgsCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                return new Args(in.readString());
            }

            @Override
            public final Object[] newArray(int size) {
                return new Args[size];
            }
        }
    }
}
