/*
 * Shows a dialog for editing one block of report text, either notes or remarks, starting from the
 * text it is given. newInstance stores the text and the kind in the arguments; onCreate reads them
 * back, and onCreateView builds the buttons and fills the views. Save passes the edited text and
 * its kind to the listener set through setInteractionListener, then closes the dialog.
 */
package com.raltazo.kidsprovider.report.dailyreport;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.ReportUtils;

public class ReportTextInputFragment extends DialogFragment {
    private EditText etTextInput;
    private String inputText;
    /**
     * Decides both the title and hint and is returned to the listener, so the caller knows which
     * field to update.
     */
    private ReportUtils.REPORT_TEXT_INPUT textType ;
    private final static String ARG_INPUT_TEXT = "ARG_INPUT_TEXT";
    private final static String ARG_REPORT_INPUT_TYPE = "ARG_REPORT_INPUT_TYPE";
    /**
     * Null by default; Save still closes the dialog without reporting anything if no listener was
     * set.
     */
    public OnTextInputFragmentInteractionListener mListener = null;
    private TextView tvTitle;

    /**
     * Passing values through the arguments Bundle keeps them when the system recreates the
     * fragment; the enum travels as a Serializable.
     */
    public static ReportTextInputFragment newInstance(String textInput, ReportUtils.REPORT_TEXT_INPUT inputType){
        ReportTextInputFragment fragment = new ReportTextInputFragment();
        Bundle args = new Bundle();
        args.putString(ARG_INPUT_TEXT, textInput);
        args.putSerializable(ARG_REPORT_INPUT_TYPE, inputType);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 23 (M), the dialog uses a no-title style with the app theme; newer versions
        // keep the default.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppCompatTheme);

        // Without arguments, inputText and textType stay null, and renderViews then falls into the
        // remarks branch.
        if (getArguments() != null) {
            inputText = getArguments().getString(ARG_INPUT_TEXT);
            textType = (ReportUtils.REPORT_TEXT_INPUT) getArguments().getSerializable(ARG_REPORT_INPUT_TYPE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // getDialog() is null when the fragment is not shown as a dialog, so sizing is skipped in
        // that case.
        if(getDialog() != null){
            GeneralUtils.setDialogDimensions(getDialog(),R.drawable.background_rounded_corners_no_padding);
            GeneralUtils.dimBackground(getDialog().getWindow());
        }

    }

    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogue_text_input, container, false);

        // Back and outside taps do not close the dialog; only Cancel and Save do.
        setCancelable(false);

        etTextInput = view.findViewById(R.id.etTextInput);
        tvTitle = view.findViewById(R.id.tvTextInputTitle);

        Button btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(v -> dismiss());

        Button btnSave = view.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(v -> {
            if(mListener != null){
                // Reads the field's current text at the moment Save is tapped, not the text it
                // started with.
                String inputText = etTextInput.getText().toString();
                mListener.onTextUpdated(inputText, textType);
            }
            dismiss();
        });

        Button btnClearText = view.findViewById(R.id.btnClearInputText);
        btnClearText.setOnClickListener(v -> etTextInput.setText(""));

        renderViews();

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is dropped on detach, so a caller must set it again after the fragment is
        // attached anew.
        mListener = null;
    }

    private void renderViews(){
        String title;
        /* to choose the Title */
        String hint;
        // Any value other than notes, null included, is treated as remarks.
        if(textType == ReportUtils.REPORT_TEXT_INPUT.TEXT_INPUT_NOTES) {
            title = getString(R.string.notes);
            hint = getString(R.string.hint_enter_notes);
        } else{
            title = getString(R.string.remarks);
            hint = getString(R.string.hint_enter_remarks);
        }
        tvTitle.setText(title);
        etTextInput.setText(inputText);
        // Puts the cursor after the existing text; when inputText is null the field is empty and
        // the position is 0.
        etTextInput.setSelection(etTextInput.getText().length());
        etTextInput.setHint(hint);
    }

    public void setInteractionListener(OnTextInputFragmentInteractionListener listener){
        this.mListener = listener;
    }


    public interface OnTextInputFragmentInteractionListener{
        void onTextUpdated(String textInput, ReportUtils.REPORT_TEXT_INPUT inputType);
    }

}
