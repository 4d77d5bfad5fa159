/*
 * Hosts the teacher's main screen: one fragment container that bottom navigation switches between
 * a children list, a homework page and a grading page, with daily or evaluation report fragments
 * layered over the children list. On creation it gets a messaging id and token to register the
 * device, starts a connectivity monitor, checks the stored credentials again, and builds the
 * drawer from the cached provider and its class list. The selected class id is shared state: it is
 * read from preferences, passed to every fragment as an argument, and changed from the drawer,
 * which saves it and broadcasts a class-change intent. A floating action menu forwards clicks to
 * whichever fragment registered as ActionButtonUpdateListener, and updateActionButton sets its
 * mode, icon and color. currentPage and the two report fragment fields decide which toolbar items
 * onPrepareOptionsMenu shows.
 */
package com.zenmevan.icareteachersc.main

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zenmevan.icareteachersc.R
import com.raltazo.kidsprovider.beans.BaseResponseObject
import com.raltazo.kidsprovider.beans.ChildBean
import com.raltazo.kidsprovider.beans.ClassBroadcastBean
import com.zenmevan.icareteachersc.beans.DeviceModel
import com.zenmevan.icareteachersc.beans.ProviderPowersBean
import com.raltazo.kidsprovider.beans.messaging.UnreadMessagesCountResponse
import com.raltazo.kidsprovider.beans.provider.CredentialsObject
import com.raltazo.kidsprovider.beans.provider.ProviderDataBean
import com.zenmevan.icareteachersc.beans.report.ReportVariants
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportBean
import com.raltazo.kidsprovider.beans.user.AuthorizationObject
import com.zenmevan.icareteachersc.common.AppConstants
import com.zenmevan.icareteachersc.common.ConstantValues
import com.zenmevan.icareteachersc.common.CustomApplication
import com.zenmevan.icareteachersc.extensions.goTo
import com.zenmevan.icareteachersc.extensions.hide
import com.zenmevan.icareteachersc.extensions.longToast
import com.zenmevan.icareteachersc.extensions.shortToast
import com.zenmevan.icareteachersc.extensions.show
import com.zenmevan.icareteachersc.grading.ChildrenGradingFragment
import com.zenmevan.icareteachersc.homework.ClassHomeworkFragment
import com.zenmevan.icareteachersc.login.LoginActivity
import com.zenmevan.icareteachersc.messaging.ParentMessagingActivity
import com.zenmevan.icareteachersc.notes.ProviderNotesActivity
import com.zenmevan.icareteachersc.notifications.NotificationActivity
import com.zenmevan.icareteachersc.report.daily.DailyReportFragment
import com.zenmevan.icareteachersc.report.evaluationreport.EvaluationReportFragment
import com.raltazo.kidsprovider.preferences.SettingsActivity
import com.zenmevan.icareteachersc.utils.FCMHelper
import com.raltazo.kidsprovider.utils.GeneralUtils
import com.zenmevan.icareteachersc.utils.HttpUtils
import com.zenmevan.icareteachersc.utils.IntentUtils
import com.zenmevan.icareteachersc.utils.PermissionUtils
import com.zenmevan.icareteachersc.utils.ProviderUtils
import com.raltazo.kidsprovider.utils.RetrofitUtils
import com.bumptech.glide.Glide
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import java.util.ArrayList
import java.util.Objects
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class MainActivity : AppCompatActivity() {

    /**
     * Modes of the floating action menu. updateActionButton maps each mode to an icon and a color,
     * and the menu-button click maps each mode to a listener action. ACTION_CAMERA is the
     * exception: it expands the menu to show the gallery, camera and video sub-buttons.
     */
    enum class HomeActionButtons {
        ACTION_ATTENDANCE, ACTION_CAMERA, ACTION_ADD_QUIZ, ACTION_REPORT, ACTION_HOMEWORK
    }

    /**
     * Tracks which bottom-navigation page is current. Re-selecting the current tab therefore does
     * not rebuild its fragment, and the value picks the toolbar items to show.
     */
    enum class HomeSelectedFragment {
        PAGE_HOME, PAGE_GRADING, PAGE_HOMEWORK
    }

    /**
     * Receives the floating-menu actions and the calendar and grades toolbar actions; fragments
     * set it through setActionButtonListener. The floating-button handlers do nothing while it is
     * null. The miCalender and miGrades items dereference it with !!, so a listener must be
     * registered before those items are used.
     */
    private var actionButtonListener: ActionButtonUpdateListener? = null
    private var rlClassHeader: RelativeLayout? = null

    /**
     * Every page switch and every report opening sets this to GONE; nothing in this class makes it
     * visible.
     */
    var chkAll: CheckBox? = null

    /**
     * Visible only on the home page. It becomes INVISIBLE on the homework and grading pages and
     * behind a report, so the header keeps its layout space.
     */
    var chkAllAttendance: CheckBox? = null
    var btnSelectionAction: Button? = null

    private var drawer: DrawerLayout? = null

    private var retrofit: Retrofit? = null
    private var application: CustomApplication? = null

    private var providerInfo: ProviderDataBean? = null
    private var classesAdapter: ClassesAdapter? = null
    private var tvClassName: TextView? = null
    /**
     * Id of the class being shown. It is seeded from preferences in onCreate, replaced in
     * changeClass, and passed to fragments under "ARG_SELECTED_CLASS".
     */
    private var selectedClass: Int = 0
    /**
     * Current floating-menu mode, set by updateActionButton. While it is null, clicks on the menu
     * button are ignored.
     */
    private var homeActionButton: HomeActionButtons? = null

    /**
     * Assigned in onCreate after the sub-button listeners are set up. Those lambdas read it only
     * when clicked, but updateActionButton and actionButtonOnScroll must not run before the
     * assignment.
     */
    private lateinit var actionButton: FloatingActionMenu

    private var currentPage = HomeSelectedFragment.PAGE_HOME
    /**
     * Decides whether miGrades shows on the grading page. It is written from outside this class
     * and takes effect at the next invalidateOptionsMenu.
     */
    var GRADING_FRAGMENT_canSaveGrades: Boolean = false
    /**
     * True when the last unread-messages count was above zero; toggleMessageStatus uses it to
     * choose the badged icons.
     */
    private var hasDataMessages = false
    /**
     * Kept so that onDestroy unregisters the same callback instance that was registered.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Home-page list. After recreation it is found again by the tag "FRAGMENT_TAG_CHILDREN".
     */
    private var childrenFragment: ChildrenFragment? = null
    /**
     * Non-null only while a daily report is open over the children list. onBackPressed clears it,
     * and while it is set the home-page toolbar items are hidden.
     */
    var dailyReportFragment: DailyReportFragment? = null
    private var evaluationReportFragment: EvaluationReportFragment? = null
    private var bottomNavigation: BottomNavigationView? = null

    /**
     * Each branch runs only when the tapped page differs from currentPage. It replaces the
     * container content with a new fragment that carries the selected class, then sets the header
     * background and the selection controls. Returning true marks the tapped item as selected.
     */
    private val mOnNavigationItemSelectedListener = NavigationBarView.OnItemSelectedListener { item ->
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val args = Bundle()
        args.putInt("ARG_SELECTED_CLASS", selectedClass)
        // Pops one back-stack entry. A report opened over the list is the only thing this class
        // pushes, so the report does not stay stacked behind the new page.
        clearChildrenFragments()
        when (item.itemId) {
            R.id.navigation_home -> {
                if (currentPage != HomeSelectedFragment.PAGE_HOME) {
                    chkAll!!.visibility = View.GONE
                    chkAllAttendance!!.visibility = View.VISIBLE
                    btnSelectionAction!!.visibility = View.VISIBLE
                    // The field is replaced, so later back handling and toolbar actions use the
                    // instance that is now on screen.
                    childrenFragment = ChildrenFragment()
                    childrenFragment!!.arguments = args
                    fragmentTransaction.replace(R.id.fragmentContainer, childrenFragment!!, "FRAGMENT_TAG_CHILDREN")
                    fragmentTransaction.commit()
                    // The home page uses the plain sub-header background; the homework and grading
                    // pages use the has_child variant.
                    rlClassHeader!!.background = ContextCompat.getDrawable(this, R.drawable.background_sub_header)
                }
                currentPage = HomeSelectedFragment.PAGE_HOME
            }

            R.id.navigation_homework -> {
                if (currentPage != HomeSelectedFragment.PAGE_HOMEWORK) {
                    chkAll!!.visibility = View.GONE
                    chkAllAttendance!!.visibility = View.INVISIBLE
                    btnSelectionAction!!.visibility = View.INVISIBLE
                    val fragment: Fragment = ClassHomeworkFragment()
                    fragment.arguments = args
                    fragmentTransaction.replace(R.id.fragmentContainer, fragment)
                    fragmentTransaction.commit()
                    rlClassHeader!!.background = ContextCompat.getDrawable(this, R.drawable.background_sub_header_has_child)
                }
                currentPage = HomeSelectedFragment.PAGE_HOMEWORK
            }

            R.id.navigation_grading -> {
                if (currentPage != HomeSelectedFragment.PAGE_GRADING) {
                    chkAll!!.visibility = View.GONE
                    chkAllAttendance!!.visibility = View.INVISIBLE
                    btnSelectionAction!!.visibility = View.INVISIBLE
                    val fragment: Fragment = ChildrenGradingFragment()
                    fragment.arguments = args
                    fragmentTransaction.replace(R.id.fragmentContainer, fragment)
                    fragmentTransaction.commit()
                    rlClassHeader!!.background = ContextCompat.getDrawable(this, R.drawable.background_sub_header_has_child)
                }
                currentPage = HomeSelectedFragment.PAGE_GRADING
            }
        }
        // Makes onPrepareOptionsMenu re-evaluate the toolbar items for the new currentPage.
        invalidateOptionsMenu()
        true
    }

    /**
     * The last caller wins, and passing null disables the floating-menu actions.
     */
    fun setActionButtonListener(locCall: ActionButtonUpdateListener?) {
        actionButtonListener = locCall
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val id = FCMHelper.getId()
        val token = FCMHelper.getToken()
        // zip waits for both Singles and emits them as a pair. If either one fails, the error
        // branch runs instead.
        Single.zip(id, token) { fcmId, fcmToken -> fcmId to fcmToken
        }.subscribe({
            checkRegistration(it.first, it.second)
        }, {
            // Fall back to registering with the messaging token only
            val uuid = ""
            // In this fallback the listener is tied to this activity, so the Play Services task
            // drops it if the activity stops before the token arrives.
            FirebaseMessaging.getInstance()
                    .token
                    .addOnSuccessListener(this) {
                        checkRegistration(uuid, it)
                    }
        })
        // The callback posts local connectivity broadcasts until onDestroy unregisters it.
        registerConnectivityNetworkMonitor()
        application = applicationContext as CustomApplication
        retrofit = RetrofitUtils.getRetrofit(this)
        selectedClass = application!!.preferenceAccess.selectedClassID
        tvClassName = findViewById(R.id.tvClassName)
        // On a fresh start the children fragment is added under its tag. After recreation the
        // fragment manager has already restored it, so only the reference is looked up; adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            childrenFragment = ChildrenFragment.newInstance(selectedClass)
            if (childrenFragment != null) {
                supportFragmentManager.beginTransaction()
                        .add(R.id.fragmentContainer, childrenFragment!!, "FRAGMENT_TAG_CHILDREN")
                        .commit()
                currentPage = HomeSelectedFragment.PAGE_HOME
            }
        } else {
            childrenFragment = supportFragmentManager.findFragmentByTag("FRAGMENT_TAG_CHILDREN") as? ChildrenFragment
        }
        // Runs asynchronously. The activity keeps building while the result is pending, and a
        // rejection later logs out or locks the screen.
        validateLogin()
        rlClassHeader = findViewById(R.id.rlClassHeader)
        chkAll = findViewById(R.id.chkSelected)
        btnSelectionAction = findViewById(R.id.btnSelectionAction)
        chkAllAttendance = findViewById(R.id.btnSelectAllAttendance)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Each sub-button forwards one fixed action and collapses the menu without animation. With
        // no listener the click does nothing and the menu stays open.
        findViewById<FloatingActionButton>(R.id.menu_gallery).setOnClickListener {
            if (actionButtonListener != null) {
                actionButtonListener!!.onActionButtonClicked(ActionButtonUpdateListener.ACTION_TYPE.ACTION_GALLERY)
                actionButton.close(false)
            }
        }
        findViewById<FloatingActionButton>(R.id.menu_camera).setOnClickListener {
            if (actionButtonListener != null) {
                actionButtonListener!!.onActionButtonClicked(ActionButtonUpdateListener.ACTION_TYPE.ACTION_CAMERA)
                actionButton.close(false)
            }
        }

        findViewById<FloatingActionButton>(R.id.menu_capture_video).setOnClickListener {
            if (actionButtonListener != null) {
                actionButtonListener!!.onActionButtonClicked(ActionButtonUpdateListener.ACTION_TYPE.ACTION_CAPTURE_VIDEO)
                actionButton.close(false)
            }
        }

        findViewById<FloatingActionButton>(R.id.menu_pick_video).setOnClickListener {
            if (actionButtonListener != null) {
                actionButtonListener!!.onActionButtonClicked(ActionButtonUpdateListener.ACTION_TYPE.ACTION_PICK_VIDEO)
                actionButton.close(false)
            }
        }

        actionButton = findViewById(R.id.btnMainActions)
        // An expanded menu is collapsed first. Otherwise only ACTION_CAMERA expands the
        // sub-buttons, and every other mode turns the button into a single action sent to the
        // listener.
        actionButton.setOnMenuButtonClickListener {
            if (actionButtonListener != null) {
                if (actionButton.isOpened) {
                    actionButton.close(true)
                    return@setOnMenuButtonClickListener
                }
                when (homeActionButton) {
                    HomeActionButtons.ACTION_ADD_QUIZ -> actionButtonListener!!.onActionButtonClicked(ActionButtonUpdateListener.ACTION_TYPE.ACTION_SAVE_GRADES)
                    HomeActionButtons.ACTION_CAMERA -> actionButton.open(true)
                    HomeActionButtons.ACTION_ATTENDANCE -> actionButtonListener!!.onActionButtonClicked(ActionButtonUpdateListener.ACTION_TYPE.ACTION_ATTENDANCE)
                    HomeActionButtons.ACTION_REPORT -> actionButtonListener!!.onActionButtonClicked(ActionButtonUpdateListener.ACTION_TYPE.ACTION_REPORT)
                    HomeActionButtons.ACTION_HOMEWORK -> actionButtonListener!!.onActionButtonClicked(ActionButtonUpdateListener.ACTION_TYPE.ACTION_HOMEWORK)
                    null -> {
                    }
                }
            }
        }

        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)

        // syncState lines up the toolbar indicator with the drawer's current state. renderDrawer
        // then replaces the indicator icon with its own drawable.
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        buildBottomNavigation()
        renderDrawer()
        PermissionUtils.requestNotificationPermission(this)
        // The INTENT_UPDATE extra from the launching intent asks for the update popup.
        if (intent.getBooleanExtra(ConstantValues.INTENT_UPDATE, false)) GeneralUtils.showUpdatePopup(this)
    }

    /**
     * Only one of the two menus is inflated, chosen by center type, so the item set depends on the
     * stored preferences. The listener is attached after inflation.
     */
    private fun buildBottomNavigation() {
        bottomNavigation = findViewById<View?>(R.id.navigation) as BottomNavigationView?
        if (application!!.preferenceAccess.centerType.isSchool) {
            bottomNavigation!!.inflateMenu(R.menu.bottom_navigation_school)
        } else {
            bottomNavigation!!.inflateMenu(R.menu.bottom_navigation_main)
        }
        bottomNavigation!!.setOnItemSelectedListener(mOnNavigationItemSelectedListener)
    }

    /**
     * Posts the stored username and PIN to the authentication service, using its own Retrofit
     * instance rather than the shared field. Code 200 stores the user data and marks the account
     * active. Codes 401 and 409 log out. Code 405 marks the account inactive and shows the lock
     * screen. Any other code, a null body or a network failure leaves the session as it is.
     */
    private fun validateLogin() {
        val password = application!!.preferenceAccess.providerPin
        val email = application!!.preferenceAccess.username
        val credentials = CredentialsObject(email, password)
        RetrofitUtils.getRetrofit("https://auth.example/Authentication/AppServices.svc/")
                .create(HttpUtils::class.java)
                .authenticateProvider(credentials).enqueue(object : Callback<AuthorizationObject?> {
                    override fun onResponse(call: Call<AuthorizationObject?>, response: Response<AuthorizationObject?>) {
                        if (response.isSuccessful && response.body() != null) {
                            val authResponse = response.body()
                            // responseCode is an application code inside the body, separate from
                            // the HTTP status that isSuccessful checks.
                            if (authResponse!!.responseCode == 200) {
                                application!!.preferenceAccess.accountActivity = true
                                application!!.preferenceAccess.setUserData(authResponse.userData)
                            } else if (authResponse.responseCode == 401 || authResponse.responseCode == 409) {
                                finalizeLogout()
                            } else if (authResponse.responseCode == 405) {
                                application!!.preferenceAccess.accountActivity = false
                                IntentUtils.moveToLockScreen(this@MainActivity)
                            }
                        }
                    }

                    override fun onFailure(call: Call<AuthorizationObject?>, t: Throwable) {}
                })
    }

    /**
     * Powers are fetched on every resume, but the messaging check on the next line reads the
     * cached powers before the new response is stored. A change in powers therefore affects the
     * unread check only from a later resume.
     */
    override fun onResume() {
        super.onResume()
        getProviderPowers()
        if (ProviderUtils.getProviderPowerStatus(this, ConstantValues.PROVIDER_POWERS.PARENT_MESSAGING)) {
            checkUnreadMessagesCount()
        }
        invalidateOptionsMenu()
    }

    /**
     * Caches the power set under PREF_PROVIDER_POWERS only when the application code is 200.
     * Failures keep the previous cache.
     */
    private fun getProviderPowers() {
        val service = RetrofitUtils.getRetrofit(this).create(HttpUtils::class.java)
        service.getProviderPowers(application!!.preferenceAccess.providerId).enqueue(object : Callback<BaseResponseObject<ProviderPowersBean>?> {
            override fun onResponse(call: Call<BaseResponseObject<ProviderPowersBean>?>, response: Response<BaseResponseObject<ProviderPowersBean>?>) {
                if (response.isSuccessful && response.body() != null && response.body()!!.responseCode == 200) {
                    val powersBean = response.body()!!.data
                    application!!.cachingPreferences.storeData(powersBean, ConstantValues.PREF_PROVIDER_POWERS)
                }
            }

            override fun onFailure(call: Call<BaseResponseObject<ProviderPowersBean>?>, t: Throwable) {}
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar, menu)
        return true
    }

    /**
     * miCommonReport opens a daily report with position -1, no children list and the variants held
     * by childrenFragment. miProviderNotes passes the displayed class name, not the class id,
     * under ARG_SELECTED_CLASS.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.miCalender -> {
                actionButtonListener!!.onCalendarRequest()
                true
            }

            R.id.miCommonReport -> {
                openDailyReportFragment(-1, null, childrenFragment!!.dailyReportVariants)
                true
            }

            R.id.miGrades -> {
                actionButtonListener!!.onActionButtonClicked(ActionButtonUpdateListener.ACTION_TYPE.ACTION_SAVE_GRADES)
                true
            }

            R.id.miBroadcast -> {
                getBroadcast()
                true
            }

            R.id.miSettings -> {
                val intent = Intent(this, SettingsActivity::class.java)
                startActivity(intent)
                true
            }

            R.id.miProviderNotes -> {
                val intent = Intent(this, ProviderNotesActivity::class.java)
                intent.putExtra("ARG_SELECTED_CLASS", tvClassName!!.text.toString())
                startActivity(intent)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Example: on the home page with the daily report type and no report open, broadcast,
     * settings, provider notes and common report are shown, while grades and calendar are hidden.
     * Once a report opens, all four are hidden. Calendar shows only on the homework page, and
     * grades only on the grading page when GRADING_FRAGMENT_canSaveGrades is true.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        when (currentPage) {
            HomeSelectedFragment.PAGE_GRADING -> {
                menu.findItem(R.id.miGrades).isVisible = GRADING_FRAGMENT_canSaveGrades
                menu.findItem(R.id.miBroadcast).isVisible = false
                menu.findItem(R.id.miSettings).isVisible = true
                menu.findItem(R.id.miCalender).isVisible = false
                menu.findItem(R.id.miProviderNotes).isVisible = false
                menu.findItem(R.id.miCommonReport).isVisible = false
            }

            HomeSelectedFragment.PAGE_HOME -> {
                val noReportOpen = dailyReportFragment == null && evaluationReportFragment == null
                val isDailyReportType = application!!.preferenceAccess.reportType == ConstantValues.REPORT_TYPE_DAILY
                menu.findItem(R.id.miGrades).isVisible = false
                menu.findItem(R.id.miBroadcast).isVisible = noReportOpen
                menu.findItem(R.id.miSettings).isVisible = noReportOpen
                menu.findItem(R.id.miProviderNotes).isVisible = noReportOpen && isDailyReportType
                menu.findItem(R.id.miCalender).isVisible = false
                menu.findItem(R.id.miCommonReport).isVisible = noReportOpen && isDailyReportType
            }

            HomeSelectedFragment.PAGE_HOMEWORK -> {
                menu.findItem(R.id.miBroadcast).isVisible = false
                menu.findItem(R.id.miSettings).isVisible = true
                menu.findItem(R.id.miGrades).isVisible = false
                menu.findItem(R.id.miCalender).isVisible = true
                menu.findItem(R.id.miCommonReport).isVisible = false
                menu.findItem(R.id.miProviderNotes).isVisible = false
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Fills the drawer from the cached logged-in provider, which must be present because of the !!
     * dereferences. Messaging visibility comes from the power status in that cached provider. The
     * method ends by building the class list, which also sets the class name in the header.
     */
    private fun renderDrawer() {
        drawer = findViewById<View?>(R.id.drawer_layout) as DrawerLayout?
        findViewById<Button>(R.id.btnNotifications).setOnClickListener {
            drawer!!.closeDrawer(GravityCompat.START)
            val intent = Intent(this, NotificationActivity::class.java)
            startActivity(intent)
        }

        val btnMessaging = findViewById<Button>(R.id.btnMessaging)
        btnMessaging.setOnClickListener {
            drawer!!.closeDrawer(GravityCompat.START)
            val intent = Intent(this, ParentMessagingActivity::class.java)
            startActivity(intent)
        }

        // This indicator is the unbadged default; toggleMessageStatus later swaps it for the
        // badged one when there are unread messages.
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_navigation_drawer)

        val tvCenterName = findViewById<TextView>(R.id.tvCenterName)
        val tvProviderName = findViewById<TextView>(R.id.tvProviderName)
        val tvCurrentAcademicYear = findViewById<TextView>(R.id.tvAcademicYear)
        val imgProvider = findViewById<ImageView>(R.id.imgProvider)

        // The dialog closes as soon as the user confirms. finalizeLogout then runs asynchronously
        // and shows a toast if it fails.
        findViewById<Button>(R.id.btnLogout).setOnClickListener {
            val builder = AlertDialog.Builder(this, R.style.AlertDialogStyle)
            builder.setTitle(resources.getString(R.string.logout_alert))
            builder.setMessage(resources.getString(R.string.logout_warning))
            builder.setPositiveButton(resources.getString(R.string.logout_approve)) { dialog, which ->
                finalizeLogout()
                dialog.dismiss()
            }
            builder.setNegativeButton(getString(R.string.btnCancel)) { dialog, which -> dialog.dismiss() }
            builder.show()
        }

        providerInfo = application!!.cachingPreferences.loadLoggedProvider()
        tvCenterName.text = providerInfo!!.centerName
        tvProviderName.text = providerInfo!!.providerName
        tvCurrentAcademicYear.text = providerInfo!!.currentAcademicYear
        Glide.with(this).load(providerInfo!!.providerPhoto).apply(GeneralUtils.defaultImageOptions()).into(imgProvider)

        if (ProviderUtils.getProviderPowerStatus(providerInfo, ConstantValues.PROVIDER_POWERS.PARENT_MESSAGING)) {
            btnMessaging.show()
        } else {
            btnMessaging.hide()
        }
        setClassesAdapter()
    }

    /**
     * Updates the badge only when a body arrives, parsing its data with toInt and treating any
     * value above zero as unread; for example "3" sets the badge and "0" clears it. A missing body
     * or a network failure leaves the badge unchanged.
     */
    private fun checkUnreadMessagesCount() {
        retrofit!!.create(HttpUtils::class.java).getUnreadMessagesCount(application!!.preferenceAccess.providerId).enqueue(object : Callback<UnreadMessagesCountResponse?> {
            override fun onResponse(call: Call<UnreadMessagesCountResponse?>, response: Response<UnreadMessagesCountResponse?>) {
                if (response.body() != null) {
                    hasDataMessages = response.body()!!.data!!.toInt() > 0
                    toggleMessageStatus()
                }
            }

            override fun onFailure(call: Call<UnreadMessagesCountResponse?>, t: Throwable) {}
        })
    }

    /**
     * Switches the drawer indicator and the messaging button's start drawable together, so both
     * show the same unread state.
     */
    private fun toggleMessageStatus() {
        var resourceId: Drawable?
        if (hasDataMessages) {
            Objects.requireNonNull(supportActionBar)!!.setHomeAsUpIndicator(R.drawable.ic_navigation_drawer_badged)
            resourceId = ContextCompat.getDrawable(this, R.drawable.ic_messaging_blue_badged)
        } else {
            Objects.requireNonNull(supportActionBar)!!.setHomeAsUpIndicator(R.drawable.ic_navigation_drawer)
            resourceId = ContextCompat.getDrawable(this, R.drawable.ic_messaging_blue)
        }
        (findViewById<View>(R.id.btnMessaging) as Button).setCompoundDrawablesRelativeWithIntrinsicBounds(resourceId, null, null, null)
    }

    /**
     * The first call creates the adapter and the row-click listener. Later calls only push the
     * class list and the new selection into the existing adapter. Both paths end by refreshing the
     * header name.
     */
    private fun setClassesAdapter() {
        if (classesAdapter == null) {
            val navigationMenuClassList = findViewById<ListView>(R.id.navigationMenuClassList)
            classesAdapter = ClassesAdapter(this, providerInfo!!.providerClasses, selectedClass)
            navigationMenuClassList.adapter = classesAdapter
            navigationMenuClassList.isClickable = true
            navigationMenuClassList.setOnItemClickListener { adapterView, view, position, id ->
                // The class id is stored as the tag of the row's class name view
                val classID = view.findViewById<TextView>(R.id.tvClassName).tag
                // The tag must hold a decimal integer string, or parseInt throws.
                changeClass(Integer.parseInt(classID.toString()))
            }
        } else {
            classesAdapter!!.updateData(providerInfo!!.providerClasses, selectedClass)
        }
        updateClass()
    }

    /**
     * Selecting the class already shown only closes the drawer. An open daily report with unsaved
     * data triggers a prompt first; confirming marks the data as neglected and calls this method
     * again, which asks canProceed again. Otherwise the new id is saved, announced and reflected
     * in the drawer.
     */
    private fun changeClass(newClassID: Int) {
        if (newClassID != selectedClass) {
            if (dailyReportFragment != null && !dailyReportFragment!!.canProceed()) {
                AlertDialog.Builder(this, R.style.AlertDialogStyle)
                        .setTitle(getString(R.string.stringAttention))
                        .setMessage(getString(R.string.change_class_unsaved_data_prompt))
                        .setNegativeButton(getString(R.string.stringNo)) { dialog, which -> drawer!!.closeDrawer(GravityCompat.START) }
                        .setPositiveButton(getString(R.string.report_exit_unsaved_data_prompt_action)) { dialog, which ->
                            dailyReportFragment!!.neglectedUnsavedData = true
                            changeClass(newClassID)
                        }
                        .create().show()
                return
            }
            selectedClass = newClassID
            application!!.preferenceAccess.selectedClassID = selectedClass
            drawer!!.closeDrawer(GravityCompat.START)
            val intent = Intent()
            intent.putExtra(ConstantValues.INTENT_KEY_CLASS_ID, selectedClass)
            intent.action = ConstantValues.ACTION_CLASS_CHANGE
            // Sent with Context.sendBroadcast rather than the LocalBroadcastManager used for
            // connectivity, so listeners must register for ACTION_CLASS_CHANGE through a context
            // receiver.
            sendBroadcast(intent)
            setClassesAdapter()
            return
        }
        drawer!!.closeDrawer(GravityCompat.START)
    }

    /**
     * Takes the first class whose id matches. For example, with selectedClass 12 and classes with
     * ids 10 and 12, the name of class 12 is shown. If no class matches, the header keeps its
     * previous text.
     */
    private fun updateClass() {
        for (classBean in providerInfo!!.providerClasses) {
            if (classBean.classID == selectedClass) {
                tvClassName!!.text = classBean.className
                break
            }
        }
    }

    /**
     * Unregisters the stored device token. Preferences are cleared and the login screen opens only
     * when the HTTP call succeeds with 200 or 202; another successful code does nothing and shows
     * no toast. Failures show a toast and keep the session, and this also applies to the 401 and
     * 409 path from validateLogin.
     */
    private fun finalizeLogout() {
        retrofit!!.create(HttpUtils::class.java).unRegisterDevice(
                AppConstants.DEVICE_TYPE_ANDROID, application!!.preferenceAccess.deviceToken, application!!.preferenceAccess.providerId).enqueue(object : Callback<Void?> {
            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                if (response.isSuccessful) {
                    val code = response.code()
                    if (code == 200 || code == 202) {
                        val intent = Intent(this@MainActivity, LoginActivity::class.java)
                        application!!.preferenceAccess.clearPreferences()
                        // NEW_TASK together with CLEAR_TASK empties the task, so Back from the
                        // login screen cannot return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        goTo(intent, true)
                    }
                } else {
                    shortToast(R.string.logout_failure)
                }
            }

            override fun onFailure(call: Call<Void?>, t: Throwable) {
                shortToast(R.string.logout_failure)
            }
        })
    }

    /**
     * openReportFragment is the only place that adds to the back stack, so a count of 1 means a
     * report is open. If either report allows leaving, the children list is restored as the
     * visible page and listener, and the report fields are cleared. Otherwise a prompt offers to
     * discard; confirming sets the neglected flags on both reports and runs this method again.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            if ((dailyReportFragment != null && dailyReportFragment!!.canProceed()) || (evaluationReportFragment != null && evaluationReportFragment!!.canProceed())) {
                super.onBackPressed()
                bottomNavigation!!.visibility = View.VISIBLE
                supportFragmentManager.popBackStack()
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.show(childrenFragment!!).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                fragmentTransaction.commit()
                // Action-button events go back to the children list now that the report is
                // closing.
                childrenFragment!!.parentActivity!!.setActionButtonListener(childrenFragment)
                btnSelectionAction!!.visibility = View.VISIBLE
                chkAllAttendance!!.visibility = View.VISIBLE
                // The home page always returns in attendance mode with the button shown.
                updateActionButton(HomeActionButtons.ACTION_ATTENDANCE, true)
                dailyReportFragment = null
                evaluationReportFragment = null
                invalidateOptionsMenu()
                return
            }
            AlertDialog.Builder(this, R.style.AlertDialogStyle)
                    .setTitle(getString(R.string.stringAttention))
                    .setMessage(getString(R.string.report_exit_unsaved_data_prompt))
                    .setNegativeButton(getString(R.string.stringNo), null)
                    .setPositiveButton(getString(R.string.report_exit_unsaved_data_prompt_action)) { dialog, which ->
                        if (dailyReportFragment != null) {
                            dailyReportFragment!!.neglectedUnsavedData = true
                        }
                        if (evaluationReportFragment != null) {
                            evaluationReportFragment!!.neglectedUnsavedData = true
                        }
                        onBackPressed()
                    }.create().show()
            return
        }
        // With no report open, the first Back press clears a multi-selection and a second press
        // leaves the screen.
        if (childrenFragment != null && childrenFragment!!.isMultiSelect) {
            childrenFragment!!.clearSelection()
            return
        }
        super.onBackPressed()
    }

    /**
     * Sets the mode and collapses the menu, then picks an icon and a color. For example,
     * ACTION_HOMEWORK gives the add icon in orange, and ACTION_CAMERA or null falls to the photo
     * icon in dark blue. A hidden button is restyled and then shown or kept hidden. A visible
     * button is hidden at once, restyled, and shown again with animation only when doShow is true.
     */
    fun updateActionButton(actionStatus: HomeActionButtons?, doShow: Boolean) {
        homeActionButton = actionStatus
        if (actionButton.isOpened) {
            actionButton.close(false)
        }
        var resId: Int
        val backColor: Int
        when (actionStatus) {
            HomeActionButtons.ACTION_ADD_QUIZ -> {
                resId = R.drawable.ic_save
                backColor = R.color.darkBlue
            }

            HomeActionButtons.ACTION_ATTENDANCE -> {
                resId = R.drawable.ic_save_attendance
                backColor = R.color.greenColor
            }

            HomeActionButtons.ACTION_REPORT -> {
                resId = R.drawable.ic_save
                backColor = R.color.darkBlue
            }

            HomeActionButtons.ACTION_HOMEWORK -> {
                resId = R.drawable.ic_add_black_48dp
                backColor = R.color.orangeColor
            }

            else -> {
                resId = R.drawable.ic_action_photo
                backColor = R.color.darkBlue
            }
        }
        if (!actionButton.isShown) {
            actionButton.menuButtonColorNormal = ContextCompat.getColor(this, backColor)
            actionButton.menuIconView.setImageResource(resId)
            if (doShow) actionButton.showMenuButton(true) else actionButton.hideMenuButton(false)
        } else {
            actionButton.hideMenuButton(false)
            actionButton.menuButtonColorNormal = ContextCompat.getColor(this, backColor)
            actionButton.menuIconView.setImageResource(resId)
            if (doShow) actionButton.showMenuButton(true)
        }
    }

    /**
     * Positive dy hides the button and negative dy shows it, both animated. A dy of 0 changes
     * nothing.
     */
    fun actionButtonOnScroll(dy: Int) {
        if (dy > 0) {
            actionButton.hideMenuButton(true)
        } else if (dy < 0) {
            actionButton.showMenuButton(true)
        }
    }

    /**
     * The boolean passed to showMenuButton and hideMenuButton is the animate flag, so the button
     * animates only when its visibility actually changes.
     */
    fun updateActionButton(doShow: Boolean) {
        if (doShow) {
            actionButton.showMenuButton(!actionButton.isShown)
        } else {
            actionButton.hideMenuButton(actionButton.isShown)
        }
    }

    /**
     * Removes any earlier broadcast dialog found under the same tag, so only one is on screen. The
     * bean can be null when the server returns 200 without a body.
     */
    private fun openBroadCastDialog(bean: ClassBroadcastBean?) {
        val fm = supportFragmentManager
        val previous = fm.findFragmentByTag("FRAGMENT_TAG_CLASS_BROADCAST")
        if (previous != null) {
            val ft = fm.beginTransaction()
            ft.remove(previous)
            ft.commit()
        }
        val broadcastFragment = BroadcastFragment.newInstance(bean, selectedClass.toString(), application!!.preferenceAccess.providerId)
        broadcastFragment.show(fm, "FRAGMENT_TAG_CLASS_BROADCAST")
    }

    /**
     * HTTP 200 opens the dialog even if the body is null. Other codes show a long toast, and a
     * network failure shows the exception's message.
     */
    private fun getBroadcast() {
        retrofit!!.create(HttpUtils::class.java).getClassBroadcast(selectedClass.toString(), application!!.preferenceAccess.providerId).enqueue(object : Callback<ClassBroadcastBean?> {
            override fun onResponse(call: Call<ClassBroadcastBean?>, response: Response<ClassBroadcastBean?>) {
                if (response.code() == 200) {
                    openBroadCastDialog(response.body())
                } else {
                    longToast(R.string.broadcast_failed)
                }
            }

            override fun onFailure(call: Call<ClassBroadcastBean?>, t: Throwable) {
                Toast.makeText(this@MainActivity, t.localizedMessage, Toast.LENGTH_LONG).show()
            }
        })
    }

    fun openDailyReportFragment(position: Int, children: ArrayList<ChildBean>?,
                                report: ReportVariants?,
                                listener: DailyReportFragment.OnReportChangeListener? = null) {
        // Passes the report-approve power from the cached provider. The field is set before
        // openReportFragment runs, so the menu refresh there already sees an open report.
        dailyReportFragment = DailyReportFragment.newInstance(position, children, report, ProviderUtils.getProviderPowerStatus(providerInfo, ConstantValues.PROVIDER_POWERS.REPORT_APPROVE), selectedClass)
        dailyReportFragment?.setOnReportChangeListener(listener)
        openReportFragment(dailyReportFragment as Fragment)
    }

    /**
     * Hides the selection controls and the bottom navigation, and removes any report still under
     * the tag. The children fragment is hidden rather than removed, so its state survives until
     * onBackPressed shows it again. The report is added on the back stack, which is what
     * onBackPressed counts.
     */
    private fun openReportFragment(reportFragment: Fragment) {
        chkAllAttendance!!.visibility = View.INVISIBLE
        btnSelectionAction!!.visibility = View.INVISIBLE
        chkAll!!.visibility = View.GONE

        bottomNavigation!!.visibility = View.GONE

        val fm = supportFragmentManager
        val previous = fm.findFragmentByTag("FRAGMENT_TAG_REPORT")
        val fragmentTransaction = fm.beginTransaction()
        if (previous != null) {
            fragmentTransaction.remove(previous)
        }
        fragmentTransaction.hide(childrenFragment!!).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
        // The later setTransition call replaces the earlier CLOSE one, so the transaction uses the
        // fade.
        fragmentTransaction
                .add(R.id.fragmentContainer, reportFragment, "FRAGMENT_TAG_REPORT")
                .addToBackStack(null)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        fragmentTransaction.commit()
        invalidateOptionsMenu()
    }

    /**
     * A null list means the reports could not be retrieved and an empty list means there are none.
     * Each case shows its own toast and opens nothing.
     */
    fun openEvaluationReportFragment(position: Int, children: ArrayList<ChildBean>?, evaluationReports: ArrayList<EvaluationReportBean>?) {
        if (evaluationReports == null) {
            shortToast(R.string.evaluationReportsRetrievalFailure)
            return
        }
        if (evaluationReports.size == 0) {
            shortToast(R.string.noEvaluationReports)
            return
        }
        evaluationReportFragment = EvaluationReportFragment.newInstance(position, children, evaluationReports, selectedClass)
        openReportFragment(evaluationReportFragment as Fragment)
    }

    /**
     * popBackStack is asynchronous, so the report leaves after the caller's own transaction is
     * queued.
     */
    private fun clearChildrenFragments() {
        val fm = supportFragmentManager
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
        }
    }

    /**
     * The token and uuid are saved locally before the request, so they stay stored even if
     * registration fails; finalizeLogout later reads this token. The device is marked registered
     * only for application code 200 or 202.
     */
    private fun checkRegistration(uuid: String, token: String) {
        application!!.preferenceAccess.deviceToken = token
        application!!.preferenceAccess.setDeviceUUID(uuid)
        val platform = DeviceModel.UserPlatform(token, uuid)
        retrofit!!.create(HttpUtils::class.java).registerDevice(platform, application!!.preferenceAccess.providerId).enqueue(object : Callback<DeviceModel.ResponseObject?> {
            override fun onResponse(call: Call<DeviceModel.ResponseObject?>, response: Response<DeviceModel.ResponseObject?>) {
                if (response.isSuccessful && response.body() != null) {
                    val responseCode = response.body()!!.responseCode
                    if (responseCode == 200 ||
                            responseCode == 202) {
                        application!!.preferenceAccess.setDeviceRegistrationStatus(true)
                    }
                }
            }

            override fun onFailure(call: Call<DeviceModel.ResponseObject?>, t: Throwable) {}
        })
    }

    /**
     * onAvailable sends noConnection false and onLost sends true, both through the local broadcast
     * manager, for networks that match the default request.
     */
    private fun registerConnectivityNetworkMonitor() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkRequest = NetworkRequest.Builder().build()
        val callback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        LocalBroadcastManager.getInstance(this@MainActivity).sendBroadcast(getConnectivityIntent(false))
                    }

                    override fun onLost(network: Network) {
                        LocalBroadcastManager.getInstance(this@MainActivity).sendBroadcast(getConnectivityIntent(true))
                    }
                }
        networkCallback = callback
        connectivityManager.registerNetworkCallback(networkRequest, callback)
    }

    /**
     * The callback is unregistered before super.onDestroy, and the field is cleared so it cannot
     * be unregistered twice.
     */
    override fun onDestroy() {
        networkCallback?.let {
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
        networkCallback = null
        super.onDestroy()
    }

    /**
     * Uses the platform's EXTRA_NO_CONNECTIVITY key, so receivers read the flag the same way they
     * would from a system connectivity broadcast.
     */
    private fun getConnectivityIntent(noConnection: Boolean): Intent {
        val intent = Intent()
        intent.action = ConstantValues.ACTION_CONNECTION_CHANGE
        intent.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, noConnection)
        return intent
    }
}
