/*
 * View helpers for visibility and enabled state, Glide image loading into ImageViews, limits on
 * selectable days for MaterialDatePicker builders, and dimming behind a PopupWindow. The combined
 * visibility helpers call the single-state ones, so GONE vs INVISIBLE is set in one place each.
 * Each date-picker helper builds a fresh CalendarConstraints and sets it on the builder, replacing
 * whatever was set before. To bound both ends, use customizeConstraints, because calling minDate
 * and then maxDate keeps only the last bound.
 */
package com.zenmevan.icareteachersc.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import com.raltazo.kidsprovider.utils.GeneralUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker

fun View.hide() {
    // GONE removes the view from layout, while hideWithSpace's INVISIBLE keeps its space.
    visibility = View.GONE
}

fun View.hideAndDisable() {
    hide()
    disable()
}

fun View.hideWithSpace() {
    visibility = View.INVISIBLE
}

fun View.hideWithSpaceAndDisable() {
    hideWithSpace()
    disable()
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.showAndEnable() {
    show()
    enable()
}

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

fun View.showDisabled() {
    show()
    disable()
}

/**
 * Both INVISIBLE and GONE count as hidden, so toggling an INVISIBLE view makes it VISIBLE.
 */
fun View.isHidden() = visibility != View.VISIBLE

fun View.toggleVisibility() {
    if (isHidden()) show() else hide()
}

fun View.toggleVisibility(doShow: Boolean) {
    if (doShow) show() else hide()
}

fun View.toggleVisibilityWithSpace(doShow: Boolean) {
    if (doShow) show() else hideWithSpace()
}

fun ImageView.load(imgUrl: String?): ViewTarget<ImageView, Drawable> {
    // Glide.with(this) ties the request to the view's lifecycle; the default options come from
    // GeneralUtils.
    return Glide.with(this).load(imgUrl)
        .apply(GeneralUtils.defaultImageOptions())
        .into(this)
}

fun ImageView.loadAsBitmap(imgUrl: String): ViewTarget<ImageView, Bitmap> {
    // asBitmap decodes the image into a Bitmap instead of a Drawable, matching the returned target
    // type.
    return Glide.with(this).asBitmap().load(imgUrl)
        .apply(GeneralUtils.defaultImageOptions())
        .into(this)
}

fun ImageView.load(imgUrl: String, options: RequestOptions): ViewTarget<ImageView, Drawable> {
    // Only the caller's options are applied, not the GeneralUtils defaults.
    return Glide.with(this).load(imgUrl)
        .apply(options)
        .into(this)
}

/** set the constraints for the max and min date
 * if user passes min and max date, then will be validated, if not then not validated */
fun MaterialDatePicker.Builder<Long>.customizeConstraints(sDate: Long, minDate: Long? = null, maxDate: Long? = null) {
    val constraintsBuilder = CalendarConstraints.Builder()
    // setOpenAt only sets the month the calendar first shows; it does not restrict selection.
    constraintsBuilder.setOpenAt(sDate)

    val dateValidator = mutableListOf<CalendarConstraints.DateValidator>()
    // DateValidatorPointForward allows days from minDate onward, and DateValidatorPointBackward
    // allows days up to maxDate.
    if (minDate != null) dateValidator.add(DateValidatorPointForward.from(minDate))
    if (maxDate != null) dateValidator.add(DateValidatorPointBackward.before(maxDate))

    // allOf requires every validator to pass, so an empty list puts no limit on selectable days.
    constraintsBuilder.setValidator(CompositeDateValidator.allOf(dateValidator))

    // This replaces any constraints already set on the builder.
    this.setCalendarConstraints(constraintsBuilder.build())
}

/** Will disable the days before the passed [sDate] date */
fun MaterialDatePicker.Builder<Long>.minDate(sDate: Long) {
    val constraintsBuilder = CalendarConstraints.Builder()
    val dateValidator = mutableListOf<CalendarConstraints.DateValidator>()
    dateValidator.add(DateValidatorPointForward.from(sDate))

    constraintsBuilder.setValidator(CompositeDateValidator.allOf(dateValidator))

    this.setCalendarConstraints(constraintsBuilder.build())
}

/** Will disable the days after the passed [sDate] date */
fun MaterialDatePicker.Builder<Long>.maxDate(sDate: Long) {
    val constraintsBuilder = CalendarConstraints.Builder()
    val dateValidator = mutableListOf<CalendarConstraints.DateValidator>()
    dateValidator.add(DateValidatorPointBackward.before(sDate))

    constraintsBuilder.setValidator(CompositeDateValidator.allOf(dateValidator))

    this.setCalendarConstraints(constraintsBuilder.build())
}

/** Dims the window behind the popup */
fun PopupWindow.dimBehind() {
    // The root of the content is the popup's window container, whose layout params are
    // WindowManager.LayoutParams only while the popup is showing.
    val container: View = contentView.rootView
    val context = contentView.context
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val p = container.layoutParams as WindowManager.LayoutParams
    p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    // 0.8f darkens what lies behind the popup to 80% dim.
    p.dimAmount = 0.8f
    wm.updateViewLayout(container, p)
}
