/*
 * A RecyclerView row with add and subtract buttons that steps a numeric field of the bound
 * ChildReportBean. Each click reads the field and a step size chosen by the item type, then passes
 * the old and new values to the adapter's EventHandler instead of writing the bean itself. The row
 * text comes from the bean through updateCurrentValueText. onBind must run before clicks do
 * anything, since currentItem, reportBean and listener are filled in by the base class bind.
 */
package com.zenmevan.icareteachersc.report.daily.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenmevan.icareteachersc.R
import com.zenmevan.icareteachersc.beans.report.ChildReportBean
import com.zenmevan.icareteachersc.databinding.ItemReportButtonsBinding
import com.zenmevan.icareteachersc.report.daily.MainReportAdapter
import com.zenmevan.icareteachersc.utils.ReportUtils

class AddSubtractViewHolder(
    var binding: ItemReportButtonsBinding
) : ReportContentViewHolder(binding.root) {

    /**
     * Listeners are set once per holder and read currentItem only when clicked, so a recycled
     * holder acts on whichever item was bound last.
     */
    init {
        binding.btnAdd.setOnClickListener { handleAddClick() }
        binding.btnSubtract.setOnClickListener {handleSubtractClick() }
    }

    override fun onBind(
        item: ReportItem.Content,
        reportBean: ChildReportBean,
        listener: MainReportAdapter.EventHandler?
    ) {
        super.onBind(item, reportBean, listener)

        // The safe cast gives null for any other view type, so then no background or text is set.
        val viewType = currentItem?.viewType as? ReportViewType.Buttons

        viewType?.let {
            binding.btnAdd.setBackgroundResource(it.add)
            binding.btnSubtract.setBackgroundResource(it.subtract)

            updateCurrentValueText()

        }

    }

    private fun handleAddClick() {
        currentItem?.let {
            val (currentValue, gap) = getCurrentValueWithGap()
            val newValue = currentValue + gap

            updateReportBeanAndNotify(currentValue, newValue)
        }
    }

    private fun handleSubtractClick() {
        currentItem?.let {
            val (currentValue, gap) = getCurrentValueWithGap()
            val newValue = currentValue - gap

            // Subtraction is sent only while the value is above zero, so a count at 0 stays at 0,
            // and sleep at 0.25 can still drop to 0.0.
            if (currentValue > 0) {
                updateReportBeanAndNotify(currentValue, newValue)
            }
        }
    }

    /**
     * The bean is not changed here. If listener is null, the click is dropped.
     */
    private fun updateReportBeanAndNotify(currentValue: Double, newValue: Double) {
       currentItem?.let {
            listener?.onUpdateReportBean(
                oldValue = currentValue,
                newValue = newValue,
                type = it
            )
        }
    }

    /**
     * Pee and poop change by 1, so 3 becomes 4. Sleep changes by 0.25, so 1.5 becomes 1.75. Any
     * other type gives (0.0, 0.0), so add sends an unchanged value.
     */
    private fun getCurrentValueWithGap() = when(currentItem) {
        is ReportItemType.HygienePee -> Pair(reportBean.pee.toDouble(), 1.0)
        is ReportItemType.HygienePoop -> Pair(reportBean.poop.toDouble(), 1.0)
        is ReportItemType.Sleep -> Pair(reportBean.sleep.toDouble(), 0.25)
        else -> Pair(0.0, 0.0)
    }

    /**
     * Count types fill the countTimesString resource with the count, sleep is formatted by
     * ReportUtils, and any other type shows empty text.
     */
    fun updateCurrentValueText() {
        binding.tvItemText.text =  when(currentItem) {
            is ReportItemType.HygienePee -> {
                val timesString = itemView.context.getString(R.string.countTimesString)
                String.format(timesString, reportBean.pee)
            }
            is ReportItemType.HygienePoop -> {
                val timesString = itemView.context.getString(R.string.countTimesString)
                String.format(timesString, reportBean.poop)
            }
            is ReportItemType.Sleep -> ReportUtils.getSleepTimeString(reportBean.sleep)
            else -> ""
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): AddSubtractViewHolder {
            // attachToParent is false because the RecyclerView attaches the row itself.
            val binding = ItemReportButtonsBinding.inflate(inflater, parent, false)
            return AddSubtractViewHolder(binding)
        }
    }
}
