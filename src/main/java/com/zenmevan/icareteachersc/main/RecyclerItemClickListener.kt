/*
 * Maps touches on a RecyclerView to row callbacks: each touch over a row goes to one shared
 * GestureDetector; a finished tap is reported from onInterceptTouchEvent, a long press from the
 * detector's callback, each for the row under the touch point.
 */
package com.zenmevan.icareteachersc.main

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports taps and long presses on a RecyclerView's rows with the row's adapter position. It never
 * consumes the touch, so the row's own views still get it.
 */
class RecyclerItemClickListener(
    context: Context?,
    private val recyclerView: RecyclerView?,
    private val listener: OnItemClickListener?
) : RecyclerView.OnItemTouchListener {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
        fun onItemLongClick(view: View, position: Int)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true makes the detector's onTouchEvent report true for the up event that ends
        // a tap, which is when a click is sent.
        override fun onSingleTapUp(e: MotionEvent): Boolean = true

        override fun onLongPress(e: MotionEvent) {
            val child = recyclerView?.findChildViewUnder(e.x, e.y) ?: return
            listener?.onItemLongClick(child, recyclerView.getChildAdapterPosition(child))
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        // Because of the short-circuit, touches over no row never reach the detector.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener?.onItemClick(child, rv.getChildAdapterPosition(child))
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
