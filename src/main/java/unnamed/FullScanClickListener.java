package unnamed;

import android.content.Context;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.view.View;

import ar.zalvilin.core.util.CommonUtilsKt;
import ar.zalvilin.impacttv.tvguide.ui.AssignTvgChannelsFragment;
import ar.zalvilin.impacttv.tvguide.ui.FullScanDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * Opens FullScanDialog only when access is granted and both the valid and validSig flags are still
 * set. Before that, it runs the blob, signature and context-class checks, which can clear those
 * flags.
 */
public final class FullScanClickListener implements View.OnClickListener {
    public final AssignTvgChannelsFragment fragment;

    public FullScanClickListener(final AssignTvgChannelsFragment $this_apply) {
        this.fragment = $this_apply;
    }

    @Override
    public final void onClick(final View it) {
        final AssignTvgChannelsFragment $this_apply = this.fragment;

        try {
            // A null state value makes the click do nothing.
            final AssignTvgChannelsViewModel.AssignTvgChannelsData value = AssignTvgChannelsFragment.getViewModel($this_apply).state.getValue();
            if (value != null) {
                t90.֏(value, "viewModel.assignTvgChann\u2026return@setOnClickListener");
                // Ignores clicks while channels are loading, so no dialog opens over a load in
                // progress.
                if (value.status == AssignTvgChannelsViewModel.LoadStatus.LOADING) {
                    return;
                }
                final AppSettings settings = AppSettings.instance;
                if (settings == null) {
                    throw null;
                }
                // Index 153 must match the delegated property's position in
                // AppSettings.delegatedProperties.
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
                int loadCacheA;
                // The blob is only loaded off the main thread. On the main thread with no cache,
                // the check below is skipped.
                if (IntegrityState.cacheA == null && offMainThread) {
                    loadCacheA = 1;
                } else {
                    loadCacheA = 0;
                }
                // Double-checked under cacheALock, so concurrent callers load the blob only once.
                if (IntegrityState.cacheA == null && loadCacheA != 0) {
                    synchronized (IntegrityState.cacheALock) {
                        if (IntegrityState.cacheA == null) {
                            IntegrityState.setCacheA(CommonUtilsKt.getBlobFirst());
                        }
                    }
                }
                // Verifies marker bytes of the first blob; a mismatch invalidates the state and crashes on purpose.
                checkCacheA: {
                    if (IntegrityState.cacheA != null || loadCacheA != 0) {
                        final byte[] blob = IntegrityState.cacheA;
                        if (blob == null) {
                            t90.֏();
                            throw null;
                        }
                        // The check passes only when byte 358 equals 35 and the value from
                        // FullScanClickListener$1 for 358 equals byte 361 (unsigned) plus 12.
                        // Otherwise valid is cleared.
                        if (blob[358] == 35) {
                            final int expected = ((Number) FullScanClickListener$1.INSTANCE.ؠ(Integer.valueOf(358))).intValue();
                            final byte[] current = IntegrityState.cacheA;
                            if (current == null) {
                                t90.֏();
                                throw null;
                            }
                            if (expected == (current[361] & 0xff) + 12) {
                                break checkCacheA;
                            }
                        }
                        IntegrityState.valid = false;
                        final int counter = IntegrityState.counter;
                        // Divides by zero when counter is 8. The next line then reads a far index
                        // of the blob and may throw.
                        IntegrityState.counter = counter / (counter - 8);
                        final byte[] current = IntegrityState.cacheA;
                        if (current == null) {
                            t90.֏();
                            throw null;
                        }
                        IntegrityState.counter = current[12530];
                        final boolean validAfter = IntegrityState.valid;
                    }
                }
                final boolean signatureOffMainThread = !CommonUtilsKt.isOnMainThread();
                if (signatureOffMainThread) {
                    IntegrityState.appResources.getConfiguration();
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.validSig = false;
                    }
                }
                int loadSignature;
                // Like the blob, the signature is fetched only off the main thread.
                if (IntegrityState.signatureBytes == null && signatureOffMainThread) {
                    loadSignature = 1;
                } else {
                    loadSignature = 0;
                }
                if (IntegrityState.signatureBytes == null && loadSignature != 0) {
                    // Double-checked under signatureLock. getPackageInfo can throw a checked
                    // exception, which reaches sneakyThrow.
                    synchronized (IntegrityState.signatureLock) {
                        if (IntegrityState.signatureBytes == null) {
                            final Signature[] signatures = AppContextProvider.getAppContext().getPackageManager()
                                    .getPackageInfo(AppContextProvider.getAppContext().getPackageName(), IntegrityState.getSignatureFlags()).signatures;
                            t90.֏(signatures, "b");
                            final byte[] signatureData = SignatureUtils.toBytes(signatures).toByteArray();
                            t90.֏(signatureData, "c.toByteArray()");
                            IntegrityState.setSignatureBytes(signatureData);
                        }
                    }
                }
                // Verifies a marker byte of the app signature.
                if (IntegrityState.signatureBytes != null || loadSignature != 0) {
                    final byte[] signatureData = IntegrityState.signatureBytes;
                    if (signatureData == null) {
                        t90.֏();
                        throw null;
                    }
                    // A mismatch at byte 152 clears validSig. The next lines divide by zero when
                    // limit is 12 and index far into the bytes.
                    if (signatureData[152] != 49) {
                        IntegrityState.validSig = false;
                        final int limit = IntegrityState.limit;
                        IntegrityState.limit = limit / (limit - 12);
                        final byte[] current = IntegrityState.signatureBytes;
                        if (current == null) {
                            t90.֏();
                            throw null;
                        }
                        IntegrityState.limit = current[7448];
                        final boolean validSigAfter = IntegrityState.validSig;
                    }
                }
                final boolean methodsOffMainThread = !CommonUtilsKt.isOnMainThread();
                if (methodsOffMainThread) {
                    final Configuration configuration = IntegrityState.configuration;
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.validAux = false;
                    }
                }
                int loadMethodNames;
                // The context-class scan runs once, off the main thread, under methodNamesLock.
                if (IntegrityState.methodNames == null && methodsOffMainThread) {
                    loadMethodNames = 1;
                } else {
                    loadMethodNames = 0;
                }
                if (IntegrityState.methodNames == null && loadMethodNames != 0) {
                    synchronized (IntegrityState.methodNamesLock) {
                        if (IntegrityState.methodNames == null) {
                            final Context context = AppContextProvider.getAppContext();
                            final Class contextClass = context.getClass();
                            // Stops at the first public method whose name matches
                            // getMethodNameTarget(), or leaves null if none matches.
                            final Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                            t90.֏(methods, "appContext.javaClass.methods");
                            final int methodCount = methods.length;
                            int index = 0;
                            Method method;
                            while (true) {
                                if (index >= methodCount) {
                                    method = null;
                                    break;
                                }
                                method = methods[index];
                                t90.֏(method, "it");
                                if (t90.֏((Object) method.getName(), (Object) IntegrityState.getMethodNameTarget())) {
                                    break;
                                }
                                index++;
                            }
                            IntegrityState.hookMethod = method;
                            final Class superclass = contextClass.getSuperclass();
                            IntegrityState.superclassName = superclass != null ? superclass.getSimpleName() : null;
                            final Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                            t90.֏(allMethods, "appContext.javaClass.methods");
                            // Collects all public method names into a set. The hook name is also
                            // added when the context class implements getInterfaceTarget().
                            final Collection names = new ArrayList<>(allMethods.length);
                            for (final Method each : allMethods) {
                                t90.֏(each, "it");
                                names.add(each.getName());
                            }
                            final HashSet set = x70.֏((Iterable) names);
                            final Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                            t90.֏(interfaces, "appContext.javaClass.interfaces");
                            final int interfaceCount = interfaces.length;
                            int interfaceIndex = 0;
                            int implementsTarget;
                            while (true) {
                                if (interfaceIndex >= interfaceCount) {
                                    implementsTarget = 0;
                                    break;
                                }
                                if (t90.֏(interfaces[interfaceIndex], IntegrityState.getInterfaceTarget())) {
                                    implementsTarget = 1;
                                    break;
                                }
                                interfaceIndex++;
                            }
                            if (implementsTarget != 0) {
                                set.add(IntegrityState.getHookName());
                            }
                            // methodNames is assigned after the other fields, so a non-null set
                            // means they were all written.
                            IntegrityState.methodNames = set;
                            IntegrityState.contextClassName = context.getClass().getSimpleName();
                            IntegrityState.cachedHook = IntegrityState.hookMethod;
                            IntegrityState.cachedSuperName = IntegrityState.superclassName;
                        }
                    }
                }
                // Checks the application context class for hooks.
                checkMethodNames: {
                    if (IntegrityState.methodNames != null || loadMethodNames != 0) {
                        final String superName = IntegrityState.cachedSuperName;
                        if (superName == null) {
                            t90.֏();
                            throw null;
                        }
                        final String contextName = IntegrityState.contextClassName;
                        if (contextName == null) {
                            t90.֏();
                            throw null;
                        }
                        // Passes only when the index search result equals limit minus counter, the
                        // hook name is absent, and the superclass name has the expected length.
                        // Otherwise validAux is cleared and cacheB and cacheC are wiped.
                        if (ac0.֏((CharSequence) superName, contextName, 0, false, 6) == IntegrityState.limit - IntegrityState.counter) {
                            final HashSet<String> names = IntegrityState.methodNames;
                            if (names == null) {
                                t90.֏();
                                throw null;
                            }
                            if (!names.contains(IntegrityState.getHookName())) {
                                final String superclassName = IntegrityState.superclassName;
                                if (superclassName == null) {
                                    t90.֏();
                                    throw null;
                                }
                                if (superclassName.length() == IntegrityState.getSuperNameLength()) {
                                    break checkMethodNames;
                                }
                            }
                        }
                        IntegrityState.validAux = false;
                        final byte[] blob = IntegrityState.cacheB;
                        if (blob == null) {
                            t90.֏();
                            throw null;
                        }
                        SignatureUtils.wipe(blob);
                        final byte[] extra = IntegrityState.cacheC;
                        if (extra == null) {
                            t90.֏();
                            throw null;
                        }
                        x70.֏(extra);
                        final boolean validAuxAfter = IntegrityState.validAux;
                    }
                }
                // When the flag is on, validFlag is cleared unless the channel name yields the
                // expected character from getFlagTag().
                if (FeatureFlags.fullScanEnabled) {
                    final AppConfig appConfig = AppConfig.instance;
                    final ChannelInfo channelInfo = AppConfig.channelInfo;
                    Character character;
                    String name;
                    if (channelInfo != null && (name = channelInfo.getName()) != null) {
                        character = y70.֏(name, 3);
                    } else {
                        character = null;
                    }
                    final char flagTag = IntegrityState.getFlagTag();
                    if (character == null || character.charValue() != flagTag) {
                        IntegrityState.validFlag = false;
                    }
                }
                // validAux and validFlag are not read here; only valid, validSig and the access
                // setting decide.
                if (((IntegrityState.valid && IntegrityState.validSig ? 1 : 0) == 0 || !tvgFullScanAccessGranted ? 0 : enabled) != 0) {
                    final u9bd childFragmentManager = $this_apply.getChildFragmentManager();
                    t90.֏(childFragmentManager, "childFragmentManager");
                    final byte[] cacheBSnapshot = IntegrityState.cacheB;
                    // These checks run after the decision. They affect later clicks, but do not
                    // stop this dialog from opening.
                    checkCacheB: {
                        if (IntegrityState.cacheB != null) {
                            final byte[] blob = IntegrityState.cacheB;
                            if (blob == null) {
                                t90.֏();
                                throw null;
                            }
                            // Same scheme as the first blob check, with different offsets: byte
                            // 348 must equal 81, and the FullScanClickListener$2 value must equal
                            // byte 350 plus 31.
                            if (blob[348] == 81) {
                                final int expected = ((Number) FullScanClickListener$2.INSTANCE.ؠ(Integer.valueOf(348))).intValue();
                                final byte[] current = IntegrityState.cacheB;
                                if (current == null) {
                                    t90.֏();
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
                                t90.֏();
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
                                t90.֏();
                                throw null;
                            }
                            // Second check on cacheB: byte 412 must equal 118, and the
                            // FullScanClickListener$3 value must equal byte 419 plus 73.
                            if (blob[412] == 118) {
                                final int expected = ((Number) FullScanClickListener$3.INSTANCE.ؠ(Integer.valueOf(412))).intValue();
                                final byte[] current = IntegrityState.cacheB;
                                if (current == null) {
                                    t90.֏();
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
                                t90.֏();
                                throw null;
                            }
                            IntegrityState.counter = current[48616];
                            final boolean validAfter = IntegrityState.valid;
                        }
                    }
                    final HashSet<String> methodNamesSnapshot = IntegrityState.methodNames;
                    // Repeats the context-class check with getAltName() in place of the hook name.
                    checkMethodNamesAgain: {
                        if (IntegrityState.methodNames != null) {
                            final String superName = IntegrityState.cachedSuperName;
                            if (superName == null) {
                                t90.֏();
                                throw null;
                            }
                            final String contextName = IntegrityState.contextClassName;
                            if (contextName == null) {
                                t90.֏();
                                throw null;
                            }
                            if (ac0.֏((CharSequence) superName, contextName, 0, false, 6) == IntegrityState.limit - IntegrityState.counter) {
                                final HashSet<String> names = IntegrityState.methodNames;
                                if (names == null) {
                                    t90.֏();
                                    throw null;
                                }
                                if (!names.contains(IntegrityState.getAltName())) {
                                    final String superclassName = IntegrityState.superclassName;
                                    if (superclassName == null) {
                                        t90.֏();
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
                                t90.֏();
                                throw null;
                            }
                            SignatureUtils.wipe(blob);
                            final byte[] extra = IntegrityState.cacheC;
                            if (extra == null) {
                                t90.֏();
                                throw null;
                            }
                            x70.֏(extra);
                            final boolean validAuxAfter = IntegrityState.validAux;
                        }
                    }
                    CommonUtilsKt.showDialog(childFragmentManager, FullScanDialog.class, null);
                } else {
                    $this_apply.showFullScanUnavailable();
                }
                return;
            }
        } catch (Throwable thrown) {
            // Rethrows any error unchanged, including checked ones, instead of swallowing it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from getPackageInfo) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
