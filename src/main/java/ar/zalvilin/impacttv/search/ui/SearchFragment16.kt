/*
 * Handles editor actions for one EditText: the previous action hides the keyboard and puts the
 * cursor at the end of the text, and all other actions stay unconsumed.
 */
package ar.zalvilin.impacttv.search.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import unnamed.ViewUtils

class SearchFragment16(private val editText: EditText) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if(actionId == EditorInfo.IME_ACTION_PREVIOUS) {
            ViewUtils.hideKeyboard(editText)
            // The text length is read when the posted block runs, 100 ms later, so text changed in
            // that gap still leaves the cursor at its new end.
            editText.postDelayed({
                editText.setSelection(editText.text.length)
            }, 100)
            return true
        }
        // Returning false leaves every other action, such as done or search, to the default
        // handling.
        return false
    }
}
