/*
 * Lists the children as rows with a name and a photo, and disables the row whose ID matches
 * selectedChildID. The fragment keeps it current by calling updateSelectedChild after a switch and
 * updateData when the list changes, and both redraw every row.
 */
package com.zenmevan.icareteachersc.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltazo.kidsprovider.beans.ChildBean
import com.zenmevan.icareteachersc.databinding.ItemReportChildBinding
import com.raltazo.kidsprovider.utils.GeneralUtils
import com.bumptech.glide.Glide

class ReportChildrenAdapter(
    childrenList: ArrayList<ChildBean>,
    private var selectedChildID: String
) : RecyclerView.Adapter<ReportChildrenAdapter.ViewHolder>() {
    /**
     * Kept as a read-only List; updateData replaces the reference to it.
     */
    private var childrenList: List<ChildBean> = childrenList

    fun updateSelectedChild(selectedChildID: String) {
        this.selectedChildID = selectedChildID
        notifyDataSetChanged()
    }

    fun updateData(childrenList: ArrayList<ChildBean>) {
        this.childrenList = childrenList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemReportChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun getItemCount(): Int {
        return childrenList.size
    }


    inner class ViewHolder(var binding: ItemReportChildBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var child:  ChildBean? = null
        fun onBind(position: Int) {
            child = childrenList[position]
            // Only the current child's row is disabled. A tap on that row that reaches the
            // fragment is ignored there by its ID check.
            binding.rlChildReport.isEnabled = child?.childID != selectedChildID
            binding.tvChildName.text = child!!.childName
            Glide.with(itemView.context).load((child!!.childPhoto))
                .apply(GeneralUtils.defaultImageOptions()).into(binding.imgChild)
        }
    }
}
