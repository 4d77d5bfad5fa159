/*
 * An adapter data observer re-checks emptiness after a full change, an insertion or a removal.
 * setAdapter moves that observer from the old adapter to the new one. Both setAdapter and
 * setEmptyView check at once, so the views are correct before any data changes.
 */
package com.zenmevan.icareteachersc.customwidgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that shows its empty view instead of itself while its adapter has no items.
 * Nothing is switched before an adapter is set.
 */
class CustomRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var emptyView: View? = null

    /**
     * Range changes and moves are not handled, because they do not change the item count.
     */
    private val emptyObserver = object : AdapterDataObserver() {
        override fun onChanged() = checkIfEmpty()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = checkIfEmpty()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = checkIfEmpty()
    }

    private fun checkIfEmpty() {
        val adapter = adapter ?: return
        val isEmpty = adapter.itemCount == 0
        emptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // With no empty view set, an empty list still hides the RecyclerView.
        visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Unregistering first stops the old adapter from driving visibility after it has been
        // replaced.
        this.adapter?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        checkIfEmpty()
    }

    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
        checkIfEmpty()
    }
}
