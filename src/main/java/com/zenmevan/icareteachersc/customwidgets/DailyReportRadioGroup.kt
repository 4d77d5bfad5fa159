/*
 * A compound view that inflates a title and a four-option radio group, then reports the chosen
 * option as an integer code instead of a view id. The lazy lookups find children only after init
 * has inflated the layout. The code-to-button map drives the getter, the setter and the drawable
 * assignment. Setting selectedValue in code mutes the shared change listener, so only user taps
 * reach the registered OnSelectionChangeListener.
 */
package com.zenmevan.icareteachersc.customwidgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenmevan.icareteachersc.R

class DailyReportRadioGroup(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {

    private val tvTitle : TextView by lazy {
        findViewById(R.id.tvTitle)
    }
    private val radioGroup : RadioGroup by lazy {
        findViewById(R.id.radioGroup)
    }
    // Selection values: 2 = good, 1 = neutral, 0 = bad, 3 = not available
    private val radioButtons: Map<Int, RadioButton> by lazy {
        mapOf(
            2 to findViewById(R.id.goodRadioButton),
            1 to findViewById(R.id.neutralRadioButton),
            0 to findViewById(R.id.badRadioButton),
            3 to findViewById(R.id.notAvailableRadioButton)
        )
    }
    /**
     * Forwards the decoded code, not checkedId; the selectedValue setter toggles isListening.
     */
    private val customCheckedChangeListener = object : RadioGroup.OnCheckedChangeListener {
        var isListening = true
        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            if(isListening)
                onSelectionChangeListener?.onSelectionChanged(selectedValue)
        }
    }
    var title : Int ? = null
        set(value) {
            field = value
            value?.let { tvTitle.text = context.getString(it) }
        }
    var radioButtonRes: List<Int> ? = null
        set(value) {
            // Drawables follow the map's insertion order: index 0 styles the good button (code 2),
            // then neutral, bad and not available. Extra entries are ignored, and null entries
            // leave a button unchanged.
            value?.forEachIndexed { index, resId ->
                radioButtons.keys.elementAtOrNull(index)?.let { id ->
                    setRadioButtonDrawableRes(id, resId)
                }
            }
            field = value
        }
    private var onSelectionChangeListener: OnSelectionChangeListener ? = null

    fun setOnSelectionChangeListener(listener: OnSelectionChangeListener?) {
        onSelectionChangeListener = listener
    }

    private fun setRadioButtonDrawableRes(radioButtonId: Int, drawable: Int ? ) {
        val resId = drawable ?: return
        radioButtons[radioButtonId]?.setButtonDrawable(resId)
    }

    // -1 when nothing is checked
    var selectedValue: Int
        get() = radioButtons.entries.firstOrNull{ it.value.id == radioGroup.checkedRadioButtonId }?.key ?: -1
        set(value) {
            // An unknown code such as 5 clears the selection. Both check and clearCheck fire the
            // group listener, so it is muted around them.
            customCheckedChangeListener.isListening = false
            radioButtons[value]?.let {
                radioGroup.check(it.id)
            } ?: run {
                radioGroup.clearCheck()
            }
            customCheckedChangeListener.isListening = true
        }
    init {
        inflate(context, R.layout.layout_daily_report_radio_group, this)
        radioGroup.setOnCheckedChangeListener(customCheckedChangeListener)
    }

    fun interface OnSelectionChangeListener {
        fun onSelectionChanged(selectedValue: Int)
    }

}
