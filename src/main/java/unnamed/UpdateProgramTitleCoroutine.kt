/*
 * Fetches a program title on the IO dispatcher and writes it into a guide row's program text view,
 * unless the scope was cancelled in the meantime.
 */
package unnamed

import ar.zalvilin.impacttv.commons.ui.view.ProgramTextView
import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

private suspend fun updateProgramTitle(
    scope: CoroutineScope,
    fragment: TvGuideChannelsListFragment,
    viewHolder: TvGuideChannelsListFragment.ProgramViewHolder,
    programTitle: Ref.ObjectRef<String?>,
    item: TvGuideChannelsListFragment.ProgramInfo
) {
    // fragment is the outer fragment of viewHolder; its repository must be present
    TvGuideChannelsListFragment.getRepository(fragment) ?: throw NullPointerException()
    // The title is also kept in the shared ref, so whoever holds the ref sees the fetched value,
    // including null.
    programTitle.element = withContext(Dispatchers.IO) {
        ProgramRepository.getProgramTitle(item.startSeconds)
    }
    if (scope.isActive) {
        // A null title clears the view to empty text.
        viewHolder.containerView.findViewById<ProgramTextView>(R.id.tvProgram).text =
            programTitle.element ?: ""
    }
}
