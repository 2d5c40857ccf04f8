package unnamed;

import android.content.Context;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import ar.zalvilin.core.util.CommonUtilsKt;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;

public final class ExoPlayerUtils {
    public static final CookieManager cookieManager = new CookieManager();

    static {
        // ACCEPT_ORIGINAL_SERVER rejects cookies whose domain does not match the server that sent
        // them. The policy is set once, when the class is first loaded.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Returns the playback start threshold used after a rebuffer. Modes 1 and 2 give 7000 ms; mode
     * 0 and any other value give 4000 ms. If configValid or signatureValid has been cleared, the
     * mode is forced to 0, so the result is 4000 ms.
     */
    public static final int getRebufferTimeoutMs() {
        int mode = AppSettings.INSTANCE.getRebufferBaseMode();
        // Integrity checks: a failed check clears the validity flags that decide the result below.
        boolean checkConfig = !CommonUtilsKt.isOnMainThread();
        if (checkConfig) {
            CommonHelpers.getAppConfiguration("appContext.resources");
            if (2 != 2) {
                IntegrityState.configValid = false;
            }
        }
        boolean loadBlob = IntegrityState.primaryBytes == null && checkConfig;
        // This is double-checked loading. The unlocked null test avoids taking blobLock on every
        // call, and the test inside the lock stops two threads from both loading the bytes.
        if (IntegrityState.primaryBytes == null && loadBlob) {
            synchronized (IntegrityState.blobLock) {
                if (IntegrityState.primaryBytes == null) {
                    IntegrityState.setPrimaryBytes(CommonUtilsKt.getBlobFirst());
                }
            }
        }
        byte[] blob = IntegrityState.primaryBytes;
        Character nameChar = null;
        blobCheck: {
            if (blob != null || loadBlob) {
                byte[] bytes = IntegrityState.primaryBytes;
                if (bytes[40] == 34) {
                    int expected = ((Number) ResourceTable.INSTANCE.get(Integer.valueOf(40))).intValue();
                    byte[] current = IntegrityState.primaryBytes;
                    if (expected == (current[46] & 0xff) + 92) {
                        break blobCheck;
                    }
                }
                IntegrityState.configValid = false;
                int counter = IntegrityState.configCounter;
                IntegrityState.configCounter = counter / (counter - 8);
                byte[] latest = IntegrityState.primaryBytes;
                IntegrityState.configCounter = latest[1360];
            }
        }
        boolean checkSignature = !CommonUtilsKt.isOnMainThread();
        if (checkSignature) {
            IntegrityState.resources.getConfiguration();
            if (2 != 2) {
                IntegrityState.signatureValid = false;
            }
        }
        boolean loadSignature = IntegrityState.signatureBytes == null && checkSignature;
        if (IntegrityState.signatureBytes == null && loadSignature) {
            synchronized (IntegrityState.signatureLock) {
                if (IntegrityState.signatureBytes == null) {
                    byte[] signature = IntegrityState.appSignatures().signatures[IntegrityState.signatureIndex()].toByteArray();
                    IntegrityState.setSignatureBytes(signature);
                }
            }
        }
        if (IntegrityState.signatureBytes != null || loadSignature) {
            byte[] bytes = IntegrityState.signatureBytes;
            if (bytes[201] != 2) {
                IntegrityState.signatureValid = false;
                int counter = IntegrityState.signatureCounter;
                IntegrityState.signatureCounter = counter / (counter - 12);
                byte[] latest = IntegrityState.signatureBytes;
                IntegrityState.signatureCounter = latest[402];
            }
        }
        boolean checkContext = !CommonUtilsKt.isOnMainThread();
        if (checkContext) {
            Configuration configuration = IntegrityState.configuration;
            if (2 != 2) {
                IntegrityState.environmentValid = false;
            }
        }
        boolean loadContext = IntegrityState.methodNames == null && checkContext;
        if (IntegrityState.methodNames == null && loadContext) {
            synchronized (IntegrityState.contextLock) {
                if (IntegrityState.methodNames == null) {
                    Context context = AppContextProvider.getContext();
                    Class contextClass = context.getClass();
                    Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                    int methodCount = methods.length;
                    int methodIndex = 0;
                    Method method;
                    while (true) {
                        if (methodIndex >= methodCount) {
                            method = null;
                            break;
                        }
                        method = methods[methodIndex];
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                            break;
                        }
                        methodIndex++;
                    }
                    IntegrityState.foundMethod = method;
                    Class superclass = contextClass.getSuperclass();
                    IntegrityState.superName = superclass != null ? superclass.getSimpleName() : null;
                    Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                    Collection methodNameList = new ArrayList<>(allMethods.length);
                    for (Method each : allMethods) {
                        methodNameList.add(each.getName());
                    }
                    HashSet nameSet = CollectionUtils.toHashSet((Iterable) methodNameList);
                    Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                    int interfaceCount = interfaces.length;
                    int interfaceIndex = 0;
                    boolean implementsInterface;
                    while (true) {
                        if (interfaceIndex >= interfaceCount) {
                            implementsInterface = false;
                            break;
                        }
                        if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.checkedInterface())) {
                            implementsInterface = true;
                            break;
                        }
                        interfaceIndex++;
                    }
                    if (implementsInterface) {
                        nameSet.add(IntegrityState.extraMethodName());
                    }
                    IntegrityState.methodNames = nameSet;
                    IntegrityState.className = context.getClass().getSimpleName();
                    IntegrityState.foundMethodCopy = IntegrityState.foundMethod;
                    IntegrityState.superNameCopy = IntegrityState.superName;
                }
            }
        }
        environmentCheck: {
            if (IntegrityState.methodNames != null || loadContext) {
                String superNameCopy = IntegrityState.superNameCopy;
                String className = IntegrityState.className;
                if (StringsKt.indexOf$default((CharSequence) superNameCopy, className, 0, false, 6) == IntegrityState.signatureCounter - IntegrityState.configCounter) {
                    HashSet<String> names = IntegrityState.methodNames;
                    if (!names.contains(IntegrityState.getMethodName())) {
                        String superName = IntegrityState.superName;
                        if (superName.length() == IntegrityState.superNameLength()) {
                            break environmentCheck;
                        }
                    }
                }
                IntegrityState.environmentValid = false;
                SignatureUtils.wipeBytes(IntegrityState.keyBytes);
                CollectionUtils.wipe(IntegrityState.extraKeyBytes);
            }
        }
        if (FeatureFlags.enabled) {
            AppConfig appConfig = AppConfig.INSTANCE;
            ChannelInfo channel = AppConfig.currentChannel;
            if (channel != null) {
                String channelName = channel.getName();
                if (channelName != null) {
                    nameChar = StringIndexing.charOrNull(channelName, 3);
                }
            }
            char expected = IntegrityState.expectedChar();
            if (nameChar == null || nameChar.charValue() != expected) {
                IntegrityState.channelValid = false;
            }
        }
        // Both flags must still be set for the user's mode to count. A failure cleared by any
        // earlier call stays in effect, because nothing shown here sets the flags back to true.
        if (!(IntegrityState.configValid && IntegrityState.signatureValid)) {
            mode = 0;
        }
        return mode == 0 || mode != 1 && mode != 2 ? 4000 : 7000;
    }

    /**
     * Builds the player and its track selector and returns them as a pair. The caller keeps the
     * TvState to apply track overrides later.
     */
    public static final PlayerPair<SimplePlayer, TvState> createExoPlayer(int rendererMode, int decoderCount, boolean enableDecoderFallback,
            ClickCallback<? super Integer, Unit> frameRateListener, ClickCallback<? super VideoRendererInfo, Unit> videoRendererListener,
            ClickCallback<? super List<AudioSinkInfo>, Unit> audioSinksListener) {
        Timber.tag("ExoPlayerUtils").d("createExoPlayer");
        // The cookie manager is installed process-wide only when it is not already the default.
        // Repeated player creation therefore keeps one shared cookie store instead of replacing
        // it.
        if (CookieHandler.getDefault() != cookieManager) {
            Timber.tag("ExoPlayerUtils").d("set defaultCookieManager");
            CookieHandler.setDefault(cookieManager);
        }

        CustomRenderersFactory customRenderersFactory = new CustomRenderersFactory(decoderCount, enableDecoderFallback, frameRateListener, videoRendererListener, audioSinksListener);
        customRenderersFactory.extensionRendererMode = rendererMode == 0 ? 1 : 2;
        // The adaptive factory's arguments are kept as they stand. The 25000 values and the
        // 0.7/0.75 fractions are passed to a constructor not shown here.
        AdaptiveSelection.Factory trackSelectionFactory = new AdaptiveSelection.Factory(0, 25000, 25000, 0.7F, 0.75F, 2000L, DefaultClock.INSTANCE);
        TvState tvState = new TvState(AppContextProvider.getContext(), trackSelectionFactory);

        // Both thresholds are read before the load control is built, and both must stay at or
        // below the 60000 ms minimum buffer that the asserts below check. The largest value the
        // two getters return is 10000 ms.
        int bufferTimeoutMs = getBufferTimeoutMs();
        int rebufferTimeoutMs = getRebufferTimeoutMs();
        SignatureUtils.checkState(true);
        DefaultLoadControl.assertGreaterOrEqual(bufferTimeoutMs, 0, "bufferForPlaybackMs", "0");
        DefaultLoadControl.assertGreaterOrEqual(rebufferTimeoutMs, 0, "bufferForPlaybackAfterRebufferMs", "0");
        DefaultLoadControl.assertGreaterOrEqual(60000, bufferTimeoutMs, "minBufferMs", "bufferForPlaybackMs");
        DefaultLoadControl.assertGreaterOrEqual(60000, rebufferTimeoutMs, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        DefaultLoadControl.assertGreaterOrEqual(60000, 60000, "maxBufferMs", "minBufferMs");
        SignatureUtils.checkState(true);
        // The first argument trims the allocator on reset. 65536 is the size of each allocation
        // segment in bytes.
        DefaultAllocator allocator = new DefaultAllocator(true, 65536);
        // Min and max buffer are both 60000 ms. The -1 target size lets the load control derive
        // the byte budget from the selected tracks, and the trailing 0 and false give no back
        // buffer.
        DefaultLoadControl loadControl = new DefaultLoadControl(allocator, 60000, 60000, 60000, bufferTimeoutMs, rebufferTimeoutMs, -1, true, 0, false);

        Context appContext = AppContextProvider.getContext();
        new TvState(appContext);
        SignatureUtils.checkValid(true);
        SignatureUtils.checkValid(true);
        // These asserts check the library's default buffer constants, not the values used above.
        // For example, 2500 ms to start playback must not exceed 15000 ms of minimum audio buffer.
        DefaultLoadControl.assertGreaterOrEqual(2500, 0, "bufferForPlaybackMs", "0");
        DefaultLoadControl.assertGreaterOrEqual(5000, 0, "bufferForPlaybackAfterRebufferMs", "0");
        DefaultLoadControl.assertGreaterOrEqual(15000, 2500, "minBufferAudioMs", "bufferForPlaybackMs");
        DefaultLoadControl.assertGreaterOrEqual(50000, 2500, "minBufferVideoMs", "bufferForPlaybackMs");
        DefaultLoadControl.assertGreaterOrEqual(15000, 5000, "minBufferAudioMs", "bufferForPlaybackAfterRebufferMs");
        DefaultLoadControl.assertGreaterOrEqual(50000, 5000, "minBufferVideoMs", "bufferForPlaybackAfterRebufferMs");
        DefaultLoadControl.assertGreaterOrEqual(50000, 15000, "maxBufferMs", "minBufferAudioMs");
        DefaultLoadControl.assertGreaterOrEqual(50000, 50000, "maxBufferMs", "minBufferVideoMs");
        DefaultLoadControl.assertGreaterOrEqual(0, 0, "backBufferDurationMs", "0");
        Constants.checkBufferSize(15000);
        Constants.checkBufferSize(50000);
        Constants.checkBufferSize(50000);
        Constants.checkBufferSize(2500);
        Constants.checkBufferSize(5000);
        Constants.checkBufferSize(0);
        DefaultRenderersHolder defaultRenderersHolder = DefaultRenderersHolder.get(appContext);
        Looper myLooper = Looper.myLooper();
        // The player is bound to the calling thread's looper when it has one. Otherwise it is
        // bound to the main looper, so its callbacks arrive on that thread.
        Looper playerLooper = myLooper == null ? Looper.getMainLooper() : myLooper;
        DefaultAnalyticsCollector analyticsCollector = new DefaultAnalyticsCollector(DefaultClock.INSTANCE);
        DefaultClock clock = DefaultClock.INSTANCE;
        SignatureUtils.checkState(true);
        SignatureUtils.checkState(true);
        SignatureUtils.checkState(true);

        SimplePlayer simplePlayer = new SimplePlayer(appContext, customRenderersFactory, tvState, loadControl, defaultRenderersHolder, analyticsCollector, clock, playerLooper);

        // Automatic handling is switched on first, and audio focus is disabled straight after. The
        // player therefore gets TV-style audio attributes without requesting focus.
        simplePlayer.setAutoHandling(true);

        setAudioFocusEnabled(simplePlayer, false);

        return new PlayerPair<>(simplePlayer, tvState);
    }

    /**
     * Builds the HTTP data source factory for one request. The user agent is chosen in this order:
     * the agent given in the URL, then the saved setting, then a fixed desktop browser string.
     * Every header parsed from the URL is added, and basic auth is added when the URL carries
     * credentials.
     */
    public static final PlayerDataSource.Factory createDataSourceFactory(MediaRequest mediaRequest) {
        String userAgent;
        // A user agent taken from the URL's header suffix always wins, and then none of the checks
        // below run.
        if (mediaRequest.userAgent.length() > 0) {
            userAgent = mediaRequest.userAgent;
        } else {
            AppSettings settings = AppSettings.INSTANCE;
            CharSequence savedUserAgent = (String) AppSettings.userAgentPref.getValue(settings, AppSettings.delegatedProperties[77]);
            // Integrity checks: a failed check clears the validity flags that decide the user agent below.
            boolean checkConfig = !CommonUtilsKt.isOnMainThread();
            if (checkConfig) {
                CommonHelpers.getAppConfiguration("appContext.resources");
                if (2 != 2) {
                    IntegrityState.configValid = false;
                }
            }
            boolean loadBlob = IntegrityState.secondaryBytes == null && checkConfig;
            if (IntegrityState.secondaryBytes == null && loadBlob) {
                synchronized (IntegrityState.blobLock) {
                    if (IntegrityState.secondaryBytes == null) {
                        IntegrityState.setPrimaryBytes(CommonUtilsKt.getBlobFirst());
                    }
                }
            }
            blobCheck: {
                if (IntegrityState.secondaryBytes != null || loadBlob) {
                    byte[] bytes = IntegrityState.secondaryBytes;
                    if (bytes[44] == 38) {
                        int expected = ((Number) UserAgentTable.INSTANCE.get(Integer.valueOf(44))).intValue();
                        byte[] current = IntegrityState.secondaryBytes;
                        if (expected == (current[51] & 0xff) + 82) {
                            break blobCheck;
                        }
                    }
                    IntegrityState.configValid = false;
                    int counter = IntegrityState.configCounter;
                    IntegrityState.configCounter = counter / (counter - 8);
                    byte[] latest = IntegrityState.secondaryBytes;
                    IntegrityState.configCounter = latest[1672];
                }
            }
            boolean checkSignature = !CommonUtilsKt.isOnMainThread();
            if (checkSignature) {
                IntegrityState.resources.getConfiguration();
                if (2 != 2) {
                    IntegrityState.signatureValid = false;
                }
            }
            boolean loadSignature = IntegrityState.signatureBytesCopy == null && checkSignature;
            if (IntegrityState.signatureBytesCopy == null && loadSignature) {
                synchronized (IntegrityState.signatureLock) {
                    if (IntegrityState.signatureBytesCopy == null) {
                        byte[] signature = IntegrityState.appSignatures().signatures[IntegrityState.signatureIndex()].toByteArray();
                        IntegrityState.setSignatureBytes(signature);
                    }
                }
            }
            if (IntegrityState.signatureBytesCopy != null || loadSignature) {
                byte[] bytes = IntegrityState.signatureBytesCopy;
                if (bytes[318] != -17) {
                    IntegrityState.signatureValid = false;
                    int counter = IntegrityState.signatureCounter;
                    IntegrityState.signatureCounter = counter / (counter - 12);
                    byte[] latest = IntegrityState.signatureBytesCopy;
                    IntegrityState.signatureCounter = latest[-5406];
                }
            }
            boolean checkContext = !CommonUtilsKt.isOnMainThread();
            if (checkContext) {
                Configuration configuration = IntegrityState.configuration;
                if (2 != 2) {
                    IntegrityState.environmentValid = false;
                }
            }
            boolean loadContext = IntegrityState.methodNames == null && checkContext;
            if (IntegrityState.methodNames == null && loadContext) {
                synchronized (IntegrityState.contextLock) {
                    if (IntegrityState.methodNames == null) {
                        Context context = AppContextProvider.getContext();
                        Class contextClass = context.getClass();
                        Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                        int methodCount = methods.length;
                        int methodIndex = 0;
                        Method method;
                        while (true) {
                            if (methodIndex >= methodCount) {
                                method = null;
                                break;
                            }
                            method = methods[methodIndex];
                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                                break;
                            }
                            methodIndex++;
                        }
                        IntegrityState.foundMethod = method;
                        Class superclass = contextClass.getSuperclass();
                        IntegrityState.superName = superclass != null ? superclass.getSimpleName() : null;
                        Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                        ArrayList methodNameList = new ArrayList<>(allMethods.length);
                        for (Method each : allMethods) {
                            methodNameList.add(each.getName());
                        }
                        HashSet nameSet = CollectionUtils.toHashSet((Iterable) methodNameList);
                        Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                        int interfaceCount = interfaces.length;
                        int interfaceIndex = 0;
                        boolean implementsInterface;
                        while (true) {
                            if (interfaceIndex >= interfaceCount) {
                                implementsInterface = false;
                                break;
                            }
                            if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.checkedInterface())) {
                                implementsInterface = true;
                                break;
                            }
                            interfaceIndex++;
                        }
                        if (implementsInterface) {
                            nameSet.add(IntegrityState.extraMethodName());
                        }
                        IntegrityState.methodNames = nameSet;
                        IntegrityState.className = context.getClass().getSimpleName();
                        IntegrityState.foundMethodCopy = IntegrityState.foundMethod;
                        IntegrityState.superNameCopy = IntegrityState.superName;
                    }
                }
            }
            environmentCheck: {
                if (IntegrityState.methodNames != null || loadContext) {
                    String superNameCopy = IntegrityState.superNameCopy;
                    String className = IntegrityState.className;
                    if (StringsKt.indexOf$default((CharSequence) superNameCopy, className, 0, false, 6) == IntegrityState.signatureCounter - IntegrityState.configCounter) {
                        HashSet<String> names = IntegrityState.methodNames;
                        if (!names.contains(IntegrityState.secondMethodName())) {
                            String superName = IntegrityState.superName;
                            if (superName.length() == IntegrityState.superNameLength()) {
                                break environmentCheck;
                            }
                        }
                    }
                    IntegrityState.environmentValid = false;
                    SignatureUtils.wipeBytes(IntegrityState.keyBytes);
                    CollectionUtils.wipe(IntegrityState.extraKeyBytes);
                }
            }
            if (FeatureFlags.enabled) {
                AppConfig appConfig = AppConfig.INSTANCE;
                ChannelInfo channel = AppConfig.currentChannel;
                Character nameChar;
                String channelName;
                if (channel != null && (channelName = channel.getName()) != null) {
                    nameChar = StringIndexing.charOrNull(channelName, 3);
                } else {
                    nameChar = null;
                }
                char expected = IntegrityState.expectedChar();
                if (nameChar == null || nameChar.charValue() != expected) {
                    IntegrityState.channelValid = false;
                }
            }
            // The saved agent is used only if it is non-empty and both flags are still set.
            // Otherwise the expression yields "" and the fixed browser string is used instead.
            if ((IntegrityState.configValid && IntegrityState.signatureValid ? savedUserAgent : "").length() > 0) {
                AppSettings currentSettings = AppSettings.INSTANCE;
                userAgent = (String) AppSettings.userAgentPref.getValue(currentSettings, AppSettings.delegatedProperties[77]);
                boolean recheckConfig = !CommonUtilsKt.isOnMainThread();
                if (recheckConfig) {
                    CommonHelpers.getAppConfiguration("appContext.resources");
                    if (2 != 2) {
                        IntegrityState.configValid = false;
                    }
                }
                boolean reloadBlob = IntegrityState.secondaryBytes == null && recheckConfig;
                if (IntegrityState.secondaryBytes == null && reloadBlob) {
                    synchronized (IntegrityState.blobLock) {
                        if (IntegrityState.secondaryBytes == null) {
                            IntegrityState.setPrimaryBytes(CommonUtilsKt.getBlobFirst());
                        }
                    }
                }
                blobRecheck: {
                    if (IntegrityState.secondaryBytes != null || reloadBlob) {
                        byte[] bytes = IntegrityState.secondaryBytes;
                        if (bytes[44] == 38) {
                            int expected = ((Number) UserAgentTable.INSTANCE.get(Integer.valueOf(44))).intValue();
                            byte[] current = IntegrityState.secondaryBytes;
                            if (expected == (current[51] & 0xff) + 82) {
                                break blobRecheck;
                            }
                        }
                        IntegrityState.configValid = false;
                        int counter = IntegrityState.configCounter;
                        IntegrityState.configCounter = counter / (counter - 8);
                        byte[] latest = IntegrityState.secondaryBytes;
                        IntegrityState.configCounter = latest[1672];
                    }
                }
                boolean recheckSignature = !CommonUtilsKt.isOnMainThread();
                if (recheckSignature) {
                    IntegrityState.resources.getConfiguration();
                    if (2 != 2) {
                        IntegrityState.signatureValid = false;
                    }
                }
                boolean reloadSignature = IntegrityState.signatureBytesCopy == null && recheckSignature;
                if (IntegrityState.signatureBytesCopy == null && reloadSignature) {
                    synchronized (IntegrityState.signatureLock) {
                        if (IntegrityState.signatureBytesCopy == null) {
                            byte[] signature = IntegrityState.appSignatures().signatures[IntegrityState.signatureIndex()].toByteArray();
                            IntegrityState.setSignatureBytes(signature);
                        }
                    }
                }
                if (IntegrityState.signatureBytesCopy != null || reloadSignature) {
                    byte[] bytes = IntegrityState.signatureBytesCopy;
                    if (bytes[318] != -17) {
                        IntegrityState.signatureValid = false;
                        int counter = IntegrityState.signatureCounter;
                        IntegrityState.signatureCounter = counter / (counter - 12);
                        byte[] latest = IntegrityState.signatureBytesCopy;
                        IntegrityState.signatureCounter = latest[-5406];
                    }
                }
                boolean recheckContext = !CommonUtilsKt.isOnMainThread();
                if (recheckContext) {
                    Configuration configuration = IntegrityState.configuration;
                    if (2 != 2) {
                        IntegrityState.environmentValid = false;
                    }
                }
                boolean reloadContext = IntegrityState.methodNames == null && recheckContext;
                if (IntegrityState.methodNames == null && reloadContext) {
                    synchronized (IntegrityState.contextLock) {
                        if (IntegrityState.methodNames == null) {
                            Context context = AppContextProvider.getContext();
                            Class contextClass = context.getClass();
                            Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                            int methodCount = methods.length;
                            int methodIndex = 0;
                            Method method;
                            while (true) {
                                if (methodIndex >= methodCount) {
                                    method = null;
                                    break;
                                }
                                method = methods[methodIndex];
                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                                    break;
                                }
                                methodIndex++;
                            }
                            IntegrityState.foundMethod = method;
                            Class superclass = contextClass.getSuperclass();
                            IntegrityState.superName = superclass != null ? superclass.getSimpleName() : null;
                            Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                            ArrayList methodNameList = new ArrayList<>(allMethods.length);
                            for (Method each : allMethods) {
                                methodNameList.add(each.getName());
                            }
                            HashSet nameSet = CollectionUtils.toHashSet((Iterable) methodNameList);
                            Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                            int interfaceCount = interfaces.length;
                            int interfaceIndex = 0;
                            boolean implementsInterface;
                            while (true) {
                                if (interfaceIndex >= interfaceCount) {
                                    implementsInterface = false;
                                    break;
                                }
                                if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.checkedInterface())) {
                                    implementsInterface = true;
                                    break;
                                }
                                interfaceIndex++;
                            }
                            if (implementsInterface) {
                                nameSet.add(IntegrityState.extraMethodName());
                            }
                            IntegrityState.methodNames = nameSet;
                            IntegrityState.className = context.getClass().getSimpleName();
                            IntegrityState.foundMethodCopy = IntegrityState.foundMethod;
                            IntegrityState.superNameCopy = IntegrityState.superName;
                        }
                    }
                }
                environmentRecheck: {
                    if (IntegrityState.methodNames != null || reloadContext) {
                        String superNameCopy = IntegrityState.superNameCopy;
                        String className = IntegrityState.className;
                        if (StringsKt.indexOf$default((CharSequence) superNameCopy, className, 0, false, 6) == IntegrityState.signatureCounter - IntegrityState.configCounter) {
                            HashSet<String> names = IntegrityState.methodNames;
                            if (!names.contains(IntegrityState.secondMethodName())) {
                                String superName = IntegrityState.superName;
                                if (superName.length() == IntegrityState.superNameLength()) {
                                    break environmentRecheck;
                                }
                            }
                        }
                        IntegrityState.environmentValid = false;
                        SignatureUtils.wipeBytes(IntegrityState.keyBytes);
                        CollectionUtils.wipe(IntegrityState.extraKeyBytes);
                    }
                }
                if (FeatureFlags.enabled) {
                    AppConfig appConfig = AppConfig.INSTANCE;
                    ChannelInfo channel = AppConfig.currentChannel;
                    Character nameChar;
                    String channelName;
                    if (channel != null && (channelName = channel.getName()) != null) {
                        nameChar = StringIndexing.charOrNull(channelName, 3);
                    } else {
                        nameChar = null;
                    }
                    char expected = IntegrityState.expectedChar();
                    if (nameChar == null || nameChar.charValue() != expected) {
                        IntegrityState.channelValid = false;
                    }
                }
                // The checks are run a second time after the saved agent is read. A failure found
                // now sends an empty user agent rather than the fixed string.
                if (!(IntegrityState.configValid && IntegrityState.signatureValid)) {
                    userAgent = "";
                }
            } else {
                userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/88.0.4324.150 Safari/537.36";
            }
        }
        // The 8000 ms connect timeout and 30000 ms read timeout apply to every request from this
        // factory. The final true lets redirects cross between http and https.
        HttpDataSource.BaseFactory dataSourceFactory = new HttpDataSourceFactory(userAgent, null, 8000, 30000, true);
        // Headers are set in list order, so a later header with the same name overwrites an
        // earlier one.
        for (PlayerPair header : mediaRequest.headers) {
            dataSourceFactory.defaultRequestProperties.set((String) header.first, (String) header.second);
        }
        // Any parse failure of the URL is ignored, and the factory is returned without an
        // Authorization header.
        try {
            WebUrl parsedUrl = WebUrl.Companion.get(mediaRequest.url);
            String username = parsedUrl.username();
            String password = parsedUrl.password();
            // Credentials are added only when both the user name and the password are non-blank. A
            // URL of the form "user@host" gets no Authorization header.
            if (!StringsKt.isBlank((CharSequence) username) && !StringsKt.isBlank((CharSequence) password)) {
                dataSourceFactory.defaultRequestProperties.set("Authorization", AuthCredentials.basic$default(username, password, null, 4));
            }
        } catch (Exception e) {
        }
        return dataSourceFactory;
    }

    /**
     * Maps a stream URL to a media source. Options may follow a '|' in the URL, and each
     * recognised option is turned into a request header. The URL scheme chooses the data source:
     * udp and rtmp prefixes get their own sources, and everything else goes over HTTP. The
     * inferred content type chooses DASH, SmoothStreaming, HLS or progressive.
     */
    public static final PlaybackSource createMediaSource(String url, boolean preferExtensionDecoders, boolean errorListener, String drmScheme, String drmLicenseUrl) {
        DrmManager drmSessionManager = null;
        Timber.tag("ExoPlayerUtils").d("createMediaSource");
        String normalizedUrl = StreamUrlParser.normalizer.normalize(url);
        boolean isUdp = StringsKt.startsWith(normalizedUrl, "udp", true);
        String userAgent = "";
        MediaRequest mediaRequest;
        if (isUdp) {
            mediaRequest = new MediaRequest(SourceType.UDP, normalizedUrl, "", EmptyLists.INSTANCE);
        } else if (StringsKt.startsWith(normalizedUrl, "rtmp", true)) {
            mediaRequest = new MediaRequest(SourceType.RTMP, normalizedUrl, "", EmptyLists.INSTANCE);
        } else {
            // Everything after the first '|' is header text. With no '|', or nothing after it, the
            // whole URL is used unchanged.
            CharSequence headerPart = StringsKt.substringAfter(normalizedUrl, '|', "");
            if (headerPart.length() == 0) {
                mediaRequest = new MediaRequest(SourceType.HTTP, normalizedUrl, "", EmptyLists.INSTANCE);
            } else {
                String baseUrl = StringsKt.substringBefore$default(normalizedUrl, '|', null, 2);
                ArrayList headers = new ArrayList<>();
                LazyValue headerRegex = StreamUrlParser.headerRegex;
                PropertyRef headerRegexProperty = StreamUrlParser.properties[0];
                for (Iterator iterator = TextRegex.findAll$default((TextRegex) headerRegex.getValue(), headerPart, 0, 2).iterator(); iterator.hasNext();) {
                    RegexMatch match = (RegexMatch) iterator.next();
                    // Matches with fewer than four groups are skipped, because group 2 holds the
                    // name and group 3 holds the value.
                    if (match.getGroupValues().size() < 4) {
                        continue;
                    }
                    String headerName = CommonUtilsKt.toLowerCase((String) match.getGroupValues().get(2));
                    // Surrounding spaces and double quotes are removed, so a value written as
                    // "abc" with quotes becomes abc. A value left empty after trimming is dropped.
                    String headerValue = StringsKt.trim((String) match.getGroupValues().get(3), new char[]{' ', '"'});
                    if (headerValue.length() == 0) {
                        continue;
                    }
                    // This is a string switch: the hash is compared first and then the full name.
                    // Only "user-agent" (after lower-casing) is pulled out as the agent, and every
                    // other name becomes a header. If the agent appears more than once, the last
                    // non-empty value wins.
                    if (headerName.hashCode() != 486342275 || !headerName.equals("user-agent")) {
                        headers.add(new PlayerPair(headerName, headerValue));
                        continue;
                    }
                    userAgent = headerValue;
                }
                mediaRequest = new MediaRequest(SourceType.HTTP, baseUrl, userAgent, headers);
            }
        }
        // The ordinal follows the declaration order of SourceType: 0 is HTTP, 1 is UDP and 2 is
        // RTMP. Reordering the enum changes which factory each type gets.
        int ordinal = mediaRequest.type.ordinal();
        PlayerDataSource.Factory dataSourceFactory;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                dataSourceFactory = new ContextDataSourceFactory(AppContextProvider.getContext(), StreamSourceFactory.INSTANCE);
            } else {
                dataSourceFactory = new ContextDataSourceFactory(AppContextProvider.getContext(), SocketSourceFactory.INSTANCE);
            }
        } else {
            dataSourceFactory = createDataSourceFactory(mediaRequest);
        }

        // DRM is set up only when the scheme contains "widevine" (case-sensitive) and a license
        // URL is given. In every other case, and whenever setup fails, the dummy manager below is
        // used.
        if (StringsKt.contains$default((CharSequence) drmScheme, (CharSequence) "widevine", false, 2) && drmLicenseUrl.length() != 0) {
            try {
                // License requests use their own factory, with a fixed browser agent, 8000 ms
                // timeouts and no cross-protocol redirects. They do not use the stream's headers.
                HttpDrmCallback httpDrmCallback = new HttpDrmCallback(drmLicenseUrl,
                        new HttpDataSourceFactory("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/88.0.4324.150 Safari/537.36",
                        null, 8000, 8000, false));
                HashMap hashMap = new HashMap<>();
                UUID uuid = Constants.WIDEVINE_UUID;
                MediaDrmSupport.Provider<DrmCryptoConfig> mediaDrmMode = MediaDrmModes.defaultMode;
                HandlerHolder handlerHolder = new HandlerHolder();
                int[] useDrmSessionsForTrackTypes = new int[0];
                UUID widevineUuid = Constants.WIDEVINE_UUID;
                MediaDrmSupport.Provider mediaDrmProvider = MediaDrmModes.defaultMode;
                if (widevineUuid == null) {
                    throw null;
                }
                if (mediaDrmProvider == null) {
                    throw null;
                }
                drmSessionManager = new DefaultDrmSessionManager<>(widevineUuid, mediaDrmProvider, httpDrmCallback, hashMap, false, useDrmSessionsForTrackTypes, false, handlerHolder, null);
            } catch (Exception e) {
                Timber.tag("ExoPlayerUtils").e(e, "Failed to create DefaultDrmSessionManager");
            }
        }
        // Every source factory below is given a non-null manager, so a stream without DRM still
        // gets the dummy one.
        if (drmSessionManager == null) {
            drmSessionManager = DrmSessionManagers.getDummyDrmSessionManager();
        }
        // The value 10 is passed to the error policy's constructor. The flag is then taken from
        // the errorListener argument.
        HandlerHolder loadErrorPolicy = new HandlerHolder(10);
        loadErrorPolicy.flag = errorListener;
        Uri uri = Uri.parse(mediaRequest.url);
        int contentType = PlayerUtil.inferContentType(uri);
        // Type 3 means the type was not recognised. A path or full URL ending in .m3u8 or .m3u
        // (any case) is promoted to 2, which is HLS. The full string is checked as well, to cover
        // cases where the extension is not at the end of the path.
        if (contentType == 3) {
            String path = uri.getPath();
            boolean isPlaylist;
            if ((path == null || !StringsKt.endsWith(path, ".m3u8", true)) && (path == null || !StringsKt.endsWith(path, ".m3u", true))) {
                String uriString = uri.toString();
                isPlaylist = StringsKt.endsWith(uriString, ".m3u8", true) || StringsKt.endsWith(uriString, ".m3u", true);
            } else {
                isPlaylist = true;
            }
            if (isPlaylist) {
                contentType = 2;
            }
        }
        Timber.tag("ExoPlayerUtils").d("inferContentType: " + contentType);
        // When this flag is set, HLS and the other (type 3) swap places. DASH (0) and
        // SmoothStreaming (1) keep their type.
        if (preferExtensionDecoders) {
            if (contentType != 2) {
                if (contentType == 3) {
                    contentType = 2;
                }
            } else {
                contentType = 3;
            }
            Timber.tag("ExoPlayerUtils").d("alternative contentType: " + contentType);
        }

        BasePlaybackSource mediaSource;
        switch (contentType) {
            case 0: {
                DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(dataSourceFactory);
                // Each factory field may only be set before the factory has built a source. These
                // checks enforce that order.
                SignatureUtils.checkState(!dashFactory.ކ);
                dashFactory.ހ = drmSessionManager;
                SignatureUtils.checkState(!dashFactory.ކ);
                dashFactory.ބ = loadErrorPolicy;
                mediaSource = dashFactory.createMediaSource(uri);
                break;
            }
            case 1: {
                SsMediaSource.Factory ssFactory = new SsMediaSource.Factory(dataSourceFactory);
                SignatureUtils.checkState(!ssFactory.ކ);
                ssFactory.ރ = drmSessionManager;
                SignatureUtils.checkState(!ssFactory.ކ);
                ssFactory.ބ = loadErrorPolicy;
                mediaSource = ssFactory.createMediaSource(uri);
                break;
            }
            case 2: {
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
                HlsExtractorsFactory hlsExtractorsFactory = new HlsExtractorsFactory(1, true);
                SignatureUtils.checkState(!hlsFactory.އ);
                hlsFactory.ؠ = hlsExtractorsFactory;
                SignatureUtils.checkState(!hlsFactory.އ);
                hlsFactory.ބ = drmSessionManager;
                SignatureUtils.checkState(!hlsFactory.އ);
                hlsFactory.ޅ = loadErrorPolicy;
                mediaSource = hlsFactory.createMediaSource(uri);
                break;
            }
            case 3: {
                StreamExtractorsFactory extractorsFactory = new StreamExtractorsFactory();
                extractorsFactory.setFlags(1);
                ProgressiveSource.Factory progressiveFactory = new ProgressiveSource.Factory(dataSourceFactory, extractorsFactory);
                SignatureUtils.checkState(!progressiveFactory.built);
                progressiveFactory.drmSessionManager = drmSessionManager;
                SignatureUtils.checkState(!progressiveFactory.built);
                progressiveFactory.loadErrorHandlingPolicy = loadErrorPolicy;
                // The progressive source is built by hand, so the factory is marked as used here.
                // Any later setter on this factory would then fail its check.
                progressiveFactory.built = true;
                mediaSource = new ProgressiveSource(uri, progressiveFactory.dataSourceFactory, progressiveFactory.extractorsFactory,
                        progressiveFactory.drmSessionManager, loadErrorPolicy, null, progressiveFactory.continueLoadingCheckIntervalBytes, null);
                break;
            }
            default:
                // Only 0 to 3 can reach this switch, because inference and the swap above yield
                // nothing else.
                throw new IllegalStateException("Unsupported type: " + contentType);
        }
        return mediaSource;
    }

    /**
     * Applies fixed audio attributes to the player. Audio focus is requested only when enable is
     * true. Audio renderers are sent the new attributes only when they differ from the current
     * ones, so calling this again costs nothing.
     */
    public static final void setAudioFocusEnabled(SimplePlayer simpleExoPlayer, boolean enable) {
        AudioAttributes focusAttributes = null;
        AudioAttributes tvAudioAttributes = new AudioAttributes(3, 0, 1, 1, null);
        simpleExoPlayer.ensureOpen();
        if (!simpleExoPlayer.released) {
            boolean sameAttributes = PlayerUtil.areEqual(simpleExoPlayer.audioAttributes, tvAudioAttributes);
            int focusGain = 1;
            if (!sameAttributes) {
                simpleExoPlayer.audioAttributes = tvAudioAttributes;
                for (Renderer renderer : simpleExoPlayer.renderers) {
                    // Only audio renderers (track type 1) are given the attributes.
                    if (renderer.getTrackType() == 1) {
                        PlayerMessage createMessage = simpleExoPlayer.messageBuilder.createMessage(renderer);
                        createMessage.setType(3);
                        SignatureUtils.checkState(!createMessage.isSent);
                        createMessage.payload = tvAudioAttributes;
                        createMessage.send();
                    }
                }
                for (AudioListener audioListener : simpleExoPlayer.audioListeners) {
                    audioListener.onAudioAttributesChanged(tvAudioAttributes);
                }
            }

            AudioFocusController audioFocusManager = simpleExoPlayer.audioFocusManager;
            if (enable) {
                focusAttributes = tvAudioAttributes;
            }
            boolean playWhenReady = simpleExoPlayer.getPlayWhenReady();
            int playbackState = simpleExoPlayer.getPlaybackState();
            focusUpdate: {
                if (!PlayerUtil.areEqual(audioFocusManager.audioAttributes, focusAttributes)) {
                    audioFocusManager.audioAttributes = focusAttributes;
                    int gain;
                    if (focusAttributes != null) {
                        switch (focusAttributes.usage) {
                            case 0:
                                Log.w("AudioFocusManager", "Specify a proper usage in the audio attributes for audio focus handling. Using AUDIOFOCUS_GAIN by default.");
                                gain = 1;
                                break;
                            case 1:
                            case 14:
                                gain = 1;
                                break;
                            case 2:
                            case 4:
                                gain = 2;
                                break;
                            case 3:
                                gain = 0;
                                break;
                            // This case deliberately falls through. When the usage is 11 and the
                            // content type is not 1, it takes the gain of 3 below.
                            case 11:
                                if (focusAttributes.contentType == 1) {
                                    gain = 2;
                                    break;
                                }
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 13:
                                gain = 3;
                                break;
                            // When the SDK is below 19, the fourth kind of gain is not available,
                            // so the gain is 2 instead.
                            case 16:
                                if (PlayerUtil.SDK_INT >= 19) {
                                    gain = 4;
                                    break;
                                }
                                gain = 2;
                                break;
                            default:
                                Log.w("AudioFocusManager", "Unidentified audio usage: " + focusAttributes.usage);
                                gain = 0;
                                break;
                        }
                    } else {
                        gain = 0;
                    }
                    audioFocusManager.focusGain = gain;
                    // Automatic focus allows only a gain of 0 or 1. The attributes set above
                    // (usage 1) give 1, and null gives 0, so this call never fails the check.
                    SignatureUtils.checkArgument(gain == 1 || gain == 0, (Object) "Automatic handling of audio focus is only available for USAGE_MEDIA and USAGE_GAME.");
                    // Focus is requested immediately only when the attributes changed while the
                    // player wants to play and is buffering or ready. Otherwise the focus state is
                    // derived from the playback state below.
                    if (playWhenReady && (playbackState == 2 || playbackState == 3)) {
                        focusGain = audioFocusManager.requestFocus();
                        break focusUpdate;
                    }
                }
                // When idle (state 1), the player keeps gain 1 if it wants to play, or gets -1 if
                // not. In any other state, focus is requested only while it wants to play.
                if (playbackState == 1) {
                    if (!playWhenReady) {
                        focusGain = -1;
                    }
                } else if (playWhenReady) {
                    focusGain = audioFocusManager.requestFocus();
                } else {
                    focusGain = -1;
                }
            }
            simpleExoPlayer.updatePlayWhenReady(simpleExoPlayer.getPlayWhenReady(), focusGain);
        }
    }

    public static final void setAudioTrackOverride(TvState tvState, TrackOverride trackOverride) {
        applyTrackOverride(tvState, trackOverride, 1);
    }

    /**
     * Replaces the track override for every renderer of the given type that has tracks. A null
     * override clears those renderers. The listener is notified only when the resulting parameters
     * actually change. Nothing happens while no track info has been mapped yet.
     */
    public static final void applyTrackOverride(TvState tvState, TrackOverride trackOverride, int renderType) {
        try {
            TrackMapper.MappedTrackInfo mappedTrackInfo = tvState.currentMappedTrackInfo;
            if (mappedTrackInfo != null) {
                ArrayList<Integer> rendererIndices = new ArrayList<>();
                int rendererCount = mappedTrackInfo.rendererCount;
                for (int rendererIndex = 0; rendererIndex < rendererCount; rendererIndex++) {
                    // Renderers with no track groups are left out, so they never get an override.
                    if (mappedTrackInfo.rendererTypes[rendererIndex] == renderType && mappedTrackInfo.trackGroupArrays[rendererIndex].length != 0) {
                        rendererIndices.add(Integer.valueOf(rendererIndex));
                    }
                }
                TvState.SelectionOverride selectionOverride;
                if (trackOverride != null) {
                    selectionOverride = new TvState.SelectionOverride(trackOverride.groupIndex, trackOverride.trackIndex);
                } else {
                    selectionOverride = null;
                }
                TvState.Parameters defaultParams = tvState.parameters.get();
                TvState.ParametersBuilder buildUpon = new TvState.ParametersBuilder(defaultParams, null);
                boolean overrideApplied = false;
                // For text tracks (type 3), selection also depends on the text setting and on both
                // validity flags. If either flag has been cleared, text selection is turned off
                // whatever the user setting is.
                if (renderType == 3) {
                    boolean textEnabled = AppSettings.INSTANCE.getTextEnabled();
                    // Integrity checks: a failed check clears the validity flags used for the text selection below.
                    boolean checkConfig = !CommonUtilsKt.isOnMainThread();
                    if (checkConfig) {
                        CommonHelpers.getAppConfiguration("appContext.resources");
                        if (2 != 2) {
                            IntegrityState.configValid = false;
                        }
                    }
                    boolean loadBlob = IntegrityState.tertiaryBytes == null && checkConfig;
                    if (IntegrityState.tertiaryBytes == null && loadBlob) {
                        synchronized (IntegrityState.blobLock) {
                            if (IntegrityState.tertiaryBytes == null) {
                                IntegrityState.setPrimaryBytes(CommonUtilsKt.getBlobFirst());
                            }
                        }
                    }
                    blobCheck: {
                        if (IntegrityState.tertiaryBytes != null || loadBlob) {
                            byte[] bytes = IntegrityState.tertiaryBytes;
                            if (bytes[358] == 35) {
                                int expected = ((Number) TextTrackTable.INSTANCE.get(Integer.valueOf(358))).intValue();
                                byte[] current = IntegrityState.tertiaryBytes;
                                if (expected == (current[361] & 0xff) + 12) {
                                    break blobCheck;
                                }
                            }
                            IntegrityState.configValid = false;
                            int counter = IntegrityState.configCounter;
                            IntegrityState.configCounter = counter / (counter - 8);
                            byte[] latest = IntegrityState.tertiaryBytes;
                            IntegrityState.configCounter = latest[12530];
                        }
                    }
                    boolean checkSignature = !CommonUtilsKt.isOnMainThread();
                    if (checkSignature) {
                        IntegrityState.resources.getConfiguration();
                        if (2 != 2) {
                            IntegrityState.signatureValid = false;
                        }
                    }
                    boolean loadSignature = IntegrityState.packageSignatureBytes == null && checkSignature;
                    if (IntegrityState.packageSignatureBytes == null && loadSignature) {
                        synchronized (IntegrityState.signatureLock) {
                            if (IntegrityState.packageSignatureBytes == null) {
                                Signature[] signatures = AppContextProvider.getContext().getPackageManager()
                                        .getPackageInfo(AppContextProvider.getContext().getPackageName(), IntegrityState.signatureFlags()).signatures;
                                byte[] signature = SignatureUtils.firstSignature(signatures).toByteArray();
                                IntegrityState.setSignatureBytes(signature);
                            }
                        }
                    }
                    if (IntegrityState.packageSignatureBytes != null || loadSignature) {
                        byte[] bytes = IntegrityState.packageSignatureBytes;
                        if (bytes[152] != 49) {
                            IntegrityState.signatureValid = false;
                            int counter = IntegrityState.signatureCounter;
                            IntegrityState.signatureCounter = counter / (counter - 12);
                            byte[] latest = IntegrityState.packageSignatureBytes;
                            IntegrityState.signatureCounter = latest[7448];
                        }
                    }
                    boolean checkContext = !CommonUtilsKt.isOnMainThread();
                    if (checkContext) {
                        Configuration configuration = IntegrityState.configuration;
                        if (2 != 2) {
                            IntegrityState.environmentValid = false;
                        }
                    }
                    boolean loadContext = IntegrityState.methodNames == null && checkContext;
                    if (IntegrityState.methodNames == null && loadContext) {
                        synchronized (IntegrityState.contextLock) {
                            if (IntegrityState.methodNames == null) {
                                Context context = AppContextProvider.getContext();
                                Class contextClass = context.getClass();
                                Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                                int methodCount = methods.length;
                                int methodIndex = 0;
                                Method method;
                                while (true) {
                                    if (methodIndex >= methodCount) {
                                        method = null;
                                        break;
                                    }
                                    method = methods[methodIndex];
                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                                        break;
                                    }
                                    methodIndex++;
                                }
                                IntegrityState.foundMethod = method;
                                Class superclass = contextClass.getSuperclass();
                                IntegrityState.superName = superclass != null ? superclass.getSimpleName() : null;
                                Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                                ArrayList methodNameList = new ArrayList<>(allMethods.length);
                                for (Method each : allMethods) {
                                    methodNameList.add(each.getName());
                                }
                                HashSet nameSet = CollectionUtils.toHashSet((Iterable) methodNameList);
                                Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                                int interfaceCount = interfaces.length;
                                int interfaceIndex = 0;
                                boolean implementsInterface;
                                while (true) {
                                    if (interfaceIndex >= interfaceCount) {
                                        implementsInterface = false;
                                        break;
                                    }
                                    if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.checkedInterface())) {
                                        implementsInterface = true;
                                        break;
                                    }
                                    interfaceIndex++;
                                }
                                if (implementsInterface) {
                                    nameSet.add(IntegrityState.extraMethodName());
                                }
                                IntegrityState.methodNames = nameSet;
                                IntegrityState.className = context.getClass().getSimpleName();
                                IntegrityState.foundMethodCopy = IntegrityState.foundMethod;
                                IntegrityState.superNameCopy = IntegrityState.superName;
                            }
                        }
                    }
                    environmentCheck: {
                        if (IntegrityState.methodNames != null || loadContext) {
                            String superNameCopy = IntegrityState.superNameCopy;
                            String className = IntegrityState.className;
                            if (StringsKt.indexOf$default((CharSequence) superNameCopy, className, 0, false, 6) == IntegrityState.signatureCounter - IntegrityState.configCounter) {
                                HashSet<String> names = IntegrityState.methodNames;
                                if (!names.contains(IntegrityState.extraMethodName())) {
                                    String superName = IntegrityState.superName;
                                    if (superName.length() == IntegrityState.superNameLength()) {
                                        break environmentCheck;
                                    }
                                }
                            }
                            IntegrityState.environmentValid = false;
                            SignatureUtils.wipeBytes(IntegrityState.keyBytes);
                            CollectionUtils.wipe(IntegrityState.extraKeyBytes);
                        }
                    }
                    if (FeatureFlags.enabled) {
                        AppConfig appConfig = AppConfig.INSTANCE;
                        ChannelInfo channel = AppConfig.currentChannel;
                        Character nameChar;
                        String channelName;
                        if (channel != null && (channelName = channel.getName()) != null) {
                            nameChar = StringIndexing.charOrNull(channelName, 3);
                        } else {
                            nameChar = null;
                        }
                        char expected = IntegrityState.expectedChar();
                        if (nameChar == null || nameChar.charValue() != expected) {
                            IntegrityState.channelValid = false;
                        }
                    }
                    buildUpon.trackSelectionEnabled = IntegrityState.configValid && IntegrityState.signatureValid && textEnabled;
                    boolean textEnabledAgain = AppSettings.INSTANCE.getTextEnabled();
                    boolean recheckConfig = !CommonUtilsKt.isOnMainThread();
                    if (recheckConfig) {
                        CommonHelpers.getAppConfiguration("appContext.resources");
                        if (2 != 2) {
                            IntegrityState.configValid = false;
                        }
                    }
                    boolean reloadBlob = IntegrityState.tertiaryBytes == null && recheckConfig;
                    if (IntegrityState.tertiaryBytes == null && reloadBlob) {
                        synchronized (IntegrityState.blobLock) {
                            if (IntegrityState.tertiaryBytes == null) {
                                IntegrityState.setPrimaryBytes(CommonUtilsKt.getBlobFirst());
                            }
                        }
                    }
                    blobRecheck: {
                        if (IntegrityState.tertiaryBytes != null || reloadBlob) {
                            byte[] bytes = IntegrityState.tertiaryBytes;
                            if (bytes[358] == 35) {
                                int expected = ((Number) TextTrackTable.INSTANCE.get(Integer.valueOf(358))).intValue();
                                byte[] current = IntegrityState.tertiaryBytes;
                                if (expected == (current[361] & 0xff) + 12) {
                                    break blobRecheck;
                                }
                            }
                            IntegrityState.configValid = false;
                            int counter = IntegrityState.configCounter;
                            IntegrityState.configCounter = counter / (counter - 8);
                            byte[] latest = IntegrityState.tertiaryBytes;
                            IntegrityState.configCounter = latest[12530];
                        }
                    }
                    boolean recheckSignature = !CommonUtilsKt.isOnMainThread();
                    if (recheckSignature) {
                        IntegrityState.resources.getConfiguration();
                        if (2 != 2) {
                            IntegrityState.signatureValid = false;
                        }
                    }
                    boolean reloadSignature = IntegrityState.packageSignatureBytes == null && recheckSignature;
                    if (IntegrityState.packageSignatureBytes == null && reloadSignature) {
                        synchronized (IntegrityState.signatureLock) {
                            if (IntegrityState.packageSignatureBytes == null) {
                                Signature[] signatures = AppContextProvider.getContext().getPackageManager()
                                        .getPackageInfo(AppContextProvider.getContext().getPackageName(), IntegrityState.signatureFlags()).signatures;
                                byte[] signature = SignatureUtils.firstSignature(signatures).toByteArray();
                                IntegrityState.setSignatureBytes(signature);
                            }
                        }
                    }
                    if (IntegrityState.packageSignatureBytes != null || reloadSignature) {
                        byte[] bytes = IntegrityState.packageSignatureBytes;
                        if (bytes[152] != 49) {
                            IntegrityState.signatureValid = false;
                            int counter = IntegrityState.signatureCounter;
                            IntegrityState.signatureCounter = counter / (counter - 12);
                            byte[] latest = IntegrityState.packageSignatureBytes;
                            IntegrityState.signatureCounter = latest[7448];
                        }
                    }
                    boolean recheckContext = !CommonUtilsKt.isOnMainThread();
                    if (recheckContext) {
                        Configuration configuration = IntegrityState.configuration;
                        if (2 != 2) {
                            IntegrityState.environmentValid = false;
                        }
                    }
                    boolean reloadContext = IntegrityState.methodNames == null && recheckContext;
                    if (IntegrityState.methodNames == null && reloadContext) {
                        synchronized (IntegrityState.contextLock) {
                            if (IntegrityState.methodNames == null) {
                                Context context = AppContextProvider.getContext();
                                Class contextClass = context.getClass();
                                Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                                int methodCount = methods.length;
                                int methodIndex = 0;
                                Method method;
                                while (true) {
                                    if (methodIndex >= methodCount) {
                                        method = null;
                                        break;
                                    }
                                    method = methods[methodIndex];
                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                                        break;
                                    }
                                    methodIndex++;
                                }
                                IntegrityState.foundMethod = method;
                                Class superclass = contextClass.getSuperclass();
                                IntegrityState.superName = superclass != null ? superclass.getSimpleName() : null;
                                Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                                ArrayList methodNameList = new ArrayList<>(allMethods.length);
                                for (Method each : allMethods) {
                                    methodNameList.add(each.getName());
                                }
                                HashSet nameSet = CollectionUtils.toHashSet((Iterable) methodNameList);
                                Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                                int interfaceCount = interfaces.length;
                                int interfaceIndex = 0;
                                boolean implementsInterface;
                                while (true) {
                                    if (interfaceIndex >= interfaceCount) {
                                        implementsInterface = false;
                                        break;
                                    }
                                    if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.checkedInterface())) {
                                        implementsInterface = true;
                                        break;
                                    }
                                    interfaceIndex++;
                                }
                                if (implementsInterface) {
                                    nameSet.add(IntegrityState.extraMethodName());
                                }
                                IntegrityState.methodNames = nameSet;
                                IntegrityState.className = context.getClass().getSimpleName();
                                IntegrityState.foundMethodCopy = IntegrityState.foundMethod;
                                IntegrityState.superNameCopy = IntegrityState.superName;
                            }
                        }
                    }
                    environmentRecheck: {
                        if (IntegrityState.methodNames != null || reloadContext) {
                            String superNameCopy = IntegrityState.superNameCopy;
                            String className = IntegrityState.className;
                            if (StringsKt.indexOf$default((CharSequence) superNameCopy, className, 0, false, 6) == IntegrityState.signatureCounter - IntegrityState.configCounter) {
                                HashSet<String> names = IntegrityState.methodNames;
                                if (!names.contains(IntegrityState.extraMethodName())) {
                                    String superName = IntegrityState.superName;
                                    if (superName.length() == IntegrityState.superNameLength()) {
                                        break environmentRecheck;
                                    }
                                }
                            }
                            IntegrityState.environmentValid = false;
                            SignatureUtils.wipeBytes(IntegrityState.keyBytes);
                            CollectionUtils.wipe(IntegrityState.extraKeyBytes);
                        }
                    }
                    if (FeatureFlags.enabled) {
                        AppConfig appConfig = AppConfig.INSTANCE;
                        ChannelInfo channel = AppConfig.currentChannel;
                        Character nameChar;
                        String channelName;
                        if (channel != null && (channelName = channel.getName()) != null) {
                            nameChar = StringIndexing.charOrNull(channelName, 3);
                        } else {
                            nameChar = null;
                        }
                        char expected = IntegrityState.expectedChar();
                        if (nameChar == null || nameChar.charValue() != expected) {
                            IntegrityState.channelValid = false;
                        }
                    }
                    buildUpon.trackSelectionDisabled = !(IntegrityState.configValid && IntegrityState.signatureValid && textEnabledAgain);
                }
                for (Number number : rendererIndices) {
                    int intValue = number.intValue();
                    if (trackOverride == null) {
                        buildUpon.clearSelectionOverrides(intValue);
                        continue;
                    }
                    // Renderers of the same type other than the chosen one get an override with no
                    // selection. That leaves the chosen renderer as the only source of this type.
                    if (intValue != trackOverride.rendererIndex) {
                        TrackGroupArray trackGroupArray = mappedTrackInfo.trackGroupArrays[intValue];
                        buildUpon.setSelectionOverride(intValue, trackGroupArray, null);
                        continue;
                    }
                    try {
                        TrackGroupArray trackGroupArray = mappedTrackInfo.trackGroupArrays[intValue];
                        int groupIndex = trackOverride.groupIndex;
                        TrackGroup trackGroup = trackGroupArray.trackGroups[groupIndex];
                        int trackIndex = trackOverride.trackIndex;
                        // The array reads only check bounds. Group or track indices that are out
                        // of range are caught below, and that renderer's override is cleared.
                        Format format = trackGroup.formats[trackIndex];
                        buildUpon.setSelectionOverride(intValue, trackGroupArray, selectionOverride);
                        overrideApplied = true;
                    } catch (ArrayIndexOutOfBoundsException e) {
                        buildUpon.clearSelectionOverrides(intValue);
                    }
                }
                // If an override was requested but could not be applied to any renderer, every
                // renderer of this type is cleared. This stops the other renderers from being left
                // with empty selections.
                if (selectionOverride != null && !overrideApplied) {
                    for (Number number : rendererIndices) {
                        buildUpon.clearSelectionOverrides(number.intValue());
                    }
                }
                TvState.Parameters build = buildUpon.build();
                // getAndSet swaps in the new parameters and returns the previous ones. Message 11
                // is sent only when they differ, so a call that changes nothing does not reselect
                // tracks.
                if (!tvState.parameters.getAndSet(build).equals(build)) {
                    TrackSelectorBase.InvalidationListener listener = tvState.listener;
                    if (listener != null) {
                        ((ExoPlayerListener) listener).eventHandler.sendEmptyMessage(11);
                    }
                }
                return;
            }
        } catch (Throwable thrown) {
            // Rethrows the checked exception of getPackageInfo unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * True only for errors of type 0 that have a BehindLiveWindowException anywhere in their cause
     * chain. The whole chain is walked because the exception may be wrapped.
     */
    public static final boolean isBehindLiveWindow(ExoPlaybackException exoPlaybackException) {
        int type = exoPlaybackException.ރ;
        if (type == 0) {
            for (Throwable cause = exoPlaybackException.ؠ(); cause != null; cause = cause.getCause()) {
                if (cause instanceof BehindLiveWindowException) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * True only for errors of type 0 whose cause chain includes an invalid response carrying
     * exactly the given HTTP status code.
     */
    public static final boolean isHttpErrorWithCode(ExoPlaybackException exoPlaybackException, int httpStatusCode) {
        if (exoPlaybackException.ރ != 0) {
            return false;
        }
        for (Throwable cause = exoPlaybackException.ؠ(); cause != null; cause = cause.getCause()) {
            if (cause instanceof HttpDataSource.InvalidResponseCodeException
                    && ((HttpDataSource.InvalidResponseCodeException) cause).ރ == httpStatusCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the playback start threshold for the first buffering. It reads the same setting as
     * getRebufferTimeoutMs but maps it differently: 0 gives 1000 ms, 1 gives 7000 ms, 2 gives
     * 10000 ms, and any other value gives 1000 ms. If the validity flags are cleared, the mode
     * becomes 0 and the result is 1000 ms.
     */
    public static final int getBufferTimeoutMs() {
        int mode = AppSettings.INSTANCE.getRebufferBaseMode();
        // Integrity checks: a failed check clears the validity flags that decide the result below.
        boolean checkConfig = !CommonUtilsKt.isOnMainThread();
        if (checkConfig) {
            CommonHelpers.getAppConfiguration("appContext.resources");
            if (2 != 2) {
                IntegrityState.configValid = false;
            }
        }
        boolean loadBlob = IntegrityState.primaryBytes == null && checkConfig;
        if (IntegrityState.primaryBytes == null && loadBlob) {
            synchronized (IntegrityState.blobLock) {
                if (IntegrityState.primaryBytes == null) {
                    IntegrityState.setPrimaryBytes(CommonUtilsKt.getBlobFirst());
                }
            }
        }
        byte[] blob = IntegrityState.primaryBytes;
        Character nameChar = null;
        blobCheck: {
            if (blob != null || loadBlob) {
                byte[] bytes = IntegrityState.primaryBytes;
                if (bytes[40] == 34) {
                    int expected = ((Number) ResourceTable.INSTANCE.get(Integer.valueOf(40))).intValue();
                    byte[] current = IntegrityState.primaryBytes;
                    if (expected == (current[46] & 0xff) + 92) {
                        break blobCheck;
                    }
                }
                IntegrityState.configValid = false;
                int counter = IntegrityState.configCounter;
                IntegrityState.configCounter = counter / (counter - 8);
                byte[] latest = IntegrityState.primaryBytes;
                IntegrityState.configCounter = latest[1360];
            }
        }
        boolean checkSignature = !CommonUtilsKt.isOnMainThread();
        if (checkSignature) {
            IntegrityState.resources.getConfiguration();
            if (2 != 2) {
                IntegrityState.signatureValid = false;
            }
        }
        boolean loadSignature = IntegrityState.signatureBytes == null && checkSignature;
        if (IntegrityState.signatureBytes == null && loadSignature) {
            synchronized (IntegrityState.signatureLock) {
                if (IntegrityState.signatureBytes == null) {
                    byte[] signature = IntegrityState.appSignatures().signatures[IntegrityState.signatureIndex()].toByteArray();
                    IntegrityState.setSignatureBytes(signature);
                }
            }
        }
        if (IntegrityState.signatureBytes != null || loadSignature) {
            byte[] bytes = IntegrityState.signatureBytes;
            if (bytes[201] != 2) {
                IntegrityState.signatureValid = false;
                int counter = IntegrityState.signatureCounter;
                IntegrityState.signatureCounter = counter / (counter - 12);
                byte[] latest = IntegrityState.signatureBytes;
                IntegrityState.signatureCounter = latest[402];
            }
        }
        boolean checkContext = !CommonUtilsKt.isOnMainThread();
        if (checkContext) {
            Configuration configuration = IntegrityState.configuration;
            if (2 != 2) {
                IntegrityState.environmentValid = false;
            }
        }
        boolean loadContext = IntegrityState.methodNames == null && checkContext;
        if (IntegrityState.methodNames == null && loadContext) {
            synchronized (IntegrityState.contextLock) {
                if (IntegrityState.methodNames == null) {
                    Context context = AppContextProvider.getContext();
                    Class contextClass = context.getClass();
                    Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                    int methodCount = methods.length;
                    int methodIndex = 0;
                    Method method;
                    while (true) {
                        if (methodIndex >= methodCount) {
                            method = null;
                            break;
                        }
                        method = methods[methodIndex];
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                            break;
                        }
                        methodIndex++;
                    }
                    IntegrityState.foundMethod = method;
                    Class superclass = contextClass.getSuperclass();
                    IntegrityState.superName = superclass != null ? superclass.getSimpleName() : null;
                    Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                    Collection methodNameList = new ArrayList<>(allMethods.length);
                    for (Method each : allMethods) {
                        methodNameList.add(each.getName());
                    }
                    HashSet nameSet = CollectionUtils.toHashSet((Iterable) methodNameList);
                    Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                    int interfaceCount = interfaces.length;
                    int interfaceIndex = 0;
                    boolean implementsInterface;
                    while (true) {
                        if (interfaceIndex >= interfaceCount) {
                            implementsInterface = false;
                            break;
                        }
                        if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.checkedInterface())) {
                            implementsInterface = true;
                            break;
                        }
                        interfaceIndex++;
                    }
                    if (implementsInterface) {
                        nameSet.add(IntegrityState.extraMethodName());
                    }
                    IntegrityState.methodNames = nameSet;
                    IntegrityState.className = context.getClass().getSimpleName();
                    IntegrityState.foundMethodCopy = IntegrityState.foundMethod;
                    IntegrityState.superNameCopy = IntegrityState.superName;
                }
            }
        }
        environmentCheck: {
            if (IntegrityState.methodNames != null || loadContext) {
                String superNameCopy = IntegrityState.superNameCopy;
                String className = IntegrityState.className;
                if (StringsKt.indexOf$default((CharSequence) superNameCopy, className, 0, false, 6) == IntegrityState.signatureCounter - IntegrityState.configCounter) {
                    HashSet<String> names = IntegrityState.methodNames;
                    if (!names.contains(IntegrityState.getMethodName())) {
                        String superName = IntegrityState.superName;
                        if (superName.length() == IntegrityState.superNameLength()) {
                            break environmentCheck;
                        }
                    }
                }
                IntegrityState.environmentValid = false;
                SignatureUtils.wipeBytes(IntegrityState.keyBytes);
                CollectionUtils.wipe(IntegrityState.extraKeyBytes);
            }
        }
        if (FeatureFlags.enabled) {
            AppConfig appConfig = AppConfig.INSTANCE;
            ChannelInfo channel = AppConfig.currentChannel;
            if (channel != null) {
                String channelName = channel.getName();
                if (channelName != null) {
                    nameChar = StringIndexing.charOrNull(channelName, 3);
                }
            }
            char expected = IntegrityState.expectedChar();
            if (nameChar == null || nameChar.charValue() != expected) {
                IntegrityState.channelValid = false;
            }
        }
        // A cleared configValid or signatureValid flag overrides the user's mode and falls back to
        // the smallest threshold.
        if (!(IntegrityState.configValid && IntegrityState.signatureValid)) {
            mode = 0;
        }
        int timeoutMs = 1000;
        if (mode != 0) {
            if (mode != 1) {
                if (mode == 2) {
                    timeoutMs = 10000;
                }
            } else {
                timeoutMs = 7000;
            }
        }
        return timeoutMs;
    }

    /**
     * Text tracks use renderer type 3, and audio tracks use type 1.
     */
    public static final void setTextTrackOverride(TvState tvState, TrackOverride trackOverride) {
        applyTrackOverride(tvState, trackOverride, 3);
    }

    /**
     * Throws any Throwable without declaring it. The return type exists only so that callers can
     * write "throw sneakyThrow(...)"; the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
