/*
 * The kinds of entry in the report list: a singleton divider, a section header and a content row.
 */
package com.zenmevan.icareteachersc.report.daily.viewholders

sealed class ReportItem {
    object Divider : ReportItem()

    data class Section(
        val type: ReportSectionType
    ) : ReportItem()

    data class Content(
        val type: ReportItemType
    ) : ReportItem()
}
