/*
 * Holds an inflated divider layout binding and has no bind logic. create inflates it without
 * attaching it to the parent, and the RecyclerView does the attaching.
 */
package com.zenmevan.icareteachersc.report.daily.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenmevan.icareteachersc.databinding.ItemReportDividerBinding

class DividerViewHolder(
    var binding: ItemReportDividerBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): DividerViewHolder {
            val binding = ItemReportDividerBinding.inflate(inflater, parent, false)
            return DividerViewHolder(binding)
        }
    }
}
