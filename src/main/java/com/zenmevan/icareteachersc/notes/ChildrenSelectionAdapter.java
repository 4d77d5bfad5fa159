/*
 * Lists children as checkable rows in a RecyclerView and keeps the IDs of the checked ones in
 * selectedChildren. Every change to that list reports the new count to the listener. updateData
 * replaces the rows and seeds the selection from each child's isSelected flag. updateCheck selects
 * or clears the whole list at once, and a row's checkbox adds or removes its own child. A
 * reportStatus of 1 locks a row and shows the approved mark. A reportStatus of 444 changes how
 * select-all treats a child.
 */
package com.zenmevan.icareteachersc.notes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.kidsprovider.beans.providernotes.ChildProviderNoteBean;
import com.zenmevan.icareteachersc.databinding.ItemChildReportSelectionBinding;
import com.zenmevan.icareteachersc.report.childrenselection.ChildrenSelectionListener;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ChildrenSelectionAdapter extends RecyclerView.Adapter<ChildrenSelectionAdapter.ViewHolder> {
    private final Context mContext;

    private final ChildrenSelectionListener selectionListener;
    /**
     * Holds child IDs, not positions. It is the list handed out by getSelectedChildren, so callers
     * see later changes to it.
     */
    private final ArrayList<Integer> selectedChildren;
    private List<ChildProviderNoteBean> childrenList;

    ChildrenSelectionAdapter(@NonNull Context context,
                             ChildrenSelectionListener listener) {
        mContext = context;
        this.childrenList = new ArrayList<>();
        this.selectedChildren = new ArrayList<>();
        this.selectionListener = listener;

        // Reports a count of 0 at once, so the listener's count display starts at zero before any
        // data arrives.
        triggerSelectionListener();
    }

    /**
     * Keeps newData by reference and discards any earlier selection in favour of the children
     * flagged isSelected.
     */
    public void updateData(ArrayList<ChildProviderNoteBean> newData) {
        this.childrenList = newData;
        notifyDataSetChanged();

        selectedChildren.clear();
        for (ChildProviderNoteBean childBean : newData)
            if (childBean.isSelected)
                selectedChildren.add(childBean.childID);

        triggerSelectionListener();
    }

    List<Integer> getSelectedChildren() {
        return selectedChildren;
    }

    private void triggerSelectionListener() {
        if (selectionListener != null)
            selectionListener.onSelectionChange(selectedChildren.size());
    }

    boolean anyChildrenSelected() {
        return selectedChildren.size() > 0;
    }

    void updateCheck(boolean checkStatus) {
        selectedChildren.clear();
        // Select-all adds every child whose reportStatus is not 444, plus 444 children already
        // flagged isSelected. Clear keeps only those flagged 444 children. For example, statuses
        // [1, 444 flagged, 444 unflagged] give the first two IDs when checked and only the second
        // when unchecked.
        if (checkStatus) {
            for (ChildProviderNoteBean bean : childrenList)
                if (bean.reportStatus != 444 || bean.isSelected)
                    selectedChildren.add(bean.childID);
        } else {
            for (ChildProviderNoteBean bean : childrenList)
                if (bean.reportStatus == 444 && bean.isSelected)
                    selectedChildren.add(bean.childID);
        }
        notifyDataSetChanged();
        triggerSelectionListener();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemChildReportSelectionBinding binding = ItemChildReportSelectionBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return childrenList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ItemChildReportSelectionBinding binding;
        ChildProviderNoteBean childBean;

        ViewHolder(@NonNull ItemChildReportSelectionBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        void onBind(int position) {
            childBean = childrenList.get(position);
            binding.tvChildName.setText(childBean.childName);
            // A listener from an earlier bind may still be attached here. It reads the holder's
            // childBean field, which already points to this row, so it only re-applies the same
            // state.
            binding.chkChild.setChecked(selectedChildren.contains(childBean.childID));

            binding.chkChild.setOnCheckedChangeListener((buttonView, isChecked) -> {
                selectedChildren.remove(childBean.childID);
                if (isChecked)
                    selectedChildren.add(childBean.childID);
                triggerSelectionListener();
            });

            binding.getRoot().setOnClickListener(v -> {
                // Tapping the row toggles the checkbox, except for status 1 rows, which match the
                // disabled checkbox.
                if (childBean.reportStatus != 1)
                    binding.chkChild.setChecked(!binding.chkChild.isChecked());
            });

            if (childBean.reportStatus != 1) {
                binding.imgApproved.setVisibility(View.GONE);
                binding.chkChild.setEnabled(true);
            } else {
                binding.imgApproved.setVisibility(View.VISIBLE);
                binding.chkChild.setEnabled(false);
            }

            // Loads the child's photo into the row image with the shared default Glide options.
            Glide.with(mContext).load(childBean.childPhoto).apply(GeneralUtils.defaultImageOptions())
                    .into(binding.imgChild);
        }
    }
}
