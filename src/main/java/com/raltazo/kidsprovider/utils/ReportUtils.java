/*
 * Static helpers for child daily reports and evaluation reports. They work out a report's status
 * from which fields are filled, under the per-section flags in ReportItemsVisibility. They also
 * style evaluation-report rows by nesting level and convert or look up report values.
 * getReportStatus and isReportComplete share the private mood, food and minor-data checks, which
 * count -1 as "not filled". getNewChildReport builds a report with those -1 values and empty lists
 * so the checks see it as blank.
 */
package com.raltazo.kidsprovider.utils;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.ReportBean;
import com.raltazo.kidsprovider.beans.evaluationreport.ChildEvaluationReportItemBean;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportElementBean;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportLegendItemBean;
import com.raltazo.kidsprovider.beans.report.ChildReportBean;
import com.raltazo.kidsprovider.beans.report.ChildTemperatureBean;
import com.raltazo.kidsprovider.beans.report.ListGroupBean;
import com.raltazo.kidsprovider.beans.report.NumberListItemBean;
import com.raltazo.kidsprovider.beans.report.ReportItemsVisibility;

import java.util.ArrayList;
import java.util.Locale;

public class ReportUtils {
    /**
     * Value indexes for the four choice states. The two radio-button sets below map the same
     * states to widget positions.
     */
    public static final int INDEX_EMPTY = 0;
    public static final int INDEX_HALF = 1;
    public static final int INDEX_FULL = 2;
    public static final int INDEX_NA = 3;

    public static final int RADIOBUTTON_INDEX_EMPTY = 4;
    public static final int RADIOBUTTON_INDEX_NA = 6;
    public static final int RADIOBUTTON_INDEX_HALF = 2;
    public static final int RADIOBUTTON_INDEX_FULL = 0;

    /**
     * Right-to-left positions for the same four states. Each state gets a different position than
     * in the left-to-right set above, so pick the set that matches the layout direction.
     */
    public static final int RTL_RADIOBUTTON_INDEX_EMPTY = 3;
    public static final int RTL_RADIOBUTTON_INDEX_NA = 1;
    public static final int RTL_RADIOBUTTON_INDEX_HALF = 5;
    public static final int RTL_RADIOBUTTON_INDEX_FULL = 7;

    /**
     * Distinct status codes returned by getReportStatus, so callers compare against these
     * constants rather than ordinal positions.
     */
    public static final int REPORT_STATUS_EMPTY = 111;
    public static final int REPORT_STATUS_INCOMPLETE = 222;
    public static final int REPORT_STATUS_COMPLETE = 333;
    public static final int REPORT_STATUS_APPROVED = 444;

    public static final int REPORT_GENERAL_IDENTIFIER = 0;
    public static final int REPORT_CHECK_LIST1_IDENTIFIER = 1;
    public static final int REPORT_CHECK_LIST2_IDENTIFIER = 2;
    public static final int REPORT_NUMBER_LIST1_IDENTIFIER = 3;
    public static final int REPORT_NUMBER_LIST2_IDENTIFIER = 4;


    public enum REPORT_TEXT_INPUT {
        TEXT_INPUT_REMARKS,
        TEXT_INPUT_NOTES
    }


    /**
     * Maps each item's reportItemID to its reportItemValue. If an ID repeats, the later item's
     * value wins. An empty list gives an empty array.
     */
    public static SparseIntArray convertChildData(ArrayList<ChildEvaluationReportItemBean> reportItemBeans) {
        SparseIntArray childReportDataArray = new SparseIntArray();

        for (ChildEvaluationReportItemBean reportItemBean : reportItemBeans) {
            childReportDataArray.put(reportItemBean.reportItemID, reportItemBean.reportItemValue);
        }

        return childReportDataArray;
    }

    public static String getLegendTextFormat(EvaluationReportLegendItemBean item) {
        String template = "%s = %s";
        // Locale.ENGLISH keeps the output the same whatever the device locale; for example value
        // "A" and title "Good" give "A = Good".
        return String.format(Locale.ENGLISH, template, item.reportLegendValue, item.reportLegendTitle);
    }


    /**
     * Returns the reportLegendValue of the first legend item whose ID matches, or an empty string
     * when none matches.
     */
    public static String getEvaluationReportLegendValue(int legendValue, ArrayList<EvaluationReportLegendItemBean> reportLegendItemBeans) {
        for (EvaluationReportLegendItemBean itemBean : reportLegendItemBeans) {
            if (itemBean.reportLegendID == legendValue) {
                return itemBean.reportLegendValue;
            }

        }
        return "";
    }

    public static void setEvaluationReportTextPadding(TextView itemTextView, int itemLevel, String itemText) {

        // The cast requires the TextView to sit in a LinearLayout; other layout params throw
        // ClassCastException.
        LinearLayout.LayoutParams textViewLayoutParams = (LinearLayout.LayoutParams) itemTextView.getLayoutParams();
        // Indents both sides by 25 pixels per level, so level 2 gets 50 px left and right and
        // level 0 gets none.
        textViewLayoutParams.setMargins(itemLevel * 25, 0, itemLevel * 25, 0);
        itemTextView.setLayoutParams(textViewLayoutParams);

        // Only level 1 shows the bare text; every other level, including 0, is prefixed with "> ".
        if (itemLevel == 1) {
            itemText = String.format(Locale.ENGLISH, "%s", itemText);
        } else {
            itemText = String.format(Locale.ENGLISH, "> %s", itemText);
        }
        itemTextView.setText(itemText);
    }

    public static void setEvaluationReportTitleLayout(Context context, View parentView, TextView childReportTemplateTextView, EvaluationReportElementBean reportElementBean) {

        // Levels 2 and 3 share a background and differ only in text colour. Any other level keeps
        // the view's current colours but still gets padding below.
        switch (reportElementBean.itemLevel) {

            case (1):
                parentView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorEvaluationTitleBackground));
                childReportTemplateTextView.setTextColor(ContextCompat.getColor(context, R.color.colorEvaluationTitleText));

                break;
            case (2):
                parentView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorEvaluationSubTitleBackground));
                childReportTemplateTextView.setTextColor(ContextCompat.getColor(context, R.color.colorEvaluationSubTitle1Text));

                break;
            case (3):
                parentView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorEvaluationSubTitleBackground));
                childReportTemplateTextView.setTextColor(ContextCompat.getColor(context, R.color.colorEvaluationSubTitle2Text));

                break;
            default:
                break;

        }

        setEvaluationReportTextPadding(childReportTemplateTextView, reportElementBean.itemLevel, reportElementBean.itemText);

    }

    /**
     * Null report gives EMPTY and an approved report gives APPROVED before any field is read.
     * Otherwise the result depends on whether food and mood are both hidden (visibility 0), which
     * switches between a "any content counts" rule and a "food/mood slots decide" rule.
     */
    public static int getReportStatus(ChildReportBean childReportBean, ReportItemsVisibility report_items_visibility) {
        if (childReportBean != null) {
            if (childReportBean.isReportApproved) {
                return REPORT_STATUS_APPROVED;
            }

            boolean is_food_invisible = (report_items_visibility.food_visible == 0);
            boolean is_mood_invisible = (report_items_visibility.mood_visible == 0);

            // With food and mood hidden, one piece of content is enough for COMPLETE. The only
            // route to INCOMPLETE is a half-entered temperature row.
            if(is_food_invisible & is_mood_invisible) {
                Boolean nurseryReportEmpty = false;
                // A row with both time and value sets the flag. A row with just one of them
                // returns INCOMPLETE at once, even if an earlier row was complete. Rows with
                // neither are ignored.
                if (report_items_visibility.temperature_visible == 1 && childReportBean.temperatureValues.size() > 0) {
                    for (ChildTemperatureBean item : childReportBean.temperatureValues) {
                        if (!StringUtils.isNullorEmpty(item.recordedTime) && item.temperatureValue != null) {
                            nurseryReportEmpty = true;
                        } else if (!StringUtils.isNullorEmpty(item.recordedTime) || item.temperatureValue != null) {
                            return REPORT_STATUS_INCOMPLETE;
                        }
                    }
                    if (nurseryReportEmpty)
                        return REPORT_STATUS_COMPLETE;
                }
                if (!StringUtils.isNullorEmpty(childReportBean.remarks)) {
                    return REPORT_STATUS_COMPLETE;
                } else if (!StringUtils.isNullorEmpty(childReportBean.notes)) {
                    return REPORT_STATUS_COMPLETE;
                } else if (childReportBean.checkList1 != null && childReportBean.checkList1.size() > 0) {
                    return REPORT_STATUS_COMPLETE;
                } else if (childReportBean.checkList2 != null && childReportBean.checkList2.size() > 0) {
                    return REPORT_STATUS_COMPLETE;
                } else if (childReportBean.numberList1 != null && childReportBean.numberList1.size() > 0) {
                    return REPORT_STATUS_COMPLETE;
                } else if (childReportBean.numberList2 != null && childReportBean.numberList2.size() > 0) {
                    return REPORT_STATUS_COMPLETE;
                } else if (((childReportBean.water != null && childReportBean.water!=-1) || (childReportBean.milk != null && childReportBean.milk!=-1) || (childReportBean.pee > 0) || (childReportBean.poop > 0) || (childReportBean.sleep != null && childReportBean.sleep > 0.0))) {
                    return REPORT_STATUS_COMPLETE;
                }
                return REPORT_STATUS_EMPTY;
            }
            else {
                    // When food or mood is visible, COMPLETE needs every visible three-slot group
                    // filled. INCOMPLETE needs any slot or minor field set. Otherwise the method
                    // falls through to EMPTY.
                    if(report_items_visibility.food_visible == 1 && report_items_visibility.mood_visible == 1) {
                        if (moodFilled(childReportBean) && foodFilled(childReportBean)) {
                            return REPORT_STATUS_COMPLETE;
                        }
                        if (moodPartiallyFilled(childReportBean) || foodPartiallyFilled(childReportBean)
                        || nurseryReportMinorDataFilled(childReportBean)) {
                            return REPORT_STATUS_INCOMPLETE;
                        }
                    } else if (report_items_visibility.food_visible == 1) {
                        if (foodFilled(childReportBean)) {
                            return REPORT_STATUS_COMPLETE;
                        }
                        if (foodPartiallyFilled(childReportBean) || nurseryReportMinorDataFilled(childReportBean)) {
                            return REPORT_STATUS_INCOMPLETE;
                        }
                    } else {
                        if (moodFilled(childReportBean)) {
                            return REPORT_STATUS_COMPLETE;
                        }
                        if (moodPartiallyFilled(childReportBean) || nurseryReportMinorDataFilled(childReportBean)) {
                            return REPORT_STATUS_INCOMPLETE;
                        }
                    }
            }
        }
        return REPORT_STATUS_EMPTY;
    }

    /**
     * True when any secondary field holds data: water or milk not -1, positive pee, poop or sleep,
     * any temperature row, non-blank remarks or notes, or a non-empty list.
     */
    private static Boolean nurseryReportMinorDataFilled(ChildReportBean childReportBean) {
        return ((childReportBean.water!=-1) || (childReportBean.milk!=-1) || (childReportBean.pee > 0) || (childReportBean.poop > 0) || (childReportBean.sleep > 0.0)
                || (childReportBean.temperatureValues != null && childReportBean.temperatureValues.size() > 0)
                || (!StringUtils.isNullorEmpty(childReportBean.remarks)) || (!StringUtils.isNullorEmpty(childReportBean.notes))
                || (childReportBean.checkList1 != null && childReportBean.checkList1.size() > 0)
                || (childReportBean.checkList2 != null && childReportBean.checkList2.size() > 0)
                || (childReportBean.numberList1 != null && childReportBean.numberList1.size() > 0)
                || (childReportBean.numberList2 != null && childReportBean.numberList2.size() > 0));
    }

    /**
     * All three mood slots must differ from -1; moodPartiallyFilled below needs just one.
     */
    private static Boolean moodFilled(ChildReportBean childReportBean) {
        return childReportBean.mood_afternoon != -1 && childReportBean.mood_morning != -1 && childReportBean.mood_noon != -1;
    }

    private static Boolean foodFilled(ChildReportBean childReportBean) {
        return childReportBean.foodBreakfast != -1 && childReportBean.foodLunch != -1 && childReportBean.foodSnack != -1;
    }

    /**
     * Same all-three rule as the ChildReportBean overloads, applied to a ReportBean.
     */
    private static Boolean moodFilled(ReportBean reportBean) {
        return reportBean.mood_afternoon != -1 && reportBean.mood_morning != -1 && reportBean.mood_noon != -1;
    }

    private static Boolean foodFilled(ReportBean reportBean) {
        return reportBean.foodBreakfast != -1 && reportBean.foodLunch != -1 && reportBean.foodSnack != -1;
    }

    private static Boolean moodPartiallyFilled(ChildReportBean childReportBean) {
        return childReportBean.mood_afternoon != -1 || childReportBean.mood_morning != -1 || childReportBean.mood_noon != -1;
    }

    private static Boolean foodPartiallyFilled(ChildReportBean childReportBean) {
        return childReportBean.foodBreakfast != -1 || childReportBean.foodLunch != -1 || childReportBean.foodSnack != -1;
    }

    /**
     * Unlike getReportStatus, there is no null or approval check. With temperature visible,
     * temperatureValues must be non-null because it is iterated directly.
     */
    public static Boolean isReportComplete(ChildReportBean childReportBean, ReportItemsVisibility report_items_visibility) {
        boolean addflag = false;
        Boolean nurseryReportEmpty = false;
        if(report_items_visibility.temperature_visible == 1) {
            // Rows marked isEmpty are skipped. Any other row lacking a time or a value makes the
            // whole report incomplete, whatever the other fields hold.
            for (ChildTemperatureBean item : childReportBean.temperatureValues) {
                if (!item.isEmpty) {
                    if (!StringUtils.isNullorEmpty(item.recordedTime) && item.temperatureValue != null) {
                        nurseryReportEmpty = true;
                    } else {
                        return false;
                    }
                }
            }
        }

        boolean is_food_invisible = (report_items_visibility.food_visible == 0);
        boolean is_mood_invisible = (report_items_visibility.mood_visible == 0);

        // With food and mood hidden, one filled field makes the report complete. Sleep, hygiene,
        // water, milk and temperature count only when their own visibility flag is 1, while text
        // and lists always count.
        if(is_food_invisible & is_mood_invisible) {
            if (!StringUtils.isNullorEmpty(childReportBean.notes) || !StringUtils.isNullorEmpty(childReportBean.remarks)) {
                addflag = true;
            } else if (childReportBean.checkList1 != null && childReportBean.checkList1.size() > 0) {
                addflag = true;
            } else if (childReportBean.checkList2 != null && childReportBean.checkList2.size() > 0) {
                addflag = true;
            } else if (childReportBean.numberList1 != null && childReportBean.numberList1.size() > 0) {
                addflag = true;
            } else if (childReportBean.numberList2 != null && childReportBean.numberList2.size() > 0) {
                addflag = true;
            }
            else if ((report_items_visibility.sleep_visible == 1) && childReportBean.sleep > 0) {
                addflag = true;
            } else if ((report_items_visibility.hygiene_visible == 1) && ((childReportBean.poop > 0) || (childReportBean.pee > 0))) {
                addflag = true;
            } else if ((report_items_visibility.water_visible == 1) && (childReportBean.water != -1)) {
                addflag = true;
            } else if ((report_items_visibility.milk_visible == 1) && (childReportBean.milk != -1)) {
                addflag = true;
            } else if ((report_items_visibility.temperature_visible == 1) && nurseryReportEmpty) {
                addflag = true;
            }
        }
        else
        {
            // With food or mood visible, only the three-slot groups decide once the temperature
            // rows have passed, so other fields are ignored here.
            if(report_items_visibility.food_visible == 1 && report_items_visibility.mood_visible == 1) {
                return moodFilled(childReportBean) && foodFilled(childReportBean);
            }
            else if(report_items_visibility.food_visible == 1) {
                return foodFilled(childReportBean);
            } else {
                return moodFilled(childReportBean);
            }
        }
        return addflag;
    }


    /**
     * True when every character is '0'; "000" and "" give true, "010" gives false.
     */
    public static Boolean isListEmpty(String listGeneratedOrder) {
        Boolean isEmpty = true;
        for (char ch : listGeneratedOrder.toCharArray()) {
            if (ch != '0') {
                isEmpty = false;
                break;
            }
        }
        return isEmpty;
    }

    /**
     * Despite the parameter name, the integer part is taken as hours and the fraction times 60 as
     * minutes: 1.5 gives "01:30" and 12.25 gives "12:15".
     */
    public static String getSleepTimeString(double sleepMinutes) {
        String hours = Integer.toString((int) sleepMinutes);
        String minutes = Integer.toString((int) ((sleepMinutes - (int) sleepMinutes) * 60));
        // Prefixing "00" and cutting off the original length left-pads to two digits. With three
        // digits only the last two remain, so 123 hours gives "23".
        hours = ("00" + hours).substring(hours.length());
        minutes = ("00" + minutes).substring(minutes.length());

        return (hours + ":" + minutes);

    }

    /**
     * Returns the array index of the targetItem-th entry equal to 1, counting from 0. For
     * {1,0,1,1} and target 1 the result is 2. When fewer entries are 1 it returns 0.
     */
    public static int getListRealPosition(int targetItem, Integer[] showList) {
        int counter = 0;
        for (int i = 0; i < showList.length; i++) {
            if (showList[i] == 1) {
                if (counter == targetItem) {
                    return i;

                }
                counter++;
            }
        }
        return 0;
    }

    /**
     * Returns the title of the first group with a matching ID, or an empty string when none
     * matches.
     */
    public static String getGroupTitle(long groupID, ArrayList<ListGroupBean> listGroups) {
        for (ListGroupBean listGroup : listGroups) {
            if (listGroup.listGroupID == groupID) {
                return listGroup.listGroupTitle;
            }
        }
        return "";
    }

    /**
     * Lists start empty and food, mood, milk and water start at -1, so every filled check reads
     * the new report as unfilled. Pee, poop, sleep, remarks and notes keep the bean's own initial
     * values.
     */
    public static ChildReportBean getNewChildReport() {
        ChildReportBean childReport = new ChildReportBean();
        childReport.checkList1 = new ArrayList<>();
        childReport.checkList2 = new ArrayList<>();
        childReport.numberList1 = new ArrayList<>();
        childReport.numberList2 = new ArrayList<>();
        childReport.isReportApproved = false;
        childReport.foodBreakfast = -1;
        childReport.foodLunch = -1;
        childReport.foodSnack = -1;
        childReport.mood_morning = -1;
        childReport.mood_noon = -1;
        childReport.mood_afternoon = -1;
        childReport.milk = -1;
        childReport.water = -1;
        childReport.temperatureValues = new ArrayList<>();
        return childReport;
    }

    public static int getListItemValue(ArrayList<NumberListItemBean> numberListItems, int key) {
        for (NumberListItemBean item : numberListItems) {
            // Item keys are strings, so the int key is compared in decimal text form; a missing
            // key gives 0.
            if (item.itemKey.equals(String.valueOf(key))) {
                return item.itemValue;
            }
        }
        return 0;
    }


    public static int getChildrenScrollPosition(int listItemIndex, int count, int visible) {
        // Equals (listItemIndex + visible) * count; index 2, visible 1, count 3 gives 9.
        return (listItemIndex * count) + (visible * count);
    }


}
