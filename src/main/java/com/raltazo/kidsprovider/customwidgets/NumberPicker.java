/*
 * A minus, value, plus counter bounded by 0 and MAXIMUM, which is 6 unless setMaxValue changes it;
 * it starts at 3. Clicks call increment or decrement, which step value by one, update the text and
 * call the NumberPickerListener. A long press sets autoIncrement or autoDecrement and posts
 * RepetetiveUpdater on the handler. That repeats the step every REPEAT_DELAY milliseconds until
 * the touch listener clears the flag on release or cancel. setValue and SetValueText change the
 * display without notifying the listener.
 */
package com.raltazo.kidsprovider.customwidgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.raltazo.kidsprovider.R;

public class NumberPicker extends LinearLayout {
	NumberPickerListener mListener;
	/**
	 * Milliseconds between repeated steps while a button is held.
	 */
	final long REPEAT_DELAY = 50;
	final int MINIMUM = 0;
	private int MAXIMUM = 6;
	public ImageButton decrement;
	private Handler repeatUpdateHandler = new Handler();
	private boolean autoIncrement = false;
	private boolean autoDecrement = false;
	public Integer value = 3;
	public EditText valueText;
	public ImageButton increment;

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);

		// A width of 0 with weights makes the row split by weight. Each button gets 3.5 of 10
		// parts and the text gets 3, so about 35%, 30% and 35%.
		LayoutParams btnParams = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		btnParams.weight = 3.5F;
		btnParams.gravity = Gravity.CENTER;

		LayoutParams txtParams = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		txtParams.weight = 3.0F;
		txtParams.gravity = Gravity.CENTER;
		// All three views are created here because the addView calls below need them.
		initDecrementButton(context);

		initValueEditText(context);
		initIncrementButton(context);
		// Vertical puts increment on top; otherwise decrement is on the left.
		if (getOrientation() == VERTICAL) {
			addView(increment, btnParams);
			addView(valueText, txtParams);
			addView(decrement, btnParams);
		} else {
			addView(decrement, btnParams);
			addView(valueText, txtParams);
			addView(increment, btnParams);
		}

	}

	public void setNumberPickerListener(NumberPickerListener listener) {
		mListener = listener;
	}

	protected void myEventFired() {
		if (mListener != null)
			mListener.onEvent();
	}

	private void initIncrementButton(Context context) {
		increment = new ImageButton(context);
		increment.setImageResource(R.drawable.button_picker_add);
		increment.setBackgroundColor(Color.TRANSPARENT);
		increment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				increment();
			}
		});
		increment.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View paramView) {
				autoIncrement = true;
				repeatUpdateHandler.post(new RepetetiveUpdater());
				return false;
			}
		});
		increment.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Clearing the flag on ACTION_UP or ACTION_CANCEL ends the repeat chain at its next
				// run; returning false keeps click and long-click handling.
				if ((event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL)
						&& (autoIncrement)) {
					autoIncrement = false;
				}
				return false;
			}
		});
	}

	private void initValueEditText(Context context) {
		valueText = new EditText(context);
		// Disabled, so its text is set only by code in this class.
		valueText.setEnabled(false);
		valueText.setSingleLine(true);
		valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
		valueText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Each key event re-parses the whole text; empty or non-numeric text keeps the
				// previous value.
				Integer tempValue = value;
				try {
					value = Integer.parseInt(((EditText) v).getText()
							.toString());
				} catch (NumberFormatException e) {
					value = tempValue;
				}
				return false;
			}
		});
		valueText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)
					((EditText) v).selectAll();
			}
		});
		valueText.setBackgroundColor(Color.TRANSPARENT);
		valueText.setGravity(Gravity.CENTER);
		valueText.setText(value.toString());
		valueText.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	private void initDecrementButton(Context context) {
		decrement = new ImageButton(context);
		decrement.setImageResource(R.drawable.button_picker_subtract);
		decrement.setBackgroundColor(Color.TRANSPARENT);
		decrement.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				decrement();
			}
		});
		decrement.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View paramView) {
				autoDecrement = true;
				repeatUpdateHandler.post(new RepetetiveUpdater());
				return false;
			}
		});
		decrement.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Same stop rule as the increment button, but it clears autoDecrement.
				if ((event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL)
						&& (autoDecrement)) {
					autoDecrement = false;
				}
				return false;
			}
		});
	}

	public void increment() {
		// At MAXIMUM nothing changes and the listener is not called.
		if (value < MAXIMUM) {
			value = value + 1;
			valueText.setText(value.toString());

			if (mListener != null)
				mListener.onEvent();
		}
	}

	public void decrement() {
		// Stops at 0, the same bound as MINIMUM.
		if (value > 0) {
			value = value - 1;
			valueText.setText(value.toString());

			if (mListener != null)
				mListener.onEvent();
		}

	}

	public int getValue() {
		return value;
	}

	/**
	 * Values above MAXIMUM are clamped, negatives are ignored and the listener is not called. With
	 * MAXIMUM 6, setValue(9) gives 6 and setValue(-2) leaves value unchanged.
	 */
	public void setValue(int val) {
		if (val > MAXIMUM)
			val = MAXIMUM;
		if (val >= 0) {
			value = val;
			valueText.setText(value.toString());
		}
	}

    /**
     * Changes only the shown text, not value, so the next step starts from value. It logs at error
     * level on each call.
     */
    public void SetValueText(int val){
        Log.e("NumberPicker", "SetValueText");
        valueText.setText(String.valueOf(val));
    }
    
	/**
	 * Each run does one step and, while its flag is set, schedules a new instance after
	 * REPEAT_DELAY. At a bound the step does nothing, but the chain keeps running until the flag
	 * is cleared.
	 */
	class RepetetiveUpdater implements Runnable {
		@Override
		public void run() {
			if (autoIncrement) {
				increment();
				repeatUpdateHandler.postDelayed(new RepetetiveUpdater(),
						REPEAT_DELAY);
			} else if (autoDecrement) {
				decrement();
				repeatUpdateHandler.postDelayed(new RepetetiveUpdater(),
						REPEAT_DELAY);
			}
		}
	}
	
	/**
	 * The current value is not clamped, so a value above the new maximum stays until decrement
	 * lowers it.
	 */
	public void setMaxValue(int value)
	{
		MAXIMUM=value;
	}
}
