/*
 * Binds the dialogue_add_quiz layout, exposing its twenty-one required child views as final fields
 * under the RelativeLayout root. inflate builds the tree from R.layout.dialogue_add_quiz and
 * passes the root to bind. bind looks the children up one at a time in field order and constructs
 * the binding only after all are found. On the first miss it stops and throws a
 * NullPointerException carrying that view's resource name, so a returned instance never has a null
 * field.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

/**
 * Beyond view access the class adds no behavior and holds no other state, so values such as
 * entered text live only in the views themselves.
 */
public final class DialogueAddQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCalculate;

  /**
   * btnCancelQuizForm and btnSave are AppCompatButton, while btnCalculate is a plain Button;
   * changing a view's class in the layout means the matching field and lookup type here must
   * change too.
   */
  @NonNull
  public final AppCompatButton btnCancelQuizForm;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * The four EditText fields give access to raw text only; nothing here parses or checks dates,
   * grades or percentages.
   */
  @NonNull
  public final EditText etQuizDate;

  @NonNull
  public final EditText etQuizMaxGrade;

  @NonNull
  public final EditText etQuizPercentage;

  @NonNull
  public final EditText etQuizTitle;

  @NonNull
  public final ProgressBar pbUpdate;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlPercentages;

  @NonNull
  public final RelativeLayout rlQuizInfo;

  /**
   * Exposed as is; no adapter or layout manager is set here, so the caller must attach them before
   * the list can show items.
   */
  @NonNull
  public final RecyclerView rvQuizzesPercentage;

  @NonNull
  public final TextView tvCurrentQuizzes;

  @NonNull
  public final TextView tvDuplicateText;

  @NonNull
  public final TextView tvHomeworkWizardTitle;

  @NonNull
  public final TextView tvQuizDate;

  @NonNull
  public final TextView tvQuizGrade;

  @NonNull
  public final TextView tvQuizPercentage;

  @NonNull
  public final TextView tvQuizTitle;

  @NonNull
  public final TextView tvTotalPercentage;

  /**
   * Looked up as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View vSeparator;

  /**
   * Parameter order must match the argument order in bind's return statement; with eight TextView
   * and four EditText parameters of the same type, swapping two would still compile and wire
   * fields to the wrong views.
   */
  private DialogueAddQuizBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCalculate,
      @NonNull AppCompatButton btnCancelQuizForm, @NonNull AppCompatButton btnSave,
      @NonNull EditText etQuizDate, @NonNull EditText etQuizMaxGrade,
      @NonNull EditText etQuizPercentage, @NonNull EditText etQuizTitle,
      @NonNull ProgressBar pbUpdate, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlPercentages, @NonNull RelativeLayout rlQuizInfo,
      @NonNull RecyclerView rvQuizzesPercentage, @NonNull TextView tvCurrentQuizzes,
      @NonNull TextView tvDuplicateText, @NonNull TextView tvHomeworkWizardTitle,
      @NonNull TextView tvQuizDate, @NonNull TextView tvQuizGrade, @NonNull TextView tvQuizPercentage,
      @NonNull TextView tvQuizTitle, @NonNull TextView tvTotalPercentage, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.btnCalculate = btnCalculate;
    this.btnCancelQuizForm = btnCancelQuizForm;
    this.btnSave = btnSave;
    this.etQuizDate = etQuizDate;
    this.etQuizMaxGrade = etQuizMaxGrade;
    this.etQuizPercentage = etQuizPercentage;
    this.etQuizTitle = etQuizTitle;
    this.pbUpdate = pbUpdate;
    this.rlBottom = rlBottom;
    this.rlPercentages = rlPercentages;
    this.rlQuizInfo = rlQuizInfo;
    this.rvQuizzesPercentage = rvQuizzesPercentage;
    this.tvCurrentQuizzes = tvCurrentQuizzes;
    this.tvDuplicateText = tvDuplicateText;
    this.tvHomeworkWizardTitle = tvHomeworkWizardTitle;
    this.tvQuizDate = tvQuizDate;
    this.tvQuizGrade = tvQuizGrade;
    this.tvQuizPercentage = tvQuizPercentage;
    this.tvQuizTitle = tvQuizTitle;
    this.tvTotalPercentage = tvTotalPercentage;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogueAddQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogueAddQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent; attaching happens only
    // when asked.
    View root = inflater.inflate(R.layout.dialogue_add_quiz, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogueAddQuizBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each miss leaves id on the lookup that failed; for example, if only pbUpdate is absent, the
    // seven earlier lookups succeed and id is R.id.pbUpdate when control reaches the throw.
    missingId: {
      id = R.id.btnCalculate;
      Button btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.btnCancelQuizForm;
      AppCompatButton btnCancelQuizForm = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelQuizForm == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etQuizDate;
      EditText etQuizDate = ViewBindings.findChildViewById(rootView, id);
      if (etQuizDate == null) {
        break missingId;
      }

      id = R.id.etQuizMaxGrade;
      EditText etQuizMaxGrade = ViewBindings.findChildViewById(rootView, id);
      if (etQuizMaxGrade == null) {
        break missingId;
      }

      id = R.id.etQuizPercentage;
      EditText etQuizPercentage = ViewBindings.findChildViewById(rootView, id);
      if (etQuizPercentage == null) {
        break missingId;
      }

      id = R.id.etQuizTitle;
      EditText etQuizTitle = ViewBindings.findChildViewById(rootView, id);
      if (etQuizTitle == null) {
        break missingId;
      }

      id = R.id.pbUpdate;
      ProgressBar pbUpdate = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdate == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlPercentages;
      RelativeLayout rlPercentages = ViewBindings.findChildViewById(rootView, id);
      if (rlPercentages == null) {
        break missingId;
      }

      id = R.id.rlQuizInfo;
      RelativeLayout rlQuizInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlQuizInfo == null) {
        break missingId;
      }

      id = R.id.rvQuizzesPercentage;
      RecyclerView rvQuizzesPercentage = ViewBindings.findChildViewById(rootView, id);
      if (rvQuizzesPercentage == null) {
        break missingId;
      }

      id = R.id.tvCurrentQuizzes;
      TextView tvCurrentQuizzes = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentQuizzes == null) {
        break missingId;
      }

      id = R.id.tvDuplicateText;
      TextView tvDuplicateText = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicateText == null) {
        break missingId;
      }

      id = R.id.tvHomeworkWizardTitle;
      TextView tvHomeworkWizardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkWizardTitle == null) {
        break missingId;
      }

      id = R.id.tvQuizDate;
      TextView tvQuizDate = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizDate == null) {
        break missingId;
      }

      id = R.id.tvQuizGrade;
      TextView tvQuizGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizGrade == null) {
        break missingId;
      }

      id = R.id.tvQuizPercentage;
      TextView tvQuizPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizPercentage == null) {
        break missingId;
      }

      id = R.id.tvQuizTitle;
      TextView tvQuizTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPercentage;
      TextView tvTotalPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPercentage == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups return non-null; the cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new DialogueAddQuizBinding((RelativeLayout) rootView, btnCalculate, btnCancelQuizForm,
          btnSave, etQuizDate, etQuizMaxGrade, etQuizPercentage, etQuizTitle, pbUpdate, rlBottom,
          rlPercentages, rlQuizInfo, rvQuizzesPercentage, tvCurrentQuizzes, tvDuplicateText,
          tvHomeworkWizardTitle, tvQuizDate, tvQuizGrade, tvQuizPercentage, tvQuizTitle,
          tvTotalPercentage, vSeparator);
    }
    // In the example above this yields a name of the form package:id/pbUpdate, so the exception
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
