/*
 * Feeds a horizontal strip with one row per child, showing name, age, special needs and photo, and
 * highlights the row at the stored click position. getView takes a recycled row's holder from its
 * tag, or inflates a new row and binds a holder to it, then fills every view from that position's
 * ChildBean. The activity moves the highlight with setClickPosition followed by
 * notifyDataSetChanged.
 */
package com.raltazo.kidsprovider.report;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.ChildBean;
import com.raltazo.kidsprovider.utils.GeneralUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The ArrayAdapter base is given no items; getCount and getView read Children_beans directly, so
 * that list decides the row count.
 */
class ChildInfoAdapter extends ArrayAdapter<String> {

    private List<ChildBean> Children_beans;
    private Context mContext;
    /**
     * Row index drawn with the selected layout; an index matching no row, such as -1, leaves every
     * row unselected.
     */
    private int click_position;

    ChildInfoAdapter(Context context, int resource, List<ChildBean> data, int param) {
        super(context, resource);
        this.mContext = context;
        this.Children_beans = data;
        this.click_position = param;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        ChildViewHolder holder;
        // A recycled row already carries its holder in its tag; a new row stores its holder there
        // so later calls can reuse it.
        if (row != null) {
            holder = (ChildViewHolder) row.getTag();
        } else {
            LayoutInflater inflater = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            row = inflater.inflate(R.layout.unselected_image, parent, false);
            holder = new ChildViewHolder(row);
            row.setTag(holder);
        }
        holder.child = Children_beans.get(position);
        String strDob;
        // Birth dates are read as month/day/year, e.g. 03/15/2019; the formatter is lenient by
        // default, so 13/01/2020 is accepted as 01/01/2021 rather than failing.
        SimpleDateFormat inFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        try {
            Date date = inFormat.parse(holder.child.child_dob);
            // The birth time in milliseconds goes to GeneralUtils.getAge with the localized day,
            // month and year labels, and the returned text is shown as the age.
            strDob = GeneralUtils.getAge(date.getTime(), mContext.getString(R.string.tv_day), mContext.getString(R.string.tv_month), mContext.getString(R.string.tv_year));
        } catch (ParseException e) {
            // A date that does not match the pattern shows the no-age text instead.
            strDob = mContext.getString(R.string.noage);
        }
        holder.tvChildDob.setText(strDob);
        holder.tvChildName.setText(holder.child.childName);
        holder.tvSpecialNeeds.setText(holder.child.special_needs);
        holder.tvChildNameSelected.setText(holder.child.childName);
        holder.tvSpecialNeeds.setMovementMethod(new ScrollingMovementMethod());
        Glide.with(mContext).load(holder.child.child_photo).apply(GeneralUtils.defaultImageOptions(R.drawable.loading)).into(holder.image);
        Glide.with(mContext).load(holder.child.child_photo).apply(GeneralUtils.defaultImageOptions(R.drawable.loading)).into(holder.imgSelectedImage);

        // Show the selected or unselected layout depending on the clicked position
        if (position == this.click_position) {
            holder.selectedLayout.setVisibility(View.VISIBLE);
            holder.unselectedLayout.setVisibility(View.GONE);
            holder.rl.setBackgroundResource(R.drawable.selectedborder);
        } else {
            // Both branches set both layouts and the border, because a recycled row would
            // otherwise keep the highlight of the row it showed before.
            holder.selectedLayout.setVisibility(View.GONE);
            holder.unselectedLayout.setVisibility(View.VISIBLE);
            holder.rl.setBackgroundResource(R.drawable.customborder);
        }
        return row;
    }

    @Override
    public int getCount() {
        return Children_beans.size();
    }

    /**
     * Only stores the index; rows change only after the caller triggers a redraw such as
     * notifyDataSetChanged.
     */
    void setClickPosition(int position) {
        this.click_position = position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ChildViewHolder {
        ChildBean child;
        @BindView(R.id.childname)
        TextView tvChildName;
        @BindView(R.id.childname2)
        TextView tvChildNameSelected;
        @BindView(R.id.specialneeds)
        TextView tvSpecialNeeds;
        @BindView(R.id.childdob)
        TextView tvChildDob;
        @BindView(R.id.childimage)
        ImageView image;
        @BindView(R.id.selectedchildimage)
        ImageView imgSelectedImage;
        @BindView(R.id.imagesqaure)
        RelativeLayout rl;
        @BindView(R.id.unselectedLayout)
        RelativeLayout unselectedLayout;
        @BindView(R.id.selectedLayout)
        RelativeLayout selectedLayout;

        ChildViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
