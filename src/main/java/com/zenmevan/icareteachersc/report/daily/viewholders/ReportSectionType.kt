/*
 * Names the report sections; SectionTitleViewHolder maps each value to its title string.
 */
package com.zenmevan.icareteachersc.report.daily.viewholders

enum class ReportSectionType {
    FOOD,
    MOOD,
    SLEEP,
    DRINK,
    HYGIENE,
    TEMPERATURE
}
