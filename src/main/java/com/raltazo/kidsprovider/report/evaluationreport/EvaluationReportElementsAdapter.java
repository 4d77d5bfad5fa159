/*
 * Displays an evaluation report's elements in a RecyclerView with two row kinds: group titles and
 * value rows, chosen by each element's is_item flag. A value row shows the value stored for its
 * itemID in childItems, or -1 when none is stored, and a tap passes that row's element to the
 * listener so a value can be picked. childItems holds the very array the caller passes in, not a
 * copy, so the caller can change values in place and then redraw. getChildReportItems turns the
 * stored values back into beans for saving.
 */
package com.raltazo.kidsprovider.report.evaluationreport;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.evaluationreport.ChildEvaluationReportItemBean;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportDataBean;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportElementBean;
import com.raltazo.kidsprovider.utils.ReportUtils;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

/**
 * RecyclerView adapter to
 * Track changes to the elements of the report and any changes done by the user
 */
class EvaluationReportElementsAdapter extends RecyclerView.Adapter<EvaluationReportElementsAdapter.ViewHolder> {

    /**
     * View type codes: an element with is_item true maps to TYPE_LIST_ITEM (0), and any other
     * element maps to TYPE_LIST_TITLE (1).
     */
    private static final int TYPE_LIST_TITLE = 1;
    private static final int TYPE_LIST_ITEM = 0;
    private EvaluationReportDataBean reportData; //Holds the report layout
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Keys are element itemIDs and values are the chosen legend values; a missing key means no
     * value has been chosen for that element.
     */
    private SparseIntArray childItems; //Used to hold changes to the report values and to track if the data has been modified by the user

    private onEvaluationReportItemValueRequest dataRequestListener; //Used to open a picker

    EvaluationReportElementsAdapter(Context context, EvaluationReportDataBean reportData,
                                    int selectedReportRemarks,
                                    SparseIntArray initChildItems, onEvaluationReportItemValueRequest dataListener) {
        // Stores each reference as given; the inflater is created once from the context and reused
        // for every row.
        this.mContext = context;
        this.reportData = reportData;
        this.childItems = initChildItems;
        dataRequestListener = dataListener;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces both the layout and the value array, then rebinds every row, so it works whether
     * the layout, the values or both have changed.
     */
    void updateData(EvaluationReportDataBean newData, SparseIntArray childReportData) {
        this.childItems = childReportData;
        this.reportData = newData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EvaluationReportElementsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        // viewType comes from getItemViewType; any code other than TYPE_LIST_TITLE inflates the
        // value-row layout.
        if (viewType == TYPE_LIST_TITLE) {
            View titleView = mInflater.inflate(R.layout.item_evaluation_report_title, parent, false);
            viewHolder = new TitleViewHolder(titleView);
        } else {
            View itemView = mInflater.inflate(R.layout.item_evaluation_report, parent, false);
            viewHolder = new ItemViewHolder(itemView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int type = getItemViewType(position);
        //First, get the report element
        holder.reportElement = reportData.elementsList.get(position);

        if (type == TYPE_LIST_TITLE) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            ReportUtils.setEvaluationReportTitleLayout(mContext, titleViewHolder.itemView, titleViewHolder.tvItemTitle, holder.reportElement);
        } else {
            // Each bind replaces the row's click listener; the value text uses
            // childItems.get(itemID, -1), so an unset element passes -1 with the legend list to
            // ReportUtils.
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataRequestListener.onReportElementValueRequest(itemHolder.reportElement);
                }
            });

            //Set the text value of the report value
            itemHolder.tvItemValue.setText(ReportUtils.getEvaluationReportLegendValue(
                    childItems.get(itemHolder.reportElement.itemID, -1), reportData.legendList));
            ReportUtils.setEvaluationReportTextPadding(itemHolder.tvItemTitle, holder.reportElement.itemLevel, holder.reportElement.itemText);
        }
    }

    @Override
    public int getItemCount() {
        // reportData must be non-null; the row count equals the number of elements, titles
        // included.
        return reportData.elementsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an element with is_item true gives 0 and inflates item_evaluation_report; one
        // with is_item false gives 1 and inflates the title layout.
        return reportData.elementsList.get(position).is_item ? TYPE_LIST_ITEM : TYPE_LIST_TITLE;
    }

    /**
     * Builds one bean per stored entry, in ascending key order as SparseIntArray keeps its keys.
     * For example, {12→3, 40→5} gives (12,3) then (40,5). An empty array gives an empty list.
     */
    ArrayList<ChildEvaluationReportItemBean> getChildReportItems() {
        ArrayList<ChildEvaluationReportItemBean> reportItems = new ArrayList<>();

        for (int i = 0; i < childItems.size(); i++) {
            ChildEvaluationReportItemBean item = new ChildEvaluationReportItemBean();
            item.reportItemID = childItems.keyAt(i);
            item.reportItemValue = childItems.get(item.reportItemID);
            reportItems.add(item);
        }

        return reportItems;
    }

    interface onEvaluationReportItemValueRequest {
        void onReportElementValueRequest(EvaluationReportElementBean reportElement);
    }

    /**
     * Common base so onBindViewHolder can set reportElement and tvItemTitle on either subtype;
     * each subtype finds tvItemTitle under a different view id.
     */
    abstract class ViewHolder extends RecyclerView.ViewHolder {
        EvaluationReportElementBean reportElement;
        AutofitTextView tvItemTitle;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ItemViewHolder extends EvaluationReportElementsAdapter.ViewHolder {
        final TextView tvItemValue;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvItemValue = itemView.findViewById(R.id.tvItemValue);
            tvItemTitle = itemView.findViewById(R.id.tvItemTitle);
        }
    }

    private class TitleViewHolder extends EvaluationReportElementsAdapter.ViewHolder {
        TitleViewHolder(View itemView) {
            super(itemView);
            tvItemTitle = itemView.findViewById(R.id.tvEvaluationReportGroupTitle);
        }
    }
}
