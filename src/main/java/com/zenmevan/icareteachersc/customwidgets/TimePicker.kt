package com.zenmevan.icareteachersc.customwidgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenmevan.icareteachersc.databinding.LayoutTimeEstimationBinding
import java.util.Locale

/**
 * Shows an estimated time, held in minutes, as hours and minutes ("01:05"). Plus and minus change it
 * by the jump counter and never go below 0. The buttons show only while the widget is enabled,
 * and it starts disabled.
 */
class TimePicker(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = LayoutTimeEstimationBinding.inflate(LayoutInflater.from(context), this, true)
    private var minutes = 0
    private var jumpCounter = 1

    init {
        binding.btnAddTime.setOnClickListener { setTime(minutes + jumpCounter) }
        binding.btnMinusTime.setOnClickListener { setTime(minutes - jumpCounter) }
        isEnabled = false
        setTime(0)
    }

    fun setJumpCounter(jumpCounter: Int) {
        this.jumpCounter = jumpCounter
    }

    /**
     * A null time shows as 0.
     */
    fun setTime(minutes: Int?) {
        this.minutes = maxOf(minutes ?: 0, 0)
        binding.tvTimeEstimated.text = String.format(Locale.ENGLISH, "%02d:%02d", this.minutes / 60, this.minutes % 60)
    }

    fun getMinutesTime(): Int = minutes

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (button in listOf(binding.btnAddTime, binding.btnMinusTime)) {
            button.isEnabled = enabled
            button.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        }
    }
}
