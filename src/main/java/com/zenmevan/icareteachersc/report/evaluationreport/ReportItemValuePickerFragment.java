/*
 * Dialog that lets the user pick one legend value for a single report item. newInstance packs the
 * legend list, the item ID and the current value into the arguments, and onCreate unpacks them.
 * onCreateView adds one radio button per legend entry, using the legend ID as the button's view ID
 * and pre-checking the current value. Checking a button reports the item ID and the chosen legend
 * ID to the listener and then closes the dialog, and the listener comes from the setter or from
 * the target fragment.
 */
package com.zenmevan.icareteachersc.report.evaluationreport;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportLegendItemBean;
import com.zenmevan.icareteachersc.utils.ReportUtils;

import java.util.ArrayList;

public class ReportItemValuePickerFragment extends DialogFragment {
    private static final String ARG_LEGEND_LIST = "ARG_LEGEND_LIST";
    private static final String ARG_ITEM_ID = "ARG_ITEM_ID";
    private static final String ARG_ITEM_VALUE = "ARG_ITEM_VALUE";
    /**
     * Cleared in onDetach.
     */
    private OnValueChangeFragmentInteractionListener mListener;
    private ArrayList<EvaluationReportLegendItemBean> legend;
    private RadioGroup rbValues;
    private int itemID;
    private int itemValue;

    public static ReportItemValuePickerFragment newInstance(ArrayList<EvaluationReportLegendItemBean> legendList, int itemID, int itemValue) {
        final ReportItemValuePickerFragment fragment = new ReportItemValuePickerFragment();
        final Bundle args = new Bundle();
        args.putInt(ARG_ITEM_ID, itemID);
        args.putInt(ARG_ITEM_VALUE, itemValue);
        // The legend travels in the arguments, so a recreated dialog can rebuild its buttons.
        args.putSerializable(ARG_LEGEND_LIST, legendList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            legend = (ArrayList<EvaluationReportLegendItemBean>) getArguments().getSerializable(ARG_LEGEND_LIST);
            // getInt returns 0 when a key is missing.
            itemID = getArguments().getInt(ARG_ITEM_ID);
            itemValue = getArguments().getInt(ARG_ITEM_VALUE);
        }
        // A recreated picker has lost its listener; the fragment it was opened for is its target.
        if (mListener == null && getTargetFragment() instanceof OnValueChangeFragmentInteractionListener)
            mListener = (OnValueChangeFragmentInteractionListener) getTargetFragment();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The size is set in onResume, once the dialog window exists, as a square whose side is
        // the screen width minus 50 px; for example, a 1080 px wide screen gives 1030×1030.
        if(getDialog().getWindow() != null) {
            DisplayMetrics metrics      = new DisplayMetrics();
            int width;

            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            width = metrics.widthPixels;
            width -= 50;
            getDialog().getWindow().setLayout(width, width);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The title bar is removed before the layout is inflated and placed in the dialog.
        if(getDialog().getWindow() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final View v = inflater.inflate(R.layout.dialogue_evaluation_report_value_picker, container, false);
        rbValues = v.findViewById(R.id.rbReportLegendValues);
        // Buttons are built and pre-checked before the change listener is attached, so the initial
        // check does not report a value or close the dialog.
        buildLegendRadioGroup();

        // When the legend is empty, no listener is attached.
        if(rbValues.getChildCount() > 0) {
            rbValues.setOnCheckedChangeListener(itemChooserListener);
        }

        return v;
    }

    RadioGroup.OnCheckedChangeListener itemChooserListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The checked button's view ID is its legend ID, because buildLegendRadioGroup
            // assigned it, so this is the chosen value.
            itemValue = rbValues.getCheckedRadioButtonId();
            mListener.onItemValueSet(itemID, itemValue);
            dismiss();
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void buildLegendRadioGroup() {
        for(EvaluationReportLegendItemBean legendItem : legend) {
            final RadioButton rbLegend = new RadioButton(getContext());
            // Legend IDs act as view IDs inside the group, so they need to be distinct for the
            // checked ID to map back to a single value.
            rbLegend.setId(legendItem.reportLegendID);
            // Only the button whose ID equals the current value is checked; a value matching no
            // legend ID leaves all of them unchecked.
            rbLegend.setChecked(legendItem.reportLegendID == itemValue);
            rbLegend.setText(ReportUtils.INSTANCE.getLegendTextFormat(legendItem));

            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 0, 10);
            rbLegend.setLayoutParams(params);
            rbLegend.setTextColor(ContextCompat.getColorStateList(requireActivity(), R.color.background_radio_button));
            rbValues.addView(rbLegend);
        }
    }

    /**
     * The listener is not kept in the arguments. A recreated instance takes its target fragment.
     */
    public void setOnValueChangeFragmentInteractionListener(OnValueChangeFragmentInteractionListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the item ID and the legend ID that was picked.
     */
    interface OnValueChangeFragmentInteractionListener {
        void onItemValueSet(int itemKey, int itemValue);
    }
}
