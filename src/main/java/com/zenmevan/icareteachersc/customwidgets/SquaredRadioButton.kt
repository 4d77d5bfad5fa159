package com.zenmevan.icareteachersc.customwidgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * A radio button whose height follows its width, so a row of them stays square.
 */
class SquaredRadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
