/*
 * Shows the enabled playlists in a leanback vertical grid and lets the user move one playlist up
 * or down with the D-pad, then saves the new order through the view model. Each LiveData emission
 * goes through updatePlaylists, which filters and sorts the list into the shared mutable playlists
 * and submits it to the adapter. onInterceptKeyEvent and flashFocusedItem share that list and
 * movingPosition: flashFocusedItem(true) records where a move starts, up and down presses swap
 * neighbouring entries, and flashFocusedItem(false) saves the list if the item ended somewhere
 * else. Before the view model is built and before a saved sort mode is applied, the code compares
 * IntegrityState blobs, signature bytes and context data, and it clears IntegrityState flags when
 * a comparison fails.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ar.zalvilin.core.util.a1
import ar.zalvilin.core.util.readBlobByte1
import ar.zalvilin.core.util.readBlobByte18
import ar.zalvilin.core.util.readBlobByte123 as f123
import ar.zalvilin.core.util.readBlobByte127 as f127
import ar.zalvilin.core.util.readBlobByte8 as f8
import ar.zalvilin.core.util.isDebugBuild
import ar.zalvilin.core.util.isLicensingEnabled
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.view.FlashingFrameView
import kotlinx.android.synthetic.main.item_movable_preference.view.*
import unnamed.AppSettings
import ar.zalvilin.core.data.db.entities.Playlist
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory as ViewModelFactory
import unnamed.FeatureFlags as DeviceInfo
import unnamed.IntegrityState
import unnamed.AppConfig as LicenseRepository
import unnamed.AppConfig as LicenseState
import unnamed.PlaylistSorting
import unnamed.PlaylistPositionsToggleAction
import unnamed.appContext
import unnamed.inflate
import unnamed.isLimitedMode
import unnamed.performClick

/**
 * Preference fragment whose own preference screen only carries a title; the movable rows live in a
 * separate VerticalGridView, vgvItems, that is inflated into the list view's parent.
 */
class PlaylistPositionsFragment : LeanbackPreferenceFragmentCompat() {

    // Tamper checks run before the view model is resolved
    private val viewModel: PlaylistPositionsViewModel by lazy {
        // Because the delegate is lazy, these checks run once, on the first read of viewModel,
        // which happens when onViewCreated starts observing playlistsLiveData.
        if (IntegrityState.primaryBlob != null) {
            if (!(IntegrityState.primaryBlob!![184] == 50.toByte() &&
                        readBlobByte1(184) ==
                        (IntegrityState.primaryBlob!![187].toInt() and 0xff) + 32)
            ) {
                // A failed primary comparison clears primaryValid and rewrites primaryCounter;
                // updatePlaylists later reads primaryValid when it decides whether licence values
                // and the saved sort mode count.
                IntegrityState.primaryValid = false
                IntegrityState.primaryCounter = IntegrityState.primaryCounter / (IntegrityState.primaryCounter - 8)
                IntegrityState.primaryCounter = IntegrityState.primaryBlob!![9200].toInt()
            }
        }
        // The secondary blob is checked only when it is loaded; a mismatch clears secondaryValid,
        // which has the same gating role as primaryValid.
        if (IntegrityState.secondaryBlob != null && IntegrityState.secondaryBlob!![364] != 123.toByte()) {
            IntegrityState.secondaryValid = false
            IntegrityState.secondaryCounter = IntegrityState.secondaryCounter / (IntegrityState.secondaryCounter - 12)
            IntegrityState.secondaryCounter = IntegrityState.secondaryBlob!![44772].toInt()
        }
        // The context comparison runs only after contextMethodNames has been filled by a later
        // updatePlaylists call. A failure clears contextValid and zeroes both blobs, so every
        // later byte comparison against them fails as well.
        if (IntegrityState.contextMethodNames != null) {
            if (!(IntegrityState.contextSignature!!.indexOf(IntegrityState.contextMarker!!) ==
                        IntegrityState.secondaryCounter - IntegrityState.primaryCounter &&
                        !IntegrityState.contextMethodNames!!.contains(
                            IntegrityState.contextMethod?.name ?: IntegrityState.fallbackMethodName
                        ) &&
                        IntegrityState.contextClassName!!.length == IntegrityState.expectedClassNameLength)
            ) {
                IntegrityState.contextValid = false
                IntegrityState.primaryBlob!!.fill(0)
                IntegrityState.secondaryBlob!!.fill(0)
            }
        }
        // The default no-argument factory, used for the normal view model lookup below.
        val factory: ViewModelProvider.Factory = ViewModelFactory()
        // When no primary blob is loaded the check counts as passed; otherwise it passes only if
        // both byte comparisons match, and a failure leaves primaryValid, now false, as the
        // result.
        val blobValid = if (IntegrityState.primaryBlob != null) {
            if (IntegrityState.primaryBlob!![56] == 48.toByte() &&
                readBlobByte18(56) ==
                (IntegrityState.primaryBlob!![62].toInt() and 0xff) + 50
            ) {
                true
            } else {
                IntegrityState.primaryValid = false
                IntegrityState.primaryCounter = IntegrityState.primaryCounter / (IntegrityState.primaryCounter - 8)
                IntegrityState.primaryCounter = IntegrityState.primaryBlob!![2688].toInt()
                IntegrityState.primaryValid
            }
        } else {
            true
        }
        if (blobValid) {
            // Resolves the view model scoped to this fragment through the no-argument factory.
            ViewModelProvider(this, factory).get(PlaylistPositionsViewModel::class.java)
        } else {
            ViewModelProvider(this, this as ViewModelProvider.Factory).get(PlaylistPositionsViewModel::class.java)
        }
    }
    /**
     * Working copy of the enabled, sorted playlists. Key handling swaps entries in it in place and
     * flashFocusedItem hands it to the view model. It is first assigned in updatePlaylists, so
     * reading it before the first LiveData emission throws UninitializedPropertyAccessException.
     */
    private lateinit var playlists: MutableList<Playlist>
    /**
     * Background of the row being moved, kept while the flashing frame replaces it and put back
     * when the move ends.
     */
    private var focusedBackground: Drawable? = null
    /**
     * -1 means no move is in progress; otherwise it holds the grid's selected index from when the
     * move started, so the end of the move can tell whether the item changed place.
     */
    @JvmField var movingPosition: Int = -1

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes the preference list wrap its content; the screen built in onCreatePreferences adds
        // no preferences, so the list takes little room next to the inflated grid.
        listView.layoutParams = listView.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        (listView.parent as ViewGroup).inflate(R.layout.include_movable_items, true)

        // Observing with viewLifecycleOwner stops updates when the view is destroyed; each
        // emission rebuilds playlists and resubmits it to the adapter.
        viewModel.playlistsLiveData.observe(viewLifecycleOwner) {
            updatePlaylists(it)
        }

        // Focus is dropped now and requested again after 200 ms, and flashFocusedItem(true) then
        // puts the focused row into move mode. If no child has focus at that point,
        // flashFocusedItem returns early and movingPosition stays -1.
        requireView().findViewById<VerticalGridView>(R.id.vgvItems).clearFocus()
        requireView().findViewById<VerticalGridView>(R.id.vgvItems).postDelayed({
            // Skips the delayed work when the view has been destroyed or replaced during the 200
            // ms wait.
            if (getView() !== view) return@postDelayed
            requireView().findViewById<VerticalGridView>(R.id.vgvItems).requestFocus()
            flashFocusedItem(true)
        }, 200)
    }

    /**
     * Builds an empty preference screen whose only job is to supply the reorder title.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(context).apply {
            title = getString(R.string.settings_reorder_playlists)
        }
    }

    /**
     * Rows are matched by id and treated as unchanged while the name is equal; a change in
     * position alone does not rebind a row, and only the name is displayed.
     */
    class PlaylistDiffCallback : DiffUtil.ItemCallback<Playlist>() {

        override fun areItemsTheSame(
            oldPlaylist: Playlist, newPlaylist: Playlist
        ): Boolean {
            return oldPlaylist.id == newPlaylist.id
        }

        override fun areContentsTheSame(
            oldPlaylist: Playlist, newPlaylist: Playlist
        ): Boolean {
            return oldPlaylist.name == newPlaylist.name
        }
    }

    /**
     * Filters and orders an incoming list, then creates the grid's adapter on the first call and
     * reuses it later. sortMode stays 0 unless every gate below passes; only then is the saved
     * playlistsSortMode used.
     */
    private fun updatePlaylists(list: List<Playlist>) {
        var sortMode = 0
        // Same primary blob comparison as in the view model initializer, at other offsets; an
        // unloaded blob counts as passed.
        val primaryPassed = if (IntegrityState.primaryBlob != null) {
            if (IntegrityState.primaryBlob!![34] == 70.toByte() &&
                (::f8)(34) == (IntegrityState.primaryBlob!![37].toInt() and 0xff) + 29
            ) {
                true
            } else {
                IntegrityState.primaryValid = false
                IntegrityState.primaryCounter = IntegrityState.primaryCounter / (IntegrityState.primaryCounter - 8)
                IntegrityState.primaryCounter = IntegrityState.primaryBlob!![2380].toInt()
                IntegrityState.primaryValid
            }
        } else {
            true
        }
        // The saved sort mode only applies when the licence and tamper checks pass
        val sortingUnlocked = if (primaryPassed && IntegrityState.contextValid) {
            // The secondary check is only reached when the primary check passed and contextValid
            // is still true; an unloaded secondary blob counts as passed.
            val secondaryPassed =
                if (IntegrityState.secondaryBlob != null && IntegrityState.secondaryBlob!![388] != 59.toByte()) {
                    IntegrityState.secondaryValid = false
                    IntegrityState.secondaryCounter =
                        IntegrityState.secondaryCounter / (IntegrityState.secondaryCounter - 12)
                    IntegrityState.secondaryCounter = IntegrityState.secondaryBlob!![22892].toInt()
                    IntegrityState.secondaryValid
                } else {
                    true
                }
            if (secondaryPassed) {
                // Here the set of method names must not contain contextMethodName. That name is
                // added to the set when the application class implements forbiddenInterface, as in
                // the loading block below.
                val contextPassed = if (IntegrityState.contextMethodNames != null) {
                    if (IntegrityState.contextSignature!!.indexOf(IntegrityState.contextMarker!!) ==
                        IntegrityState.secondaryCounter - IntegrityState.primaryCounter &&
                        !IntegrityState.contextMethodNames!!.contains(IntegrityState.contextMethodName) &&
                        IntegrityState.contextClassName!!.length == IntegrityState.expectedClassNameLength
                    ) {
                        true
                    } else {
                        IntegrityState.contextValid = false
                        IntegrityState.primaryBlob!!.fill(0)
                        IntegrityState.secondaryBlob!!.fill(0)
                        IntegrityState.contextValid
                    }
                } else {
                    true
                }
                // The gate also requires that the application context is not an instance of
                // forbiddenContextClass.
                if (contextPassed && !IntegrityState.forbiddenContextClass.isInstance(appContext)) {
                    // Read before the checks below; whether it counts is decided only after they
                    // may have cleared primaryValid or secondaryValid.
                    val activationKey = LicenseState.activationKey

                    // isDebugBuild() turns off the lazy loads below, so coreBlob, signatureBytes
                    // and contextMethodNames are filled only in non-debug builds, and the matching
                    // comparisons are skipped while the value is still null.
                    val coreChecksEnabled = !isDebugBuild()
                    if (coreChecksEnabled) {
                        appContext.resources
                    }
                    // Double-checked loading: the outer null test avoids taking blobLock once
                    // coreBlob exists, and the inner test under the lock makes sure a1() runs at
                    // most once if several threads get here.
                    val loadCoreBlob = IntegrityState.coreBlob == null && coreChecksEnabled
                    if (IntegrityState.coreBlob == null && loadCoreBlob) {
                        synchronized(IntegrityState.blobLock) {
                            if (IntegrityState.coreBlob == null) {
                                IntegrityState.coreBlob = a1()
                            }
                        }
                    }
                    // A mismatch in the core blob clears primaryValid, which makes the activation
                    // key count as empty at the decision below.
                    if (IntegrityState.coreBlob != null || loadCoreBlob) {
                        if (!(IntegrityState.coreBlob!![44] == 38.toByte() &&
                                    (::f127)(44) == (IntegrityState.coreBlob!![51].toInt() and 0xff) + 82)
                        ) {
                            IntegrityState.primaryValid = false
                            IntegrityState.primaryCounter =
                                IntegrityState.primaryCounter / (IntegrityState.primaryCounter - 8)
                            IntegrityState.primaryCounter = IntegrityState.coreBlob!![1672].toInt()
                        }
                    }

                    // Loads the bytes of the signing certificate at signatureIndex from
                    // packageInfo once, under signatureLock, with the same double-checked pattern.
                    val signatureChecksEnabled = !isDebugBuild()
                    if (signatureChecksEnabled) {
                        IntegrityState.resources.configuration
                    }
                    val loadSignature = IntegrityState.signatureBytes == null && signatureChecksEnabled
                    if (IntegrityState.signatureBytes == null && loadSignature) {
                        synchronized(IntegrityState.signatureLock) {
                            if (IntegrityState.signatureBytes == null) {
                                IntegrityState.signatureBytes =
                                    IntegrityState.packageInfo.signatures[IntegrityState.signatureIndex].toByteArray()
                            }
                        }
                    }
                    if ((IntegrityState.signatureBytes != null || loadSignature) &&
                        IntegrityState.signatureBytes!![318] != (-17).toByte()
                    ) {
                        IntegrityState.secondaryValid = false
                        IntegrityState.secondaryCounter =
                            IntegrityState.secondaryCounter / (IntegrityState.secondaryCounter - 12)
                        IntegrityState.secondaryCounter = IntegrityState.signatureBytes!![-5406].toInt()
                    }

                    // Collects facts about the application context class once, under contextLock:
                    // the method it finds by targetMethodName, its superclass name, the set of its
                    // public method names and its simple class name.
                    val contextChecksEnabled = !isDebugBuild()
                    if (contextChecksEnabled) {
                        IntegrityState.appInfo
                    }
                    val loadContext = IntegrityState.contextMethodNames == null && contextChecksEnabled
                    if (IntegrityState.contextMethodNames == null && loadContext) {
                        synchronized(IntegrityState.contextLock) {
                            if (IntegrityState.contextMethodNames == null) {
                                val context = appContext
                                val contextClass = context.javaClass
                                IntegrityState.contextMethod = appContext.javaClass.methods.firstOrNull {
                                    it.name == IntegrityState.targetMethodName
                                }
                                IntegrityState.superclassName = contextClass.superclass?.simpleName
                                val methodNames = appContext.javaClass.methods.map { it.name }.toHashSet()
                                // Implementing forbiddenInterface puts contextMethodName into the
                                // set, so the contextPassed check earlier in this method fails on
                                // later calls.
                                if (appContext.javaClass.interfaces.any { it == IntegrityState.forbiddenInterface }) {
                                    methodNames.add(IntegrityState.contextMethodName)
                                }
                                IntegrityState.contextMethodNames = methodNames
                                IntegrityState.contextClassName = context.javaClass.simpleName
                                IntegrityState.contextLabel = IntegrityState.contextDescriptor
                                IntegrityState.contextLabel = IntegrityState.contextClassName
                            }
                        }
                    }
                    // A failure here clears contextValid and zeroes both blobs, so the next
                    // updatePlaylists call returns locked straight from the first gate.
                    if (IntegrityState.contextMethodNames != null || loadContext) {
                        if (!(IntegrityState.contextSignature!!.indexOf(IntegrityState.contextMarker!!) ==
                                    IntegrityState.secondaryCounter - IntegrityState.primaryCounter &&
                                    !IntegrityState.contextMethodNames!!.contains(IntegrityState.fallbackMethodName) &&
                                    IntegrityState.contextClassName!!.length == IntegrityState.expectedClassNameLength)
                        ) {
                            IntegrityState.contextValid = false
                            IntegrityState.primaryBlob!!.fill(0)
                            IntegrityState.secondaryBlob!!.fill(0)
                        }
                    }

                    // In store builds the fourth character of the current licence code must equal
                    // expectedLicenseChar. getOrNull gives null for a missing licence or a code
                    // shorter than four characters, and that counts as a mismatch unless the
                    // expected value is itself null.
                    if (DeviceInfo.isStoreBuild()) {
                        val licenseChar = LicenseRepository.currentLicense()?.code?.getOrNull(3)
                        if (licenseChar != IntegrityState.expectedLicenseChar) {
                            IntegrityState.installerValid = false
                        }
                    }

                    // First way to unlock: a non-empty activation key while both primaryValid and
                    // secondaryValid hold. Example: key "X" with both flags true unlocks; the same
                    // key with secondaryValid false is treated as "" and falls through. When
                    // licensing is turned off, the result is locked.
                    if ((if (IntegrityState.primaryValid && IntegrityState.secondaryValid) activationKey else "").length > 0) {
                        true
                    } else if (!isLicensingEnabled()) {
                        false
                    } else {
                        // Second way to unlock runs the same three checks again, with different
                        // offsets and expected method names, before the licence type is read.
                        val licenseType = LicenseState.licenseType

                        val coreChecksEnabled = !isDebugBuild()
                        if (coreChecksEnabled) {
                            appContext.resources
                        }
                        val loadCoreBlob = IntegrityState.coreBlob == null && coreChecksEnabled
                        if (IntegrityState.coreBlob == null && loadCoreBlob) {
                            synchronized(IntegrityState.blobLock) {
                                if (IntegrityState.coreBlob == null) {
                                    IntegrityState.coreBlob = a1()
                                }
                            }
                        }
                        if (IntegrityState.coreBlob != null || loadCoreBlob) {
                            if (!(IntegrityState.coreBlob!![40] == 34.toByte() &&
                                        (::f123)(40) == (IntegrityState.coreBlob!![46].toInt() and 0xff) + 92)
                            ) {
                                IntegrityState.primaryValid = false
                                IntegrityState.primaryCounter =
                                    IntegrityState.primaryCounter / (IntegrityState.primaryCounter - 8)
                                IntegrityState.primaryCounter = IntegrityState.coreBlob!![1360].toInt()
                            }
                        }

                        val signatureChecksEnabled = !isDebugBuild()
                        if (signatureChecksEnabled) {
                            IntegrityState.resources.configuration
                        }
                        val loadSignature = IntegrityState.signatureBytes == null && signatureChecksEnabled
                        if (IntegrityState.signatureBytes == null && loadSignature) {
                            synchronized(IntegrityState.signatureLock) {
                                if (IntegrityState.signatureBytes == null) {
                                    IntegrityState.signatureBytes =
                                        IntegrityState.packageInfo.signatures[IntegrityState.signatureIndex].toByteArray()
                                }
                            }
                        }
                        if ((IntegrityState.signatureBytes != null || loadSignature) &&
                            IntegrityState.signatureBytes!![201] != 2.toByte()
                        ) {
                            IntegrityState.secondaryValid = false
                            IntegrityState.secondaryCounter =
                                IntegrityState.secondaryCounter / (IntegrityState.secondaryCounter - 12)
                            IntegrityState.secondaryCounter = IntegrityState.signatureBytes!![402].toInt()
                        }

                        val contextChecksEnabled = !isDebugBuild()
                        if (contextChecksEnabled) {
                            IntegrityState.appInfo
                        }
                        val loadContext = IntegrityState.contextMethodNames == null && contextChecksEnabled
                        if (IntegrityState.contextMethodNames == null && loadContext) {
                            synchronized(IntegrityState.contextLock) {
                                if (IntegrityState.contextMethodNames == null) {
                                    val context = appContext
                                    val contextClass = context.javaClass
                                    IntegrityState.contextMethod = appContext.javaClass.methods.firstOrNull {
                                        it.name == IntegrityState.targetMethodName
                                    }
                                    IntegrityState.superclassName = contextClass.superclass?.simpleName
                                    val methodNames = appContext.javaClass.methods.map { it.name }.toHashSet()
                                    if (appContext.javaClass.interfaces.any { it == IntegrityState.forbiddenInterface }) {
                                        methodNames.add(IntegrityState.contextMethodName)
                                    }
                                    IntegrityState.contextMethodNames = methodNames
                                    IntegrityState.contextClassName = context.javaClass.simpleName
                                    IntegrityState.contextLabel = IntegrityState.contextDescriptor
                                    IntegrityState.contextLabel = IntegrityState.contextClassName
                                }
                            }
                        }
                        if (IntegrityState.contextMethodNames != null || loadContext) {
                            if (!(IntegrityState.contextSignature!!.indexOf(IntegrityState.contextMarker!!) ==
                                        IntegrityState.secondaryCounter - IntegrityState.primaryCounter &&
                                        !IntegrityState.contextMethodNames!!.contains(IntegrityState.targetMethodName) &&
                                        IntegrityState.contextClassName!!.length == IntegrityState.expectedClassNameLength)
                            ) {
                                IntegrityState.contextValid = false
                                IntegrityState.primaryBlob!!.fill(0)
                                IntegrityState.secondaryBlob!!.fill(0)
                            }
                        }

                        if (DeviceInfo.isStoreBuild()) {
                            val licenseChar = LicenseRepository.currentLicense()?.code?.getOrNull(3)
                            if (licenseChar != IntegrityState.expectedLicenseChar) {
                                IntegrityState.installerValid = false
                            }
                        }

                        // Unlock needs licenseType 2 with both flags valid, a verified licence,
                        // and not limited mode on a non-TV device. Example: limited mode on a TV
                        // still passes; limited mode elsewhere locks.
                        val premiumLicense =
                            (if (IntegrityState.primaryValid && IntegrityState.secondaryValid) licenseType else 0) == 2
                        val licenseVerified = IntegrityState.licenseVerified
                        val limitedMode = isLimitedMode()
                        val television = DeviceInfo.isTelevision()
                        premiumLicense && licenseVerified && !(limitedMode && !television)
                    }
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            false
        }

        // Even after unlocking, the checks run once more, and savedSortMode is applied only if
        // primaryValid and secondaryValid are both still true at the end.
        if (sortingUnlocked) {
            val savedSortMode = AppSettings.playlistsSortMode

            val coreChecksEnabled = !isDebugBuild()
            if (coreChecksEnabled) {
                appContext.resources
            }
            val loadCoreBlob = IntegrityState.coreBlob == null && coreChecksEnabled
            if (IntegrityState.coreBlob == null && loadCoreBlob) {
                synchronized(IntegrityState.blobLock) {
                    if (IntegrityState.coreBlob == null) {
                        IntegrityState.coreBlob = a1()
                    }
                }
            }
            if (IntegrityState.coreBlob != null || loadCoreBlob) {
                if (!(IntegrityState.coreBlob!![40] == 34.toByte() &&
                            (::f123)(40) == (IntegrityState.coreBlob!![46].toInt() and 0xff) + 92)
                ) {
                    IntegrityState.primaryValid = false
                    IntegrityState.primaryCounter = IntegrityState.primaryCounter / (IntegrityState.primaryCounter - 8)
                    IntegrityState.primaryCounter = IntegrityState.coreBlob!![1360].toInt()
                }
            }

            val signatureChecksEnabled = !isDebugBuild()
            if (signatureChecksEnabled) {
                IntegrityState.resources.configuration
            }
            val loadSignature = IntegrityState.signatureBytes == null && signatureChecksEnabled
            if (IntegrityState.signatureBytes == null && loadSignature) {
                synchronized(IntegrityState.signatureLock) {
                    if (IntegrityState.signatureBytes == null) {
                        IntegrityState.signatureBytes =
                            IntegrityState.packageInfo.signatures[IntegrityState.signatureIndex].toByteArray()
                    }
                }
            }
            if ((IntegrityState.signatureBytes != null || loadSignature) &&
                IntegrityState.signatureBytes!![201] != 2.toByte()
            ) {
                IntegrityState.secondaryValid = false
                IntegrityState.secondaryCounter = IntegrityState.secondaryCounter / (IntegrityState.secondaryCounter - 12)
                IntegrityState.secondaryCounter = IntegrityState.signatureBytes!![402].toInt()
            }

            val contextChecksEnabled = !isDebugBuild()
            if (contextChecksEnabled) {
                IntegrityState.appInfo
            }
            val loadContext = IntegrityState.contextMethodNames == null && contextChecksEnabled
            if (IntegrityState.contextMethodNames == null && loadContext) {
                synchronized(IntegrityState.contextLock) {
                    if (IntegrityState.contextMethodNames == null) {
                        val context = appContext
                        val contextClass = context.javaClass
                        IntegrityState.contextMethod = appContext.javaClass.methods.firstOrNull {
                            it.name == IntegrityState.targetMethodName
                        }
                        IntegrityState.superclassName = contextClass.superclass?.simpleName
                        val methodNames = appContext.javaClass.methods.map { it.name }.toHashSet()
                        if (appContext.javaClass.interfaces.any { it == IntegrityState.forbiddenInterface }) {
                            methodNames.add(IntegrityState.contextMethodName)
                        }
                        IntegrityState.contextMethodNames = methodNames
                        IntegrityState.contextClassName = context.javaClass.simpleName
                        IntegrityState.contextLabel = IntegrityState.contextDescriptor
                        IntegrityState.contextLabel = IntegrityState.contextClassName
                    }
                }
            }
            if (IntegrityState.contextMethodNames != null || loadContext) {
                if (!(IntegrityState.contextSignature!!.indexOf(IntegrityState.contextMarker!!) ==
                            IntegrityState.secondaryCounter - IntegrityState.primaryCounter &&
                            !IntegrityState.contextMethodNames!!.contains(IntegrityState.targetMethodName) &&
                            IntegrityState.contextClassName!!.length == IntegrityState.expectedClassNameLength)
                ) {
                    IntegrityState.contextValid = false
                    IntegrityState.primaryBlob!!.fill(0)
                    IntegrityState.secondaryBlob!!.fill(0)
                }
            }

            if (DeviceInfo.isStoreBuild()) {
                val licenseChar = LicenseRepository.currentLicense()?.code?.getOrNull(3)
                if (licenseChar != IntegrityState.expectedLicenseChar) {
                    IntegrityState.installerValid = false
                }
            }

            if (IntegrityState.primaryValid && IntegrityState.secondaryValid) {
                sortMode = savedSortMode
            }
        }

        // Disabled playlists are dropped, and PlaylistSorting.compare orders the rest by sortMode
        // using id, name and position. toMutableList gives key handling a list it can swap entries
        // in.
        playlists = list.filter { it.isEnabled }.sortedWith(Comparator { o1, o2 ->
            PlaylistSorting.compare(sortMode, o1.id, o1.name, o1.position, o2.id, o2.name, o2.position)
        }).toMutableList()

        // The adapter is set up on the first call only; later calls find the existing
        // PlaylistAdapter through the safe cast and just submit the new list.
        val adapter = requireView().findViewById<VerticalGridView>(R.id.vgvItems).adapter as? PlaylistAdapter ?: PlaylistAdapter().also {
            requireView().findViewById<VerticalGridView>(R.id.vgvItems).apply {
                this.adapter = it
                setHasFixedSize(true)
                // Window alignment applies at both the low and high edges of the grid as the
                // selection moves.
                windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
                // Every key event reaching the grid passes through onInterceptKeyEvent first;
                // returning true there consumes it before the grid's own navigation.
                setOnKeyInterceptListener { event ->
                    return@setOnKeyInterceptListener onInterceptKeyEvent(event)
                }
            }
        }

        // ListAdapter diffs this new list against the previous one with PlaylistDiffCallback and
        // updates only the rows that changed.
        adapter.submitList(playlists)
    }

    /**
     * Returns true when the event is consumed. Up and down only move a row while a move is in
     * progress, and centre or enter is always consumed.
     */
    private fun onInterceptKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            return false
        }
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // With no move in progress, up and down fall through to normal grid navigation.
                if (movingPosition == -1) {
                    return false
                }
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // A held key sends repeated ACTION_DOWN events, so child layout animation is
                    // switched off for fast moves and switched back on by the key-up branch below.
                    if (event.repeatCount > 0) {
                        requireView().findViewById<VerticalGridView>(R.id.vgvItems).setAnimateChildLayout(false)
                    }

                    val direction = if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) -1 else 1

                    val currentPosition =
                        requireView().findViewById<VerticalGridView>(R.id.vgvItems).selectedPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        // Example: from index 0, pressing up gives -1, which fails the range test,
                        // so nothing moves, but the event is still consumed and focus stays put.
                        val newPosition = currentPosition + if (direction < 0) -1 else 1
                        // check if new position is valid
                        if (newPosition in 0 until playlists.size) {
                            // Swapping the two entries keeps playlists in step with the order
                            // shown, so flashFocusedItem later saves what the user sees.
                            val selectedItem = playlists[currentPosition]

                            val targetItem = playlists[newPosition]

                            playlists[currentPosition] = targetItem
                            playlists[newPosition] = selectedItem

                            val recyclerView = requireView().findViewById<VerticalGridView>(R.id.vgvItems)
                            // Finishing any running item animation before notifyItemMoved makes
                            // the next move start from a settled layout.
                            if (recyclerView.isChildLayoutAnimated) {
                                recyclerView.itemAnimator?.endAnimations()
                            }
                            (requireView().findViewById<VerticalGridView>(R.id.vgvItems).adapter as? PlaylistAdapter)?.notifyItemMoved(
                                currentPosition, newPosition
                            )
                        }
                    }
                } else {
                    // Any non-down action, in practice the key release, turns child layout
                    // animation back on.
                    requireView().findViewById<VerticalGridView>(R.id.vgvItems).setAnimateChildLayout(true)
                }
            }
            // Centre and enter are handed to performClick together with a
            // PlaylistPositionsToggleAction for this fragment.
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER -> {
                event.performClick(PlaylistPositionsToggleAction(this))
            }
            else -> return false
        }

        // Up and down are consumed here even on key release, so the grid never also moves the
        // selection during a move.
        return true
    }

    /**
     * Starts or ends move mode on the focused row and does nothing when no child has focus. Ending
     * a move saves the order only if the selected index differs from the one recorded at the
     * start.
     */
    fun flashFocusedItem(started: Boolean) {
        val selectedView = requireView().findViewById<VerticalGridView>(R.id.vgvItems).focusedChild ?: return

        if (started) {
            // The row's background is stored and cleared so the flashing frame stands out while
            // the row is being moved.
            focusedBackground = selectedView.background
            selectedView.background = null

            selectedView.findViewById<FlashingFrameView>(R.id.frame).visibility = View.VISIBLE
            selectedView.findViewById<FlashingFrameView>(R.id.frame).start()

            // Records the start index that the end of the move compares against.
            movingPosition = requireView().findViewById<VerticalGridView>(R.id.vgvItems).selectedPosition
        } else {
            // Restores the stored background and sets its state to focused, since the row still
            // has focus after the move.
            selectedView.background = focusedBackground
            selectedView.background?.setState(intArrayOf(android.R.attr.state_focused))
            selectedView.findViewById<FlashingFrameView>(R.id.frame).stop()
            selectedView.findViewById<FlashingFrameView>(R.id.frame).visibility = View.GONE

            val adapterPosition = requireView().findViewById<VerticalGridView>(R.id.vgvItems).selectedPosition
            // Example: a move that starts at index 2 and ends at 4 saves the list; moving 2 to 3
            // and back to 2 saves nothing.
            if (movingPosition != adapterPosition) {
                viewModel.updatePositions(playlists)
            }

            // Resets to -1 so up and down go back to normal navigation.
            movingPosition = -1
        }
    }

    /**
     * Inner class so rows can be inflated with the fragment's layout helpers; data comes only from
     * lists submitted in updatePlaylists.
     */
    inner class PlaylistAdapter :
        ListAdapter<Playlist, PlaylistAdapter.PlaylistViewHolder>(PlaylistDiffCallback()) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): PlaylistViewHolder {
            return PlaylistViewHolder(
                parent.inflate(R.layout.item_movable_preference)
            )
        }

        override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
            // getItem reads from the list most recently applied by ListAdapter, which is the one
            // the position refers to.
            val playlist = getItem(position)

            // tvTitle is resolved through the synthetic view binding for item_movable_preference
            // on the row view.
            with(holder.containerView) {
                tvTitle.text = playlist.name
            }
        }

        /**
         * Holds only the inflated row view; binding looks up the title through it.
         */
        inner class PlaylistViewHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView)
    }
}
