/*
 * Shows an editable list of temperature rows, each with a value, a recorded time and an icon
 * picked from the value, kept in an AsyncListDiffer. Assigning itemsList submits copies of the
 * beans, and row 0 is rebound once the diff is applied. Preset, step, clear, time and add buttons
 * call back through ActionsListener. Value edits change the bean inside the differ's current list
 * in place, then pass a new ArrayList of that list to onDataChange.
 */
package com.zenmevan.icareteachersc.report.daily

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenmevan.icareteachersc.R
import com.zenmevan.icareteachersc.beans.report.ChildTemperatureBean
import com.zenmevan.icareteachersc.databinding.ItemChildTemperatureBinding
import com.zenmevan.icareteachersc.extensions.toggleVisibilityWithSpace
import com.raltazo.kidsprovider.utils.GeneralUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class ChildTemperatureAdapter(private val actionsListener: ActionsListener?) :
    RecyclerView.Adapter<ChildTemperatureAdapter.ViewHolder>() {

    companion object {
        private val decimalFormat = DecimalFormat("##.#", DecimalFormatSymbols(Locale.ENGLISH))
        /**
         * This is a getter, so each read returns a new empty bean rather than a shared instance.
         */
        val defaultRow: ChildTemperatureBean get() = ChildTemperatureBean()
    }

    class TemperatureDiffCallback : DiffUtil.ItemCallback<ChildTemperatureBean>() {
        override fun areItemsTheSame(
            oldItem: ChildTemperatureBean,
            newItem: ChildTemperatureBean
        ): Boolean {
            // Rows match by temperatureID only when both beans have one. Otherwise temporaryID
            // decides, so a row without a temperatureID is matched through its temporaryID.
            return if (oldItem.temperatureID != null && newItem.temperatureID != null) {
                oldItem.temperatureID == newItem.temperatureID
            } else {
                oldItem.temporaryID == newItem.temporaryID
            }
        }

        override fun areContentsTheSame(
            oldItem: ChildTemperatureBean,
            newItem: ChildTemperatureBean
        ): Boolean {
            // Only rebind the row if the value, time or empty flag changes
            return oldItem.isEmpty == newItem.isEmpty &&
                    oldItem.temperatureValue == newItem.temperatureValue &&
                    oldItem.recordedTime == newItem.recordedTime
        }
    }

    interface ActionsListener {
        fun onAddRow()
        fun onClearItem(position: Int)
        fun openTimePicker(position: Int)
        fun onDataChange(itemsList: ArrayList<ChildTemperatureBean>)
    }

    /**
     * The differ owns the displayed list, and itemCount and every position lookup read from it.
     */
    private val differ = AsyncListDiffer(this, TemperatureDiffCallback())

    var itemsList: List<ChildTemperatureBean>
        get() = differ.currentList
        set(value) {
            // Copy each item so later in-place edits don't alter the caller's objects
            val copiedList = value.map { it.copy() }
            // Only the first row shows the add button, and a row that moves up to it keeps its
            // contents, so the diff alone would not rebind it.
            differ.submitList(copiedList) { if (itemCount > 0) notifyItemChanged(0) }
        }

    inner class ViewHolder(private val binding: ItemChildTemperatureBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // Reads by the holder's current adapter position rather than the position passed to
            // onBindViewHolder.
            val getItem = itemsList[bindingAdapterPosition]

            binding.tvRecordTime.text =
                if (!GeneralUtils.isNullOrEmpty(getItem.recordedTime)) getItem.recordedTime
                else itemView.context.getString(R.string.stringSetTime)

            setTemperatureText(getItem.temperatureValue)
            binding.btnAddItem.toggleVisibilityWithSpace(bindingAdapterPosition == 0)

            // A row being removed or relaid out has no position; a tap on it then does nothing.
            binding.btnDeleteTemp.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) actionsListener?.onClearItem(bindingAdapterPosition)
            }
            binding.tvRecordTime.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) actionsListener?.openTimePicker(bindingAdapterPosition)
            }
        }

        /**
         * With a non-null value, this writes the rounded number back into the bean and clears
         * isEmpty, so even a plain bind normalises the stored value. With null, the bean is left
         * untouched and the text is blank.
         */
        private fun setTemperatureText(value: Double?) {
            val getItem = itemsList[bindingAdapterPosition]
            val tempValue = value?.let {
                val valueStr = decimalFormat.format(it)
                getItem.temperatureValue = valueStr.toDouble()
                getItem.isEmpty = false
                // The rounded Double is printed through its own toString, so 37.0 shows as "37.0"
                // rather than "37".
                String.format(Locale.ENGLISH, "%s", getItem.temperatureValue)
            } ?: ""

            binding.tvTemperature.text = tempValue
            binding.imgTemperature.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, getTemperatureIcon(value))
            )

            //Proactively hide the delete button if the row is empty and it's position is at pos 0
            binding.btnDeleteTemp.toggleVisibilityWithSpace(!(bindingAdapterPosition == 0 && getItem.isEmpty))

        }

        /**
         * The boundaries fall on the normal side. For example, 37.5 and 36.5 are normal, 37.6 is
         * high, 39.0 is still high and 39.1 is very high.
         */
        private fun getTemperatureIcon(value: Double?): Int = when {
            value == null -> R.drawable.ic_temperature
            value > 39.0 -> R.drawable.ic_temperature_very_high
            value > 37.5 -> R.drawable.ic_temperature_high
            value < 36.5 -> R.drawable.ic_temperature_low
            else -> R.drawable.ic_temperature_normal
        }

        init {
            binding.apply {
                // Each preset button's value comes from its view tag, which must parse as a
                // Double.
                listOf(btnTemp36, btnTemp37, btnTemp38, btnTemp39, btnTemp40).forEach { b ->
                    b.setOnClickListener {
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        setTemperatureText(it.tag.toString().toDouble())
                        // The list is a new ArrayList, but it holds the same bean objects the
                        // adapter keeps editing.
                        actionsListener?.onDataChange(ArrayList(itemsList))
                    }
                }
                btnIncrementTemp.setOnClickListener { adjustTemperature(0.1) }
                btnDecrementTemp.setOnClickListener { adjustTemperature(-0.1) }
                btnAddItem.setOnClickListener { actionsListener?.onAddRow() }
            }
        }

        /**
         * Steps only a row that already has a value and ignores results below zero. For example,
         * 0.05 - 0.1 leaves the row unchanged. Floating-point drift such as 37.1000001 is rounded
         * away by setTemperatureText.
         */
        private fun adjustTemperature(increment: Double) {
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            val getCurrentValue = itemsList[bindingAdapterPosition].temperatureValue
            if (getCurrentValue != null) {
                val getValue = (getCurrentValue + increment)
                if (getValue >= 0) {
                    setTemperatureText(getValue)
                    actionsListener?.onDataChange(ArrayList(itemsList))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemChildTemperatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    /**
     * The count follows the differ, so it changes only after a submitted list has been committed.
     */
    override fun getItemCount(): Int = itemsList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind()
}
