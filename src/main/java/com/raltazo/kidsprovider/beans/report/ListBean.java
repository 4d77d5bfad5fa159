/*
 * Defines one report list, with its ids, type, titles, legend strings and the items and groups it
 * contains, all read from JSON by Gson.
 */
package com.raltazo.kidsprovider.beans.report;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ListBean implements Bean, Serializable{
    @SerializedName("list_id")
    public int listID;
    @SerializedName("list_type")
    public int listType;
    @SerializedName("list_identifier")
    public int listIdentifier;
    @SerializedName("list_title")
    public String listTitle;
    /**
     * This key is camelCase listTabTitle, unlike the snake_case keys around it.
     */
    @SerializedName("listTabTitle")
    public String listTabTitle;
    @SerializedName("list_legend")
    public ArrayList<String> listLegend;
    @SerializedName("list_elements")
    public ArrayList<ListItemBean> listElements;
    @SerializedName("list_groups")
    public ArrayList<ListGroupBean> listGroups;

    public ListBean() {

    }
}
