/*
 * Base holder for content rows that keeps the bound item type, the ChildReportBean and the
 * adapter's EventHandler. Subclasses call super.onBind first and then read these fields to draw
 * the row and answer clicks.
 */
package com.zenmevan.icareteachersc.report.daily.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenmevan.icareteachersc.beans.report.ChildReportBean
import com.zenmevan.icareteachersc.report.daily.MainReportAdapter

abstract class ReportContentViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    var currentItem: ReportItemType? = null
    /**
     * Reading this before the first onBind throws UninitializedPropertyAccessException.
     */
    lateinit var reportBean: ChildReportBean
    var listener: MainReportAdapter.EventHandler? = null

    open fun onBind(
        item: ReportItem.Content,
        reportBean: ChildReportBean,
        listener: MainReportAdapter.EventHandler?
    ) {
        this.reportBean = reportBean
        this.listener = listener
        // currentItem is set from the Content wrapper's type, and subclasses choose their
        // behaviour by matching it with when.
        this.currentItem = item.type
    }
}
