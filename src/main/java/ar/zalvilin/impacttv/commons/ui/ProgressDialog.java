/*
 * Shows a blocking, indeterminate progress spinner whose text comes from the fragment's arguments.
 * The parcelable Args carries that text, and its nested Creator rebuilds it from a Parcel when the
 * fragment is restored. The constructor only sets up a lazy loader, and the static block publishes
 * a one-entry property reference array for that lazily loaded args property. onCreateDialog reads
 * Args on first use, makes the fragment non-cancelable, and passes the built dialog to
 * BootReceiverToggle.applyTheme before returning it.
 */
package ar.zalvilin.impacttv.commons.ui;

import kotlin.LazyKt;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.DialogFragment;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.BootReceiverToggle;

public final class ProgressDialog extends DialogFragment {

    /**
     * Holds one entry, at index 0, describing the delegated args property; it is filled in by the
     * static block.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * The Args are not read until the first getValue call; later calls return the same instance.
     */
    public final Lazy args$delegate;

    public ProgressDialog() {
        // Reads the Args from the fragment's arguments on first access
        final class ArgsInitializer extends Lambda implements Function0 {
            public ArgsInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (ProgressDialog.Args) CommonUtilsKt.getArgs(ProgressDialog.this);
            }
        }
        args$delegate = LazyKt.lazy(new ArgsInitializer());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle bundle) {
        android.app.ProgressDialog progressDialog = new android.app.ProgressDialog(requireContext());
        // Same effect as setCancelable(false)
        setCancelable(false);
        // If a dialog object already exists at this point, it is made non-cancelable too, so back
        // presses and outside taps cannot dismiss it.
        android.app.Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        progressDialog.setIndeterminate(true);
        // This first access runs ArgsInitializer, so the fragment arguments must already hold an
        // Args by the time the dialog is built.
        ProgressDialog.Args args = (ProgressDialog.Args) args$delegate.getValue();
        progressDialog.setMessage(((ProgressDialog.Args) args).message);
        BootReceiverToggle.applyTheme((android.app.Dialog)progressDialog);
        return (android.app.Dialog)progressDialog;
    }

    /**
     * Its only field is the message shown by the spinner, and the field also drives equality,
     * hashing and parcelling.
     */
    public static final class Args implements Parcelable {
        public final String message;
        public static final Parcelable.Creator CREATOR = new Creator();

        public Args(String s) {
            // A null message makes checkNotNullParameter throw a NullPointerException naming
            // "message", so no Args is built without text.
            if(s==null) {
                Intrinsics.checkNotNullParameter(null, "message");
            }
            this.message = s;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            // An identical reference is equal at once; otherwise another Args is equal only when
            // its message matches, with areEqual also handling nulls.
            if (this!= other) {
                if (other instanceof ProgressDialog.Args) {
                    if (Intrinsics.areEqual((Object) message, (Object) (((ProgressDialog.Args) other).message))) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String message = this.message;
            // Equal messages give equal hashes, for example "a" gives 97; a null message would
            // give 0.
            return(message != null ? ((Object)message).hashCode() : 0);
        }

        @Override
        public String toString(){
            return "Args(message=" + message + ")";
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            if (parcel == null) {
                Intrinsics.checkNotNullParameter(null, "parcel");
            }
            // Only the message is written, and createFromParcel reads it back as the single
            // string.
            parcel.writeString(message);
        }

        public static final class Creator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                if (parcel == null) {
                    Intrinsics.checkNotNullParameter(null, "in");
                }
                // If the parcel holds a null string, the Args constructor throws instead of
                // returning an object.
                return new ProgressDialog.Args(parcel.readString());
            }

            @Override
            public final Object[] newArray(int size) {
                // The returned array has the requested length and is filled with nulls.
                return new ProgressDialog.Args[size];
            }
        }
    }

    static {
        KProperty[] kPropertyArray = new KProperty[1];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProgressDialog.class), "args", "getArgs()Lar/zalvilin/impacttv/commons/ui/ProgressDialog$Args;");
        Reflection.property1(propertyReference1Impl);
        kPropertyArray[0] = propertyReference1Impl;
        $$delegatedProperties = kPropertyArray;
    }
}
