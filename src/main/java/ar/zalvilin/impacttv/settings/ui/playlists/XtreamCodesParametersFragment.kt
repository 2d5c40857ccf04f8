/*
 * Lets the user edit the server address, username, password and output format of an Xtream Codes
 * playlist, whose URL arrives in the fragment arguments, and saves the edits by building a new
 * URL. onCreate splits the incoming URL into an initial copy and an editable copy of each field.
 * The edit-text preferences read and write the editable copies through PreferenceValueStore, and
 * the apply button is enabled only while some field differs from its initial value. Applying shows
 * a progress dialog and asks the view model to update the playlist. onPlaylistUpdated then hides
 * the dialog, moves stored data if the URL key changed, and closes the screen.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.leanback.preference.LeanbackSettingsFragmentCompat
import androidx.preference.Preference
import androidx.preference.PreferenceDataStore
import ar.zalvilin.core.util.getArgs
import ar.zalvilin.core.util.popBackStackSafe
import ar.zalvilin.core.util.resolveUrl
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.settings.ui.SettingsContainerFragment
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.launch
import unnamed.IntegrityState
import unnamed.PlaylistUrls
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory as ViewModelFactory
import ar.zalvilin.core.util.readBlobByte1
import ar.zalvilin.core.util.readBlobByte18
import unnamed.addEditTextPreference
import unnamed.addPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import unnamed.hideProgressDialog
import unnamed.pendingOutputFormat
import unnamed.showProgressDialog
import unnamed.showToast

class XtreamCodesParametersFragment : LeanbackPreferenceFragmentCompat() {
    /**
     * Read lazily from the fragment arguments, so arguments must be set before onCreate first
     * touches it.
     */
    private val args by lazy { getArgs<Args>() }

    /**
     * View model scoped to this fragment, built on first access in onViewCreated; the
     * IntegrityState checks run once, just before it is created.
     */
    private val viewModel by lazy {
        // Integrity checks: a failed check corrupts the shared state or breaks view model creation
        if (IntegrityState.checkData != null) {
            if (IntegrityState.checkData!![184] != 50.toByte() ||
                readBlobByte1(184) != (IntegrityState.checkData!![187].toInt() and 0xff) + 32
            ) {
                IntegrityState.checkDataValid = false
                val counter = IntegrityState.checkDataCounter
                IntegrityState.checkDataCounter = counter / (counter - 8)
                IntegrityState.checkDataCounter = IntegrityState.checkData!![9200].toInt()
            }
        }
        if (IntegrityState.auxCheckData != null) {
            if (IntegrityState.auxCheckData!![364] != 123.toByte()) {
                IntegrityState.auxCheckDataValid = false
                val counter = IntegrityState.auxCheckDataCounter
                IntegrityState.auxCheckDataCounter = counter / (counter - 12)
                IntegrityState.auxCheckDataCounter = IntegrityState.auxCheckData!![44772].toInt()
            }
        }
        if (IntegrityState.blockedMethodNames != null) {
            val passed = IntegrityState.sourceText!!.indexOf(IntegrityState.searchText!!) ==
                    IntegrityState.auxCheckDataCounter - IntegrityState.checkDataCounter &&
                    !IntegrityState.blockedMethodNames!!.contains(
                        IntegrityState.checkedMethod?.name ?: IntegrityState.fallbackMethodName()
                    ) &&
                    IntegrityState.expectedText!!.length == IntegrityState.expectedTextLength()
            if (!passed) {
                IntegrityState.environmentValid = false
                IntegrityState.checkData!!.fill(0)
                IntegrityState.auxCheckData!!.fill(0)
            }
        }

        val factory = ViewModelFactory()
        // True when checkData is absent or both byte comparisons hold; otherwise it takes
        // checkDataValid, which was just set to false.
        val intact = if (IntegrityState.checkData != null) {
            if (IntegrityState.checkData!![56] == 48.toByte() &&
                readBlobByte18(56) == (IntegrityState.checkData!![62].toInt() and 0xff) + 50
            ) {
                true
            } else {
                IntegrityState.checkDataValid = false
                val counter = IntegrityState.checkDataCounter
                IntegrityState.checkDataCounter = counter / (counter - 8)
                IntegrityState.checkDataCounter = IntegrityState.checkData!![2688].toInt()
                IntegrityState.checkDataValid
            }
        } else {
            true
        }

        if (intact) {
            ViewModelProvider(this, factory).get(XtreamCodesParametersViewModel::class.java)
        } else {
            // The fragment is not a factory, so this fails on purpose
            ViewModelProvider(this, this as ViewModelProvider.Factory).get(XtreamCodesParametersViewModel::class.java)
        }
    }

    /**
     * Values parsed from the incoming URL, used only as the baseline for enabling the apply
     * button. They are filled only when there is no saved state, so they stay empty after a
     * restore.
     */
    private var initialServerAddress = ""
    private var initialUsername = ""
    private var initialPassword = ""
    private var initialOutput = ""

    /**
     * Editable copies that the preferences change; these, not the initial values, are saved and
     * restored across recreation.
     */
    private var serverAddress = ""
    private var username = ""
    private var password = ""
    private var output = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        if (savedInstanceState == null) {
            val usernamePatternStartIndex = args.playlistUrl.indexOf("/player_api.php?username=")
            val passwordPatternStartIndex = args.playlistUrl.indexOf("&password=")
            val m3uPatternStartIndex = args.playlistUrl.indexOf("&type=")
            val outputPatternStartIndex = args.playlistUrl.indexOf("&output=")
            if (usernamePatternStartIndex != -1 &&
                passwordPatternStartIndex != -1 &&
                m3uPatternStartIndex != -1 &&
                outputPatternStartIndex != -1
            ) {
                initialServerAddress = args.playlistUrl.substring(0, usernamePatternStartIndex)
                initialUsername = args.playlistUrl.substring(
                    usernamePatternStartIndex +
                            "/player_api.php?username=".length, passwordPatternStartIndex
                )
                initialPassword = args.playlistUrl.substring(
                    passwordPatternStartIndex +
                            "&password=".length, m3uPatternStartIndex
                )
                // Output is the text from after "&output=" to the end of the URL. Values other
                // than "ts", "m3u8" or "hls" fall back to MPEG-TS.
                initialOutput = (args.playlistUrl.substring(
                    outputPatternStartIndex +
                            "&output=".length
                )).resolveUrl()
                    .let {
                        when (it) {
                            "ts" -> USE_MPEG_TS
                            "m3u8", "hls" -> USE_HLS
                            else -> USE_MPEG_TS
                        }
                    }
                serverAddress = initialServerAddress
                username = initialUsername
                password = initialPassword
                output = initialOutput
            }
        }
        else {
            // Expects all four keys written by onSaveInstanceState; a missing key throws here.
            serverAddress = savedInstanceState.getString(BUNDLE_KEY_SERVER_ADDRESS)!!
            username = savedInstanceState.getString(BUNDLE_KEY_USERNAME)!!
            password = savedInstanceState.getString(BUNDLE_KEY_PASSWORD)!!
            output = savedInstanceState.getString(BUNDLE_KEY_OUTPUT)!!

        }
        // Called last because super.onCreate runs onCreatePreferences, which reads output for the
        // summary and the current fields for the apply state.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stores the editable copies so that edits not yet applied survive recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(BUNDLE_KEY_SERVER_ADDRESS, serverAddress)
        outState.putString(BUNDLE_KEY_USERNAME, username)
        outState.putString(BUNDLE_KEY_PASSWORD, password)
        outState.putString(BUNDLE_KEY_OUTPUT, output)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so update results stop arriving once the view is destroyed.
        viewModel.playlistUpdated.observe(viewLifecycleOwner, Observer(::onPlaylistUpdated))

        // A non-null pendingOutputFormat replaces output and refreshes the summary and apply
        // state. It is then cleared so it is used only once.
        if (pendingOutputFormat != null) {
            output = pendingOutputFormat!!
            findPreference<Preference>("output")?.setSummary(output)
            updateApplyChangesPreference()
            pendingOutputFormat = null
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val screen = preferenceManager.createPreferenceScreen(context)
        screen.title = getString(R.string.settings_xtream_codes_parameters)
        preferenceScreen = screen

        // One store backs the three text preferences; "output" and "applyChanges" are plain
        // preferences handled in onPreferenceTreeClick.
        val preferenceStore = PreferenceValueStore()
        addEditTextPreference(
            "serverAddress",
            getString(R.string.server_address),
            preferenceStore
        )
        addEditTextPreference(
            "username",
            getString(R.string.username),
            preferenceStore
        )
        addEditTextPreference(
            "password",
            getString(R.string.password),
            preferenceStore
        )
        addPreference(
            "output",
            getString(R.string.settings_output_format),
            output
        )
        addPreference(
            "applyChanges",
            getString(R.string.apply_changes)
        )
        // Sets the starting enabled state now that the screen and all preferences exist.
        updateApplyChangesPreference()
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        when (preference.key) {
            "output" -> {
                // If the parent is not a SettingsContainerFragment, the click is consumed without
                // opening the picker.
                val settingsFragment: LeanbackSettingsFragmentCompat =
                    parentFragment as? SettingsContainerFragment ?: return true
                settingsFragment.startPreferenceFragment(
                    XtreamCodesOutputFragment().apply {
                        // Passes the current output so the picker starts from it.
                        arguments = bundleOf("args" to XtreamCodesOutputFragment.Args(output))
                    }
                )
                return true
            }
            "applyChanges" -> {
                childFragmentManager.showProgressDialog(getString(R.string.settings_playlist_updating))

                // Maps the display value back to a URL value: MPEG-TS to "ts" and HLS to "m3u8". A
                // URL that had "hls" therefore comes back as "m3u8", and any other value becomes
                // an empty string.
                val playlistUrl = PlaylistUrls.buildXtreamUrl(
                    serverAddress,
                    username,
                    password,
                    when (output) {
                        USE_MPEG_TS -> "ts"
                        USE_HLS -> "m3u8"
                        else -> ""
                    }
                )

                // Id and includeVod are passed on unchanged from the arguments; the result comes
                // back through the playlistUpdated observer.
                viewModel.updatePlaylist(
                    args.playlistId,
                    playlistUrl,
                    args.includeVod
                )

                return true
            }
        }

        return super.onPreferenceTreeClick(preference)
    }

    private fun onPlaylistUpdated(event: XtreamCodesParametersViewModel.PlaylistUpdatedEvent) {
        childFragmentManager.hideProgressDialog()
        if (event.success) {
            // Compares the keys of the old and new URLs and moves stored data only when they
            // differ. GlobalScope on the IO dispatcher keeps the move running after this fragment
            // closes.
            val oldPlaylistKey = PlaylistUrls.urlKey(args.playlistUrl)
            val newPlaylistKey = PlaylistUrls.urlKey(event.playlistUrl)
            if (oldPlaylistKey != newPlaylistKey) {
                GlobalScope.launch(Dispatchers.IO) {
                    PlaylistUrls.migratePlaylistData(oldPlaylistKey, newPlaylistKey)
                }
            }
            // Pops the parent's child back stack, closing this screen only on success.
            parentFragment?.childFragmentManager?.popBackStackSafe()
        } else {
            // On failure the screen stays open with the user's edits intact.
            showToast(context, getString(R.string.settings_failed_to_update_playlist))
        }
    }

    /**
     * Enabled when at least one of the four editable values differs from its initial value, and
     * disabled when all four match again.
     */
    private fun updateApplyChangesPreference() {
        findPreference<Preference>("applyChanges")?.isEnabled = (serverAddress != initialServerAddress) ||
                (username != initialUsername) ||
                (password != initialPassword) ||
                (output != initialOutput)
    }

    /**
     * Bridges the edit-text preferences to this fragment's fields, so no values are written to
     * shared preferences.
     */
    inner class PreferenceValueStore : PreferenceDataStore() {
        override fun getString(key: String, defValue: String?): String? {
            // Unknown keys get the caller's default.
            return when (key) {
                "serverAddress" -> serverAddress
                "username" -> username
                "password" -> password
                else -> defValue
            }
        }

        override fun putString(key: String, value: String?) {
            // A null value leaves the field and the apply state unchanged.
            if (value == null) {
                return
            }

            when (key) {
                "serverAddress" -> serverAddress = value
                "username" -> username = value
                "password" -> password = value
            }

            // Runs after every non-null write, even when the key is unknown or the value did not
            // change.
            updateApplyChangesPreference()
        }
    }

    /**
     * Parcelable arguments, read by getArgs; playlistUrl must be in the Xtream format parsed in
     * onCreate for the fields to be filled.
     */
    @Parcelize
    data class Args(
        val playlistId: Long,
        val playlistUrl: String,
        val includeVod: Boolean
    ) : Parcelable

    private companion object {
        /**
         * Keys for the saved instance state of the four editable values.
         */
        const val BUNDLE_KEY_SERVER_ADDRESS = "server_address"
        const val BUNDLE_KEY_USERNAME = "username"
        const val BUNDLE_KEY_PASSWORD = "password"
        const val BUNDLE_KEY_OUTPUT = "output"

        /**
         * Display values shown as the output summary and compared in both directions when parsing
         * and building URLs.
         */
        const val USE_MPEG_TS = "MPEG-TS"
        const val USE_HLS = "HLS"
    }
}
