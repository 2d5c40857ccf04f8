/*
 * Builds the preferences of the playlist and group screens on a PreferenceFragmentCompat's screen.
 * Each builder creates the preference, sets it from its arguments and adds it at the end of the
 * screen. Mask bits replace an argument with its default: null for text and icons, true for
 * enabled and selectable. This file also holds the progress-dialog and toast helpers, the radio
 * icons, and the settingsChanged flag that screens set for the guide.
 */
@file:JvmName("BootReceiverToggle")
@file:JvmMultifileClass

package unnamed

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceDataStore
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import ar.zalvilin.core.util.hideDialog
import ar.zalvilin.core.util.showDialog
import ar.zalvilin.impacttv.commons.ui.ProgressDialog

// The preference builders of the playlist and group screens. The Java screens call the forms with
// every argument and a mask of those left at their defaults (bit n: argument n after the fragment).

/** Adds a preference to the screen: [isEnabled] false greys it out, [isSelectable] false makes it a hint. */
fun PreferenceFragmentCompat.addPreference(
    key: String, title: CharSequence?, summary: CharSequence? = null, icon: Drawable? = null,
    isEnabled: Boolean = true, isSelectable: Boolean = true
): Preference = Preference(context).also {
    // Preferences are added in call order, so the screen shows them in that order.
    it.key = key
    it.title = title
    it.summary = summary
    it.icon = icon
    it.isEnabled = isEnabled
    it.isSelectable = isSelectable
    preferenceScreen.addPreference(it)
}

/**
 * For example, mask 12 (4 + 8) gives null summary and icon, and mask 16 forces isEnabled to true.
 * Bits 1 and 2 (key, title) are not checked.
 */
fun addPreference(fragment: PreferenceFragmentCompat, key: String, title: CharSequence?, summary: CharSequence?, icon: Drawable?,
                  isEnabled: Boolean, isSelectable: Boolean, order: Int, mask: Int): Preference =
    fragment.addPreference(key, title, if (mask and 4 != 0) null else summary, if (mask and 8 != 0) null else icon,
        mask and 16 != 0 || isEnabled, mask and 32 != 0 || isSelectable)

/** An item of a radio list (its icon shows whether it is the chosen one). */
fun addRadioPreference(fragment: PreferenceFragmentCompat, key: String, title: CharSequence?, summary: CharSequence?, icon: Drawable?,
                       isEnabled: Boolean, isSelectable: Boolean, order: Int, mask: Int): Preference =
    addPreference(fragment, key, title, summary, icon, isEnabled, isSelectable, order, mask)

/** A switch preference, on when [checked]. */
fun addSwitchPreference(fragment: PreferenceFragmentCompat, key: String, title: CharSequence?, summary: CharSequence?, summaryOn: CharSequence?,
                        summaryOff: CharSequence?, icon: Drawable?, checked: Boolean, isEnabled: Boolean, mask: Int): SwitchPreference =
    SwitchPreference(fragment.context).also {
        it.key = key
        it.title = title
        // Bits 4 to 32 null the summary, summaryOn, summaryOff and icon. Bit 128 forces enabled.
        // checked is always taken as passed.
        it.summary = if (mask and 4 != 0) null else summary
        it.icon = if (mask and 32 != 0) null else icon
        it.summaryOn = if (mask and 8 != 0) null else summaryOn
        it.summaryOff = if (mask and 16 != 0) null else summaryOff
        it.isChecked = checked
        it.isEnabled = mask and 128 != 0 || isEnabled
        fragment.preferenceScreen.addPreference(it)
    }

/** A category heading. */
fun addCategory(fragment: PreferenceFragmentCompat, key: String, title: CharSequence?, order: Int, mask: Int): PreferenceCategory =
    PreferenceCategory(fragment.context).also {
        it.key = key
        it.title = title
        // It is added to the screen, and later preferences are added to the screen too, not into
        // this category.
        fragment.preferenceScreen.addPreference(it)
    }

/** A text field kept in [store] under [key]; its value shows as the summary. */
fun PreferenceFragmentCompat.addEditTextPreference(key: String, title: CharSequence?, store: PreferenceDataStore): EditTextPreference =
    EditTextPreference(context).also {
        it.key = key
        it.title = title
        it.dialogTitle = title
        // The value is read and written through store, not the default SharedPreferences.
        it.preferenceDataStore = store
        // The summary shows the current text.
        it.summaryProvider = EditTextPreference.SimpleSummaryProvider.getInstance()
        preferenceScreen.addPreference(it)
    }

/** The icon of an item of a radio list that is not chosen (the `$default` form). */
fun getMarkedCheckIcon(fragment: Fragment, flag: Boolean, mask: Int): Drawable? = getUnmarkedRadioIcon(fragment)

/** The app's dialog theme on [dialog] (the progress dialog's name for it). */
fun applyTheme(dialog: android.app.Dialog) = applyDialogTheme(dialog)

/** Shows the progress dialog with [message] until [hideProgressDialog]. */
fun androidx.fragment.app.FragmentManager.showProgressDialog(message: String) =
    showDialog(ProgressDialog::class.java, ProgressDialog.Args(message))

/**
 * Hides the dialog shown by showProgressDialog, found by the ProgressDialog class.
 */
fun androidx.fragment.app.FragmentManager.hideProgressDialog() =
    hideDialog(ProgressDialog::class.java)

/** A short toast of [text]; nothing without a context. */
fun showToast(context: android.content.Context?, text: String) {
    // A null context shows nothing and raises no error.
    if (context != null) android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show()
}

/** The icons of a radio list item that is not chosen (the `$default` form) and that is. */
fun createIcon(fragment: Fragment, flag: Boolean, mask: Int): Drawable? = getUnmarkedRadioIcon(fragment)
/**
 * The chosen item's icon, the one handlePreferenceClick gives the picked preference.
 */
fun createCheckedIcon(fragment: Fragment): Drawable? = getMarkedRadioIcon(fragment)

/** Set when a screen changed what the TV guide shows (groups shown or hidden). */
var settingsChanged = false

/** The summary of the default groups sorting (the one the appearance settings give). */
fun getAppVersionName(fragment: Fragment): String = fragment.getString(ar.zalvilin.impacttv.R.string.settings_default)
