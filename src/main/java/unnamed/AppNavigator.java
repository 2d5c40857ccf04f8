/*
 * Routes UI requests to MainActivity and to other screens, as one shared UiNavigator that holds no
 * state of its own. Most methods cast the given activity, or the fragment's activity, to
 * MainActivity. They then forward the call, or read state from its guide, player host or player
 * fragment. When the activity is some other type or null, they do nothing, and queries return
 * false or null. The methods that open other screens start activities from the fragment, most of
 * them with a scene transition bundle.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.AutoTransition;

import ar.zalvilin.impacttv.R;
import timber.log.Timber;

import ar.zalvilin.core.ui.BaseFragment;
import ar.zalvilin.impacttv.player.ui.PlayerFragment;
import ar.zalvilin.impacttv.player.ui.PlayerHostFragment;
import ar.zalvilin.impacttv.search.ui.SearchFragment;
import ar.zalvilin.impacttv.settings.ui.appearance.ResetWatchTimeActivity;
import ar.zalvilin.impacttv.settings.ui.SettingsActivity;
import ar.zalvilin.impacttv.settings.ui.channeloptions.ChannelOptionsActivity;
import ar.zalvilin.impacttv.settings.ui.groupoptions.GroupOptionsActivity;
import ar.zalvilin.impacttv.tvguide.ui.TvGuideFragment;
import ar.zalvilin.impacttv.ui.MainActivity;
import ar.zalvilin.impacttv.unlock.ui.UnlockPremiumActivity;

public final class AppNavigator implements UiNavigator {

    /**
     * This is the one shared instance. AppNavigator has no fields, so callers in any activity can
     * use it.
     */
    public static final AppNavigator INSTANCE = new AppNavigator();

    @Override
    public int getRequestCode(Fragment fragment) {
        // Any non-null fragment gets the same fixed request code. A null fragment throws
        // NullPointerException through throw null.
        if (fragment != null)
            return 2151;
        else
            throw null;
    }

    @Override
    public BaseFragment createPlayerFragment() {
        return new PlayerHostFragment();
    }

    @Override
    public void openSearch(Activity activity) {
        // The cast gives null both for a null activity and for any activity that is not
        // MainActivity, and then the search request is dropped without a sign. The same pattern
        // recurs in the methods below.
        MainActivity it = (MainActivity) (!(activity instanceof MainActivity) ? null : activity);
        if (it != null) {

            Timber.tag("MainActivity").d("openSearchFragment");
            Fragment fragment = new SearchFragment();
            {
                // The search fragment animates in with an AutoTransition once the transaction
                // below adds it.
                fragment.setEnterTransition(new AutoTransition());
            }

            {
                // When the guide is shown in overlay mode, MainActivity is asked to
                // updatePlayerAndGuide(false) before the search is added. With no guide fragment,
                // or a guide that is not in overlay mode, this step is skipped.
                TvGuideFragment tvGuideFragment = it.getTvGuideFragment();
                if (tvGuideFragment != null && tvGuideFragment.isOverlayMode())
                    it.updatePlayerAndGuide(false);
            }

            {
                FragmentManager supportFragmentManager = it.getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                {
                    // Reordering lets the fragment manager optimise the replace. The search
                    // fragment replaces whatever sits in containerSearch under the tag "search",
                    // and the back-stack entry makes Back remove it and restore the previous
                    // content.
                    transaction.setReorderingAllowed(true);
                    transaction.replace(R.id.containerSearch, fragment, "search");
                    transaction.addToBackStack(null);
                }
                // commit schedules the transaction instead of running it at once. Like any commit,
                // it throws IllegalStateException if the activity has already saved its state.
                transaction.commit();
            }
        }
    }

    @Override
    public void openChannelGroup(Activity activity, long channelId, ChannelGroup channelGroup, CatchupInfo catchupInfo) {
        // The group is checked before the activity, so a null group throws NullPointerException
        // even when the activity is not MainActivity.
        if(channelGroup == null)
            throw null;
        MainActivity it = (MainActivity) (!(activity instanceof MainActivity) ? null : activity);
        if (it != null) {
            it.openChannelGroup(channelId, channelGroup, catchupInfo);
        }
    }

    @Override
    public void openChannelGroup(Activity activity, long channelId, ChannelGroup channelGroup, CatchupInfo catchupInfo, boolean overlay) {
        // Unlike the four-argument overload, this one does not check channelGroup, and it passes
        // the overlay flag through to MainActivity.
        MainActivity it = (MainActivity) (!(activity instanceof MainActivity) ? null : activity);
        if (it != null) {
            it.openChannelGroup(channelId, channelGroup, catchupInfo, overlay);
        }
    }

    @Override
    public void goBackFromPlayer(Activity activity, boolean exitFullscreen) {
        MainActivity it = (MainActivity) (!(activity instanceof MainActivity) ? null : activity);
        if (it != null) {
            it.goBackFromPlayer(exitFullscreen);
        }
    }

    @Override
    public void openTvGuideInOverlayMode(Activity activity, boolean playerUIMode, boolean showChannels) {
        MainActivity it = (MainActivity) (!(activity instanceof MainActivity) ? null : activity);
        if (it != null) {
            Timber.tag("MainActivity").d("openTvGuideInOverlayMode, showGroups = " + playerUIMode);

            // With playerUIMode set, the guide fragment, if present, switches to GROUPS mode with
            // the given showChannels. Player visibility is then updated even when no guide
            // fragment exists. Otherwise the guide is refreshed with showChannels.
            if (playerUIMode) {
                {
                    TvGuideFragment fragment = it.getTvGuideFragment();
                    if (fragment != null)
                        fragment.changeUIMode(TvGuideFragment.UIMode.GROUPS, showChannels, true);
                }
                it.updatePlayerVisibility();
            } else
                it.refreshTvGuide(showChannels, true);
        }
    }

    @Override
    public void openChannelOptions(Fragment fragment, long channelId, ChannelGroup channelGroup) {
        if (fragment == null)
            throw null;
        if(channelGroup == null)
            throw null;
        // The channel id and group travel as one Args object under the extra key
        // "ar.zalvilin.impacttv.settings.Args". openGroupOptions uses the same key for its own
        // Args type.
        Intent intent = new Intent(fragment.getContext(), ChannelOptionsActivity.class);
        intent.putExtra("ar.zalvilin.impacttv.settings.Args", new ChannelOptionsActivity.Args(channelId, channelGroup));
        Activity activity = fragment.getActivity();
        Bundle bundle;
        {
            // The options bundle requests a scene transition animation from the fragment's host
            // activity.
            bundle = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle();
        }
        fragment.startActivity(intent, bundle);
    }

    @Override
    public void openGroupOptions(Fragment fragment, ChannelGroup channelGroup, int requestCode) {
        if (fragment == null)
            throw null;
        if(channelGroup == null)
            throw null;
        Intent intent = new Intent(fragment.getContext(), GroupOptionsActivity.class);
        intent.putExtra("ar.zalvilin.impacttv.settings.Args", new GroupOptionsActivity.Args(channelGroup));
        Activity activity = fragment.getActivity();
        Bundle bundle;
        {
            bundle = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle();
        }
        // The result comes back to this fragment's onActivityResult with the caller's requestCode.
        fragment.startActivityForResult(intent, requestCode, bundle);
    }

    @Override
    public boolean isTvGuideOverlayShown(Fragment fragment, boolean playerUIMode) {
        if (fragment == null)
            throw null;
        Activity activity = fragment.getActivity();
        MainActivity it = (MainActivity) (!(activity instanceof MainActivity) ? null : activity);
        // Returns true when the guide is in player UI mode, or when the caller passes playerUIMode
        // and the guide is in overlay mode. For example, with player UI mode off and overlay on,
        // the result is false for playerUIMode=false and true for playerUIMode=true.
        if ((it != null ? it.getTvGuideFragment() : null) != null)
            return it.getTvGuideFragment().isPlayerUIMode() || (playerUIMode && it.getTvGuideFragment().isOverlayMode());
        else
            return false;
    }

    @Override
    public boolean isPlayerHostOverlayShown(Fragment fragment) {
        // This query, like the three after it, does not null-check the fragment, so a null
        // fragment throws NullPointerException from getActivity.
        Activity activity = fragment.getActivity();
        MainActivity it = (MainActivity) (!(activity instanceof MainActivity) ? null : activity);
        // Reports whether the player host has its channels open. Returns false when there is no
        // MainActivity or no player host.
        if ((it != null ? it.getPlayerHostFragment() : null) != null)
            return it.getPlayerHostFragment().isChannelsOpened();
        else
            return false;
    }

    @Override
    public boolean isPlayerHostControlsVisible(Fragment fragment) {
        Activity activity = fragment.getActivity();
        MainActivity it = (MainActivity) (!(activity instanceof MainActivity) ? null : activity);
        // Returns the player host's multi-view focus state, or false without a player host.
        if ((it != null ? it.getPlayerHostFragment() : null) != null)
            return it.getPlayerHostFragment().isMultiViewFocused();
        else
            return false;
    }

    @Override
    public boolean isPlayerHostVisible(Fragment fragment) {
        Activity activity = fragment.getActivity();
        MainActivity it = (MainActivity) (!(activity instanceof MainActivity) ? null : activity);
        // Returns the player host's preview-mode flag, or false without a player host.
        if ((it != null ? it.getPlayerHostFragment() : null) != null)
            return it.getPlayerHostFragment().isPreviewMode();
        else
            return false;
    }

    @Override
    public boolean isPlayerPlaying(Fragment fragment) {
        Activity activity = fragment.getActivity();
        MainActivity it = (MainActivity) (!(activity instanceof MainActivity) ? null : activity);
        // Reads the playback state from the player fragment, or returns false when there is none.
        if ((it != null ? it.getPlayerFragment() : null) != null)
            return it.getPlayerFragment().isPlaying();
        else
            return false;
    }

    @Override
    public void openSettings(Fragment fragment) {
        if (fragment == null)
            throw null;
        Intent intent = new Intent(fragment.getContext(), SettingsActivity.class);
        Activity activity = fragment.getActivity();
        Bundle bundle;
        {
            bundle = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle();
        }
        fragment.startActivity(intent, bundle);
    }

    @Override
    public void openUnlockPremium(Fragment fragment) {
        if (fragment == null)
            throw null;
        Intent intent = new Intent(fragment.getContext(), UnlockPremiumActivity.class);
        // Passing null options starts the unlock screen without the scene transition that the
        // other screens get.
        fragment.startActivity(intent, null);
    }

    @Override
    public Long getPlayerChannelId(Fragment fragment) {
        if (fragment == null)
            throw null;
        Activity activity = fragment.getActivity();
        MainActivity it = (MainActivity) (!(activity instanceof MainActivity) ? null : activity);
        // Returns null instead of a channel id when no player fragment exists, so callers must
        // handle a null Long.
        if ((it != null ? it.getPlayerFragment() : null) != null)
            return it.getPlayerFragment().getChannelId();
        else
            return null;
    }

    @Override
    public boolean isPlaybackOffsetActive(Fragment fragment) {
        if (fragment == null)
            throw null;
        Activity activity = fragment.getActivity();
        MainActivity it = (MainActivity) (!(activity instanceof MainActivity) ? null : activity);
        // Returns true only when catchup info exists and its offset is non-zero. An offset of 0L,
        // or no catchup info, gives false.
        if ((it != null ? it.getPlayerFragment() : null) != null)
            return it.getPlayerFragment().getCatchupInfo() != null && it.getPlayerFragment().getCatchupInfo().getOffset() != 0L;
        else
            return false;
    }

    @Override
    public String getAppPackage() {
        // The package string is fixed. getApplicationId returns this same value.
        return "ar.zalvilin.impacttv";
    }

    @Override
    public String getModuleVersion(Fragment fragment) {
        if (fragment == null)
            throw null;
        // The version string is fixed and does not depend on the fragment, but a null fragment
        // still throws.
        return "2.1.5";
    }

    @Override
    public void showPlayer(Fragment fragment) {
        if (fragment == null)
            throw null;
        // The player takes the screen from the guide.
        Activity activity = fragment.getActivity();
        // Any other activity type, including null, makes this a no-op.
        if (activity instanceof MainActivity)
            ((MainActivity) activity).updatePlayerAndGuide(false);
    }

    @Override
    public boolean isTvGuideGroupsVisible(Fragment fragment) {
        Activity activity = fragment.getActivity();
        MainActivity it = (MainActivity) (!(activity instanceof MainActivity) ? null : activity);
        // Reports the guide's canShowPlayer flag, or false without a guide fragment.
        if ((it != null ? it.getTvGuideFragment() : null) != null)
            return it.getTvGuideFragment().getCanShowPlayer();
        else
            return false;
    }

    @Override
    public void dismissPlayer(Fragment fragment) {
        if (fragment == null)
            throw null;
        // The guide comes back over the player.
        Activity activity = fragment.getActivity();
        // Makes the same MainActivity call as goBackFromPlayer with exitFullscreen false. Other
        // activity types are ignored.
        if (activity instanceof MainActivity)
            ((MainActivity) activity).goBackFromPlayer(false);
    }

    @Override
    public void openTvGuide(Activity activity, boolean playerUIMode, boolean showChannels) {
        // Behaves exactly like openTvGuideInOverlayMode.
        openTvGuideInOverlayMode(activity, playerUIMode, showChannels);
    }

    @Override
    public void openChannelCatchup(Activity activity, long channelId, ChannelGroup channelGroup, CatchupInfo catchupInfo) {
        // Forwards to the four-argument openChannelGroup, so a null group throws here too.
        openChannelGroup(activity, channelId, channelGroup, catchupInfo);
    }

    @Override
    public void openResetWatchTime(Fragment fragment) {
        // Starts the reset screen with no options bundle and no extras, and the fragment is not
        // null-checked first.
        fragment.startActivity(new Intent(fragment.getContext(), ResetWatchTimeActivity.class));
    }

    @Override
    public String getApplicationId() {
        // Delegating keeps the two package queries returning the same string.
        return getAppPackage();
    }
}
