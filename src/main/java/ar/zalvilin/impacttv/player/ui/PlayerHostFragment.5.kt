package ar.zalvilin.impacttv.player.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ar.zalvilin.core.ui.view.CustomConstraintLayout
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import unnamed.PlayerViewIds
import unnamed.ViewAnimations

class PlayerHostFragment :
    TvBaseFragment() {
    private val playerFragments = ArrayList<PlayerFragment>()
    private var isPreviewMode = false
    private var enlargedPlayerFragmentId = -1
    private var activeFragmentId = 0
    private var enterAnimator: Job? = null
    private var alphaJob: Job? = null
    private var centerOffsetEnabled = false
    private val channelsFragment by lazy {
        null
    }

    // Neighbouring containers used for directional focus movement.
    private data class ScreenFocusData(
        val leftContainer: View?,
        val topContainer: View?,
        val rightContainer: View?,
        val bottomContainer: View?
    )

    /**
     * Layout values are captured on construction: requireContext() fails if the fragment is not
     * attached.
     */
    inner class PlayerLayoutHelper(private val usePlaceholder: Boolean) {
        /**
         * The spacing is 2 dp converted to pixels. It is used between columns, at the edges and
         * between rows.
         */
        private val spacing = ViewAnimations.dpToPx(requireContext(), 2)

        val playerView: View
            get() {
                // The enlarged player is used if one exists; otherwise the first fragment is. This
                // throws when playerFragments is empty.
                val activePlayer =
                    playerFragments.find { fragment -> fragment.id == enlargedPlayerFragmentId }
                        ?: playerFragments[0]
                return when {
                    // The fragment currently marked active is shown through the placeholder view
                    // instead of its own view, but only when this helper was built with
                    // usePlaceholder.
                    activePlayer.id == activeFragmentId && usePlaceholder -> {
                        requireView()
                            .findViewById<CustomConstraintLayout>(PlayerViewIds.layoutContent)
                            .findViewById(PlayerViewIds.playerPlaceholder)
                    }

                    else -> {
                        requireView()
                            .findViewById<CustomConstraintLayout>(PlayerViewIds.layoutContent)
                            .findViewById(activePlayer.id)
                    }
                }
            }

        /**
         * When removeActivePlayer is true, index counts only the fragments other than the enlarged
         * one, so it must be below that filtered list's size.
         */
        fun getPlayerView(index: Int, removeActivePlayer: Boolean): View {
            val activePlayer = if (removeActivePlayer) {
                playerFragments.filter { fragment -> fragment.id != enlargedPlayerFragmentId }[index]
            } else {
                playerFragments[index]
            }

            return when {
                activePlayer.id == activeFragmentId && usePlaceholder -> {
                    requireView()
                        .findViewById<CustomConstraintLayout>(PlayerViewIds.layoutContent)
                        .findViewById(PlayerViewIds.playerPlaceholder)
                }

                else -> {
                    requireView()
                        .findViewById<CustomConstraintLayout>(PlayerViewIds.layoutContent)
                        .findViewById(activePlayer.id)
                }
            }
        }

        /**
         * The single player is constrained to all four parent edges, so it is centred.
         */
        fun layoutSinglePlayer() {
            val playerView = getPlayerView(0, false)
            playerView.layoutParams = (playerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyCenterOffset(
                    this, when {
                        // When the offset is enabled, half of the content width is passed on;
                        // otherwise 0 is.
                        centerOffsetEnabled -> {
                            requireView()
                                .findViewById<CustomConstraintLayout>(PlayerViewIds.layoutContent)
                                .width / 2
                        }

                        else -> 0
                    }
                )
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // All-null focus data means no directional neighbours for the single player.
            playerView.tag = ScreenFocusData(
                leftContainer = null,
                topContainer = null,
                rightContainer = null,
                bottomContainer = null
            )
        }

        /**
         * Expects at least five player fragments. Views 1 to 3 form the top row, and views 4 and 5
         * form the bottom row.
         */
        fun layoutFivePlayers() {
            val playerView1 = getPlayerView(0, false)
            val playerView2 = getPlayerView(1, false)
            val playerView3 = getPlayerView(2, false)
            val playerView4 = getPlayerView(3, false)
            val playerView5 = getPlayerView(4, false)

            // Three columns separated by four spacings.
            val widthPadding = spacing * 4
            // This reads the measured width. Before the first layout pass it is 0, and playerWidth
            // then comes out zero or negative.
            val containerWidth =
                requireView()
                    .findViewById<CustomConstraintLayout>(PlayerViewIds.layoutContent)
                    .width
            // Worked example: with a 1920 px container and a 4 px spacing, (1920 - 16) / 3 =
            // 634.67, which rounds to 635. Because of rounding, the three widths plus margins can
            // differ from the container width by about one pixel.
            val playerWidth = ((containerWidth - widthPadding) / 3f).roundToInt()

            playerView1.layoutParams = (playerView1.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyCenterOffset(this, playerWidth)
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                // This view heads a packed vertical chain that ends at the bottom row's parent
                // constraint, so both rows are centred vertically as one block.
                bottomToTop = playerView4.id
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                marginStart = spacing
            }

            playerView2.layoutParams = (playerView2.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyCenterOffset(this, playerWidth)
                val leftContainer = playerView1.id
                startToEnd = leftContainer
                topToTop = leftContainer
                marginStart = spacing
            }

            playerView3.layoutParams = (playerView3.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyCenterOffset(this, playerWidth)
                val leftContainer = playerView2.id
                startToEnd = leftContainer
                topToTop = playerView1.id
                marginStart = spacing
            }

            playerView4.layoutParams = (playerView4.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyCenterOffset(this, playerWidth)
                val leftContainer = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = leftContainer
                // The bottom row is a packed horizontal chain from the parent's start to its end,
                // so the two views are centred under the three above. No marginStart is set here,
                // so the chain is not offset by a spacing.
                endToStart = playerView5.id
                topToBottom = playerView1.id
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = spacing
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }

            playerView5.layoutParams = (playerView5.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyCenterOffset(this, playerWidth)
                startToEnd = playerView4.id
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = playerView4.id
                marginStart = spacing
            }

            // Focus wraps around in each row: left from the first column goes to the third, and
            // right from the third goes back to the first. With only two rows, up and down both
            // point to the other row.
            val tag1 = ScreenFocusData(
                leftContainer = playerView3,
                topContainer = playerView4,
                rightContainer = playerView2,
                bottomContainer = playerView4
            )
            playerView1.tag = tag1
            val tag2 = ScreenFocusData(
                leftContainer = playerView1,
                topContainer = playerView4,
                rightContainer = playerView3,
                bottomContainer = playerView4
            )
            playerView2.tag = tag2

            // The third column has no view below it, so up and down both go to the bottom-right
            // view.
            val tag3 = ScreenFocusData(
                leftContainer = playerView2,
                topContainer = playerView5,
                rightContainer = playerView1,
                bottomContainer = playerView5
            )
            playerView3.tag = tag3

            // The bottom row has two views, so left and right both point to the other one. The
            // bottom-left view pairs with the first column and the bottom-right view with the
            // second.
            val tag4 = ScreenFocusData(
                leftContainer = playerView5,
                topContainer = playerView1,
                rightContainer = playerView5,
                bottomContainer = playerView1
            )
            playerView4.tag = tag4

            val tag5 = ScreenFocusData(
                leftContainer = playerView4,
                topContainer = playerView2,
                rightContainer = playerView4,
                bottomContainer = playerView2
            )
            playerView5.tag = tag5
        }

        /**
         * Expects at least six player fragments, laid out as two rows of three.
         */
        fun layoutSixPlayers() {
            val playerView1 = getPlayerView(0, false)
            val playerView2 = getPlayerView(1, false)
            val playerView3 = getPlayerView(2, false)
            val playerView4 = getPlayerView(3, false)
            val playerView5 = getPlayerView(4, false)
            val playerView6 = getPlayerView(5, false)

            // Three columns separated by four spacings.
            val widthPadding = spacing * 4
            val containerWidth =
                requireView()
                    .findViewById<CustomConstraintLayout>(PlayerViewIds.layoutContent)
                    .width
            val playerWidth = ((containerWidth - widthPadding) / 3f).roundToInt()

            playerView1.layoutParams = (playerView1.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyCenterOffset(this, playerWidth)
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToTop = playerView4.id
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                marginStart = spacing
            }

            playerView2.layoutParams = (playerView2.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyCenterOffset(this, playerWidth)
                val leftContainer = playerView1.id
                startToEnd = leftContainer
                topToTop = leftContainer
                marginStart = spacing
            }

            playerView3.layoutParams = (playerView3.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyCenterOffset(this, playerWidth)
                val leftContainer = playerView2.id
                startToEnd = leftContainer
                topToTop = playerView1.id
                marginStart = spacing
            }

            playerView4.layoutParams = (playerView4.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyCenterOffset(this, playerWidth)
                val leftContainer = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = leftContainer
                topToBottom = playerView1.id
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = spacing
                // Unlike the five-player layout, the bottom row here starts at the parent's start
                // plus one spacing, so it lines up with the top row.
                marginStart = spacing
            }

            playerView5.layoutParams = (playerView5.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyCenterOffset(this, playerWidth)
                val leftContainer = playerView4.id
                startToEnd = leftContainer
                topToTop = leftContainer
                marginStart = spacing
            }

            playerView6.layoutParams = (playerView6.layoutParams as ConstraintLayout.LayoutParams).apply {
                applyCenterOffset(this, playerWidth)
                val leftContainer = playerView5.id
                startToEnd = leftContainer
                topToTop = playerView4.id
                marginStart = spacing
            }

            // The six views form a 3x2 grid. Left and right wrap within a row, and up and down
            // both go to the view in the same column of the other row.
            val tag1 = ScreenFocusData(
                leftContainer = playerView3,
                topContainer = playerView4,
                rightContainer = playerView2,
                bottomContainer = playerView4
            )
            playerView1.tag = tag1
            val tag2 = ScreenFocusData(
                leftContainer = playerView1,
                topContainer = playerView5,
                rightContainer = playerView3,
                bottomContainer = playerView5
            )
            playerView2.tag = tag2

            val tag3 = ScreenFocusData(
                leftContainer = playerView2,
                topContainer = playerView6,
                rightContainer = playerView1,
                bottomContainer = playerView6
            )
            playerView3.tag = tag3

            val tag4 = ScreenFocusData(
                leftContainer = playerView6,
                topContainer = playerView1,
                rightContainer = playerView5,
                bottomContainer = playerView1
            )
            playerView4.tag = tag4

            val tag5 = ScreenFocusData(
                leftContainer = playerView4,
                topContainer = playerView2,
                rightContainer = playerView6,
                bottomContainer = playerView2
            )
            playerView5.tag = tag5

            val tag6 = ScreenFocusData(
                leftContainer = playerView5,
                topContainer = playerView3,
                rightContainer = playerView4,
                bottomContainer = playerView3
            )
            playerView6.tag = tag6
        }
    }
}
