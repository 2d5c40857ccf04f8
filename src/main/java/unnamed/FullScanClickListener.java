/*
 * Opens FullScanDialog for an AssignTvgChannelsFragment only when the full TV-guide scan is
 * granted and the integrity flags hold. A click is ignored while the view-model state is missing
 * or still loading. It then lazily fills shared caches in IntegrityState: a blob, the bytes of the
 * first signing certificate, and reflection data on the application context class. Each cache is
 * filled under double-checked locking and only off the main thread, and is then compared against
 * expected marker bytes and names. A mismatch clears a validity flag or zeroes blobs. The dialog
 * is shown when valid, validSig and the grant are all true; otherwise showFullScanUnavailable
 * runs.
 */
package unnamed;

import ar.zalvilin.impacttv.R;
import java.util.Arrays;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.view.View;

import ar.zalvilin.core.util.CommonUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import ar.zalvilin.impacttv.tvguide.ui.AssignTvgChannelsFragment;
import ar.zalvilin.impacttv.tvguide.ui.FullScanDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public final class FullScanClickListener implements View.OnClickListener {
    /**
     * The fragment is captured when the listener is created. All view-model, settings and dialog
     * work goes through it.
     */
    public final AssignTvgChannelsFragment fragment;

    public FullScanClickListener(final AssignTvgChannelsFragment $this_apply) {
        this.fragment = $this_apply;
    }

    @Override
    public final void onClick(final View it) {
        final AssignTvgChannelsFragment $this_apply = this.fragment;

        // Everything runs inside one try block, so any throwable, including the checked exception
        // from getPackageInfo, leaves through sneakyThrow unchanged.
        try {
            // When the state is null, control skips to the end of the try block, and the click
            // does nothing.
            final AssignTvgChannelsViewModel.AssignTvgChannelsData value = AssignTvgChannelsFragment.getViewModel($this_apply).state.getValue();
            if (value != null) {
                Intrinsics.checkNotNullExpressionValue(value, "viewModel.assignTvgChann\u2026return@setOnClickListener");
                // Clicks during LOADING return at once, before any check runs or any cache is
                // filled.
                if (value.loadStatus == AssignTvgChannelsViewModel.LoadStatus.LOADING) {
                    return;
                }
                // AppSettings.instance must be initialised before any click; if it is null, the
                // throw null raises a NullPointerException.
                final AppSettings settings = AppSettings.instance;
                if (settings == null) {
                    throw null;
                }
                // The grant is read once at the start, so the decision below uses the value from
                // the moment of the click.
                final boolean tvgFullScanAccessGranted = (Boolean) AppSettings.tvgFullScanAccessGrantedDelegate.getValue(settings, AppSettings.delegatedProperties[153]);
                final boolean onMainThread = CommonUtilsKt.isOnMainThread();
                final int enabled = 1;
                final boolean offMainThread = !onMainThread;
                if (offMainThread) {
                    CommonHelpers.getAppConfiguration("appContext.resources");
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.valid = false;
                    }
                }
                // Android delivers clicks on the main thread, where loadCacheA stays 0. The blob
                // is then never loaded here, and the check at the labelled block runs only if
                // another caller has already filled cacheA.
                int loadCacheA;
                if (IntegrityState.cacheA == null && offMainThread) {
                    loadCacheA = 1;
                } else {
                    loadCacheA = 0;
                }
                // Double-checked locking: the outer test avoids the lock in the common case, and
                // the inner test under cacheALock makes sure only one thread loads the blob.
                if (IntegrityState.cacheA == null && loadCacheA != 0) {
                    synchronized (IntegrityState.cacheALock) {
                        if (IntegrityState.cacheA == null) {
                            IntegrityState.setCacheA(CommonUtilsKt.getBlobFirst());
                        }
                    }
                }
                // Verifies marker bytes of the first blob; a mismatch invalidates the state and crashes on purpose.
                checkCacheA: {
                    // Runs when the cache already exists or has just been loaded; otherwise the
                    // whole check is skipped.
                    if (IntegrityState.cacheA != null || loadCacheA != 0) {
                        final byte[] blob = IntegrityState.cacheA;
                        if (blob == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Passing needs blob[358] to equal 35, and readBlobByte121(358) to equal
                        // blob[361] read as unsigned plus 12. For example, if blob[361] is
                        // (byte)0xF0, the & 0xff turns it into 240, so the expected value must be
                        // 252.
                        if (blob[358] == 35) {
                            final int expected = CommonUtilsKt.readBlobByte121(358);
                            final byte[] current = IntegrityState.cacheA;
                            if (current == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expected == (current[361] & 0xff) + 12) {
                                break checkCacheA;
                            }
                        }
                        // Once the marker fails, valid stays false, and that alone is enough to
                        // keep the dialog closed at the decision below.
                        IntegrityState.valid = false;
                        final int counter = IntegrityState.counter;
                        IntegrityState.counter = counter / (counter - 8);
                        final byte[] current = IntegrityState.cacheA;
                        if (current == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.counter = current[12530];
                        final boolean validAfter = IntegrityState.valid;
                    }
                }
                final boolean signatureOffMainThread = !CommonUtilsKt.isOnMainThread();
                if (signatureOffMainThread) {
                    IntegrityState.getAppResources().getConfiguration();
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.validSig = false;
                    }
                }
                int loadSignature;
                if (IntegrityState.signatureBytes == null && signatureOffMainThread) {
                    loadSignature = 1;
                } else {
                    loadSignature = 0;
                }
                // Same load-once pattern as the blob: it runs only off the main thread and uses
                // the lock from getSignatureLock.
                if (IntegrityState.signatureBytes == null && loadSignature != 0) {
                    synchronized (IntegrityState.getSignatureLock()) {
                        if (IntegrityState.signatureBytes == null) {
                            // Only the first signature returned for this package is cached.
                            // getPackageInfo can throw the checked NameNotFoundException, which
                            // propagates through sneakyThrow.
                            final Signature[] signatures = AppContextProvider.getAppContext().getPackageManager()
                                    .getPackageInfo(AppContextProvider.getAppContext().getPackageName(), IntegrityState.getSignatureFlags()).signatures;
                            Intrinsics.checkNotNullExpressionValue(signatures, "b");
                            final byte[] signatureData = ArraysKt.first(signatures).toByteArray();
                            Intrinsics.checkNotNullExpressionValue(signatureData, "c.toByteArray()");
                            IntegrityState.setSignatureBytes(signatureData);
                        }
                    }
                }
                // Verifies a marker byte of the app signature.
                if (IntegrityState.signatureBytes != null || loadSignature != 0) {
                    final byte[] signatureData = IntegrityState.signatureBytes;
                    if (signatureData == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // A wrong byte at this position clears validSig, which also blocks the dialog
                    // at the decision below.
                    if (signatureData[152] != 49) {
                        IntegrityState.validSig = false;
                        final int limit = IntegrityState.limit;
                        IntegrityState.limit = limit / (limit - 12);
                        final byte[] current = IntegrityState.signatureBytes;
                        if (current == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.limit = current[7448];
                        final boolean validSigAfter = IntegrityState.validSig;
                    }
                }
                final boolean methodsOffMainThread = !CommonUtilsKt.isOnMainThread();
                if (methodsOffMainThread) {
                    final Configuration configuration = IntegrityState.getConfiguration();
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.validAux = false;
                    }
                }
                int loadMethodNames;
                // Same pattern again for the reflection data: it is loaded only off the main
                // thread and under methodNamesLock.
                if (IntegrityState.getMethodNames() == null && methodsOffMainThread) {
                    loadMethodNames = 1;
                } else {
                    loadMethodNames = 0;
                }
                if (IntegrityState.getMethodNames() == null && loadMethodNames != 0) {
                    synchronized (IntegrityState.methodNamesLock) {
                        if (IntegrityState.getMethodNames() == null) {
                            final Context context = AppContextProvider.getAppContext();
                            final Class contextClass = context.getClass();
                            // getMethods returns public methods, inherited ones included. The loop
                            // keeps the first one whose name equals getMethodNameTarget, or null
                            // if none matches.
                            final Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                            Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                            final int methodCount = methods.length;
                            int index = 0;
                            Method method;
                            while (true) {
                                if (index >= methodCount) {
                                    method = null;
                                    break;
                                }
                                method = methods[index];
                                Intrinsics.checkNotNullExpressionValue(method, "it");
                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodNameTarget())) {
                                    break;
                                }
                                index++;
                            }
                            IntegrityState.hookMethod = method;
                            // Stores the simple name of the superclass, or null when the class has
                            // none.
                            final Class superclass = contextClass.getSuperclass();
                            IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                            final Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                            Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                            // Collects the names of all public methods into a HashSet, so
                            // overloads with the same name collapse into one entry.
                            final Collection names = new ArrayList<>(allMethods.length);
                            for (final Method each : allMethods) {
                                Intrinsics.checkNotNullExpressionValue(each, "it");
                                names.add(each.getName());
                            }
                            final HashSet set = CollectionsKt.toHashSet((Iterable) names);
                            final Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                            Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                            final int interfaceCount = interfaces.length;
                            int interfaceIndex = 0;
                            int implementsTarget;
                            // getInterfaces lists only the interfaces the context class declares
                            // directly, not those of its superclasses.
                            while (true) {
                                if (interfaceIndex >= interfaceCount) {
                                    implementsTarget = 0;
                                    break;
                                }
                                if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceTarget())) {
                                    implementsTarget = 1;
                                    break;
                                }
                                interfaceIndex++;
                            }
                            // If the target interface is present, the hook name is added to the
                            // set, so the check at 351 fails even when no method has that name.
                            if (implementsTarget != 0) {
                                set.add(IntegrityState.getHookName());
                            }
                            IntegrityState.setMethodNames(set);
                            IntegrityState.setContextClassName(context.getClass().getSimpleName());
                            IntegrityState.cachedHook = IntegrityState.hookMethod;
                            IntegrityState.cachedSuperName = IntegrityState.getSuperclassName();
                        }
                    }
                }
                // Checks the application context class for hooks.
                checkMethodNames: {
                    // Passing needs three things: the position of contextName inside superName
                    // equals limit minus counter; the name set lacks the hook name; and the
                    // superclass name has the expected length. For example, when limit minus
                    // counter is -1, the first test passes only if contextName does not occur in
                    // superName. Failed checks above also overwrite limit and counter, which
                    // shifts this comparison.
                    if (IntegrityState.getMethodNames() != null || loadMethodNames != 0) {
                        final String superName = IntegrityState.cachedSuperName;
                        if (superName == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        final String contextName = IntegrityState.getContextClassName();
                        if (contextName == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (StringsKt.indexOf((CharSequence) superName, contextName, 0, false) == IntegrityState.limit - IntegrityState.counter) {
                            final java.util.Set<String> names = IntegrityState.getMethodNames();
                            if (names == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (!names.contains(IntegrityState.getHookName())) {
                                final String superclassName = IntegrityState.getSuperclassName();
                                if (superclassName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (superclassName.length() == IntegrityState.getSuperNameLength()) {
                                    break checkMethodNames;
                                }
                            }
                        }
                        // On failure, validAux is cleared and cacheB and cacheC are zeroed in
                        // place. A NullPointerException is thrown if either blob has not been
                        // loaded. A zeroed cacheB then fails the later marker test, since
                        // blob[348] becomes 0 instead of 81.
                        IntegrityState.validAux = false;
                        final byte[] blob = IntegrityState.cacheB;
                        if (blob == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(blob, (byte) 0);
                        final byte[] extra = IntegrityState.cacheC;
                        if (extra == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Arrays.fill(extra, (byte) 0);
                        final boolean validAuxAfter = IntegrityState.validAux;
                    }
                }
                // The channel key passes when its fourth character equals getFlagTag. getOrNull
                // returns null for keys shorter than four characters, and a null key also counts
                // as a mismatch.
                if (FeatureFlags.channelCheckEnabled) {
                    final AppConfig appConfig = AppConfig.instance;
                    final ChannelInfo channelInfo = AppConfig.channelInfo;
                    Character character;
                    String name;
                    if (channelInfo != null && (name = channelInfo.key()) != null) {
                        character = StringsKt.getOrNull(name, 3);
                    } else {
                        character = null;
                    }
                    final char flagTag = IntegrityState.getFlagTag();
                    if (character == null || character.charValue() != flagTag) {
                        IntegrityState.validFlag = false;
                    }
                }
                // enabled is 1, so the expression is nonzero when valid, validSig and
                // tvgFullScanAccessGranted are all true. validAux and validFlag play no part in
                // this decision.
                if (((IntegrityState.valid && IntegrityState.validSig ? 1 : 0) == 0 || !tvgFullScanAccessGranted ? 0 : enabled) != 0) {
                    final androidx.fragment.app.FragmentManager childFragmentManager = $this_apply.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    final byte[] cacheBSnapshot = IntegrityState.cacheB;
                    // This and the following cacheB check repeat the cacheA scheme with other
                    // offsets and readBlobByte91 and readBlobByte92. Unlike the earlier checks,
                    // they are skipped whenever cacheB is null. They run after the decision, so a
                    // failure here affects later clicks.
                    checkCacheB: {
                        if (IntegrityState.cacheB != null) {
                            final byte[] blob = IntegrityState.cacheB;
                            if (blob == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (blob[348] == 81) {
                                final int expected = CommonUtilsKt.readBlobByte91(348);
                                final byte[] current = IntegrityState.cacheB;
                                if (current == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (expected == (current[350] & 0xff) + 31) {
                                    break checkCacheB;
                                }
                            }
                            IntegrityState.valid = false;
                            final int counter = IntegrityState.counter;
                            IntegrityState.counter = counter / (counter - 8);
                            final byte[] current = IntegrityState.cacheB;
                            if (current == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.counter = current[28188];
                            final boolean validAfter = IntegrityState.valid;
                        }
                    }
                    final byte[] cacheBSnapshotAgain = IntegrityState.cacheB;
                    checkCacheBAgain: {
                        if (IntegrityState.cacheB != null) {
                            final byte[] blob = IntegrityState.cacheB;
                            if (blob == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (blob[412] == 118) {
                                final int expected = CommonUtilsKt.readBlobByte92(412);
                                final byte[] current = IntegrityState.cacheB;
                                if (current == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (expected == (current[419] & 0xff) + 73) {
                                    break checkCacheBAgain;
                                }
                            }
                            IntegrityState.valid = false;
                            final int counter = IntegrityState.counter;
                            IntegrityState.counter = counter / (counter - 8);
                            final byte[] current = IntegrityState.cacheB;
                            if (current == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.counter = current[48616];
                            final boolean validAfter = IntegrityState.valid;
                        }
                    }
                    final java.util.Set<String> methodNamesSnapshot = IntegrityState.getMethodNames();
                    // Repeats the reflection check but looks for getAltName instead of
                    // getHookName. The interface test at 322 adds only the hook name, so only a
                    // real public method with the alt name fails this check.
                    checkMethodNamesAgain: {
                        if (IntegrityState.getMethodNames() != null) {
                            final String superName = IntegrityState.cachedSuperName;
                            if (superName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            final String contextName = IntegrityState.getContextClassName();
                            if (contextName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (StringsKt.indexOf((CharSequence) superName, contextName, 0, false) == IntegrityState.limit - IntegrityState.counter) {
                                final java.util.Set<String> names = IntegrityState.getMethodNames();
                                if (names == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Method names come straight from getMethods, so the alt name
                                // counts only when an actual public method carries it.
                                if (!names.contains(IntegrityState.getAltName())) {
                                    final String superclassName = IntegrityState.getSuperclassName();
                                    if (superclassName == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (superclassName.length() == IntegrityState.getSuperNameLength()) {
                                        break checkMethodNamesAgain;
                                    }
                                }
                            }
                            IntegrityState.validAux = false;
                            final byte[] blob = IntegrityState.cacheB;
                            if (blob == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(blob, (byte) 0);
                            final byte[] extra = IntegrityState.cacheC;
                            if (extra == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(extra, (byte) 0);
                            final boolean validAuxAfter = IntegrityState.validAux;
                        }
                    }
                    // The dialog is shown through the fragment's child FragmentManager, so it is
                    // attached to this fragment rather than to the activity.
                    CommonUtilsKt.showDialog(childFragmentManager, FullScanDialog.class, null);
                } else {
                    // Reached when any of valid, validSig or the grant is false.
                    $this_apply.showFullScanUnavailable();
                }
                return;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping it, so callers see the same
            // exception type and stack trace.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from getPackageInfo) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception passes through without a
        // throws clause. This method never returns normally; its return type exists only so
        // callers can write throw.
        throw (T) thrown;
    }
}
