/*
 * Shows the progress and result of loading an M3U playlist on a Leanback guided-step screen. It
 * then lets the user name and add a new playlist, or confirm an update to an existing one. The
 * activity-scoped PlaylistViewModel supplies the loaded playlist, which onPlaylistLoaded turns
 * into a LoadState. From that state, updateGuidance redraws the title, description, pulse and
 * which actions are enabled. Clicking done asks PlaylistStatusViewModel to add or update, and the
 * event it sends back closes the activity. A playlistId of 0 means add mode, and the Xtream-codes
 * flag and the VOD checkbox choose between a done button and a next step.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ar.zalvilin.core.data.parsers.m3u.M3uPlaylist
import ar.zalvilin.core.util.readArgs
import ar.zalvilin.core.util.resolveUrl
import ar.zalvilin.impacttv.commons.ui.BaseGuidedStepFragment
import kotlinx.android.parcel.Parcelize
import androidx.core.os.bundleOf
import ar.zalvilin.core.util.readBlobByte1
import ar.zalvilin.core.util.readBlobByte18
import ar.zalvilin.core.util.readBlobByte95
import ar.zalvilin.core.util.readBlobByte96
import androidx.core.content.ContextCompat
import unnamed.IntegrityState
import unnamed.PlaylistUrls
import unnamed.PlaylistStatusViewModelFactory
import ar.zalvilin.impacttv.R
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory as ViewModelFactory
import unnamed.ViewUtils

class PlaylistStatusFragment : BaseGuidedStepFragment() {

    /**
     * Read lazily from the fragment arguments, so the first use must come after the Args bundle
     * has been attached.
     */
    private val args by lazy { readArgs<Args>() }

    /**
     * Created on first access in onViewCreated, after the checks below run. The factory receives
     * this fragment so it can read argsOf.
     */
    private val activityViewModel by lazy {
        val activity = requireActivity()
        // Integrity checks; a failed check corrupts the shared integrity state
        if (IntegrityState.primaryBytes != null) {
            // Each block compares a byte of the shared IntegrityState buffers with a fixed value
            // and with a readBlobByte helper. A mismatch clears the matching valid flag and
            // overwrites the counter.
            if (IntegrityState.primaryBytes!![348] != 81.toByte() ||
                readBlobByte95(348) != (IntegrityState.primaryBytes!![351].toInt() and 0xff) + 73
            ) {
                IntegrityState.primaryValid = false
                val counter = IntegrityState.primaryCounter
                IntegrityState.primaryCounter = counter / (counter - 8)
                IntegrityState.primaryCounter = IntegrityState.primaryBytes!![28188].toInt()
            }
        }
        if (IntegrityState.primaryBytes != null) {
            if (IntegrityState.primaryBytes!![412] != 118.toByte() ||
                readBlobByte96(412) != (IntegrityState.primaryBytes!![413].toInt() and 0xff) + 21
            ) {
                IntegrityState.primaryValid = false
                val counter = IntegrityState.primaryCounter
                IntegrityState.primaryCounter = counter / (counter - 8)
                IntegrityState.primaryCounter = IntegrityState.primaryBytes!![48616].toInt()
            }
        }
        if (IntegrityState.secondaryBytes != null) {
            if (IntegrityState.secondaryBytes!![342] != 42.toByte()) {
                IntegrityState.secondaryValid = false
                val counter = IntegrityState.secondaryCounter
                IntegrityState.secondaryCounter = counter / (counter - 12)
                IntegrityState.secondaryCounter = IntegrityState.secondaryBytes!![14364].toInt()
            }
        }
        // Passes only when the fragment's index in sourceText equals secondaryCounter minus
        // primaryCounter, the method name is absent from methodNames and expectedText has the
        // expected length. Otherwise both byte buffers are zeroed, so later byte comparisons read
        // zeros.
        if (IntegrityState.methodNames != null) {
            val text = IntegrityState.sourceText!!
            val fragment = IntegrityState.signatureFragment!!
            var intact = false
            if (text.indexOf(fragment) == IntegrityState.secondaryCounter - IntegrityState.primaryCounter) {
                val names = IntegrityState.methodNames!!
                val name = IntegrityState.firstMethod?.name ?: IntegrityState.firstMethodName()
                if (!names.contains(name) && IntegrityState.expectedText!!.length == IntegrityState.expectedLength()) {
                    intact = true
                }
            }
            if (!intact) {
                IntegrityState.signatureValid = false
                IntegrityState.primaryBytes!!.fill(0)
                IntegrityState.secondaryBytes!!.fill(0)
            }
        }
        // Scoped to the activity, so this is the same instance that loads the playlist for the
        // hosting screen.
        ViewModelProvider(activity, PlaylistStatusViewModelFactory(this)).get(PlaylistViewModel::class.java)
    }

    private val viewModel by lazy {
        // Integrity checks; a failed check corrupts the shared integrity state
        if (IntegrityState.primaryBytes != null) {
            if (IntegrityState.primaryBytes!![184] != 50.toByte() ||
                readBlobByte1(184) != (IntegrityState.primaryBytes!![187].toInt() and 0xff) + 32
            ) {
                IntegrityState.primaryValid = false
                val counter = IntegrityState.primaryCounter
                IntegrityState.primaryCounter = counter / (counter - 8)
                IntegrityState.primaryCounter = IntegrityState.primaryBytes!![9200].toInt()
            }
        }
        if (IntegrityState.secondaryBytes != null) {
            if (IntegrityState.secondaryBytes!![364] != 123.toByte()) {
                IntegrityState.secondaryValid = false
                val counter = IntegrityState.secondaryCounter
                IntegrityState.secondaryCounter = counter / (counter - 12)
                IntegrityState.secondaryCounter = IntegrityState.secondaryBytes!![44772].toInt()
            }
        }
        if (IntegrityState.methodNames != null) {
            val text = IntegrityState.sourceText!!
            val fragment = IntegrityState.signatureFragment!!
            var intact = false
            if (text.indexOf(fragment) == IntegrityState.secondaryCounter - IntegrityState.primaryCounter) {
                val names = IntegrityState.methodNames!!
                val name = IntegrityState.secondMethod?.name ?: IntegrityState.secondMethodName()
                if (!names.contains(name) && IntegrityState.expectedText!!.length == IntegrityState.expectedLength()) {
                    intact = true
                }
            }
            if (!intact) {
                IntegrityState.signatureValid = false
                IntegrityState.primaryBytes!!.fill(0)
                IntegrityState.secondaryBytes!!.fill(0)
            }
        }
        // The default factory builds the view model when the last byte check passes.
        val factory = ViewModelFactory()
        var intact = true
        if (IntegrityState.primaryBytes != null) {
            if (IntegrityState.primaryBytes!![56] != 48.toByte() ||
                readBlobByte18(56) != (IntegrityState.primaryBytes!![62].toInt() and 0xff) + 50
            ) {
                IntegrityState.primaryValid = false
                val counter = IntegrityState.primaryCounter
                IntegrityState.primaryCounter = counter / (counter - 8)
                IntegrityState.primaryCounter = IntegrityState.primaryBytes!![2688].toInt()
                intact = IntegrityState.primaryValid
            }
        }
        if (intact) {
            // Scoped to this fragment, so add and update events only reach this screen's observer.
            ViewModelProvider(this, factory).get(PlaylistStatusViewModel::class.java)
        } else {
            ViewModelProvider(this, this as ViewModelProvider.Factory).get(PlaylistStatusViewModel::class.java)
        }
    }

    /**
     * Every mode decision reads this value. The cast requires the fragment to be hosted by
     * PlaylistActivity.
     */
    private val playlistId by lazy {
        (activity as PlaylistActivity).args.playlistId
    }

    /**
     * Stays null until the activity view model delivers a playlist, and also after a failed load.
     */
    private var playlist: M3uPlaylist? = null
    /**
     * Starts in the loading state, so the first updateGuidance shows progress text and the pulse.
     */
    private var loadState = LoadState.PLAYLIST_LOADING

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers are attached, so the loading state is drawn before a stored
        // LiveData value can arrive and replace it.
        updateGuidance()
        activityViewModel.playlist.observe(viewLifecycleOwner, Observer(::onPlaylistLoaded))
        viewModel.events.observe(viewLifecycleOwner, Observer(::processEvent))
    }

    /**
     * A null playlist means loading failed. For example, null gives LOADING_FAILURE, and the name
     * and VOD actions stay disabled.
     */
    private fun onPlaylistLoaded(playlist: M3uPlaylist?) {
        this.playlist = playlist
        loadState = if (playlist != null) LoadState.LOADING_SUCCESS else LoadState.LOADING_FAILURE
        updateGuidance()
    }

    /**
     * Every event ends with setResult(-1), the RESULT_OK value, and finish. Only unsuccessful
     * events show a toast first, with a different message for add and update.
     */
    private fun processEvent(event: PlaylistStatusViewModel.Event) {
        if (event is PlaylistStatusViewModel.Event.Failed) {
            if (!event.success) {
                ViewUtils.showToast(context, R.string.settings_failed_to_add_playlist)
            }
        } else if (event is PlaylistStatusViewModel.Event.Updated && !event.success) {
            ViewUtils.showToast(context, R.string.settings_failed_to_update_playlist)
        }
        activity?.let {
            it.setResult(-1)
            it.finish()
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // The texts are left empty here because updateGuidance overwrites the title and
        // description as soon as the view exists.
        return GuidanceStylist.Guidance("", "", "", ContextCompat.getDrawable(requireContext(), R.drawable.ic_download_white))
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Add mode puts the editable name action (100) in the main list, plus the VOD checkbox
        // (101) unless this is an Xtream login. Edit mode has no name field, so done and back go
        // straight into the main list.
        if (playlistId == 0L) {
            val nameAction = GuidedAction.Builder(context)
                .id(100L)
                .description(R.string.settings_playlist_name)
                .editable(true)
                .build()
            actions.add(nameAction)
            if (!args.isXtreamCodesLogin) {
                // A checkSetId of -1 makes this a Leanback checkbox, toggled on its own rather
                // than as part of a radio group.
                val vodAction = GuidedAction.Builder(context)
                    .id(101L)
                    .title(R.string.settings_vod_playlist)
                    .checkSetId(-1)
                    .checked(false)
                    .build()
                actions.add(vodAction)
            }
        } else {
            addButtons(actions)
        }
    }

    fun addButtons(actions: MutableList<GuidedAction>) {
        // Done (4) finishes on this screen for edits, Xtream logins and VOD playlists. Otherwise
        // next (2) leads to the TV-guide step built by getNextFragment. For example, a plain add
        // with VOD unchecked shows next and back.
        if (playlistId != 0L || args.isXtreamCodesLogin || isVodChecked()) {
            actions.add(
                GuidedAction.Builder(context)
                    .id(4L)
                    .title(R.string.done)
                    .build()
            )
        } else {
            actions.add(
                GuidedAction.Builder(context)
                    .id(2L)
                    .title(R.string.next)
                    .hasNext(true)
                    .build()
            )
        }
        actions.add(
            GuidedAction.Builder(context)
                .id(3L)
                .title(R.string.back)
                .build()
        )
    }

    /**
     * Only add mode uses the button column; in edit mode onCreateActions already placed the
     * buttons in the main list.
     */
    override fun onCreateButtonActions(buttonActions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        if (playlistId == 0L) {
            addButtons(buttonActions)
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        val id = action.id
        // Toggling VOD rebuilds the buttons, so done and next swap as the checkbox changes.
        if (id == 101L) {
            val actions = ArrayList<GuidedAction>()
            addButtons(actions)
            setButtonActions(actions)
        } else if (id == 4L) {
            // In add mode, done only appears for Xtream or VOD, so in practice this branch handles
            // edits of an existing playlist.
            if (playlistId != 0L || (!args.isXtreamCodesLogin && !isVodChecked())) {
                val playlist = playlist
                // Clicks before the playlist has loaded are ignored; the done button is also
                // disabled until then.
                if (playlist != null) {
                    viewModel.updatePlaylist(playlistId, args.playlistUrl, args.includeVod, playlist)
                    loadState = LoadState.PLAYLIST_UPDATING
                    updateGuidance()
                }
            } else {
                val playlist = playlist
                if (playlist != null) {
                    // The name comes from the editable action's title, trimmed of surrounding
                    // spaces.
                    val name = findActionById(100L).title.toString().trim()
                    val isVod = isVodChecked()
                    // VOD playlists get an empty guide URL; others derive one from the playlist
                    // URL.
                    val tvGuideUrl = if (isVod) "" else PlaylistUrls.buildTvGuideUrl(args.playlistUrl)
                    viewModel.addPlaylist(name, args.playlistUrl, isVod, tvGuideUrl, args.includeVod, playlist)
                    loadState = LoadState.PLAYLIST_ADDING
                    updateGuidance()
                }
            }
        } else {
            // Other ids, including next and back, are passed to the base class.
            super.onGuidedActionClicked(action)
        }
    }

    override fun onReleaseViews() {
    }

    /**
     * Used for the next button: the trimmed name and the playlist URL are handed to the TVG URL
     * step as its Args.
     */
    override fun getNextFragment(): GuidedStepSupportFragment {
        val playlistName = findActionById(100L).title.toString().trim()
        val playlistUrl = args.playlistUrl
        return PlaylistTvgUrlFragment().apply {
            arguments = bundleOf("args" to PlaylistTvgUrlFragment.Args(playlistUrl, playlistName))
        }
    }

    /**
     * In add mode the name field is the action being edited; edit mode has none.
     */
    override fun getEditingActionId(): Long? {
        return if (playlistId == 0L) 100L else null
    }

    /**
     * Requires a loaded playlist; it is only called from states reached after a successful load.
     * For example, 120 channels gives the processed text, plus a name prompt in add mode.
     */
    fun getStatusText(): String {
        val text = getString(R.string.settings_playlist_processed_description, playlist!!.channels.size)
        return if (playlistId == 0L) text + "\n" + getString(R.string.settings_enter_playlist_name) else text
    }

    /**
     * Returns false when the checkbox does not exist, as in edit mode or for Xtream logins.
     */
    fun isVodChecked(): Boolean {
        val checkbox = findActionById(101L)
        return checkbox?.isChecked ?: false
    }

    fun updateGuidance() {
        // Unlimited lines, so the status text, the name prompt and the wait notice are not cut
        // off.
        guidanceStylist.descriptionView.maxLines = Integer.MAX_VALUE
        when (loadState) {
            LoadState.PLAYLIST_LOADING -> {
                guidanceStylist.titleView.setText(R.string.settings_playlist_processing)
                guidanceStylist.descriptionView.setText(R.string.settings_playlist_processing_description)
                startPulse()
            }
            LoadState.LOADING_SUCCESS -> {
                guidanceStylist.titleView.setText(R.string.settings_playlist_processed)
                guidanceStylist.descriptionView.text = getStatusText()
                stopPulse()
            }
            LoadState.LOADING_FAILURE -> {
                guidanceStylist.titleView.setText(R.string.settings_playlist_error)
                guidanceStylist.descriptionView.setText(R.string.settings_playlist_error_description)
                stopPulse()
            }
            // The pulse keeps running while the view model saves; its event then finishes the
            // activity.
            LoadState.PLAYLIST_UPDATING, LoadState.PLAYLIST_ADDING -> {
                guidanceStylist.titleView.setText(R.string.settings_playlist_processed)
                guidanceStylist.descriptionView.text = getStatusText() + "\n\n" + getString(R.string.please_wait)
                startPulse()
            }
        }
        // In edit mode, done needs a loaded playlist. Back is allowed once loading has ended
        // either way, but not while loading or saving.
        if (playlistId != 0L) {
            setActionEnabled(4L, loadState == LoadState.LOADING_SUCCESS)
            setActionEnabled(3L, loadState == LoadState.LOADING_SUCCESS || loadState == LoadState.LOADING_FAILURE)
        } else if (loadState == LoadState.LOADING_SUCCESS) {
            // The name is pre-filled only when blank, so text the user typed survives later
            // redraws.
            val position = findActionPositionById(100L)
            val title = actions[position].title
            if (title == null || title.length == 0) {
                val action = actions[position]
                val playlist = playlist!!
                val playlistUrl = args.playlistUrl
                val name: String
                if (playlist.name.length > 0) {
                    name = playlist.name
                } else {
                    // Fall back to the file name of the playlist URL without its extension
                    val lastSlash = playlistUrl.lastIndexOf('/')
                    val lastDot = playlistUrl.lastIndexOf('.')
                    name = if (lastDot != -1 && lastDot > lastSlash) playlistUrl.substring(lastSlash + 1, lastDot) else resolveUrl(playlistUrl)
                }
                action.title = name
            }
            setActionEnabled(100L, true)
            setActionEnabled(101L, true)
        } else {
            setActionEnabled(100L, false)
            setActionEnabled(101L, false)
        }
        // The add-mode button column enables done for Xtream logins and next otherwise, only after
        // a successful load.
        if (playlistId == 0L) {
            if (args.isXtreamCodesLogin) {
                setButtonEnabled(4L, loadState == LoadState.LOADING_SUCCESS)
            } else {
                setButtonEnabled(2L, loadState == LoadState.LOADING_SUCCESS)
            }
            setButtonEnabled(3L, loadState == LoadState.LOADING_SUCCESS || loadState == LoadState.LOADING_FAILURE)
        }
    }

    companion object {
        /** The arguments, for the view-model factory. */
        @JvmStatic fun argsOf(fragment: PlaylistStatusFragment): Args = fragment.args
    }

    /**
     * Parcelable, so it can travel in the fragment arguments bundle that readArgs reads.
     */
    @Parcelize
    data class Args(
        val playlistUrl: String,
        val includeVod: Boolean,
        val isXtreamCodesLogin: Boolean
    ) : Parcelable

    /**
     * Loading is the start state, success or failure follows the activity's load, and updating or
     * adding follows a done click.
     */
    enum class LoadState {
        PLAYLIST_LOADING,
        LOADING_SUCCESS,
        LOADING_FAILURE,
        PLAYLIST_UPDATING,
        PLAYLIST_ADDING
    }
}
