package ar.zalvilin.impacttv.search.ui

import android.content.SharedPreferences
import android.os.Build
import android.speech.SpeechRecognizer
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import ar.zalvilin.core.util.launchJob
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import ar.zalvilin.impacttv.commons.ui.view.ProgramTextView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.Appearance
import unnamed.Channel
import unnamed.ChannelFavoriteMenuClickListener
import unnamed.ColorRes
import unnamed.ItemLayouts
import unnamed.Layouts
import unnamed.Program
import unnamed.ProgramRepository
import unnamed.ProgramRow
import unnamed.ResIds
import unnamed.StringRes
import unnamed.TextStyles
import unnamed.dpToPx
import unnamed.inflate
import unnamed.isMultiViewAndNotFullScreen
import unnamed.loadImage
import unnamed.setTextOrHide

class SearchFragment : TvBaseFragment(), SharedPreferences.OnSharedPreferenceChangeListener {
    var searchJob: Job? = null
    var speechRecognizer: SpeechRecognizer? = null
    var searchPending = false
    val channelsAdapterLazy = lazy {
        ChannelsAdapter()
    }
    val channelsForProgramsAdapterLazy = lazy {
        ChannelsForProgramsAdapter()
    }
    lateinit var focusedSection: SearchState
    var channelsEnabled = false

    var isFirstLaunch = false
    var firstLoad = false

    inner class ChannelsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var channels: List<Channel> = emptyList()

        init {
            setHasStableIds(true)
        }

        override fun getItemCount() = channels.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            val itemView = parent.inflate(Layouts.item_channel_card)
            return ChannelViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            with(holder as ChannelViewHolder) {
                val channel = channels[position]
                loadImage(channel.logo(), logoView, Appearance.placeholder())
                channelNameView.text = channel.name()
                channelNameView.textSize = TextStyles.bodySize

                // Cancel any load still running for the channel this holder showed before, so its
                // result cannot land on the new binding.
                logoJob?.cancel()
                val programId = channel.programId
                if (programId == null) {
                    bindProgram(null)
                } else {
                    var program = ProgramRepository.getProgram(programId, channel.epgId())
                    if (program != null) {
                        bindProgram(program)
                    } else {
                        // The holder may be rebound before the load finishes, so the job is kept
                        // in logoJob and cancelled on rebind and recycle; otherwise a late result
                        // would write another channel's program into this row.
                        logoJob = this@SearchFragment.launch {
                            program = ProgramRepository.loadProgram(programId, channel.epgId())
                            bindProgram(program)
                        }
                    }
                }
                // Rebinding happens without a focus change, so the focus look is reapplied without
                // animation to match the view's current focus.
                setFocused(itemView.hasFocus(), false)

                tintBackground(mainBackground)
                tintBackground(programBackground)
            }
        }

        /**
         * Stable ids come from the channel ids, so two entries with the same id would confuse
         * RecyclerView's item tracking.
         */
        override fun getItemId(position: Int): Long {
            return channels[position].id
        }

        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            with(holder as ChannelViewHolder) {
                logoJob?.cancel()
                focusJob?.cancel()
            }
        }

        inner class ChannelViewHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {
            var logoJob: Job? = null
            var focusJob: Job? = null

            val mainBackground = containerView.findViewById<View>(ResIds.mainBackground)
            val programBackground = containerView.findViewById<View>(ResIds.programBackground)
            val logoView: ImageView = containerView.findViewById(ResIds.ivLogo)
            val channelNameView: TextView = containerView.findViewById(ResIds.tvChannel)

            val programTitleView: TextView = containerView.findViewById(ResIds.tvProgramTitle)
            val programTitleBackgroundView: ProgramTextView =
                containerView.findViewById(ResIds.tvProgramTitleBackground)

            init {
                itemView.setOnFocusChangeListener { _, hasFocus ->
                    setFocused(hasFocus, true)
                }
                itemView.setOnClickListener {
                    // adapterPosition is NO_POSITION while the item is being removed or before
                    // layout finishes; indexing channels with it would throw.
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        openChannel(channels[position])
                    }
                }

                itemView.setOnLongClickListener {
                    showChannelMenu(it)
                    true
                }

                itemView.setOnKeyListener { v, keyCode, event ->
                    when (keyCode) {
                        // Only the key release opens the menu, so one press opens one popup; the
                        // down event is left unhandled.
                        KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_SETTINGS -> {
                            if (event.action == KeyEvent.ACTION_UP) {
                                showChannelMenu(v)
                                true
                            } else {
                                false
                            }
                        }
                        else -> {
                            false
                        }
                    }
                }
            }

            private fun showChannelMenu(it: View) {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val channel = channels[position]

                val favoriteMenuText = if (channel.isFavorite) {
                    getString(StringRes.tv_guide_remove_from_favorites)
                } else {
                    getString(StringRes.tv_guide_add_to_favorites)
                }

                val popup = PopupMenu(it.context, it)
                // These ids are passed to the click listener so it can tell which item was chosen.
                // The open-in-external-player item is added only when isMultiViewAndNotFullScreen
                // is false.
                val favoriteOrder = 1
                val playerOrder = 2
                popup.menu.add(Menu.NONE, favoriteOrder, 0, favoriteMenuText)
                if (!isMultiViewAndNotFullScreen) {
                    popup.menu.add(
                        Menu.NONE,
                        playerOrder,
                        0,
                        StringRes.settings_action_open_in_external_player
                    )
                }

                popup.setOnMenuItemClickListener(
                    ChannelFavoriteMenuClickListener(
                        this,
                        favoriteOrder,
                        channel,
                        playerOrder
                    )
                )
                popup.show()
            }

            fun bindProgram(program: Program?) {
                programTitleView.text = program?.title ?: getString(StringRes.no_information)
                programTitleView.textSize = TextStyles.bodySize
                programTitleView.setTextColor(
                    ContextCompat.getColor(
                        programTitleView.context,
                        if (program == null) ColorRes.disabled_text else ColorRes.main_text
                    )
                )
                programTitleBackgroundView.isHighlighted = true

                // A width of zero means the view has not been measured yet; the progress bar width
                // is a fraction of that width, so it is computed after layout instead.
                if (programTitleBackgroundView.width > 0) {
                    updateProgress(program)
                } else {
                    programTitleBackgroundView.doOnLayout { updateProgress(program) }
                }
            }

            fun setFocused(focused: Boolean, animated: Boolean) {
                // When channelsEnabled is set the focus look is left unchanged.
                if (channelsEnabled) return
                val elevation = dpToPx(if (focused) 8 else 4).toFloat()
                mainBackground.elevation =elevation
                programBackground.elevation=elevation
                val bgColor = if (focused)
                        ContextCompat.getColor(requireContext(), ColorRes.primary)
                else ContextCompat.getColor(requireContext(), ColorRes.content_background)
                // mutate() keeps the tint on this row's drawable; drawables loaded from the same
                // resource may share state, and tinting the shared one would recolor other rows.
                mainBackground.background.mutate().setTint(bgColor)
                val scale : Float = if (focused) 1.15f else 1f
                if (animated) {
                    itemView.animate().scaleX(scale).scaleY(scale).withLayer()
                        .setDuration(150)
                } else {
                    itemView.scaleX = scale
                    itemView.scaleY = scale
                }
                focusJob?.cancel()
                // Marquee text starts only after focus has stayed for 500 ms, so scrolling past
                // rows does not start it on every row; losing focus stops it at once. Cancelling
                // the previous job keeps a stale delayed update from selecting a row that has lost
                // focus.
                focusJob = launchJob {
                    if (focused) {
                        delay(500)
                    }
                    channelNameView.isSelected = focused
                    programTitleView.isSelected = focused
                }
            }

            /**
             * The fraction is scaled by the measured width, e.g. 0.25 on a 400px background gives
             * a 100px bar. With no program the bar width is zero.
             */
            fun updateProgress(program: Program?) {
                val progress = program?.progressFraction() ?: 0f
                val width = progress * programTitleBackgroundView.width
                programTitleBackgroundView.progressWidth = width
            }
        }
    }

    inner class ChannelsForProgramsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var channels: List<Channel> = emptyList()

        init {
            setHasStableIds(true)
        }

        override fun getItemCount() = channels.size

        override fun getItemId(position: Int): Long {
            return channels[position].id
        }


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return ChannelForProgramsViewHolder(
                parent.inflate(ItemLayouts.item_search_channel_for_programs)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            with(holder as ChannelForProgramsViewHolder) {
                val channel = channels[position]

                loadImage(
                    channel.logo(),
                    findCachedView(ResIds.ivLogo) as AppCompatImageView,
                    Appearance.placeholder()
                )

                (findCachedView(ResIds.tvChannel) as TextView).text = channel.name()
                (findCachedView(ResIds.tvChannel) as TextView).textSize =
                    TextStyles.bodySize

                updateSelection()
            }
        }

        inner class ChannelForProgramsViewHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {

            init {
                itemView.setOnFocusChangeListener { _, _ ->
                    updateSelection()
                }
                // Clicking a channel moves focus into the programs grid instead of opening the
                // channel.
                itemView.setOnClickListener {
                    requireView().findViewById<VerticalGridView>(ResIds.vgvPrograms)
                        .requestFocus()
                }
            }

            private var cachedViews: HashMap<Int, View>? = null

            /**
             * The first lookup of each id calls findViewById; later binds of this holder read the
             * view from the map.
             */
            fun findCachedView(id: Int) = cachedViews.let {
                val cache = it ?: hashMapOf()
                cachedViews = cache

                cache.getOrPut(id) {
                    containerView.findViewById(id)
                }
            }

            /**
             * A row is marked selected only when its position matches the selected position of the
             * channels-for-programs grid. Focus changes call this again to keep that mark current.
             */
            fun updateSelection() {
                itemView.isSelected =
                    adapterPosition ==
                            requireView().findViewById<VerticalGridView>(ResIds.vgvChannelsForPrograms)
                                .selectedPosition
            }
        }
    }

    inner class ProgramsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Must be set before the first bind; catchup availability is checked against this
         * channel's current date.
         */
        lateinit var channel: Channel
        var programs: List<Program> = emptyList()
            private set
        /**
         * Stable ids come from the program ids, so ids must be unique within programs.
         */
        override fun getItemId(position: Int): Long {
            return programs[position].id
        }

        init {
            setHasStableIds(true)
        }

        override fun getItemCount() = programs.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return ProgramViewHolder(parent.inflate(ItemLayouts.item_search_program))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            with(holder as ProgramViewHolder) {
                // The sizes from Appearance.defaultRow are applied only when this holder last used
                // a different instance, so repeated binds skip the layout changes.
                if (tvGuideAppearance !== Appearance.defaultRow) {
                    tvGuideAppearance = Appearance.defaultRow
                    with(tvGuideAppearance!!) {
                        containerView.findViewById<TextView>(ResIds.tvProgramTitle).textSize = titleSize
                        containerView.findViewById<TextView>(ResIds.tvProgramTime).textSize = timeSize
                        containerView.findViewById<TextView>(ResIds.tvProgramTimeLeft).textSize =
                            timeSize


                        containerView.findViewById<AppCompatImageView>(ResIds.ivCatchup).updateLayoutParams {
                            height = iconSize
                            width = iconSize
                        }

                        // Below API 23 the progress bar height is set to wrap content.
                        if (Build.VERSION.SDK_INT < 23) {
                            containerView.findViewById<ProgressBar>(ResIds.pbProgramProgress).updateLayoutParams {
                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        }
                    }
                }

                val program = programs[position]

                containerView.findViewById<TextView>(ResIds.tvProgramTitle).text = program.title
                containerView.findViewById<TextView>(ResIds.tvProgramTitle).setTextColor(
                    ContextCompat.getColor(
                        containerView.findViewById<TextView>(ResIds.tvProgramTitle).context,
                        if (program.isLive()) ColorRes.accent_light else ColorRes.main_text
                    )
                )

                containerView.findViewById<TextView>(ResIds.tvProgramTime).text =
                    program.formatTime(true, true)
                containerView.findViewById<AppCompatImageView>(ResIds.ivCatchup).visibility =
                    if (program.isCatchupAvailable(channel.currentDate())) View.VISIBLE else View.GONE

                containerView.findViewById<ProgressBar>(ResIds.pbProgramProgress).apply {
                    visibility = if (program.isLive()) View.VISIBLE else View.GONE
                }
                // The progress value is set only for live programs, since the bar is hidden for
                // all others.
                if (containerView.findViewById<ProgressBar>(ResIds.pbProgramProgress).visibility == View.VISIBLE) {
                    containerView.findViewById<ProgressBar>(ResIds.pbProgramProgress).apply {
                        progress = program.progressPercent()
                    }
                }

                val timeLeft = program.minutesLeft()
                // When minutesLeft() returns null, info is null and setTextOrHide gets a null
                // value for the time-left view.
                val info = (timeLeft?.let {
                    getString(StringRes.tv_guide_time_min, timeLeft.toInt())
                })
                containerView.findViewById<TextView>(ResIds.tvProgramTimeLeft).setTextOrHide(info)
            }
        }

        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            with(holder as ProgramViewHolder) {
                focusJob?.cancel()
            }
        }

        inner class ProgramViewHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {
            var focusJob: Job? = null
            var tvGuideAppearance: ProgramRow? = null

        }
    }
}
