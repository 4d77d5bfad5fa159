/*
 * Shows each child's quiz grade as a list row with the name, a "grade/max" label and a seek bar,
 * all tinted by whether the grade reaches passingGrade. Dragging the bar writes the new
 * whole-number grade straight into that row's bean, so getChildrenData returns the edited list
 * itself. Tapping the grade area hands the same bean to the onDataRequest listener for typed
 * input. Binding reads maxGrade, passingGrade and canUpdate, which only the four-argument
 * updateData sets, so that overload has to run before rows are bound.
 */
package com.zenmevan.icareteachersc.grading;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.beans.grading.ChildQuizGradeBean;
import com.raltazo.kidsprovider.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * [ChildrenGradingAdapter] represents the Adapter class used for holding grading data for
 * students Within a class for a specific subject.
 */

public class ChildrenGradingAdapter extends RecyclerView.Adapter<ChildrenGradingAdapter.ViewHolder> {

    ///////////Variables///////////
    //Set
    private ArrayList<ChildQuizGradeBean> childrenList;
    /**
     * Boxed flag that binding unboxes to enable or disable each row's tap area and seek bar; only
     * the four-argument updateData assigns it.
     */
    private Boolean canUpdate;
    //Primitive
    private int maxGrade, passingGrade;
    //Final
    private final int colorPassing, colorFailing;
    /**
     * Receives the row's bean itself rather than a copy, so whatever the listener writes into it
     * changes the list this adapter holds.
     */
    private final onDataRequest dataRequestListener;

    interface onDataRequest {
        void onGradeInputRequest(ChildQuizGradeBean inputRef);
    }

    ChildrenGradingAdapter(Context context, onDataRequest dataRequestListener) {
        this.dataRequestListener = dataRequestListener;

        childrenList = new ArrayList<>();

        //Get pass/fail colors for grading views
        colorPassing = ContextCompat.getColor(context, R.color.colorPassingGrade);
        // Both colours are resolved once here, so the context is not kept after construction.
        colorFailing = ContextCompat.getColor(context, R.color.colorFailingGrade);
    }

    /**
     * Returns the live list, including any grades the user changed by dragging a seek bar.
     */
    public ArrayList<ChildQuizGradeBean> getChildrenData() {
        return childrenList;
    }

    public void updateData(ArrayList<ChildQuizGradeBean> childrenList) {
        // Swaps only the rows; the max grade, pass mark and edit flag from the last four-argument
        // call stay in effect.
        this.childrenList = childrenList;

        notifyDataSetChanged();
    }

    public void updateData(ArrayList<ChildQuizGradeBean> childrenList, int maxGrade, int passingGrade, Boolean canUpdate) {
        //Hold new grading data
        this.canUpdate = canUpdate;
        this.childrenList = childrenList;
        this.maxGrade = maxGrade;
        this.passingGrade = passingGrade;

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_child_grade, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //Current child grade data
        holder.childGrade = childrenList.get(position);

        //Update child name
        holder.tvChildName.setText(holder.childGrade.childName);

        //Child grade
        double grade = holder.childGrade.quizGrade;

        //Grade out of the max grade for a quiz
        holder.tvChildGrade.setText(String.format(Locale.ENGLISH, "%s/%d",
                GeneralUtils.formatFloatValues(grade), maxGrade));

        //Grade click layout, to easily update grade
        holder.gradeLayout.setOnClickListener(view -> dataRequestListener.onGradeInputRequest(holder.childGrade));

        //Grade progress bar
        holder.sbChildGrade.setMax(maxGrade);
        // The bar only holds whole numbers, so the grade is rounded for the thumb while the label
        // keeps the formatted value; for example, 7.5 shows as "7.5" in the label and puts the
        // thumb at 8.
        holder.sbChildGrade.setProgress((int) Math.round(grade));

        //Set if layout can be updated or not
        holder.gradeLayout.setEnabled(canUpdate);
        // Both views follow the same flag, so a read-only list blocks tap input and dragging
        // alike.
        holder.sbChildGrade.setEnabled(canUpdate);

        //Update view colors depending on the passing status
        if (grade < passingGrade) {
            holder.tvChildGrade.setTextColor(colorFailing);

            // Tinting with SRC_IN replaces the colour of the drawable's visible pixels while
            // keeping their shape, so the progress track and thumb fully take on the status
            // colour.
            holder.sbChildGrade.getProgressDrawable().setColorFilter(colorFailing, PorterDuff.Mode.SRC_IN);
            holder.sbChildGrade.getThumb().setColorFilter(colorFailing, PorterDuff.Mode.SRC_IN);
        } else {
            holder.tvChildGrade.setTextColor(colorPassing);

            holder.sbChildGrade.getProgressDrawable().setColorFilter(colorPassing, PorterDuff.Mode.SRC_IN);
            holder.sbChildGrade.getThumb().setColorFilter(colorPassing, PorterDuff.Mode.SRC_IN);
        }

        //Seekbar change listener
        holder.sbChildGrade.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A recycled holder still has its old listener attached when its progress is set
                // during binding, and that call is not from the user. This check keeps such calls
                // from overwriting grades or recolouring the row.
                if (fromUser) {
                    //Update grade text
                    holder.tvChildGrade.setText(String.format(Locale.ENGLISH, "%d/%d", progress, maxGrade));

                    //Update grade data
                    holder.childGrade.quizGrade = progress;

                    //Check grade status and update UI
                    if (progress < passingGrade) {
                        //Update grade text color
                        holder.tvChildGrade.setTextColor(colorFailing);

                        //Update seekbar color
                        holder.sbChildGrade.getProgressDrawable().setColorFilter(colorFailing, PorterDuff.Mode.SRC_IN);
                        holder.sbChildGrade.getThumb().setColorFilter(colorFailing, PorterDuff.Mode.SRC_IN);
                    } else {
                        //Update grade text color
                        holder.tvChildGrade.setTextColor(colorPassing);

                        //Update seekbar color
                        holder.sbChildGrade.getProgressDrawable().setColorFilter(colorPassing, PorterDuff.Mode.SRC_IN);
                        holder.sbChildGrade.getThumb().setColorFilter(colorPassing, PorterDuff.Mode.SRC_IN);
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
        return childrenList.size();
    }

    /*ViewHolder class*/
    static class ViewHolder extends RecyclerView.ViewHolder {
        //Type
        ChildQuizGradeBean childGrade;
        //Views
        final RelativeLayout gradeLayout;
        final TextView tvChildGrade, tvChildName;
        final SeekBar sbChildGrade;

        /**
         * Views are looked up once per holder and then reused each time the row is bound to a
         * different child.
         */
        ViewHolder(View childView) {
            super(childView);

            //Initialize views
            gradeLayout = childView.findViewById(R.id.rlGrade);
            sbChildGrade = childView.findViewById(R.id.sbChildGrade);
            tvChildGrade = childView.findViewById(R.id.tvChildGrade);
            tvChildName = childView.findViewById(R.id.tvChildName);
        }
    }

}
