/*
 * Shows the info bar for one class among several: center and class name, class image, child count
 * and a row of paging dots. newInstance stores the class position in the arguments, and
 * onCreateView reads it once and takes that class from the cached class list. A broadcast receiver
 * registered in onCreate updates the count with attendance for this class, and the flag it sets
 * keeps that text when the view is rebuilt. The camera and attendance buttons only forward to the
 * host activity.
 */
package com.raltazo.kidsprovider.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raltazo.kidsprovider.CustomApplication;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.ClassBean;
import com.raltazo.kidsprovider.beans.ClassDetailBean;
import com.raltazo.kidsprovider.utils.GeneralUtils;

import java.util.Locale;

public class ClassFragment extends Fragment{
	public Context mContext;
	@BindView(R.id.tvcentername)TextView tvCenterName;
	@BindView(R.id.tvclassname)TextView tvClassName;
	@BindView(R.id.tvkidsnumber)TextView tvKidsNumber;
	@BindView(R.id.llpaging)LinearLayout layoutPaging;
	@BindView(R.id.img_class)ImageView imgClass;
	@BindView(R.id.llbtncamera)ImageButton btnCamera;
	@BindView(R.id.llbtnattendance)ImageButton btnAttendance;
	
	private BroadcastReceiver classDataReceiver;

	/**
	 * position stays -1 until it is read from the arguments, and the receiver fills
	 * attendanceChildren.
	 */
	public int classesNumber , position = -1,attendanceChildren;
	public ClassDetailBean classBean;
	private boolean attendanceReceived;

	// Callback listeners
	public interface OnCameraSelectedListener {
		public void onCameraSelected();
		public void onAttendanceSelected();
	}

	/**
	 * Set in onAttach from the host activity and called by the two buttons.
	 */
	OnCameraSelectedListener mCallback;

	public static ClassFragment newInstance(int position) {
		ClassFragment f = new ClassFragment();
		Bundle args = new Bundle();
		args.putInt("com.raltazo.kidsprovider.INTENT_CLASS_POSITION", position);
		f.setArguments(args);
		return f;
	}

	/**
	 * The host must implement OnCameraSelectedListener; otherwise attaching fails with a
	 * ClassCastException naming the activity.
	 */
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		mContext = activity;
		try {
			mCallback = (OnCameraSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnCameraSelectedListener");
		}
	}

	/**
	 * The receiver lives from onCreate to onDestroy, not with the view. It uses the context saved
	 * in onAttach, which the lifecycle calls first.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		attendanceChildren = 0;
		IntentFilter classDataFilter = new IntentFilter();
		classDataFilter.addAction("com.raltazo.kidsprovider.ATTENDANCE_CHANGE");
		classDataReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if("com.raltazo.kidsprovider.ATTENDANCE_CHANGE".equals(intent.getAction())) {
					// Broadcasts for another class id are ignored, and until classBean is set all
					// broadcasts are ignored.
					if (classBean != null && classBean.classId.equals(intent.getStringExtra("com.raltazo.kidsprovider.SELECTED_CLASS"))){
						attendanceChildren = intent.getIntExtra("com.raltazo.kidsprovider.INTENT_ATTENDANCE_COUNT",0);
						// Remembered so that a later onCreateView shows the attendance text
						// instead of the plain count.
						attendanceReceived = true;
						tvKidsNumber.setText(String.format(Locale.ENGLISH,getString(R.string.tv_class_number_with_attendance),
								classBean.childrenNumber, attendanceChildren));
					}
				}
			}
		};
		mContext.registerReceiver(classDataReceiver, classDataFilter);
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Unregistering only while the field is set, then nulling it, keeps the same receiver from
		// being unregistered twice.
		if(classDataReceiver != null){
			mContext.unregisterReceiver(classDataReceiver);
			classDataReceiver = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		ViewGroup infobar = (ViewGroup) inflater.inflate(
				R.layout.classinfobar_fragment, container, false);
		ButterKnife.bind(this,infobar);
		CustomApplication application = (CustomApplication) getActivity().getApplication();
		ClassBean classes = application.cachingPreferences.getClasses();

		// populate data to fragment
		Bundle arguments = getArguments();
		// The position check makes the arguments be read only the first time a view is created for
		// this instance.
		if (arguments != null && position == -1) {
			position = arguments.getInt("com.raltazo.kidsprovider.INTENT_CLASS_POSITION");
			if(classes != null) {
				classBean = classes.classes.data.get(position);
				classesNumber = classes.classes.data.size();
			}
		}

		// The class count is refreshed on each view creation; without cached classes the previous
		// count is kept.
		if (classes != null) {
			classesNumber = classes.classes.data.size();
		}
		// Adds one dot per class with a 10 px right margin, and the current class gets a different
		// drawable. For example, 4 classes at position 1 give circle, current, circle, circle.
		for (int i = 0; i < classesNumber; i++) {
			ImageView imageView = new ImageView(getActivity().getApplicationContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 10, 0);
			if (i == position) {
				imageView.setBackgroundResource(R.drawable.currentcircle);
			} else {
				imageView.setBackgroundResource(R.drawable.circle);
			}
			layoutPaging.addView(imageView, params);
		}
		if (classes != null) {
			// Covers a view rebuilt when classBean was not set on the first pass, for example when
			// the cache was empty then.
			if (classBean == null) {
				classBean = classes.classes.data.get(position);
			}
		}
		if (classBean != null) {
			if (attendanceReceived) {
				tvKidsNumber.setText(String.format(Locale.ENGLISH,getString(R.string.tv_class_number_with_attendance),
						classBean.childrenNumber, attendanceChildren));
			} else {
				// Without attendance data, only the child count fills the string resource.
				tvKidsNumber.setText(String.format(getString(R.string.tv_class_number),String.valueOf(classBean.childrenNumber)));
			}
			tvClassName.setText(classBean.className);
			tvCenterName.setText(classBean.centerName);
			try {
				Glide.with(getActivity()).load(classBean.classImg)
						.apply(GeneralUtils.defaultImageOptions(R.drawable.loading))
						.into(imgClass);
			}catch (Exception e){
				Log.e("EX:","Could not load class image");
			}
		}
		btnCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallback.onCameraSelected();
			}
			
		});
		btnAttendance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallback.onAttendanceSelected();
			}

		});
		return infobar;
	}
}
