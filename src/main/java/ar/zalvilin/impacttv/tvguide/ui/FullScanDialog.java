/*
 * Asks the user to confirm a full TV guide scan, offers a "don't show again" checkbox, and starts
 * the scan on the parent fragment. When the positive button is clicked, the code runs several
 * checks on non-debug builds: bytes of stored data, bytes of the first signing certificate, the
 * shape of the application context class, and one character of a configured key. Each check that
 * fails clears its own flag in IntegrityState. The data, certificate and class details read by the
 * first three checks are cached in IntegrityState under locks, so later clicks reuse them. The
 * handler then saves a granted flag in AppSettings and calls startFullScan on an
 * AssignTvgChannelsFragment parent.
 */
package ar.zalvilin.impacttv.tvguide.ui;

import ar.zalvilin.impacttv.R;
import java.util.Arrays;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import unnamed.BootReceiverToggle;
import unnamed.ChannelInfo;
import unnamed.CommonHelpers;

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
import unnamed.FeatureFlags;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import unnamed.IntegrityState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class FullScanDialog extends DialogFragment {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Cast only when the dialog really is an AlertDialog, otherwise null, so the focus step
        // below is skipped.
        AlertDialog alertDialog = (AlertDialog) (!(dialog instanceof AlertDialog) ? null : dialog);
        if (alertDialog != null) {
            // -1 is DialogInterface.BUTTON_POSITIVE; giving it focus lets a D-pad user confirm the
            // scan at once.
            Button button = alertDialog.getButton(-1);
            if (button != null) {
                button.requestFocus();
            }
        }
    }

    @Override
    @SuppressLint({"InflateParams"})
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null root because the dialog has no parent view yet, which is why the
        // InflateParams lint warning is suppressed.
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_optional, null);
        ((TextView) dialogView.findViewById(R.id.tvMessage)).setText(R.string.tv_guide_full_scan_message);
        AlertDialog create = new AlertDialog.Builder(requireContext()).setView(dialogView).setPositiveButton(R.string.tv_guide_full_scan, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                try {
                    // Function reference to CommonUtilsKt.f122
                    final class F122Reference extends FunctionReference implements Function1 {
                        public final F122Reference INSTANCE = this;

                        public F122Reference() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object o) {
                            return CommonUtilsKt.readBlobByte122(((Number) o).intValue());
                        }

                        @Override
                        public final String getName() {
                            return "f122";
                        }

                        @Override
                        public final KDeclarationContainer getOwner() {
                            return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
                        }

                        @Override
                        public final String getSignature() {
                            return "f122(I)I";
                        }
                    }
                    AppSettings settings = AppSettings.INSTANCE;
                    View view = dialogView.findViewById(R.id.cbDontShowAgain);
                    // The checkbox state is read here but only used in the final grant decision,
                    // where a checked box forces the flag to false.
                    boolean checked = ((CheckBox) view).isChecked();
                    boolean enabled = true;
                    boolean notChecked = !checked;

                    // Integrity check on the app's stored data
                    boolean runIntegrityCheck = !CommonUtilsKt.isDebugBuild();
                    if (runIntegrityCheck) {
                        CommonHelpers.getAppConfiguration("appContext.resources");
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.integrityOk = false;
                        }
                    }
                    int integrityCheckNeeded;
                    // Needed is 1 only when no data has been cached yet and this is not a debug
                    // build.
                    if (IntegrityState.integrityData == null && runIntegrityCheck) {
                        integrityCheckNeeded = 1;
                    } else {
                        integrityCheckNeeded = 0;
                    }
                    if (IntegrityState.integrityData == null && integrityCheckNeeded != 0) {
                        // Double-checked under integrityLock, so when two clicks race only the
                        // first reads the data and the second sees the stored copy.
                        synchronized (IntegrityState.integrityLock) {
                            if (IntegrityState.integrityData == null) {
                                IntegrityState.storeIntegrityData(CommonUtilsKt.readIntegrityData());
                            }
                        }
                    }
                    byte[] storedData = IntegrityState.integrityData;
                    integrityCheck: {
                        // Runs when data was cached earlier or was just loaded on this click; on a
                        // debug build with nothing cached, the whole check is skipped and
                        // integrityOk is left unchanged.
                        if (storedData != null || integrityCheckNeeded != 0) {
                            byte[] data = IntegrityState.integrityData;
                            if (data == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Passes only if byte 20 equals 21 and the helper's value for 20
                            // equals byte 21 read unsigned plus 37; for example, if byte 21 is
                            // 0x10 (16), the helper must return 53.
                            if (data[20] == 21) {
                                int expected = ((Number) new F122Reference().invoke(Integer.valueOf(20))).intValue();
                                byte[] dataAgain = IntegrityState.integrityData;
                                if (dataAgain == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (expected == (dataAgain[21] & 0xff) + 37) {
                                    // Leaving the label skips the failure branch below, so
                                    // integrityOk keeps its current value.
                                    break integrityCheck;
                                }
                            }
                            // Failure branch: integrityOk is cleared, which later forces the
                            // granted flag to false.
                            IntegrityState.integrityOk = false;
                            int counter = IntegrityState.integrityCounter;
                            IntegrityState.integrityCounter = counter / (counter - 8);
                            byte[] dataAgain = IntegrityState.integrityData;
                            if (dataAgain == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.integrityCounter = dataAgain[420];
                            boolean integrityResult = IntegrityState.integrityOk;
                        }
                    }

                    // Signing certificate check
                    boolean runSignatureCheck = !CommonUtilsKt.isDebugBuild();
                    if (runSignatureCheck) {
                        IntegrityState.getResources().getConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.signatureOk = false;
                        }
                    }
                    int signatureCheckNeeded;
                    // Same pattern as the data check: work is needed only when no certificate
                    // bytes are cached and the build is not a debug build.
                    if (IntegrityState.fullScanSignature == null && runSignatureCheck) {
                        signatureCheckNeeded = 1;
                    } else {
                        signatureCheckNeeded = 0;
                    }
                    if (IntegrityState.fullScanSignature == null && signatureCheckNeeded != 0) {
                        // Double-checked under the signature lock, so the package manager is
                        // queried at most once while the cached bytes stay set.
                        synchronized (IntegrityState.getSignatureLock()) {
                            if (IntegrityState.fullScanSignature == null) {
                                Context context = AppContextProvider.get();
                                // Takes the first entry of the signatures array returned for this
                                // package, using the flags from IntegrityState.signatureFlags(),
                                // and stores its encoded bytes.
                                byte[] signatureBytes = context.getPackageManager()
                                        .getPackageInfo(context.getPackageName(), IntegrityState.signatureFlags()).signatures[0].toByteArray();
                                IntegrityState.storeSignature(signatureBytes);
                            }
                        }
                    }
                    // Runs on cached or freshly loaded bytes; on a debug build with nothing
                    // cached, signatureOk is left as it was.
                    if (IntegrityState.fullScanSignature != null || signatureCheckNeeded != 0) {
                        byte[] signatureBytes = IntegrityState.fullScanSignature;
                        if (signatureBytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Any value other than -97 at index 178 counts as a failure and clears
                        // signatureOk.
                        if (signatureBytes[178] != -97) {
                            IntegrityState.signatureOk = false;
                            int counter = IntegrityState.getSignatureCounter();
                            IntegrityState.setSignatureCounter(counter / (counter - 12));
                            byte[] signatureAgain = IntegrityState.fullScanSignature;
                            if (signatureAgain == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setSignatureCounter(signatureAgain[-17266]);
                            boolean signatureResult = IntegrityState.signatureOk;
                        }
                    }

                    // Check of the application context class
                    boolean runContextCheck = !CommonUtilsKt.isDebugBuild();
                    if (runContextCheck) {
                        Configuration configuration = IntegrityState.getConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.contextOk = false;
                        }
                    }
                    int contextCheckNeeded;
                    // The context details are gathered once; a non-null name set marks that the
                    // gathering has already run.
                    if (IntegrityState.contextMethodNames == null && runContextCheck) {
                        contextCheckNeeded = 1;
                    } else {
                        contextCheckNeeded = 0;
                    }
                    if (IntegrityState.contextMethodNames == null && contextCheckNeeded != 0) {
                        synchronized (IntegrityState.contextLock) {
                            if (IntegrityState.contextMethodNames == null) {
                                Context context = AppContextProvider.get();
                                Class contextClass = context.getClass();
                                // getMethods lists public methods, inherited ones included; the
                                // loop keeps the first whose name equals
                                // IntegrityState.expectedMethodName(), or null when none matches.
                                Method[] methods = AppContextProvider.get().getClass().getMethods();
                                int methodCount = methods.length;
                                int index = 0;
                                Method method;
                                while (true) {
                                    if (index >= methodCount) {
                                        method = null;
                                        break;
                                    }
                                    method = methods[index];
                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.expectedMethodName())) {
                                        break;
                                    }
                                    index++;
                                }
                                IntegrityState.contextMethod = method;
                                Class superclass = contextClass.getSuperclass();
                                // Stores the superclass's simple name, or null when the class has
                                // no superclass.
                                IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                Method[] allMethods = AppContextProvider.get().getClass().getMethods();
                                // Collects every public method name; overloads share a name, so
                                // the HashSet keeps each name once.
                                Collection methodNames = new ArrayList<>(allMethods.length);
                                for (Method candidate : allMethods) {
                                    methodNames.add(candidate.getName());
                                }
                                HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNames);
                                // getInterfaces returns only the interfaces the class declares
                                // directly, not those of its superclasses.
                                Class[] interfaces = AppContextProvider.get().getClass().getInterfaces();
                                int interfaceCount = interfaces.length;
                                int interfaceIndex = 0;
                                int implementsInterface;
                                while (true) {
                                    if (interfaceIndex >= interfaceCount) {
                                        implementsInterface = 0;
                                        break;
                                    }
                                    if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.expectedInterface())) {
                                        implementsInterface = 1;
                                        break;
                                    }
                                    interfaceIndex++;
                                }
                                // When the expected interface is found, a marker string is added
                                // to the name set, so the later lookup covers methods and the
                                // interface together.
                                if (implementsInterface != 0) {
                                    nameSet.add(IntegrityState.interfaceMarker());
                                }
                                IntegrityState.contextMethodNames = nameSet;
                                IntegrityState.setContextClassName(context.getClass().getSimpleName());
                                IntegrityState.lastContextMethod = IntegrityState.contextMethod;
                                IntegrityState.lastSuperclassName = IntegrityState.getSuperclassName();
                            }
                        }
                    }
                    contextCheck: {
                        if (IntegrityState.contextMethodNames != null || contextCheckNeeded != 0) {
                            String superName = IntegrityState.lastSuperclassName;
                            if (superName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String className = IntegrityState.getContextClassName();
                            if (className == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Passes only when all three tests hold: the index of the class name
                            // inside the superclass name equals the signature counter minus the
                            // integrity counter, the forbidden method name is absent from the name
                            // set, and the superclass name has the expected length.
                            if (StringsKt.indexOf((CharSequence) superName, className, 0, false) == IntegrityState.getSignatureCounter() - IntegrityState.integrityCounter) {
                                HashSet<String> names = IntegrityState.contextMethodNames;
                                if (names == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!names.contains(IntegrityState.forbiddenMethodName())) {
                                    String superNameAgain = IntegrityState.getSuperclassName();
                                    if (superNameAgain == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (superNameAgain.length() == IntegrityState.expectedSuperclassNameLength()) {
                                        // Leaving the label skips the failure branch, so contextOk
                                        // and both buffers stay untouched.
                                        break contextCheck;
                                    }
                                }
                            }
                            // Failure branch: contextOk is cleared and both IntegrityState buffers
                            // are zero-filled in place, so any code that later reads them sees
                            // only zeros.
                            IntegrityState.contextOk = false;
                            byte[] firstBuffer = IntegrityState.firstBuffer;
                            if (firstBuffer == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(firstBuffer, (byte) 0);
                            byte[] secondBuffer = IntegrityState.secondBuffer;
                            if (secondBuffer == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(secondBuffer, (byte) 0);
                            boolean contextResult = IntegrityState.contextOk;
                        }
                    }

                    // Compares a character of the configured key with the expected one
                    if (FeatureFlags.channelCheckEnabled) {
                        AppConfig config = AppConfig.INSTANCE;
                        ChannelInfo entry = AppConfig.channelInfo;
                        Character character;
                        String text;
                        // getOrNull gives null when the key is shorter than nine characters; a
                        // missing channel entry or a null key also gives null.
                        if (entry != null && (text = entry.key()) != null) {
                            character = StringsKt.getOrNull(text, 8);
                        } else {
                            character = null;
                        }
                        char expectedChar = IntegrityState.expectedKeyChar();
                        // Either a missing character or a mismatch clears keyOk.
                        if (character == null || character.charValue() != expectedChar) {
                            IntegrityState.keyOk = false;
                        }
                    }
                    // Granted only when integrityOk and signatureOk are both still true and the
                    // box is unchecked: both true and unchecked gives true, while a checked box or
                    // either cleared flag gives false; contextOk and keyOk do not enter this
                    // decision.
                    if ((IntegrityState.integrityOk && IntegrityState.signatureOk ? 1 : 0) == 0 || !notChecked) {
                        enabled = false;
                    }
                    AppSettings settingsInstance = AppSettings.INSTANCE;
                    // Writes the decision through the AppSettings delegate for
                    // tvgFullScanAccessGranted, and it is written before the scan starts.
                    AppSettings.tvgFullScanAccessGrantedDelegate.setValue(settingsInstance, AppSettings.delegatedProperties[153], Boolean.valueOf(enabled));
                    Fragment parentFragment = FullScanDialog.this.getParentFragment();
                    // With any other parent, or none, the setting is still saved but no scan is
                    // started.
                    if (!(parentFragment instanceof AssignTvgChannelsFragment)) {
                        parentFragment = null;
                    }
                    AssignTvgChannelsFragment tvGuideAssignTvGuideChannelsFragment = (AssignTvgChannelsFragment) parentFragment;
                    if (tvGuideAssignTvGuideChannelsFragment != null) {
                        tvGuideAssignTvGuideChannelsFragment.startFullScan();
                    }
                } catch (Throwable thrown) {
                    // Any Throwable, including checked exceptions from getPackageInfo, is rethrown
                    // unchanged even though onClick declares none.
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows checked exceptions without declaring them
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased at run time, so the original throwable is thrown with no
                // wrapping; the RuntimeException return type lets the caller write throw
                // sneakyThrow(...).
                throw (T) thrown;
            }
        }).setNegativeButton(R.string.cancel, null).create();
        // The dialog theme is applied before the dialog is returned to the fragment.
        BootReceiverToggle.applyDialogTheme(create);
        return create;
    }
}
