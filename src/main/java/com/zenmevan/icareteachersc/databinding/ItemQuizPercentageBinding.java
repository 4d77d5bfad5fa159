/*
 * Wraps the item_quiz_percentage layout and exposes its seek bar, percentage label and
 * auto-fitting title as typed fields. A caller inflates through either inflate overload, which
 * hands the new view to bind, or calls bind on a view it already has. bind checks the seek bar,
 * then the percentage text, then the title, and stops at the first one that is absent. The layout
 * root must be a RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

import me.grantland.widget.AutofitTextView;

public final class ItemQuizPercentageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar sbQuizPercentage;

  @NonNull
  public final TextView tvQuizPercentage;

  @NonNull
  public final AutofitTextView tvQuizTitle;

  private ItemQuizPercentageBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar sbQuizPercentage, @NonNull TextView tvQuizPercentage,
      @NonNull AutofitTextView tvQuizTitle) {
    this.rootView = rootView;
    this.sbQuizPercentage = sbQuizPercentage;
    this.tvQuizPercentage = tvQuizPercentage;
    this.tvQuizTitle = tvQuizTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizPercentageBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attachment, so the caller owns where the returned root
    // ends up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizPercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is requested. This keeps the returned
    // view as the layout root that bind expects, and attaching is done by hand only after
    // inflation succeeds.
    View root = inflater.inflate(R.layout.item_quiz_percentage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizPercentageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sbQuizPercentage;
      SeekBar sbQuizPercentage = ViewBindings.findChildViewById(rootView, id);
      if (sbQuizPercentage == null) {
        break missingId;
      }

      id = R.id.tvQuizPercentage;
      TextView tvQuizPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizPercentage == null) {
        break missingId;
      }

      id = R.id.tvQuizTitle;
      // The generic lookup infers AutofitTextView from the variable's type. A plain TextView with
      // this id would fail with a ClassCastException instead of being treated as missing.
      AutofitTextView tvQuizTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizTitle == null) {
        break missingId;
      }

      return new ItemQuizPercentageBinding((RelativeLayout) rootView, sbQuizPercentage,
          tvQuizPercentage, tvQuizTitle);
    }
    // When this line runs, id names whichever view broke out of the block. For example, with only
    // tvQuizTitle absent, the first two lookups pass and the message names tvQuizTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
