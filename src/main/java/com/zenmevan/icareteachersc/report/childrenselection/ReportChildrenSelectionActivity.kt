/*
 * Lets the user pick which children of a class a report applies to, then submits the report for
 * them. onCreate reads the report, provider ID, class ID and approve status from the intent,
 * builds the adapter and fetches each child's report status; pull-to-refresh repeats the fetch.
 * The adapter sends selection counts back through onSelectionChange and gives the selected IDs as
 * one comma-joined string, which postReportBatch sends with the report. When approveStatus is 1
 * the user must confirm first, and only a STATUS_CREATED reply also notifies parents before
 * returning to MainActivity.
 */
package com.zenmevan.icareteachersc.report.childrenselection

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zenmevan.icareteachersc.R
import com.zenmevan.icareteachersc.beans.report.ChildReportBean
import com.raltazo.kidsprovider.beans.report.ChildReportStatusBean
import com.zenmevan.icareteachersc.common.ConstantValues
import com.zenmevan.icareteachersc.databinding.ActivityReportChildrenSelectionBinding
import com.zenmevan.icareteachersc.extensions.goTo
import com.zenmevan.icareteachersc.extensions.longToast
import com.zenmevan.icareteachersc.extensions.shortToast
import com.zenmevan.icareteachersc.main.MainActivity
import com.zenmevan.icareteachersc.utils.HttpUtils
import com.zenmevan.icareteachersc.utils.ProviderUtils
import com.raltazo.kidsprovider.utils.RetrofitUtils
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class ReportChildrenSelectionActivity : AppCompatActivity(), View.OnClickListener, ChildrenSelectionListener {

	private lateinit var binding: ActivityReportChildrenSelectionBinding

	private lateinit var retrofit: Retrofit
	private lateinit var selectionAdapter: ReportChildrenSelectionAdapter

	private var childrenList: ArrayList<ChildReportStatusBean>? = null
	private var providerID: String? = null
	private var reportBean: ChildReportBean? = null

	/**
	 * Both default to 0 when the intent lacks the extra; approveStatus 1 selects the approval path
	 * and any other value plain saving.
	 */
	private var classID = 0
	private var approveStatus = 0


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityReportChildrenSelectionBinding.inflate(layoutInflater)
		setContentView(binding.root)

		binding.btnProceed.setOnClickListener(this)

		retrofit = RetrofitUtils.getRetrofit(this)

		approveStatus = intent.getIntExtra("ARG_APPROVE_STATUS", 0)

		// From API 33 the typed overload is used; older versions cast with as?, so a value of
		// another type becomes null.
		reportBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			intent.getSerializableExtra(ConstantValues.ARG_REPORT_OBJECT, ChildReportBean::class.java)
		else
			@Suppress("DEPRECATION")
			intent.getSerializableExtra(ConstantValues.ARG_REPORT_OBJECT) as? ChildReportBean

		providerID = intent.getStringExtra("ARG_PROVIDER_ID")

		classID = intent.getIntExtra("ARG_SELECTED_CLASS", 0)

		// The adapter's init calls onSelectionChange(0), which writes to binding, so this must
		// follow the inflation above.
		selectionAdapter = ReportChildrenSelectionAdapter(this, arrayListOf(), this)
		binding.rvChildren.adapter = selectionAdapter

		// Only the first load shows the progress bar; pull-to-refresh passes false because the
		// refresh layout shows its own indicator.
		getChildrenData(true)

		// Unchecking clears every selection, not just those made by select-all.
		binding.chkChildrenAll.setOnCheckedChangeListener { _, isChecked -> selectionAdapter.updateCheck(isChecked) }

		binding.childrenRefreshLayout.setOnRefreshListener { getChildrenData(false) }

		setSupportActionBar(binding.toolbar)

		if (supportActionBar != null) {
			supportActionBar?.setTitle(R.string.title_report)

			supportActionBar?.setDisplayHomeAsUpEnabled(true)
		}
	}

	override fun onClick(v: View) {
		when (v.id) {
			R.id.btnProceed -> {
				// Proceed does nothing but warn until at least one child is selected; approval
				// needs an extra confirmation, saving does not.
				if (selectionAdapter.anyChildrenSelected()) {
					if (approveStatus == 1) {
						AlertDialog.Builder(this, R.style.AlertDialogStyle)
								.setTitle(getString(R.string.stringAttention))
								.setMessage(getString(R.string.report_approval_confirmation_request))
								.setNegativeButton(getString(R.string.stringNo), null)
								.setPositiveButton(getString(R.string.actionButtonApprove)) { _, _ ->
									postReportBatch()
								}
								.create().show()
					} else
						postReportBatch()
				} else shortToast(this, R.string.childrenSelectionMissing)
			}
		}
	}

	private fun getChildrenData(displayLoading: Boolean) {
		if (displayLoading)
			showLoading()

		retrofit.create(HttpUtils::class.java)
				.getClassReportStatuses(classID.toString(), providerID)
				.enqueue(object : Callback<ArrayList<ChildReportStatusBean>> {

					override fun onResponse(call: Call<ArrayList<ChildReportStatusBean>>, response: Response<ArrayList<ChildReportStatusBean>>) {

						dismissLoading()

						val ret = response.body()

						// Only a 200 with a body replaces the list; other codes and failures just
						// hide loading and keep what was shown.
						if (response.code() == 200 && ret != null) {

							childrenList = ret

							// updateData clears the selection, so the select-all box is reset to
							// match.
							binding.chkChildrenAll.isChecked = false

							selectionAdapter.updateData(ret)
						}
					}

					override fun onFailure(call: Call<ArrayList<ChildReportStatusBean>>, t: Throwable) {
						dismissLoading()
					}

				})
	}

	private fun postReportBatch() {
		showLoading()

		// Captured once so the same IDs go to the post and to notifyParents.
		val students = selectionAdapter.getSelectedChildrenList()

		retrofit.create(HttpUtils::class.java)
				.postChildrenReport(reportBean, providerID, students, approveStatus)
				.enqueue(object : Callback<Void> {

					override fun onResponse(call: Call<Void>, response: Response<Void>) {
						dismissLoading()

						val status = response.code()

						// isSuccessful accepts any 2xx; in approval mode only STATUS_CREATED
						// counts as approved, any other 2xx is reported as saved but not approved.
						if (response.isSuccessful) {

							if (approveStatus == 1) {

								if (status == HttpUtils.STATUS_CREATED) {

//									Notify parents of viewable report
									ProviderUtils.notifyParents(retrofit, classID.toString(), students, "1")

									longToast(this@ReportChildrenSelectionActivity, R.string.report_approval_success)
								} else
									longToast(this@ReportChildrenSelectionActivity, R.string.report_saved_not_approved)
							} else
								longToast(this@ReportChildrenSelectionActivity, R.string.report_save_success)

							// Every successful reply leaves this screen; errors keep the user here
							// so they can retry.
							moveToMain()
						} else {

							when (status) {
								// A 409 is reported as a report that was already approved.
								409 -> longToast(this@ReportChildrenSelectionActivity, R.string.report_previously_approved)
								else -> longToast(this@ReportChildrenSelectionActivity, R.string.report_save_failure)
							}
						}
					}

					override fun onFailure(call: Call<Void>, t: Throwable) {

						dismissLoading()

						longToast(this@ReportChildrenSelectionActivity, R.string.report_save_failure)
					}
				})
	}

	//	Navigate to MainActivity, clearing previous top
	private fun moveToMain() {
		val intent = Intent(this, MainActivity::class.java)
		// With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
		// activities above it are finished.
		intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

		goTo(intent, true)
	}

	private fun showLoading() {
		binding.loadingProgressBar.show()
	}

	/**
	 * Also stops the refresh spinner, so one call serves both the initial load and
	 * pull-to-refresh.
	 */
	fun dismissLoading() {
		binding.loadingProgressBar.hide()

		if (binding.childrenRefreshLayout.isRefreshing)
			binding.childrenRefreshLayout.isRefreshing = false
	}

	override fun onSelectionChange(selectedCount: Int) {
		// Locale.ENGLISH keeps the count in Western digits whatever the device locale.
		binding.tvSelectionCount.text = String.format(Locale.ENGLISH, "%d", selectedCount)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {

		//noinspection SimplifiableIfStatement
		if (item.itemId == android.R.id.home) {
			// The toolbar's up arrow acts the same as the back button.
			onBackPressed()
			return true
		}

		return super.onOptionsItemSelected(item)
	}


}
