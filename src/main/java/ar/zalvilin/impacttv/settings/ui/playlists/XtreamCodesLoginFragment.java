/*
 * Collects Xtream Codes login details on a leanback guided step: editable server, username and
 * password fields, an include-VOD checkbox, and Next and Back buttons. Every edit re-reads all
 * three fields in onActionDescriptionChanged and enables Next only when none is blank after
 * trimming. Clicks on ids 103 to 105 fill fields from the clipboard through setActionText, and
 * Next clears the activity's view models before the superclass handles it. getNextFragment reads
 * the same fields again, builds a playlist URL from them and creates the next playlist step with
 * the VOD choice.
 */
package ar.zalvilin.impacttv.settings.ui.playlists;

import ar.zalvilin.impacttv.R;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;

import ar.zalvilin.core.util.CommonUtilsKt;
import ar.zalvilin.impacttv.commons.ui.BaseGuidedStepFragment;

import java.util.List;

import unnamed.CommonHelpers;
import unnamed.PlaylistStepsKt;
import unnamed.PlaylistUrls;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;
import androidx.lifecycle.ViewModelStore;

public final class XtreamCodesLoginFragment extends BaseGuidedStepFragment {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        return new GuidanceStylist.Guidance(getString(R.string.settings_xtream_codes_login),
                getString(R.string.settings_xtream_codes_login_description), "",
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_login_white));
    }

    /**
     * Replaces the description (the shown value) of the action with the given id and redraws that
     * row; a null text leaves the field unchanged.
     */
    public final void setActionText(long id, String text) {
        if (text == null) {
            return;
        }
        // The row index is looked up first because notifyActionChanged works by position, not by
        // id.
        int position = findActionPositionById(id);
        Object action = getActions().get(position);
        ((GuidedAction) action).setDescription(text);
        notifyActionChanged(position);
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        // Ids 100, 101 and 102 are the keys the rest of the class uses to read the server,
        // username and password back with findActionById.
        GuidedAction.Builder serverBuilder = new GuidedAction.Builder(getContext());
        serverBuilder.id(100L);
        serverBuilder.title(R.string.server_address);
        serverBuilder.descriptionEditable(true);
        actions.add(serverBuilder.build());

        GuidedAction.Builder usernameBuilder = new GuidedAction.Builder(getContext());
        usernameBuilder.id(101L);
        usernameBuilder.title(R.string.username);
        usernameBuilder.descriptionEditable(true);
        actions.add(usernameBuilder.build());

        GuidedAction.Builder passwordBuilder = new GuidedAction.Builder(getContext());
        passwordBuilder.id(102L);
        passwordBuilder.title(R.string.password);
        passwordBuilder.descriptionEditable(true);
        // Only the password field sets its own input type; the server and username fields keep the
        // builder's default.
        passwordBuilder.descriptionInputType(144);
        actions.add(passwordBuilder.build());

        GuidedAction.Builder vodBuilder = new GuidedAction.Builder(getContext());
        vodBuilder.id(106L);
        vodBuilder.title(R.string.settings_include_vod);
        // A check set id of -1 makes this a standalone checkbox rather than part of a radio group,
        // and it starts checked, so VOD is included unless the user unticks it.
        vodBuilder.checkSetId(-1);
        vodBuilder.checked(true);
        CommonHelpers.buildAndAdd(vodBuilder, "GuidedAction.Builder(con\u2026\n                .build()", actions);
    }

    @Override
    public void onCreateButtonActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        GuidedAction.Builder nextBuilder = new GuidedAction.Builder(getContext());
        // Id 2 is the Next button that onActionDescriptionChanged enables or disables and that
        // onActionClicked intercepts.
        nextBuilder.id(2L);
        nextBuilder.title(R.string.next);
        nextBuilder.hasNext(true);
        actions.add(nextBuilder.build());

        GuidedAction.Builder backBuilder = new GuidedAction.Builder(getContext());
        backBuilder.id(3L);
        backBuilder.title(R.string.back);
        CommonHelpers.buildAndAdd(backBuilder, "GuidedAction.Builder(con\u2026\n                .build()", actions);
    }

    @Override
    public void onActionClicked(GuidedAction action) {
        long id = action.getId();
        // Ids 103, 104 and 105 paste clipboard text into the server, username and password fields,
        // and these clicks return without reaching the superclass.
        if (id == 103L) {
            setActionText(100L, CommonUtilsKt.getClipboardText());
        } else if (id == 104L) {
            setActionText(101L, CommonUtilsKt.getClipboardText());
        } else if (id == 105L) {
            setActionText(102L, CommonUtilsKt.getClipboardText());
        } else {
            // For Next, the activity's ViewModelStore is cleared before the superclass handles the
            // click, so any view models held by the activity are discarded first.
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
        // All three fields are re-read whatever id changed, so the Next state never depends on
        // which field was edited last.
        GuidedAction serverEntry = findActionById(100L);
        CharSequence serverText = serverEntry.getDescription();
        CharSequence password = null;
        String serverString;
        String trimmedServer;
        CharSequence serverAddress;
        if (serverText != null && (serverString = serverText.toString()) != null
                && (trimmedServer = StringsKt.trim(serverString).toString()) != null) {
            serverAddress = CommonUtilsKt.dropLastDot(trimmedServer);
        } else {
            serverAddress = null;
        }
        GuidedAction usernameEntry = findActionById(101L);
        CharSequence usernameText = usernameEntry.getDescription();
        String usernameString;
        CharSequence username;
        if (usernameText != null && (usernameString = usernameText.toString()) != null) {
            username = StringsKt.trim(usernameString).toString();
        } else {
            username = null;
        }
        GuidedAction passwordEntry = findActionById(102L);
        CharSequence passwordText = passwordEntry.getDescription();
        if (passwordText != null) {
            String passwordString = passwordText.toString();
            if (passwordString != null) {
                password = StringsKt.trim(passwordString).toString();
            }
        }
        // For example, a username of "  bob " trims to "bob" and counts as filled, while "   "
        // trims to "" and keeps Next disabled, as does a null description in any field.
        setButtonChecked(2L, !(serverAddress == null || serverAddress.length() == 0
                || username == null || username.length() == 0
                || password == null || password.length() == 0));
    }

    @Override
    protected void onReleaseViews() {}

    @Override
    public GuidedStepSupportFragment getNextFragment() {
        // The fields are read with the same trimming as in onActionDescriptionChanged, so the URL
        // uses exactly the values that enabled Next.
        GuidedAction serverEntry = findActionById(100L);
        CharSequence serverText = serverEntry.getDescription();
        String url;
        if (serverText != null) {
            String serverString = serverText.toString();
            if (serverString != null) {
                // The entered address, trimmed and without a last dot.
                String server = StringsKt.trim((CharSequence) serverString).toString();
                if (server != null) {
                    url = CommonUtilsKt.dropLastDot(server);
                } else {
                    url = null;
                }
            } else {
                url = null;
            }
        } else {
            url = null;
        }
        GuidedAction usernameEntry = findActionById(101L);
        CharSequence usernameText = usernameEntry.getDescription();
        String usernameString;
        String username;
        if (usernameText != null && (usernameString = usernameText.toString()) != null) {
            username = StringsKt.trim(usernameString).toString();
        } else {
            username = null;
        }
        GuidedAction passwordEntry = findActionById(102L);
        CharSequence passwordText = passwordEntry.getDescription();
        String passwordString;
        String password;
        if (passwordText != null && (passwordString = passwordText.toString()) != null) {
            password = StringsKt.trim(passwordString).toString();
        } else {
            password = null;
        }
        // A null field throws through Intrinsics.throwNpe instead of reaching buildXtreamUrl; the
        // following throw null only ends the branch.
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
        // The fourth argument is an empty string, and the next step receives the built URL, the
        // VOD checkbox state and true.
        String playlistUrl = PlaylistUrls.buildXtreamUrl(url, username, password, "");
        GuidedAction includeVodAction = findActionById(106L);
        return PlaylistStepsKt.newInstance(playlistUrl, includeVodAction.isChecked(), true);
    }
}
