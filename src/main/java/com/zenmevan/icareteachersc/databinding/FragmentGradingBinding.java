/*
 * Binds the grading screen's layout to typed, final fields so callers can reach its views without
 * repeated lookups. Both inflate overloads build the view tree from the fragment_grading resource
 * and pass its root to bind. bind finds each of the thirteen required children by id, in a fixed
 * order, and calls the private constructor only when every one is present. A binding object
 * therefore never exists with a child missing. getRoot hands back the top-level ConstraintLayout,
 * so a fragment can return it as its view.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.customwidgets.HorizontalSwipe;

public final class FragmentGradingBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows the interface's View
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnQuizCalendar;

  @NonNull
  public final HorizontalSwipe hsTermChooser;

  @NonNull
  public final ImageView imgPublished;

  @NonNull
  public final ConstraintLayout layoutQuizDate;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RecyclerView rvChildrenGrades;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final TextView tvOfflineMode;

  @NonNull
  public final TextView tvQuizDate;

  @NonNull
  public final TextView tvQuizDateLabel;

  @NonNull
  public final TextView tvSelectedQuiz;

  @NonNull
  public final TextView tvSelectedSubTerm;

  @NonNull
  public final TextView tvSubjectTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * stores the references without checking them again.
   */
  private FragmentGradingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnQuizCalendar,
      @NonNull HorizontalSwipe hsTermChooser, @NonNull ImageView imgPublished,
      @NonNull ConstraintLayout layoutQuizDate, @NonNull LinearLayout llInfo,
      @NonNull RecyclerView rvChildrenGrades, @NonNull View separatorLine,
      @NonNull TextView tvOfflineMode, @NonNull TextView tvQuizDate,
      @NonNull TextView tvQuizDateLabel, @NonNull TextView tvSelectedQuiz,
      @NonNull TextView tvSelectedSubTerm, @NonNull TextView tvSubjectTitle) {
    this.rootView = rootView;
    this.btnQuizCalendar = btnQuizCalendar;
    this.hsTermChooser = hsTermChooser;
    this.imgPublished = imgPublished;
    this.layoutQuizDate = layoutQuizDate;
    this.llInfo = llInfo;
    this.rvChildrenGrades = rvChildrenGrades;
    this.separatorLine = separatorLine;
    this.tvOfflineMode = tvOfflineMode;
    this.tvQuizDate = tvQuizDate;
    this.tvQuizDateLabel = tvQuizDateLabel;
    this.tvSelectedQuiz = tvSelectedQuiz;
    this.tvSelectedSubTerm = tvSelectedSubTerm;
    this.tvSubjectTitle = tvSubjectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGradingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGradingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with the attach flag false lets the inflater build layout params for the
    // parent's type while leaving attachment to the step below. The view returned is therefore
    // always the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.fragment_grading, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here; addView appends the root as the
      // parent's last child.
      parent.addView(root);
    }
    // Binding runs after attachment, so if a lookup in bind fails, the root has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGradingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so when a check breaks out it still holds the id of the
    // first missing view, and later views are never looked up. For example, if imgPublished is
    // absent, the sequence stops at the third lookup and the message names imgPublished.
    missingId: {
      id = R.id.btnQuizCalendar;
      // The result type is inferred from the local variable, so a view of another class under this
      // id fails with ClassCastException at this assignment rather than taking the missing-id
      // path.
      Button btnQuizCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnQuizCalendar == null) {
        break missingId;
      }

      id = R.id.hsTermChooser;
      HorizontalSwipe hsTermChooser = ViewBindings.findChildViewById(rootView, id);
      if (hsTermChooser == null) {
        break missingId;
      }

      id = R.id.imgPublished;
      ImageView imgPublished = ViewBindings.findChildViewById(rootView, id);
      if (imgPublished == null) {
        break missingId;
      }

      id = R.id.layoutQuizDate;
      ConstraintLayout layoutQuizDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuizDate == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.rvChildrenGrades;
      RecyclerView rvChildrenGrades = ViewBindings.findChildViewById(rootView, id);
      if (rvChildrenGrades == null) {
        break missingId;
      }

      id = R.id.separatorLine;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.tvOfflineMode;
      TextView tvOfflineMode = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineMode == null) {
        break missingId;
      }

      id = R.id.tvQuizDate;
      TextView tvQuizDate = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizDate == null) {
        break missingId;
      }

      id = R.id.tvQuizDateLabel;
      TextView tvQuizDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizDateLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectedQuiz;
      TextView tvSelectedQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedQuiz == null) {
        break missingId;
      }

      id = R.id.tvSelectedSubTerm;
      TextView tvSelectedSubTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedSubTerm == null) {
        break missingId;
      }

      id = R.id.tvSubjectTitle;
      TextView tvSubjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when all children were found.
      return new FragmentGradingBinding((ConstraintLayout) rootView, btnQuizCalendar,
          hsTermChooser, imgPublished, layoutQuizDate, llInfo, rvChildrenGrades, separatorLine,
          tvOfflineMode, tvQuizDate, tvQuizDateLabel, tvSelectedQuiz, tvSelectedSubTerm,
          tvSubjectTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so callers of bind or inflate never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
