package ar.zalvilin.impacttv.player.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ar.zalvilin.core.ui.view.CustomConstraintLayout
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import unnamed.LayoutHelpers
import unnamed.LazyValue
import unnamed.PlayerDimens
import unnamed.PlayerViewIds
import unnamed.TaskHandle
import unnamed.dimenPx
import unnamed.dp
import unnamed.toPixels
import java.util.ArrayList
import java.util.HashMap

class PlayerHostFragment : TvBaseFragment() {
    val playerFragments = ArrayList<PlayerFragment>()
    val channelsFragment: LazyValue

    var activeFragmentId = 0
    var alphaJob: TaskHandle? = null
    var enterAnimator: TaskHandle? = null
    var focusIndex = 0
    var isPreviewMode = false
    var viewCache: HashMap<Int, View>? = null


    var enlargedPlayerFragmentId = 0
    var centerOffsetEnabled = false

    // Positions the player views for the current mode and number of players,
    // then updates the multi-view hints and optionally the player info.
    fun applyPlayerLayout(isPreview: Boolean, refresh: Boolean) {
        // Without a view there is nothing to position, so this returns before the hints and player
        // info are touched.
        if (view == null) return
        val helper = PlayerLayoutHelper(isPreview)
        // This branches on the stored isPreviewMode field, while the helper above was built from
        // the isPreview argument; the two can differ during a call.
        if (isPreviewMode) {
            // The placeholder is looked up inside layoutContent rather than through the view
            // cache, so it must be a descendant of that layout.
            val target: View? = if (helper.usePlaceholder)
                (findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout)
                    .findViewById<View>(PlayerViewIds.playerPlaceholder)
            else getPlayerView(this)
            // A missing target is skipped without error, but the hints below still update.
            target?.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                // The end margin handed to setPlaceholderMargins is the program info width minus
                // 16 dp. For example, 400 px minus dp(16) gives 400 - 16 * density.
                val programInfoWidth =
                    dimenPx(PlayerDimens.player_program_info_width_in_preview)
                val margin = dp(16)
                setPlaceholderMargins(this, params, programInfoWidth - margin)
                // Anchored top and end only, so the preview player sits in the top end corner, 32
                // dp down and 8 dp in from the edge.
                params.endToEnd = ConstraintSet.PARENT_ID
                params.topToTop = ConstraintSet.PARENT_ID
                params.topMargin = dp(32)
                params.marginEnd = dp(8)
                // Reassigning layoutParams makes the view request a new layout; changing the
                // fields alone would not.
                it.layoutParams = params
            }
        } else {
            // A non-zero focusIndex overrides every multi-player arrangement and stretches one
            // view to all four parent edges.
            if (focusIndex != 0) {
                val target: View? = if (helper.usePlaceholder)
                    (findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout)
                        .findViewById<View>(PlayerViewIds.playerPlaceholder)
                else getPlayerView(this)
                target?.let {
                    val params = it.layoutParams as ConstraintLayout.LayoutParams
                    // A value of 0 here, against a tile size elsewhere, is what separates the
                    // full-size view from the tiles.
                    setPlaceholderMargins(this, params, 0)
                    params.apply {
                        topToTop = ConstraintSet.PARENT_ID
                        startToStart = ConstraintSet.PARENT_ID
                        endToEnd = ConstraintSet.PARENT_ID
                        bottomToBottom = ConstraintSet.PARENT_ID
                    }
                    it.layoutParams = params
                }
            } else if (enlargedPlayerFragmentId == 0) {
                // Sizes outside 1 to 9 match no branch, so the views keep their old positions
                // while the hints still refresh.
                when (playerFragments.size) {
                    1 -> helper.layoutSinglePlayer()
                    2 -> {
                        val first = helper.slotView(0, false)
                        val second = helper.slotView(1, false)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        // Two tiles across with three gaps, one at each edge and one between them.
                        // A 1920 px width with 16 px spacing gives (1920 - 48) / 2 = 936. A width
                        // of 0 before the first layout pass gives a negative size.
                        val tileSize = ((layoutContent.width - helper.spacing * 3) / 2f).toPixels()
                        val firstParams = first.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, firstParams, tileSize)
                        firstParams.startToStart = ConstraintSet.PARENT_ID
                        firstParams.topToTop = ConstraintSet.PARENT_ID
                        firstParams.bottomToBottom = ConstraintSet.PARENT_ID
                        // The cast is needed because the helper returns plain layout params for
                        // the next view in the row.
                        val secondParams = LayoutHelpers.applyParamsAndGetNext(
                            firstParams, helper.spacing, first, firstParams, second
                        ) as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondParams, tileSize)
                        // Second tile chained after the first and aligned to its top, so both
                        // share a row.
                        secondParams.startToEnd = first.id
                        secondParams.topToTop = first.id
                        secondParams.marginStart = helper.spacing
                        second.layoutParams = secondParams
                        // Each tile's tag holds its neighbor views in four slots. With two tiles,
                        // every slot points at the other tile.
                        first.tag = NeighborTag(second, null, second, null)
                        // The last view is passed last and gets its neighbor tag through the
                        // helper rather than directly.
                        LayoutHelpers.tagNeighbors(first, null, first, null, second)
                    }
                    3 -> {
                        val first = helper.slotView(0, false)
                        val second = helper.slotView(1, false)
                        val third = helper.slotView(2, false)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        // Same two-column width as the two-player case, so the third tile has the
                        // same size as the top pair.
                        val tileSize = ((layoutContent.width - helper.spacing * 3) / 2f).toPixels()
                        val firstParams = first.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, firstParams, tileSize)
                        firstParams.startToStart = ConstraintSet.PARENT_ID
                        firstParams.topToTop = ConstraintSet.PARENT_ID
                        // The first tile ends above the third, forming a vertical chain from the
                        // top row to the bottom tile.
                        firstParams.bottomToTop = third.id
                        // Style 2 is ConstraintLayout's packed chain, so the rows group at the
                        // center with spacing only from margins.
                        firstParams.verticalChainStyle = 2
                        val secondParams = LayoutHelpers.applyParamsAndGetNext(
                            firstParams, helper.spacing, first, firstParams, second
                        ) as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondParams, tileSize)
                        secondParams.startToEnd = first.id
                        secondParams.topToTop = first.id
                        val thirdParams = LayoutHelpers.applyParamsAndGetNext(
                            secondParams, helper.spacing, second, secondParams, third
                        ) as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, thirdParams, tileSize)
                        // Constrained to both parent edges, the third tile is centered below the
                        // top pair.
                        thirdParams.startToStart = ConstraintSet.PARENT_ID
                        thirdParams.endToEnd = ConstraintSet.PARENT_ID
                        thirdParams.topToBottom = first.id
                        thirdParams.bottomToBottom = ConstraintSet.PARENT_ID
                        // This margin supplies the vertical gap that the packed chain leaves out.
                        thirdParams.topMargin = helper.spacing
                        third.layoutParams = thirdParams
                        // Both top tiles list the third tile, the only view below them, for their
                        // second and fourth slots.
                        first.tag = NeighborTag(second, third, second, third)
                        second.tag = NeighborTag(first, third, first, third)
                        // The third tile's own tag leaves the first and third slots empty because
                        // nothing sits beside it.
                        LayoutHelpers.tagNeighbors(null, first, null, first, third)
                    }
                    4 -> {
                        val first = helper.slotView(0, false)
                        val second = helper.slotView(1, false)
                        val third = helper.slotView(2, false)
                        val fourth = helper.slotView(3, false)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        val tileSize = ((layoutContent.width - helper.spacing * 3) / 2f).toPixels()
                        val firstParams = first.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, firstParams, tileSize)
                        firstParams.startToStart = ConstraintSet.PARENT_ID
                        firstParams.topToTop = ConstraintSet.PARENT_ID
                        // A 2x2 grid; the top row is chained vertically to the bottom-left tile.
                        firstParams.bottomToTop = third.id
                        firstParams.verticalChainStyle = 2
                        val secondParams = LayoutHelpers.applyParamsAndGetNext(
                            firstParams, helper.spacing, first, firstParams, second
                        ) as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondParams, tileSize)
                        secondParams.startToEnd = first.id
                        secondParams.topToTop = first.id
                        val thirdParams = LayoutHelpers.applyParamsAndGetNext(
                            secondParams, helper.spacing, second, secondParams, third
                        ) as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, thirdParams, tileSize)
                        thirdParams.startToStart = ConstraintSet.PARENT_ID
                        // The third tile begins the second row at the parent start, under the
                        // first tile.
                        thirdParams.topToBottom = first.id
                        thirdParams.bottomToBottom = ConstraintSet.PARENT_ID
                        thirdParams.topMargin = helper.spacing
                        val fourthParams = LayoutHelpers.applyParamsAndGetNext(
                            thirdParams, helper.spacing, third, thirdParams, fourth
                        ) as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, fourthParams, tileSize)
                        // The fourth tile follows the third and takes its top edge, like the
                        // second tile in the top row.
                        fourthParams.startToEnd = third.id
                        fourthParams.topToTop = third.id
                        fourthParams.marginStart = helper.spacing
                        fourth.layoutParams = fourthParams
                        // Tags map the grid so each tile's horizontal neighbor is the other tile
                        // in its row and its vertical neighbor is the tile in the same column.
                        first.tag = NeighborTag(second, third, second, third)
                        second.tag = NeighborTag(first, fourth, first, fourth)
                        third.tag = NeighborTag(fourth, first, fourth, first)
                        LayoutHelpers.tagNeighbors(third, second, third, second, fourth)
                    }
                    // Five to nine equal tiles are arranged by the helper instead of inline.
                    5 -> helper.layoutFivePlayers()
                    6 -> helper.layoutSixPlayers()
                    7 -> helper.layoutSevenTiles()
                    8 -> helper.layoutEightTiles()
                    9 -> helper.layoutNineTiles()
                }
            } else {
                when (playerFragments.size) {
                    // With one fragment the enlarged flag changes nothing, and the single-player
                    // layout is used.
                    1 -> helper.layoutSinglePlayer()
                    2 -> {
                        val primary = helper.primaryView()
                        val secondary = helper.slotView(0, true)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        // Mini tiles are sized for four across with seven spacings, wider than the
                        // gaps alone need. A 1920 px width with 16 px spacing gives (1920 - 112) /
                        // 4 = 452, even when fewer than four tiles are shown.
                        val miniSize = ((layoutContent.width - helper.spacing * 7) / 4f).toPixels()
                        val primaryParams = primary.layoutParams as ConstraintLayout.LayoutParams
                        // The primary gets 0 so its size comes from the constraints and the ratio
                        // below, not from a fixed size.
                        setPlaceholderMargins(this, primaryParams, 0)
                        // "W,16:9" derives the width from the height, so the primary's height is
                        // whatever lies between the top margin and the tile row, and its width
                        // follows at 16:9.
                        primaryParams.dimensionRatio = "W,16:9"
                        primaryParams.topToTop = ConstraintSet.PARENT_ID
                        primaryParams.startToStart = ConstraintSet.PARENT_ID
                        primaryParams.endToEnd = ConstraintSet.PARENT_ID
                        // The primary's bottom is tied to the first mini tile, so the mini tiles'
                        // height sets how tall the primary can be.
                        primaryParams.bottomToTop = secondary.id
                        primaryParams.bottomMargin = helper.spacing
                        primaryParams.topMargin = helper.spacing
                        primary.layoutParams = primaryParams
                        val secondaryParams = secondary.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondaryParams, miniSize)
                        secondaryParams.startToStart = ConstraintSet.PARENT_ID
                        secondaryParams.bottomToBottom = ConstraintSet.PARENT_ID
                        // A single mini tile is held to both parent edges, which centers it at the
                        // bottom.
                        secondaryParams.endToEnd = ConstraintSet.PARENT_ID
                        secondaryParams.bottomMargin = helper.spacing
                        secondary.layoutParams = secondaryParams
                        // The primary and the mini tile list each other only in the second and
                        // fourth slots, making the link vertical only.
                        primary.tag = NeighborTag(null, secondary, null, secondary)
                        LayoutHelpers.tagNeighbors(null, primary, null, primary, secondary)
                    }
                    3 -> {
                        val primary = helper.primaryView()
                        val secondary1 = helper.slotView(0, true)
                        val secondary2 = helper.slotView(1, true)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        val miniSize = ((layoutContent.width - helper.spacing * 7) / 4f).toPixels()
                        val primaryParams = primary.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, primaryParams, 0)
                        primaryParams.dimensionRatio = "W,16:9"
                        primaryParams.topToTop = ConstraintSet.PARENT_ID
                        primaryParams.startToStart = ConstraintSet.PARENT_ID
                        primaryParams.endToEnd = ConstraintSet.PARENT_ID
                        primaryParams.bottomToTop = secondary1.id
                        primaryParams.bottomMargin = helper.spacing
                        primaryParams.topMargin = helper.spacing
                        primary.layoutParams = primaryParams
                        val secondary1Params = secondary1.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary1Params, miniSize)
                        secondary1Params.startToStart = ConstraintSet.PARENT_ID
                        secondary1Params.bottomToBottom = ConstraintSet.PARENT_ID
                        // The mini tiles form a horizontal chain from the parent start to the
                        // parent end.
                        secondary1Params.endToStart = secondary2.id
                        // Style 2 packs the chain, so the mini tiles group at the bottom center
                        // and are spaced only by their start margins.
                        secondary1Params.horizontalChainStyle = 2
                        secondary1Params.bottomMargin = helper.spacing
                        secondary1.layoutParams = secondary1Params
                        val secondary2Params = secondary2.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary2Params, miniSize)
                        secondary2Params.startToEnd = secondary1.id
                        secondary2Params.endToEnd = ConstraintSet.PARENT_ID
                        secondary2Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary2Params.marginStart = helper.spacing
                        secondary2Params.bottomMargin = helper.spacing
                        secondary2.layoutParams = secondary2Params
                        primary.tag = NeighborTag(null, secondary1, null, secondary1)
                        // In the bottom row, secondary1 lists secondary2 on both horizontal slots
                        // and the primary on both vertical slots.
                        secondary1.tag = NeighborTag(secondary2, primary, secondary2, primary)
                        LayoutHelpers.tagNeighbors(secondary1, primary, secondary1, primary, secondary2)
                    }
                    4 -> {
                        val primary = helper.primaryView()
                        val secondary1 = helper.slotView(0, true)
                        val secondary2 = helper.slotView(1, true)
                        val secondary3 = helper.slotView(2, true)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        val miniSize = ((layoutContent.width - helper.spacing * 7) / 4f).toPixels()
                        val primaryParams = primary.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, primaryParams, 0)
                        primaryParams.dimensionRatio = "W,16:9"
                        primaryParams.topToTop = ConstraintSet.PARENT_ID
                        primaryParams.startToStart = ConstraintSet.PARENT_ID
                        primaryParams.endToEnd = ConstraintSet.PARENT_ID
                        primaryParams.bottomToTop = secondary1.id
                        primaryParams.bottomMargin = helper.spacing
                        primaryParams.topMargin = helper.spacing
                        primary.layoutParams = primaryParams
                        val secondary1Params = secondary1.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary1Params, miniSize)
                        secondary1Params.startToStart = ConstraintSet.PARENT_ID
                        secondary1Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary1Params.endToStart = secondary2.id
                        // Three mini tiles are packed in the same bottom-centered chain; only
                        // secondary1 carries the chain style.
                        secondary1Params.horizontalChainStyle = 2
                        secondary1Params.bottomMargin = helper.spacing
                        secondary1.layoutParams = secondary1Params
                        val secondary2Params = secondary2.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary2Params, miniSize)
                        secondary2Params.startToEnd = secondary1.id
                        secondary2Params.bottomToBottom = ConstraintSet.PARENT_ID
                        // Each middle tile links to both its previous and next tile; dropping
                        // either link breaks the chain.
                        secondary2Params.endToStart = secondary3.id
                        secondary2Params.marginStart = helper.spacing
                        secondary2Params.bottomMargin = helper.spacing
                        secondary2.layoutParams = secondary2Params
                        val secondary3Params = secondary3.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary3Params, miniSize)
                        secondary3Params.startToEnd = secondary2.id
                        secondary3Params.endToEnd = ConstraintSet.PARENT_ID
                        secondary3Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary3Params.bottomMargin = helper.spacing
                        secondary3Params.marginStart = helper.spacing
                        secondary3.layoutParams = secondary3Params
                        primary.tag = NeighborTag(null, secondary1, null, secondary1)
                        // The row wraps: secondary1 points back to secondary3 in its first slot
                        // and on to secondary2 in its third.
                        secondary1.tag = NeighborTag(secondary3, primary, secondary2, primary)
                        // Every mini tile's vertical slots point to the primary, the only view
                        // above the row.
                        secondary2.tag = NeighborTag(secondary1, primary, secondary3, primary)
                        LayoutHelpers.tagNeighbors(secondary2, primary, secondary1, primary, secondary3)
                    }
                    5 -> {
                        val primary = helper.primaryView()
                        val secondary1 = helper.slotView(0, true)
                        val secondary2 = helper.slotView(1, true)
                        val secondary3 = helper.slotView(2, true)
                        val secondary4 = helper.slotView(3, true)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        val miniSize = ((layoutContent.width - helper.spacing * 7) / 4f).toPixels()
                        val primaryParams = primary.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, primaryParams, 0)
                        primaryParams.dimensionRatio = "W,16:9"
                        primaryParams.topToTop = ConstraintSet.PARENT_ID
                        primaryParams.startToStart = ConstraintSet.PARENT_ID
                        primaryParams.endToEnd = ConstraintSet.PARENT_ID
                        primaryParams.bottomToTop = secondary1.id
                        primaryParams.bottomMargin = helper.spacing
                        primaryParams.topMargin = helper.spacing
                        primary.layoutParams = primaryParams
                        val secondary1Params = secondary1.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary1Params, miniSize)
                        secondary1Params.startToStart = ConstraintSet.PARENT_ID
                        secondary1Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary1Params.endToStart = secondary2.id
                        secondary1Params.horizontalChainStyle = 2
                        secondary1Params.bottomMargin = helper.spacing
                        secondary1.layoutParams = secondary1Params
                        val secondary2Params = secondary2.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary2Params, miniSize)
                        secondary2Params.startToEnd = secondary1.id
                        secondary2Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary2Params.endToStart = secondary3.id
                        secondary2Params.marginStart = helper.spacing
                        secondary2Params.bottomMargin = helper.spacing
                        secondary2.layoutParams = secondary2Params
                        val secondary3Params = secondary3.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary3Params, miniSize)
                        secondary3Params.startToEnd = secondary2.id
                        secondary3Params.bottomToBottom = ConstraintSet.PARENT_ID
                        // With four mini tiles the row fills all four sizing slots, so the chain
                        // spans the computed width exactly.
                        secondary3Params.endToStart = secondary4.id
                        secondary3Params.marginStart = helper.spacing
                        secondary3Params.bottomMargin = helper.spacing
                        secondary3.layoutParams = secondary3Params
                        val secondary4Params = secondary4.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary4Params, miniSize)
                        secondary4Params.startToEnd = secondary3.id
                        secondary4Params.endToEnd = ConstraintSet.PARENT_ID
                        secondary4Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary4Params.bottomMargin = helper.spacing
                        secondary4Params.marginStart = helper.spacing
                        secondary4.layoutParams = secondary4Params
                        primary.tag = NeighborTag(null, secondary1, null, secondary1)
                        // The row wraps between secondary1 and secondary4, the two ends of the
                        // row.
                        secondary1.tag = NeighborTag(secondary4, primary, secondary2, primary)
                        secondary2.tag = NeighborTag(secondary1, primary, secondary3, primary)
                        secondary3.tag = NeighborTag(secondary2, primary, secondary4, primary)
                        LayoutHelpers.tagNeighbors(secondary3, primary, secondary1, primary, secondary4)
                    }
                    6 -> {
                        val primary = helper.primaryView()
                        val secondary1 = helper.slotView(0, true)
                        val secondary2 = helper.slotView(1, true)
                        val secondary3 = helper.slotView(2, true)
                        val secondary4 = helper.slotView(3, true)
                        val secondary5 = helper.slotView(4, true)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        val miniSize = ((layoutContent.width - helper.spacing * 7) / 4f).toPixels()
                        val primaryParams = primary.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, primaryParams, 0)
                        primaryParams.dimensionRatio = "W,16:9"
                        // From six players on, the primary's start is tied to secondary1 instead
                        // of being centered on the parent, so it lines up with the row's first
                        // tile and leaves room at the end side.
                        primaryParams.startToStart = secondary1.id
                        primaryParams.topToTop = ConstraintSet.PARENT_ID
                        primaryParams.bottomToTop = secondary1.id
                        primaryParams.bottomMargin = helper.spacing
                        primaryParams.topMargin = helper.spacing
                        primary.layoutParams = primaryParams
                        val secondary1Params = secondary1.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary1Params, miniSize)
                        secondary1Params.startToStart = ConstraintSet.PARENT_ID
                        secondary1Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary1Params.endToStart = secondary2.id
                        secondary1Params.horizontalChainStyle = 2
                        secondary1Params.bottomMargin = helper.spacing
                        secondary1.layoutParams = secondary1Params
                        val secondary2Params = secondary2.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary2Params, miniSize)
                        secondary2Params.startToEnd = secondary1.id
                        secondary2Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary2Params.endToStart = secondary3.id
                        secondary2Params.marginStart = helper.spacing
                        secondary2Params.bottomMargin = helper.spacing
                        secondary2.layoutParams = secondary2Params
                        val secondary3Params = secondary3.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary3Params, miniSize)
                        secondary3Params.startToEnd = secondary2.id
                        secondary3Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary3Params.endToStart = secondary4.id
                        secondary3Params.marginStart = helper.spacing
                        secondary3Params.bottomMargin = helper.spacing
                        secondary3.layoutParams = secondary3Params
                        val secondary4Params = secondary4.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary4Params, miniSize)
                        secondary4Params.startToEnd = secondary3.id
                        secondary4Params.endToEnd = ConstraintSet.PARENT_ID
                        secondary4Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary4Params.bottomMargin = helper.spacing
                        secondary4Params.marginStart = helper.spacing
                        secondary4.layoutParams = secondary4Params
                        val secondary5Params = secondary5.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary5Params, miniSize)
                        // secondary5 sits at the top, in line with the start of secondary4, to the
                        // side of the primary.
                        secondary5Params.startToStart = secondary4.id
                        secondary5Params.topToTop = ConstraintSet.PARENT_ID
                        secondary5Params.topMargin = helper.spacing
                        secondary5.layoutParams = secondary5Params
                        // The primary now lists secondary5 in its third slot, since a tile sits
                        // beside it.
                        primary.tag = NeighborTag(null, secondary1, secondary5, secondary1)
                        secondary1.tag = NeighborTag(secondary4, primary, secondary2, primary)
                        secondary2.tag = NeighborTag(secondary1, primary, secondary3, primary)
                        secondary3.tag = NeighborTag(secondary2, primary, secondary4, primary)
                        // secondary4 reaches secondary5 vertically and wraps horizontally to
                        // secondary1.
                        secondary4.tag = NeighborTag(secondary3, secondary5, secondary1, secondary5)
                        // secondary5's tag sends it to the primary horizontally and to secondary4
                        // vertically.
                        LayoutHelpers.tagNeighbors(primary, secondary4, primary, secondary4, secondary5)
                    }
                    7 -> {
                        val primary = helper.primaryView()
                        val secondary1 = helper.slotView(0, true)
                        val secondary2 = helper.slotView(1, true)
                        val secondary3 = helper.slotView(2, true)
                        val secondary4 = helper.slotView(3, true)
                        val secondary5 = helper.slotView(4, true)
                        val secondary6 = helper.slotView(5, true)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        val miniSize = ((layoutContent.width - helper.spacing * 7) / 4f).toPixels()
                        val primaryParams = primary.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, primaryParams, 0)
                        primaryParams.dimensionRatio = "W,16:9"
                        primaryParams.startToStart = secondary1.id
                        primaryParams.topToTop = ConstraintSet.PARENT_ID
                        primaryParams.bottomToTop = secondary1.id
                        primaryParams.bottomMargin = helper.spacing
                        primaryParams.topMargin = helper.spacing
                        primary.layoutParams = primaryParams
                        val secondary1Params = secondary1.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary1Params, miniSize)
                        secondary1Params.startToStart = ConstraintSet.PARENT_ID
                        secondary1Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary1Params.endToStart = secondary2.id
                        secondary1Params.horizontalChainStyle = 2
                        secondary1Params.bottomMargin = helper.spacing
                        secondary1.layoutParams = secondary1Params
                        val secondary2Params = secondary2.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary2Params, miniSize)
                        secondary2Params.startToEnd = secondary1.id
                        secondary2Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary2Params.endToStart = secondary3.id
                        secondary2Params.marginStart = helper.spacing
                        secondary2Params.bottomMargin = helper.spacing
                        secondary2.layoutParams = secondary2Params
                        val secondary3Params = secondary3.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary3Params, miniSize)
                        secondary3Params.startToEnd = secondary2.id
                        secondary3Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary3Params.endToStart = secondary4.id
                        secondary3Params.marginStart = helper.spacing
                        secondary3Params.bottomMargin = helper.spacing
                        secondary3.layoutParams = secondary3Params
                        val secondary4Params = secondary4.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary4Params, miniSize)
                        secondary4Params.startToEnd = secondary3.id
                        secondary4Params.endToEnd = ConstraintSet.PARENT_ID
                        secondary4Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary4Params.bottomMargin = helper.spacing
                        secondary4Params.marginStart = helper.spacing
                        secondary4.layoutParams = secondary4Params
                        val secondary5Params = secondary5.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary5Params, miniSize)
                        secondary5Params.startToStart = secondary4.id
                        secondary5Params.topToTop = ConstraintSet.PARENT_ID
                        secondary5Params.topMargin = helper.spacing
                        secondary5.layoutParams = secondary5Params
                        val secondary6Params = secondary6.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary6Params, miniSize)
                        // secondary5 and secondary6 stack in a column above secondary4, both on
                        // its start line.
                        secondary6Params.startToStart = secondary4.id
                        secondary6Params.topToBottom = secondary5.id
                        secondary6Params.topMargin = helper.spacing
                        secondary6.layoutParams = secondary6Params
                        primary.tag = NeighborTag(null, secondary1, secondary5, secondary1)
                        secondary1.tag = NeighborTag(secondary4, primary, secondary2, primary)
                        secondary2.tag = NeighborTag(secondary1, primary, secondary3, primary)
                        secondary3.tag = NeighborTag(secondary2, primary, secondary4, primary)
                        // secondary4's second slot is the tile just above it, secondary6, and its
                        // fourth slot is the top of the column, secondary5.
                        secondary4.tag = NeighborTag(secondary3, secondary6, secondary1, secondary5)
                        // secondary5 lists the primary horizontally and secondary4 and secondary6
                        // vertically. The column wraps through secondary4 at the bottom.
                        secondary5.tag = NeighborTag(primary, secondary4, primary, secondary6)
                        LayoutHelpers.tagNeighbors(primary, secondary5, primary, secondary4, secondary6)
                    }
                    8 -> {
                        val primary = helper.primaryView()
                        val secondary1 = helper.slotView(0, true)
                        val secondary2 = helper.slotView(1, true)
                        val secondary3 = helper.slotView(2, true)
                        val secondary4 = helper.slotView(3, true)
                        val secondary5 = helper.slotView(4, true)
                        val secondary6 = helper.slotView(5, true)
                        val secondary7 = helper.slotView(6, true)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        val miniSize = ((layoutContent.width - helper.spacing * 7) / 4f).toPixels()
                        val primaryParams = primary.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, primaryParams, 0)
                        primaryParams.dimensionRatio = "W,16:9"
                        primaryParams.startToStart = secondary1.id
                        primaryParams.topToTop = ConstraintSet.PARENT_ID
                        primaryParams.bottomToTop = secondary1.id
                        primaryParams.bottomMargin = helper.spacing
                        primaryParams.topMargin = helper.spacing
                        primary.layoutParams = primaryParams
                        val secondary1Params = secondary1.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary1Params, miniSize)
                        secondary1Params.startToStart = ConstraintSet.PARENT_ID
                        secondary1Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary1Params.endToStart = secondary2.id
                        secondary1Params.horizontalChainStyle = 2
                        secondary1Params.bottomMargin = helper.spacing
                        secondary1.layoutParams = secondary1Params
                        val secondary2Params = secondary2.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary2Params, miniSize)
                        secondary2Params.startToEnd = secondary1.id
                        secondary2Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary2Params.endToStart = secondary3.id
                        secondary2Params.marginStart = helper.spacing
                        secondary2Params.bottomMargin = helper.spacing
                        secondary2.layoutParams = secondary2Params
                        val secondary3Params = secondary3.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary3Params, miniSize)
                        secondary3Params.startToEnd = secondary2.id
                        secondary3Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary3Params.endToStart = secondary4.id
                        secondary3Params.marginStart = helper.spacing
                        secondary3Params.bottomMargin = helper.spacing
                        secondary3.layoutParams = secondary3Params
                        val secondary4Params = secondary4.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary4Params, miniSize)
                        secondary4Params.startToEnd = secondary3.id
                        secondary4Params.endToEnd = ConstraintSet.PARENT_ID
                        secondary4Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary4Params.bottomMargin = helper.spacing
                        secondary4Params.marginStart = helper.spacing
                        secondary4.layoutParams = secondary4Params
                        val secondary5Params = secondary5.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary5Params, miniSize)
                        secondary5Params.startToStart = secondary4.id
                        secondary5Params.topToTop = ConstraintSet.PARENT_ID
                        // The side column secondary5 to secondary7 becomes a vertical chain from
                        // the parent top down to secondary4.
                        secondary5Params.bottomToTop = secondary6.id
                        // Style 2 packs the column; the only gaps come from the top margins on
                        // secondary6 and secondary7.
                        secondary5Params.verticalChainStyle = 2
                        secondary5.layoutParams = secondary5Params
                        val secondary6Params = secondary6.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary6Params, miniSize)
                        secondary6Params.startToStart = secondary4.id
                        secondary6Params.topToBottom = secondary5.id
                        secondary6Params.bottomToTop = secondary7.id
                        secondary6Params.topMargin = helper.spacing
                        secondary6.layoutParams = secondary6Params
                        val secondary7Params = secondary7.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary7Params, miniSize)
                        secondary7Params.startToStart = secondary4.id
                        secondary7Params.topToBottom = secondary6.id
                        // The column ends at secondary4's top, so the side column and the bottom
                        // row meet at that tile.
                        secondary7Params.bottomToTop = secondary4.id
                        secondary7Params.topMargin = helper.spacing
                        secondary7.layoutParams = secondary7Params
                        primary.tag = NeighborTag(null, secondary1, secondary5, secondary1)
                        secondary1.tag = NeighborTag(secondary4, primary, secondary2, primary)
                        secondary2.tag = NeighborTag(secondary1, primary, secondary3, primary)
                        secondary3.tag = NeighborTag(secondary2, primary, secondary4, primary)
                        // secondary4 links up to secondary7, the lowest tile of the column, and
                        // wraps to the column's top tile, secondary5.
                        secondary4.tag = NeighborTag(secondary3, secondary7, secondary1, secondary5)
                        secondary5.tag = NeighborTag(primary, secondary4, primary, secondary6)
                        // secondary6 lists secondary5 above and secondary7 below. Horizontally,
                        // both slots return to the primary.
                        secondary6.tag = NeighborTag(primary, secondary5, primary, secondary7)
                        LayoutHelpers.tagNeighbors(primary, secondary6, primary, secondary4, secondary7)
                    }
                    9 -> {
                        val primary = helper.primaryView()
                        val secondary1 = helper.slotView(0, true)
                        val secondary2 = helper.slotView(1, true)
                        val secondary3 = helper.slotView(2, true)
                        val secondary4 = helper.slotView(3, true)
                        val secondary5 = helper.slotView(4, true)
                        val secondary6 = helper.slotView(5, true)
                        val secondary7 = helper.slotView(6, true)
                        val secondary8 = helper.slotView(7, true)
                        val layoutContent =
                            findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
                        // Nine players use five columns: (width - 6 spacings) / 5. A 1920 px width
                        // with 16 px spacing gives (1920 - 96) / 5 = 364.8, which toPixels turns
                        // into a whole pixel size.
                        val miniSize = ((layoutContent.width - helper.spacing * 6) / 5f).toPixels()
                        val primaryParams = primary.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, primaryParams, 0)
                        primaryParams.dimensionRatio = "W,16:9"
                        primaryParams.startToStart = ConstraintSet.PARENT_ID
                        primaryParams.endToEnd = ConstraintSet.PARENT_ID
                        // The primary sits between two rows: below the top row led by secondary5
                        // and above the bottom row led by secondary1.
                        primaryParams.topToBottom = secondary5.id
                        primaryParams.bottomToTop = secondary1.id
                        // These margins supply the vertical gaps between the primary and both
                        // rows.
                        primaryParams.bottomMargin = helper.spacing
                        primaryParams.topMargin = helper.spacing
                        primary.layoutParams = primaryParams
                        val secondary1Params = secondary1.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary1Params, miniSize)
                        secondary1Params.startToStart = ConstraintSet.PARENT_ID
                        secondary1Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary1Params.endToStart = secondary2.id
                        secondary1Params.horizontalChainStyle = 2
                        secondary1Params.bottomMargin = helper.spacing
                        secondary1.layoutParams = secondary1Params
                        val secondary2Params = secondary2.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary2Params, miniSize)
                        secondary2Params.startToEnd = secondary1.id
                        secondary2Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary2Params.endToStart = secondary3.id
                        secondary2Params.marginStart = helper.spacing
                        secondary2Params.bottomMargin = helper.spacing
                        secondary2.layoutParams = secondary2Params
                        val secondary3Params = secondary3.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary3Params, miniSize)
                        secondary3Params.startToEnd = secondary2.id
                        secondary3Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary3Params.endToStart = secondary4.id
                        secondary3Params.marginStart = helper.spacing
                        secondary3Params.bottomMargin = helper.spacing
                        secondary3.layoutParams = secondary3Params
                        val secondary4Params = secondary4.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary4Params, miniSize)
                        secondary4Params.startToEnd = secondary3.id
                        secondary4Params.endToEnd = ConstraintSet.PARENT_ID
                        secondary4Params.bottomToBottom = ConstraintSet.PARENT_ID
                        secondary4Params.bottomMargin = helper.spacing
                        secondary4Params.marginStart = helper.spacing
                        secondary4.layoutParams = secondary4Params
                        val secondary5Params = secondary5.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary5Params, miniSize)
                        // The top row starts from secondary1's start line, so it follows the
                        // position of the packed bottom chain.
                        secondary5Params.startToStart = secondary1.id
                        secondary5Params.topToTop = ConstraintSet.PARENT_ID
                        secondary5Params.topMargin = helper.spacing
                        secondary5.layoutParams = secondary5Params
                        val secondary6Params = secondary6.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary6Params, miniSize)
                        // secondary6 to secondary8 follow one after another with start margins and
                        // form no chain, so the top row is left-aligned to secondary1 and is not
                        // centered.
                        secondary6Params.startToEnd = secondary5.id
                        secondary6Params.topToTop = ConstraintSet.PARENT_ID
                        secondary6Params.marginStart = helper.spacing
                        secondary6Params.topMargin = helper.spacing
                        secondary6.layoutParams = secondary6Params
                        val secondary7Params = secondary7.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary7Params, miniSize)
                        secondary7Params.startToEnd = secondary6.id
                        secondary7Params.topToTop = ConstraintSet.PARENT_ID
                        secondary7Params.marginStart = helper.spacing
                        secondary7Params.topMargin = helper.spacing
                        secondary7.layoutParams = secondary7Params
                        val secondary8Params = secondary8.layoutParams as ConstraintLayout.LayoutParams
                        setPlaceholderMargins(this, secondary8Params, miniSize)
                        secondary8Params.startToEnd = secondary7.id
                        secondary8Params.topToTop = ConstraintSet.PARENT_ID
                        secondary8Params.marginStart = helper.spacing
                        secondary8Params.topMargin = helper.spacing
                        secondary8.layoutParams = secondary8Params
                        // The primary's second slot leads to the top row and its fourth slot leads
                        // to the bottom row.
                        primary.tag = NeighborTag(null, secondary5, null, secondary1)
                        // Bottom-row tiles wrap horizontally between secondary1 and secondary4.
                        // Their vertical slots go to the primary above and wrap to the top row.
                        secondary1.tag = NeighborTag(secondary4, primary, secondary2, secondary5)
                        secondary2.tag = NeighborTag(secondary1, primary, secondary3, secondary5)
                        secondary3.tag = NeighborTag(secondary2, primary, secondary4, secondary5)
                        secondary4.tag = NeighborTag(secondary3, primary, secondary1, secondary5)
                        // Top-row tiles wrap between secondary5 and secondary8. Their vertical
                        // slots reach the bottom row and the primary.
                        secondary5.tag = NeighborTag(secondary8, secondary1, secondary6, primary)
                        secondary6.tag = NeighborTag(secondary5, secondary1, secondary7, primary)
                        secondary7.tag = NeighborTag(secondary6, secondary1, secondary8, primary)
                        LayoutHelpers.tagNeighbors(secondary7, secondary1, secondary5, primary, secondary8)
                    }
                }
            }
        }

        // This runs after every branch, including preview and the focused single view, so the
        // hints always reflect the layout just applied.
        updateMultiViewHints()
        // Player info is refreshed only on request, so a plain re-layout leaves it unchanged.
        if (refresh) refreshPlayerInfo()
    }

}
