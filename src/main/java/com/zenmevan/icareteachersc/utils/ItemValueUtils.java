/*
 * Each public method walks its list once and turns every element into an ItemValueBean through
 * item, taking the id field and title field that the list's type carries.
 */
package com.zenmevan.icareteachersc.utils;

import android.content.Context;

import com.raltazo.kidsprovider.beans.ItemValueBean;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportTermBean;
import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.beans.ChildBean;
import com.zenmevan.icareteachersc.beans.grading.AcademicGradingTermBean;
import com.raltazo.kidsprovider.beans.report.ListBean;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportBean;

import java.util.ArrayList;

/**
 * Builds the (id, title) items that a HorizontalSwipe shows, in the order of the given list. A
 * null list gives no items.
 */
public class ItemValueUtils {

    /**
     * Every item in this class is built here, with only itemID and itemValue set.
     */
    private static ItemValueBean item(int id, String value) {
        ItemValueBean bean = new ItemValueBean();
        bean.itemID = id;
        bean.itemValue = value;
        return bean;
    }

    /**
     * The general page (id 0) first, then one page per list, with the list's identifier and tab
     * title.
     */
    public static ArrayList<ItemValueBean> getReportPagesItemValue(Context context, ArrayList<ListBean> lists) {
        ArrayList<ItemValueBean> items = new ArrayList<>();
        // The title is read from resources, so it follows the app's current language; two lists
        // give three items.
        items.add(item(0, context.getString(R.string.report_general_page)));
        // A null lists still yields the general page alone, while the other methods return an
        // empty list.
        if (lists != null)
            for (ListBean list : lists) items.add(item(list.listIdentifier, list.listTabTitle));
        return items;
    }

    /**
     * A report with evaluationReportID 12 and title "Term 1" becomes the item (12, "Term 1").
     */
    public static ArrayList<ItemValueBean> getEvaluationReportsItemValue(ArrayList<EvaluationReportBean> reports) {
        ArrayList<ItemValueBean> items = new ArrayList<>();
        if (reports != null)
            for (EvaluationReportBean report : reports) items.add(item(report.evaluationReportID, report.evaluationReportTitle));
        return items;
    }

    public static ArrayList<ItemValueBean> getEvaluationTermsItemValue(ArrayList<EvaluationReportTermBean> terms) {
        ArrayList<ItemValueBean> items = new ArrayList<>();
        if (terms != null)
            for (EvaluationReportTermBean term : terms) items.add(item(term.termID, term.termTitle));
        return items;
    }

    /**
     * Grading terms use gradingTermID and gradingTermTitle, not the termID of evaluation terms.
     */
    public static ArrayList<ItemValueBean> getTermsItemValue(ArrayList<AcademicGradingTermBean> terms) {
        ArrayList<ItemValueBean> items = new ArrayList<>();
        if (terms != null)
            for (AcademicGradingTermBean term : terms) items.add(item(term.gradingTermID, term.gradingTermTitle));
        return items;
    }

    /**
     * Child ids must be numeric.
     */
    public static ArrayList<ItemValueBean> getChildrenData(ArrayList<ChildBean> children) {
        ArrayList<ItemValueBean> items = new ArrayList<>();
        // childID is parsed to int, so "42" gives id 42; a non-numeric or null id throws
        // NumberFormatException and no list is returned.
        if (children != null)
            for (ChildBean child : children) items.add(item(Integer.parseInt(child.childID), child.childName));
        return items;
    }
}
