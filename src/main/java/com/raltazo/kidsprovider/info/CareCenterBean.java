/*
 * Serializable holder for a care center's name, photo, description and website, filled by Gson
 * from the JSON keys in the annotations.
 */
package com.raltazo.kidsprovider.info;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class CareCenterBean implements Bean,Serializable{
	@SerializedName("center_name") public String name;
	@SerializedName("center_photo") public String logo;
	@SerializedName("center_description") public String text;
	@SerializedName("center_website") public String url;
	 
}
