/*
 * Wires a daily-report fragment's fields to the views inside a given root view, and later releases
 * them. The constructor looks up each view by its layout id, checks it against the expected widget
 * type and stores it in the matching fragment field, so the fragment can use them straight away.
 * unbind() sets every one of those fields, and this object's own reference, back to null. The
 * constructor must run first, and unbind() may be called only once.
 */
package com.raltazo.kidsprovider.report.dailyreport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltazo.kidsprovider.R;

public class DailyReportFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; it is non-null from construction until unbind(), which is
   * how a second unbind() is detected.
   */
  private DailyReportFragment target;

  /**
   * Must run on the UI thread, with source being the fragment's inflated root. Each lookup is
   * required: Butter Knife's Utils throws, naming the quoted field in its message, if the id is
   * absent under source or the view is not of the given class.
   */
  @UiThread
  public DailyReportFragment_ViewBinding(DailyReportFragment target, View source) {
    this.target = target;

    // The quoted strings are used only in those error messages; they are not the ids.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.btnApprove = Utils.findRequiredViewAsType(source, R.id.btnApprove, "field 'btnApprove'", Button.class);
    // The id and field names differ here, and in several lines below (LegendLayout, tvpeetime,
    // btn1), so a layout rename must follow the R.id name, not the field name.
    target.legendLayout = Utils.findRequiredViewAsType(source, R.id.LegendLayout, "field 'legendLayout'", LinearLayout.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tvNotes, "field 'tvNotes'", TextView.class);
    target.cardNotes = Utils.findRequiredViewAsType(source, R.id.cardNotes, "field 'cardNotes'", CardView.class);
    target.cardRemarks = Utils.findRequiredViewAsType(source, R.id.cardRemarks, "field 'cardRemarks'", CardView.class);
    target.tvPee = Utils.findRequiredViewAsType(source, R.id.tvpeetime, "field 'tvPee'", TextView.class);
    target.tvPoop = Utils.findRequiredViewAsType(source, R.id.tvpootimes, "field 'tvPoop'", TextView.class);
    target.tvSleep = Utils.findRequiredViewAsType(source, R.id.tvsleeptime, "field 'tvSleep'", TextView.class);
    // The five tab buttons map in order: btn1 is the general tab and btn2 to btn5 are the four
    // list tabs.
    target.generalTab = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'generalTab'", RadioButton.class);
    target.List1Tab = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'List1Tab'", RadioButton.class);
    target.List2Tab = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'List2Tab'", RadioButton.class);
    target.List3Tab = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'List3Tab'", RadioButton.class);
    target.List4Tab = Utils.findRequiredViewAsType(source, R.id.btn5, "field 'List4Tab'", RadioButton.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.listtitle, "field 'tvListTitle'", TextView.class);
    // Layout ids List1 to List4 feed two check lists and then two number lists, in that order.
    target.CheckList1 = Utils.findRequiredViewAsType(source, R.id.List1, "field 'CheckList1'", RecyclerView.class);
    target.CheckList2 = Utils.findRequiredViewAsType(source, R.id.List2, "field 'CheckList2'", RecyclerView.class);
    target.NumberList1 = Utils.findRequiredViewAsType(source, R.id.List3, "field 'NumberList1'", RecyclerView.class);
    target.NumberList2 = Utils.findRequiredViewAsType(source, R.id.List4, "field 'NumberList2'", RecyclerView.class);
    target.listsLayout = Utils.findRequiredViewAsType(source, R.id.ListsLayout, "field 'listsLayout'", RelativeLayout.class);
    target.addPee = Utils.findRequiredViewAsType(source, R.id.btnaddpee, "field 'addPee'", RelativeLayout.class);
    target.addPoop = Utils.findRequiredViewAsType(source, R.id.btnpluspoo, "field 'addPoop'", RelativeLayout.class);
    target.minusPee = Utils.findRequiredViewAsType(source, R.id.btnminuspee, "field 'minusPee'", RelativeLayout.class);
    target.minPoop = Utils.findRequiredViewAsType(source, R.id.btnminuspoo, "field 'minPoop'", RelativeLayout.class);
    target.addSleep = Utils.findRequiredViewAsType(source, R.id.btnaddsleep, "field 'addSleep'", RelativeLayout.class);
    target.minusSleep = Utils.findRequiredViewAsType(source, R.id.btnminussleep, "field 'minusSleep'", RelativeLayout.class);
    // The numbered General_ ids do not follow field order: mood uses 9 to 12, food 1 to 4, drink 6
    // to 8, hygiene 15 to 17 and sleep 13 to 14. Typing these as ViewGroup accepts any layout
    // container used in the XML.
    target.moodTitleLayout = Utils.findRequiredViewAsType(source, R.id.General_9, "field 'moodTitleLayout'", ViewGroup.class);
    target.moodMorningLayout = Utils.findRequiredViewAsType(source, R.id.General_10, "field 'moodMorningLayout'", ViewGroup.class);
    target.moodNoonLayout = Utils.findRequiredViewAsType(source, R.id.General_11, "field 'moodNoonLayout'", ViewGroup.class);
    target.moodAfterNoonLayout = Utils.findRequiredViewAsType(source, R.id.General_12, "field 'moodAfterNoonLayout'", ViewGroup.class);
    target.foodTitleLayout = Utils.findRequiredViewAsType(source, R.id.General_1, "field 'foodTitleLayout'", ViewGroup.class);
    target.foodBreakfastLayout = Utils.findRequiredViewAsType(source, R.id.General_2, "field 'foodBreakfastLayout'", ViewGroup.class);
    target.foodLunchLayout = Utils.findRequiredViewAsType(source, R.id.General_3, "field 'foodLunchLayout'", ViewGroup.class);
    target.foodSnackLayout = Utils.findRequiredViewAsType(source, R.id.General_4, "field 'foodSnackLayout'", ViewGroup.class);
    target.drinkTitleLayout = Utils.findRequiredViewAsType(source, R.id.General_6, "field 'drinkTitleLayout'", ViewGroup.class);
    target.drinkWaterLayout = Utils.findRequiredViewAsType(source, R.id.General_7, "field 'drinkWaterLayout'", ViewGroup.class);
    target.drinkMilkLayout = Utils.findRequiredViewAsType(source, R.id.General_8, "field 'drinkMilkLayout'", ViewGroup.class);
    target.hygieneTitleLayout = Utils.findRequiredViewAsType(source, R.id.General_15, "field 'hygieneTitleLayout'", ViewGroup.class);
    target.hygienePeeLayout = Utils.findRequiredViewAsType(source, R.id.General_16, "field 'hygienePeeLayout'", ViewGroup.class);
    target.hygienePoopLayout = Utils.findRequiredViewAsType(source, R.id.General_17, "field 'hygienePoopLayout'", ViewGroup.class);
    target.sleepTitleLayout = Utils.findRequiredViewAsType(source, R.id.General_13, "field 'sleepTitleLayout'", ViewGroup.class);
    target.sleepLayout = Utils.findRequiredViewAsType(source, R.id.General_14, "field 'sleepLayout'", ViewGroup.class);
    target.Tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'Tabs'", RadioGroup.class);
    // The mood, meal and drink RadioGroups are bound separately from the Tabs group above.
    target.rgMood_morning = Utils.findRequiredViewAsType(source, R.id.rgmorning, "field 'rgMood_morning'", RadioGroup.class);
    target.rgMood_noon = Utils.findRequiredViewAsType(source, R.id.rgnoon, "field 'rgMood_noon'", RadioGroup.class);
    target.rgMood_afternoon = Utils.findRequiredViewAsType(source, R.id.rgafternoon, "field 'rgMood_afternoon'", RadioGroup.class);
    target.rgBreakfast = Utils.findRequiredViewAsType(source, R.id.rgbreakfastt, "field 'rgBreakfast'", RadioGroup.class);
    target.rgLunch = Utils.findRequiredViewAsType(source, R.id.rglunchh, "field 'rgLunch'", RadioGroup.class);
    target.rgSnack = Utils.findRequiredViewAsType(source, R.id.rgsnack, "field 'rgSnack'", RadioGroup.class);
    target.rgWater = Utils.findRequiredViewAsType(source, R.id.rgwater, "field 'rgWater'", RadioGroup.class);
    target.rgMilk = Utils.findRequiredViewAsType(source, R.id.rgmilk, "field 'rgMilk'", RadioGroup.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvday, "field 'tvDay'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvclass, "field 'tvClass'", TextView.class);
    target.rvChildTemperature = Utils.findRequiredViewAsType(source, R.id.rvChildTemperature, "field 'rvChildTemperature'", RecyclerView.class);
    target.temperatureTitleLayout = Utils.findRequiredViewAsType(source, R.id.layoutTemperatureTitle, "field 'temperatureTitleLayout'", ViewGroup.class);
  }

  /**
   * Releases the view references so the fragment no longer holds views after they are discarded.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads into a local first, so the check and the clearing below work on the same reference.
    DailyReportFragment target = this.target;
    // A second call finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the object reads as unbound from this point.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there must also be added to
    // this list.
    target.scroll = null;
    target.btnApprove = null;
    target.legendLayout = null;
    target.tvRemarks = null;
    target.tvNotes = null;
    target.cardNotes = null;
    target.cardRemarks = null;
    target.tvPee = null;
    target.tvPoop = null;
    target.tvSleep = null;
    target.generalTab = null;
    target.List1Tab = null;
    target.List2Tab = null;
    target.List3Tab = null;
    target.List4Tab = null;
    target.tvListTitle = null;
    target.CheckList1 = null;
    target.CheckList2 = null;
    target.NumberList1 = null;
    target.NumberList2 = null;
    target.listsLayout = null;
    target.addPee = null;
    target.addPoop = null;
    target.minusPee = null;
    target.minPoop = null;
    target.addSleep = null;
    target.minusSleep = null;
    target.moodTitleLayout = null;
    target.moodMorningLayout = null;
    target.moodNoonLayout = null;
    target.moodAfterNoonLayout = null;
    target.foodTitleLayout = null;
    target.foodBreakfastLayout = null;
    target.foodLunchLayout = null;
    target.foodSnackLayout = null;
    target.drinkTitleLayout = null;
    target.drinkWaterLayout = null;
    target.drinkMilkLayout = null;
    target.hygieneTitleLayout = null;
    target.hygienePeeLayout = null;
    target.hygienePoopLayout = null;
    target.sleepTitleLayout = null;
    target.sleepLayout = null;
    target.Tabs = null;
    target.rgMood_morning = null;
    target.rgMood_noon = null;
    target.rgMood_afternoon = null;
    target.rgBreakfast = null;
    target.rgLunch = null;
    target.rgSnack = null;
    target.rgWater = null;
    target.rgMilk = null;
    target.tvDay = null;
    target.tvClass = null;
    target.rvChildTemperature = null;
    target.temperatureTitleLayout = null;
  }
}
