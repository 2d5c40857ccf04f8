/*
 * Shows one playlist's groups as a vertical list on a TV settings screen and lets the user reorder
 * them with the remote. Groups arrive from the view model's live data, are filtered into the
 * mutable groups list and handed to GroupAdapter. Enter or D-pad center picks up or drops the
 * focused row through setItemFocus, and up or down swaps neighbouring entries while a row is held.
 * Dropping a moved row writes every group's index on background coroutines. Checks over shared
 * IntegrityState data run before the view model is built and before locked groups are hidden; a
 * failure clears a flag there.
 */
package ar.zalvilin.impacttv.settings.ui.commons

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ar.zalvilin.core.util.integrityChecksDisabled
import ar.zalvilin.core.util.isLockModeAvailable
import ar.zalvilin.core.util.of
import ar.zalvilin.core.util.readIntegrityBlob
import ar.zalvilin.impacttv.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.parcel.Parcelize
import kotlinx.android.synthetic.main.include_movable_items.*
import kotlinx.android.synthetic.main.item_movable_preference.*
import kotlinx.android.synthetic.main.item_movable_preference.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ar.zalvilin.core.data.db.entities.ChannelGroupOptions as ChannelSettings
import ar.zalvilin.core.util.readBlobByte1
import ar.zalvilin.core.util.readBlobByte18
import unnamed.AppConfig as AppPreferences
import unnamed.AppConfig as KeyRepository
import unnamed.ChannelGroup
import unnamed.FeatureFlags as DeviceState
import unnamed.GroupOptionsRepository as ChannelSettingsRepository
import unnamed.GroupType
import unnamed.Group
import unnamed.GroupPositionsLambda
import unnamed.GroupPositionsViewModel
import unnamed.GroupPositionsViewModelFactory
import unnamed.IntegrityState
import unnamed.SelectedOptions
import unnamed.appContext
import unnamed.filter
import unnamed.handleClickKey
import unnamed.inflate
import unnamed.isDeviceRestricted

/**
 * Hosts its own grid, vgvItems, under the preference list, so the preference screen carries only a
 * title.
 */
@Suppress("PrivatePropertyName", "MemberVisibilityCanBePrivate")
class GroupPositionsFragment : LeanbackPreferenceFragmentCompat() {

    @Parcelize
    data class Args(
        val playlistId : Long
    ) : Parcelable

    /**
     * Current visible order, replaced by updateGroups and swapped in place by D-pad moves; it is
     * lateinit, so it must not be read before the first live data emission.
     */
    private lateinit var groups : MutableList<Group>

    /**
     * Adapter position where the held row was picked up, or NO_POSITION when nothing is held; up
     * and down keys are handled only while it is set.
     */
    @JvmField var movingPosition = RecyclerView.NO_POSITION
    /**
     * Background of the held row, kept so it can be put back when the row is dropped.
     */
    private var focusBackground : Drawable? = null
    /**
     * Computed once, on first access.
     */
    @JvmField val args: Lazy<Args> = lazy {
        of<Args>()
    }
    /**
     * Built on first access. Three checks run first, and each failing one calls its fail method.
     * The view model comes from GroupPositionsViewModelFactory unless the second blob check fails.
     * failBlobCheck returns false whenever it returns, so a failure selects the branch that casts
     * the fragment itself to a factory.
     */
    private val viewModel by lazy {
        // Integrity checks that run before the view model is created
        if (IntegrityState.integrityBlob != null && !blobMatches(184, 50, 187, 32, ::readBlobByte1))
            failBlobCheck(9200)
        // Compares one byte of the signature blob with a fixed value; the !! throws if the blob is
        // not loaded.
        if (IntegrityState.signatureBlob != null && IntegrityState.signatureBlob!![364].toInt() != 123)
            failSignatureCheck(44772)
        if (IntegrityState.contextMethodNames != null &&
            !contextMatches { IntegrityState.contextMethod?.name ?: IntegrityState.fallbackMethodName }
        )
            failContextCheck()

        val factory = GroupPositionsViewModelFactory(this)
        val blobValid =
            if (IntegrityState.integrityBlob != null && !blobMatches(56, 48, 62, 50, ::readBlobByte18))
                failBlobCheck(2688)
            else
                true
        if (blobValid)
            ViewModelProvider(this, factory).get(GroupPositionsViewModel::class.java)
        else
            ViewModelProvider(this, this as ViewModelProvider.Factory).get(GroupPositionsViewModel::class.java)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the preference list wrap its content before include_movable_items, which holds
        // vgvItems, is added to the same parent.
        listView.apply {
            val params = layoutParams as ViewGroup.LayoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = params
        }
        (listView.parent as ViewGroup).inflate(R.layout.include_movable_items, true)

        // Tied to the view lifecycle, so updates stop once this view is destroyed.
        viewModel.groupsLiveData.observe(viewLifecycleOwner) {
            updateGroups(it)
        }
        // Focus moves to the grid after 200 ms. The identity check skips it if the view was
        // destroyed or replaced in the meantime. setItemFocus(true) then picks up the focused row
        // at once, so the screen opens holding a row.
        vgvItems.clearFocus()
        vgvItems.postDelayed({
            if (getView() !== view) return@postDelayed
            vgvItems.requestFocus()
            setItemFocus(true)
        }, 200L)
    }

    override fun onCreatePreferences(savedInstanceState : Bundle?, rootKey : String?) {
        // Holds only the title; the rows live in vgvItems, not in preferences.
        preferenceScreen = preferenceManager.createPreferenceScreen(context).apply {
            title = getString(R.string.settings_reorder_groups)
        }
    }

    private fun updateGroups(groups : List<Group>) {
        // Keeps groups with a non-empty title. A group whose flag is false is dropped only while
        // isLockActive() is true, and a null flag is kept. isLockActive() runs again for each
        // group whose flag is false. Example: flag false and lock active means hidden; flag null
        // means shown.
        this.groups = filter(groups.filter { group ->
            !group.title.isNullOrEmpty() && (group.flag != false || !isLockActive())
        }).toMutableList()

        var adapter = vgvItems.adapter as? GroupAdapter
        // The adapter is created and the grid configured on the first emission only; later
        // emissions reuse it.
        if (adapter == null) {
            adapter = GroupAdapter()
            vgvItems.apply {
                this.adapter = adapter
                setHasFixedSize(true)
                windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
                // Routes keys to onInterceptKeyEvent before the grid handles them, so held-row
                // moves replace normal navigation.
                setOnKeyInterceptListener(::onInterceptKeyEvent)
            }
        }
        adapter.submitList(this.groups)
    }

    // Whether groups that are not allowed have to be hidden
    private fun isLockActive() : Boolean {
        // Returns false, meaning nothing is hidden, as soon as any check fails or the application
        // context is of the forbidden class.
        val blobValid =
            if (IntegrityState.integrityBlob != null && !blobMatches(34, 70, 37, 29, ReadBlobByte8Ref))
                failBlobCheck(2380)
            else
                true
        if (!blobValid || !IntegrityState.contextCheckPassed) return false
        val signatureValid =
            if (IntegrityState.signatureBlob != null && IntegrityState.signatureBlob!![388].toInt() != 59)
                failSignatureCheck(22892)
            else
                true
        if (!signatureValid) return false
        val contextValid =
            if (IntegrityState.contextMethodNames != null && !contextMatches { IntegrityState.markerMethodName })
                failContextCheck()
            else
                true
        if (!contextValid || IntegrityState.forbiddenContextClass.isInstance(appContext)) return false

        // Once the blob and signature flags have been rechecked, a failed flag blanks the
        // password. A non-empty password turns the lock on by itself.
        var password : CharSequence = AppPreferences.lockPassword
        recheckIntegrity(44, 38, 51, 82, ReadBlobByte127Ref, 1672, 318, -17, -5406) {
            IntegrityState.fallbackMethodName
        }
        if (!(IntegrityState.blobCheckPassed && IntegrityState.signatureCheckPassed)) password = ""
        if (password.isNotEmpty()) return true
        if (!isLockModeAvailable()) return false

        // Without a password, the lock needs lock mode available, mode equal to 2, a passed key
        // check, and not a restricted device without support. Example: mode 2, key passed,
        // restricted and unsupported gives false.
        var mode = AppPreferences.lockMode
        recheckIntegrity(40, 34, 46, 92, ReadBlobByte123Ref, 1360, 201, 2, 402) {
            IntegrityState.lookupMethodName
        }
        if (!(IntegrityState.blobCheckPassed && IntegrityState.signatureCheckPassed)) mode = 0
        val keyValid = IntegrityState.keyCheckPassed
        val deviceRestricted = isDeviceRestricted()
        val supported = DeviceState.isSupported()
        return mode == 2 && keyValid && !(deviceRestricted && !supported)
    }

    // Loads missing integrity data and checks it again
    private fun recheckIntegrity(
        blobMarker : Int,
        blobMarkerValue : Int,
        blobKeyIndex : Int,
        blobKeyOffset : Int,
        blobKey : (Int) -> Int,
        blobFailIndex : Int,
        signatureMarker : Int,
        signatureMarkerValue : Int,
        signatureFailIndex : Int,
        methodName : () -> String
    ) {
        // Runs three load-then-compare stages, one each for the integrity blob, the signature blob
        // and the context state, and then the key check. Each stage is skipped when
        // integrityChecksDisabled() is true, and each reports a mismatch through its fail method.
        val blobChecksEnabled = !integrityChecksDisabled()
        if (blobChecksEnabled) {
            appContext.resources
            if (2 != 2) IntegrityState.blobCheckPassed = false
        }
        val loadBlob = IntegrityState.integrityBlob == null && blobChecksEnabled
        if (IntegrityState.integrityBlob == null && loadBlob) {
            // Double-checked locking: the null test is repeated inside the lock, so only one
            // thread reads the blob and later threads reuse it.
            synchronized(IntegrityState.blobLock) {
                if (IntegrityState.integrityBlob == null)
                    IntegrityState.integrityBlob = readIntegrityBlob()
            }
        }
        if ((IntegrityState.integrityBlob != null || loadBlob) &&
            !blobMatches(blobMarker, blobMarkerValue, blobKeyIndex, blobKeyOffset, blobKey)
        )
            failBlobCheck(blobFailIndex)

        val signatureChecksEnabled = !integrityChecksDisabled()
        if (signatureChecksEnabled) {
            IntegrityState.resources.configuration
            if (2 != 2) IntegrityState.signatureCheckPassed = false
        }
        val loadSignature = IntegrityState.signatureBlob == null && signatureChecksEnabled
        if (IntegrityState.signatureBlob == null && loadSignature) {
            synchronized(IntegrityState.signatureLock) {
                if (IntegrityState.signatureBlob == null)
                    // The signature blob is the byte form of the package signature at
                    // signatureIndex.
                    IntegrityState.signatureBlob =
                        IntegrityState.packageInfo.signatures[IntegrityState.signatureIndex].toByteArray()
            }
        }
        // Compares one byte at the caller's marker index with the caller's value; a mismatch fails
        // the check with the caller's fail index.
        if ((IntegrityState.signatureBlob != null || loadSignature) &&
            IntegrityState.signatureBlob!![signatureMarker].toInt() != signatureMarkerValue
        )
            failSignatureCheck(signatureFailIndex)

        val contextChecksEnabled = !integrityChecksDisabled()
        if (contextChecksEnabled) {
            IntegrityState.prepareContextCheck()
            if (2 != 2) IntegrityState.contextCheckPassed = false
        }
        val loadContext = IntegrityState.contextMethodNames == null && contextChecksEnabled
        if (IntegrityState.contextMethodNames == null && loadContext) {
            synchronized(IntegrityState.contextLock) {
                if (IntegrityState.contextMethodNames == null)
                    loadContextState()
            }
        }
        if ((IntegrityState.contextMethodNames != null || loadContext) && !contextMatches(methodName))
            failContextCheck()

        // Compares the fourth character of the current key with the expected one; a missing key or
        // a key shorter than four characters also clears keyCheckPassed.
        if (DeviceState.isKeyCheckEnabled()) {
            val keyChar = KeyRepository.current()?.value?.getOrNull(3)
            val expectedChar = IntegrityState.expectedKeyChar
            if (keyChar == null || keyChar != expectedChar)
                IntegrityState.keyCheckPassed = false
        }
    }

    // Records the application context's class details used by the context check
    private fun loadContextState() {
        // Records the context's first public method named lookupMethodName and its superclass and
        // class simple names. It also records every public method name, adding markerMethodName
        // when the class implements markerInterface. contextMatches reads all of these.
        val context = appContext
        val contextClass = context.javaClass
        IntegrityState.contextMethod =
            appContext.javaClass.methods.firstOrNull { it.name == IntegrityState.lookupMethodName }
        IntegrityState.superclassName = contextClass.superclass?.simpleName
        val methodNames = appContext.javaClass.methods.map { it.name }.toHashSet()
        if (appContext.javaClass.interfaces.any { it == IntegrityState.markerInterface })
            methodNames.add(IntegrityState.markerMethodName)
        IntegrityState.contextMethodNames = methodNames
        IntegrityState.contextClassName = context.javaClass.simpleName
        IntegrityState.nameSnapshot = IntegrityState.nameSource
        IntegrityState.nameSnapshot = IntegrityState.expectedName
    }

    private fun blobMatches(
        marker : Int,
        markerValue : Int,
        keyIndex : Int,
        keyOffset : Int,
        key : (Int) -> Int
    ) : Boolean {
        // The marker byte is compared signed. The key byte is masked with 0xff to lie in 0 to 255
        // before keyOffset is added. Example: a key byte of -1 reads as 255, plus an offset of 32
        // gives 287, which key(marker) must equal.
        if (IntegrityState.integrityBlob!![marker].toInt() != markerValue) return false
        return key(marker) == (IntegrityState.integrityBlob!![keyIndex].toInt() and 0xff) + keyOffset
    }

    /**
     * Passes only when the superclass name is found in the class name at the index equal to
     * signatureCounter minus blobCounter, methodName() is not among the recorded method names, and
     * expectedName has the expected length. Every !! throws until loadContextState has run.
     */
    private inline fun contextMatches(methodName : () -> String) : Boolean =
        IntegrityState.contextClassName!!.indexOf(IntegrityState.superclassName!!) ==
            IntegrityState.signatureCounter - IntegrityState.blobCounter &&
            !IntegrityState.contextMethodNames!!.contains(methodName()) &&
            IntegrityState.expectedName!!.length == IntegrityState.expectedNameLength

    // Marks the blob check as failed; throws when the counter or the blob is not as expected
    private fun failBlobCheck(index : Int) : Boolean {
        IntegrityState.blobCheckPassed = false
        val counter = IntegrityState.blobCounter
        // Division by zero throws ArithmeticException when the counter is 8; otherwise the result
        // is overwritten at once by a blob byte.
        IntegrityState.blobCounter = counter / (counter - 8)
        IntegrityState.blobCounter = IntegrityState.integrityBlob!![index].toInt()
        // Always false here, since the flag was just cleared; callers rely on this to treat the
        // check as failed.
        return IntegrityState.blobCheckPassed
    }

    // Marks the signature check as failed; throws when the counter or the blob is not as expected
    private fun failSignatureCheck(index : Int) : Boolean {
        IntegrityState.signatureCheckPassed = false
        val counter = IntegrityState.signatureCounter
        // Throws ArithmeticException when the counter is 12; otherwise the blob byte on the next
        // line replaces the value.
        IntegrityState.signatureCounter = counter / (counter - 12)
        IntegrityState.signatureCounter = IntegrityState.signatureBlob!![index].toInt()
        return IntegrityState.signatureCheckPassed
    }

    private fun failContextCheck() : Boolean {
        IntegrityState.contextCheckPassed = false
        // Zeroes both blobs in place; each must already be loaded, or its !! throws.
        IntegrityState.integrityBlob!!.fill(0)
        IntegrityState.signatureBlob!!.fill(0)
        return IntegrityState.contextCheckPassed
    }

    inner class GroupAdapter : ListAdapter<Group, GroupAdapter.GroupViewHolder>(GroupDiffCallback()) {

        override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) =
            GroupViewHolder(parent.inflate(R.layout.item_movable_preference))

        /**
         * Binds only the title; row identity is the adapter position.
         */
        override fun onBindViewHolder(holder : GroupViewHolder, position : Int) {
            holder.run {
                val group = getItem(position)

                tvTitle.run {
                    text = group.title
                }
            }
        }

        /**
         * Implementing LayoutContainer lets synthetic views such as tvTitle resolve inside
         * containerView.
         */
        inner class GroupViewHolder(
            override val containerView : View
        ) : RecyclerView.ViewHolder(containerView), LayoutContainer
    }

    class GroupDiffCallback : DiffUtil.ItemCallback<Group>() {

        /**
         * Every pair counts as the same item, so a row changes only through areContentsTheSame,
         * which compares titles.
         */
        override fun areItemsTheSame(oldGroup : Group, newGroup : Group) = true

        override fun areContentsTheSame(oldGroup : Group, newGroup : Group) = oldGroup.title == newGroup.title

    }

    /** Picks up ([focus]) or drops the focused row (the settings activity drops it on Back). */
    fun flashFocusedItem(focus : Boolean) = setItemFocus(focus)

    private fun setItemFocus(focus : Boolean) {
        // With no focused child nothing happens, and movingPosition keeps its value.
        val child = vgvItems.focusedChild ?: return
        if (focus) {
            focusBackground = child.background
            child.background = null
            // Hides the normal background and shows the frame on the held row.
            child.frame.visibility = View.VISIBLE
            child.frame.start()
            movingPosition = vgvItems.selectedPosition
        } else {
            child.background = focusBackground
            // The restored background is set to the focused state, since the row still has focus.
            child.background?.state = intArrayOf(android.R.attr.state_focused)
            child.frame.stop()
            child.frame.visibility = View.GONE
            val position = vgvItems.selectedPosition
            // Writes only if the row ended somewhere else. Example: picked up at 3, moved down and
            // back up to 3 means no write.
            if (movingPosition != position) {
                val viewModel = viewModel
                // Every group is rewritten with its list index, not just the two that moved.
                // Groups without an id get a new settings record positioned at that index, and
                // their name must not be null.
                groups.forEachIndexed { index, group ->
                    val id = group.id
                    if (id == null) {
                        val settings = ChannelSettings(
                            0L,
                            ChannelGroup(
                                type = GroupType.GROUP,
                                playlistId = viewModel.playlistId,
                                name = group.name!!
                            ),
                            null,
                            SelectedOptions.DEFAULT,
                            SelectedOptions.DEFAULT,
                            true,
                            null,
                            false,
                            null,
                            false,
                            index
                        )
                        // Each write is its own GlobalScope job on the IO dispatcher, so writes
                        // outlive this fragment and run in no fixed order.
                        GlobalScope.launch(context = Dispatchers.IO) {
                            ChannelSettingsRepository.insert(settings)
                        }
                    } else
                        GlobalScope.launch(context = Dispatchers.IO) {
                            ChannelSettingsRepository.updatePosition(id, index)
                        }
                }
            }
            movingPosition = RecyclerView.NO_POSITION
        }
    }

    /**
     * Enter or D-pad center consumes the key and hands it to handleClickKey. Up and down are
     * consumed only while a row is held, so otherwise the grid navigates normally.
     */
    private fun onInterceptKeyEvent(event : KeyEvent?) : Boolean {
        if (event == null) return false
        when (event.keyCode) {
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                event.handleClickKey(GroupPositionsLambda(this))
                return true
            }
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (movingPosition == RecyclerView.NO_POSITION) return false
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Held keys repeat, and turning off child layout animation keeps repeated
                    // moves from queuing animations; key up turns it back on.
                    if (event.repeatCount > 0) vgvItems.setAnimateChildLayout(false)
                    val move = when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> -1
                        else                     -> +1
                    }
                    val selectedPosition = vgvItems.selectedPosition
                    if (selectedPosition != RecyclerView.NO_POSITION) {
                        val newIndex = selectedPosition + move
                        // Out-of-range moves at either end are still consumed, so focus cannot
                        // leave the list while a row is held. Example: at 2, up gives 1 and
                        // groups[2] and groups[1] swap.
                        if (newIndex in 0 until groups.size) {
                            // The right side reads groups[newIndex] first, and the also block
                            // writes the old groups[selectedPosition] into newIndex before that
                            // slot is overwritten.
                            groups[selectedPosition] = groups[newIndex]
                                .also {
                                    groups[newIndex] = groups[selectedPosition]
                                }

                            // Finishes running animations so the next move starts from a settled
                            // layout.
                            if (vgvItems.isChildLayoutAnimated) vgvItems.itemAnimator?.endAnimations()
                            (vgvItems.adapter as? GroupAdapter)?.notifyItemMoved(
                                selectedPosition, newIndex
                            )
                        }
                    }
                } else {
                    vgvItems.setAnimateChildLayout(true)
                }
                return true
            }
        }
        return false
    }

}
