/*
 * Shows an evaluation report as one flat list in which every element is either a group title row
 * or an item row carrying the value chosen for it. Each item's value is looked up in a
 * SparseIntArray keyed by item ID and turned into legend text using the report's legend list.
 * Tapping an item row passes its element to the request listener. updateData swaps the report and
 * the value map together and redraws every row, and getChildReportItems turns the current map back
 * into a list of ID and value beans.
 */
package com.zenmevan.icareteachersc.report.evaluationreport;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.beans.evaluationreport.ChildEvaluationReportItemBean;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportDataBean;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportElementBean;
import com.zenmevan.icareteachersc.utils.ReportUtils;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

class EvaluationReportElementsAdapter extends RecyclerView.Adapter<EvaluationReportElementsAdapter.ViewHolder> {

    private final Context mContext;
    private final onEvaluationReportItemValueRequest dataRequestListener;
    private final LayoutInflater mInflater;
    /**
     * Supplies both the ordered elements shown as rows and the legend used to format item values.
     */
    private EvaluationReportDataBean reportData;
    /**
     * Maps item ID to the selected legend value, and items without an entry have no chosen value.
     */
    private SparseIntArray childItems;
    private static final int TYPE_LIST_ITEM     = 0;
    private static final int TYPE_LIST_TITLE    = 1;

    EvaluationReportElementsAdapter(Context context, EvaluationReportDataBean reportData, SparseIntArray childItems, onEvaluationReportItemValueRequest dataRequestListener) {
        this.mContext               = context;
        this.reportData             = reportData;
        this.childItems             = childItems;
        this.dataRequestListener    = dataRequestListener;
        this.mInflater              = LayoutInflater.from(mContext);
    }

    void updateData(EvaluationReportDataBean reportData, SparseIntArray childItems) {
        this.childItems = childItems;
        this.reportData = reportData;
        // Both the element list and the value map may change, so every row is rebound.
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EvaluationReportElementsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int layoutType) {
        View view;
        ViewHolder viewHolder;
        // layoutType is the value returned by getItemViewType, so non-item elements get the title
        // layout.
        if(layoutType == TYPE_LIST_TITLE) {
            view = mInflater.inflate(R.layout.item_evaluation_report_title, viewGroup, false);
            viewHolder = new TitleViewHolder(view);
        } else {
            view = mInflater.inflate(R.layout.item_evaluation_report, viewGroup, false);
            viewHolder = new ItemViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluationReportElementsAdapter.ViewHolder holder, int position) {
        // The type is worked out again from the same element, so the cast below matches the holder
        // that onCreateViewHolder built for this position.
        int layoutStatus = getItemViewType(position);
        holder.reportElement = reportData.elementsList.get(position);

        if(layoutStatus == TYPE_LIST_TITLE) {
            TitleViewHolder rowHolder = (TitleViewHolder) holder;
            ReportUtils.INSTANCE.setEvaluationReportTitleLayout(mContext, rowHolder.itemView, rowHolder.tvItemTitle, holder.reportElement);
        } else {
            ItemViewHolder rowHolder = (ItemViewHolder) holder;
            // Holders are recycled, so the click listener is set on every bind; it reads
            // reportElement when clicked and so reports the element currently bound to the row.
            rowHolder.itemView.setOnClickListener(view -> dataRequestListener.onReportElementValueRequest(rowHolder.reportElement));
            // An item with no map entry gets -1; for example, if item 12 has no entry, -1 and the
            // legend list go to the formatter.
            rowHolder.tvItemValue.setText(ReportUtils.INSTANCE.getEvaluationReportLegendValue(childItems.get(rowHolder.reportElement.itemID, -1), reportData.legendList));

            // The element's itemLevel decides the indent applied to the title text.
            ReportUtils.INSTANCE.setEvaluationReportTextPadding(rowHolder.tvItemTitle, holder.reportElement.itemLevel, rowHolder.reportElement.itemText);
        }
    }

    @Override
    public int getItemCount() {
        return reportData.elementsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        final EvaluationReportElementBean itemElement = reportData.elementsList.get(position);
        // is_item true gives an item row; false gives a title row.
        return (itemElement.is_item) ? TYPE_LIST_ITEM : TYPE_LIST_TITLE;
    }

    /**
     * Builds one bean per map entry in ascending key order; for example, {3→2, 7→5} gives [(3,2),
     * (7,5)], and an empty map gives an empty list.
     */
    ArrayList<ChildEvaluationReportItemBean> getChildReportItems() {
        final ArrayList<ChildEvaluationReportItemBean> reportItems = new ArrayList<>();

        for(int i = 0; i < childItems.size(); i++) {
            final ChildEvaluationReportItemBean item = new ChildEvaluationReportItemBean();
            item.reportItemID = childItems.keyAt(i);
            item.reportItemValue = childItems.get(item.reportItemID);
            reportItems.add(item);
        }

        return reportItems;
    }

    private static class TitleViewHolder extends ViewHolder {

        TitleViewHolder(View itemView) {
            super(itemView);
            tvItemTitle     = itemView.findViewById(R.id.tvEvaluationReportGroupTitle);
        }
    }

    private static class ItemViewHolder extends ViewHolder {
        final TextView tvItemValue;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvItemValue     = itemView.findViewById(R.id.tvItemValue);
            tvItemTitle     = itemView.findViewById(R.id.tvItemTitle);
        }
    }

    /**
     * Base holder shared by both row kinds; subclasses find tvItemTitle in their own layout and
     * onBindViewHolder sets reportElement.
     */
    abstract static class ViewHolder extends RecyclerView.ViewHolder {
        AutofitTextView tvItemTitle;
        EvaluationReportElementBean reportElement;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the element of an item row the user tapped.
     */
    interface onEvaluationReportItemValueRequest {
        void onReportElementValueRequest(EvaluationReportElementBean reportElement);
    }
}
