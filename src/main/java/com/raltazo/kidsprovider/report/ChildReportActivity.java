/*
 * Hosts one report screen for a class: a horizontal strip of children, the save, reset and remarks
 * buttons, and a report fragment added in onCreate. The report type preference picks an evaluation
 * or a daily report fragment, and the intent's selected-child extra decides between single-child
 * mode and global mode, where the strip is hidden. Button taps and child switches are forwarded to
 * whatever ReportActionListener was registered. updateState, getCurrentChildReport and
 * updateChildSavedReport are public entry points for the shown report, and currentChild links the
 * strip, the fragment arguments and the saved-report update.
 */
package com.raltazo.kidsprovider.report;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.raltazo.kidsprovider.CustomActivity;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.ChildBean;
import com.raltazo.kidsprovider.beans.report.ChildReportBean;
import com.raltazo.kidsprovider.commons.ConstantStrings;
import com.raltazo.kidsprovider.preferences.PreferenceAccess;
import com.raltazo.kidsprovider.report.dailyreport.DailyReportFragment;
import com.raltazo.kidsprovider.report.evaluationreport.EvaluationReportFragment;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.ReportUtils;
import com.meetme.android.horizontallistview.HorizontalListView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChildReportActivity extends CustomActivity implements View.OnClickListener {
    /**
     * Gap between strip items, also passed to the scroll-offset calculation so scrolling accounts
     * for the same gap.
     */
    private static final int DIVIDER_WIDTH = 5;
    /**
     * True only when no child was passed in and the report type is "1"; it turns save into a
     * child-selection request and hides the strip.
     */
    public boolean globalMode = false;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.btnReset)
    Button btnReset;
    @BindView(R.id.btnRemarks)
    Button btnRemark;
    @BindView(R.id.tvLastSaved)
    TextView tvSaveDate;
    @BindView(R.id.pbLoading)
    ProgressBar loadingBar;
    @BindView(R.id.listChildren)
    HorizontalListView childrenHorizontalListView;
    @BindView(R.id.childReportFrag)
    RelativeLayout reportParentLayout;
    private ReportActionListener reportActionListener;
    private List<ChildBean> childrenBeans;
    private int LIST_VIEW_ITEM_WIDTH;
    /**
     * Index into the application's children list of the child being reported; -1 when no child was
     * passed.
     */
    private int currentChild;
    /**
     * Starts idle, so a first updateState call with STATE_IDLE does nothing.
     */
    private REPORT_ACTIVITY_STATE currentState = REPORT_ACTIVITY_STATE.STATE_IDLE;
    private Snackbar errorSnackBar;

    public enum REPORT_ACTIVITY_STATE {
        STATE_APPROVED,
        STATE_LOADING,
        STATE_IDLE,
        STATE_ERROR
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until a listener is registered.
        if (reportActionListener != null) {
            switch (v.getId()) {
                case R.id.btnApprove:
                    reportActionListener.onRetryClicked();
                    break;
                case R.id.btnSave:
                    // In global mode save asks the listener to select children, with request code
                    // 0, instead of saving.
                    if (globalMode) {
                        reportActionListener.requestSelectChildren(0);
                    } else {
                        reportActionListener.onSaveClicked();
                    }
                    break;
                case R.id.btnReset:
                    reportActionListener.onResetClicked();
                    break;
                case R.id.btnRemarks:
                    reportActionListener.onRemarkClicked();
                    break;
                default:
                    break;
            }
        }
    }

    public void setReportActionsListener(ReportActionListener reportActionListener) {
        this.reportActionListener = reportActionListener;
    }

    @Override
    protected void onDestroy() {
        GeneralUtils.unbindIterator(findViewById(android.R.id.content));
        super.onDestroy();
        System.gc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A fresh application state leaves the screen through passToInitialPage and skips every
        // setup step below, including the snackbar that updateState uses.
        if (application.isApplicationVariableFresh) {
            passToInitialPage();
        } else {

            currentChild = getIntent().getIntExtra("INTENT_SELECTED_CHILD", -1);
            globalMode = currentChild == -1 && application.preferenceAccess.getReportType().equals("1");

            btnSave.setOnClickListener(this);
            btnReset.setOnClickListener(this);
            btnRemark.setOnClickListener(this);

            // The error bar stays until dismissed; its retry action goes to the same listener
            // callback as a manual retry.
            errorSnackBar = Snackbar.make(reportParentLayout, getString(R.string.evaluationDataInvalid), Snackbar.LENGTH_INDEFINITE);
            errorSnackBar.setAction(getString(R.string.retryText), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reportActionListener != null) {
                        reportActionListener.onRetryClicked();
                    }
                }
            });

            // Both lists are passed on unchanged: the variants to a daily report and the
            // evaluation reports to an evaluation report.
            final ArrayList variantBeans = (ArrayList) getIntent().getSerializableExtra("INTENT_EXTRA_LIST_VARIANTS");
            final ArrayList arrEvaluationReport = (ArrayList) getIntent().getSerializableExtra("INTENT_EXTRA_CLASS_EVALUATION_REPORTS");

            childrenBeans = application.ClassData.ChildrenData;

            if (!globalMode) {
                final int clickPosition = currentChild;
                ChildInfoAdapter adapter = new ChildInfoAdapter(this,
                        R.layout.list_checkitem, childrenBeans, clickPosition);
                childrenHorizontalListView.setAdapter(adapter);
                childrenHorizontalListView.setDividerWidth(DIVIDER_WIDTH);
                childrenHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping the child already shown does nothing; a different child is only
                        // switched to when a listener is present, so without one the selection
                        // stays put.
                        if (position != currentChild) {
                            if (reportActionListener != null) {
                                currentChild = position;
                                // The listener hears of the change first, then the adapter moves
                                // its highlight and redraws, the strip scrolls the tapped item
                                // into view, and the last-saved text is cleared because it
                                // belonged to the previous child.
                                reportActionListener.onChildChanged(position, application.ClassData.ChildrenData.get(currentChild).childID);
                                ((ChildInfoAdapter) childrenHorizontalListView.getAdapter()).setClickPosition(position);
                                ((ArrayAdapter) childrenHorizontalListView.getAdapter()).notifyDataSetChanged();
                                int leftDistance = ReportUtils.getChildrenScrollPosition(view.getMeasuredWidth(), position, DIVIDER_WIDTH);
                                childrenHorizontalListView.scrollTo(leftDistance);
                                tvSaveDate.setText("");
                            }
                        }
                    }
                });
                // Posted so it runs after the strip is laid out, when the selected item has a
                // measured width to compute the initial scroll offset from.
                childrenHorizontalListView.post(new Runnable() {
                    @Override
                    public void run() {
                        LIST_VIEW_ITEM_WIDTH = childrenHorizontalListView.getSelectedView().getMeasuredWidth();
                        int leftDistance = ReportUtils.getChildrenScrollPosition(LIST_VIEW_ITEM_WIDTH, clickPosition, DIVIDER_WIDTH);
                        childrenHorizontalListView.scrollTo(leftDistance);
                    }
                });
            } else {
                childrenHorizontalListView.setVisibility(View.GONE);
            }

            ReportFragment reportFragment;
            // Report type "2" gets the evaluation report and a visible remarks button; any other
            // type gets the daily report, told whether this provider may approve reports.
            if (application.preferenceAccess.getReportType().equals("2")) {
                btnRemark.setVisibility(View.VISIBLE);
                reportFragment = EvaluationReportFragment.newInstance(arrEvaluationReport);
            } else {
                boolean isReportApprovable = application.cachingPreferences.getProviderPowerStatus(ConstantStrings.PROVIDER_POWERS.REPORT_APPROVE);
                reportFragment = DailyReportFragment.newInstance(application.ClassData.VisibilityData, variantBeans, isReportApprovable);
                btnRemark.setVisibility(View.GONE);
            }

            // Reuses the bundle the factory method created, so the fragment's own arguments are
            // kept; these keys are the ones ReportFragment.onCreate reads.
            Bundle bundle = reportFragment.getArguments();
            bundle.putString("ARG_CLASS_ID", application.preferenceAccess.getCurrentClassID());
            bundle.putString("ARG_CLASS_NAME", application.classList.classes.data.get(application.preferenceAccess.getCurrentClassSelected()).className);
            // Global mode sends "-1" as the child id because no single child is selected.
            bundle.putString("ARG_SELECTED_CHILD_ID", globalMode ? "-1" : childrenBeans.get(currentChild).childID);
            bundle.putString("ARG_PROVIDER_ID", application.preferenceAccess.getProviderId());
            reportFragment.setArguments(bundle);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.reportContainer, reportFragment, "rageComicList").commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns the current child's stored report, or a new empty report from ReportUtils when that
     * child has none or in global mode.
     */
    public ChildReportBean getCurrentChildReport() {
        if (!globalMode) {
            return childrenBeans.get(currentChild).childReport != null ? childrenBeans.get(currentChild).childReport : ReportUtils.getNewChildReport();
        } else {
            return ReportUtils.getNewChildReport();
        }
    }

    /**
     * Stores newReport in the current child's bean in both lists and shows the last-saved label
     * followed by the current time in the default locale's time format.
     */
    public void updateChildSavedReport(ChildReportBean newReport) {
        ChildBean savedChild = application.ClassData.ChildrenData.get(currentChild);
        savedChild.childReport = newReport;
        application.ClassData.ChildrenData.set(currentChild, savedChild);
        childrenBeans.set(currentChild, savedChild);
        String formatTime = DateFormat.getTimeInstance().format(Calendar.getInstance().getTime());
        String lastSave = this.getString(R.string.last_save);
        tvSaveDate.setText(lastSave);
        tvSaveDate.append(" " + formatTime);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_child_report);
    }

    /**
     * Falls back to a new PreferenceAccess on this activity when the application or its
     * preferences are not available; ReportFragment.onCreate uses this.
     */
    protected PreferenceAccess getPreferenceAccess() {
        return (application != null && application.preferenceAccess != null) ? application.preferenceAccess : new PreferenceAccess(this);
    }

    @Override
    public void setTitle(int strID) {
        setCustomTitle(strID);
    }

    public void updateState(REPORT_ACTIVITY_STATE newState) {
        // Repeating the current state is ignored, so the snackbar is not shown or dismissed twice.
        if (newState == currentState) return;
        currentState = newState;
        switch (newState) {
            case STATE_LOADING:
                btnSave.setEnabled(false);
                btnReset.setEnabled(false);
                loadingBar.setVisibility(View.VISIBLE);
                if (errorSnackBar.isShown()) errorSnackBar.dismiss();
                break;
            case STATE_IDLE:
                btnSave.setEnabled(true);
                btnReset.setEnabled(true);
                loadingBar.setVisibility(View.GONE);
                btnReset.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.VISIBLE);
                if (errorSnackBar.isShown()) errorSnackBar.dismiss();
                break;
            // Error leaves the buttons as they were, so after loading they stay disabled until a
            // later idle state; only the progress bar and snackbar change.
            case STATE_ERROR:
                loadingBar.setVisibility(View.GONE);
                if (!errorSnackBar.isShown()) errorSnackBar.show();
                break;
            // Approved hides save and reset entirely; only a later idle state shows them again.
            case STATE_APPROVED:
                btnSave.setEnabled(false);
                btnReset.setEnabled(false);
                btnReset.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                if (errorSnackBar.isShown()) errorSnackBar.dismiss();
                break;
        }
    }
}
