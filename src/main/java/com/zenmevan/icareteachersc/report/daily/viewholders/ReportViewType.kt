/*
 * Says how a report row is drawn: each subclass fixes one ViewType and carries only the resource
 * ids that layout needs.
 */
package com.zenmevan.icareteachersc.report.daily.viewholders

sealed class ReportViewType(val viewType: ViewType) {
    class SectionTitle : ReportViewType(ViewType.SectionTitleViewType)
    class Divider : ReportViewType(ViewType.DividerViewType)
    class RadioButtons(
        val titleRes: Int,
        val resources: List<Int>
    ) : ReportViewType(ViewType.RadioButtonsViewType)

    class Temperature : ReportViewType(ViewType.TemperatureViewType)
    class Buttons(
        val add: Int,
        val subtract: Int
    ) : ReportViewType(ViewType.ButtonsViewType)

    class Text(val stringRes: Int) : ReportViewType(ViewType.TextViewType)

}
