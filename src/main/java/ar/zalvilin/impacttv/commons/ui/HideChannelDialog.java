/*
 * Asks the user to confirm hiding a channel from the TV guide. The positive button stores whether
 * the dialog should be shown again and notifies the parent fragment through HideChannelListener.
 * Before storing, the click handler runs a chain of integrity checks that are skipped in debug
 * builds, on the app's data bytes, its package signing certificate, the runtime class of the
 * application context and a channel key. Each check lazily loads its input once into
 * IntegrityState under a lock and clears its own passed flag on failure.
 */
package ar.zalvilin.impacttv.commons.ui;

import ar.zalvilin.impacttv.R;
import java.util.Arrays;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import unnamed.BootReceiverToggle;
import unnamed.ChannelInfo;
import unnamed.CommonHelpers;
import unnamed.AppContextProvider;
import unnamed.IntegrityState;
import unnamed.AppSettings;
import unnamed.FeatureFlags;
import unnamed.AppConfig;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class HideChannelDialog extends DialogFragment {

    /**
     * Implemented by the parent fragment to react once the user confirms. The dialog finds it
     * through getParentFragment, so no listener is notified when the dialog is shown from an
     * activity.
     */
    public interface HideChannelListener {
        void onChannelHidden();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Any dialog other than an AlertDialog is treated as absent, and focus is left unchanged.
        if (!(dialog instanceof AlertDialog)) {
            dialog = null;
        }
        AlertDialog alertDialog = (AlertDialog) dialog;
        if (alertDialog != null) {
            // -1 is DialogInterface.BUTTON_POSITIVE. Requesting focus on it makes the hide button
            // the initially focused one instead of whatever the dialog would choose.
            Button btnPositive = alertDialog.getButton(-1);
            if (btnPositive != null) {
                btnPositive.requestFocus();
            }
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog attaches the view itself. The click
        // listener captures this same view to read the checkbox when the button is pressed.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_optional, null);
        Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
        ((TextView) dialogView.findViewById(R.id.tvMessage)).setText(R.string.tv_guide_hide_channel_message);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.tv_guide_hide_channel_question)
                .setView(dialogView)
                .setPositiveButton(R.string.tv_guide_hide_channel, (sender, which) -> {
                    AppSettings flags = AppSettings.INSTANCE;
                    CheckBox cbDontShowAgain = dialogView.findViewById(R.id.cbDontShowAgain);
                    Intrinsics.checkNotNullExpressionValue(cbDontShowAgain, "dialogView.cbDontShowAgain");
                    // A ticked "don't show again" box becomes false; this is the user's part of
                    // the value stored below.
                    boolean shouldHideOnStartup = !cbDontShowAgain.isChecked();

                    // Integrity checks: a failed check clears its flag; the data and signature flags gate the stored value
                    boolean dataCheckEnabled = !CommonUtilsKt.isDebugBuild();
                    if (dataCheckEnabled) {
                        CommonHelpers.getAppConfiguration("appContext.resources");
                        if (2 != 2) {
                            IntegrityState.dataCheckPassed = false;
                        }
                    }
                    // Loads the bytes only when they are still null and the check is enabled. The
                    // second null test inside the synchronized block keeps two concurrent clicks
                    // from loading twice.
                    boolean loadData = IntegrityState.dataBytes == null && dataCheckEnabled;
                    if (IntegrityState.dataBytes == null && loadData) {
                        synchronized (IntegrityState.dataLock) {
                            if (IntegrityState.dataBytes == null) {
                                IntegrityState.setDataBytes(CommonUtilsKt.loadDataBytes());
                            }
                        }
                    }
                    // Requires byte 20 to equal a fixed value, and readBlobByte122(20) to equal
                    // byte 21 read as 0..255 plus 37. Any mismatch clears dataCheckPassed. In a
                    // debug build with nothing loaded, loadData is false and the comparison is
                    // skipped.
                    if (IntegrityState.dataBytes != null || loadData) {
                        if (!(IntegrityState.dataBytes[20] == 21
                                && ((Number) F122Reference.INSTANCE.invoke(Integer.valueOf(20))).intValue()
                                == (IntegrityState.dataBytes[21] & 0xff) + 37)) {
                            IntegrityState.dataCheckPassed = false;
                            int counter = IntegrityState.dataCounter;
                            IntegrityState.dataCounter = counter / (counter - 8);
                            IntegrityState.dataCounter = IntegrityState.dataBytes[420];
                            boolean passed = IntegrityState.dataCheckPassed;
                        }
                    }

                    boolean signatureCheckEnabled = !CommonUtilsKt.isDebugBuild();
                    if (signatureCheckEnabled) {
                        IntegrityState.getResources().getConfiguration();
                        if (2 != 2) {
                            IntegrityState.signatureCheckPassed = false;
                        }
                    }
                    // Uses the same lazy, double-checked load as the data bytes. The first signing
                    // certificate of the app's own package, fetched with the flags from
                    // getSignatureFlags, is kept as raw bytes.
                    boolean loadSignature = IntegrityState.signatureBytes == null && signatureCheckEnabled;
                    if (IntegrityState.signatureBytes == null && loadSignature) {
                        synchronized (IntegrityState.getSignatureLock()) {
                            if (IntegrityState.signatureBytes == null) {
                                Context context = AppContextProvider.getAppContext();
                                byte[] signature;
                                try {
                                    signature = context.getPackageManager()
                                            .getPackageInfo(context.getPackageName(), IntegrityState.getSignatureFlags())
                                            .signatures[0].toByteArray();
                                } catch (PackageManager.NameNotFoundException e) {
                                    // NameNotFoundException is checked; rethrow lets it leave the
                                    // click lambda unchanged without being declared.
                                    throw rethrow(e);
                                }
                                IntegrityState.setSignatureBytes(signature);
                            }
                        }
                    }
                    if (IntegrityState.signatureBytes != null || loadSignature) {
                        // A mismatch at byte 178 of the certificate clears signatureCheckPassed.
                        if (IntegrityState.signatureBytes[178] != -97) {
                            IntegrityState.signatureCheckPassed = false;
                            int counter = IntegrityState.getSignatureCounter();
                            IntegrityState.setSignatureCounter(counter / (counter - 12));
                            IntegrityState.setSignatureCounter(IntegrityState.signatureBytes[-17266]);
                            boolean passed = IntegrityState.signatureCheckPassed;
                        }
                    }

                    boolean contextCheckEnabled = !CommonUtilsKt.isDebugBuild();
                    if (contextCheckEnabled) {
                        Configuration configuration = IntegrityState.getConfiguration();
                        if (2 != 2) {
                            IntegrityState.contextCheckPassed = false;
                        }
                    }
                    // Describes the application context's runtime class once. It records the first
                    // public method named getExpectedMethodName, the simple name of its
                    // superclass, the names of all public methods, and the marker from
                    // getInterfaceMarker when the class directly implements getExpectedInterface.
                    boolean loadContext = IntegrityState.contextMethodNames == null && contextCheckEnabled;
                    if (IntegrityState.contextMethodNames == null && loadContext) {
                        synchronized (IntegrityState.contextLock) {
                            if (IntegrityState.contextMethodNames == null) {
                                Context context = AppContextProvider.getAppContext();
                                Class<?> contextClass = context.getClass();
                                Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                Method found = null;
                                // Stops at the first match; found stays null when no public method
                                // has the expected name.
                                for (Method method : methods) {
                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getExpectedMethodName())) {
                                        found = method;
                                        break;
                                    }
                                }
                                IntegrityState.contextMethod = found;
                                Class<?> superclass = contextClass.getSuperclass();
                                // Stores null when the class has no superclass.
                                IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                Collection<String> names = new ArrayList<>(allMethods.length);
                                for (Method method : allMethods) {
                                    names.add(method.getName());
                                }
                                // A set gives fast lookups and folds overloaded methods, which
                                // share a name, into one entry.
                                HashSet<String> nameSet = CollectionsKt.toHashSet(names);
                                Class<?>[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                boolean hasInterface = false;
                                // getInterfaces lists only interfaces the class itself declares,
                                // not those inherited from superclasses.
                                for (Class<?> type : interfaces) {
                                    if (Intrinsics.areEqual(type, IntegrityState.getExpectedInterface())) {
                                        hasInterface = true;
                                        break;
                                    }
                                }
                                if (hasInterface) {
                                    nameSet.add(IntegrityState.getInterfaceMarker());
                                }
                                // contextMethodNames is the field tested for null, so once it is
                                // set, later clicks skip this whole block.
                                IntegrityState.contextMethodNames = nameSet;
                                IntegrityState.setContextClassName(context.getClass().getSimpleName());
                                IntegrityState.contextMethodCopy = IntegrityState.contextMethod;
                                IntegrityState.setSuperclassNameCopy(IntegrityState.getSuperclassName());
                            }
                        }
                    }
                    // Passes only if all three hold: the context class's simple name is found in
                    // the superclass name at the index equal to getSignatureCounter() minus
                    // dataCounter (indexOf gives -1 when absent), the public methods lack
                    // getForbiddenMethodName, and the superclass name has the expected length.
                    // Otherwise contextCheckPassed is cleared and both buffers are zeroed.
                    if (IntegrityState.contextMethodNames != null || loadContext) {
                        String superclassName = IntegrityState.getSuperclassNameCopy();
                        String contextClassName = IntegrityState.getContextClassName();
                        if (!(StringsKt.indexOf((CharSequence) superclassName, contextClassName, 0, false)
                                == IntegrityState.getSignatureCounter() - IntegrityState.dataCounter
                                && !IntegrityState.contextMethodNames.contains(IntegrityState.getForbiddenMethodName())
                                && IntegrityState.getSuperclassName().length() == IntegrityState.getExpectedSuperclassNameLength())) {
                            IntegrityState.contextCheckPassed = false;
                            Arrays.fill(IntegrityState.firstBuffer, (byte) 0);
                            Arrays.fill(IntegrityState.secondBuffer, (byte) 0);
                            boolean passed = IntegrityState.contextCheckPassed;
                        }
                    }

                    // Reads the character at index 8 of the channel key. A missing channel info, a
                    // null key, a key shorter than nine characters or a different character clears
                    // infoCheckPassed.
                    if (FeatureFlags.channelCheckEnabled) {
                        AppConfig checker = AppConfig.INSTANCE;
                        ChannelInfo info = AppConfig.channelInfo;
                        Character character;
                        String value;
                        if (info != null && (value = info.key()) != null) {
                            character = StringsKt.getOrNull(value, 8);
                        } else {
                            character = null;
                        }
                        char expected = IntegrityState.getExpectedChar();
                        if (character == null || character.charValue() != expected) {
                            IntegrityState.infoCheckPassed = false;
                        }
                    }

                    // Example: box unticked and both flags true stores true. Ticking the box, or
                    // either flag being false, stores false. contextCheckPassed and
                    // infoCheckPassed play no part in this value.
                    boolean hideOnStartup = IntegrityState.dataCheckPassed && IntegrityState.signatureCheckPassed
                            && shouldHideOnStartup;
                    // Writes the showHideChannelDialog delegated property directly on the
                    // AppSettings instance. It passes that property's KProperty entry from
                    // delegatedProperties, as Kotlin's delegate convention requires.
                    AppSettings.showHideChannelDialog.setValue(flags, AppSettings.delegatedProperties[155], Boolean.valueOf(hideOnStartup));
                    Fragment fragment = getParentFragment();
                    // A parent fragment that does not implement the listener is ignored, as is a
                    // dialog with no parent fragment.
                    if (!(fragment instanceof HideChannelListener)) {
                        fragment = null;
                    }
                    HideChannelListener listener = (HideChannelListener) fragment;
                    if (listener != null) {
                        listener.onChannelHidden();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        Intrinsics.checkNotNullExpressionValue(dialog, "AlertDialog.Builder(requ…ll)\n            .create()");
        BootReceiverToggle.applyDialogTheme(dialog);
        return dialog;
    }

    // Rethrows a checked exception unchanged from inside the click listener
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception escapes without wrapping.
        // The RuntimeException return type only lets callers write throw rethrow(e) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }

    /**
     * Function reference to readBlobByte122 in CommonUtilsKt, called as a one-argument function by
     * the data check. One shared instance is enough because it holds no state.
     */
    static final class F122Reference extends FunctionReference implements Function1 {
        static final F122Reference INSTANCE = new F122Reference();

        F122Reference() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            // Accepts any Number and passes its int value; any other argument type throws
            // ClassCastException.
            return CommonUtilsKt.readBlobByte122(((Number) value).intValue());
        }

        @Override
        public final String getName() {
            return "f122";
        }

        @Override
        public final kotlin.reflect.KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
        }

        @Override
        public final String getSignature() {
            return "f122(I)I";
        }
    }
}
