package com.zenmevan.icareteachersc.report.daily

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import com.zenmevan.icareteachersc.R
import com.raltazo.kidsprovider.beans.ChildBean
import com.zenmevan.icareteachersc.beans.report.ChildReportBean
import com.zenmevan.icareteachersc.beans.report.ChildTemperatureBean
import com.raltazo.kidsprovider.beans.report.ListBean
import com.raltazo.kidsprovider.beans.report.NumberListItemBean
import com.zenmevan.icareteachersc.beans.report.ReportVariants
import com.zenmevan.icareteachersc.common.ConstantValues
import com.zenmevan.icareteachersc.databinding.FragmentReportBinding
import com.zenmevan.icareteachersc.extensions.hide
import com.zenmevan.icareteachersc.extensions.hideWithSpaceAndDisable
import com.zenmevan.icareteachersc.extensions.longToast
import com.zenmevan.icareteachersc.extensions.show
import com.zenmevan.icareteachersc.extensions.showAndEnable
import com.zenmevan.icareteachersc.extensions.showDisabled
import com.zenmevan.icareteachersc.extensions.shortToast
import com.zenmevan.icareteachersc.extensions.toggleVisibility
import com.zenmevan.icareteachersc.extensions.toggleVisibilityWithSpace
import com.zenmevan.icareteachersc.report.MainReportFragment
import com.zenmevan.icareteachersc.report.ReportTextInputFragment
import com.zenmevan.icareteachersc.report.childrenselection.ReportChildrenSelectionActivity
import com.zenmevan.icareteachersc.report.daily.viewholders.ReportItemType
import com.zenmevan.icareteachersc.utils.DateUtils
import com.zenmevan.icareteachersc.utils.HttpUtils
import com.zenmevan.icareteachersc.utils.ItemValueUtils
import com.zenmevan.icareteachersc.utils.ProviderUtils
import com.zenmevan.icareteachersc.utils.ReportUtils
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger
import kotlin.collections.arrayListOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DailyReportFragment : MainReportFragment(), MainReportAdapter.EventHandler {

    // Listener
    fun interface OnReportChangeListener {
        fun onChildReportSaved(childReport: ChildReportBean, childID: String)
    }

    private var reportChangeListener: OnReportChangeListener? = null

    fun setOnReportChangeListener(reportChangeListener: OnReportChangeListener?) {
        this.reportChangeListener = reportChangeListener
    }

    private var reportVariants: ReportVariants? = null

    private lateinit var childReport: ChildReportBean
    private var currentListIdentifier = 0
    private var currentList: ListBean? = null
    private var globalMode = false
    private var providerCanApprove = false
    private val dividerDecoration: DividerItemDecoration by lazy {
        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
    }

    // Views
    private lateinit var binding: FragmentReportBinding

    // Adapters
    private var reportAdapter: MainReportAdapter? = null
    private var reportListsAdapter: ReportListsAdapter? = null

    // Header decoration
    private var stickyHeaderDecoration: StickyHeaderDecoration? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // Set id of selected child
            selectedChildID = requireArguments().getString("ARG_CHILD_ID", "")

            // Set selected class
            selectedClass = requireArguments().getInt("ARG_CLASS")

            // Set provider approval flag
            providerCanApprove = requireArguments().getBoolean(ARG_REPORT_APPROVAL)

            // If children list is not passed but child isn't selected then show only the global version of the report screen
            globalMode = selectedChildID == "-1" && childrenList == null

            // Set child list
            childrenList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 the typed getSerializable is used. Older versions use the
                // deprecated form with a safe cast, which gives null on a type mismatch.
                requireArguments().getSerializable(
                    "ARG_CHILDREN_LIST",
                    ArrayList::class.java
                ) as ArrayList<ChildBean>?
            } else {
                @Suppress("DEPRECATION") requireArguments().getSerializable(
                    "ARG_CHILDREN_LIST"
                ) as? ArrayList<ChildBean>
            }

            // Set report variant
            reportVariants = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getSerializable(
                    ARG_REPORT_VARIANTS,
                    ReportVariants::class.java
                )
            } else {
                @Suppress("DEPRECATION") requireArguments().getSerializable(
                    ARG_REPORT_VARIANTS
                ) as? ReportVariants
            }

            // A missing listVariants becomes an empty list, so the later !! accesses on it do not
            // throw.
            reportVariants?.let {
                // Init the listVariants array list
                it.listVariants = it.listVariants ?: arrayListOf()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // childReport is set in onCreateView, which runs before onResume.
        val canSave = !childReport.isReportApproved

        btnSave?.isEnabled = canSave
        btnSave?.toggleVisibilityWithSpace(canSave)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Init binding
        binding = FragmentReportBinding.inflate(inflater, container, false)

        // Init common views
        renderCommonViews(binding.root)

        with(binding) {

            // Set approve button click listener
            btnApprove.setOnClickListener {
                // List page values must be folded into childReport before the completeness check.
                mergeListItemsToChildReport()

                // Move to children selection if all children are selected
                if (globalMode) {
                    // Show error if report is not filled properly
                    return@setOnClickListener if (!ReportUtils.isReportComplete(
                            childReport, reportVariants
                        )
                    ) {
                        parentActivity.longToast(R.string.report_incomplete)
                    } else {
                        // Status 1 asks the children selection screen to approve the report for
                        // the chosen children.
                        navigateToChildrenSelection(1)
                    }
                }

                // Here 1 means approve, and 0 means save only.
                updateChildReportData(1)
            }

            // Set reset button click listener
            btnReset.setOnClickListener {
                // Reset replaces only the working copy. The child's stored report is left as is,
                // so canProceed sees the reset as a change.
                childReport = ReportUtils.getNewChildReport()

                // Add default temperature value item if needed
                if (reportVariants?.isTemperatureVisible == true) {
                    arrayListOf(ChildTemperatureAdapter.defaultRow).apply {
                        childReport.temperatureValues = this
                    }
                }

                // Make sure the report is not in the approved state
                checkReportApproval(childReport)

                // Reset lists
                generateChildListData()

                // Update adapters
                reportAdapter?.updateReport(childReport)
                reportListsAdapter?.updateData(currentList)
            }
        }

        setChildrenAdapter()

        updateChildInfoBlock()

        // Setup swipe view
        buildSwipe()

        setupChildReportForSelection()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setGeneralDataAdapter()

    }

    override fun onClassChange() {
        // The child list belongs to the class, so a class change leaves this screen.
        parentActivity.onBackPressed()
    }

    private fun buildSwipe() {

        // Setup the provided list items
        val reportListPages =
            ItemValueUtils.getReportPagesItemValue(parentActivity, reportVariants!!.listVariants)

        binding.hsReportPageChooser.initSwipe(reportListPages)

        // Set swipe change listener
        binding.hsReportPageChooser.setOnSwipeListener { index ->

            // Enable saving if the report isn't approved yet
            if (!childReport.isReportApproved) {
                btnSave?.showAndEnable()
            }

            // Page index 0 is the general data page. Index n shows listVariants[n - 1], and
            // currentListIdentifier then holds that list's listIdentifier. For example, index 2
            // shows listVariants[1], which may have identifier 3.
            if (index == 0) {
                currentListIdentifier = ReportUtils.REPORT_GENERAL_IDENTIFIER
            } else {
                currentList = reportVariants!!.listVariants!![index - 1]
                currentListIdentifier = currentList!!.listIdentifier
            }

            renderChildReportData()

        }
    }

    private fun setGeneralDataAdapter() {
        // Sticky headers and dividers belong to the list pages only, so they are dropped before
        // the general adapter is shown.
        removeHeaderDecoration()

        if (reportAdapter == null) {
            reportAdapter = MainReportAdapter(reportVariants!!, childReport).apply {
                setReportAdapterListener(this@DailyReportFragment)
            }

            // Item animations are off so single-item updates such as updateReportItem redraw
            // without change animations.
            binding.rvReportData.run {
                itemAnimator = null
            }
        }

        binding.rvReportData.adapter = reportAdapter
    }

    private fun setReportListAdapter() {
        // This does nothing when no list page is selected. renderListLegend runs even if the list
        // has no elements.
        currentList?.run {
            renderListLegend()

            if (listElements == null) {
                return
            }

            // Create or update the adapter
            if (reportListsAdapter == null) {
                ReportListsAdapter(this).run {
                    reportListsAdapter = this

                    binding.rvReportData.adapter = reportListsAdapter

                }

            } else {
                reportListsAdapter!!.updateData(this)

                binding.rvReportData.adapter = reportListsAdapter
                binding.rvReportData.scrollToPosition(0)
            }

            // Add the sticky header
            updateListHeaderDecoration(reportListsAdapter as ReportListsAdapter)
        }
    }

    private fun renderListLegend(): ArrayList<String>? {
        val listLegend = currentList?.listLegend

        if (listLegend != null) {

            with(binding) {
                // The legend must hold at least six entries, or indexing throws.
                tvNumberListValue1.text = listLegend[0]
                tvNumberListValue2.text = listLegend[1]
                tvNumberListValue3.text = listLegend[2]
                tvNumberListValue4.text = listLegend[3]
                tvNumberListValue5.text = listLegend[4]
                tvNumberListValue6.text = listLegend[5]
            }
        }

        return listLegend
    }

    private fun renderChildReportData() {

        // The value legend applies only to the number lists. The check lists and the general page
        // hide it.
        binding.gridLegend.toggleVisibility(currentListIdentifier == ReportUtils.REPORT_NUMBER_LIST2_IDENTIFIER
                || currentListIdentifier == ReportUtils.REPORT_NUMBER_LIST1_IDENTIFIER)

        if (currentListIdentifier == ReportUtils.REPORT_GENERAL_IDENTIFIER) {
            setGeneralDataAdapter()
        } else {
            setReportListAdapter()
        }
    }

    private fun generateChildListData() {

        if (globalMode) {
            // Default values to be set for every child item
            for (list in reportVariants!!.listVariants!!) {
                when (list.listIdentifier) {
                    // Identifiers 1 and 2 are check lists and 3 and 4 are number lists. In global
                    // mode every child starts from unchecked boxes and zero counts.
                    ReportUtils.REPORT_CHECK_LIST1_IDENTIFIER, ReportUtils.REPORT_CHECK_LIST2_IDENTIFIER -> list.listElements.forEach { it.isChecked = false }
                    ReportUtils.REPORT_NUMBER_LIST1_IDENTIFIER, ReportUtils.REPORT_NUMBER_LIST2_IDENTIFIER -> list.listElements.forEach { it.itemValue = 0 }
                }
            }

            return
        }

        // Extract data of the selected report item
        for (list in reportVariants!!.listVariants!!) {
            // Each identifier maps to one report field (1 to checkList1, 2 to checkList2, 3 to
            // numberList1, 4 to numberList2). The matching field must be non-null whenever that
            // list variant exists.
            when (list.listIdentifier) {
                ReportUtils.REPORT_CHECK_LIST1_IDENTIFIER -> list.listElements.forEach {
                    it.isChecked = childReport.checkList1!!.contains(it.listItemID.toString())
                }
                ReportUtils.REPORT_CHECK_LIST2_IDENTIFIER -> list.listElements.forEach {
                    it.isChecked = childReport.checkList2!!.contains(it.listItemID.toString())
                }
                ReportUtils.REPORT_NUMBER_LIST1_IDENTIFIER -> list.listElements.forEach {
                    it.itemValue =
                        ReportUtils.getListItemValue(childReport.numberList1!!, it.listItemID)
                }
                ReportUtils.REPORT_NUMBER_LIST2_IDENTIFIER -> list.listElements.forEach {
                    it.itemValue =
                        ReportUtils.getListItemValue(childReport.numberList2!!, it.listItemID)
                }
            }
        }
    }

    /**
     * List pages are edited on the ListBean elements, not on childReport, so this must run before
     * any completeness check, save, navigation or modification check.
     */
    private fun mergeListItemsToChildReport(): ChildReportBean {
        // Extract data from the selected report item
        for (list in reportVariants!!.listVariants!!) {
            when (list.listIdentifier) {
                ReportUtils.REPORT_CHECK_LIST1_IDENTIFIER -> {
                    // Initialize select values array list
                    val checkList1 = arrayListOf<String>().apply {
                        // A fresh list replaces the old one before filling, so unchecked items
                        // drop out of the report.
                        childReport.checkList1 = this
                    }

                    list.listElements.forEach {
                        if (it.isChecked) {
                            checkList1.add(it.listItemID.toString())
                        }
                    }
                }
                ReportUtils.REPORT_CHECK_LIST2_IDENTIFIER -> {
                    // Initialize select values array list
                    val checkList2 = arrayListOf<String>().apply {
                        childReport.checkList2 = this
                    }

                    // Set the selected values in a common report bean
                    list.listElements.forEach {
                        if (it.isChecked) {
                            checkList2.add(it.listItemID.toString())
                        }
                    }
                }
                ReportUtils.REPORT_NUMBER_LIST1_IDENTIFIER -> {
                    // Initialize select values array list
                    val numberList1 = arrayListOf<NumberListItemBean>().apply {
                        childReport.numberList1 = this
                    }

                    // Set the selected values in a common report bean
                    list.listElements.forEach {
                        // Only counts above zero are stored, so zero means absent. Values 0 and 2
                        // on items 7 and 8 give one entry with key "8" and value 2.
                        if (it.itemValue > 0) {
                            NumberListItemBean().run {
                                itemValue = it.itemValue
                                itemKey = it.listItemID.toString()

                                numberList1.add(this)
                            }
                        }
                    }
                }
                ReportUtils.REPORT_NUMBER_LIST2_IDENTIFIER -> {
                    // Initialize select values array list
                    val numberList2 = arrayListOf<NumberListItemBean>().apply {
                        childReport.numberList2 = this
                    }

                    // Set the selected values in a common report bean
                    list.listElements.forEach {
                        if (it.itemValue > 0) {
                            NumberListItemBean().run {
                                itemValue = it.itemValue
                                itemKey = it.listItemID.toString()

                                numberList2.add(this)
                            }
                        }
                    }
                }

            }
        }

        return childReport
    }

    private fun updateChildReportData(doApprove: Int) {

        // Show error if report is not filled properly, approval is not allowed then
        if (!ReportUtils.isReportComplete(
                childReport, reportVariants
            )
        ) {
            parentActivity.longToast(R.string.report_incomplete)

            if (doApprove == 1) {
                return
            }
        }

        if (doApprove == 1) {
            // Approval asks for confirmation first, and declining sends nothing.
            AlertDialog.Builder(parentActivity, R.style.AlertDialogStyle)
                .setTitle(getString(R.string.stringAttention))
                .setMessage(
                    getString(R.string.report_approval_confirmation_request)
                )
                .setNegativeButton(
                    getString(R.string.stringNo), null

                ).setPositiveButton(
                    getString(R.string.actionButtonApprove)
                ) { _, _ ->

                    // Approval confirmed
                    parentActivity.shortToast(R.string.report_approving)

                    // Save the report
                    postChildReport(childReport, doApprove)

                }.create().show()
        } else {
            // Save the report
            postChildReport(childReport, doApprove)
        }

    }

    private fun postChildReport(report: ChildReportBean, doApprove: Int) {
        // The stored report gets its own copy of what is posted, so later edits still count as changes.
        val savedReport = report.detachedCopy()

        // Remove json unnecessary fields
        val reportClone = report.copy().also { reportBean ->
            ReportUtils.reportClearNulls(reportBean)
        }

        // Initialize request
        retrofit.create(HttpUtils::class.java).postChildReport(
            reportClone, providerID, selectedChildID, doApprove
        ).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                @StringRes var messageResId = R.string.report_save_failure

                // Check if report is successfully received by the server
                if (response.isSuccessful) {
                    // Update bean
                    selectedChild?.childReport = savedReport

                    reportChangeListener?.onChildReportSaved(savedReport, selectedChildID)

                    messageResId = R.string.report_save_success

                    if (doApprove == 1) {

                        if (response.code() == HttpUtils.STATUS_CREATED) {
                            // Report is approved
                            report.isReportApproved = true
                            savedReport.isReportApproved = true

                            messageResId = R.string.report_approval_success

                            // Notify parents about approved report
                            ProviderUtils.notifyParents(
                                retrofit,
                                selectedClass.toString(),
                                selectedChildID,
                                "1"
                            )

                            // Update bean
                            selectedChild?.childReport = savedReport

                            // Check the approval state
                            checkReportApproval(selectedChild?.childReport)

                        } else {
                            messageResId = R.string.report_saved_not_approved
                        }

                    }

                } else if (response.code() == 409) {
                    messageResId = R.string.report_previously_approved

                    // Report is approved on the server
                    selectedChild?.childReport?.isReportApproved = true

                    // Check the approval state
                    checkReportApproval(selectedChild?.childReport)
                }

                // The callback can arrive after the activity started finishing, so the toast is
                // skipped then.
                if (!parentActivity.isFinishing) {
                    // Display the result
                    parentActivity.longToast(messageResId)
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                // localizedMessage may be null, which falls back to an empty message.
                parentActivity.longToast(t.localizedMessage ?: "")
            }
        })
    }

    private fun updateListHeaderDecoration(listAdapter: StickyHeaderAdapter<*>) {
        removeHeaderDecoration()

        binding.rvReportData.addItemDecoration(dividerDecoration)

        StickyHeaderDecoration(listAdapter, false).run {
            stickyHeaderDecoration = this

            // Index 1 puts the sticky header after the divider added at index 0.
            binding.rvReportData.addItemDecoration(this, 1)
        }
    }

    private fun removeHeaderDecoration() {
        // The decoration count is read once when the range is built, and index 0 is always removed
        // because each removal shifts the rest down, so every decoration goes.
        for (i in 0 until binding.rvReportData.itemDecorationCount) {
            binding.rvReportData.removeItemDecorationAt(0)
        }
    }

    /**
     * An approved report cannot be saved again, so leaving is allowed without a prompt
     * (neglectedUnsavedData = true). Save and reset are hidden, and approve stays visible but
     * disabled.
     */
    private fun checkReportApproval(report: ChildReportBean?) {
        // Lock the actions if the report is already approved
        if (report?.isReportApproved == true) {

            // Hide save and show approve as disabled
            btnSave?.hideWithSpaceAndDisable()
            binding.btnApprove.showDisabled()

            // Reset the scroll listener
            binding.rvReportData.clearOnScrollListeners()

            // Data loss is enabled
            neglectedUnsavedData = true

            // Hide the data reset action
            binding.btnReset.hide()

        } else {
            // Make approve enabled if needed
            binding.btnApprove.isEnabled = providerCanApprove
            binding.btnApprove.toggleVisibilityWithSpace(
                providerCanApprove
            )

            // All actions are enabled
            btnSave?.showAndEnable()

            // Data loss is disabled
            neglectedUnsavedData = false

            // Show reset
            binding.btnReset.show()
        }
    }

    /**
     * In global mode nothing is posted here. The report goes to children selection with status 0,
     * meaning save without approval.
     */
    override fun onReportSave() {
        mergeListItemsToChildReport()

        // Move to children selection if all children are selected
        if (globalMode) {
            // Status 0 means the chosen children get the report saved but not approved.
            navigateToChildrenSelection(0)

            return
        }

        parentActivity.shortToast(R.string.report_saving)

        updateChildReportData(0)
    }

    /**
     * The pages are merged first so that edits on list pages count as changes in the comparison.
     */
    override fun canProceed(): Boolean {

        // Proceed in the following cases:
        // - Global mode is active
        // - User decided to discard the data
        // - Data was saved
        if (globalMode || neglectedUnsavedData) {
            return true
        }

        mergeListItemsToChildReport()

        // Compare the report data with saved one
        return !ReportUtils.isReportModified(
            selectedChild?.childReport, childReport
        )

    }

    /**
     * A new child reloads its report and returns to the general page.
     */
    override fun onChildChange() {
        setupChildReportForSelection()

        binding.hsReportPageChooser.moveToPosition(0)

        reportAdapter?.updateReport(childReport)
    }

    private fun setupChildReportForSelection() {
        if (!globalMode) {
            // selectedChild is null when no child has this ID, which falls back to a new empty
            // report.
            selectedChild = childrenList!!.firstOrNull { it.childID == selectedChildID }

            // The empty flag is not sent, so rows read from the server start flagged empty; a row
            // with a value or a time is filled, or it would be neither compared nor saved again.
            selectedChild?.childReport?.temperatureValues?.forEach {
                if (it.temperatureValue != null || it.recordedTime != null) it.isEmpty = false
            }

            // Edits go to a copy, and the child's stored report stays the baseline that canProceed
            // compares against.
            childReport =
                if (selectedChild?.childReport != null) selectedChild!!.childReport!!.detachedCopy() else ReportUtils.getNewChildReport()

        } else {
            // Init empty report
            childReport = ReportUtils.getNewChildReport()
        }

        // Add default temperature value item if needed
        if (reportVariants?.isTemperatureVisible == true) {
            // If temperature values don't exist then create new ones
            if (childReport.temperatureValues == null || childReport.temperatureValues!!.isEmpty()) {
                arrayListOf(ChildTemperatureAdapter.defaultRow).apply {
                    childReport.temperatureValues = this
                }
            }
        }

        // Make sure the report is not in the approved state
        checkReportApproval(childReport)

        // Reset lists
        generateChildListData()
    }

    // The temperature rows are edited in place, so a copy gets rows of its own.
    private fun ChildReportBean.detachedCopy() =
        copy(temperatureValues = temperatureValues?.mapTo(ArrayList()) { it.copy() })

    private fun navigateToChildrenSelection(approveStatus: Int) {
        with(
            Intent(
                activity, ReportChildrenSelectionActivity::class.java
            )
        ) {
            putExtra(ARG_APPROVE_STATUS, approveStatus)
            putExtra("ARG_PROVIDER_ID", providerID)
            // The whole working report is passed on, so it must be merged before this call.
            putExtra(ConstantValues.ARG_REPORT_OBJECT, childReport)
            putExtra("ARG_SELECTED_CLASS", selectedClass)

            parentActivity.startActivity(this)
        }

    }

    override fun onUpdateReportBean(
        previous: Any?, current: Any?, reportItemType: ReportItemType
    ) {
        when (reportItemType) {
            is ReportItemType.HygienePee -> {
                // Hygiene and sleep values arrive as Double. pee and poop are truncated to Int, so
                // 3.0 becomes 3.
                childReport.pee = (current as Double).toInt()

                // Show toast alert on reaching certain limit
                if (current > (previous as Double) && current > 9) {
                    parentActivity.longToast(R.string.tooMuchPeeAlert)
                }

                reportAdapter?.updateReportItem(reportItemType)
            }
            is ReportItemType.HygienePoop -> {
                childReport.poop = (current as Double).toInt()

                // Show toast alert on reaching certain limit
                if (current > (previous as Double) && current > 9) {
                    parentActivity.longToast(R.string.tooMuchPoopAlert)
                }

                reportAdapter?.updateReportItem(reportItemType)
            }
            is ReportItemType.Sleep -> {
                childReport.sleep = current as Double

                // Show toast alert on reaching certain limit
                if (current > (previous as Double) && current > 5) {
                    parentActivity.longToast(R.string.tooMuchSleepAlert)
                }

                // Update report items
                reportAdapter?.updateReportItem(reportItemType)
            }
            is ReportItemType.FoodBreakfast -> {
                // Choices arrive as Double, like the counts; -1.0 (nothing chosen) stores -1.
                childReport.foodBreakfast = (current as Double).toInt()
            }
            is ReportItemType.FoodLunch -> {
                childReport.foodLunch = (current as Double).toInt()
            }
            is ReportItemType.FoodSnack -> {
                childReport.foodSnack = (current as Double).toInt()
            }
            is ReportItemType.MoodMorning -> {
                childReport.moodMorning = (current as Double).toInt()
            }
            is ReportItemType.MoodNoon -> {
                childReport.moodNoon = (current as Double).toInt()
            }
            is ReportItemType.MoodAfterNoon -> {
                childReport.moodAfternoon = (current as Double).toInt()
            }
            is ReportItemType.DrinkWater -> {
                childReport.water = (current as Double).toInt()
            }
            is ReportItemType.DrinkMilk -> {
                childReport.milk = (current as Double).toInt()
            }
            is ReportItemType.Temperature -> {
                childReport.temperatureValues = current as ArrayList<ChildTemperatureBean>
                reportAdapter?.updateTemperatureItems()
            }
            is ReportItemType.Remarks -> {
                childReport.remarks = current as String
            }
            is ReportItemType.Notes -> {
                childReport.notes = current as String
            }
        }
    }

    override fun openTextInputFragment(
        inputText: String,
        textType: ReportUtils.ReportTextInput
    ) {

        val fragmentManager: FragmentManager = parentFragmentManager
        val existingEditFragment = fragmentManager.findFragmentByTag(
            "FRAGMENT_TAG_REPORT_TEXT_INPUT"
        )

        // Remove if needed
        existingEditFragment?.run {
            // Any open text input with the same tag is removed first, so only one is shown at a
            // time.
            fragmentManager.beginTransaction().remove(this).commit()
        }

        // Init new text input fragment
        val reportTextEdit = ReportTextInputFragment.newInstance(inputText, textType).apply {
            setInteractionListener { editText, inputType ->
                inputType?.let {
                    when {
                        it == ReportUtils.ReportTextInput.NOTES -> {
                            childReport.notes = editText
                        }
                        textType == ReportUtils.ReportTextInput.REMARKS -> {
                            childReport.remarks = editText
                        }
                    }

                    // Update the text input
                    reportAdapter?.updateTextInput(it)
                }
            }
        }

        // Show the dialog
        reportTextEdit.show(fragmentManager, "FRAGMENT_TAG_REPORT_TEXT_INPUT")
    }

    override fun onAddTemperatureRow() {
        childReport.temperatureValues!!.add(ChildTemperatureAdapter.defaultRow)

        reportAdapter?.updateTemperatureItems()
    }

    override fun onClearTemperatureItem(position: Int) {
        // Removing the last row puts the default row back, so the list never ends up empty.
        childReport.temperatureValues!!.removeAt(position)

        if (childReport.temperatureValues!!.size == 0) {
            // Add at least the default value
            onAddTemperatureRow()

        } else {
            reportAdapter?.updateTemperatureItems()
        }
    }

    override fun onOpenTimePicker(position: Int) {
        // Extract the current time values
        val hour = AtomicInteger()
        val minute = AtomicInteger()

        // This uses the row's recorded time if it has one, and otherwise the current time. The
        // AtomicIntegers serve as out-parameters that parseTimeString fills in.
        childReport.temperatureValues!![position].recordedTime.let {
            if (it != null) {
                DateUtils.parseTimeString(it, hour, minute)
            } else {
                // Default behaviour
                Calendar.getInstance().run {
                    hour.set(get(Calendar.HOUR_OF_DAY))
                    minute.set(get(Calendar.MINUTE))
                }
            }
        }

        // Init new time picker dialog and show it
        TimePickerDialog.newInstance(
            { _, hourOfDay, minuteOfHour, _ ->

                with(childReport.temperatureValues!![position]) {
                    // Picking a time marks the row as filled.
                    isEmpty = false
                    recordedTime = DateUtils.getTimeString(hourOfDay, minuteOfHour)
                }

                // Update temperature items
                reportAdapter?.updateTemperatureItems()
            }, hour.get(), minute.get(), false

        ).show(
            requireActivity().supportFragmentManager, position.toString()
        )
    }

    companion object {
        const val ARG_APPROVE_STATUS = "ARG_APPROVE_STATUS"
        private const val ARG_REPORT_VARIANTS = "ARG_LIST_VARIANTS"
        private const val ARG_REPORT_APPROVAL = "ARG_REPORT_APPROVAL"

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment DailyReportFragment.
         */
        fun newInstance(
            selectedChildPosition: Int,
            childrenList: ArrayList<ChildBean>?,
            reportVariants: ReportVariants?,
            canApprove: Boolean,
            classID: Int
        ): DailyReportFragment {
            return DailyReportFragment().apply {

                // "-1" marks the case with no child list. onCreate reads it as global mode. When
                // childrenList is given, selectedChildPosition must be a valid index.
                val selectedChildID =
                    childrenList?.get(selectedChildPosition)?.childID ?: "-1"

                val args = Bundle().apply {
                    putInt("ARG_CLASS", classID)
                    putBoolean(ARG_REPORT_APPROVAL, canApprove)
                    putSerializable("ARG_CHILDREN_LIST", childrenList)
                    putSerializable(ARG_REPORT_VARIANTS, reportVariants)
                    putString("ARG_CHILD_ID", selectedChildID)
                }

                arguments = args
            }
        }
    }

}
