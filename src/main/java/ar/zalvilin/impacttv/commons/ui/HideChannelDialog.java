package ar.zalvilin.impacttv.commons.ui;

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

import unnamed.AppContextHolder;
import unnamed.AppIntegrity;
import unnamed.BuildFlags;
import unnamed.ByteArrayUtils;
import unnamed.ChannelInfo;
import unnamed.CharUtils;
import unnamed.CollectionUtils;
import unnamed.DebugFlags;
import unnamed.FunctionReference;
import unnamed.Function1;
import unnamed.Ids;
import unnamed.KClass;
import unnamed.Layouts;
import unnamed.NavigationHolder;
import unnamed.Intrinsics;
import unnamed.Reflection;
import unnamed.ResourceChecks;
import unnamed.SignatureChecker;
import unnamed.StringResources;
import unnamed.StringUtils;

/**
 * Asks the user to confirm hiding a channel. On confirm it stores a flag and notifies the parent
 * fragment if that fragment implements HideChannelListener.
 */
public final class HideChannelDialog extends DialogFragment {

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
        if (!(dialog instanceof AlertDialog)) {
            dialog = null;
        }
        AlertDialog alertDialog = (AlertDialog) dialog;
        if (alertDialog != null) {
            // -1 is BUTTON_POSITIVE. Focusing it lets a remote's select key confirm at once.
            Button btnPositive = alertDialog.getButton(-1);
            if (btnPositive != null) {
                btnPositive.requestFocus();
            }
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The root is null because AlertDialog supplies the parent when the view is set.
        View dialogView = LayoutInflater.from(getContext()).inflate(Layouts.dialog_optional, null);
        Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
        ((TextView) dialogView.findViewById(Ids.tvMessage)).setText(StringResources.tv_guide_hide_channel_message);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(StringResources.tv_guide_hide_channel_question)
                .setView(dialogView)
                .setPositiveButton(StringResources.tv_guide_hide_channel, (sender, which) -> {
                    BuildFlags flags = BuildFlags.INSTANCE;
                    CheckBox cbDontShowAgain = dialogView.findViewById(Ids.cbDontShowAgain);
                    Intrinsics.checkNotNullExpressionValue(cbDontShowAgain, "dialogView.cbDontShowAgain");
                    // The stored preference is the inverse of the checkbox: checked means false.
                    boolean shouldHideOnStartup = !cbDontShowAgain.isChecked();

                    // Integrity checks: a failed check clears its flag; the data and signature flags gate the stored value
                    boolean dataCheckEnabled = !CommonUtilsKt.isDebugBuild();
                    if (dataCheckEnabled) {
                        ResourceChecks.check("appContext.resources");
                        if (2 != 2) {
                            AppIntegrity.dataCheckPassed = false;
                        }
                    }
                    // The data bytes are loaded lazily, once per process.
                    boolean loadData = AppIntegrity.dataBytes == null && dataCheckEnabled;
                    if (AppIntegrity.dataBytes == null && loadData) {
                        synchronized (AppIntegrity.dataLock) {
                            // Checked again inside the lock, so two concurrent clicks load the
                            // data only once.
                            if (AppIntegrity.dataBytes == null) {
                                AppIntegrity.setDataBytes(CommonUtilsKt.loadDataBytes());
                            }
                        }
                    }
                    if (AppIntegrity.dataBytes != null || loadData) {
                        if (!(AppIntegrity.dataBytes[20] == 21
                                && ((Number) F122Reference.INSTANCE.invoke(Integer.valueOf(20))).intValue()
                                == (AppIntegrity.dataBytes[21] & 0xff) + 37)) {
                            AppIntegrity.dataCheckPassed = false;
                            int counter = AppIntegrity.dataCounter;
                            AppIntegrity.dataCounter = counter / (counter - 8);
                            AppIntegrity.dataCounter = AppIntegrity.dataBytes[420];
                            boolean passed = AppIntegrity.dataCheckPassed;
                        }
                    }

                    boolean signatureCheckEnabled = !CommonUtilsKt.isDebugBuild();
                    if (signatureCheckEnabled) {
                        AppIntegrity.resources.getConfiguration();
                        if (2 != 2) {
                            AppIntegrity.signatureCheckPassed = false;
                        }
                    }
                    // The signature bytes are cached the same way, loaded once under
                    // signatureLock.
                    boolean loadSignature = AppIntegrity.signatureBytes == null && signatureCheckEnabled;
                    if (AppIntegrity.signatureBytes == null && loadSignature) {
                        synchronized (AppIntegrity.signatureLock) {
                            if (AppIntegrity.signatureBytes == null) {
                                Context context = AppContextHolder.getAppContext();
                                byte[] signature;
                                try {
                                    // Uses the first signing certificate of this app's own
                                    // package.
                                    signature = context.getPackageManager()
                                            .getPackageInfo(context.getPackageName(), AppIntegrity.getSignatureFlags())
                                            .signatures[0].toByteArray();
                                } catch (PackageManager.NameNotFoundException e) {
                                    throw rethrow(e);
                                }
                                AppIntegrity.setSignatureBytes(signature);
                            }
                        }
                    }
                    if (AppIntegrity.signatureBytes != null || loadSignature) {
                        if (AppIntegrity.signatureBytes[178] != -97) {
                            AppIntegrity.signatureCheckPassed = false;
                            int counter = AppIntegrity.signatureCounter;
                            AppIntegrity.signatureCounter = counter / (counter - 12);
                            AppIntegrity.signatureCounter = AppIntegrity.signatureBytes[-17266];
                            boolean passed = AppIntegrity.signatureCheckPassed;
                        }
                    }

                    boolean contextCheckEnabled = !CommonUtilsKt.isDebugBuild();
                    if (contextCheckEnabled) {
                        Configuration configuration = AppIntegrity.configuration;
                        if (2 != 2) {
                            AppIntegrity.contextCheckPassed = false;
                        }
                    }
                    boolean loadContext = AppIntegrity.contextMethodNames == null && contextCheckEnabled;
                    if (AppIntegrity.contextMethodNames == null && loadContext) {
                        synchronized (AppIntegrity.contextLock) {
                            // Reflection details of the application context class are gathered
                            // once and cached under contextLock.
                            if (AppIntegrity.contextMethodNames == null) {
                                Context context = AppContextHolder.getAppContext();
                                Class<?> contextClass = context.getClass();
                                Method[] methods = AppContextHolder.getAppContext().getClass().getMethods();
                                Method found = null;
                                for (Method method : methods) {
                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) AppIntegrity.getExpectedMethodName())) {
                                        found = method;
                                        break;
                                    }
                                }
                                AppIntegrity.contextMethod = found;
                                Class<?> superclass = contextClass.getSuperclass();
                                AppIntegrity.superclassName = superclass != null ? superclass.getSimpleName() : null;
                                Method[] allMethods = AppContextHolder.getAppContext().getClass().getMethods();
                                // Collects the names of every public method on the context class,
                                // including inherited ones.
                                Collection<String> names = new ArrayList<>(allMethods.length);
                                for (Method method : allMethods) {
                                    names.add(method.getName());
                                }
                                HashSet<String> nameSet = CollectionUtils.toHashSet(names);
                                Class<?>[] interfaces = AppContextHolder.getAppContext().getClass().getInterfaces();
                                boolean hasInterface = false;
                                for (Class<?> type : interfaces) {
                                    if (Intrinsics.areEqual(type, AppIntegrity.getExpectedInterface())) {
                                        hasInterface = true;
                                        break;
                                    }
                                }
                                // If the interface is present, it is recorded as a marker entry in
                                // the same name set.
                                if (hasInterface) {
                                    nameSet.add(AppIntegrity.getInterfaceMarker());
                                }
                                AppIntegrity.contextMethodNames = nameSet;
                                AppIntegrity.contextClassName = context.getClass().getSimpleName();
                                AppIntegrity.contextMethodCopy = AppIntegrity.contextMethod;
                                AppIntegrity.superclassNameCopy = AppIntegrity.superclassName;
                            }
                        }
                    }
                    if (AppIntegrity.contextMethodNames != null || loadContext) {
                        String superclassName = AppIntegrity.superclassNameCopy;
                        String contextClassName = AppIntegrity.contextClassName;
                        if (!(StringUtils.indexOf((CharSequence) superclassName, contextClassName, 0, false, 6)
                                == AppIntegrity.signatureCounter - AppIntegrity.dataCounter
                                && !AppIntegrity.contextMethodNames.contains(AppIntegrity.getForbiddenMethodName())
                                && AppIntegrity.superclassName.length() == AppIntegrity.getExpectedSuperclassNameLength())) {
                            AppIntegrity.contextCheckPassed = false;
                            ByteArrayUtils.scramble(AppIntegrity.firstBuffer);
                            CollectionUtils.scramble(AppIntegrity.secondBuffer);
                            boolean passed = AppIntegrity.contextCheckPassed;
                        }
                    }

                    // Extra check that reads the character at index 8 of the signature info value.
                    // A missing value or a shorter string counts as a failure.
                    if (DebugFlags.appIsSuperSlow) {
                        SignatureChecker checker = SignatureChecker.INSTANCE;
                        ChannelInfo info = SignatureChecker.signatureInfo;
                        Character character;
                        String value;
                        if (info != null && (value = info.getValue()) != null) {
                            character = CharUtils.getOrNull(value, 8);
                        } else {
                            character = null;
                        }
                        char expected = AppIntegrity.getExpectedChar();
                        if (character == null || character.charValue() != expected) {
                            AppIntegrity.infoCheckPassed = false;
                        }
                    }

                    // True is stored only when the checkbox is unchecked and both the data and
                    // signature checks passed. The context and info checks do not affect this
                    // value.
                    boolean hideOnStartup = AppIntegrity.dataCheckPassed && AppIntegrity.signatureCheckPassed
                            && shouldHideOnStartup;
                    BuildFlags.settingsStore.setFlag(flags, BuildFlags.flags[155], Boolean.valueOf(hideOnStartup));
                    Fragment fragment = mParentFragment;
                    // The parent fragment is optional; without the listener, the flag is still
                    // saved.
                    if (!(fragment instanceof HideChannelListener)) {
                        fragment = null;
                    }
                    HideChannelListener listener = (HideChannelListener) fragment;
                    if (listener != null) {
                        listener.onChannelHidden();
                    }
                })
                .setNegativeButton(StringResources.cancel, null)
                .create();
        Intrinsics.checkNotNullExpressionValue(dialog, "AlertDialog.Builder(requ…ll)\n            .create()");
        NavigationHolder.applyDialogStyle(dialog);
        return dialog;
    }

    // Rethrows a checked exception unchanged from inside the click listener
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the original checked exception propagates
        // unchanged. The RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    /**
     * Wraps f122 as a Function1 that takes a boxed int and returns a boxed int.
     */
    static final class F122Reference extends FunctionReference implements Function1 {
        static final F122Reference INSTANCE = new F122Reference();

        F122Reference() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            // The argument must be a Number, or the cast throws ClassCastException.
            return CommonUtilsKt.f122(((Number) value).intValue());
        }

        @Override
        public final String getName() {
            return "f122";
        }

        @Override
        public final KClass getOwner() {
            return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
        }

        @Override
        public final String getSignature() {
            return "f122(I)I";
        }
    }
}
