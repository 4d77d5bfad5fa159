/*
 * Describes each kind of daily report entry by pairing it with the ReportViewType that says how it
 * is drawn. Food, mood and drink entries use radio buttons, each with a title string and a list of
 * four option drawables. Hygiene and sleep entries use an add drawable and a subtract drawable.
 * Temperature takes no resources, while remarks and notes carry a title string. Holders such as
 * TextViewHolder match on the subclass to decide which report field to read.
 */
package com.zenmevan.icareteachersc.report.daily.viewholders

import com.zenmevan.icareteachersc.R

/**
 * viewType holds a ReportViewType, not a ViewType; the ViewType is one level deeper, in
 * viewType.viewType.
 */
sealed class ReportItemType(val viewType: ReportViewType) {
    class FoodBreakfast : ReportItemType(
        ReportViewType.RadioButtons(
            R.string.breakfast_title,
            getFoodDrawables()
        )
    )

    class FoodLunch : ReportItemType(
        ReportViewType.RadioButtons(
            R.string.lunch_title,
            getFoodDrawables()
        )
    )

    class FoodSnack : ReportItemType(
        ReportViewType.RadioButtons(
            R.string.snack_title,
            getFoodDrawables()
        )
    )

    class MoodMorning : ReportItemType(
        ReportViewType.RadioButtons(
            R.string.morning_title,
            getMoodDrawables()
        )
    )

    class MoodNoon : ReportItemType(
        ReportViewType.RadioButtons(
            R.string.noon_title,
            getMoodDrawables()
        )
    )

    class MoodAfterNoon : ReportItemType(
        ReportViewType.RadioButtons(
            R.string.after_noon_title,
            getMoodDrawables()
        )
    )

    /**
     * Hygiene and sleep entries get a Buttons view with separate add and minus drawables instead
     * of a set of options.
     */
    class HygienePee : ReportItemType(
        ReportViewType.Buttons(
            R.drawable.button_add_pee,
            R.drawable.button_minus_pee
        )
    )

    class HygienePoop : ReportItemType(
        ReportViewType.Buttons(
            R.drawable.button_add_poop,
            R.drawable.button_minus_poop
        )
    )

    class Sleep : ReportItemType(
        ReportViewType.Buttons(
            R.drawable.button_add_sleep,
            R.drawable.button_minus_sleep
        )
    )

    class DrinkWater : ReportItemType(
        ReportViewType.RadioButtons(
            R.string.water_title,
            getWaterDrawables()
        )
    )

    class DrinkMilk : ReportItemType(
        ReportViewType.RadioButtons(
            R.string.milk_title,
            getMilkDrawables()
        )
    )

    class Temperature : ReportItemType(ReportViewType.Temperature())
    class Remarks : ReportItemType(ReportViewType.Text(R.string.stringRemarks))
    class Notes : ReportItemType(ReportViewType.Text(R.string.stringNotes))

    companion object {
        // Each helper call builds a fresh ArrayList, so every ReportItemType instance gets its own
        // list of four drawable ids. The last id is always radio_button_na.
        fun getFoodDrawables(): List<Int> =
            arrayListOf(
                R.drawable.radio_button_food_empty,
                R.drawable.radio_button_food_half,
                R.drawable.radio_button_food_full,
                R.drawable.radio_button_na
            )

        fun getMoodDrawables(): List<Int> =
            arrayListOf(
                R.drawable.radio_button_happy,
                R.drawable.radio_button_neutral,
                R.drawable.radio_button_sad,
                R.drawable.radio_button_na
            )

        fun getWaterDrawables(): List<Int> =
            arrayListOf(
                R.drawable.radio_button_water_empty,
                R.drawable.radio_button_water_half,
                R.drawable.radio_button_water_full,
                R.drawable.radio_button_na
            )

        fun getMilkDrawables(): List<Int> =
            arrayListOf(
                R.drawable.radio_button_milk_empty,
                R.drawable.radio_button_milk_half,
                R.drawable.radio_button_milk_full,
                R.drawable.radio_button_na
            )
    }
}
