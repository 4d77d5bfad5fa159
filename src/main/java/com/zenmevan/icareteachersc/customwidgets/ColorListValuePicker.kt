package com.zenmevan.icareteachersc.customwidgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenmevan.icareteachersc.databinding.LayoutColoredValueListItemBinding

/**
 * A list row: the item text and a box showing the chosen value's colour (each value view's
 * background). Tapping the row opens the six coloured values (1 to 6, matching the list legend);
 * tapping one chooses it and closes them. 0 means no value and keeps the box's own background.
 * Only a tap reports to the listener.
 */
class ColorListValuePicker(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface onActionListener {
        fun onPickerVisible()
        fun onValueSelected(currentVal: Int)
    }

    private val binding = LayoutColoredValueListItemBinding.inflate(LayoutInflater.from(context), this, true)
    private val valueViews = with(binding) { listOf(imgVal1, imgVal2, imgVal3, imgVal4, imgVal5, imgVal6) }
    private var listener: onActionListener? = null
    private val noValueBackground = binding.imgSelectedValue.background

    init {
        binding.colorSelectionBox.visibility = View.GONE
        binding.root.setOnClickListener {
            if (binding.colorSelectionBox.visibility == View.VISIBLE) {
                binding.colorSelectionBox.visibility = View.GONE
            } else {
                binding.colorSelectionBox.visibility = View.VISIBLE
                listener?.onPickerVisible()
            }
        }
        valueViews.forEachIndexed { index, view ->
            view.setOnClickListener {
                setSelectedValue(index + 1)
                binding.colorSelectionBox.visibility = View.GONE
                listener?.onValueSelected(index + 1)
            }
        }
    }

    fun setText(text: String?) {
        binding.tvItemText.text = text
    }

    fun setSelectedValue(value: Int) {
        binding.imgSelectedValue.background =
            valueViews.getOrNull(value - 1)?.background?.constantState?.newDrawable() ?: noValueBackground
    }

    fun setActionListener(listener: onActionListener?) {
        this.listener = listener
    }
}
