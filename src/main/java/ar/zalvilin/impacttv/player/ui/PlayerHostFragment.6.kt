package ar.zalvilin.impacttv.player.ui

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ar.zalvilin.core.ui.view.CustomConstraintLayout
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import unnamed.LazyValue
import unnamed.PlayerViewIds
import unnamed.TaskHandle
import unnamed.TileLayouts
import unnamed.toRoundedInt

class PlayerHostFragment : TvBaseFragment() {

    /**
     * Arranges the player tiles three to a row with [spacing] between them and tags each tile
     * with its left, upper, right and lower neighbour.
     */
    inner class PlayerLayoutHelper(val spacing: Int) {

        /** Seven tiles: two rows of three and one tile below the middle column. */
        fun layoutSevenTiles() {
            val tile1 = tileView(0, false)
            val tile2 = tileView(1, false)
            val tile3 = tileView(2, false)
            val tile4 = tileView(3, false)
            val tile5 = tileView(4, false)
            val tile6 = tileView(5, false)
            val tile7 = tileView(6, false)

            val layoutContent: ViewGroup = findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
            // Each tile is one third of the content width after the outer and inner gaps. With
            // width 1000 and spacing 10 there are four gaps, so (1000 - 40) / 3 = 320.
            val w = toRoundedInt((layoutContent.width - spacing * 4) / 3.0f)

            val params1 = tile1.layoutParams as ConstraintLayout.LayoutParams
            params1.applyTileConstraints(w)
            params1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            // Tile 1 is anchored below to tile 4, so the top row and the middle row form one
            // vertical chain with the rows linked both ways.
            params1.bottomToTop = tile4.id
            // The ޞ field is set to 2 only on the first tile of each layout, so it acts as the
            // head of the top-row chain.
            params1.ޞ = 2
            // Each next tile's params come from the previous tile's params together with the
            // previous and current tile views, so the tiles must be built in order from 1 to 7.
            val params2 = TileLayouts.nextLayoutParams(params1, spacing, tile1, params1, tile2) as ConstraintLayout.LayoutParams
            params2.applyTileConstraints(w)
            params2.startToEnd = tile1.id
            params2.topToTop = tile1.id
            val params3 = TileLayouts.nextLayoutParams(params2, spacing, tile2, params2, tile3) as ConstraintLayout.LayoutParams
            params3.applyTileConstraints(w)
            params3.startToEnd = tile2.id
            params3.topToTop = tile1.id
            val params4 = TileLayouts.nextLayoutParams(params3, spacing, tile3, params3, tile4) as ConstraintLayout.LayoutParams
            params4.applyTileConstraints(w)
            params4.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params4.topToBottom = tile1.id
            // Tile 4 is anchored below to tile 7, so tile 7 joins the vertical chain under the
            // middle row.
            params4.bottomToTop = tile7.id
            params4.topMargin = spacing
            val params5 = TileLayouts.nextLayoutParams(params4, spacing, tile4, params4, tile5) as ConstraintLayout.LayoutParams
            params5.applyTileConstraints(w)
            params5.startToEnd = tile4.id
            params5.topToTop = tile4.id
            val params6 = TileLayouts.nextLayoutParams(params5, spacing, tile5, params5, tile6) as ConstraintLayout.LayoutParams
            params6.applyTileConstraints(w)
            params6.startToEnd = tile5.id
            params6.topToTop = tile4.id
            val params7 = TileLayouts.nextLayoutParams(params6, spacing, tile6, params6, tile7) as ConstraintLayout.LayoutParams
            params7.applyTileConstraints(w)
            // Tile 7 starts at the end of tile 4 with marginStart equal to spacing, which puts it
            // under the middle column rather than the first.
            params7.startToEnd = tile4.id
            params7.topToBottom = tile4.id
            params7.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params7.marginStart = spacing
            params7.topMargin = spacing
            // Only tile 7's params are written back explicitly here. The earlier tiles are
            // assigned by whatever nextLayoutParams does with the views passed to it.
            tile7.layoutParams = params7

            // Each NeighborTag takes its neighbours in the order left, up, right, down. The edges
            // wrap around, so tile 1's left neighbour is tile 3, and every tile in the top row has
            // tile 7 above it.
            tile1.setTag(NeighborTag(tile3, tile7, tile2, tile4))
            tile2.setTag(NeighborTag(tile1, tile7, tile3, tile5))
            tile3.setTag(NeighborTag(tile2, tile7, tile1, tile6))
            // Every tile in the middle row uses tile 7 as its lower neighbour, because tile 7 is
            // the only tile in the last row.
            tile4.setTag(NeighborTag(tile6, tile1, tile5, tile7))
            tile5.setTag(NeighborTag(tile4, tile2, tile6, tile7))
            tile6.setTag(NeighborTag(tile5, tile3, tile4, tile7))
            // Tile 7 has no left or right neighbour here, so those two are passed as null. Its up
            // neighbour is tile 5 and its down neighbour is tile 2.
            TileLayouts.tagNeighbors(null, tile5, null, tile2, tile7)
        }

        /** Eight tiles: two rows of three and two tiles below. */
        fun layoutEightTiles() {
            val tile1 = tileView(0, false)
            val tile2 = tileView(1, false)
            val tile3 = tileView(2, false)
            val tile4 = tileView(3, false)
            val tile5 = tileView(4, false)
            val tile6 = tileView(5, false)
            val tile7 = tileView(6, false)
            val tile8 = tileView(7, false)

            val layoutContent: ViewGroup = findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
            val w = toRoundedInt((layoutContent.width - spacing * 4) / 3.0f)

            val params1 = tile1.layoutParams as ConstraintLayout.LayoutParams
            params1.applyTileConstraints(w)
            params1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params1.bottomToTop = tile4.id
            params1.ޞ = 2
            val params2 = TileLayouts.nextLayoutParams(params1, spacing, tile1, params1, tile2) as ConstraintLayout.LayoutParams
            params2.applyTileConstraints(w)
            params2.startToEnd = tile1.id
            params2.topToTop = tile1.id
            val params3 = TileLayouts.nextLayoutParams(params2, spacing, tile2, params2, tile3) as ConstraintLayout.LayoutParams
            params3.applyTileConstraints(w)
            params3.startToEnd = tile2.id
            params3.topToTop = tile1.id
            val params4 = TileLayouts.nextLayoutParams(params3, spacing, tile3, params3, tile4) as ConstraintLayout.LayoutParams
            params4.applyTileConstraints(w)
            params4.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params4.topToBottom = tile1.id
            params4.bottomToTop = tile7.id
            params4.topMargin = spacing
            val params5 = TileLayouts.nextLayoutParams(params4, spacing, tile4, params4, tile5) as ConstraintLayout.LayoutParams
            params5.applyTileConstraints(w)
            params5.startToEnd = tile4.id
            params5.topToTop = tile4.id
            val params6 = TileLayouts.nextLayoutParams(params5, spacing, tile5, params5, tile6) as ConstraintLayout.LayoutParams
            params6.applyTileConstraints(w)
            params6.startToEnd = tile5.id
            params6.topToTop = tile4.id
            val params7 = TileLayouts.nextLayoutParams(params6, spacing, tile6, params6, tile7) as ConstraintLayout.LayoutParams
            params7.applyTileConstraints(w)
            params7.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            // Tiles 7 and 8 are linked to each other and to both edges of the parent. This makes a
            // horizontal chain that holds them together as a pair.
            params7.endToStart = tile8.id
            params7.topToBottom = tile4.id
            params7.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params7.topMargin = spacing
            // The ޝ field is set to 2 only on tile 7, the head of the horizontal chain formed by
            // tiles 7 and 8.
            params7.ޝ = 2
            tile7.layoutParams = params7

            // Tile 8 is the last tile, so it has no following tile to derive its params from. It
            // therefore starts from its own current params instead of calling nextLayoutParams.
            val params8 = tile8.layoutParams as ConstraintLayout.LayoutParams
            params8.applyTileConstraints(w)
            params8.startToEnd = tile7.id
            params8.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params8.topToTop = tile7.id
            params8.marginStart = spacing
            tile8.layoutParams = params8

            tile1.setTag(NeighborTag(tile3, tile7, tile2, tile4))
            tile2.setTag(NeighborTag(tile1, tile7, tile3, tile5))
            // In this layout the bottom row holds only tiles 7 and 8. Tile 3 and tile 6 therefore
            // wrap vertically to tile 8, the closest tile in that row.
            tile3.setTag(NeighborTag(tile2, tile8, tile1, tile6))
            tile4.setTag(NeighborTag(tile6, tile1, tile5, tile7))
            tile5.setTag(NeighborTag(tile4, tile2, tile6, tile8))
            tile6.setTag(NeighborTag(tile5, tile3, tile4, tile8))
            // Tile 7 has tile 8 as both its left and its right neighbour, because the bottom row
            // wraps around with only two tiles in it.
            tile7.setTag(NeighborTag(tile8, tile4, tile8, tile1))
            TileLayouts.tagNeighbors(tile7, tile5, tile7, tile1, tile8)
        }

        /** Nine tiles: 3x3 grid. */
        fun layoutNineTiles() {
            val tile1 = tileView(0, false)
            val tile2 = tileView(1, false)
            val tile3 = tileView(2, false)
            val tile4 = tileView(3, false)
            val tile5 = tileView(4, false)
            val tile6 = tileView(5, false)
            val tile7 = tileView(6, false)
            val tile8 = tileView(7, false)
            val tile9 = tileView(8, false)

            val layoutContent: ViewGroup = findCachedViewById(PlayerViewIds.layoutContent) as CustomConstraintLayout
            val w = toRoundedInt((layoutContent.width - spacing * 4) / 3.0f)

            val params1 = tile1.layoutParams as ConstraintLayout.LayoutParams
            params1.applyTileConstraints(w)
            params1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params1.bottomToTop = tile4.id
            params1.ޞ = 2
            val params2 = TileLayouts.nextLayoutParams(params1, spacing, tile1, params1, tile2) as ConstraintLayout.LayoutParams
            params2.applyTileConstraints(w)
            params2.startToEnd = tile1.id
            params2.topToTop = tile1.id
            val params3 = TileLayouts.nextLayoutParams(params2, spacing, tile2, params2, tile3) as ConstraintLayout.LayoutParams
            params3.applyTileConstraints(w)
            params3.startToEnd = tile2.id
            params3.topToTop = tile1.id
            val params4 = TileLayouts.nextLayoutParams(params3, spacing, tile3, params3, tile4) as ConstraintLayout.LayoutParams
            params4.applyTileConstraints(w)
            params4.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params4.topToBottom = tile1.id
            // Tile 4 is anchored below to tile 7, which closes the three-row vertical chain from
            // the top of the parent to the bottom.
            params4.bottomToTop = tile7.id
            params4.topMargin = spacing
            val params5 = TileLayouts.nextLayoutParams(params4, spacing, tile4, params4, tile5) as ConstraintLayout.LayoutParams
            params5.applyTileConstraints(w)
            params5.startToEnd = tile4.id
            params5.topToTop = tile4.id
            val params6 = TileLayouts.nextLayoutParams(params5, spacing, tile5, params5, tile6) as ConstraintLayout.LayoutParams
            params6.applyTileConstraints(w)
            params6.startToEnd = tile5.id
            params6.topToTop = tile4.id
            val params7 = TileLayouts.nextLayoutParams(params6, spacing, tile6, params6, tile7) as ConstraintLayout.LayoutParams
            params7.applyTileConstraints(w)
            params7.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params7.topToBottom = tile4.id
            params7.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params7.topMargin = spacing
            val params8 = TileLayouts.nextLayoutParams(params7, spacing, tile7, params7, tile8) as ConstraintLayout.LayoutParams
            params8.applyTileConstraints(w)
            params8.startToEnd = tile7.id
            params8.topToTop = tile7.id
            val params9 = TileLayouts.nextLayoutParams(params8, spacing, tile8, params8, tile9) as ConstraintLayout.LayoutParams
            params9.applyTileConstraints(w)
            params9.startToEnd = tile8.id
            params9.topToTop = tile7.id
            // Tile 9 gets an explicit marginStart, which is also what tile 7 gets in the
            // seven-tile layout and tile 8 in the eight-tile layout.
            params9.marginStart = spacing
            tile9.layoutParams = params9

            // The grid wraps in both directions, in the order left, up, right, down. For example,
            // tile 1 has tile 3 to its left and tile 7 above it.
            tile1.setTag(NeighborTag(tile3, tile7, tile2, tile4))
            tile2.setTag(NeighborTag(tile1, tile8, tile3, tile5))
            tile3.setTag(NeighborTag(tile2, tile9, tile1, tile6))
            tile4.setTag(NeighborTag(tile6, tile1, tile5, tile7))
            tile5.setTag(NeighborTag(tile4, tile2, tile6, tile8))
            tile6.setTag(NeighborTag(tile5, tile3, tile4, tile9))
            tile7.setTag(NeighborTag(tile9, tile4, tile8, tile1))
            tile8.setTag(NeighborTag(tile7, tile5, tile9, tile2))
            // This call supplies the tags for tile 9, which is the only tile not tagged directly
            // above. Its neighbours are tile 8 to the left, tile 6 above, tile 7 to the right and
            // tile 3 below.
            TileLayouts.tagNeighbors(tile8, tile6, tile7, tile3, tile9)
        }
    }

    var activeFragmentId = 0
    var enlargedPlayerFragmentId = 0
    var enterAnimator: TaskHandle? = null
    var alphaJob: TaskHandle? = null
    /**
     * viewCache is filled lazily by findCachedViewById, and it stays null until the first lookup.
     */
    var viewCache: HashMap<Int, View>? = null

    val playerFragments: ArrayList<PlayerFragment> = ArrayList()

    val channelsFragment: LazyValue

    var centerOffsetEnabled: Boolean = false
    var isPreviewMode = false
}
