/*
 * Binds the item_homework layout, a CardView whose children include a delete button, a
 * RelativeLayout, an expected-time picker and two text views, to final typed fields. inflate
 * creates the card from the layout and passes it to bind. bind resolves the five children in
 * declaration order and throws on the first one missing. Both inflate paths return the binding
 * only after every field has been found.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.customwidgets.TimePicker;

import me.grantland.widget.AutofitTextView;

public final class ItemHomeworkBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnDeleteHomework;

  @NonNull
  public final RelativeLayout elementHomework;

  /**
   * The imported customwidgets.TimePicker is the app's own class, not android.widget.TimePicker,
   * so the layout must use that class under this id.
   */
  @NonNull
  public final TimePicker tpHomeworkExpectedTime;

  @NonNull
  public final AutofitTextView tvHomeWorkTitle;

  @NonNull
  public final TextView tvHomeworkDetail;

  private ItemHomeworkBinding(@NonNull CardView rootView, @NonNull Button btnDeleteHomework,
      @NonNull RelativeLayout elementHomework, @NonNull TimePicker tpHomeworkExpectedTime,
      @NonNull AutofitTextView tvHomeWorkTitle, @NonNull TextView tvHomeworkDetail) {
    this.rootView = rootView;
    this.btnDeleteHomework = btnDeleteHomework;
    this.elementHomework = elementHomework;
    this.tpHomeworkExpectedTime = tpHomeworkExpectedTime;
    this.tvHomeWorkTitle = tvHomeWorkTitle;
    this.tvHomeworkDetail = tvHomeworkDetail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params; the card is added to it only if
    // attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.item_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Lookups follow field order. For example, with both the picker and tvHomeworkDetail absent,
    // the error names tpHomeworkExpectedTime, because the break happens at the third check.
    missingId: {
      id = R.id.btnDeleteHomework;
      Button btnDeleteHomework = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteHomework == null) {
        break missingId;
      }

      id = R.id.elementHomework;
      RelativeLayout elementHomework = ViewBindings.findChildViewById(rootView, id);
      if (elementHomework == null) {
        break missingId;
      }

      id = R.id.tpHomeworkExpectedTime;
      TimePicker tpHomeworkExpectedTime = ViewBindings.findChildViewById(rootView, id);
      if (tpHomeworkExpectedTime == null) {
        break missingId;
      }

      id = R.id.tvHomeWorkTitle;
      AutofitTextView tvHomeWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkTitle == null) {
        break missingId;
      }

      id = R.id.tvHomeworkDetail;
      TextView tvHomeworkDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkDetail == null) {
        break missingId;
      }

      // The root cast to CardView throws ClassCastException for any other root type.
      return new ItemHomeworkBinding((CardView) rootView, btnDeleteHomework, elementHomework,
          tpHomeworkExpectedTime, tvHomeWorkTitle, tvHomeworkDetail);
    }
    // Only a break reaches this line, and id then holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
