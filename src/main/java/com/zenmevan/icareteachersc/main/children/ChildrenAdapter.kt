/*
 * Lists children in a RecyclerView, each row with a photo, a report-status background, an
 * attendance toggle and an optional selection checkbox. The center type picks the holder: schools
 * get the plain holder, and other centers get one that also shows age and a birthday icon. Both
 * holders run the shared ChildViewHolder.onBind, which binds the child at that position and sets
 * listeners that pass the position and the whole list to ChildrenAdapterInteractionListener.
 * updateData replaces the list, the selection mode and the report variants together, then redraws
 * all rows. Flipping the attendance toggle writes straight into the ChildBean.
 */
package com.zenmevan.icareteachersc.main.children

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenmevan.icareteachersc.R
import com.raltazo.kidsprovider.beans.ChildBean
import com.zenmevan.icareteachersc.beans.report.ReportVariants
import com.zenmevan.icareteachersc.common.AppConstants
import com.zenmevan.icareteachersc.databinding.ItemChildBinding
import com.zenmevan.icareteachersc.extensions.hide
import com.zenmevan.icareteachersc.extensions.show
import com.zenmevan.icareteachersc.extensions.toggleVisibility
import com.zenmevan.icareteachersc.utils.ChildrenUtils
import com.zenmevan.icareteachersc.utils.DateUtils
import com.raltazo.kidsprovider.utils.GeneralUtils
import com.zenmevan.icareteachersc.utils.ReportUtils
import com.bumptech.glide.Glide
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class ChildrenAdapter(private val mContext: Context,
                      private var centerType: AppConstants.CenterType,
                      private var childrenList: ArrayList<ChildBean>,
                      private var reportVariants: ReportVariants?,
                      private val interactionListener: ChildrenAdapterInteractionListener
                      ): RecyclerView.Adapter<ChildrenAdapter.ChildViewHolder>()
{
    /**
     * When true, rows show checkboxes and photo taps do nothing.
     */
    private var isSelectionOn = false
    private val attendanceState = ChildrenUtils.CHECK_BOX_STATE.NORMAL
    /**
     * Holds childIDs. onBind only reads this list to tick checkboxes, so whatever changes the
     * selection must keep it current and rebind.
     */
    var selectedChildrenList = ArrayList<String>()

    fun updateData(childrenList: ArrayList<ChildBean>, isSelectionOn: Boolean, reportVariants: ReportVariants?) {
        this.childrenList = childrenList
        this.isSelectionOn = isSelectionOn
        this.reportVariants = reportVariants
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(childViewHolder: ChildViewHolder, position: Int) {
        childViewHolder.onBind(position)
    }

    override fun getItemCount(): Int {
        return childrenList.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ChildViewHolder {
        val binding = ItemChildBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        // The holder kind is fixed when the holder is created, from centerType at that moment.
        return if (centerType.isSchool)
            SchoolViewHolder(binding)
        else
            NurseryViewHolder(binding)
    }

    open inner class ChildViewHolder(var binding: ItemChildBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var child: ChildBean

        open fun onBind(position: Int) {
            // child is assigned first because the listeners below and
            // NurseryViewHolder.setChildAge read it after this call returns.
            child = childrenList[position]
            binding.tvChildName.text = child.childName
            binding.tvChildSpecialNeeds.text = child.specialNeeds

            // Report status codes: 111 empty, 222 incomplete, 333 filled, 444 approved
            when (ReportUtils.getReportStatus(child.childReport, reportVariants)) {
                111 -> binding.imgChild.background = ContextCompat.getDrawable(mContext, R.drawable.background_image_view_empty_report)
                222 -> binding.imgChild.background = ContextCompat.getDrawable(mContext, R.drawable.background_image_view_imcomplete_report)
                333 -> binding.imgChild.background = ContextCompat.getDrawable(mContext, R.drawable.background_image_view_filled_report)
                444 -> binding.imgChild.background = ContextCompat.getDrawable(mContext, R.drawable.background_image_view_approved_report)
            }

            if (isSelectionOn) {
                binding.chkChild.show()
                // The match is by childID, so a child stays ticked across updateData as long as
                // its ID remains in selectedChildrenList.
                binding.chkChild.isChecked = selectedChildrenList.contains(childrenList[position].childID)
            } else {
                binding.chkChild.hide()
                binding.chkChild.isChecked = false
            }

            // attendanceState stays NORMAL, so the toggle mirrors child.isPresent and shows null
            // as absent. The previous bind's listener is detached first, so setting the toggle
            // here does not write back into the child.
            binding.toggleAttendance.setOnCheckedChangeListener(null)
            when (attendanceState) {
                ChildrenUtils.CHECK_BOX_STATE.CHECK_ALL -> binding.toggleAttendance.isChecked = true
                ChildrenUtils.CHECK_BOX_STATE.UN_CHECK_ALL -> binding.toggleAttendance.isChecked = false
                else -> binding.toggleAttendance.isChecked = child.isPresent != null && child.isPresent
            }

            if (isSelectionOn) {
                binding.imgChild.setOnTouchListener(null)
            } else {
                // Returning true consumes every event, so the view keeps getting events up to
                // ACTION_UP. The dimmed alpha is undone on UP or CANCEL, and only UP reports a
                // tap.
                binding.imgChild.setOnTouchListener { view, event ->

                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> view.alpha = 0.5f

                        MotionEvent.ACTION_CANCEL -> view.alpha = 1.0f

                        MotionEvent.ACTION_UP -> {
                            view.alpha = 1.0f
                            interactionListener.onChildImageClicked(position, childrenList)
                        }
                    }
                    true
                }
            }

            // This writes into the ChildBean held in childrenList, so the callbacks that receive
            // that list see the change.
            binding.toggleAttendance.setOnCheckedChangeListener { _, isChecked ->
                child.isPresent = isChecked
            }

            // The callback gets the position captured when this row was bound, together with the
            // full list.
            binding.btnReport.setOnClickListener {
                interactionListener.onChildReportClicked(position, childrenList)
            }

            // imgNoPhoto is visible exactly when child.canTakePhoto is false.
            binding.imgNoPhoto.toggleVisibility(!child.canTakePhoto)

            // Glide loads into imgChild with the shared default options, replacing any earlier
            // request on that view.
            Glide.with(mContext)
                .load(child.childPhoto)
                .apply(GeneralUtils.defaultImageOptions())
                .into(binding.imgChild)
        }
    }

    /**
     * Adds nothing to the shared bind and serves as the holder type for school centers.
     */
    inner class SchoolViewHolder(binding: ItemChildBinding) : ChildViewHolder(binding) {

        override fun onBind(position: Int) {
            super.onBind(position)
        }
    }

    inner class NurseryViewHolder(binding: ItemChildBinding) : ChildViewHolder(binding) {

        override fun onBind(position: Int) {
            super.onBind(position)
            setChildAge()
        }

        /**
         * Expects childDOB as MM/dd/yyyy. For example, 03/15/2019 shows "03/15/2019  -  " followed
         * by the age text that ChildrenUtils builds from the localized day, month and year labels.
         * The cake icon shows when DateUtils reports a birthday for that date.
         */
        private fun setChildAge() {
            val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)

            // An empty or missing DOB clears the age text so that a recycled row does not keep
            // another child's age.
            if (!GeneralUtils.isNullOrEmpty(child.childDOB)) {
                try {
                    val birthDate = simpleDateFormat.parse(child.childDOB)
                    if (birthDate != null) {
                        val age = ChildrenUtils.getAge(birthDate.time,
                                itemView.context.getString(R.string.tv_day),
                                itemView.context.getString(R.string.tv_month),
                                itemView.context.getString(R.string.tv_year))

                        binding.tvChildAge.text = "${child.childDOB}  -  $age"
                        binding.imgBirthDayCake.toggleVisibility(DateUtils.isBirthday(birthDate.time))
                    } else {
                        binding.imgBirthDayCake.hide()
                        binding.tvChildAge.text = child.childDOB
                    }

                } catch (e: ParseException) {
                    // Text that cannot be parsed is shown as it is, with no age and no cake icon.
                    binding.tvChildAge.text = child.childDOB
                    binding.imgBirthDayCake.hide()
                }

            } else {
                binding.tvChildAge.text = ""
                binding.imgBirthDayCake.hide()
            }
        }
    }

    /**
     * Both callbacks get the position from bind time and the adapter's full list, so the receiver
     * looks up the child itself.
     */
    interface ChildrenAdapterInteractionListener {

        fun onChildImageClicked(position: Int, childrenList: ArrayList<ChildBean>)

        fun onChildReportClicked(position: Int, childrenList: ArrayList<ChildBean>)
    }
}
