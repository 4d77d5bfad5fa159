/*
 * Shows a remarks or notes entry. onBind sets the title from the Text view type's string and fills
 * the body from the matching field of the report bean. A click on the row asks the listener to
 * open text input with the current text and a ReportTextInput value naming the field, passing an
 * empty string when the field is null. updateText can also be called by itself to refresh the body
 * from the bean.
 */
package com.zenmevan.icareteachersc.report.daily.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenmevan.icareteachersc.beans.report.ChildReportBean
import com.zenmevan.icareteachersc.databinding.ItemReportTextSectionBinding
import com.zenmevan.icareteachersc.report.daily.MainReportAdapter
import com.zenmevan.icareteachersc.utils.ReportUtils

class TextViewHolder(var binding: ItemReportTextSectionBinding) :
    ReportContentViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): TextViewHolder {
            val binding = ItemReportTextSectionBinding.inflate(inflater, parent, false)
            return TextViewHolder(binding)
        }
    }

    init {
        binding.root.setOnClickListener {
            handleTextClick()
        }
    }

    private fun handleTextClick() {
        currentItem?.let {
            when (it) {
                is ReportItemType.Notes -> listener?.openTextInputFragment(
                    reportBean.notes ?: "",
                    ReportUtils.ReportTextInput.NOTES
                )
                is ReportItemType.Remarks -> listener?.openTextInputFragment(
                    reportBean.remarks ?: "",
                    ReportUtils.ReportTextInput.REMARKS
                )
                else -> {}
            }
        }
    }

    override fun onBind(
        item: ReportItem.Content,
        reportBean: ChildReportBean,
        listener: MainReportAdapter.EventHandler?
    ) {
        super.onBind(item, reportBean, listener)
        // The safe cast leaves title and body untouched when the item does not use a Text view
        // type. For example, Notes gets its title from stringNotes.
        val textViewType = currentItem?.viewType as? ReportViewType.Text
        textViewType?.let {
            binding.tvTitle.text = itemView.context.getString(it.stringRes)
            updateText()
        }
    }

    fun updateText() {
        currentItem?.let {
            // Unlike the click handler, this passes a null notes or remarks value straight to the
            // text view without replacing it with an empty string.
            binding.tvBody.text = when (it) {
                is ReportItemType.Notes -> reportBean.notes
                is ReportItemType.Remarks -> reportBean.remarks
                else -> ""
            }
        }
    }
}
