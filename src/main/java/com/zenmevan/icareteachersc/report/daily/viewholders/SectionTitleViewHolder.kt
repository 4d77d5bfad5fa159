/*
 * Shows a section heading in the report list. create inflates the row layout without attaching it,
 * and onBind turns the item's ReportSectionType into a title string resource and writes the
 * looked-up text into the title view.
 */
package com.zenmevan.icareteachersc.report.daily.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenmevan.icareteachersc.R
import com.zenmevan.icareteachersc.databinding.ItemReportSectionTitleBinding

class SectionTitleViewHolder(
    var binding: ItemReportSectionTitleBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SectionTitleViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding = ItemReportSectionTitleBinding.inflate(inflater, parent, false)
            return SectionTitleViewHolder(binding)
        }
    }

    fun onBind(item: ReportItem.Section) {
        val titleString = when (item.type) {
            ReportSectionType.FOOD -> R.string.food_title
            ReportSectionType.MOOD -> R.string.mood_title
            ReportSectionType.SLEEP -> R.string.sleep_title
            ReportSectionType.DRINK -> R.string.drink_title
            ReportSectionType.HYGIENE -> R.string.hygiene_title
            ReportSectionType.TEMPERATURE -> R.string.temperature_title
            else -> null
        }
        // Both branches write the title view, so a reused holder never keeps the heading of the
        // section it showed before.
        if (titleString != null) {
            binding.tvSectionTitle.text = itemView.context.getString(titleString)
        } else binding.tvSectionTitle.text = ""
    }

}
