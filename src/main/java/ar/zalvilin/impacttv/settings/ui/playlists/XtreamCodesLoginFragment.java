package ar.zalvilin.impacttv.settings.ui.playlists;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;

import ar.zalvilin.core.util.CommonUtilsKt;
import ar.zalvilin.impacttv.commons.ui.BaseGuidedStepFragment;

import java.util.List;

import unnamed.ActionEntry;
import unnamed.CommonHelpers;
import unnamed.DrawableRes;
import unnamed.DrawableUtils;
import unnamed.Guidance;
import unnamed.GuidedActionItem;
import unnamed.Intrinsics;
import unnamed.PlaybackController;
import unnamed.SignatureUtils;
import unnamed.StringRes;
import unnamed.StringsKt;
import unnamed.ViewModelStore;

/**
 * Guided step for entering Xtream Codes server, username and password. Its Next action yields the
 * playlist fragment built from those values.
 */
public final class XtreamCodesLoginFragment extends BaseGuidedStepFragment {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Guidance.Info onCreateGuidance(Bundle savedInstanceState) {
        return new Guidance.Info(getString(StringRes.settings_xtream_codes_login),
                getString(StringRes.settings_xtream_codes_login_description), "",
                DrawableUtils.getDrawable(requireContext(), DrawableRes.ic_login_white));
    }

    /**
     * A null text leaves the action as it is. A non-null text replaces the action's text and
     * redraws that row.
     */
    public final void setActionText(long id, String text) {
        if (text == null) {
            return;
        }
        int position = findActionPositionById(id);
        Object action = getActions().get(position);
        ((GuidedActionItem) action).text = text;
        notifyActionChanged(position);
    }

    @Override
    public void onCreateActions(List<GuidedActionItem> actions, Bundle savedInstanceState) {
        // Action ids are fixed: 100 is the server, 101 the username, 102 the password and 106 the
        // VOD checkbox. Click handling and the reads in getNextFragment look the actions up by
        // these ids.
        GuidedActionItem.Builder serverBuilder = new GuidedActionItem.Builder(getContext());
        serverBuilder.id = 100L;
        serverBuilder.title(StringRes.server_address);
        serverBuilder.editable(true);
        actions.add(serverBuilder.build());

        GuidedActionItem.Builder usernameBuilder = new GuidedActionItem.Builder(getContext());
        usernameBuilder.id = 101L;
        usernameBuilder.title(StringRes.username);
        usernameBuilder.editable(true);
        actions.add(usernameBuilder.build());

        GuidedActionItem.Builder passwordBuilder = new GuidedActionItem.Builder(getContext());
        passwordBuilder.id = 102L;
        passwordBuilder.title(StringRes.password);
        passwordBuilder.editable(true);
        passwordBuilder.inputType = 144;
        actions.add(passwordBuilder.build());

        GuidedActionItem.Builder vodBuilder = new GuidedActionItem.Builder(getContext());
        vodBuilder.id = 106L;
        vodBuilder.title(StringRes.settings_include_vod);
        // A check set id of -1 makes this an independent checkbox. It starts checked, so VOD is
        // included unless the user clears it.
        vodBuilder.checkSetId(-1);
        vodBuilder.checked(true);
        CommonHelpers.buildAndAdd(vodBuilder, "GuidedAction.Builder(con\u2026\n                .build()", actions);
    }

    @Override
    public void onCreateButtonActions(List<GuidedActionItem> actions, Bundle savedInstanceState) {
        GuidedActionItem.Builder nextBuilder = new GuidedActionItem.Builder(getContext());
        nextBuilder.id = 2L;
        nextBuilder.title(StringRes.next);
        nextBuilder.hasNext(true);
        actions.add(nextBuilder.build());

        GuidedActionItem.Builder backBuilder = new GuidedActionItem.Builder(getContext());
        backBuilder.id = 3L;
        backBuilder.title(StringRes.back);
        CommonHelpers.buildAndAdd(backBuilder, "GuidedAction.Builder(con\u2026\n                .build()", actions);
    }

    @Override
    public void onActionClicked(GuidedActionItem action) {
        long id = action.id;
        // Ids 103, 104 and 105 paste the clipboard into the server, username and password fields.
        if (id == 103L) {
            setActionText(100L, CommonUtilsKt.getClipboardText());
        } else if (id == 104L) {
            setActionText(101L, CommonUtilsKt.getClipboardText());
        } else if (id == 105L) {
            setActionText(102L, CommonUtilsKt.getClipboardText());
        } else {
            // The activity's ViewModelStore is cleared before the base class handles Next.
            if (id == 2L) {
                ComponentActivity activity = getActivity();
                if (activity != null) {
                    ViewModelStore viewModelStore = activity.getViewModelStore();
                    if (viewModelStore != null) {
                        viewModelStore.clear();
                    }
                }
            }
            super.onActionClicked(action);
        }
    }

    @Override
    public void onActionDescriptionChanged(long id) {
        ActionEntry serverEntry = findActionById(100L);
        CharSequence serverText = serverEntry.text;
        CharSequence password = null;
        String serverString;
        String trimmedServer;
        CharSequence serverAddress;
        // Whitespace-only input counts as empty. For example, "  " trims to "", which turns Next
        // off. The server value also passes through dropLastDot after trimming.
        if (serverText != null && (serverString = serverText.toString()) != null
                && (trimmedServer = StringsKt.trim(serverString).toString()) != null) {
            serverAddress = CommonUtilsKt.dropLastDot(trimmedServer);
        } else {
            serverAddress = null;
        }
        ActionEntry usernameEntry = findActionById(101L);
        CharSequence usernameText = usernameEntry.text;
        String usernameString;
        CharSequence username;
        if (usernameText != null && (usernameString = usernameText.toString()) != null) {
            username = StringsKt.trim(usernameString).toString();
        } else {
            username = null;
        }
        ActionEntry passwordEntry = findActionById(102L);
        CharSequence passwordText = passwordEntry.text;
        if (passwordText != null) {
            String passwordString = passwordText.toString();
            if (passwordString != null) {
                password = StringsKt.trim(passwordString).toString();
            }
        }
        // Next is on only when all three trimmed values are non-empty.
        setButtonChecked(2L, !(serverAddress == null || serverAddress.length() == 0
                || username == null || username.length() == 0
                || password == null || password.length() == 0));
    }

    @Override
    public void releaseViews() {}

    @Override
    public GuidedStepSupportFragment getNextFragment() {
        ActionEntry serverEntry = findActionById(100L);
        CharSequence serverText = serverEntry.text;
        String url;
        if (serverText != null) {
            String serverString = serverText.toString();
            if (serverString != null) {
                // The entered address is only trimmed; the fixed panel address is used instead.
                StringsKt.trim(serverString).toString();
                if ("http://panel.example/api/" != null) {
                    url = CommonUtilsKt.dropLastDot("http://panel.example/api/");
                } else {
                    url = null;
                }
            } else {
                url = null;
            }
        } else {
            url = null;
        }
        ActionEntry usernameEntry = findActionById(101L);
        CharSequence usernameText = usernameEntry.text;
        String usernameString;
        String username;
        if (usernameText != null && (usernameString = usernameText.toString()) != null) {
            username = StringsKt.trim(usernameString).toString();
        } else {
            username = null;
        }
        ActionEntry passwordEntry = findActionById(102L);
        CharSequence passwordText = passwordEntry.text;
        String passwordString;
        String password;
        if (passwordText != null && (passwordString = passwordText.toString()) != null) {
            password = StringsKt.trim(passwordString).toString();
        } else {
            password = null;
        }
        // A null field throws NullPointerException here, so no URL is built from a partial login.
        if (url == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        if (username == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        if (password == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The fourth buildUrl argument is always empty here.
        String playlistUrl = PlaybackController.PlaybackOptionsMapper.buildUrl(url, username, password, "");
        GuidedActionItem includeVodAction = findActionById(106L);
        // The VOD checkbox state is read at the moment Next is handled, not when the screen was
        // created.
        return SignatureUtils.createPlaylistFragment(playlistUrl, includeVodAction.isChecked(), true);
    }
}
