/*
 * Keeps the entry as text and derives the Double from it. Each key handler edits that text and
 * then calls render, which redraws the display and reports the value to the listener. The value
 * setter writes the same text form, and maxValue is checked only when a digit is typed.
 */
package com.zenmevan.icareteachersc.customwidgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenmevan.icareteachersc.databinding.LayoutNumberPadBinding

/**
 * A number pad for a value from 0 to maxValue with up to two decimals. A key that would go past
 * maxValue is ignored. Every change is reported through onValueChange, and Done through onDone.
 */
class NumberPad(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface OnNumberPadListener {
        fun onValueChange(value: Double)
        fun onDone(value: Double)
    }

    private val binding = LayoutNumberPadBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: OnNumberPadListener? = null
    // The typed value, e.g. "12.5"; "" shows as 0
    private var typedValue = ""

    var maxValue = Double.MAX_VALUE

    var value: Double
        get() = typedValue.toDoubleOrNull() ?: 0.0
        set(newValue) {
            // Zero or less becomes the empty text, and a whole number drops its fraction (5.0
            // gives "5"). Any other value goes through toString (7.25 gives "7.25"). Neither
            // maxValue nor the two-decimal limit is applied here.
            typedValue = when {
                newValue <= 0.0 -> ""
                newValue % 1.0 == 0.0 -> newValue.toLong().toString()
                else -> newValue.toString()
            }
            render()
        }

    init {
        with(binding) {
            // The list runs from 0 to 9, so each button's index is the digit it types.
            listOf(btnNumber0, btnNumber1, btnNumber2, btnNumber3, btnNumber4, btnNumber5, btnNumber6, btnNumber7,
                btnNumber8, btnNumber9).forEachIndexed { digit, button -> button.setOnClickListener { type(digit) } }
            btnDecimalPoint.setOnClickListener {
                if (!typedValue.contains('.')) {
                    typedValue = typedValue.ifEmpty { "0" } + "."
                    render()
                }
            }
            btnNumberDelete.setOnClickListener {
                typedValue = typedValue.dropLast(1)
                render()
            }
            btnDone.setOnClickListener { listener?.onDone(value) }
        }
        render()
    }

    private fun type(digit: Int) {
        // Refuses a third decimal: "12.53" already has two digits after the point, so a further
        // digit is ignored. With no point, substringAfter yields "" and only maxValue limits the
        // length.
        if (typedValue.substringAfter('.', "").length >= 2) return
        // Replaces a lone 0, so 0 then 7 gives "7", not "07".
        val candidate = if (typedValue == "0") "$digit" else typedValue + digit
        // With maxValue 10 and "1" typed, pressing 5 would make 15, so the key is ignored.
        if (candidate.toDouble() > maxValue) return
        typedValue = candidate
        render()
    }

    private fun render() {
        binding.tvNumberPadValue.text = typedValue.ifEmpty { "0" }
        listener?.onValueChange(value)
    }

    fun setOnNumberPadListener(listener: OnNumberPadListener?) {
        this.listener = listener
    }

    fun setValueColor(color: Int) = binding.tvNumberPadValue.setTextColor(color)
}
