/*
 * Plain pair of an integer item ID and its string value.
 */
package com.raltazo.kidsprovider.beans;

public class ItemValueBean {

    public int itemID;
    public String itemValue;
}
