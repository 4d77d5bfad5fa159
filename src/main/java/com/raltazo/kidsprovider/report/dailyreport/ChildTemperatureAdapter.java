/*
 * Shows a list of child temperature readings as editable rows, each with a value display, preset
 * buttons, +/- steps, a time field and a status icon. Every value edit goes through
 * setTemperatureText, which writes the value into the row's ChildTemperatureBean, marks it
 * non-empty and redraws the text and icon. Adding a row, clearing a row and picking a time are
 * handed to the ActionsListener along with the row position. getFilledItems then gives the caller
 * the non-empty beans, rounded to one decimal.
 */
package com.raltazo.kidsprovider.report.dailyreport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.report.ChildTemperatureBean;
import com.raltazo.kidsprovider.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

class ChildTemperatureAdapter extends RecyclerView.Adapter<ChildTemperatureAdapter.ViewHolder> {
    /**
     * This is the same list object the caller passed in. The adapter edits its beans in place, and
     * updateData swaps the reference.
     */
    private ArrayList<ChildTemperatureBean> itemsList;
    private LayoutInflater mInflater;
    Context mContext;
    private ActionsListener actionsListener;

    ChildTemperatureAdapter(Context context, ArrayList<ChildTemperatureBean> childTemperatureBeanList,
                            ActionsListener actionsListener) {
        this.mContext = context;
        this.itemsList = childTemperatureBeanList;
        this.actionsListener = actionsListener;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the beans not flagged empty, rounding each value to one decimal through a text round
     * trip. For example, 36.70000000149 formats to "36.7" and parses back to 36.7, and the rounded
     * value is written into the shared bean itself.
     */
    ArrayList<ChildTemperatureBean> getFilledItems() {
        ArrayList<ChildTemperatureBean> notEmptyItems = new ArrayList<>();
        for (ChildTemperatureBean item : itemsList) {
            if (!item.isEmpty) {
                if (item.temperatureValue != null) {
                    // English symbols keep '.' as the decimal separator, which Double.parseDouble
                    // requires; a comma from another locale would make the parse throw.
                    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
                    DecimalFormat decimalFormat = new DecimalFormat("##.#", symbols);
                    item.temperatureValue =
                            Double.parseDouble(decimalFormat.format(item.temperatureValue));
                }
                notEmptyItems.add(item);
            }
        }

        return notEmptyItems;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_child_temperature, parent, false);
        return new ViewHolder(view);
    }

    void updateData(ArrayList<ChildTemperatureBean> childTemperatureBeanList) {
        this.itemsList = childTemperatureBeanList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.temperatureItem = itemsList.get(position);
        // Each preset button sets the number stored in its view tag, so the tag must hold text
        // that Double.parseDouble accepts.
        holder.btn36.setOnClickListener(v -> setTemperatureText(Double.parseDouble(v.getTag().toString()), holder));
        holder.btn37.setOnClickListener(v -> setTemperatureText(Double.parseDouble(v.getTag().toString()), holder));
        holder.btn38.setOnClickListener(v -> setTemperatureText(Double.parseDouble(v.getTag().toString()), holder));
        holder.btn39.setOnClickListener(v -> setTemperatureText(Double.parseDouble(v.getTag().toString()), holder));
        holder.btn40.setOnClickListener(v -> setTemperatureText(Double.parseDouble(v.getTag().toString()), holder));

        holder.tvRecordTime.setText(!StringUtils.isNullorEmpty(holder.temperatureItem.recordedTime) ?
                holder.temperatureItem.recordedTime : mContext.getString(R.string.stringSetTime));

        // Draws the stored value. A null value clears the text and shows the neutral icon, while a
        // non-null value also sets isEmpty to false.
        setTemperatureText(holder.temperatureItem.temperatureValue, holder);

        holder.btnIncrement.setOnClickListener(v -> {
            // A missing value starts from 0, so the first + tap gives 0.1. The float step adds 0.1
            // with float error: 36.6 becomes about 36.7000000015, which displays as 36.7.
            double temp = holder.temperatureItem.temperatureValue != null ?
                    holder.temperatureItem.temperatureValue : 0;
            setTemperatureText(temp + .1f, holder);
        });

        holder.btnDecrement.setOnClickListener(v -> {
            double temp = holder.temperatureItem.temperatureValue != null ?
                    holder.temperatureItem.temperatureValue : 0;
            setTemperatureText(temp - .1f, holder);
        });

        holder.btnAddItem.setOnClickListener(v -> {
            if (actionsListener != null)
                actionsListener.onAddRow();
        });

        // Both the clear and the time-picker callbacks receive the position captured at this bind.
        holder.btnDeleteTemp.setOnClickListener(v -> {
            if (actionsListener != null)
                actionsListener.onClearItem(position);
        });

        holder.tvRecordTime.setOnClickListener(v -> {
            if (actionsListener != null)
                actionsListener.openTimePicker(position);
        });

        // Only the first row shows the add button, and INVISIBLE keeps its layout space on the
        // other rows. The last row hides its separator.
        holder.btnAddItem.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        holder.bottomSeparator.setVisibility(position == itemsList.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    private void setTemperatureText(Double temperatureValue, ViewHolder holder) {
        holder.temperatureItem.temperatureValue = temperatureValue;
        if (holder.temperatureItem.temperatureValue != null) {
            holder.temperatureItem.isEmpty = false;
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
            // At most one decimal is shown, and a trailing zero is dropped: 37.0 shows as "37",
            // and 38.25 shows as "38.2" under DecimalFormat's default half-even rounding.
            DecimalFormat decimalFormat = new DecimalFormat("#.#", symbols);
            holder.tvTemperature.setText(String.format(Locale.ENGLISH, "%s", decimalFormat.format(temperatureValue)));
            double doubleTemp = Double.parseDouble(decimalFormat.format(temperatureValue));
            // The icon is chosen from the rounded value: above 39 is very high, above 37.5 is
            // high, below 36.5 is low, and anything else is normal. So 37.5 and 36.5 both count as
            // normal, and 39.0 counts as high.
            int tempImgId = doubleTemp > 39 ? R.drawable.ic_temperature_very_high :
                    doubleTemp > 37.5 ? R.drawable.ic_temperature_high :
                            doubleTemp < 36.5 ? R.drawable.ic_temperature_low :
                                    R.drawable.ic_temperature_normal;

            holder.imgTemperature.setImageDrawable(ContextCompat.getDrawable(
                    mContext, tempImgId));
        } else {
            holder.tvTemperature.setText("");
            holder.imgTemperature.setImageDrawable(ContextCompat.getDrawable(
                    mContext, R.drawable.ic_temperature));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgTemperature)
        ImageView imgTemperature;

        @BindView(R.id.bottomSeparator)
        View bottomSeparator;

        @BindView(R.id.btnDeleteTemp)
        Button btnDeleteTemp;

        @BindView(R.id.btnIncrementTemp)
        Button btnIncrement;

        @BindView(R.id.btnDecrementTemp)
        Button btnDecrement;

        @BindView(R.id.tvTemperature)
        TextView tvTemperature;

        @BindView(R.id.tvRecordTime)
        TextView tvRecordTime;

        @BindView(R.id.btnAddItem)
        Button btnAddItem;

        @BindView(R.id.btnTemp36)
        Button btn36;

        @BindView(R.id.btnTemp37)
        Button btn37;

        @BindView(R.id.btnTemp38)
        Button btn38;

        @BindView(R.id.btnTemp39)
        Button btn39;

        @BindView(R.id.btnTemp40)
        Button btn40;
        /**
         * The bean currently bound to this row. It is reassigned on every bind and read by the
         * click handlers.
         */
        ChildTemperatureBean temperatureItem;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for row actions the adapter does not handle itself; each one is skipped when no
     * listener was given.
     */
    interface ActionsListener {
        void onAddRow();

        void onClearItem(int position);

        void openTimePicker(int position);
    }

}
