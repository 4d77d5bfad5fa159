/*
 * Binds a checklist's items to checkbox rows in a RecyclerView and supplies sticky group headers
 * for them. The adapter holds the item and group lists taken from a ListBean. Each row's checkbox
 * and title tap write the checked state straight back into that row's ListItemBean, so the bean's
 * own item list records the user's ticks. Header ids come from each item's group id, and header
 * text is looked up from the group list.
 */
package com.raltazo.kidsprovider.report.dailyreport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.report.ListBean;
import com.raltazo.kidsprovider.beans.report.ListGroupBean;
import com.raltazo.kidsprovider.beans.report.ListItemBean;
import com.raltazo.kidsprovider.utils.ReportUtils;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

class CheckListAdapter extends RecyclerView.Adapter<CheckListAdapter.ViewHolder>
        implements StickyHeaderAdapter<CheckListAdapter.HeaderHolder> {
    /**
     * These are the same list objects held by the ListBean passed in, not copies, and updateData
     * replaces them wholesale.
     */
    private ArrayList<ListItemBean> itemsList;
    private ArrayList<ListGroupBean> groupsList;
    private LayoutInflater mInflater;
    private Context mContext;

    CheckListAdapter(Context context, ListBean checkListBean) {
        this.mContext = context;

        // A null bean yields empty lists, so getItemCount returns zero and no rows or headers are
        // drawn.
        if (checkListBean != null) {
            itemsList = checkListBean.listElements;
            groupsList = checkListBean.listGroups;
        } else {
            this.itemsList = new ArrayList<>();
            groupsList = new ArrayList<>();
        }

        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_checkitem, parent, false);
        return new ViewHolder(view);
    }

    void updateData(ListBean checkListBean) {
        if (checkListBean != null) {
            itemsList = checkListBean.listElements;
            groupsList = checkListBean.listGroups;
        } else {
            this.itemsList = new ArrayList<>();
            groupsList = new ArrayList<>();
        }

        // The whole list is refreshed because both lists may now be different objects, with no
        // per-item comparison.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The holder keeps its current bean so the listeners below, which are replaced on every
        // bind, update the item now shown rather than one from an earlier recycle.
        holder.listItem = itemsList.get(position);
        holder.chkListItemTitle.setText(holder.listItem.listItemText);
        holder.chkListItem.setChecked(holder.listItem.isChecked);

        // Tapping the title flips the checkbox. setChecked also fires the change listener set
        // below, and the explicit assignment keeps the bean in step either way.
        holder.chkListItemTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.chkListItem.setChecked(!holder.chkListItem.isChecked());
                holder.listItem.isChecked = holder.chkListItem.isChecked();
            }
        });

        holder.chkListItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                holder.listItem.isChecked = isChecked;
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox chkListItem;
        final AutofitTextView chkListItemTitle;
        ListItemBean listItem;

        ViewHolder(View itemView) {
            super(itemView);
            chkListItem = itemView.findViewById(R.id.chkListItem);
            chkListItemTitle = itemView.findViewById(R.id.tvCheckListItemTitle);
        }
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        String headerText = ReportUtils.getGroupTitle(getHeaderId(position), groupsList);
        viewholder.header.setText(headerText);
    }

    @Override
    public long getHeaderId(int position) {
        // Items with group id 0, and positions past the end, all get header id -1. For example,
        // items with group ids 5, 5, 0 give header ids 5, 5, -1.
        if (position < itemsList.size()) {
            if (itemsList.get(position).itemGroupID != 0) {
                return itemsList.get(position).itemGroupID;
            } else {
                return -1L;
            }
        } else {
            return -1L;
        }
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater
                .inflate(R.layout.layout_list_group_header, parent, false);
        return new HeaderHolder(view);
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView header;

        HeaderHolder(View itemView) {
            super(itemView);
            // The header layout's root view must itself be a TextView for this cast to hold.
            header = (TextView) itemView;
        }

    }

}
