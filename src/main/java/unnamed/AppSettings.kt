/*
 * Reads and writes the app's settings in the default shared preferences, each setting through a
 * Pref object that knows its key and its default. Every get reads the preferences afresh, and
 * every set opens its own editor and applies it. Nothing is held here except the sleep delay,
 * which lives only in memory. Kotlin callers use the properties and functions, while Java callers
 * use those statics or the Pref fields directly. The init blocks fill the property-reference array
 * at the indices that Java code passes, and change listeners registered through any of the
 * register pairs all go to the same preferences object.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import kotlin.reflect.KProperty

/**
 * The app's settings, kept in the default shared preferences (the settings screens write the same
 * keys). Java code reads and writes them through the `*$delegate` / `*Delegate` objects with the
 * property at its index in `$$delegatedProperties`; Kotlin code uses the properties.
 */
object AppSettings {

    /**
     * Lets Java code reach the object as a plain static field; it is the same object that the
     * Kotlin name refers to.
     */
    @JvmField val instance: AppSettings = this

    /**
     * Computed on each access rather than stored, so creating the object and its Pref fields never
     * touches AppContextProvider.appContext. Only the first get or set that really reads the
     * preferences needs the context to be set.
     */
    @JvmStatic
    val prefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(AppContextProvider.appContext)

    /** The settings' shared preferences, for code that has a context at hand. */
    @JvmStatic operator fun get(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** One stored setting: its key and its default value. */
    abstract class Pref<T>(@JvmField val key: String, @JvmField val default: T) {
        // Returns the stored value, or the default when the key is absent; the in-memory sleep
        // delay overrides this to ignore the preferences entirely.
        abstract fun read(prefs: SharedPreferences): T
        // The preference-backed subclasses put the value and call apply, which updates the
        // in-memory preferences at once and writes the file in the background.
        abstract fun write(editor: SharedPreferences.Editor, value: T)
        fun get(): T = read(prefs)
        // Each call opens a fresh editor, so several sets are several separate applies. Listeners
        // get one callback per key, and a reader between two sets can see a mix of old and new
        // values. The let only gives the function a Unit result.
        fun set(value: T) = write(prefs.edit(), value).let { Unit }
        // Lets a Pref serve as a property delegate; thisRef and property are ignored, so Java
        // callers may pass null or any entry of $$delegatedProperties.
        operator fun getValue(thisRef: Any?, property: KProperty<*>?): T = get()
        operator fun setValue(thisRef: Any?, property: KProperty<*>?, value: T) = set(value)
    }

    /**
     * SharedPreferences throws ClassCastException when a key holds a value of another type, so two
     * Pref objects that share a key must also share a type.
     */
    class IntPref(key: String, default: Int) : Pref<Int>(key, default) {
        override fun read(prefs: SharedPreferences) = prefs.getInt(key, default)
        override fun write(editor: SharedPreferences.Editor, value: Int) = editor.putInt(key, value).apply()
    }

    class LongPref(key: String, default: Long) : Pref<Long>(key, default) {
        override fun read(prefs: SharedPreferences) = prefs.getLong(key, default)
        override fun write(editor: SharedPreferences.Editor, value: Long) = editor.putLong(key, value).apply()
    }

    class BooleanPref(key: String, default: Boolean) : Pref<Boolean>(key, default) {
        override fun read(prefs: SharedPreferences) = prefs.getBoolean(key, default)
        override fun write(editor: SharedPreferences.Editor, value: Boolean) = editor.putBoolean(key, value).apply()
    }

    class StringPref(key: String, default: String) : Pref<String>(key, default) {
        /**
         * getString is seen as nullable from Kotlin, so the default is applied again to keep the
         * result non-null.
         */
        override fun read(prefs: SharedPreferences) = prefs.getString(key, default) ?: default
        override fun write(editor: SharedPreferences.Editor, value: String) = editor.putString(key, value).apply()
    }

    // Properties are not declared with `by`: Kotlin would then make its own $$delegatedProperties.

    /** The properties that the Java callers pass to the delegates, at the indices they use. */
    @JvmField val `$$delegatedProperties`: Array<KProperty<*>?> = arrayOfNulls(176)
    /**
     * A second name for the same array, not a copy: an index written through one name is seen
     * through the other, and likewise through properties below.
     */
    @JvmField val delegatedProperties = `$$delegatedProperties`

    /**
     * SharedPreferences holds its change listeners only weakly, so the caller must keep its own
     * reference or the listener can stop being called.
     */
    @JvmStatic fun register(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        prefs.registerOnSharedPreferenceChangeListener(listener)

    /**
     * Needs the same listener instance that was registered; every other register/unregister pair
     * in this object forwards to this one or to register.
     */
    @JvmStatic fun unregister(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        prefs.unregisterOnSharedPreferenceChangeListener(listener)

    // ---- start --------------------------------------------------------------------------------

    @JvmField val launchModeDelegate = IntPref("launchMode", 0)
    @JvmField val restoreModeDelegate = IntPref("restoreMode", 0)
    @JvmField val pendingCodeDelegate = StringPref("pendingCode", "")
    @JvmField val timestampDelegate = LongPref("timestamp", 0L)
    @JvmField val autoStartDelegate = BooleanPref("isAutoStartEnabled", false)

    /**
     * The launch mode has only a getter in this object.
     */
    @JvmStatic fun launchMode(): Int = launchModeDelegate.get()
    @JvmStatic var restoreMode: Int get() = restoreModeDelegate.get(); set(value) = restoreModeDelegate.set(value)
    @JvmStatic var pendingCode: String get() = pendingCodeDelegate.get(); set(value) = pendingCodeDelegate.set(value)
    @JvmStatic fun resetTimestamp(value: Long) = timestampDelegate.set(value)
    @JvmStatic fun isAutoStartEnabled(): Boolean = autoStartDelegate.get()

    // ---- data ---------------------------------------------------------------------------------

    // TV guide data: the guide update, its interval and the days of past programs it keeps.
    @JvmField val pastDaysToKeepTvGuidePref = IntPref("daysToKeepTvGuide", 1)
    @JvmField val tvGuideUpdateIntervalPref = IntPref("tvGuideUpdateIntervalHours", 24)
    @JvmField val lastTvGuideUpdateTimePref = LongPref("lastTvGuideUpdateTime", 0L)
    @JvmField val lastTvGuideKeyPref = StringPref("lastTvGuideKey", "")
    @JvmField val defaultTvGuideSourceIdPref = LongPref("defaultTvGuideSourceId", 0L)

    /** Days of past programs that the guide keeps (1 to 21). */
    @JvmStatic var pastDaysToKeepTvGuide: Int get() = pastDaysToKeepTvGuidePref.get(); set(value) = pastDaysToKeepTvGuidePref.set(value)

    /** Hours between scheduled guide updates; 0 = no scheduled update. */
    @JvmStatic var tvGuideUpdateIntervalHours: Int get() = tvGuideUpdateIntervalPref.get(); set(value) = tvGuideUpdateIntervalPref.set(value)
    /**
     * An alias of the property above for callers that want a function; like every getter here, it
     * reads the preferences on each call.
     */
    @JvmStatic fun updateIntervalHours(): Int = tvGuideUpdateIntervalHours

    /** When the guide was last updated (epoch ms); 0 = never. */
    @JvmStatic var lastTvGuideUpdateTime: Long get() = lastTvGuideUpdateTimePref.get(); set(value) = lastTvGuideUpdateTimePref.set(value)
    @JvmStatic fun lastUpdateTime(): Long = lastTvGuideUpdateTime

    /** The guide source URL whose update failed last ("" after a success). */
    @JvmStatic var lastKey: String get() = lastTvGuideKeyPref.get(); set(value) = lastTvGuideKeyPref.set(value)

    /** Hours of guide that one update reads: the update reads every channel for any positive value. */
    @JvmStatic val syncIntervalInHours: Long get() = 24L

    /** The guide source that new playlists may use (0 = none). */
    @JvmStatic fun defaultTvGuideSourceId(): Long = defaultTvGuideSourceIdPref.get()

    // ---- settings -----------------------------------------------------------------------------

    @JvmField val properties = `$$delegatedProperties`

    /**
     * These only forward, so a listener added through one pair can be removed through
     * addListener's, registerChangeListener's or the base pair.
     */
    @JvmStatic fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = register(listener)
    @JvmStatic fun unregisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = unregister(listener)

    /** External player: 0 = no, 1 = yes, 2 = for VOD only. */
    @JvmField val playerModeDelegate = IntPref("externalPlayerOption", 0)
    /** Player buffer: 0 = normal, 1 = large, 2 = very large. */
    @JvmField val bufferModeDelegate = IntPref("playerBufferSize", 0)
    /**
     * Read through isAmlogicFixEnabled below; this object gives it no setter property, so it
     * changes only through this Pref's set or a write to its key.
     */
    @JvmField val amlogicFixEnabled = BooleanPref("isAmlogicFixEnabled", false)
    @JvmField val shieldFixEnabled = BooleanPref("isShieldFixEnabled", false)
    /** Decoder priority: 0 = hardware first, 1 = software first. */
    @JvmField val audioDecoderPriorityDelegate = IntPref("audioDecoderPriority", 0)
    @JvmField val videoDecoderPriorityDelegate = IntPref("videoDecoderPriority", 0)
    @JvmField val autoFrameRateDelegate = BooleanPref("isAutoFrameRateEnabled", false)
    @JvmField val audioPassthroughDelegate = BooleanPref("isAudioPassthroughEnabled", false)

    /**
     * No range check: any Int is stored, so a value outside 0 to 2 reaches whoever reads
     * playerMode.
     */
    @JvmStatic var playerMode: Int get() = playerModeDelegate.get(); set(value) = playerModeDelegate.set(value)
    @JvmStatic var bufferMode: Int get() = bufferModeDelegate.get(); set(value) = bufferModeDelegate.set(value)
    /**
     * Same Pref as bufferMode and rebufferBaseMode, so the three names always return the same
     * number.
     */
    @JvmStatic val playerBufferSize: Int get() = bufferModeDelegate.get()
    @JvmStatic var audioDecoderPriority: Int get() = audioDecoderPriorityDelegate.get(); set(value) = audioDecoderPriorityDelegate.set(value)
    @JvmStatic var videoDecoderPriority: Int get() = videoDecoderPriorityDelegate.get(); set(value) = videoDecoderPriorityDelegate.set(value)
    @JvmStatic val isAmlogicFixEnabled: Boolean get() = amlogicFixEnabled.get()
    @JvmStatic val isShieldFixEnabled: Boolean get() = shieldFixEnabled.get()
    @JvmStatic val isAutoFrameRateEnabled: Boolean get() = autoFrameRateDelegate.get()
    @JvmStatic val isAudioPassthroughEnabled: Boolean get() = audioPassthroughDelegate.get()
    /** Auto frame rate may switch to a 2160p mode for a 2160p video (the auto frame rate screen's switch). */
    @JvmField val switchResolutionFor4KPref = BooleanPref("switchResolutionFor4K", false)

    /**
     * Kotlin runs an object's initializers and init blocks in source order, so this block relies
     * on $$delegatedProperties being declared above it. Storing property references reads no
     * preferences, so no context is needed yet. Indices that no init block sets stay null.
     */
    init {
        `$$delegatedProperties`[81] = AppSettings::playerMode
        `$$delegatedProperties`[82] = AppSettings::bufferMode
        `$$delegatedProperties`[85] = AppSettings::isAmlogicFixEnabled
        `$$delegatedProperties`[86] = AppSettings::isShieldFixEnabled
        `$$delegatedProperties`[87] = AppSettings::audioDecoderPriority
        `$$delegatedProperties`[88] = AppSettings::videoDecoderPriority
    }

    // parental controls and the PIN dialog
    @JvmField val pinCodeDelegate = StringPref("pinCode", "")
    @JvmField val parentalControlsDelegate = BooleanPref("isParentalControlsEnabled", false)
    /** PIN input: 0 = picker, 1 = keyboard. */
    @JvmField val pinInputMethodDelegate = IntPref("pinInputMethod", 0)
    /** When the PIN is asked again after an unlock: 0 = always, 1..6 = after longer and longer times. */
    @JvmField val dontRequirePinDelegate = IntPref("dontRequirePinAfterUnlocking", 0)
    @JvmField val pinUnlockTimeDelegate = LongPref("pinUnlockTime", 0L)
    @JvmField val pinLockoutEndDelegate = LongPref("pinLockoutEnd", 0L)

    /**
     * Stored as given, so the string set here is exactly what pinCode and pinPlaceholder return
     * afterwards.
     */
    @JvmStatic var pinCode: String get() = pinCodeDelegate.get(); set(value) = pinCodeDelegate.set(value)
    @JvmStatic fun pinPlaceholder(): String = pinCodeDelegate.get()
    @JvmStatic fun pinLength(): Int = pinInputMethodDelegate.get()
    @JvmStatic var pinInputMethod: Int get() = pinInputMethodDelegate.get(); set(value) = pinInputMethodDelegate.set(value)
    @JvmStatic var dontRequirePinAfterUnlocking: Int get() = dontRequirePinDelegate.get(); set(value) = dontRequirePinDelegate.set(value)
    /**
     * True only when the stored value is exactly 0; every other value, including a negative one,
     * makes this false.
     */
    @JvmStatic val askPinAlways: Boolean get() = dontRequirePinDelegate.get() == 0
    @JvmStatic var pinUnlockTime: Long get() = pinUnlockTimeDelegate.get(); set(value) = pinUnlockTimeDelegate.set(value)
    @JvmStatic var pinLockoutEnd: Long get() = pinLockoutEndDelegate.get(); set(value) = pinLockoutEndDelegate.set(value)

    /**
     * Runs after the PIN prefs above it; index 145 is the slot that Java callers use for the PIN
     * input method.
     */
    init {
        `$$delegatedProperties`[145] = AppSettings::pinInputMethod
    }

    // appearance
    /** Language code of the app ("" = the device's). */
    @JvmField val languageDelegate = StringPref("language", "")
    /** Font size of the lists: 0 small, 1 medium, 2 large, 3 very large. */
    @JvmField val `fontSize$delegate` = IntPref("fontSize", 1)
    /** Transparency (0 to 100) of the interface over the player. */
    @JvmField val transparencyDelegate = IntPref("uiTransparency", 0)
    /** Channels sorting: 0 by playlist order, 1 by name, 2 by watch time. */
    @JvmField val channelsSortingDelegate = IntPref("channelsSorting", 0)
    /** Logos priority: 0 playlists, 1 folder, 2 TV guide. */
    @JvmField val logosPriorityDelegate = IntPref("logosPriority", 0)
    /** The folder that logos are taken from ("" = none); nothing reads it yet. */
    @JvmField val logosFolderDelegate = StringPref("logosFolder", "")
    /**
     * These four switches are also read further down under other names (isPreviewChannelsEnabled,
     * isPlayerOptionEnabled, isPreviewPlayerEnabled, isPreviewOptionEnabled). Writing one pref
     * changes both names.
     */
    @JvmField val autoPlayChannelsOnChannelsListDelegate = BooleanPref("autoPlayChannelsOnChannelsList", false)
    @JvmField val channelsListPreviewDelegate = BooleanPref("stayOnPlayerChannelsListInPreview", false)
    @JvmField val autoPlayChannelsOnTvGuideDelegate = BooleanPref("autoPlayChannelsOnTvGuide", false)
    @JvmField val stayOnTvGuideInPreviewDelegate = BooleanPref("stayOnTvGuideInPreview", false)

    @JvmStatic var language: String get() = languageDelegate.get(); set(value) = languageDelegate.set(value)
    @JvmStatic var fontSize: Int get() = `fontSize$delegate`.get(); set(value) = `fontSize$delegate`.set(value)
    @JvmStatic var transparency: Int get() = transparencyDelegate.get(); set(value) = transparencyDelegate.set(value)
    @JvmStatic var channelsSorting: Int get() = channelsSortingDelegate.get(); set(value) = channelsSortingDelegate.set(value)
    @JvmStatic var logosPriority: Int get() = logosPriorityDelegate.get(); set(value) = logosPriorityDelegate.set(value)
    @JvmStatic var logosFolder: String get() = logosFolderDelegate.get(); set(value) = logosFolderDelegate.set(value)
    /** The logos folder, as LogosFolderFragment names it. */
    @JvmStatic var value: String get() = logosFolder; set(value) { logosFolder = value }
    /** Channels start playing as they are selected in the player's channels list. */
    @JvmStatic fun isStayOnPlayerEnabled(): Boolean = autoPlayChannelsOnChannelsListDelegate.get()
    @JvmStatic val isChannelsListPreview: Boolean get() = channelsListPreviewDelegate.get()
    @JvmStatic fun isAutoPlayChannelsOnTvGuide(): Boolean = autoPlayChannelsOnTvGuideDelegate.get()
    @JvmStatic fun isStayOnTvGuideInPreview(): Boolean = stayOnTvGuideInPreviewDelegate.get()

    /**
     * Aliases over the same prefs as fontSize, language and transparency; getSummaryValue and
     * getTransparencyValue return the same number.
     */
    @JvmStatic fun getChannelsFontSize(): Int = fontSize
    @JvmStatic fun getSelectedLanguage(): String = language
    @JvmStatic fun getSummaryValue(): Int = transparency
    @JvmStatic fun getTransparencyValue(): Int = transparency

    @JvmStatic fun registerChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = register(listener)
    @JvmStatic fun unregisterChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = unregister(listener)

    init {
        `$$delegatedProperties`[14] = AppSettings::logosPriority
        `$$delegatedProperties`[23] = AppSettings::fontSize
        `$$delegatedProperties`[44] = AppSettings::channelsSorting
        `$$delegatedProperties`[48] = AppSettings::transparency
        `$$delegatedProperties`[66] = AppSettings::isChannelsListPreview
    }

    /** Groups sorting: 0 by playlist order, 1 by name. */
    @JvmField val groupsSortingDelegate = IntPref("groupsSorting", 0)
    /**
     * Any Int is stored; the values 0 and 1 carry the meanings listed above.
     */
    @JvmStatic var groupsSorting: Int get() = groupsSortingDelegate.get(); set(value) = groupsSortingDelegate.set(value)
    /** All channels lists the channels of each playlist together, in the playlists' order (its sorting screen's switch). */
    @JvmField val groupChannelsByPlaylistsPref = BooleanPref("shouldGroupChannelsByPlaylists", false)
    /**
     * Forwards like the other pairs, so the same listener must not be counted on as being
     * registered twice.
     */
    @JvmStatic fun addListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = register(listener)
    @JvmStatic fun removeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = unregister(listener)

    /**
     * Like the other blocks, it only stores the reference; groupsSortingDelegate above it already
     * exists, but this block does not read it.
     */
    init {
        `$$delegatedProperties`[45] = AppSettings::groupsSorting
    }

    // the player clock (the player shows it when it is on)
    @JvmField val playerClockEnabledPref = BooleanPref("isPlayerClockEnabled", false)
    /** Player clock position: 0 top left, 1 top right, 2 bottom left, 3 bottom right. */
    @JvmField val playerClockPositionPref = IntPref("playerClockPosition", 0)
    /** Player clock size: 0 small, 1 medium, 2 large. */
    @JvmField val playerClockSizePref = IntPref("playerClockSize", 1)
    /** Player clock transparency: 0 no, 1 low, 2 medium, 3 high. */
    @JvmField val `playerClockTransparency$delegate` = IntPref("playerClockTransparency", 0)

    /**
     * The clock's enabled flag is read-only here, while position, size and transparency can also
     * be set from Kotlin.
     */
    @JvmStatic val isPlayerClockEnabled: Boolean get() = playerClockEnabledPref.get()
    @JvmStatic var playerClockPosition: Int get() = playerClockPositionPref.get(); set(value) = playerClockPositionPref.set(value)
    @JvmStatic var playerClockSize: Int get() = playerClockSizePref.get(); set(value) = playerClockSizePref.set(value)
    @JvmStatic var playerClockTransparency: Int get() = `playerClockTransparency$delegate`.get(); set(value) = `playerClockTransparency$delegate`.set(value)

    /**
     * Only size and transparency get indices; position and the enabled flag are reached through
     * their fields or properties.
     */
    init {
        `$$delegatedProperties`[70] = AppSettings::playerClockSize
        `$$delegatedProperties`[71] = AppSettings::playerClockTransparency
    }

    // ---- playlists, unlock, services ----------------------------------------------------------

    /** How the playlists are listed for premium users: 0 their order, 1 by name, 2 as added. */
    @JvmField val playlistsSortModeDelegate = IntPref("playlistsSortMode", 0)

    /**
     * Values outside 0 to 2 are stored as given.
     */
    @JvmStatic var playlistsSortMode: Int get() = playlistsSortModeDelegate.get(); set(value) = playlistsSortModeDelegate.set(value)

    /** Start-up services: start the app after the device boots (A), start the HDMI service at boot (B). */
    @JvmField val startOnBootPref = BooleanPref("startOnBoot", false)
    @JvmField val startOnHdmiPref = BooleanPref("startOnHdmi", false)

    @JvmStatic fun isEnabledA(): Boolean = startOnBootPref.get()
    @JvmStatic fun isEnabledB(): Boolean = startOnHdmiPref.get()

    // ---- player -------------------------------------------------------------------------------

    @JvmField val userAgentPref = StringPref("userAgent", "")
    @JvmField val textEnabledPref = BooleanPref("isTextEnabled", false)

    /** The user agent of stream requests; empty = the player's default. */
    @JvmStatic var userAgent: String get() = userAgentPref.get(); set(value) = userAgentPref.set(value)

    /** Player buffer size: 0 normal, 1 large, 2 very large (the start and rebuffer thresholds). */
    @JvmStatic val rebufferBaseMode: Int get() = bufferModeDelegate.get()

    /** Whether subtitles are shown (the closed captions screen turns them on and off). */
    @JvmStatic var textEnabled: Boolean get() = textEnabledPref.get(); set(value) = textEnabledPref.set(value)

    /**
     * The last channel and its group are four keys written one after another by setLastChannel.
     * With nothing stored, the defaults give channel 0 in the ALL group of playlist 0 with an
     * empty name.
     */
    @JvmField val lastChannelIdPref = LongPref("lastChannelId", 0L)
    /**
     * Holds the enum's ordinal, and lastGroup indexes GroupType.values() with it. Reordering or
     * inserting GroupType constants changes which group a stored number means, and a number past
     * the last constant throws ArrayIndexOutOfBoundsException.
     */
    @JvmField val lastGroupTypePref = IntPref("lastGroupType", GroupType.ALL.ordinal)
    @JvmField val lastGroupPlaylistPref = LongPref("lastGroupPlaylistId", 0L)
    @JvmField val lastGroupNamePref = StringPref("lastGroupName", "")

    /** The channel played last (0 = none), which the player turns on at start. */
    @JvmStatic fun lastId(): Long = lastChannelIdPref.get()
    /**
     * An alias of lastId; it reads the same key.
     */
    @JvmStatic fun currentChannelId(): Long = lastId()

    /** The group the last channel was played from. */
    @JvmStatic fun lastGroup(): ChannelGroup =
        ChannelGroup(GroupType.values()[lastGroupTypePref.get()], lastGroupPlaylistPref.get(), lastGroupNamePref.get())

    /**
     * Four separate applies: a listener or reader between them can see the new channel id together
     * with the previous group's fields.
     */
    @JvmStatic
    fun setLastChannel(channelId: Long, group: ChannelGroup) {
        // Written first, so the channel id changes before any of its group fields.
        lastChannelIdPref.set(channelId)
        lastGroupTypePref.set(group.type.ordinal)
        lastGroupPlaylistPref.set(group.playlistId)
        lastGroupNamePref.set(group.name)
    }

    /** Whether protected channels ask for the PIN (parental controls). */
    @JvmStatic fun isPinProtectionEnabled(): Boolean = parentalControlsDelegate.get()

    /** In the guide's preview a picked channel keeps the guide (Appearance → TV guide → Preview: stay on the TV guide). */
    @JvmStatic fun isPreviewOptionEnabled(): Boolean = stayOnTvGuideInPreviewDelegate.get()
    /** In the player the channels list closes when a channel is picked, unless Appearance → Channels list says stay on it. */
    @JvmStatic fun isPlayerOptionEnabled(): Boolean = !channelsListPreviewDelegate.get()

    /** The guide's preview player and the channels list play channels as they are selected (their "play channels" switches). */
    @JvmStatic fun isPreviewPlayerEnabled(): Boolean = autoPlayChannelsOnTvGuideDelegate.get()
    /**
     * Reads the same pref as isStayOnPlayerEnabled.
     */
    @JvmStatic fun isPreviewChannelsEnabled(): Boolean = autoPlayChannelsOnChannelsListDelegate.get()

    /**
     * Index 77 maps to userAgent in the array that every init block shares.
     */
    init {
        `$$delegatedProperties`[77] = AppSettings::userAgent
    }

    /** The display mode of the channels that have none of their own (DisplayMode.value). */
    @JvmField val `displayMode$delegate` = IntPref("displayMode", DisplayMode.NORMAL.value)
    /**
     * Stores DisplayMode.value rather than an ordinal, so the default follows whatever value
     * NORMAL carries.
     */
    @JvmStatic var displayMode: Int get() = `displayMode$delegate`.get(); set(value) = `displayMode$delegate`.set(value)

    init {
        `$$delegatedProperties`[151] = AppSettings::displayMode
    }

    /** The audio offset (ms) of the channels that have none of their own. */
    @JvmField val audioOffsetDelegate = IntPref("audioOffset", 0)
    /**
     * Any Int is accepted, negative offsets included.
     */
    @JvmStatic var audioOffset: Int get() = audioOffsetDelegate.get(); set(value) = audioOffsetDelegate.set(value)

    init {
        `$$delegatedProperties`[152] = AppSettings::audioOffset
    }

    /** The sleep timer's delay in minutes (0: off): held in memory, as the timer that it marks is. */
    @JvmField val sleepDelay: Pref<Int> = object : Pref<Int>("sleepDelay", 0) {
        // Kept only in this anonymous object, so it starts at 0 in each new process and never
        // reaches the preferences file or its change listeners.
        private var minutes = 0
        override fun read(prefs: SharedPreferences) = minutes
        // Ignores the editor and overwrites the field, so get returns the last value set in this
        // process.
        override fun write(editor: SharedPreferences.Editor, value: Int) { minutes = value }
    }

    /** The player menu's buttons: the hidden ones and their order (JSON of PlayerMenuItemsVisibility / PlayerMenuItemsPositions; empty: none set). */
    @JvmField val playerMenuItemsVisibility = StringPref("playerMenuItemsVisibility", "")
    @JvmField val playerMenuItemsPositions = StringPref("playerMenuItemsPositions", "")

    // ---- TV guide screen and search -----------------------------------------------------------

    // The TV guide reads these display settings (the appearance settings write them).
    @JvmField val previewOnTvGuidePref = BooleanPref("isPreviewOnTvGuideEnabled", true)
    @JvmField val hidePreviewPref = BooleanPref("hidePreview", false)
    @JvmField val animatePlayerTransitionPref = BooleanPref("animatePlayerTransition", true)
    /**
     * Same key as transparencyDelegate, so uiTransparency and transparency always read the same
     * stored number, and a write through either pref changes both.
     */
    @JvmField val uiTransparencyPref = IntPref("uiTransparency", 0)

    /** The guide shows the playing channel in a preview beside its list. */
    @JvmStatic val isPreviewOnTvGuideEnabled: Boolean get() = previewOnTvGuidePref.get()
    @JvmStatic val hidePreview: Boolean get() = hidePreviewPref.get()
    /** The player moves between the preview and full screen with an animation. */
    @JvmStatic val animatePlayerTransition: Boolean get() = animatePlayerTransitionPref.get()
    /** The transparency (0 to 100) of the guide over the player in overlay mode. */
    @JvmStatic val uiTransparency: Int get() = uiTransparencyPref.get()

    // The guide's optional prompts ("do not show again" clears them).
    @JvmField val tvgFullScanAccessGrantedDelegate = BooleanPref("showFullScanPrompt", true)
    /**
     * These prompts default to true, like the full scan prompt above, so each one shows until a
     * caller sets it to false.
     */
    @JvmField val showHideGroupDialog = BooleanPref("showHideGroupDialog", true)
    @JvmField val showHideChannelDialog = BooleanPref("showHideChannelDialog", true)

    /** The full scan of the TV guide assignment asks first. */
    @JvmStatic var showFullScanPrompt: Boolean get() = tvgFullScanAccessGrantedDelegate.get(); set(value) = tvgFullScanAccessGrantedDelegate.set(value)
    /** Hiding a group or a channel asks first. */
    @JvmStatic var isHideGroupDialogShown: Boolean get() = showHideGroupDialog.get(); set(value) = showHideGroupDialog.set(value)
    @JvmStatic var isHideChannelDialogShown: Boolean get() = showHideChannelDialog.get(); set(value) = showHideChannelDialog.set(value)

    /**
     * Indices 153 to 155 are the highest in use; the array holds 176 entries, so indices 156 to
     * 175 stay null.
     */
    init {
        `$$delegatedProperties`[153] = AppSettings::showFullScanPrompt
        `$$delegatedProperties`[154] = AppSettings::isHideGroupDialogShown
        `$$delegatedProperties`[155] = AppSettings::isHideChannelDialogShown
    }
}
