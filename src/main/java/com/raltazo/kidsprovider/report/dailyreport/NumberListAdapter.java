/*
 * Shows a report list's items as rows, each with a label and a number picker, under sticky group
 * headers. Rows read from and write to the ListItemBean objects held by the ListBean passed in, so
 * a picker change updates those same objects. Headers are keyed by each item's group id, and their
 * titles are looked up in the list's groups.
 */
package com.raltazo.kidsprovider.report.dailyreport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.report.ListBean;
import com.raltazo.kidsprovider.beans.report.ListGroupBean;
import com.raltazo.kidsprovider.beans.report.ListItemBean;
import com.raltazo.kidsprovider.customwidgets.NumberPicker;
import com.raltazo.kidsprovider.customwidgets.NumberPickerListener;
import com.raltazo.kidsprovider.utils.ReportUtils;

import java.util.ArrayList;

class NumberListAdapter extends RecyclerView.Adapter<NumberListAdapter.ViewHolder>
        implements StickyHeaderAdapter<NumberListAdapter.HeaderHolder> {
    /**
     * These hold the ListBean's own list references, not copies; a null ListBean gives two empty
     * lists instead.
     */
    private ArrayList<ListItemBean> itemsList;
    private ArrayList<ListGroupBean> groupsList;
    private LayoutInflater mInflater;
    Context mContext;

    NumberListAdapter(Context aContext, ListBean list){
        mContext = aContext;
        if(list != null){
            itemsList = list.listElements;
            groupsList = list.listGroups;
        }
        else{
            itemsList = new ArrayList<>();
            groupsList = new ArrayList<>();
        }
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.list_numberitem, parent, false);

        return new ViewHolder(itemView);
    }

    /**
     * Swaps in a new ListBean's lists and redraws every row, following the same null rule as the
     * constructor.
     */
    void updateData(ListBean list){
        if(list != null){
            itemsList = list.listElements;
            groupsList = list.listGroups;
        }
        else {
            itemsList = new ArrayList<>();
            groupsList = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The holder remembers its current item, so the listener below writes to whichever item is
        // bound now, even after the holder is recycled.
        holder.listItem = itemsList.get(position);
        holder.itemText.setText(holder.listItem.listItemText);
        // The listener is attached before the stored value is set on the picker.
        holder.itemValue.setNumberPickerListener(new NumberPickerListener() {
            @Override
            public void onEvent() {
                // Copies the picker's value back into the bound item, which changes the caller's
                // data in place.
                holder.listItem.itemValue =holder.itemValue.getValue();
            }
        });
        holder.itemValue.setValue(holder.listItem.itemValue);
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // Header text comes from the group whose id matches this row's header id.
        holder.header.setText(ReportUtils.getGroupTitle(getHeaderId(position),groupsList));
    }

    @Override
    public long getHeaderId(int position) {
        // Returns -1 for a position past the end or for an item whose group id is 0. For example,
        // items with group ids 0, 5, 5 give -1, 5, 5, so only the last two share a header.
        if(position < itemsList.size() && itemsList.get(position).itemGroupID !=0)
            return itemsList.get(position).itemGroupID;
        return -1;

    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.layout_list_group_header, parent, false);
        return new HeaderHolder(view);
    }


    static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView header;

        HeaderHolder(View itemView) {
            super(itemView);
            // The header layout's root must itself be a TextView, or this cast fails.
            header = (TextView) itemView;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        final TextView itemText;
        final NumberPicker itemValue;
        ListItemBean listItem;

        ViewHolder(View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.itemtext);
            itemValue = itemView.findViewById(R.id.Picker1);
            // Caps the picker at 6 for every row.
            itemValue.setMaxValue(6);
        }


    }
}
