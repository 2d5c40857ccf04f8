/*
 * First step of adding or editing a playlist: the user types a URL, pastes one or picks a local
 * m3u/m3u8 file, and each route writes into the description of action 100. Next (id 2) clears the
 * activity's ViewModels and hands the cleaned URL and includeVod to the step built by
 * getNextFragment. Picking a file may first go through a storage permission request, whose grant
 * restarts the pick, and picker results with request code 0 are handled in onActivityResult.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import ar.zalvilin.core.util.getClipboardText
import ar.zalvilin.core.util.hasReadStoragePermission
import ar.zalvilin.core.util.removeDotWithSpace
import ar.zalvilin.impacttv.commons.ui.BaseGuidedStepFragment
import unnamed.openFilePicker
import androidx.core.content.ContextCompat
import ar.zalvilin.impacttv.R
import unnamed.newInstance

class PlaylistUrlFragment : BaseGuidedStepFragment() {

    /**
     * Zero marks a new playlist; only then does onCreateActions offer the Xtream Codes login.
     */
    private val playlistId: Long by lazy { (activity as PlaylistActivity).args.playlistId }

    private val includeVod: Boolean by lazy { (activity as PlaylistActivity).args.includeVod }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //to enable description multiline
        guidanceStylist.descriptionView.maxLines = Integer.MAX_VALUE
    }

    override fun getEditingActionId(): Long {
        return 100L
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(
                getString(R.string.settings_playlist_url),
                getString(R.string.settings_playlist_url_description),
                "",
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_link_white)
        )
    }

    /**
     * Null input, such as an empty clipboard or a picker result without a path, leaves the URL
     * unchanged. Otherwise the text replaces action 100's description, and the Next button is
     * notified too so that its view is refreshed as well.
     */
    fun setUrl(filePath: String?) {
        if (filePath == null) {
            return
        }
        findActionPositionById(100L).let {
            actions[it].description = filePath
            notifyActionChanged(it)
        }
        guidedButtonActionsStylist.notifyButtonActionChanged(findButtonActionPositionById(2L))
    }

    override fun onActionClicked(action: GuidedAction) {
        when (action.id) {
            101L -> setUrl(getClipboardText())
            103L -> {
                // Adds the login step through the parent fragment manager instead of moving on to
                // the next step.
                add(parentFragmentManager, XtreamCodesLoginFragment())
            }
            102L -> pickLocalFile()
            2L -> {
                // Clears the activity's ViewModels before the base class handles Next, so
                // ViewModels obtained later from this activity are new instances.
                activity?.viewModelStore?.clear()
                super.onActionClicked(action)
            }
            else -> super.onActionClicked(action)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 0 is the code pickLocalFile passes to openFilePicker; the chosen file's
        // path is taken from the result Uri.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setUrl(data?.data?.path)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Code 1 matches the storage permission request in pickLocalFile. On grant the pick is
        // retried, while a denial or an empty result does nothing.
        if (requestCode == 1
                && grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickLocalFile()
        }
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // The URL (100), pasting it (101) and picking a local file (102); the Xtream Codes login
        // (103) adds a playlist, so it is offered only then.
        actions += GuidedAction.Builder(context).id(100L).title(R.string.settings_enter_url)
                .description((activity as PlaylistActivity).args.playlistUrl).descriptionEditable(true).build()
        actions += GuidedAction.Builder(context).id(101L).title(R.string.settings_paste_from_clipboard).build()
        actions += GuidedAction.Builder(context).id(102L).title(R.string.settings_local_playlist).build()
        if (playlistId == 0L) GuidedAction.Builder(context)
                .id(103L)
                .title(R.string.settings_xtream_codes_login)
                .build()
                .also {
                    actions += it
                }
    }

    override fun onCreateButtonActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val nextAction = GuidedAction.Builder(context)
                .id(2L)
                .title(R.string.next)
                .hasNext(true)
                .build()
        actions += nextAction
        val cancelAction = GuidedAction.Builder(context)
                .id(1L)
                .title(R.string.cancel)
                .build()
        actions += cancelAction
    }

    /**
     * Reads the URL from action 100, trims it and applies removeDotWithSpace before building the
     * next step; the last argument here is always false.
     */
    override fun getNextFragment(): GuidedStepSupportFragment = newInstance(findActionById(100L).description.toString().trim().removeDotWithSpace(), includeVod, false)

    fun pickLocalFile() {
        // Without read permission only the request is sent and the pick waits for its result.
        // Otherwise the picker opens limited to m3u and m3u8 files.
        if (!hasReadStoragePermission) {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1)
        } else {
            openFilePicker(this, getString(R.string.settings_local_playlist_prompt),
                    false, listOf("m3u", "m3u8"),
                    0)
        }
    }
}
