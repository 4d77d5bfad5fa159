/*
 * Shows and edits the grades that the children of one class got in one assessment. When the view
 * is created it loads the provider's grading data for the selected class, then walks the user down
 * a chain of selections: term, then sub-term, then quiz, or straight from term to assessment for
 * exam-type terms. Each step resets everything below it, and fetches from the server through the
 * inherited retrofit client. The loaded assessment's grade list goes to ChildrenGradingAdapter,
 * where single grades are edited through GradePickerFragment and the assessment date through a
 * date picker. The activity's save action then posts the grades back.
 */
package com.zenmevan.icareteachersc.grading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.beans.grading.AcademicGradingSubTermBean;
import com.zenmevan.icareteachersc.beans.grading.AcademicGradingTermBean;
import com.zenmevan.icareteachersc.beans.grading.AcademicSubjectBean;
import com.zenmevan.icareteachersc.beans.grading.AssessmentDataBean;
import com.zenmevan.icareteachersc.beans.grading.ChildQuizGradeBean;
import com.zenmevan.icareteachersc.beans.grading.ProviderGradingDataBean;
import com.zenmevan.icareteachersc.beans.grading.quizzes.QuizBasicBean;
import com.zenmevan.icareteachersc.beans.grading.quizzes.QuizDataPostBean;
import com.zenmevan.icareteachersc.databinding.FragmentGradingBinding;
import com.zenmevan.icareteachersc.grading.quiz.QuizAdditionFragment;
import com.zenmevan.icareteachersc.main.ActionButtonUpdateListener;
import com.zenmevan.icareteachersc.main.MainActivity;
import com.zenmevan.icareteachersc.main.MainFragment;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.zenmevan.icareteachersc.utils.GradingUtils;
import com.zenmevan.icareteachersc.utils.HttpUtils;
import com.zenmevan.icareteachersc.utils.ItemValueUtils;
import com.zenmevan.icareteachersc.utils.ViewUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChildrenGradingFragment extends MainFragment implements ActionButtonUpdateListener, ChildrenGradingAdapter.onDataRequest, DatePickerDialog.OnDateSetListener {
    /**
     * Compared against each term's gradingTermType to decide whether a term is reached through
     * sub-terms and quizzes or loads its assessment directly.
     */
    private static final int HEADER_TYPE_TERM = 1;
    private static final int HEADER_TYPE_EXAM = 2;
    private final boolean canProviderUpdate = false;
    private FragmentGradingBinding binding;
    private ProviderGradingDataBean gradingInfo;

    /**
     * Null until the grading data is rendered and a term is picked; resetData sets it back to
     * null.
     */
    @Nullable
    private AcademicGradingTermBean selectedTerm;
    /**
     * Null while no sub-term is chosen, and always null for exam-type terms.
     */
    @Nullable
    private AcademicGradingSubTermBean selectedSubTerm;

    /**
     * Selection indexes use -1 for "nothing chosen"; they index providedSubjects, providedTerms,
     * selectedTerm.subTerms and quizzesList.
     */
    private int selectedSubjectIndex = -1;
    private int selectedTermIndex = -1;
    private int selectedSubTermIndex = -1;

    private int selectedQuizIndex = -1;
    /**
     * Assessment whose grades are on screen; its assessmentDate is changed in place by the date
     * picker and sent on the next save.
     */
    private AssessmentDataBean selectedAssessment;

    /**
     * Replaced with a fresh empty list by clearQuizzes before each reload, so it is not null once
     * a reset has run.
     */
    private ArrayList<QuizBasicBean> quizzesList;
    private ChildrenGradingAdapter childrenAdapter;

    public ChildrenGradingFragment() {
    }

    /**
     * The class index is stored under ARG_SELECTED_CLASS in the fragment arguments.
     */
    public static ChildrenGradingFragment newInstance(int selectedClass) {
        ChildrenGradingFragment fragment = new ChildrenGradingFragment();
        Bundle args = new Bundle();

        args.putInt("ARG_SELECTED_CLASS", selectedClass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // The fragment is registered as the action-button listener only while resumed; onPause
        // removes it so save clicks do not reach a paused fragment.
        super.onResume();

        //setting action button listener
        parentActivity.setActionButtonListener(this);
        parentActivity.updateActionButton(MainActivity.HomeActionButtons.ACTION_ADD_QUIZ, false);

    }

    @Override
    public void onPause() {
        super.onPause();

        parentActivity.setActionButtonListener(null);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wires every chooser label to its dialog, attaches the grade adapter, then starts the
        // first grading-data request for the current class.
        binding = FragmentGradingBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.rvChildrenGrades.getContext(), DividerItemDecoration.VERTICAL);

        binding.rvChildrenGrades.addItemDecoration(dividerItemDecoration);

        // The published icon only opens an informational dialog with a fixed layout.
        binding.imgPublished.setOnClickListener(v -> {
            new MaterialDialog.Builder(parentActivity)
                    .customView(R.layout.dialogue_about_feature, false)
                    .show();
        });

        binding.tvSelectedQuiz.setOnClickListener(v -> chooseQuiz());
        binding.tvSelectedSubTerm.setOnClickListener(v -> chooseSubTerm());
        binding.tvSubjectTitle.setOnClickListener(v -> chooseSubject());

        // The calendar button and the date text both open the same date picker.
        binding.btnQuizCalendar.setOnClickListener(v -> onCalendarRequest());
        binding.tvQuizDate.setOnClickListener(v -> onCalendarRequest());

        childrenAdapter = new ChildrenGradingAdapter(parentActivity, this);
        binding.rvChildrenGrades.setAdapter(childrenAdapter);

        getProviderGradingData(Integer.toString(selectedClass));

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Fetches the grades of one quiz; exam-type terms pass -1 as the quiz id. selectedTerm must be
     * non-null, and nothing is requested when getSubjectID reports -1. The current term, sub-term,
     * subject and quiz are copied before the call so the reply can be matched to the selection it
     * was made for.
     */
    private void getChildrenQuizGrades(int quizId) {
        String classId = String.valueOf(this.selectedClass);
        String termId = String.valueOf(selectedTerm.gradingTermID);

        int subjectID = getSubjectID();

        if (subjectID == -1)
            return;

        String subjectIdString = String.valueOf(subjectID);
        String quizIdString = String.valueOf(quizId);

        // Example: the user picks quiz 0 and then quiz 1 before the first reply arrives; that
        // reply carries requestQuizIndex 0, which no longer equals selectedQuizIndex 1, so it is
        // dropped and the grades for quiz 1 are not overwritten.
        final AcademicGradingTermBean requestTerm = selectedTerm;
        final AcademicGradingSubTermBean requestSubTerm = selectedSubTerm;
        final int requestSubjectIndex = selectedSubjectIndex;
        final int requestQuizIndex = selectedQuizIndex;

        retrofit.create(HttpUtils.class).getAssessmentData(subjectIdString, termId, quizIdString, providerID, classId)
                .enqueue(new Callback<AssessmentDataBean>() {
                    @Override
                    public void onResponse(Call<AssessmentDataBean> call, Response<AssessmentDataBean> response) {
                        // A reply for a selection that is no longer current is ignored.
                        if (requestTerm != selectedTerm || requestSubTerm != selectedSubTerm
                                || requestSubjectIndex != selectedSubjectIndex || requestQuizIndex != selectedQuizIndex)
                            return;

                        int statusCode = response.code();

                        if (response.isSuccessful() && statusCode == 200) {
                            renderQuizData(response.body());
                        } else {
                            Toast.makeText(getContext(), "Error retrieving grade list", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AssessmentDataBean> call, Throwable t) {
                        Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Pushes the grade list to the adapter first, then fills in the date row. An empty assessment
     * date falls back to today in DATE_FORMAT_2, so a later save always carries a date.
     */
    private void renderQuizData(AssessmentDataBean body) {
        selectedAssessment = body;

        setChildrenGradesAdapter();

        if (GeneralUtils.isNullOrEmpty(selectedAssessment.assessmentDate))
            selectedAssessment.assessmentDate = GeneralUtils.getCurrentDate(GeneralUtils.DATE_FORMAT_2);

        binding.imgPublished.setVisibility(selectedAssessment.isPublished ? View.VISIBLE : View.GONE);
        binding.tvQuizDate.setText(GeneralUtils.dateChangeFormat(selectedAssessment.assessmentDate,
                GeneralUtils.DATE_FORMAT_2, GeneralUtils.DETAILED_DATE_FORMAT));
        binding.layoutQuizDate.setVisibility(View.VISIBLE);

        // The date can be changed only in terms the provider may update; the calendar button is
        // made INVISIBLE rather than GONE, so the row keeps its layout.
        if (selectedTerm.canUpdate) {
            binding.tvQuizDate.setEnabled(true);
            binding.btnQuizCalendar.setEnabled(true);
            binding.btnQuizCalendar.setVisibility(View.VISIBLE);
        } else {
            binding.tvQuizDate.setEnabled(false);
            binding.btnQuizCalendar.setEnabled(false);
            binding.btnQuizCalendar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The flag is kept on the activity; invalidating the options menu makes it rebuild the menu
     * and pick up the new value.
     */
    private void toggleSave(boolean canSave) {
        parentActivity.setGRADING_FRAGMENT_canSaveGrades(canSave);
        parentActivity.invalidateOptionsMenu();
    }

    /*
        Request the quiz list of the selected subject and sub-term
     */
    private void getQuizzes() {
        // The old list is dropped before the request, so a failed or slow reply leaves an empty
        // list rather than the previous sub-term's quizzes. selectedSubTerm must already be set.
        clearQuizzes();

        String classId = String.valueOf(this.selectedClass);
        String subTermID = String.valueOf(selectedSubTerm.subTermID);

        int subjectID = getSubjectID();

        if (subjectID == -1)
            return;

        String subjectIdString = String.valueOf(subjectID);

        retrofit.create(HttpUtils.class).getSubTermQuizzes(subjectIdString, subTermID, false, providerID, classId)
                .enqueue(new Callback<ArrayList<QuizBasicBean>>() {
                    @Override
                    public void onResponse(Call<ArrayList<QuizBasicBean>> call, Response<ArrayList<QuizBasicBean>> response) {
                        int statusCode = response.code();
                        // A non-200 reply is ignored silently, and the list stays empty.
                        if (response.isSuccessful() && statusCode == 200) {
                            quizzesList = response.body();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<QuizBasicBean>> call, Throwable t) {
                        Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Posts the grades of one assessment. On success the matching quiz's cached date is updated so
     * the quiz chooser, which shows title and date, reflects a date changed in the picker.
     */
    private void postQuizzes(QuizDataPostBean data) {
        retrofit.create(HttpUtils.class).postGrades(data, providerID)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        int statusCode = response.code();

                        if (response.isSuccessful() && statusCode == 200) {
                            Toast.makeText(getContext(), "Saved Successfully", Toast.LENGTH_SHORT).show();

                            /*
                                UPDATING QUIZ DATE IF NEEDED
                             */
                            for (QuizBasicBean item : quizzesList) {
                                // Quiz ids are matched one by one, and only the first match is
                                // updated.
                                if (item.quizID == data.quizID) {
                                    item.quizDate = data.quizDate;
                                    break;
                                }
                            }

                        } else {
                            Toast.makeText(getContext(), "Error saving data", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Toast.makeText(getContext(), getString(R.string.servererror), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads the subjects and terms available to the provider for a class. A successful reply
     * replaces gradingInfo and re-renders from scratch; a non-200 reply changes nothing.
     */
    private void getProviderGradingData(String classId) {
        retrofit.create(HttpUtils.class).getGradingInfo(classId, providerID)
                .enqueue(new Callback<ProviderGradingDataBean>() {
                    @Override
                    public void onResponse(Call<ProviderGradingDataBean> call, Response<ProviderGradingDataBean> response) {
                        int statusCode = response.code();
                        if (response.isSuccessful() && statusCode == 200) {
                            gradingInfo = response.body();
                            renderGradingData();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProviderGradingDataBean> call, Throwable t) {
                        // resetData touches the view binding and string resources, so it is
                        // skipped once the fragment is no longer attached.
                        if (!isAdded()) {
                            return;
                        }
                        resetData();
                        Toast.makeText(getActivity(), "Could not retrieve grading data", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Puts every chooser back to its placeholder text and disables the subject and sub-term labels
     * until renderGradeData enables them again. It also empties the quiz list and the grade list,
     * which turns save off.
     */
    private void resetData() {
        selectedQuizIndex = -1;
        selectedSubTermIndex = -1;
        binding.hsTermChooser.clearElements();
        selectedTerm = null;
        selectedAssessment = null;
        binding.tvSelectedQuiz.setVisibility(View.GONE);

        binding.tvSubjectTitle.setText(getString(R.string.selectSubject));
        binding.tvSelectedQuiz.setText(getString(R.string.selectQuiz));
        binding.tvSelectedSubTerm.setText(getString(R.string.selectSubTerm));
        binding.tvSubjectTitle.setEnabled(false);
        binding.tvSelectedSubTerm.setEnabled(false);

        clearQuizzes();
        clearGrades();
    }

    /**
     * Re-renders from the freshly loaded gradingInfo: it resets, selects the first subject, fills
     * the swipe term chooser and selects the first term. Nothing is enabled when there are no
     * subjects. Without terms, the subject is still shown but no term is selected.
     */
    private void renderGradingData() {
        if (!isAdded()) {
            return;
        }

        resetData();

        if (gradingInfo != null && gradingInfo.providedSubjects != null && gradingInfo.providedSubjects.size() > 0) {
            selectedSubjectIndex = 0;

            if (gradingInfo.providedTerms != null && gradingInfo.providedTerms.size() > 0) {
                binding.hsTermChooser.initSwipe(ItemValueUtils.getTermsItemValue(gradingInfo.providedTerms));
                binding.hsTermChooser.setOnSwipeListener(this::onTermSelected);
                // Selecting term 0 here makes an exam-type first term load its assessment at once.
                onTermSelected(0);
            }
            renderGradeData();
        }
    }

    /**
     * Lists subject titles in a single-choice dialog. Because alwaysCallSingleChoiceCallback is
     * set, the callback runs on every tap, and picking the already selected subject does nothing.
     */
    private void chooseSubject() {
        if (gradingInfo == null) return;

        if (gradingInfo.providedSubjects != null && gradingInfo.providedSubjects.size() > 0) {

            List<String> subjectTitles = new ArrayList<>(gradingInfo.providedSubjects.size());

            for (AcademicSubjectBean item : gradingInfo.providedSubjects) {
                subjectTitles.add(Objects.toString(item.subjectTitle, null));
            }

            new MaterialDialog.Builder(parentActivity)
                    .title(R.string.titleSelectSubject)
                    .items(subjectTitles)
                    .alwaysCallSingleChoiceCallback()
                    .itemsCallbackSingleChoice(
                            selectedSubjectIndex,
                            (dialog, view, which, text) -> {
                                if (selectedSubjectIndex != which) {
                                    binding.tvSubjectTitle.setText(text);
                                    selectedSubjectIndex = which;

                                    // Re-selecting the current term clears the sub-term, quiz and
                                    // grades, which belonged to the old subject, and reloads an
                                    // exam-type term for the new subject.
                                    if (selectedTerm != null)
                                        onTermSelected(selectedTermIndex);
                                }
                                return true;
                            }
                    )
                    .show();
        }
    }

    /**
     * Quiz chooser. selectedTerm and selectedSubTerm must be set; the quiz label only becomes
     * visible after a sub-term is picked in chooseSubTerm.
     */
    private void chooseQuiz() {
        // Adding an assessment needs an updatable term, a valid subject with delegation set, a
        // term that is not exam-type, and a sub-term not marked final.
        boolean canAddQuiz = selectedTerm.canUpdate && selectedSubjectIndex >= 0 && gradingInfo.providedSubjects != null && gradingInfo.providedSubjects.size() > selectedSubjectIndex && gradingInfo.providedSubjects.get(selectedSubjectIndex).delegation && selectedTerm.gradingTermType != HEADER_TYPE_EXAM && !selectedSubTerm.isFinal;
        if (quizzesList != null && quizzesList.size() > 0) {
            List<String> quizItemsList = new ArrayList<>(quizzesList.size());

            for (QuizBasicBean item : quizzesList) {
                // Each entry is title and date on two lines; trim removes the trailing line break
                // when the date is empty, e.g. "Quiz 1\n" becomes "Quiz 1".
                quizItemsList.add(String.format(Locale.ENGLISH, "%s\n%s", item.quizTitle, item.quizDate).trim());
            }

            MaterialDialog.Builder builder = new MaterialDialog.Builder(parentActivity)
                    .title(R.string.titleSelectAssessment)
                    .items(quizItemsList)
                    .alwaysCallSingleChoiceCallback()
                    .itemsCallbackSingleChoice(selectedQuizIndex, (dialog, view, which, text) -> {
                        // On a valid tap the quiz is selected, its grades are requested and the
                        // dialog is closed.
                        if (which != -1) {
                            selectedQuizIndex = which;
                            binding.tvSelectedQuiz.setText(quizzesList.get(selectedQuizIndex).quizTitle);
                            getChildrenQuizGrades(quizzesList.get(selectedQuizIndex).quizID);
                            dialog.dismiss();
                        }
                        return true;
                    });

            // The add button is offered next to the list only when canAddQuiz holds.
            if (canAddQuiz) {
                builder.positiveText(getString(R.string.stringAddAssessment))
                        .onPositive((dialog, which) -> openQuizFragment());
            }
            builder.show();

        } else {
            // With no quizzes the user is either offered to add one or only told that none exist.
            if (canAddQuiz) {
                AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity, R.style.AlertDialogStyle);

                builder.setTitle(getResources().getString(R.string.stringNoAssessment));
                builder.setMessage(getResources().getString(R.string.stringRequestAssessmentAddition));
                builder.setPositiveButton(getResources().getString(R.string.actionButtonAdd),
                        (dialog, which) -> {
                            openQuizFragment();
                            dialog.dismiss();
                        });
                builder.setNegativeButton(getString(R.string.btnCancel),
                        (dialog, which) -> dialog.dismiss());

                builder.show();
            } else {
                Toast.makeText(parentActivity, getResources().getString(R.string.stringNoAssessment), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sub-term chooser for the selected term; nothing opens without grading data or when the term
     * has no sub-terms. selectedTerm.subTerms must not be null.
     */
    private void chooseSubTerm() {
        if (gradingInfo == null) return;

        if (selectedTerm != null && selectedTerm.subTerms.size() > 0) {
            List<CharSequence> list = new ArrayList<>(selectedTerm.subTerms.size());

            for (AcademicGradingSubTermBean item : selectedTerm.subTerms) {
                list.add(Objects.toString(item.subTermTitle, null));
            }

            new MaterialDialog.Builder(parentActivity)
                    .title(R.string.titleSelectSubTerm)
                    .items(list)
                    .alwaysCallSingleChoiceCallback()
                    .itemsCallbackSingleChoice(
                            selectedSubTermIndex,
                            (dialog, view, which, text) -> {
                                // Picking a sub-term shows the quiz label, forgets the previous
                                // quiz and its grades, and loads the quiz list of the new
                                // sub-term.
                                if (which != -1) {
                                    binding.tvSelectedQuiz.setVisibility(View.VISIBLE);
                                    selectedQuizIndex = -1;
                                    binding.tvSelectedQuiz.setText(parentActivity.getString(R.string.selectQuiz));

                                    selectedSubTermIndex = which;
                                    selectedSubTerm = selectedTerm.subTerms.get(selectedSubTermIndex);
                                    binding.tvSelectedSubTerm.setText(selectedSubTerm.subTermTitle);

                                    clearGrades();
                                    getQuizzes();
                                }
                                return true;
                            }
                    )
                    .show();
        }
    }

    /**
     * selectedSubjectIndex must already point into providedSubjects; renderGradingData sets it to
     * 0 just before.
     */
    private void renderGradeData() {
        binding.tvSubjectTitle.setText(gradingInfo.providedSubjects.get(selectedSubjectIndex).subjectTitle);

        setChildrenGradesAdapter();

        binding.tvSubjectTitle.setEnabled(true);
        binding.tvSelectedSubTerm.setEnabled(true);
    }

    /**
     * Saving is allowed only when an assessment is loaded and its term can be updated; the same
     * flag tells the adapter whether grades are editable.
     */
    private void setChildrenGradesAdapter() {
        if (selectedAssessment != null) {
            childrenAdapter.updateData(selectedAssessment.childrenGradeList, selectedAssessment.maxGrade, selectedAssessment.passGrade, selectedTerm.canUpdate);
            toggleSave(selectedTerm.canUpdate);
        } else {
            toggleSave(false);
        }
    }

    private void clearQuizzes() {
        quizzesList = new ArrayList<>();
    }

    /**
     * The adapter null check allows calls before onCreateView has created it.
     */
    private void clearGrades() {
        if (childrenAdapter != null)
            childrenAdapter.updateData(new ArrayList<ChildQuizGradeBean>());

        toggleSave(false);

        binding.layoutQuizDate.setVisibility(View.GONE);
    }

    /**
     * Makes the term at index current and resets the sub-term, quiz and assessment below it. A
     * TERM-type term waits for a sub-term choice. An EXAM-type term hides both choosers and loads
     * its assessment directly with quiz id -1. Any other type only gets the reset.
     */
    private void onTermSelected(int index) {
        selectedTermIndex = index;

        selectedQuizIndex = -1;
        selectedSubTermIndex = -1;

        selectedAssessment = null;
        selectedSubTerm = null;
        binding.tvSelectedQuiz.setText(parentActivity.getString(R.string.selectQuiz));
        binding.tvSelectedSubTerm.setText(parentActivity.getString(R.string.selectSubTerm));
        binding.tvSelectedQuiz.setVisibility(View.GONE);

        selectedTerm = gradingInfo.providedTerms.get(selectedTermIndex);
        clearQuizzes();

        switch (selectedTerm.gradingTermType) {
            case HEADER_TYPE_TERM:
                binding.tvSelectedSubTerm.setVisibility(View.VISIBLE);
                clearGrades();
                break;
            case HEADER_TYPE_EXAM:
                binding.tvSelectedSubTerm.setVisibility(View.INVISIBLE);
                binding.tvSelectedQuiz.setVisibility(View.INVISIBLE);
                getChildrenQuizGrades(-1);
                break;
        }
    }

    /**
     * Shows the grade picker for one child, first removing any picker already shown under the same
     * tag so only one is open. The picker gets the assessment's max and pass grades, so
     * selectedAssessment must be non-null.
     */
    private void openGradePicker(ChildQuizGradeBean request) {
        FragmentManager fm = getParentFragmentManager();
        Fragment prev = fm.findFragmentByTag("FRAGMENT_TAG_GRADE_PICKER");
        if (prev != null) {
            // Remove existing fragment
            fm.beginTransaction().remove(prev).commit();
        }

        // Create and show the dialog
        GradePickerFragment gradePickerFragment = GradePickerFragment.newInstance(
                request,
                selectedAssessment.maxGrade,
                selectedAssessment.passGrade
        );
        gradePickerFragment.setOnGradeChooseFragmentInteractionListener(
                new GradePickerFragment.OnGradeChooserFragmentInteractionListener() {
                    @Override
                    public void onChildGradeSet(ChildQuizGradeBean grade) {
                        // The listener only redraws the list; it does not copy the returned grade
                        // into the adapter's data.
                        childrenAdapter.notifyDataSetChanged();
                    }
                }
        );

        gradePickerFragment.setTargetFragment(this, 20);
        gradePickerFragment.show(fm, "FRAGMENT_TAG_GRADE_PICKER");
    }

    @Override
    public void onGradeInputRequest(ChildQuizGradeBean childInfo) {
        openGradePicker(childInfo);
    }

    @Override
    public void onActionButtonClicked(ACTION_TYPE selectedAction) {
        if (selectedAction == ACTION_TYPE.ACTION_SAVE_GRADES && childrenAdapter != null) {
            QuizDataPostBean gradesData = new QuizDataPostBean();
            gradesData.quizID = selectedAssessment.assessmentID;
            gradesData.quizDate = selectedAssessment.assessmentDate;

            // The adapter's current list, including edits from the grade picker, is reduced by
            // GradingUtils before posting.
            gradesData.gradesList = GradingUtils.getMinifiedGradeList(childrenAdapter.getChildrenData());

            postQuizzes(gradesData);
        }
    }

    @Override
    public void onClassChange() {
        getProviderGradingData(Integer.toString(selectedClass));
    }

    @Override
    public void onConnectionChange(boolean isConnected) {
        ViewUtils.toggleOfflineAlert(getView(), isConnected);
    }

    @Override
    public void onCalendarRequest() {
        openCalendar();
    }

    /**
     * Opens the picker on the assessment's date, parsed with DATE_FORMAT_2, or on today when no
     * assessment or date is present. Closing it on pause keeps it from outliving the screen.
     */
    private void openCalendar() {
        Calendar currentCalendar;
        if (selectedAssessment == null || GeneralUtils.isNullOrEmpty(selectedAssessment.assessmentDate)) {
            currentCalendar = Calendar.getInstance();
        } else {
            currentCalendar = GeneralUtils.dateStringToCalendar(selectedAssessment.assessmentDate, GeneralUtils.DATE_FORMAT_2);
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this,
                currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.dismissOnPause(true);

        datePickerDialog.show(parentActivity.getSupportFragmentManager(), "FRAGMENT_TAG_DATE_PICKER");

        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        datePickerDialog.setAccentColor(ContextCompat.getColor(parentActivity, R.color.orangeColor));
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The month and day are written without zero padding, e.g. monthOfYear 0 and dayOfMonth 5
        // give "1/5/" followed by the year. The string is parsed back with DATE_FORMAT_2, so that
        // format must accept it.
        String date = String.format(Locale.ENGLISH, "%d/%d/%d", monthOfYear + 1, dayOfMonth, year); //.. SINCE 0-11 is the ranges converting to real calendar date (1-12)

        // With no assessment loaded only the label changes, and the date is not kept.
        if (selectedAssessment != null)
            selectedAssessment.assessmentDate = date;

        binding.tvQuizDate.setText(GeneralUtils.dateChangeFormat(date, GeneralUtils.DATE_FORMAT_2,
                GeneralUtils.DETAILED_DATE_FORMAT));
    }

    /**
     * Opens the add-quiz dialog for the current sub-term and subject, replacing any copy already
     * shown. selectedSubTerm must be set, which canAddQuiz in chooseQuiz ensures.
     */
    private void openQuizFragment() {
        FragmentManager fm = getParentFragmentManager();
        Fragment prev = fm.findFragmentByTag("FRAGMENT_TAG_ADD_QUIZ");
        if (prev != null) {
            // Remove existing fragment
            fm.beginTransaction().remove(prev).commit();
        }

        // Create and show the dialog
        QuizAdditionFragment quizFragment = QuizAdditionFragment.newInstance(
                quizzesList, selectedSubTerm.subTermID, selectedClass, getSubjectID(), providerID);
        quizFragment.setOnQuizProcessFragmentInteractionListener(new QuizAdditionFragment.OnQuizProcessFragmentInteractionListener() {
            @Override
            public void onQuizAdded(QuizBasicBean quizItem) {
                // A new quiz is appended to the list and becomes the selection (index size - 1);
                // its grades are loaded right away.
                if (quizzesList != null) {
                    quizzesList.add(quizItem);
                    selectedQuizIndex = quizzesList.size() - 1;
                    binding.tvSelectedQuiz.setText(quizItem.quizTitle);

                    getChildrenQuizGrades(quizItem.quizID);
                }
            }
        });

        quizFragment.setTargetFragment(this, 20);
        quizFragment.show(fm, "FRAGMENT_TAG_ADD_QUIZ");
    }

    /**
     * Returns the id of the selected subject, or -1 when no index is set, data is missing or the
     * index is out of range; requests are skipped on -1.
     */
    private int getSubjectID() {
        if (selectedSubjectIndex != -1 && gradingInfo != null && gradingInfo.providedSubjects != null &&
                gradingInfo.providedSubjects.size() > selectedSubjectIndex) {
            return gradingInfo.providedSubjects.get(selectedSubjectIndex).subjectID;
        }
        return -1;
    }
}
