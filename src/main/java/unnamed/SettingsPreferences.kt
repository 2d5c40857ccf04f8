/*
 * Top-level helpers shared by the settings screens. Java callers see these functions and those of
 * TvGuidePreferences as static methods of one class, because both files carry the same JvmName
 * with JvmMultifileClass. Premium state drives several results: isPremiumUser feeds
 * defaultChannelsSorting, whose value picks the getDefaultSortingSummary text, and it decides
 * getLockIconIfNeeded. All the icon functions end in getMarkedRadioIcon or getUnmarkedRadioIcon,
 * so changing those two drawables changes every radio list. The summary helpers read the current
 * AppSettings values on each call, so a screen gets a fresh summary simply by calling them again.
 */
@file:JvmName("BootReceiverToggle")
@file:JvmMultifileClass

package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceFragmentCompat
import ar.zalvilin.core.util.isLicensingEnabled
import ar.zalvilin.core.util.showDialog
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.PinDialog

// The app-utility members that the settings screens call (icons of radio lists, default
// summaries, the PIN dialog, the unlock-premium screen).

/** Premium: an activation key, or a purchase (state 2) where licensing is available. */
fun isPremiumUser(): Boolean =
    AppConfig.licenseText.isNotEmpty() || (isLicensingEnabled() && AppConfig.licenseType == 2)

/** Icon of the chosen item of a radio list. */
fun getMarkedRadioIcon(fragment: Fragment): Drawable? =
    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_radio_marked_white)

/**
 * A group's default channel sorting: Appearance → Channels sorting, for a premium user only (that
 * screen marks playlist order, 0, for an unpaid user).
 */
fun defaultChannelsSorting(): Int = if (isPremiumUser()) AppSettings.channelsSorting else 0

/** A group's default channel sorting, as its summary shows it. */
fun getDefaultSortingSummary(fragment: Fragment): String = fragment.getString(
    when (defaultChannelsSorting()) {
        // Any value other than 1 or 2 shows playlist order, and a user who is not premium always
        // does, since defaultChannelsSorting gives 0. For example, a premium user with
        // channelsSorting 2 sees the watch-time text, while an unpaid user with the same setting
        // sees playlist order.
        1 -> R.string.tv_guide_sorting_by_name
        2 -> R.string.tv_guide_sorting_by_watch_time
        else -> R.string.tv_guide_sorting_by_playlist_order
    }
)

/** Icon of an item of a radio list that is not chosen. */
fun getUnmarkedRadioIcon(fragment: Fragment): Drawable? =
    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_radio_unmarked_white)

/** The icon of a radio item that is not chosen, as the sorting screens call it (flag and mask unused). */
fun getSortingIcon(fragment: Fragment, flag: Boolean, mask: Int): Drawable? = getUnmarkedRadioIcon(fragment)

// Names the screens use for the same two icons ($default forms: the flag is the default, unused).
fun isPreviewOnPlayerChannels(fragment: Fragment): Drawable? = getMarkedRadioIcon(fragment)
fun `getUnmarkedRadioIcon$default`(fragment: Fragment, flag: Boolean, mask: Int): Drawable? = getUnmarkedRadioIcon(fragment)
fun getSummaryWithFlags(fragment: Fragment, flag: Boolean, mask: Int): Drawable? = getUnmarkedRadioIcon(fragment)
fun getDrawableFor(fragment: Fragment, flag: Boolean, mask: Int): Drawable? = getUnmarkedRadioIcon(fragment)
fun getIconDrawable(fragment: Fragment, flag: Boolean, mask: Int): Drawable? = getUnmarkedRadioIcon(fragment)
fun getMarkedDrawable(fragment: Fragment): Drawable? = getMarkedRadioIcon(fragment)

/** A lock on items that only premium users can change; none for them. */
fun getLockIconIfNeeded(fragment: Fragment): Drawable? =
    if (isPremiumUser()) null else ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_lock_white)

/**
 * The summary follows AppSettings.playerMode: 1 gives the external-player "yes" text, 2 the VOD
 * text, and 0 or any other value the "no" text.
 */
fun getDefaultUseExternalPlayerSummary(fragment: Fragment): String = fragment.getString(
    when (AppSettings.playerMode) {
        1 -> R.string.settings_use_external_player_yes
        2 -> R.string.settings_use_external_player_vod
        else -> R.string.settings_use_external_player_no
    })

/**
 * Audio and video share decoderPrioritySummary; only the AppSettings field that is read differs.
 */
fun getDefaultAudioDecoderPrioritySummary(fragment: Fragment): String = decoderPrioritySummary(fragment, AppSettings.audioDecoderPriority)

fun getDefaultVideoDecoderPrioritySummary(fragment: Fragment): String = decoderPrioritySummary(fragment, AppSettings.videoDecoderPriority)

/**
 * Priority 1 reads as software; every other value, 0 included, reads as hardware.
 */
private fun decoderPrioritySummary(fragment: Fragment, priority: Int): String =
    fragment.getString(if (priority == 1) R.string.settings_decoder_priority_software else R.string.settings_decoder_priority_hardware)

/** Opens the unlock-premium screen. */
fun openUnlockPremium(fragment: Fragment) {
    // The activity is named by a string, so the compiler doesn't check it. If no such activity is
    // declared, startActivity throws ActivityNotFoundException, and requireContext throws when the
    // fragment isn't attached.
    fragment.startActivity(Intent().setClassName(fragment.requireContext(), "ar.zalvilin.impacttv.unlock.ui.UnlockPremiumActivity"))
}

/**
 * Does the same as openUnlockPremium, under the name that other screens call.
 */
fun startUnlockPremium(fragment: Fragment) = openUnlockPremium(fragment)

/** The dialog look of the app, for AlertDialogs built by fragments. */
fun applyDialogTheme(dialog: android.app.Dialog) {
    // Only the window's enter and exit animations are set; when the dialog has no window, nothing
    // changes.
    dialog.window?.attributes?.windowAnimations = R.style.Animation_TvPlayer_Dialog
}

/**
 * Shows the PIN dialog. The last argument is the mask of the arguments left at their defaults
 * (bit 1: [checkVsChangePin] false, 2: [requestCode] 0, 3: [isForChannel] false, 4:
 * [ignoreFirstClick] false, 5: [data] "").
 */
fun showPinDialog(fragmentManager: FragmentManager, checkVsChangePin: Boolean, requestCode: Int, isForChannel: Boolean,
                  ignoreFirstClick: Boolean, data: String?, mask: Int) {
    // Each set bit of mask replaces its argument with the default, whatever the caller passed. For
    // example, mask 6 (2 + 4) gives checkVsChangePin false and requestCode 0 and keeps the other
    // three. A null data becomes an empty string even with bit 32 clear, so PinDialog.Args always
    // gets a non-null data.
    fragmentManager.showDialog(PinDialog::class.java, PinDialog.Args(
        checkVsChangePin = if (mask and 2 != 0) false else checkVsChangePin,
        requestCode = if (mask and 4 != 0) 0 else requestCode,
        isForChannel = if (mask and 8 != 0) false else isForChannel,
        ignoreFirstClick = if (mask and 16 != 0) false else ignoreFirstClick,
        data = if (mask and 32 != 0) "" else data ?: ""))
}

/** Short toast of a string resource. */
fun Context?.toast(resId: Int) {
    // A null receiver, such as the context of a detached fragment, shows nothing instead of
    // throwing.
    if (this != null) Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

/** The preference fragment's host (the settings container) opens [fragment] above it. */
fun PreferenceFragmentCompat.openScreen(fragment: Fragment) {
    (parentFragment as androidx.leanback.preference.LeanbackSettingsFragmentCompat).startPreferenceFragment(fragment)
}

/** The dialog look of the app (the restart dialog). */
fun setupDialog(dialog: android.app.Dialog) = applyDialogTheme(dialog)

/** Icon of the "unlock premium" items. */
fun getKeyIcon(fragment: Fragment): Drawable? = getMarkedRadioIcon(fragment)

/** Click listener of the appearance items that leaves the click to the screen's own handling. */
fun listenerFor(fragment: Fragment): androidx.preference.Preference.OnPreferenceClickListener =
    PreferenceClickListeners.forFragment(fragment)

/** Restarts the app: RestartAppService ends this process and starts the app again. */
fun startRestartAppService() {
    // Uses the application context from appContext, so no screen is needed; the service receives
    // the action "restart".
    appContext.startService(Intent(appContext, ar.zalvilin.impacttv.commons.RestartAppService::class.java).setAction("restart"))
}

/** The notification that RestartAppService shows while it restarts the app. */
fun createNotification(context: Context): android.app.Notification? {
    // The same id both creates the channel and builds the notification, so the two must stay
    // equal.
    val channel = "restart"
    // Notification channels exist from API 26; below that, NotificationCompat ignores the channel
    // id.
    if (android.os.Build.VERSION.SDK_INT >= 26) {
        context.getSystemService(android.app.NotificationManager::class.java)?.createNotificationChannel(
            android.app.NotificationChannel(channel, context.getString(R.string.settings_restart), android.app.NotificationManager.IMPORTANCE_LOW))
    }
    // Android doesn't show a notification without a small icon, so one is set; the title reuses
    // the channel's name string.
    return androidx.core.app.NotificationCompat.Builder(context, channel)
        .setSmallIcon(R.drawable.ic_lock_white)
        .setContentTitle(context.getString(R.string.settings_restart))
        .build()
}

// The radio icons under the names of the font size and transparency screens.
fun `getIcon$default`(fragment: Fragment, flag: Boolean, mask: Int): Drawable? = getUnmarkedRadioIcon(fragment)
fun getSelectedIcon(fragment: Fragment): Drawable? = getMarkedRadioIcon(fragment)
fun `getInvisibleIcon$default`(fragment: Fragment, flag: Boolean, mask: Int): Drawable? = getUnmarkedRadioIcon(fragment)
fun getTransparencyIconBackground(fragment: Fragment): Drawable? = getMarkedRadioIcon(fragment)
// ... and of the player clock's size and transparency screens.
fun loadIcon(fragment: Fragment, flag: Boolean, mask: Int): Drawable? = getUnmarkedRadioIcon(fragment)
fun loadMarkedIcon(fragment: Fragment): Drawable? = getMarkedRadioIcon(fragment)
fun createActiveIconDrawable(fragment: Fragment): Drawable? = getMarkedRadioIcon(fragment)

/**
 * Adds an item to the fragment's screen: a switch (checked as given) when [isSwitch], else a plain
 * item; [order] places it (0 = after the others). The last argument is the mask of the arguments
 * left at their defaults (no summary, no icon, false, false, 0), which are the values passed then.
 */
fun addPreference(fragment: PreferenceFragmentCompat, key: String, title: String, summary: String?, icon: Drawable?,
                  isSwitch: Boolean, checked: Boolean, order: Int, mask: Int): androidx.preference.Preference {
    // checked is applied only to a switch; a plain item ignores it. requireContext throws if the
    // fragment is detached.
    val preference = if (isSwitch) androidx.preference.SwitchPreference(fragment.requireContext()).also { it.isChecked = checked }
        else androidx.preference.Preference(fragment.requireContext())
    preference.key = key
    preference.title = title
    preference.summary = summary
    preference.icon = icon
    // Order 0 leaves the order the screen gives by default, so the item goes after the others; any
    // other value, such as 3, is set as it is.
    if (order != 0) preference.order = order
    // The item is added to the screen already set on the fragment, so that screen must exist
    // first. The returned preference lets the caller attach listeners.
    fragment.preferenceScreen.addPreference(preference)
    return preference
}

/** [addPreference] under the name of the transparency screen. */
fun `appendSwitch$default`(fragment: PreferenceFragmentCompat, key: String, title: String, summary: String?, icon: Drawable?,
                           isSwitch: Boolean, checked: Boolean, order: Int, mask: Int) =
    addPreference(fragment, key, title, summary, icon, isSwitch, checked, order, mask)
