/*
 * Shows homework entries in a RecyclerView, one card per HomeworkBean. Each ViewHolder sets its
 * click handlers once, when it is created. Those handlers pass the row's current adapter position
 * to the single optional HomeworkListener, not the bean itself. updateData replaces the whole list
 * and redraws every row.
 */
package com.zenmevan.icareteachersc.homework

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenmevan.icareteachersc.R
import com.zenmevan.icareteachersc.beans.homework.HomeworkBean
import com.zenmevan.icareteachersc.databinding.ItemHomeworkBinding
import com.zenmevan.icareteachersc.extensions.hideAndDisable
import com.zenmevan.icareteachersc.extensions.showAndEnable
import com.zenmevan.icareteachersc.utils.HomeworkUtils
import java.util.ArrayList
import java.util.Locale

class ClassHomeworkAdapter(
    private val mContext: Context,
    private var classHomeworkList: List<HomeworkBean>,
    private val providerID: String
)
    : RecyclerView.Adapter<ClassHomeworkAdapter.ViewHolder>()
{
    /**
     * Null until setListener is called, and the safe calls in ViewHolder drop any clicks that
     * happen before then.
     */
    private var actionListener: HomeworkListener? = null

    fun setListener(listener: HomeworkListener) {
        actionListener = listener
    }

    interface HomeworkListener {
        fun onDeleteHomework(position: Int)
        fun onViewHomework(position: Int)
    }

    /**
     * Keeps the given list reference as it is and refreshes every row.
     */
    fun updateData(childrenList: ArrayList<HomeworkBean>){
        this.classHomeworkList = childrenList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHomeworkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(classHomeworkList[position])
    }

    override fun getItemCount(): Int {
        return classHomeworkList.size
    }

    inner class ViewHolder(val binding: ItemHomeworkBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Because the handlers are set once per holder and not on every bind, they read
         * bindingAdapterPosition at click time, which stays right after the holder is recycled to
         * another row.
         */
        init {
            binding.btnDeleteHomework.tag = -1
            binding.btnDeleteHomework.setOnClickListener { actionListener?.onDeleteHomework(bindingAdapterPosition) }

            itemView.setOnClickListener { actionListener?.onViewHomework(bindingAdapterPosition) }
        }

        fun onBind(homework: HomeworkBean) {
            binding.tvHomeworkDetail.text = homework.homeworkText
            binding.tvHomeWorkTitle.text = String.format(Locale.ENGLISH, "%s / %s", homework.subjectTitle, homework.providerName)

            // homeworkType 2 gets the exam background color, and every other value falls back to
            // white.
            val backgroundColor = if (homework.homeworkType == 2) R.color.colorExamHomeworkBackground else R.color.mdtp_white

            binding.elementHomework.setBackgroundColor(ContextCompat.getColor(mContext, backgroundColor))

            // The delete button is shown and enabled only when HomeworkUtils allows this provider
            // to update the homework. Otherwise it is hidden and disabled.
            if (HomeworkUtils.isHomeworkUpdatable(homework, providerID)) {
                binding.btnDeleteHomework.showAndEnable()
            } else {
                binding.btnDeleteHomework.hideAndDisable()
            }

            binding.tpHomeworkExpectedTime.setTime(homework.expectedTime)
        }
    }
}
