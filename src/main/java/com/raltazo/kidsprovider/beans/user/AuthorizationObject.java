/*
 * Response model that maps the JSON "data" member to userData through Gson, on top of
 * ResponseObjectBean.
 */
package com.raltazo.kidsprovider.beans.user;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.beans.ResponseObjectBean;

import java.io.Serializable;

public class AuthorizationObject extends ResponseObjectBean implements Serializable {

	@SerializedName("data")
	public UserDataBean userData;
}
