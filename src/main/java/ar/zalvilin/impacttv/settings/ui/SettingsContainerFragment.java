/*
 * Leanback settings host that sends preference navigation to concrete screen fragments. The root
 * screen is SettingsFragment. When a PreferenceScreen is tapped, its key picks a fragment class,
 * that key is passed as the new fragment's preference root, and the fragment is pushed with
 * startPreferenceFragment. PIN dialog results open one of three protected sections by number.
 * Preferences that name a target fragment are reported as unhandled here.
 */
package ar.zalvilin.impacttv.settings.ui;

import androidx.fragment.app.Fragment;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import ar.zalvilin.impacttv.commons.ui.PinDialog;
import ar.zalvilin.impacttv.settings.ui.appearance.AppearanceGroupsFragment;
import ar.zalvilin.impacttv.settings.ui.appearance.AppearanceLogosFragment;
import ar.zalvilin.impacttv.settings.ui.appearance.AppearancePlayerFragment;
import ar.zalvilin.impacttv.settings.ui.appearance.AppearanceTvGuideFragment;
import ar.zalvilin.impacttv.settings.ui.appearance.ChannelsListSettingsFragment;
import ar.zalvilin.impacttv.settings.ui.appearance.ChannelsSortingFragment;
import ar.zalvilin.impacttv.settings.ui.appearance.FontSizeFragment;
import ar.zalvilin.impacttv.settings.ui.appearance.GroupsSortingFragment;
import ar.zalvilin.impacttv.settings.ui.appearance.InfoPanelSettingsFragment;
import ar.zalvilin.impacttv.settings.ui.appearance.LogosPriorityFragment;
import ar.zalvilin.impacttv.settings.ui.appearance.PlayerClockPositionFragment;
import ar.zalvilin.impacttv.settings.ui.appearance.PlayerClockSettingsFragment;
import ar.zalvilin.impacttv.settings.ui.appearance.PlayerClockSizeFragment;
import ar.zalvilin.impacttv.settings.ui.appearance.PlayerClockTransparencyFragment;
import ar.zalvilin.impacttv.settings.ui.appearance.TvGuidePreviewSettingsFragment;
import ar.zalvilin.impacttv.settings.ui.parentalcontrols.DontRequirePinAfterUnlockingFragment;
import ar.zalvilin.impacttv.settings.ui.parentalcontrols.ParentalControlsSettingsFragment;
import ar.zalvilin.impacttv.settings.ui.parentalcontrols.PinInputMethodFragment;
import ar.zalvilin.impacttv.settings.ui.playback.AmlogicFixFragment;
import ar.zalvilin.impacttv.settings.ui.playback.AudioDecoderPriorityFragment;
import ar.zalvilin.impacttv.settings.ui.playback.AutoFrameRateFragment;
import ar.zalvilin.impacttv.settings.ui.playback.PlayerBufferSizeFragment;
import ar.zalvilin.impacttv.settings.ui.playback.ShieldFixFragment;
import ar.zalvilin.impacttv.settings.ui.playback.UseExternalPlayerFragment;
import ar.zalvilin.impacttv.settings.ui.playback.VideoDecoderPriorityFragment;
import ar.zalvilin.impacttv.settings.ui.playlists.PlaylistsFragment;
import ar.zalvilin.impacttv.settings.ui.remotecontrol.RemoteControlPlayerFragment;
import ar.zalvilin.impacttv.settings.ui.remotecontrol.RemoteControlTvGuideFragment;
import ar.zalvilin.impacttv.settings.ui.tvguide.TvGuideSettingsFragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

/**
 * As the PinDialog.Listener, it receives onPinResult after a PIN entry and onDismissed when the
 * dialog closes.
 */
public final class SettingsContainerFragment extends LeanbackSettingsFragmentCompat implements PinDialog.Listener {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Empty, so dismissing the PIN dialog opens nothing and leaves the current screen as it was.
     */
    @Override
    public void onDismissed() {
    }

    @Override
    public void onPinResult(int section, boolean verifyParentalControlsPin, String data) {
        LeanbackPreferenceFragmentCompat fragment = null;

        // data must be non-null. Kotlin's parameter check throws NullPointerException for a null
        // value before any section is chosen.
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }

        if (section == 0) {
            fragment = new ParentalControlsSettingsFragment();
        }
        else if (section == 1) {
            fragment = new PlaylistsFragment();
        }
        else if (section == 2) {
            fragment = new TvGuideSettingsFragment();
        }

        // Guards against unknown section numbers, which leave fragment null.
        if (fragment != null) {
            startPreferenceFragment(fragment);
        }
    }

    @Override
    public void onPreferenceStartInitialScreen() {
        // Leanback calls this when the container needs its first screen, so SettingsFragment
        // becomes the bottom of the settings back stack.
        startPreferenceFragment(new SettingsFragment());
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        // Both arguments are required. A null is reported through Kotlin's parameter check, which
        // throws.
        if (caller == null) {
            Intrinsics.checkNotNullParameter(null, "caller");
            throw null;
        }
        if (pref == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        }

        // Returning false tells the preference library that this host did not handle the start, so
        // the container opens nothing for fragment-type preferences.
        return false;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
        if (caller == null) {
            Intrinsics.checkNotNullParameter(null, "caller");
            throw null;
        }
        if (pref == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        }

        Fragment fragment;
        // A null key is checked separately because a Java switch on a null String throws
        // NullPointerException. Here it becomes the same IllegalStateException as an unknown key,
        // with the message ending in "key: null".
        String key = pref.getKey();
        if (key == null) {
            throw new IllegalStateException("Unhandled preference, key: " + pref.getKey());
        }
        // Keys are matched exactly and are case-sensitive. A PreferenceScreen whose key has no
        // case here throws when it is opened, so each new screen key needs its own case.
        switch (key) {
            case "logosPriority":
                fragment = new LogosPriorityFragment();
                break;
            case "channelsSorting":
                fragment = new ChannelsSortingFragment();
                break;
            case "groupsSorting":
                fragment = new GroupsSortingFragment();
                break;
            case "dontRequirePinAfterUnlocking":
                fragment = new DontRequirePinAfterUnlockingFragment();
                break;
            case "pinInputMethod":
                fragment = new PinInputMethodFragment();
                break;
            case "audioDecoderPriority":
                fragment = new AudioDecoderPriorityFragment();
                break;
            case "videoDecoderPriority":
                fragment = new VideoDecoderPriorityFragment();
                break;
            case "useExternalPlayer":
                fragment = new UseExternalPlayerFragment();
                break;
            case "autoFrameRate":
                fragment = new AutoFrameRateFragment();
                break;
            case "amlogicFix":
                fragment = new AmlogicFixFragment();
                break;
            case "shieldFix":
                fragment = new ShieldFixFragment();
                break;
            case "playerBufferSize":
                fragment = new PlayerBufferSizeFragment();
                break;
            case "appearanceGroups":
                fragment = new AppearanceGroupsFragment();
                break;
            case "appearanceLogos":
                fragment = new AppearanceLogosFragment();
                break;
            case "appearancePlayer":
                fragment = new AppearancePlayerFragment();
                break;
            case "appearanceTvGuide":
                fragment = new AppearanceTvGuideFragment();
                break;
            case "channelsList":
                fragment = new ChannelsListSettingsFragment();
                break;
            case "infoPanel":
                fragment = new InfoPanelSettingsFragment();
                break;
            case "playerClock":
                fragment = new PlayerClockSettingsFragment();
                break;
            case "playerClockPosition":
                fragment = new PlayerClockPositionFragment();
                break;
            case "playerClockSize":
                fragment = new PlayerClockSizeFragment();
                break;
            case "playerClockTransparency":
                fragment = new PlayerClockTransparencyFragment();
                break;
            case "fontSize":
                fragment = new FontSizeFragment();
                break;
            case "tvGuidePreview":
                fragment = new TvGuidePreviewSettingsFragment();
                break;
            case "remoteControlPlayer":
                fragment = new RemoteControlPlayerFragment();
                break;
            case "remoteControlTvGuide":
                fragment = new RemoteControlTvGuideFragment();
                break;
            default:
                throw new IllegalStateException("Unhandled preference, key: " + pref.getKey());
        }

        // This argument name is the one PreferenceFragmentCompat reads as its preference root, and
        // the library passes it to onCreatePreferences as rootKey. For example, tapping the
        // "fontSize" screen opens FontSizeFragment with root "fontSize".
        Pair[] pairs = new Pair[1];
        pairs[0] = new Pair<>("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", pref.getKey());
        fragment.setArguments(BundleKt.bundleOf(pairs));
        startPreferenceFragment(fragment);

        // true marks the screen start as handled, so the library does not try its own navigation
        // as well.
        return true;
    }
}
