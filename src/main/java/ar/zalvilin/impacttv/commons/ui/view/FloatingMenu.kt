/*
 * A card-style vertical menu with an optional header and a RecyclerView of items, drawn clipped to
 * a rounded rectangle. setItems filters out hidden items and feeds the rest to an adapter it
 * creates once and reuses. A click reports the item's id to onItemClickedListener. findNextFocus
 * wraps vertical focus between the first and last enabled item views and sends other horizontal
 * moves to anchorView.
 */
package ar.zalvilin.impacttv.commons.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ar.zalvilin.impacttv.commons.R
import unnamed.dp
import unnamed.inflate
import unnamed.setTextOrHide

class FloatingMenu @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Rebuilt on every size change and applied in dispatchDraw, so it always matches the current
     * bounds.
     */
    private val clipPath: Path = Path()

    /**
     * Receives the clicked Item.id, not its adapter position.
     */
    var onItemClickedListener: ((Int) -> Unit)? = null

    /**
     * Focus target for directions other than left, up and down; without it, focus stays where it
     * is.
     */
    var anchorView: View? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_floating_menu, this, true)

        orientation = VERTICAL
        setElevation(dp(8))
        setBackgroundResource(R.drawable.card_background)
    }

    /**
     * Returns the view that should receive focus when moving from [focused] in [direction],
     * wrapping around between the first and last enabled items vertically.
     */
    fun findNextFocus(focused: View, direction: Int): View? {
        // Null means no wrap applies and leaves the choice to the caller. For example, UP from the
        // first enabled item returns the last enabled one, while UP from any other item returns
        // null.
        return when (direction) {
            FOCUS_LEFT -> focused
            FOCUS_UP -> if (focused == getFirstEnabledItemView()) {
                getLastEnabledItemView()
            } else {
                null
            }
            FOCUS_DOWN -> if (focused == getLastEnabledItemView()) {
                getFirstEnabledItemView()
            } else {
                null
            }
            else -> anchorView ?: focused
        }
    }

    /**
     * Only item views currently attached to the RecyclerView are checked, so items scrolled out of
     * view are not candidates.
     */
    fun getFirstEnabledItemView(): View? =
        findViewById<RecyclerView>(R.id.rvItems).children.firstOrNull { it.isEnabled }

    private fun getLastEnabledItemView(): View? =
        findViewById<RecyclerView>(R.id.rvItems).children.lastOrNull { it.isEnabled }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        // Both corner radii are 2 dp.
        clipPath.addRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), dp(2), dp(2), Path.Direction.CW)
    }

    /**
     * save and restore keep the clip limited to drawing the children.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    fun setHeader(header: String) {
        findViewById<TextView>(R.id.tvHeader).setTextOrHide(header)
    }

    fun setItems(items: List<Item>) {
        // The first call installs the adapter, a vertical layout manager and no item animator;
        // later calls reuse the existing adapter.
        val adapter: MenuAdapter = findViewById<RecyclerView>(R.id.rvItems).adapter as? MenuAdapter ?: MenuAdapter().also {
            findViewById<RecyclerView>(R.id.rvItems).adapter = it
            findViewById<RecyclerView>(R.id.rvItems).layoutManager = LinearLayoutManager(context, VERTICAL, false)
            findViewById<RecyclerView>(R.id.rvItems).itemAnimator = null
        }
        // Positions and ids used in binding and clicks refer to this filtered list.
        adapter.items = items.filter { it.isVisible }
        adapter.notifyDataSetChanged()
    }

    inner class MenuAdapter : RecyclerView.Adapter<MenuAdapter.ItemViewHolder>() {

        var items = emptyList<Item>()

        init {
            // getItemId supplies Item.id as the stable id.
            setHasStableIds(true)
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(parent.inflate(R.layout.item_floating_menu))

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            with(items[position]) {
                holder.containerView.findViewById<TextView>(R.id.tvTitle).setText(title)
                // Disabled item views are also skipped by the first and last enabled item lookups
                // used for focus wrapping.
                holder.itemView.isEnabled = isEnabled
            }
        }

        override fun getItemId(position: Int): Long = items[position].id.toLong()

        inner class ItemViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            init {
                itemView.setOnClickListener {
                    val position = adapterPosition
                    // NO_POSITION is skipped so a click arriving while the holder is not bound to
                    // a position does not index items.
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClickedListener?.invoke(items[position].id)
                    }
                }
            }
        }

    }

    /**
     * id is what the click listener receives and also serves as the stable id; items with
     * isVisible false are never shown.
     */
    data class Item(
        val id: Int,
        val title: String,
        val isVisible: Boolean = true,
        val isEnabled: Boolean = true,
    )

}
