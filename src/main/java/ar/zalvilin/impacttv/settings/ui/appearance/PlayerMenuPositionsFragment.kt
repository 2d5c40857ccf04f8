/*
 * Shows a Leanback settings screen where the user reorders the visible player menu items with a
 * remote. The visible items are loaded from PlayerMenus into menuItems and shown in a
 * VerticalGridView through MenuItemsAdapter, and every key the grid sees goes first to
 * handleKeyEvent. Enter or centre is passed to handleClickKey, and setFocusedItemHighlight starts
 * or ends move mode. While focusedPosition is not -1, up and down swap the selected row with its
 * neighbour. Ending move mode saves the new order through PlayerMenus, and a change to the
 * playerMenuItemsPositions preference rebuilds the list.
 */
package ar.zalvilin.impacttv.settings.ui.appearance

import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.KeyEvent.KEYCODE_ENTER
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import ar.zalvilin.impacttv.commons.ui.PlayerMenuItemsPositions
import ar.zalvilin.impacttv.commons.ui.view.FlashingFrameView
import unnamed.AppSettings
import androidx.recyclerview.widget.ListAdapter
import unnamed.PlayerMenus
import androidx.core.content.ContextCompat
import ar.zalvilin.impacttv.R.id as IdRes
import ar.zalvilin.impacttv.R.layout as LayoutRes
import androidx.recyclerview.widget.DiffUtil
import unnamed.PlayerMenuItem as MenuItem
import ar.zalvilin.impacttv.R.string as StringRes
import unnamed.PlayerMenuPositionsLambda
import unnamed.handleClickKey
import unnamed.inflate

class PlayerMenuPositionsFragment : LeanbackPreferenceFragmentCompat(),
  SharedPreferences.OnSharedPreferenceChangeListener {
  private lateinit var menuItems: MutableList<MenuItem>

  /**
   * Background of the highlighted row, taken off while it flashes and put back when the highlight
   * ends.
   */
  private var backgroundBackup: Drawable? = null
  // Position of the item being moved, or -1 while no item is highlighted
  @JvmField var focusedPosition = -1

  /**
   * Posted once from onViewCreated, so the screen opens with the focused row already in move mode;
   * if no row has focus yet, setFocusedItemHighlight does nothing.
   */
  private val focusRunnable = Runnable {
    requireView().findViewById<VerticalGridView>(IdRes.vgvItems).requestFocus()
    setFocusedItemHighlight(true)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered here and removed in onDestroy, so the listener spans the fragment's whole life
    // rather than its view's.
    AppSettings.instance.register(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    AppSettings.instance.unregister(this)
  }

  override fun onDestroyView() {
    // Drops the delayed focusRunnable so it cannot call requireView after the view is gone.
    view?.findViewById<VerticalGridView>(IdRes.vgvItems)?.removeCallbacks(focusRunnable)
    super.onDestroyView()
  }

  override fun onSharedPreferenceChanged(
    prefs: SharedPreferences,
    key: String
  ) {
    when (key) {
      "playerMenuItemsPositions" -> refreshMenuItems()
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // The preference screen holds no preferences, so the list only takes its content height; the
    // movable-items layout inflated into the same parent holds the rows.
    listView.layoutParams = listView.layoutParams.apply { height = WRAP_CONTENT }

    (listView.parent as ViewGroup).inflate(LayoutRes.include_movable_items, true)

    // Focus is cleared first so that the focus request in focusRunnable, 200 ms later, lands on
    // the grid.
    requireView().findViewById<VerticalGridView>(IdRes.vgvItems).clearFocus()
    requireView().findViewById<VerticalGridView>(IdRes.vgvItems).postDelayed(focusRunnable, 200)

    refreshMenuItems()
  }

  /**
   * Only a titled, empty screen; the items are shown by the grid, not as preferences.
   */
  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    val preferenceScreen = preferenceManager.createPreferenceScreen(context)
    preferenceScreen.title = getString(StringRes.settings_reorder_buttons)
    this.preferenceScreen = preferenceScreen
  }

  /**
   * Does nothing when the grid has no focused child. Turning the highlight on stores the grid's
   * selected position as the start. Turning it off saves only if the selection is no longer the
   * start, then resets focusedPosition to -1.
   */
  fun setFocusedItemHighlight(isItemHighlighted: Boolean) {
    requireView().findViewById<VerticalGridView>(IdRes.vgvItems).focusedChild?.let {
      if (isItemHighlighted) {
        backgroundBackup = it.background
        it.background = null
        it.findViewById<FlashingFrameView>(IdRes.frame).visibility = VISIBLE
        it.findViewById<FlashingFrameView>(IdRes.frame).startFlashing()
      } else {
        it.background = backgroundBackup
        it.background?.setState(intArrayOf(android.R.attr.state_focused))
        it.findViewById<FlashingFrameView>(IdRes.frame).updateState()
        it.findViewById<FlashingFrameView>(IdRes.frame).visibility = GONE
      }

      focusedPosition = if (isItemHighlighted) {
        requireView().findViewById<VerticalGridView>(IdRes.vgvItems).selectedPosition
      } else {
        val lastPosition = requireView().findViewById<VerticalGridView>(IdRes.vgvItems).selectedPosition
        if (focusedPosition != lastPosition) {
          val menuItemsPositions = PlayerMenus.loadMenuItemsPositions()
          // Starting from the saved map keeps the entries of hidden items. Only visible ids are
          // overwritten with their index in menuItems. For example, visible B, A, C give B=0, A=1,
          // C=2.
          val positions = menuItemsPositions?.positions?.toMutableMap() ?: HashMap()
          menuItems.forEachIndexed { newPosition, item ->
            positions[item.id] = newPosition
          }

          PlayerMenus.saveMenuItemsPositions(PlayerMenuItemsPositions(positions))
        }

        -1
      }
    }
  }

  private fun refreshMenuItems() {
    // Only visible items are listed, so saved indexes count visible items only.
    menuItems = PlayerMenus.createMenuItems().filter(MenuItem::visible).toMutableList()

    // The adapter and grid setup are made on the first refresh only; later refreshes submit a new
    // list to the same adapter.
    var adapter = requireView().findViewById<VerticalGridView>(IdRes.vgvItems).adapter as? MenuItemsAdapter
    if (adapter == null) {
      adapter = MenuItemsAdapter()

      requireView().findViewById<VerticalGridView>(IdRes.vgvItems).apply {
        this.adapter = adapter
        setHasFixedSize(true)
        windowAlignment = VerticalGridView.WINDOW_ALIGN_BOTH_EDGE

        // Every key reaches handleKeyEvent before the grid; returning true stops the grid from
        // handling it.
        setOnKeyInterceptListener { handleKeyEvent(this@PlayerMenuPositionsFragment, it) }
      }
    }

    adapter.submitList(menuItems)
  }

  /**
   * Rows match by id, and contents always count as equal, so a reorder diffs to moves without
   * rebinding.
   */
  class MenuItemDiffCallback : DiffUtil.ItemCallback<MenuItem>() {
    override fun areItemsTheSame(
      oldItem: MenuItem,
      newItem: MenuItem
    ): Boolean {
      return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
      oldItem: MenuItem,
      newItem: MenuItem
    ): Boolean {
      return true
    }
  }

  inner class MenuItemsAdapter : ListAdapter<MenuItem, MenuItemsAdapter.ItemViewHolder>(
    MenuItemDiffCallback()
  ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
      return ItemViewHolder(parent.inflate(LayoutRes.item_movable_preference))

    }

    /**
     * Both icon and title come from resource ids on the item.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
      val menuItem = getItem(position)

      holder.itemView.findViewById<ImageView>(IdRes.ivIcon).setImageDrawable(
        ContextCompat.getDrawable(requireContext(), menuItem.iconRes))
      holder.itemView.findViewById<TextView>(IdRes.tvTitle).setText(menuItem.titleRes)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      init {
        itemView.findViewById<ImageView>(IdRes.ivIcon).visibility = VISIBLE
      }
    }
  }

  companion object {
    /**
     * A null event returns false. Enter and centre are consumed on every action. Up and down pass
     * through to normal grid navigation unless a row is highlighted; if one is, both their press
     * and release are consumed.
     */
    fun handleKeyEvent(fragment: PlayerMenuPositionsFragment, event: KeyEvent?): Boolean {
      if (event == null) {
        return false
      }
      var handled = false

      when (event.keyCode) {
        KEYCODE_DPAD_CENTER, KEYCODE_ENTER -> {
          handled = true
          event.handleClickKey(PlayerMenuPositionsLambda(fragment))
        }

        KEYCODE_DPAD_DOWN, KEYCODE_DPAD_UP -> {
          if (fragment.focusedPosition == -1) {
            return handled
          }

          handled = true

          if (event.action == ACTION_DOWN) {
            // A repeat count above zero means the key is held, so child layout animation is turned
            // off while keys repeat; the release branch below turns it back on.
            if (event.repeatCount > 0) {
              fragment.requireView().findViewById<VerticalGridView>(IdRes.vgvItems).setAnimateChildLayout(
                false)
            }

            val isUp = event.keyCode == KEYCODE_DPAD_UP

            // Swap the highlighted item with its neighbour in the pressed direction
            fragment.requireView().findViewById<VerticalGridView>(IdRes.vgvItems)
              .selectedPosition.takeUnless { it == NO_POSITION }?.let {
                // With the selection at 2 and up pressed, swap is 1. Rows 1 and 2 trade places and
                // the adapter gets notifyItemMoved(2, 1). Up on row 0 or down on the last row
                // gives an out-of-range index, and nothing happens.
                val swap = if (isUp) it - 1 else it + 1
                if (swap >= 0) {
                  if (swap < fragment.menuItems.size) {
                    val item = fragment.menuItems[it]
                    fragment.menuItems[it] = fragment.menuItems[swap]
                    fragment.menuItems[swap] = item

                    // Ends running animations before the next move so rows start from settled
                    // positions.
                    if (fragment.requireView().findViewById<VerticalGridView>(IdRes.vgvItems).isChildLayoutAnimated) {
                      fragment.requireView().findViewById<VerticalGridView>(IdRes.vgvItems)
                        .itemAnimator?.endAnimations()
                    }

                    (fragment.requireView().findViewById<VerticalGridView>(IdRes.vgvItems)
                      .adapter as? MenuItemsAdapter)?.notifyItemMoved(it, swap)
                  }
                }
              }
          } else {
            fragment.requireView().findViewById<VerticalGridView>(IdRes.vgvItems)
              .setAnimateChildLayout(true)
          }
        }
      }

      return handled
    }
  }
}
