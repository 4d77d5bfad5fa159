package com.raltazo.kidsprovider.report.evaluationreport;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportLegendItemBean;
import com.raltazo.kidsprovider.utils.ReportUtils;

import java.util.ArrayList;

/**
 * This fragment is used to set a value to a given item
 * <p>
 * This fragment provides a list of the legend of the report.
 * It allows the user to select one to set as the current value of the item.
 * The selection is reported through the
 * {@link OnValueChangeFragmentInteractionListener} interface.
 */
public class ReportItemValuePickerFragment extends DialogFragment {
    private static final String ARG_LEGEND_LIST = "ARG_LEGEND_LIST";
    private static final String ARG_ITEM_ID = "ARG_ITEM_ID";
    private static final String ARG_ITEM_VALUE = "ARG_ITEM_VALUE";
    private ArrayList<EvaluationReportLegendItemBean> legend; //The legend of the report
    private int itemID; //The ID of the item to be modified
    /**
     * Holds a legend ID, or -1 when nothing is picked.
     */
    private int itemValue; //The value of the item.

    private OnValueChangeFragmentInteractionListener mListener;
    private RadioGroup rbValues;
    /**
     * Radio button IDs are the legend IDs, so the checked ID is the picked value. Tapping the
     * already checked button fires nothing and leaves the dialog open.
     */
    RadioGroup.OnCheckedChangeListener itemChooserListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            itemValue = rbValues.getCheckedRadioButtonId();
            mListener.onItemValueSet(itemID, itemValue);
            dismiss();
        }
    };

    public ReportItemValuePickerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param legend List of report legend items.
     * @return A new instance of fragment ReportItemValuePickerFragment.
     */
    public static ReportItemValuePickerFragment newInstance(ArrayList<EvaluationReportLegendItemBean> legend,
                                                            int itemID, int itemValue) {
        ReportItemValuePickerFragment fragment = new ReportItemValuePickerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ITEM_ID, itemID);
        args.putInt(ARG_ITEM_VALUE, itemValue);
        args.putSerializable(ARG_LEGEND_LIST, legend);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.legend = (ArrayList<EvaluationReportLegendItemBean>) getArguments().getSerializable(ARG_LEGEND_LIST);
            this.itemID = getArguments().getInt(ARG_ITEM_ID);
            // Falls back to 0 if the key is missing.
            this.itemValue = getArguments().getInt(ARG_ITEM_VALUE); //The initial value of the item.
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int width;
        if (getDialog().getWindow() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            Activity context = getActivity();

            Display display = context.getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
            // Square dialog, 50 px narrower than the screen. For example, a 1080 px wide display
            // gives 1030 × 1030.
            width = metrics.widthPixels - 50;
            getDialog().getWindow().setLayout(width, width);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (getDialog().getWindow() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View rootView = inflater.inflate(R.layout.dialogue_evaluation_report_value_picker, container, false);
        rbValues = rootView.findViewById(R.id.rbReportLegendValues);

        buildLegendRadioGroup();

        // Attached only after the buttons are added, so pre-checking the current value does not
        // fire the callback and dismiss at once. An empty legend gets no buttons and no listener.
        if (rbValues.getChildCount() > 0)
            rbValues.setOnCheckedChangeListener(itemChooserListener);

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void buildLegendRadioGroup() {
        for (EvaluationReportLegendItemBean legendItem : legend) {
            RadioButton button = new RadioButton(getContext());
            // The legend ID doubles as the view ID, which is how the checked button maps back to a
            // value.
            button.setId(legendItem.reportLegendID);
            button.setChecked(legendItem.reportLegendID == itemValue);
            button.setText(ReportUtils.getLegendTextFormat(legendItem));

            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 10 above and 10 below each option.
            params.setMargins(0, 10, 0, 10);
            button.setLayoutParams(params);
            button.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.background_radio_button));
            rbValues.addView(button);
        }
    }

    /**
     * Must be set before the user picks a value; the callback uses mListener directly.
     */
    public void setOnValueChangeFragmentInteractionListener(OnValueChangeFragmentInteractionListener listener){
        mListener = listener;
    }

    /**
     * Receives the value picked by the user for a report item.
     */
    interface OnValueChangeFragmentInteractionListener {
        void onItemValueSet(int itemID, int itemValue);
    }
}
