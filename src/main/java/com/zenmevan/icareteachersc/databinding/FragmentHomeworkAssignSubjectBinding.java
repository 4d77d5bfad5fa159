/*
 * Binds a layout whose root is a RadioGroup to an object holding its two RadioButton children,
 * radioFemale and radioMale. inflate builds the tree from the fragment_homework_assign_subject
 * resource and hands it to bind. bind looks up both buttons by id and constructs the binding only
 * once each is found. A missing button ends in an exception naming its id.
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

public final class FragmentHomeworkAssignSubjectBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioButton radioMale;

  private FragmentHomeworkAssignSubjectBinding(@NonNull RadioGroup rootView,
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
  public static FragmentHomeworkAssignSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkAssignSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment, when requested, happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_homework_assign_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkAssignSubjectBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.radioFemale;
      RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      // Reached only when radioFemale was found, so id now switches to this button's id for the
      // error path.
      id = R.id.radioMale;
      RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      // The root itself must be a RadioGroup, or this cast throws ClassCastException even with
      // both buttons present.
      return new FragmentHomeworkAssignSubjectBinding((RadioGroup) rootView, radioFemale, radioMale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
