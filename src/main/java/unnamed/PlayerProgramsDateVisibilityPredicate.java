/*
 * Predicate over positions in the programs grid that returns true unless the item at that position
 * is a DATE entry. It looks up the grid and its ProgramsAdapter items on every call, so it
 * reflects the list as it is at that moment.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import ar.zalvilin.impacttv.R;
import ar.zalvilin.impacttv.commons.ui.view.CustomVerticalGridView;
import ar.zalvilin.impacttv.player.ui.channels.PlayerProgramsFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final public class PlayerProgramsDateVisibilityPredicate extends Lambda implements Function1
{
	final public PlayerProgramsFragment fragment;

	public PlayerProgramsDateVisibilityPredicate(
		PlayerProgramsFragment fragment,
		PlayerProgramsFragment.ProgramsAdapter ifNonNullForInlineClassesBug)
	{
		super(1);
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object value)
	{
		final int position = ((Number)value).intValue();
		final RecyclerView grid = (
			CustomVerticalGridView)fragment.findCachedViewById(R.id.vgvPrograms);

		RecyclerView.Adapter adapter = grid != null ? grid.getAdapter() : null;
		// Any other adapter type is treated as absent.
		if(!(adapter instanceof PlayerProgramsFragment.ProgramsAdapter)) adapter = null;

		PlayerProgramsFragment.ItemType type = null;
		if(adapter != null) {
			// getOrNull returns null for any out-of-range position, negative ones included.
			final PlayerProgramsFragment.ProgramItem item = CollectionsKt.getOrNull(
				((PlayerProgramsFragment.ProgramsAdapter)adapter).items, position);
			if(item != null) type = item.type;
		}
		// A missing grid, adapter or item leaves type null, which gives true; only a DATE item
		// gives false.
		return type != PlayerProgramsFragment.ItemType.DATE;
	}
}
