/*
 * Asks the user to confirm setting or resetting all TV guide channels for the current management
 * mode of the parent list fragment. The Args carry one boolean, read lazily from the fragment
 * arguments through CommonUtilsKt.getArgs and cached after that. The boolean chooses the title and
 * the positive button label, and it is passed on to the background action. On confirm, the
 * parent's mode ordinal picks one of three actions, each launched on the IO dispatcher in
 * GlobalScope with the parent's channelSorter and that boolean.
 */
package ar.zalvilin.impacttv.tvguide.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ar.zalvilin.core.util.CommonUtilsKt;

import ar.zalvilin.impacttv.R.string;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import unnamed.ChannelGroup;
import unnamed.CommonHelpers;
import unnamed.BootReceiverToggle;
import unnamed.ModeFourAction;
import unnamed.ModeThreeAction;
import unnamed.ModeTwoAction;

public final class ManageChannelsConfirmationDialog extends DialogFragment {
    public static final KProperty[] delegates;
    public final Lazy args$delegate;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ManageChannelsConfirmationDialog.class), "args",
                "getArgs()Lar/zalvilin/impacttv/tvguide/ui/ManageChannelsConfirmationDialog$Args;");
        Reflection.property1(reference);
        properties[0] = reference;
        delegates = properties;
    }

    /**
     * Fragment arguments are read lazily, on first use, not while the fragment is being
     * constructed.
     */
    public ManageChannelsConfirmationDialog() {
        // Reads the Args from the fragment arguments
        final class ArgsLoader extends Lambda implements Function0 {
            public ArgsLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (Args) CommonUtilsKt.getArgs(ManageChannelsConfirmationDialog.this);
            }
        }
        args$delegate = LazyKt.lazy(new ArgsLoader());
    }

    /**
     * Static accessor that the anonymous click listener uses to reach the cached Args.
     */
    public static final Args argsOf(ManageChannelsConfirmationDialog dialog) {
        return dialog.getArgs();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        AlertDialog alertDialog = (AlertDialog) (!(dialog instanceof AlertDialog) ? null : dialog);
        if (alertDialog != null) {
            // -1 is DialogInterface.BUTTON_POSITIVE, so D-pad focus starts on the set or reset
            // button.
            Button button = alertDialog.getButton(-1);
            if (button != null) {
                button.requestFocus();
            }
        }
    }

    public final Args getArgs() {
        Lazy lazy = this.args$delegate;
        KProperty property = delegates[0];
        return (Args) lazy.getValue();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When setVsReset is true, the set-all title and a set button are shown; when it is false,
        // the reset variants are shown. Both getArgs calls return the same cached object.
        AlertDialog create = new AlertDialog.Builder(requireContext()).setTitle(getArgs().setVsReset ? string.tv_guide_set_all_question : string.tv_guide_reset_all_question).setMessage(string.tv_guide_management_mode_warning).setPositiveButton(getArgs().setVsReset ? string.tv_guide_set : string.tv_guide_reset, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                Fragment parentFragment = ManageChannelsConfirmationDialog.this.getParentFragment();
                if (!(parentFragment instanceof TvGuideChannelsListFragment)) {
                    parentFragment = null;
                }
                TvGuideChannelsListFragment tvGuideChannelsManagementFragment = (TvGuideChannelsListFragment) parentFragment;
                // Nothing happens when the parent is not a TvGuideChannelsListFragment.
                if (tvGuideChannelsManagementFragment != null) {
                    boolean setVsReset = ManageChannelsConfirmationDialog.argsOf(ManageChannelsConfirmationDialog.this).setVsReset;
                    // Only ordinals 2, 3 and 4 start work; any other mode falls to default and
                    // does nothing, and each case also does nothing when channelSorter is null.
                    switch (tvGuideChannelsManagementFragment.mode.ordinal()) {
                        case 2:
                            ChannelGroup channelSorter = tvGuideChannelsManagementFragment.channelSorter;
                            if (channelSorter != null) {
                                // Launched in GlobalScope, so the action keeps running after the
                                // dialog is dismissed; the trailing null is the last constructor
                                // argument of the action.
                                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ModeTwoAction(channelSorter, setVsReset, null));
                            }
                            break;
                        case 3:
                            ChannelGroup channelSorter2 = tvGuideChannelsManagementFragment.channelSorter;
                            if (channelSorter2 != null) {
                                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ModeThreeAction(channelSorter2, setVsReset, null));
                            }
                            break;
                        case 4:
                            ChannelGroup channelSorter3 = tvGuideChannelsManagementFragment.channelSorter;
                            if (channelSorter3 != null) {
                                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ModeFourAction(channelSorter3, setVsReset, null));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }).setNegativeButton(string.cancel, null).create();
        BootReceiverToggle.applyDialogTheme(create);
        return create;
    }

    public static final class Args implements Parcelable {
        public static final Parcelable.Creator CREATOR = new ArgsCreator();
        public final boolean setVsReset;

        public static final class ArgsCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                // The boolean is read back as an int, nonzero meaning true, matching the 1 or 0
                // written by writeToParcel.
                return new Args(in.readInt() != 0);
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

        public Args(boolean setVsReset) {
            this.setVsReset = setVsReset;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Args) {
                    Args other = (Args) o;
                    if (this.setVsReset == other.setVsReset) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int value = this.setVsReset ? 1 : 0;
            // Hashes true to 1 and false to 0.
            return value != 0 ? 1 : value;
        }

        @Override
        public String toString() {
            return CommonHelpers.appendTo(CommonHelpers.startBuilder("Args(setVsReset="), this.setVsReset, ")");
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.setVsReset ? 1 : 0);
        }
    }
}
