package unnamed

import android.app.AlertDialog
import ar.zalvilin.impacttv.R

/** The look of the app's alert dialogs: the card background of its menus. */
object DialogStyling {
    @JvmStatic
    fun style(dialog: AlertDialog) {
        dialog.window?.setBackgroundDrawableResource(R.drawable.card_background)
    }
}
