/*
 * Shows each child's photo and name and tracks which child IDs are selected for the report. The
 * selection lives in selectedChildren, apart from the list, and every change (a row toggle,
 * select-all or new data) calls triggerSelectionListener so the host can show the count. Children
 * whose status equals REPORT_STATUS_APPROVED get an approved icon and cannot be selected.
 */
package com.zenmevan.icareteachersc.report.childrenselection

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltazo.kidsprovider.beans.report.ChildReportStatusBean
import com.zenmevan.icareteachersc.databinding.ItemChildReportSelectionBinding
import com.zenmevan.icareteachersc.extensions.hide
import com.zenmevan.icareteachersc.extensions.hideWithSpace
import com.zenmevan.icareteachersc.extensions.show
import com.raltazo.kidsprovider.utils.GeneralUtils
import com.bumptech.glide.Glide

class ReportChildrenSelectionAdapter(private val mContext: Context, private var childrenList: ArrayList<ChildReportStatusBean>,
                                     private val selectionListener: ChildrenSelectionListener?) : RecyclerView.Adapter<ReportChildrenSelectionAdapter.ViewHolder>() {

	/**
	 * Holds childID values in the order they were picked; getSelectedChildrenList joins them in
	 * that order.
	 */
	private var selectedChildren: ArrayList<Int?> = arrayListOf()

	init {
		// Reports zero at creation so the host's counter starts in step.
		triggerSelectionListener()
	}

	fun updateData(childrenList: ArrayList<ChildReportStatusBean>) {
		// The old IDs may not be in the new data, so the selection restarts empty.
		selectedChildren = arrayListOf()

		this.childrenList = childrenList

		notifyDataSetChanged()

		triggerSelectionListener()
	}

	fun anyChildrenSelected(): Boolean {
		return selectedChildren.size > 0
	}

	/**
	 * true selects every child not yet approved, replacing any earlier picks; false empties the
	 * selection.
	 */
	fun updateCheck(checkAllStatus: Boolean) {
		selectedChildren.clear()

		if (checkAllStatus)
			for (child in childrenList) {

//			Only include children whose reports are not yet approved
				if (child.reportStatus == null || child.reportStatus != REPORT_STATUS_APPROVED)
					selectedChildren.add(child.childID)
			}

		notifyDataSetChanged()

		triggerSelectionListener()
	}

	fun getSelectedChildrenList(): String {
		// For example, IDs 4 and 7 give "4,7".
		return TextUtils.join(",", selectedChildren)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val itemBinding = ItemChildReportSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

		return ViewHolder(itemBinding)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		holder.onBind(position)
	}

	override fun getItemCount(): Int {
		return childrenList.size
	}

	private fun triggerSelectionListener() {
		selectionListener?.onSelectionChange(selectedChildren.size)
	}

	inner class ViewHolder(var binding: ItemChildReportSelectionBinding) : RecyclerView.ViewHolder(binding.root) {

		private lateinit var childReportStatus: ChildReportStatusBean

		fun onBind(position: Int) {
			childReportStatus = childrenList[position]

			binding.tvChildName.text = childReportStatus.childName
			// Taken from selectedChildren so a recycled row never keeps another child's tick.
			binding.chkChild.isChecked = selectedChildren.contains(childReportStatus.childID)

			if (childReportStatus.reportStatus == null || childReportStatus.reportStatus != REPORT_STATUS_APPROVED) {

				binding.chkChild.setOnCheckedChangeListener { _, isChecked ->

					selectedChildren.remove(childReportStatus.childID)
					if (isChecked)
						selectedChildren.add(childReportStatus.childID)

					triggerSelectionListener()
				}

				// Tapping the row flips the checkbox, which goes through the listener above.
				binding.root.setOnClickListener { binding.chkChild.isChecked = !binding.chkChild.isChecked }
				binding.chkChild.show()
				binding.imgApproved.hide()
			} else {
				// Approved rows drop both listeners so a recycled view cannot change the selection
				// for them.
				binding.root.setOnClickListener(null)
				binding.chkChild.hideWithSpace()
				binding.chkChild.setOnCheckedChangeListener(null)
				binding.imgApproved.show()
			}

			Glide.with(mContext)
					.load(childReportStatus.childPhoto)
					.apply(GeneralUtils.defaultImageOptions())
					.into(binding.imgChild)
		}
	}

	companion object {

		const val REPORT_STATUS_NOT_SET = 0
		const val REPORT_STATUS_UPDATED = 1

		/**
		 * Only this value blocks selection; a null or any other status counts as selectable.
		 */
		private const val REPORT_STATUS_APPROVED = 2
	}

}
