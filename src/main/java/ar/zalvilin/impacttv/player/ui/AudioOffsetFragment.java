/*
 * Builds a Leanback radio list of audio offsets and applies the one the user picks.
 * onCreatePreferences adds one row per offset, keyed by the number as text, and marks and scrolls
 * to the row equal to AudioOffsetLauncher.currentOffset, remembering its key in selectedOffset.
 * onPreferenceTreeClick either switches the selection, writing the new offset into the launcher's
 * holders and starting a job for the current channel, or, for the apply-to-all row, runs several
 * AppSettingsCache checks, stores the offset in AppSettings (0 when check A or B failed), starts a
 * save job and closes the activity. selectedOffset is the state the two methods share.
 */
package ar.zalvilin.impacttv.player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.AppConfig;
import unnamed.AppContextHolder;
import kotlinx.coroutines.GlobalScope;
import unnamed.AppSettings;
import unnamed.AppSettingsCache;
import unnamed.AudioSinkInfo;
import unnamed.AudioOffsetLauncher;
import unnamed.BootReceiverToggle;
import kotlinx.coroutines.BuildersKt;
import kotlin.collections.CollectionsKt;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.Dispatchers;
import unnamed.SaveAudioOffsetJob;
import unnamed.SetAudioOffsetJob;
import unnamed.ChannelInfo;
import kotlinx.coroutines.CoroutineStart;
import ar.zalvilin.impacttv.R;
import kotlin.text.StringsKt;

/**
 * Lists audio offsets from -1000 to 1000 in steps of 50, plus an option to apply
 * the selected offset to all channels.
 */
public final class AudioOffsetFragment extends LeanbackPreferenceFragmentCompat {

    /**
     * Key of the currently marked offset row. It is set while building when a row matches the
     * current offset, replaced on each new pick, and read by the apply-to-all row. If it is still
     * null, apply-to-all saves nothing and only closes the activity.
     */
    public String selectedOffset;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getContext());
        screen.setTitle((CharSequence) getString(R.string.player_audio_offset));
        setPreferenceScreen(screen);
        // Unselected rows get the inactive radio icon and the row matching the current offset gets
        // the marked one.
        Drawable inactive = BootReceiverToggle.getRadioIcon(this, false, 1);
        Drawable active = BootReceiverToggle.getMarkedRadioIcon(this);
        // -1000..1000 with step 50 gives 41 values: -1000, -950, …, 0, …, 950, 1000. The last
        // value is exactly 1000 because the span of 2000 is a multiple of 50.
        IntProgression range = RangesKt.step(new IntRange(-1000, 1000), 50);
        int i = range.getFirst();
        int last = range.getLast();
        int step = range.getStep();
        // Skips the loop when the progression is empty; with first -1000, last 1000 and a positive
        // step it always runs.
        if (step >= 0 ? i <= last : i >= last) {
            while (true) {
                // The key is the offset as text, for example -250 becomes "-250";
                // onPreferenceTreeClick turns it back into an int with Integer.parseInt.
                String key = String.valueOf(i);
                String title = AudioOffsetLauncher.getOffsetLabel(this, i);
                // With no current offset, or one that is not a multiple of 50 inside the range, no
                // row is marked and selectedOffset stays null.
                Integer current = AudioOffsetLauncher.currentOffset;
                boolean selected = current != null && i == current.intValue();
                BootReceiverToggle.addRadioPreference(this,
                        key, title, null, selected ? active : inactive, false, false, 0, 116);
                // Only the matching row is remembered and scrolled to, so at most one row starts
                // selected.
                if (selected) {
                    selectedOffset = key;
                    scrollToPreference(key);
                }
                // Equality with last is tested before adding the step, so i never passes the end;
                // at 1000 the loop stops instead of reaching 1050.
                if (i == last) {
                    break;
                }
                i += step;
            }
        }
        // A final row with the fixed key applyToAllChannels and no icon, handled on its own branch
        // in onPreferenceTreeClick.
        String title = getString(R.string.player_apply_to_all_channels);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.player_apply_to_all_channels)");
        BootReceiverToggle.addRadioPreference(this, "applyToAllChannels", title, null,
                null, false, false, 0, 124);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference pref) {
        // Kotlin's parameter null check: a null preference throws NullPointerException naming
        // "pref".
        if (pref == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        }
        // The base class gets the click first; only clicks it does not consume reach the offset
        // logic.
        if (super.onPreferenceTreeClick(pref)) {
            return true;
        }
        String key = pref.getKey();
        // The only other rows on this screen are the numeric ones built above.
        if (!"applyToAllChannels".equals(key)) {
            // Clicking the row that is already selected changes nothing but still reports the
            // click as handled.
            if (!Intrinsics.areEqual((Object) this.selectedOffset, (Object) pref.getKey())) {
                this.selectedOffset = pref.getKey();
                BootReceiverToggle.selectPreference(this, pref);
                String newKey = pref.getKey();
                Intrinsics.checkNotNullExpressionValue(newKey, "pref.key");
                // Parsing succeeds here because offset-row keys are always built from ints in
                // onCreatePreferences.
                int offset = Integer.parseInt(newKey);
                // Holders and the background job are updated only while a channel id is set;
                // otherwise the pick is only recorded in selectedOffset.
                if (AudioOffsetLauncher.channelId != null) {
                    Iterator<AudioSinkInfo> iterator = AudioOffsetLauncher.offsetHolders.iterator();
                    while (iterator.hasNext()) {
                        // Every holder in offsetHolders receives the same offset value.
                        iterator.next().offset = offset;
                    }
                    // The static field is read again and null-checked before unboxing, because the
                    // first read does not stop it from changing in between.
                    Long channelId = AudioOffsetLauncher.channelId;
                    if (channelId == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    long id = channelId;
                    // The job runs on the IO dispatcher in GlobalScope, so it is not bound to this
                    // fragment's lifecycle and the click returns at once.
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            new SetAudioOffsetJob(id, offset, null));
                }
            }
        } else {
            // Apply-to-all uses the last selected offset; with none selected it skips straight to
            // closing the activity.
            String str = this.selectedOffset;
            if (str != null) {
                int offset = Integer.parseInt(str);
                AppSettings appSettings = AppSettings.INSTANCE;

                // Integrity checks: a failing signature check clears validA or validB,
                // which resets the offset to 0 below.
                boolean checkA = !CommonUtilsKt.checksDisabled();
                if (checkA) {
                    CommonHelpers.checkExpression("appContext.resources");
                    if ((2 == 2 ? 1 : 0) == 0) {
                        AppSettingsCache.validA = false;
                    }
                }
                // When checksDisabled() is true nothing is loaded, but a signature cached by an
                // earlier call is still verified below.
                boolean loadA = AppSettingsCache.signatureA == null && checkA;
                // Double-checked lookup: the field is tested outside the lock and again inside it,
                // so only one thread loads the bytes.
                if (AppSettingsCache.signatureA == null && loadA) {
                    synchronized (AppSettingsCache.signatureALock) {
                        if (AppSettingsCache.signatureA == null) {
                            // If signatureA is still null after this call, verifyA throws through
                            // throwNpe.
                            AppSettingsCache.setAudioOffsetBlob(CommonUtilsKt.signatureBytes());
                        }
                    }
                }
                // Labeled block: break verifyA means both byte tests passed; falling out of the if
                // means check A failed.
                verifyA:
                {
                    if (AppSettingsCache.signatureA != null || loadA) {
                        byte[] signature = AppSettingsCache.signatureA;
                        if (signature == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The second test reads byte 61 as unsigned (0..255) before adding 20, so
                        // a stored byte of -1 gives 275 rather than 19.
                        if (signature[52] == 52) {
                            int expected = ((Number) AudioOffsetFragment$1.INSTANCE.invoke(Integer.valueOf(52))).intValue();
                            byte[] signature2 = AppSettingsCache.signatureA;
                            if (signature2 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expected == (signature2[61] & 0xff) + 20) {
                                break verifyA;
                            }
                        }
                        // A failure clears validA, which later forces the stored offset to 0.
                        // counterA is then rewritten, and check C compares against counterB minus
                        // counterA.
                        AppSettingsCache.validA = false;
                        int counter = AppSettingsCache.counterA;
                        AppSettingsCache.counterA = counter / (counter - 8);
                        byte[] signature3 = AppSettingsCache.signatureA;
                        if (signature3 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        AppSettingsCache.counterA = signature3[2704];
                        boolean resultA = AppSettingsCache.validA;
                    }
                }

                // Check B follows the same pattern as A, but it loads the app's first signing
                // certificate and tests a single byte.
                boolean checkB = !CommonUtilsKt.checksDisabled();
                if (checkB) {
                    AppSettingsCache.resources.getConfiguration();
                    if ((2 == 2 ? 1 : 0) == 0) {
                        AppSettingsCache.validB = false;
                    }
                }
                boolean loadB = AppSettingsCache.signatureB == null && checkB;
                if (AppSettingsCache.signatureB == null && loadB) {
                    synchronized (AppSettingsCache.signatureBLock) {
                        if (AppSettingsCache.signatureB == null) {
                            // signatures[0] is the first certificate in the PackageInfo; its
                            // encoded bytes are passed to setSignatureB.
                            byte[] bytes = AppSettingsCache.getPackageInfo().signatures[0].toByteArray();
                            Intrinsics.checkNotNullExpressionValue(bytes, "l[0].toByteArray()");
                            AppSettingsCache.setSignatureB(bytes);
                        }
                    }
                }
                if (AppSettingsCache.signatureB != null || loadB) {
                    byte[] signature = AppSettingsCache.signatureB;
                    if (signature == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // A mismatch at the tested byte clears validB and rewrites counterB, which
                    // check C also reads.
                    if (signature[211] != 44) {
                        AppSettingsCache.validB = false;
                        int counter = AppSettingsCache.counterB;
                        AppSettingsCache.counterB = counter / (counter - 12);
                        byte[] signature2 = AppSettingsCache.signatureB;
                        if (signature2 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        AppSettingsCache.counterB = signature2[9284];
                        boolean resultB = AppSettingsCache.validB;
                    }
                }

                boolean checkC = !CommonUtilsKt.checksDisabled();
                if (checkC) {
                    Configuration configuration = AppSettingsCache.configuration;
                    if ((2 == 2 ? 1 : 0) == 0) {
                        AppSettingsCache.validC = false;
                    }
                }
                // Check C collects facts about the application context's runtime class once, under
                // contextInfoLock, and then compares them.
                boolean loadC = AppSettingsCache.methodNames == null && checkC;
                if (AppSettingsCache.methodNames == null && loadC) {
                    synchronized (AppSettingsCache.contextInfoLock) {
                        if (AppSettingsCache.methodNames == null) {
                            Context context = AppContextHolder.getAppContext();
                            Class contextClass = context.getClass();
                            Method[] methods = AppContextHolder.getAppContext().getClass().getMethods();
                            Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                            Method found = null;
                            // Keeps the first public method whose name equals targetMethodName, or
                            // null if there is none.
                            for (Method method : methods) {
                                Intrinsics.checkNotNullExpressionValue(method, "it");
                                if (Intrinsics.areEqual((Object) method.getName(), (Object) AppSettingsCache.targetMethodName())) {
                                    found = method;
                                    break;
                                }
                            }
                            AppSettingsCache.matchedMethod = found;
                            Class superclass = contextClass.getSuperclass();
                            AppSettingsCache.superclassName = superclass != null ? superclass.getSimpleName() : null;
                            Method[] allMethods = AppContextHolder.getAppContext().getClass().getMethods();
                            Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                            // getMethods includes inherited public methods, so the set holds names
                            // from the whole class hierarchy, and overloads collapse to one entry
                            // in the HashSet.
                            ArrayList list = new ArrayList<>(allMethods.length);
                            for (Method method : allMethods) {
                                Intrinsics.checkNotNullExpressionValue(method, "it");
                                list.add(method.getName());
                            }
                            HashSet set = CollectionsKt.toHashSet((Iterable) list);
                            Class[] interfaces = AppContextHolder.getAppContext().getClass().getInterfaces();
                            Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                            boolean implementsTarget = false;
                            for (Class iface : interfaces) {
                                if (Intrinsics.areEqual(iface, AppSettingsCache.targetInterface())) {
                                    implementsTarget = true;
                                    break;
                                }
                            }
                            // The interface's method name is added to the set whenever the class
                            // directly lists targetInterface, even if getMethods did not return
                            // it.
                            if (implementsTarget) {
                                set.add(AppSettingsCache.interfaceMethodName());
                            }
                            AppSettingsCache.methodNames = set;
                            AppSettingsCache.contextClassName = context.getClass().getSimpleName();
                            AppSettingsCache.cachedMethod = AppSettingsCache.matchedMethod;
                            AppSettingsCache.cachedSuperclassName = AppSettingsCache.superclassName;
                        }
                    }
                }
                // Passes only when three tests all hold: the context class's simple name occurs in
                // its superclass's simple name at index counterB minus counterA; the matched
                // method name is absent from the name set; and the superclass name has the
                // expected length.
                verifyC:
                {
                    if (AppSettingsCache.methodNames != null || loadC) {
                        String superName = AppSettingsCache.cachedSuperclassName;
                        if (superName == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String className = AppSettingsCache.contextClassName;
                        if (className == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // indexOf returns -1 when the name does not occur, for example "Foo"
                        // inside "Application", so the counters must then differ by -1.
                        if (StringsKt.indexOf((CharSequence) superName, className, 0, false)
                                == AppSettingsCache.counterB - AppSettingsCache.counterA) {
                            HashSet<String> names = AppSettingsCache.methodNames;
                            if (names == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Method method = AppSettingsCache.matchedMethod;
                            String name;
                            // With no matched method, the name checked against the set falls back
                            // to interfaceMethodName().
                            if (method == null || (name = method.getName()) == null) {
                                name = AppSettingsCache.interfaceMethodName();
                            }
                            Intrinsics.checkNotNullExpressionValue(name, "im1?.name ?: in1");
                            if (!names.contains(name)) {
                                String superclassName = AppSettingsCache.superclassName;
                                if (superclassName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (superclassName.length() == AppSettingsCache.expectedSuperclassNameLength()) {
                                    break verifyC;
                                }
                            }
                        }
                        // On failure validC is cleared and bufferA and bufferB are zero-filled in
                        // place. validC is not part of the offset reset below.
                        AppSettingsCache.validC = false;
                        byte[] bufferA = AppSettingsCache.bufferA;
                        if (bufferA == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        java.util.Arrays.fill(bufferA, (byte) 0);
                        byte[] bufferB = AppSettingsCache.bufferB;
                        if (bufferB == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        java.util.Arrays.fill(bufferB, (byte) 0);
                        boolean resultC = AppSettingsCache.validC;
                    }
                }

                // Check D runs only when verifyEnabled is set. It takes the 9th character (index
                // 8) of the channel info key, which is null if the holder, the key or that
                // position is missing, and it clears validD unless that character equals
                // expectedChar().
                if (FeatureFlags.verifyEnabled) {
                    AppConfig config = AppConfig.INSTANCE;
                    ChannelInfo holder = AppConfig.channelInfo;
                    Character character;
                    String value;
                    if (holder != null && (value = holder.key()) != null) {
                        character = StringsKt.getOrNull(value, 8);
                    } else {
                        character = null;
                    }
                    char expected = AppSettingsCache.expectedChar();
                    if (character == null || character.charValue() != expected) {
                        AppSettingsCache.validD = false;
                    }
                }

                // Only checks A and B decide the outcome: if either failed, the stored offset
                // becomes 0, so a pick of -250 would be saved as 0.
                if ((AppSettingsCache.validA && AppSettingsCache.validB ? 1 : 0) == 0) {
                    offset = 0;
                }
                AppSettings settings = AppSettings.INSTANCE;
                if (settings == null) {
                    throw null;
                }
                // Stores the offset through the AppSettings property delegate, then starts
                // SaveAudioOffsetJob on the IO dispatcher.
                AppSettings.audioOffsetDelegate.setValue(settings,
                        AppSettings.delegatedProperties[152], Integer.valueOf(offset));
                BuildersKt.launch(GlobalScope.INSTANCE,
                        Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveAudioOffsetJob(null));
            }
            // The activity closes after apply-to-all whether or not an offset was saved;
            // getActivity() is null once the fragment is detached.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finishAfterTransition();
            }
        }
        // Every click not consumed by the base class is reported as handled.
        return true;
    }
}
