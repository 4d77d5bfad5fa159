/*
 * Connects each view field of a ChildTemperatureAdapter.ViewHolder to the matching view in its row
 * layout, and later clears those references. The constructor looks up each id under the row's root
 * view and assigns the result to the holder. unbind drops the holder and nulls every field, and it
 * may be called only once.
 */
package com.raltazo.kidsprovider.report.dailyreport;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltazo.kidsprovider.R;

public class ChildTemperatureAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChildTemperatureAdapter.ViewHolder target;

    public ChildTemperatureAdapter$ViewHolder_ViewBinding(ChildTemperatureAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // from the row or the view is not of the given class. A layout mismatch therefore shows up
        // at bind time rather than as a later null.
        this.target.imgTemperature = Utils.findRequiredViewAsType(source,
                R.id.imgTemperature, "field 'imgTemperature'", ImageView.class);
        this.target.tvTemperature = Utils.findRequiredViewAsType(source,
                R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
        this.target.btnIncrement = Utils.findRequiredViewAsType(source,
                R.id.btnIncrementTemp, "field 'btnIncrement'", Button.class);
        this.target.btnDecrement = Utils.findRequiredViewAsType(source,
                R.id.btnDecrementTemp, "field 'btnDecrement'", Button.class);
        this.target.btnAddItem = Utils.findRequiredViewAsType(source,
                R.id.btnAddItem, "field 'btnAddItem'", Button.class);
        this.target.tvRecordTime = Utils.findRequiredViewAsType(source,
                R.id.tvRecordTime, "field 'tvRecordTime'", TextView.class);
        this.target.btn36 = Utils.findRequiredViewAsType(source,
                R.id.btnTemp36, "field 'btn36'", Button.class);
        this.target.btn37 = Utils.findRequiredViewAsType(source,
                R.id.btnTemp37, "field 'btn37'", Button.class);
        this.target.btn38 = Utils.findRequiredViewAsType(source,
                R.id.btnTemp38, "field 'btn38'", Button.class);
        this.target.btn39 = Utils.findRequiredViewAsType(source,
                R.id.btnTemp39, "field 'btn39'", Button.class);
        this.target.btn40 = Utils.findRequiredViewAsType(source,
                R.id.btnTemp40, "field 'btn40'", Button.class);
        this.target.btnDeleteTemp = Utils.findRequiredViewAsType(source,
                R.id.btnDeleteTemp, "field 'btnDeleteTemp'", Button.class);
        // Only a plain View is needed here, so this lookup checks that the view is present but not
        // its type.
        this.target.bottomSeparator = Utils.findRequiredView(source,
                R.id.bottomSeparator, "field 'bottomSeparator'");
    }

    @Override
    public void unbind() {
        ChildTemperatureAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the holder from keeping the row's views reachable through these
        // references.
        target.imgTemperature = null;
        target.tvTemperature = null;
        target.btnIncrement = null;
        target.btnDecrement = null;
        target.btnAddItem = null;
        target.tvRecordTime = null;
        target.btn36 = null;
        target.btn37 = null;
        target.btn38 = null;
        target.btn39 = null;
        target.btn40 = null;
        target.btnDeleteTemp = null;
        target.bottomSeparator = null;
    }
}
