/*
 * Binds the item_child_grade layout: a ConstraintLayout root with a RelativeLayout, a SeekBar and
 * three text views, exposed as final fields. inflate produces the view tree and bind resolves each
 * child by id, so an instance exists only when all five children are present. Otherwise bind
 * throws an exception naming the first missing id.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

public final class ItemChildGradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlGrade;

  @NonNull
  public final SeekBar sbChildGrade;

  @NonNull
  public final TextView tvChildGrade;

  @NonNull
  public final TextView tvChildName;

  @NonNull
  public final TextView tvGradeTitle;

  private ItemChildGradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlGrade, @NonNull SeekBar sbChildGrade,
      @NonNull TextView tvChildGrade, @NonNull TextView tvChildName,
      @NonNull TextView tvGradeTitle) {
    this.rootView = rootView;
    this.rlGrade = rlGrade;
    this.sbChildGrade = sbChildGrade;
    this.tvChildGrade = tvChildGrade;
    this.tvChildName = tvChildName;
    this.tvGradeTitle = tvGradeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the item root, which bind needs, instead
    // of the parent.
    View root = inflater.inflate(R.layout.item_child_grade, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildGradeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order rlGrade, sbChildGrade, tvChildGrade, tvChildName, tvGradeTitle, and
    // this order decides which id is reported when more than one is absent.
    missingId: {
      id = R.id.rlGrade;
      RelativeLayout rlGrade = ViewBindings.findChildViewById(rootView, id);
      if (rlGrade == null) {
        break missingId;
      }

      id = R.id.sbChildGrade;
      // A view with this id that is not a SeekBar fails with ClassCastException at this assignment
      // rather than through the missing-id path.
      SeekBar sbChildGrade = ViewBindings.findChildViewById(rootView, id);
      if (sbChildGrade == null) {
        break missingId;
      }

      id = R.id.tvChildGrade;
      TextView tvChildGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvChildGrade == null) {
        break missingId;
      }

      id = R.id.tvChildName;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      id = R.id.tvGradeTitle;
      TextView tvGradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemChildGradeBinding((ConstraintLayout) rootView, rlGrade, sbChildGrade,
          tvChildGrade, tvChildName, tvGradeTitle);
    }
    // Example: a layout without tvChildName arrives here with id equal to R.id.tvChildName.
    // rlGrade, sbChildGrade and tvChildGrade were found first and are then dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
