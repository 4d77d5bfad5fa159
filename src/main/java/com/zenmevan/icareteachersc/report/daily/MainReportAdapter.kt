/*
 * Drives a RecyclerView for a daily child report by flattening the enabled report sections into
 * one fixed list of section titles, dividers and content rows, built once at construction from the
 * visibility flags in variants. Each row kind maps to a view type and a holder, and content
 * holders get the current report bean and the registered EventHandler on a full bind. Partial
 * refreshes find a row by the exact class of its item type and send a string payload, which
 * onBindViewHolder routes through handlerMap to a narrow holder update instead of a full rebind.
 * Because the row list never changes, updateReport only swaps the bean and rebinds every row.
 */
package com.zenmevan.icareteachersc.report.daily

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenmevan.icareteachersc.beans.report.ChildReportBean
import com.zenmevan.icareteachersc.beans.report.ReportVariants
import com.zenmevan.icareteachersc.report.daily.viewholders.AddSubtractViewHolder
import com.zenmevan.icareteachersc.report.daily.viewholders.DividerViewHolder
import com.zenmevan.icareteachersc.report.daily.viewholders.RadioButtonViewHolder
import com.zenmevan.icareteachersc.report.daily.viewholders.ReportContentViewHolder
import com.zenmevan.icareteachersc.report.daily.viewholders.ReportItem
import com.zenmevan.icareteachersc.report.daily.viewholders.ReportItemType
import com.zenmevan.icareteachersc.report.daily.viewholders.ReportSectionType
import com.zenmevan.icareteachersc.report.daily.viewholders.ReportViewType
import com.zenmevan.icareteachersc.report.daily.viewholders.SectionTitleViewHolder
import com.zenmevan.icareteachersc.report.daily.viewholders.TemperatureSectionViewHolder
import com.zenmevan.icareteachersc.report.daily.viewholders.TextViewHolder
import com.zenmevan.icareteachersc.report.daily.viewholders.ViewType
import com.zenmevan.icareteachersc.report.daily.viewholders.addDrinkItems
import com.zenmevan.icareteachersc.report.daily.viewholders.addIfVisible
import com.zenmevan.icareteachersc.report.daily.viewholders.buildFoodItems
import com.zenmevan.icareteachersc.report.daily.viewholders.buildHygieneItems
import com.zenmevan.icareteachersc.report.daily.viewholders.buildMoodItems
import com.zenmevan.icareteachersc.report.daily.viewholders.toReportItemType
import com.zenmevan.icareteachersc.utils.ReportUtils
import kotlin.reflect.KClass

class MainReportAdapter(
    private val variants: ReportVariants,
    private var reportBean: ChildReportBean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holders receive this value only during a full bind, so rows already on screen keep the
     * listener they were given until they are rebound.
     */
    private var listener: EventHandler? = null

    fun setReportAdapterListener(listener: EventHandler) {
        this.listener = listener
    }

    /**
     * Built once while the adapter is constructed; the positions found by findPositionForItemType
     * and used in the notify calls rely on this list never changing afterwards.
     */
    private val combinedItems: List<ReportItem> = buildCombinedItems()

    private fun buildCombinedItems(): List<ReportItem> {
        val items = mutableListOf<ReportItem>()

        items.addIfVisible(variants.isMoodVisible, ReportSectionType.MOOD, buildMoodItems())
        items.addIfVisible(variants.isFoodVisible, ReportSectionType.FOOD, buildFoodItems())
        items.addDrinkItems(variants.isMilkVisible, variants.isWaterVisible)
        items.addIfVisible(
            variants.isSleepVisible, ReportSectionType.SLEEP, listOf(ReportItem.Content(ReportItemType.Sleep())),
        )
        items.addIfVisible(variants.isHygieneVisible, ReportSectionType.HYGIENE, buildHygieneItems())
        items.addIfVisible(
            variants.isTemperatureVisible,
            ReportSectionType.TEMPERATURE,
            listOf(ReportItem.Content(ReportItemType.Temperature())),
            false,
        )

        // If the last section added left a divider at the end, it is removed so no divider sits
        // directly before the Remarks and Notes rows.
        if (items.isNotEmpty() && items.last() is ReportItem.Divider) {
            items.removeAt(items.size - 1)
        }

        // Remarks and Notes are appended whatever the visibility flags say, so the list always has
        // at least these two rows.
        items.addAll(
            listOf(
                ReportItem.Content(ReportItemType.Remarks()),
                ReportItem.Content(ReportItemType.Notes()),
            ),
        )

        return items
    }

    /**
     * Only the bean is replaced and the row list is not rebuilt, so changed visibility flags would
     * not add or remove sections here.
     */
    fun updateReport(childReportBean: ChildReportBean) {
        reportBean = childReportBean
        notifyDataSetChanged()
    }

    fun updateTextInput(textType: ReportUtils.ReportTextInput) {
        val positionToUpdate = findPositionForItemType(textType.toReportItemType())
        // The payload string must match a key in handlerMap, otherwise onBindViewHolder ignores it
        // and the row is left as it was.
        positionToUpdate?.let { notifyItemChanged(it, "TextUpdate") }
    }

    /**
     * Compares exact runtime classes and takes the first matching content row; indexOfFirst gives
     * -1 when the row is absent, for example a hidden section, and takeIf turns that into null so
     * callers notify nothing.
     */
    private fun findPositionForItemType(type: KClass<out ReportItemType>): Int? =
        combinedItems.indexOfFirst { item -> item is ReportItem.Content && item.type::class == type }
            .takeIf { it >= 0 }

    fun updateTemperatureItems() {
        val position = findPositionForItemType(ReportItemType.Temperature::class)
        // No payload is sent, so the temperature row goes through a full onBindViewHolder with the
        // current bean.
        position?.let { notifyItemChanged(it) }
    }

    fun updateReportItem(item: ReportItemType) {
        val position = findPositionForItemType(item::class)
        // Only rows with ButtonsViewType have a handler for "ValueUpdate"; for any other view type
        // the payload finds no handler and the row is not rebound.
        position?.let { notifyItemChanged(it, "ValueUpdate") }
    }

    /**
     * Titles and dividers use fixed view types, while content rows take theirs from their item
     * type; each value must be one that onCreateViewHolder handles, or it throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = combinedItems[position]) {
            is ReportItem.Section -> ReportViewType.SectionTitle().viewType.value
            is ReportItem.Divider -> ReportViewType.Divider().viewType.value
            is ReportItem.Content -> item.type.viewType.viewType.value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == ViewType.DividerViewType.value) {
            return DividerViewHolder.create(layoutInflater, parent)
        } else if (viewType == ViewType.SectionTitleViewType.value) {
            return SectionTitleViewHolder.create(layoutInflater, parent)
        } else if (viewType == ViewType.RadioButtonsViewType.value) {
            return RadioButtonViewHolder.create(layoutInflater, parent)
        } else if (viewType == ViewType.TemperatureViewType.value) {
            return TemperatureSectionViewHolder.create(layoutInflater, parent)
        } else if (viewType == ViewType.ButtonsViewType.value) {
            return AddSubtractViewHolder.create(layoutInflater, parent)
        }else if (viewType == ViewType.TextViewType.value) {
            return TextViewHolder.create(layoutInflater, parent)
        } else {
            throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Keys pair a view type with a payload string: ViewType.TextViewType to "TextUpdate" to
     * ::handleTextViewUpdate builds Pair(Pair(TextViewType, "TextUpdate"), handler).
     */
    private val handlerMap: Map<Pair<ViewType, String>, (ReportContentViewHolder, ReportItem.Content) -> Unit> = mapOf(
        ViewType.TextViewType to "TextUpdate" to ::handleTextViewUpdate,
        ViewType.ButtonsViewType to "ValueUpdate" to ::handleButtonsViewUpdate,
    )

    /**
     * The cast to ReportContentViewHolder happens only after a handler matches; a position holding
     * a title or divider returns early, because only content rows are handled here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Check if there are any payloads
        if (payloads.isEmpty()) {
            // If no payloads are provided, do the full binding
            onBindViewHolder(holder, position)
        } else {
            // If payloads are provided, find the given item
            val item = combinedItems[position] as? ReportItem.Content ?: return

            // Run the handler registered for the item's view type and the payload, if any
            payloads.forEach { payload ->
                handlerMap[item.type.viewType.viewType to payload]?.let { handler ->
                    handler(holder as ReportContentViewHolder, item)
                }
            }
        }
    }

    private fun handleTextViewUpdate(holder: ReportContentViewHolder, item: ReportItem.Content) {
        if (holder is TextViewHolder) {
            holder.updateText()
        }
    }

    private fun handleButtonsViewUpdate(holder: ReportContentViewHolder, item: ReportItem.Content) {
        if (holder is AddSubtractViewHolder) {
            holder.updateCurrentValueText()
        }
    }

    /**
     * Dividers bind nothing; the casts assume that the holder created for a position's view type
     * matches the kind of item at that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = combinedItems[position]
        when (holder) {
            is DividerViewHolder -> return
            is SectionTitleViewHolder -> holder.onBind(item as ReportItem.Section)
            is ReportContentViewHolder -> holder.onBind(item as ReportItem.Content, reportBean, this@MainReportAdapter.listener)
        }
    }

    override fun getItemCount(): Int = combinedItems.size

    /**
     * Implemented by the host screen; the adapter only passes it on to content holders, which
     * report user actions through it.
     */
    interface EventHandler {
        fun onAddTemperatureRow()
        fun onClearTemperatureItem(position: Int)
        fun openTextInputFragment(inputText: String, textType: ReportUtils.ReportTextInput)
        fun onUpdateReportBean(oldValue: Any?, newValue: Any?, type: ReportItemType)
        fun onOpenTimePicker(position: Int)
    }
}
