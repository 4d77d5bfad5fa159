/*
 * Shows a checkable list of children for a provider note and keeps the IDs of the ticked children
 * in selectedChildren, which both the rows and the owning screen read. updateData loads a list and
 * seeds the selection from each bean's isSelected flag, updateCheck rebuilds it for the select-all
 * box, and ticking a row edits it directly. Each of these paths ends in triggerSelectionListener,
 * which passes the new count to the listener. Rows whose reportStatus is 1 show the approved icon,
 * and the user cannot toggle them in the row.
 */
package com.raltazo.kidsprovider.notes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.providernotes.ChildProviderNoteBean;
import com.raltazo.kidsprovider.report.childrenselection.ChildrenSelectionListener;
import com.raltazo.kidsprovider.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.List;

public class ChildrenSelectionAdapter extends RecyclerView.Adapter<ChildrenSelectionAdapter.ViewHolder> {
    /**
     * Starts empty and is then replaced, not copied, by updateData, so it refers to the caller's
     * list.
     */
    private List<ChildProviderNoteBean> childrenList;
    private ArrayList<Integer> selectedChildren;

    private Context mContext;

    private ChildrenSelectionListener selectionListener;

    /**
     * Reports a count of 0 at once, so the listener's display starts from zero before any data
     * arrives.
     */
    ChildrenSelectionAdapter(Context context, ChildrenSelectionListener selectionListener) {
        this.mContext = context;
        childrenList = new ArrayList<>();
        selectedChildren = new ArrayList<>();
        this.selectionListener = selectionListener;
        triggerSelectionListener();
    }

    public void updateData(ArrayList<ChildProviderNoteBean> list) {
        this.childrenList = list;
        notifyDataSetChanged();

        // Rebuilt from scratch so ticks from an earlier list do not survive a reload; a list with
        // three beans flagged isSelected yields a count of 3.
        selectedChildren.clear();
        for (ChildProviderNoteBean childProviderNoteBean : list) {
            if (childProviderNoteBean.isSelected) {
                selectedChildren.add(childProviderNoteBean.childID);
            }
        }
        triggerSelectionListener();
    }

    /**
     * Hands out the adapter's own list, so later ticks also change what the caller holds.
     */
    List<Integer> getSelectedChildren() {
        return selectedChildren;
    }

    private void triggerSelectionListener() {
        if (selectionListener != null) {
            selectionListener.onSelectionChange(selectedChildren.size());
        }
    }

    boolean anyChildrenSelected() {
        return selectedChildren.size() > 0;
    }

    /**
     * With checked true, this adds each child whose reportStatus is not 444, plus any 444 child
     * already flagged isSelected. With false, it keeps only 444 children that are flagged. So an
     * unflagged 444 child is never added here, and a flagged 444 child stays selected either way.
     */
    void updateCheck(boolean checked) {
        selectedChildren.clear();
        if (checked) {
            for (ChildProviderNoteBean childBean : childrenList) {
                if (childBean.reportStatus != 444 || childBean.isSelected) {
                    selectedChildren.add(childBean.childID);
                }
            }
        } else {
            for (ChildProviderNoteBean childBean : childrenList) {
                if (childBean.reportStatus == 444 && childBean.isSelected) {
                    selectedChildren.add(childBean.childID);
                }
            }
        }
        // Rebinding all rows makes each checkbox reflect the rebuilt selection.
        notifyDataSetChanged();
        triggerSelectionListener();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_report_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.childBean = childrenList.get(position);
        holder.tvChildName.setText(holder.childBean.childName);
        // The tick comes from selectedChildren, not from the bean, so a reused holder shows the
        // current selection.
        holder.chkChild.setChecked(selectedChildren.contains(holder.childBean.childID));
        holder.chkChild.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectedChildren.remove(holder.childBean.childID);
                if (isChecked) {
                    selectedChildren.add(holder.childBean.childID);
                }
                triggerSelectionListener();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row flips the checkbox, which then runs the check listener
                // above; rows with reportStatus 1 ignore the tap.
                if (holder.childBean.reportStatus != 1) {
                    holder.chkChild.setChecked(!holder.chkChild.isChecked());
                }
            }
        });
        // reportStatus 1 disables the checkbox and shows imgApproved, and any other value does the
        // reverse; both branches are needed because holders are reused.
        if (holder.childBean.reportStatus != 1) {
            holder.imgApproved.setVisibility(View.GONE);
            holder.chkChild.setEnabled(true);
        } else {
            holder.imgApproved.setVisibility(View.VISIBLE);
            holder.chkChild.setEnabled(false);
        }

        // The photo loads with options that GeneralUtils builds from the loading drawable.
        Glide.with(mContext).load(holder.childBean.childPhoto)
                .apply(GeneralUtils.defaultImageOptions(R.drawable.loading))
                .into(holder.imgChild);
    }

    @Override
    public int getItemCount() {
        return childrenList.size();
    }

    /**
     * Holds the bean currently bound, so the click and check listeners act on this row's child.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ChildProviderNoteBean childBean;
        @BindView(R.id.imgChild)
        ImageView imgChild;
        @BindView(R.id.tvChildName)
        TextView tvChildName;
        @BindView(R.id.chkChild)
        CheckBox chkChild;
        @BindView(R.id.imgApproved)
        ImageView imgApproved;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
