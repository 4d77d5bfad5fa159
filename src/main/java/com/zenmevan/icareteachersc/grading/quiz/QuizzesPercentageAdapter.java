/*
 * Keeps a list of quiz beans bound to rows that each show a title, a seek bar and the numeric
 * percentage, and lets the user change each quiz's share by dragging. Seek bar edits are written
 * straight into the beans of the list the adapter holds, so getQuizzesList and getTotalPercentages
 * see them at once, and the listener is told after each change. updateQuizzesPercentage instead
 * resets every share from a fixed part and redraws all rows.
 */
package com.zenmevan.icareteachersc.grading.quiz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.beans.grading.quizzes.QuizBasicBean;

import java.util.ArrayList;
import java.util.Locale;

class QuizzesPercentageAdapter extends RecyclerView.Adapter<QuizzesPercentageAdapter.ViewHolder> {
    /**
     * Replaced by updateData; onBindViewHolder, getItemCount and updateQuizzesPercentage assume it
     * is not null, and only getTotalPercentages checks for null.
     */
    private ArrayList<QuizBasicBean> quizzesList;
    private final onQuizPercentageListener dataRequestListener;

    QuizzesPercentageAdapter(ArrayList<QuizBasicBean> quizzesPercentageBean,
                             onQuizPercentageListener dataRequestListener) {

        this.dataRequestListener = dataRequestListener;
        this.quizzesList = quizzesPercentageBean;
    }

    public void updateData(ArrayList<QuizBasicBean> quizzesPercentageBean) {
        this.quizzesList = quizzesPercentageBean;
        notifyDataSetChanged();
    }

    ArrayList<QuizBasicBean> getQuizzesList() {
        return quizzesList;
    }

    // Spreads the remaining percentage evenly; the last quiz takes the rounding remainder.
    void updateQuizzesPercentage(int fixedPercent) {
        // Returning early on an empty list avoids dividing by zero below.
        if (quizzesList.size() == 0) return;
        int percentage = 100 - fixedPercent;
        // Example: fixedPercent 30 with 3 quizzes leaves 70, and integer division gives 23 each.
        // lastQuiz reaches 46 before the last index, so the shares are 23, 23 and 24, which sum to
        // 70.
        int quizPercentage = percentage / this.quizzesList.size();
        int lastQuiz = 0, resultPercentage;
        for (int i = 0; i < this.quizzesList.size(); i++) {
            resultPercentage = i == this.quizzesList.size() - 1 ? percentage - lastQuiz : quizPercentage;
            this.quizzesList.get(i).quizPercentage = resultPercentage;
            lastQuiz += quizPercentage;
        }
        notifyDataSetChanged();
    }

    /**
     * Sums every quiz's current share, including values set by seek bar drags, and gives 0 when
     * the list is null or empty.
     */
    int getTotalPercentages() {
        int totalPercentage = 0;
        if (this.quizzesList != null && this.quizzesList.size() > 0) {
            for (QuizBasicBean item : quizzesList) {
                totalPercentage += item.quizPercentage;
            }
        }
        return totalPercentage;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View childView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_quiz_percentage, parent, false);
        return new ViewHolder(childView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The listener below reads holder.quizBean rather than a captured bean, so it always
        // writes to whichever bean the holder currently shows.
        holder.quizBean = quizzesList.get(position);
        holder.tvQuizTitle.setText(holder.quizBean.quizTitle);
        holder.sbPercentage.setProgress(holder.quizBean.quizPercentage);
        holder.tvQuizPercentage.setText(String.format(Locale.ENGLISH, "%d", holder.quizBean.quizPercentage));
        holder.sbPercentage.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // Only drags by the user count. The setProgress call during binding reports
                // fromUser as false, so it leaves the bean and the listener untouched.
                if (fromUser) {
                    holder.quizBean.quizPercentage = i;
                    holder.tvQuizPercentage.setText(String.format(Locale.ENGLISH, "%d", i));
                    if (dataRequestListener != null) {
                        dataRequestListener.onQuizPercentageUpdate();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return quizzesList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * View references are looked up once per inflated row and reused each time the holder is
         * rebound.
         */
        final TextView tvQuizTitle, tvQuizPercentage;
        final SeekBar sbPercentage;
        QuizBasicBean quizBean;

        ViewHolder(View itemView) {
            super(itemView);
            tvQuizTitle = itemView.findViewById(R.id.tvQuizTitle);
            tvQuizPercentage = itemView.findViewById(R.id.tvQuizPercentage);
            sbPercentage = itemView.findViewById(R.id.sbQuizPercentage);
        }
    }

    /**
     * Callback with no arguments, fired after each user drag; a receiver reads the new shares back
     * through getQuizzesList or getTotalPercentages.
     */
    interface onQuizPercentageListener {
        void onQuizPercentageUpdate();
    }
}
