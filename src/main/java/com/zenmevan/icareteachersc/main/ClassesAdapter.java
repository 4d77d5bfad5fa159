package com.zenmevan.icareteachersc.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.beans.provider.ProviderClassBean;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Adapter for the class list; the row whose classID equals selectedClassID is shown checked.
 */
public class ClassesAdapter extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater layoutInflater;
    private List<ProviderClassBean> classes;
    private int selectedClassID;

    ClassesAdapter(Context context, List<ProviderClassBean> classes, int selectedClassID) {
        mContext = context;
        this.classes = classes;
        this.selectedClassID = selectedClassID;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * List and selection are replaced together before redrawing, so the check mark follows the new
     * selection.
     */
    public void updateData(List<ProviderClassBean> classes, int selectedClassID) {
        this.classes = classes;
        this.selectedClassID = selectedClassID;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row
        classViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to reinflate it. We only inflate a new View when the view supplied by ListView is null
        if (convertView == null) {
            // With a null root, the row's own layout params are not resolved against the ListView.
            convertView = layoutInflater.inflate(R.layout.item_class, null);
            // We need to update the viewHolder information for each item of list as each view
            // has more than 1 field
            holder = new classViewHolder();
            holder.imgClass = convertView.findViewById(R.id.imgClass);
            holder.tvClassName = convertView.findViewById(R.id.tvClassName);
            holder.selectClass = convertView.findViewById(R.id.chkClass);
            // bind the data efficiently with the holder
            convertView.setTag(holder);
        } else {
            // get holder back...much faster than inflate
            holder = (classViewHolder) convertView.getTag();
        }

        // Get the class shown at this position
        final ProviderClassBean classBean = getItem(position);
        if (classBean != null) {
            // Set on every bind, true or false, because a recycled row keeps the check state of
            // the class it showed before.
            holder.selectClass.setChecked(classBean.classID == selectedClassID);
            holder.tvClassName.setText(classBean.className);
            Glide.with(mContext).load(classBean.classPhoto).apply(GeneralUtils.defaultImageOptions()).into(holder.imgClass);
            // The class ID is kept in the name view's tag so the row's class can be read back from
            // the view.
            holder.tvClassName.setTag(classBean.classID);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // classes must not be null, here or after updateData.
        return classes.size();
    }

    @Override
    public ProviderClassBean getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are list positions, not class IDs, so the same class can get a different ID after
        // updateData.
        return position;
    }

    private static class classViewHolder {
        ImageView imgClass;
        TextView tvClassName;
        CheckBox selectClass;
    }
}
