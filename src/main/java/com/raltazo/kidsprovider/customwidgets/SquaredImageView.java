/*
 * An ImageView that lets the superclass measure it and then sets its width equal to the measured
 * height, so it is always a square sized by its height.
 */
package com.raltazo.kidsprovider.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquaredImageView extends ImageView {
	public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {    
    	super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec); 
        setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
    }
}
