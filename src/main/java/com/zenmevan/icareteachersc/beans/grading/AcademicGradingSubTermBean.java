/*
 * A sub-term of a grading term, read by Gson from its JSON keys. It is Serializable, like the term
 * bean that holds it in subTerms.
 */
package com.zenmevan.icareteachersc.beans.grading;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AcademicGradingSubTermBean implements Serializable {
    @SerializedName("sub_term_id")
    public int subTermID;

    @SerializedName("sub_term_title")
    public String subTermTitle;

    @SerializedName("is_final")
    public boolean isFinal;
}
