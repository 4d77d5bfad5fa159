/*
 * Gson model of the about screen content: logo, name, description text and website, each mapped
 * from its own JSON key.
 */
package com.raltazo.kidsprovider.beans;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

public class AboutBean implements Bean {
    @SerializedName("icare_logo")
    public String logo;
    @SerializedName("Name")
    public String name;
    @SerializedName("icare_description")
    public String text;
    @SerializedName("icare_website")
    public String url;

}
