/*
 * Inflates the dialogue_homework layout, or wraps an inflated one, and holds typed references to
 * its RelativeLayout root and 24 child views. These include buttons, an EditText, radio groups and
 * radio buttons, a progress bar, a RecyclerView, a custom TimePicker, and a FloatingActionMenu
 * with three FloatingActionButtons from the clans fab library. inflate hands off to bind, which
 * resolves each id below the root in a fixed order and throws a NullPointerException naming the
 * first one that is absent. No view is created or configured here; the object only bundles what
 * the layout already contains.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.customwidgets.TimePicker;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

/**
 * Implements ViewBinding so code written against that interface can call getRoot without knowing
 * the layout; all other access goes through the public final fields.
 */
public final class DialogueHomeworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The menu and the camera, documents and gallery buttons are separate fields, each found by its
   * own id.
   */
  @NonNull
  public final FloatingActionMenu btnAttachmentActions;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final Button btnClearHomeworkText;

  @NonNull
  public final Button btnDropBox;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final Button btnRecordHomeworkText;

  @NonNull
  public final EditText etHomeworkText;

  @NonNull
  public final ScrollView layoutSelectionData;

  @NonNull
  public final FloatingActionButton menuCamera;

  @NonNull
  public final FloatingActionButton menuDocuments;

  @NonNull
  public final FloatingActionButton menuGallery;

  @NonNull
  public final ProgressBar pbUpload;

  /**
   * radioFemale and radioMale are bound by id alone, like the rbHomeworkType and rbSubjects
   * groups; the binding does not record which group, if any, contains them.
   */
  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final RadioGroup rbHomeworkType;

  @NonNull
  public final RadioGroup rbSubjects;

  @NonNull
  public final RelativeLayout rlAttachments;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlHomeworkInfo;

  @NonNull
  public final RecyclerView rvAttachedImages;

  /**
   * This is the TimePicker from customwidgets, not android.widget.TimePicker, so the view with
   * this id must be that class or a subclass.
   */
  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView tvAttachmentCount;

  @NonNull
  public final TextView tvHomeworkWizardTitle;

  @NonNull
  public final View vSeparator;

  /**
   * Takes the root and 24 views in the same order bind passes them. Several share a type, such as
   * the four RelativeLayout parameters, so a swapped argument still compiles and binds a field to
   * the wrong view.
   */
  private DialogueHomeworkBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionMenu btnAttachmentActions, @NonNull AppCompatButton btnBack,
      @NonNull Button btnClearHomeworkText, @NonNull Button btnDropBox, @NonNull AppCompatButton btnNext,
      @NonNull Button btnRecordHomeworkText, @NonNull EditText etHomeworkText,
      @NonNull ScrollView layoutSelectionData, @NonNull FloatingActionButton menuCamera,
      @NonNull FloatingActionButton menuDocuments, @NonNull FloatingActionButton menuGallery,
      @NonNull ProgressBar pbUpload, @NonNull RadioButton radioFemale,
      @NonNull RadioButton radioMale, @NonNull RadioGroup rbHomeworkType,
      @NonNull RadioGroup rbSubjects, @NonNull RelativeLayout rlAttachments,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlHomeworkInfo,
      @NonNull RecyclerView rvAttachedImages, @NonNull TimePicker timePicker,
      @NonNull TextView tvAttachmentCount, @NonNull TextView tvHomeworkWizardTitle,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.btnAttachmentActions = btnAttachmentActions;
    this.btnBack = btnBack;
    this.btnClearHomeworkText = btnClearHomeworkText;
    this.btnDropBox = btnDropBox;
    this.btnNext = btnNext;
    this.btnRecordHomeworkText = btnRecordHomeworkText;
    this.etHomeworkText = etHomeworkText;
    this.layoutSelectionData = layoutSelectionData;
    this.menuCamera = menuCamera;
    this.menuDocuments = menuDocuments;
    this.menuGallery = menuGallery;
    this.pbUpload = pbUpload;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.rbHomeworkType = rbHomeworkType;
    this.rbSubjects = rbSubjects;
    this.rlAttachments = rlAttachments;
    this.rlBottom = rlBottom;
    this.rlHomeworkInfo = rlHomeworkInfo;
    this.rvAttachedImages = rvAttachedImages;
    this.timePicker = timePicker;
    this.tvAttachmentCount = tvAttachmentCount;
    this.tvHomeworkWizardTitle = tvHomeworkWizardTitle;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, narrowed to RelativeLayout by the cast made there.
    return rootView;
  }

  @NonNull
  public static DialogueHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, so the root carries no LayoutParams
    // until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogueHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the inflater returns the
    // layout's own root rather than the parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.dialogue_homework, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogueHomeworkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break carries the failing id out of the block.
      // The steps follow alphabetical field-name order.
      id = R.id.btnAttachmentActions;
      FloatingActionMenu btnAttachmentActions = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachmentActions == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearHomeworkText;
      Button btnClearHomeworkText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHomeworkText == null) {
        break missingId;
      }

      id = R.id.btnDropBox;
      Button btnDropBox = ViewBindings.findChildViewById(rootView, id);
      if (btnDropBox == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnRecordHomeworkText;
      Button btnRecordHomeworkText = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordHomeworkText == null) {
        break missingId;
      }

      id = R.id.etHomeworkText;
      EditText etHomeworkText = ViewBindings.findChildViewById(rootView, id);
      if (etHomeworkText == null) {
        break missingId;
      }

      id = R.id.layoutSelectionData;
      ScrollView layoutSelectionData = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectionData == null) {
        break missingId;
      }

      // The resource id is menu_camera but the field is menuCamera, the same pattern as
      // menu_documents and menu_gallery below, so a search for the field name will not find the
      // layout id.
      id = R.id.menu_camera;
      FloatingActionButton menuCamera = ViewBindings.findChildViewById(rootView, id);
      if (menuCamera == null) {
        break missingId;
      }

      id = R.id.menu_documents;
      FloatingActionButton menuDocuments = ViewBindings.findChildViewById(rootView, id);
      if (menuDocuments == null) {
        break missingId;
      }

      id = R.id.menu_gallery;
      FloatingActionButton menuGallery = ViewBindings.findChildViewById(rootView, id);
      if (menuGallery == null) {
        break missingId;
      }

      id = R.id.pbUpload;
      ProgressBar pbUpload = ViewBindings.findChildViewById(rootView, id);
      if (pbUpload == null) {
        break missingId;
      }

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

      id = R.id.rbHomeworkType;
      RadioGroup rbHomeworkType = ViewBindings.findChildViewById(rootView, id);
      if (rbHomeworkType == null) {
        break missingId;
      }

      id = R.id.rbSubjects;
      RadioGroup rbSubjects = ViewBindings.findChildViewById(rootView, id);
      if (rbSubjects == null) {
        break missingId;
      }

      id = R.id.rlAttachments;
      RelativeLayout rlAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rlAttachments == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlHomeworkInfo;
      RelativeLayout rlHomeworkInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeworkInfo == null) {
        break missingId;
      }

      id = R.id.rvAttachedImages;
      RecyclerView rvAttachedImages = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachedImages == null) {
        break missingId;
      }

      id = R.id.timePicker;
      // findChildViewById is generic, so the type check happens at this assignment: a view of
      // another class with this id throws ClassCastException instead of giving null.
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tvAttachmentCount;
      TextView tvAttachmentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentCount == null) {
        break missingId;
      }

      id = R.id.tvHomeworkWizardTitle;
      TextView tvHomeworkWizardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkWizardTitle == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      // vSeparator is typed as View, so any widget with this id passes the check.
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // Reached only after all 24 lookups returned non-null, which is what keeps every public
      // field non-null.
      return new DialogueHomeworkBinding((RelativeLayout) rootView, btnAttachmentActions, btnBack,
          btnClearHomeworkText, btnDropBox, btnNext, btnRecordHomeworkText, etHomeworkText,
          layoutSelectionData, menuCamera, menuDocuments, menuGallery, pbUpload, radioFemale,
          radioMale, rbHomeworkType, rbSubjects, rlAttachments, rlBottom, rlHomeworkInfo,
          rvAttachedImages, timePicker, tvAttachmentCount, tvHomeworkWizardTitle, vSeparator);
    }
    // Converts the failing id to its package:id/name form. For a layout that lacks pbUpload but
    // has every view checked before it, the message ends in id/pbUpload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
