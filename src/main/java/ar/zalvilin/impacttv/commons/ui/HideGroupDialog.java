/*
 * Shows a confirmation dialog, built from the dialog_optional layout, that asks whether to hide a
 * TV guide group and offers a "don't show again" checkbox. The positive button's handler runs
 * three lazily loaded checks whose results live in static fields of IntegrityState, plus an
 * optional channel-key check. It then saves into AppSettings whether the dialog should appear
 * again, and notifies the parent fragment through HideCallback if that fragment implements it. The
 * negative button only closes the dialog. onStart moves focus to the positive button once the
 * buttons exist.
 */
package ar.zalvilin.impacttv.commons.ui;

import ar.zalvilin.impacttv.R;
import java.util.Arrays;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import unnamed.BootReceiverToggle;
import unnamed.ChannelInfo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import unnamed.IntegrityState;
import kotlin.jvm.internal.Intrinsics;

public final class HideGroupDialog extends DialogFragment {


    /**
     * Implemented by the parent fragment, not the activity. onHidden is called only after the
     * preference has been written.
     */
    public interface HideCallback {
        void onHidden();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null root because AlertDialog supplies the container. The click listener
        // captures dialogView so it can read the checkbox later.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_optional, null);
        Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
        ((TextView)dialogView.findViewById(R.id.tvMessage)).setText(R.string.tv_guide_hide_group_message);
        AlertDialog dialog = (new AlertDialog.Builder(this.requireContext())).setTitle(R.string.tv_guide_hide_group_question).setView(dialogView).setPositiveButton(R.string.tv_guide_hide_group, (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    AppSettings settings = AppSettings.INSTANCE;
                    Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
                    // The checkbox is read when the button is clicked, not when the dialog is
                    // created, so its final ticked state is what gets stored.
                    CheckBox dontShowAgainBox = (CheckBox)dialogView.findViewById(R.id.cbDontShowAgain);
                    Intrinsics.checkNotNullExpressionValue(dontShowAgainBox, "dialogView.cbDontShowAgain");
                    // XOR with true inverts the box: a ticked "don't show again" gives showAgain =
                    // false.
                    boolean showAgain = dontShowAgainBox.isChecked() ^ true;

                    // Integrity checks; the stored value depends on their results
                    boolean checkData = !CommonUtilsKt.isCheckDisabled();
                    if (checkData) {
                        CommonHelpers.getAppConfiguration("appContext.resources");
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.valid = false;
                        }
                    }
                    // loadData is true only when nothing is cached yet and checks are enabled. The
                    // block below uses double-checked locking on checkDataLock, so the bytes are
                    // fetched at most once even if clicks race.
                    boolean loadData = IntegrityState.checkData == null && checkData;
                    if (IntegrityState.checkData == null && loadData) {
                        synchronized (IntegrityState.checkDataLock) {
                            // Tested again inside the lock because another thread may have stored
                            // the data between the outer test and acquiring the lock.
                            if (IntegrityState.checkData == null) {
                                IntegrityState.setCheckData(CommonUtilsKt.getCheckData());
                            }
                        }
                    }
                    if (IntegrityState.checkData != null || loadData) {
                        byte[] data = IntegrityState.checkData;
                        // Compares a cached byte, and a value from CommonUtilsKt.readBlobByte122,
                        // against fixed expectations. Any mismatch clears IntegrityState.valid,
                        // which later forces the stored preference to false.
                        if (data[20] != 21 || CommonUtilsKt.readBlobByte122(20) != (IntegrityState.checkData[21] & 0xff) + 37) {
                            IntegrityState.valid = false;
                            int marker = IntegrityState.dataMarker;
                            IntegrityState.dataMarker = marker / (marker - 8);
                            IntegrityState.dataMarker = IntegrityState.checkData[420];
                        }
                    }

                    boolean checkSignature = !CommonUtilsKt.isCheckDisabled();
                    if (checkSignature) {
                        IntegrityState.getResources().getConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.signatureValid = false;
                        }
                    }
                    // Same lazy, lock-guarded loading, this time for the app's own signing
                    // certificate bytes.
                    boolean loadSignature = IntegrityState.signatureBytes == null && checkSignature;
                    if (IntegrityState.signatureBytes == null && loadSignature) {
                        synchronized (IntegrityState.getSignatureLock()) {
                            if (IntegrityState.signatureBytes == null) {
                                Context context = AppContextProvider.getAppContext();
                                // Reads this package's info with the flags from
                                // IntegrityState.getSignatureFlags() and keeps the first entry of
                                // its signatures array as raw bytes.
                                byte[] signature = context.getPackageManager()
                                        .getPackageInfo(context.getPackageName(), IntegrityState.getSignatureFlags()).signatures[0].toByteArray();
                                IntegrityState.setSignatureBytes(signature);
                            }
                        }
                    }
                    if (IntegrityState.signatureBytes != null || loadSignature) {
                        // A mismatch here clears signatureValid, which, like valid, feeds the
                        // stored preference below.
                        if (IntegrityState.signatureBytes[178] != -97) {
                            IntegrityState.signatureValid = false;
                            int marker = IntegrityState.signatureMarker;
                            IntegrityState.signatureMarker = marker / (marker - 12);
                            IntegrityState.signatureMarker = IntegrityState.signatureBytes[-17266];
                        }
                    }

                    boolean checkMethods = !CommonUtilsKt.isCheckDisabled();
                    if (checkMethods) {
                        Configuration configuration = IntegrityState.getConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.methodsValid = false;
                        }
                    }
                    // The third pass inspects the runtime class of the application Context by
                    // reflection. It is cached under methodsLock in the same double-checked way.
                    boolean loadMethods = IntegrityState.getMethodNames() == null && checkMethods;
                    if (IntegrityState.getMethodNames() == null && loadMethods) {
                        synchronized (IntegrityState.methodsLock) {
                            if (IntegrityState.getMethodNames() == null) {
                                Context context = AppContextProvider.getAppContext();
                                Class<?> contextClass = context.getClass();
                                Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                Method found = null;
                                // Keeps the first public method whose name equals
                                // IntegrityState.getTargetMethodName(). found stays null when
                                // there is none.
                                for (Method method : methods) {
                                    if (Intrinsics.areEqual(method.getName(), IntegrityState.getTargetMethodName())) {
                                        found = method;
                                        break;
                                    }
                                }
                                IntegrityState.targetMethod = found;
                                Class<?> superclass = contextClass.getSuperclass();
                                // Stores the superclass's simple name, or null when getSuperclass
                                // returns null.
                                IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                // getMethods includes inherited public methods. Overloads share a
                                // name, so the HashSet holds each name once.
                                Collection<String> names = new ArrayList<>(allMethods.length);
                                for (Method method : allMethods) {
                                    names.add(method.getName());
                                }
                                HashSet<String> nameSet = CollectionsKt.toHashSet(names);
                                Class<?>[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                boolean implementsTarget = false;
                                // getInterfaces lists only interfaces the class declares directly.
                                // Inherited ones do not count toward implementsTarget.
                                for (Class<?> candidate : interfaces) {
                                    if (Intrinsics.areEqual(candidate, IntegrityState.getTargetInterface())) {
                                        implementsTarget = true;
                                        break;
                                    }
                                }
                                if (implementsTarget) {
                                    nameSet.add(IntegrityState.getExtraMethodName());
                                }
                                IntegrityState.setMethodNames(nameSet);
                                IntegrityState.setContextClassName(context.getClass().getSimpleName());
                                // These resolved copies are written last, after the method-name
                                // set and the class names are stored.
                                IntegrityState.resolvedMethod = IntegrityState.targetMethod;
                                IntegrityState.resolvedSuperclassName = IntegrityState.getSuperclassName();
                            }
                        }
                    }
                    if (IntegrityState.getMethodNames() != null || loadMethods) {
                        String superclassName = IntegrityState.resolvedSuperclassName;
                        String contextClassName = IntegrityState.getContextClassName();
                        // Fails if any of three tests fails: where the context class name appears
                        // inside the superclass name (compared with signatureMarker minus
                        // dataMarker), whether the forbidden method name is present, or whether
                        // the superclass name has the expected length. A failure clears
                        // methodsValid and zero-fills encodedBytes and extraBytes.
                        if (StringsKt.indexOf(superclassName, contextClassName, 0, false) != IntegrityState.signatureMarker - IntegrityState.dataMarker
                                || IntegrityState.getMethodNames().contains(IntegrityState.getForbiddenMethodName())
                                || IntegrityState.getSuperclassName().length() != IntegrityState.getExpectedSuperclassNameLength()) {
                            IntegrityState.methodsValid = false;
                            Arrays.fill(IntegrityState.encodedBytes, (byte) 0);
                            Arrays.fill(IntegrityState.extraBytes, (byte) 0);
                        }
                    }

                    // Runs only when FeatureFlags.channelCheckEnabled is set. A null ChannelInfo, a null key
                    // or a null result from CharUtils.getOrNull all count as a mismatch.
                    if (FeatureFlags.channelCheckEnabled) {
                        AppConfig config = AppConfig.INSTANCE;
                        ChannelInfo info = AppConfig.channelInfo;
                        Character character;
                        String key;
                        if (info != null && (key = info.key()) != null) {
                            // getOrNull returns null when the key is shorter than nine characters.
                            // For example, "abcdefgh" yields null, which fails the check.
                            // charValid, like methodsValid, is not used in the stored value below.
                            character = StringsKt.getOrNull(key, 8);
                        } else {
                            character = null;
                        }
                        char expected = IntegrityState.getExpectedChar();
                        if (character == null || character.charValue() != expected) {
                            IntegrityState.charValid = false;
                        }
                    }

                    // Example: box unticked and both flags still true gives true, so the dialog
                    // shows next time. Ticking the box, or either flag having been cleared, gives
                    // false.
                    boolean showDialog = IntegrityState.valid && IntegrityState.signatureValid && showAgain;
                    // Written through the showHideGroupDialog property delegate, with settings as
                    // the owning object and its entry from delegatedProperties as the property
                    // metadata.
                    AppSettings.showHideGroupDialog.setValue(settings, AppSettings.delegatedProperties[154], Boolean.valueOf(showDialog));
                    Fragment parent = getParentFragment();
                    // If there is no parent fragment, or it does not implement HideCallback,
                    // nothing is notified, but the preference is still saved.
                    HideCallback callback = parent instanceof HideGroupDialog.HideCallback ? (HideCallback)parent : null;
                    if (callback != null) {
                        callback.onHidden();
                    }
                } catch (Throwable thrown) {
                    // onClick cannot declare checked exceptions, such as the one getPackageInfo
                    // can throw. sneakyThrow rethrows any throwable unchanged instead of wrapping
                    // it.
                    throw sneakyThrow(thrown);
                }

            }

            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // T is erased, so the cast does nothing at runtime and the original throwable
                // propagates. The RuntimeException return type only lets callers write "throw
                // sneakyThrow(...)".
                throw (T) thrown;
            }
        })).setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener)null).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "AlertDialog.Builder(requ…ll)\n            .create()");
        BootReceiverToggle.applyDialogTheme(dialog);
        return (Dialog)dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog current = getDialog();
        AlertDialog dialog = (AlertDialog)(current instanceof AlertDialog ? current : null);
        if (dialog != null) {
            // -1 is DialogInterface.BUTTON_POSITIVE. Buttons exist only after the dialog has been
            // shown, which is why this runs in onStart rather than onCreateDialog.
            Button button = dialog.getButton(-1);
            if (button != null) {
                button.requestFocus();
            }
        }

    }
}
