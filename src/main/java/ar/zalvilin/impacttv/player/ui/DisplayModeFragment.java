/*
 * Shows a Leanback settings screen where the user picks one of seven player display modes or
 * applies the current one to all channels. onCreatePreferences builds one radio row per mode,
 * keyed by the mode's numeric value as text. It marks the row equal to
 * PlayerMenuHandoff.configCache and records that row's key in currentModeKey.
 * onPreferenceTreeClick handles a mode row by updating the live player and launching
 * ApplyModeToChannelsAction for the cached channel id. For the apply row, it runs integrity checks
 * that share IntegrityState, stores the mode in AppSettings and closes the activity. The apply row
 * reads currentModeKey, so it stores nothing until a row has been marked or clicked.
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

import kotlinx.coroutines.GlobalScope;
import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.BootReceiverToggle;
import unnamed.ChannelInfo;
import kotlinx.coroutines.BuildersKt;
import kotlin.collections.CollectionsKt;
import unnamed.CommonHelpers;
import unnamed.DisplayMode;
import unnamed.FeatureFlags;
import unnamed.IntegrityState;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import ar.zalvilin.impacttv.R;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;
import unnamed.ApplyModeToChannelsAction;
import unnamed.ResetModeAction;

public final class DisplayModeFragment extends LeanbackPreferenceFragmentCompat {
    /**
     * Key of the selected mode row, the decimal text of DisplayMode.value. It stays null until a
     * row matches configCache or a mode row is clicked; while it is null, the apply branch only
     * closes the activity.
     */
    public String currentModeKey;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getContext());
        screen.setTitle(getString(R.string.player_display_mode));
        setPreferenceScreen(screen);
        Drawable radioIcon = BootReceiverToggle.getRadioIcon(this, false, 1);
        Drawable markedIcon = BootReceiverToggle.getMarkedRadioIcon(this);
        // modes and titles are parallel arrays of length seven, so titles[i] labels modes[i].
        // Index 3 reuses the zoom text with " - 2.35:1" appended, and the last two entries use
        // literal ratios.
        DisplayMode[] modes = new DisplayMode[]{DisplayMode.NORMAL, DisplayMode.FULL, DisplayMode.ZOOM, DisplayMode.ZOOM_2_35_1, DisplayMode.REDUCED, DisplayMode.RATIO_4_3, DisplayMode.RATIO_16_9};
        String[] titles = new String[]{this.getString(R.string.player_display_mode_normal), this.getString(R.string.player_display_mode_full), this.getString(R.string.player_display_mode_zoom), this.getString(R.string.player_display_mode_zoom) + " - 2.35:1", this.getString(R.string.player_display_mode_reduced), "4:3", "16:9"};
        // The first mode is handled here before the loop, with nextIndex and position advancing
        // together from 0.
        int nextIndex = 0;
        int position = 0;
        DisplayMode mode = modes[position];
        int index = nextIndex;
        ++nextIndex;
        // A mode with value 3 would get key "3". onPreferenceTreeClick turns keys back into modes
        // with Integer.parseInt, so mode keys must stay numeric.
        String key = String.valueOf(mode.value);
        // This is a reference comparison, so the row is current only when configCache is this same
        // enum constant. If no mode matches, currentModeKey stays null and nothing is scrolled to.
        boolean isCurrent = mode == PlayerMenuHandoff.configCache;
        Drawable icon = isCurrent ? markedIcon : radioIcon;
        String title = titles[index];
        Intrinsics.checkNotNullExpressionValue(title, "titles[index]");
        BootReceiverToggle.addRadioPreference(this, key, title, null, icon, false, false, 0, 116);
        if (isCurrent) {
            this.currentModeKey = key;
            // Scrolling happens only for the current row, so the list opens positioned on the
            // active mode.
            this.scrollToPreference(key);
        }

        // The loop stops once nextIndex reaches 7, so together with the row above each of the
        // seven modes gets exactly one row.
        for (++position; nextIndex < 7; ++position) {
            mode = modes[position];
            index = nextIndex;
            ++nextIndex;
            key = String.valueOf(mode.value);
            isCurrent = mode == PlayerMenuHandoff.configCache;
            icon = isCurrent ? markedIcon : radioIcon;
            title = titles[index];
            Intrinsics.checkNotNullExpressionValue(title, "titles[index]");
            BootReceiverToggle.addRadioPreference(this, key, title, null, icon, false, false, 0, 116);
            if (isCurrent) {
                this.currentModeKey = key;
                this.scrollToPreference(key);
            }
        }

        String applyTitle = this.getString(R.string.player_apply_to_all_channels);
        Intrinsics.checkNotNullExpressionValue(applyTitle, "getString(R.string.player_apply_to_all_channels)");
        // The apply row is added last and has no icon. onPreferenceTreeClick matches its
        // non-numeric key by name before any Integer.parseInt call.
        BootReceiverToggle.addRadioPreference(this, "applyToAllChannels", applyTitle, null, null, false, false, 0, 124);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference pref) {
        // A null pref throws from the Kotlin parameter check, so the throw null after it is never
        // reached.
        if (pref == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        } else if (super.onPreferenceTreeClick(pref)) {
            return true;
        } else {
            String key = pref.getKey();
            // The hash comparison is a cheap filter before equals. A null key or any other key
            // goes to the mode-row branch below.
            if (key != null && key.hashCode() == 2080198216 && key.equals("applyToAllChannels")) {
                String modeKey = this.currentModeKey;
                if (modeKey != null) {
                    // fromValue can return null for an int that no mode has. In that case nothing
                    // is stored, but the activity still finishes below.
                    DisplayMode mode = DisplayMode.companion.fromValue(Integer.parseInt(modeKey));
                    if (mode != null) {
                        AppSettings settings = AppSettings.INSTANCE;
                        int value = mode.value;

                        // First integrity check
                        boolean checkFirst = !CommonUtilsKt.isOnMainThread();
                        // Loading is allowed only when isOnMainThread reports false. With nothing
                        // cached and that call reporting true, loadFirst is 0 and the whole first
                        // check is skipped. Once firstBytes is cached, the check runs on any
                        // thread.
                        if (checkFirst) {
                            AppContextProvider.checkResources("appContext.resources");
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.integrityOk = false;
                            }
                        }
                        int loadFirst;
                        if (IntegrityState.firstBytes == null && checkFirst) {
                            loadFirst = 1;
                        } else {
                            loadFirst = 0;
                        }
                        if (IntegrityState.firstBytes == null && loadFirst != 0) {
                            // Double-checked lock: the second null test inside lockA keeps two
                            // racing threads from both loading firstBytes.
                            synchronized (IntegrityState.lockA) {
                                if (IntegrityState.firstBytes == null) {
                                    IntegrityState.setFirstBytes(CommonUtilsKt.a1());
                                }
                            }
                        }
                        firstCheck:
                        {
                            if (IntegrityState.firstBytes != null || loadFirst != 0) {
                                byte[] firstBytes = IntegrityState.firstBytes;
                                if (firstBytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // The check passes only if byte 52 equals 52 and the two values
                                // compared below match. Any mismatch falls through to the failure
                                // steps.
                                if (firstBytes[52] == 52) {
                                    int expected = ((Number) DisplayModeFragment$1.INSTANCE.invoke(Integer.valueOf(52))).intValue();
                                    byte[] currentBytes = IntegrityState.firstBytes;
                                    if (currentBytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // Byte 61 is read unsigned before 20 is added. For example, a
                                    // stored -1 gives 255 + 20 = 275, which readBlobByte124(52)
                                    // must equal.
                                    if (expected == (currentBytes[61] & 0xff) + 20) {
                                        break firstCheck;
                                    }
                                }
                                // integrityOk is cleared before the counter steps, which can
                                // throw. A counterA of 8 makes the divisor zero and throws
                                // ArithmeticException, and an array shorter than 2705 bytes throws
                                // on the index.
                                IntegrityState.integrityOk = false;
                                int counter = IntegrityState.counterA;
                                IntegrityState.counterA = counter / (counter - 8);
                                byte[] failedBytes = IntegrityState.firstBytes;
                                if (failedBytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // counterA is read again by the third check, which compares
                                // against counterB - counterA.
                                IntegrityState.counterA = failedBytes[2704];
                                boolean firstOk = IntegrityState.integrityOk;
                            }
                        }

                        // Second integrity check, against the package signature
                        boolean checkSecond = !CommonUtilsKt.isOnMainThread();
                        // Same gating as the first check: if no signature is cached and
                        // isOnMainThread reports true, loadSecond is 0 and the signature test is
                        // skipped.
                        if (checkSecond) {
                            IntegrityState.getAppResources().getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.secondOk = false;
                            }
                        }
                        int loadSecond;
                        if (IntegrityState.secondBytes == null && checkSecond) {
                            loadSecond = 1;
                        } else {
                            loadSecond = 0;
                        }
                        if (IntegrityState.secondBytes == null && loadSecond != 0) {
                            synchronized (IntegrityState.lockB) {
                                if (IntegrityState.secondBytes == null) {
                                    // Only the first signature entry is used. Its encoded bytes
                                    // are cached in secondBytes for later clicks.
                                    byte[] signature = IntegrityState.getPackageInfo().signatures[0].toByteArray();
                                    Intrinsics.checkNotNullExpressionValue(signature, "l[0].toByteArray()");
                                    IntegrityState.setSecondBytes(signature);
                                }
                            }
                        }
                        if (IntegrityState.secondBytes != null || loadSecond != 0) {
                            byte[] secondBytes = IntegrityState.secondBytes;
                            if (secondBytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The check passes only if byte 211 of the signature equals 44.
                            // Otherwise secondOk is cleared and counterB is rewritten: this
                            // divides by zero when counterB is 12, and throws when the signature
                            // is shorter than 9285 bytes.
                            if (secondBytes[211] != 44) {
                                IntegrityState.secondOk = false;
                                int counter = IntegrityState.counterB;
                                IntegrityState.counterB = counter / (counter - 12);
                                byte[] failedBytes = IntegrityState.secondBytes;
                                if (failedBytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityState.counterB = failedBytes[9284];
                                boolean secondOk = IntegrityState.secondOk;
                            }
                        }

                        // Third integrity check, against the application context class
                        boolean checkThird = !CommonUtilsKt.isOnMainThread();
                        if (checkThird) {
                            Configuration configuration = IntegrityState.getAppConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.thirdOk = false;
                            }
                        }
                        int loadThird;
                        // methodNames doubles as the loaded flag for everything gathered under
                        // lockC. im1, in1, sn, im2 and in2 are all filled in the same pass and
                        // reused on later clicks.
                        if (IntegrityState.methodNames == null && checkThird) {
                            loadThird = 1;
                        } else {
                            loadThird = 0;
                        }
                        if (IntegrityState.methodNames == null && loadThird != 0) {
                            synchronized (IntegrityState.lockC) {
                                if (IntegrityState.methodNames == null) {
                                    Context context = CommonHelpers.getAppContext();
                                    Class contextClass = context.getClass();
                                    Method[] methods = CommonHelpers.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                    int methodCount = methods.length;
                                    int methodIndex = 0;
                                    Method foundMethod;
                                    // Linear search for the first public method whose name equals
                                    // getExpectedMethodName(). If none matches, foundMethod and
                                    // then im1 end as null.
                                    while (true) {
                                        if (methodIndex >= methodCount) {
                                            foundMethod = null;
                                            break;
                                        }
                                        foundMethod = methods[methodIndex];
                                        Intrinsics.checkNotNullExpressionValue(foundMethod, "it");
                                        if (Intrinsics.areEqual((Object) foundMethod.getName(), (Object) IntegrityState.getExpectedMethodName())) {
                                            break;
                                        }
                                        methodIndex++;
                                    }
                                    IntegrityState.im1 = foundMethod;
                                    Class superclass = contextClass.getSuperclass();
                                    // in1 is null when the context class has no superclass. The
                                    // check below then throws KotlinNullPointerException on in2.
                                    IntegrityState.in1 = superclass != null ? superclass.getSimpleName() : null;
                                    Method[] allMethods = CommonHelpers.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                                    // getMethods includes inherited public methods. The set
                                    // collapses repeated names from overloads.
                                    ArrayList names = new ArrayList<>(allMethods.length);
                                    for (Method method : allMethods) {
                                        Intrinsics.checkNotNullExpressionValue(method, "it");
                                        names.add(method.getName());
                                    }
                                    HashSet nameSet = CollectionsKt.toHashSet((Iterable) names);
                                    Class[] interfaces = CommonHelpers.getAppContext().getClass().getInterfaces();
                                    Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                    int interfaceCount = interfaces.length;
                                    int interfaceIndex = 0;
                                    int hasInterface;
                                    while (true) {
                                        if (interfaceIndex >= interfaceCount) {
                                            hasInterface = 0;
                                            break;
                                        }
                                        if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
                                            hasInterface = 1;
                                            break;
                                        }
                                        interfaceIndex++;
                                    }
                                    // getInterfaces lists only interfaces the class declares
                                    // directly. If the expected one is among them,
                                    // getFallbackName() is added to the set as if it were a method
                                    // name.
                                    if (hasInterface != 0) {
                                        nameSet.add(IntegrityState.getFallbackName());
                                    }
                                    IntegrityState.methodNames = nameSet;
                                    IntegrityState.sn = context.getClass().getSimpleName();
                                    IntegrityState.im2 = IntegrityState.im1;
                                    IntegrityState.in2 = IntegrityState.in1;
                                }
                            }
                        }
                        thirdCheck:
                        {
                            // Like the first check, this runs only when the data was loaded now or
                            // on an earlier call.
                            if (IntegrityState.methodNames != null || loadThird != 0) {
                                String superclassName = IntegrityState.in2;
                                if (superclassName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String contextClassName = IntegrityState.sn;
                                if (contextClassName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // The position of sn inside in2 (-1 when absent) must equal
                                // counterB - counterA. The values the first two checks leave in
                                // those counters therefore decide this step.
                                if (StringsKt.indexOf((CharSequence) superclassName, contextClassName, 0, false) == IntegrityState.counterB - IntegrityState.counterA) {
                                    HashSet<String> methodNames = IntegrityState.methodNames;
                                    if (methodNames == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Method expectedMethod = IntegrityState.im1;
                                    String name;
                                    // When im1 was set by the loader above, its name is already in
                                    // the set, so contains returns true and the check fails.
                                    // Passing therefore needs a null im1, a getFallbackName()
                                    // absent from the set, and an in1 of exactly
                                    // getExpectedLength() characters.
                                    if (expectedMethod == null || (name = expectedMethod.getName()) == null) {
                                        name = IntegrityState.getFallbackName();
                                    }
                                    Intrinsics.checkNotNullExpressionValue(name, "im1?.name ?: in1");
                                    if (!methodNames.contains(name)) {
                                        String firstSuperclassName = IntegrityState.in1;
                                        if (firstSuperclassName == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (firstSuperclassName.length() == IntegrityState.getExpectedLength()) {
                                            break thirdCheck;
                                        }
                                    }
                                }
                                // On failure thirdOk is cleared and thirdBytes and fourthBytes are
                                // zero-filled in place. If either array is null,
                                // KotlinNullPointerException is thrown first.
                                IntegrityState.thirdOk = false;
                                byte[] thirdBytes = IntegrityState.thirdBytes;
                                if (thirdBytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                java.util.Arrays.fill(thirdBytes, (byte) 0);
                                byte[] fourthBytes = IntegrityState.fourthBytes;
                                if (fourthBytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                java.util.Arrays.fill(fourthBytes, (byte) 0);
                                boolean thirdOk = IntegrityState.thirdOk;
                            }
                        }

                        // This runs only when the flag is on: the ninth character (index 8) of the
                        // current channel's key must equal getExpectedChar(). A missing channel, a
                        // null key or a key shorter than nine characters also clears characterOk.
                        // characterOk does not affect the value stored below.
                        if (FeatureFlags.characterCheckEnabled) {
                            AppConfig config = AppConfig.INSTANCE;
                            ChannelInfo channel = AppConfig.currentChannel;
                            Character character;
                            String channelKey;
                            if (channel != null && (channelKey = channel.key()) != null) {
                                character = StringsKt.getOrNull(channelKey, 8);
                            } else {
                                character = null;
                            }
                            char expectedChar = IntegrityState.getExpectedChar();
                            if (character == null || character.charValue() != expectedChar) {
                                IntegrityState.characterOk = false;
                            }
                        }

                        // A failed first or second check stores the default mode instead
                        if ((IntegrityState.integrityOk && IntegrityState.secondOk ? 1 : 0) == 0) {
                            value = 0;
                        }

                        AppSettings settingsInstance = AppSettings.INSTANCE;
                        // Stores value through the AppSettings displayMode delegate. The value is
                        // the chosen mode's value, or 0 after a failed first or second check.
                        AppSettings.displayMode$delegate.setValue(settingsInstance, AppSettings.$$delegatedProperties[151], Integer.valueOf(value));
                        // ResetModeAction runs on the IO dispatcher in GlobalScope, so the click
                        // returns without waiting for it. It is not cancelled when this fragment
                        // goes away.
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ResetModeAction(null));
                    }
                }

                // The activity closes after every apply click, including when no mode was recorded
                // or resolved.
                Activity activity = this.getActivity();
                if (activity != null) {
                    activity.finishAfterTransition();
                }

                return true;
            } else {
                // Clicking the row that is already current only consumes the click.
                if (!Intrinsics.areEqual(this.currentModeKey, pref.getKey())) {
                    this.currentModeKey = pref.getKey();
                    BootReceiverToggle.handlePreferenceClick(this, pref);
                    DisplayMode.Companion companion = DisplayMode.companion;
                    // Every row key except applyToAllChannels was written with
                    // String.valueOf(mode.value), so it parses back. A non-numeric key here would
                    // throw NumberFormatException.
                    DisplayMode mode = companion.fromValue(Integer.parseInt(pref.getKey()));
                    // Without a cached channel id, the click only moves the selection mark. The
                    // player is not changed and no background work starts.
                    if (PlayerMenuHandoff.cachedSecondaryId != null && mode != null) {
                        CustomPlayerView playerView = PlayerMenuHandoff.playerView;
                        if (playerView != null) {
                            playerView.setDisplayMode(mode, true);
                        }

                        Long cachedId = PlayerMenuHandoff.cachedSecondaryId;
                        // The field is read again after the player call, so it is null-checked
                        // once more, throwing KotlinNullPointerException if it is now null.
                        if (cachedId == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        long channelId = cachedId;
                        // The player view changes at once above, while the channel update runs
                        // later on the IO dispatcher without being awaited.
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ApplyModeToChannelsAction(channelId, mode, null));
                    }
                }

                return true;
            }
        }
    }
}
