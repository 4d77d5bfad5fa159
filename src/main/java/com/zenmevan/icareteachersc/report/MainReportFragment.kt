/*
 * Shows one selected child from a class list passed in the arguments, lets the user switch
 * children through a list that can be shown or hidden, and sets the save, remarks and progress
 * controls from a state value. onCreate reads the child ID, the list and the class, then finds the
 * selected child. A subclass must then call renderCommonViews with its root view before
 * updateChildInfoBlock or setChildrenAdapter, because both use the found views with !!. Every
 * child switch first asks canProceed, and a switch that completes calls onChildChange. The save
 * button calls onReportSave.
 */
package com.zenmevan.icareteachersc.report

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.content.DialogInterface
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zenmevan.icareteachersc.R
import com.raltazo.kidsprovider.beans.ChildBean
import com.zenmevan.icareteachersc.extensions.disable
import com.zenmevan.icareteachersc.extensions.enable
import com.zenmevan.icareteachersc.extensions.hide
import com.zenmevan.icareteachersc.extensions.hideAndDisable
import com.zenmevan.icareteachersc.extensions.show
import com.zenmevan.icareteachersc.extensions.showAndEnable
import com.zenmevan.icareteachersc.extensions.toggleVisibility
import com.zenmevan.icareteachersc.main.MainActivity
import com.zenmevan.icareteachersc.main.MainFragment
import com.zenmevan.icareteachersc.main.RecyclerItemClickListener
import com.raltazo.kidsprovider.utils.GeneralUtils
import com.zenmevan.icareteachersc.utils.ViewUtils
import com.bumptech.glide.Glide

abstract class MainReportFragment : MainFragment() {
    /**
     * Set when the user confirms dropping unsaved data; the next switch then skips the canProceed
     * check, and the flag goes back to false once that switch completes.
     */
    var neglectedUnsavedData = false

    protected var childrenList: ArrayList<ChildBean>? = null

    var selectedChild: ChildBean? = null

    private var layoutChildInfo: RelativeLayout? = null

    var tvChildName: TextView? = null
    private var tvSpecialNeeds: TextView? = null

    private var tvPresent: TextView? = null

    private var tvAbsent: TextView? = null

    var imgChild: ImageView? = null

    /**
     * Replaced from ARG_CHILD_ID in onCreate; it is the key used to find selectedChild in
     * childrenList and the ID the adapter marks as the current row.
     */
    protected var selectedChildID = ""

    private var btnRemarks: Button? = null

    var btnSave: Button? = null
    private var btnPopulate: Button? = null

    private var rvReportChildren: RecyclerView? = null

    private var pbLoading: ProgressBar? = null
    /**
     * Starts at STATE_IDLE, so calling updateState(STATE_IDLE) before any other state changes
     * nothing.
     */
    private var currentState = ReportActivityState.STATE_IDLE
    private var childrenAdapter: ReportChildrenAdapter? = null

    /**
     * Finds the shared views and wires two buttons: populate shows or hides the children list, and
     * save calls onReportSave.
     */
    protected fun renderCommonViews(rootView: View) {
        layoutChildInfo = rootView.findViewById(R.id.layoutChildInfo)
        btnSave = rootView.findViewById(R.id.btnSave)
        btnRemarks = rootView.findViewById(R.id.btnRemarks)
        tvAbsent = rootView.findViewById(R.id.tvAbsent)
        tvPresent = rootView.findViewById(R.id.tvPresent)
        imgChild = rootView.findViewById(R.id.imgChild)
        tvChildName = rootView.findViewById(R.id.tvChildName)
        tvSpecialNeeds = rootView.findViewById(R.id.tvSpecialNeeds)
        pbLoading = rootView.findViewById(R.id.pbLoading)
        rvReportChildren = rootView.findViewById(R.id.rvReportChildren)
        btnPopulate = rootView.findViewById(R.id.btnPopulate)
        btnPopulate?.setOnClickListener { populateChildren() }
        btnSave?.setOnClickListener { saveData() }
    }

    private fun populateChildren() {
        rvReportChildren?.toggleVisibility()
    }

    private fun saveData() {
        onReportSave()
    }

    protected fun updateChildInfoBlock() {
        if (selectedChild != null) {
            layoutChildInfo!!.visibility = View.VISIBLE
            tvSpecialNeeds!!.text = selectedChild!!.specialNeeds
            tvChildName!!.text = selectedChild!!.childName
            // Comparing with true means a null isPresent is shown the same way as absent.
            if (selectedChild!!.isPresent == true) {
                tvPresent!!.setTextColor(Color.GREEN)
                tvAbsent!!.setTextColor(Color.GRAY)
            } else {
                tvPresent!!.setTextColor(Color.GRAY)
                tvAbsent!!.setTextColor(Color.RED)
            }
            Glide.with(parentActivity)
                .load((selectedChild!!.childPhoto))
                .apply(GeneralUtils.defaultImageOptions())
                .into(imgChild!!)
        } else {
            // With no selected child the info block is hidden; it is shown again once a child is
            // selected.
            layoutChildInfo!!.visibility = View.GONE
        }
    }

    override fun onClassChange() {
        parentActivity.onBackPressed()
    }

    override fun onConnectionChange(noConnection: Boolean) {
        ViewUtils.toggleOfflineAlert(view, noConnection)
    }

    override fun onResume() {
        super.onResume()
        parentActivity.updateActionButton(MainActivity.HomeActionButtons.ACTION_REPORT, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // If the key is missing, the ID falls back to the given default.
            selectedChildID = requireArguments().getString(ARG_CHILD_ID, "")
            // On API 33 and later the typed getSerializable is used, and on older versions the
            // untyped one; in both cases the result is cast unchecked to a list of ChildBean, so
            // the elements are not checked here.
            childrenList = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                requireArguments().getSerializable(ARG_CHILDREN_LIST, ArrayList::class.java)
            else
                requireArguments().getSerializable(ARG_CHILDREN_LIST) as? ArrayList<*>) as ArrayList<ChildBean>?
            selectedClass = requireArguments().getInt(ARG_CLASS)
        }
        // Takes the first child whose ID matches. If nothing matches or the list is null,
        // selectedChild is null and updateChildInfoBlock hides the info block.
        selectedChild = if (childrenList == null) null else childrenList!!.stream()
            .filter { p: ChildBean -> p.childID == selectedChildID }
            .findFirst()
            .orElse(null)
    }

    /**
     * The adapter and touch listener are created only on the first call, so the listener is added
     * once; later calls only give the current list to the existing adapter. Nothing happens while
     * childrenList is null.
     */
    protected fun setChildrenAdapter() {
        if (childrenList != null) {
            if (childrenAdapter == null) {
                childrenAdapter = ReportChildrenAdapter(childrenList!!, selectedChildID)
                rvReportChildren!!.adapter = childrenAdapter
                rvReportChildren!!.addOnItemTouchListener(RecyclerItemClickListener(
                    requireActivity(),
                    rvReportChildren,
                    object : RecyclerItemClickListener.OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            updateChildSelection(position)
                        }

                        override fun onItemLongClick(view: View, position: Int) {
                            updateChildSelection(position)
                        }
                    }
                ))
                rvReportChildren!!.scrollToPosition(childrenList?.indexOfFirst { it.childID == selectedChildID } ?: 0)
            } else {
                childrenAdapter!!.updateData(childrenList!!)
            }
        }
    }

    /**
     * Both short and long taps end up here, and the list is hidden before any check, whatever the
     * outcome.
     */
    private fun updateChildSelection(childPosition: Int) {
        rvReportChildren!!.visibility = View.GONE
        // If canProceed returns false and the user has not already agreed to drop data, a dialog
        // asks first. Its positive button sets the flag and calls this method again, which then
        // takes the else branch. "No" keeps the current child.
        if (!neglectedUnsavedData && !canProceed()) {
            AlertDialog.Builder(parentActivity, R.style.AlertDialogStyle).setTitle(getString(R.string.stringAttention)).setMessage(getString(
                    R.string.change_child_unsaved_data_prompt
                )).setNegativeButton(getString(R.string.stringNo), null)
                .setPositiveButton(getString(R.string.change_child_unsaved_data_prompt_action)) { _: DialogInterface?, _: Int ->
                    neglectedUnsavedData = true
                    updateChildSelection(childPosition)
                }.create().show()
        } else {
            // Positions out of range and a tap on the child already selected are ignored, so
            // onChildChange runs only on a real change. For example, tapping row 2 when its ID
            // equals selectedChildID changes nothing and leaves neglectedUnsavedData as it was.
            if (childPosition >= 0 && childPosition < childrenList!!.size && childrenList!![childPosition].childID != selectedChildID) {
                selectedChildID = childrenList!![childPosition].childID
                selectedChild = childrenList!!.stream().filter { p: ChildBean -> p.childID == selectedChildID }.findFirst()
                    .orElse(null)
                childrenAdapter!!.updateSelectedChild(selectedChildID)
                // Reset so that the next switch checks canProceed again.
                neglectedUnsavedData = false
                updateChildInfoBlock()
                onChildChange()
            }
        }
    }

    /**
     * Asking for the current state returns early. STATE_ERROR only hides the progress bar, so the
     * buttons keep what STATE_LOADING did to them: IDLE, then LOADING, then ERROR leaves save and
     * remarks with disable() applied.
     */
    fun updateState(state: ReportActivityState) {
        if (state == currentState) {
            return
        }
        currentState = state
        when (state) {
            ReportActivityState.STATE_APPROVED -> {
                btnSave?.hideAndDisable()
                btnRemarks?.hideAndDisable()
                pbLoading?.hide()
            }


            ReportActivityState.STATE_LOADING -> {
                btnSave?.disable()
                btnRemarks?.disable()
                pbLoading?.show()
            }


            ReportActivityState.STATE_IDLE -> {
                pbLoading?.hide()
                btnSave?.showAndEnable()
                btnRemarks?.showAndEnable()
            }


            ReportActivityState.STATE_ERROR -> {
                pbLoading?.hide()
            }


            else -> {}
        }
    }

    abstract fun onReportSave()
    abstract fun onChildChange()
    /**
     * Returning false makes a child switch ask the user for confirmation first.
     */
    abstract fun canProceed(): Boolean
    enum class ReportActivityState {
        STATE_APPROVED, STATE_LOADING, STATE_IDLE, STATE_ERROR
    }

    /**
     * Argument keys read in onCreate; the children list must be stored as a Serializable ArrayList
     * of ChildBean.
     */
    companion object {
        const val ARG_CHILD_ID = "ARG_CHILD_ID"
        const val ARG_CHILDREN_LIST = "ARG_CHILDREN_LIST"
        const val ARG_CLASS = "ARG_CLASS"
    }
}
