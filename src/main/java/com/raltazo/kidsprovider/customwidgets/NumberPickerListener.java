/*
 * Callback that NumberPicker fires after a button step changes its value.
 */
package com.raltazo.kidsprovider.customwidgets;

public interface NumberPickerListener {
	  void onEvent();
}
