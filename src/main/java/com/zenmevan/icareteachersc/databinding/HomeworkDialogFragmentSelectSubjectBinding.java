/*
 * Binds a layout rooted in a RadioGroup to its two RadioButton children, radioFemale and
 * radioMale, with the same structure as FragmentHomeworkAssignSubjectBinding but built from the
 * homework_dialog_fragment_select_subject resource. inflate creates the tree and passes it to
 * bind. bind looks up both buttons by id and builds the object only if both exist; otherwise it
 * throws an exception naming the missing id.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

public final class HomeworkDialogFragmentSelectSubjectBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioButton radioMale;

  private HomeworkDialogFragmentSelectSubjectBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton radioFemale, @NonNull RadioButton radioMale) {
    this.rootView = rootView;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkDialogFragmentSelectSubjectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkDialogFragmentSelectSubjectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here; attachment is done below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.homework_dialog_fragment_select_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkDialogFragmentSelectSubjectBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // radioFemale is checked first, so when both buttons are missing the error names this one.
      id = R.id.radioFemale;
      RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radioMale;
      RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      // The root must itself be a RadioGroup, or this cast throws ClassCastException after both
      // lookups succeed.
      return new HomeworkDialogFragmentSelectSubjectBinding((RadioGroup) rootView, radioFemale,
          radioMale);
    }
    // The numeric id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
