/*
 * Fetches the program airing at a channel's EPG time and binds it to a search-result view holder.
 */
package unnamed

import ar.zalvilin.impacttv.search.ui.SearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

        suspend fun loadCurrentProgram(
            coroutineScope: CoroutineScope,
            channelId: Long,
            channel: ChannelItem,
            holder: SearchFragment.ChannelsAdapter.ChannelViewHolder,
        ) {
            val program = ProgramRepository.getProgramAt(channelId, channel.getEpgTime())
            // Skips binding if the scope was cancelled while the program was being fetched.
            if (coroutineScope.isActive) {
                holder.bindProgram(program)
            }
        }
