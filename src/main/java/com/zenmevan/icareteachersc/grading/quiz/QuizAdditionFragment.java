package com.zenmevan.icareteachersc.grading.quiz;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.beans.grading.quizzes.QuizAdditionBean;
import com.zenmevan.icareteachersc.beans.grading.quizzes.QuizBasicBean;
import com.zenmevan.icareteachersc.beans.grading.quizzes.QuizBean;
import com.zenmevan.icareteachersc.common.Enums;
import com.zenmevan.icareteachersc.databinding.DialogueAddQuizBinding;
import com.zenmevan.icareteachersc.utils.AnimationUtils;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.zenmevan.icareteachersc.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * [QuizAdditionFragment] represents the DialogFragment class used for creating a new quiz
 * for a subject, in a term.
 */

public class QuizAdditionFragment extends DialogFragment {

    ///////////Variables///////////
    //Argument variable(s) key(s)
    private static final String ARG_QUIZZES_LIST = "ARG_QUIZZES_LIST", ARG_TERM_ID = "ARG_TERM_ID",
            ARG_CLASS_ID = "ARG_CLASS_ID", ARG_SUBJECT_ID = "ARG_SUBJECT_ID", ARG_PROVIDER_ID = "ARG_PROVIDER_ID";
    //Provider
    private String providerID;
    //Set
    private ArrayList<QuizBasicBean> quizzesList;
    //Objects
    private OnQuizProcessFragmentInteractionListener mListener;
    private DialogueAddQuizBinding binding;
    private QuizzesPercentageAdapter oldQuizzesAdapter;
    //Primitives
    private int reportTermID, subjectID, selectedClassID;

    //Boolean
    private boolean isTotalValid = false;

    //Enums
    private Enums.QUIZ_ADDITION_STATE quizActionState = Enums.QUIZ_ADDITION_STATE.QUIZ_INFO;

    //Implement the callback interface in order to send data back to the parent activity
    public interface OnQuizProcessFragmentInteractionListener {
        void onQuizAdded(QuizBasicBean newQuizBasicBean);
    }

    public static QuizAdditionFragment newInstance(ArrayList<QuizBasicBean> parentKeys, int termID,
                                                   int classID, int subjectID, String providerID) {
        QuizAdditionFragment fragment = new QuizAdditionFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_QUIZZES_LIST, parentKeys);
        args.putInt(ARG_TERM_ID, termID);
        args.putInt(ARG_CLASS_ID, classID);
        args.putInt(ARG_SUBJECT_ID, subjectID);
        args.putString(ARG_PROVIDER_ID, providerID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            quizzesList = (ArrayList<QuizBasicBean>) getArguments().getSerializable(ARG_QUIZZES_LIST);
            reportTermID = getArguments().getInt(ARG_TERM_ID);
            selectedClassID = getArguments().getInt(ARG_CLASS_ID);
            subjectID = getArguments().getInt(ARG_SUBJECT_ID);
            providerID = getArguments().getString(ARG_PROVIDER_ID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //Set rounded box size
        int dialogBoxWidth = (getResources().getDimensionPixelSize(R.dimen.homework_wizard_box_width));
        int dialogBoxHeight = (getResources().getDimensionPixelSize(R.dimen.homework_wizard_box_height));

        // Applied on every resume, after the dialog and its window exist.
        GeneralUtils.setDialogDimensions(getDialog(), dialogBoxWidth, dialogBoxHeight, R.drawable.background_rounded_corners);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //Make dialog uncancelable so that it is only closed by cancel and done buttons
        setCancelable(false);

        //Create binding instance
        binding = DialogueAddQuizBinding.inflate(inflater, container, false);

        //Get root layout
        RelativeLayout rootView = binding.getRoot();

        //Set listeners
        //Calculate auto percentage/distribution for all quizzes
        binding.btnCalculate.setOnClickListener(v -> {
            //Get max percentage value
            int maxPercentage = GeneralUtils.getIntegerValue(binding.etQuizPercentage.getText().toString());

            //Clamp max percentage only if it is above 100
            if (maxPercentage > 100) {
                maxPercentage = 100;

                // Rewriting the field fires the percentage TextWatcher, so checkTotal also runs
                // here, before the old quizzes are redistributed.
                binding.etQuizPercentage.setText(String.format(Locale.ENGLISH, "%d", maxPercentage));
            }

            //Perform percentage calculation for the current adapter
            oldQuizzesAdapter.updateQuizzesPercentage(maxPercentage);

            //Check total
            checkTotal();
        });

        //Open date calendar picker
        binding.etQuizDate.setOnClickListener(v -> openCalendar());

        //Check for similar quiz title through adapter list
        binding.etQuizTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The duplicate title only shows a hint. canProgress does not block it, and the
                // match ignores case.
                binding.tvDuplicateText.setVisibility((isQuizTitleFound(editable.toString())) ? View.VISIBLE : View.GONE);
            }
        });

        //Check quiz total for new entries
        binding.etQuizPercentage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke recomputes the total and turns the save button on or off.
                checkTotal();
            }
        });

        //Action button listener, to check progress between the two stage for new quiz action
        binding.btnSave.setOnClickListener(actionButtonListener);

        //Close dialog button
        binding.btnCancelQuizForm.setOnClickListener(view -> dismiss());

        //Set recycler view
        GeneralUtils.initializeRecyclerView(getActivity(), binding.rvQuizzesPercentage, 1);
        setOldQuizzesAdapter();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        //Set communication interface to null
        mListener = null;
    }

    public void setOnQuizProcessFragmentInteractionListener(OnQuizProcessFragmentInteractionListener newListener) {
        //Initialize communication
        mListener = newListener;
    }

    /**
     * The same button drives both steps. The first press validates the quiz info and moves to the
     * percentages, and the second press posts the quiz.
     */
    View.OnClickListener actionButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //Check if the detail fragment can progress further
            if (canProgress()) {
                if (quizActionState == Enums.QUIZ_ADDITION_STATE.QUIZ_INFO) {
                    //Hide this relative layout
                    binding.rlQuizInfo.animate().translationX(-1).alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            //Hide quiz information layout, and show old quizzes layout
                            binding.rlQuizInfo.setVisibility(View.GONE);
                            binding.rlPercentages.setVisibility(View.VISIBLE);
                            binding.rlPercentages.setAnimation(AnimationUtils.inFromRightAnimation());

                            //End animation
                            animation.cancel();
                        }
                    });

                    //Check total
                    checkTotal();

                    //Set quiz adding state to be on quizzes view
                    quizActionState = Enums.QUIZ_ADDITION_STATE.QUIZ_PERCENTAGE;

                    //Change action button text
                    binding.btnSave.setText(binding.btnSave.getContext().getResources().getString(R.string.actionButtonSave));
                } else if (quizActionState == Enums.QUIZ_ADDITION_STATE.QUIZ_PERCENTAGE) {
                    //Send new and old quiz data to the server
                    postQuiz();
                }
            }
        }
    };

    /**
     * @description Method used for setting the old quizzes percentage adapter.
     */
    private void setOldQuizzesAdapter() {
        //Initialize new adapter, only if the old adapter data is not null
        if (quizzesList != null) {
            //Set adapter if not set, otherwise update data
            if (oldQuizzesAdapter == null) {
                //Create the old quizzes adapter
                oldQuizzesAdapter = new QuizzesPercentageAdapter(quizzesList, this::checkTotal);

                //Set quizzes percentage adapter
                binding.rvQuizzesPercentage.setAdapter(oldQuizzesAdapter);
            } else {
                //Otherwise, update old quizzes adapter data
                oldQuizzesAdapter.updateData(quizzesList);
            }
        }
    }

    /**
     * @return [QuizAdditionBean] Data to be sent to the server.
     * @description Method used for collecting all the necessary quiz data for the new quiz, including
     * both the added quiz and edited quizzes information.
     */
    private QuizAdditionBean getNewQuizData() {
        //Instance of the quizAddition bean
        QuizAdditionBean newQuizData = new QuizAdditionBean();

        //Set new quiz data (From the relative quiz information layout)
        newQuizData.addedQuizInfo = getQuizBean();

        //Collect old quizzes data if not null from the old quizzes adapter
        if (oldQuizzesAdapter != null && oldQuizzesAdapter.getItemCount() > 0) {
            // Sends the adapter's list, including any percentages edited in this dialog.
            newQuizData.quizzesData = oldQuizzesAdapter.getQuizzesList();
        }else{
            // An empty list is sent instead of null when there are no old quizzes.
            newQuizData.quizzesData = new ArrayList<>();
        }

        //Return quiz new data bean
        return newQuizData;
    }

    /**
     * @return [QuizBean] Quiz data bean.
     */
    private QuizBean getQuizBean() {
        //Initialize bean object
        QuizBean quizData = new QuizBean();

        //Add filtering data
        quizData.subjectID = subjectID;
        quizData.classID = selectedClassID;
        quizData.academicGradingTermID = reportTermID;

        //Additional quiz information
        quizData.quizDate = binding.etQuizDate.getText().toString();
        quizData.quizTitle = binding.etQuizTitle.getText().toString();
        quizData.quizMaxGrade = GeneralUtils.getIntegerValue(binding.etQuizMaxGrade.getText().toString());
        quizData.quizPercentage = GeneralUtils.getIntegerValue(binding.etQuizPercentage.getText().toString());

        //Return quiz data bean
        return quizData;
    }

    /**
     * @description Gets the percentages added together and compares the current total with 100,
     * in order to show the total string based on the validation and set the action button state.
     */
    private void checkTotal() {
        //Get added percentage for the new quiz
        int totalPercentage = GeneralUtils.getIntegerValue(binding.etQuizPercentage.getText().toString());

        //Initialize old quizzes adapter, and old quizzes percentage total
        if (oldQuizzesAdapter != null && oldQuizzesAdapter.getItemCount() > 0) {
            //Add the total percentages of old quiz grading
            totalPercentage += oldQuizzesAdapter.getTotalPercentages();
        }

        //Set total percentage
        binding.tvTotalPercentage.setText(String.format(Locale.ENGLISH, "%s: %d", "Total (%)", totalPercentage));

        //Change layout state, if the total is not 100
        if (totalPercentage == 100) {
            isTotalValid = true;

            //Change total text color to be more friendly
            binding.tvTotalPercentage.setTextColor(Color.GRAY);
            binding.btnSave.setEnabled(true);
        } else {
            binding.tvTotalPercentage.setTextColor(Color.RED);
            isTotalValid = false;
            binding.btnSave.setEnabled(false);
        }
    }

    /**
     * @description Method used for posting the new quiz data to the server to save it.
     */
    private void postQuiz() {
        // Hides and disables the save button so a second post cannot start while this request is
        // in flight.
        setCurrentState(true);

        //Create instance of client
        HttpUtils client = RetrofitUtils.getRetrofit(getActivity()).create(HttpUtils.class);

        //Send the new quiz data
        client.postNewQuiz(getNewQuizData(), String.valueOf(providerID)).enqueue(new Callback<QuizBasicBean>() {
            @Override
            public void onResponse(Call<QuizBasicBean> call, Response<QuizBasicBean> response) {
                // Cancel or a rotation may have detached the dialog meanwhile; the strings and
                // dismiss need it attached.
                if (!isAdded()) {
                    return;
                }
                //Stop saving view
                setCurrentState(false);

                int returnCode = response.code();

                //Get response body
                if (response.isSuccessful() && returnCode == 200) {
                    //Return callback to parent fragment
                    if (mListener != null) {
                        //Send listener event
                        mListener.onQuizAdded(response.body());
                    }

                    //Close dialog
                    dismiss();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.stringQuizSaveFailed), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<QuizBasicBean> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                //Unlock view
                setCurrentState(false);
                Toast.makeText(getActivity(), getString(R.string.stringQuizSaveFailed), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * @param isUpdating True if the data is being updated.
     * @description Method used for setting the current state of the layout, based on the update
     * status parameter.
     */
    private void setCurrentState(boolean isUpdating) {
        if (isUpdating) {
            binding.btnSave.setEnabled(false);
            binding.btnSave.setVisibility(View.GONE);
            binding.pbUpdate.setVisibility(View.VISIBLE);
        } else {
            // The save button is re-enabled without rechecking the total, which was already valid
            // when the post started.
            binding.btnSave.setEnabled(true);
            binding.pbUpdate.setVisibility(View.GONE);
            binding.btnSave.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @description Method used for opening the calendar and picking a date from then.
     */
    private void openCalendar() {
        //Get the current calendar
        Calendar currentDate = GeneralUtils.dateStringToCalendar(binding.etQuizDate.getText().toString(), -1, -1, -1);

        //Initialize calendar using date picker dialog
        DatePickerDialog dpd = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> binding.etQuizDate.setText(String.format(Locale.ENGLISH, "%d-%d-%d",
                monthOfYear + 1,
                dayOfMonth, year)),
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH)
        );

        //Dismiss on pause
        dpd.dismissOnPause(true);

        //Open dialog
        dpd.show(getActivity().getSupportFragmentManager(), "FRAGMENT_TAG_DATE_PICKER");

        //Set version
        dpd.setVersion(DatePickerDialog.Version.VERSION_2);

        //Color scheme
        dpd.setAccentColor(ContextCompat.getColor(getActivity(), R.color.orangeColor));
    }

    /**
     * @return [Boolean] True if the user can progress to the next layout.
     * @description Method used for checking if the user can proceed to the next dialogue box.
     * The method will check in two parts; either quiz information form to quizzes percentages and
     * or quizzes percentages to submit.
     */
    private boolean canProgress() {
        // Defaults to false for any state other than the two handled below.
        boolean canProgress = false;

        //Check if the current state is the QUIZ_INFO state, to check for quiz information
        //otherwise, check the state is the QUIZ_PERCENTAGE one, in order to check the quiz title and total
        if (quizActionState == Enums.QUIZ_ADDITION_STATE.QUIZ_INFO) {
            //First, get basic quiz information
            if (GeneralUtils.isNullOrEmpty(binding.etQuizDate.getText().toString()) ||
                    GeneralUtils.isNullOrEmpty(binding.etQuizTitle.getText().toString()) ||
                    GeneralUtils.isNullOrEmpty(binding.etQuizMaxGrade.getText().toString())) {

                canProgress = false;
            } else {
                canProgress = true;
            }
        } else if (quizActionState == Enums.QUIZ_ADDITION_STATE.QUIZ_PERCENTAGE) {
            // A title that GeneralUtils.isNumeric accepts blocks saving, even when the total is
            // 100.
            if (GeneralUtils.isNumeric(binding.etQuizTitle.getText().toString())) {
                canProgress = false;
            } else if (!isTotalValid) {
                canProgress = false;
            } else {
                canProgress = true;
            }
        }

        return canProgress;
    }

    /**
     * @return [Boolean] True if the quiz name is found in the quizzes list.
     * @description Method used for checking if the entered title, string parameter, exists or not.
     */
    private boolean isQuizTitleFound(String keyValue) {
        //Boolean variable to hold current state
        boolean hasBeenFound = false;

        //Check for null/empty values
        if (!GeneralUtils.isNullOrEmpty(keyValue) && quizzesList != null && quizzesList.size() > 0) {
            //Search through the adapter list
            for (QuizBasicBean currQuizList : quizzesList) {
                // Every listed quiz must have a non-null title, since equalsIgnoreCase is called
                // on it.
                if (currQuizList.quizTitle.equalsIgnoreCase(keyValue)) {
                    //Break found position
                    hasBeenFound = true;

                    //Exit loop since the searched position has been found
                    break;
                }
            }
        }

        //Return value of found query, or not
        return hasBeenFound;
    }

}
