package ar.zalvilin.impacttv.player.ui

import android.view.View

/**
 * BUILD SCAFFOLD, not part of the app: holds PlayerHostFragment.NeighborTag, which the first
 * commit's CommonHelpers names, until the merged PlayerHostFragment.kt (src/main) joins the
 * build. Delete this file then.
 */
class PlayerHostFragment {
    class NeighborTag(val left: View?, val top: View?, val right: View?, val bottom: View?)
}
