/*
 * Shows the children of the selected class and lets the teacher post attendance, open each child's
 * report or profile image, and send photos or videos tagged with selected children. onResume loads
 * the children plus either class evaluation reports or daily report variants, depending on the
 * stored report type. It also wires the host activity's select-all, attendance and selection
 * controls, which onPause detaches again. Selection is a list of child IDs shared with the adapter
 * and passed comma-joined to the preview activities, and clearSelection resets it after each
 * hand-off. Media actions pass through permission checks that record the chosen action so the
 * permission callback can resume it; photos return through request codes in onActivityResult, and
 * videos return through result launchers that send long clips to a trimmer first.
 */
package com.zenmevan.icareteachersc.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.zenmevan.icareteachersc.R
import com.raltazo.kidsprovider.beans.AttendanceBean
import com.raltazo.kidsprovider.beans.BaseResponseObject
import com.raltazo.kidsprovider.beans.ChildBean
import com.zenmevan.icareteachersc.beans.ProviderPowersBean
import com.zenmevan.icareteachersc.beans.report.ReportVariants
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportBean
import com.zenmevan.icareteachersc.common.ConstantValues
import com.zenmevan.icareteachersc.common.CustomApplication
import com.zenmevan.icareteachersc.databinding.FragmentChildrenListBinding
import com.zenmevan.icareteachersc.extensions.longToast
import com.zenmevan.icareteachersc.extensions.shortToast
import com.zenmevan.icareteachersc.main.ActionButtonUpdateListener.ACTION_TYPE
import com.zenmevan.icareteachersc.main.ActionButtonUpdateListener.ACTION_TYPE.ACTION_ATTENDANCE
import com.zenmevan.icareteachersc.main.ActionButtonUpdateListener.ACTION_TYPE.ACTION_CAMERA
import com.zenmevan.icareteachersc.main.ActionButtonUpdateListener.ACTION_TYPE.ACTION_CAPTURE_VIDEO
import com.zenmevan.icareteachersc.main.ActionButtonUpdateListener.ACTION_TYPE.ACTION_GALLERY
import com.zenmevan.icareteachersc.main.ActionButtonUpdateListener.ACTION_TYPE.ACTION_PICK_VIDEO
import com.zenmevan.icareteachersc.main.children.ChildImagePreviewFragment
import com.zenmevan.icareteachersc.main.children.ChildrenAdapter
import com.zenmevan.icareteachersc.media.preview.PhotoPreviewActivity
import com.zenmevan.icareteachersc.media.preview.VideoPreviewActivity
import com.zenmevan.icareteachersc.report.daily.DailyReportFragment
import com.zenmevan.icareteachersc.utils.ChildrenUtils
import com.zenmevan.icareteachersc.utils.FileUtils
import com.raltazo.kidsprovider.utils.GeneralUtils
import com.zenmevan.icareteachersc.utils.HttpUtils
import com.zenmevan.icareteachersc.utils.IntentUtils
import com.zenmevan.icareteachersc.utils.PermissionUtils
import com.zenmevan.icareteachersc.utils.ProviderUtils
import com.raltazo.kidsprovider.utils.RetrofitUtils
import com.zenmevan.icareteachersc.utils.ViewUtils
import com.gowtham.library.utils.LogMessage
import com.gowtham.library.utils.TrimType
import com.gowtham.library.utils.TrimVideo
import com.gowtham.library.utils.TrimmerUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles both the host activity's action-button events and the adapter's report and image clicks.
 * selectedClass, providerID, retrofit, application, parentActivity and retrievingDataFailure are
 * used from the MainFragment base rather than declared here.
 */
class ChildrenFragment : MainFragment(), ActionButtonUpdateListener, ChildrenAdapter.ChildrenAdapterInteractionListener {
    // region class variables
    private var isPreviewingProfileImage = false
    /**
     * Null until the first successful children response, after which it is the adapter's data;
     * onClassChange swaps in an empty list while the new class loads.
     */
    private var childrenList: ArrayList<ChildBean>? = null
    /**
     * Holds child IDs, not positions. The same instance is handed to the adapter, so every place
     * that replaces it (select-all, clearSelection) also reassigns the adapter's field.
     */
    private var selectedChildrenList = ArrayList<String>()
    /**
     * Decides whether a tap toggles selection and whether the action button shows the camera
     * (selecting) or attendance (not selecting).
     */
    var isMultiSelect = false
    private lateinit var binding: FragmentChildrenListBinding
    private var childrenAdapter: ChildrenAdapter? = null
    /**
     * Absolute path of the temp file made by createImageFile; onActivityResult reads it for
     * REQUEST_CAMERA because the camera writes into that file instead of returning the image in
     * the result intent.
     */
    private var mCurrentPhotoPath: String? = null
    /**
     * FileProvider content URI of the same file; write permission is granted on it before the
     * camera launches and revoked when the result arrives.
     */
    private var photoURI: Uri? = null
    /**
     * Null until getClassListVariants succeeds; an adapter built before then receives them on the
     * next updateData call.
     */
    var dailyReportVariants: ReportVariants? = null
    /**
     * Fetched only for the term report type and handed to the evaluation report screen, where it
     * is null if the request has not finished or did not succeed.
     */
    private var classEvaluationReports: ArrayList<EvaluationReportBean>? = null
    private var reportType: String? = null
    /**
     * Recorded by proceedAction so onRequestPermissionsResult knows which media action to resume
     * once a permission is granted.
     */
    private var userSelectedActionType: ACTION_TYPE? = null
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // retrieving sent to data
        selectedClass = requireArguments().getInt(ARG_SELECTED_CLASS)

        // initializing the component to access the shared preferences
        application = requireActivity().applicationContext as CustomApplication
    }

    override fun onResume() {
        super.onResume()

        // refresh the report type from the preferences
        reportType = application!!.preferenceAccess.reportType

        // don't refresh the children while previewing a profile image
        if (!isPreviewingProfileImage) {
            syncData()
        }

        // activity update
        parentActivity.setActionButtonListener(this)
        if (isMultiSelect) {
            parentActivity.updateActionButton(MainActivity.HomeActionButtons.ACTION_CAMERA, true)
        } else {
            parentActivity.updateActionButton(MainActivity.HomeActionButtons.ACTION_ATTENDANCE, true)
        }

        // attendance checkbox listener
        parentActivity.chkAllAttendance!!.setOnCheckedChangeListener { _, isChecked: Boolean -> updateAttendanceList(isChecked) }
        // Checking selects every loaded child by ID into a fresh list; unchecking goes through
        // clearSelection, which also leaves selection mode.
        parentActivity.chkAll!!.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                childrenList?.let {
                    selectedChildrenList = ArrayList()
                    for (bean in it) selectedChildrenList.add(bean.childID)
                    childrenAdapter!!.selectedChildrenList = selectedChildrenList
                    setChildrenAdapter()
                }
            } else clearSelection()
        }
        // The same button enters selection mode or leaves it and drops the current selection.
        parentActivity.btnSelectionAction!!.setOnClickListener {
            if (isMultiSelect) clearSelection() else enableSelection()
        }
    }

    // region ======================================================== ActivityResultLauncher ==================================================
    private val videoResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val videoUri: Uri? = result.data?.data

            videoUri?.let {
                val duration: Long = TrimmerUtils.getDuration(requireActivity(), videoUri)

                // For example, a duration of 45 opens the trimmer, while 20 calls
                // processVideo(uri, false).
                if (duration > 30) {
                    openTrimActivity(videoUri.toString())
                } else {
                    processVideo(videoUri, false)
                }

            } ?: LogMessage.v("video uri is null")
        } else {
            LogMessage.v("takeVideoResultLauncher data is null")
        }
    }
    /**
     * Receives the trimmer's output as a path string, turns it into a Uri and sends it to the
     * preview flagged as compressed.
     */
    private val videoTrimResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val uri: Uri = Uri.parse(TrimVideo.getTrimmedVideoPath(result.data))

            processVideo(uri, true)
        }
    }
    //endregion

    // region ======================================================== Uri in result ========================================================
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val results: ArrayList<Uri> = ArrayList()
            when (requestCode) {
                REQUEST_CAMERA -> {
                    // Removes the write grant given to the camera app in
                    // dispatchTakePictureIntent.
                    PermissionUtils.revokeUriPermission(parentActivity, photoURI)
                    // The image sits in the file created before launch, so its path, not the
                    // result intent, supplies the URI.
                    mCurrentPhotoPath?.let {
                        results.add(Uri.fromFile(File(it)))
                        openPhotosActivity(results)
                    }
                }
                REQUEST_GALLERY -> {
                    if (data != null) {
                        // A multi-pick returns clipData with one item per image, for example three
                        // URIs for itemCount 3; a single pick returns only data.
                        if (data.clipData != null) {
                            val count = data.clipData!!.itemCount
                            var currentItem = 0
                            while (currentItem < count) {
                                val imageUri = data.clipData!!.getItemAt(currentItem).uri
                                results.add(imageUri)
                                currentItem += 1
                            }
                        } else if (data.data != null) {
                            data.data?.let { results.add(it) }
                        }
                    }
                    openPhotosActivity(results)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    // endregion

    override fun onPause() {
        super.onPause()

        // Activity update
        parentActivity.chkAll!!.setOnCheckedChangeListener(null)
        parentActivity.btnSelectionAction!!.setOnClickListener(null)
        parentActivity.chkAllAttendance!!.setOnCheckedChangeListener(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = FragmentChildrenListBinding.inflate(inflater, container, false)
        val rootView = binding.root

        binding.rvChildren.setEmptyView(binding.childrenEmptyView)
        return rootView
    }

    /**
     * Does nothing until children are loaded. The first call builds the adapter and attaches the
     * scroll and touch listeners once; later calls push the current list, selection mode and
     * report variants through updateData. Every data or selection change ends here.
     */
    private fun setChildrenAdapter() {
        if (childrenList != null) {
            if (childrenAdapter == null) {
                val centerType = application!!.preferenceAccess.centerType
                childrenAdapter = ChildrenAdapter(parentActivity, centerType, childrenList!!, dailyReportVariants, this)
                binding.rvChildren.adapter = childrenAdapter
                binding.rvChildren.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Forwards the vertical scroll distance so the activity can adjust its
                        // action button while the list scrolls.
                        parentActivity.actionButtonOnScroll(dy)
                    }
                })
                // A tap toggles a child only in selection mode; a long press enters selection mode
                // first and then toggles that child. multiSelect checks the position against the
                // list bounds again.
                binding.rvChildren.addOnItemTouchListener(RecyclerItemClickListener(activity, binding.rvChildren, object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        if (position >= 0 && position <= childrenList!!.size) {
                            if (isMultiSelect) multiSelect(position)
                        }
                    }

                    override fun onItemLongClick(view: View, position: Int) {
                        if (position >= 0 && position <= childrenList!!.size) {
                            if (!isMultiSelect) enableSelection()
                            multiSelect(position)
                        }
                    }
                }))
            } else {
                childrenAdapter!!.updateData(childrenList!!, isMultiSelect, dailyReportVariants)
            }
        }
    }

    /**
     * Shows the select-all checkbox and switches the action button to camera; no child is selected
     * until a tap or long press adds one.
     */
    private fun enableSelection() {
        isMultiSelect = true
        parentActivity.chkAll!!.visibility = View.VISIBLE
        parentActivity.updateActionButton(MainActivity.HomeActionButtons.ACTION_CAMERA, true)

        setChildrenAdapter()
    }

    /**
     * Sends today's date with the request. On 200 the body replaces the list, is mirrored onto the
     * application object and redrawn; any other code or a network failure sets
     * retrievingDataFailure so onConnectionChange can retry.
     */
    private fun getChildren(classId: String?) {
        val currentDate: String = GeneralUtils.getCurrentDate()

        // create the HTTP call to retrieve the children of the selected class
        val httpUtils = retrofit.create(HttpUtils::class.java)
        val call = httpUtils.getProviderClassChildren(currentDate, providerID, classId)

        call.enqueue(object : Callback<ArrayList<ChildBean>?> {
            override fun onResponse(call: Call<ArrayList<ChildBean>?>, response: Response<ArrayList<ChildBean>?>) {
                val responseCode = response.code()
                if (responseCode == 200) {
                    // A null body leaves childrenList null, and setChildrenAdapter then draws
                    // nothing.
                    childrenList = response.body()
                    application!!.childrenList = childrenList
                    setChildrenAdapter()

                    // reset the failure flag on success
                    retrievingDataFailure = false
                } else {
                    // setting retrievingDataFailure to true, since it was a data retrieving failure
                    retrievingDataFailure = true
                    // 401 maps to invalid credentials, 409 to a data retrieve error, and every
                    // other non-200 code to the generic server error.
                    var messageId = R.string.servererror
                    when (responseCode) {
                        401 -> messageId = R.string.invalid_credentials
                        409 -> messageId = R.string.data_retrieve_error
                    }
                    // The callback can arrive after the fragment is detached, when resources would
                    // throw, so the toast is shown only while it is added.
                    if (isAdded) parentActivity.shortToast(resources.getString(messageId))
                }
            }

            override fun onFailure(call: Call<ArrayList<ChildBean>?>, t: Throwable) {
                // setting retrievingDataFailure to true, since it was a data retrieving failure
                retrievingDataFailure = true
                if (isAdded) parentActivity.shortToast(R.string.servererror)
            }
        })
    }

    /**
     * Used for every report type except term. The adapter is refreshed only when a non-null body
     * arrives; failures leave the previous variants in place without a message.
     */
    private fun getClassListVariants() {
        val httpUtils = retrofit.create(HttpUtils::class.java)
        val call = httpUtils.getClassListVariants(selectedClass.toString(), providerID)

        call.enqueue(object : Callback<ReportVariants?> {
            override fun onResponse(call: Call<ReportVariants?>, response: Response<ReportVariants?>) {
                val responseCode = response.code()
                if (responseCode == 200) {
                    val body = response.body()
                    if (body != null)
                    {
                        dailyReportVariants = response.body()
                        setChildrenAdapter()
                    }
                }
            }

            override fun onFailure(call: Call<ReportVariants?>, t: Throwable) {
            }
        })
    }

    /**
     * Only stores the reports; nothing is redrawn, and they are read later when a child's report
     * is opened.
     */
    private fun getClassEvaluationReports() {
        val httpUtils = retrofit.create(HttpUtils::class.java)
        val call = httpUtils.getClassEvaluationReports(selectedClass.toString(), providerID)

        call.enqueue(object : Callback<ArrayList<EvaluationReportBean>?> {
            override fun onResponse(call: Call<ArrayList<EvaluationReportBean>?>, response: Response<ArrayList<EvaluationReportBean>?>) {
                val responseCode = response.code()
                if (response.isSuccessful && responseCode == 200) {
                    classEvaluationReports = response.body()
                }
            }

            override fun onFailure(call: Call<ArrayList<EvaluationReportBean>?>, t: Throwable) {
            }
        })
    }

    /**
     * Toggles the tapped child's ID in the selection. Removing the last ID leaves selection mode,
     * so selecting child A and tapping A again calls clearSelection.
     */
    private fun multiSelect(position: Int) {
        if (position >= 0 && position < childrenList!!.size) {
            if (selectedChildrenList.contains(childrenList!![position].childID)) selectedChildrenList.remove(childrenList!![position].childID) else selectedChildrenList.add(childrenList!![position].childID)
            if (selectedChildrenList.size == 0) clearSelection() else {
                childrenAdapter!!.selectedChildrenList = selectedChildrenList
                setChildrenAdapter()
            }
        }
    }

    /**
     * isMultiSelect is set to false before setChildrenAdapter so updateData receives the ended
     * mode; the adapter gets the new empty list before the redraw.
     */
    fun clearSelection() {
        isMultiSelect = false
        parentActivity.chkAll!!.isChecked = false
        selectedChildrenList = ArrayList()
        if (childrenAdapter != null) childrenAdapter!!.selectedChildrenList = selectedChildrenList
        setChildrenAdapter()
        parentActivity.updateActionButton(MainActivity.HomeActionButtons.ACTION_ATTENDANCE, true)
        parentActivity.chkAll!!.visibility = View.GONE
    }

    /**
     * Only HttpUtils.STATUS_CREATED counts as saved; any other status shows the failure toast and
     * a network error shows the server error.
     */
    private fun setAttendance(attendance: AttendanceBean?) {
        // create the HTTP call to post the attendance
        val httpUtils = retrofit.create(HttpUtils::class.java)
        val call = httpUtils.PostAttendance(attendance, providerID)

        call.enqueue(object : Callback<Void?> {
            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                val responseCode = response.code()
                if (responseCode == HttpUtils.STATUS_CREATED) parentActivity.longToast(R.string.attendance_saved) else parentActivity.shortToast(R.string.attendance_failed)
            }

            override fun onFailure(call: Call<Void?>, t: Throwable) {
                parentActivity.shortToast(R.string.servererror)
            }
        })
    }

    // region ========================================= ActionButtonUpdateListener =========================================
    override fun onCalendarRequest() = Unit

    /**
     * Video actions first ask the server whether the provider may upload video; photo actions need
     * at least one selected child; attendance posts the presence flags of the loaded children and
     * returns silently if none are loaded yet.
     */
    override fun onActionButtonClicked(actionType: ACTION_TYPE) {
        when (actionType) {
            ACTION_CAPTURE_VIDEO, ACTION_PICK_VIDEO -> canUploadVideo(actionType)
            ACTION_CAMERA, ACTION_GALLERY -> {
                if (selectedChildrenList.isNotEmpty()) {
                    proceedAction(actionType)
                } else {
                    parentActivity.longToast(R.string.childrenSelectionMissing)
                }
            }
            ACTION_ATTENDANCE -> {
                val childrenList = childrenList ?: return
                // ChildrenUtils builds the request from the class id and the loaded children,
                // whose isPresent flags come from the rows or the attend-all checkbox.
                val attendance = ChildrenUtils.getAttendanceList(selectedClass, childrenList)

                setAttendance(attendance)
            }
            else -> {}
        }
    }

    /**
     * The list is emptied before clearSelection so the redraw shows no children from the old class
     * while syncData fetches the new one.
     */
    override fun onClassChange() {
        childrenList = ArrayList()
        clearSelection()
        syncData()
    }

    override fun onConnectionChange(noConnection: Boolean) {
        // A true noConnection shows the offline alert; the retry below runs only once the
        // connection is back and the last children request had failed.
        ViewUtils.toggleOfflineAlert(view, noConnection)
        val isSystemError = !noConnection

        // retry to get data only when retrieving data operation failed previously
        if (isSystemError && retrievingDataFailure) {
            syncData()
        }
    }
    // endregion

    // evaluation reports are used for the term report type, daily report variants otherwise
    private fun syncData() {
        // Children are fetched on every sync, together with exactly one of the two report data
        // sets.
        getChildren(selectedClass.toString())
        // The term report type needs the evaluation reports. Every other value needs the daily
        // report variants.
        if (reportType == ConstantValues.REPORT_TYPE_TERM) {
            getClassEvaluationReports()
        } else {
            getClassListVariants()
        }
    }

    // region ========================================== ChildrenAdapterInteractionListener ============================================
    override fun onChildReportClicked(position: Int, childrenList: ArrayList<ChildBean>) {
        // Term reports open with the evaluation reports, which may still be null. Daily reports
        // get a listener that finds the edited child by ID, stores the new report on that row and
        // redraws only that row; a missing ID gives index -1 and is skipped by the range check.
        if (reportType == ConstantValues.REPORT_TYPE_TERM) parentActivity.openEvaluationReportFragment(position, childrenList, classEvaluationReports) else {
            val listener = DailyReportFragment.OnReportChangeListener { childReport, childID ->
                val itemIndex = childrenList.indexOfFirst { it.childID == childID }
                if (itemIndex in 0 until childrenList.size) {
                    childrenList[itemIndex].childReport = childReport
                    childrenAdapter!!.notifyItemChanged(itemIndex)
                }
            }
            parentActivity.openDailyReportFragment(position, childrenList, dailyReportVariants, listener)
        }
    }

    override fun onChildImageClicked(position: Int, childrenList: ArrayList<ChildBean>) {
        // Any profile image dialog already shown under the tag is removed before a new one is
        // created, so only one is present at a time.
        val manager = parentFragmentManager

        // removing the previous profile image frag to inflate a new one
        val fragment = manager.findFragmentByTag(TAG_CHILD_PROFILE_PIC_FRAGMENT)
        if (fragment != null) manager.beginTransaction().remove(fragment).commit()

        // create and show the fragment of the child profile image
        val child = childrenList[position]
        val imageFragment = ChildImagePreviewFragment.newInstance(
            providerID, child.childID, child.childPhoto
        )
        imageFragment.setChildImageUpdateListener(object : ChildImagePreviewFragment.onChildImageUpdateListener {
            override fun onChildImageUpdateSuccess(childID: String, newImageUrl: String) {
                // After a successful upload only the children are reloaded, not the report
                // variants, to show the new photo.
                getChildren(selectedClass.toString())
            }

            override fun onDismiss() {
                isPreviewingProfileImage = false
            }
        })

        // keeping a reference of the opening fragment
        imageFragment.setTargetFragment(this, REQUEST_CHILD_PROFILE_IMAGE)

        // show the fragment
        imageFragment.show(manager, TAG_CHILD_PROFILE_PIC_FRAGMENT)
        // Set after showing so the onResume that follows the dialog does not reload the list.
        isPreviewingProfileImage = true
    }
    // endregion

    private fun updateAttendanceList(isPresent: Boolean) {
        // Returns without a redraw when no children are loaded; otherwise every child gets the
        // same flag.
        for (bean in childrenList ?: return) {
            bean.isPresent = isPresent
        }
        setChildrenAdapter()
    }

    // region ======================================== media picker ==============================================
    private fun proceedAction(actionType: ACTION_TYPE) {
        // Camera-based actions need the camera permission and then storage; picking video needs
        // storage only; the gallery checks storage inside openGallery. When a permission is
        // missing it is requested and the action waits for onRequestPermissionsResult.
        userSelectedActionType = actionType
        when (actionType) {
            ACTION_CAPTURE_VIDEO -> {
                val isCameraPermissionGranted = PermissionUtils.isPermissionGranted(activity, Manifest.permission.CAMERA)
                if (isCameraPermissionGranted) {
                    val isStoragePermissionGranted = PermissionUtils.checkStoragePermission(requireActivity())

                    if (isStoragePermissionGranted) captureVideo()
                    else PermissionUtils.requireStoragePermission(this)
                } else {
                    PermissionUtils.requireCameraPermission(this)
                }
            }
            ACTION_PICK_VIDEO -> {
                val isStoragePermissionGranted = PermissionUtils.checkStoragePermission(requireActivity())

                if (isStoragePermissionGranted) openVideoPicker()
                else PermissionUtils.requireStoragePermission(this)
            }
            ACTION_CAMERA -> {
                val isCameraPermissionGranted = PermissionUtils.isPermissionGranted(activity, Manifest.permission.CAMERA)
                if (isCameraPermissionGranted) {
                    val isStoragePermissionGranted = PermissionUtils.checkStoragePermission(requireActivity())

                    if (isStoragePermissionGranted) dispatchTakePictureIntent()
                    else PermissionUtils.requireStoragePermission(this)
                } else {
                    PermissionUtils.requireCameraPermission(this)
                }

            }
            ACTION_GALLERY -> openGallery()
            else -> {}
        }
    }

    /**
     * A camera grant re-checks storage and resumes photo or video capture; a storage grant resumes
     * the gallery, video capture or video picker, and any other recorded action takes a photo. A
     * denial or an empty result array does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CAMERA_PERMISSION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val isStoragePermissionGranted = PermissionUtils.checkStoragePermission(requireActivity())
                if (isStoragePermissionGranted) {
                    if (userSelectedActionType == ACTION_CAMERA) {
                        dispatchTakePictureIntent()
                    } else if (userSelectedActionType == ACTION_CAPTURE_VIDEO) {
                        captureVideo()
                    }
                } else {
                    PermissionUtils.requireStoragePermission(this)
                }
            }
            REQUEST_STORAGE_PERMISSION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (userSelectedActionType == ACTION_GALLERY) {
                    openGallery()
                } else if (userSelectedActionType == ACTION_CAPTURE_VIDEO) {
                    captureVideo()
                } else if (userSelectedActionType == ACTION_PICK_VIDEO) {
                    openVideoPicker()
                } else {
                    dispatchTakePictureIntent()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    // region ============================= image picker ====================================
    //method to handle capturing image using camera
    private fun dispatchTakePictureIntent() {
        // The camera app writes into a file this app creates and shares through a content URI, and
        // the result comes back to onActivityResult as REQUEST_CAMERA. If no camera app exists or
        // the file cannot be created, nothing is launched.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(parentActivity.packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                //do nothing
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                photoURI = FileProvider.getUriForFile(requireActivity(), FileUtils.fileProviderName, photoFile)
                PermissionUtils.grantUriPermission(activity, takePictureIntent, photoURI)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_CAMERA)
            }
        }
    }

    /**
     * Creates the capture target in the app's external pictures directory. The name starts with
     * JPEG_ and a timestamp in English-locale digits, createTempFile adds a unique part before
     * .jpg, and the path is saved to mCurrentPhotoPath as a side effect.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val imageFileName = "JPEG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date()) + "_"
        val image = File.createTempFile(
            imageFileName, ".jpg",  /* suffix */
            storageDir /* directory */
        )
        mCurrentPhotoPath = image.absolutePath
        return image
    }

    //method to handle selecting image from gallery
    private fun openGallery() {
        // Checked here as well because proceedAction reaches this method without a storage check;
        // the picked images return as REQUEST_GALLERY.
        val isStoragePermissionGranted = PermissionUtils.checkStoragePermission(requireActivity())
        if (isStoragePermissionGranted) {
            startActivityForResult(Intent.createChooser(IntentUtils.getGalleryIntent(requireContext()), "Select Picture"), REQUEST_GALLERY)
        } else {
            PermissionUtils.requireStoragePermission(this)
        }
    }

    /**
     * Passes the images, provider, class, selected child IDs joined with commas (IDs 12 and 15
     * become "12,15") and the provider's photo-approve power to the preview screen. The selection
     * is cleared afterwards because it now travels in the extras.
     */
    private fun openPhotosActivity(photos: ArrayList<Uri>) {
        val intent = Intent(parentActivity, PhotoPreviewActivity::class.java)
        intent.putExtra(ConstantValues.INTENT_KEY_IMAGE_URIS, photos)
        intent.putExtra(ConstantValues.INTENT_KEY_PROVIDER_ID, providerID)
        intent.putExtra(ConstantValues.INTENT_KEY_CLASS_ID, selectedClass.toString())
        intent.putExtra(ConstantValues.INTENT_KEY_CHILDREN_TAGS, TextUtils.join(",", selectedChildrenList))
        intent.putExtra(ConstantValues.INTENT_KEY_PHOTO_APPROVE, ProviderUtils.getProviderPowerStatus(application!!.cachingPreferences.loadLoggedProvider(), ConstantValues.PROVIDER_POWERS.PHOTO_APPROVE))
        startActivity(intent)
        clearSelection()
    }
    // endregion

    // region ============================= video picker ====================================
    private fun canUploadVideo(actionType: ACTION_TYPE) {
        // Fetches the provider's powers fresh and caches them under PREF_PROVIDER_POWERS before
        // the VIDEO_UPLOAD check runs. The body's own responseCode must be 200, apart from the
        // HTTP status, before the selection is checked and the action proceeds.
        val httpUtils = RetrofitUtils.getRetrofit(parentActivity).create(HttpUtils::class.java)
        httpUtils.getProviderPowers(application!!.preferenceAccess.providerId).enqueue(object : Callback<BaseResponseObject<ProviderPowersBean?>?> {
            override fun onResponse(call: Call<BaseResponseObject<ProviderPowersBean?>?>, response: Response<BaseResponseObject<ProviderPowersBean?>?>) {
                val responseObj = response.body()
                if (!response.isSuccessful || responseObj == null) parentActivity.longToast(R.string.servererror) else {
                    if (responseObj.responseCode == 200) {
                        val providerPowers = responseObj.data
                        // saving the retrieved provider powers
                        application!!.cachingPreferences.storeData(providerPowers, ConstantValues.PREF_PROVIDER_POWERS)
                        if (ProviderUtils.getProviderPowerStatus(requireActivity(), ConstantValues.PROVIDER_POWERS.VIDEO_UPLOAD)) {
                            if (selectedChildrenList.isNotEmpty()) {
                                proceedAction(actionType)
                            } else {
                                parentActivity.longToast(R.string.childrenSelectionMissing)
                            }
                        } else {
                            parentActivity.longToast(R.string.media_video_upload_limit_reached)
                        }
                    } else {
                        parentActivity.longToast(R.string.servererror)
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponseObject<ProviderPowersBean?>?>, t: Throwable) {
                parentActivity.longToast(R.string.servererror)
                Toast.makeText(parentActivity, getResources().getString(R.string.servererror), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Sends the same extras as the photo preview plus the video URI and whether it came from the
     * trimmer, then clears the selection.
     */
    private fun processVideo(videoUri: Uri, isVideoCompressed: Boolean) {
        val intent = Intent(parentActivity, VideoPreviewActivity::class.java).apply {
            putExtra(ConstantValues.INTENT_KEY_VIDEO_URI, videoUri)
            putExtra(ConstantValues.INTENT_KEY_PROVIDER_ID, providerID)
            putExtra(ConstantValues.INTENT_KEY_CLASS_ID, selectedClass.toString())
            putExtra(ConstantValues.INTENT_KEY_IS_VIDEO_COMPRESSED, isVideoCompressed)
            putExtra(ConstantValues.INTENT_KEY_CHILDREN_TAGS, TextUtils.join(",", selectedChildrenList))
            putExtra(ConstantValues.INTENT_KEY_PHOTO_APPROVE, ProviderUtils.getProviderPowerStatus(application!!.cachingPreferences.loadLoggedProvider(), ConstantValues.PROVIDER_POWERS.PHOTO_APPROVE))
        }

        startActivity(intent)

        clearSelection()
    }
    /**
     * EXTRA_DURATION_LIMIT is in seconds, so recording stops at 30 seconds; the result returns
     * through videoResultLauncher, and nothing happens if no app handles video capture.
     */
    private fun captureVideo() {
        val takePictureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30)
            putExtra(MediaStore.EXTRA_SHOW_ACTION_ICONS, true)
        }

        if (takePictureIntent.resolveActivity(requireActivity().packageManager) != null) {
            videoResultLauncher.launch(takePictureIntent)
        }
    }
    /**
     * Any app that can return video content may answer through the chooser; the result goes
     * through the same duration check as captured clips.
     */
    private fun openVideoPicker() {
        try {
            val intent = Intent()
            intent.type = "video/*"
            intent.action = Intent.ACTION_GET_CONTENT
            videoResultLauncher.launch(Intent.createChooser(intent, getString(R.string.media_video_chooser_title)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Asks the trimmer for a clip between 1 and 30, matching the limit videoResultLauncher checks;
     * the result comes back to videoTrimResultLauncher.
     */
    private fun openTrimActivity(videoUri: String) {
        TrimVideo.activity(videoUri)
            .setTrimType(TrimType.MIN_MAX_DURATION)
            .setMinToMax(1, 30)
            .start(this, videoTrimResultLauncher)
    }
    // endregion
    //endregion

    companion object {
        /**
         * Tag that lets onChildImageClicked find and replace an open profile image dialog.
         */
        private const val TAG_CHILD_PROFILE_PIC_FRAGMENT = "FRAGMENT_TAG_CHILD_PROFILE_PIC"
        private const val ARG_SELECTED_CLASS = "ARG_SELECTED_CLASS"

        // request codes
        private const val REQUEST_CHILD_PROFILE_IMAGE = 20
        /**
         * Permission codes are matched in onRequestPermissionsResult; REQUEST_CAMERA and
         * REQUEST_GALLERY tell the two photo sources apart in onActivityResult.
         */
        private const val REQUEST_CAMERA_PERMISSION = 100
        private const val REQUEST_STORAGE_PERMISSION = 101
        private const val REQUEST_CAMERA = 222
        private const val REQUEST_GALLERY = 444

        /**
         * Stores the class id under ARG_SELECTED_CLASS, which onCreate reads back through
         * requireArguments.
         */
        fun newInstance(selectedClass: Int): ChildrenFragment {
            val fragment = ChildrenFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_SELECTED_CLASS, selectedClass)
            fragment.arguments = bundle
            return fragment
        }
    }
}
