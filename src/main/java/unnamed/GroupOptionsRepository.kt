/*
 * Reads and writes a channel group's options row through the category DAO, running the blocking
 * DAO work on the IO dispatcher. update runs detached in GlobalScope and returns its Job, so it
 * outlives the screen that calls it. The other writers suspend their caller until they are done.
 * Each writer either edits the group's existing row or inserts a new row when the group has none.
 */
package unnamed

import androidx.lifecycle.LiveData
import ar.zalvilin.core.data.db.TvPlayerDatabase
import ar.zalvilin.core.data.db.entities.ChannelGroupOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The options the user set for a channel group (channel_group_options); a group without a row has none. */
object GroupOptionsRepository {
    /**
     * A getter, so the DAO is fetched from the shared database on each use.
     */
    private val dao: CategoryDao get() = TvPlayerDatabase.getInstance().getCategoryDao()

    /**
     * The LiveData comes straight from the DAO, which emits null while the group has no row.
     */
    fun getOptions(group: ChannelGroup): LiveData<ChannelGroupOptions?> = dao.getLiveData(group)

    suspend fun get(group: ChannelGroup): ChannelGroupOptions? = withContext(Dispatchers.IO) { dao.get(group) }

    /**
     * Stores [sorting] for [group] in the background: into [options] (the group's row, read again
     * when null), or into a new row. REPLACE keeps the replaced sorting as the previous one.
     */
    fun update(group: ChannelGroup, options: ChannelGroupOptions?, sorting: SelectedOptions, mode: UpdateMode): Job =
        GlobalScope.launch(Dispatchers.IO) {
            // An options object whose id is 0 has not been stored, so the row is read again, as it
            // is when options is null. Example: an unsaved object passed in leads to
            // dao.get(group), and a stored one is used as given.
            val current = options?.takeIf { it.id != 0L } ?: dao.get(group)
            // REPLACE is the only mode, so every call takes this branch. An existing row keeps its
            // old sorting as prevSorting, while a new row starts without one.
            when (mode) {
                UpdateMode.REPLACE ->
                    if (current == null) dao.insert(ChannelGroupOptions(group = group, sorting = sorting))
                    else dao.update(current.copy(prevSorting = current.sorting, sorting = sorting))
            }
        }

    suspend fun insert(options: ChannelGroupOptions): Long = withContext(Dispatchers.IO) { dao.insert(options) }

    suspend fun updatePosition(id: Long, position: Int) = withContext(Dispatchers.IO) { dao.updatePosition(id, position) }

    // ---- TV guide ----

    /** Hides or shows [group] in the guide's groups panel (its row's is_visible). */
    suspend fun setVisible(group: ChannelGroup, visible: Boolean) {
        withContext(Dispatchers.IO) {
            // A group without a row gets a new one holding only the visibility, with every other
            // option at its default.
            val current = dao.get(group)
            if (current == null) dao.insert(ChannelGroupOptions(group = group, isVisible = visible))
            else dao.update(current.copy(isVisible = visible))
        }
    }

    /** The external player option of options row [id]: null the default. */
    suspend fun setUseExternalPlayer(id: Long, useExternalPlayer: Boolean?) {
        withContext(Dispatchers.IO) {
            // Loads every row and searches in memory for the id, so an unknown id changes nothing.
            dao.getAll().firstOrNull { it.id == id }?.let { dao.update(it.copy(useExternalPlayer = useExternalPlayer)) }
        }
    }
}
