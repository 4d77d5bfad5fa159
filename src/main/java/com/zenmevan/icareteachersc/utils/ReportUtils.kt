/*
 * Judges children's daily reports and helps display evaluation reports. For daily reports, it
 * works out completeness and a status code from which fields are set, depending on the report type
 * (1 or 4) and the sections ReportVariants shows. It also detects edits by comparing each field
 * against a baseline, where a fresh blank report stands in when none exists, and fills in nulls
 * before storage. In these checks, -1 marks an unset food, mood, water or milk value, and
 * temperature entries flagged isEmpty are skipped when comparing and cleaning. The
 * evaluation-report helpers format legend text, map item values by ID, and apply colors and
 * indentation per nesting level.
 */
package com.zenmevan.icareteachersc.utils

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenmevan.icareteachersc.R
import com.zenmevan.icareteachersc.beans.report.ChildReportBean
import com.zenmevan.icareteachersc.beans.report.ChildTemperatureBean
import com.raltazo.kidsprovider.beans.report.ListGroupBean
import com.raltazo.kidsprovider.utils.GeneralUtils
import com.raltazo.kidsprovider.beans.report.NumberListItemBean
import com.zenmevan.icareteachersc.beans.report.ReportVariants
import com.raltazo.kidsprovider.beans.evaluationreport.ChildEvaluationReportItemBean
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportElementBean
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportLegendItemBean
import java.util.Locale

object ReportUtils {

    const val REPORT_LIST_TYPE_CHECKLIST = 1
    const val REPORT_LIST_TYPE_NUMBER_LIST = 2

    const val REPORT_CHECK_LIST1_IDENTIFIER = 1
    const val REPORT_CHECK_LIST2_IDENTIFIER = 2
    const val REPORT_NUMBER_LIST1_IDENTIFIER = 3
    const val REPORT_NUMBER_LIST2_IDENTIFIER = 4
    const val REPORT_GENERAL_IDENTIFIER = 0

    /**
     * These are the codes getReportStatus returns. Approval is checked before any content, so an
     * approved report yields APPROVED even when it is blank.
     */
    const val REPORT_STATUS_EMPTY = 111
    const val REPORT_STATUS_INCOMPLETE = 222
    const val REPORT_STATUS_FILLED = 333
    const val REPORT_STATUS_APPROVED = 444

    /**
     * Returns false when no variants are given or the type is neither 1 nor 4. A visible
     * temperature section is checked first: any non-empty entry lacking a recorded time or a value
     * fails the report, and a fully set entry counts toward type 4.
     */
    fun isReportComplete(bean: ChildReportBean, reportVariants: ReportVariants?): Boolean {

        if(reportVariants == null)
            return false

        var isTemperatureFilled = false

        if(reportVariants.isTemperatureVisible) {
            for(temperatureBean in bean.temperatureValues!!) {
                if (!temperatureBean.isEmpty) {
                    if (GeneralUtils.isNullOrEmpty(temperatureBean.recordedTime) || (temperatureBean.temperatureValue == null)) {
                        return false
                    } else {
                        isTemperatureFilled = true
                    }
                }
            }
        }

        when (reportVariants.getReportType()) {

            // Type 1 needs every mood slot and every food slot set when both sections are visible.
            // When only one is visible, only that one is needed. When neither is visible, the
            // check falls through to mood.
            1 -> {

                return if (reportVariants.isFoodVisible && reportVariants.isMoodVisible) {

                    moodFilled(bean) && foodFilled(bean)

                } else {

                    if (reportVariants.isFoodVisible)
                        foodFilled(bean)
                    else
                        moodFilled(bean)
                }
            }

            4 -> {

                // Type 4 with notes or remarks present skips this block and reaches the final
                // true. Without text, one non-empty list or one visible measurement is enough, for
                // example sleep 1.5 with the sleep section visible.
                if (GeneralUtils.isNullOrEmpty(bean.notes) && GeneralUtils.isNullOrEmpty(bean.remarks)) {
                    if (bean.checkList1?.isNotEmpty() == true)
                        return true

                    if (bean.checkList2?.isNotEmpty() == true)
                        return true

                    if (bean.numberList1?.isNotEmpty() == true)
                            return true

                    if (bean.numberList2?.isNotEmpty() == true)
                            return true

                    if (reportVariants.isSleepVisible && (bean.sleep > 0.0))
                        return true

                    if (reportVariants.isHygieneVisible && ((bean.poop > 0) || (bean.pee > 0)))
                        return true

                    if (reportVariants.isWaterVisible && (bean.water != -1))
                        return true

                    if (reportVariants.isMilkVisible && (bean.milk != -1))
                        return true

                    if (reportVariants.isTemperatureVisible && isTemperatureFilled)
                        return true

                    return false
                }
            }

            else -> return false
        }

        // Reached only for type 4 when notes or remarks are present.
        return true
    }

    /**
     * Returns EMPTY for a null bean, or for missing variants on an unapproved report. Type 1 can
     * yield FILLED, INCOMPLETE or EMPTY. Type 4 yields INCOMPLETE only for a half-set temperature
     * entry.
     */
    fun getReportStatus(bean: ChildReportBean?, reportsVariants: ReportVariants?): Int {

        if(bean == null)
            return REPORT_STATUS_EMPTY

        if(bean.isReportApproved)
            return REPORT_STATUS_APPROVED

        if(reportsVariants == null)
            return REPORT_STATUS_EMPTY

        when (reportsVariants.getReportType()) {

            1 -> {

                // A visible, non-empty temperature entry missing its time or value makes a type 1
                // report incomplete, whatever the mood and food fields hold.
                if(reportsVariants.isTemperatureVisible) {
                    for (temperatureBean in bean.temperatureValues.orEmpty()) {
                        if (!temperatureBean.isEmpty) {
                            if (GeneralUtils.isNullOrEmpty(temperatureBean.recordedTime) || (temperatureBean.temperatureValue == null)) {
                                return REPORT_STATUS_INCOMPLETE
                            }
                        }
                    }
                }

                // Example with both sections visible: moodMorning=2, the other moods -1, all food
                // -1. moodFilled is false but moodPartiallyFilled is true, so the status is
                // INCOMPLETE.
                return if (reportsVariants.isFoodVisible && reportsVariants.isMoodVisible) {

                    if (moodFilled(bean) && foodFilled(bean)) {

                        REPORT_STATUS_FILLED
                    } else if (moodPartiallyFilled(bean) || foodPartiallyFilled(bean) || nurseryReportMinorDataFilled(bean))
                        REPORT_STATUS_INCOMPLETE
                    else
                        REPORT_STATUS_EMPTY

                } else {

                    if (reportsVariants.isFoodVisible) {
                        if (foodFilled(bean)) {
                            REPORT_STATUS_FILLED
                        } else if (foodPartiallyFilled(bean) || nurseryReportMinorDataFilled(bean))
                            REPORT_STATUS_INCOMPLETE
                        else
                            REPORT_STATUS_EMPTY
                    } else {

                        if (moodFilled(bean)) {
                            REPORT_STATUS_FILLED
                        } else if (moodPartiallyFilled(bean) || nurseryReportMinorDataFilled(bean))
                            REPORT_STATUS_INCOMPLETE
                        else
                            REPORT_STATUS_EMPTY
                    }
                }
            }

            4 -> {

                // Each entry is checked for time and value together. An entry with neither is
                // skipped, one with both marks the report filled, and one with only one of them
                // returns INCOMPLETE at once, even after an earlier entry was complete.
                if(reportsVariants.isTemperatureVisible) {

                    var isTemperatureFilled = false

                    if ((bean.temperatureValues?.size?:0) > 0) {
                        for (temperatureBean in bean.temperatureValues!!) {

                            if (!GeneralUtils.isNullOrEmpty(temperatureBean.recordedTime) && (temperatureBean.temperatureValue != null)) {
                                isTemperatureFilled = true

                            } else if (!GeneralUtils.isNullOrEmpty(temperatureBean.recordedTime) || (temperatureBean.temperatureValue != null))
                                return REPORT_STATUS_INCOMPLETE
                        }

                        if(isTemperatureFilled)
                            return REPORT_STATUS_FILLED
                    }
                }

                // Any text, non-empty list or measurement makes a type 4 report FILLED. Unlike
                // isReportComplete, these checks ignore the visibility flags.
                if (!GeneralUtils.isNullOrEmpty(bean.remarks))
                    return REPORT_STATUS_FILLED

                if (!GeneralUtils.isNullOrEmpty(bean.notes))
                    return REPORT_STATUS_FILLED

                if (bean.checkList1?.isNotEmpty() == true)
                    return REPORT_STATUS_FILLED

                if (bean.checkList2?.isNotEmpty() == true)
                    return REPORT_STATUS_FILLED

                if (bean.numberList1?.isNotEmpty() == true)
                    return REPORT_STATUS_FILLED

                if (bean.numberList2?.isNotEmpty() == true)
                    return REPORT_STATUS_FILLED

                if (bean.water != -1 || bean.milk != -1 || bean.pee > 0 || bean.poop > 0 || bean.sleep > 0.0)
                    return REPORT_STATUS_FILLED
            }
        }

        // Reached for type 4 reports with nothing set and for report types other than 1 and 4.
        return REPORT_STATUS_EMPTY
    }

    /**
     * Returns true when any field outside food and mood holds data: water, milk, pee, poop, sleep,
     * a non-empty temperature entry, remarks, notes, or one of the four lists. When all the scalar
     * fields and texts are empty, the result depends only on the lists.
     */
    private fun nurseryReportMinorDataFilled(bean: ChildReportBean): Boolean {

        if((bean.water == -1) && (bean.milk == -1) && (bean.pee <= 0) && (bean.poop <= 0) && !(bean.sleep > 0.0) && (bean.temperatureValues?.count { !it.isEmpty } ?: 0) <= 0 && GeneralUtils.isNullOrEmpty(bean.remarks) && GeneralUtils.isNullOrEmpty(bean.notes)) {

            if (bean.checkList1?.isNotEmpty() == true)
                return true

            if (bean.checkList2?.isNotEmpty() == true)
                return true

            if (bean.numberList1?.isNotEmpty() == true)
                return true

            return (bean.numberList2?.isNotEmpty() == true)
        }
        return true
    }

    /**
     * A slot counts as set when it is not -1, the unset value getNewChildReport assigns.
     * moodFilled needs all three slots and moodPartiallyFilled needs any one.
     */
    private fun moodFilled(bean: ChildReportBean): Boolean {

        return (bean.moodAfternoon != -1 && bean.moodMorning != -1 && bean.moodNoon != -1)
    }

    private fun foodFilled(bean: ChildReportBean): Boolean {

        return (bean.foodBreakfast != -1 && bean.foodLunch != -1 && bean.foodSnack != -1)
    }

    private fun moodPartiallyFilled(bean: ChildReportBean): Boolean {

        return (bean.moodAfternoon != -1 || bean.moodMorning != -1 || bean.moodNoon != -1)
    }

    private fun foodPartiallyFilled(bean: ChildReportBean): Boolean {

        return (bean.foodBreakfast != -1 || bean.foodLunch != -1 || bean.foodSnack != -1)
    }

    /**
     * Returns the first matching group's title, or "" when no group has that ID.
     */
    fun getGroupTitle(groupID: Long, groups: ArrayList<ListGroupBean>): String {

        for(groupBean in groups)
            if(groupBean.listGroupID == groupID)
                return groupBean.listGroupTitle

        return ""
    }

    /**
     * Keys are stored as strings, so id 7 matches "7" but not "07". A missing key returns 0, which
     * cannot be told apart from a stored value of 0.
     */
    fun getListItemValue(list: ArrayList<NumberListItemBean>, id: Int): Int {

        for(listItemBean in list)
            if(listItemBean.itemKey == id.toString())
                return listItemBean.itemValue

        return 0
    }

    /**
     * A null original is replaced by a blank report, so a new report counts as modified once any
     * compared field leaves its default. isReportApproved is not compared, so approval alone never
     * counts as a change.
     */
    fun isReportModified(
        originalReport: ChildReportBean?,
        newReport: ChildReportBean
    ): Boolean {

        val original = originalReport ?: getNewChildReport()

        return original.foodBreakfast != newReport.foodBreakfast ||
                original.foodLunch != newReport.foodLunch ||
                original.foodSnack != newReport.foodSnack ||
                original.water != newReport.water ||
                original.milk != newReport.milk ||
                original.moodMorning != newReport.moodMorning ||
                original.moodNoon != newReport.moodNoon ||
                original.moodAfternoon != newReport.moodAfternoon ||
                original.pee != newReport.pee ||
                original.poop != newReport.poop ||
                original.sleep != newReport.sleep ||
                original.remarks != newReport.remarks ||
                original.notes != newReport.notes ||
                !isCheckListsEqual(original.checkList1, newReport.checkList1) ||
                !isCheckListsEqual(original.checkList2, newReport.checkList2) ||
                !isNumberListsEqual(original.numberList1, newReport.numberList1) ||
                !isNumberListsEqual(original.numberList2, newReport.numberList2) ||
                !isTemperatureValuesEqual(original.temperatureValues, newReport.temperatureValues)

    }

    private fun isTemperatureValuesEqual(
        list: java.util.ArrayList<ChildTemperatureBean>?,
        other: java.util.ArrayList<ChildTemperatureBean>?
    ): Boolean {
            // Nulls are checked before filtering, so a null list and a list holding only isEmpty
            // entries count as different. After filtering, entries are compared pairwise in order.
            if (list == null && other == null) return true
            if (list == null || other == null) return false

            val filteredList = list.filter { !it.isEmpty }
            val filteredOther = other.filter { !it.isEmpty }

            if (filteredList.size != filteredOther.size) return false

            return filteredList.zip(filteredOther).all { (item1, item2) ->
                compareTemperatureItems(item1, item2)
            }
        }

    private fun isCheckListsEqual(
        checkList1: java.util.ArrayList<String>?,
        checkList2: java.util.ArrayList<String>?
    ): Boolean {
        // The comparison depends on order: ["a","b"] and ["b","a"] are unequal. A null list and an
        // empty list are also unequal.
        if (checkList1 == null && checkList2 == null) return true
        if (checkList1 == null || checkList2 == null) return false
        if (checkList1.size != checkList2.size) return false

        return checkList1.zip(checkList2).all { (item1, item2) ->
            item1 == item2
        }
    }

    private fun isNumberListsEqual(
        numberList1: java.util.ArrayList<NumberListItemBean>?,
        numberList2: java.util.ArrayList<NumberListItemBean>?
    ): Boolean {
        // Items are paired by position and must match on both key and value, so the same items in
        // another order count as a change.
        if (numberList1 == null && numberList2 == null) return true
        if (numberList1 == null || numberList2 == null) return false
        if (numberList1.size != numberList2.size) return false

        return numberList1.zip(numberList2).all { (item1, item2) ->
            compareNumberListItems(item1, item2)
        }
    }

    private fun compareNumberListItems(item1: NumberListItemBean, item2: NumberListItemBean): Boolean {
        return item1.itemKey == item2.itemKey && item1.itemValue == item2.itemValue
    }

    private fun compareTemperatureItems(item1: ChildTemperatureBean, item2: ChildTemperatureBean): Boolean {
        return item1.temperatureValue == item2.temperatureValue && item1.recordedTime == item2.recordedTime
    }

    /**
     * Mutates the bean in place. A null temperature list stays null, while a present one is
     * rebuilt without its isEmpty entries. The four lists become empty lists and the two texts
     * become "".
     */
    fun reportClearNulls(reportBean: ChildReportBean) {
        // Filter out empty temperature values
        reportBean.temperatureValues = reportBean.temperatureValues?.let { temperatureValues ->
            ArrayList(temperatureValues.filter { !it.isEmpty })
        }

        reportBean.apply {
            checkList1 = checkList1 ?: ArrayList()
            checkList2 = checkList2 ?: ArrayList()
            numberList1 = numberList1 ?: ArrayList()
            numberList2 = numberList2 ?: ArrayList()
            notes = notes ?: ""
            remarks = remarks ?: ""
        }
    }

    /**
     * Example: value "3" and title "Good" give "3 = Good". Locale.ENGLISH keeps the output the
     * same on any device locale.
     */
    fun getLegendTextFormat(legendItem: EvaluationReportLegendItemBean): String {
        return String.format(
            Locale.ENGLISH,
            "%s = %s",
            legendItem.reportLegendValue,
            legendItem.reportLegendTitle
        )
    }

    /**
     * Maps each item ID to its value. When two items share an ID, the later one overwrites the
     * earlier.
     */
    fun convertChildData(childItems: ArrayList<ChildEvaluationReportItemBean>): SparseIntArray {
        return SparseIntArray().apply {
            childItems.forEach { item ->
                put(item.reportItemID, item.reportItemValue)
            }
        }
    }

    /**
     * Returns the value of the first legend entry with that ID, or "" when none matches.
     */
    fun getEvaluationReportLegendValue(itemID: Int, legend: ArrayList<EvaluationReportLegendItemBean>): String {

        for(legendItem in legend) {
            if(legendItem.reportLegendID == itemID)
                return legendItem.reportLegendValue
        }
        return ""
    }

    /**
     * The view's layoutParams must be LinearLayout.LayoutParams, or the cast throws. Margins are
     * in pixels, 25 per level on both sides, so level 2 gets 50 and its text becomes "> title".
     * Level 1 text has no prefix, and a null title is formatted as "null".
     */
    fun setEvaluationReportTextPadding(view: TextView, level: Int, title: String?) {

        val params = view.layoutParams as LinearLayout.LayoutParams
        val padding = level * 25

        params.setMargins(padding, 0, padding, 0)

        view.layoutParams = params

        view.text = String.format(Locale.ENGLISH, if(level == 1) "%s" else "> %s", title)
    }

    /**
     * Levels 2 and 3 share a background and differ only in text color. Any other level leaves the
     * view's current colors unchanged but is still indented by its level.
     */
    fun setEvaluationReportTitleLayout(context: Context, itemView: View, tvElementTitle: TextView, reportElement: EvaluationReportElementBean) {

        when (reportElement.itemLevel) {

            1 -> {
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorEvaluationTitleBackground))
                tvElementTitle.setTextColor(ContextCompat.getColor(context, R.color.colorEvaluationTitleText))
            }

            2 -> {
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorEvaluationSubTitleBackground))
                tvElementTitle.setTextColor(ContextCompat.getColor(context, R.color.colorEvaluationSubTitle1Text))
            }

            3 -> {
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorEvaluationSubTitleBackground))
                tvElementTitle.setTextColor(ContextCompat.getColor(context, R.color.colorEvaluationSubTitle2Text))
            }
        }

        setEvaluationReportTextPadding(tvElementTitle, reportElement.itemLevel, reportElement.itemText)
    }

    /**
     * Truncates rather than rounds. For 7.5 hours: hours 7, minutes 30, "007".substring(1) gives
     * "07" and "0030".substring(2) gives "30", so the result is "07:30". Padding to two digits
     * holds for values from 0 to 99.
     */
    fun getSleepTimeString(timeInHours: Double) : String {
        val hours = timeInHours.toInt()
        val minutes = ((timeInHours - hours) * 60).toInt()
        val sleepHoursString = ("00$hours").substring(hours.toString().length)
        val sleepMinutesString = ("00$minutes").substring(minutes.toString().length)
        return "$sleepHoursString:$sleepMinutesString"
    }

    /**
     * Builds the baseline used by isReportModified and the status checks. The -1 slots read as
     * unset, sleep 0.0 reads as no sleep, and fields not set here keep ChildReportBean's own
     * defaults.
     */
    fun getNewChildReport(): ChildReportBean {

        return ChildReportBean().apply {

            checkList1 = ArrayList()
            checkList2 = ArrayList()
            numberList1 = ArrayList()
            numberList2 = ArrayList()
            isReportApproved = false
            sleep = 0.0
            foodBreakfast = -1
            foodLunch = -1
            foodSnack = -1
            moodMorning = -1
            moodNoon = -1
            moodAfternoon = -1
            milk = -1
            water = -1
            temperatureValues = ArrayList()
        }
    }

    /**
     * Names the two free-text fields of a report, matching the remarks and notes properties.
     */
    enum class ReportTextInput {

        REMARKS,
        NOTES
    }
}
