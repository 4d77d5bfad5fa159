/*
 * Shows a list of evaluation remarks as editable rows and writes typed text straight back into the
 * remark objects the list holds, so the owner can read edits back through getListData without a
 * separate save step. Each row's view holder carries its own text listener, and binding points
 * that listener at the row's adapter position before the text is set. Remarks of the global type
 * get a fixed localized title centered, while every other type shows its own title aligned to the
 * start.
 */
package com.raltazo.kidsprovider.report.evaluationreport.remarks;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.evaluationreport.remarks.EvaluationReportRemark;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

class EvaluationRemarksAdapter extends RecyclerView.Adapter<EvaluationRemarksAdapter.RemarkViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<EvaluationReportRemark> reportRemarks;

    private static final int EVALUATION_REMARK_GLOBAL = 1;
    private static final int EVALUATION_REMARK_NODE = 2;

    EvaluationRemarksAdapter(Context context, ArrayList<EvaluationReportRemark> remarks) {
        this.mContext = context;
        this.reportRemarks = remarks;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the caller's list reference instead of copying it, so later edits land in the
     * caller's objects; notifyDataSetChanged makes every visible row rebind.
     */
    void updateData(ArrayList<EvaluationReportRemark> remarks) {
        this.reportRemarks = remarks;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, which already holds any text typed since the last updateData.
     */
    ArrayList<EvaluationReportRemark> getListData() {
        return this.reportRemarks;
    }

    @NonNull
    @Override
    public RemarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_evaluation_report_remark, parent, false);
        // Every view type inflates the same layout, and each holder gets a fresh listener so it
        // can track its own row position.
        return new RemarkViewHolder(itemView, new RemarksTextListener());
    }

    @Override
    public void onBindViewHolder(@NonNull RemarkViewHolder holder, int position) {
        holder.reportRemark = reportRemarks.get(position);
        // The listener is attached and repositioned before setText, so the change event that
        // setText fires writes the bound remark's own text back into that remark rather than into
        // the row's previous remark.
        holder.etRemark.addTextChangedListener(holder.remarksListener);
        holder.remarksListener.updatePosition(holder.getAdapterPosition());
        holder.etRemark.setText(holder.reportRemark.remarkText);
        // Type 1 shows the shared global title centered; any other value, such as 2, shows the
        // remark's own title at the start.
        if (holder.reportRemark.remarkType == EVALUATION_REMARK_GLOBAL) {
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
        // Reports remarkType as the view type; onCreateViewHolder inflates the same layout
        // whatever the value is.
        return reportRemarks.get(position).remarkType;
    }

    class RemarkViewHolder extends RecyclerView.ViewHolder{

        AutofitTextView tvItemTitle;
        EditText etRemark;
        RemarksTextListener remarksListener;
        EvaluationReportRemark reportRemark;

        RemarkViewHolder(View itemView, RemarksTextListener listener) {
            super(itemView);
            this.remarksListener = listener;
            tvItemTitle = itemView.findViewById(R.id.tvRemarkTitle);
            etRemark = itemView.findViewById(R.id.etRemark);
        }
    }

    /**
     * Holds the adapter position of the row it belongs to and copies each edit into the remark at
     * that index of the adapter's current list.
     */
    private class RemarksTextListener implements TextWatcher {

        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The lookup happens on every keystroke against the list current at that moment, so it
            // follows updateData replacements.
            EvaluationReportRemark reportRemark = reportRemarks.get(position);
            reportRemark.remarkText = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
