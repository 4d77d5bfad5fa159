/*
 * Takes one child's grade entry and the assessment's maximum and passing grades as fragment
 * arguments, sets up the number pad from them, and hands the edited entry back through a listener.
 * Both Next and the pad's Done end in setGrade, which stores the grade in the entry before
 * notifying and dismissing, so the listener always sees the updated value. The listener is not
 * part of the arguments: it must be set through the setter after creation, and it is dropped on
 * detach.
 */
package com.zenmevan.icareteachersc.grading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.beans.grading.ChildQuizGradeBean;
import com.zenmevan.icareteachersc.customwidgets.NumberPad;
import com.zenmevan.icareteachersc.databinding.DialogueGradePickerBinding;

/**
 * A dialog for typing one child's grade on a number pad, from 0 to the maximum grade. The value
 * shows in the failing colour below the passing grade. Next (or the pad's Done) writes the grade
 * into the child's bean, tells the listener and closes.
 */
public class GradePickerFragment extends DialogFragment {
    private static final String ARG_CHILD_GRADE = "ARG_CHILD_GRADE";
    private static final String ARG_MAX_GRADE = "ARG_MAX_GRADE";
    private static final String ARG_PASS_GRADE = "ARG_PASS_GRADE";
    /**
     * This is kept outside the arguments, so a fragment the system recreates has no listener until
     * the caller sets it again; onDetach clears it.
     */
    private OnGradeChooserFragmentInteractionListener mListener;
    private DialogueGradePickerBinding binding;
    private ChildQuizGradeBean childGrade;
    private int passGrade;

    /**
     * The bean itself is put in the arguments, so the grade is written into the caller's list
     * item.
     */
    public static GradePickerFragment newInstance(ChildQuizGradeBean childGrade, int maxGrade, int passGrade) {
        final GradePickerFragment fragment = new GradePickerFragment();
        final Bundle args = new Bundle();
        args.putSerializable(ARG_CHILD_GRADE, childGrade);
        args.putInt(ARG_MAX_GRADE, maxGrade);
        args.putInt(ARG_PASS_GRADE, passGrade);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        GeneralUtils.setDialogDimensions(getDialog(), R.drawable.background_rounded_corners);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogueGradePickerBinding.inflate(inflater, container, false);
        // requireArguments throws when no arguments were set, so the dialog must be built with
        // newInstance.
        childGrade = (ChildQuizGradeBean) requireArguments().getSerializable(ARG_CHILD_GRADE);
        passGrade = requireArguments().getInt(ARG_PASS_GRADE);

        binding.tvChildName.setText(childGrade.childName);
        binding.gradePicker.setMaxValue(requireArguments().getInt(ARG_MAX_GRADE));
        binding.gradePicker.setOnNumberPadListener(new NumberPad.OnNumberPadListener() {
            @Override
            public void onValueChange(double value) {
                // A grade equal to the passing grade counts as passing: with a passing grade of
                // 50, 49.5 shows in the failing colour and 50 in the passing one.
                binding.gradePicker.setValueColor(ContextCompat.getColor(requireContext(),
                        value < passGrade ? R.color.colorFailingGrade : R.color.colorPassingGrade));
            }

            @Override
            public void onDone(double value) {
                setGrade(value);
            }
        });
        binding.gradePicker.setValue(childGrade.quizGrade);
        binding.btnNext.setOnClickListener(v -> setGrade(binding.gradePicker.getValue()));
        binding.btnCancel.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    private void setGrade(double grade) {
        childGrade.quizGrade = grade;
        // The grade is written even without a listener; Cancel never reaches this method, so the
        // entry keeps its old grade.
        if (mListener != null) mListener.onChildGradeSet(childGrade);
        dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void setOnGradeChooseFragmentInteractionListener(OnGradeChooserFragmentInteractionListener listener) {
        this.mListener = listener;
    }

    public interface OnGradeChooserFragmentInteractionListener {
        void onChildGradeSet(ChildQuizGradeBean grade);
    }
}
