/*
 * A grading term as Gson reads it, with its sub-terms in subTerms and canUpdate taken from the
 * server's can_update. The term and every sub-term it holds are Serializable, so the whole term
 * serialises.
 */
package com.zenmevan.icareteachersc.beans.grading;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * gradingTermType is 1 for a term with sub-terms and quizzes, 2 for an exam.
 */
public class AcademicGradingTermBean implements Serializable {
    @SerializedName("grading_term_id")
    public int gradingTermID;

    @SerializedName("grading_term_title")
    public String gradingTermTitle;

    @SerializedName("can_update")
    public boolean canUpdate;

    @SerializedName("grading_term_type")
    public int gradingTermType;

    @SerializedName("sub_terms")
    public ArrayList<AcademicGradingSubTermBean> subTerms;
}
