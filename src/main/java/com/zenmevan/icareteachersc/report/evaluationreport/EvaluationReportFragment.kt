/*
 * Shows and edits one child's evaluation report for a class. The class's reports arrive in the
 * fragment arguments, and swipe choosers pick a report and a term. getReportElements loads the
 * report's elements and then calls getChildData, which loads the selected child's values into
 * childValues and passes both to the elements adapter. Tapping an element opens a picker dialog.
 * Its result is written back into childValues and marks the data as edited, and canProceed then
 * blocks switching children until the edits are saved or dropped. Saving posts the selected
 * report, term, child and the adapter's items, and a successful save clears the edited flag.
 */
package com.zenmevan.icareteachersc.report.evaluationreport

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenmevan.icareteachersc.R
import com.raltazo.kidsprovider.beans.ChildBean
import com.raltazo.kidsprovider.beans.evaluationreport.ChildEvaluationReportDataBean
import com.raltazo.kidsprovider.beans.evaluationreport.ChildEvaluationReportItemBean
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportBean
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportDataBean
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportElementBean
import com.zenmevan.icareteachersc.databinding.FragmentEvaluationReportBinding
import com.zenmevan.icareteachersc.extensions.longToast
import com.zenmevan.icareteachersc.report.MainReportFragment
import com.zenmevan.icareteachersc.report.evaluationreport.remarks.EvaluationReportsRemarksActivity
import com.zenmevan.icareteachersc.utils.HttpUtils
import com.zenmevan.icareteachersc.utils.ItemValueUtils
import com.zenmevan.icareteachersc.utils.ReportUtils
import java.io.Serializable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Receives value requests from the elements adapter and chosen values from the picker dialog, so
 * the whole edit round trip passes through this fragment.
 */
class EvaluationReportFragment : MainReportFragment(),
    EvaluationReportElementsAdapter.onEvaluationReportItemValueRequest,
    ReportItemValuePickerFragment.OnValueChangeFragmentInteractionListener {

    private var currentReport: EvaluationReportBean? = null
    private var classReports: ArrayList<EvaluationReportBean>? = null
    /**
     * True once a picked value has been written into childValues but not yet saved or reloaded.
     * Both a successful values load and a successful post reset it to false.
     */
    private var dataUpdated = false
    /**
     * Holds -1 when the current report has no terms; otherwise it is the chosen term's termID,
     * sent both when values are loaded and when they are saved.
     */
    private var selectedReportTermID: Int = -1
    /**
     * Stays -1 until onCreate finds at least one class report.
     */
    private var selectedReportID: Int = -1
    private var reportData: EvaluationReportDataBean? = null
    /**
     * Maps an element's itemID to the child's chosen value. A missing key reads as -1 in
     * openGradePicker.
     */
    private var childValues: SparseIntArray? = null
    private lateinit var binding: FragmentEvaluationReportBinding
    /**
     * Created on the first load that has report data and reused for every later load.
     */
    private var reportElementsAdapter: EvaluationReportElementsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android 13 and later use the typed getSerializable overload. Older versions use the
        // untyped one with a safe cast, so a value of another type becomes null there.
        classReports = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(
                ARG_CLASS_EVALUATION_REPORTS,
                java.util.ArrayList::class.java
            ) as ArrayList<EvaluationReportBean>?
        } else {
            requireArguments().getSerializable(ARG_CLASS_EVALUATION_REPORTS) as? java.util.ArrayList<EvaluationReportBean>
        }
        // With an empty or absent list, currentReport stays null and selectedReportID stays -1.
        if (classReports != null && classReports!!.size > 0) {
            currentReport = classReports!![0]
            selectedReportID = classReports!![0].evaluationReportID
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEvaluationReportBinding.inflate(inflater, container, false)
        val view = binding.root

        renderCommonViews(view)

        binding.evaluationReportChooser
            .initSwipe(ItemValueUtils.getEvaluationReportsItemValue(classReports))
        // Runs before the first getReportElements call, so selectedReportTermID already holds the
        // first term when the first values load.
        initTerms()

        // Changing the term keeps the loaded elements and only reloads the child's values for the
        // new termID.
        binding.termChooser.setOnSwipeListener {
            selectedReportTermID = currentReport!!.termsList[it].termID
            getChildData()
        }

        // Changing the report resets the term to its first entry, then reloads the elements. Their
        // callback reloads the values, so the elements and values both match the new report.
        binding.evaluationReportChooser.setOnSwipeListener {
            currentReport = classReports!![it]
            selectedReportID = classReports!![it].evaluationReportID
            initTerms()
            getReportElements()
        }

        binding.btnRemarks.setOnClickListener {
            openRemarks()
        }

        setChildrenAdapter()
        updateChildInfoBlock()
        // Starts the first load: elements first, then child values from that request's callback.
        getReportElements()

        return view
    }

    private fun openRemarks() {
        val intent = Intent(requireActivity(), EvaluationReportsRemarksActivity::class.java)
        intent.putExtra(ARG_CHILD_ID, selectedChild!!.childID)
        intent.putExtra(ARG_EVAL_REPORT_ID, selectedReportID)
        intent.putExtra("ARG_CHILDREN_LIST", childrenList as Serializable?)
        intent.putExtra("ARG_PROVIDER_ID", providerID)
        // The term is read from the chooser itself, not from selectedReportTermID.
        intent.putExtra(ARG_EVAL_REPORT_TERM_ID, binding.termChooser.getSelectedID())
        intent.putExtra(ARG_CLASS_EVALUATION_REPORTS, classReports as Serializable?)
        startActivity(intent)
    }

    companion object {
        const val ARG_EVAL_REPORT_ID = "ARG_EVAL_REPORT_ID"
        const val ARG_CLASS_EVALUATION_REPORTS = "ARG_CLASS_EVALUATION_REPORTS"
        const val ARG_CHILD_ID = "ARG_CHILD_ID"
        const val ARG_EVAL_REPORT_TERM_ID = "ARG_EVAL_REPORT_TERM_ID"

        /**
         * Packs the arguments. ARG_CHILD_ID holds the chosen child's ID, or "-1" when the list is
         * null or the position is out of range, for example position 3 in a list of 2.
         */
        fun newInstance(
            selectedChildPosition: Int,
            childrenList: ArrayList<ChildBean>?,
            classReports: ArrayList<EvaluationReportBean>?,
            classID: Int
        ): EvaluationReportFragment {
            val fragment = EvaluationReportFragment()
            val args = Bundle()
            args.putInt("ARG_CLASS", classID)
            args.putSerializable("ARG_CHILDREN_LIST", childrenList as Serializable?)
            args.putSerializable(ARG_CLASS_EVALUATION_REPORTS, classReports as Serializable?)
            args.putString(ARG_CHILD_ID,
                childrenList?.getOrNull(selectedChildPosition)?.childID ?: "-1")
            fragment.arguments = args
            return fragment
        }
    }

    override fun onReportSave() {
        postChildReport()
    }

    /**
     * check whether it is proper time or yet to switch the child
     *
     * @return true if data is not change or true if data got change and user has (cancel|save)
     * decision
     */
    override fun canProceed(): Boolean {
        // Switching is allowed when nothing was edited since the last load or save, or when
        // neglectedUnsavedData reports that the user chose to drop or save the edits.
        return neglectedUnsavedData || !dataUpdated
    }


    /**
     * A new child keeps the current report and term, and only that child's values are reloaded.
     */
    override fun onChildChange() {
        getChildData()
    }

    /**
     * Requests the selected child's values for the current report and term. The list of items is
     * flattened by ReportUtils.convertChildData into childValues before the adapter is refreshed.
     */
    private fun getChildData() {
        updateState(ReportActivityState.STATE_LOADING)
        retrofit.create(HttpUtils::class.java)
            .getChildEvaluationReportItems(
                selectedChild!!.childID,
                selectedReportID.toString(),
                selectedReportTermID.toString(),
                providerID
            )
            .enqueue(object : Callback<ArrayList<ChildEvaluationReportItemBean>> {
                override fun onResponse(
                    call: Call<ArrayList<ChildEvaluationReportItemBean>>,
                    response: Response<ArrayList<ChildEvaluationReportItemBean>>
                ) {
                    updateState(ReportActivityState.STATE_IDLE)
                    // Only a 200 response with a body replaces the values. Fresh server values
                    // also discard unsaved edits, so dataUpdated is cleared.
                    if (response.isSuccessful && response.code() == 200 && response.body() != null) {
                        dataUpdated = false
                        childValues = ReportUtils.convertChildData(response.body()!!)
                        updateElementsAdapter()
                    } else {
                        updateState(ReportActivityState.STATE_ERROR)
                    }
                    Log.e("Error Report Data", response.message())
                }

                override fun onFailure(call: Call<ArrayList<ChildEvaluationReportItemBean>>, t: Throwable) {
                    updateState(ReportActivityState.STATE_ERROR)
                    Log.e("Error Report Data", t.toString())
                }

            })
    }

    /**
     * Does nothing until report elements are loaded. The first call builds the adapter and
     * attaches it to the list; later calls push the new elements and values into the same adapter.
     */
    private fun updateElementsAdapter() {
        if (reportData != null) {
            if (reportElementsAdapter == null) {
                reportElementsAdapter = EvaluationReportElementsAdapter(
                    parentActivity, reportData!!, childValues,
                    this
                )

                binding.rvTermReport.adapter = reportElementsAdapter
            } else {
                reportElementsAdapter!!.updateData(reportData, childValues)
            }
        }
    }

    private fun getReportElements() {
        updateState(ReportActivityState.STATE_LOADING)
        retrofit.create(HttpUtils::class.java)
            .getEvaluationReportElements(selectedReportID, providerID, selectedClass.toString())
            .enqueue(object : Callback<EvaluationReportDataBean?> {
                override fun onResponse(
                    call: Call<EvaluationReportDataBean?>,
                    response: Response<EvaluationReportDataBean?>
                ) {
                    // A 200 response with an empty body leaves reportData null. getChildData still
                    // loads values, but updateElementsAdapter then shows nothing.
                    if (response.isSuccessful && response.code() == 200) {
                        reportData = response.body()
                        getChildData()
                    } else {
                        updateState(ReportActivityState.STATE_ERROR)
                    }
                }

                override fun onFailure(
                    call: Call<EvaluationReportDataBean?>,
                    t: Throwable
                ) {
                    updateState(ReportActivityState.STATE_ERROR)
                }

            })
    }

    override fun onReportElementValueRequest(reportElement: EvaluationReportElementBean) {
        openGradePicker(reportElement)
    }

    private fun openGradePicker(reportElement: EvaluationReportElementBean) {
        val fragmentManager = parentFragmentManager
        var tagFragment =
            fragmentManager.findFragmentByTag("FRAGMENT_TAG_EVALUATION_REPORT_ITEM_VALUE_PICKER")
        // Any picker already showing under the same tag is removed first, so only one picker is
        // open at a time.
        if (tagFragment != null) {
            fragmentManager.beginTransaction().remove(tagFragment).commit()
        }

        // The picker gets the report's legend choices, the element's itemID and its current value,
        // or -1 when the child has none.
        tagFragment = ReportItemValuePickerFragment.newInstance(
            reportData!!.legendList,
            reportElement.itemID,
            childValues!![reportElement.itemID, -1]
        )
        tagFragment.setOnValueChangeFragmentInteractionListener(this)
        tagFragment.setTargetFragment(this, 20)
        tagFragment.show(
            fragmentManager,
            "FRAGMENT_TAG_EVALUATION_REPORT_ITEM_VALUE_PICKER"
        )
    }

    /**
     * The picker calls this with the element's itemID and the chosen value. If no values are
     * loaded, the choice is dropped, but the list is still redrawn.
     */
    override fun onItemValueSet(itemKey: Int, itemValue: Int) {
        if (childValues != null) {
            childValues!!.put(itemKey, itemValue)
            dataUpdated = true
        }
        reportElementsAdapter!!.notifyDataSetChanged()
    }

    private fun postChildReport() {
        updateState(ReportActivityState.STATE_LOADING)
        retrofit.create(HttpUtils::class.java)
            .postChildEvaluationReport(buildChildReport(), providerID)
            .enqueue(object : Callback<Void> {
                override fun onResponse(
                    call: Call<Void>,
                    response: Response<Void>
                ) {
                    // Both outcomes return to idle, not to error. A failed save keeps dataUpdated
                    // true, so switching children stays blocked.
                    updateState(ReportActivityState.STATE_IDLE)
                    if (response.isSuccessful) {
                        dataUpdated = false
                        parentActivity.longToast(R.string.evaluationReportSaveSuccess)
                    } else {
                        parentActivity.longToast(R.string.evaluationReportSaveFail)
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    updateState(ReportActivityState.STATE_IDLE)
                    parentActivity.longToast(R.string.report_save_failure)
                }

            })
    }

    /**
     * Called on creation and after each report swipe so the term chooser always lists the current
     * report's terms.
     */
    private fun initTerms() {
        if (currentReport != null && currentReport!!.termsList != null && currentReport!!.termsList.size > 0) {
            // The first term is preselected. A report with no terms sends -1 and leaves the
            // chooser empty. The term listener is not fired, so the values load once, after the
            // elements.
            selectedReportTermID = currentReport!!.termsList[0].termID
            binding.termChooser
                .initSwipe(ItemValueUtils.getEvaluationTermsItemValue(currentReport!!.termsList), false)
        } else {
            selectedReportTermID = -1
            binding.termChooser.clearElements()
        }
    }


    /**
     * Collects the payload for postChildReport. The items come from the adapter rather than
     * directly from childValues.
     */
    private fun buildChildReport(): ChildEvaluationReportDataBean {
        val childEvaluationReportDataBean = ChildEvaluationReportDataBean()
        childEvaluationReportDataBean.academicTermID = selectedReportTermID
        childEvaluationReportDataBean.academicReportID = selectedReportID
        // childID is stored as a string and converted here; a non-numeric ID makes toInt throw
        // NumberFormatException.
        childEvaluationReportDataBean.childID = selectedChild!!.childID.toInt()
        childEvaluationReportDataBean.reportItems = reportElementsAdapter!!.childReportItems
        return childEvaluationReportDataBean
    }
}
