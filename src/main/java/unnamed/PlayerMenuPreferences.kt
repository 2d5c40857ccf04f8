/*
 * Keeps which buttons of the player's menu show and in what order, each as a JSON string in
 * AppSettings, written and read with one shared Moshi instance. createMenuItems reads both stored
 * maps and turns the fixed button table into PlayerMenuItems. applyMenuItems then moves and shows
 * or hides the menu's views to match. An empty stored string counts as nothing saved, so every
 * button then shows at its table index. Because of JvmMultifileClass, Java callers find these
 * functions on the same class as the other files that carry this JvmName.
 */
@file:JvmName("BootReceiverToggle")
@file:JvmMultifileClass

package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.PlayerMenuItemsPositions
import ar.zalvilin.impacttv.commons.ui.PlayerMenuItemsVisibility
import com.squareup.moshi.Moshi

// The buttons of the player's menu: which of them show and in what order (the menu button's
// settings screen and its reorder screen keep them; the player applies them to its menu).

private val moshi = Moshi.Builder().build()

/** The buttons in their order, each with whether it shows. */
fun getMenuItems(): List<PlayerMenuItem> = PlayerMenus.createMenuItems()

/**
 * An empty setting gives null without Moshi being called; Moshi gives null for a stored JSON null.
 */
fun getMenuItemsVisibility(): PlayerMenuItemsVisibility? = AppSettings.playerMenuItemsVisibility.get().takeIf { it.isNotEmpty() }
    ?.let { moshi.adapter(PlayerMenuItemsVisibility::class.java).fromJson(it) }

fun setMenuItemsVisibility(visibility: PlayerMenuItemsVisibility) =
    AppSettings.playerMenuItemsVisibility.set(moshi.adapter(PlayerMenuItemsVisibility::class.java).toJson(visibility))

/** Puts the buttons of the player's [menu] in their order and hides the hidden ones. */
fun applyMenuItems(menu: ViewGroup) = PlayerMenus.createMenuItems().forEach {
    // Removing a button and adding it back appends it at the end of menu. After the loop the
    // table's buttons are in sorted order, and any other children of menu stay ahead of them.
    val button = menu.findViewById<View>(it.viewId)
    menu.removeView(button)
    menu.addView(button)
    // Visibility is set after the move, so a hidden button still holds its place in the order.
    button.isVisible = it.visible
}

/** A button of the player's menu: [id] is what the settings keep, [viewId] the button in the player's layout. */
class PlayerMenuItem(@JvmField val id: Int, @JvmField val viewId: Int, @JvmField val titleRes: Int, @JvmField val iconRes: Int,
                     @JvmField val visible: Boolean) {
    /**
     * The title is resolved once, when the item is built, from the application context.
     */
    @JvmField val title: String = AppContextProvider.appContext.getString(titleRes)
}

/** The reorder screen's name for these members. */
object PlayerMenus {
    /** Button, title and icon of each button of the player's menu, its id being its index (the layout's order). */
    private val buttons = listOf(
        Triple(R.id.btnChannels, R.string.player_channels, R.drawable.ic_list_white),
        Triple(R.id.btnFavorite, R.string.player_favorite, R.drawable.ic_favorite_border),
        Triple(R.id.btnAudioTracks, R.string.player_audio_tracks, R.drawable.ic_tune_white),
        Triple(R.id.btnClosedCaptions, R.string.player_closed_captions, R.drawable.ic_info_white),
        Triple(R.id.btnDisplayMode, R.string.player_display_mode, R.drawable.ic_square_edit_outline_white),
        Triple(R.id.btnAudioOffset, R.string.player_audio_offset, R.drawable.ic_refresh_white),
        Triple(R.id.btnSleepTimer, R.string.player_sleep_timer, R.drawable.ic_history_white),
        Triple(R.id.btnMultiView, R.string.player_multi_view, R.drawable.ic_filter_white),
        Triple(R.id.btnPip, R.string.player_pip, R.drawable.ic_link_white),
        Triple(R.id.btnSearch, R.string.player_search, R.drawable.ic_search_white),
        Triple(R.id.btnSettings, R.string.player_settings, R.drawable.ic_settings_white))

    /** The buttons in the stored order (the others at their own index), each shown unless stored hidden. */
    fun createMenuItems(): List<PlayerMenuItem> {
        // Ids missing from the visibility map default to shown (true below).
        val visibility = getMenuItemsVisibility()?.map.orEmpty()
        val positions = loadMenuItemsPositions()?.map.orEmpty()
        // sortedBy is stable, so equal keys keep table order. For example, with stored positions
        // {10: 0}, settings (id 10) and channels (id 0, no stored position, key 0) tie at 0, so
        // channels comes first and settings second.
        return buttons.mapIndexed { id, (viewId, title, icon) -> PlayerMenuItem(id, viewId, title, icon, visibility[id] ?: true) }
            .sortedBy { positions[it.id] ?: it.id }
    }

    /**
     * Same empty-string rule as getMenuItemsVisibility.
     */
    fun loadMenuItemsPositions(): PlayerMenuItemsPositions? = AppSettings.playerMenuItemsPositions.get().takeIf { it.isNotEmpty() }
        ?.let { moshi.adapter(PlayerMenuItemsPositions::class.java).fromJson(it) }

    /**
     * Replaces the whole stored positions map, not single entries.
     */
    fun saveMenuItemsPositions(positions: PlayerMenuItemsPositions) =
        AppSettings.playerMenuItemsPositions.set(moshi.adapter(PlayerMenuItemsPositions::class.java).toJson(positions))
}
