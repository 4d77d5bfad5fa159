/*
 * Shows the elements of one ListBean as either checkbox rows or number-picker rows, with sticky
 * group headers supplied through StickyHeaderAdapter. The list identifier picks the row kind for
 * the whole list, and each element's itemGroupID acts as its header id, which ReportUtils turns
 * into a group title. Holders write the user's edits straight back into the bound ListItemBean, so
 * the bean holds the current state. updateData swaps in a new bean and rebinds everything.
 */
package com.zenmevan.icareteachersc.report.daily

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import com.raltazo.kidsprovider.beans.report.ListBean
import com.raltazo.kidsprovider.beans.report.ListItemBean
import com.zenmevan.icareteachersc.customwidgets.ColorListValuePicker
import com.zenmevan.icareteachersc.databinding.ItemChecklistBinding
import com.zenmevan.icareteachersc.databinding.ItemNumberListBinding
import com.zenmevan.icareteachersc.databinding.LayoutListGroupHeaderBinding
import com.zenmevan.icareteachersc.utils.ReportUtils

class ReportListsAdapter(private var listBean: ListBean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyHeaderAdapter<ReportListsAdapter.HeaderHolder> {

    // View type 2 (number list) for list identifiers 3 and 4, otherwise 1 (checklist)

    override fun getItemViewType(position: Int): Int {
        // The result depends only on the list, not on the position, so every row in one list uses
        // the same holder type.
        return if (setOf(3, 4).contains(listBean.listIdentifier)) 2 else 1
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val binding = ItemChecklistBinding.inflate(layoutInflater, parent, false)
                CheckListViewHolder(binding)
            }
            2 -> {
                val binding = ItemNumberListBinding.inflate(layoutInflater, parent, false)
                NumberListViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listElement: ListItemBean = listBean.listElements[position]

        when (holder) {
            is CheckListViewHolder -> holder.bind(listElement)
            is NumberListViewHolder-> holder.bind(listElement)
        }

    }

    override fun getItemCount(): Int {
        return listBean.listElements.size
    }

    override fun onBindHeaderViewHolder(headerHolder: HeaderHolder, position: Int)  {
        // The header id is the element's group ID, so elements with equal ids share one group
        // title looked up from listGroups.
        val groupTitle = ReportUtils.getGroupTitle(getHeaderId(position), listBean.listGroups)
        headerHolder.bind(groupTitle)
    }

    override fun getHeaderId(position: Int) = listBean.listElements[position].itemGroupID

    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LayoutListGroupHeaderBinding.inflate(layoutInflater, parent, false)
        return HeaderHolder(binding)
    }

    /**
     * A null bean is ignored and the current data stays on screen.
     */
    fun updateData(listBean: ListBean?) {
        listBean?.let {
            this.listBean = it
            notifyDataSetChanged()
        }
    }

    class CheckListViewHolder(var binding: ItemChecklistBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ListItemBean) {
            binding.tvCheckListItemTitle.text = item.listItemText
            // This is used to avoid continously calling of listeners
            // Every time we update it
            binding.chkListItem.setOnCheckedChangeListener(null)
            binding.tvCheckListItemTitle.setOnClickListener(null)
            // With the listeners detached, setting the checked state for the new item cannot fire
            // a recycled row's old listener and overwrite the previously bound item's isChecked.
            binding.chkListItem.isChecked = item.isChecked
            // Tapping the title toggles the checkbox and stores the result in the item; the
            // checkbox listener attached below also fires then and writes the same value.
            binding.tvCheckListItemTitle.setOnClickListener {
                val currentChecked = !binding.chkListItem.isChecked
                binding.chkListItem.isChecked = currentChecked
                item.isChecked = currentChecked
            }
            binding.chkListItem.setOnCheckedChangeListener { _, isChecked ->
                item.isChecked = isChecked
            }
        }
    }

    class NumberListViewHolder(var binding: ItemNumberListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ListItemBean) {
            binding.valueListPicker.setText(item.listItemText)
            // Detaching before setting the value keeps any callback during setSelectedValue from
            // reaching the item this recycled row showed before.
            binding.valueListPicker.setActionListener(null)
            binding.valueListPicker.setSelectedValue(item.itemValue)
            binding.valueListPicker.setActionListener(object : ColorListValuePicker.onActionListener {
                override fun onPickerVisible() {
                }

                override fun onValueSelected(currentVal: Int) {
                    // The picked value is stored in the element itself, which is the list's own
                    // data.
                    item.itemValue = currentVal
                }
            })
            // The value is set again now that the new listener is attached, so any resulting
            // callback only writes this item's own value back.
            binding.valueListPicker.setSelectedValue(item.itemValue)
        }
    }

    class HeaderHolder(private var binding: LayoutListGroupHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(groupTitle: String) {
            binding.tvTitle.text = groupTitle
        }
    }


}
