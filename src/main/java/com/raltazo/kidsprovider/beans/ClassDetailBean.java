/*
 * Summary of one class; TopBarActivity reads its name and ID for the selected pager page, and
 * fields with no mappings keep their own names.
 */
package com.raltazo.kidsprovider.beans;

import com.raltazo.kidsprovider.commons.Bean;

public class ClassDetailBean implements Bean {

    public String classId;
    public String classImg;

    public String centerName;
    public String className;
    public Integer childrenNumber;

    /**
     * The argument order differs from the field order: image, center, name, ID, then the child
     * count.
     */
    public ClassDetailBean(String classImg, String centerName, String className, String classId, Integer childrenNumber) {
        this.classImg = classImg;
        this.centerName = centerName;
        this.className = className;
        this.classId = classId;
        this.childrenNumber = childrenNumber;
    }
}
