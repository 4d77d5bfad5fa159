/*
 * Draws one header for each run of adjacent items that share a header id, reserving space above
 * the last item of each run. getItemOffsets makes that room, and onDrawOver paints the headers
 * over the children. getHeaderTop clamps a header to the top edge and pushes it up when the next
 * group's header reaches it. getHeader creates, binds and measures each header holder once per id
 * and keeps it in headerCache. Changed header content is rebound only after clearHeaderCache.
 */
package com.zenmevan.icareteachersc.customwidgets

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import java.util.LinkedHashMap

class ReverseStickyHeaderDecoration<T : RecyclerView.ViewHolder>(private val adapter: StickyHeaderAdapter<T>) : RecyclerView.ItemDecoration() {

    /**
     * Keyed by header id. A hit skips binding, so a cached holder keeps the content of the first
     * position it was built for.
     */
    private val headerCache: MutableMap<Long, RecyclerView.ViewHolder>  = LinkedHashMap()
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val headerHeight = if (itemPosition != RecyclerView.NO_POSITION && showHeaderAboveItem(parent, itemPosition)) {
            getHeaderHeightForLayout(getHeader(parent, itemPosition).itemView)
        } else {
            0
        }
        outRect.set(0, headerHeight, 0, 0)
    }

    /**
     * True for the final adapter item and for any item whose successor has a different header id.
     * Requires an adapter attached to the parent.
     */
    private fun showHeaderAboveItem(parent: RecyclerView, itemAdapterPosition: Int): Boolean {
        return itemAdapterPosition == parent.adapter!!.itemCount - 1 ||
                adapter.getHeaderId(itemAdapterPosition + 1) != adapter.getHeaderId(itemAdapterPosition)
    }
    fun clearHeaderCache() {
        headerCache.clear()
    }

    private fun getHeader(parent: RecyclerView, position: Int): RecyclerView.ViewHolder {
        val key = adapter.getHeaderId(position)
        return if (headerCache.containsKey(key)) {
            headerCache.get(key)!!
        } else {
            val holder = adapter.onCreateHeaderViewHolder(parent)
            val header = holder.itemView
            adapter.onBindHeaderViewHolder(holder, position)
            // Width is forced to the parent's width and height is left unspecified, both less the
            // parent padding and resolved against the header's layout params, so a wrap_content
            // header gets its natural height. layoutParams must be non-null.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.UNSPECIFIED)

            val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, header.layoutParams.width)
            val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, header.layoutParams.height)
            header.measure(childWidth, childHeight)
            // Laying the header out at the origin gives it the height that
            // getHeaderHeightForLayout reads. Drawing later positions it by translating the
            // canvas.
            header.layout(0, 0, header.measuredWidth, header.measuredHeight)
            headerCache.put(key, holder)
            holder
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Children are walked from the last index down, and a header is drawn only when the id
        // differs from the previous child's.
        var previousHeaderId = -1.toLong()
        for (i in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i)
            val itemPosition = parent.getChildAdapterPosition(child)
            if (itemPosition == RecyclerView.NO_POSITION) {
                continue
            }
            val headerId = adapter.getHeaderId(itemPosition)
            if (headerId != previousHeaderId) {
                val header = getHeader(parent, itemPosition).itemView
                canvas.save()
                val left = child.left
                val top = getHeaderTop(parent, child, header, itemPosition, i)
                canvas.translate(left.toFloat(), top.toFloat())
                header.translationX = left.toFloat()
                header.translationY = top.toFloat()
                header.draw(canvas)
                canvas.restore()
                previousHeaderId = headerId
            }
        }
    }

    private fun getHeaderTop(parent: RecyclerView, child: View, header: View, adapterPos: Int, layoutPos: Int): Int {
        val headerHeight = getHeaderHeightForLayout(header)
        // Example: a 40px header over a child at y=100 starts at 60. A child at y=20 gives 0, the
        // pinned case.
        var top = Math.max(0, child.y.toInt() - headerHeight)
        val childCount = parent.childCount
        if (top == 0) {
            val currentId = adapter.getHeaderId(adapterPos)
            for (idx in (childCount - 1) downTo 0) {
                val viewAdapterPosition = parent.getChildAdapterPosition(parent.getChildAt(idx))
                // The view is no longer bound to an adapter item.
                if (viewAdapterPosition == RecyclerView.NO_POSITION) {
                    continue
                }
                val nextId = adapter.getHeaderId(viewAdapterPosition)
                // The first different-id child found from the bottom pushes the pinned header up.
                // At y=60 with both headers 40px tall, offset is 60-(40+40)=-20. A non-negative
                // offset keeps top at 0.
                if (nextId != currentId) {
                    val next = parent.getChildAt(idx)
                    val offset = next.y.toInt() - (headerHeight + getHeader(parent, viewAdapterPosition).itemView.height)
                    if (offset < 0) {
                        return offset
                    } else {
                        break
                    }
                }
            }
        }
        return top
    }

    private fun getHeaderHeightForLayout(header: View): Int {
        return header.height
    }
}
