/*
 * Lets a provider edit one child's daily report, covering food, mood, drinks, sleep, hygiene,
 * temperature rows, notes, remarks and up to four checklist or number-list tabs. The report comes
 * from the hosting activity and is rendered into the widgets by renderReportData. getReportData
 * copies widget state back into the same ChildReportBean, and postChildReport sends it with an
 * approve flag. The pee, poop and sleep counters and the temperature rows are held in fields and
 * reach the report only through getReportData. The list tabs edit the ListItemBean objects inside
 * listVariants in place, so adapters, rendering and collection all share them.
 */
package com.raltazo.kidsprovider.report.dailyreport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.report.ChildReportBean;
import com.raltazo.kidsprovider.beans.report.ChildTemperatureBean;
import com.raltazo.kidsprovider.beans.report.ListBean;
import com.raltazo.kidsprovider.beans.report.ListItemBean;
import com.raltazo.kidsprovider.beans.report.NumberListItemBean;
import com.raltazo.kidsprovider.beans.report.ReportItemsVisibility;
import com.raltazo.kidsprovider.commons.ConstantStrings;
import com.raltazo.kidsprovider.report.ChildReportActivity;
import com.raltazo.kidsprovider.report.ReportActionListener;
import com.raltazo.kidsprovider.report.ReportFragment;
import com.raltazo.kidsprovider.report.childrenselection.ReportChildrenSelectionActivity;
import com.raltazo.kidsprovider.utils.DateUtils;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.ProviderUtils;
import com.raltazo.kidsprovider.utils.ReportUtils;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements three listener roles: save, reset and child-change actions from the report activity,
 * add, clear and time actions from the temperature rows, and the time picker's result.
 */
public class DailyReportFragment extends ReportFragment implements ReportActionListener, ChildTemperatureAdapter.ActionsListener, TimePickerDialog.OnTimeSetListener{
	/**
	 * Bundle key for the section visibility flags. Both ShowGeneralData and TabsItemsVisibility
	 * dereference these flags, so the fragment must be built through newInstance.
	 */
	public static final String ARG_REPORT_VISIBILITY = "ARG_REPORT_VISIBILITY";
	/**
	 * Intent extra carrying the approve flag (1 means approve) to the children selection screen in
	 * group mode.
	 */
	public static final String ARG_APPROVE_STATUS = "ARG_APPROVE_STATUS";
	public static final String ARG_CAN_APPROVE = "ARG_CAN_APPROVE";

	@BindView(R.id.tvRemarks) TextView tvRemarks;
	@BindView(R.id.tvNotes) TextView tvNotes;
	@BindView(R.id.cardRemarks) CardView cardRemarks;
	@BindView(R.id.cardNotes) CardView cardNotes;

	@BindView(R.id.rvChildTemperature) RecyclerView rvChildTemperature;
	@BindView(R.id.layoutTemperatureTitle) ViewGroup temperatureTitleLayout;

	/**
	 * Section rows hidden by ShowGeneralData when their visibility flag is 0. This code never sets
	 * them visible again, so their default comes from the layout.
	 */
	@BindView(R.id.General_1) ViewGroup foodTitleLayout;
	@BindView(R.id.General_2) ViewGroup foodBreakfastLayout;
	@BindView(R.id.General_3) ViewGroup foodLunchLayout;
	@BindView(R.id.General_4) ViewGroup foodSnackLayout;
	@BindView(R.id.General_16) ViewGroup hygienePeeLayout;
	@BindView(R.id.General_17) ViewGroup hygienePoopLayout;
	@BindView(R.id.General_13) ViewGroup sleepTitleLayout;
	@BindView(R.id.General_14) ViewGroup sleepLayout;
	@BindView(R.id.General_15) ViewGroup hygieneTitleLayout;
	@BindView(R.id.General_6) ViewGroup drinkTitleLayout;
	@BindView(R.id.General_7) ViewGroup drinkWaterLayout;
	@BindView(R.id.General_8) ViewGroup drinkMilkLayout;
	@BindView(R.id.General_9) ViewGroup moodTitleLayout;
	@BindView(R.id.General_10) ViewGroup moodMorningLayout;
	@BindView(R.id.General_11) ViewGroup moodNoonLayout;
	@BindView(R.id.General_12) ViewGroup moodAfterNoonLayout;

	/**
	 * The resource entry names List1 to List4 matter: ShowList picks the visible list by checking
	 * whether the name contains "List" plus the tab index.
	 */
	@BindView(R.id.List1) RecyclerView CheckList1;
	@BindView(R.id.List2) RecyclerView CheckList2;
	@BindView(R.id.List3) RecyclerView NumberList1;
	@BindView(R.id.List4) RecyclerView NumberList2;

	@BindView(R.id.LegendLayout) LinearLayout legendLayout;
	@BindView(R.id.ListsLayout) RelativeLayout listsLayout;
	@BindView(R.id.tabs) RadioGroup Tabs;
	@BindView(R.id.scroll) NestedScrollView scroll;
	@BindView(R.id.btnApprove) Button btnApprove;

	/**
	 * Each RadioButton in these groups carries a string tag holding its numeric value.
	 * setRadioGroupCheckedValue and getRadioIndex translate between that tag and the int stored in
	 * the report.
	 */
	@BindView(R.id.rgbreakfastt) RadioGroup rgBreakfast;
	@BindView(R.id.rglunchh) RadioGroup rgLunch;
	@BindView(R.id.rgsnack) RadioGroup rgSnack;
	@BindView(R.id.rgmorning) RadioGroup rgMood_morning;
	@BindView(R.id.rgnoon) RadioGroup rgMood_noon;
	@BindView(R.id.rgafternoon) RadioGroup rgMood_afternoon;
	@BindView(R.id.rgwater) RadioGroup rgWater;
	@BindView(R.id. rgmilk) RadioGroup rgMilk;
	@BindView(R.id.tvsleeptime) TextView tvSleep;
	@BindView(R.id.btnaddsleep) RelativeLayout addSleep;
	@BindView(R.id.btnminussleep) RelativeLayout minusSleep;

	@BindView(R.id.tvpootimes) TextView tvPoop;
	@BindView(R.id.btnpluspoo) RelativeLayout addPoop;
	@BindView(R.id.btnminuspoo) RelativeLayout minPoop;

	@BindView(R.id.tvpeetime) TextView tvPee;
	@BindView(R.id.btnaddpee) RelativeLayout addPee;
	@BindView(R.id.btnminuspee) RelativeLayout minusPee;

	@BindView(R.id.btn1) RadioButton generalTab;
	@BindView(R.id.btn2) RadioButton List1Tab;
	@BindView(R.id.btn3) RadioButton List2Tab;
	@BindView(R.id.btn4) RadioButton List3Tab;
	@BindView(R.id.btn5) RadioButton List4Tab;

	@BindView(R.id.listtitle) TextView tvListTitle;
	@BindView(R.id.tvday) TextView tvDay;
	@BindView(R.id.tvclass) TextView tvClass;

	private static final String ARG_LIST_VARIANTS = "ARG_LIST_VARIANTS";
	/**
	 * These indices equal ListBean.listIdentifier values and the digit in the List1 to List4 view
	 * ids, which is how tabs, titles, legends and lists are matched.
	 */
	private static final int CHECKLIST1_INDEX = 1;
	private static final int CHECKLIST2_INDEX = 2;
	private static final int NUMBER_LIST1_INDEX = 3;
	private static final int NUMBER_LIST2_INDEX = 4;

	private Unbinder unbinder;
	private ArrayList<ListBean> listVariants;
	private ReportItemsVisibility reportItemsVisibility;
	private ChildTemperatureAdapter temperatureAdapter;
	/**
	 * Holds the same list object the report carries, or a new one from onAddRow. onAddRow,
	 * onClearItem and onTimeSet change it in place and then push it to the adapter.
	 */
	ArrayList<ChildTemperatureBean> temperatureValues;

	private CheckListAdapter checkList1Adapter;
	private CheckListAdapter checkList2Adapter;
	private NumberListAdapter numberList1Adapter;
	private NumberListAdapter numberList2Adapter;
	private ChildReportBean childReport;
	private boolean providerCanApprove = false;

	/**
	 * Working copies of the counters. The report's -1 "unset" value is shown as 0. Sleep moves in
	 * steps of 0.25.
	 */
	private double sleep = 0;
	private int pee = 0;
	private int poop = 0;
	/**
	 * Point at entries of listVariants, so the adapters edit the same ListItemBean objects that
	 * getReportData later reads.
	 */
	private ListBean CheckList1items;
	private ListBean CheckList2items;
	private ListBean NumberList1items;
	private ListBean NumberList2items;

	/**
	 * Everything is passed through a serializable Bundle, so after the fragment is recreated
	 * listVariants and the visibility flags are deserialized copies, not the caller's objects.
	 */
	public static DailyReportFragment newInstance(ReportItemsVisibility reportItemsVisibility, ArrayList<ListBean> listVariants, boolean providerCanApprove) {
		DailyReportFragment fragment = new DailyReportFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_REPORT_VISIBILITY, reportItemsVisibility);
		args.putSerializable(ARG_LIST_VARIANTS, listVariants);
		args.putBoolean(ARG_CAN_APPROVE, providerCanApprove);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			listVariants = (ArrayList<ListBean>) getArguments().getSerializable(ARG_LIST_VARIANTS);
			reportItemsVisibility = (ReportItemsVisibility) getArguments().getSerializable(ARG_REPORT_VISIBILITY);
			providerCanApprove = getArguments().getBoolean(ARG_CAN_APPROVE);
		}



	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the ButterKnife bindings. Bound view fields must not be touched after this,
		// which is why the network callback checks getView() before updating the button.
		unbinder.unbind();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 final ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_daily_report,
				container, false);
		unbinder = ButterKnife.bind(this, view);
		// The adapter must exist before setSelectedChildReport runs at the end of this method,
		// because renderReportData pushes the temperature rows into it.
		temperatureAdapter = new ChildTemperatureAdapter(reportActivity, new ArrayList<>(), this);
		rvChildTemperature.setAdapter(temperatureAdapter);
		ShowGeneralData();
		btnApprove = view.findViewById(R.id.btnApprove);


		tvDay.setText(GeneralUtils.getCurrentDate("dd-MM-yyyy"));
		tvClass.setText(className);

		// In group mode the report is only checked for completeness here, then handed to the
		// children selection screen with approve status 1. For a single child,
		// updateChildReportData does the check and shows a confirmation dialog.
		btnApprove.setOnClickListener(v->{

			if(reportActivity.globalMode){
				if(isReportComplete()){
					requestSelectChildren(1);
				}else{
					Toast.makeText(reportActivity,R.string.incompleteReport,Toast.LENGTH_SHORT).show();
				}
			}else{
				updateChildReportData(1);
			}

		});

		TabsItemsVisibility();

		// Maps tab buttons to sections. The default branch covers btn5, which is the second number
		// list.
		Tabs.setOnCheckedChangeListener((group, checkedId) -> {
			switch (checkedId) {
				case R.id.btn1:
					ShowGeneralData();
					break;
				case R.id.btn2:
					ShowList(CHECKLIST1_INDEX);
					break;
				case R.id.btn3:
					ShowList(CHECKLIST2_INDEX);
					break;
				case R.id.btn4:
					ShowList(NUMBER_LIST1_INDEX);
					break;
				default:
					ShowList(NUMBER_LIST2_INDEX);
			}
		});

		// Lets the scroll view take focus ahead of its children, so focus can leave an input field
		// when the user scrolls.
		scroll.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		scroll.setFocusable(true);
		scroll.setFocusableInTouchMode(true);
		// touching the scroll view hides the soft keyboard
		scroll.setOnTouchListener((v, event) -> {
			InputMethodManager imm = (InputMethodManager) reportActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// Returning false leaves the touch unconsumed, so scrolling still works after the
			// keyboard is hidden.
			return false;
		});
		cardRemarks.setOnClickListener(v->{
			openTextInputFragment(tvRemarks.getText().toString(), ReportUtils.REPORT_TEXT_INPUT.TEXT_INPUT_REMARKS);
		});
		cardNotes.setOnClickListener(v->{
			openTextInputFragment(tvNotes.getText().toString(), ReportUtils.REPORT_TEXT_INPUT.TEXT_INPUT_NOTES);
		});

		// Runs last because rendering needs the temperature adapter and all bound views, and it
		// sets the approve button state.
		setSelectedChildReport();

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		reportActivity.setTitle(R.string.title_activity_reports);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-registers on every resume, so the activity's save and reset actions reach this
		// fragment again after another screen was on top.
		reportActivity.setReportActionsListener(this);
	}


	@Override
	public void onSaveClicked() {
		// Approve status 0 is a plain save. updateChildReportData still posts an incomplete report
		// in this case, after showing a warning toast.
		updateChildReportData(0);
	}

	@Override
	public void onResetClicked() {
		// Only the screen is reset to a blank report. Nothing is posted and the approval state is
		// left as it was.
		resetReport();
	}

	@Override
	public void onRemarkClicked() {

	}


	@Override
	public void onRetryClicked() {

	}


	/**
	 * Only hides sections, from flags where 0 means hidden. For drinks, water 0 and milk 1 hides
	 * just the water row and keeps the drink title, while both 0 also hides the title.
	 */
	public void ShowGeneralData() {
		scroll.setVisibility(View.VISIBLE);
		scroll.scrollTo(0, 0);

		legendLayout.setVisibility(View.GONE);
		listsLayout.setVisibility(View.GONE);
		//region hide items visibility
		if (reportItemsVisibility.food_visible == 0) {
			foodTitleLayout.setVisibility(View.GONE);
			foodBreakfastLayout.setVisibility(View.GONE);
			foodLunchLayout.setVisibility(View.GONE);
			foodSnackLayout.setVisibility(View.GONE);
		}
		if (reportItemsVisibility.mood_visible == 0) {
			moodTitleLayout.setVisibility(View.GONE);
			moodMorningLayout.setVisibility(View.GONE);
			moodNoonLayout.setVisibility(View.GONE);
			moodAfterNoonLayout.setVisibility(View.GONE);
		}
		if (reportItemsVisibility.water_visible == 0 && reportItemsVisibility.milk_visible == 0) {
			drinkTitleLayout.setVisibility(View.GONE);
			drinkWaterLayout.setVisibility(View.GONE);
			drinkMilkLayout.setVisibility(View.GONE);
		}else if (reportItemsVisibility.water_visible == 0) {
			drinkWaterLayout.setVisibility(View.GONE);
		}else if (reportItemsVisibility.milk_visible == 0) {
			drinkMilkLayout.setVisibility(View.GONE);
		}

		if (reportItemsVisibility.sleep_visible == 0) {
			sleepTitleLayout.setVisibility(View.GONE);
			sleepLayout.setVisibility(View.GONE);
		}
		if (reportItemsVisibility.hygiene_visible == 0) {
			hygieneTitleLayout.setVisibility(View.GONE);
			hygienePeeLayout.setVisibility(View.GONE);
			hygienePoopLayout.setVisibility(View.GONE);
		}
		if(reportItemsVisibility.temperature_visible == 0){
			rvChildTemperature.setVisibility(View.GONE);
			temperatureTitleLayout.setVisibility(View.GONE);
		}



	}

	/**
	 * Example: position 3 looks for a list with listType 2 and listIdentifier 3 to supply the
	 * legend, shows the RecyclerView whose id name contains "List3", hides the other lists, and
	 * sets the title from the list with identifier 3.
	 */
	public void ShowList(int position) {
		listsLayout.setVisibility(View.VISIBLE);
		//region legend
		if (position == NUMBER_LIST1_INDEX || position == NUMBER_LIST2_INDEX) {
			ArrayList<String> legend = new ArrayList<>();
			for (ListBean listVariant: listVariants) {
				// Only lists with listType 2 carry a legend. If no list matches, the empty list is
				// passed on and showLegend hides the legend layout.
				if (listVariant.listType == 2 && listVariant.listIdentifier == position) {
					legend = listVariant.listLegend;
					break;
				}
			}
			showLegend(legend);
		} else { //in case of Checklists hide legendLayout
			legendLayout.setVisibility(View.GONE);
		}
		//endregion

		for (int i = 0; i < listsLayout.getChildCount(); i++) {
			View child = listsLayout.getChildAt(i);
			if (child instanceof RecyclerView) {
				String tag = getResources().getResourceEntryName(child.getId());
				if (tag.contains("List" + (position))) {
					child.setVisibility(View.VISIBLE);
				} else {
					child.setVisibility(View.GONE);
				}
			}
		}
		//region set List Title
		scroll.setVisibility(View.GONE);
		for (ListBean listItem : listVariants) {
			if (listItem.listIdentifier == position) {
				tvListTitle.setText(listItem.listTitle);
				break;
			}
		}
		//endregion
	}

	//region setting data
	private void setSelectedChildReport() {
		// CheckReportApproval reads isReportApproved from this object, so the activity must hand
		// back a report here.
		childReport = reportActivity.getCurrentChildReport();
		renderReportData();
		CheckReportApproval(childReport.isReportApproved);
	}

	private void resetReport(){
		// Replaces the field with a blank report, which is what getReportData then fills and what
		// a later save posts.
		childReport = ReportUtils.getNewChildReport();
		renderReportData();
	}

	/**
	 * Renders in a fixed order: texts, lists, radio groups, counters, then temperature rows. An
	 * empty or missing temperature list gets one default row, so the table always has a row to
	 * edit.
	 */
	private void renderReportData(){
		tvNotes.setText(childReport.notes);
		tvRemarks.setText(childReport.remarks);
		setListData();
		setRadioButtons();
		setPeePoopSleep();
		temperatureValues = childReport.temperatureValues;
		if(temperatureValues==null||temperatureValues.size()==0){
			onAddRow();
		}
		temperatureAdapter.updateData(temperatureValues);
	}

	private void setRadioButtons() {

		//region food
		if (childReport.foodBreakfast != null) {
			setRadioGroupCheckedValue(childReport.foodBreakfast, rgBreakfast);
		}
		if (childReport.foodLunch != null) {
			setRadioGroupCheckedValue(childReport.foodLunch, rgLunch);
		}
		if (childReport.foodSnack != null) {
			setRadioGroupCheckedValue(childReport.foodSnack, rgSnack);
		}

		if (childReport.mood_morning != null) {
			setRadioGroupCheckedValue(childReport.mood_morning, rgMood_morning);
		}
		if (childReport.mood_noon != null) {
			setRadioGroupCheckedValue(childReport.mood_noon, rgMood_noon);
		}
		if (childReport.mood_afternoon != null) {
			setRadioGroupCheckedValue(childReport.mood_afternoon, rgMood_afternoon);
		}
		if (childReport.milk != null) {
			setRadioGroupCheckedValue(childReport.milk, rgMilk);
		}
		if (childReport.water != null) {
			setRadioGroupCheckedValue(childReport.water, rgWater);
		}
		//endregion
	}

	/**
	 * Example: index 2 checks the button tagged "2". A negative index, or one with no matching
	 * tag, clears the group.
	 */
	private void setRadioGroupCheckedValue(int index, RadioGroup radioGroup) {
		if (index < 0) {//nothing is checked
			//uncheck all activities in present radiogroup
			radioGroup.clearCheck();
			return;
		}

		final int COUNT = radioGroup.getChildCount();
		RadioButton radioButton;
		for (int i = 0; i < COUNT; i++) {
			View view = radioGroup.getChildAt(i);
			if (view instanceof RadioButton) {
				if (view.getTag() != null && view.getTag().equals(String.valueOf(index))) {
					radioButton = ((RadioButton) view);
					radioButton.setChecked(true);
					return;
				}
			}
		}
		radioGroup.clearCheck();
	}

	private void setPeePoopSleep() {
		// Listeners are set again on every render. They read the fields rather than captured
		// locals, so taps keep working on the current counts.
		pee = (childReport.pee == -1) ? 0 : childReport.pee;
		poop = (childReport.poop == -1) ? 0 : childReport.poop;
		sleep = (childReport.sleep == null || childReport.sleep == -1) ? 0 : childReport.sleep;

		tvPee.setText(String.format(getString(R.string.tvtimes), pee));
		tvPoop.setText(String.format(getString(R.string.tvtimes), poop));
		tvSleep.setText(ReportUtils.getSleepTimeString(sleep));


		addPee.setOnClickListener(v -> {
			pee++;
			// Counts above 9 only raise a warning toast; the increment is kept.
			if (pee > 9) {
				Toast.makeText(reportActivity, getString(R.string.tvareyousurepee), Toast.LENGTH_LONG).show();
			}
			tvPee.setText(String.format(getString(R.string.tvtimes), pee));
		});
		minusPee.setOnClickListener(v -> {
			if (pee > 0) {
				pee--;
				tvPee.setText(String.format(getString(R.string.tvtimes), pee));
			}
		});

		addPoop.setOnClickListener(v -> {
			poop++;
			if (poop > 9) {
				Toast.makeText(reportActivity, getString(R.string.tvareyousurepoop), Toast.LENGTH_LONG).show();
			}
			tvPoop.setText(String.format(getString(R.string.tvtimes), poop));
		});
		minPoop.setOnClickListener(v -> {
			if (poop > 0) {
				poop--;
				tvPoop.setText(String.format(getString(R.string.tvtimes), poop));
			}
		});

		// Each tap adds 0.25, which is exact in a double. Starting from 0, the warning first shows
		// on the 21st tap, when sleep reaches 5.25.
		addSleep.setOnClickListener(v -> {
			sleep += 0.25;
			tvSleep.setText(ReportUtils.getSleepTimeString(sleep));
			if (sleep > 5) {
				Toast.makeText(reportActivity, getString(R.string.tvareyousuresleep), Toast.LENGTH_LONG).show();
			}
		});
		minusSleep.setOnClickListener(v -> {
			// The guard stops the value going below 0, because steps of 0.25 from 0 always land
			// exactly on 0.
			if (sleep > 0) {
				sleep -= 0.25;
				tvSleep.setText(ReportUtils.getSleepTimeString(sleep));
			}
		});
	}

	/**
	 * With a report present, check marks and number values come from the report; otherwise they
	 * are cleared. This mutates the shared ListItemBean objects.
	 */
	private void setListData() {
		if (listVariants != null) {
			if (childReport != null) { // in case viewing previous report
				for (ListBean list : listVariants) {
					switch (list.listIdentifier) {
						case 1:
							for (ListItemBean item : list.listElements) {
								// An item is checked when its id, as a string, is in checkList1.
								// For example, id 7 is checked if checkList1 contains "7".
								item.isChecked = childReport.checkList1.contains(String.valueOf(item.listItemID));
							}
							CheckList1items = list;
							break;
						case 2:
							for (ListItemBean item : list.listElements) {
								item.isChecked = childReport.checkList2.contains(String.valueOf(item.listItemID));
							}
							CheckList2items = list;
							break;
						case 3:
							for (ListItemBean item : list.listElements) {
								item.itemValue = ReportUtils.getListItemValue(childReport.numberList1, item.listItemID);
							}
							NumberList1items = list;
							break;
						case 4:
							for (ListItemBean item : list.listElements) {
								item.itemValue = ReportUtils.getListItemValue(childReport.numberList2, item.listItemID);
							}
							NumberList2items = list;
							break;
					}
				}
			} else { //in case creating new report
				for (ListBean list : listVariants) {
					switch (list.listIdentifier) {
						case 1:
							for (ListItemBean item : list.listElements)
								item.isChecked = false;
							CheckList1items = list;
							break;
						case 2:
							for (ListItemBean item : list.listElements)
								item.isChecked = false;
							CheckList2items = list;
							break;
						case 3:
							for (ListItemBean item : list.listElements)
								item.itemValue = 0;
							NumberList1items = list;
							break;
						case 4:
							for (ListItemBean item : list.listElements)
								item.itemValue = 0;
							NumberList2items = list;
							break;
					}
				}
			}


	// Adapters and sticky header decorations are created only on the first render. Later renders
	// swap in the data, reattach the adapter and scroll to the top, so decorations are not
	// stacked.
	if(checkList1Adapter==null) {
		checkList1Adapter = new CheckListAdapter(reportActivity,CheckList1items);
		CheckList1.setAdapter(checkList1Adapter);
		StickyHeaderDecoration decoration1 = new StickyHeaderDecoration(checkList1Adapter, false);
		CheckList1.addItemDecoration(decoration1);
	}else{
		checkList1Adapter.updateData(CheckList1items);
		CheckList1.setAdapter(checkList1Adapter);
		CheckList1.scrollToPosition(0);
	}
	if(checkList2Adapter==null) {
		checkList2Adapter = new CheckListAdapter(reportActivity,CheckList2items);
		CheckList2.setAdapter(checkList2Adapter);
		StickyHeaderDecoration decoration1 = new StickyHeaderDecoration(checkList2Adapter, false);
		CheckList2.addItemDecoration(decoration1);
	}else{
		checkList2Adapter.updateData(CheckList2items);
		CheckList2.setAdapter(checkList2Adapter);
		CheckList2.scrollToPosition(0);
	}
if(numberList1Adapter==null) {
	numberList1Adapter = new NumberListAdapter(reportActivity,NumberList1items);
	NumberList1.setAdapter(numberList1Adapter);
	StickyHeaderDecoration decoration1 = new StickyHeaderDecoration(numberList1Adapter, false);
	NumberList1.addItemDecoration(decoration1);

}else{
	numberList1Adapter.updateData(NumberList1items);
	NumberList1.setAdapter(numberList1Adapter);
	NumberList1.scrollToPosition(0);

}
if(numberList2Adapter==null) {
	numberList2Adapter = new NumberListAdapter(reportActivity,NumberList2items);
	NumberList2.setAdapter(numberList2Adapter);
	StickyHeaderDecoration decoration1 = new StickyHeaderDecoration(numberList2Adapter, false);
	NumberList2.addItemDecoration(decoration1);

}else{
	numberList2Adapter.updateData(NumberList2items);
	NumberList2.setAdapter(numberList2Adapter);
	NumberList2.scrollToPosition(0);
}

		}
	}

	//endregion

	//region postChildReport
	private void postChildReport(ChildReportBean childReport, int doApprove) {
		// The progress indicator is dismissed in both callbacks, so every outcome clears it.
		reportActivity.showProgress();
		retrofit.create(HttpUtils.class)
				.postChildReport(childReport, providerID, childID, doApprove)
				.enqueue(new Callback<Void>() {
					@Override
					public void onResponse(Call<Void> call, Response<Void> response) {
						reportActivity.dismissProgress();
						int statusCode = response.code();
						if (response.isSuccessful()) {
							// With an approve request, only a 201 counts as approved. Any other
							// success code means the report was saved but left unapproved.
							if(doApprove == 1) {
								if (statusCode == 201) {//201 means the report has been approved
									childReport.isReportApproved = true;
									// Parents are notified only after a confirmed approval.
									ProviderUtils.notifyParents(retrofit,classID,childID,"1");
									// The callback can arrive after the view is gone, so the
									// button is updated only while a view exists. The report
									// object is still marked approved either way.
									if (getView() != null) CheckReportApproval(true);
									Toast.makeText(reportActivity, R.string.reportapproved, Toast.LENGTH_LONG).show();
								} else {
									Toast.makeText(reportActivity, R.string.report_saved_not_approved, Toast.LENGTH_LONG).show();
								}
							}else {
								Toast.makeText(reportActivity, R.string.reportsaved, Toast.LENGTH_LONG).show();
							}
							// The activity's stored copy is updated only on a successful response,
							// not on a 409 or a failure.
							reportActivity.updateChildSavedReport(childReport);
						} else if (statusCode == 409) {//409 Conflict means the report has already been approved
							Toast.makeText(reportActivity, reportActivity.getString(R.string.report_already_approved), Toast.LENGTH_LONG).show();
							childReport.isReportApproved = true;
							if (getView() != null) CheckReportApproval(true);
						} else {
							Toast.makeText(reportActivity, reportActivity.getString(R.string.reportsavefailed), Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onFailure(Call<Void> call, Throwable t) {
						reportActivity.dismissProgress();
						Toast.makeText(reportActivity, reportActivity.getString(R.string.reportsavefailed), Toast.LENGTH_LONG).show();
					}
				});
	}
	//endregion

	public void CheckReportApproval(boolean isApproved) {

		// An approved report keeps the button visible but disabled. An unapproved one shows an
		// enabled button only when the provider may approve, and otherwise hides it.
		if (isApproved) {
			btnApprove.setEnabled(false);
			btnApprove.setVisibility(View.VISIBLE);
			reportActivity.updateState(ChildReportActivity.REPORT_ACTIVITY_STATE.STATE_APPROVED);
		} else {
			reportActivity.updateState(ChildReportActivity.REPORT_ACTIVITY_STATE.STATE_IDLE);
			if (providerCanApprove) {
				btnApprove.setVisibility(View.VISIBLE);
				btnApprove.setEnabled(true);
			} else {
				btnApprove.setVisibility(View.GONE);
			}
		}
	}

	private void updateChildReportData(int approveStatus){
		// isReportComplete calls getReportData, which writes the current widget state into the
		// childReport field. That is why the field posted below holds the user's edits.
		if (!isReportComplete()) {
			Toast.makeText(reportActivity, R.string.incompleteReport, Toast.LENGTH_SHORT).show();
			if (approveStatus == 1) return;
		}
		if(approveStatus == 1) {
			// Approval asks for confirmation first. Choosing no does nothing.
			new AlertDialog.Builder(reportActivity,R.style.AlertDialogStyle).setTitle(getString(R.string.attention))
					.setMessage( getString(R.string.approvereportconfirmation))
					.setNegativeButton(getString(R.string.exit_no), null)
					.setPositiveButton(getString(R.string.exit_yes), (dialog, which) -> {
						postChildReport(childReport, approveStatus);
					})
					.create().show();
		}else {
			postChildReport(childReport, approveStatus);
		}
	}

	private boolean isReportComplete(){
		// Has a side effect: it copies the widget state into the childReport field before
		// checking.
		return ReportUtils.isReportComplete(getReportData(),reportItemsVisibility);
	}

	@Override
	public void requestSelectChildren(int approveStatus) {
		// The gathered report goes to the selection screen as an intent extra. This fragment posts
		// nothing on this path.
		ChildReportBean reportData = getReportData();
		Intent intent = new Intent(reportActivity, ReportChildrenSelectionActivity.class);
		intent.putExtra(ConstantStrings.ARG_REPORT_OBJECT,reportData);
		intent.putExtra(ARG_APPROVE_STATUS,approveStatus);
		reportActivity.startActivity(intent);
	}

	@Override
	public void onChildChanged(int newSelectedIndex, String childID) {
		// Renders a blank report first and then the activity's current report for the new child,
		// and returns to the general tab. Checking generalTab fires the tab listener when the tab
		// actually changes.
		this.childID = childID;
		resetReport();
		setSelectedChildReport();
		ShowGeneralData();
		generalTab.setChecked(true);
	}

	private ChildReportBean getReportData(){

		// Writes into the existing report object rather than a copy, so the field always reflects
		// the last collection.
		ChildReportBean childReport = this.childReport;
		if (childReport == null)
			childReport = new ChildReportBean();

		childReport.foodBreakfast = getRadioIndex(rgBreakfast);
		childReport.foodLunch = getRadioIndex(rgLunch);
		childReport.foodSnack = getRadioIndex(rgSnack);
		childReport.mood_noon = getRadioIndex(rgMood_noon);
		childReport.mood_morning = getRadioIndex(rgMood_morning);
		childReport.mood_afternoon = getRadioIndex(rgMood_afternoon);
		childReport.water = getRadioIndex(rgWater);
		childReport. milk = getRadioIndex(rgMilk);

		childReport.notes = tvNotes.getText().toString();
		childReport.remarks = tvRemarks.getText().toString();

		childReport.pee = pee;
		childReport.poop = poop;
		childReport.sleep = sleep;

		// Only rows the adapter reports as filled are kept in the report.
		childReport.temperatureValues = temperatureAdapter.getFilledItems();

		if (listVariants != null) {
			// Checklists keep only checked ids and number lists keep only values above 0. For
			// example, item 5 checked and item 6 unchecked gives checkList1 = ["5"], and a number
			// item with value 0 is dropped.
			for (ListBean list : listVariants) {
				switch (list.listIdentifier) {
					case 1:
						childReport.checkList1 = new ArrayList<>();
						for (ListItemBean item : list.listElements)
							if (item.isChecked)
								childReport.checkList1.add(String.valueOf(item.listItemID));
						break;
					case 2:
						childReport.checkList2 = new ArrayList<>();
						for (ListItemBean item : list.listElements)
							if (item.isChecked)
								childReport.checkList2.add(String.valueOf(item.listItemID));
						break;
					case 3:
						childReport.numberList1 = new ArrayList<>();
						for (ListItemBean item : list.listElements)
							if (item.itemValue > 0) {
								NumberListItemBean i = new NumberListItemBean();
								i.itemValue = item.itemValue;
								i.itemKey = String.valueOf(item.listItemID);
								childReport.numberList1.add(i);
							}
						break;
					case 4:
						childReport.numberList2 = new ArrayList<>();
						for (ListItemBean item : list.listElements)
							if (item.itemValue > 0) {
								NumberListItemBean i = new NumberListItemBean();
								i.itemValue = item.itemValue;
								i.itemKey = String.valueOf(item.listItemID);
								childReport.numberList2.add(i);
							}
						break;
				}
			}
		}
		return childReport;
	}

//endregion

	//region tab items visibility
	public void TabsItemsVisibility() {

		// Tab captions come from each list's listTabTitle. Visibility is set separately from the
		// flags, so a tab can be hidden even when its list exists.
		if (listVariants != null) {
			for (ListBean listItem : listVariants) {
				switch (listItem.listIdentifier) {
					case CHECKLIST1_INDEX:
						List1Tab.setText(listItem.listTabTitle);
						break;
					case CHECKLIST2_INDEX:
						List2Tab.setText(listItem.listTabTitle);
						break;
					case NUMBER_LIST1_INDEX:
						List3Tab.setText(listItem.listTabTitle);
						break;
					case NUMBER_LIST2_INDEX:
						List4Tab.setText(listItem.listTabTitle);
						break;
				}
			}
		}
		List1Tab.setVisibility((reportItemsVisibility.checklist1_visible == 0) ? View.GONE : View.VISIBLE);
		List2Tab.setVisibility((reportItemsVisibility.checklist2_visible == 0) ? View.GONE : View.VISIBLE);
		List3Tab.setVisibility((reportItemsVisibility.numberlist1_visible == 0) ? View.GONE : View.VISIBLE);
		List4Tab.setVisibility((reportItemsVisibility.numberlist2_visible == 0) ? View.GONE : View.VISIBLE);
	}
	//endregion

	//region get radio btn index
	public Integer getRadioIndex(RadioGroup rg) {
		// Returns -1 when the view is gone or nothing is checked. getCheckedRadioButtonId gives -1
		// then, and findViewById(-1) yields null, so the tag is never read. The button is looked
		// up in the whole fragment view, and its tag is parsed as an int.
		View view = getView();
		if (view == null) return -1;

		int index = -1;
		int radioId = rg.getCheckedRadioButtonId();
		View view2 = view.findViewById(radioId);
		if (view2 instanceof RadioButton) {
			Object tag = view2.getTag();
			if (tag != null)
				index = Integer.parseInt((String) tag);
		}
		return index;
	}
	//endregion

	private void showLegend(ArrayList<String> legendList) {
		// Legend rows are found by reflection on R.id fields named legenditem1, legenditem2 and so
		// on. Entry i is shown as "i:text".
		View view = getView();
		if (view == null) return;
		// A null or empty legend hides the legend layout. ShowList has already hidden it for
		// checklists.
		if (legendList != null && legendList.size() > 0) {
			legendLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < legendList.size(); i++) {
				try {
					int itemIndex = i + 1;
					String legendItemString = itemIndex + ":" + legendList.get(i);
					Field field = R.id.class.getField("legenditem" + itemIndex);
					int viewId = field.getInt(null);
					((TextView) view.findViewById(viewId)).setText(legendItemString);
					view.findViewById(viewId).setVisibility(View.VISIBLE);

				} catch (IllegalAccessException | IllegalArgumentException | NoSuchFieldException e) {
					e.printStackTrace();
				}
			}
			// Hides the rows left over from a longer legend until a field or view is missing. For
			// example, with 3 entries, legenditem4 onward is hidden until no legenditemN id
			// exists.
			for (int i = legendList.size() + 1; ; i++) {
				try {
					View extraItem = view.findViewById(R.id.class.getField("legenditem" + i).getInt(null));
					if (extraItem == null) break;
					extraItem.setVisibility(View.GONE);
				} catch (IllegalAccessException | IllegalArgumentException | NoSuchFieldException e) {
					break;
				}
			}
		} else {
			legendLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAddRow() {
		// A null list is replaced by a new one that the report object does not hold. getReportData
		// reads the rows from the adapter, so they are still collected.
		if(temperatureValues==null){
			temperatureValues = new ArrayList<>();
		}
		temperatureValues.add(getDefaultRow());
		temperatureAdapter.updateData(temperatureValues);
	}

	/**
	 * A new empty bean is used as the default row. onTimeSet later fills in its time and marks it
	 * not empty.
	 */
	private ChildTemperatureBean getDefaultRow(){
		return new ChildTemperatureBean();
	}

	@Override
	public void onClearItem(int position) {
		// After a removal at least one row always remains, because clearing the last one adds a
		// fresh default row.
		temperatureValues.remove(position);
		if(temperatureValues.size()==0) onAddRow();
		temperatureAdapter.updateData(temperatureValues);
	}

	@Override
	public void openTimePicker(int position) {
		// AtomicInteger serves as a mutable out-parameter that DateUtils.parseTimeString fills.
		// With no recorded time, the picker opens at the current time.
		AtomicInteger hour = new AtomicInteger();
		AtomicInteger minute = new AtomicInteger();
		String recordedTime = temperatureValues.get(position).recordedTime;
		if(recordedTime!=null){
			DateUtils.parseTimeString(recordedTime,hour,minute);
		}else {
			Calendar calendar = Calendar.getInstance();
			hour.set(calendar.get(Calendar.HOUR_OF_DAY));
			minute.set(calendar.get(Calendar.MINUTE));
		}
		TimePickerDialog timePicker = TimePickerDialog.newInstance(this, hour.get(), minute.get(), false);
		// The row position is passed as the dialog tag, which is how onTimeSet finds the row to
		// update. The false argument turns off 24-hour mode.
		timePicker.show(reportActivity.getSupportFragmentManager(), position + "");
	}

	@Override
	public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
		// The tag is the row position set in openTimePicker. Setting isEmpty to false marks the
		// row as filled for the adapter.
		String tag = view.getTag();
		if (tag != null) {
			int position = Integer.parseInt(tag);
			temperatureValues.get(position).recordedTime = DateUtils.getTimeString(hourOfDay,minute);
			temperatureValues.get(position).isEmpty = false;
			temperatureAdapter.updateData(temperatureValues);
		}
	}

	/**
	 * Any dialog already shown under the same tag is removed first, so only one editor is open.
	 * The result goes only to the matching TextView and reaches the report when getReportData next
	 * runs.
	 */
	private void openTextInputFragment(String originalContent, ReportUtils.REPORT_TEXT_INPUT type){
		FragmentManager fragmentManager = getFragmentManager();
		if(fragmentManager==null) return;
		Fragment fragmentByTag = fragmentManager.findFragmentByTag("FRAGMENT_TAG_REPORT_TEXT_INPUT");
		if(fragmentByTag!=null) fragmentManager.beginTransaction().remove(fragmentByTag).commit();
		ReportTextInputFragment richTextEditFragment = ReportTextInputFragment.newInstance(originalContent,type);
		richTextEditFragment.setInteractionListener((content, tag)->{
			if(tag== ReportUtils.REPORT_TEXT_INPUT.TEXT_INPUT_NOTES){
				tvNotes.setText(content);
			}else if (tag== ReportUtils.REPORT_TEXT_INPUT.TEXT_INPUT_REMARKS){
				tvRemarks.setText(content);
			}
		});
		richTextEditFragment.show(fragmentManager,"FRAGMENT_TAG_REPORT_TEXT_INPUT");
	}


}
