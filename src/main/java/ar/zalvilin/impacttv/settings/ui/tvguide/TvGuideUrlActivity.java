/*
 * Hosts a leanback guided-step screen for the TV guide URL setting and carries the URL string it
 * was launched with. The Args parcelable is read from the launching intent through a lazy delegate
 * on the first getArgs call and cached after that. onCreate installs TvGuideUrlFragment as the
 * root guided step only on a fresh start, because after a restore the fragment manager has already
 * rebuilt the fragment and a second one would be stacked on top.
 */
package ar.zalvilin.impacttv.settings.ui.tvguide;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.leanback.app.GuidedStepSupportFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import unnamed.BaseActivity;
import unnamed.CommonHelpers;

public final class TvGuideUrlActivity extends BaseActivity {
    /**
     * Kotlin property metadata with one entry, for args, built once in the static block below.
     */
    public static final KProperty[] delegates;
    public final Lazy args$delegate;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TvGuideUrlActivity.class), "args",
                "getArgs()Lar/zalvilin/impacttv/settings/ui/tvguide/TvGuideUrlActivity$Args;");
        Reflection.property1(reference);
        properties[0] = reference;
        delegates = properties;
    }

    public TvGuideUrlActivity() {
        // Reads the Args passed with the launching intent
        final class ArgsLoader extends Lambda implements Function0 {
            public ArgsLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                // getParcelableExtra returns null when the intent has no extra under this key, so
                // getArgs can yield null.
                return (Args) TvGuideUrlActivity.this.getIntent()
                        .getParcelableExtra("ar.zalvilin.impacttv.settings.Args");
            }
        }
        // The intent is attached to an activity after it is constructed, so reading it has to wait
        // until getArgs is first called; the lazy delegate also keeps that first result for all
        // later calls.
        args$delegate = LazyKt.lazy(new ArgsLoader());
    }

    /** The arguments of the launching intent. */
    public final Args getArgs() {
        return (Args) args$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated and the guided-step fragment is
        // already restored.
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.addAsRoot(this, new TvGuideUrlFragment(), android.R.id.content);
        }
    }

    public static final class Args implements Parcelable {
        public static final Parcelable.Creator CREATOR = new ArgsCreator();

        /**
         * May be null; equals, hashCode and toString all accept a null value.
         */
        public final String tvGuideUrl;

        public static final class ArgsCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                // Reads the single string that writeToParcel wrote, so both sides must keep the
                // same field order if fields are added.
                return new Args(in.readString());
            }

            @Override
            public final Object[] newArray(int size) {
                return new Args[size];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Args(String tvGuideUrl) {
            this.tvGuideUrl = tvGuideUrl;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Args) {
                    Args other = (Args) o;
                    if (Intrinsics.areEqual((Object) this.tvGuideUrl, (Object) other.tvGuideUrl)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String tvGuideUrl = this.tvGuideUrl;
            // A null URL hashes to 0, and two Args with null URLs are equal, so they also share a
            // hash code.
            return tvGuideUrl != null ? tvGuideUrl.hashCode() : 0;
        }

        @Override
        public String toString() {
            return CommonHelpers.finishWithString(CommonHelpers.startBuilder("Args(tvGuideUrl="), this.tvGuideUrl, ")");
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.tvGuideUrl);
        }
    }
}
