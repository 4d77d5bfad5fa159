/*
 * Feeds a list with one row per child, keeping the row's views in a ChildViewHolder stored as the
 * row's tag so recycled rows skip inflation and lookup. getView picks the camera toggle look from
 * photo permission and the birthday check, restores toggle states and shows the report status
 * icons. It also wires listeners that write back into the ChildBean, the shared selection array
 * and the host. The toggleSelection array passed in is the same object the caller holds, so
 * selections made here are visible to the caller. The context must be an Activity, and it must be
 * a MainActivity once the camera toggle changes.
 */
package com.raltazo.kidsprovider.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.ChildBean;
import com.raltazo.kidsprovider.beans.report.ReportItemsVisibility;
import com.raltazo.kidsprovider.profilepicture.ChildImagePreviewActivity;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.ReportUtils;
import com.raltazo.kidsprovider.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

class ChildrenAdapter extends ArrayAdapter<ChildBean> {
    /**
     * May be null, and then all three status icons stay hidden.
     */
    private ReportItemsVisibility reportItemsVisibility;
    private onChildActionListener onChildAction;
    private Context context;
    /**
     * Keyed by list position, with the child id as a string value; a position is present only
     * while its camera toggle is checked.
     */
    private SparseArray<String> toggleSelection;
    private String reportType;
    static class ChildViewHolder{
        @BindView(R.id.imgchildimg)ImageView imgChild;
        @BindView(R.id.rl_child)RelativeLayout rlChild;
        @BindView(R.id.tvchildname)TextView tvChildName;
        @BindView(R.id.tvchildspecialneeds)TextView tvSpecialNeeds;
        @BindView(R.id.tvbdate)TextView tvDOB;
        @BindView(R.id.togglecamera)ToggleButton cameraToggle;
        @BindView(R.id.toggleattendance)ToggleButton attendanceToggle;
        @BindView(R.id.imgapproved)ImageView imgApproved;
        @BindView(R.id.imgcomplete)ImageView imgComplete;
        @BindView(R.id.imgincomplete)ImageView imgIncomplete;
        /**
         * The child this row shows now; listeners read it when they fire, so they act on the
         * latest child bound to the recycled row.
         */
        ChildBean child;
        ChildViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    ChildrenAdapter(Context context,List<ChildBean> data, SparseArray<String> initialSelection,
                    ReportItemsVisibility mReportItemsVisibility, String reportType, onChildActionListener listener){
        super(context, R.layout.main_listitem,data);
        this.context = context;
        this.toggleSelection = initialSelection;
        this.reportItemsVisibility = mReportItemsVisibility;
        this.onChildAction = listener;
        this.reportType = reportType;
    }
    /**
     * Replaces the visibility rules and redraws every visible row so the status icons are
     * recomputed.
     */
    public void updateData(ReportItemsVisibility mReportItemsVisibility) {
        this.reportItemsVisibility = mReportItemsVisibility;
        notifyDataSetChanged();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String selectedChildId;
        View view = convertView;
        // Only a fresh row is inflated and given a holder; a recycled row already carries its
        // holder as its tag.
        if(view == null){
            view = ((Activity)context).getLayoutInflater().inflate(R.layout.main_listitem,parent,false);
            view.setTag(new ChildViewHolder(view));
        }
        final ChildViewHolder holder =(ChildViewHolder) view.getTag();
        holder.child = getItem(position);
        // Dates are parsed as month/day/year in English, for example "03/15/2018"; text in any
        // other form goes to the catch below.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.ENGLISH);
        try {
            // A null or empty date skips parsing and uses the plain camera backgrounds. A birthday
            // swaps in the cake backgrounds, with or without the can-take-photo look.
            if(!StringUtils.isNullorEmpty(holder.child.child_dob) && GeneralUtils.isBirthday(sdf.parse(holder.child.child_dob).getTime()))
            {
                if (holder.child.canTakePhoto)
                    holder.cameraToggle.setBackgroundResource(R.drawable.btncakeselectedstates);
                else
                    holder.cameraToggle.setBackgroundResource(R.drawable.btncakenopicselectedstates);
            }else if (holder.child.canTakePhoto){
                holder.cameraToggle.setBackgroundResource(R.drawable.btncameraselectedstates);
            }else {
                holder.cameraToggle.setBackgroundResource(R.drawable.btncameranopicselectedstates);
            }
        }catch (ParseException e) {
            Log.e("Ex:",e.toString());
            if (holder.child.canTakePhoto)
                holder.cameraToggle.setBackgroundResource(R.drawable.btncameraselectedstates);
            else
                holder.cameraToggle.setBackgroundResource(R.drawable.btncameranopicselectedstates);
        }
        //set tags
        holder.tvChildName.setTag( R.string.tagkeychildid,String.valueOf(holder.child.childID));
        holder.tvChildName.setTag( R.string.tagkeychildname,holder.child.childName);
        holder.tvChildName.setTag( R.string.tagkeychildphoto,holder.child.child_photo);
        holder.tvChildName.setTag( R.string.tagkeychilddob,holder.child.child_dob);
        //tagging toggle button with its position
        holder.cameraToggle.setTag(position);
        //Check the toggle button state by verifying if childId is in toggleSelection (with position as key) or no
        selectedChildId = toggleSelection.get(position);
        // get returns null for a position that is not in the array, which leaves the toggle
        // unchecked.
        if(selectedChildId != null){
            holder.cameraToggle.setChecked(true);
        } else {
            holder.cameraToggle.setChecked(false);
        }
        //setting camera toggle button listener for every child
        holder.cameraToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: with three children, checking positions 0, 1 and 2 makes the array size
                // 3, equal to getCount, so the host's isAllBalloonsSelected becomes true.
                // Unchecking any toggle sets it back to false. The key comes from the toggle's
                // tag, which holds the position of the row last bound.
                holder.child.isSelected = isChecked;
                if(isChecked) {
                    int key = (int) holder.cameraToggle.getTag();
                    toggleSelection.put(key, String.valueOf(holder.child.childID));
                    //mark all balloons selected once every child is in the selection
                    if(toggleSelection.size() == getCount()) ((MainActivity)context).isAllBalloonsSelected = true;
                }else{
                    int key = (int) holder.cameraToggle.getTag();
                    toggleSelection.remove(key);
                    ((MainActivity)context).isAllBalloonsSelected = false;
                }
            }
        });
        holder.cameraToggle.setTag(position);
        // The old listener is cleared before setChecked, so restoring the state of a recycled row
        // does not report an attendance change for it.
        holder.attendanceToggle.setOnCheckedChangeListener(null);
        holder.attendanceToggle.setChecked(holder.child.isPresent);
        holder.attendanceToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                holder.child.isPresent = isChecked;
                if(onChildAction != null)
                    onChildAction.onChildAttendanceUpdated(isChecked, position);
            }
        });
        holder.tvChildName.setText(holder.child.childName);
        holder.tvSpecialNeeds.setText(holder.child.special_needs);
        holder.tvDOB.setText(holder.child.child_dob);
        //show report status images
        if(!reportType.equals("2") && reportItemsVisibility != null) {
            // With reportType "2" or no visibility rules, no status icon shows. Otherwise the code
            // from ReportUtils picks one: 222 shows the incomplete icon, 333 the complete one and
            // 444 the approved one, and any other value hides all three.
            switch (ReportUtils.getReportStatus(holder.child.childReport, reportItemsVisibility)) {
                case 222:
                    holder.imgApproved.setVisibility(View.GONE);
                    holder.imgComplete.setVisibility(View.GONE);
                    holder.imgIncomplete.setVisibility(View.VISIBLE);
                    break;
                case 333:
                    holder.imgApproved.setVisibility(View.GONE);
                    holder.imgComplete.setVisibility(View.VISIBLE);
                    holder.imgIncomplete.setVisibility(View.GONE);
                    break;
                case  444:
                    holder.imgApproved.setVisibility(View.VISIBLE);
                    holder.imgComplete.setVisibility(View.GONE);
                    holder.imgIncomplete.setVisibility(View.GONE);
                    break;
                default:
                    holder.imgApproved.setVisibility(View.GONE);
                    holder.imgComplete.setVisibility(View.GONE);
                    holder.imgIncomplete.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.imgApproved.setVisibility(View.GONE);
            holder.imgComplete.setVisibility(View.GONE);
            holder.imgIncomplete.setVisibility(View.GONE);
        }
        holder.imgChild.setClickable(true);
        // Dims the photo to half alpha while pressed and restores it on release or cancel. A
        // release opens ChildImagePreviewActivity with the photo url and the child id as a string.
        // Returning true consumes every event, so the view's own click handling does not run.
        holder.imgChild.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        holder.imgChild.setAlpha(.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                        holder.imgChild.setAlpha(1f);
                        Intent imageIntent = new Intent(context,ChildImagePreviewActivity.class);
                        imageIntent.putExtra("INTENT_KEY_IMAGEURL", holder.child.child_photo);
                        imageIntent.putExtra("INTENT_KEY_CHILDRENIDS",holder.child.childID+"");
                        context.startActivity(imageIntent);
                        ((Activity)context).overridePendingTransition(R.anim.fade_in, R.anim.null_anim);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        holder.imgChild.setAlpha(1f);
                        break;
                }
                return true;
            }
        });
        // A tap elsewhere on the row passes only the position to the listener, if one was given.
        holder.rlChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onChildAction != null)
                    onChildAction.onChildClicked(position);
            }
        });
        // The photo loads asynchronously with options built around the loading drawable; any
        // exception from the setup is ignored and the row is still returned.
        try {
            Glide.with(getContext()).load(holder.child.child_photo)
                    .apply(GeneralUtils.defaultImageOptions(R.drawable.loading))
                    .into(holder.imgChild);
        }catch (Exception e){}

        return view;
    }

}
