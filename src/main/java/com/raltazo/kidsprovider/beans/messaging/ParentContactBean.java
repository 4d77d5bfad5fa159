package com.raltazo.kidsprovider.beans.messaging;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class to represent the parent contact object, which represent
 * any parent with his/her ID, children, ...
 */
public class ParentContactBean implements Serializable {

    @SerializedName("parent_name")
    public String parentName;

    @SerializedName("parent_id")
    public String parentID;

    /**
     * children_list arrives as a single String, not a list; this bean does no splitting.
     */
    @SerializedName("children_list")
    public String childrenList;

}
