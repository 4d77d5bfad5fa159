/*
 * Helpers that build the flat list of ReportItem entries the report adapter shows. A visible
 * section adds a Section header, its Content rows and, in most cases, a closing Divider. The
 * build* functions supply fixed-order content lists for mood, food and hygiene. A hidden section
 * adds nothing.
 */
package com.zenmevan.icareteachersc.report.daily.viewholders

import com.zenmevan.icareteachersc.utils.ReportUtils
import kotlin.reflect.KClass

/**
 * With isVisible true and the default divider, the three mood items add five entries: a header,
 * three rows and a divider.
 */
fun MutableList<ReportItem>.addIfVisible(
    isVisible: Boolean,
    sectionType: ReportSectionType,
    items: List<ReportItem.Content>,
    addDivider: Boolean = true
) {
    if(isVisible) {
        add(ReportItem.Section(sectionType))
        addAll(items)
        if(addDivider) add(ReportItem.Divider)
    }
}

fun MutableList<ReportItem>.addDrinkItems(
    isMilkVisible: Boolean,
    isWaterVisible: Boolean,
) {
    // The drink section appears if either drink is visible. Water comes before milk, and the
    // section always ends with a divider.
    if(isMilkVisible || isWaterVisible) {
        add(ReportItem.Section(ReportSectionType.DRINK))

        if(isWaterVisible) {
            add(ReportItem.Content(ReportItemType.DrinkWater()))
        }

        if(isMilkVisible) {
            add(ReportItem.Content(ReportItemType.DrinkMilk()))
        }

        add(ReportItem.Divider)
    }
}

fun buildMoodItems() :List<ReportItem.Content> {
    return listOf(
        ReportItem.Content(ReportItemType.MoodMorning()),
        ReportItem.Content(ReportItemType.MoodNoon()),
        ReportItem.Content(ReportItemType.MoodAfterNoon())
    )
}

fun buildFoodItems(): List<ReportItem.Content> {
    return listOf(
        ReportItem.Content(ReportItemType.FoodBreakfast()),
        ReportItem.Content(ReportItemType.FoodLunch()),
        ReportItem.Content(ReportItemType.FoodSnack())
    )
}

fun buildHygieneItems(): List<ReportItem.Content> {
    return listOf(
        ReportItem.Content(ReportItemType.HygienePee()),
        ReportItem.Content(ReportItemType.HygienePoop())
    )
}

/**
 * The when is an expression over the enum, so it must cover every constant, and a new
 * ReportTextInput constant will not compile until it is mapped.
 */
fun ReportUtils.ReportTextInput.toReportItemType() : KClass<out ReportItemType> {
    return when(this) {
        ReportUtils.ReportTextInput.NOTES -> ReportItemType.Notes::class
        ReportUtils.ReportTextInput.REMARKS -> ReportItemType.Remarks::class
    }
}
