/*
 * The provider's subjects and grading terms, read by Gson as two lists. Either list is null when
 * its key is absent.
 */
package com.zenmevan.icareteachersc.beans.grading;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProviderGradingDataBean {
    @SerializedName("provided_subjects")
    public ArrayList<AcademicSubjectBean> providedSubjects;

    @SerializedName("provided_terms")
    public ArrayList<AcademicGradingTermBean> providedTerms;
}
