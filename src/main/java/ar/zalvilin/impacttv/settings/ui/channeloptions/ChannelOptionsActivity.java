/*
 * Hosts the channel options screen. On a fresh start, onCreate places a
 * ChannelOptionsContainerFragment in the window's content view; on recreation it leaves restoring
 * that fragment to the fragment manager. Launch arguments arrive as a Parcelable Args under the
 * intent extra key "ar.zalvilin.impacttv.settings.Args". getArgs reads them lazily through
 * args$delegate on first access and returns that same value afterwards. Args carries a channel id
 * and a ChannelGroup, and its ArgsCreator rebuilds it from a parcel in the field order
 * writeToParcel uses.
 */
package ar.zalvilin.impacttv.settings.ui.channeloptions;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import unnamed.BaseActivity;
import unnamed.ChannelGroup;
import unnamed.CommonHelpers;

public final class ChannelOptionsActivity extends BaseActivity {
    /**
     * Holds one reflective property reference for args, which getArgs reads at index 0, so the
     * array length must match the number of delegated properties.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        KProperty[] properties = new KProperty[1];
        // The signature string names getArgs and the nested Args type, so renaming either without
        // updating this string leaves the reference describing a method that does not exist.
        PropertyReference1Impl argsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelOptionsActivity.class), "args",
                "getArgs()Lar/zalvilin/impacttv/settings/ui/channeloptions/ChannelOptionsActivity$Args;");
        Reflection.property1(argsProperty);
        properties[0] = argsProperty;
        $$delegatedProperties = properties;
    }

    /**
     * The initializer runs at most once, so a change to the intent after the first getArgs call is
     * not seen.
     */
    public final Lazy args$delegate = LazyKt.lazy(new ArgsInitializer());

    // Reads the launch arguments from the intent on first access.
    private final class ArgsInitializer extends Lambda implements Function0 {
        ArgsInitializer() {
            super(0);
        }

        @Override
        public final ChannelOptionsActivity.Args invoke() {
            // Yields null when the extra is absent, and the cast lets that null through, so
            // callers of getArgs must allow for it; a different Parcelable type under this key
            // throws ClassCastException.
            return (ChannelOptionsActivity.Args) ChannelOptionsActivity.this.getIntent().getParcelableExtra("ar.zalvilin.impacttv.settings.Args");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The bundle is non-null only on recreation, when the fragment manager already restores
        // the container; adding it again would stack a second one.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
            // android.R.id.content is the activity's root content view, so the container fills the
            // window without a layout file; with a null tag it can be found only by id.
            transaction.add(android.R.id.content, new ChannelOptionsContainerFragment(), null);
            transaction.commit();
        }
    }

    public final Args getArgs() {
        Lazy lazy = this.args$delegate;
        // The looked-up property is not used; only the Lazy's value is returned.
        KProperty property = $$delegatedProperties[0];
        // The first call runs ArgsInitializer, and later calls return the cached result, null
        // included.
        return (Args) lazy.getValue();
    }

    /**
     * Value type compared by channelId and channelGroupData, passed between components as a
     * Parcelable.
     */
    public static final class Args implements Parcelable {
        public static final Parcelable.Creator CREATOR = new ArgsCreator();
        public final long channelId;
        public final ChannelGroup channelGroupData;

        public Args(long j, ChannelGroup channelGroup) {
            // The intrinsic check throws for a null group, so an Args is never built without one
            // and the following throw is never reached.
            if (channelGroup == null) {
                Intrinsics.checkNotNullParameter(null, "channelGroupData");
                throw null;
            }
            this.channelId = j;
            this.channelGroupData = channelGroup;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Args) {
                    Args args = (Args) obj;
                    if (this.channelId != args.channelId || !Intrinsics.areEqual(this.channelGroupData, args.channelGroupData)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            long j = this.channelId;
            ChannelGroup channelGroup = this.channelGroupData;
            // Combines the two field hashes with multiplier 31; for example, channelId 5 and a
            // group hash of 7 give 5 * 31 + 7 = 162.
            return (Long.hashCode(j) * 31) + (channelGroup != null ? channelGroup.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Appends each field after the prefix handed to startBuilder, closing with ")".
            StringBuilder builder = CommonHelpers.startBuilder("Args(channelId=");
            builder.append(this.channelId);
            builder.append(", channelGroupData=");
            builder.append(this.channelGroupData);
            builder.append(")");
            return builder.toString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            if (parcel == null) {
                Intrinsics.checkNotNullParameter(null, "parcel");
                throw null;
            }
            // The long must be written before the parcelable, because createFromParcel reads in
            // exactly this order; swapping them corrupts unmarshalling.
            parcel.writeLong(this.channelId);
            parcel.writeParcelable(this.channelGroupData, i);
        }

        public static final class ArgsCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                if (parcel == null) {
                    Intrinsics.checkNotNullParameter(null, "in");
                    throw null;
                }
                // Reads in writeToParcel's order and uses Args' class loader so ChannelGroup can
                // be resolved; if the group reads back as null, the constructor throws.
                return new Args(parcel.readLong(),
                        (ChannelGroup) parcel.readParcelable(Args.class.getClassLoader()));
            }

            @Override
            public final Object[] newArray(int size) {
                // Lets the Parcel framework allocate typed Args arrays of the requested size.
                return new Args[size];
            }
        }
    }
}
