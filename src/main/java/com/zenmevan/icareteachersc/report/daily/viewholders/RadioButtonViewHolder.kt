/*
 * A RecyclerView row that binds a custom radio group to one integer field of the ChildReportBean.
 * onBind gives the group its title, button resources and current selection, all taken from the
 * RadioButtons view type and the bean. When the selection changes, the old value read from the
 * bean and the new value go to the adapter's EventHandler as doubles. The bean is not changed
 * here.
 */
package com.zenmevan.icareteachersc.report.daily.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenmevan.icareteachersc.beans.report.ChildReportBean
import com.zenmevan.icareteachersc.databinding.ItemReportRadioButtonsBinding
import com.zenmevan.icareteachersc.report.daily.MainReportAdapter

class RadioButtonViewHolder(
   private val binding: ItemReportRadioButtonsBinding
) : ReportContentViewHolder(binding.root) {

    init {
        // The old value is read from the bean when the change happens, so it is the stored value
        // before the listener applies the update. Nothing is sent if no item is bound or the
        // listener is null.
        binding.rgReportRadioGroup.setOnSelectionChangeListener { newValue ->
            currentItem?.let {
                listener?.onUpdateReportBean(
                    oldValue = getSelectedValue().toDouble(),
                    newValue = newValue.toDouble(),
                    type = it
                )
            }
        }
    }

    override fun onBind(item: ReportItem.Content, reportBean: ChildReportBean, listener: MainReportAdapter.EventHandler?) {
        super.onBind(item, reportBean, listener)
        // Any view type other than RadioButtons casts to null, and then the group is left as it
        // is.
        val viewType = currentItem?.viewType as? ReportViewType.RadioButtons

        viewType?.let { vt ->
            binding.rgReportRadioGroup.title = vt.titleRes
            binding.rgReportRadioGroup.radioButtonRes = vt.resources
            binding.rgReportRadioGroup.selectedValue = getSelectedValue()
        }
    }

    /**
     * Maps each drink, food and mood type to its bean field. Types not listed give -1, which is
     * then sent as oldValue -1.0.
     */
    private fun getSelectedValue() = when(currentItem) {
        is ReportItemType.DrinkMilk -> reportBean.milk
        is ReportItemType.DrinkWater -> reportBean.water
        is ReportItemType.FoodBreakfast -> reportBean.foodBreakfast
        is ReportItemType.FoodLunch -> reportBean.foodLunch
        is ReportItemType.FoodSnack -> reportBean.foodSnack
        is ReportItemType.MoodAfterNoon -> reportBean.moodAfternoon
        is ReportItemType.MoodMorning -> reportBean.moodMorning
        is ReportItemType.MoodNoon -> reportBean.moodNoon
        else -> -1
    }


    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RadioButtonViewHolder {
            val binding = ItemReportRadioButtonsBinding.inflate(inflater, parent, false)
            return RadioButtonViewHolder(binding)
        }
    }
}
