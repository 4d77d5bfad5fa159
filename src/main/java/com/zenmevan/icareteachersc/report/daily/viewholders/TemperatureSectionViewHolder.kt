/*
 * Shows the temperature section as a nested vertical list driven by ChildTemperatureAdapter.
 * Callbacks for adding a row, clearing a row, opening a time picker and changing data are
 * forwarded to the inherited listener. Data changes are forwarded only while currentItem is set.
 * onBind runs the base bind first and then hands the report's temperature list to the nested
 * adapter.
 */
package com.zenmevan.icareteachersc.report.daily.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenmevan.icareteachersc.beans.report.ChildReportBean
import com.zenmevan.icareteachersc.beans.report.ChildTemperatureBean
import com.zenmevan.icareteachersc.databinding.ItemReportTemperatureSectionBinding
import com.zenmevan.icareteachersc.report.daily.ChildTemperatureAdapter
import com.zenmevan.icareteachersc.report.daily.MainReportAdapter

class TemperatureSectionViewHolder(binding: ItemReportTemperatureSectionBinding) :
    ReportContentViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): TemperatureSectionViewHolder {
            val binding = ItemReportTemperatureSectionBinding.inflate(inflater, parent, false)
            return TemperatureSectionViewHolder(binding)
        }
    }

    /**
     * Built once per holder and reused on every bind. The callbacks read listener and currentItem
     * only when they fire, so they see whatever values those properties hold at that moment.
     */
    private val temperatureAdapter = ChildTemperatureAdapter(object :
        ChildTemperatureAdapter.ActionsListener {
        override fun onAddRow() {
            listener?.onAddTemperatureRow()
        }

        override fun onClearItem(position: Int) {
            listener?.onClearTemperatureItem(position)
        }

        override fun openTimePicker(position: Int) {
            listener?.onOpenTimePicker(position)
        }

        override fun onDataChange(itemsList: ArrayList<ChildTemperatureBean>) {
            currentItem?.let {
                listener?.onUpdateReportBean(itemsList, itemsList, it)
            }
        }
    })

    init {
        binding.rvChildTemperature.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            adapter = temperatureAdapter
        }
    }

    override fun onBind(
        item: ReportItem.Content,
        reportBean: ChildReportBean,
        listener: MainReportAdapter.EventHandler?
    ) {
        super.onBind(item, reportBean, listener)
        // A null temperatureValues becomes a new empty list, so the previous row's values are not
        // left in the nested adapter.
        temperatureAdapter.itemsList = reportBean.temperatureValues ?: arrayListOf()
    }
}
