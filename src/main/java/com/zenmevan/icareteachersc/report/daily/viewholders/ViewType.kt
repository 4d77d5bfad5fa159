package com.zenmevan.icareteachersc.report.daily.viewholders

/**
 * The row kinds of the general report page; value is the adapter's view type.
 */
enum class ViewType(val value: Int) {
    SectionTitleViewType(0),
    DividerViewType(1),
    RadioButtonsViewType(2),
    TemperatureViewType(3),
    ButtonsViewType(4),
    TextViewType(5)
}
