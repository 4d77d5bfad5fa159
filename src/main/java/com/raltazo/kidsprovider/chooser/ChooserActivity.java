/*
 * Shows the source chooser grid and hands the tapped cell back to the calling activity as a
 * result, with position 0 or 1 stored in the "chooser" extra alongside RESULT_OK.
 */
package com.raltazo.kidsprovider.chooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.utils.GeneralUtils;

public class ChooserActivity extends Activity {
	private static final int CAMERA_TAB = 0;
	private static final int GALLERY_TAB = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GeneralUtils.checkOrientation(this);
		this.setContentView(R.layout.chooser_dialog);
		GridView gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(new ChooserAdapter(this));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
				Intent i = new Intent();
				if (position == CAMERA_TAB) {
					i.putExtra("chooser", CAMERA_TAB);
					setResult(RESULT_OK, i);
				} else if (position == GALLERY_TAB) {
					i.putExtra("chooser", GALLERY_TAB);
					setResult(RESULT_OK, i);
				}
				// Runs on every tap; a position other than 0 or 1 would close the activity with no
				// result set, which Android reports to the caller as RESULT_CANCELED.
				finish();
			}
		});
	}
}
