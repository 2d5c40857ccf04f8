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

import unnamed.ApplicationScope;
import unnamed.ChannelGroup;
import unnamed.CoreHelpers;
import unnamed.DialogStyling;
import unnamed.Function0;
import unnamed.IoDispatchers;
import unnamed.KProperty;
import unnamed.Lambda;
import unnamed.Lazy;
import unnamed.ModeFourAction;
import unnamed.ModeThreeAction;
import unnamed.ModeTwoAction;
import unnamed.Outlines;
import unnamed.PropertyReference1Impl;
import unnamed.Reflection;
import unnamed.StdlibHelpers;
import unnamed.Strings;

/**
 * Confirms a bulk set or reset of TV guide channels. It then launches the action that matches the
 * parent list's current mode.
 */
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
     * Args come lazily from the fragment arguments, so they are read only after the fragment has
     * them.
     */
    public ManageChannelsConfirmationDialog() {
        // Reads the Args from the fragment arguments
        final class ArgsLoader extends Lambda implements Function0 {
            public ArgsLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (Args) CommonUtilsKt.fragmentArgs(ManageChannelsConfirmationDialog.this);
            }
        }
        args$delegate = CoreHelpers.lazy(new ArgsLoader());
    }

    /**
     * Static accessor used by the click listener to reach getArgs() on the enclosing dialog.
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
        // setVsReset chooses both the title and the positive label: true means "set all", false
        // means "reset all".
        AlertDialog create = new AlertDialog.Builder(requireContext()).setTitle(getArgs().setVsReset ? Strings.tv_guide_set_all_question : Strings.tv_guide_reset_all_question).setMessage(Strings.tv_guide_management_mode_warning).setPositiveButton(getArgs().setVsReset ? Strings.tv_guide_set : Strings.tv_guide_reset, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                Fragment parentFragment = ManageChannelsConfirmationDialog.this.getParentFragment();
                // Confirming does nothing unless the parent is TvGuideChannelsListFragment and it
                // has a channelSorter.
                if (!(parentFragment instanceof TvGuideChannelsListFragment)) {
                    parentFragment = null;
                }
                TvGuideChannelsListFragment tvGuideChannelsManagementFragment = (TvGuideChannelsListFragment) parentFragment;
                if (tvGuideChannelsManagementFragment != null) {
                    boolean setVsReset = ManageChannelsConfirmationDialog.argsOf(ManageChannelsConfirmationDialog.this).setVsReset;
                    // Only mode ordinals 2, 3 and 4 have an action. Other modes ignore the
                    // confirmation.
                    switch (tvGuideChannelsManagementFragment.mode.ordinal()) {
                        case 2:
                            ChannelGroup channelSorter = tvGuideChannelsManagementFragment.channelSorter;
                            if (channelSorter != null) {
                                // The action runs on the IO dispatcher in the application scope,
                                // so it keeps going after this dialog is dismissed.
                                StdlibHelpers.launch(ApplicationScope.INSTANCE, IoDispatchers.INSTANCE, null, new ModeTwoAction(channelSorter, setVsReset, null), 2, null);
                            }
                            break;
                        case 3:
                            ChannelGroup channelSorter2 = tvGuideChannelsManagementFragment.channelSorter;
                            if (channelSorter2 != null) {
                                StdlibHelpers.launch(ApplicationScope.INSTANCE, IoDispatchers.INSTANCE, null, new ModeThreeAction(channelSorter2, setVsReset, null), 2, null);
                            }
                            break;
                        case 4:
                            ChannelGroup channelSorter3 = tvGuideChannelsManagementFragment.channelSorter;
                            if (channelSorter3 != null) {
                                StdlibHelpers.launch(ApplicationScope.INSTANCE, IoDispatchers.INSTANCE, null, new ModeFourAction(channelSorter3, setVsReset, null), 2, null);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }).setNegativeButton(Strings.cancel, null).create();
        DialogStyling.style(create);
        return create;
    }

    /**
     * Carries a single flag: true for set and false for reset. It is written to the parcel as an
     * int, 1 or 0.
     */
    public static final class Args implements Parcelable {
        public static final Parcelable.Creator CREATOR = new ArgsCreator();
        public final boolean setVsReset;

        public static final class ArgsCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                // Any nonzero int reads back as true, which matches writeToParcel writing 1 for
                // true.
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
            // Hash is 1 for true and 0 for false, consistent with equals comparing only the flag.
            return value != 0 ? 1 : value;
        }

        @Override
        public String toString() {
            return Outlines.finishBuilderWithBoolean(Outlines.startBuilder("Args(setVsReset="), this.setVsReset, ")");
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.setVsReset ? 1 : 0);
        }
    }
}
