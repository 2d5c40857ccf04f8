/*
 * Base fragment that opens a channel stream in an external video player, sometimes after a PIN
 * dialog. openChannel forwards to openVerifiedExternal. For channels flagged for external
 * playback, that method runs a chain of integrity, signature, environment and marker checks kept
 * in the static IntegrityState, and from them decides whether the PIN is needed. If it is, the
 * method shows a PIN dialog with request code 1000 and the URL as its data. Otherwise it calls
 * openExternalPlayer at once, and onPinResult finishes the dialog path. Byte arrays and the
 * method-name set are loaded lazily, at most once, under locks with double-checked null tests.
 */
package ar.zalvilin.impacttv.commons.ui;

import android.content.Context;
import android.content.pm.Signature;

import ar.zalvilin.core.ui.BaseFragment;
import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import androidx.fragment.app.FragmentManager;
import ar.zalvilin.impacttv.R;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.Channel;
import unnamed.ChannelGroup;
import unnamed.ChannelInfo;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import unnamed.IntegrityState;
import unnamed.PinLock;
import unnamed.ViewUtils;

public abstract class TvBaseFragment extends BaseFragment implements PinDialog.Listener {

    /**
     * The layout id is handed to BaseFragment, which is expected to inflate it.
     */
    public TvBaseFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * super runs first, so subclasses overriding the hook see a view that is already torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onContentViewDestroyed();
    }

    /**
     * Default hook is empty; subclasses override it to release view-bound resources.
     */
    @Override
    public void onContentViewDestroyed() {

    }

    /**
     * Request code 1000 is the one openVerifiedExternal passes to PinLock.showDialog, and data
     * carries back the channel URL given there; other request codes are ignored.
     */
    @Override
    public void onPinResult(int requestCode, boolean isEnteredPinCorrect, String data) {
        if (requestCode == 1000) {
            openExternalPlayer(data);
        }
    }

    /**
     * Launches the URL in an external player when the fragment is attached; with no context it
     * does nothing and shows no message.
     */
    public final void openExternalPlayer(String url) {
        Context context = getContext();
        if (context != null) {
            // On a successful launch the PIN lock is marked not unlocked and the app records that
            // an external player is active; on failure the user gets a toast instead.
            if (CommonUtilsKt.openInVideoPlayer(context, url)) {
                PinLock.unlocked = false;
                AppContextProvider.externalPlayerActive = true;
            } else {
                ViewUtils.showToast(context, R.string.tv_guide_no_external_player_installed);
            }
        }
    }

    /**
     * Does nothing when isConfirmed is true.
     */
    public final void openChannel(Channel channel, ChannelGroup group, String channelUrl, boolean isConfirmed) {
        // Boolean.TRUE.equals treats a null getUseExternalPlayer as false, so such channels skip
        // every check and go straight to openExternalPlayer; group is not read here.
        if (!isConfirmed) {
            openVerifiedExternal(Boolean.TRUE.equals(channel.getUseExternalPlayer()), channelUrl);
        }
    }

    // Asks for the PIN first only when the integrity checks pass and PIN protection is active.
    public final void openVerifiedExternal(boolean isExternalPlayerVisible, String channelUrl) {
        // The whole decision runs inside one try, so any Throwable, including the checked
        // NameNotFoundException from getPackageInfo, is rethrown unchanged through sneakyThrow.
        try {
            boolean showPin;
            // When the flag is false, showPin stays false and the URL opens without any check.
            if (isExternalPlayerVisible) {
                AppSettings settings = AppSettings.INSTANCE;
                                // This first fetch's result is discarded; only the fetch on the
                                // next line is used.
                                IntegrityState.baseIntegrityBytes();
                byte[] baseBytes = IntegrityState.baseIntegrityBytes();
                // tokenChar is assigned only in the PIN-stage marker check, which is the only
                // place it is read.
                Character tokenChar = null;
                boolean integrityOk;
                // integrityOk becomes true when the base bytes are absent or both byte tests pass;
                // otherwise the failure path decides it.
                baseIntegrity:
                {
                    if (baseBytes != null) {
                        byte[] bytes = IntegrityState.baseIntegrityBytes();
                        // Both tests must hold: byte 34 equals a fixed value, and the $1
                        // function's result for index 34 equals byte 37 read unsigned plus 29. The
                        // & 0xff turns a signed byte into 0 to 255; for example, byte -1 becomes
                        // 255, so the result would have to be 284.
                        if (bytes[34] == 70) {
                            int expected = ((Number) TvBaseFragment$1.INSTANCE.invoke(Integer.valueOf(34))).intValue();
                            byte[] again = IntegrityState.baseIntegrityBytes();
                            if (expected == (again[37] & 0xff) + 29) {
                                integrityOk = true;
                                break baseIntegrity;
                            }
                        }
                        // On failure the integrity flag is cleared, a byte from the offset table
                        // is stored, and integrityOk then takes whatever isIntegrityValid reports
                        // after that store rather than a fixed false.
                        IntegrityState.setIntegrityValid(false);
                        byte[] table = CommonHelpers.offsetBytes(-8, IntegrityState.integrityOffset());
                        IntegrityState.storeIntegrityByte(table[2380]);
                        integrityOk = IntegrityState.isIntegrityValid();
                    } else {
                        integrityOk = true;
                    }
                }
                boolean eligible;
                // The base stage also needs a valid environment flag; if either fails, eligible is
                // false and no PIN is shown.
                if (integrityOk && IntegrityState.isEnvironmentValid()) {
                    IntegrityState.baseSignatureBytes();
                    boolean signatureOk;
                    // Missing base signature bytes count as a pass; present bytes pass only when
                    // byte 388 holds the expected value.
                    if (IntegrityState.baseSignatureBytes() != null) {
                        byte[] bytes = IntegrityState.baseSignatureBytes();
                        if (bytes[388] != 59) {
                            // The failure path mirrors the integrity one: the flag is cleared, a
                            // table byte is stored, and signatureOk re-reads the flag.
                            IntegrityState.setSignatureValid(false);
                            byte[] table = CommonHelpers.fallbackSignatureBlob(-12, IntegrityState.signatureOffset());
                            IntegrityState.storeSignatureByte(table[22892]);
                            signatureOk = IntegrityState.isSignatureValid();
                        } else {
                            signatureOk = true;
                        }
                    } else {
                        signatureOk = true;
                    }
                    if (signatureOk) {
                        IntegrityState.methodNames();
                        boolean environmentOk;
                        baseEnvironment:
                        {
                            // The environment passes when three tests hold: the expected suffix
                            // sits in the joined names at signatureOffset minus integrityOffset,
                            // the method-name set lacks interfaceMarker, and the context class
                            // name has the expected length.
                            if (IntegrityState.methodNames() != null) {
                                String joined = IntegrityState.joinedNames();
                                String suffix = IntegrityState.expectedSuffix();
                                if (StringsKt.indexOf(joined, suffix, 0, false) == IntegrityState.signatureOffset() - IntegrityState.integrityOffset()) {
                                    Set<String> names = IntegrityState.methodNames();
                                    if (!names.contains(IntegrityState.interfaceMarker())) {
                                        String className = IntegrityState.contextClassName();
                                        if (className.length() == IntegrityState.expectedNameLength()) {
                                            environmentOk = true;
                                            break baseEnvironment;
                                        }
                                    }
                                }
                                // On failure the flag is cleared and both base arrays are zeroed,
                                // so any later base comparison in the same process reads zeros.
                                IntegrityState.setEnvironmentValid(false);
                                Arrays.fill(IntegrityState.baseIntegrityBytes(), (byte) 0);
                                Arrays.fill(IntegrityState.baseSignatureBytes(), (byte) 0);
                                environmentOk = IntegrityState.isEnvironmentValid();
                            } else {
                                environmentOk = true;
                            }
                        }
                        // The check also fails when the application context is an instance of
                        // blockedContextType; either failure makes eligible false.
                        if (environmentOk && !IntegrityState.blockedContextType().isInstance(AppContextProvider.appContext())) {
                            // licenseText is kept here and read after the player checks. A
                            // non-empty text while both flags are valid makes the channel
                            // eligible, and the mode checks are skipped.
                            CharSequence playerName = AppConfig.licenseText;
                            // Every stage first asks isIntegrityCheckDisabled. When it returns
                            // true nothing is loaded, and the following test runs only if bytes
                            // were already loaded earlier.
                            boolean checkPlayerIntegrity = !CommonUtilsKt.isIntegrityCheckDisabled();
                            if (checkPlayerIntegrity) {
                                CommonHelpers.ensure("appContext.resources");
                                if (2 != 2) {
                                    IntegrityState.setIntegrityValid(false);
                                }
                            }
                            // A load is attempted only when the bytes are missing and checks are
                            // enabled; the synchronized recheck keeps two threads from both
                            // loading.
                            boolean loadPlayerIntegrity = IntegrityState.playerIntegrityBytes() == null && checkPlayerIntegrity;
                            if (IntegrityState.playerIntegrityBytes() == null && loadPlayerIntegrity) {
                                synchronized (IntegrityState.integrityLock()) {
                                    if (IntegrityState.playerIntegrityBytes() == null) {
                                        IntegrityState.setIntegrityBytes(CommonUtilsKt.loadIntegrityBytes());
                                    }
                                }
                            }
                            playerIntegrity:
                            {
                                // The player integrity result is not kept locally; its only effect
                                // is the cleared flag, which the licenseText test below reads.
                                if (IntegrityState.playerIntegrityBytes() != null || loadPlayerIntegrity) {
                                    byte[] bytes = IntegrityState.playerIntegrityBytes();
                                    if (bytes[44] == 38) {
                                        int expected = ((Number) TvBaseFragment$2.INSTANCE.invoke(Integer.valueOf(44))).intValue();
                                        byte[] again = IntegrityState.playerIntegrityBytes();
                                        if (expected == (again[51] & 0xff) + 82) {
                                            break playerIntegrity;
                                        }
                                    }
                                    IntegrityState.setIntegrityValid(false);
                                    byte[] table = CommonHelpers.offsetBytes(-8, IntegrityState.integrityOffset());
                                    IntegrityState.storeIntegrityByte(table[1672]);
                                    IntegrityState.isIntegrityValid();
                                }
                            }
                            boolean checkPlayerSignature = !CommonUtilsKt.isIntegrityCheckDisabled();
                            if (checkPlayerSignature) {
                                IntegrityState.resources().getConfiguration();
                                if (2 != 2) {
                                    IntegrityState.setSignatureValid(false);
                                }
                            }
                            // The player signature is loaded once from packageInfo at
                            // signatureIndex, under signatureLock with the same double-checked
                            // pattern.
                            boolean loadPlayerSignature = IntegrityState.playerSignatureBytes() == null && checkPlayerSignature;
                            if (IntegrityState.playerSignatureBytes() == null && loadPlayerSignature) {
                                synchronized (IntegrityState.signatureLock()) {
                                    if (IntegrityState.playerSignatureBytes() == null) {
                                        byte[] signature = IntegrityState.packageInfo().signatures[IntegrityState.signatureIndex()].toByteArray();
                                        IntegrityState.setSignatureBytes(signature);
                                    }
                                }
                            }
                            // Here a mismatch in byte 318 only clears the signature flag; the
                            // returned flag value is ignored.
                            if (IntegrityState.playerSignatureBytes() != null || loadPlayerSignature) {
                                byte[] bytes = IntegrityState.playerSignatureBytes();
                                if (bytes[318] != -17) {
                                    IntegrityState.setSignatureValid(false);
                                    byte[] table = CommonHelpers.fallbackSignatureBlob(-12, IntegrityState.signatureOffset());
                                    IntegrityState.storeSignatureByte(table[-5406]);
                                    IntegrityState.isSignatureValid();
                                }
                            }
                            boolean checkPlayerEnvironment = !CommonUtilsKt.isIntegrityCheckDisabled();
                            if (checkPlayerEnvironment) {
                                IntegrityState.prepareReflectionCheck();
                                if (2 != 2) {
                                    IntegrityState.setEnvironmentValid(false);
                                }
                            }
                            // The set of context method names is built once per process under
                            // reflectionLock, and every later environment check in this method
                            // reuses it.
                            boolean loadPlayerEnvironment = IntegrityState.methodNames() == null && checkPlayerEnvironment;
                            if (IntegrityState.methodNames() == null && loadPlayerEnvironment) {
                                synchronized (IntegrityState.reflectionLock()) {
                                    if (IntegrityState.methodNames() == null) {
                                        Context context = AppContextProvider.appContext();
                                        Class<?> contextClass = context.getClass();
                                        // getMethods returns public methods, including inherited
                                        // ones, so the search also finds a matching name declared
                                        // in a superclass.
                                        Method[] methods = AppContextProvider.appContext().getClass().getMethods();
                                        Method targetMethod = null;
                                        for (Method method : methods) {
                                            if (method.getName().equals(IntegrityState.targetMethodName())) {
                                                targetMethod = method;
                                                break;
                                            }
                                        }
                                        // targetMethod stays null when no public method has the
                                        // target name.
                                        IntegrityState.setTargetMethod(targetMethod);
                                        Class<?> superclass = contextClass.getSuperclass();
                                        IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                        Method[] allMethods = AppContextProvider.appContext().getClass().getMethods();
                                        Collection<String> allNames = new ArrayList<>(allMethods.length);
                                        for (Method method : allMethods) {
                                            allNames.add(method.getName());
                                        }
                                        // The hash set collapses overloads that share a name into
                                        // one entry.
                                        HashSet<String> nameSet = CollectionsKt.toHashSet(allNames);
                                        // getInterfaces lists only interfaces the context class
                                        // declares directly, so one inherited from a superclass
                                        // does not add the marker.
                                        Class<?>[] interfaces = AppContextProvider.appContext().getClass().getInterfaces();
                                        boolean hasTargetInterface = false;
                                        for (Class<?> type : interfaces) {
                                            if (type.equals(IntegrityState.targetInterface())) {
                                                hasTargetInterface = true;
                                                break;
                                            }
                                        }
                                        if (hasTargetInterface) {
                                            nameSet.add(IntegrityState.interfaceMarker());
                                        }
                                        IntegrityState.setMethodNames(nameSet);
                                        IntegrityState.setContextClassName(context.getClass().getSimpleName());
                                        // The expected name is sampled first and the actual class
                                        // name second; joinedNames may be built from these
                                        // samples.
                                        IntegrityState.addNameSample(IntegrityState.expectedName());
                                        IntegrityState.addNameSample(IntegrityState.contextClassName());
                                    }
                                }
                            }
                            playerEnvironment:
                            {
                                // This stage tests for alternateMarker instead of interfaceMarker;
                                // on failure it zeroes the base arrays as before.
                                if (IntegrityState.methodNames() != null || loadPlayerEnvironment) {
                                    String joined = IntegrityState.joinedNames();
                                    String suffix = IntegrityState.expectedSuffix();
                                    if (StringsKt.indexOf(joined, suffix, 0, false) == IntegrityState.signatureOffset() - IntegrityState.integrityOffset()) {
                                        Set<String> names = IntegrityState.methodNames();
                                        if (!names.contains(IntegrityState.alternateMarker())) {
                                            String className = IntegrityState.contextClassName();
                                            if (className.length() == IntegrityState.expectedNameLength()) {
                                                break playerEnvironment;
                                            }
                                        }
                                    }
                                    IntegrityState.setEnvironmentValid(false);
                                    Arrays.fill(IntegrityState.baseIntegrityBytes(), (byte) 0);
                                    Arrays.fill(IntegrityState.baseSignatureBytes(), (byte) 0);
                                    IntegrityState.isEnvironmentValid();
                                }
                            }
                            // The marker is the fourth character (index 3) of the current
                            // channel's key; getOrNull yields null for shorter keys, so a key like
                            // "ab1" clears the marker flag.
                            if (FeatureFlags.isChannelCheckEnabled()) {
                                ChannelInfo session = AppConfig.currentChannel();
                                Character playerTokenChar;
                                String token;
                                if (session != null && (token = session.key()) != null) {
                                    playerTokenChar = StringsKt.getOrNull(token, 3);
                                } else {
                                    playerTokenChar = null;
                                }
                                char marker = IntegrityState.markerChar();
                                if (playerTokenChar == null || playerTokenChar.charValue() != marker) {
                                    IntegrityState.setMarkerValid(false);
                                }
                            }
                            // Example: with licenseText "abc" and both flags valid the length is
                            // 3, so eligible becomes true directly; with either flag cleared the
                            // text counts as "" and the mode checks below decide.
                            if ((IntegrityState.isIntegrityValid() && IntegrityState.isSignatureValid() ? playerName : "").length() == 0) {
                                // Without PIN support the channel is not eligible, and it opens
                                // without a PIN.
                                if (!CommonUtilsKt.isPinSupported()) {
                                    eligible = false;
                                } else {
                                    // licenseType is read before the mode checks and used only
                                    // after them, in the modeMatches test.
                                    int playerMode = AppConfig.licenseType;
                                    boolean checkModeIntegrity = !CommonUtilsKt.isIntegrityCheckDisabled();
                                    if (checkModeIntegrity) {
                                        CommonHelpers.ensure("appContext.resources");
                                        if (2 != 2) {
                                            IntegrityState.setIntegrityValid(false);
                                        }
                                    }
                                    boolean loadModeIntegrity = IntegrityState.modeIntegrityBytes() == null && checkModeIntegrity;
                                    if (IntegrityState.modeIntegrityBytes() == null && loadModeIntegrity) {
                                        synchronized (IntegrityState.integrityLock()) {
                                            if (IntegrityState.modeIntegrityBytes() == null) {
                                                IntegrityState.setIntegrityBytes(CommonUtilsKt.loadIntegrityBytes());
                                            }
                                        }
                                    }
                                    modeIntegrity:
                                    {
                                        // The mode stage repeats the integrity, signature and
                                        // environment pattern with its own byte positions and
                                        // table indexes.
                                        if (IntegrityState.modeIntegrityBytes() != null || loadModeIntegrity) {
                                            byte[] bytes = IntegrityState.modeIntegrityBytes();
                                            if (bytes[40] == 34) {
                                                int expected = ((Number) TvBaseFragment$3.INSTANCE.invoke(Integer.valueOf(40)))
                                                        .intValue();
                                                byte[] again = IntegrityState.modeIntegrityBytes();
                                                if (expected == (again[46] & 0xff) + 92) {
                                                    break modeIntegrity;
                                                }
                                            }
                                            IntegrityState.setIntegrityValid(false);
                                            byte[] table = CommonHelpers.offsetBytes(-8, IntegrityState.integrityOffset());
                                            IntegrityState.storeIntegrityByte(table[1360]);
                                            IntegrityState.isIntegrityValid();
                                        }
                                    }
                                    boolean checkModeSignature = !CommonUtilsKt.isIntegrityCheckDisabled();
                                    if (checkModeSignature) {
                                        IntegrityState.resources().getConfiguration();
                                        if (2 != 2) {
                                            IntegrityState.setSignatureValid(false);
                                        }
                                    }
                                    boolean loadModeSignature = IntegrityState.modeSignatureBytes() == null && checkModeSignature;
                                    if (IntegrityState.modeSignatureBytes() == null && loadModeSignature) {
                                        synchronized (IntegrityState.signatureLock()) {
                                            if (IntegrityState.modeSignatureBytes() == null) {
                                                byte[] signature = IntegrityState.packageInfo().signatures[IntegrityState.signatureIndex()].toByteArray();
                                                IntegrityState.setSignatureBytes(signature);
                                            }
                                        }
                                    }
                                    if (IntegrityState.modeSignatureBytes() != null || loadModeSignature) {
                                        byte[] bytes = IntegrityState.modeSignatureBytes();
                                        if (bytes[201] != 2) {
                                            IntegrityState.setSignatureValid(false);
                                            byte[] table = CommonHelpers.fallbackSignatureBlob(-12, IntegrityState.signatureOffset());
                                            IntegrityState.storeSignatureByte(table[402]);
                                            IntegrityState.isSignatureValid();
                                        }
                                    }
                                    boolean checkModeEnvironment = !CommonUtilsKt.isIntegrityCheckDisabled();
                                    if (checkModeEnvironment) {
                                        IntegrityState.prepareReflectionCheck();
                                        if (2 != 2) {
                                            IntegrityState.setEnvironmentValid(false);
                                        }
                                    }
                                    boolean loadModeEnvironment = IntegrityState.methodNames() == null && checkModeEnvironment;
                                    if (IntegrityState.methodNames() == null && loadModeEnvironment) {
                                        synchronized (IntegrityState.reflectionLock()) {
                                            if (IntegrityState.methodNames() == null) {
                                                Context context = AppContextProvider.appContext();
                                                Class<?> contextClass = context.getClass();
                                                Method[] methods = AppContextProvider.appContext().getClass().getMethods();
                                                Method targetMethod = null;
                                                for (Method method : methods) {
                                                    if (method.getName().equals(IntegrityState.targetMethodName())) {
                                                        targetMethod = method;
                                                        break;
                                                    }
                                                }
                                                IntegrityState.setTargetMethod(targetMethod);
                                                Class<?> superclass = contextClass.getSuperclass();
                                                IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                                Method[] allMethods = AppContextProvider.appContext().getClass().getMethods();
                                                Collection<String> allNames = new ArrayList<>(allMethods.length);
                                                for (Method method : allMethods) {
                                                    allNames.add(method.getName());
                                                }
                                                HashSet<String> nameSet = CollectionsKt.toHashSet(allNames);
                                                Class<?>[] interfaces = AppContextProvider.appContext().getClass().getInterfaces();
                                                boolean hasTargetInterface = false;
                                                for (Class<?> type : interfaces) {
                                                    if (type.equals(IntegrityState.targetInterface())) {
                                                        hasTargetInterface = true;
                                                        break;
                                                    }
                                                }
                                                if (hasTargetInterface) {
                                                    nameSet.add(IntegrityState.interfaceMarker());
                                                }
                                                IntegrityState.setMethodNames(nameSet);
                                                IntegrityState.setContextClassName(context.getClass().getSimpleName());
                                                IntegrityState.addNameSample(IntegrityState.expectedName());
                                                IntegrityState.addNameSample(IntegrityState.contextClassName());
                                            }
                                        }
                                    }
                                    modeEnvironment:
                                    {
                                        if (IntegrityState.methodNames() != null || loadModeEnvironment) {
                                            String joined = IntegrityState.joinedNames();
                                            String suffix = IntegrityState.expectedSuffix();
                                            if (StringsKt.indexOf(joined, suffix, 0, false) == IntegrityState.signatureOffset() - IntegrityState.integrityOffset()) {
                                                Set<String> names = IntegrityState.methodNames();
                                                // The mode environment test rejects a name set that
                                                // contains targetMethodName.
                                                if (!names.contains(IntegrityState.targetMethodName())) {
                                                    String className = IntegrityState.contextClassName();
                                                    if (className.length() == IntegrityState.expectedNameLength()) {
                                                        break modeEnvironment;
                                                    }
                                                }
                                            }
                                            IntegrityState.setEnvironmentValid(false);
                                            Arrays.fill(IntegrityState.baseIntegrityBytes(), (byte) 0);
                                            Arrays.fill(IntegrityState.baseSignatureBytes(), (byte) 0);
                                            IntegrityState.isEnvironmentValid();
                                        }
                                    }
                                    if (FeatureFlags.isChannelCheckEnabled()) {
                                        ChannelInfo session = AppConfig.currentChannel();
                                        Character modeTokenChar;
                                        String token;
                                        if (session != null && (token = session.key()) != null) {
                                            modeTokenChar = StringsKt.getOrNull(token, 3);
                                        } else {
                                            modeTokenChar = null;
                                        }
                                        char marker = IntegrityState.markerChar();
                                        if (modeTokenChar == null || modeTokenChar.charValue() != marker) {
                                            IntegrityState.setMarkerValid(false);
                                        }
                                    }
                                    // modeMatches holds only when both flags are valid and
                                    // licenseType is 2; when either flag is invalid, 0 is compared
                                    // and the result is false.
                                    boolean modeMatches = (IntegrityState.isIntegrityValid() && IntegrityState.isSignatureValid() ? playerMode : 0) == 2;
                                    boolean activated = IntegrityState.isActivated();
                                    boolean restricted = AppContextProvider.isRestrictedMode();
                                    boolean overridden = FeatureFlags.isUnlocked();
                                    // eligible needs a matching mode and activation, and
                                    // restricted mode blocks it unless overridden; for example,
                                    // restricted true with overridden false gives false.
                                    if (!modeMatches || !activated || restricted && !overridden) {
                                        eligible = false;
                                    } else {
                                        eligible = true;
                                    }
                                }
                            } else {
                                eligible = true;
                            }
                        } else {
                            eligible = false;
                        }
                    } else {
                        eligible = false;
                    }
                } else {
                    eligible = false;
                }
                boolean pinReady;
                if (eligible) {
                    // The PIN-protection setting is read first, but the value is used only after
                    // the PIN-stage checks have run.
                    boolean pinProtection = settings.isPinProtectionEnabled();
                    boolean checkPinIntegrity = !CommonUtilsKt.isIntegrityCheckDisabled();
                    if (checkPinIntegrity) {
                        CommonHelpers.ensure("appContext.resources");
                        if (2 != 2) {
                            IntegrityState.setIntegrityValid(false);
                        }
                    }
                    boolean loadPinIntegrity = IntegrityState.pinIntegrityBytes() == null && checkPinIntegrity;
                    if (IntegrityState.pinIntegrityBytes() == null && loadPinIntegrity) {
                        synchronized (IntegrityState.integrityLock()) {
                            if (IntegrityState.pinIntegrityBytes() == null) {
                                IntegrityState.setIntegrityBytes(CommonUtilsKt.loadIntegrityBytes());
                            }
                        }
                    }
                    pinIntegrity:
                    {
                        // The same integrity pattern runs a third time, here with byte 358, the $4
                        // function, and byte 361 plus 12.
                        if (IntegrityState.pinIntegrityBytes() != null || loadPinIntegrity) {
                            byte[] bytes = IntegrityState.pinIntegrityBytes();
                            if (bytes[358] == 35) {
                                int expected = ((Number) TvBaseFragment$4.INSTANCE.invoke(Integer.valueOf(358))).intValue();
                                byte[] again = IntegrityState.pinIntegrityBytes();
                                if (expected == (again[361] & 0xff) + 12) {
                                    break pinIntegrity;
                                }
                            }
                            IntegrityState.setIntegrityValid(false);
                            byte[] table = CommonHelpers.offsetBytes(-8, IntegrityState.integrityOffset());
                            IntegrityState.storeIntegrityByte(table[12530]);
                            IntegrityState.isIntegrityValid();
                        }
                    }
                    boolean checkPinSignature = !CommonUtilsKt.isIntegrityCheckDisabled();
                    if (checkPinSignature) {
                        IntegrityState.resources().getConfiguration();
                        if (2 != 2) {
                            IntegrityState.setSignatureValid(false);
                        }
                    }
                    boolean loadPinSignature = IntegrityState.pinSignatureBytes() == null && checkPinSignature;
                    if (IntegrityState.pinSignatureBytes() == null && loadPinSignature) {
                        synchronized (IntegrityState.signatureLock()) {
                            if (IntegrityState.pinSignatureBytes() == null) {
                                // Unlike the earlier stages, this one asks PackageManager for the
                                // package's own signatures and uses the first. An empty array
                                // makes ArraysKt.first throw NoSuchElementException.
                                Signature[] signatures = AppContextProvider.appContext().getPackageManager()
                                        .getPackageInfo(AppContextProvider.appContext().getPackageName(), IntegrityState.signatureFlags()).signatures;
                                byte[] signature = ArraysKt.first(signatures).toByteArray();
                                IntegrityState.setSignatureBytes(signature);
                            }
                        }
                    }
                    if (IntegrityState.pinSignatureBytes() != null || loadPinSignature) {
                        byte[] bytes = IntegrityState.pinSignatureBytes();
                        if (bytes[152] != 49) {
                            IntegrityState.setSignatureValid(false);
                            byte[] table = CommonHelpers.fallbackSignatureBlob(-12, IntegrityState.signatureOffset());
                            IntegrityState.storeSignatureByte(table[7448]);
                            IntegrityState.isSignatureValid();
                        }
                    }
                    boolean checkPinEnvironment = !CommonUtilsKt.isIntegrityCheckDisabled();
                    if (checkPinEnvironment) {
                        IntegrityState.prepareReflectionCheck();
                        if (2 != 2) {
                            IntegrityState.setEnvironmentValid(false);
                        }
                    }
                    boolean loadPinEnvironment = IntegrityState.methodNames() == null && checkPinEnvironment;
                    if (IntegrityState.methodNames() == null && loadPinEnvironment) {
                        synchronized (IntegrityState.reflectionLock()) {
                            if (IntegrityState.methodNames() == null) {
                                Context context = AppContextProvider.appContext();
                                Class<?> contextClass = context.getClass();
                                Method[] methods = AppContextProvider.appContext().getClass().getMethods();
                                Method targetMethod = null;
                                for (Method method : methods) {
                                    if (method.getName().equals(IntegrityState.targetMethodName())) {
                                        targetMethod = method;
                                        break;
                                    }
                                }
                                IntegrityState.setTargetMethod(targetMethod);
                                Class<?> superclass = contextClass.getSuperclass();
                                IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                Method[] allMethods = AppContextProvider.appContext().getClass().getMethods();
                                Collection<String> allNames = new ArrayList<>(allMethods.length);
                                for (Method method : allMethods) {
                                    allNames.add(method.getName());
                                }
                                HashSet<String> nameSet = CollectionsKt.toHashSet(allNames);
                                Class<?>[] interfaces = AppContextProvider.appContext().getClass().getInterfaces();
                                boolean hasTargetInterface = false;
                                for (Class<?> type : interfaces) {
                                    if (type.equals(IntegrityState.targetInterface())) {
                                        hasTargetInterface = true;
                                        break;
                                    }
                                }
                                if (hasTargetInterface) {
                                    nameSet.add(IntegrityState.interfaceMarker());
                                }
                                IntegrityState.setMethodNames(nameSet);
                                IntegrityState.setContextClassName(context.getClass().getSimpleName());
                                IntegrityState.addNameSample(IntegrityState.expectedName());
                                IntegrityState.addNameSample(IntegrityState.contextClassName());
                            }
                        }
                    }
                    pinEnvironment:
                    {
                        // The PIN environment test again rejects a name set that contains
                        // interfaceMarker.
                        if (IntegrityState.methodNames() != null || loadPinEnvironment) {
                            String joined = IntegrityState.joinedNames();
                            String suffix = IntegrityState.expectedSuffix();
                            if (StringsKt.indexOf(joined, suffix, 0, false) == IntegrityState.signatureOffset() - IntegrityState.integrityOffset()) {
                                Set<String> names = IntegrityState.methodNames();
                                if (!names.contains(IntegrityState.interfaceMarker())) {
                                    String className = IntegrityState.contextClassName();
                                    if (className.length() == IntegrityState.expectedNameLength()) {
                                        break pinEnvironment;
                                    }
                                }
                            }
                            IntegrityState.setEnvironmentValid(false);
                            Arrays.fill(IntegrityState.baseIntegrityBytes(), (byte) 0);
                            Arrays.fill(IntegrityState.baseSignatureBytes(), (byte) 0);
                            IntegrityState.isEnvironmentValid();
                        }
                    }
                    // A missing session or key leaves tokenChar null, which always clears the
                    // marker flag.
                    if (FeatureFlags.isChannelCheckEnabled()) {
                        ChannelInfo session = AppConfig.currentChannel();
                        if (session != null) {
                            String token = session.key();
                            if (token != null) {
                                tokenChar = StringsKt.getOrNull(token, 3);
                            }
                        }
                        char marker = IntegrityState.markerChar();
                        if (tokenChar == null || tokenChar.charValue() != marker) {
                            IntegrityState.setMarkerValid(false);
                        }
                    }
                    // pinReady needs both flags still valid after all the stages and PIN
                    // protection switched on.
                    if (IntegrityState.isIntegrityValid() && IntegrityState.isSignatureValid() && pinProtection) {
                        pinReady = true;
                    } else {
                        pinReady = false;
                    }
                } else {
                    pinReady = false;
                }
                if (pinReady) {
                    showPin = true;
                    // Even when ready, the dialog is shown only if PinLock reports an active lock.
                    if (!PinLock.isActive(true)) {
                        showPin = false;
                    }
                } else {
                    showPin = false;
                }
            } else {
                showPin = false;
            }
            if (showPin) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                // The child fragment manager ties the dialog to this fragment. Request code 1000
                // and channelUrl come back through onPinResult, which then opens the player.
                PinLock.showDialog(childFragmentManager, true, 1000, true, false, channelUrl, 8);
            } else {
                openExternalPlayer(channelUrl);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Dismissing the PIN dialog opens nothing, so the channel stays closed.
     */
    @Override
    public void onDismissed() {
        // do nothing
    }

    /**
     * Bridge for Kotlin default arguments: when bit 8 of mask is set, isConfirmed defaults to
     * false; for example, mask 8 gives false and mask 0 passes the given value. A non-null obj
     * means a super call and is rejected.
     */
    public static /* synthetic */ void openChannelDefault(TvBaseFragment fragment, Channel channel, ChannelGroup group, String channelUrl, boolean isConfirmed, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openExternalPlayer");
        }
        fragment.openChannel(channel, group, channelUrl, (mask & 8) != 0 ? false : isConfirmed);
    }

    /**
     * The unchecked cast to T is erased, so the original throwable is rethrown unwrapped. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...); the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
