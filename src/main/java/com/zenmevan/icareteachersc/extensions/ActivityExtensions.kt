/*
 * Shortcuts for Activity, Context, Fragment and Bundle/Intent work: showing toasts, hiding the
 * soft keyboard, starting activities, vibrating and reading Serializable extras. The toast helpers
 * funnel into the two CharSequence versions, and the resource-id and plain-function forms only
 * resolve or reorder arguments before delegating. Both goTo forms end in the Intent overload,
 * which adds the reorder flag, starts the activity and optionally finishes the caller. The
 * serializable readers choose between the typed API 33 getter and the older untyped one.
 */
package com.zenmevan.icareteachersc.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment

fun Context.longToast(message: CharSequence) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

fun Context.shortToast(message: CharSequence) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/**
 * When the fragment is not attached, activity is null and no toast is shown.
 */
fun Fragment.shortToast(message: CharSequence) {
    activity?.shortToast(message)
}

fun Context.longToast(messageRes: Int) = longToast(getString(messageRes))
fun Context.shortToast(messageRes: Int) = shortToast(getString(messageRes))
/**
 * JvmName is needed because this top-level function would otherwise compile to the same static JVM
 * signature as the Context.longToast extension above.
 */
@JvmName("longToastIn") fun longToast(context: Context, message: CharSequence) = context.longToast(message)
@JvmName("longToastIn") fun longToast(context: Context, messageRes: Int) = context.longToast(messageRes)
@JvmName("shortToastIn") fun shortToast(context: Context, message: CharSequence) = context.shortToast(message)
@JvmName("shortToastIn") fun shortToast(context: Context, messageRes: Int) = context.shortToast(messageRes)

fun Activity.hideKeyboard() {
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * The defining intent method that needs to be used to open activities
 * */
fun Activity.goTo(cls: Class<*>, doFinish: Boolean) {
    val intent = Intent(this, cls)
    // The Intent overload adds this flag again; addFlags ORs the bits, so the repeat changes
    // nothing.
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    goTo(intent, doFinish)
}

/**
 * The defining intent method that needs to be used to open activities
 * */
fun Activity.goTo(intent: Intent, doFinish: Boolean) {
    // With this flag, an existing instance of the target activity is brought to the front rather
    // than a new one being created.
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    startActivity(intent)
    // Finishing after startActivity takes the caller off the back stack, so Back does not return
    // to it.
    if (doFinish) finish() else Unit
}

fun Context.vibrate(duration: Long) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        //deprecated in API 26
        vibrator.vibrate(duration)
    }
}

/**
 * On API 33+ the typed getter checks the class; on older versions as? yields null when the stored
 * value is missing or of another type.
 */
inline fun <reified T : java.io.Serializable> Bundle.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= 33 -> getSerializable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializable(key) as? T
}

inline fun <reified T : java.io.Serializable> Intent.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= 33 -> getSerializableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}
