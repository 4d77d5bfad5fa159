/*
 * Holds typed references to the fragment_evaluation_report layout: two buttons, two
 * HorizontalSwipe choosers, a footer, a progress bar, two RecyclerViews and an included child-info
 * layout. Both inflate overloads end in bind, which looks up each id in a fixed order and throws
 * on the first missing one. The included layout is wrapped in its own LayoutChildReportInfoBinding
 * partway through, so that nested bind runs before the later ids are checked. An instance exists
 * only after every lookup and the nested bind succeed.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.customwidgets.HorizontalSwipe;

public final class FragmentEvaluationReportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnRemarks;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final HorizontalSwipe evaluationReportChooser;

    @NonNull
    public final ConstraintLayout footer;

    /**
     * A nested binding for the included layout rather than a plain view. Its own views are reached
     * through this object.
     */
    @NonNull
    public final LayoutChildReportInfoBinding layoutChildInfo;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final RecyclerView rvReportChildren;

    @NonNull
    public final RecyclerView rvTermReport;

    @NonNull
    public final HorizontalSwipe termChooser;

    /**
     * Private, so instances come only from bind, which passes the nested binding in place of the
     * raw included view.
     */
    private FragmentEvaluationReportBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnRemarks, @NonNull Button btnSave,
            @NonNull HorizontalSwipe evaluationReportChooser, @NonNull ConstraintLayout footer,
            @NonNull LayoutChildReportInfoBinding layoutChildInfo, @NonNull ProgressBar pbLoading,
            @NonNull RecyclerView rvReportChildren, @NonNull RecyclerView rvTermReport,
            @NonNull HorizontalSwipe termChooser) {
        this.rootView = rootView;
        this.btnRemarks = btnRemarks;
        this.btnSave = btnSave;
        this.evaluationReportChooser = evaluationReportChooser;
        this.footer = footer;
        this.layoutChildInfo = layoutChildInfo;
        this.pbLoading = pbLoading;
        this.rvReportChildren = rvReportChildren;
        this.rvTermReport = rvTermReport;
        this.termChooser = termChooser;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEvaluationReportBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root lacks container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEvaluationReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only shapes the layout params, and the addView
        // below does any attaching. attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_evaluation_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEvaluationReportBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each id is set before its lookup, so a break leaves it at the missing view's id. If
        // footer is absent, for example, the two buttons and evaluationReportChooser are found, id
        // stays at R.id.footer, and the included layout and later ids are not reached.
        missingId: {
            id = R.id.btnRemarks;
            Button btnRemarks = ViewBindings.findChildViewById(rootView, id);
            if (btnRemarks == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.evaluationReportChooser;
            // The lookup is generic, so a view under this id that is not a HorizontalSwipe makes
            // the assignment throw ClassCastException instead of taking the missing-id path.
            HorizontalSwipe evaluationReportChooser = ViewBindings.findChildViewById(rootView, id);
            if (evaluationReportChooser == null) {
                break missingId;
            }

            id = R.id.footer;
            ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.layoutChildInfo;
            // Only the included layout's root is found here, as a plain View. Its contents are
            // checked by the nested bind below.
            View layoutChildInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutChildInfo == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates out of this method as it is and skips
            // the missing-id message below. It also means pbLoading and the ids after it are never
            // looked up.
            LayoutChildReportInfoBinding binding_layoutChildInfo = LayoutChildReportInfoBinding.bind(layoutChildInfo);

            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.rvReportChildren;
            RecyclerView rvReportChildren = ViewBindings.findChildViewById(rootView, id);
            if (rvReportChildren == null) {
                break missingId;
            }

            id = R.id.rvTermReport;
            RecyclerView rvTermReport = ViewBindings.findChildViewById(rootView, id);
            if (rvTermReport == null) {
                break missingId;
            }

            id = R.id.termChooser;
            HorizontalSwipe termChooser = ViewBindings.findChildViewById(rootView, id);
            if (termChooser == null) {
                break missingId;
            }

            // The root is cast only after every lookup and the nested bind succeed, so a root that
            // is not a ConstraintLayout fails here with ClassCastException.
            return new FragmentEvaluationReportBinding((ConstraintLayout) rootView, btnRemarks,
                    btnSave, evaluationReportChooser, footer, binding_layoutChildInfo, pbLoading,
                    rvReportChildren, rvTermReport, termChooser);
        }
        // Reached only through a break. getResourceName turns the int id into package:id/entry
        // form, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
