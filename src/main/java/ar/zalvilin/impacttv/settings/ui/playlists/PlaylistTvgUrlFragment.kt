/*
 * Lets the user choose a TV guide URL for a playlist that is being added, as a leanback guided
 * step. The activity-scoped PlaylistViewModel loads the playlist at args.playlistUrl. Its LiveData
 * sets playlist and loadState, and updateGuidance then redraws the header and turns the actions on
 * or off. The URL field can be typed in, pasted from the clipboard, copied from the playlist
 * address or filled from a default guide source fetched in the background. Done hands the URL and
 * the loaded playlist to PlaylistTvgUrlViewModel.addPlaylist, whose addedEvent closes the
 * activity.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.leanback.widget.GuidanceStylist.Guidance
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ar.zalvilin.core.data.parsers.m3u.M3uPlaylist
import ar.zalvilin.core.util.getArgs
import ar.zalvilin.core.util.getClipboardText
import ar.zalvilin.core.util.resolveUrl
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.BaseGuidedStepFragment
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppSettings
import unnamed.toast
import unnamed.TvGuideSources
import unnamed.TvgUrlViewModelFactory

class PlaylistTvgUrlFragment : BaseGuidedStepFragment() {

    /**
     * Built on first access, so it is only read once the fragment and its arguments exist.
     */
    private val args: Args by lazy { getArgs<Args>() }
    /**
     * Scoped to the activity, so the load is shared beyond this fragment. The factory runs only
     * when the activity holds no instance yet, so the playlistUrl of whoever created it first is
     * the one that gets loaded.
     */
    private val activityViewModel: PlaylistViewModel by lazy {
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T =
                PlaylistViewModel(args.playlistUrl) as T
        }).get(PlaylistViewModel::class.java)
    }
    /**
     * Scoped to this fragment, unlike activityViewModel.
     */
    private val viewModel: PlaylistTvgUrlViewModel by lazy {
        ViewModelProvider(this, TvgUrlViewModelFactory(this)).get(PlaylistTvgUrlViewModel::class.java)
    }

    /**
     * Title, description and breadcrumb start empty because updateGuidance overwrites the title
     * and description once the view exists.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?): Guidance {
        return Guidance(
            "",
            "",
            "",
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_link_white)
        )
    }

    /**
     * LOADING_SUCCESS is the only state that enables the input actions and Done.
     */
    enum class PlaylistLoadState {
        PLAYLIST_LOADING,
        LOADING_SUCCESS,
        LOADING_FAILURE,
        PLAYLIST_ADDING
    }

    /**
     * Stays null until the load finishes, and stays null after a failed load.
     */
    private var playlist: M3uPlaylist? = null
    /**
     * Starts as loading, so the first updateGuidance shows the processing text before any LiveData
     * value arrives.
     */
    private var loadState: PlaylistLoadState = PlaylistLoadState.PLAYLIST_LOADING

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateGuidance()

        activityViewModel.loadedPlaylist.observe(viewLifecycleOwner, Observer {
            playlist = it
            // A null playlist from the activity model is the only sign of a failed load.
            loadState = if (it != null) PlaylistLoadState.LOADING_SUCCESS
            else PlaylistLoadState.LOADING_FAILURE
            updateGuidance()
        })

        viewModel.addedEvent.observe(viewLifecycleOwner, Observer {
            onPlaylistAdded(it)
        })
    }

    /**
     * The activity finishes with RESULT_OK whatever the outcome. A failure only adds a toast.
     */
    private fun onPlaylistAdded(event: PlaylistTvgUrlViewModel.PlaylistAddedEvent) {
        if (!event.success) {
            context.toast(R.string.settings_failed_to_add_playlist)
        }
        activity?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    fun updateGuidance() {
        // No line limit, so the longer text shown while adding (description plus please-wait) is
        // not cut off.
        guidanceStylist.descriptionView.maxLines = Integer.MAX_VALUE
        when (loadState) {
            PlaylistLoadState.PLAYLIST_LOADING -> {
                guidanceStylist.titleView.setText(R.string.settings_playlist_processing)
                guidanceStylist.descriptionView.setText(R.string.settings_playlist_processing_description)
                startPulse()
            }
            PlaylistLoadState.LOADING_SUCCESS -> {
                guidanceStylist.titleView.setText(R.string.settings_tv_guide_url)
                guidanceStylist.descriptionView.setText(R.string.settings_playlist_tv_guide_url_description)
                stopPulse()
            }
            PlaylistLoadState.LOADING_FAILURE -> {
                guidanceStylist.titleView.setText(R.string.settings_playlist_error)
                guidanceStylist.descriptionView.setText(R.string.settings_playlist_error_description)
                stopPulse()
            }
            PlaylistLoadState.PLAYLIST_ADDING -> {
                guidanceStylist.titleView.setText(R.string.settings_tv_guide_url)
                guidanceStylist.descriptionView.text =
                    "${getString(R.string.settings_playlist_tv_guide_url_description)}\n\n${
                        getString(
                            R.string.please_wait
                        )
                    }"
                startPulse()
            }
        }

        // The default-guide action also needs a description, which is present only after the
        // background lookup in onCreateActions has stored a URL.
        val nextStageEnabled = loadState == PlaylistLoadState.LOADING_SUCCESS
        setActionEnabled(ACTION_ID_ENTER_URL, nextStageEnabled)
        setActionEnabled(ACTION_PASTE_PLAYLIST_URL, nextStageEnabled)
        setActionEnabled(ACTION_PASTE_FROM_CLIPBOARD, nextStageEnabled)
        setActionEnabled(ACTION_ID_USE_DEFAULT_TV_GUIDE, nextStageEnabled && findActionById(ACTION_ID_USE_DEFAULT_TV_GUIDE).description?.toString() != null)

        // Prefills the field each time the state becomes success. The text after the last comma of
        // the playlist url is taken and trimmed: "a.xml, b.xml" gives "b.xml", and a url with no
        // comma is used whole, trimmed.
        if (loadState == PlaylistLoadState.LOADING_SUCCESS) {
            val url = playlist?.let { it.url.substringAfterLast(',').trim() }
            setTvGuideUrl(url, false)
        }
        setButtonActionEnabled(ACTION_CONFIRM, loadState == PlaylistLoadState.LOADING_SUCCESS)
        // Back is off only while loading or adding, so the user can always leave after a failure.
        setButtonActionEnabled(ACTION_CANCEL, loadState == PlaylistLoadState.LOADING_SUCCESS || loadState == PlaylistLoadState.LOADING_FAILURE)
    }

    /**
     * Writes the URL into the description of the enter-URL action and redraws that row. A null URL
     * returns early, which leaves the field and the focus as they are.
     */
    fun setTvGuideUrl(url: String?, focusConfirm: Boolean) {
        url?.also {
            val descriptionPos = findActionPositionById(ACTION_ID_ENTER_URL)
            actions[descriptionPos].description = it
            notifyActionChanged(descriptionPos)
        } ?: run {
            return
        }
        if (focusConfirm) onActionStylistRefresh(guidedButtonActionsStylist, findButtonActionPositionById(ACTION_CONFIRM))
    }


    /**
     * The actions are added in this order: enter URL, paste from clipboard, paste playlist URL,
     * default guide.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.add(
            GuidedAction.Builder(context)
                .id(ACTION_ID_ENTER_URL)
                .title(R.string.settings_enter_url)
                .descriptionEditable(true)
                .build()
        )

        actions.add(
            GuidedAction.Builder(context)
                .id(ACTION_PASTE_FROM_CLIPBOARD)
                .title(R.string.settings_paste_from_clipboard)
                .build()
        )

        actions.add(
            GuidedAction.Builder(context)
                .id(ACTION_PASTE_PLAYLIST_URL)
                .title(R.string.settings_paste_playlist_url)
                .description(R.string.settings_paste_playlist_url_hint)
                .build()
        )

        actions.add(
            GuidedAction.Builder(context)
                .id(ACTION_ID_USE_DEFAULT_TV_GUIDE)
                .title(R.string.settings_use_default_tv_guide_source)
                .checked(false)
                .build()
        )

        // The setting is read on the main thread and the URL is looked up on IO. By the time the
        // lookup returns, the view may be gone, hence the view check. If the load has not
        // succeeded yet, the action stays off here; the next updateGuidance turns it on because
        // its description is now set.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val tvGuideSourceId = AppSettings.instance.defaultTvGuideSourceId()
            // A zero id means there is no default TV guide source to offer
            if (tvGuideSourceId == 0L) return@launch
            val tvGuideUrl: String? = withContext(Dispatchers.IO) {
                TvGuideSources.getUrl(tvGuideSourceId)
            }
            if (view != null && tvGuideUrl != null) {
                findActionById(ACTION_ID_USE_DEFAULT_TV_GUIDE).description = tvGuideUrl
                setActionEnabled(
                    ACTION_ID_USE_DEFAULT_TV_GUIDE,
                    loadState == PlaylistLoadState.LOADING_SUCCESS
                )
            }
        }
    }

    override fun onCreateButtonActions(
        actions: MutableList<GuidedAction>,
        savedInstanceState: Bundle?
    ) {
        actions.add(
            GuidedAction.Builder(context)
                .id(ACTION_CONFIRM)
                .title(R.string.done)
                .build()
        )

        actions.add(
            GuidedAction.Builder(context)
                .id(ACTION_CANCEL)
                .title(R.string.back)
                .build()
        )
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            ACTION_PASTE_PLAYLIST_URL -> {
                // Copies the playlist's own address into the field, then refreshes the enter-URL
                // row.
                setTvGuideUrl(args.playlistUrl, false)
                onActionStylistRefresh(guidedActionsStylist, findActionPositionById(ACTION_ID_ENTER_URL))
            }
            ACTION_PASTE_FROM_CLIPBOARD -> {
                setTvGuideUrl(getClipboardText(), true)
            }
            ACTION_ID_USE_DEFAULT_TV_GUIDE -> {
                // The description holds the fetched default URL. While the lookup is unfinished it
                // is null, and the click does nothing.
                setTvGuideUrl(findActionById(ACTION_ID_USE_DEFAULT_TV_GUIDE).description?.toString(), true)
            }
            ACTION_CONFIRM -> {
                // Does nothing until a playlist has loaded. The field text is trimmed and passed
                // through resolveUrl, and an empty field gives "".
                playlist?.also {
                    val url = findActionById(ACTION_ID_ENTER_URL)
                        .description?.toString()?.trim()?.resolveUrl() ?: ""
                    val playlistName = args.playlistName
                    val playlistUrl = args.playlistUrl
                    viewModel.addPlaylist(playlistName, playlistUrl, url, it)
                    // Switching to PLAYLIST_ADDING disables every input action and both buttons
                    // until addedEvent arrives.
                    loadState = PlaylistLoadState.PLAYLIST_ADDING
                    updateGuidance()
                }
            }
            else -> super.onGuidedActionClicked(action)
        }
    }

    // Stay on the URL field after it has been edited
    override fun onGuidedActionEditedAndProceed(action: GuidedAction): Long {
        return if (action.id == ACTION_ID_ENTER_URL) GuidedAction.ACTION_ID_CURRENT else super.onGuidedActionEditedAndProceed(action)
    }

    companion object {
        /**
         * The row ids (100–103) and the button ids (3, 4) are kept distinct, because
         * findActionById and the click handler tell actions apart only by id.
         */
        private const val ACTION_ID_ENTER_URL = 100L
        private const val ACTION_PASTE_FROM_CLIPBOARD = 101L
        private const val ACTION_PASTE_PLAYLIST_URL = 102L
        private const val ACTION_ID_USE_DEFAULT_TV_GUIDE = 103L
        private const val ACTION_CONFIRM = 4L
        private const val ACTION_CANCEL = 3L
    }

    /**
     * Parcelable so it can travel in the fragment's argument Bundle.
     */
    @Parcelize
    data class Args(val playlistUrl: String, val playlistName: String) : Parcelable
}
