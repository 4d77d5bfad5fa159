/*
 * Shows one editable row per evaluation remark, made of a title and an EditText. Each holder owns
 * a TextWatcher that remembers the row position and writes each edit straight into the remark
 * object at that position. Because of this, getListData returns the list with the user's edits
 * already applied, and it is the same list that was passed in.
 */
package com.zenmevan.icareteachersc.report.evaluationreport.remarks;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.beans.evaluationreport.remarks.EvaluationReportRemark;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

class EvaluationRemarksAdapter extends RecyclerView.Adapter<EvaluationRemarksAdapter.RemarkViewHolder> {
    /**
     * A global remark gets a fixed, centered title; a node remark shows its own
     * centered-vertically title from the data.
     */
    private static final int EVALUATION_REMARK_GLOBAL  = 1;
    private static final int EVALUATION_REMARK_NODE = 2;
    /**
     * This is the caller's list; edits change its elements in place.
     */
    private ArrayList<EvaluationReportRemark> reportRemarks;
    private Context mContext;
    private LayoutInflater mInflater;

    EvaluationRemarksAdapter(Context context, ArrayList<EvaluationReportRemark> remarks) {
        this.mContext = context;
        this.reportRemarks = remarks;
        this.mInflater = LayoutInflater.from(context);
    }

    void updateData(ArrayList<EvaluationReportRemark> remarks) {
        this.reportRemarks = remarks;
        this.notifyDataSetChanged();
    }

    ArrayList<EvaluationReportRemark> getListData() {
        return this.reportRemarks;
    }

    @Override
    public RemarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_evaluation_report_remark, parent, false);
        // The watcher is made once per holder and is reused each time the holder is rebound.
        return new RemarkViewHolder(view, new RemarksTextListener());
    }

    @Override
    public void onBindViewHolder(RemarkViewHolder holder, int position) {
        holder.reportRemark = reportRemarks.get(position);
        holder.etRemark.addTextChangedListener(holder.remarksListener);

        // Update position after registering the TextWatcher
        holder.remarksListener.updatePosition(holder.getAdapterPosition());
        // setText fires onTextChanged at once, which writes the same text back into the remark at
        // the position set just above; setting the position first stops it landing on the holder's
        // previous row.
        holder.etRemark.setText(holder.reportRemark.remarkText);

        if(holder.reportRemark.remarkType == EVALUATION_REMARK_GLOBAL) {
            holder.tvItemTitle.setText(R.string.evaluation_global_remark_title);
            holder.tvItemTitle.setGravity(Gravity.CENTER);
        } else {
            holder.tvItemTitle.setText(holder.reportRemark.remarkTitle);
            holder.tvItemTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    public int getItemCount() {
        return reportRemarks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The remark type is used as the view type, but onCreateViewHolder inflates the same
        // layout for every type.
        return reportRemarks.get(position).remarkType;
    }

    /**
     * An inner class, so it always reads the adapter's current list, including one swapped in by
     * updateData.
     */
    private class RemarksTextListener implements TextWatcher {
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.e("EvaluationRemarksAdapter", charSequence.toString());
            // Writes to the element at the stored position; for example, typing in row 2 sets
            // reportRemarks.get(2).remarkText.
            reportRemarks.get(position).remarkText = charSequence.toString();
        }

        @Override
        public void afterTextChanged(Editable editable) { }
    }

    class RemarkViewHolder extends RecyclerView.ViewHolder {
        AutofitTextView tvItemTitle;
        EditText etRemark;
        RemarksTextListener remarksListener;
        EvaluationReportRemark reportRemark;

        RemarkViewHolder(View itemView, RemarksTextListener listener) {
            super(itemView);
            this.remarksListener = listener;
            etRemark     = itemView.findViewById(R.id.etRemark);
            tvItemTitle  = itemView.findViewById(R.id.tvRemarkTitle);
        }
    }
}
