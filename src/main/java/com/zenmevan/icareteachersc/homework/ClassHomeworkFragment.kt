/*
 * Shows the homework set for the selected class on a chosen date, and lets the provider change the
 * date or open, delete and add homework. Creating the view and changing class each start two async
 * Retrofit requests: one fills a RecyclerView with the day's homework, the other loads the
 * subjects and homework types used when assigning. Both results wait in fields that the action
 * button, wizard and delete handlers read later, so adding homework works only after the second
 * request has finished. Picking a date, a successful wizard update and a restored connection after
 * a failed load all reload the list through getHomeworkList.
 */
package com.zenmevan.icareteachersc.homework

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenmevan.icareteachersc.R
import com.zenmevan.icareteachersc.beans.grading.AcademicSubjectBean
import com.zenmevan.icareteachersc.beans.homework.AssigningHomeworkNeededDataBean
import com.zenmevan.icareteachersc.beans.homework.HomeworkBean
import com.zenmevan.icareteachersc.databinding.FragmentClassHomeworkBinding
import com.zenmevan.icareteachersc.extensions.longToast
import com.zenmevan.icareteachersc.extensions.shortToast
import com.zenmevan.icareteachersc.homework.wizard.HomeworkWizardFragment
import com.zenmevan.icareteachersc.main.ActionButtonUpdateListener
import com.zenmevan.icareteachersc.main.MainActivity
import com.zenmevan.icareteachersc.main.MainFragment
import com.raltazo.kidsprovider.utils.GeneralUtils
import com.zenmevan.icareteachersc.utils.HomeworkUtils
import com.zenmevan.icareteachersc.utils.HttpUtils
import com.raltazo.kidsprovider.utils.RetrofitUtils
import com.zenmevan.icareteachersc.utils.ViewUtils
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.util.Calendar
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassHomeworkFragment : MainFragment(), ActionButtonUpdateListener, HomeworkWizardFragment.OnHomeworkUpdateListener, DatePickerDialog.OnDateSetListener, ClassHomeworkAdapter.HomeworkListener {

    /**
     * The list last received for selectedDate. It stays null until the first successful load, and
     * the delete and view handlers dereference it with !!, so they expect a load to have finished.
     */
    private var classHomeworkList: ArrayList<HomeworkBean>? = null
    /**
     * Null before the assigning data arrives and after any failed request; onActionButtonClicked
     * checks this to choose between opening the wizard and showing a toast.
     */
    private var requiredDataForHomeworkAssignments: AssigningHomeworkNeededDataBean? = null
    private lateinit var binding: FragmentClassHomeworkBinding
    /**
     * After onDateSet this holds an unpadded "month-day-year" string, and the same string is sent
     * to the server and shown in tvDate.
     */
    private var selectedDate = GeneralUtils.getCurrentDate(1)
    /**
     * Recomputed from the current list and subjects each time the wizard is opened for a new
     * assignment.
     */
    private var subjectWithNoHomework: ArrayList<AcademicSubjectBean>? = null
    private var homeworkAdapter: ClassHomeworkAdapter? = null

    /**
     * This is a member function, not a companion one, so it needs an existing instance to call it.
     * It stores the class ID under the "ARG_SELECTED_CLASS" key.
     */
    fun newInstance(classID: Int): ClassHomeworkFragment {
        val fragment = ClassHomeworkFragment()
        val bundle = Bundle()
        bundle.putInt("ARG_SELECTED_CLASS", classID)
        fragment.arguments = bundle
        return fragment
    }

    override fun onResume() {
        super.onResume()
        // Registering again on every resume routes the shared activity action button back here
        // after another fragment has taken it.
        parentActivity.setActionButtonListener(this)
        parentActivity.updateActionButton(MainActivity.HomeActionButtons.ACTION_HOMEWORK, true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentClassHomeworkBinding.inflate(inflater, container, false)
        val view = binding.root
        binding.tvDate.text = selectedDate
        binding.tvDate.setOnClickListener { openCalendar() }
        // Both requests are only enqueued here, so the view returns before either callback runs.
        getHomeworkList(selectedClass, selectedDate)
        getAssigningHomeworkData(selectedClass.toString())
        return view
    }

    override fun onClassChange() {
        getHomeworkList(selectedClass, selectedDate)
        getAssigningHomeworkData(selectedClass.toString())
    }

    override fun onConnectionChange(noConnection: Boolean) {
        ViewUtils.toggleOfflineAlert(view, noConnection)
        // Only the homework list is retried when the connection changes; the assigning data is
        // fetched again only on view creation or class change.
        if(retrievingDataFailure) {
            getHomeworkList(selectedClass, selectedDate)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_homework, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun getHomeworkList(selectedClass: Int, selectedDate: String) {
        val providerID = application.preferenceAccess.providerId
        retrofit.create(HttpUtils::class.java).getClassHomework(selectedDate, selectedClass.toString(), providerID)
                .enqueue(object : Callback<ArrayList<HomeworkBean>> {
                    override fun onResponse(
                            call: Call<ArrayList<HomeworkBean>>,
                            response: Response<ArrayList<HomeworkBean>>
                    ) {
                        val statusCode = response.code()
                        // Only 200 and 202 count as success here, so a 204 sets
                        // retrievingDataFailure and shows the server error toast.
                        if (response.isSuccessful && (statusCode == 200 || statusCode == 202)) {
                            // A null body makes setHomeworkAdapter do nothing, so the rows already
                            // shown stay visible.
                            classHomeworkList = response.body()
                            setHomeworkAdapter()
                            retrievingDataFailure = false
                        } else {
                            retrievingDataFailure = true
                            // error case
                            val errorMessage: String = when (statusCode) {
                                // A 401 shows the invalid credentials text; every other status
                                // code shows the generic server error.
                                401 -> parentActivity.getString(R.string.invalid_credentials)
                                else -> parentActivity.getString(R.string.servererror)
                            }
                            Log.e("Homework failed", "error string: $errorMessage with status code: $statusCode")
                            shortToast(parentActivity, errorMessage)
                        }
                    }

                    override fun onFailure(call: Call<ArrayList<HomeworkBean>>, t: Throwable) {
                        shortToast(parentActivity, R.string.servererror)
                        retrievingDataFailure = true
                    }
                })
    }

    private fun getAssigningHomeworkData(selectedClass: String) {
        val providerID = application.preferenceAccess.providerId
        retrofit.create(HttpUtils::class.java).getHomeworkAssigningNeededData(selectedClass, providerID)
                .enqueue(object : Callback<AssigningHomeworkNeededDataBean> {
                    override fun onResponse(
                            call: Call<AssigningHomeworkNeededDataBean>,
                            response: Response<AssigningHomeworkNeededDataBean>
                    ) {
                        // An unsuccessful response or a failure clears the previous value. If
                        // nothing has loaded, the action button reports that subjects could not be
                        // retrieved.
                        if (response.isSuccessful) {
                            requiredDataForHomeworkAssignments = response.body()
                        } else {
                            requiredDataForHomeworkAssignments = null
                        }
                    }

                    override fun onFailure(call: Call<AssigningHomeworkNeededDataBean>, t: Throwable) {
                        requiredDataForHomeworkAssignments = null
                    }
                })
    }

    private fun setHomeworkAdapter() {
        classHomeworkList?.let {
            // The adapter and scroll listener are created once per view. Later loads only swap the
            // data, so scroll listeners never pile up.
            if (homeworkAdapter == null || binding.rvHomework.adapter == null) {
                // The adapter is built when none exists yet or when the RecyclerView has lost its
                // adapter, for example after the view is recreated.
                homeworkAdapter = ClassHomeworkAdapter(requireContext(), it, application.preferenceAccess.providerId)
                homeworkAdapter?.setListener(this@ClassHomeworkFragment)
                binding.rvHomework.adapter = homeworkAdapter

                binding.rvHomework.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Passes the vertical scroll delta to the activity so it can react to the
                        // action button while the list scrolls.
                        parentActivity.actionButtonOnScroll(dy)
                    }
                })
            } else {
                // On a reload only the data is handed to the existing adapter.
                homeworkAdapter?.updateData(it)
            }
        }

    }

    override fun onActionButtonClicked(actionType: ActionButtonUpdateListener.ACTION_TYPE) {
        if (actionType == ActionButtonUpdateListener.ACTION_TYPE.ACTION_HOMEWORK) {
            // Copying the mutable property to a local val lets the null check smart-cast it.
            val requiredData = requiredDataForHomeworkAssignments
            if (requiredData != null) {
                val subjects = requiredData.assignedSubjectsList
                // A missing or empty subject list means the provider has nothing to assign, which
                // is a different toast from data that could not be loaded.
                if (subjects != null && subjects.size > 0) {
                    openHomeworkWizard()
                } else {
                    shortToast(parentActivity, R.string.no_assigned_subjects_for_provider)
                }
            } else {
                shortToast(parentActivity, R.string.could_not_retrieve_provider_subjects)
            }
        }
    }

    override fun onCalendarRequest() {
        openCalendar()
    }

    private fun openCalendar() {
        // The stored string is parsed back into a Calendar so the picker opens on the date
        // currently shown.
        val selectedCalendar = GeneralUtils.dateStringToCalendar(selectedDate)

        val calendar = DatePickerDialog.newInstance(
                this@ClassHomeworkFragment,
                selectedCalendar[Calendar.YEAR],
                selectedCalendar[Calendar.MONTH],
                selectedCalendar[Calendar.DAY_OF_MONTH]
        )
        calendar.dismissOnPause(true)
        calendar.show(parentActivity.supportFragmentManager, "FRAGMENT_TAG_DATE_PICKER")
        calendar.version = DatePickerDialog.Version.VERSION_2
        calendar.setAccentColor(ContextCompat.getColor(parentActivity, R.color.orangeColor))
    }

    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear from the picker is zero-based, so the value 2 with day 5 gives "3-5-"
        // followed by the year, with no zero padding.
        selectedDate = String.format(
                Locale.ENGLISH,
                "%d-%d-%d",
                monthOfYear + 1,
                dayOfMonth,
                year
        )
        binding.tvDate.text = selectedDate

        // refresh list
        getHomeworkList(selectedClass, selectedDate)
        parentActivity.updateActionButton(GeneralUtils.isDatePresent(selectedDate))
    }

    override fun onHomeworkUpdateSuccess(homeworkBean: HomeworkBean) {
        // Reloading the list shows the created or edited homework and keeps the next subject
        // calculation up to date.
        getHomeworkList(selectedClass, selectedDate)
    }

    override fun onHomeworkUpdateFailed() {

    }

    private fun openHomeworkWizard() {

        // processing if fragment exists
        val fragmentManager = parentFragmentManager
        // Any wizard already shown under this tag is removed first, so a second one is not stacked
        // on top.
        val currentlyOpenFragment = fragmentManager.findFragmentByTag("FRAGMENT_TAG_HOMEWORK_WIZARD")
        currentlyOpenFragment?.let {
            fragmentManager.beginTransaction().remove(it).commit()
        }

        // For example, with assigned subjects 1, 2 and 3, and this provider's homework today
        // covering subject 2, the wizard is offered only 1 and 3. If the list has never loaded,
        // the old value or null remains and the "all subjects set" toast is shown.
        getSubjectsWithNoHomeworkAssigned()
        subjectWithNoHomework?.let {
            if (it.size <= 0) {
                shortToast(parentActivity, R.string.homework_set_for_all_subjects_on_the_selected_date)
                return
            }
        } ?: run {
            shortToast(parentActivity, R.string.homework_set_for_all_subjects_on_the_selected_date)
            return
        }

        // The wizard gets a copy holding only the free subjects; the stored list stays whole.
        AssigningHomeworkNeededDataBean().apply {
            assignedSubjectsList = subjectWithNoHomework
            // The !! holds here because this method runs only from onActionButtonClicked after its
            // null check.
            homeworkTypesList = requiredDataForHomeworkAssignments!!.homeworkTypesList

            // opening fragment
            val homeworkWizardFragment = HomeworkWizardFragment.newInstance(this, selectedClass, application.preferenceAccess.providerId, selectedDate)
            // Request code 20 is used for both the create and the update wizard.
            homeworkWizardFragment.setTargetFragment(this@ClassHomeworkFragment, 20)
            homeworkWizardFragment.show(fragmentManager, "FRAGMENT_TAG_HOMEWORK_WIZARD")
        }
    }

    override fun onDeleteHomework(position: Int) {
        // Stale or out-of-range positions are ignored, while a null list would throw at the !!.
        if (position < 0 || position >= classHomeworkList!!.size) return

        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
        builder.setTitle(requireContext().getString(R.string.homework_delete_alert))
        builder.setMessage(requireContext().getString(R.string.homework_delete_warning))
        builder.setPositiveButton(requireContext().getString(R.string.action_delete)) { dialog, which ->
            val homeworkID = classHomeworkList!![position].homeworkID
            processHomeworkDeletion(homeworkID)
            dialog.dismiss()
        }
        builder.setNegativeButton(requireContext().getString(R.string.btnCancel)) { dialog, which ->
            dialog.dismiss()
        }
        builder.show()
    }

    override fun onViewHomework(position: Int) {
        if (position < 0 || position >= classHomeworkList!!.size) return
        openHomeworkWizardUpdate(classHomeworkList!![position])
    }

    private fun openHomeworkWizardUpdate(homeworkBean: HomeworkBean) {
        // processing if fragment exists
        val fragmentManager = parentFragmentManager
        val currentlyOpenFragment = fragmentManager.findFragmentByTag("FRAGMENT_TAG_HOMEWORK_WIZARD")
        currentlyOpenFragment?.let {
            fragmentManager.beginTransaction().remove(it).commit()
        }
        // Whether this provider may edit the homework is decided by HomeworkUtils and passed to
        // the wizard together with the homework.
        val isUpdatable = HomeworkUtils.isHomeworkUpdatable(homeworkBean, application.preferenceAccess.providerId)

        // opening fragment
        val homeworkWizardFragment = HomeworkWizardFragment.newInstance(homeworkBean, isUpdatable)
        homeworkWizardFragment.setTargetFragment(this@ClassHomeworkFragment, 20)
        homeworkWizardFragment.show(fragmentManager, "FRAGMENT_TAG_HOMEWORK_WIZARD")
    }

    private fun processHomeworkDeletion(homeworkID: String) {
        RetrofitUtils.getRetrofit(requireContext()).create(HttpUtils::class.java)
                .deleteHomework(homeworkID, providerID).enqueue(object : Callback<Void> {
                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        val statusCode = response.code()
                        // Only a 200 counts as success, so any other 2xx code shows the deletion
                        // failure toast.
                        if (response.isSuccessful && statusCode == 200) {
                            // remove from homework list
                            classHomeworkList?.forEachIndexed { index, homeworkBean ->
                                if (homeworkBean.homeworkID.trim { it <= ' ' } == homeworkID) {
                                    // The return exits onResponse itself, because forEachIndexed
                                    // is inline, so iteration stops right after removeAt and never
                                    // continues over the changed list. IDs from the server are
                                    // trimmed of characters up to a space before being compared;
                                    // the requested ID is compared as it is.
                                    classHomeworkList?.removeAt(index)
                                    homeworkAdapter?.notifyItemRemoved(index)
                                    return
                                }
                            }
                        } else {
                            // Once the fragment is detached, context is null and the error is
                            // dropped silently.
                            val ctx = context ?: return
                            val deleteFailureMessage: String = when (statusCode) {
                                // A 409 means a date conflict and a 401 an unauthorized deletion;
                                // anything else shows the generic failure message.
                                409 -> ctx.resources.getString(R.string.deletion_date_conflict)
                                401 -> ctx.resources.getString(R.string.unauthorized_deletion)
                                else -> ctx.resources.getString(R.string.homework_deletion_failed)
                            }
                            longToast(ctx, deleteFailureMessage)
                        }
                    }

                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        context?.let { longToast(it, R.string.homework_deletion_failed) }
                    }
                })
    }

    private fun getSubjectsWithNoHomeworkAssigned() {
        // With no list loaded, subjectWithNoHomework keeps whatever value it had before.
        if (classHomeworkList == null) return

        val subjectsWithHomework = ArrayList<Int>()
        val providerID: String? = application.preferenceAccess.providerId
        // A new ArrayList is built so that removeIf does not shrink the stored subject list. The
        // !! needs the assigning data to be loaded, which the only caller has already checked.
        subjectWithNoHomework = ArrayList(requiredDataForHomeworkAssignments!!.assignedSubjectsList)
        classHomeworkList?.forEach {
            // Only homework posted by this provider for the current class marks a subject as
            // taken; the class is compared as a string.
            if (it.providerID == providerID && it.classID == selectedClass.toString()) {
                // A subjectID that is not numeric makes toInt throw a NumberFormatException.
                subjectsWithHomework.add(it.subjectID.toInt())
            }
        }
        // Every subject whose ID matches a collected one is dropped, so duplicate homework for the
        // same subject simply matches again.
        subjectWithNoHomework?.removeIf { subject: AcademicSubjectBean ->
            subjectsWithHomework.contains(subject.subjectID) }
    }
}
