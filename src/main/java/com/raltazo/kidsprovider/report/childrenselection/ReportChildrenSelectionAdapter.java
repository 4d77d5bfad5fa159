/*
 * Shows the children of a class as rows with a name, a photo and a checkbox, and keeps the list of
 * selected child ids. Rows whose report is already approved show an approved icon instead of a
 * checkbox. They can't be selected by tapping or by select-all. Every change to the selection,
 * including a reset by updateData, is reported to the listener with the new count. The activity
 * reads the selection back as a comma-separated id string.
 */
package com.raltazo.kidsprovider.report.childrenselection;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.report.ChildReportStatusBean;
import com.raltazo.kidsprovider.utils.GeneralUtils;

import java.util.ArrayList;

public class ReportChildrenSelectionAdapter extends RecyclerView.Adapter<ReportChildrenSelectionAdapter.ViewHolder> {

    public static final int REPORT_STATUS_NOT_SET = 0;
    public static final int REPORT_STATUS_UPDATED = 1;
    /**
     * Rows with this status are shown as approved and are left out of every selection path.
     */
    private static final int REPORT_STATUS_APPROVED = 2;

    private ChildrenSelectionListener selectionListener;

    private Context mContext;
    private ArrayList<ChildReportStatusBean> childrenList;
    /**
     * Holds child ids rather than row positions, so a selection survives rows being recycled.
     */
    private ArrayList<Integer> selectedChildren;

    ReportChildrenSelectionAdapter(Context ctx, ArrayList<ChildReportStatusBean> childrenList, ChildrenSelectionListener selectionListener) {
        mContext = ctx;
        this.childrenList = childrenList;
        this.selectedChildren = new ArrayList<>();
        this.selectionListener = selectionListener;
        // Reports the starting count of 0 right away.
        triggerSelectionListener();
    }

    public void updateData(ArrayList<ChildReportStatusBean> childrenList) {
        // Starts a fresh empty selection, since old ids may not exist in the new list.
        this.selectedChildren = new ArrayList<>();
        this.childrenList = childrenList;
        notifyDataSetChanged();
        triggerSelectionListener();
    }

    public boolean anyChildrenSelected() {
        return selectedChildren.size() > 0;
    }

    public void updateCheck(boolean isChecked) {
        // Clearing first means that unchecking select-all also drops children that were ticked one
        // by one.
        selectedChildren.clear();
        if (isChecked)
            for (ChildReportStatusBean child : childrenList)
                if(child.reportStatus!=REPORT_STATUS_APPROVED)
                     selectedChildren.add(child.childID);
        notifyDataSetChanged();
        triggerSelectionListener();
    }

    public String getSelectedChildrenList() {
        // For example, selected ids 4, 7 and 12 become "4,7,12".
        return TextUtils.join(",", selectedChildren);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_report_selection, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final ReportChildrenSelectionAdapter.ViewHolder holder, final int position) {
        // Rows are recycled, so each bind sets every listener and visibility again instead of
        // relying on what an earlier row left behind.
        holder.childReportStatus = childrenList.get(position);
        holder.tvChildName.setText(holder.childReportStatus.childName);
        holder.chkChild.setChecked(selectedChildren.contains(holder.childReportStatus.childID));
        if (holder.childReportStatus.reportStatus!=REPORT_STATUS_APPROVED) {
            holder.chkChild.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    selectedChildren.remove(holder.childReportStatus.childID);
                    if (isChecked) {
                        selectedChildren.add(holder.childReportStatus.childID);
                    }
                    triggerSelectionListener();
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the row toggles the checkbox, which in turn runs the
                    // checkbox listener above.
                    holder.chkChild.setChecked(!holder.chkChild.isChecked());
                }
            });
            holder.chkChild.setVisibility(View.VISIBLE);
            holder.imgApproveStatus.setVisibility(View.GONE);
        } else {
            holder.itemView.setOnClickListener(null);
            // INVISIBLE keeps the checkbox's space, so an approved row keeps the same layout as
            // selectable rows.
            holder.chkChild.setVisibility(View.INVISIBLE);
            // The listener is removed so that a recycled checkbox on an approved row can't change
            // the selection.
            holder.chkChild.setOnCheckedChangeListener(null);
            holder.imgApproveStatus.setVisibility(View.VISIBLE);
        }
        // The photo is loaded with options built from the loading drawable.
        Glide.with(mContext).load(holder.childReportStatus.childPhoto)
                .apply(GeneralUtils.defaultImageOptions(R.drawable.loading))
                .into(holder.imgChild);
    }

    @Override
    public int getItemCount() {
        return childrenList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgChild)
        ImageView imgChild;
        @BindView(R.id.tvChildName)
        TextView tvChildName;
        @BindView(R.id.chkChild)
        CheckBox chkChild;
        @BindView(R.id.imgApproved)
        ImageView imgApproveStatus;

        ChildReportStatusBean childReportStatus;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void triggerSelectionListener() {
        // The listener may be null, and then selection changes are not reported.
        if (selectionListener != null)
            selectionListener.onSelectionChange(selectedChildren.size());
    }
}
