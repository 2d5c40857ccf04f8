/*
 * Builds and configures ExoPlayer players, and decides the media source, data source and
 * track-selection settings they use. createExoPlayer assembles the renderers, an adaptive track
 * selector and a load control. The load control's start and rebuffer thresholds come from
 * getBufferTimeoutMs and getRebufferTimeoutMs. createMediaSource turns a URL, which may carry '|'
 * header suffixes, into a DASH, SmoothStreaming, HLS or progressive source, and uses
 * createDataSourceFactory for ordinal-0 requests. applyTrackOverride and its audio and text
 * wrappers push track choices into the DefaultTrackSelector returned with the player, while two
 * helpers walk the cause chains of playback errors. Four methods also run checks on static
 * IntegrityState fields shared under its locks; a cleared configValid or signatureValid forces
 * buffering mode 0, drops the saved user agent, or turns text off.
 */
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
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import okhttp3.Credentials;
import okhttp3.HttpUrl;
import timber.log.Timber;

/**
 * Holds only static members; its one owned piece of state is the shared cookie manager below.
 */
public final class ExoPlayerUtils {
    /**
     * One instance is shared by every player this class builds. Once createExoPlayer installs it
     * as the JVM-wide default CookieHandler, cookies set by a stream's server are sent back on
     * later requests by any HTTP stack that consults CookieHandler.getDefault().
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the host that set them.
        // The policy is set once at class load, before any player can install the manager.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Returns how many milliseconds of media must be buffered before playback resumes after a
     * stall. Modes 1 and 2 give 7000; mode 0 and any other value give 4000. Example: saved mode 2
     * with both checks passing gives 7000, but the same mode with signatureValid cleared is forced
     * to 0 and gives 4000. The checks below run before the result is chosen and share
     * IntegrityState fields and cached bytes with getBufferTimeoutMs.
     */
    public static final int getRebufferTimeoutMs() {
        // The saved mode is read before the checks run. Later the checks can only replace this
        // local copy with 0; they never write the stored setting.
        int mode = AppSettings.INSTANCE.getRebufferBaseMode();
        // Integrity checks: a failed check clears the validity flags that decide the result below.
        boolean checkConfig = !CommonUtilsKt.isOnMainThread();
        if (checkConfig) {
            CommonHelpers.getAppConfiguration("appContext.resources");
            if (2 != 2) {
                IntegrityState.configValid = false;
            }
        }
        // loadBlob is true only when nothing is cached yet and the call is off the main thread.
        // The same value later decides whether the check block is entered.
        boolean loadBlob = IntegrityState.primaryBytes == null && checkConfig;
        // Double-checked loading: the unlocked test avoids taking blobLock once the bytes are
        // cached, and the repeated test inside the lock stops two threads from both loading.
        if (IntegrityState.primaryBytes == null && loadBlob) {
            synchronized (IntegrityState.blobLock) {
                if (IntegrityState.primaryBytes == null) {
                    IntegrityState.setPrimaryBytes(CommonUtilsKt.getBlobFirst());
                }
            }
        }
        // This snapshot only decides whether the check block runs; the comparisons inside read the
        // static field again.
        byte[] blob = IntegrityState.primaryBytes;
        Character nameChar = null;
        blobCheck: {
            if (blob != null || loadBlob) {
                byte[] bytes = IntegrityState.primaryBytes;
                // The check passes only when the byte at one fixed offset equals a constant and
                // the value from readBlobByte123 equals another byte (read unsigned) plus a
                // constant. Either mismatch falls through and clears configValid.
                if (bytes[40] == 34) {
                    int expected = CommonUtilsKt.readBlobByte123(40);
                    byte[] current = IntegrityState.primaryBytes;
                    if (expected == (current[46] & 0xff) + 92) {
                        // Leaving the labeled block here keeps configValid and both counters
                        // untouched.
                        break blobCheck;
                    }
                }
                // Reached on any mismatch. Clearing configValid later forces mode 0. configCounter
                // feeds the environment check further down, which compares a string position
                // against getSignatureCounter() minus configCounter.
                IntegrityState.configValid = false;
                int counter = IntegrityState.configCounter;
                IntegrityState.configCounter = counter / (counter - 8);
                byte[] latest = IntegrityState.primaryBytes;
                IntegrityState.configCounter = latest[1360];
            }
        }
        // Same pattern for the signing certificate. Its bytes are cached once in
        // IntegrityState.signatureBytes, under the lock returned by getSignatureLock().
        boolean checkSignature = !CommonUtilsKt.isOnMainThread();
        if (checkSignature) {
            IntegrityState.getAppResources().getConfiguration();
            if (2 != 2) {
                IntegrityState.signatureValid = false;
            }
        }
        boolean loadSignature = IntegrityState.signatureBytes == null && checkSignature;
        if (IntegrityState.signatureBytes == null && loadSignature) {
            synchronized (IntegrityState.getSignatureLock()) {
                if (IntegrityState.signatureBytes == null) {
                    // Stores the encoded bytes of the certificate entry at the position
                    // signatureIndex() gives, taken from the signatures array of appSignatures().
                    byte[] signature = IntegrityState.appSignatures().signatures[IntegrityState.signatureIndex()].toByteArray();
                    IntegrityState.setSignatureBytes(signature);
                }
            }
        }
        if (IntegrityState.signatureBytes != null || loadSignature) {
            byte[] bytes = IntegrityState.signatureBytes;
            // A single byte at a fixed offset must equal a constant. Otherwise signatureValid is
            // cleared, and that alone is enough to force mode 0 at the end of this method.
            if (bytes[201] != 2) {
                IntegrityState.signatureValid = false;
                int counter = IntegrityState.getSignatureCounter();
                IntegrityState.setSignatureCounter(counter / (counter - 12));
                byte[] latest = IntegrityState.signatureBytes;
                IntegrityState.setSignatureCounter(latest[402]);
            }
        }
        // Third group: the context check. It inspects the runtime class of the application Context
        // by reflection and caches what it finds in IntegrityState.
        boolean checkContext = !CommonUtilsKt.isOnMainThread();
        if (checkContext) {
            Configuration configuration = IntegrityState.getAppConfiguration();
            if (2 != 2) {
                IntegrityState.environmentValid = false;
            }
        }
        // The name set from getMethodNames() is the "loaded" marker for this group and is shared
        // by all four checking methods. Once any of them fills it, later calls skip the reflection
        // and go straight to the comparison.
        boolean loadContext = IntegrityState.getMethodNames() == null && checkContext;
        if (IntegrityState.getMethodNames() == null && loadContext) {
            synchronized (IntegrityState.contextLock) {
                if (IntegrityState.getMethodNames() == null) {
                    // Collects, once, four facts about the Context's runtime class: the first
                    // public method named getMethodName(), the superclass simple name, the set of
                    // all public method names, and whether the class itself declares
                    // checkedInterface().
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
                        // Intrinsics.areEqual is a null-tolerant equals. When no public method has
                        // the wanted name, the loop ends with method set to null, and that null is
                        // what gets stored.
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                            break;
                        }
                        methodIndex++;
                    }
                    IntegrityState.setFoundMethod(method);
                    Class superclass = contextClass.getSuperclass();
                    // The superclass is null only when the class has none, so superName stays null
                    // in that case.
                    IntegrityState.superName = superclass != null ? superclass.getSimpleName() : null;
                    // getMethods() includes inherited public methods, so names declared in
                    // superclasses count too. Overloads produce repeated names, which the hash set
                    // below collapses.
                    Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                    Collection methodNameList = new ArrayList<>(allMethods.length);
                    for (Method each : allMethods) {
                        methodNameList.add(each.getName());
                    }
                    HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNameList);
                    // getInterfaces() lists only the interfaces this class declares directly, not
                    // those inherited from superclasses.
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
                    // extraMethodName() is added to the set even if no method carries that name.
                    // The text-track check later requires that name to be absent, so a context
                    // class declaring checkedInterface() always fails that check.
                    if (implementsInterface) {
                        nameSet.add(IntegrityState.extraMethodName());
                    }
                    // The set, the class name and the copies of the found method and superclass
                    // name are all written inside the same lock. A later caller that sees the set
                    // also finds these values.
                    IntegrityState.setMethodNames(nameSet);
                    IntegrityState.className = context.getClass().getSimpleName();
                    IntegrityState.setFoundMethodCopy(IntegrityState.getFoundMethod());
                    IntegrityState.superNameCopy = IntegrityState.superName;
                }
            }
        }
        environmentCheck: {
            if (IntegrityState.getMethodNames() != null || loadContext) {
                String superNameCopy = IntegrityState.superNameCopy;
                String className = IntegrityState.className;
                // Passes only when three conditions hold. First, the position of className inside
                // superNameCopy (-1 when absent) must equal getSignatureCounter() minus
                // configCounter. Second, the name set must lack getMethodName(). Third,
                // superName's length must equal superNameLength(). Example: when className does
                // not occur in superNameCopy, the position is -1, so the signature counter must be
                // exactly one below configCounter.
                if (StringsKt.indexOf((CharSequence) superNameCopy, className, 0, false) == IntegrityState.getSignatureCounter() - IntegrityState.configCounter) {
                    Set<String> names = IntegrityState.getMethodNames();
                    if (!names.contains(IntegrityState.getMethodName())) {
                        String superName = IntegrityState.superName;
                        if (superName.length() == IntegrityState.superNameLength()) {
                            break environmentCheck;
                        }
                    }
                }
                // On failure environmentValid is cleared and both key arrays are zero-filled in
                // place. This method's result depends on neither.
                IntegrityState.environmentValid = false;
                Arrays.fill(IntegrityState.keyBytes, (byte) 0);
                Arrays.fill(IntegrityState.extraKeyBytes, (byte) 0);
            }
        }
        // Runs only while the feature flag is on. The character at index 3 of the channel key must
        // equal expectedChar(). A missing channel, a null key, or a key shorter than four
        // characters makes getOrNull return null, which fails. Example: key "abcd" passes only
        // when expectedChar() is 'd'.
        if (FeatureFlags.channelCheckEnabled) {
            AppConfig appConfig = AppConfig.INSTANCE;
            ChannelInfo channel = AppConfig.channelInfo;
            if (channel != null) {
                String channelName = channel.key();
                if (channelName != null) {
                    nameChar = StringsKt.getOrNull(channelName, 3);
                }
            }
            char expected = IntegrityState.expectedChar();
            if (nameChar == null || nameChar.charValue() != expected) {
                IntegrityState.channelValid = false;
            }
        }
        // Only configValid and signatureValid decide the result here. environmentValid and
        // channelValid may be cleared above, but this method does not read them.
        if (!(IntegrityState.configValid && IntegrityState.signatureValid)) {
            mode = 0;
        }
        // The condition groups as mode == 0 || (mode != 1 && mode != 2). So mode 1 gives 7000,
        // mode 2 gives 7000, mode 0 gives 4000, and an unknown mode such as 5 gives 4000.
        return mode == 0 || mode != 1 && mode != 2 ? 4000 : 7000;
    }

    /**
     * Builds the player and its track selector and returns them as a pair. The caller keeps the
     * DefaultTrackSelector to apply track overrides later.
     */
    public static final Pair<SimpleExoPlayer, DefaultTrackSelector> createExoPlayer(int rendererMode, int decoderCount, boolean enableDecoderFallback,
            Function1<? super Integer, Unit> frameRateListener, Function1<? super RendererState, Unit> videoRendererListener,
            Function1<? super List<AudioSinkInfo>, Unit> audioSinksListener) {
        Timber.tag("ExoPlayerUtils").d("createExoPlayer");
        // Compared by identity. The manager is installed when no default exists or another handler
        // has replaced it; on later calls this step does nothing.
        if (CookieHandler.getDefault() != cookieManager) {
            Timber.tag("ExoPlayerUtils").d("set defaultCookieManager");
            CookieHandler.setDefault(cookieManager);
        }

        // The decoder count, fallback flag and three listeners are handed to
        // CustomRenderersFactory as given; this class keeps no reference to them.
        CustomRenderersFactory customRenderersFactory = new CustomRenderersFactory(decoderCount, enableDecoderFallback, frameRateListener, videoRendererListener, audioSinksListener);
        // ExoPlayer's extension renderer modes are 0 off, 1 on and 2 prefer. rendererMode 0 maps
        // to on, which places extension renderers after the platform ones. Any other value maps to
        // prefer, which places them first. Off is never chosen here.
        customRenderersFactory.setExtensionRendererMode(rendererMode == 0 ? 1 : 2);
        // Arguments in order: 0 ms of buffer required before a quality increase, 25000 ms as the
        // buffer limit for a quality decrease, 25000 ms retained after discarding, 70% of the
        // bandwidth estimate used, and a 0.75 buffered fraction to the live edge for a quality
        // increase.
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(0, 25000, 25000, 0.7F, 0.75F, Clock.DEFAULT);
        // This selector is returned alongside the player. applyTrackOverride later reads its
        // mapped track info and replaces its parameters.
        DefaultTrackSelector tvState = new DefaultTrackSelector(AppContextProvider.getContext(), trackSelectionFactory);

        // Both thresholds are read before the load control is built, and both must stay at or
        // below the 60000 ms minimum buffer, which the load control builder checks. The largest value the
        // two getters return is 10000 ms.
        int bufferTimeoutMs = getBufferTimeoutMs();
        // Both getters repeat the full check sequence, so each player creation runs it twice. A
        // check cleared in the first call is still cleared in the second.
        int rebufferTimeoutMs = getRebufferTimeoutMs();
        // Memory is handed out in 64 KiB segments and trimmed on reset, so buffers are released
        // when the player is reset or stopped.
        DefaultAllocator allocator = new DefaultAllocator(true, 65536);
        // Minimum and maximum buffer are both 60000 ms, so loading continues until a full minute
        // is buffered and restarts as soon as the buffer drops below that. Target bytes of -1 lets
        // the control derive its byte budget from the renderers. Time priority keeps loading
        // toward the minute even past that budget, and no back buffer is kept. Example: mode 1
        // with passing checks starts at 7000 and resumes at 7000; a failed check gives 1000 and
        // 4000.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator)
                .setBufferDurationsMs(60000, 60000, bufferTimeoutMs, rebufferTimeoutMs).setTargetBufferBytes(-1)
                .setPrioritizeTimeOverSizeThresholds(true).setBackBuffer(0, false).build();

        Context appContext = AppContextProvider.getContext();
        // The bandwidth meter is the process-wide singleton, so each new player starts from the
        // bandwidth estimate left by earlier ones.
        DefaultBandwidthMeter defaultRenderersHolder = DefaultBandwidthMeter.getSingletonInstance(appContext);
        Looper myLooper = Looper.myLooper();
        // The player is bound to the calling thread's looper, or to the main looper when the
        // caller has none. Every later call on the player must come from that looper's thread.
        Looper playerLooper = myLooper == null ? Looper.getMainLooper() : myLooper;
        // Each player gets a fresh analytics collector, on the same default clock the builder
        // receives.
        AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);
        Clock clock = Clock.DEFAULT;

        SimpleExoPlayer simplePlayer = new SimpleExoPlayer.Builder(appContext, customRenderersFactory).setTrackSelector(tvState)
                .setLoadControl(loadControl).setBandwidthMeter(defaultRenderersHolder).setAnalyticsCollector(analyticsCollector)
                .setClock(clock).setLooper(playerLooper).build();

        // Playback pauses when audio output becomes noisy, as when headphones are unplugged.
        simplePlayer.setHandleAudioBecomingNoisy(true);

        // Passing false applies the attributes without audio-focus handling. This player neither
        // requests focus nor pauses when another app takes it.
        setAudioFocusEnabled(simplePlayer, false);

        return new Pair<>(simplePlayer, tvState);
    }

    /**
     * Builds the HTTP data source factory for a request. It picks a user agent, then attaches the
     * request headers and any basic-auth credentials from the URL as default request properties.
     * User agent precedence: the request's own non-empty value first. Next comes the saved
     * setting, if it is non-empty and the checks leave configValid and signatureValid set.
     * Otherwise a fixed desktop browser string is used. If the saved value passes the first round
     * but the repeated round clears a flag, the user agent becomes empty.
     */
    public static final DataSource.Factory createDataSourceFactory(MediaRequest mediaRequest) {
        String userAgent;
        if (mediaRequest.userAgent.length() > 0) {
            userAgent = mediaRequest.userAgent;
        } else {
            AppSettings settings = AppSettings.INSTANCE;
            // The saved user agent is read through the settings object's property delegate before
            // any check runs.
            CharSequence savedUserAgent = (String) AppSettings.userAgentPref.getValue(settings, AppSettings.delegatedProperties[77]);
            // Integrity checks: a failed check clears the validity flags that decide the user agent below.
            boolean checkConfig = !CommonUtilsKt.isOnMainThread();
            if (checkConfig) {
                CommonHelpers.getAppConfiguration("appContext.resources");
                if (2 != 2) {
                    IntegrityState.configValid = false;
                }
            }
            // Same three check groups as the buffer getters, but run against secondaryBytes and
            // signatureBytesCopy, with their own offsets and constants.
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
                    // Passes when one fixed byte equals a constant and the value from
                    // readBlobByte127 equals another byte (read unsigned) plus a constant. A
                    // mismatch clears configValid, which turns the saved user agent into the fixed
                    // browser string.
                    if (bytes[44] == 38) {
                        int expected = CommonUtilsKt.readBlobByte127(44);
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
                IntegrityState.getAppResources().getConfiguration();
                if (2 != 2) {
                    IntegrityState.signatureValid = false;
                }
            }
            // The certificate group here tests signatureBytesCopy, loading under the same
            // signature lock as the buffer getters.
            boolean loadSignature = IntegrityState.signatureBytesCopy == null && checkSignature;
            if (IntegrityState.signatureBytesCopy == null && loadSignature) {
                synchronized (IntegrityState.getSignatureLock()) {
                    if (IntegrityState.signatureBytesCopy == null) {
                        byte[] signature = IntegrityState.appSignatures().signatures[IntegrityState.signatureIndex()].toByteArray();
                        IntegrityState.setSignatureBytes(signature);
                    }
                }
            }
            if (IntegrityState.signatureBytesCopy != null || loadSignature) {
                byte[] bytes = IntegrityState.signatureBytesCopy;
                // A byte at a fixed offset in the copied certificate bytes must match a constant;
                // on a mismatch signatureValid is cleared.
                if (bytes[318] != -17) {
                    IntegrityState.signatureValid = false;
                    int counter = IntegrityState.getSignatureCounter();
                    IntegrityState.setSignatureCounter(counter / (counter - 12));
                    byte[] latest = IntegrityState.signatureBytesCopy;
                    IntegrityState.setSignatureCounter(latest[-5406]);
                }
            }
            boolean checkContext = !CommonUtilsKt.isOnMainThread();
            if (checkContext) {
                Configuration configuration = IntegrityState.getAppConfiguration();
                if (2 != 2) {
                    IntegrityState.environmentValid = false;
                }
            }
            // Shares the method-name set with the other methods, so the reflection below is
            // skipped once any of them has filled it.
            boolean loadContext = IntegrityState.getMethodNames() == null && checkContext;
            if (IntegrityState.getMethodNames() == null && loadContext) {
                synchronized (IntegrityState.contextLock) {
                    if (IntegrityState.getMethodNames() == null) {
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
                        IntegrityState.setFoundMethod(method);
                        Class superclass = contextClass.getSuperclass();
                        IntegrityState.superName = superclass != null ? superclass.getSimpleName() : null;
                        Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                        ArrayList methodNameList = new ArrayList<>(allMethods.length);
                        for (Method each : allMethods) {
                            methodNameList.add(each.getName());
                        }
                        HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNameList);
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
                        IntegrityState.setMethodNames(nameSet);
                        IntegrityState.className = context.getClass().getSimpleName();
                        IntegrityState.setFoundMethodCopy(IntegrityState.getFoundMethod());
                        IntegrityState.superNameCopy = IntegrityState.superName;
                    }
                }
            }
            environmentCheck: {
                if (IntegrityState.getMethodNames() != null || loadContext) {
                    String superNameCopy = IntegrityState.superNameCopy;
                    String className = IntegrityState.className;
                    // The position test matches the buffer getters, but here the name set must
                    // lack secondMethodName() instead of getMethodName().
                    if (StringsKt.indexOf((CharSequence) superNameCopy, className, 0, false) == IntegrityState.getSignatureCounter() - IntegrityState.configCounter) {
                        Set<String> names = IntegrityState.getMethodNames();
                        if (!names.contains(IntegrityState.secondMethodName())) {
                            String superName = IntegrityState.superName;
                            if (superName.length() == IntegrityState.superNameLength()) {
                                break environmentCheck;
                            }
                        }
                    }
                    // Failure clears environmentValid and zero-fills the key arrays; the
                    // user-agent choice does not read either.
                    IntegrityState.environmentValid = false;
                    Arrays.fill(IntegrityState.keyBytes, (byte) 0);
                    Arrays.fill(IntegrityState.extraKeyBytes, (byte) 0);
                }
            }
            // This channel check only affects channelValid; it plays no part in choosing the user
            // agent.
            if (FeatureFlags.channelCheckEnabled) {
                AppConfig appConfig = AppConfig.INSTANCE;
                ChannelInfo channel = AppConfig.channelInfo;
                Character nameChar;
                String channelName;
                if (channel != null && (channelName = channel.key()) != null) {
                    nameChar = StringsKt.getOrNull(channelName, 3);
                } else {
                    nameChar = null;
                }
                char expected = IntegrityState.expectedChar();
                if (nameChar == null || nameChar.charValue() != expected) {
                    IntegrityState.channelValid = false;
                }
            }
            // The saved value is kept only if it is non-empty and both flags hold. Substituting ""
            // when a flag is cleared sends both failure cases to the browser string in the else
            // branch. Example: a saved "MyAgent/1" with flags set is read again; a saved "" gives
            // the browser string.
            if ((IntegrityState.configValid && IntegrityState.signatureValid ? savedUserAgent : "").length() > 0) {
                AppSettings currentSettings = AppSettings.INSTANCE;
                // The setting is read again, then the whole check sequence repeats. The outcome of
                // this second round alone decides whether this value survives.
                userAgent = (String) AppSettings.userAgentPref.getValue(currentSettings, AppSettings.delegatedProperties[77]);
                boolean recheckConfig = !CommonUtilsKt.isOnMainThread();
                if (recheckConfig) {
                    CommonHelpers.getAppConfiguration("appContext.resources");
                    if (2 != 2) {
                        IntegrityState.configValid = false;
                    }
                }
                // Same lazy, double-checked loading as the first round; once the bytes were cached
                // there, this load is skipped.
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
                        // The same two-part byte comparison as the first round. The flags it
                        // clears cannot be restored, so a failure here overrides a pass there.
                        if (bytes[44] == 38) {
                            int expected = CommonUtilsKt.readBlobByte127(44);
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
                    IntegrityState.getAppResources().getConfiguration();
                    if (2 != 2) {
                        IntegrityState.signatureValid = false;
                    }
                }
                // The certificate copy is normally already cached by the first round, so only the
                // comparison below runs again.
                boolean reloadSignature = IntegrityState.signatureBytesCopy == null && recheckSignature;
                if (IntegrityState.signatureBytesCopy == null && reloadSignature) {
                    synchronized (IntegrityState.getSignatureLock()) {
                        if (IntegrityState.signatureBytesCopy == null) {
                            byte[] signature = IntegrityState.appSignatures().signatures[IntegrityState.signatureIndex()].toByteArray();
                            IntegrityState.setSignatureBytes(signature);
                        }
                    }
                }
                if (IntegrityState.signatureBytesCopy != null || reloadSignature) {
                    byte[] bytes = IntegrityState.signatureBytesCopy;
                    // A mismatch in the second round clears signatureValid and empties the user
                    // agent below.
                    if (bytes[318] != -17) {
                        IntegrityState.signatureValid = false;
                        int counter = IntegrityState.getSignatureCounter();
                        IntegrityState.setSignatureCounter(counter / (counter - 12));
                        byte[] latest = IntegrityState.signatureBytesCopy;
                        IntegrityState.setSignatureCounter(latest[-5406]);
                    }
                }
                boolean recheckContext = !CommonUtilsKt.isOnMainThread();
                if (recheckContext) {
                    Configuration configuration = IntegrityState.getAppConfiguration();
                    if (2 != 2) {
                        IntegrityState.environmentValid = false;
                    }
                }
                // The reflection facts are normally cached by now, so this group usually goes
                // straight to the comparison.
                boolean reloadContext = IntegrityState.getMethodNames() == null && recheckContext;
                if (IntegrityState.getMethodNames() == null && reloadContext) {
                    synchronized (IntegrityState.contextLock) {
                        if (IntegrityState.getMethodNames() == null) {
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
                            IntegrityState.setFoundMethod(method);
                            Class superclass = contextClass.getSuperclass();
                            IntegrityState.superName = superclass != null ? superclass.getSimpleName() : null;
                            Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                            ArrayList methodNameList = new ArrayList<>(allMethods.length);
                            for (Method each : allMethods) {
                                methodNameList.add(each.getName());
                            }
                            HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNameList);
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
                            IntegrityState.setMethodNames(nameSet);
                            IntegrityState.className = context.getClass().getSimpleName();
                            IntegrityState.setFoundMethodCopy(IntegrityState.getFoundMethod());
                            IntegrityState.superNameCopy = IntegrityState.superName;
                        }
                    }
                }
                environmentRecheck: {
                    if (IntegrityState.getMethodNames() != null || reloadContext) {
                        String superNameCopy = IntegrityState.superNameCopy;
                        String className = IntegrityState.className;
                        // Same three conditions as the first round, with secondMethodName() as the
                        // name that must be missing.
                        if (StringsKt.indexOf((CharSequence) superNameCopy, className, 0, false) == IntegrityState.getSignatureCounter() - IntegrityState.configCounter) {
                            Set<String> names = IntegrityState.getMethodNames();
                            if (!names.contains(IntegrityState.secondMethodName())) {
                                String superName = IntegrityState.superName;
                                if (superName.length() == IntegrityState.superNameLength()) {
                                    break environmentRecheck;
                                }
                            }
                        }
                        IntegrityState.environmentValid = false;
                        Arrays.fill(IntegrityState.keyBytes, (byte) 0);
                        Arrays.fill(IntegrityState.extraKeyBytes, (byte) 0);
                    }
                }
                // Repeated channel check, again touching only channelValid.
                if (FeatureFlags.channelCheckEnabled) {
                    AppConfig appConfig = AppConfig.INSTANCE;
                    ChannelInfo channel = AppConfig.channelInfo;
                    Character nameChar;
                    String channelName;
                    if (channel != null && (channelName = channel.key()) != null) {
                        nameChar = StringsKt.getOrNull(channelName, 3);
                    } else {
                        nameChar = null;
                    }
                    char expected = IntegrityState.expectedChar();
                    if (nameChar == null || nameChar.charValue() != expected) {
                        IntegrityState.channelValid = false;
                    }
                }
                // A flag cleared in the second round empties the user agent; it does not fall back
                // to the browser string.
                if (!(IntegrityState.configValid && IntegrityState.signatureValid)) {
                    userAgent = "";
                }
            } else {
                // A fixed desktop browser user agent. The same string is used for DRM license
                // requests in createMediaSource.
                userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/88.0.4324.150 Safari/537.36";
            }
        }
        // Arguments: user agent, no transfer listener, an 8000 ms connect timeout, a 30000 ms read
        // timeout, and redirects allowed to switch between http and https.
        HttpDataSource.BaseFactory dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, null, 8000, 30000, true);
        // Headers become default request properties, so every request from this factory carries
        // them. A later pair with the same name replaces the earlier one.
        for (Pair<String, String> header : mediaRequest.headers) {
            dataSourceFactory.getDefaultRequestProperties().set(header.getFirst(), header.getSecond());
        }
        try {
            // HttpUrl.get throws for URLs that fail to parse or are not http or https, such as udp
            // or rtmp. The empty catch then leaves the factory without an Authorization header.
            HttpUrl parsedUrl = HttpUrl.get(mediaRequest.url);
            String username = parsedUrl.username();
            String password = parsedUrl.password();
            if (!StringsKt.isBlank((CharSequence) username) && !StringsKt.isBlank((CharSequence) password)) {
                dataSourceFactory.getDefaultRequestProperties().set("Authorization", Credentials.basic(username, password));
            }
        } catch (Exception e) {
        }
        return dataSourceFactory;
    }

    /**
     * Turns a URL into a media source. It normalizes the URL, classifies it by scheme and lets
     * HTTP URLs carry headers after a '|'. It then picks a data source factory by request type,
     * optionally attaches Widevine DRM, and builds the source with the factory the content type
     * selects. Types other than 0 to 3 throw IllegalStateException. The errorListener flag is not
     * read.
     */
    public static final MediaSource createMediaSource(String url, boolean preferExtensionDecoders, boolean errorListener, String drmScheme, String drmLicenseUrl) {
        DrmSessionManager drmSessionManager = null;
        Timber.tag("ExoPlayerUtils").d("createMediaSource");
        String normalizedUrl = StreamUrlParser.normalizer.normalize(url);
        boolean isUdp = StringsKt.startsWith(normalizedUrl, "udp", true);
        String userAgent = "";
        MediaRequest mediaRequest;
        if (isUdp) {
            mediaRequest = new MediaRequest(SourceType.UDP, normalizedUrl, "", CollectionsKt.emptyList());
        } else if (StringsKt.startsWith(normalizedUrl, "rtmp", true)) {
            mediaRequest = new MediaRequest(SourceType.RTMP, normalizedUrl, "", CollectionsKt.emptyList());
        } else {
            // The header part is everything after the first '|'. With no '|', substringAfter
            // returns its "" default and the whole URL is used unchanged.
            CharSequence headerPart = StringsKt.substringAfter(normalizedUrl, '|', "");
            if (headerPart.length() == 0) {
                mediaRequest = new MediaRequest(SourceType.HTTP, normalizedUrl, "", CollectionsKt.emptyList());
            } else {
                // The media URL is the part before the first '|'. The fallback argument is never
                // used here because a '|' was found.
                String baseUrl = StringsKt.substringBefore(normalizedUrl, '|', normalizedUrl);
                ArrayList headers = new ArrayList<>();
                Regex headerRegex = StreamUrlParser.getHeaderRegex();
                // Each regex match yields one header: group 2 is the name, lowercased with the
                // root locale, and group 3 is the value, with surrounding spaces and double quotes
                // trimmed. Matches with fewer than four groups, or with an empty value, are
                // skipped.
                for (Iterator iterator = headerRegex.findAll(headerPart, 0).iterator(); iterator.hasNext();) {
                    MatchResult match = (MatchResult) iterator.next();
                    if (match.getGroupValues().size() < 4) {
                        continue;
                    }
                    String headerName = ((String) match.getGroupValues().get(2)).toLowerCase(Locale.ROOT);
                    String headerValue = StringsKt.trim((String) match.getGroupValues().get(3), new char[]{' ', '"'});
                    if (headerValue.length() == 0) {
                        continue;
                    }
                    // A user-agent entry is pulled out into the request's user agent instead of
                    // the header list. The hash test is a quick pre-check before the exact equals.
                    // With several user-agent entries, the last one wins.
                    if (headerName.hashCode() != 486342275 || !headerName.equals("user-agent")) {
                        headers.add(new Pair(headerName, headerValue));
                        continue;
                    }
                    userAgent = headerValue;
                }
                mediaRequest = new MediaRequest(SourceType.HTTP, baseUrl, userAgent, headers);
            }
        }
        // The request type's ordinal picks the data source. Ordinal 0 uses
        // createDataSourceFactory. Ordinals 1 and 2 wrap SocketSourceFactory and
        // StreamSourceFactory in DefaultDataSourceFactory, which handles local and special URI
        // schemes itself and passes the rest to the wrapped factory.
        int ordinal = mediaRequest.type.ordinal();
        DataSource.Factory dataSourceFactory;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // Thrown for any ordinal above 2, so a new request type fails here instead of
                    // silently getting a default source.
                    throw new NoWhenBranchMatchedException();
                }
                dataSourceFactory = new DefaultDataSourceFactory(AppContextProvider.getContext(), StreamSourceFactory.INSTANCE);
            } else {
                dataSourceFactory = new DefaultDataSourceFactory(AppContextProvider.getContext(), SocketSourceFactory.INSTANCE);
            }
        } else {
            dataSourceFactory = createDataSourceFactory(mediaRequest);
        }

        // DRM is set up only when drmScheme contains "widevine" and a license URL is given. The
        // match is case-sensitive, so "Widevine" does not qualify.
        if (StringsKt.contains((CharSequence) drmScheme, (CharSequence) "widevine", false) && drmLicenseUrl.length() != 0) {
            try {
                // License requests use their own HTTP factory: the fixed browser user agent, 8000
                // ms connect and read timeouts, and no cross-protocol redirects. Headers parsed
                // from the media URL are not sent with them.
                HttpMediaDrmCallback httpDrmCallback = new HttpMediaDrmCallback(drmLicenseUrl,
                        new DefaultHttpDataSourceFactory("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/88.0.4324.150 Safari/537.36",
                        null, 8000, 8000, false));
                HashMap<String, String> hashMap = new HashMap<>();
                // Builds a single-session Widevine manager on the platform MediaDrm, with an empty
                // key-request parameter map. Clear samples wait for keys instead of playing ahead.
                drmSessionManager = new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                        .setKeyRequestParameters(hashMap).setMultiSession(false).setPlayClearSamplesWithoutKeys(false)
                        .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).build(httpDrmCallback);
            } catch (Exception e) {
                // A build failure is only logged. Playback setup continues without DRM instead of
                // failing here.
                Timber.tag("ExoPlayerUtils").e(e, "Failed to create DefaultDrmSessionManager");
            }
        }
        if (drmSessionManager == null) {
            // DRM_UNSUPPORTED gives every source factory a non-null manager. Protected content
            // then fails during playback with a DRM error, not here.
            drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
        }
        // Asks for at least 10 retries of each failing load before the error reaches the player.
        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy(10);
        // The content type is inferred from the media URL with the '|' header part already
        // removed.
        Uri uri = Uri.parse(mediaRequest.url);
        int contentType = Util.inferContentType(uri);
        // ExoPlayer 2.14 numbers "other" (progressive) 4; the code below knows it as 3.
        if (contentType == C.TYPE_OTHER) {
            contentType = 3;
        }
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
        // preferExtensionDecoders swaps HLS and progressive: 2 becomes 3 and 3 becomes 2. DASH (0)
        // and SmoothStreaming (1) are left alone. Example: an inferred .mp4 at 3 is built as HLS.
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

        BaseMediaSource mediaSource;
        // After the mapping above, 0 is DASH, 1 is SmoothStreaming, 2 is HLS and 3 is progressive.
        // All four share the chosen data source, the DRM manager and the retry policy.
        switch (contentType) {
            case 0: {
                mediaSource = new DashMediaSource.Factory(dataSourceFactory).setDrmSessionManager(drmSessionManager)
                        .setLoadErrorHandlingPolicy(loadErrorPolicy).createMediaSource(MediaItem.fromUri(uri));
                break;
            }
            case 1: {
                mediaSource = new SsMediaSource.Factory(dataSourceFactory).setDrmSessionManager(drmSessionManager)
                        .setLoadErrorHandlingPolicy(loadErrorPolicy).createMediaSource(MediaItem.fromUri(uri));
                break;
            }
            case 2: {
                // Payload flag 1 lets the TS reader treat non-IDR keyframes as sync points. true
                // exposes CEA-608 captions even when the playlist declares none.
                DefaultHlsExtractorFactory hlsExtractorsFactory = new DefaultHlsExtractorFactory(1, true);
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).setExtractorFactory(hlsExtractorsFactory)
                        .setDrmSessionManager(drmSessionManager).setLoadErrorHandlingPolicy(loadErrorPolicy)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            }
            case 3: {
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                // Flag 1 likewise allows non-IDR keyframes in progressive transport streams.
                extractorsFactory.setTsExtractorFlags(1);
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setDrmSessionManager(drmSessionManager)
                        .setLoadErrorHandlingPolicy(loadErrorPolicy).createMediaSource(MediaItem.fromUri(uri));
                break;
            }
            default:
                // Reached by any other inferred type left unchanged by the mapping above.
                throw new IllegalStateException("Unsupported type: " + contentType);
        }
        return mediaSource;
    }

    /**
     * Applies fixed attributes: content type 3 (movie), usage 1 (media), no flags, and capture
     * allowed by all apps. enable decides whether the player manages audio focus itself,
     * requesting it on play and reacting when it is lost.
     */
    public static final void setAudioFocusEnabled(SimpleExoPlayer simpleExoPlayer, boolean enable) {
        AudioAttributes tvAudioAttributes = new AudioAttributes.Builder().setContentType(3).setFlags(0).setUsage(1)
                .setAllowedCapturePolicy(1).build();
        simpleExoPlayer.setAudioAttributes(tvAudioAttributes, enable);
    }

    public static final void setAudioTrackOverride(DefaultTrackSelector tvState, TrackOverride trackOverride) {
        // Renderer type 1 is ExoPlayer's audio track type, so only audio renderers are changed.
        applyTrackOverride(tvState, trackOverride, 1);
    }

    /**
     * Applies a chosen track, or clears earlier choices, on every renderer of renderType that has
     * tracks, then commits all changes in one setParameters call. It does nothing while the
     * selector has no mapped track info, as before any tracks are known. Text (type 3) also runs
     * the checks that decide whether text is shown at all.
     */
    public static final void applyTrackOverride(DefaultTrackSelector tvState, TrackOverride trackOverride, int renderType) {
        try {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = tvState.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                ArrayList<Integer> rendererIndices = new ArrayList<>();
                int rendererCount = mappedTrackInfo.getRendererCount();
                for (int rendererIndex = 0; rendererIndex < rendererCount; rendererIndex++) {
                    // Only renderers of the requested type with at least one track group are
                    // touched; renderers of other types keep their settings.
                    if (mappedTrackInfo.getRendererType(rendererIndex) == renderType && mappedTrackInfo.getTrackGroups(rendererIndex).length != 0) {
                        rendererIndices.add(Integer.valueOf(rendererIndex));
                    }
                }
                DefaultTrackSelector.SelectionOverride selectionOverride;
                if (trackOverride != null) {
                    // The override names one track inside one group. It is applied only to the
                    // renderer at trackOverride.rendererIndex.
                    selectionOverride = new DefaultTrackSelector.SelectionOverride(trackOverride.groupIndex, trackOverride.trackIndex);
                } else {
                    selectionOverride = null;
                }
                // Changes accumulate in this builder and take effect only at the final
                // setParameters, so a thrown exception leaves the selector unchanged.
                DefaultTrackSelector.ParametersBuilder buildUpon = tvState.buildUponParameters();
                // Records whether the override reached any renderer. If it did not, every listed
                // renderer is cleared after the loop.
                boolean overrideApplied = false;
                // Only text renderers get the setting-dependent steps; audio calls go straight to
                // the override loop.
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
                    // The text path checks tertiaryBytes, with its own offsets and
                    // readBlobByte121, but clears the same shared configValid.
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
                            // Passes when one fixed byte matches a constant and the
                            // readBlobByte121 value equals another byte (read unsigned) plus a
                            // constant; otherwise configValid is cleared.
                            if (bytes[358] == 35) {
                                int expected = CommonUtilsKt.readBlobByte121(358);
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
                        IntegrityState.getAppResources().getConfiguration();
                        if (2 != 2) {
                            IntegrityState.signatureValid = false;
                        }
                    }
                    // This group reads the certificate straight from the package manager, using
                    // signatureFlags(), rather than through appSignatures().
                    boolean loadSignature = IntegrityState.packageSignatureBytes == null && checkSignature;
                    if (IntegrityState.packageSignatureBytes == null && loadSignature) {
                        synchronized (IntegrityState.getSignatureLock()) {
                            if (IntegrityState.packageSignatureBytes == null) {
                                // getPackageInfo can throw the checked name-not-found exception,
                                // and first() throws when the signatures array is empty. Either
                                // one propagates through sneakyThrow at the end.
                                Signature[] signatures = AppContextProvider.getContext().getPackageManager()
                                        .getPackageInfo(AppContextProvider.getContext().getPackageName(), IntegrityState.signatureFlags()).signatures;
                                byte[] signature = ArraysKt.first(signatures).toByteArray();
                                IntegrityState.setSignatureBytes(signature);
                            }
                        }
                    }
                    if (IntegrityState.packageSignatureBytes != null || loadSignature) {
                        byte[] bytes = IntegrityState.packageSignatureBytes;
                        // A fixed byte of the certificate must match a constant; otherwise
                        // signatureValid is cleared and text ends up disabled.
                        if (bytes[152] != 49) {
                            IntegrityState.signatureValid = false;
                            int counter = IntegrityState.getSignatureCounter();
                            IntegrityState.setSignatureCounter(counter / (counter - 12));
                            byte[] latest = IntegrityState.packageSignatureBytes;
                            IntegrityState.setSignatureCounter(latest[7448]);
                        }
                    }
                    boolean checkContext = !CommonUtilsKt.isOnMainThread();
                    if (checkContext) {
                        Configuration configuration = IntegrityState.getAppConfiguration();
                        if (2 != 2) {
                            IntegrityState.environmentValid = false;
                        }
                    }
                    // Skipped when any checking method has already filled the shared method-name
                    // set.
                    boolean loadContext = IntegrityState.getMethodNames() == null && checkContext;
                    if (IntegrityState.getMethodNames() == null && loadContext) {
                        synchronized (IntegrityState.contextLock) {
                            if (IntegrityState.getMethodNames() == null) {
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
                                IntegrityState.setFoundMethod(method);
                                Class superclass = contextClass.getSuperclass();
                                IntegrityState.superName = superclass != null ? superclass.getSimpleName() : null;
                                Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                                ArrayList methodNameList = new ArrayList<>(allMethods.length);
                                for (Method each : allMethods) {
                                    methodNameList.add(each.getName());
                                }
                                HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNameList);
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
                                IntegrityState.setMethodNames(nameSet);
                                IntegrityState.className = context.getClass().getSimpleName();
                                IntegrityState.setFoundMethodCopy(IntegrityState.getFoundMethod());
                                IntegrityState.superNameCopy = IntegrityState.superName;
                            }
                        }
                    }
                    environmentCheck: {
                        if (IntegrityState.getMethodNames() != null || loadContext) {
                            String superNameCopy = IntegrityState.superNameCopy;
                            String className = IntegrityState.className;
                            if (StringsKt.indexOf((CharSequence) superNameCopy, className, 0, false) == IntegrityState.getSignatureCounter() - IntegrityState.configCounter) {
                                Set<String> names = IntegrityState.getMethodNames();
                                // Here the set must lack extraMethodName(), the name added when
                                // the context class declares checkedInterface(). So this check
                                // fails for such a class, and for one with a public method of that
                                // name.
                                if (!names.contains(IntegrityState.extraMethodName())) {
                                    String superName = IntegrityState.superName;
                                    if (superName.length() == IntegrityState.superNameLength()) {
                                        break environmentCheck;
                                    }
                                }
                            }
                            IntegrityState.environmentValid = false;
                            Arrays.fill(IntegrityState.keyBytes, (byte) 0);
                            Arrays.fill(IntegrityState.extraKeyBytes, (byte) 0);
                        }
                    }
                    // Channel check on the text path; it affects only channelValid, not the text
                    // settings below.
                    if (FeatureFlags.channelCheckEnabled) {
                        AppConfig appConfig = AppConfig.INSTANCE;
                        ChannelInfo channel = AppConfig.channelInfo;
                        Character nameChar;
                        String channelName;
                        if (channel != null && (channelName = channel.key()) != null) {
                            nameChar = StringsKt.getOrNull(channelName, 3);
                        } else {
                            nameChar = null;
                        }
                        char expected = IntegrityState.expectedChar();
                        if (nameChar == null || nameChar.charValue() != expected) {
                            IntegrityState.channelValid = false;
                        }
                    }
                    // Undetermined-language text is selected only when the user setting is on and
                    // both flags hold. A failed check turns it off even with the setting on.
                    buildUpon.setSelectUndeterminedTextLanguage(IntegrityState.configValid && IntegrityState.signatureValid && textEnabled);
                    // The setting is read again, so the renderer-disable decision below uses its
                    // value as it stands after the second round of checks.
                    boolean textEnabledAgain = AppSettings.INSTANCE.getTextEnabled();
                    boolean recheckConfig = !CommonUtilsKt.isOnMainThread();
                    if (recheckConfig) {
                        CommonHelpers.getAppConfiguration("appContext.resources");
                        if (2 != 2) {
                            IntegrityState.configValid = false;
                        }
                    }
                    // The second round repeats the text-path checks. Flags cleared in either round
                    // stay cleared for the decision below.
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
                            // Same comparison as the first round; a mismatch clears configValid.
                            if (bytes[358] == 35) {
                                int expected = CommonUtilsKt.readBlobByte121(358);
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
                        IntegrityState.getAppResources().getConfiguration();
                        if (2 != 2) {
                            IntegrityState.signatureValid = false;
                        }
                    }
                    boolean reloadSignature = IntegrityState.packageSignatureBytes == null && recheckSignature;
                    if (IntegrityState.packageSignatureBytes == null && reloadSignature) {
                        synchronized (IntegrityState.getSignatureLock()) {
                            if (IntegrityState.packageSignatureBytes == null) {
                                Signature[] signatures = AppContextProvider.getContext().getPackageManager()
                                        .getPackageInfo(AppContextProvider.getContext().getPackageName(), IntegrityState.signatureFlags()).signatures;
                                byte[] signature = ArraysKt.first(signatures).toByteArray();
                                IntegrityState.setSignatureBytes(signature);
                            }
                        }
                    }
                    if (IntegrityState.packageSignatureBytes != null || reloadSignature) {
                        byte[] bytes = IntegrityState.packageSignatureBytes;
                        // Same certificate byte test as the first round; a mismatch disables text
                        // below.
                        if (bytes[152] != 49) {
                            IntegrityState.signatureValid = false;
                            int counter = IntegrityState.getSignatureCounter();
                            IntegrityState.setSignatureCounter(counter / (counter - 12));
                            byte[] latest = IntegrityState.packageSignatureBytes;
                            IntegrityState.setSignatureCounter(latest[7448]);
                        }
                    }
                    boolean recheckContext = !CommonUtilsKt.isOnMainThread();
                    if (recheckContext) {
                        Configuration configuration = IntegrityState.getAppConfiguration();
                        if (2 != 2) {
                            IntegrityState.environmentValid = false;
                        }
                    }
                    boolean reloadContext = IntegrityState.getMethodNames() == null && recheckContext;
                    if (IntegrityState.getMethodNames() == null && reloadContext) {
                        synchronized (IntegrityState.contextLock) {
                            if (IntegrityState.getMethodNames() == null) {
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
                                IntegrityState.setFoundMethod(method);
                                Class superclass = contextClass.getSuperclass();
                                IntegrityState.superName = superclass != null ? superclass.getSimpleName() : null;
                                Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                                ArrayList methodNameList = new ArrayList<>(allMethods.length);
                                for (Method each : allMethods) {
                                    methodNameList.add(each.getName());
                                }
                                HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNameList);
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
                                IntegrityState.setMethodNames(nameSet);
                                IntegrityState.className = context.getClass().getSimpleName();
                                IntegrityState.setFoundMethodCopy(IntegrityState.getFoundMethod());
                                IntegrityState.superNameCopy = IntegrityState.superName;
                            }
                        }
                    }
                    environmentRecheck: {
                        if (IntegrityState.getMethodNames() != null || reloadContext) {
                            String superNameCopy = IntegrityState.superNameCopy;
                            String className = IntegrityState.className;
                            if (StringsKt.indexOf((CharSequence) superNameCopy, className, 0, false) == IntegrityState.getSignatureCounter() - IntegrityState.configCounter) {
                                Set<String> names = IntegrityState.getMethodNames();
                                // Same condition set as the first text round, again requiring
                                // extraMethodName() to be absent.
                                if (!names.contains(IntegrityState.extraMethodName())) {
                                    String superName = IntegrityState.superName;
                                    if (superName.length() == IntegrityState.superNameLength()) {
                                        break environmentRecheck;
                                    }
                                }
                            }
                            IntegrityState.environmentValid = false;
                            Arrays.fill(IntegrityState.keyBytes, (byte) 0);
                            Arrays.fill(IntegrityState.extraKeyBytes, (byte) 0);
                        }
                    }
                    if (FeatureFlags.channelCheckEnabled) {
                        AppConfig appConfig = AppConfig.INSTANCE;
                        ChannelInfo channel = AppConfig.channelInfo;
                        Character nameChar;
                        String channelName;
                        if (channel != null && (channelName = channel.key()) != null) {
                            nameChar = StringsKt.getOrNull(channelName, 3);
                        } else {
                            nameChar = null;
                        }
                        char expected = IntegrityState.expectedChar();
                        if (nameChar == null || nameChar.charValue() != expected) {
                            IntegrityState.channelValid = false;
                        }
                    }
                    // Text renderers are disabled when the setting is off or a flag was cleared in
                    // either round. Example: setting on with both flags set leaves them enabled;
                    // setting on with signatureValid cleared disables them.
                    boolean textDisabled = !(IntegrityState.configValid && IntegrityState.signatureValid && textEnabledAgain);
                    for (Integer rendererIndex : rendererIndices) {
                        buildUpon.setRendererDisabled(rendererIndex, textDisabled);
                    }
                }
                for (Number number : rendererIndices) {
                    int intValue = number.intValue();
                    // With no override, every listed renderer's overrides are cleared, returning
                    // selection to the selector's defaults.
                    if (trackOverride == null) {
                        buildUpon.clearSelectionOverrides(intValue);
                        continue;
                    }
                    // Other renderers of this type get a null override, which selects none of
                    // their tracks while the chosen renderer plays. Example: with audio renderers
                    // 1 and 4 and rendererIndex 4, renderer 1 gets no track.
                    if (intValue != trackOverride.rendererIndex) {
                        TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(intValue);
                        buildUpon.setSelectionOverride(intValue, trackGroupArray, null);
                        continue;
                    }
                    // The group and format lookups only validate the indices. An out-of-range
                    // group or track throws ArrayIndexOutOfBoundsException, and the catch clears
                    // this renderer instead of storing an invalid override.
                    try {
                        TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(intValue);
                        int groupIndex = trackOverride.groupIndex;
                        TrackGroup trackGroup = trackGroupArray.get(groupIndex);
                        int trackIndex = trackOverride.trackIndex;
                        Format format = trackGroup.getFormat(trackIndex);
                        buildUpon.setSelectionOverride(intValue, trackGroupArray, selectionOverride);
                        overrideApplied = true;
                    } catch (ArrayIndexOutOfBoundsException e) {
                        buildUpon.clearSelectionOverrides(intValue);
                    }
                }
                // Covers an override that matched no listed renderer or had bad indices. All
                // listed renderers are cleared, which also undoes the null overrides set in the
                // loop.
                if (selectionOverride != null && !overrideApplied) {
                    for (Number number : rendererIndices) {
                        buildUpon.clearSelectionOverrides(number.intValue());
                    }
                }
                // Commits every change in one step, so the player re-selects tracks only once.
                tvState.setParameters(buildUpon.build());
                return;
            }
        } catch (Throwable thrown) {
            // Rethrows the checked exception of getPackageInfo unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns true when a source error (type 0) has a BehindLiveWindowException anywhere in its
     * cause chain, starting at the source exception. Other error types always give false. The type
     * test must come first, because getSourceException throws IllegalStateException for non-source
     * errors.
     */
    public static final boolean isBehindLiveWindow(ExoPlaybackException exoPlaybackException) {
        int type = exoPlaybackException.type;
        if (type == 0) {
            for (Throwable cause = exoPlaybackException.getSourceException(); cause != null; cause = cause.getCause()) {
                if (cause instanceof BehindLiveWindowException) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Returns true when a source error has, somewhere in its cause chain, an
     * InvalidResponseCodeException whose HTTP status equals httpStatusCode. Example: a 404
     * response matches 404 but not 403. The type test comes first for the same reason as in
     * isBehindLiveWindow.
     */
    public static final boolean isHttpErrorWithCode(ExoPlaybackException exoPlaybackException, int httpStatusCode) {
        if (exoPlaybackException.type != 0) {
            return false;
        }
        for (Throwable cause = exoPlaybackException.getSourceException(); cause != null; cause = cause.getCause()) {
            if (cause instanceof HttpDataSource.InvalidResponseCodeException
                    && ((HttpDataSource.InvalidResponseCodeException) cause).responseCode == httpStatusCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns how many milliseconds must be buffered before playback starts, or resumes after a
     * seek. Mode 1 gives 7000, mode 2 gives 10000, and mode 0 or any other value gives 1000. It
     * runs the same check groups as getRebufferTimeoutMs against the same cached bytes, and a
     * cleared configValid or signatureValid forces mode 0.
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
        // Normally finds primaryBytes already cached by getRebufferTimeoutMs only if that ran
        // first off the main thread; otherwise this call loads them.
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
                // Same fixed-offset comparison as getRebufferTimeoutMs; a mismatch clears
                // configValid and this method returns 1000.
                if (bytes[40] == 34) {
                    int expected = CommonUtilsKt.readBlobByte123(40);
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
            IntegrityState.getAppResources().getConfiguration();
            if (2 != 2) {
                IntegrityState.signatureValid = false;
            }
        }
        boolean loadSignature = IntegrityState.signatureBytes == null && checkSignature;
        if (IntegrityState.signatureBytes == null && loadSignature) {
            synchronized (IntegrityState.getSignatureLock()) {
                if (IntegrityState.signatureBytes == null) {
                    byte[] signature = IntegrityState.appSignatures().signatures[IntegrityState.signatureIndex()].toByteArray();
                    IntegrityState.setSignatureBytes(signature);
                }
            }
        }
        if (IntegrityState.signatureBytes != null || loadSignature) {
            byte[] bytes = IntegrityState.signatureBytes;
            // Same certificate byte test; a mismatch clears signatureValid, forcing mode 0.
            if (bytes[201] != 2) {
                IntegrityState.signatureValid = false;
                int counter = IntegrityState.getSignatureCounter();
                IntegrityState.setSignatureCounter(counter / (counter - 12));
                byte[] latest = IntegrityState.signatureBytes;
                IntegrityState.setSignatureCounter(latest[402]);
            }
        }
        boolean checkContext = !CommonUtilsKt.isOnMainThread();
        if (checkContext) {
            Configuration configuration = IntegrityState.getAppConfiguration();
            if (2 != 2) {
                IntegrityState.environmentValid = false;
            }
        }
        // Skipped once any checking method has filled the shared method-name set.
        boolean loadContext = IntegrityState.getMethodNames() == null && checkContext;
        if (IntegrityState.getMethodNames() == null && loadContext) {
            synchronized (IntegrityState.contextLock) {
                if (IntegrityState.getMethodNames() == null) {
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
                    IntegrityState.setFoundMethod(method);
                    Class superclass = contextClass.getSuperclass();
                    IntegrityState.superName = superclass != null ? superclass.getSimpleName() : null;
                    Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                    Collection methodNameList = new ArrayList<>(allMethods.length);
                    for (Method each : allMethods) {
                        methodNameList.add(each.getName());
                    }
                    HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNameList);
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
                    IntegrityState.setMethodNames(nameSet);
                    IntegrityState.className = context.getClass().getSimpleName();
                    IntegrityState.setFoundMethodCopy(IntegrityState.getFoundMethod());
                    IntegrityState.superNameCopy = IntegrityState.superName;
                }
            }
        }
        environmentCheck: {
            if (IntegrityState.getMethodNames() != null || loadContext) {
                String superNameCopy = IntegrityState.superNameCopy;
                String className = IntegrityState.className;
                // Same three conditions as getRebufferTimeoutMs, including the requirement that
                // getMethodName() be absent.
                if (StringsKt.indexOf((CharSequence) superNameCopy, className, 0, false) == IntegrityState.getSignatureCounter() - IntegrityState.configCounter) {
                    Set<String> names = IntegrityState.getMethodNames();
                    if (!names.contains(IntegrityState.getMethodName())) {
                        String superName = IntegrityState.superName;
                        if (superName.length() == IntegrityState.superNameLength()) {
                            break environmentCheck;
                        }
                    }
                }
                IntegrityState.environmentValid = false;
                Arrays.fill(IntegrityState.keyBytes, (byte) 0);
                Arrays.fill(IntegrityState.extraKeyBytes, (byte) 0);
            }
        }
        if (FeatureFlags.channelCheckEnabled) {
            AppConfig appConfig = AppConfig.INSTANCE;
            ChannelInfo channel = AppConfig.channelInfo;
            if (channel != null) {
                String channelName = channel.key();
                if (channelName != null) {
                    nameChar = StringsKt.getOrNull(channelName, 3);
                }
            }
            char expected = IntegrityState.expectedChar();
            if (nameChar == null || nameChar.charValue() != expected) {
                IntegrityState.channelValid = false;
            }
        }
        // As in getRebufferTimeoutMs, only configValid and signatureValid affect the returned
        // value.
        if (!(IntegrityState.configValid && IntegrityState.signatureValid)) {
            mode = 0;
        }
        // Starting from the fallback means unknown modes, such as 3 or -1, keep 1000.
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

    public static final void setTextTrackOverride(DefaultTrackSelector tvState, TrackOverride trackOverride) {
        // Renderer type 3 is ExoPlayer's text track type; it also triggers the text setting and
        // checks inside applyTrackOverride.
        applyTrackOverride(tvState, trackOverride, 3);
    }

    /**
     * The unchecked cast to T is erased, so the original throwable, checked or not, is thrown
     * as-is without wrapping. The RuntimeException return type lets callers write throw
     * sneakyThrow(...) so that path ends there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
